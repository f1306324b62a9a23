/*
 * Serves as the signed-in home screen: it checks that a login exists, requests storage and phone
 * permissions, deletes unfinished offline sales, builds a paged grid of task tiles and syncs
 * product data from the server into local DAO tables. Each resume refreshes today's sales totals,
 * group promotions and price changes. Tile clicks first pass a device-time check and shop-state
 * and user-code rules, then open other screens or QR dialogs that are mirrored on the secondary
 * display through DifDisplayUtils. A help popup pairs fixed FAQ text with a server-fetched video
 * list played in an embedded GSY player. The settings dialog, a missing shop record and
 * ReLoginEvent all end in logout().
 */
package com.torvolia.unionpay;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.adapter.HelpPopAdapter;
import com.torvolia.unionpay.adapter.HelpPopContentAdapter;
import com.torvolia.unionpay.adapter.HomeNewAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.CommodityChoiceEntity;
import com.torvolia.unionpay.bean.DateInfo;
import com.torvolia.unionpay.bean.ProdTypeInfoBean;
import com.torvolia.unionpay.coremodel.data.entities.MultipleItem;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.adapter.SimpleHttpCallback;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.ReLoginEvent;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.network.retrofit.jsonconverter.JsonNullValueException;
import com.torvolia.unionpay.network.services.ShopService;
import com.torvolia.unionpay.service.DevicesService;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.DownloadUtils;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.PreferenceManager;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.TextContentStyleUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.selvenor.common.log.ELog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.shop.R;
import com.gcssloop.widget.PagerConfig;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.GroupPromotionInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.SaleStatisticInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.data.UnionCode;
import com.greendao.dblib.logic.GroupPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives PagerGridLayoutManager page callbacks so the footer dots can follow the visible page of
 * task tiles.
 */
public class HomeNewActivity extends BaseActivity implements PagerGridLayoutManager.PageListener {

