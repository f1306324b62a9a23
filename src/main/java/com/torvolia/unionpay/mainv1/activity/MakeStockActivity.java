/*
 * Runs a stock-take screen: products from the local DAO are listed beside a type column, with a
 * text search and a negative-stock filter, and each row opens a dialog for entering a counted
 * quantity. On start it asks the server to create a take record and keeps the returned takeId.
 * After each successful count it reloads the take's detail lines, merges their take numbers into
 * copies of the local products and re-runs the filters. The whole take can be submitted only after
 * at least one count succeeded, and when the shop's isZhiYing flag is false a further
 * saveDShopLossProfit call follows before the screen closes. Key events arriving while the soft
 * keyboard is closed go to a scan presenter, whose scanCode callback either searches for a known
 * code or offers to leave for the in-stock flow.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanPresenter;
import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanPresenterIml;
import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanView;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.databinding.SimpleRecyclerViewAdapter;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.event.GoodsChangeEvent;
import com.torvolia.unionpay.mainv1.event.InStockEvent;
import com.torvolia.unionpay.mainv1.view.PageView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.network.retrofit.model.result.SaveSrockResult;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.KeyboardHelper;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.cloud.shop.databinding.ItemMakeStockCgtBinding;
import com.cloud.shop.databinding.MakeprodstockDialogLayoutBinding;
import com.google.gson.Gson;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.greendao.dblib.utils.ProductInfoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ScanView so the scan presenter built in initView can call back scanCode.
 */
public class MakeStockActivity extends BaseActivity implements ScanView {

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
    /**
     * When checked, limits the list to products whose getStocke is below zero.
     */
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

    /**
     * Receives key events from dispatchKeyEvent; this activity is passed to it as the ScanView.
     */
    private ScanPresenter presenter;
    private SelectTypeAdapter selectTypeAdapter;
    private SimpleRecyclerViewAdapter<ProductInfo, ItemMakeStockCgtBinding> dataAdapter;
    /**
     * Type chosen in the left column. It is null until the first tap, and search treats null the
     * same as the synthetic "-999" entry: no type filter.
     */
    private TypeInfo selectTypeInfo = null;
    /**
     * Full product set that search filters. It starts as the DAO list and is rebuilt from
     * productInfoMap whenever take details arrive.
     */
    private List<ProductInfo> productInfoList = new ArrayList<>();

    /**
     * Result of the latest search and the list bound to the adapter. search clears and refills it,
     * or replaces it with the type-filtered list.
     */
    private List<ProductInfo> searchList = new ArrayList<>();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Mirrors the check box so its change listener can skip a search when the state has not really
     * changed.
     */
    private boolean isNegativeChecked;
    /**
     * Latest count dialog. Network callbacks dismiss it after a submission or a failed reload.
     */
    private Dialog prodDialog;
    /**
     * Keyed by barcode. It is filled from the DAO only when the DAO returned at least one product.
     */
    private Map<String, ProductInfo> productInfoMap = new HashMap<>();
    /**
     * Server id of the current take record, set only when makeTakeStock succeeds. While it is
     * empty, a row tap retries creation instead of opening the count dialog.
     */
    String takeId;
    /**
     * Set once a count submission succeeds. submitTakeId refuses to send the take until then.
     */
    private boolean isMakeStockAtLeastOne = false;
    /**
     * True while the soft keyboard reports a height above zero. dispatchKeyEvent then keeps key
     * events away from the scan presenter.
     */
    private boolean isKeyBoardOpen = false;

