package com.torvolia.unionpay.activity.scanbarcode;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.CustomViewPager;
import androidx.viewpager.widget.ZoomCardPageTransformer;

import butterknife.Bind;
import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.activity.receivemoney.Receive_Step1_Presenter;
import com.torvolia.unionpay.activity.receivemoney.Receive_Step1_PresenterImpl;
import com.torvolia.unionpay.activity.receivemoney.ReveiveStep1View;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresent;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.adapter.scanviewpageradapter.PagerViewModelAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.PaySuccessEventBus;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnProdNumUpdateListener;
import com.torvolia.unionpay.listener.OnQrcodeShow;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.TextContentStyleUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.slideview.SwipeMenuListView;
import com.cloud.shop.R;
import com.greendao.dblib.bean.PayTypeInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.loopj.android.http.RequestHandle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanBarCodeByScannerActivity extends BaseActivity implements ScanBarCodeByScannerView, ScanBarCodeView {


    /**
     * shops
     **/
    ShopsInfo shopsInfo;

    /**
     * btns
     **/
    @Bind(R.id.rl_sign_bill)
    ConstraintLayout rlSignBill;
    private boolean isSignBilling;//是否签单(选择签单后才变为true)
    private boolean isSignBilCheckout;//是否签单结算

    @Bind(R.id.rl_hangup)
    ConstraintLayout rlHangUp;


    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;
    private PagerViewModelAdapter viewModelAdapter;

    //控制显示条目
    private int selectPos = 0;

    @Bind(R.id.rv_goods_list)
    SwipeMenuListView rvGoods;
    private GoodsSaleAdapter swipeAdapter;

    private double prodSumPrice = 0d;    //商品总额
    private double prodDisPrice = 0d;    //商品优惠的总额 包括手动改价和普通优惠
    /** 特价A 特价B数据 **/
    private final Map<String,ProductInfo> productInfoAMap = new HashMap<>();
    private final Map<String,ProductInfo> productInfoBMap = new HashMap<>();

    /**
     * Keyed by barcode, so re-adding the same product replaces its entry.
     */
    private Map<String,ProductInfo> cgtInfoMap = new HashMap<>();

    @Bind(R.id.tv_goods_classy_num)
    TextView tvGoodsClassyNum;  //商品的种数与件数
    @Bind(R.id.tv_search)
    TextView tvSearch;

    /**
     * 会员卡优惠价格 或者优惠券优惠价格
     */
    private Double couponBenefitPrice = 0d;
    /**
     * 是否已经显示 有优惠信息
     */
    private boolean showCouponMsg;
    private TicketEntity couponCardInfo;
    BenifitPresent benifitPresent;

    DifferentDislay mPresentation; //副屏
    private ProductInfo freeProductInfo;
    private PopupWindow coPopupWindow, qrCodeDialog, qrCodeNoteDialog, tipsPopup;
    private Receive_Step1_Presenter rPresenter;
    private boolean unionQueryLock;
    private String payWay;
    private String orderId;
    private boolean isPayByAli;
    private TextView tvQrCancel;
    private TextView tvQrLabel;
    private RequestHandle queryTrade;

    private void initData() {
        // Each init starts with sign-billing off.
        isSignBilling = false;
        isSignBilCheckout = false;
        rlSignBill.setVisibility(shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
        rlHangUp.setVisibility(View.VISIBLE);
        showHangupNum();

        LogUtil.error("initData", ScreenUtils.getScreenWidth(this) + "---" +
                ScreenUtils.getScreenHeight(this) + "---" + ScreenUtils.getScreenDensity(this));
        getStatusBarHeight();
        getNavigationBarHeight();
        selectPos = 0;

        ArrayList<ProductInfo> list = new ArrayList<>();
        swipeAdapter = new GoodsSaleAdapter(this, list, R.layout.item_goods_sale_new);
        rvGoods.setAdapter(swipeAdapter);
        /** 商品销售 点击购物车recyclerView 修改商品数量 **/
        swipeAdapter.setOnItemClickListener(new GoodsSaleAdapter.OnItemClickListener() {
            /** 弹框显示 更改商品数量 **/
            @Override
            public void click(ProductInfo info) {
                // Group children change only through their parent group item.
                if (info.isGroupGoodsItem()) {
                    getToastInfo("不允许直接操作组合商品子项");
                    return;
                }

                // The gift match uses the suffix of the gift's barcode, so any line whose barcode
                // ends that barcode is refused here.
                if (freeProductInfo != null &&
                        freeProductInfo.getBarCode().endsWith(info.getBarCode())) {
                    getToastInfo("不允许操作赠送商品");
                    return;
                }
                showUpdateProductInfoNumber(info);
            }
        });
        swipeAdapter.setOnChangeListener(new GoodsSaleAdapter.OnDataChangeListener() {
            @Override
            public void add(ProductInfo info) {

                if (info.isCgt()) {
                    cgtInfoMap.put(info.getBarCode(), info);
                }
                if (shopsInfo.isZhiYing()) {
                    if (info.isSpecailA()) {
                        // A special-A item counts only once its quantity reaches its scale. With
                        // scale "3", quantity 2 removes it from the map and quantity 3 puts it
                        // back. A non-numeric scale makes Double.valueOf throw.
                        if (info.getProdNumber()>= Double.valueOf(info.getScale())) {
                            productInfoAMap.put(info.getBarCode(), info);
                        }else{
                            productInfoAMap.remove(info.getBarCode());
                        }
                    } else if (info.isSpecailB()) {
                        productInfoBMap.put(info.getBarCode(), info);
                    }
                }

                // The customer display gets the running total and the coupon plus retail discount
                // as one figure.
                if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                    mPresentation.updateOrInsertGoods(info, prodSumPrice,
                            BigDecimalUtils.add(couponBenefitPrice, prodDisPrice));
                }
            }

            @Override
            public void remove(ProductInfo info, int pos) {
                if (info.isSpecailA()) {
                    if (shopsInfo.isZhiYing()) {
                        productInfoAMap.remove(info.getBarCode());
                    }
                }

                if (info.isCgt()) {
                    cgtInfoMap.remove(info.getBarCode());
                }

                // A barcode starting with "_free" marks the gift line. Removing it clears
                // freeProductInfo before the refreshes below.
                if (info.getBarCode().startsWith("_free")) {
                    freeProductInfo = null;
                }
                // Special-B pricing is recalculated after every removal. The gift refresh is
                // skipped when the removed line is the gift itself.
                notifySpecialBData();
                if (!info.getBarCode().startsWith("_free"))
                    notifyFreeTypeGoods();  //刷新 赠送商品

                if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                    mPresentation.removeGoods(info.getBarCode(), prodSumPrice,
                            BigDecimalUtils.add(couponBenefitPrice, prodDisPrice));
                }
            }

            @Override
            public void modifyPrice(ProductInfo ProductInfo) {
            }
        });
        /** 商品 修改商品数量更改修改 存在 两个入口 即 更改成 0 则是 删除商品 **/
        swipeAdapter.setRemoveClick(new GoodsSaleAdapter.RemoveClick() {
            @Override
            public void onRemove(int pos) {
                // Setting a quantity to 0 goes through this same removal path.
                onProductRemove(pos);
            }
        });
        /** 更新 商品总额 **/
        swipeAdapter.setOnProdSumListener(new GoodsSaleAdapter.OnProdSumListener() {
            @Override
            public void sumListener(double sumPrice) {
                // Each total change recomputes the amount shown as payable.
                prodSumPrice = StringUtils.BigDec(sumPrice);
                showBenefitPayMoney();
            }

            @Override
            public void numSumListener(double sumPrice) {
                tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle("" + sumPrice));
                // A quantity change clears the shown coupon message and reloads the coupon
                // details, except for MaoTai and reservation cards.
                showCouponMsg = false;
                if (couponCardInfo != null && !couponCardInfo.isMaoTai() && !couponCardInfo.isReservationCard()) {
                    benifitPresent.getTicketDetails(couponCardInfo);
                }
            }

            /** 设置 商品 零售优惠价 **/
            @Override
            public void saveInStocke(double sumPrice) {
                prodDisPrice = StringUtils.BigDec(sumPrice);
                showBenefitPayMoney();
            }
        });

        tvSearch.setClickable(true);
        swipeAdapter.setOnProdNumUpdateListener(new OnProdNumUpdateListener() {

            @Override
            public void prodNumUpdate(ProductInfo prodOffLineSale) {
                operateProduct(prodOffLineSale);
            }

            @Override
            public void numClick(ProductInfo prodOffLineSale) {
                if (prodOffLineSale.isGroupGoodsItem()) {
                    return;
                }
                //更改数量
                showUpdateProductInfoNumber(prodOffLineSale);
            }
        });
        swipeAdapter.setOnProdPriceClickListener(info -> {
            // The price tap receives isCouponNull()'s result.
            return isCouponNull();
        });
        viewModelAdapter = new PagerViewModelAdapter(this);
        vpGoods.setAdapter(viewModelAdapter);
        vpGoods.removeAllData();
        vpGoods.setPageTransformer(true, new ZoomCardPageTransformer(vpGoods, false));
        // Keeps three pages on each side of the current page alive, so swiping does not rebuild
        // them.
        vpGoods.setOffscreenPageLimit(3);
        vpGoods.addOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPos = position;
                swipeAdapter.setSelectPos(position);
                // Setting the adapter again makes the list rebuild every row for the new
                // selection. The list runs in reverse of the pager, so with 5 items page 0 selects
                // row 4.
                rvGoods.setAdapter(swipeAdapter);
                rvGoods.setSelection(swipeAdapter.getCount() - position - 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rPresenter = new Receive_Step1_PresenterImpl(new ReveiveStep1View() {
            @Override
            public void getToastInfo(String msg) {
                // Empty presenter messages produce no toast.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                ToastUtil.TextToast(mActivity, "" + msg);
            }

            @Override
            public void getReceiveType(List<PayTypeInfo> payTypeInfo) {

            }

            /**
             * @param codeUrl 二维码内容 或 银行支付结果(S/F)
             * @param payWay 支付方式
             * @param orderNo 订单号
             */
            @Override
            public void getResponseData(final String codeUrl, final String payWay, String orderNo) {
                // An order number of "-100" is handled before the pay-way switch. It closes the
                // pay-type popup, asks the customer to show a payment code, and only records
                // payWay before returning.
                if (!TextUtils.isEmpty(orderNo) && orderNo.equals("-100")) {
                    coPopupWindow.dismiss();
                    String msg = isPayByAli ? "请出示您的支付宝付款码" : "请出示您的微信付款码";

                    if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                        mPresentation.showScannedPayTipsDialog(isPayByAli, msg, "");
                    }

                    tipsPopup = DialogUtil.getInstance().showNoticeDialog(mActivity, "请提示用户出示收款码进行扫码支付\n取消支付时，请先确保用户未进行支付操作",
                            new OnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    if (tipsPopup != null || tipsPopup.isShowing()) {
                                        tipsPopup.dismiss();
                                    }

                                    if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                                        mPresentation.hideTipsDialog();
                                    }
                                }
                            });
                    LogUtil.error("tipsPopup", "" + tipsPopup);
                    // payWay is stored even on this early path, so later handlers act on the
                    // current way.
                    ScanBarCodeByScannerActivity.this.payWay = payWay;
                    return;
                }

                ScanBarCodeByScannerActivity.this.payWay = payWay;
                switch (payWay) {
                    case "21":
                    case "23":
                        // For "21" and "23", codeUrl carries the bank result. "S" completes the
                        // sale and "F" fails it. Any other value, including empty, falls back to
                        // querying the bank order by its stored order index.
                        if (!TextUtils.isEmpty(codeUrl)) {
                            if (codeUrl.equals("S")) {
                                onBankPaySuccess(orderNo, payWay);
                                return;
                            } else if (codeUrl.equals("F")) {
                                onBankPayFailed("支付失败");
                                return;
                            }
                        }
                        String orderIndex = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderNo).getOrderIndex();
                        queryOtherBankOrder(orderId, orderIndex, payWay);
                        return;
                    case "141":
                        ToastUtil.TextToast(mActivity, "支付失败，订单提交失败");
                        dismissPayDialog();
                        return;
                    case "6":
                    case "7":
                    case "11":
                    case "12":
                    case "-1":
                        // These ways post a PaySuccessEventBus with a false flag and clear
                        // sign-billing, without showing a QR dialog.
                        EventBusInstance.getInstance().post(new PaySuccessEventBus(orderNo, false, ""));
                        isSignBilling = false;
                        return;
                    case "14":
                        // The union query lock is set before polling starts and is released only
                        // when the QR dialog closes.
                        unionQueryLock = true;
                        queryTrade(orderNo, payWay);
                        return;
                    case "MICROPAY":
                        queryTrade(orderNo, payWay);
                        return;
                    case "NATIVE":
                    case "20":
                    case "22":
                    case "13":
                        // 显示支付二维码
                        break;
                    default:
                        return;
                }
                coPopupWindow.dismiss();
                // An empty code for these QR-based ways means no payment QR was obtained. The
                // customer display is reset, a failure toast is shown, polling stops, and no
                // dialog opens.
                if (TextUtils.isEmpty(codeUrl) && (payWay.equals("NATIVE") || payWay.equals("MICROPAY")
                        || payWay.equals("20") || payWay.equals("22") || payWay.equals("23"))) {
                    if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                        mPresentation.setBarCode("http://qr.example/r/sample");
                    }
                    ToastUtil.TextToast(mActivity, "获取支付二维码失败");
                    cancelQuery();
                    return;
                }
                // The amount due is the goods total less the coupon and retail discounts, for
                // example 100 - 10 - 5 = 85.
                String moneyToYuan = "" + BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice);
                if (TextUtils.isEmpty(codeUrl) && shopsInfo != null && shopsInfo.isUnionPayOpen()) {
                    unionQueryLock = true;
                }

                // The cancel button and amount label are kept for later updates while the dialog
                // is open.
                qrCodeDialog = DialogUtil.getInstance().showQRCodePopup(mActivity, codeUrl, moneyToYuan, false, new OnQrcodeShow() {
                    @Override
                    public void show(TextView textView, TextView tvMoney) {
                        tvQrCancel = textView;
                        tvQrLabel = tvMoney;
                    }
                });

                // When the QR dialog closes, both displays are reset, the query lock is released
                // and polling is cancelled. For pay way "14" the stored sale is also marked
                // order-only and saved back. This reads the payWay field, so it sees the latest
                // value, not the one captured when the dialog opened.
                qrCodeDialog.setOnDismissListener(() -> {
                    if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                        mPresentation.hidePayDialog();
                        mPresentation.hideQrCodeDialog();
                    }
                    // The customer display keeps its current content while the QR note dialog is
                    // still showing.
                    if ((qrCodeNoteDialog == null || !qrCodeNoteDialog.isShowing()) &&
                            (mPresentation != null || !Constants.CAN_SINGLE_MODE)) {
                        mPresentation.setBarCode("http://qr.example/r/sample");
                    }
                    unionQueryLock = false;
                    cancelQuery();
                    if (ScanBarCodeByScannerActivity.this.payWay.equals("14")) {
                        ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
                        prodOffLineSaleByBarCode.enableOnlyMakeOrder();
                        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSaleByBarCode);
                    }
                });

                if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                    if (TextUtils.isEmpty(codeUrl)) {
                        mPresentation.setBarCode("请出示您的付款码，支持微信、支付宝", "");
                    } else {
                        mPresentation.setBarCode("支持微信、支付宝、云闪付支付", "" + codeUrl);
                        mPresentation.showPayDialog(isPayByAli, codeUrl, moneyToYuan);
                    }
                }

                if (!TextUtils.isEmpty(codeUrl)) {
                    queryTrade(orderNo, payWay);
                }

                // Once a QR is shown, the earlier scan-prompt popup is closed.
                if (tipsPopup != null && tipsPopup.isShowing()) {
                    tipsPopup.dismiss();
                }
            }

            @Override
            public void showScannedPayResult(int state, String msg, String orderNo, String outNo) {

            }

            @Override
            public void showPersonPayQrcode(String receiveType, String codeUrl, String orderNo, String outOrderNo) {

            }

            @Override
            public void showScannedAggregatePay(String payway, String orderNo, String codeUrl, String outOrderNo, String afterDis) {

            }

            @Override
            public void showMainAggregatePay(String payway, String orderNo, String codeUrl, String outOrderNo, String afterDis) {

            }

            @Override
            public void showBothAggregatePay(String payway, String orderNo, String codeUrl, String outOrderNo, String afterDis) {

            }


        });
    }
}
