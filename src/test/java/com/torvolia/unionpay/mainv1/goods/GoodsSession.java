/*
 * Sets up a logged-in shop session before each test and resets shared static state after it, plus
 * the helpers the goods tests share. The @Before starts ShopServer and the app's managers, then
 * posts the login and idles the main looper until the answer arrives. It stores the tokens, user
 * and customer info in AppManager, opens the shop's database, stores the shop info, and waits
 * until the product sync has stored a known good. OnMainScreen is a separate base that does not
 * extend this class: it logs in through the login screen instead, and both bases end with logOut.
 * The helpers read server stock through TokenService, type scanner keys, open the goods tab, find
 * menu entries and poll the looper.
 */
package com.torvolia.unionpay.mainv1.goods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.greendao.dblib.DbManager;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.bean.vo.StockProductInfo;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.activity.InStockListActivity;
import com.torvolia.unionpay.mainv1.goods.stockroom.net.StockQueryParam;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.OfflineManager;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.retrofit.request.QueryParams;
import com.torvolia.unionpay.shell.Shell;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import cz.msebera.android.httpclient.Header;
import server.ShopServer;

/**
 * Test support: a goods job test extends it, and each of its tests runs with the shop owner logged
 * in against the server stand-in, the shop's DB open and its goods synced, and ends logged out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionPayApplication.class)
public abstract class GoodsSession {

    /**
     * The order is required: the server and managers must be ready before the login request, and
     * the shop's database must exist before shop info is inserted and products are refreshed into
     * it.
     */
    @Before
    public void logInTheOwner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before anything else, so static state left by an earlier test is not seen by this
        // login.
        Shell.forgetEarlierTests();
        ShopServer.start();
        AppManager.initAppManager(app);
        Utils.init(app);
        AppHttpRequests.initAppHttpRequests(app);
        // A one-element array lets the callback, which can only capture effectively final locals,
        // hand the data object back; it stays null on error or failure.
        JSONObject[] login = new JSONObject[1];
        RequestParams params = new RequestParams();
        params.put("custCode", "520102100001");
        params.put("custPwd", "888888");
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/v1.0/open-src/app/user/cust/pwd/login", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                login[0] = response.optJSONObject("data");
            }

            // onError and onFailure do nothing, so a failed login leaves login[0] null and the
            // test fails with "timed out" at the wait below rather than inside the callback.
            @Override
            public void onError(String code, String msg) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }
        });
        idleUntil(() -> login[0] != null);
        // optString gives an empty string for a missing field, but a missing userInfo, shopInfo or
        // custInfo object makes the lines below throw a NullPointerException.
        AppManager.putAccessToken(login[0].optString("access_token"), login[0].optString("access_expire"));
        AppManager.putRefreshToken(login[0].optString("refresh_token"));
        AppManager.putSessionKey(login[0].optString("session_key"));
        JSONObject u = login[0].optJSONObject("userInfo");
        ClientUser user = new ClientUser();
        user.setUserId(u.optString("userId"));
        // The shop id comes from shopInfo, not userInfo, and it keys the database opened below.
        user.setShopId(login[0].optJSONObject("shopInfo").optString("shopId"));
        user.setUserName(u.optString("userName"));
        user.setMobile(u.optString("mobile"));
        AppManager.putUserLoginInfo(user);
        AppManager.putCgtCustInfo(AppManager.getGson().fromJson(login[0].optJSONObject("custInfo").toString(), CgtCustInfo.class));
        DbManager.getInstance().createDbByShopId(app, user.getShopId());
        // blockingGet holds the test thread until the answer arrives, so unlike the login no
        // looper polling is needed.
        ShopsInfo shop = ApiService.instance().api().getShopInfoById(user.getShopId()).blockingGet();
        ShopsInfoDaoInstance.getInstance().insertShopsInfo(shop);
        // The refresh returns before products are stored, so the next line polls until the barcode
        // that StockWithCodeJobTest scans is in the local table.
        RefreshHelper.getInstance().refreshProductListSilent();
        idleUntil(() -> ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6920000000010") != null);
    }

    @After
    public void logOutTheOwner() throws Exception {
        // Shares the teardown that OnMainScreen uses, so both kinds of test leave the same static
        // state behind.
        logOut();
    }

    /** For a goods job test run from the main screen: logged in through the login screen, the main screen open. */
    @RunWith(RobolectricTestRunner.class)
    @Config(application = UnionPayApplication.class)
    public abstract static class OnMainScreen {

        /**
         * Set by openMain before each test; subclasses drive the app through this screen.
         */
        protected MainV1Activity main;

        @Before
        public void openMain() {
            Shell.freshStart();
            // The login screen does its own login here, so none of the outer class's direct setup
            // runs for these tests.
            main = Shell.loginAndOpenMain();
        }

        @After
        public void closeMain() throws Exception {
            // All screens are closed first, then the shared reset runs.
            Shell.closeAll();
            logOut();
        }
    }

    /**
     * Robolectric keeps static state from one test to the next: leave a new refresh helper (an
     * answer still in flight would keep the old one's refresh flag set), as a new process would.
     */
    public static void logOut() throws Exception {
        // Runs what the test left queued, e.g. ButterKnife's re-enabling of clicks after an @OnClick tap.
        shadowOf(Looper.getMainLooper()).idle();
        // Stops offline uploads a test may have started, such as the one OnlineTakeJobTest starts.
        OfflineManager.getInstance().stopAllTask();
        // The stock-in list is static, so items queued in one test would otherwise still be there
        // when the next test checks its size.
        InStockListActivity.stockList.clear();
        Shell.forgetEarlierTests();
    }

    /** The stock the server holds for a good, asked through the app's own service. */
    public static double serverStock(String barCode) {
        // Throws a NullPointerException if the server returns no good for the barcode.
        return serverGood(barCode).getStock();
    }

    /** A good as the server holds it, asked through the app's own service. */
    public static StockProductInfo serverGood(String barCode) {
        // The query asks for the logged-in shop's goods, with sales type 1 and the barcode as
        // query code, wrapped as an equality condition.
        StockQueryParam param = new StockQueryParam();
        param.setShopId(AppManager.getUserLoginInfo().getShopId());
        param.setProdSalesType(1);
        param.setQueryCode(barCode);
        QueryParams<StockQueryParam> query = new QueryParams<>();
        query.setEqual(param);
        // Serialised with fastjson, named in full because org.json's JSONObject is already
        // imported; blockingGet waits for the answer.
        return TokenService.instance().api().getGoodsById(com.alibaba.fastjson.JSONObject.toJSONString(query)).blockingGet();
    }

    /** Types a code as the keyboard-wedge scanner does: its digits, then Enter. */
    public static void scan(Activity screen, String digits) {
        // The appended newline becomes Enter, and each character is sent as a key-down followed by
        // a key-up.
        for (char c : (digits + "\n").toCharArray()) {
            // Digit key codes are consecutive from KEYCODE_0, so '6' gives KEYCODE_0 + 6, which is
            // KEYCODE_6; the input must therefore be digits only.
            int code = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
    }

    /** Opens the main screen's 商品 tab as its menu does; the tab shows its 手动入库 page first. */
    public static Fragment openGoodsTab(MainV1Activity main) {
        RecyclerView menu = main.findViewById(R.id.menuRV);
        // Adapter position 1 is the 商品 entry; its view holder exists only once the menu has been
        // laid out, and otherwise this call throws a NullPointerException.
        menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemLayout).performClick();
        // Waits for the tab to be shown and its 手动入库 child to exist, because callers read that
        // child's view right after this returns.
        Shell.waitFor("the 商品 tab", () -> {
            Fragment goods = main.getSupportFragmentManager().findFragmentByTag("商品");
            return goods != null && !goods.isHidden() && goods.getChildFragmentManager().findFragmentByTag("手动入库") != null;
        });
        return main.getSupportFragmentManager().findFragmentByTag("商品");
    }

    /** The entry of a side menu of report or stock-in types that shows the text, laid out as on screen. */
    public static TextView menuEntry(RecyclerView menu, String text) {
        // A RecyclerView creates its rows only after measure and layout; at 300 by 2000 px, rows
        // lying beyond that height are not created and so cannot be matched.
        menu.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 300, 2000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView entry = menu.getChildAt(i).findViewById(R.id.tv_goods_type);
            if (text.equals(entry.getText().toString())) {
                return entry;
            }
        }
        // Failing with the text looked for makes a renamed or missing entry show in the test
        // report.
        throw new AssertionError("no menu entry " + text);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of idling plus a 25 ms sleep, about 5 s in all, which gives other
        // threads time to post their answers.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A final idle runs work posted by the answer even when the condition held at once, so
        // idleUntil(() -> true) is a single idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
