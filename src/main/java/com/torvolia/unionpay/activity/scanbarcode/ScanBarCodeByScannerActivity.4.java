package com.torvolia.unionpay.activity.scanbarcode;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.CustomViewPager;

import butterknife.Bind;
import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.TextContentStyleUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.greendao.dblib.bean.GroupInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Checkout screen driven by a hardware scanner and a numeric keypad. The cart lives in
 * swipeAdapter, and vpGoods shows the same rows, so every add or remove has to touch both.
 */
public class ScanBarCodeByScannerActivity extends BaseActivity implements ScanBarCodeByScannerView, ScanBarCodeView {
    private int selectPos = 0;
    private ScanBarCodeByScannerPresenter scanPresenter;
    private DiscountProdPriceActivityPresenter presenter;
    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;
    ShopsInfo shopsInfo;
    DifferentDislay mPresentation;
    @Bind(R.id.tv_goods_classy_num)
    TextView tvGoodsClassyNum;
    @Bind(R.id.tv_benefit_price)
    TextView tvBenefitPrice; //  商品优惠
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;// 应收金额
    private long enterClickTime = 0L;
    private long enterCOClickTime = 0L;
    private String orderId;
    private double prodSumPrice = 0.0;
    private double prodDisPrice = 0.0;

    private boolean isVip = false;
    private boolean isScanPayType = false;
    private boolean isMakeTicket = false;
    private Double couponBenefitPrice = 0.0;

    private TicketEntity couponCardInfo;
    private double reMoney;
    Dialog recommendDialog;

    private boolean isTicketPass = false;// 扫描的卡券是否纳入支持的方案

    private String currentPrice = "0";
    private boolean isChangePrice = false;// 是否整单改价


    private GoodsSaleAdapter swipeAdapter;
    private ProductInfo MTPInfo;
    @Bind(R.id.cl_security_code)
    ConstraintLayout clSecurityCode;

    private ProductInfo freeProductInfo;






    /**
     * 二维码弹窗显示时拦截触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the QR popup is showing, every touch is dropped, so the screen underneath cannot
        // be tapped.
        if (getQRPopWindowStatu()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Every key-down is consumed here, so views never receive one. Key-ups for escape, enter and
     * scanner keys are consumed too, and only other key-ups reach super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getPopWindowStatu()) {
                if (getQRPopWindowStatu()) {  // 打开了二维码弹窗
                    // While in scan-pay mode, keys from the QR popup are swallowed without
                    // parsing.
                    if (isScanPayType) {
                        return true;
                    }
                    scanPresenter.analysisKeyEvent(event);
                } else if (event.getKeyCode() >= KeyEvent.KEYCODE_NUMPAD_1 && event.getKeyCode() <= KeyEvent.KEYCODE_NUMPAD_9) {
                    // currentPrice is passed only while a whole-order price change is active.
                    // Otherwise an empty string is passed.
                    if(isChangePrice) {
                        presenter.setKeyListener(currentPrice, (event.getKeyCode() - KeyEvent.KEYCODE_NUMPAD_1));
                    }else {
                        presenter.setKeyListener("", (event.getKeyCode() - KeyEvent.KEYCODE_NUMPAD_1));
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_DOT) {
                    if(isChangePrice) {
                        presenter.setKeyListener(currentPrice, 9);
                    }else {
                        presenter.setKeyListener("", 9);
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_0) {
                    if(isChangePrice) {
                        presenter.setKeyListener(currentPrice, 10);
                    }else {
                        presenter.setKeyListener("", 10);
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    // DEL drops the last character, so "12.5" becomes "12.". A value of one
                    // character or less falls back to "0", so currentPrice is never empty.
                    if (currentPrice.length() <= 1) {
                        currentPrice = "0";
                    } else {
                        currentPrice = currentPrice.substring(0, currentPrice.length() - 1);
                    }
                    // After DEL, later digit keys pass currentPrice along, because isChangePrice
                    // stays set.
                    isChangePrice=true;
                    dwKeyValue(currentPrice);
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ADD) {

                } else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The first enter only records the time, and a second one within 800 ms calls
                    // chosePay. The time is updated on every press, so three quick presses fire
                    // twice.
                    if (enterCOClickTime != 0 && System.currentTimeMillis() - enterCOClickTime <= 800) {// 800毫秒内连按两次回车
                        chosePay(-1);
                    }
                    enterCOClickTime = System.currentTimeMillis();
                }
            } else {
                // With no popup open, every key-down goes to the scanner parser first and then to
                // getOnClickListener as well.
                scanPresenter.analysisKeyEvent(event);
                if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (enterClickTime != 0 && System.currentTimeMillis() - enterClickTime <= 800) {// 800毫秒内连按两次回车
                        // A double enter reaches the listener as -5. A single enter is not
                        // forwarded at all.
                        getOnClickListener(-1, -5);
                    }
                    enterClickTime = System.currentTimeMillis();
                } else {
                    getOnClickListener(-1, event.getKeyCode());
                }
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        // Scanner key-ups are swallowed so the scanned characters do not reach focused views.
        if (scanPresenter.isScanGunEvent(event)) {
            return true;
        }


        return super.dispatchKeyEvent(event);
    }

    private void startCustomService(String action) {
        Intent customBackAuthService = new Intent();
        customBackAuthService.setAction(action);
        // Setting the package makes the intent explicit, which Android requires for starting and
        // stopping services.
        customBackAuthService.setPackage(getPackageName());
        startService(customBackAuthService);
    }

    private void stopCustomService(String action) {
        Intent customBackAuthService = new Intent();
        customBackAuthService.setAction(action);
        customBackAuthService.setPackage(getPackageName());
        stopService(customBackAuthService);
    }


    /**
     * The free-goods type is read at the last cart position, and only type "3" removes anything.
     * freeProductInfo is cleared first, so a repeated call returns at once.
     */
    private void notifyFreeTypeGoods() {// 赠送类型为"3"时移除赠送商品
        if (freeProductInfo == null)return;
        int datasPosition = swipeAdapter.getDatas().size()-1;
        String type = getFreeType(datasPosition);
        if (TextUtils.isEmpty(type))return;
        if ("3".equals(type)){
            String barCode = freeProductInfo.getBarCode();
            freeProductInfo = null;
            List<ProductInfo> datas = swipeAdapter.getDatas();
            ProductInfo remove = null;
            for (ProductInfo data : datas) {
                if (data.getBarCode().equals(barCode)){
                    vpGoods.removeProdInfo(data);
                    remove = data;
                }
            }
            datas.remove(remove);
            swipeAdapter.setData(datas);
            ToastUtil.TextToast(mActivity,"已选商品，不满足当前赠送商品条件");
        }
    }

