/*
 * Describes one selectable payment option as a type code, a display name and a selected flag.
 */
package com.torvolia.unionpay.bean;

import java.io.Serializable;

public class PayTypeBean implements Serializable {
    /**
     * The three codes that payType is compared against; they are plain strings, so comparisons
     * must use equals.
     */
    public static String  TYPE_MONEY = "1";
    public static String  TYPE_ONLINE = "2";
    public static String  TYPE_POS = "0";
    /** 取值见 TYPE_POS、TYPE_MONEY、TYPE_ONLINE */
    private String payType;
    private String payName;
    /**
     * Starts unselected unless the three-argument constructor says otherwise.
     */
    private boolean isSelect = false;

    public PayTypeBean() {}

    public PayTypeBean(String payType, String payName, boolean isSelect) {
        this.payType = payType;
        this.payName = payName;
        this.isSelect = isSelect;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
