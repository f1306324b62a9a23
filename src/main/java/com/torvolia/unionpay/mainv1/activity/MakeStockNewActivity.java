/*
 * Runs a stock-taking screen with three modes chosen from a top tab bar: whole store, single
 * product, and one product category picked from a popup. Each mode change asks the server for a
 * take record through saveTakeStock, which sets takeId and isSubmit and then calls quTakeStockItem
 * to merge the server's counted quantities into the local product list shown in a two-column grid.
 * Tapping a grid item, picking a search result or scanning a barcode opens a count dialog;
 * subTakeStock sends the entered count, then the list is reloaded. The save button submits the
 * whole record via upTakeSrock, which for shops that are not zhiYing also writes the counted
 * numbers into local stock. Every request is added to compositeDisposable and cleared in
 * onDestroy; EventBus events restore a pending session or start a search.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.adapter.MakeStockSwipeAdapter;
import com.torvolia.unionpay.adapter.MessageTypeHoriAdapter;
import com.torvolia.unionpay.adapter.ProdManaListAdapter;
import com.torvolia.unionpay.base.BaseActivity;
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
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives scanned products and scanner codes from the shared presenter, and raw key events
 * forwarded to it through FragmentKeyeventListener.
 */
public class MakeStockNewActivity extends BaseActivity implements ScanBarCodeByScannerView, FragmentKeyeventListener {


    /**
     * Holds the three mode tabs built in initData.
     */
    @Bind(R.id.rv_stock_type)
    RecyclerView rvStockType;
    /**
     * The grid of products for the current mode, fed by swipeAdapter.
     */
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


    private Dialog prodDialog;
    private MyBarCodeHandler myHandler;
    private ScanBarCodeByScannerPresenter presenter;
    /**
     * Current mode: -1 for whole store, -2 for single product, -3 for category. It selects which
     * checks apply in upTakeSrock, showProdDialog, the save button and onScanSuccess.
     */
    private int currentIndex=-1;
    /**
     * The last type sent to saveTakeStock: "-1", "-2" or a category id string. onScanSuccess
     * compares it with a scanned product's type id in category mode.
     */
    private String ctProdType="";
    private List<ProductInfo> productInfos=new ArrayList<>();

    private MakeStockSwipeAdapter swipeAdapter;

    /**
     * Id of the server take record that counts and submissions refer to. It is cleared on every
     * tab change and refilled when saveTakeStock's response arrives.
     */
    private String takeId=null;

    private CompositeDisposable compositeDisposable;

    /**
     * True when the server reports that today's record for this type is already submitted. It then
     * blocks editing and resubmission in every mode except single product.
     */
    private boolean isSubmit = false;
    private PopupWindow popupWindow;

