/*
 * Runs a stock-take screen with three modes chosen from top tabs: whole-store, single-item and by
 * category. Choosing a mode calls saveTakeStock, which gets a take order id (takeId) from the
 * server, and then quTakeStockItem loads the counted lines and merges them with local products
 * into the grid adapter. Counts typed into a product dialog are posted by subTakeStock, which
 * reloads the details. The dialog can be opened from the grid, from a search result or from a
 * barcode scan. The save button submits the whole order and, when the shop's isZhiYing() is false,
 * also writes the counts into local stock. The fields takeId, currentIndex, ctProdType and
 * isSubmit are shared by all these steps and decide what later actions are allowed.
 */
package com.torvolia.unionpay.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.LoadingDialog;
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
 * 商品盘库界面（新）
 */

public class MakeStockNewFragment extends BaseFragment implements ScanBarCodeByScannerView, FragmentKeyeventListener {
    /**
     * Holds the one instance that newInstance hands out; because it is static it outlives any
     * single host activity.
     */
    private static MakeStockNewFragment fragment;
    @Bind(R.id.rv_stock_type)
    RecyclerView rvStockType;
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
    private StockTaskActivity mActivity;
    private ScanBarCodeByScannerPresenter presenter;
    private MessageTypeHoriAdapter messageTypeAdapter;
    /**
     * Current take mode: -1 whole-store, -2 single-item, -3 category; the save button,
     * onScanSuccess and the isSubmit gates all branch on it.
     */
    private int currentIndex = -1;
    private MakeStockSwipeAdapter swipeAdapter;
    private List<ProductTypeInfo> productTypeInfoList;
    private PopupWindow popupWindow;
    private Dialog prodDialog;
    /**
     * Category id taken from a restored StockMakeEvent.
     */
    private String classfyTypeStr;

    private MyBarCodeHandler myHandler;
    /**
     * Products from getNoZeroProductList after filterInStockInf; the whole-store mode shows this
     * list.
     */
    private List<ProductInfo> noZeroProductList;
    private CompositeDisposable compositeDisposable;
    /**
     * Tag last sent to saveTakeStock ("-1", "-2" or a category id); in category mode a scanned
     * product must have this as its type id.
     */
    private String ctProdType = "";
    private List<ProductInfo> productInfos = new ArrayList<>();
    //盘库订单id
    private String takeId = null;
    /**
     * True once the server reports the order as not in status "1" or after a successful submit;
     * outside single-item mode it then blocks the count dialog and further submits.
     */
    private boolean isSubmit = false;
    private boolean isVisible = true; //标记当前fragment是否显示
    private final ApiService apiService = ApiService.instance();

    public MakeStockNewFragment() {
    }

