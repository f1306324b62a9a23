/*
 * Shows the customer's orders in a date range as a four-column grid, with the selected order's
 * header, its line items, and a button to confirm that the goods arrived. initView sets a default
 * window and calls getGoodsListData, which fills mList and requests the details of the order at
 * myPosition through getOrderDetail. Both requests post a WarehousingEvenBus event, and
 * onEventMainThead refreshes the adapters and the header from mList. instockFlag and coNum carry
 * the selected order's state from those loads into the confirm button and getAffirm. Picking a
 * date, tapping an order, or showing the fragment again each start a new load.
 */
package com.torvolia.unionpay.activity.main.warehousing;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.TextColorUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cloud.shop.R;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * 订单商品入库
 */
public class OrderGoodsFragment extends Fragment {

    /**
     * Holds the one instance that newInstance hands out, so every caller shares the same fragment
     * and the same list fields.
     */
    private static OrderGoodsFragment fragment;
    @Bind(R.id.tv_order_str)
    TextView tvOrderStr;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_state)
    TextView tvOrderState;
    @Bind(R.id.rv_goods)
    RecyclerView rvGoods;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.rv_data)
    RecyclerView rvData;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.btn_affirm)
    Button btnAffirm;
    @Bind(R.id.tv_totle)
    TextView tvTotle;
    /**
     * mList and mDetailList are handed to these adapters once. After that the code only clears and
     * refills them in place and then notifies the adapter; it never reassigns them.
     */
    private OrderGoodsAdapter mAdapter;
    private ArrayList<OrderGoodsEntity> mList = new ArrayList<>();
    private ArrayList<OrderDetailEntity> mDetailList = new ArrayList<>();
    private OrderDetailsAdapter orderDetailsAdapter;
    private LoadingDialog loadingDialog;
    /**
     * 时间日期
     */
    private TimePickerView pvTime;
    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * Tells the shared picker which label a chosen date belongs to. onClick sets it: 1 means start
     * and 2 means end. At 0, a selection is not applied to either label.
     */
    private int timeType = 0;
    /**
     * Epoch milliseconds. They are formatted as "yyyy - MM - dd" for the labels and as "yyyyMMdd"
     * for the order-list query.
     */
    private long startDate;
    private long endDate;
    /**
     * Order number of the most recent getOrderDetail call. getAffirm reads it to know which order
     * to confirm.
     */
    private String coNum = "";
    /**
     * "0" means awaiting receipt and "1" means received. It is empty after resetViewState or
     * before any order has loaded. It decides the button's visibility and what a click on the
     * button does.
     */
    private String instockFlag = "";
    /**
     * Index into mList of the order shown in the header. getAffirm also uses it to mark that entry
     * received.
     */
    public int myPosition = 0;
    /**
     * Counts getGoodsListData calls since the last reset to cap retries. Only an item tap or a
     * date pick sets it back to 0.
     */
    private int index = 0;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static OrderGoodsFragment newInstance() {
        if (fragment == null) {
            fragment = new OrderGoodsFragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_goods, container, false);
        // Binding must happen before initView, which uses the bound fields.
        ButterKnife.bind(this, view);
        // This registration stays in place until onDestroyView, so onEventMainThead only receives
        // events while the views are bound.
        EventBusInstance.getInstance().registerEvent(this);
        initView();
        return view;
    }

    /**
     * Sets the default window, builds both lists and the date picker, and starts the first
     * order-list load.
     */
    private void initView() {
        TrackingManager.getInstance().trackOpenPage("商品", "订单入库", "OrderGoodsFragment");
        loadingDialog = new LoadingDialog(getActivity());
        //当前时间
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        // The window defaults to the three months up to now. Calendar.add adjusts the day if it
        // does not exist in the earlier month.
        cal.add(Calendar.MONTH, -3);//月份减三
        startDate = cal.getTimeInMillis();
        endDate = cal2.getTimeInMillis();

        tvStartTime.setText(timeStampToDate(startDate, "yyyy - MM - dd"));
        tvEndTime.setText(timeStampToDate(endDate, "yyyy - MM - dd"));

        // Four columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
        rvData.setLayoutManager(layoutManager);

        mAdapter = new OrderGoodsAdapter(getActivity(), mList);
        rvData.setAdapter(mAdapter);

        // These fields outlive the view, so a rebuilt view starts with empty lists until the load
        // at the end of this method refills them.
        if (mList.size() != 0) {
            mList.clear();
        }

        if (mDetailList.size() != 0) {
            mDetailList.clear();
        }

        // A tap makes that order current. It updates instockFlag and the button, highlights the
        // cell, requests the order's line items, and fills the header straight from mList.
        mAdapter.setOnItemClickLister(new OrderGoodsAdapter.OnItemClickLister() {
            @Override
            public void onItemClick(View itemView, int position) {
                instockFlag = mList.get(position).getInstockFlag();
                handleBtnAffirm();
                mAdapter.setSelect(position);
                getOrderDetail(mList.get(position).getCoNum());
                tvTime.setText(new SpanUtils()
                        .append("下单时间：")
                        .append(mList.get(position).getOrderDate()).setBold()
                        .setForegroundColor(Color.parseColor("#333333"))
                        .create());
                tvOrderNum.setText(new SpanUtils()
                        .append("订单编号：")
                        .append(mList.get(position).getCoNum()).setBold()
                        .setForegroundColor(Color.parseColor("#333333"))
                        .create());

                tvNum.setText(TextColorUtils.getInstance().markNumber("数量：" + mList.get(position).getQty() + "条", "#017457"));
                String orderType = "";
                String pmtStatus = mList.get(position).getPmtStatus();
                // Payment status takes priority: "0" or "2" shows as unpaid regardless of
                // instockFlag. Otherwise instockFlag "0" means awaiting receipt and "1" means
                // received. Any other combination leaves the status text blank.
                if (pmtStatus.equals("0") || pmtStatus.equals("2")) {
                    orderType = "未付款";
                } else if (instockFlag.equals("0")) {
                    orderType = "待收货";
                } else if (instockFlag.equals("1")) {
                    orderType = "已收货";
                }
                tvOrderState.setText(new SpanUtils()
                        .append("订单状态：")
                        .append(orderType).setBold()
                        .setForegroundColor(Color.parseColor("#333333"))
                        .create());

                tvTotle.setText(TextColorUtils.getInstance().markNumber("¥" + mList.get(position).getAmt(), "#017457"));
                // Saving the position lets later reloads and getAffirm act on this order.
                // Resetting index gives the next list load its full set of retries.
                myPosition = position;
                index = 0;
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(llm);
        orderDetailsAdapter = new OrderDetailsAdapter(getActivity(), mDetailList);
        rvGoods.setAdapter(orderDetailsAdapter);
        // One picker serves both labels, and timeType says which one a selection updates.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onTimeSelect(Date date, View v) {
                long currentTime = System.currentTimeMillis();
                long selectedTime = date.getTime();
                switch (timeType) {
                    case 1:
                        startTime = timeStampToDate(selectedTime, "yyyy - MM - dd");
                        tvStartTime.setText(startTime);
                        startDate = selectedTime;
                        // Keeps the range from being inverted. If the end is day 10 and the start
                        // is picked as day 15, the end moves to day 15 too, and both labels show
                        // it.
                        if (endDate < startDate) {
                            endDate = startDate;
                            tvEndTime.setText(startTime);
                        }
                        break;
                    case 2:
                        endTime = timeStampToDate(selectedTime, "yyyy - MM - dd");
                        tvEndTime.setText(endTime);
                        endDate = selectedTime;
                        // An end picked before the start is pulled up to the start, so the window
                        // is at least that one day.
                        if (endDate < startDate) {
                            endDate = startDate;
                            tvEndTime.setText(timeStampToDate(startDate, "yyyy - MM - dd"));
                        }
                        break;
                    default:
                        break;
                }
                // Any date change selects the first order again, because the old position refers
                // to a list that is about to be replaced.
                myPosition = 0;
                index = 0;
                mAdapter.setSelect(myPosition);
                getGoodsListData(timeStampToDate(startDate, "yyyyMMdd"), timeStampToDate(endDate, "yyyyMMdd"));
            }
        }).build();
        getGoodsListData(timeStampToDate(startDate, "yyyyMMdd"), timeStampToDate(endDate, "yyyyMMdd"));
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale and time zone.
     * "yyyyMMdd" produces an eight-digit string, and "yyyy - MM - dd" produces the spaced form
     * shown on screen.
     */
    public static String timeStampToDate(long timeStamp, String format) {
        Date d = new Date(timeStamp);
        final SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(d);
    }


    @Override
    public void onDestroyView() {
        // Unregistering comes before unbinding, so no event reaches onEventMainThead after the
        // view fields are cleared.
        super.onDestroyView();
        EventBusInstance.getInstance().unRegisterEvent(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each time the fragment is shown again, the list reloads for the current window. index is not
     * reset here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getGoodsListData(timeStampToDate(startDate, "yyyyMMdd"), timeStampToDate(endDate, "yyyyMMdd"));
            TrackingManager.getInstance().trackOpenPage("商品", "订单入库", "OrderGoodsFragment");
        }
    }

    /**
     * Both date labels open the picker, each after setting timeType. The button's effect depends
     * on instockFlag.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.btn_affirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                timeType = 1;
                pvTime.show();
                break;
            case R.id.tv_end_time:
                timeType = 2;
                pvTime.show();
                break;
            case R.id.btn_affirm:
                // "0" sends the confirmation, and "1" only shows a notice that the order was
                // already signed for. With an empty flag, a click does nothing, even though
                // handleBtnAffirm leaves the button visible.
                if (instockFlag.equals("0")) {
                    getAffirm();
                } else if (instockFlag.equals("1")) {
                    ToastUtil.TextToast(getActivity(), "该订单已签收");
                }
                break;
        }
    }


    /**
     * 获取商品列表
     */
    private void getGoodsListData(String startDate, String endDate) {
        // Each call, retries included, raises index. onError and onFailure retry only while it is
        // below 5. From a reset, calls run with index 1 to 5, so there are at most five requests,
        // and only the fifth error shows a toast.
        index++;
        loadingDialog.showLoadingDialog();
        try {
            RequestParams requestParams = new RequestParams();
            // Without customer info, the request is still sent, with an empty custCode.
            requestParams.put("custCode", AppManager.getCgtCustInfo() != null ? AppManager.getCgtCustInfo().getCustCode() : "");
            requestParams.put("beginDate", startDate);
            requestParams.put("endDate", endDate);
            TrackingManager.getInstance().trackClick("商品", "订单入库", "OrderGoodsFragment", "查询", "获取订单列表", "/qcy/clouderp-order/api/cgt/other/getOrder", requestParams);
            AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-order/api/cgt/other/getOrder", requestParams, new AppHttpCallBack() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    loadingDialog.hideLoadingDialog();
                    // The old list is cleared on every success, even when the response has no data
                    // array. In that case the views and instockFlag are left unchanged, and the
                    // event handler returns early on the empty list.
                    if (mList != null && mList.size() != 0) {
                        mList.clear();
                    }
                    if (response.has("data") && response.optJSONArray("data") != null) {
                        JSONArray dataArray = response.optJSONArray("data");
                        // fastjson turns the array's JSON text into OrderGoodsEntity objects,
                        // which are appended to the existing mList.
                        mList.addAll(new ArrayList<OrderGoodsEntity>(com.alibaba.fastjson.JSONArray.parseArray(dataArray.toString(), OrderGoodsEntity.class)));
                        if (!mList.isEmpty()) {
                            // Date changes reset myPosition to 0, and reloads from onHiddenChanged
                            // keep the earlier position unless it is past the end of the new list.
                            if (myPosition >= mList.size()) {
                                myPosition = 0;
                                mAdapter.setSelect(myPosition);
                            }
                            // The kept or clamped position decides which order's flag and line
                            // items are loaded.
                            instockFlag = mList.get(myPosition).getInstockFlag();
                            getOrderDetail(mList.get(myPosition).getCoNum());
                        } else {
                            resetViewState();
                        }
                        handleBtnAffirm();
                    }
                    // Posted after every successful response. onEventMainThead then redraws the
                    // grid and header from the new list.
                    EventBusInstance.getInstance().post(new WarehousingEvenBus(mList));
                }

                @Override
                public void onError(String code, String message) {
                    loadingDialog.hideLoadingDialog();
                    // Retries with the same date strings that were captured when this call was
                    // made.
                    if (index < 5) {
                        getGoodsListData(startDate, endDate);
                    } else {
                        ToastUtil.TextToast(getActivity(), message);
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    loadingDialog.hideLoadingDialog();
                    // Failures retry under the same cap, but no message is shown when the cap is
                    // reached.
                    if (index < 5) {
                        getGoodsListData(startDate, endDate);
                    }
                }
            });
        } catch (Exception e) {
            e.getMessage();
            loadingDialog.dismiss();
        }
    }


    /**
     * 获取订单详情
     */
    private void getOrderDetail(String coNum) {
        // The loading dialog shows before the customer check, so every exit path hides it again.
        loadingDialog.showLoadingDialog();
        // coNum is stored before the customer check, so getAffirm uses this order even when its
        // details are never requested.
        this.coNum = coNum;
        RequestParams params = new RequestParams();
        if (TextUtils.isEmpty(AppManager.getCgtCustInfo().getCustCode())) {
            loadingDialog.hideLoadingDialog();
            ToastUtil.TextToast(getActivity(), "请在手机端登录新商盟再重试！");
            return;
        }
        params.put("custCode", AppManager.getCgtCustInfo().getCustCode());
        params.put("coNum", coNum);
        TrackingManager.getInstance().trackClick("商品", "订单入库", "OrderGoodsFragment", "查询", "获取订单详情", "/qcy/clouderp-order/api/cgt/order/getOrderItem", params);
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-order/api/cgt/order/getOrderItem", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                loadingDialog.hideLoadingDialog();
                // Old line items are cleared before parsing, so a response without a data array
                // leaves the detail list empty.
                if (mDetailList != null && mDetailList.size() != 0) {
                    mDetailList.clear();
                }
                if (response.has("data") && response.optJSONArray("data") != null) {
                    JSONArray dataArray = response.optJSONArray("data");
                    ArrayList<OrderDetailEntity> list = new ArrayList<OrderDetailEntity>(com.alibaba.fastjson.JSONArray.parseArray(dataArray.toString(), OrderDetailEntity.class));
                    mDetailList.addAll(list);
                    // The event redraws the detail list and refreshes the header from
                    // mList[myPosition].
                    EventBusInstance.getInstance().post(new WarehousingEvenBus(mList));
                }
            }

            @Override
            public void onError(String code, String message) {
                loadingDialog.hideLoadingDialog();
                ToastUtil.TextToast(getActivity(), message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                loadingDialog.hideLoadingDialog();
            }
        });
    }


    /**
     * 确认收货
     */
    private void getAffirm() {
        // Confirms receipt of the order in coNum. It sends the customer code and the current
        // user's shop and user ids.
        loadingDialog.showLoadingDialog();
        // Nothing has been selected or loaded yet, so there is no order to confirm.
        if (TextUtils.isEmpty(coNum)) {
            loadingDialog.hideLoadingDialog();
            return;
        }
        String shopId = AppManager.getUserInfo().getShopId();
        String userId = AppManager.getUserInfo().getUserId();
        RequestParams params = new RequestParams();
        params.put("custCode", AppManager.getCgtCustInfo().getCustCode());
        params.put("coNum", coNum);
        params.put("shopId", shopId);
        params.put("userId", userId);
        TrackingManager.getInstance().trackClick("商品", "订单入库", "OrderGoodsFragment", "查询", "确认收货", "/qcy/clouderp-order/api/cgt/other/frontStorageRequest", params);
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-order/api/cgt/other/frontStorageRequest", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                ToastUtil.TextToast(getActivity(), "确认到货成功！");
                loadingDialog.hideLoadingDialog();
                // Changes only the local copy to received, without reloading. The grid, the flag
                // and the button then reflect it at once.
                mList.get(myPosition).setInstockFlag("1");
                mAdapter.notifyDataSetChanged();
                instockFlag = "1";
                handleBtnAffirm();
            }

            @Override
            public void onError(String code, String message) {
                loadingDialog.hideLoadingDialog();
                ToastUtil.TextToast(getActivity(), message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                loadingDialog.hideLoadingDialog();
            }
        });
    }


    /**
     * Receives the events posted by both loaders while the view is registered, on the main thread.
     * It refreshes both adapters and fills the header from the order at myPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(WarehousingEvenBus event) {
        // With no orders, myPosition has nothing to index, so the header is left as it is.
        if (mList.isEmpty()) {
            return;
        }
        event.getmGoods();
        mAdapter.notifyDataSetChanged();
        orderDetailsAdapter.notifyDataSetChanged();
        tvTime.setText(TextColorUtils.getInstance().markNumber("下单时间：" + mList.get(myPosition).getOrderDate(), "#333333"));
        tvOrderNum.setText(TextColorUtils.getInstance().markNumber("订单编号：" + mList.get(myPosition).getCoNum(), "#333333"));
        // The spanned versions replace the text just set above, so these are what stay on screen.
        tvTime.setText(new SpanUtils()
                .append("下单时间：")
                .append(mList.get(myPosition).getOrderDate()).setBold()
                .setForegroundColor(Color.parseColor("#333333"))
                .create());
        tvOrderNum.setText(new SpanUtils()
                .append("订单编号：")
                .append(mList.get(myPosition).getCoNum()).setBold()
                .setForegroundColor(Color.parseColor("#333333"))
                .create());
        tvNum.setText(TextColorUtils.getInstance().markNumber("数量：" + mList.get(myPosition).getQty() + "条", "#017457"));

        String pmtStatus = mList.get(myPosition).getPmtStatus();
        String orderType = "";
        // Same precedence as the item-click handler. This version reads instockFlag from the field
        // rather than from the entry.
        if (pmtStatus.equals("0") || pmtStatus.equals("2")) {
            orderType = "未付款";
        } else if (instockFlag.equals("0")) {
            orderType = "待收货";
        } else if (instockFlag.equals("1")) {
            orderType = "已收货";
        }
        tvOrderState.setText(new SpanUtils()
                .append("订单状态：")
                .append(orderType).setBold()
                .setForegroundColor(Color.parseColor("#333333"))
                .create());

        tvTotle.setText(TextColorUtils.getInstance().markNumber("¥" + mList.get(myPosition).getAmt(), "#017457"));
    }

    /**
     * The button is hidden only for a received order ("1"). INVISIBLE keeps its space in the
     * layout. Every other flag value, empty included, shows it.
     */
    private void handleBtnAffirm() {
        if (instockFlag.equals("1")) {
            btnAffirm.setVisibility(View.INVISIBLE);
        } else {
            btnAffirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used when a load returns no orders. It blanks the header back to its labels, clears the
     * flag, which shows the button, and empties the line-item list.
     */
    private void resetViewState() {
        tvTime.setText("下单时间：");
        tvOrderNum.setText("订单编号：");
        tvOrderState.setText("订单状态：");
        tvNum.setText("数量：");
        tvTotle.setText("");
        instockFlag = "";
        handleBtnAffirm();
        mDetailList.clear();
        orderDetailsAdapter.notifyDataSetChanged();
    }

}
