/*
 * Reports this device's details to the server once an hour. The last report time is kept through
 * AppManager, so after a restart the first report waits only for what remains of the current hour.
 * Each run builds a map of device fields and sends it with saveMachineInfo. Success and failure
 * both record the time and schedule the next run an hour later. onDestroy removes the pending run
 * and disposes of the in-flight request.
 */
package com.torvolia.unionpay.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.util.PhoneInfoUtil;
import com.selvenor.common.log.ELog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DevicesService extends Service {
    private static final String TAG = "DevicesService";
    Runnable deviceRunnable = new Runnable() {
        @Override
        public void run() {
            // Fields come from PhoneInfoUtil and android.os.Build; osNum is the SDK level as a
            // string.
            PhoneInfoUtil instance = PhoneInfoUtil.getInstance(UnionPayApplication.getApplicaContext());
            Map<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put("deviceId", PhoneInfoUtil.getDeviceId());
            stringStringMap.put("ipAddress", instance.getIpAddress());
            stringStringMap.put("model", instance.getModel());
            stringStringMap.put("osNum", Build.VERSION.SDK_INT + "");
            stringStringMap.put("deviceBrand", Build.BRAND);
            stringStringMap.put("deviceName", Build.DEVICE);
            stringStringMap.put("appVersion", instance.getVersionName());

            // The latest subscription is kept so that onDestroy can dispose of it.
            mDisposable = ApiService.instance().api().saveMachineInfo(stringStringMap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                                ELog.e("成功");
                                AppManager.putDeviceTime(System.currentTimeMillis() + "");
                                mHandler.postDelayed(deviceRunnable, 60 * 60 * 1000);
                            }, error -> {
                                ELog.e("失败");
                                // A failure is also recorded as the last report time, so
                                // onCreate's wait treats it the same as a success.
                                AppManager.putDeviceTime(System.currentTimeMillis() + "");
                                mHandler.postDelayed(deviceRunnable, 60 * 60 * 1000);
                            }
                    );

        }
    };


    Handler mHandler;
    Disposable mDisposable;

    @Override
    public void onDestroy() {
        // Removing the callback stops the hourly chain; without it the Handler would keep running
        // the runnable after the service ends.
        mHandler.removeCallbacks(deviceRunnable);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler();
        String deviceTime = AppManager.getDeviceTime();
        long nowTime = System.currentTimeMillis();
        // Default first delay is one minute, used when no time is stored or when an hour or more
        // has passed.
        long delayTime = 1 * 60 * 1000;
        if (!TextUtils.isEmpty(deviceTime)) {
            long preTime = Long.parseLong(deviceTime);
            // Example: with the last report 20 minutes ago, elapsed is 1200000 ms and the delay
            // becomes 3600000 - 1200000 = 2400000 ms (40 minutes).
            if (nowTime - preTime < 60 * 60 * 1000)
                delayTime = 60 * 60 * 1000 - (nowTime - preTime);
        }
        mHandler.postDelayed(deviceRunnable, delayTime);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
