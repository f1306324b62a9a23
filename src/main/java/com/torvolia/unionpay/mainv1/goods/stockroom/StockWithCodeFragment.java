/*
 * Runs the stock-in screen, where goods are received into the shop's stock by barcode or by PLU
 * code. A code arrives from the scanner through the key handler and presenter, or from an event.
 * It is resolved against the local product tables, or fetched from the server when online, and the
 * result fills the form. On submit, the form is checked and a copy of the product is added to
 * InStockListActivity's static stockList, that screen is opened and the form is cleared. The field
 * currentInfo decides how submit works: null means the user is entering a product by hand, and
 * non-null means a looked-up product is being stocked.
 */
package com.torvolia.unionpay.mainv1.goods.stockroom;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanPresenter;
import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanPresenterIml;
import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanView;
import com.torvolia.unionpay.bean.TypeInfo;
import com.torvolia.unionpay.bean.vo.StockProductInfo;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.fragments.ScanBaseDataBindingFragment;
import com.torvolia.unionpay.listener.FragmentKeyeventListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.activity.InStockListActivity;
import com.torvolia.unionpay.mainv1.goods.stockroom.event.Stock2CodeEvent;
import com.torvolia.unionpay.mainv1.goods.stockroom.event.StockBarCodeEvent;
import com.torvolia.unionpay.mainv1.goods.stockroom.net.StockHttpSend;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.mainv1.view.SelectProductTypeView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.OfflineManager;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.PopShowUtil;
import com.torvolia.unionpay.util.SimpleTextWatcher;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.XPopupHelper;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragemntStockWidthCodeNewBinding;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ProductExchangeInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.UnCodeGroupInfo;
import com.greendao.dblib.logic.ProductExchangeInfoDaoInstance;
import com.greendao.dblib.logic.ProductGroupInfoDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.greendao.dblib.utils.ProductInfoUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockWithCodeFragment extends ScanBaseDataBindingFragment<FragemntStockWidthCodeNewBinding> implements FragmentKeyeventListener, ScanView {
    /**
     * Looked up from the local shop table for the logged-in shop in initView; nothing else in this
     * class reads it.
     */
    private ShopsInfo shopsInfo;
    private String shopId;
    private InputMethodManager imm;
    private PopupWindow groupWindow;
    /**
     * Category chosen in the type popup, or null; it is copied onto the product at submit and
     * cleared by initInputState.
     */
    TypeInfo selectTypeInfo;
    /**
     * Group picked in the group popup, or null; at submit it only sets the product's group id.
     */
    private UnCodeGroupInfo selectGroupInfo;
    private ScanPresenter presenter;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Product shown in the form. It is set by showInfo and cleared by initInputState. While it is
     * null, submitStock takes the manual-entry path in handleNoCode.
     */
    private StockProductInfo currentInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragemnt_stock_width_code_new, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The keyboard service is fetched here, before initView, because hideKeyboard and the
        // input dialogs depend on it.
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The EventBus subscription made here is released in onDestroy; without it the two
        // @Subscribe handlers never receive scan events.
        EventBusInstance.getInstance().registerEvent(this);
        initView();
    }

    private void initView() {
        binding.stockCountItem.setMainThemeColor();
        shopId = AppManager.getUserLoginInfo().getShopId();
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        presenter = new ScanPresenterIml(getContext(), this, false);
        // Registers this fragment with the host activity so hardware key events, including scanner
        // keystrokes, reach onFragmentKeyEvent. The cast assumes the host is a MainV1Activity.
        MainV1Activity activity = (MainV1Activity) getActivity();
        if (activity != null) {
            activity.setFragmentDispatchEvent(this);
        }
        binding.tvSubmit.setOnClickListener(onViewClick);
        binding.groupItem.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showGoodGroup();
            }
        });
        binding.createGroupItem.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The new group's name comes from the dialog callback; the 40 passed in is kept as
                // it stands.
                DialogUtil.getInstance().showEditInputDialog(getContext(), "新建分组", "取消", "确定", 40, str -> {
                    hideKeyboard();
                    createGroup(str);
                });
            }
        });
        // Both price fields share one watcher, so editing either the cost or the retail price
        // recomputes the gross margin.
        binding.inPriceItem.addTextChangeListener(grossWatcher);
        binding.rtlPriceItem.addTextChangeListener(grossWatcher);
        binding.inPriceItem.setAmountLimit();
        binding.rtlPriceItem.setAmountLimit();
        binding.vipPriceItem.setAmountLimit();
        // When the container takes focus, the soft keyboard is closed, for example after a tap
        // outside an input item.
        binding.cons.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideKeyboard();
                }
            }
        });
        binding.expiredDateItem.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showDatePicker();
            }
        });
        // Switching between normal and weighed sale changes the quantity item's title and hint.
        binding.saleModeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                handleStockCountItem();
            }
        });
        // The bottom block is hidden with INVISIBLE instead of GONE, so the layout keeps its
        // space. The label and arrow icon flip between expand and collapse.
        binding.toggleText.setOnClickListener(view -> {
            if (binding.bottomLayout.getVisibility() == View.VISIBLE) {
                binding.bottomLayout.setVisibility(View.INVISIBLE);
                binding.toggleText.setText("展开");
                binding.toggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_stock_arrow_down, 0);
            } else {
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.toggleText.setText("收起");
                binding.toggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_stock_arrow_up, 0);
            }
        });
        // The form ends in its empty manual-entry state, with currentInfo, the group and the type
        // all cleared.
        initInputState();
    }

    /**
     * In normal mode the title shows currentInfo's stock in color when a product is loaded, or a
     * plain prompt otherwise. Any other checked button, meaning weighed sale, switches to weight
     * wording.
     */
    private void handleStockCountItem() {
        int checkedRadioButtonId = binding.saleModeRG.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rb_normal) {
            binding.stockCountItem.setHint("请输入入库数量");
            if (currentInfo != null) {
                binding.stockCountItem.setTitle(new SpanUtils().append("入库数量").append("（当前库存：").setForegroundColor(Color.parseColor("#666666"))
                        .append("" + currentInfo.getStock()).setForegroundColor(Color.parseColor("#FF017457")).append("包）").setForegroundColor(Color.parseColor("#666666")).create());
            } else {
                binding.stockCountItem.setTitle("入库数量（请以最小单位入库）");
            }

        } else {
            binding.stockCountItem.setTitle("入库重量");
            binding.stockCountItem.setHint("请输入入库重量");
        }
    }

    /**
     * Groups come from the local database. When there are none, a refresh is requested and no
     * popup is shown, so the user has to tap again once the data arrives.
     */
    private void showGoodGroup() {
        List<UnCodeGroupInfo> allList = ProductGroupInfoDaoInstance.getInstance().getAllList();
        if (allList.isEmpty()) {
            ToastUtil.TextToast(getContext(), "无商品分组数据！");
            RefreshHelper.getInstance().refreshGoodGroupList();
            return;
        }
        List<String> typeList = new ArrayList<>();
        for (UnCodeGroupInfo info : allList) {
            typeList.add(info.getProdGroupName());
        }
        // The popup lists names in the same order as allList, so the clicked position indexes
        // straight back into allList.
        XPopupHelper.showNormalListPopup(getContext(), typeList.toArray(new String[typeList.size()]), binding.groupItem, 300, false, (position, text) -> {
            selectGroupInfo = allList.get(position);
            binding.groupItem.setContent(selectGroupInfo.getProdGroupName());
        });
    }

    /**
     * Builds a group locally and hands it to OfflineManager flagged as offline. It is not selected
     * for the current product.
     */
    final void createGroup(String name) {
        TrackingManager.getInstance().trackClick("商品", "手动入库", "StockWithCodeFragment", "提交", "创建分组");
        UnCodeGroupInfo unCodeGroupInfo = new UnCodeGroupInfo();
        Random random = new Random();
        int i = random.nextInt(100) + 1;
        // The id is the current millis with a random 1 to 100 appended as text, e.g. millis 123456
        // and 7 give "1234567"; it is not checked for uniqueness.
        String id = System.currentTimeMillis() + "" + i;
        unCodeGroupInfo.setProdGroupName(name);
        unCodeGroupInfo.setProdGroupId(id);
        unCodeGroupInfo.setProdGroupCode("");
        unCodeGroupInfo.setIsOffline(true);
        unCodeGroupInfo.setOperateTime(System.currentTimeMillis());
        unCodeGroupInfo.setShopId(AppManager.getUserLoginInfo().getShopId()
        );
        OfflineManager.getInstance().addOfflineGroupInfo(unCodeGroupInfo);
        ToastUtil.TextToast(getContext(), "创建成功！");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scan presenter follows the fragment's resume and stop so that it only handles input
        // while the screen is active.
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending server lookups started by getStockGoods so their callbacks do not touch
        // the view after destruction.
        compositeDisposable.clear();
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {//显示到前台
            // Running initView again resets the form and re-registers key dispatch with the
            // activity each time the fragment is shown again.
            initView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(Stock2CodeEvent event) {
        // Only JUMP_2_CODE events are handled. A non-empty barcode wins over an attached product
        // object: the barcode is looked up again and is not shown directly.
        if (event != null && event.getType() == Stock2CodeEvent.JUMP_2_CODE) {
            if (!TextUtils.isEmpty(event.getBarcode())) {//扫码事件
                scanCode(event.getBarcode());
            } else if (event.getObject() != null) {
                showInfo(event.getObject());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarCodeEvent(StockBarCodeEvent event) {
        // Scanner barcodes delivered by event go through the same lookup as keyboard scans.
        if (!TextUtils.isEmpty(event.barCode)) {
            scanCode(event.barCode);
        }
    }

    /**
     * Resets the form first, so passing null just clears it. Otherwise the product becomes
     * currentInfo, so a later submit takes the looked-up path.
     */
    private void showInfo(StockProductInfo stockProductInfo) {
        initInputState();
        if (stockProductInfo == null) {
            return;
        }
        currentInfo = stockProductInfo;
        // For a product with no name or the unknown-product name, only the barcode is locked, so
        // name, spec, unit and type stay editable.
        if (TextUtils.isEmpty(stockProductInfo.getProductName()) || stockProductInfo.getProductName().equals("未知商品")) {
            binding.barCodeItem.setEnable(false);
        } else {
            binding.barCodeItem.setEnable(false);
            binding.productNameItem.setEnable(false);
            binding.productSpecItem.setEnable(false);
            // A detail type id of "-1" keeps the type selectable; any other id locks the category.
            if (stockProductInfo.getDetailTypeId().equals("-1")) {
                setTypeEnable(true);
            } else {
                setTypeEnable(false);
            }
            binding.productUnitItem.setEnable(false);
            binding.profitRateItem.setEnable(false);
            String productTypeId = stockProductInfo.getProductTypeId();
            // Product type "05" or "5" locks the member price field, and other types leave it
            // editable.
            if (productTypeId.equals("05") || productTypeId.equals("5")) {
                binding.vipPriceItem.setEnable(false);
            } else {
                binding.vipPriceItem.setEnable(true);
            }
        }
        binding.barCodeItem.setContent(stockProductInfo.getBarCode());
        // The PLU is shown only when there is no barcode, which matches the barcode watcher that
        // clears the PLU once a barcode is present.
        if (TextUtils.isEmpty(stockProductInfo.getBarCode()) && !TextUtils.isEmpty(stockProductInfo.getPlu())) {
            binding.pluItem.setContent(stockProductInfo.getPlu());
        }
        if (!stockProductInfo.getProductName().equals("未知商品")) {
            binding.productNameItem.setContent(stockProductInfo.getProductName());
        }
        binding.productSpecItem.setContent(stockProductInfo.getSpec());
        binding.productUnitItem.setContent(stockProductInfo.getUnit());
        // Sales mode 2 selects weighed sale and anything else selects normal. Checking the radio
        // button also fires the change listener.
        if (2 == stockProductInfo.getSalesMode()) {
            binding.rbWeight.setChecked(true);
        } else {
            binding.rbNormal.setChecked(true);
        }
        int quantity = stockProductInfo.getQuantity().intValue();
        // A quantity of 0 is shown as an empty field, so the user must type a count; getQuantity
        // is truncated to an int here.
        binding.stockCountItem.setContent(String.format("%s", quantity == 0 ? "" : quantity));

        handleStockCountItem();
        if (!TextUtils.isEmpty(stockProductInfo.getExpirationTime())) {
            // The expiry time is stored as epoch millis in a string and shown as a year-month-day
            // date.
            binding.expiredDateItem.setContent(String.format("%s", DateUtil.getYMD_Time(Long.parseLong(stockProductInfo.getExpirationTime()))));
        }
        binding.inPriceItem.setContent(stockProductInfo.getCstPrice());
        binding.rtlPriceItem.setContent(stockProductInfo.getRtlPrice());
        binding.sRtlPriceText.setText(new SpanUtils().append("建议零售价：").append(TextUtils.isEmpty(stockProductInfo.getsRtlPrice()) ? "" : "￥" + BigDecimalUtils.roundStr(stockProductInfo.getsRtlPrice(), 2)).setForegroundColor(Color.parseColor("#017457")).create());
        binding.vipPriceItem.setContent(stockProductInfo.getVipPrice());
        // With no member price, the member price field starts at the retail price.
        if (TextUtils.isEmpty(stockProductInfo.getVipPrice())) {
            binding.vipPriceItem.setContent(stockProductInfo.getRtlPrice());
        }
        binding.typeItem.setContent(stockProductInfo.getDetailTypeName());
        // The margin is filled in from the loaded prices at once, because setting content may not
        // trigger the watcher.
        showGross(stockProductInfo.getRtlPrice(), stockProductInfo.getCstPrice());
        binding.stockCountItem.showSoftInput();
    }

    private void showGross(String price, String inPrice) {//计算毛利率
        // Skips empty values and a zero cost price, which would divide by zero. A cost that cannot
        // be parsed counts as non-zero here.
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(inPrice) && !isZero(inPrice)) {
            // Margin is (retail minus cost) divided by cost at 4 decimals, then times 100. For
            // example, retail 12 and cost 10 give 2, then 0.2000, then 20.0, shown as "20.0%".
            BigDecimal sub = BigDecimal.valueOf(BigDecimalUtils.sub(price, inPrice));
            String format = "" + sub;
            BigDecimal divide = BigDecimalUtils.div(format, inPrice, 4);
            double v = divide.doubleValue();
            Double div = BigDecimalUtils.mul(v, 100d);
            binding.profitRateItem.setContent(String.format("%s%%", div));
        }
    }

    /**
     * Returns true only for a string that parses to exactly zero, such as "0" or "0.00". Input
     * that cannot be parsed is logged and treated as non-zero.
     */
    private boolean isZero(String str) {
        try {
            double v = Double.parseDouble(str);
            if (v == 0.0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Manual-entry submit, used when no looked-up product is loaded. Either a barcode or a PLU is
     * required; a PLU must not start with 0 and, without a barcode, needs at least 4 characters.
     */
    private void handleNoCode() {
        String barCode = binding.barCodeItem.getContent();
        String plu = binding.pluItem.getContent();
        String name = binding.productNameItem.getContent();
        String qty = binding.stockCountItem.getContent();
        String rtlPrice = binding.rtlPriceItem.getContent();
        String cstPrice = binding.inPriceItem.getContent();
        String spec = binding.productSpecItem.getContent();
        String unit = binding.productUnitItem.getContent();
        if (TextUtils.isEmpty(barCode) && TextUtils.isEmpty(plu)) {
            ToastUtil.TextToast(getContext(), "请输入商品plu码");
            return;
        }
        if (plu.startsWith("0")) {
            ToastUtil.TextToast(getContext(), "plu码不能以0开头");
            return;
        }
        if (TextUtils.isEmpty(barCode)) {
            if (plu.length() < 4) {
                ToastUtil.TextToast(getContext(), "plu码为4-5位数字");
                return;
            }
        }
        // currentInfo is filled step by step and set back to null on every failed check, so the
        // next submit again takes this manual path and does not take submitStock's
        // looked-up-product branch.
        currentInfo = new StockProductInfo();
        currentInfo.setBarCode(barCode);
        if (!TextUtils.isEmpty(plu)) {
            currentInfo.setPlu(plu);
        }
        currentInfo.setSpec(spec);
        currentInfo.setUnit(unit);
        if (TextUtils.isEmpty(name)) {
            ToastUtil.TextToast(getContext(), "商品名不能为空");
            currentInfo = null;
            return;
        }
        if (TextUtils.isEmpty(qty) || qty.equals("0")) {
            ToastUtil.TextToast(getContext(), "请输入入库数量");
            currentInfo = null;
            return;
        }
        currentInfo.setProdNumber(Float.parseFloat(qty));
        // Retail and cost prices must both be above zero, and retail must not be lower than cost;
        // equal prices are accepted.
        if (TextUtils.isEmpty(rtlPrice) || Double.parseDouble(rtlPrice) <= 0.0) {
            ToastUtil.TextToast(getContext(), "售价不能为空或小于0");
            currentInfo = null;
            return;
        }
        currentInfo.setRtlPrice(rtlPrice);
        if (TextUtils.isEmpty(cstPrice) || Double.parseDouble(cstPrice) <= 0) {
            ToastUtil.TextToast(getContext(), "进价不能为空或小于0");
            currentInfo = null;
            return;
        }
        currentInfo.setCstPrice(cstPrice);
        currentInfo.setProdName(name);
        currentInfo.setProductName(name);

        if (Double.parseDouble(rtlPrice) < Double.parseDouble(cstPrice)) {
            ToastUtil.TextToast(getContext(), "进价不能大于售价");
            currentInfo = null;
            return;
        }
        // The total cost is quantity times cost price, e.g. qty "3" at cost "2.5" gives 7.5.
        currentInfo.setCstSumPrice("" + BigDecimalUtils.mul(qty, cstPrice));

        currentInfo.setTimeStamp("" + System.currentTimeMillis());
        currentInfo.setShopId(shopId);
        // Sales mode is 1 for normal and 2 for weighed, the same codes showInfo reads.
        currentInfo.setSalesMode(binding.rbNormal.isChecked() ? 1 : 2);
        String date = binding.expiredDateItem.getContent();
        if (!TextUtils.isEmpty(date)) {
            // An expiry date that fails validation blocks the submit. A valid date is stored as
            // epoch millis in a string, and an empty date leaves the expiry unset.
            if (!DateUtil.validDateEffecitive(date)) {
                ToastUtil.TextToast(getContext(), "时间格式不对");
                currentInfo = null;
                return;
            }
            currentInfo.setExpirationTime("" + DateUtil.getYMDDate(binding.expiredDateItem.getContent()).getTime());
        }
        // An empty member price falls back to the retail price.
        if (!TextUtils.isEmpty(binding.vipPriceItem.getContent())) {
            currentInfo.setVipPrice(binding.vipPriceItem.getContent());
        } else {
            currentInfo.setVipPrice(rtlPrice);
        }
        if (selectTypeInfo != null) {
            currentInfo.setDetailTypeId(selectTypeInfo.getTypeId());
            currentInfo.setDetailTypeName(selectTypeInfo.getTypeName());
        }
        if (selectGroupInfo != null) {
            currentInfo.setProdGroupId(selectGroupInfo.getProdGroupId());
        }
        // Sales type 2 marks a PLU-only product and 1 a barcoded one.
        if (TextUtils.isEmpty(barCode)) {
            currentInfo.setProdSalesType(2);
        } else {
            currentInfo.setProdSalesType(1);
        }
        // 深拷贝一次再加入入库列表
        String tempProdJson = AppManager.getGson().toJson(currentInfo);
        StockProductInfo temp = AppManager.getGson().fromJson(tempProdJson, StockProductInfo.class);
        // stockList is a static list owned by InStockListActivity, so the queued copy outlives
        // this form, and showInfo(null) then clears the form and currentInfo for the next item.
        InStockListActivity.stockList.add(temp);
        InStockListActivity.startActivity(getContext());
        showInfo(null);
    }

    /**
     * Submits the form. With no looked-up product it hands off to handleNoCode; otherwise it
     * checks the fields and queues the loaded product.
     */
    private void submitStock() {
        String barCode = binding.barCodeItem.getContent();
        if (currentInfo == null) {
            handleNoCode();
            return;
        }
        // A looked-up product must still show a barcode; there is no PLU path here.
        if (TextUtils.isEmpty(barCode)) {
            ToastUtil.TextToast(getContext(), "缺少商品条码");
            return;
        }

        String name = binding.productNameItem.getContent();
        String qty = binding.stockCountItem.getContent();
        String rtlPrice = binding.rtlPriceItem.getContent();
        String cstPrice = binding.inPriceItem.getContent();

        if (TextUtils.isEmpty(qty) || qty.equals("0")) {
            ToastUtil.TextToast(getContext(), "请输入入库数量");
            return;
        }
        // Each field is written onto currentInfo as soon as it passes its check. If a later check
        // fails, those earlier values stay on the object until the next attempt overwrites them.
        currentInfo.setProdNumber(Float.parseFloat(qty));

        if (TextUtils.isEmpty(rtlPrice) || Double.parseDouble(rtlPrice) <= 0.0) {
            ToastUtil.TextToast(getContext(), "售价不能为空或小于0");
            return;
        }
        currentInfo.setRtlPrice(rtlPrice);

        if (TextUtils.isEmpty(cstPrice) || Double.parseDouble(cstPrice) <= 0) {
            ToastUtil.TextToast(getContext(), "进价不能为空或小于0");
            return;
        }
        currentInfo.setCstPrice(cstPrice);

        if (TextUtils.isEmpty(name)) {
            ToastUtil.TextToast(getContext(), "商品名不能为空");
            return;
        }
        currentInfo.setProdName(name);

        if (Double.parseDouble(rtlPrice) < Double.parseDouble(cstPrice)) {
            ToastUtil.TextToast(getContext(), "进价不能大于售价");
            return;
        }
        currentInfo.setCstSumPrice("" + BigDecimalUtils.mul(qty, cstPrice));
        currentInfo.setTimeStamp("" + System.currentTimeMillis());
        currentInfo.setShopId(shopId);
        // Unlike the manual path, the unit is only overwritten when the field is not empty, and
        // the sales type is always 1.
        if (selectGroupInfo != null) {
            currentInfo.setProdGroupId(selectGroupInfo.getProdGroupId());
        }
        currentInfo.setSalesMode(binding.rbNormal.isChecked() ? 1 : 2);
        String date = binding.expiredDateItem.getContent();
        if (!TextUtils.isEmpty(date)) {
            if (!DateUtil.validDateEffecitive(date)) {
                ToastUtil.TextToast(getContext(), "时间格式不对");
                return;
            }
            currentInfo.setExpirationTime("" + DateUtil.getYMDDate(binding.expiredDateItem.getContent()).getTime());
        }
        if (!TextUtils.isEmpty(binding.vipPriceItem.getContent())) {
            currentInfo.setVipPrice(binding.vipPriceItem.getContent());
        } else {
            currentInfo.setVipPrice(rtlPrice);
        }
        if (!TextUtils.isEmpty(binding.productUnitItem.getContent())) {
            currentInfo.setUnit(binding.productUnitItem.getContent());
        }
        if (selectTypeInfo != null) {
            currentInfo.setDetailTypeId(selectTypeInfo.getTypeId());
            currentInfo.setDetailTypeName(selectTypeInfo.getTypeName());
        }
        currentInfo.setProdSalesType(1);
        // 深拷贝一次再加入入库列表
        String tempProdJson = AppManager.getGson().toJson(currentInfo);
        StockProductInfo temp = AppManager.getGson().fromJson(tempProdJson, StockProductInfo.class);
        // The copy queued here is separate from currentInfo, which the following showInfo(null)
        // resets to null.
        InStockListActivity.stockList.add(temp);
        InStockListActivity.startActivity(getContext());
        showInfo(null);
    }

    @Override
    public boolean onFragmentKeyEvent(KeyEvent event) {
        // Back is consumed on key down and on repeats, and its key-up falls through, so the back
        // action fires once on release. Left Alt is swallowed.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() != KeyEvent.ACTION_UP) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ALT_LEFT) {
            return true;
        }
        // Every other key goes to the presenter, which builds scanner input into a code. Only
        // Enter is consumed, so it does not also act on focused views.
        presenter.getScanCode(event);
        return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    @Override
    public void scanCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Codes that ProductInfoUtils does not accept as product codes are ignored without
        // feedback.
        if (ProductInfoUtils.isProductInfo(code)) {
            String productCode;
            // An exchange record, if present, maps the scanned code to its QR code, and that
            // mapped code is used for all later lookups.
            ProductExchangeInfo temp = ProductExchangeInfoDaoInstance.getInstance().getInfoByProductCode(code);
            if (temp != null) {
                productCode = temp.getQrCode();
            } else {
                productCode = code;
            }
            if (ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(productCode) != null) {
                ProductInfo info = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(productCode);
                // 两个对象类型不同，通过json转换成StockProductInfo
                String tempProductJson = AppManager.getGson().toJson(info);
                // The anonymous TypeToken gives Gson the target type; only fields whose JSON names
                // match carry over from ProductInfo.
                TypeToken<StockProductInfo> typeToken = new TypeToken<StockProductInfo>() {
                };
                StockProductInfo temp2 = AppManager.getGson().fromJson(tempProductJson, typeToken.getType());
                showInfo(temp2);
            } else {
                // Products missing locally are fetched from the server only while the header
                // reports online; offline, only products already in the shop can be stocked.
                if (MainHeadView.isOnline) {
                    getStockGoods(productCode);
                } else {
                    ToastUtil.TextToast(getContext(), "您当前处于断网状态，只能入库店铺已有的商品");
                }
            }
        }
    }


    private void getStockGoods(String barCode) {
        showLoadingDialog();
        // The fetch looks the goods up by barCode with 1 as the first argument. On failure the
        // scanned code is still put in the barcode field, and currentInfo stays null, so the user
        // can finish the entry by hand.
        Disposable disposable = StockHttpSend.getInstance().getGoodsById(1, barCode).subscribe(stockProductInfo -> {
            hideLoadingDialog();
            handleInfo(stockProductInfo, barCode);
        }, throwable -> {
            hideLoadingDialog();
            binding.barCodeItem.setContent(barCode);
            ToastUtil.toastAppErrorMsg(getContext(), throwable);
        });
        compositeDisposable.add(disposable);
    }

    public void handleInfo(StockProductInfo info, String barCode) {//查询相关信息
        if (info == null) {
            getToastInfo("未获取到商品信息");
            return;
        }
        // A blank barcode in the server reply is filled from the scanned code, so the form and the
        // queued entry keep a barcode.
        if (!TextUtils.isEmpty(barCode)) {
            if (TextUtils.isEmpty(info.getBarCode())) {
                info.setBarCode(barCode);
            }
            binding.barCodeItem.setContent(info.getBarCode());
        }

        // For a recognised product, ProdTypeId1 replaces ProdTypeId when it is set, and the
        // product is shown. For the unknown-product name only the category name is filled, and
        // currentInfo is left unchanged.
        if (!info.getProductName().equals("未知商品")) {
            if (!TextUtils.isEmpty(info.getProdTypeId1())) {
                info.setProdTypeId(info.getProdTypeId1());
            }
            showInfo(info);
        } else {
            binding.typeItem.setContent(info.getDetailTypeName());
        }
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so 1 is added: month index 2 is written as 3.
                // The year-month-day text is parsed again at submit.
                binding.expiredDateItem.setContent(year + "-" + (month + 1) + "-" + day);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        dialog.show();
    }

    public void hideKeyboard() {
        imm.hideSoftInputFromWindow(binding.cons.getWindowToken(), 0);
    }

    /**
     * Enabling the type item sets a click handler that opens the category popup; disabling it
     * removes the handler, so taps do nothing.
     */
    private void setTypeEnable(boolean canSelect) {
        if (canSelect) {
            binding.typeItem.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // With no category data, a refresh is requested and no popup is shown.
                    if (AppManager.getAllGoodTypeList().isEmpty()) {
                        ToastUtil.TextToast(getContext(), "商品分类数据为空，请尝试刷新同步数据！");
                        RefreshHelper.getInstance().refreshAllGoodTypeList();
                        return;
                    }
                    SelectProductTypeView typeView = new SelectProductTypeView(getContext());
                    PopupWindow pop = PopShowUtil.showProductTypePopup(getContext(), typeView);
                    pop.showAsDropDown(binding.typeItem);
                    // The most specific level chosen wins: sub, then product, then service. The
                    // popup closes only when a sub level is picked, so the user can drill down
                    // through the levels.
                    typeView.setOnSelectChangeListener((service, product, sub) -> {
                        TypeInfo typeInfo = service;
                        if (sub != null) {
                            typeInfo = sub;
                        } else if (product != null) {
                            typeInfo = product;
                        }

                        selectTypeInfo = typeInfo;
                        if (selectTypeInfo != null) {
                            binding.typeItem.setContent(selectTypeInfo.getTypeName());
                        } else {
                            binding.typeItem.setContent("");
                        }
                        if (sub != null) {
                            pop.dismiss();
                        }
                    });
                }
            });
        } else {
            binding.typeItem.setOnClickListener(null);
        }
    }

    /**
     * Clears every field, re-enables the editable items and resets the selections, leaving the
     * screen ready for manual entry or the next scan.
     */
    private void initInputState() {
        binding.barCodeItem.setContent("");
        binding.pluItem.setContent("");
        binding.typeItem.setContent("");
        binding.productNameItem.setContent("");
        binding.productSpecItem.setContent("");
        binding.productUnitItem.setContent("");
        binding.stockCountItem.setContent("");
        binding.expiredDateItem.setContent("");
        binding.inPriceItem.setContent("");
        binding.rtlPriceItem.setContent("");
        binding.sRtlPriceText.setText("建议零售价：");
        binding.profitRateItem.setContent("");
        binding.vipPriceItem.setContent("");
        binding.groupItem.setContent("");
        binding.rbNormal.setChecked(true);

        setTypeEnable(true);
        binding.pluItem.setEnable(true);
        binding.productNameItem.setEnable(true);
        binding.productSpecItem.setEnable(true);
        binding.productUnitItem.setEnable(true);
        binding.stockCountItem.setEnable(true);
        binding.inPriceItem.setEnable(true);
        binding.rtlPriceItem.setEnable(true);
        binding.profitRateItem.setEnable(false);
        binding.vipPriceItem.setEnable(true);
        // A non-blank barcode clears and locks the PLU field, and clearing the barcode unlocks it,
        // so only one of the two codes is entered by hand.
        binding.barCodeItem.addTextChangeListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    binding.pluItem.setContent("");
                    binding.pluItem.setEnable(false);
                } else {
                    binding.pluItem.setEnable(true);
                }
            }
        });
        currentInfo = null;
        selectGroupInfo = null;
        selectTypeInfo = null;
        // Called explicitly so the quantity title is refreshed even when normal mode was already
        // checked and the radio listener does not fire.
        handleStockCountItem();
    }

    private View.OnClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Submit is the only view that uses this listener; any other id is ignored.
            switch (v.getId()) {

                case R.id.tv_submit: {
                    submitStock();
                }
                break;
                default:
                    break;
            }
        }
    };


    /**
     * Recomputes the margin after either price changes. It skips empty values and the literal
     * "0.0", but other zero forms such as "0" still reach showGross, which checks the cost with
     * isZero.
     */
    private TextWatcher grossWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String inPrice = binding.inPriceItem.getContent();
            String rtlPrice = binding.rtlPriceItem.getContent();
            if (TextUtils.isEmpty(inPrice) || TextUtils.isEmpty(rtlPrice) || "0.0".equals(inPrice) || "0.0".equals(rtlPrice)) {
                return;
            }
            showGross(rtlPrice, inPrice);
        }
    };


}
