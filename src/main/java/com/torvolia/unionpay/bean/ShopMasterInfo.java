/*
 * Read-only contact data of the shop master: mobile number and address.
 */
package com.torvolia.unionpay.bean;

public class ShopMasterInfo {
    private String userMobile;
    private String address;

    public String getUserMobile() {
        return userMobile;
    }

    public String getAddress() {
        return address;
    }
}
