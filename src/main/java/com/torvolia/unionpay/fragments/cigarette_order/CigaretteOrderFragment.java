/*
 * Lets the user choose a date range, fetches the order product list for that range from the server
 * and shows it in a RecyclerView. Each end of the range is kept in two forms: a yyyyMMdd string
 * for requests and epoch millis for comparison, while the TextViews show yyyy-MM-dd. A single time
 * picker serves both ends, and timeType, set just before show, tells its callback which end to
 * update. A request is sent on first load, after each picker selection, on pull-to-refresh and
 * when the inquire button is tapped. Each of the three network callbacks finishes the refresh and
 * hides the loading dialog, and a success replaces the list contents.
 */
package com.torvolia.unionpay.fragments.cigarette_order;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.torvolia.unionpay.base.BaseFragment;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cloud.shop.R;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CigaretteOrderFragment extends BaseFragment {
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.ll_date_top)
    LinearLayout llDateTop;
    @Bind(R.id.btn_inquire)
    Button btnInquire;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_shop_num)
    TextView tvShopNum;
    @Bind(R.id.tv_shop_money)
    TextView tvShopMoney;
    @Bind(R.id.tv_residual_inventory)
    TextView tvResidualInventory;
    @Bind(R.id.rv_data)
    RecyclerView rvData;
    @Bind(R.id.srLayout)
    SmartRefreshLayout srLayout;
    //当前选取的是左边的还是右边
    private int timeType = 0;
    private TimePickerView pvTime;
    private LoadingDialog loadingDialog;
    /**
     * Used for the dates shown to the user; stringDateFormat below gives the form sent as
     * beginDate and endDate.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat stringDateFormat = new SimpleDateFormat("yyyyMMdd");
    private String startTime;
    private String endTime;
    /**
     * Millis used only to compare the two ends so the range never becomes inverted.
     */
    private long startDate;
    private long endDate;
    private CigaretteOrderAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so filling it here and notifying is enough
     * to update the screen.
     */
    private List<CigaretteOrderEntity> mDatas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cigarette_order, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        loadingDialog = new LoadingDialog(getContext());
        // The adapter must be set before initData, because initData fires the first request, whose
        // success notifies mAdapter.
        mAdapter = new CigaretteOrderAdapter(getActivity(), mDatas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(linearLayoutManager);
        rvData.setAdapter(mAdapter);
        initOnRefresh();
        initData();
    }

    private void initData() {
        // Both ends start at the current moment, so the first query covers today only.
        startDate = Calendar.getInstance().getTimeInMillis();
        endDate = Calendar.getInstance().getTimeInMillis();
        startTime = stringDateFormat.format(startDate);
        endTime = stringDateFormat.format(endDate);
        tvStartTime.setText(simpleDateFormat.format(startDate));
        tvEndTime.setText(simpleDateFormat.format(endDate));
        // One picker is built and reused; its listener reads timeType at selection time to decide
        // which end it changed.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onTimeSelect(Date date, View v) {
                long currentTimeMillis = System.currentTimeMillis();
                long dateTimeMillis = date.getTime();
                switch (timeType) {
                    //1代表起始日期
                    case 1:
                        startTime = stringDateFormat.format(date);
                        tvStartTime.setText(simpleDateFormat.format(date));
                        startDate = dateTimeMillis;
                        // If the new start is after the end, the end moves to the same day. For
                        // example, with the end on today and a start picked three days later, both
                        // ends become that later day and the query covers one day.
                        if (endDate < startDate) {
                            endTime = startTime;
                            endDate = startDate;
                            tvEndTime.setText(simpleDateFormat.format(date));
                        }
                        break;
                    //2代表截至日期
                    case 2:
                        endTime = stringDateFormat.format(date);
                        tvEndTime.setText(simpleDateFormat.format(date));
                        endDate = dateTimeMillis;
                        // Mirror of the start case: an end picked before the start pulls the start
                        // forward to the same day.
                        if (startDate > endDate) {
                            startTime = endTime;
                            startDate = endDate;
                            tvStartTime.setText(simpleDateFormat.format(date));
                        }
                        break;
                }
                // Every selection queries at once without the loading dialog; formatting the
                // millis gives the same strings as startTime and endTime.
                getSplorderprodlist(stringDateFormat.format(startDate), stringDateFormat.format(endDate));
            }
        }).build();
        //默认请求一次当天的
        getSplorderprodlist(stringDateFormat.format(startDate), stringDateFormat.format(endDate));
    }

    private void initOnRefresh() {
        //把上拉加载更多关掉，不允许上拉
        srLayout.setEnableLoadMore(false);
        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh reuses the last chosen range rather than resetting to today.
                getSplorderprodlist(startTime, endTime);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, while a request in flight can still call back,
        // which is why the callbacks test srLayout first.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.btn_inquire})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                ChoiceStartTime();
                break;
            case R.id.tv_end_time:
                ChoiceEndTime();
                break;
            case R.id.btn_inquire:
                // Only the inquire button shows the loading dialog; requests from the picker,
                // refresh and first load send without it, and hiding it in the callbacks then has
                // nothing visible to hide.
                loadingDialog.showLoadingDialog();
                getSplorderprodlist(startTime, endTime);
                break;
        }
    }


    private void ChoiceStartTime() {
        timeType = 1;
        pvTime.show();
    }


    private void ChoiceEndTime() {
        timeType = 2;
        pvTime.show();
    }

    private void getSplorderprodlist(String beginDate, String endDate) {
        RequestParams params = new RequestParams();
        String custCode = null;
        try {
            // Any exception here, for example when no customer info is stored, shows a toast and
            // returns without sending a request.
            custCode = AppManager.getCgtCustInfo().getCustCode();
        } catch (Exception e) {
            ToastUtil.TextToast(getActivity(), "烟证号有误！");
            loadingDialog.hideLoadingDialog();
            return;
        }
        params.put("custCode", custCode);
        params.put("shopId", AppManager.getUserInfo().getShopId());
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-store/api/commodity/getSplOrderProdList", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (srLayout != null) {
                    srLayout.finishRefresh();
                }
                loadingDialog.hideLoadingDialog();
                // A response without a "data" key leaves the list as it was.
                if (response != null && response.has("data")) {
                    try {
                        // The old rows are cleared before parsing, so each successful query
                        // replaces the list instead of adding to it.
                        if (mDatas.size() != 0) {
                            mDatas.clear();
                        }
                        org.json.JSONArray data = response.getJSONArray("data");
                        // The org.json array is turned back into a string so fastjson can map each
                        // element onto CigaretteOrderEntity.
                        List<CigaretteOrderEntity> cigaretteOrderEntities = JSONArray.parseArray(data.toString(), CigaretteOrderEntity.class);
                        mDatas.addAll(cigaretteOrderEntities);
                        // An empty result still clears the screen and also shows a no-data toast.
                        if (mDatas.size() == 0) {
                            ToastUtil.TextToast(getActivity(), "暂无数据！");
                        }
                        mAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error_code, String msg) {
                // The error and failure paths only end the refresh and hide the dialog, so the
                // previous rows stay on screen.
                if (srLayout != null) {
                    srLayout.finishRefresh();
                }
                loadingDialog.hideLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (srLayout != null) {
                    srLayout.finishRefresh();
                }
                loadingDialog.hideLoadingDialog();
            }
        });
    }
}
