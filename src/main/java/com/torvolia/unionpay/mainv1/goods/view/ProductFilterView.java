/*
 * A filter bar for product lists that shows either tobacco filters (tobacco type, manufacturer,
 * price range) or a product-type filter, plus a stock sort toggle, and reports each choice through
 * OnFilterListener. Option lists come from an AppManager cache, the local product-type table or a
 * TokenService request. Every popup puts 全部 (all) at position 0, so a pick at position p maps to
 * list element p-1, and position 0 is reported as null. handleUIForManage or handleUIForMakeStock
 * picks the visible layout and preloads lists silently. Tapping a filter whose list is still empty
 * starts a load instead of opening the popup.
 */
package com.torvolia.unionpay.mainv1.goods.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.coremodel.data.entities.ProductFilter;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.order.mall.QCCgtMallService;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.retrofit.request.QueryParams;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.XPopupHelper;
import com.torvolia.unionpay.widget.BaseComponent;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.lxj.xpopup.interfaces.OnSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品筛选（卷烟/非卷烟）
 */
public class ProductFilterView extends BaseComponent {
    /**
     * These fields are filled by ProductFilterView$$ViewBinder. The click listeners and the
     * handleUI methods dereference them, so binding must happen before those run.
     */
    @Bind(R.id.cgtLayout)
    View cgtLayout;
    @Bind(R.id.notCgtLayout)
    View notCgtLayout;

    @Bind(R.id.stockFilterText)
    TextView stockFilterText;
    @Bind(R.id.typeFilterText)
    TextView typeFilterText;
    @Bind(R.id.typeFilterTitleText)
    TextView typeFilterTitleText;
    @Bind(R.id.cgtTypeFilterText)
    TextView cgtTypeFilterText;
    @Bind(R.id.industryFilterText)
    TextView industryFilterText;
    @Bind(R.id.priceFilterText)
    TextView priceFilterText;

    //过滤数据
    private List<QCCgtMallService.CgtProductType> cgtProductTypeList = new ArrayList<>();
    /**
     * Option lists in popup order after the leading 全部 entry. An empty list is the signal to load,
     * and each load replaces the list reference rather than appending to it.
     */
    private List<QCCgtMallService.CgtProductMfr> industryList = new ArrayList<>();
    private List<ProductFilter> priceRangeList = new ArrayList<>();
    private List<ProductTypeInfo> productTypeList = new ArrayList<>();

    public ProductFilterView(@NonNull Context context) {
        super(context);
    }

    public ProductFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Optional. Every callback site checks it for null, so choices made before a listener is set
     * update the labels but are not reported.
     */
    private OnFilterListener onFilterListener;
    /**
     * Starts false and flips on every tap before the listener is called. The first tap reports
     * ascending (true) and shows the up arrow; the second reports descending and shows the down
     * arrow.
     */
    public boolean isStockAscend = false;//库存数量升降排序
    @Override
    protected int getLayoutId() {
        return R.layout.view_product_filter;
    }

    /**
     * Nothing loads at start; lists are fetched by the handleUI methods or on the first tap.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        stockFilterText.setOnClickListener(v -> {
            isStockAscend = !isStockAscend;
            if (isStockAscend) {
                stockFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_product_arrow_up, 0);
            } else {
                stockFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_product_arrow_down, 0);
            }
            if (onFilterListener != null) {
                onFilterListener.onStockFilter(isStockAscend);
            }
        });
        // Taps on the type, tobacco type, manufacturer and price labels go through
        // OnNoDoubleClickListener, unlike the stock toggle. Each one opens its popup or loads its
        // list.
        typeFilterText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showTypeFilterPopup();
            }
        });
        cgtTypeFilterText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCgtTypeFilterPopup();
            }
        });
        industryFilterText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showIndustryFilterPopup();
            }
        });
        priceFilterText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showPriceFilterPopup();
            }
        });
    }

    /**
     * Tobacco mode shows cgtLayout and preloads all three tobacco lists with isShowPopup false, so
     * no loading dialog or popup appears. Otherwise only the product-type list is read from the
     * local table.
     */
    public void handleUIForManage(boolean isCgt) {
        if (isCgt) {
            cgtLayout.setVisibility(VISIBLE);
            notCgtLayout.setVisibility(GONE);
            getTobaccoGoodsType(false);
            getIndustryFilter(false);
            getPriceRangeList(false);
        } else {
            cgtLayout.setVisibility(GONE);
            notCgtLayout.setVisibility(VISIBLE);
            getTypeList(false);
        }
    }

