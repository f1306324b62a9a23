/*
 * Shows a paged list of sign-bill orders for the logged-in user's shop, loaded from a server
 * endpoint with pull-to-refresh and load-more, and lets a tap open an order's details.
 * onActivityCreated reads the shop record, builds the adapter and listeners, then requests page 1.
 * Refresh, load-more, the scroll-to-bottom listener and the no-data view all lead into
 * getBillList, which shares the pager counter and the data list with its response callback.
 * Tapping an item fetches that order's details and shows them in a dialog; on confirmation the
 * order goes back to the hosting activity as its result and the activity finishes. The type field,
 * set by setBillChecked, picks which kind of orders are requested and how the details dialog is
 * shown.
 */
package com.torvolia.unionpay.fragments.signbill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvolia.unionpay.activity.signbill.SignBillListActivity;
import com.torvolia.unionpay.adapter.BillListAdapter;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnPositionClick;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.swipe.SwipeMenuRecyclerView;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.CommodityInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：已签单list
 */
public class SignBillListFragment extends Fragment implements OnRefreshListener,
        OnLoadMoreListener, OnPositionClick {

    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView rvBillList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout loadLayout;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.v_no_data)
    RelativeLayout vNoData;
    /**
     * Page number of the request in flight, starting at 1. onRefresh resets it and onLoadMore
     * bumps it. Failures or an empty later page step it back, so the same page is asked for again.
     */
    private int pager = 1;
    private Context mContext;
    private SignBillListActivity mActivity;
    /**
     * Backing list shared with the adapter; click indexes into it by position, so it has to match
     * what the adapter shows.
     */
    private List<CommodityInfo> data = new ArrayList<>();
    private BillListAdapter billListAdapter;
    private int pageSize = 20;
    private ShopsInfo info;
    public static final String SIGN_BILL_CHECKED = "checked";
    /**
     * When null or anything other than SIGN_BILL_CHECKED, the fragment requests creditFlag 1 and
     * opens details as not checked.
     */
    private String type;
    private String mShopId;

    /**
     * Must be called before onActivityCreated runs the first refresh, or that first page is loaded
     * with creditFlag 1.
     */
    public void setBillChecked(){
        this.type = SIGN_BILL_CHECKED;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_bill_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        onRefresh();
    }

    private void initView() {
        billListAdapter = new BillListAdapter(mContext, data);
        rvBillList.setAdapter(billListAdapter);
        rvBillList.setHasFixedSize(true);
        rvBillList.setLayoutManager(new LinearLayoutManager(mContext));
        loadLayout.setOnRefreshListener(this);
        loadLayout.setOnLoadMoreListener(this);
        billListAdapter.setOnSignBillClick(this);
        // When scrolling stops and the list cannot move further down, the layout is put into its
        // loading-more state. The null check covers a scroll event that arrives after the views
        // are unbound.
        rvBillList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    //滚到底了
                    if (loadLayout != null) {
                        loadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        tvNoData.setText("暂无数据，点击刷新数据");
        // Tapping the empty-state view reloads from page 1.
        vNoData.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onRefresh();
            }
        });
    }

    private void initData() {
        mContext = getContext();
        mActivity = (SignBillListActivity) getActivity();
        data = new ArrayList<>();
        // Looks up the stored shop record for the logged-in account and shop id. info and mShopId
        // feed every list request and are stamped onto each item before it is stored.
        info = ShopsInfoDaoInstance.getInstance().getShopInfo(
                AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        mShopId = info.getShopId();
    }


    @Override
    public void onRefresh() {
        pager = 1;
        getBillList();
    }

    @Override
    public void onLoadMore() {
        pager++;
        getBillList();
    }

    /**
     * Sends one page request built from the current pager, pageSize and type. The callback updates
     * data, pager and the views, so pager must already hold the page being asked for.
     */
    private void getBillList() {
        RequestParams params = new RequestParams();
        params.put("userType", info.getEmpType());
        params.put("credit", "1");
        // creditFlag is 0 only when type equals SIGN_BILL_CHECKED, and 1 otherwise, including when
        // type is null or empty.
        params.put("creditFlag", (!TextUtils.isEmpty(type)&&type.equals(SIGN_BILL_CHECKED)) ? "0" : "1");
        params.put("shopId", info.getShopId());
        // If there is no stored user info, userId is sent as an empty string.
        params.put("userId", AppManager.getUserInfo() != null ? AppManager.getUserInfo().getUserId() : "");
        params.put("page", pager);
        params.put("pageSize", pageSize);
        // Each callback path below hides this dialog again.
        mActivity.showLoadingDialog();
        AppHttpRequests.getInstance().sendGoodsRequestPost("/qcy/clouderp-store/api/commodity/getProdOrOperatorOrderList", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // After onDestroyView, ButterKnife nulls loadLayout, so a late response skips the
                // layout calls. The dialog is hidden either way.
                mActivity.hideLoadingDialog();
                if (loadLayout != null) {
                    loadLayout.setRefreshing(false);
                    loadLayout.setLoadingMore(false);
                }
                // A response without list, or with an empty list string, or one that parses to
                // null, leaves data, pager and the views unchanged apart from the refresh state
                // reset above.
                if (response.has("list")) {
                    try {
                        String list = response.getString("list");
                        if (!TextUtils.isEmpty(list)) {
                            TypeToken<List<CommodityInfo>> listTypeToken = new TypeToken<List<CommodityInfo>>() {
                            };
                            List<CommodityInfo> commodityInfos = AppManager.getGson().fromJson(list, listTypeToken.getType());
                            if (commodityInfos != null) {
                                for (int i = 0; i < commodityInfos.size(); i++) {
                                    // Each item gets this shop's id before the batch is stored
                                    // locally under the same shop id.
                                    commodityInfos.get(i).setShopId(mShopId);
                                }
                                CommodityInfoDaoInstance.getInstance().insertCommodityInfoList(
                                        commodityInfos, info.getShopId());
                                // Page 1 replaces the list, and an empty page 1 shows the no-data
                                // view. An empty later page shows a toast and steps pager
                                // back.
                                if (pager == 1) {
                                    // For example, a refresh while 40 items are shown clears the
                                    // list and then adds the new page. If data is empty, a fresh
                                    // list is made instead, and setData hands it to the adapter
                                    // either way.
                                    if (!(data == null)&&data.size() > 0) {
                                        data.clear();
                                    }else{
                                        data = new ArrayList<>();
                                    }
                                    if (vNoData != null) {
                                        vNoData.setVisibility(commodityInfos.size() != 0 ? View.GONE : View.VISIBLE);
                                    }
                                    data.addAll(commodityInfos);
                                    billListAdapter.setData(data);
                                } else {
                                    if (commodityInfos.size() > 0) {
                                        data.addAll(commodityInfos);
                                        billListAdapter.setData(data);
                                    } else {
                                        // Example: with pager at 3 and an empty reply, pager
                                        // returns to 2, so the next load-more asks for page 3
                                        // again.
                                        pager--;
                                        ToastUtil.TextToast(mActivity, "没有更多数据了");
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Page 1 is never stepped below 1; a failed load-more of page 4 leaves pager at 3.
                if (pager > 1) {
                    pager--;
                }
                mActivity.hideLoadingDialog();
                if (loadLayout != null) {
                    loadLayout.setRefreshing(false);
                    loadLayout.setLoadingMore(false);
                }
                ToastUtil.TextToast(mContext, msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.TextToast(mContext, "网络异常");
                if (pager > 1) {
                    pager--;
                }
                if (loadLayout != null) {
                    loadLayout.setRefreshing(false);
                    loadLayout.setLoadingMore(false);
                }
                mActivity.hideLoadingDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why the callbacks check loadLayout and vNoData
        // before touching them.
        ButterKnife.unbind(this);
    }

    @Override
    public void click(int pos) {
        // True only when type equals SIGN_BILL_CHECKED; the value is passed on to the details
        // dialog.
        boolean isCheckList = !TextUtils.isEmpty(type)&&SIGN_BILL_CHECKED.equals(type) ? true : false;
        // pos is used directly as an index into data, the same list last given to the adapter.
        onBillClick(data.get(pos),isCheckList);
    }

    /**
     * Fetches the order's line items by order id and the logged-in user's shop id, then shows them
     * with the order in a dialog.
     */
    private void onBillClick(final CommodityInfo info,final boolean isCheckList) {
        mActivity.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("orderId",info.getOrderId());
        params.put("shopId",AppManager.getUserInfo().getShopId());
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/commodity/getOrderCommodityInfo", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                mActivity.hideLoadingDialog();
                try {
                    String code = response.getString("code");
                    // Only code 000 with a non-empty data string leads to the dialog. Other codes
                    // or missing data hide the loading dialog and show nothing more.
                    if ("000".equals(code)) {
                        if (response.has("data")) {
                            // This local string shadows the field list named data inside this
                            // callback.
                            String data = response.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                TypeToken<List<ShopDetelInfo>> listTypeToken = new TypeToken<List<ShopDetelInfo>>() {
                                };
                                final List<ShopDetelInfo> detelInfos = AppManager.getGson().fromJson(data, listTypeToken.getType());
                                if (detelInfos != null) {
                                    DialogUtil.getInstance().showSignBillDetailsDialog(mContext, isCheckList, info, detelInfos, new OnNoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            // Confirming in the dialog returns the order under
                                            // extra_ommodityinfo and its details as JSON under
                                            // extra_goodslist, then closes the activity with
                                            // RESULT_OK.
                                            Intent intent = new Intent();
                                            intent.putExtra("extra_ommodityinfo", info);
                                            intent.putExtra("extra_goodslist", AppManager.getGson().toJson(detelInfos));
                                            mActivity.setResult(Activity.RESULT_OK, intent);
                                            mActivity.finish();
                                        }
                                    });
                                } else {
                                    ToastUtil.TextToast(mContext, "获取订单详情失败");
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String msg) {
                mActivity.hideLoadingDialog();
                ToastUtil.TextToast(mActivity, "获取订单详情失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mActivity.hideLoadingDialog();
                ToastUtil.TextToast(mActivity, "网络异常");
            }
        });
    }
}
