/*
 * Password-change screen with one old-password field and two new-password fields. initViews binds
 * the views, the back icon closes the screen and the commit button shows a short toast.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;

public class AlterPassWordActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.edOldPwd)
    EditText mEdOldPwd;
    @Bind(R.id.edNewPwdOne)
    EditText mEdNewPwdOne;
    @Bind(R.id.edNewPwdTwo)
    EditText mEdNewPwdTwo;
    @Bind(R.id.btnCommit)
    Button mBtnCommit;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_alterpassword);
    }

    @Override
    public void initViews() {
        // Binding must happen before setListener, which dereferences mIvBack and mBtnCommit.
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view ID, so only the two views given this activity as their listener in
        // setListener reach these cases.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnCommit:
                ToastUtil.showShort(this, "提交");
                break;

        }
    }
}
