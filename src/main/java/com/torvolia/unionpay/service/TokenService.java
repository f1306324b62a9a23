/*
 * Refreshes the login token every 55 minutes while the service runs. onCreate schedules the first
 * refresh; each run calls the refresh API on an io thread and handles the reply on the main
 * thread. Both success and error schedule the next run, so failures do not stop the cycle. A reply
 * without an access token is ignored; otherwise the access token with its expiry, the refresh
 * token and the session key are stored.
 */
package com.torvolia.unionpay.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 *
 * token定时刷新服务
 *
 */
public class TokenService extends Service {
    private static final String TAG = "TokenService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    Handler mHandler;
    Disposable mDisposable;


    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler();
        // 55 * 60 * 1000 = 3,300,000 ms, so the first refresh comes 55 minutes after creation.
        mHandler.postDelayed(tokenRunnable, 55 * 60 * 1000);
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(tokenRunnable);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    Runnable tokenRunnable = new Runnable() {
        @SuppressLint("CheckResult")
        @Override
        public void run() {
            // Only the latest subscription is kept, and onDestroy disposes it so that a late reply
            // is not handled.
            mDisposable = ApiService.instance().api().refreshToken()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(rsp -> {
                        // Rearming comes before the token check, so an empty reply still schedules
                        // the next refresh.
                        mHandler.postDelayed(tokenRunnable, 55 * 60 * 1000);
                        if (rsp == null || TextUtils.isEmpty(rsp.getAccess_token())) {
                            return;
                        }
                        AppManager.putAccessToken(rsp.getAccess_token(), rsp.getAccess_expire());
                        AppManager.putRefreshToken(rsp.getRefresh_token());
                        AppManager.putSessionKey(rsp.getSession_key());
                        LogUtil.error("token", "token刷新成功");
                    }, error -> {
                        mHandler.postDelayed(tokenRunnable, 55 * 60 * 1000);
                        LogUtil.error("refreshTokenError", error.getMessage());
                    });
        }
    };
}
