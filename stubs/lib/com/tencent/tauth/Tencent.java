/*
 * Stand-in for the QQ sign-in SDK's com.tencent.tauth.Tencent, which no registry serves: a plain
 * sign-in that answers at once with an open id and an access token, so the app's binding code runs.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** No session is kept: every login signs in again. */
    public boolean isSessionValid() {
        return false;
    }

    /** Signs in and hands {"openid", "access_token"} to listener.onComplete on the main thread. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject reply = new JSONObject();
        try {
            reply.put("openid", "qq-" + UUID.nameUUIDFromBytes((appId + activity.getPackageName()).getBytes()));
            reply.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(reply);
            }
        });
        return 0;
    }

    /** The sign-in answers directly, so no activity result carries it. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
