/*
 * Runs DownloadManager's update path against a loopback HttpServer. download writes into the save
 * path and reports through a listener, which the tests await with a latch. checkApkMd5 answers
 * through a callback whether the local APK matches a digest, and installApk starts a view intent
 * that Robolectric records. The first test's steps depend on one another: no local file, download,
 * match, install, then a mismatch that removes the file.
 */
package com.torvolia.unionpay.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The update job: the APK is downloaded into the save folder, a local APK only counts once its MD5
 * matches the one the server announced (a stale one is deleted), and it is installed through the
 * file provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkDownloadTest {

    /**
     * These bytes are the only content the server sends; the test requires checkApkMd5 to accept
     * APK_MD5 once they are on disk.
     */
    private static final byte[] APK = "pretend apk bytes".getBytes(StandardCharsets.UTF_8);
    private static final String APK_MD5 = "29dba7aac471c79241ba0c1500c8b341";

    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Loopback only, on a free port; stands in for the download address of the update info.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only /qct.apk is registered, so any other path, such as /missing.apk in the failure
        // test, gets the HTTP server's default 404 answer.
        server.createContext("/qct.apk", exchange -> {
            // Giving the exact length makes the response carry a Content-Length header instead of
            // being sent chunked.
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static boolean[] check(Application app, String md5) {
        // A one-element array lets the lambda store its answer. The value is read as soon as
        // checkApkMd5 returns, so the callback must run inside that call, or the array still holds
        // false.
        boolean[] local = new boolean[1];
        DownloadManager.checkApkMd5(app, md5, isLocal -> local[0] = isLocal);
        return local;
    }

    @Test
    public void downloadedApkIsLocalOnlyWithTheAnnouncedMd5() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String dir = DownloadManager.getApkSavePath(app);
        // Before any download there is no matching file in the save path, so the check must answer
        // false.
        assertFalse(check(app, APK_MD5)[0]);

        CountDownLatch done = new CountDownLatch(1);
        File[] saved = new File[1];
        int[] progress = new int[1];
        // The port the OS picked for the server created with port 0.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/qct.apk";
        // Success and failure both count the latch down, so a failed download ends the wait at
        // once instead of after the 10-second timeout.
        DownloadManager.download(url, dir, "qct.apk", new DownloadManager.OnDownloadListener() {
            @Override
            public void onSuccess(File file) {
                saved[0] = file;
                done.countDown();
            }

            @Override
            public void onProgress(int p) {
                progress[0] = p;
            }

            @Override
            public void onFail(String msg) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(new File(dir, "qct.apk"), saved[0]);
        // The last progress value reported must be 100, meaning the whole body was received.
        assertEquals(100, progress[0]);

        // The announced digest is passed in upper case, so the comparison must ignore letter case.
        assertTrue(check(app, APK_MD5.toUpperCase())[0]);
        DownloadManager.installApk(app, saved[0]);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A digest that differs from the file's makes the check answer false and, as the next
        // assertion shows, delete the stale file.
        assertFalse(check(app, "0123456789abcdef0123456789abcdef")[0]);
        assertFalse(saved[0].exists());
    }

    @Test
    public void aFailedDownloadIsReported() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        String[] failure = new String[1];
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/missing.apk";
        DownloadManager.download(url, DownloadManager.getApkSavePath(RuntimeEnvironment.getApplication()), "qct.apk",
                new DownloadManager.OnDownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        done.countDown();
                    }

                    @Override
                    public void onProgress(int p) {
                    }

                    @Override
                    public void onFail(String msg) {
                        failure[0] = msg;
                        done.countDown();
                    }
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The message doubles as the assertion text, so a wrong report shows up in the failure; it
        // must mention the 404 status.
        assertTrue(failure[0], failure[0].contains("404"));
    }
}
