/*
 * Changes the password: btn_put checks the three fields and posts the old and new password, and
 * JsonTObj shows the server's message and closes the screen only on status 200.
 */
package com.syrario.pandabooks.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdActivity extends PandaBaseActivity {

    String TAG = "修改密码";
    private EditText edit_old_pwd;
    private EditText edit_new_pwd;
    private EditText edit_new_pwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_modify_pwd);
        setTitle("修改密码", null);
        edit_old_pwd = (EditText) findViewById(R.id.edit_old_pwd);
        edit_new_pwd = (EditText) findViewById(R.id.edit_new_pwd);
        edit_new_pwd2 = (EditText) findViewById(R.id.edit_new_pwd2);
    }

    public void btn_put(View view) {
        String old = edit_old_pwd.getText().toString();
        String pwd = edit_new_pwd.getText().toString();
        // Checks run in order: both passwords must be non-empty, then the new one must exactly
        // equal the confirmation, with no trimming. The request is sent only when both checks
        // pass.
        if (old.length() == 0 || pwd.length() == 0) {
            TimeToast.show(this, "请输入密码");
        } else if (!pwd.equals(edit_new_pwd2.getText().toString())) {
            TimeToast.show(this, "两次输入的新密码不一致");
        } else {
            OkGo.<String>post(Constans.getUrl("app/user/modify-pwd"))
                    .tag(this)
                    .params("old_password", old)
                    .params("password", pwd)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "onSuccess: " + response.body());
                            JsonTObj(response.body().trim());
                        }
                    });
        }
    }

    @Override
    public void JsonTObj(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The application context lets the toast outlive finish(). The message is shown for
            // both success and failure.
            TimeToast.show(getApplicationContext(), jsonObject.getString("message"));
            // On any other status the screen stays open so the user can try again.
            if (jsonObject.getInt("status") == 200) {
                finish();
            }
        } catch (JSONException e) {
            // A response that isn't valid JSON is only printed, and the screen stays open.
            e.printStackTrace();
        }
    }
}
