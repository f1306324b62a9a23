/*
 * Read-only shop employee with id, name, mobile number and empType, all kept as strings.
 */
package com.torvolia.unionpay.bean;

public class ShopEmpInfo {
    private String id;
    private String userName;
    private String userMobile;
    private String empType;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getEmpType() {
        return empType;
    }
}
