/*
 * Helpers for the payment tests. signedIn starts afresh, detaches any customer display, enables
 * printing and opens the main screen, while till opens the older scanner screen instead. scan
 * feeds a code as scanner key presses, and checkout puts one good in the cart when it is empty and
 * opens the checkout popup. sale, printed and server read the results or act outside the app: the
 * locally kept sale, the receipt written to a log file, and direct calls to the server. Screens
 * and waits go through Shell.
 */
package com.torvolia.unionpay.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.shell.Shell;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.torvolia.unionpay.network.HttpContants;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The main screen's till tab signed in, with one good in the cart, up to the checkout popup. */
final class Checkout {

    private Checkout() {
    }

    /** Signs in and opens the main screen, whose till tab shows; no customer display is attached. */
    static MainV1Activity signedIn() {
        Shell.freshStart();
        // Clears the presentation field so no customer display is attached. Tests that want one
        // install it afterwards.
        ReflectionHelpers.setField(DifDisplayUtils.getInstance(), "mPresentation", null);
        // Printing is enabled so the receipts the tests read back through printed are produced.
        AppManager.putPrinterEnable(true);
        return Shell.loginAndOpenMain();
    }

    /** Signed in, the main screen closed again and the old till screen open. */
    static ScanBarCodeByScannerActivity till() {
        signedIn();
        Shell.closeAll();
        return Shell.open(ScanBarCodeByScannerActivity.class, null);
    }

    /** Types a code as the keyboard-wedge scanner does (a device key, so the home page hands it to the till). */
    static void scan(Activity screen, String code) {
        // A trailing newline makes the code end with Enter. Digits map to KEYCODE_0 plus the
        // digit, and other characters to KEYCODE_A plus their offset from 'A', so only digits and
        // capital letters map to their own keys; for example, 'X' gives KEYCODE_A + 23.
        for (char c : (code + "\n").toCharArray()) {
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : Character.isDigit(c) ? KeyEvent.KEYCODE_0 + (c - '0') : KeyEvent.KEYCODE_A + (c - 'A');
            screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, key, 0, 0, 3, 0));
            screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, key, 0, 0, 3, 0));
        }
    }

    /** Scans the seeded cigarette (20.0) when the cart is empty and opens the checkout popup. */
    static View checkout(Activity main) {
        ListView cart = main.findViewById(R.id.rv_goods_list);
        // Scans only when the cart is empty, so a second checkout of the same screen reuses the
        // line left in the cart.
        if (cart.getAdapter().getCount() == 0) {
            scan(main, "6901028001001");
            Shell.waitFor("the cart line", () -> cart.getAdapter().getCount() == 1);
        }
        // The click guard is passed before the checkout tap, and again before any tap inside the
        // popup, since both come soon after earlier clicks.
        Shell.passClickGuard();
        main.findViewById(R.id.ll_checkout).performClick();
        Shell.waitFor("the checkout popup", () -> popup() != null && popup().isShowing());
        Shell.passClickGuard();
        return popup().getContentView();
    }

    static PopupWindow popup() {
        // Returns the popup most recently shown in the app, so it is the checkout popup only while
        // no other popup has opened since.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The only sale kept locally, once there is one. */
    static ProdOffLineSale sale() {
        // Waits only for the list to be non-null and then returns its last element, so a non-null
        // but empty list would fail with an index error.
        Shell.waitFor("the sale record", () -> ProdOffLineSaleDaoInstance.getInstance().getProductInfoList() != null);
        List<ProdOffLineSale> sales = ProdOffLineSaleDaoInstance.getInstance().getProductInfoList();
        return sales.get(sales.size() - 1);
    }

    /** A call the shop makes elsewhere (its phone, the back office), straight to the server stand-in. */
    static void server(String path, String form) throws Exception {
        // Posts a URL-encoded form to BASE_URL plus the path, with the current access token.
        // Reading the whole response completes the call, and an error status makes getInputStream
        // throw.
        HttpURLConnection c = (HttpURLConnection) new URL(HttpContants.BASE_URL + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + AppManager.getAccessToken());
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        c.getInputStream().readAllBytes();
    }

    static File printerLog() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "printer.log");
    }

    static String printed() throws Exception {
        File log = printerLog();
        Shell.waitFor("the receipt", () -> log.exists() && log.length() > 0);
        // The receipt bytes are decoded as GBK, so the Chinese labels match the expected strings.
        return new String(Files.readAllBytes(log.toPath()), "GBK");
    }
}
