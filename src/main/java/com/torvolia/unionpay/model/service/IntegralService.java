/*
 * Wraps the points-exchange endpoints as RxJava Single and Completable results. Each method starts
 * an HTTP POST when subscribed and forwards the SimpleHttpCallback result to the emitter. It also
 * registers a cancellable, so disposing the subscription cancels the request. Every subscription
 * issues its own request; the methods share nothing but the AppHttpRequests singleton.
 */
package com.torvolia.unionpay.model.service;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.adapter.SimpleHttpCallback;
import com.torvolia.unionpay.model.data.Customer;
import com.torvolia.unionpay.model.data.IntegralGoods;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.RequestParamsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ProductInfo;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralService {

    /**
     * Emits the goods list for areaId. An empty data field yields an empty list rather than an
     * error.
     */
    public static Single<List<IntegralGoods>> getIntegralGoods(String areaId) {

        return Single.create(emitter -> {

            RequestHandle requestHandle = AppHttpRequests.getInstance().sendUserRequestPost(
                    "/qcy/clouderp-goods/api/product/getShopExchangeProd",
                    new RequestParams("areaId", areaId),
                    new SimpleHttpCallback() {

                        @Override
                        public void onSuccess(String responseBody) {

                            if (responseBody.isEmpty())
                                emitter.onSuccess(new ArrayList<IntegralGoods>());
                            else {

                                // The anonymous TypeToken subclass keeps the element type
                                // List<IntegralGoods> at runtime, which Gson needs to build
                                // IntegralGoods objects.
                                TypeToken<List<IntegralGoods>> typeToken = new TypeToken<List<IntegralGoods>>() {};

                                // A malformed body makes Gson throw here. SimpleHttpCallback
                                // catches the exception, so the Single fails through onError.
                                emitter.onSuccess(new Gson().fromJson(responseBody, typeToken.getType()));
                            }
                        }

                        @Override
                        public void onError(Throwable error) {

                            emitter.onError(error);
                        }
                    });

            // Registered once the request has started, so disposing the subscriber cancels the
            // in-flight request and allows it to be interrupted.
            emitter.setCancellable(() -> requestHandle.cancel(true));
        });
    }

    /**
     * Emits the user's point balance, read from the "integral" field of the data object.
     */
    public static Single<Integer> getUserIntegral(String userId) {

        return Single.create(emitter -> {

            RequestHandle requestHandle = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/coin/getUserCoins",
                    new RequestParams("userId", userId),
                    new SimpleHttpCallback() {

                        @Override
                        public void onSuccess(String responseBody) {

                            try {

                                // An empty data body makes JSONObject parsing throw, which fails
                                // the Single. getInt also accepts a numeric string, so "15" gives
                                // 15.
                                emitter.onSuccess(new JSONObject(responseBody).getInt("integral"));
                            } catch (JSONException e) {
                                emitter.onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {

                            emitter.onError(error);
                        }
                    });

            emitter.setCancellable(() -> requestHandle.cancel(true));
        });
    }

    /**
     * Asks the server to send an SMS code to phoneNumber with request type 12, and emits the
     * verifyCode value the server returns in data.
     */
    public static Single<String> requestExchangeIntegralGoodsVerificationCode(String phoneNumber) {

        return Single.create(emitter -> {

            RequestHandle requestHandle = AppHttpRequests.getInstance().sendUserRequestPost(
                    "/qcy/clouderp-common/api/common/link/sendSMSCode",
                    new RequestParams("mobile", phoneNumber, "type", 12),
                    new SimpleHttpCallback() {

                        @Override
                        public void onSuccess(String responseBody) {

                            try {

                                String verificationCode = new JSONObject(responseBody).getString("verifyCode");

                                // A present but empty verifyCode fails the Single with a fixed
                                // message. A missing key makes getString throw JSONException
                                // instead.
                                if (!TextUtils.isEmpty(verificationCode))
                                    emitter.onSuccess(verificationCode);
                                else
                                    emitter.onError(new Throwable("获取验证码失败"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                                emitter.onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {

                            emitter.onError(error);
                        }
                    });

            emitter.setCancellable(() -> requestHandle.cancel(true));
        });
    }

    /**
     * SuppressLint silences the lint warning for String.format without a Locale, so the prices
     * below are formatted in the device's default locale.
     */
    @SuppressLint("DefaultLocale")
    public static Completable saveIntegralGoodsOrder(String userId, String shopId, String orderId, float totalPrice, float benefitPrice, double totalPoint, Customer customer, List<ProductInfo> goods) {

        // Computed once per call, not once per subscription. Re-subscribing to the returned
        // Completable, for example on retry, therefore sends the same 32-character uppercase hex
        // batch number.
        String batchNo = UUID.randomUUID().toString().replace("-", "").toUpperCase();

        // The customer fields and AppManager.getUserInfo() are read inside this lambda, at
        // subscription time. An exception thrown there fails the Completable instead of reaching
        // the caller directly.
        return Completable.create(emitter -> {

            // Prices go as two-decimal text, so 12.5 becomes "12.50". amt is the unformatted float
            // of total minus benefit, clamped at zero: 30 and 12.5 give 17.5, while 10 and 12.5
            // give 0. The goods list travels as one JSON string in prodList.
            RequestHandle requestHandle = AppHttpRequests.getInstance().sendUserRequestPost(
                    "/qcy/clouderp-store/api/shop/saveProdOrder",
                    RequestParamsUtil.ofNonNullable(
                            "userId", userId,
                            "shopId", shopId,
                            "totalPrice", String.format("%.2f", totalPrice),
                            "benefitPrice", String.format("%.2f", benefitPrice),
                            "batchNo", batchNo,
                            "orderId", orderId,
                            "amt", Math.max(0, totalPrice - benefitPrice),
                            "bmMerId", AppManager.getUserInfo().getShopId(),
                            "score", totalPoint,
                            "customerId", customer.getId(),
                            "type", 12,
                            "customerName", customer.getName(),
                            "customerMobile", customer.getPhoneNumber(),
                            "customerAddress", customer.getDeliveryAddress(),
                            "prodList", new Gson().toJson(goods)
                    ),
                    new SimpleHttpCallback() {
                        @Override
                        public void onSuccess(String responseBody) {

                            // The response body is ignored, so any successful reply completes.
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(Throwable error) {

                            emitter.onError(error);
                        }
                    });

            emitter.setCancellable(() -> requestHandle.cancel(true));
        });
    }


    /**
     * Posts to the pay getQrCode endpoint with type 30. The given orderId goes as oriOrderId, and
     * a derived orderId has "001" appended, so "A12" becomes "A12001". Completes on any successful
     * reply and ignores its body.
     */
    public static Completable exchangeIntegralGoods(String userId, String shopId, String orderId, String txnAmt, String mobile, String verificationCode) {

        return Completable.create(emitter -> {

            RequestHandle requestHandle = AppHttpRequests.getInstance().sendUserRequestPost(
                    "/qcy/clouderp-pay/api/pay/getQrCode",
                    RequestParamsUtil.ofNonNullable(
                            "userId", userId,
                            "oriOrderId", orderId,
                            "orderId", orderId + "001",
                            "type", 30,
                            "txnAmt", txnAmt,
                            "shopId", shopId,
                            "mobile", mobile,
                            "verifyCode", verificationCode
                    ),
                    new SimpleHttpCallback() {
                        @Override
                        public void onSuccess(String responseBody) {

                            emitter.onComplete();
                        }

                        @Override
                        public void onError(Throwable error) {

                            emitter.onError(error);
                        }
                    });

            emitter.setCancellable(() -> requestHandle.cancel(true));
        });
    }
}
