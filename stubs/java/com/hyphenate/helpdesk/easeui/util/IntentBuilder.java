// Stand-in for the Easemob helpdesk UI's IntentBuilder (not served here): an Intent for the stand-in ChatActivity.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * Only the service IM number and visitor info can be set in this stub.
 */
public class IntentBuilder {
    private final Intent intent;

    public IntentBuilder(Context context) {
        intent = new Intent(context, ChatActivity.class);
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        intent.putExtra(ChatActivity.EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        intent.putExtra(ChatActivity.EXTRA_VISITOR_INFO, visitorInfo);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
