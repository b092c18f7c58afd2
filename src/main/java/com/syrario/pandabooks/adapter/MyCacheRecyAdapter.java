/*
 * Lists locally cached items in a RecyclerView, each row with a check box, a title, a length in
 * minutes and a formatted size. addData replaces the whole list, and canSelect and nocanselect
 * turn the boxes on or off. Ticking a box adds or removes that row's id in selects, and keepAll
 * fills selects in one step. delDatas then walks selects, drops each matching row's stored record
 * and file, and removes the row, so selection has to happen before deletion. Row taps go to the
 * listener set through setOnItemClickListener, along with the row position.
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
import com.syrario.pandabooks.bean.GreenDao.LocalBean;
import com.syrario.pandabooks.tools.SDMannger;
import com.syrario.pandabooks.tools.ShowPopHelper;
import com.syrario.pandabooks.utlis.LocalDataHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCacheRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Display mode, picked once by the constructor: 0 for the label 视频缓存, 1 for 讲义缓存 and 2 for any
     * other label. Any value but 0 hides the middle group and swaps the box drawable.
     */
    int type = 0;
    private final ShowPopHelper helper;
    Context context;
    private LayoutInflater inflater;

    boolean canselect = false;
    boolean keepAll = false;
    String TAG = "缓存";
    /**
     * Ids of ticked rows, in the order they were ticked; delDatas reads it to decide which rows to
     * remove.
     */
    ArrayList<Long> selects = new ArrayList<>();
    public ArrayList<LocalBean> localdatas = new ArrayList<>();

    private ItemClickListener itemClickListener = null;
    public MyCacheRecyAdapter(Context context,String type) {
        this.context = context;
        selects.clear();
        inflater = LayoutInflater.from(context);
        // The type label must not be null, because equals is called on it.
        if (type.equals("视频缓存")){
            this.type = 0;
        }else if (type.equals("讲义缓存")){
            this.type = 1;
        }else {
            this.type = 2;
        }
        helper = new ShowPopHelper(context);
    }

    public void addData(List<LocalBean> localdatas) {
        this.localdatas.clear();
        this.localdatas.addAll(localdatas);
        notifyDataSetChanged();
    }

    /**
     * For each selected id, scans localdatas for the first row with that id. It deletes that row's
     * record through LocalDataHelper by file id and type, deletes its file through SDMannger, and
     * then removes the row. The break ends the scan right after the removal, so the shifted
     * indices are never read and each id removes at most one row. A single notifyDataSetChanged
     * runs after every id has been processed.
     */
    public void delDatas() {
        Log.e(TAG, "delDatas: " );
        for (int i = 0; i < selects.size(); i++) {
            Long id = selects.get(i);
            for (int j = 0; j < localdatas.size(); j++) {
                if (localdatas.get(j).id == id){
                    Log.e(TAG, "delDatas: 相同" );

                    if (type == 0){
                    }else if (type == 1){

                    }else {
                    }
                    LocalDataHelper.deldata(localdatas.get(j).getFileid(),localdatas.get(j).getType());
                    SDMannger.delFlie(localdatas.get(j).filePath);
                    localdatas.remove(j);
                    break;
                }
            }

        }
        Log.e(TAG, "循环完成了");
        notifyDataSetChanged();
    }

    /**
     * Fills selects with every current id, so every later bind checks the box of a row still in
     * selects. keepAll is never set back to false in this class.
     */
    public void keepAll() {
        keepAll=true;
        selects.clear();
        for (int i = 0; i < localdatas.size(); i++) {
            selects.add(localdatas.get(i).id);
        }
        Log.e(TAG, "keepAll: " + selects.toString());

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
        // With canselect false the boxes still show their state, but the user cannot toggle them.
        contentHolder.select_all.setEnabled(canselect);
        // The box shows whether selects holds this row's id, set with no listener attached.
        contentHolder.select_all.setTag(position);
        // Detaching the listener first keeps setChecked from calling onCheckedChanged while a
        // recycled box is reset. Without it, rebinding could add an id that is already held or
        // drop one that should stay.
        contentHolder.select_all.setOnCheckedChangeListener(null);
        contentHolder.select_all.setChecked(selects.contains(localdatas.get(position).id));
        contentHolder.select_all.setOnCheckedChangeListener(this);
        // type is fixed for the adapter's life, so every holder gets the same look, and type 0
        // rows never need the group made visible again.
        if (type != 0){
            contentHolder.center_group.setVisibility(View.GONE);
            contentHolder.select_all.setButtonDrawable(R.drawable.jiangyi_course_cache);
        }
        contentHolder.course_cache_fy_tv_title.setText(localdatas.get(position).titlename);
        // Shows the length with 分 appended; for example, a videolenth of 12 gives "12分".
        contentHolder.course_cache_fy_tv_teacher.setText(localdatas.get(position).videolenth+"分");
        contentHolder.course_cache_fy_tv_size.setText(SDMannger.getMSize(localdatas.get(position).size));
            // The position tag lets onClick report which row was tapped.
            contentHolder.itemView.setTag(position);
            contentHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return localdatas.size();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The tag is the position stored at bind time, which maps the box back to its row in
        // localdatas.
        int tag = (int) compoundButton.getTag();
        if (b) {//选中
            selects.add(localdatas.get(tag).id);
        } else {//取消选中
            for (int i = 0; i < selects.size(); i++) {
                if (selects.get(i) == localdatas.get(tag).id) {
                    // i-- steps back after a removal so the entry shifted into slot i is checked
                    // too, which clears every copy of the id.
                    selects.remove(i--);
                }
            }
        }
        Log.e(TAG, "onCheckedChanged: " + selects.toString());
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null){
            itemClickListener.onItemClick(view,(int)view.getTag());
        }
    }
    public void setOnItemClickListener(ItemClickListener clickListener){
        this.itemClickListener = clickListener;
    }

    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }


    /**
     * Holds the row views found once per inflated item_mycache layout.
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
