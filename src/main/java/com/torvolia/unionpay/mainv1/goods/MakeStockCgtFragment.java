/*
 * Runs a stock-take screen: it lists the locally stored products, creates a take order on the
 * server, and lets the user enter a counted quantity for each product. initView loads products and
 * wires the views, then makeTakeStock obtains takeId and queryTakeStockItem pulls the counts
 * already recorded, which showMakeStockGoods merges into the list by barcode. Saving a count in
 * the product dialog goes through subTakeStock, which re-queries the details on success. The
 * submit button sends the whole order through submitTakeId, and for a shop whose stored info is
 * not isZhiYing it follows with upNoneZhiyingStock. All requests share one CompositeDisposable and
 * deliver results on the main thread, so callbacks touch the views directly.
 */
package com.torvolia.unionpay.mainv1.goods;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.databinding.SimpleRecyclerViewAdapter;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.activity.MakeStockPlanActivity;
import com.torvolia.unionpay.mainv1.activity.MakeStockTaskActivity;
import com.torvolia.unionpay.mainv1.event.GoodsChangeEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.LoadingCgtDialog;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentMakeStockCgtBinding;
import com.cloud.shop.databinding.ItemMakeStockCgtBinding;
import com.cloud.shop.databinding.MakeprodstockDialogLayoutBinding;
import com.google.gson.Gson;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 盘点Fragment
 */

public class MakeStockCgtFragment extends DataBindingFragment<FragmentMakeStockCgtBinding> {

