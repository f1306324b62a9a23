/*
 * Formats the current or a given epoch-millisecond time as date, time, date-time or compact
 * order-number strings, and parses date-time strings to measure the gap between two moments. Every
 * method makes a fresh SimpleDateFormat in the default time zone, so no formatter is shared
 * between threads.
 */
package com.torvolia.unionpay.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateDistance {

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static String getCurrentDate() {
        return getCurrentDate(System.currentTimeMillis());
    }

    public static String getCurrentDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getCurrentTimeHourMin() {
        return getCurrentTimeHourMin(System.currentTimeMillis());
    }

    public static String getCurrentTimeHourMin(long time) {
        return format("HH:mm", time);
    }

    public static String getCurrentDateTime() {
        return getCurrentDateTime(System.currentTimeMillis());
    }

    public static String getCurrentDateTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    // 订单号用的时间串
    public static String getCurrentTime() {
        return format("yyyyMMddHHmmss", System.currentTimeMillis());
    }

    /**
     * {days, hours, minutes, seconds} from one "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd HH:mm", as the
     * order begin times come) time to the other.
     */
    public static long[] getDistanceTimes(String from, String to) {
        long diff;
        try {
            // The absolute value makes the argument order irrelevant; a string that fails to parse
            // makes the whole result {0, 0, 0, 0}.
            diff = Math.abs(parseDateTime(to) - parseDateTime(from));
        } catch (ParseException e) {
            diff = 0;
        }
        // Each unit subtracts the larger units already counted: 90061000 ms gives day 1, hour 25 -
        // 24 = 1, minute 1501 - 1440 - 60 = 1 and second 90061 - 86400 - 3600 - 60 = 1.
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = diff / (60 * 60 * 1000) - day * 24;
        long min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
        long sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        return new long[]{day, hour, min, sec};
    }

    private static long parseDateTime(String time) throws ParseException {
        // A 16-character "yyyy-MM-dd HH:mm" string has no seconds; anything longer is read with
        // seconds.
        return new SimpleDateFormat(time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(time).getTime();
    }

    // 指定日期（yyyy-MM-dd）的后一天
    public static String getSpecified2DayAfter(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            // An unparseable input comes back unchanged rather than failing.
            return date;
        }
        // Calendar rolls over month and year ends, so the last day of a month yields the first of
        // the next.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return sdf.format(calendar.getTime());
    }
}
