/*
 * Shows one sale order's detail screen. onCreate takes the order from the intent, initView fills
 * the header figures and status label from it, and initData loads the order lines from local
 * offline tables or from the server before showGoodData fills the list and decides whether the
 * write-off button appears. For unpaid orders dated today, a button polls the server for payment
 * status and, once the order is paid, refreshes shop and product data. The print button chooses
 * one of four ticket layouts from the shop type, card id and products, using USB access prepared
 * by init and released by destroy_2. The status label kept in state controls both printing and the
 * write-off button.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.wintec.wtandroidjar.UsbPrinter;

import com.annimon.stream.Stream;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.InitPrint;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.activity.scanbarcode.net.NetIml;
import com.torvolia.unionpay.activity.scanbarcode.net.NetModel;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.ProdTypeInfoBean;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.cashregister.CashRegisterFragment;
import com.torvolia.unionpay.mainv1.view.SaleOrderDetailView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.adapter.SimpleHttpCallback;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.network.retrofit.jsonconverter.JsonNullValueException;
import com.torvolia.unionpay.network.services.ShopService;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.HistoneUtils;
import com.torvolia.unionpay.util.NewUsbPrinterUtil;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.TransformUtils;
import com.torvolia.unionpay.util.VerifyUtils;
import com.torvolia.unionpay.widget.DialogUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ServerSaleOrderInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.greendao.dblib.data.UnionCode;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.logic.ServerSaleOrderInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;
import com.tbruyelle.rxpermissions2.RxPermissions;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleOrderDetailActivity extends BaseActivity {

    @Bind(R.id.backText)
    TextView backText;
    @Bind(R.id.refundText)
    TextView refundText;
    @Bind(R.id.printText)
    TextView printText;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.saleOrderDetailView)
    SaleOrderDetailView detailView;

    /**
     * Created empty in initView and filled later by showGoodData; it stays null if initView
     * returns early for a missing order.
     */
    private GoodAdapter goodAdapter;

    /**
     * Order lines parsed from JSON by initData and read by showGoodData and orderPrint; this stays
     * null until a load succeeds.
     */
    private List<ShopDetelInfo> datas;
    /**
     * Holds datas converted to ProductInfo for the printers, and is rebuilt on each print attempt.
     */
    private List<ProductInfo> dataList;
    /**
     * Holds the status label text chosen in initView, such as unpaid or completed, not the raw
     * status code. onCreate, showGoodData and orderPrint compare it with the same literals, and a
     * successful payment query sets it to completed.
     */
    private String state;
    private ShopsInfo shopInfo;

    /**
     * Running refund total: it starts from the order's refund amount and cancelOrder adds to it
     * after each successful line return.
     */
    private double refundMoney;
    /**
     * Total minus discount minus refunds, as computed in initView.
     */
    private double saleSum = 0;
    /**
     * Stays 0.0 when the order has no total or it fails to parse; each print path receives it as
     * the ticket total.
     */
    private double price = 0.0;
    /**
     * Stays 0.0 when absent or unparsable; each print path receives it as the ticket discount.
     */
    private double benefitPrice = 0.0;

    /**
     * A pool of two threads used only by startQueryStatus to post each status query back onto the
     * UI thread.
     */
    private ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(2);
    /**
     * Printer taken from the shared InitPrint instance when the activity object is constructed,
     * then passed into every print method.
     */
    private UsbPrinter printer = InitPrint.getInstance().getPrinter();
    /**
     * Static so the same order object is shared across instances; onDestroy sets it back to null
     * while it still holds this screen's order.
     */
    static CommodityInfo commodityInfo;
    /**
     * This instance's own order. onDestroy compares it with the static field and clears that field
     * only if no other screen has replaced it since.
     */
    private CommodityInfo ownCommodityInfo;
    /**
     * Counts every status query since the screen opened. The error callbacks retry only while it
     * is at most 5, so the first press sends at most six requests, and later presses no longer
     * retry.
     */
    private int index = 0;//查询支付状态次数
    private static final int QUERYTIMES = 12;
    /**
     * Supplies the two write-off calls used by the write-off button.
     */
    NetModel model = new NetIml();
    /**
     * Records for the isMaoTai print layout. They are fetched from the server on the first such
     * print and reused by later prints while the list is non-empty.
     */
    private List<ValuableAffEntity> affList = new ArrayList<>();
    /**
     * Requested through RxPermissions before each print; printing continues only when the request
     * reports them all granted.
     */
    private String[] permissionGroup = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    /**
     * showGoodData sets it to choose which write-off call the button makes. orderPrint resets it
     * and recomputes it to choose the ticket layout.
     */
    boolean isMaoTai = false;

    /**
     * True while mUsbDeviceReceiver is registered, so destroy_2 unregisters it at most once.
     */
    private boolean isInit = false;
    /**
     * Holds the ticket-data request started by orderPrint so that onDestroy can cancel it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Read from the intent. It hides the status check button, and for orders with an id it makes
     * initData read the lines from the stored server order.
     */
    private boolean isOffline = false;//是否离线交易
    /**
     * Set to false after the first failing ESC print, so later attempts on this screen only show a
     * toast.
     */
    private boolean isSupportPrintNormal = true;

    /**
     * Builds the launch intent with the order and the offline flag; onCreate reads the order back
     * with getSerializableExtra under the same key.
     */
    public static void startActivity(Context context, CommodityInfo commodityInfo, boolean isOffline) {
        Intent intent = new Intent(context, SaleOrderDetailActivity.class);
        intent.putExtra("info", commodityInfo);
        intent.putExtra("isOffline", isOffline);
        context.startActivity(intent);
    }

    /**
     * The order of steps matters: views are bound first, then the shop is looked up, USB is set
     * up, and the order is read. initView must run before the today check because that check
     * parses the time text initView writes, and it also sets state, which initData's showGoodData
     * reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_order_detail);
        ButterKnife.bind(this);
        isOffline = getIntent().getBooleanExtra("isOffline", false);
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) brand = "";
        String shopId = "";
        // At this point the static field still holds whatever order an earlier screen left there,
        // because this screen's own order is only read from the intent below. If it is empty, the
        // shop id comes from the logged-in user.
        if (commodityInfo == null) {
            shopId = "";
        } else {
            shopId = commodityInfo.getShopId();
        }
        ClientUser userInfo = AppManager.getUserInfo();
        if (TextUtils.isEmpty(shopId) && userInfo != null) {
            shopId = userInfo.getShopId();
        }
        shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), shopId);
        // USB printer setup runs only for brands that HistoneUtils recognizes, and only when the
        // shop is not isZhiYing.
        if (HistoneUtils.isHistoneModel(brand) && !shopInfo.isZhiYing()) init();
        // From here on, the static field and ownCommodityInfo both point to this screen's order,
        // which initView, initData and the click handlers read.
        commodityInfo = (CommodityInfo) getIntent().getSerializableExtra("info");
        ownCommodityInfo = commodityInfo;
        initView();
        initData();
        // Splits the transaction time text at spaces, so a value in the form yyyy-MM-dd HH:mm:ss
        // yields its yyyy-MM-dd part for the today check.
        String[] time = detailView.transactionTimeText.getText().toString().split(" ");
        // The status check button appears only for unpaid orders dated today. All other orders
        // instead get copy-to-clipboard on the order code text.
        if ("未支付".equals(state) && !TextUtils.isEmpty(time[0]) && DateUtil.isToday(DateUtil.getFormatTime("yyyy-MM-dd", time[0]))) {
            detailView.checkOrderStateText.setVisibility(View.VISIBLE);
            detailView.checkOrderStateText.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Resets the marker that startQueryStatus checks, so the query is not skipped.
                    orderIndexPos = 0;
                    showLoadingDialog();
                    startQueryStatus(commodityInfo);
                }
            });
        } else {
            detailView.checkOrderStateText.setVisibility(View.GONE);
            detailView.orderCodeText.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(detailView.orderCodeText.getText().toString().trim());
                    getToastInfo("复制成功");
                }
            });
        }
        // Offline orders never show the status check, even when they are unpaid and dated today.
        if (isOffline) detailView.checkOrderStateText.setVisibility(View.GONE);
        // Uses the isMaoTai call with the card id and mobile, or the reservation call, which also
        // takes the operator time. The loading dialog opens on subscribe, and the result string or
        // the error message is toasted before it closes.
        detailView.writeOffStateText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Single model1 = isMaoTai ? model.confirmMtCard(commodityInfo.getCardId(), commodityInfo.getCustomerMobile()) :
                        model.confirmReservationCard(commodityInfo.getCardId(), commodityInfo.getCustomerMobile(), commodityInfo.getOperatorTime());
                model1
                        .doOnSubscribe(disposable -> showLoadingDialog())
                        .subscribe(s -> {
                            getToastInfo((String) s);
                            hideLoadingDialog();
                        }, throwable -> {
                            getToastInfo(((Throwable) throwable).getMessage());
                            hideLoadingDialog();
                        });
            }
        });
        backText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sets the sale-printing flag in AppManager while this screen is in front; onPause clears it
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppManager.putPrinterSaleEnable(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppManager.putPrinterSaleEnable(false);
    }

    /**
     * The print button is wired before the null check, so it works even when the order is missing.
     * The rest copies order fields into detailView and attaches an empty adapter.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        printText.setVisibility(View.VISIBLE);
        printText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (AppManager.isPrinterEnable()) {
                    orderPrint(printer);
                } else {
                    ToastUtil.TextToast(getContext(), "请开启小票打印功能！");
                }
            }
        });
        if (commodityInfo == null) {
            ToastUtil.TextToast(getContext(), "数据异常");
            return;
        }
        detailView.refundAmountLayout.setVisibility(View.GONE);
        String typeTxt = "";
        String color = "";
        // Maps status codes to labels. "1" with a remark means partial return and shows the refund
        // row; "-1" is whole-order return; "0" is unpaid; the unsubmitted literal stays
        // unsubmitted. Anything else, including "1" without a remark, counts as completed.
        if ("1".equals(commodityInfo.getStatus()) && !TextUtils.isEmpty(commodityInfo.getRemark())) {
            detailView.refundAmountLayout.setVisibility(View.VISIBLE);
            typeTxt = "部分退货";
            color = "#FFB400";
        } else if ("-1".equals(commodityInfo.getStatus())) {
            typeTxt = "整单退货";
            color = "#FFB400";
        } else if ("0".equals(commodityInfo.getStatus())) {
            typeTxt = "未支付";
            color = "#F13A3C";
        } else if ("未提交".equals(commodityInfo.getStatus())) {
            typeTxt = "未提交";
            color = "#FF13BF63";
        } else {
            typeTxt = "已完成";
            color = "#FF13BF63";
        }
        // Later checks compare state against these label strings, not against the status codes.
        state = typeTxt;
        detailView.orderStateText.setText(typeTxt);
        detailView.orderStateText.setTextColor(Color.parseColor(color));

        // An order with neither a transaction type name nor a status is shown as offline payment;
        // any other order shows its own type text.
        String payWayTxt = TextUtils.isEmpty(commodityInfo.getTranTypeName()) && TextUtils.isEmpty(commodityInfo.getStatus()) ? "离线支付" : commodityInfo.getTranTypeTxt();
        detailView.payTypeText.setText(payWayTxt);

        // Shows the paid amount with two decimals, for example "12.5" becomes 12.50.
        detailView.realAmountText.setText("" + new DecimalFormat("0.00").format(Double.parseDouble(commodityInfo.getAmt())));

        // Starting refund total, shown with a minus sign and two decimals; cancelOrder adds to it
        // later.
        refundMoney = Double.parseDouble(commodityInfo.getRefundAmt());
        detailView.refundAmountText.setText("-￥" + new DecimalFormat("0.00").format(refundMoney));

        try {
            if (commodityInfo.getTotalPrice() != null) {
                price = Double.parseDouble(commodityInfo.getTotalPrice());
            }
            if (commodityInfo.getBenefitPrice() != null) {
                benefitPrice = Double.parseDouble(commodityInfo.getBenefitPrice());
            }
            // For example, total 100, discount 10 and refunds 5 give 85. If a parse fails, the
            // values parsed before it are kept, and the two labels below are left unset.
            saleSum = price - benefitPrice - refundMoney;
            detailView.totalPriceText.setText("￥ " + price);
            detailView.discountAmountText.setText("-￥ " + benefitPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Orders without a server order id show their original id instead. initData uses that same
        // id to find the stored offline sale.
        if (TextUtils.isEmpty(commodityInfo.getOrderId())) {
            detailView.orderCodeText.setText(commodityInfo.getOriId());
        } else {
            detailView.orderCodeText.setText(commodityInfo.getOrderId());
        }
        // Falls back to the order time when there is no operator time. onCreate parses this text
        // for the today check.
        String operatorTime = commodityInfo.getOperatorTime();
        if (TextUtils.isEmpty(operatorTime)) {
            operatorTime = commodityInfo.getOrderTime();
        }
        detailView.transactionTimeText.setText(operatorTime);
        detailView.operateNameText.setText(commodityInfo.getUserName() == null ? commodityInfo.getMobile() : commodityInfo.getUserName());

        // Starts with no data; showGoodData swaps in the lines once they load.
        goodAdapter = new GoodAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(goodAdapter);
    }

    /**
     * Refuses lines already marked "-1". Otherwise the return dialog opens for a positive
     * quantity, and the chosen amount and reason go to cancelOrder for that line.
     */
    private void showCancelDialog(int pos) {
        if ("-1".equals(goodAdapter.getItem(pos).getState())) {
            ToastUtil.TextToast(SaleOrderDetailActivity.this, "该商品已经退货");
            return;
        }
        ShopDetelInfo f = goodAdapter.getItem(pos);
        if (f == null) return;
        // The line's quantity string bounds the return dialog; a zero or negative quantity opens
        // nothing.
        final Double stock = Double.valueOf(f.getQuantity());
        final boolean isZhiYing = shopInfo != null && shopInfo.isZhiYing();
        if (stock > 0) {
            DialogUtil.getInstance().showGoodsReturnDialog(this, stock, isZhiYing, (res, name) -> cancelOrder(goodAdapter.getItem(pos), "" + res, name));
        }
    }

    /**
     * Picks one of three sources for the lines. Offline orders with an id use the stored server
     * order, orders without an id use the stored offline sale, and all others ask the server. Each
     * path calls showGoodData only when parsing yields a non-null list.
     */
    private void initData() {
        if (isOffline && !TextUtils.isEmpty(commodityInfo.getOrderId())) {//离线下单
            try {
                // A missing stored order or bad JSON lands in the catch below and is reported as a
                // toast.
                ServerSaleOrderInfo serverSaleOrderInfo = ServerSaleOrderInfoDaoInstance.getInstance().getInfoById(commodityInfo.getOrderId());
                Type objectLongMap = new TypeToken<List<ShopDetelInfo>>() {
                }.getType();
                this.datas = AppManager.getGson().fromJson(serverSaleOrderInfo.getProductListJson(), objectLongMap);
                if (this.datas != null)
                    showGoodData(this.datas);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.TextToast(getContext(), "离线数据异常:" + e.getMessage());
            }
        } else {
            if (TextUtils.isEmpty(commodityInfo.getOrderId())) {//离线订单
                // The offline sale is looked up by the order's original id through the bar-code
                // lookup; if none is found, a toast is shown and nothing loads.
                ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(commodityInfo.getOriId());
                if (prodOffLineSale == null) {
                    ToastUtil.TextToast(getContext(), "离线数据异常!");
                    return;
                }
                Type objectLongMap = new TypeToken<List<ShopDetelInfo>>() {
                }.getType();
                try {
                    datas = AppManager.getGson().fromJson(prodOffLineSale.getProductInfoList(), objectLongMap);
                    if (datas != null)
                        showGoodData(this.datas);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.TextToast(getContext(), "离线数据异常:" + e.getMessage());
                }
                // Returns here so no server request is sent for an order without a server id.
                return;
            }
            // The loading dialog opened here is closed in each of the three callbacks.
            showLoadingDialog();
            String url = "/qcy/clouderp-store/api/commodity/getOrderCommodityInfo";
            RequestParams params = new RequestParams();
            params.put("orderId", commodityInfo.getOrderId());
            params.put("shopId", AppManager.getUserInfo().getShopId());
            AppHttpRequests.getInstance().sendUserRequestPost(url, params, new AppHttpCallBack() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                    hideLoadingDialog();
                    try {
                        // Only code "000" with a non-empty data field updates the list; any other
                        // code leaves it as it was, with no message.
                        if ("000".equals(jsonObject.getString("code"))) {
                            if (jsonObject.has("data")) {
                                String data = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    Type objectLongMap = new TypeToken<List<ShopDetelInfo>>() {
                                    }.getType();
                                    datas = AppManager.getGson().fromJson(data, objectLongMap);
                                    if (datas != null)
                                        showGoodData(datas);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorNo, String strMsg) {
                    hideLoadingDialog();
                    ToastUtil.TextToast(getContext(), "获取订单详情失败");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                    hideLoadingDialog();
                    ToastUtil.TextToast(getContext(), "网络异常");
                }
            });
        }
    }

    /**
     * Shows the number of lines and their summed quantity, added through BigDecimalUtils; for
     * example, quantities 2 and 1.5 give 3.5.
     */
    private void showGoodData(List<ShopDetelInfo> goods) {
        detailView.goodTypeText.setText(goods.size() + "");
        goodAdapter.setNewData(goods);
        double totalD = 0;
        for (ShopDetelInfo shopDetelInfo : goods) {
            totalD = BigDecimalUtils.add(totalD, shopDetelInfo.getQuantity());
        }
        detailView.goodCountText.setText("" + totalD);
        // The write-off button appears only for completed orders. With a 32-character card id that
        // passes VerifyUtils.isNumber it is shown directly; otherwise it is shown only if some
        // line's bar code passes the isMaoTai check, which also sets the flag the button reads.
        if (state.equals("已完成")) {
            if (TextUtils.isEmpty(commodityInfo.getCardId()) || commodityInfo.getCardId().length() != 32 || !VerifyUtils.isNumber(commodityInfo.getCardId())) {
                isMaoTai = false;
                for (ShopDetelInfo shopDetelInfo : goods) {
                    if (UnionCode.ProductInfo.isMaoTai(shopDetelInfo.getBarCode())) {
                        isMaoTai = true;
                        detailView.writeOffStateText.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                detailView.writeOffStateText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the shared static order only if it is still this screen's order, cancels the pending
     * ticket-data request, and releases USB state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commodityInfo == ownCommodityInfo) commodityInfo = null;
        compositeDisposable.clear();
        destroy_2();
    }

    //退货
    private void cancelOrder(ShopDetelInfo shopDetelInfo, final String num, String msg) {
        // Sends a return for one line with the given quantity and reason. On success it refreshes
        // promotion prices, adds the quantity back to local stock, updates the refund and paid
        // figures, and reloads the lines.
        String url = "/qcy/clouderp-store/api/shop/cancelSalesByOrderItemId";
        RequestParams params = new RequestParams();
        params.put("orderId", commodityInfo.getOrderId());
        params.put("id", shopDetelInfo.getId());
        params.put("userId", AppManager.getUserInfo().getUserId());
        params.put("shopId", AppManager.getUserInfo().getShopId());
        params.put("barCode", shopDetelInfo.getBarCode());
        params.put("quantity", num);
        params.put("price", shopDetelInfo.getPrice());
        params.put("benefitPrice", shopDetelInfo.getBenefitAmt());
        params.put("comment", msg);
        params.put("unipayFlag", "1");
        AppHttpRequests.getInstance().sendGoodsRequestPost(url, params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) throws InterruptedException {
                ToastUtil.TextToast(getContext(), "单品撤销成功");
                // Runs in the background; the figures below do not wait for it.
                getUpdatePrice();
                // Adds the returned amount to the local product's stock and saves it.
                ProductInfo productInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(shopDetelInfo.getBarCode());
                if (productInfo != null) {
                    productInfo.setStock(productInfo.getStocke() + Double.parseDouble(num));
                    ProductInfoDaoInstance.getInstance().insertProductInfo(productInfo);
                }
                detailView.orderStateText.setText("部分退货");
                detailView.refundAmountLayout.setVisibility(View.VISIBLE);
                double price1 = 0;
                double benefitPrice1 = 0;
                try {
                    price1 = Double.parseDouble(shopDetelInfo.getPrice());
                    benefitPrice1 = Double.parseDouble(shopDetelInfo.getBenefitAmt());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The refund for this return is (unit price minus line discount) times quantity;
                // for example, price 10, discount 2 and quantity 3 give 24. A parse failure leaves
                // that value at 0.
                double singleRefundMoney = BigDecimalUtils.sub(price1, benefitPrice1) * Double.parseDouble(num);
                refundMoney = BigDecimalUtils.add(refundMoney, singleRefundMoney);
                detailView.refundAmountText.setText("" + refundMoney);
                // Paid amount after all refunds; for example, total 100, discount 10 and refunds
                // 24 give 66.
                double realPrice = BigDecimalUtils.sub(BigDecimalUtils.sub(price, benefitPrice), refundMoney);
                detailView.realAmountText.setText("" + realPrice);
                // Reloads the lines so that returned items show their new state.
                initData();
            }

            @Override
            public void onError(String errorNo, String strMsg) {
                ToastUtil.TextToast(getContext(), strMsg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                ToastUtil.TextToast(getContext(), "网络异常");
            }
        });
    }

    /**
     * Replaces the local promotion table with the server's list. The table is emptied before
     * parsing, so an empty, null or unparsable list leaves it empty, and error callbacks do
     * nothing.
     */
    private void getUpdatePrice() {
        String url = "/qcy/clouderp-goods/api/product/getUpdatedPrice";
        RequestParams params = new RequestParams();
        params.put("shopId", AppManager.getUserLoginInfo().getShopId());
        AppHttpRequests.getInstance().sendUserRequestPost(url, params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                if (jsonObject.has("data")) {
                    try {
                        String jsonStr = jsonObject.getString("data");
                        ProductPromotionInfoDaoInstance.getInstance().deleteProdList();
                        List<ProductPromotionInfo> promotionInfos = AppManager.GsonToList(jsonStr, ProductPromotionInfo.class);
                        if (promotionInfos != null && promotionInfos.size() > 0) {
                            ProductPromotionInfoDaoInstance.getInstance().insertPromotionList(promotionInfos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errorNo, String strMsg) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
            }
        });
    }

    /**
     * Rebuilds dataList and stops for orders with no lines or that are neither completed nor
     * partially returned. After permissions are granted, shops that are not isZhiYing get the
     * normal ticket. isZhiYing shops get the reservation ticket for a 32-character numeric card
     * id, the isMaoTai ticket when the first line matches, the special ticket when any product
     * isSpecailD, and the normal one otherwise.
     */
    @SuppressLint("CheckResult")
    private void orderPrint(UsbPrinter printer) {
        isMaoTai = false;
        dataList = TransformUtils.getInstance().shopDetelInfo2ProductInso(datas);
        if (commodityInfo == null || dataList == null || dataList.size() == 0) {
            ToastUtil.TextToast(this, "订单内商品不存在！");
            return;
        }
        if (!"部分退货".equals(state) && !"已完成".equals(state)) {
            ToastUtil.TextToast(this, "支付完成订单才能进行打印");
            return;
        }
        // Copies the totals into final locals so the permission callback can capture them.
        final double finalTotalPrice = price;
        final double finalBenefitPrice = benefitPrice;
        try {
            new RxPermissions(this).request(permissionGroup).subscribe(granted -> {
                if (granted) {
                    if (shopInfo.isZhiYing()) {
                        String cardId = commodityInfo.getCardId();
                        if (!TextUtils.isEmpty(cardId) && cardId.length() == 32 && VerifyUtils.isNumber(cardId)) {//茅台预约卡打印
                            printReservation(printer, finalTotalPrice, finalBenefitPrice);
                        } else {
                            // Only the first line's bar code decides the isMaoTai layout.
                            if (UnionCode.ProductInfo.isMaoTai(datas.get(0).getBarCode())) {
                                isMaoTai = true;
                                // Cached records are reused. Otherwise they are fetched once, and
                                // printing happens in the success callback after this method has
                                // returned.
                                if (affList != null && affList.size() > 0) {
                                    printMaoTai(printer, finalTotalPrice, finalBenefitPrice);
                                } else {
                                    showLoadingDialog();
                                    Disposable disposable = ApiService.instance().api().getPreciousInfoByOrderId(commodityInfo.getOrderId())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(Schedulers.io())
                                            .subscribe(affList -> {
                                                hideLoadingDialog();
                                                if (affList == null || affList.size() == 0) {
                                                    getToastInfo("未获取到茅台数据");
                                                    return;
                                                }
                                                // this.affList is the field; the lambda parameter
                                                // with the same name holds the response.
                                                this.affList.addAll(affList);
                                                printMaoTai(printer, finalTotalPrice, finalBenefitPrice);
                                            }, throwable -> {
                                                // Here affList refers to the field, so a failure
                                                // empties the cache and the next print fetches
                                                // again.
                                                affList.clear();
                                                hideLoadingDialog();
                                                if (throwable instanceof JsonNullValueException) {
                                                    getToastInfo("茅台数据为空");
                                                } else if (throwable instanceof ErrorResponseException) {
                                                    DialogUtil.getInstance().showNoticeDialog(this, "茅台信息获取失败：" + ((ErrorResponseException) throwable).getMsg(), null);
                                                } else {
                                                    getToastInfo(throwable.getMessage());
                                                }
                                            });
                                    // Registered so that onDestroy can dispose of it if the screen
                                    // closes first.
                                    compositeDisposable.add(disposable);
                                }
                            }
                            // isMaoTai is still false here unless the first line matched, so the
                            // asynchronous path above does not also print a normal ticket.
                            if (!isMaoTai) {
                                boolean isSpecailD = false;
                                if (dataList != null && dataList.size() > 0) {
                                    for (ProductInfo productInfo : dataList) {
                                        if (productInfo.isSpecailD()) {
                                            isSpecailD = true;
                                            break;
                                        }
                                    }
                                }
                                if (isSpecailD) {
                                    printSpecialD(dataList, printer, finalTotalPrice, finalBenefitPrice);
                                } else {
                                    printNormal(printer, finalTotalPrice, finalBenefitPrice);
                                }
                            }
                        }
                    } else {
                        printNormal(printer, finalTotalPrice, finalBenefitPrice);
                    }
                } else {
                    getToastInfo("请先允许权限");
                }
            }, throwable -> {
                throwable.printStackTrace();
                ToastUtil.TextToast(this, throwable.getMessage());
            });
        } catch (Exception e) {
            ToastUtil.TextToast(this, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds the ESC ticket with no TicketEntity and passes total minus discount as the payable
     * text, together with the USB device and connection from init. The same send is made twice.
     */
    private void printSpecialD(List<ProductInfo> dataList, UsbPrinter printer, double finalTotalPrice, double finalBenefitPrice) throws Exception {
        NewUsbPrinterUtil.sendLabelE(CashRegisterFragment.mGpService, dataList,
                UnionPayApplication.getInstance().getEscCommand(dataList, finalTotalPrice, finalBenefitPrice, commodityInfo.getOrderId(), (TicketEntity) null),
                commodityInfo.getTranType(), "", printer, mUsbDevice, mUsbManager,
                mUsbDeviceConnection, this, BigDecimalUtils.sub(finalTotalPrice, finalBenefitPrice) + "", null);
        NewUsbPrinterUtil.sendLabelE(CashRegisterFragment.mGpService, dataList,
                UnionPayApplication.getInstance().getEscCommand(dataList, finalTotalPrice, finalBenefitPrice, commodityInfo.getOrderId(), (TicketEntity) null),
                commodityInfo.getTranType(), "", printer, mUsbDevice, mUsbManager,
                mUsbDeviceConnection, this, BigDecimalUtils.sub(finalTotalPrice, finalBenefitPrice) + "", null);
    }

    /**
     * Builds a TicketEntity from the card id and the customer's mobile and name. It goes both into
     * the command builder and to the sender, and the same call is made twice.
     */
    private void printReservation(UsbPrinter printer, double finalTotalPrice, double finalBenefitPrice) throws Exception {
        TicketEntity ticketEntity = new TicketEntity();
        ticketEntity.setCoupon_id(commodityInfo.getCardId());
        ticketEntity.setMobile(commodityInfo.getCustomerMobile());
        ticketEntity.setName(commodityInfo.getCustomerName());
        NewUsbPrinterUtil.sendLabelE(CashRegisterFragment.mGpService, UnionPayApplication.getInstance()
                        .getEscCommand(dataList, finalTotalPrice,
                                finalBenefitPrice, commodityInfo.getOrderId(),
                                ticketEntity), commodityInfo.getTranType(),
                printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, getContext(), ticketEntity);
        NewUsbPrinterUtil.sendLabelE(CashRegisterFragment.mGpService, UnionPayApplication.getInstance()
                        .getEscCommand(dataList, finalTotalPrice,
                                finalBenefitPrice, commodityInfo.getOrderId(),
                                ticketEntity), commodityInfo.getTranType(),
                printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, getContext(), ticketEntity);
    }

    /**
     * Works like printReservation, but the TicketEntity carries the cached affList records, type
     * "3" and the order's batch number as identity.
     */
    private void printMaoTai(UsbPrinter printer, double finalTotalPrice, double finalBenefitPrice) throws Exception {
        TicketEntity ticketEntity = new TicketEntity();
        ticketEntity.setPackageList(affList);
        ticketEntity.setC_type("3");
        ticketEntity.setMobile(commodityInfo.getCustomerMobile());
        ticketEntity.setName(commodityInfo.getCustomerName());
        ticketEntity.setIdentity(commodityInfo.getBatchNo());
        NewUsbPrinterUtil.sendLabelE(CashRegisterFragment.mGpService, UnionPayApplication.getInstance()
                        .getEscCommand(dataList, finalTotalPrice, finalBenefitPrice, commodityInfo.getOrderId(), ticketEntity), commodityInfo.getTranType(),
                printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, getContext(), ticketEntity);
        NewUsbPrinterUtil.sendLabelE(CashRegisterFragment.mGpService, UnionPayApplication.getInstance()
                        .getEscCommand(dataList, finalTotalPrice, finalBenefitPrice, commodityInfo.getOrderId(), ticketEntity), commodityInfo.getTranType(),
                printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, getContext(), ticketEntity);
    }

    /**
     * Devices whose model is TPS650P get a plain-text ticket through printTPS650. Others get the
     * ESC ticket, and any failure there turns off normal printing for the rest of this screen's
     * life.
     */
    private void printNormal(UsbPrinter printer, double finalTotalPrice, double finalBenefitPrice) throws Exception {
        if (!isSupportPrintNormal) {
            getToastInfo("该设备暂不支持打印！");
            return;
        }
        if (Build.MODEL.equals("TPS650P")) {
            StringBuffer str = UnionPayApplication.getInstance().getStringCommand(dataList, finalTotalPrice, finalBenefitPrice, commodityInfo.getOrderId());
            NewUsbPrinterUtil.printTPS650(str, commodityInfo.getTranType(), "0", getContext());
        } else {
            try {
                NewUsbPrinterUtil.sendLabelE(CashRegisterFragment.mGpService, UnionPayApplication.getInstance()
                                .getEscCommand(dataList, finalTotalPrice, finalBenefitPrice, commodityInfo.getOrderId()), commodityInfo.getTranType(),
                        printer, mUsbDevice, mUsbManager, mUsbDeviceConnection, getContext(), null);
            } catch (Exception e) {
                e.printStackTrace();
                isSupportPrintNormal = false;
                getToastInfo("该设备暂不支持打印！");
            }
        }
    }

    /**
     * Registers mUsbDeviceReceiver for permission results and detach events, then requests
     * permission for each attached device whose first interface has class 7. The granted device
     * arrives later, through the receiver.
     */
    private void init() {
        isInit = true;
        mUsbManager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
        mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        getContext().registerReceiver(mUsbDeviceReceiver, filter);
        HashMap<String, UsbDevice> deviceMap = mUsbManager.getDeviceList();
        for (UsbDevice uDevice : deviceMap.values()) {
            if (uDevice.getInterface(0).getInterfaceClass() == 7) {
                mUsbManager.requestPermission(uDevice, mPermissionIntent);
            }
        }
    }


    /**
     * Action of the broadcast that the permission PendingIntent fires; the receiver's filter uses
     * the same string.
     */
    public static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";
    private UsbManager mUsbManager;
    private PendingIntent mPermissionIntent;
    /**
     * Set only by the receiver once permission is granted, and null until then; every print call
     * receives it.
     */
    private UsbDevice mUsbDevice;
    /**
     * Passed to the print calls, and closed and cleared by destroy_2.
     */
    private UsbDeviceConnection mUsbDeviceConnection;

    /**
     * On a permission result, keeps the device if permission was granted or toasts the denial. On
     * a detach while a device is held, tears down USB state through destroy_2.
     */
    private final BroadcastReceiver mUsbDeviceReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) { // 允许权限申请
                        mUsbDevice = usbDevice;
                    } else { // 权限申请失败
                        Toast.makeText(context, "Permission denied for device " + usbDevice, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                if (mUsbDevice != null) {
                    Toast.makeText(context, "Device closed", Toast.LENGTH_SHORT).show();
                    destroy_2();
                }
            }
        }
    };

    /**
     * Unregisters the receiver only while isInit is true, so both the detach path and onDestroy
     * can call this. It also closes any connection and drops the USB manager.
     */
    private void destroy_2() {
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

    /**
     * The check button resets this to 0; startQueryStatus skips querying when it is 12 or -1.
     */
    private int orderIndexPos;

    /**
     * Hands the work to the pool and straight back to the UI thread, so the query and its
     * callbacks run on the main thread after the current event finishes.
     */
    private void startQueryStatus(final CommodityInfo info) {
        if (orderIndexPos == 12 || orderIndexPos == -1) {
            return;
        }

        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryUnionPay14Order(info);
                    }
                });
            }
        });
    }

    //查询订单支付状态
    private void queryUnionPay14Order(final CommodityInfo info) {
        // Counts this attempt before sending, so the retry limit in the callbacks already includes
        // it.
        index++;
        final String code = info.getOrderId();
        String url = "/qcy/clouderp-pay/api/pay/appQrPayStatusByOrder";
        RequestParams params = new RequestParams();
        params.put("shopId", AppManager.getUserInfo().getShopId());
        params.put("orderId", code);
        AppHttpRequests.getInstance().sendRequestPost(HttpContants.BASE_URL_USER,
                url, params, new AppHttpCallBack() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                        hideLoadingDialog();
                        // The order counts as paid only when data.success is true. Then state
                        // becomes completed, the check button hides, the pay type label comes from
                        // the returned tranType, and the shop and product lists refresh.
                        if (jsonObject.optJSONObject("data") != null) {
                            JSONObject result = jsonObject.optJSONObject("data");
                            boolean b = result.optBoolean("success");
                            if (b) {
                                state = "已完成";
                                detailView.checkOrderStateText.setVisibility(View.GONE);
                                detailView.orderStateText.setText("已完成");
                                detailView.orderStateText.setTextColor(Color.parseColor("#FF13BF63"));
                                detailView.payTypeText.setText(getOrderDetailTranTypeTxt(result.optString("tranType")));
                                ShopService.getShopList(AppManager.getUserLoginInfo().getUserId()).subscribe();
                                syncProductList();
                            } else {
                                ToastUtil.TextToast(getContext(), "用户未支付！");
                            }
                        } else {
                            ToastUtil.TextToast(getContext(), "用户未支付！");
                        }
                    }

                    @Override
                    public void onError(String errorNo, String strMsg) {
                        // Retries while index is at most 5; for example, the sixth failing attempt
                        // stops, closes the dialog and shows the server message.
                        if (index <= 5) {
                            startQueryStatus(info);
                        } else {
                            hideLoadingDialog();
                            ToastUtil.TextToast(getContext(), strMsg);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                        // Uses the same retry rule, but the network toast appears on every
                        // failure, whether or not a retry follows.
                        if (index <= 5) {
                            startQueryStatus(info);
                        } else {
                            hideLoadingDialog();
                        }
                        ToastUtil.TextToast(getContext(), "网络异常");
                    }
                });
    }

    /**
     * Maps a transaction type code to its label. Empty or unknown codes give the unpaid label, and
     * some codes share a label, for example "13" and "20".
     */
    public String getOrderDetailTranTypeTxt(String tranType) {
        String tranTypeTxt = "未支付";
        if (!TextUtils.isEmpty(tranType)) {
            switch (tranType) {
                case "1":
                    tranTypeTxt = "农行微信主扫";
                    break;
                case "2":
                    tranTypeTxt = "农行微信被扫";
                    break;
                case "5":
                    tranTypeTxt = "银联在线";
                    break;
                case "6":
                    tranTypeTxt = "pos支付";
                    break;
                case "7": // 现金交易
                    tranTypeTxt = "现金支付";
                    break;
                case "8":
                    tranTypeTxt = "pos优惠";
                    break;
                case "9": // 原生微信交易
                    tranTypeTxt = "原生微信";
                    break;
                case "10":
                    tranTypeTxt = "原生支付宝";
                    break;
                case "11":
                    tranTypeTxt = "商户微信";
                    break;
                case "12":
                    tranTypeTxt = "商户支付宝";
                    break;
                case "13":
                    tranTypeTxt = "微信主扫";
                    break;
                case "14":
                    tranTypeTxt = "微信被扫";
                    break;
                case "15":
                    tranTypeTxt = "支付宝主扫";
                    break;
                case "16":
                    tranTypeTxt = "支付宝被扫";
                    break;
                case "17":
                    tranTypeTxt = "主扫云闪付";
                    break;
                case "18":
                    tranTypeTxt = "被扫云闪付";
                    break;
                case "31":
                    tranTypeTxt = "农行扫码盒子";
                    break;
                case "20":
                    tranTypeTxt = "微信主扫";
                    break;
                case "21":
                    tranTypeTxt = "微信被扫";
                    break;
                case "22":
                    tranTypeTxt = "支付宝主扫";
                    break;
                case "23":
                    tranTypeTxt = "支付宝被扫";
                    break;

                case "-1": // 签单
                    tranTypeTxt = "签单";
                    break;
                default:
                    tranTypeTxt = "未支付";
                    break;
            }
        }
        return tranTypeTxt;
    }

    /**
     * @Describe 更新收银员商品列表
     */
    private void syncProductList() {
        // Fetches the shop's product types with their products. It then stores the types and every
        // nested product, each stamped with the current time, and shows a loading dialog for the
        // whole run.
        Single.create(emitter -> AppHttpRequests.getInstance().sendUserRequestPost(
                "/qcy/clouderp-goods/api/product/getShopProductTypeList",
                new RequestParams("shopId", AppManager.getUserLoginInfo().getShopId()),
                new SimpleHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        emitter.onSuccess(AppManager.getGson().fromJson(response, new TypeToken<List<ProdTypeInfoBean>>() {
                        }.getType()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        emitter.onError(e);
                    }
                }))
                .observeOn(Schedulers.io())
                .flatMapCompletable(o -> (Completable.fromAction(() -> {
                    // Runs after the switch to the io scheduler, so the database writes stay off
                    // the main thread.
                    List<ProdTypeInfoBean> prodList = (List<ProdTypeInfoBean>) o;
                    // Each product type row gets the time of this write as its timestamp.
                    ProductTypeInfoDaoInstance.getInstance().insertProdTypeList(Stream.of(prodList)
                            .map(item -> new ProductTypeInfo(item.getProdTypeId(), item.getProdTypeName(), System.currentTimeMillis() + ""))
                            .toList());
                    // The products nested in every type are flattened into one list and inserted
                    // together.
                    ProductInfoDaoInstance.getInstance().insertProdList(Stream.of(prodList)
                            .flatMap(item -> Stream.of(item.getData()))
                            .map(item -> {
                                item.setTimeStamp(System.currentTimeMillis() + "");
                                return item;
                            })
                            .toList());
                })))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingDialog().setText("商品列表更新中"))
                .doFinally(() -> hideLoadingDialog())
                .subscribe(() -> {
                    // The toast and the error toast run on the main thread because of the second
                    // observeOn; doFinally closes the dialog in both cases.
                    ToastUtil.TextToast(getContext(), "同步商品信息成功");
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.TextToast(getContext(), "网络异常");
                });
    }

    /**
     * Row adapter for order lines. It is static, so it holds no reference to the activity and
     * takes its context from the base adapter.
     */
    private static class GoodAdapter extends BaseQuickAdapter<ShopDetelInfo, BaseViewHolder> {

        public GoodAdapter(@Nullable List<ShopDetelInfo> data) {
            super(R.layout.adapter_sale_order_good_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopDetelInfo item) {
            ImageView imageView = (ImageView) helper.getView(R.id.imageView);
            // Loads the line image from the server path, with the no-picture resource shown when
            // loading fails.
            Glide.with(mContext).load(HttpContants.getImageUrl(item.getImageUrl())).error(R.mipmap.no_pic).into(imageView);
            TextView nameText = (TextView) helper.getView(R.id.nameText);
            TextView oldPriceText = (TextView) helper.getView(R.id.oldPriceText);
            nameText.setText(item.getProdName());
            // Lines whose state is "-1" show the returned flag.
            if ("-1".equals(item.getState())) {
                helper.getView(R.id.hasReturnFlagText).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.hasReturnFlagText).setVisibility(View.GONE);
            }
            helper.setText(R.id.countText, "数量：X" + item.getQuantity());
            double price = 0;
            double quantity = 0;
            double benefitAmt = 0;
            // A bad number stops parsing at that field, leaving it and every later field at 0.
            try {
                price = Double.parseDouble(item.getPrice());
                quantity = Double.parseDouble(item.getQuantity());
                benefitAmt = Double.parseDouble(item.getBenefitAmt());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // With a discount, the row shows the original price and the price minus the discount;
            // for example, price 10 and discount 2 show 8.00.
            if (benefitAmt > 0) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText("(原价￥" + new DecimalFormat("0.00").format(price) + ")");
                helper.setText(R.id.cstPriceText, new SpanUtils().append("售价：").append("￥" + new DecimalFormat("0.00").format((price - benefitAmt))).setForegroundColor(Color.parseColor("#F40012")).create());
            } else {
                oldPriceText.setVisibility(View.GONE);
                helper.setText(R.id.cstPriceText, new SpanUtils().append("售价：").append("￥" + new DecimalFormat("0.00").format(price)).setForegroundColor(Color.parseColor("#F40012")).create());
            }
            // The line total is (price minus discount) times quantity; for example, 8 times 3
            // gives 24.00.
            helper.setText(R.id.totalPriceText, new SpanUtils().append("总价：").append("￥" + new DecimalFormat("0.00").format((price - benefitAmt) * quantity)).setForegroundColor(Color.parseColor("#F40012")).create());
        }
    }

}
