/*
 * Uploads sales recorded offline, one at a time, from a background handler thread. A delayed
 * runnable loads pending ProdOffLineSale records into prodOffList. sendOffLineProdInfo saves each
 * order to the server, and for real sales getQRcode and sendPayResult then report the payment.
 * Every HTTP callback ends by calling postNextOrder or re-entering sendOffLineProdInfo, so
 * submitIndex walks the list in order with one record in flight. After the last record, the
 * runnable is re-posted TIME later to scan again. Deletion happens only inside success callbacks,
 * so a failed request leaves the record stored for the next scan.
 */
package com.torvolia.unionpay.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.NetWorkUtil;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.utils.ProductInfoUtils;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

/**
 * Lazily created singleton; getInstance takes a lock around construction so that only one handler
 * thread is started.
 */
public class OfflineOrderHelper {
    private static OfflineOrderHelper instance = null;

    /**
     * Snapshot of pending records from the last scan. If it is still null when postNextOrder runs,
     * the exception is caught and a new scan is scheduled.
     */
    private List<ProdOffLineSale> prodOffList;
    /**
     * Position in prodOffList of the record now being uploaded; reset to 0 at each scan.
     */
    private int submitIndex = 0;
    /**
     * Kept so that a new QR request can cancel an unfinished earlier one.
     */
    private RequestHandle getQRCodeHandle;
    /**
     * Handle of the last save-order request, cancelled if still running when the next save starts.
     */
    private RequestHandle getPayTypeInfoHandle;

