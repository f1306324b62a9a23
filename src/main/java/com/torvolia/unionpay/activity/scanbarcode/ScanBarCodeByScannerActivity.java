/*
 * Runs a checkout screen where scanned or typed codes become cart lines, are priced with
 * promotions, member prices and coupons, saved as an order and then paid. Payment can go through
 * cash, shown QR codes, scanned customer codes, a card terminal screen or a scan box. The cart
 * lives in two views that must stay in step: swipeAdapter holds the list, vpGoods holds the pager,
 * and prodSumPrice, prodDisPrice and couponBenefitPrice feed every total shown. Checkout runs
 * getOnClickListener, checkProductInfos, submitOrder, the presenter save, getSaveOrderResult, the
 * checkout popup, chosePay and then dealPay. Results return through rPresenter callbacks, polling
 * queries and PaySuccessEventBus, whose handler updates stock, prints, speaks and clears the
 * screen through onNewIntent. Printer, cash box and USB services are bound in onCreate and
 * onResume and released in onDestroy.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import POSAPI.POSInterfaceAPI;
import POSSDK.POSSDK_2;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.CustomViewPager;
import butterknife.Bind;
import butterknife.ButterKnife;
import cn.wintec.wtandroidjar.UsbPrinter;
import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.receivemoney.Receive_Step1_Presenter;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresent;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresentImpl;
import com.torvolia.unionpay.activity.scanbarcode.net.NetIml;
import com.torvolia.unionpay.activity.scanbarcode.net.NetModel;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.adapter.scanviewpageradapter.PagerViewModelAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.DateInfo;
import com.torvolia.unionpay.bean.ReservationOrderInfo;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.HistoneUtils;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.CameraTexture;
import com.torvolia.unionpay.widget.DropFrameLayout;
import com.torvolia.unionpay.widget.ProdRecommendNewDialog;
import com.torvolia.unionpay.widget.autotextview.ADTextView;
import com.torvolia.unionpay.widget.slideview.SwipeMenuListView;
import com.cloud.shop.R;
import com.zenlevex.abc.scanbox.ScanBoxResult;
import com.zenlevex.monitor.MonitorService;
import com.google.common.collect.ImmutableMap;
import com.gprinter.aidl.GpService;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.UserFaceInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.landi.print.service.EscPrinter;
import com.landicorp.financekit.cashbox.ICashBox;
import com.loopj.android.http.RequestHandle;
import com.telpo.tps550.api.printer.UsbThermalPrinter;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import net.posprinter.posprinterface.IMyBinder;
import android.widget.AdapterView;
import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.bean.SwipeMenu;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.PopShowUtil;
import com.torvolia.unionpay.util.TextContentStyleUtils;
import com.torvolia.unionpay.widget.DialogUtil;
import com.greendao.dblib.logic.PostOrderProductInfoDaoInstance;
import androidx.viewpager.widget.ZoomCardPageTransformer;
import com.torvolia.unionpay.activity.receivemoney.Receive_Step1_PresenterImpl;
import com.torvolia.unionpay.activity.receivemoney.ReveiveStep1View;
import com.torvolia.unionpay.eventbus.PaySuccessEventBus;
import com.torvolia.unionpay.listener.OnProdNumUpdateListener;
import com.torvolia.unionpay.listener.OnQrcodeShow;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.greendao.dblib.bean.PayTypeInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.greendao.dblib.bean.GroupInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import java.math.BigDecimal;
import com.torvolia.unionpay.difdisplay.DifferentDislayEntity;
import com.torvolia.unionpay.util.DateDistance;
import com.greendao.dblib.bean.GroupPromotionInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.logic.GroupPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import butterknife.OnClick;
import java.util.HashSet;
import com.torvolia.unionpay.activity.productmanage.ProductManageListNewActivity;
import com.torvolia.unionpay.activity.signbill.SignBillListActivity;
import com.torvolia.unionpay.listener.OnOrderSignBillClick;
import com.torvolia.unionpay.util.NoFastClickUtils;
import com.greendao.dblib.bean.PostOrderProductInfo;
import android.app.Activity;
import android.content.DialogInterface;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.FileUtil;
import com.torvolia.unionpay.util.TransformUtils;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.logic.UserFaceInfoDaoInstance;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.greendao.dblib.data.UnionCode;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.NewUsbPrinterUtil;
import com.torvolia.unionpay.util.VerifyUtils;
import com.torvolia.unionpay.util.zhongqi.ZQPrinterUtils;
import com.cloud.shop.databinding.DialogCheckoutNewBinding;
import com.gprinter.command.GpCom;
import com.gprinter.service.GpPrintService;
import com.landicorp.financekit.cashbox.CashBoxBinder;
import java.util.Iterator;
import net.posprinter.service.PosprinterService;
import androidx.lifecycle.Lifecycle;
import com.annimon.stream.function.BiConsumer;
import com.annimon.stream.function.Consumer;
import com.torvolia.unionpay.activity.mposreceivables.MPosReceivablesNewActivity;
import com.torvolia.unionpay.activity.receivemoney.CashPayListener;
import com.torvolia.unionpay.activity.receivemoney.WxAliPayQRCodeActivity;
import com.torvolia.unionpay.model.service.OrderService;
import com.torvolia.unionpay.util.RxLifecycle;
import com.zenlevex.scanBoxImpl.FtScanBox;
import com.greendao.dblib.bean.ShopReceiveCodeInfo;
import com.greendao.dblib.logic.ShopReceiveCodeDaoInstance;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.torvolia.unionpay.activity.receivemoney.UnionPayConstants;
import com.torvolia.unionpay.bean.UnionPay14Info;
import com.torvolia.unionpay.util.XmlUtils;
import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.entity.StringEntity;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import com.torvolia.unionpay.eventbus.TPS650PEvent;
import com.torvolia.unionpay.service.BreathService;
import com.torvolia.unionpay.util.DateUtil;
import com.gprinter.command.EscCommand;
import java.lang.reflect.Field;
import java.util.TimerTask;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.Color;
import com.torvolia.unionpay.widget.autotextview.OnAdChangeListener;
import com.greendao.dblib.utils.ProductInfoUtils;
import java.util.Set;
import POSAPI.POSUSBAPI;
import android.annotation.SuppressLint;
import android.hardware.usb.UsbConstants;
import com.torvolia.unionpay.bean.IntegralOrderDetailsInfo;
import com.torvolia.unionpay.bean.vo.ProductInfoVo;
import com.torvolia.unionpay.listener.OnIntegralDialogClick;
import com.torvolia.unionpay.network.services.IntegralService;
import com.torvolia.unionpay.network.services.ShopService;
import com.google.gson.Gson;
import com.landi.print.service.PrintBinder;
import io.reactivex.SingleObserver;


/**
 * Implements both view interfaces through which scanPresenter and benifitPresent report product
 * scans, coupons, reservations and member lookups. Those callbacks read and write the same cart
 * and coupon fields as the click and key handlers, so every path changes one shared set of state
 * rather than its own copy.
 */
