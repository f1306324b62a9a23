/*
 * Shows a paged list of purchase-return orders for a chosen date range and opens one order's item
 * details in a dialog. Changing the range reloads page 1 through showStartEndTime. The range can
 * change at startup, from a date picker, or from the previous-day and next-day labels.
 * getReturnList posts the range as JSON filter rules together with the page number. It then
 * replaces or appends the adapter's rows, or steps pager back when the page fails or comes back
 * empty. Pull-to-refresh, pull-up, and scrolling to the bottom go through onRefresh and
 * onLoadMore. These share pager, the two Calendar fields, and the request handles.
 * getReturnDetails runs separately when a row is tapped.
 */
package com.torvolia.unionpay.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvolia.unionpay.adapter.MakeProdReturnAdapter;
import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.bean.ProductReturnDetailsInfo;
import com.torvolia.unionpay.bean.ProductReturnInfo;
import com.torvolia.unionpay.bean.StockReturnParam;
import com.torvolia.unionpay.listener.OnCalendarSelectorListener;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.torvolia.unionpay.widget.swipe.SwipeMenuRecyclerView;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseReturnListFragment extends AppFragment implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView recycleView;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout loadLayout;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_yesterday)
    TextView tvYesterday;
    @Bind(R.id.tv_next_day)
    TextView tvNextDay;
    @Bind(R.id.v_no_data)
    RelativeLayout vNoData;
    /**
     * Holds the one instance that newInstance hands out, so later calls return the same fragment
     * object.
     */
    private static PurchaseReturnListFragment fragment;
    /**
     * Page number, starting at 1, sent as "page". It goes up on load-more, resets to 1 on any
     * refresh or range change, and drops back by one when a later page fails or is empty.
     */
    private int pager = 1;
    private LoadingDialog mLoadingDialog;
    private Context mContext;
    /**
     * Kept so a newer request or onDestroyView can cancel the request still in flight.
     */
    private RequestHandle getReturnListRequestHandle;
    private RequestHandle getReturnDetailsRequestHandle;
    private ShopsInfo shopInfo;
    private MakeProdReturnAdapter mAdapter;
    /**
     * Start and end of the shown range. After a picker clamp or the previous-day or next-day
     * labels, both fields can point to the same Calendar object.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * True only until the first refresh or load-more. After that, list requests run without the
     * loading dialog, because the swipe layout shows its own indicator.
     */
    private boolean isShowDialog = true;

    /**
     * Creates the fragment on first call only. Every later call returns that same instance.
     */
    public static PurchaseReturnListFragment newInstance() {
        if (fragment == null) {
            fragment = new PurchaseReturnListFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_return_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // shopInfo has to be loaded before the first getReturnList call at the end of this method,
        // which reads shopInfo.isZhiYing().
        shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserLoginInfo().getShopId());
        mContext = getContext();
        mLoadingDialog = new LoadingDialog(mContext);
        // The dialog starts dismissed, so it appears only when showLoadingDialog is called.
        mLoadingDialog.dismiss();

        recycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycleView.setHasFixedSize(true);
        mAdapter = new MakeProdReturnAdapter(mContext);
        recycleView.setAdapter(mAdapter);
        loadLayout.setOnRefreshListener(this);
        loadLayout.setOnLoadMoreListener(this);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                ProductReturnInfo info = mAdapter.getItem(position);
                getReturnDetails(info);
            }
        });

        // When scrolling stops and the list cannot move further down (direction 1), the swipe
        // layout is put into its loading-more state, the same path as a pull-up.
        recycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    loadLayout.setLoadingMore(true);
                }
            }
        });
        // Runs last because it fires the first request, which needs the adapter, listeners and
        // views set up above. It uses two separate Calendar objects, so the start and end of the
        // first range are independent.
        showStartEndTime(Calendar.getInstance(), Calendar.getInstance());
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_yesterday, R.id.tv_next_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
            case R.id.tv_end_time:
                // Both date labels open the same picker. The flag tells it which bound the chosen
                // date replaces.
                boolean isStartTime = view.getId() == R.id.tv_start_time;
                showDatePicker(isStartTime);
                break;
            case R.id.tv_yesterday:
                // Moves the start back with DateUtil.add and makes it both ends of the range, so
                // the range becomes one day. The same object goes to both fields.
                DateUtil.add(startCalendar,-1);
                showStartEndTime(startCalendar,startCalendar);
                break;
            case R.id.tv_next_day:
                // Moves the end forward and makes it both ends of the range. This label is
                // disabled while the end is today, so the tap can't reach this case then.
                DateUtil.add(endCalendar,1);
                showStartEndTime(endCalendar,endCalendar);
                break;
        }
    }

    /**
     * Keeps start no later than end. If a chosen start is after the current end, the end becomes
     * the same date. If a chosen end is before the start, the start becomes it. For example, with
     * the end on the 10th, picking a start on the 12th gives a one-day range on the 12th.
     */
    private void showDatePicker(final boolean isStartTime) {
        DialogUtil.getInstance().showDatePicker(mContext, new OnCalendarSelectorListener() {
            @Override
            public void select(Calendar date) {
                if (isStartTime) {
                    if (date.getTimeInMillis() > PurchaseReturnListFragment.this.endCalendar.getTimeInMillis()) {
                        PurchaseReturnListFragment.this.endCalendar = date;
                    }
                    showStartEndTime(date, PurchaseReturnListFragment.this.endCalendar);
                } else {
                    if (date.getTimeInMillis() < PurchaseReturnListFragment.this.startCalendar.getTimeInMillis()) {
                        PurchaseReturnListFragment.this.startCalendar = date;
                    }
                    showStartEndTime(PurchaseReturnListFragment.this.startCalendar, date);
                }
            }
        });
    }

    /**
     * Stores the new bounds, shows them, and reloads from page 1. Every range change ends here, so
     * the list never mixes rows from two ranges.
     */
    private void showStartEndTime(Calendar startCalendar, Calendar endCalendar) {
        this.startCalendar = startCalendar;
        this.endCalendar = endCalendar;
        long startTime = startCalendar.getTimeInMillis();
        long endTime = endCalendar.getTimeInMillis();
        tvStartTime.setText(DateUtil.getYMDTime(startTime));
        tvEndTime.setText(DateUtil.getYMDTime(endTime));

        // When the end is today, the next-day label is drawn in the same gray at lower alpha and
        // disabled.
        tvNextDay.setTextColor(Color.parseColor(DateUtil.isToday(endCalendar) ? "#604D4D4D" : "#FF4D4D4D"));
        tvNextDay.setEnabled(!DateUtil.isToday(endCalendar));

        pager = 1;
        getReturnList();
    }


    /**
     * 获取退货订单列表
     */
    private void getReturnList() {
        if (isShowDialog) {
            showLoadingDialog();
        }
        // Drops any earlier list request before sending the next page or range.
        cancelHttpRequestHandle(getReturnListRequestHandle);
        RequestParams params = new RequestParams();

        params.put("filters",foldListParam());
        // Pages hold 20 rows, with the newest first ("sord" desc). shopType is added only when
        // shopInfo.isZhiYing() is false.
        params.put("rows","20");
        params.put("page",pager);
        if (!shopInfo.isZhiYing()){
            params.put("shopType","jiameng");
        }
        params.put("sord","desc");

        getReturnListRequestHandle = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-admin/pos/getPurchaseOrder", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                // Clears both indicators, since either a refresh or a load-more may have started
                // this request.
                loadLayout.setRefreshing(false);
                loadLayout.setLoadingMore(false);
                if (response.has("data")) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        if (data.has("recordList")) {
                            String recordList = data.getString("recordList");
                            // A blank recordList returns early. pager, the no-data view and the
                            // rows all stay as they were.
                            if (TextUtils.isEmpty(recordList)) {
                                return;
                            }
                            Type type = new TypeToken<List<ProductReturnInfo>>() {
                            }.getType();
                            List<ProductReturnInfo> infoList = AppManager.getGson().fromJson(recordList, type);
                            // An empty page 1 shows the no-data view. An empty later page
                            // steps pager back and shows a toast.
                            if (infoList == null || infoList.size() == 0) {
                                if (pager == 1) {
                                    vNoData.setVisibility(View.VISIBLE);
                                } else {
                                    pager--;
                                    ToastUtil.TextToast(mContext, "无更多数据");
                                }
                                return;
                            }
                            vNoData.setVisibility(View.GONE);
                            List<ProductReturnInfo> childs = mAdapter.getData();
                            // Page 1 replaces the adapter's rows and later pages append to them.
                            // For example, page 1 with 20 rows and then page 2 with 20 rows leaves
                            // 40.
                            if (pager == 1) {
                                childs.clear();
                            }
                            childs.addAll(infoList);
                            mAdapter.setDatas(childs);
                        }else {
                            // A data object without recordList counts as a failed fetch.
                            ToastUtil.TextToast(mContext, "获取记录失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    ToastUtil.TextToast(mContext, "获取记录失败");
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                hideLoadingDialog();
                loadLayout.setRefreshing(false);
                loadLayout.setLoadingMore(false);
                // Undoes the increment made by onLoadMore. If page 2 fails, pager returns to 1 and
                // the next load-more asks for page 2 again.
                if (pager > 1) {
                    pager--;
                }
                ToastUtil.TextToast(mContext, msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                hideLoadingDialog();
                loadLayout.setRefreshing(false);
                loadLayout.setLoadingMore(false);
                if (pager > 1) {
                    pager--;
                }
                ToastUtil.TextToast(mContext, "获取记录失败");
            }
        });

    }
    /**
     * Builds the filter JSON sent as "filters": type, begin and end time, approveFlag, repertoryId
     * and an empty supplierName. beginTime is formatted before endCalendar is shifted. This order
     * matters because start and end may be the same Calendar object.
     */
    private String foldListParam(){
        StockReturnParam param = new StockReturnParam();
        List<StockReturnParam.RulesBean> rules = new ArrayList<>();
        rules.add(new StockReturnParam.RulesBean("type","0000"));
        rules.add(new StockReturnParam.RulesBean("beginTime",DateUtil.getYMD_Time(startCalendar.getTimeInMillis())));
        // The endTime rule is formatted while endCalendar is shifted by DateUtil.add(…, 1). The
        // add(…, -1) after it applies the opposite amount before anything else reads the calendar.
        DateUtil.add(endCalendar,1);
        rules.add(new StockReturnParam.RulesBean("endTime",DateUtil.getYMD_Time(endCalendar.getTimeInMillis())));
        DateUtil.add(endCalendar,-1);
        rules.add(new StockReturnParam.RulesBean("approveFlag","-1"));
        rules.add(new StockReturnParam.RulesBean("repertoryId",AppManager.getUserInfo().getShopId()));
        rules.add(new StockReturnParam.RulesBean("supplierName",""));
        param.setRules(rules);
        return AppManager.getGson().toJson(param);
    }
    /**
     * 获取退货订单详情
     */
    private void getReturnDetails(final ProductReturnInfo info) {
        // The details request always shows the loading dialog, whatever isShowDialog holds. Any
        // earlier details request is cancelled first.
        showLoadingDialog();
        cancelHttpRequestHandle(getReturnDetailsRequestHandle);
        RequestParams params = new RequestParams();
        params.put("id",info.getId());

        getReturnDetailsRequestHandle = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-admin/pos/getPurchaseItems", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();

                if (response.has("data")) {
                    try {
                        String data = response.getString("data");
                        // The dialog opens only for a non-empty item list. Blank data, an empty
                        // list or a parse error just closes the loading dialog.
                        if(!TextUtils.isEmpty(data)){
                            Type type = new TypeToken<List<ProductReturnDetailsInfo>>() {
                            }.getType();
                            List<ProductReturnDetailsInfo> detailsInfoList = AppManager.getGson().fromJson(data, type);
                            if(detailsInfoList == null || detailsInfoList.size()==0){
                                return;
                            }
                            DialogUtil.getInstance().showStockReturnDialog(mContext,info, detailsInfoList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                hideLoadingDialog();
                ToastUtil.TextToast(mContext, msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                hideLoadingDialog();
                ToastUtil.TextToast(mContext, "网络异常，获取退货订单详情失败");
            }
        });
    }

    /**
     * Cancels both requests and hides the dialog before ButterKnife.unbind nulls the views that
     * the list callbacks use.
     */
    @Override
    public void onDestroyView() {
        cancelHttpRequestHandle(getReturnListRequestHandle);
        cancelHttpRequestHandle(getReturnDetailsRequestHandle);
        hideLoadingDialog();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Asks for the next page. If it fails or comes back empty, getReturnList's callbacks move
     * pager back.
     */
    @Override
    public void onLoadMore() {
        isShowDialog = false;
        pager ++;
        getReturnList();
    }

    /**
     * Reloads page 1 of the current range, so the rows already shown are replaced.
     */
    @Override
    public void onRefresh() {
        isShowDialog = false;
        pager = 1;
        getReturnList();
    }
}
