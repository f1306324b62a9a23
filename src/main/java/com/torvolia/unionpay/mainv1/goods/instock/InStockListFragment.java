/*
 * Shows a paged, pull-to-refresh list of stock-in orders, filtered by search text, a date range
 * and an order type. Every trigger (pull, search button, date pick, type pick, becoming visible,
 * an InStockSuccessEvent) goes through refreshLayout.autoRefresh. The refresh and load-more
 * listeners record loadType and call getDataList, which sets or appends adapter data and advances
 * page. When offline, only locally stored orders are shown. The startCalendar and endCalendar
 * fields are shared between the date pickers, the date labels and the request builder.
 */
package com.torvolia.unionpay.mainv1.goods.instock;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.bean.InStockOrderInfo;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnCalendarSelectorListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.event.InStockSuccessEvent;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.OfflineInStockListInfo;
import com.greendao.dblib.logic.OfflineInStockListDaoInstance;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InStockListFragment extends AppFragment {
    /**
     * Maps an order type code to the label shown in each row; a code not in this map yields null.
     */
    private static final HashMap<String, String> typeMap = new HashMap<String, String>() {{
        put("1", "扫码入库");
        put("2", "自动入库");
        put("3", "一键入库");
        put("4", "物流员配送确认入库");
        put("5", "非烟入库");
        put("6", "调拨入库");
        put("7", "手动录入");
        put("8", "导入入库");
        put("9", "盘库入库");
    }};
    /**
     * Both values are stored in loadType so that the shared result and error handlers know whether
     * to finish a refresh or a load-more, and whether to replace or append data.
     */
    private static final int LOAD_MORE = 100;
    private static final int REFRESH = 200;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.header)
    MaterialHeader materialHeader;
    @Bind(R.id.searchEdit)
    EditText searchEdit;
    @Bind(R.id.searchText)
    TextView searchText;
    @Bind(R.id.startTimeText)
    TextView startTimeText;
    @Bind(R.id.endTimeText)
    TextView endTimeText;
    @Bind(R.id.typeSpinner)
    AppCompatSpinner typeSpinner;

    private StockAdapter stockAdapter;
    /**
     * The next page to request on load-more. It is reset to 2 after each successful refresh,
     * because the refresh itself fetches page 1.
     */
    private int page = 1;
    /**
     * Starts at 0, which handleRefreshLayout treats like LOAD_MORE; the refresh listener sets it
     * before the first request.
     */
    private int loadType = 0;
    private Calendar startCalendar;
    private Calendar endCalendar;

    /**
     * An empty string selects all types; otherwise it holds a code from the spinner's value list.
     */
    private String selectType = "";
    /**
     * Stays null when no day limit is configured, in which case it is passed to the date picker
     * unset.
     */
    private Calendar minCalendar;

    public InStockListFragment() {
    }

    public static InStockListFragment newInstance() {
        InStockListFragment fragment = new InStockListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_in_stock_list, container, false);
    }

    /**
     * ButterKnife must bind before initView touches any view. initView must run before initData
     * because the first autoRefresh reads startCalendar, endCalendar and stockAdapter.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    private void initView() {
        // Registration happens here, but unregistration happens in onDestroy rather than
        // onDestroyView.
        EventBusInstance.getInstance().registerEvent(this);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The default range runs from seven days ago to today. The local endCalendar shadows the
        // field until showStartEndTime stores both values.
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.add(Calendar.DAY_OF_MONTH, -7);
        Calendar endCalendar = Calendar.getInstance();
        showStartEndTime(fromCalendar, endCalendar);
        materialHeader.setColorSchemeColors(Color.parseColor("#007755"));

        stockAdapter = new StockAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(stockAdapter);
        stockAdapter.setEmptyView(new RVEmptyView(getContext()));
    }

    private void initData() {
        //日期选择的最早日期按可查看的天数限制
        String showDataDay = AppManager.getShowDataDay();
        // An empty setting becomes -1 and leaves minCalendar null. For example, "30" gives days =
        // 30 and a minimum date from DateUtil.getPointDaysCalendar(30). A non-numeric value makes
        // parseInt throw.
        int days = Integer.parseInt(TextUtils.isEmpty(showDataDay) ? "-1" : showDataDay);
        if (days > 0) {
            minCalendar = DateUtil.getPointDaysCalendar(days);
        }
        // A refresh always asks for page 1, while a load-more asks for the current page counter.
        refreshLayout.setOnRefreshListener(layout -> {
            loadType = REFRESH;
            getDataList(1);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            loadType = LOAD_MORE;
            getDataList(page);
        });
        refreshLayout.autoRefresh();
        searchText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                refreshLayout.autoRefresh();
                hideSoftKeyboard();
            }
        });
        startTimeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showDatePicker(true);
            }
        });
        endTimeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showDatePicker(false);
            }
        });
        // The positions line up with the label list below, so position 0 ("全部") maps to "" and
        // position 3 maps to "3".
        final List<String> typeValues = Arrays.asList("", "1", "2", "3", "4", "5", "6", "7");
        DialogUtil.getInstance().initSpinner(getContext(), typeSpinner, Arrays.asList("全部", "扫码入库", "自动入库",
                "一键入库", "物流员配送确认入库", "非烟入库", "调拨入库", "手动录入"), new DialogUtil.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                selectType = typeValues.get(position);
                refreshLayout.autoRefresh();
            }
        });
        stockAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InStockDetailActivity.startActivity(getContext(), stockAdapter.getItem(position));
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) refreshLayout.autoRefresh();
    }


    /**
     * Converts each stored offline record into an InStockOrderInfo so it can share the adapter
     * with server results. The operate time is turned into a string by concatenation.
     */
    private List<InStockOrderInfo> getOfflineList() {
        List<OfflineInStockListInfo> offlineInStockListInfos = OfflineInStockListDaoInstance.getInstance().getList(false);
        List<InStockOrderInfo> list = new ArrayList<>();
        for (OfflineInStockListInfo offlineInStockListInfo : offlineInStockListInfos) {
            InStockOrderInfo orderInfo = new InStockOrderInfo();
            orderInfo.setId(offlineInStockListInfo.getId());
            orderInfo.setType(offlineInStockListInfo.getInStockType());
            orderInfo.setOperatorTime(offlineInStockListInfo.getOperateTime() + "");
            orderInfo.setUserName(offlineInStockListInfo.getUserName());
            orderInfo.setTotalPrice(offlineInStockListInfo.getTotalPrice());
            list.add(orderInfo);
        }
        return list;
    }

    private void getDataList(int pageIndex) {
        // When offline, the list is replaced by local records only. page and the load-more state
        // are left unchanged.
        if (!MainHeadView.isOnline) {
            handleRefreshLayout();
            stockAdapter.setNewData(getOfflineList());
            return;
        }
        String searchContent = searchEdit.getText().toString().trim();
        JSONObject object = new JSONObject();
        JSONObject equalObject = new JSONObject();
        // The request pages by 20 and puts all filters under "equal": the search text, the user's
        // shop id, the type and the date bounds.
        object.put("pageIndex", pageIndex);
        object.put("pageSize", 20);
        equalObject.put("unionQuery", searchContent);
        equalObject.put("shopId", AppManager.getUserInfo().getShopId());
        equalObject.put("type", selectType);
        // These calls change the shared calendars in place, so the range always covers whole days:
        // from 00:00:00.000 on the start day to 23:59:59.999 on the end day.
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        endCalendar.set(Calendar.MILLISECOND, 999);
        equalObject.put("startDate", startCalendar.getTimeInMillis());
        equalObject.put("endDate", endCalendar.getTimeInMillis());
        object.put("equal", equalObject);
        // Records the query, including the full request JSON, with the tracking manager before
        // sending it.
        TrackingManager.getInstance().trackClick("商品", "入库清单", "InStockListFragment", "查询", "入库清单列表", "/qcy/clouderp-store/v1.0/plus/shop/instock/page", object.toString());
        // The request runs on the io scheduler, and both handlers run on the main thread, where
        // touching views is allowed.
        TokenService.instance().api().getInStockList(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(inStockOrderInfoPageList -> {
                    handleRefreshLayout();
                    List<InStockOrderInfo> list = inStockOrderInfoPageList.getList();
                    if (loadType == REFRESH) {
                        // On refresh, offline records are placed in front of the first server page
                        // before the data is replaced.
                        list.addAll(0, getOfflineList());
                        stockAdapter.setNewData(list);
                        page = 2;
                    } else {
                        stockAdapter.addData(list);
                        page++;
                    }
                    // Load-more stays enabled while the adapter holds fewer items than the server
                    // total. For example, with a total of 45, pages of 20 give 20 and then 40
                    // items (enabled), and then 45 (disabled). Offline records placed in front
                    // also count toward the adapter size.
                    refreshLayout.setEnableLoadMore(stockAdapter.getData().size() < inStockOrderInfoPageList.getTotal());
                    if (stockAdapter.getData().isEmpty())
                        stockAdapter.setEmptyView(new RVEmptyView(getContext()));
                }, throwable -> {
                    handleRefreshLayout();
                    ToastUtil.toastAppErrorMsg(getContext(), throwable);
                });
    }

    /**
     * This must be called on every path, including errors and the offline path, or the refresh or
     * load-more indicator keeps spinning.
     */
    private void handleRefreshLayout() {
        if (loadType == REFRESH) refreshLayout.finishRefresh();
        else refreshLayout.finishLoadMore();
    }

    private void showDatePicker(final boolean isStartTime) {
        DialogUtil.getInstance().showDatePicker(getContext(), minCalendar, new OnCalendarSelectorListener() {

            @Override
            public void select(Calendar calendar) {
                if (isStartTime) {
                    // A start later than the current end also moves the end to the picked day.
                    // Each field then holds its own Calendar object for that day.
                    if (calendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                        endCalendar = (Calendar) calendar.clone();
                    }
                    showStartEndTime(calendar, endCalendar);
                    refreshLayout.autoRefresh();
                } else {
                    // An end earlier than the current start moves the start to a copy of the
                    // picked day. The picked Calendar itself becomes the end field.
                    if (calendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                        startCalendar = (Calendar) calendar.clone();
                    }
                    showStartEndTime(startCalendar, calendar);
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * The given objects are stored by reference, not copied, so later edits to start or end (such
     * as the time normalisation in getDataList) act on the same objects.
     */
    private void showStartEndTime(Calendar start, Calendar end) {
        this.startCalendar = start;
        this.endCalendar = end;
        long startTime = start.getTimeInMillis();
        long endTime = end.getTimeInMillis();
        startTimeText.setText(DateUtil.getYMDTime(startTime));
        endTimeText.setText(DateUtil.getYMDTime(endTime));
    }

    private static class StockAdapter extends BaseQuickAdapter<InStockOrderInfo, BaseViewHolder> {

        public StockAdapter(@Nullable List<InStockOrderInfo> data) {
            super(R.layout.adapter_instock_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InStockOrderInfo item) {
            // Rows alternate in color by adapter position: even positions are white and odd
            // positions are light gray.
            if (helper.getAdapterPosition() % 2 == 0) {
                helper.itemView.setBackgroundColor(Color.WHITE);
            } else {
                helper.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
            }
            helper.setText(R.id.ticketTypeText, typeMap.get(item.getType()));
            helper.setText(R.id.stockNoText, item.getId());
            helper.setText(R.id.timeText, DateUtil.getYMDhhTime(item.getOperatorTime()));
            helper.setText(R.id.nameText, item.getUserName());
            helper.setText(R.id.amountText, item.getTotalPrice());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registration in initView, which runs each time the view is created.
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

    /**
     * Runs on the main thread, so the list can be refreshed straight away after an in-stock
     * succeeds elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInStockSuccessEvent(InStockSuccessEvent event) {
        refreshLayout.autoRefresh();
    }

}
