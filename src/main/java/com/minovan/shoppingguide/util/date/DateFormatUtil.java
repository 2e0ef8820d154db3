/*
 * Turns epoch milliseconds into month and day strings through a Calendar in the device's default
 * time zone and locale.
 */
package com.minovan.shoppingguide.util.date;

import java.util.Calendar;

/**
 * Month and day of a time in milliseconds, without zero padding ("3", "15").
 */
public class DateFormatUtil {

    public static String getMonth(long millis) {
        // Calendar.MONTH counts from zero, so March (2) becomes "3".
        return String.valueOf(calendar(millis).get(Calendar.MONTH) + 1);
    }

    public static String getDay(long millis) {
        return String.valueOf(calendar(millis).get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