    /**
     * Kept so onDestroy can unregister the same listener instance from the window.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    /**
     * Plain launcher with no extras; the screen creates its own take record when it starts.
     */
    public static void startActivity(Context context) {
        Intent starter = new Intent(context, MakeStockActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((R.layout.activity_make_stock));
        // Must follow setContentView so the bound views exist, and must come before initView,
        // which uses them.
        ButterKnife.bind(this);

        // initView creates both adapters before initData starts the network requests and builds
        // the type list that use them.
        initView();
        initData();
    }

    /**
     * Sets up the presenter, both lists and the row binder. The product list is read synchronously
     * from the DAO here and is shown unfiltered until the first search.
     */
    private void initView() {
        presenter = new ScanPresenterIml(getContext(), this, false);

        typeRV.setLayoutManager(new LinearLayoutManager(this));
        selectTypeAdapter = new SelectTypeAdapter(null);
        typeRV.setAdapter(selectTypeAdapter);

        goodRV.setLayoutManager(new LinearLayoutManager(this));
        productInfoList = ProductInfoDaoInstance.getInstance().getProductInfoList();
        if (productInfoList != null && productInfoList.size() > 0) {
            // Indexed by barcode so that take detail lines can later replace the entry with the
            // same barcode.
            productInfoMap = Stream.of(productInfoList).collect(Collectors.toMap(ProductInfo::getBarCode));
            noDataLayout.setVisibility(View.GONE);
        }

        dataAdapter = new SimpleRecyclerViewAdapter<>();
        dataAdapter.register(R.layout.item_make_stock_cgt,
                (binding, info) -> {
                    binding.setInfo(info);
                    if(!TextUtils.isEmpty(info.getTakeNumber())){
                        binding.tvMakeStock.setText(info.getTakeNumber());
                    }
                    TextView tvProfit = binding.textView8;

                    if(info.isOnShelf()){
                        tvProfit.setTextColor(Color.parseColor("#13BF63"));
                        tvProfit.setText("在售");
                    }else{
                        tvProfit.setTextColor(Color.parseColor("#F40012"));
                        tvProfit.setText("停售");
                    }

                    // Margin is (retail - cost) / cost at four decimals, times 100. For example,
                    // retail "12" and cost "10" give 2 / 10 = 0.2, then 20.0, shown followed by a
                    // literal percent sign from %%. Any exception in this arithmetic shows the
                    // dash label instead.
                    if(!TextUtils.isEmpty(info.getRtlPrice())&&!TextUtils.isEmpty(info.getCstPrice())){
                        try {
                            Double d = BigDecimalUtils.mul(
                                    BigDecimalUtils.div(
                                            BigDecimalUtils.sub(info.getRtlPrice(),info.getCstPrice())+"",info.getCstPrice(),4).doubleValue(),100);
                            binding.tvGrossProfit.setText(String.format("毛利率%s%%",d));
                        } catch (Exception e) {
                            e.printStackTrace();
                            binding.tvGrossProfit.setText("毛利率-");
                        }
                    }
                    // A take record must exist before a count can be sent, because subTakeStock
                    // posts takeId together with the quantity.
                    binding.tvMakeStock.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if(TextUtils.isEmpty(takeId)){
                                getToastInfo("盘库单生成失败，正在重新生成，请稍后重试");
                                makeTakeStock();
                            }else{
                                showProdDialog(info);
                            }
                        }
                    });

                });
        showGoodData(productInfoList);
        goodRV.setAdapter(dataAdapter);


    }

    /**
     * Wires the controls, starts keyboard tracking, then requests a new take record and fills the
     * type list. makeTakeStock returns at once, and its results arrive later on the main thread.
     */
    private void initData() {
        sureText.setOnClickListener(onViewClick);
        searchText.setOnClickListener(onViewClick);
        clearText.setOnClickListener(onViewClick);

        MakeStockActivity activity = MakeStockActivity.this;
        // Toggling the box re-runs search immediately, so the negative-stock filter applies
        // without pressing the search button.
        negativeText.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (activity.isNegativeChecked == isChecked) {
                return;
            }
            activity.isNegativeChecked = isChecked;
            search();
        });
        makePlanText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                MakeStockPlanActivity.startActivity(getContext());

            }
        });
        makeStockTaskText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MakeStockTaskActivity.startActivity(getContext());
            }
        });
        ///监听软键盘弹出与关闭
        onGlobalLayoutListener = KeyboardHelper.registerSoftInputChangedListener(getWindow(),new KeyboardHelper.OnSoftInputChangedListener(){
            @Override
            public void onSoftInputChanged(int height) {
                if(height>0){
                    isKeyBoardOpen = true;
                }else{
                    isKeyBoardOpen = false;
                }
            }
        });
        // On success this loads the take's detail lines, which end in a fresh search.
        makeTakeStock();

        // The type list is built after the products. Its first entry is highlighted, but
        // selectTypeInfo stays null, which search also treats as all types.
        setTypeData();
    }
    /**
     * Rebuilds searchList from productInfoList by applying three filters in turn: the
     * negative-stock box, the text in the search box, then the selected type.
     */
    private void search() {
        String conditions = searchEdit.getText().toString().trim();
        searchList.clear();
        for (ProductInfo productInfo : productInfoList) {
            // && binds tighter than ||. A product is skipped when the box is checked and its stock
            // is zero or more, or when there is search text that none of barcode, product code,
            // product name and prodName contains. For example, the text "123" keeps a product with
            // barcode "6901234". These four getters are called unguarded once text is entered.
            if (isNegativeChecked && productInfo.getStocke() >= 0
                    || !TextUtils.isEmpty(conditions)
                    && !productInfo.getBarCode().contains(conditions)
                    && !productInfo.getProductCode().contains(conditions)
                    && !productInfo.getProductName().contains(conditions)
                    && !productInfo.getProdName().contains(conditions)) {
                continue;
            }
            searchList.add(productInfo);
        }
        // An empty result shows the no-data layout and hides the list instead of binding an empty
        // adapter.
        if (searchList.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            goodRV.setVisibility(View.GONE);
        }else {
            noDataLayout.setVisibility(View.GONE);
            goodRV.setVisibility(View.VISIBLE);
            List<ProductInfo> tempProdList = new ArrayList<>();
            // The "-999" id belongs to the synthetic all-types entry from setTypeData, so that
            // entry and null both skip this filter. Ids are compared with equals, so getProdTypeId
            // must be non-null here.
            if (selectTypeInfo != null && !selectTypeInfo.id.equals("-999")) {
                for (ProductInfo productInfo : searchList) {
                    if (productInfo.getProdTypeId().equals(selectTypeInfo.id)) {
                        tempProdList.add(productInfo);
                    }
                }
                searchList = tempProdList;
            }
            showGoodData(searchList);
        }
    }

    private void showGoodData(List<ProductInfo> list) {
        dataAdapter.setItems(list);
    }

    private void showDataByPageIndex(int pageIndex, List<ProductInfo> list) {
        if (list.isEmpty()) {
            return;
        }
        int startIndex = (pageIndex - 1) * 10;
        int endIndex = startIndex + 10;
        if (endIndex > list.size()) {
            endIndex = list.size();
        }
        List<ProductInfo> pageList = list.subList(startIndex, endIndex);
        dataAdapter.setItems(pageList);
    }

    /**
     * Builds a fresh count dialog on every tap, replacing prodDialog, and shows the product's
     * name, barcode, spec and current stock.
     */
    final void showProdDialog(ProductInfo prodInfo) {
        prodDialog = new Dialog(this, R.style.MyDialogStyle);
        View dialog = LayoutInflater.from(this).inflate(R.layout.makeprodstock_dialog_layout, null);
        MakeprodstockDialogLayoutBinding binding = DataBindingUtil.bind(dialog);

        binding.makestockTvProdname.setText(prodInfo.getProdName());
        binding.makestockTvProdbarcode.setText(prodInfo.getBarCode());
        binding.makestockTvProdspec.setText(prodInfo.getSpec());
        binding.makestockTvProdstock.setText(String.format("%s", prodInfo.getStocke()));
        final EditText makestockTvProdmkstock = binding.makestockTvProdmkstock;
        // The earlier count is offered only as a hint, and only when it parses to a number above
        // zero. The field itself stays empty, so saving needs a typed value.
        if (Double.parseDouble(prodInfo.getMakeStock() + "") > 0) {
            makestockTvProdmkstock.setHint(prodInfo.getMakeStock());
        }

        MakeStockActivity activity = MakeStockActivity.this;
        dialog.findViewById(R.id.makestock_btn_cancel).setOnClickListener((btnView) -> activity.prodDialog.dismiss());
        dialog.findViewById(R.id.storage_iv_cancel).setOnClickListener((btnView) -> activity.prodDialog.dismiss());
        // Blank or unparsable input returns without a message and leaves the dialog open. Any
        // parsed value, including zero or a negative number, is sent.
        dialog.findViewById(R.id.makestock_btn_save).setOnClickListener((btnView) -> {
            if (TextUtils.isEmpty(makestockTvProdmkstock.getText().toString().trim())) {
                return;
            }
            double mkStock;
            try {
                mkStock = Double.parseDouble(makestockTvProdmkstock.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            activity.subTakeStock(prodInfo, mkStock);
        });
        prodDialog.setContentView(dialog);
        prodDialog.setCanceledOnTouchOutside(false);
        prodDialog.show();
        makestockTvProdmkstock.setFocusable(true);
        makestockTvProdmkstock.setFocusableInTouchMode(true);
        // Focus is requested after show so the quantity field is ready for typing.
        makestockTvProdmkstock.requestFocus();
    }

    /**
     * Sends one counted quantity for a barcode under the current takeId. The double is sent in its
     * Java string form, so a typed 5 goes out as "5.0".
     */
    private void subTakeStock(ProductInfo prodInfo, double takeNum) {
        LoadingDialog loadingDialog = showLoadingDialog();
        loadingDialog.setText("商品盘库正在提交，请稍后...");
        MakeStockActivity activity = MakeStockActivity.this;
        Disposable disposable = ApiService.instance().api()
                .subGoodsTakeStock(AppManager.getUserInfo().getShopId(), takeId,
                        takeNum + "", prodInfo.getBarCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(loadingDialog::hideLoadingDialog)
                .subscribe(response -> {
                    // Success marks that the take has content and reloads the detail lines; that
                    // reload's callback closes the count dialog.
                    ToastUtil.TextToast(activity, "商品提交成功");
                    activity.isMakeStockAtLeastOne  = true;
                    activity.queryTakeStockItem();
                }, e -> {
                    // On failure the dialog is closed here, and the toast shows the server message
                    // when the error is an ErrorResponseException, otherwise a fixed text.
                    e.printStackTrace();
                    if (activity.prodDialog != null) {
                        activity.prodDialog.dismiss();
                    }
                    String toastContent;
                    if (e instanceof ErrorResponseException) {
                        toastContent = ((ErrorResponseException) e).getMsg();
                    } else {
                        toastContent = "保存失败，请稍后尝试";
                    }
                    ToastUtil.TextToast(activity, toastContent);
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Asks the server to create a take record for the current user and shop, with "-2" as the
     * third argument. The returned takeId then drives every later count, reload and final
     * submission. On failure takeId keeps its previous value, and the next row tap calls this
     * again.
     */
    final void makeTakeStock() {
        MakeStockActivity activity = MakeStockActivity.this;
        Disposable disposable = ApiService.instance().api()
                .saveTakeSrock(AppManager.getUserInfo().getUserId(),
                        AppManager.getUserInfo().getShopId(), "-2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SaveSrockResult result) -> {
                    activity.takeId = result.getTakeId();
                    queryTakeStockItem();
                }, e -> {
                    e.printStackTrace();
                    String toastContent;
                    if (e instanceof ErrorResponseException) {
                        toastContent = ((ErrorResponseException) e).getMsg();
                    } else {
                        toastContent = "盘库单生成失败，请稍后尝试";
                    }
                    ToastUtil.TextToast(activity, toastContent);
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Fetches all detail lines of the current take and merges them through showMakeStockGoods.
     * Both outcomes hide the loading dialog and close any open count dialog first.
     */
    private void queryTakeStockItem() {
        LoadingDialog dialog = showLoadingDialog();
        dialog.setText("盘库商品同步中，请稍后...");
        MakeStockActivity activity = MakeStockActivity.this;
        Disposable disposable = ApiService.instance().api()
                .getTakeStockDetails(AppManager.getUserInfo().getShopId(), takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    activity.hideLoadingDialog();
                    if (activity.prodDialog != null) {
                        activity.prodDialog.dismiss();
                    }
                    activity.showMakeStockGoods(list);
                }, e -> {
                    activity.hideLoadingDialog();
                    if(prodDialog!=null){
                        prodDialog.dismiss();
                    }
                    e.printStackTrace();
                    MakeStockActivity.this.runOnUiThread(() -> {
                        String toastContent;
                        if (e instanceof ErrorResponseException) {
                            toastContent = ((ErrorResponseException) e).getMsg();
                        } else {
                            toastContent = "盘库商品同步失败，请稍后重试";
                        }
                        ToastUtil.TextToast(activity, toastContent);
                    });
                });
        compositeDisposable.add(disposable);
    }


    /**
     * Merges server take lines into the list. Each line's barcode is looked up in the DAO, and
     * lines with no local product are dropped.
     */
    private void showMakeStockGoods(List<ShopDetelInfo> list) {
        for (ShopDetelInfo info : list) {
            ProductInfo tempProdInfo = ProductInfoDaoInstance.getInstance().
                    getProdInfoByBarCode(info.getBarCode());
            if(tempProdInfo == null){
                continue;
            }
            // Work on a copy so the take number does not touch the cached product
            Gson gson = new Gson();
            String json = gson.toJson(tempProdInfo,ProductInfo.class);
            tempProdInfo = gson.fromJson(json,ProductInfo.class);
            tempProdInfo.setTakeNumber(info.getTakeNumber());
            // Because the map is keyed by barcode, a later reload or a repeated line for the same
            // barcode overwrites the earlier copy instead of adding a row.
            productInfoMap.put(tempProdInfo.getBarCode(), tempProdInfo);
        }
        // The list is rebuilt from the map values, so its order follows HashMap iteration rather
        // than DAO order. search then re-applies the current text, check box and type filters.
        productInfoList.clear();
        productInfoList.addAll(productInfoMap.values());

        search();
    }

    /**
     * Closes the take on the server. The isMakeStockAtLeastOne gate stops an empty take from being
     * sent.
     */
    private void submitTakeId() {
        if (!isMakeStockAtLeastOne) {
            ToastUtil.TextToast(MakeStockActivity.this, "您还未进行盘库！");
            return;
        }
        showLoadingDialog();
        MakeStockActivity activity = MakeStockActivity.this;
        Disposable disposable = ApiService.instance().api().upTakeSrock(takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingDialog)
                .subscribe(() -> {
                    ToastUtil.TextToast(activity, "盘库成功");
                    // The shop id from the login info selects the local shop record. A record
                    // whose isZhiYing is false needs the extra upNoneZhiyingStock call before
                    // closing; a true flag or no record closes the screen at once.
                    String userId = AppManager.getUserLoginInfo().getShopId();
                    ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(userId);
                    if(shopsInfo != null && !shopsInfo.isZhiYing()){
                        activity.upNoneZhiyingStock(activity.takeId);
                    }else{
                        activity.finish();
                    }
                }, e -> {
                    e.printStackTrace();
                    String toastContent = "盘库订单提交失败,请稍后重试";
                    if (e instanceof ErrorResponseException) {
                        toastContent = ((ErrorResponseException) e).getMsg();
                    }
                    // The screen stays open on failure, so confirm can be pressed again.
                    ToastUtil.TextToast(activity, toastContent);
                });
        compositeDisposable.add(disposable);
    }
    /**
     * @param takeStockId 盘库Id
     */
    private void upNoneZhiyingStock(String takeStockId) {
        // Posts the closed take id to saveDShopLossProfit. Only success broadcasts
        // GoodsChangeEvent and closes the screen; a failure leaves it open with a toast.
        showLoadingDialog();
        MakeStockActivity activity = MakeStockActivity.this;
        Disposable disposable = ApiService.instance().api().saveDShopLossProfit(takeStockId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingDialog)
                .subscribe(() -> {
                    EventBusInstance.getInstance().post(new GoodsChangeEvent());
                    activity.finish();

                }, e -> {
                    e.printStackTrace();
                    String toastContent = "同步商品库存失败";
                    if (e instanceof ErrorResponseException) {
                        toastContent = ((ErrorResponseException) e).getMsg();
                    }
                    ToastUtil.TextToast(activity, toastContent);
                });

        compositeDisposable.add(disposable);
    }
    /**
     * One no-double-click listener shared by the search, clear and confirm buttons, which
     * dispatches on the view id.
     */
    private View.OnClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_search:
                    search();
                    break;
                case R.id.tv_clear:
                    // Clearing resets the text and the negative filter but keeps the type
                    // selection. setChecked(false) may already trigger a search through the check
                    // box listener, and the explicit call covers a box that was unchecked already.
                    searchEdit.setText("");
                    negativeText.setChecked(false);
                    search();
                    break;
                case R.id.sureText:
                    submitTakeId();
                    break;
            }
        }
    };

    //设置产品类型数据
    private void setTypeData() {
        // Returns early on a null or empty type list, which leaves the left column empty and no
        // type filter in effect.
        List<ProductTypeInfo> list = ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList();
        if (list == null || list.isEmpty()) {
            return;
        }
        // Synthetic all-types entry; search recognises its "-999" id as no filter.
        ProductTypeInfo info = new ProductTypeInfo();
        info.setProdTypeName("全部");
        info.setProdTypeId("-999");
        list.add(0, info);
        List<TypeInfo> typeInfoList = new ArrayList<>();
        for (ProductTypeInfo info1 : list) {
            // Entries with this exact name are inserted at index 1, right behind the all-types
            // entry, which stays first. For example, [all, A, 卷烟, B] becomes [all, 卷烟, A, B].
            if ("卷烟".equals(info1.getProdTypeName())) {
                typeInfoList.add(1, new TypeInfo(info1.getProdTypeName(), info1.getProdTypeId(), false));
            } else {
                typeInfoList.add(new TypeInfo(info1.getProdTypeName(), info1.getProdTypeId(), false));
            }
        }
        typeInfoList.get(0).isSelect = true;
        selectTypeAdapter.setNewData(typeInfoList);
        MakeStockActivity activity = MakeStockActivity.this;
        // A tap moves the single highlight to the tapped entry, redraws the whole column, stores
        // the type and re-runs search with the current text and check box.
        selectTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            TypeInfo typeInfo = activity.selectTypeAdapter.getItem(position);
            for (TypeInfo info2 : activity.selectTypeAdapter.getData()) {
                info2.isSelect = false;
            }
            typeInfo.isSelect = true;
            activity.selectTypeAdapter.notifyDataSetChanged();
            activity.selectTypeInfo = typeInfo;
            activity.search();
        });
    }

    /**
     * Adapter for the type column. Each row's colours come from its TypeInfo.isSelect, so a
     * selection change must be followed by a data-set refresh to show.
     */
    private static class SelectTypeAdapter extends BaseQuickAdapter<TypeInfo, BaseViewHolder> {

        public SelectTypeAdapter(@Nullable List<TypeInfo> data) {
            super(R.layout.adapter_select_type_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeInfo item) {
            TextView titleTextView = helper.getView(R.id.titleText);
            titleTextView.setText(item.name);

            if (item.isSelect) {
                titleTextView.setTextColor(Color.parseColor("#017457"));
                helper.itemView.setBackgroundColor(Color.parseColor("#E5FFF8"));
            } else {
                titleTextView.setTextColor(Color.parseColor("#222222"));
                helper.itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Row model for the type column. isSelect is mutable and shared with the adapter, and search
     * compares id against product type ids.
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

    private boolean checkKeyEvent(KeyEvent event) {
        int keycode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN ) {
            if (keycode >= KeyEvent.KEYCODE_0 && keycode <= KeyEvent.KEYCODE_9) {
                return true;
            } else if (keycode >= KeyEvent.KEYCODE_A && keycode <= KeyEvent.KEYCODE_Z) {
                return true;
            }
        }
        return false;
    }

    /**
     * Back passes straight through. Other keys reach the scan presenter only while the soft
     * keyboard is closed. Every event still goes to the normal dispatch, whose result is returned.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            return super.dispatchKeyEvent(event);
        }

        // Key events outside the soft keyboard come from the barcode scanner
        if(!isKeyBoardOpen){
            presenter.getScanCode(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Codes that ProductInfoUtils.isProductInfo rejects are ignored. A code matching a local
     * barcode or product code is put in the search box, the negative filter is cleared and search
     * runs within the current type selection. Otherwise a dialog offers to leave; confirming
     * closes this screen and posts an InStockEvent carrying the code.
     */
    @Override
    public void scanCode(String code) {
        if (!ProductInfoUtils.isProductInfo(code)) {
            return;
        }
        ProductInfo productInfo = findProductInfoByBarcode(code);
        if (productInfo != null) {
            searchEdit.setText(code);
            negativeText.setChecked(false);
            search();
        } else {
            DialogUtil.getInstance().showMessageDialog(this, "提示", "店铺库存无该商品，是否前往入库？", new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    finish();
                    EventBusInstance.getInstance().post(new InStockEvent(code));
                }
            });
            return;
        }
    }
    /**
     * Scans productInfoList linearly and returns the first product whose barcode or product code
     * equals the code. code.equals keeps a null product code from throwing, but the barcode must
     * be non-null.
     */
    private ProductInfo findProductInfoByBarcode(String code) {
        for (ProductInfo product : productInfoList) {
            if (product.getBarCode().equals(code) || code.equals(product.getProductCode())) {
                return product;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Removes the listener with the same instance registered in initData. clear then disposes
        // every pending request, so no callback touches views or shows dialogs after destruction.
        KeyboardHelper.removeLayoutChangeListener(getWindow(),onGlobalLayoutListener);
        compositeDisposable.clear();
        super.onDestroy();
    }
}
