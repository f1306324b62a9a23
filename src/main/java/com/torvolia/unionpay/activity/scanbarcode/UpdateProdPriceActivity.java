/*
 * Lets the user set the quantity and unit price of a scanned product, through an eleven-key grid
 * or a hardware numeric keypad, and then returns it to the caller. onCreate reads the starting
 * product and the cgt_num total from the intent, and initData makes a product current and sets the
 * first and current values that reset and redraws use. Scanner callbacks either add one to the
 * quantity of the current barcode, or commit the current item through addProdInfoList and switch
 * to the new one. addProdInfoList applies the stock and total limits, then appends to
 * productInfoList. Confirming, or pressing back while price has focus, commits the current item
 * and returns the whole list as RESULT_OK.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.adapter.KeyBoardAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 修改商品价格
 *
 */
@Deprecated
public class UpdateProdPriceActivity extends BaseActivity implements View.OnClickListener, ScanBarCodeByScannerView {

    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in onCreate,
     * and nulled by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.updateprice_rl_keyboard)
    RelativeLayout updatepriceRlKeyboard;
    @Bind(R.id.updateprice_tv_textprice)
    TextView updatepriceTvTextprice;
    @Bind(R.id.updateprice_tv_price)
    TextView updatepriceTvPrice;
    @Bind(R.id.updateprice_tv_textnumber)
    TextView updatepriceTvTextnumber;
    @Bind(R.id.updateprice_tv_number)
    TextView updatepriceTvNumber;
    @Bind(R.id.byscanner_ll_itembg)
    LinearLayout byscannerLlItembg;
    @Bind(R.id.updateprice_ll_tv_name)
    TextView updatepriceLlTvName;
    @Bind(R.id.updateprice_ll_tv_number)
    TextView updatepriceLlTvNumber;
    @Bind(R.id.updateprice_ll_tv_price)
    TextView updatepriceLlTvPrice;
    @Bind(R.id.keybord_gv_gvitem)
    GridView keybordTvGvitem;
    @Bind(R.id.keybord_tv_reset)
    TextView keybordTvReset;
    @Bind(R.id.byscanner_tv_prodname)
    TextView byscannerTvProdname;
    @Bind(R.id.byscanner_tv_prodprice)
    TextView byscannerTvProdprice;
    @Bind(R.id.byscanner_iv_prodinfo)
    ImageView byscannerIvProdinfo;
    @Bind(R.id.keybord_tv_certain)
    TextView keybordTvCertain;
    @Bind(R.id.keybord_tv_back)
    TextView keybordTvBack;
    /**
     * Values the product had when it became current; reset restores the focused field from these.
     */
    private String firstPrice = "";
    private String firstNumber = "";
    /**
     * Edited price and quantity kept as typed strings. They are parsed with Double.parseDouble
     * only to draw totals, so partial input such as an empty quantity just skips the total.
     */
    private String currentPrice = "";
    private String currentNumber = "1";
    private boolean currentFoucs = true;//true数量 false单价
    KeyBoardAdapter keyBoardAdapter;
    private SpannableStringBuilder spanBuilder;
    private String shopId;
    private ShopsInfo shopsInfo;
    private MyBarCodeHandler myHandler;
    /**
     * When true, the next digit or zero clears the focused field before appending, so typing
     * replaces the shown value. It starts true, is set again by focus changes and reset, and the
     * first key clears it; initData leaves it as it is.
     */
    private boolean isChangeProd = true;
    /**
     * Never null after onCreate: initData always sets a record, and addProdInfoList swaps in the
     * committed copy.
     */
    private ProductInfo productInfo;
    /**
     * Each scan's barcode is compared with this to choose between adding one and switching items.
     */
    private String prodBarCode = "";
    private List<ProductInfo> productInfoList = new ArrayList<>();//已加入的商品
    /**
     * Read from the cgt_num extra and only used to seed oldCgtNum.
     */
    private double cgtSale;
    /**
     * This starts as the incoming total minus this item's old quantity, so the limit check counts
     * the item once at its new quantity, and each commit adds its quantity. For example, cgt_num
     * 20 with an item of 3 gives 17, and
     * committing 5 checks 22.
     */
    private double oldCgtNum;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateprodprice);
        // Binding must come before initView and initData, because both write to the bound views.
        ButterKnife.bind(this);
        // Hands this activity and its barcode handler to the application object; onStop later
        // marks the handler stopped.
        myHandler = new MyBarCodeHandler(this);
        UnionPayApplication.getInstance().setView(this);
        UnionPayApplication.getInstance().setHandle(myHandler);
        initView();
        ProductInfo product = null;
        Bundle bundle = getIntent().getExtras();
        // Without extras, product stays null and oldCgtNum stays 0, so initData starts an unknown
        // item from the data barcode.
        if (bundle != null) {
            product = (ProductInfo) bundle.getSerializable("prodmanage_data");
            cgtSale = bundle.getDouble("cgt_num", 0);
            oldCgtNum = cgtSale - (product != null ? product.getProdNumber() : 0);

        }
        // The data extra is only used as the barcode when no product came in.
        initData(product, getIntent().getStringExtra("data"));
    }

    @Override
    public void getProductInfoNotFound(String barcode, String form) {
        // Same barcode scanned again: quantity goes up by one and is held at 999, so a scan at
        // "999" leaves it at "999".
        if (barcode.equals(prodBarCode)) {//和当前条码一样，继续+1操作
            int num = Integer.parseInt(currentNumber) + 1;
            if (num <= 999) {
                currentNumber = "" + num;
            }

        } else {//替换当前条码
            //加入集合
            if (!addProdInfoList()) {
                // A rejected commit drops this scan and leaves the current item on screen.
                return;
            }
            // The barcode has no product record, so initData starts an unnamed item at quantity 1
            // and price 0.
            initData(null, barcode);

        }
        // Both branches recheck stock for the resulting quantity and refresh the quantity and
        // total labels.
        changeSaleNum();

    }

    @Override
    public void onScanSuccess(ProductInfo result) {
        if (result.getBarCode().equals(prodBarCode)) {//和当前条码一样，继续+1操作
            // Parsing as a double and then truncating accepts a quantity such as "2.0", which
            // gives 3.
            int num = (int) Double.parseDouble(currentNumber) + 1;
            if (num <= 999) {
                currentNumber = "" + num;
            }
        } else {//替换当前条码
            //加入集合
            if (!addProdInfoList()) {
                return;
            }
            // The found product starts at quantity 1, which initData then takes as its first
            // quantity.
            result.setProdNumber(1.0);
            initData(result, "");
        }
        changeSaleNum();
    }

    @Override
    public void bleCode(String code) {
        // Passes the received code to the presenter's getCamareData lookup.
        UnionPayApplication.getInstance().getPresenter(this).getCamareData(code);
    }

    /**
     * 加入集合
     */
    private boolean addProdInfoList() {
        // Builds a new record from the current item, with the edited price in two positions and
        // the quantity, where an empty or "0" quantity counts as 1. It replaces productInfo only
        // after every check passes.
        ProductInfo pro = new ProductInfo(prodBarCode, "" + productInfo
                .getSpec(), productInfo.getCstPrice(), productInfo
                .getProdName(), "" + productInfo.getAddress(), "" + productInfo
                .getImageUrl(), "" + productInfo.getMfrName(), productInfo
                .getSeqId(), productInfo.getProductName(), currentPrice
                , Double.valueOf(Double.parseDouble(TextUtils.isEmpty(currentNumber)
                || "0".equals(currentNumber) ? "1" : currentNumber)), productInfo.getStocke
                (), productInfo.getSales(), "0", currentPrice, productInfo.getShopId
                (), "" + System
                .currentTimeMillis(), productInfo.getWarningStock(), productInfo
                .getProdTypeId
                (), productInfo.getProductCode(), productInfo.getScale(), productInfo
                .getBenPrice(), productInfo.getPriceTypeId(), productInfo.getVipPrice(),
                productInfo.getHelpCode(), productInfo.getDispatchPrices());
        //检查库存是否允许销售
        if (AppManager.isStockLimitEnable()) {
            // With stock limits on, a record with no stock is refused outright.
            if (pro.getStocke() <= 0) {//库存为0不允许销售
                ToastUtil.TextToast(UpdateProdPriceActivity.this, "库存为0不能销售");
                return false;
            } else {
                // The same empty-or-zero rule as above, so the stock check uses the quantity
                // actually being saved.
                double count = Double.parseDouble(TextUtils.isEmpty(currentNumber) || "0".equals
                        (currentNumber) ? "1" : currentNumber);
                int keyUpCount = pro.getShelvesStocke();//该商品的上架数量
                // Refuses when selling would leave less than the minimum stock: for example, stock
                // 10, count 8 and minimum 3 leave 2, which is refused. When some stock is reserved
                // on shelves, the dialog shows stock minus that reserve as the amount still
                // sellable.
                if (BigDecimalUtils.sub(pro.getStocke(), count) < pro.getMinStocke()) {//销售后剩余库存小于预设值
                    if (keyUpCount > 0) {//提示上架数量不足
                        DialogUtil.getInstance().showNoticeDialog(this, "该商品已预占" + keyUpCount + ",只可销售" + BigDecimalUtils.sub(pro
                                .getStocke(), Double.valueOf(keyUpCount + "")), "", "确定", null);
                    } else {//当前数量不足
                        ToastUtil.TextToast(mActivity, "库存不足");
                    }
                    return false;
                }
                // Items flagged by isUrgeCgt are capped at 10 per commit.
                if (pro.isUrgeCgt()) {//紧俏烟限制
                    if (count > 10) { //判断销售的数量是否大于10
                        //提示超过烟上限
                        ToastUtil.TextToast(mActivity, "紧俏烟售卖数量不能超过10包");
                        return false;
                    }
                }
            }
        }
        Double quantity = pro.getQuantity();
        // For example, an oldCgtNum of 495 plus a quantity of 5 gives 500, which is over 499 and
        // refused.
        if (oldCgtNum + quantity > 499) {//判断加减烟数量
            LogUtil.info("checkCgtNum", "checkCgtNum2");
            ToastUtil.TextToast(mActivity, "烟品总量不能超过50条");
            return false;
        }
        // A rejected call returns before this point, so it changes neither productInfo, the list
        // nor the running total.
        productInfo = pro;
        productInfoList.add(productInfo);
        oldCgtNum += quantity;
        return true;
    }

    private void changeSaleNum() {
        // Callers only reach here right after a scan has set currentNumber, so it is non-empty and
        // parses.
        Double count = Double.parseDouble(currentNumber);
        //检查库存是否允许销售
        if (AppManager.isStockLimitEnable()) {
            if (productInfo.getStocke() <= 0) {//库存为0不允许销售
                ToastUtil.TextToast(mActivity, "库存为0不能销售");
                return;
            }
            int keyUpCount = productInfo.getShelvesStocke();//商品已上架数量
            // A failed check returns before the labels are drawn, even though the caller has
            // already changed currentNumber.
            if (BigDecimalUtils.sub(productInfo.getStocke(), count) < productInfo.getMinStocke()) {//库存小于预期值

                if (keyUpCount > 0) {//提示已预占商品
                    DialogUtil.getInstance().showNoticeDialog(this, "该商品已预占" + keyUpCount + ",只可销售" + BigDecimalUtils.sub(productInfo
                            .getStocke(), Double.valueOf(keyUpCount + "")), "", "确定", null);

                } else {
                    ToastUtil.TextToast(mActivity, "库存不足");
                }
                return;
            }
        }
        // The total here is the raw double product, so 2.5 × 3 shows "￥7.5"; a non-numeric price
        // is ignored and leaves the old total shown.
        updatepriceLlTvNumber.setText("" + currentNumber);
        updatepriceTvNumber.setText("" + currentNumber);
        try {
            byscannerTvProdprice.setText("￥" + currentPrice + "  x  " + currentNumber);
            double price = Double.parseDouble(currentPrice) * Double.parseDouble(currentNumber);
            updatepriceLlTvPrice.setText("￥" + price);
        } catch (Exception e) {
        }
    }

    private void initView() {
        tvTitle.setText("出货收款");
        shopId = AppManager.getUserLoginInfo().getShopId();
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        // A missing shop record is treated like a shop with isZhiYing set. The disabled price
        // field ignores taps, so focus cannot move to price.
        if (shopsInfo == null || shopsInfo.isZhiYing()) {//直营店不可修改价格
            updatepriceTvPrice.setEnabled(false);
            updatepriceTvPrice.setClickable(false);
        }
        updatepriceTvPrice.setOnClickListener(this);
        keybordTvReset.setOnClickListener(this);
        updatepriceTvNumber.setOnClickListener(this);
        keybordTvBack.setOnClickListener(this);
        keybordTvCertain.setOnClickListener(this);
        // Grid position is used directly as the key code: positions 0–8 are digits 1–9, 9 is the
        // dot and 10 is zero, matching the labels built in initData.
        keybordTvGvitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setNumFromKeyCode(position);
            }
        });
    }

    /**
     * Applies one key to the focused field, then redraws the price, quantity and total. A dot on
     * quantity returns before the redraw.
     */
    private void setNumFromKeyCode(int code) {
        // Kept so a zero typed into a just-cleared quantity can bring back the old value instead
        // of leaving a leading zero.
        String tempNumber = currentNumber;
        // The first key after a focus change or reset clears the focused field, so typing replaces
        // the value; a dot on quantity is excluded so it does not wipe the number. For example,
        // quantity "1" with the flag set and grid position 2 gives "3", not "13".
        if (isChangeProd && !(currentFoucs && code == 9)) {
            if (currentFoucs) {
                currentNumber = "";
            } else {
                currentPrice = "";
            }
            isChangeProd = false;
        }
        if (code >= 0 && code <= 8) {

            if (currentFoucs) {
                currentNumber = currentNumber + (code + 1);
            } else {
                // A lone "0" price is dropped, so typing 5 gives "5", not "05".
                if ("0".equals(currentPrice)) {
                    currentPrice = "";
                }
                currentPrice = formateRate(currentPrice + (code + 1));
            }
        } else if (code == 9) {
            if (currentFoucs) {
                // Quantity takes no decimal point, so the dot does nothing here.
                return;
            } else {
                // An empty price becomes "0.", and a price that already has a dot is left
                // unchanged.
                if (currentPrice.length() < 1) {
                    currentPrice = "0.";
                } else if (currentPrice.indexOf(".") == -1) {//判断"."是否存在，防止重复输入·
                    currentPrice = currentPrice + ".";
                }
            }
        } else if (code == 10) {

            if (currentFoucs) {

                // Zero cannot lead a quantity. On an empty quantity the value from before the key
                // comes back, so "4" cleared by the first key returns as "4".
                if (currentNumber.length() > 0) {
                    currentNumber = currentNumber + 0;
                } else {
                    currentNumber = tempNumber;
                }
            } else {
                // Zero is appended only to a price starting with a non-zero digit; an empty price
                // or one starting with 0, such as "0.", becomes "0".
                if (currentPrice.length() > 0 && !currentPrice.substring(0, 1).equals("0")) {
                    if ("0".equals(currentPrice)) {
                        currentPrice = "";
                    }

                    currentPrice = formateRate(currentPrice + "0");
                } else {
                    currentPrice = "0";
                }

            }
        }
        // Caps quantity at seven characters.
        if (currentNumber.length() > 7) {
            currentNumber = currentNumber.substring(0, 7);
        }

        // Only the currency sign, index 0 to 1, gets the 24-pixel size from the span; the digits
        // keep the view's own size.
        spanBuilder = new SpannableStringBuilder("￥" + currentPrice);
        spanBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 24, null, null), 0,
                1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        updatepriceTvPrice.setText(spanBuilder);
        updatepriceTvNumber.setText(currentNumber + "");
        try {
            updatepriceLlTvNumber.setText("" + currentNumber);
            byscannerTvProdprice.setText("￥" + currentPrice + "  x  " + currentNumber);
            // An empty quantity makes parsing fail, so the catch leaves the old total on screen.
            double price = Double.parseDouble(currentPrice) * Double.parseDouble(currentNumber);
            String s = StringUtils.numberFormat(price);
            updatepriceLlTvPrice.setText("￥" + s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.error("dispatchKeyEvent", "" + event.getKeyCode());
        // Only key-down events act, so each press is handled once.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Android numeric keypad codes: 160 is keypad Enter, 145–153 are keypad 1–9 mapped to
            // codes 0–8, 158 is the keypad dot and 144 is keypad 0.
            if (event.getKeyCode() == 160) {//确定键
                enterKey();
            } else if (event.getKeyCode() >= 145 && event.getKeyCode() <= 153) {
                setNumFromKeyCode(event.getKeyCode() - 145);
            } else if (event.getKeyCode() == 158) {
                setNumFromKeyCode(9);
            } else if (event.getKeyCode() == 144) {
                setNumFromKeyCode(10);
            } else if (event.getKeyCode() == 67) {//删除键 --更改为复位
                // KEYCODE_DEL resets the focused field through the same path as the on-screen
                // reset key.
                getKeyCodeListener(-1, event.getKeyCode());
            }
        }
        // KEYCODE_ENTER is swallowed on both down and up, so the default handling never sees it.
        if (event.getKeyCode() == 66) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Makes the given product current, or an unnamed one for barCode when it is null. It sets the
     * first and current values from it, redraws every label and rebuilds the keypad.
     */
    private void initData(ProductInfo productInfo, String barCode) {
        this.productInfo = productInfo;
        if (this.productInfo != null) {
            prodBarCode = this.productInfo.getBarCode();
            Glide.with(this).load(HttpContants.getImageUrl(this.productInfo.getImageUrl())).error(R.mipmap.no_pic).into(byscannerIvProdinfo);
            // Quantity and price come from the product's own prodNumber and rtlPrice, so a caller
            // can preset the quantity, as onScanSuccess does with 1.
            firstNumber = this.productInfo.getProdNumber() + "";
            firstPrice = this.productInfo.getRtlPrice();
            currentPrice = firstPrice;
            currentNumber = firstNumber;

            spanBuilder = new SpannableStringBuilder("￥" + firstPrice);
            spanBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 24, null, null), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            updatepriceTvPrice.setText(spanBuilder);
            updatepriceTvNumber.setText(firstNumber);

            updatepriceLlTvNumber.setText(firstNumber);//结算清单数量
            byscannerTvProdprice.setText("￥" + firstPrice + "  x  " + firstNumber);
            byscannerTvProdname.setText(this.productInfo.getProdName() + "");
            updatepriceLlTvName.setText(this.productInfo.getProdName() + "");

            // This parse has no try block, so a non-numeric rtlPrice throws out of initData.
            double price = Double.parseDouble(currentPrice) * Double.parseDouble(currentNumber);

            updatepriceLlTvPrice.setText("￥" + StringUtils.numberFormat(price));

        } else {
            prodBarCode = barCode;
            // A blank record carrying only the barcode keeps productInfo non-null for
            // addProdInfoList and changeSaleNum.
            this.productInfo = new ProductInfo();
            this.productInfo.setBarCode(prodBarCode);
            byscannerIvProdinfo.setImageResource(R.mipmap.no_pic);
            firstNumber = "1";
            firstPrice = "0";
            currentPrice = firstPrice;
            currentNumber = firstNumber;
            spanBuilder = new SpannableStringBuilder("￥" + firstPrice);
            spanBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 24, null, null), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            updatepriceTvPrice.setText(spanBuilder);
            updatepriceLlTvNumber.setText("1");//结算清单数量
            updatepriceTvNumber.setText("1");
            byscannerTvProdname.setText("未知商品");

            updatepriceLlTvName.setText("未知商品");

            updatepriceLlTvPrice.setText("￥" + "0");
        }
        List<Map<String, String>> keys = new ArrayList<>();
        // Produces labels "1" to "9", then "." and "0", so a key's grid position equals the code
        // setNumFromKeyCode expects.
        for (int i = 1; i < 12; i++) {
            Map<String, String> data = new HashMap<>();
            if (i < 10) {
                data.put("name", String.valueOf(i + ""));
            } else if (i == 10) {
                data.put("name", ".");
            } else if (i == 11) {
                data.put("name", "0");
            }
            keys.add(data);
        }

        // A new adapter is made on every initData call, including each product switch.
        keyBoardAdapter = new KeyBoardAdapter(this, keys);
        keybordTvGvitem.setAdapter(keyBoardAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        myHandler.setStop(true);
    }

    @Override
    public void onClick(View v) {
        // Clicks pass keycode -1, so they never match the KEYCODE_DEL branch.
        getKeyCodeListener(v.getId(), -1);
    }

    /**
     * Shared by clicks, where type is a view id and keycode is -1, and by hardware keys, where
     * type is -1 and keycode carries the key.
     */
    private void getKeyCodeListener(int type, int keycode) {
        if (type == R.id.updateprice_tv_price) {
            currentFoucs = false;
            changeFoucs(currentFoucs);

        } else if (type == R.id.updateprice_tv_number) {
            currentFoucs = true;
            changeFoucs(currentFoucs);
        } else if (type == R.id.keybord_tv_reset || keycode == KeyEvent.KEYCODE_DEL) {//复位键 和板子删除键
            // Reset restores only the focused field and sets isChangeProd so the next key replaces
            // it. The price branch does not redraw the item's price line.
            if (currentFoucs) {
                updatepriceTvNumber.setText(firstNumber);
                currentNumber = firstNumber;
                byscannerTvProdprice.setText("￥" + currentPrice + "  x  " + currentNumber);
            } else {
                spanBuilder = new SpannableStringBuilder("￥" + firstPrice);
                spanBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 24, null, null), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                updatepriceTvPrice.setText(spanBuilder);
                currentPrice = firstPrice;
            }
            isChangeProd = true;
        } else if (type == R.id.keybord_tv_certain) {//确定键
            enterKey();
        } else if (type == R.id.keybord_tv_back) {//返回键
            // Back on quantity closes with no result, so the current item and every item committed
            // by scans are dropped. On price it commits and returns the list, as confirm does.
            if (currentFoucs) {
                finish();
            } else {
                if (!addProdInfoList()) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("prodmanage_data", (Serializable) productInfoList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Commits the current item and returns all committed items under prodmanage_data; a rejected
     * commit keeps the screen open.
     */
    private void enterKey() {
        if (!addProdInfoList()) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("prodmanage_data", (Serializable) productInfoList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Gives the focused field and its label the accent colour and drawable, turns the other pair
     * white, and sets isChangeProd so the next key replaces the newly focused value.
     */
    private void changeFoucs(boolean isNumber) {
        if (isNumber) {
            updatepriceTvTextnumber.setTextColor(getResources().getColor(R.color
                    .produpdateprice_textcolor));
            updatepriceTvNumber.setTextColor(getResources().getColor(R.color
                    .produpdateprice_textcolor));
            updatepriceTvNumber.setBackgroundResource(R.drawable.shape_org_soildbg);
            updatepriceTvTextprice.setTextColor(Color.WHITE);
            updatepriceTvPrice.setTextColor(Color.WHITE);
            updatepriceTvPrice.setBackgroundResource(R.drawable.shape_white_soildbg);
        } else {
            updatepriceTvTextprice.setTextColor(getResources().getColor(R.color
                    .produpdateprice_textcolor));
            updatepriceTvPrice.setTextColor(getResources().getColor(R.color
                    .produpdateprice_textcolor));
            updatepriceTvPrice.setBackgroundResource(R.drawable.shape_org_soildbg);
            updatepriceTvTextnumber.setTextColor(Color.WHITE);

            updatepriceTvNumber.setTextColor(Color.WHITE);
            updatepriceTvNumber.setBackgroundResource(R.drawable.shape_white_soildbg);
        }
        isChangeProd = true;
    }

    /**
     * 处理输入金额不能超过99999,保留两位小数点的方法
     */
    public String formateRate(String s) {
        // Callers pass the current price plus one digit, so a dot is always followed by a digit
        // and split yields two parts. For example, "123456.789" becomes "12345.78".
        if (s.indexOf(".") != -1) {
            String[] arr = s.split("\\.");
            if (arr[0].length() > 5) {//整数长度太长，截取5位
                arr[0] = arr[0].substring(0, 5);
            }
            if (arr[1].length() > 2) {//小数保留2位
                arr[1] = arr[1].substring(0, 2);
            }
            s = arr[0] + "." + arr[1];
        } else {
            // Without a dot, anything longer than four characters is cut to five, so "123456"
            // becomes "12345".
            if (s.length() > 4) {
                s = s.substring(0, 5);
            }
        }
        return s;
    }
}
