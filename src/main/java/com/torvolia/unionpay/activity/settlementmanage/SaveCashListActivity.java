/*
 * Shows a shop's saved cash records as a paged list with pull-to-refresh and load-more. Refresh
 * requests page 1 and replaces the list; load-more requests the tracked next page and appends it.
 * Both go through getDataList, whose callbacks first close whichever indicator loadType names and
 * then update the adapter and the page counter. Each row shows per-channel amounts and a remark
 * label that opens a dialog.
 */
package com.torvolia.unionpay.activity.settlementmanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.CashSaveInfo;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveCashListActivity extends BaseActivity {

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.header)
    MaterialHeader materialHeader;

    private CashAdapter cashAdapter;

    private static final int LOAD_MORE = 100;
    private static final int REFRESH = 200;
    /**
     * Next page for load-more. It is set to 2 after each successful refresh and incremented after
     * each append.
     */
    private int page = 1;
    /**
     * Tells which indicator the pending request belongs to. It starts at 0, and each listener sets
     * it before its request.
     */
    private int loadType = 0;


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SaveCashListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_cash_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        materialHeader.setColorSchemeColors(Color.parseColor("#007755"));
        // Starts with no data. Rows arrive from the first refresh.
        cashAdapter = new CashAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(cashAdapter);
        cashAdapter.setEmptyView(new RVEmptyView(getContext()));
    }

    private void initData() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadType = REFRESH;
            getDataList(1);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadType = LOAD_MORE;
            getDataList(page);
        });

        cashAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

        // Fires the refresh listener, so the first page loads through the same path as a user
        // pull.
        refreshLayout.autoRefresh();
    }

    private void getDataList(int pageIndex) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", AppManager.getUserInfo().getShopId());
        requestParams.put("pageIndex", pageIndex);
        // This page size of 10 is also the threshold used below to decide whether more pages may
        // exist.
        requestParams.put("pageSize", 10);
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/getShopSaleAmtRecordList", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The indicator is closed before parsing, so a JSON error cannot leave the spinner
                // running.
                handleRefreshLayout();
                try {
                    // When data is empty, the list and page counter stay as they were.
                    if (!TextUtils.isEmpty(response.getString("data"))) {
                        List<CashSaveInfo> saveInfos = AppManager.GsonToList(response.getString("data"), CashSaveInfo.class);
                        if (loadType == REFRESH) {
                            cashAdapter.setNewData(saveInfos);
                            // Example: a refresh returns 10 rows, page becomes 2, and load-more is
                            // enabled. A load-more then returns 4 rows, which are appended; page
                            // becomes 3 and load-more is disabled.
                            page = 2;
                        } else {
                            cashAdapter.addData(saveInfos);
                            page++;
                        }
                        refreshLayout.setEnableLoadMore(saveInfos.size() >= 10);
                        // A fresh empty view is attached again when nothing has been loaded.
                        if (cashAdapter.getData().isEmpty()) {
                            cashAdapter.setEmptyView(new RVEmptyView(getContext()));
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String message) {
                ToastUtil.TextToast(getContext(), message);
                // Errors still finish the indicator, otherwise the spinner would keep running.
                handleRefreshLayout();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.TextToast(getContext(), "网络异常");
                handleRefreshLayout();
            }
        });
    }

    private void handleRefreshLayout() {
        // Any loadType other than REFRESH, including the initial 0, finishes load-more.
        if (loadType == REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Static, so it holds no reference to the activity. The dialog uses the adapter's own
     * mContext.
     */
    private static class CashAdapter extends BaseQuickAdapter<CashSaveInfo, BaseViewHolder> {

        public CashAdapter(@Nullable List<CashSaveInfo> data) {
            super(R.layout.adapter_save_cash_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CashSaveInfo item) {
            TextView remarkText = helper.getView(R.id.remarkText);
            helper.setText(R.id.dateText, item.getStateDate());
            // Amounts get a currency-sign prefix and are shown exactly as returned, with no
            // formatting.
            helper.setText(R.id.cashText, "￥" + item.getCashAmt());
            helper.setText(R.id.wxText, "￥" + item.getWxAmt());
            helper.setText(R.id.zfbText, "￥" + item.getAlipayAmt());
            helper.setText(R.id.unionText, "￥" + item.getUnionpayAmt());
            helper.setText(R.id.posText, "￥" + item.getPosAmt());
            helper.setText(R.id.todayText, "￥" + item.getTotalAmt());
            helper.setText(R.id.realMoneyText, "￥" + item.getHandInCash());
            helper.setText(R.id.todayTotalText, "￥" + item.getSurplus());
            String remark = item.getRemark();
            // Rows with a remark get a clickable label in the accent colour, and rows without one
            // get a placeholder in dark grey.
            if (TextUtils.isEmpty(remark)) {
                remarkText.setText("无");
                remarkText.setTextColor(Color.parseColor("#222222"));
            } else {
                remarkText.setText("点击查看");
                remarkText.setTextColor(Color.parseColor("#017457"));
            }
            // Alternates white and light grey by adapter position to stripe the rows.
            if (helper.getAdapterPosition() % 2 == 0) {
                helper.itemView.setBackgroundColor(Color.WHITE);
            } else {
                helper.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
            }
            // Set again on each bind because views are recycled, so the captured remark always
            // belongs to the row now shown.
            remarkText.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (!TextUtils.isEmpty(remark)) {
                        DialogUtil.getInstance().showCashRemark(mContext, remark);
                    }
                }
            });
        }
    }
}
