/* Stand-in for com.easemob.chat.EMChatRoom (Easemob chat SDK): a chat room's name. */
package com.easemob.chat;

public class EMChatRoom {

    private final String name;

    public EMChatRoom(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
