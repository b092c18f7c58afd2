/*
 * Binds cached course entries to one shared row layout that holds both a video section and a
 * handout section. The type given at construction picks the section for every row. Type 1 hides
 * the handout icon and handout row, then fills the video title, time, size and teacher. Types 2
 * and 3 hide the video parts, fill the handout title and size, and set the icon to the handout or
 * test-paper drawable. Any other type leaves the row as inflated.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.bean.CourseCacheBean;

import java.util.List;

public class CacheAdapter extends BaseQuickAdapter<CourseCacheBean, BaseViewHolder> {

    private Context context;
    private int type;


    public CacheAdapter(int layoutResId, @Nullable List<CourseCacheBean> data, int type, Context context) {
        super(layoutResId, data);
        this.type = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCacheBean item) {
        switch (type) {
            //课程视频
            case 1:

                // Both handout views are hidden, so only the video section is visible for this
                // type.
                helper.setVisible(R.id.img_cache_course_jiangyi, false);
                helper.setVisible(R.id.jiangyi_cache_fy1_rl, false);
                helper.setText(R.id.course_cache_fy_tv_title, item.getCourse_name());
                helper.setText(R.id.course_cache_fy_tv_time, item.getCourse_time());
                helper.setText(R.id.course_cache_fy_tv_size, item.getCourse_size());
                helper.setText(R.id.course_cache_fy_tv_teacher, item.getCourse_teacher());

                break;

            //课程讲义
            case 2:
                // The drawable is resolved on each bind through the context given to the
                // constructor, so that context must not be null.
                Drawable jiangyi = context.getResources().getDrawable(R.drawable.jiangyi);
                helper.setImageDrawable(R.id.img_cache_course_jiangyi,jiangyi);
                helper.setVisible(R.id.img_cache_course_video, false);
                helper.setVisible(R.id.course_cache_rl, false);
                helper.setText(R.id.jiangyi_cache_fy1_tv_title, item.getCourse_name());
                helper.setText(R.id.jiangyi_cache_fy1_tv_size, item.getCourse_size());

                break;

            //课程试卷
            case 3:
                Drawable shijuan = context.getResources().getDrawable(R.drawable.shijuan);
                // Apart from this drawable, this case binds exactly what case 2 binds, so layout
                // changes must keep the two in step.
                helper.setImageDrawable(R.id.img_cache_course_jiangyi,shijuan);

                helper.setVisible(R.id.img_cache_course_video, false);
                helper.setVisible(R.id.course_cache_rl, false);
                helper.setText(R.id.jiangyi_cache_fy1_tv_title, item.getCourse_name());
                helper.setText(R.id.jiangyi_cache_fy1_tv_size, item.getCourse_size());
                break;
        }
    }
}
