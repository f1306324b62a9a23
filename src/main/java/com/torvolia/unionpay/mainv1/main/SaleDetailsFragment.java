/*
 * Shows one sales order: its status, amounts, payer, item list and actions. The items come either
 * from a JSON list passed in through the static productInfos (offline) or from the order-detail
 * endpoint (online). onActivityCreated picks the mode, initView fills the header from the static
 * CommodityInfo, and initData fills the RecyclerView; the resulting datas list then feeds
 * single-item returns, ticket printing and the card-confirm button. An unpaid order from today can
 * poll the payment-status endpoint, and a confirmed payment switches state to the completed label
 * and resyncs shop and product data. When HistoneUtils.isHistoneModel matches the brand and the
 * shop is not ZhiYing, a USB printer is looked up at start; onDestroy clears the statics, pending
 * Rx work and the USB receiver.
 */
package com.torvolia.unionpay.mainv1.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.wintec.wtandroidjar.UsbPrinter;

import com.annimon.stream.Stream;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.InitPrint;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.activity.scanbarcode.net.NetIml;
import com.torvolia.unionpay.activity.scanbarcode.net.NetModel;
import com.torvolia.unionpay.adapter.OrderDetelsAdapter;
import com.torvolia.unionpay.bean.ProdTypeInfoBean;
import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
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
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.NewUsbPrinterUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.TransformUtils;
import com.torvolia.unionpay.util.VerifyUtils;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentSaleDetailsBinding;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.greendao.dblib.data.UnionCode;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;
import com.tbruyelle.rxpermissions2.RxPermissions;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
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

/**
 * Most state below is per instance, but info and productInfos are static, so they carry the
 * current order between newInstance, onActivityCreated and the network callbacks until onDestroy
 * resets them.
 */
public class SaleDetailsFragment extends DataBindingFragment<FragmentSaleDetailsBinding> {

    /**
     * The order on screen. It is static, so all instances share it; onActivityCreated reloads it
     * from the arguments and onDestroy sets it to null. cancelOrder reaches it as
     * SaleDetailsFragment.info because its own parameter is also named info.
     */
    static CommodityInfo info;
    private OrderDetelsAdapter mAdapter;
    /**
     * Items of the order as parsed from JSON; the adapter shows them, and orderPrint converts them
     * into dataList before printing.
     */
    private List<ShopDetelInfo> datas;
    /**
     * The amount actually paid: price minus benefitPrice minus refundMoney, computed in initView.
     */
    private double saleSum = 0;
    /**
     * Order total and discount; each stays 0 when the matching field on info is null.
     */
    private double price = 0, benefitPrice = 0;
    /**
     * Display label derived from the order status in initView (partial return, full return,
     * unpaid, not submitted or completed). It drives the status colour, limits printing to
     * partial-return or completed orders, decides whether the card button can appear, and is
     * switched to the completed label after a successful payment query.
     */
    private String state;
    /**
     * True when the static productInfos was non-empty at start; offline mode hides the print
     * button and reads items from productInfos instead of the server.
     */
    private boolean isOffLine = false;
    /**
     * Item list as JSON, set only by the two-argument newInstance and cleared in onDestroy.
     */
    private static String productInfos;
    /**
     * ProductInfo copies of datas made by orderPrint for the print commands; printSpecialD gets it
     * as a parameter, the other print methods read the field.
     */
    private List<ProductInfo> dataList;
    /**
     * Running refund total: starts from the order's refund amount and grows by each successful
     * single-item return in cancelOrder.
     */
    private double refundMoney;
    /**
     * Local shop record loaded in onActivityCreated; its isZhiYing flag decides USB setup, the
     * return dialog option and which ticket type orderPrint uses.
     */
    private ShopsInfo shopInfo;
    /**
     * Two-thread pool used by startQueryStatus only to hand each status query off and back onto
     * the UI thread.
     */
    private ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(2);
    /**
     * Printer object taken from the InitPrint singleton when the fragment is created and passed to
     * every print method.
     */
    private UsbPrinter printer = InitPrint.getInstance().getPrinter();
    /**
     * Number of payment-status queries sent by this instance; it is not reset in this class, so
     * the retry limit in queryUnionPay14Order counts across every tap.
     */
    private int index = 0;
    /**
     * Compared with orderIndexPos in startQueryStatus; reaching it stops any further query.
     */
    private static final int QUERYTIMES = 12;//次数
    /**
     * Reset to 0 by the query button before polling; startQueryStatus returns early when it equals
     * QUERYTIMES or -1.
     */
    private int orderIndexPos;
    /**
     * Network model behind the card-confirm button; confirmMtCard or confirmReservationCard is
     * chosen by isMaoTai.
     */
    NetModel model = new NetIml();
    /**
     * Cache of the package records fetched for an isMaoTai order: filled on the first print so
     * later prints skip the fetch, and cleared when the fetch fails.
     */
    private List<ValuableAffEntity> affList = new ArrayList<>();
    /**
     * Permissions requested through RxPermissions before each print; the print runs only when all
     * of them are granted.
     */
    private String[] permissionGroup = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Set by initData when any item's bar code passes UnionCode.ProductInfo.isMaoTai, and by
     * orderPrint when the first item does; orderPrint resets it first, so after a print it
     * reflects the path that print took.
     */
    boolean isMaoTai = false;
    //usb
    public static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";
    /**
     * Broadcast the system fires with the user's answer to the USB permission request; its action
     * matches the receiver's filter.
     */
    private PendingIntent mPermissionIntent;
    /**
     * Printer device the user granted access to; it stays null until a permission broadcast says
     * yes, and it is handed to every sendLabelE call.
     */
    private UsbDevice mUsbDevice;
    private UsbManager mUsbManager;
    private UsbDeviceConnection mUsbDeviceConnection;
    /**
     * True while mUsbDeviceReceiver is registered; destroy checks it so the receiver is
     * unregistered once, even though both a detach event and onDestroy call destroy.
     */
    private boolean isInit = false;
    /**
     * Holds the fetch started in orderPrint; onDestroy clears it, which disposes a fetch still in
     * flight.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Becomes true after a successful single-item return and is sent with the back-to-list event
     * so the list can tell that the order changed.
     */
    private boolean isRefreshSaleList = false;

