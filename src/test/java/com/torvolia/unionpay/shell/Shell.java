package com.torvolia.unionpay.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.mainv1.view.SyncDataTipPopup;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.DebugOfflineActivity;
import com.torvolia.unionpay.network.ApkDownloadHelper;
import com.torvolia.unionpay.util.NoFastClickUtils;
import com.torvolia.unionpay.util.PreferenceManager;
import com.torvolia.unionpay.widget.LoadingCgtDialog;
import com.cloud.shop.R;
import com.gprinter.service.GpPrintService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.posprinter.service.PosprinterService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.ShopServer;

/**
 * What the start command and the shell tests share: waiting on the main looper while the app's
 * requests run against the server stand-in, logging in through the login screen, saving screens.
 */
public final class Shell {

    public static final String CUST_CODE = "520102100001";
    public static final String CUST_PWD = "888888";

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Shell() {
    }

    /**
     * Starts (and reseeds) the server stand-in and logs out whatever an earlier test left in the
     * app's stores, which live in static singletons across Robolectric tests.
     */
    public static void freshStart() {
        forgetEarlierTests();
        ShopServer.start();
        AppManager.putCgtCustInfo(null);
        AppManager.setCgtNum("");
        AppManager.putUserLoginInfo(null);
        AppManager.putAccessToken("", "");
        AppManager.putRefreshToken("");
        AppManager.putSessionKey("");
        AppManager.saveOfflineLogout(false);
        PreferenceManager.getInstance().setUserShopId("");
        bindPrinterServices();
    }

    /**
     * Robolectric runs every test in one process: puts back the app's static state an earlier test
     * changed and a new process would start without.
     */
    public static void forgetEarlierTests() {
        // a click guard closed by a tap whose reopening post died with that test's looper
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // an answer still in flight would keep the old helper's refresh flag set
        ReflectionHelpers.setStaticField(RefreshHelper.class, "instance", null);
        MainHeadView.isOnline = true;
        UnionPayApplication.isFirstOpen = true;
        // the customer display of an earlier test's application
        ReflectionHelpers.setStaticField(com.torvolia.unionpay.DifDisplayUtils.class, "instance", null);
        // the till's fast-tap guard keeps the time of the last tap of any test
        ReflectionHelpers.setStaticField(NoFastClickUtils.class, "lastClickTime", 0L);
        // an update an earlier test found (or downloaded), and the last offline upload error
        ReflectionHelpers.setStaticField(ApkDownloadHelper.class, "instance", null);
        DebugOfflineActivity.uploadApiErrMsg = "";
        // the cigarette picker's one shared fragment, still joined to an earlier test's screen
        ReflectionHelpers.setStaticField(com.torvolia.unionpay.fragments.DomesticCigarettesFragment.class, "fragment", null);
        // the stock take's one shared fragment, likewise
        ReflectionHelpers.setStaticField(com.torvolia.unionpay.fragments.MakeStockNewFragment.class, "fragment", null);
    }

    /**
     * The cashier binds the printer services of the device; under Robolectric a bind reaches no
     * service, so each bind is answered, as the system would, with its component and the binder
     * the service (a device stand-in) returns.
     */
    private static void bindPrinterServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : List.of(GpPrintService.class, PosprinterService.class)) {
            Intent intent = new Intent(app, type);
            IBinder binder = Robolectric.setupService(type).onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
        }
    }

    /** Opens a screen as the system would; closeAll ends it after the test. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** Destroys the screens a test opened, so their event subscriptions and timers end with it. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        OPENED.clear();
    }

    /** Runs the main looper (and its clock) until the condition holds; requests run on their own threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Real time passes; ids made from the clock differ afterwards. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets more than a second pass, real and looper time, so a second tap passes OnNoDoubleClickListener. */
    public static void passClickGuard() {
        sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Fills the licence-code form and taps 登录. */
    public static void submitCustCode(LoginActivity login, String custCode, String pwd) {
        type(login, R.id.et_name, custCode);
        type(login, R.id.et_pwd, pwd);
        login.findViewById(R.id.custCodeLoginView).findViewById(R.id.tv_login).performClick();
    }

    /** The popup that waits for the server's data sync, while it shows. */
    public static Dialog syncPopup() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.progressCountText) != null) {
                return d;
            }
        }
        return null;
    }

    /** Waits for the screen the activity opens next and returns its intent. */
    public static Intent nextScreen(Activity activity) {
        waitFor("the next screen", () -> {
            pollSyncNow();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The sync popup asks the server every 10 s of wall-clock time, which idling the looper does
     * not pass: lets its next tick ask at once.
     */
    private static void pollSyncNow() {
        Dialog popup = syncPopup();
        View view = popup == null ? null : popup.findViewById(R.id.progressCountText);
        while (view != null && !(view instanceof SyncDataTipPopup)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view != null) {
            ReflectionHelpers.setField(view, "lastCheckMillis", 0L);
        }
    }

    /** Opens the main screen as login asked for it, and waits for its product sync. */
    public static MainV1Activity openMain(Intent intent) {
        if (!MainV1Activity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected the main screen, got " + intent.getComponent());
        }
        MainV1Activity main = open(MainV1Activity.class, intent);
        waitFor("the product sync", () -> shownDialog(LoadingCgtDialog.class) == null);
        return main;
    }

    /** Logs in with the seeded licence code and password; returns the intent of the screen login opens. */
    public static Intent login() {
        LoginActivity login = open(LoginActivity.class, null);
        submitCustCode(login, CUST_CODE, CUST_PWD);
        return nextScreen(login);
    }

    /** Logs in with the seeded licence code and password and opens the main screen. */
    public static MainV1Activity loginAndOpenMain() {
        return openMain(login());
    }

    public static Dialog shownDialog(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** Taps the view showing this text in the newest shown dialog that has one (a list row, a button). */
    public static void clickText(String text) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!dialogs.get(i).isShowing()) {
                continue;
            }
            View view = findText(dialogs.get(i).getWindow().getDecorView(), text);
            while (view != null && !view.hasOnClickListeners()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the activity's window, and the dialog on top of it when one is given, into target/screens/name. */
    public static File save(Activity activity, Dialog dialog, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1280;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            if (d.getWidth() == 0) {
                d.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            }
            if (d.getWidth() < w || d.getHeight() < h) {
                canvas.drawColor(0x66000000);
            }
            canvas.save();
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screens", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
