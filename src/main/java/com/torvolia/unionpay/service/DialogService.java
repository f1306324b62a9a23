/*
 * Runs as a started background service that polls a backend through a main-thread Handler and
 * shows system-level dialogs. Starting it schedules only the price check. That check replaces the
 * locally stored promotion list with the server's and shows a dialog listing it; the confirm
 * button marks every entry as shown. A second loop, driven by the runnable field, walks the stored
 * offline sales one at a time through submit, QR-code and delete steps, and each network callback
 * moves a shared cursor forward. A third loop polls the order list and broadcasts when a new order
 * with status 1 appears. onDestroy clears the handler, after which both re-post helpers return
 * without scheduling anything.
 */
package com.torvolia.unionpay.service;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.adapter.GoodsUpdateAdapter;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.NetWorkUtil;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  service 后台
 */
@Deprecated
public class DialogService extends Service {

   /**
    * Main-thread handler that carries all three polling loops; it is set to null in onDestroy,
    * which the re-post helpers treat as a signal to stop scheduling.
    */
   private Handler mHandler;
   /**
    * Delay in milliseconds before the offline-order loop runs again, 15 s.
    */
   private static final long TIME=15000;
   /**
    * Toggle for runnableUpdatePrice: 0 means the next run sends the price request, 1 means that
    * run only waits another UPDATEPRICETIME.
    */
   private int runableIndex=0;
   /**
    * Both delays are 10 s. Each poll alternates between a request run and a wait-only run, so a
    * failed price check is retried about every 20 s plus response time, and the order-list poll is
    * spaced the same way.
    */
   private static final long UPDATEPRICETIME=10000;
   private static final long SUNMILISTTIME=10000;
   /**
    * Same request-or-wait toggle, used by runnableSunMiList.
    */
   private int runableSunMiIndex=0;
   /**
    * Snapshot of pending offline sales, which submitIndex walks across asynchronous callbacks;
    * runnable reloads it, and the chain re-posts runnable only after handling its last record.
    */
   private List<ProdOffLineSale> prodOffList;
   /**
    * Handles of in-flight requests, kept so each request can cancel its predecessor and onDestroy
    * can cancel all four.
    */
   private RequestHandle getUpdatePrice,getUpdatePriceInfo,getPayTypeInfoHandle,getQRCodeHandle;
   private RequestHandle getShopInfoListRequest;
   private ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(2);//创建线程池
   private static final long GOODESLISTTIME=16000;
   private int runableGoodsListIndex=0;
   /**
    * Set once by the first onStartCommand and never cleared in this class.
    */
   private boolean priceCheckScheduled=false;
   public DialogService() {
   }

