/*
 * Lists the exam papers of one category, given by the "id" extra and fetched from
 * app/more/only-exams, and lets the user start a timed practice or download papers. The response
 * is passed to JsonTObj, which builds ShiJuanRecyadapter and shows or hides the empty view.
 * to_play, to_down and array_down take a View, the form of click handlers. The two download
 * handlers share downs: array_down rebuilds it from the checked rows, while to_down reuses what it
 * already holds. Both check only the first entry for an existing file or a running task, then ask
 * for confirmation before handing the list to MyCacheActivity.DownTools.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.Me.MyCacheActivity;
import com.syrario.pandabooks.adapter.ShiJuanRecyadapter;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.AddViewTools;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.GreenDao.LocalBean;
import com.syrario.pandabooks.bean.Inmodel.AnswerAllModel;
import com.syrario.pandabooks.bean.Inmodel.AnswerModel;
import com.syrario.pandabooks.bean.Inmodel.ShijuanBean;
import com.syrario.pandabooks.tools.ShowPopHelper;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.LocalDataHelper;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class transitionActivity extends PandaBaseActivity {
    String TAG = "请求 数据";
    private String content;
    private Context context;
    private TextView t_content;
    private RecyclerView recy;
    private TextView t_toast;
    private PopupWindow toast;
    private ShowPopHelper helper;
    private TextView title_t;
    String left_t = "取消";
    String rigth_t = "下载";
    String pop_content = "下载成功的试卷可在试卷缓存中查看";
    private RelativeLayout relative;
    private AddViewTools viewTools;
    private View empty;
    private ArrayList<LocalBean> downs;
    private ShiJuanRecyadapter recyadapter;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_transition);
        Intent intent = getIntent();
        context = this;
        helper = new ShowPopHelper(context);
        String title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        id = intent.getStringExtra("id");
        setTitle("" + title, null);
        title_t = (TextView) findViewById(R.id.title_t);
        title_t.setText(title);
        t_content = (TextView) findViewById(R.id.t_content);
        recy = (RecyclerView) findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        t_toast = (TextView) findViewById(R.id.t_toast);
        // The response handler uses empty, which is created a few lines below; this depends on the
        // callback being delivered after onCreate returns.
        initdatas();
        relative = (RelativeLayout) findViewById(R.id.relative);
        viewTools = new AddViewTools(this);
        empty = viewTools.addEmpty(relative);
        // downs starts empty, so to_down reports that no paper exists until array_down has filled
        // it.
        downs = new ArrayList<LocalBean>();
    }

    private void initdatas() {
        PostRequest<String> post = OkGo.<String>post(Constans.getUrl("app/more/only-exams"))
                .tag(this)
                .params("cate_id", id);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "onSuccess: " + response.body());
                JsonTObj(response.body().trim());
            }
        });
    }

    /**
     * Draws an exam of this screen's category through special-exer, fetches its questions and
     * opens the timed answer screen on them.
     */
    public void to_play(View view) {
        OkGo.<String>post(Constans.getUrl("app/quest/special-exer")).tag(this)
                .params("cate_id", id)
                .params("first_cate_id", MyApplication.mannger.getData("one_type_id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final AnswerModel answerModel = MapperUtil.JsonToT(response.body(), AnswerModel.class);
                        // A response that does not parse, or one with no questions drawn, ends
                        // with a toast and no second request.
                        if (answerModel == null || answerModel.getData().getData().size() == 0) {
                            TimeToast.show(getApplicationContext(), "当前分类暂无试题数据哦");
                            return;
                        }
                        // The ids are sent in ArrayList's bracketed form, so ids 3 and 7 become
                        // "[3, 7]".
                        ArrayList<Integer> ids = new ArrayList<>();
                        for (AnswerModel.DataBeanX.DataBean bean : answerModel.getData().getData()) {
                            ids.add(bean.getQuest_id());
                        }
                        // Inside the callback, this is the anonymous StringCallback, so this
                        // request is tagged with it rather than with the activity.
                        OkGo.<String>post(Constans.getUrl("app/quest/get-quest-by-id")).tag(this)
                                .params("quest_id", ids.toString())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        if (MapperUtil.JsonToT(response.body(), AnswerAllModel.class) != null) {
                                            Intent intent = new Intent(context, AnswerActivity.class);
                                            intent.putExtra("exams_id", "" + answerModel.getData().getExams_id());
                                            intent.putExtra("content", response.body());
                                            // The answer screen's type label is the title text
                                            // shown on this screen.
                                            intent.putExtra("type", title_t.getText().toString());
                                            startActivity(intent);
                                        }
                                    }
                                });
                    }
                });
    }

    public void to_down(View view) {
        if (downs.size() == 0) {
            TimeToast.show(context, "当前暂无试卷");
        } else {
            // Only the first queued paper is checked, first for a stored file by file id and type,
            // then for a running task whose key is "0" followed by its type.
            boolean filehava = LocalDataHelper.filehava(downs.get(0).getFileid(), downs.get(0).getType());
            if (filehava) {
                TimeToast.show(context, "当前文件已经存在");
            } else {
                boolean hasTask = MyApplication.okDownload.hasTask("0" + downs.get(0).getType());
                Log.e(TAG, "to_down: " + hasTask);
                if (hasTask) {
                    TimeToast.show(context, "正在下载中。。。");
                } else {
                    // Nothing downloads until the right button of the confirmation popup is
                    // tapped.
                    toast = helper.showPopToast(pop_content, left_t, rigth_t, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toast.dismiss();
                            MyCacheActivity.DownTools(downs, context);
                        }
                    });
                }
            }
        }

    }

    @Override
    public void JsonTObj(String json) {
        // A model that does not parse leaves the screen unchanged. A null data list sets the text
        // but leaves the empty view as it was. Every call builds a new adapter, and array_down
        // reads the checked rows from it.
        ShijuanBean model = MapperUtil.JsonToT(json, ShijuanBean.class);
        if (model != null) {
            if (model.getData() != null) {
                List<ShijuanBean.DataBean> datas = model.getData();
                recyadapter = new ShiJuanRecyadapter(context, datas);
                recy.setAdapter(recyadapter);
                if (datas.size() == 0) {
                    t_content.setText("暂无试卷");
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                }
            } else {
                t_content.setText("暂无试卷");
            }
        }
    }


    public void array_down(View view) {
        // recyadapter stays null until the paper list arrives, so this check also covers a tap
        // made before the response.
        if (recyadapter == null || recyadapter.datas.size() == 0) {
            TimeToast.show(context, "当前暂无试卷哦");
        } else {
            if (recyadapter.checks.size() == 0) {
                TimeToast.show(context, "您未选择下载的试卷哦");
            } else {
                // Cleared so an earlier selection is not queued again.
                downs.clear();
                for (int i = 0; i < recyadapter.checks.size(); i++) {
                    // checks holds row positions into the adapter's datas; each selected paper
                    // becomes a LocalBean from its only_id, name and url, typed as a paper.
                    Integer postion = recyadapter.checks.get(i);
                    ShijuanBean.DataBean dataBean = recyadapter.datas.get(postion);
                    LocalBean localBean = new LocalBean(dataBean.getOnly_id(), 50L, dataBean.getName(), LocalBean.TYPE_shijuan, dataBean.getUrl());
                    downs.add(localBean);
                }
                // As in to_down, only the first selected paper is checked for an existing file or
                // a running task.
                boolean filehava = LocalDataHelper.filehava(downs.get(0).getFileid(), downs.get(0).getType());
                if (filehava) {
                    TimeToast.show(context, "部分文件已经存在，请重新选择");
                } else {
                    boolean hasTask = MyApplication.okDownload.hasTask("0" + downs.get(0).getType());
                    Log.e(TAG, "to_down: " + hasTask);
                    if (hasTask) {
                        TimeToast.show(context, "部分文件正在下载中，请从新下载");
                    } else {
                        toast = helper.showPopToast(pop_content, left_t, rigth_t, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toast.dismiss();
                                MyCacheActivity.DownTools(downs, context);
                            }
                        });
                    }
                }
            }
        }
    }
}
