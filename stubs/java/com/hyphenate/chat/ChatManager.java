// Stand-in for the Easemob helpdesk SDK's ChatManager (not served here): no conversations are kept.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class ChatManager {
    public Map<String, Conversation> getAllConversations() {
        return new HashMap<>();
    }
}
