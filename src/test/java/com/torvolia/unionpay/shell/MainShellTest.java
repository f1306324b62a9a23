package com.torvolia.unionpay.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.activity.SplashActivity;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.event.CheckUpdateEvent;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.cloud.shop.R;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/**
 * The splash and, behind it, the main screen: tabs, master-data refresh, licence binding, tokens,
 * the cashier menu and the update check, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainShellTest {

    @After
    public void tearDown() {
        Shell.closeAll();
    }

    @Before
    public void setUp() {
        Shell.freshStart();
    }

    @Test
    public void theWhitelistRefusalShowsAndClosesTheApp() {
        SplashActivity splash = Shell.open(SplashActivity.class, null);
        Shell.waitFor("the whitelist answer", () -> Shell.shownDialog(AlertDialog.class) != null);
        AlertDialog refusal = (AlertDialog) Shell.shownDialog(AlertDialog.class);
        assertEquals("请找您的客户经理为当前双屏机进行备案!", ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(!AppManager.isPosAdapter());
    }

    private static Fragment shown(MainV1Activity main, String tab) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tab);
        return f != null && !f.isHidden() ? f : null;
    }

    @Test
    public void theMenuSwitchesTabsAndTabChangeEventsOpenSubPages() {
        MainV1Activity main = Shell.loginAndOpenMain();
        RecyclerView menu = main.findViewById(R.id.menuRV);
        assertEquals(6, menu.getAdapter().getItemCount());
        assertNotNull(shown(main, "首页"));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("收银台"));

        menu.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.itemLayout).performClick();
        Shell.waitFor("the 经营 tab", () -> shown(main, "经营") != null);

        EventBusInstance.getInstance().post(new TabChangeEvent("交接班"));
        Shell.waitFor("the settings tab", () -> shown(main, "设置") != null);
        assertNull(shown(main, "经营"));
    }

    @Test
    public void theOperationsTabIsRefusedToACashier() {
        LoginActivity login = Shell.open(LoginActivity.class, null);
        View staff = login.findViewById(R.id.staffLoginView);
        staff.findViewById(R.id.pwdLoginText).performClick();
        Shell.type(staff, R.id.pwdCustCodeEdit, Shell.CUST_CODE);
        Shell.type(staff, R.id.pwdAccountEdit, "13800000002");
        Shell.type(staff, R.id.pwdEdit, "654321");
        staff.findViewById(R.id.tv_login).performClick();
        MainV1Activity main = Shell.openMain(Shell.nextScreen(login));

        RecyclerView menu = main.findViewById(R.id.menuRV);
        menu.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.itemLayout).performClick();
        assertEquals("无经营模块权限！", ShadowToast.getTextOfLatestToast());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("经营"));
        assertNotNull(shown(main, "首页"));
    }

    @Test
    public void aScannerKeyOnTheHomePageSwitchesToTheCashier() {
        MainV1Activity main = Shell.loginAndOpenMain();
        assertNotNull(shown(main, "首页"));
        main.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_6, 0, 0, 3, 0));
        Shell.waitFor("the cashier tab", () -> shown(main, "收银台") != null);
        assertNull(shown(main, "首页"));
    }

    @Test
    public void enteringTheMainScreenRefreshesMasterDataAndSyncsTheCatalogue() {
        Shell.loginAndOpenMain();
        Shell.waitFor("the pay types", () -> AppManager.getDataCache().getAsString("key_pay_type_list") != null);
        Shell.waitFor("the goods types", () -> AppManager.getDataCache().getAsString("key_all_good_type") != null);
        Shell.waitFor("the shop QR code", () -> AppManager.getShopQrcode() != null);
        assertEquals(6, ProductInfoDaoInstance.getInstance().getProductInfoList().size());
        assertEquals(4, ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList().size());
        assertEquals("同步商品信息成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingLicenceIsBoundByTheUsersMobile() {
        Shell.loginAndOpenMain();
        AppManager.putCgtCustInfo(null);
        RefreshHelper.getInstance().refreshCust();
        Shell.waitFor("the licence", () -> AppManager.getCgtCustInfo() != null);
        assertEquals(Shell.CUST_CODE, AppManager.getCgtCustInfo().getCustCode());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheCallRetried() {
        Shell.loginAndOpenMain();
        String before = AppManager.getDataCache().getAsString("accessToken");
        AppManager.savePayTypeList(null);
        ShopServer.expireAccessTokens();
        RefreshHelper.getInstance().refreshPayTypeList();
        Shell.waitFor("the retried call", () -> AppManager.getDataCache().getAsString("key_pay_type_list") != null);
        assertNotEquals(before, AppManager.getDataCache().getAsString("accessToken"));
    }

    @Test
    public void aRefusedRefreshForcesAReLogin() {
        MainV1Activity main = Shell.loginAndOpenMain();
        AppManager.putRefreshToken("RT-unknown");
        ShopServer.expireAccessTokens();
        RefreshHelper.getInstance().refreshPayTypeList();
        Intent next = Shell.nextScreen(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录已过期，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertNull(AppManager.getUserLoginInfo());
        assertEquals("", AppManager.getDataCache().getAsString("accessToken"));
    }

    @Test
    public void theCashierMenuLogsOutOfflineAndKeepsTheUser() {
        MainV1Activity main = Shell.loginAndOpenMain();
        main.findViewById(R.id.cashierText).performClick();
        Shell.clickText("退出登录");
        Shell.clickText("确定");
        assertEquals(LoginActivity.class.getName(), Shell.nextScreen(main).getComponent().getClassName());
        assertTrue(AppManager.isOfflineLogout());
        assertEquals("U10001", AppManager.getUserLoginInfo().getUserId());
        assertEquals(Shell.CUST_CODE, AppManager.getCgtCustInfo().getCustCode());
        assertNotNull(AppManager.getDataCache().getAsString("refreshToken"));
    }

    @Test
    public void theUpdateCheckFindsTheInstalledVersionLatest() {
        Shell.loginAndOpenMain();
        EventBusInstance.getInstance().post(new CheckUpdateEvent(true));
        Shell.waitFor("the update answer", () -> "当前已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
