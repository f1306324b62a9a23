package com.torvolia.unionpay.activity.scanbarcode;
import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.receivemoney.CashPayListener;
import com.torvolia.unionpay.activity.receivemoney.Receive_Step1_Presenter;
import com.torvolia.unionpay.activity.receivemoney.UnionPayConstants;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.UnionPay14Info;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.PaySuccessEventBus;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.XmlUtils;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanBarCodeByScannerActivity extends BaseActivity implements
        ScanBarCodeByScannerView, ScanBarCodeView {


    @Bind(R.id.tv_last_pay_money)
    TextView tvLastPayMoney;

    private Receive_Step1_Presenter rPresenter;
    private PopupWindow coPopupWindow;
    private PopupWindow qrCodeDialog;
    private PopupWindow tipsPopup;
    DifferentDislay mPresentation;

    private String payWay;
    private String customerName;
    private String customerMobile;
    private boolean isCheckoutDialogClickable = false;

    private RequestHandle queryTrade;
    private RequestHandle queryUnionTrade;//14合作方交易查询
    private RequestHandle queryOtherBankTrade;
    private RequestHandle queryAgriculturalTrade;
    /**
     * When true, type-13 results are ignored and no further type-13 query is scheduled.
     */
    private boolean unionQueryLock;

    ShopsInfo shopsInfo;
    private String shopId;
    /**
     * Runs only the 3-second waits of the status polling.
     */
    ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(5);

    private TicketEntity couponCardInfo;

    /**
     * 查询次数
     */
    private int micropayQueryCount = 0;

    /**
     * 取消14结果标识
     */
    private int cancelPay14 = 0;

    private boolean isMakeTicket = false;
    private String customerId = "";

    private int numberQurey = 0;

    /**
     * Raised before each non-"-1" payment request to make trade numbers distinct.
     */
    private int orderIdIndex = 0;

    /**
     * 线下支付
     *
     * @param content
     * @param payType
     */
    public void dealPay(String content, String payType, final CashPayListener cashPayListener) {
        // The scanned code is the lookup key. If no record exists, the toast and dismiss happen
        // only when the checkout popup is showing.
        ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(content);
        if (prodOffLineSale == null) {
            if (coPopupWindow.isShowing()) {
                getToastInfo("获取订单数据失败");
                coPopupWindow.dismiss();
            }
            return;
        }
        String productInfo = prodOffLineSale.getProductInfoList();
        TypeToken<List<ProductInfo>> productInfoToken = new TypeToken<List<ProductInfo>>() {
        };
        List<ProductInfo> productInfoList = AppManager.getGson().fromJson(productInfo, productInfoToken.getType());
        // An empty or unparsable product list aborts with a toast in every case.
        if (productInfoList == null || productInfoList.size() == 0) {
            getToastInfo("获取订单数据失败");
            if (coPopupWindow.isShowing()) {
                coPopupWindow.dismiss();
            }
            return;
        }

        // Both stored amounts must be numeric strings. Double.parseDouble throws on null, empty or
        // other text.
        double total = Double.parseDouble(prodOffLineSale.getTotal());
        double totalDis = Double.parseDouble(prodOffLineSale.getBenefitPrice());

        String customMobile = prodOffLineSale.getCustomerMobile();

        // Cash-like types are 6, -1, 7, 11 and 12, plus 13 when union pay is open for the shop. An
        // empty payType also counts as cash-like. Every other type goes through the online payment
        // path.
        boolean isNoCashPay =
                !TextUtils.isEmpty(payType)
                        && !"6".equals(payType)
                        && !"-1".equals(payType)
                        && !"7".equals(payType)
                        && !"11".equals(payType)
                        && !"12".equals(payType)
                        && !(shopsInfo.isUnionPayOpen() && "13".equals(payType));
        // A stored card number forces the online path whatever payType says.
        if (!TextUtils.isEmpty(prodOffLineSale.getCardNum())) {
            isNoCashPay = true;
        }
        String isSaleSuccess = prodOffLineSale.getSaleSuccess();
        // The sale counts as uploaded only when saleSuccess is exactly "1".
        boolean isSuccess = !TextUtils.isEmpty(isSaleSuccess) && "1".equals(isSaleSuccess);
        if (isNoCashPay) {
            // An order that never finished uploading is submitted again instead of being paid.
            // Only shops where isZhiYing() is true and isMakeTicket is set go through
            // getMemberInfo.
            if (!isSuccess) {
                isCheckoutDialogClickable = true;
                ToastUtil.TextToast(mActivity, "订单上传未成功，正在重新上传");
                mActivity.showLoadingDialog();
                if (!shopsInfo.isZhiYing()) {
                    submitOrder(content, StringUtils.BigDec(total), totalDis, customerId, couponCardInfo, customerName, customMobile, productInfoList, false);
                } else {
                    if (isMakeTicket)
                        getMemberInfo(content, productInfoList, total, totalDis, customerId, couponCardInfo, customerName);
                    else
                        submitOrder(content, StringUtils.BigDec(total), totalDis, customerId, couponCardInfo, customerName, customMobile, productInfoList, false);
                }
            } else {
                if ("-1".equals(payType)) {
                    // Type "-1" uses the device serial number plus the current time as the trade
                    // number. Other types use the barcode plus a counter that is raised before
                    // each call, so every retry sends a new trade number.
                    rPresenter.requestPayType(payType, AppManager.getSerialNumber() + DateDistance.getCurrentTime(), content, "" + BigDecimalUtils.add(total, -totalDis), null, customMobile);
                } else {
                    rPresenter.requestPayType(payType, content + StringUtils.setSerialNumber(++orderIdIndex), content, "" + BigDecimalUtils.add(total, -totalDis), null, customMobile, cashPayListener);
                }
            }
        } else {
            if (!isSuccess) {
                // Type 13 hands off to phone union pay and returns early, so the last-pay label is
                // not updated.
                if ("13".equals(payType)) {
                    rPresenter.showUnionPayByPhone(content);
                    return;
                }
                // A cash sale is finished locally. The record is marked as really received, stored
                // with its pay type, and announced with its orderId.
                prodOffLineSale.setReal("1");//现金支付改为实收
                prodOffLineSale.setType(payType);
                ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                PaySuccessEventBus eventBus = new PaySuccessEventBus(prodOffLineSale.getOrderId(), false, "");
                EventBusInstance.getInstance().post(eventBus);
                coPopupWindow.dismiss();
            } else {
                if ("-1".equals(payType)) {
                    rPresenter.requestPayType(payType, AppManager.getSerialNumber() + DateDistance.getCurrentTime(), content, "" + BigDecimalUtils.add(total, -totalDis), null, customMobile);
                } else {
                    // The cash path formats the amount with Big3Dec, unlike the online path.
                    // Amount = total minus benefitPrice, e.g. 12.50 - 2.00 = 10.5.
                    rPresenter.requestPayType(payType, content + StringUtils.setSerialNumber(++orderIdIndex), content, "" + StringUtils.Big3Dec(BigDecimalUtils.add(total, -totalDis).doubleValue()), null, customMobile, cashPayListener);
                }
            }
        }

        tvLastPayMoney.setText("￥ " + AppManager.getInstance().getLastPayMoney());
    }


    private void getMemberInfo(String content, List<ProductInfo> productInfos, double total, double totalDis, String customerId,
                               TicketEntity couponCardInfo, String customerName) {
        // The mobile number and the ticket flag come from the coupon, so couponCardInfo must not
        // be null here.
        submitOrder(content, total, totalDis, customerId, couponCardInfo, customerName, couponCardInfo.getMobile(), productInfos, isMakeTicket);
    }


    private void queryTrade(String orderExtendId, String payType) {
        ProdOffLineSale prodOffLineSale =
                ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderExtendId);
        // The record for the barcode must exist, or this line throws.
        String orderId = prodOffLineSale.getOrderIndex();

        // Dispatch by pay type. A type not listed here sends nothing and schedules nothing, so
        // polling stops.
        if ("13".equals(payType) && !unionQueryLock) {
            queryTradeJHM(orderExtendId, orderId);
            return;
        }
        if ("14".equals(payType)) {
            queryUnionPay14Order(orderExtendId, orderId);
            return;
        }

        // For NATIVE and MICROPAY only status "03" counts as paid. Anything else, including a
        // parse error, reschedules the query.
        if ("NATIVE".equals(payType) || "MICROPAY".equals(payType)) {
            queryAgriculturalOrder(orderExtendId, orderId, payType);
            return;
        }

        if ("20".equals(payType) || "22".equals(payType) || "21".equals(payType) || "23".equals(payType)) {
            queryOtherBankOrder(orderExtendId, orderId, payType);
            return;
        }
    }

    /**
     * Polling step shared by every query below. It only schedules anything while the QR popup is
     * showing. It waits 3 s on a pool thread so the UI thread never blocks, then checks the popup
     * again on the UI thread. Closing the popup therefore ends the query loop.
     */
    private void startQueryStatus(String payType, String orderId) {
        if (getQRPopWindowStatu()) {
            singleThreadExecutor.execute(() -> {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    if (getQRPopWindowStatu()) {
                        queryTrade(orderId, payType);
                    }
                });
            });
        }
    }


    private void queryTradeJHM(String content, String orderId) {
        // Both the payWay field and the lock are checked, so a "13" query passed in from
        // queryTrade still does nothing unless payWay is also "13".
        if ("13".equals(payWay) && !unionQueryLock) {
            LogUtil.info(TAG, "queryTradeJHM payWay=" + payWay);
            RequestParams requestParams = new RequestParams();
            requestParams.put("orderId", orderId);
            requestParams.put("shopId", shopsInfo.getShopId());
            // Runs before the handle field is replaced by the new request. The same order holds in
            // every query method.
            cancelQuery();
            queryTrade = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-pay/api/pay/unionQueryTrade", requestParams, new AppHttpCallBack() {
                @Override
                public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                    // The lock can be set while this request is in flight, so every callback
                    // checks it before touching the order or scheduling the next query.
                    if (unionQueryLock) return;
                    try {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String trade_status = data.getString("trade_state");
                        if ("SUCCESS".equals(trade_status)) {
                            ToastUtil.TextToast(mActivity, "支付成功");
                            ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(content);

                            prodOffLineSale.setType("13");
                            if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing()) {
                                qrCodeDialog.dismiss();
                            }
                            if (getPopWindowStatu()) {
                                coPopupWindow.dismiss();
                            }
                            String trade_type = data.getString("trade_type");
                            prodOffLineSale.setTradeType(trade_type);
                            ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                            PaySuccessEventBus eventBus = new PaySuccessEventBus(content, false, "");
                            EventBusInstance.getInstance().post(eventBus);
                        } else {
                            if (unionQueryLock) return;
                            startQueryStatus("13", content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (unionQueryLock) return;
                        startQueryStatus("13", content);
                    }
                }

                @Override
                public void onError(String s, String s1) {
                    if (unionQueryLock) return;
                    startQueryStatus("13", content);
                }

                @Override
                public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                    if (unionQueryLock) return;
                    startQueryStatus("13", content);
                }
            });
        }
    }


    private void queryAgriculturalOrder(String content, String orderId, String payType) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("tranType", "ImmediatePay");
        requestParams.put("orderId", content);
        requestParams.put("id", orderId);
        requestParams.put("type", payType);
        cancelQuery();
        queryAgriculturalTrade = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-pay/api/pay/queryTrade", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");

                    String status = data.getString("Status");
                    if ("03".equals(status)) {
                        ToastUtil.TextToast(mActivity, "支付成功");
                        ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(content);
                        // The trade type is always stored as "weixin" on this path.
                        prodOffLineSale.setTradeType("weixin");
                        prodOffLineSale.setType(payType);
                        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                        PaySuccessEventBus eventBus = new PaySuccessEventBus(content, false, "");
                        EventBusInstance.getInstance().post(eventBus);

                        if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing()) {
                            qrCodeDialog.dismiss();
                        }
                        if (getPopWindowStatu()) {
                            coPopupWindow.dismiss();
                        }
                    } else {
                        startQueryStatus(payType, content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    startQueryStatus(payType, content);
                }
            }

            @Override
            public void onError(String s, String s1) {
                startQueryStatus(payType, content);
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                startQueryStatus(payType, content);
            }
        });
    }

    private void queryOtherBankOrder(String content, String orderId, String payType) {
        // Counts every bank query sent. Below 20 a non-success result reschedules the query, and
        // at 20 the popups close with a failure message. That means at least 19 waits of 3 s,
        // about 57 s, plus request time.
        numberQurey++;
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", shopId);
        requestParams.put("orderId", orderId);
        requestParams.put("payType", shopsInfo.getPayType());
        cancelQuery();
        queryOtherBankTrade = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-pay/api/pay/appUnifiedQuery", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {

                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The success field is compared as the string "true".
                    boolean isTrue = "true".equals(data.getString("success"));
                    if (isTrue) {
                        onBankPaySuccess(content, payType);
                    } else {
                        if (numberQurey < 20) {
                            startQueryStatus(payType, content);
                        } else if (numberQurey >= 20) {
                            onBankPayFailed("查询订单失败，请手动查询");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (numberQurey < 20) {
                        startQueryStatus(payType, content);
                    } else if (numberQurey >= 20) {
                        onBankPayFailed("查询订单失败，请手动查询");
                    }
                }
            }

            @Override
            public void onError(String s, String s1) {
                if (numberQurey < 20) {
                    startQueryStatus(payType, content);
                } else if (numberQurey >= 20) {
                    onBankPayFailed("查询订单失败，请手动查询");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                if (numberQurey < 20) {
                    startQueryStatus(payType, content);
                } else if (numberQurey >= 20) {
                    onBankPayFailed("查询订单失败，请手动查询");
                }
            }
        });
    }

    private void onBankPayFailed(String message) {
        Toast.makeText(this, message,
                Toast.LENGTH_LONG).show();
        if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
        }
        if (getPopWindowStatu()) {
            coPopupWindow.dismiss();
            if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                mPresentation.hideTipsDialog();
            }
        }
        if (tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.dismiss();
            if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                mPresentation.hideTipsDialog();
            }
        }
    }

    /**
     * Types 20 and 21 are stored as weixin, 22 and 23 as alipay. If the record is missing, the
     * success event is still posted and the popups still close.
     */
    private void onBankPaySuccess(String content, String payType) {
        ToastUtil.TextToast(mActivity, "支付成功");
        ProdOffLineSale prodOffLineSale =
                ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(content);
        if (prodOffLineSale != null) {
            if ("20".equals(payType) || "21".equals(payType)) {
                prodOffLineSale.setTradeType("weixin");
            } else if ("22".equals(payType) || "23".equals(payType)) {
                prodOffLineSale.setTradeType("alipay");
            }
            prodOffLineSale.setType(payType);
            ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
        }
        PaySuccessEventBus eventBus = new PaySuccessEventBus(content, false, "");
        EventBusInstance.getInstance().post(eventBus);

        if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
        }
        if (getPopWindowStatu()) {
            coPopupWindow.dismiss();
        }
    }

    /**
     * 查询14合作方的收款结果
     */
    private void queryUnionPay14Order(String content, String orderId) {
        // Counted per request. A network failure retries until the count reaches 6, then resets
        // cancelPay14 and cancels the order. An answer that is not a success retries only once:
        // from the second request on, the popups close without cancelling.
        micropayQueryCount++;
        String queryOrderXml = UnionPayConstants.getInstance().queryOrder(orderId);
        AsyncHttpClient client = AppHttpRequests.getInstance().getClient();
        StringEntity queryOrderEntity =
                new StringEntity(queryOrderXml, "utf-8");
        cancelQuery();
        queryUnionTrade = client.post(UnionPayApplication.getApplicaContext(), HttpContants.UNION_PAY_TRADE,
                queryOrderEntity, "text/xml;charset=ISO-8859-1", new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String
                            responseString, Throwable throwable) {
                        if (micropayQueryCount >= 6) {
                            cancelPay14 = 0;
                            cancelUnionPay14Order(content);
                        } else {
                            startQueryStatus("14", content);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // Strips the CDATA markers so the XML-to-JSON conversion sees plain text
                        // values.
                        String orderResultXml = responseString.replace("<![CDATA[", "")
                                .replace("]]>", "");

                        try {
                            String orderResultJson = XmlUtils.xml2json(orderResultXml);
                            LogUtil.info("tjs", "被扫返回结果=" + orderResultJson);
                            UnionPay14Info queryInfo =
                                    AppManager.getGson().
                                            fromJson(orderResultJson, UnionPay14Info.class);
                            // On success the record is saved and handed to sendOffLineProdInfo. No
                            // success event is posted here and no popup is closed here.
                            if (queryInfo.isQueryOrderSuccess()) {
                                ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(content);
                                prodOffLineSale.setOrderIndex(orderId);
                                prodOffLineSale.setType("14");
                                Object openIdObj = queryInfo.getXml().getOpenid();

                                // The openid may come back as a non-string object, so it is turned
                                // into text by concatenation. The trade_type, by contrast, is cast
                                // and must already be a String.
                                if (openIdObj != null) {
                                    String openid = "" + openIdObj;
                                    prodOffLineSale.setOpenId(openid);
                                }

                                Object typeObj = queryInfo.getXml().getTrade_type();
                                if (typeObj != null) {
                                    prodOffLineSale.setTradeType((String) typeObj);
                                }
                                ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                                sendOffLineProdInfo(prodOffLineSale);
                            } else {
                                if (micropayQueryCount >= 2) {
                                    if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing())
                                        qrCodeDialog.dismiss();
                                    if (getPopWindowStatu())
                                        coPopupWindow.dismiss();
                                } else {
                                    startQueryStatus("14", content);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            startQueryStatus("14", content);
                        }
                    }
                });

    }
}
