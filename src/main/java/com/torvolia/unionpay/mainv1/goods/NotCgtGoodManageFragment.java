/*
 * Shows and manages non-cigarette products: it loads products from the local database, keeps those
 * that pass a type and name check, shows summary counts and costs, and pages the filtered rows
 * five at a time. productInfoList holds the loaded set, and searchData narrows it by search text,
 * stock order, type and radio choice into currentFilterList, which handleData and
 * showDataByPageIndex page into GoodAdapter. Rows let the user edit a product, switch it on or off
 * the shelf locally, or delete it on the server, after which the page is recomputed. Data reloads
 * when the view is created, when the fragment is shown again, and on RefreshHelper notices while
 * it is visible.
 */
package com.torvolia.unionpay.mainv1.goods;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.goods.dialog.EditGoodDialog;
import com.torvolia.unionpay.mainv1.goods.view.ProductFilterView;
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
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * Description: 非卷烟商品管理
 */
public class NotCgtGoodManageFragment extends BaseFragment implements ScanBarCodeByScannerView {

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
    @Bind(R.id.notCgtCountText)
    TextView notCgtCountText;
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

    /**
     * Adapter for the visible page only; its data is replaced with a sublist of at most five
     * products on each page change.
     */
    private GoodAdapter goodAdapter;
    /**
     * Products kept by showData(List). Every filter starts from this list, and a successful delete
     * removes from it.
     */
    private List<ProductInfo> productInfoList = new ArrayList<>();
    private ScanBarCodeByScannerPresenter presenter;
    /**
     * Kept in a field so onDestroyView can unregister the same listener instance that initData
     * registered.
     */
    private RefreshHelper.OnProductListRefreshCompleteListener productListRefreshCompleteListener;

    @Bind(R.id.productFilterView)
    ProductFilterView productFilterView;

    /**
     * The arguments are an empty Bundle; this fragment reads no arguments.
     */
    public static NotCgtGoodManageFragment newInstance() {

        NotCgtGoodManageFragment fragment = new NotCgtGoodManageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private MyBarCodeHandler myHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_not_cgt_good_manage, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView and initData, because both use the bound views right
        // away.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    private void initView() {
        // Starts with no rows, so the empty view set below shows until handleData supplies a page.
        goodAdapter = new GoodAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(goodAdapter);
        goodAdapter.setEmptyView(new RVEmptyView(getContext()));
        productFilterView.handleUIForManage(false);
    }


