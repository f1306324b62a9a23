/*
 * Holds a clerk account's name and role as plain strings with getters and setters, and role is not
 * checked against any set of values.
 */
package com.torvolia.unionpay.network.response;

/**
 * 店员账号
 */

public class AccountInfo {
    private String name;
    private String role;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
