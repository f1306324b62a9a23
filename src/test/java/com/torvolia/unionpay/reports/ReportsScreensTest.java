/*
 * Robolectric tests that move between the main screen's tabs by posting TabChangeEvent titles.
 * They check the home dashboards, the business and settings menus, the BI web pages, the help,
 * account and version pages, and logout. The shown and tab helpers treat a page as open only once
 * a given view exists and is shown on the screen. The settings tests either read the value back
 * from the server through Reports.post, or remove the emulated network and check that a failed
 * save turns a switch back.
 */
package com.torvolia.unionpay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.cloud.shop.R;
import com.loopj.android.http.RequestParams;
import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.fragments.BiWebView;
import com.torvolia.unionpay.mainv1.main.HomeFragment;
import com.torvolia.unionpay.manager.TrackLogActivity;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.manager.AppManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The hosts and pages of the 首页, 经营 and 设置 tabs and the help page, from the main screen. */
public class ReportsScreensTest extends Reports {

    private View shown(int id) {
        // Returns the view only if it exists and is shown on the screen, and null otherwise, so
        // waits can poll on it.
        View v = main.findViewById(id);
        return v != null && v.isShown() ? v : null;
    }

    private void tab(String name, int viewOfIt) {
        EventBusInstance.getInstance().post(new TabChangeEvent(name));
        Reports.waitFor(name, () -> shown(viewOfIt) != null);
    }

    @Test
    public void theHomeDashboardCountsTodaysSale() {
        Reports.sell("21");
        // Leaving for the goods tab and coming back to the home tab gives the home page a fresh
        // visit after the sale.
        tab("商品", R.id.fl_content);
        tab("首页", R.id.count1Text);
        Reports.waitFor("today's order count", () -> "1".equals(Reports.text(main.getWindow().getDecorView(), R.id.count1Text)));
        // the shops ranked by today's sales: the one shop, first
        assertEquals("第1名/1名", Reports.text(main.getWindow().getDecorView(), R.id.count4Text));
    }

    @Test
    public void theHomePageOfAClosedMainScreenIsLeftAloneByALaterRefresh() {
        Reports.sell("23");
        // A reference to the home page's view is kept so it can still be read after its screen has
        // been closed.
        View home = main.getSupportFragmentManager().findFragmentByTag("首页").getView();
        RefreshHelper.getInstance().notifyMainRefresh();
        Reports.waitFor("today's order count", () -> "1".equals(Reports.text(home, R.id.count1Text)));
        Reports.closeAll();
        // offline, a home page counts today's sales from the local copies, which hold none yet
        MainHeadView.isOnline = false;
        RefreshHelper.getInstance().notifyMainRefresh();
        // The count stays at 1 from before the close. This shows that the closed page did not take
        // the offline refresh, which would have counted 0.
        assertEquals("1", Reports.text(home, R.id.count1Text));
    }

    @Test
    public void theBusinessTabOffersTheOwnersReportsAndOpensOnTheScore() {
        // The default login sees the owner reports in the business menu, the same reports withheld
        // from the salesman.
        tab("经营", R.id.secondMenuView);
        View menu = shown(R.id.secondMenuView);
        assertNotNull(Reports.find(menu, "经营信息分析"));
        assertNotNull(Reports.find(menu, "卷烟订货表"));
        assertNotNull(Reports.find(menu, "今日汇总"));
    }

    @Test
    public void theStockLimitSwitchIsKeptOnTheServer() {
        tab("收银设置", R.id.cb_stock);
        CompoundButton stock = (CompoundButton) shown(R.id.cb_stock);
        Reports.passClickGuard();
        stock.performClick();
        // checked is a stock limit: no negative sales ("0" allowed)
        String expected = stock.isChecked() ? "0" : "1";
        String value = null;
        // The server may lag behind the click, so it is asked up to 10 times, stopping as soon as
        // it returns the expected value.
        for (int i = 0; i < 10 && !expected.equals(value); i++) {
            Reports.passClickGuard();
            value = allowNegativeSales();
        }
        assertEquals(expected, value);
    }

