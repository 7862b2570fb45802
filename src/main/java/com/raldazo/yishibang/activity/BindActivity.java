/*
 * Shows whether the logged-in account is linked to WeChat and to QQ, and lets the user link or
 * unlink each one. Requests go out through post with the params field. Each response comes back by
 * request name into OnReceive, which turns it into a numbered Message for the handler. The handler
 * parses the JSON and relabels the buttons or reloads the list. platform carries the chosen
 * platform from a click into the unlink request. Linking runs through a WeChat auth request, which
 * ResumeDatas picks up, or through the QQ login, which ends in onComplete.
 */
package com.raldazo.yishibang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.AccessTokenBean;
import com.renlera.bean.CommonBean;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.ThirdPartyCheckBean;
import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class BindActivity extends BaseActivity implements IUiListener {

    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.btnWeixin)
    Button mBtnWeixin;
    @Bind(R.id.btnQQ)
    Button mBtnQQ;
    private Message msg;
    private Tencent mTencent;
    private AccessTokenBean accessTokenBean;
    private ThirdPartyCheckBean thirdPartyCheckBean;
    private CommonBean commonBean;
    private String platform;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch the buttons. Codes 1 to 3 come from OnReceive and 4 from onComplete.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    thirdPartyCheckBean = JSONObject.parseObject(msg.obj
                            .toString(), ThirdPartyCheckBean.class);
                    // Only a status of "1" relabels the buttons; any other status leaves the
                    // labels as they stand.
                    if (thirdPartyCheckBean != null
                            && thirdPartyCheckBean.getStatus().equals("1")) {
                        setThird();
                    }
                    break;
                case 2:
                    // After a link request, the server message is shown only when the status is
                    // "1". Failures show nothing here, unlike case 3.
                    commonBean = JSONObject.parseObject(msg.obj
                            .toString(), CommonBean.class);

                    if (commonBean != null && commonBean.getStatus().equals("1")) {
                        ToastUtils.show(BindActivity.this, commonBean.getMsg());
                        // The list changed: reload it, and the labels with it.
                        initDatas();
                    }
                    break;
                case 3:
                    // After an unlink, the server message is shown whatever the status, and the
                    // list is reloaded only on "1".
                    commonBean = JSONObject.parseObject(msg.obj
                            .toString(), CommonBean.class);
                    if (commonBean != null) {
                        ToastUtils.show(BindActivity.this, commonBean.getMsg());
                        if (commonBean.getStatus().equals("1")) {
                            initDatas();
                        }

                    }


                    break;
                case 4:
                    // The QQ login result is parsed for its openid, which setQQBind sends as the
                    // linked username.
                    accessTokenBean = JSONObject.parseObject(msg.obj
                            .toString(), AccessTokenBean.class);
                    if (accessTokenBean != null) {
                        setQQBind();
                    }
                    break;
            }
        }

        ;
    };

    /**
     * Posts third-party/save for QQ, and the response returns as case 2. It also sets platform to
     * "qq", and an unlink dialog confirmed later reads that field.
     */
    private void setQQBind() {
        platform = "qq";
        params = new RequestParams();
        params.put("accessToken", Contact.userLoginBean.getAccessToken()
                .getAccessToken());
        params.put("thirdParty.platform", platform);
        params.put("thirdParty.username", accessTokenBean.getOpenid());
        post("third-party/save", params);
    }

    private void setThird() {
        // Both labels are reset first, so a platform missing from a reloaded list shows as
        // unlinked instead of keeping its old mark.
        mBtnQQ.setText("未绑定");
        mBtnWeixin.setText("未绑定");
        // An entry with any other platform name changes neither label, and an empty list leaves
        // both unlinked.
        for (int i = 0; i < thirdPartyCheckBean.getThirdParties().size(); i++) {
            ThirdPartyCheckBean.ThirdPartiesBean thirdPartiesBean = thirdPartyCheckBean.getThirdParties().get(i);
            if (thirdPartiesBean.getPlatform().equals("qq")) {
                // These label strings are also the state: onClick compares the text with "未绑定" to
                // choose between linking and unlinking.
                mBtnQQ.setText("√已绑定");
            }
            if (thirdPartiesBean.getPlatform().equals("weixin")) {
                mBtnWeixin.setText("√已绑定");
            }
        }
    }

    @Override
    public void setContentView() {
        this.setContentView(R.layout.activity_bind);
    }

    @Override
    public void initViews() {
        // setListener dereferences these bound fields, so it depends on this binding having run
        // first.
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        // Fetches the current links. The response reaches the handler as case 1, which rebuilds
        // thirdPartyCheckBean and the labels.
        params = new RequestParams();
        params.put("accessToken", Contact.userLoginBean.getAccessToken()
                .getAccessToken());
        post("third-party/mine", params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(this);
        mBtnWeixin.setOnClickListener(this);
        mBtnQQ.setOnClickListener(this);
    }

    //获得微信openid后在此调用绑定接口
    @Override
    public void ResumeDatas() {
        // Links whatever openid is in Contact.Openid each time the activity resumes. The value is
        // cleared before posting so the next resume does not send the same link again.
        if (!StringUtils.isEmpty(Contact.Openid)) {
            platform = "weixin";
            params = new RequestParams();
            params.put("accessToken", Contact.userLoginBean.getAccessToken()
                    .getAccessToken());
            params.put("thirdParty.platform", platform);
            params.put("thirdParty.username", Contact.Openid);
            Contact.Openid = "";
            post("third-party/save", params);
        }
    }

    @Override
    public void onClick(View v) {
        // ivBack, btnWeixin and btnQQ reach here through setListener; any other id falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnWeixin:
                // The text must match the unlinked label exactly; "√已绑定" or any other text takes
                // the unlink branch.
                if (mBtnWeixin.getText().toString().equals("未绑定")) {//绑定
                    //绑定微信接口调用
                    if (Contact.isWeixinAvilible(this)) {
                        //绑定微信
                        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        // Sends an authorization request for the snsapi_userinfo scope. Nothing is
                        // posted from here; the link is made later in ResumeDatas.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        api.sendReq(req);
                    } else {
                        ToastUtils.show(BindActivity.this, "请安装微信");
                    }
                } else {
                    // The only linked platform may not be unlinked; with QQ linked too, or before
                    // the list has loaded, this goes to the unlink confirmation for this platform.
                    if (thirdPartyCheckBean != null && thirdPartyCheckBean.getThirdParties().size() < 2) {
                        // With a single entry, the toast shows only when that entry is not qq,
                        // that is, when WeChat is the sole link. A lone qq entry or an empty list
                        // gives neither a toast nor a dialog.
                        for (int i = 0; i < thirdPartyCheckBean.getThirdParties().size(); i++) {
                            ThirdPartyCheckBean.ThirdPartiesBean thirdPartiesBean = thirdPartyCheckBean.getThirdParties().get(i);
                            if (!thirdPartiesBean.getPlatform().equals("qq")) {
                                ToastUtil.showShort(BindActivity.this, "为了您的账户安全,不允许解绑");
                            }

                        }
                    } else {
                        // platform must be set before Binding, because the dialog's confirm
                        // handler reads it only when pressed.
                        platform = "weixin";
                        Binding();
                    }

                }
                break;
            case R.id.btnQQ:
                if (mBtnQQ.getText().toString().equals("未绑定")) {//绑定
                    LoginQQ();
                } else {
                    // Mirrors the WeChat case: a lone entry that is not weixin, so QQ is the only
                    // link, triggers the toast.
                    if (thirdPartyCheckBean != null && thirdPartyCheckBean.getThirdParties().size() < 2) {
                        for (int i = 0; i < thirdPartyCheckBean.getThirdParties().size(); i++) {
                            ThirdPartyCheckBean.ThirdPartiesBean thirdPartiesBean = thirdPartyCheckBean.getThirdParties().get(i);
                            if (!thirdPartiesBean.getPlatform().equals("weixin")) {
                                ToastUtil.showShort(BindActivity.this, "为了您的账户安全,不允许解绑");
                            }

                        }
                    } else {
                        platform = "qq";
                        Binding();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Makes a new Tencent instance on each call and starts a login only without a valid session;
     * with a valid session the click does nothing. The result returns through onActivityResult to
     * this listener.
     */
    public void LoginQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                this.getApplicationContext());

        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", this);
        }
    }

    //解绑
    private void Binding() {
        // Asks for confirmation. Confirming posts third-party/delete with the current platform,
        // and its response comes back as case 3. Cancelling only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("是否解除绑定")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                params = new RequestParams();
                                params.put("accessToken",
                                        Contact.userLoginBean.getAccessToken()
                                                .getAccessToken());
                                params.put("thirdParty.username", Contact.Openid);
                                params.put("thirdParty.platform", platform);
                                post("third-party/delete", params);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    @Override
    public void OnReceive(String requestname, String response) {
        // Uses a fresh Message per response, since a Message already queued must not be reused.
        // Names other than these three leave what at 0, which matches no case in the handler.
        msg = new Message();

        if (requestname.equals("third-party/mine")) {
            msg.what = 1;
        } else if (requestname.equals("third-party/save")) {
            msg.what = 2;
        } else if (requestname.equals("third-party/delete")) {
            msg.what = 3;
        }
        msg.obj = response;
        handler.sendMessage(msg);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request codes of the QQ login and app bar flows
        if (requestCode == 11101
                || requestCode == 10102) {
            // Hands the QQ login result to the Tencent SDK, which reports it to this listener;
            // super still runs for every request code.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onComplete(Object o) {

        // Posted as code 4, so the login result is parsed and linked on the handler like the
        // network responses.
        msg = new Message();
        msg.what = 4;
        msg.obj = o;
        handler.sendMessage(msg);

    }

    /**
     * A failed or cancelled QQ login posts nothing, so the QQ label stays as it was.
     */
    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
