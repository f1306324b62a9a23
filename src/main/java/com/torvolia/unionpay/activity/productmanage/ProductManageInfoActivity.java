/*
 * Shows one product's details for editing and lets the user stock it in through a dialog. onCreate
 * reads the ProductInfo passed under prodmanage_data, and initData fills the views from it; when
 * none is passed, the barcode comes from the data extra or from a shop-based nine-character prefix
 * plus a four-character user entry. The menu's confirm item copies the edited name, price, stock
 * and warning level into productInfo and returns it as the activity result. Tapping the stock
 * field opens showProdDialog, whose confirm path runs saveProductInfo, which writes to the local
 * database and hands the stock-in to the presenter. On success the presenter calls
 * getProdSaveInSrockResult, which reloads the screen and makes a back press return the product.
 */
package com.torvolia.unionpay.activity.productmanage;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenterImpl;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.greendao.dblib.utils.ProductInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理详情界面
 */
public class ProductManageInfoActivity extends BaseActivity implements ScanBarCodeByScannerView {

    @Bind(R.id.prodmanage_tv_prodbd)
    TextView prodmanageTvProdbd;
    /**
     * Holds the full barcode, locked, when the product has one; otherwise it takes a
     * four-character suffix that is appended to customBarcode.
     */
    @Bind(R.id.prodmanage_tv_prodnumber)
    EditText prodmanageTvProdnumber;
    @Bind(R.id.prodmanage_iv_prodicon)
    RoundImageView prodmanageIvProdicon;
    @Bind(R.id.prodmanage_tv_prodname)
    TextView prodmanageTvProdname;
    /**
     * Editable product name; initData puts the current name in both the hint and the text.
     */
    @Bind(R.id.prodmanage_tv_productname)
    EditText prodmanageTvProductname;
    /**
     * Retail price. It is editable only when shopsInfo exists and isZhiYing is false, and
     * EditTestWatch limits its format.
     */
    @Bind(R.id.prodmanage_tv_prodprice)
    EditText prodmanageTvProdprice;
    /**
     * Shows the cost price; it is only displayed and never read back.
     */
    @Bind(R.id.prodmanage_tv_prodbid)
    TextView prodmanageTvProdbid;

    @Bind(R.id.prodmanage_tv_prodspec)
    TextView prodmanageTvProdspec;
    @Bind(R.id.prodmanage_tv_prodmfrname)
    TextView prodmanageTvProdmfrname;
    @Bind(R.id.prodmanage_tv_prodaddress)
    TextView prodmanageTvProdaddress;
    /**
     * Stock count. Clicking it opens the stock-in dialog, and its text is parsed back into the
     * stock value on menu confirm.
     */
    @Bind(R.id.prodmanage_tv_prodstocke)
    TextView prodmanageTvProdstocke;
    @Bind(R.id.prodmanage_tv_prodsales)
    TextView prodmanageTvProdsales;
    /**
     * Warning-stock threshold; a stock at or below it is drawn in red.
     */
    @Bind(R.id.prodmanage_et_prodstockwarn)
    EditText prodmanageEtProdstockwarn;


