/*
 * Shows today's sales ranking for either cigarette or non-cigarette items, five rows per screen.
 * refresh picks the source. When MainHeadView.isOnline is set, it requests up to PAGE_SIZE items
 * from the server. Otherwise it builds the list from locally stored orders, summing quantity and
 * margin per barcode and sorting by margin. Both paths replace dataList and call
 * showDataByPageIndex(1), which slices dataList and sets the prev/next buttons; RankAdapter reads
 * the shared page field to number its rows. Call setType before refresh, because both sources and
 * the total line depend on type, and pending requests held in compositeDisposable are cleared on
 * detach.
 */
package com.torvolia.unionpay.mainv1.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.retrofit.request.ListPageParam;
import com.torvolia.unionpay.network.retrofit.response.CommonPageResponse;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ScreenSaverInfo;
import com.greendao.dblib.bean.ServerSaleOrderInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ToadySaleInfo;
import com.greendao.dblib.logic.LocalSaleInfoDaoInstance;
import com.greendao.dblib.logic.ServerSaleOrderInfoDaoInstance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class HomeRankView extends FrameLayout {

    /**卷烟*/
    public static final int TYPE_CGT = 1;
    /**非烟*/
    public static final int TYPE_NOT_CGT = 2;
    /**
     * Only the first server page is requested, so at most 200 items, or 40 screens of five, can be
     * ranked online.
     */
    private static final int PAGE_SIZE = 200;
    @Bind(R.id.titleText)
    TextView titleText;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.preText)
    TextView preText;
    @Bind(R.id.nextText)
    TextView nextText;
    @Bind(R.id.countText)
    TextView countText;
    private RankAdapter rankAdapter;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * 1-based screen index. Only showDataByPageIndex changes it, and only when the requested
     * screen has rows; RankAdapter reads it to compute rank numbers.
     */
    private int page = 1;
    /**
     * Defaults to TYPE_CGT. setType and refresh treat any other value as non-cigarette, but the
     * offline filter checks both constants, so an unknown value lets every product through
     * offline.
     */
    private int type = TYPE_CGT;
    private LoadingDialog mLoadingDialog;
    /**
     * Full ranking for the current type; the adapter only ever receives sublists of it. Each load
     * assigns a new list or clears it.
     */
    private List<ScreenSaverInfo> dataList = new ArrayList<>();

    public HomeRankView(@NonNull Context context) {
        this(context,null);
    }

    public HomeRankView(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // ButterKnife binds this view's own fields. The fields stay null until this line runs,
        // which is why initData comes after it.
        ButterKnife.bind(inflate(context, R.layout.view_home_rank,this));
        initData();
    }

    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no rows, so the empty view shows until a load supplies data.
        rankAdapter = new RankAdapter(null);
        recyclerView.setAdapter(rankAdapter);
        rankAdapter.setEmptyView(new RVEmptyView(getContext()));
        preText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reachable only when page is above 1, because handlePageUiState hides this button
                // on page 1.
                showDataByPageIndex(page - 1);
            }
        });
        nextText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Past the last screen, showDataByPageIndex leaves page unchanged and only
                // refreshes the button states.
                showDataByPageIndex(page + 1);
            }
        });
    }

    /**
     * 设置排名类型
     */
    public void setType(int type) {
        // Only stores the type and updates the labels; call refresh afterwards to load the
        // matching data.
        this.type = type;
        if (type == TYPE_CGT) {
            titleText.setText("今日卷烟销售排名");
            // The total-packs line exists only for cigarettes, and handleCount is likewise called
            // only on the TYPE_CGT paths.
            countText.setVisibility(View.VISIBLE);
        } else {
            titleText.setText("今日非烟销售排名");
            countText.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // The static flag is read on every call, so one view can switch between server and local
        // data across refreshes.
        if (MainHeadView.isOnline) {
            if (type == TYPE_CGT) {
                getCigaretteSalesRanking();
            } else {
                getOtherSalesRanking();
            }
        } else {
            showOfflineData();
        }
    }

    public void clear() {
        // clear disposes pending requests but leaves the container usable, so later refresh calls
        // still add and run new requests.
        compositeDisposable.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clear();
    }

    /**
     * 通过页码显示排名项（每页 5 条）
     */
    private void showDataByPageIndex(int pageIndex) {
        // With no data only the buttons are updated, and page keeps its old value.
        if (dataList.isEmpty()) {
            handlePageUiState();
            return;
        }
        // Screen n covers indices (n-1)*5 up to n*5, end exclusive. With 12 items, screen 3 gives
        // start 10 and end 15, which is clamped to 12, so two rows show.
        int start = (pageIndex - 1) * 5;
        // A screen past the end leaves both page and the displayed rows as they were.
        if (start >= dataList.size()) {
            handlePageUiState();
            return;
        }
        int end = start + 5;
        if (end > dataList.size()) {
            end = dataList.size();
        }
        // page must be set before handlePageUiState and setNewData, because the buttons and
        // RankAdapter's rank numbers both read it.
        page = pageIndex;
        handlePageUiState();
        // subList returns a view backed by dataList, not a copy.
        List<ScreenSaverInfo> dataInfos = dataList.subList(start, end);
        rankAdapter.setNewData(dataInfos);
    }

    /**
     * 处理上一页 下一页 的显示状态
     */
    private void handlePageUiState() {
        // Float division, then ceil: 12 items give 2.4, so 3 screens. 0 items give 0, and page 1
        // >= 0 hides next.
        int totalPage = (int) Math.ceil(dataList.size() / 5.0F);
        if (page == 1) {
            preText.setVisibility(View.GONE);
        } else {
            preText.setVisibility(View.VISIBLE);
        }
        if (page >= totalPage) {
            nextText.setVisibility(View.GONE);
        } else {
            nextText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 卷烟销售排名
     */
    private void getCigaretteSalesRanking() {
        // Every request asks for page 1 only, so items beyond PAGE_SIZE are never fetched.
        ListPageParam param = new ListPageParam<>();
        param.setPageSize(PAGE_SIZE);
        param.setPageIndex(1);
        // The last argument is queryProductType: 1 here and 2 in getOtherSalesRanking. The current
        // time is sent as operatorTime.
        RankParam rankParam = new RankParam(AppManager.getUserInfo().getShopId(), System.currentTimeMillis(), 1);
        param.setEqual(rankParam);
        // subscribeOn(io) runs the request off the main thread and observeOn(mainThread) delivers
        // the result where views may be changed. The disposable is kept so clear can cancel it.
        Disposable disposable = TokenService.instance().api()
                .getCigaretteSalesRanking(JSONObject.toJSONString(param))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<CommonPageResponse<ScreenSaverInfo>>() {
                    @Override
                    public void accept(CommonPageResponse<ScreenSaverInfo> response) throws Exception {
                        hideLoadingDialog();
                        // A null response, a zero count or a null list empties both dataList and
                        // the adapter, so the empty view shows; the buttons are not updated on
                        // this branch.
                        if (response == null || response.getCount() == 0 || response.getList() == null) {
                            dataList.clear();
                            rankAdapter.setNewData(null);
                            return;
                        }
                        // Rows keep the order the server returned them in; this path does no local
                        // sort.
                        dataList = response.getList();
                        showDataByPageIndex(1);
                        // Sums over every loaded item, not just the visible screen.
                        handleCount();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error only closes the dialog, and whatever was shown before stays on
                        // screen.
                        hideLoadingDialog();
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 计数
     */
    @SuppressLint("SetTextI18n")
    private void handleCount() {
        // Each quantity is cut to an int before it is added: 2.7 and 1.5 give 2 + 1 = 3 packs.
        int count = 0;
        for (ScreenSaverInfo info : dataList) {
            count += (int) info.getTotalQuantity();
        }
        countText.setText("合计：" + count + " 包");
    }

    /**
     * 非卷烟销售排名
     */
    private void getOtherSalesRanking() {
        ListPageParam param = new ListPageParam<>();
        param.setPageSize(PAGE_SIZE);
        param.setPageIndex(1);
        RankParam rankParam = new RankParam(AppManager.getUserInfo().getShopId(), System.currentTimeMillis(), 2);
        param.setEqual(rankParam);
        // Same API method and response handling as the cigarette query; only queryProductType
        // differs.
        Disposable disposable = TokenService.instance().api()
                .getCigaretteSalesRanking(JSONObject.toJSONString(param))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<CommonPageResponse<ScreenSaverInfo>>() {
                    @Override
                    public void accept(CommonPageResponse<ScreenSaverInfo> response) throws Exception {
                        hideLoadingDialog();
                        if (response == null || response.getCount() == 0 || response.getList() == null) {
                            dataList.clear();
                            rankAdapter.setNewData(null);
                            return;
                        }
                        dataList = response.getList();
                        // No handleCount here, because countText is hidden for this type.
                        showDataByPageIndex(1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingDialog();
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Creates the dialog on first use and reuses it afterwards. Any exception while creating or
     * showing it is swallowed, so the returned dialog can be null.
     */
    protected LoadingDialog showLoadingDialog() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getContext());
            }
            mLoadingDialog.showLoadingDialog();
        } catch (Exception e) {

        }
        return mLoadingDialog;
    }


    /**
     * Does nothing until showLoadingDialog has created the dialog.
     */
    protected void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoadingDialog();
        }
    }

    /**
     * Merges two local sources by barcode: synced orders first, then local sale records that have
     * no synced order with the same id. A sale held in both tables is therefore counted once.
     */
    private void showOfflineData() {
        List<ServerSaleOrderInfo> localList = ServerSaleOrderInfoDaoInstance.getInstance().getTodayList();
        List<ToadySaleInfo> list1 = LocalSaleInfoDaoInstance.getInstance().getTodayList();
        HashMap<String, ScreenSaverInfo> productMap = new HashMap<>();
        for (ServerSaleOrderInfo info : localList) {
            try {
                String status = info.getStatus();
                // Only orders with status "1" or "-1" contribute; every other order is skipped
                // whole.
                if ("1".equals(status) || "-1".equals(status)) {
                    TypeToken<List<ShopDetelInfo>> typeToken = new TypeToken<List<ShopDetelInfo>>() {
                    };
                    // A parse failure, a null list or non-numeric text jumps to the catch below.
                    // The rest of this order is then skipped, but items it already added to
                    // productMap stay.
                    List<ShopDetelInfo> productList = AppManager.getGson().fromJson(info.getProductListJson(), typeToken.getType());
                    for (ShopDetelInfo detelInfo : productList) {
                        // Product type ids starting with "05" are kept for TYPE_CGT and dropped
                        // for TYPE_NOT_CGT.
                        if (type == TYPE_CGT && !detelInfo.getProdTypeId().startsWith("05")) {
                            continue;
                        }
                        if (type == TYPE_NOT_CGT && detelInfo.getProdTypeId().startsWith("05")) {
                            continue;
                        }
                        // Items are merged by barcode, and the displayed name comes from the first
                        // occurrence seen.
                        ScreenSaverInfo screenSaverInfo = productMap.get(detelInfo.getBarCode());
                        if (screenSaverInfo == null) {
                            screenSaverInfo = new ScreenSaverInfo();
                            screenSaverInfo.setBarCode(detelInfo.getBarCode());
                            screenSaverInfo.setProductName(detelInfo.getProdName());
                            screenSaverInfo.setTotalQuantity(0);
                            screenSaverInfo.setCigaretteSale(0);
                        }
                        double price = Double.parseDouble(detelInfo.getPrice());
                        double quantity = Double.parseDouble(detelInfo.getQuantity());
                        double buy = Double.parseDouble(detelInfo.getBenefitAmt());
                        // CigaretteSale accumulates (price - benefit) * quantity: price 20,
                        // benefit 18 and quantity 3 add 6.
                        double lirun = (price - buy) * quantity;
                        screenSaverInfo.setTotalQuantity(quantity + screenSaverInfo.getTotalQuantity());
                        screenSaverInfo.setCigaretteSale(screenSaverInfo.getCigaretteSale() + lirun);
                        productMap.put(detelInfo.getBarCode(), screenSaverInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (ToadySaleInfo info : list1) {
            // Records whose order id matches a synced order were already handled, or filtered out,
            // by the first loop.
            ServerSaleOrderInfo orderInfo = ServerSaleOrderInfoDaoInstance.getInstance().getInfoByOriId(info.getOrderId());
            if (orderInfo != null) {
                continue;
            }
            try {
                TypeToken<List<ProductInfo>> typeToken1 = new TypeToken<List<ProductInfo>>() {
                };
                List<ProductInfo> productInfoList = AppManager.getGson().fromJson(info.getProductInfoList(), typeToken1.getType());
                for (ProductInfo productInfo : productInfoList) {
                    if (type == TYPE_CGT && !productInfo.getProdTypeId().startsWith("05")) {
                        continue;
                    }
                    if (type == TYPE_NOT_CGT && productInfo.getProdTypeId().startsWith("05")) {
                        continue;
                    }
                    ScreenSaverInfo screenSaverInfo = productMap.get(productInfo.getBarCode());
                    if (screenSaverInfo == null) {
                        screenSaverInfo = new ScreenSaverInfo();
                        screenSaverInfo.setBarCode(productInfo.getBarCode());
                        screenSaverInfo.setProductName(productInfo.getProdName());
                        screenSaverInfo.setTotalQuantity(0);
                        screenSaverInfo.setCigaretteSale(0);
                    }
                    double price = Double.parseDouble(productInfo.getPrice());
                    // In this source quantity is already numeric, and the benefit comes from
                    // getBenefitPrice rather than getBenefitAmt.
                    double quantity = productInfo.getQuantity();
                    double buy = Double.parseDouble(productInfo.getBenefitPrice());
                    double lirun = (price - buy) * quantity;
                    screenSaverInfo.setTotalQuantity(screenSaverInfo.getTotalQuantity() + quantity);
                    screenSaverInfo.setCigaretteSale(screenSaverInfo.getCigaretteSale() + lirun);
                    productMap.put(productInfo.getBarCode(), screenSaverInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // dataList is replaced even when nothing matched, so an earlier online result is
        // discarded.
        dataList = new ArrayList<>(productMap.values());
        if (dataList.isEmpty()) {
            rankAdapter.setNewData(null);
            return;
        }
        // Sorts descending by summed CigaretteSale, so 6.0 ranks above 2.5. Ties keep the HashMap
        // iteration order, which is not defined.
        Collections.sort(dataList, new Comparator<ScreenSaverInfo>() {
            @Override
            public int compare(ScreenSaverInfo info1, ScreenSaverInfo info2) {
                double quantity1 = info1.getCigaretteSale();
                double quantity2 = info2.getCigaretteSale();
                return Double.compare(quantity2, quantity1);
            }
        });
        showDataByPageIndex(1);
        if (type == TYPE_CGT) {
            handleCount();
        }
    }

    /**
     * Numbers rows across screens by combining the outer page field with each row's adapter
     * position.
     */
    private class RankAdapter extends BaseQuickAdapter<ScreenSaverInfo, BaseViewHolder> {

        public RankAdapter(@Nullable List<ScreenSaverInfo> data) {
            super(R.layout.adapter_rank_item, data);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder holder, ScreenSaverInfo item) {
            TextView titleText = (TextView) holder.getView(R.id.titleText);
            TextView rankText = (TextView) holder.getView(R.id.rankText);
            // Position 0 on screen 2 gives (2-1)*5 + 0 + 1 = 6. Ranks 1 to 3 show an icon with
            // empty text. Other ranks reset the icon, because recycled views can still carry one.
            int rank = ((page - 1) * 5) + holder.getAdapterPosition() + 1;
            if (rank == 1) {
                rankText.setText("");
                rankText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_rank_first, 0, 0, 0);
            } else if (rank == 2) {
                rankText.setText("");
                rankText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_rank_second, 0, 0, 0);
            } else if (rank == 3) {
                rankText.setText("");
                rankText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_rank_third, 0, 0, 0);
            } else {
                rankText.setText("" + rank);
                rankText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The quantity is shown cut to an int, in brackets after the name.
            titleText.setText(item.getProductName() + "(" + (int) item.getTotalQuantity() + ")");
            try {
                // Formatted with BigDecimalUtils.roundStr at scale 2; if that throws, the raw
                // double text is shown instead.
                holder.setText(R.id.priceText, "" + BigDecimalUtils.roundStr("" + item.getCigaretteSale(), 2));
            } catch (Exception e) {
                e.printStackTrace();
                holder.setText(R.id.priceText, "" + item.getCigaretteSale());
            }
        }
    }

    /**
     * Goes into the request's equal section and is serialized with the rest of the request by
     * JSONObject.toJSONString. Callers pass queryProductType 1 for cigarettes and 2 otherwise.
     */
    private class RankParam {
        String shopId;
        long operatorTime;
        int queryProductType;

        public RankParam(String shopId, long operatorTime, int queryProductType) {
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

        public long getOperatorTime() {
            return operatorTime;
        }

        public void setOperatorTime(long operatorTime) {
            this.operatorTime = operatorTime;
        }
    }
}
