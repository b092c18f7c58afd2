/*
 * Shows a vertical list of course cache entries through a CacheSelectAdapter, with two bound
 * buttons. When the view is created it inflates its layout, binds the RecyclerView and buttons
 * through ButterKnife, builds eleven CourseCacheBean entries and hands them, along with the type
 * value, to the adapter. The binding routes clicks on either button to onClick, which branches on
 * the view id. Set type before the view exists, because it is read once, when the adapter is
 * built.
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
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.adapter.CacheSelectAdapter;
import com.syrario.pandabooks.bean.CourseCacheBean;

import java.util.ArrayList;
import java.util.List;

public class CacheSelectFragment extends Fragment {
    /**
     * Bound fields are package-visible rather than private, because the generated binding class
     * writes them directly.
     */
    @BindView(R.id.course_cache_fy_select_recyclerview)
    RecyclerView courseCacheFySelectRecyclerview;
    @BindView(R.id.btn_keep_all)
    Button btn_keep_all;
    @BindView(R.id.btn_del)
    Button btn_del;
    /**
     * Kept as a field, unlike in CacheFragment, so the adapter built in initView can still be
     * reached from other methods of this fragment.
     */
    private CacheSelectAdapter courseCacheSelectAdapter;
    /**
     * Replaced by a new list on each initData call, so repeated calls do not pile up entries.
     */
    private List<CourseCacheBean> courseCacheBeans;
    private Context mContext;
    /**
     * Read once by initView when the adapter is created; it stays 0 if setType is never called.
     */
    private int type;

    /**
     * ButterKnife connects both button ids to this single method, so the switch on getId tells the
     * two buttons apart.
     */
    @OnClick({R.id.btn_keep_all,R.id.btn_del})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_del:

                break;
            case R.id.btn_keep_all:

                break;
            default:
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private View view;

    /**
     * The no-argument form lets the framework recreate the fragment; type is supplied separately
     * through setType.
     */
    public CacheSelectFragment(){

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // The view is not attached here; the fragment manager adds the returned view to the
        // container.
        view = inflater.inflate(R.layout.fy_course_cache_select,container,false);
        mContext = getContext();
        // Must run before initView, because initView uses the RecyclerView field that this call
        // fills in.
        ButterKnife.bind(this, view);
        // Needs both mContext and the bound views, so it comes after the two lines above.
        initView();
        Log.e("数据源",""+type);
        return view;
    }
    //假数据
    public void initData(){
        // Starts from an empty list, so the eleven entries below are the entire content after each
        // call.
        courseCacheBeans = new ArrayList<>();
        // The eleven blocks that follow each create a separate bean with identical field values.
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


        // Joins the size and the first name as text, so with eleven entries the output begins with
        // 11; get(0) is valid because the list is non-empty at this point.
        Log.e("数据", courseCacheBeans.size() + courseCacheBeans.get(0).getCourse_name());
    }

    /**
     * Public, so it can be called again; each call rebuilds the list and installs a new adapter in
     * place of the previous one.
     */
    public  void initView(){

        // The data has to be built first, because the adapter constructor below takes the list
        // reference.
        initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseCacheFySelectRecyclerview.setLayoutManager(linearLayoutManager);
        // Unlike CacheAdapter, this adapter takes no context; it receives the row layout, the list
        // and the type value as of this call.
        courseCacheSelectAdapter = new CacheSelectAdapter(R.layout.course_cache_fy2_adpter,courseCacheBeans,type);
        courseCacheFySelectRecyclerview.setAdapter(courseCacheSelectAdapter);
    }
}
