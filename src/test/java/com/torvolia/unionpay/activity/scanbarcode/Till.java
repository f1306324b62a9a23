package com.torvolia.unionpay.activity.scanbarcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.cloud.shop.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.gprinter.service.GpPrintService;
import com.greendao.dblib.DbManager;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;

import net.posprinter.service.PosprinterService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ShopServer;

import com.torvolia.unionpay.shell.Shell;

/**
 * The till's tests start behind login: the shop's staff account signed in at the server stand-in,
 * its shop and goods in the shop database, the printer services answering their binds and the
 * built-in receipt printer (the Wintec USB device) attached.
 */
public final class Till {


    private Till() {
    }

    static void signedIn() throws Exception {
        Shell.forgetEarlierTests();
        String base = ShopServer.start();
        // post adds an Authorization header only when a token is stored; this login reply supplies
        // the token that later calls carry.
        JsonObject data = post(base + "/qcy/clouderp-uc/v1.0/open-src/app/user/login", "mobile=13800000001&unionPassword=123456")
                .getAsJsonObject("data");
        Gson gson = new Gson();
        ShopsInfo shop = gson.fromJson(data.get("shopInfo"), ShopsInfo.class);
        ClientUser user = gson.fromJson(data.get("userInfo"), ClientUser.class);
        // The user record is tagged with the shop's id before it is stored, since shop() and the
        // shop database are found by that id.
        user.setShopId(shop.getShopId());
        AppManager.putUserLoginInfo(user);
        AppManager.putAccessToken(data.get("access_token").getAsString(), data.get("access_expire").getAsString());
        AppManager.putPrinterEnable(true);
        Application app = RuntimeEnvironment.getApplication();
        // The shop database must exist before the shop and its goods are inserted into it.
        DbManager.getInstance().createDbByShopId(app, shop.getShopId());
        ShopsInfoDaoInstance.getInstance().insertShopsInfo(shop);
        // Goods are read from stubs/server/data.json, relative to the working directory, under its
        // goods array.
        JsonArray goods = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("goods");
        List<ProductInfo> list = gson.fromJson(goods, new TypeToken<List<ProductInfo>>() {
        }.getType());
        for (ProductInfo p : list) {
            // Each good is stamped with the signed-in shop's id before it is inserted.
            p.setShopId(shop.getShopId());
            ProductInfoDaoInstance.getInstance().insertProductInfo(p);
        }
        // Robolectric answers a bind with no binder unless one is registered
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GpPrintService.class),
                Robolectric.buildService(GpPrintService.class).create().get().onBind(new Intent()));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PosprinterService.class),
                Robolectric.buildService(PosprinterService.class).create().get().onBind(new Intent()));
        // Attaches a USB device with the given path, vendor id and product id; the true argument
        // grants permission for it up front.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usbDevice("/dev/bus/usb/001/002", 1046, 30016), true);
    }

    static ShopsInfo shop() {
        // Reads the shop back from the database by the signed-in user's shop id, so it reflects
        // any update stored since signedIn.
        return ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getUserLoginInfo().getShopId());
    }

    static <T extends Activity> T open(Class<T> type) {
        return Shell.open(type, null);
    }

    static void closeAll() {
        Shell.closeAll();
    }

    /** Types a code as the keyboard-wedge scanner does: its digits, then ENTER. */
    static void scan(Activity till, String code) {
        for (char c : code.toCharArray()) {
            // Digits map to KEYCODE_0 plus their value, for example '7' to KEYCODE_7, and other
            // characters to KEYCODE_A plus their offset from 'A', so codes are expected to hold
            // only digits and capital letters.
            press(till, Character.isDigit(c) ? KeyEvent.KEYCODE_0 + (c - '0') : KeyEvent.KEYCODE_A + (c - 'A'));
        }
        // ENTER ends the code, as the scanner's suffix does.
        press(till, KeyEvent.KEYCODE_ENTER);
    }

    static void press(Activity till, int keyCode) {
        till.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        till.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** The checkout popup once it shows. */
    static View checkoutPopup() {
        // Requires the latest popup both to exist and to be showing, since the latest one recorded
        // may be an earlier popup already dismissed.
        waitFor("the checkout popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Fills the face-registration form that shows with the code the server sent to the phone, and sends it. */
    public static void registerFaceMember(String mobile, String name) {
        // Takes whichever dialog was shown last, so the registration form must already be on
        // screen when this is called.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_phone)).setText(mobile);
        form.findViewById(R.id.tv_get_yzm).performClick();
        waitFor("the SMS code", () -> ShopServer.smsCode(mobile) != null);
        ((EditText) form.findViewById(R.id.et_yzm)).setText(ShopServer.smsCode(mobile));
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        form.findViewById(R.id.tv_sure).performClick();
        // Success is detected from the latest toast text, not from the dialog closing.
        waitFor("the registration", () -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    static File printerLog() {
        // The printer log sits in the app's files directory; printed() waits until it exists and
        // has content.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "printer.log");
    }

    static String printed() throws Exception {
        File log = printerLog();
        waitFor("the receipt", () -> log.exists() && log.length() > 0);
        // The bytes are decoded as GBK so that the Chinese receipt text can be searched, as the
        // WeChat test does.
        return new String(Files.readAllBytes(log.toPath()), "GBK");
    }

    /** Runs the main looper until the condition holds; requests run on their own threads. */
    static void waitFor(String what, BooleanSupplier condition) {
        // Gives up after 30 seconds of wall time with an AssertionError naming what was awaited.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Each round sleeps 200 ms and advances the looper by the same amount, letting
            // background requests finish and their posted callbacks run.
            idle(200);
        }
        // One more idle runs whatever the last step posted, so views are settled when waitFor
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets real and looper time pass (past the one-second double-click guard and the polling delays). */
    static void idle(long millis) {
        try {
            // The real sleep lets worker threads progress; moving the looper clock by the same
            // amount afterwards makes delayed main-thread messages due.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of being swallowed.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static UsbDevice usbDevice(String name, int vendorId, int productId) throws Exception {
        // Builds the device through the non-public UsbDevice.Builder by reflection, matching its
        // constructor's parameter types exactly; a different signature makes
        // getDeclaredConstructor throw.
        Object builder = Class.forName("android.hardware.usb.UsbDevice$Builder").getDeclaredConstructor(String.class, int.class, int.class,
                int.class, int.class, int.class, String.class, String.class, String.class, UsbConfiguration[].class, String.class,
                boolean.class, boolean.class, boolean.class, boolean.class, boolean.class)
                .newInstance(name, vendorId, productId, 0, 0, 0, "wintec", "printer", "1.0", new UsbConfiguration[0], "SN10001",
                        false, false, false, false, false);
        Class<?> reader = Class.forName("android.hardware.usb.IUsbSerialReader");
        // A dynamic proxy implements the serial reader interface: getSerial returns the same
        // serial given to the builder, and every other call returns null.
        Object serial = Proxy.newProxyInstance(reader.getClassLoader(), new Class<?>[]{reader}, (proxy, m, args) -> "getSerial".equals(m.getName()) ? "SN10001" : null);
        return (UsbDevice) builder.getClass().getDeclaredMethod("build", reader).invoke(builder, serial);
    }

    /** A call the shop makes elsewhere (its phone, the back office), straight to the server stand-in. */
    public static JsonObject server(String path, String form) throws Exception {
        // Uses the app's BASE_URL, so the call reaches the same server the till talks to.
        return post(HttpContants.BASE_URL + path, form);
    }

    private static JsonObject post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Sends the stored access token as a Bearer header when one exists, so calls made after
        // signedIn are authorised.
        if (AppManager.getAccessToken() != null) {
            c.setRequestProperty("Authorization", "Bearer " + AppManager.getAccessToken());
        }
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form body is written as UTF-8 and the stream closed before the response is read,
        // since the request is sent from this body.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A status of 400 or above makes getInputStream throw, so a failed call fails the test
        // instead of returning JSON.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Checks a cash sale of one unit as the till stores it: the cash box opened, the one local sale paid in cash
     * and real, the cart emptied, the good's stock one lower. Returns the sale.
     */
    public static com.greendao.dblib.bean.ProdOffLineSale cashSaleStored(android.widget.AdapterView<?> cart, String barCode, double stockBefore) {
        // The cash box counts as opened if any broadcast with that action carried cashbox_open set
        // to true.
        org.junit.Assert.assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "android.intent.action.CASHBOX".equals(i.getAction()) && i.getBooleanExtra("cashbox_open", false)));
        java.util.List<com.greendao.dblib.bean.ProdOffLineSale> sales = com.greendao.dblib.logic.ProdOffLineSaleDaoInstance.getInstance().getProductInfoList();
        org.junit.Assert.assertEquals(1, sales.size());
        // The single stored sale must have type "7" and real "1", the values this check takes for
        // a real cash sale.
        org.junit.Assert.assertEquals("7", sales.get(0).getType());
        org.junit.Assert.assertEquals("1", sales.get(0).getReal());
        // The cart must be empty once the sale is stored.
        org.junit.Assert.assertEquals(0, cart.getAdapter().getCount());
        // Stock is a double, compared with a 0.001 tolerance; for example, 10.0 before must read
        // 9.0 after.
        org.junit.Assert.assertEquals(stockBefore - 1, ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode).getStocke(), 0.001);
        return sales.get(0);
    }
}
