/*
 * Wraps two pay endpoints as RxJava results over GET requests. getQrCode emits the raw data text
 * of the response, while sendOrderResult only signals completion. Each subscription starts its own
 * request, and disposing the subscription cancels that request.
 */
package com.torvolia.unionpay.model.service;

import com.torvolia.unionpay.model.adapter.SimpleHttpCallback;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.RequestParamsUtil;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import io.reactivex.Completable;
import io.reactivex.Single;

public class OrderService {

    /**
     * All arguments go as query parameters, including txnAmt as an int. The Single emits the data
     * field as text, which is "" when the server returns none or null, so an empty string is a
     * possible success value.
     */
    public static Single<String> getQrCode(String userId, String tradeType, String shopId, String mobile, String orderId, String oriOrderId, int txnAmt, String authCode) {

        return Single.create(emitter -> {

            RequestHandle requestHandle = AppHttpRequests.getInstance()
                    .sendRequestGet("/qcy/clouderp-pay/api/pay/getQrCode",
                            RequestParamsUtil.ofNonNullable(
                                    "userId", userId,
                                    "type", tradeType,
                                    "shopId", shopId,
                                    "mobile", mobile,
                                    "orderId", orderId,
                                    "oriOrderId", oriOrderId,
                                    "txnAmt", txnAmt,
                                    "authCode", authCode
                            ),
                            new SimpleHttpCallback() {

                                @Override
                                public void onSuccess(String responseBody) {

                                    emitter.onSuccess(responseBody);
                                }

                                @Override
                                public void onError(Throwable error) {

                                    emitter.onError(error);
                                }
                            });

            emitter.setCancellable(() -> requestHandle.cancel(true));
        });
    }

    public static Completable sendOrderResult(String orderId, String tradeType) {

        return Completable.create(emitter -> {

            // Built by hand with put rather than RequestParamsUtil; unipayFlag is always "1".
            RequestParams requestParams = new RequestParams();

            requestParams.put("orderId", orderId);
            requestParams.put("tradeType", tradeType);
            requestParams.put("unipayFlag", "1");

            RequestHandle requestHandle = AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/sendPayResult", requestParams, new SimpleHttpCallback() {
                @Override
                public void onSuccess(String responseBody) {

                    // Completion ignores the response body, so any successful reply counts as the
                    // result being delivered.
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
