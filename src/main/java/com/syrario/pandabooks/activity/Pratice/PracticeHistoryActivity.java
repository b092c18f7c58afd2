/*
 * Shows past practice sessions for the current second-level category, fetched from
 * "app/more/exams" using category ids read from MyApplication.mannger when the screen is created.
 * Pull-to-refresh and picking a category in the filter popup both re-run that same request.
 * Tapping a session has two outcomes. If its finish count equals its number of answer-card
 * entries, PracticeReportActivity opens with the stored results. Otherwise its questions are
 * fetched by id and AnswerActivity opens so the session can be redone.
 */
package com.syrario.pandabooks.activity.Pratice;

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

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.adapter.PopListAdapter;
import com.syrario.pandabooks.adapter.PracticeHistoryAdapter;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.Inmodel.AnswerAllModel;
import com.syrario.pandabooks.bean.Inmodel.HistoyBean;
import com.syrario.pandabooks.bean.Inmodel.IndexModel;
import com.syrario.pandabooks.bean.ListDataManger;
import com.syrario.pandabooks.tools.SDMannger;
import com.syrario.pandabooks.tools.ShowPopHelper;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.tools.TimeTools;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for two lists: PopListAdapter rows in the filter popup go to
 * onItemClick, and history rows go to onItemClicklister.
 */
public class PracticeHistoryActivity extends PandaBaseActivity implements PopListAdapter.ItemClickListener ,PracticeHistoryAdapter.MyItemClickListener{
    private String TAG = "练习历史";
    private Context context;

    private PracticeHistoryAdapter adapter;
    private RecyclerView his_recy;

