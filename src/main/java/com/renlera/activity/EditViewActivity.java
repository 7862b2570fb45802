/*
 * BaseActivity runs initViews, then initDatas reads the result code, and setDatas fills the title
 * and input from the extras. A tap on Save sends the trimmed text back under the stored code and
 * closes the screen.
 */
package com.renlera.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renlera.base.activity.BaseActivity;
import com.renlera.lib.R;

/**
 * Edits one text: shows the extra "title" and an input prefilled with the extra "content"; Save
 * returns the text under "content" with the extra "code" as the result code.
 */
public class EditViewActivity extends BaseActivity {

    private TextView mTvTitle;
    private TextView mTvSave;
    private EditText mEtContent;
    /**
     * This is 0 when the "code" extra is missing, which is the value of Activity.RESULT_CANCELED,
     * so callers should read the result code rather than expect RESULT_OK.
     */
    private int mCode;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_edittext);
    }

    @Override
    public void initViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mEtContent = (EditText) findViewById(R.id.etContent);
    }

    @Override
    public void initDatas() {
        mCode = getIntent().getIntExtra("code", 0);
    }

    @Override
    public void setDatas() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            mEtContent.setText(content);
            // Moves the cursor after the prefilled text. With no content extra, the input stays
            // empty.
            mEtContent.setSelection(content.length());
        }
    }

    @Override
    public void setListener() {
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        if (v == mTvSave) {
            // The text is trimmed, so input made only of spaces comes back as an empty string.
            setResult(mCode, new Intent().putExtra("content", mEtContent.getText().toString().trim()));
            finish();
        }
    }
}
