/*
 * Collects a name, an Alipay account, a mobile number and an SMS code, and saves them as the
 * user's withdrawal account. The send button posts captcha/send; a status "1" reply starts a
 * 60-second countdown driven by delayed messages to handler. The OK button validates every field
 * and posts withdraw-account/update with the stored access token. OnReceive maps each request name
 * to a message code, and handleMessage parses the reply, shows its message, and on success either
 * starts the countdown or returns the account to the caller and finishes.
 */
package com.raldazo.yishibang.activity;

import android.app.Activity;
import android.content.Intent;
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

/**
 * 添加提现账号
 */
public class AddAlipayActivity extends BaseActivity {
    private EditText etName;
    private EditText etAlipay;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvBank;
    private TextView tvSend;
    private RelativeLayout rlBank;

    private Button btnOk;

    /**
     * Last parsed reply; both the captcha branch and the update branch overwrite it.
     */
    private CommonBean commonBean;
    private Message msg;

    /**
     * Seconds left on the resend countdown; reset to 60 on each successful send and lowered by one
     * on each tick.
     */
    private int second = 60;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_add_alipay);
    }

    @Override
    public void initViews() {
        etName = (EditText) findViewById(R.id.etName);
        etAlipay = (EditText) findViewById(R.id.etAlipay);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        tvBank = (TextView) findViewById(R.id.tvBank);
        tvSend = (TextView) findViewById(R.id.tvSend);
        rlBank = (RelativeLayout) findViewById(R.id.rlBank);
        btnOk = (Button) findViewById(R.id.btnOk);
    }

    @Override
    public void initDatas() {
        setTitle("添加支付宝");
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
                // The phone number must be non-empty and pass Contact.isMobileNO before a code is
                // requested; each failure shows a toast and sends nothing.
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(AddAlipayActivity.this, "请输入手机号");
                } else if (!Contact.isMobileNO(etPhone.getText().toString())) {
                    ToastUtils.show(AddAlipayActivity.this, "手机号格式错误");
                } else {
                    params = new RequestParams();
                    params.put("captcha.mobile", etPhone.getText().toString());
                    params.put("captcha.type", "identity");
                    post("captcha/send", params);
                }
                break;
            case R.id.btnOk:
                // Fields are checked in the order name, account, phone, phone format, code, and
                // only the first failure is reported; the request goes out only when all of them
                // pass.
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.show(AddAlipayActivity.this, "请输入姓名");
                } else if (StringUtils.isEmpty(etAlipay.getText().toString())) {
                    ToastUtils.show(AddAlipayActivity.this, "请输入支付宝");
                } else if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(AddAlipayActivity.this, "请输入手机号");
                } else if (!Contact.isMobileNO(etPhone.getText().toString())) {
                    ToastUtils.show(AddAlipayActivity.this, "手机号格式错误");
                } else if (StringUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show(AddAlipayActivity.this, "请输入验证码");
                } else {
                    params = new RequestParams();
                    params.put("code", etCode.getText().toString());
                    // Requires a logged-in user, because the access token is read from
                    // Contact.userLoginBean.
                    params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                    params.put("withdrawAccount.alipayName", etName.getText().toString());
                    params.put("withdrawAccount.alipayAccount", etAlipay.getText().toString());
                    post("withdraw-account/update", params);
                }
                break;
        }
    }

    @Override
    public void OnReceive(String requestname, String response) {
        msg = new Message();
        // Code 1 marks the captcha reply and code 3 the update reply, while 2 is kept for
        // countdown ticks; any other request name leaves what at 0, which handleMessage ignores.
        if (requestname.equals("withdraw-account/update")) {
            msg.what = 3;
        } else if (requestname.equals("captcha/send")) {
            msg.what = 1;
        }
        msg.obj = response;
        handler.sendMessage(msg);
    }

    /**
     * Created with the activity, so it runs on the main thread's looper and touches views only on
     * the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    commonBean = JSONObject.parseObject(msg.obj.toString(), CommonBean.class);
                    if (commonBean != null) {
                        ToastUtils.show(AddAlipayActivity.this, commonBean.getMsg());
                        if (commonBean.getStatus().equals("1")) {
                            //修改获取验证码
                            second = 60;
                            // Disabled during the countdown to block repeat sends; a reply to a
                            // second tap made before the first reply restarts the one countdown.
                            // The first tick is posted one second later.
                            tvSend.setEnabled(false);
                            handler.removeMessages(2);
                            handler.sendEmptyMessageDelayed(2, 1000);
                        }
                    }
                    break;
                case 2:
                    //修改验证码显示
                    second--;
                    tvSend.setText(second + "s");
                    if (second > 0) {
                        handler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        tvSend.setText("获取验证码");
                        tvSend.setEnabled(true);
                    }
                    break;
                case 3:
                    commonBean = JSONObject.parseObject(msg.obj.toString(), CommonBean.class);
                    if (commonBean != null) {
                        ToastUtils.show(AddAlipayActivity.this, commonBean.getMsg());
                        if (commonBean.getStatus().equals("1")) {
                            Intent intent = new Intent();
                            // The trimmed account goes back under the extra "content" with
                            // RESULT_OK; the caller must start this activity for a result to
                            // receive it.
                            intent.putExtra("content", etAlipay.getText().toString().trim());
                            AddAlipayActivity.this.setResult(Activity.RESULT_OK, intent);
                            AddAlipayActivity.this.finish();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks and any queued replies, so no message touches views after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
