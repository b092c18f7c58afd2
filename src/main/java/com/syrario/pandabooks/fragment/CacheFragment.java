/*
 * Shows a vertical list of course cache entries. When the view is created it inflates the layout,
 * binds the RecyclerView through ButterKnife, fills a new list with eleven CourseCacheBean entries
 * and passes that list and the type value to a CacheAdapter. Call setType before the view is
 * created, because type is read only once, when the adapter is built. If setType is never called,
 * type stays 0.
 */
package com.syrario.pandabooks.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.adapter.CacheAdapter;
import com.syrario.pandabooks.bean.CourseCacheBean;

import java.util.ArrayList;
import java.util.List;

public class CacheFragment extends Fragment {
    /**
     * initData rebuilds this list from scratch on every call, so each view creation starts from
     * the same eleven entries instead of adding to an earlier list.
     */
    private List<CourseCacheBean> courseCacheBeans;
    /**
     * Set from getContext in onCreateView and used for both the layout manager and the adapter; it
     * is null until the view has been created.
     */
    private Context mContext;
    /**
     * Assigned by the generated binding class during ButterKnife.bind, so it is null before that
     * call and after unbind.
     */
    @BindView(R.id.course_cache_fy_recyclerview)
    RecyclerView courseCacheFyRecyclerview;
    /**
     * Passed to CacheAdapter when the view is created; changing it later does not reach an adapter
     * that has already been built.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    private View view;

    /**
     * Public no-argument constructor, which the framework needs in order to recreate the fragment;
     * the type is configured through setType, not through constructor arguments.
     */
    public CacheFragment(){
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // Inflated with attachToRoot set to false because the fragment manager attaches the
        // returned view itself.
        view = inflater.inflate(R.layout.fy_course_cache,container,false);
        mContext = getContext();
        // Binding has to happen before setCache, which calls methods on the bound RecyclerView and
        // would hit a null field otherwise.
        ButterKnife.bind(this, view);
        setCache();
        Log.e("数据源",""+type);
        return view;
    }
    //假数据
    public void initData(){
        // Each block below creates its own bean object with the same four values, so the list ends
        // up with eleven distinct objects of equal content.
        courseCacheBeans = new ArrayList<>();
        CourseCacheBean courseCacheBean = new CourseCacheBean();
        courseCacheBean.setCourse_name("2018国考吐槽大会");
        courseCacheBean.setCourse_size("12M");
        courseCacheBean.setCourse_teacher("李华");
        courseCacheBean.setCourse_time("34分钟");
        courseCacheBeans.add(courseCacheBean);

        CourseCacheBean courseCacheBean1 = new CourseCacheBean();
        courseCacheBean1.setCourse_name("2018国考吐槽大会");
        courseCacheBean1.setCourse_size("12M");
        courseCacheBean1.setCourse_teacher("李华");
        courseCacheBean1.setCourse_time("34分钟");
        courseCacheBeans.add(courseCacheBean1);

        CourseCacheBean courseCacheBean2 = new CourseCacheBean();
        courseCacheBean2.setCourse_name("2018国考吐槽大会");
        courseCacheBean2.setCourse_size("12M");
        courseCacheBean2.setCourse_teacher("李华");
        courseCacheBean2.setCourse_time("34分钟");
        courseCacheBeans.add(courseCacheBean2);

        CourseCacheBean courseCacheBean3 = new CourseCacheBean();
        courseCacheBean3.setCourse_name("2018国考吐槽大会");
        courseCacheBean3.setCourse_size("12M");
        courseCacheBean3.setCourse_teacher("李华");
        courseCacheBean3.setCourse_time("34分钟");
        courseCacheBeans.add(courseCacheBean3);

        CourseCacheBean courseCacheBean4 = new CourseCacheBean();
        courseCacheBean4.setCourse_name("2018国考吐槽大会");
        courseCacheBean4.setCourse_size("12M");
        courseCacheBean4.setCourse_teacher("李华");
        courseCacheBean4.setCourse_time("34分钟");
        courseCacheBeans.add(courseCacheBean4);

        CourseCacheBean courseCacheBean5 = new CourseCacheBean();
        courseCacheBean5.setCourse_name("2018国考吐槽大会");
        courseCacheBean5.setCourse_size("12M");
        courseCacheBean5.setCourse_teacher("李华");
        courseCacheBean5.setCourse_time("34分钟");
        courseCacheBeans.add(courseCacheBean5);

        CourseCacheBean courseCacheBean6 = new CourseCacheBean();
        courseCacheBean6.setCourse_name("2018国考吐槽大会");
        courseCacheBean6.setCourse_size("12M");
        courseCacheBean6.setCourse_teacher("李华");
        courseCacheBean6.setCourse_time("34分钟");
        courseCacheBeans.add(courseCacheBean6);

        CourseCacheBean courseCacheBean7 = new CourseCacheBean();
        courseCacheBean7.setCourse_name("2018国考吐槽大会");
        courseCacheBean7.setCourse_size("12M");
        courseCacheBean7.setCourse_teacher("李华");
        courseCacheBean7.setCourse_time("34分钟");
        courseCacheBeans.add(courseCacheBean7);

        CourseCacheBean courseCacheBean8 = new CourseCacheBean();
        courseCacheBean8.setCourse_name("2018国考吐槽大会");
        courseCacheBean8.setCourse_size("12M");
        courseCacheBean8.setCourse_teacher("李华");
        courseCacheBean8.setCourse_time("34分钟");
        courseCacheBeans.add(courseCacheBean8);

        CourseCacheBean courseCacheBean9 = new CourseCacheBean();
        courseCacheBean9.setCourse_name("2018国考吐槽大会");
        courseCacheBean9.setCourse_size("12M");
        courseCacheBean9.setCourse_teacher("李华");
        courseCacheBean9.setCourse_time("34分钟");
        courseCacheBeans.add(courseCacheBean9);

        CourseCacheBean courseCacheBean0 = new CourseCacheBean();
        courseCacheBean0.setCourse_name("2018国考吐槽大会");
        courseCacheBean0.setCourse_size("12M");
        courseCacheBean0.setCourse_teacher("李华");
        courseCacheBean0.setCourse_time("34分钟");
        courseCacheBeans.add(courseCacheBean0);


        // The count and the first name are joined as text, so with eleven entries the message
        // begins with 11 followed directly by the name; get(0) cannot fail here because the list
        // has just been filled.
        Log.e("数据", courseCacheBeans.size() + courseCacheBeans.get(0).getCourse_name());
    }

    private void setCache() {

        // The list must exist before the adapter is constructed, because the adapter receives this
        // list reference.
        initData();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        // This constructor already defaults to vertical, so this line only states the orientation
        // explicitly.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseCacheFyRecyclerview.setLayoutManager(linearLayoutManager);

        // The adapter receives the row layout, the shared list, the type value as it is at this
        // moment, and the context.
        CacheAdapter courseCacheAdapter = new CacheAdapter(R.layout.course_cache_fy1_adpter,courseCacheBeans,type,mContext);
        courseCacheFyRecyclerview.setAdapter(courseCacheAdapter);

    }
}
