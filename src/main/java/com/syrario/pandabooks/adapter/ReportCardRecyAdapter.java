/*
 * Shows an answer card: one numbered circle per MyCardbean. Each circle is styled by the bean's
 * getQuestStaute value: 2 gives circular_t with white text, 0 gives circular_f with all_t_c text,
 * and any other value gives myradio_err with white text. The constructor copies the beans into the
 * adapter's own list, so later changes to the caller's list are not shown. A click forwards the
 * circle's position to an optional ItemClickListener.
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
import com.syrario.pandabooks.bean.MyCardbean;

import java.util.ArrayList;

public class ReportCardRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Context context;
    private final LayoutInflater inflater;
    String TAG = "答题卡哦";

    public ReportCardRecyAdapter(Context context, ArrayList<MyCardbean> myCardbeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The field initializer for myCardbeans runs before this constructor body, even though it
        // appears later in the class, so the list already exists here.
        this.myCardbeans.clear();
        this.myCardbeans.addAll(myCardbeans);
    }

    ArrayList<MyCardbean> myCardbeans = new ArrayList<>();


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Java evaluates left to right, so position + 1 is added as numbers first and then turned
        // into text. Position 0 shows "1".
        itemHolder.card_children_radio.setText(position + 1 + "");

        Log.e(TAG, "onBindViewHolder: " + myCardbeans.get(position).getQuestStaute());

        // State 0 is checked before the else branch, so any value other than 0 or 2 falls through
        // to the error style.
        if (myCardbeans.get(position).getQuestStaute() == 2) {
            itemHolder.card_children_radio.setBackgroundResource(R.drawable.circular_t);
            itemHolder.card_children_radio.setTextColor(context.getResources().getColor(R.color.white));

        } else if (myCardbeans.get(position).getQuestStaute() == 0) {

            itemHolder.card_children_radio.setBackgroundResource(R.drawable.circular_f);
            itemHolder.card_children_radio.setTextColor(context.getResources().getColor(R.color.all_t_c));
        } else {
            itemHolder.card_children_radio.setBackgroundResource(R.drawable.myradio_err);
            itemHolder.card_children_radio.setTextColor(context.getResources().getColor(R.color.white));
        }

        // The tag holds the position that onClick passes to the listener.
        itemHolder.itemView.setTag(position);
        itemHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return myCardbeans.size();
    }

    public static final int TYPE_FR = 0;
    public static final int TYPE_AC = 1;

    int type;


    class ItemHolder extends RecyclerView.ViewHolder {

        private TextView card_children_radio;

        public ItemHolder(View itemView) {
            super(itemView);
            card_children_radio = (TextView) itemView.findViewById(R.id.card_child);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    private ItemClickListener itemClickListener = null;

    //2、对外设置它的回调方法
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int posion);
    }

}
