/*
 * Shows a paged list of integral records for the current shop, filtered by a search code, a state
 * picked from a popup and an optional date range, with pull-to-refresh and load-more. Every fetch
 * goes through getRecord, which reads the filters from the views and the shared page counter
 * pager. It requests 20 records for that page and then either replaces or extends the list.
 * onRefresh resets pager to 1 and onLoadMore advances it, while an empty or failed later page
 * steps it back. Tapping a record's details fetches its commodity info and shows it in a dialog.
 * All requests are collected in netDisposables and cleared on destroy.
 */
package com.torvolia.unionpay.mainv1.main;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.torvolia.unionpay.activity.storemanager.PopAdapter;
import com.torvolia.unionpay.adapter.IntegralRecordAdapter;
import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.response.IntegralRecord;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.JsonNullValueException;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentIntegralRecordBinding;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class IntegralRecordFragment extends DataBindingFragment<FragmentIntegralRecordBinding> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Both start at the current time. A date is sent only after the user picks one, because
     * getRecord checks the labels and not these fields.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    /**
     * One-based index of the last page requested. getRecord reads it both when building the
     * request and again when the reply arrives.
     */
    private int pager = 1;

    private CompositeDisposable netDisposables = new CompositeDisposable();
    private IntegralRecordAdapter mAdapter;
    /**
     * Rows accumulated across pages; replaced by a fresh list on page 1 and appended to for later
     * pages.
     */
    private List<IntegralRecord> data;
    private PopupWindow mPopWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_integral_record, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        binding.tvStartTime.setOnClickListener(onViewClick);
        binding.tvEndTime.setOnClickListener(onViewClick);
        binding.tvState.setOnClickListener(onViewClick);
        binding.tvSearch.setOnClickListener(onViewClick);

        binding.swipeTarget.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.swipeTarget.setHasFixedSize(true);
        mAdapter = new IntegralRecordAdapter(getContext());
        data = new ArrayList<>();
        mAdapter.setDatas(data);
        binding.swipeTarget.setAdapter(mAdapter);
        binding.swipeToLoadLayout.setOnRefreshListener(this);
        binding.swipeToLoadLayout.setOnLoadMoreListener(this);
        // When scrolling stops and the list cannot scroll further down (direction 1), the layout's
        // load-more state is switched on.
        binding.swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 判断滑动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    binding.swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });

        mAdapter.setOnDetailsClickListener(record -> getOrderDetails(record));

        // Loads the first page as soon as the views are wired.
        onRefresh();
        binding.tv2Main.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBusInstance.getInstance().post(new TabChangeEvent("首页"));
            }
        });
    }

    /**
     * Shows a loading dialog, requests the record's commodity info by id on the io scheduler and
     * handles the reply on the main thread. Only the first element of the returned list is shown,
     * together with the record. A null or empty list, or a JsonNullValueException, shows the
     * empty-data toast instead. The dialog is hidden on both paths.
     */
    private void getOrderDetails(IntegralRecord record) {
        showLoadingDialog();
        Disposable disposable = ApiService.instance().api()
                .getOrderCommodityInfo(record.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(integralRecords -> {
                    hideLoadingDialog();
                    if (integralRecords == null || integralRecords.size() == 0) {
                        getToastInfo("数据为空");
                        return;
                    }

                    DialogUtil.getInstance().showIntegralRecordDialog(getContext(), record, integralRecords.get(0));


                }, throwable -> {
                    hideLoadingDialog();
                    if (throwable instanceof JsonNullValueException) {
                        getToastInfo("数据为空");
                    } else {
                        getToastInfo(throwable.getMessage());
                    }
                });
        netDisposables.add(disposable);
    }

    /**
     * Shared by the four filter controls and dispatched by view id. The search button reloads from
     * page 1 with the current filters.
     */
    private View.OnClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v == null) return;
            switch (v.getId()) {
                case R.id.tv_start_time:
                    showDatePicker(true);
                    break;
                case R.id.tv_end_time:
                    showDatePicker(false);
                    break;
                case R.id.tv_state:
                    showPopWindow();
                    break;
                case R.id.tv_search:
                    onRefresh();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keeps the range ordered: a start later than the current end moves the end to the same date,
     * and an end earlier than the start moves the start. For example, with the end on the 5th,
     * picking the 10th as start shows the 10th in both fields.
     */
    private void showDatePicker(boolean isStart) {
        DialogUtil.getInstance().showDatePicker(getContext(), calendar -> {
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
     * Stores the range and shows both ends as text. Once a label no longer equals its placeholder,
     * getRecord sends that date.
     */
    private void showStartEndTime(Calendar calendar1, Calendar calendar2) {
        startCalendar = calendar1;
        endCalendar = calendar2;

        long time1 = startCalendar.getTimeInMillis();
        long time2 = endCalendar.getTimeInMillis();
        binding.tvStartTime.setText(DateUtil.getYMDTime(time1));
        binding.tvEndTime.setText(DateUtil.getYMDTime(time2));
    }

    /**
     * 获取兑换记录
     */
    private void getRecord() {

        // The shop record is read from the local database for the logged-in account and shop, and
        // its shop id is sent with the request.
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        String code = binding.etSearchContent.getText().toString();
        String state = "";
        Object tag = binding.tvState.getTag();
        // The state tag is set only by the popup; before any pick it is null and state stays
        // empty.
        if (tag != null) state = (String) tag;

        // A label that still holds its placeholder text means no date was picked, so an empty
        // string is sent for that bound.
        String start = "开始时间".equals(binding.tvStartTime.getText().toString()) ? "" : DateUtil.getYMD_Time(startCalendar.getTimeInMillis());
        String end = "结束时间".equals(binding.tvEndTime.getText().toString()) ? "" : DateUtil.getYMD_Time(endCalendar.getTimeInMillis());

        // Page 1 clears the visible list before the request, so old results do not stay on screen
        // while it reloads.
        if (pager == 1) {
            mAdapter.setDatas(new ArrayList<>());
            mAdapter.notifyDataSetChanged();
        }
        // Sends the page as text, page size 20, the search code, shop id, state and both dates,
        // and handles the reply on the main thread.
        Disposable disposable = ApiService.instance().api()
                .getIntegralMallChangeList(pager + "", "20", code, shopInfo.getShopId(), state, start, end)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(integralRecordResponse -> {
                    // Both indicators are stopped on every reply, since either onRefresh or
                    // onLoadMore may have started the request.
                    binding.swipeToLoadLayout.setRefreshing(false);
                    binding.swipeToLoadLayout.setLoadingMore(false);
                    hideLoadingDialog();
                    if (integralRecordResponse == null ||
                            integralRecordResponse.getData() == null ||
                            integralRecordResponse.getData().size() == 0) {
                        getToastInfo("数据为空");

                        // An empty page 1 leaves an empty list. An empty later page steps pager
                        // back, so the next load-more asks for the same page again. For example,
                        // if page 3 comes back empty, pager returns to 2 and the next load
                        // requests 3.
                        if (pager == 1) {
                            mAdapter.setDatas(new ArrayList<>());
                        } else {
                            pager--;
                        }
                        return;
                    }

                    // Page 1 starts a new list and drops earlier pages; later pages are appended.
                    if (pager == 1) {
                        data = new ArrayList<>();
                    }
                    data.addAll(integralRecordResponse.getData());
                    mAdapter.setDatas(data);
                    mAdapter.notifyDataSetChanged();


                }, throwable -> {
                    binding.swipeToLoadLayout.setRefreshing(false);
                    binding.swipeToLoadLayout.setLoadingMore(false);
                    // A failed later page is stepped back the same way so that it is retried; a
                    // failed page 1 leaves pager at 1.
                    if (pager > 1) pager--;

                    // JsonNullValueException is reported as empty data rather than with its
                    // message.
                    if (throwable instanceof JsonNullValueException) {
                        getToastInfo("数据为空");
                    } else {
                        getToastInfo(throwable.getMessage());
                    }
                });
        netDisposables.add(disposable);

    }

    /**
     * Builds a new popup on each tap, listing three state options below the state label. Tapping
     * the popup's backdrop closes it.
     */
    public void showPopWindow() {
        final List<String> moneys = Arrays.asList("全部", "已提货", "未提货");
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_scan_pop, null);
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);

        RecyclerView recyclerView = view.findViewById(R.id.rv_pop);

        view.findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        PopAdapter popAdapter = new PopAdapter(moneys, getContext());
        recyclerView.setAdapter(popAdapter);
        // Maps the picked position to the id kept in the state tag: position 1 stores "3",
        // position 2 stores "1", and position 0 leaves it empty. It resets pager to 1 but sends no
        // request, so the list reloads with the new state only on the next search or refresh.
        popAdapter.setOnItemClickLitener((itemView, position) -> {
            String id = "";
            switch (position) {
                case 1:
                    id = "3";
                    break;
                case 2:
                    id = "1";
                    break;
                default:
                    break;
            }
            binding.tvState.setTag(id);
            binding.tvState.setText(moneys.get(position));
            pager = 1;
            mPopWindow.dismiss();
        });
        mPopWindow.setOnDismissListener(() -> {
            mPopWindow.dismiss();
        });

        // A background drawable together with outside-touchable lets a touch outside the popup
        // close it.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setAnimationStyle(R.style.AnimTopMiddle);
        mPopWindow.showAsDropDown(binding.tvState);
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page. getRecord appends its rows, or steps pager back if the page
        // is empty or fails.
        pager++;
        getRecord();
    }

    @Override
    public void onRefresh() {
        pager = 1;
        getRecord();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes the pending requests, so their callbacks no longer run after destroy.
        netDisposables.clear();
    }
}