    private SmartRefreshLayout smart;
    private ShowPopHelper helper;
    private PopupWindow loading;
    //筛选
    PopupWindow pop_type;
    private String one_type_id;//一级标题id
    private String one_type_name;//一级标题名称
    private String tow_type_id;//二级标题id
    private String tow_type_name;//二级标题名称
    /**
     * Set on each row tap and read later inside the initallDatas response callback, so it holds
     * the most recently tapped row's id.
     */
    private int exams_id;//当前列表id
    /**
     * Filled each time the filter icon is tapped and indexed by popup row position in onItemClick,
     * so its order must match the rows shown in the popup.
     */
    ArrayList<ListDataManger> cDatas = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_practice_history);

        smart = (SmartRefreshLayout)findViewById(R.id.smart);
        smart.setEnableRefresh(true);//启用下拉刷新
        smart.setEnableLoadmore(false);//禁用加载更多


        // One_type values stay fixed for this screen, while tow_type values are replaced in memory
        // when a filter is picked; the picked values are not written back to the store.
        one_type_id = MyApplication.mannger.getData("one_type_id");
        one_type_name = MyApplication.mannger.getData("one_type_name");
        tow_type_id = MyApplication.mannger.getData("tow_type_id");
        tow_type_name = MyApplication.mannger.getData("tow_type_name");
        setTitle("练习历史 - "+tow_type_name,null);
        context = this;
        helper = new ShowPopHelper(context);
        setrightImg(R.drawable.saixuan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so repeated taps on the filter icon do not append a second copy of
                // every category.
                cDatas.clear();
                String typelist = MyApplication.mannger.getData("app/user/index");
                IndexModel model = MapperUtil.JsonToT(typelist, IndexModel.class);//二级列表
                List<IndexModel.DataBean.CateBean> cate = model.getData().getCate();
                for (int i = 0; i < cate.size(); i++) {
                    // Each category becomes an (id, name) pair, and its index here is the position
                    // the popup reports back.
                    cDatas.add(new ListDataManger(cate.get(i).getId(),cate.get(i).getName()));
                }
                showtypePop(cDatas);
            }
        });
        smart = (SmartRefreshLayout)findViewById(R.id.smart);
        his_recy = (RecyclerView) findViewById(R.id.his_recy);
        his_recy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PracticeHistoryAdapter(this);
        adapter.setOnItemClickListener(this);
        his_recy.setAdapter(adapter);
        initdatas();//获取历史列表


        smart.setOnRefreshListener(new OnRefreshListener() {//下来刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header is closed after a 2000 ms delay regardless of whether the request
                // started on the next line succeeds.
                smart.finishRefresh(2000);
                initdatas();
            }
        });
    }
    private void initdatas() {
        // The second-level id is sent as send_cate_id and the first-level id as first_cate_id; the
        // request is tagged with this activity.
        OkGo.<String>post(Constans.getUrl("app/more/exams")).tag(this)
                .params("send_cate_id",tow_type_id)
                .params("first_cate_id",one_type_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: "+response.body());
                        HistoyBean bean = MapperUtil.JsonToT(response.body(), HistoyBean.class);
                        // If the body does not parse into a HistoyBean, the list keeps whatever it
                        // showed before.
                        if(bean != null)
                        {
                            List<HistoyBean.DataBean> data = bean.getData();
                            adapter.adddatas(data);
                        }
                        // The raw body is logged through SDMannger whether or not parsing
                        // succeeded.
                        SDMannger.saveLog(response.body());
                    }
                });
    }
    /**
     * The first call builds the popup. A later call, made while the popup exists but is hidden,
     * just shows it again. A call while the popup is still showing builds a fresh one.
     */
    private void showtypePop(ArrayList<ListDataManger> datas) {//加载二级标题
        if(pop_type!=null&&!pop_type.isShowing())
        {
            pop_type.showAsDropDown(titleBar);
        }else {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_list, null, false);
            RecyclerView pop_recy = (RecyclerView) view.findViewById(R.id.pop_recy);
            pop_recy.setLayoutManager(new LinearLayoutManager(this));
            // The popup fills the screen, so tapping its root view anywhere outside the list
            // closes it.
            view.setOnClickListener(new View.OnClickListener() {//背景影藏
                @Override
                public void onClick(View v) {
                    pop_type.dismiss();
                }
            });
            //1 view
            pop_type = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            //2 设置pop可点击
            pop_type.setTouchable(true);
            //3 设置touch事件监听

            pop_type.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
            });
            // 4 设置背景 点击外部可取消
            pop_type.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pop_bg)));
            // Anchored below titleBar, which is provided by PandaBaseActivity.
            pop_type.showAsDropDown(titleBar);
            PopListAdapter popListAdapter = new PopListAdapter(getApplicationContext(),datas);
            pop_recy.setAdapter(popListAdapter);
            // Popup row clicks route to onItemClick on this activity, which reads cDatas by the
            // same position.
            popListAdapter.setOnItemClickListener(this);
        }

    }
    @Override
    public void onItemClick(View view, int postion) {
        tow_type_name = cDatas.get(postion).getName();
        // The id is turned into a String because the request parameters and stored values are
        // strings.
        tow_type_id  = cDatas.get(postion).getId()+"";

        pop_type.dismiss();
        setTitle("练习历史 - "+cDatas.get(postion).getName(),null);

        // Reloads the history using the newly chosen second-level id; first_cate_id stays
        // unchanged.
        initdatas();
    }

    @Override
    public void JsonTObj(String json) {

    }

    /**
     * 点击事件
     */
    @Override
    public void onItemClicklister(View view, int postion) {
        Log.e(TAG, "onItemClicklister: "+postion);
        // Stored on the field rather than passed along, because the initallDatas callback reads it
        // after the request returns.
        exams_id = adapter.datas.get(postion).getExams_id();
        HistoyBean.DataBean dataBean = adapter.datas.get(postion);
        // For example, is_finish 10 with 10 card entries opens the report, while 7 of 10 sends the
        // user back to answer the questions.
        boolean finished = dataBean.getIs_finish() == dataBean.getCard_quest().size();
        String fenshu = "0";
        // The score of the row after this one is passed as "data", which the report shows as the
        // previous score. The last row has no following row, so it passes "0".
        if(postion != adapter.datas.size()-1)
        {
            fenshu = adapter.datas.get(postion + 1).getScore();
        }

        if(finished)
        {//有答案就生成报告
            Intent intent = new Intent(context,PracticeReportActivity.class);
            intent.putExtra("data",fenshu);
            intent.putExtra("exams_id",exams_id+"");
            intent.putExtra("card_quest",MapperUtil.TToJson(dataBean.getCard_quest()));
            intent.putExtra("score",dataBean.getScore());
            // Correct count is finished questions minus error ids; for example, 10 finished with 3
            // error ids gives "7".
            intent.putExtra("correct",(dataBean.getIs_finish() - dataBean.getError_quest_id().size())+"");
            intent.putExtra("time", TimeTools.getPHPFetureDate(dataBean.getCard_time()));
            intent.putExtra("all_id",MapperUtil.TToJson(dataBean.getQuest_id()));
            intent.putExtra("err_id",MapperUtil.TToJson(dataBean.getError_quest_id()));
            startActivity(intent);
        }else {
            //无答案需重新做题
            loading = helper.showLoadingPop("数据正在加载中。。。");
            // The session's question ids are sent as a JSON array string.
            initallDatas(MapperUtil.TToJson(adapter.datas.get(postion).getQuest_id()));
        }
    }
    private void initallDatas(String quest_id)
    {
        Log.e(TAG, "initallDatas: "+quest_id);
        OkGo.<String>post(Constans.getUrl("app/quest/get-quest-by-id")).tag(this)
                .params("quest_id",quest_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed first, so the popup closes whether or not the body parses.
                        loading.dismiss();
                        Log.e(TAG, "onSuccess: "+response.body());
                        AnswerAllModel answerAllModel = MapperUtil.JsonToT(response.body(), AnswerAllModel.class);
                        if(answerAllModel != null)
                        {
                            // The parsed model is only a validity check; the raw body itself is
                            // forwarded as "content".
                            Intent intent = new Intent(getApplicationContext(),AnswerActivity.class);
                            intent.putExtra("exams_id",exams_id+"");
                            intent.putExtra("content",response.body());
                            // Passes the current second-level name, which reflects any filter
                            // picked on this screen.
                            intent.putExtra("type",tow_type_name);
                            startActivity(intent);
                        }else
                        {
                            TimeToast.show(context,"数据请求失败，请刷新后重试");
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loading.dismiss();
                        TimeToast.show(context,"数据请求失败，请刷新后重试");
                    }
                });
    }
}
