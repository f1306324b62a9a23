package com.torvolia.unionpay.mainv1.cashregister;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.viewpager.widget.CustomViewPager;

import butterknife.Bind;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.difdisplay.DifferentDislayEntity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
import com.greendao.dblib.bean.GroupPromotionInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.GroupPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding> implements ScanBarCodeByScannerView, ScanBarCodeView, DispatchEvent {
    ShopsInfo shopsInfo;

    private PopupWindow coPopupWindow;
    private String orderId;//订单号
    boolean isVip = false;
    private TextView tvQrLabel;
    private TextView tvQrCancel;
    /**
     * pos机
     */
    private ScanBarCodeByScannerPresenter scanPresenter;

    /**
     * 购物车
     */
    private GoodsSaleAdapter swipeAdapter;
    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;


    /**
     * 卡券信息
     */

    private TicketEntity couponCardInfo;
    private final Map<String, ProductInfo> productInfoAMap = new HashMap<>();
    private final Map<String, ProductInfo> productInfoBMap = new HashMap<>();

    /**
     * Returns the quantity the cart line would hold after this add, or 0 when the add is refused.
     * Every refusal has already shown a toast or dialog.
     */
    private double getProductAddNum(ProductInfo info) {

        //如果存在卡券规则
        if (couponCardInfo != null && couponCardInfo.isSpecialBCard()) {
            //如果不是B规商品,则提示不能购买
            if (!info.isSpecailB()) {
                getToastInfo("卡券只能购买热销烟品");
                return 0;
            }
            List<ProductInfo> datas = swipeAdapter.getDatas();
            //如果已经存在一盒B规商品，则不允许其他
            if (datas != null && datas.size() > 0 && !datas.get(0).getBarCode().equals(info.getBarCode())) {
                getToastInfo("已存在商品，不可新增其他品规");
                return 0;
            }
            List<String> singleGoodsList = couponCardInfo.getSingleGoodsList();
            if (singleGoodsList != null && singleGoodsList.size() > 0) {
                boolean isEnable = false;
                for (String barCode : singleGoodsList) {
                    if (!TextUtils.isEmpty(barCode) && barCode.equals(info.getBarCode())) {
                        isEnable = true;
                    }
                }
                if (!isEnable) {
                    DialogUtil.getInstance().showNoticeDialog(getActivity(), "该卡券只能购买以下商品：\n" + couponCardInfo.getSingleGoodsList().toString() + "\n不能购买：" + info.getProductName(), "", "确定", null);
                    return 0;
                }
            }

        }


        List<ProductInfo> datas = swipeAdapter.getDatas();
        double totalNum = 0;
        if (datas != null && datas.size() > 0) {
            for (ProductInfo productInfo : datas) {
                if (productInfo.getBarCode().equals(info.getBarCode())) {
                    //购物车中已是组合商品时，不可再添加单品
                    if (productInfo.isGroupGoodsItem() && !info.isGroupGoodsItem()) {
                        ToastUtil.TextToast(getActivity(), "组合商品已经存在,不能添加单品");
                        return 0;
                    }
                    totalNum = BigDecimalUtils.add(productInfo.getProdNumber().doubleValue(), info.getNum().floatValue());
                    break;
                }
            }
        }
        // No line with this barcode was found, or the sum came to zero, so only the scanned
        // quantity counts. For example, a cart holding 2 plus a scan of 1 gives 3.
        if (totalNum == 0) {
            // Going through the float's string form gives 0.1 for 0.1f instead of the widened
            // 0.10000000149.
            totalNum = new BigDecimal("" + info.getNum()).doubleValue();
        }
        if (info.isCgt()) {
            if (!swipeAdapter.checkCgtNum(info, totalNum)) return 0;
        }
        if (totalNum > 0) {
            // Weighed goods return before any stock check, so stock limits never apply to them.
            if (info.getWeight() != 0) {
                return totalNum;
            }
            if ((info.isCgt() && AppManager.isStockLimitEnable()) || (!info.isCgt() && AppManager.isNotCgtStockLimitEnable())) {
                Double stocke = info.getStocke();
                if (stocke < totalNum) {
                    handleStockNotEnough(info);
                    return 0;
                }

                int shelvesStocke = info.getShelvesStocke();
                // Reserved shelf stock counts against sales. With stock 10, 3 reserved and
                // totalNum 8, the sum is 11 > 10, so the add is refused and the dialog offers 7.
                if (!info.isMaoTai() && shelvesStocke > 0 && BigDecimalUtils.add(Double.valueOf(shelvesStocke).doubleValue(), totalNum) > stocke) {
                    DialogUtil.getInstance().showNoticeDialog(getActivity(), "该商品已预占" + shelvesStocke + ",只可销售" + BigDecimalUtils.sub(info.getStocke(), Double.valueOf(shelvesStocke + "")),
                            "", "确定", null);
                    return 0;
                }

            }
            return totalNum;
        }
        return 0;
    }


    /**
     * Works on a clone so the caller's object is never modified. Group goods expand into their
     * items, each tagged with the group barcode and added through this same method.
     */
    private void operateProduct(ProductInfo info) {
        try {
            ProductInfo productInfo = (ProductInfo) info.clone();
            Log.e("isGrroupFood = ", productInfo.isGroupGoods() + "");

            if (productInfo.isGroupGoods()) {
                List<ProductInfo> productInfoList = isGroupProductCanAdd(productInfo);
                if (productInfoList != null && productInfoList.size() > 0) {
                    for (int i = 0; i < productInfoList.size(); i++) {
                        ProductInfo product = productInfoList.get(i);
                        product.setProductCode(productInfo.getBarCode());
                        operateProduct(product); //将商品信息放入购物车
                    }
                }

            } else {

                double addNum = getProductAddNum(productInfo);
                boolean isRemove = productInfo.getProdNumber().doubleValue() * 100.0 == 0 && productInfo.getNum() * 100.0f == 0;
                Log.e("isRemove ==", isRemove + "");
                if (isRemove) {//删除商品的时候，单独处理满赠
                    GroupPromotionInfo groupPromotionInfo = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(productInfo.getBarCode());

                    if (groupPromotionInfo != null) {
                        dealwithGroupPromotion(productInfo, 0, groupPromotionInfo, true);
                    }

                    return;
                }
                Log.e("kucun===", addNum + "");

                if (addNum == 0) {
                    return;
                }
                // prodNumber now holds the cart total for this barcode, not the increment.
                productInfo.setProdNumber(addNum);

                //组合商品的子项直接加入购物车
                if (productInfo.isGroupGoodsItem()) {
                    addProduct(productInfo);
                    return;
                }

                //促销处理
                ProductPromotionInfo promotionInfo = ProductPromotionInfoDaoInstance.getInstance().getPromotionByBarCode(productInfo.getBarCode());
                // The per-product promotion is checked before the group promotion. A product that
                // has both only goes through dealWithPromotion.
                if (promotionInfo != null) {

                    // Promotion products cannot be combined with full-reduction or
                    // percentage-discount cards.
                    if (couponCardInfo != null && (couponCardInfo.isFullReduction()
                            || couponCardInfo.isFullReductionAll() || couponCardInfo.isDiscountPercentReduction())
                    ) {
                        DialogUtil.getInstance().showNoticeDialog(getActivity(), "当前商品为促销商品，促销商品不允许使用满减卡券", "", "确定", null);

                        return;
                    }

                    dealWithPromotion(productInfo, addNum, promotionInfo);

                    return;
                }
                //满赠处理
                double cgtNum = productInfo.getProdNumber();
                GroupPromotionInfo promotionEntity = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(productInfo.getBarCode());
                if (promotionEntity != null) {
                    dealwithGroupPromotion(productInfo, cgtNum, promotionEntity, false);
                    return;
                }


                if (productInfo.getProdNumber().doubleValue() * 100 == 0) {
                    return;
                }
                //无价格类型的会员商品，以售价与会员价之差作为优惠价
                if (TextUtils.isEmpty(productInfo.getPriceType()) && isVip && couponCardInfo == null) {
                    double vipBenefit = Double.parseDouble(productInfo.getPrice());
                    productInfo.setBenefitPrice(BigDecimalUtils.sub(Double.valueOf(vipBenefit), Double.valueOf(Double.parseDouble(productInfo.getVipPrice()))) + "");
                }
                addProduct(productInfo);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 单条烟满赠处理
     *
     * @param productInfo
     * @param cgtNum
     * @param promotionEntity
     * @param isRemove        是否是删除商品
     */
    private void dealwithGroupPromotion(ProductInfo productInfo, double cgtNum, GroupPromotionInfo promotionEntity, boolean isRemove) {
        double benefitPrice;
        double finalprice = Double.parseDouble(promotionEntity.getFinalPrice());
        double rtlPrice = Double.parseDouble(promotionEntity.getRtlPrice());
        String oldBarCode = promotionEntity.getPriceType();
        List<ProductInfo> existProductInfoList = new ArrayList<>();
        // Counts same-group quantities already in the cart before this product is added. Groups
        // are matched by the promotion's price type, and fractional quantities are truncated.
        int existNum = 0;
        for (ProductInfo info : swipeAdapter.getDatas()) {
            GroupPromotionInfo cgtPromotionEntity = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(info.getBarCode());
            if (GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(info.getBarCode()) != null
                    && oldBarCode.equals(cgtPromotionEntity.getPriceType())) {
                existProductInfoList.add(info);
                existNum += BigDecimalUtils.add(info.getProdNumber().doubleValue()).intValue();
            }
        }
        //删除商品时，按购物车中剩余的同类满赠商品重新计算
        if (isRemove && existProductInfoList.size() > 0) {
            // On removal, the group is recalculated from the first remaining line in that group.
            GroupPromotionInfo cgtPromotionEntity = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(existProductInfoList.get(0).getBarCode());
            if (cgtPromotionEntity != null) {
                dealwithGroupPromotion(existProductInfoList.get(0), existProductInfoList.get(0).getProdNumber(), cgtPromotionEntity, false);
            }
        } else if (!isRemove) {
            if (existNum != 0) {
                if (existNum % 2 == 1) {
                    if (cgtNum == 0) {
                        return;
                    }
                    // With an odd count, cgtNum − 1 units get the per-unit share of the pair
                    // price, averaged over cgtNum. For example rtlPrice 20, finalPrice 30 and
                    // cgtNum 3 give (3 − 1) × (20 − 15) = 10, which is 3.333 per unit.
                    benefitPrice = BigDecimalUtils.sub(Double.valueOf(cgtNum), Double.valueOf(1.0)).doubleValue()
                            * BigDecimalUtils.sub(Double.valueOf(rtlPrice), Double.valueOf(BigDecimalUtils.div(finalprice, 2.0d, 3))).doubleValue();
                    productInfo.setBenefitPrice(StringUtils.Big3Dec(BigDecimalUtils.div(benefitPrice, cgtNum, 3)) + "");
                    addProduct(productInfo);
                    return;
                }
                for (ProductInfo info : existProductInfoList) {
                    // With an even count, every line in the same group is re-added at rtlPrice −
                    // finalPrice / 2.
                    info.setBenefitPrice(BigDecimalUtils.sub(Double.valueOf(rtlPrice), Double.valueOf(BigDecimalUtils.div(finalprice, 2.0d, 3))) + "");
                    swipeAdapter.addItem(info);
                }

            } else {
                addProduct(productInfo);
            }
        }
    }

    /**
     * 促销商品处理
     *
     * @param productInfo
     * @param addNum
     * @param promotionInfo
     */
    private void dealWithPromotion(ProductInfo productInfo, double addNum, ProductPromotionInfo promotionInfo) {
        double rtlPrice = 0;
        double price = 0;
        // The promotion is saved with mustOldRtlPrice cleared on every add.
        promotionInfo.setMustOldRtlPrice(false);
        ProductPromotionInfoDaoInstance.getInstance().insertPromotion(promotionInfo);
        //限量内的商品按促销价计算，超出的部分按原价计算
        String rtlPriceType = promotionInfo.getPriceTypeId();
        int nums = 1;
        double goodsTotal;
        double cgtBenefit2;

        double original = Double.parseDouble(promotionInfo.getOriginalPrice());
        double offerPrice = Double.parseDouble(promotionInfo.getRtlPrice());
        // The original price is used when it is nonzero, otherwise the offer price.
        price = original * 100 == 0 ? offerPrice : original;
        double currentNum = Double.parseDouble(promotionInfo.getCurrentQuantity());
        double limitNum = Double.parseDouble(promotionInfo.getLimitQuantity());

        goodsTotal = BigDecimalUtils.mul(addNum, price);

        // Price types: "1" sells each unit at the offer price, "2" sells a pair for 1.5 × price,
        // and "3" sells a pair for one price.
        if ("1".equals(rtlPriceType)) {
            nums = 1;
            rtlPrice = offerPrice;
        } else if ("2".equals(rtlPriceType)) {
            nums = 2;
            rtlPrice = BigDecimalUtils.mul(price, 1.5);
        } else if ("3".equals(rtlPriceType)) {
            nums = 2;
            rtlPrice = price;
        }

        double cgtNum;

        double xiangNum;

        if (100 * limitNum != 0) {
            // The limit becomes the quantity still left under the promotion, truncated to an
            // integer. For example a limit of 10 with 7 already sold leaves 3.
            limitNum = BigDecimalUtils.sub(Double.valueOf(limitNum), Double.valueOf(currentNum)).intValue();
            cgtNum = addNum > limitNum ? limitNum : addNum;
        } else {
            cgtNum = addNum;
        }
        boolean isSun = cgtNum % nums != 0;
        if (isSun) {
            // Rounds down to whole sets. For example 5 / 2 = 2.5 truncates to 2, so cgtNum becomes
            // 4 and the odd unit is charged at full price.
            xiangNum = Double.valueOf(BigDecimalUtils.div(cgtNum, nums, 1)).intValue();
            cgtNum = BigDecimalUtils.mul(xiangNum, nums);
        }

        // Despite its name, this holds the amount charged: units inside the limit at rtlPrice /
        // nums each, plus the units beyond it at full price.
        cgtBenefit2 = BigDecimalUtils.mul(cgtNum, BigDecimalUtils.div(rtlPrice, nums, 3)) + BigDecimalUtils.mul(BigDecimalUtils.sub(Double.valueOf(addNum), Double.valueOf(cgtNum)).doubleValue(), price);

        double benefitPrice;
        // Spreads the discount over every unit added. For type 3 at price 20 with addNum 5 and no
        // limit, cgtNum rounds down to 4, so the charged total is 4 × 10 + 1 × 20 = 60 against
        // 100, and the benefit is 40 / 5 = 8 per unit.
        benefitPrice = BigDecimalUtils.div(BigDecimalUtils.sub(Double.valueOf(goodsTotal), Double.valueOf(cgtBenefit2)).doubleValue(), addNum);
        productInfo.setRtlPrice(price + "");
        productInfo.setPrice(price + "");
        productInfo.setPriceTypeId(rtlPriceType + "");
        productInfo.setBenefitPrice(benefitPrice + "");
        addProduct(productInfo);
    }


    //显示商品信息 在购物车中
    private void addProduct(ProductInfo productInfo) {
        // Nothing reaches the cart or the pager unless isProductInfoEnable allows it. Afterwards
        // the B limits are checked again.
        if (isProductInfoEnable(productInfo)) {
            productInfo.setIsVip(isVip);
            productInfo.setSales(null);
            swipeAdapter.addItem(productInfo);
            vpGoods.addProdInfo(productInfo);

            DifferentDislayEntity entity = new DifferentDislayEntity();
            entity.setName(productInfo.getProdName());
            entity.setMoney(productInfo.getPrice());
            entity.setNumber(productInfo.getProdNumber() + "");
            notifySpecialBData();
        }
    }

    /**
     * B规商品不再满足销售条件时，从购物车中移除所有B规商品
     *
     * @return true 则正常更新数据  false:不可以操作
     */
    private boolean notifySpecialBData() {
        if (shopsInfo.isZhiYing() && productInfoBMap.size() > 0) {
            Map.Entry<String, ProductInfo> entry = productInfoBMap.entrySet().iterator().next();
            ProductInfo productInfo = entry.getValue();
            if (!isProductInfoEnable(productInfo)) {
                List<ProductInfo> datas = swipeAdapter.getDatas();
                //清空数据
                List<ProductInfo> reomverProductList = new ArrayList<>();
                for (ProductInfo info : datas) {
                    if (info.isSpecailB() && shopsInfo.isZhiYing()) {
                        reomverProductList.add(info);
                        vpGoods.removeProdInfo(info);
                    }
                }
                datas.removeAll(reomverProductList);
                swipeAdapter.setData(datas);
                productInfoBMap.clear();
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Only B items at ZhiYing shops are restricted. Any refusal shows its own dialog or toast.
     */
    public boolean isProductInfoEnable(ProductInfo productInfo) {
        if (productInfo.isSpecailB() && shopsInfo.isZhiYing()) {
            StringBuilder stringBuilder = new StringBuilder();
            int bcolumnNum = 0;
            ProductInfo containInfo = productInfoBMap.get(productInfo.getBarCode());
            if (productInfoBMap.size() > 0) {
                for (Map.Entry<String, ProductInfo> entry : productInfoBMap.entrySet()) {
                    ProductInfo value = entry.getValue();
                    // The entry with the same barcode is skipped because the new quantity replaces
                    // it. For example, 6 of another B item plus 5 of this one makes 11, which is
                    // refused.
                    if (containInfo == null || !value.getBarCode().equals(containInfo.getBarCode())) {
                        bcolumnNum += value.getProdNumber().intValue();
                        stringBuilder.append(value.getProdName());
                        stringBuilder.append(";");
                        stringBuilder.append("\n");
                    }
                }
            }
            bcolumnNum += productInfo.getProdNumber().intValue();
            stringBuilder.append(productInfo.getProdName());
            if (bcolumnNum > 10) {
                DialogUtil.getInstance().showNoticeDialog(getContext(), "以下商品购买总数量不能超过10包\n" + stringBuilder, "取消", "了解", null);
                return false;
            }

            // B items sell only next to an A item or with a special B card.
            if (productInfoAMap.size() > 0 || (couponCardInfo != null && couponCardInfo.isSpecialBCard())) {
                return true;
            }
            if (couponCardInfo != null && couponCardInfo.isSpecialBCard()) {
                return true;
            }
            getToastInfo(stringBuilder + "不允许单独销售，请扫描卡券进行购买");
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void getSaveOrderResult(String erroInfo, String status, String orderId) {
        hideLoadingDialog();
        if ("FAIL".equals(status)) {
            if (getPopWindowStatu()) {
                coPopupWindow.dismiss();
            }
            ToastUtil.TextToast(getContext(), "生成订单失败，请重新操作");
            return;
        }
        // The order must exist in the offline sale table under the returned id. Only then is
        // orderId stored and checkout shown.
        if (ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId) == null) {
            if (getPopWindowStatu()) {
                coPopupWindow.dismiss();
            }
            getToastInfo("获取订单数据失败");
            return;
        }
        this.orderId = orderId;
        showCheckoutPopup();
    }

    @Override
    public void bleCode(String code) {
        // Scanner input is handled the same way as camera scans.
        scanPresenter.getCamareData(code);
    }


    /**
     * 切换扫码取消按钮的可用状态及提示文字的显示
     *
     * @param isScanenable 按钮是否可用，不可用时显示提示文字
     */
    private void setQrcodeEnable(boolean isScanenable) {
        // Skipped while the views are null.
        if (tvQrCancel != null) {
            tvQrCancel.setEnabled(isScanenable);
            tvQrCancel.setBackgroundColor(getResources().getColor(isScanenable ? R.color.blacgreen : R.color.blagray));
        }

        if (tvQrLabel != null) {
            tvQrLabel.setVisibility(isScanenable ? View.GONE : View.VISIBLE);
        }
    }

}
