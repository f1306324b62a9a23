/*
 * Read-only holder of an advertising video's url and its link group id.
 */
package com.torvolia.unionpay.bean;

public class AdvVideoInfo {
    private String linkGroupId;
    private String url;

    public String getLinkGroupId() {
        return linkGroupId;
    }

    public String getUrl() {
        return url;
    }
}
