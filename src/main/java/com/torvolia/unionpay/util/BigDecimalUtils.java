/*
 * Each operation converts its inputs to BigDecimal, computes exactly, and turns the result back
 * into a double only at the end; the scale overloads first round half-up through round. Strings go
 * through toDecimal, so null and blank text count as zero while non-numeric text throws
 * NumberFormatException. The int overloads are ordinary int arithmetic and wrap on overflow.
 */
package com.torvolia.unionpay.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for money and quantities (double values go through their decimal string).
 */
public class BigDecimalUtils {
    private static final int DEF_DIV_SCALE = 10;

    public static Double add(double... values) {
        // Starts from zero, so an empty call returns 0.0; with valueOf, 0.1 and 0.2 add to exactly
        // 0.3 instead of 0.30000000000000004.
        BigDecimal sum = BigDecimal.ZERO;
        for (double value : values) {
            sum = sum.add(BigDecimal.valueOf(value));
        }
        return sum.doubleValue();
    }

    public static Double add(double v1, String v2) {
        return BigDecimal.valueOf(v1).add(toDecimal(v2)).doubleValue();
    }

    public static Double add(double v1, double v2, int scale) {
        return round(BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)), scale);
    }

    public static int add(int v1, int v2) {
        return v1 + v2;
    }

    public static Double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static Double sub(double v1, double v2, int scale) {
        return round(BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)), scale);
    }

    public static Double sub(String v1, String v2) {
        return toDecimal(v1).subtract(toDecimal(v2)).doubleValue();
    }

    public static int sub(int v1, int v2) {
        return v1 - v2;
    }

    public static Double mul(double... values) {
        // Starts from one, so calling with no arguments returns 1.0.
        BigDecimal product = BigDecimal.ONE;
        for (double value : values) {
            product = product.multiply(BigDecimal.valueOf(value));
        }
        return product.doubleValue();
    }

    public static Double mul(String... values) {
        BigDecimal product = BigDecimal.ONE;
        for (String value : values) {
            product = product.multiply(toDecimal(value));
        }
        return product.doubleValue();
    }

    public static Double mul(double v1, double v2, int scale) {
        return round(BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)), scale);
    }

    /**
     * Ten decimal places, half-up: 1 divided by 3 gives 0.3333333333. A zero divisor throws
     * ArithmeticException in every div overload.
     */
    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * Unlike the other division overloads this returns the BigDecimal itself, keeping exactly
     * scale decimals.
     */
    public static BigDecimal div(String v1, String v2, int scale) {
        return toDecimal(v1).divide(toDecimal(v2), scale, RoundingMode.HALF_UP);
    }

    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The value rounded half-up to scale decimals; null or empty counts as 0.
     */
    public static double roundStr(String value, int scale) {
        return round(toDecimal(value), scale);
    }

    private static double round(BigDecimal value, int scale) {
        // Half-up at the given scale, e.g. 2.345 at scale 2 gives 2.35 and 2.344 gives 2.34.
        return value.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    private static BigDecimal toDecimal(String value) {
        // Trims surrounding spaces before parsing, so " 1.5 " reads as 1.5 and a string of spaces
        // as zero.
        return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }
}
