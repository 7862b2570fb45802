/*
 * Stand-in for com.easemob.chat.EMChat (the Easemob chat SDK's entry point), which no registry
 * serves and whose chat server can't be had. Only init: every start of the app begins with an
 * empty in-memory message store.
 */
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        EMChatManager.getInstance().clear();
    }
}
