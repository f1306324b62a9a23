/*
 * Holds one payment option for the checkout popup: an image resource ID, a display name and a
 * focused flag. The fields default to 0, null and false until set.
 */
package com.torvolia.unionpay.activity.scanbarcode;

/**
 * 结账弹窗支付方式
 */
public class PayPopEntity {

    private int imageId;
    private String name;
    private boolean focused;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
