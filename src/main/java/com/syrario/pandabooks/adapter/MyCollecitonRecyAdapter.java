/*
 * Lists collected videos, each with a check box, a name and a date built from the item's ctime. It
 * reuses the cache row layout with the middle group hidden. Unlike the cache list, selects stores
 * row positions rather than ids, so its entries refer to the current order of mydatas, which
 * addData replaces wholesale. keepAll ticks every position, and onCheckedChanged keeps selects in
 * step with the boxes.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.bean.Inmodel.VideoListBean;
import com.syrario.pandabooks.tools.TimeTools;

import java.util.ArrayList;
import java.util.List;

public class MyCollecitonRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CompoundButton.OnCheckedChangeListener{
    Context context;
    private LayoutInflater inflater;

    boolean canselect = false;
    boolean keepAll = false;
    String TAG = "缓存";
    /**
     * Public so callers can read which positions are ticked. Each position appears at most once,
     * because both places that add to it check contains first.
     */
    public ArrayList<Integer> selects = new ArrayList<>();
    public List<VideoListBean.DataBean> mydatas = new ArrayList<>();
    public MyCollecitonRecyAdapter(Context context) {
        this.context = context;
        selects.clear();
        inflater = LayoutInflater.from(context);
    }

    public void addData(List<VideoListBean.DataBean> mydatas) {
        this.mydatas.clear();
        this.mydatas.addAll(mydatas);
        notifyDataSetChanged();
    }

    public void delDatas() {

    }

    /**
     * Selects every row, bound on screen or not, then rebinds them checked.
     */
    public void keepAll() {
        keepAll = true;
        // The contains check keeps positions that are already ticked from being added twice. For
        // example, with 3 rows and [1] selected, selects ends as [1, 0, 2].
        for (int i = 0; i < mydatas.size(); i++) if (!selects.contains(i)) selects.add(i);
        notifyDataSetChanged();
    }

    public void canSelect() {
        canselect = true;
        notifyDataSetChanged();
    }

    public void nocanselect() {
        canselect = false;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemContentHolder(inflater.inflate(R.layout.item_mycache, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemContentHolder contentHolder = (ItemContentHolder) holder;
        // Boxes are enabled on every bind.
        contentHolder.select_all.setEnabled(true);
        contentHolder.select_all.setTag(position);
        // The listener is attached before setChecked, so rebinding a recycled box to a new state
        // calls onCheckedChanged with this row's position.
        contentHolder.select_all.setOnCheckedChangeListener(this);
        contentHolder.center_group.setVisibility(View.GONE);
        contentHolder.select_all.setButtonDrawable(R.drawable.jiangyi_course_cache);
        // The box shows whether selects holds this position; a change it fires matches selects.
        contentHolder.select_all.setChecked(selects.contains(position));

        contentHolder.course_cache_fy_tv_title.setText(mydatas.get(position).getName());
        // ctime is narrowed to int before formatting, so it must fit in an int.
        contentHolder.course_cache_fy_tv_size.setText(TimeTools.getPHPFetureDate((int) mydatas.get(position).getCtime()));
    }

    @Override
    public int getItemCount() {
        return mydatas.size();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The position stored at bind time identifies which entry of selects to add or remove.
        int tag = (int) compoundButton.getTag();
        if (b) {//选中
            if (!selects.contains(tag)) selects.add(tag);
        } else {//取消选中
            for (int i = 0; i < selects.size(); i++) {
                // selects.get(i) is unboxed for ==, so positions are compared by value.
                if (selects.get(i) == tag) {
                    // remove gets an int here, so it removes the slot at index i, not an entry
                    // equal to i.
                    selects.remove(i);
                }
            }
        }
        Log.e(TAG, "onCheckedChanged: " + selects.toString());
    }



    /**
     * Holds the views of one item_mycache row, found once at inflation.
     */
    class ItemContentHolder extends RecyclerView.ViewHolder {
        CheckBox select_all;//选中状态
        TextView course_cache_fy_tv_title;
        TextView course_cache_fy_tv_teacher;
        TextView course_cache_fy_tv_time;
        TextView course_cache_fy_tv_size;
        View center_group;

        public ItemContentHolder(View itemView) {
            super(itemView);
            select_all = (CheckBox) itemView.findViewById(R.id.select_all);
            course_cache_fy_tv_title = (TextView) itemView.findViewById(R.id.course_cache_fy_tv_title);
            course_cache_fy_tv_teacher = (TextView) itemView.findViewById(R.id.course_cache_fy_tv_teacher);
            course_cache_fy_tv_time = (TextView) itemView.findViewById(R.id.course_cache_fy_tv_time);
            course_cache_fy_tv_size = (TextView) itemView.findViewById(R.id.course_cache_fy_tv_size);
            center_group = itemView.findViewById(R.id.center_group);
        }
    }

}
