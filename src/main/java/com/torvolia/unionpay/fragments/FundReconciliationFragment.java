/*
 * Shows a paged table of reconciliation rows for the signed-in user's shop over a chosen date
 * range. The range lives both in `startCalendar`/`endCalendar` and as text in the two date views.
 * `loadFundReconInf` reads that text and posts it with the shop id, page size and page number. It
 * parses `rows` and `total` from the reply and hands the list to `showFundRecList`, which sets the
 * page count, paging buttons, empty view and table. `pager` is moved before each request,
 * `shownPager` is set only once a page is displayed, and the error callbacks copy `shownPager`
 * back into `pager`. `loadData` must run before any request or picker use, since it fills the date
 * text and both calendars.
 */
package com.torvolia.unionpay.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.bean.CashInfo;
import com.torvolia.unionpay.coremodel.base.BaseNewFragment;
import com.torvolia.unionpay.coremodel.contract.ReportsNewContract;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.listener.OnCalendarSelectorListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.videocache.Preconditions;
import com.torvolia.unionpay.widget.DialogUtil;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.selected.BaseSelectFormat;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc : 资金对账中心
 */
public class FundReconciliationFragment extends BaseNewFragment implements ReportsNewContract.FundReconView {

    private static String TAG = FundReconciliationFragment.class.getSimpleName();

    @Bind(R.id.start_time)
    TextView start_time;
    @Bind(R.id.end_time)
    TextView end_time;
    @Bind(R.id.sf_filter_condition)
    LinearLayout sfFilterCondition;
    @Bind(R.id.content)
    LinearLayout content;
    @Bind(R.id.table)
    SmartTable table;
    @Bind(R.id.tv_up_page)
    TextView tvUpPage;
    @Bind(R.id.tv_next_page)
    TextView tvNextPage;
    @Bind(R.id.v_no_data)
    RelativeLayout vNoData;

    /**
     * Sent as `limit` and used as the divisor when counting pages, so it must stay above zero.
     */
    private int pageAccount = 25;//每页统计数目
    /**
     * Sent to the server as `offset`, so page 3 goes out as `offset=3`, not as a row index.
     */
    private int pager = 1;//当前第几页
    /**
     * Page the table shows. A failed page request puts pager back to it.
     */
    private int shownPager = 1;
    /**
     * Recomputed only from a successful non-empty response; otherwise it falls back to 1.
     */
    private int totalPage = 1;                      //总页数
    /**
     * Taken from the response's `total`, which travels on the first `CashInfo` of the list.
     */
    private int totalAll;               //总条数

    /**
     * These two calendars are compared on every picker selection, so they must be set (by
     * `loadData` via `showStartEndTime`) before a date is picked.
     */
    private Calendar startCalendar;                 //开始日期
    private Calendar endCalendar;                   //结束日期
    private String shopId;

    private ReportsNewContract.Presenter mPresenter;
    /**
     * Holds the single instance that `newInstance` returns.
     */
    private static FundReconciliationFragment fragment;
    private TableConfig tableConfig;

    /**
     * Returns one shared instance kept in a static field, so every caller gets the same fragment.
     * loadData puts its dates back to today and its page number back to 1.
     */
    public static FundReconciliationFragment newInstance() {
        if (fragment == null)
            fragment = new FundReconciliationFragment();

        return fragment;
    }

    /**
     * `getUserInfo()` is dereferenced without a check, so a user must be logged in before this
     * runs; the shop id is read once and reused for every request.
     */
    @Override
    protected void initVariables() {
        shopId = AppManager.getUserInfo().getShopId();
    }

