// Stand-in for the Easemob helpdesk SDK's ChatClient (not served here): an in-memory login that accepts any non-empty user name.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient instance = new ChatClient();
    private final ChatManager chatManager = new ChatManager();
    private String currentUser;

    public static ChatClient getInstance() {
        return instance;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * Any non-empty name logs in here without checking the password or contacting a server, unlike
     * the SDK.
     */
    public void login(String userName, String password, Callback callback) {
        if (TextUtils.isEmpty(userName)) {
            callback.onError(205, "用户名非法");
            return;
        }
        currentUser = userName;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, Callback callback) {
        currentUser = null;
        callback.onSuccess();
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