    private List<ProductTypeInfo> productTypeInfoList;
    private MessageTypeHoriAdapter messageTypeAdapter;
    /**
     * Only stored and returned through setVisibleState and isVisibleState; nothing in this class
     * reads it otherwise.
     */
    private boolean isVisible=true;
    private String classfyTypeStr;
    /**
     * Product list used for whole-store mode, already passed through filterInStockInf.
     */
    private List<ProductInfo> noZeroProductList;
    private final ApiService apiService = ApiService.instance();


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MakeStockNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_stock_new);
        ButterKnife.bind(this);
        initView();
        initData();
    }



    /**
     * The handler must exist before it is handed to the presenter, so scan results have somewhere
     * to go.
     */
    private void initView() {
        myHandler = new MyBarCodeHandler(this);
        compositeDisposable = new CompositeDisposable();
        presenter = UnionPayApplication.getInstance().getPresenter(this);
        presenter.setmHandle(myHandler);

        productTypeInfoList = new ArrayList<ProductTypeInfo>();
        ProductTypeInfoDaoInstance instance = ProductTypeInfoDaoInstance.getInstance();
        // The type list stays empty when the DAO returns null, so the category popup then shows no
        // entries.
        if (instance.getProductTypeInfoList()!=null){
            productTypeInfoList.addAll(instance.getProductTypeInfoList());
        }

        noZeroProductList=new ArrayList<>();
        noZeroProductList.addAll(filterInStockInf(ProductInfoDaoInstance.getInstance().getNoZeroProductList()));

        productInfos=new ArrayList<>();
        productInfos.addAll( ProductInfoDaoInstance.getInstance().getProductInfoList());


    }


    /**
     * Sets up the grid and tabs, starts whole-store mode, and then tries to restore a pending
     * session through onStockMake.
     */
    private void initData() {
        List<ProductInfo> productInfoList=new ArrayList<ProductInfo>();
        swipeAdapter = new MakeStockSwipeAdapter(mActivity,productInfoList);
        prodstorageLvItem.setNumColumns(2);
        prodstorageLvItem.setAdapter(swipeAdapter);

        //横向
        List<String> typeNames = new ArrayList<>();
        typeNames.add("全场盘点");
        typeNames.add("单品盘点");
        typeNames.add("类别盘点");

        messageTypeAdapter = new MessageTypeHoriAdapter(getContext(), typeNames, new MessageTypeHoriAdapter.OnMessageTypeSelected() {
            @Override
            public void select(View view, int position) {
                // Clears the old record id at once, so a count entered before the new record
                // arrives is not filed against the previous record.
                takeId="";
                if(position==0){
                    swipeAdapter.setData(noZeroProductList);
                    saveTakeStock("-1");
                    currentIndex=-1;
                }
                else if(position==1){
                    swipeAdapter.clearData();
                    // currentIndex is assigned after the request starts, but the response is
                    // handled later on the main thread, so saveTakeStock's callback already sees
                    // -2.
                    saveTakeStock("-2");
                    refreshTotalNum();
                    currentIndex=-2;
                }
                else{
                    // No record is requested here; saveTakeStock runs only once a category is
                    // picked in the popup.
                    currentIndex=-3;
                    showPopWindow(view, productTypeInfoList);
                }
            }
        });
        // Marks the first tab as selected, to match the whole-store list loaded just below.
        messageTypeAdapter.setStatus(0);
        rvStockType.setLayoutManager(new GridLayoutManager(getContext(),3));
        rvStockType.setAdapter(messageTypeAdapter);
        swipeAdapter.setData(noZeroProductList);
        saveTakeStock("-1");

        prodstorageTvTime.setText("日期:" + DateDistance.getCurrentDate());
        prodstorageLvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field at click time, because refreshGoodsData replaces swipeAdapter
                // with a new adapter after each sync.
                ProductInfo productInfo = swipeAdapter.getDatas().get(position);
                showProdDialog(productInfo);
            }
        });
        prodstorageTvSave.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An empty list submits nothing. Otherwise the stored pending-session string is
                // cleared before the checks, so even a rejected submit drops it.
                if (swipeAdapter.getDatas().size()>0){
                    AppManager.putUnMakeStorage("");
                    // Whole-store and category counts may only be submitted once every product is
                    // counted; single-product mode has no such rule.
                    if((currentIndex==-1||currentIndex==-3)&&!getMakeState()){
                        ToastUtil.TextToast(mActivity,"需要盘库所有商品才能提交");
                        return;
                    }
                    upTakeSrock();
                }
            }
        });
        // Called directly so a session saved in AppManager is restored on open; it acts only when
        // the event message is "stock_make_on".
        onStockMake(new StockMakeEvent());
    }

    /**
     * Drops special integral goods, then places products with an empty take number ahead of those
     * already counted, keeping the original order within each group. Example: A(take ""), B(take
     * "3"), C(special), D(take null) gives A, D, B.
     */
    private List<ProductInfo> filterInStockInf(List<ProductInfo> infoList) {
        List<ProductInfo> costumShopProductList=new ArrayList<>();
        List<ProductInfo> loseStockProductList=new ArrayList<>();

        for (ProductInfo info:infoList){
            //去除特殊积分商品
            if(info.isSpecialIntegralGoods()){
                continue;
            }
            if(TextUtils.isEmpty(info.getTakeNumber())){
                costumShopProductList.add(info);
            }
            else{
                loseStockProductList.add(info);
            }
        }
        costumShopProductList.addAll(loseStockProductList);
        return costumShopProductList;
    }


    /**
     * Submits the whole take record. On success it marks the type as submitted and, where the shop
     * exists locally and is not zhiYing, syncs the counted numbers into local stock.
     */
    private void upTakeSrock() {
        // Single-product mode skips this guard, so it can be submitted again after an earlier
        // submission.
        if (isSubmit && currentIndex!=-2) {
            ToastUtil.TextToast(mActivity, "您今天已经提交过该类商品的盘库", Toast.LENGTH_SHORT);
            return;
        }
        final String submitTakeId = takeId;
        mActivity.showLoadingDialog();
        Disposable disposable = apiService.api().upTakeSrock(submitTakeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mActivity.hideLoadingDialog())
                .subscribe(() -> {
                    isSubmit = true;
                    ToastUtil.TextToast(mActivity, "盘库成功");
                    final String shopId = AppManager.getUserLoginInfo().getShopId();
                    ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
                    // Without a local shop record, no stock sync happens after a successful
                    // submit.
                    if (shopInfo != null && !shopInfo.isZhiYing()) {
                        // takeId is captured when the upload started, not read from the field
                        // when it completes.
                        upNoneZhiyingStock(submitTakeId);
                    }
                }, e -> {
                    e.printStackTrace();
                    ToastUtil.TextToast(mActivity, e instanceof ErrorResponseException ? ((ErrorResponseException) e).getMsg() : "盘库订单提交失败,请稍后重试");
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Asks the server to save profit and loss for the record, then copies each listed product's
     * take number into its local stock and stores it.
     */
    private void upNoneZhiyingStock(String takeId) {
        mActivity.showLoadingDialog();
        Disposable subscribe = apiService.api().saveDShopLossProfit(takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mActivity.hideLoadingDialog())
                .subscribe(() -> {
                    isSubmit = true;
                    List<ProductInfo> datas = swipeAdapter.getDatas();
                    if (datas != null && datas.size() > 0) {
                        for (ProductInfo info : datas) {
                            //上传盘库数量之后,更新商品数量
                            final String takeNumber = info.getTakeNumber();
                            if (!TextUtils.isEmpty(takeNumber)) {
                                // Example: a take number of "12.5" becomes a stock of 12.5.
                                // Products without a take number keep their stock and are not
                                // written again.
                                info.setStock(Double.parseDouble(takeNumber));
                                ProductInfoDaoInstance.getInstance().insertProductInfo(info);
                            }
                        }
                        swipeAdapter.notifyDataSetChanged();
                    }
                }, e -> {
                    e.printStackTrace();
                    ToastUtil.TextToast(mActivity, e instanceof ErrorResponseException ? ((ErrorResponseException) e).getMsg() : "同步商品库存失败");
                });
        compositeDisposable.add(subscribe);
    }


    /**
     * Looks only at the first entry. Lists built through filterInStockInf put products with an
     * empty take number first, and the result is true only when that entry's label is not the
     * uncounted text.
     */
    private boolean getMakeState() {
        if(swipeAdapter.getDatas()!=null&&swipeAdapter.getDatas().size()>0&&!"未盘库".equals(swipeAdapter.getDatas().get(0).getMakeStockText())){
            return true;
        }
        return false;
    }
    /**
     *盘库
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockMake(StockMakeEvent event) {
        if (event == null) {
            return;
        }
        // Restores the session saved as MakeProdStockInfo JSON. Type "-1" is whole store, "-2" is
        // single product, and any other value is treated as a category id.
        if (event.getMsg().equals("stock_make_on")) {
            String makeStorageHis = AppManager.getUnMakeStorage();
            MakeProdStockInfo storageInfo = AppManager.getGson().fromJson(makeStorageHis, MakeProdStockInfo.class);
            new TypeToken<List<ShopDetelInfo>>() {
            };
            // The saved record id is reused rather than requesting a new one, and quTakeStockItem
            // then reloads that record's counts.
            takeId=storageInfo.getTakeId();

            if("-1".equals(storageInfo.getType())) {
                swipeAdapter.setData(noZeroProductList);
                messageTypeAdapter.setStatus(0);
                quTakeStockItem();
            }else if("-2".equals(storageInfo.getType())) {
                swipeAdapter.clearData();
                quTakeStockItem();
                messageTypeAdapter.setStatus(1);
            }else {
                // Loads the category's products from the local database; a null result gives an
                // empty grid.
                classfyTypeStr=storageInfo.getType();
                List<ProductInfo> productInfos = ProductInfoDaoInstance.getInstance().getProductInfoListByType(classfyTypeStr);
                List<ProductInfo> infoList=new ArrayList<>();
                if(productInfos!=null){
                    infoList.addAll(productInfos);
                }
                swipeAdapter.setData(filterInStockInf(infoList));
                quTakeStockItem();
                messageTypeAdapter.setStatus(2);
            }

        }
    }

    public void setVisibleState(boolean visible) {
        isVisible=visible;
    }


    private void refreshTotalNum(){
        // The adapter is refreshed before the check, so its totals stay current even when the
        // views are gone.
        swipeAdapter.refresh();
        //更改在售商品总数量

        if(prodstorageTvMakestock==null||prodstorageTvProdnum==null||prodstorageTvStock==null){
            // The views are null after onDestroy unbinds them; this method is still reached from
            // quTakeStockItem's completion, which can run after the activity is destroyed.
            return;
        }

        // Shows counted quantity, product count and stock total as plain numbers built by string
        // concatenation.
        prodstorageTvMakestock.setText("" + swipeAdapter.getMakeStock());
        prodstorageTvProdnum.setText("" + swipeAdapter.getDatas().size());
        prodstorageTvStock.setText("" + swipeAdapter.getStock());

    }



    /**
     * Builds a 200dp-wide, 300dp-tall scrolling list with one row per product type. Picking a row
     * loads that type's products and requests a take record for it.
     */
    private void showPopWindow(View v, List<ProductTypeInfo> typeInfoList) {

        // One popup is kept and reused; an open one is dismissed, and its content is rebuilt on
        // every call.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);
        } else {
            popupWindow.dismiss();
        }
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ScreenUtils.dip2px(mActivity, 300));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        ScrollView scrollView = new ScrollView(mActivity);
        LinearLayout mLinearLayout = new LinearLayout(mActivity);
        LinearLayout.LayoutParams mLayoutParamsCon = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLayoutParamsCon.width = ScreenUtils.dip2px(mActivity, 200);
        mLayoutParamsCon.height = ScreenUtils.dip2px(mActivity, 300);
        scrollView.setLayoutParams(mLayoutParamsCon);
        scrollView.setVerticalScrollBarEnabled(false);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLayoutParams.width = ScreenUtils.dip2px(mActivity, 200);
        mLayoutParams.height = ScreenUtils.dip2px(mActivity, 300);
        scrollView.setBackgroundResource(R.drawable.shap_popup_bg);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setGravity(Gravity.CENTER);
        mLinearLayout.setLayoutParams(mLayoutParams);
        scrollView.addView(mLinearLayout);
        final LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // With a null list the method returns here, before the popup is shown, so nothing appears.
        if(typeInfoList==null){
            return;
        }
        for (int i = 0; i < typeInfoList.size(); i++) {
            TextView textView = new TextView(mActivity);
            // The type id is kept in the tag as a string. The click handler reads it back to query
            // products and to set ctProdType.
            textView.setTag(""+typeInfoList.get(i).getProdTypeId());
            textView.setText(typeInfoList.get(i).getProdTypeName());
            // A single LayoutParams instance is shared by every row, so each row is 45dp high with
            // no top margin.
            tvParams.topMargin = ScreenUtils.dip2px(mActivity, 0);
            textView.setTextSize(17);
            tvParams.height = ScreenUtils.dip2px(mActivity, 45);
            textView.setLayoutParams(tvParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.black_normol));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView vTextView = (TextView) v;
                    String tag = "" + vTextView.getTag();
                    List<ProductInfo> productInfos = ProductInfoDaoInstance.getInstance().getProductInfoListByType(tag);
                    List<ProductInfo> infoList=new ArrayList<>();
                    if(productInfos!=null){
                        infoList.addAll(productInfos);
                    }
                    swipeAdapter.setData(filterInStockInf(infoList));

                    // Starts a new record for this category; the returned counts are then merged
                    // by quTakeStockItem.
                    saveTakeStock(tag);
                    popupWindow.dismiss();
                }
            });
            View viewLine = new View(mActivity);
            viewLine.setBackgroundResource(R.color.divider);
            viewLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mLinearLayout.addView(textView);
            mLinearLayout.addView(viewLine);
        }
        popupWindow.setContentView(scrollView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        LogUtil.error("popupWindow", "" + (v.getWidth() / 2) + "--" + v.getHeight() + "--" + ScreenUtils
                .dip2px(mActivity, 30) + "--" + ScreenUtils.getScreenWidth(mActivity));
        // Drops the popup below the tab, shifted right by a quarter of the tab's width.
        popupWindow.showAsDropDown(v, v.getWidth()/4, 0, Gravity.CENTER);
    }


    /**
     *搜索商品
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockSearch(StockSearchEvent event) {
        if (event == null) {
            return;
        }
        // Acts only when the message is "stock_search"; any other StockSearchEvent is ignored.
        if (event.getMsg().equals("stock_search")) {
            showSearchProducts(event.getSearch());
        }
    }

    private void showSearchProducts(String string) {
        // An empty query shows the same not-found message as a search with no results.
        if (TextUtils.isEmpty(string)) {
            ToastUtil.TextToast(mActivity, "商品在当前列表中不存在");
            return;
        }
        final PinnedSectionListView pinnedListView = new PinnedSectionListView(mActivity, null);
        List<ProductInfo> productInfoList = ProductInfoDaoInstance.getInstance().getProductInfoList(string);
        if (productInfoList != null && productInfoList.size() > 0) {
            List<ProductInfo> productInfos = new ArrayList<>();
            productInfos.addAll(productInfoList);
            // Results are wrapped as type-1 items for the pinned list adapter. Picking one opens
            // the count dialog and closes the results dialog.
            ProdManaListAdapter adapter = new ProdManaListAdapter(mActivity, setGroupChildData(productInfos),
                    R.layout.item_make_stock);
            pinnedListView.setAdapter(adapter);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
            alertDialog.setView(pinnedListView);
            final AlertDialog alertDialog1 = alertDialog.show();
            pinnedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProductInfo productInfo = ((ContactsTypeItem) parent.getItemAtPosition(position)).getProductInfo();
                    showProdDialog(productInfo);
                    alertDialog1.dismiss();
                }
            });
        } else {
            ToastUtil.TextToast(mActivity, "商品在当前列表中不存在");
        }
    }

    /**
     * Wraps each product as a type-1 item, a single flat section with no headers.
     */
    private List<ContactsTypeItem> setGroupChildData(List<ProductInfo> productInfo) {
        List<ContactsTypeItem> contactsTypeItemList = new ArrayList<>();
        if (productInfo == null) {
            productInfo = new ArrayList<>();
        }
        List<ContactsTypeItem> itemList = new ArrayList<>();
        for (int i = 0; i < productInfo.size(); i++) {
            ContactsTypeItem typeItem = new ContactsTypeItem();
            typeItem.setType(1);
            typeItem.setProductInfo(productInfo.get(i));
            // This changes the passed product objects themselves: their price is overwritten with
            // the retail price.
            productInfo.get(i).setPrice(productInfo.get(i).getRtlPrice());
            itemList.add(typeItem);
        }
        contactsTypeItemList.addAll(itemList);
        return contactsTypeItemList;
    }



    /**
     * Creates or fetches the server take record for the type. A status of "1" means it is not yet
     * submitted; any other status sets isSubmit.
     */
    private void saveTakeStock(String ctProdType) {
        this.ctProdType=ctProdType;
        Disposable disposable = apiService.api().saveTakeSrock(AppManager.getUserInfo().getUserId(),AppManager.getUserInfo().getShopId(),ctProdType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    takeId=result.getTakeId();
                    isSubmit = !"1".equals(result.getStatus());
                    // Only warns; the record's counts are still loaded below, so the list reflects
                    // what was submitted.
                    if (isSubmit && currentIndex!=-2) {
                        ToastUtil.TextToast(mActivity, "您今天已经提交过该类商品的盘库", Toast.LENGTH_SHORT);
                    }
                    quTakeStockItem();
                }, e -> {
                    e.printStackTrace();
                    ToastUtil.TextToast(mActivity, e instanceof ErrorResponseException ? ((ErrorResponseException) e).getMsg() : "盘库单生成失败，请稍后尝试");
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Linear search by barcode. quTakeStockItem calls it once per listed product, so the cost
     * grows with list size times server rows.
     */
    private boolean isBarCodeExist(List<ShopDetelInfo> shopDetelInfoList, String prodBarCode) {
        for (ShopDetelInfo info : shopDetelInfoList) {
            if (info.getBarCode().equals(prodBarCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps in a new adapter instead of updating the old one. Other code reaches the list only
     * through the swipeAdapter field, so it sees the new data.
     */
    private void refreshGoodsData(List<ProductInfo> list) {
        swipeAdapter = new MakeStockSwipeAdapter(mActivity, list);
        prodstorageLvItem.setAdapter(swipeAdapter);
    }


    /**
     * Opens the count-entry dialog for one product, unless today's record is already submitted
     * outside single-product mode.
     */
    private void showProdDialog(final ProductInfo prodName) {
        if (isSubmit && currentIndex!=-2) {
            ToastUtil.TextToast(mActivity, "您今天已经提交过该类商品的盘库", Toast.LENGTH_SHORT);
            return;
        }
        prodDialog = new Dialog(mActivity, R.style.MyDialogStyle);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.makeprodstock_dialog_layout, null);
        initProdDialogView(dialogView, prodName);
        final EditText editText = (EditText) dialogView.findViewById(R.id.makestock_tv_prodmkstock);
        // A previous count above zero is shown as a hint, so the field starts empty but shows the
        // last value.
        if(Double.parseDouble(""+prodName.getMakeStock())>0){
            editText.setHint(prodName.getMakeStock());
        }
        dialogView.findViewById(R.id.makestock_btn_cancel).setOnClickListener(v -> prodDialog.dismiss());
        dialogView.findViewById(R.id.storage_iv_cancel).setOnClickListener(v -> prodDialog.dismiss());
        dialogView.findViewById(R.id.makestock_btn_save).setOnClickListener(v -> {
            // Empty or non-numeric input is ignored without a message, and the dialog stays open.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                return;
            }
            double mkStock;
            try {
                mkStock = Double.parseDouble(editText.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            // The dialog is not closed here; quTakeStockItem closes it after a successful save,
            // and subTakeStock closes it on failure.
            subTakeStock(prodName,mkStock);
        });
        prodDialog.setContentView(dialogView);
        prodDialog.setCanceledOnTouchOutside(false);
        prodDialog.show();
        // Focus is requested after show, so the count field is active as soon as the dialog
        // appears.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    private void initProdDialogView(View dialogView, ProductInfo prodName) {

        TextView mProdTvName = (TextView) dialogView.findViewById(R.id.makestock_tv_prodname);
        TextView mProdTvBarCode = (TextView) dialogView.findViewById(R.id.makestock_tv_prodbarcode);

        TextView mProdTvSpec = (TextView) dialogView.findViewById(R.id.makestock_tv_prodspec);
        TextView mProdTvStock = (TextView) dialogView.findViewById(R.id.makestock_tv_prodstock);


        mProdTvName.setText(prodName.getProdName());
        mProdTvBarCode.setText(prodName.getBarCode());

        mProdTvSpec.setText(prodName.getSpec());
        // The stock total shown is read through getStocke, not the getStock value used elsewhere.
        mProdTvStock.setText("" + prodName.getStocke());

    }

    /**
     * Sends one product's count for the current takeId, then reloads the record so the grid shows
     * the new number.
     */
    private void subTakeStock(ProductInfo prodName, double MkStock) {
        LoadingDialog loadingDialog = mActivity.showLoadingDialog();
        loadingDialog.setText("正在提交商品盘库数据，请稍后...");
        // The count travels as text from double concatenation; an entry of 5 is sent as "5.0".
        Disposable disposable = apiService.api().subGoodsTakeStock(AppManager.getUserInfo().getShopId(), takeId, MkStock + "", prodName.getBarCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(loadingDialog::hideLoadingDialog)
                .subscribe(s -> {
                    ToastUtil.TextToast(mActivity, "商品盘库成功");
                    quTakeStockItem();
                }, e -> {
                    e.printStackTrace();
                    // The dialog is closed on failure here. On success it is closed by
                    // quTakeStockItem's completion.
                    if (prodDialog != null) {
                        prodDialog.dismiss();
                    }
                    ToastUtil.TextToast(mActivity,
                            e instanceof ErrorResponseException ? ((ErrorResponseException) e).getMsg() : "保存失败，请稍后尝试");
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Fetches the counted rows for takeId and rebuilds the grid from them plus any current
     * products the server does not list. Results are handled on the io scheduler, so every UI
     * change goes through runOnUiThread.
     */
    private void quTakeStockItem() {
        LoadingDialog loadingDialog = mActivity.showLoadingDialog();
        loadingDialog.setText("盘库商品同步中，请稍后...");
        Disposable disposable = apiService.api()
                .getTakeStockDetails(AppManager.getUserInfo().getShopId(), takeId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doFinally(() -> {
                    // Runs on success, failure or disposal, so the count dialog and loading dialog
                    // are always closed.
                    if (prodDialog != null) {
                        prodDialog.dismiss();
                    }
                    runOnUiThread(() -> {
                        loadingDialog.hideLoadingDialog();
                        refreshTotalNum();
                    });
                })
                .subscribe(data -> {
                    // With no counted rows, every current product's take number is cleared so none
                    // shows as counted.
                    if (data == null || data.size() == 0) {
                        for (ProductInfo info : swipeAdapter.getDatas()) {
                            info.setTakeNumber("");
                        }
                        runOnUiThread(() -> swipeAdapter.notifyDataSetChanged());
                        return;
                    }
                    List<ProductInfo> productInfoList = new ArrayList<>();
                    for (ShopDetelInfo info : data) {
                        // Server rows whose barcode is unknown locally are skipped.
                        ProductInfo prodInfoByBarCode = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(info.getBarCode());
                        if (prodInfoByBarCode == null) {
                            continue;
                        }
                        //深度拷贝
                        Gson gson = new Gson();
                        // A Gson round trip gives a separate copy, so setting the take number does
                        // not change the object the DAO returned.
                        ProductInfo productInfo = gson.fromJson(gson.toJson(prodInfoByBarCode, ProductInfo.class), ProductInfo.class);
                        productInfo.setTakeNumber(info.getTakeNumber());
                        productInfoList.add(productInfo);
                    }
                   // Example: server rows X("4") and current list X, Y give X' with take number
                   // "4" plus Y. After filtering the order is Y, X'.
                   for (ProductInfo info:swipeAdapter.getDatas()){
                       if(!isBarCodeExist(data,info.getBarCode())){
                           productInfoList.add(info);
                       }
                   }
                    // Puts uncounted products first and drops special integral goods again.
                    List<ProductInfo> costumShopProductList =filterInStockInf(productInfoList) ;
                    runOnUiThread(() -> refreshGoodsData(costumShopProductList));
                }, e -> {
                    e.printStackTrace();
                    runOnUiThread(() -> ToastUtil.TextToast(mActivity,
                            e instanceof ErrorResponseException ? ((ErrorResponseException) e).getMsg() : "盘库商品同步失败，请稍后重试"));
                });
        compositeDisposable.add(disposable);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBusInstance.getInstance().unRegisterEvent(this);
        // Clearing disposes every pending request, so no further callbacks run; doFinally blocks
        // still fire on disposal.
        compositeDisposable.clear();
        compositeDisposable = null;
    }


    /**
     * Called with the product matched from a scan. Special integral goods are refused, and in
     * category mode products of other types are refused.
     */
    @Override
    public void onScanSuccess(ProductInfo productInfo) {
        //去除特殊积分商品
        if(productInfo.isSpecialIntegralGoods()){
            getToastInfo("积分商品不允许盘库！");
            return;
        }
        // Each of the three modes ends in showProdDialog, which still applies the submitted-record
        // check; any other currentIndex value does nothing.
        switch (currentIndex){
            case -3:
                // Compares the product's type id with the category id saved by saveTakeStock.
                if(productInfo.getProdTypeId().equals(ctProdType)){
                    showProdDialog(productInfo);
                }else{
                    getToastInfo("商品不属于当前类别");
                }
            break;

            case -2:
                showProdDialog(productInfo);
                break;
            case -1:
                showProdDialog(productInfo);
                break;
        }
    }

    /**
     * Passes a code from the Bluetooth scanner to the presenter for lookup, the same path camera
     * scans use.
     */
    @Override
    public void bleCode(String code) {
        presenter.getCamareData(code);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // Scan handling resumes with the presenter, and onStop pauses both again, so scans are
        // ignored while the screen is hidden.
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
        LogUtil.error("dispatchKeyEvent",""+event.getKeyCode());
        presenter.analysisKeyEvent(event);
        // Every key event goes to the presenter, but only key code 66 is reported as consumed; the
        // rest keep propagating.
        return event.getKeyCode()==66 ? true : false;
    }

    public boolean isVisibleState() {
        return isVisible;
    }


}
