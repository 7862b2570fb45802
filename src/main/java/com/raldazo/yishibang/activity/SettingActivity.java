/*
 * Settings screen that routes each row to a web page or another activity and handles logout. The
 * rlFeedBack, rlIssue, rlAlter and rlBind rows check Contact.userLoginBean first and send a
 * logged-out user to LoginActivity instead, while rlUs opens without that check. Logout asks for
 * confirmation, posts "user/logout", and on a status "1" reply clears the login, records the
 * logged-out flag and restarts MainActivity in a fresh task. OnReceive only tags responses; the
 * handler does the UI work on the main thread.
 */
package com.raldazo.yishibang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.activity.WebH5Activity;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.UserUpdateBean;
import com.raldazo.yishibang.utils.SPUtils;
import com.loopj.android.http.RequestParams;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.rlFeedBack)
    RelativeLayout mRlFeedBack;
    @Bind(R.id.rlIssue)
    RelativeLayout mRlIssue;
    @Bind(R.id.rlUs)
    RelativeLayout mRlUs;
    @Bind(R.id.rlAlter)
    RelativeLayout mRlAlter;
    @Bind(R.id.rlBind)
    RelativeLayout mRlBind;
    @Bind(R.id.tvOut)
    TextView mTvOut;


    /**
     * Case 1 is the reply to "user/logout"; only status "1" triggers the logout steps.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    UserUpdateBean userUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (userUpdateBean != null) {
                        if (userUpdateBean.getStatus().equals("1")) {
                            ToastUtil.showShort(SettingActivity.this,"已退出登录");
                            // Setting the shared login object to null makes the checks in onClick
                            // treat the user as logged out, and the boolean saved under
                            // Contact.isLogOut keeps that state through SPUtils.
                            Contact.userLoginBean = null;
                            SPUtils.putBoolean(SettingActivity.this, Contact.isLogOut, true);
                            intent = new Intent(SettingActivity.this, MainActivity.class);
                            // NEW_TASK with CLEAR_TASK drops every activity in the current task,
                            // so back cannot return to screens opened while logged in; the value 2
                            // is passed under "index" for MainActivity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("index",2);
                            Jump(intent);
                            finish();
                        }
                    }
                    break;
            }
        }
    };


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {

        // Without a login at setup the logout text is hidden, so the logout dialog, which reads
        // the access token, is only offered when a login exists.
        if (Contact.userLoginBean == null) {
            mTvOut.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(this);
        mRlFeedBack.setOnClickListener(this);
        mRlIssue.setOnClickListener(this);
        mRlUs.setOnClickListener(this);
        mRlAlter.setOnClickListener(this);
        mRlBind.setOnClickListener(this);
        mTvOut.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlFeedBack:
                // This guard is repeated for rlIssue, rlAlter and rlBind: a toast, a jump to
                // LoginActivity, and a return so no page opens without an account.
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(this,"请先登录");
                    Jump(LoginActivity.class);
                    return;
                }
                intent = new Intent(this, WebH5Activity.class);
                intent.putExtra("title", "意见反馈");
                // The rlFeedBack page receives the access token in its query string; the rlIssue
                // and rlUs pages are opened without it.
                intent.putExtra("url", "https://api.service.example/info/feedback.jsp?accessToken=" + Contact.userLoginBean.getAccessToken().getAccessToken());
                Jump(intent);
                break;
            case R.id.rlIssue:
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(this,"请先登录");
                    Jump(LoginActivity.class);
                    return;
                }
                intent = new Intent(this, WebH5Activity.class);
                intent.putExtra("title", "常见问题");
                intent.putExtra("url", "http://api.service.example/info/question.jsp");
                Jump(intent);
                break;
            case R.id.rlUs:
                intent = new Intent(this, WebH5Activity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", "http://api.service.example/info/about.jsp");
                Jump(intent);
                break;
            case R.id.rlAlter:
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(this,"请先登录");
                    Jump(LoginActivity.class);
                    return;
                }
                Jump(AlterPassWordActivity.class);
                break;
            case R.id.rlBind:
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(this,"请先登录");
                    Jump(LoginActivity.class);
                    return;
                }
                Jump(BindActivity.class);
                break;
            case R.id.tvOut:
                logoutAlertDialog();
                break;
        }
    }


    @Override
    public void OnReceive(String requestname, String response) {
        // msg.obj is set before the name check, so a reply to any other request is still sent with
        // what 0, which the handler ignores.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("user/logout")) {
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }

    private void logoutAlertDialog() {
        // Only the positive button sends the logout request; the negative button has no listener,
        // so cancelling just closes the dialog.
        new AlertDialog.Builder(this).setTitle("退出登录?").setMessage("是否确定退出").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                params = new RequestParams();
                params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                post("user/logout", params);
            }
        }).setNegativeButton("取消", null).show();
    }
}
