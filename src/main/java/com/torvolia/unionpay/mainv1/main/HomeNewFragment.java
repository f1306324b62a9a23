/*
 * Home screen fragment that shows today's sales statistics, two rank lists, pushed information and
 * goods recommendations, with shortcuts to the cashier tab, the sale list and smart
 * recommendations. After inflation, onViewCreated binds the views, registers with the event bus,
 * wires the clicks and loads every panel once. Later reloads come from the global main refresh
 * listener, from the fragment becoming visible again and from an offline-order upload event. The
 * pending today-sale request handle is shared between loading and hiding, so hiding the fragment
 * can cancel it. Registrations are undone in onDestroyView and onDestroy.
 */
package com.torvolia.unionpay.mainv1.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.activity.SaleListActivity;
import com.torvolia.unionpay.mainv1.activity.SmartRecomActivity;
import com.torvolia.unionpay.mainv1.event.OfflineOrderUploadSuccessEvent;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.mainv1.info.InfoPushView;
import com.torvolia.unionpay.mainv1.view.HomeGoodRecommendView;
import com.torvolia.unionpay.mainv1.view.HomeRankView;
import com.torvolia.unionpay.mainv1.view.HomeStatisticsView;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.TodayShopSaleInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeNewFragment extends AppFragment {

    @Bind(R.id.statisticsView)
    HomeStatisticsView homeStatisticsView;
    @Bind(R.id.cgtRankView)
    HomeRankView cgtRankView;
    @Bind(R.id.notCgtRankView)
    HomeRankView notCgtRankView;
    @Bind(R.id.cashRegisterLayout)
    View cashRegisterLayout;
    @Bind(R.id.saleListLayout)
    View saleListLayout;
    @Bind(R.id.recommendLayout)
    View recommendLayout;
    @Bind(R.id.infoPushView)
    InfoPushView infoPushView;
    @Bind(R.id.recommendView)
    HomeGoodRecommendView goodRecommendView;

    private RequestHandle todayShopRequest;
    private ShopsInfo shopInfo;
    private RefreshHelper.OnMainRefreshListener mainRefreshListener;

    /**
     * The arguments bundle is empty; it only gives the fragment a non-null arguments object.
     */
    public static HomeNewFragment newInstance() {
        HomeNewFragment fragment = new HomeNewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView and initData, since both dereference the bound fields.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    private void initView() {
        // Registered here but unregistered only in onDestroy, so onOfflineOrderUploadSuccessEvent
        // can also arrive while the fragment is hidden.
        EventBusInstance.getInstance().registerEvent(this);
        // Each rank view gets its type here, before its first refresh in loadData.
        cgtRankView.setType(HomeRankView.TYPE_CGT);
        notCgtRankView.setType(HomeRankView.TYPE_NOT_CGT);
    }

    private void initData() {
        shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        cashRegisterLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Switches the host's tab by posting a TabChangeEvent carrying the tab title,
                // instead of starting an activity.
                EventBusInstance.getInstance().post(new TabChangeEvent("收银台"));
            }
        });

        saleListLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SaleListActivity.startActivity(getContext());
            }
        });

        recommendLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SmartRecomActivity.startActivity(getContext());
            }
        });

        // Called by RefreshHelper for global refreshes. It is skipped while the fragment is
        // hidden, because onHiddenChanged reloads the screen when it is shown again.
        mainRefreshListener = () -> {
            if (HomeNewFragment.this.isHidden()) return;
            loadData(true);
        };
        // Removed again in onDestroyView, so this listener lives only as long as the view.
        RefreshHelper.getInstance().addMainRefreshListener(mainRefreshListener);

        loadData(false);
    }

    /**
     * Reloads the statistics plus the four list panels; the click handlers are not touched.
     */
    private void loadData(boolean isSilent) {
        getTodayShopSale(isSilent);
        cgtRankView.refresh();
        notCgtRankView.refresh();
        infoPushView.refreshData();
        goodRecommendView.refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getTodayShopSale(false);
            cgtRankView.refresh();
            notCgtRankView.refresh();
            // The silent product list refresh runs only when the cached product count lies between
            // 1 and 2999. For example, 2500 triggers it, while 0 or 3000 do not.
            if (RefreshHelper.shopProductCount > 0 && RefreshHelper.shopProductCount < 3000) {
                RefreshHelper.getInstance().refreshProductListSilent();
            }
            RefreshHelper.getInstance().refreshSaleListData();
        } else {
            // Hiding clears both rank lists and cancels any pending today-sale request, so no
            // reply updates a hidden screen.
            cgtRankView.clear();
            notCgtRankView.clear();
            cancelHttpRequestHandle(todayShopRequest);
        }
    }

    /**
     * Offline, the statistics are computed locally and no request is sent. Online, any earlier
     * pending request is cancelled first, so only the latest reply updates the statistics view.
     */
    private void getTodayShopSale(boolean isSilent) {
        if (!MainHeadView.isOnline) {
            //离线的时候计算今日盈利
            homeStatisticsView.calculateOfflineStatistics();
            return;
        }
        cancelHttpRequestHandle(todayShopRequest);
        RequestParams params = new RequestParams();
        params.put("shopId", AppManager.getUserInfo().getShopId());
        CgtCustInfo custInfo = AppManager.getCgtCustInfo();
        // custCode is added only when customer info is available; otherwise the request carries
        // just shopId.
        if (custInfo != null) {
            params.put("custCode", custInfo.getCustCode());
        }
        todayShopRequest = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/commodity/todayShopSale", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A reply without a data key leaves the statistics as they were, and a parse
                // failure is only logged. onError and onFailure leave them unchanged as well.
                if (response.has("data")) {
                    try {
                        TodayShopSaleInfo saleInfo = AppManager.getGson().fromJson(response.getString("data"), TodayShopSaleInfo.class);
                        homeStatisticsView.setData(saleInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String message) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        // Runs before the view is torn down, so the refresh listener no longer reaches this
        // fragment once its view is gone.
        RefreshHelper.getInstance().removeMainRefreshListener(mainRefreshListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

    /**
     * Delivered on the main thread because it updates views. It reloads only the today-sale
     * statistics and the two rank lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfflineOrderUploadSuccessEvent(OfflineOrderUploadSuccessEvent event) {
        //离线订单上传成功，刷新数据
        getTodayShopSale(false);
        cgtRankView.refresh();
        notCgtRankView.refresh();
    }
}
