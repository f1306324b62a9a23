/*
 * Shows a paged list of sales orders for the logged-in shop, filtered by a date range, a search
 * text and an order-status choice, and lets a row be swiped to return its order. Every query goes
 * through getSalesListData, which reads the shared fields pager, startCalendar, endCalendar,
 * isFirstAll and searchStates, posts them to the server and merges the returned page into
 * commodityInfos, the list the adapter shows. Refresh, search, a status choice and a successful
 * return reset pager to 1; load-more increments it, and a failed request steps it back. The
 * fragment registers on the event bus in onActivityCreated and unregisters in onDestroy, and it
 * switches the printer-sale flag on and off with resume and pause.
 */
package com.torvolia.unionpay.mainv1.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.torvolia.unionpay.activity.storemanager.PopAdapter;
import com.torvolia.unionpay.adapter.SaleNewAdapter;
import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnCalendarSelectorListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.mainv1.event.Tab2SaleDetailsEvent;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.swipe.Closeable;
import com.torvolia.unionpay.widget.swipe.OnSwipeMenuItemClickListener;
import com.torvolia.unionpay.widget.swipe.SwipeMenu;
import com.torvolia.unionpay.widget.swipe.SwipeMenuCreator;
import com.torvolia.unionpay.widget.swipe.SwipeMenuItem;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentSalelistBinding;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.CommodityInfoDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Sale list fragment.
 */
public class SaleListFragment extends DataBindingFragment<FragmentSalelistBinding> implements OnRefreshListener, OnLoadMoreListener {
    private SaleNewAdapter mAdapter;
    private ShopsInfo info;
    /**
     * Backing list for the adapter. It starts with locally stored rows for the shop, and each
     * server page then replaces it or extends it.
     */
    private List<CommodityInfo> commodityInfos = new ArrayList<>();
    /**
     * Passed to the adapter, the local query and the request switch. No shown code changes it from
     * 0, so the userId branch and the return-order URL are the ones in use.
     */
    private int type = 0;
    /**
     * One-based page number sent as "page". The success and failure callbacks keep it in step with
     * what the list holds.
     */
    private int pager = 1;
    private PopupWindow mPopWindow;
    /**
     * Gates the loading dialog in getSalesListData. Refresh and load-more set it false, and no
     * shown code sets it back to true.
     */
    private boolean isShowDialog = true;
    private String mShopId;
    private int pageSize = 20;
    /**
     * While true, the request's begin date comes from minCalendar instead of startCalendar.
     * Picking either date clears it.
     */
    private boolean isFirstAll;
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Lower bound for the date pickers and the default begin date. It is set only when the
     * configured show-days value is positive; null means there is no lower bound.
     */
    private Calendar minCalendar;

