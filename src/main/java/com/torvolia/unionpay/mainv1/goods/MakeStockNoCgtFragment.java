/*
 * Runs a stock-take screen: it loads local products except those whose type id starts with "05",
 * lists them, and requests a take id from the server as soon as the view is set up. Tapping a
 * row's count opens a dialog for the counted quantity. Saving posts that count under the take id,
 * then reloads the take's counted items and merges their take numbers into the list. The search
 * text and the negative-stock toggle filter the list, and showingTempInfos records whether that
 * filtered list is the one on screen. Submitting closes the take on the server, and for shops
 * whose isZhiYing() is false it sends a second request. All requests share one
 * CompositeDisposable, which is cleared when the fragment is hidden or its view is destroyed.
 */
package com.torvolia.unionpay.mainv1.goods;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.databinding.SimpleRecyclerViewAdapter;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.event.GoodsChangeEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.LoadingCgtDialog;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentMakeStockNoCgtBinding;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MakeStockNoCgtFragment extends DataBindingFragment<FragmentMakeStockNoCgtBinding> {

    /**
     * Local products minus the "05" type ids, rebuilt from the database on every initView.
     */
    private List<ProductInfo> productInfos = new ArrayList<>();
    /**
     * Unfiltered list given to the adapter; showMakeStockGoods refills it in place with the merged
     * products.
     */
    private List<ProductInfo> dataInfos = new ArrayList<>();
    /**
     * Result of the latest search, cleared and refilled on each call.
     */
    private List<ProductInfo> tempInfos = new ArrayList<>();
    /**
     * True once search has run and only reset by initView; showMakeStockGoods uses it to decide
     * whether to re-filter after a reload.
     */
    private boolean showingTempInfos;
    private SimpleRecyclerViewAdapter<ProductInfo,ItemMakeStockCgtBinding> dataAdapter;
    private Dialog prodDialog;
    /**
     * Mirrors the negative toggle; while true, search keeps only products whose stock is below
     * zero.
     */
    private boolean isNegativeChecked;

    /**
     * Stays empty until makeTakeStock succeeds; row taps with no take id trigger a new request
     * instead of opening the dialog.
     */
    String takeId;

    /**
     * Stays null until initView finds products, and showMakeStockGoods replaces entries with
     * copies that carry take numbers.
     */
    private Map<String,ProductInfo> productInfoMap; //barcode -> productinfo

    /**
     * Cleared rather than disposed, so it keeps accepting requests after the fragment is shown
     * again.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * The search button demands non-empty text, while the negative toggle calls search directly
     * and so also runs with empty text.
     */
    private View.OnClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()){
                case R.id.tv_submit:
                    submitTakeId();
                    break;
                case R.id.tv_search:
                    if(TextUtils.isEmpty(binding.etSearch.getText().toString())){
                        getToastInfo("搜索内容不能为空");
                        return;
                    }
                    search();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_make_stock_no_cgt,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Rebuilds both lists from the database, installs a fresh adapter and listeners, and asks for
     * a new take id; it runs on first creation and again each time the fragment is unhidden.
     */
    private void initView(){
        dataInfos.clear();
        productInfos.clear();
        List<ProductInfo> productInfos1 = ProductInfoDaoInstance.getInstance().getProductInfoList();

        for(ProductInfo productInfot : productInfos1)
        {
            // Products whose type id starts with "05" are left out of the take.
            if (productInfot.getProdTypeId().startsWith("05"))
                continue;
            productInfos.add(productInfot);
        }

        // With no products the map keeps whatever it held before, which is null on first run.
        if (productInfos!=null && productInfos.size()>0) {
            productInfoMap = Stream.of(productInfos).collect(Collectors.toMap(ProductInfo::getBarCode));
            dataInfos.addAll(productInfos);
        }
        final MakeStockNoCgtFragment fragment=this;
        dataAdapter = new SimpleRecyclerViewAdapter<>();
        // Each row shows the take number when one is set, replacing the layout's default count
        // text.
        dataAdapter.register(R.layout.item_make_stock_cgt, (binding, info) -> {
            binding.setInfo(info);
            if(!TextUtils.isEmpty(info.getTakeNumber())){
                binding.tvMakeStock.setText(info.getTakeNumber());
            }
            binding.tvMakeStock.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                if(TextUtils.isEmpty(fragment.takeId)){
                    fragment.getToastInfo("盘库单生成失败，正在重新生成，请稍后重试");
                    fragment.makeTakeStock();
                    return;
                }
                fragment.showProdDialog(info);
                }
            });
        });
        dataAdapter.setItems(dataInfos);
        // The adapter now holds the unfiltered list, so a later reload must not re-filter it.
        showingTempInfos = false;
        binding.rv.setAdapter(dataAdapter);
        binding.tvSubmit.setOnClickListener(onViewClick);
        binding.tvSearch.setOnClickListener(onViewClick);
        // Only a real change of the toggle re-runs the filter.
        binding.tvNegative.setOnCheckedChangeListener((buttonView, isChecked)->{
            if(isNegativeChecked==isChecked){
                return;
            }
            isNegativeChecked=isChecked;
            search();
        });
        // Requesting the take id here also chains into loading items already counted under it.
        makeTakeStock();
    }

    /**
     * Keeps a product when it passes the stock check and the text appears in its barcode or either
     * name field, with case preserved. With the toggle on and text "69", a product at stock -2
     * with barcode "6901" is kept, while one at stock 0 is skipped. Empty text matches every
     * product that passes the stock check.
     */
    private void search(){
        String search =  binding.etSearch.getText().toString();
        tempInfos.clear();
        showingTempInfos = true;
        for(ProductInfo productInfo:dataInfos){
            if(isNegativeChecked&&productInfo.getStocke()>=0){
                continue;
            }
            if((TextUtils.isEmpty(search)||productInfo.getBarCode().contains(search)||productInfo.getProductName().contains(search)||productInfo.getProdName().contains(search))){
                tempInfos.add(productInfo);
            }
        }
        // An empty result still goes to the adapter so old rows disappear; the notice text depends
        // on whether the search text was empty.
        if(tempInfos.size()==0){
            if(TextUtils.isEmpty(search)) {
                binding.tvNotice.setText("暂未搜索到商品");
            } else {
                binding.tvNotice.setText("暂无数据");
            }
            binding.tvNotice.setVisibility(View.VISIBLE);
            dataAdapter.setItems(tempInfos);
            dataAdapter.notifyDataSetChanged();
        }else {
            binding.tvNotice.setVisibility(View.GONE);
            binding.rv.setVisibility(View.VISIBLE);
            dataAdapter.setItems(tempInfos);
            dataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new dialog on each call and stores it in prodDialog, so the network callbacks can
     * dismiss whichever one is open.
     */
    final void showProdDialog(ProductInfo info) {
        prodDialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialogStyle);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.makeprodstock_dialog_layout, null);
        MakeprodstockDialogLayoutBinding dialogBinding = DataBindingUtil.bind(contentView);
        dialogBinding.makestockTvProdname.setText(info.getProdName());
        dialogBinding.makestockTvProdbarcode.setText(info.getBarCode());
        dialogBinding.makestockTvProdspec.setText(info.getSpec());
        dialogBinding.makestockTvProdstock.setText(String.format("%s", info.getStocke()));
        EditText makestockTvProdmkstock = dialogBinding.makestockTvProdmkstock;
       // Appending "" turns getMakeStock() into text before parsing; the earlier count is only
       // offered as a hint when it is above zero.
       if(Double.parseDouble(info.getMakeStock()+"")>0){
            makestockTvProdmkstock.setHint(info.getMakeStock());
        }
        contentView.findViewById(R.id.makestock_btn_cancel).setOnClickListener(v -> prodDialog.dismiss());
        contentView.findViewById(R.id.storage_iv_cancel).setOnClickListener(v -> prodDialog.dismiss());
        // Blank or unparsable input is ignored and the dialog stays open.
        contentView.findViewById(R.id.makestock_btn_save).setOnClickListener(v -> {
            if(TextUtils.isEmpty(makestockTvProdmkstock.getText().toString().trim())) {
                return;
            }
            double mkStock;
            try {
                mkStock = Double.parseDouble(makestockTvProdmkstock.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            subTakeStock(info,mkStock);});
        prodDialog.setContentView(contentView);
        prodDialog.setCanceledOnTouchOutside(false);
        prodDialog.show();
        makestockTvProdmkstock.setFocusable(true);
        makestockTvProdmkstock.setFocusableInTouchMode(true);
        makestockTvProdmkstock.requestFocus();
    }

    /**
     * Sends the count as the string form of a double, so an entered 5 goes out as "5.0". On
     * success, the reload of take items closes the dialog. On failure, the dialog is closed here
     * and the server's message is shown when the error is an ErrorResponseException.
     */
    private void subTakeStock(ProductInfo productInfo,double num) {
        LoadingCgtDialog dialog = showLoadingDialog();
        dialog.setText("商品盘库正在提交，请稍后...");
        final MakeStockNoCgtFragment fragment =this;
        Disposable disposable = ApiService.instance().api().subGoodsTakeStock(
                AppManager.getUserInfo().getShopId(), takeId, ""+num, productInfo.getBarCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(dialog::hideLoadingDialog)
                .subscribe(result -> {
                    ToastUtil.TextToast(getActivity(), "商品提交成功");
                    queryTakeStockItem();
                },e -> {
                    e.printStackTrace();
                    if (fragment.prodDialog != null)
                        fragment.prodDialog.dismiss();
                    ToastUtil.TextToast(getActivity(),
                            e instanceof ErrorResponseException ? ((ErrorResponseException) e).getMsg() : "保存失败，请稍后尝试");
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Hiding cancels pending requests. Showing rebuilds the screen through initView, which also
     * requests a new take id.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            compositeDisposable.clear();
        } else {
            initView();
        }
    }

    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        super.onDestroyView();
    }

    //生成盘库单号
    final void makeTakeStock() {
        // Success stores the take id before querying items, because that query sends takeId.
        Disposable disposable = ApiService.instance().api()
                .saveTakeSrock(AppManager.getUserInfo().getUserId(), AppManager.getUserInfo().getShopId(),"-2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    takeId = result.getTakeId();
                    queryTakeStockItem();
                }
                ,e -> {
                    e.printStackTrace();
                    ToastUtil.TextToast(getActivity(), e instanceof ErrorResponseException ? ((ErrorResponseException) e).getMsg() : "盘库单生成失败，请稍后尝试");
                });
        compositeDisposable.add(disposable);
    }

    //再次查询盘库商品项
    private void queryTakeStockItem() {
        // This request uses doOnDispose instead of doFinally, so both callbacks hide the loading
        // dialog themselves. doOnDispose covers a request cancelled by
        // compositeDisposable.clear().
        showLoadingDialog().setText("盘库商品同步中，请稍后...");
        final MakeStockNoCgtFragment fragment =this;
        Disposable disposable = ApiService.instance().api().getTakeStockDetails(AppManager.getUserInfo().getShopId(), takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(this::hideLoadingDialog)
                .subscribe(shopDetelInfos -> {
                    fragment.hideLoadingDialog();
                    if (fragment.prodDialog != null)
                        fragment.prodDialog.dismiss();
                    showMakeStockGoods(shopDetelInfos);
                }, e -> {
                    hideLoadingDialog();
                    if (fragment.prodDialog != null)
                        fragment.prodDialog.dismiss();
                    e.printStackTrace();
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                                    ToastUtil.TextToast(getActivity()
                                            , e instanceof ErrorResponseException ? ((ErrorResponseException) e).getMsg() : "盘库商品同步失败，请稍后重试");
                    });
                });
        compositeDisposable.add(disposable);
    }


    /**
     * Looks up each counted barcode directly in the database, so a product dropped by initView's
     * type filter still enters the list if the take contains it. A Gson round trip makes a new
     * ProductInfo, so setting the take number leaves the database-loaded object untouched. The
     * list is then rebuilt in the map's iteration order.
     */
    private void showMakeStockGoods(List<ShopDetelInfo> shopDetails) {
        // the map is only built in initView when there are products
        if (productInfoMap == null) {
            productInfoMap = new HashMap<>();
        }
        for (ShopDetelInfo shopDetail : shopDetails) {
            ProductInfo product =
                    ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(shopDetail.getBarCode());
            if (product == null) continue;
            Gson gson = new Gson();
            ProductInfo makeProduct = gson.fromJson(gson.toJson(product, ProductInfo.class), ProductInfo.class);
            makeProduct.setTakeNumber(shopDetail.getTakeNumber());
            productInfoMap.put(makeProduct.getBarCode(), makeProduct);
        }
        dataInfos.clear();
        dataInfos.addAll(productInfoMap.values());
        // Re-running search keeps the current filter applied to the refreshed data.
        if (showingTempInfos) {
            search();
        } else {
            dataAdapter.notifyDataSetChanged();
        }
    }

    //提交盘库
    private void submitTakeId() {
        // After a successful submit, the local shop record is checked. The follow-up request runs
        // only when that record exists and isZhiYing() is false.
        showLoadingDialog();
        Disposable disposable = ApiService.instance().api().upTakeSrock(takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingDialog)
                .subscribe(() -> {
                    ToastUtil.TextToast(getActivity(), "盘库成功");
                    String shopId = AppManager.getUserLoginInfo().getShopId();
                    ShopsInfo info = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
                    if(info!=null&&!info.isZhiYing()) {
                        upNoneZhiyingStock(takeId);
                    }
                }, e -> {
                    e.printStackTrace();
                    ToastUtil.TextToast(getActivity(),e instanceof ErrorResponseException ? ((ErrorResponseException) e).getMsg() : "盘库订单提交失败,请稍后重试");
                });
        compositeDisposable.add(disposable);
    }

    //非直营的盘库提交
    private void upNoneZhiyingStock(String takeId) {
        // Success posts GoodsChangeEvent for other subscribers; failure only shows a toast.
        showLoadingDialog();
        Disposable disposable = ApiService.instance().api().saveDShopLossProfit(takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingDialog)
                .subscribe(() -> {
                    EventBusInstance.getInstance().post(new GoodsChangeEvent());
                }, e -> {
                    e.printStackTrace();
                    ToastUtil.TextToast(getActivity(),e instanceof ErrorResponseException ? ((ErrorResponseException) e).getMsg() : "同步商品库存失败");
                });
        compositeDisposable.add(disposable);
    }
}
