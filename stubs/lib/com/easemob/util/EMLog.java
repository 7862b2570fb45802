/* Stand-in for com.easemob.util.EMLog (Easemob chat SDK): debug logging. */
package com.easemob.util;

import android.util.Log;

public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
