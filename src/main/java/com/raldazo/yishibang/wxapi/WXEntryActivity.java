package com.raldazo.yishibang.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.renlera.utils.Contact;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's sign-in reply: keeps the open id in Contact.Openid, which BindActivity saves
 * when it resumes, and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            Contact.Openid = resp.openId;
        }
        finish();
    }
}
