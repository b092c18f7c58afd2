/*
 * Logs a user in with phone and password and opens the next screen from the stored result.
 * btn_login checks the input and posts it, and the success callback passes the trimmed body to
 * JsonTObj. JsonTObj stops with the server's message on any status but 200, and with "数据异常" when
 * the JSON can't be read. Otherwise it stores the token and profile fields through LocalDMannger
 * and closes itself. Only a successful HTTP response reaches JsonTObj.
 */
package com.syrario.pandabooks.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.data.LocalDMannger;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：保存 token、环信账号、是否完善信息和已选分类，然后像启动页一样跳转。
 */
public class LoginActivity extends PandaBaseActivity {

    String TAG = "登录";
    private EditText edit_phone;
    private EditText edit_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);
        setTitle("登录", null);
        noLeftImg();
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_pwd = (EditText) findViewById(R.id.edit_pwd);
    }

    public void btn_login(View view) {
        // The phone is trimmed but the password is not, so spaces in the password are sent as
        // typed.
        String phone = edit_phone.getText().toString().trim();
        String pwd = edit_pwd.getText().toString();
        if (phone.length() == 0 || pwd.length() == 0) {
            TimeToast.show(this, "请输入手机号和密码");
            return;
        }
        // tag(this) labels the request with this activity, so OkGo can cancel it by that tag.
        OkGo.<String>post(Constans.getUrl("app/user/login"))
                .tag(this)
                .params("phone", phone)
                .params("password", pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        JsonTObj(response.body().trim());
                    }
                });
    }

    @Override
    public void JsonTObj(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Any status other than 200 returns here before anything is stored.
            if (jsonObject.getInt("status") != 200) {
                TimeToast.show(this, jsonObject.getString("message"));
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            LocalDMannger mannger = MyApplication.mannger;
            // The token is required, and a missing token or data object throws into the catch
            // below. HX_number and IS_perfect use optString, so an absent value is stored as "".
            mannger.putToken(data.getString("token"));
            mannger.putdata(LocalDMannger.HX_number, data.optString("HX_number"));
            mannger.putdata(LocalDMannger.IS_perfect, data.optString("IS_perfect"));
            // Each category key is written only when the response has a non-empty value, so a
            // category saved earlier stays when the server sends none.
            for (String k : new String[]{LocalDMannger.one_type_id, LocalDMannger.one_type_name}) {
                if (!data.optString(k).equals("")) {
                    mannger.putdata(k, data.optString(k));
                }
            }
            // 与 WelcomeActivity 相同：未选分类且未完善信息先去完善信息，否则进主界面
            if (mannger.getData(LocalDMannger.one_type_id).equals("") && !LocalDMannger.UserIS_perfect()) {
                startActivity(new Intent(this, SetUserInfoActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            // Closing login means Back from the next screen does not return here.
            finish();
        } catch (JSONException e) {
            TimeToast.show(this, "数据异常");
        }
    }
}
