/*
 * Shows products from the local database as a pinned-section list, grouped under their product
 * types, and handles editing, searching, filtering by type and barcode scanning. initData reads
 * products and types through the DAOs, registers this screen and its barcode handler with the
 * application, asks the presenter for fresh data and totals, and creates the adapter. Every redraw
 * goes through setGroupChildData: mode 1 shows all types, mode 2 shows one type with sales, stock
 * and price totals, and mode 3 shows flat search results. The popup on the toolbar title chooses
 * the mode and stores it in index and prodType, so that presenter callbacks and edit results
 * redraw the same view. Results from the edit, search and camera screens come back through
 * onActivityResult, told apart by the three request codes.
 */
package com.torvolia.unionpay.activity.productmanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.adapter.ProdManaListAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.ContactsTypeItem;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.PinnedSectionListView;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品 列表页面
 *
 */
@Deprecated
public class ProductManageListActivity extends BaseActivity implements ScanBarCodeByScannerView {

    @Bind(R.id.prodmanage_lv_item)
    PinnedSectionListView prodmanageLvItem;
    @Bind(R.id.prodmana_ll_prodsearch)
    LinearLayout prodmanaLlProdsearch;

    @Bind(R.id.prodmana_tv_prodsalesprice)
    TextView prodmanaTvProdsalesprice;

    /**
     * Flat row list behind the adapter: type-0 items are section headers and type-1 items wrap a
     * product. setGroupChildData clears and refills it on every redraw.
     */
    private List<ContactsTypeItem> mTypeItems = new ArrayList<ContactsTypeItem>();
    private List<ProductInfo> productInfos = new ArrayList<ProductInfo>();
    private List<ProductTypeInfo> productTypeInfos = new ArrayList<ProductTypeInfo>();

    /**
     * Created in onCreate, registered with the application in initData and onResume, paused in
     * onStop and getProductInfoNotFound, and set to null in onDestroy.
     */
    private MyBarCodeHandler myHandler;

    private Context ctx;
    private PopupWindow popupWindow;

    @Bind(R.id.prodmana_hsv_datacount)
    HorizontalScrollView prodmanaHsvDatacount;

    @Bind(R.id.prodmana_tv_prodsales)
    TextView prodmanaTvProdsales;

    @Bind(R.id.prodmana_tv_prodstock)
    TextView prodmanaTvProdstock;

    private ProdManaListAdapter prodManaListAdapter;
    private static final int REQUESTCAMARE = 1150;
    private static final int SEARCHDATA = 1411;
    private static final int UPDATEPRICE = 1528;

    /**
     * Maps a product type name to its total price text. The presenter fills it in
     * getProdTotalPrice, and mode 2 reads it using the selected type name.
     */
    private Map<String,String> typeTotalPrice = new HashMap<String,String>();

    /**
     * True while search results (mode 3) are shown. It makes back restore the full list and makes
     * edit results go through the search branch of onActivityResult.
     */
    private boolean isSearchData = false;

    /**
     * Row of the type popup that was chosen last, where 0 is the all row and i is
     * typeInfos.get(i-1). The popup highlights this row.
     */
    private int currentIndex = 0;

    /**
     * Current display mode, 1 for all types and 2 for a single type, used to redraw after
     * presenter updates and edits.
     */
    private int index = 1;

