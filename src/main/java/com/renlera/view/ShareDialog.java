/*
 * Shows a share box titled with the ShareBean's title. The share button joins title, summary and
 * link into one plain-text message and opens the system chooser, and either button then dismisses
 * the box. setShare must be called before the dialog is first shown, because onCreate reads
 * mShare.title.
 */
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
 * Share box: shows what is shared and hands its title, summary and link to the system share
 * sheet (QQ and WeChat sharing are outside services this app has no access to).
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private ShareBean mShare;

    public ShareDialog(Context context) {
        super(context);
    }

    public void setShare(ShareBean share) {
        mShare = share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        ((TextView) findViewById(R.id.tvShareTitle)).setText(mShare.title);
        findViewById(R.id.tvShare).setOnClickListener(this);
        findViewById(R.id.tvShareCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvShare) {
            StringBuilder text = new StringBuilder();
            for (String part : new String[]{mShare.title, mShare.SUMMARY, mShare.url}) {
                if (part != null && part.length() > 0) {
                    // Null or empty parts are skipped and the rest are joined by newlines, so a
                    // share with only a title and a link gives two lines.
                    text.append(text.length() > 0 ? "\n" : "").append(part);
                }
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, mShare.title);
            send.putExtra(Intent.EXTRA_TEXT, text.toString());
            getContext().startActivity(Intent.createChooser(send, "分享到"));
        }
        dismiss();
    }
}