   @Override
   public void onCreate() {
      super.onCreate();
      // Created on the main thread, so every posted runnable runs there, where the dialogs are
      // also shown.
      mHandler = new Handler();
   }
   /**
    * Price poll step. The index is flipped after getUpdatePrice returns, so the request always
    * goes out on an even run; the odd run only re-posts, which adds one extra UPDATEPRICETIME of
    * waiting before the next retry.
    */
   Runnable runnableUpdatePrice=new Runnable() {
      @Override
      public void run() {
         try{
            if(runableIndex==0){
               getUpdatePrice();
               runableIndex=1;
            }else{
               runnablePromotion(runnableUpdatePrice,UPDATEPRICETIME);
               runableIndex=0;
            }
         }catch(Exception e){
            e.printStackTrace();
         }
      }
   };
   /**
    * 开启线程
    *
    */
   public void runnablePromotion(Runnable runnable, long time){
      // After onDestroy the handler is null and nothing is scheduled, which ends whichever loop
      // called this.
      if(mHandler==null)
         return;
      // Removing first keeps at most one pending copy of the runnable, so repeated calls reset the
      // delay instead of stacking runs.
      mHandler.removeCallbacks(runnable);
      mHandler.postDelayed(runnable, time);
   }
   /**
    * 延时重新执行价格更新任务
    */
   public void runnableUpdatePrice(Runnable runnable, long time){
      // Same logic as runnablePromotion; only the price-check callbacks in getUpdatePrice call it.
      if(mHandler==null){
         return;
      }
      mHandler.removeCallbacks(runnable);
      mHandler.postDelayed(runnable,time);
   }
   private String getShopId(){

      // Returns null when no login info is stored.
      if(AppManager.getUserLoginInfo()!=null)
         return AppManager.getUserLoginInfo().getShopId();
      return null;
   }
   /**
    *  获取价格
    */
   private void getUpdatePrice(){
      // Cancels any unfinished earlier price request so only one response at a time can rewrite
      // the promotion table.
      cancelHttpRequestHandle(getUpdatePrice);
      RequestParams params=new RequestParams();
      params.put("shopId",getShopId());
      getUpdatePrice=AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getUpdatedPrice", params, new AppHttpCallBack() {
         @Override
         public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // A success, with or without a data field, schedules no further check here; only the
            // error paths and a thrown exception re-post runnableUpdatePrice.
            if(response.has("data")){
               try{
                  String data=response.getString("data");
                  // The stored list is cleared before parsing, so a payload that parses to an
                  // empty list leaves the table empty; a payload that throws does too, and then
                  // triggers a retry.
                  ProductPromotionInfoDaoInstance.getInstance().deleteProdList();
                  List<ProductPromotionInfo> promotionList= AppManager.GsonToList(data,ProductPromotionInfo.class);
                  if(promotionList!=null&&promotionList.size()>0){
                     ProductPromotionInfoDaoInstance.getInstance().insertPromotionList(promotionList);
                     // The dialog is fed from the table rather than from the parsed list, so it
                     // shows the rows as stored.
                     showUpdatePriceDialog(ProductPromotionInfoDaoInstance.getInstance().getPromotionList());
                  }
               }catch(Exception e){
                  runnableUpdatePrice(runnableUpdatePrice,UPDATEPRICETIME);
                  e.printStackTrace();
               }
            }
         }

         @Override
         public void onError(String message, String errorCode) {
            runnableUpdatePrice(runnableUpdatePrice,UPDATEPRICETIME);
         }

