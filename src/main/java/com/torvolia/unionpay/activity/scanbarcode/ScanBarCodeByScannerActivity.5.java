package com.torvolia.unionpay.activity.scanbarcode;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.viewpager.widget.CustomViewPager;

import butterknife.Bind;
import com.torvolia.unionpay.activity.receivemoney.Receive_Step1_Presenter;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.difdisplay.DifferentDislayEntity;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.PaySuccessEventBus;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.greendao.dblib.bean.GroupPromotionInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.GroupPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanBarCodeByScannerActivity extends BaseActivity implements ScanBarCodeByScannerView,ScanBarCodeView {
    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;
    private boolean isVip = false;
    private GoodsSaleAdapter swipeAdapter;
    private TextView tvQrLabel;
    private TextView tvQrCancel;

    private String customerMobile;
    private String orderId;
    private Receive_Step1_Presenter rPresenter;
    private ScanBarCodeByScannerPresenter scanPresenter;
    private TicketEntity couponCardInfo;//使用优惠卡劵后，卡券的相关信息
    private boolean isSignBilling;//是否挂账
    private PopupWindow coPopupWindow;

    private final Map<String, ProductInfo> productInfoAMap = new HashMap<>();
    private final Map<String, ProductInfo> productInfoBMap = new HashMap<>();
    ShopsInfo shopsInfo;

    /**
     * 将条码添加到购物车
     */
    final void operateProduct(ProductInfo mProdInfo) {
        try {
            // Work on a copy so that the quantity and price changes below never touch the caller's
            // object. If cloning fails, the trace is printed and nothing is added.
            ProductInfo productInfo = (ProductInfo) mProdInfo.clone();
            Log.e("isGrroupFood = ", productInfo.isGroupGoods() + "");

            if (productInfo.isGroupGoods()) {//如果商品是组合商品 组合商品需其商品信息
                // Each part of a group product is stamped with the group's barcode as its product
                // code and then sent through this method again. A null or empty list adds nothing.
                List<ProductInfo> productInfoList = isGroupProductCanAdd(productInfo);
                if (productInfoList != null && productInfoList.size() > 0) {
                    for (int i = 0; i < productInfoList.size(); i++) {
                        ProductInfo info = productInfoList.get(i);
                        info.setProductCode(productInfo.getBarCode());
                        operateProduct(info);
                    }
                }
            } else {
                double number = getProductAddNum(productInfo);
                // This counts as a removal only when both the cart quantity and the entered
                // quantity are zero.
                boolean isRemove = (productInfo.getProdNumber() * 100 == 0) && (productInfo.getNum() * 100 == 0);
                Log.e("isRemove ==", (isRemove) + "");
                if (isRemove) {//移除商品
                    GroupPromotionInfo groupPromotionByBarCode = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(productInfo.getBarCode());
                    if (groupPromotionByBarCode != null) {
                        dealwithGroupPromotion(productInfo, 0, groupPromotionByBarCode, true);
                    }
                } else {//加入商品
                    Log.e("kucun===", number + "");
                    // A quantity of zero adds nothing.
                    if (number != 0) {
                        productInfo.setProdNumber(number);
                        // Parts of a group product go straight into the cart and skip the
                        // promotion and VIP pricing below.
                        if (productInfo.isGroupGoodsItem()) {//判断是否为组合商品项目
                            addProduct(productInfo);
                            return;
                        }
                        ProductPromotionInfo productPromotionInfo = ProductPromotionInfoDaoInstance.getInstance().getPromotionByBarCode(productInfo.getBarCode());
                        if (productPromotionInfo != null) {//处理单品促销
                            // A promotional item is refused when the coupon in use is a
                            // full-reduction, full-reduction-all or discount-percent coupon. The
                            // dialog is shown and nothing is added.
                            if (couponCardInfo != null && (couponCardInfo.isFullReduction() || couponCardInfo.isFullReductionAll() || couponCardInfo.isDiscountPercentReduction())) {
                                DialogUtil.getInstance().showNoticeDialog(mActivity, "当前商品为促销商品，促销商品不允许使用满减卡券", "", "确定", null);
                                return;
                            }
                            dealWithPromotion(productInfo, number, productPromotionInfo);
                            return;
                        } else {
                            double num = productInfo.getProdNumber();

                            GroupPromotionInfo groupPromotionByBarCode = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(productInfo.getBarCode());
                            if (groupPromotionByBarCode != null) {
                                dealwithGroupPromotion(productInfo, num, groupPromotionByBarCode, false);
                                return;
                            }

                        }
                    } else {
                        return;
                    }
                    if (productInfo.getProdNumber() * 100 == 0) {
                        return;
                    }
                    // The VIP saving is applied only when the item has no price type and no coupon
                    // is used. For example, price 10 and VIP price 8.5 give a benefit of "1.5".
                    if (TextUtils.isEmpty(productInfo.getPriceType()) && isVip && couponCardInfo == null) {
                        productInfo.setBenefitPrice("" + BigDecimalUtils.sub(Double.parseDouble(productInfo.getPrice()),
                                Double.parseDouble(productInfo.getVipPrice())));
                    }
                    addProduct(productInfo);
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }


    /**
     * 是否未使用卡券
     */
    public boolean isCouponNull() {
        return !(couponCardInfo != null);
    }

    //处理组合优惠
    private void dealwithGroupPromotion(ProductInfo productInfo, double number, GroupPromotionInfo groupPromotionInfo, boolean isRemove) {

        double rptPrice = Double.parseDouble(groupPromotionInfo.getFinalPrice());
        double rtlPrice = Double.parseDouble(groupPromotionInfo.getRtlPrice());
        String groupPriceType = groupPromotionInfo.getPriceType();

        List<ProductInfo> list = new ArrayList<>();
        int allNum = 0;
        // Collect the cart items whose group promotion has the same price type. Their quantities
        // are summed as whole numbers.
        for (ProductInfo info : swipeAdapter.getDatas()) {
            GroupPromotionInfo groupPromotionByBarCode = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(info.getBarCode());
            if (GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(info.getBarCode()) != null && groupPriceType.equals(groupPromotionByBarCode.getPriceType())) {
                list.add(info);
                allNum += BigDecimalUtils.add(info.getProdNumber()).intValue();
            }
        }

        // On removal, the first remaining matching item is priced again with its own quantity.
        // Nothing else is added.
        if (isRemove && list.size() > 0) {//判断是否为移除商品
            GroupPromotionInfo groupPromotionByBarCode = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(list.get(0).getBarCode());
            if (groupPromotionByBarCode != null) {
                dealwithGroupPromotion(list.get(0), list.get(0).getProdNumber(), groupPromotionByBarCode, false);
            }
            return;
        }
        if (isRemove) {
            return;
        }
        if (allNum != 0) {
            // With an odd total, one unit has no partner. The per-unit benefit is (number - 1) *
            // (rtl - final/2) / number. For example, number 3, rtl 10 and final 16 give 2 * 2 / 3
            // = 1.333.
            if (allNum % 2 == 1) {
                if (number != 0) {
                    double benefitPrice = BigDecimalUtils.div(BigDecimalUtils.sub(number, 1.0).doubleValue()
                                    * BigDecimalUtils.sub(rtlPrice, BigDecimalUtils.div(rptPrice, 2.0, 3)).doubleValue(),
                            number, 3);
                    productInfo.setBenefitPrice("" + StringUtils.Big3Dec(benefitPrice));
                    addProduct(productInfo);
                }
            } else {
                // With an even total, every matching item gets the full pair saving, rtl -
                // final/2. For example, 10 - 16/2 = 2. Each item is then passed to addItem again.
                for (ProductInfo info : list) {
                    info.setBenefitPrice("" + String.valueOf(BigDecimalUtils.sub(rtlPrice, BigDecimalUtils.div(rptPrice, 2.0, 3))));

                    swipeAdapter.addItem(info);
                }
            }
        } else {
            // If no matching item is in the cart yet, the product is added without a group saving.
            addProduct(productInfo);
        }
    }


    /**
     * 处理单品促销
     */
    private void dealWithPromotion(ProductInfo productInfo, double number, ProductPromotionInfo productPromotionInfo) {

        // The promotion is saved with mustOldRtlPrice cleared before the price is worked out.
        productPromotionInfo.setMustOldRtlPrice(false);
        ProductPromotionInfoDaoInstance.getInstance().insertPromotion(productPromotionInfo);
        double surPlus = Double.parseDouble(productPromotionInfo.getCurrentQuantity());
        double totalNums = Double.parseDouble(productPromotionInfo.getLimitQuantity());
        String priceTypeId = productPromotionInfo.getPriceTypeId();//促销单品的规则
        double primePrice = Double.parseDouble(productPromotionInfo.getOriginalPrice());//原售价
        double rtlPriceM = Double.parseDouble(productPromotionInfo.getRtlPrice());//促销价

        if (primePrice * 100 == 0) {//原售价为空时取促销价
            primePrice = rtlPriceM;
        }
        // m is the group size for the rule. Rule "2" prices a pair at 1.5 times the original
        // price. Rule "3" prices a pair at one original price.
        int m = 1;//门槛，不足的部分没有优惠
        double    totalPay = BigDecimalUtils.mul(number, primePrice);//原价总额
        if ("1".equals(priceTypeId)) {
            m = 1;
        } else if ("2".equals(priceTypeId)) {
            m = 2;
            rtlPriceM = BigDecimalUtils.mul(primePrice, 1.5);

        } else if ("3".equals(priceTypeId)) {
            m = 2;
            rtlPriceM = primePrice;

        } else {//没有满足规则
            m = 1;
            rtlPriceM = 0;
        }

        double count = number;//参与促销的数量
        // A limit of zero means no limit. Otherwise the promoted count is capped at the limit
        // minus the current quantity, cut to a whole number.
        if (totalNums * 100 != 0) {//判断商品是否有数量限制
            double allNum = BigDecimalUtils.sub(totalNums, surPlus).intValue();//剩余可购买的促销件数
            if (number > allNum) {
                count = allNum;
            }
        }
        // Round the count down to a multiple of m. For example, count 5 with m 2 gives 2.5, then
        // 2, then 4.
        if (count % m != 0) {//不能整除时取门槛的整数倍
            double edval = BigDecimalUtils.div(count, m, 1);
            count = BigDecimalUtils.mul(Double.valueOf(edval).intValue(), m);
        }

        // Promoted units pay rtlPriceM / m each, and the rest pay the original price. For example,
        // rule "2", price 10 and number 5 give 4 * 7.5 + 1 * 10 = 40 against 50, a benefit of 10.
        double pay = BigDecimalUtils.mul(count, BigDecimalUtils.div(rtlPriceM, m, 3));//实际付款金额
        pay += BigDecimalUtils.mul(BigDecimalUtils.sub(number, count).doubleValue(), primePrice);
        double benefitPrice;
        benefitPrice = BigDecimalUtils.sub(totalPay, pay).doubleValue();
        productInfo.setRtlPrice("" + primePrice);
        productInfo.setPrice("" + primePrice);
        productInfo.setPriceTypeId("" + priceTypeId);
        // The benefit is stored per unit, so 10 / 5 = 2. The number is never zero here because the
        // caller returns early on zero.
        productInfo.setBenefitPrice("" + BigDecimalUtils.div(benefitPrice, number));
        addProduct(productInfo);

    }


    /**
     * 将商品加入购物车
     */
    private void addProduct(ProductInfo productInfo) {
        // Products refused by isProductInfoEnable never reach the cart or the pager.
        if (isProductInfoEnable(productInfo)) {
            productInfo.setIsVip(isVip);
            productInfo.setSales(null);
            swipeAdapter.addItem(productInfo);
            vpGoods.addProdInfo(productInfo);
            DifferentDislayEntity difdata = new DifferentDislayEntity();
            difdata.setName(productInfo.getProdName());
            difdata.setMoney(productInfo.getPrice());
            difdata.setNumber("" + productInfo.getProdNumber());
            // After each add, check again whether the stored special-B items are still allowed.
            notifySpecialBData();
        }

    }

    private boolean notifySpecialBData() {
        // In a ZhiYing shop, if the first stored special-B item no longer passes, every special-B
        // item is removed from the cart and the pager and the map is cleared. This returns false.
        if (shopsInfo.isZhiYing() && productInfoBMap.size() > 0 && !isProductInfoEnable(productInfoBMap.entrySet().iterator().next().getValue())) {
            List<ProductInfo> datas = swipeAdapter.getDatas();
            List<ProductInfo> removeDatas = new ArrayList<>();
            for (ProductInfo info : datas) {
                if (info.isSpecailB() && shopsInfo.isZhiYing()) {
                    removeDatas.add(info);
                    vpGoods.removeProdInfo(info);
                }
            }
            datas.removeAll(removeDatas);

            swipeAdapter.setData(datas);
            productInfoBMap.clear();
            return false;
        }
        return true;
    }

    public boolean isProductInfoEnable(ProductInfo productInfo) {
        // Only special-B items in a ZhiYing shop are limited. All other products always pass.
        if (productInfo.isSpecailB() && shopsInfo.isZhiYing()) {
            StringBuilder sb = new StringBuilder();
            ProductInfo info = productInfoBMap.get(productInfo.getBarCode());
            int number = 0;
            if (productInfoBMap.size() > 0) {
                for (Map.Entry<String, ProductInfo> entry : productInfoBMap.entrySet()) {
                    ProductInfo value = entry.getValue();
                    // An entry with the same barcode as this item is skipped, so its quantity is
                    // counted once, from the new item.
                    if (info != null && value.getBarCode().equals(info.getBarCode())) {
                        continue;
                    }
                    number += value.getProdNumber().intValue();
                    sb.append(value.getProdName()).append(";").append("\n");
                }
            }
            number += productInfo.getProdNumber().intValue();
            sb.append(productInfo.getProdName());
            // The special-B items together may not exceed 10.
            if (number > 10) {
                DialogUtil.getInstance().showNoticeDialog(this, "以下商品购买总数量不能超过10包" + "\n" + sb, "取消", "了解", null);
                return false;
            }
            // A special-B item may be sold only together with an item in productInfoAMap or with a
            // special-B coupon.
            if (productInfoAMap.size() > 0 || (couponCardInfo != null && couponCardInfo.isSpecialBCard())) {
                return true;
            }
            if (couponCardInfo != null && couponCardInfo.isSpecialBCard()) {
                return true;
            }
            getToastInfo(sb + "不允许单独销售，请扫描卡券进行购买");
            return false;
        }
        return true;
    }


    @Override
    public void getSaveOrderResult(String requestId, String result, String tag) {
        mActivity.hideLoadingDialog();
        // "FAIL" closes the checkout popup and keeps the cart so the order can be placed again.
        if ("FAIL".equals(result)) {
            if(getPopWindowStatu()){
                coPopupWindow.dismiss();
            }

            ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "生成订单失败，请重新操作");
        } else {
            // tag is the order key, and the saved offline sale is looked up by it.
            ProdOffLineSale info = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(tag);
            if(info==null){
                if(getPopWindowStatu()){
                    coPopupWindow.dismiss();
                }
                getToastInfo("获取订单数据失败");
                return;
            }
            orderId = tag;
            if (isSignBilling) {
                // On account, any result other than "SUCCESS" marks the sale real "1" and type
                // "-1", saves it, posts an unpaid event and clears the on-account flag.
                if (!"SUCCESS".equals(result)) {
                    hideLoadingDialog();
                    info.setReal("1");
                    info.setType("-1");
                    ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(info);
                    EventBusInstance.getInstance().post(new PaySuccessEventBus(info.getOrderId(), false, ""));
                    isSignBilling = false;
                    return;
                }

                double total = Double.parseDouble(info.getTotal());
                double benefitPrice = Double.parseDouble(info.getBenefitPrice());
                String customerMobile = info.getCustomerMobile();
                // Payment type "-1" is requested with a serial-plus-time request id and the amount
                // total minus benefit. For example, 50 - 10 gives "40.0".
                rPresenter.requestPayType("-1", AppManager.getSerialNumber() + DateDistance.getCurrentTime(),
                        tag, "" + BigDecimalUtils.add(total, -benefitPrice), null, customerMobile);
            } else {
                showCheckoutPopup();
            }
        }
    }

    @Override
    public void bleCode(String code) {
        scanPresenter.getCamareData(code);
    }


    /**
     * The label is hidden while the cancel button is enabled. Views that are not created yet are
     * skipped.
     */
    private void setQrcodeEnable(boolean enable) {
        if (tvQrCancel != null) {
            tvQrCancel.setEnabled(enable);
            tvQrCancel.setBackgroundColor(getResources().getColor(enable ? R.color.blacgreen : R.color.blagray));
        }
        if (tvQrLabel != null) {
            tvQrLabel.setVisibility(enable ? View.GONE : View.VISIBLE);
        }
    }
}
