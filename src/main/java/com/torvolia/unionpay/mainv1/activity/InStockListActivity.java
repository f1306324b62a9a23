/*
 * Shows the goods queued for stock-in as a three-column grid, with today's date, piece and weight
 * totals and the summed cost, and submits them. Items live in the static stockList, which the
 * adapter displays, and a long press deletes one after confirmation. Submitting logs a tracking
 * event, then either posts the list to the server or, when offline or when that request fails,
 * records an offline stock-in bill and updates the local product and category tables. Either path
 * empties the list and closes the screen once the success dialog is confirmed. A recognised
 * scanned code is instead posted as an event, and the screen closes.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanPresenter;
import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanPresenterIml;
import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanView;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.vo.StockProductInfo;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.goods.stockroom.event.StockBarCodeEvent;
import com.torvolia.unionpay.mainv1.goods.stockroom.net.StockHttpSend;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.OfflineInStockListInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.logic.OfflineInStockListDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.utils.BigDecimalUtils;
import com.greendao.dblib.utils.ProductInfoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InStockListActivity extends BaseActivity implements ScanView {

    /**
     * Static, so the queued goods outlive this activity; this class only reads, removes from and
     * clears it, and never adds to it.
     */
    public static List<StockProductInfo> stockList = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context,InStockListActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.dateText)
    TextView dateText;
    @Bind(R.id.countText)
    TextView countText;
    @Bind(R.id.totalPriceText)
    TextView totalPriceText;
    @Bind(R.id.submitText)
    TextView submitText;

    private InStockAdapter inStockAdapter;
    private ScanPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instock_list);
        // Binding must follow setContentView, because initView and initData use the bound fields
        // right after.
        ButterKnife.bind(this);

        initView();
        initData();



    }

    private void initView() {
        presenter = new ScanPresenterIml(getContext(),this,false);
        inStockAdapter = new InStockAdapter(null);
        // Items are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerView.setAdapter(inStockAdapter);

        inStockAdapter.setNewData(stockList);

    }

    private void initData() {
        // Totals are computed once here, from the list as it is when the screen opens.
        computeGoodsList(stockList);
        inStockAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            DialogUtil.getInstance().showMessageDialog(getContext(), "提示", "确定删除该商品？", v -> {
                // Confirming removes the pressed item from the shared list before the adapter is
                // given the list again.
                stockList.remove(position);
                inStockAdapter.setNewData(stockList);
            });

            return false;
        });

        submitText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The empty check uses the adapter's data, the same list that submit and
                // offlineSubmit read.
                if(inStockAdapter.getData().isEmpty()){
                    ToastUtil.TextToast(InStockListActivity.this,"暂无入库商品");
                    return;
                }
                submit();
            }
        });


    }
    @SuppressLint("SetTextI18n")
    private void computeGoodsList(List<StockProductInfo> list) {
        // The date line is set on every call, even when an empty list short-circuits to zero
        // totals below.
        dateText.setText(String.format("日期：%s", DateUtil.getYMD_Time(Calendar.getInstance())));
        if(list.size() == 0){
            totalPriceText.setText("合计金额：0元");
            countText.setText("入库数量：0件 | 0kg");
            return;
        }

        double totalPrice = 0.0; //商品总额
        double countPiece = 0.0; //计件商品数量
        double countKg = 0.0; //计重商品重量；售卖方式1：计件，其他：计重

        for (StockProductInfo productInfo : list) {
            // Each item's cost sum is added through BigDecimalUtils.add; quantity is not
            // multiplied in here.
            totalPrice = BigDecimalUtils.add(totalPrice, productInfo.getCstSumPrice());

            // Sales mode 1 counts as pieces and any other mode as weight: items of mode 1 with
            // quantity 3 and mode 2 with quantity 1.5 give "3.0件 | 1.5kg".
            if(productInfo.getSalesMode() == 1){
                countPiece = BigDecimalUtils.add(countPiece, productInfo.getQuantity().doubleValue());
            }else {
                countKg= BigDecimalUtils.add(countKg,productInfo.getQuantity().doubleValue());
            }
        }

        // The double is printed through %s, so a total of 12.5 shows as "合计金额：12.5元".
        totalPriceText.setText(String.format("合计金额：%s元", totalPrice));
        countText.setText("入库数量：" + countPiece + "件 | " + countKg + "kg");

    }

    @Override
    public void scanCode(String result) {
        // Empty scans are ignored, and so are codes that ProductInfoUtils.isProductInfo does not
        // accept.
        if (TextUtils.isEmpty(result))
            return;
        if (ProductInfoUtils.isProductInfo(result)){
            // The code is handed on through the event bus as a StockBarCodeEvent, and this screen
            // closes, leaving the queued list untouched.
            EventBusInstance.getInstance().post(new StockBarCodeEvent(result));
            finish();
            return;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Left Alt is consumed outright, and back is consumed on every action except release, so
        // neither reaches the presenter or the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ALT_LEFT)
            return true;
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)&&event.getAction()!=KeyEvent.ACTION_UP)
            return true;
        if(event.getKeyCode() == KeyEvent.KEYCODE_ALT_LEFT){
            return true;
        }
        // Every other key event is passed to the presenter before normal dispatch continues.
        presenter.getScanCode(event);
        return super.dispatchKeyEvent(event);
    }

    private void submit() {

        // Tracking failures are caught and printed so they never stop the submit; the payload is
        // the adapter's items as JSON.
        try {
            TrackingManager.getInstance().trackClick("商品", "手动入库", "InStockListActivity", "提交", "商品入库", "", AppManager.getGson().toJson(inStockAdapter.getData()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The path follows the MainHeadView.isOnline flag; exceptions from the offline path are
        // caught and printed.
        if(MainHeadView.isOnline){
            onlineSubmit();
        }else {
            try {
                offlineSubmit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onlineSubmit() {
        showLoadingDialog();
        // The request runs while a loading dialog shows, and both the success and error callbacks
        // hide it first.
        StockHttpSend.getInstance().submitStockGoods(inStockAdapter.getData())
                .subscribe(response -> {
                    hideLoadingDialog();
                    // On success the product list is refreshed silently, then both the adapter and
                    // the static list are emptied so the items are not submitted again.
                    RefreshHelper.getInstance().refreshProductListSilent();
                    inStockAdapter.setNewData(null);
                    stockList.clear();
                    DialogUtil.getInstance().showMessageDialog(getContext(), "提示", "入库提交成功!", new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            finish();
                        }
                    });
                }, throwable -> {
                    // A failed upload falls back to saving the same items as an offline bill, so
                    // the stock-in is still recorded locally.
                    hideLoadingDialog();
                    //离线入库
                    try {
                        offlineSubmit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    private void offlineSubmit() {
        // Items are modified in place below (barcode, stock and type fields), and those changes
        // are what get serialised into the bill.
        List<StockProductInfo> instockList = inStockAdapter.getData();
        String mShopId = AppManager.getUserLoginInfo().getShopId();
        long time = System.currentTimeMillis();
        OfflineInStockListInfo uploadInfo = new OfflineInStockListInfo();
        uploadInfo.setOperateTime(time);

        // The bill id is "LX" plus the operate time formatted by DateUtil.getYMDHMSTime, while
        // uploadBillId below uses the raw milliseconds.
        uploadInfo.setId("LX" + DateUtil.getYMDHMSTime(time));
        uploadInfo.setUserName(AppManager.getUserInfo().getUserName());
        uploadInfo.setInStockType("7");


        uploadInfo.setShopId(mShopId);
        double totalPrice = 0.0;
        for (StockProductInfo instockGoods : instockList) {
            double quantity = instockGoods.getQuantity().doubleValue();
            // Cost is the parsed cost price times quantity, e.g. "2.5" for 4 units adds 10.0. A
            // price that is not a number throws NumberFormatException, which the callers catch and
            // print.
            totalPrice += Double.parseDouble(instockGoods.getCstPrice()) * quantity;
            // Items without a barcode but with a PLU get a built barcode so they can be looked up
            // in the product table; items with neither keep an empty barcode.
            if (TextUtils.isEmpty(instockGoods.getBarCode())) {
                if (!TextUtils.isEmpty(instockGoods.getPlu())) {
                    if (mShopId.length() <= 10) {
                        instockGoods.setBarCode("WM" + mShopId + instockGoods.getPlu());
                    } else {
                        // Only the last ten characters of a longer shop id are used: shop id
                        // "123456789012" with PLU "0007" gives "WM34567890120007".
                        instockGoods.setBarCode("WM" + mShopId.substring(mShopId.length() - 10) + instockGoods.getPlu());
                    }
                }
            }

            //更新商品库存
            if (ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(instockGoods.getBarCode()) != null) {
                ProductInfo productInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(instockGoods.getBarCode());
                // A product already stored under the barcode has its stock raised by the entered
                // quantity (5 in stock plus 3 gives 8), and its prices and name are replaced by
                // the entered values.
                productInfo.setStock(quantity + productInfo.getStock().doubleValue());
                productInfo.setCstPrice(instockGoods.getCstPrice());
                productInfo.setRtlPrice(instockGoods.getRtlPrice());
                productInfo.setProdName(instockGoods.getProdName());


                if (!TextUtils.isEmpty(instockGoods.getDetailTypeId())) {
                    productInfo.setDetailTypeId(instockGoods.getDetailTypeId());
                    productInfo.setDetailTypeName(instockGoods.getDetailTypeName());
                    String prodTypeId = instockGoods.getDetailTypeId();
                    // The category id is the first two characters of the detail type id, so "0203"
                    // gives "02"; ids shorter than two characters are used whole.
                    if (prodTypeId.length() >= 2) {
                        prodTypeId = prodTypeId.substring(0, 2);
                    }
                    productInfo.setProdTypeId(prodTypeId);
                    productInfo.setProdTypeName(instockGoods.getDetailTypeName());

                    // A category record is created when none exists for that id, named after the
                    // item's detail type.
                    if (ProductTypeInfoDaoInstance.getInstance().getProdInfoByBarCode(prodTypeId) == null) {
                        ProductTypeInfo productTypeInfo = new ProductTypeInfo();
                        productTypeInfo.setProdTypeId(prodTypeId);
                        productTypeInfo.setTimeStamp("" + System.currentTimeMillis());
                        productTypeInfo.setProdTypeName(instockGoods.getDetailTypeName());
                        ProductTypeInfoDaoInstance.getInstance().insertProductTypeInfo(productTypeInfo);
                    }
                }

                // The updated record is written back through insertProductInfo.
                ProductInfoDaoInstance.getInstance().insertProductInfo(productInfo);
            } else {
                // A product not yet stored is saved from the item itself, marked with shelves flag
                // "1" and stock equal to the entered quantity.
                instockGoods.setShelvesFlag("1");
                instockGoods.setStock(quantity);
                if (!TextUtils.isEmpty(instockGoods.getDetailTypeId())) {
                    String prodTypeId = instockGoods.getDetailTypeId();
                    if (prodTypeId.length() >= 2) {
                        prodTypeId = prodTypeId.substring(0, 2);
                    }
                    instockGoods.setProdTypeId(prodTypeId);
                    instockGoods.setProdTypeName(instockGoods.getDetailTypeName());
                    if (ProductTypeInfoDaoInstance.getInstance().getProdInfoByBarCode(prodTypeId) == null) {
                        ProductTypeInfo productTypeInfo = new ProductTypeInfo();
                        productTypeInfo.setProdTypeId(prodTypeId);
                        productTypeInfo.setTimeStamp("" + System.currentTimeMillis());
                        productTypeInfo.setProdTypeName(instockGoods.getDetailTypeName());
                        ProductTypeInfoDaoInstance.getInstance().insertProductTypeInfo(productTypeInfo);
                    }
                } else {
                    // Without a detail type, both type levels fall back to id "-1", named "其他".
                    instockGoods.setDetailTypeId("-1");
                    instockGoods.setDetailTypeName("其他");
                    instockGoods.setProdTypeId("-1");
                    instockGoods.setProdTypeName("其他");
                }

                ProductInfoDaoInstance.getInstance().insertProductInfo(instockGoods);
            }
        }

        // The bill total is the plain double sum from the loop, stored as text.
        uploadInfo.setTotalPrice("" + totalPrice);
        // Serialised after the loop so the JSON carries the barcodes and type fields set above.
        uploadInfo.setInStockProductListJson(AppManager.getGson().toJson(instockList));
        uploadInfo.setUploadBillId("instock" + mShopId + time);

        OfflineInStockListDaoInstance.getInstance().insertInfo(uploadInfo);

        // Emptied only after the bill is stored; the dialog then closes the screen when confirmed.
        inStockAdapter.setNewData(null);
        stockList.clear();
        DialogUtil.getInstance().showMessageDialog(getContext(), "提示", "入库提交成功!", new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * A static nested adapter, so it holds no reference to the activity.
     */
    private static class InStockAdapter extends BaseQuickAdapter<StockProductInfo,BaseViewHolder>{

        public InStockAdapter(@Nullable List<StockProductInfo> data) {
            super(R.layout.adapter_in_stock_item,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StockProductInfo item) {
            // The image path goes through HttpContants.getImageUrl, and the no_pic drawable is
            // shown if loading fails.
            ImageView imageView = helper.getView(R.id.imageView);
            ((RequestBuilder) Glide.with(mContext).load(HttpContants.getImageUrl(item.getImageUrl()))
                    .error(R.mipmap.no_pic))
                    .into(imageView);

            helper.setText(R.id.nameText,item.getProdName());
            // Each figure is a two-line span: a plain label, then the value at size 16, bold and
            // grey.
            helper.setText(R.id.countText, new SpanUtils().append("新入库\n")
                                .append("" + item.getQuantity()).setFontSize(16,true).setBold()
                                .setForegroundColor(Color.parseColor("#666666"))
                                .create());
            helper.setText(R.id.cstPriceText, new SpanUtils().append("进货价(元)\n")
                            .append("" + item.getCstPrice()).setFontSize(16,true).setBold()
                    .setForegroundColor(Color.parseColor("#666666"))
                    .create());
            helper.setText(R.id.rtlPriceText, new SpanUtils().append("零售价(元)\n")
                            .append("" + item.getRtlPrice()).setFontSize(16,true).setBold()
                    .setForegroundColor(Color.parseColor("#666666"))
                    .create());
            // Barcode and spec follow fixed labels; a null value is concatenated as "null".
            helper.setText(R.id.barcodeText,"条码："+item.getBarCode());
            helper.setText(R.id.specText,"规格："+item.getSpec());
        }
    }
}
