/*
 * Binds course entries to the video_adapter row layout, showing the name, a start-to-end time
 * range, the price and the number sold. adddatas replaces the list. Tapping a row opens
 * MyCourseDetailsActivity with that course's id and name as string extras.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.video.MyCourseDetailsActivity;
import com.syrario.pandabooks.bean.Inmodel.MyCourseBean;
import com.syrario.pandabooks.tools.TimeTools;

import java.util.ArrayList;
import java.util.List;

//我的课程列表的适配器

public class MyCourseRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    /**
     * Public list that backs the rows; adddatas clears and refills it.
     */
    public List<MyCourseBean.DataBean> datas  = new ArrayList<>();
    Context context;
    private final LayoutInflater inflater;

    public MyCourseRecyAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
    }

    public void adddatas(List<MyCourseBean.DataBean> data) {
            this.datas.clear();
            this.datas.addAll(data);
            notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemContentHolder(inflater.inflate(R.layout.video_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemContentHolder contentHolder = (ItemContentHolder) holder;
            // Final so the click listener below keeps the bean of the position bound at this time.
            // Each rebind replaces the listener.
            final MyCourseBean.DataBean dataBean = datas.get(position);
            contentHolder.t_video_title.setText(dataBean.getName());
            // Both ends of the range go through TimeTools.timeSubstring3 and are joined with " -
            // ".
            contentHolder.t_vodeo_time.setText( TimeTools.timeSubstring3(dataBean.getFirst_time())+" - "+TimeTools.timeSubstring3(dataBean.getEnd_time()));
            contentHolder.t_vodeo_money.setText(dataBean.getMoney()+"");
            // The sold count is followed by 人已购买; for example, 25 gives "25人已购买".
            contentHolder.t_vodeo_num.setText(dataBean.getSell_num()+"人已购买");
            contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将当前点击到的列表对应的课程id传到下一级页面
                Intent intent = new Intent(context,MyCourseDetailsActivity.class);
                // Both extras are built with + "", so they arrive as strings and the details
                // screen must read them as string extras.
                intent.putExtra("course_id",dataBean.getCourse_id()+"");//将课程id值传送到下一页面
                intent.putExtra("name",dataBean.getName()+"");
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
            return datas.size();
    }

    /**
     * Holds the four text views of one video_adapter row.
     */
    class ItemContentHolder extends RecyclerView.ViewHolder {
            TextView t_video_title;//课程名称
            TextView t_vodeo_time;//课程时间
            TextView t_vodeo_money;//课程价钱
            TextView t_vodeo_num;//卖出了几份
            public ItemContentHolder(View itemView) {
                super(itemView);
                t_video_title = (TextView) itemView.findViewById(R.id.t_video_title);
                t_vodeo_time = (TextView) itemView.findViewById(R.id.t_vodeo_time);
                t_vodeo_money = (TextView) itemView.findViewById(R.id.t_vodeo_money);
                t_vodeo_num = (TextView) itemView.findViewById(R.id.t_vodeo_num);

            }
    }
}
