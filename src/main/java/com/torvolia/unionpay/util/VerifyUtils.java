/*
 * Static string checks, each returning false for null or empty input before any other test.
 */
package com.torvolia.unionpay.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * @description 验证类
 */

public class VerifyUtils {


    /**
     * 手机号验证，只校验以1开头且为11位
     *
     * @param str 传入字符串
     * @return true false
     */
    public static boolean isPhoneNumber(String str) {
        // Only the first character and the length are checked. "13800000000" passes, "1380000"
        // fails on length, and "1abcdefghij" also passes.
        if (!TextUtils.isEmpty(str) && str.startsWith("1") && str.length() == 11) {
            return true;
        }
        return false;
    }


    /* 验证字符串中是否包含字母*/
    public static boolean isContainsLetter(String str) {
        if (!TextUtils.isEmpty(str)) {
            String verifyContent = ".*[a-zA-Z]+.*";
            return Pattern.compile(verifyContent).matcher(str).matches();
        }
        return false;
    }

    /* 验证字符串是否为数字*/
    public static boolean isNumber(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Optional minus, digits, an optional dot, then optional digits. "-12.5" and "3."
            // match; ".5", "+1" and "1e3" do not.
            String verifyContent = "-?[0-9]+\\.?[0-9]*";
            return Pattern.compile(verifyContent).matcher(str).matches();
        }
        return false;
    }
}
