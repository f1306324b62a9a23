/*
 * Holds shared date patterns and static formatters. getCurrentYmd formats the current time as
 * eight digits: year, month and day.
 */
package com.selvenor.common.utils;

import java.text.SimpleDateFormat;

public class DateUtil {
    public static String APP_DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static  SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    private static  SimpleDateFormat sdfChn = new SimpleDateFormat("yyyy年MM月dd日");
    private static  SimpleDateFormat sdfChn1 = new SimpleDateFormat("yyyy-MM-dd");

    private static  SimpleDateFormat sdfChn2 = new SimpleDateFormat("MM月dd日");
    private static  SimpleDateFormat sdfChn3 = new SimpleDateFormat("yyyy年MM月dd");
    private static  SimpleDateFormat sdfChn4 = new SimpleDateFormat("yyyy-MM-dd:HHmmss");



    public static String getCurrentYmd(){
        // Formats in the default time zone and locale, because sdf sets neither. The long millis
        // reaches Format.format(Object) as a Number.
        return sdf.format(System.currentTimeMillis());
    }


}