    @Override
    protected View initViews(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
        // Binding here makes `table` available so its config can be set before the view is
        // returned.
        View fundRecView = inflater.inflate(R.layout.frag_fund_rec, container, false);
        ButterKnife.bind(this, fundRecView);
        tableConfig = table.getConfig();
        // Hides the row and column index headers and the table title, leaving only column titles
        // and cells.
        tableConfig.setShowYSequence(false);
        tableConfig.setShowXSequence(false);
        tableConfig.setShowTableTitle(false);

        // Returns the same white for every cell whatever its content, so rows are not striped or
        // highlighted.
        BaseCellBackgroundFormat<CellInfo> cellDiff = new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                return ContextCompat.getColor(getActivity(), R.color.white);
            }
        };

        table.setSelectFormat(new BaseSelectFormat());

        tableConfig.setContentCellBackgroundFormat(cellDiff);
        tableConfig.setColumnTitleBackground(new BaseBackgroundFormat(ContextCompat.getColor(getActivity(), R.color.white)));

        return fundRecView;
    }

    /**
     * On becoming visible again, reloads page 1 with the dates already shown. `shownPager` is not
     * reset, so a failed reload restores the page shown before.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pager = 1;
            loadFundReconInf();
        }
    }

    /**
     * Resets both dates to the current moment and both page counters to 1 before the first fetch,
     * so the first view is today's data on page 1.
     */
    @Override
    protected void loadData() {
        showStartEndTime(Calendar.getInstance(), Calendar.getInstance());
        pager = 1;
        shownPager = 1;
        loadFundReconInf();
    }

    /**
     * Dates are taken from the views' text, not the calendars, so the server gets exactly the
     * `DateUtil.getYMD_Time` strings shown on screen.
     */
    private void loadFundReconInf() {
        String startTime = start_time.getText().toString().trim();
        String endTime = end_time.getText().toString().trim();

        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("limit", pageAccount);
        params.put("offset", pager);
        // Every callback below hides this dialog before anything else, including the JSON-error
        // path.
        showLoadingDialog();
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-admin/pos/ktMoneyPaySave",
                params, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int StatusCode, Header[] headers, JSONObject object) {
                        try {
                            hideLoadingDialog();
                            String code = object.getString("code");
                            // Only code "000" goes on to parse data; any other code shows the
                            // load-error toast and leaves the table as it was.
                            if ("000".equals(code)) {
                                String data = null;
                                if (object.has("data")){
                                    data = object.getString("data");
                                }
                                // Without `data` the method stops after a toast, and the table,
                                // `pager` and `shownPager` keep their values.
                                if (data == null) {
                                    ToastUtil.TextToast(getContext(), "数据加载错误，请稍后尝试");
                                    return;
                                }
                                JSONObject json = new JSONObject(data);
                                // A `data` object without `rows` ends the callback with no toast
                                // and no table change.
                                if (json.has("rows")) {
                                    String datas = json.getString("rows");
                                    int total = json.getInt("total");
                                    TypeToken<List<CashInfo>> token = new TypeToken<List<CashInfo>>() {};
                                    List<CashInfo> cashInfoList = (List<CashInfo>) AppManager.getGson().fromJson(datas, token.getType());
                                    // `total` is attached to the first element because
                                    // `showFundRecList` only receives the list; an empty list
                                    // carries no total and yields one page.
                                    if (cashInfoList.size() > 0) {
                                        cashInfoList.get(0).setTotalNum(total);
                                    }
                                    showFundRecList(cashInfoList);
                                }
                            } else {
                                ToastUtil.TextToast(getContext(), "数据加载错误，请稍后尝试");
                            }
                        } catch (JSONException e) {
                            ToastUtil.TextToast(getContext(), "数据加载错误，请稍后尝试");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        hideLoadingDialog();
                        pager = shownPager;
                        if ("100".equals(errorCode))
                            ToastUtil.TextToast(getContext(), errorMsg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        hideLoadingDialog();
                        pager = shownPager;
                        ToastUtil.TextToast(getContext(), "网络异常");
                    }

                });
    }


    @Override
    public void onDetach() {
        ButterKnife.unbind(this);
        super.onDetach();
    }

    /**
     * Left empty; loading is shown through `showLoadingDialog` and `hideLoadingDialog` instead.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
    }

    @Override
    public void showMissingTask(String message, int type) {
        hideLoadingDialog();
        ToastUtils.showLongToast(message);
    }

    @Override
    public void showFundRecList(List<CashInfo> cashInfoList) {
        hideLoadingDialog();
        if (cashInfoList != null && cashInfoList.size() > 0) {
            totalAll = cashInfoList.get(0).getTotalNum();
            totalPage = totalAll % pageAccount == 0 ? totalAll / pageAccount : (1 + totalAll / pageAccount);
        } else {
            totalPage = 1;
        }
        // Committing the page before `updatePages` lets the buttons reflect the page now on
        // screen.
        shownPager = pager;
        updatePages();
        // The empty view shows for a null or empty list, but the table is still given that list,
        // which clears old rows.
        vNoData.setVisibility(cashInfoList == null || cashInfoList.size() == 0
                ? View.VISIBLE : View.GONE);
        table.setData(cashInfoList);
    }

    @Override
    public void setPresenter(ReportsNewContract.Presenter presenter) {
        // A null presenter throws here rather than failing later on use.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * Start and end open the picker. Query reloads from page 1. Prev and next move `pager` one
     * step and reload, refusing to pass page 1 or `totalPage` with a toast.
     */
    @OnClick({R.id.start_time, R.id.end_time, R.id.condition_query, R.id.tv_up_page, R.id.tv_next_page, R.id.v})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                //选择开始日期时间
                showDatePicker(true);
                break;
            case R.id.end_time:
                //选择结束日期时间
                showDatePicker(false);
                break;
            case R.id.condition_query:
                pager = 1;
                loadFundReconInf();
                break;
            case R.id.tv_up_page:
                if (pager == 1) {
                    ToastUtil.TextToast(mActivity, "当前是第一页");
                    return;
                }
                pager--;
                loadFundReconInf();
                break;
            case R.id.tv_next_page:
                // The check uses equality, so with 3 pages a tap on page 3 toasts and does not
                // load page 4.
                if (pager == totalPage) {
                    ToastUtil.TextToast(mActivity, "当前是最后一页了");
                    return;
                }
                pager++;
                loadFundReconInf();
                break;
            default:
                break;
        }
    }

    /**
     * Next is disabled on the last page and prev on the first, and both are disabled when there is
     * only one page. The first color string marks the boundary state, the second the active one.
     */
    private void updatePages() {
        tvNextPage.setTextColor(Color.parseColor((pager == totalPage ? "#604D4D4D" : "#FF4D4D4D")));
        tvNextPage.setEnabled(!(pager == totalPage || totalPage == 1));

        tvUpPage.setTextColor(Color.parseColor((pager == 1 ? "#604D4D4D" : "#FF4D4D4D")));
        tvUpPage.setEnabled(!(pager == 1 || totalPage == 1));
    }

    /**
     * 日期选择器
     *
     * @param isStartTime 因结束必须大于等于开始时，所有做此区分
     */
    private void showDatePicker(final boolean isStartTime) {
        String dateDays = AppManager.getShowDataDay();
        int day = Integer.parseInt(TextUtils.isEmpty(dateDays) ? "-1" : dateDays);
        Calendar minimum = null;
        if (day > 0) {
            minimum = DateUtil.getPointDaysCalendar(day);
        }
        /**
         * 显示日历控件
         */
        DialogUtil.getInstance().showDatePicker(getContext(), minimum, new OnCalendarSelectorListener() {
            @Override
            public void select(Calendar days) {
                // Picking a date past the other bound moves that bound too: with end on the 10th,
                // choosing start on the 12th sets both to the 12th, so both fields then hold the
                // same `Calendar` object. Picking a date does not reload; the user taps
                // `condition_query` for that.
                if (isStartTime) {
                    //选择开始时间：如果开始时间晚于结束时间，则结束时间也更新为该日期
                    if (days.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                        endCalendar = days;
                    }
                    showStartEndTime(days, endCalendar);
                } else {
                    //选择结束时间：注意，如果结束时间小于开始时间
                    if (days.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                        //开始时间赋值
                        startCalendar = days;
                    }
                    showStartEndTime(startCalendar, days);
                }
            }
        });
    }

    /**
     * 显示选中的开始和结束日期
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    private void showStartEndTime(Calendar startDate, Calendar endDate) {
        this.startCalendar = startDate;
        this.endCalendar = endDate;
        long startTime = startDate.getTimeInMillis();
        long endTime = endDate.getTimeInMillis();
        start_time.setText(DateUtil.getYMD_Time(startTime));
        end_time.setText(DateUtil.getYMD_Time(endTime));
    }

    /**
     * Binds the fields again on the view returned by the superclass, so they point at that view's
     * children.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
