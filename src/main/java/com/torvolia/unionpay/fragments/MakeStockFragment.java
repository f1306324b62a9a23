/*
 * Runs a stock-taking screen that lists products in a grid and records a counted quantity for each
 * against a server-side take sheet. onActivityCreated loads products from the local database and
 * builds the grid. saveTakeStock then asks the server for a take sheet, stores its takeId and
 * submitted status, and calls quTakeStockItem, which fetches the counted rows and rebuilds the
 * grid. A product is chosen by grid tap, search event or scanner, and showProdDialog collects a
 * count that subTakeStock posts before reloading. The save button calls upTakeSrock to submit the
 * sheet, and shops whose isZhiYing() is false then copy counts into local stock through
 * upNoneZhiyingStock. takeId, isSubmit, currentIndex and swipeAdapter are shared by all these
 * steps.
 */
package com.torvolia.unionpay.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.main.StockTaskActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.adapter.MakeStockSwipeAdapter;
import com.torvolia.unionpay.adapter.MessageTypeHoriAdapter;
import com.torvolia.unionpay.adapter.ProdManaListAdapter;
import com.torvolia.unionpay.base.BaseFragment;
import com.torvolia.unionpay.bean.ContactsTypeItem;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.StockMakeEvent;
import com.torvolia.unionpay.eventbus.StockSearchEvent;
import com.torvolia.unionpay.listener.FragmentKeyeventListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.LoadingCgtDialog;
import com.torvolia.unionpay.widget.PinnedSectionListView;
import com.cloud.shop.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.MakeProdStockInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品盘库fragment
 */

public class MakeStockFragment extends BaseFragment implements ScanBarCodeByScannerView, FragmentKeyeventListener {


    /**
     * Static cache for newInstance, so every call after the first returns this same object, even
     * across activities.
     */
    private static MakeStockFragment fragment;
    @Bind(R.id.prodstorage_lv_item)
    GridView prodstorageLvItem;
    @Bind(R.id.prodstorage_tv_time)
    TextView prodstorageTvTime;
    @Bind(R.id.prodstorage_tv_stock)
    TextView prodstorageTvStock;
    @Bind(R.id.prodstorage_tv_prodnum)
    TextView prodstorageTvProdnum;
    @Bind(R.id.prodstorage_tv_makestock)
    TextView prodstorageTvMakestock;
    @Bind(R.id.prodstorage_tv_save)
    TextView prodstorageTvSave;
    @Bind(R.id.ll_bottom)
    LinearLayout prodstorageRlBg;
    private MakeStockSwipeAdapter swipeAdapter;
    private List<ProductInfo> productInfos = new ArrayList<>();
    /**
     * The code tests only -1, -2 and -3. -2 lifts the already-submitted block in upTakeSrock,
     * saveTakeStock and showProdDialog. onScanSuccess ignores scans for any other value.
     */
    private int currentIndex = -1;
    private String classfyTypeStr;
    private Dialog prodDialog;
    private MessageTypeHoriAdapter messageTypeAdapter;
    private PopupWindow popupWindow;
    private ScanBarCodeByScannerPresenter presenter;
    private MainV1Activity mActivity;
    /**
     * Type id last passed to saveTakeStock; when currentIndex is -3, onScanSuccess accepts only
     * products of this type.
     */
    private String ctProdType = "";
    private MyBarCodeHandler myHandler;
    private List<ProductTypeInfo> productTypeInfoList;


    //商品列表
    private List<ProductInfo> noZeroProductList;
    //盘库单Id
    private String takeId = null;
    // 当天是否提交过盘库
    private boolean isSubmit = false;
    /**
     * Collects every request subscription so onDestroy can clear them; it is created in
     * onActivityCreated, so no request may start before that or after onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * 是否可见
     */
    private boolean isVisible = true;
    private final ApiService apiService;

    /**
     * Creates the fragment on the first call only and afterwards returns the cached one.
     */
    public static MakeStockFragment newInstance() {
        if (fragment == null) {
            fragment = new MakeStockFragment();
        }
        return fragment;
    }

