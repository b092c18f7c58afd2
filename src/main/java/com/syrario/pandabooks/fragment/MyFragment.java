/*
 * Builds the account tab: a RecyclerView whose body rows come from a fixed title array, wrapped by
 * two header-style views and a footer that holds a second, nested list. initData builds both bean
 * lists, stamping every body row with the current size of the download folder, and then setList
 * wires the adapters. Clicks are dispatched by comparing each row's title against the same
 * literals used to build the rows. The online-service row shows a ProgressDialog and logs into
 * ChatClient if needed; the dialog is later dismissed either in toHXKF or by handler.
 */
package com.syrario.pandabooks.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldevex.greendao.gen.LocalBeanDao;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.Me.FeedbackActivity;
import com.syrario.pandabooks.activity.Me.MyCacheActivity;
import com.syrario.pandabooks.activity.Me.NumberInfoActvivity;
import com.syrario.pandabooks.activity.SubjectTypeActivity;
import com.syrario.pandabooks.activity.WebviewActivity;
import com.syrario.pandabooks.adapter.MyListAdapter;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.BaseFragment;
import com.syrario.pandabooks.bean.MyListBean;
import com.syrario.pandabooks.tools.SDMannger;
import com.syrario.pandabooks.tools.ShowPopHelper;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null until ButterKnife.bind runs in createView; setList, getHeaderView and getFooterView all
     * dereference it, and the last two use its parent as the inflation parent.
     */
    @BindView(R.id.ryv_my)
    RecyclerView ryvMy;
    private View view;
    String TAG = "我的";
    private Context mContext;




    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fr_my, container, false);
        // Kept for the LinearLayoutManagers and for the ProgressDialog built in showLoadingPop.
        mContext = getContext();
        ButterKnife.bind(this, view);
        return view;
    }


    private List<MyListBean> myListBeanBody;
    private List<MyListBean> myListBeanFoote;
    /**
     * These titles double as the case labels in setList's click switch, so an entry renamed here
     * but not there leaves its row doing nothing on click.
     */
    private String[] myListBody = {"考试类型", "课程缓存", "讲义缓存", "试卷缓存", "空间清理"};
    /**
     * getFooterView matches only the first two titles; any other footer title falls through to the
     * about-us request.
     */
    private String[] myListFoote = {"在线客服", "问题反馈", "关于"};

    private String pop_content = "空间清理后，缓存到本地课程，试卷，讲义均会被清理，是否清理";
    private String pop_left_btn = "取消";
    private String pop_right_btn = "确定";
    private PopupWindow popToast;
    private PopupWindow pop_loading;

    private void setList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ryvMy.setLayoutManager(linearLayoutManager);

        // The adapter receives myListBeanBody, so initData must have built it first. Each call
        // makes a fresh adapter, which is how a rerun of initData shows the new folder size.
        MyListAdapter myListAdapter = new MyListAdapter(R.layout.my_list_body_adpter, myListBeanBody);
        // Order matters: the account header goes on top, then getHeaderView(2) and the nested
        // footer list are appended below the body rows in that order.
        myListAdapter.addHeaderView(getHeaderView(1));
        myListAdapter.addFooterView(getHeaderView(2));
        myListAdapter.addFooterView(getFooterView());

        myListAdapter.setOnClickItem(new MyListAdapter.OnClickItem() {
            @Override
            public void setOnClickItem(MyListBean myListBean) {
                // Switching on a String compares with equals; a title with no matching case does
                // nothing.
                switch (myListBean.getTitle()) {
                    case "考试类型":
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SubjectTypeActivity.class);
                        startActivity(intent);
                        break;
                    case "课程缓存":
                        Intent intentCourseCache = new Intent();
                        intentCourseCache.setClass(getActivity(), MyCacheActivity.class);
                        // The type extra for this row differs from the row title, while the two
                        // rows below pass their title unchanged.
                        intentCourseCache.putExtra("type", "视频缓存");
                        startActivity(intentCourseCache);
                        break;
                    case "讲义缓存":
                        Intent intentJiangYiCache = new Intent();
                        intentJiangYiCache.setClass(getActivity(), MyCacheActivity.class);
                        intentJiangYiCache.putExtra("type", "讲义缓存");
                        startActivity(intentJiangYiCache);
                        break;
                    case "试卷缓存":
                        Intent intentShiJuanCache = new Intent();
                        intentShiJuanCache.setClass(getActivity(), MyCacheActivity.class);
                        intentShiJuanCache.putExtra("type", "试卷缓存");
                        startActivity(intentShiJuanCache);
                        break;
                    case "空间清理":
                        Log.e(TAG, "setOnClickItem: 点击了空间清理");
                        final ShowPopHelper helper = new ShowPopHelper(MyFragment.this.getContext());
                        // The result is stored in popToast before any click can happen, so the
                        // confirm listener can dismiss it through the field.
                        popToast = helper.showPopToast(pop_content, pop_left_btn, pop_right_btn, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popToast.dismiss();
                                // pop_loading must be assigned before clearLoaclData runs, because
                                // that method dismisses it on both its success and failure paths.
                                pop_loading = helper.showLoadingPop("正在清理所有本地缓存哦");
                                clearLoaclData();

                            }
                        });
                        break;

                }
            }
        });
        ryvMy.setAdapter(myListAdapter);
    }

    /**
     * Deletes everything listed under downPath, then every LocalBeanDao row. The loading popup is
     * dismissed whether the DAO delete succeeds or throws, and initData then rebuilds both lists
     * and the adapter so the size column is recomputed. All of this runs synchronously inside the
     * click callback.
     */
    private void clearLoaclData() {
        File[] files = SDMannger.getfiles(SDMannger.downPath);
        SDMannger.delFlie(files);
        try {
            LocalBeanDao localBeanDao = MyApplication.daoSession.getLocalBeanDao();
            localBeanDao.deleteAll();
            pop_loading.dismiss();
        } catch (Exception e) {
            Log.e(TAG, "clearLoaclData: " + e.getMessage());
            pop_loading.dismiss();
        }
        initData();
    }

    private RecyclerView my_list_foote_recyview;

    private View getFooterView() {
        LayoutInflater layoutInflater = getLayoutInflater();
        // The inflation parent supplies layout params only; with attachToRoot false, the list
        // adapter attaches the view as a footer.
        View view = layoutInflater.inflate(R.layout.my_list_foote_adpter, (ViewGroup) ryvMy.getParent(), false);
        my_list_foote_recyview = (RecyclerView) view.findViewById(R.id.my_list_foote_recyview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        my_list_foote_recyview.setLayoutManager(linearLayoutManager);
        MyListAdapter myListAdapter = new MyListAdapter(R.layout.my_list_body_adpter, myListBeanFoote);
        my_list_foote_recyview.setAdapter(myListAdapter);
        myListAdapter.setOnClickItem(new MyListAdapter.OnClickItem() {
            @Override
            public void setOnClickItem(MyListBean myListBean) {
                if (myListBean.getTitle().equals("在线客服")) {
                    showLoadingPop("数据加载中........");
                    // The same stored HX_number value serves as both the login name and the
                    // password below.
                    Log.e(TAG, "setOnClickItem: "+ MyApplication.mannger.getData("HX_number"));
                    // A prior login skips the network call and opens the chat straight away.
                    if(ChatClient.getInstance().isLoggedInBefore()){
                        toHXKF();
                    }else {
						ChatClient.getInstance().login(MyApplication.mannger.getData("HX_number"), MyApplication.mannger.getData("HX_number"), new Callback() {
							@Override
							public void onSuccess() {
								Log.e(TAG, "onSuccess: 登录成功");
								toHXKF();
							}
			
							@Override
							public void onError(int i, String s) {
								// Failure goes through handler, which dismisses the dialog and
								// shows a toast; success instead calls toHXKF, which does its own
								// dismiss.
								handler.sendEmptyMessage(1);
								Log.e(TAG, "onError: "+s );
							}
			
							@Override
							public void onProgress(int i, String s) {
								Log.e(TAG, "onProgress: 注册中");
							}
						});
                    }

                } else if (myListBean.getTitle().equals("问题反馈")) {
                    startActivity(new Intent(getContext(), FeedbackActivity.class));
                } else {
                    Log.e(TAG, "setOnClickItem: 关于");
                    // Tagged with the fragment so that cancelTag in onDestroyView drops the
                    // request if the view goes away first.
                    OkGo.<String>post(Constans.getUrl("app/user/about-us"))
                            .tag(MyFragment.this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        // The body must be a JSON object with a string "data"
                                        // field; bad JSON or a missing key throws JSONException
                                        // and shows an error toast instead of opening the page.
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        Intent intent = new Intent(getContext(), WebviewActivity.class);
                                        intent.putExtra("title", "关于我们");
                                        intent.putExtra("content", jsonObject.getString("data"));
                                        startActivity(intent);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        TimeToast.show(getContext(), "数据异常");
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    TimeToast.show(getContext(), "服务器连接异常");
                                }
                            });

                }

            }
        });
        return view;
    }
    /**
     * Every message dismisses waitingDialog first. what 0 does nothing more, and any other value,
     * such as the 1 sent on login error, also shows the login-failure toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            waitingDialog.dismiss();
            switch (msg.what) {
                case 0:
                    break;
                default:
                    TimeToast.show(getContext(), "登录失败，请重新登录");
                    break;

            }

        }
    };
    /**
     * Closes the login dialog, then builds the chat intent with a fixed service IM number and uses
     * the stored HX_number as the visitor nickname. The conversation map is only logged.
     */
    private void toHXKF() {
        waitingDialog.dismiss();
        Map<String, Conversation> conversations = ChatClient.getInstance().chatManager().getAllConversations();
        Log.e(TAG, "toHXKF: "+ MapperUtil.TToJson(conversations));
        Intent intent = new IntentBuilder(getContext())
                .setServiceIMNumber("panda_1")
                .setVisitorInfo(ContentFactory.createVisitorInfo(null).companyName("熊猫公考")
                        .nickName(MyApplication.mannger.getData("HX_number")))
                .build();
        startActivity(intent);
    }


    /**
     * Overwritten on every getHeaderView call, so this field and the title view below refer only
     * to the most recently inflated header.
     */
    private RelativeLayout my_list_head_rl;

    TextView myListHead_tv_title;

    /**
     * i is 1 for the account header, which opens NumberInfoActvivity, and 2 for the header that
     * only shows a toast; any other value returns a view with no title set and no listener.
     */
    private View getHeaderView(int i) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.my_list_header_adpter, (ViewGroup) ryvMy.getParent(), false);
        myListHead_tv_title = (TextView) view.findViewById(R.id.my_list_head_tv_title);
        my_list_head_rl = (RelativeLayout) view.findViewById(R.id.my_list_head_rl);
        switch (i) {
            case 1:
                myListHead_tv_title.setText("账号信息");
                my_list_head_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), NumberInfoActvivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case 2:
                myListHead_tv_title.setText("王者PK");
                my_list_head_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getContext(), "该功能暂未开放哦", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
        return view;
    }


    @Override
    public void initData() {
        // Computed once and copied into every body row, so all five rows carry the same size
        // string.
        String sdfilesize = getSDdata();
        myListBeanBody = new ArrayList<>();
        for (int i = 0; i < myListBody.length; i++) {
            MyListBean bodyBean = new MyListBean();
            bodyBean.setTitle(myListBody[i]);
            // Body rows get type 1 and footer rows type 2, and both lists are rendered by
            // MyListAdapter.
            bodyBean.setType(1);
            bodyBean.setSize(sdfilesize);
            myListBeanBody.add(bodyBean);
        }

        myListBeanFoote = new ArrayList<>();
        for (int i = 0; i < myListFoote.length; i++) {
            MyListBean footeBean = new MyListBean();
            footeBean.setTitle(myListFoote[i]);
            footeBean.setType(2);
            myListBeanFoote.add(footeBean);
        }
        // Called last, because setList and getFooterView read both lists built above.
        setList();
    }

    @Override
    public void initView(View view) {
        setTleleName("我的", null);
        noLeftImg();
    }

    @Override
    public void JsonTObj(String json) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any about-us request still in flight for this fragment.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Sums getPathSize over each entry directly under downPath and formats the total once with
     * getMSize. A null listing returns the literal "0 M" without calling getMSize; an empty array
     * formats a total of 0.
     */
    public String getSDdata(){
        SDMannger.logAll();
        String str = "0 M";
        File[] files = SDMannger.getfiles(SDMannger.downPath);
        if (files == null) return str;
        long llFile = 0;
        for (int i = 0; i < files.length; i++) {
            llFile += SDMannger.getPathSize(files[i].getPath());
        }
        Log.e(TAG, "getSDdata: " + SDMannger.getMSize(llFile));

        return SDMannger.getMSize(llFile);
    }
    private ProgressDialog waitingDialog;
    /**
     * Each call replaces waitingDialog with a new dialog. Because it is not cancelable, the user
     * cannot close it; only toHXKF or handler dismiss it.
     */
    public void showLoadingPop(String name) {
        waitingDialog = new ProgressDialog(mContext);
        waitingDialog.setTitle("客服系统登录中");
        waitingDialog.setMessage(name);
        waitingDialog.setIndeterminate(true);
        waitingDialog.setCancelable(false);
        waitingDialog.show();
    }


}
