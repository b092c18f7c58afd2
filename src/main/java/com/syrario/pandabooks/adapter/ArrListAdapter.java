/*
 * Shows a list of strings as single-TextView rows and reports taps on them. Each bound row carries
 * its position as a view tag. The adapter itself is the one click listener for every row, so a tap
 * reads that tag and stores it in nowChickId. It then redraws all rows and passes the view and
 * position to the optional ItemClickListener.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrario.pandabooks.R;

import java.util.ArrayList;

public class ArrListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    ArrayList<String> cDatas=new ArrayList<>();
    private final LayoutInflater inflater;
    Context context;
    public int nowChickId = 0;

    class ItemHolder extends RecyclerView.ViewHolder {

        TextView pop_t_content;

        public ItemHolder(View itemView) {
            super(itemView);
            // The root view of the inflated row is used directly as the text view, so item_c_data
            // must have a TextView as its root or this cast throws.
            pop_t_content = (TextView) itemView;
        }
    }

    public ArrListAdapter(Context context, ArrayList<String> cDatas) {
        this.context = context;
        this.cDatas = cDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemHolder(inflater.inflate(R.layout.item_c_data, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.pop_t_content.setText(cDatas.get(position));
        itemHolder.pop_t_content.setTextColor(context.getResources().getColor(R.color.white));
        // Every row gets the same white text and background here, whatever nowChickId holds.
        itemHolder.pop_t_content.setBackgroundResource(R.drawable.shape_5_t);
        //添加点击监听
        itemHolder.itemView.setOnClickListener(this);
        // onClick reads this tag back and casts it to int. It is reset on each bind, so a recycled
        // view reports its current position.
        itemHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return cDatas.size();
    }

    @Override
    public void onClick(View v) {
        nowChickId = (int) v.getTag();
        // Redraws every row, not only the tapped one.
        notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Null by default; taps still update nowChickId when no listener is set.
     */
    private ItemClickListener itemClickListener = null;

    public interface ItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