    public MakeStockFragment() {
        apiService = ApiService.instance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stock_make_cgt, container, false);
        // Binding must come before any view field is used. The event bus registration pairs with
        // the unregistration in onDestroyView, so events arrive only while a view exists.
        ButterKnife.bind(this, rootView);
        EventBusInstance.getInstance().registerEvent(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The scanner handler and presenter are tied to this fragment so scan results come back
        // through onScanSuccess. setFragmentDispatchEvent sends the host's key events to
        // onFragmentKeyEvent.
        myHandler = new MyBarCodeHandler(this);
        mActivity = (MainV1Activity) getActivity();
        mActivity.setFragmentDispatchEvent(this);
        compositeDisposable = new CompositeDisposable();
        presenter = UnionPayApplication.getInstance().getPresenter(this);
        presenter.setmHandle(myHandler);

        productTypeInfoList = new ArrayList<>();
        // The DAO list may be null, in which case the type list stays empty.
        if (ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList() != null) {
            productTypeInfoList.addAll(ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList());
        }


        //商品列表信息（不为零）
        noZeroProductList = new ArrayList<>();
        // Products of type "05" are the grid's first contents until quTakeStockItem replaces the
        // adapter.
        noZeroProductList.addAll(ProductInfoDaoInstance.getInstance().getProductInfoListByType("05"));

        productInfos = new ArrayList<>();
        productInfos.addAll(ProductInfoDaoInstance.getInstance().getProductInfoList());

        // initView reads noZeroProductList, so the lists must be filled first.
        initView();
    }

    /**
     * Skips special integral goods and puts products with no takeNumber before those that have
     * one, each group in input order. Example: [A counted, B uncounted, C integral, D uncounted]
     * becomes [B, D, A].
     */
    private List<ProductInfo> filterInStockInf(List<ProductInfo> productInfos) {
        List<ProductInfo> stockList = new ArrayList<ProductInfo>();
        List<ProductInfo> takeNumbers = new ArrayList<ProductInfo>();
        for (ProductInfo productInfo : productInfos) {
            //过滤积分商品
            if (productInfo.isSpecialIntegralGoods())
                continue;
            //区分有无盘库数量的商品
            if (TextUtils.isEmpty(productInfo.getTakeNumber())) {
                stockList.add(productInfo);
            } else {
                takeNumbers.add(productInfo);
            }
        }
        stockList.addAll(takeNumbers);
        return stockList;
    }

