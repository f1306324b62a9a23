/*
 * Test helper shared by the ordering tests. login starts ShopServer, logs in with the licence code
 * through the app's token API, and writes tokens, user, shop id, database, shop list and licence
 * info into the app's stores, in that order. submitOrder places a mall order through the app's
 * order service. Every asynchronous step is awaited with waitFor, which advances Robolectric's
 * main looper while the network calls finish on other threads. settled, passClickGuard and
 * dialogWith help later taps land on the right screen.
 */
package com.torvolia.unionpay.ordering;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.greendao.dblib.DbManager;
import com.greendao.dblib.bean.ClientUser;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.response.LoginUserInfo;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.services.ShopService;
import com.torvolia.unionpay.util.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ShopServer;

import com.torvolia.unionpay.shell.Shell;

/**
 * The shop as it is after a licence-code login (tokens, user, shop row, licence), done through the
 * app's own services against the server stand-in; plus waiting on the main looper.
 */
final class Session {
    /**
     * Licence code used for the login and for every order, so all tests act as the same licence
     * holder.
     */
    static final String CUST_CODE = "520102100001";

    private Session() {
    }

    static void login() {
        Shell.forgetEarlierTests();
        ShopServer.start();
        // Robolectric connects bound services with no component name; the cashier page behind the
        // main screen reads it, so that service is left unbound here
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), "net.posprinter.service.PosprinterService"));
        TokenService.Api api = TokenService.instance().api();
        // blockingGet waits on the calling thread for the login answer, so the tokens below are
        // stored before any screen is opened.
        LoginUserInfo info = api.custPwdLogin(CUST_CODE, "888888").blockingGet();
        AppManager.putAccessToken(info.getAccess_token(), info.getAccess_expire());
        AppManager.putRefreshToken(info.getRefresh_token());
        AppManager.putSessionKey(info.getSession_key());
        AppManager.getDataCache().put("token", info.getSession_key());
        AppManager.putSerialNumber(info.getSerialNumber());
        ClientUser user = new ClientUser();
        user.setUserId(info.getUserId());
        user.setShopId("10001");
        AppManager.putUserLoginInfo(user);
        PreferenceManager.getInstance().setUserShopId("10001");
        // Uses the same shop id as the user and preferences above, and is created before the shop
        // list request below, whose completion is awaited as the shop row.
        DbManager.getInstance().createDbByShopId(RuntimeEnvironment.getApplication(), "10001");
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final. An error inside the subscription is rethrown as an AssertionError.
        boolean[] shopsSaved = {false};
        ShopService.getShopList(info.getUserId()).subscribe(() -> shopsSaved[0] = true, e -> {
            throw new AssertionError(e);
        });
        waitFor("the shop row", () -> shopsSaved[0]);
        JSONObject param = new JSONObject();
        param.put("equal", "10001");
        // The licence info is looked up by an equal filter on the shop id and stored last, after
        // the shop row has been awaited.
        AppManager.putCgtCustInfo(api.getCustInfoByShopId(param).blockingGet().getCustInfo());
    }

    /** Orders cartons of one mall good for the licence holder, as the cart's submit does; returns the order number. */
    static String submitOrder(String productCode, int cartons) {
        com.torvolia.unionpay.bean.vo.ShoppingCarGoods line = new com.torvolia.unionpay.bean.vo.ShoppingCarGoods();
        line.setProductCode(productCode);
        line.setQuantity(cartons);
        line.setReqQty(cartons);
        // Filled on the subscription's success, and waitFor then loops on the main looper until it
        // is non-null. A failure throws from the subscriber instead of waiting out the timeout.
        String[] orderNo = {null};
        com.torvolia.unionpay.mainv1.order.mall.QCCgtMallService.getInstance().submitCgtOrder(CUST_CODE, java.util.Collections.singletonList(line))
                .subscribe(no -> orderNo[0] = no, e -> {
                    throw new AssertionError(e);
                });
        waitFor("the order", () -> orderNo[0] != null);
        return orderNo[0];
    }

    static <T extends Activity> T open(Class<T> type, android.content.Intent intent) {
        return Shell.open(type, intent);
    }

    static void closeAll() {
        Shell.closeAll();
    }

    /** Runs the main looper until the condition holds; the requests run on their own threads. */
    static void waitFor(String what, BooleanSupplier condition) {
        // Gives up after twenty seconds. The timeout message adds the text of the latest toast,
        // which shows what the app last reported.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
            }
            // Each round advances the looper clock by 200 ms to fire posted and delayed work, then
            // sleeps 20 ms of real time so the request threads can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the last completed request posted, so callers see its result
        // on screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether no loading dialog covers the screen (a tap cannot reach the screen under one). */
    static boolean settled() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // Only showing LoadingCgtDialog instances count, so other dialogs never make the
            // screen unsettled.
            if (d instanceof com.torvolia.unionpay.widget.LoadingCgtDialog && d.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** Lets the double-click guard pass. */
    static void passClickGuard() {
        try {
            // Waits 1.1 s of wall time and also advances the looper clock by 1.1 s, so a guard of
            // up to that length has passed whichever clock it measures.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The shown dialog that holds the given view. */
    static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Returns the first showing dialog that contains the view, or null when none does, so
            // callers can poll it inside waitFor.
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }
}
