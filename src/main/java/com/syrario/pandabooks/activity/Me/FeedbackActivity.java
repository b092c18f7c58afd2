/*
 * Sends the typed feedback to the app/user/feed-back endpoint through OkGo as the content
 * parameter. btn_put takes a View as a click handler does. It checks the field, posts the text,
 * and on a successful reply toasts the server's message and closes the screen.
 */
package com.syrario.pandabooks.activity.Me;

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

public class FeedbackActivity extends PandaBaseActivity {


    private EditText edti_feed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feedback);
        setTitle("问题反馈",null);
        edti_feed = (EditText) findViewById(R.id.edti_feed);
    }

    public void btn_put(View view) {
        // Only empty text is refused; whitespace-only input passes this length check and is sent.
        if (edti_feed.getText().toString().length() == 0) {
            TimeToast.show(FeedbackActivity.this, "请输入您需要反馈的信息，谢谢");
        } else {
            // The tag ties the request to this activity so OkGo can cancel it by that tag.
            OkGo.<String>post(Constans.getUrl("app/user/feed-back"))
                    .tag(FeedbackActivity.this)
                    .params("content", edti_feed.getText().toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("用户反馈", "onSuccess: " + response.body());
                            try {
                                // The reply must be a JSON object with a message string; if
                                // parsing or the lookup throws, the trace is printed, no toast
                                // appears and the screen stays open.
                                JSONObject jsonObject = new JSONObject(response.body());
                                // The toast uses the application context because finish() closes
                                // this activity right after.
                                TimeToast.show(FeedbackActivity.this.getApplicationContext(), jsonObject.getString("message"));
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void JsonTObj(String str) {

    }
}
