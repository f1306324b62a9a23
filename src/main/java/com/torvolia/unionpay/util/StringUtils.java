/*
 * Null-safe string helpers for amounts, masking, validation and SMS code extraction. Amount
 * rounding goes through BigDecimal.valueOf, so the double's shortest decimal text is rounded
 * rather than its binary value.
 */
package com.torvolia.unionpay.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /**
     * Sum of the values; a null, empty or non-numeric value counts as 0.
     */
    public static double add(String... values) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String value : values) {
            if (value == null || value.trim().isEmpty()) {
                continue;
            }
            try {
                // For example, add("1.10", null, "x", " 2 ") sums 1.10 + 2 = 3.1; blank and
                // non-numeric entries are skipped.
                sum = sum.add(new BigDecimal(value.trim()));
            } catch (NumberFormatException e) {
                // not a number: counts as 0
            }
        }
        return sum.doubleValue();
    }

    // 保留两位小数
    public static double BigDec(double value) {
        // Rounds HALF_UP on the decimal text: 2.345 becomes 2.35 and 2.344 becomes 2.34.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    // 保留三位小数
    public static double Big3Dec(double value) {
        return BigDecimal.valueOf(value).setScale(3, RoundingMode.HALF_UP).doubleValue();
    }

    public static String numberFormat(double value) {
        // Always gives two decimals as plain text, never exponent form: 3 gives "3.00" and 1e7
        // gives "10000000.00".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * An amount as typed: leading zeros of the whole part are dropped and at most two decimals kept.
     */
    public static String getSumPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return price;
        }
        String whole = price;
        String decimals = null;
        int dot = price.indexOf('.');
        if (dot >= 0) {
            whole = price.substring(0, dot);
            decimals = price.substring(dot + 1);
            if (decimals.length() > 2) {
                decimals = decimals.substring(0, 2);
            }
        }
        // Keeps at least one whole digit: "007.456" gives "7.45", "00" gives "0", ".5" gives
        // "0.5", and "5." stays "5." because empty decimals are kept.
        while (whole.length() > 1 && whole.startsWith("0")) {
            whole = whole.substring(1);
        }
        if (whole.isEmpty()) {
            whole = "0";
        }
        return decimals == null ? whole : whole + "." + decimals;
    }

    // 子订单序号
    public static String setSerialNumber(int index) {
        // Pads to at least two digits: 3 gives "03" and 123 stays "123".
        return String.format("%02d", index);
    }

    public static boolean isNumeric(String s) {
        // Accepts only ASCII digits; signs, decimal points and spaces fail.
        return !TextUtils.isEmpty(s) && s.matches("[0-9]+");
    }

    public static boolean isPhone(String s) {
        return isMobileNO(s);
    }

    public static boolean isMobileNO(String s) {
        // Requires exactly 11 digits starting with 1; null fails.
        return s != null && s.matches("1[0-9]{10}");
    }

    // 从短信内容中提取验证码
    public static String patternCode(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Takes the first run of 4 to 6 digits that does not touch other digits, so a 7-digit run
        // such as 1234567 never matches and gives null.
        Matcher matcher = Pattern.compile("(?<![0-9])([0-9]{4,6})(?![0-9])").matcher(content);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static String getHintMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Masks the fourth to seventh characters: 13812345678 becomes 138****5678, and shorter
        // input comes back unchanged.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static String getIdCard(String idCard) {
        if (idCard == null || idCard.length() < 8) {
            return idCard;
        }
        StringBuilder hint = new StringBuilder(idCard.substring(0, 4));
        // Keeps the first and last four characters and stars the rest: an 18-character number gets
        // 10 stars and an 8-character one gets none.
        for (int i = 4; i < idCard.length() - 4; i++) {
            hint.append('*');
        }
        return hint.append(idCard.substring(idCard.length() - 4)).toString();
    }

    public static String join(List<String> list, String separator) {
        return TextUtils.join(separator, list);
    }
}
