package com.torvolia.unionpay.mainv1.cashregister;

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
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.receivemoney.Receive_Step1_PresenterImpl;
import com.torvolia.unionpay.activity.scanbarcode.DiscountProdPriceActivityPresenter;
import com.torvolia.unionpay.activity.scanbarcode.InitPrint;
import com.torvolia.unionpay.activity.scanbarcode.PayChoiceDialog;
import com.torvolia.unionpay.activity.scanbarcode.PayPopEntity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresent;
import com.torvolia.unionpay.activity.scanbarcode.net.NetIml;
import com.torvolia.unionpay.activity.scanbarcode.net.NetModel;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.adapter.scanviewpageradapter.PagerViewModelAdapter;
import com.torvolia.unionpay.bean.DateInfo;
import com.torvolia.unionpay.bean.ReservationOrderInfo;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.mainv1.goods.dialog.EditGoodDialog;
import com.torvolia.unionpay.mainv1.view.ShortcutGoodView;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.widget.CameraTexture;
import com.torvolia.unionpay.widget.DropFrameLayout;
import com.torvolia.unionpay.widget.ProdRecommendNewDialog;
import com.torvolia.unionpay.widget.autotextview.ADTextView;
import com.torvolia.unionpay.widget.slideview.SwipeMenuListView;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
import com.zenlevex.abc.scanbox.ScanBoxResult;
import com.google.common.collect.ImmutableMap;
import com.gprinter.aidl.GpService;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.UserFaceInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.landi.print.service.EscPrinter;
import com.landi.print.service.PrintBinder;
import com.landicorp.financekit.cashbox.ICashBox;
import com.loopj.android.http.RequestHandle;
import com.telpo.tps550.api.printer.UsbThermalPrinter;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.posprinter.posprinterface.IMyBinder;

/**
 * Cash register screen. It holds the sale list, totals, member and coupon state, and the printer,
 * cash drawer and scanner service connections.
 */
