/*
 * Binds CourseCacheBean rows through BaseQuickAdapter. The type given to the constructor controls
 * every row: 1 shows video_adapter_jinqian_ll, 2 hides it, and any other value leaves that view as
 * it was. Clicking video_rl reports only the adapter's type to onClickItem, if one is set, and not
 * the clicked item.
 */
package com.syrario.pandabooks.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.bean.CourseCacheBean;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<CourseCacheBean,BaseViewHolder> {

    private int type;

    public void setOnClickItem(onClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    private onClickItem onClickItem;

    public VideoAdapter(int layoutResId, @Nullable List<CourseCacheBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCacheBean item) {
        // The same type applies to every row, since it does not depend on the item.
        switch (type){
            case 1:
                helper.setVisible(R.id.video_adapter_jinqian_ll,true);
                break;
            case 2:
                helper.setVisible(R.id.video_adapter_jinqian_ll,false);
                break;
        }

        // The listener is attached again on each convert call, and it reads the current
        // onClickItem when the click happens.
        helper.setOnClickListener(R.id.video_rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItem!=null){
                    onClickItem.onClickItem(type);
                }
            }
        });
    }

    public interface onClickItem{
        void onClickItem(int type);
    }
}
