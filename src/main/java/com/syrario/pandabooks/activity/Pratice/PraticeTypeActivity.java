/*
 * Shows the child categories of one question category in one of four modes, chosen by the "type"
 * extra: question list, wrong questions, favourites or notes. Each mode posts the current category
 * id to its own endpoint and feeds the returned tree to ErrAllRecyAdapter. The filter icon opens a
 * drop-down of top-level categories read from stored data; picking one replaces id and reloads in
 * the same mode. Tapping a node fetches its full questions and starts AnswerActivity in
 * question-list mode, or AnswerNoTimeActivity otherwise. The loading popup loding is shared by
 * these requests and closed in their callbacks.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.adapter.ErrAllRecyAdapter;
import com.syrario.pandabooks.adapter.PopListAdapter;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.Inmodel.AnswerAllModel;
import com.syrario.pandabooks.bean.Inmodel.AnswerModel;
import com.syrario.pandabooks.bean.Inmodel.IndexModel;
import com.syrario.pandabooks.bean.ListDataManger;
import com.syrario.pandabooks.bean.TreeBean;
import com.syrario.pandabooks.tools.ShowPopHelper;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.syrario.pandabooks.view.MyPopwindow;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PraticeTypeActivity extends PandaBaseActivity implements PopListAdapter.ItemClickListener, ErrAllRecyAdapter.ErrItemClickListener {

    private TextView t_title_name;
    /**
     * id is the current category id, sent as pid or send_cate_id, and replaced by onItemClick.
     * type must equal one of the TYPE_ constants for any list to load.
     */
    private String id, name, type;
    private MyPopwindow pop_type;
    private String TAG = "tag";
    private PopListAdapter popListAdapter;
    /**
     * Rebuilt on every filter click; onItemClick indexes it by popup position, so it must stay the
     * list the popup adapter was given.
     */
    ArrayList<ListDataManger> cDatas = new ArrayList<ListDataManger>();
    private RecyclerView type_recy;
    private String title_name;
    /**
     * These are the exact values expected in the "type" extra, and the same text is shown in the
     * child title.
     */
    public static final String TYPE_1 = "试题列表";
    public static final String TYPE_2 = "错题列表";
    public static final String TYPE_3 = "收藏列表";
    public static final String TYPE_4 = "笔记列表";
    private ShowPopHelper helper;
    private PopupWindow loding;
    private SmartRefreshLayout smart;
    private ErrAllRecyAdapter adapter;
    /**
     * Set only when initanswerdatas succeeds; the other modes pass its current value, 0 until
     * then.
     */
    private int exams_id;

    /**
     * Left empty; each request parses its own response inside its callback.
     */
    @Override
    public void JsonTObj(String json) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pratice_type);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        Log.e(TAG, "onCreate: " + id);
        Log.e(TAG, "onCreate: " + name);
        Log.e(TAG, "onCreate: " + type);
        // The main title shows the category name, while the child title below shows the mode text.
        setTitle(name, null);
        View view = LayoutInflater.from(this).inflate(R.layout.child_title_type, null);
        addChildTitle(view);
        t_title_name = (TextView) view.findViewById(R.id.t_title_name);
        helper = new ShowPopHelper(this);
        t_title_name.setText(type);
        setrightImg(R.drawable.saixuan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared first so repeated filter clicks do not append duplicate categories.
                cDatas.clear();
                // The category list comes from data stored in MyApplication.mannger under the key
                // "app/user/index", not from a new request.
                String typelist = MyApplication.mannger.getData("app/user/index");
                IndexModel model = MapperUtil.JsonToT(typelist, IndexModel.class);
                List<IndexModel.DataBean.CateBean> cate = model.getData().getCate();
                for (int i = 0; i < cate.size(); i++) {
                    cDatas.add(new ListDataManger(cate.get(i).getId(), cate.get(i).getName()));
                }
                showtypePop(cDatas);
            }
        });
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        // Pull-to-refresh is enabled and load-more is off; no refresh listener is registered here.
        smart.setEnableRefresh(true);
        smart.setEnableLoadmore(false);
        type_recy = (RecyclerView) findViewById(R.id.type_recy);
        type_recy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ErrAllRecyAdapter(this, type);
        type_recy.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The same mode dispatch is repeated in onItemClick after the category changes.
        if (type.equals(TYPE_1)) {
            initdata();
        } else if (type.equals(TYPE_2)) {
            initerr();
        } else if (type.equals(TYPE_3)) {
            initcollet();
        } else if (type.equals(TYPE_4)) {
            initnote();
        }
    }

    /**
     * Sends the stored top-level id "one_type_id" with the current id as second level; the error,
     * note and favourite lists share this response handling.
     */
    private void initerr() {
        PostRequest<String> post = OkGo.<String>post(Constans.getUrl("app/more/error-question"))
                .tag(this)
                .params("first_cate_id", MyApplication.mannger.getData("one_type_id"))
                .params("send_cate_id", id);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "initnote: " + response.body());
                String body = response.body();
                // Renames every occurrence of the text "data" so the response's array maps onto
                // TreeBean's children; {"data":[...]} becomes {"children":[...]}, but any other
                // key or value containing "data" is renamed too.
                String replace = body.replace("data", "children");
                TreeBean treeBean = MapperUtil.JsonToT(replace.trim(), TreeBean.class);
                List<TreeBean.ChildrenBean> datas = treeBean.getChildren();
                // With no children array the screen is left as it was.
                if (datas != null) {
                    // Only nodes with at least one question id reach the adapter, and the empty
                    // view follows what reached it.
                    adapter.adddata(setdatas(datas));
                    adapter.delNoids(false);
                    if (adapter.getItemCount() == 0) {
                        showEmptyView(null);
                    } else {
                        showContentView();
                    }
                }
            }
        });
    }

    private void initnote() {
        PostRequest<String> post = OkGo.<String>post(Constans.getUrl("app/more/note"))
                .tag(this)
                .params("first_cate_id", MyApplication.mannger.getData("one_type_id"))
                .params("send_cate_id", id);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "initnote: " + response.body());
                String body = response.body();
                String replace = body.replace("data", "children");
                TreeBean treeBean = MapperUtil.JsonToT(replace.trim(), TreeBean.class);
                List<TreeBean.ChildrenBean> datas = treeBean.getChildren();
                if (datas != null) {
                    // Same filtering and empty-view handling as the error list.
                    adapter.adddata(setdatas(datas));
                    adapter.delNoids(false);
                    if (adapter.getItemCount() == 0) {
                        showEmptyView(null);
                    } else {
                        showContentView();
                    }
                }
            }
        });
    }

    /**
     * Returns a new list holding only nodes with at least one question id; nodes with 2, 0 and 5
     * ids give a list of the first and third.
     */
    private List<TreeBean.ChildrenBean> setdatas(List<TreeBean.ChildrenBean> datas) {
        List<TreeBean.ChildrenBean> withIds = new ArrayList<TreeBean.ChildrenBean>();
        withIds.clear();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getQuest_id().size() != 0) {
                withIds.add(datas.get(i));
            }
        }
        return withIds;
    }

    /**
     * Unlike the other modes this posts only pid, parses with Gson directly and skips setdatas, so
     * nodes without question ids are shown. The empty view follows the response's list size.
     */
    private void initdata() {
        Log.e(TAG, "initdata: " + id);
        PostRequest<String> post = OkGo.<String>post(Constans.getUrl("app/category/get-quest-by-id"))
                .tag(this)
                .params("pid", id);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "onSuccess: " + response.body());
                String body = response.body();
                String replace = body.replace("data", "children");
                TreeBean treeBena = new Gson().fromJson(replace.trim(), TreeBean.class);
                List<TreeBean.ChildrenBean> datas = treeBena.getChildren();
                if (datas != null) {
                    adapter.adddata(datas);
                    if (datas.size() == 0) {
                        showEmptyView(null);
                    } else {
                        showContentView();
                    }
                }
            }
        });
    }

    /**
     * The popup is built on the first call, and again (after dismissing the showing one) whenever
     * it is already showing. Otherwise the existing popup is shown again without a new adapter.
     */
    private void showtypePop(ArrayList<ListDataManger> datas) {
        if (pop_type != null && !pop_type.isShowing()) {
            // Re-shows the existing popup with the adapter it was built with; no new adapter is
            // made on this path.
            pop_type.showAsDropDown(titleBar);
        } else {
            if (pop_type != null) pop_type.dismiss();
            final View v = LayoutInflater.from(this).inflate(R.layout.pop_list, null, false);
            RecyclerView pop_recy = (RecyclerView) v.findViewById(R.id.pop_recy);
            pop_recy.setLayoutManager(new LinearLayoutManager(this));
            // A tap on the popup's root view closes it.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop_type.dismiss();
                }
            });
            pop_type = new MyPopwindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            pop_type.setTouchable(true);
            // Returning false lets every touch continue to the popup's normal handling.
            pop_type.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
            pop_type.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pop_bg)));
            pop_type.showAsDropDown(titleBar);
            // The adapter is attached after the popup is shown; its item clicks come back to
            // onItemClick.
            popListAdapter = new PopListAdapter(getApplicationContext(), datas);
            pop_recy.setAdapter(popListAdapter);
            popListAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        // postion indexes cDatas, the list given to the popup adapter. The new category becomes
        // both the title and id; an id of 12 becomes "12".
        pop_type.dismiss();
        setTitle(cDatas.get(postion).getName(), null);
        id = "" + cDatas.get(postion).getId();
        if (type.equals(TYPE_1)) {
            initdata();
        } else if (type.equals(TYPE_2)) {
            initerr();
        } else if (type.equals(TYPE_3)) {
            initcollet();
        } else if (type.equals(TYPE_4)) {
            initnote();
        }
    }


    /**
     * Same flow as initerr, posting to the favourites endpoint.
     */
    private void initcollet() {
        Log.e(TAG, "initcollet: " + MyApplication.mannger.getData("one_type_id"));
        Log.e(TAG, "initcollet: " + id);
        PostRequest<String> post = OkGo.<String>post(Constans.getUrl("app/more/collet"))
                .tag(this)
                .params("first_cate_id", MyApplication.mannger.getData("one_type_id"))
                .params("send_cate_id", id);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "initnote: " + response.body());
                String body = response.body();
                String replace = body.replace("data", "children");
                TreeBean treeBean = MapperUtil.JsonToT(replace.trim(), TreeBean.class);
                List<TreeBean.ChildrenBean> datas = treeBean.getChildren();
                if (datas != null) {
                    adapter.adddata(setdatas(datas));
                    adapter.delNoids(false);
                    if (adapter.getItemCount() == 0) {
                        showEmptyView(null);
                    } else {
                        showContentView();
                    }
                }
            }
        });
    }

    /**
     * The local id shadows the field and holds the tapped node's id. The loading popup is shown
     * first, so every branch below has to close it.
     */
    @Override
    public void ErronItemClick(View view, final int postion) {
        String id = adapter.showdatas.get(postion).getId();
        loding = helper.showLoadingPop("正在加载数据哦");
        // In question-list mode the node id is used as cate_id to draw questions; the other modes
        // already hold the question ids on the node.
        if (type.equals(TYPE_1)) {
            initanswerdatas(id);
        } else {
            title_name = adapter.showdatas.get(postion).getName();
            // No request follows here, so the loading popup is closed directly.
            if (adapter.showdatas.get(postion).getQuest_id().size() == 0) {
                loding.dismiss();
                TimeToast.show(getApplicationContext(), "当前栏目下没有数据");
            } else {
                // The node's id list is serialized to JSON and fetched directly.
                getALldatas(MapperUtil.TToJson(adapter.showdatas.get(postion).getQuest_id()));
            }
        }
    }

    /**
     * Records practice type "1", the tapped id and the current category in MyApplication.mannger
     * before posting all three category levels.
     */
    private void initanswerdatas(String id) {
        Log.e(TAG, "initanswerdatas: " + id);
        MyApplication.mannger.putdata("LIANXI_TYPE", "1");
        MyApplication.mannger.putdata("LIANXI_ID", id);
        MyApplication.mannger.putdata("tow_type_id", this.id);
        PostRequest<String> post = OkGo.<String>post(Constans.getUrl("app/quest/special-exer"))
                .tag(this)
                .params("cate_id", id)
                .params("send_cate_id", this.id)
                .params("first_cate_id", MyApplication.mannger.getData("one_type_id"));
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "onSuccess: " + response.body());
                // The loading popup is closed here, so it is not shown during the getALldatas
                // request that may follow.
                loding.dismiss();
                AnswerModel answerModel = MapperUtil.JsonToT(response.body(), AnswerModel.class);
                if (answerModel != null) {
                    List<AnswerModel.DataBeanX.DataBean> datas = answerModel.getData().getData();
                    if (datas.size() == 0) {
                        TimeToast.show(getApplicationContext(), "当前分类暂无试题数据哦");
                    } else {
                        exams_id = answerModel.getData().getExams_id();
                        // Collects each drawn question id; ArrayList.toString gives the bracketed
                        // form, so ids 3, 7 and 9 become "[3, 7, 9]".
                        ArrayList<Integer> ids = new ArrayList<>();
                        ids.clear();
                        for (int i = 0; i < datas.size(); i++) {
                            ids.add(datas.get(i).getQuest_id());
                        }
                        Log.e(TAG, "onSuccess: " + ids.toString());
                        getALldatas(ids.toString());
                    }
                } else {
                    loding.dismiss();
                    TimeToast.show(getApplicationContext(), "当前分类暂无试题数据哦");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loding.dismiss();
            }
        });
    }

    /**
     * quest_id is a bracketed list of question ids. The whole response body is handed to the answer
     * screen as the "content" extra.
     */
    private void getALldatas(String quest_id) {
        Log.e(TAG, "getALldatas: " + quest_id);
        PostRequest<String> post = OkGo.<String>post(Constans.getUrl("app/quest/get-quest-by-id"))
                .tag(this)
                .params("quest_id", quest_id);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The popup is closed on any successful response, but the next screen starts only
                // if the body parses.
                loding.dismiss();
                Log.e(TAG, "onSuccess: " + response.body());
                AnswerAllModel answerAllModel = MapperUtil.JsonToT(response.body(), AnswerAllModel.class);
                if (answerAllModel != null) {
                    if (type.equals(TYPE_1)) {
                        Intent intent = new Intent(getApplicationContext(), AnswerActivity.class);
                        intent.putExtra("exams_id", "" + exams_id);
                        intent.putExtra("content", response.body());
                        intent.putExtra("type", "专项智能练习");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), AnswerNoTimeActivity.class);
                        intent.putExtra("exams_id", "" + exams_id);
                        intent.putExtra("content", response.body());
                        intent.putExtra("type", gettype());
                        // The answer screen opens at the first question.
                        intent.putExtra("postion", 0);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loding.dismiss();
            }
        });
    }

    /**
     * Maps the mode to a source label: wrong questions to SOURCE_TYPE_ERR_ARR, favourites to
     * SOURCE_TYPE_Collection, and anything else, notes included, to SOURCE_TYPE_pen. It is only
     * called outside question-list mode.
     */
    private String gettype() {
        return type.equals(TYPE_2) ? "SOURCE_TYPE_ERR_ARR" : type.equals(TYPE_3) ? "SOURCE_TYPE_Collection" : "SOURCE_TYPE_pen";
    }
}
