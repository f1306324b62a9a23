/*
 * Lists stock-taking sheets for the user's current shop and lets a sheet be withdrawn through a
 * swipe-menu item. onCreate resolves the shop from the saved shop id and the logged-in user, then
 * builds the list and sends the first query; pull-to-refresh repeats the query. quTakeSrock posts
 * the shop id, parses the data array with Gson, and hands the collected list to
 * MakeProdStockAdapter. Each of its callbacks resets the loading dialog and both swipe indicators.
 * A swipe-menu tap calls cancelOrder, which posts the order id and removes the row on success.
 */
package com.torvolia.unionpay.activity.productstorage;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvolia.unionpay.adapter.MakeProdStockAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.PreferenceManager;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.RecycleViewDivider;
import com.torvolia.unionpay.widget.swipe.Closeable;
import com.torvolia.unionpay.widget.swipe.OnSwipeMenuItemClickListener;
import com.torvolia.unionpay.widget.swipe.SwipeMenu;
import com.torvolia.unionpay.widget.swipe.SwipeMenuCreator;
import com.torvolia.unionpay.widget.swipe.SwipeMenuItem;
import com.torvolia.unionpay.widget.swipe.SwipeMenuRecyclerView;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.MakeProdStockInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/* *
 * Desc : 盘点单列表
 */
