package com.renlera.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renlera.bean.ShareBean;
import com.renlera.lib.R;

/**
 * Share panel: shows what is shared and hands its title, summary and address to the system's
 * share chooser (WeChat/QQ sharing are outside services), or is cancelled.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private ShareBean shareBean;

    public ShareDialog(Context context) {
        super(context);
    }

    public void setShare(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        ((TextView) findViewById(R.id.tvShareTitle)).setText(shareBean.title);
        ((TextView) findViewById(R.id.tvShareSummary)).setText(shareBean.SUMMARY);
        findViewById(R.id.tvShare).setOnClickListener(this);
        findViewById(R.id.tvShareCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvShare) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, shareBean.title);
            send.putExtra(Intent.EXTRA_TEXT, shareBean.SUMMARY + " " + shareBean.url);
            getContext().startActivity(Intent.createChooser(send, shareBean.title));
        }
        dismiss();
    }
}
