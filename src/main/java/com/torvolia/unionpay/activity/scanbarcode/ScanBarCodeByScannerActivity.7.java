package com.torvolia.unionpay.activity.scanbarcode;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;
import androidx.viewpager.widget.CustomViewPager;

import butterknife.Bind;
import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.activity.productmanage.ProductManageListNewActivity;
import com.torvolia.unionpay.activity.signbill.SignBillListActivity;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.listener.OnOrderSignBillClick;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.NoFastClickUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.greendao.dblib.bean.PostOrderProductInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.PostOrderProductInfoDaoInstance;
import java.util.ArrayList;
import java.util.List;

public class ScanBarCodeByScannerActivity extends BaseActivity implements ScanBarCodeByScannerView, ScanBarCodeView {

    @Bind(R.id.tv_vip)
    TextView tvVip;

    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;

    private ScanBarCodeByScannerPresenter scanPresenter;
    //顺序分别是：商品原价    优惠价格
    private double prodSumPrice = 0;
    private double prodDisPrice = 0;
    private String customerId = "";
    //删除键上一次按下的时间
    private long enterClickTime = 0;
    private boolean isMakeTicket = false;
    private TicketEntity couponCardInfo;
    private Double couponBenefitPrice = 0d;
    private boolean showCouponMsg;//是否显示设置指定商品的
    private ProductInfo freeProductInfo;//赠送的商品
    private boolean unionQueryLock;
    private boolean isTicketPass = false;
    private String orderId;
    private int numberQurey = 0;
    private int selectPos = 0;

    private GoodsSaleAdapter swipeAdapter;


    private boolean isSignBilling;
    private boolean isSignBilCheckout;
    private Dialog signBillDialog;
    private String customerName;
    private String customerMobile;

    ShopsInfo shopsInfo;