    /**
     * Name of the selected type when index is 2, and null after the all row is chosen.
     */
    private String prodType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prodmanagelist_layout);
        // Views must be bound before initView attaches listeners to them, and myHandler must exist
        // before initData registers it with the application.
        ButterKnife.bind(this);
        ctx = this;
        initView();
        myHandler = new MyBarCodeHandler(this);
        initData();

    }

    private void initView() {

        prodmanageLvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only product rows (type 1) open the edit screen, so clicks on section headers do
                // nothing. The edited product comes back in onActivityResult under UPDATEPRICE.
                if(((ContactsTypeItem) parent.getItemAtPosition(position)).getType()==1){//商品项
                    IntentUtils.gotoProdManageInfoActivity(ProductManageListActivity.this, ProductManageInfoActivity.class,
                            ((ContactsTypeItem) parent.getItemAtPosition(position)).getProductInfo(), UPDATEPRICE);
                }
            }
        });


        prodmanaLlProdsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Search opens only when at least one product is loaded. Its query text comes back
                // under SEARCHDATA.
                if(productInfos!=null&&productInfos.size()>0) {
                    IntentUtils.gotoActivity(mActivity, ProductManageSearchActivity.class, null, SEARCHDATA);
                }


            }
        });



    }

    /**
     * 初始化数据
     */
    private void initData() {
        mToolBarTitle.setText("全部商品");
        // The drawable is given explicit bounds because setCompoundDrawables draws nothing for a
        // drawable without bounds. The title click listener swaps in target_top, and the popup's
        // dismiss listener puts this one back.
        Drawable nav_up = getResources().getDrawable( R.mipmap.target_buttom);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        mToolBarTitle.setCompoundDrawables(null, null, null, nav_up);


        isSearchData = false;
        // Local lists are shown at once. requestProdList asks the presenter for fresh data, which
        // arrives later through getProdInfoList and replaces both lists.
        List<ProductInfo> productInfoList = ProductInfoDaoInstance.getInstance().getProductInfoList();
        List<ProductTypeInfo> productTypeInfoList = ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList();
        productTypeInfos=productTypeInfoList;
        this.productInfos = productInfoList;

        // Points the application-wide view and handler at this screen, so presenter callbacks and
        // scanned codes reach it.
        UnionPayApplication.getInstance().setView(this);
        UnionPayApplication.getInstance().setHandle(myHandler);
        UnionPayApplication.getInstance().getPresenter(this).requestProdList();

        // The totals come back through getProdTotalPrice and fill typeTotalPrice, which mode 2
        // needs for its price field.
        UnionPayApplication.getInstance().getPresenter(this).getProducctTotalPrice(productTypeInfoList, productInfoList, null);

        // The first build uses mode 1. Later redraws refill mTypeItems and only notify this
        // adapter.
        prodManaListAdapter = new ProdManaListAdapter(this, setGroupChildData(productInfos, productTypeInfos,1,null), R.layout.productmana_item_layout);
        prodmanageLvItem.setAdapter(prodManaListAdapter);

        mToolBarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable nav_up = getResources().getDrawable( R.mipmap.target_top);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                mToolBarTitle.setCompoundDrawables(null, null, null, nav_up);

                // The popup opens only when there are types. Otherwise the arrow stays switched to
                // target_top, because the dismiss listener never runs.
                if(productTypeInfos!=null&&productTypeInfos.size()>0){
                    showPopwindow(v,productTypeInfos);
                }
            }
        });
    }

    @Override
    public void getProductInfoNotFound(String result, String flage) {
        // Scanning pauses while the edit screen is open for an unknown code, and onResume restarts
        // it. The raw result string is handed over so the new product can be created from it.
        myHandler.setStop(true);
        IntentUtils.gotoActivity(this, ProductManageInfoActivity.class, result, UPDATEPRICE);
    }

    @Override
    public void onScanSuccess(ProductInfo info) {

        // When stock multiplied by 100 is zero, the product cannot be sold, so a warning toast is
        // shown instead of the edit screen.
        if(info.getStocke()*100==0){
            ToastUtil.TextToast(mActivity, "店铺库存预警，库存小于0不能销售！");
        }else{
            IntentUtils.gotoProdManageInfoActivity(this, ProductManageInfoActivity.class, info, UPDATEPRICE);
        }

    }

    @Override
    public void getSaveOrderResult(String orderId, String totalMoney, String flage) {

    }

    @Override
    public void getProdInfoList(List<ProductInfo> list,List<ProductTypeInfo> typeInfos) {
        this.productInfos=list;
        this.productTypeInfos = typeInfos;

        // Redraws in the mode the user last chose. Values of index other than 1 or 2 store the new
        // lists but do not redraw.
        if(index==1){
            setGroupChildData(list, typeInfos,1,null);
        }else if(index ==2){
            setGroupChildData(list, typeInfos,2,prodType);
        }
    }

    @Override
    public void bleConnState(String flage) {

    }

    @Override
    public void bleCode(String code) {

    }

    @Override
    public void getProdSaveInSrockResult() {

    }

    @Override
    public void getProdTotalPrice(int sales,int stock,double prices,Map<String,String> map) {
        LogUtil.error("getProdTotalPrice","获得遍历后的销售价格");
        typeTotalPrice = map;
    }

    @Override
    public Context getContext() {
        return mActivity;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.error("dispatchKeyEvent",event.getKeyCode()+"");


        // Every key event reaches the presenter first, including Enter, so scanner input is
        // collected before the checks below consume it.
        UnionPayApplication.getInstance().getPresenter(this).analysisKeyEvent(event);

        // Enter is swallowed, and so is anything the presenter marks as scan-gun input, so neither
        // reaches focused views or default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }

        if(UnionPayApplication.getInstance().getPresenter(this).isScanGunEvent(event)){
            return true;
        }


        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // While search results are shown, the first back press restores the full all-types list
        // instead of closing the screen. It always redraws mode 1, whatever index holds.
        if(isSearchData){
            isSearchData = false;
            setGroupChildData(productInfos, productTypeInfos,1,null);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration is repeated on every resume, because initData ran only once and other
        // screens may have replaced the application's view and handler since then.
        UnionPayApplication.getInstance().getPresenter(this).onResume();

        UnionPayApplication.getInstance().setView(this);
        UnionPayApplication.getInstance().setHandle(myHandler);
        // Resumes scanning that onStop or getProductInfoNotFound paused.
        myHandler.setStop(false);

    }

    @Override
    protected void onStop() {
        super.onStop();
        myHandler.setStop(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each collection is cleared before its field is nulled, and the null checks let this run
        // even if a list was never assigned.
        if(typeTotalPrice!=null) {
            typeTotalPrice.clear();
            typeTotalPrice = null;
        }
        if(productInfos!=null) {
            productInfos.clear();
            productInfos = null;
        }
        if(productTypeInfos!=null) {
            productTypeInfos.clear();
            productTypeInfos = null;
        }

        myHandler=null;
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_addcard, menu);
        MenuItem addItem = menu.findItem(R.id.action_click);
        addItem.setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // A null product opens the edit screen to create a new one, which comes
                        // back through the UPDATEPRICE branch.
                        IntentUtils.gotoProdManageInfoActivity(ProductManageListActivity.this, ProductManageInfoActivity.class,
                                null, UPDATEPRICE);

                        // Returning false does not consume the click, so normal menu item handling
                        // still runs after the edit screen is opened.
                        return false;
                    }
                }
        );

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.error("onActivityResult",requestCode+"-"+resultCode+"-"+data);

        // -1 is Activity.RESULT_OK, so cancelled screens change nothing. Camera results hand the
        // scanned string to the presenter.
        if(requestCode==REQUESTCAMARE&&resultCode==-1){
            UnionPayApplication.getInstance().getPresenter(this).getCamareData(data.getStringExtra("data"));
        }else if(requestCode==UPDATEPRICE&&resultCode==-1){
            ProductInfo productInfo = (ProductInfo) data.getSerializableExtra("prodmanage_data");
            if(isSearchData){
                // In search mode the edit goes to the presenter and the in-memory list is merged,
                // but nothing is written through ProductInfoDaoInstance here.
                UnionPayApplication.getInstance().getPresenter(this).updateProdInfo(productInfo);
                if(productInfos==null){
                    productInfos = new ArrayList<ProductInfo>();
                }
                // Replaces the product with the same bar code. A new one goes in at index 1. An
                // empty list gets the product added directly.
                if(productInfos.isEmpty()){
                    productInfos.add(productInfo);
                }
                // Example: if the list is [a, b] and c has a new bar code, i reaches 1 with no
                // match and c is inserted at position 1, giving [a, c, b]. If the list was empty,
                // the product was just added, so i=0 matches it and it is replaced by itself.
                for (int i = 0,len = productInfos.size();i<len;i++){
                    if(productInfos.get(i).getBarCode().equals(productInfo.getBarCode()+"")){
                        productInfos.set(i,productInfo);
                        break;
                    }
                    if(i==productInfos.size()-1) {
                        if (!productInfos.get(i).getBarCode().equals(productInfo.getBarCode() + "")) {
                            productInfos.add(1,productInfo);
                            break;
                        }
                    }
                }

                // The redraw uses the saved mode instead of the search results, but isSearchData
                // stays true until back is pressed.
                if(index==2){
                    setGroupChildData(productInfos, productTypeInfos,2,prodType);

                }else{
                    setGroupChildData(productInfos, productTypeInfos,1,null);

                }

               return;
            }
            // Outside search mode the adapter is told about the product directly, and then the
            // same product is merged into productInfos and saved.
            prodManaListAdapter.addItem(productInfo);

            UnionPayApplication.getInstance().getPresenter(this).updateProdInfo(productInfo);

            if(productTypeInfos==null||productTypeInfos.size()<1){
                productTypeInfos = new ArrayList<ProductTypeInfo>();
            }


            // Replaces the product with the same bar code, otherwise appends it. An empty list
            // gets the product added directly.
            if(productInfos.isEmpty()){
                productInfos.add(productInfo);
            }
            for (int i = 0,len = productInfos.size();i<len;i++){
                if(productInfos.get(i).getBarCode().equals(productInfo.getBarCode()+"")){
                    productInfos.set(i,productInfo);
                    break;
                }
                if(i==productInfos.size()-1) {
                    if (!productInfos.get(i).getBarCode().equals(productInfo.getBarCode() + "")) {
                        productInfos.add(productInfo);
                        break;
                    }
                }
            }
            // The product gets a fresh timestamp just before it is written to the local database.
            productInfo.setTimeStamp(System.currentTimeMillis() + "");
            ProductInfoDaoInstance.getInstance().insertProductInfo(productInfo);
        }else if(requestCode == SEARCHDATA&&resultCode==-1){
            String searchData = data.getStringExtra("prodmanage_data");

            // Search runs against the local database with the returned query and shows a flat list
            // with no headers. isSearchData is then set so back and later edits know results are
            // on screen.
            List<ProductInfo> mProductInfos = ProductInfoDaoInstance.getInstance().getProductInfoList(searchData);
            setGroupChildData(mProductInfos, null, 3,null);
            isSearchData = true;

        }

    }

    private void filterData(String searchData) {
    }


    /**
     * 设置组数据
     * @param productInfo 商品列表
     * @param productTypeInfo 商品分类列表
     * @param flage 1 全部分类，2 单个分类，3 搜索结果
     * @param prodType 分类名称
     * @return
     */
    private List<ContactsTypeItem> setGroupChildData(List<ProductInfo> productInfo,List<ProductTypeInfo> productTypeInfo,int flage,String prodType){
        // Rows are rebuilt from scratch. A null product or type list counts as empty, so an empty
        // database gives an empty list.
        mTypeItems.clear();

        if(productInfo==null){
            productInfo = new ArrayList<ProductInfo>();
        }

        if(productTypeInfo==null){
            productTypeInfo = new ArrayList<ProductTypeInfo>();
        }

        double sales = 0;
        double stocke = 0;

        switch (flage){
            case 1:

                // Mode 1 hides the totals bar. Every type gets a header, even one with no
                // products, and products are matched by prodTypeId. Example: types A(1) and B(2)
                // with products p(1) and q(1) give rows A, p, q, B, and a product whose type id
                // matches no type is left out.
                prodmanaHsvDatacount.setVisibility(View.GONE);

                //遍历商品分类
                for(int i = 0,len = productTypeInfo.size();i<len;i++){
                        ContactsTypeItem contactsTypeItem = new ContactsTypeItem();
                        contactsTypeItem.setType(0);
                        contactsTypeItem.setTitle(productTypeInfo.get(i).getProdTypeName());
                        //遍历商品
                        List<ContactsTypeItem> itemList = new ArrayList<ContactsTypeItem>();

                        for (int j = 0, lens = productInfo.size(); j < lens; j++) {
                            if (productTypeInfo.get(i).getProdTypeId().equals(productInfo.get(j).getProdTypeId())) {
                                    ContactsTypeItem sectionItem = new ContactsTypeItem();
                                    sectionItem.setType(1);
                                    ProductInfo info = productInfo.get(j);
                                    sectionItem.setProductInfo(info);
                                    itemList.add(sectionItem);
                                }
                        }
                        mTypeItems.add(contactsTypeItem);
                        mTypeItems.addAll(itemList);
                    }
                break;
            case 2:


                // Mode 2 uses only the first type whose name equals prodType. If none match, the
                // list stays empty and the totals show 0.0.
                for (int i = 0, len = productTypeInfo.size(); i < len; i++) {
                    if(productTypeInfo.get(i).getProdTypeName().equals(prodType)) {
                        ContactsTypeItem contactsTypeItem = new ContactsTypeItem();
                        contactsTypeItem.setType(0);
                        contactsTypeItem.setTitle(productTypeInfo.get(i).getProdTypeName());
                        //遍历商品
                        List<ContactsTypeItem> mSectionItems = new ArrayList<ContactsTypeItem>();

                        for (int j = 0, lens = productInfo.size(); j < lens; j++) {
                            if (productTypeInfo.get(i).getProdTypeId().equals(productInfo.get(j).getProdTypeId())) {

                                ContactsTypeItem sectionItem = new ContactsTypeItem();
                                sectionItem.setType(1);
                                ProductInfo info = productInfo.get(j);
                                sectionItem.setProductInfo(info);
                                mSectionItems.add(sectionItem);

                                sales += productInfos.get(j).getSales();
                                stocke +=productInfos.get(j).getStocke();
                            }
                        }
                        mTypeItems.add(contactsTypeItem);
                        mTypeItems.addAll(mSectionItems);
                        break;
                    }
                }
                // Sales and stock are summed as doubles, so they display with a decimal, as in
                // "12.0". A type name missing from typeTotalPrice shows as the text "null".
                prodmanaTvProdsales.setText(""+sales);
                prodmanaTvProdstock.setText(""+stocke);

                prodmanaTvProdsalesprice.setText(""+typeTotalPrice.get(prodType));
                prodmanaHsvDatacount.setVisibility(View.VISIBLE);
                break;
            case 3:

                // Mode 3 is used for search results: one flat product row per entry, no headers
                // and no totals.
                prodmanaHsvDatacount.setVisibility(View.GONE);

                List<ContactsTypeItem> itemList = new ArrayList<ContactsTypeItem>();

                for (int j = 0, lens = productInfo.size(); j < lens; j++) {

                    ContactsTypeItem sectionItem = new ContactsTypeItem();
                    sectionItem.setType(1);
                    ProductInfo info = productInfo.get(j);
                    sectionItem.setProductInfo(info);
                    itemList.add(sectionItem);

                }
                mTypeItems.addAll(itemList);

                break;
        }

        // The adapter is null during the first build, called from inside the adapter's constructor
        // argument, so only later redraws notify it.
        if(prodManaListAdapter!=null){
            prodManaListAdapter.notifyDataSetChanged();
        }



        return mTypeItems;
    }


    private void showPopwindow(final View houseView,final List<ProductTypeInfo> typeInfos) {
        // One PopupWindow is reused. An open one is dismissed and its content rebuilt, so the rows
        // always match the current type list.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);
        } else {
            popupWindow.dismiss();
        }
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        LinearLayout linearLayout = new LinearLayout(mActivity);
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The container is 280 dp wide, and each row below is 45 dp high and centred.
        lpp.width = ScreenUtils.dip2px(mActivity,280);

        linearLayout.setBackgroundResource(R.drawable.prodmana_typebg);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setLayoutParams(lpp);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null list leaves without showing anything. The title click handler only calls this
        // with a non-empty list.
        if(typeInfos==null){
            return;
        }
        else{
            // The loop runs size()+1 times, because row 0 is the all entry and row i shows
            // typeInfos.get(i-1). For types [A, B], the tags are "0", "1" and "2" for all, A and
            // B.
            for (int i = 0; i < typeInfos.size()+1; i++) {
                TextView textView = new TextView(mActivity);

                    textView.setTag(i+"");
                    if(i==0){
                        textView.setText("全部");
                        layoutParams.topMargin = ScreenUtils.dip2px(mActivity, 8);
                    }else {
                        textView.setText(typeInfos.get(i-1).getProdTypeName());
                        layoutParams.topMargin = ScreenUtils.dip2px(mActivity, 0);
                    }

                textView.setTextSize(17);
                layoutParams.height= ScreenUtils.dip2px(mActivity,45);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                // The last chosen row gets the blue color and the select icon, with 2 dp of
                // padding between icon and text.
                if(i==currentIndex){
                    textView.setTextColor(getResources().getColor(R.color.blue_normol));
                    Drawable answer_open = getResources().getDrawable(  R.mipmap.prodtype_select);
                    answer_open.setBounds(0, 0, answer_open.getMinimumWidth(), answer_open.getMinimumHeight());
                    textView.setCompoundDrawables(answer_open, null, null, null);
                    textView.setCompoundDrawablePadding(ScreenUtils.dip2px(mActivity,2));
                }else {
                    textView.setTextColor(getResources().getColor(R.color.black_normol));
                }
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView textView1 = (TextView) v;
                            // The tag gives the row index back. Row 0 returns to mode 1 and clears
                            // prodType. Any other row switches to mode 2 with the row's text as
                            // the type name, which later redraws and the price lookup use.
                            currentIndex = Integer.parseInt(textView1.getTag() + "");
                            if (currentIndex == 0) {
                                setGroupChildData(productInfos, productTypeInfos,1,textView1.getText().toString());
                                mToolBarTitle.setText("全部商品");
                                index=1;
                                prodType=null;
                            } else {
                                setGroupChildData(productInfos, typeInfos,2,textView1.getText().toString());
                                mToolBarTitle.setText(""+textView1.getText().toString());
                                index=2;
                                prodType=textView1.getText().toString();
                            }
                            popupWindow.dismiss();
                        }
                    });
                    linearLayout.addView(textView);

            }
        }

        popupWindow.setContentView(linearLayout);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss(){
                // Closing the popup, whether by selection or by an outside touch, restores the
                // title's initial target_buttom drawable.
                Drawable nav_up = getResources().getDrawable( R.mipmap.target_buttom);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                mToolBarTitle.setCompoundDrawables(null, null, null, nav_up);
            }
        });
        // Focusable plus outside-touchable lets a tap outside the popup or the back key dismiss
        // it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        LogUtil.error("popupWindow",houseView.getWidth()/2+"--"+houseView.getHeight()+"--"+ScreenUtils.dip2px(mActivity,30)+"--"+ScreenUtils.getScreenWidth(mActivity));
        // The popup is placed by screen position, not anchored. On a 1080 px wide screen, x is
        // 108, and y is the title view's height plus 35 dp.
        popupWindow.showAtLocation(houseView, Gravity.NO_GRAVITY, ScreenUtils.getScreenWidth(mActivity)/10, houseView.getHeight()+ScreenUtils.dip2px(mActivity,35));
    }


}