@Deprecated
public class MakeProdStockListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds every sheet received so far; the adapter is given this same list object through
     * setDatas.
     */
    private List<MakeProdStockInfo> commodityInfos = new ArrayList<>();
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout loadLayout;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView recycleView;
    private MakeProdStockAdapter mAdapter;
    private RequestHandle quTakeSrock;
    /**
     * type is handed to the adapter and picks the cancel endpoint. pager decides whether a
     * response replaces the list (1) or adds to it.
     */
    private int type = 4, pager = 1, number = 10;
    /**
     * True only until the first pull-to-refresh, so later queries show just the swipe indicator
     * instead of the loading dialog.
     */
    private boolean isShowDialog = true;
    /**
     * Stays null unless onCreate finds a stored shop for the current user, and quTakeSrock refuses
     * to run without it.
     */
    private ShopsInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_stock_list);
        ButterKnife.bind(this);
        setToolBarTitle("");
        // With no saved shop id, or no matching stored shop, neither the list setup nor the first
        // query runs, so the screen has no adapter or listeners.
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getUserShopId())) {
            if (ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getUserInfo().getUserId(), PreferenceManager.getInstance().getUserShopId()) != null) {
                info = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getUserInfo().getUserId(), PreferenceManager.getInstance().getUserShopId());
                initView();
                quTakeSrock();
            }
        }

    }

    private void initView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        recycleView.setHasFixedSize(true);
        // Swipe-menu taps are routed to menuItemClickListener, which closes the menu and withdraws
        // the tapped sheet.
        recycleView.setSwipeMenuItemClickListener(menuItemClickListener);
        mAdapter = new MakeProdStockAdapter(mActivity, type);
        recycleView.setAdapter(mAdapter);
        loadLayout.setOnRefreshListener(MakeProdStockListActivity.this);
        loadLayout.setOnLoadMoreListener(MakeProdStockListActivity.this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int pos) {
            }
        });
        // canScrollVertically with direction 1 checks downward scrolling. So the load-more state
        // is turned on only when the list has come to rest at its end, which includes content too
        // short to scroll at all.
        recycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滚动停止且已到底部时触发加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    loadLayout.setLoadingMore(true);
                }
            }
        });

    }

    /**
     * 查询盘点单
     */
    private void quTakeSrock() {
        cancelHttpRequestHandle(quTakeSrock);
        if (info == null) {
            ToastUtil.TextToast(mActivity, "数据异常");
            return;
        }
        if (isShowDialog) {
            showLoadingDialog();
        }
        RequestParams params = new RequestParams();
        // Only the shop id is sent; no page index goes with the request.
        params.put("shopId", info.getShopId());
        quTakeSrock = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-admin/ktTakeStock/quTakeSrock", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                loadLayout.setRefreshing(false);
                loadLayout.setLoadingMore(false);

                // A response without a data key, an empty data string or a null parse result
                // leaves the list and adapter untouched.
                if (response.has("data")) {
                    try {
                        String data = response.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            // A TypeToken subclass keeps the generic List<MakeProdStockInfo> type
                            // at runtime, which Gson needs to build MakeProdStockInfo elements
                            // rather than plain maps.
                            Type type = new TypeToken<List<MakeProdStockInfo>>() {
                            }.getType();
                            List<MakeProdStockInfo> commodityInfoList = AppManager.getGson().fromJson(data, type);
                            if (commodityInfoList != null) {
                                for (int i = 0; i < commodityInfoList.size(); i++) {
                                    MakeProdStockInfo commodityInfo = commodityInfoList.get(i);
                                    commodityInfos.add(commodityInfo);
                                }
                                // On page 1 the appended items are cleared and the response is
                                // added back, so the list ends up holding only this response. For
                                // example, 3 old sheets plus 5 new ones give 8, then 0, then 5.
                                if (pager == 1) {
                                    if (commodityInfos != null && commodityInfos.size() > 0) {
                                        commodityInfos.clear();
                                    }
                                    commodityInfos.addAll(commodityInfoList);
                                    mAdapter.setDatas(commodityInfos);
                                } else if (commodityInfoList != null && commodityInfoList.size() > 0) {
                                    mAdapter.setDatas(commodityInfos);
                                } else {
                                    ToastUtil.TextToast(mActivity, "没有更多数据了");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String code, String errorMsg) {
                hideLoadingDialog();
                loadLayout.setRefreshing(false);
                loadLayout.setLoadingMore(false);
                // onError shows the server's message while onFailure shows a fixed network error;
                // both use the application context for the toast.
                ToastUtil.TextToast(MakeProdStockListActivity.this.getApplicationContext(), errorMsg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.TextToast(MakeProdStockListActivity.this.getApplicationContext(), "网络异常");
                loadLayout.setRefreshing(false);
                loadLayout.setLoadingMore(false);
                hideLoadingDialog();
            }
        });
    }

    /**
     * 撤销
     */
    private void cancelOrder(final int position) {
        RequestParams params = new RequestParams();
        // Without a logged-in user, the userId is sent as an empty string instead of failing on
        // null.
        params.put("userId", AppManager.getUserInfo() != null ? AppManager.getUserInfo().getUserId() : "");
        // The order id is read from the adapter row at the position the swipe menu reported.
        params.put("orderId", mAdapter.getItem(position).getId());
        String url = null;
        // type 0 maps to the sales cancel endpoint and type 1 to the stock cancel endpoint.
        switch (type) {
            case 0:
                url = "/qcy/clouderp-store/api/shop/cancelSalesByOrderId";
                break;
            case 1:
                url = "/qcy/clouderp-store/api/shop/cancelStockByOrderId";
                break;
        }
        AppHttpRequests.getInstance().sendUserRequestPost(url, params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {
                ToastUtil.TextToast(mActivity, "撤销订单成功");
                // The row is removed by the position captured when the menu was tapped.
                mAdapter.deleteItem(position);
            }

            @Override
            public void onError(String code, String errorMsg) {
                ToastUtil.TextToast(mActivity, errorMsg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.TextToast(MakeProdStockListActivity.this.getApplicationContext(), "网络异常");
            }
        });
    }


    @Override
    public void onLoadMore() {
        // Only switches off the load-more indicator that the scroll listener turns on; no further
        // page is requested from here.
        loadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Refresh goes back to page 1 without the loading dialog, so the response replaces the
        // whole list.
        isShowDialog = false;
        pager = 1;
        quTakeSrock();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending query is cancelled before ButterKnife clears the bound views.
        cancelHttpRequestHandle(quTakeSrock);
        ButterKnife.unbind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds one red, full-height delete item on the right-hand menu, as wide as the item_height
     * dimension.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity)
                    .setBackgroundDrawable(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        }
    };

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The menu is closed before the withdraw request is sent, and the adapter position is
            // passed on unchanged.
            closeable.smoothCloseMenu();// 关闭被点击的菜单。
            cancelOrder(adapterPosition);
        }
    };
}