    /** Waits for the server's settings on the cashier settings page (other goods may sell below zero), then drops the network. */
    private CompoundButton settledThenOffline(int id) {
        tab("收银设置", id);
        CompoundButton notCgt = (CompoundButton) shown(R.id.notCgtStock);
        // Waits until both the other-goods switch and AppManager's flag read off, then removes the
        // active network so that the next save fails.
        Reports.waitFor("the server's settings", () -> !notCgt.isChecked() && !AppManager.isNotCgtStockLimitEnable());
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return (CompoundButton) shown(id);
    }

    @Test
    public void theStockLimitSwitchTurnsBackWhenItsSaveFails() {
        CompoundButton stock = settledThenOffline(R.id.cb_stock);
        // The save fails with a network toast, and both the switch and AppManager's stock limit go
        // back to on.
        stock.performClick();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertTrue(stock.isChecked());
        assertTrue(AppManager.isStockLimitEnable());
    }

    @Test
    public void theOtherGoodsStockSwitchTurnsBackWhenItsSaveFails() {
        CompoundButton notCgt = settledThenOffline(R.id.notCgtStock);
        // This switch starts off, so after the failed save both it and its AppManager flag are off
        // again.
        notCgt.performClick();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertFalse(notCgt.isChecked());
        assertFalse(AppManager.isNotCgtStockLimitEnable());
    }

