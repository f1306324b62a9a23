/*
 * Holds one search history entry as two strings: the entered content and its timestamp. The
 * timestamp is kept as text, so callers must parse it before they can order entries by time.
 */
package com.greendao.dblib.bean;

public class ProdSearchHistoryInfo {
    private String content;
    private String timeStamp;

    public ProdSearchHistoryInfo(String content, String timeStamp) {
        this.content = content;
        this.timeStamp = timeStamp;
    }

    public ProdSearchHistoryInfo() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
