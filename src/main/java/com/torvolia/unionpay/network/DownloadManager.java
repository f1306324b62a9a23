/*
 * Keeps the update APK as qct.apk in an "apk" folder of the app's internal files. It checks that
 * file against an expected MD5, downloads files with OkHttp while reporting percent progress, and
 * hands a downloaded APK to the package installer through a FileProvider URI. checkApkMd5 only
 * looks at getApkSavePath plus qct.apk, while download writes to whatever folder and name it is
 * given. A download is therefore found by a later check only when it is saved under that path and
 * name.
 */
package com.torvolia.unionpay.network;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the app's APK and installs it through the file provider.
 */
public class DownloadManager {

    private static final String APK_NAME = "qct.apk";

    public interface OnDownloadListener {
        void onSuccess(File file);

        void onProgress(int progress);

        /**
         * msg is either the exception message, which can be null, or the HTTP failure text.
         */
        void onFail(String msg);
    }

    public interface OnApkCheckListener {
        /**
         * local is true when qct.apk is in the save folder and its MD5 is the one asked for. A
         * file with another MD5 is deleted first.
         */
        void onCheck(boolean local);
    }

    public static String getApkSavePath(Context context) {
        // The folder sits under getFilesDir(), which is private to the app, so installation has to
        // go through a FileProvider URI.
        return new File(context.getFilesDir(), "apk").getAbsolutePath();
    }

    public static void checkApkMd5(Context context, String md5, OnApkCheckListener listener) {
        File file = new File(getApkSavePath(context), APK_NAME);
        boolean local = false;
        if (file.exists()) {
            // The comparison ignores case, so an upper-case expected hash still matches the
            // lower-case hex from fileMd5; a null md5 counts as a mismatch and the file is
            // deleted.
            local = md5 != null && md5.equalsIgnoreCase(fileMd5(file));
            if (!local) {
                file.delete();
            }
        }
        // The listener is called on the caller's thread, after the whole file has been read and
        // hashed on that same thread.
        listener.onCheck(local);
    }

    private static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KB chunks, so a large APK is never held in memory all at once.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            // Signum 1 makes the digest positive, and %032x pads leading zeros; for example, a
            // digest starting with byte 0x0a still yields 32 hex digits beginning "0a".
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The listener is called on OkHttp's thread. A cancelled call reports nothing.
     */
    public static Call download(String url, String dir, String fileName, OnDownloadListener listener) {
        // Creates a new OkHttpClient for each download, so no connection pool or settings are
        // shared with other clients.
        Call call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancel makes OkHttp report a failure; that report is kept from the listener,
                // so cancelling is silent.
                if (!call.isCanceled()) {
                    listener.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx code or a missing body is reported with the HTTP code, for example
                // "下载失败：404".
                if (!response.isSuccessful() || body == null) {
                    listener.onFail("下载失败：" + response.code());
                    return;
                }
                File folder = new File(dir);
                // The result of mkdirs is not checked; if the folder cannot be made, opening the
                // file throws and lands in the catch below.
                folder.mkdirs();
                File file = new File(folder, fileName);
                // contentLength is -1 when the server sends no length, and progress is then never
                // reported.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // done is a long, so done * 100 does not overflow; for example,
                            // 5,000,000 of 20,000,000 bytes gives 25. The same percentage repeats
                            // for each chunk until it changes.
                            listener.onProgress((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    // The partial file is removed so a broken APK is not left behind; a cancel
                    // during the copy also ends here, with no report.
                    file.delete();
                    if (!call.isCanceled()) {
                        listener.onFail(e.getMessage());
                    }
                    return;
                }
                // Reached after try-with-resources has closed both streams, so the file is
                // complete.
                listener.onSuccess(file);
            }
        });
        // Returning the call lets the caller cancel it later.
        return call;
    }

    public static void installApk(Context context, File file) {
        // getUriForFile throws IllegalArgumentException unless a provider with the authority
        // packageName + ".fileprovider" covers this file's folder.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows a non-activity context, and the read grant lets the installer open the
        // content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