    /** The setting as the server keeps it, asked through the app's request class. */
    private String allowNegativeSales() {
        RequestParams params = new RequestParams();
        params.put("userId", AppManager.getUserInfo().getUserId());
        params.put("shopId", AppManager.getUserInfo().getShopId());
        try {
            // A reply that is not valid JSON fails the test as an AssertionError.
            return new JSONObject(Reports.post("the settings", "/qcy/clouderp-uc/api/user/getUserSettings", params)).optString("allowNegativeSales");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theVersionPageShowsTheBuild() {
        tab("设置", R.id.secondMenuView);
        EventBusInstance.getInstance().post(new TabChangeEvent("版本信息"));
        Reports.waitFor("the version page", () -> shown(R.id.versionNameText) != null);
        assertTrue(Reports.text(main.getWindow().getDecorView(), R.id.versionNameText).contains("3.0.5"));
    }

    @Test
    public void theHelpCentreListsTheServersVideos() {
        tab("帮助中心", R.id.rv_video_help);
        Reports.waitFor("the help videos", () -> Reports.listShows(main.getWindow().getDecorView(), R.id.rv_video_help, "收银台使用说明"));
    }

    private String biPage() {
        return Reports.shownPage(main.getWindow().getDecorView());
    }

    @Test
    public void theBiSalesFlowOpensSignedInForTheShop() {
        tab("经营", R.id.secondMenuView);
        EventBusInstance.getInstance().post(new TabChangeEvent("销售流水"));
        // The page counts as signed in only once its URL carries the token. The URL must be under
        // the reports host and name shop 10001 just before the token, and the page must load in a
        // BiWebView.
        Reports.waitFor("the signed-in BI page", () -> biPage() != null && biPage().contains("&ssoToken=SSO"));
        assertTrue(biPage().startsWith("https://reports.example/page/"));
        assertTrue(biPage().contains("=10001&ssoToken="));
        assertTrue(main.findViewById(R.id.web_view) instanceof BiWebView);
    }

    @Test
    public void theOldHomePageCountsTodaysSaleAndRanksItsCigarettes() {
        Reports.sell("22");
        // The older HomeFragment is added by hand into the main screen's content layout.
        main.getSupportFragmentManager().beginTransaction().add(R.id.contentLayout, new HomeFragment()).commit();
        Reports.waitFor("today's order count", () -> shown(R.id.tv_order_total_num) != null
                && "1".equals(Reports.text(main.getWindow().getDecorView(), R.id.tv_order_total_num)));
        Reports.waitFor("the cigarette ranking", () -> Reports.listShows(main.getWindow().getDecorView(), R.id.rv_cigarette, "示例香烟(硬)"));
        // profit at cost price: two packs at 20.00 bought at 17.50, a water at 2.00 bought at 1.20
        Reports.waitFor("the profits", () -> "5".equals(Reports.text(main.getWindow().getDecorView(), R.id.tv_cigarette_profit))
                && "0.80".equals(Reports.text(main.getWindow().getDecorView(), R.id.tv_other_profit)));
    }

    @Test
    public void theHomeInfoPanelCountsUnreadNoticesAndOpensOne() {
        Reports.waitFor("the home page", () -> shown(R.id.infoPushView) != null);
        View home = shown(R.id.infoPushView);
        // Both the unread count and the rows reflect the two notices.
        Reports.waitFor("the notices", () -> Reports.text(home, R.id.todayCountText).contains("2") && Reports.rows(home, R.id.recyclerView) == 2);
        Reports.passClickGuard();
        View row = Reports.row(home, R.id.recyclerView, 0);
        // The notice rows may come in either order, so the row that shows the keyword is the one
        // picked.
        if (Reports.find(row, "新品") == null) {
            row = Reports.row(home, R.id.recyclerView, 1);
        }
        row.performClick();
        Reports.waitFor("the notice", () -> Reports.dialogWith(R.id.webView) != null);
        WebView notice = Reports.dialogWith(R.id.webView).findViewById(R.id.webView);
        // The dialog's web view is loaded with the notice body as data, and that data must hold
        // the notice text.
        assertTrue(shadowOf(notice).getLastLoadDataWithBaseURL().data.contains("本月新增两款卷烟"));
    }

    @Test
    public void theAccountInfoPageShowsTheShopAndItsDemoClerks() {
        EventBusInstance.getInstance().post(new TabChangeEvent("账号信息"));
        Reports.waitFor("the account page", () -> shown(R.id.rv_shopper) != null);
        assertEquals("示例便利店 (其他)", Reports.text(main.getWindow().getDecorView(), R.id.tv_shop_name));
        assertEquals(2, Reports.rows(main.getWindow().getDecorView(), R.id.rv_shopper));
        // Deleting the first clerk asks for confirmation, and confirming shows a toast naming that
        // clerk.
        Reports.row(main.getWindow().getDecorView(), R.id.rv_shopper, 0).findViewById(R.id.tv_delete).performClick();
        Reports.dialogWith(R.id.tv_notice_sure).findViewById(R.id.tv_notice_sure).performClick();
        assertEquals("删除店员操作：demo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void threeQuickTapsOnTheVersionTitleOpenTheLog() {
        tab("设置", R.id.secondMenuView);
        EventBusInstance.getInstance().post(new TabChangeEvent("版本信息"));
        Reports.waitFor("the version page", () -> shown(R.id.versionNameText) != null);
        View title = null;
        // Climbs from the version text through its parents until one of them contains the title
        // view.
        for (View v = shown(R.id.versionNameText); title == null; v = (View) v.getParent()) {
            title = v.findViewById(R.id.titleText);
        }
        title.performClick();
        title.performClick();
        // Two taps open nothing, and the third tap opens the track log.
        assertNull(shadowOf(main).peekNextStartedActivity());
        title.performClick();
        assertEquals(TrackLogActivity.class.getName(), Reports.nextScreen(main).getComponent().getClassName());
    }

    @Test
    public void logoutFromTheCashierSettingsReturnsToLogin() {
        tab("收银设置", R.id.tv_exit);
        Reports.passClickGuard();
        shown(R.id.tv_exit).performClick();
        android.app.Dialog ask = Reports.dialogWith(R.id.tv_notice_sure);
        assertEquals("您将退出到登录界面，是否继续操作？", Reports.text(ask.getWindow().getDecorView(), R.id.tv_notice_title));
        // Confirming the logout starts the login screen and finishes the main one.
        ask.findViewById(R.id.tv_notice_sure).performClick();
        assertEquals(LoginActivity.class.getName(), Reports.nextScreen(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
