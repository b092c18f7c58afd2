/*
 * Collects the user's candidate type, school and exam category, then saves them and returns to the
 * main screen. At creation it fills two fixed candidate types and loads the exam categories,
 * either from the locally cached response or, when nothing is cached, from the server; JsonTObj
 * turns either source into text_types. Two pickers write the chosen ids into u_type and t_type,
 * where 0 means nothing chosen yet. tijiao checks those values, stores the exam choice locally and
 * posts the type and school, navigating on a 200 status.
 */
package com.syrario.pandabooks.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.CardBean;
import com.syrario.pandabooks.bean.Inmodel.OneParentsModel;
import com.syrario.pandabooks.data.LocalDMannger;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUserInfoActivity extends PandaBaseActivity {

    private TextView user_type,text_type;
    private EditText edit_school;
    private View school_view;


    private OptionsPickerView pvOptions;
    /**
     * Fixed candidate types; their ids (1 and 2) become u_type when picked.
     */
    private ArrayList<CardBean> user_types = new ArrayList<>();

    private ArrayList<CardBean> text_types = new ArrayList<>();


    /**
     * 0 means not chosen; each picker overwrites its value with the id of the picked entry.
     */
    private int u_type = 0,t_type=0;
    String TAG = "用户类型";

    /**
     * Read once in onCreate, so the back button uses the value from when the screen opened.
     */
    private boolean is_perfect;
    /**
     * Categories from the last successful parse; text_types is built from the same list.
     */
    private List<OneParentsModel.DataBean> data;

    /**
     * Raw JSON cached under the endpoint path; SubjectTypeActivity writes this key after a
     * successful fetch.
     */
    private String localdatas;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_set_user_info);

        is_perfect = LocalDMannger.UserIS_perfect();

        setTitle("完善信息", null);

        user_types.clear();



        // Id 1 is the only type that makes tijiao require a school and the picker show
        // school_view.
        user_types.add(new CardBean(1, "在校考生"));
        user_types.add(new CardBean(2, "社会学生"));


        setleftimg(R.drawable.f_ac, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already-complete users go to the main screen with the stack cleared; others only
                // close this screen.
                if (is_perfect){
                    clearAllActivityAndOpenMain();
                }else {
                    finish();
                }
            }
        });

        edit_school = (EditText) findViewById(R.id.edit_school);
        school_view = findViewById(R.id.school_view);


        text_type = (TextView) findViewById(R.id.text_type);
        user_type = (TextView) findViewById(R.id.user_type);

        localdatas = MyApplication.mannger.getData("app/category/get-first-parents");

        // An empty string means no cached response, so the list is requested instead.
        if (localdatas.equals("")){
            initdatas();
        }else{
            JsonTObj(localdatas);
        }



    }

    private void initdatas() {
        // The response is parsed but not written to the cache here.
        OkGo.<String>post(Constans.getUrl("app/category/get-first-parents"))
                .tag(this)
                .params("","")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Only the success path fills text_types; if the request fails the list
                        // stays empty and the exam picker keeps showing the loading toast.
                        JsonTObj(response.body().trim());

                    }
                });
    }

    /**
     * Rebuilds text_types from a category response. If parsing yields null or no data list, the
     * list is left unchanged. While it is empty, the exam picker only shows the loading toast.
     */
    @Override
    public void JsonTObj(String json) {
        Log.e(TAG, "JsonTObj: " + json);

        OneParentsModel model = MapperUtil.JsonToT(json.trim(), OneParentsModel.class);
        if (model != null && model.getData() != null) {
            data = model.getData();
            text_types.clear();
            for (int i = 0; i < data.size(); i++) {
                text_types.add(new CardBean(data.get(i).getId(), data.get(i).getName()));

            }

            Log.e(TAG, "JsonTObj: " + text_types.size());
        }
    }

    public void tijiao(View v) {

        // Checks run in order and the first failure shows its toast without posting. Example:
        // u_type 2 with an empty school and t_type 0 skips the school check and shows the
        // exam-type toast.
        if (u_type == 0){
            TimeToast.show(getApplicationContext(),"请选择考生类型");
        }else if (u_type == 1 && edit_school.getText().toString().length()<=0){
            TimeToast.show(getApplicationContext(),"请输入学校哦");
        }else if (t_type == 0){
            TimeToast.show(getApplicationContext(),"请选择考试类型");
        }else{

            // The exam choice is stored before the request, so it stays stored even if the save
            // later fails.
            MyApplication.mannger.putdata("one_type_name",text_type.getText().toString());
            MyApplication.mannger.putdata("one_type_id",""+t_type);

            // Only the candidate type and school are sent; the exam type is kept locally.
            OkGo.<String>post(Constans.getUrl("app/user/save-school"))
                    .params("type",u_type)
                    .params("school",edit_school.getText().toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            Log.e(TAG, "onSuccess: " + response.body());


                            try {
                                JSONObject object = new JSONObject(response.body().trim());
                                // The server message is shown whatever the status.
                                TimeToast.show(getApplicationContext(),object.getString("message"));
                                // Any status other than 200 leaves the user on this screen to
                                // retry.
                                if (object.getInt("status")==200){
                                    clearAllActivityAndOpenMain();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                TimeToast.show(getApplicationContext(),"提交失败");
                            }




                        }
                    });

        }

    }

    public void textOnclick(View v) {

        // Empty until JsonTObj has parsed a category list.
        if (text_types.size() == 0) {
            TimeToast.show(getApplicationContext(), "数据加载中.......");

        } else {
            showPicker_text_type();
        }
    }

    private void showPicker_text_type() {
        // A fresh local picker each time; the pvOptions field is not touched here.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(SetUserInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes text_types as passed to setPicker below; only the first column
                // is used.
                String tx = text_types.get(options1).getPickerViewText();

                text_type.setText(tx);

                t_type = text_types.get(options1).getId();


            }
        })

                .setTitleText("考试类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .build();


        pvOptions.setPicker(text_types);
        pvOptions.show();

    }

    public void userTypeOnclick(View v) {

        showPicker_type();

    }


    private void showPicker_type() {
        // Unlike the exam picker, this one is kept in the field.
        pvOptions = new OptionsPickerView.Builder(SetUserInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = user_types.get(options1).getPickerViewText();

                user_type.setText(tx);

                u_type = user_types.get(options1).getId();

                // Matches the label of id 1. Hiding school_view does not clear edit_school, so
                // text typed earlier is still sent as the school for type 2.
                if (tx.equals("在校考生")) {
                    school_view.setVisibility(View.VISIBLE);
                } else {
                    school_view.setVisibility(View.GONE);
                }
            }
        })

                .setTitleText("考生类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .build();


        pvOptions.setPicker(user_types);
        pvOptions.show();

    }
}