    /**
     * The looper of a dedicated HandlerThread backs mHandler, so scans run off the main thread.
     */
    private OfflineOrderHelper() {
        HandlerThread mHandlerThread = new HandlerThread("OfflineOrderHelper");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    public static OfflineOrderHelper getInstance() {
        if (instance == null) {
            synchronized (OfflineOrderHelper.class) {
                if (instance == null) {
                    instance = new OfflineOrderHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Delay in milliseconds between scans, also used as the wait before rechecking a missing
     * network.
     */
    private static final long TIME = 10 * 1000;

    /**
     * Checked at the start of every run, so a runnable posted by a late callback after stopTask
     * returns without scanning.
     */
    private boolean stopFlag = false;

    /**
     * The first scan runs 5 seconds after start; later scans are rescheduled by the runnable
     * itself and by postNextOrder.
     */
    public void startTask() {
        stopFlag = false;
        mHandler.postDelayed(runnable, 5000);
    }

    private final Handler mHandler;

    /**
     * Removes queued runs only; HTTP requests already sent are not cancelled here.
     */
    public void stopTask() {
        stopFlag = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (stopFlag) {
                    return;
                }
                // With no usable network, wait TIME and check again; removing callbacks first
                // keeps at most one queued copy of this runnable.
                if (!NetWorkUtil.isNetSystemUsable(UnionPayApplication.getContext())) {
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, TIME);
                    return;
                }

                prodOffList = ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList();

                // Only the first record is sent here; later ones follow from the HTTP callbacks,
                // and no new scan is queued until postNextOrder reaches the end of the list.
                if (prodOffList != null && prodOffList.size() > 0) {
                    submitIndex = 0;
                    mHandler.removeCallbacks(runnable);
                    sendOffLineProdInfo(prodOffList.get(submitIndex));
                } else {
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, TIME);
                }
            } catch (Exception e) {
                // Any exception moves on to the next record, or schedules a new scan when none
                // remain.
                e.printStackTrace();
                postNextOrder();
            }
        }
    };

    /**
     * Posts a stored sale to the save-order endpoint or routes it by its flags; it is also
     * re-entered from its own success callback once saleSuccess is set.
     */
    private void sendOffLineProdInfo(final ProdOffLineSale prodOffLineSale) {
        RequestParams params = new RequestParams();
        cancelHttpRequestHandle(getPayTypeInfoHandle);

        String saleSuccess = prodOffLineSale.getSaleSuccess();

        LogUtil.error("offservice", "prodOffLineSale=" + prodOffLineSale);

        // 1. 如果不是 onlymakeorder 订单，然后判断 产品 real 这个标识
        // 2.如果是 onlymakeorder 订单，则直接保存订单
        if (!prodOffLineSale.isOnlyMakeOrder()) {
            // A record that is not onlyMakeOrder and not marked real is skipped and left in
            // storage.
            if (!"1".equals(prodOffLineSale.getReal())) {
                postNextOrder();
                return;
            }
            // saleSuccess "1" means the order was saved on an earlier attempt, so only the QR and
            // payment steps remain.
            if ("1".equals(saleSuccess)) {
                getQRcode(prodOffLineSale);
                return;
            }
        }


        params.put("userId", prodOffLineSale.getUserId());
        params.put("shopId", prodOffLineSale.getShopId());
        params.put("totalPrice", prodOffLineSale.getTotal());
        params.put("benefitPrice", prodOffLineSale.getBenefitPrice());
        params.put("amt", prodOffLineSale.getAmt());
        params.put("batchNo", prodOffLineSale.getBatchNo());
        params.put("orderId", prodOffLineSale.getOrderId());
        params.put("customerId", prodOffLineSale.getCustomerId());
        params.put("customerName", prodOffLineSale.getCustomerName());
        params.put("type", "3");
        params.put("customerMobile", prodOffLineSale.getCustomerMobile());
        TypeToken<List<ProductInfo>> token = new TypeToken<List<ProductInfo>>() {
        };
        // The product list is stored as JSON; each item is sent with sales and stock cleared and
        // price replaced by its retail price.
        List<ProductInfo> list = AppManager.getGson().fromJson(prodOffLineSale.getProductInfoList(), token.getType());
        for (ProductInfo info : list) {
            info.setSales(null);
            info.setStock(null);
            info.setPrice(info.getRtlPrice());
        }
        params.put("prodList", AppManager.getGson().toJson(list));
        // timeDate is stored as a numeric string and parsed to a long before formatting.
        params.put("operatorTime", DateUtil.getYMDhhTime(Long.parseLong(prodOffLineSale.getTimeDate())));
        // Profit is computed from the product list and the paid amount amt, not from totalPrice.
        params.put("totalProfit", ProductInfoUtils.getTotalProfit(list, Double.valueOf(prodOffLineSale.getAmt())));

        getPayTypeInfoHandle = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/saveProdOrder", params, new AppHttpCallBack() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                // 保存成功
                boolean onlyMakeOrder = prodOffLineSale.isOnlyMakeOrder();
                boolean real = "1".equals(prodOffLineSale.getReal());
                LogUtil.error("tjs", "onlyMakeOrder=" + prodOffLineSale.toString());
                // Persisting saleSuccess "1" before re-entering sendOffLineProdInfo sends this
                // real record on to getQRcode, and if the app stops first, the next scan resumes
                // there instead of saving the order twice.
                if (!onlyMakeOrder) {
                    // 调生成二维码的接口
                    prodOffLineSale.setSaleSuccess("1");
                    ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                    sendOffLineProdInfo(prodOffLineSale);
                } else {
                    // 保存成功后
                    // 1.判断 real 字段
                    if (real) {
                        prodOffLineSale.setSaleSuccess("1");
                        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                        sendOffLineProdInfo(prodOffLineSale);
                    } else {
                        // A made-only order that is not real needs no payment step, so it is
                        // removed once saved.
                        ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(prodOffLineSale.getOrderId());

                        postNextOrder();
                    }
                }
            }

            @Override
            public void onError(String statuCode, String errorMsg) {
                // Counts server errors on this record; past 20 the orderException flag is cleared,
                // but the counter is not written to the database here.
                prodOffLineSale.setIndex(prodOffLineSale.getIndex() + 1);
                if (prodOffLineSale.getIndex() > 20) {
                    prodOffLineSale.setOrderException(false);
                }
                postNextOrder();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                postNextOrder();
            }
        });
    }

    /**
     * Requests a payment QR code for a saved sale, building the order id that the payment service
     * receives and sending the amount multiplied by 100.
     */
    private void getQRcode(final ProdOffLineSale prodOffLineSale) {
        String type = prodOffLineSale.getType();
        // Type "14" is sent as "-14", while the success callback still branches on the stored
        // "14".
        if ("14".equals(type)) {
            type = "-14";
        }
        String orderId = prodOffLineSale.getOrderIndex();
        // Without a stored orderIndex, the order id gets a three-digit suffix; for example, order
        // "A12" becomes "A12001".
        if (TextUtils.isEmpty(orderId)) {
            orderId = prodOffLineSale.getOrderId() + setSerialNumber(1);
        }
        // For type "-1" the id is rebuilt as "XSSN" plus the device serial number and the current
        // time, falling back to "XS" plus the login account when there is no serial number.
        if ("-1".equals(type)) {
            String serialNumber = AppManager.getSerialNumber();
            if (TextUtils.isEmpty(serialNumber)) {
                orderId = "XS" + AppManager.getLoginAccount() + DateDistance.getCurrentTime();
            } else {
                orderId = "XSSN" + serialNumber + DateDistance.getCurrentTime();
            }
        }
        cancelHttpRequestHandle(getQRCodeHandle);
        RequestParams params = new RequestParams();
        params.put("userId", prodOffLineSale.getUserId());
        params.put("orderId", orderId);
        params.put("oriOrderId", prodOffLineSale.getOrderId());
        params.put("type", type);
        BigDecimal money = new BigDecimal(prodOffLineSale.getAmt());
        // amt is a decimal string; for example, "12.345" times 100 is 1234.500, and intValue
        // truncates it to 1234.
        params.put("txnAmt", (BigDecimal.valueOf(100).multiply(money)).intValue() + "");
        params.put("shopId", prodOffLineSale.getShopId());
        params.put("authCode", prodOffLineSale.getAuthCode());
        params.put("tradeType", prodOffLineSale.getTradeType());
        params.put("openId", prodOffLineSale.getOpenId());
        if (AppManager.getCgtCustInfo() != null) {
            params.put("custCode", AppManager.getCgtCustInfo().getCustCode());
        }
        params.put("userName", AppManager.getUserInfo().getUserName());
        params.put("userMobile", AppManager.getUserInfo().getMobile());
        final String finalOrderId = orderId;
        getQRCodeHandle = AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/getQrCode", params, new AppHttpCallBack() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)
                    throws InterruptedException {
                // 获取二维码成功

                String type1 = prodOffLineSale.getType();
                // Types "14", "7" and "-1" end here: the record is deleted without reporting a pay
                // result.
                if ("14".equals(type1)) {
                    LogUtil.error("tjs", "离线聚合码被扫支付 订单上传....orderId=" + prodOffLineSale.getOrderId());
                    ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(prodOffLineSale.getOrderId());
                    postNextOrder();
                } else if (type1.equals("7") || type1.equals("-1")) {
                    ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(prodOffLineSale.getOrderId());
                    postNextOrder();
                } else {
                    // Other types report the payment result under the same order id that was sent
                    // for the QR code.
                    sendPayResult(finalOrderId, null, prodOffLineSale);
                }
            }

            @Override
            public void onError(String statuCode, String errorMsg) {
                // The record stays stored with saleSuccess "1", so the next scan retries only the
                // QR step.
                postNextOrder();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                postNextOrder();
            }
        });
    }

    /**
     * Tells the pay service the result for orderNo; only the success path removes the local
     * record.
     */
    private void sendPayResult(String orderNo, String qrcode, final ProdOffLineSale prodOffLineSale) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderNo);
        params.put("unipayFlag", "1");
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/sendPayResult", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {
                LogUtil.info("sendPayResult", response.toString());
                ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(prodOffLineSale.getOrderId());
                postNextOrder();
            }

            @Override
            public void onError(String statuCode, String errorMsg) {

                // Whether or not the record is still stored, the upload moves on, and any stored
                // copy is retried on a later scan.
                if (prodOffLineSale != null && ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(prodOffLineSale.getOrderId()) == null) {
                    postNextOrder();
                    return;
                }
                postNextOrder();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (prodOffLineSale != null && ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(prodOffLineSale.getOrderId()) == null) {
                    postNextOrder();
                    return;
                }
                postNextOrder();
            }
        });
    }

    /**
     * Advances to the next record in prodOffList, or after the last one schedules a fresh scan in
     * TIME. For a list of 3, indexes 1 and 2 are sent here, and the call after index 2 re-posts
     * the runnable.
     */
    private void postNextOrder() {
        try {

            if (submitIndex < prodOffList.size() - 1) {
                submitIndex += 1;
                sendOffLineProdInfo(prodOffList.get(submitIndex));
            } else {
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, TIME);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The index was already advanced before the failing send, so recursing skips the
            // failed record; a null list goes straight to rescheduling.
            if (prodOffList != null && submitIndex < prodOffList.size() - 1) {
                postNextOrder();
            } else {
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, TIME);
            }
        }
    }

    /**
     * Cancels each handle that exists and has not finished; null and finished handles are ignored.
     */
    protected void cancelHttpRequestHandle(RequestHandle... handles) {
        for (RequestHandle handle : handles) {
            if ((handle != null) && !handle.isFinished()) {
                handle.cancel(true);
            }
        }
    }

    /**
     * Left-pads a number to three digits: 1 gives "001", 42 gives "042", and 123 or larger is
     * returned unchanged.
     */
    private String setSerialNumber(int index) {
        String number = "" + index;
        if (number.length() == 1) {
            number = "00" + index;
        } else if (number.length() == 2) {
            number = "0" + index;
        } else {
            number = "" + index;
        }
        return number;
    }
}
