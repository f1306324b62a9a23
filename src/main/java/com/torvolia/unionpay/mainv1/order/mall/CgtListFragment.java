/*
 * Shows the product list for the customer whose info is stored in AppManager, with four
 * purchase-type tabs, a keyword search, a side panel of manufacturers or price ranges for jumping
 * through the list, and a bar of cart totals. loadData starts the cart, purchase limit,
 * manufacturer, price-range and product requests, and the data moves through three shared lists.
 * The full product list for the current type is cached in cgtAllProducts, filtered and optionally
 * sorted into cgtFilterProducts for the adapter, then merged with cart values from
 * shoppingCarGoods. Every request is added to one CompositeDisposable, which is cleared when the
 * fragment is hidden and disposed in onDestroy.
 */
package com.torvolia.unionpay.mainv1.order.mall;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.annimon.stream.Stream;
import com.torvolia.unionpay.adapter.mall.QCCgtMallAdapter;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.bean.QCCgtProduct;
import com.torvolia.unionpay.coremodel.data.entities.CgtProductFilter;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.data.entities.ProductFilter;
import com.torvolia.unionpay.databinding.SimpleRecyclerViewAdapter;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.order.DataBindingQCMallFragment;
import com.torvolia.unionpay.mainv1.order.event.CgtAuthChangeEvent;
import com.torvolia.unionpay.mainv1.order.event.CgtViewChangeEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.util.AppErrorParseUtil;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.PopShowUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.LoadingCgtDialog;
import com.torvolia.unionpay.widget.RecycleViewDivider;
import com.selvenor.common.log.ELog;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentQcCgtListBinding;
import com.cloud.shop.databinding.ItemCgtAreaBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * <p>
 * 烟草列表
 * </p>
 */
public class CgtListFragment extends DataBindingQCMallFragment<FragmentQcCgtListBinding> {

    /**
     * 本期
     */
    public static final int TYPE_CURRENT_PERIOD = 1;

    /**
     * 复购
     */
    public static final int TYPE_REPURCHASE = 2;

    /**
     * 推荐
     */
    public static final int TYPE_RECOMMEND = 3;

    /**
     * 全品
     */
    public static final int TYPE_ALL = 4;

    /**
     * 左侧栏适配器
     */
    private SimpleRecyclerViewAdapter<Object, ItemCgtAreaBinding> areaAdapter;

    /**
     * 筛选集合
     */
    private List<Object> areaList;

    /**
     * 烟草客户信息
     */
    private CgtCustInfo cgtCustInfo;

    /**
     * Holds each request's subscription. Hiding the fragment only clears it, so it can still take
     * new requests after the fragment is shown again. dispose() in onDestroy is final, and RxJava
     * disposes anything added after that.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable(); // 保存订阅

    /**
     * The adapter was built with this exact list object, so it must be changed in place with
     * clear/addAll and never reassigned. Its indices are adapter positions, which the side-panel
     * jump and the cart rollback rely on.
     */
    private List<QCCgtProduct> cgtFilterProducts = new ArrayList<>();

    // 全品 所有商品
    private List<QCCgtProduct> cgtAllProducts = new ArrayList<>();

    /**
     * 购物车商品
     */
    private List<QCCgtProduct> shoppingCarGoods = new ArrayList<>();

    /**
     * 全局加载框
     */
    private LoadingCgtDialog loadingDialog;

    // 厂商
    private List<QCCgtMallService.CgtProductMfr> mCgtMfrs = new ArrayList<>();

    //价位段
    private List<ProductFilter> cgtPriceRange = new ArrayList<>();

    /**
     * Stays null until loadCgtLimit succeeds, so showTotal checks it before showing the remaining
     * allowance.
     */
    private QCCgtMallService.CgtLimitInfo limitInfo;
    /**
     * 是否为按价位排序
     */
    boolean isPriceSort = false;
    /**
     * 选中的位置
     */
    int selectedSortPosition = -1;

    /**
     * The layout manager is kept so the side panel can call scrollToPositionWithOffset on the
     * product list.
     */
    private QCCgtMallAdapter mallAdapter;
    private LinearLayoutManager mallLayoutManager;

    /**
     * 当前用户，当前账期订单dialog
     */
    private Dialog currentCgtOrderDialog;

    /**
     * 本期快速通道是否为用户点击忽略 true 是
     */
    private boolean currentOrderDialogIgnore;

