/*
 * Stand-in for com.easemob.chat.EMChatManager (Easemob chat SDK), which no registry serves and
 * whose chat server can't be had. Conversations live in memory, one per peer id; sending a
 * message adds it to its peer's conversation. There are no chat rooms.
 */
package com.easemob.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /** The conversation with this peer, created empty on first use. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation c = conversations.get(username);
        if (c == null) {
            c = new EMConversation(username);
            conversations.put(username, c);
        }
        return c;
    }

    /** A copy of every conversation, keyed by peer id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).addMessage(message);
    }

    synchronized void clear() {
        conversations.clear();
    }
}
