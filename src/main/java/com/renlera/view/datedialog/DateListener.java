/*
 * Callback with two onReturnDate overloads: one takes a date string alone, the other adds a type
 * and year-to-minute values.
 */
package com.renlera.view.datedialog;

public interface DateListener {
    void onReturnDate(String date);
    void onReturnDate(String date, int type,int year,int month,int day,int hour,int minute);
}
