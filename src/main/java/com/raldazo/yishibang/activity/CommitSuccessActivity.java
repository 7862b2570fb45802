/*
 * Screen shown after a submission succeeds: the back icon closes it and the OK button jumps to
 * MainActivity. Its views are filled in by the ButterKnife binder in initViews.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.base.activity.BaseActivity;
import com.raldazo.yishibang.R;

public class CommitSuccessActivity extends BaseActivity{
    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.btnOk)
    Button mBtnOk;
    @Override
    public void setContentView() {
        this.setContentView(R.layout.activity_consult_success);
    }

    @Override
    public void initViews() {
        // Must run before setListener, which uses the bound fields.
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
        mBtnOk.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        // Both views share this activity as their listener, so the clicked view is matched by
        // identity.
        if(v == mIvBack){
            finish();
        }else if(v == mBtnOk){
            Jump(MainActivity.class);
        }
    }
}
