/*
 * Shows sales totals for a chosen date range, and lets the user narrow them to one employee or
 * open the orders behind one line of the breakdown. Date buttons and the date picker change
 * startCalendar and endCalendar through showStartEndTime. That method redraws the range, enables
 * or disables the previous-day and next-day buttons, and always refetches statistics.
 * getSaleStatistics posts the shop, the range and an optional employee id, then fills the totals,
 * the employee ranking list and the per-method breakdown from the response. curEmpPos is shared by
 * all of these: it decides whether a request covers the whole shop or one employee, and whether
 * the ranking list is replaced.
 */
package com.torvolia.unionpay.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.adapter.EmpSaleDetailsAdapter;
import com.torvolia.unionpay.adapter.EmpSortAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.listener.OnCalendarSelectorListener;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.manager.AppManager;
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

public class SummaryToadyActivity extends BaseActivity {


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
     * After the previous-day, next-day or picker actions, startCalendar and endCalendar can refer
     * to the same Calendar instance, which gives a one-day range.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Earliest selectable date, or null when none is configured; both the date picker and the
     * previous-day button use it.
     */
    private Calendar minCalendar;
    private List<SaleStatisticInfo.EmpList> empList;
    private List<SaleStatisticInfo.MethodList> methodList;

    private EmpSaleDetailsAdapter empSaleDetailsAdapter;
    private EmpSortAdapter empSortAdapter;
    /**
     * Kept so that a new statistics request can cancel one still in flight.
     */
    private RequestHandle getSalestatisticsRequestHandle;
    /**
     * Index into empList of the selected employee, or -1 for the whole shop; it picks the empType
     * that is sent and decides whether a response replaces the ranking list.
     */
    private int curEmpPos = -1;
    private ShopsInfo shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_toady);
        ButterKnife.bind(this);
        setTitleBar();
        // shopInfo must be loaded before initView, because the first statistics request built
        // there reads its empType.
        shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(),AppManager.getUserInfo().getShopId());
        // Only these two employee types see the profit row; every other type has it hidden.
        if ("003".equals(shopInfo.getEmpType())||"003001".equals(shopInfo.getEmpType())) {
            llBenefit.setVisibility(View.VISIBLE);
        }else{
            llBenefit.setVisibility(View.GONE);
        }
        String showDataDayStr = AppManager.getShowDataDay();
        // An empty setting becomes -1, which, like zero, leaves minCalendar null and so sets no
        // lower date limit. A positive value such as 30 makes DateUtil.getPointDaysCalendar(30)
        // the limit.
        int showDataDay = Integer.parseInt(TextUtils.isEmpty(showDataDayStr) ? "-1" : showDataDayStr);
        minCalendar = null;
        if (showDataDay > 0) {
            minCalendar = DateUtil.getPointDaysCalendar(showDataDay);
        }
        // initView runs last because its first showStartEndTime call reads both minCalendar and
        // shopInfo.
        initView();
    }

    private void initView() {
        // Two separate instances are passed, so start and end both begin as today but are
        // independent objects. This call also fires the first request, before empList exists.
        showStartEndTime(Calendar.getInstance(), Calendar.getInstance());
        empList = new ArrayList<>();
        empSortAdapter = new EmpSortAdapter(this, empList);
        rvSaleSort.setAdapter(empSortAdapter);
        empSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Choosing an employee leaves curEmpPos set when the response arrives, so the
                // ranking list is kept and only the totals and breakdown are refreshed for that
                // user id.
                curEmpPos = pos;
                empSortAdapter.setSelectPos(curEmpPos);
                getSaleStatistics(empList.get(pos).getUserId());
            }
        });
        rvSaleSort.setLayoutManager(new LinearLayoutManager(this));

        methodList = new ArrayList<>();
        empSaleDetailsAdapter = new EmpSaleDetailsAdapter(this, methodList);
        rvSaleListDetail.setLayoutManager(new LinearLayoutManager(this));
        rvSaleListDetail.setAdapter(empSaleDetailsAdapter);
        empSaleDetailsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // With no employee selected, the detail screen gets the login account and the
                // shop's own empType. With one selected, it gets that employee's id and the fixed
                // 003002 type, matching what getSaleStatistics sent.
                SaleStatisticInfo.MethodList empMethod = methodList.get(pos);
                String userId ;
                if(curEmpPos >= 0){
                    userId = empList.get(curEmpPos).getUserId();
                }else{
                    userId = AppManager.getLoginAccount();
                }
                String empType;
                if(curEmpPos == -1){
                    empType = shopInfo.getEmpType();
                }else{
                    empType = "003002";
                }
                // Both dates use getYMD_Time, the same form sent as beginDate and endDate in the
                // request, not the display form from getYMDTime.
                SummerOrderDetailsActivity.startActivity(mActivity, empMethod.getTranType(), userId
                        , DateUtil.getYMD_Time(startCalendar.getTimeInMillis())
                        , DateUtil.getYMD_Time(endCalendar.getTimeInMillis())
                        , empType);
            }
        });
    }

    private void setTitleBar() {
        // hasTitleBar is overridden below to return true, so the title is always set.
        if (hasTitleBar()) {
            tvTitle.setText("\u4eca\u65e5\u6c47\u603b");
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_yesterday, R.id.tv_next_day, R.id.tv_no_aim_user})
    public void onViewClicked(View view) {
        // Every branch except the two picker branches clears the employee selection before
        // reloading, so those reloads cover the whole shop.
        switch (view.getId()) {
            case R.id.tv_start_time:
                showDatePicker(true);
                break;
            case R.id.tv_end_time:
                showDatePicker(false);
                break;
            case R.id.tv_yesterday:
                clearEmpSelect();
                // The start date moves back one day and becomes both ends. For example, a range
                // from the 10th to the 12th becomes the 9th alone.
                DateUtil.add(startCalendar, -1);
                showStartEndTime(startCalendar, startCalendar);
                break;
            case R.id.tv_next_day:
                clearEmpSelect();
                // The end date moves forward one day and becomes both ends. The button is disabled
                // while the end is today, so this path does not move past today.
                DateUtil.add(endCalendar, 1);
                showStartEndTime(endCalendar, endCalendar);

                break;
            case R.id.tv_no_aim_user:
                // Resets to the whole shop for the current end day, collapsing any range to that
                // single day.
                clearEmpSelect();
                showStartEndTime(endCalendar, endCalendar);
                break;
        }
    }

    private void showDatePicker(final boolean isStartTime) {
        // minCalendar is handed to the picker as its earliest date and may be null.
        DialogUtil.getInstance().showDatePicker(this, minCalendar, new OnCalendarSelectorListener() {
            @Override
            public void select(Calendar calendar) {
                if (isStartTime) {
                    // Picking a start later than the current end moves the end to the picked day
                    // too, so the range never reverses; the end branch mirrors this for an end
                    // picked before the start.
                    if (calendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                        //开始时间晚于结束时间时，结束时间随之调整
                        endCalendar = calendar;
                    }
                    clearEmpSelect();
                    showStartEndTime(calendar, endCalendar);
                } else {
                    if (calendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                        startCalendar = calendar;
                    }
                    clearEmpSelect();
                    showStartEndTime(startCalendar, calendar);
                }
            }
        });
    }

    private void clearEmpSelect() {
        empSortAdapter.setSelectPos(-1);
        rvSaleSort.scrollToPosition(0);
        curEmpPos = -1;
    }

    /**
     * Every range change ends here, so this is where the calendars are stored, the labels and
     * buttons updated and the reload triggered.
     */
    private void showStartEndTime(Calendar start, Calendar end) {
        startCalendar = start;
        endCalendar = end;

        long startTImeLong = start.getTimeInMillis();
        long endTImeLong = end.getTimeInMillis();
        tvStartTime.setText(DateUtil.getYMDTime(startTImeLong));
        tvEndTime.setText(DateUtil.getYMDTime(endTImeLong));
        // The 60 alpha prefix draws the same grey translucently, marking the button as disabled.
        tvNextDay.setTextColor(Color.parseColor(DateUtil.isToday(end) ? "#604D4D4D" : "#FF4D4D4D"));
        tvNextDay.setEnabled(!DateUtil.isToday(end));
        tvYesterday.setTextColor(Color.parseColor(minCalendar != null && startTImeLong <= minCalendar.getTimeInMillis() ? "#604D4D4D" : "#FF4D4D4D"));
        // Previous-day stays enabled when there is no minimum; otherwise it turns off once the
        // start is at or before minCalendar.
        tvYesterday.setEnabled(minCalendar == null || startTImeLong > minCalendar.getTimeInMillis());
        //未选中店员时userId传空
        String emId = "";
        // The null check covers the first call from initView, which happens before empList is
        // created. Every caller shown clears curEmpPos first, so emId is empty after any range
        // change.
        if(curEmpPos != -1 && empList !=null && empList.size()!=0){
            emId = empList.get(curEmpPos).getUserId();
        }
        getSaleStatistics(emId);
    }


    private void getSaleStatistics(String emId) {
        showLoadingDialog();
        // Cancelling first stops an older, slower response from overwriting the one for the newest
        // range or employee.
        cancelHttpRequestHandle(getSalestatisticsRequestHandle);
        RequestParams params = new RequestParams();
        params.put("shopId", AppManager.getUserInfo().getShopId());
        params.put("userId", emId);
        // Same empType rule as the detail click: the shop's own type for the whole shop, 003002
        // for one employee.
        params.put("empType", curEmpPos == -1 ? shopInfo.getEmpType() : "003002");
        params.put("beginDate", DateUtil.getYMD_Time(startCalendar.getTimeInMillis()));
        params.put("endDate", DateUtil.getYMD_Time(endCalendar.getTimeInMillis()));
        getSalestatisticsRequestHandle = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/getSaleStatistics", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                if (response.has("data")) {
                    try {
                        SaleStatisticInfo statisticInfo = AppManager.getGson().fromJson(response.getString("data"), SaleStatisticInfo.class);
                        tvOrderNum.setText(statisticInfo.getQuantity());
                        tvAmt.setText(statisticInfo.getTotalAmt());
                        tvBenefit.setText(statisticInfo.getProfit());
                       // The ranking list is rebuilt only for whole-shop requests; while an
                       // employee is selected it stays as it was, so curEmpPos still points at the
                       // same entry.
                       if(curEmpPos == -1){
                           empList.clear();
                           empSortAdapter.notifyDataSetChanged();
                       }
                        // Both branches hide vNoData, and an empty employee list shows vNoDataAll;
                        // the method-list step below can change both again.
                        List<SaleStatisticInfo.EmpList> _empList = statisticInfo.getEmpList();
                        if (_empList != null && _empList.size() > 0) {
                            vNoData.setVisibility(View.GONE);
                            vNoDataAll.setVisibility(View.GONE);
                            if(curEmpPos == -1){
                                empList.addAll(_empList);
                                empSortAdapter.notifyDataSetChanged();
                            }
                        } else {
                            vNoData.setVisibility(View.GONE);
                            vNoDataAll.setVisibility(View.VISIBLE);
                        }
                        methodList.clear();
                        empSaleDetailsAdapter.notifyDataSetChanged();
                        List<SaleStatisticInfo.MethodList> _methodList = statisticInfo.getMethodList();
                        // Trace: if employees and methods are both empty, both placeholders stay
                        // visible; if employees are present and methods are empty, only vNoData
                        // shows; if methods are present, both are hidden.
                        if (_methodList != null && _methodList.size() > 0) {
                            vNoData.setVisibility(View.GONE);
                            vNoDataAll.setVisibility(View.GONE);
                            methodList.addAll(_methodList);
                            empSaleDetailsAdapter.notifyDataSetChanged();
                        } else {
                            vNoData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Parsing or display errors are only printed. The dialog is already
                        // hidden, and the screen keeps whatever the failed step had not yet
                        // changed.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                // On error or failure only the loading dialog is closed; totals and lists are left
                // as they were.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoadingDialog();
            }
        });
    }


}
