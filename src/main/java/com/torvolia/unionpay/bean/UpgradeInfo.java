/*
 * Mutable, serializable description of an app update: version name and code, update flag, download
 * url, description text and a package MD5. All of them are strings.
 */
package com.torvolia.unionpay.bean;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {
    private String versionName;
    private String appVersion;
    /**
     * Kept as text, and its values are not interpreted in this class.
     */
    private String updateFlag;
    private String downloadUrl;
    private String describe;
    /**
     * Only stores the checksum string; this class makes no comparison against a file.
     */
    private String apkMd5;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }
}
