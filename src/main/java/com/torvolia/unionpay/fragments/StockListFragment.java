/*
 * Shows the current shop's stock-take records, filtered by a date range, a person search string
 * and a completion state. The filters live in fields (startCalendar, endCalendar, searchPerson,
 * selectStatus) that quTakeSrock reads each time it runs. It runs on first load, on search, after
 * each date pick, when the fragment is shown again and when a TakeStockSuccessEvent arrives. When
 * MainHeadView.isOnline is false only offline records from the local database are listed;
 * otherwise server records are fetched and the offline ones placed in front. Tapping a row opens a
 * detail dialog, built from stored JSON for offline records or from a server call otherwise.
 */
package com.torvolia.unionpay.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.StockMakeEvent;
import com.torvolia.unionpay.listener.OnCalendarSelectorListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.activity.MakeStockNewActivity;
import com.torvolia.unionpay.mainv1.event.TakeStockSuccessEvent;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.MakeProdStockInfo;
import com.greendao.dblib.bean.OfflineTakeListInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.logic.OfflineTakeListDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockListFragment extends AppFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.startTimeText)
    TextView startTimeText;
    @Bind(R.id.endTimeText)
    TextView endTimeText;
    @Bind(R.id.searchEdit)
    EditText searchEdit;
    @Bind(R.id.typeSpinner)
    AppCompatSpinner typeSpinner;
    @Bind(R.id.taskStateSpinner)
    AppCompatSpinner taskStateSpinner;
    @Bind(R.id.searchText)
    TextView searchText;
    /**
     * Created in initView with no data; initData and every quTakeSrock call use it, so initView
     * must run before them.
     */
    private StockAdapter stockAdapter;

    /**
     * Each call builds a new fragment with an empty argument Bundle.
     */
    public static StockListFragment newInstance() {
        StockListFragment fragment = new StockListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Query filters, empty by default. searchPerson changes only when the search button is
     * clicked, not while typing; selectStatus changes on spinner selection, but the list reloads
     * only on the next query.
     */
    private String searchPerson = "";
    private String selectStatus = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock_list, container, false);
        // Views must be bound before initView, which reads them.
        ButterKnife.bind(this, view);
        // initView sets the date range and creates the adapter, both of which the first
        // quTakeSrock call in initData needs.
        initView();

        initData();
        return view;
    }

    private void initView() {

        // Registration pairs with unRegisterEvent in onDestroy; it lets onTakeStockSuccessEvent
        // receive posts.
        EventBusInstance.getInstance().registerEvent(this);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //获取日历实例,即当日的日期
        Calendar currentCalendar = Calendar.getInstance();
        //得到一周前的时间
        currentCalendar.add(Calendar.DAY_OF_MONTH, -7);

        // The default range is the last seven days: for example, opening on the 17th gives a start
        // on the 10th and an end of now.
        showStartEndTime(currentCalendar, Calendar.getInstance());

        stockAdapter = new StockAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(stockAdapter);
        stockAdapter.setEmptyView(new RVEmptyView(getContext()));

        // Index-aligned with stateValueList: position 0 ("全部", all) sends an empty status,
        // position 1 ("已完成", completed) sends "0" and position 2 ("未完成", not completed) sends "1".
        final List<String> stateIdList = Arrays.asList("", "0", "1");
        List<String> stateValueList = Arrays.asList("全部", "已完成", "未完成");
        DialogUtil.getInstance().initSpinner(getContext(), taskStateSpinner, stateValueList, 130, position -> {
            selectStatus = stateIdList.get(position);
        });

    }

    private void initData() {
        startTimeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showDatePicker(true);
            }
        });
        endTimeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showDatePicker(false);
            }
        });
        searchText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The search text is trimmed, so surrounding spaces are dropped and a blank entry
                // becomes an empty filter.
                searchPerson = searchEdit.getText().toString().trim();
                quTakeSrock();
            }
        });
        // The item at the tapped position is passed on, offline or server record alike.
        stockAdapter.setOnItemClickListener((adapter, view, position) -> quTakeStockItem(stockAdapter.getItem(position)));
        // First load with the default seven-day range and empty filters.
        quTakeSrock();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again, so records changed elsewhere are
        // picked up.
        if (!hidden) {
            quTakeSrock();
        }
    }


    /**
     * Current range bounds, read by quTakeSrock. After a date pick both fields may refer to the
     * same Calendar object.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    /**
     * Stores the two calendars as given, without copying them, and writes each as year-month-day
     * text into its label.
     */
    private void showStartEndTime(Calendar startCalendar, Calendar endCalendar) {
        this.startCalendar = startCalendar;
        this.endCalendar = endCalendar;

        long startTime = this.startCalendar.getTimeInMillis();
        long endTime = this.endCalendar.getTimeInMillis();

        startTimeText.setText(DateUtil.getYMDTime(startTime));
        endTimeText.setText(DateUtil.getYMDTime(endTime));
    }

    /**
     * isStartTime chooses which bound the picked date replaces. A start later than the current end
     * drags the end to the same date, so range 10th to 17th with a start pick of the 20th becomes
     * 20th to 20th. An end earlier than the start likewise pulls the start to it. Every pick
     * reloads the list.
     */
    private void showDatePicker(boolean isStartTime) {
        DialogUtil.getInstance().showDatePicker(getContext(), null, new OnCalendarSelectorListener() {
            @Override
            public void select(Calendar calendar) {
                if (isStartTime) {
                    if (calendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                        endCalendar = calendar;
                    }
                    showStartEndTime(calendar, endCalendar);
                    quTakeSrock();
                } else {
                    if (calendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                        startCalendar = calendar;
                    }
                    showStartEndTime(startCalendar, calendar);
                    quTakeSrock();
                }
            }
        });
    }

    /**
     * 本地离线盘点单
     */
    private List<MakeProdStockInfo> getOffTakeList() {

        // Converts each stored offline take into a MakeProdStockInfo so it can share one list with
        // server rows. The id is kept so quTakeStockItem can find the record again, and takeType
        // goes into type for the adapter's label.
        List<OfflineTakeListInfo> offTakeList = OfflineTakeListDaoInstance.getInstance().getList();
        List<MakeProdStockInfo> offTakes = new ArrayList<>();
        for (OfflineTakeListInfo offlineTakeList : offTakeList) {
            MakeProdStockInfo stockInfo = new MakeProdStockInfo();
            stockInfo.setOperateTime(DateUtil.getYMDhhTime(offlineTakeList.getOperateTime()));
            stockInfo.setType(offlineTakeList.getTakeType());
            stockInfo.setUserName(offlineTakeList.getUserName());
            stockInfo.setId(offlineTakeList.getId());
            offTakes.add(stockInfo);
        }

        return offTakes;
    }

    private void quTakeSrock() {

        // Offline: no request and no loading dialog, and only local offline takes are shown.
        if (!MainHeadView.isOnline) {

            stockAdapter.setNewData(getOffTakeList());
            return;
        }

        // Dates are sent as whole days: the start date with 00:00:00 and the end date with
        // 23:59:59, so the end day is included in full.
        long startTime = startCalendar.getTimeInMillis();
        long endTime = endCalendar.getTimeInMillis();
        String startStr = DateUtil.getYMD_Time(startTime);
        String endStr = DateUtil.getYMD_Time(endTime);
        showLoadingDialog();

        // Logs the query click before the request is sent.
        TrackingManager
                .getInstance()
                .trackClick("商品",
                        "盘库清单",
                        StockListFragment.class.getSimpleName(),
                        "查询",
                        "查询盘库清单",
                        "/qcy/clouderp-admin/ktTakeStock/quTakeSrock",
                        "");
        // The request runs on an IO thread and results arrive on the main thread, so the callbacks
        // may touch views and the adapter.
        ApiService.instance().api()
                .quTakeSrock(AppManager.getUserInfo().getShopId(), searchPerson, startStr + " 00:00:00", endStr + " 23:59:59", selectStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {

                    hideLoadingDialog();

                    // Offline takes are inserted at index 0, so they are listed above the server
                    // records.
                    data.addAll(0, getOffTakeList());

                    stockAdapter.setNewData(data);
                }, e -> {
                    // On failure the current list stays as it was. The toast shows the server's
                    // message for an ErrorResponseException and a generic failure text otherwise.
                    hideLoadingDialog();
                    e.printStackTrace();
                    ToastUtil.TextToast(getContext(), e instanceof ErrorResponseException ? ((ErrorResponseException) e).getMsg() : "获取盘库清单失败，请稍后尝试");
                });
    }

    private void quTakeStockItem(MakeProdStockInfo makeProdStockInfo) {

        // 本地离线盘点单以 "LX" 开头
        if (makeProdStockInfo.getId().startsWith("LX")) {

            // Any exception while loading the record or parsing its product JSON is caught and
            // only printed, so the tap then shows nothing.
            try {
                OfflineTakeListInfo offlineTakeListInfo = OfflineTakeListDaoInstance.getInstance().getInfoById(makeProdStockInfo.getId());
                // The anonymous TypeToken keeps the full List<ShopDetelInfo> type that erasure
                // would lose, so Gson can build ShopDetelInfo elements.
                TypeToken<List<ShopDetelInfo>> typeToken = new TypeToken<List<ShopDetelInfo>>() {
                };
                List<ShopDetelInfo> takeProductList = AppManager.getGson().fromJson(offlineTakeListInfo.getTakeProductListJson(), typeToken.getType());
                // For offline records the dialog button's listener has no action.
                DialogUtil.getInstance().showStockDialog(getContext(), makeProdStockInfo, takeProductList, new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        showLoadingDialog();

        ClientUser clientUser = AppManager.getUserInfo();
        if (clientUser == null) {
            return;
        }
        TrackingManager
                .getInstance()
                .trackClick("商品",
                        "盘库清单",
                        StockListFragment.class.getSimpleName(),
                        "查询",
                        "详情",
                        "/qcy/clouderp-admin/ktTakeStockItem/quTakeStockItem",
                        "");
        // doFinally hides the loading dialog after either success or error.
        ApiService.instance().api()
                .getTakeStockDetails(clientUser.getShopId(), makeProdStockInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoadingDialog();
                })
                .subscribe(takeProductList -> {

                    // The take id and type are saved as JSON before the dialog opens, so they are
                    // stored whether or not the dialog button is pressed.
                    MakeProdStockInfo prodStockInfo = new MakeProdStockInfo();
                    prodStockInfo.setTakeId(makeProdStockInfo.getId());
                    prodStockInfo.setType(makeProdStockInfo.getType() + "");
                    AppManager.putUnMakeStorage(AppManager.getGson().toJson(prodStockInfo));

                    // A null product list shows no dialog.
                    if (takeProductList != null) {
                        DialogUtil.getInstance().showStockDialog(getContext(), makeProdStockInfo, takeProductList, new OnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                //启动盘库界面
                                EventBusInstance.getInstance().post(new StockMakeEvent());
                                // StockMakeEvent is posted before MakeStockNewActivity starts.
                                MakeStockNewActivity.startActivity(getContext());
                            }
                        });

                    }

                }, e -> {
                    e.printStackTrace();
                    // Error code "100" adds an "未知商品" (unknown product) toast before the general
                    // error message.
                    if (e instanceof ErrorResponseException && ((ErrorResponseException) e).getCode().equals("100")) {
                        ToastUtil.TextToast(getContext(), "未知商品");
                    }
                    ToastUtil.TextToast(getContext(), e instanceof ErrorResponseException ? ((ErrorResponseException) e).getMsg() : "查询盘库商品失败，请稍后重试");
                });
    }

    /**
     * Type "-1" shows a whole-store take and "-2" a single-item take. Any other value is looked up
     * as a product type in the local database.
     */
    private static class StockAdapter extends BaseQuickAdapter<MakeProdStockInfo, BaseViewHolder> {

        public StockAdapter(@Nullable List<MakeProdStockInfo> data) {
            super(R.layout.adapter_stock_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MakeProdStockInfo item) {
            holder.setText(R.id.dateText, item.getOperateTime());
            holder.setText(R.id.stockNumText, item.getId());
            holder.setText(R.id.personText, item.getUserName());
            String typeStr = "";
            if ("-1".equals(item.getType())) {
                typeStr = "全场盘点";
            } else if ("-2".equals(item.getType())) {
                typeStr = "单品盘点";
            } else {
                // Other type values are used as a barcode key into the local product-type table;
                // no match leaves the label empty.
                ProductTypeInfo prodInfoByBarCode = ProductTypeInfoDaoInstance.getInstance().getProdInfoByBarCode(item.getType());
                if (prodInfoByBarCode!=null) {
                    typeStr = prodInfoByBarCode.getProdTypeName() + "";
                }

            }


            holder.setText(R.id.typeText, typeStr);

        }
    }

    /**
     * Delivered on the main thread, so it can reload the list directly after a take succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakeStockSuccessEvent(TakeStockSuccessEvent event) {
        quTakeSrock();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus that initView registered with.
        EventBusInstance.getInstance().unRegisterEvent(this);
    }
}
