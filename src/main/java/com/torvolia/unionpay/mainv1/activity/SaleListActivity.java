/*
 * Shows a paged list of sales orders that can be filtered by keyword, date range, pay type, order
 * status and exception flag, and lets each row print a receipt or request a refund. Online, every
 * filter change calls getSalesListData, which posts the filters to the server, fills SaleAdapter
 * and puts locally stored offline sales at the top of page 1. Offline, showOfflineData merges
 * today's cached server orders with the local offline sales and pages them in memory, ten to a
 * page. Printing runs from getOrderDetail, which stores the order's goods in datas, through
 * orderPrint and a permission request to printNormal or printReservation, which use the USB state
 * that handlePrintInit and mUsbDeviceReceiver collect. Refunds go through cancelOrder, which
 * reloads page 1 and refreshes promotion prices.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.wintec.wtandroidjar.UsbPrinter;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.InitPrint;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.PayMethodInfo;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnCalendarSelectorListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.event.OfflineOrderUploadSuccessEvent;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.mainv1.view.PageView;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.HistoneUtils;
import com.torvolia.unionpay.util.NewUsbPrinterUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.TransformUtils;
import com.torvolia.unionpay.util.VerifyUtils;
import com.torvolia.unionpay.util.ViewUtil;
import com.torvolia.unionpay.util.XPopupHelper;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.bean.ServerSaleOrderInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ServerSaleOrderInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售列表
 */
