/*
 * Binds VideoPingLunBean items from a BaseQuickAdapter list into rows of the layout passed to the
 * constructor, writing each item's name and pinglun into two text views.
 */
package com.syrario.pandabooks.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.bean.VideoPingLunBean;

import java.util.List;

public class VideoPingLunAdapter extends BaseQuickAdapter<VideoPingLunBean,BaseViewHolder> {
    public VideoPingLunAdapter(int layoutResId, @Nullable List<VideoPingLunBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPingLunBean item) {
        helper.setText(R.id.video_pinglun_name,item.getName());
        helper.setText(R.id.video_pinglun_pinglun,item.getPinglun());
    }
}
