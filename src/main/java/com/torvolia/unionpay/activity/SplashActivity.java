/*
 * Startup screen that reports this device to a server check, records the outcome, and then routes
 * the user. getPosWhite sends device details, fixed build values, the device id and, when present,
 * a customer code. A success saves true; any error saves false. Error code "20001" shows a
 * non-cancelable dialog that only closes this screen, while every other outcome continues to
 * handleJump. handleJump opens the main screen when a stored login, a shop record and a
 * non-offline-logout state are all present, and opens the login screen otherwise. Either way, this
 * screen then finishes.
 */
package com.torvolia.unionpay.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.base.ActivityStackManager;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.util.PhoneInfoUtil;
import com.torvolia.unionpay.util.PreferenceManager;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 自定义欢迎界面
 */
public class SplashActivity extends BaseActivity {

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only forwards to getPosWhite, so routing always waits for the server check to answer.
        checkAdapter();
    }

    private void checkAdapter() {
        getPosWhite();
    }

    private void handleJump() {
        ClientUser user = AppManager.getUserLoginInfo();
        // String.valueOf always yields a string for the stored shop id, so the emptiness check
        // below tests that string form.
        String currentShopId = String.valueOf(PreferenceManager.getInstance().getUserShopId());
        // All four conditions must hold: a stored user, a shop id, a local shop record for that
        // user and shop, and no offline logout. Otherwise login is shown.
        if (user != null
                && !TextUtils.isEmpty(currentShopId)
                && ShopsInfoDaoInstance.getInstance().getShopInfo(user.getUserId(), user.getShopId()) != null
                && !AppManager.isOfflineLogout()
        ) {
            // The activity stack is handled through ActivityStackManager before the main screen is
            // opened.
            ActivityStackManager.getScreenManager().getAllStack();
            ActivityStackManager.getScreenManager().popAllActivityExceptOne(null);
            IntentUtils.gotoMainActivity(mActivity);
        } else {
            IntentUtils.gotoActivity(mActivity, LoginActivity.class);
        }
        // Finishing in both branches removes the splash screen, so back from the next screen does
        // not return here.
        finish();
    }

    private void getPosWhite() {
        showLoadingDialog();
        JSONObject paramObject = new JSONObject();
        JSONObject equal = new JSONObject();
        equal.put("model", Build.MODEL);
        equal.put("manufacturer", Build.MANUFACTURER);
        equal.put("osVersion", Build.VERSION.SDK_INT);
        // versionCode and appVersion are fixed literals sent as written; they are not read from
        // the installed package.
        equal.put("versionCode", 188);
        equal.put("appVersion", "3.0.5");
        equal.put("deviceType", 0);
        equal.put("deviceId", PhoneInfoUtil.getDeviceId());
        // custCode is added only when customer info is available, so the request can be sent
        // without it.
        if (AppManager.getCgtCustInfo() != null) {
            equal.put("custCode", AppManager.getCgtCustInfo().getCustCode());
        }
        paramObject.put("equal", equal);
        // A local reference to this activity is used inside both lambdas to call its methods.
        SplashActivity activity = this;
        TokenService.instance().api()
                .getPosWhite(paramObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    activity.hideLoadingDialog();
                    AppManager.savePosAdapter(true);
                    activity.handleJump();
                }, e -> {
                    activity.hideLoadingDialog();
                    AppManager.savePosAdapter(false);
                    // Only an ErrorResponseException carries a server code. Network and other
                    // errors go straight to handleJump.
                    if (e instanceof ErrorResponseException) {
                        ErrorResponseException error = (ErrorResponseException) e;
                        if ("20001".equals(error.getCode())) {
                            activity.showTipDialog();
                        } else {
                            activity.handleJump();
                        }
                    } else {
                        activity.handleJump();
                    }
                });
    }

    private void showTipDialog() {
        SplashActivity activity = this;
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setCancelable(false)
                .setMessage("请找您的客户经理为当前双屏机进行备案!")
                .setPositiveButton("确定", (dialog1, which) -> {
                    dialog1.dismiss();
                    activity.finish();
                })
                .show();
    }

    /**
     * 不设置状态栏颜色
     */
    @Override
    protected void setStatusBarColor() {

    }
}
