/*
 * Shows the about screen; to_call opens the phone dialer with a fixed number filled in and leaves
 * placing the call to the user.
 */
package com.syrario.pandabooks.activity.Me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.base.PandaBaseActivity;

public class ForMeActivity extends PandaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_for_me);
        setTitle("关于我们", null);
    }

    @Override
    public void JsonTObj(String str) {

    }

    /**
     * 拨打电话
     */
    public void to_call(View view) {
        // ACTION_DIAL only prefills the dialer, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12345678901"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//设置新的任务标记
        startActivity(intent);

    }


}
