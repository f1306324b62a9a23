package com.torvolia.unionpay.bean;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {
    private String versionName;
    private String appVersion;
    private String updateFlag;
    private String downloadUrl;
    private String describe;
    private String apkMd5;

    public String getVersionName() {
        return versionName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public String getApkMd5() {
        return apkMd5;
    }
}
