package com.torvolia.unionpay.mainv1.cashregister;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IInterface;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.wintec.wtandroidjar.UsbPrinter;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.InitPrint;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.bean.DateInfo;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.PaySuccessEventBus;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.OfflineManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.NewUsbPrinterUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.XPopupHelper;
import com.torvolia.unionpay.widget.CameraTexture;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
import com.zenlevex.monitor.MonitorService;
import com.gprinter.command.EscCommand;
import com.greendao.dblib.bean.GroupPromotionInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.logic.GroupPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import com.landi.print.service.EscPrinter;
import com.landicorp.financekit.cashbox.CashBoxBinder;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.posprinter.posprinterface.IMyBinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding> implements ScanBarCodeByScannerView, ScanBarCodeView, DispatchEvent {

    public static ScanBarCodeByScannerActivity instance;
    public static IMyBinder zqBinder;
    public static IInterface mGpService = null;

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.camera2_view)
    CameraTexture camera2View;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_week)
    TextView tvWeek;
    @Bind(R.id.tv_ymd)
    TextView tvYmd;

    private PopupWindow coPopupWindow;
    private TicketEntity couponCardInfo;
    private PopupWindow qrCodeNoteDialog;
    private PopupWindow qrCodeDialog;
    private  TextView popTvRemoney;
    private  TextView popTvDisprice;

    private UsbManager mUsbManager;
    private UsbDevice mUsbDevice;
    private UsbDeviceConnection mUsbDeviceConnection;
    private PopupWindow tipsPopup;

    private RequestHandle thirdRegisterRequest;
    private MyBarCodeHandler myHandler;
    private Disposable abcScanBoxDisposable;
    private DifferentDislay mPresentation;
    private ScanBarCodeByScannerPresenter scanPresenter;
    private boolean isFirst = true;
    private boolean isShowPresentaion = true;
    private int second = 60;
    private DateInfo dateInfo;
    private Timer timeTimer;
    private boolean isInitSuc;
    private TextToSpeech mTextToSpeech = null;
     //支付成功后打印标签和小票时使用的订单和券信息
    private ProdOffLineSale tempOrder;
     private TicketEntity printTicketTemp;

    private  PrinterServiceConnection conn;
    private ServiceConnection cashBoxService;
    private  ServiceConnection zqServiceConnection;
    private String shopId;
    private boolean mHomeKeyEventReceiverTag = false;
    private  BroadcastReceiver mHomeKeyEventReceiver;
    private int type = 0;//为1时用TextToSpeech播报收款
    private  UsbPrinter printer = InitPrint.getInstance().getPrinter();

    @Subscribe(threadMode = ThreadMode.MAIN)//ui线程
    public void onEventMainThead(PaySuccessEventBus eventBus) {

        // Only "pay_success" events with a non-empty order id are handled.
        if (eventBus != null && eventBus.getMsg().equals("pay_success") && !TextUtils.isEmpty(eventBus.getOrderId())) {
            //网络请求处理
            if (!eventBus.isTrue() && (eventBus.getType()).equals("请求失败")) {
                if (getQRPopWindowStatu()) {
                    if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
                        qrCodeDialog.dismiss();
                    }
                }

                if (getPopWindowStatu()) {
                    coPopupWindow.dismiss();
                }
                getToastInfo("网络请求失败!");
            }

            ProdOffLineSale offLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(eventBus.getOrderId());
            // Once isSale() reports true, repeated events for this order id return here, before
            // stock, sound or printing can run again.
            if (offLineSale.isSale()) {
                return;
            }
            offLineSale.setSale(true);
            AppManager.putOrderTime(System.currentTimeMillis() + "");
            hideLoadingDialog();
            try {
                // A clone failure leaves tempOrder as it was.
                tempOrder = (ProdOffLineSale) offLineSale.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            AppManager.putLastPayMoney(offLineSale.getAmt());
            //语音播放
            if (!"-1".equals(offLineSale.getType())){
                try {
                    speak(offLineSale);
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.TextToast(getActivity(), "语音播报异常");
                }

            }

            List<ProductInfo> productInfoList = AppManager.GsonToList(offLineSale.getProductInfoList(), ProductInfo.class);
            // Built twice from identical inputs, so the label print and the receipt print each get
            // their own command object. Total and benefit price must be numeric strings. Otherwise
            // parseDouble throws after the sale was already flagged.
            final EscCommand gpPrintEscCommand_box = UnionPayApplication.getInstance().getEscCommand(productInfoList, Double.parseDouble(offLineSale.getTotal()), Double.parseDouble(offLineSale.getBenefitPrice()), offLineSale.getOrderId(), couponCardInfo);
            final EscCommand gpPrintEscCommand_connect = UnionPayApplication.getInstance().getEscCommand(productInfoList, Double.parseDouble(offLineSale.getTotal()), Double.parseDouble(offLineSale.getBenefitPrice()), offLineSale.getOrderId(), couponCardInfo);
            final StringBuffer msg = UnionPayApplication.getInstance().getStringCommand(productInfoList, Double.parseDouble(offLineSale.getTotal()), Double.parseDouble(offLineSale.getBenefitPrice()), offLineSale.getOrderId());

            // This local shadows the field type, which is the TTS flag. In this method, type is
            // the sale type.
            final String type = offLineSale.getType();
            //签单支付不更新本地库存
            if (!offLineSale.isSignBillPay()) {
                updateProdStock(productInfoList);
            }
            if (!"-1".equals(type)) {
                paySuccess(offLineSale);
                XPopupHelper.showCustomCenterPopup(getContext(),new PaySuccessPopup(getContext(),offLineSale.getAmt()));
                OfflineManager.getInstance().saveTodaySaleInfo(offLineSale);
            } else {
                hideLoadingDialog();
                ToastUtil.TextToast(getActivity(), "签单成功");
            }

            String isRealTransactions = offLineSale.getReal();
            // Sales marked "finish" are removed from the local sale table once handled.
            if (!TextUtils.isEmpty(isRealTransactions) && "finish".equals(isRealTransactions)) {
                ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(offLineSale.getOrderId());
            }
            try {
                // Copied now so the delayed print uses this sale's coupon even if couponCardInfo
                // is reassigned before it runs.
                printTicketTemp = couponCardInfo != null ? (TicketEntity) couponCardInfo.clone() : null;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            onNewIntent();
            if (tipsPopup != null && tipsPopup.isShowing()) {
                tipsPopup.dismiss();
                if (mPresentation != null) {
                    mPresentation.hideTipsDialog();
                }
            }
            if (mPresentation != null) {
                mPresentation.hidePayDialog();
                mPresentation.hideQrCodeDialog();
            }
            // Printing runs only for non "-1" sales and only when printing is enabled.
            if(!"-1".equals(type)&&AppManager.isPrinterEnable()){
                long mTempTime = 0;
                try {
                    //非EscPrinter的打印服务延迟1秒打印
                    if (mGpService != null && !(mGpService instanceof EscPrinter)){
                        mTempTime = 1000;
                    }
                    // Exceptions inside the posted task are caught there. The outer catch only
                    // sees failures while posting, such as myHandler being null after onDestroy.
                    myHandler.postDelayed(() -> {
                        try {
                            printLabel(productInfoList, gpPrintEscCommand_box, gpPrintEscCommand_connect, msg, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },mTempTime);
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.TextToast(getActivity(), "小票打印异常");

                }

            }

        }
    }

    /**
     * Prints an optional label first, then always prints the receipt.
     */
    private void printLabel(List<ProductInfo> productInfoList, EscCommand gpPrintEscCommand_box, EscCommand gpPrintEscCommand_connect, StringBuffer msg,String type) throws Exception {
        boolean isPrintCard = false;
        if (productInfoList != null && productInfoList.size() > 0) {
            for (ProductInfo handlerInfo : productInfoList) {
                if (handlerInfo.isSpecailD()) {
                    isPrintCard = true;
                    break;
                }
            }
        }
         // && binds tighter than ||, so this reads isPrintCard || (printTicketTemp != null &&
         // (isMaoTai() || isReservationCard())). In the coupon-only case a label also needs
         // tempOrder with a card number.
         if (isPrintCard || printTicketTemp != null && (printTicketTemp.isMaoTai() || printTicketTemp.isReservationCard())) {
            if (!isPrintCard) {
                if (tempOrder != null && !TextUtils.isEmpty(tempOrder.getCardNum())) {
                    NewUsbPrinterUtil.sendLabelE(mGpService, productInfoList, gpPrintEscCommand_box, type, popTvRemoney.getText().toString(), printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, getActivity(), popTvDisprice.getText().toString(), printTicketTemp);
                }
            } else {
                NewUsbPrinterUtil.sendLabelE(mGpService, productInfoList, gpPrintEscCommand_box, type, popTvRemoney.getText().toString(), printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, getActivity(), popTvDisprice.getText().toString(), printTicketTemp);
            }
        }
        // Cleared so the card-number check for the next payment cannot see this order.
        tempOrder = null;
         // TPS650P devices print the text receipt. All others print the ESC receipt through
         // sendLabelE.
         if (Build.MODEL.equals("TPS650P")) {
             NewUsbPrinterUtil.printTPS650(msg, type, popTvRemoney.getText().toString(), getActivity());
         } else {
             NewUsbPrinterUtil.sendLabelE(mGpService, productInfoList, gpPrintEscCommand_connect, type, popTvRemoney.getText().toString(), printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, getActivity(), popTvDisprice.getText().toString(), printTicketTemp);

         }

    }

    /**
     * WeChat (微信) and Alipay (支付宝) have bundled sounds. Text-to-speech announces "<trade
     * type>收款<amount>元" only when type is 1 and the engine connection is usable.
     */
    private void speak(ProdOffLineSale offLineSale) {
        MediaPlayer mediaMusic = null;
        String tradeTypeStr = offLineSale.getTradeTypeStr();
        if (TextUtils.isEmpty(tradeTypeStr))
            return;
        // The isEmpty check above keeps null out of this switch, since switching on a null String
        // throws.
        switch (tradeTypeStr) {
            case "微信":
                mediaMusic = MediaPlayer.create(getActivity(), R.raw.voice_wx);
                break;
            case "支付宝":
                mediaMusic = MediaPlayer.create(getActivity(), R.raw.voice_ali);
                break;
        }
        if (mTextToSpeech != null && ismServiceConnectionUsable(mTextToSpeech) && type == 1) {
            mTextToSpeech.speak(tradeTypeStr + "收款" + offLineSale.getAmt() + "元", TextToSpeech.QUEUE_FLUSH, null);
        } else if (mediaMusic != null) {
            mediaMusic.start();
        }
        if (mediaMusic != null) {
            mediaMusic.start();
        }

    }

    // 判断service是否连接可用
    public static boolean ismServiceConnectionUsable(TextToSpeech textToSpeech) {
        if (textToSpeech == null)
            return false;
        boolean flag = true;
        Field[] declaredFields = textToSpeech.getClass().getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            declaredFields[i].setAccessible(true);
            // Both the name and the type name must match, so a same-named field of another type is
            // ignored.
            if (TextUtils.equals("mServiceConnection", declaredFields[i].getName())
                    && TextUtils.equals("android.speech.tts.TextToSpeech$Connection", declaredFields[i].getType().getName())) {
                try {
                    Object object = declaredFields[i].get(textToSpeech);
                    if (object == null) {
                        flag = false;
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }
    /**
     * 更新本地库存
     */
    private void updateProdStock(List<ProductInfo> productInfoList) {
        for (ProductInfo productInfo1 : productInfoList) {
            ProductInfo productInfo;
            String barcode = productInfo1.getBarCode();
            if (barcode.equals("")) {
                productInfo = null;
            } else {
                // Barcodes of 7 characters or fewer skip the product update but still go through
                // the promotion lookup.
                productInfo = barcode.length() <= 7 ? null : ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barcode);
            }
            if (productInfo != null) {

                // The new stock is the old stock minus the quantity sold, e.g. 10 - 2.5 = 7.5.
                productInfo.setStock(BigDecimalUtils.add(BigDecimalUtils.sub(productInfo.getStocke(), productInfo1.getProdNumber()).doubleValue()));

                productInfo.setSales(BigDecimalUtils.add(productInfo.getSales().doubleValue(), productInfo1.getProdNumber().doubleValue()));
                productInfo.setPrice(productInfo1.getRtlPrice());
                productInfo.setIsPresent(false);
                // Clears the per-cart fields so the stored product carries no quantities from this
                // sale.
                productInfo.setNum(0);
                productInfo.setProdNumber(0.0);
                productInfo.initBenifitPrice();
                ProductInfoDaoInstance.getInstance().insertProductInfo(productInfo);
            }

            ProductPromotionInfo promotion = ProductPromotionInfoDaoInstance.getInstance().getPromotionByBarCode(productInfo1.getBarCode());
            double productNum = productInfo1.getProdNumber();
            // Promotions flagged isMustOldRtlPrice keep their current quantity.
            if (promotion != null&&!promotion.isMustOldRtlPrice()) {
                // Limit and current quantity are stored as strings. Null or non-numeric values
                // make parseFloat throw.
                float limitQuantity = Float.parseFloat(promotion.getLimitQuantity());
                float currentQuantity = Float.parseFloat(promotion.getCurrentQuantity());
                promotion.getPriceTypeId();
                double newProdNum = 0;
                // With a limit of 0, newProdNum stays 0 and the stored current quantity becomes 0.
                if (limitQuantity * 100 != 0) {
                    if (productNum < (limitQuantity - currentQuantity)) {
                        // This sums to currentQuantity + productNum. With limit 10, current 3 and
                        // 4 sold, 4 < 7 gives 10 - 7 + 4 = 7. Selling 7 or more stores the limit
                        // itself, so 8 sold also gives 10.
                        newProdNum = BigDecimalUtils.add(limitQuantity, -(limitQuantity - currentQuantity), productNum).doubleValue();

                    } else {
                        newProdNum = limitQuantity;
                    }
                }
                promotion.setCurrentQuantity(BigDecimalUtils.add(newProdNum).doubleValue() + "");
                ProductPromotionInfoDaoInstance.getInstance().insertPromotion(promotion);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showHangupNum();
    }

    private void initResumeData() {
        AppManager.putPrinterSaleEnable(false);
        showHangupNum();
        //开启后台服务
        startCustomService("com.torvolia.unionpay.service.server");
        //连接小票打印设备
        connectUsbPrinter();
        shopId = AppManager.getUserLoginInfo().getShopId();
        // The first call only clears isFirst. Later calls re-attach the presenter and register
        // this fragment and handler with the application again.
        if (!isFirst) {

            scanPresenter.onResume();
            UnionPayApplication.getInstance().setView(this);
            UnionPayApplication.getInstance().setHandle(myHandler);

        }else{
            isFirst=false;
        }
        // The tag keeps the receiver registered once. onDestroy unregisters it and resets the tag.
        if (!mHomeKeyEventReceiverTag) {
            IntentFilter systemFilter = new IntentFilter();
            mHomeKeyEventReceiverTag = true;
            systemFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            systemFilter.addAction("com.cloud.shop.RECEIVER");
            getActivity().registerReceiver(mHomeKeyEventReceiver, systemFilter);
        }
        // Paired with setStop(true) in onStop.
        myHandler.setStop(false);
        if (isShowPresentaion) {
            ivLogo.setImageResource(R.mipmap.hzyc_logo);
            // The secondary display QR dialog is not shown while the note dialog is visible.
            if (qrCodeNoteDialog != null && qrCodeNoteDialog.isShowing()) {
                return;
            }
            DifDisplayUtils.getInstance().showQrCodeDialog();
        } else {
            ivLogo.setImageResource(R.mipmap.hzyc_logo_);
            DifDisplayUtils.getInstance().hideDifDisplay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissPayDialog();
        cancelQuery();

    }

    @Override
    public void onStop() {
        super.onStop();
        myHandler.setStop(true);
        stopCustomService("com.torvolia.unionpay.service.server");
    }

    @Override
    public void onDestroy() {
        if (mPresentation != null) {
            mPresentation.removeAllGoods();
        }
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        destroy();
        if (camera2View != null && isInitSuc) {
            camera2View.onDestroy();
        }
        super.onDestroy();
        timeTimer.cancel();
        scanPresenter.onDestroy();
        UnionPayApplication.getInstance().canclePresenter();
        if (conn != null) {
            getActivity().unbindService(conn);

        }
        if (zqServiceConnection != null) {
            getActivity().unbindService(zqServiceConnection);
        }
        // The static fields would otherwise keep references past this fragment's lifetime.
        zqBinder = null;
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, hence the try.
            if (mHomeKeyEventReceiverTag) {
                mHomeKeyEventReceiverTag = false;
                getActivity().unregisterReceiver(mHomeKeyEventReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        myHandler = null;
        instance = null;
        ButterKnife.unbind(this);
        cancelHttpRequestHandle(thirdRegisterRequest);
        EventBusInstance.getInstance().unRegisterEvent(this);
        CashBoxBinder.unBindService(getActivity().getApplicationContext(), cashBoxService);
        if (abcScanBoxDisposable != null) {
            abcScanBoxDisposable.dispose();
        }
        getActivity().stopService(new Intent(getContext(), MonitorService.class));

    }

    private void showCurrentTime() {
        dateInfo = new DateInfo();
        DateUtil.getCurrentTime(dateInfo);
        tvTime.setText(dateInfo.getTime());
        tvYmd.setText(dateInfo.getYmd());
        tvWeek.setText(dateInfo.getWeek());
        second -= dateInfo.getSecond();
        // Cancels any earlier timer so repeated calls do not stack timers.
        if (null != timeTimer)
            timeTimer.cancel();

        timeTimer = new Timer();
        // The first run waits for second, then the task repeats every 10000 ms.
        timeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DateUtil.getCurrentTime(dateInfo);
                // Skips the UI post when the displayed time has not changed.
                if (dateInfo.getTime().equals(tvTime.getText().toString())) {
                    return;
                }
                // TimerTask runs on the timer thread, so view updates must go through the UI
                // thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ButterKnife.unbind in onDestroy can null these views while the timer is
                        // still running.
                        if (tvYmd == null || tvTime == null || tvWeek == null)
                            return;
                        tvTime.setText(dateInfo.getTime());
                        tvYmd.setText(dateInfo.getYmd());
                        tvWeek.setText(dateInfo.getWeek());
                        second = 0;
                    }
                });
            }
        }, second, 10000);

    }

    private void getGroupPromotionInfo() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", AppManager.getUserLoginInfo().getShopId());
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-admin/promotion/getPromotionProdInfo", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                if (response.has("data")) {
                    try {
                        List<GroupPromotionInfo> promotionInfoList = null;

                        // Parsing happens before the clear, so a malformed payload throws into the
                        // catch and leaves the old rows in place. A null "data" still clears the
                        // table and leaves it empty.
                        if (!response.isNull("data")) {

                            promotionInfoList = AppManager.GsonToList(response.getString("data"), GroupPromotionInfo.class);

                        }
                        GroupPromotionInfoDaoInstance.getInstance().clearAllData();
                        if (promotionInfoList != null && promotionInfoList.size() > 0) {
                            for (GroupPromotionInfo info : promotionInfoList) {
                                GroupPromotionInfoDaoInstance.getInstance().insertPromotion(info);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
            }

            @Override
            public void onError(String msg, String check) {

            }
        });
    }

}
