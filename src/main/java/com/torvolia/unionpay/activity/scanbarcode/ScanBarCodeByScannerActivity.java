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

public class ScanBarCodeByScannerActivity extends BaseActivity implements ScanBarCodeByScannerView, ScanBarCodeView {
    /**
     * Static, so the chosen printer device outlives this activity and is shared with any later
     * instance.
     */
    public static       UsbDevice        printerDevices        = null;
    @Bind(R.id.tv_clear_all)
    TextView tvClearAll;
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

    private boolean isFirst = true;

    /**
     * This pool holds five threads, so tasks submitted here may run at the same time and in any
     * order.
     */
    ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(5);

    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;

    /**
     * Order totals are held as doubles, so sums can carry binary rounding.
     */
    private double prodSumPrice = 0.00d;
    private double prodDisPrice = 0.00d;

    private long firstTime;

    private String customerId = "";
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
    public static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";
    /**
     * Request codes for started activities. They must stay distinct from each other and from
     * REQUEST_SIGN_BILL.
     */
    private static final int CUSTOMPROD = 1019;
    private static final int VIPCHOSE = 1020;
    private static final int REQUESTCAMARE = 1150;
    private static final int UPDATEPRICE = 1215;
    private static final int ADDPRODUCT = 1216;
    private static final int SEARCHDATA = 1411;
    private boolean isSignBilCheckout;
    private RequestHandle getShopMemberPic;
    private RequestHandle getRegisterFaceInfo;
    private RequestHandle thirdRegisterRequest;
    private boolean isPayByAli;
    private ICashBox mCashBoxService;
    public GpService printerService;
    public static IMyBinder zqBinder;
    private ValuableDialog maoTaiTicketInfoDialog;
    private double reMoney;
    private boolean isMakeTicket = false;

    BenifitPresent benifitPresent;

    /**
     * Starts as false. Because it is a BehaviorSubject, each new subscriber immediately gets the
     * latest value, not only later changes.
     */
    private final BehaviorSubject<Boolean> onPayPopupToasted = BehaviorSubject.createDefault(false);
    private static final int REQUEST_SIGN_BILL = 10001;
    private Double couponBenefitPrice = 0.0;
    private TextToSpeech mTextToSpeech = null;

    @Bind(R.id.rl_hangup)
    ConstraintLayout rlHangUp;
    private String orderId;
    private ReservationOrderInfo reservationOrderInfo;

    private PopupWindow qrCodeDialog;


    /**
     * Maps result codes from the ABC scan box to display text. Codes 4 to 6 have no entry, so a
     * lookup for them returns null and callers must supply their own text.
     */
    private static final ImmutableMap<Integer, String> abcBoxPayResultDescription = new ImmutableMap.Builder<Integer, String>()
            .put(0, "交易成功")
            .put(1, "交易失败")
            .put(2, "交易超时")
            .put(3, "用户取消")
            .put(7, "网络错误")
            .put(-1, "接口执行失败")
            .build();
    private Disposable abcScanBoxDisposable;

    private String currentPrice = "0";
    private boolean isChangePrice = false;
    private ProductInfo MTPInfo;
    private boolean mHomeKeyEventReceiverTag = false;
    private boolean isInitSuc = false;
    private int type;
    private EscPrinter landiPrinter;
    public static IInterface mGpService;
    /**
     * Despite the field name, this handles only the "com.cloud.shop.RECEIVER" action and responds
     * by reloading the product list.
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
     * The Landi print service binder is kept twice, in landiPrinter for this activity and in the
     * static mGpService for other code. On disconnect only landiPrinter and the cash box are
     * cleared. printerService is dropped only when mGpService is already null, so a printer
     * reached through mGpService keeps its service reference.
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
     * Holds the cash box interface while its service is bound. The field is cleared on disconnect,
     * so callers must check for null.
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
     * Static reference to the current activity. Each create that assigns it replaces the previous
     * one.
     */
    public static ScanBarCodeByScannerActivity instance;

    private POSSDK_2 possdk = null;
    private POSInterfaceAPI interface_usb = null;
    private ScanBoxResult scanBoxResult;

    PopupWindow vipDialog;
    private List<String> maoTaiCodes = new ArrayList<>();
    private List<ValuableAffEntity> maoTaiBoxCodes = new ArrayList<>();


