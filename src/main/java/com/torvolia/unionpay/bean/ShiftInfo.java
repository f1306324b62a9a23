/*
 * Serializable, read-only holder of a shift's login time.
 */
package com.torvolia.unionpay.bean;

import java.io.Serializable;

public class ShiftInfo implements Serializable {
    private String loginTime;

    public String getLoginTime() {
        return loginTime;
    }
}
