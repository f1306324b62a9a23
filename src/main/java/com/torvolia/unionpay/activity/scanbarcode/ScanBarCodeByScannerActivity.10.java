package com.torvolia.unionpay.activity.scanbarcode;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.CustomViewPager;

import butterknife.Bind;
import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.receivemoney.Receive_Step1_Presenter;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.ReservationOrderInfo;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.NewUsbPrinterUtil;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.TextContentStyleUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.TransformUtils;
import com.torvolia.unionpay.util.VerifyUtils;
import com.torvolia.unionpay.util.zhongqi.ZQPrinterUtils;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.DialogCheckoutNewBinding;
import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;
import com.gprinter.service.GpPrintService;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.UserFaceInfo;
import com.landicorp.financekit.cashbox.CashBoxBinder;
import io.reactivex.subjects.BehaviorSubject;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.service.PosprinterService;

public class ScanBarCodeByScannerActivity extends BaseActivity implements ScanBarCodeByScannerView, ScanBarCodeView {

    /**
     * These static fields are shared by every instance of this activity.
     */
    public static IMyBinder zqBinder;
    public static UsbDevice printerDevices = null;
    public static UsbDevice zqDevices;
    @Bind(R.id.cl_security_code)
    ConstraintLayout clSecurityCode;
    //商品列表
    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;
    @Bind(R.id.tv_benefit_price)
    TextView tvBenefitPrice;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.tv_vip)
    TextView tvVip;

    //商品总售价
    private double prodSumPrice = 0.0d;
    //商品总优惠价
    private double prodDisPrice = 0.0d;
    private PopupWindow coPopupWindow;
    private PopupWindow qrCodeDialog;
    private PopupWindow tipsPopup;
    private DiscountProdPriceActivityPresenter presenter;
    private GoodsSaleAdapter swipeAdapter;
    private String orderId;//订单号
    DifferentDislay mPresentation;

    /**
     * A fixed pool of five threads, so at most five printer-port tasks run at once.
     */
    ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(5);
    private String customerId = "";
    private boolean isVip = false;
    private boolean showCouponMsg;
    /**
     * Starts as false and replays the latest popup state to each new subscriber.
     */
    private final BehaviorSubject<Boolean> onPayPopupToasted = BehaviorSubject.createDefault(false);
    private ImageView popIvWxpay;
    private ImageView popIvAlipay;
    private TextView popIvCheckout;
    private TextView popIvDel;
    private ImageView popIvUnipay;
    private ImageView popIvCashpay;
    private TextView popIvClear;
    private ScanBarCodeByScannerPresenter scanPresenter;
    private Receive_Step1_Presenter rPresenter;
    private TicketEntity couponCardInfo;
    private Double couponBenefitPrice = 0.0d;
    private String customerMobile;
    private String customerName;
    private Dialog reservationOrderDialog;
    private ReservationOrderInfo reservationOrderInfo;
    private PrinterServiceConnection conn = null;

    @Override
    public void showReservationOrder(String orderCode, final ReservationOrderInfo reservationOrderInfo) {
        // Reservation orders are refused while anti-counterfeit code entry is visible.
        if (clSecurityCode.getVisibility() == View.VISIBLE) {
            getToastInfo("正在录入防伪码，请取消后再操作");
            return;
        }
        // Without order details, this asks the presenter to fetch them by code.
        if (reservationOrderInfo == null) {
            scanPresenter.getReservationOrderDetails(orderCode);
        } else {
            if (couponCardInfo != null) {
                // The prompt warns that extracting the order removes the goods list. The retry
                // only gets past this check if couponCardInfo is null after onNewIntent runs.
                DialogUtil.getInstance().showNoticeDialog(mActivity, "已存在卡券信息，是否提取预约单（提取将移除商品列表数据）", "取消", "确定", isOk -> {
                        if (isOk) {
                            onNewIntent(getIntent());
                            showReservationOrder(orderCode, reservationOrderInfo);
                        }
                    });
                return;
            }
            // An order without goods data first shows its summary dialog. Confirming there
            // requests its goods from the presenter.
            if (reservationOrderInfo.getData() == null) {
                reservationOrderDialog = DialogUtil.getInstance().showReservationOrderDialog(ScanBarCodeByScannerActivity.this, reservationOrderInfo, new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        scanPresenter.getReservationGoods(reservationOrderInfo);
                    }
                });
                // 副屏显示
                if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                    mPresentation.showReservationOrderDialog(reservationOrderInfo);
                }

                reservationOrderDialog.findViewById(R.id.btn_cancel_reservation).setOnClickListener((view -> reservationOrderDialog.dismiss()));
                reservationOrderDialog.findViewById(R.id.tv_cancel_reservation).setOnClickListener((view -> reservationOrderDialog.dismiss()));
                reservationOrderDialog.setOnDismissListener((dialogInterface) -> {
                    // 副屏隐藏
                    if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                        mPresentation.hideReservationOrderDialog();
                    }
                });
            } else {
                tvVip.setText(reservationOrderInfo.getDecodeCustomerMobile());
                customerMobile = reservationOrderInfo.getDecodeCustomerMobile();
                customerName = reservationOrderInfo.getDecodeCustomerName();
                emptyCouponCard();
                setUnEnableMode("清空（预约订单提取结算，点击可取消当前模式）");

                ReservationOrderInfo reservationOrderInfo1 = reservationOrderInfo;
                this.reservationOrderInfo = reservationOrderInfo1;
                List<ShopDetelInfo> prodList = reservationOrderInfo1.getData();
                // This branch expects reservationOrderDialog to exist already, created by an
                // earlier call whose order had no goods data.
                reservationOrderDialog.dismiss();
                List<ProductInfo> goodsUnData = TransformUtils.getInstance().reservationGoods2PInfo(prodList);
                swipeAdapter.clearData();
                swipeAdapter.setData(goodsUnData);
                vpGoods.addProdList(goodsUnData);
                // Setting couponCardInfo marks the sale as card-based. Later reservation and
                // member lookups then stop at their couponCardInfo checks.
                couponCardInfo = new TicketEntity();
                couponCardInfo.setCoupon_id(reservationOrderInfo.getId());
                couponCardInfo.setMobile(reservationOrderInfo.getDecodeCustomerMobile());
                couponCardInfo.setName(reservationOrderInfo.getDecodeCustomerName());
                // These totals come from the order itself, not from the goods rows.
                prodSumPrice = Double.valueOf(reservationOrderInfo.getAmt());
                prodDisPrice = Double.valueOf(reservationOrderInfo.getBenefitPrice());
                //再收一个orderID
                String serialNumber = AppManager.getSerialNumber();
                // Example: serial "A1" gives the prefix "XSSNA1". With no serial, "XS" plus the
                // login account is used, and the current time is appended.
                serialNumber = TextUtils.isEmpty(serialNumber) ? "XS" + AppManager.getLoginAccount() : "XSSN" + serialNumber;
                orderId = serialNumber + DateDistance.getCurrentTime();
            }
        }
    }

    /**
     * Works out the coupon deduction into couponBenefitPrice and records pass or fail on
     * couponCardInfo, which must be non-null. If the card lists barcodes, only the matching goods
     * count. Otherwise the net sale total is used.
     */
    private void makeCouponBenefit(Double couponRemoteLimitPrice, Double couponSinglePrice, boolean isSingleGoods) {
        List<ProductInfo> goodsList = swipeAdapter.getDatas();
        if (goodsList == null || goodsList.size() == 0) {
            getToastInfo("请先添加商品");
            return;
        }
        List<String> singleGoodsList = couponCardInfo.getSingleGoodsList();
        if (singleGoodsList != null && singleGoodsList.size() > 0) {//单品折扣券
            List<ProductInfo> singleGoodsUnDisList = new ArrayList<>();
            // Every match is added, so a barcode listed twice, or a product present twice in the
            // list, is counted twice.
            for (String prodCode : singleGoodsList) {
                for (ProductInfo orderInfoItemBean : goodsList) {
                    if (!TextUtils.isEmpty(prodCode) && prodCode.equals(orderInfoItemBean.getBarCode())) {
                        singleGoodsUnDisList.add(orderInfoItemBean);
                    }
                }
            }
            if (singleGoodsUnDisList.size() == 0) {
                getToastInfo("当前没有可抵扣的商品");
                return;
            }
            double couponPrice = 0;
            for (ProductInfo orderInfoBean : singleGoodsUnDisList) {
                String price1 = orderInfoBean.getRtlPrice();
                // Example: matched goods 3 x 5.00 and 1 x 2.50 give 17.50. With a threshold of 10
                // and a limit of 8, the deduction becomes 8.
                couponPrice = BigDecimalUtils.add(BigDecimalUtils.mul(new String[]{price1, "" + orderInfoBean.getQuantity()}).doubleValue(), couponPrice);
            }
            if (couponPrice < couponSinglePrice) {
                getToastInfo("未达到指定商品的销售金额");
                return;
            }
            // The deduction is capped at couponRemoteLimitPrice, and only after the threshold
            // check has passed.
            couponPrice = couponPrice < couponRemoteLimitPrice ? couponPrice : couponRemoteLimitPrice;//优惠券金额
            couponBenefitPrice = couponPrice;
            showCouponMsg(couponCardInfo.getCoupon_name() + "对应卡券优惠已完成");
            couponCardInfo.setMakeCouponBenefitPass(true);
            showBenefitPayMoney();
            return;
        } else {//商品通用券
            boolean benefitPass = true;
            double xfPrice = BigDecimalUtils.add(prodSumPrice, -prodDisPrice);
            showCouponMsg(couponCardInfo.getCoupon_name() + "对应卡券优惠已完成");
            if (isSingleGoods) {//单笔
                if (xfPrice < couponSinglePrice) {
                    couponCardInfo.setMakeCouponBenefitPass(false);
                    showCouponMsg("未达到除指定商品外的销售金额");
                    return;
                }
                // The product discount is already removed here, so the threshold is compared
                // against the net amount.
                xfPrice = xfPrice < couponRemoteLimitPrice ? xfPrice : couponRemoteLimitPrice;//优惠券金额
                couponBenefitPrice = xfPrice;
            } else {
                couponBenefitPrice = 0d;
                if (goodsList != null && goodsList.size() > 0) {
                    double sum1 = 0d;//总金额(未优惠)
                    double sum = 0d;//总优惠
                    int count = 0;
                    for (ProductInfo item : goodsList) {
                        // Items flagged isCgt are skipped and counted. If every item is one of
                        // these, no deduction is made.
                        if (item.isCgt()) {
                            ++count;
                            continue;
                        }
                        // parseDouble throws on a null or non-numeric benefit price. The same
                        // applies to getPrice below.
                        double benefitPrice = Double.parseDouble(item.getBenefitPrice());
                        // Gifts add nothing. Discounted items add their price to sum1 and their
                        // discount to sum, both times the quantity.
                        if (!item.isPresent()) {//赠品不能抵用
                            if (benefitPrice > 0) {//优惠商品过滤
                                sum = BigDecimalUtils.add(sum, BigDecimalUtils.mul(new double[]{benefitPrice, item.getProdNumber().doubleValue()}).doubleValue());
                                sum1 = BigDecimalUtils.add(sum1, BigDecimalUtils.mul(new double[]{Double.parseDouble(item.getPrice()), item.getProdNumber().doubleValue()}).doubleValue());
                            } else {
                                sum1 = BigDecimalUtils.add(sum1, BigDecimalUtils.mul(new double[]{Double.parseDouble(item.getPrice()), item.getProdNumber().doubleValue()}).doubleValue());
                            }
                        }
                    }
                    if (count == goodsList.size()) {
                        couponBenefitPrice = 0d;
                        couponCardInfo.setMakeCouponBenefitPass(false);
                        showCouponMsg("当前没有可抵扣的商品！");
                        benefitPass = false;
                    } else {
                        // Example: a 10.00 item x2 with a 1.00 discount gives sum1 20 and sum 2.
                        // Adding a 5.00 item x1 with no discount gives 25 - 2 = 23.
                        xfPrice = sum1 - sum;
                        if (xfPrice < couponSinglePrice) {
                            couponCardInfo.setMakeCouponBenefitPass(false);
                            showCouponMsg("未达到除指定商品外的销售金额");
                            return;
                        }
                        xfPrice = xfPrice < couponRemoteLimitPrice ? xfPrice : couponRemoteLimitPrice;//优惠券金额
                        couponBenefitPrice = xfPrice;
                    }
                } else {
                    couponBenefitPrice = 0d;
                    couponCardInfo.setMakeCouponBenefitPass(false);
                    showCouponMsg("请先添加商品");
                    benefitPass = false;
                }
            }
            couponCardInfo.setMakeCouponBenefitPass(benefitPass);
            showBenefitPayMoney();
        }

    }

    /**
     * Coupon messages are toasted only while showCouponMsg is set.
     */
    private void showCouponMsg(String msgInfo) {
        if (showCouponMsg) {
            ToastUtil.TextToast(mActivity, msgInfo);
        }
    }

    private void showBenefitPayMoney() {
        double benefitPrice = BigDecimalUtils.add(couponBenefitPrice, prodDisPrice);
        tvBenefitPrice.setText(TextContentStyleUtils.getSalePriceStyle(StringUtils.numberFormat(benefitPrice)));
        // Example: a sum of 50, a product discount of 5 and a coupon of 8 show 13 as the benefit
        // and 37 to pay. A negative amount is shown as 0.
        double needPay = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice);
        tvPayMoney.setText("￥" + StringUtils.getSumPrice("" + (needPay < 0 ? 0 : needPay)));
        if (mPresentation != null) {
            // Keeps the secondary display's totals in line with the main screen.
            mPresentation.updateOrInsertGoods(null, prodSumPrice, BigDecimalUtils.add(couponBenefitPrice, prodDisPrice));
        }
    }

    private void clearCoupon() {
        couponCardInfo = null;
        showBenefitPayMoney();
    }

    @Override
    public void getVipInfo(boolean isVip, String vipErr, UserFaceInfo vipInfo) {
        // While a card is in use, member results are refused and the current customer is kept.
        if (couponCardInfo != null) {
            DialogUtil.getInstance().showNoticeDialog(mActivity, "当前销售使用卡券，会员信息已存在", "", "确定", null);
            return;
        }
        if (!TextUtils.isEmpty(vipErr)) {
            ToastUtil.TextToast(mActivity, "" + vipErr);
        }
        // isVip is stored even when vipInfo is null or an error message came back.
        this.isVip = isVip;
        if (vipInfo == null) {
            return;
        }
        tvVip.setText(isVip ? vipInfo.getMobile() : "");
        customerId = vipInfo.getUserId();
        customerMobile = vipInfo.getMobile();
        customerName = vipInfo.getUserName();
        // The secondary display is hidden while the H5 page is open and shown again on dismiss.
        if (shopsInfo != null && shopsInfo.isZhiYing()) {
            // 隐藏副屏
            DifDisplayUtils.getInstance().hideDifDisplay();
            // 弹窗查看积分牵财等
            DialogUtil.getInstance().showH5Dialog(ScanBarCodeByScannerActivity.this, HttpContants.H5_QIANCAI_MORE + customerMobile)
                    .setOnDismissListener((dialog) -> {
                        // 弹出副屏，以便显示收款动画
                        DifDisplayUtils.getInstance().getDifPresenter().show();
                    });
        }
    }

    private UsbManager mUsbManager;

    private void connectUsbPrinter() {
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        Iterator<UsbDevice> deivceIterator = mUsbManager.getDeviceList().values().iterator();
        StringBuilder builder = new StringBuilder();
        // USB devices are scanned only on Lollipop or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            while (deivceIterator.hasNext()) {
                final UsbDevice device = deivceIterator.next();
                String s = device.toString();
                builder.append(device.toString());
                builder.append("\n\n");
                LogUtil.error("printer", device.toString());
                if (NewUsbPrinterUtil.isUsbPrinter(device)) {
                    // A static field, so when several printers are attached the last one found is
                    // kept.
                    printerDevices = device;//打印机对象
                    LogUtil.error("打印机初始化", device.toString());
                    singleThreadExecutor.execute(new Runnable() {
                        public void run() {
                            try {
                                // 等待打印服务绑定完成
                                while (printerService == null) {
                                    Thread.sleep(2000);
                                }
                                // zqDevices is set only if zqBinder is already non-null when this
                                // line runs; a binder that arrives later does not set it.
                                if (zqBinder != null && ZQPrinterUtils.isZQPrinter(device)) {
                                    zqDevices = device;
                                }
                                printerService.isUserExperience(true);
                                int result = printerService.openPort(0, 2, device.getDeviceName(), 0);
                                // The port result is used as an index into
                                // GpCom.ERROR_CODE.values(). A result outside that range throws,
                                // and only RemoteException and InterruptedException are caught
                                // here.
                                GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[result];
                                LogUtil.error("打印机开端口：", printerService + "=device.getDeviceName() :" + device.getDeviceName() + "----" + r);
                            } catch (RemoteException | InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 连接服务
     */
    private void connection() {
        conn = new PrinterServiceConnection();
        Intent intent = new Intent(UnionPayApplication.getApplicaContext(), GpPrintService.class);
        // The printer-port tasks in connectUsbPrinter wait for printerService.
        bindService(intent, conn, BIND_AUTO_CREATE); // bindService
        //bind service
        Intent zqIntent = new Intent(this, PosprinterService.class);
        bindService(zqIntent, zqServiceConnection, BIND_AUTO_CREATE);
        //bind service
        CashBoxBinder.bindService(UnionPayApplication.getApplicaContext(), intent, cashBoxService, Context.BIND_AUTO_CREATE);
    }

    public GpService printerService;

    private ConstraintLayout leftTempView;

    private void showCheckoutPopup() {
        // Stops a second checkout popup from opening over one that is still showing.
        if (coPopupWindow != null && coPopupWindow.isShowing()) {
            return;
        }
        View popupView = initCheckoutPop();
        // An error while wiring the popup buttons is only logged, so the popup is still shown.
        try {
            setPopClickListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        coPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Subscribers to onPayPopupToasted learn here that the pay popup has closed.
        coPopupWindow.setOnDismissListener(() -> {
            onPayPopupToasted.onNext(false);
            presenter.onDestroy();
        });
        coPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // With the popup not focusable, key events keep going to the activity window.
        coPopupWindow.setFocusable(false);
        coPopupWindow.setOutsideTouchable(true);
        coPopupWindow.setAnimationStyle(R.style.jc_popup_right_anim);
        coPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        coPopupWindow.setClippingEnabled(false);
        // Emitted after showAtLocation, so the true value comes only once the popup is on screen.
        onPayPopupToasted.onNext(true);
    }

    private boolean getPopWindowStatu() {
        return coPopupWindow != null && coPopupWindow.isShowing() && presenter != null;
    }

    private boolean getQRPopWindowStatu() {
        // && binds tighter than ||. This is true if either popup is showing while a presenter
        // exists.
        return qrCodeDialog != null && qrCodeDialog.isShowing() && presenter != null || tipsPopup != null && tipsPopup.isShowing() && presenter != null;
    }

    private TextView popTvDisprice;
    private TextView popTvRemoney;
    private String currentPrice = "0";
    private boolean isChangePrice = false;

    private View initCheckoutPop() {
        isChangePrice = false;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_checkout_new, null);
        DialogCheckoutNewBinding binding = DataBindingUtil.bind(view);
        popTvDisprice = binding.popTvDisprice;
        popTvRemoney = binding.popTvRemoney;
        popIvWxpay = binding.popIvWxpay;
        popIvAlipay = binding.popIvAlipay;
        popIvUnipay = binding.popIvUnipay;
        popIvCashpay = binding.popIvCashpay;
        popIvClear = binding.popIvClear;
        popIvDel = binding.popIvDel;
        popIvCheckout = binding.popIvCheckout;
        leftTempView = binding.llPopLeft;

        // Example: "" + 37.0 gives "37.0". A negative result is replaced with "0".
        currentPrice = "" + BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice);
        currentPrice = Double.parseDouble(currentPrice) < 0 ? "0" : currentPrice;
        String priceStr = "￥" + currentPrice;
        binding.popTvSumdata.setText(priceStr);
        popTvDisprice.setText(priceStr);
        popTvRemoney.setText("￥0");
        // A new presenter is made each time the popup is built. Dismissing the popup destroys it.
        presenter = new DiscountProdPriceActivityPresenterImpl(txt -> dwKeyValue(txt));
        rPresenter.getBarCodePay();
        binding.setOnNumClick(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Object txt = view.getTag();
                if (txt == null) {
                    return;
                }
                // The view tag must be a String, or this cast throws.
                String txtStr = (String) txt;
                // The quick-amount buttons skip the key presenter and go straight to dwKeyValue.
                if ("100".equals(txtStr) || "50".equals(txtStr) || "20".equals(txtStr) || "10".equals(txtStr)) {
                    dwKeyValue(txtStr);
                    return;
                }
                switch (txtStr) {
                    case ".":
                        // The key code depends on isChangePrice. In price-change mode the current
                        // price is passed along and a different code set is used.
                        presenter.setKeyListener(isChangePrice ? currentPrice : "", isChangePrice ? 9 : 14);
                        break;
                    case "00":
                        presenter.setKeyListener(isChangePrice ? currentPrice : "", isChangePrice ? 11 : 13);
                        break;
                    case "0":
                        presenter.setKeyListener(isChangePrice ? currentPrice : "", isChangePrice ? 10 : 12);
                        break;
                    default:
                        if (VerifyUtils.isNumber(txtStr)) {
                            int key = Integer.parseInt(txtStr);
                            if (key > 0 && key < 10) {
                                // Digits 1 to 9 are sent as codes 0 to 8.
                                presenter.setKeyListener(isChangePrice ? currentPrice : "", key - 1);
                            }
                        }
                        break;
                }
            }
        });
        return view;
    }

    ShopsInfo shopsInfo;

}