    /**
     * currentType is the purchase type whose products sit in cgtAllProducts; loadCgtGoods compares
     * it with type to decide whether the cache can be reused. selectedTimeTab holds the last
     * checked radio id and starts at 0, so the first real change always passes the guard.
     */
    private int currentType;
    private int selectedTimeTab;

    /**
     * Starts as TYPE_ALL to match rbAll, which onViewCreated checks before the tab listener is
     * attached.
     */
    private int type = TYPE_ALL;

    /**
     * The flag is stored in the arguments and read again by every loadData call. When true, the
     * current-period order dialog is never requested.
     */
    public static CgtListFragment newInstance(boolean currentOrderDialogIgnore) {
        CgtListFragment cgtMallFragment = new CgtListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("currentOrderDialogIgnore", currentOrderDialogIgnore);
        cgtMallFragment.setArguments(bundle);
        return cgtMallFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qc_cgt_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Registers on the event bus before the first load, so account changes are seen from the
     * start; onDestroy unregisters. Both RecyclerViews are set up before loadData, because the
     * request callbacks notify their adapters.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusInstance.getInstance().registerEvent(this);
        initCgtView();
        initSortView();

        binding.vSort.setOnClickListener(onViewClick);
        binding.ivDelete.setOnClickListener(onViewClick);
        binding.conditionQuery.setOnClickListener(onViewClick);
        binding.conShoppingCar.setOnClickListener(onViewClick);

        // Checking rbAll happens before the radio listener is set, so it starts no load of its
        // own; loadData at the end does the first load.
        binding.rbAll.setChecked(true);

        //region 下拉刷新监听回调
        binding.srl.setOnRefreshListener(() -> {
            // Setting isRefresh makes loadCgtGoods skip its cache check and go to the network.
            isRefresh = true;
            loadCgtGoods();
        });

        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button is enabled only while there is text. Typing alone does not
                // filter. Emptying the field reloads, so the unfiltered list comes back, from the
                // cache when the type has not changed.
                binding.conditionQuery.setEnabled(!TextUtils.isEmpty(binding.etPhone.getText()));
                if (TextUtils.isEmpty(binding.etPhone.getText())) {
                    loadCgtGoods();
                }
            }
        });

        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Re-selecting the checked tab does nothing, which avoids a second load for the same
            // type.
            if (selectedTimeTab == checkedId) {
                return;
            }
            selectedTimeTab = checkedId;

            // Once type differs from currentType, loadCgtGoods cannot use the cache and fetches
            // the new purchase type from the server.
            switch (checkedId) {
                case R.id.rb_current_period:
                    type = TYPE_CURRENT_PERIOD;
                    break;
                case R.id.rb_repurchase:
                    type = TYPE_REPURCHASE;
                    break;
                case R.id.rb_recommend:
                    type = TYPE_RECOMMEND;
                    break;
                case R.id.rb_all:
                    type = TYPE_ALL;
                    break;
            }
            loadCgtGoods();
        });
        //endregion

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private View.OnClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.vSort:
                    // Position 0 selects manufacturer order and any other position selects price
                    // order. Choosing the mode already active returns before dismiss, so the popup
                    // stays open. A real switch clears the side highlight, rebuilds the list in
                    // the new order and swaps the side panel's contents.
                    sortPopWindow = PopShowUtil.showCgtSortPopup(getActivity(), (v1, position) -> {
                        if (position == 0) {
                            if (!isPriceSort) {
                                return;
                            }
                            isPriceSort = false;
                            binding.tvSort.setText("工业排序");
                        } else {
                            if (!isPriceSort) {
                                isPriceSort = true;
                                binding.tvSort.setText("价格排序");
                            } else {
                                return;
                            }
                        }
                        selectedSortPosition = -1;

                        loadCgtGoods();
                        showSortView();

                        sortPopWindow.dismiss();
                    });
                    sortPopWindow.showAsDropDown(binding.vSort);
                    break;
                // 删除
                case R.id.iv_delete:
                    // Clearing the field also fires the text watcher. showFilterGoods reads the
                    // field, so with no keyword the reload shows every product of the type.
                    binding.etPhone.setText("");
                    loadCgtGoods();
                    break;
                // 搜索
                case R.id.condition_query:
                    // An empty keyword is ignored, so the search button cannot start a pointless
                    // reload.
                    if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
                        return;
                    }
                    loadCgtGoods();
                    break;
                // 去购物车页
                case R.id.conShoppingCar:
                    // Posting the event is all this does; the receiver decides what the code
                    // means.
                    EventBusInstance.getInstance().post(new CgtViewChangeEvent("2"));
                    break;
            }
        }
    };

    /**
     * Replaced with a new popup on every sort click. The item callback dismisses it through this
     * field.
     */
    PopupWindow sortPopWindow;

    /**
     * Each side row binds either a price range or a manufacturer, because areaList holds whichever
     * set showSortView last chose. The row at selectedSortPosition gets the highlight colour.
     * Tapping a row records its position and jumps the product list.
     */
    private void initSortView() {
        binding.rvArea.setHasFixedSize(true);
        binding.rvArea.setItemAnimator(null);
        binding.rvArea.setLayoutManager(new LinearLayoutManager(getContext()));
        areaAdapter = new SimpleRecyclerViewAdapter<>();
        areaAdapter.registerWithPos(R.layout.item_cgt_area, (binding, pair) -> {
            Object obj = pair.second;
            if (obj instanceof ProductFilter) {
                ProductFilter productFilter = (ProductFilter) obj;
                binding.tvName.setText(productFilter.getFilterLabel());
            } else if (obj instanceof QCCgtMallService.CgtProductMfr) {
                QCCgtMallService.CgtProductMfr mfr = (QCCgtMallService.CgtProductMfr) obj;
                binding.tvName.setText(mfr.getMfrName());
            }
            // pair.first is the row's adapter position, compared with the stored selection for
            // highlighting.
            binding.consItem.setBackgroundColor(selectedSortPosition == pair.first ? Color.parseColor("#FFE1E2E6") : Color.WHITE);
            binding.consItem.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    selectedSortPosition = pair.first;
                    scrollCgtListBySort(pair.second);
                }
            });
        });
        areaList = new ArrayList<>();
        areaAdapter.setItems(areaList);
        binding.rvArea.setAdapter(areaAdapter);
    }

    /**
     *  遍历集合
     * 通过不同的item item的id找到position，然后进行移动
     * @param item
     */
    final void scrollCgtListBySort(Object item) {
        // A price range matches the first product with startValue <= cstPrice <= endValue, bounds
        // included. For example, range 100–200 with prices [250, 180, 150] jumps to index 1. The
        // highlight is redrawn only when a match is found.
        if (item instanceof ProductFilter) {
            ProductFilter productFilter = (ProductFilter) item;
            int endValue = productFilter.getEndValue();
            int startValue = productFilter.getStartValue();
            boolean isFindTobacco = false;
            for (int i = 0; i < cgtFilterProducts.size(); i++) {
                if (cgtFilterProducts.get(i).getCstPrice() <= endValue && cgtFilterProducts.get(i).getCstPrice() >= startValue) {
                    // An offset of 0 puts the matched product at the top of the visible list.
                    mallLayoutManager.scrollToPositionWithOffset(i, 0);
                    isFindTobacco = true;
                    break;
                }
            }
            if (!isFindTobacco) {
                getToastInfo("未搜索到该价位");
            } else {
                areaAdapter.notifyDataSetChanged();
            }
        } else if (item instanceof QCCgtMallService.CgtProductMfr) {
            QCCgtMallService.CgtProductMfr mfr = (QCCgtMallService.CgtProductMfr) item;

            String mfrId = mfr.getMfrId();
            boolean isFindTobacco = false;
            for (int i = 0; i < cgtFilterProducts.size(); i++) {
                // Jumps to the first product of the chosen manufacturer, going by list order, and
                // shows a toast when none is listed.
                if (mfrId.equals(cgtFilterProducts.get(i).getMfrId())) {
                    mallLayoutManager.scrollToPositionWithOffset(i, 0);
                    isFindTobacco = true;
                    break;
                }
            }

            if (!isFindTobacco) {
                getToastInfo("未搜索到该工业");
            } else {
                areaAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The adapter shares cgtFilterProducts. Its change callback gives two products: the first
     * holds the values restored if the cart update fails, and the second is sent to the server.
     */
    private void initCgtView() {
        mallAdapter = new QCCgtMallAdapter(getContext(), cgtFilterProducts);
        mallLayoutManager = new LinearLayoutManager(getContext());
        binding.rv.setLayoutManager(mallLayoutManager);
        binding.rv.setAdapter(mallAdapter);
        mallAdapter.setOnInfoChangeListener((cgtProduct, product, dialog) -> updateShoppingCarGoods(cgtProduct, product, dialog));

        //编辑的时候防止闪烁
        ((SimpleItemAnimator) binding.rv.getItemAnimator()).setChangeDuration(0);
        ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.rv.setHasFixedSize(true);
        binding.rv.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.background)));
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView reports layout-driven changes, such as the side panel's jump, with
                // zero deltas, so only real scrolling clears the side highlight.
                if (dy != 0 && selectedSortPosition != -1) {
                    selectedSortPosition = -1;
                    areaAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible runs the full loadData again, so account, cart, limit and product data
        // are refreshed each time the fragment is shown.
        if (!hidden) {
            loadData();
        } else if (!isVisible()) {
            // Hiding the fragment drops pending requests, hides the loading dialog and closes any
            // open error or current-order dialog, so none of them comes up over another screen.
            compositeDisposable.clear();
            onProcessing(false);
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
            if (currentCgtOrderDialog != null && currentCgtOrderDialog.isShowing()) {
                currentCgtOrderDialog.dismiss();
            }
        }
    }

    /**
     * 切换为排序视图
     */
    final void showSortView() {
        // In price mode, the ranges come from memory, then from AppManager's saved filters, and
        // only then from the network with a loading dialog. Manufacturers come from memory or the
        // network. A successful non-empty network load calls this method again. An empty result
        // leaves the panel as it was.
        if (isPriceSort) {
            if (cgtPriceRange == null || cgtPriceRange.size() == 0) {
                CgtProductFilter filter = AppManager.getProductFilters();
                if (filter == null || filter.getFilter() == null || filter.getFilter().size() <= 0) {
                    // The loader skips its request only when ranges are already held, which they
                    // are not here, so the request goes out.
                    loadCgtGoodsPriceRange(true);
                } else {
                    cgtPriceRange.clear();
                    cgtPriceRange.addAll(filter.getFilter());
                    areaList.clear();
                    areaList.addAll(cgtPriceRange);
                    areaAdapter.notifyDataSetChanged();
                }
            } else {
                areaList.clear();
                areaList.addAll(cgtPriceRange);
                areaAdapter.notifyDataSetChanged();
            }
        } else {
            if (mCgtMfrs == null || mCgtMfrs.size() == 0) {
                loadCgtGoodsMfrs(true);
            } else {
                areaList.clear();
                areaList.addAll(mCgtMfrs);
                areaAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        cgtCustInfo = AppManager.getCgtCustInfo();
        // Without a customer code the content areas are hidden, the authorisation message is shown
        // and no request is made.
        if (cgtCustInfo == null || TextUtils.isEmpty(cgtCustInfo.getCustCode())) {
            binding.consHeader.setVisibility(View.GONE);
            binding.consContent.setVisibility(View.GONE);
            binding.consRight.setVisibility(View.GONE);
            binding.tvFailAuth.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.tvFailAuth.setVisibility(View.GONE);

            binding.consHeader.setVisibility(View.VISIBLE);
            binding.consContent.setVisibility(View.VISIBLE);
            binding.consRight.setVisibility(View.VISIBLE);
        }

        // 获取购物车
        loadShoppingCarGoods(true);
        // 烟草信息
        loadCgtLimit();
        // 厂商
        loadCgtGoodsMfrs(false);
        // 价位段
        loadCgtGoodsPriceRange(false);

        // The flag is read on every loadData, and the shown code never changes it after
        // newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentOrderDialogIgnore = bundle.getBoolean("currentOrderDialogIgnore", false);
        }
        if (!currentOrderDialogIgnore) {
            // 处理本期快速通道
            handleCurrentCgtOrder();
        }
        loadCgtGoods();
    }

    /**
     * 获取价位段
     */
    private void loadCgtGoodsPriceRange(boolean isShowLoading) {
        // Ranges are fetched at most once while held in memory. isShowLoading controls both the
        // loading dialog and the error dialog, so a silent load ignores failures.
        if (cgtPriceRange != null && cgtPriceRange.size() > 0) {
            return;
        }
        if (isShowLoading)
            onProcessing(true);
        Disposable disposable = QCCgtMallService.getInstance()
                .getTobaccoPriceRange()
                .subscribe(list -> {
                    ELog.e(list);
                    if (isShowLoading)
                        onProcessing(false);
                    if (list != null && list.size() > 0) {
                        cgtPriceRange.clear();
                        cgtPriceRange.addAll(list);
                        CgtProductFilter filter = new CgtProductFilter();
                        filter.setFilter(cgtPriceRange);
                        // Saving the ranges in AppManager lets showSortView fill the panel later
                        // without a request.
                        AppManager.putProductFilters(filter);
                        showSortView();
                    }
                }, throwable -> {
                    // A null context means the fragment is detached, so no dialog is shown.
                    if (getContext() == null) {
                        return;
                    }
                    if (isShowLoading) {
                        onProcessing(false);
                        showErrorDialog(throwable);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 处理本期快速通道，当本期有订单未支付时，弹出对话框
     */
    private void handleCurrentCgtOrder() {
        // Fetches the customer's order for the current period. When "data" holds an order, it is
        // parsed and cached. If its pmtStatus is not "1", a dialog offers two choices: paying
        // posts event "6" with the order number, and cancelling posts event "3".
        CgtCustInfo custInfo = AppManager.getCgtCustInfo();
        if (custInfo == null) {
            return;
        }

        onProcessing(true);
        QCCgtMallService.getOrdersByPeriod(custInfo.getCustCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    onProcessing(false);
                    // The loading dialog is hidden first, but no order dialog is built if the
                    // fragment has been hidden or detached in the meantime.
                    if (!isVisible()) {
                        return;
                    }
                    try {
                        // org.json's getString throws JSONException when "data" is missing; that
                        // case is only printed and shows no dialog.
                        String order = jsonObject.getString("data");
                        if (!TextUtils.isEmpty(order)) {
                            OrderDetail orderDetail = AppManager.getGson().fromJson(order, OrderDetail.class);
                            AppManager.putPeriodOrder(orderDetail);
                            if ("1".equals(orderDetail.getPmtStatus())) {
                                return;
                            }
                            currentCgtOrderDialog = DialogUtil.getInstance().showCurrentCgtOrderDialog(
                                    getContext(),
                                    result -> {
                                        if (result) {
                                            // 支付
                                            CgtViewChangeEvent cgtViewChangeEvent = new CgtViewChangeEvent("6");
                                            cgtViewChangeEvent.setOrderId(orderDetail.getCoNum());
                                            EventBusInstance.getInstance().post(cgtViewChangeEvent);
                                            currentCgtOrderDialog.dismiss();
                                        } else {
                                            // 取消
                                            EventBusInstance.getInstance().post(new CgtViewChangeEvent("3"));
                                            currentCgtOrderDialog.dismiss();
                                        }
                                    }
                            );
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, throwable -> {
                    onProcessing(false);
                });
    }

    /**
     * 获取限购信息
     */
    private void loadCgtLimit() {
        // Stores the limit, writes the total quantity back into the cached customer info as a
        // string, and shows the total and available quantities. showTotal then takes the cart's
        // quantity off the available figure.
        onProcessing(true);
        Disposable disposable = QCCgtMallService.getInstance()
                .getTobaccoLimit(cgtCustInfo.getCustCode())
                .subscribe(limitInfo -> {
                    if (getContext() == null) {
                        return;
                    }
                    this.limitInfo = limitInfo;
                    onProcessing(false);
                    CgtCustInfo info = AppManager.getCgtCustInfo();
                    // If the customer info disappeared while the request ran, loadData runs again
                    // and shows the authorisation message.
                    if (info == null) {
                        loadData();
                        return;
                    }
                    info.setTotalQty("" + limitInfo.getTotalQty());
                    AppManager.putCgtCustInfo(info);
                    binding.tvTotal.setText(limitInfo.getTotalQty() + "条");
                    binding.tvCurrentEnableNum.setText(limitInfo.getCanQty() + "条");

                    // 显示总条数和总金额
                    showTotal();
                }, throwable -> {
                    if (getContext() == null) {
                        return;
                    }
                    onProcessing(false);
                    showErrorDialog(throwable);
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 更新购物车
     *
     * @param product
     * @param dialog
     */
    private void updateShoppingCarGoods(QCCgtProduct cgtProduct, QCCgtProduct product,
                                        Dialog dialog) {
        // On success, a list edited through a dialog is redrawn and the dialog closes. The cart is
        // then reloaded without reloading products, which updates the totals.
        onProcessing(true);
        Disposable disposable = QCCgtMallService.getInstance()
                .updateShoppingCarGoods(cgtCustInfo.getCustCode(), product)
                .subscribe(result -> {
                    onProcessing(false);
                    ELog.e(result);
                    if (dialog != null) {
                        mallAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                    loadShoppingCarGoods(false);

                }, throwable -> {
                    onProcessing(false);
                    showErrorDialog(throwable);
                    //回退操作
                    for (int i = 0; i < cgtFilterProducts.size(); ++i) {
                        QCCgtProduct qcCgtProduct = cgtFilterProducts.get(i);
                        if (cgtProduct.getProductCode().equals(qcCgtProduct.getProductCode())) {
                            qcCgtProduct.setReqQty(cgtProduct.getReqQty());
                            qcCgtProduct.setOrderNum(cgtProduct.getOrderNum());
                            mallAdapter.notifyItemChanged(i, "1");
                            break;
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 获取购物车商品
     *
     * @param isReloadCgtList
     */
    private void loadShoppingCarGoods(boolean isReloadCgtList) {
        // Replaces the cart contents; a null or empty response leaves the cart empty. With
        // isReloadCgtList the products are reloaded afterwards, and that reload merges cart values
        // into them.
        onProcessing(true);
        Disposable disposable = QCCgtMallService.getInstance()
                .getShoppingCarGoods(cgtCustInfo.getCustCode())
                .subscribe(products -> {
                    onProcessing(false);
                    shoppingCarGoods.clear();
                    if (products != null && products.size() > 0) {
                        shoppingCarGoods.addAll(products);
                    }
                    // 显示总条数和总金额
                    showTotal();

                    if (isReloadCgtList) {
                        loadCgtGoods();
                    }
                }, throwable -> {
                    onProcessing(false);
                    if (throwable instanceof ErrorResponseException) {
                        // Error code "20001" is treated as an empty cart: totals are redrawn and
                        // the product list is reloaded without cart values.
                        if (((ErrorResponseException) throwable).getCode().equals("20001")) {
                            shoppingCarGoods.clear();
                            showTotal();
                            loadCgtGoods();
                        }
                    } else {
                        if (isReloadCgtList) {
                            DialogUtil.getInstance().showMessageOperateDialog(getContext(), AppErrorParseUtil.getAppThrowableMsg(throwable), "取消", "重试", isOK -> {
                                if (isOK) {
                                    loadShoppingCarGoods(isReloadCgtList);
                                }
                            });
                        }

                    }
                });
        compositeDisposable.add(disposable);
    }

    private void showTotal() {
        // With an empty cart the badge is hidden and the totals show zero. The remaining-allowance
        // text shows the full allowance once the limit request has returned.
        if (shoppingCarGoods.size() == 0) {
            if (limitInfo != null) {
                binding.tvCurrentEnableNum.setText(limitInfo.getCanQty() + "条");
            }
            binding.tvTotalAmt.setText("合计：￥0.00");
            binding.tvTotalSize.setText("数量：0条");
            binding.tvShoppingCarSize1.setVisibility(View.GONE);
        } else {
            // The badge counts distinct cart entries, not units. Entries with a null orderNum are
            // left out of both sums.
            binding.tvShoppingCarSize1.setText("" + shoppingCarGoods.size());

            int totalNum = 0;
            double totalAmt = 0;
            int totalLimit = 0;
            for (QCCgtProduct product : shoppingCarGoods) {
                if (product.getOrderNum() == null) {
                    continue;
                }
                totalNum = BigDecimalUtils.add(totalNum, product.getOrderNum());
                // The amount adds cstPrice times orderNum for each entry.
                totalAmt = BigDecimalUtils.add(totalAmt, BigDecimalUtils.mul(product.getCstPrice(), product.getOrderNum()).doubleValue());

                //计算限购之和
                if ("1".equals(product.getIsColMulti())) {
                    totalLimit = BigDecimalUtils.add(totalLimit, product.getQuantity());
                }
            }

            if (limitInfo != null) {
                // Shows canQty minus the cart units; for example, canQty 10 with totalNum 3 shows
                // 7.
                binding.tvCurrentEnableNum.setText("" + (limitInfo.getCanQty() - totalNum));
            }

            binding.tvTotalSize.setText(String.format("数量：%d条", totalNum));
            binding.tvTotalAmt.setText("合计：￥" + totalAmt);

            binding.tvShoppingCarSize1.setVisibility(View.VISIBLE);
        }
    }

    private boolean isRefresh = false;

    /**
     * When no refresh was requested, the type is unchanged and the cache has products, the cached
     * list is only re-filtered, with no request. Search, sort changes and clearing the keyword use
     * this path.
     */
    final void loadCgtGoods() {
        if (!isRefresh && currentType == type && cgtAllProducts != null && cgtAllProducts.size() > 0) {
            binding.srl.setRefreshing(false);
            showFilterGoods(cgtAllProducts);
            return;
        }

        currentType = type;

        QCCgtMallService.CgtListQueryParam param = new QCCgtMallService.CgtListQueryParam();
        // The customer code is sent as licenseKey, together with the selected purchase type.
        param.licenseKey = cgtCustInfo.getCustCode();
        param.setPurchaseType(type);

        // The pull-to-refresh spinner stops at once, and the loading dialog shows progress
        // instead.
        binding.srl.setRefreshing(false);
        onProcessing(true);
        Disposable disposable = QCCgtMallService.getInstance()
                .getTobaccoGoodsList(param)
                .subscribe(products -> {
                    onProcessing(false);
                    // The cache is emptied only on success, just before showFilterGoods fills it
                    // again from the response.
                    if (cgtAllProducts != null) {
                        cgtAllProducts.clear();
                    }
                    showFilterGoods(products);

                }, throwable -> {
                    onProcessing(false);
                    showErrorDialog(throwable);
                    // On failure, the error dialog and the fail text replace the product list.
                    binding.tvFailLoading.setVisibility(View.VISIBLE);
                    binding.rv.setVisibility(View.GONE);
                });
        compositeDisposable.add(disposable);

    }

    /**
     * 显示筛选过的商品
     *
     * @param products
     */
    private void showFilterGoods(List<QCCgtProduct> products) {
        cgtFilterProducts.clear();
        // An empty response shows the no-data text and returns before the cache is filled, so the
        // next loadCgtGoods goes to the network again.
        if (products == null || products.size() == 0) {
            binding.rv.setVisibility(View.GONE);
            binding.tvFailLoading.setVisibility(View.VISIBLE);
            binding.tvFailLoading.setText("暂无数据");
            mallAdapter.notifyDataSetChanged();
            return;
        }
        // 缓存列表本身传入时不再重复添加
        if (products != cgtAllProducts) {
            // Adding the cache to itself would double every item.
            cgtAllProducts.addAll(products);
        }

        final String keyword = binding.etPhone.getText().toString();
        // A product passes when the keyword is a substring of its name, short name or manufacturer
        // name; an empty keyword keeps everything. Matching is case-sensitive through
        // String.contains.
        Stream<QCCgtProduct> stream = Stream.of(cgtAllProducts)
                .filter(product -> {
                    if (!TextUtils.isEmpty(keyword)) {
                        if (!TextUtils.isEmpty(product.getProductName()) && product.getProductName().contains(keyword)) {
                            return true;
                        }
                        if (!TextUtils.isEmpty(product.getShortName()) && product.getShortName().contains(keyword)) {
                            return true;
                        }
                        if (!TextUtils.isEmpty(product.getMfrName()) && product.getMfrName().contains(keyword)) {
                            return true;
                        }
                        return false;
                    }
                    return true;
                });

        List<QCCgtProduct> cgtProductList;
        if (isPriceSort) {
            // Price order uses CgtListComparator; otherwise the server's order is kept.
            cgtProductList = stream.sorted(new CgtListComparator(false, null)).toList();
        } else {
            cgtProductList = stream.toList();
        }

        cgtFilterProducts.clear();
        if (cgtProductList != null && cgtProductList.size() > 0) {
            cgtFilterProducts.addAll(cgtProductList);
            binding.tvFailLoading.setVisibility(View.GONE);
            binding.rv.setVisibility(View.VISIBLE);
            mallAdapter.notifyDataSetChanged();
            // The filtered list holds the same product objects as the cache, so cart values merged
            // here also stay in cgtAllProducts for later cache hits.
            refreshCgtListFromShoppingCar();
        } else {
            binding.rv.setVisibility(View.GONE);
            binding.tvFailLoading.setVisibility(View.VISIBLE);
            binding.tvFailLoading.setText("暂无数据");
            mallAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新本期商品列表，由于购物车跟本期商品都需要加载才能显示出数据来，
     * 当其中一个请求后台返回了请求，且本期商品数据不为空，且购物车数据不为空时刷新本期商品列表
     */
    private void refreshCgtListFromShoppingCar() {
        // Merging needs both a cart and a visible list, so it runs only after both are loaded.
        // Either list being empty skips it.
        if (shoppingCarGoods == null || shoppingCarGoods.size() == 0) {
            return;
        }
        if (cgtFilterProducts == null || cgtFilterProducts.size() <= 0) {
            return;
        }

        LinkedHashMap<String, QCCgtProduct> map = new LinkedHashMap<>();
        LinkedHashMap<String, QCCgtProduct> shoppingCarMap = new LinkedHashMap<>();
        for (QCCgtProduct cgtProduct: shoppingCarGoods) {
            // Cart entries are keyed by product code, and a later duplicate replaces an earlier
            // one.
            shoppingCarMap.put(cgtProduct.getProductCode(), cgtProduct);
        }

        for (QCCgtProduct cgtProduct: cgtFilterProducts) {
            if (shoppingCarMap.containsKey(cgtProduct.getProductCode())) {
                QCCgtProduct shoppingCarCgtProduct = shoppingCarMap.get(cgtProduct.getProductCode());

                // Only limitQty, reqQty and quantity are copied from the cart entry; other fields
                // keep the catalogue values.
                cgtProduct.setLimitQty(shoppingCarCgtProduct.getLimitQty());
                cgtProduct.setReqQty(shoppingCarCgtProduct.getReqQty());
                cgtProduct.setQuantity(shoppingCarCgtProduct.getQuantity());
            }

            // Keying by product code keeps first-seen order and collapses duplicates. For example,
            // codes [A, B, A] become [A (second object), B].
            map.put(cgtProduct.getProductCode(), cgtProduct);
        }

        cgtFilterProducts.clear();
        cgtFilterProducts.addAll(new ArrayList<QCCgtProduct>(map.values()));
        mallAdapter.notifyDataSetChanged();
    }

    /**
     * 获取厂商信息
     *
     * @param isShowLoading
     */
    private void loadCgtGoodsMfrs(boolean isShowLoading) {
        // Same pattern as the price-range loader: skipped while manufacturers are held, keyed by
        // the customer code, not stored in AppManager, and errors are shown only when
        // isShowLoading.
        if (mCgtMfrs != null && mCgtMfrs.size() > 0) {
            return;
        }
        if (isShowLoading)
            onProcessing(true);
        Disposable disposable = QCCgtMallService.getInstance()
                .getTobaccoGoodsMfrs(cgtCustInfo.getCustCode())
                .subscribe(list -> {
                    ELog.e(list);
                    if (isShowLoading)
                        onProcessing(false);
                    if (list != null && list.size() > 0) {
                        mCgtMfrs.clear();
                        mCgtMfrs.addAll(list);
                        showSortView();
                    }
                }, throwable -> {
                    if (getContext() == null) {
                        return;
                    }
                    if (isShowLoading) {
                        onProcessing(false);
                        showErrorDialog(throwable);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Loading
     *
     * @param isVisible
     */
    public void onProcessing(boolean isVisible) {
        // The dialog is created on first use with the current context and can be dismissed with
        // back. Calls are not counted, so the first false from any finished request hides it even
        // while others are still running.
        if (loadingDialog == null) {
            loadingDialog = new LoadingCgtDialog(getContext());
            // 用户点击返回键可以取消
            loadingDialog.setCancelable(true);
        }
        if (isVisible) {
            loadingDialog.showLoadingDialog();
        } else {
            loadingDialog.hideLoadingDialog();
        }
    }


    /**
     * 监听烟草授权变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockMake(CgtAuthChangeEvent changeEvent) {
        // 烟草授权成功事件，需要处理切换账号的逻辑
        CgtCustInfo custInfo = AppManager.getCgtCustInfo();
        // cgtCustInfo is the info seen by the last loadData. When both old and new info are null,
        // nothing changes.
        if (cgtCustInfo == null && custInfo == null) {
            return;
        }

        // When one side is null, the account was added or removed. Emptying the cache makes
        // loadCgtGoods fetch again, and loadData shows either the content or the authorisation
        // message.
        if (cgtCustInfo == null || custInfo == null) {
            // 新旧信息其中一个为空
            cgtAllProducts.clear();
            loadData();
            return;
        }

        String cgtCustCode = cgtCustInfo.getCustCode();
        String custCode = custInfo.getCustCode();
        // When both exist, the data reloads only if the old code differs from the new one; the
        // same account changes nothing.
        if (TextUtils.equals(cgtCustCode, custCode)) {
            return;
        }
        // A different customer code means a different account, so the product cache is dropped and
        // everything reloads.
        cgtAllProducts.clear();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops every pending request callback. The fragment registered with the event
        // bus in onViewCreated and unregisters here.
        compositeDisposable.dispose();
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

}
