/*
 * Fills selection-list rows for cached course items. The type is fixed at construction, and each
 * row hides the layout section that its type does not use.
 */
package com.syrario.pandabooks.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.bean.CourseCacheBean;

import java.util.List;

/**
 * Selection list variant: type 1 binds the video row, and types 2 and 3 (handouts and test papers)
 * bind the handout row. Any other type binds nothing.
 */
public class CacheSelectAdapter extends BaseQuickAdapter<CourseCacheBean, BaseViewHolder> {

    private int type;

    public CacheSelectAdapter(int layoutResId, @Nullable List<CourseCacheBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCacheBean item) {

        switch (type) {
            //课程视频
            case 1


            :
                helper.setText(R.id.course_cache_fy_tv_title, item.getCourse_name());
                helper.setText(R.id.course_cache_fy_tv_time, item.getCourse_time());
                helper.setText(R.id.course_cache_fy_tv_size, item.getCourse_size());
                helper.setText(R.id.course_cache_fy_tv_teacher, item.getCourse_teacher());
                // Only the second handout row is hidden; the video row views stay visible.
                helper.setVisible(R.id.jiangyi_cache_fy2_rl,false);
                break;

            //课程讲义、课程试卷
            case 2:
            case 3:
                helper.setText(R.id.jiangyi_cache_fy2_tv_title, item.getCourse_name());
                helper.setText(R.id.jiangyi_cache_fy2_tv_size, item.getCourse_size());
                // Hides the video row. The next two calls still write the teacher and time into
                // that row's views, so the hidden fields hold this item's values.
                helper.setVisible(R.id.course_cache_fy2_rl,false);
                helper.setText(R.id.course_cache_fy_tv_teacher, item.getCourse_teacher());
                helper.setText(R.id.course_cache_fy_tv_time,item.getCourse_time());
                break;
        }

    }
}
