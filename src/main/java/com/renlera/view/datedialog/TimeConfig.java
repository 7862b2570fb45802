/*
 * Holds the mode codes 0 to 3 and tenYears, ten 365-day years in milliseconds (315,360,000,000),
 * computed in long so the product does not overflow int.
 */
package com.renlera.view.datedialog;

public class TimeConfig {
    public final static int YEAR_MONTH_DAY_HOUR_MINUTE =0;
    public final static int YEAR_MONTH_DAY_HOUR =1;
    public final static int YEAR_MONTH_DAY =2;
    public final static int HOUR_MINUTE =3;

    /**
     * 限制时间边界
     */
    public static long tenYears = 1000L*60*60*24*365*10;

}
