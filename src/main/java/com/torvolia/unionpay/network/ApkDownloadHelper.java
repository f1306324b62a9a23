/*
 * Downloads an upgrade APK and verifies it, and retries failed downloads on a timer. startDownload
 * first rejects versions that are not newer than 188, then asks DownloadManager to check the MD5.
 * Only then does it download into the APK save path. A completed file is verified by matchesMd5
 * before an ApkUpdateEvent is posted. A failure clears isDownloading and schedules startDownload
 * again through the shared handler. The public flags let other code read the download state.
 */
package com.torvolia.unionpay.network;

import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.bean.UpgradeInfo;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.util.eventbus.ApkUpdateEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApkDownloadHelper {
    private static ApkDownloadHelper instance;

    /**
     * Delay between a failed attempt and the next one: 1000 * 60 * 10 = 600000 ms, which is ten
     * minutes.
     */
    private static final int DELAY_TIME = 1000 * 60 * 10;

    private ApkDownloadHelper() {

    }

    public static ApkDownloadHelper getInstance() {
        if (instance == null) {
            synchronized (ApkDownloadHelper.class) {
                if (instance == null) {
                    instance = new ApkDownloadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Shared by the failure retry and the clearing step in startDownload, so scheduled retries can
     * be removed.
     */
    final Handler handler = new Handler();

    private Call call;

    public UpgradeInfo upgradeInfo;
    public boolean isDownloading = false;
    public boolean isDownloadSuccess = false;

    /**
     * Returns true when the offered version is at most 188. For example, "190" gives false and a
     * download goes ahead, while "188" gives true. An unparseable version leaves currentVersion at
     * 0, so it counts as latest.
     */
    public boolean isLatestAPK(UpgradeInfo info) {
        int currentVersion = 0;
        try {
            currentVersion = Integer.parseInt(info.getAppVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 188 is the version code of this build
        if (188 >= currentVersion) {
            return true;
        }
        return false;
    }

    public void startDownload(UpgradeInfo upgradeInfo) {
        // Any running call is cancelled and the new info is stored before the early-return checks
        // run.
        cancel();
        this.upgradeInfo = upgradeInfo;
        // Once a download has succeeded, later calls return here, because nothing in this class
        // resets isDownloadSuccess.
        if (isLatestAPK(upgradeInfo) || isDownloadSuccess) {
            return;
        }

        DownloadManager.checkApkMd5(UnionPayApplication.getContext(), upgradeInfo.getApkMd5(), isDeleted -> {
            // When the MD5 check callback reports true, no download is started.
            if (isDeleted) {
                return;
            }

            isDownloading = true;
            String dir = DownloadManager.getApkSavePath(UnionPayApplication.getContext());
            // Clears pending delayed retries so that an older retry does not start a second
            // download.
            handler.removeCallbacksAndMessages(null);
            call = DownloadManager.download(upgradeInfo.getDownloadUrl(), dir, "qct.apk", new DownloadManager.OnDownloadListener() {
                @Override
                public void onSuccess(File file) {
                    // A file whose hash does not match is deleted and routed through onFail, so it
                    // also gets the ten-minute retry.
                    if (!matchesMd5(file, upgradeInfo.getApkMd5())) {
                        if (file != null) {
                            file.delete();
                        }
                        onFail("apk md5 mismatch");
                        return;
                    }
                    EventBusInstance.getInstance().post(new ApkUpdateEvent(upgradeInfo));
                    isDownloading = false;
                    isDownloadSuccess = true;
                }

                @Override
                public void onProgress(int progress) {
                    isDownloading = true;
                }

                @Override
                public void onFail(String msg) {
                    isDownloading = false;

                    handler.postDelayed(() -> {
                        ApkDownloadHelper.this.startDownload(upgradeInfo);
                    }, DELAY_TIME);
                }
            });
        });

    }

    /**
     * An empty or null expected hash accepts any file. Each digest byte is written as two
     * lowercase hex digits, so 0x0a becomes "0a" and 16 bytes become 32 characters. The result is
     * compared to the trimmed expected value, ignoring case. A read or digest error counts as a
     * mismatch.
     */
    private static boolean matchesMd5(File file, String expected) {
        if (expected == null || expected.trim().isEmpty()) {
            return true;
        }
        if (file == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends {"pojo": name} as JSON on an IO thread and delivers the result on the main thread.
     * Both the response and any error are ignored.
     */
    public void noticeDownloadSuccess(String packageNameToDownloaded) {
        JSONObject json = new JSONObject();
        json.put("pojo", packageNameToDownloaded);
        TokenService.instance().api()
                .noticeDownloadSuccess(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, error -> {
                });
    }

    /**
     * Does nothing when no call is active. It neither clears isDownloadSuccess nor removes delayed
     * retries from the handler.
     */
    public void cancel() {
        if (call != null) {
            isDownloading = false;
            call.cancel();
            call = null;
        }
    }
}
