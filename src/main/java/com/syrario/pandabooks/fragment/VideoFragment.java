/*
 * Shows a pull-to-refresh list of videos for one category, with a full-screen popup for picking
 * the category. initData either restores the category list and video list from JSON cached under
 * each endpoint's path, or fetches categories over the network when the Refresh_type_2 flag is set
 * or the category cache is empty. A category fetch fills cDatas and then loads the first
 * category's videos through getmaindatas. getmaindatas is also the path for popup picks and
 * empty-view retries, and it records the requested id in nowId and under "video_id". The adapter
 * is created in initView and both load paths call it, so initView has to run before any load.
 */
package com.syrario.pandabooks.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.video.CourseXiangQingActivity;
import com.syrario.pandabooks.activity.video.MyCourseActivity;
import com.syrario.pandabooks.adapter.PopListAdapter;
import com.syrario.pandabooks.adapter.VideoRecyAdapter;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.BaseFragment;
import com.syrario.pandabooks.bean.Inmodel.OneParentsModel;
import com.syrario.pandabooks.bean.Inmodel.VideoMainBean;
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

public class VideoFragment extends BaseFragment implements PopListAdapter.ItemClickListener,VideoRecyAdapter.vodeoItemClickListener{


    String TAG="直播课哦";
    private View view;

