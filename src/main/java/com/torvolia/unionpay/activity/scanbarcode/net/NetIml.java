/*
 * Wraps five store back-end HTTP calls in RxJava Singles. Each method builds RequestParams, and
 * Single.create sends the POST or GET through the shared AppHttpRequests instance only when the
 * Single is subscribed. The AppHttpCallBack outcomes are turned into onSuccess or onError.
 * Server-reported errors pass their message through, while transport failures become a fixed
 * network message. The two order lookups keep their last RequestHandle in fields, so a new call
 * cancels an earlier in-flight one.
 */
package com.torvolia.unionpay.activity.scanbarcode.net;

import android.text.TextUtils;

import com.torvolia.unionpay.bean.ReservationOrderInfo;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Single;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold request state, so cancellation only reaches requests started through the same
 * instance.
 */
public class NetIml implements NetModel {
    /**
     * Handle of the latest getAppointMentOrder POST. It is assigned when the Single is subscribed,
     * not when getReservationOrderDetails is called.
     */
    private RequestHandle getReservationOrderRequest;
    /**
     * Handle of the latest getAppointMentOrderItems POST, which getReservationGoods starts.
     */
    private RequestHandle getAppointMentOrderRequest;
    @Override
    public Single<ReservationOrderInfo> getReservationOrderDetails(String orderId){
        // Cancels only a request still running from an earlier subscription. A Single that was
        // created but never subscribed has stored no handle, so nothing is cancelled for it.
        cancelHttpRequestHandle(getReservationOrderRequest);
        RequestParams requestParams = new RequestParams();
        // The shop id comes straight from the login info here, while the three GET calls resolve
        // it through ShopsInfoDaoInstance.
        requestParams.put("shopId", AppManager.getUserLoginInfo().getShopId());
        requestParams.put("orderId", orderId);
        // Each subscription sends a new POST and overwrites the stored handle.
        return Single.create(emitter ->
                getReservationOrderRequest = AppHttpRequests.getInstance().sendUserRequestPost(
                        "/qcy/clouderp-store/api/shop/getAppointMentOrder", requestParams, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {

                            // getString throws JSONException when the data key is missing, which
                            // ends in the parse-error branch of the catch.
                            String data = response.getString("data");
                            // An empty string, the literal text null or an empty array counts as
                            // no order, so the Single fails instead of emitting an empty object.
                            if (TextUtils.isEmpty(data)||data.equals("null")||data.equals("[]")) {
                                emitter.onError(new Throwable("预约订单信息无数据"));
                                return;
                            }
                             // Maps the data object onto ReservationOrderInfo with the app's
                             // shared Gson instance.
                             ReservationOrderInfo orderInfo = AppManager.getGson().fromJson(response.getString("data"), ReservationOrderInfo.class);
                            // Rejects a result that has no id or whose id differs from the one
                            // requested. For example, asking for order A and receiving order B
                            // yields an error, not B.
                            if (TextUtils.isEmpty(orderInfo.getId())||!orderId.equals(orderInfo.getId())) {
                                emitter.onError(new Throwable("预约订单信息接口数据不匹配"));
                                return;
                            }
                            emitter.onSuccess(orderInfo);
                        } catch (JSONException e) {
                            emitter.onError(new Throwable("预约订单信息解析异常"));
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(String errCode, String message) {
                        // Server-side errors reach the subscriber with the server's message, and
                        // the errCode is dropped.
                        emitter.onError(new Throwable(message));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        // The status code and throwable are discarded, so subscribers see only a
                        // fixed network message.
                        emitter.onError(new Throwable("网络异常，获取信息失败"));
                    }
                })
        );
    }

