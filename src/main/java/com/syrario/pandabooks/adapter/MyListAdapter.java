/*
 * Binds MyListBean items into a BaseQuickAdapter list, setting the title text by type. One type 1
 * entry shows a size label in place of the arrow. Taps on a row's my_list_body_rl area hand the
 * bound item to the OnClickItem set through setOnClickItem, and nothing happens while none is set.
 */
package com.syrario.pandabooks.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.bean.MyListBean;

import java.util.List;

public class MyListAdapter extends BaseQuickAdapter<MyListBean, BaseViewHolder> {


    private OnClickItem onClickItem = null;

    public MyListAdapter(int layoutResId, @Nullable List<MyListBean> data) {
        super(layoutResId, data);

    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    //将列表中的每一项数据展示到布局中(根据不同type的值展示)
    @Override
    protected void convert(BaseViewHolder helper, final MyListBean item) {
        Log.e("数据", item.getType() + "");
        // Only the type 1 row titled 空间清理 shows the size text and hides the arrow; every other
        // row gets them back. Types outside 1 to 3 get no title at all.
        helper.setVisible(R.id.my_list_body_kongjian, false);
        helper.setVisible(R.id.my_list_body_jiantou, true);
        if (item.getType() == 1) {
            if (item.getTitle().equals("空间清理")) {
                helper.setText(R.id.my_list_body_text, item.getTitle());
                helper.setVisible(R.id.my_list_body_kongjian, true);
                helper.setText(R.id.my_list_body_kongjian, item.getSize());
                helper.setVisible(R.id.my_list_body_jiantou, false);
            } else
                helper.setText(R.id.my_list_body_text, item.getTitle());

        } else if (item.getType() == 2) {
            helper.setText(R.id.my_list_body_text, item.getTitle());
        } else if (item.getType() == 3) {
            helper.setText(R.id.my_list_body_text, item.getTitle());
        }
        // The click handler captures item, so each tap reports the bean of the row as last bound.
        helper.setOnClickListener(R.id.my_list_body_rl, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (onClickItem != null) {
                    onClickItem.setOnClickItem(item);
                }
            }
        });

    }

    public interface OnClickItem {
        void setOnClickItem(MyListBean item);
    }
}
