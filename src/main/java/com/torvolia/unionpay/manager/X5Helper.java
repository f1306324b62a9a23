/*
 * Sets up the X5 web engine through QbSdk, but only in the app's main process. The process check
 * gives each calling process its own WebView data directory suffix and, in the main process,
 * starts X5ProcessInitService. initQbSdk then allows core downloads over any network, sets a
 * minimum core version, logs download and install progress and starts environment initialization
 * with a callback that logs the view-init result.
 */
package com.torvolia.unionpay.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;

/**
 * @Describe x5  助手类
 */
public class X5Helper {

    private static final String TAG = "X5Helper";

    /**
     * Returns at once in any process other than the main one, so the SDK is configured and
     * initialized only there.
     */
    public static void initQbSdk(Context context) {
        if (!startX5WebProcessPreinitService(context)) {
            return;
        }
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() { }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.i(TAG, "onViewInitFinished: " + b);
            }
        };

        // x5内核初始化接口
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setCoreMinVersion(46110);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) { Log.e(TAG, "onDownloadFinished: " + i); }

            @Override
            public void onInstallFinish(int i) { Log.e(TAG, "onInstallFinished: " + i); }

            @Override
            public void onDownloadProgress(int i) { Log.e(TAG, "Core Downloading: " + i); }
        });
        QbSdk.initX5Environment(context, cb);
    }

    private static boolean startX5WebProcessPreinitService(Context context) {
        String processName = QbSdk.getCurrentProcessName(context);
        String packageName = context.getPackageName();
        // This runs before the process check, so every process that calls it gets a data directory
        // suffix equal to its own process name.
        WebView.setDataDirectorySuffix( QbSdk.getCurrentProcessName(context));
        Log.e(TAG,processName);
        // The main process is the one whose name equals the package name.
        if (processName.equals(packageName)) {
            Intent intent = new Intent(context, X5ProcessInitService.class);
            context.startService(intent);
            return true;
        } else {
            return false;
        }
    }
}
