/*
 * Shows the practice tab: a pull-to-refresh list filled from the app/user/index endpoint for the
 * stored one_type_id category. initData renders the JSON cached under that same key when present,
 * and fetches from the server when the cache is empty or MyApplication.Refresh_type_1 is set. Both
 * paths end in JsonTObj, which parses into IndexModel, hands the data to the adapter, stores the
 * first category's id and name, and saves the raw JSON as the new cache. The parsed data is also
 * kept in a static field.
 */
package com.syrario.pandabooks.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.Pratice.PracticeMoreActivity;
import com.syrario.pandabooks.activity.SubjectTypeActivity;
import com.syrario.pandabooks.adapter.PracticeRecyAdapter;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.BaseFragment;
import com.syrario.pandabooks.bean.Inmodel.IndexModel;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PracticeFragment extends BaseFragment {

    private RecyclerView recy_practice;

    String TAG = "练习模块哦";
    /**
     * Replaced on each successful parse and null until the first one.
     */
    public static IndexModel.DataBean data;
    private PracticeRecyAdapter adapter;
    private SmartRefreshLayout smart;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_practice, container, false);
        return view;
    }

    @Override
    public void initData() {
        // An empty string is treated as no cache.
        String localdata = MyApplication.mannger.getData("app/user/index");
        Log.e(TAG, "initData: "+MyApplication.Refresh_type_1 );
        // When the flag is set and a cache also exists, the cached JSON is rendered right away and
        // the server response replaces it when it arrives.
        if(MyApplication.Refresh_type_1){
            getdatas();
        }
        if (localdata.equals("")) {
            getdatas();
        } else {
            JsonTObj(localdata);
        }
    }

    private String one_type_id;

    private void getdatas() {
        one_type_id = MyApplication.mannger.getData("one_type_id");
        // The flag is cleared when the request is sent, not on success, so a failed request is not
        // retried by the next initData unless the cache is empty.
        MyApplication.Refresh_type_1 = false;
        OkGo.<String>post(Constans.getUrl("app/user/index"))
                .tag(this)
                .params("cate_id", one_type_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: "+response.body() );
                        JsonTObj(response.body());
                    }
                });
    }

    @Override
    public void initView(View view) {
        setTleleName(MyApplication.mannger.getData("one_type_name"), null);

        setLeftImg(R.drawable.left_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换exa_type
                Log.e(TAG, "onClick: 左边图标哦");
                startActivity(new Intent(getContext(), SubjectTypeActivity.class));
            }
        });

        setRigthImg(R.drawable.rigth_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: 跳转到练习 更多页面");
                startActivity(new Intent(getContext(), PracticeMoreActivity.class));
            }
        });

        smart = (SmartRefreshLayout) view.findViewById(R.id.smart);
        smart.setEnableRefresh(true);
        smart.setEnableLoadmore(false);



        recy_practice = (RecyclerView) view.findViewById(R.id.recy);
        recy_practice.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PracticeRecyAdapter(getContext());
        recy_practice.setAdapter(adapter);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation after 2000 ms, whatever the outcome of the request
                // started next.
                smart.finishRefresh(2000);
                getdatas();
            }
        });



    }

    @Override
    public void JsonTObj(String json) {
        // When JsonToT returns null, nothing changes, including the cached JSON, so an unparseable
        // response never overwrites the cache.
        IndexModel indexModel = MapperUtil.JsonToT(json, IndexModel.class);
        if (null != indexModel) {
            data = indexModel.getData();
            adapter.adddatas(data);
            // With an empty category list, the previously stored tow_type_id and tow_type_name are
            // kept.
            if (data.getCate().size() > 0) {
                MyApplication.mannger.putdata("tow_type_id",data.getCate().get(0).getId()+"");
                MyApplication.mannger.putdata("tow_type_name",data.getCate().get(0).getName()+"");
            }
            MyApplication.mannger.putdata("app/user/index", json);
        }

    }
}
