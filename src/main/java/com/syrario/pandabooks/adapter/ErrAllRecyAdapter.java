/*
 * Shows a tree of TreeBean.ChildrenBean as one flat list, where showdatas holds the rows now
 * visible in order. Expanding a row inserts its direct children right after it, at the parent's
 * level plus one. Collapsing a row removes the following run of deeper rows. During binding, each
 * row's level and open flag choose its icon, text size and connector lines, and settow compares a
 * level-1 row with the next row. A single onClick handles both the expand button and the whole-row
 * click, and tells them apart by tag. Row clicks go to the ErrItemClickListener with their
 * position.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.bean.TreeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 展开的错题目录
 */

public class ErrAllRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Context context;
    private final LayoutInflater inflater;
    //所有数据集
    List<TreeBean.ChildrenBean> datas = new ArrayList<>();
    //展开的数据集
    public List<TreeBean.ChildrenBean> showdatas = new ArrayList<>();
    String type;
    String TAG = "ErrAllRecyAdapter";

    /**
     * Set by delNoids.
     */
    private boolean isshow=true;

    public ErrAllRecyAdapter(Context context, String type) {
        this.showdatas.clear();
        this.datas.clear();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
    }

    /**
     * Both lists get the same elements, so showdatas starts with only the given rows, and any
     * child appears only once its parent is expanded.
     */
    public synchronized void adddata(List<TreeBean.ChildrenBean> datas) {
        this.datas.clear();
        this.showdatas.clear();
        showdatas.addAll(datas);
        this.datas.addAll(datas);

        notifyDataSetChanged();
    }

    public  void delNoids(boolean isshow){
        this.isshow=isshow;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemOpenHolder(inflater.inflate(R.layout.item_father_no_open, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemOpenHolder itemHolder = (ItemOpenHolder) holder;
        itemHolder.content_t.setText(showdatas.get(position).getName()+"");
        final int level = showdatas.get(position).getLevel();
        // If getQuest_id() throws, for example on a null list, the question count is shown blank
        // instead.
        try {
            itemHolder.content_number.setText(showdatas.get(position).getQuest_id().size()+"");
        }catch (Exception e){
            itemHolder.content_number.setText("");

        }
        final boolean isopen = showdatas.get(position).isIsopen();
        Log.e("level", "==: " + level + "isopen=" + isopen);
        final List<TreeBean.ChildrenBean> children = showdatas.get(position).getChildren();
        boolean nochildren=false;
        // A childless row shows the plain circle icon at levels 1 and 2, whatever its open flag.
        if (children.size()==0){
            nochildren=true;
        }
        /**
             * 根据实体类的level进行展开图标的设置，根据所占的空间，图形就会有所变换
         *
         * 如果isopen为true就是展开的状态，需要进行符号的改变
         *
         * */
        if (level == 0) {
            itemHolder.content_t.setTextSize(16);
            if (isopen) {
                itemHolder.content_img.setImageResource(R.drawable.jian_da);
                itemHolder.view_line_bottom.setVisibility(View.VISIBLE);
                itemHolder.view_line_top.setVisibility(View.GONE);
                itemHolder.view_line_left.setVisibility(View.VISIBLE);
            } else {
                itemHolder.content_img.setImageResource(R.drawable.jia_da);
                itemHolder.view_line_bottom.setVisibility(View.GONE);
                itemHolder.view_line_top.setVisibility(View.GONE);
                itemHolder.view_line_left.setVisibility(View.GONE);
            }

        } else if (level == 1) {
            itemHolder.content_t.setTextSize(14);
            itemHolder.view_line_bottom.setVisibility(View.VISIBLE);
            itemHolder.view_line_top.setVisibility(View.VISIBLE);
            //根据此处的level 和  下一个的level
            settow(itemHolder,position);
            if (isopen) {
                itemHolder.content_img.setImageResource(R.drawable.jian_zhong);
            } else {
                itemHolder.content_img.setImageResource(R.drawable.jia_zhong);
            }
            if (nochildren){
                itemHolder.content_img.setImageResource(R.drawable.yuan);
            }
        } else if (level == 2) {
            itemHolder.content_t.setTextSize(14);
            itemHolder.view_line_bottom.setVisibility(View.VISIBLE);
            itemHolder.view_line_top.setVisibility(View.VISIBLE);
            if (isopen) {
                itemHolder.content_img.setImageResource(R.drawable.jian_xiao);
            } else {
                itemHolder.content_img.setImageResource(R.drawable.jia_xiao);
            }
            if (nochildren){
                itemHolder.content_img.setImageResource(R.drawable.yuan);
            }
            itemHolder.view_line_left.setVisibility(View.VISIBLE);
        } else {
            itemHolder.content_t.setTextSize(14);
            itemHolder.view_line_bottom.setVisibility(View.VISIBLE);
            itemHolder.view_line_top.setVisibility(View.VISIBLE);
            itemHolder.content_img.setImageResource(R.drawable.yuan);
            itemHolder.view_line_left.setVisibility(View.VISIBLE);
        }
        /*  如果是最后一项需要隐藏下面的线 */

        if (position == showdatas.size() - 1) {

            itemHolder.view_line_bottom.setVisibility(View.GONE);
            itemHolder.view_line_left.setVisibility(View.GONE);

        }

        // The button tag is the plain position and the row tag is position + 1000, so row 3 gets
        // tags 3 and 1003. onClick splits them at 1000, which holds while fewer than 1000 rows are
        // visible.
        itemHolder.btn_open_level.setTag(position);
        itemHolder.btn_open_level.setOnClickListener(this);
        itemHolder.itemView.setTag(position+1000);
        itemHolder.itemView.setOnClickListener(this);


    }

    /**
     * 根据此处的level 和  下一个的level
     * 确定公用的线长度
     * 如果此处的level大于下一个的level    left线和bottom线消失
     * 否则    left线存在
     **/

    private void settow(ItemOpenHolder itemHolder,int position) {

        if (position == showdatas.size() - 1) {
            itemHolder.view_line_bottom.setVisibility(View.GONE);
            itemHolder.view_line_left.setVisibility(View.GONE);
        } else {
            int level = showdatas.get(position).getLevel();
            int nextLevel = showdatas.get(position + 1).getLevel();
            Log.e(TAG, "settow: " + level);
            Log.e(TAG, "settow: " + nextLevel);
            if (level > nextLevel) {
                itemHolder.view_line_bottom.setVisibility(View.GONE);
                itemHolder.view_line_left.setVisibility(View.GONE);
            } else {
                itemHolder.view_line_left.setVisibility(View.VISIBLE);
            }


        }

    }

    @Override
    public int getItemCount() {
        return showdatas.size();
    }


    /**
     * 点击事件
     * tag>=1000 为条目点击，否则为展开/收回按钮
     */
    @Override
    public void onClick(View v) {
        // Tags are set as int and autoboxed, so the Integer cast restores them.
        int postion = (int) v.getTag();
        if (postion>=1000){
            //进行条目的点击事件
            if (itemClickListener!=null){
                itemClickListener.ErronItemClick(v,postion-1000);
            }

        }else {
            // Collapse scans forward for the last row of the clicked subtree. With levels
            // [0,1,2,1,0] and a click on index 1, the check at i=2 finds next level 1 >= 1, so
            // p1=2 and only index 2 is removed.
            int level = showdatas.get(postion).getLevel();
            int p1 = postion;
            boolean isopen = showdatas.get(postion).isIsopen();
            Log.e(TAG, "onClick: " + isopen);
            /*  已经展开  */
            if (isopen) {
                showdatas.get(postion).setIsopen(false);
                int size = showdatas.get(postion).getChildren().size();
                if (size > 0) {
                    for (int i = postion; i < showdatas.size(); i++) {
                        // On reaching the last row, the subtree runs to the end of the list.
                        if (i == showdatas.size() - 1) {
                            p1 = i;
                        } else {
                            //下一个的level不大于点击项的level的时候停止
                            if (level >= showdatas.get(i + 1).getLevel()) {
                                p1 = i;
                                break;
                            }
                        }
                    }
                    Log.e(TAG, "onClick:开始  " + postion + " 终止 " + p1);
                    //只有在size>0有孩子的话需要进行删除动作//
                    remove(postion, p1);

                }
            } else {
                // Expand inserts the direct children one after another right after the parent. For
                // a parent at index 2 with three children, they land at 3, 4 and 5 and record 2 as
                // their F_postion.
                showdatas.get(postion).setIsopen(true);
                List<TreeBean.ChildrenBean> children = showdatas.get(postion).getChildren();
                int insertAt = postion;
                Log.e(TAG, "onClick: 添加的父级" + level);
                for (int i = 0; i < children.size(); i++) {
                    // A child's level is set from its parent's level at insert time, since the
                    // level decides both the icon and collapse's subtree scan.
                    children.get(i).setLevel(level + 1);
                    insertAt++;
                    children.get(i).setF_postion(postion);
                    showdatas.add(insertAt, children.get(i));
                }

            }
            // Insertions and removals shift the positions after the click point. A full refresh
            // rebinds every row, so every tag matches its new index.
            notifyDataSetChanged();
        }
    }

    /**
     * Removes rows postion+1 through p1 inclusive, which is p1-postion removals at the same index,
     * and marks each removed row closed.
     * With postion 2 and p1 4, index 3 is removed twice.
     */
    synchronized private void remove(int postion, int p1) {
        if (postion != p1) {
            for (int i = postion+1; i <= p1; i++) {
                //postion后展开的数据有几条就删除几次 到p1为止

                //之所以总是原地删除是因为列表删除后会动态的减少
                showdatas.remove(postion+1).setIsopen(false);
            }

        }
    }

    /** 条目的点击事件  */
    private ErrItemClickListener itemClickListener=null;
    /**
     * Receives the clicked row view and its index in showdatas, already reduced from the +1000
     * tag.
     */
    public interface ErrItemClickListener {
        public void ErronItemClick(View view, int position) ;

    }
    public void setOnItemClickListener(ErrItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }






    /**
     * Holds the title, count, icon, the three connector lines and the expand button of
     * item_father_no_open.
     */
    class ItemOpenHolder extends RecyclerView.ViewHolder{
        TextView content_t,content_number;
        ImageView content_img;
        View view_line_top,view_line_bottom,view_line_left,btn_open_level;
        public ItemOpenHolder(View itemView) {
            super(itemView);
            content_t = (TextView) itemView.findViewById(R.id.content_t);
            content_number = (TextView) itemView.findViewById(R.id.content_number);
            content_img = (ImageView) itemView.findViewById(R.id.content_img);
            view_line_top = itemView.findViewById(R.id.view_line_top);
            view_line_bottom =  itemView.findViewById(R.id.view_line_bottom);
            view_line_left = itemView.findViewById(R.id.view_line_left);
            btn_open_level = itemView.findViewById(R.id.btn_open_level);


        }
    }
}