public class ScanBarCodeByScannerActivity extends BaseActivity implements ScanBarCodeByScannerView, ScanBarCodeView {
    /**
     * Static, so it is shared by every instance of the activity. connectUsbPrinter sets it to the
     * last USB device that NewUsbPrinterUtil.isUsbPrinter accepts, and chosePay reads it to decide
     * whether the SD cash box routine opens the drawer.
     */
    public static       UsbDevice        printerDevices        = null;
    @Bind(R.id.tv_clear_all)
    TextView tvClearAll;
    /**
     * Set only when the USB permission broadcast reports the grant as accepted. A detach broadcast
     * calls destroy_2 only if this is non-null. It is also passed to the PLJ drawer check and to
     * every sendLabelE print call.
     */
    private UsbDevice mUsbDevice = null;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_week)
    TextView tvWeek;
    @Bind(R.id.tv_ymd)
    TextView tvYmd;
    @Bind(R.id.tv_shop)
    TextView tvShop;

    @Bind(R.id.tv_hangup_num)
    TextView tvHangupNum;
    @Bind(R.id.tv_salesperson)
    TextView tvSalesPerson;

    @Bind(R.id.iv_logo)
    ImageView ivLogo;

    /**
     * onResume skips the presenter resume and re-registration on the first call, because onCreate
     * has just done that setup. Every later resume re-attaches the view and handler to the
     * application.
     */
    private boolean isFirst = true;

    /**
     * A pool of five threads. It runs the wait-for-printer-service loop, the three-second delays
     * between payment status queries and the delays between cancel retries, so these background
     * waits do not block one another.
     */
    ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(5);

    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;

    /**
     * Cart total before any discount, as last reported by the adapter's sumListener. The amount to
     * pay is always prodSumPrice minus couponBenefitPrice minus prodDisPrice, clamped at zero
     * where it is shown.
     */
    private double prodSumPrice = 0.00d;
    /**
     * Retail discount total reported by the adapter's saveInStocke callback. Sign-bill and
     * reservation loading overwrite it from the loaded order. emptyCouponCard resets it to zero.
     */
    private double prodDisPrice = 0.00d;

    /**
     * Time of the last tap on a swipe menu item. A second tap on menu index 0 within 800 ms of
     * this time removes the line.
     */
    private long firstTime;

    /**
     * Member id of the current customer. It is empty when no member is attached. getVipInfo fills
     * it, and thirdRegister generates one from the current time in seconds when none is known.
     */
    private String customerId = "";
    /**
     * Toggled by the logo view. It decides in onResume and onClick whether the secondary display
     * shows its QR dialog or is hidden.
     */
    private boolean isShowPresentaion = true;        //是否显示第三方diaplay
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.tv_last_pay_money)
    TextView tvLastPayMoney;
    @Bind(R.id.tv_bottle_code)
    TextView tvBottleCode;
    @Bind(R.id.tv_organic_code)
    TextView tvOrganicCode;

    @Bind(R.id.tv_shop_name)
    TextView tvShopName;


    private PopupWindow tipsPopup;
    /**
     * Payment way last returned by getResponseData. onScanSuccess(String) switches on it to choose
     * how a scanned customer code is charged, and queryTradeJHM only polls while it equals "13".
     */
    private String payWay;
    private TextView  tvQrLabel;
    private PayChoiceDialog payChoiceDialog;
    private ArrayList<PayPopEntity> mPayPopDatas = new ArrayList<>();

    private DateInfo dateInfo;
    private GoodsSaleAdapter swipeAdapter;
    private MyBarCodeHandler myHandler;
    private PagerViewModelAdapter viewModelAdapter;

    private UsbThermalPrinter mUsbThermalPrinter;
    private UsbManager mUsbManager;
    private PendingIntent mPermissionIntent;
    /**
     * Action used for the USB permission PendingIntent and matched in mUsbDeviceReceiver. init
     * builds its intent and filter from the same literal string, so the two must stay equal.
     */
    public static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";
    /**
     * Request codes for startActivityForResult. onActivityResult and the call sites use the
     * literal values 1019, 1020, 1150, 1215, 1216, 1411 and 10001, so any change here must be made
     * there too.
     */
    private static final int CUSTOMPROD = 1019;
    private static final int VIPCHOSE = 1020;
    private static final int REQUESTCAMARE = 1150;
    private static final int UPDATEPRICE = 1215;
    private static final int ADDPRODUCT = 1216;
    private static final int SEARCHDATA = 1411;
    /**
     * Set by showSignBillMod after a sign-bill order is loaded. While it is true, unknown goods
     * and search are refused, and checkout re-saves the existing orderId through
     * requestSignBillSaveProdOrder instead of building a new order.
     */
    private boolean isSignBilCheckout;
    private RequestHandle getShopMemberPic;
    private RequestHandle getRegisterFaceInfo;
    private RequestHandle thirdRegisterRequest;
    private boolean isPayByAli;
    /**
     * Cash drawer service set by cashBoxService. The cash checkout opens the drawer through it
     * only when mGpService is an EscPrinter.
     */
    private ICashBox mCashBoxService;
    public GpService printerService;
    /**
     * Static binder of the second printer service, accepted in zqServiceConnection only when the
     * connected class name matches. onDestroy nulls it after unbinding.
     */
    public static IMyBinder zqBinder;
    private ValuableDialog maoTaiTicketInfoDialog;
    /**
     * Change due to the customer. dwKeyValue computes it from the tendered amount.
     */
    private double reMoney;
    /**
     * Set when a coupon has been applied through one of the showCouponType callbacks or mtInSales.
     * For ZhiYing shops it sends checkout through getMemberInfo, which takes the coupon's mobile.
     * The cash checkout and every reset clear it.
     */
    private boolean isMakeTicket = false;

    BenifitPresent benifitPresent;

    /**
     * Starts as false, becomes true once the checkout popup is shown and false again when it is
     * dismissed. setUpAbcPayScanBox combines it with the resume state, so the scan box only polls
     * while the popup is visible on a resumed screen.
     */
    private final BehaviorSubject<Boolean> onPayPopupToasted = BehaviorSubject.createDefault(false);
    private static final int REQUEST_SIGN_BILL = 10001;
    /**
     * Discount from the applied coupon, or from the whole-order discount screen (request 1216). It
     * is boxed, so arithmetic unboxes it, and it is reset to 0.0 by emptyCouponCard.
     */
    private Double couponBenefitPrice = 0.0;
    private TextToSpeech mTextToSpeech = null;

    @Bind(R.id.rl_hangup)
    ConstraintLayout rlHangUp;
    private String orderId;
    private ReservationOrderInfo reservationOrderInfo;

    private PopupWindow qrCodeDialog;


    /**
     * Messages for the scan box dealEx return codes. payByAbcScanBox uses getOrDefault, so any
     * code missing from this map is reported with its raw value.
     */
    private static final ImmutableMap<Integer, String> abcBoxPayResultDescription = new ImmutableMap.Builder<Integer, String>()
            .put(0, "交易成功")
            .put(1, "交易失败")
            .put(2, "交易超时")
            .put(3, "用户取消")
            .put(7, "网络错误")
            .put(-1, "接口执行失败")
            .build();
    /**
     * Subscription built in setUpAbcPayScanBox. It is disposed in onDestroy, which also stops the
     * scanning loop still running on the io thread.
     */
    private Disposable abcScanBoxDisposable;

    /**
     * Tendered amount text in the checkout popup. initCheckoutPop seeds it with the payable
     * amount, and the keypad, DEL key and clear button edit it. The DEL key trims one character
     * and falls back to "0" at one character.
     */
    private String currentPrice = "0";
    /**
     * False until the cashier first edits the tendered amount. Keypad handlers pass currentPrice
     * to the presenter only when this is true and an empty string otherwise, so the first key
     * press starts a fresh amount.
     */
    private boolean isChangePrice = false;
    /**
     * Last MaoTai product reported by onScanSuccess after the ticket passed. mtInSales does
     * nothing without it.
     */
    private ProductInfo MTPInfo;
    /**
     * Guards the home-key receiver so onResume registers it once and onDestroy unregisters it only
     * if it was registered.
     */
    private boolean mHomeKeyEventReceiverTag = false;
    private boolean isInitSuc = false;
    /**
     * Speech state set by the TextToSpeech init callback: 1 when the China locale is available, 2
     * when it is not, and 0 before the callback runs. Amounts are spoken only when this equals 1.
     */
    private int type;
    private EscPrinter landiPrinter;
    /**
     * Static holder for whichever printer interface connected last: the GpService from
     * PrinterServiceConnection, or the EscPrinter from connectService, which is bound right after
     * it. Cash drawer and print paths branch on its runtime type.
     */
    public static IInterface mGpService;
    /**
     * Registered in onResume for two actions but reacts only to the custom broadcast, on which it
     * asks the presenter to reload the product list. The system-dialog action is received and
     * ignored.
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.cloud.shop.RECEIVER")) {
                scanPresenter.requestProdList();
            }
        }
    };

    /**
     * Connection to the EscPrinter service. PrinterServiceConnection binds it after the GpService
     * connects, so the EscPrinter replaces the GpService in mGpService. On disconnect
     * printerService is cleared only when mGpService is null.
     */
    private ServiceConnection connectService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            landiPrinter = EscPrinter.Stub.asInterface(service);
            mGpService = landiPrinter;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            landiPrinter = null;
            mCashBoxService = null;
            if (mGpService == null){
                printerService = null;
            }
        }
    };

    /**
     * Keeps the cash box binder. It is bound in connection() and unbound in onDestroy.
     */
    private ServiceConnection cashBoxService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mCashBoxService = ICashBox.Stub.asInterface(service);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mCashBoxService = null;
        }
    };
    /**
     * Static handle to the running screen. initView sets it only when it is empty, so the first
     * instance keeps it until onDestroy nulls it.
     */
    public static ScanBarCodeByScannerActivity instance;

    private POSSDK_2 possdk = null;
    private POSInterfaceAPI interface_usb = null;
    private ScanBoxResult scanBoxResult;

    PopupWindow vipDialog;
    /**
     * Inner security codes confirmed for the current MaoTai sale, in scan order. submitOrder and
     * sendOffLineProdInfo join them with commas, so they must still hold the codes when the order
     * is saved.
     */
    private List<String> maoTaiCodes = new ArrayList<>();
    /**
     * Looked-up box records that go with maoTaiCodes. Both lists are added to and trimmed together
     * so their sizes match, and mtInSales groups these records by product code to build cart
     * lines.
     */
    private List<ValuableAffEntity> maoTaiBoxCodes = new ArrayList<>();


    /**
     * Network model used only to look up a scanned security code in onScanSuccess(String).
     */
    private final NetModel model = new NetIml();




    @Bind(R.id.camera2_view)
    CameraTexture camera2View;


    /**
     * Gates the pay buttons of the checkout popup. setPopClickListener opens it 500 ms after the
     * popup appears, the cash checkout closes it before paying, and the cash callback reopens it
     * on failure, so repeated taps cannot pay twice.
     */
    private boolean isCheckoutDialogClickable = false;
    private RequestHandle queryTrade;
    private RequestHandle queryAgriculturalTrade;
    private RequestHandle queryOtherBankTrade;
    private RequestHandle queryUnionTrade;
    /**
     * Number of status queries made for a "14" payment. After six failed requests the order is
     * cancelled, and after two answers that are not a success the dialogs are closed. It is reset
     * to zero before each scanned-code payment.
     */
    private int micropayQueryCount = 0;
    /**
     * Counts cancel attempts for a "14" order. Retries stop once it reaches five.
     */
    private int cancelPay14 = 0;
    /**
     * When true, queryTradeJHM does not start and the callbacks of a query already running drop
     * their results. This stops "13" polling while another payment path owns the order.
     */
    private boolean unionQueryLock, showCouponMsg;

    private PrinterServiceConnection conn = null;
    /**
     * Copy of the order being finished, taken in the pay-success handler. printLabel reads its
     * card number to decide on the card print and then clears it.
     */
    private ProdOffLineSale tempOrder;
    private ImageView popIvAlipay,popIvWxpay,popIvUnipay,popIvCashpay;
    private TextView popTvDisprice, popTvRemoney,popIvDel, popIvClear, popIvCheckout;

    /**
     * Starts at 60. showCurrentTime subtracts the current second from it and passes the result as
     * the first-delay argument of Timer.schedule. The timer task sets it to 0.
     */
    private int second = 60;
    /**
     * Payment presenter whose view callbacks are defined in initData. It requests pay types,
     * barcode payments and phone-based union payments.
     */
    private Receive_Step1_Presenter rPresenter;
    /**
     * True while a face registration started from the dialog is running. thirdRegister shows the
     * loading dialog only then, and every result clears it.
     */
    boolean isCreateVipClick;


    /**
     * Cart lines whose isCgt is true, keyed by barcode. The adapter's add and remove callbacks
     * keep it in step, and getFreeType compares its size with a line count.
     */
    private Map<String, ProductInfo> cgtInfoMap = new HashMap<String, ProductInfo>();
    private ProdRecommendNewDialog prodRecommendDialog;

    Dialog registerDialog;
    Dialog recommendDialog;
    ShopsInfo shopsInfo;

    /**
     * Static USB device that the printer-service worker records when the second printer service is
     * bound and ZQPrinterUtils recognises the device.
     */
    public static UsbDevice zqDevices;
    @Bind(R.id.btn_affirm)
    Button btnAffirm;
    @Bind(R.id.btn_affirm_right)
    Button btnAffirmRight;
    /**
     * Product picked from the coupon recommendation dialog. It is added as a present whose benefit
     * equals its retail price.
     */
    private ProductInfo cardProduct;
    @Bind(R.id.iv_vip)
    ImageView cbVIP;
    @Bind(R.id.cl_security_code)
    ConstraintLayout clSecurityCode;
    private PopupWindow coPopupWindow;
    /**
     * Coupon in force for the sale. Its type decides which goods may be added, whether the list is
     * locked and what discount applies. couponScanCardInfo holds the scanned coupon until it is
     * applied.
     */
    private TicketEntity couponCardInfo;
    /**
     * Coupon just scanned, kept while its details load. The showCouponType callbacks and mtInSales
     * copy it into couponCardInfo once it is accepted.
     */
    private TicketEntity couponScanCardInfo;
    /**
     * Security code record looked up but not yet saved. The affirm buttons append it to the code
     * lists and then clear it.
     */
    private ValuableAffEntity currentMaoTaiCodeInfo;
    private String customerMobile;
    private String customerName;
    @Bind(R.id.et_search)
    TextView etSearch;
    private ProductInfo freeProductInfo;
    private boolean isInit;
    /**
     * True from the moment the sign-bill dialog submits until the save result is handled. It makes
     * getSaveOrderResult take the sign-bill route and blocks a second submit.
     */
    private boolean isSignBilling;
    private ConstraintLayout leftTempView;
    @Bind(R.id.ll_top)
    ConstraintLayout llTop;
    DifferentDislay mPresentation;
    private UsbDeviceConnection mUsbDeviceConnection;
    private DiscountProdPriceActivityPresenter presenter;
    private boolean isUploadRetry;
    /**
     * Copy of the coupon taken before onNewIntent clears the sale, so the delayed receipt print
     * can still read it.
     */
    private TicketEntity printTicketTemp;
    private PopupWindow qrCodeNoteDialog;
    private Dialog reservationOrderDialog;
    @Bind(R.id.rl_sign_bill)
    ConstraintLayout rlSignBill;
    @Bind(R.id.rv_goods_list)
    SwipeMenuListView rvGoods;
    /**
     * Main presenter taken from the application. It decodes scanner keys, looks up codes, saves
     * orders and reloads products.
     */
    private ScanBarCodeByScannerPresenter scanPresenter;
    @Bind(R.id.scanbar_fl_bg)
    DropFrameLayout scanbarFlBg;
    private String shopId;
    private Dialog signBillDialog;
    private Timer timeTimer;
    @Bind(R.id.tv_benefit_all)
    TextView tvBenefitAll;
    @Bind(R.id.tv_benefit_goods)
    TextView tvBenefitGoods;
    @Bind(R.id.tv_benefit_price)
    TextView tvBenefitPrice;
    @Bind(R.id.ad_text_view)
    ADTextView tvFaceWelcomeList;
    @Bind(R.id.tv_goods_classy_num)
    TextView tvGoodsClassyNum;
    @Bind(R.id.tv_none_vip)
    TextView tvNoneVip;
    @Bind(R.id.tv_package_code)
    TextView tvPackageCode;
    private TextView tvQrCancel;
    @Bind(R.id.tv_recom_add)
    View tvRecommend;
    @Bind(R.id.tv_sale_list)
    View tvSaleList;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.tv_time_rk)
    TextView tvTimeRk;
    @Bind(R.id.tv_title_num)
    TextView tvTitleNum;
    @Bind(R.id.tv_title_total)
    TextView tvTitleTotal;
    @Bind(R.id.tv_vip_func)
    TextView tvVIP;
    @Bind(R.id.tv_vip)
    TextView tvVip;
    @Bind(R.id.tv_add_unknown_goods)
    View unknownGoods;
    private UserFaceInfo userFace;
    @Bind(R.id.v_sale_list)
    ImageView vSaleList;
    /**
     * Index of the pager page in view. The pager and the list run in opposite orders, so list row
     * = count - 1 - selectPos. For example, with 5 lines, page 0 is row 4.
     */
    private int selectPos = 0;
    /**
     * Time of the last Enter or shortcut key on the main screen. Two presses within 800 ms start
     * checkout, and the delete shortcut reads the same time.
     */
    private long enterClickTime = 0L;
    /**
     * Time of the last Enter while the checkout popup is open. Two presses within 800 ms run the
     * cash checkout through chosePay(-1).
     */
    private long enterCOClickTime = 0L;
    private List<ProductInfo> cardProd = new ArrayList<>();
    private boolean isVip = false;
    /**
     * Counter appended through setSerialNumber to the order id, giving each payment attempt its
     * own id, for example orderId plus the next index. initView resets it to 0.
     */
    private int orderIdIndex = 0;
    /**
     * Marker compared with prodReco. When prodReco equals it, a pick in the recommendation dialog
     * adds a free coupon product instead of looking up the barcode.
     */
    private int COUPONCARD = 0;
    private int prodReco = -1;
    /**
     * Set when a customer code is scanned while the QR dialog is open. Further key presses are
     * swallowed, and later scans do not start a second code payment.
     */
    private boolean isScanPayType = false;
    /**
     * The faces recently recognised, keyed by faceId and capped at nine entries. It feeds the
     * scrolling welcome list.
     */
    ArrayMap<String, UserFaceInfo> nineFace = new ArrayMap<>();
    /**
     * Lines of ZhiYing shops whose isSpecailA is true and whose quantity has reached their scale.
     * While it is non-empty, isProductInfoEnable lets B lines be sold.
     */
    private final Map<String, ProductInfo> productInfoAMap = new HashMap<>();
    /**
     * Lines of ZhiYing shops whose isSpecailB is true, keyed by barcode. isProductInfoEnable caps
     * their total quantity, and notifySpecialBData strips them when they may no longer be sold.
     */
    private final Map<String, ProductInfo> productInfoBMap = new HashMap<>();
    private UsbPrinter printer = InitPrint.getInstance().getPrinter();
    /**
     * Set once the coupon ticket dialog is confirmed. MaoTai products and security codes are
     * refused until then. resetMaoTaiCode and checkout clear it.
     */
    private boolean isTicketPass = false;
    /**
     * Bottle count allowed by the MaoTai ticket, parsed in showMaoTaiInfo. It drives the affirm
     * buttons and the short-quantity prompt.
     */
    private int maxMaoTaiNum = 0;
    /**
     * Count of bank status queries for the current checkout. Polling stops with a failure message
     * once it reaches 20, and checkout resets it.
     */
    private int numberQurey = 0;

    /**
     * Accepts the binder only when the connected component's class name matches the expected
     * service. Other bindings through this connection are ignored.
     */
    private ServiceConnection zqServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            String className = name.getClassName();
            if (!TextUtils.isEmpty(className) && "net.posprinter.service.PosprinterService".equals(className)) {
                LogUtil.error("中崎打印机开端口：", "ServiceConnection成功");
                zqBinder = (IMyBinder) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.error("中崎打印机开端口：", "ServiceConnection disconnect");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanbarcode_layout_new);

        ButterKnife.bind(this);
        // The application keeps this activity as its current view, so other parts of the app can
        // route results here. onResume re-registers it after the first resume.
        UnionPayApplication.getInstance().setView(this);
        myHandler = new MyBarCodeHandler(this);
        EventBusInstance.getInstance().registerEvent(this);

        // Build.BRAND can be empty, so it is normalised to "" before HistoneUtils checks it.
        String brand = Build.BRAND;
        LogUtil.error("brand", brand);
        if (TextUtils.isEmpty(brand)) {
            brand = "";
        }
        shopId = AppManager.getUserLoginInfo().getShopId();
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        if (shopsInfo!= null) {
            // For shops in area "0852", the unknown-goods button is swapped for the recommendation
            // button.
            if ("0852".equals(shopsInfo.getAreaId())) {
                unknownGoods.setVisibility(View.GONE);
                tvRecommend.setVisibility(View.VISIBLE);
            }
        }

        // USB printer permission setup runs only on Histone models for shops that are not ZhiYing.
        if (HistoneUtils.isHistoneModel(brand) && !shopsInfo.isZhiYing()) {
            init();
        }
        initPopData();
        // The key listener returns true for every key, so the ticket dialog cannot be dismissed
        // with Back. It closes only through its two buttons.
        maoTaiTicketInfoDialog = new ValuableDialog(this);
        maoTaiTicketInfoDialog.setOnKeyListener((di, i, event) -> true);
        // Confirming the ticket marks it as passed, clears codes from any earlier attempt and
        // opens the security-code panel. The plain affirm button is hidden when one bottle is
        // allowed, since the right-hand button then finishes the sale.
        maoTaiTicketInfoDialog.setAffirmOnClickLister(v -> {
            maoTaiTicketInfoDialog.dismiss();
            if (mPresentation != null || !Constants.CAN_SINGLE_MODE) mPresentation.hideTicketInfo();
            isTicketPass = true;
            maoTaiCodes.clear();
            maoTaiBoxCodes.clear();
            tvTitleNum.setText("" + maoTaiCodes.size());
            if (maxMaoTaiNum == 1) {
                btnAffirm.setVisibility(View.GONE);
            } else {
                btnAffirm.setVisibility(View.VISIBLE);
            }
            clSecurityCode.setVisibility(View.VISIBLE);
            clSecurityCode.setFocusable(true);


            if (mPresentation == null && Constants.CAN_SINGLE_MODE) {
                return;
            }
            mPresentation.showMaoTaiInnerCodeDialog(null, "", 0);
        });
        maoTaiTicketInfoDialog.setCancelOnClickLister(v -> {
            maoTaiTicketInfoDialog.dismiss();
            if (mPresentation != null || !Constants.CAN_SINGLE_MODE) mPresentation.hideTicketInfo();
        });

        // The pay choice dialog only shows a toast and closes on affirm. Its item click does
        // nothing.
        payChoiceDialog = new PayChoiceDialog(this, mPayPopDatas);
        payChoiceDialog.setAffirmClickLister(() -> {
            ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "请选择收款方式");
            payChoiceDialog.dismiss();
        });
        payChoiceDialog.setCancelClickLister(() -> payChoiceDialog.dismiss());
        payChoiceDialog.setOnItemClickLister((view, position) -> {
        });

        tvVIP.setVisibility(shopsInfo != null && shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);

        cbVIP.setVisibility(shopsInfo != null && shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
        // TextToSpeech starts asynchronously. The callback decides type, and until it runs type
        // stays 0, so nothing is spoken.
        mTextToSpeech = new TextToSpeech(ScanBarCodeByScannerActivity.this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                int result = mTextToSpeech.setLanguage(Locale.CHINA);
                if (result != TextToSpeech.LANG_AVAILABLE
                        && result != TextToSpeech.LANG_COUNTRY_AVAILABLE) {

                    type = 2;
                    Toast.makeText(ScanBarCodeByScannerActivity.this, "设备未安装语音包引擎！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    type = 1;
                }
            }
        });
        mTextToSpeech.setPitch(1.2f);

        benifitPresent = new BenifitPresentImpl(this);

        // The presenter comes from the application. The handler and view are attached here because
        // this screen may replace an earlier one.
        scanPresenter = UnionPayApplication.getInstance().getMainPresenter(this, myHandler);
        scanPresenter.setmHandle(myHandler);
        scanPresenter.setView(this);

        // initView runs before initData because initData builds the adapter that later list
        // callbacks use. showCurrentTime then starts the clock timer.
        initView();

        showCurrentTime();

        initData();

        getGroupPromotionInfo();
        // Any goods left on the secondary display from an earlier sale are removed.
        mPresentation = DifDisplayUtils.getInstance().getDifPresenter();
        if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
            mPresentation.removeAllGoods();
        }

        // Binds the printer and cash box services. Their connections fill printerService,
        // mGpService, landiPrinter and mCashBoxService later.
        connection();

        // The scan box monitor service and subscription start only when the feature is enabled.
        // onDestroy stops both.
        if (AppManager.isAbcPayScanBoxEnabled()) {
            startService(new Intent(this, MonitorService.class));
            setUpAbcPayScanBox();
        }
    }

    /**
     * 广播监听打印机
     */
    private final BroadcastReceiver mUsbDeviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A granted permission records the device. On detach the USB resources are released
            // through destroy_2, but only if a device had been granted.
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        mUsbDevice = device;
                    } else {
                        Toast.makeText(context, "Permission denied for device " + device, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                if (mUsbDevice != null) {
                    destroy_2();
                }
            }
        }
    };

    private void initView() {
        // Only the first instance becomes the static handle. Later calls from resets leave it
        // unchanged.
        if (instance == null) instance = this;
        if (coPopupWindow != null) {
            coPopupWindow.dismiss();
        }
        // Both special maps are cleared because the cart they describe is about to be rebuilt.
        productInfoAMap.clear();
        productInfoBMap.clear();
        tvClearAll.setText("清空");
        tvVip.setText("");
        clearFreeGoods();
        tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle("0"));
        tvSalesPerson.setText(AppManager.getUserInfo().getUserName() + "");
        tvLastPayMoney.setText("￥ " + AppManager.getInstance().getLastPayMoney());
        String shopName = "";
        // Reloads the shop for the logged-in account. If it throws, shopName stays empty and the
        // visibility switches below it keep their old state.
        try {
            shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), shopId);
            shopName = shopsInfo.getShortName();
            tvBenefitAll.setVisibility(shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
            tvBenefitGoods.setVisibility(shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
            rlSignBill.setVisibility(shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Names longer than 18 characters are cut to their first 17. For example, a 20-character
        // name is shown as 17 characters.
        shopName = shopName.length() > 18 ? shopName.substring(0, 17) : shopName;
        tvShopName.setText(shopName + " (" + shopsInfo.getShopTypeStr() + ")");

        // Each new sale starts with a fresh payment index, no member pricing and no coupon.
        orderIdIndex = 0;
        isVip = false;
        clearCoupon();

        rvGoods.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only menu index 0 deletes. The first tap arms it, and a second tap within 800 ms
                // removes the line from the list and the pager at the same position.
                if (index == 0) {
                    // a second tap within 800 ms removes the item
                    if (System.currentTimeMillis() - firstTime <= 800) {
                        swipeAdapter.removeSelfItem(position);
                        vpGoods.removeChildView(position);
                    }
                    firstTime = System.currentTimeMillis();
                }
                return false;
            }
        });
        vpGoods.setClickListener(new CustomViewPager.onItemClickListener() {

            @Override
            public void itemClickListener(ProductInfo info) {
                showUpdateProductInfoNumber(info);
            }
        });
        prodRecommendDialog = new ProdRecommendNewDialog(this);
        // In coupon mode the picked product is added with benefit equal to its retail price, so it
        // costs nothing. It is pushed to the pager before operateProduct adds it to the list.
        // Otherwise the picked barcode is looked up like a scan.
        prodRecommendDialog.setmOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                try {
                    if (prodReco == COUPONCARD) {
                        cardProduct = cardProd.get(arg2);
                        if (cardProduct != null) {
                            cardProduct.setBenefitPrice(cardProduct.getRtlPrice());
                            cardProduct.setIsPresent(true);
                            vpGoods.addProdInfo(cardProduct);
                            cardProduct.setNum(1f);
                            operateProduct(cardProduct);
                        }
                    } else {
                        scanPresenter.getCamareData(prodRecommendDialog.getMapList().get(arg2).get("prodbarcode"));
                    }
                    if (prodRecommendDialog != null) {
                        prodRecommendDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // One VIP popup is built per initView. Dismissing it restores the unpressed icon.
        vipDialog = PopShowUtil.showVIPDialog(mActivity, new VipItemClickListener(this), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cbVIP.setImageResource(R.mipmap.ic_2_vip);
            }
        });
        cbVIP.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                cbVIP.setImageResource(R.mipmap.ic_2_vip_press);
                vipDialog.showAsDropDown(cbVIP);
            }
        });
        tvVIP.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                cbVIP.setImageResource(R.mipmap.ic_2_vip_press);
                vipDialog.showAsDropDown(cbVIP);
            }
        });
        vSaleList.setOnClickListener(new OnNoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View view) {
                // With a MaoTai or reservation coupon the sale list is locked, so the cashier must
                // confirm. The cart is then cleared through onNewIntent before the sales list
                // opens.
                if (couponCardInfo == null || (!couponCardInfo.isMaoTai() && !couponCardInfo.isReservationCard()))
                    IntentUtils.gotoSalesListActivity(mActivity, 0);
                else
                    DialogUtil.getInstance().showNoticeDialog(mActivity, "需要先清除当前订单商品信息！", "取消", "确定", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean i) {
                            if (i) {
                                showCouponMsg = false;
                                isMakeTicket = false;
                                onNewIntent(getIntent());
                                IntentUtils.gotoSalesListActivity(mActivity, 0);
                            }
                        }
                    });
            }
        });
        tvSaleList.setOnClickListener(new OnNoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View view) {
                if (couponCardInfo == null || (!couponCardInfo.isMaoTai() && !couponCardInfo.isReservationCard()))
                    IntentUtils.gotoSalesListActivity(mActivity, 0);
                else
                    DialogUtil.getInstance().showNoticeDialog(mActivity, "需要先清除当前订单商品信息！", "取消", "确定", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean i) {
                            if (i) {
                                showCouponMsg = false;
                                isMakeTicket = false;
                                onNewIntent(getIntent());
                                IntentUtils.gotoSalesListActivity(mActivity, 0);
                            }
                        }
                    });

            }
        });
    }

    private void clearFreeGoods() {
        freeProductInfo = null;
        // A new map replaces the old one rather than clearing it, so any other holder of the old
        // map keeps its contents.
        cgtInfoMap = new HashMap<>();
    }

    private void showHangupNum() {
        // When hang-up is disabled, every stored hung order is deleted and the flag is switched
        // back on. The badge therefore shows zero until new orders are hung.
        List list = PostOrderProductInfoDaoInstance.getInstance().getPostOrderProductInfoList();
        if (list != null && !AppManager.isHungUpEnable()) {
            list.clear();
            PostOrderProductInfoDaoInstance.getInstance().deleteAllPostOrder();
            AppManager.putHungUpEnable(true);
        }
        if (list != null && 0 != list.size()) {
            tvHangupNum.setVisibility(View.VISIBLE);
            tvHangupNum.setText(list.size() + "");
        } else {
            tvHangupNum.setVisibility(View.GONE);
        }
    }

    private void showUpdateProductInfoNumber(final ProductInfo info) {
        // MaoTai and weighed lines cannot have their quantity edited.
        if (info.isMaoTai()) {
            return;
        }
        if (info.getWeight() != 0) {
            return;
        }
        // -1 means no limit. With stock limits on, shelves stock is used when it is non-zero, and
        // total stock otherwise.
        double stock = -1;
        if (AppManager.isStockLimitEnable()) {
            if (info.getShelvesStocke() == 0) {
                stock = info.getStocke();
            } else {
                stock = info.getShelvesStocke();
            }
        }
        DialogUtil.getInstance().showNumEditInputDialog(this, info, stock, swipeAdapter.getCgtNum(), new OnStringDialogClick() {
            @Override
            public void string(String num) {
                // The dialog returns the new total, but operateProduct adds num to the existing
                // quantity, so the difference is passed. For example, 3 in the cart and 5 entered
                // gives num 2, and getProductAddNum turns 3 + 2 into 5.
                Double prodNum = info.getProdNumber();
                Double gotProdNum = Double.parseDouble(num);
                info.setNum(BigDecimalUtils.sub(gotProdNum, prodNum).floatValue());
                operateProduct(info);
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent also serves as the clear-sale routine: it is called directly with
        // getIntent() after payment, clearing and mode changes, not only for new intents.
        if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
            mPresentation.removeAllGoods();
        }
        orderId = null;
        reMoney = 0;
        prodSumPrice = 0;
        maoTaiCodes.clear();
        maoTaiBoxCodes.clear();
        tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle("0"));
        customerId = "";
        customerMobile = "";
        customerName = "";
        currentMaoTaiCodeInfo = null;
        // emptyCouponCard must run before initView and initData, because it reads the old
        // adapter's lines to strip VIP benefits before the adapter is replaced.
        emptyCouponCard();
        initView();
        initData();
    }

    private void initData() {
        // Every sale leaves sign-bill mode, and the hang-up button returns because lock modes hide
        // it.
        isSignBilling = false;
        isSignBilCheckout = false;
        rlSignBill.setVisibility(shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
        rlHangUp.setVisibility(View.VISIBLE);
        showHangupNum();

        LogUtil.error("initData", ScreenUtils.getScreenWidth(this) + "---" +
                ScreenUtils.getScreenHeight(this) + "---" + ScreenUtils.getScreenDensity(this));
        getStatusBarHeight();
        getNavigationBarHeight();
        selectPos = 0;

        // A fresh adapter replaces the old one, so every listener below is registered again on
        // each reset.
        ArrayList<ProductInfo> list = new ArrayList<>();
        swipeAdapter = new GoodsSaleAdapter(this, list, R.layout.item_goods_sale_new);
        rvGoods.setAdapter(swipeAdapter);
        /** 商品销售 点击购物车recyclerView 修改商品数量 **/
        swipeAdapter.setOnItemClickListener(new GoodsSaleAdapter.OnItemClickListener() {
            /** 弹框显示 更改商品数量 **/
            @Override
            public void click(ProductInfo info) {
                // Group members can only be changed as a whole group.
                if (info.isGroupGoodsItem()) {
                    getToastInfo("不允许直接操作组合商品子项");
                    return;
                }

                // The free line's barcode is "_free" plus the product's barcode, so endsWith
                // matches both the free line and a paid line of the same product.
                if (freeProductInfo != null &&
                        freeProductInfo.getBarCode().endsWith(info.getBarCode())) {
                    getToastInfo("不允许操作赠送商品");
                    return;
                }
                showUpdateProductInfoNumber(info);
            }
        });
        swipeAdapter.setOnChangeListener(new GoodsSaleAdapter.OnDataChangeListener() {
            @Override
            public void add(ProductInfo info) {

                // Tracks which lines count towards the free-type check in getFreeType.
                if (info.isCgt()) {
                    cgtInfoMap.put(info.getBarCode(), info);
                }
                if (shopsInfo.isZhiYing()) {
                    // An A line counts as qualifying only while its quantity is at least its
                    // scale. For example, with scale "5", 5 units keep it in the map and 4 units
                    // remove it.
                    if (info.isSpecailA()) {
                        if (info.getProdNumber()>= Double.valueOf(info.getScale())) {
                            productInfoAMap.put(info.getBarCode(), info);
                        }else{
                            productInfoAMap.remove(info.getBarCode());
                        }
                    } else if (info.isSpecailB()) {
                        productInfoBMap.put(info.getBarCode(), info);
                    }
                }

                // Pushes the changed line and the current totals to the secondary display.
                if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                    mPresentation.updateOrInsertGoods(info, prodSumPrice,
                            BigDecimalUtils.add(couponBenefitPrice, prodDisPrice));
                }
            }

            @Override
            public void remove(ProductInfo info, int pos) {
                // Removing a line undoes its map entries, drops the free product when the free
                // line itself goes and re-checks whether B lines may still be sold.
                if (info.isSpecailA()) {
                    if (shopsInfo.isZhiYing()) {
                        productInfoAMap.remove(info.getBarCode());
                    }
                }

                if (info.isCgt()) {
                    cgtInfoMap.remove(info.getBarCode());
                }

                if (info.getBarCode().startsWith("_free")) {
                    freeProductInfo = null;
                }
                notifySpecialBData();
                // Removing any ordinary line may make the cart no longer qualify for its free
                // product, so the free type is checked again.
                if (!info.getBarCode().startsWith("_free"))
                    notifyFreeTypeGoods();  //刷新 赠送商品

                if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                    mPresentation.removeGoods(info.getBarCode(), prodSumPrice,
                            BigDecimalUtils.add(couponBenefitPrice, prodDisPrice));
                }
            }

            @Override
            public void modifyPrice(ProductInfo ProductInfo) {
            }
        });
        /** 商品 修改商品数量更改修改 存在 两个入口 即 更改成 0 则是 删除商品 **/
        swipeAdapter.setRemoveClick(new GoodsSaleAdapter.RemoveClick() {
            @Override
            public void onRemove(int pos) {
                onProductRemove(pos);
            }
        });
        /** 更新 商品总额 **/
        swipeAdapter.setOnProdSumListener(new GoodsSaleAdapter.OnProdSumListener() {
            @Override
            public void sumListener(double sumPrice) {
                // The new total is rounded through BigDec and the payable amount shown is
                // refreshed.
                prodSumPrice = StringUtils.BigDec(sumPrice);
                showBenefitPayMoney();
            }

            @Override
            public void numSumListener(double sumPrice) {
                // Quantity changes alter what an ordinary coupon is worth, so its details are
                // fetched again and the benefit is recomputed when they return. MaoTai and
                // reservation coupons are left alone.
                tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle("" + sumPrice));
                showCouponMsg = false;
                if (couponCardInfo != null && !couponCardInfo.isMaoTai() && !couponCardInfo.isReservationCard()) {
                    benifitPresent.getTicketDetails(couponCardInfo);
                }
            }

            /** 设置 商品 零售优惠价 **/
            @Override
            public void saveInStocke(double sumPrice) {
                // Retail discount changes refresh the payable amount shown.
                prodDisPrice = StringUtils.BigDec(sumPrice);
                showBenefitPayMoney();
            }
        });

        tvSearch.setClickable(true);
        swipeAdapter.setOnProdNumUpdateListener(new OnProdNumUpdateListener() {

            @Override
            public void prodNumUpdate(ProductInfo prodOffLineSale) {
                operateProduct(prodOffLineSale);
            }

            @Override
            public void numClick(ProductInfo prodOffLineSale) {
                if (prodOffLineSale.isGroupGoodsItem()) {
                    return;
                }
                //更改数量
                showUpdateProductInfoNumber(prodOffLineSale);
            }
        });
        // Line prices may be clicked only when no coupon is in use.
        swipeAdapter.setOnProdPriceClickListener(info -> {
            return isCouponNull();
        });
        viewModelAdapter = new PagerViewModelAdapter(this);
        vpGoods.setAdapter(viewModelAdapter);
        vpGoods.removeAllData();
        // Setting the adapter again and clearing data drops pages from the previous sale.
        vpGoods.setPageTransformer(true, new ZoomCardPageTransformer(vpGoods, false));
        vpGoods.setOffscreenPageLimit(3);
        vpGoods.addOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The list is re-bound and scrolled to the matching reversed row. For example,
                // with 4 lines, page 1 selects row 2.
                selectPos = position;
                swipeAdapter.setSelectPos(position);
                rvGoods.setAdapter(swipeAdapter);
                rvGoods.setSelection(swipeAdapter.getCount() - position - 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rPresenter = new Receive_Step1_PresenterImpl(new ReveiveStep1View() {
            @Override
            public void getToastInfo(String msg) {
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                ToastUtil.TextToast(mActivity, "" + msg);
            }

            @Override
            public void getReceiveType(List<PayTypeInfo> payTypeInfo) {

            }

            /**
             * @param codeUrl 二维码内容 或 银行支付结果(S/F)
             * @param payWay 支付方式
             * @param orderNo 订单号
             */
            @Override
            public void getResponseData(final String codeUrl, final String payWay, String orderNo) {
                // "-100" as the order number means a customer code must be scanned. The prompt
                // dialog is shown and the pay way recorded, and the scan then arrives through
                // onScanSuccess(String).
                if (!TextUtils.isEmpty(orderNo) && orderNo.equals("-100")) {
                    coPopupWindow.dismiss();
                    String msg = isPayByAli ? "请出示您的支付宝付款码" : "请出示您的微信付款码";

                    if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                        mPresentation.showScannedPayTipsDialog(isPayByAli, msg, "");
                    }

                    tipsPopup = DialogUtil.getInstance().showNoticeDialog(mActivity, "请提示用户出示收款码进行扫码支付\n取消支付时，请先确保用户未进行支付操作",
                            new OnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    // Closing the prompt also hides the matching dialog on the
                                    // secondary display.
                                    if (tipsPopup != null || tipsPopup.isShowing()) {
                                        tipsPopup.dismiss();
                                    }

                                    if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                                        mPresentation.hideTipsDialog();
                                    }
                                }
                            });
                    LogUtil.error("tipsPopup", "" + tipsPopup);
                    ScanBarCodeByScannerActivity.this.payWay = payWay;
                    return;
                }

                // The pay way is stored before the switch so later scans and queries can read it.
                ScanBarCodeByScannerActivity.this.payWay = payWay;
                switch (payWay) {
                    case "21":
                    case "23":
                        // For "21" and "23", "S" or "F" is a final result. Any other value means
                        // the outcome must be polled through the bank query, using the order's
                        // stored index.
                        if (!TextUtils.isEmpty(codeUrl)) {
                            if (codeUrl.equals("S")) {
                                onBankPaySuccess(orderNo, payWay);
                                return;
                            } else if (codeUrl.equals("F")) {
                                onBankPayFailed("支付失败");
                                return;
                            }
                        }
                        String orderIndex = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderNo).getOrderIndex();
                        queryOtherBankOrder(orderId, orderIndex, payWay);
                        return;
                    case "141":
                        ToastUtil.TextToast(mActivity, "支付失败，订单提交失败");
                        dismissPayDialog();
                        return;
                    case "6":
                    case "7":
                    case "11":
                    case "12":
                    // These ways finish locally by posting a not-yet-checked success event, which
                    // runs the pay-success handler.
                    case "-1":
                        EventBusInstance.getInstance().post(new PaySuccessEventBus(orderNo, false, ""));
                        isSignBilling = false;
                        return;
                    case "14":
                        // The lock stops "13" polling so that only the "14" query runs for this
                        // order.
                        unionQueryLock = true;
                        queryTrade(orderNo, payWay);
                        return;
                    case "MICROPAY":
                        queryTrade(orderNo, payWay);
                        return;
                    case "NATIVE":
                    case "20":
                    case "22":
                    case "13":
                        // 显示支付二维码
                        break;
                    default:
                        return;
                }
                // Only ways that show a QR code reach here. The checkout popup closes and a QR
                // dialog replaces it.
                coPopupWindow.dismiss();
                // These ways need a code to display. Without one the display is reset, a failure
                // toast is shown and any polling stops.
                if (TextUtils.isEmpty(codeUrl) && (payWay.equals("NATIVE") || payWay.equals("MICROPAY")
                        || payWay.equals("20") || payWay.equals("22") || payWay.equals("23"))) {
                    if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                        mPresentation.setBarCode("http://qr.example/r/sample");
                    }
                    ToastUtil.TextToast(mActivity, "获取支付二维码失败");
                    cancelQuery();
                    return;
                }
                // The amount shown is the total minus coupon and retail discounts. For example,
                // 100 - 10 - 5 gives "85.0".
                String moneyToYuan = "" + BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice);
                // With no code and union pay open, "13" polling is locked because the customer's
                // code will be scanned instead.
                if (TextUtils.isEmpty(codeUrl) && shopsInfo != null && shopsInfo.isUnionPayOpen()) {
                    unionQueryLock = true;
                }

                qrCodeDialog = DialogUtil.getInstance().showQRCodePopup(mActivity, codeUrl, moneyToYuan, false, new OnQrcodeShow() {
                    @Override
                    public void show(TextView textView, TextView tvMoney) {
                        tvQrCancel = textView;
                        tvQrLabel = tvMoney;
                    }
                });

                // Closing the QR dialog stops polling and unlocks it. For "14" the stored order is
                // marked as order-only, so it is kept without counting as paid.
                qrCodeDialog.setOnDismissListener(() -> {
                    if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                        mPresentation.hidePayDialog();
                        mPresentation.hideQrCodeDialog();
                    }
                    // The secondary display is reset unless the questionnaire QR dialog is
                    // showing.
                    if ((qrCodeNoteDialog == null || !qrCodeNoteDialog.isShowing()) &&
                            (mPresentation != null || !Constants.CAN_SINGLE_MODE)) {
                        mPresentation.setBarCode("http://qr.example/r/sample");
                    }
                    unionQueryLock = false;
                    cancelQuery();
                    if (ScanBarCodeByScannerActivity.this.payWay.equals("14")) {
                        ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
                        prodOffLineSaleByBarCode.enableOnlyMakeOrder();
                        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSaleByBarCode);
                    }
                });

                if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                    if (TextUtils.isEmpty(codeUrl)) {
                        mPresentation.setBarCode("请出示您的付款码，支持微信、支付宝", "");
                    } else {
                        mPresentation.setBarCode("支持微信、支付宝、云闪付支付", "" + codeUrl);
                        mPresentation.showPayDialog(isPayByAli, codeUrl, moneyToYuan);
                    }
                }

                // Polling starts only when a code is on screen. Without one, the scanned customer
                // code starts the payment instead.
                if (!TextUtils.isEmpty(codeUrl)) {
                    queryTrade(orderNo, payWay);
                }

                if (tipsPopup != null && tipsPopup.isShowing()) {
                    tipsPopup.dismiss();
                }
            }

            @Override
            public void showScannedPayResult(int state, String msg, String orderNo, String outNo) {

            }

            @Override
            public void showPersonPayQrcode(String receiveType, String codeUrl, String orderNo, String outOrderNo) {

            }

            @Override
            public void showScannedAggregatePay(String payway, String orderNo, String codeUrl, String outOrderNo, String afterDis) {

            }

            @Override
            public void showMainAggregatePay(String payway, String orderNo, String codeUrl, String outOrderNo, String afterDis) {

            }

            @Override
            public void showBothAggregatePay(String payway, String orderNo, String codeUrl, String outOrderNo, String afterDis) {

            }


        });
    }






    /**
     * 二维码弹窗显示时拦截触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a QR or prompt dialog is showing, touches on the activity are swallowed.
        if (getQRPopWindowStatu()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are interpreted. Every key-down is consumed further on, so the
        // system never acts on them.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // With the checkout popup open, scanner keys go to the presenter only when a QR dialog
            // is up and no code payment has started. Otherwise number keys drive the tendered
            // amount.
            if (getPopWindowStatu()) {
                if (getQRPopWindowStatu()) {  // 打开了二维码弹窗
                    if (isScanPayType) {
                        return true;
                    }
                    scanPresenter.analysisKeyEvent(event);
                } else if (event.getKeyCode() >= KeyEvent.KEYCODE_NUMPAD_1 && event.getKeyCode() <= KeyEvent.KEYCODE_NUMPAD_9) {
                    if(isChangePrice) {
                        // NUMPAD_1 to NUMPAD_9 become indexes 0 to 8, DOT is 9 and NUMPAD_0 is 10.
                        // For example, NUMPAD_5 sends 4. The current text is passed only after the
                        // cashier has started editing.
                        presenter.setKeyListener(currentPrice, (event.getKeyCode() - KeyEvent.KEYCODE_NUMPAD_1));
                    }else {
                        presenter.setKeyListener("", (event.getKeyCode() - KeyEvent.KEYCODE_NUMPAD_1));
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_DOT) {
                    if(isChangePrice) {
                        presenter.setKeyListener(currentPrice, 9);
                    }else {
                        presenter.setKeyListener("", 9);
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_0) {
                    if(isChangePrice) {
                        presenter.setKeyListener(currentPrice, 10);
                    }else {
                        presenter.setKeyListener("", 10);
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    // DEL drops the last character. For example, "12.5" becomes "12.", and one
                    // character left becomes "0".
                    if (currentPrice.length() <= 1) {
                        currentPrice = "0";
                    } else {
                        currentPrice = currentPrice.substring(0, currentPrice.length() - 1);
                    }
                    isChangePrice=true;
                    dwKeyValue(currentPrice);
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ADD) {

                } else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The time is stored after every Enter, so any two Enters within 800 ms run
                    // the cash checkout.
                    if (enterCOClickTime != 0 && System.currentTimeMillis() - enterCOClickTime <= 800) {// 800毫秒内连按两次回车
                        chosePay(-1);
                    }
                    enterCOClickTime = System.currentTimeMillis();
                }
            } else {
                // On the main screen every key first goes to the scanner decoder. Enter is then
                // checked for a double press, and other keys are passed on as shortcut key codes.
                scanPresenter.analysisKeyEvent(event);
                if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (enterClickTime != 0 && System.currentTimeMillis() - enterClickTime <= 800) {// 800毫秒内连按两次回车
                        getOnClickListener(-1, -5);
                    }
                    enterClickTime = System.currentTimeMillis();
                } else {
                    getOnClickListener(-1, event.getKeyCode());
                }
            }
        }
        // Key-up events are also consumed for Escape, Enter and scanner keys, so the scanner's
        // Enter does not trigger default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        if (scanPresenter.isScanGunEvent(event)) {
            return true;
        }


        return super.dispatchKeyEvent(event);
    }

    private void startCustomService(String action) {
        Intent customBackAuthService = new Intent();
        customBackAuthService.setAction(action);
        // Setting the package makes the intent explicit. Android rejects implicit service intents
        // from API 21.
        customBackAuthService.setPackage(getPackageName());
        startService(customBackAuthService);
    }

    private void stopCustomService(String action) {
        Intent customBackAuthService = new Intent();
        customBackAuthService.setAction(action);
        customBackAuthService.setPackage(getPackageName());
        stopService(customBackAuthService);
    }


    private void notifyFreeTypeGoods() {// 赠送类型为"3"时移除赠送商品
        // Nothing to check without a free product. The count passed excludes the free line itself.
        if (freeProductInfo == null)return;
        int datasPosition = swipeAdapter.getDatas().size()-1;
        String type = getFreeType(datasPosition);
        if (TextUtils.isEmpty(type))return;
        // Type "3" means the cart no longer qualifies, so the free line is removed from the pager
        // and the list and the cashier is told.
        if ("3".equals(type)){
            String barCode = freeProductInfo.getBarCode();
            freeProductInfo = null;
            List<ProductInfo> datas = swipeAdapter.getDatas();
            ProductInfo remove = null;
            for (ProductInfo data : datas) {
                if (data.getBarCode().equals(barCode)){
                    vpGoods.removeProdInfo(data);
                    remove = data;
                }
            }
            datas.remove(remove);
            swipeAdapter.setData(datas);
            ToastUtil.TextToast(mActivity,"已选商品，不满足当前赠送商品条件");
        }
    }

    /************************************************************************************/


    /**
     * 删除商品
     */
    private void onProductRemove(int position) {
        // Negative positions and empty carts are ignored.
        if (position < 0 || swipeAdapter.getDatas() == null || swipeAdapter.getDatas().size() == 0)
            return;
        ProductInfo productInfo = swipeAdapter.getDatas().get(position);
        // Deleting a MaoTai line drops the coupon and resets the security-code state.
        if (productInfo.isMaoTai()) {
            couponCardInfo = null;
            resetMaoTaiCode();
        }
        if (productInfo.isGroupGoodsItem()) {// 删除组合商品
            // Removing one group member removes the whole group: every line with the same
            // productCode, which operateProduct sets to the group barcode.
            DialogUtil.getInstance().showNoticeDialog(mActivity, "该商品为组合商品，将删除该组合商品下的所有商品", "取消", "确定", operate -> {
                if (operate) {
                    int i = 0;
                    List<ProductInfo> swipeTempList = new ArrayList<>();
                    swipeTempList.addAll(swipeAdapter.getDatas());
                    if (swipeTempList.size() == 0)return;
                    String productCode = swipeAdapter.getDatas().get(position).getProductCode();
                    for (ProductInfo productInfo1 : swipeTempList) {
                        String productCode1 = productInfo1.getProductCode();
                        if (productCode1.equals(productCode)){
                            if (swipeAdapter.getDatas().size() == 1){
                                vpGoods.removeAllData();
                                selectPos = 0;
                            }else {
                                vpGoods.removeChildByLv(i);
                            }
                            // After a removal the list shrinks, so i is decremented to keep it
                            // pointing at the next line. For example, removing group g from [g, g,
                            // x] removes index 0 twice and leaves x.
                            swipeAdapter.removeSelfItem(i);
                            i--;
                            selectPos = swipeAdapter.getSelectPosition();
                        }
                        i++;
                    }
                }
            });
        } else {// 删除其他商品
            List<ProductInfo> datas = swipeAdapter.getDatas();
            if (datas.size() == 0) return;
            // Removing the last line is treated as clearing the whole sale.
            if (datas.size() == 1){
                onNewIntent(getIntent());
                return;
            }
            vpGoods.removeChildByLv(position);
            swipeAdapter.removeSelfItem(position);
            selectPos = swipeAdapter.getSelectPosition();
            // The removed line is sent back with zero quantities so operateProduct recomputes the
            // group promotion for the lines that remain.
            productInfo.setProdNumber(0.0);
            productInfo.setNum(0.0F);
            operateProduct(productInfo);
        }
    }



    private void emptyCouponCard() {
        // Member pricing is stripped from every line when a member was attached.
        if (isVip) {// 清除vip优惠
            for (ProductInfo productInfo : swipeAdapter.getDatas()) {
                productInfo.setBenefitPrice("0");
            }
            swipeAdapter.notifyDataSetChanged();
        }
        if (couponCardInfo != null) {
            // MaoTai and reservation coupons define the whole cart, so dropping them clears the
            // list and rebuilds the screen.
            if (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard()) {// 移除商品
                orderId = null;
                reMoney = 0.0;
                prodSumPrice = 0.0;
                tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle("0"));
                initView();
                initData();
            }
        }
        isMakeTicket = false;
        couponCardInfo = null;
        couponBenefitPrice = 0.0;
        prodDisPrice = 0.0;
        currentPrice = "0";
        tvBenefitPrice.setText(TextContentStyleUtils.getSalePriceStyle("0.00"));
        tvPayMoney.setText("\uffe50");

        showBenefitPayMoney();
        clSecurityCode.setVisibility(View.GONE);


        // Without a secondary display in single mode, the method stops here. Otherwise the
        // display's dialogs are hidden.
        if (mPresentation == null && Constants.CAN_SINGLE_MODE) return;
        mPresentation.hide();
    }



    @Override
    public void getProductInfoNotFound(String barCode, String errorMsg) {
        // An unknown barcode opens the product creation dialog pre-filled with that code.
        ProductInfo defaultProduct = new ProductInfo();
        defaultProduct.setBarCode(barCode);
        showProdDialog(defaultProduct);
    }

    @Override
    public void getToastInfo(String strToast) {
        hideLoadingDialog();
        // The save-success message is suppressed. Every other message closes the loading dialog
        // and is shown.
        if ("保存或修改商品成功".equals(strToast)) return;
        ToastUtil.TextToast(this, strToast, 0);
    }

    @Override
    public void onScanSuccess(ProductInfo pInfo) {
        // Scans are ignored while a payment QR or prompt dialog is open, and while the
        // recommendation dialog is up.
        if (getQRPopWindowStatu()) {
            return;
        }
        if (recommendDialog != null && recommendDialog.isShowing()) return;
        // With a reservation coupon a scan only confirms goods already in the order.
        if (couponCardInfo != null && couponCardInfo.isReservationCard()) {
            checkReservation(pInfo);
            return;
        }
        // A MaoTai coupon whose ticket has not passed locks the cart to MaoTai products.
        if (!isTicketPass && couponCardInfo!=null && couponCardInfo.isMaoTai()){
            if (!pInfo.isMaoTai()) {
                getToastInfo("指定商品不允许添加其他商品销售");
                return;
            }
        }
        // MaoTai products are not added here. They open the security-code panel, and mtInSales
        // adds them later from the confirmed codes.
        if (pInfo.isMaoTai()) {
            if (!isTicketPass) {
                ToastUtil.TextToast(mActivity, "请先扫描卡券码");
                return;
            }
            clSecurityCode.setVisibility(View.VISIBLE);
            if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                mPresentation.showMaoTaiInnerCodeDialog(null, "", 0);
            }
            clSecurityCode.setFocusable(true);
            MTPInfo = pInfo;
            return;
        }
        // Shops that are not ZhiYing ignore shelves stock.
        if (!shopsInfo.isZhiYing()) {
            pInfo.setShelvesStock("0");
        } else {
            int shelvesStocke = pInfo.getShelvesStocke();
            // ZhiYing shops block the sale when selling one more would go below minimum stock
            // while shelves stock is reserved. For example, stock 5, minimum 5 and shelves 2 gives
            // 4 < 5, and the dialog says 3 units can be sold.
            if (BigDecimalUtils.sub( pInfo.getStocke(), 1.0) < pInfo.getMinStocke() && shelvesStocke > 0) {
                DialogUtil.getInstance().showNoticeDialog(getContext(), "该商品已预占" + shelvesStocke + ",只可销售" + BigDecimalUtils.sub(pInfo.getStocke(), Double.valueOf("" + shelvesStocke)), "", "确定", null);
                return;
            }
        }
        Float num = pInfo.getNum();
        Log.e("pInfo.getNum", "" + num);
        // Zero or negative quantities add nothing, though the recommendation check below still
        // runs.
        if (num * 100 > 0) {
            // New barcodes and lines that are not weighed are added at once. Another weighed line
            // of an existing barcode needs confirmation.
            if (!isGoodsExist(pInfo.getBarCode()) || pInfo.getWeight() == 0) {
                operateProduct(pInfo);
            } else {
                DialogUtil.getInstance().showNoticeDialog(getContext(), "该商品已经存在，是否继续添加？", "取消", "确定", operate -> {
                    if (operate) {
                        operateProduct(pInfo);
                    }

                });
            }
        }
        // Low-stock items with isCgt true in shops of area "0852" ask the server for similar
        // products.
        if (AppManager.isRecommendEnable()) {
            if (!shopsInfo.isZhiYing()) {
                if (pInfo.isCgt() && pInfo.getStock() < 3 && "0852".equals(shopsInfo.getAreaId())) {
                    getRecommendProdByPrice(pInfo);
                }
            }
        }
    }

    private void checkReservation(ProductInfo singleProductInfo) {
        List<ProductInfo> productInfos = swipeAdapter.getDatas();
        if (productInfos == null || productInfos.size() <= 0) {
            return;
        }
        boolean isInReservation = false;
        // Only lines already in the reservation can be confirmed. The first match decides and the
        // loop stops.
        for (ProductInfo productInfo : productInfos) {
            if (!productInfo.getBarCode().equals(singleProductInfo.getBarCode())) {
                continue;
            }
            isInReservation = true;
            if (productInfo.isVerified()) {
                getToastInfo("商品已确认");
            } else {
                // Confirming marks the line verified and passes it back to addItem so the list
                // shows the new state.
                DialogUtil.getInstance().showReservationGoodsConfirmDialog(this, productInfo, reservationVerified -> {
                    productInfo.setVerified(true);
                    swipeAdapter.addItem(productInfo);
                });
            }
            break;
        }
        if (!isInReservation) {
            getToastInfo("指定商品不允许添加其他商品销售");
        }
    }

    // 判断添加的商品是否存在
    private boolean isGoodsExist(String barCode) {
        List<ProductInfo> datas = swipeAdapter.getDatas();
        if (datas != null && datas.size() > 0) {
            for (ProductInfo data : datas) {
                if (data.getBarCode().equals(barCode)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 判断组合商品能否添加，可以时返回组合内的商品
     */
    private List<ProductInfo> isGroupProductCanAdd(ProductInfo productInfo) {
        // Empty groups are rejected.
        List<GroupInfo> group = productInfo.getitems();
        if (group == null || group.size() == 0) {
            ToastUtil.TextToast(mActivity, "该组合商品内没有商品数据");
            return null;
        }
        for (GroupInfo groupInfo : group) {
            // Every member must exist in the local product table.
            ProductInfo prodInfoByBarCode = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(groupInfo.getBarCode());
            if (prodInfoByBarCode == null) {
                ToastUtil.TextToast(mActivity, "组合内商品在店铺列表中不存在");
                return null;
            }
            Log.e("isStockLimitEnable==", "" + AppManager.isStockLimitEnable());
            // With stock limits on, each member's stock minus its group quantity must stay at or
            // above minimum stock. If shelves stock is reserved, the sellable amount is shown.
            if (AppManager.isStockLimitEnable()) {
                double quantity = Double.parseDouble(groupInfo.getQuantity());
                int shelvesStocke = prodInfoByBarCode.getShelvesStocke();
                if (BigDecimalUtils.sub(prodInfoByBarCode.getStocke(), quantity) < prodInfoByBarCode
                        .getMinStocke()) { // 库存不足
                    if (shelvesStocke > 0) {
                        DialogUtil.getInstance().showNoticeDialog(this, "该商品已预占" + shelvesStocke + ",只可销售" +
                                        BigDecimalUtils.sub(prodInfoByBarCode.getStocke(), Double.valueOf("" +
                                                shelvesStocke)), "",
                                "确定", null);
                    } else {
                        ToastUtil.TextToast(mActivity, "库存不足");
                    }
                    return null;
                }
            }
        }

        boolean isGoodsExist = true;
        for (GroupInfo groupInfo : group) {
            for (ProductInfo productInfo1 : swipeAdapter.getDatas()) {
                String barCode = groupInfo.getBarCode();
                // A group cannot be added when one of its members is already in the cart as a
                // single line.
                if (productInfo1.getBarCode().equals(barCode) && !productInfo1.isGroupGoodsItem()) {
                    ToastUtil.TextToast(mActivity, "单品已经存在,不能添加组合商品");
                    isGoodsExist = false;
                    break;
                }

            }
            if (!isGoodsExist)
                break;

        }
        if (!isGoodsExist)
            return null;

        List<ProductInfo> prod = new ArrayList<>();
        // Returns a copy of the group's members. Callers iterate it and send each member to
        // operateProduct.
        prod.addAll(productInfo.getGroupGoods());
        if (prod.size() > 0) {
            return prod;
        } else {
            ToastUtil.TextToast(mActivity, "本地没有搜索到该组合内的商品");
            return null;
        }

    }

    /**
     * 判断单个商品购买数量
     */
    private double getProductAddNum(ProductInfo productInfo) {
        if (couponCardInfo != null) {
            // B-type coupons accept only B products, only one barcode per order and, if the coupon
            // lists goods, only those barcodes. An empty list allows any B product.
            if (couponCardInfo.isSpecialBCard()){// 指定单品可以进行购买
                if (!productInfo.isSpecailB()){
                    getToastInfo("卡券只能购买热销烟品");
                    return 0.0;
                }else {
                    List<ProductInfo> datas = swipeAdapter.getDatas();
                    if (datas != null && datas.size() > 0){
                        if (!datas.get(0).getBarCode().equals(productInfo.getBarCode())){
                            getToastInfo("已存在商品，不可新增其他品规");
                            return 0.0;
                        }
                    }
                    List<String> single = couponCardInfo.getSingleGoodsList();
                    if (single != null && single.size() > 0) {// 列表为空时不限制商品
                        boolean canBuy = false;
                        for (String pinfo : single) {
                            if (TextUtils.isEmpty(pinfo)) continue;
                            if (pinfo.equals(productInfo.getBarCode())) {
                                canBuy = true;
                            }
                        }
                        if (!canBuy){
                            DialogUtil.getInstance().showNoticeDialog(this, "该卡券只能购买以下商品：\n" + couponCardInfo.getSingleGoodsList().toString() + "\n不能购买：" + productInfo.getProductName(), "", "确定", null);
                            return 0.0;
                        }
                    }

                }
            }
        }
        double addPrice = 0.00;

        // When the barcode is already in the cart, the new quantity is added to it. For example, 2
        // in the cart plus 1 scanned gives 3. A single line cannot join an existing group line.
        if (swipeAdapter.getDatas() != null && swipeAdapter.getDatas().size() > 0) {// 添加重复的商品
            for (ProductInfo info : swipeAdapter.getDatas()) {
                if (info.getBarCode().equals(productInfo.getBarCode())) {
                    if (info.isGroupGoodsItem() && !productInfo.isGroupGoodsItem()) {
                        ToastUtil.TextToast(mActivity, "组合商品已经存在,不能添加单品");
                        return 0.0;
                    }
                    addPrice = BigDecimalUtils.add( info.getProdNumber(), productInfo.getNum());
                    break;
                }
            }
        }
        // For a barcode not yet in the cart, or when the sum is exactly zero, the scanned quantity
        // alone is used.
        if (addPrice == 0.00) {
            addPrice = new BigDecimal("" + productInfo.getNum()).doubleValue();
        }
        // The adapter may refuse an isCgt quantity, which rejects the add.
        if (productInfo.isCgt()){
            if (!swipeAdapter.checkCgtNum(productInfo, addPrice)){
                return 0.0;
            }
        }
        if (addPrice > 0) {
            // Stock checks apply only to lines that are not weighed and only with stock limits on.
            // For example, stock 3 with 1 reserved on shelves and a new total of 3 gives 1 + 3 >
            // 3, so the sale is refused.
            if (productInfo.getWeight() == 0) {
                if (AppManager.isStockLimitEnable()) {
                    Double stocke = productInfo.getStocke();
                    if (stocke < addPrice) {
                        ToastUtil.TextToast(mActivity, "库存不足");
                        return 0.0;
                    }
                    int shelvesStocke = productInfo.getShelvesStocke();
                    if (!productInfo.isMaoTai() && shelvesStocke > 0 && BigDecimalUtils.add(Double.valueOf(shelvesStocke), addPrice) > stocke) {
                        DialogUtil.getInstance().showNoticeDialog(this, "该商品已预占" + shelvesStocke + ",只可销售" + BigDecimalUtils.sub(productInfo.getStocke(), Double.valueOf("" + shelvesStocke)), "", "确定", null);
                        return 0.0;
                    }
                    return addPrice;
                }
            }
            return addPrice;
        }
        // Zero means rejected, and the caller then adds nothing.
        return 0.00;
    }

    /**
     * 将条码添加到购物车
     */
    final void operateProduct(ProductInfo mProdInfo) {
        try {
            // The cart keeps a clone, so changes here never touch the caller's product object.
            ProductInfo productInfo = (ProductInfo) mProdInfo.clone();
            Log.e("isGrroupFood = ", productInfo.isGroupGoods() + "");

            // A group is expanded into its members, each tagged with the group barcode as
            // productCode so they can later be removed together.
            if (productInfo.isGroupGoods()) {//如果商品是组合商品 组合商品需其商品信息
                List<ProductInfo> productInfoList = isGroupProductCanAdd(productInfo);
                if (productInfoList != null && productInfoList.size() > 0) {
                    for (int i = 0; i < productInfoList.size(); i++) {
                        ProductInfo info = productInfoList.get(i);
                        info.setProductCode(productInfo.getBarCode());
                        operateProduct(info);
                    }
                }
            } else {
                double number = getProductAddNum(productInfo);
                // A line with both quantities zero is a removal notice from onProductRemove. Only
                // the group promotion needs recomputing.
                boolean isRemove = (productInfo.getProdNumber() * 100 == 0) && (productInfo.getNum() * 100 == 0);
                Log.e("isRemove ==", (isRemove) + "");
                if (isRemove) {//移除商品
                    GroupPromotionInfo groupPromotionByBarCode = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(productInfo.getBarCode());
                    if (groupPromotionByBarCode != null) {
                        dealwithGroupPromotion(productInfo, 0, groupPromotionByBarCode, true);
                    }
                } else {//加入商品
                    Log.e("kucun===", number + "");
                    if (number != 0) {
                        productInfo.setProdNumber(number);
                        // Group members skip every promotion and member price.
                        if (productInfo.isGroupGoodsItem()) {//判断是否为组合商品项目
                            addProduct(productInfo);
                            return;
                        }
                        ProductPromotionInfo productPromotionInfo = ProductPromotionInfoDaoInstance.getInstance().getPromotionByBarCode(productInfo.getBarCode());
                        if (productPromotionInfo != null) {//处理单品促销
                            // Single-item promotions cannot be combined with full-reduction or
                            // percentage coupons.
                            if (couponCardInfo != null && (couponCardInfo.isFullReduction() || couponCardInfo.isFullReductionAll() || couponCardInfo.isDiscountPercentReduction())) {
                                DialogUtil.getInstance().showNoticeDialog(mActivity, "当前商品为促销商品，促销商品不允许使用满减卡券", "", "确定", null);
                                return;
                            }
                            dealWithPromotion(productInfo, number, productPromotionInfo);
                            return;
                        } else {
                            double num = productInfo.getProdNumber();

                            // Products in a group promotion are priced there and added by
                            // dealwithGroupPromotion.
                            GroupPromotionInfo groupPromotionByBarCode = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(productInfo.getBarCode());
                            if (groupPromotionByBarCode != null) {
                                dealwithGroupPromotion(productInfo, num, groupPromotionByBarCode, false);
                                return;
                            }

                        }
                    } else {
                        return;
                    }
                    if (productInfo.getProdNumber() * 100 == 0) {
                        return;
                    }
                    // Member pricing applies only to lines with no price type, with a member
                    // attached and no coupon. For example, price 10 and VIP price 8 give benefit
                    // 2.
                    if (TextUtils.isEmpty(productInfo.getPriceType()) && isVip && couponCardInfo == null) {
                        productInfo.setBenefitPrice("" + BigDecimalUtils.sub(Double.parseDouble(productInfo.getPrice()),
                                Double.parseDouble(productInfo.getVipPrice())));
                    }
                    addProduct(productInfo);
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }


    /**
     * 是否未使用卡券
     */
    public boolean isCouponNull() {
        // Reports whether no coupon is attached; the adapter uses it to allow price clicks.
        return !(couponCardInfo != null);
    }

    //处理组合优惠
    private void dealwithGroupPromotion(ProductInfo productInfo, double number, GroupPromotionInfo groupPromotionInfo, boolean isRemove) {

        double rptPrice = Double.parseDouble(groupPromotionInfo.getFinalPrice());
        double rtlPrice = Double.parseDouble(groupPromotionInfo.getRtlPrice());
        String groupPriceType = groupPromotionInfo.getPriceType();

        // Collects cart lines whose group promotion has the same price type and counts their
        // units, truncating each quantity to an int.
        List<ProductInfo> list = new ArrayList<>();
        int allNum = 0;
        for (ProductInfo info : swipeAdapter.getDatas()) {
            GroupPromotionInfo groupPromotionByBarCode = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(info.getBarCode());
            if (GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(info.getBarCode()) != null && groupPriceType.equals(groupPromotionByBarCode.getPriceType())) {
                list.add(info);
                allNum += BigDecimalUtils.add(info.getProdNumber()).intValue();
            }
        }

        // On removal the first remaining line of the promotion is run through again to reprice it.
        // With none left, nothing changes.
        if (isRemove && list.size() > 0) {//判断是否为移除商品
            GroupPromotionInfo groupPromotionByBarCode = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(list.get(0).getBarCode());
            if (groupPromotionByBarCode != null) {
                dealwithGroupPromotion(list.get(0), list.get(0).getProdNumber(), groupPromotionByBarCode, false);
            }
            return;
        }
        if (isRemove) {
            return;
        }
        // Units are priced in pairs at final price / 2 each. For example, retail 10 and final 15
        // give benefit 2.5 per paired unit.
        if (allNum != 0) {
            // With an odd count, only the added line is repriced, and one of its units gets no
            // discount. For example, number 3 gives (3 - 1) × 2.5 / 3 ≈ 1.667 benefit per unit.
            if (allNum % 2 == 1) {
                if (number != 0) {
                    double benefitPrice = BigDecimalUtils.div(BigDecimalUtils.sub(number, 1.0).doubleValue()
                                    * BigDecimalUtils.sub(rtlPrice, BigDecimalUtils.div(rptPrice, 2.0, 3)).doubleValue(),
                            number, 3);
                    productInfo.setBenefitPrice("" + StringUtils.Big3Dec(benefitPrice));
                    addProduct(productInfo);
                }
            } else {
                // With an even count, every line of the promotion gets the full pair benefit and
                // is passed back to addItem.
                for (ProductInfo info : list) {
                    info.setBenefitPrice("" + String.valueOf(BigDecimalUtils.sub(rtlPrice, BigDecimalUtils.div(rptPrice, 2.0, 3))));

                    swipeAdapter.addItem(info);
                }
            }
        } else {
            addProduct(productInfo);
        }
    }


    /**
     * 处理单品促销
     */
    private void dealWithPromotion(ProductInfo productInfo, double number, ProductPromotionInfo productPromotionInfo) {

        // The promotion is marked so that updateProdStock counts these units against its limit,
        // and it is saved right away.
        productPromotionInfo.setMustOldRtlPrice(false);
        ProductPromotionInfoDaoInstance.getInstance().insertPromotion(productPromotionInfo);
        double surPlus = Double.parseDouble(productPromotionInfo.getCurrentQuantity());
        double totalNums = Double.parseDouble(productPromotionInfo.getLimitQuantity());
        String priceTypeId = productPromotionInfo.getPriceTypeId();//促销单品的规则
        double primePrice = Double.parseDouble(productPromotionInfo.getOriginalPrice());//原售价
        double rtlPriceM = Double.parseDouble(productPromotionInfo.getRtlPrice());//促销价

        // If no original price is stored, the promotion price stands in for it.
        if (primePrice * 100 == 0) {//原售价为空时取促销价
            primePrice = rtlPriceM;
        }
        int m = 1;//门槛，不足的部分没有优惠
        double    totalPay = BigDecimalUtils.mul(number, primePrice);//原价总额
        // Rule "1" sells each unit at the promotion price. Rule "2" prices a pair at 1.5 times the
        // original price. Rule "3" prices a pair at the original price. Any other rule sets the
        // group price to 0.
        if ("1".equals(priceTypeId)) {
            m = 1;
        } else if ("2".equals(priceTypeId)) {
            m = 2;
            rtlPriceM = BigDecimalUtils.mul(primePrice, 1.5);

        } else if ("3".equals(priceTypeId)) {
            m = 2;
            rtlPriceM = primePrice;

        } else {//没有满足规则
            m = 1;
            rtlPriceM = 0;
        }

        double count = number;//参与促销的数量
        // A limit caps the promoted units at the quantity still available. For example, limit 5
        // with 4 already sold leaves 1.
        if (totalNums * 100 != 0) {//判断商品是否有数量限制
            double allNum = BigDecimalUtils.sub(totalNums, surPlus).intValue();//剩余可购买的促销件数
            if (number > allNum) {
                count = allNum;
            }
        }
        // The promoted units are rounded down to whole groups. For example, 3 units with m = 2
        // gives 1.5, so 1 group or 2 units.
        if (count % m != 0) {//不能整除时取门槛的整数倍
            double edval = BigDecimalUtils.div(count, m, 1);
            count = BigDecimalUtils.mul(Double.valueOf(edval).intValue(), m);
        }

        // Promoted units pay the group price split per unit, and the rest pay the original price.
        // For example, rule "2", price 10, 3 units: 2 × 7.5 + 1 × 10 = 25 against 30, so benefit 5
        // or 1.667 per unit.
        double pay = BigDecimalUtils.mul(count, BigDecimalUtils.div(rtlPriceM, m, 3));//实际付款金额
        pay += BigDecimalUtils.mul(BigDecimalUtils.sub(number, count).doubleValue(), primePrice);
        double benefitPrice;
        benefitPrice = BigDecimalUtils.sub(totalPay, pay).doubleValue();
        productInfo.setRtlPrice("" + primePrice);
        productInfo.setPrice("" + primePrice);
        productInfo.setPriceTypeId("" + priceTypeId);
        productInfo.setBenefitPrice("" + BigDecimalUtils.div(benefitPrice, number));
        addProduct(productInfo);

    }


    /**
     * 将商品加入购物车
     */
    private void addProduct(ProductInfo productInfo) {
        // isProductInfoEnable can refuse B products, in which case nothing is added.
        if (isProductInfoEnable(productInfo)) {
            // Sales is cleared so the cart line carries no stored sales figure.
            productInfo.setIsVip(isVip);
            productInfo.setSales(null);
            swipeAdapter.addItem(productInfo);
            vpGoods.addProdInfo(productInfo);
            DifferentDislayEntity difdata = new DifferentDislayEntity();
            difdata.setName(productInfo.getProdName());
            difdata.setMoney(productInfo.getPrice());
            difdata.setNumber("" + productInfo.getProdNumber());
            // After every add, the B lines are re-checked in case they are no longer allowed.
            notifySpecialBData();
        }

    }

    private boolean notifySpecialBData() {
        // For ZhiYing shops, only the first B entry is tested. If it no longer passes, every B
        // line is removed from the list and the pager and the map is cleared. Returns false when
        // lines were removed.
        if (shopsInfo.isZhiYing() && productInfoBMap.size() > 0 && !isProductInfoEnable(productInfoBMap.entrySet().iterator().next().getValue())) {
            List<ProductInfo> datas = swipeAdapter.getDatas();
            List<ProductInfo> removeDatas = new ArrayList<>();
            for (ProductInfo info : datas) {
                if (info.isSpecailB() && shopsInfo.isZhiYing()) {
                    removeDatas.add(info);
                    vpGoods.removeProdInfo(info);
                }
            }
            datas.removeAll(removeDatas);

            swipeAdapter.setData(datas);
            productInfoBMap.clear();
            return false;
        }
        return true;
    }

    public boolean isProductInfoEnable(ProductInfo productInfo) {
        // Limits apply only to B products of ZhiYing shops. Other products always pass.
        if (productInfo.isSpecailB() && shopsInfo.isZhiYing()) {
            StringBuilder sb = new StringBuilder();
            ProductInfo info = productInfoBMap.get(productInfo.getBarCode());
            int number = 0;
            if (productInfoBMap.size() > 0) {
                for (Map.Entry<String, ProductInfo> entry : productInfoBMap.entrySet()) {
                    ProductInfo value = entry.getValue();
                    // The existing entry for the same barcode is skipped, so the new quantity
                    // replaces it in the sum.
                    if (info != null && value.getBarCode().equals(info.getBarCode())) {
                        continue;
                    }
                    number += value.getProdNumber().intValue();
                    sb.append(value.getProdName()).append(";").append("\n");
                }
            }
            number += productInfo.getProdNumber().intValue();
            sb.append(productInfo.getProdName());
            // B lines together may not pass 10 units. For example, 6 already in the cart plus 5
            // new makes 11, which is refused.
            if (number > 10) {
                DialogUtil.getInstance().showNoticeDialog(this, "以下商品购买总数量不能超过10包" + "\n" + sb, "取消", "了解", null);
                return false;
            }
            // B products can be sold only alongside a qualifying A line or under a B coupon.
            if (productInfoAMap.size() > 0 || (couponCardInfo != null && couponCardInfo.isSpecialBCard())) {
                return true;
            }
            if (couponCardInfo != null && couponCardInfo.isSpecialBCard()) {
                return true;
            }
            getToastInfo(sb + "不允许单独销售，请扫描卡券进行购买");
            return false;
        }
        return true;
    }


    @Override
    public void getSaveOrderResult(String requestId, String result, String tag) {
        mActivity.hideLoadingDialog();
        // A failed save closes the checkout popup so the cashier can retry.
        if ("FAIL".equals(result)) {
            if(getPopWindowStatu()){
                coPopupWindow.dismiss();
            }

            ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "生成订单失败，请重新操作");
        } else {
            // The saved order is read back from the local table under the tag, which is the order
            // id. Without it nothing can be paid.
            ProdOffLineSale info = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(tag);
            if(info==null){
                if(getPopWindowStatu()){
                    coPopupWindow.dismiss();
                }
                getToastInfo("获取订单数据失败");
                return;
            }
            orderId = tag;
            // In sign-bill mode, a save that is not "SUCCESS" is stored locally as a completed
            // sign bill with type "-1" and finished through the pay-success event.
            if (isSignBilling) {
                if (!"SUCCESS".equals(result)) {
                    hideLoadingDialog();
                    info.setReal("1");
                    info.setType("-1");
                    ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(info);
                    EventBusInstance.getInstance().post(new PaySuccessEventBus(info.getOrderId(), false, ""));
                    isSignBilling = false;
                    return;
                }

                double total = Double.parseDouble(info.getTotal());
                double benefitPrice = Double.parseDouble(info.getBenefitPrice());
                String customerMobile = info.getCustomerMobile();
                // A successful sign-bill save is charged as type "-1" for the total minus benefit,
                // under a new id of serial number plus time.
                rPresenter.requestPayType("-1", AppManager.getSerialNumber() + DateDistance.getCurrentTime(),
                        tag, "" + BigDecimalUtils.add(total, -benefitPrice), null, customerMobile);
            } else {
                // Ordinary orders open the checkout popup for choosing a payment.
                showCheckoutPopup();
            }
        }
    }

    @Override
    public void bleCode(String code) {
        // Barcodes from the Bluetooth scanner go through the same lookup as camera scans.
        scanPresenter.getCamareData(code);
    }


    /**
     * Disables the QR dialog's cancel button while a scanned payment runs and shows the label in
     * its place. Both views must already have been handed over by showQRCodePopup.
     */
    private void setQrcodeEnable(boolean enable) {
        if (tvQrCancel != null) {
            tvQrCancel.setEnabled(enable);
            tvQrCancel.setBackgroundColor(getResources().getColor(enable ? R.color.blacgreen : R.color.blagray));
        }
        if (tvQrLabel != null) {
            tvQrLabel.setVisibility(enable ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The annotation lists raw resource ids. The switch matches view.getId() against R.id
     * constants, and any id without a case falls through to getOnClickListener with keyCode -1.
     */
    @OnClick({2131298038, 2131296992, 2131298050, 2131297553, 2131297557, 2131298240, 2131298051, 2131298072,
            2131296906, 2131298024, 2131296922, 2131298055, 2131296411, 2131296408, 2131296410, 2131298216})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_2_main:
            case R.id.tv_2_main:
                // Leaving with a MaoTai or reservation coupon needs confirmation and clears the
                // sale. Otherwise the cart is hung up first, so it can be restored later.
                if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    DialogUtil.getInstance().showNoticeDialog(mActivity, "需要先清除当前订单商品信息！", "取消", "确定",
                            new OnNoticeDialogClick() {
                                @Override
                                public void operate(boolean which) {
                                    if (which) {
                                        showCouponMsg = false;
                                        isMakeTicket = false;
                                        onNewIntent(getIntent());
                                        IntentUtils.gotoMainActivity(mActivity);
                                    }
                                }
                            });
                } else {
                    hangupGoods();
                    IntentUtils.gotoMainActivity(mActivity);
                }

                break;
            case R.id.iv_logo:
                // The logo toggles the secondary display between the QR dialog and hidden.
                isShowPresentaion = !isShowPresentaion;
                if (isShowPresentaion) {
                    ivLogo.setImageResource(R.mipmap.hzyc_logo);
                    DifDisplayUtils.getInstance().showQrCodeDialog();
                } else {
                    ivLogo.setImageResource(R.mipmap.hzyc_logo_);
                    DifDisplayUtils.getInstance().hideDifDisplay();
                }

                break;
            case R.id.tv_clear_all:
                DialogUtil.getInstance().showNoticeDialog(mActivity, "您将清除所有销售数据", "取消", "确定",
                        new OnNoticeDialogClick() {
                            @Override
                            public void operate(boolean which) {
                                if (which) {
                                    showCouponMsg = false;
                                    isMakeTicket = false;
                                    onNewIntent(getIntent());
                                }
                            }
                        });
                break;
            case R.id.btn_affirm_right:
                // The right affirm button finishes code entry. It first appends any code still
                // pending unless it repeats a saved one.
                if (currentMaoTaiCodeInfo != null) {
                    for (String id : maoTaiCodes) {
                        if (currentMaoTaiCodeInfo.getInnerSecurityCod().equals(id)) {
                            getToastInfo("内部防伪码重复");
                            return;
                        }
                    }
                    maoTaiCodes.add(currentMaoTaiCodeInfo.getInnerSecurityCod());
                    maoTaiBoxCodes.add(currentMaoTaiCodeInfo);
                    tvTitleNum.setText(maoTaiCodes.size() + "");
                }
                // A set smaller than the list means duplicate codes, so the sale stops.
                if (new HashSet<String>(maoTaiCodes).size() != maoTaiCodes.size()) {
                    getToastInfo("内部防伪码重复");
                    return;
                }
                if (maoTaiCodes.size() == 0) {
                    getToastInfo("请扫入内部防伪码！");
                    return;
                }
                // Fewer bottles than the ticket allows must be confirmed. Declining removes the
                // last added code and box so the two lists stay the same length.
                if (maxMaoTaiNum > maoTaiBoxCodes.size()) {
                    DialogUtil.getInstance().showNoticeDialog(this, "预约量" + maxMaoTaiNum + "瓶，仅购买" + maoTaiBoxCodes.size() + "瓶，是否确定", "取消", "确定", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean which) {
                            if (which) {
                                mtInSales();

                            } else {
                                maoTaiCodes.remove(maoTaiCodes.size() - 1);
                                maoTaiBoxCodes.remove(maoTaiBoxCodes.size() - 1);
                                tvTitleNum.setText(maoTaiCodes.size() + "");
                            }
                        }
                    });
                } else {
                    mtInSales();
                }
                break;
            case R.id.btn_affirm:
                // The left affirm button saves the pending code and clears the fields for the next
                // one. With none pending it needs at least one saved code.
                if (currentMaoTaiCodeInfo != null) {
                    for (String id : maoTaiCodes) {
                        if (currentMaoTaiCodeInfo.getInnerSecurityCod().equals(id)) {
                            getToastInfo("内部防伪码重复");
                            return;
                        }
                    }
                    maoTaiCodes.add(currentMaoTaiCodeInfo.getInnerSecurityCod());
                    maoTaiBoxCodes.add(currentMaoTaiCodeInfo);
                    tvTitleNum.setText(maoTaiCodes.size() + "");
                } else {
                    if (maoTaiCodes.size() == 0) {
                        getToastInfo("请扫入内部防伪码！");
                        return;
                    }
                }
                if (new HashSet<String>(maoTaiCodes).size() != maoTaiCodes.size()) {
                    getToastInfo("内部防伪码重复");
                    return;
                }
                etSearch.setText("");
                tvShop.setText("");
                tvTimeRk.setText("");
                tvPackageCode.setText("");
                tvBottleCode.setText("");
                tvOrganicCode.setText("");

                // Once one code short of the limit, this button is hidden so the last bottle goes
                // through the right button. For example, limit 3 hides it after the second code.
                if (maoTaiCodes.size() == maxMaoTaiNum - 1) {
                    btnAffirm.setVisibility(View.GONE);
                }
                currentMaoTaiCodeInfo = null;
                break;
            case R.id.btn_cancel:
                // btn_cancel also resets the code fields and the ticket pass. tv_cancel only
                // closes the panel.
                maoTaiCodes.clear();
                maoTaiBoxCodes.clear();
                clSecurityCode.setVisibility(View.GONE);
                if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                    mPresentation.hide();
                }
                resetMaoTaiCode();
                break;
            case R.id.tv_cancel:
                maoTaiCodes.clear();
                maoTaiBoxCodes.clear();
                clSecurityCode.setVisibility(View.GONE);
                if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                    mPresentation.hide();
                }
                break;
            default:
                getOnClickListener(view.getId(), -1);
                break;
        }
    }

    private void mtInSales() {
        // emptyCouponCard clears the coupon, so the scanned one is applied again afterwards.
        emptyCouponCard();
        if (MTPInfo == null) return;
        couponCardInfo = couponScanCardInfo;

        maoTaiTicketInfoDialog.dismiss();
        clSecurityCode.setVisibility(View.GONE);
        if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
            mPresentation.hide();
        }
        isMakeTicket = true;
        // The coupon's holder becomes the sale's customer, and its confirmed boxes are attached
        // before the cart is rebuilt.
        customerMobile = couponCardInfo.getMobile();
        customerName = couponCardInfo.getName();
        tvVip.setText(customerMobile);
        couponCardInfo.setPackageList(maoTaiBoxCodes);
        swipeAdapter.clearData();
        vpGoods.removeAllData();
        setUnEnableMode("清空（指定商品结算中，点击可取消当前模式）");

        // group the scanned boxes by product code, then add each product with its box count
        Map<String, List<ProductInfo>> groupMaoTai = new HashMap<>();
        // Boxes are grouped by product code, so each product is added once with its box count. For
        // example, boxes P, P, Q give P × 2 and Q × 1.
        for (ValuableAffEntity m : maoTaiBoxCodes) {
            String code = m.getProductCode();
            List<ProductInfo> ps = groupMaoTai.get(code);
            if (ps == null) {
                ps = new ArrayList<>();
            }
            ProductInfo prod = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(code);
            ps.add(prod);

            groupMaoTai.put(code, ps);
        }
        if (groupMaoTai.size() == 0) {
            resetMaoTaiCode();
            return;
        }
        for (String code : groupMaoTai.keySet()) {
            List<ProductInfo> groupList = groupMaoTai.get(code);
            ProductInfo c = groupList.get(0);
            c.setNum(Float.valueOf("" + groupList.size()));
            operateProduct(c);
        }
        // Clears the inputs and the ticket pass. maoTaiCodes are kept, because submitOrder sends
        // them with the order.
        resetMaoTaiCode();
    }

    private void setUnEnableMode(String msg) {
        // Locks the cart: no hang-up, no quantity edits and no search. The clear button shows the
        // message and still resets the sale.
        rlHangUp.setVisibility(View.GONE);
        tvClearAll.setText(msg);
        swipeAdapter.setOnItemClickListener(null);
        swipeAdapter.setOnProdNumUpdateListener(null);
        tvSearch.setClickable(false);
    }

    private void resetMaoTaiCode() {
        etSearch.setText("");
        tvShop.setText("");
        tvTimeRk.setText("");
        tvPackageCode.setText("");
        tvBottleCode.setText("");
        tvOrganicCode.setText("");
        // Resets the "n/total" counter and requires a new ticket before more bottles.
        tvTitleTotal.setText("/0)");
        tvTitleNum.setText("0");
        isTicketPass = false;
    }

    /**
     * Handles both view clicks and keyboard shortcuts. Callers pass -1 for the part that does not
     * apply.
     */
    private void getOnClickListener(int viewId, int keyCode) {
        if (viewId == R.id.tv_add_unknown_goods) {//增加未知商品按钮

            // Unknown goods are not allowed in ZhiYing shops or while a sign bill is being checked
            // out.
            if (shopsInfo == null || shopsInfo.isZhiYing()) {
                return;
            }
            if (isSignBilCheckout) {
                ToastUtil.TextToast(mActivity, "正在进行签单-结算，不能修改商品");
                return;
            }
            //新增商品的方法
            showProdDialog(new ProductInfo());
        } else if (viewId == R.id.ll_checkout || keyCode == -5) {//结账按钮
            // Each checkout attempt restarts the bank query count and unlocks "13" polling.
            numberQurey = 0;
            unionQueryLock = false;
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            if (swipeAdapter.getCount() > 0) {
                for (ProductInfo pi : swipeAdapter.getDatas()) {
                    // Lines still named as unknown goods must be completed before sale.
                    if ("未知商品".equals(pi.getProdName())) {
                        ToastUtil.TextToast(mActivity, "列表含有未知商品，请入库并完善商品信息后再进行商品出库！");
                        return;
                    }
                }
                isTicketPass = false;
                // In sign-bill checkout the existing order is saved again with the loaded customer
                // rather than a new order.
                if (isSignBilCheckout) {
                    scanPresenter.requestSignBillSaveProdOrder(orderId, swipeAdapter.getDatas(), StringUtils.BigDec(prodSumPrice), StringUtils.BigDec(prodDisPrice), customerName, customerMobile);
                    return;
                }
                String sn = AppManager.getSerialNumber();
                // Order ids are "XSSN" plus the device serial, or "XS" plus the login account when
                // no serial exists, followed by the current time.
                orderId = TextUtils.isEmpty(sn) ? "XS" + AppManager.getLoginAccount() : "XSSN" + sn;
                orderId += DateDistance.getCurrentTime();
                AppManager.setUserSaveSalesData("");
                // Non-ZhiYing shops take the customer phone from the member text view and no name.
                if (shopsInfo.isZhiYing()) {
                    checkProductInfos(orderId, StringUtils.BigDec(prodSumPrice), BigDecimalUtils.add(couponBenefitPrice, prodDisPrice), customerId, couponCardInfo, customerName, customerMobile);
                } else {
                    checkProductInfos(orderId, StringUtils.BigDec(prodSumPrice), BigDecimalUtils.add(couponBenefitPrice, prodDisPrice), customerId, couponCardInfo, "", tvVip.getText().toString().trim());
                }

            } else {
                ToastUtil.TextToast(mActivity, "请先添加商品");
            }
        } else if (viewId == R.id.tv_benefit_all) {//整单优惠按钮
            // The discount screen gets the total and the current coupon benefit. Its result
            // replaces couponBenefitPrice and drops any coupon.
            startActivityForResult(new Intent(ScanBarCodeByScannerActivity.this, DiscountProdPriceActivity.class)
                    .putExtra("sumprice", "" + StringUtils.BigDec(prodSumPrice))
                    .putExtra("disprice", "" + BigDecimalUtils.add(couponBenefitPrice)), 1216);
        } else if (viewId == R.id.rl_hangup || keyCode == 131 || keyCode == 155) {//挂单
            // An empty cart opens the hung orders list. A cart with lines is stored and the screen
            // cleared. MaoTai and reservation coupons cannot be hung up.
            if (swipeAdapter.getCount() < 1) {
                if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    ScanBarCodeByScannerActivity activity = this;
                    DialogUtil.getInstance().showNoticeDialog(mActivity, "需要先清除当前订单商品信息！", "取消", "确定", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean confirm) {
                            if (confirm) {
                                activity.showCouponMsg = false;
                                activity.isMakeTicket = false;
                                activity.onNewIntent(activity.getIntent());
                                IntentUtils.gotoActivity(activity.mActivity, PostOrderNewActivity.class, 1215);
                            }
                        }
                    });
                } else {
                    IntentUtils.gotoActivity(mActivity, PostOrderNewActivity.class, 1215);
                }
            } else {
                if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    getToastInfo("使用了指定卡券，不允许进行挂单");
                    return;
                }
                hangupGoods();
                onNewIntent(getIntent());
            }
        } else if (viewId == R.id.rl_sign_bill) {
            // An empty cart opens the sign-bill list, whose result arrives as request 10001. A
            // cart with lines starts a new sign bill.
            if (swipeAdapter.getCount() < 1) {
                IntentUtils.gotoActivity(mActivity, SignBillListActivity.class, 10001);
            } else {
                signBillGoods();
            }
        } else if (viewId == R.id.tv_benefit_goods || keyCode == 132) {//单个商品优惠按钮
            try {
                if (vpGoods.getItemSize() > 0) {
                    // The selected line comes from the adapter's selection. Group members, the
                    // free product and group-buy lines cannot be discounted alone.
                    ProductInfo productInfo = (ProductInfo) vpGoods.getItem(swipeAdapter.getSelectPosition());
                    if (productInfo == null) {
                        return;
                    }
                    if (productInfo.isGroupGoodsItem()) {
                        ToastUtil.TextToast(mActivity, "组合商品不能进行单品优惠");
                        return;
                    }
                    if (freeProductInfo != null && freeProductInfo.getBarCode().endsWith(productInfo.getBarCode())) {
                        ToastUtil.TextToast(mActivity, "赠送商品不能进行单品优惠");
                        return;
                    }
                    if (productInfo.isGroup()) {
                        ToastUtil.TextToast(mActivity, "团购商品不能进行单品优惠");
                        return;
                    }
                    DialogUtil.getInstance().showEditInputDialog(mActivity, "请输入优惠金额", "取消", "确定", true, new OnStringDialogClick() {
                        @Override
                        public void string(String value) {
                            if (!TextUtils.isEmpty(value)) {
                                double cstPriceD = Double.parseDouble(productInfo.getCstPrice());
                                double rtlPrice = Double.parseDouble(productInfo.getRtlPrice());
                                // The entered discount is capped at the retail price. If the
                                // discounted price falls below cost, confirmation is needed. For
                                // example, retail 10, cost 7 and discount 4 give 6 < 7.
                                double thisPrice = Double.parseDouble(value) > rtlPrice ? rtlPrice : Double.parseDouble(value);
                                if (StringUtils.Big3Dec(rtlPrice - thisPrice) < StringUtils.Big3Dec(cstPriceD)) {
                                    double bene = thisPrice;
                                    DialogUtil.getInstance().showNoticeDialog(mActivity, "该商品优惠后金额小于进价，是否继续", "取消", "继续", new OnNoticeDialogClick() {
                                        @Override
                                        public void operate(boolean confirm) {
                                            if (confirm) {
                                                productInfo.setBenefitPrice("" + bene);
                                                vpGoods.addProdInfo(productInfo);
                                                swipeAdapter.addItem(productInfo);
                                            }
                                        }
                                    });
                                    return;
                                }
                                // The line is re-added through both views with its new benefit.
                                if (Double.parseDouble(value) <= Double.parseDouble(productInfo.getRtlPrice())) {
                                    productInfo.setBenefitPrice(value);
                                    vpGoods.addProdInfo(productInfo);
                                    swipeAdapter.addItem(productInfo);
                                } else {
                                    ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "优惠金额不能大于销售金额");
                                }
                            } else {
                                ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "请填写正确的优惠金额");
                            }
                        }
                    });
                } else {
                    ToastUtil.TextToast(mActivity, "请先添加商品");
                }
            } catch (Exception e) {
            }
        } else if (viewId == R.id.tv_search) {//搜索按钮
            if (isSignBilCheckout) {
                ToastUtil.TextToast(mActivity, "正在进行签单-结算，不能修改商品");
                return;
            }
            if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                ScanBarCodeByScannerActivity activity = this;
                DialogUtil.getInstance().showNoticeDialog(mActivity, "需要先清除当前订单商品信息！", "取消", "确定", new OnNoticeDialogClick() {
                    @Override
                    public void operate(boolean confirm) {
                        if (confirm) {
                            activity.showCouponMsg = false;
                            activity.isMakeTicket = false;
                            activity.onNewIntent(activity.getIntent());
                            // The free-type argument counts lines without the free line: size when
                            // there is none, size - 1 when there is.
                            activity.startActivityForResult(new Intent(activity.mActivity, ProductManageListNewActivity.class)
                                    .putExtra("free_type", activity.getFreeType(activity.freeProductInfo == null ? activity.swipeAdapter.getDatas().size() : activity.swipeAdapter.getDatas().size() - 1)), 1411);
                        }
                    }
                });
                return;
            }
            startActivityForResult(new Intent(mActivity, ProductManageListNewActivity.class)
                    .putExtra("free_type", getFreeType(freeProductInfo == null ? swipeAdapter.getDatas().size() : swipeAdapter.getDatas().size() - 1)), 1411);
        } else if (keyCode == 157) {/*修改当前选中商品的数量*/
            // Opens the quantity dialog for the selected line, whose list row is count - 1 -
            // selectPos.
            if (swipeAdapter.getDatas() == null || swipeAdapter.getDatas().size() <= 0) {
                return;
            }
            if (swipeAdapter.getDatas().size() == 1) {
                showUpdateProductInfoNumber(swipeAdapter.getDatas().get(0));
            } else {
                showUpdateProductInfoNumber(swipeAdapter.getDatas().get(swipeAdapter.getCount() - 1 - selectPos));
            }
        } else if (keyCode == 156) {/*短时间内连按两次时删除当前选中的商品*/
            // The first press only records the time. A second press within 800 ms deletes the
            // selected line from both views. Enter updates the same timestamp.
            if (enterClickTime != 0) {
                if (System.currentTimeMillis() - enterClickTime <= 800) {
                    if (swipeAdapter.getDatas() == null || swipeAdapter.getDatas().size() == 0) {
                        return;
                    }
                    int count = selectPos;
                    if (swipeAdapter.getDatas().size() == 1) {
                        vpGoods.removeAllData();
                        swipeAdapter.removeSelfItem(0);
                    } else {
                        vpGoods.removeChildByLv(swipeAdapter.getCount() - 1 - selectPos);
                        swipeAdapter.removeSelfItem(swipeAdapter.getDatas().size() - (count + 1));
                    }
                }
            }
            enterClickTime = System.currentTimeMillis();
        } else if (viewId == R.id.tv_recom_add) {
            startActivityForResult(new Intent(mActivity, ScanBarCodeRecomAddActivity.class), 1411);
        }
    }

    private void signBillGoods() {
        if (swipeAdapter.getDatas() == null || swipeAdapter.getDatas().size() == 0) {
            return;
        }
        // The dialog is not opened twice, and one submit is accepted until the save returns.
        if (signBillDialog != null && signBillDialog.isShowing()) {
            return;
        }
        signBillDialog = DialogUtil.getInstance().showSignBillDialog(this, new OnOrderSignBillClick() {
            @Override
            public void click(String name, String phone) {
                if (isSignBilling) {
                    return;
                }
                isSignBilling = true;
                String sn = AppManager.getSerialNumber();
                String orderIds = TextUtils.isEmpty(sn) ? "XS" + AppManager.getLoginAccount() : "XSSN" + sn;
                orderId = orderIds + DateDistance.getCurrentTime();
                // ZhiYing shops use the current customer. Other shops use the name and phone
                // entered in the dialog.
                if (shopsInfo.isZhiYing()) {
                    checkProductInfos(orderId, StringUtils.BigDec(prodSumPrice), BigDecimalUtils.add(couponBenefitPrice, prodDisPrice), customerId, couponCardInfo, customerName, customerMobile);
                } else {
                    checkProductInfos(orderId, StringUtils.BigDec(prodSumPrice), BigDecimalUtils.add(couponBenefitPrice, prodDisPrice), customerId, couponCardInfo, name, phone);
                }
            }
        });
    }

    private void hangupGoods() {
        if (swipeAdapter.getDatas() == null || swipeAdapter.getDatas().size() == 0) {
            return;
        }

        // Hanging up drops any coupon, since the stored order keeps only lines.
        clearCoupon();
        List<ProductInfo> products = new ArrayList<>();

        //计算总金额
        double price = 0;
        for (int i = 0; i < swipeAdapter.getDatas().size(); i++) {
            ProductInfo productInfo = swipeAdapter.getDatas().get(i);
            //跳过赠送的商品
            if (productInfo.getBarCode().startsWith("_free")) {
                continue;
            }
            // Group members are valued at (retail - benefit) × quantity, and their retail is reset
            // to the list price. For example, 2 × price 5 plus one member at 10 - 2.5 gives 17.5.
            if (productInfo.isGroupGoodsItem()) {
                price = BigDecimalUtils.add(price, BigDecimalUtils.mul(BigDecimalUtils.sub(Double.parseDouble(productInfo.getRtlPrice()), Double.parseDouble(productInfo.getBenefitPrice())), productInfo.getProdNumber()));
                productInfo.setRtlPrice("" + StringUtils.Big3Dec(Double.parseDouble(productInfo.getPrice())));
            } else {
                price = BigDecimalUtils.add(price, BigDecimalUtils.mul(Double.parseDouble(productInfo.getPrice()), productInfo.getProdNumber()));
            }
            products.add(productInfo);
        }

        // The hung order is keyed by the current time and stores the JSON lines, the rounded total
        // and the line count.
        PostOrderProductInfoDaoInstance.getInstance().insertProductInfo(new PostOrderProductInfo(System.currentTimeMillis() + "", AppManager.getGson().toJson(products),
                StringUtils.BigDec(price) + "", products.size() + ""));
    }

    private void checkProductInfos(final String orderId, final double totalPrice, final double disPrice, final String vipCode, final TicketEntity couponCardInfo,
                                   final String customerName, String customerMobile) {
        double cstPriceT = 0;
        //所有商品进价之和
        for (ProductInfo i : swipeAdapter.getDatas()) {
            cstPriceT += Double.parseDouble(i.getCstPrice());
        }
        ProductInfo myFreeInfo = null;
        //最后一个复制成功的商品
        ProductInfo lastClone = null;
        List<ProductInfo> products = new ArrayList<>();
        for (ProductInfo productInfo : swipeAdapter.getDatas()) {
            try {
                // Lines are cloned so the order can change quantities without touching the cart.
                ProductInfo clone = (ProductInfo) productInfo.clone();
                lastClone = clone;
                if (freeProductInfo == null) {
                    products.add(clone);
                } else {
                    // A paid line of the free product (same barcode, no "_free" prefix) is held
                    // back to be merged with the free unit. The free line itself is left out.
                    if (freeProductInfo.getBarCode().endsWith(clone.getBarCode()) && !clone.getBarCode().equals(freeProductInfo.getBarCode())) {
                        myFreeInfo = clone;
                    } else {
                        if (!freeProductInfo.getBarCode().equals(clone.getBarCode())) {
                            products.add(clone);
                        }
                    }
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        try {
            if (freeProductInfo != null) {
                //赠品与已有商品合并为一条，否则单独加一件赠品
                if (myFreeInfo != null) {
                    ProductInfo clone = (ProductInfo) myFreeInfo.clone();
                    clone.setProdNumber(myFreeInfo.getProdNumber() + 1.0);
                    Double rtlPrice = Double.valueOf(myFreeInfo.getRtlPrice());
                    rtlPrice += BigDecimalUtils.mul(Double.valueOf(myFreeInfo.getBenefitPrice()), myFreeInfo.getProdNumber()).doubleValue();
                    clone.setBenefitPrice("" + BigDecimalUtils.div(rtlPrice, clone.getProdNumber()));
                    myFreeInfo = clone;
                } else {
                    // Without a paid line, the free product is sent as one unit under its plain
                    // barcode.
                    if (lastClone != null) {
                        ProductInfo clone = (ProductInfo) freeProductInfo.clone();
                        clone.setProdNumber(1.0);
                        clone.setBarCode(clone.getBarCode().substring("_free".length(), clone.getBarCode().length()));
                        myFreeInfo = clone;
                    }
                }
                products.add(myFreeInfo);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Orders with more than one line must confirm when the total after discount is below total
        // cost. Confirming passes the current isMakeTicket as the hang-up flag.
        if (products.size() > 1) {
            if (BigDecimalUtils.add(totalPrice, -disPrice, -cstPriceT) < 0) {
                ScanBarCodeByScannerActivity activity = this;
                DialogUtil.getInstance().showNoticeDialog(mActivity, "商品优惠后总金额小于商品总进价，是否继续", "取消", "继续", new OnNoticeDialogClick() {
                    @Override
                    public void operate(boolean confirm) {
                        if (confirm) {
                            activity.mActivity.showLoadingDialog();
                            submitOrder(orderId, totalPrice, disPrice, vipCode, couponCardInfo, customerName, customerMobile, products, activity.isMakeTicket);
                        }
                    }
                });
            } else {
                // Non-ZhiYing shops save directly. ZhiYing shops with an applied coupon go through
                // getMemberInfo to use the coupon's mobile.
                if (!shopsInfo.isZhiYing()) {
                    submitOrder(orderId, StringUtils.BigDec(totalPrice), disPrice, vipCode, couponCardInfo, customerName, customerMobile, products, false);
                    return;
                }
                if (isMakeTicket) {
                    getMemberInfo(orderId, products, totalPrice, disPrice, vipCode, couponCardInfo, customerName);
                } else {
                    submitOrder(orderId, StringUtils.BigDec(totalPrice), disPrice, vipCode, couponCardInfo, customerName, customerMobile, products, false);
                }
            }
            return;
        }
        if (!shopsInfo.isZhiYing()) {
            submitOrder(orderId, StringUtils.BigDec(totalPrice), disPrice, vipCode, couponCardInfo, customerName, customerMobile, products, false);
            return;
        }
        if (isMakeTicket) {
            getMemberInfo(orderId, products, totalPrice, disPrice, vipCode, couponCardInfo, customerName);
        } else {
            submitOrder(orderId, StringUtils.BigDec(totalPrice), disPrice, vipCode, couponCardInfo, customerName, customerMobile, products, false);
        }
    }


// 提交订单前的检测
private void submitOrder(String orderNo, double totalPrice, double benifitPrice,
                         final String payMsg, TicketEntity ticketEntity, String customerName,
                         String customerMobile, final List<ProductInfo> productSalesInfos, boolean isHandup) {
    // Coupon checks run before saving and may stop or re-run the submit.
    if (ticketEntity != null) {
        // 预约卡券需确认所有商品
        if (ticketEntity.isReservationCard()) {
            // A reservation can be paid only after every line is confirmed.
            boolean allChecked = true;
            for (ProductInfo productBuy : swipeAdapter.getDatas()) {
                if (!productBuy.isVerified()) {
                    allChecked = false;
                    break;
                }
            }
            if (!allChecked) {
                ToastUtil.TextToast(this, "请确认完所有商品", Toast.LENGTH_SHORT);
                return;
            }
        } else if (ticketEntity.isSpecialBCard()) {// 类型是B券
            // A B coupon that lists goods needs at least one of them in the cart. Otherwise the
            // cashier may drop the coupon, and the order is submitted again without it.
            final List<String> singleGoodsList = ticketEntity.getSingleGoodsList();
            if (singleGoodsList.size() > 0) {
                boolean isHaveSingleTip = false;
                for (ProductInfo productBuy : swipeAdapter.getDatas()) {// 有指定商品,且与指定商品配置符合
                    if (isHaveSingleTip) {
                        break;
                    }
                    for (String barcode : singleGoodsList) {
                        if (barcode.equals(productBuy.getBarCode())) {
                            isHaveSingleTip = true;
                            break;
                        }
                    }
                }
                if (!isHaveSingleTip) {
                    final ScanBarCodeByScannerActivity barCodeByScannerActivity = this;

                    DialogUtil.getInstance().showNoticeDialog(this, "当前商品列表不包含卡券指定商品，将取消此卡券核销，是否继续？", "取消选购", "结算", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean isOpen) {
                            if (isOpen) {// 取消卡券核销
                                barCodeByScannerActivity.emptyCouponCard();
                                submitOrder(orderNo, StringUtils.BigDec(totalPrice), benifitPrice, payMsg, barCodeByScannerActivity.couponCardInfo, customerName, barCodeByScannerActivity.customerMobile, productSalesInfos, false);
                            }
                        }
                    });
                    return;
                }
            }
        }
        // For coupon type "1" the benefit is recomputed from its reduce and use amounts before
        // saving.
        if ("1".equals(ticketEntity.getC_type())) {// 满减券的优惠金额
            makeCouponBenefit(Double.valueOf(ticketEntity.getReduce_amount()), Double.valueOf(ticketEntity.getUse_amount()), ticketEntity.isFullReductionAll());
        }
    }
    StringBuilder builder = new StringBuilder();
    // Security codes are sent as a comma-separated string. For example, codes a, b give "a,b".
    if (maoTaiCodes != null && maoTaiCodes.size() > 0) {
        for (int i = 0; i < maoTaiCodes.size(); i++) {
            String maoTaiCode = maoTaiCodes.get(i);
            builder.append(maoTaiCode);
            if (i != maoTaiCodes.size() - 1) {
                builder.append(",");
            }
        }
    }
    // ZhiYing orders need a coupon with a mobile and an id. Without a coupon an empty ticket is
    // sent.
    if (shopsInfo.isZhiYing()) {
        if (ticketEntity != null) {
            if (TextUtils.isEmpty(customerMobile) || TextUtils.isEmpty(ticketEntity.getCoupon_id())) {
                getToastInfo("卡券订单有误");
                return;
            }
        } else {
            ticketEntity = new TicketEntity();
        }
        // A MaoTai cart must carry a MaoTai coupon. Otherwise the cashier is asked to clear the
        // sale and scan again.
        if (swipeAdapter.getDatas().get(0).isMaoTai() && !ticketEntity.isMaoTai()) {
            DialogUtil.getInstance().showNoticeDialog(this, "订单内商品绑定卡券失败，请重新扫码操作", "取消", "确定", new OnNoticeDialogClick() {
                @Override
                public void operate(boolean isOpen) {
                    if (isOpen) {
                        onNewIntent(getIntent());
                    }
                }
            });
            return;
        }
    }
    scanPresenter.requestSaveProdOrder(orderNo, productSalesInfos,
            totalPrice, benifitPrice, payMsg, ticketEntity, customerName,
            TextUtils.isEmpty(customerMobile) ? tvVip.getText().toString() : customerMobile, userFace, builder.toString(), isHandup, builder.toString(), isUploadRetry);
    // The retry flag is used for this save only.
    isUploadRetry = false;
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Canceled results are ignored, so each branch can rely on data.
    if (resultCode != Activity.RESULT_OK)
        return;
    if (requestCode == 1216) {//优惠金额
        // The discount screen's amount replaces the coupon benefit, and the coupon is dropped.
        couponBenefitPrice = Double.parseDouble(data.getStringExtra("data"));
        couponCardInfo = null;
        showBenefitPayMoney();
    } else if (requestCode == 1150) {// 扫码结果
        scanPresenter.getCamareData(data.getStringExtra("data"));

    } else if (requestCode == 1215) {// 挂单提取的结果

        if (data == null || data.getSerializableExtra("prodmanage_data") == null) {
            return;
        }

        @SuppressWarnings("unchecked")
        List<ProductInfo> globalProduList = (List<ProductInfo>) data.getSerializableExtra("prodmanage_data");

        if (globalProduList == null || globalProduList.size() == 0) {
            ToastUtil.TextToast(mActivity, "挂单提取失败，商品为空");
            return;
        }
        // Restoring a hung order clears the coupon and the list first.
        emptyCouponCard();// 挂单提取会将卡券置为null
        swipeAdapter.clearData();
        for (ProductInfo info : globalProduList) {
            // Qualifying A lines are registered before adding, so B lines in the same order are
            // allowed.
            if (shopsInfo.isZhiYing() && info.isSpecailA() && info.getProdNumber() >= Double.valueOf(info.getScale())) {// 绑定卡券的A类商品
                productInfoAMap.put(info.getBarCode(), info);
            }
        }
        for (ProductInfo prodInfo : globalProduList) {
            // Each line is reloaded to refresh stock. Restoring stops at the first product that no
            // longer exists.
            ProductInfo productInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(prodInfo.getBarCode());
            if (productInfo == null) {
                ToastUtil.TextToast(mActivity, prodInfo.getProdName() + "商品不存在");
                return;
            }
            prodInfo.setBenefitPrice("0");// 重新设置优惠金额为原价
            // num is set to the stored quantity so operateProduct adds that many units to an empty
            // cart.
            prodInfo.setNum(Float.valueOf("" + prodInfo.getProdNumber()));// 回显数量
            prodInfo.setShelvesStock(productInfo.getShelvesStock());
            prodInfo.setStock(productInfo.getStock());
            operateProduct(prodInfo);

        }
    } else if (requestCode == 1411) {// 商品选择返回
        try {
            ProductInfo prodInfo = (ProductInfo) data.getSerializableExtra("prodmanage_data");
            if (!shopsInfo.isZhiYing()) {// 门店
                prodInfo.setShelvesStock("0");
            }
            // An empty free type means an ordinary pick, added as one unit. Otherwise the pick
            // replaces the free product.
            if (TextUtils.isEmpty(data.getStringExtra("free_type"))) {// 不是赠品
                prodInfo.setNum(1.0F);
                operateProduct(prodInfo);
                selectPos = 0;
            } else {// 赠品
                if (freeProductInfo != null) {
                    swipeAdapter.removeSelfItem(freeProductInfo.getBarCode());
                }
                freeProductInfo = (ProductInfo) prodInfo.clone();
                // The "_free" prefix keeps the free line apart from a paid line of the same
                // barcode, and a benefit equal to retail makes it cost nothing.
                freeProductInfo.setBarCode("_free" + freeProductInfo.getBarCode());
                freeProductInfo.setBenefitPrice(freeProductInfo.getRtlPrice());
                freeProductInfo.setNum(1.0F);
                operateProduct(freeProductInfo);
                selectPos = 0;
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    } else if (requestCode == 1019) {// 收集扫码结果
        // A product created elsewhere is saved locally with a new timestamp.
        ProductInfo prodInfo = (ProductInfo) data.getSerializableExtra("prodmanage_data");
        scanPresenter.updateProdInfo(prodInfo);
        prodInfo.setTimeStamp(System.currentTimeMillis() + "");
        // 插入数据库
        ProductInfoDaoInstance.getInstance().insertProductInfo(prodInfo);
    } else if (requestCode == 1020) {
        String phone = data.getStringExtra("extra_phone");
        data.getStringExtra("");
        if (!TextUtils.isEmpty(phone)) {
            benifitPresent.getMobileInfo(phone);
        }
    } else if (requestCode == 10001) {// 签单返回
        String s = data.getStringExtra("extra_goodslist");
        TypeToken<List<ShopDetelInfo>> tt = new TypeToken<List<ShopDetelInfo>>() {
        };
        List<ShopDetelInfo> detelInfos = AppManager.getGson().fromJson(s, tt.getType());
        CommodityInfo commodityInfo = (CommodityInfo) data.getSerializableExtra("extra_ommodityinfo");
        List<ProductInfo> interProducts = TransformUtils.getInstance().shopDetelInfo2ProductInso(detelInfos);
        if (interProducts == null) {
            ToastUtil.TextToast(mActivity, "订单内商品不存在！");
            return;
        }
        // A loaded sign bill replaces the cart and locks the screen.
        swipeAdapter.clearData();
        swipeAdapter.setData(interProducts);
        showSignBillMod("清空（签单结算，点击可取消签单模式）");
        orderId = commodityInfo.getOrderId();
        // The total is the amount minus refunds. For example, 100 - 20 gives 80.
        prodSumPrice = BigDecimalUtils.sub(Double.valueOf(commodityInfo.getAmt()), Double.valueOf(commodityInfo.getRefundAmt()));
        prodDisPrice = Double.parseDouble(commodityInfo.getBenefitPrice());
        customerMobile = commodityInfo.getCustomerMobile();
        customerName = commodityInfo.getCustomerName();
        scanPresenter.requestSignBillSaveProdOrder(orderId, interProducts, StringUtils.BigDec(Double.parseDouble(commodityInfo.getTotalPrice())), StringUtils.BigDec(Double.parseDouble(commodityInfo.getBenefitPrice())), "", commodityInfo.getCustomerMobile());
    }
}

// 展示签单模式下的状态
private void showSignBillMod(String tip) {
    isSignBilCheckout = true;
    tvBenefitAll.setVisibility(View.GONE);
    tvBenefitGoods.setVisibility(View.GONE);
    rlSignBill.setVisibility(View.GONE);
    rlHangUp.setVisibility(View.GONE);
    tvClearAll.setText(tip);
    swipeAdapter.setOnItemClickListener(null);
    swipeAdapter.setOnProdNumUpdateListener(null);
}

// 商品选择之后更新商品，添加商品到list
private void updateProdAndAdd(ProductInfo prodInfo) {
    // Products with barcodes longer than 4 characters are also saved in the local table before
    // being added.
    if (prodInfo.getBarCode() != null && prodInfo.getBarCode().length() > 4) {// 条码长度大于4时更新并保存商品
        scanPresenter.updateProdInfo(prodInfo);
        prodInfo.setSales(null);
        prodInfo.setIsVip(isVip);
        ProductInfoDaoInstance.getInstance().insertProductInfo(prodInfo);
        operateProduct(prodInfo);
    } else {
        prodInfo.setSales(null);
        prodInfo.setIsVip(isVip);
        operateProduct(prodInfo);
    }
}

final void thirdRegister(String mobile, String faceId, final DialogInterface dialog,
                         final String imgUrl, final String age, final String gender, final String id, final byte[] img,
                         final String name, final String idCard, String certType, UserFaceInfo certuserFace) {
    // Any earlier registration request is cancelled before a new one is sent.
    cancelHttpRequestHandle(thirdRegisterRequest);
    if (isCreateVipClick) {// 进到这里就是dialog的人脸注册
        showLoadingDialog();
    }
    RequestParams params = new RequestParams();
    params.put("thirdSource", "face");
    // Without a faceId, the shop id plus the current time is used.
    params.put("faceId", TextUtils.isEmpty(faceId) ? shopId + System.currentTimeMillis() : faceId);
    params.put("mobile", mobile);
    params.put("shopId", shopId);
    // Without a mobile or member id, a member id is made from the current time in seconds.
    if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(customerId)) {
        customerId = System.currentTimeMillis() / 1000 + "";
    }
    params.put("areaId", shopsInfo.getAreaId());
    params.put("userId", customerId);
    params.put("age", age);
    params.put("gender", gender);
    params.put("extraData", imgUrl);
    params.put("id", id);
    params.put("userName", name);
    params.put("certNo", idCard);
    params.put("verifyCode", certType);
    if (certuserFace != null) {
        params.put("remark", certuserFace.getRemark());
        params.put("imageUrl", certuserFace.getSourceImg());
    }
    thirdRegisterRequest = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/user/thirdRegister", params, new AppHttpCallBack() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject arg2) {
            hideLoadingDialog();
            try {
                // When a picture URL was sent, the new member is stored locally with the returned
                // id and the picture is downloaded.
                if (arg2.has("data")) {
                    if (!TextUtils.isEmpty(imgUrl)) {
                        JSONObject data = arg2.getJSONObject("data");
                        String registerId = id;
                        if (TextUtils.isEmpty(id) && data.has("id")) {
                            registerId = data.getString("id");
                        }
                        UserFaceInfo userFace = new UserFaceInfo(faceId, registerId,
                                shopId, customerId,
                                age, gender, mobile, "0",
                                imgUrl, name, idCard, img, "", "", "");
                        if (certuserFace != null) {
                            userFace.setImageUrl(certuserFace.getSourceImg());
                            userFace.setSourceImg(certuserFace.getSourceImg());
                        }
                        UserFaceInfoDaoInstance.getInstance().insertUserFaceInfo(userFace);// 保存会员信息
                        getShopMemberPic(userFace);
                    }
                    if (dialog != null) {
                        ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "注册成功");
                        dialog.dismiss();
                    }
                }
                isCreateVipClick = false;
            } catch (JSONException e) {
                hideLoadingDialog();
                e.printStackTrace();
                isCreateVipClick = false;
            }

        }

        @Override
        public void onError(String code, String msg) {
            hideLoadingDialog();
            isCreateVipClick = false;
            if (dialog != null) {
                ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "" + msg);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable arg2, JSONObject arg3) {
            hideLoadingDialog();
            isCreateVipClick = false;
            if (dialog != null) {
                ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "网络异常");
            }
        }
    });
}

