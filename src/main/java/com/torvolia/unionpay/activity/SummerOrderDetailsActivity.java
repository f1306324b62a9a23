/*
 * Shows a paged list of sales orders for one user, date range and transaction type, plus the line
 * items of one selected order. The filters arrive through static fields that startActivity sets
 * before launching, so every instance reads whatever was set last. onCreate wires the views and
 * requests page 1; a non-empty first page replaces the list and loads its first order into the
 * detail panel, and tapping a row loads that order instead. Pull to refresh resets the page
 * counter to 1, load more advances it, and failed or empty pages step it back. The detail panel
 * shows the order total and the total less discount and refund.
 */
package com.torvolia.unionpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvolia.unionpay.adapter.SaleSummaryAdapter;
import com.torvolia.unionpay.adapter.SummaryOrderDetelsAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.swipe.SwipeMenuRecyclerView;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  销售详情
 */

public class SummerOrderDetailsActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener {

    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView rvSales;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_operate_name)
    TextView tvOperateName;
    @Bind(R.id.rv_goods)
    RecyclerView rvGoods;
    @Bind(R.id.tv_goods_size)
    TextView tvGoodsSize;
    @Bind(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @Bind(R.id.tv_order_inPrice)
    TextView tvOrderInPrice;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.v_no_data)
    RelativeLayout vNoData;
    @Bind(R.id.order_details_no_data)
    RelativeLayout vDetailsNoData;
    private SaleSummaryAdapter mAdapter;

    /**
     * One-based page number sent with each list request. onRefresh and onLoadMore set it before
     * the request is sent, and the callbacks roll it back when a later page fails or comes back
     * empty.
     */
    private int pager = 1;
    private int pageSize = 20;
    /**
     * Backing list for the sales rows. The adapter is given this same list, so a clicked position
     * in setChose indexes straight into it.
     */
    private List<CommodityInfo> commodityInfos = new ArrayList<>();
    /**
     * This and the following static filters are written only by startActivity and read by
     * getSalesListData, so their values outlive a single instance of the activity.
     */
    private static String curStartTime;
    private static String curEndTime;
    private static String curtranType;
    private static String userId;
    private List<ShopDetelInfo> shopDetelInfos;
    private SummaryOrderDetelsAdapter summaryOrderDetelsAdapter;

    private static String  empType;

    /**
     * ButterKnife.bind must run before initView, because initView uses the bound fields. initView
     * must run before the first load, because the response callbacks write into the adapters it
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summer_order_details);
        ButterKnife.bind(this);

        initView();
        getSalesListData();


    }

    private void initView() {
        tvTitle.setText("销售详情");
        // An empty list lets the adapter draw nothing until the first page arrives.
        ArrayList<CommodityInfo> list=new ArrayList<>();
        rvSales.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSales.setHasFixedSize(true);
        mAdapter = new SaleSummaryAdapter(mActivity);
        mAdapter.setDatas(list);
        rvSales.setAdapter(mAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int posiotn) {
             setChose(posiotn);
            }
        });
        // State 0 is RecyclerView's idle state. When scrolling stops and the list can no longer
        // scroll down, the swipe layout's load-more state is turned on, the same as dragging past
        // the end.
        rvSales.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == 0) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        shopDetelInfos = new ArrayList<>();
        summaryOrderDetelsAdapter = new SummaryOrderDetelsAdapter(this);
        rvGoods.setAdapter(summaryOrderDetelsAdapter);

    }

    /**
     * Highlights the tapped row, then fetches that order's line items for the detail panel.
     */
    private void setChose(int position) {
        CommodityInfo commodityInfo=commodityInfos.get(position);
        mAdapter.selectPos(position);
        getOrderDetails(commodityInfo);
    }

    /**
     * Sends the stored filters together with pager and pageSize. Each callback clears both the
     * refresh and the load-more indicators, so neither spinner is left running.
     */
    private void getSalesListData(){
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("userType",empType);
        params.put("shopId", AppManager.getUserInfo().getShopId());
        params.put("userId", userId);
        params.put("page", pager);
        params.put("pageSize", pageSize);
        params.put("beginDate", curStartTime);
        params.put("endDate", curEndTime);
        params.put("tranType", curtranType);
        params.put("status","-1,0");
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/commodity/getProdOrOperatorOrderList",60000,params,new AppHttpCallBack() {
            @Override
            public void onSuccess(int code, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // A response without list, or with an empty list string, changes neither the rows
                // nor pager.
                if (response.has("list")) {
                    try {
                        String list = response.getString("list");
                        if (!TextUtils.isEmpty(list)) {
                            TypeToken<List<CommodityInfo>> typeToken = new TypeToken<List<CommodityInfo>>() {
                            };
                            List<CommodityInfo> dataList = AppManager.getGson().fromJson(list, typeToken.getType());
                            if(dataList!=null&&dataList.size()>0){
                                if (null == commodityInfos) {
                                    commodityInfos = new ArrayList<>();
                                }
                                // Page 1 replaces the current rows rather than appending to them,
                                // and the first order is loaded into the detail panel without a
                                // tap.
                                if (pager == 1) {
                                    if (commodityInfos.size() > 0) {
                                        commodityInfos.clear();
                                    }else{
                                        vNoData.setVisibility(View.VISIBLE);
                                    }
                                    // This page has rows, so the empty view ends up hidden
                                    // whichever branch above ran.
                                    vNoData.setVisibility(View.GONE);
                                    commodityInfos.addAll(dataList);
                                    mAdapter.setDatas(commodityInfos);
                                    getOrderDetails(commodityInfos.get(0));
                                } else {
                                    if(dataList.size()>0){
                                        commodityInfos.addAll(dataList);
                                        mAdapter.setDatas(commodityInfos);
                                    }else{
                                        ToastUtil.TextToast(mActivity,"没有更多数据了");
                                    }
                                }
                            }else{
                                // An empty later page steps pager back, so the next load more asks
                                // for the same page again. For example, if page 3 returns nothing,
                                // pager drops to 2 and the next load more requests 3 again. On
                                // page 1, pager stays at 1.
                                if (pager > 1)
                                    pager--;
                                ToastUtil.TextToast(mActivity,"没有更多数据了");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String code, String error) {
                hideLoadingDialog();
                if (pager > 1)
                    pager--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                vNoData.setVisibility(View.VISIBLE);
                ToastUtil.TextToast(getApplicationContext(),error);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
               ToastUtil.TextToast(getApplicationContext(),"网络异常");
                if (pager > 1)
                    pager--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                vNoData.setVisibility(View.VISIBLE);
                hideLoadingDialog();
            }

        });

    }


    /**
     * Fetches the line items of one order, found by orderId within the user's shop. The panel is
     * filled only when the response code is "000" and data holds a non-empty list. The same
     * commodityInfo is passed on to fill the panel's header fields.
     */
    private void getOrderDetails(CommodityInfo commodityInfo) {
        RequestParams params = new RequestParams();
        params.put("orderId", commodityInfo.getOrderId());
        params.put("shopId", AppManager.getUserInfo().getShopId());
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/commodity/getOrderCommodityInfo", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int code, Header[] headers, JSONObject response) {
                try {
                    if ("000".equals(response.getString("code"))) {
                        if (response.has("data")) {
                            String data = response.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                TypeToken<List<ShopDetelInfo>> typeToken = new TypeToken<List<ShopDetelInfo>>() {
                                };
                                List<ShopDetelInfo> listShopDetels = AppManager.getGson().fromJson(data, typeToken.getType());
                                showOrderDetails(commodityInfo, listShopDetels);

                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String error) {
                // Error code "100" gets its own message; any other code shows the server's error
                // text.
                if(code.equals("100")){
                    ToastUtil.TextToast(mActivity, "未知商品");
                }else{
                    ToastUtil.TextToast(mActivity, error);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                hideLoadingDialog();
                ToastUtil.TextToast(mActivity, "网络异常");
            }
        });

    }

    /**
     * A null or empty item list only shows the detail no-data view. The header text and item rows
     * from any earlier order stay as they were.
     */
    private void showOrderDetails(CommodityInfo commodityInfo, List<ShopDetelInfo> listShopDetels) {
        if (listShopDetels == null||listShopDetels.size()==0) {
            vDetailsNoData.setVisibility(View.VISIBLE);
        }else{
            vDetailsNoData.setVisibility(View.GONE);
            String orderId = commodityInfo.getOrderId();
            tvOrderId.setText(orderId);
            tvOrderTime.setText(commodityInfo.getOperatorTime());
            // Falls back to the mobile number when the user name is null.
            tvOperateName.setText(commodityInfo.getUserName() == null ? commodityInfo.getMobile() : commodityInfo.getUserName());
            tvGoodsSize.setText("" + listShopDetels.size());
            tvOriginPrice.setText(commodityInfo.getTotalPrice());
            double totalPrice = 0;
            double totalDisCount = 0;
            double reFundPrice = 0;
            // A null amount counts as 0. A non-numeric string makes Double.parseDouble throw
            // NumberFormatException, which this method does not catch.
            if (commodityInfo.getTotalPrice() != null) {
                totalPrice = Double.parseDouble(commodityInfo.getTotalPrice());
            }
            if (commodityInfo.getBenefitPrice() != null) {
                totalDisCount = Double.parseDouble(commodityInfo.getBenefitPrice());
            }
            if (commodityInfo.getRefundAmt() != null) {
                reFundPrice = Double.parseDouble(commodityInfo.getRefundAmt());
            }
            // Replaces the raw total set above with the value formatted by StringUtils.BigDec.
            tvOriginPrice.setText("" + StringUtils.BigDec(totalPrice));
            // The paid amount is total less discount less refund. For example, a total of
            // "100.00", a discount of "15.5" and a refund of "4.5" give 100 - 15.5 - 4.5 = 80.0
            // before formatting.
            tvOrderInPrice.setText("" + StringUtils.BigDec(totalPrice-totalDisCount-reFundPrice));
            summaryOrderDetelsAdapter.setDatas(listShopDetels);
        }

    }

    @Override
    public void onLoadMore() {
        // Advances pager before the request is sent, and the callbacks undo the step if the page
        // fails or is empty.
        pager++;
        getSalesListData();
    }

    @Override
    public void onRefresh() {
        // Returning to page 1 makes a non-empty response replace the rows instead of appending to
        // them.
        pager=1;
        getSalesListData();
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * The Intent carries no extras, so these static fields are the only way the filters reach the
     * new screen. infoId is stored as userId, and empType is sent as userType.
     */
    public static void startActivity(Context context, String tranType, String infoId, String startTime, String endTime, String empType) {
        curtranType=tranType;
        userId=infoId;
        curStartTime=startTime;
        curEndTime=endTime;
        SummerOrderDetailsActivity.empType=empType;
        context.startActivity(new Intent(context, SummerOrderDetailsActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only when the activity is truly finishing are userId and both dates reset to empty
        // strings; tranType and empType keep their values. On a configuration change the recreated
        // screen reloads with the same filters.
        if (!isChangingConfigurations()) {
            userId="";
            curStartTime="";
            curEndTime="";
        }
    }
}
