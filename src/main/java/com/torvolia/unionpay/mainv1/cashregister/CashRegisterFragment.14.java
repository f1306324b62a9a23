package com.torvolia.unionpay.mainv1.cashregister;

import POSAPI.POSInterfaceAPI;
import POSAPI.POSUSBAPI;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.receivemoney.Receive_Step1_PresenterImpl;
import com.torvolia.unionpay.activity.receivemoney.UnionPayConstants;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresent;
import com.torvolia.unionpay.bean.IntegralOrderDetailsInfo;
import com.torvolia.unionpay.bean.UnionPay14Info;
import com.torvolia.unionpay.bean.vo.ProductInfoVo;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.listener.OnIntegralDialogClick;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.network.services.IntegralService;
import com.torvolia.unionpay.network.services.ShopService;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.XmlUtils;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.autotextview.ADTextView;
import com.torvolia.unionpay.widget.autotextview.OnAdChangeListener;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.UserFaceInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONException;

public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding> implements ScanBarCodeByScannerView, ScanBarCodeView, DispatchEvent {
    protected String TAG = this.getClass().getSimpleName();
    /**
     * Cancel retries run on this pool. Each task sleeps for 3 s before it posts back to the UI
     * thread, so the UI thread itself never waits.
     */
    ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(5);
    private long enterClickTime=0;
    private long enterCOClickTime=0;
    private boolean isScanPayType=false;
    ArrayMap<String,UserFaceInfo> nineFace=new ArrayMap<>();
    private Receive_Step1_PresenterImpl payPresenter ;
    private ScanBarCodeByScannerPresenter scanPresenter ;
    private int cancelPay14=0;
    private Map<String,ProductInfo> cgtInfoMap=new HashMap<>();
    private int maxMaoTaiNum=0;
    private POSInterfaceAPI interface_usb= null;
    private List<String> maoTaiCodes=new ArrayList<>();
    private ValuableAffEntity currentMaoTaiCodeInfo;
    private int type=0;
    private PopupWindow coPopupWindow;
    private DifferentDislay mPresentation;
    private String orderId;
    private String payWay;
    private PopupWindow qrCodeDialog;
    private PopupWindow qrCodeNoteDialog;
    private String shopId;
    @Bind(R.id.tv_shop)
    TextView tvShop;
    ShopsInfo shopsInfo;

    @Bind(R.id.tv_title_num)
    TextView tvTitleNum;

    @Bind(R.id.ad_text_view)
    ADTextView tvFaceWelcomeList;

    BenifitPresent benifitPresent;

    @Bind(R.id.cl_security_code)
    ConstraintLayout clSecurityCode;
    @Bind(R.id.et_search)
    TextView etSearch;
    @Bind(R.id.tv_time_rk)
    TextView tvTimeRk;
    @Bind(R.id.tv_package_code)
    TextView tvPackageCode;
    @Bind(R.id.tv_bottle_code)
    TextView tvBottleCode;
    @Bind(R.id.tv_organic_code)
    TextView tvOrganicCode;

    @Bind(R.id.btn_affirm)
    Button btnAffirm;

    /**
     * Shows the security code that was read last. The title count is the number of codes collected
     * so far. The second display, if present, mirrors the same data.
     */
    private void showMaoTaiCode(){
        tvTitleNum.setText(maoTaiCodes.size()+"");

        etSearch.setText(currentMaoTaiCodeInfo.getInnerSecurityCod());
        tvShop.setText(currentMaoTaiCodeInfo.getShopName());
        tvTimeRk.setText(currentMaoTaiCodeInfo.getCreateTime());
        tvPackageCode.setText(currentMaoTaiCodeInfo.getPackageCode());
        tvBottleCode.setText(currentMaoTaiCodeInfo.getDeliveryCode());
        tvOrganicCode.setText(currentMaoTaiCodeInfo.getOrganicCode());
        if(mPresentation!=null)
            mPresentation.showMaoTaiInnerCodeDialog(currentMaoTaiCodeInfo,currentMaoTaiCodeInfo.getInnerSecurityCod(),maoTaiCodes.size());

        // Once the collected count reaches maxMaoTaiNum, the affirm button switches to its confirm
        // label.
        if(maoTaiCodes.size()==maxMaoTaiNum)
            btnAffirm.setText("确定");

        clSecurityCode.setVisibility(View.VISIBLE);
        clSecurityCode.setFocusable(true);
    }

    /**
     * Schedules one more cancel attempt after a 3 s delay. The attempt runs on the UI thread
     * because it touches dialogs and toasts.
     */
    private void startCancelUnionOrder(final String orderId){
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        cancelUnionPay14Order(orderId);
                    }
                });
            }
        });
    }
    /**
     * Every attempt bumps cancelPay14 before any check, so the retry limit counts all calls,
     * including the ones that return early. The counter is not reset here.
     */
    private void cancelUnionPay14Order(final String orderId){
        cancelPay14++;
        ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
        // Without an auth code no cancel request is sent and no retry is scheduled.
        if(TextUtils.isEmpty(prodOffLineSaleByBarCode.getAuthCode()))
            return;
        String orderNo=prodOffLineSaleByBarCode.getOrderIndex();
        String qureyTradeXml = UnionPayConstants.getInstance().cancelOrder(orderNo);
        LogUtil.error("tjs","银联二维码撤销订单请求参数================="+qureyTradeXml);

        final AsyncHttpClient client = AppHttpRequests.getInstance().getClient();
        StringEntity paramsEntity  = new StringEntity(qureyTradeXml, "utf-8");
        client.post(UnionPayApplication.getApplicaContext(), HttpContants.UNION_PAY_TRADE, paramsEntity, "text/xml;charset=ISO-8859-1", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String responseStr, Throwable throwable) {
                if(cancelPay14<5)
                    startCancelUnionOrder(orderId);
            }
            @Override
            public void onSuccess(int i, Header[] headers, String responseData) {
                // CDATA markers are stripped so that only their text reaches the XML-to-JSON
                // conversion.
                String nonAuto = responseData.replace("<![CDATA[", "");
                String data = nonAuto.replace("]]>", "");

                try {
                    String result = XmlUtils.xml2json(data);
                    LogUtil.info("tjs", "撤销订单返回结果=" + result);
                    UnionPay14Info unionPay14Info = AppManager.getGson().fromJson(result, UnionPay14Info.class);
                    // A confirmed cancel means the payment did not go through. The dialogs are
                    // closed and the local sale record for this order is removed.
                    if (unionPay14Info.isOrderCancelSuccess()) {
                        ToastUtil.TextToast(getActivity(), "支付失败");
                        if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing())
                            qrCodeDialog.dismiss();
                        if (getPopWindowStatu())
                            coPopupWindow.dismiss();

                        ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
                        if (prodOffLineSaleByBarCode != null)
                            ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(orderId);

                    }else{
                        // While the order is not cancelled, another attempt is scheduled as long
                        // as cancelPay14 is below 5. From the fifth attempt on, the same local
                        // failure cleanup runs as for a confirmed cancel.
                        if(cancelPay14<5)
                            startCancelUnionOrder(orderId);
                        else{
                            ToastUtil.TextToast(getActivity(), "支付失败");
                            if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing())
                                qrCodeDialog.dismiss();
                            if (getPopWindowStatu())
                                coPopupWindow.dismiss();

                            ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
                            if (prodOffLineSaleByBarCode != null)
                                ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(orderId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that cannot be parsed schedules another attempt. This path does
                    // not check cancelPay14.
                    startCancelUnionOrder(orderId);
                }


            }
        });
    }

    private void  showFaceInfoGoods( UserFaceInfo info){
        DialogUtil.getInstance().showFaceInfoDialog(getActivity(), info, new OnStringDialogClick() {
            @Override
            public void string(String string) {
                // A phone number must be exactly 11 digits. Anything else stops here with a toast
                // and no lookup.
                if(TextUtils.isEmpty(string)|| !TextUtils.isDigitsOnly(string)||string.length()!=11){
                    ToastUtil.TextToast(getActivity(),"手机号异常");
                    return;
                }
                benifitPresent.getMobileInfo(string);
            }
        });
    }

    /**
     * Builds the welcome ticker from nineFace. A single null entry or an entry without a mobile
     * number abandons the whole list, so the ticker keeps its previous content.
     */
    private void showFaceInfoList(){
        if(nineFace.size()==0)
            return;
        List<String> strings=new ArrayList<>();
        for (String key : nineFace.keySet()) {
            UserFaceInfo userFaceInfo = nineFace.get(key);
            if(userFaceInfo!=null)
                if(!TextUtils.isEmpty(userFaceInfo.getMobile())){
                    strings.add("欢迎你:    " + userFaceInfo.getUserName() + "   " + userFaceInfo.getMobile());
                }else{
                    return;
                }
            else
                return;
        }
        tvFaceWelcomeList.init(strings, new OnAdChangeListener() {
            @Override
            public void DiyTextView(TextView textView, int index) {
                textView.setTextSize(16);
                textView.setTextColor(Color.RED);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ticker index maps directly to a nineFace position. This holds
                        // because lines are added in key order and no entry is ever skipped, since
                        // a bad entry aborts the list.
                        showFaceInfoGoods(nineFace.valueAt(index));
                    }
                });
            }
        });

    }

    /**
     * Pickup of points-mall orders is allowed only at a shop flagged as an integral shop.
     */
    private void getOrderInfoByOrderId(String orderId){
        if(shopsInfo==null ||!shopsInfo.isIntegralShop()) {
            getToastInfo("当前店铺不是积分商城自提点，不能进行兑换");
            return;
        }
        showLoadingDialog();
        IntegralService.getOrderInfoByOrderId(orderId).observeOn(AndroidSchedulers.mainThread())
             .subscribe(new SingleObserver<IntegralOrderDetailsInfo>() {
                 @Override
                 public void onSubscribe(Disposable d) {

                 }

                 @Override
                 public void onSuccess(IntegralOrderDetailsInfo info) {
                     hideLoadingDialog();
                     String type = info.getType();
                     String bmMerId = info.getBmMerId();
                     String status = info.getStatus();
                     if(TextUtils.isEmpty(type) ||TextUtils.isEmpty(status)||TextUtils.isEmpty(bmMerId) ||TextUtils.isEmpty(shopId)){
                         // Validation failures go through onError, so they reuse its toast and
                         // also hide the loading dialog.
                         onError(new Throwable("订单异常"));
                         return;
                     }
                     // Only order types "9" and "24" are accepted. Status "1" is the only status
                     // that allows pickup, and the order's bmMerId must equal this shop's id.
                     if("9".equals(type) ||"24".equals(type)) {
                         if(!"1".equals(status) ){
                             onError(new Throwable("该订单内商品已经提取"));
                             return;
                         }
                         if(!shopId.equals(bmMerId)){
                             onError(new Throwable("订单提取店铺不是当前店铺"));
                             return;
                         }
                         if(info.getOrderInfo()==null||info.getOrderInfo().size()==0){
                             onError(new Throwable("订单内没有商品"));
                             return;
                         }
                         showIntegralInfo(info);
                     }else {
                         onError(new Throwable("该订单不为积分订单"));
                         return;
                     }

                 }

                 @Override
                 public void onError(Throwable e) {
                     ToastUtil.TextToast(getActivity(),e.getMessage());
                     hideLoadingDialog();
                 }
             });
    }

    private void showIntegralInfo(IntegralOrderDetailsInfo info) {
        DialogUtil.getInstance().showIntegralOrderDialog(getContext(), info, new OnIntegralDialogClick() {
            @Override
            public void onClick(View view, final Dialog dialog) {
                showLoadingDialog();
                IntegralService.sendGoodByOrderId(info.getId()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                hideLoadingDialog();
                                // The dialog is dismissed whether sending succeeds or fails.
                                dialog.dismiss();
                                ToastUtil.TextToast(getActivity(),"订单商品提取完成");
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoadingDialog();
                                dialog.dismiss();
                                ToastUtil.TextToast(getActivity(),e.getMessage());
                            }
                        });

            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void onScanSuccess(String arg) {
        LogUtil.info(TAG, "data->" + arg);
        if(TextUtils.isEmpty(arg))
            return;
        // An 18- or 19-character scan made while the QR payment popup is open, outside scan-pay
        // mode, is treated as the customer's payment code.
        if((arg.length()==18 ||arg.length()==19)&&getQRPopWindowStatu()&&!isScanPayType){
            String type="";
            if(TextUtils.isEmpty(payWay))
                return;

            // "20" and "21" map to "21", and "22" and "23" map to "23". Any other payWay leaves
            // type empty.
            switch (payWay){
                case "20":
                case "21":
                    type="21";
                    break;
                case "22":
                case "23":
                    type="23";
                    break;
            }

            ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
            if(prodOffLineSaleByBarCode==null){
                qrCodeDialog.dismiss();
                getToastInfo("订单异常，请重新支付");
                return;
            }
            String amt=prodOffLineSaleByBarCode.getAmt();
            if(TextUtils.isEmpty(amt)){
                qrCodeDialog.dismiss();
                getToastInfo( "订单异常，请重新支付");
                return;
            }
            prodOffLineSaleByBarCode.setType(type);
            // Querying is cancelled before the scanned code is submitted for payment.
            cancelQuery();
            String orderNo=prodOffLineSaleByBarCode.getOrderIndex();
            if(!TextUtils.isEmpty(prodOffLineSaleByBarCode.getOrderIndex()))
                payPresenter.getScannedPayResult(type,orderNo,orderId,amt,arg);

        }else  if(!getQRPopWindowStatu()&&StringUtils.isNumeric(arg)&&arg.length()<=14&&arg.length()>7)
            scanPresenter.getCamareData(arg);
        else
            getToastInfo("无法识别的扫码结果："+arg);

    }

    /**
     * Clears both click timestamps once the data has been handled.
     */
    @Override
    public void onDealwithData(String arg) {
        enterCOClickTime=0;
        enterClickTime=0;
    }

    /**
     * Returns null for shops that are not zhiYing. Returns "3" when cgtInfoMap is empty or covers
     * every order line. Returns "2" when any entry's quantity reaches its scale, and "1"
     * otherwise.
     */
    private String getFreeType(int orderGoodSize){
        if(shopsInfo==null||!shopsInfo.isZhiYing())
            return null;
        if(cgtInfoMap.size()==0||cgtInfoMap.size()==orderGoodSize)
            return "3";

        boolean needPay=false;
        for (Map.Entry<String, ProductInfo> entry : cgtInfoMap.entrySet()) {
            ProductInfo productInfo = entry.getValue();
            // The scale is a string parsed as a double. For example, prodNumber 10 with scale "10"
            // counts as reaching it and yields "2". A scale that is not numeric throws
            // NumberFormatException.
            if (productInfo.getProdNumber()>=Double.valueOf(productInfo.getScale())) {
                needPay=true;
                break;
            }
        }

        if(needPay){
            return "2";
        }else {
            return "1";
        }

    }

    private void showQuestionnaire(ProdOffLineSale prodOffLineSale){

        //支付方式是微信支付宝
        boolean hasOrderQuestionnaire=false;
        if(prodOffLineSale.isWxAliPay()&&shopsInfo.isOrderQuestionEnable() ){
            //判断商品是否符合条件
            String orderId = prodOffLineSale.getOrderId();
            try {
                // The product check works on a copy of the sale. If cloning fails, the check is
                // skipped and no questionnaire is shown.
                prodOffLineSale = (ProdOffLineSale) prodOffLineSale.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                prodOffLineSale = null;
            }
            if (prodOffLineSale != null) {
                if (shopsInfo != null && "1".equals(shopsInfo.getOrderQuestionFlag())) {
                    Type productInfoList = new TypeToken<List<ProductInfo>>() {
                    }.getType();
                    Gson gson = AppManager.getGson();
                    List<ProductInfo> needProduct = gson.fromJson(prodOffLineSale.getProductInfoList(), productInfoList);
                    if (needProduct != null && needProduct.size() != 0) {
                        for (ProductInfo product : needProduct) {
                            // Each product goes through a JSON round trip into ProductInfoVo so
                            // that isSatisfyQuestionnaire can be evaluated.
                            ProductInfoVo productInfoVo = gson.fromJson(gson.toJson(product, ProductInfo.class), ProductInfoVo.class);
                            if (productInfoVo.isSatisfyQuestionnaire()) {
                                hasOrderQuestionnaire = true;
                                break;
                            }
                        }
                    }
                }
            }
            //符合问卷
            if (hasOrderQuestionnaire){
                // Only the first product that is listed in QuestionnaireGoods and flagged
                // isCurrQqLast triggers the popup. If no product matches, firstElement completes
                // empty and nothing is shown.
                ShopService.getProductList().flatMap(Observable::fromIterable).filter(val-> Constants.QuestionnaireGoods.get(val.getBarCode())!=null&&val.isCurrQqLast()).firstElement().subscribe(val->{
                    String orderQuestionnaire =HttpContants.APP_URL+"/qcy/clouderp-admin/lotteryApplay/lpsQuestionnaire?shopId=" + shopsInfo.getShopId() + "&orderId=" + orderId;
                    qrCodeNoteDialog = DialogUtil.getInstance().showQRCodePopup(getActivity(), orderQuestionnaire);
                    // Closing the questionnaire popup restores the QR dialog on the second
                    // display.
                    qrCodeNoteDialog.setOnDismissListener(() -> DifDisplayUtils.getInstance().showQrCodeDialog());

                    DifDisplayUtils.getInstance().showQrCodeDialog("调研问卷条码",orderQuestionnaire);
                });
            }
        }
    }

    /*********************USB小票机***********************************************/

    private PendingIntent mPermissionIntent;
    private UsbManager mUsbManager;
    private UsbDevice mUsbDevice;
    private final BroadcastReceiver mUsbDeviceReceiver;
    private UsbDeviceConnection mUsbDeviceConnection;
    private boolean isInit;
    /**
     * Registers for both the permission reply and device detach, then asks for permission on every
     * attached device whose first interface has USB class 7, the printer class. The permission
     * request is asynchronous, and its result arrives in mUsbDeviceReceiver.
     */
    private void init(){
        isInit=true;
        mUsbManager =(UsbManager) getActivity().getSystemService(Context.USB_SERVICE);
        mPermissionIntent = PendingIntent.getBroadcast(getContext(), 0, new Intent("com.usb.printer.USB_PERMISSION"), 0);
        IntentFilter filter = new IntentFilter("com.usb.printer.USB_PERMISSION");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        getActivity().registerReceiver(mUsbDeviceReceiver, filter);
        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        Iterator deviceIterator = deviceList.values().iterator();

        interface_usb=new POSUSBAPI(getActivity());
        while(deviceIterator.hasNext()) {
            UsbDevice usbDevice = (UsbDevice) deviceIterator.next();
            // getInterface(0) assumes each listed device has at least one interface.
            if(usbDevice.getInterface(0).getInterfaceClass() == 7) {
                mUsbManager.requestPermission(usbDevice, mPermissionIntent);
            }
        }

    }

    private void destroy(){
        // The receiver is unregistered only if init ran, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if(isInit)
           getActivity().unregisterReceiver(mUsbDeviceReceiver);
        // The connection is closed and the manager reference dropped only when a device was set.
        if(mUsbDevice!= null) {
            if(mUsbDeviceConnection!= null) {
                mUsbDeviceConnection.close();
                mUsbDeviceConnection= null;
            }
            mUsbManager = null;
        }
    }



}
