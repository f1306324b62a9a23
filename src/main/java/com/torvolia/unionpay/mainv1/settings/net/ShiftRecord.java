/*
 * One row of the shift record list returned by getShiftRecord: user name, amounts, device number,
 * and start and end times, all kept as strings. The selected flag lives only on the client side.
 * getRangeTime turns the two stored times into display text for the shift's span.
 */
package com.torvolia.unionpay.mainv1.settings.net;

import java.text.SimpleDateFormat;

public class ShiftRecord {

    String userName;
    String hoffRealAmount;
    String hoffStartTime;
    String hoffEndTime;
    String hoffDeviceNo;
    String hoffTotalPrice;

    /**
     * Defaults to false and changes only through setSelected. Nothing else in this class reads it.
     */
    boolean selected;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHoffRealAmount() {
        return hoffRealAmount;
    }

    public void setHoffRealAmount(String hoffRealAmount) {
        this.hoffRealAmount = hoffRealAmount;
    }

    public String getHoffStartTime() {
        return hoffStartTime;
    }

    public void setHoffStartTime(String hoffStartTime) {
        this.hoffStartTime = hoffStartTime;
    }

    public String getHoffEndTime() {
        return hoffEndTime;
    }

    public void setHoffEndTime(String hoffEndTime) {
        this.hoffEndTime = hoffEndTime;
    }

    public String getHoffDeviceNo() {
        return hoffDeviceNo;
    }

    public void setHoffDeviceNo(String hoffDeviceNo) {
        this.hoffDeviceNo = hoffDeviceNo;
    }

    public String getHoffTotalPrice() {
        return hoffTotalPrice;
    }

    public void setHoffTotalPrice(String hoffTotalPrice) {
        this.hoffTotalPrice = hoffTotalPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Joins the two formatted times with "~". If one side cannot be parsed, that side is empty;
     * for example, a valid start with a null end gives the start text followed by a bare "~".
     */
    public String getRangeTime() {
        return formatTime(hoffStartTime) + "~" + formatTime(hoffEndTime);
    }

    /**
     * time must be epoch milliseconds as decimal text. It is shown as month-day hour:minute in the
     * default time zone, dropping year and seconds. Null, empty or non-numeric text makes
     * Long.valueOf throw; the exception is printed and "" is returned.
     */
    private String formatTime(String time) {
        String time2 = "";
        try {
            time2 = new SimpleDateFormat("MM-dd HH:mm").format(Long.valueOf(Long.valueOf(time)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time2;
    }
}
