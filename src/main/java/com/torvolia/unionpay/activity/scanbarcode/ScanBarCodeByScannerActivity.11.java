package com.torvolia.unionpay.activity.scanbarcode;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.IInterface;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import butterknife.Bind;

import cn.wintec.wtandroidjar.UsbPrinter;

import com.annimon.stream.function.BiConsumer;
import com.annimon.stream.function.Consumer;
import com.torvolia.unionpay.activity.mposreceivables.MPosReceivablesNewActivity;
import com.torvolia.unionpay.activity.receivemoney.CashPayListener;
import com.torvolia.unionpay.activity.receivemoney.WxAliPayQRCodeActivity;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.PaySuccessEventBus;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.service.OrderService;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.NewUsbPrinterUtil;
import com.torvolia.unionpay.util.RxLifecycle;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.zenlevex.scanBoxImpl.FtScanBox;
import com.zenlevex.abc.scanbox.ScanBoxResult;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ShopReceiveCodeInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ShopReceiveCodeDaoInstance;
import com.landi.print.service.EscPrinter;
import com.landicorp.financekit.cashbox.ICashBox;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import java.math.BigDecimal;
import org.json.JSONObject;

public class ScanBarCodeByScannerActivity extends BaseActivity implements ScanBarCodeByScannerView, ScanBarCodeView {


    DifferentDislay mPresentation;

    private ScanBarCodeByScannerPresenter scanPresenter;

    private MyBarCodeHandler myHandler;

    @Bind(R.id.tv_last_pay_money)
    TextView tvLastPayMoney;

    private double prodSumPrice = 0;

    private double prodDisPrice = 0;

    private int orderIdIndex = 0;

    private String orderId;

    private boolean isPayByAli;

    private boolean isScanPayType = false;

    private boolean isCheckoutDialogClickable = false;

    private boolean isMakeTicket = false;

    private final BehaviorSubject<Boolean> onPayPopupToasted = BehaviorSubject.createDefault(false);

    private Double couponBenefitPrice = (double) 0;

    private Disposable abcScanBoxDisposable;
    private ScanBoxResult scanBoxResult;