    /**
     * Products from the local database; initView replaces the whole list, and showMakeStockGoods
     * later rebuilds it in place from productInfoMap.
     */
    private List<ProductInfo> productInfoList = new ArrayList<>();
    /**
     * Reused buffer for filtered results: search clears and refills it, then hands it to the
     * adapter.
     */
    private List<ProductInfo> searchList = new ArrayList<>();
    /**
     * Most recently opened count dialog, kept so the request callbacks can dismiss it after a save
     * or a failed save.
     */
    private Dialog prodDialog;
    /**
     * Mirrors the negative-stock checkbox so its listener can skip calls where the checked state
     * did not change.
     */
    private boolean isNegativeChecked;
    /**
     * Products keyed by barcode, built only when the loaded list is non-empty; while it is null,
     * showMakeStockGoods returns without touching the list.
     */
    private Map<String, ProductInfo> productInfoMap;
    private SimpleRecyclerViewAdapter<ProductInfo, ItemMakeStockCgtBinding> dataAdapter;
    /**
     * Id of the current take order, set by makeTakeStock; while it is empty, tapping a count field
     * retries creating the order instead of opening the dialog.
     */
    String takeId;
    /**
     * Cleared, not disposed, when the fragment is hidden or its view is destroyed, so later requests can still be added.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_make_stock_cgt, viewGroup, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each run of initView also requests a new take order through makeTakeStock, so this
        // starts the server-side stock take.
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding drops pending requests; showing again reruns initView, which reloads products,
        // rebuilds the adapter and asks for a fresh take order, so takeId is replaced.
        if (hidden) {
            compositeDisposable.clear();
        } else {
            initView();
        }

    }

    @Override
    public void onDestroyView() {
        // Clearing first stops callbacks from reaching views and dialogs after the view is gone.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    private void initView() {
        productInfoList = ProductInfoDaoInstance.getInstance().getProductInfoList();
        if (productInfoList != null && productInfoList.size() > 0) {
            // Keyed by barcode so detail rows from the server can replace the matching product
            // later.
            productInfoMap = Stream.of(productInfoList).collect(Collectors.toMap(ProductInfo::getBarCode));
            binding.noDataLayout.setVisibility(View.GONE);
        }
        dataAdapter = new SimpleRecyclerViewAdapter<>();
        // Binds one product row: its count, sale status and gross margin, plus a tap handler on
        // the count field.
        dataAdapter.register(R.layout.item_make_stock_cgt, (itemBinding, info) -> {
            itemBinding.setInfo(info);
            // The count field is only overwritten when the server has recorded a take number for
            // this product.
            if(!TextUtils.isEmpty(info.getTakeNumber())){
                itemBinding.tvMakeStock.setText(info.getTakeNumber());
            }
                TextView textView8 = itemBinding.textView8;
                // Green 在售 for products on shelf, red 停售 otherwise.
                if (info.isOnShelf()) {
                    textView8.setTextColor(Color.parseColor("#13BF63"));
                    textView8.setText("在售");
                } else {
                    textView8.setTextColor(Color.parseColor("#F40012"));
                    textView8.setText("停售");
                }
                // Margin is computed against cost price, with div given a scale of 4 before
                // scaling by 100: retail 12 and cost 10 give a profit of 2, 2 / 10 = 0.2, and 0.2
                // × 100 is shown as 毛利率20.0%. Any exception from this arithmetic shows 毛利率-
                // instead.
                if (!TextUtils.isEmpty(info.getRtlPrice()) && !TextUtils.isEmpty(info.getCstPrice())) {
                    try {
                        double grossProfit = BigDecimalUtils.sub(info.getRtlPrice(), info.getCstPrice());
                        Double div1 = BigDecimalUtils.mul(BigDecimalUtils.div(grossProfit + "", info.getCstPrice(), 4).doubleValue(), 100.0);
                        itemBinding.tvGrossProfit.setText(String.format("毛利率%s%%", div1));
                    } catch (Exception e) {
                        e.printStackTrace();
                        itemBinding.tvGrossProfit.setText("毛利率-");
                    }
                }

                itemBinding.tvMakeStock.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Without a take order a count cannot be saved, so the tap starts another
                        // makeTakeStock and the user taps again once it succeeds.
                        if(TextUtils.isEmpty(takeId)){
                            getToastInfo("盘库单生成失败，正在重新生成，请稍后重试");
                            makeTakeStock();
                            return;
                        }
                        showProdDialog(info);
                    }
                });


        });
        // The adapter starts with the full list; search later swaps in the filtered buffer.
        dataAdapter.setItems(productInfoList);
        binding.rv.setAdapter(dataAdapter);
        binding.tvSubmit.setOnClickListener(onViewClick);
        binding.tvSearch.setOnClickListener(onViewClick);
        binding.tvClear.setOnClickListener(onViewClick);
        // The guard avoids a second search when the state is set to what it already is.
        binding.tvNegative.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isNegativeChecked == isChecked) {
                return;
            }
            isNegativeChecked = isChecked;
            search();
        });

        binding.makePlanText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MakeStockPlanActivity.startActivity(getContext());
            }


        });

        binding.makeStockTaskText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MakeStockTaskActivity.startActivity(getContext());
            }


        });

        // Takes the order-creation request last, after all views and listeners are wired, since
        // its success path updates the adapter.
        makeTakeStock();
    }

    private View.OnClickListener onViewClick = new OnNoDoubleClickListener() {

        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_submit:
                    submitTakeId();
                    break;
                case R.id.tv_search:
                    search();
                    break;
                // Clearing resets the text and unchecks the negative filter; if it was checked,
                // the checkbox listener already runs search, so the call below can be a second
                // pass with the same result.
                case R.id.tv_clear:
                    binding.etSearch.setText("");
                    binding.tvNegative.setChecked(false);
                    search();
                    break;
            }
        }
    };

    private void search() {
        // Filters productInfoList, not the adapter's current items, so each search starts from
        // every loaded product.
        String search = binding.etSearch.getText().toString().trim();
        searchList.clear();
        for (ProductInfo productInfo : productInfoList) {
            // 负数库存搜索
            if (isNegativeChecked && productInfo.getStocke() >= 0) {
                continue;
            }
            // 搜索任意信息
            if (!TextUtils.isEmpty(search)) {
                if (!productInfo.getBarCode().contains(search) // 条码
                        && !productInfo.getProductName().contains(search)
                        && !productInfo.getProdName().contains(search)) {
                    continue;
                }
            }
            searchList.add(productInfo);
        }
        // With no match only the no-data layout is shown; the adapter is not given the empty
        // buffer. The notice text depends on whether a query was typed.
        if (searchList.size() == 0) {
            if (TextUtils.isEmpty(search)) {
                binding.tvNotice.setText("暂未搜索到商品");
            } else {
                binding.tvNotice.setText("暂无数据");
            }
            binding.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            binding.noDataLayout.setVisibility(View.GONE);
            binding.rv.setVisibility(View.VISIBLE);
            dataAdapter.setItems(searchList);

        }
    }

     /**
      * Opens a dialog for one product showing its name, barcode, spec and current stock, with an
      * input for the counted quantity; saving sends it through subTakeStock.
      */
     final void showProdDialog(ProductInfo info) {
        prodDialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialogStyle);
        View vDialog = LayoutInflater.from(getActivity()).inflate(R.layout.makeprodstock_dialog_layout, null);
        MakeprodstockDialogLayoutBinding bind = DataBindingUtil.bind(vDialog);
        bind.makestockTvProdname.setText(info.getProdName());
        bind.makestockTvProdbarcode.setText(info.getBarCode());
        bind.makestockTvProdspec.setText(info.getSpec());
        bind.makestockTvProdstock.setText(String.format("%s",info.getStocke()+""));
        EditText editText = bind.makestockTvProdmkstock;
        // A count saved earlier and greater than zero appears only as a hint, so the input field
        // itself starts empty.
        if(Double.parseDouble(info.getMakeStock()+"")>0){
            editText.setHint(info.getMakeStock());
        }

