/*
 * Shows a shop's cash deposit records as a paged list with pull-to-refresh and load-more.
 * onViewCreated binds the views, initView attaches the adapter, and initData registers the refresh
 * and load-more listeners before starting the first refresh. Both listeners call getDataList,
 * which posts the shop id and page to the server. Its callback then replaces or appends rows
 * depending on loadType. The fields page and loadType are shared between the listeners and the
 * callback, so each listener must set loadType before it requests data.
 */
package com.torvolia.unionpay.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.AppFragment;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveCashListFragment extends AppFragment {

    private static final int LOAD_MORE = 100;
    private static final int REFRESH = 200;
    /**
     * Next page index for load-more. A refresh fetches page 1 and sets this to 2, and each
     * load-more that returns rows adds one.
     */
    private int page = 1;
    /**
     * Starts at 0, which matches neither constant, and handleRefreshLayout treats any value other
     * than REFRESH as load-more.
     */
    private int loadType = 0;

    private CashAdapter cashAdapter;

    public static SaveCashListFragment newInstance() {
        SaveCashListFragment fragment = new SaveCashListFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_save_cash_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, which dereferences the bound header and recycler view fields.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    private void initView() {
        materialHeader.setColorSchemeColors(Color.parseColor("#007755"));
        cashAdapter = new CashAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(cashAdapter);
        cashAdapter.setEmptyView(new RVEmptyView(getContext()));
    }

    private void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadType = REFRESH;
                // A refresh always asks for page 1, whatever value page holds.
                getDataList(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadType = LOAD_MORE;
                getDataList(page);
            }
        });

        cashAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // This triggers the onRefresh listener above, so the first page loads through the same
        // REFRESH path. The listeners must therefore be registered before this call.
        refreshLayout.autoRefresh();
    }

    /**
     * Sends shopId, pageIndex and a fixed pageSize of 10. The callback reads loadType to decide
     * between replacing and appending rows.
     */
    private void getDataList(int pageIndex) {
        RequestParams params = new RequestParams();
        params.put("shopId", AppManager.getUserInfo().getShopId());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/getShopSaleAmtRecordList", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                // Stops the spinner before parsing, so the animation ends even when getString
                // throws and the JSONException is only printed. When "data" is empty, neither page
                // nor the load-more flag changes.
                handleRefreshLayout();
                try {
                    // Rows are applied only when "data" is non-empty.
                    if (!TextUtils.isEmpty(json.getString("data"))) {
                        List<CashSaveInfo> saveInfos = AppManager.GsonToList(json.getString("data"), CashSaveInfo.class);
                        // Example: a refresh loads page 1 and sets page to 2. The next load-more
                        // requests page 2 and raises page to 3.
                        if (loadType == REFRESH) {
                            cashAdapter.setNewData(saveInfos);
                            page = 2;
                        } else {
                            cashAdapter.addData(saveInfos);
                            page++;
                        }
                        // Fewer than 10 rows means the last page was reached, so load-more is
                        // switched off. For example, 7 rows disables it, and a later refresh that
                        // returns 10 rows enables it again.
                        refreshLayout.setEnableLoadMore(saveInfos.size() >= 10);
                        if (cashAdapter.getData().isEmpty()) {
                            cashAdapter.setEmptyView(new RVEmptyView(getContext()));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errCode, String errMsg) {
                ToastUtil.TextToast(getContext(), errMsg);
                handleRefreshLayout();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
                // Shows a fixed network-error message, because a transport failure has no server
                // message.
                ToastUtil.TextToast(getContext(), "网络异常");
                handleRefreshLayout();
            }
        });
    }

    private void handleRefreshLayout() {
        if (loadType == REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Assigned by the generated ViewBinder during ButterKnife.bind. They are package-private so
     * the binder can write them, and they stay null until bind runs.
     */
    @Bind(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.header) MaterialHeader materialHeader;


    /**
     * Renders one CashSaveInfo per row. It prints each amount with a currency sign, shows a remark
     * hint and alternates the row background.
     */
    private static class CashAdapter extends BaseQuickAdapter<CashSaveInfo, BaseViewHolder> {

        public CashAdapter(@Nullable List<CashSaveInfo> data) {
            super(R.layout.adapter_save_cash_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CashSaveInfo cashSaveInfo) {
            TextView remarkText = holder.getView(R.id.remarkText);
            holder.setText(R.id.dateText, cashSaveInfo.getStateDate());
            // Each getter's value is concatenated after the sign unformatted, so the text is
            // whatever the bean returns.
            holder.setText(R.id.cashText,"￥" + cashSaveInfo.getCashAmt());
            holder.setText(R.id.wxText,"￥" + cashSaveInfo.getWxAmt());
            holder.setText(R.id.zfbText,"￥" + cashSaveInfo.getAlipayAmt());
            holder.setText(R.id.unionText,"￥" + cashSaveInfo.getUnionpayAmt());
            holder.setText(R.id.posText,"￥" + cashSaveInfo.getPosAmt());
            holder.setText(R.id.todayText,"￥" + cashSaveInfo.getTotalAmt());
            holder.setText(R.id.realMoneyText,"￥" + cashSaveInfo.getHandInCash());
            holder.setText(R.id.todayTotalText,"￥" + cashSaveInfo.getSurplus());
            // Captured as a final local so the click listener below sees this row's remark.
            final String remark = cashSaveInfo.getRemark();
            // An empty remark shows a placeholder in one color. A non-empty one shows a prompt in
            // another color, inviting the user to tap it.
            if (TextUtils.isEmpty(remark)) {
                remarkText.setText("无");
                remarkText.setTextColor(Color.parseColor("#222222"));
            } else {
                remarkText.setText("点击查看");
                remarkText.setTextColor(Color.parseColor("#017457"));
            }
            // Stripes rows by position: position 0 is white, position 1 is #FAFAFA, position 2 is
            // white again.
            if (holder.getAdapterPosition() % 2 == 0) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
            }

            // A new listener is set on every bind because row views are recycled. Setting it each
            // time keeps a reused view from opening a previous row's remark.
            remarkText.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Rows showing the placeholder ignore taps.
                    if (!TextUtils.isEmpty(remark)) {
                        DialogUtil.getInstance().showCashRemark(mContext, remark);
                    }
                }
            });
        }
    }
}
