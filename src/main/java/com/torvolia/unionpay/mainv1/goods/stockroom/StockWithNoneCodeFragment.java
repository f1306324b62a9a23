/*
 * Drives a stock-in form for a single product. The form is filled from an event's product, from a
 * scanned barcode found in a cached goods list, or from a server lookup. Key events from the host
 * activity reach the scan presenter, and showInfo fills the form and remembers the product in
 * currentInfo. Price edits recompute the gross margin. The category field opens a popup from a
 * server query. Submitting validates the form, copies its values into currentInfo, and posts that
 * same object in a StockGoodsAddEvent. The event bus is registered from onResume to onStop, and
 * the goods list is requested again on each resume or re-show.
 */
package com.torvolia.unionpay.mainv1.goods.stockroom;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.Stream;
import com.torvolia.unionpay.activity.scanbarcode.presenter.BLEHandler;
import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanPresenterIml;
import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanView;
import com.torvolia.unionpay.bean.TypeInfo;
import com.torvolia.unionpay.bean.vo.StockProductInfo;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.fragments.ScanBaseDataBindingFragment;
import com.torvolia.unionpay.listener.FragmentKeyeventListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.goods.stockroom.event.Stock2CodeEvent;
import com.torvolia.unionpay.mainv1.goods.stockroom.event.StockGoodsAddEvent;
import com.torvolia.unionpay.mainv1.goods.stockroom.event.StockGoodsListEvent;
import com.torvolia.unionpay.mainv1.goods.stockroom.net.StockHttpSend;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.retrofit.request.QueryParams;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.PopShowUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentStockWithNoneCodeBinding;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.greendao.dblib.utils.ProductInfoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockWithNoneCodeFragment extends ScanBaseDataBindingFragment<FragmentStockWithNoneCodeBinding> implements FragmentKeyeventListener, ScanView {

    /**
     * Product currently on screen. When it came from stockGoodsList it is the list's own object,
     * so submitStock's setters change that list entry too.
     */
    private StockProductInfo currentInfo;
    /**
     * Starts empty and is replaced by STOCK_LIST events or setStockGoodsList. scanCode calls
     * size() on it without a null check, so it must never be set to null.
     */
    private List<StockProductInfo> stockGoodsList = new ArrayList<>();
    private BLEHandler myHandler;
    private ScanPresenterIml presenter;
    /**
     * Cleared in onDestroyView. clear() disposes pending requests but leaves the container usable
     * if the view is created again.
     */
    private final CompositeDisposable compositeDisposable=new CompositeDisposable();
    /**
     * Category picked in the popup. Its name is mirrored into etClassify.
     */
    private TypeInfo selectTypeInfo;
    /**
     * Fetched in onActivityCreated before initView, because the focus listener added there calls
     * hideKeyboard.
     */
    private InputMethodManager imm;
    /**
     * Read from login info in initView and stamped onto each submitted product.
     */
    private String shopId;
    private ShopsInfo shopsInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stock_with_none_code,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imm=(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
    }

    private void initView(){
        // initView runs on first creation and again each time the fragment is shown, so the shop,
        // presenter and activity registration are refreshed.
        shopId= AppManager.getUserLoginInfo().getShopId();
        shopsInfo= ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        // This fragment is passed as the presenter's ScanView; scanCode below is that interface's
        // method.
        presenter = new ScanPresenterIml(getContext(), this,false);
        MainV1Activity activity = (MainV1Activity)getActivity();
        // Makes this fragment the activity's target for onFragmentKeyEvent.
        if(activity!=null)activity.setFragmentDispatchEvent(this);
        binding.tvSubmit.setOnClickListener(onViewClick);
        binding.etClassify.setOnClickListener(onViewClick);
        // Both price fields share one watcher, so editing either one recomputes the margin.
        binding.etInPrice.addTextChangedListener(grossWatcher);
        binding.etPrice.addTextChangedListener(grossWatcher);
        // When the container gains focus, the soft keyboard is hidden.
        binding.cons.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus)hideKeyboard();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenter lifecycle follows the fragment's own onResume and onStop.
        presenter.onResume();
        EventBusInstance.getInstance().registerEvent(this);
        // Registering before posting lets this fragment receive the STOCK_LIST reply to the list
        // request.
        EventBusInstance.getInstance().post(new StockGoodsListEvent());
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
        // Events posted while stopped are missed; onResume requests the goods list again to catch
        // up.
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(StockGoodsListEvent event){
        if (event!=null){
            // Only STOCK_LIST replaces the cached goods list; other types of this event are ignored
            // here.
            if (event.getType()==StockGoodsListEvent.STOCK_LIST){
                stockGoodsList=event.getData();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(Stock2CodeEvent event){
        if (event!=null){
            // A JUMP_2_NONE_CODE event with a barcode goes through the normal scan path. Without a barcode,
            // its attached product is shown directly.
            if (event.getType()==Stock2CodeEvent.JUMP_2_NONE_CODE){
                if (!TextUtils.isEmpty(event.getBarcode())){
                    scanCode(event.getBarcode());
                }else {
                    if (event.getObject()!=null) showInfo(event.getObject());
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Re-showing a hidden fragment refreshes the list and re-runs setup, as a resume
            // would.
            EventBusInstance.getInstance().post(new StockGoodsListEvent());
            initView();
        }
    }

    private void showInfo(StockProductInfo info){
        currentInfo = info;
        binding.etBarCode.setText(info.getBarCode());
        binding.etTrans.setText(info.getScale());
        binding.etName.setText(info.getProdName());
        binding.etSpecs.setText(info.getSpec());
        binding.etUnit.setText(info.getUnit());
        // Sales mode 2 checks the weight button and any other value checks normal. Submit writes
        // normal back as 1, so a stored 3 becomes 1 if left unchanged.
        if (2==(info.getSalesMode())){
            binding.rbWeight.setChecked(true);
        }else {
            binding.rbNormal.setChecked(true);
        }
        // Quantity is shown through intValue, so 2.7 displays as 2.
        binding.etNum.setText(String.format("%s",info.getQuantity().intValue()));
        binding.etExpirationTime.setText(TextUtils.isEmpty(info.getExpirationTime()) ? "" : info.getExpirationTime());
        // Setting these price texts also fires grossWatcher; the explicit showGross below covers
        // the case where one price is empty.
        binding.etInPrice.setText(info.getCstPrice());
        binding.etPrice.setText(info.getRtlPrice());
        binding.etVipPrice.setText(info.getVipPrice());
        showGross(info.getRtlPrice(),info.getCstPrice());
        // Barcode and name are locked once a product is loaded, but submit still reads the name
        // from its field.
        binding.etBarCode.setEnabled(false);
        binding.etName.setEnabled(false);
    }

    // Gross margin in percent: (retail - cost) / cost * 100
    private void showGross(String cmdtyPrc,String costPrice){
        // Both prices must be present and the cost must not be zero; otherwise the margin field
        // keeps whatever it showed before.
        if (TextUtils.isEmpty(cmdtyPrc)||TextUtils.isEmpty(costPrice)||Double.parseDouble(costPrice)==0){
        }else {
            // For retail 12 and cost 10, (12 - 10) / 10 = 0.2, which times 100 gives 20, shown
            // with a trailing percent sign.
            Double gross = BigDecimalUtils.mul(BigDecimalUtils.div(BigDecimalUtils.sub(cmdtyPrc,costPrice)+"",costPrice,4).doubleValue(),100);
            binding.etGrossMargin.setText(String.format("%s%%",gross));
        }
    }

    private View.OnClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // The category field starts a type query and the submit button runs validation and
            // posting.
            switch (v.getId()) {
                case R.id.et_classify:
                    loadTypeInfo("");
                    break;
                case R.id.tv_submit:
                    submitStock();
                    break;
            }
        }
    };

    private PopupWindow typePopupWindow;
    private void loadTypeInfo(String typeId) {
        QueryParams<String> params = new QueryParams<>();
        params.setEqual(typeId);
        showLoadingDialog();
       // The request runs on a new thread and its result is handled on the main thread. Both
       // success and error hide the loading dialog first.
       Disposable disposable= TokenService.instance().api()
                .getGoodsTypeById(JSONObject.toJSONString(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(typeInfos -> {
                    hideLoadingDialog();
                    // A null or empty result shows a toast and opens no popup.
                    if (typeInfos == null || typeInfos.size() == 0) {
                        getToastInfo("未获取到类型");
                        return;
                    }
                    showTypePopupWindow(typeInfos);
                }, throwable -> {
                            hideLoadingDialog();
                            ToastUtil.toastAppErrorMsg(getContext(), throwable);
                });
        compositeDisposable.add(disposable);
    }

    private void showTypePopupWindow(List<TypeInfo> typeInfos) {
        // Each TypeInfo is widened to Object because the popup helper takes a List<Object>.
        List<Object> data = Stream.of(typeInfos).map(typeInfo -> (Object) typeInfo).toList();
        // Kept in a field so the selection callback can dismiss it.
        typePopupWindow = PopShowUtil.showListDownPopup(getContext(), data, binding.etClassify, (obj) -> {
            if (obj instanceof TypeInfo) {
                if (obj instanceof TypeInfo) {
                    selectTypeInfo = (TypeInfo) obj;
                    binding.etClassify.setText(selectTypeInfo.getTypeName());
                    typePopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Replaces the cached list the same way a STOCK_LIST event does.
     */
    public void setStockGoodsList(List<StockProductInfo> stockGoodsList) {
        this.stockGoodsList=stockGoodsList;
    }

    private TextWatcher grossWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The changed Editable is ignored; both fields are re-read so either edit gives a full
            // recompute.
            String costPrice = binding.etInPrice.getText().toString();
            String cmdtyPrc = binding.etPrice.getText().toString();
            if (TextUtils.isEmpty(costPrice)||TextUtils.isEmpty(cmdtyPrc)){
            }else {
                showGross(cmdtyPrc,costPrice);
            }
        }
    };

    private void submitStock(){
        String code = binding.etBarCode.getText().toString();
        String name = binding.etName.getText().toString();
        String num = binding.etNum.getText().toString();
        String price = binding.etPrice.getText().toString();
        String costPrice = binding.etInPrice.getText().toString();
        // This needs a product loaded through showInfo; without one, nothing is submitted. The
        // cigarette price cap is checked before any other field.
        if (currentInfo==null){
            getToastInfo("请扫描商品条码");
            return;
        }
        // isCgt and the barcode decide whether the price cap applies. The toast shows the cap from
        // getMaxPrice.
        if (!ProductInfoUtils.isCgtRtlPriceOk(price,code,currentInfo.isCgt())){
            ToastUtil.TextToast(getContext(),"烟品单价超过指定金额:"+ ProductInfoUtils.getMaxPrice(currentInfo.getBarCode(),currentInfo.isCgt()));
            return;
        }
        // Only emptiness is checked here; the text is then parsed as a float quantity.
        if (num.length() <= 0){
            ToastUtil.TextToast(getContext(),"请填写正确的入库数量");
            return;
        }
        // Each passing check writes its value into currentInfo at once, so a later failure leaves
        // earlier values already changed but unposted.
        currentInfo.setProdNumber(Float.parseFloat(num));
        if (TextUtils.isEmpty(price)||Double.parseDouble(price)<=0){
            ToastUtil.TextToast(getContext(),"售价不能为空或小于0");
            return;
        }
        currentInfo.setRtlPrice(price);
        if (TextUtils.isEmpty(costPrice)||Double.parseDouble(costPrice)<=0){
            ToastUtil.TextToast(getContext(),"进价不能为空或小于0");
            return;
        }
        currentInfo.setCstPrice(costPrice);
        if (TextUtils.isEmpty(name)){
            ToastUtil.TextToast(getContext(),"商品名不能为空");
            return;
        }
        currentInfo.setProdName(name);

        // Equal cost and retail prices pass; only a cost above retail is rejected.
        if (Double.parseDouble(price)<Double.parseDouble(costPrice)){
            ToastUtil.TextToast(getContext(),"进价不能大于售价");
            return;
        }
        // Total cost is quantity times cost, so 3 at 2.50 gives 7.50, stored as a string.
        String sumPrice = BigDecimalUtils.mul(num,costPrice)+"";
        currentInfo.setCstSumPrice(sumPrice);
        currentInfo.setTimeStamp(System.currentTimeMillis()+"");
        currentInfo.setShopId(shopId);
        // Normal maps to 1 and weight to 2, the reverse of showInfo's check.
        currentInfo.setSalesMode(binding.rbNormal.isChecked()?1:2);
        String time = binding.etExpirationTime.getText().toString();
        // An empty expiry field skips validation and keeps currentInfo's previous expiration.
        if (!TextUtils.isEmpty(time)){
            if (!DateUtil.validDateEffecitive(time)){
                ToastUtil.TextToast(getContext(),"时间格式不对");
                return;
            }
            currentInfo.setExpirationTime(binding.etExpirationTime.getText().toString());
        }
        // An empty VIP price or unit field leaves the product's existing value in place.
        if (!TextUtils.isEmpty(binding.etVipPrice.getText().toString())){
            currentInfo.setVipPrice(binding.etVipPrice.getText().toString());
        }
        if (!TextUtils.isEmpty(binding.etUnit.getText().toString())){
            currentInfo.setUnit(binding.etUnit.getText().toString());
        }
        // The posted event carries the same object still held in currentInfo.
        EventBusInstance.getInstance().post(new StockGoodsAddEvent(currentInfo));
    }

    @Override
    public boolean onFragmentKeyEvent(KeyEvent event) {
        // Back key presses other than ACTION_UP are consumed here. A back UP goes on to the
        // presenter and returns false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP){
            return true;
        }
        // Left Alt is consumed without reaching the presenter.
        if (event.getKeyCode()==KeyEvent.KEYCODE_ALT_LEFT){
            return true;
        }
        // Every other key goes to the presenter, and only Enter is reported as handled.
        presenter.getScanCode(event);
        return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    @Override
    public void scanCode(String code) {
        // Empty codes are dropped without any message.
        if (TextUtils.isEmpty(code)){
            return;
        }
        // Codes rejected by isProductInfo get a toast asking for a product barcode.
        if (ProductInfoUtils.isProductInfo(code)){
            // The cached list is searched first. The server is queried when the list is empty or
            // holds no matching barcode.
            if (stockGoodsList.size()>0){
                // The first list entry whose barcode matches exactly is shown.
                for (StockProductInfo info:stockGoodsList){
                    if (code.equals(info.getBarCode())){
                        showInfo(info);
                        return;
                    }
                }
                getStockGoods(code);
            }else {
                getStockGoods(code);
            }
        }else {
            getToastInfo("请扫描商品条码");
        }
    }

    private void getStockGoods(String cmdtyCd) {
        showLoadingDialog();
        Disposable disposable=  StockHttpSend.getInstance().getGoodsById(2,cmdtyCd)
                .subscribe(stockProductInfo -> {
                    hideLoadingDialog();
                    if (stockProductInfo==null){
                        getToastInfo("未获取到商品信息");
                        return;
                    }
                    showInfo(stockProductInfo);
                }, throwable -> {
                            hideLoadingDialog();
                            ToastUtil.toastAppErrorMsg(getContext(),throwable);
                });
        compositeDisposable.add(disposable);
    }

    public void hideKeyboard(){
        // The container's window token is used so the keyboard closes whichever field had focus.
        imm.hideSoftInputFromWindow(binding.cons.getWindowToken(),0);
    }
}
