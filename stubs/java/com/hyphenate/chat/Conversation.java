// Stand-in for the Easemob helpdesk SDK's Conversation (not served here): this stand-in keeps no conversations.
package com.hyphenate.chat;

public class Conversation {
}