    private final NetModel model = new NetIml();




    @Bind(R.id.camera2_view)
    CameraTexture camera2View;


    private boolean isCheckoutDialogClickable = false;
    private RequestHandle queryTrade;
    private RequestHandle queryAgriculturalTrade;
    private RequestHandle queryOtherBankTrade;
    private RequestHandle queryUnionTrade;
    private int micropayQueryCount = 0;
    private int cancelPay14 = 0;
    private boolean unionQueryLock, showCouponMsg;

    private PrinterServiceConnection conn = null;
    private ProdOffLineSale tempOrder;
    private ImageView popIvAlipay,popIvWxpay,popIvUnipay,popIvCashpay;
    private TextView popTvDisprice, popTvRemoney,popIvDel, popIvClear, popIvCheckout;

    private int second = 60;
    private Receive_Step1_Presenter rPresenter;
    boolean isCreateVipClick;


    private Map<String, ProductInfo> cgtInfoMap = new HashMap<String, ProductInfo>();
    private ProdRecommendNewDialog prodRecommendDialog;

    Dialog registerDialog;
    Dialog recommendDialog;
    ShopsInfo shopsInfo;

    /**
     * Static like printerDevices, so the device survives a re-creation of the activity.
     */
    public static UsbDevice zqDevices;
    @Bind(R.id.btn_affirm)
    Button btnAffirm;
    @Bind(R.id.btn_affirm_right)
    Button btnAffirmRight;
    private ProductInfo cardProduct;
    @Bind(R.id.iv_vip)
    ImageView cbVIP;
    @Bind(R.id.cl_security_code)
    ConstraintLayout clSecurityCode;
    private PopupWindow coPopupWindow;
    private TicketEntity couponCardInfo;
    private TicketEntity couponScanCardInfo;
    private ValuableAffEntity currentMaoTaiCodeInfo;
    private String customerMobile;
    private String customerName;
    @Bind(R.id.et_search)
    TextView etSearch;
    private ProductInfo freeProductInfo;
    private boolean isInit;
    private boolean isSignBilling;
    private ConstraintLayout leftTempView;
    @Bind(R.id.ll_top)
    ConstraintLayout llTop;
    DifferentDislay mPresentation;
    private UsbDeviceConnection mUsbDeviceConnection;
    private DiscountProdPriceActivityPresenter presenter;
    private TicketEntity printTicketTemp;
    private PopupWindow qrCodeNoteDialog;
    private Dialog reservationOrderDialog;
    @Bind(R.id.rl_sign_bill)
    ConstraintLayout rlSignBill;
    @Bind(R.id.rv_goods_list)
    SwipeMenuListView rvGoods;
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
    private int selectPos = 0;
    private long enterClickTime = 0L;
    private long enterCOClickTime = 0L;
    private List<ProductInfo> cardProd = new ArrayList<>();
    private boolean isVip = false;
    private int orderIdIndex = 0;
    private int COUPONCARD = 0;
    private int prodReco = -1;
    private boolean isScanPayType = false;
    ArrayMap<String, UserFaceInfo> nineFace = new ArrayMap<>();
    private final Map<String, ProductInfo> productInfoAMap = new HashMap<>();
    private final Map<String, ProductInfo> productInfoBMap = new HashMap<>();
    /**
     * The printer comes from the shared InitPrint instance and is fetched when the activity is
     * constructed.
     */
    private UsbPrinter printer = InitPrint.getInstance().getPrinter();
    private boolean isTicketPass = false;
    private int maxMaoTaiNum = 0;
    private int numberQurey = 0;

