/*
 * Drives a home dashboard that shows today's store totals and two paged top-seller rankings, one
 * for product type 1 and one for type 2. loadData empties both page caches, then starts three
 * independent requests: totals through the callback-based HTTP client, and page 1 of each ranking
 * through Retrofit and RxJava. Each fetched ranking page is stored by page index, and the show
 * methods rebuild the two-column grid from that cache, so paging back to a visited page makes no
 * request. Shortcut buttons post a TabChangeEvent on the event bus. Hiding the fragment cancels
 * pending work, and showing it again reloads everything.
 */
package com.torvolia.unionpay.mainv1.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torvolia.unionpay.adapter.ScreenCigaretteAdapter;
import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.retrofit.request.ListPageParam;
import com.torvolia.unionpay.util.AnimUtils;
import com.torvolia.unionpay.util.DateUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentHomeBinding;
import com.greendao.dblib.bean.ScreenSaverInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.TodayShopSaleInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeFragment extends DataBindingFragment<FragmentHomeBinding> {
    /**
     * Page cache for the type 1 ranking: key is the 1-based page index, value is the rows the
     * server returned for that page. Only non-empty pages are stored.
     */
    Map<Integer, List<ScreenSaverInfo>> cigaretteSalesMap = new HashMap<>(); // 当日销量排行 key = index
    /**
     * Same page cache for the type 2 ranking. Both maps are cleared on every loadData, so a reload
     * always fetches fresh pages.
     */
    Map<Integer, List<ScreenSaverInfo>> noneCigaretteSalesMap = new HashMap<>(); // 当日销量排行

    private ShopsInfo shopInfo;
    /**
     * Handle of the in-flight totals request. It is cancelled before a new one starts and when the
     * fragment is hidden.
     */
    private RequestHandle todayShopRequest;

    private ScreenCigaretteAdapter cigAdapter;
    private ScreenCigaretteAdapter nonAdapter;
    private RequestHandle getCigaretteSalesRankingRequestHandle;
    private RequestHandle getOtherSalesRankingRequestHandle;

    /**
     * Page currently shown for each ranking. It starts at 1 and changes only when a page is
     * displayed, so a failed or empty fetch leaves it unchanged.
     */
    private int cigaretteIndex = 1;
    private int noneCigaretteIndex = 1;
    /**
     * Rows per ranking page. It is used for the page count and for rank numbering, and it equals
     * the literal 10 sent as the request page size.
     */
    private final int PAGE_SIZE = 10;

    /**
     * Holds both ranking subscriptions. clear() disposes them but leaves the container usable, so
     * rankings loaded after the fragment is shown again can still be added.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shop record read from the local database for the logged-in account and shop id. Here it
        // only decides whether the integral list shortcut is shown.
        shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());

        cigAdapter = new ScreenCigaretteAdapter(R.layout.item_screen_cigarette);
        // Two spans per row: showNextPage orders its list so that consecutive pairs fill the left
        // and right columns.
        binding.rvCigarette.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.rvCigarette.setAdapter(cigAdapter);

        nonAdapter = new ScreenCigaretteAdapter(R.layout.item_screen_cigarette);
        binding.rvNonSmoke.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.rvNonSmoke.setAdapter(nonAdapter);

        // Data loading starts before the click listeners are attached.
        loadData();

        binding.tv2CashRegister.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each shortcut posts a TabChangeEvent carrying a tab title string. Whatever
                // subscribes to the event decides what that title selects.
                EventBusInstance.getInstance().post(new TabChangeEvent("收银台"));
            }
        });

        binding.tv2SaleList.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBusInstance.getInstance().post(new TabChangeEvent("销售列表"));
            }
        });

        // The integral shortcut is visible only for shops flagged as integral shops.
        binding.tv2IntegralList.setVisibility(shopInfo.isIntegralShop() ? View.VISIBLE : View.GONE);
        binding.tv2IntegralList.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBusInstance.getInstance().post(new TabChangeEvent("兑换列表"));
            }
        });

        binding.cgtNext.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Paging moves one step from the shown page. showNextPage hides the previous
                // button on page 1, and a fetch hides the next button on the last page, so the UI
                // keeps the index within 1..pageCount.
                getCigaretteSalesRanking(cigaretteIndex+1);
            }
        });

        binding.cgtLast.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Going back normally hits the cache, because every earlier page was fetched on
                // the way forward.
                getCigaretteSalesRanking(cigaretteIndex-1);
            }
        });

        binding.cgtNext1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same paging for the type 2 ranking, using its own index and buttons.
                getOtherSalesRanking(noneCigaretteIndex+1);
            }
        });

        binding.cgtLast1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getOtherSalesRanking(noneCigaretteIndex-1);
            }
        });
    }


    /**
     * Clears the caches first, so the page 1 requests below cannot be answered from stale data.
     */
    private void loadData() {
        cigaretteSalesMap.clear();
        noneCigaretteSalesMap.clear();
        getTodayShopSale();
        getCigaretteSalesRanking(1);
        getOtherSalesRanking(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown, everything reloads. When hidden, the ranking subscriptions are dropped so
        // their callbacks no longer update the views, and the totals request is cancelled.
        if (!hidden) {
            loadData();
        } else {
            // 取消所有订阅
            compositeDisposable.clear();
            cancelHttpRequestHandle(todayShopRequest);
        }

    }

    private void getTodayShopSale() {
        showLoadingDialog();
        // Cancelling the previous handle keeps at most one totals request in flight when loadData
        // runs repeatedly.
        cancelHttpRequestHandle(todayShopRequest);
        RequestParams params = new RequestParams();
        params.put("shopId", AppManager.getUserInfo().getShopId());
        todayShopRequest = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/commodity/todayShopSale", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                // With no data field the dialog is still hidden and the numbers keep their last
                // values.
                if (response.has("data")) {
                    try {
                        TodayShopSaleInfo info = AppManager.getGson().fromJson(response.getString("data"), TodayShopSaleInfo.class);
                        // Each total is animated into its view over 1000 ms. Type 1 sale and
                        // profit each feed two views (the second set ends in 1).
                        AnimUtils.getInstance().numAnim(binding.tvOrderTotalNum, Double.valueOf(info.getOrderTotalNum()), 1000L);
                        AnimUtils.getInstance().numAnim(binding.tvCigaretteOrderTotalNum, Double.valueOf(info.getCigaretteOrderTotalNum()), 1000L);
                        AnimUtils.getInstance().numAnim(binding.tvCigaretteSale, Double.valueOf(info.getCigaretteSale()), 1000L);
                        AnimUtils.getInstance().numAnim(binding.tvCigaretteProfit, Double.valueOf(info.getCigaretteProfit()), 1000L);
                        AnimUtils.getInstance().numAnim(binding.tvOtherOrderTotalNum, Double.valueOf(info.getOtherOrderTotalNum()), 1000L);
                        AnimUtils.getInstance().numAnim(binding.tvOtherSale, Double.valueOf(info.getOtherSale()), 1000L);
                        AnimUtils.getInstance().numAnim(binding.tvOtherProfit, Double.valueOf(info.getOtherProfit()), 1000L);
                        AnimUtils.getInstance().numAnim(binding.tvCigaretteQuantity, Double.valueOf(info.getCigaretteQuantity()), 1000L);
                        AnimUtils.getInstance().numAnim(binding.tvCigaretteSale1, Double.valueOf(info.getCigaretteSale()), 1000L);
                        AnimUtils.getInstance().numAnim(binding.tvCigaretteProfit1, Double.valueOf(info.getCigaretteProfit()), 1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                hideLoadingDialog();
            }

            @Override
            public void onFailure(int error, Header[] headers, Throwable e, JSONObject errorResponse) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Shows page index of the type 1 ranking, from the cache when possible, otherwise by fetching
     * it and caching it before display.
     */
    private void getCigaretteSalesRanking(int index) {
        List<ScreenSaverInfo> screenSaverInfos = cigaretteSalesMap.get(index);
        // Cache hit: display without a request. Next-button visibility stays as the last fetch set
        // it.
        if (screenSaverInfos != null && screenSaverInfos.size()>0) {
            showNextPage(index);
            return;
        }
        showLoadingDialog();
        ListPageParam<RankParam> param = new ListPageParam<>();
        param.setPageSize(10);
        param.setPageIndex(index);
        // queryProductType 1 selects the type 1 ranking. The date is derived from the current
        // time, so the ranking is for today.
        param.setEqual(new RankParam(AppManager.getUserInfo().getShopId(), DateUtil.getYMD_Time(System.currentTimeMillis()), 1));
        Disposable disposable = TokenService.instance().api().getCigaretteSalesRanking(com.alibaba.fastjson.JSONObject.toJSONString(param))
                .observeOn(AndroidSchedulers.mainThread()) //指定Subscriber的回调发生在主线程
                .subscribeOn(Schedulers.io())//指定请求在io线程
                .subscribe(listCommonPageResponse -> {
                    hideLoadingDialog();
                    // An empty answer shows the no-data state only for page 1. For later pages
                    // nothing changes, and the current page stays on screen.
                    if (listCommonPageResponse == null || listCommonPageResponse.getCount() == 0 || listCommonPageResponse.getList() == null) {
                        if (index == 1) {
                            binding.tvNoData.setVisibility(View.VISIBLE);
                            binding.cgtSplit.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // Cached before display, because showNextPage reads the rows back from this
                    // map.
                    cigaretteSalesMap.put(index, listCommonPageResponse.getList());
                    binding.tvNoData.setVisibility(View.GONE);
                    // Ceiling division. For example, count 23 gives 23/10 = 2 with remainder 3, so
                    // 3 pages, and next stays visible while index < 3.
                    int pageCount = listCommonPageResponse.getCount()/PAGE_SIZE;
                    if (listCommonPageResponse.getCount()%PAGE_SIZE != 0) {
                        pageCount ++;
                    }
                    binding.cgtNext.setVisibility(index < pageCount ?  View.VISIBLE : View.GONE);
                    showNextPage(index);
                }, (throwable) -> { //回调接收失败
                    //加载失败的话隐藏对话框加载提示
                    hideLoadingDialog();
                    // Any failure, on any page, replaces the ranking with the no-data state.
                    binding.tvNoData.setVisibility(View.VISIBLE);
                    binding.cgtSplit.setVisibility(View.GONE);
                });

        compositeDisposable.add(disposable);
    }

    /**
     * Records index as the current type 1 page and turns its cached rows into the grid's item
     * list. It returns early, after updating the previous button, if the page has no rows.
     */
    private void showNextPage(int index) {
        cigaretteIndex = index;
        binding.cgtLast.setVisibility(cigaretteIndex == 1 ? View.GONE : View.VISIBLE);
        List<ScreenSaverInfo> screenSaverInfos = cigaretteSalesMap.get(index);
        if (screenSaverInfos == null || screenSaverInfos.size() == 0) {
            return;
        }
        // The split view appears only once a right-hand column exists (more than 5 rows). It is
        // never hidden here.
        if (screenSaverInfos.size() > 5) {
            binding.cgtSplit.setVisibility(View.VISIBLE);
        }
        // Rank of the page's first row, for example page 2 starts at (2-1)*10+1 = 11.
        int startNumber = (index-1)*PAGE_SIZE + 1;

        // 两列交替排列：左列为前 5 名，右列为后 5 名
        List<ScreenSaverInfo> showList = new ArrayList<>();
        // Interleaves so the left column holds rows 0–4 and the right column rows 5–9. For page 2
        // with 7 rows, the ranks come out 11,16,12,17,13,18,14,19,15,20, with 18–20 as blank
        // items. With 3 rows, the loop breaks at i=6 after 6 items.
        for (int i = 0; i < PAGE_SIZE; i++) {
            if (i % 2 == 0) {
                if (i / 2 >= screenSaverInfos.size()) {
                    break;
                }
                ScreenSaverInfo info = screenSaverInfos.get(i/2);
                // Ranks are written onto the cached objects themselves, so revisiting a page sets
                // the same values again.
                info.setIndex(i/2+startNumber);
                showList.add(info);
            } else {
                ScreenSaverInfo info;
                // A missing right-column row becomes an empty ScreenSaverInfo that still carries
                // its rank, keeping the left column aligned.
                if (i/2+5 >= screenSaverInfos.size()) {
                    info = new ScreenSaverInfo();
                } else {
                    info = screenSaverInfos.get(i/2+5);
                }
                info.setIndex(i/2+startNumber+5);
                showList.add(info);
            }
        }
        cigAdapter.setNewData(showList);
    }

    /**
     * Same layout as showNextPage, applied to the type 2 cache, index, previous button, split view
     * and adapter.
     */
    private void showNextNonePage(int index) {
        noneCigaretteIndex = index;
        binding.cgtLast1.setVisibility(noneCigaretteIndex == 1 ? View.GONE : View.VISIBLE);
        List<ScreenSaverInfo> screenSaverInfos = noneCigaretteSalesMap.get(index);
        if (screenSaverInfos == null || screenSaverInfos.size() == 0) {
            return;
        }
        if (screenSaverInfos.size() > 5) {
            binding.cgtSplit1.setVisibility(View.VISIBLE);
        }
        int startNumber = (index-1)*PAGE_SIZE + 1;

        List<ScreenSaverInfo> showList = new ArrayList<>();
        for (int i = 0; i < PAGE_SIZE; i++) {
            if (i % 2 == 0) {
                if (i / 2 >= screenSaverInfos.size()) {
                    break;
                }
                ScreenSaverInfo info = screenSaverInfos.get(i/2);
                info.setIndex(i/2+startNumber);
                showList.add(info);
            } else {
                ScreenSaverInfo info;
                if (i/2+5 >= screenSaverInfos.size()) {
                    info = new ScreenSaverInfo();
                } else {
                    info = screenSaverInfos.get(i/2+5);
                }
                info.setIndex(i/2+startNumber+5);
                showList.add(info);
            }
        }
        nonAdapter.setNewData(showList);
    }


    /**
     * Type 2 counterpart of getCigaretteSalesRanking, with its own cache, index, buttons and
     * no-data views.
     */
    private void getOtherSalesRanking(int index) {
        List<ScreenSaverInfo> screenSaverInfos = noneCigaretteSalesMap.get(index);
        if (screenSaverInfos != null && screenSaverInfos.size()>0) {
            showNextNonePage(index);
            return;
        }
        showLoadingDialog();
        ListPageParam<RankParam> param = new ListPageParam<>();
        param.setPageSize(10);
        param.setPageIndex(index);
        // Same endpoint as the type 1 ranking. Only queryProductType 2 selects the other product
        // group.
        param.setEqual(new RankParam(AppManager.getUserInfo().getShopId(), DateUtil.getYMD_Time(System.currentTimeMillis()), 2));
        Disposable disposable = TokenService.instance().api().getCigaretteSalesRanking(com.alibaba.fastjson.JSONObject.toJSONString(param))
                .observeOn(AndroidSchedulers.mainThread()) //指定Subscriber的回调发生在主线程
                .subscribeOn(Schedulers.io())//指定请求在io线程
                .subscribe(listCommonPageResponse -> {
                    hideLoadingDialog();
                    if (listCommonPageResponse == null || listCommonPageResponse.getCount() == 0 || listCommonPageResponse.getList() == null) {
                        if (index == 1) {
                            binding.tvNoData1.setVisibility(View.VISIBLE);
                            binding.cgtSplit1.setVisibility(View.GONE);
                        }
                        return;
                    }
                    noneCigaretteSalesMap.put(index, listCommonPageResponse.getList());
                    binding.tvNoData1.setVisibility(View.GONE);
                    // Same ceiling division as the type 1 ranking. The result decides whether the
                    // type 2 next button is shown.
                    int pageCount = listCommonPageResponse.getCount()/PAGE_SIZE;
                    if (listCommonPageResponse.getCount()%PAGE_SIZE != 0) {
                        pageCount ++;
                    }
                    binding.cgtNext1.setVisibility(index < pageCount ?  View.VISIBLE : View.GONE);
                    showNextNonePage(index);
                }, (throwable) -> { //回调接收失败
                    //加载失败的话隐藏对话框加载提示
                    hideLoadingDialog();
                    binding.tvNoData1.setVisibility(View.VISIBLE);
                    binding.cgtSplit1.setVisibility(View.GONE);
                });

        compositeDisposable.add(disposable);
    }


    /**
     * Filter placed in the ListPageParam "equal" field. fastjson serializes it through its getters
     * into the JSON string sent to the ranking endpoint.
     */
    class RankParam {
        String shopId;
        String operatorTime;
        /**
         * Product group code. 1 and 2 are the only values used here.
         */
        int queryProductType;// 1:卷烟,2:其他

        public RankParam(String shopId, String operatorTime, int queryProductType) {
            this.shopId = shopId;
            this.operatorTime = operatorTime;
            this.queryProductType = queryProductType;
        }

        public int getQueryProductType() {
            return queryProductType;
        }

        public void setQueryProductType(int queryProductType) {
            this.queryProductType = queryProductType;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getOperatorTime() {
            return operatorTime;
        }

        public void setOperatorTime(String operatorTime) {
            this.operatorTime = operatorTime;
        }
    }



}
