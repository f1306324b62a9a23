/*
 * Shows one order passed in by intent and lets the user delete it or submit it for payment.
 * initVariables reads the order from the extras and copies it into a SubmitOrder request body;
 * initViews fills the header texts; loadData hands the items to a two-column grid. A pay tap asks
 * the presenter for the ordering window, and showOrderTimeRes then opens payment confirmation,
 * inserts, updates, or deletes and then reinserts the order. Each presenter callback hides the
 * loading indicator it answers. An event-bus observer on "act_cancel" closes the screen when it
 * receives 0.
 */
package com.torvolia.unionpay.activity.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.adapter.OrderDetailAdapter;
import com.torvolia.unionpay.base.ActivityStackManager;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.bean.OrderTimeInfo;
import com.torvolia.unionpay.coremodel.Injection;
import com.torvolia.unionpay.coremodel.base.BaseActivity;
import com.torvolia.unionpay.coremodel.contract.OrderDetailContract;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.data.entities.OrderItem;
import com.torvolia.unionpay.coremodel.data.entities.OrderSubItem;
import com.torvolia.unionpay.coremodel.data.entities.SubmitOrder;
import com.torvolia.unionpay.coremodel.presenter.OrderDetailPresenter;
import com.torvolia.unionpay.coremodel.util.OrderHelper;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.observer.EventBus;
import com.torvolia.unionpay.observer.EventObserver;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.videocache.Preconditions;
import com.cloud.shop.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View {

    /**
     * Tag passed to LogUtil when the delete results are logged.
     */
    private static String TAG = OrderDetailActivity.class.getSimpleName();

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;

    @Bind(R.id.order_time)
    TextView order_time;// 下单时间

    @Bind(R.id.order_total)
    TextView order_total;// 下单总数

    @Bind(R.id.total_Amount)
    TextView total_Amount; // 订单总额

    @Bind(R.id.order_pay_tv)
    TextView order_pay_tv;// 支付按钮

    @Bind(R.id.order_edit_tv)// 编辑按钮
    TextView order_edit_tv;

    @Bind(R.id.order_num) // 网办单号
    TextView order_num;

    @Bind(R.id.frag_order_ly) // 网办单显示与否
    LinearLayout frag_order_ly;

    private double totalMoney = 0;
    private int ordQtySum = 0;
    private GridLayoutManager layoutManager;
    private OrderDetailContract.Presenter mPresenter;
    /**
     * Holds this activity; used as the Context for the presenter, adapter, dialog and navigation,
     * and as the entry pushed onto and later removed from the activity stack.
     */
    private OrderDetailActivity self;
    private OrderDetailAdapter adapter;
    /**
     * Request body built once in initVariables and serialized whole for both insert and update.
     * showWpDelOrderRes blanks its coNum before reinserting.
     */
    private SubmitOrder mSubmitOrder = null;
    private OrderDetail mOrderDetail;
    /**
     * List given to the adapter in loadData; it holds the same OrderItem objects as mOrderDetail.
     */
    private List<OrderItem> mOrderItems = new ArrayList<>();
    private int pay_status = 1;

    /**
     * Relies on getIntent().getExtras() being non-null and holding an OrderDetail under
     * "orderInf". If either is missing, the first call on bundle or mOrderDetail throws a
     * NullPointerException.
     */
    @Override
    protected void initVariables() {
        self = OrderDetailActivity.this;
        ActivityStackManager.getScreenManager().pushActivity(self);
        custCode = AppManager.getCgtCustInfo().getCustCode();
        Bundle bundle = getIntent().getExtras();
        mOrderDetail = (OrderDetail) bundle.getSerializable("orderInf");
        pay_status = getIntent().getExtras().getInt("pay_status");
        // Registration paired with deleteObserver in onDestroy, which uses the same key and the
        // same listener instance, so the two calls must stay in step.
        EventBus.getInstance().addObserver("act_cancel", eventListener);
        mSubmitOrder = new SubmitOrder();
        mSubmitOrder.setOrdQtySum(mOrderDetail.getOrdQtySum());
        mSubmitOrder.setOrdAmtSum(mOrderDetail.getOrdAmtSum());
        mSubmitOrder.setCustCode(mOrderDetail.getCustCode());
        mSubmitOrder.setCoNum(mOrderDetail.getCoNum());
        // A null or empty item list leaves the request with an empty, non-null items list.
        List<OrderItem> orderItems = mOrderDetail.getItems();
        List<OrderSubItem> items = new ArrayList<>();
        if (null != orderItems && orderItems.size() > 0) {
            for (OrderItem orderItem : orderItems) {
                OrderSubItem item = new OrderSubItem();
                // Amount is price times getVfyQty, not getOrdQty. For example, price 12.5 and a
                // verified quantity of 4 give 50.0 whatever the ordered quantity is.
                item.setAmount(orderItem.getPrice() * orderItem.getVfyQty());
                item.setOrdQty(orderItem.getOrdQty());
                item.setPrice(orderItem.getPrice());
                item.setProductCode(orderItem.getProductCode());
                // The quantity limit also takes the verified quantity, so each line is capped at
                // what was verified.
                item.setQtyLmt(orderItem.getVfyQty());
                item.setReqQty(orderItem.getReqQty());
                item.setRtlPrice(orderItem.getPrice());
                item.setUnit(orderItem.getUnit());
                item.setVfyQty(orderItem.getVfyQty());
                items.add(item);
            }
        }
        mSubmitOrder.setItems(items);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.frag_current_order);
        ButterKnife.bind(this);
        // Built with this activity as its view, so the presenter's answers come back through the
        // show* methods below.
        mPresenter = new OrderDetailPresenter(self, Injection.provideTasksRepository(getApplicationContext()), this);
        tv_title.setText("订单详情");
        order_time.setText(mOrderDetail.getStateDate());
        // %d needs an integral value: String.format throws IllegalFormatConversionException if
        // getVfyQtySum returns a floating type. The total below is rounded to two decimals, so
        // 123.456 shows as ¥123.46.
        order_total.setText(String.format("%d条", mOrderDetail.getVfyQtySum()));
        total_Amount.setText(String.format("¥%.2f", mOrderDetail.getOrdAmtSum()));// 总额度
        layoutManager = new GridLayoutManager(self, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        tvRight.setText("删除订单");
        tvRight.setVisibility(View.VISIBLE);
        // The order-number row is shown only when the order already has a coNum.
        if (!TextUtils.isEmpty(mOrderDetail.getCoNum())) {
            frag_order_ly.setVisibility(View.VISIBLE);
            order_num.setText(mOrderDetail.getCoNum());
        } else {
            frag_order_ly.setVisibility(View.GONE);
        }


    }

    @Override
    protected void loadData() {
        adapter = new OrderDetailAdapter(R.layout.item_order_detail, self);
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        // When the order has no items, the adapter still receives the empty, non-null list.
        if (mOrderDetail.getItems() != null)
            mOrderItems.addAll(mOrderDetail.getItems());
        adapter.setNewData(mOrderItems);

    }

    /**
     * Reached through the listeners that the view binder sets, and switched on view id. The edit
     * button only closes this screen.
     */
    @OnClick({R.id.header_left, R.id.order_edit_tv, R.id.order_pay_tv, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                onBackPressed();
                break;
            case R.id.order_edit_tv:
                finish();
                break;
            case R.id.tv_right:
                delOrderDialog();
                break;
            case R.id.order_pay_tv:
                if (null == mSubmitOrder) {
                    ToastUtils.showShortToast("数据异常，请重新编辑");
                    return;
                }
                // The ordering-window query is sent only when custCode is non-empty. Otherwise the
                // tap does nothing and shows no message.
                if (null != custCode && !TextUtils.isEmpty(custCode)) {
                    setLoadingIndicator(true);
                    RequestParams params = new RequestParams();
                    params.put("custCode", custCode);
                    mPresenter.queryOrderTime(params, "/qcy/clouderp-order/api/cgt/order/getCustOrderTime");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void showMissingTask(String responseString, int statusCode) {
        ToastUtils.showLongToast(responseString);
        setLoadingIndicator(false);
    }

    /**
     * Returns quietly if the answer or either begin or end date is missing. The end date is
     * checked for presence only and is not used for any decision.
     */
    @Override
    public void showOrderTimeRes(OrderTimeInfo orderTimeInfo) {
        setLoadingIndicator(false);
        if (null == orderTimeInfo) {
            return;
        }
        String beginDateStr = orderTimeInfo.getBeginDate();
        String endDateStr = orderTimeInfo.getEndDate();
        if (TextUtils.isEmpty(beginDateStr)
                || TextUtils.isEmpty(endDateStr)) {
            return;
        }
        String beginDateStr1 = orderTimeInfo.getBeginDate();
        // beginDate must have at least 8 characters in a year-month-day digit layout, or substring
        // throws. "YYYYMMDD" is rebuilt as "YYYY-MM-DD", then a space and getBeginTime are
        // appended.
        String year = beginDateStr1.substring(0, 4);
        String month = beginDateStr1.substring(4, 6);
        String day = beginDateStr1.substring(6, 8);
        String beginTimeFormat = new StringBuffer().append(year).append("-")
                .append(month).append("-").append(day).toString();
        beginTimeFormat = beginTimeFormat + " " + orderTimeInfo.getBeginTime();
        String currentTime = DateDistance.getCurrentDateTime();
        // The comparison is by string order, so it is right only while getCurrentDateTime returns
        // the same layout. A value of 0 or more means the ordering window has opened.
        if (currentTime.compareTo(beginTimeFormat) >= 0) {
            // A current order goes straight to payment confirmation. Any other order goes through
            // meshWithOfOrder, but only if it has a non-null item list; otherwise nothing more
            // happens.
            if (mOrderDetail.isCurrentOrder()) {
                IntentUtils.gotoPayConfirmActivity(self, mOrderDetail);
            } else {
                if (mOrderDetail.getItems() != null) {
                    meshWithOfOrder();
                }
            }
        } else {
            // The three array slots are shown as days, hours and minutes until the window opens,
            // following the labels in the message.
            long[] distanceTimes = DateDistance.getDistanceTimes(currentTime, beginTimeFormat);
            ToastUtils.showShortToast((distanceTimes[0]) + "天"
                    + (distanceTimes[1]) + "小时"
                    + (distanceTimes[2]) + "分"
                    + "后可订烟");
        }


    }

    // 判断网办单是暂存还是新单
    private void meshWithOfOrder() {
        // For type "20", a coNum leads to delete-then-insert, and a missing coNum only shows a
        // message. For any other type, a coNum leads to an update and no coNum leads to an insert.
        String coNum = mOrderDetail.getCoNum();

        if ("20".equals(mOrderDetail.getType())) {// 网办单
            if (!TextUtils.isEmpty(coNum)) {// 先删除这张订单，再新增一张新的订单.
                deleteWPOrder(coNum);
            } else {
                ToastUtils.showShortToast("网配订单数据异常");
            }

        } else {// 普通单
            if (!TextUtils.isEmpty(coNum)) {// 修改
                updateOrder();
            } else {// 新增
                insertOrder();
            }
        }
    }

    /**
     * Reads the customer code from AppManager again rather than using the custCode field. The
     * answer arrives in showDelOrderRes.
     */
    private void deleteOrder() {
        setLoadingIndicator(true);
        RequestParams params = new RequestParams();
        params.put("custCode", AppManager.getCgtCustInfo().getCustCode());
        params.put("coNum", mOrderDetail.getCoNum());
        mPresenter.deleteOrderInf(params, "/qcy/clouderp-order/api/cgt/order/deleteOrder");

    }

    /**
     * Replaces the stored order detail with an empty one, posts 0 on "act_clear_shop_cat" and
     * closes. The dialog's local branch repeats this without a server call.
     */
    @Override
    public void showDelOrderRes(String resultInfo) {
        setLoadingIndicator(false);
        LogUtil.info(TAG, resultInfo);
        AppManager.putOrderDetailInfo(new OrderDetail());
        ToastUtils.showShortToast(resultInfo);
        EventBus.getInstance().notifyObservers("act_clear_shop_cat", 0);
        finish();

    }

    /**
     * Sends the whole mSubmitOrder as one JSON string in the "data" parameter. The answer arrives
     * in showInsertOrderRes.
     */
    private void insertOrder() {
        setLoadingIndicator(true);
        RequestParams params = new RequestParams();
        String strInfo = AppManager.getGson().toJson(mSubmitOrder);
        params.put("data", strInfo);
        mPresenter.insertOrderInf(params, "/qcy/clouderp-order/api/cgt/order/insertOrder");
    }

    /**
     * Needs items both in the local order and in the returned order before passing the two to
     * OrderHelper.cutOrder. A missing list on either side only shows a data-error message.
     */
    @Override
    public void showInsertOrderRes(OrderDetail orderInf) {
        setLoadingIndicator(false);
        if (mOrderDetail != null && mOrderDetail.getItems() != null && mOrderDetail.getItems().size() > 0) {
            if (null != orderInf && orderInf.getItems() != null && orderInf.getItems().size() > 0) {
                OrderHelper.cutOrder(self, mOrderDetail, orderInf);
            } else {
                ToastUtils.showShortToast("数据异常");
            }
        } else {
            ToastUtils.showShortToast("数据异常");
        }


    }

    /**
     * Same request shape as insertOrder, sent through the update call, with the answer arriving in
     * showUpdateOrderRes.
     */
    private void updateOrder() {
        setLoadingIndicator(true);
        RequestParams params = new RequestParams();
        String strInfo = AppManager.getGson().toJson(mSubmitOrder);
        params.put("data", strInfo);
        mPresenter.updateOrderInf(params, "/qcy/clouderp-order/api/cgt/order/updateOrder");
    }

    /**
     * Applies the same item checks as showInsertOrderRes before calling cutOrder.
     */
    @Override
    public void showUpdateOrderRes(OrderDetail orderInf) {
        setLoadingIndicator(false);
        if (mOrderDetail != null && mOrderDetail.getItems() != null && mOrderDetail.getItems().size() > 0) {
            if (null != orderInf && orderInf.getItems() != null && orderInf.getItems().size() > 0) {
                OrderHelper.cutOrder(self, mOrderDetail, orderInf);
            } else {
                ToastUtils.showShortToast("数据异常");
            }
        } else {
            ToastUtils.showShortToast("数据异常");
        }

    }

    /**
     * Set in initVariables from the stored customer info. Both the pay tap and the delete dialog
     * require it to be non-empty.
     */
    private String custCode;

    /**
     * Uses the same endpoint as deleteOrder but a separate presenter call, and so a separate
     * callback. This is the first half of the delete-then-insert path.
     */
    private void deleteWPOrder(String coNum) {
        setLoadingIndicator(true);
        RequestParams params = new RequestParams();
        params.put("custCode", custCode);
        params.put("coNum", coNum);
        mPresenter.deleteWPOrderInf(params, "/qcy/clouderp-order/api/cgt/order/deleteOrder");


    }

    /**
     * Blanks the request's coNum so that the insert that follows creates a new order instead of
     * reusing the deleted number.
     */
    @Override
    public void showWpDelOrderRes(String resultInfo) {
        setLoadingIndicator(false);
        LogUtil.info(TAG, resultInfo);
        ToastUtils.showShortToast(resultInfo);
        mSubmitOrder.setCoNum("");
        insertOrder();
    }


    /**
     * Preconditions.checkNotNull rejects a null presenter, and the given presenter replaces the
     * one created in initViews.
     */
    @Override
    public void setPresenter(OrderDetailContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * The server delete runs only when the order has a coNum, the stored customer info is non-null
     * and custCode is non-empty. Otherwise the order is cleared locally and the screen closes
     * without a request. Cancel only dismisses the dialog.
     */
    private void delOrderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(self);
        builder.setTitle("提示框")
                .setMessage("确定要删除订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != mOrderDetail) {
                            String coNum = mOrderDetail.getCoNum();
                            CgtCustInfo cgtCustInfo = AppManager.getCgtCustInfo();
                            if (!TextUtils.isEmpty(coNum) && null != cgtCustInfo && !TextUtils.isEmpty(custCode)) {// 在服务器上删除订单
                                deleteOrder();// 删除订单

                            } else {
                                AppManager.putOrderDetailInfo(new OrderDetail());
                                EventBus.getInstance().notifyObservers("act_clear_shop_cat", 0);
                                finish();
                            }
                        } else {
                            ToastUtils.showShortToast("订单数据为空");
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.create().show();
    }

    /**
     * Only an Integer 0 closes the screen; any other value or type is ignored.
     */
    EventObserver eventListener = new EventObserver() {

        @Override
        public void update(Object obj) {
            if (obj instanceof Integer) {
                int event = (int) obj;
                if (event == 0) {
                    finish();
                }
            }
        }
    };

    /**
     * Undoes the two registrations from initVariables: the event observer and this activity's
     * entry in the activity stack.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().deleteObserver("act_cancel", eventListener);
        ActivityStackManager.getScreenManager().getAllStack().remove(self);
    }
}
