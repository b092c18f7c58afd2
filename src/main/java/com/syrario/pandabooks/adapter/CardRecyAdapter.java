/*
 * Draws an answer-sheet grid of numbered circles, one per question, and jumps the host's question
 * pager to the tapped question. The type picks the host. TYPE_AC reads the static
 * AnswerActivity.card_answer and drives the AnswerActivity pager. Any other type reads card_answer
 * and the pager through an AnswerNoTimeActivity. Each circle's style depends on whether that
 * question's entry is empty at bind time, so answer changes show only after the rows are rebound.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.Pratice.AnswerActivity;
import com.syrario.pandabooks.activity.Pratice.AnswerNoTimeActivity;

public class CardRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private final LayoutInflater inflater;
    String TAG = "答题卡哦";
    private AnswerActivity activity;
    private AnswerNoTimeActivity noTimeActivity;


    class ItemHolder extends RecyclerView.ViewHolder {

        private TextView card_children_radio;


        public ItemHolder(View itemView) {
            super(itemView);

            card_children_radio = (TextView) itemView.findViewById(R.id.card_child);

        }
    }

    //模拟卡
    public static final int TYPE_AC = 0;
    //模拟卡带错题
    public static final int TYPE_AC_ERR = 1;
    int type = 0;

    /**
     * The context is cast to the host activity that matches the type, so passing any other context
     * throws ClassCastException here. Only one of the two host fields is ever set.
     */
    public CardRecyAdapter(Context context, int type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.type = type;
        if (type == TYPE_AC) {
            activity = (AnswerActivity) context;
        } else {
            noTimeActivity = (AnswerNoTimeActivity) context;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Labels are one-based: position 0 shows "1".
        itemHolder.card_children_radio.setText(position + 1 + "");

        int size = 0;
        if (type == TYPE_AC) {
            size = AnswerActivity.card_answer.get(position).size();
        } else {
            size = noTimeActivity.card_answer.get(position).size();
        }

        // An empty entry for this question gets the accent-coloured style; any non-empty entry
        // gets the filled style with white text.
        if (size == 0) {
            itemHolder.card_children_radio.setBackgroundResource(R.drawable.circular_f);
            itemHolder.card_children_radio.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            itemHolder.card_children_radio.setBackgroundResource(R.drawable.circular_t);
            itemHolder.card_children_radio.setTextColor(context.getResources().getColor(R.color.white));
        }

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: " + position);
                if (type == TYPE_AC) {
                    // Passing false switches pages without the scroll animation.
                    activity.answer_viewpager.setCurrentItem(position, false);
                    // Any exception while closing the card popup is ignored; the page has already
                    // been switched. In the other mode no popup is closed.
                    try {
                        activity.pop_card.dismiss();
                    } catch (Exception e) {

                    }
                } else {
                    noTimeActivity.answer_viewpager.setCurrentItem(position, false);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count equals the number of entries in the host's card_answer list.
        int size = 0;
        if (type == TYPE_AC) {
            size = AnswerActivity.card_answer.size();
        } else {
            size = noTimeActivity.card_answer.size();
        }
        return size;
    }
}
