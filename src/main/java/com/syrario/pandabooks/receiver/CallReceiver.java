/*
 * Handles a broadcast only when ChatClient reports an earlier login, reading the type extra and
 * writing a debug log; with no earlier login it does nothing.
 */
package com.syrario.pandabooks.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.util.EMLog;

public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isLoggedInBefore = ChatClient.getInstance().isLoggedInBefore();
        if (isLoggedInBefore) {
            intent.getStringExtra("from");
            String type = intent.getStringExtra("type");
            intent.getStringExtra("to");
            if ("video".equals(type)) {
            }
            EMLog.d("callreceiver", "app receiver");
        }
    }
}
