/*
 * Hub screen for extra practice modes that opens other screens depending on which button is
 * tapped. On creation it asks "app/category/get-only" for the children of the stored first-level
 * category. JsonTObj then records which child id belongs to full mock exams and which to the other
 * mode. Buttons for wrong questions, favourites and notes open PraticeTypeActivity with a list
 * label plus the stored second-level id and name; history opens PracticeHistoryActivity. The two
 * exam buttons need ids from that response and show a toast while an id is still unknown.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.Inmodel.Type;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class PracticeMoreActivity extends PandaBaseActivity{
    static String TAG = "更多";
    /**
     * -1 means the id has not arrived from the server; both ids stay -1 unless a response with
     * exactly two entries is parsed.
     */
    private int qzmn_id = -1;
    private int djmy_id = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_practice_more);
        setTitle("更多练习",null);
        initdatas();
    }

    private void initdatas()
    {
        OkGo.<String>post(Constans.getUrl("app/category/get-only")).tag(this)
                .params("pid",MyApplication.mannger.getData("one_type_id"))//一级分类id
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: "+response.body());
                        // The body is trimmed before parsing, and parsing happens only in
                        // onSuccess.
                        JsonTObj(response.body().trim());
                    }
                });
    }

    /**
     * Click handler taking the tapped view; one Intent is built and its target and extras are set
     * per button id.
     */
    public void onClick(View view)
    {
        Intent intent = new Intent();
        switch (view.getId())
        {
            case R.id.btn_1://错题列表
                intent.setClass(this, PraticeTypeActivity.class);
                intent.putExtra("type","错题列表");
                intent.putExtra("id", MyApplication.mannger.getData("tow_type_id"));
                intent.putExtra("name", MyApplication.mannger.getData("tow_type_name"));
                startActivity(intent);

                break;
            case R.id.btn_2://收藏题库
                intent.setClass(this, PraticeTypeActivity.class);
                intent.putExtra("type","收藏列表");
                intent.putExtra("id", MyApplication.mannger.getData("tow_type_id"));
                intent.putExtra("name", MyApplication.mannger.getData("tow_type_name"));
                startActivity(intent);

                break;
            case R.id.btn_3://笔记

                intent.setClass(this, PraticeTypeActivity.class);
                intent.putExtra("type","笔记列表");
                intent.putExtra("id", MyApplication.mannger.getData("tow_type_id"));
                intent.putExtra("name", MyApplication.mannger.getData("tow_type_name"));
                startActivity(intent);

                break;
            case R.id.btn_4://历史
                intent.setClass(this, PracticeHistoryActivity.class);
                startActivity(intent);

                break;
            case R.id.btn_5://全真模拟
                // Tapping this before the category response arrives, or after a response without
                // exactly two entries, shows the toast instead of opening the screen.
                if(qzmn_id==-1)
                {
                    TimeToast.show(getApplicationContext(),"未知错误，请重新登录");
                }else {
                    intent.setClass(this, transitionActivity.class);
                    intent.putExtra("title","全真模拟");
                    // Content is sent empty; only the title and id identify the mode.
                    intent.putExtra("content","");
                    intent.putExtra("id",qzmn_id+"");
                    startActivity(intent);
                }
                break;
            case R.id.btn_6://独家密押
                if(djmy_id==-1)
                {
                    TimeToast.show(getApplicationContext(),"未知错误，请重新登录");
                }else {
                    intent.setClass(this,transitionActivity.class);
                    intent.putExtra("title","独家密押");
                    intent.putExtra("content","");
                    intent.putExtra("id",djmy_id+"");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void JsonTObj(String json) {
        Type type = MapperUtil.JsonToT(json, Type.class);
        if(type != null)
        {
            List<Type.DataBean> data = type.getData();
            // Any count other than two leaves both ids unchanged.
            if(data != null && data.size() == 2)
            {
                // Any entry not named 全真模拟 is taken as the other mode; for example,
                // [{全真模拟,5},{独家密押,8}] gives qzmn_id 5 and djmy_id 8, in either order.
                if(data.get(0).getName().equals("全真模拟"))
                {
                    qzmn_id = data.get(0).getId();
                }else
                {
                    djmy_id = data.get(0).getId();
                }
                if(data.get(1).getName().equals("全真模拟"))
                {
                    qzmn_id = data.get(1).getId();
                }else
                {
                    djmy_id = data.get(1).getId();
                }
            }
        }
    }
}
