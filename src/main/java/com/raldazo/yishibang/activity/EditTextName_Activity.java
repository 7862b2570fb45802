/*
 * Lets the caller edit one text value and returns it as an activity result. initDatas reads code,
 * type and title from the launching intent. On save, type 1 returns a non-empty name, type 2 a
 * non-empty phone number that passes Contact.isMobileNO, and type 3 a non-empty signature, each
 * under its own extra key. A failing check shows a toast and keeps the screen open.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;

/**
 * 编辑姓名、手机号码
 */
public class EditTextName_Activity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.tv_save)
    TextView mTvSave;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.etContent)
    EditText mEtContent;
    private int mType,mCode;
    private String mTitle,mContent;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_edittext);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        // The code extra becomes the result code passed to setResult, not a request code; with no
        // extra it is 0, which equals Activity.RESULT_CANCELED.
        mCode=getIntent().getIntExtra("code",0);
        mType = getIntent().getIntExtra("type", 0);
        mTitle=getIntent().getStringExtra("title");
        mEtContent.setMaxLines(2);
    }

    @Override
    public void setDatas() {

        mTvTitle.setText(mTitle);
    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);

    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        if(v==mIvBack){
            finish();
        }else if(v==mTvSave){
            intent=new Intent();
            // Content is trimmed before checking, so a value of only spaces counts as empty.
            if (mType == 1) {
                mContent=mEtContent.getText().toString().trim();
                if(TextUtils.isEmpty(mContent)){
                    ToastUtil.showShort(this,"姓名不能为空");
                    return;
                }
                intent.putExtra("name", mContent);

            } else if (mType == 2) {
                mContent=mEtContent.getText().toString().trim();
                if(TextUtils.isEmpty(mContent)){
                    ToastUtil.showShort(this,"电话号码不能为空");
                    return;
                    }
                // The format is checked only after the emptiness check, so an empty field gets the
                // empty-number toast rather than the format one.
                if(!Contact.isMobileNO(mContent )){
                    ToastUtil.showShort(this,"电话号码格式不正确,请检查");
                    return;
                }
                intent.putExtra("phone", mContent);

            }else if (mType == 3) {
                mContent = mEtContent.getText().toString().trim();
                if(TextUtils.isEmpty(mContent)){
                    ToastUtil.showShort(this,"说点什么吧");
                    return;
                }
                intent.putExtra("signature",mContent);

            }
            // Any type other than 1, 2 or 3 skips all checks and returns an intent with no extras
            // under mCode.
            setResult(mCode,intent);
            finish();
        }
    }
}
