/*
 * Shows a list of names from ListDataManger items as single-TextView rows and marks one row as
 * selected. The selected row is tracked by position in nowChickId. A click stores the tapped row's
 * position there, rebinds every row so the highlight moves, and then passes the position to an
 * optional ItemClickListener.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.bean.ListDataManger;

import java.util.ArrayList;

public class PopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final LayoutInflater inflater;
    Context context;
    /**
     * The constructor replaces this list with the caller's own list instead of copying it, so
     * changes the caller makes to that list appear after a notify call.
     */
    ArrayList<ListDataManger> cDatas = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted before any click. It is public so callers can
     * preselect a row. An empty list or an out-of-range value leaves every row unhighlighted.
     */
    public int nowChickId = 0;

    public PopListAdapter(Context context, ArrayList<ListDataManger> datas) {
        this.context = context;
        this.cDatas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.item_c_data, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.pop_t_content.setText(cDatas.get(position).getName());

        // Both branches set color and background, because a recycled view may still carry the
        // highlighted style from its previous row.
        if (position == nowChickId) {
            itemHolder.pop_t_content.setTextColor(context.getResources().getColor(R.color.white));
            itemHolder.pop_t_content.setBackgroundResource(R.drawable.shape_5_t);
        } else {
            itemHolder.pop_t_content.setTextColor(context.getResources().getColor(R.color.all_t_c));
            itemHolder.pop_t_content.setBackgroundResource(R.drawable.shape_5_f);
        }

        itemHolder.itemView.setOnClickListener(this);
        // The tag is reset on every bind, so a recycled view always reports the position it
        // currently shows. onClick reads this tag back.
        itemHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return cDatas.size();
    }

    @Override
    public void onClick(View v) {
        nowChickId = (int) v.getTag();
        // Every row is rebound, not just the new one, so the old row loses its style. For example,
        // with row 0 selected, tapping row 3 sets nowChickId to 3, row 0 rebinds with shape_5_f
        // and row 3 with shape_5_t.
        notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        TextView pop_t_content;

        public ItemHolder(View itemView) {
            super(itemView);
            // The inflated root view is itself the TextView, so item_c_data must have a TextView
            // as its root or this cast fails.
            pop_t_content = (TextView) itemView;
        }
    }

    /**
     * When no listener is set, a click still changes the highlighted row.
     */
    private ItemClickListener itemClickListener = null;

    //2、对外设置它的回调方法
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int posion);
    }

}
