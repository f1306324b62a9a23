/*
 * Presenter behind the scanning screens: it turns scanned text, either assembled from scanner key
 * events or handed in from the camera, into product lookups, member or coupon queries, or
 * reservation-order views, and it submits sales orders, stock-in lists and product edits to the
 * server. Scanned text goes through dealwithData, which checks the local product tables, falls
 * back to a server lookup that caches the product and re-enters dealwithData, or routes the text
 * by prefix and length. Sales orders pass through saveProdInfoOrderRequest, which copies the
 * product list, spreads the order discount with makeWholeBenefitDeliver, posts it, and records it
 * locally through makeOfflineOrder. Shop id, user id and the shop record are read in each
 * constructor and read again in onResume.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.torvolia.unionpay.activity.receivemoney.ILoadingView;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresentImpl;
import com.torvolia.unionpay.activity.scanbarcode.net.NetIml;
import com.torvolia.unionpay.activity.scanbarcode.net.NetModel;
import com.torvolia.unionpay.bean.ProdTypeInfoBean;
import com.torvolia.unionpay.bean.ReservationOrderInfo;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.BluetoothConnService;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.VerifyUtils;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.UserFaceInfo;
import com.greendao.dblib.bean.WeightInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.greendao.dblib.utils.ProductInfoUtils;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view it reports to is whatever Activity or Fragment was cast to ScanBarCodeByScannerView,
 * and every server callback talks back to it through mView.
 */
public class ScanBarCodeByScannerPresenterImpl implements ScanBarCodeByScannerPresenter {
    /**
     * Quiet time in milliseconds after the last non-Enter key before the buffered characters are
     * handled as one scan.
     */
    private static final long MESSAGE_DELAY = 500;
    /**
     * Three worker threads shared by the per-category total computation and the background
     * database inserts of the product list, so these tasks may run at the same time.
     */
    private ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(3);
    private ScanBarCodeByScannerView mView;
    /**
     * Holds the pending product-by-barcode lookup so that sendBarCodeRequest can cancel an
     * unfinished one before issuing the next.
     */
    private RequestHandle getShopInfoByCodeRequest;
    private RequestHandle getShopInfoListRequest;
    /**
     * Like the handle above, each of these keeps the last request of its kind so a repeated call
     * cancels the unfinished one first.
     */
    private RequestHandle updateProdInfoRequest;
    private RequestHandle saveProdInfoOrderRequest;
    private RequestHandle saveProdInfoRequest;
    private RequestHandle getShipIdByUserIdRequest;
    private RequestHandle getUpdatedProdList;

    /**
     * Collects characters from scanner key events until Enter or the quiet time ends, and is
     * emptied after each dispatch.
     */
    private StringBuffer mStringBufferResult;
    /**
     * Built as a Thread but only posted to the handler, so its run executes on the handler's
     * looper thread and is never started as a thread of its own.
     */
    private Runnable mScanningFishedRunnable;
    private Handler handler;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothDevice bluetoothDevice;
    /**
     * Set once a scanner-named bonded device has been passed to connect. It does not record
     * whether the connection succeeded.
     */
    private boolean isConnSuc = false;
    private BluetoothConnService connService;
    /**
     * Assigned only by the Activity constructor that takes an index. Elsewhere it keeps its
     * initial value of 1.
     */
    private int index = 1;
    private ShopsInfo shopsInfo;
    private String shopId = null;
    private String shopName;
    private String userId = "";
    private NetModel model = new NetIml();
    /**
     * Created only when the view also implements ScanBarCodeView. While it is null, the member and
     * coupon branches of dealwithData do nothing.
     */
    private BenifitPresentImpl benifitPresent;
    private ScanBarCodeView scanBarCodeView;
    private LoadingDialog mLoadingDialog;

    /**
     * Indexed by keyCode minus KEYCODE_A. Letters always come out uppercase, whatever the shift
     * state.
     */
    public char[] code = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    private ILoadingView loadingView;

    /**
     * The activity must implement ScanBarCodeByScannerView, or the cast throws ClassCastException.
     * This variant stores index and builds no benifitPresent, so member and coupon scans are
     * ignored.
     */
    public ScanBarCodeByScannerPresenterImpl(Activity activity, int index, Handler handler) {
        mView = (ScanBarCodeByScannerView) activity;
        mStringBufferResult = new StringBuffer();
        mScanningFishedRunnable = new Thread() {
            public void run() {
                performScanSuccess();
            }
        };
        this.handler = handler;
        connService = new BluetoothConnService(activity, handler);
        this.index = index;
        shopId = AppManager.getUserLoginInfo().getShopId();
        userId = AppManager.getLoginAccount();
        // The shop record may be absent. shopName is then left null, while other code checks
        // shopsInfo before reading shop flags.
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(userId, shopId);
        if (shopsInfo != null) {
            shopName = shopsInfo.getShopName();
        }
    }

    /**
     * Activity variant that also wires the coupon presenter when the activity is a
     * ScanBarCodeView.
     */
    public ScanBarCodeByScannerPresenterImpl(Activity activity, Handler handler) {
        mView = (ScanBarCodeByScannerView) activity;
        if (activity instanceof ScanBarCodeView) {
            scanBarCodeView = (ScanBarCodeView) activity;
            benifitPresent = new BenifitPresentImpl((ScanBarCodeView) activity);
        }
        mStringBufferResult = new StringBuffer();
        mScanningFishedRunnable = new Thread() {
            public void run() {
                performScanSuccess();
            }
        };
        this.handler = handler;
        connService = new BluetoothConnService(activity, handler);
        shopId = AppManager.getUserLoginInfo().getShopId();
        userId = AppManager.getLoginAccount();
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(userId, shopId);
        if (shopsInfo != null) {
            shopName = shopsInfo.getShopName();
        }
        // index here is the field, because this constructor has no such parameter. It still holds
        // its initializer 1, so the local product list is loaded on each construction.
        if (index != 0) {
            ProductInfoDaoInstance.getInstance().getProductInfoList();
        }
    }


