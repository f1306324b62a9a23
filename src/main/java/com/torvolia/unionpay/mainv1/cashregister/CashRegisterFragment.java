/*
 * Drives the cash register screen: scanned or searched goods are checked against stock, coupon and
 * promotion rules, then collected in a GoodsSaleAdapter list that the vpGoods pager mirrors, as
 * does the customer display in mPresentation when it exists. Checkout runs from checkProductInfos
 * through submitOrder to scanPresenter, whose getSaveOrderResult callback opens the checkout
 * popup. The chosen pay type goes through dealPay to payPresenter, and results come back through
 * its ReveiveStep1View callbacks, the polling helpers and a PaySuccessEventBus event. The success
 * handler updates local stock and promotion counters, announces the amount, prints receipts and
 * resets the screen with onNewIntent. The sale state lives in shared fields such as orderId,
 * prodSumPrice, prodDisPrice, couponBenefitPrice and couponCardInfo, which onNewIntent, initView
 * and initData reset. Printer, cash-box and scan-box services are bound in onActivityCreated and
 * released in onDestroy.
 */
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
import android.os.Build;
import android.widget.AdapterView;
import androidx.annotation.Nullable;
import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.activity.productmanage.ProductManageListNewActivity;
import com.torvolia.unionpay.activity.receivemoney.ILoadingView;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresentImpl;
import com.torvolia.unionpay.bean.SwipeMenu;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.mainv1.activity.SaleListActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.HistoneUtils;
import com.torvolia.unionpay.util.PopShowUtil;
import com.torvolia.unionpay.util.TextContentStyleUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.zenlevex.monitor.MonitorService;
import com.greendao.dblib.logic.PostOrderProductInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import java.util.Locale;
import androidx.viewpager.widget.ZoomCardPageTransformer;
import com.torvolia.unionpay.activity.receivemoney.ReveiveStep1View;
import com.torvolia.unionpay.activity.receivemoney.WxAliPayQRCodeActivity;
import com.torvolia.unionpay.activity.vip.ScanCodeRegisterActivity;
import com.torvolia.unionpay.activity.vip.ScanCodeRegisterBuVipActivity;
import com.torvolia.unionpay.base.MyApplication;
import com.torvolia.unionpay.eventbus.PaySuccessEventBus;
import com.torvolia.unionpay.listener.OnProdNumUpdateListener;
import com.torvolia.unionpay.listener.OnQrcodeShow;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.util.ManageAllUtils;
import com.torvolia.unionpay.util.PayUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.greendao.dblib.bean.PayTypeInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.greendao.dblib.bean.GroupInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.torvolia.unionpay.difdisplay.DifferentDislayEntity;
import com.greendao.dblib.bean.GroupPromotionInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.logic.GroupPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import java.math.BigDecimal;
import butterknife.OnClick;
import java.util.HashSet;
import java.util.Set;
import com.torvolia.unionpay.activity.scanbarcode.DiscountProdPriceActivity;
import com.torvolia.unionpay.activity.scanbarcode.PostOrderNewActivity;
import com.torvolia.unionpay.mainv1.activity.SmartRecomActivity;
import com.torvolia.unionpay.util.DateDistance;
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
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.greendao.dblib.data.UnionCode;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.NewUsbPrinterUtil;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.zhongqi.ZQPrinterUtils;
import com.gprinter.command.GpCom;
import com.gprinter.service.GpPrintService;
import com.landicorp.financekit.cashbox.CashBoxBinder;
import java.util.Iterator;
import net.posprinter.service.PosprinterService;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import com.annimon.stream.function.BiConsumer;
import com.annimon.stream.function.Consumer;
import com.torvolia.unionpay.activity.scanbarcode.DiscountProdPriceActivityPresenterImpl;
import com.torvolia.unionpay.model.service.OrderService;
import com.torvolia.unionpay.util.RxLifecycle;
import com.torvolia.unionpay.util.VerifyUtils;
import com.cloud.shop.databinding.DialogCheckoutNewBinding;
import com.zenlevex.scanBoxImpl.FtScanBox;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.torvolia.unionpay.activity.mposreceivables.MPosReceivablesNewActivity;
import com.torvolia.unionpay.activity.receivemoney.CashPayListener;
import com.torvolia.unionpay.eventbus.TPS650PEvent;
import java.lang.reflect.Type;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import com.torvolia.unionpay.manager.OfflineManager;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.XPopupHelper;
import com.gprinter.command.EscCommand;
import java.lang.reflect.Field;
import java.util.TimerTask;
import POSAPI.POSUSBAPI;
import com.torvolia.unionpay.activity.receivemoney.UnionPayConstants;
import com.torvolia.unionpay.bean.IntegralOrderDetailsInfo;
import com.torvolia.unionpay.bean.UnionPay14Info;
import com.torvolia.unionpay.bean.vo.ProductInfoVo;
import com.torvolia.unionpay.listener.OnIntegralDialogClick;
import com.torvolia.unionpay.network.services.IntegralService;
import com.torvolia.unionpay.network.services.ShopService;
import com.torvolia.unionpay.util.XmlUtils;
import com.torvolia.unionpay.widget.autotextview.OnAdChangeListener;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.entity.StringEntity;
import io.reactivex.SingleObserver;
import com.torvolia.unionpay.mainv1.event.InStockEvent;


/**
 * Handles one sale at a time. It is the view that the scan and coupon presenters call back into,
 * and it is also the DispatchEvent to which MainV1Activity forwards raw key and touch events once
 * onAttach has registered it.
 */
