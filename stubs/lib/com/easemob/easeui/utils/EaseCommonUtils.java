/* Stand-in for com.easemob.easeui.utils.EaseCommonUtils (Easemob EaseUI kit). */
package com.easemob.easeui.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;

public class EaseCommonUtils {

    /** The line a conversation list shows for a message: its text (only texts exist here). */
    public static String getMessageDigest(EMMessage message, Context context) {
        return message.getText();
    }
}
