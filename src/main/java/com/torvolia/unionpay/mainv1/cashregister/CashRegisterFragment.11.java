package com.torvolia.unionpay.mainv1.cashregister;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.annimon.stream.function.BiConsumer;
import com.annimon.stream.function.Consumer;
import com.torvolia.unionpay.activity.receivemoney.Receive_Step1_PresenterImpl;
import com.torvolia.unionpay.activity.scanbarcode.DiscountProdPriceActivityPresenter;
import com.torvolia.unionpay.activity.scanbarcode.DiscountProdPriceActivityPresenterImpl;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.PaySuccessEventBus;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.service.OrderService;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.RxLifecycle;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.VerifyUtils;
import com.cloud.shop.R;
import com.cloud.shop.databinding.DialogCheckoutNewBinding;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
import com.zenlevex.scanBoxImpl.FtScanBox;
import com.zenlevex.abc.scanbox.ScanBoxResult;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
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

/**
 * 收银页布局
 */
public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding> implements ScanBarCodeByScannerView, ScanBarCodeView, DispatchEvent {

    private PopupWindow coPopupWindow;
    private TextView popTvDisprice;
    private TextView popTvRemoney;
    private ImageView popIvWxpay, popIvAlipay, popIvUnipay, popIvCashpay;
    private TextView popIvClear, popIvDel, popIvCheckout;
    private ConstraintLayout leftTempView;

    private DifferentDislay mPresentation;

    private double prodSumPrice = 0;//商品总价格
    private double prodDisPrice = 0;//商品优惠总价格
    private int orderIdIndex = 0;//订单id 索引，用于区分子订单
    private double reMoney;
    private String orderId;
    private DiscountProdPriceActivityPresenter presenter;
    private Receive_Step1_PresenterImpl payPresenter;
    private MyBarCodeHandler myHandler;

    private boolean isCheckoutDialogClickable = false;
    private final BehaviorSubject<Boolean> onPayPopupToasted = BehaviorSubject.createDefault(false);
    ShopsInfo shopsInfo;

    private ScanBoxResult scanBoxResult;
    private Disposable abcScanBoxDisposable;

    private Double couponBenefitPrice = 0.0;//优惠券优惠价格
    private int type = 0;
    private PopupWindow qrCodeDialog;

    private String currentPrice;

    private View initCheckoutPop() {
        // Resetting this means the first key press sends an empty starting value to the presenter
        // instead of currentPrice.
        isChangePrice = false;
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_checkout_new, null);
        DialogCheckoutNewBinding checkoutNewBinding = DataBindingUtil.bind(popView);
        popTvDisprice = checkoutNewBinding.popTvDisprice;
        popTvRemoney = checkoutNewBinding.popTvRemoney;
        popIvWxpay = checkoutNewBinding.popIvWxpay;
        popIvAlipay = checkoutNewBinding.popIvAlipay;
        popIvUnipay = checkoutNewBinding.popIvUnipay;
        popIvCashpay = checkoutNewBinding.popIvCashpay;
        popIvClear = checkoutNewBinding.popIvClear;
        popIvDel = checkoutNewBinding.popIvDel;
        popIvCheckout = checkoutNewBinding.popIvCheckout;
        leftTempView = checkoutNewBinding.llPopLeft;
        checkoutNewBinding.container.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the outer container acts like tapping the left panel, which dismisses
                // the popup.
                leftTempView.performClick();
            }
        });
        // Payable equals sum minus coupon minus discount, floored at 0. For example, 30 - 5 - 10 =
        // 15, and 10 - 15 - 0 gives 0.
        currentPrice = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice) + "";
        if (Double.parseDouble(currentPrice) < 0) {
            currentPrice = "0";
        }
        checkoutNewBinding.popTvSumdata.setText("￥" + currentPrice);
        popTvDisprice.setText("￥" + currentPrice);
        popTvRemoney.setText("￥" + "0");

        presenter = new DiscountProdPriceActivityPresenterImpl(value -> dwKeyValue(value));
        payPresenter.getBarCodePay();
        checkoutNewBinding.setOnNumClick(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Object tagInfo = v.getTag();
                if (tagInfo == null) {
                    return;
                }
                String tag = (String) tagInfo;
                //此四个整数为快捷金额
                if ("100".equals(tag) || "50".equals(tag) || "20".equals(tag) || "10".equals(tag)) {
                    dwKeyValue(tag);
                } else {
                    switch (tag) {
                        case "0":
                            // The key code sent depends on isChangePrice; before any change the
                            // presenter starts from an empty string.
                            presenter.setKeyListener(isChangePrice ? currentPrice : "", !isChangePrice ? 12 : 10);
                            break;
                        case ".":
                            presenter.setKeyListener(isChangePrice ? currentPrice : "", isChangePrice ? 9 : 14);
                            break;
                        case "00":
                            presenter.setKeyListener(isChangePrice ? currentPrice : "", isChangePrice ? 11 : 13);
                            break;
                        default:
                            if (VerifyUtils.isNumber(tag)) {
                                int number = Integer.parseInt(tag);
                                if (number > 0 && number < 10) {
                                    // Digits 1 to 9 are sent as key codes 0 to 8.
                                    presenter.setKeyListener(isChangePrice ? currentPrice : "", number - 1);
                                }
                            }
                            break;
                    }
                }

            }
        });
        return popView;
    }

    private void setUpAbcPayScanBox() {
        // Scanning runs only while the fragment is resumed and onPayPopupToasted is true.
        // distinctUntilChanged stops repeated equal values from restarting the scan, and switchMap
        // disposes the running scan when the condition turns false, which ends the polling loop.
        abcScanBoxDisposable = Observable.combineLatest(
                RxLifecycle.getLifecycleObservable(this).map(e -> Lifecycle.Event.ON_RESUME == e),
                onPayPopupToasted, (isResumed, isPopupToasted) -> isResumed && isPopupToasted
        )
                .distinctUntilChanged()
                .switchMap(isOnResumedAndPopupToasted -> {
                    if (isOnResumedAndPopupToasted) {
                        return scanUntilGettingQrCode()
                                .andThen(Observable.just(true))
                                .subscribeOn(Schedulers.io());
                    } else {
                        Log.d("AbcScanBox: ", "stop scanning...");
                        return Observable.empty();
                    }
                })
                .flatMap(aBoolean -> {
                    // The order is looked up by the orderId current when the scan completes. A
                    // null result makes payByAbcScanBox fail with an error.
                    ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
                    return payByAbcScanBox(prodOffLineSale)
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMapCompletable(
                                    payResult -> // 钱箱支付结果保存到 sqlite，并发送购买结果到后台，失败时忽略错误
                                            completeBoxOrder(prodOffLineSale).onErrorComplete()
                            )
                            .doOnSubscribe(it -> getActivity().runOnUiThread(() -> showLoadingDialog()))
                            .doFinally(() -> hideLoadingDialog())
                            .doOnComplete(() -> {
                                EventBusInstance.getInstance().post(new PaySuccessEventBus(prodOffLineSale.getOrderId(), false, ""));
                                ToastUtil.TextToast(getContext(), "支付成功");
                            })
                            .doOnError(e -> {
                                // Only a failure closes the checkout popup; the success path
                                // leaves it open.
                                coPopupWindow.dismiss();
                                ToastUtil.TextToast(getContext(), "支付失败：" + e.getMessage());
                                e.printStackTrace();
                            })
                            .onErrorComplete()
                            .toObservable();
                })
                .subscribe();
    }

    private Completable completeBoxOrder(ProdOffLineSale sale) {
        // Applies the change to the record, then writes the whole record back through
        // insertProductInfo.
        BiConsumer<ProdOffLineSale, Consumer<ProdOffLineSale>> updateDatabase = (prodOffLineSale, updater) -> {
            updater.accept(prodOffLineSale);
            ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
        };
        // The type is saved before any network call, so the local record changes even if reporting
        // fails later.
        updateDatabase.accept(sale, t -> t.setType("31"));

        double total = Double.parseDouble(sale.getTotal());
        double benefitPrice = Double.parseDouble(sale.getBenefitPrice());
        // The in-memory counter gives each sub-order its own suffix. It is never reset in this
        // class.
        String subOrderId = sale.getOrderId() + StringUtils.setSerialNumber(++orderIdIndex);
        String alipayPayWay = "";
        // scanBoxResult is the field set by payByAbcScanBox, so this must run after a successful
        // dealEx. Payway "1" gives "wx", "2" gives "alipay", and anything else leaves an empty
        // string.
        if (scanBoxResult.getPayway().equals("1")) {
            alipayPayWay = "wx";
        } else if (scanBoxResult.getPayway().equals("2")) {
            alipayPayWay = "alipay";
        }
        BigDecimal realPayAmount = BigDecimal.valueOf(BigDecimalUtils.add(total, -benefitPrice).doubleValue());
        // 将 double 转换为以 "分" 为单位的 int
        int priceInCent = BigDecimal.valueOf(100L).multiply(realPayAmount).intValue();
        String payWay = alipayPayWay;
        return OrderService
                .getQrCode(AppManager.getLoginAccount(), "31", AppManager.getUserInfo().getShopId(), sale.getCustomerMobile(), subOrderId, sale.getOrderId(), priceInCent, null)
                .flatMapCompletable(o -> {
                    return OrderService.sendOrderResult(subOrderId, payWay);
                })
                .doOnComplete(() -> {
                    // Success marks the record "finish" and failure marks it "1". Both outcomes
                    // save the record again.
                    updateDatabase.accept(sale, t -> t.setReal("finish"));
                })
                .doOnError(throwable -> {
                    updateDatabase.accept(sale, t -> t.setReal("1"));
                });
    }

    private Completable scanUntilGettingQrCode() {
        return Completable.create(emitter -> {
            Log.d("AbcScanBox: ", "start scanning...");
            boolean firstRunning = true;
            while (!emitter.isDisposed()) {
                ScanBoxResult hasQrCodeResult = FtScanBox.getInstance().hasQRCode();
                boolean hasQrCode = hasQrCodeResult.getRetval() == 0 && "1".equals(hasQrCodeResult.getReserved());
                // The first poll result is always discarded, even when it reports a code, so a QR
                // code already present when scanning starts never ends the loop; only a later poll
                // counts. The loop polls with no delay until the emitter is disposed.
                if (hasQrCode && !firstRunning) {
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                    break;
                } else if (firstRunning) {
                    firstRunning = false;
                }
            }
        });
    }

    private Single<ScanBoxResult> payByAbcScanBox(ProdOffLineSale prodOffLineSale) {
        return Single.create(emitter -> {
            Log.d("AbcScanBox: ", "start dealEx...");
            if (prodOffLineSale == null) {
                emitter.onError(new RuntimeException("支付失败，订单异常"));
            } else {
                // Retval 0 means success. Any other value fails with the mapped description, or
                // with a message that includes the raw retval.
                scanBoxResult = FtScanBox.getInstance().dealEx(60, Double.parseDouble(prodOffLineSale.getAmt()));
                if (scanBoxResult.getRetval() == 0) {
                    emitter.onSuccess(scanBoxResult);
                } else {
                    emitter.onError(new RuntimeException(abcBoxPayResultDescription.getOrDefault(scanBoxResult.getRetval(), "未知错误, scanBoxResult.retval= " + scanBoxResult.getRetval())));
                }
            }
        });
    }

    private void dismissPayDialog() {
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
        }
        ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
        if (prodOffLineSaleByBarCode != null) {
            String type = prodOffLineSaleByBarCode.getType();
            // Only a record whose type is "14" is changed and saved again when the pay dialog
            // closes.
            if (!TextUtils.isEmpty(type) && type.equals("14")) {
                prodOffLineSaleByBarCode.enableOnlyMakeOrder();
                ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSaleByBarCode);
            }
        }

    }

    private void paySuccess(ProdOffLineSale prodOffLineSaleByBarCode) {
        RequestParams params = new RequestParams();
        params.put("orderId", prodOffLineSaleByBarCode.getOrderId());
        params.put("shopId", AppManager.getUserInfo().getShopId());
        // The result of this request is ignored in every case.
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-goods/api/ktProduct/saveMemberCard", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int httpCode, Header[] headers, JSONObject response) {
            }

            @Override
            public void onFailure(int httpCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }

            @Override
            public void onError(String error_type, String msg) {
            }

        });
        // The questionnaire is shown when shop info is missing or isZhiYing is false.
        if (shopsInfo == null || !shopsInfo.isZhiYing()) {
            showQuestionnaire(prodOffLineSaleByBarCode);
        }

    }

    private void setPopClickListener() {
        OnNoDoubleClickListener listener = new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isCheckoutDialogClickable) {
                    chosePay(v.getId());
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
        // The pay buttons stay inert for 500 ms after setup. They stay inert if the popup is no
        // longer showing by then, or if myHandler is null.
        if (myHandler != null) {
            myHandler.postDelayed(() -> {
                if (coPopupWindow.isShowing()) {
                    isCheckoutDialogClickable = true;
                }
            }, 500);
        }


    }

    private boolean isChangePrice;

    private void dwKeyValue(String tag) {
        isChangePrice = true;
        currentPrice = TextUtils.isEmpty(tag) ? "0" : tag;
        popTvDisprice.setText("￥" + currentPrice);
        // Change equals entered amount minus (sum - coupon - discount). For example, with 50
        // entered, sum 40 and coupon 5, payable is 35 and change is 15.
        reMoney = BigDecimalUtils.add(Double.parseDouble(currentPrice), -prodSumPrice, couponBenefitPrice, prodDisPrice);
        popTvRemoney.setText("￥" + reMoney);
        if (mPresentation != null) {
            mPresentation.setReMoney("￥" + reMoney);
        }
    }

}