public class SaleListActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.searchEdit)
    EditText searchEdit;
    @Bind(R.id.searchText)
    TextView searchText;
    @Bind(R.id.startTimeText)
    TextView startTimeText;
    @Bind(R.id.endTimeText)
    TextView endTimeText;
    @Bind(R.id.exceptionText)
    TextView exceptionText;
    @Bind(R.id.payTypeText)
    TextView payTypeText;
    @Bind(R.id.payStateText)
    TextView payStateText;
    @Bind(R.id.pageView)
    PageView pageView;
    @Bind(R.id.optionLayout)
    LinearLayout optionLayout;

    /**
     * Insertion order decides the popup order: stateList is built from keySet, so "全部" sits at
     * position 0, and a popup position maps back to the key at the same index. Each value is sent
     * as queryStatus, and "全部" sends an empty string.
     */
    private static final LinkedHashMap<String, String> orderStatusMap = new LinkedHashMap<String, String>() {{
        put("全部", "");
        put("未支付", "0");
        put("已支付", "1");
        put("退货申请", "2");
        put("发货成功", "3");
        put("确认收货", "4");
        put("退货", "-1");
    }};

    /**
     * One adapter serves both the online and the offline path, and both replace its rows through
     * setNewData.
     */
    private SaleAdapter saleAdapter;
    private Calendar startCalendar, endCalendar, minCalendar;//startCalendar,endCalendar表示搜索的日期范围
    /**
     * Code of the chosen pay type. While it is empty, getSalesListData leaves tranType out of the
     * request.
     */
    private String selectPayType = "";
    /**
     * Value looked up in orderStatusMap for the chosen label and sent as queryStatus. It starts
     * empty, which matches the initial "全部" label.
     */
    private String selectOrderStatus = "";
    /**
     * Flipped by exceptionText. When true, the request sends status "1,2,3,4"; otherwise it sends
     * an empty status.
     */
    private boolean isOnlyShowException = false;
    /**
     * Package-private so that SaleAdapter can read it. showOfflineData sets it to true and an
     * online fetchData sets it to false; rows use it to block refunds and pass it on to the detail
     * screen.
     */
    boolean offlineMode = false;
    /**
     * Goods of the order being printed. The getOrderDetail callback writes this list and
     * orderPrint reads it, so each print overwrites it.
     */
    private List<ShopDetelInfo> datas;
    /**
     * datas converted to ProductInfo by orderPrint; printNormal and printReservation read it to
     * build the receipt command.
     */
    private List<ProductInfo> dataList;
    /**
     * All three permissions are requested together before printing, and RxPermissions emits true
     * only when every one of them is granted.
     */
    private String[] permissionGroup = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Taken from the InitPrint singleton when the activity is constructed and handed to every
     * print call.
     */
    private UsbPrinter printer = InitPrint.getInstance().getPrinter();
    /**
     * True only while mUsbDeviceReceiver is registered, so destroy_2 unregisters the receiver at
     * most once.
     */
    private boolean isInit = false;
    /**
     * The same action names the PendingIntent given to requestPermission and the receiver's
     * filter, so each permission answer reaches mUsbDeviceReceiver.
     */
    public static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";
    /**
     * Set only when the user grants permission for a device; it stays null otherwise and is passed
     * as it is to sendLabelE.
     */
    private UsbDevice mUsbDevice;
    private UsbManager mUsbManager;
    private UsbDeviceConnection mUsbDeviceConnection;

    /**
     * No extras are passed, so the screen always opens with today's range and the default filters.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SaleListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_list);
        // Binding must come after setContentView and before initView, which uses the bound views.
        // initView must run before initData because fetchData, at the end of initData, calls
        // getSalesListData, and that call reads startCalendar, endCalendar and saleAdapter, which
        // initView sets. The event registration is undone in onDestroy.
        ButterKnife.bind(this);
        EventBusInstance.getInstance().registerEvent(this);
        initView();
        initData();
    }

    private void initView() {
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Start and end both default to the current moment, so the first query covers only today's
        // date.
        showStartEndTime(Calendar.getInstance(), Calendar.getInstance());
        saleAdapter = new SaleAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(saleAdapter);
        // The empty view stays on screen until a query fills the adapter, and it shows again
        // whenever a result holds no rows.
        saleAdapter.setEmptyView(new RVEmptyView(getContext()));
    }

    private void initData() {
        AppManager.putPrinterSaleEnable(true);
        //显示天数
        String showDataDay = AppManager.getShowDataDay();
        // A missing setting becomes -1, and any value not above zero leaves minCalendar null for
        // the date picker. A non-numeric setting makes parseInt throw.
        if (TextUtils.isEmpty(showDataDay)) {
            showDataDay = "-1";
        }
        int day = Integer.parseInt(showDataDay);
        if (day > 0) {
            minCalendar = DateUtil.getPointDaysCalendar(day);
        }
        // Tapping a row does nothing. Row actions are wired to the detail, print and refund views
        // inside each row by SaleAdapter.convert.
        saleAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        //查询
        searchText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A search starts again from page 1 with the current keyword and every other
                // filter. The keyboard is hidden after the request is sent.
                getSalesListData(1);
                hideSoftKeyboard();
            }
        });
        startTimeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The boolean tells showDatePicker which end of the range the picked date
                // replaces.
                showDatePicker(true);
            }
        });
        endTimeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showDatePicker(false);
            }
        });
        //初始化Type和状态
        List<PayMethodInfo> payTypeList = AppManager.getPayTypeList();
        if (payTypeList.isEmpty()) {
            AppManager.getPayTypeList();
        }
        // Adds a "全部" entry with an empty code at the front, so choosing it clears selectPayType
        // and drops tranType from the request. payTypeNames is built after this insert, so each
        // popup position matches the same index in payTypeList.
        payTypeList.add(0, new PayMethodInfo("", "全部"));
        payTypeText.setText(payTypeList.get(0).getText());

        List<String> payTypeNames = new ArrayList<>();
        for (PayMethodInfo payMethodInfo : payTypeList) {
            payTypeNames.add(payMethodInfo.getText());
        }
        payTypeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The popup reports the tapped index, and the code at that same index in
                // payTypeList becomes selectPayType, because payTypeNames was copied from
                // payTypeList in order.
                XPopupHelper.showNormalListPopup(SaleListActivity.this, payTypeNames.toArray(new String[payTypeNames.size()]), payTypeText, 300, false, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        payTypeText.setText(text);
                        selectPayType = payTypeList.get(position).getCode();
                        getSalesListData(1);
                    }
                });
            }
        });
        //支付状态
        List<String> stateList = new ArrayList<>(orderStatusMap.keySet());
        // Shows the first key, "全部", which matches the initial empty selectOrderStatus.
        payStateText.setText(stateList.get(0));
        payStateText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                XPopupHelper.showNormalListPopup(SaleListActivity.this, stateList.toArray(new String[stateList.size()]), payStateText, 300, false, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        payStateText.setText(text);
                        // statusCode holds the selected label, and orderStatusMap turns that label
                        // into the code. For example, picking "退货" gives "-1".
                        String statusCode = stateList.get(position);
                        //查询条件
                        selectOrderStatus = orderStatusMap.get(statusCode);
                        getSalesListData(1);
                    }
                });
            }
        });
        exceptionText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each tap flips the flag and restyles the button: a filled background with white
                // text while only exceptions are shown, and a bordered background with dark gray
                // text otherwise. The list then reloads from page 1.
                isOnlyShowException = !isOnlyShowException;
                if (isOnlyShowException) {
                    exceptionText.setBackgroundResource(R.drawable.bg_main_color_radius_2dp);
                    exceptionText.setTextColor(Color.WHITE);
                } else {
                    exceptionText.setBackgroundResource(R.drawable.bg_input_border);
                    exceptionText.setTextColor(Color.parseColor("#333333"));
                }
                getSalesListData(1);
            }
        });
        // This listener queries the server for the chosen page. fetchData, called at the end of
        // this method, sets it again online, and showOfflineData replaces it with an in-memory
        // pager offline.
        pageView.setOnPageChangeListener(new PageView.onPageChangeListener() {
            @Override
            public void onPageChange(int pageIndex) {
                getSalesListData(pageIndex);
            }
        });
        // USB printer setup runs before the first data load.
        handlePrintInit();
        fetchData();
    }

    private void fetchData() {
        // MainHeadView.isOnline picks the data source. Online, this clears offlineMode, calls
        // disableClicksRecursively with true, removes the offline toast from the filter row and
        // queries page 1. Otherwise showOfflineData does all of the work.
        if (MainHeadView.isOnline) {
            offlineMode = false;
            ViewUtil.disableClicksRecursively(optionLayout, true);
            // An empty click handler replaces the toast that showOfflineData set, so the filter
            // row stops warning once the screen is back online.
            optionLayout.setOnClickListener(v -> {
            });
            pageView.setOnPageChangeListener(pageIndex -> {
                getSalesListData(pageIndex);
            });
            getSalesListData(1);
        } else {
            showOfflineData();
        }
    }

    /**
     * 获取本地离线订单
     */
    private List<CommodityInfo> getLocalOfflineOrder() {
        // Each stored offline sale becomes a CommodityInfo for display. Only oriId is set here,
        // not orderId, so SaleAdapter shows oriId as the order code and hides the refund button
        // for these rows.
        List<ProdOffLineSale> prodOffLineSales = ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList();
        if (prodOffLineSales.isEmpty()) return new ArrayList<>();
        List<CommodityInfo> commodityInfoList = new ArrayList<>();
        for (ProdOffLineSale prodOffLineSale : prodOffLineSales) {
            CommodityInfo commodityInfo = new CommodityInfo();
            commodityInfo.setOriId(prodOffLineSale.getOrderId());
            commodityInfo.setAmt(prodOffLineSale.getAmt());
            commodityInfo.setUserName(prodOffLineSale.getUserName());
            // timeDate is parsed as a long and formatted by DateUtil.getYMDhhTime. A non-numeric
            // value throws NumberFormatException out of this method and its callers.
            commodityInfo.setOperatorTime(DateUtil.getYMDhhTime(Long.parseLong(prodOffLineSale.getTimeDate())));
            commodityInfo.setTranType(prodOffLineSale.getType());

            // Only types "7" and "6" get a name here; any other type leaves tranTypeName unset.
            if ("7".equals(prodOffLineSale.getType())) {
                commodityInfo.setTranTypeName("现金收银");
            } else if ("6".equals(prodOffLineSale.getType())) {
                commodityInfo.setTranTypeName("银行卡");
            }
            // Every local offline sale is marked "1", so it shows as paid and its print button is
            // visible.
            commodityInfo.setStatus("1");
            commodityInfo.setShopId(prodOffLineSale.getShopId());
            commodityInfo.setCustomerMobile(prodOffLineSale.getCustomerMobile());
            commodityInfo.setCustomerName(prodOffLineSale.getCustomerName());
            commodityInfo.setBatchNo(prodOffLineSale.getBatchNo());
            commodityInfo.setTotalPrice(prodOffLineSale.getTotal());
            commodityInfo.setBenefitPrice(prodOffLineSale.getBenefitPrice());
            commodityInfoList.add(commodityInfo);
        }
        return commodityInfoList;
    }

    /**
     * 显示离线的订单记录
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showOfflineData() {
        // offlineMode is set first, so rows bound after this point block refunds.
        offlineMode = true;
        ViewUtil.disableClicksRecursively(optionLayout, false);
        // While the filter row is blocked, a tap on it shows a toast saying the action is
        // unavailable offline.
        optionLayout.setOnClickListener(v -> {
            ToastUtil.TextToast(getContext(), "当前为离线模式，无法进行此操作！");
        });
        List<ServerSaleOrderInfo> serverSaleOrderInfoList = ServerSaleOrderInfoDaoInstance.getInstance().getTodayList();
        List<CommodityInfo> commodityInfoList = new ArrayList<>();
        for (ServerSaleOrderInfo serverSaleOrderInfo : serverSaleOrderInfoList) {
            try {
                // The Gson round trip copies the fields whose JSON names match in the two beans. A
                // record that fails to convert is logged and skipped, so the other records still
                // show.
                String json = AppManager.getGson().toJson(serverSaleOrderInfo);
                CommodityInfo commodityInfo = AppManager.getGson().fromJson(json, CommodityInfo.class);
                commodityInfoList.add(commodityInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //将离线的订单添加进去
        List<CommodityInfo> localOfflineOrders = getLocalOfflineOrder();
        // Local offline sales go to the front, ahead of today's cached server orders.
        commodityInfoList.addAll(0, localOfflineOrders);
        // Pages hold ten rows, the same as pageSize in getSalesListData. For example, 23 orders
        // give ceil(2.3) = 3 pages. Zero orders give 0 pages, which hides the pager and leaves the
        // empty view.
        int totalPage = (int) Math.ceil(commodityInfoList.size() / 10.0f);
        if (totalPage > 0) {
            pageView.setVisibility(View.VISIBLE);
            pageView.initPageData(totalPage);
            pageView.setCurrentPage(1, false);
            showDataByPageIndex(1, commodityInfoList);
        } else {
            pageView.setVisibility(View.INVISIBLE);
            saleAdapter.setNewData(commodityInfoList);
        }
        // The listener captures this merged list, so a page change slices it in memory without a
        // query. The next fetchData builds a fresh list.
        pageView.setOnPageChangeListener(pageIndex -> {
            showDataByPageIndex(pageIndex, commodityInfoList);
        });
    }

    /**
     * 根据pageIndex显示数据
     */
    private void showDataByPageIndex(int pageIndex, List<CommodityInfo> data) {
        // Returns before slicing when the list is empty, which leaves the adapter unchanged.
        if (data.isEmpty()) return;
        // Example: page 3 of 23 rows gives fromIndex 20 and toIndex 30, clamped to 23, so rows 20
        // to 22 are shown.
        int fromIndex = (pageIndex - 1) * 10;
        int toIndex = fromIndex + 10;
        // subList is a view backed by data, so the adapter shows the same objects that the merged
        // list holds.
        List<CommodityInfo> list = data.subList(fromIndex, toIndex > data.size() ? data.size() : toIndex);
        saleAdapter.setNewData(list);
    }

    /**
     * 是否要使用USB流程
     */
    private void handlePrintInit() {
        // The USB path runs only when Build.BRAND passes HistoneUtils.isHistoneModel and the shop
        // is not isZhiYing. In every other case isInit stays false and no receiver is registered.
        ShopsInfo sp = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        String model = Build.BRAND;
        if (HistoneUtils.isHistoneModel(TextUtils.isEmpty(model) ? "" : model) && (!sp.isZhiYing())) {
            isInit = true;
            // Get UsbManager from Android.
            mUsbManager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
            // The broadcast carries ACTION_USB_PERMISSION, so the answer to each requestPermission
            // call below reaches mUsbDeviceReceiver.
            PendingIntent mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            // Detach events go to the same receiver, so removing a printer triggers cleanup.
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            getContext().registerReceiver(mUsbDeviceReceiver, filter);
            // A permission prompt is raised for each attached device whose first interface is a
            // printer. The answers arrive asynchronously, and mUsbDevice is set only when a
            // granted answer comes in.
            for (UsbDevice usbDevice : mUsbManager.getDeviceList().values()) {
                if (usbDevice.getInterface(0).getInterfaceClass() == 7) {// 7表示为打印机
                    mUsbManager.requestPermission(usbDevice, mPermissionIntent);
                }
            }
        }
    }

    private void showDatePicker(boolean isStartTime) {
        DialogUtil.getInstance().showDatePicker(this, minCalendar, new OnCalendarSelectorListener() {
            @Override
            public void select(Calendar calendar) {
                // The picked day replaces one end of the range. If it would cross the other end,
                // that end moves to the same day, so start never comes after end. Example: with
                // start on the 5th and end on the 10th, picking the 12th as start sets both to the
                // 12th; picking the 3rd as end sets both to the 3rd. Each pick reloads page 1.
                if (isStartTime) {
                    if (calendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                        endCalendar = calendar;
                    }
                    showStartEndTime(calendar, endCalendar);
                    getSalesListData(1);
                } else {
                    if (calendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                        startCalendar = calendar;
                    }
                    showStartEndTime(startCalendar, calendar);
                    getSalesListData(1);
                }
            }
        });
    }

    private void showStartEndTime(Calendar minCalendar, Calendar maxCalendar) {
        // The parameters are named minCalendar and maxCalendar, but they set startCalendar and
        // endCalendar; the minCalendar field is not touched. Both labels show only the date part.
        startCalendar = minCalendar;
        endCalendar = maxCalendar;
        long min = minCalendar.getTimeInMillis();
        long max = maxCalendar.getTimeInMillis();
        startTimeText.setText(DateUtil.getYMDTime(min));
        endTimeText.setText(DateUtil.getYMDTime(max));
    }

    /**
     * 销售列表接口
     */
    private void getSalesListData(final int currentPage) {
        // Each of the three callbacks closes the loading dialog opened here.
        showLoadingDialog();
        String account = AppManager.getLoginAccount();

        ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(account, AppManager.getUserInfo().getShopId());
        String keywords = searchEdit.getText().toString().trim();
        RequestParams requestParams = new RequestParams();
        requestParams.put("userType", shopsInfo.getEmpType());
        requestParams.put("shopId", shopsInfo.getShopId());
        // shopsInfo supplies userType and shopId, and userId falls back to an empty string when
        // there is no user info.
        requestParams.put("userId", AppManager.getUserInfo() != null ? AppManager.getUserInfo().getUserId() : "");
        // filters takes the trimmed search text, so an empty box sends an empty string.
        requestParams.put("filters", keywords);
        requestParams.put("page", currentPage);
        requestParams.put("queryStatus", selectOrderStatus); //订单状态
        if (!TextUtils.isEmpty(selectPayType)) {
            requestParams.put("tranType", selectPayType);
        }
        if (isOnlyShowException) {
            requestParams.put("status", "1,2,3,4"); //交易状态
        } else {
            requestParams.put("status", "");
        }

        // Ten rows per page, the same size showOfflineData uses for its in-memory pages. The range
        // is sent as two day strings built by DateUtil.getYMD_Time.
        requestParams.put("pageSize", 10);
        requestParams.put("beginDate", DateUtil.getYMD_Time(startCalendar.getTimeInMillis()));
        requestParams.put("endDate", DateUtil.getYMD_Time(endCalendar.getTimeInMillis()));
        // TrackingManager records the same path and params before the request goes out.
        TrackingManager.getInstance().trackClick("收银台", "销售列表", "SaleListActivity", "查询", "查询销售列表", "/qcy/clouderp-store/api/commodity/getProdOrOperatorOrderList", requestParams);
        AppHttpRequests.getInstance().sendGoodsRequestPost("/qcy/clouderp-store/api/commodity/getProdOrOperatorOrderList", requestParams, new AppHttpCallBack() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.TextToast(getContext(), errorMsg);
                hideLoadingDialog();
            }

            @Override
            public void onFailure(int code, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoadingDialog();
                // In offline mode a failure only closes the dialog, with no message.
                if (!MainHeadView.isOnline) return;
                ToastUtil.TextToast(getContext(), "网络异常");
            }

            @Override
            public void onSuccess(int code, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                // Without a "list" key the response is ignored, and the screen keeps its previous
                // rows and pager.
                if (!response.has("list")) return;
                try {
                    String list = response.getString("list");
                    int countPage = response.getInt("countPage");
                    // A countPage of 0 hides the pager. Otherwise the pager is rebuilt with
                    // countPage pages and moved to the requested page.
                    if (countPage > 0) {
                        pageView.setVisibility(View.VISIBLE);
                        pageView.initPageData(countPage);
                        pageView.setCurrentPage(currentPage, false);
                    } else {
                        pageView.setVisibility(View.INVISIBLE);
                    }
                    // An empty list string returns after the pager update but before the adapter
                    // update, so the previous rows stay on screen.
                    if (TextUtils.isEmpty(list)) return;
                    TypeToken<List<CommodityInfo>> typeToken = new TypeToken<List<CommodityInfo>>() {
                    };
                    List<CommodityInfo> datas = AppManager.getGson().fromJson(list, typeToken.getType());
                    // Gson returns null for a JSON null literal, and an empty list takes its
                    // place.
                    if (datas == null) datas = new ArrayList<>();
                    // Only page 1 gets the local offline sales added, so that page can hold more
                    // than ten rows: 10 server rows plus 3 offline sales show 13.
                    if (currentPage == 1) {
                        //将离线的订单添加进去
                        List<CommodityInfo> localOfflineOrders = getLocalOfflineOrder();
                        datas.addAll(0, localOfflineOrders);
                    }
                    saleAdapter.setNewData(datas);
                    if (saleAdapter.getData().isEmpty()) {
                        saleAdapter.setEmptyView(new RVEmptyView(getContext()));
                    }
                    RefreshHelper.getInstance().refreshSaleListData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 撤销订单
     */
    final void cancelOrder(CommodityInfo item, String msg) {
        // The row's refund button calls this with an empty comment. It posts the orderId, plus the
        // shopId from the login info. On success it requests fresh promotion prices, reloads page
        // 1 and refreshes products silently; the first two are separate requests that run on their
        // own.
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("userId", AppManager.getUserInfo() != null ? AppManager.getUserInfo().getUserId() : "");
        params.put("orderId", item.getOrderId());
        params.put("shopId", AppManager.getUserLoginInfo().getShopId());
        params.put("comment", msg);
        AppHttpRequests.getInstance().sendGoodsRequestPost("/qcy/clouderp-store/api/shop/cancelSalesByOrderId", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int code, Header[] headers, JSONObject response) throws InterruptedException {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(), "撤销订单成功");
                //更新促销
                getUpdatePrice();
                getSalesListData(1); //刷新列表
                RefreshHelper.getInstance().refreshProductListSilent();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(), errorMsg);
            }

            @Override
            public void onFailure(int code, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(), "网络异常");
            }
        });
    }

    /**
     * 测试退款接口
     */
    private void testRefund(String orderId) {
        RequestParams params = new RequestParams();
        params.put("userId", AppManager.getUserInfo().getUserId());
        params.put("orderId", orderId);
        params.put("shopId", AppManager.getUserLoginInfo().getShopId());
        params.put("unipayFlag", "1");
        AppHttpRequests.getInstance().sendGoodsRequestPost("/qcy/clouderp-pay/api/pay/unifiedRefund", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int code, Header[] headers, JSONObject response) throws InterruptedException {
                ToastUtil.TextToast(getContext(), "退款成功！");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.TextToast(getContext(), errorMsg);
            }

            @Override
            public void onFailure(int code, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.TextToast(getContext(), "网络异常");
            }
        });
    }

    /**
     * 更新本地商品促销价格
     */
    private void getUpdatePrice() {
        // The stored promotions are deleted as soon as a "data" string is read, before parsing. If
        // parsing fails or returns nothing, the table stays empty until a later call succeeds.
        // Errors and network failures are ignored.
        RequestParams params = new RequestParams();
        params.put("shopId", AppManager.getUserLoginInfo().getShopId());
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getUpdatedPrice", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int code, Header[] headers, JSONObject response) {
                if (!response.has("data")) return;
                try {
                    String data = response.getString("data");
                    ProductPromotionInfoDaoInstance.getInstance().deleteProdList();
                    List<ProductPromotionInfo> datas = AppManager.GsonToList(data, ProductPromotionInfo.class);
                    if (datas != null && datas.size() > 0) {
                        ProductPromotionInfoDaoInstance.getInstance().insertPromotionList(datas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }

            @Override
            public void onFailure(int code, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }
        });
    }

    /**
     * 根据订单id获取商品列表
     */
    final void getOrderDetail(final CommodityInfo commodityInfo) {
        // Printing happens only when the response has code "000" and a non-empty "data". The goods
        // are kept in the datas field, which orderPrint reads. Any other code just closes the
        // dialog, with no message.
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("orderId", commodityInfo.getOrderId());
        params.put("shopId", AppManager.getUserInfo().getShopId());
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/commodity/getOrderCommodityInfo", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                try {
                    // getString throws when "code" is missing; the exception is caught and logged
                    // below.
                    String code = response.getString("code");
                    if ("000".equals(code)) {
                        if (response.has("data")) {
                            String data = response.getString("data");
                            if (TextUtils.isEmpty(data)) return;
                            TypeToken<List<ShopDetelInfo>> typeToken = new TypeToken<List<ShopDetelInfo>>() {
                            };
                            datas = AppManager.getGson().fromJson(data, typeToken.getType());
                            if (datas != null) {
                                orderPrint(printer, commodityInfo);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(), "获取订单详情失败");
            }

            @Override
            public void onFailure(int code, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(), "网络异常");
            }
        });
    }

    @SuppressLint("CheckResult")
    private void orderPrint(UsbPrinter printer, CommodityInfo searchInfo) {
        // Converts datas into dataList and stops with a toast when searchInfo is null or the order
        // has no goods.
        dataList = TransformUtils.getInstance().shopDetelInfo2ProductInso(datas);
        String shopId = AppManager.getUserLoginInfo().getShopId();
        String account = AppManager.getLoginAccount();
        ShopsInfo sp = ShopsInfoDaoInstance.getInstance().getShopInfo(account, shopId);
        if (searchInfo == null || dataList == null || dataList.size() == 0) {
            ToastUtil.TextToast(this, "订单内商品不存在！");
            return;
        }
        // Both prices are parsed before the permission request and outside the try, so a null or
        // non-numeric value throws here.
        final double total = Double.parseDouble(searchInfo.getTotalPrice());
        final double benefit = Double.parseDouble(searchInfo.getBenefitPrice());
        final CommodityInfo commodityInfo = searchInfo;
        try {
            // RxPermissions emits true only if every permission in permissionGroup is granted. The
            // printing happens inside that callback, which can run after this method returns.
            new RxPermissions(this).request(permissionGroup).subscribe(granted -> {
                if (granted) {
                    // Shops that are not isZhiYing print a normal receipt. isZhiYing shops print a
                    // reservation ticket only when cardId is exactly 32 characters long and passes
                    // VerifyUtils.isNumber; otherwise nothing prints.
                    if (!sp.isZhiYing()) {
                        printNormal(printer, total, benefit, commodityInfo);
                    } else {
                        String cardId = commodityInfo.getCardId();
                        if (!TextUtils.isEmpty(cardId) && cardId.length() == 32 && VerifyUtils.isNumber(cardId)) {
                            printReservation(printer, total, benefit, commodityInfo);
                        }
                    }
                } else {
                    getToastInfo("请先允许权限");
                }
            });
        } catch (Exception e) {
            ToastUtil.TextToast(this, e.getMessage());
            e.printStackTrace();
        }
    }

    private void printNormal(UsbPrinter printer, double total, double benefit, CommodityInfo commodityInfo) throws Exception {
        // The model "TPS650P" gets a string command sent through printTPS650 with "0". Every other
        // model gets an ESC command sent through sendLabelE, with the USB fields gathered by
        // handlePrintInit and mUsbDeviceReceiver and no ticket.
        if (Build.MODEL.equals("TPS650P")) {
            StringBuffer escCommand = UnionPayApplication.getInstance().getStringCommand(dataList, total, benefit, commodityInfo.getOrderId());
            NewUsbPrinterUtil.printTPS650(escCommand, commodityInfo.getTranType(), "0", getContext());
        } else {
            NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService, UnionPayApplication.getInstance().getEscCommand(dataList, total, benefit, commodityInfo.getOrderId()),
                    commodityInfo.getTranType(), printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, getContext(), null);
        }
    }

    private void printReservation(UsbPrinter printer, double total, double benefit, CommodityInfo commodityInfo) throws Exception {
        // The TicketEntity carries the order's card id, customer mobile and name into both the ESC
        // command and sendLabelE. The same command is built and sent twice.
        final TicketEntity ticketEntity = new TicketEntity();
        ticketEntity.setCoupon_id(commodityInfo.getCardId());
        ticketEntity.setMobile(commodityInfo.getCustomerMobile());
        ticketEntity.setName(commodityInfo.getCustomerName());
        NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService, UnionPayApplication.getInstance().getEscCommand(dataList, total, benefit,
                commodityInfo.getOrderId(), ticketEntity),
                commodityInfo.getTranType(), printer, mUsbDevice, mUsbManager,
                mUsbDeviceConnection, getContext(), ticketEntity);
        NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService, UnionPayApplication.getInstance().getEscCommand(dataList, total, benefit,
                commodityInfo.getOrderId(), ticketEntity),
                commodityInfo.getTranType(), printer, mUsbDevice, mUsbManager,
                mUsbDeviceConnection, getContext(), ticketEntity);
    }

    /**
     * Handles the two actions registered in handlePrintInit. A permission answer either stores the
     * granted device or shows a toast. A detach cleans up only if a device had been granted.
     */
    private final BroadcastReceiver mUsbDeviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        mUsbDevice = device;
                    } else {
                        Toast.makeText(context,
                                "Permission denied for device " + device,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                if (mUsbDevice != null) {
                    Toast.makeText(context, "Device closed", Toast.LENGTH_SHORT)
                            .show();
                    // destroy_2 unregisters this receiver, so after one detach this screen gets no
                    // further permission answers or detach events.
                    destroy_2();
                }
            }
        }
    };

    private void destroy_2() {
        // Both the detach broadcast and onDestroy call this. The isInit flag and the null checks
        // make a second call skip the work already done.
        if (isInit) {
            getContext().unregisterReceiver(mUsbDeviceReceiver);
            isInit = false;
        }
        if (mUsbDeviceConnection != null) {
            mUsbDeviceConnection.close();
            mUsbDeviceConnection = null;
        }
        mUsbManager = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusInstance.getInstance().unRegisterEvent(this);
        destroy_2();
    }

    /**
     * After offline orders finish uploading, fetchData reloads the list on the main thread and
     * chooses online or offline again from MainHeadView.isOnline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfflineOrderUploadSuccessEvent(OfflineOrderUploadSuccessEvent offlineOrderUploadSuccessEvent) {
        fetchData();

    }

    /**
     * An inner, non-static class, so convert can read offlineMode and call the activity's
     * getOrderDetail and cancelOrder.
     */
    class SaleAdapter extends BaseQuickAdapter<CommodityInfo, BaseViewHolder> {

        public SaleAdapter(@Nullable List<CommodityInfo> data) {
            super(R.layout.adapter_sale_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityInfo data) {
            // Rows with no orderId, such as local offline sales, show oriId as the order code.
            if (TextUtils.isEmpty(data.getOrderId())) {
                helper.setText(R.id.orderCodeText, data.getOriId());
            } else {
                helper.setText(R.id.orderCodeText, data.getOrderId());
            }
            String userName = data.getUserName();
            // A null userName falls back to the mobile number.
            helper.setText(R.id.operateNameText, userName == null ? data.getMobile() : userName);
            helper.setText(R.id.timeText, data.getOperatorTime());
            DecimalFormat formater2 = new DecimalFormat("0.00");
            // Amounts show with two decimals, so "12.5" shows as "12.50". A null amount throws
            // NullPointerException and a non-numeric one throws NumberFormatException while the
            // row binds.
            helper.setText(R.id.amountText, "" + formater2.format(Double.valueOf(data.getAmt())));
            helper.setText(R.id.payTypeText, data.getTranTypeTxt());
            String orderState = "";
            String stateColor = "#222222";
            TextView stateText = helper.getView(R.id.orderStateText);
            String status = data.getStatus();
            // The labels use the same codes as orderStatusMap. An unknown status leaves the text
            // empty in #222222, and a null status throws, as any switch on a null String does.
            switch (status) {
                case "-1":
                    orderState = "退货";
                    stateColor = "#FFB400";
                    break;
                case "0":
                    orderState = "未支付";
                    stateColor = "#F13A3C";
                    break;
                case "1":
                    orderState = "已支付";
                    stateColor = "#FF13BF63";
                    break;
                case "2":
                    orderState = "退货申请";
                    stateColor = "#FFB400";
                    break;
                case "3":
                    orderState = "发货成功";
                    stateColor = "#FF13BF63";
                    break;
                case "4":
                    orderState = "确认收货";
                    stateColor = "#FF13BF63";
                    break;
            }
            stateText.setText(orderState);
            stateText.setTextColor(Color.parseColor(stateColor));
            helper.getView(R.id.seeDetailText).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Opens the detail screen with this row's data and the current offlineMode.
                    SaleOrderDetailActivity.startActivity(mContext, data, offlineMode);
                }
            });
            //打印小票
            // Paid orders print, as on the order detail; returned and unpaid ones do not.
            if (!"-1".equals(status) && !"0".equals(status)) {
                helper.getView(R.id.printText).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.printText).setVisibility(View.GONE);
            }
            helper.getView(R.id.printText).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Confirming fetches the order's goods and then prints; cancelling does
                    // nothing.
                    DialogUtil.getInstance().showNoticeDialog(mContext, "确定要打印小票？", "取消", "确定", isConfirm -> {
                        if (isConfirm) {
                            getOrderDetail(data);
                        }
                    });
                }
            });
            // Refund is hidden for returned and unpaid orders and for rows with no orderId, which
            // covers every local offline sale.
            if ("-1".equals(status) || "0".equals(status) || TextUtils.isEmpty(data.getOrderId())) {
                helper.getView(R.id.refundText).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.refundText).setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.refundText).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // In offline mode the refund button only shows a toast. Online, confirming the
                    // dialog calls cancelOrder with an empty comment.
                    if (offlineMode) {
                        ToastUtil.TextToast(SaleListActivity.this.getContext(), "当前为离线模式，不可退款！");
                    } else {
                        DialogUtil.getInstance().showNoticeDialog(mContext, "确定要退款？", "取消", "确定", isConfirm -> {
                            if (isConfirm) {
                                cancelOrder(data, "");
                            }
                        });
                    }
                }
            });
        }
    }
}
