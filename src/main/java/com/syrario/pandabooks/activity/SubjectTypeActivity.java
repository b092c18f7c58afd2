/*
 * Lists the first-level exam categories and lets the user pick one as the active category. The
 * list comes from the cached category response when present, otherwise from the server, and
 * pull-to-refresh fetches it again and rewrites the cache. Tapping an item stores its name and id,
 * sets both refresh flags on MyApplication and returns to the main screen with the stack cleared.
 * The back button clears all activities when no category has been stored yet, otherwise it just
 * closes this screen.
 */
package com.syrario.pandabooks.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.Inmodel.OneParentsModel;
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

public class SubjectTypeActivity extends PandaBaseActivity {

    private SmartRefreshLayout smart;
    private ListView sub_list;

    /**
     * Category names kept at the same positions as data, which the item click handler relies on to
     * map a row back to its id.
     */
    ArrayList<String> datas = new ArrayList<>();

    private String localdatas;
    private List<OneParentsModel.DataBean> data;

    String TAG = "考试类型";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_subject_type);
        setTitle("考试类型", null);




        datas.clear();

        sub_list = (ListView) findViewById(R.id.subject_list);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        // Only pull-down refresh is enabled; the whole list comes in one response, so there is
        // nothing more to load.
        smart.setEnableRefresh(true);
        smart.setEnableLoadmore(false);

        localdatas = MyApplication.mannger.getData("app/category/get-first-parents");

        if (localdatas.equals("")){
            intiparents();
        }else {

            // If the cached JSON does not parse, the list stays empty until the user pulls to
            // refresh.
            OneParentsModel model = MapperUtil.JsonToT(localdatas, OneParentsModel.class);
            if (model != null && model.getData() != null) {
                data = model.getData();

                for (int i = 0; i < data.size(); i++) {
                    datas.add(data.get(i).getName());
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_subject, datas);
                sub_list.setAdapter(adapter);
            }
        }



        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh indicator after 2000 ms, whether or not the request below has
                // finished or succeeded.
                smart.finishRefresh(2000);
                intiparents();
            }
        });


        // i is the row position, which indexes data directly because datas was built from data in
        // the same order.
        sub_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {



                MyApplication.mannger.putdata("one_type_name",data.get(i).getName());
                MyApplication.mannger.putdata("one_type_id",""+data.get(i).getId());

                // Both flags are set before navigating so that the main screen sees them on its
                // next check.
                MyApplication.Refresh_type_1 = true;
                MyApplication.Refresh_type_2 = true;
                clearAllActivityAndOpenMain();


            }
        });


        setleftimg(R.drawable.f_ac, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty stored id means no category has ever been chosen.
                if (MyApplication.mannger.getData("one_type_id").equals("")){
                    clearAllActivity();
                }else {
                    finish();
                }

            }
        });

    }

    /**
     * Parsing happens inline in onCreate and intiparents, so this override has nothing to do.
     */
    @Override
    public void JsonTObj(String json) {

    }

    private void intiparents() {

        OkGo.<String>post(Constans.getUrl("app/category/get-first-parents"))
                .tag(this)
                .params("", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());

                        OneParentsModel model = MapperUtil.JsonToT(response.body(), OneParentsModel.class);
                        if (model != null && model.getData() != null) {
                            data = model.getData();


                            // Cleared before refilling so that repeated refreshes do not append
                            // duplicate names.
                            datas.clear();

                            for (int i = 0; i < data.size(); i++) {
                                datas.add(data.get(i).getName());
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_subject, datas);
                            sub_list.setAdapter(adapter);

                            // Cached only after a successful parse, under the key that onCreate
                            // here and in SetUserInfoActivity read.
                            MyApplication.mannger.putdata("app/category/get-first-parents",response.body());
                        }
                    }
                });
    }

    /**
     * Fetches the category tree below pid and logs the names; the local datas and data shadow the
     * fields, so the list on screen is not changed.
     */
    private void initall(String pid) {
        OkGo.<String>post(Constans.getUrl("app/category/get-quest-tree"))
                .tag(this)
                .params("pid",pid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        OneParentsModel model = MapperUtil.JsonToT(response.body(), OneParentsModel.class);
                        ArrayList<String> datas = new ArrayList<>();
                        List<OneParentsModel.DataBean> data;
                        data = model.getData();

                        for (int i = 0; i < data.size(); i++) {
                            datas.add(data.get(i).getName());
                        }

                        Log.e("initall",""+datas.toString());

                    }
                });
    }
}