    /************************************************************************************/


    /**
     * 删除商品
     */
    private void onProductRemove(int position) {
        // A negative position or an empty cart is ignored. Removing a MaoTai row also drops the
        // coupon card and the security code.
        if (position < 0 || swipeAdapter.getDatas() == null || swipeAdapter.getDatas().size() == 0)
            return;
        ProductInfo productInfo = swipeAdapter.getDatas().get(position);
        if (productInfo.isMaoTai()) {
            couponCardInfo = null;
            resetMaoTaiCode();
        }
        if (productInfo.isGroupGoodsItem()) {// 删除组合商品
            DialogUtil.getInstance().showNoticeDialog(mActivity, "该商品为组合商品，将删除该组合商品下的所有商品", "取消", "确定", operate -> {
                if (operate) {
                    // The loop walks a copy so the live list can shrink. i is stepped back after
                    // each removal so it keeps pointing at the next row. With codes [A,A,B] the
                    // two A rows go at index 0 and B stays.
                    int i = 0;
                    List<ProductInfo> swipeTempList = new ArrayList<>();
                    swipeTempList.addAll(swipeAdapter.getDatas());
                    if (swipeTempList.size() == 0)return;
                    String productCode = swipeAdapter.getDatas().get(position).getProductCode();
                    for (ProductInfo productInfo1 : swipeTempList) {
                        String productCode1 = productInfo1.getProductCode();
                        if (productCode1.equals(productCode)){
                            // When one row is left, the whole pager is cleared and the selection
                            // is reset to 0.
                            if (swipeAdapter.getDatas().size() == 1){
                                vpGoods.removeAllData();
                                selectPos = 0;
                            }else {
                                vpGoods.removeChildByLv(i);
                            }
                            swipeAdapter.removeSelfItem(i);
                            i--;
                            selectPos = swipeAdapter.getSelectPosition();
                        }
                        i++;
                    }
                }
            });
        } else {// 删除其他商品
            List<ProductInfo> datas = swipeAdapter.getDatas();
            if (datas.size() == 0) return;
            // Removing the only ordinary item restarts the screen through onNewIntent rather than
            // removing one row.
            if (datas.size() == 1){
                onNewIntent(getIntent());
                return;
            }
            vpGoods.removeChildByLv(position);
            swipeAdapter.removeSelfItem(position);
            selectPos = swipeAdapter.getSelectPosition();
            // The quantity is zeroed before operateProduct, so the removal is reported as a
            // zero-quantity change.
            productInfo.setProdNumber(0.0);
            productInfo.setNum(0.0F);
            operateProduct(productInfo);
        }
    }



