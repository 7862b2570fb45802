package com.renlera.view.mune;

import android.content.Context;

/** The menu a SwipeMenuCreator fills for a list row. */
public class SwipeMenu {

    private final Context context;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