private void getShopMemberPic(final UserFaceInfo userFace) {
    cancelHttpRequestHandle(getShopMemberPic);
    LogUtil.error("onSuccess", "--http://face.example:20080/" + userFace.getExtraData());
    AsyncHttpClient client = AppHttpRequests.getInstance().getClient();
    client.setTimeout(25000);
    // The ".*" pattern lets the binary handler accept any content type. The picture is saved under
    // the member's mobile and faceId, and failures are ignored.
    getShopMemberPic = client.get("http://face.example:20080/" + userFace.getExtraData(), new BinaryHttpResponseHandler(new String[]{".*"}) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
            FileUtil.saveFileToDcim(userFace.getMobile(), userFace.getFaceId(), binaryData);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
        }

        @Override
        public void onRetry(int retryNo) {
            // called when request is retried
            super.onRetry(retryNo);
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
        }
    });
}

    /**
     * Builds the create-product dialog. Empty fields fall back to their hints, which come from
     * info.
     */
    private void showProdDialog(ProductInfo info) {
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View scanDialog = inflater.inflate(R.layout.prodstorage_dialog_layout, null);
        EditText etName = (EditText) scanDialog.findViewById(R.id.storage_tv_name);
        EditText etNum = (EditText) scanDialog.findViewById(R.id.storage_et_num);
        EditText etPrice = (EditText) scanDialog.findViewById(R.id.storage_et_price);
        EditText etCstprice = (EditText) scanDialog.findViewById(R.id.storage_et_cstprice);
        TextView etCstmoney = (TextView) scanDialog.findViewById(R.id.storage_et_cstmoney);
        ImageView ivCancel = (ImageView) scanDialog.findViewById(R.id.storage_iv_cancel);

        EditText etBarCode = (EditText) scanDialog.findViewById(R.id.storage_tv_prodbarcode);
        scanDialog.findViewById(R.id.rl_barcode).setVisibility(View.GONE);

        Button btnCancel = (Button) scanDialog.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) scanDialog.findViewById(R.id.btn_sure);
        etNum.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etPrice.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etCstprice.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etName.setHint(info.getProdName());
        etPrice.setHint(info.getRtlPrice());
        etCstprice.setHint(info.getCstPrice());
        etBarCode.setText(info.getBarCode());
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The quantity field keeps at most two decimals and five characters without a dot,
                // and loses a leading zero. For example, "12.345" becomes "12.34".
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // at most two decimals and five integer digits, no leading zero
                if (posDot != -1) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }

                if (posDot <= 0) {
                    if (temp.length() > 5) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                if (!TextUtils.isEmpty(temp) && "0".equals(temp.substring(0, 1))) {
                    s.delete(0, 1);
                }
                String mainPrice = s.toString();

                // total cost = number * cost price (hint when no cost price entered)
                try {
                    // Total cost = quantity × cost price, taking the cost hint when the field is
                    // empty. Parse errors leave the total unchanged.
                    if (TextUtils.isEmpty(etCstprice.getText().toString())) {
                        etCstmoney.setText("" + StringUtils.numberFormat(BigDecimalUtils.mul(new double[]{Double.parseDouble(mainPrice), Double.parseDouble(etCstprice.getHint().toString())}).doubleValue()));
                    } else {
                        etCstmoney.setText("" + StringUtils.numberFormat(BigDecimalUtils.mul(new double[]{Double.parseDouble(mainPrice), Double.parseDouble(etCstprice.getText().toString())}).doubleValue()));
                    }
                } catch (Exception e) {

                }

            }
        });

        etCstprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // A leading zero followed by anything but a dot loses its second character. For
                // example, "05" becomes "0".
                if (temp.indexOf("0") != -1) {
                    String n = temp.substring(0, 1);
                    if (n.equals("0") && temp.length() > 1) {
                        String n1 = temp.substring(1, 2);
                        if (!n1.equals(".")) {
                            s.delete(1, 2);
                        }
                    }
                }
                if (posDot != -1) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }

                if (posDot <= 0) {
                    if (temp.length() > 5) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                String mainPrice = s.toString();

                // total cost = cost price * number (hint when no number entered)
                try {
                    // Total cost is recomputed from the number field, or its hint when the field
                    // is empty.
                    if (TextUtils.isEmpty(etNum.getText().toString())) {
                        etCstmoney.setText("" + StringUtils.numberFormat(BigDecimalUtils.mul(new double[]{Double.parseDouble(mainPrice), Double.parseDouble(etNum.getHint().toString())}).doubleValue()));
                    } else {
                        etCstmoney.setText("" + StringUtils.numberFormat(BigDecimalUtils.mul(new double[]{Double.parseDouble(mainPrice), Double.parseDouble(etNum.getText().toString())}).doubleValue()));
                    }
                } catch (Exception e) {

                }
            }
        });
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();

                int posDot = temp.indexOf(".");
                if (temp.indexOf("0") != -1) {
                    String n = temp.substring(0, 1);

                    if (n.equals("0") && temp.length() > 1) {
                        String n1 = temp.substring(1, 2);
                        if (!n1.equals(".")) {
                            s.delete(1, 2);
                        }
                    }
                }

                // The price field has the same length limit. Decimals are trimmed only when a dot
                // appears after the first character.
                if (posDot <= 0) {
                    if (temp.length() > 5) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        dialog.setContentView(scanDialog);
        dialog.setCanceledOnTouchOutside(false); //点击外部Dialog不消失


        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes();
        //设置显示位置
        dialogWindow.setGravity(Gravity.CENTER);
        //显示对话框
        dialog.show();

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prodName = etName.getText().toString();
                String prodNum = etNum.getText().toString();
                String prodPrice = etPrice.getText().toString();
                String cstPrice = etCstprice.getText().toString();
                String sumCstPrice = etCstmoney.getText().toString();
                String cstName = "";
                // Empty name, price and cost fall back to their hints.
                if (TextUtils.isEmpty(prodName)) {
                    prodName = etName.getHint().toString();
                }
                cstName = prodName;
                if (TextUtils.isEmpty(prodPrice)) {
                    prodPrice = etPrice.getHint().toString();
                }
                if (TextUtils.isEmpty(cstPrice)) {
                    cstPrice = etCstprice.getHint().toString();
                }

                // A cost above the price is refused. Quantity, price, cost and total must all be
                // present and positive before the product is saved.
                if (Double.parseDouble(prodPrice) < Double.parseDouble(cstPrice)) {
                    ToastUtil.TextToast(mActivity, "进价不能大于售价");
                } else {
                    if (prodNum.length() > 0 && prodPrice.length() > 0 && cstPrice.length() > 0 && sumCstPrice.length() > 0 && Double.parseDouble(prodPrice) > 0 && Double.parseDouble(cstPrice) > 0 && cstName.length() > 0) {
                        saveProductInfo(cstName, prodNum, prodPrice, cstPrice, sumCstPrice, info);
                        dialog.dismiss();
                    } else {
                        ToastUtil.TextToast(mActivity, "请输入正确信息");
                    }
                }
            }
        });


        ivCancel.setOnClickListener((View v) -> {
                    dialog.dismiss();
                }

        );
        btnCancel.setOnClickListener((View v) ->

                {
                    dialog.dismiss();
                }

        );

    }

    private void saveProductInfo(String prodName, String prodNum, String prodPrice, String cstPrice, String sumCstPrice, ProductInfo info) {
        info.setProdName(prodName);
        info.setRtlPrice(prodPrice);
        info.setPrice(prodPrice);
        info.setCstPrice(cstPrice);
        info.setCstSumPrice(sumCstPrice);
        info.setNum(Float.parseFloat(prodNum));
        info.setTimeStamp("" + System.currentTimeMillis());

        // The filled product is saved or added through updateProdAndAdd.
        updateProdAndAdd(info);
    }


    @Override
    public void getCouponType(TicketEntity cardInfo, String tipMsg) {

        // Coupons cannot be scanned while security codes are being entered.
        if(clSecurityCode.getVisibility()==View.VISIBLE){
            getToastInfo("正在录入防伪码，请取消后再操作");
            return;
        }

        // A null coupon with a message only reports the message, and clears the ticket flag when
        // no coupon is applied.
        if (cardInfo == null) {
            if (!TextUtils.isEmpty(tipMsg)) {
                ToastUtil.TextToast(mActivity, tipMsg);

                showCouponMsg=false;

                if (couponCardInfo == null) {
                    isMakeTicket = false;
                }
            }
            return;
        }

        if (couponCardInfo != null) {
            // Scanning the same coupon again only refreshes the customer phone.
            if (couponCardInfo.getCoupon_id().equals(cardInfo.getCoupon_id())) {
                tvVip.setText(cardInfo.getMobile());
                customerMobile = cardInfo.getMobile();
                customerName = couponCardInfo.getName();
                couponCardInfo.setMobile(customerMobile);
                couponCardInfo.setName(customerName);
                ToastUtil.TextToast(this, "已扫描过卡券，请进行下一步操作！", Toast.LENGTH_LONG);
            } else {
                // A different coupon replaces the current one after confirmation, which clears the
                // sale first.
                DialogUtil.getInstance().showNoticeDialog(mActivity, "已存在卡券信息，是否使用新卡券（商品列表数据将清空）", "取消", "确定", (boolean isOk) -> {
                    if (!isOk) {
                        return;
                    }

                    onNewIntent(getIntent());
                    emptyCouponCard();

                    getCouponType(cardInfo, tipMsg);
                });
            }
        } else {

            List<ProductInfo> prodList = swipeAdapter.getDatas();

            // Full-reduction and percentage coupons are refused when any cart line has a
            // single-item promotion.
            if (cardInfo.isFullReduction() || cardInfo.isFullReductionAll() || cardInfo.isDiscountPercentReduction()) {
                for (ProductInfo info : prodList) {
                    if (ProductPromotionInfoDaoInstance.getInstance().getPromotionByBarCode(info.getBarCode()) != null) {
                        DialogUtil.getInstance().showNoticeDialog(mActivity, "促销商品不允许使用满减卡券", "", "确定", null);
                        return;
                    }
                }
            }

            // The coupon is held until its details return through one of the showCouponType
            // callbacks.
            showCouponMsg=true;

            couponScanCardInfo = cardInfo;
            benifitPresent.getTicketDetails(cardInfo);
        }
    }

    @Override
    public void showCouponTypeTight() {


        // Listed B products must have stock in total. For example, listed stocks 0 and 2 add up to
        // 2, which passes.
        List<String> prodCodes = couponScanCardInfo.getSingleGoodsList();

        if(prodCodes!=null && prodCodes.size()>0){

            int couponProdNum=0;
            StringBuilder builder = new StringBuilder();
            for(String code:prodCodes){
                ProductInfo productInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(code);
                if(productInfo!=null && productInfo.isSpecailB()){
                    couponProdNum+=productInfo.getStock().intValue();
                    builder.append(productInfo.getProdName());
                    builder.append(" ");
                    builder.append(productInfo.getBarCode());
                    builder.append("\n");
                }
            }

            if(couponProdNum==0){
                getToastInfo("指定商品库存不足");
                return;
            }

            // With a goods list, the coupon is applied only after the cashier confirms the list,
            // and only when messages are on.
            if(showCouponMsg){
                DialogUtil.getInstance().showNoticeDialog(this, "该卡券只能购买以下产品：\n" + builder.toString(), "", "确定", new OnNoticeDialogClick() {
                    @Override
                    public void operate(boolean isExit) {
                        if(isExit){
                            makeCouponTight();
                        }
                    }
                });
            }
            return;
        }else{
            makeCouponTight();
        }
    }

    private void makeCouponTight() {

        // Clears any earlier coupon, applies the scanned one and takes its holder as the customer.
        emptyCouponCard();

        couponCardInfo = couponScanCardInfo;

        isMakeTicket = true;

        customerMobile = couponCardInfo.getMobile();
        customerName = couponCardInfo.getName();
        tvVip.setText(customerMobile);

        showCouponMsg(couponCardInfo.getCoupon_name()+"对应卡券优惠已完成");
    }

    @Override
    public void showCouponTypeFullReduction(Double fullMoney, Double reduceMoney) {

        if (null != fullMoney && null != reduceMoney) {

            // Both amounts must be present. fullMoney goes in as the discount cap and reduceMoney
            // as the minimum spend.
            emptyCouponCard();

            couponCardInfo = couponScanCardInfo;

            isMakeTicket = true;
            //显示数据
            customerMobile = couponCardInfo.getMobile();
            customerName = couponCardInfo.getName();
            tvVip.setText(customerMobile);


            makeCouponBenefit(fullMoney, reduceMoney, false);

        } else {
            clearCoupon();
            showCouponMsg("卡券数据有误");
        }
    }

    @Override
    public void showCouponTypeBenefit(Double aDouble, Double aDouble2) {
        if (null != aDouble && null != aDouble2) {

            // Same as full reduction, but the minimum is checked against the payable total rather
            // than line by line.
            emptyCouponCard();

            couponCardInfo = couponScanCardInfo;

            isMakeTicket = true;

            customerMobile = couponCardInfo.getMobile();
            customerName = couponCardInfo.getName();
            tvVip.setText(customerMobile);

            makeCouponBenefit(aDouble, aDouble2, true);

        } else {
            clearCoupon();
            showCouponMsg("卡券数据有误");
        }
    }

    @Override
    public void showCouponTypeBenefitPercent(Double aDouble, Double aDouble2) {


        if (null != aDouble && null != aDouble2) {

            emptyCouponCard();

            couponCardInfo = couponScanCardInfo;

            isMakeTicket = true;

            customerMobile = couponCardInfo.getMobile();
            customerName = couponCardInfo.getName();
            tvVip.setText(customerMobile);

            // discount amount = total * (1 - rate)
            double p = BigDecimalUtils.add(1.0, -aDouble).doubleValue();

            aDouble = BigDecimalUtils.mul(new double[]{prodSumPrice,p});

            makeCouponBenefit(aDouble, aDouble2, true);

        } else {
            clearCoupon();
            showCouponMsg("卡券数据有误");
        }
    }

    @Override
    public void showCouponTypeRecommend(List<ProductInfo> cardProd) {
        // With no recommended products the coupon is dropped.
        if (cardProd == null || cardProd.size() == 0) {
            clearCoupon();
            ToastUtil.TextToast(mActivity, "获取卡券推荐商品失败");
            return;
        }

        emptyCouponCard();

        couponCardInfo = couponScanCardInfo;


        isMakeTicket = true;
        //显示数据
        customerMobile = couponCardInfo.getMobile();
        customerName = couponCardInfo.getName();
        tvVip.setText(customerMobile);

        // The next pick in the recommendation dialog is added as a free coupon product.
        prodReco = COUPONCARD;
        this.cardProd = cardProd;
        prodRecommendDialog.setAdapterData(this.cardProd);
        prodRecommendDialog.showDialog();
    }


    @Override
    public void showMaoTaiInfo(TicketEntity ticketDetails) {


        // The ticket's bottle count becomes the limit for security codes.
        maxMaoTaiNum = Integer.parseInt(ticketDetails.getEx_goods_num());
        List<String> prodCodes = couponScanCardInfo.getSingleGoodsList();

        if(prodCodes==null || prodCodes.size()==0){
            getToastInfo("卡券指定商品数据异常");
            return;
        }

        int isAllMaoTai=1;
        int couponProdNum=0;
        // Every listed code must pass isMaoTai and be in the local product table. The first one
        // that does not stops the loop and makes the coupon unusable. Stock is summed across the
        // codes that pass.
        for(String code:prodCodes){
            ProductInfo product = UnionCode.ProductInfo.isMaoTai(code) ? ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(code) : null;
            if(product != null){
                couponProdNum+=product.getStock().intValue();
            }else{
                isAllMaoTai=0;
                break;
            }
        }

        if(isAllMaoTai==0){
            DialogUtil.getInstance().showNoticeDialog(this,"卡券不可用，未获取到可购买商品信息，请返回主页刷新商品数据","","确定",(boolean isOk)->{

            });

            return;
        }


        // Total stock of the listed products must cover the ticket's bottle count.
        if(couponProdNum<maxMaoTaiNum){
            getToastInfo("茅台库存不足");
            return;
        }

        showInnerCode(ticketDetails);
    }

    private void showInnerCode(TicketEntity ticketDetails) {

        // Shows the ticket with the shop's name, on the main screen and on the secondary display,
        // and sets up the "n/total" counter.
        ticketDetails.setStore_name(shopsInfo.getShortName());
        maoTaiTicketInfoDialog.show();
        maoTaiTicketInfoDialog.setData(ticketDetails);
        if (mPresentation != null||!Constants.CAN_SINGLE_MODE) {
            mPresentation.showTicketInfo(ticketDetails);
        }
        tvTitleNum.setText("" + maoTaiCodes.size());
        if (mPresentation != null||!Constants.CAN_SINGLE_MODE) {
            mPresentation.setTotal(maxMaoTaiNum);
        }
        tvTitleTotal.setText("/" + maxMaoTaiNum + ")");
        // With one bottle the button confirms. With more it saves and continues.
        btnAffirm.setText(maxMaoTaiNum==1?"确定":"保存并继续");
    }

    @Override
    public void showReservationOrder(String orderCode, final ReservationOrderInfo reservationOrderInfo) {
        if (clSecurityCode.getVisibility() == View.VISIBLE) {
            getToastInfo("正在录入防伪码，请取消后再操作");
            return;
        }
        // Without details, the order is fetched first, and this method is called again with the
        // result.
        if (reservationOrderInfo == null) {
            scanPresenter.getReservationOrderDetails(orderCode);
        } else {
            // An applied coupon must be cleared before a reservation is loaded.
            if (couponCardInfo != null) {
                DialogUtil.getInstance().showNoticeDialog(mActivity, "已存在卡券信息，是否提取预约单（提取将移除商品列表数据）", "取消", "确定", isOk -> {
                        if (isOk) {
                            onNewIntent(getIntent());
                            showReservationOrder(orderCode, reservationOrderInfo);
                        }
                    });
                return;
            }
            // With no goods yet, a dialog offers to fetch them, and the secondary display shows
            // the same order.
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
                // With goods, the cart is replaced and locked. A ticket carrying the reservation
                // id is made, its totals are used and a new order id is built.
                tvVip.setText(reservationOrderInfo.getDecodeCustomerMobile());
                customerMobile = reservationOrderInfo.getDecodeCustomerMobile();
                customerName = reservationOrderInfo.getDecodeCustomerName();
                emptyCouponCard();
                setUnEnableMode("清空（预约订单提取结算，点击可取消当前模式）");

                ReservationOrderInfo reservationOrderInfo1 = reservationOrderInfo;
                this.reservationOrderInfo = reservationOrderInfo1;
                List<ShopDetelInfo> prodList = reservationOrderInfo1.getData();
                reservationOrderDialog.dismiss();
                List<ProductInfo> goodsUnData = TransformUtils.getInstance().reservationGoods2PInfo(prodList);
                swipeAdapter.clearData();
                swipeAdapter.setData(goodsUnData);
                vpGoods.addProdList(goodsUnData);
                couponCardInfo = new TicketEntity();
                couponCardInfo.setCoupon_id(reservationOrderInfo.getId());
                couponCardInfo.setMobile(reservationOrderInfo.getDecodeCustomerMobile());
                couponCardInfo.setName(reservationOrderInfo.getDecodeCustomerName());
                prodSumPrice = Double.valueOf(reservationOrderInfo.getAmt());
                prodDisPrice = Double.valueOf(reservationOrderInfo.getBenefitPrice());
                //再收一个orderID
                String serialNumber = AppManager.getSerialNumber();
                serialNumber = TextUtils.isEmpty(serialNumber) ? "XS" + AppManager.getLoginAccount() : "XSSN" + serialNumber;
                orderId = serialNumber + DateDistance.getCurrentTime();
            }
        }
    }

    private void makeCouponBenefit(Double couponRemoteLimitPrice, Double couponSinglePrice, boolean isSingleGoods) {
        // An empty cart cannot take a coupon.
        List<ProductInfo> goodsList = swipeAdapter.getDatas();
        if (goodsList == null || goodsList.size() == 0) {
            getToastInfo("请先添加商品");
            return;
        }
        List<String> singleGoodsList = couponCardInfo.getSingleGoodsList();
        // For coupons that list goods, the minimum and cap apply to the value of the listed lines.
        // For example, listed total 50, minimum 30 and cap 20 give 20.
        if (singleGoodsList != null && singleGoodsList.size() > 0) {//单品折扣券
            List<ProductInfo> singleGoodsUnDisList = new ArrayList<>();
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
                couponPrice = BigDecimalUtils.add(BigDecimalUtils.mul(new String[]{price1, "" + orderInfoBean.getQuantity()}).doubleValue(), couponPrice);
            }
            if (couponPrice < couponSinglePrice) {
                getToastInfo("未达到指定商品的销售金额");
                return;
            }
            couponPrice = couponPrice < couponRemoteLimitPrice ? couponPrice : couponRemoteLimitPrice;//优惠券金额
            couponBenefitPrice = couponPrice;
            showCouponMsg(couponCardInfo.getCoupon_name() + "对应卡券优惠已完成");
            couponCardInfo.setMakeCouponBenefitPass(true);
            showBenefitPayMoney();
            return;
        } else {//商品通用券
            // Coupons without listed goods work on the whole cart.
            boolean benefitPass = true;
            double xfPrice = BigDecimalUtils.add(prodSumPrice, -prodDisPrice);
            showCouponMsg(couponCardInfo.getCoupon_name() + "对应卡券优惠已完成");
            // Single mode checks the payable total (sum - retail discount) against the minimum,
            // then caps the benefit.
            if (isSingleGoods) {//单笔
                if (xfPrice < couponSinglePrice) {
                    couponCardInfo.setMakeCouponBenefitPass(false);
                    showCouponMsg("未达到除指定商品外的销售金额");
                    return;
                }
                xfPrice = xfPrice < couponRemoteLimitPrice ? xfPrice : couponRemoteLimitPrice;//优惠券金额
                couponBenefitPrice = xfPrice;
            } else {
                couponBenefitPrice = 0d;
                if (goodsList != null && goodsList.size() > 0) {
                    double sum1 = 0d;//总金额(未优惠)
                    double sum = 0d;//总优惠
                    int count = 0;
                    // Full mode skips lines whose isCgt is true and presents. It subtracts line
                    // benefits from the list value before checking the minimum.
                    for (ProductInfo item : goodsList) {
                        if (item.isCgt()) {
                            ++count;
                            continue;
                        }
                        double benefitPrice = Double.parseDouble(item.getBenefitPrice());
                        if (!item.isPresent()) {//赠品不能抵用
                            if (benefitPrice > 0) {//优惠商品过滤
                                sum = BigDecimalUtils.add(sum, BigDecimalUtils.mul(new double[]{benefitPrice, item.getProdNumber().doubleValue()}).doubleValue());
                                sum1 = BigDecimalUtils.add(sum1, BigDecimalUtils.mul(new double[]{Double.parseDouble(item.getPrice()), item.getProdNumber().doubleValue()}).doubleValue());
                            } else {
                                sum1 = BigDecimalUtils.add(sum1, BigDecimalUtils.mul(new double[]{Double.parseDouble(item.getPrice()), item.getProdNumber().doubleValue()}).doubleValue());
                            }
                        }
                    }
                    // A cart made only of such lines gets no coupon benefit.
                    if (count == goodsList.size()) {
                        couponBenefitPrice = 0d;
                        couponCardInfo.setMakeCouponBenefitPass(false);
                        showCouponMsg("当前没有可抵扣的商品！");
                        benefitPass = false;
                    } else {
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
            // Whether the coupon passed is stored on it, and the totals are refreshed.
            couponCardInfo.setMakeCouponBenefitPass(benefitPass);
            showBenefitPayMoney();
        }

    }

    private void showCouponMsg(String msgInfo) {
        // Messages show only while showCouponMsg is on, so background recalculations stay quiet.
        if (showCouponMsg) {
            ToastUtil.TextToast(mActivity, msgInfo);
        }
    }

    private void showBenefitPayMoney() {
        double benefitPrice = BigDecimalUtils.add(couponBenefitPrice, prodDisPrice);
        tvBenefitPrice.setText(TextContentStyleUtils.getSalePriceStyle(StringUtils.numberFormat(benefitPrice)));
        // A negative payable is shown as 0. For example, total 10 with discounts of 12 shows ¥0.
        double needPay = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice);
        tvPayMoney.setText("￥" + StringUtils.getSumPrice("" + (needPay < 0 ? 0 : needPay)));
        if (mPresentation != null) {
            mPresentation.updateOrInsertGoods(null, prodSumPrice, BigDecimalUtils.add(couponBenefitPrice, prodDisPrice));
        }
    }

    private void clearCoupon() {
        couponCardInfo = null;
        showBenefitPayMoney();
    }

    @Override
    public void getVipInfo(boolean isVip, String vipErr, UserFaceInfo vipInfo) {
        // A member cannot be attached while a coupon is in use.
        if (couponCardInfo != null) {
            DialogUtil.getInstance().showNoticeDialog(mActivity, "当前销售使用卡券，会员信息已存在", "", "确定", null);
            return;
        }
        if (!TextUtils.isEmpty(vipErr)) {
            ToastUtil.TextToast(mActivity, "" + vipErr);
        }
        this.isVip = isVip;
        if (vipInfo == null) {
            return;
        }
        // A failed lookup still stores the member data, but shows no phone.
        tvVip.setText(isVip ? vipInfo.getMobile() : "");
        customerId = vipInfo.getUserId();
        customerMobile = vipInfo.getMobile();
        customerName = vipInfo.getUserName();
        // ZhiYing shops hide the secondary display while the member's web dialog is open and show
        // it again on dismiss.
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

    private void connectUsbPrinter() {
        // Scans the attached USB devices. Each printer is handed to the pool to open its port.
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        Iterator<UsbDevice> deivceIterator = mUsbManager.getDeviceList().values().iterator();
        StringBuilder builder = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            while (deivceIterator.hasNext()) {
                final UsbDevice device = deivceIterator.next();
                String s = device.toString();
                builder.append(device.toString());
                builder.append("\n\n");
                LogUtil.error("printer", device.toString());
                if (NewUsbPrinterUtil.isUsbPrinter(device)) {
                    printerDevices = device;//打印机对象
                    LogUtil.error("打印机初始化", device.toString());
                    singleThreadExecutor.execute(new Runnable() {
                        public void run() {
                            try {
                                // 等待打印服务绑定完成
                                while (printerService == null) {
                                    Thread.sleep(2000);
                                }
                                if (zqBinder != null && ZQPrinterUtils.isZQPrinter(device)) {
                                    zqDevices = device;
                                }
                                printerService.isUserExperience(true);
                                int result = printerService.openPort(0, 2, device.getDeviceName(), 0);
                                // The result code is read as an ordinal of GpCom.ERROR_CODE and
                                // logged.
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
        // Binds the two printer services and the cash box. All are unbound in onDestroy.
        conn = new PrinterServiceConnection();
        Intent intent = new Intent(UnionPayApplication.getApplicaContext(), GpPrintService.class);
        bindService(intent, conn, BIND_AUTO_CREATE); // bindService
        //bind service
        Intent zqIntent = new Intent(this, PosprinterService.class);
        bindService(zqIntent, zqServiceConnection, BIND_AUTO_CREATE);
        //bind service
        CashBoxBinder.bindService(UnionPayApplication.getApplicaContext(), intent, cashBoxService, Context.BIND_AUTO_CREATE);
    }

    private void showCheckoutPopup() {
        // Only one checkout popup is shown at a time.
        if (coPopupWindow != null && coPopupWindow.isShowing()) {
            return;
        }
        View popupView = initCheckoutPop();
        try {
            setPopClickListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        coPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Dismissal stops the scan box and releases the keypad presenter.
        coPopupWindow.setOnDismissListener(() -> {
            onPayPopupToasted.onNext(false);
            presenter.onDestroy();
        });
        coPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        coPopupWindow.setFocusable(false);
        coPopupWindow.setOutsideTouchable(true);
        coPopupWindow.setAnimationStyle(R.style.jc_popup_right_anim);
        coPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        coPopupWindow.setClippingEnabled(false);
        // Emitting true after the popup is shown lets the scan box start polling.
        onPayPopupToasted.onNext(true);
    }

    private boolean getPopWindowStatu() {
        // The checkout popup counts as open only with its keypad presenter present.
        return coPopupWindow != null && coPopupWindow.isShowing() && presenter != null;
    }

    private boolean getQRPopWindowStatu() {
        // True when either the QR dialog or the prompt dialog is showing, each only with the
        // presenter present.
        return qrCodeDialog != null && qrCodeDialog.isShowing() && presenter != null || tipsPopup != null && tipsPopup.isShowing() && presenter != null;
    }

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

        // The tendered amount starts at the payable total, clamped at zero.
        currentPrice = "" + BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice);
        currentPrice = Double.parseDouble(currentPrice) < 0 ? "0" : currentPrice;
        String priceStr = "￥" + currentPrice;
        binding.popTvSumdata.setText(priceStr);
        popTvDisprice.setText(priceStr);
        popTvRemoney.setText("￥0");
        // The keypad presenter reports each new amount through dwKeyValue.
        presenter = new DiscountProdPriceActivityPresenterImpl(txt -> dwKeyValue(txt));
        rPresenter.getBarCodePay();
        binding.setOnNumClick(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Object txt = view.getTag();
                if (txt == null) {
                    return;
                }
                String txtStr = (String) txt;
                // Preset notes replace the amount at once.
                if ("100".equals(txtStr) || "50".equals(txtStr) || "20".equals(txtStr) || "10".equals(txtStr)) {
                    dwKeyValue(txtStr);
                    return;
                }
                switch (txtStr) {
                    case ".":
                        // Before the first edit, ".", "00" and "0" send 14, 13 and 12. After it
                        // they send 9, 11 and 10. Digits 1 to 9 send key - 1.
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
                                presenter.setKeyListener(isChangePrice ? currentPrice : "", key - 1);
                            }
                        }
                        break;
                }
            }
        });
        return view;
    }


    private void setUpAbcPayScanBox() {

        // Polling runs only while the screen is resumed and the popup shown. Any lifecycle event
        // other than ON_RESUME counts as not resumed.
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
        BiConsumer<ProdOffLineSale, Consumer> upProd = (p, fun) -> {
            fun.accept(p);
            ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(p);
        };
        // The order is first stored as type "31", then marked "finish" on success or "1" on
        // failure.
        upProd.accept(prod, (Consumer<ProdOffLineSale>) p -> p.setType("31"));
        double total = Double.parseDouble(prod.getTotal());
        double benefitPrice = Double.parseDouble(prod.getBenefitPrice());
        // Each attempt gets its own id: order id plus the next serial index.
        String orderId2 = prod.getOrderId() + StringUtils.setSerialNumber(++orderIdIndex);
        String payType = "";
        // The box's payway "1" is sent as "wx" and "2" as "alipay". Anything else is sent empty.
        if(scanBoxResult.getPayway().equals("1")){
            payType = "wx";
        }else if(scanBoxResult.getPayway().equals("2")){
            payType = "alipay";
        }
        String finalPayType = payType;
        BigDecimal realAmount = BigDecimal.valueOf(BigDecimalUtils.add(total, -benefitPrice).doubleValue());
        // The amount is sent in cents and truncated. For example, 12.34 becomes 1234.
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
            // Busy-polls the box until disposed. The first poll never completes the scan, even if
            // a code is already present.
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
            // Reads the order amount and stores the box result so completeBoxOrder can read its
            // payway. A non-zero return fails with its message.
            ScanBoxResult result = FtScanBox.getInstance().dealEx(60, Double.parseDouble(prod.getAmt()));
            scanBoxResult = result;
            if (result.getRetval() == 0) {
                emitter.onSuccess(result);
            } else {
                emitter.onError(new RuntimeException(abcBoxPayResultDescription.getOrDefault(result.getRetval(), "未知错误, scanBoxResult.retval= " + result.getRetval())));
            }
        });
    }

    private void dismissPayDialog() {
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
        }
        //获取订单
        ProdOffLineSale pro = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
        if (pro != null) {
            String type = pro.getType();
            if (!TextUtils.isEmpty(type) && type.equals("14")) {
                pro.enableOnlyMakeOrder();
                ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(pro);
            }
        }

    }

    private void paySuccess(ProdOffLineSale shopOffLieOrder) {
        RequestParams params = new RequestParams();
        params.put("orderId", shopOffLieOrder.getOrderId());
        // Sends the paid order id to the server. The response is not handled.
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

        // The questionnaire QR may follow only for shops that are not ZhiYing.
        if (shopsInfo == null || !shopsInfo.isZhiYing()) {
            showQuestionnaire(shopOffLieOrder);
        }
    }

    private void subOrderQues(String orderNo, String grade) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopsInfo.getShopId());
        params.put("orderId", orderNo);
        params.put("answer", grade);

        // Sends the customer's answer for the order. The response is not handled.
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
                // Pay buttons do nothing until the 500 ms delay below opens them.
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

        // Tapping the left area closes the popup.
        leftTempView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (coPopupWindow != null && coPopupWindow.isShowing()) {
                    coPopupWindow.dismiss();
                }
            }
        });
        if (null != myHandler) {
            myHandler.postDelayed(() -> {
                if (coPopupWindow.isShowing()) {
                    isCheckoutDialogClickable = true;
                }
            }, 500);
        }
    }

    private void dwKeyValue(String keyValue) {
        isChangePrice = true;
        currentPrice = TextUtils.isEmpty(keyValue) ? "0" : keyValue;
        popTvDisprice.setText("￥" + currentPrice);
        // Change = tendered - total + coupon + retail discount. For example, tendered 100, total
        // 95 and discount 5 give 10.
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
                // Card payment closes the Bluetooth link and opens the terminal screen with its
                // own payment id.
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
                if (currentPrice.length() <= 1) {
                    currentPrice = "0";
                } else {
                    currentPrice = currentPrice.substring(0, currentPrice.length() - 1);
                }
                isChangePrice = true;
                dwKeyValue(currentPrice);
                break;
            case -1:
            case R.id.pop_iv_checkout:
                // Cash checkout runs once per opening. dealPay's listener reopens it on failure.
                if (!isCheckoutDialogClickable) {
                    return;
                }
                isCheckoutDialogClickable = false;
                isMakeTicket = false;
                tvLastPayMoney.setText("￥ " + AppManager.getInstance().getLastPayMoney());
                //打开钱箱
                if (getPopWindowStatu()) {
                    // The drawer is opened by the first match: an EscPrinter with the cash box
                    // service, the PLJ printer, the SD printer, the generic command when PRN_Init
                    // fails, and the built-in printer otherwise.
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
                    // A broadcast also asks any listening cash drawer to open.
                    Intent intent = new Intent("android.intent.action.CASHBOX");
                    intent.putExtra("cashbox_open", true);
                    sendBroadcast(intent);
                    if (type == 1) {
                        mTextToSpeech.speak("现金收款" + prodSumPrice + "元", TextToSpeech.QUEUE_FLUSH, null);
                    }
                    // Cash checkout pays the order as type "7".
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
        // Union pay shops charge "13", other-bank shops "22", and other shops open the static
        // receive-code screen as "12", with or without a stored code.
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
                        putExtra("amount", money).
                        putExtra("orderId", orderId).
                        putExtra("fromPayType", "12").
                        putExtra("qrcode", shopReceiveCodeInfo.getPayUrl()).
                        putExtra("orderIdIndex", orderId + StringUtils.setSerialNumber(++orderIdIndex)));
            } else {
                startActivity(new Intent(mActivity, WxAliPayQRCodeActivity.class).
                        putExtra("amount", money).
                        putExtra("orderId", orderId).
                        putExtra("fromPayType", "12").
                        putExtra("qrcode", "").
                        putExtra("orderIdIndex", orderId + StringUtils.setSerialNumber(++orderIdIndex)));
            }


        }
    }

    private void payByWxin(double money) {
        // WeChat choice: union "13", other bank "20", ZhiYing "NATIVE". Other shops need a stored
        // receive code, or the cashier is told to set one.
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
                        putExtra("amount", money).
                        putExtra("orderId", orderId).
                        putExtra("fromPayType", "11").
                        putExtra("qrcode", shopReceiveCodeInfo.getPayUrl()).
                        putExtra("orderIdIndex", orderId + StringUtils.setSerialNumber(++orderIdIndex)));
            } else {
                isCheckoutDialogClickable = true;
                ToastUtil.TextToast(mActivity, "请先在手机上设置收款码");
            }
        }
    }

    public void dealPay(String order, String type) {
        dealPay(order, type, null);
    }

    /**
     * 线下支付
     *
     * @param content
     * @param payType
     */
    public void dealPay(String content, String payType, final CashPayListener cashPayListener) {
        // The order must exist locally with at least one line. Otherwise the popup closes.
        ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(content);
        if (prodOffLineSale == null) {
            if (coPopupWindow.isShowing()) {
                getToastInfo("获取订单数据失败");
                coPopupWindow.dismiss();
            }
            return;
        }
        String productInfo = prodOffLineSale.getProductInfoList();
        TypeToken<List<ProductInfo>> productInfoToken = new TypeToken<List<ProductInfo>>() {
        };
        List<ProductInfo> productInfoList = AppManager.getGson().fromJson(productInfo, productInfoToken.getType());
        if (productInfoList == null || productInfoList.size() == 0) {
            getToastInfo("获取订单数据失败");
            if (coPopupWindow.isShowing()) {
                coPopupWindow.dismiss();
            }
            return;
        }

        double total = Double.parseDouble(prodOffLineSale.getTotal());
        double totalDis = Double.parseDouble(prodOffLineSale.getBenefitPrice());

        String customMobile = prodOffLineSale.getCustomerMobile();

        // Any type outside "6", "-1", "7", "11" and "12", and "13" without union pay open, needs
        // the server. A card number on the order also forces the server route.
        boolean isNoCashPay =
                !TextUtils.isEmpty(payType)
                        && !"6".equals(payType)
                        && !"-1".equals(payType)
                        && !"7".equals(payType)
                        && !"11".equals(payType)
                        && !"12".equals(payType)
                        && !(shopsInfo.isUnionPayOpen() && "13".equals(payType));
        if (!TextUtils.isEmpty(prodOffLineSale.getCardNum())) {
            isNoCashPay = true;
        }
        String isSaleSuccess = prodOffLineSale.getSaleSuccess();
        boolean isSuccess = !TextUtils.isEmpty(isSaleSuccess) && "1".equals(isSaleSuccess);
        // A server payment needs the order uploaded first. Otherwise the upload is retried with
        // the retry flag, and the cashier pays again afterwards.
        if (isNoCashPay) {
            if (!isSuccess) {
                isCheckoutDialogClickable = true;
                ToastUtil.TextToast(mActivity, "订单上传未成功，正在重新上传");
                mActivity.showLoadingDialog();
                // the retry uploads the order (isNet), or it would only be saved locally again
                isUploadRetry = true;
                if (!shopsInfo.isZhiYing()) {
                    submitOrder(content, StringUtils.BigDec(total), totalDis, customerId, couponCardInfo, customerName, customMobile, productInfoList, false);
                } else {
                    if (isMakeTicket)
                        getMemberInfo(content, productInfoList, total, totalDis, customerId, couponCardInfo, customerName);
                    else
                        submitOrder(content, StringUtils.BigDec(total), totalDis, customerId, couponCardInfo, customerName, customMobile, productInfoList, false);
                }
            } else {
                // Type "-1" uses a serial-plus-time id. Other types use the order id plus the next
                // serial index.
                if ("-1".equals(payType)) {
                    rPresenter.requestPayType(payType, AppManager.getSerialNumber() + DateDistance.getCurrentTime(), content, "" + BigDecimalUtils.add(total, -totalDis), null, customMobile);
                } else {
                    rPresenter.requestPayType(payType, content + StringUtils.setSerialNumber(++orderIdIndex), content, "" + BigDecimalUtils.add(total, -totalDis), null, customMobile, cashPayListener);
                }
            }
        } else {
            if (!isSuccess) {
                // A local payment of an order not yet uploaded finishes locally: "13" goes to
                // phone union pay, and the rest mark the order as received and post the success
                // event.
                if ("13".equals(payType)) {
                    rPresenter.showUnionPayByPhone(content);
                    return;
                }
                prodOffLineSale.setReal("1");//现金支付改为实收
                prodOffLineSale.setType(payType);
                ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                PaySuccessEventBus eventBus = new PaySuccessEventBus(prodOffLineSale.getOrderId(), false, "");
                EventBusInstance.getInstance().post(eventBus);
                coPopupWindow.dismiss();
            } else {
                if ("-1".equals(payType)) {
                    rPresenter.requestPayType(payType, AppManager.getSerialNumber() + DateDistance.getCurrentTime(), content, "" + BigDecimalUtils.add(total, -totalDis), null, customMobile);
                } else {
                    rPresenter.requestPayType(payType, content + StringUtils.setSerialNumber(++orderIdIndex), content, "" + StringUtils.Big3Dec(BigDecimalUtils.add(total, -totalDis).doubleValue()), null, customMobile, cashPayListener);
                }
            }
        }

        tvLastPayMoney.setText("￥ " + AppManager.getInstance().getLastPayMoney());
    }


    private void getMemberInfo(String content, List<ProductInfo> productInfos, double total, double totalDis, String customerId,
                               TicketEntity couponCardInfo, String customerName) {
        // Uses the coupon's mobile as the customer phone and isMakeTicket as the hang-up flag.
        submitOrder(content, total, totalDis, customerId, couponCardInfo, customerName, couponCardInfo.getMobile(), productInfos, isMakeTicket);
    }


    private void queryTrade(String orderExtendId, String payType) {
        ProdOffLineSale prodOffLineSale =
                ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderExtendId);
        // Queries use the order's stored index, while results are saved under the local order id.
        String orderId = prodOffLineSale.getOrderIndex();

        // Each type goes to its own query. Types that match none are not polled.
        if ("13".equals(payType) && !unionQueryLock) {
            queryTradeJHM(orderExtendId, orderId);
            return;
        }
        if ("14".equals(payType)) {
            queryUnionPay14Order(orderExtendId, orderId);
            return;
        }

        if ("NATIVE".equals(payType) || "MICROPAY".equals(payType)) {
            queryAgriculturalOrder(orderExtendId, orderId, payType);
            return;
        }

        if ("20".equals(payType) || "22".equals(payType) || "21".equals(payType) || "23".equals(payType)) {
            queryOtherBankOrder(orderExtendId, orderId, payType);
            return;
        }
    }

    private void startQueryStatus(String payType, String orderId) {
        // A new query is scheduled only while a payment dialog is showing. The check is made again
        // after the 3-second wait, so closing the dialog stops polling.
        if (getQRPopWindowStatu()) {
            singleThreadExecutor.execute(() -> {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    if (getQRPopWindowStatu()) {
                        queryTrade(orderId, payType);
                    }
                });
            });
        }
    }


    private void queryTradeJHM(String content, String orderId) {
        // Runs only while the pay way is "13" and unlocked. Earlier queries are cancelled first.
        if ("13".equals(payWay) && !unionQueryLock) {
            LogUtil.info(TAG, "queryTradeJHM payWay=" + payWay);
            RequestParams requestParams = new RequestParams();
            requestParams.put("orderId", orderId);
            requestParams.put("shopId", shopsInfo.getShopId());
            cancelQuery();
            queryTrade = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-pay/api/pay/unionQueryTrade", requestParams, new AppHttpCallBack() {
                @Override
                public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                    if (unionQueryLock) return;
                    try {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String trade_status = data.getString("trade_state");
                        // "SUCCESS" stores type "13" and the returned trade type, closes the
                        // dialogs and posts success. Any other state, error or failure polls again
                        // unless locked.
                        if ("SUCCESS".equals(trade_status)) {
                            ToastUtil.TextToast(mActivity, "支付成功");
                            ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(content);

                            prodOffLineSale.setType("13");
                            if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing()) {
                                qrCodeDialog.dismiss();
                            }
                            if (getPopWindowStatu()) {
                                coPopupWindow.dismiss();
                            }
                            String trade_type = data.getString("trade_type");
                            prodOffLineSale.setTradeType(trade_type);
                            ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                            PaySuccessEventBus eventBus = new PaySuccessEventBus(content, false, "");
                            EventBusInstance.getInstance().post(eventBus);
                        } else {
                            if (unionQueryLock) return;
                            startQueryStatus("13", content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (unionQueryLock) return;
                        startQueryStatus("13", content);
                    }
                }

                @Override
                public void onError(String s, String s1) {
                    if (unionQueryLock) return;
                    startQueryStatus("13", content);
                }

                @Override
                public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                    if (unionQueryLock) return;
                    startQueryStatus("13", content);
                }
            });
        }
    }


    private void queryAgriculturalOrder(String content, String orderId, String payType) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("tranType", "ImmediatePay");
        requestParams.put("orderId", content);
        requestParams.put("id", orderId);
        requestParams.put("type", payType);
        cancelQuery();
        queryAgriculturalTrade = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-pay/api/pay/queryTrade", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");

                    String status = data.getString("Status");
                    // Status "03" counts as paid and is stored as type payType with trade type
                    // "weixin". Anything else polls again.
                    if ("03".equals(status)) {
                        ToastUtil.TextToast(mActivity, "支付成功");
                        ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(content);
                        prodOffLineSale.setTradeType("weixin");
                        prodOffLineSale.setType(payType);
                        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                        PaySuccessEventBus eventBus = new PaySuccessEventBus(content, false, "");
                        EventBusInstance.getInstance().post(eventBus);

                        if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing()) {
                            qrCodeDialog.dismiss();
                        }
                        if (getPopWindowStatu()) {
                            coPopupWindow.dismiss();
                        }
                    } else {
                        startQueryStatus(payType, content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    startQueryStatus(payType, content);
                }
            }

            @Override
            public void onError(String s, String s1) {
                startQueryStatus(payType, content);
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                startQueryStatus(payType, content);
            }
        });
    }

    private void queryOtherBankOrder(String content, String orderId, String payType) {
        // Each call counts. After 20 unpaid answers or errors, polling ends with a failure
        // message, roughly a minute at 3 seconds apart.
        numberQurey++;
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", shopId);
        requestParams.put("orderId", orderId);
        requestParams.put("payType", shopsInfo.getPayType());
        cancelQuery();
        queryOtherBankTrade = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-pay/api/pay/appUnifiedQuery", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {

                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    boolean isTrue = "true".equals(data.getString("success"));
                    if (isTrue) {
                        onBankPaySuccess(content, payType);
                    } else {
                        if (numberQurey < 20) {
                            startQueryStatus(payType, content);
                        } else if (numberQurey >= 20) {
                            onBankPayFailed("查询订单失败，请手动查询");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (numberQurey < 20) {
                        startQueryStatus(payType, content);
                    } else if (numberQurey >= 20) {
                        onBankPayFailed("查询订单失败，请手动查询");
                    }
                }
            }

            @Override
            public void onError(String s, String s1) {
                if (numberQurey < 20) {
                    startQueryStatus(payType, content);
                } else if (numberQurey >= 20) {
                    onBankPayFailed("查询订单失败，请手动查询");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                if (numberQurey < 20) {
                    startQueryStatus(payType, content);
                } else if (numberQurey >= 20) {
                    onBankPayFailed("查询订单失败，请手动查询");
                }
            }
        });
    }

    private void onBankPayFailed(String message) {
        // Closes the QR, checkout and prompt dialogs, including their copies on the secondary
        // display.
        Toast.makeText(this, message,
                Toast.LENGTH_LONG).show();
        if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
        }
        if (getPopWindowStatu()) {
            coPopupWindow.dismiss();
            if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                mPresentation.hideTipsDialog();
            }
        }
        if (tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.dismiss();
            if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
                mPresentation.hideTipsDialog();
            }
        }
    }

    private void onBankPaySuccess(String content, String payType) {
        ToastUtil.TextToast(mActivity, "支付成功");
        ProdOffLineSale prodOffLineSale =
                ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(content);
        if (prodOffLineSale != null) {
            // "20" and "21" are stored as "weixin", "22" and "23" as "alipay". A missing order
            // still posts the success event.
            if ("20".equals(payType) || "21".equals(payType)) {
                prodOffLineSale.setTradeType("weixin");
            } else if ("22".equals(payType) || "23".equals(payType)) {
                prodOffLineSale.setTradeType("alipay");
            }
            prodOffLineSale.setType(payType);
            ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
        }
        PaySuccessEventBus eventBus = new PaySuccessEventBus(content, false, "");
        EventBusInstance.getInstance().post(eventBus);

        if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
        }
        if (getPopWindowStatu()) {
            coPopupWindow.dismiss();
        }
    }

    /**
     * 查询14合作方的收款结果
     */
    private void queryUnionPay14Order(String content, String orderId) {
        micropayQueryCount++;
        // The query is an XML body built for the order index.
        String queryOrderXml = UnionPayConstants.getInstance().queryOrder(orderId);
        AsyncHttpClient client = AppHttpRequests.getInstance().getClient();
        StringEntity queryOrderEntity =
                new StringEntity(queryOrderXml, "utf-8");
        cancelQuery();
        queryUnionTrade = client.post(UnionPayApplication.getApplicaContext(), HttpContants.UNION_PAY_TRADE,
                queryOrderEntity, "text/xml;charset=ISO-8859-1", new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String
                            responseString, Throwable throwable) {
                        // Six failed requests cancel the order. Earlier failures retry.
                        if (micropayQueryCount >= 6) {
                            cancelPay14 = 0;
                            cancelUnionPay14Order(content);
                        } else {
                            startQueryStatus("14", content);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // CDATA markers are stripped so the XML converts to plain JSON.
                        String orderResultXml = responseString.replace("<![CDATA[", "")
                                .replace("]]>", "");

                        try {
                            String orderResultJson = XmlUtils.xml2json(orderResultXml);
                            LogUtil.info("tjs", "被扫返回结果=" + orderResultJson);
                            UnionPay14Info queryInfo =
                                    AppManager.getGson().
                                            fromJson(orderResultJson, UnionPay14Info.class);
                            // A paid order is stored as type "14" with its openid and trade type,
                            // then uploaded. Two or more unpaid answers close the dialogs.
                            if (queryInfo.isQueryOrderSuccess()) {
                                ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(content);
                                prodOffLineSale.setOrderIndex(orderId);
                                prodOffLineSale.setType("14");
                                Object openIdObj = queryInfo.getXml().getOpenid();

                                if (openIdObj != null) {
                                    String openid = "" + openIdObj;
                                    prodOffLineSale.setOpenId(openid);
                                }

                                Object typeObj = queryInfo.getXml().getTrade_type();
                                if (typeObj != null) {
                                    prodOffLineSale.setTradeType((String) typeObj);
                                }
                                ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                                sendOffLineProdInfo(prodOffLineSale);
                            } else {
                                if (micropayQueryCount >= 2) {
                                    if (getQRPopWindowStatu() && qrCodeDialog != null && qrCodeDialog.isShowing())
                                        qrCodeDialog.dismiss();
                                    if (getPopWindowStatu())
                                        coPopupWindow.dismiss();
                                } else {
                                    startQueryStatus("14", content);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            startQueryStatus("14", content);
                        }
                    }
                });

    }

    /**
     * 取消查询
     */
    private void cancelQuery() {
        // Cancels every status query that may be running.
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
            // Printer status events become messages. Unknown results are ignored.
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
        // Only events carrying the order id and the "pay_success" message are handled.
        if (event == null || !event.getMsg().equals("pay_success")) {
            return;
        }
        if (TextUtils.isEmpty(event.getOrderId())) {
            return;
        }

        // A checked event starts the bank query for its id. An unchecked one finishes the sale
        // below.
        if (event.isTrue()) {
            queryOtherBankOrder(orderId, event.getOrderId(), event.getType());
        } else {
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
            // The isSale flag makes the rest run only once per order.
            if (order.isSale()) return;
            order.setSale(true);
            AppManager.putOrderTime(System.currentTimeMillis() + "");
            hideLoadingDialog();
            try {
                tempOrder = ((ProdOffLineSale) (order.clone()));
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            AppManager.putLastPayMoney(order.getAmt());
            // Sign bills (type "-1") are not spoken. A speech error only shows a message.
            if (!"-1".equals(order.getType())) {
                try {
                    speak(order);
                }catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.TextToast(mActivity,"语音播报异常");
                }
            }

            List<ProductInfo> prodInfoList = AppManager.GsonToList(order.getProductInfoList(), ProductInfo.class);
            // Print commands are built before onNewIntent clears the coupon they read.
            EscCommand escCommand = UnionPayApplication.getInstance().getEscCommand(prodInfoList, Double.parseDouble(order.getTotal()), Double.parseDouble(order.getBenefitPrice()), order.getOrderId(), couponCardInfo);
            EscCommand orderCommand = UnionPayApplication.getInstance().getEscCommand(prodInfoList, Double.parseDouble(order.getTotal()), Double.parseDouble(order.getBenefitPrice()), order.getOrderId(), couponCardInfo);
            StringBuffer billCommand = UnionPayApplication.getInstance().getStringCommand(prodInfoList, Double.parseDouble(order.getTotal()), Double.parseDouble(order.getBenefitPrice()), order.getOrderId());


            String type = order.getType();
            // Sign-bill payments do not change local stock.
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
                // An order marked "finish" is deleted from the local table.
                if ("finish".equals(real)) {//签单完成删除当前订单
                    ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(order.getOrderId());
                }
            }

            try {
                // The coupon is copied for the delayed print before the reset drops it.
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
                        // Printers other than the EscPrinter get a one-second delay before
                        // printing.
                        if (mGpService != null && !(mGpService instanceof EscPrinter)) {
                            delayMillis = 1000;
                        }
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
        // A card print is made when a line is a D product, or when a MaoTai or reservation coupon
        // was used and the order has a card number.
        if ((isSpecails || (printTicketTemp != null && (printTicketTemp.isMaoTai() || printTicketTemp.isReservationCard()))) &&
                (isSpecails || (tempOrder != null && !TextUtils.isEmpty(tempOrder.getCardNum())))) {
            NewUsbPrinterUtil.sendLabelE(mGpService, prodInfoList, escCommand,
                    type, popTvRemoney.getText().toString(), printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, this, popTvDisprice.getText().toString(), printTicketTemp);
        }
        tempOrder = null;
        // The TPS650P model prints the text bill and skips the receipt command.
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

        // Only WeChat and Alipay orders have a sound clip. Other named types can still be spoken.
        if (TextUtils.isEmpty(tradeTypeStr)) {
            return;
        }

        switch (tradeTypeStr) {
            case "微信":
                mWxPlayer = MediaPlayer.create(mActivity, R.raw.voice_wx);
                break;
            case "支付宝":
                mWxPlayer = MediaPlayer.create(mActivity, R.raw.voice_ali);
                break;
        }

        // Speech is used when the engine is connected and the language is available. Otherwise the
        // clip plays.
        if (mTextToSpeech != null && ismServiceConnectionUsable(mTextToSpeech) && type == 1) {
            mTextToSpeech.speak(tradeTypeStr + "收款" + order.getAmt() + "元", TextToSpeech.QUEUE_FLUSH, null);
        } else if (mWxPlayer != null) {
            mWxPlayer.start();
        }

        if (mWxPlayer != null) {
            mWxPlayer.start();
        }
    }


    public static boolean ismServiceConnectionUsable(TextToSpeech textToSpeech) {
        if (textToSpeech == null) {
            return false;
        }
        boolean rtn = true;
        // Finds TextToSpeech's private mServiceConnection field by reflection. Only a null field
        // returns false; a missing field returns true.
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
            // Only barcodes longer than 7 characters change local stock. Stock drops and sales
            // rise by the quantity, and cart-only fields are reset.
            if (!"".equals(barCode) && barCode.length() > 7) {
                ProductInfo prodInfoByBarCode = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode);
                //更新库存
                if (prodInfoByBarCode != null) {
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
            // Sold units count against a promotion only when it is still sold at the promotion
            // price.
            if (promotion != null && !promotion.isMustOldRtlPrice()) {//促销仍按优惠价时更新已抢数量
                float limitNum = Float.parseFloat(promotion.getLimitQuantity());
                float currentNum = Float.parseFloat(promotion.getCurrentQuantity());
                promotion.getPriceTypeId();
                double hasShow = limitNum * 100;
                double hasSale = 0;
                // The sold count becomes the limit when the quantity covers what is left, and the
                // old count plus the quantity otherwise. For example, limit 10, count 7 and 2 sold
                // give 9. A limit of 0 resets the count to 0.
                if (hasShow != 0) {
                    double leftNum = limitNum - currentNum;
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
        // The heartbeat service, the custom service and USB printer setup run on every resume.
        startService(intentBreath);

        AppManager.putPrinterSaleEnable(false);
        showHangupNum();
        startCustomService("com.torvolia.unionpay.service.server");
        connectUsbPrinter();
        shopId = AppManager.getUserLoginInfo().getShopId();
        if (isFirst) {
            isFirst = false;
        } else {
            scanPresenter.onResume();
            UnionPayApplication.getInstance().setView(this);
            UnionPayApplication.getInstance().setHandle(myHandler);
        }
        // The receiver is registered only once, guarded by the tag.
        if (!mHomeKeyEventReceiverTag) {
            IntentFilter homeFilter = new IntentFilter();
            mHomeKeyEventReceiverTag = true;
            homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            homeFilter.addAction("com.cloud.shop.RECEIVER");
            registerReceiver(mHomeKeyEventReceiver, homeFilter);
        }
        // The handler resumes delivering messages. onStop stops it.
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
        // Leaving the screen closes the payment dialog and stops every status query.
        dismissPayDialog();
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
        // Releases USB, speech, camera, timer, presenters, services, receivers, EventBus and the
        // scan box.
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
        // The timer's first delay is 60 minus the current second, and the task runs every 10 s.
        second -= dateInfo.getSecond();
        if (timeTimer != null) {
            timeTimer.cancel();
        }
        timeTimer = new Timer();
        timeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DateUtil.getCurrentTime(dateInfo);
                // The views are updated only when the time text changes.
                if (dateInfo.getTime().equals(tvTime.getText().toString())) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the update when the views are already unbound.
                        if (tvYmd == null || tvTime == null || tvWeek == null) {
                            return;
                        }
                        tvTime.setText(dateInfo.getTime());
                        tvYmd.setText(dateInfo.getYmd());
                        tvWeek.setText(dateInfo.getWeek());
                        second = 0;
                    }
                });
            }
        }, second, 10 * 1000);
    }

	private void getGroupPromotionInfo() {

		RequestParams params = new RequestParams();
		params.put("shopId",AppManager.getUserLoginInfo().getShopId());
		AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-admin/promotion/getPromotionProdInfo", params, new AppHttpCallBack() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// The local group promotions are replaced by the server's list. They are cleared
				// even when the server sends null data.
				if(response.has("data")){
					try {

						List<GroupPromotionInfo> groupPromotion = null;
						if(!response.isNull("data")){

							String data = response.getString("data");
							groupPromotion = AppManager.GsonToList(data, GroupPromotionInfo.class);
						}
						GroupPromotionInfoDaoInstance.getInstance().clearAllData();
						if(groupPromotion!=null&&groupPromotion.size()>0){

							for(GroupPromotionInfo product:groupPromotion){

								GroupPromotionInfoDaoInstance.getInstance().insertPromotion(product);
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
			}
			@Override
			public void onError(String error, String code) {
			}
		});
	}
	private void sendOffLineProdInfo( final ProdOffLineSale prodOffLineSale) {

		RequestParams params;
			params = new RequestParams();
		String saleSuccess = prodOffLineSale.getSaleSuccess();
		// An uploaded order goes straight to the payment record. Otherwise it is uploaded first,
		// and on success this method runs again.
		if(!TextUtils.isEmpty(saleSuccess)&&"1".equals(saleSuccess)){

			// order already uploaded: continue with the payment step
			getQRcode(prodOffLineSale);
			return;
		}
		params.put("userId", prodOffLineSale.getUserId());
		params.put("shopId", prodOffLineSale.getShopId());
		params.put("totalPrice", prodOffLineSale.getTotal());

		params.put("benefitPrice", prodOffLineSale.getBenefitPrice());
		params.put("amt", prodOffLineSale.getAmt());
		params.put("batchNo", prodOffLineSale.getBatchNo());

		params.put("orderId", prodOffLineSale.getOrderId());
		params.put("customerId", prodOffLineSale.getCustomerId());
		// Uploaded as type "3". A coupon identity replaces the batch number.
		params.put("type", "3");
		params.put("customerMobile", prodOffLineSale.getCustomerMobile());

		if (couponCardInfo != null && !TextUtils.isEmpty(couponCardInfo.getIdentity())) {
			params.put("batchNo", couponCardInfo.getIdentity());
		}

		TypeToken<List<ProductInfo>> token = new TypeToken<List<ProductInfo>>() {};
		List<ProductInfo> prodList = AppManager.getGson().fromJson(prodOffLineSale.getProductInfoList(),token.getType());
		params.put("totalProfit", ProductInfoUtils.getTotalProfit(prodList, Double.valueOf(prodOffLineSale.getAmt())));
		for (ProductInfo productInfo : prodList) {
			productInfo.setSales(null);
			productInfo.setStock(null);
			productInfo.setPrice(productInfo.getRtlPrice());
			// MaoTai lines carry the comma-joined security codes as their product code.
			if (productInfo.isMaoTai()) {

				StringBuilder s = new StringBuilder();
				if (maoTaiCodes != null && maoTaiCodes.size() > 0) {

					for (int i = 0; i < maoTaiCodes.size(); i++) {

						s.append(maoTaiCodes.get(i));
						if (i != maoTaiCodes.size() - 1) {

							s.append(",");
						}
					}
				}
				productInfo.setProductCode(s.toString());
			}
		}
		String s = AppManager.getGson().toJson(prodList);
		params.put("prodList", s);
		AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/saveProdOrder", params, new AppHttpCallBack() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

				prodOffLineSale.setSaleSuccess("1");
				sendOffLineProdInfo(prodOffLineSale);
			}

			// A failed upload keeps the order locally as received and order-only, closes the
			// dialogs and still finishes the sale.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {

				ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
				prodOffLineSaleByBarCode.enableOnlyMakeOrder();
				prodOffLineSaleByBarCode.setReal("1");
				ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSaleByBarCode);
				if(getQRPopWindowStatu()&&qrCodeDialog!=null&&qrCodeDialog.isShowing()){

					qrCodeDialog.dismiss();
				}
				if (getPopWindowStatu()) {

					coPopupWindow.dismiss();
				}
				ToastUtil.TextToast(mActivity, "支付成功");
				EventBusInstance.getInstance().post(new PaySuccessEventBus(orderId,false,""));

			}

			@Override
			public void onError(String error, String code) {

				ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
				prodOffLineSaleByBarCode.enableOnlyMakeOrder();
				prodOffLineSaleByBarCode.setReal("1");
				ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSaleByBarCode);

				if(getQRPopWindowStatu()&&qrCodeDialog!=null&&qrCodeDialog.isShowing()){

					qrCodeDialog.dismiss();
				}
				if (getPopWindowStatu()) {

					coPopupWindow.dismiss();
				}
				ToastUtil.TextToast(mActivity, "支付成功");
				EventBusInstance.getInstance().post(new PaySuccessEventBus(orderId,false,""));

			}
		});


	}
	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	/**
	 * Shows the pending code's details on both screens and relabels the button once the limit is
	 * reached.
	 */
	private void showMaoTaiCode() {

		tvTitleNum.setText(maoTaiCodes.size() + "");
		etSearch.setText(currentMaoTaiCodeInfo.getInnerSecurityCod());
		tvShop.setText(currentMaoTaiCodeInfo.getShopName());
		tvTimeRk.setText(currentMaoTaiCodeInfo.getCreateTime());
		tvPackageCode.setText(currentMaoTaiCodeInfo.getPackageCode());
		tvBottleCode.setText(currentMaoTaiCodeInfo.getDeliveryCode());
		tvOrganicCode.setText(currentMaoTaiCodeInfo.getOrganicCode());
		if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {

			mPresentation.showMaoTaiInnerCodeDialog(currentMaoTaiCodeInfo, currentMaoTaiCodeInfo.getInnerSecurityCod(), maoTaiCodes.size());
		}
		if (maoTaiCodes.size() == maxMaoTaiNum) {
			btnAffirm.setText("确定");
		}
		clSecurityCode.setVisibility(View.VISIBLE);
		clSecurityCode.setFocusable(true);

	}
	private void getQRcode(final ProdOffLineSale prodOffLineSale) {

		// Type "14" is sent as "-14", and the amount in cents. For example, "8.5" gives "850".
		String type = prodOffLineSale.getType();
		if("14".equals(type)){
			type = "-14";
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("userId",prodOffLineSale.getUserId());
		requestParams.put("orderId",prodOffLineSale.getOrderIndex());
		requestParams.put("oriOrderId",prodOffLineSale.getOrderId());
		requestParams.put("type",type);

		BigDecimal bigDecimal = new BigDecimal(prodOffLineSale.getAmt());
		BigDecimal multiply = bigDecimal.multiply(BigDecimal.valueOf(100));
		requestParams.put("txnAmt",multiply.intValue()+"");
		requestParams.put("shopId",prodOffLineSale.getShopId());
		requestParams.put("authCode",prodOffLineSale.getAuthCode());
		requestParams.put("tradeType",prodOffLineSale.getTradeType());
		requestParams.put("openId",prodOffLineSale.getOpenId());
		AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/getQrCode",requestParams, new AppHttpCallBack() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {

				// For "14", success marks the order "finish" and posts the success event.
				String type = prodOffLineSale.getType();
				if("14".equals(type)){
					LogUtil.error("tjs","聚合码被扫支付 订单上传....orderId="+prodOffLineSale.getOrderId());
					ToastUtil.TextToast(mActivity, "支付成功");
					if(getQRPopWindowStatu()&&qrCodeDialog!=null&&qrCodeDialog.isShowing()){

						qrCodeDialog.dismiss();
					}
					if (getPopWindowStatu()) {

						coPopupWindow.dismiss();
					}
					prodOffLineSale.setReal("finish");
					ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
					EventBusInstance.getInstance().post(new PaySuccessEventBus(orderId,false,type));
				}
			}

			// On failure or error the order is kept as received and the sale still finishes.
			@Override

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {

				prodOffLineSale.setReal("1");
				ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);

				ToastUtil.TextToast(mActivity, "支付成功");
				if(getQRPopWindowStatu()&&qrCodeDialog!=null&&qrCodeDialog.isShowing()){

					qrCodeDialog.dismiss();
				}
				if (getPopWindowStatu()) {

					coPopupWindow.dismiss();
				}
				EventBusInstance.getInstance().post(new PaySuccessEventBus(orderId,false,""));
			}

			@Override
			public void onError(String error, String code) {
				prodOffLineSale.setReal("1");
				ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
				ToastUtil.TextToast(mActivity, "支付成功");
				if(getQRPopWindowStatu()&&qrCodeDialog!=null&&qrCodeDialog.isShowing()){

					qrCodeDialog.dismiss();
				}
				if (getPopWindowStatu()) {

					coPopupWindow.dismiss();
				}
				EventBusInstance.getInstance().post(new PaySuccessEventBus(orderId,false,""));
			}
		});

	}
	private void startCancelUnionOrder(final String orderId) {

		// Waits 3 seconds on the pool, then retries the cancel on the UI thread.
		singleThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {

				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						cancelUnionPay14Order(orderId);
					}
				});
			}
		});
	}
	private void cancelUnionPay14Order(final String localOrderId) {

		// Orders without an auth code are not cancelled. Each call counts, and retries stop at
		// five.
		cancelPay14++;
		ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(localOrderId);
		if(TextUtils.isEmpty(prodOffLineSaleByBarCode.getAuthCode())){
			return;
		}
		String orderIndex = prodOffLineSaleByBarCode.getOrderIndex();
		String s = UnionPayConstants.getInstance().cancelOrder(orderIndex);
		LogUtil.error("tjs","银联二维码撤销订单请求参数================="+s);
		AsyncHttpClient client = AppHttpRequests.getInstance().getClient();
		StringEntity se = new StringEntity(s, "utf-8");
		client.post(UnionPayApplication.getApplicaContext(), HttpContants.UNION_PAY_TRADE,se, "text/xml;charset=ISO-8859-1", new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				if(cancelPay14<5){

					startCancelUnionOrder(localOrderId);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {

				String replace = responseString.replace("<![CDATA[","").replace("]]>","");
				try {
					String json = XmlUtils.xml2json(replace);
					LogUtil.info("tjs","撤销订单返回结果="+json);
					UnionPay14Info unionPay14Info = AppManager.getGson().fromJson(json, UnionPay14Info.class);
					// A cancelled order, or the last retry, closes the dialogs and deletes the
					// local order.
					if(unionPay14Info.isOrderCancelSuccess()){

						ToastUtil.TextToast(mActivity, "支付失败");
						if(getQRPopWindowStatu()&&qrCodeDialog!=null&&qrCodeDialog.isShowing()){

							qrCodeDialog.dismiss();
						}
						if (getPopWindowStatu()) {

							coPopupWindow.dismiss();
						}
						ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(localOrderId);
						if(prodOffLineSaleByBarCode!=null){
							ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(localOrderId);
						}
					}else{
						if(cancelPay14<5){

							startCancelUnionOrder(localOrderId);
						}else{

							ToastUtil.TextToast(mActivity, "支付失败");
							if(getQRPopWindowStatu()&&qrCodeDialog!=null&&qrCodeDialog.isShowing()){

								qrCodeDialog.dismiss();
							}
							if (getPopWindowStatu()) {

								coPopupWindow.dismiss();
							}
							ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(localOrderId);
							if(prodOffLineSaleByBarCode!=null){
								ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(localOrderId);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					startCancelUnionOrder(localOrderId);
				}
			}
		});
	}
	private void showFaceInfoGoods(UserFaceInfo userFaceInfo){

		DialogUtil.getInstance().showFaceInfoDialog(mActivity, userFaceInfo, new OnStringDialogClick() {
			@Override
			public void string(String phone) {

				// Only an 11-digit phone starts a member lookup.
				if(!TextUtils.isEmpty(phone)&& TextUtils.isDigitsOnly(phone)&&phone.length()==11){

					benifitPresent.getMobileInfo(phone);
				}else{
					ToastUtil.TextToast(mActivity,"手机号异常");
				}
			}
		});
	}
	private void showFaceInfoList() {

		if(nineFace.size()==0){
			return;
		}
		final List<String> strings = new ArrayList<>();
		Set<String> strings1 = nineFace.keySet();
		// An entry without a mobile stops the whole list from being shown.
		for(final String s:strings1){

			final UserFaceInfo info = nineFace.get(s);
			if(info!=null&&!TextUtils.isEmpty(info.getMobile())){

				String demo = "欢迎你:    "+info.getUserName()+"   "+info.getMobile();
				strings.add(demo);
			}else{
				return;
			}
		}
		tvFaceWelcomeList.init(strings, new OnAdChangeListener() {
			@Override
			public void DiyTextView(TextView textView, int index) {
				 textView.setTextSize(16);
				 textView.setTextColor(Color.RED);
				 textView.setOnClickListener(new View.OnClickListener() {
					 @Override
					 public void onClick(View v) {
						UserFaceInfo userFaceInfo = nineFace.valueAt(index);
						showFaceInfoGoods(userFaceInfo);
					 }
				 });
			}
		});
	}
	private void addFaceInfo(UserFaceInfo userFaceInfo) {

		if(userFaceInfo==null){

			return;
		}
		String faceId = userFaceInfo.getFaceId();
		if(TextUtils.isEmpty(faceId)){
			return;
		}
		// keep at most nine faces: drop the oldest when a new one arrives
		UserFaceInfo userFaceInfo1 = nineFace.get(faceId);
		// A tenth new face removes one entry first, so the map holds at most nine. A face already
		// present is only replaced.
		if(userFaceInfo1==null&&nineFace.size()==9){

			nineFace.removeAt(0);
		}
		nineFace.put(userFaceInfo.getFaceId(),userFaceInfo);
		showFaceInfoList();
	}

    private void getOrderInfoByOrderId(String id) {
        // Only points-mall pickup shops may redeem.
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
                        // The order must be of type "9" or "24", still in status "1", belong to
                        // this shop and have goods. Each failure calls onError with its reason.
                        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(status)
                                || TextUtils.isEmpty(info.getBmMerId()) ||
                                TextUtils.isEmpty(shopId)) {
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

    private void showIntegralInfo(IntegralOrderDetailsInfo info) {
        DialogUtil.getInstance().showIntegralOrderDialog(this, info, new OnIntegralDialogClick() {
            @Override
            public void onClick(final View v, final Dialog dialog) {
                // Confirming marks the goods handed over. Either result closes the dialog.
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
        // "XS" codes are checked first as order ids.
        if (data.startsWith("XS")) {
            getOrderInfoByOrderId(data);
        } else if (((data.length() == 18) || (data.length() == 19)) && getQRPopWindowStatu() && !isScanPayType) {
            isScanPayType = true;
            //这里匹配支付方式
            String type = "";
            switch (payWay) {
                case "MICROPAY":
                case "21":
                case "23":
                    break;
                // For "-100", "14" and "13", the code goes to phone union pay, with the cancel
                // button disabled and the query count reset.
                case "-100":
                case "14":
                case "13":
                    cancelQuery();
                    setQrcodeEnable(false);
                    micropayQueryCount = 0;
                    rPresenter.unionByPhone(orderId, orderId + StringUtils.setSerialNumber(++orderIdIndex), data);
                    return;
                default:
                    break;
            }
            // "20" and "21" become "21", "22" and "23" become "23", and "NATIVE" and "MICROPAY"
            // become "MICROPAY".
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
            rPresenter.requestPayType(type, orderId + StringUtils.setSerialNumber(++orderIdIndex), orderId, amt, data, null);  //条形码扫码
        } else if (StringUtils.isNumeric(data) && data.length() <= 14 && data.length() > 7) {//判断是否有卡券信息
            scanPresenter.getCamareData(data);//解析卡券信息返回商品码
        } else if ((data.length() == 14) && data.contains("MT")) {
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
                        // The code's product must be on the coupon. It is then looked up like a
                        // scan and shown for saving.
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
        // Resetting the Enter timers keeps a lookup result from joining an earlier Enter.
        enterClickTime = 0;
    }
    /**
     * 获得商品免费性质
     *
     * @param couponExchangeNum
     * @return
     */
    private String getFreeType(int couponExchangeNum) {

        // Shops that are not ZhiYing have no free type.
        if (shopsInfo == null || !shopsInfo.isZhiYing()) {
            return null;
        }
        // With lines whose isCgt is true, and their count differing from the given count, "2"
        // means one of them reached its scale and "1" means none did. Otherwise "3".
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
        // Only WeChat or Alipay orders in shops with questionnaires enabled and flag "1" qualify.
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
                ProductInfoVo productInfoVo = gson.fromJson(gson.toJson(productInfo, ProductInfo.class), ProductInfoVo.class);
                if (productInfoVo.isSatisfyQuestionnaire()) {
                    isDisplaySpecProd = true;
                    break;
                }
            }
            if (!isDisplaySpecProd) return;
            // The first listed product marked as the current questionnaire opens the QR dialog,
            // and the secondary display shows it too.
            ShopService.getProductList()
                    .flatMap(Observable::fromIterable)
                    .filter(info -> Constants.QuestionnaireGoods.get(info.getBarCode())!=null && info.isCurrQqLast())
                    .firstElement()
                    .subscribe(info -> {
                        String url = HttpContants.APP_URL+"/qcy/clouderp-admin/lotteryApplay/lpsQuestionnaire?shopId=" + shopsInfo.getShopId() + "&orderId=" + orderId;
                        qrCodeNoteDialog = DialogUtil.getInstance().showQRCodePopup(this, url);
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
        // Registers for permission and detach events, then asks permission for devices whose first
        // interface is a printer.
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        mPermissionIntent = PendingIntent.getBroadcast(this, 0,
                new Intent("com.usb.printer.USB_PERMISSION"), 0);
        IntentFilter filter = new IntentFilter("com.usb.printer.USB_PERMISSION");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        this.registerReceiver(mUsbDeviceReceiver, filter);

        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        interface_usb = new POSUSBAPI(this);

        for (UsbDevice usbDevice : deviceList.values()) {
            if (usbDevice.getInterface(0).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                mUsbManager.requestPermission(usbDevice, mPermissionIntent);
            }
        }

    }

    /**
     * USB释放操作
     */
    private void destroy_2() {
        // The receiver is unregistered only once. The connection closes only when a device was
        // granted.
        if (isInit){
            unregisterReceiver(mUsbDeviceReceiver);
            isInit = false;
        }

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
        // Entries appear in the order WeChat, Alipay, cash.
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
        // Returns the reservation last loaded into the cart, or null.
        return reservationOrderInfo;
    }
    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // On disconnect printerService is cleared. mGpService is cleared only when no
            // EscPrinter remains.
            LogUtil.error("onServiceDisconnected", "连接失败");
            ScanBarCodeByScannerActivity.this.printerService = null;
            if (ScanBarCodeByScannerActivity.this.landiPrinter == null) {
                mGpService = null;
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.info(TAG, "gpservice " + "连接成功");
            // The GpService is kept, and then the EscPrinter service is bound. connectService
            // replaces mGpService with it.
            printerService = GpService.Stub.asInterface(service);
            mGpService = printerService;
            PrintBinder.bindEscPrintService(UnionPayApplication.getApplicaContext(), new Intent(), connectService, 1);
        }
    }
    /**
     * 根据商品类型获取推荐商品
     */
    private void getRecommendProdByPrice(ProductInfo productInfo) {
        // Asks the server for products of the same type. RecommendQueryCallback handles the reply.
        showLoadingDialog().setText("商品推荐加载中....");

        RequestParams params = new RequestParams();
        params.put("shopId", shopsInfo.getShopId());
        params.put("productTypeId", productInfo.getDetailTypeId());

        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-goods/api/product/getSoldoutRecommendProd", params, new RecommendQueryCallback(this, productInfo));
    }
}
