/*
 * Immutable pair of a payment method code and its display text, both fixed by the constructor.
 */
package com.torvolia.unionpay.bean;

public class PayMethodInfo {
    private String code;
    private String text;

    public PayMethodInfo(String code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