    /**
     * Creates the fragment only on the first call; every later call returns the same object
     * together with any state it still holds.
     */
    public static MakeStockNewFragment newInstance() {
        if (fragment == null) {
            fragment = new MakeStockNewFragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock_make, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so the two event handlers only
        // receive events while the view exists.
        EventBusInstance.getInstance().registerEvent(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myHandler = new MyBarCodeHandler(this);
        // The host must be a StockTaskActivity, or this cast throws; registering as its key
        // listener routes scanner key presses to onFragmentKeyEvent.
        mActivity = (StockTaskActivity) getActivity();
        mActivity.setFragmentKeyeventListener(this);

        compositeDisposable = new CompositeDisposable();
        presenter = UnionPayApplication.getInstance().getPresenter(this);
        // The handler wraps this fragment; onResume and onStop later toggle its stop flag in step
        // with the presenter.
        presenter.setmHandle(myHandler);
        //添加默认数据
        productTypeInfoList = new ArrayList<>();
        // The null check keeps addAll from failing when the DAO has no type list.
        if (ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList() != null) {
            productTypeInfoList.addAll(ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList());
        }

        //添加默认数据
        noZeroProductList = new ArrayList<>();
        noZeroProductList.addAll(filterInStockInf(ProductInfoDaoInstance.getInstance().getNoZeroProductList()));

        //添加默认数据,标准商品数据
        productInfos = new ArrayList<>();
        productInfos.addAll(ProductInfoDaoInstance.getInstance().getProductInfoList());
        // initView must come last because it puts noZeroProductList into the grid and starts a
        // take at once.
        initView();
    }

    /*
     去掉积分商品，未盘点的商品排在已盘点的商品前面
    * */
    private List<ProductInfo> filterInStockInf(List<ProductInfo> productInfoList) {
        List<ProductInfo> newListData = new ArrayList<>();
        List<ProductInfo> disposeListData = new ArrayList<>();
        for (ProductInfo productInfo : productInfoList) {
            if(productInfo.isSpecialIntegralGoods())
                continue;
            if (TextUtils.isEmpty(productInfo.getTakeNumber())) {
                newListData.add(productInfo);
            } else {
                disposeListData.add(productInfo);
            }
        }
        newListData.addAll(disposeListData);
        return newListData;
    }

    /*
     * 根据库存进行排序
     * */
    @NonNull
    private Comparator<ProductInfo> getComparator() {
        return new Comparator<ProductInfo>() {
            @Override
            public int compare(ProductInfo o1, ProductInfo o2) {
                // parseDouble throws NumberFormatException for text that is not a number and
                // NullPointerException for a null makeStock, so every item must carry a numeric
                // string.
                double o1_make = Double.parseDouble(o1.getMakeStock());
                double o2_make = Double.parseDouble(o2.getMakeStock());
                if (o1_make < o2_make) {
                    return 1;
                } else if (o1_make > o2_make) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };
    }

    private void initView() {
        List<ProductInfo> list = new ArrayList<>();
        // The adapter starts empty; the first real data arrives from the setData call further
        // down.
        swipeAdapter = new MakeStockSwipeAdapter(mActivity, list);
        prodstorageLvItem.setNumColumns(2);
        prodstorageLvItem.setAdapter(swipeAdapter);

        //设置顶部盘点类型适配器
        List<String> list_key = new ArrayList<>();
        list_key.add("全场盘点");
        list_key.add("单品盘点");
        list_key.add("类别盘点");
        messageTypeAdapter = new MessageTypeHoriAdapter(getContext(), list_key, new MessageTypeHoriAdapter.OnMessageTypeSelected() {
            @Override
            public void select(View v, int pos) {
                // Clearing takeId here means the previous order is no longer used once a new mode
                // is picked, before the server returns the new id.
                takeId = "";
                //0代表全场盘点 1代表单品盘点, 2代表类别盘点
                if (pos == 0) {
                    swipeAdapter.setData(noZeroProductList);
                    // "-1" and "-2" are the mode tags sent to the server; category mode sends a
                    // category id from the popup instead.
                    saveTakeStock("-1");
                    currentIndex = -1;

                } else if (pos == 1) {
                    swipeAdapter.clearData();
                    saveTakeStock("-2");
                    // Single-item mode starts with an empty list, so the totals are reset at once;
                    // the other modes refresh them when quTakeStockItem finishes.
                    refreshTotalNum();
                    currentIndex = -2;
                } else {
                    currentIndex = -3;
                    // Category mode only switches the mode here; no take order is requested until
                    // a category is tapped in the popup.
                    showPopWindow(v, productTypeInfoList);
                }
            }
        });

        // Tab 0 is selected to match the whole-store data loaded just below.
        messageTypeAdapter.setStatus(0);
        rvStockType.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvStockType.setAdapter(messageTypeAdapter);
        //第一次进来时
        swipeAdapter.setData(noZeroProductList);
        saveTakeStock("-1");
        prodstorageTvTime.setText("日期:" + DateDistance.getCurrentDate());

        prodstorageLvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read from the field at click time, so this still uses the current
                // list after refreshGoodsData swaps in a new adapter.
                ProductInfo productInfo = swipeAdapter.getDatas().get(position);
                showProdDialog(productInfo);
            }
        });

        prodstorageTvSave.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An empty list makes the save button do nothing, with no message.
                if (swipeAdapter.getDatas().size() > 0) {
                    // Overwrites the stored pending-take text that onStockMake reads with an empty
                    // string.
                    AppManager.putUnMakeStorage("");
                    // Whole-store and category takes may only be submitted when getMakeState
                    // passes; single-item takes skip this check.
                    if (currentIndex == -1 || currentIndex == -3) {
                        if (!getMakeState()) {
                            ToastUtil.TextToast(mActivity, "需要盘库所有商品才能提交");
                            return;
                        }
                    }
                    upTakeSrock();
                }
            }
        });
    }

    private void upTakeSrock() {
        // Same gate as showProdDialog: outside single-item mode, an order already marked as
        // submitted cannot be sent again.
        if (isSubmit && currentIndex != -2) {
            ToastUtil.TextToast(mActivity, "您今天已经提交过该类商品的盘库", Toast.LENGTH_SHORT);
            return;
        }
        // The id is copied to a final local so that a mode change during the request cannot alter
        // the id used for the follow-up sync.
        final String submitTakeId = takeId;
        // doFinally hides the loading dialog on both the success and the error path.
        mActivity.showLoadingDialog();
        Disposable disposable = apiService.api().upTakeSrock(submitTakeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mActivity.hideLoadingDialog())
                .subscribe(
                        () -> {
                            isSubmit = true;
                            ToastUtil.TextToast(mActivity, "盘库成功");
                            String shopId = AppManager.getUserLoginInfo().getShopId();
                            ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
                            // The stock sync only runs when the shop record exists and its
                            // isZhiYing() is false.
                            if (shopsInfo == null || shopsInfo.isZhiYing()) {
                                return;
                            }
                            upNoneZhiyingStock(submitTakeId);
                        },
                        e -> {
                            e.printStackTrace();
                            ToastUtil.TextToast(mActivity,
                                    e instanceof ErrorResponseException ?
                                            ((ErrorResponseException) e).getMsg() :
                                            "盘库订单提交失败,请稍后重试");
                        });
        compositeDisposable.add(disposable);
    }

    /**
     * 非直营账号同步库存
     */
    private void upNoneZhiyingStock(String takeId) {
        mActivity.showLoadingDialog();
        Disposable disposable = apiService.api()
                .saveDShopLossProfit(takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mActivity.hideLoadingDialog())
                .subscribe(
                        () -> {
                            isSubmit = true;
                            //更新本地库存
                            List<ProductInfo> dataList = swipeAdapter.getDatas();
                            if (dataList != null && dataList.size() > 0) {
                                for (ProductInfo productInfo : dataList) {
                                    String takeNumber = productInfo.getTakeNumber();
                                    if (!TextUtils.isEmpty(takeNumber)) {
                                        productInfo.setStock(Double.parseDouble(takeNumber));
                                        ProductInfoDaoInstance.getInstance().insertProductInfo(productInfo);
                                    }
                                }
                                swipeAdapter.notifyDataSetChanged();
                            }
                        },
                        e -> {
                            e.printStackTrace();
                            ToastUtil.TextToast(mActivity,
                                    e instanceof ErrorResponseException ?
                                            ((ErrorResponseException) e).getMsg() :
                                            "同步商品库存失败");
                        });
        compositeDisposable.add(disposable);
    }

    /**
     * True only when the list is non-empty and its first item's make-stock text is not the
     * uncounted marker. Only index 0 is checked; this covers the whole list only when uncounted
     * items come first, as filterInStockInf orders them.
     */
    private boolean getMakeState() {
        return (swipeAdapter.getDatas() != null && !(swipeAdapter.getDatas().size() <= 0)) &&
                !"未盘库".equals(swipeAdapter.getDatas().get(0).getMakeStockText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockMake(StockMakeEvent event) {
        if (event == null) {
            return;
        }
        // Only "stock_make_on" is handled; it restores a pending take from the JSON stored through
        // AppManager.
        if (event.getMsg().equals("stock_make_on")) {
            String storage = AppManager.getUnMakeStorage();
            Gson gson = AppManager.getGson();
            MakeProdStockInfo shopDetelInfos = gson.fromJson(storage, MakeProdStockInfo.class);
            TypeToken<List<ShopDetelInfo>> token = new TypeToken<List<ShopDetelInfo>>() {
            };

            // The stored takeId is used directly, and saveTakeStock is not called on any of the
            // three paths below.
            takeId = shopDetelInfos.getTakeId();
            ((StockTaskActivity) getActivity()).moveFirstFragment();
            // Type "-1" restores a whole-store take, "-2" a single-item take, and any other value
            // is treated as a category id.
            if ("-1".equals(shopDetelInfos.getType())) {
                swipeAdapter.setData(noZeroProductList);
                messageTypeAdapter.setStatus(0);
                currentIndex = -1;
                ctProdType = "-1";

                quTakeStockItem();
            } else if ("-2".equals(shopDetelInfos.getType())) {
                swipeAdapter.clearData();
                currentIndex = -2;
                ctProdType = "-2";
                quTakeStockItem();
                messageTypeAdapter.setStatus(1);
            } else {
                classfyTypeStr = shopDetelInfos.getType();
                currentIndex = -3;
                ctProdType = classfyTypeStr;

                // Rebuilds the category list from the local DB and filters it before the server
                // counts are merged in by quTakeStockItem.
                List<ProductInfo> productInfoList = ProductInfoDaoInstance.getInstance().getProductInfoListByType(classfyTypeStr);
                List<ProductInfo> productInfos = new ArrayList<>();
                if (productInfoList != null)
                    productInfos.addAll(productInfoList);

                //更新数据
                swipeAdapter.setData(filterInStockInf(productInfos));
                quTakeStockItem();
                messageTypeAdapter.setStatus(2);
            }
        }
    }

    public void setVisibleState(boolean state) {
        isVisible = state;
    }

    /**
     * The adapter's refresh runs before the totals are read; the null checks cover the case where
     * the views were already unbound when an asynchronous callback calls this.
     */
    private void refreshTotalNum() {
        swipeAdapter.refresh();
        if (prodstorageTvMakestock != null && prodstorageTvProdnum != null && prodstorageTvStock != null) {
            prodstorageTvMakestock.setText(swipeAdapter.getMakeStock() + "");
            prodstorageTvProdnum.setText(swipeAdapter.getDatas().size() + "");
            prodstorageTvStock.setText(swipeAdapter.getStock() + "");
        }
    }

    /**
     * Reuses one PopupWindow and dismisses it before rebuilding its content. It holds a 200dp by
     * 300dp scroll area with one 45dp row per category, each tagged with its type id and followed
     * by a 1px divider. With null data it returns after the dismiss, so no popup appears, although
     * currentIndex is already -3.
     */
    private void showPopWindow(View v, List<ProductTypeInfo> data) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);
        } else {
            popupWindow.dismiss();
        }
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ScreenUtils.dip2px(mActivity, 300));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout layout = new LinearLayout(mActivity);
        ScrollView scrollView = new ScrollView(mActivity);
        LinearLayout.LayoutParams sc_layout_Params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        sc_layout_Params.width = ScreenUtils.dip2px(mActivity, 200);
        sc_layout_Params.height = ScreenUtils.dip2px(mActivity, 300);
        scrollView.setLayoutParams(sc_layout_Params);
        scrollView.setVerticalScrollBarEnabled(false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = ScreenUtils.dip2px(mActivity, 200);
        layoutParams.height = ScreenUtils.dip2px(mActivity, 300);
        scrollView.setBackgroundResource(R.drawable.shap_popup_bg);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(layoutParams);
        scrollView.addView(layout);

        LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            TextView txt = new TextView(mActivity);
            txt.setTag(data.get(i).getProdTypeId() + "");// tagid
            txt.setText(data.get(i).getProdTypeName());
            // txtParams is one object shared by every row; each pass sets the same values on it.
            txtParams.topMargin = ScreenUtils.dip2px(mActivity, 0);
            txt.setTextSize(17);
            txtParams.height = ScreenUtils.dip2px(mActivity, 45);
            txt.setLayoutParams(txtParams);
            txt.setGravity(Gravity.CENTER);
            txt.setTextColor(getResources().getColor(R.color.black_normol));
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //保存分类栏 过滤站点商品
                    String tag = ((TextView) view).getTag() + "";
                    List<ProductInfo> productInfoList = ProductInfoDaoInstance.getInstance().getProductInfoListByType(tag);
                    List<ProductInfo> productInfos = new ArrayList<>();
                    if (productInfoList != null)
                        productInfos.addAll(productInfoList);

                    //更新当前数据
                    swipeAdapter.setData(filterInStockInf(productInfos));
                    // saveTakeStock also sets ctProdType to this id, which onScanSuccess compares
                    // scanned products against.
                    saveTakeStock(tag);

                    popupWindow.dismiss();
                }
            });

            View line = new View(mActivity);
            line.setBackgroundResource(R.color.divider);
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            line.setLayoutParams(lineParams);

            layout.addView(txt);
            layout.addView(line);
        }

        popupWindow.setContentView(scrollView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //在v的正下方显示，偏移x和y
        LogUtil.error("popupWindow", v.getWidth() / 2 + "--" + v.getHeight() + "--" + ScreenUtils.dip2px(mActivity,
                30) + "--" + ScreenUtils.getScreenWidth(mActivity));
        // Anchors the popup under the tapped tab, shifted right by a quarter of the tab's width.
        popupWindow.showAsDropDown(v,
                (v.getWidth() / 4),
                0, Gravity.CENTER);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockSearch(StockSearchEvent event) {
        if (event == null) {
            return;
        }
        // Only "stock_search" messages are acted on.
        if (event.getMsg().equals("stock_search")) {
            showSearchProducts(event.getSearch());
        }
    }

    /**
     * Searches the local DB. An empty search and a search with no matches show the same not-found
     * message; otherwise the matches are shown in a list dialog.
     */
    private void showSearchProducts(String search) {
        if (TextUtils.isEmpty(search)) {
            ToastUtil.TextToast(mActivity, "商品在当前列表中不存在");
            return;
        }
        PinnedSectionListView prodView = new PinnedSectionListView(mActivity, null);

        List<ProductInfo> lists = ProductInfoDaoInstance.getInstance().getProductInfoList(search);
        if (lists != null && lists.size() > 0) {
            List<ProductInfo> productInfoList = new ArrayList<>();
            productInfoList.addAll(lists);
            List<ContactsTypeItem> mGroup = setGroupChildData(productInfoList);
            prodView.setAdapter(new ProdManaListAdapter(mActivity, mGroup, R.layout.item_make_stock));

            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(mActivity);
            builder.setView(prodView);
            AlertDialog dialog = builder.show();
            // Tapping a match opens its count dialog and closes the list dialog.
            prodView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProductInfo productInfo = ((ContactsTypeItem) parent.getItemAtPosition(position)).getProductInfo();
                    showProdDialog(productInfo);
                    dialog.dismiss();
                }
            });
        } else {
            ToastUtil.TextToast(mActivity, "商品在当前列表中不存在");
        }
    }

    /**
     * Wraps each product as a type-1 list item and sets the product's price to its getRtlPrice()
     * value, changing the product objects passed in. Null input gives an empty list.
     */
    private List<ContactsTypeItem> setGroupChildData(List<ProductInfo> productInfoList) {
        List<ContactsTypeItem> contactsTypeItemList = new ArrayList<>();
        if (productInfoList == null) productInfoList = new ArrayList<>();
        List<ContactsTypeItem> typeItems_child = new ArrayList<>();
        for (int i = 0; i < productInfoList.size(); i++) {
            ContactsTypeItem contactsTypeItem = new ContactsTypeItem();
            contactsTypeItem.setType(1);
            contactsTypeItem.setProductInfo(productInfoList.get(i));
            productInfoList.get(i).setPrice(productInfoList.get(i).getRtlPrice());
            typeItems_child.add(contactsTypeItem);
        }
        contactsTypeItemList.addAll(typeItems_child);
        return contactsTypeItemList;
    }

    /**
     * 根据选择类别进行盘点
     */
    private void saveTakeStock(String tag) {
        // ctProdType is set before the request, so scans are filtered by the new category while it
        // is in flight; unlike the other calls, no loading dialog is shown.
        ctProdType = tag;
        Disposable disposable = apiService.api()
                .saveTakeSrock(AppManager.getUserInfo().getUserId(), AppManager.getUserInfo().getShopId(), tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            // The server's id replaces takeId before quTakeStockItem reads it.
                            takeId = result.getTakeId();
                            // isSubmit stays false only when the status is exactly "1"; any other
                            // status, including null, marks the order as already submitted.
                            isSubmit = !"1".equals(result.getStatus());
                            if (isSubmit && currentIndex != -2) {
                                ToastUtil.TextToast(mActivity, "您今天已经提交过该类商品的盘库", Toast.LENGTH_SHORT);
                            }
                            //查询已经完成盘库的商品
                            quTakeStockItem();
                        },
                        e -> {
                            e.printStackTrace();
                            ToastUtil.TextToast(mActivity,
                                    e instanceof ErrorResponseException ?
                                            ((ErrorResponseException) e).getMsg() :
                                            "盘库单生成失败，请稍后尝试");
                        });
        compositeDisposable.add(disposable);
    }

    /**
     * 判断 商品条码是否相同
     */
    private boolean isBarCodeExist(List<ShopDetelInfo> takeStockData, String barCode) {
        for (ShopDetelInfo detail : takeStockData) {
            if (detail.getBarCode().equals(barCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据获取的盘点商品数据重新更新
     */
    private void refreshGoodsData(List<ProductInfo> productInfoList) {
        swipeAdapter = new MakeStockSwipeAdapter(mActivity, productInfoList);
        if (prodstorageLvItem != null) {
            prodstorageLvItem.setAdapter(swipeAdapter);
        }
    }

    /**
     * 显示商品对话框
     */
    private void showProdDialog(ProductInfo productItem) {
        // Outside single-item mode, an order already marked as submitted cannot be counted again;
        // single-item mode always opens the dialog.
        if (isSubmit && currentIndex != -2) {
            ToastUtil.TextToast(mActivity, "您今天已经提交过该类商品的盘库", Toast.LENGTH_SHORT);
            return;
        }
        prodDialog = new Dialog(mActivity, R.style.MyDialogStyle);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.makeprodstock_dialog_layout, null);
        initProdDialogView(view, productItem);
        EditText editText = view.findViewById(R.id.makestock_tv_prodmkstock);
        // The existing count is shown as a hint only when it is above zero, e.g. "5" gives hint 5
        // and "0" gives no hint.
        double make_stock = Double.parseDouble("" + productItem.getMakeStock());

        if (make_stock > 0) {
            editText.setHint(productItem.getMakeStock());
        }
        view.findViewById(R.id.makestock_btn_cancel).setOnClickListener(v -> prodDialog.dismiss());

        view.findViewById(R.id.storage_iv_cancel).setOnClickListener(v -> prodDialog.dismiss());

        view.findViewById(R.id.makestock_btn_save).setOnClickListener(v -> {
            // Blank or non-numeric input is ignored and leaves the dialog open.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) return;
            double mkStock;
            try {
                mkStock = Double.parseDouble(editText.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            // The dialog is not closed here; quTakeStockItem's doFinally closes it after a
            // success, and subTakeStock's error handler closes it on failure.
            subTakeStock(productItem, mkStock);
        });

        prodDialog.setContentView(view);
        prodDialog.setCanceledOnTouchOutside(false);
        prodDialog.show();

        //editText      focus
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    private void initProdDialogView(View view, ProductInfo productItem) {
        TextView prodName = view.findViewById(R.id.makestock_tv_prodname);
        TextView barCode = view.findViewById(R.id.makestock_tv_prodbarcode);
        TextView prodSpec = view.findViewById(R.id.makestock_tv_prodspec);
        TextView prodStock = view.findViewById(R.id.makestock_tv_prodstock);
        prodName.setText(productItem.getProdName());
        barCode.setText(productItem.getBarCode());
        prodSpec.setText(productItem.getSpec());
        // The stock value is concatenated with "" to turn it into text for setText.
        prodStock.setText(productItem.getStocke() + "");
    }

    /**
     * Sends the count as a string, so 3 becomes "3.0", together with the current takeId and the
     * product barcode; on success the details are reloaded.
     */
    private void subTakeStock(ProductInfo productItem, double takeNumber) {
        LoadingDialog loadingDialog = mActivity.showLoadingDialog();
        loadingDialog.setText("正在提交商品盘库数据，请稍后...");
        Disposable disposable = apiService.api()
                .subGoodsTakeStock(AppManager.getUserInfo().getShopId(), takeId, takeNumber + "", productItem.getBarCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loadingDialog.hideLoadingDialog())
                .subscribe(
                        s -> {
                            ToastUtil.TextToast(mActivity, "商品盘库成功");
                            //更新list
                            quTakeStockItem();
                        },
                        e -> {
                            e.printStackTrace();
                            if (prodDialog != null) prodDialog.dismiss();
                            ToastUtil.TextToast(mActivity,
                                    e instanceof ErrorResponseException ?
                                            ((ErrorResponseException) e).getMsg() :
                                            "保存失败，请稍后尝试");
                        });
        compositeDisposable.add(disposable);
    }

    /**
     * Uses observeOn(io), so all callbacks run on a worker thread and every UI change is posted
     * through runOnUiThread. requireNonNull throws if the fragment has no activity by the time a
     * callback runs.
     */
    private void quTakeStockItem() {
        LoadingDialog loadingDialog = mActivity.showLoadingDialog();
        loadingDialog.setText("盘库商品同步中，请稍后...");
        Disposable disposable = apiService.api()
                .getTakeStockDetails(AppManager.getUserInfo().getShopId(), takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doFinally(() -> {
                    // Runs on both success and error, so the count dialog closes and the totals
                    // are recomputed either way.
                    if (prodDialog != null) prodDialog.dismiss();
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                        //通知界面更新
                        loadingDialog.hideLoadingDialog();
                        refreshTotalNum();
                    });
                })
                .subscribe(
                        takeStockData -> {
                            // With no details on the server, every shown item's takeNumber is
                            // cleared and the list keeps its order.
                            if (takeStockData == null || takeStockData.size() == 0) {
                                for (ProductInfo info : swipeAdapter.getDatas()) {
                                    info.setTakeNumber("");
                                }
                                //通知界面更新
                                Objects.requireNonNull(getActivity()).runOnUiThread(() -> swipeAdapter.notifyDataSetChanged());
                                return;
                            }
                            List<ProductInfo> newDatas = new ArrayList<>();
                            for (ShopDetelInfo item : takeStockData) {
                                ProductInfo productInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(item.getBarCode());
                                //本地不存在该商品则跳过
                                if (productInfo == null) continue;
                                // The JSON round trip builds a new ProductInfo, so setting
                                // takeNumber does not change the object the DAO returned.
                                ProductInfo copyInfo = new Gson()
                                        .fromJson(new Gson().toJson(productInfo, ProductInfo.class), ProductInfo.class);
                                copyInfo.setTakeNumber(item.getTakeNumber());
                                newDatas.add(copyInfo);
                            }
                            // Items with no detail line are appended unchanged. Example: details
                            // for B, list [A, B, C] gives [B', A, C], which filterInStockInf turns
                            // into [A, C, B'].
                            for (ProductInfo info : swipeAdapter.getDatas()) {
                                if (!isBarCodeExist(takeStockData, info.getBarCode())) {
                                    newDatas.add(info);
                                }
                            }
                            List<ProductInfo> productTypeInfoList = filterInStockInf(newDatas);
                            //通知界面更新
                            Objects.requireNonNull(getActivity()).runOnUiThread(() -> refreshGoodsData(productTypeInfoList));
                        },
                        e -> {
                            e.printStackTrace();
                            //通知界面更新
                            Objects.requireNonNull(getActivity()).runOnUiThread(() -> ToastUtil.TextToast(mActivity,
                                    e instanceof ErrorResponseException ?
                                            ((ErrorResponseException) e).getMsg() :
                                            "盘库商品同步失败，请稍后重试"));

                        });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Disposing all requests that are still running stops their callbacks from touching the
        // fragment after it is destroyed.
        compositeDisposable.clear();
        compositeDisposable = null;
    }

    @Override
    public void onScanSuccess(ProductInfo productInfo) {
        // Points goods are rejected before any mode check.
        if(productInfo.isSpecialIntegralGoods()){
            getToastInfo("积分商品不允许盘库！");
            return;
        }
        switch (currentIndex) {
            case -1: //全场盘点
                showProdDialog(productInfo);
                break;
            case -2: // 单品盘点
                showProdDialog(productInfo);
                break;
            case -3: // 类别盘点
                // In category mode the scanned product's type id must equal ctProdType; the
                // whole-store and single-item modes accept any product, and any other currentIndex
                // value does nothing.
                if (!productInfo.getProdTypeId().equals(ctProdType)) {
                    getToastInfo("商品不属于当前类别");
                    return;
                }
                showProdDialog(productInfo);
                break;
        }
    }

    @Override
    public void bleCode(String bleCode) {
        // Passes a code from the Bluetooth scanner to the presenter's lookup.
        presenter.getCamareData(bleCode);
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // The handler's stop flag follows the presenter's lifecycle: cleared on resume and set on
        // stop.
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
        // Every key event goes to the presenter; only Enter is consumed by returning true, and all
        // other keys continue to the activity.
        presenter.analysisKeyEvent(event);
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) return true;
        return false;
    }

    public boolean isVisibleState() {
        return isVisible;
    }
}
