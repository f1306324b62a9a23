/*
 * Shows a store's cigarette stock as a filtered list of five items per page, with summary totals,
 * and lets the user edit, shelve, unshelve or delete items. showData() loads every ProductInfo
 * from the local database asynchronously. showData(list) keeps only the cigarette items in
 * productInfoList, writes the totals and calls searchData. searchData applies the keyword,
 * zero-stock, type, industry, price and radio filters in turn, stores the result in
 * currentFilterList and passes it to handleData, which sets up the PageView and shows page one.
 * Filter controls, two shortcut texts and a product-list refresh listener all re-enter this chain,
 * and deleteGood edits both lists in place before re-paging.
 */
package com.torvolia.unionpay.mainv1.goods;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenterImpl;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.base.BaseFragment;
import com.torvolia.unionpay.coremodel.data.entities.ProductFilter;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.goods.dialog.EditGoodDialog;
import com.torvolia.unionpay.mainv1.goods.view.ProductFilterView;
import com.torvolia.unionpay.mainv1.order.mall.QCCgtMallService;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.mainv1.view.PageView;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.OfflineManager;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CgtGoodManageFragment extends BaseFragment implements ScanBarCodeByScannerView {
    @Bind(R.id.searchEdit)
    EditText searchEdit;
    @Bind(R.id.searchText)
    TextView searchText;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.pageView)
    PageView pageView;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.cgtCountText)
    TextView cgtCountText;
    @Bind(R.id.amountText)
    TextView amountText;
    @Bind(R.id.negativeText)
    TextView negativeText;
    @Bind(R.id.runOutText)
    TextView runOutText;
    @Bind(R.id.seeNegativeText)
    TextView seeNegativeText;
    @Bind(R.id.replenishmentText)
    TextView replenishmentText;
    @Bind(R.id.productFilterView)
    ProductFilterView productFilterView;
    @Bind(R.id.zeroStockCB)
    CheckBox zeroStockCB;
    // 卷烟商品列表
    private List<ProductInfo> productInfoList = new ArrayList<>();
    /**
     * Holds only the rows of the current page, never the whole filtered list.
     */
    private GoodAdapter goodAdapter;
    private MyBarCodeHandler myHandler;
    /**
     * Built in initData with this fragment as the scanner view and myHandler as its handler.
     */
    private ScanBarCodeByScannerPresenter presenter;
    /**
     * Null means no price filter; set by onPriceFilter and read by searchData.
     */
    private ProductFilter filterProductFilter;
    /**
     * Null means no cigarette-type filter.
     */
    private QCCgtMallService.CgtProductType filterCgtProductType;
    /**
     * Empty means no industry filter; otherwise it holds the manufacturer id chosen in the filter
     * view.
     */
    private String filterIndustryId = "";
    /**
     * Holds the list currently shown in the pager. deleteGood removes from it and recomputes the
     * page count from it.
     */
    private List<ProductInfo> currentFilterList = new ArrayList<>(); // 当前分页changedList
    /**
     * Kept in a field so onDestroyView can remove the same instance that initData registered.
     */
    private RefreshHelper.OnProductListRefreshCompleteListener productListRefreshCompleteListener;

    /**
     * Arguments are an empty Bundle; all state is loaded after the view is created.
     */
    public static CgtGoodManageFragment newInstance() {
        Bundle args = new Bundle();
        CgtGoodManageFragment fragment = new CgtGoodManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_good_manage, container, false);
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView and initData, both of which use the bound fields.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    private void initView() {
        // Starts with no data, so the empty view set below shows until the first load finishes.
        goodAdapter = new GoodAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(goodAdapter);
        goodAdapter.setEmptyView(new RVEmptyView(getContext()));
        productFilterView.handleUIForManage(true);
        // Builds the checkbox label with only the "0" coloured green.
        zeroStockCB.setText(new SpanUtils().append("隐藏").append("0").setForegroundColor(Color.parseColor("#FF007457")).append("库存商品").create());
    }


    private void initData() {
        myHandler = new MyBarCodeHandler(this);
        presenter = new ScanBarCodeByScannerPresenterImpl(this, myHandler);
        final CgtGoodManageFragment fragment = this;
        // Reloads only while the fragment is visible; a hidden fragment reloads instead in
        // onHiddenChanged when it is shown again.
        productListRefreshCompleteListener = () -> {
            if (!fragment.isHidden()) {
                fragment.showData();
            }
        };
        RefreshHelper.getInstance().addProductListRefreshCompleteListener(productListRefreshCompleteListener);


        searchText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                searchData();
            }
        });
        // Any radio change reruns the whole filter chain, not just the radio step.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> fragment.searchData());


        seeNegativeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Shortcut that skips every other filter and shows cigarette items with stock
                // below zero; for stocks 3, -2 and 0, only the -2 item is kept. It replaces
                // currentFilterList, so a later delete re-pages this list.
                List<ProductInfo> data = new ArrayList<>();
                for (ProductInfo productInfo : productInfoList) {
                    if (productInfo.getStock() < 0) {
                        data.add(productInfo);
                    }
                }
                currentFilterList = data;
                handleData(data);
            }
        });

        replenishmentText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same shortcut pattern, keeping only items whose stock-out flag is "1".
                List<ProductInfo> data = new ArrayList<>();
                for (ProductInfo productInfo : productInfoList) {
                    if ("1".equals(productInfo.getStockOut())) {
                        data.add(productInfo);
                    }
                }
                currentFilterList = data;
                handleData(data);
            }
        });



        productFilterView.setOnFilterListener(new ProductFilterView.SimpleOnFilterListener() {
            @Override
            public void onCgtTypeFilter(@Nullable QCCgtMallService.CgtProductType cgtProductType) {
                // A null type clears the type filter.
                filterCgtProductType = cgtProductType;
                searchData();
            }

            @Override
            public void onIndustryFilter(@Nullable QCCgtMallService.CgtProductMfr cgtProductMfr) {
                // A null manufacturer clears the industry filter by resetting the id to empty.
                if (cgtProductMfr != null) {
                    filterIndustryId = cgtProductMfr.getOriMfrId();
                } else {
                    filterIndustryId = "";
                }
                searchData();
                TrackingManager.getInstance().trackClick("商品", "卷烟商品管理", "CgtGoodManageFragment", "查询", "查询工业列表");
            }

            @Override
            public void onPriceFilter(ProductFilter productFilter) {
                filterProductFilter = productFilter;
                searchData();
            }
        });

        // Toggling the checkbox refilters immediately.
        zeroStockCB.setOnCheckedChangeListener((buttonView, isChecked) -> fragment.searchData());

        // First load, run after every listener is attached.
        showData();

    }


    /**
     * RadioGroup选择  、搜索框、价格过滤
     */
    private void searchData() {
        // Matching is a plain substring test on name, bar code and product code, so it is
        // case-sensitive and needs all three getters to return non-null.
        String keyword = searchEdit.getText().toString().trim();
        List<ProductInfo> data1 = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            // With no keyword this aliases productInfoList rather than copying it; later steps
            // only read it and build new lists.
            data1 = productInfoList;
        } else {
            for (ProductInfo productInfo : productInfoList) {
                if (productInfo.getProdName().contains(keyword) || productInfo.getBarCode().contains(keyword) || productInfo.getProductCode().contains(keyword)) {
                    data1.add(productInfo);
                }
            }
        }

        // 零库存过滤
        List<ProductInfo> data2 = new ArrayList<>();
        for (ProductInfo productInfo : data1) {
            // When checked, only stock above zero passes, so negative stock is hidden too; stocks
            // 5, 0 and -1 keep only the 5 item.
            if (zeroStockCB.isChecked()) {
                if (productInfo.getStock() > 0) {
                    data2.add(productInfo);
                }
            } else {
                data2.add(productInfo);
            }
        }

        // 卷烟类型
        if (filterCgtProductType != null) {
            List<ProductInfo> data3 = new ArrayList<>();
            for (ProductInfo productInfo : data2) {
                // Items pass only when their cgtType equals the selected type id exactly.
                if (filterCgtProductType.getTobaccoProdTypeId().equals(productInfo.getCgtType())) {
                    data3.add(productInfo);
                }
            }
            data2 = data3;
        }

        // 工业类型
        if (!TextUtils.isEmpty(filterIndustryId)) {
            List<ProductInfo> data3 = new ArrayList<>();
            for (ProductInfo productInfo : data2) {
                if (filterIndustryId.equals(productInfo.getMfrId())) {
                    data3 .add(productInfo);
                }
            }
            data2 = data3;
        }

        // 价格过滤
        if (filterProductFilter != null) {
            List<ProductInfo> data4 = new ArrayList<>();
            // Both bounds are inclusive integers compared with a double price; a range of 10 to 20
            // keeps 20.0 and drops 20.5.
            int startValue = filterProductFilter.getStartValue();
            int endValue = filterProductFilter.getEndValue();
            for (ProductInfo productInfo : data2) {
                // Each cost price string must parse as a number here.
                double price = Double.parseDouble(productInfo.getCstPrice());
                if (price  >= startValue && price <= endValue) {
                    data4.add(productInfo);
                }
            }
            data2 = data4;
        }

        // RadioGroup选择
        List<ProductInfo> data3 = new ArrayList<>();
        // getCheckedRadioButtonId returns -1 when nothing is checked, and any id other than the
        // three buttons matches no branch, which gives an empty list.
        int id = radioGroup.getCheckedRadioButtonId();
        for (ProductInfo productInfo : data2) {
            if (id == R.id.allRB) {
                data3.add(productInfo);
            } else if (id == R.id.newRB) {
                if ("1".equals(productInfo.getNewProd())) {
                    data3.add(productInfo);
                }
            } else if (id == R.id.unsalableRB) {
                if ("1".equals(productInfo.getDullSale())) {
                    data3.add(productInfo);
                }
            }
        }

        // Stored before handleData so a later delete re-pages the same list that is on screen.
        currentFilterList = data3;
        handleData(data3);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reload on every show, since stock may have changed while the fragment was hidden.
        if (!hidden) {
            showData();
        }
    }

    @Override
    public void onDestroyView() {
        // Removed before super so the RefreshHelper singleton stops holding and calling this
        // fragment once its view is gone.
        RefreshHelper.getInstance().removeProductListRefreshCompleteListener(productListRefreshCompleteListener);
        super.onDestroyView();
    }

    private void showData(List<ProductInfo> data) {


        List<ProductInfo> showList = new ArrayList<>();
        for (ProductInfo productInfo : data) {
            // 只显示卷烟商品
            if (productInfo.getProdTypeId().startsWith("05")) {
                showList.add(productInfo);
            }
        }
        // Replacing productInfoList means every filter and shortcut afterwards sees only cigarette
        // items.
        productInfoList = showList;


        // These totals cover the cigarette items only. cstPriceStock adds price times stock, so
        // price "12.5" with stock 4 adds 50.0, and negative stock lowers the sum.
        int typeCount = 0; // 品规数
        int oCount = 0; //上架商品种类
        int stock = 0; // 总库存
        double cstPrice = 0;
        double cstPriceStock = 0;
        int nagetiveStockCount = 0;
        int runOutCount = 0;
        for (ProductInfo productInfo : productInfoList) {
            typeCount++;
            if (productInfo.isOnShelf()) {
                oCount++;
            }

            stock += productInfo.getStock();
            cstPriceStock += Double.parseDouble(productInfo.getCstPrice()) * productInfo.getStock();
            if (productInfo.getStock() < 0) {
                nagetiveStockCount++;
            }
            if ("1".equals(productInfo.getStockOut())) {
                runOutCount++;
            }
        }

        // 计算全部商品总成本
        for (ProductInfo productInfo : data) {
            // Unlike the loop above, this total runs over every loaded product, not only
            // cigarettes, and feeds the second figure in amountText.
            cstPrice += Double.parseDouble(productInfo.getCstPrice()) * productInfo.getStock();
        }

        cgtCountText.setText(new SpanUtils()
                .append("卷烟库存")
                .append("" + stock).setForegroundColor(Color.parseColor("#017457"))
                .setBold()
                .setFontSize(27, true)
                .append("包\n")
                .append("(品规数:").append("" + typeCount).setForegroundColor(Color.BLACK)
                .append("种,上架").append("" + oCount).setForegroundColor(Color.BLACK)
                .append("种)")
                .create()
        );

        amountText.setText(new SpanUtils()
                .append("卷烟库存成本 ")
                .append("" +BigDecimalUtils.roundStr("" + cstPriceStock, 2)).setForegroundColor(Color.parseColor("#017457"))
                .setBold()
                .setFontSize(27, true)
                .append(" 元")
                .append("\n(总成本:").append("" + BigDecimalUtils.roundStr("" + cstPrice, 2)).setForegroundColor(Color.BLACK)
                .append("元)")
                .create()
        );

        negativeText.setText(new SpanUtils()
                .append("" + nagetiveStockCount)
                .setBold()
                .setFontSize(27, true)
                .append("种商品库存为负").create()
        );
        runOutText.setText(new SpanUtils()
                .append("" + runOutCount)
                .setBold()
                .setFontSize(27, true)
                .append("种商品库存即将断货")
                .append("").create()
        );

        // Reapplies the current filters to the freshly loaded list so the pager matches the new
        // data.
        searchData();
    }


    private void showData() {
        // The dialog is hidden in the load callback only after the data has been drawn.
        showLoadingDialog(false);
        final CgtGoodManageFragment fragment = this;
        ProductInfoDaoInstance.getInstance().getProductInfoListAsync(list -> {
            // The callback runs showData(list) before the dialog is hidden.
            fragment.showData(list);
            fragment.hideLoadingDialog();
        });
    }


    private void handleData(List<ProductInfo> list) {

        // An empty list clears the adapter so its empty view can show. INVISIBLE hides the pager
        // but keeps its layout space.
        if (list.isEmpty()) {
            goodAdapter.setNewData(null);
            pageView.setVisibility(View.INVISIBLE);
            return;
        }

        pageView.setVisibility(View.VISIBLE);
        int pageSize = 5;
        // Rounds up, so 12 items give 3 pages and 5 items give 1.
        int pageCount = (int) Math.ceil(list.size() / (float) pageSize);
        pageView.initPageData(pageCount);
        // The listener is replaced on each call and captures this list, so page changes always
        // page through the latest filtered result.
        pageView.setOnPageChangeListener(new PageView.onPageChangeListener() {
            @Override
            public void onPageChange(int pagePosition) {
                showDataByPageIndex(pagePosition, list);
            }
        });
        // Any new filter result starts again on page 1.
        pageView.setCurrentPage(1, false);
        showDataByPageIndex(1, list);
    }


    /**
     * 根据当前页展示
     */
    private void showDataByPageIndex(int pagePosition, List<ProductInfo> data) {

        if (data.isEmpty()) {
            return;
        }

        int pageSize = 5;
        // Pages are 1-based. For 12 items, page 3 gives start 10 and end 15, which is clamped to
        // 12, so items 10 and 11 are shown.
        int start = (pagePosition - 1) * pageSize;
        int end = start + pageSize;
        // subList returns a view backed by data, not a copy.
        List<ProductInfo> subList = data.subList(start, end > data.size() ? data.size() : end);
        goodAdapter.setNewData(subList);
    }


    /**
     * 编辑商品(查看商品信息)
     */
    private void showGoodDialog(ProductInfo item, final int position) {
        EditGoodDialog dialog = new EditGoodDialog(getContext(), item);
        final EditGoodDialog innerDialog = dialog;
        final CgtGoodManageFragment fragment = this;
        dialog.setOnSaveListener(productInfo -> {
            // 非刷新列表的方式修改某一项数据
            List<ProductInfo> goodAdapterData = fragment.goodAdapter.getData();
            // position is the row's index within the current page, so only that row is replaced
            // and redrawn without reloading the page.
            goodAdapterData.set(position, productInfo);
            fragment.goodAdapter.notifyItemChanged(position);
            innerDialog.dismiss();
            TrackingManager.getInstance().trackClick("商品", "卷烟商品管理", "CgtGoodManageFragment", "提交", "卷烟商品->编辑->保存");
        });
        dialog.show();
        // Called after show so the stock-count button is added to a dialog that is already open.
        dialog.showMakeStockBtn(); // 显示盘点按钮
    }


    /**
     * 商品上架/下架
     */
    private void shelvesOnOffProd(final ProductInfo productInfo, final String shelvesFlag) {
        RequestParams params = new RequestParams();
        params.put("seqId", productInfo.getSeqId());
        params.put("shelvesFlag", shelvesFlag);
        AppHttpRequests.getInstance()
                .sendUserRequestPost("/qcy/clouderp-goods/api/product/shelvesOnOffProd", params, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        hideLoadingDialog();
                        // Only on success are the flag and timestamp changed, stored locally and
                        // redrawn; on error or failure the item is left unchanged.
                        productInfo.setShelvesFlag(shelvesFlag);
                        productInfo.setTimeStamp(System.currentTimeMillis() + "");
                        ProductInfoDaoInstance.getInstance().insertProductInfo(productInfo);
                        goodAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        hideLoadingDialog();
                        ToastUtil.TextToast(getContext(), errorMessage);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        hideLoadingDialog();
                        ToastUtil.TextToast(getContext(), "网络异常");
                    }
                });

    }


    /**
     * 删除商品
     */
    private void deleteGood(final ProductInfo productInfo, final int position) {
        showLoadingDialog();
        // 删除商品
        RequestParams params = new RequestParams();
        // shopId comes from the login info, and empType from the locally stored record for that
        // shop.
        String shopId = AppManager.getUserLoginInfo().getShopId();
        ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        params.put("shopId", shopId);
        params.put("seqId", productInfo.getSeqId());
        params.put("token", "token");
        params.put("userId", AppManager.getUserInfo().getUserId());
        params.put("empType", shopsInfo.getEmpType());
        // The tracking event is recorded with the same path and params before the request is sent.
        TrackingManager.getInstance().trackClick("商品", "卷烟商品管理", "CgtGoodManageFragment", "提交", "卷烟商品->删除", "/qcy/clouderp-goods/api/product/deleteProduct", params);
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/deleteProduct", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();

                ToastUtil.TextToast(getContext(), "删除成功！");

                // 删除修改list,并且改变pageView
                OfflineManager.getInstance().deleteProductInfo(productInfo);
                // The item is removed from both the cigarette list and the filtered list, so later
                // filtering and paging no longer see it.
                productInfoList.remove(productInfo);
                currentFilterList.remove(productInfo);

                int pageSize = 5;
                // Example: 6 items on 2 pages, one is deleted and 5 remain, so pageCount becomes
                // 1; a user on page 2 is moved to page 1.
                int pageCount = (int) Math.ceil(currentFilterList.size() / (float) pageSize);
                // The pager is rebuilt only when the page count drops.
                if (pageView.getPageCount() > pageCount) {
                    int currentPage = pageView.getCurrentPage();
                    pageView.initPageData(pageCount);
                    if (pageCount == 0) { // 删除最后一项,需要重新加载pageView
                        searchData();
                    } else {
                        if (currentPage > pageCount) { // 删除页后，跳到上一页
                            pageView.setCurrentPage(pageCount, false);
                            showDataByPageIndex(pageCount, currentFilterList);
                        } else { // 还是当前页
                            pageView.setCurrentPage(currentPage, false);
                            showDataByPageIndex(currentPage, currentFilterList);
                        }
                    }
                } else {
                    // When the page count is unchanged, the current page is redrawn so that later
                    // items move up into the freed row.
                    pageView.setCurrentPage(pageView.getCurrentPage(), false);
                    showDataByPageIndex(pageView.getCurrentPage(), currentFilterList);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(), errorMessage);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoadingDialog();
                // The toast text is derived from the thrown exception rather than from a fixed
                // message.
                ToastUtil.toastAppErrorMsg(getContext(), throwable);
            }
        });
    }

    /**
     * Renders one row per ProductInfo and wires its edit, shelf-toggle and delete actions.
     */
    private class GoodAdapter extends BaseQuickAdapter<ProductInfo, BaseViewHolder> {

        public GoodAdapter(@Nullable List<ProductInfo> data) {
            super(R.layout.adapter_cgt_good_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductInfo item) {
            helper.setText(R.id.goodNameText, item.getProdName());
            helper.setText(R.id.barCodeText, item.getBarCode());
            helper.setText(R.id.cstPriceText, item.getCstPrice());
            helper.setText(R.id.rtlPriceText, item.getRtlPrice());
            // An empty suggested retail price shows "暂无"; otherwise it is rounded to two decimals.
            if (TextUtils.isEmpty(item.getSRtlPrice())) {
                helper.setText(R.id.sRtlPriceText, "暂无");
            } else {
                helper.setText(R.id.sRtlPriceText, "" + BigDecimalUtils.roundStr(item.getSRtlPrice(), 2));
            }
            helper.setText(R.id.stockText, "" + item.getStock());
            helper.setText(R.id.unitText, "包");
            helper.setText(R.id.specText, item.getSpec());
            TextView stateText = helper.getView(R.id.stateText);
            TextView saleControlText = helper.getView(R.id.saleControlText);
            // The state label and the action label are always opposite: an on-shelf item shows
            // "在售" with a "下架" action, and an off-shelf item shows "停售" with a "上架" action.
            if (item.isOnShelf()) {
                stateText.setTextColor(Color.parseColor("#13BF63"));
                stateText.setText("在售");
                saleControlText.setTextColor(Color.parseColor("#F40012"));
                saleControlText.setText("下架");
            } else {
                stateText.setTextColor(Color.parseColor("#F40012"));
                stateText.setText("停售");
                saleControlText.setTextColor(Color.parseColor("#1890FF"));
                saleControlText.setText("上架");
            }
            helper.getView(R.id.editText).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // getAdapterPosition is read at click time, so it reflects the row's current
                    // place on the page.
                    showGoodDialog(item, helper.getAdapterPosition());
                    TrackingManager.getInstance().trackClick("商品", "卷烟商品管理", "CgtGoodManageFragment", "查询", "卷烟商品->编辑(查询详情)");
                }
            });

            helper.getView(R.id.saleControlText).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Toggles the shelf flag locally without a server call; the change is stored,
                    // then recorded through OfflineManager.addOfflineShelfProduct.
                    if (item.isOnShelf()) {
                        item.setShelvesFlag("0");
                    } else {
                        item.setShelvesFlag("1");
                    }

                    item.setTimeStamp(System.currentTimeMillis() + "");
                    ProductInfoDaoInstance.getInstance().insertProductInfo(item);

                    // 保存离线数据
                    OfflineManager.getInstance().addOfflineShelfProduct(item);

                    goodAdapter.notifyDataSetChanged();
                    TrackingManager.getInstance().trackClick("商品", "卷烟商品管理", "CgtGoodManageFragment", "查询", "卷烟商品->上架/下架");
                }
            });

            helper.getView(R.id.deleteText).setOnClickListener(new OnNoDoubleClickListener(){
                @Override
                public void onNoDoubleClick(View v) {
                    // Deleting requires MainHeadView.isOnline; there is no local-only delete.
                    if (!MainHeadView.isOnline) {
                        ToastUtil.TextToast(getContext(), "当前无网络，无法进行删除操作！");
                        return;
                    }
                    DialogUtil.getInstance().showMessageDialog(getContext(), "提示", "确定要删除商品：" + item.getProdName() + " ?", new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Runs only after the user confirms the dialog, passing the row's
                            // position at that moment.
                            deleteGood(item, helper.getAdapterPosition());
                        }
                    });

                }
            });

        }
    }
}