    /**
     * Fragment variant. fragment.getContext() returns null if the fragment is not attached, so it
     * should be built after attachment.
     */
    public ScanBarCodeByScannerPresenterImpl(Fragment fragment, Handler handler) {
        mView = (ScanBarCodeByScannerView) fragment;
        if (fragment instanceof ScanBarCodeView) {
            scanBarCodeView = (ScanBarCodeView) fragment;
            benifitPresent = new BenifitPresentImpl((ScanBarCodeView) fragment);
        }
        mStringBufferResult = new StringBuffer();
        mScanningFishedRunnable = new Thread() {
            public void run() {
                performScanSuccess();
            }
        };
        this.handler = handler;
        connService = new BluetoothConnService(fragment.getContext(), handler);
        shopId = AppManager.getUserLoginInfo().getShopId();
        userId = AppManager.getLoginAccount();
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(userId, shopId);
        if (shopsInfo != null) {
            shopName = shopsInfo.getShopName();
        }
    }


    //连接配对的设备
    private void initBlue() {
        // Called from setmHandle whenever the connection state is not 3. It looks for a bonded
        // scanner and starts connecting to it.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        //判断蓝牙开启状态的方法
        if (!mBluetoothAdapter.isEnabled()) {
            // enable() only starts turning the adapter on. Until it is on, getBondedDevices
            // returns an empty set, so an early call may find no scanner and a later setmHandle
            // tries again.
            mBluetoothAdapter.enable();
        }
        Set<BluetoothDevice> deviceSet = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice bluetoothDevice : deviceSet) {
            LogUtil.error("获得的蓝牙配对表", bluetoothDevice.getName() + "");
            String mName = bluetoothDevice.getName();
            // Every name containing "Scanner" matches, including "face_Scanner". The first match
            // in the set's iteration order is used and the loop stops there.
            if (!TextUtils.isEmpty(mName) && (mName.contains("face_Scanner") || mName.contains("Scanner")) && connService != null) {
                this.bluetoothDevice = bluetoothDevice;
                connService.connect(this.bluetoothDevice);
                if (!isConnSuc) {
                    isConnSuc = true;
                }
                break;
            }
        }
    }

    /**
     * 处理扫码枪回干的扫描数据
     */
    private void performScanSuccess() {
        // The text is read before setLength(0), so the next scan starts with an empty buffer.
        dealwithData(mStringBufferResult.toString());
        mStringBufferResult.setLength(0);
    }

    @Override
    public void getCamareData(String msg) {
        // Camera text is trimmed here. Scanner text needs no trim because getInputCode only yields
        // digits and letters.
        dealwithData(msg.trim());
    }

    @Override
    public void requestProdList() {
        getProdInfoByShopIdRequest();
    }

    @Override
    public void updateProdInfo(ProductInfo prodInfo) {
        setProdInfoRequest(prodInfo);
    }

    @Override
    public void requestSaveProdOrder(String orderId, List<ProductInfo> productInfoList, double total, double benefit, String customId, TicketEntity ticketEntity, String customerName, String customerMobile, UserFaceInfo info, String identity, boolean isSyncIdentity, String innerSecurityCode, boolean isNet) {
        TicketEntity mTicketEntity;
        mTicketEntity = ticketEntity;
        // The boolean isSyncIdentity becomes the identity flag that later decides whether the
        // ticket's identity replaces the generated batch number.
        saveProdInfoOrderRequest(orderId, productInfoList, total, benefit, customId, customerName, mTicketEntity, customerMobile, info, isSyncIdentity, innerSecurityCode, isNet);
    }

    @Override
    public void requestSignBillSaveProdOrder(String orderId, List<ProductInfo> productInfoList, double total, double benefit, String customerName, String customId) {
        // The payable amount is total minus benefit; for example, total 100 and benefit 15 give
        // 85, formatted by StringUtils. Signed-bill orders skip the server and are stored locally
        // as successful and marked as signed-bill, with an empty batch number and card id.
        String amt = StringUtils.getSumPrice(StringUtils.numberFormat(BigDecimalUtils.add(total, -benefit)));
        makeOfflineOrder(orderId, amt, total, benefit, productInfoList, "", "", customerName, customId, "", true, true, null);
    }

    @Override
    public void requestSaveProdInSrock(List<ProductInfo> productInfoList, double total) {
        saveProdInfoRequest(productInfoList, total);
    }

    @Override
    public void closeBTConnect() {
        // Stops the Bluetooth service. The presenter can reconnect later through setmHandle.
        connService.stop();
    }

    @Override
    public void getProducctTotalPrice(final List<ProductTypeInfo> productTypeInfos, final List<ProductInfo> productInfos, final String code) {
        // Builds per-category sales totals off the main thread and skips everything if either list
        // is null.
        if ((productTypeInfos != null) && (productInfos != null)) {
            singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> countMaps = new HashMap<String, String>();
                    for (int i = 0; i < productTypeInfos.size(); i++) {
                        double count = 0;
                        for (int j = 0; j < productInfos.size(); j++) {
                            Double prodCount = productInfos.get(j).getSales();
                            // rtlPrice is parsed for every product on each pass of the outer loop,
                            // even for products outside the current category. For example, sales 2
                            // at price "3.5" adds 7.0 to its category.
                            double allPrice = Double.parseDouble(productInfos.get(j).getRtlPrice());
                            if ((productTypeInfos.get(i).getProdTypeId().equals(productInfos.get(j).getProdTypeId()))) {
                                count = BigDecimalUtils.add(count, BigDecimalUtils.mul(new double[]{prodCount.doubleValue(), allPrice}).doubleValue());
                            }
                        }
                        // The key is the category name, so two categories with the same name
                        // overwrite each other. A category without products still gets an entry
                        // holding the formatted zero total.
                        countMaps.put(productTypeInfos.get(i).getProdTypeName() + "", StringUtils.numberFormat(count));
                    }
                    // The callback runs on the pool thread, not the main thread.
                    mView.getProdTotalPrice(0, 0, 0, countMaps);
                }
            });
        }
    }

    @Override
    public void setmHandle(Handler handler) {
        // The handler is used both for dispatching scans and for messages from the Bluetooth
        // service, so both are swapped together.
        this.handler = handler;
        connService.setmHandlr(handler);
        LogUtil.error("setmHandle", "当前蓝牙状态---" + connService.getState());
        // Any state other than 3 triggers another bonded-device search and connect.
        if (connService.getState() != 3) {
            initBlue();
        }
    }

    @Override
    public void setView(Activity activity) {
        // Only rebinds the view. benifitPresent and scanBarCodeView stay as they were set in the
        // constructor.
        mView = (ScanBarCodeByScannerView) activity;
    }

    @Override
    public void setView(Fragment fragment) {
        mView = (ScanBarCodeByScannerView) fragment;
    }

    @Override
    public void getReservationGoods(final ReservationOrderInfo orderInfo) {
        // Every goods line must match a local product by barcode and have a quantity no greater
        // than its stock. The first failure shows a toast and stops, and only a fully valid list
        // is attached and shown.
        model.getReservationGoods(orderInfo.getId())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shopDetelInfos -> {
                    if (shopDetelInfos != null && shopDetelInfos.size() > 0) {
                        for (ShopDetelInfo info : shopDetelInfos) {
                            ProductInfo prodInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(info.getBarCode());
                            if (prodInfo == null) {
                                mView.getToastInfo("预约订单内商品不存在！");
                                return;
                            }
                            Double stocke = prodInfo.getStocke();
                            Double num = Double.valueOf(info.getQuantity());
                            // For example, quantity "3" against a stock of 2.0 stops with the
                            // stock toast before anything is shown.
                            if (num > stocke) {
                                mView.getToastInfo("预约订单内商品库存不足！");
                                return;
                            }
                        }
                        orderInfo.setData(shopDetelInfos);
                        mView.showReservationOrder(orderInfo.getId(), orderInfo);
                    } else {
                        mView.getToastInfo("预约订单商品为空！");
                    }
                }, throwable -> {
                    mView.getToastInfo(throwable.getMessage());
                });
    }

    @Override
    public void getReservationOrderDetails(final String orderId) {
        model.getReservationOrderDetails(orderId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderInfo -> {
                    String deliveryDay = orderInfo.getDeliveryDay();
                    // The order is shown when deliveryDay is empty. When it is set and
                    // DateUtil.isTimeBetween returns true, a validity toast appears instead.
                    if (!TextUtils.isEmpty(deliveryDay) && DateUtil.isTimeBetween(deliveryDay)) {
                        mView.getToastInfo("该卡券不在使用有效期内");
                    } else {
                        mView.showReservationOrder(orderId, orderInfo);
                    }
                }, throwable -> {
                    mView.getToastInfo(throwable.getMessage());
                });
    }

    /**
     * 扫码数据处理
     *
     * @param msg
     */
    private void dealwithData(String msg) {
        // The view gets the raw text before any validation, even text that is later rejected.
        // Empty text is logged and then dropped.
        if (!TextUtils.isEmpty(msg)) {
            mView.onDealwithData(msg);
        }
        LogUtil.info("扫码商品", "barcode->" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // For a weighed-goods code, the embedded barcode replaces msg for all lookups below, and
        // the weight is kept in weightInfo.
        WeightInfo weightInfo = ProductInfoUtils.getWeightProductInfo(msg);
        if (weightInfo != null) {
            msg = weightInfo.getBarcode();
        }
        if (ProductInfoUtils.isProductInfo(msg)) {
            boolean isCheck = false;
            // The product code is tried first. If it matches, isCheck is set and the product is
            // reloaded by its own barcode, so the quantity later comes from its scale field.
            ProductInfo pro = ProductInfoDaoInstance.getInstance().getProdInfoByProductCode(msg);
            ProductInfo prodInfo = null;
            if (pro == null) {
                prodInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(msg);
            } else {
                isCheck = true;
                prodInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(pro.getBarCode());
                if (weightInfo != null) {
                    prodInfo.setWeight(weightInfo.getWeight());
                }
            }
            // When no local record exists, the server is asked. On success the product is inserted
            // and dealwithData runs again with the same barcode, which is already the extracted
            // one for weighed codes.
            if (prodInfo == null) {
                sendBarCodeRequest(weightInfo, msg);
            } else {
                LogUtil.info("扫码商品", "prodInfo->" + prodInfo);
                // A group product stored without items is fetched again from the server so its
                // items are loaded before sale.
                if (prodInfo.isGroupGoods() && (prodInfo.getItems() == null ||
                        prodInfo.getItems().size() == 0)) {
                    sendBarCodeRequest(weightInfo, msg);
                    return;
                }
                if (!prodInfo.isGroupGoods()) {
                    // The zero-stock block applies only to non-group products, and only in shops
                    // whose isZhiYing is true.
                    if (shopsInfo != null && shopsInfo.isZhiYing()) {
                        if (prodInfo.getStocke() <= 0) {
                            mView.getToastInfo("商品库存为0不能销售");
                            return;
                        }
                    }
                }
                // The quantity is the parsed scale when found by product code, and 1 otherwise. A
                // non-zero weight then overrides it.
                if (isCheck) {
                    prodInfo.setNum(Float.parseFloat(prodInfo.getScale()));
                } else {
                    prodInfo.setNum(1.00f);
                }
                if (weightInfo != null) {
                    prodInfo.setWeight(weightInfo.getWeight());
                }
                // The quantity becomes weight / 1000; for example, weight 1250 gives 1.25.
                if (prodInfo.getWeight() != 0) {
                    prodInfo.setNum((float) BigDecimalUtils.div(prodInfo.getWeight(), 1000));
                }
                mView.onScanSuccess(prodInfo);
            }
        } else if (msg.startsWith("KTYT") || (msg.length() == 12) || (msg.length() == 11 && TextUtils.isDigitsOnly(msg))) {
            if (benifitPresent != null) {
                // In isZhiYing shops the whole text, including any "KTYT" prefix, is looked up.
                // Otherwise 12-character codes go to the member lookup with the shop's area id,
                // and other codes have "KTYT" stripped first.
                if (shopsInfo.isZhiYing()) {
                    benifitPresent.getMobileInfo(msg);
                } else if (msg.length() == 12) {
                    benifitPresent.getNonZYLBMemberMobile(msg, shopsInfo.getAreaId());
                } else {
                    String c = msg.replace("KTYT", "");
                    benifitPresent.getMobileInfo(c);
                }
            }
        } else if (msg.startsWith("KT") || (msg.length() == 32)) {
            // A 32-character numeric code opens a reservation order by that id with no order info,
            // even without benifitPresent. Other "KT" or 32-character codes are treated as
            // coupons.
            if (msg.length() == 32 && VerifyUtils.isNumber(msg)) {
                mView.showReservationOrder(msg, null);
            } else if (benifitPresent != null) {
                benifitPresent.getCoupons(msg);
            }

        } else if ((msg.length() == 18 || (msg.length() == 19)) && StringUtils.isNumeric(msg)) {
            mView.onScanSuccess(msg);
        } else if (msg.contains("VIPQIANCAIYGCOM")) {
            // Only the last 14 characters are forwarded.
            int size = msg.length();
            String c = msg.substring(size - 14, size);
            if (c.length() != 14) {
                ToastUtils.showLongToast("防伪码不正确！");
                return;
            }
            mView.onScanSuccess(c);
        } else if (msg.startsWith("XS") && !shopsInfo.isZhiYing()) {
            mView.onScanSuccess(msg);
        } else if (msg.startsWith("THM") && !shopsInfo.isZhiYing()) {
            mView.onScanSuccess(msg);
        } else {
            mView.getToastInfo("获取的条形码有误，请重新扫描");
        }
    }

    @Override
    public void analysisKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN events count, so each key is seen once.
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            char aChar = getInputCode(event);
            if (aChar != 0) {
                mStringBufferResult.append(aChar);
            }
            // Enter dispatches at once, and any other key pushes dispatch back by MESSAGE_DELAY.
            // Removing callbacks first gives one dispatch per burst; for example, keys 6, 9, 0 and
            // then Enter dispatch "690", since Enter maps to 0 and is not appended.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                handler.removeCallbacks(mScanningFishedRunnable);
                handler.post(mScanningFishedRunnable);
            } else {
                handler.removeCallbacks(mScanningFishedRunnable);
                handler.postDelayed(mScanningFishedRunnable, MESSAGE_DELAY);
            }
        }
    }

    @Override
    public boolean isScanGunEvent(KeyEvent event) {
        // Returns false for every event.
        return false;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
        if (connService != null) {
            if (this.bluetoothDevice != null && this.isConnSuc) {
            }
        }
        // Re-reads login and shop data so that a shop switch while paused takes effect. Unlike the
        // constructors, shopName falls back to "" when the record or its name is missing.
        shopId = AppManager.getUserLoginInfo().getShopId();
        userId = AppManager.getLoginAccount();
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(userId, shopId);
        if (shopsInfo != null && shopsInfo.getShopName() != null) {
            shopName = shopsInfo.getShopName();
        } else {
            shopName = "";
        }
        LogUtil.error("tag", shopId + "获取当前用户信息成功" + userId);
    }

    @Override
    public void onDestroy() {
        LogUtil.error("onDestroy", "onDestroy");
        // Stops the Bluetooth service when the screen is destroyed.
        connService.stop();
    }

    /**
     * 将键盘事件的keycode转成扫描枪输入的字符
     *
     * @param event 键盘事件
     * @return 转换成功的字符, 或者0
     */
    private char getInputCode(KeyEvent event) {
        // Digits map by offset from KEYCODE_0, so KEYCODE_7 gives '7'. Letters map through the
        // code table, so KEYCODE_C gives 'C'. Every other key, including Enter, shift and
        // punctuation, yields 0 and is dropped by the caller.
        int keyCode = event.getKeyCode();
        char aChar;
        // 0-9
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            aChar = (char) ((keyCode - KeyEvent.KEYCODE_0) + '0');
        }
        // A-Z
        else if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            aChar = code[keyCode - KeyEvent.KEYCODE_A];
        } else {
            aChar = 0;
        }
        return aChar;
    }

    private void sendBarCodeRequest(final WeightInfo weightInfo, final String barcode) {
        // Cancels any earlier unfinished lookup so that only the latest scan's answer is handled.
        cancelHttpRequestHandle(getShopInfoByCodeRequest);
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", shopId);
        requestParams.put("barCode", barcode.trim());
        this.getShopInfoByCodeRequest = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getProductByBC", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    LogUtil.error("TAG", response.getString("data"));
                    // A missing "data" key throws JSONException, which is reported as not found,
                    // the same as a null parse result.
                    ProductInfo prodInfo = AppManager.getGson().fromJson(response.getString("data"), ProductInfo.class);
                    if (prodInfo != null) {
                        // Fills the shop id, copies retail price into price, stamps the time, and
                        // copies the scanned weight so the re-entered dealwithData can derive the
                        // quantity.
                        prodInfo.setShopId(shopId);
                        prodInfo.setPrice(prodInfo.getRtlPrice());
                        prodInfo.setTimeStamp(System.currentTimeMillis() + "");
                        if (weightInfo != null) {
                            prodInfo.setWeight(weightInfo.getWeight());
                        }
                        ProductInfoDaoInstance.getInstance().insertProductInfo(prodInfo);
                        ScanBarCodeByScannerPresenterImpl.this.dealwithData(barcode);
                    } else {
                        mView.getProductInfoNotFound(barcode, shopId);
                    }
                } catch (JSONException e) {
                    mView.getProductInfoNotFound(barcode, shopId);
                    e.printStackTrace();
                }
            }

            // The server's message is always shown. In shops whose isZhiYing is false, the view
            // also gets the not-found callback.
            @Override
            public void onError(String code, String msg) {
                ScanBarCodeByScannerPresenterImpl.this.mView.getToastInfo(msg + "");
                if (shopsInfo != null) {
                    if (!shopsInfo.isZhiYing()) {
                        mView.getProductInfoNotFound(barcode, shopId);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A network failure only shows a toast. The scan is then dropped.
                ScanBarCodeByScannerPresenterImpl.this.mView.getToastInfo("网络异常，获取商品信息失败");
            }
        });
    }

    private void getProdInfoByShopIdRequest() {
        cancelHttpRequestHandle(getShopInfoListRequest);
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", shopId);
        // The response data is a list of categories, each carrying its own products, which are
        // flattened into one product list and one category list.
        getShopInfoListRequest = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getShopProductTypeList", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    List<ProductInfo> prodInfoList = new ArrayList<>();
                    List<ProductTypeInfo> prodTypeInfoList = new ArrayList<>();
                    List<ProdTypeInfoBean> prodTypeInfoBeen = AppManager.getGson().fromJson(response.getString("data"), new TypeToken<List<ProdTypeInfoBean>>() {
                    }.getType());

                    for (ProdTypeInfoBean bean : prodTypeInfoBeen) {
                        ProductTypeInfo productTypeInfo = new ProductTypeInfo(bean.getProdTypeId(), bean.getProdTypeName(), System.currentTimeMillis() + "");
                        prodTypeInfoList.add(productTypeInfo);
                        // getData is turned back into JSON and parsed as ProductInfo, so a typed
                        // list is obtained whatever type the bean holds.
                        List<ProductInfo> prodInfo = AppManager.getGson().fromJson(AppManager.getGson().toJson(bean.getData()), new TypeToken<List<ProductInfo>>() {
                        }.getType());
                        for (ProductInfo product : prodInfo) {
                            product.setTimeStamp(System.currentTimeMillis() + "");
                            prodInfoList.add(product);
                        }
                    }
                    // An empty result clears the view and both local tables. Otherwise totals,
                    // view update and database insert follow.
                    if (prodInfoList.size() <= 0) {
                        mView.getProdInfoList(null, null);
                        ProductInfoDaoInstance.getInstance().deleteProdList();
                        ProductTypeInfoDaoInstance.getInstance().deleteProdTypeList();
                    } else {
                        // The totals are computed on the pool, so the view may receive them before
                        // or after getProdInfoList.
                        getProducctTotalPrice(prodTypeInfoList, prodInfoList, null);
                        mView.getProdInfoList(prodInfoList, prodTypeInfoList);
                        singleThreadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Categories are inserted before products, and the refresh
                                    // notice is sent only after both inserts finish on the worker
                                    // thread.
                                    ProductTypeInfoDaoInstance.getInstance().insertProdTypeList(prodTypeInfoList);
                                    ProductInfoDaoInstance.getInstance().insertProdList(prodInfoList);
                                    RefreshHelper.getInstance().notifyProductListRefreshComplete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    mView.getToastInfo("服务器返回数据有误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String msg) {
                LogUtil.error("getProdInfoByShopIdRequest", msg);
                mView.getToastInfo(msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Transport failures are only logged. The user sees nothing.
                LogUtil.error("getProdInfoByShopIdRequest", statusCode + "");
            }
        });
    }

    private void setProdInfoRequest(final ProductInfo prodInfoRequest) {
        cancelHttpRequestHandle(updateProdInfoRequest);
        RequestParams requestParams = new RequestParams();
        // Writes the shop id into the caller's object, which is also the object saved locally on
        // success.
        prodInfoRequest.setShopId(shopId);
        requestParams.put("userId", userId);
        requestParams.put("barCode", prodInfoRequest.getBarCode());
        requestParams.put("shopId", shopId);
        requestParams.put("seqId", prodInfoRequest.getSeqId());
        requestParams.put("prodName", prodInfoRequest.getProdName());
        // Retail and cost prices are left out of the request for isZhiYing shops.
        if (shopsInfo != null && shopsInfo.isZhiYing()) {

        } else {
            requestParams.put("rtlPrice", prodInfoRequest.getRtlPrice());
            requestParams.put("cstPrice", prodInfoRequest.getCstPrice());
        }

        requestParams.put("stock", prodInfoRequest.getStocke());
        requestParams.put("warningStock", prodInfoRequest.getWarningStock());
        requestParams.put("shelvesFlag", prodInfoRequest.getShelvesFlag());
        this.updateProdInfoRequest = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/saveProduct", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // The "data" value is stored as seqId before the product is saved locally.
                    prodInfoRequest.setSeqId(response.getString("data"));
                    prodInfoRequest.setTimeStamp(System.currentTimeMillis() + "");
                    ProductInfoDaoInstance.getInstance().insertProductInfo(prodInfoRequest);
                    LogUtil.error("TAG", response.getString("data"));
                    mView.getToastInfo("保存或修改商品成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String msg) {
                mView.getToastInfo(msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mView.getToastInfo("网络异常");
            }
        });
    }

    private void saveProdInfoOrderRequest(final String orderId, List<ProductInfo> productInfoList, double total, double benefit,
                                          final String customerId, final String customerName, final TicketEntity ticketEntity,
                                          final String customerMobile, UserFaceInfo info, boolean identity,
                                          final String innerSecurityCode, final boolean isNet) {
        // Cancels any unfinished order request before building the new one.
        cancelHttpRequestHandle(saveProdInfoOrderRequest);
        TicketEntity mTicketEntity;
        // A null ticket becomes an empty TicketEntity. When the coupon benefit has not already
        // passed, a full-reduction, full-reduction-all or discount-percent ticket is also replaced
        // by an empty one, and any other ticket is kept.
        if (ticketEntity == null) {
            mTicketEntity = new TicketEntity();
        } else {
            boolean isAllow = false;
            if (ticketEntity.isMakeCouponBenefitPass()) {
                isAllow = false;
            } else {
                isAllow |= ticketEntity.isFullReduction();
                isAllow |= ticketEntity.isFullReductionAll();
                isAllow |= ticketEntity.isDiscountPercentReduction();
            }
            if (isAllow) {
                mTicketEntity = new TicketEntity();
            } else {
                mTicketEntity = ticketEntity;
            }
        }
        // The card id is read here, before the special-card reset below. The callbacks use this
        // value to choose between failing and saving offline.
        final String cardId = mTicketEntity.getCoupon_id();
        boolean isTobacco = false;
        // The list is copied through Gson, so the discount spread and barcode blanking below do
        // not change the caller's products.
        String prodListJson = AppManager.getGson().toJson(productInfoList);
        List<ProductInfo> prodList = AppManager.getGson().fromJson(prodListJson, new TypeToken<List<ProductInfo>>() {
        }.getType());
        // Rewrites the benefit prices in the copy and returns the cost total used for totalProfit.
        Double totalPrice = makeWholeBenefitDeliver(benefit, prodList, mTicketEntity);
        double all = 0;
        for (ProductInfo pro : prodList) {
            // isTobacco becomes true when any product is isSpecailB. Products with a promotion get
            // its price type id as remark, or an empty remark when the promotion must keep the old
            // retail price.
            isTobacco |= pro.isSpecailB();
            ProductPromotionInfo productPromotionInfo = ProductPromotionInfoDaoInstance.getInstance().getPromotionByBarCode(pro.getBarCode());
            if (productPromotionInfo != null) {
                String remark = productPromotionInfo.isMustOldRtlPrice() ? "" : productPromotionInfo.getPriceTypeId();
                pro.setRemark(remark);
            }
            pro.setShopId(AppManager.getUserLoginInfo().getShopId());
            double benefitFenxiaoAmt = BigDecimalUtils.roundStr(pro.isGroup() ? pro.getBenefitGroupAmt() : pro.getBenefitPrice(), 6);
            all = BigDecimalUtils.add(all, BigDecimalUtils.mul(benefitFenxiaoAmt, pro.getProdNumber().doubleValue(), 6), 6);
        }
        // 专项券没有对应的专项商品时不使用该券
        if (mTicketEntity.isSpecialBCard() && !isTobacco) {
            mTicketEntity = new TicketEntity();
        }

        //得到批次号
        String sumPrice = StringUtils.getSumPrice(StringUtils.numberFormat(BigDecimalUtils.add(total, -benefit)));
        // 32 uppercase hex characters. They are used as batchNo unless the identity flag is set in
        // an isZhiYing shop, and they are always stored with the local record.
        String orderBatchNo = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        LogUtil.error("TAG", sumPrice);
        RequestParams requestParams = new RequestParams();
        if (mTicketEntity != null && mTicketEntity.isMaoTai()) {
            requestParams.put("innerSecurityCode", innerSecurityCode);
        }
        requestParams.put("userId", userId);
        requestParams.put("shopId", shopId);
        // Profit is the paid amount minus the cost total from makeWholeBenefitDeliver; for
        // example, 50 paid against cost 42 gives 8.
        requestParams.put("totalProfit", BigDecimalUtils.sub(Double.valueOf(sumPrice), totalPrice));
        requestParams.put("totalPrice", StringUtils.numberFormat(total));
        requestParams.put("benefitPrice", StringUtils.numberFormat(benefit));
        if (identity && shopsInfo.isZhiYing()) {
            requestParams.put("batchNo", mTicketEntity.getIdentity());
        } else {
            requestParams.put("batchNo", orderBatchNo);
        }
        requestParams.put("orderId", orderId);
        requestParams.put("amt", sumPrice);
        requestParams.put("cardId", mTicketEntity.getCoupon_id());
        requestParams.put("customerMobile", customerMobile);
        requestParams.put("customerId", customerId);
        requestParams.put("customerName", customerName);
        if (info != null) {
            requestParams.put("faceId", info.getFaceId());
        }
        requestParams.put("sourceInfo", customerMobile);
        requestParams.put("type", "3");
        for (ProductInfo productInfo : prodList) {
            // Barcodes starting with "z" are sent empty, and each product carries the current shop
            // id.
            if (productInfo.getBarCode().startsWith("z")) {
                productInfo.setBarCode("");
            }
            productInfo.setShopId(shopId);
        }
        // grant_attach is sent as a fastjson object with four fields, or as an empty string when
        // absent.
        if (mTicketEntity.getGrant_attach() != null) {
            com.alibaba.fastjson.JSONObject prodObject = new com.alibaba.fastjson.JSONObject();
            prodObject.put("code_type", mTicketEntity.getGrant_attach().getCode_type());
            prodObject.put("code", mTicketEntity.getGrant_attach().getCode());
            prodObject.put("waiter_name", mTicketEntity.getGrant_attach().getWaiter_name());
            prodObject.put("waiter_mobile", mTicketEntity.getGrant_attach().getWaiter_mobile());
            requestParams.put("attach", prodObject.toString());
            LogUtil.error("Gant_attach", prodObject.toString());
        } else {
            requestParams.put("attach", "");
        }
        requestParams.put("prodList", AppManager.getGson().toJson(prodList));
        // checkOrder fails only when some product has an empty shop id. Since the loop above set
        // each one from the shopId field, this happens when that field is empty.
        if (!checkOrder(prodList)) {
            mView.getSaveOrderResult("", "FAIL", "");
            return;
        }
        showLoading();
        // With isNet false nothing is posted. The order is stored locally as not successful, with
        // the generated batch number.
        if (!isNet) {
            makeOfflineOrder(orderId, sumPrice, total, benefit, prodList, orderBatchNo, customerId, customerName, customerMobile, cardId, false, false, null);
            return;
        }
        this.saveProdInfoOrderRequest = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/saveProdOrder", 10000, requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoading();
                String pos = null;
                try {
                    // "data" is stored as the order index when present. A parse failure leaves it
                    // null and the order is still saved as successful.
                    pos = response.getString("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                makeOfflineOrder(orderId, sumPrice, total, benefit, prodList, orderBatchNo, customerId, customerName, customerMobile, cardId, true,false, pos);
            }

            @Override
            public void onError(String code, String msg) {
                hideLoading();
                // Orders with a card id are only reported as failed, with no local record. Orders
                // without one are saved locally as offline.
                if (!TextUtils.isEmpty(cardId)) {
                    mView.getToastInfo("订单生成失败," + msg);
                } else {
                    LogUtil.error("TAG", "存储离线出库数据成功");
                    makeOfflineOrder(orderId, sumPrice, total, benefit, prodList, orderBatchNo, customerId, customerName, customerMobile, cardId, false,false, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoading();
                if (!TextUtils.isEmpty(cardId)) {
                    mView.getToastInfo("网络异常，订单生成失败");
                } else {
                    LogUtil.error("TAG", "存储离线出库数据成功");
                    makeOfflineOrder(orderId, sumPrice, total, benefit, prodList, orderBatchNo, customerId, customerName, customerMobile, cardId, false,false, null);
                }
            }
        });
    }

    /**
     * Writes one local sale record and then reports to the view. Every caller, online or not, ends
     * here, except for rejected card orders.
     */
    private void makeOfflineOrder(String orderId, String realtotal, double total, double benefit, List<ProductInfo> prodList, String orderBatchNo, String customerId, String customerName, String customerMobile, String cardId, boolean isSuccess, boolean isSignBillPay, String pos) {
        ClientUser clientUser = AppManager.getUserLoginInfo();
        String userName = clientUser == null ? "" : clientUser.getUserName();
        // This local shopId shadows the field and always comes from the current login info.
        String shopId = AppManager.getUserLoginInfo().getShopId();
        long timeStamp = System.currentTimeMillis();
        ProdOffLineSale offLineSale = new ProdOffLineSale();
        offLineSale.setOrderId(orderId);
        offLineSale.setTimeDate(timeStamp + "");
        offLineSale.setShopId(AppManager.getUserLoginInfo().getShopId());
        offLineSale.setAmt(realtotal);
        offLineSale.setTotal(StringUtils.numberFormat(total));
        offLineSale.setBenefitPrice(StringUtils.numberFormat(benefit));
        offLineSale.setProductInfoList(AppManager.getGson().toJson(prodList));
        offLineSale.setBatchNo(orderBatchNo);
        offLineSale.setUserId(AppManager.getLoginAccount());
        offLineSale.setUserName(userName);
        offLineSale.setType("7");
        offLineSale.setCustomerId(customerId);
        offLineSale.setCustomerName(customerName);
        offLineSale.setCustomerMobile(customerMobile);
        offLineSale.setCardNum(cardId);
        offLineSale.setSignBillPay(isSignBillPay);
        offLineSale.setReal("0");
        offLineSale.setSaleSuccess(isSuccess ? "1" : "0");
        // The upload id is "saveOrder" followed by the shop id and the millisecond timestamp that
        // is also stored as timeDate.
        offLineSale.setUploadBillId("saveOrder" + shopId + timeStamp);

        if (!TextUtils.isEmpty(pos)) {
            offLineSale.setOrderIndex(pos);
        }
        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(offLineSale);
        // The status is "SUCCESS" for saved server orders and signed bills. Otherwise it is the
        // offline label.
        mView.getSaveOrderResult(realtotal, isSuccess ? "SUCCESS" : "离线", orderId);
    }

    /**
     * 把整单优惠分摊到各商品的优惠价上，返回商品成本总价
     */
    private Double makeWholeBenefitDeliver(double benefit, List<ProductInfo> prodList, TicketEntity mTicketEntity) {
        // Has two modes: a single-goods reduce ticket spreads only the ticket's reduce amount over
        // its listed products, and otherwise the remaining order benefit is spread over all
        // products. Both return the cost total, quantity times cstPrice.
        double itemsAll = 0;
        double cashAll = 0;
        List<String> barItems = mTicketEntity.getSingleGoodsList();
        if (barItems != null && barItems.size() > 0 && mTicketEntity.isReduce()) {
            List<ProductInfo> items = new ArrayList<>();
            // A barcode listed twice in the ticket adds the same product twice, which counts it
            // twice in the sums below.
            for (String code : barItems) {
                for (ProductInfo productInfo : prodList) {
                    if (!TextUtils.isEmpty(code) && code.equals(productInfo.getBarCode())) {
                        items.add(productInfo);
                    }
                }
            }
            for (ProductInfo productInfo : items) {
                double profit = BigDecimalUtils.add(0.0, productInfo.getBenefitPrice());
                if (!productInfo.isPresent()) {
                    double diff = BigDecimalUtils.sub(Double.valueOf(BigDecimalUtils.add(0.0, productInfo.getPrice())), Double.valueOf(profit)).doubleValue();
                    itemsAll = BigDecimalUtils.add(BigDecimalUtils.mul(new double[]{diff, productInfo.getProdNumber().doubleValue()}).doubleValue(), itemsAll);
                }
            }
            // The reduction is capped at the listed products' remaining value. Each unit's added
            // benefit is diff * reduceAll / itemsAll; for example, A at 10 with quantity 2 and B
            // at 30 with quantity 1 give itemsAll 50, and a reduce of 8 adds 1.6 per A and 4.8 to
            // B, totalling 8.
            double reduceAll = Math.min(itemsAll, BigDecimalUtils.add(0.0, mTicketEntity.getReduce_amount()));
            double addBenefitAll = 0;
            for (ProductInfo productInfo : items) {
                double profit = BigDecimalUtils.add(0.0, productInfo.getBenefitPrice());
                if (!productInfo.isPresent()) {
                    double diff = BigDecimalUtils.sub(Double.valueOf(BigDecimalUtils.add(0.0, productInfo.getPrice())), Double.valueOf(profit)).doubleValue();
                    double perBenefit = BigDecimalUtils.div(BigDecimalUtils.mul(new double[]{diff, reduceAll}).doubleValue(), itemsAll);
                    addBenefitAll = BigDecimalUtils.add(BigDecimalUtils.mul(new double[]{perBenefit, productInfo.getProdNumber().doubleValue()}).doubleValue(), addBenefitAll);
                    productInfo.setBenefitPrice("" + BigDecimalUtils.add(BigDecimalUtils.add(0.0, productInfo.getBenefitPrice()), perBenefit).doubleValue());
                }
            }
            for (ProductInfo productInfo : prodList) {
                cashAll = BigDecimalUtils.add(cashAll, BigDecimalUtils.mul(new double[]{productInfo.getProdNumber().doubleValue(), Double.parseDouble(productInfo.getCstPrice())}).doubleValue());
            }
            return cashAll;
        }
        double profitAll = 0;
        for (ProductInfo productInfo : prodList) {
            // Price is reset to the retail price rounded to 3 places before any spreading.
            double price = BigDecimalUtils.roundStr(productInfo.getRtlPrice(), 3);
            productInfo.setPrice(price + "");
            double profit = BigDecimalUtils.roundStr(productInfo.getBenefitPrice(), 3);
            double diff = BigDecimalUtils.add(price, -profit);
            // In isZhiYing shops, itemsAll counts all products only for full-reduction-all
            // tickets. Otherwise it leaves out full-reduction goods and presents. Other shops
            // count every product.
            if (shopsInfo != null && shopsInfo.isZhiYing()) {
                if (mTicketEntity.isFullReductionAll()) {
                    itemsAll = BigDecimalUtils.add(itemsAll, BigDecimalUtils.mul(new double[]{diff, productInfo.getProdNumber().doubleValue()}).doubleValue());
                } else if (!productInfo.isFullReductionGoods() && !productInfo.isPresent()) {
                    itemsAll = BigDecimalUtils.add(itemsAll, BigDecimalUtils.mul(new double[]{diff, productInfo.getProdNumber().doubleValue()}).doubleValue());
                }
            } else {
                itemsAll = BigDecimalUtils.add(itemsAll, BigDecimalUtils.mul(new double[]{diff, productInfo.getProdNumber().doubleValue()}).doubleValue());
            }
            profitAll = BigDecimalUtils.add(profitAll, BigDecimalUtils.mul(new double[]{profit, productInfo.getProdNumber().doubleValue()}).doubleValue());
            cashAll = BigDecimalUtils.add(cashAll, BigDecimalUtils.mul(new double[]{productInfo.getProdNumber().doubleValue(), Double.parseDouble(productInfo.getCstPrice())}).doubleValue());
        }
        // Only a positive remainder of order benefit over existing benefits is spread.
        double remained = BigDecimalUtils.add(benefit, -profitAll);
        if (remained * 100 > 0) {
            for (int i = 0; i < prodList.size(); i++) {
                ProductInfo productInfo = prodList.get(i);
                // A product is skipped only in an isZhiYing shop, with a ticket, when it is
                // full-reduction goods and the ticket is full-reduction or discount-percent. Group
                // products start from their group benefit amount.
                if (shopsInfo == null || !shopsInfo.isZhiYing() || mTicketEntity == null ||
                        !productInfo.isFullReductionGoods() || (!mTicketEntity.isFullReduction() && !mTicketEntity.isDiscountPercentReduction())) {
                    double benefitFenxiaoAmt = BigDecimalUtils.roundStr(productInfo.isGroup() ? productInfo.getBenefitGroupAmt() : productInfo.getBenefitPrice(), 6);
                    double condition = BigDecimalUtils.mul(BigDecimalUtils.add(BigDecimalUtils.roundStr(productInfo.getRtlPrice(), 6), -benefitFenxiaoAmt, 6), productInfo.getProdNumber().doubleValue(), 6);
                    if (condition * 100 != 0) {
                        // The share is condition / itemsAll * remained, divided back to a per-unit
                        // amount; for example, remained 10 with A at 20 and B at 30 (quantity 1
                        // each) adds 4 and 6. Products with zero remaining value are skipped,
                        // which also covers zero quantities.
                        double addBenefit = BigDecimalUtils.div(BigDecimalUtils.mul(BigDecimalUtils.div(condition, itemsAll, 6), remained, 6), productInfo.getProdNumber().doubleValue(), 6);
                        productInfo.setBenefitPrice("" + BigDecimalUtils.add(addBenefit, benefitFenxiaoAmt, 4));
                    }
                }
            }
        }
        return cashAll;
    }

    private boolean checkOrder(List<ProductInfo> prodList) {
        // An empty list passes.
        boolean isNetOrder = true;
        for (ProductInfo productInfo : prodList) {
            if (TextUtils.isEmpty(productInfo.getShopId())) {
                isNetOrder = false;
            }
        }
        return isNetOrder;
    }

    /**
     * Unlike the order path, this changes the caller's list directly by blanking "z" barcodes and
     * setting shop ids.
     */
    private void saveProdInfoRequest(final List<ProductInfo> productInfoList, double total) {
        cancelHttpRequestHandle(saveProdInfoRequest);
        RequestParams requestParams = new RequestParams();
        for (ProductInfo productInfo : productInfoList) {
            if (productInfo.getBarCode().startsWith("z")) {
                productInfo.setBarCode("");
            }
            productInfo.setShopId(shopId);
        }
        requestParams.put("prodList", AppManager.getGson().toJson(productInfoList));
        requestParams.put("userId", userId);
        requestParams.put("shopId", shopId);
        requestParams.put("totalPrice", "" + StringUtils.numberFormat(total));
        this.saveProdInfoRequest = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/saveInstock", requestParams, new AppHttpCallBack() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The success toast appears before "data" is read, so a missing key shows both
                // success and error.
                mView.getToastInfo("入库成功");
                try {
                    LogUtil.error("TAG", response.getString("data"));
                    for (ProductInfo pro : productInfoList) {
                        String barCode = pro.getBarCode();
                        // Empty barcodes and those of 7 characters or fewer, including the blanked
                        // "z" ones, are not updated locally.
                        if ("".equals(barCode) || barCode.length() <= 7)
                            continue;
                        ProductInfo productInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode);
                        if (productInfo != null) {
                            // The received quantity is added to local stock and the pending
                            // quantity reset; for example, stock 5 plus 3 gives 8.
                            double stock = productInfo.getStocke() + pro.getProdNumber();
                            productInfo.setStock(stock);
                            productInfo.setProdNumber(0.0);
                            ProductInfoDaoInstance.getInstance().insertProductInfo(productInfo);
                        }
                    }
                    mView.getProdSaveInSrockResult();
                } catch (JSONException e) {
                    mView.getToastInfo("返回数据有误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String msg) {
                mView.getToastInfo(msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mView.getToastInfo("网络异常");
            }
        });
    }

    /**
     * Null handles and finished requests are skipped. Unfinished ones are cancelled with
     * interruption allowed.
     */
    private void cancelHttpRequestHandle(RequestHandle... requestHandles) {
        for (RequestHandle requestHandle : requestHandles) {
            if (requestHandle != null) {
                if (!requestHandle.isFinished()) {
                    requestHandle.cancel(true);
                }
            }
        }
    }

    @Override
    public void setLoadingView(ILoadingView loadingView) {
        // Optional. When no loading view is set, showLoading and hideLoading do nothing.
        this.loadingView = loadingView;
    }

    private void showLoading() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }
}
