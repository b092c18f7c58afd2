/*
 * Lets the user rate and comment on one video. The video id, name and text arrive as the intent
 * extras "id", "name" and "content", and the name and text are shown at the top. A watcher updates
 * a character counter as the user types. put_comment posts the text, the video id and the rating
 * to "app/video/do-comment". It shows a toast and closes the page only when the reply's status is
 * 200.
 */
package com.syrario.pandabooks.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频评论页
 */

public class PlayCommentActivity extends PandaBaseActivity {


    String TAG = "写评论";
    private RatingBar ratingbar;
    private TextView t_content;
    private TextView t_title;
    private TextView t_edit_number;
    private EditText edit_content;
    /**
     * Kept as a field, but read only in onCreate for the three extras.
     */
    private Intent intent;
    private String id;
    private String name;
    /**
     * Text shown under the title, taken unchanged from the extra.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_play_comment);
        setTitle("写评论",null);
        intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        content = intent.getStringExtra("content");

        t_title = findViewById(R.id.t_title);
        t_content = findViewById(R.id.t_content);
        t_edit_number = findViewById(R.id.t_edit_number);
        t_title.setText(name);
        t_content.setText(content);
        ratingbar = findViewById(R.id.ratingbar);
        edit_content = findViewById(R.id.edit_content);
        //用于统计输入字数
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // These log lines run on every edit and print the full length and the inserted
                // count.
                Log.e(TAG, "beforeTextChanged: " + charSequence.length());
                Log.e(TAG, "beforeTextChanged: " + count);
                Log.e(TAG, "beforeTextChanged: " + count);
                // The counter uses the length of the whole text rather than count, so 37
                // characters show "37 / 140". It only displays the number.
                t_edit_number.setText(charSequence.length() + " / 140");

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
    }


    /**
     * Reads the text and the rating as they are when the button is tapped, so a rating changed
     * later is not sent.
     */
    public void put_comment(View view) {
        // The comment text goes out as "connet" with three spaces appended. The rating is doubled
        // before the cast, so 3.5 stars become 7 and 4.0 becomes 8.
        OkGo.<String>post(Constans.getUrl("app/video/do-comment")).tag("")
                .params("connet", edit_content.getText().toString() + "   ")
                .params("video_id", id)
                .params("stars", (int) (ratingbar.getRating() * 2))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Any other status leaves the page open without a message, and a reply
                            // that is not JSON is only printed.
                            if (jsonObject.getInt("status") == 200) {
                                // Uses the application context so the toast can outlive this
                                // activity, which finishes on the next line.
                                TimeToast.show(getApplicationContext(), "评论成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Does nothing, since put_comment parses its own reply.
     */
    @Override
    public void JsonTObj(String json) {

    }
}
