package com.torvolia.unionpay.activity.scanbarcode;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.DateInfo;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.PaySuccessEventBus;
import com.torvolia.unionpay.eventbus.TPS650PEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.service.BreathService;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.NewUsbPrinterUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.CameraTexture;
import com.cloud.shop.R;
import com.zenlevex.monitor.MonitorService;
import com.gprinter.command.EscCommand;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import com.greendao.dblib.logic.UserFaceInfoDaoInstance;
import com.landi.print.service.EscPrinter;
import com.landicorp.financekit.cashbox.CashBoxBinder;
import com.loopj.android.http.RequestHandle;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.posprinter.posprinterface.IMyBinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 条码枪页面
 */
public class ScanBarCodeByScannerActivity extends BaseActivity implements ScanBarCodeByScannerView, ScanBarCodeView {

    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_week)
    TextView tvWeek;
    @Bind(R.id.tv_ymd)
    TextView tvYmd;
    @Bind(R.id.camera2_view)
    CameraTexture camera2View;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    private ScanBarCodeByScannerPresenter scanPresenter;

    private boolean isFirst = true;

    private boolean isShowPresentaion = true;

    private DateInfo dateInfo;
    private Timer timeTimer;
    /**
     * Initial timer delay, reduced by the current second in showCurrentTime.
     */
    private int second = 60;
    private RequestHandle queryTrade;
    private RequestHandle queryUnionTrade;
    private RequestHandle queryAgriculturalTrade;
    DifferentDislay mPresentation;
    private RequestHandle thirdRegisterRequest;
    private Disposable abcScanBoxDisposable;
    private RequestHandle queryOtherBankTrade;
    private boolean isInitSuc;
    private String orderId;
    private TicketEntity couponCardInfo;
    private String shopId;
    private TextToSpeech mTextToSpeech = null;

    /**
     * The printer comes from the InitPrint singleton when the activity is constructed.
     */
    private UsbPrinter printer = InitPrint.getInstance().getPrinter();

    private boolean mHomeKeyEventReceiverTag = false;
    /**
     * 提示音类型，1 为语音合成播报
     */
    private int type = 0 ;
    /**
     * 收到商品刷新广播时重新获取商品列表
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Close-system-dialog broadcasts are also delivered here but cause nothing; only the
            // refresh action reloads products.
            if (intent.getAction().equals("com.cloud.shop.RECEIVER")) {
                scanPresenter.requestProdList();
            }
        }
    };
    private ProdOffLineSale tempOrder;
    private TicketEntity printTicketTemp;

    private PopupWindow coPopupWindow;
    private PopupWindow qrCodeDialog;
    private PopupWindow qrCodeNoteDialog;
    private PopupWindow tipsPopup;
    private TextView popTvDisprice;
    private TextView popTvRemoney;
    private MyBarCodeHandler myHandler;

    /**
     * These are static and shared by all instances; zqBinder is cleared in onDestroy.
     */
    public static IInterface mGpService;
    public static IMyBinder zqBinder;

    private UsbDeviceConnection mUsbDeviceConnection;
    private UsbManager mUsbManager;
    private PrinterServiceConnection conn = null;
    private UsbDevice mUsbDevice = null;
    public static ScanBarCodeByScannerActivity instance;

    /**
     * 取消查询
     */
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
        if (!TextUtils.isEmpty(result)) {
            // Each printer status string maps to one toast; other values are ignored.
            switch (result) {

                case "no_paper"://打印失败，缺纸
                    getToastInfo("打印失败，缺纸！！");
                    break;

                case "open_device_error"://打印机开启失败
                    getToastInfo("打印机开启失败");
                    break;

                case "over_heat"://打印机过热
                    getToastInfo("打印机过热，请稍后重试");
                    break;

                case "unknown"://未知错误
                    getToastInfo("打印机失败");
                    break;

            }
        }
    }

    /**
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(PaySuccessEventBus event) {
        if (event == null || !event.getMsg().equals("pay_success")) {
            return;
        }
        if (TextUtils.isEmpty(event.getOrderId())) {
            return;
        }

        if (event.isTrue()) {
            queryOtherBankOrder(orderId, event.getOrderId(), event.getType());
        } else {
            // In this branch the order is finished locally either way; a "请求失败" type also closes
            // the payment dialogs and shows a toast.
            if (!event.isTrue() && event.getType().equals("请求失败")) {
                if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing()) {
                    qrCodeDialog.dismiss();
                }
                if (getPopWindowStatu()) {
                    coPopupWindow.dismiss();
                }
                getToastInfo("网络请求失败!");
            }
            ProdOffLineSale order = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(event.getOrderId());
            // A second event for an order already marked sold stops here, so stock, voice and
            // printing happen once per order.
            if (order.isSale()) return;
            order.setSale(true);
            AppManager.putOrderTime(System.currentTimeMillis() + "");
            hideLoadingDialog();
            try {
                // The order and the coupon are copied before onNewIntent resets the page, so the
                // delayed print still sees this sale's data.
                tempOrder = ((ProdOffLineSale) (order.clone()));
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            AppManager.putLastPayMoney(order.getAmt());
            // Type "-1" is a sign-bill order; it gets no voice, no paySuccess call and no receipt.
            if (!"-1".equals(order.getType())) {
                try {
                    speak(order);
                }catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.TextToast(mActivity,"语音播报异常");
                }
            }

            List<ProductInfo> prodInfoList = AppManager.GsonToList(order.getProductInfoList(), ProductInfo.class);
            // Two separate command objects are built from the same data: escCommand for the card
            // label, orderCommand for the receipt.
            EscCommand escCommand = UnionPayApplication.getInstance().getEscCommand(prodInfoList, Double.parseDouble(order.getTotal()), Double.parseDouble(order.getBenefitPrice()), order.getOrderId(), couponCardInfo);
            EscCommand orderCommand = UnionPayApplication.getInstance().getEscCommand(prodInfoList, Double.parseDouble(order.getTotal()), Double.parseDouble(order.getBenefitPrice()), order.getOrderId(), couponCardInfo);
            StringBuffer billCommand = UnionPayApplication.getInstance().getStringCommand(prodInfoList, Double.parseDouble(order.getTotal()), Double.parseDouble(order.getBenefitPrice()), order.getOrderId());


            String type = order.getType();
            // Sign-bill orders do not change stock.
            if (!order.isSignBillPay()) {
                updateProdStock(prodInfoList);//更新库存
            }
            if (!"-1".equals(type)) {
                paySuccess(order);
            } else {
                hideLoadingDialog();
                ToastUtil.TextToast(mActivity, "签单成功");
            }
            String real = order.getReal();
            if (!TextUtils.isEmpty(real)) {
                // A finished sign-bill order is deleted from the offline sale table.
                if ("finish".equals(real)) {//签单完成删除当前订单
                    ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(order.getOrderId());
                }
            }

            try {
                printTicketTemp = couponCardInfo != null ? (TicketEntity) couponCardInfo.clone() : null;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            onNewIntent(getIntent());//重置页面
            if (tipsPopup != null && tipsPopup.isShowing()) {
                tipsPopup.dismiss();
                if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                    mPresentation.hideTipsDialog();
                }
            }

            if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                mPresentation.hidePayDialog();
                mPresentation.hideQrCodeDialog();
            }

            if (!"-1".equals(type)) {
                //小票打印
                if (AppManager.isPrinterEnable()) {
                    try{
                        long delayMillis = 0;
                        // Printing waits 1000 ms when mGpService is set and is not an EscPrinter;
                        // otherwise it is posted with no delay.
                        if (mGpService != null && !(mGpService instanceof EscPrinter)) {
                            delayMillis = 1000;
                        }
                        // Exceptions inside the posted print are caught here; the outer catch only
                        // covers posting it.
                        myHandler.postDelayed(() -> {
                            try {
                                printLabel(prodInfoList, escCommand, orderCommand, billCommand, type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }, delayMillis);
                    }catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.TextToast(mActivity,"小票打印异常");
                    }
                }
            }

        }
    }

    private void printLabel(List<ProductInfo> prodInfoList, EscCommand escCommand, EscCommand orderCommand, StringBuffer billCommand, String type) throws Exception {
        //卡打印
        boolean isSpecails = false;
        if (prodInfoList != null && prodInfoList.size() > 0) {
            for (ProductInfo productInfo : prodInfoList) {
                if (productInfo.isSpecailD()) {
                    isSpecails = true;
                    break;
                }
            }
        }
        // A card label is printed when a product is flagged special, or when the coupon is a
        // MaoTai or reservation card and the order carries a card number.
        if ((isSpecails || (printTicketTemp != null && (printTicketTemp.isMaoTai() || printTicketTemp.isReservationCard()))) &&
                (isSpecails || (tempOrder != null && !TextUtils.isEmpty(tempOrder.getCardNum())))) {
            NewUsbPrinterUtil.sendLabelE(mGpService, prodInfoList, escCommand,
                    type, popTvRemoney.getText().toString(), printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, this, popTvDisprice.getText().toString(), printTicketTemp);
        }
        // The order snapshot is used for one print only.
        tempOrder = null;
        // On the TPS650P model only the text bill is printed, and the ESC receipt below is
        // skipped.
        if (Build.MODEL.equals("TPS650P")) {
            NewUsbPrinterUtil.printTPS650(billCommand, type, popTvRemoney.getText().toString(), ScanBarCodeByScannerActivity.this);

            return;
        }
        //小票打印
        NewUsbPrinterUtil.sendLabelE(mGpService, prodInfoList, orderCommand,
                type, popTvRemoney.getText().toString(), printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, this, popTvDisprice.getText().toString(), printTicketTemp);
    }

    /**
     * 判断语音模块
     */
    private void speak(ProdOffLineSale order) {
        MediaPlayer mWxPlayer = null;
        String tradeTypeStr = order.getTradeTypeStr();

        if (TextUtils.isEmpty(tradeTypeStr)) {
            return;
        }

        // Only 微信 and 支付宝 have a sound clip; other trade types leave the player null.
        switch (tradeTypeStr) {
            case "微信":
                mWxPlayer = MediaPlayer.create(mActivity, R.raw.voice_wx);
                break;
            case "支付宝":
                mWxPlayer = MediaPlayer.create(mActivity, R.raw.voice_ali);
                break;
        }

        // Speech is used only when type is 1 and the engine's connection is present; otherwise the
        // wallet sound clip, if any, plays.
        if (mTextToSpeech != null && ismServiceConnectionUsable(mTextToSpeech) && type == 1) {
            mTextToSpeech.speak(tradeTypeStr + "收款" + order.getAmt() + "元", TextToSpeech.QUEUE_FLUSH, null);
        } else if (mWxPlayer != null) {
            mWxPlayer.start();
        }

        if (mWxPlayer != null) {
            mWxPlayer.start();
        }
    }


    /**
     * Reads the private mServiceConnection field of TextToSpeech by reflection. Returns false only
     * when that field exists and is null; if the field is absent or cannot be read, it returns
     * true.
     */
    public static boolean ismServiceConnectionUsable(TextToSpeech textToSpeech) {
        if (textToSpeech == null) {
            return false;
        }
        boolean rtn = true;
        Field[] declaredFields = textToSpeech.getClass().getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            declaredFields[i].setAccessible(true);
            if (TextUtils.equals("mServiceConnection", declaredFields[i].getName())
                    && TextUtils.equals("android.speech.tts.TextToSpeech$Connection", declaredFields[i].getType().getName())) {
                try {
                    if (declaredFields[i].get(textToSpeech) == null) {
                        rtn = false;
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
        return rtn;
    }

    /**
     * 更新库存、销量和促销已抢数量
     */
    private void updateProdStock(List<ProductInfo> prodInfoList) {
        for (ProductInfo productInfo : prodInfoList) {
            String barCode = productInfo.getBarCode();
            // Only barcodes longer than 7 characters update stock and sales, but the promotion
            // count below is updated for every item whatever its barcode.
            if (!"".equals(barCode) && barCode.length() > 7) {
                ProductInfo prodInfoByBarCode = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode);
                //更新库存
                if (prodInfoByBarCode != null) {
                    // New stock is the stored stock minus the quantity sold; sales grow by the
                    // same quantity. The cart-only fields are reset before the record is written
                    // back.
                    prodInfoByBarCode.setStock(BigDecimalUtils.add(BigDecimalUtils.sub(prodInfoByBarCode.getStocke(),
                            productInfo.getProdNumber()).doubleValue()));
                    prodInfoByBarCode.setSales(BigDecimalUtils.add(prodInfoByBarCode.getSales().doubleValue(),
                            productInfo.getProdNumber().doubleValue()));
                    prodInfoByBarCode.setPrice(productInfo.getRtlPrice());
                    prodInfoByBarCode.setIsPresent(false);
                    prodInfoByBarCode.setNum(0f);
                    prodInfoByBarCode.setProdNumber(0d);
                    prodInfoByBarCode.initBenifitPrice();
                    ProductInfoDaoInstance.getInstance().insertProductInfo(prodInfoByBarCode);
                }

            }
            //更新已抢额
            ProductPromotionInfo promotion = ProductPromotionInfoDaoInstance.getInstance().getPromotionByBarCode(productInfo.getBarCode());
            double productCount = productInfo.getProdNumber();
            if (promotion != null && !promotion.isMustOldRtlPrice()) {//促销仍按优惠价时更新已抢数量
                float limitNum = Float.parseFloat(promotion.getLimitQuantity());
                float currentNum = Float.parseFloat(promotion.getCurrentQuantity());
                promotion.getPriceTypeId();
                // hasShow is only used to test that limitNum is nonzero; with a limit of 0,
                // hasSale stays 0 and the stored current quantity becomes 0.
                double hasShow = limitNum * 100;
                double hasSale = 0;
                if (hasShow != 0) {
                    double leftNum = limitNum - currentNum;
                    // The new sold count is capped at the limit, otherwise it is currentNum plus
                    // the quantity bought. Example: limit 10, current 4, left 6; buying 3 gives 7,
                    // buying 8 gives 10.
                    if (productCount >= leftNum) {
                        hasSale = limitNum;
                    } else {
                        hasSale = BigDecimalUtils.add(limitNum, -leftNum, productCount).doubleValue();
                    }
                }
                promotion.setCurrentQuantity(BigDecimalUtils.add(hasSale).doubleValue() + "");
                ProductPromotionInfoDaoInstance.getInstance().insertPromotion(promotion);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开启心跳服务
        Intent intentBreath = new Intent(this, BreathService.class);
        startService(intentBreath);

        AppManager.putPrinterSaleEnable(false);
        showHangupNum();
        startCustomService("com.torvolia.unionpay.service.server");
        connectUsbPrinter();
        shopId = AppManager.getUserLoginInfo().getShopId();
        // The first resume skips presenter.onResume and the view/handler registration; later
        // resumes redo them.
        if (isFirst) {
            isFirst = false;
        } else {
            scanPresenter.onResume();
            UnionPayApplication.getInstance().setView(this);
            UnionPayApplication.getInstance().setHandle(myHandler);
        }
        // The tag keeps the receiver registered once; onDestroy clears it when it unregisters.
        if (!mHomeKeyEventReceiverTag) {
            IntentFilter homeFilter = new IntentFilter();
            mHomeKeyEventReceiverTag = true;
            homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            homeFilter.addAction("com.cloud.shop.RECEIVER");
            registerReceiver(mHomeKeyEventReceiver, homeFilter);
        }
        // Paired with setStop(true) in onStop, so the handler stops while the activity is not
        // visible.
        myHandler.setStop(false);

        // 设置二维码界面
        if (isShowPresentaion) {
            ivLogo.setImageResource(R.mipmap.hzyc_logo);
            if (qrCodeNoteDialog == null || !qrCodeNoteDialog.isShowing()) {
                DifDisplayUtils.getInstance().showQrCodeDialog();
            }

        } else {
            ivLogo.setImageResource(R.mipmap.hzyc_logo_);
            DifDisplayUtils.getInstance().hideDifDisplay();
        }
        LogUtil.error("人脸条数", "--" + UserFaceInfoDaoInstance.getInstance().getFaceInfoListSize());

    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissPayDialog();
        // Pending trade queries are cancelled so their callbacks do not run while the page is
        // paused.
        cancelQuery();
    }


    @Override
    protected void onStop() {
        super.onStop();

        myHandler.setStop(true);
        stopCustomService("com.torvolia.unionpay.service.server");
    }

    @Override
    protected void onDestroy() {
        if (mPresentation != null) {
            mPresentation.removeAllGoods();
        }
        if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
            mPresentation.removeAllGoods();
        }
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }

        destroy_2();
        // The camera view is torn down only if it initialised successfully.
        if (camera2View != null && isInitSuc) {
            camera2View.onDestroy();
        }
        super.onDestroy();
        timeTimer.cancel();
        scanPresenter.onDestroy();
        UnionPayApplication.getInstance().canclePresenter();
        if (conn != null) {
            unbindService(conn);
        }
        //后台打印服务解绑
        if (null != zqServiceConnection) {
            unbindService(zqServiceConnection);
        }
        zqBinder = null;
        try {
            if (mHomeKeyEventReceiverTag) {
                mHomeKeyEventReceiverTag = false;
                unregisterReceiver(mHomeKeyEventReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The static instance and the handler are cleared so nothing keeps this destroyed
        // activity.
        myHandler = null;
        instance = null;
        ButterKnife.unbind(this);
        cancelHttpRequestHandle(thirdRegisterRequest);
        //解绑EventBus
        EventBusInstance.getInstance().unRegisterEvent(this);
        //解绑钱箱
        CashBoxBinder.unBindService(getApplicationContext(), cashBoxService);
        if (abcScanBoxDisposable != null)
            abcScanBoxDisposable.dispose();

        stopService(new Intent(this, MonitorService.class));
    }


    private void showCurrentTime() {
        dateInfo = new DateInfo();
        DateUtil.getCurrentTime(dateInfo);
        tvTime.setText(dateInfo.getTime());
        tvYmd.setText(dateInfo.getYmd());
        tvWeek.setText(dateInfo.getWeek());
        second -= dateInfo.getSecond();
        // Any earlier timer is cancelled so only one clock updates the views.
        if (timeTimer != null) {
            timeTimer.cancel();
        }
        timeTimer = new Timer();
        // Fires first after `second` milliseconds, then every 10 s; a tick posts to the UI only
        // when the formatted time has changed.
        timeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DateUtil.getCurrentTime(dateInfo);
                if (dateInfo.getTime().equals(tvTime.getText().toString())) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The views may already be unbound by ButterKnife.unbind in onDestroy.
                        if (tvYmd == null || tvTime == null || tvWeek == null) {
                            return;
                        }
                        tvTime.setText(dateInfo.getTime());
                        tvYmd.setText(dateInfo.getYmd());
                        tvWeek.setText(dateInfo.getWeek());
                        // Later calls to showCurrentTime start from 0 minus the current second.
                        second = 0;
                    }
                });
            }
        }, second, 10 * 1000);
    }

}
