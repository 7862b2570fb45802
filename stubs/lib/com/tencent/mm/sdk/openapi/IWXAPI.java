/*
 * Stand-in for the WeChat SDK's API object, which no registry serves. A plain sign-in: sendReq
 * answers a sign-in request at once by opening the app's <package>.wxapi.WXEntryActivity, as
 * WeChat does, with a reply that handleIntent hands to the activity.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /** Hands the reply carried by an intent from sendReq to the handler; false if it has none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
