/*
 * Edits the user's saved videos. OpenActivity copies the given list into the static mydatas and
 * starts this activity, and onCreate hands mydatas to the adapter, so OpenActivity has to run
 * first. Select-all goes through adapter.keepAll. btn_del collects the collet_id of each selected
 * row, sends the ids as JSON to "app/quest/del-all-collet" and closes the page on status 200.
 */
package com.syrario.pandabooks.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.adapter.MyCollecitonRecyAdapter;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.Inmodel.VideoListBean;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetCollecitonDataActivity extends PandaBaseActivity {


    private RecyclerView cache_recy;
    private MyCollecitonRecyAdapter adapter;
    /**
     * Static field shared between OpenActivity and onCreate. It holds a copy of the caller's list,
     * and each OpenActivity call replaces it.
     */
    public static List<VideoListBean.DataBean> mydatas;
    private SmartRefreshLayout smart;
    String TAG = "编辑我的收藏";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_set_colleciton_data);
        setTitle("我的收藏",null);
        cache_recy = findViewById(R.id.cache_recy);
        smart = findViewById(R.id.smart);
        // Load-more is turned off; refresh is left at the layout's default.
        smart.setEnableLoadmore(false);
        cache_recy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCollecitonRecyAdapter(this);
        cache_recy.setAdapter(adapter);
        // The adapter gets the list that the last OpenActivity call stored.
        adapter.addData(mydatas);

    }

    public void onClick_keep_all(View view) {
        adapter.keepAll();
    }

    //根据选择删除
    public void btn_del(View view) {
        ArrayList<String> ids = new ArrayList<>();
        // adapter.selects holds positions in adapter.mydatas. If it holds [0, 2], the collet_ids
        // of the first and third rows are sent. With nothing selected, the request still goes out
        // with an empty list.
        for (int i = 0; i < adapter.selects.size(); i++) {
            Integer position = adapter.selects.get(i);
            ids.add(adapter.mydatas.get(position).getCollet_id());
        }
        Log.e(TAG, "btn_del: "+ MapperUtil.TToJson(ids) );
        // The whole id list is serialized once by MapperUtil.TToJson and sent as the single "ids"
        // parameter.
        OkGo.<String>post(Constans.getUrl("app/quest/del-all-collet")).tag(this)
                .params("ids", MapperUtil.TToJson(ids))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Any other status keeps the page open and the rows unchanged, and a
                            // reply that is not JSON is only printed.
                            if(jsonObject.getInt("status")==200){
                                TimeToast.show(getApplicationContext(), "取消成功");
                                // Closing returns to the previous screen, which is not told which
                                // items were removed.
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });


    }

    public static void OpenActivity(Context context, List<VideoListBean.DataBean> datas) {
         // A fresh list is made on each call, so later changes to the caller's list object do not
         // reach this screen.
         mydatas = new ArrayList();
        mydatas.clear();
        mydatas.addAll(datas);
        context.startActivity(new Intent(context, SetCollecitonDataActivity.class));
    }

    @Override
    public void JsonTObj(String json) {

    }
}