    /**
     * Labels for the status popup. Their order must match the position switch in showPopWindow.
     */
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Comma list sent as "status". It is empty for the first popup choice.
     */
    private String searchStates = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_salelist, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks printer sale as enabled; onResume and onPause keep this flag matched to visibility
        // afterwards.
        AppManager.putPrinterSaleEnable(true);
        // Loads the shop record for the logged-in account. When it is missing, mShopId stays null
        // and getSalesListData shows an error toast instead of sending a request.
        info = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        mShopId = info == null ? null : info.getShopId();
        String showDays = AppManager.getShowDataDay();
        // An empty setting becomes -1, which leaves minCalendar null. A value such as "30" gives a
        // minCalendar from DateUtil.getPointDaysCalendar(30).
        int day = Integer.parseInt(TextUtils.isEmpty(showDays) ? "-1" : showDays);
        minCalendar = null;
        if (day > 0) {
            minCalendar = DateUtil.getPointDaysCalendar(day);
        }
        mData.add("全部");
        mData.add("已完成");
        mData.add("未支付");
        mData.add("退货");
        // initView already fetches once through showStartEndTime with isNetwork true, and the next
        // line sends another request built from the same fields.
        initView();
        getSalesListData();
        // Required for onEventMainThead to receive tab events; onDestroy balances it with
        // unRegisterEvent.
        EventBusInstance.getInstance().registerEvent(this);
        binding.tvStartTime.setOnClickListener(onViewClick);
        binding.tvEndTime.setOnClickListener(onViewClick);
        binding.tvSearch.setOnClickListener(onViewClick);
        binding.tvOrderState.setOnClickListener(v -> onClick());
    }


    /**
     * Reloads page 1 for the current dates with the search text cleared. isFirstAll is left as it
     * is, so the rule for the begin date does not change.
     */
    private void loadDataByDate() {
        pager = 1;
        binding.etPhone.setText("");
        showStartEndTime(startCalendar, endCalendar, true);
    }

    private void initView() {
        // Starts in "all" mode, so the first request uses minCalendar, or sends no begin date,
        // while both date labels show today.
        isFirstAll = true;
        showStartEndTime(Calendar.getInstance(), Calendar.getInstance(), true);
        binding.swipeTarget.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.swipeTarget.setHasFixedSize(true);
        binding.swipeTarget.setSwipeMenuCreator(swipeMenuCreator);
        binding.swipeTarget.setSwipeMenuItemClickListener(menuItemClickListener);
        mAdapter = new SaleNewAdapter(getActivity(), type);
        // Seeds the list with locally stored rows for this shop, so rows can show before the
        // server answers.
        if (info != null && CommodityInfoDaoInstance.getInstance().getCommodityInfoList(type, 1, 10, info.getShopId()) != null) {
            commodityInfos.addAll(CommodityInfoDaoInstance.getInstance().getCommodityInfoList(type, 1, 10, info.getShopId()));
        }
        mAdapter.setDatas(commodityInfos);
        binding.swipeTarget.setAdapter(mAdapter);
        binding.swipeToLoadLayout.setOnRefreshListener(this);
        binding.swipeToLoadLayout.setOnLoadMoreListener(this);
        // A tap posts a Tab2SaleDetailsEvent carrying the tapped row. position indexes
        // commodityInfos, which is the same list that was handed to the adapter.
        mAdapter.setOnItemClickListener((view, position) -> {
                Tab2SaleDetailsEvent event = new Tab2SaleDetailsEvent("订单详情");
                event.setInfo(commodityInfos.get(position));
                EventBusInstance.getInstance().post(event);
        });
        binding.swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops and the list cannot scroll further down, the swipe layout
                // is asked to start loading more. Reaching the bottom therefore pages without a
                // pull gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        binding.swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        binding.tv2Main.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Asks the host, through the event bus, to switch to the "首页" tab.
                EventBusInstance.getInstance().post(new TabChangeEvent("首页"));
            }
        });
    }

    private OnNoDoubleClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Every click restarts at page 1. The date pickers only update the fields; the search
            // button is what sends the request.
            pager = 1;
            switch (v.getId()) {
                case R.id.tv_start_time:
                    showDatePicker(true);
                    break;
                case R.id.tv_end_time:
                    showDatePicker(false);
                    break;
                case R.id.tv_search:
                    getSalesListData();
                    break;
            }
        }
    };

    private void showDatePicker(boolean isStartTime) {
        DialogUtil.getInstance().showDatePicker(getActivity(), minCalendar, new OnCalendarSelectorListener() {
            @Override
            public void select(Calendar calendar) {
                if (isStartTime) {
                    // A start picked after the current end moves the end to the same day. For
                    // example, a start on the 10th with an end on the 5th gives the 10th to the
                    // 10th. The end branch mirrors this for the start.
                    if (calendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                        endCalendar = calendar;
                    }
                    isFirstAll = false;
                    // isNetwork is false, so the new range is only stored and shown until search
                    // is pressed.
                    showStartEndTime(calendar, endCalendar, false);
                } else {
                    if (calendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                        startCalendar = calendar;
                    }
                    isFirstAll = false;
                    showStartEndTime(startCalendar, calendar, false);
                }
            }
        });
    }

    /**
     * Stores the range in the shared fields that getSalesListData reads and writes both labels. It
     * fetches only when isNetwork is true.
     */
    private void showStartEndTime(Calendar start, Calendar end, boolean isNetwork) {
        startCalendar = start;
        endCalendar = end;
        long startTimeInMillis = start.getTimeInMillis();
        long endInMillis = end.getTimeInMillis();
        binding.tvStartTime.setText(DateUtil.getYMDTime(startTimeInMillis));
        binding.tvEndTime.setText(DateUtil.getYMDTime(endInMillis));
        if (isNetwork) {
            getSalesListData();
        }
    }

    /**
     * Gets sales list data.
     */
    private void getSalesListData() {
        // Without a shop record no request can be built, because shopId and userType come from it.
        if (info == null) {
            ToastUtil.TextToast(getActivity(), "数据异常");
            return;
        }
        if(isShowDialog)
            showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("userType", info.getEmpType());
        params.put("shopId", info.getShopId());
        // type 0 filters by userId and type 1 by operator; any other value sends neither.
        switch (type){
            case 0:params.put("userId", AppManager.getUserInfo() == null ? "" : AppManager.getUserInfo().getUserId());break;
            case 1:params.put("operator", AppManager.getUserInfo() == null ? "" : AppManager.getUserInfo().getUserId());break;
        }
        //查询页码
        params.put("page", pager);
        // 查询语句
        params.put("filters", binding.etPhone.getText().toString());
        params.put("pageSize", pageSize);
        //订单状态
        params.put("status", searchStates);
        // After the user picks a date, the chosen start is sent. In "all" mode minCalendar is
        // used, and with no minCalendar beginDate is left out entirely. endDate is always sent.
        if (!isFirstAll) {
            params.put("beginDate", DateUtil.getYMD_Time(startCalendar.getTimeInMillis()));
        } else {
            if (minCalendar != null) {
                params.put("beginDate", DateUtil.getYMD_Time(minCalendar.getTimeInMillis()));
            }
        }
        params.put("endDate", DateUtil.getYMD_Time(endCalendar.getTimeInMillis()));
        if (commodityInfos == null)
            commodityInfos = new ArrayList<>();
        AppHttpRequests.getInstance().sendGoodsRequestPost("/qcy/clouderp-store/api/commodity/getProdOrOperatorOrderList", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Both swipe indicators stop whichever gesture started the request.
                hideLoadingDialog();
                binding.swipeToLoadLayout.setRefreshing(false);
                binding.swipeToLoadLayout.setLoadingMore(false);
                // A response without a "list" key updates nothing, not even the totals.
                if (response.has("list")) {
                    try {
                        if (response.has("count")) {
                            String countStr = response.getString("count");
                            if (TextUtils.isEmpty(countStr))
                                countStr = "0";
                            // The count is shown as received, with an empty value shown as 0.
                            binding.tvSaleNum.setText(countStr);
                        }
                        if (response.has("totalAmt")) {
                            String amtStr = response.getString("totalAmt");
                            if (TextUtils.isEmpty(amtStr))
                                amtStr = "0";
                            // The pattern has no required integer digit, so zero formats as ".00"
                            // and is replaced on the next line. For example, "1234.5" becomes
                            // "1,234.50".
                            String priceStr = new DecimalFormat("###,###.00").format(new BigDecimal(amtStr));
                            if (".00".equals(priceStr))
                                priceStr = "0.00";
                            binding.tvOrderPrices.setText("￥" + priceStr);
                        }
                        String string = response.getString("list");
                        if(!TextUtils.isEmpty(string)){
                            // Parses the list string into CommodityInfo objects with the shared
                            // Gson instance.
                            List<CommodityInfo> commodityInfoList = AppManager.getGson().fromJson(string, new TypeToken<List<CommodityInfo>>(){}.getType());
                            if(commodityInfoList != null){
                                // The untagged page is stored locally under this shop before the
                                // loop sets type and shopId on the same objects.
                                CommodityInfoDaoInstance.getInstance().insertCommodityInfoList(commodityInfoList, info.getShopId());
                                // Each row is tagged with the current type and shop and appended.
                                // The same objects are then used by both branches below.
                                for (int i = 0; i < commodityInfoList.size(); i++) {
                                    CommodityInfo info = commodityInfoList.get(i);
                                    info.setType(type);
                                    info.setShopId(mShopId);
                                    commodityInfos.add(info);
                                }
                                // Page 1 replaces the whole list with only this page's rows, which
                                // drops the seeded local rows and the appends above. Later pages
                                // keep the appended rows.
                                if(pager==1){
                                    if(commodityInfos!=null&&commodityInfos.size()>0)
                                        commodityInfos.clear();
                                    commodityInfos.addAll(commodityInfoList);
                                    mAdapter.setDatas(commodityInfos);
                                }else {
                                    // A later page with no rows leaves the list unchanged, steps
                                    // the page back and shows a toast.
                                    if (commodityInfoList.size() > 0) {
                                        mAdapter.setDatas(commodityInfos);
                                    } else {
                                        pager--;
                                        ToastUtil.TextToast(getContext(), "没有更多数据了");
                                    }
                                }
                                // The totals block hides whenever the list ends up empty, for
                                // example when page 1 returns no rows.
                                showAmt(commodityInfos);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideLoadingDialog();
                // A failed load-more gives back its page number, so the next attempt asks for the
                // same page. Page 1 stays at 1.
                if (pager > 1)
                    pager--;
                binding.swipeToLoadLayout.setRefreshing(false);
                binding.swipeToLoadLayout.setLoadingMore(false);
                ToastUtil.TextToast(getContext(), errorMsg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.TextToast(getContext(), "网络异常");
                if (pager > 1)
                    pager--;
                binding.swipeToLoadLayout.setRefreshing(false);
                binding.swipeToLoadLayout.setLoadingMore(false);
                hideLoadingDialog();
            }
        });
    }

    private void showAmt(List<CommodityInfo> commodityInfos){
        if(commodityInfos==null||commodityInfos.size()==0){
            binding.llSaleAmt.setVisibility(View.GONE);
        }else{
            binding.llSaleAmt.setVisibility(View.VISIBLE);
        }
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Adds one red return item, 120 wide and full row height, on the right side of every
            // row whatever the viewType.
            SwipeMenuItem cancelItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.drawable.selector_red)
                    .setText("退货")
                    .setTextColor(Color.WHITE)
                    .setWidth(120)
                    .setTextSize(14)
                    .setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(cancelItem);
        }
    };

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            // The menu closes first. With type 0 on a shop where isZhiYing is true, a non-empty
            // reason is required and an empty one sends nothing; every other case sends a null
            // comment.
            closeable.smoothCloseMenu();
            if (type == 0 && info.isZhiYing()) {
                DialogUtil.getInstance().showEditInputDialog(getActivity(), "请输入退货原因", "取消", "提交", new OnStringDialogClick() {
                    @Override
                    public void string(String str) {
                        if (!TextUtils.isEmpty(str)) {
                            cancelOrder(adapterPosition, str);
                        }
                    }
                });
            } else {
                cancelOrder(adapterPosition, null);
            }
        }
    };

    /**
     * Cancel order.
     *
     * @param position the position
     * @param sb       the return reason, may be null
     */
    private void cancelOrder(final int position, String sb) {
        RequestParams params = new RequestParams();
        params.put("userId", AppManager.getUserInfo() == null ? "" : AppManager.getUserInfo().getUserId());
        // The order id comes from the adapter item at the swiped position.
        params.put("orderId", mAdapter.getItem(position).getOrderId());
        params.put("comment", sb);
        String urlCancelOrder = null;
        // A URL is chosen only for type 0.
        if(type == 0){
            urlCancelOrder = "/qcy/clouderp-store/api/shop/cancelSalesByOrderId";
        }
        AppHttpRequests.getInstance().sendGoodsRequestPost(urlCancelOrder, params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {
                ToastUtil.TextToast(getContext(), "撤销订单成功");
                // After a successful return, promotion prices are refreshed and the list restarts
                // from page 1, so the returned order shows its new state.
                getUpdatePrice();
                pager = 1;
                getSalesListData();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.TextToast(getContext(), errorMsg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.TextToast(getContext(), "网络异常");
            }
        });
    }

    private void getUpdatePrice() {
        RequestParams params = new RequestParams();
        // Uses the shopId from the login info, not the ShopsInfo record that the list requests
        // use.
        params.put("shopId", AppManager.getUserLoginInfo().getShopId());
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getUpdatedPrice", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.has("data")) {
                    try {
                        String obj = response.getString("data");
                        // Stored promotions are deleted before parsing, so if parsing throws, the
                        // exception is caught and the table stays empty. An empty list also leaves
                        // it empty.
                        ProductPromotionInfoDaoInstance.getInstance().deleteProdList();
                        List<ProductPromotionInfo> promotionList = AppManager.GsonToList(obj, ProductPromotionInfo.class);
                        if (promotionList != null && promotionList.size() > 0) {
                            ProductPromotionInfoDaoInstance.getInstance().insertPromotionList(promotionList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }
        });
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // No loading dialog is shown here; the swipe layout's indicator stays until a callback
        // stops it. A failed request steps pager back.
        isShowDialog =false;
        pager++;
        getSalesListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

    /**
     * 处理自定义消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(TabChangeEvent event) {
        // Only the tab named "销售列表" with its refresh flag set triggers a reload. Other tabs, and
        // null or empty names, are ignored.
        if (event == null || TextUtils.isEmpty(event.getTab())) {
            return;
        }
        if (event.getTab().equals("销售列表")) {
            if (event.isRefresh())
                onRefresh();
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        isShowDialog =false;
        // Page 1 makes the success callback replace the list instead of appending to it.
        pager = 1;
        getSalesListData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; only RESULT_OK triggers a refresh.
        if (resultCode == Activity.RESULT_OK) {
            ToastUtil.TextToast(getActivity(), "订单支付状态更新，将刷新销售清单");
            onRefresh();
        }
    }

    public void showPopWindow(ArrayList<String> mData) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_scan_pop, null);
        // The popup is focusable so it takes touches. Together with outside-touch and the
        // background set below, tapping outside dismisses it.
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_pop);
        // Tapping the popup's parent layout also closes it.
        View llParent = contentView.findViewById(R.id.ll_parent);
        llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        PopAdapter popAdapter = new PopAdapter(mData, getActivity());
        recyclerView.setAdapter(popAdapter);
        popAdapter.setOnItemClickLitener((itemView, position) -> {
                // Maps the position to the status list sent to the server; a position beyond 3
                // keeps the previous value. Each choice restarts from page 1 and fetches at once.
                switch (position){
                    case 0:
                        searchStates = "";
                        break;
                    case 1:
                        searchStates = "-1,0,2,3,4";
                        break;
                    case 2:
                        searchStates = "-1,1,2,3,4";
                        break;
                    case 3:
                        searchStates = "0,1,3,4";
                        break;
                }
                pager = 1;
                getSalesListData();
                mPopWindow.dismiss();
        });
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopWindow.dismiss();
            }
        });
        // 设置好参数之后再show
        mPopWindow.setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the popup on platform versions that
        // need one for that.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setAnimationStyle(R.style.AnimTopMiddle);
        // Anchors the popup just below the order-state label.
        mPopWindow.showAsDropDown(binding.tvOrderState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Printer sale stays enabled only while this fragment is resumed.
        AppManager.putPrinterSaleEnable(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppManager.putPrinterSaleEnable(false);
    }

    /**
     * Wired up in onActivityCreated with the other listeners.
     */
    @OnClick(R.id.tv_order_state)
    public void onClick() {
        showPopWindow(mData);
    }
}
