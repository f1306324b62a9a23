/*
 * Uploads offline sale records held in the local database to the server, then requests a payment
 * QR code and reports the pay result, deleting each record once its chain is done. A Handler
 * runnable checks every 15 seconds; when the network is up and the database returns records, the
 * records are sent one after another. The order is sendOffLineProdInfo, then getQRcode, then
 * sendPayResult. prodOffList and submitIndex are shared by the runnable and every HTTP callback,
 * and each callback ends in postNextOrder, which either sends the next record or rearms the timer
 * after the last one.
 */
package com.torvolia.unionpay.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.manager.AppManager;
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
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * 离线销售订单上传服务
 *
 */
@Deprecated
public class ProdOffLineSaleService extends Service {

    /**
     * Request handles are kept so that a new request can cancel an unfinished one of the same
     * kind, and so that onDestroy can cancel them all.
     */
    private RequestHandle getFaceInfo;

    private RequestHandle getQRCodeHandle;

    private RequestHandle getPayTypeInfoHandle;


    private Handler mHandler;

    private List<ProdOffLineSale> prodOffList;


    /**
     * Position in prodOffList of the record now being sent; each scan that finds records resets it
     * to 0.
     */
    private int submitIndex = 0;

    private String shopId;//门店

    /**
     * Delay between scans, 15 * 1000 = 15,000 ms.
     */
    private static final long TIME = 15 * 1000;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //执行业务逻辑
            //定时循环
            try{
                if (NetWorkUtil.isNetworkConnected(ProdOffLineSaleService.this)) {
                    //判断是否网络连接
                    prodOffList = ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList();
                    if(prodOffList != null && prodOffList.size() > 0){
                        submitIndex = 0;
                        // Stopping the timer before sending keeps a new scan from replacing
                        // prodOffList and resetting submitIndex while callbacks are still walking
                        // the list; postNextOrder rearms the timer after the last record.
                        mHandler.removeCallbacks(runnable);
                        sendOffLineProdInfo(prodOffList.get(submitIndex));//处理离线商品
                    }else{
                        // A null or empty list means nothing to send, so the next check is
                        // scheduled in 15 s.
                        mHandler.removeCallbacks(runnable);
                        mHandler.postDelayed(runnable,TIME);
                    }
                }else{
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable,TIME);
                }
            }catch (Exception e){
                e.printStackTrace();
                // Any exception, such as a database error, still rearms the timer so that the loop
                // keeps running.
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable,TIME);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(mHandler == null){
            mHandler = new Handler();
        }
        // Removing before posting leaves one pending run, however many start commands arrive; the
        // first scan comes 15 s after the start.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, TIME);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer and cancels open requests; mHandler is null from here on, which
        // postNextOrder's catch block checks for.
        mHandler.removeCallbacks(runnable);
        mHandler = null;
        cancelHttpRequestHandle(getFaceInfo,getPayTypeInfoHandle,getQRCodeHandle);
    }

    /**
     * For a record that is not only-make-order: real must be "1", otherwise it is skipped, neither
     * uploaded nor deleted; and if saleSuccess is already "1" it goes straight to the QR code.
     * Example: onlyMakeOrder false, real "1", saleSuccess null, so the order is uploaded, then
     * saleSuccess becomes "1" and the second pass calls getQRcode.
     */
    private void sendOffLineProdInfo(ProdOffLineSale prodOffLineSale) {
        RequestParams params = new RequestParams();
        cancelHttpRequestHandle(getPayTypeInfoHandle);

        String success = prodOffLineSale.getSaleSuccess();

        LogUtil.error("offservice","prodOffLineSale="+prodOffLineSale);
        boolean onlyMakeOrder = prodOffLineSale.isOnlyMakeOrder();
        if(!onlyMakeOrder){
            if(!"1".equals(prodOffLineSale.getReal())){ //非真实支付，不处理
                postNextOrder();
                return;
            } else {
                if("1".equals(success)){//订单已上传，去生成二维码
                    getQRcode(prodOffLineSale);
                    return;
                }
            }
        }
        params.put("userId",prodOffLineSale.getUserId());
        params.put("shopId",prodOffLineSale.getShopId());
        params.put("totalPrice",prodOffLineSale.getTotal());
        params.put("benefitPrice",prodOffLineSale.getBenefitPrice());
        params.put("amt",prodOffLineSale.getAmt());
        params.put("batchNo",prodOffLineSale.getBatchNo());
        params.put("orderId",prodOffLineSale.getOrderId());
        params.put("customerId",prodOffLineSale.getCustomerId());
        params.put("customerName",prodOffLineSale.getCustomerName());
        params.put("type","3");//3是离线
        params.put("customerMobile",prodOffLineSale.getCustomerMobile());
        TypeToken<List<ProductInfo>> typeToken = new TypeToken<List<ProductInfo>>() {};
        // The stored product list is a JSON string; each item has sales and stock cleared and
        // price set to its retail price before it is encoded again as prodList.
        List<ProductInfo> prodList = AppManager.getGson().fromJson(prodOffLineSale.getProductInfoList(),typeToken.getType());
        for(ProductInfo product:prodList){
            product.setSales(null);
            product.setStock(null);
            product.setPrice(product.getRtlPrice());
        }
        String prodStr = AppManager.getGson().toJson(prodList);
        params.put("prodList",prodStr);
        // timeDate holds epoch milliseconds as text; a non-numeric value throws here, and the
        // caller's catch block then rearms the timer.
        params.put("operatorTime", DateUtil.getYMDHMSTime(Long.parseLong(prodOffLineSale.getTimeDate())));
        getPayTypeInfoHandle = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/saveProdOrder", params, new AppHttpCallBack() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, JSONObject response) {
                //下单成功后需判断是否真实支付
                boolean isOnly = prodOffLineSale.isOnlyMakeOrder(); //是否只下单
                boolean isReal = "1".equals(prodOffLineSale.getReal()); //是否真实支付
                LogUtil.error("tjs","onlyMakeOrder="+prodOffLineSale.toString());
                if(!isOnly){ //非直接下单才需要去生成支付二维码
                    // saleSuccess is set and stored so the recursive call takes the QR-code
                    // branch instead of uploading again.
                    prodOffLineSale.setSaleSuccess("1");
                    // Storing the flag before moving on means a later failure at the QR-code step
                    // is retried on a later scan without uploading the order again.
                    ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                    sendOffLineProdInfo(prodOffLineSale);
                }else{
                    if(isReal){//去生成二维码
                        prodOffLineSale.setSaleSuccess("1");
                        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                        sendOffLineProdInfo(prodOffLineSale);
                    }else{
                        // A record that only makes an order and has no real payment is finished
                        // once it is uploaded, so it is removed from the store.
                        ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(prodOffLineSale.getOrderId());
                        postNextOrder();//处理下个
                    }
                }
            }

            @Override
            public void onError(String errCode, String errInfo) {
                // index counts failed uploads on this record object; the record stays in the store
                // and is picked up again by a later scan.
                prodOffLineSale.setIndex(prodOffLineSale.getIndex() + 1);
                if (prodOffLineSale.getIndex() > 20) {//失败超过20次
                    prodOffLineSale.setOrderException(false);
                }
                postNextOrder();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, Throwable arg2, JSONObject arg3) {
                // Transport failure: the record is kept and the walk moves on.
                postNextOrder();
            }
        });
    }

    /**
     * Builds the payment order number: orderIndex if present, otherwise orderId plus
     * setSerialNumber(1), for example "A123" becomes "A123001". For type "-1" it is "XSSN" plus
     * the device serial, or "XS" plus the login account when there is no serial, followed by the
     * current time. Type "14" is sent as "-14".
     */
    private void getQRcode(final ProdOffLineSale prodOffLineSale) {
        String type = prodOffLineSale.getType();
        if("14".equals(type)){
            type = "-14";
        }
        String orderId = prodOffLineSale.getOrderIndex();
        if(TextUtils.isEmpty(orderId)){
            orderId = prodOffLineSale.getOrderId()+setSerialNumber(1);
        }
        if("-1".equals(type)){
            String SN = AppManager.getSerialNumber();
            if(TextUtils.isEmpty(SN)){
                orderId = "XS"+AppManager.getLoginAccount();
            }else{
                orderId = "XSSN"+SN;
            }
            orderId +=  DateDistance.getCurrentTime();
        }
        cancelHttpRequestHandle(getQRCodeHandle);
        // Final copy so that the callback can pass the same number to sendPayResult.
        final String payOrderId = orderId;
        RequestParams params = new RequestParams();
        params.put("userId",prodOffLineSale.getUserId());
        params.put("orderId",orderId);
        params.put("oriOrderId",prodOffLineSale.getOrderId());// 原订单号
        params.put("type",type);//支付方式
        // amt is converted to fen: "12.34" times 100 is 1234. intValue drops any part below one
        // fen, so "0.005" is sent as 0.
        BigDecimal amt = new BigDecimal(prodOffLineSale.getAmt());
        BigDecimal multiply = BigDecimal.valueOf(100).multiply(amt);
        params.put("txnAmt",multiply.intValue()+"");//金额 单位为分，以字符串形式传入
        params.put("shopId",prodOffLineSale.getShopId());
        params.put("authCode",prodOffLineSale.getAuthCode());//刷卡时的授权码
        params.put("tradeType",prodOffLineSale.getTradeType());//交易类型
        params.put("openId",prodOffLineSale.getOpenId());
        getQRCodeHandle = AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/getQrCode", params, new AppHttpCallBack() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, JSONObject response) throws InterruptedException {
                // Checks the stored type, not the converted one, so "14" still matches here even
                // though "-14" was sent.
                String type = prodOffLineSale.getType();
                if("14".equals(type)){
                    LogUtil.error("tjs","离线聚合码被扫支付 订单上传....orderId="+prodOffLineSale.getOrderId());
                    ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(prodOffLineSale.getOrderId());
                    postNextOrder();
                    return;
                }
                if(type.equals("7") || type.equals("-1")){//无需查询支付结果，直接删除并处理下个
                    ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(prodOffLineSale.getOrderId());
                    postNextOrder();
                }else{
                    // The result is reported against the order number built above.
                    sendPayResult(payOrderId,null,prodOffLineSale);
                }
            }


            @Override
            public void onError(String errCode, String errInfo) {
                // The record keeps saleSuccess "1", so a later scan asks for the QR code again
                // instead of uploading.
                postNextOrder();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, Throwable arg2, JSONObject arg3) {
                postNextOrder();
            }
        });
    }

    /**
     * The record is deleted only after the server accepts the pay result; on either kind of
     * failure it is kept for a later scan.
     */
    private void sendPayResult(String orderId,String sn, final ProdOffLineSale prodOffLineSale) {
        RequestParams params = new RequestParams();
        params.put("orderId",orderId);
        params.put("unipayFlag","1");
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/sendPayResult", params, new AppHttpCallBack() {



            @Override
            public void onSuccess(int arg0, Header[] arg1, JSONObject response) throws InterruptedException {
                LogUtil.info("sendPayResult",response.toString());
                ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(prodOffLineSale.getOrderId());
                postNextOrder();
            }

            @Override
            public void onError(String errCode, String errInfo) {
                // Whether or not the lookup finds the record, the walk moves on to the next one.
                if(prodOffLineSale != null){
                    ProdOffLineSale saleInfo = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(prodOffLineSale.getOrderId());
                    if (saleInfo == null) {
                        postNextOrder();
                        return;
                    }
                }
                postNextOrder();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, Throwable arg2, JSONObject arg3) {
                if(prodOffLineSale != null){
                    ProdOffLineSale saleInfo = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(prodOffLineSale.getOrderId());
                    if (saleInfo == null) {
                        postNextOrder();
                        return;
                    }
                }
                postNextOrder();
            }

        });
    }


    /**
     * Example: with 3 records and submitIndex 2, 2 < 2 is false, so the timer is rearmed instead
     * of sending. If prodOffList or the handler is null, the catch block reposts only while the
     * handler still exists, so callbacks that arrive after onDestroy stop there.
     */
    private void postNextOrder(){
        try{
            if (submitIndex < prodOffList.size() - 1) {
                submitIndex++;
                sendOffLineProdInfo(prodOffList.get(submitIndex));
            } else {
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable,TIME);
            }
        }catch (Exception e){
            e.printStackTrace();
            if (mHandler != null) {
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable,TIME);
            }
        }
    }

    /**
     * Takes any number of handles; null or already finished handles are skipped, and the others
     * are cancelled with interruption allowed.
     */
    protected void cancelHttpRequestHandle(RequestHandle... requestHandle) {
        for (RequestHandle handle : requestHandle) {
            if (handle != null && !handle.isFinished()) {
                handle.cancel(true);
            }
        }
    }
    /**
     * Reads the shop id from the login info on the first call and returns the cached value after
     * that.
     */
    private String getShopId(){
        if(TextUtils.isEmpty(shopId)){
            shopId = AppManager.getUserLoginInfo().getShopId();
        }
        return shopId;
    }


    /**
     * 生成至少三位的流水号，不足补0
     */
    private String setSerialNumber(int length){
        // Examples: 1 gives "001", 42 gives "042", 123 gives "123".
        String barCode = length+"";
        if(barCode.length() == 1){
            return "00"+barCode;
        }else if(barCode.length() == 2){
            return "0"+barCode;
        }
        return barCode;
    }
}
