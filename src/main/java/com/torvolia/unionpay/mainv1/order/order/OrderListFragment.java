/*
 * Shows the current customer's orders in a paged, pull-to-refresh list that is filtered by a date
 * range and a text field, and lets each row act on its order. load() is the central step: it reads
 * the customer from AppManager, asks CgtOrderService for one page, and then either replaces or
 * extends the orders list behind the adapter. Many actions end by calling load(1). The date range
 * is held in startCalendar and endCalendar, and both the preset radio tabs and the date picker
 * rewrite them before a reload. Row actions either call the order service directly or post
 * CgtViewChangeEvent messages on the event bus. RxJava subscriptions are collected in one
 * CompositeDisposable, which is cleared when the fragment is hidden or destroyed.
 */
package com.torvolia.unionpay.mainv1.order.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.bean.QCCgtOrderSummaryInfo;
import com.torvolia.unionpay.databinding.SimpleRecyclerViewAdapter;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.order.DataBindingQCMallFragment;
import com.torvolia.unionpay.mainv1.order.event.CgtAuthChangeEvent;
import com.torvolia.unionpay.mainv1.order.event.CgtViewChangeEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.util.AppErrorParseUtil;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.LoadingCgtDialog;
import com.selvenor.common.log.ELog;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentOrderListBinding;
import com.cloud.shop.databinding.ItemQcCgtOrderListBinding;
import com.hdl.calendardialog.CalendarViewDialog;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends DataBindingQCMallFragment<FragmentOrderListBinding> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Used both as the page size sent to the server and as the divisor in onLoadMore. A list
     * length that is not a multiple of it means the last page was short, so no further page
     * exists.
     */
    private final static int PAGE_SIZE = 15;
    private LoadingCgtDialog loadingDialog;
    /**
     * Holds every in-flight service subscription. clear() rather than dispose() is used elsewhere
     * so the container stays usable for later requests.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SimpleRecyclerViewAdapter<QCCgtOrderSummaryInfo, ItemQcCgtOrderListBinding> orderAdapter;
    /**
     * Handed to the adapter once in onViewCreated. load() changes it in place and then calls
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private List<QCCgtOrderSummaryInfo> orders = new ArrayList<>();
    /**
     * Lower and upper bounds of the queried date range. onViewCreated resets the lower bound to
     * DateUtil.getFirstCalendarOfLastMonth before the first load.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();

    public static OrderListFragment newInstance() {
        OrderListFragment fragment = new OrderListFragment();
        // An empty Bundle is attached so getArguments() in onCreate returns non-null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers for CgtAuthChangeEvent delivery to onStockMake; the matching unregister is in
        // onDestroy.
        EventBusInstance.getInstance().registerEvent(this);

        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.recyclerView.setHasFixedSize(true);
        // With no item animator, the full notifyDataSetChanged redraws after each load happen
        // without change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        orderAdapter = new SimpleRecyclerViewAdapter<>();
        // Binds one row per order. The row's binding parameter shadows the fragment's binding
        // field inside this lambda.
        orderAdapter.registerWithPos(R.layout.item_qc_cgt_order_list, (binding, wrapper) -> {
            QCCgtOrderSummaryInfo orderBean = wrapper.second;
            // An empty orderDate leaves tvDate untouched. A non-empty one must be a decimal
            // number, because Long.parseLong throws on anything else.
            if (!TextUtils.isEmpty(orderBean.getOrderDate())){
                long timestamp = Long.parseLong(orderBean.getOrderDate());
                binding.tvDate.setText(DateUtil.getDateTime(timestamp,"yyyy-MM-dd"));
            }
            binding.tvOrderNo.setText(orderBean.getOrderNo());
            binding.tvAmt.setText(orderBean.getOrdAmtSum());
            binding.tvTotal.setText(orderBean.getOrdQtySum());
            // OrderHelper maps the status string to a label (first) and a text colour (second).
            Pair<String, Integer> pair = OrderHelper.getOrderState(orderBean.getOrderStatus());
            String s = "\u00b7 " + pair.first;
            if (!TextUtils.isEmpty(s)) {
                binding.tvState.setText(pair.first);
                binding.tvState.setTextColor(pair.second);
                // Wires the details and operation buttons for this row; the rules per status are
                // in setBtnStateAndClick.
                setBtnStateAndClick(binding, orderBean);
            }

            // A wrapper.first of 0 gets an opaque white background; any other value gets light
            // grey.
            binding.getRoot().setBackgroundColor(wrapper.first == 0 ? Color.parseColor("#FFFFFFFF") : Color.parseColor("#FFF0F0F0"));
        });
        // The range is set here, after the adapter exists and before load(1), so the first request
        // already covers the default range from the first of last month to now.
        orderAdapter.setItems(orders);
        binding.recyclerView.setAdapter(orderAdapter);
        startCalendar = DateUtil.getFirstCalendarOfLastMonth();
        endCalendar = Calendar.getInstance();
        load(1);

        binding.conditionQuery.setOnClickListener(onViewClick);
        binding.ivDelete.setOnClickListener(onViewClick);
        binding.tvStartTime.setOnClickListener(onViewClick);
        binding.tvEndTime.setOnClickListener(onViewClick);
        // Keeps the query button and clear icon in step with the filter text. Emptying the field
        // reloads the unfiltered first page.
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.conditionQuery.setEnabled(!TextUtils.isEmpty(binding.etPhone.getText()));
                binding.ivDelete.setVisibility(TextUtils.isEmpty(binding.etPhone.getText()) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(binding.etPhone.getText())){
                    load(1);
                }
            }
        });

        // Each preset tab rewrites both range bounds and reloads page 1. The selectedTimeTab guard
        // stops a second reload when showStartEndTime checks a tab that is already checked.
        // radioGroup.clearCheck() reaches this listener with -1, which matches no case but still
        // resets selectedTimeTab, so the next tab tap is not ignored.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (selectedTimeTab ==  checkedId){
                return;
            }
            selectedTimeTab =  checkedId;
            switch (checkedId) {
                case R.id.rb_today:
                    startCalendar = Calendar.getInstance();
                    endCalendar = Calendar.getInstance();
                    load(1);
                    break;
                case R.id.rb_yesterday:
                    startCalendar = Calendar.getInstance();
                    DateUtil.add(startCalendar, -1);
                    // Here both bounds refer to the same Calendar instance.
                    endCalendar = startCalendar;
                    load(1);
                    break;
                case R.id.rb_month:
                    startCalendar = DateUtil.getMonthFirstCalendar();
                    endCalendar = Calendar.getInstance();
                    load(1);
                    break;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, on top of the load already started in
        // onViewCreated.
        load(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again: reloads only if the fragment is actually visible. Hidden: cancels pending
        // requests through compositeDisposable.clear(), hides the loading dialog, and dismisses
        // any open errorDialog, so none of them stays on screen behind another page.
        if (!hidden) {
            // 重新显示到最前端中
            if (isVisible()) {
                load(1);
            }
        } else {
            // 不在最前端界面显示
            if (!isVisible()) {
                compositeDisposable.clear();
                onProcessing(false);
                if (errorDialog != null && errorDialog.isShowing()){
                    errorDialog.dismiss();
                }
            }

        }
    }

    /**
     * Created by the first showDatePicker call. Before that it is null, which is why the click
     * handler null-checks it before preselecting a day.
     */
    private CalendarViewDialog calendarViewDialog;
    /**
     * Id of the radio button last handled by the tab listener. It starts at 0 and becomes -1 after
     * clearCheck.
     */
    private int selectedTimeTab;
    private View.OnClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.tv_start_time:
                    // On later openings the picker is preselected with the bound being edited; the
                    // first opening has no dialog yet to preselect.
                    if (calendarViewDialog != null){
                        calendarViewDialog.setSelectedDay(startCalendar.getTimeInMillis());
                    }
                    showDatePicker(true);
                    break;
                case R.id.tv_end_time:
                    if (calendarViewDialog != null){
                        calendarViewDialog.setSelectedDay(endCalendar.getTimeInMillis());
                    }
                    showDatePicker(false);
                    break;
                case R.id.iv_delete:
                    // Clearing the text also fires the TextWatcher's empty-text branch, which
                    // itself calls load(1).
                    binding.etPhone.setText("");
                    load(1);
                    break;
                case R.id.condition_query:
                    // A query with an empty filter is ignored; the empty-filter list is already
                    // loaded by the TextWatcher.
                    if (TextUtils.isEmpty(binding.etPhone.getText().toString())){
                        return;
                    }
                    load(1);
                    break;
            }
        }
    };

    /**
     * Opens the date picker for one bound and keeps the range ordered. Example: with the end on
     * the 10th, picking a start on the 12th also moves the end to the 12th, giving a one-day
     * range. Picking an end earlier than the start likewise moves the start. The adjusted pair is
     * then passed to showStartEndTime.
     */
    private void showDatePicker(boolean isStart) {
        calendarViewDialog = DialogUtil.getInstance().showDatePicker(getContext(), calendar -> {
            if (isStart) {
                if (calendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                    endCalendar = calendar;
                }
                showStartEndTime(calendar, endCalendar);
            } else {
                if (calendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                    startCalendar = calendar;
                }
                showStartEndTime(startCalendar, calendar);
            }
        });
    }

    /**
     * Compares the chosen range, as formatted day strings, against the three presets in order:
     * today, yesterday, then the first of this month up to today. On a match it only checks the
     * matching radio button and returns, leaving the tab listener to set the bounds and reload.
     * Otherwise it clears the tabs, stores the custom bounds, shows them and loads page 1.
     */
    private void showStartEndTime(Calendar startCalendar, Calendar endCalendar) {
        String startTime = DateUtil.getYMD_Time(startCalendar);
        String endTime = DateUtil.getYMD_Time(endCalendar);
        String todayTime = DateUtil.getYMD_Time(Calendar.getInstance());
        if (startTime.equals(todayTime) && endTime.equals(todayTime)) {
            binding.rbToday.setChecked(true);
            return;
        }
        Calendar yesterday = Calendar.getInstance();
        DateUtil.add(yesterday, -1);
        String yesterdayTime = DateUtil.getYMD_Time(yesterday);
        if (startTime.equals(yesterdayTime) && endTime.equals(yesterdayTime)) {
            binding.rbYesterday.setChecked(true);
            return;
        }
        Calendar monthFirstCalendar = DateUtil.getMonthFirstCalendar();
        String monthFirstTime = DateUtil.getYMD_Time(monthFirstCalendar);
        String monthNowTime = DateUtil.getYMD_Time(Calendar.getInstance());
        if (startTime.equals(monthFirstTime)  && endTime.equals(monthNowTime) ){
            binding.rbMonth.setChecked(true);
            return;
        }
        binding.radioGroup.clearCheck();
        // The parameters shadow the fields, so this.startCalendar and this.endCalendar are
        // assigned explicitly.
        this.startCalendar = startCalendar;
        this.endCalendar = endCalendar;
        long startTimeInMillis = startCalendar.getTimeInMillis();
        long endTimeInMillis = endCalendar.getTimeInMillis();
        binding.tvStartTime.setText(DateUtil.getYMDTime(startTimeInMillis));
        binding.tvEndTime.setText(DateUtil.getYMDTime(endTimeInMillis));
        load(1);
    }

    /**
     * Sets the row's buttons from the order status. Status "1" shows one button leading to
     * showOrderReceivedDialog. Status "2" shows a pay button only when canPayFlag is "1", plus a
     * pay-check button. Status "0" shows delete, modify and pay. "12", "13" and any other value
     * leave all three operation buttons hidden.
     */
    private void setBtnStateAndClick(ItemQcCgtOrderListBinding itemView, QCCgtOrderSummaryInfo orderBean) {
        String orderState = orderBean.getOrderStatus();
        itemView.tvOrderDetails.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The posted event carries the order number; its receiver is outside this
                // fragment.
                CgtViewChangeEvent changeEvent = new CgtViewChangeEvent("6");
                changeEvent.setOrderId(orderBean.getOrderNo());
                EventBusInstance.getInstance().post(changeEvent);
            }
        });
        // All three buttons are hidden first because a recycled row can still show buttons from
        // the order it displayed before.
        itemView.tvOperate1.setVisibility(View.GONE);
        itemView.tvOperate2.setVisibility(View.GONE);
        itemView.tvOperate3.setVisibility(View.GONE);

        switch (orderState) {
            case "1":
                itemView.tvOperate1.setVisibility(View.VISIBLE);
                itemView.tvOperate1.setText("去收货");
                itemView.tvOperate1.setTextColor(Color.parseColor("#FF1890FF"));
                itemView.tvOperate1.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        showOrderReceivedDialog(orderBean.getOrderNo());
                    }
                });
                break;
            case "2":
                String canPayFlag = orderBean.getCanPayFlag();
                if (!TextUtils.isEmpty(canPayFlag) && canPayFlag.equals("1")) {
                    itemView.tvOperate1.setText("去支付");
                    itemView.tvOperate1.setVisibility(View.VISIBLE);
                    itemView.tvOperate1.setTextColor(Color.parseColor("#FF1890FF"));
                    itemView.tvOperate1.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            cgtOrderCheck(orderBean);
                        }
                    });
                }

                // The check button goes into the second slot when the pay button occupies the
                // first. Otherwise it takes the first slot, so there is no gap.
                TextView checkBtn = itemView.tvOperate1.getVisibility() == View.VISIBLE ? itemView.tvOperate2 : itemView.tvOperate1;
                checkBtn.setText("支付校验/订单解锁");
                checkBtn.setVisibility(View.VISIBLE);
                checkBtn.setTextColor(Color.parseColor("#FFF40012"));
                checkBtn.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        cgtOrderPayCheck(orderBean.getOrderNo());
                    }
                });
                break;
            case "0":
                itemView.tvOperate1.setText("删除订单");
                itemView.tvOperate1.setTextColor(Color.parseColor("#FFF40012"));
                itemView.tvOperate1.setVisibility(View.VISIBLE);
                itemView.tvOperate1.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Deletion runs only after the user accepts the confirmation dialog.
                        DialogUtil.getInstance().showMessageOperateDialog(getContext(), "是否确定删除订单？", "取消", "确定", (accept) -> {
                            if (accept) {
                                cancelOrder(orderBean.getOrderNo());
                            }

                        });
                    }
                });
                itemView.tvOperate2.setText("修改订单");
                itemView.tvOperate2.setTextColor(Color.parseColor("#FF333333"));
                itemView.tvOperate2.setVisibility(View.VISIBLE);
                itemView.tvOperate2.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Fetches the full order details before handing them on for editing.
                        loadOrder(orderBean.getOrderNo());
                    }
                });
                itemView.tvOperate3.setText("去支付");
                itemView.tvOperate3.setTextColor(Color.parseColor("#FF1890FF"));
                itemView.tvOperate3.setVisibility(View.VISIBLE);
                itemView.tvOperate3.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        cgtOrderCheck(orderBean);
                    }

                });
                break;
            case "12":
            case "13":
                break;
        }
    }

    public void cgtOrderCheck(QCCgtOrderSummaryInfo order) {
        // Opens a QR-code popup for the order number; no request is made from this fragment.
        DialogUtil.getInstance().showCgtOrderQRCodePopup(getActivity(), order.getOrderNo());
    }

    private void showOrderReceivedDialog(String coNum) {
        DialogUtil.getInstance().showMessageOperateDialog(getContext(), "是否确定收货？", "取消", "确定", (accept) -> {
            if (accept) {
                makeOrderReceived(coNum);
            }
        });
    }

    /**
     * Posts the receipt request through AppHttpRequests rather than CgtOrderService, so it is not
     * tracked by compositeDisposable and is not cancelled when the fragment is hidden.
     */
    private void makeOrderReceived(String coNum) {
        onProcessing(true);
        RequestParams requestParams = new RequestParams();
        // With no logged-in user, an empty userId is sent instead of failing.
        requestParams.put("userId", AppManager.getUserInfo() != null ? AppManager.getUserInfo().getUserId() : "");
        requestParams.put("coNum", coNum);
        // Depends on cgtCustInfo having been set by a prior load() call.
        requestParams.put("custCode", cgtCustInfo.getCustCode());
        AppHttpRequests.getInstance().sendGoodsRequestPost("/qcy/clouderp-order/api/cgt/other/frontStorageRequest", requestParams, new AppHttpCallBack() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                onProcessing(false);
                showErrorDialog(errorMsg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                onProcessing(false);
                showErrorDialog(throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // If the fragment has lost its context, the response is dropped before any toast
                // or reload.
                if (getContext() == null) {
                    return;
                }
                onProcessing(false);
                try {
                    // A code of "100" confirms the action and reloads the list. Any other code
                    // shows the response's msg as a toast, and the list is not reloaded.
                    if ("100".equals(response.getString("code"))) {
                        ToastUtil.TextToast(getContext(), "已确认到货");
                        load(1);
                    } else {
                        ToastUtil.TextToast(getContext(), response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Cached customer info, refreshed from AppManager at the start of every load(). The order
     * actions read the customer code from it, and onStockMake compares it with the latest value.
     */
    private CgtCustInfo cgtCustInfo;

    /**
     * Runs the pay check or unlock for one order and, on success, reloads page 1 so the row's
     * status and buttons update. A failure shows the error dialog.
     */
    public void cgtOrderPayCheck(String orderNo) {
        onProcessing(true);
        Disposable disposable = CgtOrderService.getInstance().cgtOrderPayCheck(cgtCustInfo.getCustCode(), orderNo)
                .subscribe((data) -> {
                    onProcessing(false);
                    ELog.e(data);
                    load(1);
                }, (throwable) -> {
                    onProcessing(false);
                    showErrorDialog(throwable);
                });
        compositeDisposable.add(disposable);
    }

    /**
     * An empty amount stops the request with an error dialog. On success, the returned trade URL
     * is posted in a CgtViewChangeEvent built with "7".
     */
    public void getQCPayH5(QCCgtOrderSummaryInfo orderBean) {
        String ordAmtSum = orderBean.getOrdAmtSum();
        if (TextUtils.isEmpty(ordAmtSum)) {
            showErrorDialog("订单金额异常,金额不能为空");
            return;
        }
        onProcessing(true);
        Disposable disposable = CgtOrderService.getInstance().getQCPayH5(cgtCustInfo.getCustCode(), cgtCustInfo.getOrgCode(), orderBean.getOrderNo(), ordAmtSum)
                .subscribe((response) -> {
                    onProcessing(false);
                    ELog.e(response);
                    CgtViewChangeEvent changeEvent = new CgtViewChangeEvent("7");
                    changeEvent.setPayUrl(response.getQcpayTradeUrl());
                    EventBusInstance.getInstance().post(changeEvent);

                }, (throwable) -> {
                    onProcessing(false);
                    showErrorDialog(throwable);
                });
        compositeDisposable.add(disposable);
    }

    /**
     * On success, posts the details in a CgtViewChangeEvent built with "4". On failure, the
     * dialog's accept button calls loadOrder again with the same id, so retries can repeat without
     * limit.
     */
    private void loadOrder(String orderId) {
        onProcessing(true);
        Disposable disposable = CgtOrderService.getInstance().getCgtOrderDetails(cgtCustInfo.getCustCode(), orderId).subscribe((details) -> {
            onProcessing(false);
            ELog.e(details);
            CgtViewChangeEvent changeEvent = new CgtViewChangeEvent("4");
            changeEvent.setOrderDetails(details);
            EventBusInstance.getInstance().post(changeEvent);
        }, (throwable) -> {
            onProcessing(false);
            DialogUtil.getInstance().showMessageOperateDialog(getContext(), AppErrorParseUtil.getAppThrowableMsg(throwable), "稍后重试", "重新获取", (accept) -> {
                if (accept) {
                    loadOrder(orderId);
                }
            });
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Called only after the delete confirmation; success reloads page 1 so the removed order
     * disappears.
     */
    public void cancelOrder(String orderNo) {
        onProcessing(true);
        Disposable disposable = CgtOrderService.getInstance().cancelCgtOrderDetails(cgtCustInfo.getCustCode(), orderNo)
                .subscribe((data) -> {
                    onProcessing(false);
                    ELog.e(data);
                    load(1);
                }, (throwable -> {
                    onProcessing(false);
                    showErrorDialog(throwable);
                }));
        compositeDisposable.add(disposable);
    }

    @Override
    public void onRefresh(@NonNull  RefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public void onLoadMore(@NonNull  RefreshLayout refreshLayout) {
        // A null list or a refresh already in progress ends the gesture with finishRefresh and
        // loads nothing.
        if (orders == null ||  refreshLayout.getState() == RefreshState.Refreshing) {
            binding.refreshLayout.finishRefresh();
            return;
        }
        // Example: 30 orders gives a remainder of 0, so page 30/15+1 = 3 is requested. With 37
        // orders the remainder is 7, meaning the last page was short, so load-more just finishes.
        int mod = orders.size() % PAGE_SIZE;
        if (mod != 0) {
            binding.refreshLayout.finishLoadMore();
            return;
        }
        load(orders.size() / PAGE_SIZE + 1);
    }

    /**
     * Loads one page of orders for the current customer and range. Page 1 replaces the list; later
     * pages are appended.
     */
    public void load(int page) {
        cgtCustInfo = AppManager.getCgtCustInfo();
        // Without a customer code nothing is requested. The header, right panel and view1 are
        // hidden, and tvFailAuth is shown instead.
        if (cgtCustInfo == null || TextUtils.isEmpty(cgtCustInfo.getCustCode())) {
            binding.consHeader.setVisibility(View.GONE);
            binding.consRight.setVisibility(View.GONE);
            binding.view1.setVisibility(View.GONE);
            binding.tvFailAuth.setVisibility(View.VISIBLE);
            return;
        }

        binding.view1.setVisibility(View.VISIBLE);
        binding.tvFailAuth.setVisibility(View.GONE);
        onProcessing(true);

        // The start bound is shown in tvStartTime with dashes, and the same string without dashes
        // is sent.
        String startDate = DateUtil.getYMD_Time(startCalendar);
        binding.tvStartTime.setText(startDate);
        startDate = startDate.replace("-", "");
        String endDate = DateUtil.getYMD_Time(endCalendar);
        // The end date passes through DateDistance.getSpecified2DayAfter. That result is both
        // shown in tvEndTime and, stripped of dashes, sent as the end of the range.
        endDate = DateDistance.getSpecified2DayAfter(endDate);
        binding.tvEndTime.setText(endDate);
        endDate = endDate.replace("-", "");

        // The text in etPhone is sent as the coNum filter; an empty string is sent when the field
        // is empty.
        String coNum = binding.etPhone.getText().toString();
        Disposable disposable = CgtOrderService.getInstance().getCgtOrderList(cgtCustInfo.getCustCode(), page, PAGE_SIZE, coNum, startDate, endDate)
                .subscribe((data) -> {
                    onProcessing(false);
                    // The indicator that is finished matches how the load started: page 1 ends a
                    // refresh, later pages end a load-more.
                    if (page == 1) {
                        orders.clear();
                        binding.refreshLayout.finishRefresh();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                    }
                    // A null result or a zero count empties the list and shows tvFailLoading;
                    // otherwise the page's items are appended.
                    if (data != null && data.getCount() > 0) {
                        binding.tvFailLoading.setVisibility(View.GONE);
                        orders.addAll(data.getList());
                    } else {
                        orders.clear();
                        binding.tvFailLoading.setVisibility(View.VISIBLE);
                    }
                    orderAdapter.notifyDataSetChanged();
                }, (throwable) -> {
                    onProcessing(false);
                    if (page == 1) {
                        binding.refreshLayout.finishRefresh();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                    }
                    if (throwable instanceof ErrorResponseException) {
                        ErrorResponseException appThrowable = (ErrorResponseException) throwable;
                        // An ErrorResponseException with code "20001" ends the load without an
                        // error dialog; every other failure shows one.
                        if (appThrowable.getCode().equals("20001")) {
                            return;
                        }
                    }
                    showErrorDialog(throwable);
                });
        compositeDisposable.add(disposable);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockMake(CgtAuthChangeEvent cgtAuthChangeEvent) {
        CgtCustInfo newCgtCustInfo = AppManager.getCgtCustInfo();
        if (cgtCustInfo == null && newCgtCustInfo == null) {
            return;
        }
        if (cgtCustInfo != null && newCgtCustInfo != null) {
            String oldCustCode = cgtCustInfo.getCustCode();
            String newCustCode = newCgtCustInfo.getCustCode();
            if (!TextUtils.isEmpty(oldCustCode) && !oldCustCode.equals(newCustCode)) {
                load(1);
            }
        } else {
            load(1);
        }

    }

    /**
     * The dialog is created on first use with the current context and then reused for every later
     * show and hide call.
     */
    public void onProcessing(boolean showLoading) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingCgtDialog(getContext());
            loadingDialog.setCancelable(true);
        }
        if (showLoading){
            loadingDialog.showLoadingDialog();
        }else {
            loadingDialog.hideLoadingDialog();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests and stops event delivery, so no callback touches the view
        // after destruction.
        compositeDisposable.clear();
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

}
