/*
 * Edit screen with a single field. The caller passes a "title" extra naming the profile field, and
 * that title sets the screen title, the hint, the keyboard type and which user key the typed value
 * is sent under. The request goes to user/update when the view with ID ivRight is tapped.
 * OnReceive wraps the reply in a Message tagged 1.
 */
package com.raldazo.yishibang.activity;

import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;
import com.loopj.android.http.RequestParams;

public class AlterActivity extends BaseActivity {
    private EditText etContent;
    private String title;
    private Message msg;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_alter);
    }

    @Override
    public void initViews() {
        etContent = (EditText) findViewById(R.id.etContent);
    }

    @Override
    public void initDatas() {
        // If the extra is absent this is null. The empty check protects the title and hint, but
        // the equals calls below need a non-null title.
        title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(title)) {
            setTitle("修改" + title);
            etContent.setHint("请输入" + title);
        }
        if (title.equals("账号")) {
            // The account and QQ fields get a numeric keyboard; other fields keep the input type
            // set in the layout.
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (title.equals("QQ")) {
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        setRightVisibility(View.VISIBLE);
        setRightText("完成");
    }

    @Override
    public void setDatas() {
        setRightVisibility(View.VISIBLE);
        setRightText("完成");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivRight:
                if (StringUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtils.show(this, "请输入修改内容");
                    return;
                }
                params = new RequestParams();
                params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                // Each known title maps to exactly one request key, and "QQ" writes to
                // user.weixin. A title not in this chain sends only the access token.
                if (title.equals("账号")) {
                    params.put("user.mobile", etContent.getText().toString());
                } else if (title.equals("昵称")) {
                    params.put("user.nickname", etContent.getText().toString());
                } else if (title.equals("姓名")) {
                    params.put("user.realname", etContent.getText().toString());
                } else if (title.equals("QQ")) {
                    params.put("user.weixin", etContent.getText().toString());
                } else if (title.equals("签名")) {
                    params.put("user.intro", etContent.getText().toString());
                }
                Log.e("param==>", params.toString());
                post("user/update", params);
                break;
        }
    }

    @Override
    public void OnReceive(String requestname, String response) {
        // Names other than user/update leave what at 0.
        msg = new Message();
        if (requestname.equals("user/update")) {
            msg.what = 1;
        }
        msg.obj = response;
    }
}