    /**
     * Only a binder from the service class net.posprinter.service.PosprinterService is accepted
     * into the static zqBinder. A disconnect just logs, so zqBinder still holds the last binder
     * after the service goes away.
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanbarcode_layout_new);

        ButterKnife.bind(this);
        UnionPayApplication.getInstance().setView(this);
        myHandler = new MyBarCodeHandler(this);
        EventBusInstance.getInstance().registerEvent(this);

        // Build.BRAND is normalised to "" so the model check below always gets a non-null string.
        String brand = Build.BRAND;
        LogUtil.error("brand", brand);
        if (TextUtils.isEmpty(brand)) {
            brand = "";
        }
        shopId = AppManager.getUserLoginInfo().getShopId();
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        if (shopsInfo!= null) {
            // Shops with area id "0852" get the recommend entry in place of the unknown-goods
            // entry.
            if ("0852".equals(shopsInfo.getAreaId())) {
                unknownGoods.setVisibility(View.GONE);
                tvRecommend.setVisibility(View.VISIBLE);
            }
        }

        // init() runs only on Histone models, and only for shops that are not ZhiYing.
        if (HistoneUtils.isHistoneModel(brand) && !shopsInfo.isZhiYing()) {
            init();
        }
        initPopData();
        maoTaiTicketInfoDialog = new ValuableDialog(this);
        // Returning true consumes every key event, including Back, so this dialog closes only
        // through its own buttons.
        maoTaiTicketInfoDialog.setOnKeyListener((di, i, event) -> true);
        maoTaiTicketInfoDialog.setAffirmOnClickLister(v -> {
            maoTaiTicketInfoDialog.dismiss();
            if (mPresentation != null || !Constants.CAN_SINGLE_MODE) mPresentation.hideTicketInfo();
            isTicketPass = true;
            // The scanned security codes are cleared before the count is shown, so the title
            // always reads 0 when code entry reopens.
            maoTaiCodes.clear();
            maoTaiBoxCodes.clear();
            tvTitleNum.setText("" + maoTaiCodes.size());
            // With a limit of one code, the affirm button is hidden. The step presumably finishes
            // as soon as that single code is scanned.
            if (maxMaoTaiNum == 1) {
                btnAffirm.setVisibility(View.GONE);
            } else {
                btnAffirm.setVisibility(View.VISIBLE);
            }
            clSecurityCode.setVisibility(View.VISIBLE);
            clSecurityCode.setFocusable(true);


            // In single-screen mode with no secondary display, the customer-side code dialog is
            // skipped.
            if (mPresentation == null && Constants.CAN_SINGLE_MODE) {
                return;
            }
            mPresentation.showMaoTaiInnerCodeDialog(null, "", 0);
        });
        maoTaiTicketInfoDialog.setCancelOnClickLister(v -> {
            maoTaiTicketInfoDialog.dismiss();
            if (mPresentation != null || !Constants.CAN_SINGLE_MODE) mPresentation.hideTicketInfo();
        });

        payChoiceDialog = new PayChoiceDialog(this, mPayPopDatas);
        // The affirm button only asks the user to choose a method and then closes. It never picks
        // a payment method itself.
        payChoiceDialog.setAffirmClickLister(() -> {
            ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "请选择收款方式");
            payChoiceDialog.dismiss();
        });
        payChoiceDialog.setCancelClickLister(() -> payChoiceDialog.dismiss());
        payChoiceDialog.setOnItemClickLister((view, position) -> {
        });

        // When shop info is missing, both VIP entries stay visible. They are hidden only for
        // ZhiYing shops.
        tvVIP.setVisibility(shopsInfo != null && shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);

        cbVIP.setVisibility(shopsInfo != null && shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
        // TextToSpeech starts up asynchronously. type stays 0 until the callback runs and stays 0
        // if start-up fails. It becomes 1 when Chinese is available and 2 when the language is
        // missing or unsupported, in which case a toast is also shown. The pitch set below is
        // applied before the engine has finished starting.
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

        // The presenter is shared through the application object, so its handler and view are
        // pointed at this instance again on every create.
        scanPresenter = UnionPayApplication.getInstance().getMainPresenter(this, myHandler);
        scanPresenter.setmHandle(myHandler);
        scanPresenter.setView(this);

        initView();

        showCurrentTime();

        initData();

        getGroupPromotionInfo();
        // The secondary display is fetched after the data has loaded and is cleared of goods left
        // from an earlier session.
        mPresentation = DifDisplayUtils.getInstance().getDifPresenter();
        if (mPresentation != null || !Constants.CAN_SINGLE_MODE) {
            mPresentation.removeAllGoods();
        }

        connection();

        // MonitorService is started before the scan box is set up, and only when ABC scan-box
        // payment is enabled.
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
            // A permission reply stores the device only when EXTRA_PERMISSION_GRANTED is true. A
            // refusal leaves mUsbDevice at its previous value and only shows a toast. The lock is
            // the receiver object itself, not the activity.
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
                    destroy();
                }
            }
        }
    };
}
