/*
 * Shows one order's details for the current customer and offers the actions its status allows.
 * onViewCreated builds the item list, reads the customer from AppManager and, only if one exists,
 * calls loadOrder. A successful load goes through showOrder, which fills the header fields,
 * refills the shared orders list and calls setBtnClick to rebuild the three operate buttons.
 * Pay-check and confirm-receipt reload the order on success so the status and buttons refresh,
 * while delete and the tvCgtList link post a CgtViewChangeEvent with "5" on the event bus. Each Rx
 * request is added to compositeDisposable, and onProcessing shows or hides one shared loading
 * dialog around each request.
 */
package com.torvolia.unionpay.mainv1.order.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.bean.QCCgtOrderDetails;
import com.torvolia.unionpay.databinding.SimpleRecyclerViewAdapter;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.order.DataBindingQCMallFragment;
import com.torvolia.unionpay.mainv1.order.event.CgtViewChangeEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.AppErrorParseUtil;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.LoadingCgtDialog;
import com.selvenor.common.log.ELog;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentOrderDetailsBinding;
import com.cloud.shop.databinding.ItemQcOrderDetailsBinding;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsFragment extends DataBindingQCMallFragment<FragmentOrderDetailsBinding> {
    /**
     * Read from the arguments in onCreate and sent with loadOrder's details request; it stays null
     * if the fragment was built without arguments.
     */
    private String orderId;
    /**
     * Set in onViewCreated; loadOrder, and through it the action buttons, are only reached when
     * this is non-null, and every request reads the customer code from it.
     */
    private CgtCustInfo cgtCustInfo;
    /**
     * The list handed to the adapter in initView; showOrder refills this same instance instead of
     * replacing it, then calls notifyDataSetChanged.
     */
    private List<QCCgtOrderDetails.OrderItem> orders = new ArrayList<>();
    /**
     * Holds the Rx requests so onDestroyView can dispose of any that are still running.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SimpleRecyclerViewAdapter<QCCgtOrderDetails.OrderItem, ItemQcOrderDetailsBinding> adapter;
    /**
     * Last loaded order; setBtnClick, the button handlers and the action requests read its status
     * and order number, so showOrder must have set it before any of them runs.
     */
    private QCCgtOrderDetails currentOrderDetails;
    private LoadingCgtDialog loadingDialog;

    /**
     * Both values go into the arguments bundle, which Android keeps across fragment recreation;
     * onCreate reads back orderId.
     */
    public static OrderDetailsFragment newInstance(String selectedType, String orderId) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selectedType", selectedType);
        bundle.putString("orderId", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        cgtCustInfo = AppManager.getCgtCustInfo();
        if (cgtCustInfo == null) {
            return;
        }
        loadOrder();

        binding.tvCgtList.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBusInstance.getInstance().post(new CgtViewChangeEvent("5"));
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops pending request callbacks from touching the binding after the view
        // is gone.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    private void initView() {
        adapter = new SimpleRecyclerViewAdapter<>();
        // pos pairs the row index with its item. The tag combines two flags: isTop15 "1" adds 新,
        // an isColMulti other than "1" adds 异, and neither gives "-"; for example isTop15 "1" with
        // isColMulti "0" shows 新，异.
        adapter.registerWithPos(R.layout.item_qc_order_details, (binding, pos) -> {
            int position = pos.first;
            QCCgtOrderDetails.OrderItem item = pos.second;
            binding.setInfo(item);
            // The ordinal is one-based, so row 0 shows 1.
            binding.tvOrdinal.setText("" + (position + 1)); // 序号
            if ("1".equals(item.getIsTop15())) {
                if ("1".equals(item.getIsColMulti()))
                    binding.tvCgtTag.setText("新");
                else
                    binding.tvCgtTag.setText("新，异");
            } else {
                if ("1".equals(item.getIsColMulti()))
                    binding.tvCgtTag.setText("-");
                else
                    binding.tvCgtTag.setText("异");
            }
            // Empty quantities show "-"; the retail price also shows "-" when it is exactly the
            // string "0".
            binding.tvDemand.setText(TextUtils.isEmpty(item.getReqQty()) ? "-" : item.getReqQty());
            binding.tvOrderNum.setText(TextUtils.isEmpty(item.getQty()) ? "-" : item.getQty());
            binding.tvRtlPrice.setText(TextUtils.isEmpty(item.getRtlPrice()) || "0".equals(item.getRtlPrice()) ? "-" : item.getRtlPrice());
        });
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(adapter);
        // Binds the adapter to the orders field once; later loads only change that list's
        // contents.
        adapter.setItems(orders);
    }

    private void loadOrder() {
        // Shows the loading dialog, which both callbacks hide again before doing anything else.
        onProcessing(true);
        Disposable disposable = CgtOrderService.getInstance().getCgtOrderDetails(cgtCustInfo.getCustCode(), orderId)
                .subscribe(details -> {
                    onProcessing(false);
                    ELog.e(details);
                    showOrder(details);
                }, throwable -> {
                    // On failure the empty-state view is shown and a dialog offers a retry;
                    // confirming calls loadOrder again, starting a new request in the same
                    // composite, while cancelling leaves the screen as it is.
                    onProcessing(false);
                    binding.tvFailLoading.setVisibility(View.VISIBLE);
                    DialogUtil.getInstance().showMessageOperateDialog(getContext(), AppErrorParseUtil.getAppThrowableMsg(throwable),
                            "取消", "重新获取",
                            result -> {
                                if (result) {
                                    loadOrder();
                                }
                            });
                });
        compositeDisposable.add(disposable);
    }

    private void showOrder(QCCgtOrderDetails orderDetails) {
        // Stored first because setBtnClick and the button handlers read the order from this field.
        currentOrderDetails = orderDetails;
        binding.setInfo(orderDetails);
        // Takes the status label from OrderHelper; an empty or unknown status gives an empty
        // label.
        Pair<String, Integer> pair = OrderHelper.getOrderState(orderDetails.getOrderStatus());
        binding.tvState.setSubTitle(pair.first);
        // Only a non-empty orderDate is formatted; otherwise this subtitle is left untouched.
        if (!TextUtils.isEmpty(orderDetails.getOrderDate())) {
            binding.tvOrderDate.setSubTitle(DateUtil.getDateTime(orderDetails.getOrderDate(), "yyyy-MM-dd"));
        }
        binding.tvOrderNo.setSubTitle(orderDetails.getOrderNo());
        // tvAmt and tvOrderAmt both show ordAmtSum after a currency sign.
        binding.tvAmt.setSubTitle("￥" + orderDetails.getOrdAmtSum());
        binding.tvTotalCate.setSubTitle(orderDetails.getCategoryQty() + "种");
        binding.tvTotalSize.setSubTitle(orderDetails.getOrdQtySum() + "条");
        binding.tvOrderAmt.setSubTitle("￥" + orderDetails.getOrdAmtSum());

        List<QCCgtOrderDetails.OrderItem> list = orderDetails.getOrderItemList();
        // A null or empty item list becomes an empty list and shows tvFailLoading; a non-empty one
        // hides it, which also clears the view left by an earlier failed load.
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
            binding.tvFailLoading.setVisibility(View.VISIBLE);
        } else {
            binding.tvFailLoading.setVisibility(View.GONE);
        }
        orders.clear();
        orders.addAll(list);
        adapter.notifyDataSetChanged();

        // Buttons are rebuilt on every load, so a reload after an action shows the buttons for the
        // new status.
        setBtnClick();
    }

    private void setBtnClick() {
        String orderStatus = currentOrderDetails.getOrderStatus();
        // All three buttons are hidden first so none from an earlier status remain; an empty
        // status, the finished and canceled codes, and any code not in the switch leave them all
        // hidden.
        binding.tvOperate1.setVisibility(View.GONE);
        binding.tvOperate2.setVisibility(View.GONE);
        binding.tvOperate3.setVisibility(View.GONE);
        if (TextUtils.isEmpty(orderStatus))
            return;
        switch (orderStatus) {
            // A payable order gets three buttons: tvOperate3 asks before deleting, tvOperate2
            // posts a "4" event carrying the whole order, and tvOperate1 opens the payment QR
            // popup.
            case OrderHelper.TYPE_WAIT_PAY: // 待支付
                binding.tvOperate3.setText("删除订单");
                binding.tvOperate3.setVisibility(View.VISIBLE);
                binding.tvOperate3.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        DialogUtil.getInstance().showMessageOperateDialog(getContext(), "是否确定删除订单？", "取消", "确定",
                                result -> {
                                    if (result) {
                                        cancelOrder();
                                    }
                                });
                    }
                });

                binding.tvOperate2.setText("修改订单");
                binding.tvOperate2.setVisibility(View.VISIBLE);
                binding.tvOperate2.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        CgtViewChangeEvent event = new CgtViewChangeEvent("4");
                        event.setOrderDetails(currentOrderDetails);
                        EventBusInstance.getInstance().post(event);
                    }
                });

                binding.tvOperate1.setText("去支付");
                binding.tvOperate1.setVisibility(View.VISIBLE);
                binding.tvOperate1.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        cgtOrderCheck();
                    }
                });
                break;
            case OrderHelper.TYPE_WAIT_VERIFY: // 待校验
                // The pay button appears only when canPayFlag is exactly "1".
                String canPayFlag = currentOrderDetails.getCanPayFlag();
                if (!TextUtils.isEmpty(canPayFlag) && canPayFlag.equals("1")) {
                    binding.tvOperate1.setText("去支付");
                    binding.tvOperate1.setVisibility(View.VISIBLE);
                    binding.tvOperate1.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            cgtOrderCheck();
                        }
                    });
                }

                // the pay-check button takes the first free slot
                TextView toCheckPayTV;
                // For example, canPayFlag "1" puts pay in tvOperate1 and the check in tvOperate2;
                // any other flag puts the check in tvOperate1.
                if (binding.tvOperate1.getVisibility() == View.VISIBLE)
                    toCheckPayTV = binding.tvOperate2;
                else
                    toCheckPayTV = binding.tvOperate1;
                toCheckPayTV.setText("支付校验/订单解锁");
                toCheckPayTV.setVisibility(View.VISIBLE);
                toCheckPayTV.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        cgtOrderPayCheck();
                    }
                });
                break;
            case OrderHelper.TYPE_WAIT_RECEIVE: // 待收货
                // Confirming receipt goes through a yes/no dialog before makeOrderReceived sends
                // the request.
                binding.tvOperate1.setText("确认收货");
                binding.tvOperate1.setVisibility(View.VISIBLE);
                binding.tvOperate1.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        showOrderReceivedDialog();
                    }
                });
                break;
            case OrderHelper.TYPE_FINISH: // 已完成
                break;
            case OrderHelper.TYPE_CANCELED: // 作废订单
                break;
        }
    }

    /**
     * Deletes by order number rather than orderId; on success it toasts and posts the same "5"
     * event as the tvCgtList link instead of reloading.
     */
    public void cancelOrder() {
        onProcessing(true);
        Disposable disposable = CgtOrderService.getInstance().cancelCgtOrderDetails(cgtCustInfo.getCustCode(), currentOrderDetails.getOrderNo()).subscribe(json -> {
            onProcessing(false);
            ELog.e(json);
            getToastInfo("删除成功");
            EventBusInstance.getInstance().post(new CgtViewChangeEvent("5"));
        }, throwable -> {
            onProcessing(false);
            showErrorDialog(throwable);
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Sends the pay check for the current order and, on success, reloads it so the new status and
     * buttons are shown; a failure shows an error dialog and leaves the screen as it was.
     */
    public void cgtOrderPayCheck() {
        onProcessing(true);
        Disposable disposable = CgtOrderService.getInstance().cgtOrderPayCheck(cgtCustInfo.getCustCode(), currentOrderDetails.getOrderNo()).subscribe(json -> {
            onProcessing(false);
            ELog.e(json);
            loadOrder();
        }, throwable -> {
            onProcessing(false);
            showErrorDialog(throwable);
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Makes no request; it opens a QR popup for the current order number over the hosting
     * activity.
     */
    public void cgtOrderCheck() {
        DialogUtil.getInstance().showCgtOrderQRCodePopup(getActivity(), currentOrderDetails.getOrderNo());
    }

    public void getQCPayH5() {
        String ordAmtSum = currentOrderDetails.getOrdAmtSum();
        if (TextUtils.isEmpty(ordAmtSum)) {
            showNoticeDialog("订单金额异常,金额不能为空");
            return;
        }
        onProcessing(true);
        Disposable disposable = CgtOrderService.getInstance().getQCPayH5(cgtCustInfo.getCustCode(), cgtCustInfo.getOrgCode(), currentOrderDetails.getOrderNo(), ordAmtSum).subscribe(json -> {
            onProcessing(false);
            ELog.e(json);
            CgtViewChangeEvent event = new CgtViewChangeEvent("7");
            event.setPayUrl(json.getQcpayTradeUrl());
            EventBusInstance.getInstance().post(event);
        }, throwable -> {
            onProcessing(false);
            showErrorDialog(throwable);
        });
        compositeDisposable.add(disposable);
    }

    private void showNoticeDialog(String msg) {
        // getContext returns null once the fragment is detached, and then no dialog is shown.
        if (getContext() == null)
            return;
        DialogUtil.getInstance().showNoticeMessageDialog(getContext(), msg, "确定", result -> {
        });
    }

    private void showOrderReceivedDialog() {
        DialogUtil.getInstance().showMessageOperateDialog(getContext(), "是否确定收货？", "取消", "确定", result -> {
            if (result) {
                makeOrderReceived();
            }
        });
    }

    /**
     * Uses the callback-based AppHttpRequests instead of CgtOrderService; the user id falls back
     * to an empty string when AppManager has no user info.
     */
    private void makeOrderReceived() {
        onProcessing(true);
        RequestParams requestParam = new RequestParams();
        requestParam.put("userId", AppManager.getUserInfo() != null ? AppManager.getUserInfo().getUserId() : "");
        requestParam.put("coNum", currentOrderDetails.getOrderNo());
        requestParam.put("custCode", cgtCustInfo.getCustCode());
        AppHttpRequests.getInstance().sendGoodsRequestPost("/qcy/clouderp-order/api/cgt/other/frontStorageRequest", requestParam, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                onProcessing(false);
                try {
                    // Only a code of "100" counts as success and triggers a reload; any other code
                    // toasts the server's msg, and a missing field throws JSONException, which is
                    // only printed, with no toast.
                    if ("100".equals(response.getString("code"))) {
                        ToastUtil.TextToast(getContext(), "已确认到货");
                        loadOrder();
                    } else {
                        ToastUtil.TextToast(getContext(), response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Each callback hides the loading dialog before showing its toast.
                onProcessing(false);
                ToastUtil.TextToast(getContext(), errorMsg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onProcessing(false);
                ToastUtil.TextToast(getContext(), "确认收货失败，网络连接异常");
            }
        });
    }

    public void onProcessing(boolean show) {
        // Created once on first use with the current context and reused, so show and hide calls
        // from overlapping requests act on the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingCgtDialog(getContext());
            loadingDialog.setCancelable(true);
        }
        if (show) {
            loadingDialog.showLoadingDialog();
        } else {
            loadingDialog.hideLoadingDialog();
        }
    }
}
