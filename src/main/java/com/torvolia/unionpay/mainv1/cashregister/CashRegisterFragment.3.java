package com.torvolia.unionpay.mainv1.cashregister;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.CustomViewPager;
import androidx.viewpager.widget.ZoomCardPageTransformer;

import butterknife.Bind;
import com.torvolia.unionpay.activity.receivemoney.ILoadingView;
import com.torvolia.unionpay.activity.receivemoney.Receive_Step1_PresenterImpl;
import com.torvolia.unionpay.activity.receivemoney.ReveiveStep1View;
import com.torvolia.unionpay.activity.receivemoney.WxAliPayQRCodeActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresent;
import com.torvolia.unionpay.activity.vip.ScanCodeRegisterActivity;
import com.torvolia.unionpay.activity.vip.ScanCodeRegisterBuVipActivity;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.adapter.scanviewpageradapter.PagerViewModelAdapter;
import com.torvolia.unionpay.base.MyApplication;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.PaySuccessEventBus;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnProdNumUpdateListener;
import com.torvolia.unionpay.listener.OnQrcodeShow;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.ManageAllUtils;
import com.torvolia.unionpay.util.PayUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.TextContentStyleUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.slideview.SwipeMenuListView;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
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

/**
 * 收银界面
 */
public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding> implements ScanBarCodeByScannerView, ScanBarCodeView, DispatchEvent {

    @Bind(R.id.rv_goods_list)
    SwipeMenuListView rvGoods;
    BenifitPresent benifitPresent;
    @Bind(R.id.tv_goods_classy_num)
    TextView tvGoodsClassyNum;
    @Bind(R.id.rl_hangup)
    ConstraintLayout rlHangUp;
    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;


    private boolean showCouponMsg;
    @Bind(R.id.vipRegisterText)
    TextView vipRegisterText;
    @Bind(R.id.searchLayout)
    View searchLayout;
    private String orderId;
    ShopsInfo shopsInfo;
    private boolean isSignBilCheckout;
    private PopupWindow coPopupWindow, qrCodeDialog, tipsPopup,qrCodeNoteDialog;
    private TextView tvQrCancel,tvQrLabel;
    private String payWay;
    private RequestHandle queryTrade;
    private PagerViewModelAdapter viewModelAdapter;
    @Bind(R.id.noScanGoodLayout)
    View noScanGoodLayout;
    private GoodsSaleAdapter swipeAdapter;
    private boolean unionQueryLock;
    private TicketEntity couponCardInfo;
    private boolean isPayByAli;
    private ProductInfo freeProductInfo;
    private DifferentDislay mPresentation;
    private Receive_Step1_PresenterImpl payPresenter;
    private int selectPos = 0;
    /**
     * prodSumPrice, prodDisPrice and couponBenefitPrice together give the payable amount used by
     * every pay dialog: sum - coupon - discount.
     */
    private double prodSumPrice = 0.0;
    private double prodDisPrice = 0.0;
    private final Map<String, ProductInfo> productInfoAMap = new HashMap<>();
    private final Map<String, ProductInfo> productInfoBMap = new HashMap<>();
    private Map<String, ProductInfo> cgtInfoMap = new HashMap<>();
    private Double couponBenefitPrice = 0.0;

    private void initData() {
        isSignBilCheckout = false;
        rlHangUp.setVisibility(View.VISIBLE);
        showHangupNum();
        // The selection resets to the first page along with the new empty basket.
        selectPos = 0;

        // The basket starts empty. The adapter owns this list from here on.
        List<ProductInfo> productInfos = new ArrayList<>();

        swipeAdapter = new GoodsSaleAdapter(getActivity(), productInfos, R.layout.item_goods_sale_new);
        rvGoods.setAdapter(swipeAdapter);
        swipeAdapter.setOnItemClickListener(new GoodsSaleAdapter.OnItemClickListener() {
            @Override
            public void click(ProductInfo productInfo) {
                // Items inside a group can only change through their group, so editing one alone
                // is refused with a toast.
                if(productInfo.isGroupGoodsItem()){
                    getToastInfo("不允许直接操作组合商品子项");
                    return;
                }
                // The gift line matches when the gift's barcode ends with the clicked barcode.
                // While a gift exists, the paid product whose barcode forms that suffix is also
                // blocked from editing.
                if (freeProductInfo != null && freeProductInfo.getBarCode().endsWith(productInfo.getBarCode())) {
                    getToastInfo("不允许操作赠送商品");
                    return;
                }
                showUpdateProductInfoNumber(productInfo);
            }
        });
        swipeAdapter.setOnChangeListener(new GoodsSaleAdapter.OnDataChangeListener() {
            @Override
            public void add(ProductInfo item) {
                // The map is keyed by barcode, so a repeated add replaces the earlier entry.
                if (item.isCgt()) {
                    cgtInfoMap.put(item.getBarCode(), item);
                }
                // The A and B maps are kept only for ZhiYing shops. For other shops both stay
                // empty.
                if (shopsInfo.isZhiYing()) {
                    if (item.isSpecailA()) {
                        // A special-A line counts only once its quantity reaches the scale, and it
                        // drops out as soon as the quantity falls below it. For example, with a
                        // scale of "3", a quantity of 3 puts it in the map and a later quantity of
                        // 2 removes it. The scale is parsed with Double.valueOf, so a null or
                        // non-numeric scale throws here.
                        if(item.getProdNumber()>=Double.valueOf(item.getScale())){
                            productInfoAMap.put(item.getBarCode(), item);
                        }else {
                            productInfoAMap.remove(item.getBarCode());
                        }
                    } else if (item.isSpecailB()) {
                        // A special-B line enters on every add whatever its quantity. Only removal
                        // paths take it out again.
                        productInfoBMap.put(item.getBarCode(), item);
                    }
                }
                if (mPresentation != null) {
                    // The second display receives the current sum and the combined coupon and
                    // discount, so it shows the same totals as this screen.
                    mPresentation.updateOrInsertGoods(item, prodSumPrice, BigDecimalUtils.add(couponBenefitPrice, prodDisPrice));
                }
            }

            @Override
            public void remove(ProductInfo item, int position) {
                if (item.isSpecailA() && shopsInfo.isZhiYing()) {
                    productInfoAMap.remove(item.getBarCode());
                }
                if (item.isCgt()) {
                    cgtInfoMap.remove(item.getBarCode());
                }
                // The "_free" barcode prefix marks the gift line, so removing it clears
                // freeProductInfo.
                if (item.getBarCode().startsWith("_free")) {
                    freeProductInfo = null;
                }
                // Special-B pricing is recomputed after every removal, because a removed A or B
                // line can change it.
                notifySpecialBData();
                // Removing the gift itself does not re-run the gift check. Only a paid line's
                // removal can change which gift applies.
                if (!item.getBarCode().startsWith("_free")) {
                    notifyFreeTypeGoods();
                }
                if (mPresentation != null) {
                    mPresentation.removeGoods(item.getBarCode(), prodSumPrice, BigDecimalUtils.add(couponBenefitPrice, prodDisPrice));
                }
            }

            @Override
            public void modifyPrice(ProductInfo productInfo) {
                // A price change re-adds the line to both the pager and the list so the two stay
                // in step.
                vpGoods.addProdInfo(productInfo);
                swipeAdapter.addItem(productInfo);
            }
        });
        swipeAdapter.setRemoveClick(new GoodsSaleAdapter.RemoveClick() {
            @Override
            public void onRemove(int position) {
                onProductRemove(position);
            }
        });
        swipeAdapter.setOnProdSumListener(new GoodsSaleAdapter.OnProdSumListener() {
            @Override
            public void sumListener(double sum) {
                // The sum is normalised with StringUtils.BigDec before the payable amount is
                // redrawn.
                prodSumPrice = StringUtils.BigDec(sum);
                showBenefitPayMoney();
            }

            @Override
            public void numSumListener(double num) {
                tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle(num + ""));
                // A quantity change clears the coupon message and re-fetches the coupon's details,
                // since its benefit may depend on the basket. Maotai and reservation cards are not
                // re-fetched.
                showCouponMsg = false;
                if (couponCardInfo != null && !couponCardInfo.isMaoTai()) {
                    if(!couponCardInfo.isReservationCard()){
                        benifitPresent.getTicketDetails(couponCardInfo);
                    }
                }
            }

            @Override
            public void saveInStocke(double discountAmt) {
                // The line discount is normalised the same way and feeds the same payable amount.
                prodDisPrice = StringUtils.BigDec(discountAmt);
                showBenefitPayMoney();
            }
        });
        searchLayout.setClickable(true);
        swipeAdapter.setOnProdNumUpdateListener(new OnProdNumUpdateListener() {
            @Override
            public void prodNumUpdate(final ProductInfo productInfo) {
                operateProduct(productInfo);
            }

            @Override
            public void numClick(ProductInfo productInfo) {
                if(productInfo.isGroupGoodsItem()){
                     // Unlike a row click, a quantity click on a group item is ignored without a
                     // toast.
                     return;
                 }
                showUpdateProductInfoNumber(productInfo);
            }
        });

        swipeAdapter.setOnProdPriceClickListener(info -> isCouponNull());

        viewModelAdapter = new PagerViewModelAdapter(getContext());
        vpGoods.setOnHasDataListener(hasData -> {
            // The pager and the empty-scan placeholder are never shown together.
            if(hasData){
                vpGoods.setVisibility(View.VISIBLE);
                noScanGoodLayout.setVisibility(View.GONE);
            }else {
                vpGoods.setVisibility(View.GONE);
                noScanGoodLayout.setVisibility(View.VISIBLE);
            }
        });
        vpGoods.setAdapter(viewModelAdapter);
        // The pager is cleared so it starts empty, like the new list.
        vpGoods.removeAllData();
        vpGoods.setPageTransformer(true, new ZoomCardPageTransformer(vpGoods,false));
        // Three pages are kept on each side of the current one for the zoom-card transformer.
        vpGoods.setOffscreenPageLimit(3);
        vpGoods.addOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPos = position;
                swipeAdapter.setSelectPos(position);
                rvGoods.setAdapter(swipeAdapter);
                // The list runs in the opposite order to the pager pages. With 5 lines, page 0
                // selects row 4 and page 4 selects row 0. Resetting the adapter first redraws the
                // new selection highlight.
                rvGoods.setSelection(swipeAdapter.getCount()-position-1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        payPresenter = new Receive_Step1_PresenterImpl(new ReveiveStep1View() {
            @Override
            public void getToastInfo(String info) {
                // Empty messages produce no toast.
                if (TextUtils.isEmpty(info)) {
                    return;
                }
                // Network-error toasts are muted while offline, so they do not repeat the offline
                // state.
                if (!MainHeadView.isOnline && info.contains("网络异常")) {
                    return;
                }
                ToastUtil.TextToast(getActivity(), info + "");
            }

            @Override
            public void getResponseData(String respData, String payTypeCode, String localResDate) {
                // A local result of "-100" means the customer's pay code is scanned, so no QR code
                // is shown. The prompt asks for the Alipay or WeChat code based on isPayByAli, and
                // payWay is still recorded before the early return.
                if (!TextUtils.isEmpty(localResDate) && localResDate.equals("-100")) {
                    coPopupWindow.dismiss();
                    // The payable amount is the goods sum minus the coupon benefit minus the line
                    // discounts. For example, 100 - 5 - 10 gives "85".
                    String string = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice) + "";
                    String payCodeContent = "";
                    if (isPayByAli) {
                        payCodeContent = "请出示您的支付宝付款码";
                        // 支付宝
                    } else {
                        payCodeContent = "请出示您的微信付款码";
                        // 微信
                    }
                    if(mPresentation!=null){
                        mPresentation.showScannedPayTipsDialog(isPayByAli,payCodeContent,string);
                    }
                    tipsPopup = DialogUtil.getInstance().showScannedPayDialog(getActivity(), string, new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (tipsPopup != null || tipsPopup.isShowing()) {
                                tipsPopup.dismiss();
                            }
                            if(mPresentation!=null){
                                mPresentation.hideTipsDialog();
                            }
                        }
                    });
                    payWay = payTypeCode;
                    return;
                }
                CashRegisterFragment.this.payWay = payTypeCode;
                switch (payWay) {
                    case "21":
                    case "23":
                        // "S" completes the sale and "F" fails it. Any other value, or an empty
                        // one, leaves the pay state as it is.
                        if (!TextUtils.isEmpty(respData)) {
                            if (respData.equals("S")) {
                                onBankPaySuccess(localResDate, payTypeCode);
                            } else if (respData.equals("F")) {
                                onBankPayFailed("支付失败");
                            }
                        }
                        break;
                    case "141":
                        ToastUtil.TextToast(getActivity(), "支付失败，订单提交失败");
                        dismissPayDialog();
                        break;
                    case "6":
                    case "7":
                    case "11":
                    case "12":
                        // These codes finish through a PaySuccessEventBus event rather than a
                        // direct success call.
                        EventBusInstance.getInstance().post(new PaySuccessEventBus(localResDate, false, ""));
                        break;
                    case "NATIVE":
                    case "20":
                    case "22":
                    case "13": {
                        coPopupWindow.dismiss();
                        // With no QR content, the display is reset, the customer is told, and
                        // polling stops before any dialog opens.
                        if (TextUtils.isEmpty(respData) && (payTypeCode.equals("NATIVE") || payTypeCode.equals("MICROPAY")
                                || payTypeCode.equals("20") || payTypeCode.equals("22")
                                || payTypeCode.equals("23"))) {
                            if (mPresentation != null) {
                                mPresentation.setBarCode("http://qrcode.example/r/placeholder");
                            }
                            ToastUtil.TextToast(getActivity(), "获取支付二维码失败");
                            cancelQuery();
                            return;
                        }
                        String money = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice) + "";
                        // An empty QR with UnionPay open sets unionQueryLock. Every QR dismiss
                        // path clears it again.
                        if (TextUtils.isEmpty(respData) && shopsInfo != null && shopsInfo.isUnionPayOpen()) {
                            unionQueryLock = true;
                        }

                        qrCodeDialog = DialogUtil.getInstance().showQRCodePopup(getActivity(), respData, money, false, new OnQrcodeShow() {
                            @Override
                            public void show(TextView tvQrCancel, TextView tvQrLabel) {
                                // The dialog's cancel and label views are kept so later query
                                // results can update them.
                                CashRegisterFragment.this.tvQrCancel = tvQrCancel;
                                CashRegisterFragment.this.tvQrLabel = tvQrLabel;
                            }
                        });
                        qrCodeDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if(mPresentation!=null){
                                    mPresentation.hidePayDialog();
                                    mPresentation.hideQrCodeDialog();
                                }
                                // The customer display's barcode is reset only when the QR note
                                // dialog is not showing, so the note stays on screen.
                                if ((qrCodeNoteDialog==null || !qrCodeNoteDialog.isShowing())&&mPresentation != null) {
                                    mPresentation.setBarCode("http://qrcode.example/r/placeholder");
                                }
                                unionQueryLock = false;
                                cancelQuery();
                                // For payWay "14", closing the QR dialog turns the stored sale for
                                // orderId back into a make-order-only record and saves it. payWay
                                // holds whatever code was set last, not only the case handled
                                // above.
                                if (payWay.equals("14")) {
                                    ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
                                    prodOffLineSale.enableOnlyMakeOrder();
                                    ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                                }
                            }
                        });
                        if (mPresentation != null) {
                            // Without QR content, the customer display asks the customer to show
                            // their pay code instead.
                            if(TextUtils.isEmpty(respData)){
                                mPresentation.setBarCode("请出示您的付款码，支持微信、支付宝", "");
                            }else {
                                mPresentation.setBarCode("支持微信、支付宝、云闪付支付",respData+"");
                                mPresentation.showPayDialog(false,respData,money);
                            }
                        }
                        if (tipsPopup != null && tipsPopup.isShowing()) {
                            tipsPopup.dismiss();
                        }
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void showPersonPayQrcode(final String payTypeCode, String url, String momeryDes, String payMonery) {


                if (TextUtils.isEmpty(url)) {
                    ToastUtil.TextToast(getActivity(), "请先在手机上设置收款码");
                    return;
                }
                // The QR amount comes from the stored sale record, not from the current basket.
                // With no record for orderId nothing is shown, and a non-numeric amount makes
                // parseDouble throw.
                ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
                if (prodOffLineSale == null) {
                    return;
                }
                double amt = Double.parseDouble(prodOffLineSale.getAmt());
                // WeChat uses code "11"; every other pay type opens with "12".
                if (PayUtils.isWxPay(payTypeCode)) {
                    WxAliPayQRCodeActivity.startActivity(getActivity(), "11", url, amt, orderId, momeryDes, payMonery);
                } else {
                    // 支付宝
                    WxAliPayQRCodeActivity.startActivity(getActivity(), "12", url, amt, orderId, momeryDes, payMonery);
                }
            }

            @Override
            public void showBothAggregatePay(String payWayType, String qrCode, String makeOrderWay, String requestOrderId, String requestExtra) {
                coPopupWindow.dismiss();
                if (TextUtils.isEmpty(qrCode)) {
                    if (mPresentation != null) {
                        mPresentation.setBarCode("http://qrcode.example/r/placeholder");
                    }
                    ToastUtil.TextToast(getActivity(), "获取聚合支付二维码为空");
                    cancelQuery();
                    return;
                }
                String money = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice) + "";
                qrCodeDialog = DialogUtil.getInstance().showQRCodePopup(getActivity(), qrCode, money, true, new OnQrcodeShow() {
                    @Override
                    public void show(TextView tvQrCancel, TextView tvQrLabel) {
                        CashRegisterFragment.this.tvQrCancel = tvQrCancel;
                        CashRegisterFragment.this.tvQrLabel = tvQrLabel;
                    }
                });
                qrCodeDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if(mPresentation!=null){
                            mPresentation.hidePayDialog();
                            mPresentation.hideQrCodeDialog();
                        }
                        if ((qrCodeNoteDialog==null || !qrCodeNoteDialog.isShowing())&&mPresentation != null) {
                            mPresentation.setBarCode("http://qrcode.example/r/placeholder");
                        }
                        unionQueryLock = false;
                        cancelQuery();
                    }
                });

                if(mPresentation!=null){
                    mPresentation.setBarCode("支持微信、支付宝、云闪付支付",qrCode);
                    mPresentation.showPayDialog(true,qrCode,money);
                }
                // Polling starts only after the dialog is up. Dismissing the dialog cancels it.
                queryTrade(requestOrderId, payWayType, requestExtra);
                if (tipsPopup != null && tipsPopup.isShowing()) {
                    tipsPopup.dismiss();
                }
                payWay = payWayType;
            }


            @Override
            public void showMainAggregatePay(String payWayType, String qrCode, String makeOrderWay, String requestOrderId, String requestExtra) {
                coPopupWindow.dismiss();
                if (TextUtils.isEmpty(qrCode)) {
                    if (mPresentation != null) {
                        mPresentation.setBarCode("http://qrcode.example/r/placeholder");
                    }
                    ToastUtil.TextToast(getActivity(), "获取聚合支付二维码为空");
                    cancelQuery();
                    return;
                }
                String money = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice) + "";
                qrCodeDialog = DialogUtil.getInstance().showQRCodePopup(getActivity(), qrCode, money, false, new OnQrcodeShow() {
                    @Override
                    public void show(TextView tvQrCancel, TextView tvQrLabel) {
                        CashRegisterFragment.this.tvQrCancel = tvQrCancel;
                        CashRegisterFragment.this.tvQrLabel = tvQrLabel;
                    }
                });
                qrCodeDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if(mPresentation!=null){
                            mPresentation.hidePayDialog();
                            mPresentation.hideQrCodeDialog();
                        }
                        if ((qrCodeNoteDialog==null || !qrCodeNoteDialog.isShowing())&&mPresentation != null) {
                            mPresentation.setBarCode("http://qrcode.example/r/placeholder");
                        }
                        unionQueryLock = false;
                        cancelQuery();
                    }
                });

                if(mPresentation!=null){
                    mPresentation.setBarCode("支持微信、支付宝、云闪付支付",qrCode);
                    mPresentation.showPayDialog(false,qrCode,money);
                }
                queryTrade(requestOrderId, payWayType, requestExtra);
                if (tipsPopup != null && tipsPopup.isShowing()) {
                    tipsPopup.dismiss();
                }
            }

            @Override
            public void showScannedAggregatePay(String payWayType, String qrCode, String makeOrderWay, String requestOrderId, String requestExtra) {
                coPopupWindow.dismiss();
                String money = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice) + "";
                String payCodeContent = "";
                if (isPayByAli) {
                    payCodeContent = "请出示您的支付宝付款码";
                    // 支付宝
                } else {
                    payCodeContent = "请出示您的微信付款码";
                    // 微信
                }
                if(mPresentation!=null){
                    mPresentation.showScannedPayTipsDialog(isPayByAli,payCodeContent,money);
                }
                tipsPopup = DialogUtil.getInstance().showScannedPayDialog(getActivity(), money, new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (tipsPopup != null && tipsPopup.isShowing()) {
                            tipsPopup.dismiss();
                        }
                        if(mPresentation!=null){
                            mPresentation.hideTipsDialog();
                        }
                    }
                });

                payWay = payWayType;
            }

            @Override
            public void showScannedPayResult(int type, String tradeOrderId, String typeCode, String makeOrderId) {
                // Only type 2 counts as paid. Every other type, including unknown ones, fails the
                // payment with a matching message, and -999 asks for a manual query.
                if (type == 2) {
                    onBankPaySuccess(makeOrderId, tradeOrderId);
                } else {
                    String errorMsg = "";
                    if (type == 0) {
                        errorMsg = "待支付";
                    } else if (type == 1) {
                        errorMsg = "己发送";
                    } else if (type == 3) {
                        errorMsg = "支付失败";
                    } else if (type == -999) {
                        errorMsg = "查询订单失败，请手动查询";
                    } else {
                        errorMsg = "支付不明确";
                    }
                    onBankPayFailed(errorMsg);
                }
            }

            @Override
            public void getReceiveType(List<PayTypeInfo> payTypeInfos) {

            }
        });

        // Presenter loading states map onto this fragment's loading dialog.
        payPresenter.setLoadingView(new ILoadingView() {
            @Override
            public void showLoading() {
                showLoadingDialog();
            }

            @Override
            public void hideLoading() {
                hideLoadingDialog();
            }
        });
        vipRegisterText.setOnClickListener(new  OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Registration needs a network connection, so nothing opens while offline.
                if(!ManageAllUtils.onlineNoTip("会员注册需要网络")){
                    return;
                }
                // A memberPlatformMode of 1 opens the alternative registration screen.
                if(MyApplication.memberPlatformMode == 1){
                    ScanCodeRegisterBuVipActivity.Companion.actionStart(getActivity());
                }else {
                    ScanCodeRegisterActivity.Companion.actionStart(getActivity());
                }
            }
        });
    }
}
