/*
 * Lists the videos of one purchased course. The course id and title arrive as the intent extras
 * "course_id" and "name". initdatas posts the id to "app/video/my-main-video", and JsonTObj passes
 * the parsed list to the adapter. Pull-to-refresh repeats the request, and the batch-download
 * header passes the adapter's current list to DownVideosActivity.
 */
package com.syrario.pandabooks.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.syrario.pandabooks.utlis.MapperUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/*
* 我的课程详情
* */
public class MyCourseDetailsActivity extends PandaBaseActivity {
    private RecyclerView collection_recy;
    private CourseRecyAdapter adapter;
    private SmartRefreshLayout smart;

    private String course_id;
    private String name;
    private Context context;
    private String TAG = "课程下的视频列表";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the ac_my_collection layout, so the smart and collection_recy views come from
        // that layout.
        setContentView(R.layout.ac_my_collection);
        Intent intent = getIntent();
        context=this;
        course_id = intent.getStringExtra("course_id");
        name = intent.getStringExtra("name");
        setTitle(name,null);
        smart = findViewById(R.id.smart);
        smart.setEnableRefresh(true);
        smart.setEnableLoadmore(false);
        collection_recy = findViewById(R.id.collection_recy);
        collection_recy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseRecyAdapter(this);
        collection_recy.setAdapter(adapter);

        View view= LayoutInflater.from(context).inflate(R.layout.child_title_piliangxiazai,null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over adapter.datas as it stands at tap time, which is whatever the last
                // reply loaded.
                DownVideosActivity.openActivity(context, adapter.datas);
            }
        });
        addChildTitle(view);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the indicator after 2000 ms, independent of the reply, and then requests
                // the list again.
                smart.finishRefresh(2000);
                initdatas();
            }
        });

        initdatas();
    }
    private void initdatas() {
        OkGo.<String>post(Constans.getUrl("app/video/my-main-video")).tag(this)
                .params("course_id", course_id)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        JsonTObj(response.body().trim());
                    }
                });

    }

    /**
     * Starts DownVideosActivity with no list, unlike the header button, which goes through
     * openActivity with the loaded videos.
     */
    public void array_down(View view) {
        startActivity(new Intent(this, DownVideosActivity.class));
    }

    @Override
    public void JsonTObj(String json) {
        VideoListBean bean = MapperUtil.JsonToT(json, VideoListBean.class);
        // A reply that does not parse or has no data leaves the list unchanged.
        if (bean == null || bean.getData() == null) return;
        adapter.adddatas(bean.getData());
    }
}
