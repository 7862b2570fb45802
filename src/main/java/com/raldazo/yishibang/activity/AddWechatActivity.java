/*
 * Screen that collects a name, a WeChat ID, a mobile number and an SMS code, and sends them to the
 * server as withdrawal account data. Taps on the send and OK views check the input and call post.
 * Each reply comes into OnReceive with its request name; OnReceive tags the reply with a code and
 * passes it to the handler, which parses the JSON and updates the views. A successful code request
 * starts a 60-second countdown, driven by delayed messages to the same handler. A successful
 * submit closes the screen.
 */
package com.raldazo.yishibang.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.CommonBean;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;
import com.loopj.android.http.RequestParams;

public class AddWechatActivity extends BaseActivity {
    private EditText etName, etWeixin, etPhone, etCode;
    private TextView tvBank, tvSend;
    private RelativeLayout rlBank;
    private Button btnOk;

    private CommonBean commonBean;
    /**
     * Seconds left in the resend countdown. It is reset to 60 on each successful code request and
     * lowered by one on each tick.
     */
    private int second = 60;
    /**
     * Reassigned to a new Message for every reply in OnReceive, so a reply still waiting in the
     * queue is never overwritten by the next one.
     */
    private Message msg;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_add_wechat);
    }

    @Override
    public void initViews() {
        etName = (EditText) findViewById(R.id.etName);
        etWeixin = (EditText) findViewById(R.id.etWeixin);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        tvBank = (TextView) findViewById(R.id.tvBank);
        tvSend = (TextView) findViewById(R.id.tvSend);
        rlBank = (RelativeLayout) findViewById(R.id.rlBank);
        btnOk = (Button) findViewById(R.id.btnOk);
    }

    @Override
    public void initDatas() {
        setTitle("添加微信");
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        tvSend.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSend:
                // The number is checked first for emptiness and then for format, so each failure
                // gets its own toast.
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(this, "请输入手机号");
                    return;
                }
                if (!Contact.isMobileNO(etPhone.getText().toString())) {
                    ToastUtils.show(this, "手机号格式错误");
                    return;
                }
                // A fresh RequestParams keeps keys from an earlier request out of this one.
                params = new RequestParams();
                params.put("captcha.mobile", etPhone.getText().toString());
                params.put("captcha.type", "identity");
                post("captcha/send", params);
                break;
            case R.id.btnOk:
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.show(this, "请输入姓名");
                    return;
                }
                if (StringUtils.isEmpty(etWeixin.getText().toString())) {
                    ToastUtils.show(this, "请输入微信");
                    return;
                }
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(this, "请输入手机号");
                    return;
                }
                if (!Contact.isMobileNO(etPhone.getText().toString())) {
                    ToastUtils.show(this, "手机号格式错误");
                    return;
                }
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show(this, "请输入验证码");
                    return;
                }
                // The typed name goes under the nickname key and the typed WeChat ID under the
                // OpenID key. The access token is read from Contact.userLoginBean, so this code
                // assumes a user is logged in.
                params = new RequestParams();
                params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                params.put("withdrawAccount.wechatNickname", etName.getText().toString());
                params.put("withdrawAccount.wechatOpenID", etWeixin.getText().toString());
                params.put("code", etCode.getText().toString());
                post("withdraw-account/update", params);
                break;
        }
    }

    /**
     * Message codes: 1 is the code-request reply, 2 is a countdown tick and 3 is the submit reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    commonBean = JSONObject.parseObject(msg.obj.toString(), CommonBean.class);
                    if (commonBean != null) {
                        ToastUtils.show(AddWechatActivity.this, commonBean.getMsg());
                        // Only status "1" starts the countdown. For any other status the server's
                        // message is still shown as a toast.
                        if (commonBean.getStatus().equals("1")) {
                            second = 60;
                            // Disabled for the whole countdown, and a reply to a second tap made
                            // before the first reply restarts the one chain of ticks.
                            tvSend.setEnabled(false);
                            removeMessages(2);
                            sendEmptyMessageDelayed(2, 1000);
                        }
                    }
                    break;
                case 2:
                    // Worked example: from 60, the first tick one second after the reply shows
                    // "59s". The tick that reaches 0 puts the label back at once and re-enables
                    // the view, about 60 seconds after the reply.
                    second--;
                    tvSend.setText(second + "s");
                    if (second > 0) {
                        sendEmptyMessageDelayed(2, 1000);
                    } else {
                        tvSend.setText("获取验证码");
                        tvSend.setEnabled(true);
                    }
                    break;
                case 3:
                    commonBean = JSONObject.parseObject(msg.obj.toString(), CommonBean.class);
                    if (commonBean != null) {
                        ToastUtils.show(AddWechatActivity.this, commonBean.getMsg());
                        // On failure the screen stays open so the user can correct the input and
                        // submit again.
                        if (commonBean.getStatus().equals("1")) {
                            finish();
                        }
                    }
                    break;
            }
        }
    };
    @Override
    public void OnReceive(String requestname, String response) {
        // A request name other than these two leaves what at 0. No handler case matches 0, so that
        // reply is dropped.
        msg = new Message();
        if (requestname.equals("withdraw-account/update")) {
            msg.what = 3;
        } else if (requestname.equals("captcha/send")) {
            msg.what = 1;
        }
        msg.obj = response;
        handler.sendMessage(msg);
    }

    @Override
    protected void onDestroy() {
        // Clearing every pending message keeps countdown ticks and late replies from touching
        // views after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
