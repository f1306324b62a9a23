/*
 * Adds and subtracts doubles through BigDecimals built from their decimal strings, so 0.1 + 0.2
 * gives 0.3 rather than 0.30000000000000004.
 */
package com.greendao.dblib.utils;

import java.math.BigDecimal;

/**
 * 用 BigDecimal 做加减，避免 double 直接运算的误差
 */
public class BigDecimalUtils {

    public static double add(double... values) {
        BigDecimal sum = BigDecimal.ZERO;
        for (double value : values) {
            sum = sum.add(new BigDecimal(Double.toString(value)));
        }
        return sum.doubleValue();
    }

    public static double add(double value, String text) {
        // Throws NumberFormatException if text is not a number.
        return add(value, Double.parseDouble(text));
    }

    public static BigDecimal sub(Double v1, Double v2) {
        // Returns a BigDecimal, not a double, so rounding is left to the caller.
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2)));
    }
}
