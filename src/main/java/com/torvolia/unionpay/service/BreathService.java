/*
 * Runs two independent polling loops on a Handler created in onCreate. Four minutes after start,
 * an empty text/xml POST goes to the trade endpoint; one minute after start, a request goes to
 * loadBaiDu. Each loop re-posts itself only from its response callbacks, on success and on failure
 * alike. Because of this, requests in the same loop never overlap, and the real period is the
 * delay plus the request time. mHandler must exist before any runnable is posted, which onCreate
 * ensures by creating it first.
 */
package com.torvolia.unionpay.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.entity.StringEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class BreathService extends Service {
    private static final String TAG = "BreathService";
    /**
     * Subscribes on the io scheduler and observes on the main thread, so the re-post to mHandler
     * happens on the main thread. The next call comes 600000 ms (10 minutes) after a response.
     */
    Runnable breathRunnable = new Runnable() {
        @Override
        public void run() {
            ApiService.instance().api().loadBaiDu()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                                // An error also reschedules, so a failed request does not stop the
                                // loop.
                                mHandler.postDelayed(breathRunnable, 600000);
                            }, error ->
                            mHandler.postDelayed(breathRunnable, 600000));
        }
    };
    Runnable runnableSunMiList = new Runnable() {
        @Override
        public void run() {

        }
    };
    Runnable runnableUnionay = new Runnable() {
        @Override
        public void run() {
            queryUnionPay14Order();
        }
    };
    Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, so it is bound to the service's main-thread looper.
        mHandler = new Handler();
        // First trade query runs at 240000 ms (4 minutes), first loadBaiDu call at 60000 ms (1
        // minute).
        mHandler.postDelayed(runnableUnionay, 240000);
        mHandler.postDelayed(breathRunnable, 1 * 60 * 1000);
    }

    /**
     * 定时请求银联交易接口
     */
    private void queryUnionPay14Order() {
        AsyncHttpClient client = AppHttpRequests.getInstance().getClient();
        StringEntity entity = null;
        try {
            // StringEntity declares a checked encoding exception; if it were thrown, entity would
            // stay null and be posted as null.
            entity = new StringEntity("");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Posts an empty body to HttpContants.UNION_PAY_TRADE, and both callbacks schedule the
        // next query 4 minutes later.
        client.post(UnionPayApplication.getApplicaContext(), HttpContants.UNION_PAY_TRADE, entity, "text/xml;charset=ISO-8859-1", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, cz.msebera.android.httpclient.Header[] headers, String s) {
                mHandler.postDelayed(runnableUnionay, 240000);
            }

            @Override
            public void onFailure(int i, cz.msebera.android.httpclient.Header[] headers, String s, Throwable throwable) {
                mHandler.postDelayed(runnableUnionay, 240000);
            }
        });
    }

    /**
     * 请求最新版本信息
     */
    private void getUpdatePrice() {
        // Sends appKey and appPlatform to the latest-version endpoint. Any of the three callbacks
        // queues runnableSunMiList 4 minutes later, and that runnable has an empty body.
        RequestParams params = new RequestParams();
        params.put("appKey", "clouderp");
        params.put("appPlatform", "android");
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-common/api/common/getLastestVersion", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
                mHandler.postDelayed(runnableSunMiList, 240000);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mHandler.postDelayed(runnableSunMiList, 240000);
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable error, JSONObject response) {
                mHandler.postDelayed(runnableSunMiList, 240000);
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
