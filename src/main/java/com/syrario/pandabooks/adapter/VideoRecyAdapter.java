/*
 * Shows a list of VideoMainBean.DataBean entries, one row per entry, and reports row taps to a
 * registered vodeoItemClickListener. adddatas replaces the list and refreshes it. onBindViewHolder
 * fills each row's title, money, time range and sell count, and tags the row view with its
 * position. onClick reads that tag back and forwards it to the listener. A click while no listener
 * is set is dropped.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.bean.Inmodel.VideoMainBean;
import com.syrario.pandabooks.tools.TimeTools;

import java.util.ArrayList;
import java.util.List;

public class VideoRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context context;
    private final LayoutInflater inflater;

    public VideoRecyAdapter(Context context) {
        this.context = context;
        datas.clear();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the adapter position set during binding, so the listener receives the
        // row's index into datas.
        int pos = (int) v.getTag();
        if (itemClickListener != null) {
            itemClickListener.onvodeoItemClick(v, pos);
        }
    }




    public enum ITEM_TYPE {head, body}

    /**
     * Every position reports the body type, so onCreateViewHolder inflates video_adapter for each
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE.body.ordinal();
    }


    public List<VideoMainBean.DataBean> datas = new ArrayList<>();

    /**
     * The old entries are cleared before the new ones are copied in, so the list is replaced, and
     * then every row is rebound.
     */
    public void adddatas(List<VideoMainBean.DataBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return viewType == ITEM_TYPE.head.ordinal() ?
                new ItemHeard(inflater.inflate(R.layout.video_adapter_head, parent, false))
                :
                new ItemBodyHolder(inflater.inflate(R.layout.video_adapter, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemHeard) {
            ItemHeard heard = (ItemHeard) holder;
            heard.itemView.setTag(position);
            heard.itemView.setOnClickListener(this);
        } else {
            ItemBodyHolder bodyHolder = (ItemBodyHolder) holder;
            // The tag and listener are set again on each bind because a recycled holder moves to
            // new positions, and onClick relies on the tag matching the current position.
            bodyHolder.itemView.setTag(position);
            bodyHolder.itemView.setOnClickListener(this);
            bodyHolder.t_video_title.setText(datas.get(position).getName());
            // Prefixing an empty string makes the argument a String. setText then shows the value
            // itself even if getMoney returns an int, which setText would otherwise treat as a
            // resource id.
            bodyHolder.t_vodeo_money.setText(""+datas.get(position).getMoney());
            bodyHolder.t_vodeo_time.setText(TimeTools.timeSubstring3(datas.get(position).getFirst_time())+"-"+TimeTools.timeSubstring3(datas.get(position).getEnd_time()));
            bodyHolder.t_vodeo_num.setText(datas.get(position).getSell_num()+"人已购买");


        }

    }

    /**
     * Null until setOnItemClickListener is called; onClick checks it before forwarding.
     */
    private vodeoItemClickListener itemClickListener = null;

    @Override
    public int getItemCount() {
        // The row count equals the list size, with no extra header row.
        return datas.size();
    }

    class ItemBodyHolder extends RecyclerView.ViewHolder {

        TextView t_video_title;
        TextView t_vodeo_time;
        TextView t_vodeo_money;
        TextView t_vodeo_num;

        public ItemBodyHolder(View itemView) {
            super(itemView);
            t_video_title = itemView.findViewById(R.id.t_video_title);
            t_vodeo_time = itemView.findViewById(R.id.t_vodeo_time);
            t_vodeo_money = itemView.findViewById(R.id.t_vodeo_money);
            t_vodeo_num = itemView.findViewById(R.id.t_vodeo_num);


        }
    }

    public void setOnItemClickListener(VideoRecyAdapter.vodeoItemClickListener listener) {
        this.itemClickListener = listener;

    }

    /**
     * Receives the tapped row view and that row's position in datas.
     */
    public interface vodeoItemClickListener {
        public void onvodeoItemClick(View view, int position);


    }

    class ItemHeard extends RecyclerView.ViewHolder {

        public ItemHeard(View itemView) {
            super(itemView);

        }
    }


}
