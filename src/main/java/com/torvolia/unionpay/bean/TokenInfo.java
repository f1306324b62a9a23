/*
 * Holds one set of login credentials as plain string fields: the access and refresh tokens, their
 * expiry values, a session key, a serial number and a user id. Each getter and setter reads or
 * writes one field with no checks or conversion. Nothing here parses the expiry values, so they
 * stay as text and any parsing is left to callers.
 */
package com.torvolia.unionpay.bean;

public class TokenInfo {

    /**
     * No field has a default, so each getter returns null until its setter has been called.
     */
    private String access_token;
    private String refresh_token;
    private String serialNumber;
    private String session_key;
    /**
     * Expiry values are held as strings; nothing in this class compares them with a clock.
     */
    private String access_expire;
    private String refresh_expire;
    private String userId;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public String getAccess_expire() {
        return access_expire;
    }

    public void setAccess_expire(String access_expire) {
        this.access_expire = access_expire;
    }

    public String getRefresh_expire() {
        return refresh_expire;
    }

    public void setRefresh_expire(String refresh_expire) {
        this.refresh_expire = refresh_expire;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all seven fields in declaration order. Unset fields appear as
        // the word null, because string concatenation does not throw on a null field.
        return "TokenInfo{" +
                "access_token='" + access_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", session_key='" + session_key + '\'' +
                ", access_expire='" + access_expire + '\'' +
                ", refresh_expire='" + refresh_expire + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
