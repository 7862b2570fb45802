/* Stand-in for com.easemob.easeui.utils.EaseUserUtils (Easemob EaseUI kit): shows a user's avatar and nick. */
package com.easemob.easeui.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class EaseUserUtils {

    public static void setUserAvatar(Context context, String avatarUrl, ImageView imageView) {
        Glide.with(context).load(avatarUrl).into(imageView);
    }

    public static void setUserNick(String nick, TextView textView) {
        textView.setText(nick);
    }
}
