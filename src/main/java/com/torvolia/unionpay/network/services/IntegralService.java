/*
 * Wraps two order requests to the store backend as RxJava Singles; each posts an orderId when
 * subscribed and turns the AppHttpRequests callback into one success or one error. One call parses
 * the response's data field into an IntegralOrderDetailsInfo, and the other only reports that the
 * post succeeded. Server-side errors carry the server's message, and transport failures become a
 * fixed 网络异常 error.
 */
package com.torvolia.unionpay.network.services;

import com.google.gson.JsonParseException;
import com.torvolia.unionpay.bean.IntegralOrderDetailsInfo;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralService {


    /**
     * 根据订单id,获取订单详情
     */
    public static Single<IntegralOrderDetailsInfo> getOrderInfoByOrderId(String orderId) {
        // Nothing is sent until subscription, and each new subscriber triggers its own POST.
        return Single.create(new SingleOnSubscribe<IntegralOrderDetailsInfo>() {
            @Override
            public void subscribe(final SingleEmitter<IntegralOrderDetailsInfo> emitter) throws Exception {

                AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/getOrderInfoByOrderId", new RequestParams("orderId", orderId), new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {

                        // Three cases end in the same 数据异常 error, so callers cannot tell them
                        // apart: a response without a data key, a data value that cannot be read
                        // as a string, or JSON that Gson cannot map.
                        if (response.has("data")) {
                            try {
                                String data = response.getString("data");
                                IntegralOrderDetailsInfo integralOrderInfo = AppManager.getGson().fromJson(data, IntegralOrderDetailsInfo.class);
                                emitter.onSuccess(integralOrderInfo);
                            } catch (JSONException | JsonParseException e) {
                                e.printStackTrace();
                                emitter.onError(new Throwable("数据异常"));
                            }
                        } else {
                            emitter.onError(new Throwable("数据异常"));
                        }


                    }

                    @Override
                    public void onError(String responseCode, String responseMsg) {
                        // responseMsg is passed through as the error message, so the text a caller
                        // shows comes from the server.
                        emitter.onError(new Throwable(responseMsg));
                    }

                    @Override
                    public void onFailure(int responseCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        emitter.onError(new Throwable("网络异常"));
                    }
                });
            }
        });
    }

    /**
     * 根据订单id,发货
     */
    public static Single<Boolean> sendGoodByOrderId(String orderId) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final SingleEmitter<Boolean> emitter) throws Exception {
                AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/sendGoodByOrderId", new RequestParams("orderId", orderId), new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {
                        // The response body is not inspected, so any call that reaches onSuccess
                        // counts as shipped; the Single only ever emits true, and failures arrive
                        // as errors.
                        emitter.onSuccess(true);
                    }

                    @Override
                    public void onError(String responseCode, String responseMsg) {
                        emitter.onError(new Throwable(responseMsg));
                    }

                    @Override
                    public void onFailure(int responseCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        emitter.onError(new Throwable("网络异常"));
                    }
                });
            }
        });
    }


}
