package com.renlera.view;

import android.widget.PopupWindow;

/**
 * 日历弹出窗口
 */
public class CalendarWindow extends PopupWindow {

}
