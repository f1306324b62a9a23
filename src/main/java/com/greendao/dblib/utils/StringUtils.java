/*
 * Rounds doubles half-up to two or three decimals through a BigDecimal built from the decimal
 * string.
 */
package com.greendao.dblib.utils;

import java.math.BigDecimal;

public class StringUtils {

    /**
     * 保留两位小数（四舍五入）
     */
    public static double BigDec(double value) {
        // For example, 2.345 becomes 2.35; rounding the raw double could miss this.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 保留三位小数（四舍五入）
     */
    public static double Big3Dec(double value) {
        return new BigDecimal(Double.toString(value)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
