/*
 * Product stock-count screen. It loads every locally stored product in the background and applies
 * counts already saved in the local take table. It then filters the list for display with
 * search(), which combines the keyword, the category chosen in the side list, the check boxes and
 * the cigarette-only filters. Typing a count in a row saves it at once to the take table through
 * TakeCountWatcher. Submitting turns the saved counts into an offline take bill, overwrites each
 * product's stock with its count, empties the take table and closes the screen. Key events pass to
 * a scan presenter while the soft keyboard is hidden, and a recognised product code either
 * searches for the item or offers to go to stock-in.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanPresenter;
import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanPresenterIml;
import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanView;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.coremodel.data.entities.ProductFilter;
import com.torvolia.unionpay.databinding.SimpleRecyclerViewAdapter;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.event.InStockEvent;
import com.torvolia.unionpay.mainv1.event.TakeStockSuccessEvent;
import com.torvolia.unionpay.mainv1.goods.view.ProductFilterView;
import com.torvolia.unionpay.mainv1.order.mall.QCCgtMallService;
import com.torvolia.unionpay.mainv1.view.PageView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.KeyboardHelper;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.cloud.shop.databinding.ItemMakeStockCgtBinding;
import com.greendao.dblib.bean.OfflineTakeListInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTakeInfo;
import com.torvolia.unionpay.util.SimpleTextWatcher;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.logic.OfflineTakeListDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductTakeInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.utils.ProductInfoUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品盘点
 */
public class ProductTakeActivity extends BaseActivity implements ScanView {

    @Bind(R.id.et_search)
    EditText searchEdit;


    @Bind(R.id.typeRV)
    RecyclerView typeRV;

    @Bind(R.id.goodRV)
    RecyclerView goodRV;

    @Bind(R.id.pageView)
    PageView pageView;

    @Bind(R.id.tv_search)
    TextView searchText;

    @Bind(R.id.tv_clear)
    TextView clearText;

    @Bind(R.id.tv_negative)
    CheckBox negativeText;

    @Bind(R.id.sureText)
    TextView sureText;

    @Bind(R.id.makePlanText)
    View makePlanText;

    @Bind(R.id.makeStockTaskText)
    View makeStockTaskText;

    @Bind(R.id.noDataLayout)
    View noDataLayout;

    @Bind(R.id.productFilterView)
    ProductFilterView productFilterView;

    @Bind(R.id.zeroStockCB)
    CheckBox zeroStockCB;

    /**
     * selectTypeInfo stays null until a category is tapped; search() treats null the same as the
     * "-999" (全部) entry and applies no category filter.
     */
    private SelectTypeAdapter selectTypeAdapter;
    private TypeInfo selectTypeInfo = null;//当前选中的商品类别
    /**
     * productInfoList starts empty and is replaced by the background load, then rebuilt from
     * productInfoMap in handleTakeData, so its order is the map's iteration order rather than the
     * order of the load.
     */
    private List<ProductInfo> productInfoList = new ArrayList<>();//本地数据库的数据
    /**
     * search() reassigns searchList to new lists at several steps, so the adapter may hold an
     * older list object than the field.
     */
    private List<ProductInfo> searchList = new ArrayList<>();//搜索的数据
    private SimpleRecyclerViewAdapter<ProductInfo, ItemMakeStockCgtBinding> dataAdapter;
    /**
     * The price range, the cigarette-type filter and filterIndustryId are applied only when the
     * selected category is "卷烟" or has id "05".
     */
    private ProductFilter filterProductFilter;
    private QCCgtMallService.CgtProductType filterCgtProductType;
    private ScanPresenter presenter;//扫码
    /**
     * Keyed by bar code and filled once, when the load returns a non-empty list; handleTakeData
     * writes saved counts into these same ProductInfo objects.
     */
    private Map<String, ProductInfo> productInfoMap = new HashMap<>();//商品对照表
    private Dialog prodDialog;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * When true, dispatchKeyEvent stops feeding keys to the scan presenter, so keyboard typing is
     * not read as a scan.
     */
    private boolean isKeyBoardOpen = false;//键盘是否弹出

