package com.renlera.utils;

import android.content.Context;

/** Stored lists of the base library: the chat partners' profiles, as a JSON array. */
public class SharedUtils {

    private static final String FILE = "renlera";
    private static final String CONVERSATION_USERS = "conversationUsers";

    public static String getConversationUsers(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(CONVERSATION_USERS, null);
    }

    public static void setConversationUsers(Context context, String json) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(CONVERSATION_USERS, json).apply();
    }
}
