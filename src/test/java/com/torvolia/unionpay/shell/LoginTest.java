/*
 * Drives LoginActivity under Robolectric through each of its forms: licence code, staff SMS code,
 * staff password and offline. It checks what each login leaves in AppManager, PreferenceManager
 * and the shop DAO, and which screen it starts. Every test begins from Shell.freshStart, which
 * empties those stores and starts ShopServer, and opens its own login screen. tearDown destroys
 * every screen Shell opened, so no subscription or timer reaches the next test. A login counts as
 * successful when MainV1Activity is the next started activity, and as refused when a toast shows
 * and nothing is started.
 */
package com.torvolia.unionpay.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.util.PreferenceManager;
import com.cloud.shop.R;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/**
 * Logging in (licence code + ordering password, staff by SMS code or password, offline) through
 * the login screen against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    /**
     * The login screen setUp opens for each test. The offline test opens a second one after
     * logging out.
     */
    private LoginActivity login;

    @After
    public void tearDown() {
        Shell.closeAll();
    }

    @Before
    public void setUp() {
        Shell.freshStart();
        login = Shell.open(LoginActivity.class, null);
    }

    /**
     * Waits through Shell.nextScreen until the login screen starts something, then fails unless
     * that is MainV1Activity. It consumes the started intent, so a later getNextStartedActivity
     * only sees what comes after.
     */
    private void awaitMain() {
        assertEquals(MainV1Activity.class.getName(), Shell.nextScreen(login).getComponent().getClassName());
    }

    @Test
    public void licenceCodeLoginStoresTheSessionAndOpensTheShopDb() {
        Shell.submitCustCode(login, Shell.CUST_CODE, Shell.CUST_PWD);
        awaitMain();

        // U10001 and shop 10001 are the ids ShopServer answers for the seeded licence. The session
        // key is expected to be cached under both newSessionKey and token.
        assertEquals("U10001", AppManager.getUserLoginInfo().getUserId());
        assertNotNull(AppManager.getDataCache().getAsString("accessToken"));
        assertNotNull(AppManager.getDataCache().getAsString("token"));
        assertEquals(AppManager.getDataCache().getAsString("newSessionKey"), AppManager.getDataCache().getAsString("token"));
        assertEquals("10001", PreferenceManager.getInstance().getUserShopId());
        assertNotNull(ShopsInfoDaoInstance.getInstance().getShopInfo("U10001", "10001"));
        assertEquals(Shell.CUST_CODE, AppManager.getCgtCustInfo().getCustCode());
        // A successful online login must leave the offline-logout flag cleared. The offline test
        // depends on that flag being set only by offlineLogout.
        assertTrue(!AppManager.isOfflineLogout());
    }

    @Test
    public void aWrongOrderingPasswordIsRefusedAndNothingIsStored() {
        Shell.submitCustCode(login, Shell.CUST_CODE, "000000");
        // The refusal arrives after the request thread answers, so the toast is polled rather than
        // read at once.
        Shell.waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("卷烟证号或订货密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppManager.getUserLoginInfo());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void staffLoginBySmsCodeCountsDownAndLogsIn() {
        // Tapping the staff tab shows the SMS-code form. The password form needs the extra
        // pwdLoginText tap used in the next test.
        login.findViewById(R.id.staffTabText).performClick();
        View staff = login.findViewById(R.id.staffLoginView);
        Shell.type(staff, R.id.custCodeEdit, Shell.CUST_CODE);
        Shell.type(staff, R.id.accountEdit, "13800000002");
        TextView getCode = staff.findViewById(R.id.getCodeText);
        getCode.performClick();
        // ShopServer records the code it sent to the account. Once a code exists, the button has
        // started its countdown, so its label ends with the seconds unit.
        Shell.waitFor("the SMS code", () -> ShopServer.smsCode("13800000002") != null);
        assertTrue(getCode.getText().toString().endsWith("秒"));

        // Because the typed code is exactly the one ShopServer issued, the login must resolve to
        // staff user U10002.
        Shell.type(staff, R.id.codeEdit, ShopServer.smsCode("13800000002"));
        staff.findViewById(R.id.tv_login).performClick();
        awaitMain();
        assertEquals("U10002", AppManager.getUserLoginInfo().getUserId());
    }

    @Test
    public void staffLoginByPasswordChecksThePassword() {
        login.findViewById(R.id.staffTabText).performClick();
        View staff = login.findViewById(R.id.staffLoginView);
        staff.findViewById(R.id.pwdLoginText).performClick();
        Shell.type(staff, R.id.pwdCustCodeEdit, Shell.CUST_CODE);
        Shell.type(staff, R.id.pwdAccountEdit, "13800000002");
        Shell.type(staff, R.id.pwdEdit, "111111");
        staff.findViewById(R.id.tv_login).performClick();
        // The wait matches the exact refusal text, because a toast from earlier in the test could
        // still be the latest one.
        Shell.waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        Shell.type(staff, R.id.pwdEdit, "654321");
        // Without passing the click guard first, a second tap on tv_login within a second would be
        // dropped.
        Shell.passClickGuard();
        staff.findViewById(R.id.tv_login).performClick();
        awaitMain();
        assertEquals("U10002", AppManager.getUserLoginInfo().getUserId());
    }

    @Test
    public void afterAnOfflineLogoutTheCachedLicenceLogsInWithoutNetwork() {
        // A full online login runs first, so the licence and tokens that offline login checks
        // against are cached.
        Shell.submitCustCode(login, Shell.CUST_CODE, Shell.CUST_PWD);
        awaitMain();
        AppManager.offlineLogout();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the login screen opened next uses its offline form.
        shadowOf(cm).setActiveNetworkInfo(null);

        LoginActivity offline = Shell.open(LoginActivity.class, null);
        TextView code = offline.findViewById(R.id.offlineLoginView).findViewById(R.id.custCodeEdit);
        assertEquals(Shell.CUST_CODE, code.getText().toString());
        // A licence code that differs from the cached one is refused without any request, so the
        // toast is read immediately.
        code.setText("520102199999");
        offline.findViewById(R.id.offlineLoginView).findViewById(R.id.tv_login).performClick();
        assertEquals("卷烟证号与上次登录不一致", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());

        code.setText(Shell.CUST_CODE);
        Shell.passClickGuard();
        offline.findViewById(R.id.offlineLoginView).findViewById(R.id.tv_login).performClick();
        // Offline login starts the main screen directly, with no wait, and clears the
        // offline-logout flag again.
        assertEquals(MainV1Activity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!AppManager.isOfflineLogout());
    }
}