    /**
     * tvTime, tvYmd and tvWeek are filled by showCurrentTime and then by its timer task whenever
     * the formatted time changes.
     */
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_ymd)
    TextView tvYmd;

    @Bind(R.id.tv_week)
    TextView tvWeek;

    @Bind(R.id.tv_version)
    TextView tvVersion;

    /**
     * Hosts the task tiles; showHomeListView gives it a one-row, one-column pager layout, so each
     * page holds one item.
     */
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;


    /**
     * Container for the page-indicator dots that initDots rebuilds, one ImageView per page.
     */
    @Bind(R.id.footer_lly)
    LinearLayout footer_lly;

    @Bind(R.id.tv_help)
    TextView tvHelp;

    /**
     * Backing list for mAdapter; position 0 is the summary item, which the click listener ignores.
     */
    private List<MultipleItem> mData;
    private HomeNewAdapter mAdapter;

    /**
     * Kept so the next getGroupPromotionInfo call can cancel a request that is still running
     * before it sends a new one.
     */
    private RequestHandle getGroupPromotion; //获取群信息
    /**
     * One instance that showCurrentTime creates and the timer task then mutates on its own thread
     * on every tick.
     */
    private DateInfo dateInfo;
    private PagerGridLayoutManager layoutManager;
    private String verName; //版本
    /**
     * Handle of the last price-change request, cancelled by getUpdatePrice before it sends
     * another; it shares its name with that method.
     */
    private RequestHandle getUpdatePrice;
    /**
     * Index i holds the dot for page i; onPageSelect swaps drawables on these views.
     */
    private List<ImageView> dotsList; //创建底部指示器(小圆点)的集合
    /**
     * Only the quantity subscription made in syncProductList is added here.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Starts at 60; showCurrentTime subtracts the current second before using it as the timer's
     * first delay, and the timer's UI step sets it to 0.
     */
    private int second = 60;
    private Timer timer;
    /**
     * Replaced by a new PopupWindow on each help click, but every instance wraps the same
     * contentView.
     */
    private PopupWindow mPopWindow;

    /**
     * Inflated once in onCreate and reused by every help popup, so views and listeners inside it
     * persist between openings; videoPlayer is looked up from it.
     */
    private View contentView;

    /**
     * One entry per help topic, in the same order as initUseHelpPopData, so topic i maps to item i
     * of the content list.
     */
    private ArrayList<String> mUseHelpDetails = new ArrayList<>();//使用帮助详细介绍

    /**
     * Parallel to mHelpDatas: getHelpData fills both in one loop, so the same index refers to the
     * same video.
     */
    private ArrayList<String> mVideoList = new ArrayList<>();//视频使用帮助列表

    /**
     * Expand state of the two popup sections; text topics start expanded and videos collapsed, and
     * both states survive closing and reopening the popup.
     */
    private boolean isUseVisable = true;
    private boolean isVideoVisable = false;

    /**
     * Index of the highlighted text topic; a video click sets it to -1, so at most one of the two
     * selections is active.
     */
    private int selectPosition = 0;//使用帮助选中的位置

    /**
     * -1 means no video chosen; when it is 0 or more as the popup opens, that video is set up and
     * played again.
     */
    private int selectPositionVideo = -1;//视频帮助选中的位置


    /**
     * Recreated on every init call for the chosen video.
     */
    private GSYVideoHelper gsyVideoHelper;//视频播放
    /**
     * Null until the first video is set up; onBackPressed, onQuitFullscreen, the lock listener and
     * onDestroy all check for null.
     */
    private OrientationUtils orientationUtils;
    private StandardGSYVideoPlayer videoPlayer;
    /**
     * Set by onPause and cleared by onResume; onConfigurationChanged forwards rotation to the
     * player only while this is false.
     */
    private boolean isPause;
    /**
     * Set to true once a video reports onPrepared and never reset, so onDestroy releases the
     * player only if a video was ever prepared.
     */
    private boolean isPlay;
    /**
     * Server help-video records carrying id, url and title, added in the order they were received.
     */
    private ArrayList<HelpDataEntity> mHelpDatas = new ArrayList<>();

    private IntentFilter intentFilter;

    /**
     * Request code passed with the single READ_EXTERNAL_STORAGE prompt in onCreate.
     */
    private static final int READ_EXTERNAL_STORAGE = 10001;
    /**
     * Requested together through RxPermissions in onCreate; subscribe() is called without a
     * consumer, so the outcome is not acted on here.
     */
    private String[] permissionGroup = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_SETTINGS};

    /**
     * Sets up the window, guards on login, then builds the UI before any data sync runs, because
     * the sync callbacks and onResume use mAdapter and the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers before anything else so ReLoginEvent can reach this screen; the isRegistered
        // guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Window features have to be requested before setContentView, so the title-less,
        // full-screen setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // Fills the @Bind fields; it must run after setContentView and before initView, which
        // writes to tvTime and mRecyclerView.
        ButterKnife.bind(this);
        // Every later step reads the shop id from the login info, so without it the screen goes
        // back to login and stops. Because finish() is called inside onCreate, onResume is not
        // reached.
        if (AppManager.getUserLoginInfo() == null) {
            logout();
            finish();
            return;
        }
        // Asks for read-storage access on its own when it is missing, apart from the RxPermissions
        // group request below.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    READ_EXTERNAL_STORAGE);
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissionGroup).subscribe();
        PackageManager manager;
        int code = 0;
        try {
            manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The printer-sale flag is reset to false each time the home screen is created.
        AppManager.putPrinterSaleEnable(false);
        //删除零售中未完成的售卖
        deleteUnrealProductInfo();
        // initView creates mAdapter, which onResume uses right after onCreate, so it must run
        // before any early return below.
        initView();
        initUseHelpDetails();
        // Asynchronous: mVideoList stays empty until the response arrives, so a help popup opened
        // earlier shows no videos.
        getHelpData();
        // Inflated once with no parent; the popup later adopts it as its content, and the player
        // inside it is captured here for onPause and onDestroy.
        contentView = LayoutInflater.from(HomeNewActivity.this).inflate(R.layout.layout_help, null);
        videoPlayer = (StandardGSYVideoPlayer) contentView.findViewById(R.id.player_video);
        // An extra of "scan" returns early and skips the display flag, the shop/product sync and
        // starting DevicesService; any other value, or none, continues normally.
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getStringExtra("key_extra_home");
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case "scan"://扫描二维码
                        return;
                    default:
                }
            }
        }
        DifDisplayUtils.getInstance().isShowMoney(AppManager.getIsShowData());
        // On first open the shop check runs first, and it calls syncProductList itself in every
        // case except a null shop record; later opens sync products directly.
        if (UnionPayApplication.isFirstOpen) {
            //目前仅在第一次登录时从网络同步当前店铺信息
            checkShopInfoState();
        } else {
            syncProductList();
        }
        startService(new Intent(this, DevicesService.class));
    }

    /**
     * Fetches the shop record on an IO thread and handles the result on the main thread. On
     * success the first-open flag is cleared and products sync. A JsonNullValueException means the
     * server returned no shop, so the user is only offered a dialog that logs out. An
     * ErrorResponseException clears the flag and still syncs. Any other error syncs but leaves the
     * flag set, so the next creation checks again.
     */
    private void checkShopInfoState() {
        ApiService.instance().api()
                .getShopInfoById(AppManager.getUserLoginInfo().getShopId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(shopsInfo -> {
                    UnionPayApplication.isFirstOpen = false;
                    syncProductList();
                }, throwable -> {
                    throwable.printStackTrace();
                    LogUtil.error("tjs", "error=" + throwable.toString());
                    if (throwable instanceof JsonNullValueException) {
                        //返回门店信息为null
                        DialogUtil.getInstance().showNoticeDialog(HomeNewActivity.this, "未获取到店铺信息，请重新登录", "确定", new OnNoticeDialogClick() {
                            @Override
                            public void operate(boolean isOk) {
                                logout();
                            }
                        });
                    } else {
                        if (throwable instanceof ErrorResponseException) {
                            // A server error response counts as a finished check, while other
                            // failures such as network errors leave isFirstOpen true for a later
                            // retry.
                            UnionPayApplication.isFirstOpen = false;
                        }
                        syncProductList();
                    }
                });
    }

    /**
     * Runs on every return to the screen. mAdapter is always set here because initView runs before
     * onCreate's only early return that does not finish the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Shows the QR dialog on the secondary display through DifDisplayUtils again each time the
        // screen resumes.
        DifDisplayUtils.getInstance().showQrCodeDialog();
        // Rebinds all tiles so counts shown by the adapter are read again.
        showTaskNum();
        //请求今日售卖金额
        getSaleStatistics();
        //请求群组活动信息
        getGroupPromotionInfo();
        //请求改价信息
        getUpdatePrice();
        //更新未上传订单
        mAdapter.refreshOfflineNum();
    }

    /**
     * Starts the clock, shows "V " plus the package version name, and builds the tile pager; a
     * missing package entry leaves the version text unset.
     */
    private void initView() {
        showCurrentTime();
        try {
            //增加版本名的显示
            verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText("V " + verName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        showHomeListView();
    }

    /**
     * Builds two items, a type-1 summary and a type-4 tile item, then sets up the pager, adapter
     * and dots. The click listener captures shopsInfo read here once, so shop changes saved to the
     * database later are not seen until the activity is recreated.
     */
    private void showHomeListView() {
        mData = new ArrayList<>();
        // "0" and "0.0" are placeholders; getSaleStatistics replaces them through
        // mAdapter.setTodayAmt once today's totals arrive.
        mData.add(new MultipleItem(1, TextContentStyleUtils.getMainTabStyle("0", "0.0"), "0"));
        mData.add(new MultipleItem(4));
        // One row by one column, scrolling horizontally, so each item fills its own page.
        layoutManager = new PagerGridLayoutManager(
                1, 1, PagerGridLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The snap helper makes a fling stop on a page boundary instead of between pages.
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(mRecyclerView);
        // 是否支持滚到末尾自动切换到首页
        layoutManager.setAllowContinuousScroll(false);
        // These are static PagerConfig settings, so they apply to every pager that uses the
        // library in this process, not only this one.
        PagerConfig.setFlingThreshold(1000);
        PagerConfig.setMillisecondsPreInch(60);
        //添加滑动监听
        layoutManager.setPageListener(this);
        ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(
                AppManager.getLoginAccount(), AppManager.getUserLoginInfo().getShopId());
        mAdapter = new HomeNewAdapter(HomeNewActivity.this, mData);
        mAdapter.openLoadAnimation();
        // Each item reports its own span width, so the adapter's grid sizing follows the item
        // type.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mData.get(position).getSpanSize();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }
        });
        // Draws one dot per page as counted by the layout manager at this moment.
        initDots(layoutManager.getTotalPageCount());
        // Every tile click first passes the device-time check; then the item type picks the
        // action. Types not listed fall through to default and do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DataStatisticManager manager = DataStatisticManager.getInstance();
            // If local time does not match the server, every tile is blocked and the dialog button
            // opens the system date settings.
            if (!manager.isTimeFormatRight()) {
                //显示时间是否无效
                DialogUtil.getInstance().showNoticeDialog(
                        mActivity,
                        "本地时间与服务器时间有出入，当前交易无效，请重新设置时间再进行交易",
                        "重新调整",
                        new OnNoticeDialogClick() {
                            @Override
                            public void operate(boolean isOk) {
                                //点击跳转到时间调整界面
                                startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                            }
                        });
                return;
            }
            if (adapter instanceof HomeNewAdapter) {
                // Position 0 is the summary item and has no action.
                if (position == 0) {
                    return;
                }
                MultipleItem multipleItem = (MultipleItem) adapter.getData().get(position);
                int itemId = 0;
                if (multipleItem != null) {
                    itemId = multipleItem.getItemType();
                }
                switch (itemId) {
                    case MultipleItem.ALL_TASK_BUYMT:
                        // Buying needs shop state "1"; any other state, or null, shows the error
                        // dialog.
                        if (!StringUtils.equals(shopsInfo.getState(), "1")) {
                            DialogUtil.getInstance().showErrorDialog(mActivity, "此店非开店状态，无法购买！", 2);
                        } else {
                            // Reloads the product list held by DataStatisticManager before the
                            // purchase code is shown.
                            DataStatisticManager.getInstance().reloadProductList();
                            String userCode = AppManager.getUserInfo().getUserCode();
                            // Compares the last two characters of the user code with
                            // USER_ADAPTATION; for example "ABCD" compares "CD". Matching users
                            // get the code only when empType is "1" and no local web order is
                            // pending; all other users get it directly.
                            if (StringUtils.equals(userCode.substring(userCode.length() - 2, userCode.length()), UnionCode.UserInfo.USER_ADAPTATION)) {
                                if (shopsInfo.getEmpType().equals("1")) {
                                    //扫码购买之前先检测是否有未提交订单
                                    int localNum = ProdSaleWebRecodeDaoInstance.getInstance().localOrderNum();
                                    if (localNum > 0) {
                                        ToastUtil.TextToast(HomeNewActivity.this, "您当前有未完成的订单，请        前往 【线上零售-");

                                    } else {
                                        //显示扫码购买的二维码
                                        showBuyCode();
                                    }
                                }
                            } else {
                                //显示扫码购买的二维码
                                showBuyCode();
                            }
                        }
                        break;
                    case MultipleItem.ALL_TASK_GOTHEM:
                        startActivity(new Intent(HomeNewActivity.this, VisitGoodsActivity.class));
                        break;
                    case MultipleItem.ALL_TASK_LATEST:
                        // Opens the order list with the confirm-order type; the tile below opens
                        // the same screen with no type extra.
                        Intent orderIntent = new Intent(HomeNewActivity.this, OrderActivity.class);
                        orderIntent.putExtra(UnionCode.OrderInfo.TYPE, UnionCode.OrderInfo.ORDER_TYPE_CONFIRM);
                        startActivity(orderIntent);
                        break;
                    case MultipleItem.ALL_TASK_ITEM:
                        startActivity(new Intent(HomeNewActivity.this, OrderActivity.class));
                        break;
                    case MultipleItem.ALL_TASK_COMBO:
                        // Same open-shop rule as the buy tile; matching users here also need the
                        // change-price permission on the shop record, otherwise nothing happens.
                        if (!StringUtils.equals(shopsInfo.getState(), "1")) {
                            DialogUtil.getInstance().showErrorDialog(mActivity, "此店非开店状态，无法购买！", 2);
                        } else {
                            String userCode2 = AppManager.getUserInfo().getUserCode();
                            if (StringUtils.equals(userCode2.substring(userCode2.length() - 2, userCode2.length()), UnionCode.UserInfo.USER_ADAPTATION)) {
                                if (shopsInfo.isChangeSalesPrice()) {
                                    //具备改价权限才能用的扫码购买
                                    showBuyCode();
                                }
                            } else {
                                //显示扫码购买的二维码
                                showBuyCode();
                            }
                        }
                        break;
                    case MultipleItem.ALL_TASK_ORDERSCAN:
                        //跳转到多订单扫描页面
                        Intent intent = new Intent(HomeNewActivity.this, MultipleOrderScanActivity.class);
                        startActivity(intent);
                        break;
                    case MultipleItem.ALL_TASK_SIGNIN:
                        //显示具体的二维码
                        String userId = AppManager.getUserId();
                        String shopId = AppManager.getShopInfo().getShopId();
                        String requestUserCode = AppManager.getUserLoginInfo().getUserCode();
                        boolean isAdapter = false;
                        // The length check keeps substring from running on codes of two characters
                        // or fewer; those are treated as non-matching users.
                        if (requestUserCode.length() > 2 && StringUtils.equals(requestUserCode.substring(requestUserCode.length() - 2, requestUserCode.length()), UnionCode.UserInfo.USER_ADAPTATION)) {
                            isAdapter = true;
                        }
                        if (isAdapter) {
                            DialogUtil.getInstance().showInputDialog(HomeNewActivity.this, "提示", "请输入线下店宝UID", new OnInputDialogListener() {
                                @Override
                                public void operate(boolean confirm, String saleCode) {
                                    // Cancelling the input dialog does nothing; confirming with an
                                    // empty UID only shows a toast.
                                    if (confirm) {
                                        if (!TextUtils.isEmpty(saleCode)) {
                                            String createCode = PayUitl.createCode();
                                            String content = QRCodeFactory.singInShopCodeAdapter(userId, shopId, saleCode, createCode);
                                            showSignInCode(content);
                                        } else {
                                            ToastUtil.TextToast(HomeNewActivity.this, "UID不能为空");
                                        }
                                    }
                                }
                            });
                        } else {
                            String content = QRCodeFactory.singInShopCode(userId, shopId);
                            showSignInCode(content);
                        }
                        break;
                    case MultipleItem.ALL_TASK_GROUP_BUY:
                        //团购扫码的扫码页面,进扫码页面前先检测是否有未完成订单，有的话则不进入
                        int localNum = ProdSaleWebRecodeDaoInstance.getInstance().localOrderNum();
                        if (localNum > 0) {
                            ToastUtil.TextToast(HomeNewActivity.this, "您当前有未完成的订单，请前往 【线上零售-已提交】 完成后再进行团购下单");
                        } else {
                            Intent intentGroup = new Intent(HomeNewActivity.this, ScanTeamActivity.class);
                            startActivity(intentGroup);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows the same sign-in QR on the secondary display and in a local dialog; dismissing the
     * local dialog hides the secondary copy, so the two stay in step.
     */
    final void showSignInCode(String content) {
        //显示的具体的二维码
        DifDisplayUtils.getInstance().getDifPresenter().showQrCodeDialog("扫码到店签到", content);
        DialogUtil.getInstance().showQrCodeDialog(HomeNewActivity.this, "扫码到店签到", content).setOnDismissListener(dialog -> {
            DifDisplayUtils.getInstance().getDifPresenter().hideQrCodeDialog();
        });
    }

    /**
     * Refresh starts three asynchronous jobs at once, a product sync, a secondary-display refresh
     * and a shop sync, with no ordering between them. Settings opens a dialog whose callback
     * closes it and asks to log out.
     */
    @OnClick({R.id.tv_refresh, R.id.tv_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                syncProductList();
                DifDisplayUtils.getInstance().refreshDisplay();
                syncShopInfo();
                break;
            case R.id.tv_settings:
                DialogUtil.getInstance().showSettingsDialog(mActivity, new Consumer<Dialog>() {
                    @Override
                    public void accept(Dialog dialog) {
                        dialog.dismiss();
                        showLogoutDialog();
                    }
                });
                break;
            default:
        }
    }

    /**
     * Reads the local shop list first, fires a network shop-list refresh with no handlers, then
     * asks for an SSO token. On success the token is set on the local entry whose id matches, and
     * the whole list read at the start is written back.
     */
    private void syncShopInfo() {
        String userId = AppManager.getUserLoginInfo().getUserId();
        List<ShopsInfo> localInfoList = ShopsInfoDaoInstance.getInstance().getShopsInfos(userId);
        //从网络获取门店列表
        ShopService.getShopList(userId).subscribe();
        //获取SSO的Token值，保存到对应的门店
        String shopId = AppManager.getUserInfo().getShopId();
        if (!TextUtils.isEmpty(shopId)) {
            // The token request key is the shop id modulo 100 as text; for example shop id "1234"
            // gives 1234 % 100 = 34, sent as "34". The shop id is expected to be decimal digits
            // for parseInt.
            ApiService.instance().api()
                    .getSsoToken("" + Integer.parseInt(shopId) % 100)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(token -> {
                        //请求token成功
                        String ssoToken = token.getSsoToken();
                        // Only the first entry with a matching id is updated; if none matches, the
                        // list is still written back unchanged.
                        for (ShopsInfo info : localInfoList) {
                            if (info.getShopId().equals(shopId)) {
                                info.setSsoToken(ssoToken);
                                break;
                            }
                        }
                        ShopsInfoDaoInstance.getInstance().insertShopsInfoList(localInfoList);
                    }, throwable -> {
                        ELog.e("失败");
                    });
        }
    }

    /**
     * Runs two separate chains. The first rebuilds the QR-code-to-name map from the quantity
     * endpoint and ignores errors. The second downloads product types with their products, writes
     * both to the local database on an IO thread, and shows a loading dialog until it ends, with a
     * toast on success or a retry dialog on failure. The retry calls this whole method again, so
     * the first chain runs again too.
     */
    private void syncProductList() {
        //获取未定额商品及对应代码
        Disposable disposable = ApiService.instance().api()
                .getMTExchangeQuantity(AppManager.getUserLoginInfo().getShopId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(prodInfos -> {
                    // The map is cleared only when the response has items, so an empty or null
                    // list keeps the previous entries.
                    if (prodInfos != null && prodInfos.size() > 0) {
                        UnionCode.ProductInfo.MAO_TAI_MAP.clear();
                        for (CommodityChoiceEntity prodInfo : prodInfos) {
                            String qrCode = prodInfo.getQrCode();
                            String prodName = prodInfo.getProductName();
                            // Entries missing a QR code or a product name are left out of the map.
                            if (!TextUtils.isEmpty(qrCode) && !TextUtils.isEmpty(prodName)) {
                                UnionCode.ProductInfo.MAO_TAI_MAP.put(qrCode, prodName);
                            }
                        }
                    }
                }, throwable -> {

                });
        // Added so this subscription is held in the shared CompositeDisposable.
        compositeDisposable.add(disposable);
        //同步商品信息
        Single
                .create(new SingleOnSubscribe<List<ProdTypeInfoBean>>() {
                    @Override
                    public void subscribe(SingleEmitter<List<ProdTypeInfoBean>> emitter) {
                        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getShopProductTypeList",
                                new RequestParams("shopId", AppManager.getUserLoginInfo().getShopId()), new SimpleHttpCallback() {
                                    @Override
                                    public void onSuccess(String response) {
                                        Gson gson = AppManager.getGson();
                                        // A TypeToken is needed because Gson cannot read the
                                        // list's element type from a plain Class object.
                                        List<ProdTypeInfoBean> prodTypeInfoBeans = gson.fromJson(response, new TypeToken<List<ProdTypeInfoBean>>() {
                                        }.getType());
                                        emitter.onSuccess(prodTypeInfoBeans);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        emitter.onError(e);
                                    }
                                });
                    }
                })
                .observeOn(Schedulers.io())
                .flatMapCompletable(new Function<List<ProdTypeInfoBean>, CompletableSource>() {
                    @Override
                    public CompletableSource apply(List<ProdTypeInfoBean> prodTypeInfoBeans) {
                        return Completable.fromAction(new Action() {
                            @Override
                            public void run() throws Exception {
                                ProductTypeInfoDaoInstance.getInstance()
                                        .insertProdTypeList(
                                                Stream.of(prodTypeInfoBeans)
                                                        .map(new com.annimon.stream.function.Function<ProdTypeInfoBean, ProductTypeInfo>() {
                                                            @Override
                                                            public ProductTypeInfo apply(ProdTypeInfoBean prodTypeInfoBean) {
                                                                // Each type row gets the current time in
                                                                // milliseconds, stored as a string, as its
                                                                // timestamp.
                                                                return new ProductTypeInfo(prodTypeInfoBean.getProdTypeId(), prodTypeInfoBean.getProdTypeName(), String.valueOf(System.currentTimeMillis()));
                                                            }
                                                        })
                                                        .toList());
                                // Products of all types are flattened into one list and inserted
                                // in one call, after the type rows.
                                ProductInfoDaoInstance.getInstance()
                                        .insertProdList(
                                                Stream.of(prodTypeInfoBeans)
                                                        .flatMap(new com.annimon.stream.function.Function<ProdTypeInfoBean, Stream<ProductInfo>>() {
                                                            @Override
                                                            public Stream<ProductInfo> apply(ProdTypeInfoBean prodTypeInfoBean) {
                                                                return Stream.of(prodTypeInfoBean.getData());
                                                            }
                                                        })
                                                        .map(new com.annimon.stream.function.Function<ProductInfo, ProductInfo>() {
                                                            @Override
                                                            public ProductInfo apply(ProductInfo productInfo) {
                                                                // Sets the timestamp on the same objects Gson
                                                                // created from the response before they are
                                                                // inserted.
                                                                productInfo.setTimeStamp(String.valueOf(System.currentTimeMillis()));
                                                                return productInfo;
                                                            }
                                                        })
                                                        .toList());
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showLoadingDialog().setText("商品列表更新中");
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                })
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        ToastUtil.TextToast(HomeNewActivity.this, "同步商品信息成功");
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        DialogUtil.getInstance().showNoticeDialog(
                                mActivity,
                                "商品列表刷新失败，请稍后重试或点击确定重新刷新！",
                                "取消",
                                "确定",
                                new OnNoticeDialogClick() {
                                    @Override
                                    public void operate(boolean isOk) {
                                        // Only the confirm button retries; cancel leaves the
                                        // product list as it was after the failed sync.
                                        if (isOk) {
                                            //重试
                                            syncProductList();
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * 初始化底部指示器
     *
     * @param size 指示器的数量
     */
    private void initDots(int size) {
        // Clears old dots from the footer so a second call does not stack new ones; the first dot
        // starts as selected. Each dot is 10dp square with 5dp side margins, so at density 2.0
        // that is 20px with 10px margins.
        dotsList = new ArrayList<>();
        dotsList.clear();
        if (footer_lly.getChildCount() > 0) {
            footer_lly.removeAllViews();
        }
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            if (i == 0) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_select));
            } else {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unselect));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip2px(10), dip2px(10));
            lp.setMargins(dip2px(5), 0, dip2px(5), 0);
            footer_lly.addView(imageView, lp);
            dotsList.add(imageView);
        }
    }

    /**
     * 获取群组的活动信息
     */
    private void getGroupPromotionInfo() {
        // Cancels any earlier request first, so overlapping resumes do not both write. The local
        // table is cleared before the new list is parsed, so a response whose data cannot be
        // parsed leaves it empty, while a response with no "data" key leaves it untouched.
        // Failures and error codes are ignored.
        cancelHttpRequestHandle(getGroupPromotion);
        RequestParams params = new RequestParams();
        params.put("shopId", AppManager.getUserLoginInfo().getShopId());
        getGroupPromotion = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-admin/promotion/getPromotionProdInfo", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.has("data")) {
                    try {
                        String promotionInfo = response.getString("data");
                        //清空群活动信息
                        GroupPromotionInfoDaoInstance.getInstance().clearAllData();
                        // Rows are inserted one at a time; an empty or null list leaves the table
                        // cleared.
                        List<GroupPromotionInfo> promotionInfos = AppManager.GsonToList(promotionInfo, GroupPromotionInfo.class);
                        if (promotionInfos != null && promotionInfos.size() > 0) {
                            for (GroupPromotionInfo info : promotionInfos) {
                                GroupPromotionInfoDaoInstance.getInstance().insertPromotion(info);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 重新登录
     */
    private void showLogoutDialog() {
        // Both branches lead to the same logout on confirm; only the warning text changes,
        // depending on whether real offline sale records are still stored.
        List<ProdOffLineSale> productInfoList = ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList();
        if (productInfoList == null || productInfoList.size() == 0) {
            DialogUtil.getInstance().showNoticeDialog(
                    mActivity,
                    "您将退出到登录界面，是否继续操作？",
                    "取消",
                    "确定",
                    new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean isOk) {
                            if (isOk) {
                                logout();
                            }
                        }
                    });
        } else {
            DialogUtil.getInstance().showNoticeDialog(
                    mActivity,
                    "部分任务未完成，是否退出？",
                    "取消",
                    "确定",
                    new OnNoticeDialogClick() {
                        @Override
                        public void operate(boolean isOk) {
                            if (isOk) {
                                logout();
                            }
                        }
                    });
        }
    }

    /**
     * Clears the cached customer info, count and advertising video, blanks the saved shop id, and
     * opens LoginActivity with CLEAR_TOP. It does not call finish itself; the no-login and
     * re-login paths do that.
     */
    final void logout() {
        AppManager.putCgtCustInfo(null);
        AppManager.setCgtNum("");
        //退出登录时，把广告视频的路径清除
        AppManager.putAdvVideo(null, null);
        PreferenceManager.getInstance().setUserShopId("");
        Intent intent = new Intent();
        intent.setClass(mActivity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Fills the date views at once, then checks every 10 seconds and updates the UI only when the
     * formatted time text differs, so a change shows within about 10 seconds. At 12:00:45 the
     * first delay is 60 - 45 = 15.
     */
    private void showCurrentTime() {
        dateInfo = new DateInfo();
        DateUtil.getCurrentTime(dateInfo);
        tvTime.setText(dateInfo.getTime());
        tvYmd.setText(dateInfo.getYmd());
        tvWeek.setText(dateInfo.getWeek());
        second = second - dateInfo.getSecond();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                DateUtil.getCurrentTime(dateInfo);
                // This comparison runs on the timer thread; only the update step is posted to the
                // UI thread.
                if (dateInfo.getTime().equals(tvTime.getText().toString())) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
     * Deletes each unfinished offline sale row one by one, so sales interrupted before this screen
     * was created are gone before the tiles show counts.
     */
    private void deleteUnrealProductInfo() {
        List<ProdOffLineSale> list = ProdOffLineSaleDaoInstance.getInstance().getUnRealProductInfoList();
        for (ProdOffLineSale prod : list) {
            ProdOffLineSaleDaoInstance.getInstance().deleteUnrealProductInfo(prod);
        }
    }

    /**
     * 获取改价列表
     */
    private void getUpdatePrice() {
        // Same cancel-then-send pattern as group promotions. All stored price changes are deleted
        // before parsing, and the new list is inserted in bulk only when it is not empty.
        cancelHttpRequestHandle(getUpdatePrice);
        RequestParams params = new RequestParams();
        params.put("shopId", AppManager.getUserLoginInfo().getShopId());
        getUpdatePrice = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getUpdatedPrice", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.has("data")) {
                    try {
                        String promotionInfo = response.getString("data");
                        ProductPromotionInfoDaoInstance.getInstance().deleteProdList();
                        List<ProductPromotionInfo> promotionInfos = AppManager.GsonToList(promotionInfo, ProductPromotionInfo.class);
                        if (promotionInfos != null && promotionInfos.size() > 0) {
                            ProductPromotionInfoDaoInstance.getInstance().insertPromotionList(promotionInfos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 显示未处理的任务数量
     */
    private void showTaskNum() {
        // The null check covers calls made before showHomeListView has created the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    //线上销售金额
    private void getSaleStatistics() {
        // Asks for today's totals by sending the same date as both begin and end. empType is sent
        // as null when no local shop record exists. The parsed quantity and the total amount,
        // passed through StringUtils.add, go to the summary tile through setTodayAmt; errors and
        // parse failures leave the placeholders.
        RequestParams params = new RequestParams();
        params.put("shopId", AppManager.getUserInfo().getShopId());
        params.put("userId", AppManager.getLoginAccount());
        ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(
                AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        params.put("empType", shopsInfo == null ? null : shopsInfo.getEmpType());
        params.put("beginDate", DateUtil.getYMD_Time(Calendar.getInstance().getTimeInMillis()));
        params.put("endDate", DateUtil.getYMD_Time(Calendar.getInstance().getTimeInMillis()));
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/getSaleStatistics", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.has("data")) {
                    try {
                        Gson gson = AppManager.getGson();
                        String statisticslist = response.getString("data");
                        SaleStatisticInfo statisticlist = gson.fromJson(statisticslist, SaleStatisticInfo.class);
                        String totalAmt = StringUtils.add(statisticlist.getTotalAmt()) + "";
                        String quantity = statisticlist.getQuantity();
                        mAdapter.setTodayAmt(quantity, totalAmt);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }


    /**
     * Returns a rotated video to portrait first. If the player is in window full screen, GSY
     * leaves full screen and the back press stops there; otherwise the activity finishes and
     * finishAll is called.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
        finishAll();
    }

    //滑动监听
    @Override
    public void onPageSelect(int pos) {
        for (int i = 0; i < dotsList.size(); i++) {
            if (i == pos % dotsList.size()) {
                dotsList.get(i).setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_select));
            } else {
                dotsList.get(i).setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unselect));
            }
        }
    }

    /**
     * Left empty, so the dots built in showHomeListView are not rebuilt when the page count
     * changes.
     */
    @Override
    public void onPageSizeChanged(int pageSize) {
    }

    /**
     * Converts dp to pixels with rounding; at density 1.5, 10dp gives 10 × 1.5 + 0.5 = 15.5, cast
     * down to 15.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds a focusable popup 60px narrower and 100px shorter than the screen around the shared
     * contentView. It wires the section toggles, rebuilds the three adapters with the stored
     * selections and replays any selected video. On API levels above 24 it then sets the height to
     * the area below the clock, and finally shows the popup centred on the decor view.
     */
    public void showHelpPopWindow(ArrayList<String> mHelpList) {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Focusable is true so the popup takes key events and a back press closes it.
        mPopWindow = new PopupWindow(contentView, width - 60, height - 100, true);
        mPopWindow.setContentView(contentView);
        RecyclerView rvPop = (RecyclerView) contentView.findViewById(R.id.rv_use_help);
        RecyclerView rvVideo = (RecyclerView) contentView.findViewById(R.id.rv_video_help);
        RecyclerView rvContent = (RecyclerView) contentView.findViewById(R.id.rv_content);
        TextView tvPop = (TextView) contentView.findViewById(R.id.tv_use_help);
        TextView tvVideo = (TextView) contentView.findViewById(R.id.tv_video_help);
        TextView tvTile = contentView.findViewById(R.id.tv_title);
        ImageView ivPop = (ImageView) contentView.findViewById(R.id.iv_use_help);
        ImageView ivVideo = (ImageView) contentView.findViewById(R.id.iv_video_help);
        tvPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each header toggles its list and arrow icon and saves the state in the field, so
                // the next popup opens the same way.
                if (isUseVisable) {
                    isUseVisable = false;
                    rvPop.setVisibility(View.GONE);
                    ivPop.setBackgroundResource(R.mipmap.right_help);
                } else {
                    isUseVisable = true;
                    rvPop.setVisibility(View.VISIBLE);
                    ivPop.setBackgroundResource(R.mipmap.bottom_help);
                }
            }
        });
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoVisable) {
                    isVideoVisable = false;
                    rvVideo.setVisibility(View.GONE);
                    ivVideo.setBackgroundResource(R.mipmap.right_help);
                } else {
                    isVideoVisable = true;
                    rvVideo.setVisibility(View.VISIBLE);
                    ivVideo.setBackgroundResource(R.mipmap.bottom_help);
                }
            }
        });
        contentView.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button pauses the video as it dismisses the popup.
                mPopWindow.dismiss();
                videoPlayer.onVideoPause();
            }
        });
        initRecyclerView(rvPop);
        HelpPopAdapter helpPopAdapter = new HelpPopAdapter(HomeNewActivity.this, mHelpList, selectPosition);
        rvPop.setAdapter(helpPopAdapter);
        initRecyclerView(rvContent);
        // The content list gets the details and the topic titles in the same order, which is what
        // lets scrollToPosition below land on the matching entry.
        HelpPopContentAdapter helpPopContentAdapter = new HelpPopContentAdapter(HomeNewActivity.this, mUseHelpDetails, mHelpList);
        rvContent.setAdapter(helpPopContentAdapter);
        initRecyclerView(rvVideo);
        HelpPopAdapter pagerVideoAdapter = new HelpPopAdapter(HomeNewActivity.this, mVideoList, selectPositionVideo);
        rvVideo.setAdapter(pagerVideoAdapter);
        // Reopening with a video selected sets it up and plays it again, and reports another view
        // of that video id.
        if (selectPositionVideo >= 0) {
            saveStateData(mHelpDatas.get(selectPositionVideo).getId());
            init(mHelpDatas.get(selectPositionVideo).getUrl(), mHelpDatas.get(selectPositionVideo).getTitle());
        }
        pagerVideoAdapter.setOnItemClickLitener(new HelpPopAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A video click clears the text selection, shows the player and title in place of
                // the text list, saves the index, reports the view and starts playback.
                pagerVideoAdapter.setSelectPosition(position);
                helpPopAdapter.setSelectPosition(-1);
                videoPlayer.setVisibility(View.VISIBLE);
                tvTile.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
                tvTile.setText(mVideoList.get(position));
                selectPositionVideo = position;
                selectPosition = -1;
                saveStateData(mHelpDatas.get(position).getId());
                init(mHelpDatas.get(position).getUrl(), mVideoList.get(position));
            }
        });
        helpPopAdapter.setOnItemClickLitener(new HelpPopAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A text-topic click scrolls the content list to that topic, hides and pauses the
                // player, and clears the video selection.
                helpPopAdapter.setSelectPosition(position);
                rvContent.scrollToPosition(position);
                pagerVideoAdapter.setSelectPosition(-1);
                videoPlayer.setVisibility(View.GONE);
                tvTile.setVisibility(View.GONE);
                rvContent.setVisibility(View.VISIBLE);
                videoPlayer.onVideoPause();
                selectPositionVideo = -1;
                selectPosition = position;
            }
        });
        // Pauses the video on every dismissal, whether it comes from the close button, an outside
        // touch or the back key.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopWindow.dismiss();
                videoPlayer.onVideoPause();
            }
        });
        mPopWindow.setOutsideTouchable(true);
        // A background drawable is set along with outside-touchable, which older platform versions
        // need before an outside touch dismisses a popup.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Above API 24 the height becomes screen height minus the clock's bottom edge; for example
        // 1080 - 120 = 960px.
        if (Build.VERSION.SDK_INT > 24) {
            Rect rect = new Rect();
            tvTime.getGlobalVisibleRect(rect);
            int h = tvTime.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            mPopWindow.setHeight(h);
        }
        mPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Gives each help list its own vertical LinearLayoutManager.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @OnClick(R.id.tv_help)
    public void onClick() {
        showHelpPopWindow(initUseHelpPopData());
    }

    /**
     * Six topics, in the same order as the six entries added by initUseHelpDetails.
     */
    private ArrayList<String> initUseHelpPopData() {
        ArrayList<String> data = new ArrayList<>();
        data.add("•    注册");
        data.add("•    授权");
        data.add("•    订烟");
        data.add("•    绑卡");
        data.add("•    支付");
        data.add("•    “黔彩家”绑卡支付常见问题与解决指引");
        return data;
    }

    /**
     * Adds six fixed help texts, one per topic; it appends on every call, so running it only once
     * in onCreate keeps the list matched to the six topics.
     */
    private void initUseHelpDetails() {
        mUseHelpDetails.add("1、客户注册时候未收到验证码\n" +
                "   （1）、让客户检查短信信箱是否已满，删除一两条短信后试一试。\n" +
                "   （2）、检查手机号是否正确。\n" +
                "2、网络不给力，请检查网络状态后重试。\n" +
                "   （1）、请打开4G或者WIFI，保证网络畅通。\n" +
                "   （2）、苹果手机若网络正常，还是显示此问题，请用户打开[设置-蜂窝移动网络-使用无线局域网与蜂窝移动的应用-黔彩云零售-无线局域网与蜂窝移动数据]。\n" +
                "");

        mUseHelpDetails.add("1、授权出现了问题[用户名或密码不正确]，请稍后再试。\n" +
                "   请确认用户名或者密码的正确性。\n" +
                "2、授权出现了问题，请稍后再试。\n" +
                "   检查是否连接网络，请打开4G网或者WIFI。\n" +
                "3、当前新商盟已经授权。\n" +
                "   让客户关闭“黔彩云零售”进程，然后打开，点击“采购”查看是否已经授权。\n" +
                "4、授权出现了问题[当前用户状态无效]，请稍后再试。\n" +
                "   请立即联系客户经理，查看新商盟用户状态。\n" +
                "");


        mUseHelpDetails.add("1、获取限量信息失败，请重新获取。\n" +
                "     再点击一下烟品，重新获取限量。\n" +
                "2、非订烟期不能订烟\n" +
                "     查询客户的订烟时间是多少，可以询问零售户的新商盟账号和密码后在新商盟查询。\n" +
                "3、提交订单失败，非异型烟不为5的倍数。\n" +
                "   询问客户非异型烟是否为5的倍数，否则让客户把非异性烟加为5的倍数。\n" +
                "4、当期订单已存在，请退出后再次尝试\n" +
                "    让客户关闭“黔彩云零售”进程，重新打开，点击“待支付”订单，查看订单是否已经存在或支付成功。\n" +
                "");

        mUseHelpDetails.add("1、你的资料需要进一步完善，请联系您的客户经理或小云。\n" +
                "    提供烟证号给到客户经理，有客户经理上报名单们，由示例科技运维人员批量进行维护\n" +
                "2、查无此客户信息\n" +
                "    打开黔彩云零售，点击“我的”-新商盟授权-取消授权，然后重新授权绑卡，若点开新增银行卡还是出现“查无此客户信息”或“网络异常”提示，让我们的运维人员对此商户号进行维护，重新授权即可。\n" +
                "3、绑卡时提示“信息输入错误或银行未预留手机号”怎么办？\n" +
                "工商银行：在银行柜台维护个人基本信息，保证身份证和手机号的准确。\n" +
                "建设银行：开个“个人网上银行”和检查预留手机号是否正确。\n" +
                "农村信用合作社：开通“个人客户信息维护”和“无卡快捷支付”业务。\n" +
                "邮储银行：开通“无卡快捷支付业务”。\n" +
                "其他银行：在银行检查预留手机号是否正确。\n" +
                "4、绑定失败，你的银行卡暂不支持在线支付业务\n" +
                "    银行暂时不支持该银行卡做在线支付业务，请更改其他银行卡。\n" +
                "5、银行卡未开通认证支付[1000057]\n" +
                "    可以尝试在银联官网开通在线支付业务或到柜台开通无卡支付业务（https://online.unionpay.com/portal/open/init.do?entry=open）。\n" +
                "6、输入卡号无效，请确认后输入[1000014]\n" +
                "    检查输入的银行卡号是否正确，若正确，这张卡已被更换注销，请更换一张银行卡。\n" +
                "7、验证码错误或重复使用\n" +
                "    重新获取验证码，并且输入正确。\n" +
                "8、银行卡信息不正确\n" +
                "    让商户检查姓名以及身份证号是否输入正确。\n" +
                "");

        mUseHelpDetails.add("1、卡上余额不足\n" +
                "    让商户确认银行卡余额是否够此次订单的金额。\n" +
                "\n" +
                "\n" +
                "2、发卡行交易受限，详情请咨询你的发卡行【100061】\n" +
                "    由于发卡方限额或者客户自己设定的限额导致。此银行卡暂不支持该业务。建议客户换其他支持的银行卡支付。\n" +
                "3、绑定关系检查失败【6151200】\n" +
                "    请后台维护人员重新维护下正确的收单行，并让商户在“银行卡”里面解绑银行卡后再次绑定即可\n" +
                "4、该订单当前状态不能支付\n" +
                "    有可能客户已支付成功或者已过了支付时间无法支付。让客户到“待支付”订单中查看本期订单是否支付成功。若还未支付成功。让其联系其片区客户经理\n" +
                "5、输入的身份证或手机号不正确，请到银行柜台核对\n" +
                "    让客户解绑以后重新绑卡支付一次。若还未成功。请换卡支付\n" +
                "6、重复交易\n" +
                "    当前交易次数过于频繁，让客户30到60分钟以后再支付试试\n" +
                "7、该订单被锁定，请联系黔小彩\n" +
                "    询问客户的交易环境，若PC端交易，进入新商盟点支付校验后解锁。若微信端支付，进入微信端点支付校验后解锁\n" +
                "8、此卡未开通认证支付，请到银行开通或更换使用其他银行卡\n" +
                "    可以尝试在银联官网开通在线支付业务或到柜台开通无卡支付业务（https://online.unionpay.com/portal/open/init.do?entry=open）。\n" +
                "9、该订单正在支付，请稍后\n" +
                "    客户支付操作频繁。请到“卷烟订单”查看本期订单，若支付成功则告诉客户频率太快。若未支付成功，请客户稍后重试\n" +
                "10、不能重复提交订单，请稍后重试\n" +
                "    客户支付操作频繁。请到“卷烟订单”查看本期订单，若支付成功则告诉客户频率太快。若未支付成功，请客户稍后重试\n" +
                "11、该订单状态不能修改或者删除\n" +
                "   支付失败后需要解锁并且等待30分钟后才可以修改和删除该订单\n" +
                "12、密码输入次数超限[1000075]\n" +
                "    该卡的密码通过其他方式输错密码被锁定，需要到银行进行解锁密码。\n" +
                "13、输入的密码、有效期或cvn2有误，交易失败[1000054]\n" +
                "    请检查确定输入的有效期或cvn2是否正确。\n" +
                "");
        mUseHelpDetails.add("“黔彩云零售”APP是烟草实现网上“自主订货、自主结算”的重要利器，支持使用市面大多数银行卡进行货款结算。 在客户首次使用时需要绑定至少一张银行卡，进行结算。我们支持的银行卡列表如下，后期会不断有更多银行加入支持列表，敬请期待\n" +
                "储蓄卡：\t\t\n" +
                "银行\t限额\t\n" +
                "农业银行\t20万\t\n" +
                "交通银行\t5万\t\n" +
                "建设银行\t10万\t\n" +
                "中国银行\t20万\t\n" +
                "贵州农村信用社\t20万\t\n" +
                "贵阳银行\t20万\t\n" +
                "贵州银行\t20万\t\n" +
                "工商银行\t5万\t\n" +
                "邮储银行\t5万\t\n" +
                "浦发银行\t5万\t\n" +
                "光大银行\t5万\t\n" +
                "招商银行\t5万\t\n" +
                "中信银行\t5万\t\n" +
                "兴业银行\t5万\t\n" +
                "以下是在绑定银行卡及结算过程中常见的问题及解决方法，供大家参考。\n" +
                "注：农行收单的客户使用农行卡支付，支付限额为20万；农信社收单的客户使用农信卡支付，支付限额为20万；\n" +
                "一、我使用的是“农业银行”：\n" +
                "1、绑卡时提示我“信息输入有误或银行未预留手机号”怎么办？\n" +
                "答：首先请您核对信息是否输入正确，如果信息无误，请持卡人本人带身份证及银行卡到银行办理“基本资料预留手机号业务”。办理成功再尝试即可。\n" +
                "2、我绑卡成功了，但支付时提醒我“此卡暂不支持该交易，请更换银行卡”\n" +
                "答：农业银行信用卡暂不支持结算货款，请您重新绑定一张银行卡结算。\n" +
                "二、我使用的是“建设银行”：\n" +
                "1、绑卡时提示我“信息输入有误或银行未预留手机号”怎么办？\n" +
                "答：请持卡人本人带身份证及银行卡到银行办理“无卡快捷支付”和“预留无卡快捷支付的手机号”两项业务。\n" +
                "注意：需要提醒银行柜员，此业务中的手机号要与“基本资料手机号”一致。\n" +
                "2、信用卡绑卡时提示“交易失败，详情请咨询您的发卡行”怎么办？\n" +
                "答：您的信用卡没有激活，或者您的银行系统升级导致不能使用，请致电您的银行查询，如果仍然不能使用，请更换其他银行卡使用。\n" +
                "三、我使用的是“交通银行”：\n" +
                "暂时未遇到错误提示，如果有“信息输入有误或银行未预留手机号”提示，是因为您的手机号更换，银行未修改，请持卡人本人带身份证及银行卡到银行办理“预留手机号”业务即可。\n" +
                "四、我使用的是“中国银行”：\n" +
                "1、绑卡时提示我“信息输入有误或银行未预留手机号”怎么办？\n" +
                "答：请持卡人本人带身份证及银行卡到银行办理“证件地址编号的预留手机号”业务（代号06004），“核心手机号”业务（代号67501），两者都要开通\n" +
                "五、我使用的是“贵州农村信用社”：\n" +
                "1、绑卡时提示我“信息输入有误或银行未预留手机号”怎么办？\n" +
                "答：请持卡人本人带身份证及银行卡到银行办理“基本资料的预留手机号”、“无卡快捷支付预留手机号”。\n" +
                "2、“此卡未开通认证支付，请到银行开通或更换使用其他银行卡”\n" +
                "第一步：用电脑到银联官网开通“认证支付”业务，再次尝试\n" +
                "开通位置：银联官网-“持卡人服务”-“产品”-“在线支付”-“立即开通在线支付”。或者通过以下链接开通：https://online.unionpay.com/portal/open/init.do?entry=open \n" +
                "第二步：如果第一步操作后仍然失败，请持卡人本人带身份证及银行卡到银行办理“无卡快捷支付”业务即可。\n" +
                "3、极少数情况下，办理了这两项业务也无法成功绑卡，请更换其他银行卡\n" +
                "4、如果出现绑卡成功，但支付不成功，请更换其他银行卡\n" +
                "六、我使用的是“贵阳银行”：\n" +
                "1、绑卡时提示我“信息输入有误或银行未预留手机号”怎么办？\n" +
                "答：请持卡人本人带身份证及银行卡到银行办理“预留手机号”业务，并请柜台确认“身份证信息”是否有误。\n" +
                "2、极少数信用卡支付成功过，下次支付时提示我“不支持该卡”怎么办？\n" +
                "答：请致电查询卡状态是否正常，如果状态正常却无法使用，请更换其他银行卡\n" +
                "3、极少数信用卡支付时提示我“输入的密码、有效期或CVN2有误，交易失败”怎么办？\n" +
                "答：请致电银行核实是否在其他地方输入密码错误过，银行出于安全考虑，限制了部分交易，请银行解除限制，如果仍然不可以支付，请更换其他银行卡\n" +
                "七、我使用的是“贵州银行”：\n" +
                "1、如果出现绑卡成功，但支付时不成功，怎么办？\n" +
                "答：用电脑到银联官网开通“认证支付”业务，再次尝试\n" +
                "开通位置：银联官网-“持卡人服务”-“产品”-“在线支付”-“立即开通在线支付”。或者通过以下链接开通：https://online.unionpay.com/portal/open/init.do?entry=open\n" +
                "八、我使用的是“工商银行”：\n" +
                "1、绑卡时提示我“信息输入有误或银行未预留手机号”怎么办？\n" +
                "答：请持卡人本人带身份证及银行卡到银行办理“修改预留手机号” 业务（代号4204） 。\n" +
                "注意：一般银行工作人员会让客户去终端办理，但是终端很多会显示已经预留，但仍然需要重复办理一次，或者去柜台重新办理一次。原因疑似手机预留号分认证过的和没有认证过的。\n" +
                "九、我使用的是“邮储银行”：\n" +
                "1、邮政储蓄卡是少有的需要开通“认证支付”业务的储蓄卡\n" +
                "请用电脑到银联官网开通“认证支付”业务，再次尝试\n" +
                "开通位置：银联官网-“持卡人服务”-“产品”-“在线支付”-“立即开通在线支付”。或者通过以下链接开通：https://online.unionpay.com/portal/open/init.do?entry=open\n" +
                "2、绑卡成功，但支付时出现“该卡未开通认证支付”，请参考以上第二点操作，如果仍然失败，请更换银行卡\n");
    }

    /**
     * Fetches the help-video list for link group "5", type "1". Each item adds a HelpDataEntity
     * and a bulleted title at the same index. Missing fields become empty strings through
     * optString; a missing array throws inside the try, so the rest is skipped. It is called once,
     * since repeat calls would append duplicates.
     */
    private void getHelpData() {
        RequestParams params = new RequestParams();
        params.put("linkGroupId", "5");
        params.put("linkType", "1");
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-common/api/common/link/getFaqList", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.has("data")) {
                    try {
                        JSONArray data = response.optJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            HelpDataEntity helpDataEntity = new HelpDataEntity();
                            JSONObject jsonObject = data.optJSONObject(i);
                            String title = jsonObject.optString("title");
                            String url = jsonObject.optString("url");
                            String id = jsonObject.optString("id");
                            helpDataEntity.setTitle(title);
                            helpDataEntity.setUrl(url);
                            helpDataEntity.setId(id);
                            mHelpDatas.add(helpDataEntity);
                            mVideoList.add("•    " + title);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Resumes the current player, then sets up the URL and title with the title, back and
     * full-screen buttons hidden. Rotation stays off until onPrepared turns it on. A new helper
     * and a new OrientationUtils are created for each video, replacing the earlier ones. Playback
     * starts at the end.
     */
    private void init(String url, String title) {
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        gsyVideoHelper = new GSYVideoHelper(this, videoPlayer);
        videoPlayer.setUp(url, true, title);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);


        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Rotation is enabled only after preparation, and isPlay marks the player
                        // as needing release in onDestroy.
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // Leaving full screen restores portrait through the orientation helper
                        // when one exists.
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the player turns auto-rotation off and unlocking turns it back on, which
                // is what onConfigurationChanged relies on.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(HomeNewActivity.this, true, true);
            }
        });


        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is current, inline or full screen, before the activity pauses.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        // Stops the clock timer, unregisters from EventBus, releases the player only if a video
        // was prepared, and releases the orientation listener.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
        }

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Passes the rotation to the player only while a video has been prepared and the
            // activity is in the foreground.
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    private void showDialog() {
        // The confirm button starts DownloadUtils with a speech-engine package name and closes the
        // dialog; cancel only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new DownloadUtils(HomeNewActivity.this, "http://203.0.113.10:20080/apk/kdxfyyyq.apk", "kdxfyyyq.apk");
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setMessage("请检查是否安装语音引擎或配置语音引擎，如没有安装，请点击确认下载语音引擎，如已安装，请联系相关人员进行配置");
        builder.show();
    }


    /**
     * Reports one view of the given video id; every response and failure is ignored.
     */
    private void saveStateData(String id) {
        RequestParams params = new RequestParams();
        params.put("videoId", id);
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-admin/upload/saveClickTimes", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Delivered on the main thread, so the toast and the start of LoginActivity can run directly;
     * this screen then finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLoginEvent(ReLoginEvent event) {
        ToastUtil.TextToast(HomeNewActivity.this, "当前登录已失效，请重新登录！");
        logout();
        finish();
    }
}
