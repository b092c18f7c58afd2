// Stand-in for the Easemob helpdesk UI's ChatActivity (not served here): a plain screen showing the service number and the visitor's nickname.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.helpdesk.model.VisitorInfo;

public class ChatActivity extends Activity {
    public static final String EXTRA_SERVICE_IM_NUMBER = "im_number";
    public static final String EXTRA_VISITOR_INFO = "visitor_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only shows the two extras as text, while the helpdesk UI opens a chat with the service.
        VisitorInfo info = (VisitorInfo) getIntent().getSerializableExtra(EXTRA_VISITOR_INFO);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView service = new TextView(this);
        service.setText("客服：" + getIntent().getStringExtra(EXTRA_SERVICE_IM_NUMBER));
        TextView visitor = new TextView(this);
        visitor.setText("访客：" + (info == null ? "" : info.getNickName()));
        layout.addView(service);
        layout.addView(visitor);
        setContentView(layout);
    }
}