    /**
     * Shows both layouts but hides the product-type title and selector. Only the tobacco lists are
     * preloaded here; productTypeList stays empty.
     */
    public void handleUIForMakeStock(){
        cgtLayout.setVisibility(VISIBLE);
        notCgtLayout.setVisibility(VISIBLE);
        typeFilterTitleText.setVisibility(GONE);
        typeFilterText.setVisibility(GONE);
        getTobaccoGoodsType(false);
        getIndustryFilter(false);
        getPriceRangeList(false);
    }

    /**
     * Resets only the four labels to 全部. It does not call the listener or reset isStockAscend or
     * the stock arrow, so the caller must clear its own filter state.
     */
    public void clearFilter() {
        typeFilterText.setText("全部");
        cgtTypeFilterText.setText("全部");
        industryFilterText.setText("全部");
        priceFilterText.setText("全部");
    }

    /**
     * With an empty list this only starts a load, and the load reopens the popup itself once a
     * non-empty result arrives. Otherwise it builds names with 全部 first: list [A, B] gives [全部, A,
     * B], and picking position 2 reports B, which is list index 1.
     */
    private void showCgtTypeFilterPopup() {
        if (cgtProductTypeList.isEmpty()) {
            getTobaccoGoodsType(true);
        } else {
            List<String> cgtProductTypeNames = new ArrayList<>();
            cgtProductTypeNames.add("全部");
            for (QCCgtMallService.CgtProductType cgtProductType : cgtProductTypeList) {
                cgtProductTypeNames.add(cgtProductType.getTobaccoProdTypeName());
            }
            String[] arrays = cgtProductTypeNames.toArray(new String[cgtProductTypeNames.size()]);
            XPopupHelper.showNormalListPopup(getContext(), arrays, cgtTypeFilterText, 300, false
                    , new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            cgtTypeFilterText.setText(text);
                            // Position 0 is the 全部 entry, meaning no tobacco-type filter, and it
                            // is reported as null.
                            if (position == 0) {
                                if (onFilterListener != null) {
                                    onFilterListener.onCgtTypeFilter(null);
                                }
                            } else {
                                if (onFilterListener != null)
                                    onFilterListener.onCgtTypeFilter(cgtProductTypeList.get(position - 1));
                            }
                        }
                    });
        }
    }

    /**
     * getTypeList ignores its isShowPopup argument, so a tap on an empty list only loads it and a
     * second tap opens the popup. The listener receives the chosen type's prodTypeId, or null for
     * 全部.
     */
    private void showTypeFilterPopup() {
        if (productTypeList.isEmpty()) {
            getTypeList(true);
        } else {
            List<String> prodTypeNames = new ArrayList<>();
            prodTypeNames.add("全部");
            for (ProductTypeInfo productTypeInfo : productTypeList) {
                prodTypeNames.add(productTypeInfo.getProdTypeName());
            }
            String[] arrays = prodTypeNames.toArray(new String[prodTypeNames.size()]);
            XPopupHelper.showNormalListPopup(getContext(), arrays, typeFilterText, 300, false
                    , new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            typeFilterText.setText(text);
                            if (position == 0) {
                                if (onFilterListener != null) {
                                    onFilterListener.onTypeFilter(null);
                                }
                            } else {
                                if (onFilterListener != null)
                                    onFilterListener.onTypeFilter(productTypeList.get(position - 1).getProdTypeId());
                            }
                        }
                    });
        }
    }

    /**
     * Same pattern for manufacturers: position p reports industryList.get(p - 1), and position 0
     * reports null.
     */
    private void showIndustryFilterPopup() {
        if (industryList.isEmpty()) {
            getIndustryFilter(true);
        } else {
            List<String> industryNames = new ArrayList<>();
            industryNames.add("全部");
            for (QCCgtMallService.CgtProductMfr cgtProductMfr : industryList) {
                industryNames.add(cgtProductMfr.getMfrName());
            }
            String[] arrays = industryNames.toArray(new String[industryNames.size()]);
            XPopupHelper.showNormalListPopup(getContext(), arrays, industryFilterText, 300, false
                    , new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            industryFilterText.setText(text);
                            if (position == 0) {
                                if (onFilterListener != null) {
                                    onFilterListener.onIndustryFilter(null);
                                }
                            } else {
                                if (onFilterListener != null)
                                    onFilterListener.onIndustryFilter(industryList.get(position - 1));
                            }
                        }
                    });
        }
    }

    /**
     * Labels are shown with every ￥ removed, so "￥10-20" displays as "10-20", while the listener
     * still gets the unchanged ProductFilter at index p - 1. Null or empty labels are added as
     * they are.
     */
    private void showPriceFilterPopup() {
        if (priceRangeList.isEmpty()) {
            getPriceRangeList(true);
        } else {
            List<String> priceRangeNames = new ArrayList<>();
            priceRangeNames.add("全部");
            for (ProductFilter cgtProductMfr : priceRangeList) {
                String name = cgtProductMfr.getFilterLabel();
                if (!TextUtils.isEmpty(name)) {
                    name = name.replace("￥", "");
                }
                priceRangeNames.add(name);
            }
            String[] arrays = priceRangeNames.toArray(new String[priceRangeNames.size()]);
            XPopupHelper.showNormalListPopup(getContext(), arrays, priceFilterText, 300, false
                    , new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            priceFilterText.setText(text);
                            if (position == 0) {
                                if (onFilterListener != null) {
                                    onFilterListener.onPriceFilter(null);
                                }
                            } else {
                                if (onFilterListener != null)
                                    onFilterListener.onPriceFilter(priceRangeList.get(position - 1));
                            }
                        }
                    });
        }
    }


    /**
     * Reads product types from the local table and drops the first entry whose id is "05".
     * Breaking right after remove stops the for-each from iterating a modified list, which would
     * throw ConcurrentModificationException.
     */
    private void getTypeList(boolean isShowPopup) {
        productTypeList = ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList();
        for (ProductTypeInfo productTypeInfo : productTypeList) {
            if (productTypeInfo.getProdTypeId().equals("05")) {
                productTypeList.remove(productTypeInfo);
                break;
            }
        }
        typeFilterText.setText("全部");
    }

    /**
     * Public so callers can reload tobacco types. A non-empty AppManager cache is used directly,
     * and the method returns without a popup even when isShowPopup is true. The loading dialog
     * appears only on the network path, and only when a popup was asked for.
     */
    public void getTobaccoGoodsType(boolean isShowPopup) {
        cgtProductTypeList = AppManager.getFilterCgtProductType();
        if (!cgtProductTypeList.isEmpty()) {
            cgtTypeFilterText.setText("全部");
            return;
        }
        if (isShowPopup) showLoadingDialog();
        // Results arrive on the main thread, so the callbacks can update views, and the Disposable
        // goes into the inherited compositeDisposable. hideLoadingDialog runs on both success and
        // failure, even when no dialog was shown.
        Disposable disposable = TokenService.instance().api()
                .getTobaccoGoodsType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(cgtProductTypes -> {
                    hideLoadingDialog();
                    cgtProductTypeList = cgtProductTypes;
                    cgtTypeFilterText.setText("全部");
                    // The non-empty check matters here: showCgtTypeFilterPopup with an empty list
                    // would call this method again and send another request.
                    if (isShowPopup && !cgtProductTypeList.isEmpty()) showCgtTypeFilterPopup();
                }, throwable -> {
                    hideLoadingDialog();
                    ToastUtil.toastAppErrorMsg(getContext(), throwable);
                });
        compositeDisposable.add(disposable);
    }

    private void getIndustryFilter(boolean isShowPopup) {
        industryList = AppManager.getFilterIndustry();
        if (!industryList.isEmpty()) {
            industryFilterText.setText("全部");
            return;
        }
        if (isShowPopup) showLoadingDialog();
        QueryParams params = new QueryParams();
        // The query's equal slot holds the customer code, or an empty string when AppManager has
        // no tobacco customer info.
        params.setEqual(AppManager.getCgtCustInfo() != null?AppManager.getCgtCustInfo().getCustCode():"");

        Disposable disposable = TokenService.instance().api()
                .getTobaccoGoodsmfrs(JSONObject.toJSONString(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(cgtProductMfrs -> {
                    hideLoadingDialog();
                    // A null or empty reply leaves the list empty and the label unchanged, so the
                    // next tap requests again. The check also stops showIndustryFilterPopup from
                    // looping back here.
                    if (cgtProductMfrs != null && cgtProductMfrs.size() > 0) {
                        industryList = cgtProductMfrs;
                        industryFilterText.setText("全部");
                        if (isShowPopup) showIndustryFilterPopup();
                    }
                }, throwable -> {
                    hideLoadingDialog();
                    ToastUtil.toastAppErrorMsg(getContext(), throwable);
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Same cache-then-network pattern as the manufacturer load, with no query parameters. A null
     * or empty reply keeps the list empty.
     */
    private void getPriceRangeList(boolean isShowPopup) {
        priceRangeList = AppManager.getFilterPriceRange();
        if (!priceRangeList.isEmpty()) {
            priceFilterText.setText("全部");
            return;
        }
        if (isShowPopup) showLoadingDialog();
        Disposable disposable = TokenService.instance().api()
                .getTobaccoPriceRange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(productFilters -> {
                    hideLoadingDialog();
                    if (productFilters != null && productFilters.size() > 0) {
                        priceRangeList = productFilters;
                        priceFilterText.setText("全部");
                        if (isShowPopup) showPriceFilterPopup();
                    }
                }, throwable -> {
                    hideLoadingDialog();
                    ToastUtil.toastAppErrorMsg(getContext(), throwable);
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Replaces any earlier listener; passing null silences all callbacks.
     */
    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }

    /**
     * A null argument means the user chose 全部 for that filter. onTypeFilter gets only the type id;
     * the other filters get the chosen object.
     */
    public interface OnFilterListener {
        void onCgtTypeFilter(@Nullable QCCgtMallService.CgtProductType cgtProductType);

        void onTypeFilter(String prodTypeId);

        void onIndustryFilter(@Nullable QCCgtMallService.CgtProductMfr cgtProductMfr);

        void onPriceFilter(ProductFilter priceRange);

        void onStockFilter(boolean isAscend);
    }

    /**
     * No-op implementation, so callers override only the callbacks they need.
     */
    public static class SimpleOnFilterListener implements OnFilterListener {

        @Override
        public void onCgtTypeFilter(@Nullable QCCgtMallService.CgtProductType cgtProductType) {

        }

        @Override
        public void onTypeFilter(String prodTypeId) {

        }

        @Override
        public void onIndustryFilter(@Nullable QCCgtMallService.CgtProductMfr cgtProductMfr) {

        }

        @Override
        public void onPriceFilter(ProductFilter priceRange) {

        }

        @Override
        public void onStockFilter(boolean isAscend) {

        }
    }
}
