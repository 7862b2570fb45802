package com.raldazo.yishibang.activity;

/** An article page under its "title", always offering to share it. */
public class ShareWebActivity extends EventWebActivity {

    @Override
    public void initDatas() {
        super.initDatas();
        showShare("分享");
    }
}
