/* Stand-in for the WeChat SDK's reply to a request: errCode 0 is success; openId the user's id. */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;
    public String openId;
}
