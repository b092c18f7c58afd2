/*
 * Account-info screen that lists one change-password entry and offers a logout button. onCreate
 * binds the views, builds the one-item list in initData, then wires the RecyclerView and button in
 * setList, so initData must run before setList. Tapping logout opens a confirmation popup.
 * Confirming overwrites the stored token, starts the chat-service logout, clears cached data and
 * the HttpBean table, then opens LoginActivity in a fresh task.
 */
package com.syrario.pandabooks.activity.Me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldevex.greendao.gen.HttpBeanDao;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.LoginActivity;
import com.syrario.pandabooks.activity.ModifyPwdActivity;
import com.syrario.pandabooks.adapter.MyListAdapter;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.MyListBean;
import com.syrario.pandabooks.tools.ShowPopHelper;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class NumberInfoActvivity extends PandaBaseActivity{
    @BindView(R.id.number_info_rcyview)
    RecyclerView mRecyView;
    @BindView(R.id.number_info_btn_outlogin)
    Button mBtn_outlogin;
    private List<MyListBean> myListBeans;
    private Context mContext;
    String TAG = "环信退出登录";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_number_info);
        mContext = this;
        // Binding has to come after setContentView so the annotated views exist, and before
        // setList, which uses both bound fields.
        ButterKnife.bind(this);
        initData();
        setTitle("账号信息", null);
        setList();
    }

    private void initData() {
        myListBeans = new ArrayList<>();
        MyListBean myListBean01 = new MyListBean();
        // Type 3 is passed to MyListAdapter, which uses it to decide how the row is shown.
        myListBean01.setType(3);
        myListBean01.setTitle("修改密码");
        myListBeans.add(myListBean01);
    }

    private void setList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyView.setLayoutManager(linearLayoutManager);
        MyListAdapter myListAdapter = new MyListAdapter(R.layout.my_list_body_adpter, myListBeans);
        myListAdapter.setOnClickItem(new MyListAdapter.OnClickItem() {
            @Override
            public void setOnClickItem(MyListBean myListBean) {
                // Only an item with exactly this title opens ModifyNameActivity; every other title
                // goes to ModifyPwdActivity, so the single item built in initData leads to the
                // password screen.
                if (myListBean.getTitle().equals("修改昵称")){
                    Intent intent = new Intent(NumberInfoActvivity.this, ModifyNameActivity.class);
                    NumberInfoActvivity.this.startActivity(intent);
                }else{
                    Intent intent = new Intent(NumberInfoActvivity.this, ModifyPwdActivity.class);
                    NumberInfoActvivity.this.startActivity(intent);
                }
            }
        });
        mRecyView.setAdapter(myListAdapter);
        mBtn_outlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopHelper showPopHelper = new ShowPopHelper(mContext);
                // Only the last listener, the confirm action, does anything; a null is passed in
                // the slot before it.
                showPopHelper.showPopToast("是否退出登录，退出后将清空部分缓存数据", "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.mannger.putToken("");
                        // The logout call returns at once and its callback only logs, so clearing
                        // and navigation go ahead without waiting for it to succeed.
                        loginout();
                        clearDatas();
                        Intent intent = new Intent(NumberInfoActvivity.this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this activity and the rest of
                        // the existing back stack, so Back from the login screen cannot return
                        // here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void clearDatas() {
        // Any exception while clearing is swallowed, so a failed cleanup never stops the jump to
        // LoginActivity; if clearData throws, the HttpBean table is left untouched.
        try {
            MyApplication.mannger.clearData();
            final HttpBeanDao httpBeanDao = MyApplication.daoSession.getHttpBeanDao();
            httpBeanDao.deleteAll();
        }catch (Exception e){
            return;
        }
    }


    //登出
    private void loginout() {
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
                //退出成功
                Log.e(TAG, "onSuccess: " );
            }

            @Override
            public void onError(int i, String s) {
                //退出失败
                Log.e(TAG, "onError: "+s );
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
    /**
     * Left empty: this screen makes no request whose JSON needs parsing.
     */
    @Override
    public void JsonTObj(String jsonData) {

    }


}
