package com.torvolia.unionpay.mainv1.cashregister;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.CustomViewPager;

import butterknife.Bind;
import com.torvolia.unionpay.activity.productmanage.ProductManageListNewActivity;
import com.torvolia.unionpay.activity.scanbarcode.DiscountProdPriceActivity;
import com.torvolia.unionpay.activity.scanbarcode.PostOrderNewActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.mainv1.activity.SmartRecomActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.NoFastClickUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
import com.greendao.dblib.bean.PostOrderProductInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.PostOrderProductInfoDaoInstance;
import java.util.ArrayList;
import java.util.List;

public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding> implements ScanBarCodeByScannerView,ScanBarCodeView,DispatchEvent {
    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;
    ShopsInfo shopsInfo;
    @Bind(R.id.searchLayout)
    View searchLayout;
    @Bind(R.id.tv_vip)
    TextView tvVip;
    private GoodsSaleAdapter swipeAdapter;
    private ScanBarCodeByScannerPresenter scanPresenter;
    private TicketEntity couponCardInfo;
    private ProductInfo freeProductInfo;
    private String orderId;
    private boolean unionQueryLock;
    /**
     * Counts from the last adapter item, so 0 is the newest line.
     */
    private int selectPos = 0;
    private double prodSumPrice = 0;
    private double prodDisPrice = 0;

    String customerName;
    String customerMobile;
    String customerId = "";

    private long enterClickTime = 0;
    private boolean isSignBilCheckout;

    private boolean isMakeTicket = false;
    private Double couponBenefitPrice = 0.0;
    private boolean isTicketPass = false;
    private boolean showCouponMsg;
    private int numberQurey = 0;


    // viewId: id of the clicked view; type: code of the shortcut key that was pressed
    private void getOnClickListener(int viewId, int type) {

        if (viewId == R.id.tv_add_unknown_goods) {
            // Unknown goods can be added only in non-ZhiYing shops, and never during sign-bill
            // checkout.
            if(shopsInfo==null||shopsInfo.isZhiYing()){
                return;
            }
            if(isSignBilCheckout){
                ToastUtil.TextToast(getActivity(), "正在进行签单-结算，不能修改商品");
                return;
            }
            showProdDialog(new ProductInfo());
        } else if (viewId == R.id.ll_checkout || type == -5) {
            TrackingManager.getInstance().trackClick("收银台","收款","CashRegisterFragment","设置","收银台->添加商品->提交收款信息");
            // Reset before the fast-click check, so even a dropped click clears the query state.
            numberQurey=0;
            unionQueryLock=false;
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            if (swipeAdapter.getCount() <= 0) {
                ToastUtil.TextToast(getActivity(), "请先添加商品");
            } else {
                //如果包含未知的商品
                for (ProductInfo productInfo : swipeAdapter.getDatas()) {
                    // Any line named "未知商品" blocks checkout entirely.
                    if ("未知商品".equals(productInfo.getProdName())) {
                        ToastUtil.TextToast(getActivity(), "列表含有未知商品，请入库并完善商品信息后再进行商品出库！");
                        return;
                    }
                }

                isTicketPass = false;
                // Sign-bill checkout reuses the existing orderId and leaves couponBenefitPrice out
                // of the discount.
                if (isSignBilCheckout) {
                    scanPresenter.requestSignBillSaveProdOrder(orderId, swipeAdapter.getDatas(),
                            StringUtils.BigDec(prodSumPrice),  StringUtils.BigDec(prodDisPrice),customerName,customerMobile);
                } else {
                    String serialNumber = AppManager.getSerialNumber();
                    // The serial number is preferred over the login account. The current time is
                    // appended so each order gets a new id.
                    orderId = (TextUtils.isEmpty(serialNumber) ? "XS" + AppManager.getLoginAccount() :"XSSN"+serialNumber) + DateDistance.getCurrentTime();
                    AppManager.setUserSaveSalesData("");
                    if (shopsInfo.isZhiYing()) {
                        // ZhiYing shops send the customer name and mobile. Other shops send an
                        // empty name and the VIP field text as the mobile.
                        checkProductInfos(orderId, StringUtils.BigDec(prodSumPrice),
                            BigDecimalUtils.add(couponBenefitPrice, prodDisPrice),
                            customerId, couponCardInfo, customerName,customerMobile);
                    } else {
                        checkProductInfos(orderId, StringUtils.BigDec(prodSumPrice),
                            BigDecimalUtils.add(couponBenefitPrice, prodDisPrice),customerId, couponCardInfo,
                            "", tvVip.getText().toString().trim());
                    }
                }
            }
        } else if (viewId == R.id.tv_benefit_all) {
            TrackingManager.getInstance().trackClick("收银台","整单优惠","","设置","收银台->添加商品->整单优惠");
            startActivityForResult(
                new Intent(getActivity(), DiscountProdPriceActivity.class).putExtra("sumprice",
                    "" + StringUtils.BigDec(prodSumPrice)).putExtra("disprice",
                    "" + BigDecimalUtils.add(couponBenefitPrice)), 1216);
        } else if ((viewId == R.id.rl_hangup || type == 131)
            || type == 155) {
            if (swipeAdapter.getCount() < 1) {
                // MaoTai or reservation coupons must be cleared, with confirmation, before the
                // hung-up order list opens.
                if (couponCardInfo != null
                        && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    DialogUtil.getInstance().showNoticeDialog(getActivity(),
                            "需要先清除当前订单商品信息！", "取消", "确定", confirmed -> {
                                if (confirmed) {
                                    showCouponMsg = false;
                                    isMakeTicket = false;
                                    onNewIntent();
                                    startActivityForResult(
                                            new Intent(getContext(), PostOrderNewActivity.class),
                                            1215);
                                }
                            });
                } else {
                    startActivityForResult(
                            new Intent(getContext(), PostOrderNewActivity.class),
                            1215);
                }
            } else {
                // With goods in the cart, these coupons block hanging up.
                if (couponCardInfo != null
                        && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    getToastInfo("使用了指定卡券，不允许进行挂单");
                } else {
                    // The goods are read from the adapter before onNewIntent is called.
                    hangupGoods();
                    onNewIntent();
                }
            }
        } else if (viewId == R.id.tv_benefit_goods || type == 132) {
            // Catches errors raised before the dialog opens. The dialog callback runs later,
            // outside this try.
            try {
                if (vpGoods.getItemSize() > 0) {
                    ProductInfo productInfo = (ProductInfo) vpGoods.getItem(swipeAdapter.getSelectPosition());
                    if (productInfo == null) return;
                    if (productInfo.isGroupGoodsItem()) {
                        ToastUtil.TextToast(getActivity(), "组合商品不能进行单品优惠");
                        return;
                    }
                    //赠送商品
                    if ( freeProductInfo != null && freeProductInfo.getBarCode().endsWith(productInfo.getBarCode())) {
                        ToastUtil.TextToast(getActivity(), "赠送商品不能进行单品优惠");
                        return;
                    }
                    if(productInfo.isGroup()){
                        ToastUtil.TextToast(getActivity(), "团购商品不能进行单品优惠");
                        return;
                    }
                    TrackingManager.getInstance().trackClick("收银台","单品优惠","","设置","收银台->添加商品->单品优惠");
                    DialogUtil.getInstance().showEditInputDialog(getActivity(), "请输入优惠金额", "取消", "确定", true, new OnStringDialogClick() {
                        @Override
                        public void string(String text) {
                            if (TextUtils.isEmpty(text)) {
                                ToastUtil.TextToast(getActivity(), "请填写正确的优惠金额");
                                return;
                            }
                            double cstPrice = Double.parseDouble(productInfo.getCstPrice());
                            double price = Double.parseDouble(productInfo.getRtlPrice());
                            double benefitPrice = Double.parseDouble(text) > price ?
                                price : Double.parseDouble(text);
                            // Retail minus discount is compared with cost, both rounded to 3
                            // places. Example: retail 10, cost 8, input 3 gives 7 < 8, so the user
                            // is asked. On confirm the capped value is stored, not the raw text.
                            if (StringUtils.Big3Dec(price - benefitPrice) < StringUtils.Big3Dec(cstPrice)) {
                                DialogUtil.getInstance().showNoticeDialog(getActivity(),
                                    "该商品优惠后金额小于进价，是否继续", "取消", "继续", confirmed -> {
                                        if (confirmed) {
                                            productInfo.setBenefitPrice("" + benefitPrice);
                                            vpGoods.addProdInfo(productInfo);
                                            swipeAdapter.addItem(productInfo);
                                        }
                                    });
                                return;
                            }
                            // Input above retail was already capped and caught by the cost check,
                            // so the toast below is reached only when cost is 0 or less.
                            if (Double.parseDouble(text) <= Double.parseDouble(productInfo.getRtlPrice())) {
                                productInfo.setBenefitPrice(text);
                                vpGoods.addProdInfo(productInfo);
                                swipeAdapter.addItem(productInfo);
                            } else {
                                ToastUtil.TextToast(getActivity(), "优惠金额不能大于销售金额");
                            }
                        }
                    });
                } else {
                    ToastUtil.TextToast(getActivity(), "请先添加商品");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.searchLayout) {
            if (isSignBilCheckout) {
                ToastUtil.TextToast(getActivity(), "正在进行签单-结算，不能修改商品");
                return;
            }
            if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                DialogUtil.getInstance().showNoticeDialog(getActivity(),
                        "需要先清除当前订单商品信息！", "取消", "确定", confirmed -> {
                            if (confirmed) {
                                showCouponMsg = false;
                                isMakeTicket = false;
                                onNewIntent();
                                startActivityForResult(new Intent(getActivity(),
                                                ProductManageListNewActivity.class)
                                                .putExtra("free_type",
                                                        getFreeType(freeProductInfo == null ?
                                                                swipeAdapter.getDatas().size() :
                                                                swipeAdapter.getDatas().size() - 1)),
                                        1411);
                            }
                        });
            } else {
                TrackingManager.getInstance().trackClick("收银台","条码/商品名称","","查询","收银台->搜索关键字");
                startActivityForResult(new Intent(getActivity(), ProductManageListNewActivity.class).putExtra("free_type",
                        getFreeType(freeProductInfo == null ?
                                swipeAdapter.getDatas().size() :
                                swipeAdapter.getDatas().size() - 1)), 1411);
            }
        } else if (type == 157) {
            // change the quantity of the selected goods
            if (swipeAdapter.getDatas() != null && swipeAdapter.getDatas().size() > 0) {
                if (swipeAdapter.getDatas().size() == 1) {
                    showUpdateProductInfoNumber(swipeAdapter.getDatas().get(0));
                } else {
                    // selectPos counts from the end of the list. Example: 4 items, selectPos 1
                    // gives index 2.
                    showUpdateProductInfoNumber(
                            swipeAdapter.getDatas().get(swipeAdapter.getCount() - 1 - selectPos));
                }
            }
        } else if (type == 156) {
            // delete the selected goods on a double press within 800 ms
            if (enterClickTime != 0 && System.currentTimeMillis() - enterClickTime <= 800) {
                if (swipeAdapter.getDatas() == null || swipeAdapter.getDatas().size() == 0) {
                    return;
                }
                // Captured before the pager removal. The pager and the adapter are indexed from
                // opposite ends.
                int index = selectPos;
                if (swipeAdapter.getDatas().size() == 1) {
                    vpGoods.removeAllData();
                    swipeAdapter.removeSelfItem(0);
                } else {
                    vpGoods.removeChildByLv(swipeAdapter.getCount() - 1 - selectPos);
                    swipeAdapter.removeSelfItem(swipeAdapter.getDatas().size() - (index + 1));
                }
            }
            // Recorded on every press, so each further press within 800 ms deletes again.
            enterClickTime = System.currentTimeMillis();
        } else if (viewId == R.id.tv_recom_add) {
            SmartRecomActivity.startActivityForResult(this, 1411);
        }
    }
    /**
     * 挂单商品
     */
    private void hangupGoods() {
        // An empty cart returns here, before the coupon is cleared.
        if (swipeAdapter.getDatas() == null || swipeAdapter.getDatas().size() == 0) {
            return;
        }
        clearCoupon();
        List<ProductInfo> productInfos = new ArrayList<>();
        double prodPrice = 0;
        for (int i = 0; i < swipeAdapter.getDatas().size(); i++) {

            // Gift lines are not saved with the hung-up order.
            if (swipeAdapter.getDatas().get(i).getBarCode().startsWith("_free")) {
                continue;
            }
            ProductInfo productInfo = swipeAdapter.getDatas().get(i);
            if (productInfo.isGroupGoodsItem()) {
                // A group goods item is priced as (retail − discount) × quantity. Example: retail
                // 10, discount 2, quantity 3 gives 24. Its retail price is then overwritten on the
                // adapter's own object.
                double benPrice = BigDecimalUtils.sub(
                    Double.parseDouble(productInfo.getRtlPrice()),
                    Double.parseDouble(productInfo.getBenefitPrice())).doubleValue();
                prodPrice = BigDecimalUtils.add(prodPrice, BigDecimalUtils.mul(benPrice,
                    productInfo.getProdNumber()).doubleValue());
                productInfo.setRtlPrice(""+ StringUtils.Big3Dec(Double.parseDouble(productInfo.getPrice())));
            } else {
                prodPrice = BigDecimalUtils.add(prodPrice, BigDecimalUtils.mul(Double.parseDouble(productInfo.getPrice()), productInfo.getProdNumber()).doubleValue());
            }
            productInfos.add(productInfo);
        }

        //埋点
        TrackingManager.getInstance().trackClick("收银台", "挂/取单", "ShortcutGoodView",
            "设置", "收银台->添加商品->挂/取单");

        // Keyed by the current milliseconds. The count is the saved lines, with gifts excluded.
        PostOrderProductInfoDaoInstance.getInstance().insertProductInfo(new PostOrderProductInfo(System.currentTimeMillis() + "", AppManager.getGson().toJson(productInfos), StringUtils.BigDec(prodPrice) + "", productInfos.size() + ""));
    }

    /**
     * 检查商品信息
     * **/
    private void checkProductInfos(String orderId, double sumprice, double discountPrice, String customerId, TicketEntity couponCardInfo, String customerName, String customerMobile) {
        List<ProductInfo> postProductInfoList = new ArrayList<>();
        double prodPrice = 0;
        ProductInfo groupProductInfo = null;
        // copy of the goods that the free gift belongs to
        ProductInfo freeProductInfoTemp = null;
        for (ProductInfo productInfo : swipeAdapter.getDatas()) {
            // Adds one cost price per line, not multiplied by quantity, and includes the gift
            // line. Example: lines costing 3 and 5 give 8.
            prodPrice = prodPrice + Double.parseDouble(productInfo.getCstPrice());
        }

        for (ProductInfo productInfo : swipeAdapter.getDatas()) {
            try {
                // Each line is cloned so the merge below leaves the adapter's items unchanged.
                groupProductInfo = (ProductInfo) productInfo.clone();
                if (freeProductInfo == null) {
                    postProductInfoList.add(groupProductInfo);
                    continue;
                }
                // The source goods' barcode is a suffix of the gift's barcode but not equal to it,
                // so the line is held back for merging. The gift line itself is dropped. If
                // several lines match, the last one wins and the earlier ones are not posted.
                if (freeProductInfo.getBarCode().endsWith(groupProductInfo.getBarCode())
                        && !groupProductInfo.getBarCode().equals(freeProductInfo.getBarCode()
                        )) {
                    freeProductInfoTemp = groupProductInfo;
                } else if (!freeProductInfo.getBarCode().equals(groupProductInfo.getBarCode())) {
                    postProductInfoList.add(groupProductInfo);
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        try {
            if (freeProductInfo != null) {
                if (freeProductInfoTemp != null) {
                    groupProductInfo = (ProductInfo) freeProductInfoTemp.clone();
                    Double goodsPrice = Double.valueOf(groupProductInfo.getRtlPrice());
                    Double yhGoodsPrice = Double.valueOf(groupProductInfo.getBenefitPrice());
                    goodsPrice = goodsPrice + BigDecimalUtils.mul(yhGoodsPrice,
                            groupProductInfo.getProdNumber());
                    groupProductInfo.setProdNumber(groupProductInfo.getProdNumber() + 1);
                    // Folds the gift into the goods it came from: one more unit, with the per-unit
                    // discount spread so the extra unit is free. Example: retail 10, discount 2,
                    // quantity 3 gives 10 + 6 = 16, quantity 4, discount 16 / 4 = 4.
                    groupProductInfo.setBenefitPrice(BigDecimalUtils.div(goodsPrice, groupProductInfo.getProdNumber()) + "");
                } else if (groupProductInfo != null) {
                    groupProductInfo = (ProductInfo) freeProductInfo.clone();
                    groupProductInfo.setProdNumber(1d);
                    groupProductInfo.setBarCode(groupProductInfo.getBarCode()
                            .substring("_free".length(), groupProductInfo.getBarCode().length()));
                }
                postProductInfoList.add(groupProductInfo);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // The cost warning only applies with more than one posted line. Example: sum 20, discount
        // 5, cost 16 gives -1, so the user must confirm.
        if (postProductInfoList.size() > 1
                && BigDecimalUtils.add(sumprice, -discountPrice, -prodPrice) < 0) {
            DialogUtil.getInstance().showNoticeDialog(getActivity(),
                    "商品优惠后总金额小于商品总进价，是否继续", "取消", "继续", confirmed -> {
                        if (confirmed) {
                            showLoadingDialog();

                            // Only this path shows the loading dialog, passes isMakeTicket and
                            // sends sumprice unrounded.
                            submitOrder(orderId, sumprice, discountPrice, customerId,
                                couponCardInfo, customerName,customerMobile, postProductInfoList, isMakeTicket,
                                false);
                        }
                    });
        } else {
            // Non-ZhiYing shops always submit without a ticket. ZhiYing shops making a ticket
            // fetch member info instead of submitting directly.
            if (!shopsInfo.isZhiYing()) {
                submitOrder(orderId, StringUtils.BigDec(sumprice), discountPrice, customerId,
                    couponCardInfo, customerName, customerMobile, postProductInfoList,
                    false,false);
            } else {
                if (isMakeTicket) {
                    getMemberInfo(orderId, postProductInfoList, sumprice, discountPrice,
                        customerId, couponCardInfo, customerName,false);
                } else {
                    submitOrder(orderId, StringUtils.BigDec(sumprice), discountPrice, customerId,
                        couponCardInfo, customerName,customerMobile, postProductInfoList, false,false);
                }
            }
        }

    }
}