public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding> implements ScanBarCodeByScannerView, ScanBarCodeView, DispatchEvent {

    /**
     * Taken from getClass() at run time, so a subclass logs under its own simple name rather than
     * this class's.
     */
    protected String TAG = getClass().getSimpleName();


    /**
     * Equals 180000 ms. The same three-minute delay is written out as literals where
     * jumpHomeRunnable is posted in onHiddenChanged and dispatchTouchEvent.
     */
    private final static int JUMP_HOME_DELAY = 3 * 60 * 1000;
    private static final int QUERY_COUNT = 20;
    /**
     * Request codes for screens started for a result. onActivityResult and the
     * startActivityForResult calls compare against the literal numbers (1216, 1150, 1215, 1411,
     * 1019, 1020, 10001, 20001), not these names, so a value changed here must also be changed at
     * those call sites.
     */
    private static final int ADDPRODUCT = 1216;
    private static final int CUSTOMPROD = 1019;
    private static final int REQUESTCAMARE = 1150;
    /**
     * Equals the hexadecimal literal 0x4E21 passed by the shortcut view's onAddGood (4·4096 +
     * 14·256 + 2·16 + 1 = 20001). That is how that screen's result reaches the 20001 branch of
     * onActivityResult.
     */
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
     * Static, and also written into ScanBarCodeByScannerActivity.printerDevices by
     * connectUsbPrinter, so both screens see the same USB printer. chosePay reads it when it picks
     * a cash-drawer path.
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

    /**
     * Product scanned in onScanSuccess while MaoTai security codes are being entered. mtInSales
     * does nothing while it is still null.
     */
    private ProductInfo MTPInfo;
    /**
     * Subscription created by setUpAbcPayScanBox. onDestroy disposes it, which also ends any scan
     * loop still running inside it.
     */
    private Disposable abcScanBoxDisposable;
    BenifitPresent benifitPresent;
    private ProductInfo cardProduct;
    private PopupWindow coPopupWindow;
    /**
     * Coupon or card applied to the current sale; null means none. Hang-up, search, going home and
     * the sales list refuse to act, or ask to clear the sale first, when this is a MaoTai or
     * reservation entity.
     */
    private TicketEntity couponCardInfo;
    /**
     * Last scanned coupon that is waiting for the presenter's details. The showCouponType
     * callbacks and mtInSales copy it into couponCardInfo once the coupon is accepted.
     */
    private TicketEntity couponScanCardInfo;
    /**
     * Reused by the timer in showCurrentTime; DateUtil.getCurrentTime refills this object in place
     * on every tick.
     */
    private DateInfo dateInfo;
    private DispatchEvent dispatchEvent;
    private RequestHandle getRegisterFaceInfo;
    private RequestHandle getShopMemberPic;
    /**
     * Set elsewhere before thirdRegister is called. When it is true, a loading dialog is shown for
     * the request, and every completion path sets it back to false.
     */
    boolean isCreateVipClick;
    private boolean isInit;
    private boolean isInitSuc;
    /**
     * True while a signed bill is being settled. showSignBillMod sets it and initData clears it.
     * In this mode checkout re-saves through requestSignBillSaveProdOrder, and adding unknown
     * goods or searching is refused.
     */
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
    /**
     * Change due on a cash payment. dwKeyValue computes it from the amount typed into the checkout
     * popup, and onNewIntent resets it to 0.
     */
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

    /**
     * This is a pager position. The matching list row is count - 1 - selectPos, because the pager
     * and the list run in opposite order (see onPageSelected).
     */
    private int selectPos =0;//商品项下拉菜单

    public static ScanBarCodeByScannerActivity instance;

    /**
     * Gross cart total as last reported by the adapter's sumListener. The payable amount used
     * everywhere in this class is this value minus couponBenefitPrice minus prodDisPrice.
     */
    private double prodSumPrice =0.0;
    /**
     * Discount total reported by the adapter's saveInStocke callback, or the discount loaded from
     * a signed bill or a reservation order.
     */
    private double prodDisPrice =0.0;
    /**
     * Lets initResumeData skip scanPresenter.onResume and the application re-registration on its
     * first run, because onActivityCreated has just done that wiring.
     */
    private boolean isFirst=true;

    /**
     * 表示当前状态月卡、储值卡结账状态
     */
    private static final int VIPCHOSE = 1020;

    /**
     * Pool of five threads. It runs the wait for the printer service in connectUsbPrinter and the
     * three-second sleeps in startQueryStatus and startCancelUnionOrder, so none of these waits
     * block the main thread.
     */
    ExecutorService singleThreadExecutor= Executors.newFixedThreadPool(5);

    /**
     * Member id sent with the order. getVipInfo fills it and onNewIntent empties it. thirdRegister
     * replaces it with epoch seconds when it or the mobile number is empty.
     */
    String customerId="";

    ShopsInfo shopsInfo;
    private boolean isShowPresentaion=true;//记录状态成员变量

    /**
     * Time of the previous Enter press when the checkout popup is closed. A second press within
     * 800 ms triggers checkout (type -5). The delete shortcut (type 156) reads and writes this
     * same field, so the two share one double-press window. onDealwithData resets it to 0.
     */
    private long  enterClickTime=0;
    /**
     * Same double-press timing for Enter while the checkout popup is open. There a second press
     * confirms cash payment through chosePay(-1).
     */
    private long  enterCOClickTime=0;

    /**
     * Products offered by showCouponTypeRecommend. A pick in prodRecommendDialog indexes into this
     * list while prodReco equals COUPONCARD.
     */
    private List<ProductInfo> cardProd =new ArrayList<>();

    /**
     * Member flag set by getVipInfo. operateProduct uses it to price goods that have no price type
     * at the member price, and emptyCouponCard zeroes those benefit prices again.
     */
    boolean isVip = false;

    /* 扫码查询会员卡状态参数*/

    private int orderIdIndex=0;

    private int  COUPONCARD=0;//1：月卡。2：储值卡。3：优惠券。
    /**
     * Action of the USB permission PendingIntent built in init. mUsbDeviceReceiver matches it to
     * learn whether the user granted access.
     */
    public static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";
    String customerName;
    String customerMobile;


    /**
     * Customer-facing second display obtained from DifDisplayUtils. It may be null, so calls on it
     * are guarded by a null check.
     */
    private DifferentDislay mPresentation;
    /**
     * Printer service binder, shared statically with ScanBarCodeByScannerActivity.
     * PrinterServiceConnection first sets it to the GpService; connectService then replaces it
     * with the EscPrinter once that second binding succeeds. chosePay and printing branch on which
     * of the two it currently holds.
     */
    public static IInterface mGpService = null;
    public GpService printerService;
    /**
     * Binder for PosprinterService. It is set only when the connected component's class name
     * matches that service, and onDestroy clears it.
     */
    public static IMyBinder zqBinder;
    public static UsbDevice zqDevices;

    /**
     * Payment requested before the order was confirmed as sold. dealPay stores it and re-submits
     * the order. When getSaveOrderResult calls showCheckoutPopup again while the popup is still
     * showing, the stored payment runs if its orderId matches, and the field is then cleared.
     */
    private DealPayMethod dealPayMethod;
    private UsbDeviceConnection mUsbDeviceConnection;

    /**
     * Set when a QR response is empty and the shop has union pay open. Checkout clears it, and so
     * does dismissing the QR popup.
     */
    private boolean unionQueryLock ;

    /**
     * Key of the current ProdOffLineSale record. It is created at checkout, or taken from a signed
     * bill or a reservation. Every pay step looks the sale up by this key, and onNewIntent sets it
     * to null.
     */
    private   String orderId;


    /**
     * Copy of the paid sale taken in the pay-success handler. printLabel reads its card number
     * when deciding on the extra label, then clears it.
     */
    private ProdOffLineSale tempOrder;

    /**
     * Chooses the wording of the scanned-pay prompt. chosePay sets it to true only for the
     * pop_iv_alipay button and to false for every other choice.
     */
    private boolean isPayByAli =false;

    private PopupWindow qrCodeDialog;//二维码弹窗








    private String shopId;

    private UsbThermalPrinter mUsbThermalPrinter;

    /**
     * Mode of prodRecommendDialog. After showCouponTypeRecommend it equals COUPONCARD (0), so a
     * pick adds a card product from cardProd. At -1 a pick is looked up by barcode through
     * scanPresenter.
     */
    private int prodReco=-1;

    /*扫码结账状态*/
    private boolean isScanPayType =false;

    /**
     * Seconds remaining to the next full minute at start-up. showCurrentTime uses it as the
     * timer's first delay, and the timer sets it to 0 after its first UI update.
     */
    private int second=60;

    /**
     * Time of the last tap on the swipe menu's first item. A second tap within 800 ms deletes the
     * row.
     */
    private long firstTime;

    /**
     * Pay type code of the payment in progress, set by the payPresenter callbacks.
     * onScanSuccess(String) maps it to the scanned-code variant: 20 or 21 becomes 21, and 22 or 23
     * becomes 23.
     */
    private String payWay;


    /**
     * Clone of couponCardInfo taken just before onNewIntent clears it, so receipts printed after
     * the reset still know which coupon was used.
     */
    private TicketEntity printTicketTemp;

    ArrayMap<String, UserFaceInfo> nineFace=new ArrayMap<>();//人脸识别 关于用户信息的集合。
    /**
     * Guards the checkout popup's buttons. It becomes true 500 ms after the popup opens and false
     * when cash checkout starts. It becomes true again if that payment fails or if dealPay has to
     * re-upload the order.
     */
    private boolean isCheckoutDialogClickable = false;
    private int micropayQueryCount = 0;
    /**
     * Counts cancel attempts made by cancelUnionPay14Order; retries stop once it reaches 5.
     */
    private int cancelPay14 = 0;
    /**
     * True once a coupon has been bound to the sale. checkProductInfos then sends a ZhiYing shop's
     * order through getMemberInfo, which passes this flag on as checkPass.
     */
    private boolean isMakeTicket = false;
    /**
     * Barcodes of SpecailA lines whose quantity has reached their scale, kept only for ZhiYing
     * shops. A non-empty map is one of the two conditions that let SpecailB goods be sold.
     */
    private final Map<String, ProductInfo> productInfoAMap = new HashMap<>();
    /**
     * SpecailB lines in the cart for ZhiYing shops. isProductInfoEnable adds up their quantities
     * against the limit of 10, and notifySpecialBData revalidates them.
     */
    private final Map<String, ProductInfo> productInfoBMap = new HashMap<>();
    /**
     * Cgt lines keyed by barcode, maintained by the adapter's change listener. getFreeType derives
     * the free-gift type from it. clearFreeGoods replaces it with a new map rather than clearing
     * it.
     */
    private Map<String, ProductInfo> cgtInfoMap = new HashMap<>();
    /**
     * Emits true while the checkout popup is shown and false after it is dismissed.
     * setUpAbcPayScanBox combines it with the resumed state so that the scan box is polled only
     * while both hold.
     */
    private final BehaviorSubject<Boolean> onPayPopupToasted = BehaviorSubject.createDefault(false);
    /**
     * Amount taken off by the applied coupon or by the whole-order discount screen.
     * emptyCouponCard resets it to 0.
     */
    private Double couponBenefitPrice = 0.0;
    /**
     * Created in onActivityCreated and shut down in onDestroy. Speech is used only after its init
     * callback has set type to 1.
     */
    private TextToSpeech mTextToSpeech = null;
    /**
     * Printer handle from InitPrint. chosePay uses PRN_Init to choose between this printer's own
     * drawer command and NewUsbPrinterUtil.openMoneyBoxE.
     */
    private  UsbPrinter printer = InitPrint.getInstance().getPrinter();


    /**
     * initPopData fills it with three entries before PayChoiceDialog is built on this same list
     * object.
     */
    private ArrayList<PayPopEntity> mPayPopDatas = new ArrayList<>();//结账弹窗数据源
    /**
     * Set when the MaoTai ticket dialog is confirmed. Until then, scanned MaoTai goods are
     * refused, and while a MaoTai coupon is applied any other goods are refused. Checkout and
     * resetMaoTaiCode clear it.
     */
    private boolean isTicketPass = false;

    /**
     * Sent with every order through requestSaveProdOrder.
     */
    private UserFaceInfo userFace;           //人脸识别 userFace 当前用户信息存取
    /**
     * The gift line's barcode carries a "_free" prefix before the real barcode. The remove
     * callback, hangupGoods and checkProductInfos rely on that prefix to recognize it.
     */
    private ProductInfo freeProductInfo;//试吃商品
    /**
     * Code currently shown in the security-code panel. btnAffirm and btnAffirmRight move it into
     * maoTaiCodes and maoTaiBoxCodes; onNewIntent clears it.
     */
    private ValuableAffEntity currentMaoTaiCodeInfo;//防窜码信息

    /**
     * Number of bottles the MaoTai coupon allows (its ex_goods_num). It drives the "n/max" header,
     * when btnAffirm hides, and the partial-purchase prompt.
     */
    private int maxMaoTaiNum =0;
    /**
     * Number of result queries checkMainScanPayResult has sent for the current checkout. Polling
     * stops at 20, and checkout resets the count to 0.
     */
    private int numberQurey = 0;
    private POSSDK_2 possdk=null;
    private POSInterfaceAPI interface_usb=null;
    /**
     * Inner security codes entered for the current MaoTai sale, kept in the same order as
     * maoTaiBoxCodes. submitOrder joins them with commas into the skuCode.
     */
    private List<String> maoTaiCodes = new ArrayList<>();
    private List<ValuableAffEntity> maoTaiBoxCodes = new ArrayList<>();
    private final NetModel model=new NetIml();
    /**
     * Makes sure mHomeKeyEventReceiver is registered only once across initResumeData calls, and
     * unregistered only if it was registered.
     */
    private boolean mHomeKeyEventReceiverTag = false;
    /**
     * Mirrors the fragment's hidden state from onHiddenChanged; jumpHomeRunnable reads it.
     */
    private boolean isHidden;
    /**
     * Holds the TTS load state: 0 until init finishes, 1 when the Chinese language is available, 2
     * when it is not. chosePay and speak use speech only when it is 1.
     */
    private int type = 0;//普通结账
    /**
     * Last product edit dialog opened from a scan; jumpHomeRunnable checks whether it is showing.
     */
    private EditGoodDialog editGoodDialog = null;
    /**
     * Posted three minutes after the fragment becomes visible or after the last touch-up, and
     * removed on any other touch action, so it runs only after three quiet minutes.
     */
    private final Runnable jumpHomeRunnable = () -> {
        if(!isHidden&&(swipeAdapter.getDatas()==null||swipeAdapter.getDatas().isEmpty())){
            if(editGoodDialog!=null&&editGoodDialog.isShowing())return;
        }
    };

    /**
     * Registered for both ACTION_CLOSE_SYSTEM_DIALOGS and the app's own RECEIVER action (see
     * initResumeData), but only the app action reloads the product list.
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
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
     * Callback for the GpPrintService binding made in connection(). A successful connection starts
     * the second binding to the EscPrint service, so the two services come up in that order.
     */
    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.error("onServiceDisconnected", "连接失败");
            printerService = null;
            //收银盒是通过图云打印机服务去连接。
            if(landiPrinter == null){
                mGpService = ScanBarCodeByScannerActivity.mGpService = null;
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.info(TAG, "gpservice 连接成功");
            // Stored in printerService, which the worker in connectUsbPrinter polls for, and in
            // the static mGpService shared with ScanBarCodeByScannerActivity.
            printerService = GpService.Stub.asInterface(service);
            mGpService = ScanBarCodeByScannerActivity.mGpService = printerService;
            Intent intent=new Intent();
            // The EscPrint service is bound only after this one is up; its callback
            // (connectService) then overwrites mGpService.
            PrintBinder.bindEscPrintService(UnionPayApplication.getApplicaContext(), intent, connectService, 1);
        }
    }


    private EscPrinter landiPrinter;//小蓝收银盒的 打印机

    /**
     * Set by cashBoxService. chosePay opens the drawer through it only when mGpService is the
     * EscPrinter.
     */
    private ICashBox mCashBoxService;//小蓝收银盒的 钱箱


    /**
     * Callback for the EscPrint binding. Losing that binding also drops the cash-box reference,
     * and printerService is cleared only when mGpService is already null.
     */
    private ServiceConnection connectService = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            landiPrinter = EscPrinter.Stub.asInterface(service);
            mGpService = ScanBarCodeByScannerActivity.mGpService = landiPrinter;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            landiPrinter = null;
            mCashBoxService = null;
            if(mGpService == null){
                printerService = null;
            }
        }
    };





    /**
     * Callback for CashBoxBinder.bindService in connection(); CashBoxBinder.unBindService in
     * onDestroy releases it.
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
     * Kept so onDestroy can unbind the GpPrintService connection; it is null until connection()
     * runs.
     */
    private PrinterServiceConnection conn =null;


    /**
     * Callback for the PosprinterService binding. The binder is cast to IMyBinder only when the
     * component is that service.
     */
    private ServiceConnection zqServiceConnection = new ServiceConnection() {

        //这个是与Service建立连接的回调
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            String className = name.getClassName();
            if (!TextUtils.isEmpty(className) && ("net.posprinter.service.PosprinterService").equals(className)) {
                LogUtil.error("中崎打印机开端口：", "ServiceConnection成功");
                //通过Service.onBind()方法返回的Binder对象，获取Service对象的活动。
                zqBinder = ScanBarCodeByScannerActivity.zqBinder = (IMyBinder) service;
            }

        }

        //这个是与Service断开连接的回调
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.error("中崎打印机开端口：", "ServiceConnection disconnect");
        }
    };

    /**
     * Created in onActivityCreated and handed to scanPresenter. Delayed jobs are posted on it:
     * jump-home, unlocking the checkout buttons and printing. onDestroy sets it to null.
     */
    private MyBarCodeHandler myHandler;

    /**
     * Created in initData; it runs every online payment and reports back through the
     * ReveiveStep1View given there.
     */
    private Receive_Step1_PresenterImpl payPresenter;

    /**
     * Keypad presenter for the checkout popup. initCheckoutPop recreates it and dismissing the
     * popup destroys it. getPopWindowStatu and getQRPopWindowStatu treat a null presenter as "no
     * popup".
     */
    private DiscountProdPriceActivityPresenter presenter;


    /**
     * Amount shown as received in the checkout popup. It is kept as a string so that key presses
     * can append or delete characters. For cash payments dealPay copies it into the sale's amount.
     */
    private String currentPrice="0";
    /**
     * False until the cashier edits the amount. While it is false, key presses start a new value
     * from an empty base instead of extending currentPrice.
     */
    private boolean isChangePrice= false;



    private PendingIntent mPermissionIntent;


    /**
     * Set only after the user grants USB permission. chosePay and printLabel pass it to
     * NewUsbPrinterUtil.
     */
    private UsbDevice mUsbDevice = null;

    private final BroadcastReceiver mUsbDeviceReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // Only a granted permission stores the device; a denial just shows a toast
                    // naming the device.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        mUsbDevice = device;
                    } else {
                        Toast.makeText(context, "Permission denied for device "
                                + device, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                // A detach releases the USB connection through destroy(), but only if a device had
                // been granted.
                if (mUsbDevice != null) {
                    destroy();
                }
            }

        }
    };

    /**
     * Wires the screen in a fixed order. Presenters and the handler come first, because initView
     * and initData install listeners that call scanPresenter and benifitPresent. Then the customer
     * display is attached, printer services are bound, the optional scan box is set up, and last
     * initResumeData starts the background service and registers the receivers.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
         UnionPayApplication.getInstance().setView(this);
        myHandler = new MyBarCodeHandler(this);
        EventBusInstance.getInstance().registerEvent(this);
        String brand = Build.BRAND;
        LogUtil.error("brand", brand);
        if (TextUtils.isEmpty(brand)) {
            brand = "";
        }
        // The shop row for the logged-in shop decides most of the feature toggles below: ZhiYing
        // mode, the area-specific entry and the VIP buttons.
        this.shopId = AppManager.getUserLoginInfo().getShopId();
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        // Shops in area "0852" get the recommendation entry in place of the unknown-goods entry.
        if (shopsInfo != null && "0852".equals(shopsInfo.getAreaId())) {
            unknownGoods.setVisibility(View.GONE);
            tvRecommend.setVisibility(View.VISIBLE);
        }
        // USB permission handling in init() is set up only for brands matched by HistoneUtils, and
        // only in shops that are not ZhiYing.
        if (HistoneUtils.isHistoneModel(brand) && !shopsInfo.isZhiYing()) {
            init();
        }
        initPopData();
        maoTaiTicketInfoDialog = new ValuableDialog(getContext());
        // Consuming every key keeps the scanner and the back key from acting while the ticket
        // dialog is up.
        maoTaiTicketInfoDialog.setOnKeyListener((dialog, keyCode, event) -> true);
        // Confirming the ticket starts MaoTai code entry. It clears earlier codes and marks the
        // ticket as passed. btnAffirm is shown only when more than one bottle is allowed; a single
        // bottle goes straight through btnAffirmRight.
        maoTaiTicketInfoDialog.setAffirmOnClickLister(v -> {
            maoTaiTicketInfoDialog.dismiss();
            if (mPresentation != null) {
                mPresentation.hideTicketInfo();
            }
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
            if (mPresentation != null) {
                String errorTip = "";
                mPresentation.showMaoTaiInnerCodeDialog(null, errorTip, 0);
            }
        });
        maoTaiTicketInfoDialog.setCancelOnClickLister(view -> {
            maoTaiTicketInfoDialog.dismiss();
            if (mPresentation != null) {
                mPresentation.hideTicketInfo();
            }
        });
        // Built on mPayPopDatas, which initPopData filled just before this line.
        payChoiceDialog = new PayChoiceDialog(getContext(), mPayPopDatas);
        payChoiceDialog.setAffirmClickLister(() -> {
            ToastUtil.TextToast(getContext(), "请选择收款方式");
            payChoiceDialog.dismiss();
        });
        payChoiceDialog.setCancelClickLister(() -> payChoiceDialog.dismiss());
        payChoiceDialog.setOnItemClickLister((view, pos) -> {
        });
        tvVIP.setVisibility(shopsInfo != null && shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
        cbVIP.setVisibility(shopsInfo != null && shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
        // Init is asynchronous: type stays 0 until this callback reports whether the Chinese
        // language can be used.
        mTextToSpeech = new TextToSpeech(getContext(), status -> {
            // 如果装载TTS引擎成功
            if (status == TextToSpeech.SUCCESS) {
                int result = mTextToSpeech.setLanguage(Locale.CHINA);
                // 如果不支持
                if (result != TextToSpeech.LANG_AVAILABLE && result != TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                    type = 2;
                    Toast.makeText(getContext(), "设备未安装语音包引擎！", Toast.LENGTH_SHORT).show();
                } else {
                    type = 1;
                }
            }
        });
        mTextToSpeech.setPitch(1.2f); //设置音调

        benifitPresent = new BenifitPresentImpl(this);
        // The presenter is obtained from the application and bound to this view and handler. Its
        // loading callbacks drive this fragment's loading dialog.
        scanPresenter = UnionPayApplication.getInstance().getMainPresenter(this, myHandler);
        scanPresenter.setmHandle(myHandler);
        scanPresenter.setView(this);
        scanPresenter.setLoadingView(new ILoadingView() {
            @Override
            public void showLoading() {
                showLoadingDialog();
            }

            @Override
            public void hideLoading() {
                hideLoadingDialog();
            }
        });
        initView();
        showCurrentTime();
        initData();
        getGroupPromotionInfo();
        // Unless single-display mode is set, the customer display starts with no goods.
        mPresentation = DifDisplayUtils.getInstance().getDifPresenter();
        if (mPresentation != null && !Constants.CAN_SINGLE_MODE) {
            mPresentation.removeAllGoods();
        }
        connection();
        // The scan-box pipeline and its monitor service start only when AppManager enables the
        // scan box; onDestroy stops both.
        if (AppManager.isAbcPayScanBoxEnabled()) {
            getActivity().startService(new Intent(getContext(), MonitorService.class));
            setUpAbcPayScanBox();
        }
        initResumeData();
        saleListLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                swipeAdapter.getDatas();
                SaleListActivity.startActivity(getContext());
            }
        });
    }

    /**
     * Tracks visibility for jumpHomeRunnable. Each time the fragment is shown again, it clears the
     * previous sale through onNewIntent and restarts the three-minute timer.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        isHidden = hidden;
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onNewIntent();
            myHandler.postDelayed(jumpHomeRunnable, 3 * 60 * 1000);
        }
    }


    /**
     * Resets the per-sale view state and installs fresh listeners; onNewIntent calls it for every
     * new sale. It also rebuilds prodRecommendDialog and vipDialog on every call.
     */
    private void initView() {
        if (coPopupWindow != null) {
            coPopupWindow.dismiss();
        }
        // The A and B maps describe the cart that is being replaced, so they are emptied with it.
        productInfoAMap.clear();
        productInfoBMap.clear();
        tvClearAll.setText("清空");
        tvVip.setText("");
        clearFreeGoods();
        tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle("0"));
        tvSalesPerson.setText("" + AppManager.getUserInfo().getUserName());
        tvLastPayMoney.setText("￥ " + AppManager.getInstance().getLastPayMoney());
        String shopName = "";
        try {
            shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(),
                    shopId);
            shopName = shopsInfo.getShopName();
            tvBenefitAll.setVisibility(shopsInfo.isZhiYing() ? View.GONE : View.VISIBLE);
            tvBenefitGoods.setVisibility(!shopsInfo.isZhiYing() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Names longer than 18 characters are cut to their first 17. A 20-character name therefore
        // shows 17 characters, followed by the shop type in brackets.
        shopName = shopName.length() > 18 ? shopName.substring(0, 17) : shopName;
        tvShopName.setText(shopName + " (" + shopsInfo.getShopTypeStr() + ")");

        // Sub-order numbers are built as orderId plus ++orderIdIndex, so they restart from 1 for
        // each new sale.
        orderIdIndex = 0;
        isVip = false;
        clearCoupon();
        rvGoods.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // A row is deleted only on a second tap within 800 ms; the first tap just
                        // records firstTime.
                        if (System.currentTimeMillis() - firstTime <= 800) {
                            swipeAdapter.removeSelfItem(position);
                            vpGoods.removeChildView(position);
                        }
                        firstTime = System.currentTimeMillis();
                        break;
                }
                return false;
            }
        });
        vpGoods.setClickListener(new CustomViewPager.onItemClickListener() {
            @Override
            public void itemClickListener(ProductInfo gvi) {
                    // Tapping a pager card opens the quantity dialog for that product.
                    showUpdateProductInfoNumber(gvi);
            }
        });
        prodRecommendDialog = new ProdRecommendNewDialog(getContext());
        prodRecommendDialog.setmOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // When the dialog shows coupon products (prodReco == COUPONCARD), the pick is
                    // added as a present with quantity 1 and a benefit equal to its retail price,
                    // so it adds nothing to the payable amount. Otherwise the picked barcode is
                    // looked up as if it had been scanned.
                    if (prodReco == COUPONCARD) {
                        cardProduct = cardProd.get(position);
                        if (cardProduct != null) {
                            cardProduct.setBenefitPrice(cardProduct.getRtlPrice());
                            cardProduct.setIsPresent(true);
                            vpGoods.addProdInfo(cardProduct);
                            cardProduct.setNum(1f);
                            operateProduct(cardProduct);
                        }
                    } else {
                        scanPresenter.getCamareData(prodRecommendDialog.getMapList().get(position).get("prodbarcode"));
                    }
                    if (prodRecommendDialog != null) {
                        prodRecommendDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
            // Dismissing the VIP popup restores the normal icon that the two click handlers below
            // switch to the pressed image.
            vipDialog =  PopShowUtil.showVIPDialog(getActivity(), new CashRegisterMenuClickListener(this), new PopupWindow.OnDismissListener() {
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
            public void onNoDoubleClick(View v) {
                // Opening the sales list while a MaoTai or reservation coupon is applied first
                // asks to clear the sale; confirming resets the screen before navigating.
                if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    DialogUtil.getInstance().showNoticeDialog(getActivity(), "需要先清除当前订单商品信息！", "取消", "确定", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean ok) {
                            if (ok) {
                                showCouponMsg = false;
                                isMakeTicket = false;
                                onNewIntent();
                                IntentUtils.gotoSalesListActivity(getActivity(), 0);
                            }
                        }
                    });
                } else {
                    IntentUtils.gotoSalesListActivity(getActivity(), 0);
                }
            }
        });
        tvSaleList.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same guard as the icon above, applied to the text entry for the sales list.
                if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    DialogUtil.getInstance().showNoticeDialog(getActivity(), "需要先清除当前订单商品信息！", "取消", "确定", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean ok) {
                            if (ok) {
                                showCouponMsg = false;
                                isMakeTicket = false;
                                onNewIntent();
                                IntentUtils.gotoSalesListActivity(getActivity(), 0);
                            }
                        }
                    });
                } else {
                    IntentUtils.gotoSalesListActivity(getActivity(), 0);
                }
            }
        });
        shortcutGoodView.setOnGoodSelectListener(new ShortcutGoodView.onGoodSelectListener() {
            @Override
            public void onGoodSelect(ProductInfo productInfo) {
                // For non-ZhiYing shops the shelves stock is set to "0" before the product is
                // added, as onScanSuccess and the search result also do.
                if (!shopsInfo.isZhiYing()) {
                    productInfo.setShelvesStock("0");
                }
                productInfo.setNum(1f);
                operateProduct(productInfo);
                selectPos = 0;
            }

            @Override
            public void onAddGood(String groupId) {
                Intent intent = new Intent(getActivity(), ProductManageListNewActivity.class);
                intent.putExtra("groupId", groupId);
                // The result arrives under request code 20001, and onActivityResult adds the
                // product to this group through shortcutGoodView.addProductToGroup.
                startActivityForResult(intent, 0x4E21);
                TrackingManager.getInstance().trackClick("收银台", "快捷商品", "ShortcutGoodView", "查询", "收银台->快捷商品->添加商品->选择");
            }
        });
        shortcutGoodView.collapse();
    }




    /**
     * Drops the gift-line reference and the Cgt map. The map is replaced rather than cleared, so
     * any older reference to it keeps its contents.
     */
    private void clearFreeGoods() {
        freeProductInfo = null;
        cgtInfoMap = new HashMap<>();
    }

    /**
     * Badge showing how many hung-up orders are stored locally; it is hidden when there are none.
     */
    private void showHangupNum() {
        List<?> postOrderProductInfoList = PostOrderProductInfoDaoInstance.getInstance().
                getPostOrderProductInfoList();
        if (postOrderProductInfoList == null || postOrderProductInfoList.size() == 0) {
            tvHangupNum.setVisibility(View.GONE);
        } else {
            tvHangupNum.setVisibility(View.VISIBLE);
            tvHangupNum.setText("" + postOrderProductInfoList.size());
        }
    }

    /**
     * Opens the quantity editor for one cart line. MaoTai lines and weighed lines (weight not 0)
     * return without a dialog.
     */
    private void showUpdateProductInfoNumber(ProductInfo info) {
        if (info.isMaoTai()) {
            return;
        }
        if (info.getWeight() != 0) {
            // 称重商品不支持输入数量
            return;
        }
        // Upper bound passed to the dialog. It is -1 when the relevant stock limit is off.
        // Otherwise it is the shelves stock, or the total stock when the shelves stock is 0.
        double num = -1.0;
        if (info.isCgt() && AppManager.isStockLimitEnable()) {
            if (info.getShelvesStocke() == 0) {
                num = info.getStocke().doubleValue();
            } else {
                num = info.getShelvesStocke();
            }
        } else if (!info.isCgt() && AppManager.isNotCgtStockLimitEnable()) {
            if (info.getShelvesStocke() == 0) {
                num = info.getStocke().doubleValue();
            } else {
                num = info.getShelvesStocke();
            }
        }
        DialogUtil.getInstance().showNumEditInputDialog(getContext(), info, num, swipeAdapter.getCgtNum(), new OnStringDialogClick() {
            @Override
            public void string(String text) {
                // The dialog returns the new total, but operateProduct adds num to the existing
                // line, so the difference is sent. A line of 3 edited to 5 gives num 2, and
                // getProductAddNum then checks 3 + 2 = 5 against stock.
                Double num = info.getProdNumber();
                Double aDouble = Double.parseDouble(text);
                info.setNum(BigDecimalUtils.sub(aDouble, num).floatValue());
                operateProduct(info);
            }
        });

    }

    /**
     * Clears everything about the current sale: order id, totals, MaoTai codes, customer, coupon
     * and pending payment. It then rebuilds the listeners and an empty adapter through initView
     * and initData. It is called after payment, on clear, and before switching modes.
     */
    protected void onNewIntent() {
        if (mPresentation != null) {
            mPresentation.removeAllGoods();
        }
        orderId = null;
        reMoney = 0;
        prodSumPrice = 0.00;
        maoTaiCodes.clear();
        maoTaiBoxCodes.clear();
        tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle("0"));
        customerId = "";
        customerMobile = "";
        customerName = "";
        currentMaoTaiCodeInfo = null;
        // Runs while swipeAdapter still holds the old goods, so VIP benefit prices are reset on
        // those lines before initData replaces the adapter.
        emptyCouponCard();
        dealPayMethod = null;
        initView();
        initData();
    }

    /**
     * Creates a new empty GoodsSaleAdapter and pager adapter, and attaches the callbacks through
     * which cart changes reach the totals, the special-goods maps and the customer display. It
     * also builds payPresenter with the view callbacks for every payment flow.
     */
    private void initData() {
        isSignBilCheckout = false;
        rlHangUp.setVisibility(View.VISIBLE);
        showHangupNum();
        selectPos = 0;

        List<ProductInfo> productInfos = new ArrayList<>();

        // A new adapter on every call means that listeners removed by setUnEnableMode or
        // showSignBillMod come back at the next reset.
        swipeAdapter = new GoodsSaleAdapter(getActivity(), productInfos, R.layout.item_goods_sale_new);
        rvGoods.setAdapter(swipeAdapter);
        swipeAdapter.setOnItemClickListener(new GoodsSaleAdapter.OnItemClickListener() {
            @Override
            public void click(ProductInfo productInfo) {
                if(productInfo.isGroupGoodsItem()){
                    getToastInfo("不允许直接操作组合商品子项");
                    return;
                }
                // Gift lines carry "_free" in front of the real barcode, so endsWith matches both
                // the gift and the product it was given for.
                if (freeProductInfo != null && freeProductInfo.getBarCode().endsWith(productInfo.getBarCode())) {
                    getToastInfo("不允许操作赠送商品");
                    return;
                }
                showUpdateProductInfoNumber(productInfo);
            }
        });
        swipeAdapter.setOnChangeListener(new GoodsSaleAdapter.OnDataChangeListener() {
            @Override
            public void add(ProductInfo item) {
                // Called for each added or updated line. It records Cgt lines for getFreeType, and
                // in ZhiYing shops keeps SpecailA lines in the A map only while their quantity
                // reaches the scale value (with scale 10, quantity 10 qualifies and 9 removes the
                // entry).
                if (item.isCgt()) {
                    cgtInfoMap.put(item.getBarCode(), item);
                }
                if (shopsInfo.isZhiYing()) {
                    if (item.isSpecailA()) {
                        if(item.getProdNumber()>=Double.valueOf(item.getScale())){
                            productInfoAMap.put(item.getBarCode(), item);
                        }else {
                            productInfoAMap.remove(item.getBarCode());
                        }
                    } else if (item.isSpecailB()) {
                        productInfoBMap.put(item.getBarCode(), item);
                    }
                }
                // Sends the line, the current gross and the combined discount to the customer
                // display.
                if (mPresentation != null) {
                    mPresentation.updateOrInsertGoods(item, prodSumPrice, BigDecimalUtils.add(couponBenefitPrice, prodDisPrice));
                }
            }

            @Override
            public void remove(ProductInfo item, int position) {
                // Undoes the map bookkeeping for a removed line and drops the gift reference if
                // the gift itself was removed. It then re-checks whether B goods, and the gift
                // when another line went, are still allowed.
                if (item.isSpecailA() && shopsInfo.isZhiYing()) {
                    productInfoAMap.remove(item.getBarCode());
                }
                if (item.isCgt()) {
                    cgtInfoMap.remove(item.getBarCode());
                }
                if (item.getBarCode().startsWith("_free")) {
                    freeProductInfo = null;
                }
                notifySpecialBData();
                if (!item.getBarCode().startsWith("_free")) {
                    notifyFreeTypeGoods();
                }
                if (mPresentation != null) {
                    mPresentation.removeGoods(item.getBarCode(), prodSumPrice, BigDecimalUtils.add(couponBenefitPrice, prodDisPrice));
                }
            }

            // The adapter asks for a price change; the line is re-sent to both the pager and the
            // list.
            @Override
            public void modifyPrice(ProductInfo productInfo) {
                vpGoods.addProdInfo(productInfo);
                swipeAdapter.addItem(productInfo);
            }
        });
        swipeAdapter.setRemoveClick(new GoodsSaleAdapter.RemoveClick() {
            @Override
            public void onRemove(int position) {
                onProductRemove(position);
            }
        });
        swipeAdapter.setOnProdSumListener(new GoodsSaleAdapter.OnProdSumListener() {
            @Override
            public void sumListener(double sum) {
                // Every change to the total re-renders the pay amount; StringUtils.BigDec rounds
                // the adapter's sum first.
                prodSumPrice = StringUtils.BigDec(sum);
                showBenefitPayMoney();
            }

            @Override
            public void numSumListener(double num) {
                // A quantity change resets showCouponMsg and requests the applied coupon's details
                // again, so the benefit of an ordinary coupon is recalculated without a toast.
                // MaoTai and reservation coupons are left as they are.
                tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle(num + ""));
                showCouponMsg = false;
                if (couponCardInfo != null && !couponCardInfo.isMaoTai()) {
                    if(!couponCardInfo.isReservationCard()){
                        benifitPresent.getTicketDetails(couponCardInfo);
                    }
                }
            }

            @Override
            public void saveInStocke(double discountAmt) {
                // The adapter reports its discount total, and the pay amount is re-rendered from
                // it.
                prodDisPrice = StringUtils.BigDec(discountAmt);
                showBenefitPayMoney();
            }
        });
        searchLayout.setClickable(true);
        swipeAdapter.setOnProdNumUpdateListener(new OnProdNumUpdateListener() {
            @Override
            public void prodNumUpdate(final ProductInfo productInfo) {
                // Quantity changes made in the list go through the same checks as a scanned
                // product.
                operateProduct(productInfo);
            }

            @Override
            public void numClick(ProductInfo productInfo) {
                if(productInfo.isGroupGoodsItem()){
                     return;
                 }
                showUpdateProductInfoNumber(productInfo);
            }
        });

        // Before allowing a price click, the adapter asks whether a coupon is applied.
        swipeAdapter.setOnProdPriceClickListener(info -> isCouponNull());

        viewModelAdapter = new PagerViewModelAdapter(getContext());
        // Swaps the pager and the empty-cart placeholder as goods appear or disappear.
        vpGoods.setOnHasDataListener(hasData -> {
            if(hasData){
                vpGoods.setVisibility(View.VISIBLE);
                noScanGoodLayout.setVisibility(View.GONE);
            }else {
                vpGoods.setVisibility(View.GONE);
                noScanGoodLayout.setVisibility(View.VISIBLE);
            }
        });
        vpGoods.setAdapter(viewModelAdapter);
        vpGoods.removeAllData();
        // Pages are zoomed cards, and three pages on each side of the current one are kept built.
        vpGoods.setPageTransformer(true, new ZoomCardPageTransformer(vpGoods,false));
        vpGoods.setOffscreenPageLimit(3);
        vpGoods.addOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager pages and list rows run in opposite order: page 0 is the last row, so page
                // p selects row count - p - 1. With 5 rows, page 1 selects row 3.
                selectPos = position;
                swipeAdapter.setSelectPos(position);
                rvGoods.setAdapter(swipeAdapter);
                rvGoods.setSelection(swipeAdapter.getCount()-position-1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // View for the payment presenter. Each override handles one kind of result from
        // payPresenter: it shows a QR code or a prompt, or finishes the sale through
        // onBankPaySuccess or onBankPayFailed.
        payPresenter = new Receive_Step1_PresenterImpl(new ReveiveStep1View() {
            @Override
            public void getToastInfo(String info) {
                if (TextUtils.isEmpty(info)) {
                    return;
                }
                // While offline, messages that contain the network-error text are not shown.
                if (!MainHeadView.isOnline && info.contains("网络异常")) {
                    return;
                }
                ToastUtil.TextToast(getActivity(), info + "");
            }

            @Override
            public void getResponseData(String respData, String payTypeCode, String localResDate) {
                // A local result of "-100" means the customer's code has to be scanned. The
                // checkout popup closes, the scanned-pay prompt shows the payable amount, and
                // payWay is stored for onScanSuccess(String).
                if (!TextUtils.isEmpty(localResDate) && localResDate.equals("-100")) {
                    coPopupWindow.dismiss();
                    // Payable = gross - coupon benefit - discount; for example 50 - 5 - 2 = 43.
                    String string = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice) + "";
                    String payCodeContent = "";
                    if (isPayByAli) {
                        payCodeContent = "请出示您的支付宝付款码";
                        // 支付宝
                    } else {
                        payCodeContent = "请出示您的微信付款码";
                        // 微信
                    }
                    if(mPresentation!=null){
                        mPresentation.showScannedPayTipsDialog(isPayByAli,payCodeContent,string);
                    }
                    tipsPopup = DialogUtil.getInstance().showScannedPayDialog(getActivity(), string, new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (tipsPopup != null || tipsPopup.isShowing()) {
                                tipsPopup.dismiss();
                            }
                            if(mPresentation!=null){
                                mPresentation.hideTipsDialog();
                            }
                        }
                    });
                    payWay = payTypeCode;
                    return;
                }
                CashRegisterFragment.this.payWay = payTypeCode;
                // Dispatch on the pay type. 21 and 23 are scanned-code results ("S" success, "F"
                // failure); 141 is an order-submit failure; 6, 7, 11 and 12 finish at once through
                // the success event; NATIVE, 20, 22 and 13 show a QR code for the customer.
                switch (payWay) {
                    case "21":
                    case "23":
                        if (!TextUtils.isEmpty(respData)) {
                            if (respData.equals("S")) {
                                onBankPaySuccess(localResDate, payTypeCode);
                            } else if (respData.equals("F")) {
                                onBankPayFailed("支付失败");
                            }
                        }
                        break;
                    // The QR popup closes and, when the stored sale has type 14, the record is
                    // marked with enableOnlyMakeOrder.
                    case "141":
                        ToastUtil.TextToast(getActivity(), "支付失败，订单提交失败");
                        dismissPayDialog();
                        break;
                    case "6":
                    case "7":
                    case "11":
                    case "12":
                        // The local result string is used as the order id of the success event.
                        EventBusInstance.getInstance().post(new PaySuccessEventBus(localResDate, false, ""));
                        break;
                    case "NATIVE":
                    case "20":
                    case "22":
                    case "13": {
                        coPopupWindow.dismiss();
                        // An empty QR payload for NATIVE, 20 or 22 aborts: the display is reset to
                        // its default code and any result polling is cancelled. For 13 an empty
                        // payload continues to the popup.
                        if (TextUtils.isEmpty(respData) && (payTypeCode.equals("NATIVE") || payTypeCode.equals("MICROPAY")
                                || payTypeCode.equals("20") || payTypeCode.equals("22")
                                || payTypeCode.equals("23"))) {
                            if (mPresentation != null) {
                                mPresentation.setBarCode("http://qrcode.example/r/placeholder");
                            }
                            ToastUtil.TextToast(getActivity(), "获取支付二维码失败");
                            cancelQuery();
                            return;
                        }
                        String money = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice) + "";
                        // An empty payload in a shop with union pay open sets unionQueryLock.
                        if (TextUtils.isEmpty(respData) && shopsInfo != null && shopsInfo.isUnionPayOpen()) {
                            unionQueryLock = true;
                        }

                        // The popup hands back its cancel button and label, so setQrcodeEnable can
                        // toggle them later.
                        qrCodeDialog = DialogUtil.getInstance().showQRCodePopup(getActivity(), respData, money, false, new OnQrcodeShow() {
                            @Override
                            public void show(TextView tvQrCancel, TextView tvQrLabel) {
                                CashRegisterFragment.this.tvQrCancel = tvQrCancel;
                                CashRegisterFragment.this.tvQrLabel = tvQrLabel;
                            }
                        });
                        // Closing the QR popup stops result polling and restores the display's
                        // default code unless the questionnaire popup is up. For pay type 14 it
                        // also marks the stored sale with enableOnlyMakeOrder.
                        qrCodeDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if(mPresentation!=null){
                                    mPresentation.hidePayDialog();
                                    mPresentation.hideQrCodeDialog();
                                }
                                if ((qrCodeNoteDialog==null || !qrCodeNoteDialog.isShowing())&&mPresentation != null) {
                                    mPresentation.setBarCode("http://qrcode.example/r/placeholder");
                                }
                                unionQueryLock = false;
                                cancelQuery();
                                if (payWay.equals("14")) {
                                    ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
                                    prodOffLineSale.enableOnlyMakeOrder();
                                    ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
                                }
                            }
                        });
                        if (mPresentation != null) {
                            if(TextUtils.isEmpty(respData)){
                                mPresentation.setBarCode("请出示您的付款码，支持微信、支付宝", "");
                            }else {
                                mPresentation.setBarCode("支持微信、支付宝、云闪付支付",respData+"");
                                mPresentation.showPayDialog(false,respData,money);
                            }
                        }
                        if (tipsPopup != null && tipsPopup.isShowing()) {
                            tipsPopup.dismiss();
                        }
                    }
                    break;
                    default:
                        break;
                }
            }

            // Personal collection code. It needs a configured url and an existing sale record,
            // then opens WxAliPayQRCodeActivity with code "11" when PayUtils.isWxPay accepts the
            // type and "12" for any other type.
            @Override
            public void showPersonPayQrcode(final String payTypeCode, String url, String momeryDes, String payMonery) {


                if (TextUtils.isEmpty(url)) {
                    ToastUtil.TextToast(getActivity(), "请先在手机上设置收款码");
                    return;
                }
                ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
                if (prodOffLineSale == null) {
                    return;
                }
                // The amount comes from the stored sale, not from the popup.
                double amt = Double.parseDouble(prodOffLineSale.getAmt());
                if (PayUtils.isWxPay(payTypeCode)) {
                    WxAliPayQRCodeActivity.startActivity(getActivity(), "11", url, amt, orderId, momeryDes, payMonery);
                } else {
                    // 支付宝
                    WxAliPayQRCodeActivity.startActivity(getActivity(), "12", url, amt, orderId, momeryDes, payMonery);
                }
            }

            // Aggregate QR shown on both screens (flag true to the popup and to the display).
            // Result polling starts through queryTrade, and payWay becomes this type.
            @Override
            public void showBothAggregatePay(String payWayType, String qrCode, String makeOrderWay, String requestOrderId, String requestExtra) {
                coPopupWindow.dismiss();
                if (TextUtils.isEmpty(qrCode)) {
                    if (mPresentation != null) {
                        mPresentation.setBarCode("http://qrcode.example/r/placeholder");
                    }
                    ToastUtil.TextToast(getActivity(), "获取聚合支付二维码为空");
                    cancelQuery();
                    return;
                }
                String money = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice) + "";
                qrCodeDialog = DialogUtil.getInstance().showQRCodePopup(getActivity(), qrCode, money, true, new OnQrcodeShow() {
                    @Override
                    public void show(TextView tvQrCancel, TextView tvQrLabel) {
                        CashRegisterFragment.this.tvQrCancel = tvQrCancel;
                        CashRegisterFragment.this.tvQrLabel = tvQrLabel;
                    }
                });
                qrCodeDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if(mPresentation!=null){
                            mPresentation.hidePayDialog();
                            mPresentation.hideQrCodeDialog();
                        }
                        if ((qrCodeNoteDialog==null || !qrCodeNoteDialog.isShowing())&&mPresentation != null) {
                            mPresentation.setBarCode("http://qrcode.example/r/placeholder");
                        }
                        unionQueryLock = false;
                        cancelQuery();
                    }
                });

                if(mPresentation!=null){
                    mPresentation.setBarCode("支持微信、支付宝、云闪付支付",qrCode);
                    mPresentation.showPayDialog(true,qrCode,money);
                }
                // Starts the appUnifiedQuery polling loop, which ends in onBankPaySuccess or
                // onBankPayFailed.
                queryTrade(requestOrderId, payWayType, requestExtra);
                if (tipsPopup != null && tipsPopup.isShowing()) {
                    tipsPopup.dismiss();
                }
                payWay = payWayType;
            }


            // Same flow as showBothAggregatePay, but with the single-screen flag (false); payWay
            // is not changed here.
            @Override
            public void showMainAggregatePay(String payWayType, String qrCode, String makeOrderWay, String requestOrderId, String requestExtra) {
                coPopupWindow.dismiss();
                if (TextUtils.isEmpty(qrCode)) {
                    if (mPresentation != null) {
                        mPresentation.setBarCode("http://qrcode.example/r/placeholder");
                    }
                    ToastUtil.TextToast(getActivity(), "获取聚合支付二维码为空");
                    cancelQuery();
                    return;
                }
                String money = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice) + "";
                qrCodeDialog = DialogUtil.getInstance().showQRCodePopup(getActivity(), qrCode, money, false, new OnQrcodeShow() {
                    @Override
                    public void show(TextView tvQrCancel, TextView tvQrLabel) {
                        CashRegisterFragment.this.tvQrCancel = tvQrCancel;
                        CashRegisterFragment.this.tvQrLabel = tvQrLabel;
                    }
                });
                qrCodeDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if(mPresentation!=null){
                            mPresentation.hidePayDialog();
                            mPresentation.hideQrCodeDialog();
                        }
                        if ((qrCodeNoteDialog==null || !qrCodeNoteDialog.isShowing())&&mPresentation != null) {
                            mPresentation.setBarCode("http://qrcode.example/r/placeholder");
                        }
                        unionQueryLock = false;
                        cancelQuery();
                    }
                });

                if(mPresentation!=null){
                    mPresentation.setBarCode("支持微信、支付宝、云闪付支付",qrCode);
                    mPresentation.showPayDialog(false,qrCode,money);
                }
                queryTrade(requestOrderId, payWayType, requestExtra);
                if (tipsPopup != null && tipsPopup.isShowing()) {
                    tipsPopup.dismiss();
                }
            }

            // No QR code is shown: the cashier scans the customer's own code, which arrives in
            // onScanSuccess(String) and is paid with the payWay set here.
            @Override
            public void showScannedAggregatePay(String payWayType, String qrCode, String makeOrderWay, String requestOrderId, String requestExtra) {
                coPopupWindow.dismiss();
                String money = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice) + "";
                String payCodeContent = "";
                if (isPayByAli) {
                    payCodeContent = "请出示您的支付宝付款码";
                    // 支付宝
                } else {
                    payCodeContent = "请出示您的微信付款码";
                    // 微信
                }
                if(mPresentation!=null){
                    mPresentation.showScannedPayTipsDialog(isPayByAli,payCodeContent,money);
                }
                tipsPopup = DialogUtil.getInstance().showScannedPayDialog(getActivity(), money, new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (tipsPopup != null && tipsPopup.isShowing()) {
                            tipsPopup.dismiss();
                        }
                        if(mPresentation!=null){
                            mPresentation.hideTipsDialog();
                        }
                    }
                });

                payWay = payWayType;
            }

            // Result of a scanned payment. Type 2 is success; 0, 1, 3, -999 and any other value
            // map to the failure messages below, and the pay dialogs are closed.
            @Override
            public void showScannedPayResult(int type, String tradeOrderId, String typeCode, String makeOrderId) {
                if (type == 2) {
                    onBankPaySuccess(makeOrderId, tradeOrderId);
                } else {
                    String errorMsg = "";
                    if (type == 0) {
                        errorMsg = "待支付";
                    } else if (type == 1) {
                        errorMsg = "己发送";
                    } else if (type == 3) {
                        errorMsg = "支付失败";
                    } else if (type == -999) {
                        errorMsg = "查询订单失败，请手动查询";
                    } else {
                        errorMsg = "支付不明确";
                    }
                    onBankPayFailed(errorMsg);
                }
            }

            @Override
            public void getReceiveType(List<PayTypeInfo> payTypeInfos) {

            }
        });

        payPresenter.setLoadingView(new ILoadingView() {
            @Override
            public void showLoading() {
                showLoadingDialog();
            }

            @Override
            public void hideLoading() {
                hideLoadingDialog();
            }
        });
        // Member registration needs the network; MyApplication.memberPlatformMode decides which
        // registration screen opens.
        vipRegisterText.setOnClickListener(new  OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(!ManageAllUtils.onlineNoTip("会员注册需要网络")){
                    return;
                }
                if(MyApplication.memberPlatformMode == 1){
                    ScanCodeRegisterBuVipActivity.Companion.actionStart(getActivity());
                }else {
                    ScanCodeRegisterActivity.Companion.actionStart(getActivity());
                }
            }
        });
    }

    /**
     * True when no coupon is applied; the adapter's price-click hook calls it.
     */
    public boolean isCouponNull() {
        return couponCardInfo == null;
    }

    /**
     * 不满足赠送条件时，移除已添加的赠送商品
     */
    private void notifyFreeTypeGoods() {
        // Removes the gift line when getFreeType reports type "3" for the cart without the gift.
        // For example, once the last Cgt line is removed, cgtInfoMap is empty, the type is "3",
        // and the gift is taken out of both the list and the pager.
        if (freeProductInfo == null) {
            return;
        }
        int size = swipeAdapter.getDatas().size();
        // size - 1 leaves the gift line itself out of the count.
        String freeType = getFreeType(size - 1);
        if (TextUtils.isEmpty(freeType)) {
            return;
        }
        if ("3".equals(freeType)) {
            String barCode = freeProductInfo.getBarCode();
            ProductInfo removeInfo = null;
            freeProductInfo = null;
            List<ProductInfo> list = swipeAdapter.getDatas();
            for (ProductInfo p : list) {
                if (p.getBarCode().equals(barCode)) {
                    vpGoods.removeProdInfo(p);
                    removeInfo = p;
                }
            }
            list.remove(removeInfo);
            swipeAdapter.setData(list);
            ToastUtil.TextToast(getActivity(), "已选商品，不满足当前赠送商品条件");
        }
    }

    /**
     * 移除商品，组合商品会移除该组合下的所有商品
     */
    private void onProductRemove(final int position) {
        // Handles a delete request from the adapter. Removing a MaoTai line drops the coupon. A
        // group item asks to delete the whole group. Any other line is removed and run through
        // operateProduct again with zero quantity, so that full-gift promotions are recalculated.
        if (position >= 0 && swipeAdapter.getDatas() != null && swipeAdapter.getDatas().size() != 0) {
            ProductInfo pInfo = swipeAdapter.getDatas().get(position);
            if (pInfo.isMaoTai()) {
                couponCardInfo = null;
                resetMaoTaiCode();
            }
            if (pInfo.isGroupGoodsItem()) {
                DialogUtil.getInstance().showNoticeDialog(getActivity(), "该商品为组合商品，将删除该组合商品下的所有商品", "取消", "确定", new OnNoticeDialogClick() {
                    @Override
                    public void operate(boolean isPositive) {
                        if (isPositive) {
                            // Iterates over a copy while removing from the live list, and index
                            // tracks the position in the live list. With [A(g1), B(g1), C]: A at 0
                            // is removed and index returns to 0, B moves to 0 and is removed, C
                            // stays and index ends at 1.
                            List<ProductInfo> list = new ArrayList<>();
                            list.addAll(swipeAdapter.getDatas());
                            if (list.size() == 0) {
                                return;
                            }
                            String productCode = swipeAdapter.getDatas().get(position).getProductCode();
                            int index = 0;
                            for (ProductInfo p : list) {
                                if (p.getProductCode().equals(productCode)) {
                                    if (swipeAdapter.getDatas().size() == 1) {
                                        vpGoods.removeAllData();
                                        selectPos = 0;
                                    } else {
                                        vpGoods.removeChildByLv(index);
                                    }
                                    swipeAdapter.removeSelfItem(index);
                                    index--;
                                    selectPos = swipeAdapter.getSelectPosition();
                                }
                                index++;
                            }
                        }
                    }
                });
            } else {
                List<ProductInfo> list = swipeAdapter.getDatas();
                if (list.size() == 0) {
                    return;
                }
                //最后一件商品被移除时重置页面
                if (list.size() == 1) {
                    // onNewIntent clears the whole cart, the last row included, so no separate
                    // removal is needed.
                    onNewIntent();
                    return;
                }
                vpGoods.removeChildByLv(position);
                swipeAdapter.removeSelfItem(position);
                selectPos = swipeAdapter.getSelectPosition();
                // Zero quantities make operateProduct take its removal path, which only
                // recalculates full-gift promotions for the lines that remain.
                pInfo.setProdNumber(0.0);
                pInfo.setNum(0.0F);
                operateProduct(pInfo);
            }
        }
    }

    /**
     * 清空已使用的卡券信息
     */
    private void emptyCouponCard() {
        // Resets the coupon state. A MaoTai or reservation coupon owns the whole cart, so in that
        // case totals are also reset and the view is rebuilt. Otherwise only the coupon amounts,
        // the discount and the security-code panel are cleared. If the member flag is set, VIP
        // benefit prices are zeroed first.
        if (isVip) {
            for (ProductInfo p : swipeAdapter.getDatas()) {
                p.setBenefitPrice("0");
            }
            swipeAdapter.notifyDataSetChanged();
        }
        if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
            orderId = null;
            reMoney = 0.0;
            prodSumPrice = 0.0;
            tvGoodsClassyNum.setText(TextContentStyleUtils.getSaleStyle("0"));
            initView();
            initData();
        }
        // couponBenefitPrice and prodDisPrice are zeroed before showBenefitPayMoney re-renders, so
        // the screen then shows the gross amount as payable.
        isMakeTicket = false;
        couponCardInfo = null;
        couponBenefitPrice = 0.0;
        prodDisPrice = 0.0;
        currentPrice = "0";
        tvBenefitPrice.setText(TextContentStyleUtils.getSalePriceStyle("0.00"));
        tvPayMoney.setText("￥0");
        showBenefitPayMoney();
        clSecurityCode.setVisibility(View.GONE);
        if (mPresentation != null) {
            mPresentation.hide();
        }
    }

    /**
     * Registers this fragment as the activity's event target, so that key and touch events from
     * MainV1Activity reach dispatchKeyEvent and dispatchTouchEvent.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MainV1Activity activity = (MainV1Activity) getActivity();
        if (activity != null) {
            activity.setFragmentDispatchEvent(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //无操作一段时间后返回首页
        if (event.getAction() != MotionEvent.ACTION_UP) {
            // Any touch other than an up cancels the pending jump-home job; the up restarts the
            // three-minute wait.
            myHandler.removeCallbacks(jumpHomeRunnable);
        } else {
            myHandler.postDelayed(jumpHomeRunnable, 180000L);
        }
        // Returns false while the QR popup or the scanned-pay prompt is showing, and true
        // otherwise.
        return !getQRPopWindowStatu();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Two keyboards share one handler. With the checkout popup open, numeric-pad keys edit the
        // amount and a double Enter pays cash; if a QR popup is also open, keys go to the scanner
        // parser unless scanned-pay mode is set. Without the popup, keys go to the scanner parser
        // and to the shortcut handler.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getPopWindowStatu()) {
                if (getQRPopWindowStatu()) {
                    if (isScanPayType) {
                        return true;
                    }
                    scanPresenter.analysisKeyEvent(event);
                } else if (event.getKeyCode() >= KeyEvent.KEYCODE_NUMPAD_1 && event.getKeyCode() <= KeyEvent.KEYCODE_NUMPAD_9) {
                    if (isChangePrice) {
                        presenter.setKeyListener(currentPrice, event.getKeyCode() - KeyEvent.KEYCODE_NUMPAD_1);
                    } else {
                        presenter.setKeyListener("", event.getKeyCode() - KeyEvent.KEYCODE_NUMPAD_1);
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_DOT) {
                    if (isChangePrice) {
                        presenter.setKeyListener(currentPrice, 9);
                    } else {
                        presenter.setKeyListener("", 9);
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_0) {
                    if (isChangePrice) {
                        presenter.setKeyListener(currentPrice, 10);
                    } else {
                        presenter.setKeyListener("", 10);
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (currentPrice.length() <= 1) {
                        currentPrice = "0";
                    } else {
                        currentPrice = currentPrice.substring(0, currentPrice.length() - 1);
                    }
                    isChangePrice = true;
                    dwKeyValue(currentPrice);
                } else if (event.getKeyCode() != KeyEvent.KEYCODE_NUMPAD_ADD && (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //800毫秒内连按两次回车确认支付
                    if (enterCOClickTime != 0 && System.currentTimeMillis() - enterCOClickTime <= 800L) {
                        chosePay(-1);
                    }
                    enterCOClickTime = System.currentTimeMillis();
                }
            } else {
                scanPresenter.analysisKeyEvent(event);
                // Keys other than Enter are passed as raw key codes to getOnClickListener with
                // viewId -1. A double Enter within 800 ms becomes the checkout code -5.
                if (event.getKeyCode() != KeyEvent.KEYCODE_NUMPAD_ENTER && event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                    getOnClickListener(-1, event.getKeyCode());
                } else {
                    //800毫秒内连按两次回车
                    if (enterClickTime != 0 && System.currentTimeMillis() - enterClickTime <= 800L) {
                        getOnClickListener(-1, -5);
                    }
                    enterClickTime = System.currentTimeMillis();
                }
            }
        }
        // Every key-down is consumed, as are Escape and Enter and any scanner event, so the
        // activity does not act on them a second time.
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
        return false;
    }

    /**
     * Starts a service in this app's package by its action. initResumeData uses it for the
     * background service, and onStop stops that service with the method below.
     */
    private void startCustomService(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(getActivity().getPackageName());
        getActivity().startService(intent);
    }

    private void stopCustomService(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(getActivity().getPackageName());
        getActivity().stopService(intent);
    }

    /**
     * Unknown barcode: opens the edit dialog prefilled with it. Saving there stores the product
     * and replays it through onScanSuccess.
     */
    @Override
    public void getProductInfoNotFound(String code, String message) {
        ProductInfo info = new ProductInfo();
        info.setBarCode(code);
        showEditGoodDialog(info);
    }

    @Override
    public void getToastInfo(String message) {
        hideLoadingDialog();
        // While offline, network-error messages are dropped except for the product-lookup failure.
        // The save-success message is never toasted.
        if (!MainHeadView.isOnline && !TextUtils.isEmpty(message) && message.contains("网络异常")) {
            if (message.equals("网络异常，获取商品信息失败")) {
                ToastUtil.TextToast(getContext(), message);
            }
            return;
        }
        //保存商品返回数据
        if (!"保存或修改商品成功".equals(message)) {
            ToastUtil.TextToast(getContext(), message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Entry point for every product found by a scan or by the edit dialog. Known products (a real
     * name and a seqId) pass checks in this order: on shelf, no QR popup, no recommendation
     * dialog, reservation verification, MaoTai coupon rules, ZhiYing stock. Then a positive
     * quantity is added, after a confirmation for a weighed product that is already in the cart.
     */
    @Override
    public void onScanSuccess(ProductInfo pInfo) {
        TrackingManager.getInstance().trackClick("收银台", "收银台", "CashRegisterFragment", "查询", "扫码添加商品");
        if (!"未知商品".equals(pInfo.getProdName()) && !TextUtils.isEmpty(pInfo.getSeqId())) {

            if (!pInfo.isOnShelf()) {
                DialogUtil.getInstance().showMessageDialog(getContext(), "提示", "该商品已停售，请前往『商品』→『商品管理』中维护商品的在销状态", new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {

                    }
                });
                return;
            }
            //二维码弹窗显示时不处理扫码结果
            if (getQRPopWindowStatu()) {
                return;
            }
            if (recommendDialog != null && recommendDialog.isShowing()) {
                return;
            }
            // With a reservation applied, a scan only verifies an existing line and never adds
            // one.
            if (couponCardInfo != null && couponCardInfo.isReservationCard()) {
                checkReservation(pInfo);
                return;
            }
            //如果指定商品 那么不保存其他商品
            if (!isTicketPass && couponCardInfo != null && couponCardInfo.isMaoTai() && !pInfo.isMaoTai()) {
                getToastInfo("指定商品不允许添加其他商品销售");
                return;
            }
            //过滤茅台商品
            if (pInfo.isMaoTai()) {
                // A MaoTai product is not added here. It opens the security-code panel and is kept
                // in MTPInfo for mtInSales.
                if (!isTicketPass) {
                    ToastUtil.TextToast(getActivity(), "请先扫描卡券码");
                    return;
                }
                clSecurityCode.setVisibility(View.VISIBLE);
                //添加副屏数据
                if (mPresentation != null)
                    mPresentation.showMaoTaiInnerCodeDialog(null, "", 0);
                clSecurityCode.setFocusable(true);
                MTPInfo = pInfo;
                return;
            } else {
                if (!shopsInfo.isZhiYing()) {
                    pInfo.setShelvesStock("0");
                } else {
                    int shelvesStocke = pInfo.getShelvesStocke();//预占
                    //日常 剩余可销售库存
                    if (BigDecimalUtils.sub(pInfo.getStocke(), Double.valueOf(1)) < pInfo.getMinStocke() && shelvesStocke > 0) {
                        DialogUtil.getInstance().showNoticeDialog(getContext(), "该商品已预占" + shelvesStocke + ",只可销售" + BigDecimalUtils.sub(pInfo.getStocke(), Double.valueOf(shelvesStocke + "")), "", "确定", null);
                        return;
                    }
                }
            }

            Float num = pInfo.getNum();
            Log.e("pInfo.getNum", "" + num);
            // num * 100 > 0 admits any positive quantity, including weighed amounts such as 0.25.
            if (num * 100 > 0) {
                // The confirmation is asked only for weighed products (weight not 0) already in
                // the cart; other products are merged directly.
                if (isGoodsExist(pInfo.getBarCode()) && pInfo.getWeight() != 0) {
                    //当商品是已经存在的商品时
                    DialogUtil.getInstance().showNoticeDialog(getContext(), "该商品已经存在，是否继续添加？", "取消", "确定", new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean isPositive) {
                            if (isPositive) {
                                operateProduct(pInfo);
                            }
                        }
                    });
                } else {
                    operateProduct(pInfo);
                }
            }

        } else {
            //保存商品
            showEditGoodDialog(pInfo);
        }
    }

    /**
     * 支付预约服务,核销支持
     *
     * @param pInfo 商品信息
     */
    private void checkReservation(ProductInfo pInfo) {
        // For reservation sales a scan must match an existing line. A matching unverified line
        // asks for confirmation and is then sent to the adapter again as verified. submitOrder
        // refuses to proceed until every line is verified.
        List<ProductInfo> list = swipeAdapter.getDatas();
        if (list != null && list.size() > 0) {
            boolean success = false; //是否匹配到条码
            for (final ProductInfo p : list) {
                if (p.getBarCode().equals(pInfo.getBarCode())) {
                    success = true;
                    if (p.isVerified()) {
                        getToastInfo("商品已确认");
                        break;
                    }
                    DialogUtil.getInstance().showReservationGoodsConfirmDialog(getContext(), p, success1 -> {
                        p.setVerified(true);
                        swipeAdapter.addItem(p);
                    });
                    break;
                }
            }
            if (!success) {
                getToastInfo("指定商品不允许添加其他商品销售");
            }
        }
    }


    /**
     * Linear barcode match over the cart; returns false for an empty or null list.
     */
    private boolean isGoodsExist(String barCode) {
        List<ProductInfo> list = swipeAdapter.getDatas();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ProductInfo pInfo = list.get(i);
                if (pInfo.getBarCode().equals(barCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断商品售卖时库存是否满足需求
     */
    private List<ProductInfo> isGroupProductCanAdd(ProductInfo pi) {
        // Checks a group product before its items are added. Every item must exist locally and,
        // when its stock limit is on, must leave at least its minimum stock after the group
        // quantity. No item may already be in the cart as a single product. Returns the group's
        // items, or null after showing a message.
        final List<GroupInfo> groups = pi.getitems();
        if (groups != null && groups.size() != 0) {
            for (GroupInfo info : groups) {
                ProductInfo tmpInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(info.getBarCode());
                if (tmpInfo == null) {
                    ToastUtil.TextToast(getActivity(), "组合内商品在店铺列表中不存在");
                    return null;
                }
                if (tmpInfo.isCgt() && AppManager.isStockLimitEnable() || !tmpInfo.isCgt() && AppManager.isNotCgtStockLimitEnable()) {
                    double quantity = Double.parseDouble(info.getQuantity()); //当前商品数量
                    int shelvesStocke = tmpInfo.getShelvesStocke();//预占
                    //日常 剩余可销售库存
                    if (BigDecimalUtils.sub(tmpInfo.getStocke(), Double.valueOf(quantity)) < tmpInfo.getMinStocke()) {
                        if (shelvesStocke > 0) {
                            DialogUtil.getInstance().showNoticeDialog(getActivity(), "该商品已预占" + shelvesStocke + ",只可销售" + BigDecimalUtils.sub(tmpInfo.getStocke(), Double.valueOf(shelvesStocke + "")), "", "确定", null);
                        } else {
                            ToastUtil.TextToast(getActivity(), "库存不足");
                        }
                        return null;
                    }
                }
            }
        } else {
            ToastUtil.TextToast(getActivity(), "该组合商品内没有商品数据");
            return null;
        }
        //校验组合商品是否有单品已经存在
        boolean canAdd = true;
        // Only a single-product line with the same barcode blocks the group; lines that are
        // already group items do not.
        for (GroupInfo info : groups) {
            boolean exist = false;
            for (ProductInfo datasP : swipeAdapter.getDatas()) {
                if (datasP.getBarCode().equals(info.getBarCode())) {
                    if (!datasP.isGroupGoodsItem()) {
                        exist = true;
                        break;
                    }
                }
            }
            if (exist) {
                ToastUtil.TextToast(getActivity(), "单品已经存在,不能添加组合商品");
                canAdd = false;
                break;
            }
        }
        if (canAdd) {
            List<ProductInfo> mProducts = new ArrayList<>();
            mProducts.addAll(pi.getGroupGoods());
            if (mProducts.size() > 0) {
                return mProducts;
            } else {
                ToastUtil.TextToast(getActivity(), "本地没有搜索到该组合内的商品");
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the quantity the line should have after this add, or 0 to refuse it. num on the
     * argument is the increment, so an existing line of 2 plus num 1 gives 3, and a new line gives
     * num itself.
     */
    private double getProductAddNum(ProductInfo info) {

        //如果存在卡券规则
        if (couponCardInfo != null && couponCardInfo.isSpecialBCard()) {
            //如果不是B规商品,则提示不能购买
            if (!info.isSpecailB()) {
                getToastInfo("卡券只能购买热销烟品");
                return 0;
            }
            List<ProductInfo> datas = swipeAdapter.getDatas();
            //如果已经存在一盒B规商品，则不允许其他
            if (datas != null && datas.size() > 0 && !datas.get(0).getBarCode().equals(info.getBarCode())) {
                getToastInfo("已存在商品，不可新增其他品规");
                return 0;
            }
            List<String> singleGoodsList = couponCardInfo.getSingleGoodsList();
            if (singleGoodsList != null && singleGoodsList.size() > 0) {
                boolean isEnable = false;
                for (String barCode : singleGoodsList) {
                    if (!TextUtils.isEmpty(barCode) && barCode.equals(info.getBarCode())) {
                        isEnable = true;
                    }
                }
                if (!isEnable) {
                    DialogUtil.getInstance().showNoticeDialog(getActivity(), "该卡券只能购买以下商品：\n" + couponCardInfo.getSingleGoodsList().toString() + "\n不能购买：" + info.getProductName(), "", "确定", null);
                    return 0;
                }
            }

        }


        List<ProductInfo> datas = swipeAdapter.getDatas();
        double totalNum = 0;
        if (datas != null && datas.size() > 0) {
            for (ProductInfo productInfo : datas) {
                if (productInfo.getBarCode().equals(info.getBarCode())) {
                    //购物车中已是组合商品时，不可再添加单品
                    if (productInfo.isGroupGoodsItem() && !info.isGroupGoodsItem()) {
                        ToastUtil.TextToast(getActivity(), "组合商品已经存在,不能添加单品");
                        return 0;
                    }
                    // The merged quantity is the old prodNumber plus the increment. If that sum is
                    // exactly 0, the fallback below uses num, which is then not positive, so the
                    // method returns 0.
                    totalNum = BigDecimalUtils.add(productInfo.getProdNumber().doubleValue(), info.getNum().floatValue());
                    break;
                }
            }
        }
        if (totalNum == 0) {
            totalNum = new BigDecimal("" + info.getNum()).doubleValue();
        }
        if (info.isCgt()) {
            // The adapter checks Cgt quantities across the whole cart.
            if (!swipeAdapter.checkCgtNum(info, totalNum)) return 0;
        }
        if (totalNum > 0) {
            // Weighed products skip the stock checks.
            if (info.getWeight() != 0) {
                return totalNum;
            }
            if ((info.isCgt() && AppManager.isStockLimitEnable()) || (!info.isCgt() && AppManager.isNotCgtStockLimitEnable())) {
                Double stocke = info.getStocke();
                // Stock 10, 3 reserved and 8 wanted: 8 ≤ 10 passes this test, but 3 + 8 = 11 > 10,
                // so the dialog reports 7 sellable and 0 is returned. MaoTai lines skip the
                // reserved-stock test.
                if (stocke < totalNum) {
                    handleStockNotEnough(info);
                    return 0;
                }

                int shelvesStocke = info.getShelvesStocke();
                if (!info.isMaoTai() && shelvesStocke > 0 && BigDecimalUtils.add(Double.valueOf(shelvesStocke).doubleValue(), totalNum) > stocke) {
                    DialogUtil.getInstance().showNoticeDialog(getActivity(), "该商品已预占" + shelvesStocke + ",只可销售" + BigDecimalUtils.sub(info.getStocke(), Double.valueOf(shelvesStocke + "")),
                            "", "确定", null);
                    return 0;
                }

            }
            return totalNum;
        }
        return 0;
    }


    /**
     * Central add or update path for a cart line; it works on a clone so the caller's object is
     * not changed. Group products expand into their items, each tagged with the group barcode as
     * productCode. A single product gets its final quantity from getProductAddNum, then passes
     * through promotion, full-gift and member pricing before addProduct.
     */
    private void operateProduct(ProductInfo info) {
        try {
            ProductInfo productInfo = (ProductInfo) info.clone();
            Log.e("isGrroupFood = ", productInfo.isGroupGoods() + "");

            if (productInfo.isGroupGoods()) {
                List<ProductInfo> productInfoList = isGroupProductCanAdd(productInfo);
                if (productInfoList != null && productInfoList.size() > 0) {
                    for (int i = 0; i < productInfoList.size(); i++) {
                        ProductInfo product = productInfoList.get(i);
                        product.setProductCode(productInfo.getBarCode());
                        operateProduct(product); //将商品信息放入购物车
                    }
                }

            } else {

                double addNum = getProductAddNum(productInfo);
                // Both quantities at zero mark a removal: only the full-gift promotion of the
                // remaining lines is recalculated, and nothing is added.
                boolean isRemove = productInfo.getProdNumber().doubleValue() * 100.0 == 0 && productInfo.getNum() * 100.0f == 0;
                Log.e("isRemove ==", isRemove + "");
                if (isRemove) {//删除商品的时候，单独处理满赠
                    GroupPromotionInfo groupPromotionInfo = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(productInfo.getBarCode());

                    if (groupPromotionInfo != null) {
                        dealwithGroupPromotion(productInfo, 0, groupPromotionInfo, true);
                    }

                    return;
                }
                Log.e("kucun===", addNum + "");

                if (addNum == 0) {
                    return;
                }
                productInfo.setProdNumber(addNum);

                //组合商品的子项直接加入购物车
                if (productInfo.isGroupGoodsItem()) {
                    addProduct(productInfo);
                    return;
                }

                //促销处理
                ProductPromotionInfo promotionInfo = ProductPromotionInfoDaoInstance.getInstance().getPromotionByBarCode(productInfo.getBarCode());
                if (promotionInfo != null) {

                    // A promoted product cannot be combined with a full-reduction or percentage
                    // coupon that is already applied.
                    if (couponCardInfo != null && (couponCardInfo.isFullReduction()
                            || couponCardInfo.isFullReductionAll() || couponCardInfo.isDiscountPercentReduction())
                    ) {
                        DialogUtil.getInstance().showNoticeDialog(getActivity(), "当前商品为促销商品，促销商品不允许使用满减卡券", "", "确定", null);

                        return;
                    }

                    dealWithPromotion(productInfo, addNum, promotionInfo);

                    return;
                }
                //满赠处理
                double cgtNum = productInfo.getProdNumber();
                GroupPromotionInfo promotionEntity = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(productInfo.getBarCode());
                if (promotionEntity != null) {
                    dealwithGroupPromotion(productInfo, cgtNum, promotionEntity, false);
                    return;
                }


                if (productInfo.getProdNumber().doubleValue() * 100 == 0) {
                    return;
                }
                //无价格类型的会员商品，以售价与会员价之差作为优惠价
                if (TextUtils.isEmpty(productInfo.getPriceType()) && isVip && couponCardInfo == null) {
                    double vipBenefit = Double.parseDouble(productInfo.getPrice());
                    productInfo.setBenefitPrice(BigDecimalUtils.sub(Double.valueOf(vipBenefit), Double.valueOf(Double.parseDouble(productInfo.getVipPrice()))) + "");
                }
                addProduct(productInfo);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 单条烟满赠处理
     *
     * @param productInfo
     * @param cgtNum
     * @param promotionEntity
     * @param isRemove        是否是删除商品
     */
    private void dealwithGroupPromotion(ProductInfo productInfo, double cgtNum, GroupPromotionInfo promotionEntity, boolean isRemove) {
        // Full-gift pricing across the lines that share the promotion's priceType key. existNum is
        // the quantity of such lines already in the cart. On removal, the first remaining line is
        // run again to reprice it. Otherwise an odd existNum gives this line a per-unit benefit,
        // and an even one gives every existing line the pair benefit.
        double benefitPrice;
        double finalprice = Double.parseDouble(promotionEntity.getFinalPrice());
        double rtlPrice = Double.parseDouble(promotionEntity.getRtlPrice());
        String oldBarCode = promotionEntity.getPriceType();
        List<ProductInfo> existProductInfoList = new ArrayList<>();
        int existNum = 0;
        for (ProductInfo info : swipeAdapter.getDatas()) {
            GroupPromotionInfo cgtPromotionEntity = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(info.getBarCode());
            if (GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(info.getBarCode()) != null
                    && oldBarCode.equals(cgtPromotionEntity.getPriceType())) {
                existProductInfoList.add(info);
                // Adding a single value returns it as a number; intValue drops any fractional part
                // of the quantity.
                existNum += BigDecimalUtils.add(info.getProdNumber().doubleValue()).intValue();
            }
        }
        //删除商品时，按购物车中剩余的同类满赠商品重新计算
        if (isRemove && existProductInfoList.size() > 0) {
            GroupPromotionInfo cgtPromotionEntity = GroupPromotionInfoDaoInstance.getInstance().getGroupPromotionByBarCode(existProductInfoList.get(0).getBarCode());
            if (cgtPromotionEntity != null) {
                dealwithGroupPromotion(existProductInfoList.get(0), existProductInfoList.get(0).getProdNumber(), cgtPromotionEntity, false);
            }
        } else if (!isRemove) {
            if (existNum != 0) {
                if (existNum % 2 == 1) {
                    if (cgtNum == 0) {
                        return;
                    }
                    // Retail 100 and final price 150 give a pair benefit of 100 - 75 = 25. With
                    // cgtNum 3 the line's total benefit is (3 - 1) × 25 = 50, and the per-unit
                    // benefit is 50 / 3 = 16.667.
                    benefitPrice = BigDecimalUtils.sub(Double.valueOf(cgtNum), Double.valueOf(1.0)).doubleValue()
                            * BigDecimalUtils.sub(Double.valueOf(rtlPrice), Double.valueOf(BigDecimalUtils.div(finalprice, 2.0d, 3))).doubleValue();
                    productInfo.setBenefitPrice(StringUtils.Big3Dec(BigDecimalUtils.div(benefitPrice, cgtNum, 3)) + "");
                    addProduct(productInfo);
                    return;
                }
                // Even count: each existing line gets the pair benefit (retail - final / 2) and is
                // sent to the adapter again; the incoming line itself is not added in this branch.
                for (ProductInfo info : existProductInfoList) {
                    info.setBenefitPrice(BigDecimalUtils.sub(Double.valueOf(rtlPrice), Double.valueOf(BigDecimalUtils.div(finalprice, 2.0d, 3))) + "");
                    swipeAdapter.addItem(info);
                }

            } else {
                // No other line shares the promotion yet, so the line is added without a benefit.
                addProduct(productInfo);
            }
        }
    }

    /**
     * 促销商品处理
     *
     * @param productInfo
     * @param addNum
     * @param promotionInfo
     */
    private void dealWithPromotion(ProductInfo productInfo, double addNum, ProductPromotionInfo promotionInfo) {
        // Splits the quantity into a promoted part and a part at the normal price. The promoted
        // part stays within the remaining limit and is rounded down to whole promotion units. The
        // difference in value is stored as a per-unit benefit. The promotion row is saved with
        // mustOldRtlPrice false, which lets updateProdStock count this sale.
        double rtlPrice = 0;
        double price = 0;
        promotionInfo.setMustOldRtlPrice(false);
        ProductPromotionInfoDaoInstance.getInstance().insertPromotion(promotionInfo);
        //限量内的商品按促销价计算，超出的部分按原价计算
        String rtlPriceType = promotionInfo.getPriceTypeId();
        int nums = 1;
        double goodsTotal;
        double cgtBenefit2;

        double original = Double.parseDouble(promotionInfo.getOriginalPrice());
        double offerPrice = Double.parseDouble(promotionInfo.getRtlPrice());
        // An original price of 0 means the offer price also serves as the normal price.
        price = original * 100 == 0 ? offerPrice : original;
        double currentNum = Double.parseDouble(promotionInfo.getCurrentQuantity());
        double limitNum = Double.parseDouble(promotionInfo.getLimitQuantity());

        goodsTotal = BigDecimalUtils.mul(addNum, price);

        // Price type "1": one unit at the offer price. Type "2": two units for 1.5 × price. Type
        // "3": two units for the normal price.
        if ("1".equals(rtlPriceType)) {
            nums = 1;
            rtlPrice = offerPrice;
        } else if ("2".equals(rtlPriceType)) {
            nums = 2;
            rtlPrice = BigDecimalUtils.mul(price, 1.5);
        } else if ("3".equals(rtlPriceType)) {
            nums = 2;
            rtlPrice = price;
        }

        double cgtNum;

        double xiangNum;

        // A non-zero limit caps the promoted quantity at limit - current (limit 6, current 4 and 5
        // added give 2); a zero limit means no cap.
        if (100 * limitNum != 0) {
            limitNum = BigDecimalUtils.sub(Double.valueOf(limitNum), Double.valueOf(currentNum)).intValue();
            cgtNum = addNum > limitNum ? limitNum : addNum;
        } else {
            cgtNum = addNum;
        }
        // A promoted quantity that is not a multiple of the unit size is rounded down: 5 with
        // units of 2 gives 2 units, that is 4 items.
        boolean isSun = cgtNum % nums != 0;
        if (isSun) {
            xiangNum = Double.valueOf(BigDecimalUtils.div(cgtNum, nums, 1)).intValue();
            cgtNum = BigDecimalUtils.mul(xiangNum, nums);
        }

        // Type "2", price 10, 5 added, no limit: 4 promoted × 7.5 + 1 × 10 = 40 against a gross of
        // 50, so the benefit is (50 - 40) / 5 = 2 per unit.
        cgtBenefit2 = BigDecimalUtils.mul(cgtNum, BigDecimalUtils.div(rtlPrice, nums, 3)) + BigDecimalUtils.mul(BigDecimalUtils.sub(Double.valueOf(addNum), Double.valueOf(cgtNum)).doubleValue(), price);

        double benefitPrice;
        benefitPrice = BigDecimalUtils.div(BigDecimalUtils.sub(Double.valueOf(goodsTotal), Double.valueOf(cgtBenefit2)).doubleValue(), addNum);
        productInfo.setRtlPrice(price + "");
        productInfo.setPrice(price + "");
        productInfo.setPriceTypeId(rtlPriceType + "");
        productInfo.setBenefitPrice(benefitPrice + "");
        addProduct(productInfo);
    }


    //显示商品信息 在购物车中
    private void addProduct(ProductInfo productInfo) {
        // Adds only lines that pass the SpecailB rules. It sets the member flag, clears sales,
        // updates the list and the pager, then re-checks the B goods already in the cart.
        if (isProductInfoEnable(productInfo)) {
            productInfo.setIsVip(isVip);
            productInfo.setSales(null);
            swipeAdapter.addItem(productInfo);
            vpGoods.addProdInfo(productInfo);

            DifferentDislayEntity entity = new DifferentDislayEntity();
            entity.setName(productInfo.getProdName());
            entity.setMoney(productInfo.getPrice());
            entity.setNumber(productInfo.getProdNumber() + "");
            notifySpecialBData();
        }
    }

    /**
     * B规商品不再满足销售条件时，从购物车中移除所有B规商品
     *
     * @return true 则正常更新数据  false:不可以操作
     */
    private boolean notifySpecialBData() {
        // Revalidates B goods after a change, using the first entry of productInfoBMap. If that
        // entry no longer passes, every SpecailB line is removed from the list and the pager, the
        // map is cleared, and false is returned.
        if (shopsInfo.isZhiYing() && productInfoBMap.size() > 0) {
            Map.Entry<String, ProductInfo> entry = productInfoBMap.entrySet().iterator().next();
            ProductInfo productInfo = entry.getValue();
            if (!isProductInfoEnable(productInfo)) {
                List<ProductInfo> datas = swipeAdapter.getDatas();
                //清空数据
                List<ProductInfo> reomverProductList = new ArrayList<>();
                for (ProductInfo info : datas) {
                    if (info.isSpecailB() && shopsInfo.isZhiYing()) {
                        reomverProductList.add(info);
                        vpGoods.removeProdInfo(info);
                    }
                }
                datas.removeAll(reomverProductList);
                swipeAdapter.setData(datas);
                productInfoBMap.clear();
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Rules for SpecailB goods in ZhiYing shops; every other product passes. The B quantity in the
     * cart may not exceed 10, counting this line's new quantity instead of its old one. B goods
     * also need a qualifying A line or a SpecailB coupon.
     */
    public boolean isProductInfoEnable(ProductInfo productInfo) {
        if (productInfo.isSpecailB() && shopsInfo.isZhiYing()) {
            StringBuilder stringBuilder = new StringBuilder();
            int bcolumnNum = 0;
            // An entry with the same barcode is left out of the sum because the incoming line
            // carries the updated quantity. With X at 4 and Y at 3 in the map and X updated to 6,
            // the sum is 3 + 6 = 9, which is allowed.
            ProductInfo containInfo = productInfoBMap.get(productInfo.getBarCode());
            if (productInfoBMap.size() > 0) {
                for (Map.Entry<String, ProductInfo> entry : productInfoBMap.entrySet()) {
                    ProductInfo value = entry.getValue();
                    if (containInfo == null || !value.getBarCode().equals(containInfo.getBarCode())) {
                        bcolumnNum += value.getProdNumber().intValue();
                        stringBuilder.append(value.getProdName());
                        stringBuilder.append(";");
                        stringBuilder.append("\n");
                    }
                }
            }
            bcolumnNum += productInfo.getProdNumber().intValue();
            stringBuilder.append(productInfo.getProdName());
            if (bcolumnNum > 10) {
                DialogUtil.getInstance().showNoticeDialog(getContext(), "以下商品购买总数量不能超过10包\n" + stringBuilder, "取消", "了解", null);
                return false;
            }

            if (productInfoAMap.size() > 0 || (couponCardInfo != null && couponCardInfo.isSpecialBCard())) {
                return true;
            }
            if (couponCardInfo != null && couponCardInfo.isSpecialBCard()) {
                return true;
            }
            getToastInfo(stringBuilder + "不允许单独销售，请扫描卡券进行购买");
            return false;
        } else {
            return true;
        }

    }

    /**
     * Callback for saving an order. On success the stored sale must exist under the returned id;
     * the id is then adopted, and showCheckoutPopup either opens the popup or, if it is already
     * open, resumes the deferred payment.
     */
    @Override
    public void getSaveOrderResult(String erroInfo, String status, String orderId) {
        hideLoadingDialog();
        if ("FAIL".equals(status)) {
            if (getPopWindowStatu()) {
                coPopupWindow.dismiss();
            }
            ToastUtil.TextToast(getContext(), "生成订单失败，请重新操作");
            return;
        }
        if (ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId) == null) {
            if (getPopWindowStatu()) {
                coPopupWindow.dismiss();
            }
            getToastInfo("获取订单数据失败");
            return;
        }
        this.orderId = orderId;
        showCheckoutPopup();
    }

    /**
     * Codes delivered through the handler are looked up like camera scans.
     */
    @Override
    public void bleCode(String code) {
        scanPresenter.getCamareData(code);
    }


    /**
     * 切换扫码取消按钮的可用状态及提示文字的显示
     *
     * @param isScanenable 按钮是否可用，不可用时显示提示文字
     */
    private void setQrcodeEnable(boolean isScanenable) {
        // Used while a QR payment runs; the label is shown only while the cancel button is
        // disabled.
        if (tvQrCancel != null) {
            tvQrCancel.setEnabled(isScanenable);
            tvQrCancel.setBackgroundColor(getResources().getColor(isScanenable ? R.color.blacgreen : R.color.blagray));
        }

        if (tvQrLabel != null) {
            tvQrLabel.setVisibility(isScanenable ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Click handler for the MaoTai code panel, navigation, the display toggle and clearing. Any
     * other bound id falls through to getOnClickListener.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_2_main,
            R.id.tv_2_main, R.id.tv_clear_all, R.id.rl_maotai_pay_self,
            R.id.tv_maotai_pay_self, R.id.rl_wechat, R.id.tv_wechat, R.id.rl_vip, R.id.tv_vip, R.id.tv_uni_pay,
            R.id.rl_uni_pay, R.id.btn_affirm, R.id.btn_affirm_right, R.id.btn_cancel, R.id.iv_logo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_affirm:
                // Save and continue. The current code must not repeat one already entered, and
                // when no code is pending at least one must already be entered. The fields are
                // then cleared for the next code.
                if (currentMaoTaiCodeInfo != null) {
                    for (String maoTai : maoTaiCodes) {
                        if (currentMaoTaiCodeInfo.getInnerSecurityCod().equals(maoTai)) {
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
                Set set = new HashSet(maoTaiCodes);
                if (set.size() != maoTaiCodes.size()) {
                    getToastInfo("内部防伪码重复");
                    return;
                }
                etSearch.setText("");
                tvShop.setText("");
                tvTimeRk.setText("");
                tvPackageCode.setText("");
                tvBottleCode.setText("");
                tvOrganicCode.setText("");
                // When one code remains before the maximum, this button hides so the last code is
                // entered through btnAffirmRight. With a maximum of 3, it hides after the second
                // code.
                if (maoTaiCodes.size() == maxMaoTaiNum - 1) {
                    btnAffirm.setVisibility(View.GONE);
                }
                currentMaoTaiCodeInfo = null;
                break;
            case R.id.btn_affirm_right:
                // Finish: adds the pending code, then checks for duplicates and that at least one
                // code exists. Fewer codes than allowed asks for confirmation, and declining takes
                // back the code just added.
                if (currentMaoTaiCodeInfo != null) {
                    for (String maoTai : maoTaiCodes) {
                        if (currentMaoTaiCodeInfo.getInnerSecurityCod().equals(maoTai)) {
                            getToastInfo("内部防伪码重复");
                            return;
                        }
                    }
                    maoTaiCodes.add(currentMaoTaiCodeInfo.getInnerSecurityCod());
                    maoTaiBoxCodes.add(currentMaoTaiCodeInfo);
                    tvTitleNum.setText(maoTaiCodes.size() + "");
                }
                Set set1 = new HashSet(maoTaiCodes);
                if (set1.size() != maoTaiCodes.size()) {
                    getToastInfo("内部防伪码重复");
                    return;
                }
                if (maoTaiCodes.size() == 0) {
                    getToastInfo("请扫入内部防伪码！");
                    return;
                }
                if (maxMaoTaiNum > maoTaiBoxCodes.size()) {
                    String dialogTips = "预约量" + maxMaoTaiNum + "瓶，仅购买" + maoTaiBoxCodes.size() + "瓶，是否确定";
                    DialogUtil.getInstance().showNoticeDialog(getContext(), dialogTips, "取消", "确定", (isSure) -> {
                        if (isSure) {
                            mtInSales();
                        } else {
                            maoTaiCodes.remove(maoTaiCodes.size() - 1);
                            maoTaiBoxCodes.remove(maoTaiBoxCodes.size() - 1);
                            tvTitleNum.setText(maoTaiCodes.size() + "");
                        }
                    });
                } else {
                    mtInSales();
                }
                break;
            case R.id.btn_cancel:
                // Cancel leaves MaoTai entry and clears the code fields and the ticket pass.
                maoTaiCodes.clear();
                maoTaiBoxCodes.clear();
                clSecurityCode.setVisibility(View.GONE);
                mPresentation.hide();
                resetMaoTaiCode();
                break;
            case R.id.iv_2_main:
            case R.id.tv_2_main:
                // Going home during a MaoTai or reservation sale asks to clear it. Otherwise the
                // cart is hung up first, so it can be retrieved later.
                if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    DialogUtil.getInstance().showNoticeDialog(getActivity(), "需要先清除当前订单商品信息！", "取消"
                            , "确定", new OnNoticeDialogClick() {
                                @Override
                                public void operate(boolean confirm) {
                                    if (confirm) {
                                        showCouponMsg = false;

                                        isMakeTicket = false;

                                        onNewIntent();

                                        IntentUtils.gotoMainActivity(getActivity());

                                    }
                                }
                            });
                } else {
                    hangupGoods();
                    IntentUtils.gotoMainActivity(getActivity());
                }
                break;
            case R.id.iv_logo:
                // Toggles the customer display and the logo image; initResumeData applies the
                // stored choice again on the next run.
                isShowPresentaion = !isShowPresentaion;
                if (isShowPresentaion) {
                    ivLogo.setImageResource(R.mipmap.hzyc_logo);
                    DifDisplayUtils.getInstance().showQrCodeDialog();
                } else {
                    ivLogo.setImageResource(R.mipmap.hzyc_logo_);
                    DifDisplayUtils.getInstance().hideDifDisplay();
                }
                break;
            case R.id.tv_cancel:
                maoTaiCodes.clear();
                maoTaiBoxCodes.clear();
                clSecurityCode.setVisibility(View.GONE);
                if (mPresentation != null)
                    mPresentation.hide();
                break;
            case R.id.tv_clear_all:
                // Clear all asks for confirmation, then resets the sale through onNewIntent, which
                // also ends any special mode whose tip the clear button shows.
                DialogUtil.getInstance().showNoticeDialog(getActivity(), "您将清除所有销售数据", "取消", "确定", new OnNoticeDialogClick() {
                    @Override
                    public void operate(boolean confirm) {
                        if (confirm) {
                            TrackingManager.getInstance().trackClick("收银台", "清空", "", "设置", "收银台->添加商品->清空商品");
                            showCouponMsg = false;

                            isMakeTicket = false;

                            onNewIntent();
                        }
                    }
                });
                break;
            default:
                getOnClickListener(view.getId(), -1);
                break;
        }
    }

    /**
     * Turns the entered MaoTai codes into cart lines. It applies the scanned coupon and its
     * customer, locks editing, groups the box codes by product code, and adds each product with a
     * quantity equal to its number of codes (three codes for one product give quantity 3).
     */
    private void mtInSales() {
        emptyCouponCard();
        // emptyCouponCard runs first, so it cannot clear the coupon assigned below.
        if (MTPInfo == null) return;
        couponCardInfo = couponScanCardInfo;
        maoTaiTicketInfoDialog.dismiss();
        clSecurityCode.setVisibility(View.GONE);
        if (mPresentation != null)
            mPresentation.hide();

        isMakeTicket = true;

        customerMobile = couponCardInfo.getMobile();
        customerName = couponCardInfo.getName();
        tvVip.setText(customerMobile);
        couponCardInfo.setPackageList(maoTaiBoxCodes);
        swipeAdapter.clearData();
        vpGoods.removeAllData();
        setUnEnableMode("清空（指定商品结算中，点击可取消当前模式）");
        Map<String, List<ProductInfo>> prodBarMaps = new HashMap<>();
        for (ValuableAffEntity valuableAffEntity : maoTaiBoxCodes) {
            String barCode = valuableAffEntity.getProductCode();
            List<ProductInfo> productInfos = prodBarMaps.get(barCode);
            if (productInfos == null) {
                productInfos = new ArrayList<>();
            }
            ProductInfo productInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode);
            productInfos.add(productInfo);
            prodBarMaps.put(barCode, productInfos);
        }
        // If no codes were grouped there is nothing to add; the code panel is reset and the coupon
        // stays set.
        if (prodBarMaps.size() == 0) {
            resetMaoTaiCode();
            return;
        }
        Set<String> ss = prodBarMaps.keySet();
        for (String s : ss) {
            List<ProductInfo> vv = prodBarMaps.get(s);
            ProductInfo productInfo = vv.get(0);
            productInfo.setNum(Float.valueOf(vv.size() + ""));
            operateProduct(productInfo);
        }
        resetMaoTaiCode();
    }

    /**
     * Locks the cart for a MaoTai or reservation sale. It hides hang-up, shows the tip on the
     * clear button, and removes the list's edit and quantity listeners and the search click.
     * initData restores them.
     */
    private void setUnEnableMode(String tip) {
        rlHangUp.setVisibility(View.GONE);
        tvClearAll.setText(tip);
        swipeAdapter.setOnItemClickListener(null);
        swipeAdapter.setOnProdNumUpdateListener(null);
        searchLayout.setClickable(false);
    }

    /**
     * Clears the security-code fields and header and withdraws the ticket pass, so MaoTai goods
     * are refused until a ticket is confirmed again.
     */
    private void resetMaoTaiCode() {
        etSearch.setText("");
        tvShop.setText("");
        tvTimeRk.setText("");
        tvPackageCode.setText("");
        tvBottleCode.setText("");
        tvOrganicCode.setText("");
        tvTitleTotal.setText("/0)");
        tvTitleNum.setText("0");
        isTicketPass = false;
    }


    // viewId: id of the clicked view; type: code of the shortcut key that was pressed
    private void getOnClickListener(int viewId, int type) {

        // Shortcut dispatcher for both clicks (viewId) and keys (type, which is -1 for a click).
        // Key codes come straight from dispatchKeyEvent, and -5 is its double-Enter checkout.
        if (viewId == R.id.tv_add_unknown_goods) {
            if(shopsInfo==null||shopsInfo.isZhiYing()){
                return;
            }
            if(isSignBilCheckout){
                ToastUtil.TextToast(getActivity(), "正在进行签单-结算，不能修改商品");
                return;
            }
            showProdDialog(new ProductInfo());
        } else if (viewId == R.id.ll_checkout || type == -5) {
            TrackingManager.getInstance().trackClick("收银台","收款","CashRegisterFragment","设置","收银台->添加商品->提交收款信息");
            numberQurey=0;
            unionQueryLock=false;
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            if (swipeAdapter.getCount() <= 0) {
                ToastUtil.TextToast(getActivity(), "请先添加商品");
            } else {
                //如果包含未知的商品
                for (ProductInfo productInfo : swipeAdapter.getDatas()) {
                    if ("未知商品".equals(productInfo.getProdName())) {
                        ToastUtil.TextToast(getActivity(), "列表含有未知商品，请入库并完善商品信息后再进行商品出库！");
                        return;
                    }
                }

                isTicketPass = false;
                if (isSignBilCheckout) {
                    scanPresenter.requestSignBillSaveProdOrder(orderId, swipeAdapter.getDatas(),
                            StringUtils.BigDec(prodSumPrice),  StringUtils.BigDec(prodDisPrice),customerName,customerMobile);
                } else {
                    String serialNumber = AppManager.getSerialNumber();
                    // The new order id is also the key of the local sale record that
                    // requestSaveProdOrder stores and that every pay step reads.
                    orderId = (TextUtils.isEmpty(serialNumber) ? "XS" + AppManager.getLoginAccount() :"XSSN"+serialNumber) + DateDistance.getCurrentTime();
                    AppManager.setUserSaveSalesData("");
                    // ZhiYing shops send the stored customer name and mobile. Other shops send an
                    // empty name and the mobile shown in tvVip.
                    if (shopsInfo.isZhiYing()) {
                        checkProductInfos(orderId, StringUtils.BigDec(prodSumPrice),
                            BigDecimalUtils.add(couponBenefitPrice, prodDisPrice),
                            customerId, couponCardInfo, customerName,customerMobile);
                    } else {
                        checkProductInfos(orderId, StringUtils.BigDec(prodSumPrice),
                            BigDecimalUtils.add(couponBenefitPrice, prodDisPrice),customerId, couponCardInfo,
                            "", tvVip.getText().toString().trim());
                    }
                }
            }
        } else if (viewId == R.id.tv_benefit_all) {
            TrackingManager.getInstance().trackClick("收银台","整单优惠","","设置","收银台->添加商品->整单优惠");
            // Whole-order discount screen, given the gross and the current coupon benefit. Its
            // result under 1216 replaces couponBenefitPrice and drops the coupon.
            startActivityForResult(
                new Intent(getActivity(), DiscountProdPriceActivity.class).putExtra("sumprice",
                    "" + StringUtils.BigDec(prodSumPrice)).putExtra("disprice",
                    "" + BigDecimalUtils.add(couponBenefitPrice)), 1216);
        } else if ((viewId == R.id.rl_hangup || type == 131)
            || type == 155) {
            // An empty cart opens the hung-up order list (result 1215). A non-empty cart is hung
            // up and the screen reset, unless a MaoTai or reservation coupon is applied.
            if (swipeAdapter.getCount() < 1) {
                if (couponCardInfo != null
                        && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    DialogUtil.getInstance().showNoticeDialog(getActivity(),
                            "需要先清除当前订单商品信息！", "取消", "确定", confirmed -> {
                                if (confirmed) {
                                    showCouponMsg = false;
                                    isMakeTicket = false;
                                    onNewIntent();
                                    startActivityForResult(
                                            new Intent(getContext(), PostOrderNewActivity.class),
                                            1215);
                                }
                            });
                } else {
                    startActivityForResult(
                            new Intent(getContext(), PostOrderNewActivity.class),
                            1215);
                }
            } else {
                if (couponCardInfo != null
                        && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                    getToastInfo("使用了指定卡券，不允许进行挂单");
                } else {
                    hangupGoods();
                    onNewIntent();
                }
            }
        } else if (viewId == R.id.tv_benefit_goods || type == 132) {
            // Single-item discount on the selected pager item. Group items, the product a gift
            // belongs to, and group-buy items are refused.
            try {
                if (vpGoods.getItemSize() > 0) {
                    ProductInfo productInfo = (ProductInfo) vpGoods.getItem(swipeAdapter.getSelectPosition());
                    if (productInfo == null) return;
                    if (productInfo.isGroupGoodsItem()) {
                        ToastUtil.TextToast(getActivity(), "组合商品不能进行单品优惠");
                        return;
                    }
                    //赠送商品
                    if ( freeProductInfo != null && freeProductInfo.getBarCode().endsWith(productInfo.getBarCode())) {
                        ToastUtil.TextToast(getActivity(), "赠送商品不能进行单品优惠");
                        return;
                    }
                    if(productInfo.isGroup()){
                        ToastUtil.TextToast(getActivity(), "团购商品不能进行单品优惠");
                        return;
                    }
                    TrackingManager.getInstance().trackClick("收银台","单品优惠","","设置","收银台->添加商品->单品优惠");
                    DialogUtil.getInstance().showEditInputDialog(getActivity(), "请输入优惠金额", "取消", "确定", true, new OnStringDialogClick() {
                        @Override
                        public void string(String text) {
                            if (TextUtils.isEmpty(text)) {
                                ToastUtil.TextToast(getActivity(), "请填写正确的优惠金额");
                                return;
                            }
                            double cstPrice = Double.parseDouble(productInfo.getCstPrice());
                            double price = Double.parseDouble(productInfo.getRtlPrice());
                            // The entered discount is capped at the retail price for the cost
                            // check. Retail 20, cost 15 and discount 8 give 12 < 15, so the
                            // cashier is asked before 8 is applied. A discount above retail that
                            // does not trigger the cost dialog is refused.
                            double benefitPrice = Double.parseDouble(text) > price ?
                                price : Double.parseDouble(text);
                            if (StringUtils.Big3Dec(price - benefitPrice) < StringUtils.Big3Dec(cstPrice)) {
                                DialogUtil.getInstance().showNoticeDialog(getActivity(),
                                    "该商品优惠后金额小于进价，是否继续", "取消", "继续", confirmed -> {
                                        if (confirmed) {
                                            productInfo.setBenefitPrice("" + benefitPrice);
                                            vpGoods.addProdInfo(productInfo);
                                            swipeAdapter.addItem(productInfo);
                                        }
                                    });
                                return;
                            }
                            if (Double.parseDouble(text) <= Double.parseDouble(productInfo.getRtlPrice())) {
                                productInfo.setBenefitPrice(text);
                                vpGoods.addProdInfo(productInfo);
                                swipeAdapter.addItem(productInfo);
                            } else {
                                ToastUtil.TextToast(getActivity(), "优惠金额不能大于销售金额");
                            }
                        }
                    });
                } else {
                    ToastUtil.TextToast(getActivity(), "请先添加商品");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.searchLayout) {
            // Search opens the product list with the gift type for the cart, counting lines
            // without the gift line; the pick returns under 1411.
            if (isSignBilCheckout) {
                ToastUtil.TextToast(getActivity(), "正在进行签单-结算，不能修改商品");
                return;
            }
            if (couponCardInfo != null && (couponCardInfo.isMaoTai() || couponCardInfo.isReservationCard())) {
                DialogUtil.getInstance().showNoticeDialog(getActivity(),
                        "需要先清除当前订单商品信息！", "取消", "确定", confirmed -> {
                            if (confirmed) {
                                showCouponMsg = false;
                                isMakeTicket = false;
                                onNewIntent();
                                startActivityForResult(new Intent(getActivity(),
                                                ProductManageListNewActivity.class)
                                                .putExtra("free_type",
                                                        getFreeType(freeProductInfo == null ?
                                                                swipeAdapter.getDatas().size() :
                                                                swipeAdapter.getDatas().size() - 1)),
                                        1411);
                            }
                        });
            } else {
                TrackingManager.getInstance().trackClick("收银台","条码/商品名称","","查询","收银台->搜索关键字");
                startActivityForResult(new Intent(getActivity(), ProductManageListNewActivity.class).putExtra("free_type",
                        getFreeType(freeProductInfo == null ?
                                swipeAdapter.getDatas().size() :
                                swipeAdapter.getDatas().size() - 1)), 1411);
            }
        } else if (type == 157) {
            // change the quantity of the selected goods
            if (swipeAdapter.getDatas() != null && swipeAdapter.getDatas().size() > 0) {
                // A single line is edited directly; otherwise the line under the selected page is
                // edited, at index count - 1 - selectPos.
                if (swipeAdapter.getDatas().size() == 1) {
                    showUpdateProductInfoNumber(swipeAdapter.getDatas().get(0));
                } else {
                    showUpdateProductInfoNumber(
                            swipeAdapter.getDatas().get(swipeAdapter.getCount() - 1 - selectPos));
                }
            }
        } else if (type == 156) {
            // delete the selected goods on a double press within 800 ms
            if (enterClickTime != 0 && System.currentTimeMillis() - enterClickTime <= 800) {
                if (swipeAdapter.getDatas() == null || swipeAdapter.getDatas().size() == 0) {
                    return;
                }
                // Removes the row under the selected page. With 4 rows and selectPos 1, pager
                // child 2 and list row 4 - (1 + 1) = 2 are removed.
                int index = selectPos;
                if (swipeAdapter.getDatas().size() == 1) {
                    vpGoods.removeAllData();
                    swipeAdapter.removeSelfItem(0);
                } else {
                    vpGoods.removeChildByLv(swipeAdapter.getCount() - 1 - selectPos);
                    swipeAdapter.removeSelfItem(swipeAdapter.getDatas().size() - (index + 1));
                }
            }
            // Stores the press time in the field shared with Enter handling, so the first press
            // only arms the delete.
            enterClickTime = System.currentTimeMillis();
        } else if (viewId == R.id.tv_recom_add) {
            // Smart recommendation results come back under 1411, the same as a search pick.
            SmartRecomActivity.startActivityForResult(this, 1411);
        }
    }
    /**
     * 挂单商品
     */
    private void hangupGoods() {
        // Saves the cart as a hung-up order. Gift lines are skipped. Group items are totalled at
        // (retail - benefit) × quantity and their retail is reset to their price; other lines are
        // totalled at price × quantity. The coupon is dropped first.
        if (swipeAdapter.getDatas() == null || swipeAdapter.getDatas().size() == 0) {
            return;
        }
        clearCoupon();
        List<ProductInfo> productInfos = new ArrayList<>();
        double prodPrice = 0;
        for (int i = 0; i < swipeAdapter.getDatas().size(); i++) {

            if (swipeAdapter.getDatas().get(i).getBarCode().startsWith("_free")) {
                continue;
            }
            ProductInfo productInfo = swipeAdapter.getDatas().get(i);
            if (productInfo.isGroupGoodsItem()) {
                double benPrice = BigDecimalUtils.sub(
                    Double.parseDouble(productInfo.getRtlPrice()),
                    Double.parseDouble(productInfo.getBenefitPrice())).doubleValue();
                prodPrice = BigDecimalUtils.add(prodPrice, BigDecimalUtils.mul(benPrice,
                    productInfo.getProdNumber()).doubleValue());
                productInfo.setRtlPrice(""+ StringUtils.Big3Dec(Double.parseDouble(productInfo.getPrice())));
            } else {
                prodPrice = BigDecimalUtils.add(prodPrice, BigDecimalUtils.mul(Double.parseDouble(productInfo.getPrice()), productInfo.getProdNumber()).doubleValue());
            }
            productInfos.add(productInfo);
        }

        //埋点
        TrackingManager.getInstance().trackClick("收银台", "挂/取单", "ShortcutGoodView",
            "设置", "收银台->添加商品->挂/取单");

        // The stored record is keyed by the current time and holds the lines as JSON, the rounded
        // total and the line count. onActivityResult 1215 restores it.
        PostOrderProductInfoDaoInstance.getInstance().insertProductInfo(new PostOrderProductInfo(System.currentTimeMillis() + "", AppManager.getGson().toJson(productInfos), StringUtils.BigDec(prodPrice) + "", productInfos.size() + ""));
    }

    /**
     * 检查商品信息
     * **/
    private void checkProductInfos(String orderId, double sumprice, double discountPrice, String customerId, TicketEntity couponCardInfo, String customerName, String customerMobile) {
        // Builds the list sent with the order: a clone of every line, with the gift folded into
        // its product line or turned back into a normal barcode line. It then warns when the
        // discounted total is below the summed cost prices, and submits.
        List<ProductInfo> postProductInfoList = new ArrayList<>();
        double prodPrice = 0;
        ProductInfo groupProductInfo = null;
        // copy of the goods that the free gift belongs to
        ProductInfo freeProductInfoTemp = null;
        for (ProductInfo productInfo : swipeAdapter.getDatas()) {
            // prodPrice sums each line's cstPrice field as stored; this is the cost figure
            // compared below.
            prodPrice = prodPrice + Double.parseDouble(productInfo.getCstPrice());
        }

        for (ProductInfo productInfo : swipeAdapter.getDatas()) {
            try {
                groupProductInfo = (ProductInfo) productInfo.clone();
                if (freeProductInfo == null) {
                    postProductInfoList.add(groupProductInfo);
                    continue;
                }
                // A line whose barcode is the ending of the gift's barcode is the gifted product,
                // and the gift line itself is left out of the list.
                if (freeProductInfo.getBarCode().endsWith(groupProductInfo.getBarCode())
                        && !groupProductInfo.getBarCode().equals(freeProductInfo.getBarCode()
                        )) {
                    freeProductInfoTemp = groupProductInfo;
                } else if (!freeProductInfo.getBarCode().equals(groupProductInfo.getBarCode())) {
                    postProductInfoList.add(groupProductInfo);
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        try {
            if (freeProductInfo != null) {
                if (freeProductInfoTemp != null) {
                    groupProductInfo = (ProductInfo) freeProductInfoTemp.clone();
                    Double goodsPrice = Double.valueOf(groupProductInfo.getRtlPrice());
                    Double yhGoodsPrice = Double.valueOf(groupProductInfo.getBenefitPrice());
                    // The gift becomes one more unit of its product, with that unit's price spread
                    // over all units as benefit. Retail 20, benefit 0 and quantity 2 give (20 + 0)
                    // / 3 ≈ 6.67 per unit over 3 units.
                    goodsPrice = goodsPrice + BigDecimalUtils.mul(yhGoodsPrice,
                            groupProductInfo.getProdNumber());
                    groupProductInfo.setProdNumber(groupProductInfo.getProdNumber() + 1);
                    groupProductInfo.setBenefitPrice(BigDecimalUtils.div(goodsPrice, groupProductInfo.getProdNumber()) + "");
                } else if (groupProductInfo != null) {
                    // With no matching product line, the gift is sent as its own line of quantity
                    // 1, with the "_free" prefix removed.
                    groupProductInfo = (ProductInfo) freeProductInfo.clone();
                    groupProductInfo.setProdNumber(1d);
                    groupProductInfo.setBarCode(groupProductInfo.getBarCode()
                            .substring("_free".length(), groupProductInfo.getBarCode().length()));
                }
                postProductInfoList.add(groupProductInfo);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // With more than one line, gross 50, discount 10 and summed cost 45 give -5, so the
        // cashier must confirm before submitting.
        if (postProductInfoList.size() > 1
                && BigDecimalUtils.add(sumprice, -discountPrice, -prodPrice) < 0) {
            DialogUtil.getInstance().showNoticeDialog(getActivity(),
                    "商品优惠后总金额小于商品总进价，是否继续", "取消", "继续", confirmed -> {
                        if (confirmed) {
                            showLoadingDialog();

                            submitOrder(orderId, sumprice, discountPrice, customerId,
                                couponCardInfo, customerName,customerMobile, postProductInfoList, isMakeTicket,
                                false);
                        }
                    });
        } else {
            if (!shopsInfo.isZhiYing()) {
                submitOrder(orderId, StringUtils.BigDec(sumprice), discountPrice, customerId,
                    couponCardInfo, customerName, customerMobile, postProductInfoList,
                    false,false);
            } else {
                // A ZhiYing shop with a bound coupon goes through getMemberInfo, which sends the
                // coupon's mobile and isMakeTicket as checkPass.
                if (isMakeTicket) {
                    getMemberInfo(orderId, postProductInfoList, sumprice, discountPrice,
                        customerId, couponCardInfo, customerName,false);
                } else {
                    submitOrder(orderId, StringUtils.BigDec(sumprice), discountPrice, customerId,
                        couponCardInfo, customerName,customerMobile, postProductInfoList, false,false);
                }
            }
        }

    }

    /**
     * Final checks before requestSaveProdOrder. Reservation lines must all be verified. A SpecailB
     * coupon's goods must be in the cart, otherwise the cashier may drop the coupon and submit
     * again. Type "1" coupons are recalculated. ZhiYing shops need a mobile and a coupon id when a
     * coupon is applied, and a MaoTai cart needs a MaoTai coupon. The status parameter carries the
     * customer id.
     */
    private void submitOrder(String orderNo, double ordersPrice, double benifitPrice, String status,
                             TicketEntity couponCardInfo, String shopcode, String customerMobile, List<ProductInfo> prodList,
                             boolean checkPass, boolean isHangUp) {

        if (null != couponCardInfo) {
            if (couponCardInfo.isReservationCard()) {
                for (ProductInfo productInfo : swipeAdapter.getDatas()) {
                    if (!productInfo.isVerified()) {
                        ToastUtil.TextToast(getContext(), "请确认完所有商品", Toast.LENGTH_SHORT);
                        return;
                    }
                }
            } else if (couponCardInfo.isSpecialBCard()) {
                List<String> singleGoodsList = couponCardInfo.getSingleGoodsList();
                if (singleGoodsList.size() > 0) {
                    boolean isMatch = false;
                    for (ProductInfo productInfo : swipeAdapter.getDatas()) {
                        if (isMatch) {
                            break;
                        }
                        for (String goodsCode : singleGoodsList) {
                            if (goodsCode.equals(productInfo.getBarCode())) {
                                isMatch = true;
                                break;
                            }
                        }
                    }
                    if (!isMatch) {
                        DialogUtil.getInstance().showNoticeDialog(getActivity(), "当前商品列表不包含卡券指定商品，将取消此卡券核销，是否继续？", "取消选购", "结算", confirmed -> {
                            if (confirmed) {
                                emptyCouponCard();
                                // The retry reads the fields that emptyCouponCard has just
                                // cleared, so the order is submitted again without a coupon.
                                submitOrder(orderNo, StringUtils.BigDec(ordersPrice), benifitPrice, status, CashRegisterFragment.this.couponCardInfo, shopcode, CashRegisterFragment.this.customerMobile, prodList, false, isHangUp);
                            }
                        });
                        return;
                    }
                }
            }
            if ("1".equals(couponCardInfo.getC_type())) {
                // The reduce amount is passed as the cap and the use amount as the threshold, in
                // makeCouponBenefit's parameter order.
                this.makeCouponBenefit(Double.valueOf(couponCardInfo.getReduce_amount()), Double.valueOf(couponCardInfo.getUse_amount()), couponCardInfo.isFullReductionAll());
            }
        }

        StringBuilder maoTaiBuilder = new StringBuilder();

        // Codes are joined with commas, so ["A1", "B2"] gives "A1,B2"; the result is empty when no
        // code was entered.
        if (null != maoTaiCodes && maoTaiCodes.size() > 0) {
            for (int i = 0; i < maoTaiCodes.size(); i++) {
                maoTaiBuilder.append(maoTaiCodes.get(i));
                if (i != maoTaiCodes.size() - 1) {
                    maoTaiBuilder.append(",");
                }
            }
        }

        final String skuCode = maoTaiBuilder.toString();
        if (shopsInfo.isZhiYing()) {
            if (null == couponCardInfo) {
                // ZhiYing orders without a coupon carry an empty TicketEntity.
                couponCardInfo = new TicketEntity();
            } else {
                if (TextUtils.isEmpty(customerMobile) || TextUtils.isEmpty(couponCardInfo.getCoupon_id())) {
                    getToastInfo("卡券订单有误");
                    return;
                }
            }

            if (swipeAdapter.getDatas().get(0).isMaoTai() && !couponCardInfo.isMaoTai()) {
                DialogUtil.getInstance().showNoticeDialog(getContext(), "订单内商品绑定卡券失败，请重新扫码操作", "取消", "确定", confirmed -> {
                    if (confirmed) {
                        onNewIntent();
                    }
                });
                return;
            }
        }

        // Falls back to the mobile shown on screen.
        if (TextUtils.isEmpty(customerMobile)) {
            customerMobile = tvVip.getText().toString();
        }
        scanPresenter.requestSaveProdOrder(orderNo, prodList, ordersPrice, benifitPrice, status, couponCardInfo,
                shopcode, customerMobile, userFace, skuCode, checkPass, skuCode, isHangUp);

    }


    /**
     * Results of the screens opened from here, matched by their literal request codes; anything
     * other than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);

        if (resCode != Activity.RESULT_OK) {
            return;
        }
        // Whole-order discount: replaces couponBenefitPrice and drops the coupon.
        if (reqCode == 1216) {
            couponBenefitPrice = Double.parseDouble(data.getStringExtra("data"));
            couponCardInfo = null;
            this.showBenefitPayMoney();
        } else if (reqCode == 1150) { // 扫描结果回调
            String result = data.getStringExtra("data");
            scanPresenter.getCamareData(result);
        } else if (reqCode == 1215) { // 挂单——>收银台
            // Hung-up order retrieval. A lines are registered first, so that B lines among the
            // restored goods pass isProductInfoEnable. Each line is then added again with its
            // saved quantity and fresh stock. A product missing locally stops the loop at that
            // line.
            if (data != null && null != data.getSerializableExtra(
                    "prodmanage_data")) {
                List<ProductInfo> oldAddCarList = (List<ProductInfo>) data
                        .getSerializableExtra("prodmanage_data");
                if (oldAddCarList == null
                        || oldAddCarList.size() == 0) {
                    ToastUtil.TextToast(getActivity(), "挂单提取失败，商品为空");
                    return;
                }

                showHangupNum();
                emptyCouponCard();
                swipeAdapter.clearData();
                for (ProductInfo product : oldAddCarList) {
                    if (shopsInfo.isZhiYing() && product.isSpecailA()) {
                        if (product.getProdNumber() >= Double.valueOf(product.getScale())) {
                            productInfoAMap.put(product.getBarCode(), product);
                        }
                    }
                }
                for (ProductInfo product : oldAddCarList) {
                    ProductInfo update = ProductInfoDaoInstance.getInstance()
                            .getProdInfoByBarCode(product.getBarCode());
                    if (update == null) {
                        ToastUtil.TextToast(getActivity(), product.getProdName() + "商品不存在");
                        return;
                    }
                    product.setNum(Float.valueOf("" + product.getProdNumber()));
                    product.setShelvesStock(update.getShelvesStock());
                    product.setStock(update.getStock());
                    operateProduct(product);
                }

            }
        } else if (reqCode == 1411) {
            try {
                ProductInfo singleProductInfo = (ProductInfo) data
                        .getSerializableExtra("prodmanage_data");
                if (!shopsInfo.isZhiYing()) {
                    singleProductInfo.setShelvesStock("0");
                }

                // Without free_type the pick is a normal item with quantity 1. With free_type it
                // replaces any existing gift with a "_free"-prefixed copy whose benefit equals its
                // retail price, so the gift adds nothing to the payable amount.
                if (TextUtils.isEmpty(data.getStringExtra("free_type"))) {
                    singleProductInfo.setNum(1.0F);
                    operateProduct(singleProductInfo);
                    selectPos = 0;
                } else {
                    if (null != freeProductInfo) {
                        swipeAdapter.removeSelfItem(freeProductInfo.getBarCode());
                    }

                    freeProductInfo = (ProductInfo) singleProductInfo.clone();
                    freeProductInfo.setBarCode("_free" + freeProductInfo.getBarCode());
                    freeProductInfo.setBenefitPrice(freeProductInfo.getRtlPrice());

                    freeProductInfo.setNum(1.0F);
                    operateProduct(freeProductInfo);
                    selectPos = 0;
                }


            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else if (reqCode == 1019) { // 添加或变更商品
            // New or edited product: sent to the presenter and stored locally with a new
            // timestamp. It is not added to the cart here.
            ProductInfo singleProductInfo = (ProductInfo) data
                    .getSerializableExtra("prodmanage_data");
            scanPresenter.updateProdInfo(singleProductInfo);
            singleProductInfo.setTimeStamp("" + System.currentTimeMillis());
            ProductInfoDaoInstance.getInstance().insertProductInfo(singleProductInfo);
        } else if (reqCode == 1020) { // 加入会员
            // Member join: a returned phone number fetches the member through benifitPresent.
            String phoneNumber = data.getStringExtra("extra_phone");
            data.getStringExtra("");
            if (!TextUtils.isEmpty(phoneNumber)) {
                benifitPresent.getMobileInfo(phoneNumber);
            }

        } else if (reqCode == 10001) {//签单结算
            // Signed-bill settlement. It loads the bill's goods, locks the screen in sign-bill
            // mode and re-saves the order under the bill's own id. The gross is the amount minus
            // the refund, for example 100 - 20 = 80.
            String goodsJson = data.getStringExtra("extra_goodslist");
            TypeToken<List<ShopDetelInfo>> token = new TypeToken<List<ShopDetelInfo>>() {
            };
            List<ShopDetelInfo> shopDetelInfos = AppManager.getGson().fromJson(goodsJson, token.getType());
            CommodityInfo commodityInfo = (CommodityInfo) data.getSerializableExtra("extra_ommodityinfo");
            List<ProductInfo> productInfos = TransformUtils.getInstance().shopDetelInfo2ProductInso(shopDetelInfos);
            if (productInfos == null) {
                ToastUtil.TextToast(getActivity(), "订单内商品不存在！");
                return;
            }
            swipeAdapter.clearData();
            swipeAdapter.setData(productInfos);
            showSignBillMod("清空（签单结算，点击可取消签单模式）");
            orderId = commodityInfo.getOrderId();
            prodSumPrice = BigDecimalUtils.sub(Double.valueOf(commodityInfo.getAmt()), Double.valueOf(commodityInfo.getRefundAmt()));
            prodDisPrice = Double.parseDouble(commodityInfo.getBenefitPrice());
            customerMobile = commodityInfo.getCustomerMobile();
            customerName = commodityInfo.getCustomerName();
            scanPresenter.requestSignBillSaveProdOrder(orderId, productInfos, StringUtils.BigDec(Double.parseDouble(commodityInfo.getTotalPrice())),
                    StringUtils.BigDec(Double.parseDouble(commodityInfo.getBenefitPrice())), "", commodityInfo.getCustomerMobile());
        } else if (reqCode == 20001) {//单品编辑商品
            // A product edited from a shortcut group is added to that group.
            ProductInfo singleProductInfo = (ProductInfo) data
                    .getSerializableExtra("prodmanage_data");
            String groupID = data.getStringExtra("groupId");
            if (singleProductInfo != null && !TextUtils.isEmpty(groupID)) {
                shortcutGoodView.addProductToGroup(singleProductInfo, groupID);
            }
        }
    }

    /**
     * Sign-bill mode hides the discount, sign-bill and hang-up entries and removes the list's edit
     * listeners; checkout then re-saves through requestSignBillSaveProdOrder.
     */
    private void showSignBillMod(String clear) {
        isSignBilCheckout = true;
        tvBenefitAll.setVisibility(View.GONE);
        tvBenefitGoods.setVisibility(View.GONE);
        rlSignBill.setVisibility(View.GONE);
        rlHangUp.setVisibility(View.GONE);
        tvClearAll.setText(clear);
        swipeAdapter.setOnItemClickListener(null);
        swipeAdapter.setOnProdNumUpdateListener(null);
    }

    private void updateProdAndAdd(ProductInfo obj) {
        // Products with no barcode, or one of 4 characters or fewer, are only added to the cart.
        // Longer barcodes are also sent to the presenter and saved locally first.
        if (obj.getBarCode() == null || obj.getBarCode().length() <= 4) {
            obj.setSales(null);
            obj.setIsVip(isVip);
            operateProduct(obj);
        } else {
            scanPresenter.updateProdInfo(obj);
            obj.setSales(null);
            obj.setIsVip(isVip);
            ProductInfoDaoInstance.getInstance().insertProductInfo(obj);
            operateProduct(obj);
        }
    }

    /**
     * Registers a customer from face data as a member. A missing faceId becomes shopId plus the
     * current time. A missing mobile or customerId sets customerId to the current epoch seconds.
     * On success with extraData, the face record is saved locally and its image is downloaded.
     */
    final void thirdRegister(final String mobile, final String faceId,
                             final DialogInterface dialog, final String extraData, final String age,
                             final String gen, final String id, final byte[] picInfo, final String userName, final String idCardNo,
                             final String verifyCode, final UserFaceInfo userFaceInfo) {

        // Cancels any earlier registration request, so only one is in flight.
        cancelHttpRequestHandle(thirdRegisterRequest);
        if (isCreateVipClick) {
            showLoadingDialog();
        }
        RequestParams params = new RequestParams();
        params.put("thirdSource", "face");
        params.put("faceId", TextUtils.isEmpty(faceId) ? shopId + System.currentTimeMillis() : faceId);
        params.put("mobile", mobile);
        params.put("shopId", shopId);
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(customerId)) {
            customerId = "" + (System.currentTimeMillis() / 1000);
        }

        params.put("areaId", shopsInfo.getAreaId());
        params.put("userId", customerId);
        params.put("age", age);
        params.put("gender", gen);
        params.put("extraData", extraData);
        params.put("id", id);
        params.put("userName", userName);
        params.put("certNo", idCardNo);
        params.put("verifyCode", verifyCode);
        params.put("remark", userFaceInfo != null ? userFaceInfo.getRemark() : null);
        if (userFaceInfo != null) {
            params.put("imageUrl", userFaceInfo.getSourceImg());
        }
        thirdRegisterRequest = AppHttpRequests.getInstance().sendUserRequestPost(
                "/qcy/clouderp-uc/api/user/thirdRegister", params,

                new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        hideLoadingDialog();
                        try {
                            if (response.has("data")) {
                                if (!TextUtils.isEmpty(extraData)) {
                                    JSONObject info = response
                                            .getJSONObject("data");
                                    String userFaceId = id;
                                    // Uses the id the caller passed, otherwise the id returned in
                                    // data.
                                    if (TextUtils.isEmpty(id)
                                            && info.has("id")) {
                                        userFaceId = info.getString("id");
                                    }
                                    UserFaceInfo newFaceInfo = new UserFaceInfo(
                                            faceId, userFaceId,
                                            shopId,
                                            customerId, age, gen, mobile, "0", extraData,
                                            userName, idCardNo,
                                            picInfo, "", "", "");
                                    if (userFaceInfo != null) {
                                        newFaceInfo.setImageUrl(userFaceInfo.getSourceImg());
                                        newFaceInfo.setSourceImg(userFaceInfo.getSourceImg());
                                    }

                                    UserFaceInfoDaoInstance.getInstance()
                                            .insertUserFaceInfo(newFaceInfo);
                                    getShopMemberPic(newFaceInfo);
                                }
                                if (dialog != null) {
                                    ToastUtil.TextToast(getActivity(), "注册成功");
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
                    public void onError(String code, String msgInfo) {
                        hideLoadingDialog();
                        isCreateVipClick = false;
                        if (dialog != null) {
                            ToastUtil.TextToast(getActivity(), "" + msgInfo);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        hideLoadingDialog();
                        isCreateVipClick = false;
                        if (dialog != null) {
                            ToastUtil.TextToast(getActivity(), "网络异常");
                        }
                    }
                });
    }

    /**
     * Downloads the member image named by extraData and saves it to DCIM under the mobile and face
     * id. Any previous download is cancelled, and the client timeout is set to 25 s.
     */
    private void getShopMemberPic(final UserFaceInfo userFaceInfo) {
        cancelHttpRequestHandle(getShopMemberPic);
        LogUtil.error("onSuccess", "--" + "http://images.example:20080/" + userFaceInfo.getExtraData());
        AsyncHttpClient client = AppHttpRequests.getInstance().getClient();
        client.setTimeout(25000);
        // The ".*" pattern lets the binary handler accept any content type.
        getShopMemberPic = client.get("http://images.example:20080/" + userFaceInfo.getExtraData(), new BinaryHttpResponseHandler(new String[]{".*"}) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                FileUtil.saveFileToDcim(userFaceInfo.getMobile(), userFaceInfo.getFaceId(), response);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
            }
        });

    }//副屏对象

    /**
     *
     * 展示商品添加
     */
    private void showProdDialog(ProductInfo prod) {
        // Dialog for adding a product that has no barcode (unknown goods). Text watchers limit
        // each number field and keep the cost total (quantity × cost price) up to date, using the
        // hints when a field is empty.
        Dialog prodDialog = new Dialog(getContext(), R.style.MyDialogStyle);
        View prodView = LayoutInflater.from(getContext()).inflate(R.layout.prodstorage_dialog_layout, null);
        final EditText storage_tv_name = prodView.findViewById(R.id.storage_tv_name);
        final EditText storage_et_num = prodView.findViewById(R.id.storage_et_num);
        final EditText storage_et_price = prodView.findViewById(R.id.storage_et_price);
        final EditText storage_et_cstprice = prodView.findViewById(R.id.storage_et_cstprice);
        final TextView storage_et_cstmoney = prodView.findViewById(R.id.storage_et_cstmoney);
        ImageView storage_iv_cancel = prodView.findViewById(R.id.storage_iv_cancel);
        final EditText storage_tv_prodbarcode = prodView.findViewById(R.id.storage_tv_prodbarcode);
        View rl_barcode = prodView.findViewById(R.id.rl_barcode);
        rl_barcode.setVisibility(View.GONE);
        Button btn_cancel = prodView.findViewById(R.id.btn_cancel);
        Button btn_sure = prodView.findViewById(R.id.btn_sure);

        storage_et_num.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        storage_et_price.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        storage_et_cstprice.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        storage_tv_name.setHint(prod.getProdName());
        storage_et_price.setHint(prod.getRtlPrice());
        storage_et_cstprice.setHint(prod.getCstPrice());
        storage_tv_prodbarcode.setText(prod.getBarCode());

        storage_et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String temp = editable.toString();

                int posDot = temp.indexOf(".");

                // 判断小数点后有几位小数
                if (posDot != -1 && (temp.length() - posDot - 1 > 2)) {
                    editable.delete(3 + posDot, 4 + posDot);
                }

                // 没有小数点时整数部分最多5位
                if (posDot <= 0) {
                    if (temp.length() > 5) {

                        // delete函数第一个参数为开始删除的位置，第二个参数为结束的位置
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }

                //如果第一个数字为0，删除这个0
                if (!TextUtils.isEmpty(temp)) {
                    if ("0".equals(temp.substring(0, 1))) {
                        editable.delete(0, 1);
                    }
                }
                String StorageNumber = editable.toString();
                String storageCstprice = storage_et_cstprice.getText().toString();

                // Quantity × cost price, for example 3 × 2.50 = 7.50. A field that does not parse
                // leaves the total as it was.
                try {

                    // 进价不为空时取进价，否则取提示值
                    if (!TextUtils.isEmpty(storageCstprice)) {
                        double dNum = Double.parseDouble(StorageNumber);
                        double dString = Double.parseDouble(storageCstprice);
                        double sum = BigDecimalUtils.mul(dNum, dString);
                        storage_et_cstmoney.setText("" + StringUtils.numberFormat(sum));
                    } else {
                        String strHint = storage_et_cstprice.getHint().toString();
                        double dNum = Double.parseDouble(StorageNumber);
                        double dString = Double.parseDouble(strHint);
                        double sum = BigDecimalUtils.mul(dNum, dString);
                        storage_et_cstmoney.setText("" + StringUtils.numberFormat(sum));
                    }
                } catch (Exception eNumberFormatException) {
                }
            }
        });

        storage_et_cstprice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String temp = editable.toString();

                int posDot = temp.indexOf(".");
                // A leading 0 may only be followed by a dot: "05" becomes "0", while "0.5" is
                // kept.
                if (temp.indexOf("0") != -1) {
                    if (temp.substring(0, 1).equals("0") && temp.length() > 1 && !temp.substring(1, 2).equals(".")) {

                        // 如果第一个数字为0，第二个不为点，就不允许输入
                        editable.delete(1, 2);
                    }
                }
                // 判断小数点后有几位小数
                if (posDot != -1 && (temp.length() - posDot - 1 > 2)) {
                    editable.delete(3 + posDot, 4 + posDot);
                }

                // 没有小数点时整数部分最多5位
                if (posDot <= 0) {
                    if (temp.length() > 5) {

                        // delete函数第一个参数为开始删除的位置，第二个参数为结束的位置
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }

                String storageCstprice = editable.toString();
                String storageNum = storage_et_num.getText().toString();
                try {
                    //数量编辑框不为空时
                    if (!TextUtils.isEmpty(storageNum)) {
                        double dNum = Double.parseDouble(storageCstprice);
                        double dString = Double.parseDouble(storageNum);
                        double sum = BigDecimalUtils.mul(dNum, dString);
                        storage_et_cstmoney.setText("" + StringUtils.numberFormat(sum));
                    } else {
                        String strHint = storage_et_num.getHint().toString();
                        double dNum = Double.parseDouble(storageCstprice);
                        double dString = Double.parseDouble(strHint);
                        double sum = BigDecimalUtils.mul(dNum, dString);
                        storage_et_cstmoney.setText("" + StringUtils.numberFormat(sum));
                    }
                } catch (Exception eNumberFormatException) {
                }
            }
        });

        storage_et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();

                int posDot = temp.indexOf(".");
                if (temp.indexOf("0") != -1) {
                    if (temp.substring(0, 1).equals("0") && temp.length() > 1 && !temp.substring(1, 2).equals(".")) {

                        // 如果第一个数字为0，第二个不为点，就不允许输入
                        editable.delete(1, 2);
                    }
                }
                // Same five-character limit as the other fields. The decimal check below runs only
                // when a dot exists after the first position.
                if(posDot<=0){
                    if (temp.length() > 5) {
                        // delete函数第一个参数为开始删除的位置，第二个参数为结束的位置
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                // 没有小数点或以小数点开头时不再处理
                if(posDot<=0){
                    return;
                }
                //小数点后最多两位
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(3 + posDot, 4 + posDot);
                }
            }
        });
        prodDialog.setContentView(prodView);
        prodDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = prodDialog.getWindow();
        dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        prodDialog.show();

        //保存
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty price or cost fields take their hints. A cost above the price is refused.
                // Every field must be non-empty, with positive price and cost, before the product
                // is saved and added.
                String name = storage_tv_name.getText().toString();
                String num = storage_et_num.getText().toString();
                String price = storage_et_price.getText().toString();
                String c_price = storage_et_cstprice.getText().toString();
                String money = storage_et_cstmoney.getText().toString();

                if (TextUtils.isEmpty(name)) {
                    ToastUtil.TextToast(getActivity(), "请输入商品名称！");
                    return;
                }
                if (TextUtils.isEmpty(price)) {
                    price = storage_et_price.getHint().toString();
                }
                if (TextUtils.isEmpty(c_price)) {
                    c_price = storage_et_cstprice.getHint().toString();
                }
                if (Double.parseDouble(price) < Double.parseDouble(c_price)) {
                    ToastUtil.TextToast(getActivity(), "进价不能大于售价");
                    return;
                }
                if (num.length() > 0 && price.length() > 0 && c_price.length() > 0 && money.length() > 0 && Double.parseDouble(price) > 0 && Double.parseDouble(c_price) > 0 && name.length() > 0) {
                    saveProductInfo(name, num, price, c_price, money, prod);
                    prodDialog.dismiss();
                } else {
                    ToastUtil.TextToast(getActivity(), "请输入正确信息");
                }
            }
        });

        storage_iv_cancel.setOnClickListener((view) -> {
            prodDialog.dismiss();
        });
        btn_cancel.setOnClickListener((view) -> {
            prodDialog.dismiss();
        });
    }

    /**
     * Copies the dialog values onto the product, stamps it with the current time, and adds it
     * through updateProdAndAdd.
     */
    private void saveProductInfo(String name, String num, String price, String c_price, String money, ProductInfo product) {
        product.setProdName(name);
        product.setRtlPrice(price);
        product.setPrice(price);
        product.setCstPrice(c_price);
        product.setCstSumPrice(money);
        product.setNum(Float.parseFloat(num));
        product.setTimeStamp(System.currentTimeMillis() + "");
        updateProdAndAdd(product);
    }


    /**
     * Result of a scanned coupon. It is ignored while security codes are being entered, and a null
     * entity with a message only reports it. Scanning the same coupon again refreshes the
     * customer. A different coupon asks to reset the sale, then is handled as if no coupon were
     * applied.
     */
    @Override
    public void getCouponType(TicketEntity mTicketEntity, String ticketInfo) {
        if (clSecurityCode.getVisibility() == View.VISIBLE) {
            getToastInfo("正在录入防伪码，请取消后再操作");
            return;
        }
        if (mTicketEntity == null) {
            if (!TextUtils.isEmpty(ticketInfo)) {
                ToastUtil.TextToast(getActivity(), ticketInfo);
                showCouponMsg = false;
                if (couponCardInfo == null) {
                    isMakeTicket = false;
                }
            }
        } else {
            if (couponCardInfo != null) {
                if (couponCardInfo.getCoupon_id().equals(mTicketEntity.getCoupon_id())) {
                    tvVip.setText(mTicketEntity.getMobile());
                    customerMobile = (mTicketEntity.getMobile());
                    customerName = (couponCardInfo.getName());
                    couponCardInfo.setMobile(customerMobile);
                    couponCardInfo.setName(customerName);
                    ToastUtil.TextToast(getContext(), "已扫描过卡券，请进行下一步操作！", Toast.LENGTH_LONG);
                    return;
                }
                DialogUtil.getInstance().showNoticeDialog(getActivity(), "已存在卡券信息，是否使用新卡券（商品列表数据将清空）", "取消", "确定", result -> {
                    if (result) {
                        //清除数据
                        onNewIntent();
                        emptyCouponCard();
                        getCouponType(mTicketEntity, ticketInfo);
                    }
                });

            } else {
                List<ProductInfo> prideList =  swipeAdapter.getDatas();
                // Full-reduction and percentage coupons are refused while any cart line has a
                // product promotion.
                if (mTicketEntity.isFullReduction() || mTicketEntity.isFullReductionAll()||mTicketEntity.isDiscountPercentReduction()) {
                    for (ProductInfo item : prideList) {
                        if (ProductPromotionInfoDaoInstance.getInstance().getPromotionByBarCode(item.getBarCode()) != null) {
                            DialogUtil.getInstance().showNoticeDialog(getActivity(), "促销商品不允许使用满减卡券", "", "确定", null);
                            return;
                        }
                    }
                }
                // The coupon is not applied yet. The detail request answers through one of the
                // showCouponType callbacks, which move couponScanCardInfo into couponCardInfo.
                showCouponMsg = true;
                couponScanCardInfo = mTicketEntity;
                benifitPresent.getTicketDetails(mTicketEntity);
            }
        }
    }

    /**
     * Callback for coupons that restrict goods. With a goods list, the local stock of its SpecailB
     * products must be above zero, and the cashier confirms the list only when showCouponMsg is
     * set. Without a list the coupon applies directly.
     */
    @Override
    public void showCouponTypeTight() {
        List<String> singleGoodsList = couponScanCardInfo.getSingleGoodsList();
        if (singleGoodsList != null && singleGoodsList.size() > 0) {
            int stockNum = 0;
            StringBuilder stringBuilder = new StringBuilder();
            for (String item : singleGoodsList) {
                ProductInfo product = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(item);
                if(product!=null && product.isSpecailB()){
                    stockNum += product.getStock().intValue();
                    stringBuilder.append(product.getProdName()).append(" ").append(product.getBarCode()).append("\n");
                }
            }
            if(stockNum==0){
                getToastInfo("指定商品库存不足");
                return;
            }
            if(showCouponMsg){
                DialogUtil.getInstance().showNoticeDialog(getActivity(), "该卡券只能购买以下产品：\n"+stringBuilder.toString(), "", "确定", new OnNoticeDialogClick() {
                    @Override
                    public void operate(boolean isWhich) {
                        if(isWhich){
                            makeCouponTight();
                        }
                    }
                });
            }
        } else {
           makeCouponTight();
        }
    }

    /**
     * Applies the scanned coupon and its customer after emptyCouponCard has cleared the previous
     * coupon.
     */
    private void makeCouponTight(){
        emptyCouponCard();
        couponCardInfo = couponScanCardInfo;
        isMakeTicket = true;
        customerMobile = couponCardInfo.getMobile();
        customerName = couponCardInfo.getName();
        tvVip.setText(customerMobile);
        showCouponMsg(couponCardInfo.getCoupon_name() + "对应卡券优惠已完成");
    }


    /**
     * Full-reduction coupon, applied with typeFlag false, so Cgt lines are left out of the
     * qualifying amount.
     */
    @Override
    public void showCouponTypeFullReduction(Double benifitMinMoney, Double benifitMoney) {

        if (benifitMinMoney != null && benifitMoney != null) {

            emptyCouponCard();
            couponCardInfo = couponScanCardInfo;
            isMakeTicket = true;
            customerMobile = couponCardInfo.getMobile();
            customerName = couponCardInfo.getName();
            tvVip.setText(customerMobile);
            makeCouponBenefit(benifitMinMoney, benifitMoney, false);
            return;
        }
        clearCoupon();
        showCouponMsg( "卡券数据有误");
    }

    /**
     * Benefit coupon, applied with typeFlag true, so the qualifying amount is gross minus
     * discount.
     */
    @Override
    public void showCouponTypeBenefit(Double benifitMinMoney, Double benifitMoney) {
        if (benifitMinMoney != null && benifitMoney != null) {
            emptyCouponCard();
            couponCardInfo = couponScanCardInfo;
            isMakeTicket = true;
            customerMobile = couponCardInfo.getMobile();
            customerName = couponCardInfo.getName();
            tvVip.setText(customerMobile);
            makeCouponBenefit(benifitMinMoney, benifitMoney, true);
            return;
        }
        clearCoupon();
        showCouponMsg( "卡券数据有误");
    }

    /**
     * Percentage coupon: the cap is gross × (1 - percent), so gross 200 with percent 0.9 gives 20.
     */
    @Override
    public void showCouponTypeBenefitPercent(Double benifitPercent, Double benifitMoney) {
        if (benifitPercent != null && benifitMoney != null) {
            emptyCouponCard();
            couponCardInfo = couponScanCardInfo;
            isMakeTicket = true;
            customerMobile = couponCardInfo.getMobile();
            customerName = couponCardInfo.getName();
            tvVip.setText(customerMobile);
            makeCouponBenefit(BigDecimalUtils.mul(prodSumPrice, BigDecimalUtils.add(1, -benifitPercent).doubleValue()), benifitMoney, true);
            return;
        }
        clearCoupon();
        showCouponMsg( "卡券数据有误");
    }

    /**
     * Recommendation coupon: applies it and lists its products; a pick adds one as a present (see
     * prodReco).
     */
    @Override
    public void showCouponTypeRecommend(List<ProductInfo> mProdList) {
        if (mProdList == null || mProdList.size() == 0) {
            clearCoupon();
            ToastUtil.TextToast(getActivity(), "获取卡券推荐商品失败");
            return;
        }
        emptyCouponCard();
        couponCardInfo = couponScanCardInfo;
        isMakeTicket = true;
        customerMobile = couponCardInfo.getMobile();
        customerName = couponCardInfo.getName();
        tvVip.setText(customerMobile);
        prodReco = COUPONCARD;
        cardProd = mProdList;
        prodRecommendDialog.setAdapterData(cardProd);
        prodRecommendDialog.showDialog();
    }

    //--茅台优惠卡券----------------
    @Override
    public void showMaoTaiInfo(TicketEntity mTicketEntity) {
        // MaoTai coupon. Every single-goods barcode must be a MaoTai code with a local product,
        // and their total stock must cover the allowed bottles (2 allowed with stock 1 is
        // refused). Then the ticket dialog opens.
        maxMaoTaiNum = Integer.parseInt(mTicketEntity.getEx_goods_num());

        List<String> singleGoodsList = couponScanCardInfo.getSingleGoodsList();
        if(singleGoodsList==null || singleGoodsList.size()==0) {
            getToastInfo("卡券指定商品数据异常");
            return;
        }
        boolean isAllMaoTai = true;
        int stockNum = 0;
        for (String item : singleGoodsList) {
            if (!UnionCode.ProductInfo.isMaoTai(item)) {
                isAllMaoTai = false;
                break;
            }
            ProductInfo product = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(item);
            if (product == null) {
                isAllMaoTai = false;
                break;
            }
            stockNum+= product.getStock().intValue();
        }
        if(!isAllMaoTai){
           DialogUtil.getInstance().showNoticeDialog(getActivity(), "卡券不可用，未获取到可购买商品信息，请返回主页刷新商品数据", "", "确定", result -> {});
            return;
        }
        if(stockNum<maxMaoTaiNum){
            getToastInfo("茅台库存不足");
            return;
        }

        showInnerCode(mTicketEntity);
    }

    /**
     * 展示防伪码
     */
    private void showInnerCode(TicketEntity mTicketEntity) {
        // Shows the ticket on both screens, sets the "n/max)" header, and uses the
        // save-and-continue text on btnAffirm only when more than one bottle is allowed.
        mTicketEntity.setStore_name(shopsInfo.getShopName());
        maoTaiTicketInfoDialog.show();
        maoTaiTicketInfoDialog.setData(mTicketEntity);
        tvTitleNum.setText(maoTaiCodes.size() + "");

        if (mPresentation != null) {
            mPresentation.showTicketInfo(mTicketEntity);
            mPresentation.setTotal(maxMaoTaiNum);
        }

        tvTitleTotal.setText("/" + maxMaoTaiNum + ")");
        btnAffirm.setText((maxMaoTaiNum == 1 ? "确定" : "保存并继续"));
    }//记录预约单信息

	@Override
	public void showReservationOrder(String code, ReservationOrderInfo info) {
		if (clSecurityCode.getVisibility() == View.VISIBLE) {
			getToastInfo("正在录入防伪码，请取消后再操作");
			return;
		}
		if (info == null) {
			scanPresenter.getReservationOrderDetails(code);
			return;
		}
		if (couponCardInfo != null) {
			DialogUtil.getInstance().showNoticeDialog(getActivity(), "已存在卡券信息，是否提取预约单（提取将移除商品列表数据）", "取消", "确定", confirmed -> {
				if (!confirmed) {
					return;
				}
				onNewIntent();
				showReservationOrder(code, info);
			});
			return;
		}
		if (info.getData() == null) {
			reservationOrderDialog = DialogUtil.getInstance().showReservationOrderDialog(getContext(), info, new OnNoDoubleClickListener() {
				@Override
				public void onNoDoubleClick(final View v) {
					scanPresenter.getReservationGoods(info);
				}
			});
			if (mPresentation != null) {
				mPresentation.showReservationOrderDialog(info);
			}
			reservationOrderDialog.findViewById(R.id.btn_cancel_reservation).setOnClickListener(v -> reservationOrderDialog.dismiss());
			reservationOrderDialog.findViewById(R.id.tv_cancel_reservation).setOnClickListener(v -> reservationOrderDialog.dismiss());
			reservationOrderDialog.setOnDismissListener(dialogInterface -> {
				if (mPresentation != null) {
					mPresentation.hideReservationOrderDialog();
				}
			});
		} else {
			tvVip.setText(info.getDecodeCustomerMobile());
			customerMobile = info.getDecodeCustomerMobile();
			customerName = info.getDecodeCustomerName();
			emptyCouponCard();
			setUnEnableMode("清空（预约订单提取结算，点击可取消当前模式）");
			reservationOrderInfo = info;
			List<ShopDetelInfo> goods = info.getData();
			reservationOrderDialog.dismiss();
			List<ProductInfo> productInfos = TransformUtils.getInstance().reservationGoods2PInfo(goods);
			swipeAdapter.clearData();
			swipeAdapter.setData(productInfos);
			vpGoods.addProdList(productInfos);
			// This TicketEntity marks the sale as a reservation for the guards elsewhere; its
			// coupon id is the reservation id.
			couponCardInfo = new TicketEntity();
			couponCardInfo.setCoupon_id(info.getId());
			couponCardInfo.setMobile(info.getDecodeCustomerMobile());
			couponCardInfo.setName(info.getDecodeCustomerName());
			// Totals come from the reservation order, not from the adapter.
			prodSumPrice = Double.valueOf(info.getAmt());
			prodDisPrice = Double.valueOf(info.getBenefitPrice());
			String serialNumber = AppManager.getSerialNumber();
			// 订单号：有设备序列号时为 XSSN+序列号，否则为 XS+登录账号，后接当前时间
			orderId = (TextUtils.isEmpty(serialNumber) ? "XS" + AppManager.getLoginAccount() : "XSSN" + serialNumber) + DateDistance.getCurrentTime();
		}
	}

	/**
	 * Computes the coupon benefit; the first parameter is the cap and the second the minimum
	 * qualifying amount. With a single-goods list, the amount is price minus benefit over the
	 * designated lines. Otherwise it is gross minus discount (typeFlag true) or the value of the
	 * non-Cgt lines (typeFlag false). The benefit is the smaller of amount and cap.
	 */
	private void makeCouponBenefit(Double max, Double minPrice, boolean typeFlag) {
		List<ProductInfo> shopList = swipeAdapter.getDatas();
		if (shopList == null || shopList.size() == 0) {
			getToastInfo("请先添加商品");
			return;
		}
		List<String> singleGoodsList = couponCardInfo.getSingleGoodsList();//指定商品条形码集合
		if (singleGoodsList != null && singleGoodsList.size() > 0) {
			List<ProductInfo> tempList = new ArrayList<>();
			for (String barCode : singleGoodsList) {
				for (ProductInfo p : shopList) {
					if (!TextUtils.isEmpty(barCode) && barCode.equals(p.getBarCode())) {
						tempList.add(p);
					}
				}
			}
			if (tempList.size() == 0) {
				getToastInfo("当前没有可抵扣的商品");
				return;
			}
			double tempMoney = 0D;
			// Sums price minus benefit per line, not multiplied by quantity, and skips presents.
			// Lines at 30 (benefit 0) and 20 (benefit 5) give 45; with threshold 40 and cap 10 the
			// benefit is 10.
			for (ProductInfo p : tempList) {
				double benefit = BigDecimalUtils.add(0, p.getBenefitPrice());//原优惠价格
				if (!p.isPresent()) {
					tempMoney = BigDecimalUtils.add(BigDecimalUtils.sub(BigDecimalUtils.add(0, p.getPrice()), benefit)
							.doubleValue(), tempMoney);//原售价减原优惠
				}
			}
			if (tempMoney < minPrice) {
				getToastInfo("未达到指定商品的销售金额");
				return;
			}
			//若算出的优惠价格大于配置优惠上限，则就用配置的上限
			couponBenefitPrice = tempMoney < max ? tempMoney : max;
			showCouponMsg(couponCardInfo.getCoupon_name() + "对应卡券优惠已完成");
			couponCardInfo.setMakeCouponBenefitPass(true);
			showBenefitPayMoney();
			return;
		}
		//排除指定商品后计算
		double originPay = 0D;
		originPay = BigDecimalUtils.add(prodSumPrice, -prodDisPrice);
		showCouponMsg(couponCardInfo.getCoupon_name() + "对应卡券优惠已完成");
		boolean flag = true;
		if (typeFlag) {
			if (originPay < minPrice) {
				couponCardInfo.setMakeCouponBenefitPass(false);
				showCouponMsg("未达到除指定商品外的销售金额");
				return;
			}
			couponBenefitPrice = originPay < max ? originPay : max;//若算出的优惠价格大于配置优惠上限，则就用配置的上限
		} else {
			couponBenefitPrice = 0D;
			if (shopList != null && shopList.size() > 0) {
				int count = 0;
				double benefitPrice = 0D;//原优惠价格
				double money = 0D;//原销售价格
				// Value of the lines that are neither Cgt nor present: price × quantity minus
				// benefit × quantity. For example 2 × 15 with a benefit of 1 each gives 30 - 2 =
				// 28.
				for (ProductInfo p : shopList) {
					if (p.isCgt()) {
						count++;
						continue;
					}
					double benefit = Double.parseDouble(p.getBenefitPrice());
					if (!p.isPresent()) {
						if (benefit > 0) {
							benefitPrice = BigDecimalUtils.add(benefitPrice, BigDecimalUtils.mul(benefit,
									p.getProdNumber().doubleValue()
							).doubleValue());//原优惠价格
							money = BigDecimalUtils.add(money, BigDecimalUtils.mul(Double.parseDouble(p.getPrice()),
									p.getProdNumber().doubleValue()
							).doubleValue());//原售价格
						} else {
							money = BigDecimalUtils.add(money, BigDecimalUtils.mul(Double.parseDouble(p.getPrice()),
									p.getProdNumber().doubleValue()
							).doubleValue());//原售价格
						}
					}
				}
				// When every line is Cgt, no benefit is possible.
				if (count != shopList.size()) {
					double temp = money - benefitPrice;
					if (temp < minPrice) {
						couponCardInfo.setMakeCouponBenefitPass(false);
						showCouponMsg("未达到除指定商品外的销售金额");
						return;
					}
					couponBenefitPrice = temp < max ? temp : max;//若算出的优惠价格大于配置优惠上限，则就用配置的上限
				} else {
					couponBenefitPrice = 0D;
					flag = false;
					couponCardInfo.setMakeCouponBenefitPass(false);
					showCouponMsg("当前没有可抵扣的商品！");
				}
			} else {
				flag = false;
				couponBenefitPrice = 0D;
				couponCardInfo.setMakeCouponBenefitPass(false);
				showCouponMsg("请先添加商品");
			}
		}
		// Reached by the typeFlag-true path and by both typeFlag-false paths that did not return;
		// records whether a benefit was granted.
		couponCardInfo.setMakeCouponBenefitPass(flag);

		showBenefitPayMoney();
	}

	/**
	 * Toasts only while showCouponMsg is set, so recalculations triggered by quantity changes stay
	 * silent.
	 */
	private void showCouponMsg(String textToastInfo) {
		if (showCouponMsg) {
			ToastUtil.TextToast(getActivity(), textToastInfo);
		}
	}

	/**
	 * Renders the discount, the original price and the payable amount, and sends the totals to the
	 * customer display. The payable amount shown is clamped at 0: gross 10 with benefit 12 shows
	 * ¥0.
	 */
	@SuppressLint("SetTextI18n")
	private void showBenefitPayMoney() {
		Double benefit = BigDecimalUtils.add(couponBenefitPrice, prodDisPrice);
		 String tttt = StringUtils.numberFormat(benefit);
		tvBenefitPrice.setText(TextContentStyleUtils.getSalePriceStyle(tttt));
		if (benefit>0){
			originPriceText.setVisibility(View.VISIBLE);
			originPriceText.setText(new SpanUtils().append("原价：").append("￥" + prodSumPrice).setFontSize(30).setForegroundColor(Color.parseColor("#FF323232")).create());
		}else{
			originPriceText.setVisibility(View.GONE);
			originPriceText.setText("原价：");
		}

		double pay = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice);
		tvPayMoney.setText("￥" + ""+StringUtils.getSumPrice(""+ (pay < 0 ? 0 : pay)));
		if (mPresentation != null) {
			mPresentation.updateOrInsertGoods(null, prodSumPrice,BigDecimalUtils.add(couponBenefitPrice, prodDisPrice));
		}
	}

	/**
	 * Drops the coupon without touching the amounts, then re-renders.
	 */
	private void clearCoupon() {
		couponCardInfo = null;
		showBenefitPayMoney();
	}

	/**
	 * 获取会员信息
	 */
	@Override
	public void getVipInfo(boolean isVip, String msg, UserFaceInfo userFaceInfo) {
		// Result of a member lookup. It is ignored while a coupon is applied, and the
		// unknown-member message shows a registration prompt. For a found profile the customer
		// fields are filled. In ZhiYing shops an H5 page replaces the customer display until it is
		// dismissed.
		if (couponCardInfo != null) {
			DialogUtil.getInstance().showNoticeDialog(getActivity(), "当前销售使用卡券，会员信息已存在", "", "确定", null);
			return;
		}
		if (!TextUtils.isEmpty(msg)) {
			if ("该会员不存在".equals(msg)) {
				DialogUtil.getInstance().showMessageDialog(getContext(), "会员登记", "请提示消费者扫描客屏的黔彩圈二维码，注册成为会员", new OnNoDoubleClickListener() {
					@Override
					public void onNoDoubleClick(final View v) {

					}
				});

			} else {
				ToastUtil.TextToast(getActivity(), msg + "");
			}
		}
		this.isVip = isVip;
		if (userFaceInfo == null) {
			return;
		}
		tvVip.setText(isVip ? userFaceInfo.getMobile() : "");
		customerId=userFaceInfo.getUserId();
		customerMobile=userFaceInfo.getMobile();
		customerName=userFaceInfo.getUserName();
		if (shopsInfo!=null){
			if (shopsInfo.isZhiYing()){
				DifDisplayUtils.getInstance().hideDifDisplay();
				DialogUtil.getInstance().showH5Dialog(getContext(),HttpContants.H5_QIANCAI_MORE+customerMobile).setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						DifDisplayUtils.getInstance().getDifPresenter().show();
					}
				});
			}
		}
	}

	/**
	 * Finds the USB printer among the attached devices (API 21 and above) and opens its port on a
	 * worker thread once the GpService binding is available.
	 */
	private void connectUsbPrinter() {
		mUsbManager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
		Iterator<UsbDevice> deviceIterator = mUsbManager.getDeviceList().values().iterator();
		StringBuilder stringBuilder = new StringBuilder();
		if (Build.VERSION.SDK_INT >= 21) {
			while (deviceIterator.hasNext()) {
				final UsbDevice device = deviceIterator.next();
				String str = device.toString();
				stringBuilder.append(device.toString());
				stringBuilder.append("\n\n");
				LogUtil.error("printer", device.toString());
				if (NewUsbPrinterUtil.isUsbPrinter(device)) {
					printerDevices = ScanBarCodeByScannerActivity.printerDevices = device;
					LogUtil.error("打印机初始化", device.toString());
					singleThreadExecutor.execute(new Runnable() {
						@Override
						public void run() {
							try {
								// 等待打印服务连接完成
								while (printerService == null) {
									Thread.sleep(2000);
								}
								// When the PosprinterService binder exists and the device matches,
								// the device is also recorded for that driver.
								if (zqBinder!=null&&ZQPrinterUtils.isZQPrinter(device)){
									zqDevices = ScanBarCodeByScannerActivity.zqDevices = device;
								}
								printerService.isUserExperience(true);
								int openPort = printerService.openPort(0, 2, device.getDeviceName(), 0);
								// The returned int is used as an ordinal into GpCom.ERROR_CODE,
								// for logging only.
								GpCom.ERROR_CODE ret = GpCom.ERROR_CODE.values()[openPort];
                                LogUtil.error("打印机开端口：", printerService +"=device.getDeviceName() :"+ device.getDeviceName() + "----" + ret);
							} catch ( RemoteException | InterruptedException e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		}
	}

	private void connection() {
		// Starts three bindings: GpPrintService, whose callback chains the EscPrint binding,
		// PosprinterService, and the cash box. onDestroy releases them.
		conn = new PrinterServiceConnection();
		Intent intent = new Intent(UnionPayApplication.getApplicaContext(), GpPrintService.class);
		getContext().bindService(intent, conn, Context.BIND_AUTO_CREATE);
		Intent zqIntent=new Intent(getContext(), PosprinterService.class);
		getContext().bindService(zqIntent,zqServiceConnection,Context.BIND_AUTO_CREATE);
		CashBoxBinder.bindService(UnionPayApplication.getApplicaContext(), intent, cashBoxService, Context.BIND_AUTO_CREATE);
	}


	/**
	 * 展示结算框
	 */
	private void showCheckoutPopup() {
		// Opens the checkout popup after an order has been saved. If the popup is already open and
		// the saved order is marked as sold, it resumes the deferred payment instead.
		if (coPopupWindow != null && coPopupWindow.isShowing()) {
			// 结算框已显示：当前订单已销售成功时，执行之前挂起的支付
			ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
			if (prodOffLineSaleByBarCode!=null&&"1".equals(prodOffLineSaleByBarCode.getSaleSuccess())&&dealPayMethod!=null){
				if (dealPayMethod.orderId.equals(orderId)){
					dealPay(dealPayMethod.orderId,dealPayMethod.payType,dealPayMethod.listener);
				}
				dealPayMethod=null;
			}
			return;
		}
		View view = initCheckoutPop();
		try {
			setPopClickListener();
		} catch (Exception e) {
			e.printStackTrace();
		}
		coPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Dismissal stops the scan-box pipeline through onPayPopupToasted and destroys the keypad
		// presenter.
		coPopupWindow.setOnDismissListener(() -> {
			onPayPopupToasted.onNext(false);
			presenter.onDestroy();
		});
		coPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Left non-focusable, so the activity window keeps key focus and dispatchKeyEvent still
		// receives key presses while the popup is shown.
		coPopupWindow.setFocusable(false);
		coPopupWindow.setOutsideTouchable(true);
		coPopupWindow.setAnimationStyle(R.style.jc_popup_right_anim);
		coPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, -1, -1);
		coPopupWindow.setClippingEnabled(false);
		// Tells the scan-box pipeline that the popup is up.
		onPayPopupToasted.onNext(true);
	}

	/**
	 * The checkout popup counts as open only while a keypad presenter exists.
	 */
	private boolean getPopWindowStatu() {
		return coPopupWindow != null && coPopupWindow.isShowing() && presenter != null;
	}

	/**
	 * True while the QR popup or the scanned-pay prompt is showing and a keypad presenter exists.
	 */
	private boolean getQRPopWindowStatu() {
		return (qrCodeDialog != null && qrCodeDialog.isShowing() && presenter != null) ||  (tipsPopup != null && tipsPopup.isShowing() && presenter != null);
	}

    /**
     * Builds the checkout popup and its keypad. The starting amount is the payable total clamped
     * at 0, and the change starts at 0.
     */
    private View initCheckoutPop() {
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
                leftTempView.performClick();
            }
        });
        currentPrice = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice) + "";
        if (Double.parseDouble(currentPrice) < 0) {
            currentPrice = "0";
        }
        checkoutNewBinding.popTvSumdata.setText("￥" + currentPrice);
        popTvDisprice.setText("￥" + currentPrice);
        popTvRemoney.setText("￥" + "0");

        presenter = new DiscountProdPriceActivityPresenterImpl(value -> dwKeyValue(value));
        // Asks payPresenter for the bar-code pay setup while the popup is being built.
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
                    // Keypad buttons map to presenter key indexes. Which index is sent for 0, "."
                    // and "00" depends on whether the amount has been edited; digits 1–9 become
                    // 0–8.
                    switch (tag) {
                        case "0":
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

    /**
     * Runs the scan-box payment while the fragment is resumed and the checkout popup is open.
     * switchMap starts a polling loop on the io scheduler when both become true, and disposes it
     * when either turns false. A detected code triggers payment for the current order; errors are
     * shown and then swallowed, so the outer stream keeps running.
     */
    private void setUpAbcPayScanBox() {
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
                                coPopupWindow.dismiss();
                                ToastUtil.TextToast(getContext(), "支付失败：" + e.getMessage());
                                e.printStackTrace();
                            })
                            .onErrorComplete()
                            .toObservable();
                })
                .subscribe();
    }

    /**
     * Records a scan-box sale. It is saved locally as type "31" and then reported to the server;
     * the record is marked "finish" on success or "1" on failure.
     */
    private Completable completeBoxOrder(ProdOffLineSale sale) {
        BiConsumer<ProdOffLineSale, Consumer<ProdOffLineSale>> updateDatabase = (prodOffLineSale, updater) -> {
            updater.accept(prodOffLineSale);
            ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
        };
        updateDatabase.accept(sale, t -> t.setType("31"));

        double total = Double.parseDouble(sale.getTotal());
        double benefitPrice = Double.parseDouble(sale.getBenefitPrice());
        // Each report gets a fresh sub-order id: orderId plus the next orderIdIndex.
        String subOrderId = sale.getOrderId() + StringUtils.setSerialNumber(++orderIdIndex);
        String alipayPayWay = "";
        // Scan-box payway "1" is reported as "wx" and "2" as "alipay"; any other value leaves the
        // pay way empty.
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
                    updateDatabase.accept(sale, t -> t.setReal("finish"));
                })
                .doOnError(throwable -> {
                    updateDatabase.accept(sale, t -> t.setReal("1"));
                });
    }

    /**
     * Polls the scan box until it reports a code (retval 0 and reserved "1"). The first poll's
     * answer never completes the Completable, so the code has to be seen on a later poll. The loop
     * ends when the subscriber disposes it.
     */
    private Completable scanUntilGettingQrCode() {
        return Completable.create(emitter -> {
            Log.d("AbcScanBox: ", "start scanning...");
            boolean firstRunning = true;
            while (!emitter.isDisposed()) {
                ScanBoxResult hasQrCodeResult = FtScanBox.getInstance().hasQRCode();
                boolean hasQrCode = hasQrCodeResult.getRetval() == 0 && "1".equals(hasQrCodeResult.getReserved());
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

    /**
     * Charges the sale amount through the scan box, with 60 passed to dealEx. A non-zero retval
     * becomes an error carrying the mapped message or the raw value. The result is kept in
     * scanBoxResult for completeBoxOrder.
     */
    private Single<ScanBoxResult> payByAbcScanBox(ProdOffLineSale prodOffLineSale) {
        return Single.create(emitter -> {
            Log.d("AbcScanBox: ", "start dealEx...");
            if (prodOffLineSale == null) {
                emitter.onError(new RuntimeException("支付失败，订单异常"));
            } else {
                scanBoxResult = FtScanBox.getInstance().dealEx(60, Double.parseDouble(prodOffLineSale.getAmt()));
                if (scanBoxResult.getRetval() == 0) {
                    emitter.onSuccess(scanBoxResult);
                } else {
                    emitter.onError(new RuntimeException(abcBoxPayResultDescription.getOrDefault(scanBoxResult.getRetval(), "未知错误, scanBoxResult.retval= " + scanBoxResult.getRetval())));
                }
            }
        });
    }

    /**
     * Closes the QR popup and, for a type "14" sale, marks the stored record with
     * enableOnlyMakeOrder.
     */
    private void dismissPayDialog() {
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
        }
        ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
        if (prodOffLineSaleByBarCode != null) {
            String type = prodOffLineSaleByBarCode.getType();
            if (!TextUtils.isEmpty(type) && type.equals("14")) {
                prodOffLineSaleByBarCode.enableOnlyMakeOrder();
                ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSaleByBarCode);
            }
        }

    }

    /**
     * Post-payment hook. It reports the order to the member-card endpoint without handling the
     * reply, and for shops that are not ZhiYing it checks for a questionnaire.
     */
    private void paySuccess(ProdOffLineSale prodOffLineSaleByBarCode) {
        RequestParams params = new RequestParams();
        params.put("orderId", prodOffLineSaleByBarCode.getOrderId());
        params.put("shopId", AppManager.getUserInfo().getShopId());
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
        if (shopsInfo == null || !shopsInfo.isZhiYing()) {
            showQuestionnaire(prodOffLineSaleByBarCode);
        }

    }

    /**
     * All payment buttons share one listener gated by isCheckoutDialogClickable. The flag is set
     * 500 ms after the popup opens, so the tap that opened it cannot also pay. Tapping the left
     * area closes the popup.
     */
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
        if (myHandler != null) {
            myHandler.postDelayed(() -> {
                if (coPopupWindow.isShowing()) {
                    isCheckoutDialogClickable = true;
                }
            }, 500);
        }


    }

    /**
     * Sets the received amount and recomputes change = received - gross + coupon + discount.
     * Received 50, gross 48 and discount 3 give 5.
     */
    private void dwKeyValue(String tag) {
        isChangePrice = true;
        currentPrice = TextUtils.isEmpty(tag) ? "0" : tag;
        popTvDisprice.setText("￥" + currentPrice);
        reMoney = BigDecimalUtils.add(Double.parseDouble(currentPrice), -prodSumPrice, couponBenefitPrice, prodDisPrice);
        popTvRemoney.setText("￥" + reMoney);
        if (mPresentation != null) {
            mPresentation.setReMoney("￥" + reMoney);
        }
    }

    /**
     * Payment buttons of the checkout popup. Nothing happens without a stored sale, and a sale
     * that already has a trade type counts as paid. Code -1 is the double-Enter path for cash.
     */
    private void chosePay(int checkId) {
        ProdOffLineSale productInfoByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
        if (productInfoByBarCode == null) return;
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
                // Cash: locks the buttons and, when a printer service is bound, opens the drawer
                // through the first matching device. The order is: cash box with EscPrinter, PLJ
                // printer, SD printer, openMoneyBoxE when PRN_Init fails, otherwise the printer's
                // own drawer command. It then broadcasts the cashbox intent, speaks the amount if
                // possible, and pays with type "7".
                if (!isCheckoutDialogClickable) return;
                isCheckoutDialogClickable = false;
                isMakeTicket = false;
                tvLastPayMoney.setText("￥ " + AppManager.getInstance().getLastPayMoney());
                if (getPopWindowStatu()) {
                    if (mGpService != null){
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
                    Intent all = new Intent("android.intent.action.CASHBOX");
                    all.putExtra("cashbox_open", true);
                    getActivity().sendBroadcast(all);
                    if(type == 1){
                        mTextToSpeech.speak("现金收款"+prodSumPrice+"元",TextToSpeech.QUEUE_FLUSH,null);
                    }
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
                // Clear resets the received amount to 0, and the next key starts a new value.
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
        }
    }

    /**
     * QR wallet payments use type "20" here and "22" in payZFB; dealPay takes the amount from the
     * stored sale.
     */
    private void payWX(double payMoney) {
        isScanPayType = false;
        dealPay(orderId, "20");
    }

    private void payZFB(double payMoney) {
        isScanPayType = false;
        dealPay(orderId, "22");
    }
    /**
     * Payment without a result listener.
     */
    public void dealPay(String orderId, String paytype) {
        dealPay(orderId, paytype, null);
    }
    /**
     * Runs a payment for a stored sale. isBenefit is true for every type except cash "7", and also
     * for a sale with a card number. Such payments need the order confirmed as sold: if it is not,
     * the order is submitted again (with the payment kept in dealPayMethod), or refused while
     * offline; if it is, payPresenter.checkPayType2 runs. Plain cash on an unsold order is
     * recorded locally and finished through the success event; on a sold order it goes to
     * requestPayType.
     */
    @SuppressLint("SetTextI18n")
    public void dealPay(String orderId, String paytype, CashPayListener listener) {
        String customerMobile;
        List<ProductInfo> sortList;
        ProdOffLineSale productInfoByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
        // For cash, the stored amount becomes the amount typed in the popup before the checks
        // below read the record.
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
        sortList = AppManager.getGson().fromJson(prod, type);
        if (sortList == null || sortList.size() == 0) {
            getToastInfo("获取订单数据失败");
            if (coPopupWindow.isShowing()) {
                coPopupWindow.dismiss();
            }
            return;
        }
        double totalSaleMoney = Double.parseDouble(productInfoByBarCode.getTotal());
        double benefitPrice = Double.parseDouble(productInfoByBarCode.getBenefitPrice());
        customerMobile = productInfoByBarCode.getCustomerMobile();
        boolean isBenefit = "7".equals(paytype) ? false : true;
        if (!TextUtils.isEmpty(productInfoByBarCode.getCardNum())) {
            isBenefit = true;
        }

        boolean isSale;
        String success = productInfoByBarCode.getSaleSuccess();
        if (TextUtils.isEmpty(success) || !"1".equals(success)) {
            isSale = false;
        } else {
            isSale = true;
        }
        if (isBenefit) {
            if (!isSale) {
                isCheckoutDialogClickable = true;
                if(!MainHeadView.isOnline){
                    ToastUtil.TextToast(getActivity(), "当前无网络，无法进行结算！");
                }else {
                    if (dealPayMethod != null){
                        ToastUtil.TextToast(getActivity(), "订单上传未成功，正在重新上传");
                        submitOrder(orderId,StringUtils.BigDec(totalSaleMoney),benefitPrice,customerId,couponCardInfo,customerName,customerMobile,sortList,false,true);
                    }else {
                        dealPayMethod = new DealPayMethod(orderId,paytype,listener);
                        submitOrder(orderId,StringUtils.BigDec(totalSaleMoney),benefitPrice,customerId,couponCardInfo,customerName,customerMobile,sortList,false,true);
                    }
                }
            } else {
                payPresenter.checkPayType2(getActivity(), paytype, productInfoByBarCode.getOrderIndex(), orderId, ""+BigDecimalUtils.add(totalSaleMoney, -benefitPrice), customerMobile);
            }
        } else {
            if (!isSale) {
                productInfoByBarCode.setReal("1");
                productInfoByBarCode.setType(paytype);
                ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(productInfoByBarCode);
                EventBusInstance.getInstance().post(new PaySuccessEventBus(productInfoByBarCode.getOrderId(), false, ""));
                coPopupWindow.dismiss();
            } else {
                payPresenter.requestPayType(paytype, productInfoByBarCode.getOrderIndex(), orderId, ""+StringUtils.Big3Dec(BigDecimalUtils.add(totalSaleMoney, -benefitPrice).doubleValue()), null, customerMobile, listener);
            }
        }
        tvLastPayMoney.setText("￥ " + AppManager.getInstance().getLastPayMoney());
    }

    /**
     * Submits with the coupon's mobile and isMakeTicket as checkPass; the isSale argument is
     * passed on as isHangUp.
     */
    private void getMemberInfo(String id,List<ProductInfo> sortList,
                               double totalSaleMoney,double discountPrice ,String customerId,
                               TicketEntity ticketEntity, String customerName, boolean isSale){
        submitOrder(id,totalSaleMoney,discountPrice,customerId,ticketEntity,customerName,ticketEntity.getMobile(),sortList,isMakeTicket,isSale);
    }

    /**
     * Looks up the stored sale for its order index and amount, then starts polling.
     */
    private void queryTrade(String subOrderId, String paytype, String payOrderId) {
        ProdOffLineSale productInfoByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(subOrderId);
        checkMainScanPayResult(paytype, productInfoByBarCode.getOrderIndex(), subOrderId, ""+productInfoByBarCode.getAmt(), payOrderId);
    }

    // Polls the payment result again after 3 seconds while the QR code window is shown
    private void startQueryStatus(final String type, final String tempOrderIndex, final String orderId, final String amount, final String tradeNo) {
        // Queries again after 3 s on the pool, and only while the QR popup is still showing both
        // when the wait starts and when it ends.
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
        // Counts attempts. With 20 as the ceiling and 3 s between tries, polling lasts roughly a
        // minute before the manual-query message appears.
        numberQurey++;
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("oriOrderId", orderId);
        params.put("orderId", tempOrderIndex);
        params.put("qcpayOrderId", tradeNo);
        params.put("payType", shopsInfo.getPayType());
        params.put("unipayFlag", "1");
        // Cancels earlier result queries, so only this one is pending.
        cancelQuery();
        queryOtherBankTrade = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-pay/api/pay/appUnifiedQuery", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    String success = data.getString("success");
                    // Success pays the fragment's current orderId, not the oriOrderId parameter.
                    if ("true".equals(success)) {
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

    /**
     * Shows the reason and closes whichever pay popups are open, together with their
     * customer-display counterparts.
     */
    private void onBankPayFailed(String exception) {
        Toast.makeText(getActivity(), exception, Toast.LENGTH_LONG).show();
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

    /**
     * Marks the stored sale as paid with a trade type derived from the pay type (20 or 21 gives
     * "weixin", 22 or 23 gives "alipay"). It then posts the success event, whose handler finishes
     * the sale.
     */
    private void onBankPaySuccess(String orderId, String type) {
        ToastUtil.TextToast(getActivity(), "支付成功");
        ProdOffLineSale productInfoByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
        if (productInfoByBarCode != null) {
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

    /**
     * Cancels every outstanding result-query handle.
     */
    private void cancelQuery() {
        cancelHttpRequestHandle(queryTrade);
        cancelHttpRequestHandle(queryUnionTrade);
        cancelHttpRequestHandle(queryAgriculturalTrade);
        cancelHttpRequestHandle(queryOtherBankTrade);
    }

    /**
     * Printer status events are mapped to messages; other results are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(TPS650PEvent event) {
        if (event == null) {
            return;
        }
        String result = event.getResult();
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

    /**
     * Finishes a paid sale. A record already marked as sold is skipped, otherwise it is marked.
     * Then the last amount is saved and announced, receipts are built, local stock is updated
     * except for signed bills, post-payment steps run unless it is a signed bill (type "-1"),
     * records already reported ("finish") are deleted, the screen is reset, and receipts are
     * printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ui线程
    public void onEventMainThead(PaySuccessEventBus eventBus) {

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
            if (offLineSale.isSale()) {
                return;
            }
            offLineSale.setSale(true);
            AppManager.putOrderTime(System.currentTimeMillis() + "");
            hideLoadingDialog();
            try {
                // tempOrder keeps the sale for printLabel after the screen has been reset.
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
            // Two separate commands are built from the same data, so the label print and the
            // receipt print each get their own instance.
            final EscCommand gpPrintEscCommand_box = UnionPayApplication.getInstance().getEscCommand(productInfoList, Double.parseDouble(offLineSale.getTotal()), Double.parseDouble(offLineSale.getBenefitPrice()), offLineSale.getOrderId(), couponCardInfo);
            final EscCommand gpPrintEscCommand_connect = UnionPayApplication.getInstance().getEscCommand(productInfoList, Double.parseDouble(offLineSale.getTotal()), Double.parseDouble(offLineSale.getBenefitPrice()), offLineSale.getOrderId(), couponCardInfo);
            final StringBuffer msg = UnionPayApplication.getInstance().getStringCommand(productInfoList, Double.parseDouble(offLineSale.getTotal()), Double.parseDouble(offLineSale.getBenefitPrice()), offLineSale.getOrderId());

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
            if (!TextUtils.isEmpty(isRealTransactions) && "finish".equals(isRealTransactions)) {
                ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(offLineSale.getOrderId());
            }
            try {
                // Taken before onNewIntent, which sets couponCardInfo to null.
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
            if(!"-1".equals(type)&&AppManager.isPrinterEnable()){
                long mTempTime = 0;
                try {
                    //非EscPrinter的打印服务延迟1秒打印
                    if (mGpService != null && !(mGpService instanceof EscPrinter)){
                        // Printing starts one second later unless the service is the EscPrinter.
                        mTempTime = 1000;
                    }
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
     * Prints an extra label when any line is SpecailD, or for a MaoTai or reservation sale whose
     * order had a card number. Then it prints the receipt: through printTPS650 on the model
     * checked by Build.MODEL, otherwise through sendLabelE. Amounts are read from the popup's text
     * views.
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
         if (isPrintCard || printTicketTemp != null && (printTicketTemp.isMaoTai() || printTicketTemp.isReservationCard())) {
            if (!isPrintCard) {
                if (tempOrder != null && !TextUtils.isEmpty(tempOrder.getCardNum())) {
                    NewUsbPrinterUtil.sendLabelE(mGpService, productInfoList, gpPrintEscCommand_box, type, popTvRemoney.getText().toString(), printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, getActivity(), popTvDisprice.getText().toString(), printTicketTemp);
                }
            } else {
                NewUsbPrinterUtil.sendLabelE(mGpService, productInfoList, gpPrintEscCommand_box, type, popTvRemoney.getText().toString(), printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, getActivity(), popTvDisprice.getText().toString(), printTicketTemp);
            }
        }
        tempOrder = null;
         if (Build.MODEL.equals("TPS650P")) {
             NewUsbPrinterUtil.printTPS650(msg, type, popTvRemoney.getText().toString(), getActivity());
         } else {
             NewUsbPrinterUtil.sendLabelE(mGpService, productInfoList, gpPrintEscCommand_connect, type, popTvRemoney.getText().toString(), printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, getActivity(), popTvDisprice.getText().toString(), printTicketTemp);

         }

    }

    /**
     * Announces the payment. It speaks when the TTS service is connected and Chinese is available,
     * and plays the bundled sound for the two trade types it knows.
     */
    private void speak(ProdOffLineSale offLineSale) {
        MediaPlayer mediaMusic = null;
        String tradeTypeStr = offLineSale.getTradeTypeStr();
        if (TextUtils.isEmpty(tradeTypeStr))
            return;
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
        // Reads TextToSpeech's private mServiceConnection by reflection. Returns false only when
        // that field is found and null; returns true when it is set or not found.
        if (textToSpeech == null)
            return false;
        boolean flag = true;
        Field[] declaredFields = textToSpeech.getClass().getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            declaredFields[i].setAccessible(true);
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
        // Runs after a sale. For products with barcodes longer than 7 characters, it subtracts the
        // sold quantity from stock, adds it to sales and resets the cart fields before saving.
        // Promotion counters advance: limit 10, current 4 and 3 sold give 7; 8 sold give 10; a
        // zero limit stores 0.
        for (ProductInfo productInfo1 : productInfoList) {
            ProductInfo productInfo;
            String barcode = productInfo1.getBarCode();
            if (barcode.equals("")) {
                productInfo = null;
            } else {
                productInfo = barcode.length() <= 7 ? null : ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barcode);
            }
            if (productInfo != null) {

                productInfo.setStock(BigDecimalUtils.add(BigDecimalUtils.sub(productInfo.getStocke(), productInfo1.getProdNumber()).doubleValue()));

                productInfo.setSales(BigDecimalUtils.add(productInfo.getSales().doubleValue(), productInfo1.getProdNumber().doubleValue()));
                productInfo.setPrice(productInfo1.getRtlPrice());
                productInfo.setIsPresent(false);
                productInfo.setNum(0f);
                productInfo.setProdNumber(0.0);
                productInfo.initBenifitPrice();
                ProductInfoDaoInstance.getInstance().insertProductInfo(productInfo);
            }

            ProductPromotionInfo promotion = ProductPromotionInfoDaoInstance.getInstance().getPromotionByBarCode(productInfo1.getBarCode());
            double productNum = productInfo1.getProdNumber();
            if (promotion != null&&!promotion.isMustOldRtlPrice()) {
                float limitQuantity = Float.parseFloat(promotion.getLimitQuantity());
                float currentQuantity = Float.parseFloat(promotion.getCurrentQuantity());
                promotion.getPriceTypeId();
                double newProdNum = 0;
                if (limitQuantity * 100 != 0) {
                    if (productNum < (limitQuantity - currentQuantity)) {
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

    /**
     * Refreshes the hang-up badge. The rest of the resume work is in initResumeData, which
     * onActivityCreated calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        showHangupNum();
    }

    /**
     * Starts the background service and connects the USB printer. After the first run it registers
     * with the presenter again. It registers the broadcast receiver once, and shows or hides the
     * customer display as last chosen, leaving an open questionnaire popup untouched.
     */
    private void initResumeData() {
        AppManager.putPrinterSaleEnable(false);
        showHangupNum();
        //开启后台服务
        startCustomService("com.torvolia.unionpay.service.server");
        //连接小票打印设备
        connectUsbPrinter();
        shopId = AppManager.getUserLoginInfo().getShopId();
        if (!isFirst) {

            scanPresenter.onResume();
            UnionPayApplication.getInstance().setView(this);
            UnionPayApplication.getInstance().setHandle(myHandler);

        }else{
            isFirst=false;
        }
        if (!mHomeKeyEventReceiverTag) {
            IntentFilter systemFilter = new IntentFilter();
            mHomeKeyEventReceiverTag = true;
            systemFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            systemFilter.addAction("com.cloud.shop.RECEIVER");
            getActivity().registerReceiver(mHomeKeyEventReceiver, systemFilter);
        }
        myHandler.setStop(false);
        if (isShowPresentaion) {
            ivLogo.setImageResource(R.mipmap.hzyc_logo);
            if (qrCodeNoteDialog != null && qrCodeNoteDialog.isShowing()) {
                return;
            }
            DifDisplayUtils.getInstance().showQrCodeDialog();
        } else {
            ivLogo.setImageResource(R.mipmap.hzyc_logo_);
            DifDisplayUtils.getInstance().hideDifDisplay();
        }
    }

    /**
     * Leaving the screen closes the QR popup and cancels the result queries.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissPayDialog();
        cancelQuery();

    }

    /**
     * Stops the handler and the background service that initResumeData started.
     */
    @Override
    public void onStop() {
        super.onStop();
        myHandler.setStop(true);
        stopCustomService("com.torvolia.unionpay.service.server");
    }

    /**
     * Releases the display, TTS, USB, camera, timer, presenters, service bindings, receiver, view
     * bindings, event bus, cash box and scan box.
     */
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
        zqBinder = ScanBarCodeByScannerActivity.zqBinder = null;
        try {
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

    /**
     * Shows the date and time and refreshes them from a Timer: the first run comes after `second`
     * ms (60 minus the current second), then one every 10 s. The UI is updated only when the time
     * text has changed.
     */
    private void showCurrentTime() {
        dateInfo = new DateInfo();
        DateUtil.getCurrentTime(dateInfo);
        tvTime.setText(dateInfo.getTime());
        tvYmd.setText(dateInfo.getYmd());
        tvWeek.setText(dateInfo.getWeek());
        second -= dateInfo.getSecond();
        if (null != timeTimer)
            timeTimer.cancel();

        timeTimer = new Timer();
        timeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DateUtil.getCurrentTime(dateInfo);
                if (dateInfo.getTime().equals(tvTime.getText().toString())) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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

    /**
     * Refreshes the local full-gift promotions from the server. A reply with data clears the table
     * and fills it again; a null data value leaves it empty.
     */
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

    /**
     * Fills the security-code panel from currentMaoTaiCodeInfo on both screens. Once the count
     * reaches the maximum, the button shows the plain confirm text.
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

        if(maoTaiCodes.size()==maxMaoTaiNum)
            btnAffirm.setText("确定");

        clSecurityCode.setVisibility(View.VISIBLE);
        clSecurityCode.setFocusable(true);
    }

    /**
     * Schedules another cancel attempt after 3 s on the pool.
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
     * Cancels a type 14 order by an XML request when the sale has an auth code. On a confirmed
     * cancel, or after 5 attempts, it shows the failure, closes the popups and deletes the record.
     * CDATA markers are stripped before the XML is converted to JSON.
     */
    private void cancelUnionPay14Order(final String orderId){
        cancelPay14++;
        ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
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
                String nonAuto = responseData.replace("<![CDATA[", "");
                String data = nonAuto.replace("]]>", "");

                try {
                    String result = XmlUtils.xml2json(data);
                    LogUtil.info("tjs", "撤销订单返回结果=" + result);
                    UnionPay14Info unionPay14Info = AppManager.getGson().fromJson(result, UnionPay14Info.class);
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
                    // A parse failure schedules another attempt.
                    startCancelUnionOrder(orderId);
                }


            }
        });
    }

    /**
     * Dialog for a customer recognized by face data; an 11-digit numeric mobile number fetches
     * their member info.
     */
    private void  showFaceInfoGoods( UserFaceInfo info){
        DialogUtil.getInstance().showFaceInfoDialog(getActivity(), info, new OnStringDialogClick() {
            @Override
            public void string(String string) {
                if(TextUtils.isEmpty(string)|| !TextUtils.isDigitsOnly(string)||string.length()!=11){
                    ToastUtil.TextToast(getActivity(),"手机号异常");
                    return;
                }
                benifitPresent.getMobileInfo(string);
            }
        });
    }

    /**
     * Builds the welcome ticker from nineFace. It returns without updating if any entry is null or
     * lacks a mobile. Tapping an entry opens that customer's dialog.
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
                        showFaceInfoGoods(nineFace.valueAt(index));
                    }
                });
            }
        });

    }

    /**
     * Integral order pickup, allowed only in integral shops. The order must be type 9 or 24, have
     * status 1, belong to this shop and contain goods before the pickup dialog is shown.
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
                         onError(new Throwable("订单异常"));
                         return;
                     }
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

    /**
     * Confirming the dialog marks the order's goods as picked up; the dialog closes whether that
     * succeeds or fails.
     */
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

    /**
     * Raw scanner text. An 18- or 19-character code, while a QR popup is open and scanned-pay mode
     * is off, pays the stored order with the scanned variant of payWay. A numeric code of 8–14
     * characters while no QR popup is open is a product barcode. Anything else is reported as
     * unrecognised.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onScanSuccess(String arg) {
        LogUtil.info(TAG, "data->" + arg);
        if(TextUtils.isEmpty(arg))
            return;
        if((arg.length()==18 ||arg.length()==19)&&getQRPopWindowStatu()&&!isScanPayType){
            String type="";
            if(TextUtils.isEmpty(payWay))
                return;

            // A payWay other than 20–23 leaves type empty.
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
     * Clears both Enter timers, so the next Enter starts a new double-press window.
     */
    @Override
    public void onDealwithData(String arg) {
        enterCOClickTime=0;
        enterClickTime=0;
    }

    /**
     * Gift eligibility for ZhiYing shops, null for others. It returns "3" when the cart has no Cgt
     * lines or only Cgt lines (orderGoodSize of them), "2" when any Cgt line has reached its
     * scale, and "1" otherwise. For example, 3 lines with one Cgt line at quantity 2 and scale 10
     * give "1".
     */
    private String getFreeType(int orderGoodSize){
        if(shopsInfo==null||!shopsInfo.isZhiYing())
            return null;
        if(cgtInfoMap.size()==0||cgtInfoMap.size()==orderGoodSize)
            return "3";

        boolean needPay=false;
        for (Map.Entry<String, ProductInfo> entry : cgtInfoMap.entrySet()) {
            ProductInfo productInfo = entry.getValue();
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

    /**
     * Shows a questionnaire QR for wallet payments when the shop enables it, its flag is "1" and
     * some sold product satisfies the questionnaire. The code appears once the product list
     * contains a matching current questionnaire product.
     */
    private void showQuestionnaire(ProdOffLineSale prodOffLineSale){

        //支付方式是微信支付宝
        boolean hasOrderQuestionnaire=false;
        if(prodOffLineSale.isWxAliPay()&&shopsInfo.isOrderQuestionEnable() ){
            //判断商品是否符合条件
            String orderId = prodOffLineSale.getOrderId();
            try {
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
                ShopService.getProductList().flatMap(Observable::fromIterable).filter(val-> Constants.QuestionnaireGoods.get(val.getBarCode())!=null&&val.isCurrQqLast()).firstElement().subscribe(val->{
                    String orderQuestionnaire =HttpContants.APP_URL+"/qcy/clouderp-admin/lotteryApplay/lpsQuestionnaire?shopId=" + shopsInfo.getShopId() + "&orderId=" + orderId;
                    qrCodeNoteDialog = DialogUtil.getInstance().showQRCodePopup(getActivity(), orderQuestionnaire);
                    qrCodeNoteDialog.setOnDismissListener(() -> DifDisplayUtils.getInstance().showQrCodeDialog());

                    DifDisplayUtils.getInstance().showQrCodeDialog("调研问卷条码",orderQuestionnaire);
                });
            }
        }
    }
    /**
     * Registers for the USB permission and detach broadcasts, and requests permission for every
     * device whose first interface has class 7, the USB printer class.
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
            if(usbDevice.getInterface(0).getInterfaceClass() == 7) {
                mUsbManager.requestPermission(usbDevice, mPermissionIntent);
            }
        }

    }

    /**
     * Undoes init: unregisters the receiver only if it was registered, and closes the connection
     * when a device had been granted.
     */
    private void destroy(){
        if(isInit) {
           getActivity().unregisterReceiver(mUsbDeviceReceiver);
           isInit = false;
        }
        if(mUsbDevice!= null) {
            if(mUsbDeviceConnection!= null) {
                mUsbDeviceConnection.close();
                mUsbDeviceConnection= null;
            }
            mUsbManager = null;
        }
    }

    /**
     * The three payment choices, in display order, for PayChoiceDialog.
     */
    private void initPopData() {
        PayPopEntity weChat = new PayPopEntity();
        weChat.setImageId(R.mipmap.pic_wechat);
        weChat.setName("微信收款");
        mPayPopDatas.add(weChat);

        PayPopEntity ali = new PayPopEntity();
        ali.setImageId(R.mipmap.pic_ali);
        ali.setName("支付宝收款");
        mPayPopDatas.add(ali);

        PayPopEntity money = new PayPopEntity();
        money.setImageId(R.mipmap.pic_money);
        money.setName("现金收款");
        mPayPopDatas.add(money);
    }

    /**
     * 库存不足
     *
     * @param productInfo
     */
    private void handleStockNotEnough(ProductInfo productInfo) {
        // Offers to go to stocking; confirming posts an InStockEvent carrying the barcode.
        DialogUtil.getInstance().showMessageDialog(getContext(), "提示", "该商品库存不足，是否前往入库页面？", new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBusInstance.getInstance().post(new InStockEvent(productInfo.getBarCode()));
            }
        });
    }

    /**
     * 扫码添加
     *
     * @param mProductInfo
     */

    private void showEditGoodDialog(ProductInfo mProductInfo) {
        // The saved product is stored with a new timestamp and replayed through onScanSuccess, so
        // it joins the cart under the usual checks.
        editGoodDialog = new EditGoodDialog(getContext(), mProductInfo, true);
        editGoodDialog.setOnSaveListener((productInfo) -> {
            productInfo.setTimeStamp(System.currentTimeMillis() + "");
            ProductInfoDaoInstance.getInstance().insertProductInfo(productInfo);
            onScanSuccess(productInfo);
            editGoodDialog.dismiss();
        });
        editGoodDialog.show();
    }
}