         @Override
         public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            runnableUpdatePrice(runnableUpdatePrice,UPDATEPRICETIME);
         }
      });
   }
   private void showUpdatePriceDialog( final List<ProductPromotionInfo>productInfos){
      // Nothing is shown for a null or empty list.
      if(productInfos==null||productInfos.size()==0)
         return;
      AlertDialog.Builder builder=new AlertDialog.Builder(getApplicationContext(), R.style.AlertDialogCustom);
      View view=LayoutInflater.from(this).inflate(R.layout.dialog_priceupdate_layout_new,null);
      RecyclerView recyclerView=view.findViewById(R.id.rv_goods_list);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.setAdapter(new GoodsUpdateAdapter(this,productInfos));
      TextView certain=view.findViewById(R.id.pu_tv_certain);
      certain.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // dialog is the field assigned below by create(), which runs before the view can be
            // clicked.
            dialog.dismiss();
            // Each entry is flagged as shown and written back through insertPromotion.
            for(ProductPromotionInfo productInfo:productInfos){
               productInfo.setShowed(true);
              ProductPromotionInfoDaoInstance.getInstance().insertPromotion(productInfo);
            }
         }
      });
      //提示弹框
      builder.setView(view);
      dialog=builder.create();
      // A service has no activity window, so the dialog uses the application context and a
      // system-alert window type, which needs the overlay permission on the device.
      dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
      dialog.setCanceledOnTouchOutside(false);
      // Neither back nor an outside touch closes it; only the confirm button does.
      dialog.setCancelable(false);
      //设置变暗程度
      dialog.getWindow().setDimAmount(0f);
      dialog.show();
   }
   /**
    * Holds the most recent price dialog so the confirm listener can dismiss it.
    */
   private AlertDialog dialog;
   /**
    * Reports a batch number for the shop to the receipt-flag endpoint; all three callbacks are
    * empty, so the outcome is neither checked nor retried.
    */
   private void getUpdatePriceInfo(String batchNo){
      cancelHttpRequestHandle(getUpdatePriceInfo);
      RequestParams params=new RequestParams();
      params.put("shopId",getShopId());
      params.put("batchNo",batchNo);
      getUpdatePriceInfo=AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/updatePriceReceiptFlag", params, new AppHttpCallBack() {
         @Override
         public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

         }

         @Override
         public void onError(String message, String errorCode) {

         }

         @Override
         public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

         }
      });
   }
   /**
    *  发送线下提交的订单数据
    */
   private int submitIndex=0;
   /**
    * Handles prodOffList at submitIndex, then moves submitIndex to the next record, either
    * directly or from its callbacks; after the last record the runnable loop is re-posted with
    * TIME. Records that are skipped without a request recurse synchronously, so a run of them
    * nests that many calls.
    */
   private void sendOffLineProdInfo(final ProdOffLineSale prodOffLineSale){
      // Records whose exception flag is false are not sent; they are only aged out. Example: a
      // timeDate 31 days old gives num = 2,678,400 s, which is at least 2,592,000 (30 days), so
      // the row is deleted.
      if(!prodOffLineSale.isOrderException()){
         // timeDate holds epoch milliseconds as text; a non-numeric value throws
         // NumberFormatException, which is caught by the caller's try block.
         long time = Long.parseLong(prodOffLineSale.getTimeDate());
         long current = System.currentTimeMillis();
         long num = (current - time) / 1000;
         if(num>=30*24*60*60){
            ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(prodOffLineSale.getOrderId());
         }
         if(submitIndex<prodOffList.size()-1){
            submitIndex++;
            sendOffLineProdInfo(prodOffList.get(submitIndex));
         }else{
            runnablePromotion(runnable,TIME);
         }
         return;
      }
      RequestParams params=new RequestParams();
      // Cancels the previous submit before either branch below, including the one that jumps
      // straight to the QR-code step.
      cancelHttpRequestHandle(getPayTypeInfoHandle);
      // A non-empty saleSuccess means saveProdOrder already succeeded on an earlier pass, so only
      // the QR-code step is repeated.
      if(!TextUtils.isEmpty(prodOffLineSale.getSaleSuccess())){
         getQRcode(prodOffLineSale);
         return ;
      }

      params.put("userId",prodOffLineSale.getUserId());
      params.put("shopId",prodOffLineSale.getShopId());
      params.put("totalPrice",prodOffLineSale.getTotal());
      params.put("benefitPrice",prodOffLineSale.getBenefitPrice());
      params.put("amt",prodOffLineSale.getAmt());
      params.put("batchNo",prodOffLineSale.getBatchNo());
      params.put("orderId",prodOffLineSale.getOrderId());
      params.put("customerId",prodOffLineSale.getCustomerId());
      //标识是线下销售
      params.put("type","3");
      params.put("customerMobile",prodOffLineSale.getCustomerMobile());
      Type TypeServer = new TypeToken<List<ProductInfo>>(){}.getType();
      // productInfoList is stored as a JSON array of ProductInfo; each item loses its sales and
      // stock and takes its retail price before being re-serialised as prodList.
      List<ProductInfo> serverList= AppManager.getGson().fromJson(prodOffLineSale.getProductInfoList(),TypeServer);
      for(ProductInfo productInfo:serverList){
         productInfo.setSales(null);
         productInfo.setStock(null);
         productInfo.setPrice(productInfo.getRtlPrice());
      }
      params.put("prodList",AppManager.getGson().toJson(serverList));
      params.put("operatorTime", DateUtil.getYMDhhTime(Long.parseLong(prodOffLineSale.getTimeDate())));
      getPayTypeInfoHandle= AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/saveProdOrder", params, new AppHttpCallBack() {
         @Override
         public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            try{
               // saleSuccess is persisted before the QR-code call, so if that step fails, the next
               // pass resumes at getQRcode instead of saving the order again.
               prodOffLineSale.setSaleSuccess("1");
               ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
               getQRcode(prodOffLineSale);
            }catch(Exception e){
               e.printStackTrace();
            }
         }

         @Override
         public void onError(String message, String errorCode) {
            try {
               // Counts server-reported errors on this record object; once the count passes 20,
               // the exception flag that the skip branch at the top tests is cleared.
               prodOffLineSale.setIndex(prodOffLineSale.getIndex()+1);
               if(prodOffLineSale.getIndex()>20)
                  prodOffLineSale.setOrderException(false);
               if(submitIndex<prodOffList.size()-1){
                  submitIndex++;
                  sendOffLineProdInfo(prodOffList.get(submitIndex));
               }else{
                  runnablePromotion(runnable,TIME);
               }
            }catch(Exception e){
               e.printStackTrace();
            }
         }

         @Override
         public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            try {
               // A transport failure only moves the cursor forward; the record stays stored and is
               // sent again on the next pass.
               if(submitIndex<prodOffList.size()-1){
                  submitIndex++;
                  sendOffLineProdInfo(prodOffList.get(submitIndex));
               }else{
                  runnablePromotion(runnable,TIME);
               }
            }catch(Exception e){
               e.printStackTrace();
            }
         }
      });
   }

   /**
    * 获取支付二维码
    * @param prodOffLineSale
    */
   private void getQRcode(final ProdOffLineSale prodOffLineSale){
      // Type 14 is sent as -14; every other type passes through unchanged.
      String type=prodOffLineSale.getType();
      if("14".equals(type)){
         type="-14";
      }
      cancelHttpRequestHandle(getQRCodeHandle);
      RequestParams params=new RequestParams();
      params.put("userId",prodOffLineSale.getUserId());
      // The QR order id is the original id with a three-digit suffix, for example A100 becomes
      // A100001; the original id goes separately in oriOrderId.
      params.put("orderId",prodOffLineSale.getOrderId()+setSerialNumber(1));
      params.put("oriOrderId",prodOffLineSale.getOrderId());
      params.put("type",type);
      // Scales amt by 100: 12.34 gives 1234, intValue drops any fraction so 12.345 gives 1234, and
      // a non-numeric amt throws NumberFormatException.
      BigDecimal totalAmt=new BigDecimal(prodOffLineSale.getAmt());
      BigDecimal miilion = BigDecimal.valueOf(100);
      totalAmt=miilion.multiply(totalAmt);
      //以分为单位
      int txnAmt=totalAmt.intValue();
      params.put("txnAmt", String.valueOf(txnAmt));
      params.put("shopId",prodOffLineSale.getShopId());
      params.put("authCode",prodOffLineSale.getAuthCode());
      params.put("tradeType",prodOffLineSale.getTradeType());
      params.put("openId",prodOffLineSale.getOpenId());
      // Sent as GET, unlike the other requests in this class.
      getQRCodeHandle=AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/getQrCode", params, new AppHttpCallBack() {
         @Override
         public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {
            // Any success response deletes the stored record before moving on, whatever the
            // response body contains.
            ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(prodOffLineSale.getOrderId());
            try {
               // Same advance-or-reschedule step as in sendOffLineProdInfo, but posting on
               // mHandler directly.
               if (submitIndex < prodOffList.size() - 1) {
                  submitIndex++;
                  sendOffLineProdInfo(prodOffList.get(submitIndex));
               } else {
                  mHandler.removeCallbacks(runnable);
                  mHandler.postDelayed(runnable, TIME);
               }
            }catch(Exception e){
               e.printStackTrace();
            }
         }

         @Override
         public void onError(String message, String errorCode) {
            try {
               // Errors and failures move on without deleting, so the record is retried from the
               // QR-code step on a later pass.
               if (submitIndex < prodOffList.size() - 1) {
                  submitIndex++;
                  sendOffLineProdInfo(prodOffList.get(submitIndex));
               } else {
                  mHandler.removeCallbacks(runnable);
                  mHandler.postDelayed(runnable, TIME);
               }
            }catch(Exception e){
               e.printStackTrace();
            }
         }

         @Override
         public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            try {
               if (submitIndex < prodOffList.size() - 1) {
                  submitIndex++;
                  sendOffLineProdInfo(prodOffList.get(submitIndex));
               } else {
                  mHandler.removeCallbacks(runnable);
                  mHandler.postDelayed(runnable, TIME);
               }
            }catch(Exception e){
               e.printStackTrace();
            }
         }
      });
   }
   /**
    * Shows a fixed system-alert message with two buttons whose clicks only dismiss the dialog.
    */
   private void showBenifitInfoDialog(){
      AlertDialog.Builder builder=new AlertDialog.Builder(getApplicationContext(),R.style.AlertDialogCustom);
      builder.setMessage("商品价格已经修改");
      builder.setNegativeButton("取消",null);
      builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {

         }
      });
      AlertDialog dialog=builder.create();
      dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
      dialog.show();

      // Button colours are set after show() because getButton returns null until the dialog has
      // been shown.
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blacgreen));
      dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.blacgreen));
   }

   /**
    *  查询线下提交的订单数据
    */
   private final Runnable runnable=new Runnable() {
      @Override
      public void run() {
         try {
            // Without a network connection the whole pass is skipped and retried after TIME.
            if (!NetWorkUtil.isNetworkConnected(DialogService.this)) {
               runnablePromotion(runnable, TIME);
               return;
            }
            // Reloads the pending records into the shared list that the cursor below indexes into.
            prodOffList=ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList();
            if(prodOffList==null||prodOffList.size()<=0){
               runnablePromotion(runnable,TIME);
               return;
            }
            // The cursor restarts at the first record, and removeCallbacks drops any pending copy,
            // so the next pass is scheduled only by the chain's final step.
            submitIndex=0;
            mHandler.removeCallbacks(runnable);
            sendOffLineProdInfo(prodOffList.get(submitIndex));
         }catch(Exception e){
            // An exception here ends the pass without re-posting, which stops this loop.
            e.printStackTrace();
         }
      }
   };

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      // Scheduling happens only on the first start command, so repeated start commands do not add
      // further price checks.
      if(!priceCheckScheduled){
         priceCheckScheduled=true;
         if(mHandler==null)
            mHandler=new Handler();
         mHandler.postDelayed(runnableUpdatePrice,UPDATEPRICETIME);// 10秒后开始检查价格更新
      }
      return super.onStartCommand(intent, flags, startId);
   }

   @Nullable
   @Override
   public IBinder onBind(Intent intent) {
      // Start-only service: binding returns null.
      return null;
   }
   @Override
   public void onDestroy() {
      super.onDestroy();
      mHandler.removeCallbacks(runnableUpdatePrice);
      mHandler.removeCallbacks(runnable);
      mHandler.removeCallbacks(null);
      // With the handler cleared, runnablePromotion and runnableUpdatePrice do nothing for
      // callbacks that arrive after destruction.
      mHandler=null;
      cancelHttpRequestHandle(getUpdatePrice,getUpdatePriceInfo,getPayTypeInfoHandle,getQRCodeHandle);
   }
   /**
    *  取消请求
    * @param requestHandles
    */
   protected void cancelHttpRequestHandle(RequestHandle... requestHandles){
      // Null handles and finished requests are skipped; cancel(true) allows interrupting a request
      // that is already running.
      for(RequestHandle requestHandle:requestHandles){
         if(requestHandle!=null&&!requestHandle.isFinished())
            requestHandle.cancel(true);
      }
   }
   /**
    * Left-pads to three digits: 1 gives 001, 42 gives 042, and values with three or more digits
    * are returned unchanged.
    */
   private String setSerialNumber(int num){
      String numStr=num+"";
      if(numStr.length()==1){
         numStr="00"+numStr;
      }else if(numStr.length()==2){
         numStr="0"+numStr;
      }
      return numStr;
   }

   /**
    * 发送刷新广播
    */
   private void getProdInfoByShopIdRequest(){
      // Only sends a broadcast with this action; no request is made here.
      Intent intent=new Intent("com.cloud.shop.RECEIVER");
      sendBroadcast(intent);
   }
   /**
    *  获取新的订单
    */
   private void getSalesListData(){
      // With no user info or no stored shop record, the method returns before any request, so
      // runnableSunMiList is not re-posted and the order poll stops.
      if(AppManager.getUserInfo()==null)
         return;
      String shopId=AppManager.getUserInfo().getShopId();
      RequestParams params=new RequestParams();
      ShopsInfo shopsInfo=ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(),shopId);
      if(shopsInfo==null)
         return;
      params.put("userType","003");
      params.put("shopId",shopsInfo.getShopId());
      params.put("userId",AppManager.getUserInfo()!=null?AppManager.getUserInfo().getUserId():"");
      params.put("page",1);
      params.put("type","7");
      AppHttpRequests.getInstance().sendGoodsRequestPost("/qcy/clouderp-store/api/commodity/getProdOrOperatorOrderList", params, new AppHttpCallBack() {
         @Override
         public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            if(response.has("list")){
               try {
                  String list=response.getString("list");
                  // A return inside try still runs the finally block, so an empty list re-posts
                  // the poll too.
                  if(TextUtils.isEmpty(list))
                     return;
                  Type Type = new TypeToken<List<CommodityInfo>>(){
                  }.getType();
                  List<CommodityInfo> commodityInfoList=AppManager.getGson().fromJson(list,Type);
                  if(commodityInfoList==null||commodityInfoList.size()==0)
                     return;
                  for(CommodityInfo commodityInfo:commodityInfoList){
                     // 取第一条 status 为 1 的订单
                     if("1".equals(commodityInfo.getStatus())){
                        // A broadcast goes out only when no order is remembered or the remembered
                        // id differs, so the same newest order triggers it once; the match is then
                        // stored as the newest order.
                        CommodityInfo sunMiOrderInfo=AppManager.getSunmiNewOrderInfo();
                        if(sunMiOrderInfo==null){
                           getProdInfoByShopIdRequest();
                        }else if(!sunMiOrderInfo.getOrderId().equals(commodityInfo.getOrderId())){
                           getProdInfoByShopIdRequest();
                        }
                        AppManager.getInstance().setSunmiNewOrderInfo(commodityInfo);
                        break;
                     }
                  }

               } catch (JSONException e) {
                  e.printStackTrace();
               }finally{
                  // The finally block also runs for non-JSON exceptions thrown by Gson, which
                  // still propagate after the re-post.
                  runnablePromotion(runnableSunMiList,SUNMILISTTIME);
               }
            }else{
               runnablePromotion(runnableSunMiList,SUNMILISTTIME);
            }
         }

         @Override
         public void onError(String message, String errorCode) {
            runnablePromotion(runnableSunMiList, SUNMILISTTIME);
         }

         @Override
         public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            runnablePromotion(runnableSunMiList, SUNMILISTTIME);
         }
      });
   }
   /**
    * Order-list poll step, with the same request-then-wait toggle as runnableUpdatePrice; the
    * request's callbacks re-post it after SUNMILISTTIME.
    */
   Runnable runnableSunMiList=new Runnable() {
      @Override
      public void run() {

         try{
            if(runableSunMiIndex==0){
               getSalesListData();
               runableSunMiIndex=1;
            }else{
               runnablePromotion(runnableSunMiList,SUNMILISTTIME);
               runableSunMiIndex=0;
            }
         }catch(Exception e){
            e.printStackTrace();
         }
      }
   };
}