        vDialog.findViewById(R.id.makestock_btn_cancel)
                .setOnClickListener(view -> prodDialog.dismiss());
        vDialog.findViewById(R.id.storage_iv_cancel)
                .setOnClickListener(view -> prodDialog.dismiss());
        vDialog.findViewById(R.id.makestock_btn_save)
                .setOnClickListener(view -> {
                    // Empty or non-numeric input is ignored without a message, and the dialog
                    // stays open.
                    if(TextUtils.isEmpty(editText.getText().toString().trim())){
                        return;
                    }
                    double mkStock;
                    try {
                        mkStock = Double.parseDouble(editText.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    subTakeStock(info,mkStock);
                });
        prodDialog.setContentView(vDialog);
        // Only the cancel and close buttons or a finished request can dismiss it, so a tap outside
        // cannot lose a typed count.
        prodDialog.setCanceledOnTouchOutside(false);
        prodDialog.show();

        // Focus is requested after show so the quantity field is ready for typing.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    private void subTakeStock(ProductInfo info, double sum) {
        // Sends one product's count for the current takeId; on success queryTakeStockItem reloads
        // the details and also dismisses the dialog.
        LoadingCgtDialog loadingDialog = showLoadingDialog();
        loadingDialog.setText("商品盘库正在提交，请稍后...");
        // The count is sent as sum + "", so a typed 5 becomes "5.0".
        Disposable subscribe = ApiService.instance().api().subGoodsTakeStock(AppManager.getUserInfo().getShopId(), takeId, sum + "", info.getBarCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(loadingDialog::hideLoadingDialog)
                .subscribe(str -> {
                    ToastUtil.TextToast(getActivity(),"商品提交成功");
                    queryTakeStockItem();
                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure the dialog closes here, since no detail query follows.
                    if (prodDialog != null) {
                        prodDialog.dismiss();
                    }
                    String errorCgtInfo =  "保存失败，请稍后尝试";
                    if (throwable instanceof ErrorResponseException) {
                        ErrorResponseException exception = (ErrorResponseException) throwable;
                        errorCgtInfo = exception.getMsg();
                    }
                    ToastUtil.TextToast(getActivity(),errorCgtInfo);

                });
        compositeDisposable.add(subscribe);
    }

    final void makeTakeStock() {
        // Creates the take order for the current user and shop with no loading dialog; takeId is
        // stored before queryTakeStockItem, which needs it, and a failure leaves takeId unchanged.
        Disposable subscribe = ApiService.instance().api().saveTakeSrock(AppManager.getUserInfo().getUserId(), AppManager.getUserInfo().getShopId(), "-2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    takeId = result.getTakeId();
                    queryTakeStockItem();

                }, throwable -> {
                    throwable.printStackTrace();
                    String errorCgtInfo = "盘库单生成失败，请稍后尝试";
                    if (throwable instanceof ErrorResponseException) {
                        ErrorResponseException exception = (ErrorResponseException) throwable;
                        errorCgtInfo = exception.getMsg();
                    }
                    ToastUtil.TextToast(getActivity(),errorCgtInfo);
                });
        compositeDisposable.add(subscribe);
    }

    private void queryTakeStockItem() {
        LoadingCgtDialog loadingDialog = showLoadingDialog();
        loadingDialog.setText("盘库商品同步中，请稍后...");
        // Loads the counts recorded so far under takeId and merges them into the list; both
        // outcomes hide the loading dialog and close any open count dialog.
        Disposable subscribe = ApiService.instance().api().getTakeStockDetails(AppManager.getUserInfo().getShopId(), takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingDialog)
                .subscribe(shopDetelInfos -> {
                    // The loading dialog is hidden by hand on both success and error, and by
                    // doFinally when the request is cleared before either callback runs.
                    hideLoadingDialog();
                    if (prodDialog != null) {
                        prodDialog.dismiss();
                    }
                    showMakeStockGoods(shopDetelInfos);

                }, throwable -> {
                    hideLoadingDialog();
                    if (prodDialog != null) {
                        prodDialog.dismiss();
                    }
                    throwable.printStackTrace();
                    // Builds the error toast, preferring the server's message when the error is an
                    // ErrorResponseException.
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                        String errorCgtInfo = "盘库商品同步失败，请稍后重试";
                        if (throwable instanceof ErrorResponseException) {
                            ErrorResponseException exception = (ErrorResponseException) throwable;
                            errorCgtInfo = exception.getMsg();
                        }
                        ToastUtil.TextToast(getActivity(),errorCgtInfo);
                    });
                });
        compositeDisposable.add(subscribe);
    }

    /**
     * For every detail row whose barcode exists locally, stores a copy of the product carrying the
     * recorded take number, then shows all products again.
     */
    private void showMakeStockGoods(List<ShopDetelInfo> shopDetelInfos) {
        // 本地无商品时没有可更新的数据
        if (productInfoMap == null) {
            return;
        }
        for (ShopDetelInfo shopDetelInfo : shopDetelInfos) {
            // Reads the stored product rather than the map entry, so each pass starts from
            // database values; barcodes unknown locally are skipped.
            ProductInfo prodInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(shopDetelInfo.getBarCode());
            if(prodInfo == null){
                continue;
            }
            // 复制一份商品信息，避免修改数据库缓存对象
            Gson gson = new Gson();
            String json = gson.toJson(prodInfo, ProductInfo.class);
            ProductInfo data = gson.fromJson(json, ProductInfo.class);
            data.setTakeNumber(shopDetelInfo.getTakeNumber());
            // put replaces the entry with the same barcode, so each barcode stays once in the map.
            productInfoMap.put(data.getBarCode(),data);
        }
        // The list is rebuilt from every map value, including products with no recorded count, in
        // the map's iteration order; the adapter gets the full list, not the search results.
        productInfoList.clear();
        productInfoList.addAll(productInfoMap.values());
        dataAdapter.setItems(productInfoList);

    }



    /**
     * Sends the whole take order under takeId; on success a shop whose stored info exists and is
     * not isZhiYing also has its stock synced through upNoneZhiyingStock.
     */
    private void submitTakeId() {
         showLoadingDialog();
        Disposable subscribe = ApiService.instance().api().upTakeSrock(takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingDialog)
                .subscribe(() -> {
                    ToastUtil.TextToast(getActivity(),"盘库成功");
                    String shopId = AppManager.getUserLoginInfo().getShopId();
                    ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
                    // If the shop info is missing or isZhiYing, success ends with the toast alone.
                    if(shopInfo!=null&&!shopInfo.isZhiYing()){
                        upNoneZhiyingStock(takeId);
                        return;
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    String errorInfo = "盘库订单提交失败,请稍后重试";
                    if (throwable instanceof ErrorResponseException) {
                        ErrorResponseException exception = (ErrorResponseException) throwable;
                        errorInfo = exception.getMsg();
                    }
                    ToastUtil.TextToast(getActivity(),errorInfo);
                });
        compositeDisposable.add(subscribe);
    }

    /**
     * 盘点同步库存
     *
     * @param takeId 盘点单号
     */
    private void upNoneZhiyingStock(String takeId) {
         // Posts GoodsChangeEvent on success so subscribers elsewhere can react to the synced
         // stock; a failure only shows a toast, preferring the server's message.
         showLoadingDialog();
        Disposable subscribe = ApiService.instance().api()
                .saveDShopLossProfit(takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingDialog)
                .subscribe(
                        () -> EventBusInstance.getInstance().post(new GoodsChangeEvent()),
                        throwable -> {
                            throwable.printStackTrace();
                            String errorCgtInfo = "同步商品库存失败";
                            if (throwable instanceof ErrorResponseException) {
                                ErrorResponseException exception = (ErrorResponseException) throwable;
                                errorCgtInfo = exception.getMsg();
                            }
                            ToastUtil.TextToast(getActivity(), errorCgtInfo);
                        });
        compositeDisposable.add(subscribe);
    }



}
