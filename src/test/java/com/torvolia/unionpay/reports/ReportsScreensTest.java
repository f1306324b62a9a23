package com.torvolia.unionpay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.cloud.shop.R;
import com.loopj.android.http.RequestParams;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.adapter.SimpleHttpCallback;
import com.torvolia.unionpay.network.AppHttpRequests;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The hosts and pages of the 首页, 经营 and 设置 tabs and the help page, from the main screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = UnionPayApplication.class)
public class ReportsScreensTest {

    private MainV1Activity main;

    @Before
    public void login() {
        main = Reports.loginAndOpenMain();
    }

    @After
    public void close() {
        Reports.closeAll();
    }

    private View shown(int id) {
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
        tab("商品", R.id.fl_content);
        tab("首页", R.id.count1Text);
        Reports.waitFor("today's order count", () -> "1".equals(Reports.text(main.getWindow().getDecorView(), R.id.count1Text)));
    }

    @Test
    public void theBusinessTabOffersTheOwnersReportsAndOpensOnTheScore() {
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
        for (int i = 0; i < 10 && !expected.equals(value); i++) {
            Reports.passClickGuard();
            value = allowNegativeSales();
        }
        assertEquals(expected, value);
    }

    /** The setting as the server keeps it, asked through the app's request class. */
    private String allowNegativeSales() {
        String[] saved = new String[1];
        RequestParams params = new RequestParams();
        params.put("userId", AppManager.getUserInfo().getUserId());
        params.put("shopId", AppManager.getUserInfo().getShopId());
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/user/getUserSettings", params, new SimpleHttpCallback() {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    saved[0] = new JSONObject(responseBody).optString("allowNegativeSales");
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                throw new AssertionError(error);
            }
        });
        Reports.waitFor("the settings", () -> saved[0] != null);
        return saved[0];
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
}
