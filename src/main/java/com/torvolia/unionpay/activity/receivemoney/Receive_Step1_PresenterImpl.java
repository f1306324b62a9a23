/*
 * Drives the first receive-money screen: it turns a chosen payment type and a locally saved sale
 * into requests to the pay and store services, and reports the outcomes back through the
 * ReveiveStep1View. Each pay request first reads the sale through ProdOffLineSaleDaoInstance and
 * writes it back, so the stored type and order index match the latest attempt. Scanned payments go
 * through getScannedPayResult. While the trade status is 1, a polling loop of
 * retryScannedPayResult and RetryQueryCallback runs, sharing handler and retryCount with this
 * class. Each request keeps its RequestHandle in a field, so a newer call of the same kind cancels
 * the older one, and onDestroy cancels them all, clears pending polls and drops the view.
 */
package com.torvolia.unionpay.activity.receivemoney;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.PayUtils;
import com.torvolia.unionpay.widget.DialogUtil;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.PayTypeInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ShopReceiveCodeInfo;
import com.greendao.dblib.logic.PayTypeInfoDaoInstance;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ShopReceiveCodeDaoInstance;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Receive_Step1_PresenterImpl implements Receive_Step1_Presenter {
    /**
     * Each kind of request has one handle, which is cancelled before that request is sent again,
     * so at most one of each kind is in flight. getQRCodeHandle is shared by getQRcode,
     * checkPayType2 and getScannedPayResult, so any of them cancels another's pending request.
     */
    private RequestHandle getQRCodeHandle;
    private RequestHandle getPayTypeInfoHandle;
    private RequestHandle getBarCodeHandle;
    private RequestHandle addBarCodeHandle;
    private RequestHandle getScoreHandle;
    /**
     * Holds the current poll sent by retryScannedPayResult; it is cancelled before each new poll
     * and when a new scan starts.
     */
    private RequestHandle queryOtherBankTrade;
    private RequestHandle sendPayResultHandle;
    private RequestHandle unionByPhoneHandle;
    /**
     * Package-private so RetryQueryCallback can report results; set to null in onDestroy.
     */
    ReveiveStep1View mView;
    /**
     * Optional; showLoading and hideLoading do nothing until setLoadingView supplies one.
     */
    private ILoadingView loadingView;

    /**
     * Runs the 2-second delayed polls posted by RetryQueryCallback on the looper of the thread
     * that builds the presenter. It is emptied whenever polling stops or a new scan begins.
     */
    Handler handler = new Handler();
    /**
     * Counts poll attempts; RetryQueryCallback stops after the attempt that brings it to 20 and
     * resets it to 0 on every final outcome.
     */
    int retryCount = 0;

    public Receive_Step1_PresenterImpl(ReveiveStep1View mView) {
        this.mView = mView;
    }

    //设置收款方式
    @Override
    public void requestSetReceiveType() {
        // Builds a fixed list of types 1 to 4, each with flag 1 and the current shop id, without
        // any request. The view receives it the same way as the server list from getPayTypeInfo.
        List<PayTypeInfo> list = new ArrayList<>();
        String shopId =  AppManager.getUserInfo().getShopId();
        list.add(new PayTypeInfo("1", "1", shopId, null));
        list.add(new PayTypeInfo("2", "1", shopId, null));
        list.add(new PayTypeInfo("3", "1", shopId, null));
        list.add(new PayTypeInfo("4", "1", shopId, null));
        mView.getReceiveType(list);
    }

    @Override
    public void onDestroy() {
        // Cancels every outstanding request before clearing the handler, so neither a network
        // reply nor a queued poll starts more work after the screen is gone.
        cancelHttpRequestHandle(getQRCodeHandle, getBarCodeHandle, getPayTypeInfoHandle, addBarCodeHandle, getScoreHandle, queryOtherBankTrade, sendPayResultHandle, unionByPhoneHandle);
        handler.removeCallbacksAndMessages(null);
        mView = null;
    }

    @Override
    public void addBarCode(String type, String payUrl, String id) {
        // Pairs the given type, id and URL with the current shop id and login account; when
        // saveShopReceive succeeds, the id the server returns replaces the given one.
        saveShopReceive(new ShopReceiveCodeInfo(type, id, AppManager.getUserInfo().getShopId(), AppManager.getLoginAccount(), null, payUrl));
    }

    @Override
    public void getBarCodePay() {
        // Only refreshes the local store of receive codes; the view is told nothing on success.
        getShopReceive();
    }


    @Override
    public void requestPayType(String type, String orderId, String localOrderNoPay, String oriTotalPrice, String currentOrderBarCode, String rate) {
        LogUtil.error("tjs", "orderId =" + orderId);
        // Starts with the caller's order id but prefers one already stored on the sale, so
        // repeated attempts for the same sale reuse the first order index. For example, a sale
        // saved with index A and a new orderId B still sends A.
        String newOrderId = orderId;
        // Expects a sale already saved under the bar code localOrderNoPay.
        ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(localOrderNoPay);
        if (!TextUtils.isEmpty(prodOffLineSale.getOrderIndex())) {
            newOrderId = prodOffLineSale.getOrderIndex();
        } else {
            prodOffLineSale.setOrderIndex(orderId);
        }
        prodOffLineSale.setType(type);
        // Saves the chosen type and order index before the request, so the record keeps them even
        // if the request fails.
        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);

        // Passes rate in the mobile position and a null listener, so the view is notified only for
        // types 7 and -1.
        getQRcode(type, newOrderId, localOrderNoPay, oriTotalPrice, currentOrderBarCode, rate, prodOffLineSale, null);
    }

    /**
     * Does the same lookup and save as the overload above, but also forwards the listener, which
     * is told when a type 7 or -1 request succeeds.
     */
    @Override
    public void requestPayType(String type, String orderId, String localOrderNoPay, String oriTotalPrice, String currentOrderBarCode, String rate, CashPayListener cashPayListener) {
        String newOrderId;
        ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(localOrderNoPay);
        if (!TextUtils.isEmpty(prodOffLineSale.getOrderIndex())) {
            newOrderId = prodOffLineSale.getOrderIndex();
        } else {
            newOrderId = orderId;
            prodOffLineSale.setOrderIndex(orderId);
        }
        prodOffLineSale.setType(type);
        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);

        getQRcode(type, newOrderId, localOrderNoPay, oriTotalPrice, currentOrderBarCode, rate, prodOffLineSale, cashPayListener);
    }

    @Override
    public void showUnionPayByPhone(String localOrderNoPay) {
        // Only marks the sale with type 13 and tells the view, with no request; unionByPhone sends
        // the trade afterwards.
        ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(localOrderNoPay);
        prodOffLineSale.setType("13");
        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
        mView.getResponseData(null, "13", localOrderNoPay);
    }

    @Override
    public void unionByPhone(String localOrderNoPay, String currentOrederNo, String phoneNum) {
        // Stores currentOrederNo as the order index and marks the sale as type 14 before checking
        // the amount.
        ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(localOrderNoPay);
        prodOffLineSale.setOrderIndex(currentOrederNo);
        prodOffLineSale.setType("14");
        String oriPrice = prodOffLineSale.getAmt();
        // An empty stored amount cannot be converted, so the method stops here with code 141 and
        // nothing saved.
        if (TextUtils.isEmpty(oriPrice)) {
            mView.getToastInfo("支付金额有误");
            mView.getResponseData(null, "141", null);
            return;
        }
        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);

        // Converts the stored amount to the smallest unit: "12.34" becomes 1234. intValue drops
        // any further fraction, so "12.345" also sends 1234.
        BigDecimal number = new BigDecimal(oriPrice).multiply(BigDecimal.valueOf(100));
        String requestBody = UnionPayConstants.getInstance().unionByPhone(currentOrederNo, number.intValue() + "", phoneNum);
        AsyncHttpClient asyncHttpClient = AppHttpRequests.getInstance().getClient();
        // Sets a 30-second response timeout on the client that AppHttpRequests returns, before
        // this post.
        asyncHttpClient.setResponseTimeout(30000);
        StringEntity stringEntity = new StringEntity(requestBody, "utf-8");

        // Posts the request body to UNION_PAY_TRADE. Both callbacks record phoneNum as the auth
        // code, save the sale and report code 14, so the view moves on whatever the HTTP outcome.
        unionByPhoneHandle = asyncHttpClient.post(UnionPayApplication.getApplicaContext(), HttpContants.UNION_PAY_TRADE, stringEntity, "text/xml;charset=ISO-8859-1", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(localOrderNoPay).setAuthCode(phoneNum);
                ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                mView.getResponseData(null, "14", localOrderNoPay);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(localOrderNoPay).setAuthCode(phoneNum);
                ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                mView.getResponseData(null, "14", localOrderNoPay);
            }
        });

    }

    /**
     * Sends one getQrCode request for a chosen payment type; the caller's rate arrives here as
     * mobile. Only types 7 and -1 produce a result on success: the listener is notified, and the
     * view gets the sale's stored type and order id. Other types only hide the loading view.
     */
    private void getQRcode(String type, final String orderId, final String oldOrderId, String totalPrice, String barCode, String mobile, final ProdOffLineSale prodOffLineSale, final CashPayListener cashPayListener) {
        cancelHttpRequestHandle(getQRCodeHandle);
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", AppManager.getLoginAccount());
        requestParams.put("orderId", orderId);
        requestParams.put("oriOrderId", oldOrderId);
        // Type 06 is sent as 6; any other type goes through unchanged.
        String r = type.equals("06") ? "6" : type;
        requestParams.put("type", r);
        BigDecimal bigDecimal = new BigDecimal(totalPrice);
        // The static valueOf is called through the instance, so this is 100 times the total,
        // truncated: "8.5" gives 850 and "8.555" gives 855.
        requestParams.put("txnAmt", bigDecimal.valueOf(100).multiply(bigDecimal).intValue() + "");
        requestParams.put("shopId", AppManager.getUserInfo().getShopId());
        requestParams.put("authCode", barCode);
        requestParams.put("mobile", mobile);

        requestParams.put("userName", AppManager.getUserInfo().getUserName());
        requestParams.put("userMobile", AppManager.getUserInfo().getMobile());
        requestParams.put("unipayFlag", "1");
        // custCode is added only when AppManager holds customer info.
        if(AppManager.getCgtCustInfo() != null) {
            requestParams.put("custCode",AppManager.getCgtCustInfo().getCustCode());
        }

        // Loading is shown here and hidden in all three callbacks.
        showLoading();
        getQRCodeHandle = AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/getQrCode", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoading();
                if (type.equals("7") || type.equals("-1")) {
                    if(cashPayListener != null) {
                        cashPayListener.success();
                    }
                    mView.getResponseData(null, prodOffLineSale.getType(), prodOffLineSale.getOrderId());
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                hideLoading();
                mView.getToastInfo(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoading();
                mView.getToastInfo("网络异常");
            }
        });
    }

    /**
     * 检查第三方支付是扫码支付还是田主扫支付
     *
     * @param type           支付方式（微信，支付宝，qq钱包，银行卡等）
     * @param orderIdIndex   订单序号
     * @param localOrderId   本地订单id
     * @param currentOrederNo 订单金额信息
     */
    public void checkPayType2(final Activity context, final String type, final String orderIdIndex, final String localOrderId, String currentOrederNo, final String authCode) {
        // Asks getQrCode which collection modes the shop supports for this type and opens the
        // matching view. If canCashModels has 2 and 3 it opens both; for 2 or 3 alone it opens
        // that one. For 5 or 6 it opens a personal QR code; otherwise it shows a dialog offering
        // to open aggregate pay. authCode is sent as mobile, and the amount converts as in
        // getQRcode.
        cancelHttpRequestHandle(getQRCodeHandle);
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", AppManager.getLoginAccount());
        requestParams.put("orderId", orderIdIndex);
        requestParams.put("oriOrderId", localOrderId);
        requestParams.put("type", type);
        requestParams.put("unipayFlag", "1");
        BigDecimal bigDecimal = new BigDecimal(currentOrederNo);
        requestParams.put("txnAmt", bigDecimal.valueOf(100).multiply(bigDecimal).intValue() + "");
        requestParams.put("shopId", AppManager.getUserInfo().getShopId());
        requestParams.put("mobile", authCode);

        requestParams.put("userName", AppManager.getUserInfo().getUserName());
        requestParams.put("userMobile", AppManager.getUserInfo().getMobile());
        if(AppManager.getCgtCustInfo() != null) {
            requestParams.put("custCode",AppManager.getCgtCustInfo().getCustCode());
        }
        showLoading();
        getQRCodeHandle = AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/getQrCode", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoading();
                // A null reply, or one without data, only hides the loading view and shows
                // nothing.
                if (response == null) {
                    return;
                }
                if (response.has("data")) {
                    try {
                        JSONObject result = response.getJSONObject("data");
                        String qrCodeUrl = result.optString("qrCode","");
                        int tradeStatus = result.optInt("tradeStatus", 3);
                        int channelType = result.optInt("channelType", 0);
                        String qcpayOrderId = result.optString("qcpayOrderId","");
                        String canCashModels = result.optString("canCashModels", "");
                        List<String> models = new ArrayList<>();
                        // A value without commas, including the empty default, becomes a
                        // one-element list. "2,3" becomes [2, 3] and takes the both-modes branch,
                        // while an empty string matches no mode and ends at the dialog.
                        if(canCashModels.contains(",")){
                            Collections.addAll(models, canCashModels.split(","));
                        }else {
                            models.add(canCashModels);
                        }
                        if(models.contains("2") && models.contains("3")){
                            mView.showBothAggregatePay(type,qrCodeUrl,orderIdIndex,localOrderId,qcpayOrderId);
                        }else{
                            // The scanned-only view always gets an empty QR URL.
                            if(models.contains("2")){
                                mView.showScannedAggregatePay(type,"",orderIdIndex,localOrderId,qcpayOrderId);
                            }else if(models.contains("3")){
                                mView.showMainAggregatePay(type,qrCodeUrl,orderIdIndex,localOrderId,qcpayOrderId);
                            }else if(models.contains("5") || models.contains("6")){
                                if(PayUtils.isWxPay(type) && models.contains("5")){
                                    mView.showPersonPayQrcode(type,qrCodeUrl,orderIdIndex,qcpayOrderId);
                                }else if(!PayUtils.isWxPay(type) && models.contains("6")){
                                    mView.showPersonPayQrcode(type,qrCodeUrl,orderIdIndex,qcpayOrderId);
                                }else{
                                    mView.showPersonPayQrcode(type,"",orderIdIndex,qcpayOrderId);
                                }
                            }else {
                                DialogUtil.getInstance().showOpenAggregatePayTip(context);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mView.getToastInfo("获取支付码失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                hideLoading();
                mView.getToastInfo(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoading();
                mView.getToastInfo("网络异常:getQrcode");
            }
        });
    }

    /**
     * 查询银行微信、支付宝支付结果
     *
     * @param type           支付方式（微信，支付宝，qq钱包，银行卡等）
     * @param orderIdIndex   订单序号
     * @param localOrderId   本地订单id
     * @param currentOrederNo 订单金额信息
     */
    public void getScannedPayResult(final String type, final String orderIdIndex, final String localOrderId, String currentOrederNo, String authCode) {
        // Sends the scanned auth code to getQrCode and either reports the trade status directly
        // or, for status 1, starts polling through retryScannedPayResult. Cancelling the poll
        // handle and clearing the handler first stops any loop left from a previous scan.
        cancelHttpRequestHandle(getQRCodeHandle, queryOtherBankTrade);
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", AppManager.getLoginAccount());
        requestParams.put("orderId", orderIdIndex);
        requestParams.put("oriOrderId", localOrderId);
        requestParams.put("type", type);
        BigDecimal bigDecimal = new BigDecimal(currentOrederNo);
        requestParams.put("txnAmt", bigDecimal.valueOf(100).multiply(bigDecimal).intValue() + "");
        requestParams.put("shopId", AppManager.getUserInfo().getShopId());
        requestParams.put("authCode", authCode);
        requestParams.put("unipayFlag", "1");

        requestParams.put("userName", AppManager.getUserInfo().getUserName());
        requestParams.put("userMobile", AppManager.getUserInfo().getMobile());
        if(AppManager.getCgtCustInfo() != null) {
            requestParams.put("custCode",AppManager.getCgtCustInfo().getCustCode());
        }
        // This increment is reset to 0 before polling starts, so only polls count toward the limit
        // of 20.
        retryCount++;
        handler.removeCallbacksAndMessages(null);
        showLoading();
        getQRCodeHandle = AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/getQrCode", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response == null) {
                    mView.getToastInfo("获取支付码失败");
                    hideLoading();
                    return;
                }
                if (response.has("data")) {
                    try {
                        JSONObject result = response.getJSONObject("data");
                        String qrCodeUrl = result.optString("qrCode","" );
                        int tradeStatus = result.optInt("tradeStatus", 3);
                        int channelType = result.optInt("channelType", 0);
                        String qcpayOrderId = result.optString("qcpayOrderId","");
                        // Status 1 starts the poll loop and keeps loading visible;
                        // RetryQueryCallback hides it when the loop ends. Any other status goes
                        // straight to the view, including the default 3 when the field is absent.
                        if(tradeStatus == 1) { //查询结果未知则轮询
                            retryCount = 0;
                            retryScannedPayResult(type, orderIdIndex, localOrderId, currentOrederNo, qcpayOrderId);
                        } else {
                            mView.showScannedPayResult(tradeStatus, type, orderIdIndex, localOrderId);
                            hideLoading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mView.getToastInfo("获取支付码失败");
                        hideLoading();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                hideLoading();
                mView.getToastInfo(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoading();
                mView.getToastInfo("网络异常");
            }
        });
    }

    /**
     * 用聚合支付平台接口轮询支付结果
     */
    final void retryScannedPayResult(final String type, final String orderIdIndex, final String localOrderId, String currentOrederNo, String qcpayOrderId) {
        // Sends one appUnifiedQuery for the qcpayOrderId that getQrCode returned;
        // RetryQueryCallback receives the reply and posts the next call after 2 seconds. Trace:
        // the first call raises retryCount from 0 to 1 and the twentieth raises it to 20. After
        // that, a reply without success ends the loop with -999, after about 38 seconds of waiting
        // plus request time.
        cancelHttpRequestHandle(queryOtherBankTrade);
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", AppManager.getUserInfo().getShopId());
        requestParams.put("oriOrderId", localOrderId);
        requestParams.put("orderId", orderIdIndex);
        requestParams.put("qcpayOrderId", qcpayOrderId);
        requestParams.put("payType", type);
        requestParams.put("unipayFlag", "1");
        retryCount++;
        queryOtherBankTrade = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-pay/api/pay/appUnifiedQuery", requestParams,
                new RetryQueryCallback(this, type, orderIdIndex, localOrderId, currentOrederNo, qcpayOrderId));
    }

    /**
     * 向服务器发送支付结果
     */
    public void sendPayResult(String orderIdIndex, final ProdOffLineSale prodOffLineSale, String oUserPayInfo, String oPayType, String payModel, final CashPayListener cashPayListener) {
        // Reports a completed payment, with oUserPayInfo sent as qcpayOrderId and oPayType as
        // cashModel. On success the listener, if any, is notified and the view gets the sale's
        // stored type and order id. On a service error the listener's fail is called and the
        // message is shown.
        RequestParams requestParams = new RequestParams();
        requestParams.put("orderId", orderIdIndex);
        requestParams.put("qcpayOrderId",oUserPayInfo);
        requestParams.put("cashModel",oPayType);
        requestParams.put("unipayFlag","1");
        requestParams.put("payModel",payModel);

        showLoading();
        LogUtil.error("tjs", "prodOffLineSale=" + prodOffLineSale.toString());
        sendPayResultHandle = AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/sendPayResult", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {
                LogUtil.info("sendPayResult", response.toString());
                hideLoading();
                if(cashPayListener != null) {
                    cashPayListener.success();
                }
                mView.getResponseData(null, prodOffLineSale.getType(), prodOffLineSale.getOrderId());
            }

            @Override
            public void onError(String errorCode, String message) {
                hideLoading();
                if(cashPayListener !=null) {
                    cashPayListener.fail();
                }
                mView.getToastInfo(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoading();
                mView.getToastInfo("网络异常");
            }
        });
    }

    /**
     * Fetches the shop's payment settings, stores each entry through PayTypeInfoDaoInstance and
     * hands the list to the view. A data value that Gson parses to null becomes an empty list, so
     * on success the view always gets a non-null list.
     */
    private void getPayTypeInfo() {
        cancelHttpRequestHandle(getPayTypeInfoHandle);
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", AppManager.getUserInfo().getShopId());
        getPayTypeInfoHandle = AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-store/api/shop/getPaySetting", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {
                try {
                    String jsonArray = response.getString("data");
                    List<PayTypeInfo> list = AppManager.getGson().fromJson(jsonArray, new TypeToken<List<PayTypeInfo>>() {
                    }.getType());
                    if (list == null) {
                        list = new ArrayList<PayTypeInfo>();
                    }
                    for (PayTypeInfo payType : list) {
                        PayTypeInfoDaoInstance.getInstance().insertPayType(payType);
                    }
                    mView.getReceiveType(list);
                    LogUtil.info("getPayTypeInfo", jsonArray);
                } catch (JSONException e) {
                    mView.getToastInfo(null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                mView.getToastInfo(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mView.getToastInfo("网络异常");
            }
        });
    }

    /**
     * Downloads the shop's receive codes and stores them through ShopReceiveCodeDaoInstance. No
     * loading view is shown, and only errors reach the view.
     */
    private void getShopReceive() {
        cancelHttpRequestHandle(getBarCodeHandle);
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", AppManager.getUserInfo().getShopId());
        getBarCodeHandle = AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-store/api/shop/getShopReceive", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {
                try {
                    String jsonArray = response.getString("data");
                    List<ShopReceiveCodeInfo> list = AppManager.GsonToList(jsonArray, ShopReceiveCodeInfo.class);
                    ShopReceiveCodeDaoInstance.getInstance().insertShopReceiveCodeInfoList(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                mView.getToastInfo(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mView.getToastInfo("网络异常");
            }
        });
    }

    /**
     * Sends the code to saveShopReceive. The reply carries the record id, which is written onto
     * the object before it is stored locally, so the local copy keeps the id the server assigned.
     */
    private void saveShopReceive(final ShopReceiveCodeInfo shopReceiveCodeInfos) {
        cancelHttpRequestHandle(addBarCodeHandle);
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", shopReceiveCodeInfos.getType());
        requestParams.put("userId", shopReceiveCodeInfos.getUserId());
        requestParams.put("shopId", shopReceiveCodeInfos.getShopId());
        requestParams.put("payUrl", shopReceiveCodeInfos.getPayUrl());
        requestParams.put("id", shopReceiveCodeInfos.getId());
        addBarCodeHandle = AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-store/api/shop/saveShopReceive", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {
                try {
                    JSONObject json = response.getJSONObject("data");
                    String id = json.getString("id");
                    shopReceiveCodeInfos.setId(id);
                    ShopReceiveCodeDaoInstance.getInstance().insertShopReceiveCodeInfo(shopReceiveCodeInfos);
                    mView.getToastInfo("添加或修改收款码成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                mView.getToastInfo(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mView.getToastInfo("网络异常");
            }
        });
    }

    /**
     * Skips null arrays, null entries and finished requests, so any handle field can be passed
     * before its first use. cancel(true) allows a running request to be interrupted.
     */
    protected void cancelHttpRequestHandle(RequestHandle... handles) {
        if (handles == null) {
            return;
        }
        for (RequestHandle handle : handles) {
            if (handle != null && !handle.isFinished()) {
                handle.cancel(true);
            }
        }
    }

    @Override
    public void setLoadingView(ILoadingView loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * Null-guarded because setLoadingView may never be called.
     */
    private void showLoading() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    /**
     * Package-private so RetryQueryCallback can end the loading state when polling finishes.
     */
    final void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    @Override
    public void onResume() {
    }
}
