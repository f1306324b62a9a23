/*
 * Shows a store's sales orders in a paged list with pull-to-refresh and load-more, filtered by
 * date range, free text and order status, and fetched from the server. onCreate reads the shop
 * record and an optional earliest date, builds the views, then requests page one. Each filter
 * change resets pager to 1 and calls getSalesListData, whose callback replaces commodityInfos on
 * page 1 and appends to it on later pages. A row's swipe menu posts a return. When the return
 * succeeds, the activity reloads promotion prices, the list and the locally stored product types.
 * startCalendar, endCalendar, isFirstAll, pager, searchStates and type are shared by the request
 * builder and every handler that changes them.
 */
package com.torvolia.unionpay.activity.storemanager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.adapter.MessageTypeAdapter;
import com.torvolia.unionpay.adapter.SaleNewAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.ProdTypeInfoBean;
import com.torvolia.unionpay.listener.OnCalendarSelectorListener;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.PopShowUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.swipe.Closeable;
import com.torvolia.unionpay.widget.swipe.OnSwipeMenuItemClickListener;
import com.torvolia.unionpay.widget.swipe.SwipeMenu;
import com.torvolia.unionpay.widget.swipe.SwipeMenuCreator;
import com.torvolia.unionpay.widget.swipe.SwipeMenuItem;
import com.torvolia.unionpay.widget.swipe.SwipeMenuRecyclerView;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.CommodityInfoDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleslistActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener {
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView recycleView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout loadLayout;
    @Bind(R.id.rv_mess_type)
    RecyclerView rvMessType;

    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.ll_search_time)
    LinearLayout llSearchTime;
    @Bind(R.id.et_phone)
    EditText etSearch;
    @Bind(R.id.tv_sale_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_prices)
    TextView tvOrderPrices;
    @Bind(R.id.ll_sale_amt)
    LinearLayout llSaleAmt;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_order_state)
    Button tvOrderState;
    @Bind(R.id.tv_filter_type)
    TextView tvFilterType;
    /**
     * Kept in a field so the selection lambda can dismiss the same popup it was created with.
     */
    PopupWindow searchPopupWindow;
    private PopupWindow searchPpopupWindow;
    /**
     * The same list object is handed to mAdapter and read by position on item clicks, so its order
     * must match the adapter rows.
     */
    private List<CommodityInfo> commodityInfos = new ArrayList<>();
    private SaleNewAdapter mAdapter;
    /**
     * Never reassigned in this class, so it stays 0. It chooses userId over operator in the list
     * request, the cancel URL, and whether a return reason is asked for.
     */
    private int type = 0;
    /**
     * One-based page number. It is raised by onLoadMore and stepped back when a later page fails
     * or comes back empty, so the next load-more asks for the same page again.
     */
    private int pager = 1;
    /**
     * Starts true so only the first load shows the loading dialog. refresh and load-more set it to
     * false and nothing sets it back.
     */
    private boolean isShowDialog = true;
    /**
     * Used only to write product types and products to the database after a shop product download,
     * away from the callback.
     */
    private ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(2);
    private Calendar startCalendar;
    private Calendar endCalendar;
    private int pageSize = 20;
    private ShopsInfo info;
    private String mShopId;
    private int typePos;
    /**
     * Earliest selectable date. It is null when the show-data-day setting is not positive, and
     * then the picker has no lower bound and the "all" range sends no begin date.
     */
    private Calendar minCalendar;
    private RequestHandle getShopInfoListRequest;
    /**
     * When true, the request takes its begin date from minCalendar, or sends none, instead of from
     * startCalendar.
     */
    private boolean isFirstAll;
    /**
     * Labels for the status popup. Their index must match the cases in showPopWindow that set
     * searchStates.
     */
    private ArrayList<String> mData = new ArrayList<>();
    private PopupWindow mPopWindow;
    /**
     * An empty string sends no status restriction. The popup replaces it with a comma-separated
     * list of status codes.
     */
    private String searchStates = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saleslist_new);
        ButterKnife.bind(this);

        // info stays null when no shop record is stored for the login. getSalesListData then shows
        // a toast and sends nothing.
        info = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        mShopId = info != null ? info.getShopId() : null;
        String showDataDay = AppManager.getShowDataDay();
        // A missing setting becomes -1, so minCalendar is null. A value such as "30" is positive
        // and builds minCalendar from it. Text that is not a number makes Integer.parseInt throw
        // NumberFormatException here.
        if (TextUtils.isEmpty(showDataDay)) {
            showDataDay = "-1";
        }
        int shopDataDays = Integer.parseInt(showDataDay);

        if (shopDataDays > 0) {
            minCalendar = DateUtil.getPointDaysCalendar(shopDataDays);
        } else {
            minCalendar = null;
        }
        // The order here fixes the positions 0 to 3 that showPopWindow maps to status filters.
        mData.add("全部");
        mData.add("已完成");
        mData.add("未支付");
        mData.add("退货");


        // initView must run before the request below. It sets startCalendar and endCalendar
        // through showStartEndTime, and getSalesListData dereferences endCalendar.
        initView();
        showMessageType();

        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("兑换列表");
        // The exchange-list link is shown only for a shop whose record reports isIntegralShop.
        tvRight.setVisibility(info != null && info.isIntegralShop() ? View.VISIBLE : View.GONE);
        tvRight.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                IntentUtils.gotoActivity(SaleslistActivity.this, IntegralShopRecordActivity.class);
            }
        });

        getSalesListData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The printer-sale flag is true only while this screen is in the foreground; onPause turns
        // it off again.
        AppManager.putPrinterSaleEnable(true);

    }


    @Override
    protected void onPause() {
        super.onPause();
        AppManager.putPrinterSaleEnable(false);

    }

    /**
     * Builds the quick-range list. When minCalendar exists only the first entry is offered.
     * Otherwise the month and week entries take positions 1 and 2, matching the switch below.
     */
    private void showMessageType() {
        List<String> mList = new ArrayList<>();
        mList.add("全部");
        if (minCalendar == null) {
            mList.add("本月");
            mList.add("本周");
        }


        final MessageTypeAdapter mAdapter = new MessageTypeAdapter(this, mList, new MessageTypeAdapter.OnMessageTypeSelected() {
            @Override
            public void select(int postion) {
                typePos = postion;

                pager = 1;
                // Position 0 sets both calendars to now but also sets isFirstAll, so the request
                // ignores startCalendar and uses minCalendar or no begin date. Positions 1 and 2
                // start from the first day that DateUtil gives for the month or the week.
                switch (typePos) {
                    case 0:
                        isFirstAll = true;
                        endCalendar = Calendar.getInstance();
                        startCalendar = Calendar.getInstance();
                        break;
                    case 1:
                        isFirstAll = false;
                        endCalendar = Calendar.getInstance();
                        startCalendar = DateUtil.getMonthFirstCalendar();
                        break;
                    case 2:
                        isFirstAll = false;
                        endCalendar = Calendar.getInstance();
                        startCalendar = DateUtil.getWeekFirstCalendar();
                        break;
                    default:
                        break;
                }
                pager = 1;
                // Clears the text filter first, because the request sends etSearch's text as
                // filters.
                etSearch.setText("");
                // Passing true makes showStartEndTime store the range and request page one at
                // once.
                showStartEndTime(startCalendar, endCalendar, true);
            }
        });
        rvMessType.setLayoutManager(new LinearLayoutManager(this));
        rvMessType.setAdapter(mAdapter);
    }


    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    private void setTitleBar() {
        tvTitle.setText("销售清单");
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.INVISIBLE);
    }


    /**
     * Gives each row a single right-side return item, 120 wide and as tall as the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            rightMenu.addMenuItem(new SwipeMenuItem(mActivity)
                    .setBackgroundDrawable(R.drawable.selector_red)
                    .setText("退货")
                    .setTextColor(Color.WHITE)
                    .setWidth(120)
                    .setTextSize(14)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        }
    };
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            // Closes the menu before any dialog or request, so the row does not stay open behind
            // it.
            closeable.smoothCloseMenu();
            // info is not null here: rows reach commodityInfos only when info exists. For type 0
            // with isZhiYing, an empty reason submits nothing. In every other case the return is
            // sent with a null comment.
            if (type == 0 && info.isZhiYing()) {
                DialogUtil.getInstance().showEditInputDialog(mActivity, "请输入退货原因",
                        "取消", "提交", new OnStringDialogClick() {
                            @Override
                            public void string(String comment) {
                                if (!TextUtils.isEmpty(comment)) {
                                    cancelOrder(adapterPosition, comment);
                                }
                            }
                        });


            } else {
                cancelOrder(adapterPosition, null);
            }
        }
    };

    private void initView() {
        isFirstAll = true;
        // The start label shows today, but isFirstAll is true, so this first request uses
        // minCalendar or no begin date rather than today.
        showStartEndTime(Calendar.getInstance(), Calendar.getInstance(), true);
//订单消息
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        recycleView.setHasFixedSize(true);
        recycleView.setSwipeMenuCreator(swipeMenuCreator);
        recycleView.setSwipeMenuItemClickListener(menuItemClickListener);//点击事件

        mAdapter = new SaleNewAdapter(mActivity, type);
        // Fills the list with up to ten cached rows for this shop before the server answers. The
        // rows are read through the DAO twice, once to test for null and once to add.
        if (info != null && CommodityInfoDaoInstance.getInstance().getCommodityInfoList(type, 1,
                10, info.getShopId()) != null) {
            commodityInfos.addAll(CommodityInfoDaoInstance.getInstance().getCommodityInfoList(type, 1,
                    10, info.getShopId()));
        }
        // The adapter keeps this list, so later changes to commodityInfos show up after the next
        // setDatas call.
        mAdapter.setDatas(commodityInfos);
        recycleView.setAdapter(mAdapter);
        loadLayout.setOnRefreshListener(this);
        loadLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IntentUtils.gotoOrderDetealsActivity(mActivity, commodityInfos.get(position), type);
            }
        });
        recycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops and the list cannot move further down, the layout is put
                // into loading-more, which leads to onLoadMore through the listener set above.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        // 判断是否滚动到底部
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    loadLayout.setLoadingMore(true);
                }
            }
        });

        setTitleBar();


        tvFilterType.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Position 0 labels the filter as order number and any other position labels it as
                // cashier. Only the label changes: nothing reads it, and no request is sent.
                searchPopupWindow = PopShowUtil.showListPopup(mActivity, (view, selectPos) -> {
                    if (selectPos == 0) {
                        tvFilterType.setText("订单编号");

                    } else{
                        tvFilterType.setText("收银员");
                    }
                    searchPopupWindow.dismiss();
                });
                searchPopupWindow.showAsDropDown(tvFilterType);
            }
        });

    }


    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_search})
    public void onViewClicked(View view) {
        // Resets pager for all three buttons. Picking a date does not request by itself; only the
        // search button sends the request.
        pager = 1;
        switch (view.getId()) {
            case R.id.tv_start_time:
                showDatePicker(true);
                break;
            case R.id.tv_end_time:
                showDatePicker(false);
                break;
            case R.id.tv_search:
                getSalesListData();
                break;
            default:
                break;
        }
    }

    private void showDatePicker(final boolean isStartTime) {

        // minCalendar, when set, bounds the earliest date the picker offers.
        DialogUtil.getInstance().showDatePicker(this, minCalendar, new OnCalendarSelectorListener() {
            @Override
            public void select(Calendar calendar) {
                if (isStartTime) {
                    // Keeps the range from inverting. With the end on the 10th, picking a start on
                    // the 15th moves the end to the 15th too. The end branch mirrors this for the
                    // start.
                    if (calendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                        endCalendar = calendar;
                    }
                    isFirstAll = false;
                    // Passing false only updates the labels and calendars. The new range is sent
                    // when search is tapped. isFirstAll is cleared so the chosen start date is
                    // used.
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
     * 显示开始时间和结束时间
     *
     * @param start
     * @param end
     * @param isReq 是否直接请求
     */
    private void showStartEndTime(Calendar start, Calendar end, boolean isReq) {
        // The calendars are stored before the labels are formatted, so a request sent from here
        // reads the range just shown.
        startCalendar = start;
        endCalendar = end;
        long start_time = start.getTimeInMillis();
        long end_time = end.getTimeInMillis();
        String startTime = DateUtil.getYMDTime(start_time);
        String endTime = DateUtil.getYMDTime(end_time);
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        if (isReq) {
            getSalesListData();
        }
    }


    /**
     * 获取销售清单数据
     */
    private void getSalesListData() {
        if (info == null) {
            ToastUtil.TextToast(mActivity, "数据异常");
            return;
        }

        if (isShowDialog) {
            showLoadingDialog();
        }

        RequestParams mParams = new RequestParams();
        mParams.put("userType", info.getEmpType());
        mParams.put("shopId", info.getShopId());
        // type 0 sends the user id as userId, and type 1 sends it as operator. Without user info
        // the value is an empty string.
        switch (type) {
            case 0:
                mParams.put("userId", AppManager.getUserInfo() != null ? AppManager.getUserInfo().getUserId() : "");
                break;
            case 1:
                mParams.put("operator", AppManager.getUserInfo() != null ? AppManager.getUserInfo().getUserId() : "");
                break;
            default:
                break;
        }

        // The search text is sent as filters whatever the filter-type label shows.
        mParams.put("filters", etSearch.getText().toString());
        mParams.put("page", pager);
        mParams.put("pageSize", pageSize);
        mParams.put("status", searchStates);
        // With isFirstAll true and minCalendar null, no beginDate is sent at all and only endDate
        // bounds the query.
        if (!isFirstAll) {
            mParams.put("beginDate", DateUtil.getYMD_Time(startCalendar.getTimeInMillis()));
        } else {
            if (minCalendar != null) {
                mParams.put("beginDate", DateUtil.getYMD_Time(minCalendar.getTimeInMillis()));
            }
        }

        mParams.put("endDate", DateUtil.getYMD_Time(endCalendar.getTimeInMillis()));
        if (commodityInfos == null)
            commodityInfos = new ArrayList<>();
        AppHttpRequests.getInstance().
                sendGoodsRequestPost("/qcy/clouderp-store/api/commodity/getProdOrOperatorOrderList",
                        mParams, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // Every outcome turns off both the refresh and the load-more indicators,
                        // so the layout never stays busy after a reply.
                        hideLoadingDialog();
                        loadLayout.setRefreshing(false);
                        loadLayout.setLoadingMore(false);
                        if (response.has("list")) {
                            try {
                                if (response.has("count")) {
                                    String countStr = response.getString("count");
                                    if (TextUtils.isEmpty(countStr))
                                        countStr = "0";
                                    tvOrderNum.setText(countStr);
                                }
                                if (response.has("totalAmt")) {
                                    String amt = response.getString("totalAmt");
                                    if (TextUtils.isEmpty(amt))
                                        amt = "0";
                                    // An empty amount becomes "0". For example, "1234.5" formats
                                    // to "1,234.50", while "0" formats to ".00" and is then shown
                                    // as "0.00".
                                    String formatAmt = new DecimalFormat("###,###.00").format(new BigDecimal(amt));
                                    if (".00".equals(formatAmt)) {
                                        formatAmt = "0.00";
                                    }
                                    tvOrderPrices.setText("￥" + formatAmt);
                                }
                                String list = response.getString("list");
                                if (!TextUtils.isEmpty(list)) {
                                    TypeToken<List<CommodityInfo>> typeToken = new TypeToken<List<CommodityInfo>>() {
                                    };
                                    List<CommodityInfo> infos = AppManager.getGson().fromJson(list, typeToken.getType());
                                    if (infos != null) {
                                        // Rows are saved to the local store for this shop before
                                        // they are shown.
                                        CommodityInfoDaoInstance.getInstance().insertCommodityInfoList(infos, info.getShopId());
                                        // Each row is stamped with type and mShopId and appended
                                        // to the shown list.
                                        for (int i = 0; i < infos.size(); i++) {
                                            CommodityInfo commodityInfo = infos.get(i);
                                            commodityInfo.setType(type);
                                            commodityInfo.setShopId(mShopId);
                                            commodityInfos.add(commodityInfo);
                                        }
                                        // On page 1 the list is cleared and refilled with just
                                        // this reply, so rows appended by the loop above and
                                        // cached rows are dropped.
                                        if (pager == 1) {
                                            if (commodityInfos != null && commodityInfos.size() > 0) {
                                                commodityInfos.clear();
                                            }
                                            commodityInfos.addAll(infos);
                                            mAdapter.setDatas(commodityInfos);
                                        } else {
                                            // A later page with no rows leaves the list as it was,
                                            // steps the page back and tells the user there is
                                            // nothing more.
                                            if (infos.size() > 0) {
                                                mAdapter.setDatas(commodityInfos);
                                            } else {
                                                pager--;
                                                ToastUtil.TextToast(mActivity, "没有更多数据了");
                                            }
                                        }
                                        // The totals bar is hidden whenever the shown list ends up
                                        // empty.
                                        showAmt(commodityInfos);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        hideLoadingDialog();
                        // Only pages after the first are stepped back, so pager never drops below
                        // 1.
                        if (pager > 1)
                            pager--;
                        loadLayout.setRefreshing(false);
                        loadLayout.setLoadingMore(false);
                        ToastUtil.TextToast(getApplicationContext(), errorMessage);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        ToastUtil.TextToast(getApplicationContext(), "网络异常");
                        if (pager > 1)
                            pager--;
                        loadLayout.setRefreshing(false);
                        loadLayout.setLoadingMore(false);
                        hideLoadingDialog();


                    }
                });
    }

    /**
     * Hides the sales-amount bar for a null or empty list and shows it otherwise.
     */
    private void showAmt(List<CommodityInfo> list) {
        if (list == null || list.size() == 0)
        {
            llSaleAmt.setVisibility(View.GONE);
        } else {
            llSaleAmt.setVisibility(View.VISIBLE);
        }
    }

    //撤销单据请求
    private void cancelOrder(final int position, String comment) {

        RequestParams mParams = new RequestParams();
        mParams.put("userId", AppManager.getUserInfo() != null ? AppManager.getUserInfo().getUserId() : "");
        // The order id comes from the adapter row at the swiped position, so the adapter and
        // commodityInfos must still be in the same order.
        mParams.put("orderId", mAdapter.getItem(position).getOrderId());
        mParams.put("comment", comment);
        String url = null;
        // Only type 0 has a cancel URL.
        switch (type) {
            case 0:
                url = "/qcy/clouderp-store/api/shop/cancelSalesByOrderId";
                break;
            default:
                break;
        }
        AppHttpRequests.getInstance().sendGoodsRequestPost(url, mParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {
                ToastUtil.TextToast(mActivity, "撤销订单成功");
                // After a return, three requests are started independently: promotion prices, page
                // one of the list, and the shop's product types.
                getUpdatePrice();
                pager = 1;
                getSalesListData();
                getProdInfoByShopIdRequest();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.TextToast(mActivity, errorMessage);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.TextToast(getApplicationContext(), "网络异常");
            }
        });
    }


    private void getUpdatePrice() {
        RequestParams commonParams = new RequestParams();
        // Uses the shop id from the login info, not from info.
        commonParams.put("shopId", AppManager.getUserLoginInfo().getShopId());
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getUpdatedPrice",
                commonParams, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        if (response.has("data")) {
                            try {
                                String date = response.getString("data");
                                // All stored promotions are deleted before parsing, so an empty or
                                // unparseable reply leaves the table empty.
                                ProductPromotionInfoDaoInstance.getInstance().deleteProdList();
                                List<ProductPromotionInfo> list = AppManager.GsonToList(date, ProductPromotionInfo.class);
                                if (list != null && list.size() > 0) {
                                    ProductPromotionInfoDaoInstance.getInstance().insertPromotionList(list);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {


                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Load-more runs without the loading dialog and asks for the next page. A failed or empty
        // reply steps pager back.
        isShowDialog = false;
        pager++;
        getSalesListData();
    }


    /**
     * 门店类别
     */
    private void getProdInfoByShopIdRequest() {
        // Cancels any earlier download still running, so only the latest reply writes the tables.
        // The handle is kept for onDestroy.
        cancelHttpRequestHandle(getShopInfoListRequest);
        RequestParams commonParams = new RequestParams();
        commonParams.put("shopId", info.getShopId());
        getShopInfoListRequest = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getShopProductTypeList",
                commonParams, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                        List<ProductTypeInfo> typeInfoList;

                        List<ProductInfo> infoList;
                        try {
                            infoList = new ArrayList<>();
                            typeInfoList = new ArrayList<>();
                            TypeToken<List<ProdTypeInfoBean>> typeToken = new TypeToken<List<ProdTypeInfoBean>>() {
                            };
                            List<ProdTypeInfoBean> lists = AppManager.getGson().fromJson(response.getString("data"), typeToken.getType());
                            for (ProdTypeInfoBean typeInfoBean : lists) {
                                // Every type row and product row is stamped with the current time
                                // in milliseconds, as a string.
                                typeInfoList.add(new ProductTypeInfo(typeInfoBean.getProdTypeId(), typeInfoBean.getProdTypeName(), System.currentTimeMillis() + ""));
                                // Converts the bean's data back to JSON and then parses it as a
                                // product list. Inside this loop, info is the product, not the
                                // shop field.
                                List<ProductInfo> prodInfos = AppManager.getGson().fromJson(AppManager.getGson().toJson(typeInfoBean.getData()), new TypeToken<List<ProductInfo>>() {
                                }.getType());
                                for (ProductInfo info : prodInfos) {
                                    info.setTimeStamp(System.currentTimeMillis() + "");
                                    infoList.add(info);
                                }
                            }
                            // An empty product list clears both tables. Otherwise both lists are
                            // inserted on the executor, without an earlier delete.
                            if (infoList.size() <= 0) {
                                ProductInfoDaoInstance.getInstance().deleteProdList();
                                ProductTypeInfoDaoInstance.getInstance().deleteProdTypeList();
                            } else {
                                singleThreadExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ProductTypeInfoDaoInstance.getInstance().insertProdTypeList(typeInfoList);
                                            ProductInfoDaoInstance.getInstance().insertProdList(infoList);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        ToastUtil.TextToast(getApplicationContext(), "网络异常");
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the product-type download so its callback cannot write after the screen is gone.
        cancelHttpRequestHandle(getShopInfoListRequest);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page one without the loading dialog.
        isShowDialog = false;
        pager = 1;
        getSalesListData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK reloads the list from page one.
        if (resultCode == RESULT_OK) {
            ToastUtil.TextToast(mActivity, "订单支付状态更新，将刷新销售清单");
            onRefresh();
        }
    }

    /**
     * Each call inflates a new popup and replaces mPopWindow, so the dismiss calls below act on
     * the newest one.
     */
    public void showPopWindow(ArrayList<String> mData) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_scan_pop, null);
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        RecyclerView rvPop = view.findViewById(R.id.rv_pop);
        view.findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPop.setLayoutManager(layoutManager);
        PopAdapter popAdapter = new PopAdapter(mData, this);
        rvPop.setAdapter(popAdapter);

        // Positions 0 to 3 each set a status filter. Any other position keeps the previous filter
        // but still reloads page one.
        popAdapter.setOnItemClickLitener((view1, position) -> {
            switch (position) {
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
                default:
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
        mPopWindow.setOutsideTouchable(true);
        // A background together with outside-touchable lets a tap outside the popup close it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setAnimationStyle(R.style.AnimTopMiddle);
        mPopWindow.showAsDropDown(tvOrderState);
    }

    /**
     * The order-state button opens the status popup built from mData.
     */
    @OnClick(R.id.tv_order_state)
    public void onClick() {

        showPopWindow(mData);
    }


}
