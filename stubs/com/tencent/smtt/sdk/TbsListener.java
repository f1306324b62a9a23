// Stands for Tencent X5's TbsListener (com.tencent.smtt.sdk): told of the X5 core's download and
// install.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int i);

    void onInstallFinish(int i);

    void onDownloadProgress(int i);
}
