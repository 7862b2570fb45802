/*
 * Writes single values into the private preferences file "yishibang"; each put opens the file,
 * edits one key and saves with apply, which writes to disk asynchronously.
 */
package com.raldazo.yishibang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, in one preferences file. */
public class SPUtils {

    private static SharedPreferences prefs(Context context) {
        // The file name and mode are the same on every call, so all keys share one store,
        // whichever context is passed.
        return context.getSharedPreferences("yishibang", Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
