package com.torvolia.unionpay.activity.scanbarcode;

import POSAPI.POSInterfaceAPI;
import POSAPI.POSUSBAPI;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.receivemoney.Receive_Step1_Presenter;
import com.torvolia.unionpay.activity.scanbarcode.net.NetIml;
import com.torvolia.unionpay.activity.scanbarcode.net.NetModel;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.IntegralOrderDetailsInfo;
import com.torvolia.unionpay.bean.ReservationOrderInfo;
import com.torvolia.unionpay.bean.vo.ProductInfoVo;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.listener.OnIntegralDialogClick;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.network.HttpGetResponseHandler;
import com.torvolia.unionpay.network.services.IntegralService;
import com.torvolia.unionpay.network.services.ShopService;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gprinter.aidl.GpService;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.greendao.dblib.data.UnionCode;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.landi.print.service.EscPrinter;
import com.landi.print.service.PrintBinder;
import com.loopj.android.http.RequestParams;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanBarCodeByScannerActivity extends BaseActivity
     implements ScanBarCodeByScannerView,ScanBarCodeView  {



    @Bind(R.id.cl_security_code)
    ConstraintLayout clSecurityCode;

    DifferentDislay mPresentation;
    ShopsInfo shopsInfo;
    private ScanBarCodeByScannerPresenter scanPresenter;
    private String orderId;
    private String payWay;
    private String shopId;
    private PopupWindow qrCodeDialog;
    private PopupWindow qrCodeNoteDialog;
    private Receive_Step1_Presenter rPresenter;
    private long enterClickTime =0;
    private long enterCOClickTime =0;
    /**
     * Suffix counter for payment request ids. It only grows while the activity lives.
     */
    private int orderIdIndex = 0;
    private boolean isScanPayType = false;
    private int micropayQueryCount = 0;
    private ReservationOrderInfo reservationOrderInfo;//当前操作的预约信息（预约订单）
    //存储当前操作的商品的免费类型数量
    private Map<String, ProductInfo> cgtInfoMap = new HashMap<>();
    private ArrayList<PayPopEntity> mPayPopDatas = new ArrayList<>();

    private TicketEntity couponScanCardInfo;//获取到的卡券信息
    private boolean isTicketPass = false;
    private POSInterfaceAPI interface_usb = null;
    private ValuableAffEntity currentMaoTaiCodeInfo;
    private List<String> maoTaiCodes = new ArrayList<>();
    private final NetModel model = new NetIml();
    private int type = 0;

    /**
     * Pickup works only for integral shops. An order must have type 9 or 24 and status "1", belong
     * to this shop and hold at least one item.
     */
    private void getOrderInfoByOrderId(String id) {
        if (shopsInfo == null || !shopsInfo.isIntegralShop()) {
            getToastInfo("当前店铺不是积分商城自提点，不能进行兑换");
            return;
        }
        showLoadingDialog();
        IntegralService.getOrderInfoByOrderId(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<IntegralOrderDetailsInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(IntegralOrderDetailsInfo info) {
                        hideLoadingDialog();
                        String type = info.getType();
                        String status = info.getStatus();
                        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(status)
                                || TextUtils.isEmpty(info.getBmMerId()) ||
                                TextUtils.isEmpty(shopId)) {
                            // Calling onError reuses its toast and loading-dialog cleanup for
                            // every validation failure.
                            onError(new Throwable("订单异常"));
                            return;
                        }
                        if (!"9".equals(type) && !"24".equals(type)) {
                            onError(new Throwable("该订单不为积分订单"));
                            return;
                        }
                        if (!"1".equals(status)) {
                            onError(new Throwable("该订单内商品已经提取"));
                            return;
                        }
                        if (!shopId.equals(info.getBmMerId())) {
                            onError(new Throwable("订单提取店铺不是当前店铺"));
                            return;
                        }
                        if (info.getOrderInfo() == null ||
                                info.getOrderInfo().size() == 0) {
                            onError(new Throwable("订单内没有商品"));
                            return;
                        }
                        showIntegralInfo(info);

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.TextToast(mActivity, e.getMessage());
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * After confirming, the dialog is dismissed whether the send call succeeds or fails, and the
     * outcome is shown as a toast.
     */
    private void showIntegralInfo(IntegralOrderDetailsInfo info) {
        DialogUtil.getInstance().showIntegralOrderDialog(this, info, new OnIntegralDialogClick() {
            @Override
            public void onClick(final View v, final Dialog dialog) {
                showLoadingDialog();
                IntegralService.sendGoodByOrderId(info.getId()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                hideLoadingDialog();
                                dialog.dismiss();
                                ToastUtil.TextToast(mActivity, "订单商品提取完成");
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoadingDialog();
                                dialog.dismiss();
                                ToastUtil.TextToast(mActivity, e.getMessage());
                            }
                        });
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onScanSuccess(String data) {
        LogUtil.info(TAG, "data->" + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (data.startsWith("XS")) {
            getOrderInfoByOrderId(data);
        } else if (((data.length() == 18) || (data.length() == 19)) && getQRPopWindowStatu() && !isScanPayType) {
            // Set before any request so further 18–19 character scans skip this branch while it
            // stays true.
            isScanPayType = true;
            //这里匹配支付方式
            String type = "";
            // Pay ways -100, 14 and 13 go through the union phone flow and return here. The second
            // switch never sees them.
            switch (payWay) {
                case "MICROPAY":
                case "21":
                case "23":
                    break;
                case "-100":
                case "14":
                case "13":
                    cancelQuery();
                    setQrcodeEnable(false);
                    // The query counter restarts at zero for each new union phone attempt.
                    micropayQueryCount = 0;
                    // The pre-increment gives every attempt on the same order a new suffix,
                    // starting from 1, so repeated tries don't reuse a request id.
                    rPresenter.unionByPhone(orderId, orderId + StringUtils.setSerialNumber(++orderIdIndex), data);
                    return;
                default:
                    break;
            }
            // This maps pay ways 20/21 to "21", 22/23 to "23" and NATIVE/MICROPAY to "MICROPAY".
            // Any other value leaves type as the empty string.
            switch (payWay) {
                case "21":
                case "20":
                    type = "21";
                    break;
                case "23":
                case "22":
                    type = "23";
                    break;
                case "NATIVE":
                case "MICROPAY":
                    type = "MICROPAY";
                    break;
                default:
                    break;
            }
            // The stored sale is looked up by orderId. If it or its amount is missing, the QR
            // popup is closed and the user must pay again.
            ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
            if (prodOffLineSaleByBarCode == null) {
                qrCodeDialog.dismiss();
                getToastInfo("订单异常，请重新支付");
                return;
            }
            String amt = prodOffLineSaleByBarCode.getAmt();
            if (TextUtils.isEmpty(amt)) {
                qrCodeDialog.dismiss();
                getToastInfo("订单异常，请重新支付");
                return;
            }
            prodOffLineSaleByBarCode.setType(type);
            cancelQuery();
            // Same suffix rule as the union path: for example, a third attempt on one order sends
            // suffix index 3.
            rPresenter.requestPayType(type, orderId + StringUtils.setSerialNumber(++orderIdIndex), orderId, amt, data, null);  //条形码扫码
        } else if (StringUtils.isNumeric(data) && data.length() <= 14 && data.length() > 7) {//判断是否有卡券信息
            scanPresenter.getCamareData(data);//解析卡券信息返回商品码
        } else if ((data.length() == 14) && data.contains("MT")) {
            // An anti-counterfeit code is only accepted after a coupon has been scanned and
            // passed.
            if(!isTicketPass){
                ToastUtil.TextToast(this,"请先扫描卡券码",1);
                return;
            }
            //显示防伪码的布局
            clSecurityCode.setVisibility(View.VISIBLE);
            clSecurityCode.setFocusable(true);
            if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                mPresentation.showMaoTaiInnerCodeDialog(null, "", 0);
            }

            // Each anti-counterfeit code may be used once per list, so a code already in
            // maoTaiCodes is rejected before the network lookup.
            if(maoTaiCodes!=null && maoTaiCodes.size()>0){
                for (String code : maoTaiCodes ) {
                    if (data.equals(code)){
                        getToastInfo("券码重复，请使用其他防伪码");
                        return;
                    }
                }
            }
            model.getMaoTaiCode(data,true)
                    .doOnSubscribe(disposable -> showLoadingDialog())
                    .subscribe(maoTaiCodeInfo->{
                        hideLoadingDialog();
                        // The code's product must be one the scanned coupon allows. Only then is
                        // the inner code stored on the result and the product added by its code.
                        if(couponScanCardInfo.isGoodsContains(maoTaiCodeInfo.getProductCode())){
                            currentMaoTaiCodeInfo = null;
                            maoTaiCodeInfo.setInnerSecurityCod(data);
                            currentMaoTaiCodeInfo = maoTaiCodeInfo;
                            scanPresenter.getCamareData(maoTaiCodeInfo.getProductCode());
                            showMaoTaiCode();
                        }else{
                            //商品不对
                            String tip = "商品有误，卡券只能购买:";
                            StringBuilder stringBuilder = new StringBuilder();
                            List<String> singleGoodsList = couponScanCardInfo.getSingleGoodsList();

                            if(singleGoodsList!=null&&singleGoodsList.size()!=0){
                                for (String item:singleGoodsList
                                     ) {
                                    if(!TextUtils.isEmpty(item)){
                                        // Each allowed item is listed as name(code) followed by a
                                        // space.
                                        stringBuilder.append(UnionCode.ProductInfo.MAO_TAI_MAP.get(item)).append("(").append(item).append(") ");
                                    }
                                }
                                DialogUtil.getInstance().showNoticeDialog(this,tip+stringBuilder.toString(),"","确定",null);
                            }else{
                                DialogUtil.getInstance().showNoticeDialog(this,"商品有误，获取卡券可购商品失败","","确定",null);
                            }
                        }
                    },throwable -> {
                        hideLoadingDialog();
                        getToastInfo(throwable.getMessage());
                    });

        }else if (data.startsWith("THM")){
            //调用解析接口解析订单
            String orderId = data.substring(3);
            // This local orderId shadows the field. It is the text after the THM prefix, so THM123
            // gives 123. An XS code, by contrast, is passed whole.
            getOrderInfoByOrderId(orderId);
        } else {
            getToastInfo("无法识别的扫码结果：" + data);
        }

    }

    @Override
    public void onDealwithData(String originData){
        /**
         * 卡券查询结果回掉
         * * 参数1：查询结果
         * */
        enterCOClickTime = 0;
        enterClickTime = 0;
    }
    /**
     * 获得商品免费性质
     *
     * @param couponExchangeNum
     * @return
     */
    private String getFreeType(int couponExchangeNum) {

        if (shopsInfo == null || !shopsInfo.isZhiYing()) {
            return null;
        }
        if (cgtInfoMap.size() != 0 && cgtInfoMap.size() != couponExchangeNum) {
            for (Map.Entry<String, ProductInfo> map:cgtInfoMap.entrySet()
                 ) {
                ProductInfo tag = map.getValue();
                if(tag.getProdNumber()>=Double.valueOf(tag.getScale())){
                    return "2";
                }
            }
            return "1";
        }
        else {
            return "3";
        }

    }

    /**
     * 展示调研问卷二维码
     * @param sale
     */
    private void showQuestionnaire(ProdOffLineSale sale) {
        if (!sale.isWxAliPay() || !shopsInfo.isOrderQuestionEnable()) {
            return;
        }
        final String orderId = sale.getOrderId();
        ProdOffLineSale clone = null;
        try {
            clone = (ProdOffLineSale) sale.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (clone == null) {
            return;
        }
        if (shopsInfo != null && "1".equals(shopsInfo.getOrderQuestionFlag())) {
            //订单中有需要调研的商品时展示问卷二维码
            TypeToken<List<ProductInfo>> productInfoType = new TypeToken<List<ProductInfo>>() {
            };
            List<ProductInfo> productInfoList = AppManager.getGson().fromJson(clone.getProductInfoList(), productInfoType.getType());
            if (productInfoList == null || productInfoList.size() == 0) return;
            Gson gson = AppManager.getGson();
            boolean isDisplaySpecProd = false;
            for (ProductInfo productInfo : productInfoList) {
                // The JSON round trip converts ProductInfo to ProductInfoVo so that
                // isSatisfyQuestionnaire can be evaluated.
                ProductInfoVo productInfoVo = gson.fromJson(gson.toJson(productInfo, ProductInfo.class), ProductInfoVo.class);
                if (productInfoVo.isSatisfyQuestionnaire()) {
                    isDisplaySpecProd = true;
                    break;
                }
            }
            if (!isDisplaySpecProd) return;
            // firstElement shows at most one popup. It needs a product whose barcode is listed in
            // QuestionnaireGoods and that is marked current-last.
            ShopService.getProductList()
                    .flatMap(Observable::fromIterable)
                    .filter(info -> Constants.QuestionnaireGoods.get(info.getBarCode())!=null && info.isCurrQqLast())
                    .firstElement()
                    .subscribe(info -> {
                        String url = HttpContants.APP_URL+"/qcy/clouderp-admin/lotteryApplay/lpsQuestionnaire?shopId=" + shopsInfo.getShopId() + "&orderId=" + orderId;
                        qrCodeNoteDialog = DialogUtil.getInstance().showQRCodePopup(this, url);
                        // Closing the popup calls the no-argument showQrCodeDialog on the
                        // secondary display.
                        qrCodeNoteDialog.setOnDismissListener(() -> {
                            DifDisplayUtils.getInstance().showQrCodeDialog();
                        });
                        DifDisplayUtils.getInstance().showQrCodeDialog("调研问卷条码", url);
                    });
            return;
        }
    }
    /**
     * USB接口初始化
     */
    private void init() {
        isInit = true;
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        mPermissionIntent = PendingIntent.getBroadcast(this, 0,
                new Intent("com.usb.printer.USB_PERMISSION"), 0);
        IntentFilter filter = new IntentFilter("com.usb.printer.USB_PERMISSION");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        this.registerReceiver(mUsbDeviceReceiver, filter);

        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        interface_usb = new POSUSBAPI(this);

        // Permission is requested only for devices whose first interface has the printer class.
        // The result arrives through the permission broadcast registered above.
        for (UsbDevice usbDevice : deviceList.values()) {
            if (usbDevice.getInterface(0).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                mUsbManager.requestPermission(usbDevice, mPermissionIntent);
            }
        }

    }

    private boolean isInit = false;
    private PendingIntent mPermissionIntent;
    private UsbManager mUsbManager;
    private UsbDevice mUsbDevice = null;
    private UsbDeviceConnection mUsbDeviceConnection;

    /**
     * USB释放操作
     */
    private void destroy_2() {
        if (isInit){
            unregisterReceiver(mUsbDeviceReceiver);
        }

        // The connection is closed only when mUsbDevice is set.
        if (mUsbDevice != null) {
            if (mUsbDeviceConnection != null) {
                mUsbDeviceConnection.close();
                mUsbDeviceConnection = null;
            }
            mUsbManager = null;
        }

    }
    //初始化弹窗数据
    private void initPopData() {
        // Entries are appended in the order WeChat, Alipay, cash, so list positions follow that
        // order. Calling this again adds duplicates.
        PayPopEntity entity = new PayPopEntity();
        entity.setImageId(R.mipmap.pic_wechat);
        entity.setName("微信收款");
        mPayPopDatas.add(entity);
        entity = new PayPopEntity();
        entity.setImageId(R.mipmap.pic_ali);
        entity.setName("支付宝收款");
        mPayPopDatas.add(entity);
        entity = new PayPopEntity();
        entity.setImageId(R.mipmap.pic_money);
        entity.setName("现金收款");
        mPayPopDatas.add(entity);
    }
    /**
     * 获取当前操作的预约信息
     *
     * @return
     */
    public ReservationOrderInfo getCurrentReservationInfo() {
        return reservationOrderInfo;
    }

    private EscPrinter landiPrinter;
    public GpService printerService;
    /**
     * Static, so it is shared across all instances of this activity.
     */
    public static IInterface mGpService;
    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.error("onServiceDisconnected", "连接失败");
            ScanBarCodeByScannerActivity.this.printerService = null;
            // The shared service is cleared only when no Landi printer is held.
            if (ScanBarCodeByScannerActivity.this.landiPrinter == null) {
                mGpService = null;
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.info(TAG, "gpservice " + "连接成功");
            printerService = GpService.Stub.asInterface(service);
            mGpService = printerService;
            // Once the Gp service connects, the Landi ESC print service is bound as well.
            PrintBinder.bindEscPrintService(UnionPayApplication.getApplicaContext(), new Intent(), connectService, 1);
        }
    }
    /**
     * 根据商品类型获取推荐商品
     */
    private void getRecommendProdByPrice(ProductInfo productInfo) {
        showLoadingDialog().setText("商品推荐加载中....");

        RequestParams params = new RequestParams();
        params.put("shopId", shopsInfo.getShopId());
        params.put("productTypeId", productInfo.getDetailTypeId());

        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-goods/api/product/getSoldoutRecommendProd", params, new HttpGetResponseHandler() {

            @Override
            public void onSuccessObject(Object result) {
                // The response body is ignored here. Only the loading dialog is closed.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(String message) {
                hideLoadingDialog();
                ToastUtil.TextToast(mActivity, message);
            }
        });
    }
}
