/*
 * Base class for the report UI tests. Before each test it restarts the test server, clears any
 * stored session, logs in and opens the main screen; after each test it closes every screen.
 * Subclasses then drive the app through helpers that post sales and other forms through the app's
 * own request class, wait on conditions, and read RecyclerView rows, dialogs, web views and
 * charts. Because the main looper is paused, asynchronous results only appear once waited for, so
 * each step that triggers work is followed by waitFor before any assertion.
 */
package com.torvolia.unionpay.reports;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.torvolia.unionpay.model.adapter.SimpleHttpCallback;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.cloud.shop.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.activity.storemanager.OrderDetealsActivity;
import com.torvolia.unionpay.activity.storemanager.SaleslistActivity;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.PreferenceManager;
import com.torvolia.unionpay.widget.LoadingCgtDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ShopServer;

import com.torvolia.unionpay.shell.Shell;

/**
 * What the report tests share: a fresh start logged in on the main screen (before each test of a
 * class that extends this one), a sale made through the app's request class, waiting on the main
 * looper, and reading lists.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = UnionPayApplication.class)
public abstract class Reports {


    /**
     * Barcodes of the two goods that every default sale from sell contains.
     */
    static final String SMOKES = "6901028001001";
    static final String WATER = "6920000000010";

    /**
     * The main screen opened for the current test; it is replaced before every test.
     */
    MainV1Activity main;

    @Before
    public void login() {
        main = loginAndOpenMain();
    }

    @After
    public void close() {
        closeAll();
    }

    /** Starts the server stand-in afresh, logs in with the seeded licence code and opens the main screen. */
    static MainV1Activity loginAndOpenMain() {
        return loginAndOpenMain(null, null);
    }

    /** The same, logged in as a staff account by its password when a mobile is given. */
    static MainV1Activity loginAndOpenMain(String mobile, String pwd) {
        // Clears what earlier tests left in Shell before anything else starts.
        Shell.forgetEarlierTests();
        // no printer or cash-box service answers a bind here
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), "none"), null);
        // the device's WiFi, as a connected box reports it
        android.net.DhcpInfo dhcp = new android.net.DhcpInfo();
        // A freshly built DhcpInfo is handed to the WiFi manager, so code that reads DHCP details
        // gets an object instead of nothing.
        shadowOf((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        // The server must be running before the login click, because logging in sends requests to
        // it.
        ShopServer.start();
        // Every stored session value is cleared before the login screen opens, so each test logs
        // in from the same empty state whatever the previous test stored.
        AppManager.putCgtCustInfo(null);
        AppManager.setCgtNum("");
        AppManager.putUserLoginInfo(null);
        AppManager.putAccessToken("", "");
        AppManager.putRefreshToken("");
        AppManager.saveOfflineLogout(false);
        PreferenceManager.getInstance().setUserShopId("");
        LoginActivity login = open(LoginActivity.class, null);
        // With no mobile, the licence-code login is used; otherwise the staff tab is selected and
        // switched to its password form before the fields are filled.
        if (mobile == null) {
            ((android.widget.EditText) login.findViewById(R.id.et_name)).setText("520102100001");
            ((android.widget.EditText) login.findViewById(R.id.et_pwd)).setText("888888");
            login.findViewById(R.id.custCodeLoginView).findViewById(R.id.tv_login).performClick();
        } else {
            login.findViewById(R.id.staffTabText).performClick();
            View staff = login.findViewById(R.id.staffLoginView);
            staff.findViewById(R.id.pwdLoginText).performClick();
            ((android.widget.EditText) staff.findViewById(R.id.pwdCustCodeEdit)).setText("520102100001");
            ((android.widget.EditText) staff.findViewById(R.id.pwdAccountEdit)).setText(mobile);
            ((android.widget.EditText) staff.findViewById(R.id.pwdEdit)).setText(pwd);
            staff.findViewById(R.id.tv_login).performClick();
        }
        // The main screen is opened from the intent the login screen started, so it gets the
        // extras the login passed along.
        MainV1Activity main = open(MainV1Activity.class, nextScreen(login));
        // Login is complete only once no LoadingCgtDialog is still showing; dialogs that were
        // shown and later dismissed do not block.
        waitFor("the product sync", () -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof LoadingCgtDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        return main;
    }

    /**
     * open, closeAll, waitFor and nextScreen only delegate to Shell, so subclasses reach them
     * through Reports.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Shell.open(type, intent);
    }

    static void closeAll() {
        Shell.closeAll();
    }

    static void waitFor(String what, BooleanSupplier condition) {
        Shell.waitFor(what, condition);
    }

    static Intent nextScreen(Activity activity) {
        return Shell.nextScreen(activity);
    }

    /** Lets more than a second pass, so a second tap passes OnNoDoubleClickListener. */
    static void passClickGuard() {
        // Both the real clock and the paused looper's clock are moved past one second, so the
        // guard lets the next tap through whichever clock it reads.
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than letting it continue with the guard
            // still closed.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /**
     * Saves a cash sale of two packs (20.00 each) and one water (2.00), as the cashier sends it,
     * under an order id that ends in its time, and returns that id; extra holds more (or other)
     * fields as name, value pairs.
     */
    static String sell(String tag, String... extra) {
        // Tag "01" gives "XS01" followed by 14 digits of the current second, so two sales made
        // within one second stay distinct only if their tags differ.
        String orderId = "XS" + tag + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("userId", "U10001");
        params.put("shopId", "10001");
        // 2 × 20.00 + 1 × 2.00 = 42.00, which is why totalPrice and amt carry that figure.
        params.put("totalPrice", "42.00");
        params.put("benefitPrice", "0");
        params.put("amt", "42.00");
        params.put("type", "3");
        params.put("prodList", "[{\"barCode\":\"" + SMOKES + "\",\"prodName\":\"示例香烟(硬)\",\"quantity\":2.0,\"rtlPrice\":\"20.00\"},"
                + "{\"barCode\":\"" + WATER + "\",\"prodName\":\"矿泉水550ml\",\"quantity\":1.0,\"rtlPrice\":\"2.00\"}]");
        // The extra pairs are put after the defaults, so a repeated name such as amt or prodList
        // replaces the default value. An odd trailing name with no value is skipped.
        for (int i = 0; i + 1 < extra.length; i += 2) {
            params.put(extra[i], extra[i + 1]);
        }
        post("the sale to be saved", "/qcy/clouderp-store/api/shop/saveProdOrder", params);
        return orderId;
    }

    /** The detail of the only sale, opened from the sales list, once its goods lines show. */
    static View detailOfTheSale(MainV1Activity main, int lines) {
        // Precondition: exactly one sale exists, or the wait for a single row never succeeds.
        SaleslistActivity list = Reports.open(SaleslistActivity.class, new Intent(main, SaleslistActivity.class).putExtra("type", 0));
        View screen = list.getWindow().getDecorView();
        Reports.waitFor("the sale in the list", () -> Reports.rows(screen, R.id.swipe_target) == 1);
        Reports.row(screen, R.id.swipe_target, 0).performClick();
        // The detail screen is opened from the intent the row click started, so it carries the
        // order the list passed to it.
        OrderDetealsActivity detail = Reports.open(OrderDetealsActivity.class, Reports.nextScreen(list));
        View details = detail.getWindow().getDecorView();
        Reports.waitFor("the goods lines", () -> Reports.rows(details, R.id.rv_goods) == lines);
        return details;
    }

    /** Pays an order by WeChat QR (20) as the cashier asks for it; the gateway leaves it unpaid. */
    static void askQrPay(String orderId) {
        RequestParams params = new RequestParams();
        // The payment order id is the sale id with "001" appended, and oriOrderId links it back to
        // the sale.
        params.put("orderId", orderId + "001");
        params.put("oriOrderId", orderId);
        params.put("type", "20");
        params.put("txnAmt", "4200");
        post("the QR order", "/qcy/clouderp-pay/api/pay/getQrCode", params);
    }

    /** Sends a form through the app's request class, waits for the answer and returns its data. */
    static String post(String what, String path, RequestParams params) {
        // A one-element array carries the answer out of the callback, because the anonymous class
        // can only capture effectively final locals.
        String[] data = new String[1];
        AppHttpRequests.getInstance().sendUserRequestPost(path, params, new SimpleHttpCallback() {
            @Override
            public void onSuccess(String responseBody) {
                data[0] = responseBody;
            }

            @Override
            public void onError(Throwable error) {
                // Any request error fails the test from inside the callback instead of leaving
                // waitFor to run out.
                throw new AssertionError(error);
            }
        });
        // Waits until onSuccess has stored a body, then returns it.
        waitFor(what, () -> data[0] != null);
        return data[0];
    }

    /** The shown dialog holding the view with the given id. */
    static android.app.Dialog dialogWith(int id) {
        // Shown dialogs also include ones already dismissed, so the isShowing check skips those
        // and returns the first open dialog that holds the id; null when none does.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        // Precondition: the id exists under root and names a TextView; otherwise this throws
        // rather than returning null.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    static int rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Counts adapter items, not laid-out views, and reads 0 until the list has an adapter.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The shown row at a position of a list, laid out. */
    static View row(View root, int id, int position) {
        RecyclerView list = root.findViewById(id);
        // A RecyclerView only creates row views when laid out, so the list is measured and laid
        // out at a fixed 1280 × 800 first. Positions that do not fit in that area, or are not laid
        // out, come back as null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Whether a shown row of the list holds the text. */
    static boolean listShows(View root, int id, String text) {
        // row is called only for its side effect of laying the list out, so the search below sees
        // the rows that fit on screen.
        row(root, id, 0);
        return find(root.findViewById(id), text) != null;
    }

    /** The first view below root whose text contains the given text. */
    static TextView find(View root, String text) {
        // Depth-first and in child order, with root itself checked first; buttons and edit fields
        // count too, because they are TextViews.
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The address the shown web page below root loaded last, or null when none is shown. */
    static String shownPage(View root) {
        // A WebView that is not shown is not counted, and the search continues through its
        // children and the rest of the tree.
        if (root instanceof WebView && root.isShown()) {
            return shadowOf((WebView) root).getLastLoadedUrl();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            String page = shownPage(((ViewGroup) root).getChildAt(i));
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /** The sum of a line of the order chart of the business info page. */
    static float chartTotal(View screen, String line) {
        LineChart chart = screen.findViewById(R.id.line_chart);
        // -1 stands for a chart that is absent or not loaded yet, so a waiting comparison such as
        // == 1 keeps polling.
        if (chart == null || chart.getLineData() == null) {
            return -1;
        }
        float sum = 0;
        // The label match is case-sensitive. A set of 24 entries with one 1 and the rest 0 sums to
        // 1. A label with no data set throws rather than returning -1.
        for (Entry e : chart.getLineData().getDataSetByLabel(line, false).getValues()) {
            sum += e.getY();
        }
        return sum;
    }
}
