/* Stand-in for the WeChat SDK's factory of the API object (see IWXAPI). */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.UUID;

public class WXAPIFactory {

    private static final String OPEN_ID = "_wxapi_openid";
    private static final String ERR_CODE = "_wxapi_errcode";

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Unlike the SDK, which opens WeChat for the user to confirm, this answers at once
                // with success and an open id fixed per app id and package.
                String pkg = context.getPackageName();
                Intent intent = new Intent()
                        .setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(ERR_CODE, 0)
                        .putExtra(OPEN_ID, "wx-" + UUID.nameUUIDFromBytes((appId + pkg).getBytes()));
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                resp.openId = intent.getStringExtra(OPEN_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
