/*
 * Request body for the shift calls. It carries the shop and user ids, the shift start and end as
 * epoch-millisecond Long values, and the device number. getShiftRecord fills both times.
 * submitShift fills the start time and device number and leaves the end time null.
 */
package com.torvolia.unionpay.mainv1.settings.net;

/**
 * desc: 交接班请求实体
 */

public class ShiftParam {
    String shopId;
    Long hoffStartTime;
    Long hoffEndTime;
    String hoffDeviceNo;
    String userId;

    public Long getHoffStartTime() {
        return hoffStartTime;
    }

    public void setHoffStartTime(Long hoffStartTime) {
        this.hoffStartTime = hoffStartTime;
    }

    public String getShopId() {
        return shopId;
    }

    public Long getHoffEndTime() {
        return hoffEndTime;
    }

    public void setHoffEndTime(Long hoffEndTime) {
        this.hoffEndTime = hoffEndTime;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;

    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHoffDeviceNo() {
        return hoffDeviceNo;
    }

    public void setHoffDeviceNo(String hoffDeviceNo) {
        this.hoffDeviceNo = hoffDeviceNo;
    }
}
