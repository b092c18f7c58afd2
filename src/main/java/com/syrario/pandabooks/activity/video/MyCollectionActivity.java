/*
 * Lists the user's favourite videos. A cached response under the endpoint path is shown at once,
 * then fresh data is requested on each resume and on pull-to-refresh. Every reply goes through
 * JsonTObj, which fills the adapter, saves the reply back into the cache and switches between the
 * empty and content views. The edit button and the batch-download header both hand the adapter's
 * current list to other screens.
 */
package com.syrario.pandabooks.activity.video;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.DownVideosActivity;
import com.syrario.pandabooks.adapter.CourseRecyAdapter;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.Inmodel.VideoListBean;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.HttpDataHelper;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的收藏界面
 */

public class MyCollectionActivity extends PandaBaseActivity {

    private Context context;
    private SmartRefreshLayout smart;
    private RecyclerView collection_recy;
    private CourseRecyAdapter adapter;
    String TAG="我的收藏";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_collection);
        setTitle("我的收藏",null);
        context=this;
        // adapter is assigned further down in onCreate, but a click can only happen after onCreate
        // ends, so it is set by then.
        setRigthT("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetCollecitonDataActivity.OpenActivity(context,adapter.datas);
            }
        });

        View view = LayoutInflater.from(context).inflate(R.layout.child_title_piliangxiazai,null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownVideosActivity.openActivity(context,adapter.datas);

            }
        });
        addChildTitle(view);

        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        smart.setEnableRefresh(true);
        // Only pull-to-refresh is enabled; the list is not paged.
        smart.setEnableLoadmore(false);


        collection_recy = (RecyclerView) findViewById(R.id.collection_recy);
        collection_recy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseRecyAdapter(this);
        collection_recy.setAdapter(adapter);

        // The cache key is the same path as the request, so JsonTObj's save and this read match.
        String data = HttpDataHelper.getData("app/video/video-collet");
        if (data != null) {
            JsonTObj(data);
        }


        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is closed after 2000 ms whether or not the request has
                // returned.
                smart.finishRefresh(2000);
                initdatas();
            }
        });
    }
    /**
     * Also runs right after onCreate, so the first network load happens here, and again when
     * returning from the edit or download screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initdatas();
    }

    private void initdatas() {
        OkGo.<String>post(Constans.getUrl("app/video/video-collet"))  //
                .tag(this)  //
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        JsonTObj(response.body().trim());
                    }
                });
    }
    /**
     * A null bean changes nothing, and the cache is not updated. The empty view is chosen from the
     * adapter's list size after adding the new data.
     */
    @Override
    public void JsonTObj(String json) {
        VideoListBean bean = MapperUtil.JsonToT(json, VideoListBean.class);
        if (bean != null) {
            adapter.adddatas(bean.getData());
            HttpDataHelper.adddatas("app/video/video-collet",json);
            if(adapter.datas.size()==0){
                showEmptyView("您还没有收藏视频哦");
            }else {
                showContentView();
            }
        }
    }
    @Override
    public void onClickEmpty() {
        super.onClickEmpty();
        initdatas();
    }
}
