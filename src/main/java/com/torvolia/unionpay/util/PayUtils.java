/*
 * Classifies payment type codes; a null or unlisted code is never counted as WeChat.
 */
package com.torvolia.unionpay.util;

/**
 * 支付方式编码
 */
public class PayUtils {

    // 微信：11 个人收款码，20 扫码，21 被扫
    public static boolean isWxPay(String payType) {
        return "11".equals(payType) || "20".equals(payType) || "21".equals(payType);
    }
}
