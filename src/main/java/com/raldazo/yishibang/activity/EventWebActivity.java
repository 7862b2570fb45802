package com.raldazo.yishibang.activity;

import android.view.View;

import com.renlera.activity.WebH5Activity;
import com.renlera.bean.ShareBean;
import com.renlera.view.ShareDialog;
import com.raldazo.yishibang.R;

/**
 * An event or article page: header from "name", the page at "url"; with a "right" label the title
 * bar offers sharing "title", "img" and "url".
 */
public class EventWebActivity extends WebH5Activity {

    @Override
    public void initDatas() {
        super.initDatas();
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            setTitle(name);
        }
        showShare(getIntent().getStringExtra("right"));
    }

    protected void showShare(String label) {
        if (label != null) {
            setRightText(label);
            setRightVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivRight) {
            ShareBean share = new ShareBean();
            share.title = getIntent().getStringExtra("title");
            share.IMAGE_URL = getIntent().getStringExtra("img");
            share.url = getIntent().getStringExtra("url");
            ShareDialog dialog = new ShareDialog(this);
            dialog.setShare(share);
            dialog.show();
        }
    }
}
