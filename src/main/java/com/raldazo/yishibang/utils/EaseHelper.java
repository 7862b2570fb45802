package com.raldazo.yishibang.utils;

import android.content.Context;

import com.easemob.chat.EMChat;
import com.renlera.utils.Contact;

/** Sets up the chat SDK once for the app; the chat account is the app's logged-in user. */
public class EaseHelper {

    private static final EaseHelper INSTANCE = new EaseHelper();

    public static EaseHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        EMChat.getInstance().init(context);
    }

    public boolean isLoggedIn() {
        return Contact.userLoginBean != null;
    }
}