public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding> implements ScanBarCodeByScannerView, ScanBarCodeView, DispatchEvent {

    protected String TAG = getClass().getSimpleName();


    /**
     * Three minutes in milliseconds: 3 * 60 * 1000 = 180000.
     */
    private final static int JUMP_HOME_DELAY = 3 * 60 * 1000;
    private static final int QUERY_COUNT = 20;
    private static final int ADDPRODUCT = 1216;
    private static final int CUSTOMPROD = 1019;
    private static final int REQUESTCAMARE = 1150;
    private static final int REQUEST_CODE_SHORTCUT = 20001;
    private static final int REQUEST_SIGN_BILL = 10001;
    private static final int SEARCHDATA = 1411;
    private static final int UPDATEPRICE = 1215;

    // 农行扫码盒支付结果码对应的描述
    private static final ImmutableMap<Integer, String> abcBoxPayResultDescription = new ImmutableMap.Builder<Integer, String>()
            .put(0, "交易成功").put(1, "交易失败")
            .put(2, "交易超时").put(3, "用户取消")
            .put(7, "网络错误")
            .put(-1, "接口执行失败").build();

    /**
     * Static, so the value belongs to the class and stays set across fragment instances until
     * something clears it.
     */
    public static UsbDevice printerDevices = null;

    @Bind(R.id.btn_affirm)
    Button btnAffirm;
    @Bind(R.id.btn_affirm_right)
    Button btnAffirmRight;
    @Bind(R.id.camera2_view)
    CameraTexture camera2View;
    @Bind(R.id.iv_vip)
    ImageView cbVIP;
    @Bind(R.id.cl_security_code)
    ConstraintLayout clSecurityCode;
    @Bind(R.id.et_search)
    TextView etSearch;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.ll_top)
    ConstraintLayout llTop;
    @Bind(R.id.noScanGoodLayout)
    View noScanGoodLayout;
    @Bind(R.id.originPriceText)
    TextView originPriceText;
    @Bind(R.id.rl_hangup)
    ConstraintLayout rlHangUp;
    @Bind(R.id.rl_sign_bill)
    ConstraintLayout rlSignBill;
    @Bind(R.id.rv_goods_list)
    SwipeMenuListView rvGoods;
    @Bind(R.id.saleListLayout)
    View saleListLayout;
    @Bind(R.id.scanbar_fl_bg)
    DropFrameLayout scanbarFlBg;
    @Bind(R.id.searchLayout)
    View searchLayout;
    @Bind(R.id.shortcutGoodView)
    ShortcutGoodView shortcutGoodView;
    @Bind(R.id.tv_benefit_all)
    TextView tvBenefitAll;
    @Bind(R.id.tv_benefit_goods)
    TextView tvBenefitGoods;
    @Bind(R.id.tv_benefit_price)
    TextView tvBenefitPrice;
    @Bind(R.id.tv_bottle_code)
    TextView tvBottleCode;
    @Bind(R.id.tv_clear_all)
    TextView tvClearAll;
    @Bind(R.id.ad_text_view)
    ADTextView tvFaceWelcomeList;
    @Bind(R.id.tv_goods_classy_num)
    TextView tvGoodsClassyNum;
    @Bind(R.id.tv_hangup_num)
    TextView tvHangupNum;
    @Bind(R.id.tv_last_pay_money)
    TextView tvLastPayMoney;
    @Bind(R.id.tv_none_vip)
    TextView tvNoneVip;
    @Bind(R.id.tv_organic_code)
    TextView tvOrganicCode;
    @Bind(R.id.tv_package_code)
    TextView tvPackageCode;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.tv_recom_add)
    View tvRecommend;
    @Bind(R.id.tv_sale_list)
    View tvSaleList;
    @Bind(R.id.tv_salesperson)
    TextView tvSalesPerson;
    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_time)
    TextView tvTime;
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
    @Bind(R.id.tv_week)
    TextView tvWeek;
    @Bind(R.id.tv_ymd)
    TextView tvYmd;
    @Bind(R.id.tv_add_unknown_goods)
    View unknownGoods;
    @Bind(R.id.v_sale_list)
    ImageView vSaleList;
    @Bind(R.id.vipRegisterText)
    TextView vipRegisterText;
    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;

    private ProductInfo MTPInfo;
    private Disposable abcScanBoxDisposable;
    BenifitPresent benifitPresent;
    private ProductInfo cardProduct;
    private PopupWindow coPopupWindow;
    private TicketEntity couponCardInfo;
    private TicketEntity couponScanCardInfo;
    private DateInfo dateInfo;
    private DispatchEvent dispatchEvent;
    private RequestHandle getRegisterFaceInfo;
    private RequestHandle getShopMemberPic;
    boolean isCreateVipClick;
    private boolean isInit;
    private boolean isInitSuc;
    private boolean isSignBilCheckout;
    private ConstraintLayout leftTempView;
    private UsbManager mUsbManager;
    private ValuableDialog maoTaiTicketInfoDialog;
    private PayChoiceDialog payChoiceDialog;
    private ImageView popIvAlipay;
    private ImageView popIvCashpay;
    private TextView popIvCheckout;
    private TextView popIvClear;
    private TextView popIvDel;
    private ImageView popIvUnipay;
    private ImageView popIvWxpay;
    private TextView popTvDisprice;
    private TextView popTvRemoney;
    private ProdRecommendNewDialog prodRecommendDialog;
    private PopupWindow qrCodeNoteDialog;
    private RequestHandle queryAgriculturalTrade;
    private RequestHandle queryOtherBankTrade;
    private RequestHandle queryTrade;
    private RequestHandle queryUnionTrade;
    private double reMoney;
    private Dialog recommendDialog;
    Dialog registerDialog;
    private Dialog reservationOrderDialog;
    private ReservationOrderInfo reservationOrderInfo;
    private ScanBoxResult scanBoxResult;
    private ScanBarCodeByScannerPresenter scanPresenter;
    private boolean showCouponMsg;
    private Dialog signBillDialog;
    private GoodsSaleAdapter swipeAdapter;
    private RequestHandle thirdRegisterRequest;
    private Timer timeTimer;
    private PopupWindow tipsPopup;
    private TextView tvQrCancel;
    private TextView tvQrLabel;
    private PagerViewModelAdapter viewModelAdapter;
    PopupWindow vipDialog;

    private int selectPos =0;//商品项下拉菜单

    public static ScanBarCodeByScannerActivity instance;

    private double prodSumPrice =0.0;
    private double prodDisPrice =0.0;
    private boolean isFirst=true;

    /**
     * 表示当前状态月卡、储值卡结账状态
     */
    private static final int VIPCHOSE = 1020;

    /**
     * This pool has five threads, so up to five submitted tasks run at the same time and their
     * order is not kept.
     */
    ExecutorService singleThreadExecutor= Executors.newFixedThreadPool(5);

    String customerId="";

    ShopsInfo shopsInfo;
    private boolean isShowPresentaion=true;//记录状态成员变量

    private long  enterClickTime=0;
    private long  enterCOClickTime=0;

    private List<ProductInfo> cardProd =new ArrayList<>();

    boolean isVip = false;

    /* 扫码查询会员卡状态参数*/

    private int orderIdIndex=0;

    private int  COUPONCARD=0;//1：月卡。2：储值卡。3：优惠券。
    public static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";
    String customerName;
    String customerMobile;


    private DifferentDislay mPresentation;
    /**
     * Static and shared with other classes. It holds whichever printer service connected last,
     * either the GP service or the Landi printer.
     */
    public static IInterface mGpService = null;
    public GpService printerService;
    /**
     * Static; the disconnect callback below leaves it as it was.
     */
    public static IMyBinder zqBinder;
    public static UsbDevice zqDevices;

    private DealPayMethod dealPayMethod;
    private UsbDeviceConnection mUsbDeviceConnection;

    private boolean unionQueryLock ;

    private   String orderId;


    private ProdOffLineSale tempOrder;

    private boolean isPayByAli =false;

    private PopupWindow qrCodeDialog;//二维码弹窗








    private String shopId;

    private UsbThermalPrinter mUsbThermalPrinter;

    private int prodReco=-1;

    /*扫码结账状态*/
    private boolean isScanPayType =false;

    private int second=60;

    private long firstTime;

    private String payWay;


    private TicketEntity printTicketTemp;

    ArrayMap<String, UserFaceInfo> nineFace=new ArrayMap<>();//人脸识别 关于用户信息的集合。
    private boolean isCheckoutDialogClickable = false;
    private int micropayQueryCount = 0;
    private int cancelPay14 = 0;
    private boolean isMakeTicket = false;
    private final Map<String, ProductInfo> productInfoAMap = new HashMap<>();
    private final Map<String, ProductInfo> productInfoBMap = new HashMap<>();
    private Map<String, ProductInfo> cgtInfoMap = new HashMap<>();
    /**
     * Starts at false. As a BehaviorSubject, it hands its latest value to each new subscriber at
     * once.
     */
    private final BehaviorSubject<Boolean> onPayPopupToasted = BehaviorSubject.createDefault(false);
    /**
     * Boxed Double starting at 0.0, so unboxing it in arithmetic does not throw.
     */
    private Double couponBenefitPrice = 0.0;
    private TextToSpeech mTextToSpeech = null;
    /**
     * The printer is taken from the InitPrint singleton when the fragment object is built, before
     * any view exists.
     */
    private  UsbPrinter printer = InitPrint.getInstance().getPrinter();


    private ArrayList<PayPopEntity> mPayPopDatas = new ArrayList<>();//结账弹窗数据源
    private boolean isTicketPass = false;

    private UserFaceInfo userFace;           //人脸识别 userFace 当前用户信息存取
    private ProductInfo freeProductInfo;//试吃商品
    private ValuableAffEntity currentMaoTaiCodeInfo;//防窜码信息

    private int maxMaoTaiNum =0;
    private int numberQurey = 0;
    private POSSDK_2 possdk=null;
    private POSInterfaceAPI interface_usb=null;
    private List<String> maoTaiCodes = new ArrayList<>();
    private List<ValuableAffEntity> maoTaiBoxCodes = new ArrayList<>();
    private final NetModel model=new NetIml();
    private boolean mHomeKeyEventReceiverTag = false;
    private boolean isHidden;
    private int type = 0;//普通结账
    private EditGoodDialog editGoodDialog = null;
    /**
     * Acts only while the fragment is visible and the sale list is empty, and returns early while
     * the edit-goods dialog is showing.
     */
    private final Runnable jumpHomeRunnable = () -> {
        // The null test comes before isEmpty, so a null list counts as empty without throwing.
        if(!isHidden&&(swipeAdapter.getDatas()==null||swipeAdapter.getDatas().isEmpty())){
            if(editGoodDialog!=null&&editGoodDialog.isShowing())return;
        }
    };

    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the product list on this action. scanPresenter must be set before this
            // receiver can fire, or the call throws NullPointerException.
            if (intent.getAction().equals("com.cloud.shop.RECEIVER")) {
                scanPresenter.requestProdList();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash_register,container,false);
        ButterKnife.bind(this,view);

        return view;
    }



    /**
     * Connection to the GP printer service. Once it connects, it binds the Landi ESC print service
     * through connectService, so the Landi printer is only looked for after the GP service is up.
     */
    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.error("onServiceDisconnected", "连接失败");
            // printerService is always dropped, but mGpService is kept while the Landi printer is
            // bound, because it then refers to that printer rather than to the GP service.
            printerService = null;
            //收银盒是通过图云打印机服务去连接。
            if(landiPrinter == null){
                mGpService=null;
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.info(TAG, "gpservice 连接成功");
            printerService = GpService.Stub.asInterface(service);
            // mGpService points at the GP service here, but connectService replaces it with the
            // Landi printer when that bind succeeds, so with both bound the static handle ends up
            // on the Landi printer.
            mGpService = printerService;
            Intent intent=new Intent();
            PrintBinder.bindEscPrintService(UnionPayApplication.getApplicaContext(), intent, connectService, 1);
        }
    }


    private EscPrinter landiPrinter;//小蓝收银盒的 打印机

    private ICashBox mCashBoxService;//小蓝收银盒的 钱箱


    /**
     * Connection to the Landi ESC print service, bound only from
     * PrinterServiceConnection.onServiceConnected.
     */
    private ServiceConnection connectService = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            landiPrinter = EscPrinter.Stub.asInterface(service);
            mGpService = landiPrinter;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Losing the print service also clears the cash drawer handle, which stays null until
            // cashBoxService connects again.
            landiPrinter = null;
            mCashBoxService = null;
            // printerService is cleared only when mGpService is already null.
            if(mGpService == null){
                printerService = null;
            }
        }
    };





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
    private PrinterServiceConnection conn =null;


    private ServiceConnection zqServiceConnection = new ServiceConnection() {

        //这个是与Service建立连接的回调
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            String className = name.getClassName();
            // Only the posprinter service's binder is kept, and a connection for any other class
            // is ignored. The cast needs that service to return an IMyBinder object in this
            // process; a binder proxy from another process would throw ClassCastException.
            if (!TextUtils.isEmpty(className) && ("net.posprinter.service.PosprinterService").equals(className)) {
                LogUtil.error("中崎打印机开端口：", "ServiceConnection成功");
                //通过Service.onBind()方法返回的Binder对象，获取Service对象的活动。
                zqBinder = (IMyBinder) service;
            }

        }

        //这个是与Service断开连接的回调
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.error("中崎打印机开端口：", "ServiceConnection disconnect");
        }
    };

    private MyBarCodeHandler myHandler;

    private Receive_Step1_PresenterImpl payPresenter;

    private DiscountProdPriceActivityPresenter presenter;


    private String currentPrice="0";
    private boolean isChangePrice= false;



    private PendingIntent mPermissionIntent;


    private UsbDevice mUsbDevice = null;

    /**
     * Handles the USB permission reply and device detach for the printer device.
     */
    private final BroadcastReceiver mUsbDeviceReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Locks on the receiver itself, so two permission replies update mUsbDevice one at
                // a time.
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // A denied request leaves mUsbDevice as it was and only shows a toast.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        mUsbDevice = device;
                    } else {
                        Toast.makeText(context, "Permission denied for device "
                                + device, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                // Teardown runs only after a device has been granted; a detach with no granted
                // device is ignored.
                if (mUsbDevice != null) {
                    destroy();
                }
            }

        }
    };



}
