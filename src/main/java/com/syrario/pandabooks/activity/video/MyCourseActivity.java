/*
 * Shows the videos the user has bought, one category at a time. onCreate reads the cached category
 * list stored under "app/category/get-vido" in MyApplication.mannger, copies each id and name into
 * cdatas, and loads the first category through initdata. initdata records the category in nowId
 * and posts it to "app/video/my-main". The reply reaches JsonTObj, which gives the items to the
 * adapter and switches between the empty view and the content. The filter icon opens a popup built
 * from cdatas, where picking an entry reloads with that category and retitles the page;
 * pull-to-refresh and a tap on the empty view both reload nowId.
 */
package com.syrario.pandabooks.activity.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.adapter.MyCourseRecyAdapter;
import com.syrario.pandabooks.adapter.PopListAdapter;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.Inmodel.MyCourseBean;
import com.syrario.pandabooks.bean.Inmodel.OneParentsModel;
import com.syrario.pandabooks.bean.ListDataManger;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.syrario.pandabooks.view.MyPopwindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程页
 */

public class MyCourseActivity extends PandaBaseActivity implements PopListAdapter.ItemClickListener {
    /**
     * Category id/name pairs filled in onCreate. The popup adapter receives this same list and
     * onItemClick indexes into it by position, so the two must keep the same order.
     */
    ArrayList<ListDataManger> cdatas = new ArrayList<>();
    /**
     * Built on the first filter tap and reshown on later taps.
     */
    MyPopwindow pop_type;
    /**
     * Category last requested; refresh and the empty-view retry both send it again.
     */
    private String nowId;
    private Context mContext;
    String TAG = "我的课程";
    private MyCourseRecyAdapter adapter;
    private PopListAdapter popListAdapter;
    /**
     * Used only in the empty-view message, which puts this name before "分类下，还没有您购买的课程哦".
     */
    private String nowName;

    @BindView(R.id.my_course_ryv)
    RecyclerView myCourseRyv;
    private SmartRefreshLayout smart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_course);
        // Binding must happen before initView, which calls setLayoutManager on myCourseRyv.
        ButterKnife.bind(this);
        // mContext has to be set before initView, because the header and adapter are created with
        // it.
        mContext=this;
        initView();
        String type = MyApplication.mannger.getData("app/category/get-vido");
        // The cached JSON is parsed here. If parsing gives null, cdatas stays empty and no course
        // request is sent.
        OneParentsModel model = MapperUtil.JsonToT(type.trim(), OneParentsModel.class);
        if (model != null) {
            List<OneParentsModel.DataBean> data = model.getData();
            // Clearing first keeps a repeated run from duplicating the categories.
            cdatas.clear();
            for (int i = 0; i < data.size(); i++) {
                cdatas.add(new ListDataManger(data.get(i).getId(), data.get(i).getName()));
            }
            // The first category is loaded by default, with its id turned into a String for the
            // request parameter.
            initdata(data.get(0).getId() + "");
            nowName = data.get(0).getName();
        }
    }

    private void initdata(String id) {
        nowId = id;
        // The request is tagged with this activity so OkGo can cancel it by that tag, and the
        // category is sent as category_id.
        OkGo.<String>post(Constans.getUrl("app/video/my-main")).tag(this)
                .params("category_id", id)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        // The body is trimmed before parsing so surrounding whitespace does not
                        // reach the JSON mapper.
                        JsonTObj(response.body().trim());
                    }
                });

    }

    private void initView() {
        setTitle("我的课程",null);
        setrightImg(R.drawable.saixuan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showtypePop(cdatas);
            }
        });
        // The favourites header is inflated without a parent and added under the title; tapping it
        // opens MyCollectionActivity.
        View shouchang = LayoutInflater.from(mContext).inflate(R.layout.video_adapter_head_shouchang, null);
        addChildTitle(shouchang);
        shouchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,MyCollectionActivity.class));
            }
        });
        smart = findViewById(R.id.smart);
        smart.setEnableRefresh(true);
        // Only pull-down refresh is enabled, so each load asks for the whole category with no
        // paging.
        smart.setEnableLoadmore(false);
        myCourseRyv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCourseRecyAdapter(mContext);
        myCourseRyv.setAdapter(adapter);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The indicator is closed after a fixed 2000 ms delay, independent of when the
                // reply arrives, and then the current category is requested again.
                smart.finishRefresh(2000);
                initdata(nowId);
            }
        });
    }

    private void showtypePop(ArrayList<ListDataManger> datas) {

        // An existing hidden popup is shown again with the adapter it was built with. Otherwise a
        // new popup and list are created.
        if (pop_type != null && !pop_type.isShowing()) {
            pop_type.showAsDropDown(titleBar);
        } else {
            //如果popupWindow不存在，就新建一个
            //popupWindow并为它设置view

            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_list, null, false);

            RecyclerView pop_recy = view.findViewById(R.id.pop_recy);
            pop_recy.setLayoutManager(new LinearLayoutManager(mContext));

            // A tap on the popup's own background, outside the list rows, closes it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop_type.dismiss();
                }
            });
            // The popup fills the screen, so its background covers the page below the title bar.
            pop_type = new MyPopwindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置可触摸
            pop_type.setTouchable(true);
            // 添加监听
            pop_type.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    return false;
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
            });
            // 设置背景（Android为了判断是否点击了外部区域，即使是null也需要设置,否则点击外部区域或者按BACK无法dismiss）
            pop_type.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_bg_100)));


            // The popup is shown first, and its list adapter and item listener are attached right
            // after.
            pop_type.showAsDropDown(titleBar);

            popListAdapter = new PopListAdapter(mContext, datas);
            pop_recy.setAdapter(popListAdapter);
            // Item taps come back to onItemClick in this activity.
            popListAdapter.setOnItemClickListener(this);
        }


    }

    @Override
    public void onItemClick(View view, int postion) {
        // The position indexes cdatas, the same list the popup adapter was given, so title, name
        // and id all refer to the tapped row.
        setTitle("我的课程—" + cdatas.get(postion).getName(),null);
        nowName = cdatas.get(postion).getName();
        initdata(cdatas.get(postion).getId() + "");
        pop_type.dismiss();
    }

    @Override
    public void JsonTObj(String json) {
        MyCourseBean bean = MapperUtil.JsonToT(json, MyCourseBean.class);
        // A reply that does not parse leaves the list and the view as they were.
        if (bean != null) {
            adapter.adddatas(bean.getData());
            // The check reads adapter.datas after adddatas, so it reflects the adapter's list
            // rather than only this reply.
            if(adapter.datas.size()==0){
                showEmptyView(nowName+"分类下，还没有您购买的课程哦");
            }else{
                showContentView();
            }

        }
    }

    @Override
    public void onClickEmpty() {
        super.onClickEmpty();
        // The retry reloads the category that was last requested.
        initdata(nowId);
    }
}
