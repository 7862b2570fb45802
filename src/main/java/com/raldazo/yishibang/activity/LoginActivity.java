/*
 * Checks the phone and password locally, then posts them as user/login. The reply arrives in
 * OnReceive, is wrapped in a Message and handled by the activity's Handler, which parses it into a
 * UserLoginBean. Status "1" stores the bean in Contact, clears the logged-out flag and restarts
 * the task at MainActivity. Any other status shows the server's message.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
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
import com.renlera.bean.UserLoginBean;
import com.renlera.utils.Contact;

/**
 * 登录: phone and password, posted to user/login; on success the user and token are kept in
 * Contact.userLoginBean and the main screen is opened afresh, showing the logged-in state.
 */
public class LoginActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etPwd;
    private Button btnLogin;
    private TextView tvRegister;
    private Message msg;

    /**
     * The handler is created with the activity on the main thread. So handleMessage does the parse
     * and the UI updates there, whatever thread OnReceive was called on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            UserLoginBean bean = JSONObject.parseObject(msg.obj.toString(), UserLoginBean.class);
            if (bean != null && "1".equals(bean.getStatus())) {
                Contact.userLoginBean = bean;
                SPUtils.putBoolean(LoginActivity.this, Contact.isLogOut, false);
                Intent main = new Intent(LoginActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity already in the task, so Back from
                // the new main screen cannot return here.
                main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Jump(main);
                finish();
            } else if (bean != null) {
                ToastUtils.show(LoginActivity.this, bean.getMsg());
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initViews() {
        etPhone = (EditText) findViewById(R.id.etPhone);
        etPwd = (EditText) findViewById(R.id.etPwd);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        tvRegister = (TextView) findViewById(R.id.tvRegister);
    }

    @Override
    public void initDatas() {
        setTitle("登录");
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // The phone is trimmed before its checks, but the password is sent exactly as
                // typed, spaces included. Checks run in order, so only the first failure is
                // toasted.
                String phone = etPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "请输入手机号");
                } else if (!Contact.isMobileNO(phone)) {
                    ToastUtils.show(this, "手机号格式错误");
                } else if (StringUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtils.show(this, "请输入密码");
                } else {
                    params = new RequestParams();
                    params.put("user.username", phone);
                    params.put("user.password", etPwd.getText().toString());
                    post("user/login", params);
                }
                break;
            case R.id.tvRegister:
                Jump(RegisterActivity.class);
                break;
        }
    }

    @Override
    public void OnReceive(String requestname, String response) {
        // Replies to other request names are ignored.
        if (requestname.equals("user/login")) {
            msg = new Message();
            msg.obj = response;
            handler.sendMessage(msg);
        }
    }
}
