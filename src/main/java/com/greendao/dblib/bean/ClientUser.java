/*
 * Serializable record of a user and the shop id tied to it, with a plain getter and setter for
 * each of six string fields and no validation.
 */
package com.greendao.dblib.bean;

import java.io.Serializable;

/**
 * Java serialization writes all six fields, since none is transient.
 */
public class ClientUser implements Serializable {
    private String userId;
    private String shopId;
    private String mobile;
    private String userName;
    private String userCode;
    private String headUrl;

    /**
     * Arguments follow field order: userId, shopId, mobile, userName, userCode, headUrl. All are
     * strings, so swapping two compiles without error.
     */
    public ClientUser(String userId, String shopId, String mobile, String userName, String userCode, String headUrl) {
        this.userId = userId;
        this.shopId = shopId;
        this.mobile = mobile;
        this.userName = userName;
        this.userCode = userCode;
        this.headUrl = headUrl;
    }

    /**
     * Leaves every field null until a setter runs.
     */
    public ClientUser() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
