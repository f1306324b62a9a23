/*
 * Lists orders kept in the local database while offline and uploads them to the server, either one
 * on tap or all at once on an OfflineUploadEvent. An order passes through up to three requests.
 * saveProdOrder creates the order, getQrCode reports the payment, and for types other than 14
 * sendPayResult confirms it, after which the record is deleted. Progress is stored on the record
 * itself (saleSuccess, real, index and the exception flag) and persisted after each step, so a
 * later attempt resumes where the last one stopped. refresh() rebuilds the shared offlineOrders
 * list from the database after every change.
 */
package com.torvolia.unionpay.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.activity.storemanager.OrderDetealsActivity;
import com.torvolia.unionpay.adapter.OfflineOrderAdapter;
import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.OfflineUploadEvent;
import com.torvolia.unionpay.listener.OnItemLongClickListener;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.mainv1.event.OfflineOrderUploadSuccessEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.NetWorkUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.selvenor.common.log.ELog;
import com.cloud.shop.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.utils.ProductInfoUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OfflineOrderFragment extends AppFragment {

    @Bind(R.id.rv_offline_order)
    RecyclerView rvOfflineOrder;
    @Bind(R.id.v_no_data)
    RelativeLayout vNoData;
    private View tvLogRecord;

    /**
     * The adapter holds this exact list. refresh() clears and refills it in place, so it must
     * never be reassigned.
     */
    private final List<ProdOffLineSale> offlineOrders = new ArrayList<>();

    private Context mContext;
    private OfflineOrderAdapter offlineOrderAdapter;
    /**
     * Cached instance returned by both factory methods.
     */
    private static OfflineOrderFragment fragment = null;
    /**
     * When true, the per-order "upload done" toasts are suppressed. The batch upload in
     * onEventMainThead sets it.
     */
    private boolean isAllUpload;
    /**
     * Index in the batch copy of the order the loop started most recently.
     */
    private int allUploadPos = -1;

    /**
     * Returns the cached fragment if one exists, so args are applied only on the first call. A
     * later call with different args gets the old fragment with its first arguments.
     */
    public static OfflineOrderFragment newInstance(Bundle args) {
        if (fragment == null) {
            fragment = new OfflineOrderFragment();
            fragment.setArguments(args);
        }
        return fragment;
    }

    public static OfflineOrderFragment newInstance() {
        if (fragment == null) {
            fragment = new OfflineOrderFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_order, container, false);
        ButterKnife.bind(this, view);
        tvLogRecord = view.findViewById(R.id.tv_log_record);
        // File logging is switched off each time the view is created. A long press on tvLogRecord
        // switches it back on.
        ELog.setIsDebug(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBusInstance.getInstance().registerEvent(this);
        mContext = getContext();
        final OfflineOrderFragment fragment = this;
        tvLogRecord.setOnLongClickListener(view -> {
            ELog.setIsDebug(true);
            Snackbar.make(fragment.tvLogRecord, "日志模式已开启", Snackbar.LENGTH_SHORT).show();
            // Returning false leaves the long press unconsumed.
            return false;
        });
        rvOfflineOrder.setLayoutManager(new LinearLayoutManager(mContext));

        offlineOrderAdapter = new OfflineOrderAdapter(mContext, offlineOrders);
        // The adapter calls back with a null view to open the order's details, and with a non-null
        // view to upload that order.
        offlineOrderAdapter.setOnItemOperateClick((view, position) -> {
            // Guards against a callback that arrives after refresh() found no orders.
            if(fragment.offlineOrders.size()==0){
                return;
            }
            ProdOffLineSale prodOffLineSale = fragment.offlineOrders.get(position);
            if (view == null) {
                CommodityInfo commodityInfo = new CommodityInfo();
                commodityInfo.setOrderId(prodOffLineSale.getOrderId());
                commodityInfo.setMobile(prodOffLineSale.getCustomerMobile());
                commodityInfo.setShopId(prodOffLineSale.getShopId());
                commodityInfo.setAmt(prodOffLineSale.getAmt());
                commodityInfo.setBenefitPrice(prodOffLineSale.getBenefitPrice());
                commodityInfo.setTotalPrice(prodOffLineSale.getTotal());
                commodityInfo.setUserName(prodOffLineSale.getUserName());
                // The product list is passed as the stored JSON string, the same one
                // sendOffLineProdInfo parses.
                OrderDetealsActivity.startOrderDetails(fragment.mContext, commodityInfo, prodOffLineSale.getProductInfoList());
            } else {
                if (!NetWorkUtil.isNetworkConnected(fragment.mContext)) {
                    DialogUtil.getInstance().showNoticeDialog(fragment.getActivity(), "当前没有网络!", null);
                } else {
                    fragment.sendOffLineProdInfo(prodOffLineSale);
                }
            }
        });
        rvOfflineOrder.setAdapter(offlineOrderAdapter);
        offlineOrderAdapter.setOnItemLongClick(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, final int position) {
                DialogUtil.getInstance().showNoticeDialog(getContext(), "确定删除该订单吗？删除后不可恢复！", "取消", "确定",
                        new OnNoticeDialogClick() {

                            @Override
                            public void operate(boolean operate) {
                                if (operate) {
                                    // Deletes by the order id at the pressed position. refresh()
                                    // then reloads from the database instead of removing the row
                                    // locally.
                                    ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(offlineOrders.get(position).getOrderId());
                                    refresh();
                                }
                            }
                        });
            }
        });
        // Initial load. The adapter and views are ready by this point, which refresh() relies on.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment is shown again, which picks up records changed while it
        // was hidden.
        if (!hidden) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(OfflineUploadEvent messageEvent) {
        // Only the "offline_order" message starts a batch upload. Any other message is ignored.
        if (messageEvent != null && messageEvent.getMsg().equals("offline_order")) {
            if (offlineOrders == null || offlineOrders.size() == 0) {
                ToastUtil.TextToast(mContext, "当前没有离线订单");
                return;
            }

            if (!NetWorkUtil.isNetworkConnected(mContext)) {
                DialogUtil.getInstance().showNoticeDialog(getActivity(), "当前没有网络!", null);
            } else {
                isAllUpload = true;
                // 上传过程中可能会从列表中移除订单，因此遍历副本
                List<ProdOffLineSale> ordersToUpload = new ArrayList<>(offlineOrders);
                // The requests are asynchronous, so this loop starts every upload without waiting
                // for the previous one. Their callbacks may finish in any order, and each may show
                // its own dialog.
                for (int i = 0; i < ordersToUpload.size(); i++) {
                    allUploadPos = i;
                    sendOffLineProdInfo(ordersToUpload.get(i));
                }
            }
        }
    }

    /**
     * 上传离线订单
     */
    private void sendOffLineProdInfo(final ProdOffLineSale prodOffLineSale) {
        ELog.file("offline", "当前离线订单信息：" + prodOffLineSale.toString());
        // A record without the exception flag is handled in one of three ways. It is deleted if it
        // is 30 days old, blocked if it was already tried today, or otherwise reset and sent back
        // through this method with the flag set.
        if (!prodOffLineSale.isOrderException()) {
            // timeDate holds the creation time in epoch milliseconds, and the difference is
            // converted to seconds and compared with 30 days (2,592,000 s). For example, an order
            // 31 days old is 2,678,400 s old and is deleted without being uploaded.
            long orderCreatTime = Long.parseLong(prodOffLineSale.getTimeDate());
            long currentTime = System.currentTimeMillis();
            long time = (currentTime - orderCreatTime) / 1000;
            if (time >= 60 * 60 * 24 * 30) {//满30天
                ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(prodOffLineSale.getOrderId());
                offlineOrders.remove(prodOffLineSale);
                refresh();
            } else {
                String lastUpdateTime = prodOffLineSale.getLastUpdateTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                String thisTime = sdf.format(System.currentTimeMillis());
                // lastUpdateTime is compared as a yyyyMMdd day string. If it equals today's date,
                // the order counts as having reached today's request limit and nothing is sent.
                if (!TextUtils.isEmpty(lastUpdateTime) && lastUpdateTime.equals(thisTime)) {
                    DialogUtil.getInstance().showNoticeDialog(getActivity(), "该订单已达当日请求上限", null);
                } else {
                    // Resets the failure counter and sets the flag so that the recursive call
                    // takes the upload branch.
                    prodOffLineSale.setIndex(0);
                    prodOffLineSale.setIsOrderException(true);
                    sendOffLineProdInfo(prodOffLineSale);
                }
            }
        } else {
            String isSaleSucceed = prodOffLineSale.getSaleSuccess();
            boolean onlyMakeOrder = prodOffLineSale.isOnlyMakeOrder();
            // A record that is not only-make-order waits until real is "1". If its sale was
            // already saved (saleSuccess "1"), only the payment step is left. Otherwise the order
            // is saved first. Only-make-order records always go straight to saving.
            if (!onlyMakeOrder) {
                String real = prodOffLineSale.getReal();
                if (!"1".equals(real)) {
                    ELog.file("offline", "prodOffLineSale.getReal()!=1 return");
                    return;
                } else {
                    if ("1".equals(isSaleSucceed)) {
                        ELog.file("offline", "离线订单已经生成，上传支付结果") ;
                        getQRcode(prodOffLineSale);
                        return;
                    }
                }
            }
            RequestParams params = new RequestParams();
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

            Type prodListType = new TypeToken<List<ProductInfo>>() {
            }.getType();

            // The stored JSON is parsed into products. Sales and stock are cleared and the price
            // is set to the retail price before the list is serialised again for the request.
            List<ProductInfo> prodList = AppManager.getGson().fromJson(prodOffLineSale.getProductInfoList(), prodListType);
            for (ProductInfo productInfo : prodList) {
                productInfo.setSales(null);
                productInfo.setStock(null);
                productInfo.setPrice(productInfo.getRtlPrice());
            }
            params.put("prodList", AppManager.getGson().toJson(prodList));
            // operatorTime is taken from the order's creation time, not from the upload time.
            params.put("operatorTime", DateUtil.getYMDhhTime(Long.parseLong(prodOffLineSale.getTimeDate())));
            showLoadingDialog();
            ELog.file("offline", "save order param:" + params.toString());
            // totalProfit is computed from the cleaned list and amt. It is added after the params
            // were logged, so the log line does not contain it.
            double alltotalProfit = ProductInfoUtils.getTotalProfit(prodList, Double.valueOf(prodOffLineSale.getAmt()));
            params.put("totalProfit", alltotalProfit);

            AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/saveProdOrder", params, new AppHttpCallBack() {
                @Override
                public void onSuccess(int statusCode,  Header[] headers, JSONObject response) {
                    ELog.file("offline", "save order success");
                    boolean onlyMakeOrder = prodOffLineSale.isOnlyMakeOrder();
                    boolean isReal = "1".equals(prodOffLineSale.getReal());
                    LogUtil.error("tjs", "onlyMakeOrder=" + prodOffLineSale.toString());
                    ELog.file("offline", "onlyMakeOrder=" + prodOffLineSale.toString() + "*****isReal=" + isReal);
                    // saleSuccess is persisted here. Because real was already "1",
                    // re-entering goes on to getQRcode.
                    if (!onlyMakeOrder) {
                        // Marks the sale as saved and persists it before calling this method
                        // again. Because real is already "1", the next call goes to getQRcode.
                        hideLoadingDialog();
                        prodOffLineSale.setSaleSuccess("1");
                        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                        sendOffLineProdInfo(prodOffLineSale);
                    } else if (isReal) {
                        prodOffLineSale.setSaleSuccess("1");
                        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                        sendOffLineProdInfo(prodOffLineSale);
                    } else {
                        // An only-make-order record that is not real needs no payment step, so it
                        // is deleted once the save succeeds.
                        hideLoadingDialog();
                        ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(prodOffLineSale.getOrderId());
                        refresh();
                    }

                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    // Each error reported by the server increments index and persists it. Once
                    // index passes 20 (20 becomes 21), setOrderException(false) is applied and the
                    // record is saved again.
                    prodOffLineSale.setIndex(prodOffLineSale.getIndex() + 1);
                    ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                    if (prodOffLineSale.getIndex() > 20) {
                        prodOffLineSale.setOrderException(false);
                        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                    }
                    hideLoadingDialog();
                    ELog.file("offline", "save order fail:" + errorCode + "---" + errorMsg);
                    DialogUtil.getInstance().showNoticeDialog(getActivity(), "生成订单失败：" + errorMsg, null);
                }

                @Override
                public void onFailure(int statusCode,  Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // A transport failure does not add to index, so the record stays exactly as it
                    // was.
                    hideLoadingDialog();
                    ELog.file("offline", "save order onFailure:网络异常");
                    DialogUtil.getInstance().showNoticeDialog(getActivity(), "(1) 网络开小差了!", null);
                }
            });
        }
    }

    /**
     * Replaces the contents of offlineOrders with getRealProductInfoList and toggles the empty
     * view. It dereferences vNoData and the adapter, so it needs the view bound and
     * onActivityCreated to have run.
     */
    private void refresh() {
        offlineOrders.clear();
        List<ProdOffLineSale> prodOffLineSales = ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList();
        if (prodOffLineSales == null || prodOffLineSales.size() == 0) {
            vNoData.setVisibility(View.VISIBLE);
            offlineOrderAdapter.notifyDataSetChanged();
            return;
        }
        vNoData.setVisibility(View.GONE);
        offlineOrders.addAll(prodOffLineSales);
        offlineOrderAdapter.notifyDataSetChanged();
    }

    /**
     * 上传支付结果凭证
     */
    private void getQRcode(final ProdOffLineSale prodOffLineSale) {
        showLoadingDialog();
        String type = prodOffLineSale.getType();
        // Type 14 is sent as -14. The success callback still checks the record's own type, which
        // remains "14".
        if ("14".equals(type)) {
            type = "-14";//如果是被扫支付的订单就改为支付
        }
        String orderId = prodOffLineSale.getOrderIndex();

        // Without a stored orderIndex, the payment id is the order id plus "001". For example,
        // order A123 becomes A123001.
        if (TextUtils.isEmpty(orderId)) {
            orderId = prodOffLineSale.getOrderId() + setSerialNumber(1);
        }
        // For type -1 the id is rebuilt from scratch. It is "XSSN" plus the device serial number,
        // or "XS" plus the login account if there is no serial number, followed by the current
        // time.
        if ("-1".equals(type)) {
            String serialNumber = AppManager.getSerialNumber();
            if (TextUtils.isEmpty(serialNumber)) {
                orderId = "XS" + AppManager.getLoginAccount();
            } else {
                orderId = "XSSN" + serialNumber;
            }
            orderId = orderId + DateDistance.getCurrentTime();
        }
        RequestParams params = new RequestParams();
        params.put("userId", prodOffLineSale.getUserId());
        params.put("orderId", orderId);
        params.put("oriOrderId", prodOffLineSale.getOrderId());
        params.put("type", type);
        // amt is a decimal string converted to fen by multiplying by 100 and taking intValue,
        // which drops any fraction. "12.34" gives 1234 and "0.015" gives 1. A non-numeric amt
        // throws here, before any request is sent.
        BigDecimal amount = new BigDecimal(prodOffLineSale.getAmt());
        String amt = "" + BigDecimal.valueOf(100).multiply(amount).intValue();//以分为单位
        params.put("txnAmt", amt);
        params.put("shopId", prodOffLineSale.getShopId());
        params.put("authCode", prodOffLineSale.getAuthCode()); //授权码
        params.put("tradeType", prodOffLineSale.getTradeType());//交易类型
        params.put("openId", prodOffLineSale.getOpenId());//openid
        // custCode is sent only when customer info has been loaded.
        if (AppManager.getCgtCustInfo() != null) {
            params.put("custCode", AppManager.getCgtCustInfo().getCustCode());
        }

        params.put("userName", AppManager.getUserInfo().getUserName());
        params.put("userMobile", AppManager.getUserInfo().getMobile());

        ELog.file("offline", "get qrCode param:" + params.toString());
        // An effectively final copy is needed because orderId is reassigned above and the
        // anonymous callback must capture it. sendPayResult reuses this exact id.
        String uniqueOrderId = orderId;
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/getQrCode", params, new AppHttpCallBack() {
            @Override
             public void onSuccess(int statusCode,  Header[] headers, JSONObject response) throws InterruptedException {
                ELog.file("offline", "get qrCode success");
                //银联扫码消息
                if ("14".equals(prodOffLineSale.getType())) {
                    LogUtil.error("tjs", "离线聚合码被扫支付 订单上传....orderId=" + prodOffLineSale.getOrderId());

                    //删除该item
                    ELog.file("offline", "TRANTYPE_MICROPAY_UNION " + prodOffLineSale.toString());
                    // A type 14 order finishes here. The record is deleted and removed with no
                    // sendPayResult call.
                    ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(prodOffLineSale.getOrderId());
                    offlineOrders.remove(prodOffLineSale);
                    refresh();
                    hideLoadingDialog();
                    if (!isAllUpload) {
                        ToastUtil.TextToast(mContext, "上传完成");
                    }

                } else {
                    // Every other type confirms the payment under the same id that getQrCode
                    // received.
                    sendPayResult(uniqueOrderId, prodOffLineSale);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideLoadingDialog();
                // Counts failures the same way as the save step, then redraws the list with
                // refresh().
                prodOffLineSale.setIndex(prodOffLineSale.getIndex() + 1);
                ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                if (prodOffLineSale.getIndex() > 20) {
                    prodOffLineSale.setOrderException(false);
                    ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                }
                refresh();

                ELog.file("offline", "get qrCode fail:" + errorCode + "--" + errorMsg);
                DialogUtil.getInstance().showNoticeDialog(getActivity(), "支付结果同步失败：" + errorMsg, null);
            }

            @Override
            public void onFailure(int statusCode,  Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A transport failure leaves index unchanged and only redraws the list.
                hideLoadingDialog();
                DialogUtil.getInstance().showNoticeDialog(getActivity(), "(2) 网络开小差了!", null);
                ELog.file("offline", "get qrCode onFailure:网络异常");
                refresh();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and unregisters from the default EventBus.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left-pads the number to three digits. 1 gives "001", 42 gives "042", and 1234 stays "1234".
     */
    private String setSerialNumber(int serialNumber) {
        String serialNumberString = "" + serialNumber;
        String serialNumber_48 = "";
        if (serialNumberString.length() == 1) {
            serialNumber_48 = "00" + serialNumberString;
        } else if (serialNumberString.length() == 2) {
            serialNumber_48 = "0" + serialNumberString;
        } else {
            serialNumber_48 = serialNumberString;
        }

        return serialNumber_48;
    }

    /**
     * Last step of an upload. It confirms the payment for the id used in getQrCode and deletes the
     * record on success.
     */
    private void sendPayResult(String orderId, final ProdOffLineSale prodOffLineSale) {
        showLoadingDialog();
        ELog.file("offline", "sendPayResult...... ");
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("unipayFlag", "1");
        ELog.file("offline", "sendPayResult...... " + params.toString());
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/sendPayResult", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode,  Header[] headers, JSONObject response) throws InterruptedException {
                hideLoadingDialog();
                LogUtil.info("sendPayResult", response.toString());
                ELog.file("offline", "sendPayResult success");

                //删除该item
                ProdOffLineSale offLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(prodOffLineSale.getOrderId());
                // If the record is no longer in the database (looked up by its order id), the
                // method returns without deleting, refreshing or showing a toast.
                if (offLineSale == null) {
                    ELog.file("offline", "prodOffLineSaleByBarCode == null");
                    return;
                }
                ELog.file("offline", "order finish");
                ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(prodOffLineSale.getOrderId());
                refresh();
                if (!isAllUpload) {
                    ToastUtil.TextToast(mContext, "上传完成");
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideLoadingDialog();
                if (prodOffLineSale != null) {
                    // On failure, real is set to "1" and saved. With saleSuccess already "1", a
                    // record that is not only-make-order then goes back to getQRcode on its next
                    // upload instead of saving the order again.
                    prodOffLineSale.setReal("1");
                    ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                }

                DialogUtil.getInstance().showNoticeDialog(getActivity(), "- 支付结果同步失败：" + errorMsg, null);
                ELog.file("offline", "sendPayResult fail " + errorCode + "--" + errorMsg);
            }

            @Override
            public void onFailure(int statusCode,  Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoadingDialog();
                // Same persistence as onError, so a network failure at this step also resumes at
                // getQRcode.
                if (prodOffLineSale != null) {
                    prodOffLineSale.setReal("1");
                    ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                }
                ELog.file("offline", "sendPayResult onFailure 网络异常");
                DialogUtil.getInstance().showNoticeDialog(getActivity(), "(3) 网络开小差了!", null);
            }
        });


    }

    @Override
    public void onDestroy() {
        // Unregisters from the wrapper bus that onActivityCreated registered with.
        EventBusInstance.getInstance().unRegisterEvent(this);
        super.onDestroy();
    }

    /**
     * 收到离线订单上传成功事件后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfflineOrderUploadSuccessEvent(OfflineOrderUploadSuccessEvent event) {
        // Reloads the list when an upload elsewhere reports success. It runs on the main thread
        // because it touches the views.
        refresh();
    }


}
