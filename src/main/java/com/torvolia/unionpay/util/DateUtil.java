/*
 * Date helpers built on Calendar and SimpleDateFormat in the default time zone and locale:
 * formatting epoch milliseconds into many patterns, parsing back, testing ranges and finding
 * anchors such as today, this week's Monday and the first of this or last month. Parsers return
 * null, 0 or false on bad input instead of throwing ParseException, but the String-to-long
 * overloads still throw NumberFormatException for non-numeric text. Only setDate has an effect
 * beyond its return value, writing to shared preferences.
 */
package com.torvolia.unionpay.util;

import android.content.Context;

import com.torvolia.unionpay.bean.DateInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, since Calendar counts Sunday as 1.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Starts on Monday, for getWeekDay's 1..7 numbering.
     */
    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * Clears the time fields in place and returns the same Calendar, so the caller's instance now
     * stands at midnight.
     */
    private static Calendar dayStart(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    // 当前时间：时分、年月日、星期、秒
    public static void getCurrentTime(DateInfo dateInfo) {
        Calendar calendar = Calendar.getInstance();
        dateInfo.setTime(format("HH:mm", calendar.getTimeInMillis()));
        dateInfo.setYmd(format("yyyy-MM-dd", calendar.getTimeInMillis()));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the Sunday-first order of
        // WEEKS.
        dateInfo.setWeek(WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        dateInfo.setSecond(calendar.get(Calendar.SECOND));
    }

    /**
     * Whether now (or the given "yyyy-MM-dd HH:mm:ss" time, when not empty) lies within [start, end].
     */
    public static boolean isTimeBetween(String start, String end, String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long now = time == null || time.isEmpty() ? System.currentTimeMillis() : sdf.parse(time).getTime();
            // Both bounds are inclusive; a null or unparseable start, end or time yields false
            // through the catch.
            return now >= sdf.parse(start).getTime() && now <= sdf.parse(end).getTime();
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    // 当前时间是否在这一天（yyyy-MM-dd）之内
    public static boolean isTimeBetween(String day) {
        // The empty time makes the check use the current moment against that day's first and last
        // second.
        return isTimeBetween(day + " 00:00:00", day + " 23:59:59", "");
    }

    public static String getYMDTime(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getYMD_Time(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getYMD_Time(Calendar calendar) {
        return getYMD_Time(calendar.getTimeInMillis());
    }

    public static String getYMDhhTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * The string must hold epoch milliseconds, not a formatted date.
     */
    public static String getYMDhhTime(String time) {
        return getYMDhhTime(Long.parseLong(time));
    }

    public static String getYMDHMSTime(long time) {
        return format("yyyyMMddHHmmss", time);
    }

    public static String getDateTime(long time, String pattern) {
        return format(pattern, time);
    }

    public static String getDateTime(String time, String pattern) {
        return getDateTime(Long.parseLong(time), pattern);
    }

    public static Date getYMDDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long getFormatTime(String pattern, String time) {
        try {
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // 日期格式是否为 yyyy-MM-dd（月、日可不补零）且为真实日期
    public static boolean validDateEffecitive(String date) {
        // The regex only admits the digit-dash shape, a four-digit year with one- or two-digit
        // month and day; the strict parse below then rejects values the shape allows but no
        // calendar has, such as month 13 or day 31 in a 30-day month.
        if (date == null || !date.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return false;
        }
        // Single-letter M and d accept both padded and unpadded fields, and setLenient(false)
        // stops the parser from rolling overflow into the next month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        sdf.setLenient(false);
        try {
            sdf.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    // 今天往前 days 天
    public static Calendar getPointDaysCalendar(int days) {
        Calendar calendar = Calendar.getInstance();
        // Keeps the current time of day; only the date moves back.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar;
    }

    public static boolean isToday(Calendar calendar) {
        return isToday(calendar.getTimeInMillis());
    }

    public static boolean isToday(long time) {
        // Compares the formatted days, so any two moments on the same local date count as today.
        return getYMD_Time(time).equals(getYMD_Time(System.currentTimeMillis()));
    }

    public static void add(Calendar calendar, int days) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
    }

    public static Calendar getMonthFirstCalendar() {
        Calendar calendar = dayStart(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    public static Calendar getFirstCalendarOfLastMonth() {
        Calendar calendar = getMonthFirstCalendar();
        // Calendar wraps the year, so in January this gives the first of the previous December.
        calendar.add(Calendar.MONTH, -1);
        return calendar;
    }

    // 本周一
    public static Calendar getWeekFirstCalendar() {
        Calendar calendar = dayStart(Calendar.getInstance());
        // Days since Monday: Monday (2) gives 0, Saturday (7) gives 5 and Sunday (1) gives 6, so a
        // Sunday goes back to the Monday before it.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        return calendar;
    }

    public static int getLastDayOfMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // 1..7 为周一..周日
    public static String getWeekDay(int day) {
        // day must be 1..7; anything else throws ArrayIndexOutOfBoundsException.
        return WEEK_DAYS[day - 1];
    }

    public static String getCurrTime() {
        return format("yyyyMMdd", System.currentTimeMillis());
    }

    public static String getTommoryTime() {
        // Adds a fixed 24 hours of milliseconds to now.
        return format("yyyyMMdd", System.currentTimeMillis() + 24 * 3600 * 1000L);
    }

    public static String getCurrChnTime() {
        return format("yyyy年MM月dd日", System.currentTimeMillis());
    }

    public static String getTommoryChnTime() {
        return format("yyyy年MM月dd日", System.currentTimeMillis() + 24 * 3600 * 1000L);
    }

    // 日期（yyyy-MM-dd）距今天的天数
    public static long getSelectTimeType(String ymd) {
        long day = getFormatTime("yyyy-MM-dd", ymd);
        long today = dayStart(Calendar.getInstance()).getTimeInMillis();
        // Midnight today minus the date's midnight, in whole days: yesterday gives 1, today 0, and
        // future dates negative values.
        return (today - day) / (24 * 3600 * 1000L);
    }

    public static String getWeekFromDate(String ymd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getFormatTime("yyyy-MM-dd", ymd));
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    // 记下所选日期
    public static void setDate(Context context, long time) {
        // apply writes the value in the background; whoever reads it back must use the same
        // "sp_data" file and "select_date" key.
        context.getSharedPreferences("sp_data", Context.MODE_PRIVATE).edit().putLong("select_date", time).apply();
    }
}
