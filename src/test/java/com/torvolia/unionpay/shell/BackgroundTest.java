/*
 * Checks what the app does at start and in the background. Each test begins from a fresh Shell
 * start and ends with every screen closed. A stored login must be wiped when the application
 * starts again with the stored app version set. Queued offline shortcut goods and usage logs must
 * be uploaded, and a good the server does not know must stay queued. The log and debug screens
 * must list what is stored, and the keep-alive, device-report and token services must act after
 * their delays on the main looper.
 */
package com.torvolia.unionpay.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.manager.ApiLogActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.DebugOfflineActivity;
import com.torvolia.unionpay.manager.OfflineManager;
import com.torvolia.unionpay.manager.TrackLogActivity;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.service.BreathService;
import com.torvolia.unionpay.service.DevicesService;
import com.torvolia.unionpay.service.TokenService;
import com.torvolia.unionpay.util.PhoneInfoUtil;
import com.torvolia.unionpay.util.PreferenceManager;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.OfflineShortcutGoodInfo;
import com.greendao.dblib.logic.OfflineShortcutGoodDaoInstance;
import com.greendao.dblib.logic.TrackLogDaoInstance;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import server.StartRoutes;

/**
 * The app start's version wipe, and the work left running in the background: the offline upload
 * queue, the usage log and its screens, and the keep-alive, device-report and token services.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {

    @Before
    public void setUp() {
        Shell.freshStart();
    }

    @After
    public void tearDown() {
        Shell.closeAll();
    }

    @Test
    public void aNewVersionClearsTheLoginAndTheLicenceOfThatAccount() {
        ClientUser user = new ClientUser();
        user.setUserId("U10001");
        user.setShopId("10001");
        AppManager.putUserLoginInfo(user);
        CgtCustInfo cust = new CgtCustInfo();
        cust.setCustCode(Shell.CUST_CODE);
        AppManager.putCgtCustInfo(cust);
        PreferenceManager.getInstance().setUserShopId("10001");
        // With this app version stored, the start below must wipe the login, both per-user cache
        // entries and the shop id.
        AppManager.putAppVersion("187");

        // Calls the application's onCreate a second time over the stored state, as on a new start.
        UnionPayApplication.getInstance().onCreate();

        assertNull(AppManager.getUserLoginInfo());
        // The cached entries are keyed by the user id, here U10001, so both checks look under that
        // key.
        assertNull(AppManager.getDataCache().getAsObject("USER_SC_INFO-U10001"));
        assertNull(AppManager.getDataCache().getAsObject("CGT_CUST_INFO-U10001"));
        assertEquals("", PreferenceManager.getInstance().getUserShopId());
    }

    @Test
    public void offlineShortcutGoodsUploadAndAFailedOneStaysQueued() {
        Shell.loginAndOpenMain();
        OfflineManager.getInstance().addOfflineShortcutGood(
                new OfflineShortcutGoodInfo("6920000000010", "矿泉水550ml", "10001", "G001", "常用", System.currentTimeMillis()));
        OfflineManager.getInstance().addOfflineShortcutGood(
                new OfflineShortcutGoodInfo("6999999999999", "无此商品", "10001", "G001", "常用", System.currentTimeMillis()));

        // Waits for the known good's removal. Once it is gone, the other good, whose barcode the
        // server does not know, must be the single row left.
        Shell.waitFor("the upload", () -> OfflineShortcutGoodDaoInstance.getInstance().getInfoByBarCode("6920000000010") == null);
        assertEquals(1, OfflineShortcutGoodDaoInstance.getInstance().getList().size());
        assertEquals("6999999999999", OfflineShortcutGoodDaoInstance.getInstance().getList().get(0).getBarCode());
    }

    @Test
    public void usageLogsUploadOnceFiftyAreWaiting() {
        Shell.loginAndOpenMain();
        for (int i = 0; i < 50; i++) {
            TrackingManager.getInstance().trackClick("首页", "刷新", "MainV1Activity", "click", "刷新" + i);
            Shell.sleep(2);
        }
        // Fifty rows must be stored before the upload is asked for, and after the upload none may
        // stay unuploaded.
        Shell.waitFor("the log rows", () -> TrackLogDaoInstance.getInstance().getUnUploadDataCount() >= 50);
        TrackingManager.getInstance().uploadLog();
        Shell.waitFor("the log upload", () -> TrackLogDaoInstance.getInstance().getUnUploadDataCount() == 0);
    }

    @Test
    public void theLogScreensListTheClicksAndTheLoggedApiErrors() {
        Shell.login();
        TrackingManager.getInstance().trackClick("导航栏", "刷新", "", "查询", "点击刷新按钮");
        TrackingManager.getInstance().insertApiLogInfo("/qcy/test/failed", "shopId=10001", "{\"code\":\"500\"}");
        // the rows are stored on another thread
        Shell.waitFor("the log rows", () -> !TrackingManager.getInstance().getDataList().isEmpty()
                && TrackingManager.getInstance().getApiDataList().stream().anyMatch(l -> "/qcy/test/failed".equals(l.getApiPath())));

        // Both screens are checked against the manager's own lists, so their row counts must equal
        // the stored clicks and API errors. The right-hand title button leads from the click log
        // to the API log.
        TrackLogActivity track = Shell.open(TrackLogActivity.class, null);
        Shell.waitFor("the click log", () -> titleOf(track).startsWith("操作日志("));
        assertEquals(TrackingManager.getInstance().getDataList().size(), rowsOf(track));
        track.findViewById(R.id.rightText).performClick();
        Intent next = shadowOf(track).getNextStartedActivity();
        assertEquals(ApiLogActivity.class.getName(), next.getComponent().getClassName());

        ApiLogActivity api = Shell.open(ApiLogActivity.class, next);
        Shell.waitFor("the API log", () -> titleOf(api).startsWith("接口日志("));
        assertEquals(TrackingManager.getInstance().getApiDataList().size(), rowsOf(api));
    }

    private static String titleOf(Activity screen) {
        return ((TextView) screen.findViewById(R.id.titleText)).getText().toString();
    }

    private static int rowsOf(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void theOfflineDebugScreenShowsThePendingQueuesAndTheShopDbSize() {
        Shell.login();
        OfflineManager.getInstance().addOfflineShortcutGood(
                new OfflineShortcutGoodInfo("6920000000010", "矿泉水550ml", "10001", "G001", "常用", System.currentTimeMillis()));
        DebugOfflineActivity debug = Shell.open(DebugOfflineActivity.class, null);
        // Counts from the queues: the one shortcut good added above, and no edited goods.
        assertEquals("添加快捷商品列表(1)", ((TextView) debug.findViewById(R.id.shortcutTitleText)).getText().toString());
        assertEquals("商品编辑列表(0)", ((TextView) debug.findViewById(R.id.editTitleText)).getText().toString());
        // The title must read the shop id, then the database size with two decimals and MB, for
        // example "10001 : 1.25MB".
        assertTrue(titleOf(debug), titleOf(debug).matches("10001 : \\d+\\.\\d{2}MB"));
    }

    @Test
    public void theKeepAliveServicePingsTheUnionPayGatewayEveryFourMinutes() {
        BreathService breath = Robolectric.setupService(BreathService.class);
        // The fields are read by reflection because the test needs the service's own handler and
        // runnables.
        Handler handler = ReflectionHelpers.getField(breath, "mHandler");
        // its other ping goes to a fixed outside address the code names: kept off in tests
        handler.removeCallbacks(ReflectionHelpers.getField(breath, "breathRunnable"));
        Runnable ping = ReflectionHelpers.getField(breath, "runnableUnionay");
        // Advancing the looper four minutes runs the gateway ping. Right after it no further ping
        // is queued, and the next one must appear only once its answer has come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertTrue(!handler.hasCallbacks(ping));
        Shell.waitFor("the next ping after the answer", () -> handler.hasCallbacks(ping));
    }

    @Test
    public void theDeviceServiceReportsTheDeviceAMinuteAfterItStarts() {
        Shell.login();
        Robolectric.setupService(DevicesService.class);
        // One minute on the main looper lets the report run; the stored device time leaving "0"
        // shows the report was answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Shell.waitFor("the device report", () -> !"0".equals(AppManager.getDeviceTime()));
        JsonObject report = StartRoutes.lastDeviceReport();
        // The last report the test server received must carry this device's id and the SDK level
        // as a string.
        assertEquals(PhoneInfoUtil.getDeviceId(), report.get("deviceId").getAsString());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), report.get("osNum").getAsString());
    }

    @Test
    public void theTokenServiceRenewsTheTokensAfter55Minutes() {
        Shell.login();
        // Read before the service starts, so the wait below passes only once the token has changed
        // after 55 minutes of looper time.
        String before = AppManager.getAccessToken();
        Robolectric.setupService(TokenService.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(55));
        Shell.waitFor("the renewed token", () -> !before.equals(AppManager.getAccessToken()));
    }
}
