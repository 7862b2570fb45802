package com.renlera.view.datedialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The wheel that the date dialog's listeners report on. */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
