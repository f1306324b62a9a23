/*
 * Runs a product stock count screen: it shows products in a two-column grid, lets the user enter a
 * counted quantity per product by tapping, searching or scanning a barcode, and submits the count
 * to the server. On start, saveTakeStock asks the server for a take record, and its takeId is then
 * shared by every later request. quTakeStockItem downloads the counted lines for that takeId and
 * merges them into the grid; each entry saved through subTakeStock triggers the same reload, and
 * the save button finally submits the whole take through upTakeSrock. The fields takeId, isSubmit
 * and currentIndex gate these steps, RxJava requests are collected in compositeDisposable, and
 * EventBus events can switch the take or open a search.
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
 * 功能描述：
 * 商品盘库
 *
 */
public class MakeStockOldNoneCgtFragment extends BaseFragment implements ScanBarCodeByScannerView, FragmentKeyeventListener {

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
    /**
     * Holds the instance returned by newInstance; once it is set, every later call returns this
     * same object.
     */
    private static MakeStockOldNoneCgtFragment fragment;
    private String classfyTypeStr;
    private MakeStockSwipeAdapter swipeAdapter;
    /**
     * Starts at -1; the save button, upTakeSrock, showProdDialog, saveTakeStock and onScanSuccess
     * each compare it with -1, -2 or -3 to choose their behaviour.
     */
    private int currentIndex = -1;
    private PopupWindow popupWindow;
    private Dialog prodDialog;
    /**
     * Product type passed to the last saveTakeStock call, compared with a scanned product's type
     * id when currentIndex is -3.
     */
    private String ctProdType = "";
    private MainV1Activity mActivity;
    private List<ProductInfo> productInfos = new ArrayList<>();
    private MessageTypeHoriAdapter messageTypeAdapter;
    /**
     * Id of the server take record, set from saveTakeStock's result or from a StockMakeEvent and
     * sent with every upload and detail query.
     */
    private String takeId = null;
    /**
     * True once the take is known to be submitted; while it is true and currentIndex is not -2,
     * editing and resubmitting are refused with a toast.
     */
    private boolean isSubmit = false;
    private boolean isVisible = true;
    /**
     * Created in onActivityCreated, cleared when the view is destroyed and set to null in
     * onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    private final ApiService apiService = ApiService.instance();
    /**
     * Creates the shared instance on the first call and returns it unchanged afterwards, so state
     * left in its fields carries over to the next use.
     */
    public static MakeStockOldNoneCgtFragment newInstance() {
        if (fragment == null) {
            fragment = new MakeStockOldNoneCgtFragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock_make_cgt, container, false);
        ButterKnife.bind(this, view);
        // This registration is paired with the unregister in onDestroyView, so the @Subscribe
        // handlers receive events only while a view exists.
        EventBusInstance.getInstance().registerEvent(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The handler is given to the presenter below and toggled in onResume and onStop.
        myHandler = new MyBarCodeHandler(this);
        // getActivity() must be a MainV1Activity, or this cast throws ClassCastException.
        mActivity = (MainV1Activity) getActivity();
        mActivity.setFragmentDispatchEvent(this);
        compositeDisposable = new CompositeDisposable();
        presenter = UnionPayApplication.getInstance().getPresenter(this);
        presenter.setmHandle(myHandler);
        productTypeInfoList = new ArrayList<>();
        // The DAO list is copied only when it is non-null, so productTypeInfoList is empty rather
        // than null when no types are stored.
        if (ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList() != null) {
            productTypeInfoList.addAll(ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList());
        }
        noZeroProductList = new ArrayList<>();
        // noZeroProductList, which holds the DAO products excluding type "05", becomes the grid's
        // first content in initView.
        noZeroProductList.addAll(ProductInfoDaoInstance.getInstance().getProductInfoListByExceptType("05"));
        productInfos = new ArrayList<>();
        productInfos.addAll(ProductInfoDaoInstance.getInstance().getProductInfoList());
        // initView runs last because it reads noZeroProductList and needs mActivity for the
        // adapter and the toasts.
        initView();
    }

    //商品排序
    private List<ProductInfo> filterInStockInf(List<ProductInfo> productTypeInfoList) {
        // Special integral goods are dropped, and the rest keep their input order within two
        // groups, with empty take numbers first. Example: [A(take 5), B(empty), C(empty)] returns
        // [B, C, A].
        List<ProductInfo> noStockList = new ArrayList<>();
        List<ProductInfo> stockList = new ArrayList<>();
        for (ProductInfo stockProduct : productTypeInfoList) {
            if (stockProduct.isSpecialIntegralGoods()) {
                continue;
            }
            if (!TextUtils.isEmpty(stockProduct.getTakeNumber())) {
                stockList.add(stockProduct);
            } else {
                noStockList.add(stockProduct);
            }
        }
        //未盘库的在前;已盘库的在后
        noStockList.addAll(stockList);
        return noStockList;
    }


    /**
     * Orders products by their parsed make-stock value, largest first: makeStock 3 against 5
     * returns 1, so the 5 item sorts ahead. Both values must parse as doubles, or
     * Double.parseDouble throws.
     */
    @NonNull
    private Comparator<ProductInfo> getComparator() {
        return new Comparator<ProductInfo>() {
            @Override
            public int compare(ProductInfo product_1, ProductInfo product_2) {
                double makeStock_1 = Double.parseDouble(product_1.getMakeStock());
                double makeStock_2 = Double.parseDouble(product_2.getMakeStock());
                if (makeStock_1 < makeStock_2) {
                    return 1;
                } else if (makeStock_1 > makeStock_2) {
                    return -1;
                } else {
                    return 0;
                }

            }
        };
    }

    /**
     * Sets up an empty adapter, loads noZeroProductList into it, and starts a take for product
     * type "-2" through saveTakeStock, whose result later replaces the grid through
     * quTakeStockItem.
     */
    private void initView() {
        List<ProductInfo> stockProdInfos = new ArrayList<>();
        swipeAdapter = new MakeStockSwipeAdapter(mActivity, stockProdInfos);
        prodstorageLvItem.setNumColumns(2);
        prodstorageLvItem.setAdapter(swipeAdapter);
        swipeAdapter.setData(noZeroProductList);
        saveTakeStock("-2");
        prodstorageTvTime.setText("日期:" + DateDistance.getCurrentDate());
        prodstorageLvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes swipeAdapter's current list, which refreshGoodsData
                // replaces by swapping in a new adapter.
                showProdDialog(swipeAdapter.getDatas().get(position));
            }
        });
        prodstorageTvSave.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An empty grid makes the button do nothing.
                if (swipeAdapter.getDatas().size() > 0) {
                    AppManager.putUnMakeStorage("");
                    // With currentIndex -1 or -3, submission needs getMakeState to report a
                    // counted list; any other value goes straight to upload.
                    if ((currentIndex == -1 || currentIndex == -3) && !getMakeState()) {
                        ToastUtil.TextToast(mActivity, "需要盘库所有商品才能提交");
                        return;
                    }
                    upTakeSrock();
                }
            }
        });
    }

    private void upTakeSrock() {
        if (isSubmit && currentIndex != -2) {
            ToastUtil.TextToast(mActivity, "您今天已经提交过该类商品的盘库", Toast.LENGTH_SHORT);
            return;
        }
        // The loading dialog shown here is hidden in doFinally, on success and on failure alike.
        mActivity.showLoadingDialog();
        Disposable subscribe = apiService.api()
                .upTakeSrock(takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mActivity.hideLoadingDialog();
                })
                .subscribe(() -> {
                    // Marks the take as submitted so that showProdDialog and a repeated submit are
                    // blocked afterwards.
                    isSubmit = true;
                    ToastUtil.TextToast(mActivity, "盘库成功");
                    String shopId = AppManager.getUserLoginInfo().getShopId();
                    ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
                    // Only when the shop's record is found and isZhiYing() is false does the
                    // second upload, upNoneZhiyingStock, run with the same takeId.
                    if (null != shopInfo && (!shopInfo.isZhiYing())) {
                        upNoneZhiyingStock(takeId);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // A server error of type ErrorResponseException shows its own message; any
                    // other failure shows the generic text.
                    ToastUtil.TextToast(mActivity, throwable instanceof ErrorResponseException ? ((ErrorResponseException) throwable).getMsg() : "盘库订单提交失败,请稍后重试");
                });
        compositeDisposable.add(subscribe);
    }

    private void upNoneZhiyingStock(String takeId) {
        mActivity.showLoadingDialog();
        Disposable subscribe = apiService.api()
                .saveDShopLossProfit(takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mActivity.hideLoadingDialog();
                })
                .subscribe(() -> {
                    isSubmit = true;
                    // On success, each grid product with a non-empty take number gets that number
                    // as its stock and is written back through insertProductInfo; for example,
                    // take number "12" sets stock to 12.0. Products without a take number keep
                    // their stock.
                    List<ProductInfo> datas = swipeAdapter.getDatas();
                    if (null != datas && datas.size() > 0) {
                        for (ProductInfo productInfo : datas) {
                            String takeNumber = productInfo.getTakeNumber();
                            if (!TextUtils.isEmpty(takeNumber)) {
                                productInfo.setStock(Double.parseDouble(takeNumber));
                                ProductInfoDaoInstance.getInstance().insertProductInfo(productInfo);
                            }
                        }
                        swipeAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.TextToast(mActivity, throwable instanceof ErrorResponseException ? ((ErrorResponseException) throwable).getMsg() : "同步商品库存失败");
                });
        compositeDisposable.add(subscribe);
    }

    /**
     * Returns true only when the list is non-empty and its first item's make-stock text is not
     * "未盘库". Later items are not inspected, so the result depends on the order that
     * filterInStockInf produces.
     */
    private boolean getMakeState() {
        if (swipeAdapter.getDatas() == null) {
            return false;
        }
        if (swipeAdapter.getDatas().size() > 0 && !"未盘库".equals(swipeAdapter.getDatas().get(0).getMakeStockText())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On "stock_make_on", switches to the take stored in AppManager: the saved JSON must parse to
     * a MakeProdStockInfo, whose takeId replaces the current one. Only a type of "-2" clears the
     * grid and reloads its lines for the new take.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockMake(StockMakeEvent event) {
        if (event == null) {
            return;
        }
        if (event.getMsg().equals("stock_make_on")) {
            String unMakeStockItem = AppManager.getUnMakeStorage();
            MakeProdStockInfo makeProdStock = AppManager.getGson().fromJson(unMakeStockItem, MakeProdStockInfo.class);
            new TypeToken<List<ShopDetelInfo>>() {
            };
            takeId = makeProdStock.getTakeId();
            ((StockTaskActivity) getActivity()).moveFirstFragment();
            if ("-2".equals(makeProdStock.getType())) {
                swipeAdapter.clearData();
                quTakeStockItem();
                if (messageTypeAdapter != null) {
                    messageTypeAdapter.setStatus(1);
                }
            }
        }
    }

    /**
     * Recomputes the adapter and writes its counted total, item count and stock total into the
     * three footer views. The null check returns early when ButterKnife.unbind has already
     * released the views, as happens when a request finishes after onDestroyView.
     */
    private void refreshTotalNum() {
        swipeAdapter.refresh();
        if (prodstorageTvMakestock == null || prodstorageTvProdnum == null || prodstorageTvStock == null) {
            return;
        }
        prodstorageTvMakestock.setText("" + swipeAdapter.getMakeStock());
        prodstorageTvProdnum.setText("" + swipeAdapter.getDatas().size());
        prodstorageTvStock.setText("" + swipeAdapter.getStock());
    }

    /**
     * Only events whose message is "stock_search" open the search list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockSearch(StockSearchEvent event) {
        if (event == null) {
            return;
        }
        if (event.getMsg().equals("stock_search")) {
            showSearchProducts(event.getSearch());
        }
    }

    /**
     * Searches local products matching the text and shows them in a pop-up list; tapping one opens
     * the count dialog for it and closes the list. An empty search text and a search with no match
     * both show the not-found toast.
     */
    private void showSearchProducts(String search) {
        if (TextUtils.isEmpty(search)) {
            ToastUtil.TextToast(mActivity, "商品在当前列表中不存在");
            return;
        }
        PinnedSectionListView view = new PinnedSectionListView(mActivity, null);
        List<ProductInfo> productInfoByLike = ProductInfoDaoInstance.getInstance().getProductInfoList(search);
        if (productInfoByLike != null && productInfoByLike.size() > 0) {
            List<ProductInfo> productInfos = new ArrayList<>();
            productInfos.addAll(productInfoByLike);
            view.setAdapter(new ProdManaListAdapter(mActivity, setGroupChildData(productInfos), R.layout.item_make_stock));
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setView(view);
            AlertDialog dialog = builder.show();
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ContactsTypeItem item = (ContactsTypeItem) parent.getItemAtPosition(position);
                    ProductInfo prodInfo = item.getProductInfo();
                    showProdDialog(prodInfo);
                    dialog.dismiss();
                }
            });
        } else {
            ToastUtil.TextToast(mActivity, "商品在当前列表中不存在");
        }
    }

    /**
     * Wraps each product as a ContactsTypeItem of type 1 in input order, and also overwrites each
     * product's price with its retail price. A null list gives an empty result.
     */
    private List<ContactsTypeItem> setGroupChildData(List<ProductInfo> products) {
        List<ContactsTypeItem> list = new ArrayList<>();
        if (products == null) {
            products = new ArrayList<>();
        }
        List<ContactsTypeItem> listspecial = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            ContactsTypeItem spareItem = new ContactsTypeItem();
            spareItem.setType(1);
            spareItem.setProductInfo(products.get(i));
            products.get(i).setPrice(products.get(i).getRtlPrice());
            listspecial.add(spareItem);
        }
        list.addAll(listspecial);
        return list;
    }

    /**
     * Stores the type in ctProdType, then asks the server for a take record for this user, shop
     * and type.
     */
    private void saveTakeStock(String ctprodtype) {
        ctProdType = ctprodtype;
        Disposable subscribe = apiService.api()
                .saveTakeSrock(AppManager.getUserInfo().getUserId(), AppManager.getUserInfo().getShopId(), ctprodtype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    takeId = result.getTakeId();
                    // A status of "1" leaves isSubmit false; any other status, including null,
                    // marks the take as already submitted.
                    isSubmit = !"1".equals(result.getStatus());
                    if (isSubmit && currentIndex != -2) {
                        ToastUtil.TextToast(mActivity, "您今天已经提交过该类商品的盘库", Toast.LENGTH_SHORT);
                    }
                    // The detail lines are reloaded whether or not the take was already submitted.
                    quTakeStockItem();
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.TextToast(mActivity, throwable instanceof ErrorResponseException ? ((ErrorResponseException) throwable).getMsg() : "盘库单生成失败，请稍后尝试");
                });
        compositeDisposable.add(subscribe);
    }

    /**
     * Scans the detail lines one by one; each line's barcode must be non-null, since equals is
     * called on it.
     */
    private boolean isBarCodeExist(List<ShopDetelInfo> takeDetailList, String barCode) {
        for (ShopDetelInfo shopDetelInfo : takeDetailList) {
            if (shopDetelInfo.getBarCode().equals(barCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps in a new adapter rather than updating the old one, so the swipeAdapter field
     * afterwards refers to the new list.
     */
    private void refreshGoodsData(List<ProductInfo> products) {
        swipeAdapter = new MakeStockSwipeAdapter(mActivity, products);
        prodstorageLvItem.setAdapter(swipeAdapter);
    }

    /**
     * Opens the entry dialog for one product unless the take is locked by isSubmit while
     * currentIndex is other than -2.
     */
    private void showProdDialog(final ProductInfo product) {
        //盘库提交
        if (isSubmit && currentIndex != -2) {
            ToastUtil.TextToast(mActivity, "您今天已经提交过该类商品的盘库", Toast.LENGTH_SHORT);
            return;
        }

        prodDialog = new Dialog(mActivity, R.style.MyDialogStyle);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.makeprodstock_dialog_layout, null);
        initProdDialogView(dialogView, product);
        final EditText editText = dialogView.findViewById(R.id.makestock_tv_prodmkstock);
        // getMakeStock() must be a numeric string; only a positive value is shown as the hint, so
        // a zero count keeps the layout's own hint.
        if (Double.parseDouble(product.getMakeStock() + "") > 0) {
            editText.setHint(product.getMakeStock());
        }
        dialogView.findViewById(R.id.makestock_btn_cancel).setOnClickListener(v -> prodDialog.dismiss());
        dialogView.findViewById(R.id.storage_iv_cancel).setOnClickListener(v -> prodDialog.dismiss());
        dialogView.findViewById(R.id.makestock_btn_save).setOnClickListener(v -> {
            // A blank entry, or one that does not parse as a double, is ignored.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                return;
            }
            double mkStock;
            try {
                mkStock = Double.parseDouble(editText.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            subTakeStock(product, mkStock);
        });
        // Touching outside does not close the dialog; the cancel buttons, quTakeStockItem's
        // doFinally and subTakeStock's error path dismiss it.
        prodDialog.setContentView(dialogView);
        prodDialog.setCanceledOnTouchOutside(false);
        prodDialog.show();
        // Focus is requested after show() so the quantity field is ready for input.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    private void initProdDialogView(View dialogView, ProductInfo product) {
        TextView prodname = dialogView.findViewById(R.id.makestock_tv_prodname);
        TextView prodbarcode = dialogView.findViewById(R.id.makestock_tv_prodbarcode);
        TextView prodspec = dialogView.findViewById(R.id.makestock_tv_prodspec);
        TextView prodstock = dialogView.findViewById(R.id.makestock_tv_prodstock);
        prodname.setText(product.getProdName());
        prodbarcode.setText(product.getBarCode());
        prodspec.setText(product.getSpec());
        prodstock.setText("" + product.getStocke());

    }

    /**
     * Uploads one counted quantity for the product's barcode under takeId, with the number sent as
     * text, so 3.0 becomes "3.0". On success the whole take is reloaded by quTakeStockItem, which
     * also closes the dialog; on failure the dialog is closed here.
     */
    private void subTakeStock(ProductInfo product, double stock) {
        LoadingCgtDialog loadingDialog = mActivity.showLoadingDialog();
        loadingDialog.setText("正在提交商品盘库数据，请稍后...");
        Disposable subscribe = apiService.api()
                .subGoodsTakeStock(AppManager.getUserInfo().getShopId(), takeId, stock + "", product.getBarCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(loadingDialog::hideLoadingDialog)
                .subscribe(result -> {
                    ToastUtil.TextToast(mActivity, "商品盘库成功");
                    quTakeStockItem();
                }, throwable -> {
                    throwable.printStackTrace();
                    if (prodDialog != null) {
                        prodDialog.dismiss();
                    }
                    ToastUtil.TextToast(mActivity, throwable instanceof ErrorResponseException ? ((ErrorResponseException) throwable).getMsg() : "保存失败，请稍后尝试");
                });
        compositeDisposable.add(subscribe);
    }

    /**
     * Loads the counted lines of takeId from the server and merges them into the grid. Both the
     * request and the result handling stay on the io scheduler, so every view change is posted
     * with runOnUiThread, and getActivity() must still be attached or requireNonNull throws.
     */
    private void quTakeStockItem() {
        LoadingCgtDialog loadingCgtDialog = mActivity.showLoadingDialog();
        loadingCgtDialog.setText("盘库商品同步中，请稍后...");
        Disposable subscribe = apiService.api()
                .getTakeStockDetails(AppManager.getUserInfo().getShopId(), takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doFinally(() -> {
                    if (prodDialog != null) {
                        prodDialog.dismiss();
                    }
                    Objects.requireNonNull(getActivity())
                            .runOnUiThread(() -> {
                                loadingCgtDialog.hideLoadingDialog();
                                refreshTotalNum();
                            });
                })
                .subscribe(takeDetailList -> {
                    // A null or empty result clears every take number in the current grid, so all
                    // items count as not yet counted.
                    if (null == takeDetailList || takeDetailList.size() == 0) {
                        //为0就不进行盘库
                        for (ProductInfo product1 : swipeAdapter.getDatas()) {
                            product1.setTakeNumber("");
                        }
                        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                            swipeAdapter.notifyDataSetChanged();
                        });
                    } else {
                        //不为0  就进行盘库
                        List<ProductInfo> products = new ArrayList<>();
                        for (ShopDetelInfo takeStockDetail : takeDetailList) {

                            // Lines whose barcode has no local product are skipped.
                            ProductInfo product = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(takeStockDetail.getBarCode());
                            if (product == null) continue;
                            // The Gson round trip builds a separate ProductInfo, so setting the
                            // take number below leaves the object returned by the DAO unchanged.
                            Gson gson = new Gson();
                            String json_temp = gson.toJson(product, ProductInfo.class);
                            ProductInfo copy_product = gson.fromJson(json_temp, ProductInfo.class);

                            copy_product.setTakeNumber(takeStockDetail.getTakeNumber());
                            products.add(copy_product);
                        }
                        // Grid items missing from the detail lines are appended after the counted
                        // copies. Example: grid [A, B, C] with detail B=5 gives [B(5), A, C]; if A
                        // and C have no take number, filterInStockInf turns this into [A, C,
                        // B(5)].
                        List<ProductInfo> adapterDatas = swipeAdapter.getDatas();
                        for (ProductInfo adapterData : adapterDatas) {
                            if (!isBarCodeExist(takeDetailList, adapterData.getBarCode())) {
                                products.add(adapterData);
                            }
                        }
                        List<ProductInfo> sortProducts = filterInStockInf(products);
                        Objects.requireNonNull(getActivity()).runOnUiThread(() -> refreshGoodsData(sortProducts));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Objects.requireNonNull(getActivity())
                            .runOnUiThread(() -> ToastUtil.TextToast(mActivity,
                                    throwable instanceof ErrorResponseException ? ((ErrorResponseException) throwable).getMsg() : "盘库商品同步失败，请稍后重试"));
                });
        compositeDisposable.add(subscribe);
    }

    /**
     * 扫描相关代码
     */
    private MyBarCodeHandler myHandler;
    /**
     * Obtained from the application in onActivityCreated, and fed the raw scanner codes and key
     * events.
     */
    private ScanBarCodeByScannerPresenter presenter;
    private List<ProductTypeInfo> productTypeInfoList;
    private List<ProductInfo> noZeroProductList;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
        ButterKnife.unbind(this);
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

    @Override
    public void onDestroy() {
        // compositeDisposable is nulled here; onActivityCreated creates a new one before any
        // further request is made.
        super.onDestroy();
        ButterKnife.unbind(this);
        compositeDisposable.clear();
        compositeDisposable = null;
    }

    @Override
    public void onScanSuccess(ProductInfo product) {
        if (product.isSpecialIntegralGoods()) {
            getToastInfo("积分商品不允许盘库！");
            return;
        }
        switch (currentIndex) {
            case -1:
                showProdDialog(product);
                break;
            case -2:
                showProdDialog(product);
                break;
            case -3:
                if (!product.getProdTypeId().equals(ctProdType)) {
                    getToastInfo("商品不属于当前类别");
                    return;
                }
                showProdDialog(product);
                break;
        }
    }

    @Override
    public void bleCode(String code) {
        presenter.getCamareData(code);
    }


    @Override
    public void onResume() {
        super.onResume();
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
        LogUtil.error("dispatchKeyEvent", event.getKeyCode() + "");
        presenter.analysisKeyEvent(event);
        return event.getKeyCode() == 66;
    }
}
