/*
 * Login screen with three tabs, each backed by its own view: customer code and password, staff
 * account with a code or a password, and offline. Online logins send a token request and store the
 * returned tokens. They then fetch the user, open that shop's database, and load the shop list and
 * customer info. After that the app enters the main screen, or first waits for product sync when
 * the local product table is empty. Offline login skips the network and reuses the user and
 * customer info cached by the last online login. A loading dialog stays up across the chained
 * requests, and every failure path hides it.
 */
package com.torvolia.unionpay.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.mainv1.view.CustCodeLoginView;
import com.torvolia.unionpay.mainv1.view.OfflineLoginView;
import com.torvolia.unionpay.mainv1.view.StaffLoginView;
import com.torvolia.unionpay.mainv1.view.SyncDataTipPopup;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.response.LoginUserInfo;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.services.ShopService;
import com.torvolia.unionpay.util.NetWorkUtil;
import com.torvolia.unionpay.util.PreferenceManager;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.greendao.dblib.DbManager;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.loopj.android.http.RequestParams;
import com.lxj.xpopup.XPopup;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录：卷烟证号、员工、离线三种方式
 */
public class LoginActivity extends BaseActivity {

    private TextView[] tabTexts;
    private View[] loginViews;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        CustCodeLoginView custCodeLoginView = findViewById(R.id.custCodeLoginView);
        StaffLoginView staffLoginView = findViewById(R.id.staffLoginView);
        OfflineLoginView offlineLoginView = findViewById(R.id.offlineLoginView);
        // Tab labels and login views share indexes 0, 1 and 2, so selectTab shows the view that
        // matches the tapped tab.
        tabTexts = new TextView[]{findViewById(R.id.custCodeTabText), findViewById(R.id.staffTabText), findViewById(R.id.offlineTabText)};
        loginViews = new View[]{custCodeLoginView, staffLoginView, offlineLoginView};
        for (int i = 0; i < tabTexts.length; i++) {
            // A per-iteration copy, because the lambda needs an effectively final value.
            int index = i;
            tabTexts[i].setOnClickListener(v -> selectTab(index));
        }
        // 离线登出后默认离线登录
        selectTab(AppManager.isOfflineLogout() ? 2 : 0);

