/*
 * Uses the device's default time zone and a new formatter on each call, so no formatter is shared
 * between threads.
 */
package proguard.ftsafe.cardtype;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间标识生成类
 */
public class TimeIdGenerator {

    /**
     * 当前时间 yyyyMMddHHmmss
     */
    public static String generate() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
