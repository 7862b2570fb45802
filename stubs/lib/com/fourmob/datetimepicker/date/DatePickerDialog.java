/*
 * Stand-in for the date picker library's com.fourmob.datetimepicker.date.DatePickerDialog, which
 * no registry serves: a support DialogFragment around the platform DatePicker. The first date is
 * kept within the year range; OK hands the date (month 0-based) to the listener.
 */
package com.fourmob.datetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int month, int day);
    }

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private int minYear = 1900;
    private int maxYear = 2100;

    /**
     * vibrate is ignored here, whereas the library's dialog uses it to switch haptic feedback on
     * picks on or off.
     */
    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day, boolean vibrate) {
        DatePickerDialog d = new DatePickerDialog();
        d.listener = listener;
        d.year = year;
        d.month = month;
        d.day = day;
        return d;
    }

    /**
     * No checks here, whereas the library throws IllegalArgumentException when the end year is not
     * above the start or the range leaves 1900 to 2100.
     */
    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker picker = new DatePicker(getActivity());
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(minYear, Calendar.JANUARY, 1);
        long min = c.getTimeInMillis();
        c.set(maxYear, Calendar.DECEMBER, 31);
        long max = c.getTimeInMillis();
        c.set(year, month, day);
        long first = Math.max(min, Math.min(max, c.getTimeInMillis()));
        c.setTimeInMillis(first);
        picker.setMinDate(min);
        picker.setMaxDate(max);
        picker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picker.clearFocus();
                        listener.onDateSet(DatePickerDialog.this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