    /**
     * Kept so onDestroy can unregister the same listener from the window.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    /**
     * A non-empty barCode is placed in the search box during initData; a null or empty one leaves
     * the search box empty.
     */
    public static void startActivity(Context context, String barCode) {
        Intent intent = new Intent(context, ProductTakeActivity.class);
        intent.putExtra("barCode", barCode);
        context.startActivity(intent);
    }

    /**
     * bind must run before initView and initData because both use the bound views. The loading
     * dialog closes the screen if it is cancelled before the load finishes. The load callback
     * returns early if the activity is already finishing or destroyed. The map must be built
     * before handleTakeData, and search runs last so the merged counts are shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_stock);
        ButterKnife.bind(this);

        initView();
        initData();

        Dialog dialog = showLoadingDialog(false);
        dialog.setOnCancelListener(d -> {
            if (!isLoadDataFinish) {
                finish();
            }
        });

        ProductInfoDaoInstance.getInstance().getProductInfoListAsync((productInfoList) -> {
            if (isFinishing() || isDestroyed()) return;
            this.productInfoList = productInfoList;
            if (this.productInfoList != null && this.productInfoList.size() > 0) {
                productInfoMap = Stream.of(this.productInfoList).collect(Collectors.toMap(ProductInfo::getBarCode));
                noDataLayout.setVisibility(View.GONE);
            }
            handleTakeData();
            search();
            isLoadDataFinish = true;
            hideLoadingDialog();
        });
    }

    private void initView() {
        TrackingManager.getInstance().trackOpenPage("商品", "商品盘点", "ProductTakeActivity");
        presenter = new ScanPresenterIml(this.getContext(), this, false);
        typeRV.setLayoutManager(new LinearLayoutManager(this));
        selectTypeAdapter = new SelectTypeAdapter(null);
        typeRV.setAdapter(selectTypeAdapter);

        goodRV.setLayoutManager(new LinearLayoutManager(this));
        zeroStockCB.setText(new SpanUtils().append("隐藏").append("0")
                .setForegroundColor(Color.parseColor("#FF007457"))
                .append("库存商品").create());

        dataAdapter = new SimpleRecyclerViewAdapter<>();
        dataAdapter.register(R.layout.item_make_stock_cgt, ((binding, info) -> {
            // Dropping focus lets the previous focus listener detach the previous product's watcher.
            binding.tvMakeStock.clearFocus();
            // A saved count is shown when present; otherwise the text is set to empty so a
            // recycled row does not keep the previous product's count.
            binding.setInfo(info);
            if (!TextUtils.isEmpty(info.getTakeNumber())) {
                binding.tvMakeStock.setText(info.getTakeNumber());
            } else {
                binding.tvMakeStock.setText("");
            }

            TextView onShelfText = binding.textView8;
            if (info.isOnShelf()) {
                onShelfText.setTextColor(Color.parseColor("#13BF63"));
                onShelfText.setText("在售");
            } else {
                onShelfText.setTextColor(Color.parseColor("#F40012"));
                onShelfText.setText("停售");
            }

            //毛利率： （销售价-成本价)/成本价*100%
            if (!TextUtils.isEmpty(info.getRtlPrice()) && !TextUtils.isEmpty(info.getCstPrice())) {
                try {
                    // Example: retail price 12 and cost price 10 give (12-10)/10 = 0.2, kept to 4
                    // decimal places, times 100 = 20.0, shown as "毛利率20.0%". Any exception while
                    // parsing or dividing shows "毛利率-" instead.
                    double value = BigDecimalUtils.div(BigDecimalUtils.sub(info.getRtlPrice(), info.getCstPrice()) + "", info.getCstPrice(), 4).doubleValue();
                    Double grossProfit = BigDecimalUtils.mul(value, 100);
                    binding.tvGrossProfit.setText(String.format("毛利率%s%%", grossProfit));
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.tvGrossProfit.setText("毛利率-");
                }
            }

            // 输入盘点数量时保存到本地盘点表
            TextWatcher watcher = new TakeCountWatcher(info);

            // The watcher is attached only while the field has focus. The setText calls above
            // therefore run with no watcher attached and do not write to the take table; only user
            // edits in a focused row are saved.
            binding.tvMakeStock.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    binding.tvMakeStock.addTextChangedListener(watcher);
                } else {
                    binding.tvMakeStock.removeTextChangedListener(watcher);
                }
            });
        }));

        // Gives the adapter the still-empty list before it is attached; real rows arrive when
        // search() runs after the load.
        showGoodData(productInfoList);
        goodRV.setAdapter(dataAdapter);

        productFilterView.handleUIForMakeStock();
        // Each callback stores its filter in a field and reruns search(). The stock-order callback
        // stores nothing because search() reads productFilterView.isStockAscend directly.
        productFilterView.setOnFilterListener(new ProductFilterView.SimpleOnFilterListener() {
            @Override
            public void onStockFilter(boolean isStockAscend) {
                search();
            }

            @Override
            public void onCgtTypeFilter(@Nullable QCCgtMallService.CgtProductType type) {
                filterCgtProductType = type;
                search();
            }

            @Override
            public void onIndustryFilter(@Nullable QCCgtMallService.CgtProductMfr mfr) {
                if (mfr != null) {
                    // An empty string means no manufacturer filter; search() skips that step when
                    // filterIndustryId is empty.
                    filterIndustryId = mfr.getOriMfrId();
                } else {
                    filterIndustryId = "";
                }
                search();
            }

            @Override
            public void onPriceFilter(ProductFilter productFilter) {
                filterProductFilter = productFilter;
                search();
            }
        });
    }

    private void initData() {

        sureText.setOnClickListener(onViewClick);

        searchText.setOnClickListener(onViewClick);

        clearText.setOnClickListener(onViewClick);

        negativeText.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skips the search when the state has not changed, for example when the clear button
            // unchecks an already unchecked box.
            if(isNegativeChecked == isChecked) return;
            isNegativeChecked = isChecked;
            search();
        });

        zeroStockCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            search();
        });

        // A height above zero marks the keyboard as open. When the keyboard closes, the focused
        // view loses focus, which also detaches a row's count watcher through its focus listener.
        onGlobalLayoutListener = KeyboardHelper.registerSoftInputChangedListener(getWindow(), new KeyboardHelper.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    isKeyBoardOpen = true;
                } else {
                    isKeyBoardOpen = false;
                    if (getWindow().getCurrentFocus() != null) {
                        getWindow().getCurrentFocus().clearFocus();
                    }
                }
            }
        });

        setTypeData();

        // At this point productInfoList is still empty because the load starts only after initData
        // returns, so this search shows no rows. The loaded products are filtered by this bar code
        // when the load callback calls search() again.
        String barCode = getIntent().getStringExtra("barCode");
        if (!TextUtils.isEmpty(barCode)) {
            searchEdit.setText(barCode);
            search();
        }
    }

    /**
     * Saved counts whose bar code has no loaded product are ignored. If the map is empty,
     * productInfoList ends up empty after the clear.
     */
    private void handleTakeData() {// 将本地保存的盘点数据与已查询出的数据进行对照
        List<ProductTakeInfo> productTakeInfoList = ProductTakeInfoDaoInstance.getInstance().getList();
        for (ProductTakeInfo takeInfo : productTakeInfoList) {
            if(productInfoMap.get(takeInfo.getBarCode()) != null){
                productInfoMap.get(takeInfo.getBarCode()).setTakeNumber(takeInfo.getTakeCount());
            }
        }
        productInfoList.clear();
        productInfoList.addAll(productInfoMap.values());
    }

