/*
 * Mutable holder of the current time split into text parts, plus the seconds as a number.
 */
package com.torvolia.unionpay.bean;

/**
 * Clock text for the header: filled by DateUtil.getCurrentTime.
 */
public class DateInfo {

    private String time;
    private String ymd;
    private String week;
    /**
     * The only numeric field; time, ymd and week hold text that is already formatted.
     */
    private int second;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getYmd() {
        return ymd;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