    private void initData() {
        myHandler = new MyBarCodeHandler(this);
        presenter = new ScanBarCodeByScannerPresenterImpl(this, myHandler);

        productListRefreshCompleteListener = new RefreshHelper.OnProductListRefreshCompleteListener() {
            @Override
            public void onProductListRefreshComplete() {
                // A refresh that arrives while the fragment is hidden is skipped; onHiddenChanged
                // reloads when the fragment is shown again, so the data catches up then.
                if (!isHidden()) {
                    showData();
                }
            }
        };
        RefreshHelper.getInstance().addProductListRefreshCompleteListener(productListRefreshCompleteListener);

        searchText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                searchData();
                TrackingManager.getInstance().trackClick("商品", "非烟商品管理", "NotCgtGoodManageFragment",
                        "查询", "非烟商品->查询商品列表");
            }
        });

        // Any radio change reruns the whole filter chain from productInfoList, not just the radio
        // step.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> searchData());

        seeNegativeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<ProductInfo> productInfos = new ArrayList<>();
                // Only products with stock below zero are kept. The search box, type filter and
                // radio filter are ignored, and currentFilterList becomes this list.
                for (ProductInfo productInfo : productInfoList) {
                    if (productInfo.getStock() < 0) {
                        productInfos.add(productInfo);
                    }
                }
                currentFilterList = productInfos;
                handleData(productInfos);
            }
        });

        replenishmentText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Keeps products whose stockOut flag is the string "1", the same test showData
                // uses for the count in runOutText. Like the negative-stock button, it bypasses
                // the search, type and radio filters.
                List<ProductInfo> productInfos = new ArrayList<>();
                for (ProductInfo productInfo : productInfoList) {
                    if ("1".equals(productInfo.getStockOut())) {
                        productInfos.add(productInfo);
                    }
                }
                currentFilterList = productInfos;
                handleData(productInfos);
            }
        });

        productFilterView.setOnFilterListener(new ProductFilterView.SimpleOnFilterListener() {
            @Override
            public void onStockFilter(boolean isAscend) {
                // The new direction is read from productFilterView.isStockAscend inside
                // searchData, not from this argument.
                searchData();
            }

            @Override
            public void onTypeFilter(String prodTypeId) {
                // Stored so that later searches keep applying it; an empty id means no type
                // filter.
                filterProdTypeId = prodTypeId;
                searchData();
            }
        });

        // Initial load, which runs asynchronously and ends in searchData.
        showData();
    }

    /**
     * Stays empty until the filter view reports a type, so at first the type step in searchData
     * passes every product.
     */
    private String filterProdTypeId = "";

    /**
     * 搜索数据
     */
    private void searchData() {
        // Rebuilds currentFilterList from productInfoList in four steps (text match, sort, type
        // filter, radio filter) and then shows page 1 through handleData. A product matches when
        // its name contains the trimmed text or its barcode equals it exactly, so a partial
        // barcode finds nothing by barcode.
        String searchContent = searchEdit.getText().toString().trim();
        List<ProductInfo> productInfos = new ArrayList<>();
        if (TextUtils.isEmpty(searchContent)) {
            // Empty text makes this variable refer to productInfoList itself, but the copy into an
            // array below means the sort never reorders productInfoList.
            productInfos = productInfoList;
        } else {
            for (ProductInfo productInfo : productInfoList) {
                // getProdName is never empty here because showData(List) dropped such products;
                // getBarCode must be non-null.
                if (productInfo.getProdName().contains(searchContent) || productInfo.getBarCode().equals(searchContent)) {
                    productInfos.add(productInfo);
                }
            }
        }
        //排序
        ProductInfo[] array = new ProductInfo[productInfos.size()];
        for (int i = 0; i < productInfos.size(); i++) {
            array[i] = productInfos.get(i);
        }

        // Orders by getStocke, ascending or descending according to the filter view's flag. The
        // difference is cast to int, so with stocks 3 and 7 in ascending order, 3 - 7 = -4 and the
        // product with 3 comes first.
        Arrays.sort(array, (lhs, rhs) -> {
            if (productFilterView.isStockAscend) {
                return (int) (lhs.getStocke() - rhs.getStocke());
            } else {
                return (int) (rhs.getStocke() - lhs.getStocke());
            }
        });

        productInfos = Arrays.asList(array);

        List<ProductInfo> productInfos2 = new ArrayList<>();
        for (ProductInfo productInfo : productInfos) {
            // Type filter: it passes every product when filterProdTypeId is empty, and otherwise
            // only products whose prodTypeId matches exactly.
            if (TextUtils.isEmpty(filterProdTypeId) || filterProdTypeId.equals(productInfo.getProdTypeId())) {
                productInfos2.add(productInfo);
            }
        }

        List<ProductInfo> productInfos3 = new ArrayList<>();
        // Each radio id keeps products by one flag. If the checked id is none of the five listed,
        // including -1 when nothing is checked, no product passes and the list shows empty.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        for (ProductInfo productInfo : productInfos2) {
            if (checkedRadioButtonId == R.id.allRB) {
                productInfos3.add(productInfo);
            } else if (checkedRadioButtonId == R.id.newRB) {
                if ("1".equals(productInfo.getNewProd())) {
                    productInfos3.add(productInfo);
                }
            } else if (checkedRadioButtonId == R.id.weightRB) {
                // salesMode 2 is the mode whose stock showData totals as kg.
                if (productInfo.getSalesMode() == 2) {
                    productInfos3.add(productInfo);
                }
            } else if (checkedRadioButtonId == R.id.noCodeRB) {
                if (!TextUtils.isEmpty(productInfo.getPlu())) {
                    productInfos3.add(productInfo);
                }
            } else if (checkedRadioButtonId == R.id.unsalableRB) {
                if ("1".equals(productInfo.getDullSale())) {
                    productInfos3.add(productInfo);
                }
            }
        }
        // Saved so that deleteGood removes from the same list object that the page listener reads.
        currentFilterList = productInfos3;
        handleData(productInfos3);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from the database each time the fragment becomes visible, which covers any
        // refresh notices skipped while it was hidden.
        if (!hidden) {
            showData();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initData, so refresh notices stop reaching this fragment
        // once its views are destroyed.
        RefreshHelper.getInstance().removeProductListRefreshCompleteListener(productListRefreshCompleteListener);
        super.onDestroyView();
    }

    private void showData() {
        // The loading dialog closes only in the callback, after showData(List) has filled the
        // views.
        showLoadingDialog(false);
        ProductInfoDaoInstance.getInstance().
                getProductInfoListOrderStockAsync(productInfoList -> {
                    showData(productInfoList);
                    hideLoadingDialog();
                });
    }

    private void showData(List<ProductInfo> productInfoList) {

        List<ProductInfo> productInfoList2 = new ArrayList<>();
        for (ProductInfo productInfo : productInfoList) {
            // Drops products whose prodTypeId starts with "05", those with an empty name, and
            // those with the fixed name compared here. prodTypeId must be non-null, or startsWith
            // throws.
            if (!productInfo.getProdTypeId().startsWith("05") && !TextUtils.isEmpty(productInfo.getProdName()) && !productInfo.getProdName().equals("未知商品")) {
                productInfoList2.add(productInfo);
            }
        }
        this.productInfoList = productInfoList2;

        // Summary totals over the kept products: the count of kinds, pieces for salesMode 1,
        // weight for salesMode 2, items whose stockOut is "1", items with negative stock, and cost
        // as cost price times stock.
        int notCgtCount = productInfoList2.size();
        int allNumber = 0;
        double allWeight = 0;
        double stockCost = 0;
        int negativeCount = 0;
        int outCount = 0;

        for (ProductInfo productInfo2 : productInfoList2) {
            if (productInfo2.getSalesMode() == 1) {
                allNumber += productInfo2.getStock();
            }
            if (productInfo2.getSalesMode() == 2) {
                allWeight += productInfo2.getStock();
            }
            if ("1".equals(productInfo2.getStockOut())) {
                outCount++;
            }
            // Every cost price must parse as a number, or Double.parseDouble throws and no summary
            // is shown. For example, cost "2.5" with stock 4 adds 10 to stockCost.
            stockCost += (Double.parseDouble(productInfo2.getCstPrice()) * productInfo2.getStock());
            if (productInfo2.getStock() < 0) {
                negativeCount ++;
            }
        }

        //总成本价
        double stockCost2 = 0;
        // Unlike stockCost, this sums over the method's parameter, so it also includes the
        // products dropped by the filter above; the two totals differ whenever any product was
        // dropped.
        for (ProductInfo productInfo : productInfoList) {
            stockCost2 += (productInfo.getStock() * Double.parseDouble(productInfo.getCstPrice()));
        }

        notCgtCountText.setText(new SpanUtils()
                .append("非烟商品数").append(notCgtCount + "")
                .setForegroundColor(Color.parseColor("#017457")).setBold().setFontSize(27, true)
                .append("种\n")
                .append("(合计" +
                        allNumber + "件," +
                        allWeight + "kg)")
                .create());

        // Both costs are rounded to two decimals by BigDecimalUtils.roundStr: stockCost goes in
        // the coloured bold span and stockCost2 in the brackets after it.
        amountText.setText(new SpanUtils()
                .append("非卷烟库存成本 ").append(BigDecimalUtils.roundStr(stockCost + "", 2) + "").setForegroundColor(Color.parseColor("#017457")).setBold().setFontSize(27, true)
                .append(" 元")
                .append("\n(总成本:")
                .append(BigDecimalUtils.roundStr(stockCost2 + "", 2) + "元)")
                .create());

        negativeText.setText(new SpanUtils().append(negativeCount + "").setBold().setFontSize(27, true).append("种商品库存为负").create());
        runOutText.setText(new SpanUtils().append(outCount + "").setBold().setFontSize(27, true).append("种商品库存即将断货").append("").create());
        // Applies the current search, sort, type and radio settings to the freshly loaded list and
        // shows its first page.
        searchData();
    }

    private List<ProductInfo> currentFilterList = new ArrayList<>();

    /**
     * Pages the given list five per page, wires the page listener to this same list and shows page
     * 1. An empty list instead clears the adapter and hides the page bar.
     */
    private void handleData(List<ProductInfo> productInfos) {
        if (productInfos.isEmpty()) {
            goodAdapter.setNewData(null);
            pageView.setVisibility(View.INVISIBLE);
            return;
        } else {
            pageView.setVisibility(View.VISIBLE);
        }
        int itemcount = productInfos.size();
        // Rounds up: 12 products give 12 % 5 = 2 > 0, so 12 / 5 + 1 = 3 pages, while 10 products
        // give exactly 2.
        int pageCount = itemcount % 5 > 0 ? itemcount / 5 + 1 : itemcount / 5;
        pageView.initPageData(pageCount);
        // The listener captures this list object, so later page changes see the removals that
        // deleteGood makes from currentFilterList.
        pageView.setOnPageChangeListener(new PageView.onPageChangeListener() {
            @Override
            public void onPageChange(int pageIndex) {
                showDataByPageIndex(pageIndex, productInfos);
            }
        });
        pageView.setCurrentPage(1, false);
        showDataByPageIndex(1, productInfos);
    }

    private void showDataByPageIndex(int currentPage, List<ProductInfo> productInfos) {
        if (productInfos.isEmpty()) {
            return;
        }
        // Pages start at 1. Page 3 of 12 products gives start 10 and end 15, clamped to 12, so
        // items 10 and 11 show. currentPage must not exceed the page count, or start passes the
        // size and subList throws.
        int start = (currentPage - 1) * 5;
        int end = start + 5;
        List<ProductInfo> productInfoList = productInfos.subList(start, end > productInfos.size() ? productInfos.size() : end);
        goodAdapter.setNewData(productInfoList);
    }

    private void showGoodDialog(ProductInfo data, int position) {
        EditGoodDialog editGoodDialog = new EditGoodDialog(getContext(), data);
        // On save, replaces the entry at the given adapter position with the saved product,
        // redraws only that row and closes the dialog.
        editGoodDialog.setOnSaveListener(data1 -> {
            goodAdapter.getData().set(position, data1);
            goodAdapter.notifyItemChanged(position);
            editGoodDialog.dismiss();
            TrackingManager.getInstance().trackClick("商品", "非烟商品管理", "NotCgtGoodManageFragment",
                    "提交", "非烟商品->编辑->保存");
        });
        editGoodDialog.show();
        editGoodDialog.showMakeStockBtn();
    }


    private void shelvesOnOffProd(ProductInfo data, String shelvesFlag) {
        RequestParams params = new RequestParams();
        params.put("seqId", data.getSeqId());
        params.put("shelvesFlag", shelvesFlag);
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/shelvesOnOffProd", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                data.setShelvesFlag(shelvesFlag);
                data.setTimeStamp(System.currentTimeMillis() + "");
                ProductInfoDaoInstance.getInstance().insertProductInfo(data);
                goodAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String msg) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(), msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(), "网络异常");
            }
        });
    }

    /**
     * Binds each row of adapter_cgt_good_item and attaches its edit, shelf and delete actions. It
     * is an inner class so the click handlers can call the fragment's methods.
     */
    private class GoodAdapter extends BaseQuickAdapter<ProductInfo, BaseViewHolder> {

        public GoodAdapter(@Nullable List<ProductInfo> data) {
            super(R.layout.adapter_cgt_good_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductInfo data) {
            helper.setText(R.id.goodNameText, data.getProdName())
                    .setText(R.id.barCodeText, data.getBarCode())
                    .setText(R.id.cstPriceText, data.getCstPrice())
                    .setText(R.id.rtlPriceText, data.getRtlPrice());
            // An empty getSRtlPrice value shows a fixed text instead of a number; otherwise the
            // value is rounded to two decimals.
            if (TextUtils.isEmpty(data.getSRtlPrice())) {
                helper.setText(R.id.sRtlPriceText, "暂无");
            } else {
                helper.setText(R.id.sRtlPriceText, BigDecimalUtils.roundStr(data.getSRtlPrice(), 2) + "");
            }
            helper.setText(R.id.stockText, data.getStock() + "")
                    .setText(R.id.unitText, "包")
                    .setText(R.id.specText, data.getSpec())
            ;
            TextView stateText = helper.getView(R.id.stateText);
            TextView saleControlText = helper.getView(R.id.saleControlText);
            // The status label and the action button show opposite states: an on-shelf product
            // offers the off-shelf action, and the other way round.
            if (data.isOnShelf()) {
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
                    // The position is read at click time rather than bind time, which gives the
                    // row's current position in the adapter.
                    showGoodDialog(data, helper.getAdapterPosition());
                    TrackingManager.getInstance().trackClick("商品", "非烟商品管理", "NotCgtGoodManageFragment",
                            "查询", "非烟商品->编辑(查询详情)");
                }
            });
            helper.getView(R.id.saleControlText).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Flips the shelf flag only locally, to "0" for an on-shelf product and "1"
                    // otherwise. It then stamps the current time, saves the product to the local
                    // database, passes it to OfflineManager and redraws every row; no request is
                    // sent from here.
                    if (data.isOnShelf()) {
                        data.setShelvesFlag("0");
                    } else {
                        data.setShelvesFlag("1");
                    }
                    data.setTimeStamp(System.currentTimeMillis() + "");
                    ProductInfoDaoInstance.getInstance().insertProductInfo(data);
                    OfflineManager.getInstance().addOfflineShelfProduct(data);
                    goodAdapter.notifyDataSetChanged();
                    TrackingManager.getInstance().trackClick("商品", "非烟商品管理", "NotCgtGoodManageFragment",
                            "查询", "卷烟商品->上架/下架");
                }
            });
            helper.getView(R.id.deleteText).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Deleting calls the server, so while MainHeadView.isOnline is false the click
                    // only shows a toast.
                    if (!MainHeadView.isOnline) {
                        ToastUtil.TextToast(NotCgtGoodManageFragment.this.getContext(), "当前无网络，无法进行删除操作！");
                        return;
                    }
                    DialogUtil.getInstance().showMessageDialog(NotCgtGoodManageFragment.this.getContext(),
                            "提示",
                            "确定要删除商品：" + data.getProdName() + " ?",
                            new OnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    // The position is read when the confirmation is accepted.
                                    deleteGood(data, helper.getAdapterPosition());
                                }
                            }
                    );
                }
            });
        }
    }

    private void deleteGood(ProductInfo productInfo, int position) {
        // Sends a delete request for the product. On success it removes the product from the
        // offline store, productInfoList and currentFilterList, then repaints the current page.
        // The shop must have a local ShopsInfo record, since a null result would throw at
        // getEmpType before any request is sent.
        showLoadingDialog();
        RequestParams requestParams = new RequestParams();
        String shopId = AppManager.getUserLoginInfo().getShopId();
        ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        requestParams.put("shopId", shopId);
        requestParams.put("seqId", productInfo.getSeqId());
        requestParams.put("token", "token");
        requestParams.put("userId", AppManager.getUserInfo().getUserId());
        requestParams.put("empType", shopsInfo.getEmpType());
        // The tracking event records the endpoint and the same parameters before the request goes
        // out.
        TrackingManager.getInstance().trackClick("商品", "非烟商品管理", "NotCgtGoodManageFragment",
                "提交", "非烟商品->删除", "/qcy/clouderp-goods/api/product/deleteProduct", requestParams);
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/deleteProduct",
                requestParams, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        hideLoadingDialog();
                        ToastUtil.TextToast(getContext(), "删除成功！");
                        OfflineManager.getInstance().deleteProductInfo(productInfo);
                        productInfoList.remove(productInfo);
                        //在当前过滤条件的source也要删除
                        currentFilterList.remove(productInfo);
                        int itemcount2 = currentFilterList.size();
                        // Same round-up page count as handleData, taken from the list after
                        // removal.
                        int pageCount2 = itemcount2 % 5 > 0 ? itemcount2 / 5 + 1 : itemcount2 / 5;
                        // The page count drops only when the old count was one more than a
                        // multiple of five; for example, 11 products in 3 pages become 10 in 2.
                        if (pageView.getPageCount() > pageCount2) {
                            int currentPage = pageView.getCurrentPage();
                            pageView.initPageData(pageCount2);
                            // With nothing left in the filtered list, searchData rebuilds it from
                            // productInfoList using the current settings; an empty result makes
                            // handleData clear the adapter and hide the page bar.
                            if (pageCount2 == 0) {
                                searchData();
                            } else {
                                // If the user was past the new last page, e.g. on page 3 when only
                                // 2 remain, the view moves to the new last page.
                                if (currentPage > pageCount2) {
                                    pageView.setCurrentPage(pageCount2, false);
                                    showDataByPageIndex(pageCount2, currentFilterList);
                                } else {
                                    pageView.setCurrentPage(currentPage, false);
                                    showDataByPageIndex(currentPage, currentFilterList);
                                }
                            }
                        } else {
                            // The page count is unchanged, so the current page is shown again and
                            // later rows move up to fill the gap.
                            pageView.setCurrentPage(pageView.getCurrentPage(), false);
                            showDataByPageIndex(pageView.getCurrentPage(), currentFilterList);
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Both failure paths close the loading dialog and leave every list and the
                        // page unchanged.
                        hideLoadingDialog();
                        ToastUtil.TextToast(getContext(), msg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                        hideLoadingDialog();
                        ToastUtil.toastAppErrorMsg(getContext(), error);
                    }
                });
    }
}