    private void setUpAbcPayScanBox() {

        // Scanning runs only while the activity is resumed and onPayPopupToasted holds true.
        // distinctUntilChanged keeps repeated equal states from restarting the scan, and switchMap
        // disposes a running scan as soon as the state turns false. Any lifecycle event other than
        // ON_RESUME counts as not resumed.
        abcScanBoxDisposable = Observable.combineLatest(
                RxLifecycle.getLifecycleObservable(this)
                        .map(lifecycleEvent -> Lifecycle.Event.ON_RESUME == lifecycleEvent),
                onPayPopupToasted,
                (activityResumed, popupToasted) -> activityResumed && popupToasted
        )
                .distinctUntilChanged()
                .switchMap(start -> {
                    if (start) {
                        return scanUntilGettingQrCode()
                                .andThen(Observable.just(true))
                                .subscribeOn(Schedulers.io());
                    } else {
                        Log.d("AbcScanBox: ", "stop scanning...");
                        return Observable.empty();
                    }
                })
                .flatMap(qrCode -> {
                    ProdOffLineSale prod = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
                    return payByAbcScanBox(prod)
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMapCompletable(scanBoxResult -> completeBoxOrder(prod).onErrorComplete())
                            .doOnSubscribe(disposable -> runOnUiThread(this::showLoadingDialog))
                            .doFinally(this::hideLoadingDialog)
                            .doOnComplete(() -> {
                                EventBusInstance.getInstance().post(
                                        new PaySuccessEventBus(prod.getOrderId(), false, "")
                                );
                                ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "支付成功");
                            })
                            .doOnError(e -> {
                                coPopupWindow.dismiss();
                                ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "支付失败：" + e.getMessage());
                                e.printStackTrace();
                            })
                            .onErrorComplete()
                            .toObservable();
                })
                .subscribe();

    }

    private Completable completeBoxOrder(ProdOffLineSale prod) {
        // Applies the change, then saves the record at once, so every state step is persisted.
        BiConsumer<ProdOffLineSale, Consumer> upProd = (p, fun) -> {
            fun.accept(p);
            ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(p);
        };
        // The type is saved as "31" before any network call, so it stays even if the upload fails.
        upProd.accept(prod, (Consumer<ProdOffLineSale>) p -> p.setType("31"));
        double total = Double.parseDouble(prod.getTotal());
        double benefitPrice = Double.parseDouble(prod.getBenefitPrice());
        // Each call uses up a new serial from orderIdIndex, giving a fresh sub-order id.
        String orderId2 = prod.getOrderId() + StringUtils.setSerialNumber(++orderIdIndex);
        String payType = "";
        // Pay way "1" maps to wx and "2" to alipay. Any other value sends an empty pay type.
        if(scanBoxResult.getPayway().equals("1")){
            payType = "wx";
        }else if(scanBoxResult.getPayway().equals("2")){
            payType = "alipay";
        }
        String finalPayType = payType;
        BigDecimal realAmount = BigDecimal.valueOf(BigDecimalUtils.add(total, -benefitPrice).doubleValue());
        // The amount is in cents, and intValue truncates. For example, total 12.50 minus benefit
        // 2.00 gives 10.50, which becomes 1050.
        int amountInt = BigDecimal.valueOf(100).multiply(realAmount).intValue();
        return OrderService.getQrCode(AppManager.getLoginAccount(), "31", AppManager.getUserInfo().getShopId(), prod.getCustomerMobile(), orderId2, prod.getOrderId(), amountInt, null)
                .flatMapCompletable(s -> OrderService.sendOrderResult(orderId2, finalPayType))
                .doOnComplete(() -> upProd.accept(prod, (Consumer<ProdOffLineSale>) p -> p.setReal("finish")))
                .doOnError(e -> upProd.accept(prod, (Consumer<ProdOffLineSale>) p -> p.setReal("1")));
    }

    private Completable scanUntilGettingQrCode() {
        return Completable.create(e -> {
            Log.d("AbcScanBox: ", "start scanning...");
            boolean first = true;
            // This polls the box in a loop until disposed. The first poll's result is always
            // discarded, so completion needs a hit on a later poll.
            while (!e.isDisposed()) {
                ScanBoxResult result = FtScanBox.getInstance().hasQRCode();
                boolean hasQrCode = result.getRetval() == 0 && "1".equals(result.getReserved());
                if (hasQrCode && !first) {
                    if (!e.isDisposed()) {
                        e.onComplete();
                    }
                    break;
                } else {
                    first = false;
                }
            }
        });
    }

    private Single<ScanBoxResult> payByAbcScanBox(ProdOffLineSale prod) {
        return Single.create(emitter -> {
            Log.d("AbcScanBox: ", "start dealEx...");
            if (prod == null) {
                emitter.onError(new RuntimeException("支付失败，订单异常"));
                return;
            }
            // This call blocks the io thread until the box returns.
            ScanBoxResult result = FtScanBox.getInstance().dealEx(60, Double.parseDouble(prod.getAmt()));
            // completeBoxOrder reads the pay way from this field, so it must run after this call
            // in the same chain.
            scanBoxResult = result;
            if (result.getRetval() == 0) {
                emitter.onSuccess(result);
            } else {
                // A nonzero retval becomes an error, with a described message or the raw retval as
                // fallback.
                emitter.onError(new RuntimeException(abcBoxPayResultDescription.getOrDefault(result.getRetval(), "未知错误, scanBoxResult.retval= " + result.getRetval())));
            }
        });
    }


    private PopupWindow coPopupWindow;

    private void dismissPayDialog() {
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
        }
        //获取订单
        ProdOffLineSale pro = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
        if (pro != null) {
            String type = pro.getType();
            // Only orders of type "14" are switched to make-order-only and re-saved when the
            // dialog closes.
            if (!TextUtils.isEmpty(type) && type.equals("14")) {
                pro.enableOnlyMakeOrder();
                ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(pro);
            }
        }

    }

    private void paySuccess(ProdOffLineSale shopOffLieOrder) {
        RequestParams params = new RequestParams();
        params.put("orderId", shopOffLieOrder.getOrderId());
        // The result is not awaited and all callbacks are empty, so the questionnaire is shown
        // whatever the outcome.
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-goods/api/ktProduct/saveMemberCard", params,
                new AppHttpCallBack() {
                    @Override
                    public void onError(String error, String detailError) {

                    }

                    @Override
                    public void onFailure(int code, Header[] headers, Throwable t, JSONObject bodyObj) {

                    }

                    @Override
                    public void onSuccess(int requestCode, Header[] headers, JSONObject response) {
                    }
                }
        );

        // The questionnaire is shown when shop info is missing or the shop is not ZhiYing.
        if (shopsInfo == null || !shopsInfo.isZhiYing()) {
            showQuestionnaire(shopOffLieOrder);
        }
    }

    private void subOrderQues(String orderNo, String grade) {
        RequestParams params = new RequestParams();
        // shopsInfo must be non-null here.
        params.put("shopId", shopsInfo.getShopId());
        params.put("orderId", orderNo);
        params.put("answer", grade);

        AppHttpRequests.getInstance().sendRequestGet("/clouderp-mas-web/api/shopOrderTopic/addShopOrderTopic", params,
                new AppHttpCallBack() {
                    @Override
                    public void onError(String error, String detailError) {

                    }

                    @Override
                    public void onFailure(int code, Header[] headers, Throwable t, JSONObject bodyObj) {

                    }

                    @Override
                    public void onSuccess(int requestCode, Header[] headers, JSONObject response) throws InterruptedException {

                    }
                }
        );
    }

    private void setPopClickListener() {
        OnNoDoubleClickListener listener = new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // All pop buttons share this gate. Taps are ignored until the flag is set below.
                if (isCheckoutDialogClickable) {
                    chosePay(view.getId());
                }
            }
        };
        popIvWxpay.setOnClickListener(listener);
        popIvAlipay.setOnClickListener(listener);
        popIvUnipay.setOnClickListener(listener);
        popIvCashpay.setOnClickListener(listener);
        popIvClear.setOnClickListener(listener);
        popIvDel.setOnClickListener(listener);
        popIvCheckout.setOnClickListener(listener);

        leftTempView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (coPopupWindow != null && coPopupWindow.isShowing()) {
                    coPopupWindow.dismiss();
                }
            }
        });
        if (null != myHandler) {
            // Clicks are enabled only 500 ms after setup, and only if the popup is still showing
            // then. Without myHandler the flag is never set here.
            myHandler.postDelayed(() -> {
                if (coPopupWindow.isShowing()) {
                    isCheckoutDialogClickable = true;
                }
            }, 500);
        }
    }

    private boolean isChangePrice = false;

    private void dwKeyValue(String keyValue) {
        isChangePrice = true;
        // An empty entry counts as "0".
        currentPrice = TextUtils.isEmpty(keyValue) ? "0" : keyValue;
        popTvDisprice.setText("￥" + currentPrice);
        // This computes change as entered amount minus (sum minus coupon minus discount). For
        // example, 100 entered, 85 sum, 5 coupon and 2 discount gives 100 - 78 = 22.
        reMoney = BigDecimalUtils.add(Double.parseDouble(currentPrice),
                -prodSumPrice, couponBenefitPrice, prodDisPrice);
        popTvRemoney.setText("￥" + reMoney);
        if (null != mPresentation) {
            DifferentDislay.setReMoney("￥" + reMoney);
        }

    }

    private void chosePay(int id) {
        //获取订单
        ProdOffLineSale pro = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);

        if (null == pro) {
            return;
        }
        String tradeType = pro.getTradeType();
        //支付成功
        if (!TextUtils.isEmpty(tradeType)) {
            ToastUtil.TextToast(mActivity, "订单已经支付");
            return;
        }
        //线上第三方支付
        double oddMoney = Double.parseDouble(pro.getAmt());
        // Reset on every choice, so only the Ali branch leaves it true.
        isPayByAli = false;
        switch (id) {
            case R.id.pop_iv_wxpay:
                payByWxin(oddMoney);
                break;
            case R.id.pop_iv_alipay:
                isPayByAli = true;
                payByAli(oddMoney);
                break;
            case R.id.pop_iv_unipay:
                // The BT connection is closed before handing over to the card payment screen.
                scanPresenter.closeBTConnect();
                startActivity(new Intent(mActivity, MPosReceivablesNewActivity.class).
                        putExtra("money", "" + BigDecimalUtils.add(prodSumPrice,
                                -couponBenefitPrice, -prodDisPrice)).
                        putExtra("benefit", "" + BigDecimalUtils.add(couponBenefitPrice, prodDisPrice)).
                        putExtra("orderid", orderId + StringUtils.setSerialNumber(++orderIdIndex)).
                        putExtra("remoney", "0").
                        putExtra("order", "" + orderId));
                break;
            case R.id.pop_iv_cashpay:
                ToastUtil.TextToast(mActivity, "默认为现金支付");
                break;
            case R.id.pop_iv_clear:
                currentPrice = "0";
                isChangePrice = false;
                dwKeyValue(currentPrice);
                break;
            case R.id.pop_iv_del:
                // Deleting the last remaining digit leaves "0" rather than an empty string.
                if (currentPrice.length() <= 1) {
                    currentPrice = "0";
                } else {
                    currentPrice = currentPrice.substring(0, currentPrice.length() - 1);
                }
                isChangePrice = true;
                dwKeyValue(currentPrice);
                break;
            // An id of -1 takes the same checkout path as the checkout button.
            case -1:
            case R.id.pop_iv_checkout:
                if (!isCheckoutDialogClickable) {
                    return;
                }
                // Cleared first so repeat taps cannot start a second cash payment. Only the fail
                // callback turns it back on.
                isCheckoutDialogClickable = false;
                isMakeTicket = false;
                tvLastPayMoney.setText("￥ " + AppManager.getInstance().getLastPayMoney());
                //打开钱箱
                if (getPopWindowStatu()) {
                    // The drawer is opened through the first method that matches the printer. If
                    // PRN_Init fails, the command goes through mGpService instead.
                    if (mGpService != null) {
                        if (mGpService instanceof EscPrinter && mCashBoxService != null) {
                            try {
                                mCashBoxService.openBox();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else if (NewUsbPrinterUtil.isPLJUsbPrinter(mUsbDevice)) {
                            NewUsbPrinterUtil.openPLJMoneyBox(ScanBarCodeByScannerActivity.this);
                        } else if (NewUsbPrinterUtil.isSDUsbPrinter(printerDevices)) {
                            NewUsbPrinterUtil.openSDCashBox();
                        } else if (!printer.PRN_Init()) {
                            NewUsbPrinterUtil.openMoneyBoxE(mGpService);
                        } else {
                            printer.PRN_OpenDrw();
                        }
                    }
                    // The cash box broadcast is sent whenever the popup status allows it, even
                    // without a printer service.
                    Intent intent = new Intent("android.intent.action.CASHBOX");
                    intent.putExtra("cashbox_open", true);
                    sendBroadcast(intent);
                    if (type == 1) {
                        mTextToSpeech.speak("现金收款" + prodSumPrice + "元", TextToSpeech.QUEUE_FLUSH, null);
                    }
                    dealPay(orderId, "7", new CashPayListener() {
                        @Override
                        public void success() {
                            isCheckoutDialogClickable = false;
                        }

                        @Override
                        public void fail() {
                            isCheckoutDialogClickable = true;
                        }
                    });

                }
                break;
            default:
                break;
        }
    }

    private void payByAli(double money) {
        // Union pay uses channel "13", and other-bank pay uses "22". Otherwise a QR screen opens
        // with fromType "12".
        if (shopsInfo.isUnionPay()) {
            isScanPayType = false;
            dealPay(orderId, "13");
        } else if (shopsInfo.isOtherBankPay()) {
            isScanPayType = false;
            dealPay(orderId, "22");
        } else {
            ShopReceiveCodeInfo shopReceiveCodeInfo = ShopReceiveCodeDaoInstance.getInstance().getShopReceive("ALIPAY");
            if (shopReceiveCodeInfo != null) {
                startActivity(new Intent(mActivity, WxAliPayQRCodeActivity.class).
                        putExtra("data", "" + money).
                        putExtra("order", orderId).
                        putExtra("fromType", "12").
                        putExtra("qrcode", shopReceiveCodeInfo.getPayUrl()).
                        putExtra("orderid", orderId + StringUtils.setSerialNumber(++orderIdIndex)));
            } else {
                // Without a stored Alipay receive code, the QR screen still opens with an empty
                // code.
                startActivity(new Intent(mActivity, WxAliPayQRCodeActivity.class).
                        putExtra("data", "" + money).
                        putExtra("order", orderId).
                        putExtra("fromType", "12").
                        putExtra("qrcode", "").
                        putExtra("orderid", orderId + StringUtils.setSerialNumber(++orderIdIndex)));
            }


        }
    }

    private void payByWxin(double money) {
        // Union pay uses channel "13", other-bank pay "20", and ZhiYing "NATIVE". Otherwise a QR
        // screen opens with fromType "11".
        if (shopsInfo.isUnionPay()) {
            isScanPayType = false;
            dealPay(orderId, "13");
        } else if (shopsInfo.isOtherBankPay()) {
            isScanPayType = false;
            dealPay(orderId, "20");
        } else if (shopsInfo.isZhiYing()) {
            isScanPayType = false;
            dealPay(orderId, "NATIVE");
        } else {
            ShopReceiveCodeInfo shopReceiveCodeInfo = ShopReceiveCodeDaoInstance.getInstance().getShopReceive("WX");
            if (shopReceiveCodeInfo != null) {
                startActivity(new Intent(mActivity, WxAliPayQRCodeActivity.class).
                        putExtra("data", "" + money).
                        putExtra("order", orderId).
                        putExtra("fromType", "11").
                        putExtra("qrcode", shopReceiveCodeInfo.getPayUrl()).
                        putExtra("orderid", orderId + StringUtils.setSerialNumber(++orderIdIndex)));
            } else {
                // No pay screen opens here, so clicks are re-enabled for another choice.
                isCheckoutDialogClickable = true;
                ToastUtil.TextToast(mActivity, "请先在手机上设置收款码");
            }
        }
    }

    private TextToSpeech mTextToSpeech = null;

    /**
     * Static, so every instance of this activity shares the printer service.
     */
    public static IInterface mGpService;
    private PopupWindow qrCodeDialog;
    /**
     * Obtained once when the activity instance is created.
     */
    private UsbPrinter printer = InitPrint.getInstance().getPrinter();
    public static UsbDevice printerDevices = null;
    ShopsInfo shopsInfo;
    private int type = 0;
    private String currentPrice = "0";
    private double reMoney;

    private ConstraintLayout leftTempView;
    private ImageView popIvAlipay;
    private ImageView popIvCashpay;
    private TextView popIvCheckout;
    private TextView popIvClear;
    private TextView popIvDel;
    private ImageView popIvUnipay;
    private ImageView popIvWxpay;
    private TextView popTvDisprice;
    private TextView popTvRemoney;

    /**
     * 当前执行的操作初始化mUsbDevice为null，
     * 用在USB判断中。
     */
    private UsbDevice mUsbDevice = null;
    private ICashBox mCashBoxService;

    /**
     * Pays without a result listener.
     */
    public void dealPay(String order, String type) {
        dealPay(order, type, null);
    }


}