    @NonNull
    private Comparator<ProductInfo> getComparator() {
        return new Comparator<ProductInfo>() {
            @Override
            public int compare(ProductInfo info, ProductInfo t1) {
                //注意 由大到小排列
                double p1 = Double.parseDouble(info.getMakeStock());
                double p2 = Double.parseDouble(t1.getMakeStock());
                if (p1 < p2) {
                    return 1;
                } else if (p1 > p2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };
    }

    /**
     * The adapter starts empty and then receives noZeroProductList. saveTakeStock("-1") then
     * creates the take sheet and loads its details.
     */
    private void initView() {
        List<ProductInfo> datas = new ArrayList<>();
        swipeAdapter = new MakeStockSwipeAdapter(mActivity, datas);

        // Two columns per row.
        prodstorageLvItem.setNumColumns(2);
        prodstorageLvItem.setAdapter(swipeAdapter);
        swipeAdapter.setData(noZeroProductList);
        // Runs asynchronously, so the grid shows noZeroProductList until the take-sheet details
        // arrive.
        saveTakeStock("-1");
        // 时间
        prodstorageTvTime.setText("日期:" + DateDistance.getCurrentDate());
        prodstorageLvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // swipeAdapter always points at the adapter last set on the grid, so position
                // indexes the list the user sees.
                ProductInfo product = swipeAdapter.getDatas().get(position);
                showProdDialog(product);
            }
        });
        // 保存按钮事件
        prodstorageTvSave.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // With an empty grid the save button does nothing.
                if (swipeAdapter.getDatas().size() <= 0) {
                    return;
                }
                // Runs before the checks below, so the pending take is cleared even when
                // submission is refused.
                AppManager.putUnMakeStorage("");
                // 保存商品列表信息
                if ((currentIndex == -1 || currentIndex == -3) && !getMakeState()) {
                    ToastUtil.TextToast(mActivity, "需要盘库所有商品才能提交");
                    return;
                }
                upTakeSrock();
            }
        });
    }

    /**
     * 最后提交保存
     */
    private void upTakeSrock() {
        // Once isSubmit is set, a second submission is refused unless currentIndex is -2.
        if (isSubmit && currentIndex != -2) {
            ToastUtil.TextToast(mActivity, "您今天已经提交过该类商品的盘库", Toast.LENGTH_SHORT);
            return;
        }else{
            mActivity.showLoadingDialog();
            // takeId comes from saveTakeStock or from a stock_make_on event.
            Disposable disposable = apiService.api().upTakeSrock(takeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mActivity.hideLoadingDialog())
                    .subscribe(() -> {
                        // Setting isSubmit here makes showProdDialog and later save taps refuse
                        // further changes.
                        isSubmit = true;
                        ToastUtil.TextToast(mActivity, "盘库成功");
                        String shopId = AppManager.getUserLoginInfo().getShopId();
                        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
                        if (shopInfo != null && !shopInfo.isZhiYing()) {
                            upNoneZhiyingStock(takeId);
                        }

                    }, e -> {
                        e.printStackTrace();
                        // Shows the server's message for an ErrorResponseException, otherwise a
                        // fixed text.
                        ToastUtil.TextToast(
                                mActivity,
                                (e instanceof ErrorResponseException) ? ((ErrorResponseException) e).getMsg() : "盘库订单提交失败,请稍后重试"
                        );
                    });
            compositeDisposable.add(disposable);
        }
    }

    /**
     * 非直营门店同步商品
     * @param takeId
     */
    private void upNoneZhiyingStock(String takeId) {
        // On success, copies each grid product's takeNumber into its stock and saves it to the
        // local database; products with an empty takeNumber keep their stock. Example: takeNumber
        // "12" sets stock to 12.0.
        mActivity.showLoadingDialog();
        Disposable disposable = apiService.api().saveDShopLossProfit(
                takeId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mActivity.hideLoadingDialog())
                .subscribe(() -> {
                    isSubmit = true;
                    // This local list hides the field of the same name; it is the grid's current
                    // data.
                    List<ProductInfo> productInfos = swipeAdapter.getDatas();
                    if (productInfos != null && productInfos.size() > 0) {
                        for (ProductInfo productInfo : productInfos) {
                            String number = productInfo.getTakeNumber();
                            if (!TextUtils.isEmpty(number)) {
                                productInfo.setStock(Double.parseDouble(number));
                                ProductInfoDaoInstance.getInstance().insertProductInfo(productInfo);
                            }
                        }
                        // Redraws the grid so the new stock values show.
                        swipeAdapter.notifyDataSetChanged();
                    }
                }, e ->{
                    e.printStackTrace();
                    ToastUtil.TextToast(
                            mActivity,
                            (e instanceof ErrorResponseException) ? ((ErrorResponseException) e).getMsg() : "同步商品库存失败"
                    );
                });
        compositeDisposable.add(disposable);

    }

    /**
     * 判断盘库状态
     *
     * @return
     */
    private boolean getMakeState() {
        // 未盘库
        if (swipeAdapter.getDatas() != null && swipeAdapter.getDatas().size() > 0 &&
                !"未盘库".equals(swipeAdapter.getDatas().get(0).getMakeStockText())) {
            return true;
        }
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockMake(StockMakeEvent event) {
        if (event == null) {
            return;
        }
        if (event.getMsg().equals("stock_make_on")) {
            String unMakeStrage = AppManager.getUnMakeStorage();
            MakeProdStockInfo makeProdStockInfo = AppManager.getGson().fromJson(unMakeStrage, MakeProdStockInfo.class);
            new TypeToken<List<ShopDetelInfo>>() {
            };
            takeId = makeProdStockInfo.getTakeId();
            ((StockTaskActivity) getActivity()).moveFirstFragment();
            if ("-2".equals(makeProdStockInfo.getType())) {
                // quTakeStockItem appends current grid items missing from the response, so
                // clearing first leaves only the sheet's own rows.
                swipeAdapter.clearData();
                quTakeStockItem();
                if (messageTypeAdapter != null) {
                    messageTypeAdapter.setStatus(1);
                }
            }

        }
    }

    /**
     * 刷新列表
     */
    private void refreshTotalNum() {
        // The views are null once unbound, and this also runs from request callbacks, so the
        // counters are only written when all three still exist.
        swipeAdapter.refresh();
        if (prodstorageTvMakestock == null
                || prodstorageTvProdnum == null
                || prodstorageTvStock == null) {
            return;
        }
        // Fills the three counters from the adapter: counted total, product count and stock total.
        prodstorageTvMakestock.setText("" + swipeAdapter.getMakeStock());
        prodstorageTvProdnum.setText("" + swipeAdapter.getDatas().size());
        prodstorageTvStock.setText("" + swipeAdapter.getStock());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockSearch(StockSearchEvent event) {
        if (event == null) {
            return;
        }
        // Other message values are ignored.
        if (event.getMsg().equals("stock_search")) {
            showSearchProducts(event.getSearch());
        }
    }

    private void showSearchProducts(final String search) {
        // An empty query gets the same not-found toast as a query with no match.
        if (TextUtils.isEmpty(search)) {
            ToastUtil.TextToast(mActivity, "商品在当前列表中不存在");
            return;
        }
        final PinnedSectionListView pinnedSectionListView = new PinnedSectionListView(mActivity, null);

        List<ProductInfo> infoList = ProductInfoDaoInstance.getInstance().getProductInfoList(search);
        if (infoList == null || infoList.size() <= 0) {
            ToastUtil.TextToast(mActivity, "商品在当前列表中不存在");
            return;
        }
        List<ProductInfo> prodList = new ArrayList<>();
        prodList.addAll(infoList);
        // Each match is wrapped by setGroupChildData before it reaches the list adapter.
        ProdManaListAdapter mAdapter = new ProdManaListAdapter(mActivity, setGroupChildData(prodList), R.layout.item_make_stock);
        pinnedSectionListView.setAdapter(mAdapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(pinnedSectionListView);
        final AlertDialog dialog = builder.show();
        // 添加点击事件
        pinnedSectionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List items are ContactsTypeItem wrappers. The search dialog closes once the
                // count dialog is open.
                ContactsTypeItem contactsTypeItem = (ContactsTypeItem) parent.getItemAtPosition(position);
                ProductInfo product = contactsTypeItem.getProductInfo();
                showProdDialog(product);
                dialog.dismiss();
            }
        });
    }

    /**
     * Wraps each product in a type-1 ContactsTypeItem and sets the product's price to its retail
     * price; this changes the passed product objects. A null list gives an empty result.
     */
    private List<ContactsTypeItem> setGroupChildData(List<ProductInfo> prodlist) {
        List<ContactsTypeItem> mItems = new ArrayList<>();
        if (prodlist == null) {
            prodlist = new ArrayList<>();
        }
        List<ContactsTypeItem> testItem = new ArrayList<>();
        for (int i = 0; i < prodlist.size(); i++) {
            ContactsTypeItem fifthContactsItem = new ContactsTypeItem();
            fifthContactsItem.setType(1);
            fifthContactsItem.setProductInfo(prodlist.get(i));
            prodlist.get(i).setPrice(prodlist.get(i).getRtlPrice());
            testItem.add(fifthContactsItem);
        }
        mItems.addAll(testItem);
        return mItems;
    }


    /**
     * 保存盘库单
     *
     * @param prodTypeId
     */
    private void saveTakeStock(final String prodTypeId) {
        // Records the type so onScanSuccess can check scans against it.
        ctProdType = prodTypeId;
        Disposable disposable = apiService.api()
                .saveTakeSrock(
                        AppManager.getUserInfo().getUserId(),
                        AppManager.getUserInfo().getShopId(),
                        ctProdType
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveSrockResult -> {
                    // 保存盘库单标识id
                    takeId = saveSrockResult.getTakeId();
                    // 当天是否提交过盘库
                    isSubmit = "1".equals(saveSrockResult.getStatus()) ? false : true;
                    // The toast only warns; the details are still loaded so the counts can be
                    // shown.
                    if (isSubmit && currentIndex != -2) {
                        ToastUtil.TextToast(mActivity, "您今天已经提交过该类商品的盘库", Toast.LENGTH_SHORT);
                    }
                    // Must follow the takeId assignment, because the details are looked up by
                    // takeId.
                    quTakeStockItem();
                }, e -> {
                    e.printStackTrace();
                    ToastUtil.TextToast(
                            mActivity,
                            (e instanceof ErrorResponseException) ? ((ErrorResponseException) e).getMsg() : "盘库单生成失败，请稍后尝试"
                    );
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 判断以条形码是否存在
     *
     * @param shopDetelInfos
     * @param barCode
     * @return
     */
    private boolean isBarCodeExist(List<ShopDetelInfo> shopDetelInfos, String barCode) {

        // Linear scan by exact barcode match; quTakeStockItem calls it once per grid item.
        for (ShopDetelInfo shopDetelInfo : shopDetelInfos) {
            if (shopDetelInfo.getBarCode().equals(barCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新商品列表
     *
     * @param productInfos
     */
    private void refreshGoodsData(List<ProductInfo> productInfos) {
        // Replaces the adapter instead of updating it, so swipeAdapter now refers to the new list
        // for getDatas, refresh and the click handlers. The grid may already be unbound when this
        // runs late.
        swipeAdapter = new MakeStockSwipeAdapter(mActivity, productInfos);
        if (prodstorageLvItem != null) {
            prodstorageLvItem.setAdapter(swipeAdapter);
        }
    }


    /**
     * 显示商品盘库弹窗
     *
     * @param productInfo
     */
    private void showProdDialog(final ProductInfo productInfo) {
        // Counting is blocked after submission unless currentIndex is -2.
        if (isSubmit && currentIndex != -2) {
            ToastUtil.TextToast(mActivity, "您今天已经提交过该类商品的盘库", Toast.LENGTH_SHORT);
            return;
        }

        prodDialog = new Dialog(mActivity, R.style.MyDialogStyle);
        View view = LayoutInflater.from(mActivity).inflate(R.layout
                .makeprodstock_dialog_layout, null);
        initProdDialogView(view, productInfo);
        final EditText makeStock = (EditText) view.findViewById(R.id.makestock_tv_prodmkstock);
        // An earlier count shows only as a hint when above zero; the field stays empty, so saving
        // needs fresh input.
        if (Double.parseDouble(productInfo.getMakeStock() + "") > 0) {
            makeStock.setHint(productInfo.getMakeStock());
        }
        view.findViewById(R.id.makestock_btn_cancel).setOnClickListener(view1 -> prodDialog.dismiss());
        view.findViewById(R.id.storage_iv_cancel).setOnClickListener(view1 -> prodDialog.dismiss());
        view.findViewById(R.id.makestock_btn_save).setOnClickListener(view1 -> {
            // Blank or non-numeric input is ignored and the dialog stays open.
            if (TextUtils.isEmpty(makeStock.getText().toString().trim())) {
                return;
            }
            double mkStock;
            try {
                mkStock = Double.parseDouble(makeStock.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            // The dialog is closed later, in quTakeStockItem's doFinally or in subTakeStock's
            // error branch.
            subTakeStock(productInfo, mkStock);
        });
        prodDialog.setContentView(view);
        prodDialog.setCanceledOnTouchOutside(false);
        prodDialog.show();
        makeStock.setFocusable(true);
        makeStock.setFocusableInTouchMode(true);
        makeStock.requestFocus();
    }

    /**
     * 提交盘库
     *
     * @param makeStock
     */
    private void subTakeStock(ProductInfo product, double makeStock) {
        LoadingCgtDialog loadingDialog = mActivity.showLoadingDialog();
        loadingDialog.setText("正在提交商品盘库数据，请稍后...");
        Disposable disposable = apiService.api()
                .subGoodsTakeStock(
                        AppManager.getUserInfo().getShopId(),
                        takeId,
                        makeStock + "",
                        product.getBarCode()
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loadingDialog.hideLoadingDialog())
                .subscribe(result -> {
                    ToastUtil.TextToast(mActivity, "商品盘库成功");
                    // Reloads the sheet details so the grid and totals match the server after each
                    // count.
                    quTakeStockItem();
                }, e -> {
                    e.printStackTrace();
                    if (prodDialog != null) {
                        prodDialog.dismiss();
                    }
                    ToastUtil.TextToast(
                            mActivity,
                            (e instanceof ErrorResponseException) ? ((ErrorResponseException) e).getMsg() : "保存失败，请稍后尝试"
                    );
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 当天全部盘库的商品
     */
    private void quTakeStockItem() {
        // Both callbacks run on an IO thread because observeOn uses Schedulers.io(), so every UI
        // change below is posted with runOnUiThread, which needs the fragment to still be
        // attached.
        LoadingCgtDialog loading = mActivity.showLoadingDialog();
        loading.setText("盘库商品同步中，请稍后...");
        // 查询当前盘库项目
        Disposable disposable = apiService.api()
                .getTakeStockDetails(AppManager.getUserInfo().getShopId(), takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doFinally(() -> {
                    if (prodDialog != null) {
                        prodDialog.dismiss();
                    }
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                        loading.hideLoadingDialog();
                        refreshTotalNum();
                    });
                })
                .subscribe(response -> {
                    // An empty response clears takeNumber on every current item, so the grid shows
                    // nothing as counted.
                    if (response == null || response.size() == 0) {
                        for(ProductInfo info : swipeAdapter.getDatas()){
                            info.setTakeNumber("");
                        }
                        Objects.requireNonNull(getActivity()).runOnUiThread(() -> swipeAdapter.notifyDataSetChanged());
                        return;
                    }
                    List<ProductInfo> proList = new ArrayList<>();
                    for (ShopDetelInfo shopDetelInfo : response) {
                        ProductInfo product = ProductInfoDaoInstance.getInstance()
                                .getProdInfoByBarCode(shopDetelInfo.getBarCode());
                        // Barcodes with no local product are skipped.
                        if (product == null) {
                            continue;
                        }
                        Gson gson1 = new Gson();
                        String objectRecordStr = gson1.toJson(product, ProductInfo.class);
                        // 通过Gson复制一份商品对象
                        ProductInfo objectRecord = gson1.fromJson(objectRecordStr, ProductInfo.class);

                        objectRecord.setTakeNumber(shopDetelInfo.getTakeNumber());
                        proList.add(objectRecord);
                    }
                    // Current grid items not in the response are kept with their existing
                    // takeNumber.
                    for (ProductInfo product : swipeAdapter.getDatas()) {
                        if (!isBarCodeExist(response, product.getBarCode())) {
                            proList.add(product);
                        }
                    }
                    List<ProductInfo> products = filterInStockInf(proList);
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                        // Posted before doFinally's refreshTotalNum, so the totals are computed on
                        // the new adapter.
                        refreshGoodsData(products);
                    });
                }, e -> {
                    e.printStackTrace();
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> ToastUtil.TextToast(
                            mActivity,
                            (e instanceof ErrorResponseException) ? ((ErrorResponseException) e).getMsg() : "盘库商品同步失败，请稍后重试"
                    ));
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 初始化商品盘库弹窗中的商品信息
     *
     * @param data
     */
    private void initProdDialogView(final View view, final ProductInfo data) {
        TextView productName = (TextView) view.findViewById(R.id.makestock_tv_prodname);
        TextView productCode = (TextView) view.findViewById(R.id.makestock_tv_prodbarcode);
        TextView productSpec = (TextView) view.findViewById(R.id.makestock_tv_prodspec);
        TextView productStock = (TextView) view.findViewById(R.id.makestock_tv_prodstock);
        productName.setText(data.getProdName());
        productCode.setText(data.getBarCode());
        productSpec.setText(data.getSpec());
        // Shows the stock value from getStocke.
        productStock.setText("" + data.getStocke());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and unregistering stops events for a fragment without a
        // view.
        ButterKnife.unbind(this);
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Clearing disposes pending requests so their callbacks no longer touch this fragment.
        compositeDisposable.clear();
        compositeDisposable = null;
    }


    @Override
    public void onScanSuccess(ProductInfo info) {
        // Integral goods are refused before the mode check.
        if (info.isSpecialIntegralGoods()) {
            getToastInfo("积分商品不允许盘库！");
            return;
        }
        // -1 and -2 accept any product and -3 only products of ctProdType; any other value drops
        // the scan silently.
        switch (currentIndex) {
            case -1:
                break;
            case -2:
                break;
            case -3:
                if (!info.getProdTypeId().equals(ctProdType)) {
                    getToastInfo("商品不属于当前类别");
                    return;
                }

                break;
            default:
                return;
        }
        showProdDialog(info);

    }

    @Override
    public void bleCode(String bleCode) {
        // Passes the raw code to the presenter for lookup.
        presenter.getCamareData(bleCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter and barcode handler are resumed here and paused in onStop, so scans are
        // handled only while the fragment is running.
        presenter.onResume();
        myHandler.setStop(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
        myHandler.setStop(true);
    }


    @Override
    public boolean onFragmentKeyEvent(KeyEvent event) {
        // 扫描枪事件监听
        LogUtil.error("dispatchKeyEvent", event.getKeyCode() + "");
        // Every key goes to the presenter first; the method returns true only for KEYCODE_ENTER.
        presenter.analysisKeyEvent(event);
        return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