    /**
     * The clear branch resets every filter and then searches once more. Unchecking the two check
     * boxes can fire their own listeners, which also call search(), but the last call runs with
     * all filters reset.
     */
    private final View.OnClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_search:
                    search();
                    break;
                case R.id.tv_clear:
                    searchEdit.setText("");
                    negativeText.setChecked(false);
                    productFilterView.clearFilter();
                    filterCgtProductType = null;
                    filterIndustryId = "";
                    filterProductFilter = null;
                    zeroStockCB.setChecked(false);
                    search();
                    break;

                case R.id.sureText:
                    submitTakeStock();
                    break;
            }
        }
    };
    /**
     * Mirrors negativeText so its listener can skip repeated notifications with the same state.
     */
    private boolean isNegativeChecked;
    /**
     * Set only after the background load has been merged and searched; the loading dialog's cancel
     * handler reads it.
     */
    private boolean isLoadDataFinish = false;
    /**
     * Holds the chosen manufacturer's id, or an empty string for no manufacturer filter.
     */
    private String filterIndustryId = "";

    /**
     * Applies filters in a fixed order over productInfoList. First come the negative-stock and
     * keyword filters, then the category, then the zero-stock box. For the cigarette category
     * only, it then sorts by stock and applies the type, manufacturer and cost-price filters.
     * Finally it shows the result and switches between the list and the no-data layout.
     */
    private void search() {//搜索
        TrackingManager.getInstance().trackClick("商品", "商品盘点", "ProductTakeActivity", "查询", "查询商品");
        String keyWord = searchEdit.getText().toString().trim();

        searchList.clear();

        for (ProductInfo info : productInfoList) {
            // A product is skipped when negative mode is on and its stock is zero or more, or when
            // a keyword is given and none of bar code, product code, product name or prod name
            // contains it. The match is a case-sensitive substring, so keyword "690" keeps bar
            // code "6901234".
            if ((isNegativeChecked && info.getStocke() >= 0) || (
                    !TextUtils.isEmpty(keyWord) && (!info.getBarCode().contains(keyWord)
                            && !info.getProductCode().contains(keyWord)
                            && !info.getProductName().contains(keyWord)
                            && !info.getProdName().contains(keyWord)))) {
                continue;
            }

            searchList.add(info);
        }

        List<ProductInfo> list = new ArrayList<>();
        // The "-999" id belongs to the 全部 entry added in setTypeData, so choosing it applies no
        // category filter.
        if (selectTypeInfo != null && !selectTypeInfo.id.equals("-999")) {
            for (ProductInfo info : searchList) {
                if (info.getProdTypeId().equals(selectTypeInfo.id)) {
                    list.add(info);
                }
            }
            searchList = list;
        }

        List<ProductInfo> list1 = new ArrayList<>();
        for (ProductInfo info : searchList) {
            if(zeroStockCB.isChecked()){ // 如果零库存按钮被点击，则只显示剩余库存大于0的商品
                if(info.getStock() > 0){
                    list1.add(info);
                }
            } else {
                list1.add(info);
            }
        }
        searchList = list1;
        // The cigarette branch is chosen by category name "卷烟" or id "05", the same test
        // setTypeData's click handler uses to show the filter view.
        if(selectTypeInfo != null && (selectTypeInfo.name.equals("卷烟") || selectTypeInfo.id.equals("05"))) {//卷烟的筛选
            ProductInfo[] temp = new ProductInfo[list1.size()];
            for (int i = 0; i < list1.size(); i++) {
                temp[i] = list1.get(i);
            }

            // Sorts by stock, ascending or descending per the filter view's current flag; the
            // stock difference is cast to int for the comparison.
            Arrays.sort(temp, (lhs, rhs) -> {
                if (productFilterView.isStockAscend) {
                    return (int) (lhs.getStocke() - rhs.getStocke());
                }
                return (int) (rhs.getStocke() - lhs.getStocke());
            });

            List<ProductInfo> resultList = new ArrayList<>(Arrays.asList(temp));
            if (filterCgtProductType != null) {
                List<ProductInfo> list2 = new ArrayList<>();
                for (ProductInfo productInfo : resultList) {
                    if (filterCgtProductType.getTobaccoProdTypeId().equals(productInfo.getCgtType())) {
                        list2.add(productInfo);
                    }
                }
                resultList = list2;
            }

            if (!TextUtils.isEmpty(filterIndustryId)) {
                List<ProductInfo> list3 = new ArrayList<>();
                for (ProductInfo productInfo : resultList) {
                    if (filterIndustryId.equals(productInfo.getMfrId())) {
                        list3.add(productInfo);
                    }
                }
                resultList = list3;
            }

            if (filterProductFilter != null) {
                List<ProductInfo> list4 = new ArrayList<>();
                // The bounds are inclusive: start 10 and end 20 keep cost prices 10.0 and 20.0 and
                // drop 20.5. Each cost price is parsed with Double.parseDouble, which throws on
                // text that is not a number.
                int startValue = filterProductFilter.getStartValue();
                int endValue = filterProductFilter.getEndValue();
                for (ProductInfo productInfo : resultList) {
                    double cstPrice = Double.parseDouble(productInfo.getCstPrice());
                    if (cstPrice >= startValue && cstPrice <= endValue) {
                        list4.add(productInfo);
                    }
                }
                resultList = list4;
            }

            searchList = resultList;
        }
        // Shows the result of every enabled filter.
        showGoodData(searchList);
        if(searchList.size() == 0){
            noDataLayout.setVisibility(View.VISIBLE);
            goodRV.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            goodRV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the adapter's items with the given list.
     */
    private void showGoodData(List<ProductInfo> productInfoList) {
        dataAdapter.setItems(productInfoList);
    }

    /**
     * Pages are 1-based with 10 rows each. With 25 items, page 2 shows indexes 10 to 19; page 3
     * starts at 20, and its end of 30 is clamped to 25. An empty list leaves the adapter
     * unchanged.
     */
    private void showDataByPageIndex(int page, List<ProductInfo> productInfoList) {
        if (productInfoList.isEmpty()) return;
        int pageSize = 10;
        int from = (page - 1) * pageSize;
        int to = from + pageSize;
        if (to > productInfoList.size()) {
            to = productInfoList.size();
        }

        List<ProductInfo> subList = productInfoList.subList(from, to);
        dataAdapter.setItems(subList);
    }

    /**
     * Builds a bill from the local take table. It stops with a toast if the table is empty, or if
     * every row's count is empty. Rows with empty counts are deleted. Rows whose product is no
     * longer stored are skipped. Every other row adds a detail line and overwrites that product's
     * stock with the counted number.
     */
    private void submitTakeStock() {//提交盘点
        List<ProductTakeInfo> takeInfoList = ProductTakeInfoDaoInstance.getInstance().getList();
        if (takeInfoList == null || takeInfoList.isEmpty()) {
            ToastUtil.TextToast(this, "您还未进行盘库！");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (ProductTakeInfo info : takeInfoList) {
            if (!TextUtils.isEmpty(info.getTakeCount())) {
                JSONObject json = new JSONObject();
                json.put("barCode", info.getBarCode());
                json.put("takeNumber", info.getTakeCount());
                jsonArray.add(json);
            }
        }

        if (jsonArray.isEmpty()) {
            ToastUtil.TextToast(this, "您还未进行盘库！");
            return;
        }

        TrackingManager.getInstance().trackClick("商品", "商品盘点", "ProductTakeActivity", "提交", "保存商品盘点");
        // This one timestamp is reused for the operate time, the bill id and the upload bill id,
        // so all three describe the same submit.
        long timeNOW =  System.currentTimeMillis();

        OfflineTakeListInfo offlineTakeListInfo = new OfflineTakeListInfo();
        offlineTakeListInfo.setTakeType("-2");
        offlineTakeListInfo.setOperateTime(timeNOW);
        offlineTakeListInfo.setUserName(AppManager.getUserInfo().getUserName());
        String billId = "LX" + DateUtil.getYMDHMSTime(timeNOW);
        offlineTakeListInfo.setId(billId);

        List<ShopDetelInfo> shopDetailList = new ArrayList<>();
        for (ProductTakeInfo info : takeInfoList) {
            // Rows with empty counts were not added to jsonArray above and are removed here;
            // deleteAll below also clears them.
            if (TextUtils.isEmpty(info.getTakeCount())) {
                ProductTakeInfoDaoInstance.getInstance().deleteTakeInfo(info.getBarCode());
            } else {
                ProductInfo productInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(info.getBarCode());
                if (productInfo == null) continue;

                ShopDetelInfo shopDetelInfo = new ShopDetelInfo();
                // The previous stock is recorded before setStock below overwrites it, so lastStock
                // keeps the value from before the count.
                shopDetelInfo.setLastStock(productInfo.getStock() + "");
                shopDetelInfo.setTakeNumber(info.getTakeCount());
                shopDetelInfo.setImageUrl(productInfo.getImageUrl());
                shopDetelInfo.setBarCode(productInfo.getBarCode());
                shopDetelInfo.setPrice(productInfo.getCstPrice());
                shopDetelInfo.setBarName(productInfo.getProdName());
                shopDetailList.add(shopDetelInfo);

                // The count text is parsed with Double.parseDouble, which throws on text that is
                // not a number.
                productInfo.setStock(Double.parseDouble(info.getTakeCount()));
                ProductInfoDaoInstance.getInstance().insertProductInfo(productInfo);
            }
        }
        ToastUtil.TextToast(getContext(), "保存成功!");
        // Runs after the loop, so rows skipped for a missing product are also removed from the
        // take table.
        ProductTakeInfoDaoInstance.getInstance().deleteAll();

        offlineTakeListInfo.setTakeProductListJson(AppManager.getGson().toJson(shopDetailList));
        // Built from the shop id and the same timestamp as the bill id.
        offlineTakeListInfo.setUploadBillId("takeStock" + AppManager.getUserLoginInfo().getShopId() + timeNOW);
        OfflineTakeListDaoInstance.getInstance().insertInfo(offlineTakeListInfo);
        EventBusInstance.getInstance().post(new TakeStockSuccessEvent(true));
        finish();
    }

    /**
     * If no categories are stored, the method returns before giving the adapter data, and
     * selectTypeInfo stays null.
     */
    private void setTypeData() {
        List<ProductTypeInfo> productTypeInfoList = ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList();
        if (productTypeInfoList == null || productTypeInfoList.isEmpty()) return;

        ProductTypeInfo info = new ProductTypeInfo();
        info.setProdTypeName("全部");
        info.setProdTypeId("-999");
        // Adds a 全部 entry with id "-999" at the front; search() treats that id as no category
        // filter.
        productTypeInfoList.add(0, info);

        List<TypeInfo> list = new ArrayList<>();
        for (ProductTypeInfo productTypeInfo : productTypeInfoList) {
            // "卷烟" is inserted at index 1, right after 全部. Example: [全部, 饮料, 卷烟, 零食] becomes [全部,
            // 卷烟, 饮料, 零食].
            if ("卷烟".equals(productTypeInfo.getProdTypeName())) {
                list.add(1, new TypeInfo(productTypeInfo.getProdTypeName(), productTypeInfo.getProdTypeId(), false));
            } else {
                list.add(new TypeInfo(productTypeInfo.getProdTypeName(), productTypeInfo.getProdTypeId(), false));
            }
        }

        // Only the first entry is marked selected; selectTypeInfo is not set here, so it stays
        // null until a tap.
        list.get(0).isSelect = true;
        selectTypeAdapter.setNewData(list);
        // Keeps a single selection: all entries are unselected, the tapped one is marked and
        // stored. The cigarette filter view is shown only for the same category test that search()
        // uses, and then the list is searched again.
        selectTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            TypeInfo typeInfo = selectTypeAdapter.getItem(position);

            List<TypeInfo> typeInfos = selectTypeAdapter.getData();
            for (TypeInfo i : typeInfos) {
                i.isSelect = false;
            }
            typeInfo.isSelect = true;
            selectTypeAdapter.notifyDataSetChanged();
            selectTypeInfo = typeInfo;

            if (selectTypeInfo.name.equals("卷烟") || selectTypeInfo.id.equals("05")) {
                productFilterView.setVisibility(View.VISIBLE);
            } else {
                productFilterView.setVisibility(View.GONE);
            }

            search();
        });
    }

    /**
     * isSelect is changed in place by the click handler, and the adapter reads it when drawing
     * each row.
     */
    private static class TypeInfo {
        public String name;
        public String id;
        public boolean isSelect;

        public TypeInfo(String name, String id, boolean isSelect) {
            this.name = name;
            this.id = id;
            this.isSelect = isSelect;
        }
    }

    private static class SelectTypeAdapter extends BaseQuickAdapter<TypeInfo, BaseViewHolder> {
        public SelectTypeAdapter(@Nullable List<TypeInfo> data) {
            super(R.layout.adapter_select_type_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, TypeInfo typeInfo) {
            TextView titleText = baseViewHolder.getView(R.id.titleText);
            titleText.setText(typeInfo.name);
            // The selected entry gets the highlight text colour and background; all other entries
            // get the normal colours.
            if (typeInfo.isSelect) {
                titleText.setTextColor(Color.parseColor("#017457"));
                baseViewHolder.itemView.setBackgroundColor(Color.parseColor("#E5FFF8"));
            } else {
                titleText.setTextColor(Color.parseColor("#222222"));
                baseViewHolder.itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Returns true only for key-down events of the digit keys 0 to 9 or the letter keys A to Z.
     */
    private boolean checkKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode >= KeyEvent.KEYCODE_0 &&
                    keyCode <= KeyEvent.KEYCODE_9) {
                return true;
            }
            //a到z
            if (keyCode >= KeyEvent.KEYCODE_A &&
                    keyCode <= KeyEvent.KEYCODE_Z) {
                return true;
            }
        }
        return false;
    }

    /**
     * The back key goes straight to normal handling. Other keys go to the scan presenter only
     * while the keyboard is hidden. Every event is still passed to super, so normal key handling
     * continues.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }

        if (!isKeyBoardOpen) {
            presenter.getScanCode(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void scanCode(String code) {
        // Codes that ProductInfoUtils.isProductInfo rejects are ignored.
        if (!ProductInfoUtils.isProductInfo(code)) {
            return;
        }

        ProductInfo info = findProductInfoByBarcode(code);
        if (info != null) {
            searchEdit.setText(code);
            // Unchecks negative mode so a scanned product with zero or more stock is not filtered
            // out of the search.
            negativeText.setChecked(false);
            search();
        } else {
            // Before the background load finishes, productInfoList is empty, so any scan lands
            // here. Confirming the dialog closes this screen and posts the scanned code in an
            // InStockEvent.
            DialogUtil.getInstance().showMessageDialog(this, "提示", "店铺库存无该商品，是否前往入库？", new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    ProductTakeActivity.this.finish();
                    EventBusInstance.getInstance().post(new InStockEvent(code));
                }
            });
        }
    }

    /**
     * Linear scan that returns the first product whose bar code or product code equals the code.
     * The comparison on product code is written as code.equals(...), so a product with a null
     * product code is simply not matched.
     */
    private ProductInfo findProductInfoByBarcode(String code) {
        for (ProductInfo info : productInfoList) {
            if (info.getBarCode().equals(code)
                    || code.equals(info.getProductCode())) {
                return info;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Removes the keyboard listener registered in initData before the window is torn down.
        KeyboardHelper.removeLayoutChangeListener(getWindow(),onGlobalLayoutListener);
        super.onDestroy();
    }

    /**
     * Saves one product's count to the take table as it is typed. It holds the ProductInfo from
     * the row bind, so the count is also shown when the row is rebound.
     */
    static class TakeCountWatcher extends SimpleTextWatcher {
        final ProductInfo info;

        TakeCountWatcher(ProductInfo info) {
            super();
            this.info = info;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String editText = s.toString().trim();
            // Blank or whitespace-only text clears the product's count and deletes its take row,
            // so submit will not include it.
            if (TextUtils.isEmpty(editText)) {
                this.info.setTakeNumber("");
                ProductTakeInfoDaoInstance.getInstance().deleteTakeInfo(this.info.getBarCode());
                return;
            }

            // Runs on every text change: typing "12" saves "1" first, then "12", each with a fresh
            // take time.
            this.info.setTakeNumber(editText);
            ProductTakeInfo takeInfo = new ProductTakeInfo();
            takeInfo.setTakeTime(System.currentTimeMillis());
            takeInfo.setProdName(this.info.getProdName());
            takeInfo.setBarCode(this.info.getBarCode());
            takeInfo.setTakeCount(editText);
            ProductTakeInfoDaoInstance.getInstance().insertTakeInfo(takeInfo);
        }
    }
}