    @Override
    public Single<List<ShopDetelInfo>> getReservationGoods(String orderId){
        // This handle is separate from the order-details one, so details and goods requests can
        // run side by side. Only a repeated goods call cancels the earlier goods request.
        cancelHttpRequestHandle(getAppointMentOrderRequest);
        RequestParams requestParams = new RequestParams();
        requestParams.put("orderId", orderId);
        return Single.create(emitter ->
                getAppointMentOrderRequest = AppHttpRequests.getInstance().sendUserRequestPost(
                        "/qcy/clouderp-store/api/shop/getAppointMentOrderItems", requestParams, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            // A TypeToken lets Gson build a typed list from the data array.
                            // Nothing checks for emptiness, so an empty array yields an empty
                            // list.
                            List<ShopDetelInfo> shopDetelInfoList = AppManager.getGson().fromJson(response.getString("data"),
                                    new TypeToken<List<ShopDetelInfo>>() {
                                    }.getType());
                            emitter.onSuccess(shopDetelInfoList);
                        } catch (JSONException e) {
                            emitter.onError(new Throwable("预约商品列表解析异常"));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errCode, String message) {
                        emitter.onError(new Throwable(message));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        emitter.onError(new Throwable("网络异常，获取信息失败"));
                    }
                })
        );
    }
    @Override
    public  Single<ValuableAffEntity> getMaoTaiCode(final String innerSecurityCode, boolean useType ){
        RequestParams requestParams = new RequestParams();
        requestParams.put("innerSecurityCode", innerSecurityCode);
        // type is sent as 2 only when useType is false; when useType is true the parameter is
        // omitted.
        if(!useType){
            requestParams.put("type", "2");
        }
        // The shop id is resolved from the locally stored shop record of the logged-in shop when
        // the method is called, not when the Single is subscribed.
        requestParams.put("shopId",
                ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getUserLoginInfo().getShopId()).getShopId());

        // This request and the two confirmation calls keep no handle, so repeated calls are never
        // cancelled and may overlap.
        return Single.create(emitter ->
                AppHttpRequests.getInstance().sendRequestGet(
                        "/qcy/clouderp-store/api/shop/getInfoByInnerCode", requestParams, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // optString returns empty text for a missing data key instead of throwing,
                        // so no try block is needed. A null parse result is turned into an error
                        // below.
                        ValuableAffEntity valuableAffEntity = com.alibaba.fastjson.JSONObject.parseObject(response.optString("data"), ValuableAffEntity.class);
                        if (valuableAffEntity == null) {
                            emitter.onError(new Throwable("数据异常"));
                            return;
                        }
                        // Copies the queried code onto the result so subscribers have it alongside
                        // the server fields.
                        valuableAffEntity.setInnerSecurityCod(innerSecurityCode);
                        emitter.onSuccess(valuableAffEntity);
                    }

                    @Override
                    public void onError(String errCode, String message) {
                        emitter.onError(new Throwable(message));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        emitter.onError(new Throwable("网络异常"));
                    }
                })
        );
    }
    @Override
    public Single<String> confirmReservationCard(String orderId,String customerMobile,String deliveryTime){
        // All four values go out as parameters of a GET, and the result is the server's msg text,
        // not a parsed object.
        RequestParams requestParams = new RequestParams();

        requestParams.put("orderId",orderId);
        requestParams.put("customerMobile",customerMobile);
        requestParams.put("deliveryTime",deliveryTime);
        requestParams.put("shopId",
                ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getUserLoginInfo().getShopId()).getShopId());
        return Single.create(emitter ->
                AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/orderConfirmToLb", requestParams, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            // A response without msg throws JSONException and becomes a data error
                            // instead of a success.
                            String successMsg =response.getString("msg");
                            emitter.onSuccess(successMsg);
                        } catch (JSONException e) {
                            emitter.onError(new Throwable("数据异常"));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errCode, String message) {
                        emitter.onError(new Throwable(message));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        emitter.onError(new Throwable("网络异常"));
                    }
                })
        );
    }

    @Override
    public Single<String> confirmMtCard(String memberVoucherUsageId, String memberId){
        RequestParams requestParams = new RequestParams();
        // The voucher usage id is sent under the key cardId.
        requestParams.put("cardId",memberVoucherUsageId);
        requestParams.put("memberId",memberId);
        requestParams.put("shopId",
                ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getUserLoginInfo().getShopId()).getShopId());

        return Single.create(emitter ->
                AppHttpRequests.getInstance().sendRequestGet(
                        "/qcy/clouderp-pay/api/pay/voucherUseup", requestParams, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            String successMsg =response.getString("msg");
                            emitter.onSuccess(successMsg);
                        } catch (JSONException e) {
                            emitter.onError(new Throwable("数据异常"));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errCode, String message) {
                        emitter.onError(new Throwable(message));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        emitter.onError(new Throwable("网络异常"));
                    }
                })
        );
    }


    /**
     * Accepts any number of handles. Null handles (never sent) and finished ones are skipped, and
     * cancel(true) allows a request in progress to be interrupted.
     */
    private void cancelHttpRequestHandle(RequestHandle... handles) {
        for (RequestHandle handle : handles) {
            if (handle != null && !handle.isFinished()) {
                handle.cancel(true);
            }
        }
    }

}
