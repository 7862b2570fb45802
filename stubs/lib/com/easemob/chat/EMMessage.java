/*
 * Stand-in for com.easemob.chat.EMMessage (Easemob chat SDK): a text message with its peer,
 * direction, time and string/boolean attributes (the app puts "nick" and "avatar" on it).
 */
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Direct {
        SEND, RECEIVE
    }

    public Direct direct;
    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private final String to;
    private final String text;
    private final Map<String, Object> attributes = new HashMap<>();

    private EMMessage(Direct direct, String to, String text) {
        this.direct = direct;
        this.to = to;
        this.text = text;
    }

    /** A text to send to the peer with this id. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Direct.SEND, username, content);
    }

    public String getMsgId() {
        return msgId;
    }

    /** Milliseconds since the epoch. */
    public long getMsgTime() {
        return msgTime;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String def) {
        Object v = attributes.get(name);
        return v instanceof String ? (String) v : def;
    }

    public boolean getBooleanAttribute(String name, boolean def) {
        Object v = attributes.get(name);
        return v instanceof Boolean ? (Boolean) v : def;
    }
}