    @BindView(R.id.ryv_video)
    RecyclerView ryvVideo;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    public VideoRecyAdapter adapter;
    private Context mContext;
    private PopupWindow pay;
    private int i=1;
    private PopListAdapter popListAdapter;
    /**
     * Category id and name pairs. The popup adapter is built from this list object when the popup
     * is first created, and onItemClick reads the picked position from it, so both rely on it
     * keeping the same order.
     */
    ArrayList<ListDataManger> cDatas=new ArrayList<>();
    /**
     * Built on the first showtypePop call and reused after that.
     */
    MyPopwindow pop_type;
    /**
     * Category id last requested, or restored from "video_id" on the cache path; onClickEmpty
     * retries it.
     */
    private String nowId;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fr_video, container, false);
        // Fills the @BindView fields ryvVideo and smart from the inflated layout; mContext is kept
        // for the inflation and intents done later.
        ButterKnife.bind(this, view);
        mContext = getContext();
        return view;
    }

    @Override
    public void initData() {
        cDatas.clear();
        // The Refresh_type_2 flag skips the caches and forces a network fetch.
        if(MyApplication.Refresh_type_2){
            getHttpdatatype();
        }else {
            // Cache keys are the endpoint paths, the same keys the network callbacks write to
            // after a successful parse.
            String type = MyApplication.mannger.getData("app/category/get-vido");
            String main = MyApplication.mannger.getData("app/video/main");
            // An empty category cache means no category response has been stored yet, so it falls
            // back to the network.
            if (type.equals("")) {
                getHttpdatatype();
            } else {
                cDatas.clear();
                // A null model, from a failed parse, leaves cDatas empty, but the cached video
                // list below is still restored.
                OneParentsModel model = MapperUtil.JsonToT(type.trim(), OneParentsModel.class);
                if (model != null) {
                    List<OneParentsModel.DataBean> data = model.getData();
                    for (int i = 0; i < data.size(); i++) {
                        cDatas.add(new ListDataManger(data.get(i).getId(), data.get(i).getName()));
                    }
                }
                // The cached video list is parsed separately from the category result, and only on
                // this branch, where the category cache is non-empty. Its category is the stored
                // video_id, which the empty view retries.
                nowId = MyApplication.mannger.getData("video_id");
                VideoMainBean bean = MapperUtil.JsonToT(main, VideoMainBean.class);
                if (bean != null) {
                    adapter.adddatas(bean.getData());
                    // The empty view appears when the adapter's list is still empty after the add;
                    // otherwise the list content is shown.
                    if (adapter.datas.size() == 0) {
                        showEmpty("当前分类下暂无数据");
                    } else {
                        showcententview();
                    }
                }
            }
        }
    }

    //网络请求分类
    private void getHttpdatatype(){
        // nowChickId is put back to 0 on every category refetch; popListAdapter stays null until
        // the popup has been shown once.
        if(popListAdapter!=null){
            popListAdapter.nowChickId=0;
        }
       Log.e(TAG, "getHttpdatatype: "+ MyApplication.mannger.getData("one_type_id"));
        // The parent id sent as pid is whatever is stored under "one_type_id".
        OkGo.<String>post(Constans.getUrl("app/category/get-vido")).tag(this)
                .params("pid", MyApplication.mannger.getData("one_type_id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: "+response.body());
                            OneParentsModel model = MapperUtil.JsonToT(response.body(), OneParentsModel.class);
                        if(model!=null) {
                            List<OneParentsModel.DataBean> data = model.getData();
                            cDatas.clear();
                            for (int i = 0; i < data.size(); i++) {
                                cDatas.add(new ListDataManger(data.get(i).getId(), data.get(i).getName()));
                            }
                            // The first category's videos are loaded automatically; an empty
                            // category list skips that and leaves the video list as it was.
                            if (!data.isEmpty()) {
                                getmaindatas(""+data.get(0).getId());
                            }
                            // Cached only when it parsed, so a later initData refetches after a
                            // body that did not.
                            MyApplication.mannger.putdata("app/category/get-vido",response.body());
                        }
                    }
                });
    }
    //网络请求主要数据
    public void getmaindatas(String id){
        Log.e(TAG, "getmaindatas: "+id);
        // nowId and "video_id" are updated before the request, so a retry or a later cached
        // restore uses this id even if the request fails or does not parse.
        nowId=id;
        MyApplication.mannger.putdata("video_id",id);
        OkGo.<String>post(Constans.getUrl("app/video/main")).tag(this)
                .params("category_id",id)
        .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "onSuccess: "+response.body() );
                VideoMainBean bean = MapperUtil.JsonToT(response.body(), VideoMainBean.class);
                if(bean!=null){
                    adapter.adddatas(bean.getData());
                    if(adapter.datas.size()==0){
                        showEmpty("当前分类下暂无数据");
                    }else{
                        showcententview();
                    }
                    // Like the category list, the video list is cached only when it parsed.
                    MyApplication.mannger.putdata("app/video/main",response.body());
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        // The header view is handed to addChildtitle; tapping it opens MyCourseActivity.
        View childview = LayoutInflater.from(mContext).inflate(R.layout.video_adapter_head, null);
        childview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,MyCourseActivity.class));
            }
        });
        addChildtitle(childview);

        setTleleName("直播课",null);
        smart.setEnableRefresh(true);
        // Load-more is off, so each category is loaded in one request.
        smart.setEnableLoadmore(false);
        noLeftImg();
        // The filter icon opens the category popup over the current cDatas.
        setRigthImg(R.drawable.saixuan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showtypePop(cDatas);
            }
        });
        ryvVideo.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VideoRecyAdapter(mContext);
        ryvVideo.setAdapter(adapter);
        // Row taps come back to onvodeoItemClick.
        adapter.setOnItemClickListener(this);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator closes after a fixed 2000 ms delay, whether or not the
                // refetch has finished.
                smart.finishRefresh(2000);
                getHttpdatatype();
            }
        });
    }

    @Override
    public void JsonTObj(String json) {

    }

    //展示分类弹窗
    private void showtypePop(ArrayList<ListDataManger> list) {
        // An existing popup that is not showing is shown again with its existing adapter;
        // otherwise, including when a popup is already showing, a new popup and adapter are built.
        if (pop_type != null && !pop_type.isShowing()) {
            pop_type.dismiss();
            pop_type.showAsDropDown(title);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_list, null, false);
            RecyclerView pop_recy = view.findViewById(R.id.pop_recy);
            pop_recy.setLayoutManager(new LinearLayoutManager(mContext));
            // Taps on the popup's root view, outside the list items, close it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop_type.dismiss();
                }
            });
            pop_type = new MyPopwindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pop_type.setTouchable(true);
            // Returning false lets every touch reach the popup content.
            pop_type.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            pop_type.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_bg_100)));
            pop_type.showAsDropDown(title);
            // The adapter is attached after the popup is shown; its item taps go to onItemClick.
            popListAdapter = new PopListAdapter(mContext, list);
            pop_recy.setAdapter(popListAdapter);
            popListAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        Log.e(TAG, "onItemClick: " );
        pop_type.dismiss();
        // The position indexes cDatas, so the popup's list and cDatas must agree.
        getmaindatas(""+cDatas.get(postion).getId());
    }

    @Override
    public void onClickEmpty() {
        super.onClickEmpty();
        // Retries the last requested category, or the cached list's one on a fresh fragment.
        getmaindatas(nowId);
    }

    @Override
    public void onvodeoItemClick(View view, int postion) {
        Intent intent=new Intent(getActivity(), CourseXiangQingActivity.class);
        // Each value is turned into a String with "" +; video_url, connet and ctime are passed as
        // empty strings.
        intent.putExtra("course_id",""+adapter.datas.get(postion).getCourse_id());
        intent.putExtra("video_url","");
        intent.putExtra("name",""+adapter.datas.get(postion).getName());
        intent.putExtra("price",""+adapter.datas.get(postion).getMoney());
        intent.putExtra("connet","");
        intent.putExtra("sell_num",""+adapter.datas.get(postion).getSell_num());
        intent.putExtra("ctime","");
        startActivity(intent);
    }
}
