package com.renlera.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The pull-to-refresh header: XRefreshView shows it while a refresh runs. */
public class HeaderLoadingView extends TextView {

    public HeaderLoadingView(Context context) {
        super(context);
        setText("正在刷新…");
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }
}
