/*
 * Case-insensitive substring test of a device brand string; a null brand returns false.
 */
package com.torvolia.unionpay.util;

public class HistoneUtils {

    // 是否为 Histone 品牌的收银机（带 USB 小票打印机）
    public static boolean isHistoneModel(String brand) {
        return brand != null && brand.toLowerCase().contains("histone");
    }
}
