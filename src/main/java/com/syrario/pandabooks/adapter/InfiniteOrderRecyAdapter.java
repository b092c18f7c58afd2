/*
 * Shows a tree of TreeBean.ChildrenBean by nesting lists. Each row holds its own RecyclerView,
 * which gets a new InfiniteOrderRecyAdapter for that row's children, so depth is not limited by
 * this class. Each bind sets the children's level to the row's level plus one, then lets the row's
 * open flag decide whether the nested list is visible. The toggle button flips that flag and
 * refreshes. Tapping the title starts AnswerActivity.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.Pratice.AnswerActivity;
import com.syrario.pandabooks.bean.TreeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 无限层级的树形列表           点击展开/收回         孩子节点
 */

public class InfiniteOrderRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private final LayoutInflater inflater;
    /**
     * Rows of this one tree level. Each nested adapter has its own list holding one parent's
     * children.
     */
    List<TreeBean.ChildrenBean> datas = new ArrayList<>();

    public InfiniteOrderRecyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty argument leaves the list empty instead of failing, which covers leaf rows
     * whose children are missing.
     */
    public void adddata(List<TreeBean.ChildrenBean> datas) {
        this.datas.clear();
        if (datas!=null&&datas.size()>0){
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.item_infinite_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.content_t.setText(datas.get(position).getName());
        final int level = datas.get(position).getLevel();
        /**
         * 修改子递归盒子的数据，把父级的level加上1就是下一级的。展开逻辑
         * 嵌套展开逻辑层级添加逻辑（无限层级）
         *
         * */
        modifyChiledata(itemHolder.item_child_recy,level,datas.get(position).getChildren());
        final boolean isopen = datas.get(position).isIsopen();
        itemHolder.item_child_recy.setVisibility(isopen ? View.VISIBLE : View.GONE);
        Log.e("level", "==: "+level + "isopen=" + isopen);
        // The count field shows the level, getNum() and the open flag as text.
        itemHolder.content_number.setText("level=" + level+"     "+datas.get(position).getNum() + "isopen--" + isopen);
        if (level == 0) {
            if (isopen) {
                itemHolder.content_img.setImageResource(R.drawable.jian_da);
                itemHolder.view_line_bottom.setVisibility(View.VISIBLE);
            } else {
                itemHolder.content_img.setImageResource(R.drawable.jia_da);
                itemHolder.view_line_bottom.setVisibility(View.GONE);
            }

            // A top-level row with no children hides its bottom line even when open, as there is
            // nothing below to join.
            if (datas.get(position).getChildren() == null || datas.get(position).getChildren().size() == 0) {

                itemHolder.view_line_bottom.setVisibility(View.GONE);
            }

        } else if (level == 1) {
            itemHolder.view_line_bottom.setVisibility(View.VISIBLE);
            itemHolder.view_line_top.setVisibility(View.VISIBLE);
            itemHolder.top_line.setVisibility(View.VISIBLE);
            itemHolder.bottom_line.setVisibility(View.GONE);
            // Only at level 1 does the last row of a nested list drop its bottom line.
            if (position == datas.size() - 1) {
                itemHolder.view_line_bottom.setVisibility(View.GONE);
            }
            if (isopen) {
                itemHolder.content_img.setImageResource(R.drawable.jian_zhong);
            } else {
                itemHolder.content_img.setImageResource(R.drawable.jia_zhong);
            }
        } else if (level == 2) {
            itemHolder.view_line_bottom.setVisibility(View.VISIBLE);
            itemHolder.view_line_top.setVisibility(View.VISIBLE);
            itemHolder.top_line.setVisibility(View.VISIBLE);
            itemHolder.bottom_line.setVisibility(View.GONE);
            if (isopen) {
                itemHolder.content_img.setImageResource(R.drawable.jian_xiao);
            } else {
                itemHolder.content_img.setImageResource(R.drawable.jia_xiao);
            }
        } else {
            itemHolder.view_line_bottom.setVisibility(View.VISIBLE);
            itemHolder.view_line_top.setVisibility(View.VISIBLE);
            itemHolder.top_line.setVisibility(View.VISIBLE);
            itemHolder.bottom_line.setVisibility(View.GONE);
            itemHolder.content_img.setImageResource(R.drawable.yuan);
        }

        // isopen is captured at bind time. notifyDataSetChanged rebinds the row with a new
        // listener holding the flipped value, so the next tap reverses it.
        itemHolder.btn_open_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isopen) {//未展开就展开，已展开就收回
                    datas.get(position).setIsopen(true);
                    itemHolder.item_child_recy.setVisibility(View.VISIBLE);
                } else {
                    datas.get(position).setIsopen(false);
                    itemHolder.item_child_recy.setVisibility(View.GONE);
                }
                notifyDataSetChanged();
            }
        });
        // Starts AnswerActivity with no extras. The row's id is only logged.
        itemHolder.content_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("子项点击事件", "onClick: "+datas.get(position).getId());
                context.startActivity(new Intent(context, AnswerActivity.class));
            }
        });
    }

    /**
     * Sets each child's level in place on the shared beans before handing them to the new adapter,
     * whose bind then uses level+1 for the next depth. For example, children of a level-1 row
     * become level 2.
     */
    private void modifyChiledata(RecyclerView item_child_recy, int level, List<TreeBean.ChildrenBean> data) {

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setLevel(level+1);
            }
            InfiniteOrderRecyAdapter adapter=new InfiniteOrderRecyAdapter(context);
            adapter.adddata(data);
            item_child_recy.setAdapter(adapter);
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the row widgets of item_infinite_order, including the nested RecyclerView that
     * displays this row's children.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        TextView content_t, content_number;
        ImageView content_img;
        View view_line_top, view_line_bottom,top_line,bottom_line, btn_open_level;
        RecyclerView item_child_recy;

        public ItemHolder(View itemView) {
            super(itemView);
            content_t = (TextView) itemView.findViewById(R.id.content_t);
            content_number = (TextView) itemView.findViewById(R.id.content_number);

            content_img = (ImageView) itemView.findViewById(R.id.content_img);
            view_line_top =  itemView.findViewById(R.id.view_line_top);
            view_line_bottom =  itemView.findViewById(R.id.view_line_bottom);

            top_line =  itemView.findViewById(R.id.top_line);
            bottom_line =  itemView.findViewById(R.id.bottom_line);

            btn_open_level = itemView.findViewById(R.id.btn_open_level);
            item_child_recy = (RecyclerView) itemView.findViewById(R.id.item_child_recy);
            // Each nested list gets its own vertical layout manager and starts hidden. The bind
            // shows it while the row's open flag is set, and the toggle button flips that flag.
            item_child_recy.setLayoutManager(new LinearLayoutManager(context));
            item_child_recy.setVisibility(View.GONE);

        }
    }
}