    /**
     * A branch matches either a view id or a scanner key code, so a key code can trigger the same
     * action as its button.
     */
    private void getOnClickListener(int viewId, int keyCode) {
        if (viewId == R.id.tv_add_unknown_goods) {//增加未知商品按钮

            // ZhiYing shops cannot add unknown goods.
            if (shopsInfo == null || shopsInfo.isZhiYing()) {
                return;
            }
            if (isSignBilCheckout) {
                ToastUtil.TextToast(mActivity, "正在进行签单-结算，不能修改商品");
                return;
            }
            //新增商品的方法
            showProdDialog(new ProductInfo());
        } else if (viewId == R.id.ll_checkout || keyCode == -5) {//结账按钮
            // These are reset even when the click is then dropped as too fast.
            numberQurey = 0;
            unionQueryLock = false;
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            if (swipeAdapter.getCount() > 0) {
                for (ProductInfo pi : swipeAdapter.getDatas()) {
                    // Any line named 未知商品 blocks checkout until it has been stocked in.
                    if ("未知商品".equals(pi.getProdName())) {
                        ToastUtil.TextToast(mActivity, "列表含有未知商品，请入库并完善商品信息后再进行商品出库！");
                        return;
                    }
                }
                isTicketPass = false;
                // Sign-bill checkout keeps the existing orderId and skips coupon and VIP handling.
                if (isSignBilCheckout) {
                    scanPresenter.requestSignBillSaveProdOrder(orderId, swipeAdapter.getDatas(), StringUtils.BigDec(prodSumPrice), StringUtils.BigDec(prodDisPrice), customerName, customerMobile);
                    return;
                }
                String sn = AppManager.getSerialNumber();
                // The order id prefix uses the device serial number when present and the login
                // account otherwise. The current time is appended, so each checkout gets a new id.
                orderId = TextUtils.isEmpty(sn) ? "XS" + AppManager.getLoginAccount() : "XSSN" + sn;
                orderId += DateDistance.getCurrentTime();
                AppManager.setUserSaveSalesData("");
                // ZhiYing shops send the stored customer name and mobile. Other shops send an
                // empty name and the VIP text in the mobile slot.
                if (shopsInfo.isZhiYing()) {
                    // The discount passed on is the coupon benefit plus the whole-order discount.
                    checkProductInfos(orderId, StringUtils.BigDec(prodSumPrice), BigDecimalUtils.add(couponBenefitPrice, prodDisPrice), customerId, couponCardInfo, customerName, customerMobile);
                } else {
                    checkProductInfos(orderId, StringUtils.BigDec(prodSumPrice), BigDecimalUtils.add(couponBenefitPrice, prodDisPrice), customerId, couponCardInfo, "", tvVip.getText().toString().trim());
                }

            } else {
                ToastUtil.TextToast(mActivity, "请先添加商品");
            }
        } else if (viewId == R.id.tv_benefit_all) {//整单优惠按钮
            startActivityForResult(new Intent(ScanBarCodeByScannerActivity.this, DiscountProdPriceActivity.class)
                    .putExtra("sumprice", "" + StringUtils.BigDec(prodSumPrice))
                    .putExtra("disprice", "" + BigDecimalUtils.add(couponBenefitPrice)), 1216);
        } else if (viewId == R.id.rl_hangup || keyCode == 131 || keyCode == 155) {//挂单
            // With an empty list the button opens held orders. A MaoTai or reservation coupon must
            // be cleared first, after the user confirms.
            if (swipeAdapter.getCount() < 1) {
                if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    ScanBarCodeByScannerActivity activity = this;
                    DialogUtil.getInstance().showNoticeDialog(mActivity, "需要先清除当前订单商品信息！", "取消", "确定", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean confirm) {
                            if (confirm) {
                                activity.showCouponMsg = false;
                                activity.isMakeTicket = false;
                                activity.onNewIntent(activity.getIntent());
                                IntentUtils.gotoActivity(activity.mActivity, PostOrderNewActivity.class, 1215);
                            }
                        }
                    });
                } else {
                    IntentUtils.gotoActivity(mActivity, PostOrderNewActivity.class, 1215);
                }
            } else {
                // When the list is not empty, these coupon types forbid holding the order.
                if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    getToastInfo("使用了指定卡券，不允许进行挂单");
                    return;
                }
                hangupGoods();
                onNewIntent(getIntent());
            }
        } else if (viewId == R.id.rl_sign_bill) {
            if (swipeAdapter.getCount() < 1) {
                IntentUtils.gotoActivity(mActivity, SignBillListActivity.class, 10001);
            } else {
                signBillGoods();
            }
        } else if (viewId == R.id.tv_benefit_goods || keyCode == 132) {//单个商品优惠按钮
            try {
                if (vpGoods.getItemSize() > 0) {
                    ProductInfo productInfo = (ProductInfo) vpGoods.getItem(swipeAdapter.getSelectPosition());
                    if (productInfo == null) {
                        return;
                    }
                    if (productInfo.isGroupGoodsItem()) {
                        ToastUtil.TextToast(mActivity, "组合商品不能进行单品优惠");
                        return;
                    }
                    // Gift lines are detected by a suffix match against the gift's "_free"
                    // barcode.
                    if (freeProductInfo != null && freeProductInfo.getBarCode().endsWith(productInfo.getBarCode())) {
                        ToastUtil.TextToast(mActivity, "赠送商品不能进行单品优惠");
                        return;
                    }
                    if (productInfo.isGroup()) {
                        ToastUtil.TextToast(mActivity, "团购商品不能进行单品优惠");
                        return;
                    }
                    DialogUtil.getInstance().showEditInputDialog(mActivity, "请输入优惠金额", "取消", "确定", true, new OnStringDialogClick() {
                        @Override
                        public void string(String value) {
                            if (!TextUtils.isEmpty(value)) {
                                double cstPriceD = Double.parseDouble(productInfo.getCstPrice());
                                double rtlPrice = Double.parseDouble(productInfo.getRtlPrice());
                                // The entered benefit is capped at the retail price for the cost
                                // check, so 12 entered on a 10 item counts as 10.
                                double thisPrice = Double.parseDouble(value) > rtlPrice ? rtlPrice : Double.parseDouble(value);
                                // The price after the benefit is compared with cost, both rounded
                                // to 3 decimals.
                                if (StringUtils.Big3Dec(rtlPrice - thisPrice) < StringUtils.Big3Dec(cstPriceD)) {
                                    double bene = thisPrice;
                                    DialogUtil.getInstance().showNoticeDialog(mActivity, "该商品优惠后金额小于进价，是否继续", "取消", "继续", new OnNoticeDialogClick() {
                                        @Override
                                        public void operate(boolean confirm) {
                                            if (confirm) {
                                                productInfo.setBenefitPrice("" + bene);
                                                vpGoods.addProdInfo(productInfo);
                                                swipeAdapter.addItem(productInfo);
                                            }
                                        }
                                    });
                                }
                                // A benefit above the retail price is rejected with a toast.
                                if (Double.parseDouble(value) <= Double.parseDouble(productInfo.getRtlPrice())) {
                                    productInfo.setBenefitPrice(value);
                                    vpGoods.addProdInfo(productInfo);
                                    swipeAdapter.addItem(productInfo);
                                } else {
                                    ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "优惠金额不能大于销售金额");
                                }
                            } else {
                                ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "请填写正确的优惠金额");
                            }
                        }
                    });
                } else {
                    ToastUtil.TextToast(mActivity, "请先添加商品");
                }
            } catch (Exception e) {
            }
        } else if (viewId == R.id.tv_search) {//搜索按钮
            if (isSignBilCheckout) {
                ToastUtil.TextToast(mActivity, "正在进行签单-结算，不能修改商品");
                return;
            }
            if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                ScanBarCodeByScannerActivity activity = this;
                DialogUtil.getInstance().showNoticeDialog(mActivity, "需要先清除当前订单商品信息！", "取消", "确定", new OnNoticeDialogClick() {
                    @Override
                    public void operate(boolean confirm) {
                        if (confirm) {
                            activity.showCouponMsg = false;
                            activity.isMakeTicket = false;
                            activity.onNewIntent(activity.getIntent());
                            activity.startActivityForResult(new Intent(activity.mActivity, ProductManageListNewActivity.class)
                                    .putExtra("free_type", activity.getFreeType(activity.freeProductInfo == null ? activity.swipeAdapter.getDatas().size() : activity.swipeAdapter.getDatas().size() - 1)), 1411);
                        }
                    }
                });
                return;
            }
            startActivityForResult(new Intent(mActivity, ProductManageListNewActivity.class)
                    .putExtra("free_type", getFreeType(freeProductInfo == null ? swipeAdapter.getDatas().size() : swipeAdapter.getDatas().size() - 1)), 1411);
        } else if (keyCode == 157) {/*修改当前选中商品的数量*/
            if (swipeAdapter.getDatas() == null || swipeAdapter.getDatas().size() <= 0) {
                return;
            }
            if (swipeAdapter.getDatas().size() == 1) {
                showUpdateProductInfoNumber(swipeAdapter.getDatas().get(0));
            } else {
                // selectPos counts from the end of the adapter list. With 5 items and selectPos 0,
                // the index is 5 - 1 - 0 = 4, the last item.
                showUpdateProductInfoNumber(swipeAdapter.getDatas().get(swipeAdapter.getCount() - 1 - selectPos));
            }
        } else if (keyCode == 156) {/*短时间内连按两次时删除当前选中的商品*/
            if (enterClickTime != 0) {
                // Two presses no more than 800 ms apart delete the selected line. A single press
                // only records the time.
                if (System.currentTimeMillis() - enterClickTime <= 800) {
                    if (swipeAdapter.getDatas() == null || swipeAdapter.getDatas().size() == 0) {
                        return;
                    }
                    int count = selectPos;
                    if (swipeAdapter.getDatas().size() == 1) {
                        vpGoods.removeAllData();
                        swipeAdapter.removeSelfItem(0);
                    } else {
                        vpGoods.removeChildByLv(swipeAdapter.getCount() - 1 - selectPos);
                        // count equals selectPos, so this is the same index given to the pager in
                        // the line above.
                        swipeAdapter.removeSelfItem(swipeAdapter.getDatas().size() - (count + 1));
                    }
                }
            }
            // The time is stored after every press, so a third press within 800 ms of the second
            // deletes again.
            enterClickTime = System.currentTimeMillis();
        } else if (viewId == R.id.tv_recom_add) {
            startActivityForResult(new Intent(mActivity, ScanBarCodeRecomAddActivity.class), 1411);
        }
    }

    private void signBillGoods() {
        if (swipeAdapter.getDatas() == null || swipeAdapter.getDatas().size() == 0) {
            return;
        }
        // Only one sign-bill dialog is shown at a time.
        if (signBillDialog != null && signBillDialog.isShowing()) {
            return;
        }
        signBillDialog = DialogUtil.getInstance().showSignBillDialog(this, new OnOrderSignBillClick() {
            @Override
            public void click(String name, String phone) {
                // isSignBilling blocks repeated confirms and is not reset in this method.
                if (isSignBilling) {
                    return;
                }
                isSignBilling = true;
                String sn = AppManager.getSerialNumber();
                String orderIds = TextUtils.isEmpty(sn) ? "XS" + AppManager.getLoginAccount() : "XSSN" + sn;
                orderId = orderIds + DateDistance.getCurrentTime();
                // ZhiYing shops ignore the name and phone typed into the dialog and use the stored
                // customer.
                if (shopsInfo.isZhiYing()) {
                    checkProductInfos(orderId, StringUtils.BigDec(prodSumPrice), BigDecimalUtils.add(couponBenefitPrice, prodDisPrice), customerId, couponCardInfo, customerName, customerMobile);
                } else {
                    checkProductInfos(orderId, StringUtils.BigDec(prodSumPrice), BigDecimalUtils.add(couponBenefitPrice, prodDisPrice), customerId, couponCardInfo, name, phone);
                }
            }
        });
    }

    private void hangupGoods() {
        if (swipeAdapter.getDatas() == null || swipeAdapter.getDatas().size() == 0) {
            return;
        }

        // Any coupon is cleared before the order is held.
        clearCoupon();
        List<ProductInfo> products = new ArrayList<>();

        //计算总金额
        double price = 0;
        for (int i = 0; i < swipeAdapter.getDatas().size(); i++) {
            ProductInfo productInfo = swipeAdapter.getDatas().get(i);
            //跳过赠送的商品
            if (productInfo.getBarCode().startsWith("_free")) {
                continue;
            }
            if (productInfo.isGroupGoodsItem()) {
                // Group items are valued at (rtlPrice − benefit) × quantity, e.g. (10 − 2) × 3 =
                // 24. rtlPrice on the listed object is then overwritten with its price rounded to
                // 3 decimals.
                price = BigDecimalUtils.add(price, BigDecimalUtils.mul(BigDecimalUtils.sub(Double.parseDouble(productInfo.getRtlPrice()), Double.parseDouble(productInfo.getBenefitPrice())), productInfo.getProdNumber()));
                productInfo.setRtlPrice("" + StringUtils.Big3Dec(Double.parseDouble(productInfo.getPrice())));
            } else {
                price = BigDecimalUtils.add(price, BigDecimalUtils.mul(Double.parseDouble(productInfo.getPrice()), productInfo.getProdNumber()));
            }
            products.add(productInfo);
        }

        // The held order is keyed by the current time in milliseconds and stores the JSON product
        // list, the rounded total and the line count.
        PostOrderProductInfoDaoInstance.getInstance().insertProductInfo(new PostOrderProductInfo(System.currentTimeMillis() + "", AppManager.getGson().toJson(products),
                StringUtils.BigDec(price) + "", products.size() + ""));
    }

    /**
     * This builds the submitted line list from clones of the adapter items, folds in the gift, and
     * then either warns about selling below cost or routes straight to submission.
     */
    private void checkProductInfos(final String orderId, final double totalPrice, final double disPrice, final String vipCode, final TicketEntity couponCardInfo,
                                   final String customerName, String customerMobile) {
        double cstPriceT = 0;
        //所有商品进价之和
        for (ProductInfo i : swipeAdapter.getDatas()) {
            // Every cstPrice must parse as a number, or parseDouble throws here.
            cstPriceT += Double.parseDouble(i.getCstPrice());
        }
        ProductInfo myFreeInfo = null;
        //最后一个复制成功的商品
        ProductInfo lastClone = null;
        List<ProductInfo> products = new ArrayList<>();
        for (ProductInfo productInfo : swipeAdapter.getDatas()) {
            try {
                ProductInfo clone = (ProductInfo) productInfo.clone();
                lastClone = clone;
                if (freeProductInfo == null) {
                    products.add(clone);
                } else {
                    // A clone whose barcode is a proper suffix of the gift's barcode is the same
                    // product already in the list, so it is held aside as myFreeInfo and the gift
                    // is merged into it. The gift line itself (exact barcode match) is never added
                    // here; it is appended again below.
                    if (freeProductInfo.getBarCode().endsWith(clone.getBarCode()) && !clone.getBarCode().equals(freeProductInfo.getBarCode())) {
                        myFreeInfo = clone;
                    } else {
                        if (!freeProductInfo.getBarCode().equals(clone.getBarCode())) {
                            products.add(clone);
                        }
                    }
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        try {
            if (freeProductInfo != null) {
                //赠品与已有商品合并为一条，否则单独加一件赠品
                if (myFreeInfo != null) {
                    ProductInfo clone = (ProductInfo) myFreeInfo.clone();
                    // The merged line gains one unit, and the benefit is respread so the extra
                    // unit costs nothing. For example, with rtlPrice 10, benefit 1 and quantity 2:
                    // 10 + 1×2 = 12, and 12 / 3 units gives a benefit of 4 per unit.
                    clone.setProdNumber(myFreeInfo.getProdNumber() + 1.0);
                    Double rtlPrice = Double.valueOf(myFreeInfo.getRtlPrice());
                    rtlPrice += BigDecimalUtils.mul(Double.valueOf(myFreeInfo.getBenefitPrice()), myFreeInfo.getProdNumber()).doubleValue();
                    clone.setBenefitPrice("" + BigDecimalUtils.div(rtlPrice, clone.getProdNumber()));
                    myFreeInfo = clone;
                } else {
                    if (lastClone != null) {
                        ProductInfo clone = (ProductInfo) freeProductInfo.clone();
                        clone.setProdNumber(1.0);
                        // A standalone gift goes in as one unit with the "_free" prefix dropped,
                        // so "_free123" becomes "123".
                        clone.setBarCode(clone.getBarCode().substring("_free".length(), clone.getBarCode().length()));
                        myFreeInfo = clone;
                    }
                }
                // The gift line is always appended last, after every paid line.
                products.add(myFreeInfo);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The below-cost warning applies only when more than one line is submitted. Single-line
        // orders go straight to routing.
        if (products.size() > 1) {
            // The order warns when total − discount − summed cost is below zero. For example, 100
            // − 10 − 95 = −5 shows the dialog.
            if (BigDecimalUtils.add(totalPrice, -disPrice, -cstPriceT) < 0) {
                ScanBarCodeByScannerActivity activity = this;
                DialogUtil.getInstance().showNoticeDialog(mActivity, "商品优惠后总金额小于商品总进价，是否继续", "取消", "继续", new OnNoticeDialogClick() {
                    @Override
                    public void operate(boolean confirm) {
                        if (confirm) {
                            activity.mActivity.showLoadingDialog();
                            // This path passes totalPrice unrounded along with the current
                            // isMakeTicket. The other paths round with BigDec and pass false.
                            submitOrder(orderId, totalPrice, disPrice, vipCode, couponCardInfo, customerName, customerMobile, products, activity.isMakeTicket);
                        }
                    }
                });
            } else {
                // Shops that are not ZhiYing always submit directly. ZhiYing shops with
                // isMakeTicket set first go through getMemberInfo.
                if (!shopsInfo.isZhiYing()) {
                    submitOrder(orderId, StringUtils.BigDec(totalPrice), disPrice, vipCode, couponCardInfo, customerName, customerMobile, products, false);
                    return;
                }
                if (isMakeTicket) {
                    getMemberInfo(orderId, products, totalPrice, disPrice, vipCode, couponCardInfo, customerName);
                } else {
                    submitOrder(orderId, StringUtils.BigDec(totalPrice), disPrice, vipCode, couponCardInfo, customerName, customerMobile, products, false);
                }
            }
            return;
        }
        if (!shopsInfo.isZhiYing()) {
            submitOrder(orderId, StringUtils.BigDec(totalPrice), disPrice, vipCode, couponCardInfo, customerName, customerMobile, products, false);
            return;
        }
        if (isMakeTicket) {
            getMemberInfo(orderId, products, totalPrice, disPrice, vipCode, couponCardInfo, customerName);
        } else {
            submitOrder(orderId, StringUtils.BigDec(totalPrice), disPrice, vipCode, couponCardInfo, customerName, customerMobile, products, false);
        }
    }
}
