/*
 * Shows sales statistics for a chosen date range: totals, a ranking of employees and per-method
 * rows, all filled from the getSaleStatistics POST response. Every range change goes through
 * showStartEndTime, which stores both Calendars, refreshes the date labels and the yesterday and
 * next-day controls, and fires a new request. The shared curEmpPos decides whom to query and
 * whether a response may rebuild the employee ranking. At -1 no employee is picked and the ranking
 * is replaced; otherwise the ranking stays and only the method rows change. onViewCreated must run
 * before any request, because it loads shopInfo and minCalendar, which the rest reads.
 */
package com.torvolia.unionpay.fragments.businessinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.activity.SummerOrderDetailsActivity;
import com.torvolia.unionpay.adapter.EmpSaleDetailsAdapter;
import com.torvolia.unionpay.adapter.EmpSortAdapter;
import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.listener.OnCalendarSelectorListener;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.greendao.dblib.bean.SaleStatisticInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 今日汇总
 */
public class TodaySummaryFragment extends AppFragment {

    /**
     * All twelve bound fields are set by the generated ViewBinder when onViewCreated calls
     * ButterKnife.bind.
     */
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_yesterday)
    TextView tvYesterday;
    @Bind(R.id.tv_next_day)
    TextView tvNextDay;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_amt)
    TextView tvAmt;
    @Bind(R.id.rv_sale_sort)
    RecyclerView rvSaleSort;
    @Bind(R.id.rv_sale_list_detail)
    RecyclerView rvSaleListDetail;
    @Bind(R.id.v_no_data)
    RelativeLayout vNoData;
    @Bind(R.id.v_no_data_all)
    RelativeLayout vNoDataAll;
    @Bind(R.id.tv_benefit)
    TextView tvBenefit;
    @Bind(R.id.ll_benefit)
    LinearLayout llBenefit;

    /**
     * Backing list of the ranking adapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<SaleStatisticInfo.EmpList> empList;
    private EmpSortAdapter empSortAdapter;
    private EmpSaleDetailsAdapter empSaleDetailsAdapter;
    /**
     * Backing list of the detail adapter; item clicks read rows from it by adapter position.
     */
    private List<SaleStatisticInfo.MethodList> methodList;
    /**
     * Current range bounds, assigned only in showStartEndTime and the date picker callback. They
     * may be one shared object, for example after yesterday or next day, so changing one in place
     * moves both.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Index into empList of the picked employee, or -1 when none is picked.
     */
    private int curEmpPos = -1;
    private ShopsInfo shopInfo;
    /**
     * Earliest allowed date, passed as-is to the date picker. It is null when no positive day
     * count is configured, which keeps the yesterday control enabled.
     */
    private Calendar minCalendar;

    /**
     * The arguments are an empty Bundle, and the fragment reads nothing from them.
     */
    public static TodaySummaryFragment newInstance() {
        TodaySummaryFragment fragment = new TodaySummaryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_today_summary, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // shopInfo is loaded before initView because both the request and the detail click read
        // its empType.
        shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        // The profit row shows only for the two listed employee types; any other type, including
        // null, hides it.
        if (TextUtils.equals("003", shopInfo.getEmpType()) || TextUtils.equals("003001", shopInfo.getEmpType())) {
            llBenefit.setVisibility(View.VISIBLE);
        } else {
            llBenefit.setVisibility(View.GONE);
        }
        String showDataDay = AppManager.getShowDataDay();
        // An empty setting maps to -1, meaning no lower limit. For example, "30" gives days 30 and
        // a limit from DateUtil.getPointDaysCalendar(30). A non-numeric value makes parseInt
        // throw.
        int days = Integer.parseInt(TextUtils.isEmpty(showDataDay) ? "-1" : showDataDay);
        minCalendar = null;
        // Zero and negative values also leave minCalendar null.
        if (days > 0) {
            minCalendar = DateUtil.getPointDaysCalendar(days);
        }
        initView();

    }

    private void initView() {
        // Two separate Calendars, so start and end both begin at now but are distinct objects.
        // This fires the first request while curEmpPos is still -1, so it queries with an empty
        // user id.
        showStartEndTime(Calendar.getInstance(), Calendar.getInstance());

        empList = new ArrayList<>();
        empSortAdapter = new EmpSortAdapter(getContext(), empList);
        rvSaleSort.setAdapter(empSortAdapter);
        empSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // curEmpPos is set before the request, so the response keeps the ranking and only
                // swaps in this user's method rows.
                curEmpPos = pos;
                empSortAdapter.setSelectPos(curEmpPos);
                getSaleStatistics(empList.get(pos).getUserId());
            }
        });
        rvSaleSort.setLayoutManager(new LinearLayoutManager(getContext()));


        methodList = new ArrayList<>();
        empSaleDetailsAdapter = new EmpSaleDetailsAdapter(getContext(), methodList);
        rvSaleListDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSaleListDetail.setAdapter(empSaleDetailsAdapter);
        empSaleDetailsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                SaleStatisticInfo.MethodList methodListBean = methodList.get(pos);
                // The drill-down targets the picked employee, or the login account when none is
                // picked.
                String userId = curEmpPos >= 0 ? empList.get(curEmpPos).getUserId() : AppManager.getLoginAccount();
                // With no employee picked the shop's own type is sent; with one picked, the fixed
                // type "003002" is sent instead.
                String empType = curEmpPos == -1 ? shopInfo.getEmpType() : "003002";
                SummerOrderDetailsActivity.startActivity(getActivity(), methodListBean.getTranType(),
                        userId,
                        DateUtil.getYMD_Time(startCalendar.getTimeInMillis()),
                        DateUtil.getYMD_Time(endCalendar.getTimeInMillis()),
                        empType);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches every time the fragment is shown again, keeping the current range and any
        // picked employee.
        if (!hidden) {
            getSaleStatistics(curEmpPos == -1 || empList == null || empList.size() == 0 ? "" : empList.get(curEmpPos).getUserId());
        }
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_yesterday, R.id.tv_next_day, R.id.tv_no_aim_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time://开始时间

                showDatePicker(true);
                break;
            case R.id.tv_end_time://结束时间
                showDatePicker(false);
                break;
            case R.id.tv_yesterday://昨天
                // Yesterday and next day drop the employee pick first, so the response rebuilds
                // the ranking.
                clearEmpSelect();
                // After DateUtil.add shifts the start, both bounds become that single Calendar, so
                // the range collapses to one day.
                DateUtil.add(startCalendar, -1);
                showStartEndTime(startCalendar, startCalendar);
                break;
            case R.id.tv_next_day://明天
                clearEmpSelect();
                // Mirrors yesterday, but from the end bound. The control is disabled while the end
                // is today.
                DateUtil.add(endCalendar, 1);

                showStartEndTime(endCalendar, endCalendar);
                break;
            case R.id.tv_no_aim_user:
                clearEmpSelect();
                // Drops the employee pick and narrows the range to the end day, then refetches
                // with no employee picked.
                showStartEndTime(endCalendar, endCalendar);
                break;
        }
    }

    /**
     * isStartTime chooses which bound the picked date replaces. The other bound moves only when
     * the pick would invert the range.
     */
    private void showDatePicker(final boolean isStartTime) {
        DialogUtil.getInstance().showDatePicker(getContext(), minCalendar, new OnCalendarSelectorListener() {
            @Override
            public void select(Calendar calendar) {
                if (isStartTime) {
                    // A start after the current end drags the end along. With the end on the 10th,
                    // picking the 12th gives 12th to 12th, and both bounds are the same object.
                    if (calendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                        endCalendar = calendar;
                    }
                    clearEmpSelect();
                    showStartEndTime(calendar, endCalendar);
                } else {
                    // An end before the current start likewise drags the start down to the picked
                    // date.
                    if (calendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                        startCalendar = calendar;
                    }
                    clearEmpSelect();
                    showStartEndTime(startCalendar, calendar);
                }
            }
        });
    }

    /**
     * Resets the pick everywhere it lives: the adapter highlight, the list scroll and curEmpPos.
     * Resetting curEmpPos is what lets the next response rebuild the ranking.
     */
    private void clearEmpSelect() {
        empSortAdapter.setSelectPos(-1);
        rvSaleSort.scrollToPosition(0);
        curEmpPos = -1;

    }

    /**
     * The parameters shadow the fields. They are copied into the fields first because
     * getSaleStatistics reads the fields, not the parameters.
     */
    private void showStartEndTime(Calendar startCalendar, Calendar endCalendar) {
        this.startCalendar = startCalendar;
        this.endCalendar = endCalendar;
        long startTimeMillis = startCalendar.getTimeInMillis();
        long endTimeMillis = endCalendar.getTimeInMillis();
        tvStartTime.setText(DateUtil.getYMDTime(startTimeMillis));
        tvEndTime.setText(DateUtil.getYMDTime(endTimeMillis));
        // Next day is dimmed and disabled while the end is today.
        tvNextDay.setTextColor(Color.parseColor(DateUtil.isToday(endCalendar) ? "#604D4D4D" : "#FF4D4D4D"));
        tvNextDay.setEnabled(!DateUtil.isToday(endCalendar));
        //查询昨天
        tvYesterday.setTextColor(Color.parseColor((minCalendar != null && startTimeMillis <= minCalendar.getTimeInMillis()) ? "#604D4D4D" : "#FF4D4D4D"));
        // Yesterday is disabled once the start is at or before minCalendar, and always enabled
        // when there is no limit.
        tvYesterday.setEnabled(minCalendar == null || startTimeMillis > minCalendar.getTimeInMillis());

        // Queries for the picked employee. A curEmpPos of -1, a null empList or an empty empList
        // all fall back to the empty id.
        getSaleStatistics(curEmpPos == -1 || empList == null || empList.size() == 0 ? "" : empList.get(curEmpPos).getUserId());
    }

    /**
     * Handle of the latest request, kept so the next call can pass it for cancelling.
     */
    private RequestHandle getSalestatisticsRequestHandle;

    private void getSaleStatistics(String userId) {
        showLoadingDialog();
        // Passes the previous request's handle to cancelHttpRequestHandle before starting the next
        // one; the handle is null on the first call.
        cancelHttpRequestHandle(getSalestatisticsRequestHandle);
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", AppManager.getUserInfo().getShopId());

        // An empty id means the current user's id from AppManager.
        if (TextUtils.isEmpty(userId)) {
            requestParams.put("userId", AppManager.getUserInfo().getUserId());
        } else {
            requestParams.put("userId", userId);
        }
        requestParams.put("empType", shopInfo.getEmpType());
        requestParams.put("beginDate", DateUtil.getYMD_Time(startCalendar.getTimeInMillis()));
        requestParams.put("endDate", DateUtil.getYMD_Time(endCalendar.getTimeInMillis()));

        // Logs the query with the same parameters before it is sent.
        TrackingManager.getInstance().trackClick("经营", "今日汇总", "TodaySummaryFragment", "查询", "经营->销售汇总", "/qcy/clouderp-store/api/shop/getSaleStatistics", requestParams);
        getSalestatisticsRequestHandle = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/getSaleStatistics", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                // Without a data key, the response is ignored apart from hiding the loading
                // dialog.
                if (response.has("data")) {
                    try {
                        SaleStatisticInfo json = AppManager.getGson().fromJson(response.getString("data"), SaleStatisticInfo.class);
                        tvOrderNum.setText(json.getQuantity());
                        tvAmt.setText(json.getTotalAmt());
                        tvBenefit.setText(json.getProfit());

                        // The ranking is rebuilt only when no employee is picked. With one picked
                        // it stays as it is, so curEmpPos still points at the same row.
                        if (curEmpPos == -1) {
                            empList.clear();
                            empSortAdapter.notifyDataSetChanged();
                        }
                        List<SaleStatisticInfo.EmpList> empListBeanList = json.getEmpList();
                        if (empListBeanList != null && empListBeanList.size() > 0) {
                            vNoData.setVisibility(View.GONE);
                            vNoDataAll.setVisibility(View.GONE);
                            if (curEmpPos == -1) {
                                empList.addAll(empListBeanList);
                                empSortAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty ranking shows the whole-page empty view.
                            vNoData.setVisibility(View.GONE);
                            vNoDataAll.setVisibility(View.VISIBLE);
                        }

                        // Method rows are always replaced. When rows are present they hide both
                        // empty views, overriding the vNoDataAll state set just above.
                        methodList.clear();
                        empSaleDetailsAdapter.notifyDataSetChanged();
                        List<SaleStatisticInfo.MethodList> methodListBeanList = json.getMethodList();
                        if (methodListBeanList != null && methodListBeanList.size() > 0) {
                            vNoData.setVisibility(View.GONE);
                            vNoDataAll.setVisibility(View.GONE);
                            methodList.addAll(methodListBeanList);
                            empSaleDetailsAdapter.notifyDataSetChanged();

                        } else {
                            vNoData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // Errors and failures only hide the dialog, and the previous figures stay on screen.
            @Override
            public void onError(String code, String msg) {
                hideLoadingDialog();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoadingDialog();
            }
        });

    }
}
