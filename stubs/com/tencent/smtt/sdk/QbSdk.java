// Stands for Tencent X5's QbSdk (com.tencent.smtt.sdk): the X5 core set-up. No X5 core can be had
// here, so nothing is downloaded or installed (the TbsListener is never told of any) and
// initX5Environment reports the set-up done with the system core (onViewInitFinished(false)).
package com.tencent.smtt.sdk;

import android.app.Application;
import android.content.Context;

public class QbSdk {
    private static boolean downloadWithoutWifi;
    private static int coreMinVersion;
    private static TbsListener tbsListener;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void setDownloadWithoutWifi(boolean enable) {
        downloadWithoutWifi = enable;
    }

    public static void setCoreMinVersion(int version) {
        coreMinVersion = version;
    }

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public static String getCurrentProcessName(Context context) {
        // Context is ignored and the name comes from Application.getProcessName(), which exists
        // only from Android 9 (API 28).
        return Application.getProcessName();
    }
}
