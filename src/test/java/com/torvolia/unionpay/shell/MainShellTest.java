package com.torvolia.unionpay.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.MainActivity;
import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.activity.ScreensaverActivity;
import com.torvolia.unionpay.activity.SplashActivity;
import com.torvolia.unionpay.activity.main.WarehousingActivity;
import com.torvolia.unionpay.activity.storemanager.SaleslistActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.base.ActivityStackManager;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.activity.OfflineOrderActivity;
import com.torvolia.unionpay.mainv1.event.CheckUpdateEvent;
import com.torvolia.unionpay.mainv1.event.Tab2SaleDetailsEvent;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.MenuFuncHelper;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.network.DownloadManager;
import com.torvolia.unionpay.widget.LoadingCgtDialog;
import com.cloud.shop.R;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.GroupPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;
import server.StartRoutes;

/**
 * The splash and, behind it, the main screen: tabs, master-data refresh, licence binding, tokens,
 * the header's cashier menu, ticket switch and cache clearing, the update check and download, and
 * the older home and screensaver screens, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainShellTest {

    /**
     * Destroys the screens opened through Shell so their event subscriptions and timers cannot act
     * in the next test, which shares the process.
     */
    @After
    public void tearDown() {
        Shell.closeAll();
    }

    @Before
    public void setUp() {
        // Runs before each test so no login, token or reseeded server data from an earlier test is
        // still there.
        Shell.freshStart();
    }

    @Test
    public void theWhitelistRefusalShowsAndClosesTheApp() {
        SplashActivity splash = Shell.open(SplashActivity.class, null);
        // The splash screen's whitelist request answers with a refusal, which appears as an
        // AlertDialog.
        Shell.waitFor("the whitelist answer", () -> Shell.shownDialog(AlertDialog.class) != null);
        AlertDialog refusal = (AlertDialog) Shell.shownDialog(AlertDialog.class);
        assertEquals("请找您的客户经理为当前双屏机进行备案!", ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posts, so the splash has finished before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // The refusal closes the app without opening any further screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(!AppManager.isPosAdapter());
    }

    /**
     * Tabs stay attached and are hidden when another tab shows, so a tab counts as shown only if
     * its fragment exists and is not hidden.
     */
    private static Fragment shown(MainV1Activity main, String tab) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tab);
        return f != null && !f.isHidden() ? f : null;
    }

    @Test
    public void theMenuSwitchesTabsAndTabChangeEventsOpenSubPages() {
        MainV1Activity main = Shell.loginAndOpenMain();
        RecyclerView menu = main.findViewById(R.id.menuRV);
        assertNotNull(shown(main, "首页"));
        // The cashier fragment already exists while the home tab is shown, though it is not the
        // visible tab.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("收银台"));

        // Adapter position 2 is the 经营 entry, which the title check right after confirms.
        View operations = menu.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("经营", ((TextView) operations.findViewById(R.id.titleText)).getText().toString());
        operations.findViewById(R.id.itemLayout).performClick();
        Shell.waitFor("the 经营 tab", () -> shown(main, "经营") != null);

        // the header's cashier menu posts the sub-page as a TabChangeEvent
        Shell.passClickGuard();
        main.findViewById(R.id.cashierText).performClick();
        // Picking 交接班 in the cashier menu shows the 设置 tab and hides 经营.
        Shell.clickText("交接班");
        Shell.waitFor("the settings tab", () -> shown(main, "设置") != null);
        assertNull(shown(main, "经营"));
    }

    @Test
    public void aSecondOrderOpenedFromTheSaleListShowsItsOwnDetails() {
        MainV1Activity main = Shell.loginAndOpenMain();
        // the two seeded sales, as the sale list hands them over
        for (String orderId : new String[]{"JF001", "JF002"}) {
            EventBusInstance.getInstance().post(new TabChangeEvent("销售列表"));
            Shell.waitFor("the sale list", () -> shown(main, "销售列表") != null);
            CommodityInfo order = new CommodityInfo();
            order.setOrderId(orderId);
            order.setShopId("10001");
            order.setStatus("1");
            order.setOperatorTime("2026-11-02 15:30:00");
            Tab2SaleDetailsEvent event = new Tab2SaleDetailsEvent("订单详情");
            event.setInfo(order);
            EventBusInstance.getInstance().post(event);
            Shell.waitFor("the details of " + orderId, () -> shown(main, "订单详情") != null);
        }
        TextView orderId = shown(main, "订单详情").getView().findViewById(R.id.tv_order_id);
        // The details page, looked up by its tag, shows the order of the last event.
        assertEquals("JF002", orderId.getText().toString());
    }

    @Test
    public void screensTheUserLeftAreNoLongerTheCurrentActivity() {
        LoginActivity login = Shell.open(LoginActivity.class, null);
        Shell.submitCustCode(login, Shell.CUST_CODE, Shell.CUST_PWD);
        // Built directly rather than through Shell.open so the test drives the lifecycle itself;
        // these controllers are not in Shell's list, so closeAll does not destroy them again.
        ActivityController<MainV1Activity> main = Robolectric.buildActivity(MainV1Activity.class, Shell.nextScreen(login)).setup();
        Shell.waitFor("the product sync", () -> Shell.shownDialog(LoadingCgtDialog.class) == null);
        ActivityController<SaleslistActivity> sales = Robolectric.buildActivity(SaleslistActivity.class,
                new Intent(main.get(), SaleslistActivity.class).putExtra("type", 0)).setup();
        // Destroying the sale list makes the main screen the current activity again, and
        // destroying that in turn leaves the login screen current.
        sales.pause().stop().destroy();
        assertSame(main.get(), ActivityStackManager.getScreenManager().currentActivity());
        main.pause().stop().destroy();
        assertSame(login, ActivityStackManager.getScreenManager().currentActivity());
    }

    @Test
    public void aGoodsMenuGroupWithoutFunctionsLeavesTheOtherGoodsPages() {
        // Makes the server return the 商品退货 menu group with no functions.
        StartRoutes.emptyGoodsMenuGroup("商品退货");
        MainV1Activity main = Shell.loginAndOpenMain();
        RecyclerView menu = main.findViewById(R.id.menuRV);
        menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemLayout).performClick();
        // Waits until the goods menu loaded from the server no longer has the scan-return entry.
        Shell.waitFor("the server menu", () -> MenuFuncHelper.getInstance().getGoodTypeList().stream().noneMatch(t -> "扫码退货".equals(t.getType())));
        assertNotNull(shown(main, "商品"));
        // The other goods pages stay: the goods tab shows and the stock take is still offered.
        assertTrue(MenuFuncHelper.getInstance().isContainMakeStock());
    }

    @Test
    public void theOtherEntryOpensTheGridWhoseTilesOpenTheirScreens() {
        MainV1Activity main = Shell.loginAndOpenMain();
        RecyclerView menu = main.findViewById(R.id.menuRV);
        // Position 5 may be outside the laid-out rows, and findViewHolderForAdapterPosition finds
        // only laid-out rows; scrolling and idling brings it in first.
        menu.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        View other = menu.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("其他", ((TextView) other.findViewById(R.id.titleText)).getText().toString());
        other.findViewById(R.id.itemLayout).performClick();
        Shell.waitFor("the 其他 grid", () -> shown(main, "其他") != null);

        // The ll_tab4 tile of the 其他 grid opens the scanner barcode screen.
        shown(main, "其他").getView().findViewById(R.id.recyclerView).findViewById(R.id.ll_tab4).performClick();
        assertEquals(ScanBarCodeByScannerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOperationsTabIsRefusedToACashier() {
        LoginActivity login = Shell.open(LoginActivity.class, null);
        View staff = login.findViewById(R.id.staffLoginView);
        staff.findViewById(R.id.pwdLoginText).performClick();
        Shell.type(staff, R.id.pwdCustCodeEdit, Shell.CUST_CODE);
        // Logs in as a cashier account with its own password instead of the licence-code login.
        Shell.type(staff, R.id.pwdAccountEdit, "13800000002");
        Shell.type(staff, R.id.pwdEdit, "654321");
        staff.findViewById(R.id.tv_login).performClick();
        // openMain fails at once unless login asked for the main screen.
        MainV1Activity main = Shell.openMain(Shell.nextScreen(login));

        RecyclerView menu = main.findViewById(R.id.menuRV);
        menu.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.itemLayout).performClick();
        // The cashier is refused the 经营 tab with a toast, no 经营 fragment is created, and home
        // stays shown.
        assertEquals("无经营模块权限！", ShadowToast.getTextOfLatestToast());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("经营"));
        assertNotNull(shown(main, "首页"));
    }

    @Test
    public void aScannerKeyOnTheHomePageSwitchesToTheCashier() {
        MainV1Activity main = Shell.loginAndOpenMain();
        assertNotNull(shown(main, "首页"));
        // A key-down of the digit 6 with device id 3 and no scan code; on the home tab it switches
        // to the cashier.
        main.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_6, 0, 0, 3, 0));
        Shell.waitFor("the cashier tab", () -> shown(main, "收银台") != null);
        assertNull(shown(main, "首页"));
    }

    @Test
    public void enteringTheMainScreenRefreshesMasterDataAndSyncsTheCatalogue() {
        Shell.loginAndOpenMain();
        // Each master-data item is cached when its own request answers, so each is waited for on
        // its own.
        Shell.waitFor("the pay types", () -> AppManager.getDataCache().getAsString("key_pay_type_list") != null);
        Shell.waitFor("the goods types", () -> AppManager.getDataCache().getAsString("key_all_good_type") != null);
        Shell.waitFor("the shop QR code", () -> AppManager.getShopQrcode() != null);
        assertEquals(6, ProductInfoDaoInstance.getInstance().getProductInfoList().size());
        assertEquals(3, ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList().size());
        assertEquals("同步商品信息成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingLicenceIsBoundByTheUsersMobile() {
        Shell.loginAndOpenMain();
        // Clearing the licence makes refreshCust fetch it again, and the licence it gets carries
        // the seeded licence code.
        AppManager.putCgtCustInfo(null);
        RefreshHelper.getInstance().refreshCust();
        Shell.waitFor("the licence", () -> AppManager.getCgtCustInfo() != null);
        assertEquals(Shell.CUST_CODE, AppManager.getCgtCustInfo().getCustCode());
    }

    @Test
    public void theMainScreenRenewsTheTokenOnEntry() {
        Intent next = Shell.login();
        // The token issued at login is taken before the main screen opens, so any change after
        // that comes from the main screen.
        String fromLogin = AppManager.getAccessToken();
        Shell.openMain(next);
        Shell.waitFor("the renewed token", () -> !fromLogin.equals(AppManager.getAccessToken()));
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheCallRetried() {
        Shell.loginAndOpenMain();
        // Keeps the cached token to show that the retry ran with a new one.
        String before = AppManager.getDataCache().getAsString("accessToken");
        // Clearing the pay types makes a filled cache prove that the retried call succeeded.
        AppManager.savePayTypeList(null);
        ShopServer.expireAccessTokens();
        RefreshHelper.getInstance().refreshPayTypeList();
        Shell.waitFor("the retried call", () -> AppManager.getDataCache().getAsString("key_pay_type_list") != null);
        assertNotEquals(before, AppManager.getDataCache().getAsString("accessToken"));
    }

    @Test
    public void aRefusedRefreshForcesAReLogin() {
        MainV1Activity main = Shell.loginAndOpenMain();
        // A refresh token the server does not know makes the token refresh fail after the access
        // token expires.
        AppManager.putRefreshToken("RT-unknown");
        ShopServer.expireAccessTokens();
        RefreshHelper.getInstance().refreshPayTypeList();
        Intent next = Shell.nextScreen(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录已过期，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertNull(AppManager.getUserLoginInfo());
        // Besides the login info, the cached access token is emptied too.
        assertEquals("", AppManager.getDataCache().getAsString("accessToken"));
    }

    @Test
    public void theCashierMenuLogsOutOfflineAndKeepsTheUser() {
        MainV1Activity main = Shell.loginAndOpenMain();
        main.findViewById(R.id.cashierText).performClick();
        // Logging out from the cashier menu keeps the user, licence and refresh token and only
        // marks the logout as offline.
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
        // Asked with true, the check reports the installed version as the latest in a toast.
        EventBusInstance.getInstance().post(new CheckUpdateEvent(true));
        Shell.waitFor("the update answer", () -> "当前已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewerVersionIsDownloadedCheckedByMd5AndInstalledThroughTheFileProvider() throws Exception {
        MainV1Activity main = Shell.loginAndOpenMain();
        // Publishes a newer version on the server whose download body is the given text, so the
        // saved file can be compared byte for byte.
        StartRoutes.publishVersion("189", "3.0.6", "apk of 3.0.6");
        EventBusInstance.getInstance().post(new CheckUpdateEvent(false));
        // Waits until the dialog offering to upgrade is shown, which happens only after the
        // download has finished.
        Shell.waitFor("the install offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_upgrade) != null);
        // The download is saved as qct.apk under the app's apk save path.
        assertEquals("apk of 3.0.6", new String(Files.readAllBytes(new File(DownloadManager.getApkSavePath(main), "qct.apk").toPath()), StandardCharsets.UTF_8));

        Shell.clickText("立即安装");
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent views the file as an APK through a content URI from the app's own
        // file provider.
        assertEquals(main.getPackageName() + ".fileprovider", install.getData().getAuthority());
    }

    @Test
    public void theHeaderShowsTheLicenceAndGoesOfflineWithTheNetwork() {
        MainV1Activity main = Shell.loginAndOpenMain();
        // The header shows the licence code as the shop name.
        assertEquals(Shell.CUST_CODE, ((TextView) main.findViewById(R.id.shopNameText)).getText().toString());
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the header show 无网络 and clear MainHeadView.isOnline.
        shadowOf(cm).setActiveNetworkInfo(null);
        TextView network = main.findViewById(R.id.networkText);
        Shell.waitFor("the offline state", () -> "无网络".contentEquals(network.getText()));
        assertTrue(!MainHeadView.isOnline);
    }

    @Test
    public void theHeaderRefreshFetchesMasterDataAgainAndOpensTheOfflineOrders() {
        MainV1Activity main = Shell.loginAndOpenMain();
        Shell.waitFor("the pay types", () -> AppManager.getDataCache().getAsString("key_pay_type_list") != null);
        // Clearing the pay types makes a filled cache prove that the header's refresh fetched them
        // again.
        AppManager.savePayTypeList(null);
        main.findViewById(R.id.refreshText).performClick();
        Shell.waitFor("the pay types again", () -> AppManager.getDataCache().getAsString("key_pay_type_list") != null);

        main.findViewById(R.id.offlineOrderText).performClick();
        assertEquals(OfflineOrderActivity.class.getName(), Shell.nextScreen(main).getComponent().getClassName());
    }

    @Test
    public void theTicketSwitchTurnsReceiptPrintingOff() {
        MainV1Activity main = Shell.loginAndOpenMain();
        // Printing starts out enabled so the switch has something to turn off.
        AppManager.putPrinterEnable(true);
        TextView ticket = main.findViewById(R.id.ticketText);
        ticket.performClick();
        Shell.clickText("确定");
        assertTrue(!AppManager.getPrinterEnable());
        // Once printing is off, the ticket label is drawn in #F40012.
        assertEquals(Color.parseColor("#F40012"), ticket.getCurrentTextColor());
    }

    @Test
    public void clearingTheCacheEmptiesTheShopDbAndLogsOut() {
        MainV1Activity main = Shell.loginAndOpenMain();
        main.findViewById(R.id.clearCacheText).performClick();
        // Confirming the clear empties the product and shop tables, clears the login and the
        // user's stored licence, and opens the login screen.
        Shell.clickText("确认清除");
        assertEquals(LoginActivity.class.getName(), Shell.nextScreen(main).getComponent().getClassName());
        assertTrue(ProductInfoDaoInstance.getInstance().getProductInfoList().isEmpty());
        assertNull(ShopsInfoDaoInstance.getInstance().getShopInfo("U10001", "10001"));
        assertNull(AppManager.getUserLoginInfo());
        // The licence is cached under a key made from CGT_CUST_INFO- and the user id.
        assertNull(AppManager.getDataCache().getAsObject("CGT_CUST_INFO-U10001"));
    }

    @Test
    public void theOlderHomeOpenedByIntentLoadsPromotionsAndOpensItsTiles() {
        // Only logs in; the older home is opened by intent instead of by the screen login asks
        // for.
        Shell.login();
        MainActivity home = Shell.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The older home loads group promotions into the database when it opens.
        Shell.waitFor("the group promotions", () -> !GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionList().isEmpty());
        // the storage permission request it starts with
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.ll_tab1).performClick();
        assertEquals(WarehousingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOlderHomeOpensItsSettingsWhenNoShopIsStored() {
        Shell.login();
        // With no shop stored, the older home's settings still open, showing their dialog with the
        // stock row visible.
        ShopsInfoDaoInstance.getInstance().deleteShopsInfos();
        MainActivity home = Shell.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        home.findViewById(R.id.tv_settings).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.ll_stock).getVisibility());
    }

    @Test
    public void theScreensaverRanksTodaysSalesAndATouchClosesIt() {
        MainV1Activity main = Shell.loginAndOpenMain();
        // a cash sale of two packs kept offline, which the main screen's offline upload sends
        ProductInfo pack = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901028001001");
        // The sale's product line is the seeded pack by barcode, with a quantity of two.
        pack.setProdNumber(2);
        long now = System.currentTimeMillis();
        // Gson's default leniency accepts the unquoted names and single quotes; the same
        // millisecond clock gives both a unique order id and a sale time of today.
        ProdOffLineSale sale = AppManager.getGson().fromJson(String.format(
                "{orderId:'XS%d',userId:'U10001',shopId:'10001',amt:'40.00',real:'1',timeDate:'%d'}", now, now), ProdOffLineSale.class);
        sale.setProductInfoList(AppManager.getGson().toJson(Collections.singletonList(pack)));
        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(sale);
        // The offline sales list is empty once the main screen has uploaded the sale.
        Shell.waitFor("the sale upload", () -> ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList().isEmpty());

        ScreensaverActivity saver = Shell.open(ScreensaverActivity.class, new Intent(main, ScreensaverActivity.class));
        RecyclerView cigarettes = saver.findViewById(R.id.rv_cigarette);
        // The screensaver ranks the one cigarette sold today.
        Shell.waitFor("the cigarette ranking", () -> cigarettes.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, saver.findViewById(R.id.tv_no_data1).getVisibility());
        // Any touch down finishes the screensaver.
        saver.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(saver.isFinishing());
    }
}
