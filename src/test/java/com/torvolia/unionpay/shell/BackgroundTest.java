package com.torvolia.unionpay.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.manager.ApiLogActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.OfflineManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.util.PreferenceManager;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.OfflineShortcutGoodInfo;
import com.greendao.dblib.logic.OfflineShortcutGoodDaoInstance;
import com.greendao.dblib.logic.TrackLogDaoInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app start's version wipe, and the work the main screen leaves running in the background:
 * the offline upload queue and the usage log.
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
        user.setShopId("S10001");
        AppManager.putUserLoginInfo(user);
        CgtCustInfo cust = new CgtCustInfo();
        cust.setCustCode(Shell.CUST_CODE);
        AppManager.putCgtCustInfo(cust);
        PreferenceManager.getInstance().setUserShopId("S10001");
        AppManager.putAppVersion("187");

        UnionPayApplication.getInstance().onCreate();

        assertNull(AppManager.getUserLoginInfo());
        assertNull(AppManager.getDataCache().getAsObject("USER_SC_INFO-U10001"));
        assertNull(AppManager.getDataCache().getAsObject("CGT_CUST_INFO-U10001"));
        assertEquals("", PreferenceManager.getInstance().getUserShopId());
    }

    @Test
    public void offlineShortcutGoodsUploadAndAFailedOneStaysQueued() {
        Shell.loginAndOpenMain();
        OfflineManager.getInstance().addOfflineShortcutGood(
                new OfflineShortcutGoodInfo("6920000000010", "矿泉水550ml", "S10001", "G001", "常用", System.currentTimeMillis()));
        OfflineManager.getInstance().addOfflineShortcutGood(
                new OfflineShortcutGoodInfo("6999999999999", "无此商品", "S10001", "G001", "常用", System.currentTimeMillis()));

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
        Shell.waitFor("the log rows", () -> TrackLogDaoInstance.getInstance().getUnUploadDataCount() >= 50);
        TrackingManager.getInstance().uploadLog();
        Shell.waitFor("the log upload", () -> TrackLogDaoInstance.getInstance().getUnUploadDataCount() == 0);
    }

    @Test
    public void theApiLogScreenListsLoggedErrors() {
        Shell.loginAndOpenMain();
        TrackingManager.getInstance().insertApiLogInfo("/qcy/test/failed", "shopId=S10001", "{\"code\":\"500\"}");
        // the row is stored on another thread; rows of the main screen's own calls may be there before it
        Shell.waitFor("the log row", () -> TrackingManager.getInstance().getApiDataList().stream().anyMatch(l -> "/qcy/test/failed".equals(l.getApiPath())));

        ApiLogActivity log = Shell.open(ApiLogActivity.class, null);
        TextView title = log.findViewById(R.id.titleText);
        Shell.waitFor("the log list", () -> title.getText().toString().startsWith("接口日志("));
        RecyclerView list = log.findViewById(R.id.recyclerView);
        assertEquals(TrackingManager.getInstance().getApiDataList().size(), list.getAdapter().getItemCount());
    }
}