        // Each listener only builds its request; login() runs it and handles success and errors
        // the same way for every method.
        custCodeLoginView.setOnLoginListener((custCode, pwd) ->
                login(TokenService.instance().api().custPwdLogin(custCode, pwd)));
        staffLoginView.setOnLoginListener(new StaffLoginView.OnLoginListener() {
            @Override
            public void loginCode(String custCode, String account, String code) {
                // Type "1" logs in with a verification code and an empty password; the password
                // variant below uses "2" with an empty code.
                login(TokenService.instance().api().staffLogin(custCode, account, "1", code, ""));
            }

            @Override
            public void loginPwd(String custCode, String account, String pwd) {
                login(TokenService.instance().api().staffLogin(custCode, account, "2", "", pwd));
            }
        });
        offlineLoginView.setOnLoginListener(this::offlineLogin);
    }

    /**
     * Colours the chosen tab and shows only its view; the other views are GONE, so they take no
     * layout space.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setTextColor(Color.parseColor(i == index ? "#017457" : "#999999"));
            loginViews[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The subscription is added to compositeDisposable so that onDestroy can drop it if the screen
     * closes mid-request.
     */
    private void login(Single<LoginUserInfo> request) {
        showLoadingDialog().setText("登录中...");
        // subscribeOn puts the network call on the io scheduler wherever it sits in the chain;
        // observeOn delivers the result to the main thread for UI work.
        compositeDisposable.add(request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onLoginSuccess, e -> {
                    hideLoadingDialog();
                    ToastUtil.toastAppErrorMsg(this, e);
                }));
    }

    /**
     * 保存token，再取用户、店铺、卷烟证号信息
     */
    private void onLoginSuccess(LoginUserInfo info) {
        // Credentials are stored before the user info request is sent; the session key goes both
        // to AppManager and to the data cache under "token".
        AppManager.putAccessToken(info.getAccess_token(), info.getAccess_expire());
        AppManager.putRefreshToken(info.getRefresh_token());
        AppManager.putSessionKey(info.getSession_key());
        AppManager.getDataCache().put("token", info.getSession_key());
        AppManager.putSerialNumber(info.getSerialNumber());
        RequestParams rp = new RequestParams();
        rp.put("userId", info.getUserId());
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/user/getUserInfo", rp, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                // Parses the response's data field into the user that is cached and used below.
                ClientUser user = AppManager.getGson().fromJson(response.optString("data"), ClientUser.class);
                AppManager.putUserLoginInfo(user);
                AppManager.putLoginTime();
                PreferenceManager.getInstance().setUserShopId(user.getShopId());
                // The shop's database is opened before the shop and customer requests, so the
                // product check in waitSyncOrEnter reads this shop's data.
                DbManager.getInstance().createDbByShopId(getApplicationContext(), user.getShopId());
                // The loading dialog stays up here; fetchShopAndCust hides it when its chain ends.
                fetchShopAndCust(user);
            }

            @Override
            public void onError(String code, String message) {
                hideLoadingDialog();
                ToastUtil.TextToast(LoginActivity.this, message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                hideLoadingDialog();
                ToastUtil.TextToast(LoginActivity.this, "网络异常");
            }
        });
    }

    private void fetchShopAndCust(ClientUser user) {
        JSONObject param = new JSONObject();
        // Filters the customer info query by shop ID through the equal key.
        param.put("equal", user.getShopId());
        // 店铺列表走AsyncHttp，需在主线程发起
        compositeDisposable.add(ShopService.getShopList(user.getUserId())
                .andThen(TokenService.instance().api().getCustInfoByShopId(param).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(custBindInfo -> {
                    // Runs only after the shop list completes and the customer info arrives.
                    hideLoadingDialog();
                    AppManager.putCgtCustInfo(custBindInfo.getCustInfo());
                    // Clearing the offline-logout flag makes the next login screen default to the
                    // customer code tab.
                    AppManager.saveOfflineLogout(false);
                    waitSyncOrEnter(user.getShopId(), custBindInfo.getCustInfo());
                }, e -> {
                    hideLoadingDialog();
                    ToastUtil.toastAppErrorMsg(this, e);
                }));
    }

    /**
     * 本机还没有该店铺商品时，等待服务端同步完成再进入主页
     */
    private void waitSyncOrEnter(String shopId, CgtCustInfo custInfo) {
        // A non-empty local product list means this shop already has data, so the sync wait is
        // skipped.
        if (!ProductInfoDaoInstance.getInstance().getProductInfoList().isEmpty()) {
            gotoMain();
            return;
        }
        // A null customer info still opens the popup, with an empty customer code.
        SyncDataTipPopup popup = new SyncDataTipPopup(this, shopId, custInfo == null ? "" : custInfo.getCustCode());
        popup.setOnSyncCompleteListener(this::gotoMain);
        // Outside taps and Back do not dismiss the popup; gotoMain runs when the popup reports
        // that sync is complete.
        new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup).show();
    }

    /**
     * 离线登录：无网络时用缓存的卷烟证号和用户进入
     */
    private void offlineLogin(String custCode) {
        // Offline login is refused while a network is available.
        if (NetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.TextToast(this, "网络已连接，请在线登录");
            return;
        }
        ClientUser user = AppManager.getUserLoginInfo();
        CgtCustInfo custInfo = AppManager.getCgtCustInfo();
        // Needs a user and customer info cached by an earlier online login, and the typed code
        // must equal the cached code exactly.
        if (user == null || custInfo == null || !custCode.equals(custInfo.getCustCode())) {
            ToastUtil.TextToast(this, "卷烟证号与上次登录不一致");
            return;
        }
        // Repeats the online path's shop ID and database setup, without any token or server call.
        PreferenceManager.getInstance().setUserShopId(user.getShopId());
        DbManager.getInstance().createDbByShopId(getApplicationContext(), user.getShopId());
        AppManager.saveOfflineLogout(false);
        gotoMain();
    }

    private void gotoMain() {
        IntentUtils.gotoMainActivity(this);
        // Finishing removes the login screen, so it is not left underneath the main screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending Rx requests so that their callbacks do not touch a destroyed activity.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
