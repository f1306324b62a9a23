/*
 * Holds process-wide static settings; memberPlatformMode is 0 until something sets it.
 */
package com.torvolia.unionpay.base;

public class MyApplication {

    // 会员平台：1 补录会员注册，其他为扫码注册
    public static int memberPlatformMode;
}
