/* Stand-in for the WeChat SDK's receiver of replies, implemented by the app's wxapi.WXEntryActivity. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onResp(BaseResp resp);
}