    /**
     * Puts the order in the arguments and leaves productInfos as it is, so the screen opens online
     * unless an earlier value is still set.
     */
    public static SaleDetailsFragment newInstance(CommodityInfo info) {
        SaleDetailsFragment fragment = new SaleDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Offline entry: the order goes into the arguments and the item JSON into the static
     * productInfos, whose non-empty value makes onActivityCreated switch to offline mode.
     */
    public static SaleDetailsFragment newInstance(CommodityInfo info, String productInfos) {
        SaleDetailsFragment fragment = new SaleDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("info", info);
        fragment.setArguments(args);
        SaleDetailsFragment.productInfos = productInfos;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sale_details, container, false);
    }

    /**
     * Sets up USB when needed, picks online or offline mode, fills the view and wires the buttons.
     * The order matters: initView sets state and the time text, and both are read right after to
     * choose between the status-query button and the copy button.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Build.BRAND can be empty, so it is turned into an empty string before the model check.
        String brand = Build.BRAND;
        brand = TextUtils.isEmpty(brand) ? "" : brand;
        // info here is the static value from before the arguments are read below, and it is null
        // after an earlier onDestroy; an empty shop id falls back to the logged-in user's shop.
        String shopId = info == null ? "" : info.getShopId();
        ClientUser userInfo = AppManager.getUserInfo();
        if (TextUtils.isEmpty(shopId) && userInfo != null) {
            shopId = userInfo.getShopId();
        }

        // Local shop record for the account and shop; when nothing is stored it is null, which
        // counts as not ZhiYing in the check below.
        shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), shopId);
        //如果是HISTONE盒子 就要初始化USB打印
        if (HistoneUtils.isHistoneModel(brand) && (shopInfo == null || !shopInfo.isZhiYing())) {
            // Registers the USB receiver and asks for permission on attached printers; destroy
            // undoes the registration.
            init();
        }

        Bundle bundle = getArguments();
        // Without arguments nothing is loaded or wired, so the screen stays empty.
        if (null == bundle) return;

        // A non-empty static productInfos switches the screen to offline mode. info is read from
        // the arguments in both modes.
        if(TextUtils.isEmpty(productInfos)){
            isOffLine = false;
            info = (CommodityInfo) bundle.getSerializable("info");
        } else {
            isOffLine = true;
            info = (CommodityInfo) bundle.getSerializable("info");
        }
        LogUtil.error("tjs", "productInfos="+productInfos);

        // initView must run before initData, because it creates mAdapter, which initData fills.
        initView();
        initData();
        // The first space-separated token of the shown time is taken as the date; for a time such
        // as "yyyy-MM-dd HH:mm:ss" that is the "yyyy-MM-dd" part, which is parsed with the same
        // pattern.
        String[] split = binding.tvTime.getText().toString().split(" ");
        // Only an unpaid order from today gets the status-query button; every other order,
        // including an unpaid one from an earlier day, gets the copy button.
        if ("未支付".equals(state) && !TextUtils.isEmpty(split[0]) && DateUtil.isToday(DateUtil.getFormatTime("yyyy-MM-dd", split[0]))) {
            binding.tvOrderIdCopy.setText("查询订单状态");
            binding.tvOrderIdCopy.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Resets the guard checked in startQueryStatus; the loading dialog stays up
                    // until a query ends without a retry.
                    orderIndexPos = 0;
                    showLoadingDialog();
                    startQueryStatus(info);
                }
            });
        } else {
            binding.tvOrderIdCopy.setText("复制");
            binding.tvOrderIdCopy.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    //将copy的文字存储在剪切板中
                    cmb.setText(binding.tvOrderId.getText().toString().trim());
                    getToastInfo("复制成功");
                }
            });
        }

        //卡券 提交
        binding.tvCard.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // isMaoTai, set by initData, chooses which confirm call is made, and only the
                // reservation confirm also sends the operator time. The loading dialog shows on
                // subscribe, and the resulting string or the error message is shown as a toast
                // before the dialog is hidden.
                Single<String> booling = isMaoTai ? model.confirmMtCard(info.getCardId(), info.getCustomerMobile()) : model.confirmReservationCard(info.getCardId(), info.getCustomerMobile(),info.getOperatorTime());
                booling.doOnSubscribe(disposable -> showLoadingDialog()).subscribe(s1 -> {
                    getToastInfo(s1);
                    hideLoadingDialog();
                }, throwable -> {
                    getToastInfo(throwable.getMessage());
                    hideLoadingDialog();
                });
            }
        });
        binding.tv2Main.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Switches back to the sales-list tab; the flag is true once any item has been
                // returned on this screen.
                EventBusInstance.getInstance().post(new TabChangeEvent("销售列表", isRefreshSaleList));
            }
        });

    }

    /**
     * Downloads the shop's product types with their products and stores both locally; it is called
     * after a payment is confirmed. The callback result moves to an io thread before the database
     * writes and back to the main thread for the toast. The loading dialog is shown on subscribe
     * and hidden in doFinally on both outcomes.
     */
    private void syncProductList() {
        Single.<List<ProdTypeInfoBean>>create(emitter ->
                        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getShopProductTypeList", new RequestParams("shopId", AppManager.getUserLoginInfo().getShopId()), new SimpleHttpCallback() {

                            @Override
                            public void onSuccess(String response) {
                                emitter.onSuccess(AppManager.getGson().fromJson(response, new TypeToken<List<ProdTypeInfoBean>>() {
                                }.getType()));
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                emitter.onError(throwable);
                            }
                        })
        )
                .observeOn(Schedulers.io())
                .flatMapCompletable(new Function<List<ProdTypeInfoBean>, CompletableSource>() {
                    @Override
                    public CompletableSource apply(final List<ProdTypeInfoBean> prodTypeInfoBeans) throws Exception {
                        return Completable.fromAction(new Action() {
                            @Override
                            public void run() throws Exception {
                                // Each type becomes a ProductTypeInfo stamped with the current
                                // time in milliseconds as a string.
                                ProductTypeInfoDaoInstance.getInstance().insertProdTypeList(Stream.of(prodTypeInfoBeans).map(new com.annimon.stream.function.Function<ProdTypeInfoBean, ProductTypeInfo>() {
                                    @Override
                                    public ProductTypeInfo apply(ProdTypeInfoBean prodTypeInfoBean) {
                                        return new ProductTypeInfo(prodTypeInfoBean.getProdTypeId(), prodTypeInfoBean.getProdTypeName(), String.valueOf(System.currentTimeMillis()));
                                    }
                                }).toList());
                                // Products of every type are flattened into one list and stamped
                                // the same way; the time is read per item, so stamps within one
                                // sync can differ slightly.
                                ProductInfoDaoInstance.getInstance().insertProdList(Stream.of(prodTypeInfoBeans).flatMap(new com.annimon.stream.function.Function<ProdTypeInfoBean, Stream<ProductInfo>>() {
                                    @Override
                                    public Stream<ProductInfo> apply(ProdTypeInfoBean prodTypeInfoBean) {
                                        return Stream.of(prodTypeInfoBean.getData());
                                    }
                                }).map(new com.annimon.stream.function.Function<ProductInfo, ProductInfo>() {
                                    @Override
                                    public ProductInfo apply(ProductInfo productInfo) {
                                        productInfo.setTimeStamp(String.valueOf(System.currentTimeMillis()));
                                        return productInfo;
                                    }
                                }).toList());
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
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
                        ToastUtil.TextToast(getContext(), "同步商品信息成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtil.TextToast(getContext(), "网络异常");
                    }
                });
    }

    /**
     * Sets the printer-sale flag stored by AppManager while this screen is in front; onPause
     * clears it, so the flag is true only between the two.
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
     * Fills the header from info and creates the adapter; the print button is offered only online.
     * A null info shows an error toast and returns before the amounts or the adapter are set.
     */
    private void initView() {
        if (!isOffLine) {
            binding.tvRight.setText("打印小票");
            binding.tvRight.setVisibility(View.VISIBLE);
            binding.tvRight.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    orderPrint(printer);
                }
            });
        }


        if (null == info) {
            ToastUtil.TextToast(getContext(), "数据异常");
            return;
        }

        binding.llRefund.setVisibility(View.GONE);
        //根据订单状态确定显示
        if ("1".equals(info.getStatus()) && !TextUtils.isEmpty(info.getRemark())) {
            state = "部分退货";
            binding.llRefund.setVisibility(View.VISIBLE);
        } else if ("-1".equals(info.getStatus())) {
            state = "整单退货";
        } else if ("0".equals(info.getStatus())) {
            state = "未支付";
        } else if("未提交".equals(info.getStatus())){
            state = "未提交";
        } else{
            state = "已完成";
        }

        // Partial and full returns keep the default colour; not-submitted and completed share one
        // colour, and unpaid has its own.
        String color = "#FFB400"; //部分退货 和 已退货
        if ("未支付".equals(state)) {
            color = "#F13A3C";
        }else if("未提交".equals(state)){
            color = "#FF13BF63";
        } else if ("已完成".equals(state)) {
            color = "#FF13BF63";
        }


        binding.tvState.setText(state);
        binding.tvState.setTextColor(Color.parseColor(color));

        String tranTypeTxt = info.getTranTypeName();
        // The offline-payment label is used only when both the type name and the status are empty;
        // otherwise the label comes from getTranTypeTxt.
        if(TextUtils.isEmpty(info.getTranTypeName()) && TextUtils.isEmpty(info.getStatus())){
            tranTypeTxt = "离线支付";
        }else{
            tranTypeTxt = info.getTranTypeTxt();
        }
        binding.tvPayType.setText(tranTypeTxt);
        // These parses sit outside the try below, so a non-numeric total or refund amount
        // throws here. A null amount counts as zero.
        binding.tvAmt.setText(new DecimalFormat("0.00").format(info.getTotalPrice() == null ? 0 : Double.parseDouble(info.getTotalPrice()))+ "");

        // The refund is shown with two decimals; for example "5" gives "-￥5.00".
        refundMoney = info.getRefundAmt() == null ? 0 : Double.parseDouble(info.getRefundAmt());
        binding.tvRefundAmt.setText("-￥" + new DecimalFormat("0.00").format(refundMoney));

        //计算售价
        try {
            if (info.getTotalPrice() != null)
                price = Double.parseDouble(info.getTotalPrice());

            if (info.getBenefitPrice() != null)
                benefitPrice = Double.parseDouble(info.getBenefitPrice());
            // Example: total "100", discount "10" and refund 5 give saleSum 85, shown as "￥
            // 85.00", which replaces the plain total set above. If the discount does not parse,
            // the catch leaves the earlier amount text.
            saleSum = price - benefitPrice - refundMoney;
            binding.tvTotalMoney.setText("￥ " + price);
            binding.tvBenefit.setText("-￥ " + benefitPrice);

            binding.tvAmt.setText("￥ " + new DecimalFormat("0.00").format(BigDecimalUtils.add(saleSum)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //订单id
        binding.tvOrderId.setText(info.getOrderId());
        // The operator time is preferred and the order time is the fallback when it is empty; this
        // text is split later to decide on the status-query button.
        String time = info.getOperatorTime();
        if (TextUtils.isEmpty(time)) {
            time = info.getOrderTime();
        }
        binding.tvTime.setText(time);

        // Falls back to the mobile number only when the user name is null; an empty name is kept.
        String userName = info.getUserName() == null ? info.getMobile() : info.getUserName();
        binding.tvName.setText(userName);
        binding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvGoods.setHasFixedSize(true);
        mAdapter = new OrderDetelsAdapter(getActivity());
        binding.rvGoods.setAdapter(mAdapter);

        // Tapping an item opens the return flow for it.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showCancelDialog(position);
            }
        });
    }

    /**
     * Opens the quantity-and-remark return dialog for one item. Items whose state is "-1" are
     * refused with a toast, and the dialog opens only for a positive quantity; the chosen number
     * and remark go to cancelOrder for the item at that position.
     */
    private void showCancelDialog(final int position) {
        //判断该商品是否退货
        if ("-1".equals(mAdapter.getItem(position).getState())) {
            ToastUtil.TextToast(getActivity(), "该商品已经退货");
            return;
        }
        ShopDetelInfo item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // The quantity string is parsed as a Double, so "2" gives 2.0, which is passed to the
        // dialog.
        Double goodsNum = Double.valueOf(item.getQuantity());
        //是否是直营商家
        boolean isZhiYing = shopInfo !=null && shopInfo.isZhiYing();
        if (goodsNum > 0) {
            DialogUtil.getInstance().showGoodsReturnDialog(getActivity(), goodsNum, isZhiYing, (num,remark) -> cancelOrder(mAdapter.getItem(position), num + "",remark));
        }

    }

    /**
     * Fills the item list and the kind and quantity counts. Offline, it parses the static JSON at
     * once; online, it posts the order and shop ids and fills everything in the callback, which
     * can also reveal the card button. cancelOrder calls it again after each return to reload the
     * list.
     */
    private void initData() {
        if (isOffLine) {
            Type listType = new TypeToken<List<ShopDetelInfo>>() {
            }.getType();
            // A null result, as Gson returns for null or empty JSON, leaves the list and the
            // counters untouched.
            datas = AppManager.getGson().fromJson(productInfos, listType);
            if (null != datas) {
                binding.tvClassNum.setText(datas.size() + "");  //种类数量
                mAdapter.setDatas(datas);
                double goodsNumSum = 0;
                // Quantities are summed through BigDecimalUtils; for example, "1" and "2.5" give
                // 3.5.
                for (ShopDetelInfo bean : datas) {
                    goodsNumSum = BigDecimalUtils.add(goodsNumSum, Double.parseDouble(bean.getQuantity()));
                }
                binding.tvGoodsNum.setText(goodsNumSum + "");
            }
        } else {
            // Each callback hides the dialog as its first step.
            showLoadingDialog();
            RequestParams requestParams = new RequestParams();
            requestParams.put("orderId", info.getOrderId());
            // Uses the logged-in user's shop id, not the order's.
            requestParams.put("shopId", AppManager.getUserInfo().getShopId());
            AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/commodity/getOrderCommodityInfo",
                    requestParams, new AppHttpCallBack() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                            hideLoadingDialog();
                            try {
                                // Only code "000" with a data field counts as success; any other
                                // reply leaves the list as it was, without a message.
                                if ("000".equals(jsonObject.getString("code")) && jsonObject.has("data")) {
                                    String body = jsonObject.getString("data");
                                    if (!TextUtils.isEmpty(body)) {
                                        Type listType = new TypeToken<List<ShopDetelInfo>>() {
                                        }.getType();
                                        datas = AppManager.getGson().fromJson(body, listType);
                                        if (datas != null) {
                                            binding.tvClassNum.setText(datas.size() + "");  //种类数量
                                            mAdapter.setDatas(datas);
                                            double goodsNumSum = 0;
                                            for (ShopDetelInfo bean : datas) {
                                                goodsNumSum = BigDecimalUtils.add(goodsNumSum, bean.getQuantity());
                                            }
                                            binding.tvGoodsNum.setText(goodsNumSum + "");  //商品数量

                                            // The card button appears only for completed orders. A
                                            // 32-character numeric card id shows it for the
                                            // reservation confirm; otherwise any item whose bar
                                            // code passes UnionCode.ProductInfo.isMaoTai shows it
                                            // with isMaoTai set to true.
                                            if (state.equals("已完成")) {
                                                //存在预约卡券或茅台商品时显示卡券确认
                                                if(!TextUtils.isEmpty(SaleDetailsFragment.info.getCardId())
                                                        && SaleDetailsFragment.info.getCardId().length() == 32 && VerifyUtils.isNumber(SaleDetailsFragment.info.getCardId())){
                                                    binding.tvCard.setVisibility(View.VISIBLE);
                                                }else{
                                                    isMaoTai = false;
                                                    for (ShopDetelInfo data : datas) {
                                                        //是茅台酒
                                                        if (UnionCode.ProductInfo.isMaoTai(data.getBarCode())){
                                                            isMaoTai = true;
                                                            binding.tvCard.setVisibility(View.VISIBLE);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(String code, String errorMsg) {
                            // Both failure paths switch back to the sales-list tab, so an order
                            // whose items cannot be loaded is not left open.
                            hideLoadingDialog();
                            ToastUtil.TextToast(getContext(), "获取订单详情失败");
                            EventBusInstance.getInstance().post(new TabChangeEvent("销售列表"));
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                            hideLoadingDialog();
                            ToastUtil.TextToast(getContext(), "网络异常");
                            EventBusInstance.getInstance().post(new TabChangeEvent("销售列表"));
                        }
                    });
        }

    }

    /**
     * Clears both statics so the next instance starts without a leftover order or offline JSON,
     * disposes the pending print-data fetch, and releases the USB receiver and connection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        productInfos = null;
        info = null;
        compositeDisposable.clear();
        destroy();
    }

    /**
     * Returns num units of one item with a reason. The request mixes the static order (order id
     * and shop id) with the item's id, bar code, price and discount. On success it restocks the
     * local product, adds the item's refund to refundMoney, recomputes the paid amount, marks the
     * order as partly returned and reloads the items.
     */
    private void cancelOrder(ShopDetelInfo info, String num,String reason) {

        final ShopDetelInfo position = info;
        RequestParams request = new RequestParams();
        request.put("orderId", SaleDetailsFragment.info.getOrderId());
        request.put("id", position.getId());
        request.put("userId", AppManager.getUserInfo().getUserId());
        request.put("shopId", SaleDetailsFragment.info.getShopId());
        request.put("barCode", position.getBarCode());
        request.put("quantity", num);
        request.put("price", position.getPrice());
        request.put("benefitPrice", position.getBenefitAmt());
        request.put("comment",reason);

        //取消订单
        AppHttpRequests.getInstance().sendGoodsRequestPost("/qcy/clouderp-store/api/shop/cancelSalesByOrderItemId",
                request, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) throws InterruptedException {
                        ToastUtil.TextToast(getContext(), "单品撤销成功");

                        // Refreshes the local promotion table in the background; its outcome does
                        // not affect the rest of this callback.
                        getUpdatePrice();

                        // The refunded quantity is added to the stock of the matching local
                        // product and saved. Nothing happens when the bar code is not found locally.
                        ProductInfo prodInfoByBarCode = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(position.getBarCode());
                        if (prodInfoByBarCode != null) {
                            // Example: a stock of 3 and num "2" give a stock of 5.0.
                            prodInfoByBarCode.setStock(prodInfoByBarCode.getStocke() + Double.parseDouble(num));
                            ProductInfoDaoInstance.getInstance().insertProductInfo(prodInfoByBarCode);
                        }
                        // Only the label changes here; the state field keeps its previous value.
                        binding.tvState.setText("部分退货");
                        binding.llRefund.setVisibility(View.VISIBLE);

                        double itemPrice = 0.00;
                        double itemBenefitPrice = 0.00;
                        // A price or discount that does not parse counts as 0.
                        try {
                            itemPrice = Double.parseDouble(position.getPrice());
                            itemBenefitPrice = Double.parseDouble(position.getBenefitAmt());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Example: price "12.5", discount "2.5" and num "2" give (12.5 - 2.5) × 2
                        // = 20. With refundMoney at 5 before, it becomes 25, and the amount shown
                        // is (100 - 10) - 25 = 65, without the two-decimal format used in
                        // initView.
                        double itemRefundMoney = BigDecimalUtils.sub(itemPrice, itemBenefitPrice) * Double.parseDouble(num);
                        refundMoney = BigDecimalUtils.add(refundMoney, itemRefundMoney);
                        binding.tvRefundAmt.setText(refundMoney + "");

                        double amt = BigDecimalUtils.sub(BigDecimalUtils.sub(price, benefitPrice), refundMoney);
                        binding.tvAmt.setText(amt + "");

                        // Marks the list for refresh and reloads this order's items so that
                        // returned items show their new state.
                        isRefreshSaleList=true;
                        initData();
                    }

                    @Override
                    public void onError(String code, String errorMsg) {
                        ToastUtil.TextToast(getContext(), errorMsg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                        ToastUtil.TextToast(getContext(), "网络异常");
                    }
                });
    }

    //刷新价格
    private void getUpdatePrice() {
        // Replaces the local promotion list with the shop's current one.
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", AppManager.getUserLoginInfo().getShopId());
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getUpdatedPrice",
                requestParams, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                        if (jsonObject.has("data")) {
                            try {
                                String body = jsonObject.getString("data");
                                // The old rows are deleted before parsing, so a parse error or an
                                // empty list leaves the table empty, while a reply without data
                                // keeps the old rows. Failures and server errors are ignored.
                                ProductPromotionInfoDaoInstance.getInstance().deleteProdList();
                                List<ProductPromotionInfo> datas = AppManager.GsonToList(body, ProductPromotionInfo.class);
                                if (null != datas && datas.size() > 0) {
                                    ProductPromotionInfoDaoInstance.getInstance().insertPromotionList(datas);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {

                    }

                    @Override
                    public void onError(String code, String errorMsg) {
                    }
                });
    }

    //打印
    @SuppressLint("CheckResult")
    private void orderPrint(UsbPrinter printer) {
        // Reset before the ticket type is chosen, so the flag ends up true only if this print
        // takes the isMaoTai path.
        isMaoTai = false;
        // Converts the current items into print records; a missing or empty result stops the print
        // with a toast.
        dataList = TransformUtils.getInstance().shopDetelInfo2ProductInso(datas);
        if (info == null || dataList == null || dataList.size() == 0) {
            ToastUtil.TextToast(getActivity(), "订单内商品不存在！");
            return;
        }

        //判断小票是否可以打印
        if (!"部分退货".equals(state) && !"已完成".equals(state)) {
            ToastUtil.TextToast(getActivity(), "支付完成订单才能进行打印");
            return;
        }
        // These parses sit before the try, so a non-numeric amount or a null total throws out of
        // orderPrint.
        final double money = Double.parseDouble(info.getTotalPrice());//总金额
        final double benefit = info.getBenefitPrice() == null ? 0 : Double.parseDouble(info.getBenefitPrice());
        try {
            // RxPermissions emits true only when every permission in permissionGroup is granted;
            // otherwise a toast is shown and nothing prints.
            new RxPermissions(this)
                    .request(permissionGroup)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            //非直营商家打印普通小票
                            if (!shopInfo.isZhiYing()) {
                                printNormal(printer, money, benefit);
                                return;
                            }
                            //预约卡券
                            String cardId = info.getCardId();
                            // A 32-character numeric card id selects the reservation ticket, which
                            // carries the card id and the customer's data.
                            if (!TextUtils.isEmpty(cardId) && cardId.length() == 32  && VerifyUtils.isNumber(cardId)) {
                                printReservation(printer, money, benefit);

                            } else {
                                //茅台
                                if (UnionCode.ProductInfo.isMaoTai(datas.get(0).getBarCode())) {
                                    isMaoTai = true;
                                    //获取茅台数据
                                    if (affList == null || affList.size() <= 0) {
                                        showLoadingDialog();
                                        Disposable disposable = ApiService.instance().api().getPreciousInfoByOrderId(info.getOrderId())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io())
                                                .subscribe(it -> {
                                                    hideLoadingDialog();
                                                    // A null or empty result prints nothing and leaves
                                                    // affList empty, so the next print fetches again.
                                                    if (it == null || it.size() == 0) {
                                                        getToastInfo("未获取到茅台数据");
                                                    } else {
                                                        affList.addAll(it);
                                                        printMaoTai(printer, money, benefit);
                                                    }
                                                }, t -> {
                                                    affList.clear();
                                                    hideLoadingDialog();
                                                    // Each error type gets its own message; a server
                                                    // error shows its message in a notice dialog instead
                                                    // of a toast.
                                                    if (t instanceof JsonNullValueException) {
                                                        getToastInfo("茅台数据为空");
                                                    } else if (t instanceof ErrorResponseException) {
                                                        DialogUtil.getInstance().showNoticeDialog(getActivity(), "茅台信息获取失败：" + ((ErrorResponseException) t).getMsg(), null);
                                                    } else {
                                                        getToastInfo(t.getMessage());
                                                    }
                                                });
                                        compositeDisposable.add(disposable);
                                    } else {
                                        printMaoTai(printer, money, benefit);
                                    }
                                }
                                // Skipped when the isMaoTai path ran above, even while that path
                                // is still waiting for its fetch.
                                if (!isMaoTai) {
                                    // Any product flagged isSpecailD switches the whole order to
                                    // the special bar-code ticket.
                                    boolean specialD = false;
                                    if (dataList != null && dataList.size() > 0) {
                                        for (ProductInfo bean : dataList) {
                                            if (bean.isSpecailD()) {
                                                specialD = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (specialD) {//打印特殊条码
                                        printSpecialD(dataList, printer, money, benefit);

                                    } else {//正常销售
                                        printNormal(printer, money, benefit);
                                    }
                                }
                            }

                        } else {//需要用户自己去手机设置里开启权限
                            getToastInfo("请先允许权限");
                        }
                    }, throwable -> {
                        ToastUtil.TextToast(getActivity(), throwable.getMessage());
                        throwable.printStackTrace();
                    });
        } catch (Exception e) {
            ToastUtil.TextToast(getActivity(), e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * 打印特殊条码小票
     */
    private void printSpecialD(List<ProductInfo> dataList, UsbPrinter printer, double money, double benefit) throws Exception {
        // Builds the ESC command from the items, totals and order id and sends it through
        // sendLabelE with the USB handles; the same call is made twice with identical arguments.
        // The amount passed is money minus benefit as a string; for example, 100 and 10 give
        // "90.0".
        NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService, dataList,
                UnionPayApplication.getInstance().getEscCommand(dataList, money, benefit, info.getOrderId(), null)
                , info.getTranType(), "", printer,
                mUsbDevice, mUsbManager, mUsbDeviceConnection
                , getActivity()
                , BigDecimalUtils.sub(money,benefit) + "", null);
        NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService, dataList,
                UnionPayApplication.getInstance().getEscCommand(dataList, money, benefit, info.getOrderId(), null)
                , info.getTranType(), "", printer,
                mUsbDevice, mUsbManager, mUsbDeviceConnection
                , getActivity(),  BigDecimalUtils.sub(money,benefit) + "", null);
    }

    /**
     * 打印预约有礼小票
     */
    private void printReservation(UsbPrinter printer, double money, double benefit) throws Exception {
        // Ticket data for the reservation card: the card id as coupon id, plus the customer's
        // mobile and name. The entity goes into both the command and sendLabelE, and the pair of
        // calls is repeated with identical arguments.
        TicketEntity entity = new TicketEntity();
        entity.setCoupon_id(info.getCardId());
        entity.setMobile(info.getCustomerMobile());
        entity.setName(info.getCustomerName());

        NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService,
                UnionPayApplication.getInstance().getEscCommand(dataList, money, benefit, info.getOrderId(), entity),
                info.getTranType(), printer,
                mUsbDevice,
                mUsbManager, mUsbDeviceConnection
                , getContext(), entity);
        NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService,
                UnionPayApplication.getInstance().getEscCommand(dataList, money, benefit, info.getOrderId(), entity),
                info.getTranType(), printer,
                mUsbDevice,
                mUsbManager, mUsbDeviceConnection
                , getContext(), entity);
    }

    /**
     * 打印茅台小票
     */
    private void printMaoTai(UsbPrinter printer, double money, double benefit) throws Exception {
        // Ticket data built from the cached affList, the customer, and the order's batch number as
        // identity; it needs affList filled by orderPrint first. Like the other ticket types, it
        // is sent twice with identical arguments.
        TicketEntity entity = new TicketEntity();
        entity.setPackageList(affList);
        entity.setC_type("3");
        entity.setMobile(info.getCustomerMobile());
        entity.setName(info.getCustomerName());
        entity.setIdentity(info.getBatchNo());

        NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService,
                UnionPayApplication.getInstance().getEscCommand(dataList, money, benefit, info.getOrderId(), entity),
                info.getTranType(), printer,
                mUsbDevice,
                mUsbManager, mUsbDeviceConnection
                , getContext(), entity);
        NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService,
                UnionPayApplication.getInstance().getEscCommand(dataList, money, benefit, info.getOrderId(), entity),
                info.getTranType(), printer,
                mUsbDevice,
                mUsbManager, mUsbDeviceConnection
                , getContext(), entity);
    }

    /**
     * 打印普通小票
     */
    private void printNormal(UsbPrinter printer, double money, double benefit) throws Exception {
        // One device model, matched exactly on Build.MODEL, prints a text command through
        // printTPS650; every other device gets an ESC command through sendLabelE, sent once.
        if (Build.MODEL.equals("TPS650P")) {
            StringBuffer command = UnionPayApplication.getInstance()
                    .getStringCommand(dataList, money, benefit, info.getOrderId());
            NewUsbPrinterUtil.printTPS650(command, info.getTranType(), "0", getContext());
        } else {
            com.gprinter.command.EscCommand command = UnionPayApplication.getInstance().getEscCommand(dataList, money, benefit, info.getOrderId());
            NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService, command,
                    info.getTranType(), printer,
                    mUsbDevice,
                    mUsbManager, mUsbDeviceConnection
                    , getContext()
                    ,null);
        }
    }

    /**
     * USB
     */
    private void init() {
        // Marks the receiver as registered so that destroy can undo it.
        isInit = true;
        // get service
        mUsbManager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
        // The permission answer arrives as a broadcast with this action; the same filter also
        // catches device detach.
        mPermissionIntent = PendingIntent.getBroadcast(getActivity(), 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        getContext().registerReceiver(mUsbDeviceReceiver, filter);
        // 获取设备
        HashMap<String, UsbDevice> deviceHashMap = mUsbManager.getDeviceList();
        // Only devices whose first interface has the printer class are asked; each grant arrives
        // separately in the receiver, and the last one granted becomes mUsbDevice.
        for (final UsbDevice usbDevice : deviceHashMap.values()) {
            if (usbDevice.getInterface(0).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                mUsbManager.requestPermission(usbDevice, mPermissionIntent);
            }
        }
    }

    /**
     * Broadcast Receiver
     */
    private final BroadcastReceiver mUsbDeviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles two actions: a permission answer stores the device when granted or shows a
            // denial toast, and a detach releases USB resources if a device had been granted.
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {	//user choose YES for your previously popup window asking for grant perssion for this usb device
                        mUsbDevice = usbDevice;
                    } else {	//user choose No for your previously popup window asking for grant perssion for this usb device
                        Toast.makeText(context, "Permission denied for device " + usbDevice, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                if (mUsbDevice != null) {
                    Toast.makeText(context, "Device closed", Toast.LENGTH_SHORT).show();
                    // destroy unregisters this receiver, so later detach events are not received
                    // until init runs again.
                    destroy();
                }
            }
        }
    };

    /**
     * Can run more than once: the receiver is unregistered only while isInit is true, and the
     * connection is closed only if it is set.
     */
    private void destroy() {
        if(isInit){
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
     * Schedules one status query: a pool thread immediately posts it back to the UI thread, where
     * queryUnionPay14Order runs. The guard returns early when orderIndexPos is QUERYTIMES or -1.
     */
    private void startQueryStatus(final CommodityInfo info) {
        if (orderIndexPos == QUERYTIMES || orderIndexPos == -1) {
            return;
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryUnionPay14Order(info);
                    }
                });
            }
        });

    }

    /**
     * 查询订单状态
     */
    private void queryUnionPay14Order(final CommodityInfo info) {
        // Counted before sending; the error handlers retry only while index is at most 5. For
        // example, with index starting at 0, the sixth failing query ends the polling.
        index++;
        String orderId = info.getOrderId();
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", AppManager.getUserInfo().getShopId());
        requestParams.put("orderId", orderId);
        AppHttpRequests.getInstance().sendRequestPost(HttpContants.BASE_URL_USER, "/qcy/clouderp-pay/api/pay/appQrPayStatusByOrder",
                requestParams, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                        hideLoadingDialog();
                        // Payment counts as done only when data.success is true. The order then
                        // becomes completed, the pay type is relabelled from tranType, the copy
                        // text returns but the button is disabled, and shop and product data are
                        // refreshed. An unpaid answer is not retried.
                        if (jsonObject.optJSONObject("data") != null) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            boolean success = data.optBoolean("success");
                            if (success) {
                                state = "已完成";
                                binding.tvState.setText("已完成");
                                binding.tvState.setTextColor(Color.parseColor("#FF13BF63"));
                                binding.tvPayType.setText(getOrderDetailTranTypeTxt(data.optString("tranType")));
                                binding.tvOrderIdCopy.setText("复制");
                                binding.tvOrderIdCopy.setEnabled(false);
                                binding.tvOrderIdCopy.setFocusable(false);
                                // Starts a refresh of the user's shop list whose result is not
                                // used here.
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
                    public void onError(String code, String errorMsg) {
                        if (index <= 5) {
                            startQueryStatus(info);
                        } else {
                            hideLoadingDialog();
                            ToastUtil.TextToast(getContext(), errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                        if (index <= 5) {
                            startQueryStatus(info);
                        } else {
                            hideLoadingDialog();
                        }
                        // The network toast shows on every failure, including those that retry.
                        ToastUtil.TextToast(getContext(), "网络异常");
                    }
                });
    }

    /**
     * Maps a tranType code from the status reply to its display label, and several codes share a
     * label, such as "13" and "20". An empty or unknown code, such as null or "99", gives "未支付"
     * (unpaid).
     */
    public String getOrderDetailTranTypeTxt(String tranType) {
        String txt = "";
        // The empty check keeps a null code out of the switch, since switching on a null String
        // throws.
        if (!TextUtils.isEmpty(tranType)) {
            switch (tranType) {
                case "1":
                    txt = "农行微信主扫";
                    break;
                case "10":
                    txt = "原生支付宝";
                    break;
                case "11":
                    txt = "商户微信";
                    break;
                case "12":
                    txt = "商户支付宝";
                    break;
                case "13":
                    txt = "微信主扫";
                    break;
                case "14":
                    txt = "微信被扫";
                    break;
                case "15":
                    txt = "支付宝主扫";
                    break;
                case "16":
                    txt = "支付宝被扫";
                    break;
                case "17":
                    txt = "主扫云闪付";
                    break;
                case "18":
                    txt = "被扫云闪付";
                    break;
                case "2":
                    txt = "农行微信被扫";
                    break;
                case "20":
                    txt = "微信主扫";
                    break;
                case "21":
                    txt = "微信被扫";
                    break;
                case "22":
                    txt = "支付宝主扫";
                    break;
                case "23":
                    txt = "支付宝被扫";
                    break;
                case "31":
                    txt = "农行扫码盒子";
                    break;
                case "5":
                    txt = "银联在线";
                    break;
                case "6":
                    txt = "pos支付";
                    break;
                case "7":
                    txt = "现金支付";
                    break;
                case "8":
                    txt = "pos优惠";
                    break;
                case "9":
                    txt = "原生微信";
                    break;
                case "-1":
                    txt = "签单";
                    break;
                default:
                    txt = "未支付";
                    break;
            }
        } else {
            txt = "未支付";
        }
        return txt;
    }
}
