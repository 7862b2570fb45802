/*
 * Registers a phone user in two round trips: captcha/send asks for an SMS code, and user/register
 * sends the phone, password and code. OnReceive tags each reply with a message code (1 for the
 * captcha, 3 for registration) and hands it to the Handler. The Handler also drives the resend
 * countdown through code 2 messages that it posts to itself. A "1" status on registration stores
 * the returned user in Contact, clears the logged-out flag and closes the screen.
 */
package com.raldazo.yishibang.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.utils.SPUtils;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.CommonBean;
import com.renlera.bean.UserLoginBean;
import com.renlera.utils.Contact;

/**
 * 注册: phone, SMS code (captcha/send, type register), password twice, posted to user/register;
 * the reply logs the new user in.
 */
public class RegisterActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvSend;
    private EditText etPwd;
    private EditText etPwdAgain;
    private Button btnRegister;
    private Message msg;
    /**
     * Seconds left before a code can be asked for again; reset to 60 each time a send succeeds.
     */
    private int second = 60;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CommonBean commonBean = JSONObject.parseObject(msg.obj.toString(), CommonBean.class);
                    if (commonBean != null) {
                        ToastUtils.show(RegisterActivity.this, commonBean.getMsg());
                        // Only a successful send starts the countdown; the server's message is
                        // toasted either way.
                        if ("1".equals(commonBean.getStatus())) {
                            second = 60;
                            // Disabling the button blocks a second request while the countdown
                            // runs.
                            tvSend.setEnabled(false);
                            handler.sendEmptyMessageDelayed(2, 1000);
                        }
                    }
                    break;
                case 2:
                    // Each tick is posted one second after the last. From 60 the label reads 59s,
                    // 58s and so on down to 0s; at 0 the text resets and the button re-enables,
                    // about 60 seconds after the send.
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
                    UserLoginBean bean = JSONObject.parseObject(msg.obj.toString(), UserLoginBean.class);
                    if (bean != null && "1".equals(bean.getStatus())) {
                        Contact.userLoginBean = bean;
                        SPUtils.putBoolean(RegisterActivity.this, Contact.isLogOut, false);
                        // Unlike login, no main screen is opened; this screen just finishes and
                        // returns to the one that started it.
                        finish();
                    } else if (bean != null) {
                        ToastUtils.show(RegisterActivity.this, bean.getMsg());
                    }
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initViews() {
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        tvSend = (TextView) findViewById(R.id.tvSend);
        etPwd = (EditText) findViewById(R.id.etPwd);
        etPwdAgain = (EditText) findViewById(R.id.etPwdAgain);
        btnRegister = (Button) findViewById(R.id.btnRegister);
    }

    @Override
    public void initDatas() {
        setTitle("注册");
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        tvSend.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        // Both buttons read the trimmed phone. Each branch runs its checks in order and toasts
        // only the first that fails.
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tvSend:
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "请输入手机号");
                } else if (!Contact.isMobileNO(phone)) {
                    ToastUtils.show(this, "手机号格式错误");
                } else {
                    params = new RequestParams();
                    params.put("captcha.mobile", phone);
                    params.put("captcha.type", "register");
                    post("captcha/send", params);
                }
                break;
            case R.id.btnRegister:
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "请输入手机号");
                } else if (!Contact.isMobileNO(phone)) {
                    ToastUtils.show(this, "手机号格式错误");
                } else if (StringUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入验证码");
                } else if (StringUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtils.show(this, "请输入密码");
                } else if (!etPwd.getText().toString().equals(etPwdAgain.getText().toString())) {
                    ToastUtils.show(this, "两次密码不一致");
                } else {
                    params = new RequestParams();
                    params.put("user.username", phone);
                    params.put("user.password", etPwd.getText().toString());
                    // The code is trimmed before sending, matching the emptiness check above.
                    params.put("code", etCode.getText().toString().trim());
                    post("user/register", params);
                }
                break;
        }
    }

    @Override
    public void OnReceive(String requestname, String response) {
        // A reply to any other request keeps what at 0, which handleMessage ignores.
        msg = new Message();
        if (requestname.equals("captcha/send")) {
            msg.what = 1;
        } else if (requestname.equals("user/register")) {
            msg.what = 3;
        }
        msg.obj = response;
        handler.sendMessage(msg);
    }
}
