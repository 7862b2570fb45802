/* Stand-in for com.easemob.easeui.utils.EaseSmileUtils (Easemob EaseUI kit); it has no emoticons. */
package com.easemob.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
