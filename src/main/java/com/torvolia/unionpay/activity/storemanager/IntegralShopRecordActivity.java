/*
 * Lists integral-mall exchange records for the logged-in shop, page by page, filtered by keyword,
 * a state code and an optional date range, and opens a detail dialog for a tapped record.
 * onRefresh and onLoadMore set the page number and call getRecord. getRecord reads the filters
 * from the views, replaces or extends the shared data list and updates the adapter. The date
 * pickers and the state popup only change the filter views; data is fetched again on search,
 * pull-to-refresh or reaching the bottom. Every request's Disposable goes into netDisposables,
 * which onDestroy clears.
 */
package com.torvolia.unionpay.activity.storemanager;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.torvolia.unionpay.adapter.IntegralRecordAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.response.IntegralRecord;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.JsonNullValueException;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.ActivityIntegralShopRecordBinding;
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

/**
 * 积分商城兑换
 */
public class IntegralShopRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private ActivityIntegralShopRecordBinding binding;
    /**
     * Both are set to the current time when the activity is built. They are sent to the server
     * only once the matching label no longer shows its placeholder text.
     */
    private Calendar startCalendar, endCalendar;
    private PopupWindow mPopWindow;
    private IntegralRecordAdapter mAdapter;
    /**
     * Backing list handed to the adapter. A successful first page replaces it with a new list, and
     * later pages append to it.
     */
    private List<IntegralRecord> data;
    /**
     * Page number sent to the server, starting at 1. It is raised before a load-more request and
     * lowered again if that page comes back empty or fails.
     */
    private int pager = 1;
    private CompositeDisposable netDisposables = new CompositeDisposable();

    public IntegralShopRecordActivity() {
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_integral_shop_record);
        binding.viewTitle.tvTitle.setText("兑换列表");
        binding.viewTitle.headerLeft.setOnClickListener(onViewClick);
        binding.tvStartTime.setOnClickListener(onViewClick);
        binding.tvEndTime.setOnClickListener(onViewClick);
        binding.tvState.setOnClickListener(onViewClick);
        binding.tvSearch.setOnClickListener(onViewClick);
        binding.swipeTarget.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.swipeTarget.setHasFixedSize(true);
        mAdapter = new IntegralRecordAdapter(mActivity);
        data = new ArrayList<>();
        mAdapter.setDatas(data);
        binding.swipeTarget.setAdapter(mAdapter);
        binding.swipeToLoadLayout.setOnRefreshListener(this);
        binding.swipeToLoadLayout.setOnLoadMoreListener(this);
        // Direction 1 means downward. When the list stops scrolling and cannot move further down,
        // the swipe layout is put into its loading-more state.
        binding.swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    binding.swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        mAdapter.setOnDetailsClickListener(this::getOrderDetails);
        onRefresh();
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetails(IntegralRecord record) {
        showLoadingDialog();
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the dialog and toasts are shown from the main thread.
        Disposable disposable = ApiService.instance().api()
                .getOrderCommodityInfo(record.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    hideLoadingDialog();
                    // Only the first element of the returned list goes to the dialog; a null or
                    // empty list shows the empty-data toast instead.
                    if (response == null || response.size() == 0) {
                        getToastInfo("数据为空");
                    } else {
                        DialogUtil.getInstance().showIntegralRecordDialog(IntegralShopRecordActivity.this, record, response.get(0));
                    }
                }, throwable -> {
                    hideLoadingDialog();
                    // A JsonNullValueException is reported as an empty result, not as an error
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
     * 选择日期
     *
     * @param boo true 选择开始时间，false 选择结束时间
     */
    private void showDatePicker(boolean boo) {
        DialogUtil.getInstance().showDatePicker(this, date -> {
            // The picked date is always kept, and the other end is moved onto it if the range
            // would be reversed. For example, with the end on day 10, choosing day 15 as start
            // sets both ends to that day-15 Calendar. Passing false to showStartEndTime updates
            // the labels without fetching.
            if (boo) {
                //开始时间
                if (date.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                    //避免选择的时间大于结束时间
                    endCalendar = date;
                }
                showStartEndTime(date, endCalendar, false);
            } else {
                //结束时间
                if (date.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                    // The mirror case: an end earlier than the start pulls the start onto it, so
                    // both fields then refer to the same Calendar object.
                    startCalendar = date;
                }
                showStartEndTime(startCalendar, date, false);
            }
        });
    }

    private View.OnClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.header_left://返回
                    finish();
                    break;
                case R.id.tv_start_time://开始时间
                    showDatePicker(true);
                    break;
                case R.id.tv_end_time://结束时间
                    showDatePicker(false);
                    break;
                case R.id.tv_state://订单筛选
                    showPopWindow();
                    break;
                case R.id.tv_search://搜索
                    onRefresh();
                    break;
            }
        }
    };

    /**
     * 显示开始时间和结束时间
     */
    private void showStartEndTime(Calendar startTime, Calendar endTime, boolean boo) {
        // Stores the range before formatting, so later getRecord calls use these calendars. The
        // labels then differ from their placeholders, and the dates become part of the query.
        this.startCalendar = startTime;
        this.endCalendar = endTime;
        long startTimeMillis = startCalendar.getTimeInMillis();
        long endTimeMillis = endCalendar.getTimeInMillis();
        binding.tvStartTime.setText(DateUtil.getYMDTime(startTimeMillis));
        binding.tvEndTime.setText(DateUtil.getYMDTime(endTimeMillis));
        if (boo) {
            onRefresh();
        }
    }

    /**
     * 查询分页数据
     */
    private void getRecord() {
        // The shop is read from the local database by login account and the user's shop id, and
        // its shop id is what the request sends.
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        String keyword = binding.etSearchContent.getText().toString();
        Object tagState = binding.tvState.getTag();
        // The tag holds the code chosen in the state popup. Until a choice is made the tag is
        // null, and an empty state is sent.
        String state = tagState != null ? (String) tagState : "";
        // A date is sent only after a picker has replaced the label's placeholder text; until then
        // an empty string is sent in its place.
        String startTime = "开始时间".equals(binding.tvStartTime.getText().toString()) ? "" : DateUtil.getYMD_Time(startCalendar.getTimeInMillis());
        String endTime = "结束时间".equals(binding.tvEndTime.getText().toString()) ? "" : DateUtil.getYMD_Time(endCalendar.getTimeInMillis());
        // A first-page request empties the visible list at once, before any response arrives.
        if (pager == 1) {
            mAdapter.setDatas(new ArrayList<>());
            mAdapter.notifyDataSetChanged();
        }
        // The page size is fixed at 20, and the page number is sent as text.
        Disposable disposable = ApiService.instance().api()
                .getIntegralMallChangeList(pager + "", "20", keyword, shopInfo.getShopId(), state, startTime, endTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    binding.swipeToLoadLayout.setRefreshing(false);
                    binding.swipeToLoadLayout.setLoadingMore(false);
                    hideLoadingDialog();
                    // An empty first page leaves an empty list. An empty later page steps pager
                    // back, so the next load-more asks for the same page again. For example, pager
                    // 3 empty returns to 2, and the next load-more requests 3 once more.
                    if (response == null || response.getData() == null || response.getData().size() == 0) {
                        getToastInfo("数据为空");
                        if (pager == 1) {
                            mAdapter.setDatas(new ArrayList<>());
                        } else {
                            pager--;
                        }
                    } else {
                        // A first page starts a new list, dropping earlier results; later pages
                        // are appended to the current list.
                        if (pager == 1) {
                            data = new ArrayList<>();
                        }
                        data.addAll(response.getData());
                        mAdapter.setDatas(data);
                        mAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    binding.swipeToLoadLayout.setRefreshing(false);
                    binding.swipeToLoadLayout.setLoadingMore(false);
                    // A failed later page is undone the same way, and pager never drops below 1
                    // here.
                    if (pager > 1) pager--;
                    if (throwable instanceof JsonNullValueException) {
                        getToastInfo("数据为空");
                    } else {
                        getToastInfo(throwable.getMessage());
                    }
                });
        netDisposables.add(disposable);
    }

    public void showPopWindow() {
        // Rows map to state codes by position: 0 sends an empty code, 1 sends 3 and 2 sends 1.
        List<String> mDatas = Arrays.asList("全部", "已提货", "未提货");
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_scan_pop, null);
        // A new PopupWindow is built on every call and stored in mPopWindow, which the click
        // handlers dismiss. The true argument makes it focusable.
        mPopWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        RecyclerView rv_pop = contentView.findViewById(R.id.rv_pop);
        // Tapping the popup's root layout closes it and leaves the state unchanged.
        contentView.findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_pop.setLayoutManager(layoutManager);
        PopAdapter adapter = new PopAdapter(mDatas, this);
        rv_pop.setAdapter(adapter);
        adapter.setOnItemClickLitener((view, position) -> {
            String s = "";
            switch (position) {
                case 0:
                    s = "";
                    break;
                case 1:
                    s = "3";
                    break;
                case 2:
                    s = "1";
                    break;
            }
            binding.tvState.setTag(s);
            binding.tvState.setText(mDatas.get(position));//将选中的值赋给选择框中
            // Choosing a state resets paging but does not fetch; the filter applies on the next
            // refresh or search.
            pager = 1;
            mPopWindow.dismiss();
        });

        mPopWindow.setOnDismissListener(() -> {
            mPopWindow.dismiss();
        });
        //设置外部触摸事件可关闭pop窗口
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setAnimationStyle(R.style.AnimTopMiddle);//设置动画效果
        mPopWindow.showAsDropDown(binding.tvState);
    }

    @Override
    public void onLoadMore() {
        //加载更多
        pager++;
        getRecord();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes getRecord clear the list and replace the data with the first page.
        pager = 1;
        getRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every request still held, so no callback runs against the views of a destroyed
        // activity.
        netDisposables.clear();
    }
}