    /**
     * Passed to the presenter in onCreate and cleared in onDestroy.
     */
    private MyBarCodeHandler myHandler;
    private Context ctx;
    private ProductInfo productInfo;
    /**
     * initData points this at the same object as productInfo. The stock-in dialog edits it, and
     * getProdSaveInSrockResult copies it back into productInfo.
     */
    private ProductInfo updateProductInfo;
    /**
     * Set only after the presenter reports a successful stock-in; onBackPressed then returns the
     * product as the result instead of closing normally.
     */
    private boolean isChange = false;
    /**
     * When this is null or isZhiYing is true, price editing is locked and a click on the stock
     * field does nothing.
     */
    private ShopsInfo shopsInfo;
    private String shopId;
    /**
     * The nine-character prefix from getCustomBarCode. It is set only when the product arrived
     * with neither a ProductInfo nor a data extra.
     */
    private String customBarcode;
    private ScanBarCodeByScannerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manageinfo_layout);
        ButterKnife.bind(this);
        ctx = this;
        //初始化handler
        myHandler = new MyBarCodeHandler(this);
        // The presenter reports results back through this activity's ScanBarCodeByScannerView
        // methods.
        presenter = new ScanBarCodeByScannerPresenterImpl(this, 1, myHandler);
        Bundle extras = getIntent().getExtras();
        // This may be null; initData then builds a new product from the data extra or from a
        // custom barcode.
        productInfo = (ProductInfo) extras.getSerializable("prodmanage_data");
        // initView loads shopsInfo first, so the stock click listener that initData attaches sees
        // the shop's settings.
        initView();
        initData(productInfo);
    }


    private void initView() {
        setToolBarTitle("商品管理");
        // Looks up the logged-in user's shop in the local database; every editing rule below
        // depends on the result.
        shopId = AppManager.getUserLoginInfo().getShopId();
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        if (shopsInfo == null || shopsInfo.isZhiYing()) {
            prodmanageTvProdprice.clearFocus();
            prodmanageTvProdprice.setFocusable(false);
        }
        // Installed once here rather than in initData, because initData runs again after each
        // stock-in and would add another watcher each time.
        prodmanageTvProdprice.addTextChangedListener(new EditTestWatch());
    }

    private void initData(ProductInfo productInfo) {
        // Everything runs inside one try. An exception part way through is only printed, and any
        // views after the failing line keep their earlier contents.
        try {
            if (productInfo == null) {
                //没条码时候
                String data = getIntent().getStringExtra("data");
                // The parameter shadows the field, so the new object is also stored in
                // this.productInfo a few lines below; later code reads the field.
                productInfo = new ProductInfo();
                if (data != null) {
                    productInfo.setBarCode(data);
                } else {
                    // For example, shop id "8123" gives the prefix "812300000". The four-character
                    // limit makes the full code prefix plus suffix, thirteen characters, such as
                    // "8123000000007".
                    customBarcode = getCustomBarCode();
                    prodmanageTvProdbd.setText("商品编号:" + customBarcode);
                    prodmanageTvProdnumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                }
                this.productInfo = productInfo;
            }
            // A product with a barcode gets a locked field showing the code, with a
            // fourteen-character input limit.
            if (!TextUtils.isEmpty(productInfo.getBarCode())) {
                prodmanageTvProdbd.setText("商品编号:");
                prodmanageTvProdnumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                prodmanageTvProdnumber.setText("" + productInfo.getBarCode());
                prodmanageTvProdnumber.setEnabled(false);
                prodmanageTvProdnumber.setClickable(false);
                prodmanageTvProdnumber.setBackgroundColor(getResources().getColor(R.color.white));
            }
            // This is a shared reference, not a copy, so changes through updateProductInfo also
            // show in productInfo.
            this.updateProductInfo = this.productInfo;

            Glide.with(ctx)
                    .load(HttpContants.getImageUrl(productInfo.getImageUrl()))
                    .error(R.mipmap.no_pic)
                    .into(prodmanageIvProdicon);
            // Concatenating with "" turns each value into text; a null getter result would appear
            // as the word null.
            prodmanageTvProdname.setText("" + productInfo.getProductName());
            // The same value goes in the hint and the text, so if the user clears the field the
            // old value still shows, and the menu handler skips empty fields and keeps it.
            prodmanageTvProductname.setHint("" + productInfo.getProdName());
            prodmanageTvProductname.setText("" + productInfo.getProdName());

            prodmanageTvProdprice.setHint("" + productInfo.getRtlPrice());
            prodmanageTvProdprice.setText("" + productInfo.getRtlPrice());

            prodmanageTvProdbid.setText("" + productInfo.getCstPrice());

            prodmanageEtProdstockwarn.setHint("" + productInfo.getWarningStock());
            prodmanageEtProdstockwarn.setText("" + productInfo.getWarningStock());

            prodmanageTvProdstocke.setText("" + productInfo.getStocke());
            prodmanageTvProdstocke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stock-in is offered only for a known shop whose isZhiYing is false; any
                    // other shop gets no response to the click.
                    if (shopsInfo != null && !shopsInfo.isZhiYing()) {
                        //弹出入库对话框
                        if (TextUtils.isEmpty(ProductManageInfoActivity.this.productInfo.getBarCode())) {
                            if (prodmanageTvProdnumber.getText().toString().length() == 4) {
                                if (ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(customBarcode + prodmanageTvProdnumber.getText().toString()) != null) {
                                    ToastUtil.TextToast(mActivity, "该商品已存在");
                                    return;
                                }
                                // Locks the suffix field the same way initData locks a real
                                // barcode.
                                prodmanageTvProdnumber.setText(prodmanageTvProdnumber.getText().toString());
                                prodmanageTvProdnumber.setEnabled(false);
                                prodmanageTvProdnumber.setClickable(false);
                                prodmanageTvProdnumber.setBackgroundColor(getResources().getColor(R.color.white));

                                // After this, the product's barcode is no longer empty, so later
                                // clicks skip this branch and open the dialog directly.
                                updateProductInfo.setBarCode(customBarcode + prodmanageTvProdnumber.getText().toString());
                            } else {
                                ToastUtil.TextToast(mActivity, "请先输入13位商品条码并确认");
                                return;
                            }

                        }
                        showProdDialog(updateProductInfo);
                    }
                }
            });
            // Counts above 99999999 are shown capped at that value. The menu confirm parses this
            // text, so the capped number is what it saves.
            if (productInfo.getStocke() > 99999999) {
                prodmanageTvProdstocke.setText("99999999");
            } else {
                // The warning level is parsed as an integer. A value such as "5.5" throws and
                // jumps to the catch, leaving stock, sales, spec, maker and address unset.
                if (productInfo.getStocke() <= Integer.parseInt("" + productInfo.getWarningStock())) {
                    prodmanageTvProdstocke.setTextColor(Color.RED);
                }
                prodmanageTvProdstocke.setText("" + productInfo.getStocke());
            }
            prodmanageTvProdsales.setText("" + productInfo.getSales());
            prodmanageTvProdspec.setText("" + productInfo.getSpec());
            prodmanageTvProdmfrname.setText("" + productInfo.getMfrName());
            prodmanageTvProdaddress.setText("" + productInfo.getAddress());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //    13位商品编号的前9位
    private String getCustomBarCode() {
        // Pads the shop id on the right with '0' until it has at least nine characters, for
        // example "8123" becomes "812300000"; an id of nine or more characters is returned
        // unchanged.
        String shopNo = AppManager.getUserLoginInfo().getShopId();
        while (shopNo.length() < 9) {
            shopNo = shopNo + "0";
        }
        return shopNo;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every Enter key event, both press and release, so the focused field and the
        // default handling never receive it.
        if(event.getKeyCode()== KeyEvent.KEYCODE_ENTER){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bindbankcard_suc, menu);
        // Confirm item: validates the input, writes it into productInfo and returns that as the
        // result.
        menu.findItem(R.id.bind_ok).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent();
                String prodName = prodmanageTvProductname.getText().toString();
                String prodPrice = prodmanageTvProdprice.getText().toString();
                // Reads the stock from the displayed TextView, which may hold the capped value
                // "99999999".
                String prodStock = prodmanageTvProdstocke.getText().toString();
                String prodStockWarn = prodmanageEtProdstockwarn.getText().toString();

                // Repeats the stock-click check: a product without a barcode needs a complete,
                // unused four-character suffix before it can be saved.
                if (TextUtils.isEmpty(productInfo.getBarCode())) {
//                    非国标码逻辑
                    if (prodmanageTvProdnumber.getText().toString().length() == 4) {
                        if (ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(customBarcode + prodmanageTvProdnumber.getText().toString()) != null) {
                            ToastUtil.TextToast(mActivity, "该商品已存在");
                            return false;
                        }
                        productInfo.setBarCode(customBarcode + prodmanageTvProdnumber.getText().toString());
                    } else {
                        ToastUtil.TextToast(mActivity, "请输入13位条形码");
                        return false;
                    }
                }
                // An empty field keeps the product's previous value instead of overwriting it.
                if (!TextUtils.isEmpty(prodStockWarn)) {
                    productInfo.setWarningStock(prodStockWarn);
                }
                if (!TextUtils.isEmpty(prodName)) {
                    productInfo.setProdName(prodName);
                }
                if (!TextUtils.isEmpty(prodPrice)) {
                    productInfo.setRtlPrice("" + prodPrice);
                }
                if (!TextUtils.isEmpty(prodStock)) {
                    productInfo.setStock(Double.parseDouble(prodStock));
                }

                // The cost-versus-retail check comes after the setters, so a rejected confirm has
                // already changed productInfo. For example, cost "5" and retail "4" shows the
                // toast and keeps the screen open.
                if (Float.parseFloat(productInfo.getCstPrice()) > Float.parseFloat(productInfo.getRtlPrice())) {
                    ToastUtil.TextToast(ctx, "进价不能大于售价");
                } else {
                    intent.putExtra("prodmanage_data", productInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                // Returns false on every path, so the click is not marked as consumed and normal
                // menu handling still runs.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * The parameter is always updateProductInfo, the same object as productInfo, so a save edits
     * the product this screen shows.
     */
    private void showProdDialog(final ProductInfo productInfo) {

        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);

        View view = LayoutInflater.from(this).inflate(R.layout.prodstorage_dialog_layout, null);
        final EditText storageTvName = (EditText) view.findViewById(R.id.storage_tv_name);
        final EditText storageEtNum = (EditText) view.findViewById(R.id.storage_et_num);
        final EditText storageEtPrice = (EditText) view.findViewById(R.id.storage_et_price);
        final EditText storageEtCstprice = (EditText) view.findViewById(R.id.storage_et_cstprice);
        final TextView storageEtCstmoney = (TextView) view.findViewById(R.id.storage_et_cstmoney);
        ImageView storageIvCancel = (ImageView) view.findViewById(R.id.storage_iv_cancel);
        TextView storage_tv_prodbarcode = (TextView) view.findViewById(R.id.storage_tv_prodbarcode);

        storageEtNum.setFocusable(true);
        storageEtNum.setFocusableInTouchMode(true);
        // Focuses the quantity field first, since quantity is the one value that has no fallback
        // to a hint.
        storageEtNum.requestFocus();
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) view.findViewById(R.id.btn_sure);
        // Uses the same shop rule as initView: both price fields are locked unless the shop is
        // known and isZhiYing is false.
        if (shopsInfo == null || shopsInfo.isZhiYing()) {
            storageEtPrice.clearFocus();
            storageEtPrice.setFocusable(false);

            storageEtCstprice.clearFocus();
            storageEtCstprice.setFocusable(false);
        }
        storageTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storageTvName.setCompoundDrawables(null, null, null, null);
                storageTvName.setBackgroundResource(R.drawable.shape_blue_prodinfo);
            }
        });
        // btnCancel is labelled as the confirm button and runs the save below; btnSure is labelled
        // as the cancel button and only dismisses.
        btnCancel.setText("确认");
        btnSure.setText("取消");

        // These hints are the fallbacks the confirm handler uses when the user leaves a field
        // empty.
        storageTvName.setHint(productInfo.getProdName());
        storageEtPrice.setHint(productInfo.getRtlPrice());
        storageEtCstprice.setHint(productInfo.getCstPrice());
        storage_tv_prodbarcode.setText("" + productInfo.getBarCode());
        storageEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each s.delete re-enters this method, so the rules are applied again to the
                // shortened text. A third decimal digit is removed: "1.234" becomes "1.23".
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot != -1) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
                // Without a dot, or with a dot at the start, input over five characters loses its
                // last character: "123456" becomes "12345".
                if (posDot <= 0) {
                    if (temp.length() > 5) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                // Drops a leading zero, so "05" becomes "5".
                if (!TextUtils.isEmpty(temp) && "0".equals(temp.substring(0, 1))) {
                    s.delete(0, 1);
                }
                // The total is quantity times the cost text, or the cost hint when that text is
                // empty: 3 times 2.5 gives 7.5. Text that does not parse, such as an empty field,
                // leaves the total unchanged.
                String money = s.toString();
                try {
                    if (TextUtils.isEmpty(storageEtCstprice.getText().toString())) {
                        storageEtCstmoney.setText("" + StringUtils.numberFormat(Double.parseDouble(money) * Double.parseDouble(storageEtCstprice.getHint().toString())));
                    } else {
                        storageEtCstmoney.setText("" + StringUtils.numberFormat(Double.parseDouble(money) * Double.parseDouble(storageEtCstprice.getText().toString())));
                    }
                } catch (Exception ignored) {

                }

            }
        });

        storageEtCstprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (temp.indexOf("0") != -1) {
                    // A leading zero may be followed only by a dot: "05" has its second character
                    // removed and becomes "0", while "0.5" stays.
                    if (temp.substring(0, 1).equals("0") && temp.length() > 1 && !temp.substring(1, 2).equals(".")) {
                        s.delete(1, 2);
                    }
                }
                if (posDot != -1) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
                if (posDot <= 0) {
                    if (temp.length() > 5) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                // Same total as the quantity watcher with the factors reversed: the cost times the
                // quantity text, or the quantity hint when that text is empty.
                String money = s.toString();
                try {
                    if (TextUtils.isEmpty(storageEtNum.getText().toString())) {
                        storageEtCstmoney.setText("" + StringUtils.numberFormat(Double.parseDouble(money) * Double.parseDouble(storageEtNum.getHint().toString())));
                    } else {
                        storageEtCstmoney.setText("" + StringUtils.numberFormat(Double.parseDouble(money) * Double.parseDouble(storageEtNum.getText().toString())));
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // Applies the same zero and length rules as the cost field but updates no total. The
        // decimal limit applies only when the dot is past the first character.
        storageEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (temp.indexOf("0") != -1) {
                    if (temp.substring(0, 1).equals("0") && temp.length() > 1 && !temp.substring(1, 2).equals(".")) {
                        s.delete(1, 2);
                    }
                }
                if (posDot <= 0) {
                    if (temp.length() > 5) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                // Stops when there is no dot or the dot is the first character, so the decimal
                // trim below needs posDot of at least 1.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        dialog.setContentView(view);
        // Only the buttons or the close icon can close the dialog, so the dismiss listener below
        // still resumes the presenter.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty name, retail price and cost fields fall back to their hints. The quantity
                // has no fallback, and the total exists only once a watcher has computed it.
                String prdName = storageTvName.getText().toString();
                String prdNumber = storageEtNum.getText().toString();
                String rtlPrice = storageEtPrice.getText().toString();
                String cstPrice = storageEtCstprice.getText().toString();
                String cstSumPrice = storageEtCstmoney.getText().toString();
                if (TextUtils.isEmpty(prdName)) {
                    prdName = storageTvName.getHint().toString();
                }

                if (TextUtils.isEmpty(rtlPrice)) {
                    rtlPrice = storageEtPrice.getHint().toString();
                }
                // Checks the retail price against a limit that ProductInfoUtils derives from the
                // barcode and the isCgt flag, and reports that limit when the price exceeds it.
                if (!ProductInfoUtils.isCgtRtlPriceOk(rtlPrice, productInfo.getBarCode(), productInfo.isCgt())) {
                    ToastUtil.TextToast(mActivity, "烟品单价超过指定金额:" + ProductInfoUtils.getMaxPrice(productInfo.getBarCode(), productInfo.isCgt()));
                    return;
                }
                if (TextUtils.isEmpty(cstPrice)) {
                    cstPrice = storageEtCstprice.getHint().toString();
                }

                // Equal prices pass this check; only a retail price below the cost is rejected.
                if (Double.parseDouble(rtlPrice) < Double.parseDouble(cstPrice)) {
                    ToastUtil.TextToast(mActivity, "进价不能大于售价");
                } else if (prdNumber.length() > 0 && rtlPrice.length() > 0 && cstPrice.length() > 0 && cstSumPrice.length() > 0
                        && Double.parseDouble(rtlPrice) > 0 && Double.parseDouble(cstPrice) > 0
                        && prdName.length() > 0) {
                    // The dialog closes only after a save has been passed to the presenter; every
                    // failed check leaves it open with a toast.
                    saveProductInfo(prdName, prdNumber, rtlPrice, cstPrice, cstSumPrice, productInfo);
                    dialog.dismiss();
                } else {
                    ToastUtil.TextToast(mActivity, "请输入正确的入库信息");
                }
            }
        });
        // Every dismissal, whether after a save, from the icon or from btnSure, resumes the
        // presenter.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //对话框关闭重新启动扫码服务
                presenter.onResume();
            }
        });
        storageIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }


    /**
     * Writes the dialog values into info and inserts it into the local database first. It then
     * sends the presenter a copy that carries only the fields set below, with the order amount
     * quantity times cost, for example 3 times 2.50 giving 7.5.
     */
    private void saveProductInfo(String prdName, String prdNumber, String rtlPrice, String cstPrice, String cstSumPrice, ProductInfo info) {
        List<ProductInfo> list = new ArrayList<ProductInfo>();


        info.setProdName(prdName);
        info.setProdNumber(Double.parseDouble(prdNumber));
        info.setRtlPrice(rtlPrice);
        info.setCstPrice(cstPrice);
        info.setCstSumPrice(cstSumPrice);
        // Stamps the record with the current time in milliseconds.
        info.setTimeStamp("" + System.currentTimeMillis());
        //先插入到数据库
        ProductInfoDaoInstance.getInstance().insertProductInfo(info);

        // A separate object is built, so the list sent to the presenter holds only the fields
        // copied below.
        ProductInfo model = new ProductInfo();
        model.setSeqId(info.getSeqId());
        model.setBarCode(info.getBarCode());
        model.setProdNumber(info.getProdNumber());
        model.setCstPrice(info.getCstPrice());
        model.setRtlPrice(info.getRtlPrice());
        // The total price is copied from info as it already is; this method never sets it.
        model.setTotalPrice(info.getTotalPrice());
        model.setProdName(info.getProdName());
        model.setImageUrl(info.getImageUrl());
        list.add(model);
        presenter.requestSaveProdInSrock(list, model.getProdNumber() * Double.parseDouble(model.getCstPrice()));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding through the ViewBinder nulls every bound view field, so nothing may touch them
        // after this.
        myHandler = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void getProdSaveInSrockResult() {
        isChange = true;
        productInfo = updateProductInfo;
        initData(productInfo);
    }

    @Override
    public void onBackPressed() {
        // After a stock-in, back returns the updated product just as the menu confirm does;
        // without one, the activity closes with no result.
        if (isChange) {
            Intent intent = new Intent();
            intent.putExtra("prodmanage_data", productInfo);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Input rules for the main retail-price field: it allows at most five characters without a dot
     * and at most two decimal places.
     */
    private class EditTestWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            int posDot = temp.indexOf(".");
            // A leading zero may be followed only by a dot. When the text contains no zero at all,
            // a leading dot is removed instead, so ".5" becomes "5".
            if (temp.indexOf("0") != -1) {
                if (temp.substring(0, 1).equals("0") && temp.length() > 1 && !temp.substring(1, 2).equals(".")) {
                    s.delete(1, 2);
                }
            } else if (temp.length() > 0 && temp.substring(0, 1).equals(".")) {
                s.delete(0, 1);
            }

            // As in the dialog watchers, the length cap applies only when the text has no dot or
            // begins with one.
            if (posDot <= 0) {
                if (temp.length() > 5) {
                    s.delete(temp.length() - 1, temp.length());
                }
            }
            // The decimal limit needs the dot past the first character: "12.345" becomes "12.34".
            if (posDot <= 0) return;
            if (temp.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }
    }
}
