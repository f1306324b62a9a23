package com.torvolia.unionpay.mainv1.cashregister;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.IInterface;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.wintec.wtandroidjar.UsbPrinter;
import com.torvolia.unionpay.activity.mposreceivables.MPosReceivablesNewActivity;
import com.torvolia.unionpay.activity.receivemoney.CashPayListener;
import com.torvolia.unionpay.activity.receivemoney.Receive_Step1_PresenterImpl;
import com.torvolia.unionpay.activity.scanbarcode.InitPrint;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.PaySuccessEventBus;
import com.torvolia.unionpay.eventbus.TPS650PEvent;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.NewUsbPrinterUtil;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.landi.print.service.EscPrinter;
import com.landicorp.financekit.cashbox.ICashBox;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding> implements ScanBarCodeByScannerView, ScanBarCodeView, DispatchEvent {


    private ScanBarCodeByScannerPresenter scanPresenter;
    ShopsInfo shopsInfo;

    private PopupWindow coPopupWindow;
    private PopupWindow tipsPopup;

    private double prodSumPrice = 0;
    private double prodDisPrice = 0;

    /**
     * This is a pool of five threads. Each delayed poll holds one thread for its 3 s sleep, so
     * several sleeping polls can overlap.
     */
    ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(5);
    private TicketEntity couponCardInfo;
    private boolean isScanPayType = false;
    private boolean isCheckoutDialogClickable = false;
    private PopupWindow qrCodeDialog;
    String customerMobile, customerName,  customerId = "";
    private Receive_Step1_PresenterImpl payPresenter;
    private String shopId;
    private int orderIdIndex = 0;
    @Bind(R.id.tv_last_pay_money)
    TextView tvLastPayMoney;
    private DealPayMethod dealPayMethod;
    private boolean isPayByAli;

    private RequestHandle queryTrade;
    private RequestHandle queryUnionTrade;
    private RequestHandle queryAgriculturalTrade;
    private RequestHandle queryOtherBankTrade;

    private ICashBox mCashBoxService;
    private boolean isMakeTicket = false;
    private Double couponBenefitPrice = 0.0;
    private DifferentDislay mPresentation;
    private TextToSpeech mTextToSpeech = null;
    private UsbDevice mUsbDevice;
    public static UsbDevice printerDevices = null;
    private UsbPrinter printer = InitPrint.getInstance().getPrinter();
    public static IInterface mGpService;
    private int numberQurey = 0;

    private int type = 0;
    private String orderId;

    private void chosePay(int checkId) {
        ProdOffLineSale productInfoByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
        if (productInfoByBarCode == null) return;
        // An order that already has a trade type has been paid, so paying it again is refused.
        if (!TextUtils.isEmpty(productInfoByBarCode.getTradeType())) {
            ToastUtil.TextToast(getActivity(), "订单已经支付");
            return;
        }
        double totalSaleMoney = Double.parseDouble(productInfoByBarCode.getAmt());
        isPayByAli = false;
        switch (checkId) {
            case R.id.pop_iv_wxpay:
                payWX(totalSaleMoney);
                TrackingManager.getInstance().trackClick("收银台", "收款", "选择支付方式", "设置", "收银台->提交收款信息->支付方式");
                break;
            case R.id.pop_iv_alipay:
                TrackingManager.getInstance().trackClick("收银台", "收款", "选择支付方式", "设置", "收银台->提交收款信息->支付方式");
                isPayByAli = true;
                payZFB(totalSaleMoney);
                break;
            case R.id.pop_iv_unipay:
                TrackingManager.getInstance().trackClick("收银台", "收款", "选择支付方式", "设置", "收银台->提交收款信息->支付方式");
                scanPresenter.closeBTConnect();
                startActivity(new Intent(getActivity(), MPosReceivablesNewActivity.class)
                        .putExtra("money", ""+BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice))
                        .putExtra("benefit", ""+BigDecimalUtils.add(couponBenefitPrice, prodDisPrice))
                        .putExtra("orderid", orderId+StringUtils.setSerialNumber(++orderIdIndex))
                        .putExtra("remoney", "0")
                        .putExtra("order", ""+orderId));
                break;
            case -1:
            case R.id.pop_iv_checkout:
                // This flag blocks a second checkout while one is in progress. It is cleared here
                // and becomes true again only through the fail callback or when dealPay finds the
                // sale not yet uploaded.
                if (!isCheckoutDialogClickable) return;
                isCheckoutDialogClickable = false;
                isMakeTicket = false;
                tvLastPayMoney.setText("￥ " + AppManager.getInstance().getLastPayMoney());
                if (getPopWindowStatu()) {
                    if (mGpService != null){
                        // Drawer-opening order: a Landi printer with the cash box service, then
                        // the PLJ USB printer, then the SD printer, then the built-in printer.
                        // Only the first matching branch runs.
                        if (mGpService instanceof EscPrinter && mCashBoxService!=null){
                            try {
                                mCashBoxService.openBox();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }else if (NewUsbPrinterUtil.isPLJUsbPrinter(mUsbDevice)) {
                            NewUsbPrinterUtil.openPLJMoneyBox(getContext());
                        } else if (NewUsbPrinterUtil.isSDUsbPrinter(printerDevices)){ //森达
                            NewUsbPrinterUtil.openSDCashBox();
                        } else if (!printer.PRN_Init()){
                            NewUsbPrinterUtil.openMoneyBoxE(ScanBarCodeByScannerActivity.mGpService);
                        }else {
                            printer.PRN_OpenDrw();
                        }
                    }
                    // This broadcast goes out whenever the checkout popup is showing, whichever
                    // printer branch ran and even when no printer service exists.
                    Intent all = new Intent("android.intent.action.CASHBOX");
                    all.putExtra("cashbox_open", true);
                    getActivity().sendBroadcast(all);
                    if(type == 1){
                        mTextToSpeech.speak("现金收款"+prodSumPrice+"元",TextToSpeech.QUEUE_FLUSH,null);
                    }
                    // Pay type "7" is cash. The listener restores the checkout flag only on
                    // failure.
                    dealPay(orderId, "7", new CashPayListener() {
                        @Override
                        public void success() {
                            isCheckoutDialogClickable = false;
                        }

                        @Override
                        public void fail() {
                            isCheckoutDialogClickable =true;
                        }
                    });
                    TrackingManager.getInstance().trackClick("收银台", "收款", "", "提交", "收银台->提交收款信息->完成收款");
                }
                break;
            case R.id.pop_iv_cashpay:
                TrackingManager.getInstance().trackClick("收银台", "收款", "选择支付方式", "设置", "收银台->提交收款信息->支付方式");
                ToastUtil.TextToast(getActivity(), "默认为现金支付");
                break;
            case R.id.pop_iv_clear:
                // Clear resets to "0" and marks the price as not edited by hand.
                currentPrice = "0";
                isChangePrice = false;
                dwKeyValue(currentPrice);
                break;
            case R.id.pop_iv_del:
                // Deleting the last remaining digit leaves "0" rather than an empty price.
                if (currentPrice.length() <= 1) {
                    currentPrice = "0";
                } else {
                    currentPrice = currentPrice.substring(0, currentPrice.length() - 1);
                }
                isChangePrice = true;
                dwKeyValue(currentPrice);
                break;
        }
    }

    private void payWX(double payMoney) {
        isScanPayType = false;
        dealPay(orderId, "20");
    }

    private void payZFB(double payMoney) {
        isScanPayType = false;
        dealPay(orderId, "22");
    }

    private String currentPrice;
    public void dealPay(String orderId, String paytype) {
        dealPay(orderId, paytype, null);
    }

    private boolean isChangePrice;
    @SuppressLint("SetTextI18n")
    public void dealPay(String orderId, String paytype, CashPayListener listener) {
        String customerMobile;
        List<ProductInfo> sortList;
        ProdOffLineSale productInfoByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
        // For cash, the keypad amount replaces the stored amount on the in-memory record. Only the
        // local-sale branch below writes it back to the database.
        if("7".equals(paytype) && productInfoByBarCode != null){
            productInfoByBarCode.setAmt(currentPrice);
        }
        if (productInfoByBarCode == null) {
            if (coPopupWindow.isShowing()) {
                getToastInfo("获取订单数据失败");
                coPopupWindow.dismiss();
            }
            return;
        }
        String prod = productInfoByBarCode.getProductInfoList();
        Type type = new TypeToken<List<ProductInfo>>() {
        }.getType();
        // Gson returns null for a null or empty string. That case and an empty list both end the
        // payment with an error toast.
        sortList = AppManager.getGson().fromJson(prod, type);
        if (sortList == null || sortList.size() == 0) {
            getToastInfo("获取订单数据失败");
            if (coPopupWindow.isShowing()) {
                coPopupWindow.dismiss();
            }
            return;
        }
        // Both values must be numeric strings. A null or non-numeric field makes parseDouble
        // throw.
        double totalSaleMoney = Double.parseDouble(productInfoByBarCode.getTotal());
        double benefitPrice = Double.parseDouble(productInfoByBarCode.getBenefitPrice());
        customerMobile = productInfoByBarCode.getCustomerMobile();
        // Cash without a member card takes the direct path. Any other pay type, or any order with
        // a card number, goes through the benefit path.
        boolean isBenefit = "7".equals(paytype) ? false : true;
        if (!TextUtils.isEmpty(productInfoByBarCode.getCardNum())) {
            isBenefit = true;
        }

        boolean isSale;
        String success = productInfoByBarCode.getSaleSuccess();
        // Only the exact value "1" counts as uploaded. Null, empty or any other value means the
        // sale still has to be submitted.
        if (TextUtils.isEmpty(success) || !"1".equals(success)) {
            isSale = false;
        } else {
            isSale = true;
        }
        if (isBenefit) {
            if (!isSale) {
                // Checkout is re-enabled so the cashier can retry after the upload attempt or
                // after the network returns.
                isCheckoutDialogClickable = true;
                if(!MainHeadView.isOnline){
                    ToastUtil.TextToast(getActivity(), "当前无网络，无法进行结算！");
                }else {
                    // The first DealPayMethod is kept. A retry resubmits the order but does not
                    // store this call's pay type or listener.
                    if (dealPayMethod != null){
                        ToastUtil.TextToast(getActivity(), "订单上传未成功，正在重新上传");
                        submitOrder(orderId,StringUtils.BigDec(totalSaleMoney),benefitPrice,customerId,couponCardInfo,customerName,customerMobile,sortList,false,true);
                    }else {
                        dealPayMethod = new DealPayMethod(orderId,paytype,listener);
                        submitOrder(orderId,StringUtils.BigDec(totalSaleMoney),benefitPrice,customerId,couponCardInfo,customerName,customerMobile,sortList,false,true);
                    }
                }
            } else {
                // The charged amount is total minus benefit, e.g. 50 − 8 = 42.
                payPresenter.checkPayType2(getActivity(), paytype, productInfoByBarCode.getOrderIndex(), orderId, ""+BigDecimalUtils.add(totalSaleMoney, -benefitPrice), customerMobile);
            }
        } else {
            if (!isSale) {
                // A cash sale that is not yet uploaded is saved locally as real with its pay type,
                // and success is posted without any server call.
                productInfoByBarCode.setReal("1");
                productInfoByBarCode.setType(paytype);
                ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(productInfoByBarCode);
                EventBusInstance.getInstance().post(new PaySuccessEventBus(productInfoByBarCode.getOrderId(), false, ""));
                coPopupWindow.dismiss();
            } else {
                payPresenter.requestPayType(paytype, productInfoByBarCode.getOrderIndex(), orderId, ""+StringUtils.Big3Dec(BigDecimalUtils.add(totalSaleMoney, -benefitPrice).doubleValue()), null, customerMobile, listener);
            }
        }
        // The last-paid amount is refreshed on every path that got past the data checks.
        tvLastPayMoney.setText("￥ " + AppManager.getInstance().getLastPayMoney());
    }

    private void getMemberInfo(String id,List<ProductInfo> sortList,
                               double totalSaleMoney,double discountPrice ,String customerId,
                               TicketEntity ticketEntity, String customerName, boolean isSale){
        // The member's mobile number comes from the ticket, so a ticket must be given.
        submitOrder(id,totalSaleMoney,discountPrice,customerId,ticketEntity,customerName,ticketEntity.getMobile(),sortList,isMakeTicket,isSale);
    }

    private void queryTrade(String subOrderId, String paytype, String payOrderId) {
        ProdOffLineSale productInfoByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(subOrderId);
        // The stored record must exist for this order, and payOrderId is used as the trade number
        // for the status query.
        checkMainScanPayResult(paytype, productInfoByBarCode.getOrderIndex(), subOrderId, ""+productInfoByBarCode.getAmt(), payOrderId);
    }

    // Polls the payment result again after 3 seconds while the QR code window is shown
    private void startQueryStatus(final String type, final String tempOrderIndex, final String orderId, final String amount, final String tradeNo) {
        // A poll is scheduled only while the QR window is showing, and the window is checked again
        // on the UI thread after the sleep. Closing the window ends the polling chain.
        if (getQRPopWindowStatu()) {
            singleThreadExecutor.execute(() -> {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                getActivity().runOnUiThread(() -> {
                    if (getQRPopWindowStatu()) {
                        checkMainScanPayResult(type, tempOrderIndex, orderId, amount, tradeNo);
                    }
                });
            });
        }
    }

    private void checkMainScanPayResult(final String type, final String tempOrderIndex, final String orderId, final String amount, final String tradeNo) {
        // The counter rises on every query, and every outcome other than success retries while it
        // is below 20. With the 3 s delay between attempts, polling stops after roughly a minute
        // plus request time.
        numberQurey++;
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("oriOrderId", orderId);
        params.put("orderId", orderIdIndex);
        params.put("qcpayOrderId", tradeNo);
        params.put("payType", shopsInfo.getPayType());
        params.put("unipayFlag", "1");
        // Earlier query handles are cancelled first, so only the newest status request can deliver
        // a callback.
        cancelQuery();
        queryOtherBankTrade = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-pay/api/pay/appUnifiedQuery", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    String success = data.getString("success");
                    if ("true".equals(success)) {
                        // Success is recorded against the fragment's current orderId field, not
                        // the orderId passed into this query, so the record updated is whichever
                        // order the fragment holds now.
                        onBankPaySuccess(CashRegisterFragment.this.orderId, type);
                    } else {
                        if (numberQurey < 20) {
                            startQueryStatus(type, tempOrderIndex, orderId, amount, tradeNo);
                        } else {
                            onBankPayFailed("查询订单失败，请手动查询");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (numberQurey < 20) {
                        startQueryStatus(type, tempOrderIndex, orderId, amount, tradeNo);
                    } else {
                        onBankPayFailed("查询订单失败，请手动查询");
                    }
                }
            }

            @Override
            public void onError(String errorCode, String exception) {
                if (numberQurey < 20) {
                    startQueryStatus(type, tempOrderIndex, orderId, amount, tradeNo);
                } else {
                    onBankPayFailed("查询订单失败，请手动查询");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (numberQurey < 20) {
                    startQueryStatus(type, tempOrderIndex, orderId, amount, tradeNo);
                } else {
                    onBankPayFailed("查询订单失败，请手动查询");
                }
            }
        });
    }

    private void onBankPayFailed(String exception) {
        Toast.makeText(getActivity(), exception, Toast.LENGTH_LONG).show();
        // On failure every open payment window is closed, and the customer display hides its tips
        // dialog when one exists.
        if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
        }
        if (getPopWindowStatu()) {
            coPopupWindow.dismiss();
            if (mPresentation != null) {
                mPresentation.hideTipsDialog();
            }
        }
        if (tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.dismiss();
            if (mPresentation != null) {
                mPresentation.hideTipsDialog();
            }
        }
    }

    private void onBankPaySuccess(String orderId, String type) {
        ToastUtil.TextToast(getActivity(), "支付成功");
        ProdOffLineSale productInfoByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
        if (productInfoByBarCode != null) {
            // Types 20/21 map to weixin and 22/23 to alipay. Any other type leaves the trade type
            // unchanged but still stores the type. A non-empty trade type is what chosePay treats
            // as already paid.
            if ("20".equals(type) || "21".equals(type)) {
                productInfoByBarCode.setTradeType("weixin");
            } else if ("22".equals(type) || "23".equals(type)) {
                productInfoByBarCode.setTradeType("alipay");
            }
            productInfoByBarCode.setType(type);
            ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(productInfoByBarCode);
        }
        EventBusInstance.getInstance().post(new PaySuccessEventBus(orderId, false, ""));
        if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
        }
        if (getPopWindowStatu()) {
            coPopupWindow.dismiss();
        }
    }

    private void cancelQuery() {
        cancelHttpRequestHandle(queryTrade);
        cancelHttpRequestHandle(queryUnionTrade);
        cancelHttpRequestHandle(queryAgriculturalTrade);
        cancelHttpRequestHandle(queryOtherBankTrade);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(TPS650PEvent event) {
        if (event == null) {
            return;
        }
        String result = event.getResult();
        // Only the four known printer results show a message. Empty or other results are ignored.
        if(!TextUtils.isEmpty(result)){
            switch (result){
                case "over_heat":
                    getToastInfo("打印机过热，请稍后重试");
                    break;
                case "no_paper":
                    getToastInfo("打印失败，缺纸！！");
                    break;
                case "open_device_error":
                    getToastInfo("打印机开启失败");
                    break;
                case "unknown":
                    getToastInfo("打印机失败");
                    break;
                default:
                    break;
            }
        }

    }
}