    private void emptyCouponCard() {
        if (isVip) {// 清除vip优惠
            for (ProductInfo productInfo : swipeAdapter.getDatas()) {
                productInfo.setBenefitPrice("0");
            }
            swipeAdapter.notifyDataSetChanged();
        }
        if (couponCardInfo != null) {
            // MaoTai and reservation cards restrict the cart to their own goods, so dropping such
            // a card also empties the cart and rebuilds the views.
            if (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard()) {// 移除商品
                orderId = null;
                reMoney = 0.0;
                prodSumPrice = 0.0;
                tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle("0"));
                initView();
                initData();
            }
        }
        isMakeTicket = false;
        couponCardInfo = null;
        couponBenefitPrice = 0.0;
        prodDisPrice = 0.0;
        currentPrice = "0";
        tvBenefitPrice.setText(TextContentStyleUtils.getSalePriceStyle("0.00"));
        tvPayMoney.setText("\uffe50");

        showBenefitPayMoney();
        clSecurityCode.setVisibility(View.GONE);


        if (mPresentation == null && Constants.CAN_SINGLE_MODE) return;
        mPresentation.hide();
    }



    @Override
    public void getProductInfoNotFound(String barCode, String errorMsg) {
        // An unknown barcode opens the product dialog prefilled with that barcode. errorMsg is not
        // shown.
        ProductInfo defaultProduct = new ProductInfo();
        defaultProduct.setBarCode(barCode);
        showProdDialog(defaultProduct);
    }

    @Override
    public void getToastInfo(String strToast) {
        hideLoadingDialog();
        // The save-success message is suppressed, but the loading dialog is hidden for every
        // message.
        if ("保存或修改商品成功".equals(strToast)) return;
        ToastUtil.TextToast(this, strToast, 0);
    }

    /**
     * The checks run in this order. Open dialogs block scans. A reservation card only verifies
     * goods already in the cart. An unpassed MaoTai card admits MaoTai goods only. A MaoTai
     * product is not added here: it is held in MTPInfo until the security code is entered.
     */
    @Override
    public void onScanSuccess(ProductInfo pInfo) {
        if (getQRPopWindowStatu()) {
            return;
        }
        if (recommendDialog != null && recommendDialog.isShowing()) return;
        if (couponCardInfo != null && couponCardInfo.isReservationCard()) {
            checkReservation(pInfo);
            return;
        }
        if (!isTicketPass && couponCardInfo!=null && couponCardInfo.isMaoTai()){
            if (!pInfo.isMaoTai()) {
                getToastInfo("指定商品不允许添加其他商品销售");
                return;
            }
        }
        if (pInfo.isMaoTai()) {
            if (!isTicketPass) {
                ToastUtil.TextToast(mActivity, "请先扫描卡券码");
                return;
            }
            clSecurityCode.setVisibility(View.VISIBLE);
            if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                mPresentation.showMaoTaiInnerCodeDialog(null, "", 0);
            }
            clSecurityCode.setFocusable(true);
            MTPInfo = pInfo;
            return;
        }
        if (!shopsInfo.isZhiYing()) {
            // In stores that are not directly run, the shelf reservation is treated as "0".
            pInfo.setShelvesStock("0");
        } else {
            int shelvesStocke = pInfo.getShelvesStocke();
            // Selling one more must not drop stock below the minimum while some is reserved on
            // shelves. With stock 5, minimum 5 and reserved 2, the result is 4 < 5, and the dialog
            // says 3 may be sold.
            if (BigDecimalUtils.sub( pInfo.getStocke(), 1.0) < pInfo.getMinStocke() && shelvesStocke > 0) {
                DialogUtil.getInstance().showNoticeDialog(getContext(), "该商品已预占" + shelvesStocke + ",只可销售" + BigDecimalUtils.sub(pInfo.getStocke(), Double.valueOf("" + shelvesStocke)), "", "确定", null);
                return;
            }
        }
        Float num = pInfo.getNum();
        Log.e("pInfo.getNum", "" + num);
        // Only positive quantities are added. An existing barcode asks for confirmation only for
        // weighed goods, where weight is not 0.
        if (num * 100 > 0) {
            if (!isGoodsExist(pInfo.getBarCode()) || pInfo.getWeight() == 0) {
                operateProduct(pInfo);
            } else {
                DialogUtil.getInstance().showNoticeDialog(getContext(), "该商品已经存在，是否继续添加？", "取消", "确定", operate -> {
                    if (operate) {
                        operateProduct(pInfo);
                    }

                });
            }
        }
        // Recommendations apply only to stores that are not directly run, cgt goods with stock
        // under 3, and area "0852".
        if (AppManager.isRecommendEnable()) {
            if (!shopsInfo.isZhiYing()) {
                if (pInfo.isCgt() && pInfo.getStock() < 3 && "0852".equals(shopsInfo.getAreaId())) {
                    getRecommendProdByPrice(pInfo);
                }
            }
        }
    }

    /**
     * A scanned barcode must already be in the cart, and an empty cart returns silently. Only the
     * first matching row is confirmed. It is marked verified and passed to addItem again.
     */
    private void checkReservation(ProductInfo singleProductInfo) {
        List<ProductInfo> productInfos = swipeAdapter.getDatas();
        if (productInfos == null || productInfos.size() <= 0) {
            return;
        }
        boolean isInReservation = false;
        for (ProductInfo productInfo : productInfos) {
            if (!productInfo.getBarCode().equals(singleProductInfo.getBarCode())) {
                continue;
            }
            isInReservation = true;
            if (productInfo.isVerified()) {
                getToastInfo("商品已确认");
            } else {
                DialogUtil.getInstance().showReservationGoodsConfirmDialog(this, productInfo, reservationVerified -> {
                    productInfo.setVerified(true);
                    swipeAdapter.addItem(productInfo);
                });
            }
            break;
        }
        if (!isInReservation) {
            getToastInfo("指定商品不允许添加其他商品销售");
        }
    }

    // 判断添加的商品是否存在
    private boolean isGoodsExist(String barCode) {
        // Matching is by barcode only. A null or empty cart gives false.
        List<ProductInfo> datas = swipeAdapter.getDatas();
        if (datas != null && datas.size() > 0) {
            for (ProductInfo data : datas) {
                if (data.getBarCode().equals(barCode)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 判断组合商品能否添加，可以时返回组合内的商品
     */
    private List<ProductInfo> isGroupProductCanAdd(ProductInfo productInfo) {
        List<GroupInfo> group = productInfo.getitems();
        if (group == null || group.size() == 0) {
            ToastUtil.TextToast(mActivity, "该组合商品内没有商品数据");
            return null;
        }
        for (GroupInfo groupInfo : group) {
            ProductInfo prodInfoByBarCode = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(groupInfo.getBarCode());
            if (prodInfoByBarCode == null) {
                ToastUtil.TextToast(mActivity, "组合内商品在店铺列表中不存在");
                return null;
            }
            Log.e("isStockLimitEnable==", "" + AppManager.isStockLimitEnable());
            if (AppManager.isStockLimitEnable()) {
                double quantity = Double.parseDouble(groupInfo.getQuantity());
                int shelvesStocke = prodInfoByBarCode.getShelvesStocke();
                // With stock 10, quantity 3 and minimum 8, the result is 7 < 8, so stock is short.
                if (BigDecimalUtils.sub(prodInfoByBarCode.getStocke(), quantity) < prodInfoByBarCode
                        .getMinStocke()) { // 库存不足
                    if (shelvesStocke > 0) {
                        DialogUtil.getInstance().showNoticeDialog(this, "该商品已预占" + shelvesStocke + ",只可销售" +
                                        BigDecimalUtils.sub(prodInfoByBarCode.getStocke(), Double.valueOf("" +
                                                shelvesStocke)), "",
                                "确定", null);
                    } else {
                        ToastUtil.TextToast(mActivity, "库存不足");
                    }
                    return null;
                }
            }
        }

        boolean isGoodsExist = true;
        for (GroupInfo groupInfo : group) {
            for (ProductInfo productInfo1 : swipeAdapter.getDatas()) {
                String barCode = groupInfo.getBarCode();
                // A product already in the cart as a single item blocks adding the whole group.
                if (productInfo1.getBarCode().equals(barCode) && !productInfo1.isGroupGoodsItem()) {
                    ToastUtil.TextToast(mActivity, "单品已经存在,不能添加组合商品");
                    isGoodsExist = false;
                    break;
                }

            }
            if (!isGoodsExist)
                break;

        }
        if (!isGoodsExist)
            return null;

        List<ProductInfo> prod = new ArrayList<>();
        prod.addAll(productInfo.getGroupGoods());
        if (prod.size() > 0) {
            return prod;
        } else {
            ToastUtil.TextToast(mActivity, "本地没有搜索到该组合内的商品");
            return null;
        }

    }

    /**
     * 判断单个商品购买数量
     */
    private double getProductAddNum(ProductInfo productInfo) {
        if (couponCardInfo != null) {
            if (couponCardInfo.isSpecialBCard()){// 指定单品可以进行购买
                if (!productInfo.isSpecailB()){
                    getToastInfo("卡券只能购买热销烟品");
                    return 0.0;
                }else {
                    List<ProductInfo> datas = swipeAdapter.getDatas();
                    if (datas != null && datas.size() > 0){
                        if (!datas.get(0).getBarCode().equals(productInfo.getBarCode())){
                            getToastInfo("已存在商品，不可新增其他品规");
                            return 0.0;
                        }
                    }
                    List<String> single = couponCardInfo.getSingleGoodsList();
                    if (single != null && single.size() > 0) {// 列表为空时不限制商品
                        boolean canBuy = false;
                        for (String pinfo : single) {
                            if (TextUtils.isEmpty(pinfo)) continue;
                            if (pinfo.equals(productInfo.getBarCode())) {
                                canBuy = true;
                            }
                        }
                        if (!canBuy){
                            DialogUtil.getInstance().showNoticeDialog(this, "该卡券只能购买以下商品：\n" + couponCardInfo.getSingleGoodsList().toString() + "\n不能购买：" + productInfo.getProductName(), "", "确定", null);
                            return 0.0;
                        }
                    }

                }
            }
        }
        double addPrice = 0.00;

        if (swipeAdapter.getDatas() != null && swipeAdapter.getDatas().size() > 0) {// 添加重复的商品
            for (ProductInfo info : swipeAdapter.getDatas()) {
                if (info.getBarCode().equals(productInfo.getBarCode())) {
                    if (info.isGroupGoodsItem() && !productInfo.isGroupGoodsItem()) {
                        ToastUtil.TextToast(mActivity, "组合商品已经存在,不能添加单品");
                        return 0.0;
                    }
                    // An existing 2.0 plus a scanned 1.0 gives 3.0.
                    addPrice = BigDecimalUtils.add( info.getProdNumber(), productInfo.getNum());
                    break;
                }
            }
        }
        // 0 means no matching row, so the scanned amount alone is used. Going through the float's
        // string keeps 0.1f as 0.1 rather than widening it to 0.10000000149.
        if (addPrice == 0.00) {
            addPrice = new BigDecimal("" + productInfo.getNum()).doubleValue();
        }
        if (productInfo.isCgt()){
            if (!swipeAdapter.checkCgtNum(productInfo, addPrice)){
                return 0.0;
            }
        }
        // Stock limits apply only to goods that are not weighed, and the stock must cover the full
        // total. With stock 10, reserved 3 and a total of 8, the sum is 11 > 10, so the addition
        // is rejected and 7 is shown as sellable. MaoTai goods skip the reservation check.
        if (addPrice > 0) {
            if (productInfo.getWeight() == 0) {
                if (AppManager.isStockLimitEnable()) {
                    Double stocke = productInfo.getStocke();
                    if (stocke < addPrice) {
                        ToastUtil.TextToast(mActivity, "库存不足");
                        return 0.0;
                    }
                    int shelvesStocke = productInfo.getShelvesStocke();
                    if (!productInfo.isMaoTai() && shelvesStocke > 0 && BigDecimalUtils.add(Double.valueOf(shelvesStocke), addPrice) > stocke) {
                        DialogUtil.getInstance().showNoticeDialog(this, "该商品已预占" + shelvesStocke + ",只可销售" + BigDecimalUtils.sub(productInfo.getStocke(), Double.valueOf("" + shelvesStocke)), "", "确定", null);
                        return 0.0;
                    }
                    return addPrice;
                }
            }
            return addPrice;
        }
        return 0.00;
    }

}
