/*
 * Shows one sales order on a store-manager screen. The header, status and totals come from a
 * CommodityInfo; the item lines are either parsed from a JSON string handed over in static fields
 * or fetched from the store server. From the item list a manager can return single lines, which
 * posts a refund, restores local stock, recomputes the shown amounts and reloads the lines. A
 * title-bar action prints a receipt after a runtime permission request, choosing a normal,
 * reservation-card, MaoTai or special layout from the shop type, the card id and the item
 * barcodes. For unpaid orders placed today, the copy button polls payment status instead, and USB
 * printer permission is requested at creation on some devices and released in onDestroy.
 */
package com.torvolia.unionpay.activity.storemanager;

import android.Manifest;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.wintec.wtandroidjar.UsbPrinter;

import com.annimon.stream.Stream;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.InitPrint;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.activity.scanbarcode.net.NetIml;
import com.torvolia.unionpay.activity.scanbarcode.net.NetModel;
import com.torvolia.unionpay.adapter.OrderDetelsAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.ProdTypeInfoBean;
import com.torvolia.unionpay.listener.OnGoodsReturnClick;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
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
import com.greendao.dblib.logic.CommodityInfoDaoInstance;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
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
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetealsActivity extends BaseActivity {
	@Bind(R.id.rv_goods)
    RecyclerView rvGoods;
	@Bind(R.id.tv_order_id)
	TextView tvOrderId;
	@Bind(R.id.tv_order_id_copy)
	TextView tvOrderIdCopy;
	@Bind(R.id.tv_state)
	TextView tvState;
	@Bind(R.id.tv_pay_type)
	TextView tvPayType;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_class_num)
	TextView tvClassNum;
	@Bind(R.id.tv_goods_num)
	TextView tvGoodsNum;
	@Bind(R.id.tv_total_money)
	TextView tvTotalMoney;
	@Bind(R.id.tv_benefit)
	TextView tvBenefit;
	@Bind(R.id.tv_amt)
	TextView tvAmt;
	@Bind(R.id.tv_time)
	TextView tvTime;
	@Bind(R.id.tv_refund_amt)
	TextView tvRefundAmt;
	@Bind(R.id.ll_refund)
	LinearLayout llRefund;
	@Bind(R.id.tv_card)
	TextView tvCard;
	private List<ProductInfo> dataList; // 商品数据
	private ShopsInfo shopInfo;

	private static final int QUERYTIMES = 12;
	/**
	 * Net amount shown to the user, computed in initView as total price minus benefit minus
	 * refunds.
	 */
	private double saleSum = 0;
	private double price = 0;
	private double benefitPrice = 0;
	private int orderIndexPos;
	private boolean isOffLine = false;
	/**
	 * Running refund total, seeded from the order's refundAmt and increased by each successful
	 * single-line return in cancelOrder.
	 */
	private double refundMoney;
	/**
	 * Item lines of the order, parsed either from productInfos or from the server response.
	 * orderPrint, makeSuccess and the MaoTai check all read this list.
	 */
	private List<ShopDetelInfo> datas;
    /**
     * Status label chosen in initView. The unpaid label enables status polling, and orderPrint
     * allows printing only for the completed and partial-return labels.
     */
    private String state;

	private OrderDetelsAdapter mAdapter;
	/**
	 * Static handoff fields set by startOrderDetails and cleared in onDestroy while they still
	 * hold this screen's order, unless the screen is being recreated. They are shared by all
	 * instances of this activity.
	 */
	private static String productInfos;
	static CommodityInfo info;
	/**
	 * Remembers the static info this instance started with, so onDestroy can tell whether a newer
	 * launch has since replaced the shared field.
	 */
	private CommodityInfo ownInfo;
	/**
	 * Two-thread pool used by startQueryStatus to post each status query back onto the UI thread.
	 */
	private ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(2);

	// =====================打印机============
	private UsbPrinter printer = InitPrint.getInstance().getPrinter();

	public final static String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";
	/**
	 * Broadcast used as the reply channel for USB permission requests made in init;
	 * mUsbDeviceReceiver listens for it.
	 */
	private PendingIntent mPermissionIntent;
	private UsbManager mUsbManager;
	/**
	 * Set only when the user grants USB permission, and passed to every sendLabelE call.
	 */
	private UsbDevice mUsbDevice;
	private UsbDeviceConnection mUsbDeviceConnection;

	private int type; // 标志
	/**
	 * Counts payment-status queries for the life of this screen. It is never reset, so the retry
	 * limit in queryUnionPay14Order applies across all clicks together.
	 */
	private int index = 0;

    NetModel model = new NetIml();
	/**
	 * Cache of MaoTai entries for this order. orderPrint fills it once from the server and reuses
	 * it, and the error path clears it.
	 */
	private List<ValuableAffEntity> affList = new ArrayList<>();

    /**
     * Permissions requested through RxPermissions before any receipt is printed.
     */
    private String[] permissionGroup = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
            .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

	/**
	 * Holds the MaoTai lookup subscription so onDestroy can dispose it if the screen closes while
	 * the request is in flight.
	 */
	private CompositeDisposable compositeDisposable = new CompositeDisposable();

	@Override
	protected boolean hasTitleBar() {
		return true;
	}

	/**
	 * Selects which card confirmation the card button sends. initData sets it from the item
	 * barcodes, and orderPrint resets and sets it again.
	 */
	boolean isMaoTai = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_deteals_new);
		ButterKnife.bind(this);
		String brandName = Build.BRAND;
		if(TextUtils.isEmpty(brandName))brandName = "";
		// The shop id comes from the handed-over order first and falls back to the logged-in
		// user's shop, so the shop lookup works when the static field is empty.
		String shopId = info == null ? "":info.getShopId();
        ClientUser userInfo = AppManager.getUserInfo();
		if(TextUtils.isEmpty(shopId) && userInfo != null){
            shopId = userInfo.getShopId();
        }
        shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), shopId);
		// USB printer setup runs only on devices HistoneUtils recognises by brand, and only when
		// the shop is missing or is not a direct-sale shop.
		if (HistoneUtils.isHistoneModel(brandName) && (shopInfo == null || !shopInfo.isZhiYing())) {
			init();
		}
		Intent data = getIntent();
		// An empty productInfos means the item lines must be fetched online, so info is read from
		// the Intent extra. A non-empty one marks offline mode and keeps the static info.
		if (TextUtils.isEmpty(productInfos)) {
			isOffLine = false;
			info = (CommodityInfo) getIntent().getSerializableExtra("info");
			// With the isSunMi extra, the received order is also stored in the local commodity
			// table.
			if(data.getBooleanExtra("isSunMi",false)){
				CommodityInfoDaoInstance.getInstance().insertCommodityInfo(info);
			}
		} else {
			isOffLine = true;
		}
		// Captured after info is final for this launch, so the identity check in onDestroy
		// compares against the order this screen actually shows.
		ownInfo = info;
		LogUtil.error("tjs", "productInfos=" + productInfos);
		type = getIntent().getIntExtra("type", 0);
		initView();
		initData();
		// tvTime holds the operator time set by initView. The date part is taken before the first
		// space. If initView returned early, the text is empty and split yields a single empty
		// element, which the isEmpty check rejects.
		String[] timeArr = tvTime.getText().toString().split(" ");
		// Status polling is offered only for unpaid orders whose date is today; every other case
		// gets a plain copy-to-clipboard button.
		if ("未支付".equals(state) && !TextUtils.isEmpty(timeArr[0]) && DateUtil.isToday(DateUtil
				.getFormatTime("yyyy-MM-dd", timeArr[0]))) {
			tvOrderIdCopy.setText("查询订单状态");
			tvOrderIdCopy.setOnClickListener(new OnNoDoubleClickListener() {
				@Override
				public void onNoDoubleClick(View v) {
					// 查询订单状态
					orderIndexPos = 0;
					showLoadingDialog();
					startQueryStatus(info);
				}
			});
		} else {
			tvOrderIdCopy.setText("复制");
			tvOrderIdCopy.setOnClickListener(new OnNoDoubleClickListener() {
				@Override
				public void onNoDoubleClick(View view) {
					Object systemService = getSystemService(Context.CLIPBOARD_SERVICE);
					ClipboardManager cData = (ClipboardManager) systemService;
					cData.setText(tvOrderId.getText().toString().trim());
					getToastInfo("复制成功");
				}
			});
		}
		// The card button stays hidden until initData shows it for completed orders that carry a
		// card or MaoTai items.
		tvCard.setOnClickListener(new OnNoDoubleClickListener() {
			@Override
			public void onNoDoubleClick (View v) {
				Single<String> single;
				// MaoTai orders are confirmed with card id and mobile only; reservation cards also
				// send the operator time.
				if(isMaoTai){
					single = model.confirmMtCard(info.getCardId(),
							info.getCustomerMobile());
				}else{
					single = model.confirmReservationCard(info.getCardId(),
							info.getCustomerMobile(),
							info.getOperatorTime());
				}
				// The loading dialog opens on subscription and is closed in both the success and
				// error consumers, so it cannot stay open after a response.
				single.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept (Disposable disposable) throws Exception {
						showLoadingDialog();
					}
				}).subscribe(new Consumer<String>() {
					@Override
					public void accept (String msg) throws Exception {
						getToastInfo(msg);
						hideLoadingDialog();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept (Throwable throwable) throws Exception {
						getToastInfo(throwable.getMessage());
						hideLoadingDialog();
					}
				});


			}
		});

	}

	/**
	 * Refreshes the local product catalogue after a payment is confirmed. The HTTP callback is
	 * wrapped in a Single, the database writes run on the io scheduler, and the dialog and toasts
	 * return to the main thread.
	 */
	private void syncProductList() {
		Single.create(new SingleOnSubscribe<List<ProdTypeInfoBean>>() {
			@Override
			public void subscribe(final SingleEmitter<List<ProdTypeInfoBean>> emitter) {
				RequestParams params = new RequestParams("shopId", AppManager.getUserLoginInfo()
						.getShopId());
				AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getShopProductTypeList",
						params, new SimpleHttpCallback() {
							@Override
							public void onSuccess(String result) {
								emitter.onSuccess(AppManager.getGson().fromJson(result,
										new TypeToken<List<ProdTypeInfoBean>>(){}.getType()));
							}

							@Override
							public void onError(Throwable throwable) {
								emitter.onError(throwable);
							}
						});
			}
		}).observeOn(Schedulers.io()).flatMapCompletable(new Function<List<ProdTypeInfoBean>,
				CompletableSource>() {
			@Override
			public CompletableSource apply(final List<ProdTypeInfoBean> prodTypeInfoBeans) {
				return Completable.fromAction(new Action() {
					@Override
					public void run() throws Exception {
						// Each product type becomes a ProductTypeInfo stamped with the current
						// time in milliseconds as a string.
						ProductTypeInfoDaoInstance.getInstance().insertProdTypeList(
								Stream.of(prodTypeInfoBeans).map(new com.annimon.stream.function.Function<ProdTypeInfoBean,
										 ProductTypeInfo>
										() {
								@Override
								public ProductTypeInfo apply(ProdTypeInfoBean prodTypeInfoBean) {
									return new ProductTypeInfo(prodTypeInfoBean.getProdTypeId(),
											prodTypeInfoBean.getProdTypeName(), String
											.valueOf(System.currentTimeMillis()));
								}
							}).toList());

						// Products are flattened from every type's data list into one list, each
						// stamped with the current time, and inserted in one call.
						ProductInfoDaoInstance.getInstance().insertProdList(Stream.of(prodTypeInfoBeans).flatMap(new com.annimon.stream.function
								.Function<ProdTypeInfoBean, Stream<ProductInfo>>() {
							@Override
							public Stream<ProductInfo> apply(ProdTypeInfoBean prodTypeInfoBean) {
								return Stream.of(prodTypeInfoBean.getData());
							}
						}).map(new com.annimon.stream.function.Function<ProductInfo, ProductInfo>() {
							@Override
							public ProductInfo apply(ProductInfo productInfo) {
								productInfo.setTimeStamp(String.valueOf(System.currentTimeMillis
										()));
								return productInfo;
							}
						}).toList());
					}
				});
			}
		}).observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable o) {
						// Runs when the chain is subscribed, so the dialog is visible for both the
						// request and the database writes; doFinally closes it on success or
						// error.
						showLoadingDialog().setText("商品列表更新中");
					}
				}).doFinally(new Action() {
					@Override
					public void run() {
						hideLoadingDialog();
					}
				}).subscribe(new Action() {
					@Override
					public void run() {
						ToastUtil.TextToast(OrderDetealsActivity.this, "同步商品信息成功");
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						throwable.printStackTrace();
						ToastUtil.TextToast(OrderDetealsActivity.this, "网络异常");
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sale printing is enabled only while this screen is in the foreground and disabled again
		// in onPause.
		AppManager.putPrinterSaleEnable(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppManager.putPrinterSaleEnable(false);
	}

	private void initView() {
		// The print action in the title bar is shown only for orders loaded online; offline orders
		// have no print button.
		if(!isOffLine){
			tvRight.setText("打印小票");
			tvRight.setVisibility(View.VISIBLE);
			llRight.setOnClickListener(new OnNoDoubleClickListener() {
				@Override
				public void onNoDoubleClick (View v) {
					orderPrint(printer);
				}
			});
		}
		// Without an order, the screen shows an error toast and skips all header, state and list
		// setup. The adapter then stays unset, and later code that uses mAdapter depends on it.
		if (info == null) {
			ToastUtil.TextToast(mActivity, "数据异常");
			return;
		}
		tvTitle.setText("订单详情");
		String color = null;
		llRefund.setVisibility(View.GONE);
		// Status mapping: "1" with a non-empty remark is a partial return and shows the refund
		// row; "-1" is a full return; "0" is unpaid; the literal "未提交" is not submitted; any other
		// value counts as completed.
		if ("1".equals(info.getStatus()) && !TextUtils.isEmpty(info.getRemark())) {
			llRefund.setVisibility(View.VISIBLE);
			state = "部分退货";
			color = "#FFB400";
		} else if ("-1".equals(info.getStatus())) {
			state = "整单退货";
			color = "#FFB400";
		} else if ("0".equals(info.getStatus())) {
			state = "未支付";
			color = "#F13A3C";
		} else if("未提交".equals(info.getStatus())){
			state = "未提交";
			color = "#FF13BF63";
		} else {
			state = "已完成";
			color = "#FF13BF63";
		}
		tvState.setText(state);
		tvState.setTextColor(Color.parseColor(color));
		// An order whose transaction type name and status are both empty is labelled an offline
		// payment.
		String payType = TextUtils.isEmpty(info.getTranTypeName()) && TextUtils.isEmpty(info
				.getStatus()) ? "离线支付" : info.getTranTypeTxt();
		tvPayType.setText(payType);
		tvAmt.setText("" + new DecimalFormat("0.00").format(Double.parseDouble(info.getTotalPrice())));
		refundMoney = Double.parseDouble(info.getRefundAmt());
		tvRefundAmt.setText("-￥" + new DecimalFormat("0.00").format(refundMoney));
		try {
			if (info.getTotalPrice() != null) {
				price = Double.parseDouble(info.getTotalPrice());
			}
			if (info.getBenefitPrice() != null) {
				benefitPrice = Double.parseDouble(info.getBenefitPrice());
			}
			// For a total of 100, a benefit of 10 and a refund of 20, saleSum is 70 and tvAmt
			// shows "￥ 70.00". This overwrites the amount set above when parsing succeeds.
			saleSum = price - benefitPrice - refundMoney;
			tvTotalMoney.setText("￥ " + price);
			tvBenefit.setText("-￥ " + benefitPrice);
			tvAmt.setText("￥ " + new DecimalFormat("0.00").
					format(BigDecimalUtils.add(saleSum)));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		tvOrderId.setText(info.getOrderId());
		String orderTime = info.getOrderTime();
		String operatorTime = info.getOperatorTime();
		// Falls back to the order time when no operator time is recorded, so the status-poll date
		// check in onCreate always has a date when one exists.
		if(TextUtils.isEmpty(operatorTime))operatorTime = orderTime;
		tvTime.setText(operatorTime);
		tvName.setText(info.getUserName() == null ? info.getMobile() : info.getUserName());

		LinearLayoutManager layoutManager = new LinearLayoutManager(this,
				OrientationHelper.VERTICAL, false);
		rvGoods.setLayoutManager(layoutManager);
		rvGoods.setHasFixedSize(true);
		mAdapter = new OrderDetelsAdapter(mActivity);
		rvGoods.setAdapter(mAdapter);
		// A tap on an item line opens the single-line return dialog for that position.
		mAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick (View v, final int position) {
				showCancelDialog(position);
			}
		});
	}

	private void showCancelDialog(final int position) {
		// Lines with state "-1" were already returned and are refused with a toast.
		if("-1".equals(mAdapter.getItem(position).getState())){
			ToastUtil.TextToast(mActivity, "该商品已经退货");
			return;
		}
		ShopDetelInfo shopDetelInfo = mAdapter.getItem(position);
		if(shopDetelInfo == null)return;
		Double buyCount = Double.valueOf(shopDetelInfo.getQuantity());
		boolean isZhiYing = shopInfo != null && shopInfo.isZhiYing();
		// The return dialog opens only for a positive bought quantity. The chosen count is passed
		// on as a decimal string such as "2.0".
		if(buyCount > 0){
			DialogUtil.getInstance().showGoodsReturnDialog(this, buyCount, isZhiYing, new OnGoodsReturnClick() {
				@Override
				public void click(Double returnCount, String desc) {
					cancelOrder(mAdapter.getItem(position), returnCount + "", desc);
				}
			});
		}
	}

	private void initData() {
		if (isOffLine) {
			TypeToken<List<ShopDetelInfo>> shopDetelInfo = new TypeToken<List<ShopDetelInfo>>() {
			};
			// Offline lines are parsed from the handed-over JSON. The class count is the number of
			// lines, and the goods count is the sum of quantities, so quantities 2 and 1.5 give
			// 3.5.
			datas = AppManager.getGson().fromJson
					(productInfos, shopDetelInfo.getType());
			if (datas != null) {
				tvClassNum.setText("" + datas.size());
				mAdapter.setDatas(datas);
				double nub=0;
				for (ShopDetelInfo result:datas){
                    nub= BigDecimalUtils.add(nub,Double.parseDouble(result.getQuantity()));
                }
                tvGoodsNum.setText(""+nub);
			}
		} else {
			showLoadingDialog();
			RequestParams params = new RequestParams();
			// Online mode fetches the lines for this order and the user's shop. Any error or
			// network failure closes the screen after a toast.
			params.put("orderId", info.getOrderId());
			params.put("shopId", AppManager.getUserInfo().getShopId());
			AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/commodity/getOrderCommodityInfo",
					params, new AppHttpCallBack() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject jo) {
							hideLoadingDialog();
							try {
								String code = jo.getString("code");
								// Only a response with code "000" and a data field updates the
								// list; any other code leaves the list empty without a message.
								if ("000".equals(code) && jo.has("data")) {
									String data = jo.getString("data");
									if (!TextUtils.isEmpty(data)) {
										TypeToken<List<ShopDetelInfo>> shopDetelInfo = new TypeToken<List<ShopDetelInfo>>
												(){};
										datas = AppManager.getGson().fromJson
												(data, shopDetelInfo.getType());
										if (datas != null) {
											tvClassNum.setText("" + datas.size());
											mAdapter.setDatas(datas);
											double nub=0;
											for (ShopDetelInfo result:datas){
												nub= BigDecimalUtils.add(nub,result.getQuantity());
											}
											tvGoodsNum.setText(""+nub);
											if(state.equals("已完成")) {
												// A completed order with a 32-digit numeric card id
												// shows the card button for reservation confirmation
												// and returns before the MaoTai scan, leaving
												// isMaoTai unchanged.
												if (!TextUtils.isEmpty(info.getCardId()) && info.getCardId().length() == 32 && VerifyUtils.isNumber(info.getCardId())) {
													tvCard.setVisibility(View.VISIBLE);
													return;
												}
												isMaoTai = false;
												// Otherwise the first item whose barcode UnionCode
												// recognises as MaoTai switches the card button to
												// MaoTai confirmation.
												for(ShopDetelInfo detelInfo : datas){
                                                    if(UnionCode.ProductInfo.isMaoTai(detelInfo.getBarCode())){
                                                        isMaoTai = true;
                                                        tvCard.setVisibility(View.VISIBLE);
                                                        break;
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
						public void onError(String er, String msg) {
							hideLoadingDialog();
							ToastUtil.TextToast(mActivity, "获取订单详情失败");
							finish();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  Throwable throwable, JSONObject object) {
							hideLoadingDialog();
							ToastUtil.TextToast(mActivity, "网络异常");
							finish();
						}
					});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared handoff only when it still holds this screen's order and the activity
		// is really finishing, not being recreated for a configuration change.
		if (info == ownInfo && !isChangingConfigurations()) {
			productInfos = null;
			info = null;
		}
		compositeDisposable.clear();
		// Unregisters the USB receiver if init registered it and closes any open connection.
		destroyUsb();
	}

	/**
	 * Posts a return of one order line for the given quantity and comment. On success it updates
	 * promotions, local stock and the shown totals, then reloads the lines from the server.
	 */
	private void cancelOrder(final ShopDetelInfo shopDetelInfo, final String quantity, final String comment) {
		RequestParams params = new RequestParams();
		params.put("orderId", info.getOrderId());
		params.put("id", shopDetelInfo.getId());
		params.put("userId", AppManager.getUserInfo().getUserId());
		params.put("shopId", info.getShopId());
		params.put("barCode", shopDetelInfo.getBarCode());
		params.put("quantity", quantity);
		params.put("price", shopDetelInfo.getPrice());
		params.put("benefitPrice", shopDetelInfo.getBenefitAmt());
		params.put("comment", comment);

		AppHttpRequests.getInstance().sendGoodsRequestPost("/qcy/clouderp-store/api/shop/cancelSalesByOrderItemId",
				params, new AppHttpCallBack() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject object) throws InterruptedException {
						ToastUtil.TextToast(mActivity, "单品撤销成功");
						// Refreshes local promotion records after the return. This call runs
						// asynchronously and does not block the updates below.
						getUpdatePrice();

						//单品退货,库存还原
						ProductInfo prodInfoByBarCode = ProductInfoDaoInstance.getInstance().
								getProdInfoByBarCode(shopDetelInfo.getBarCode());
						if (prodInfoByBarCode!=null){
							// Returned units go back into local stock, so a stock of 5 with 2
							// returned becomes 7. Products missing locally are skipped.
							prodInfoByBarCode.setStock(prodInfoByBarCode.getStocke()+Double.parseDouble(quantity));
							ProductInfoDaoInstance.getInstance().insertProductInfo(prodInfoByBarCode);
						}

						tvState.setText("部分退货");
						llRefund.setVisibility(View.VISIBLE);
						double price = 0;
						double benefitAmt = 0;
						try {
							price = Double.parseDouble(shopDetelInfo.getPrice());
							benefitAmt = Double.parseDouble(shopDetelInfo.getBenefitAmt());
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						double subPrice = BigDecimalUtils.sub(price, benefitAmt);
						// The refund is (price − benefit) × quantity; for a price of 10, a benefit
						// of 1 and 2 units, 18 is added to refundMoney.
						double totalRefund = subPrice * Double.parseDouble(quantity);
						refundMoney = BigDecimalUtils.add(refundMoney, totalRefund);
						tvRefundAmt.setText(""+refundMoney);
						// Recomputes the net amount from the original total and benefit minus all
						// refunds so far, matching saleSum in initView.
						double sum = BigDecimalUtils.sub(BigDecimalUtils.sub(OrderDetealsActivity.this.price, benefitPrice), refundMoney);// 总价-优惠-退款
						tvAmt.setText(sum + "");
						// -1 is Activity.RESULT_OK, telling the caller that the order changed.
						// initData then reloads the line states from the server.
						setResult(-1);
						initData();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
										  JSONObject object) {
						ToastUtil.TextToast(getApplicationContext(), "网络异常");
					}

					@Override
					public void onError(String errorCode, String message) {
						ToastUtil.TextToast(mActivity, message);
					}
				});
	}

	/**
	 * 查询线上最新某些商品信息变更之后价格及库存额差信息
	 */
	private void getUpdatePrice() {
		RequestParams params = new RequestParams();
		params.put("shopId", AppManager.getUserLoginInfo().getShopId());
		AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getUpdatedPrice",
				params, new AppHttpCallBack() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						if(response.has("data")){
							try {
								String data = response.getString("data");
								//单品退款重置所有活动列表;
								ProductPromotionInfoDaoInstance.getInstance().deleteProdList();
								List<ProductPromotionInfo> list = AppManager.GsonToList(data,ProductPromotionInfo.class);
								if(list != null && list.size() > 0){
									ProductPromotionInfoDaoInstance.getInstance().insertPromotionList(list);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					// Errors and failures are ignored; the return itself already succeeded.
					@Override
					public void onError(String errorCode, String message) {

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
										  JSONObject errorResponse) {

					}
				});
	}

	@SuppressLint("CheckResult")
	private void orderPrint(final UsbPrinter printer) {
		// Reset here so a previous MaoTai print does not carry over; it is set again only if the
		// first item is MaoTai.
		isMaoTai = false;
		dataList = TransformUtils.getInstance().shopDetelInfo2ProductInso(datas);
		if (info == null || dataList == null || dataList.size() == 0) {
			ToastUtil.TextToast(mActivity, "订单内商品不存在！");
		} else {
			// Printing is allowed only for completed orders and partial returns.
			if(!"部分退货".equals(state) && !"已完成".equals(state)){
				ToastUtil.TextToast(mActivity, "支付完成订单才能进行打印");
				return;
			}
			// Totals are parsed before the permission request and captured as finals for the
			// callback.
			final double tprice = Double.parseDouble(info.getTotalPrice());
			final double rprice = Double.parseDouble(info.getBenefitPrice());
			try {
				final OrderDetealsActivity activity = this;
				new RxPermissions(activity)
						.request(permissionGroup)
						.subscribe(new Consumer<Boolean>() {
							@Override
							public void accept(Boolean aBoolean) throws Exception {
								if(aBoolean){
                                    // Shops that are missing or not direct-sale always get the
                                    // normal receipt. Direct-sale shops choose reservation,
                                    // MaoTai, special or normal in that order.
                                    if(activity.shopInfo == null || !activity.shopInfo.isZhiYing()){
                                        printNormal(printer, tprice, rprice);
                                    }else{
                                        String cardId = info.getCardId();
                                        if(!TextUtils.isEmpty(cardId) && cardId.length() == 32 && VerifyUtils.isNumber(cardId)){
                                            printReservation(printer, tprice, rprice);
                                        }else {
                                            // Only the first item line decides whether the order
                                            // is treated as MaoTai.
                                            boolean maoTai = UnionCode.ProductInfo.isMaoTai(datas.get(0).getBarCode());
                                            if (maoTai) {
                                            	activity.isMaoTai = true;
                                                // A cached MaoTai list prints right away; otherwise
                                                // it is fetched on io and handled on the main
                                                // thread.
                                                if (affList != null && affList.size() > 0) {
                                                    printMaoTai(printer, tprice, rprice);
                                                } else {
                                                    mActivity.showLoadingDialog();
                                                    Disposable disposable = ApiService.instance().api().getPreciousInfoByOrderId(info
                                                       .getOrderId())
                                                       .observeOn(AndroidSchedulers.mainThread())
                                                       .subscribeOn(Schedulers.io())
                                                       .subscribe(new Consumer<List<ValuableAffEntity>>() {
                                                           @Override
                                                           public void accept(List<ValuableAffEntity> validEntities) throws Exception {
                                                               mActivity.hideLoadingDialog();
                                                               if
                                                               (validEntities != null && validEntities.size() != 0) {
                                                                   affList.addAll(validEntities);
                                                                   printMaoTai(printer, tprice, rprice);
                                                               }else {//有可能获取到的数据为空
                                                                   activity.getToastInfo("未获取到茅台数据");
                                                               }
                                                           }
                                                       }, new Consumer<Throwable>() {
                                                           @Override
                                                           public void accept(Throwable throwable) {
                                                               // Clears any partial cache so the next print tries
                                                               // the fetch again. The message depends on the error
                                                               // type: an empty data field, a server error body, or
                                                               // any other throwable.
                                                               affList.clear();
                                                               mActivity.hideLoadingDialog();
                                                               if(throwable instanceof JsonNullValueException){//此处处理后台data字段返回空字符串情况
                                                                   mActivity.getToastInfo("茅台数据为空");
                                                               }else if(throwable instanceof ErrorResponseException){
                                                                   DialogUtil.getInstance().showNoticeDialog
                                                                           (activity,"茅台信息获取失败：" +
                                                                           ((ErrorResponseException) throwable)
                                                                           .getMsg(), null);
                                                               } else{
                                                                   mActivity.getToastInfo(throwable.getMessage());
                                                               }
                                                           }
                                                       });
                                                    // Registered so onDestroy disposes the lookup if the
                                                    // screen closes first.
                                                    activity.compositeDisposable.add(disposable);
                                                }
                                            }
                                            // Reached right after the MaoTai branch starts its
                                            // asynchronous work, so this guard keeps MaoTai orders
                                            // from also printing a normal receipt.
                                            if(!activity.isMaoTai) {
                                                boolean specialE = false;
                                                // Any line flagged isSpecailD switches the whole
                                                // receipt to the special layout.
                                                if(activity.dataList != null && activity.dataList.size() > 0){
                                                	for(ProductInfo productInfo : activity.dataList){
                                                		if(productInfo.isSpecailD()){
                                                			specialE = true;
                                                			break;
                                                		}
                                                	}
                                                }
                                                if (specialE) {
                                                    printSpecialD(activity.dataList, printer, tprice, rprice);
                                                } else
                                                    // 非茅台打印小票
                                                    printNormal(printer, tprice, rprice);
                                            }
                                        }
                                    }
								}else{
									activity.getToastInfo("请先允许权限");
								}
							}
						});
			} catch (Exception e) {
				ToastUtil.TextToast(mActivity, e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends the same ESC command twice, so the receipt goes out twice. The net amount passed is
	 * the total minus the benefit.
	 */
	private void printSpecialD(List<ProductInfo> dataList, UsbPrinter printer, double tprice,
			double rprice) throws Exception {
		NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService,dataList,UnionPayApplication.getInstance().getEscCommand
				(dataList,tprice,rprice,info.getOrderId(), null),info.getTranType(),"",printer, mUsbDevice,
				mUsbManager, mUsbDeviceConnection,OrderDetealsActivity.this,"" + BigDecimalUtils.sub(tprice, rprice),null);
		NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService,dataList,UnionPayApplication.getInstance().getEscCommand
				(dataList,tprice,rprice,info.getOrderId(), null),info.getTranType(),"",printer, mUsbDevice,
				mUsbManager, mUsbDeviceConnection,OrderDetealsActivity.this,"" + BigDecimalUtils.sub(tprice, rprice),null);
	}

	/**
	 * Reservation receipts carry the card id, customer mobile and name in a TicketEntity, and are
	 * sent twice like the special layout.
	 */
	private void printReservation(UsbPrinter printer, double tprice, double rprice) throws Exception {
		TicketEntity entity = new TicketEntity();
		entity.setCoupon_id(info.getCardId());
		entity.setMobile(info.getCustomerMobile());
		entity.setName(info.getCustomerName());
		NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService,
				UnionPayApplication.getInstance().getEscCommand(dataList, tprice, rprice,
						info.getOrderId(), entity), info.getTranType(), printer, mUsbDevice,
				mUsbManager, mUsbDeviceConnection,
				OrderDetealsActivity.this, entity);
		NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService,
				UnionPayApplication.getInstance().getEscCommand(dataList, tprice, rprice,
						info.getOrderId(), entity), info.getTranType(), printer, mUsbDevice,
				mUsbManager, mUsbDeviceConnection,
				OrderDetealsActivity.this, entity);
	}

	/**
	 * MaoTai receipts carry the cached entries with c_type "3", the customer details and the batch
	 * number as identity, and are sent twice.
	 */
	private void printMaoTai(UsbPrinter printer, double tprice, double rprice) throws Exception{
		TicketEntity entity = new TicketEntity();
		entity.setPackageList(affList);
		entity.setC_type("3");
		entity.setMobile(info.getCustomerMobile());
		entity.setName(info.getCustomerName());
		entity.setIdentity(info.getBatchNo());
		NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService,
				UnionPayApplication.getInstance().getEscCommand(dataList, tprice, rprice,
						info.getOrderId(), entity), info.getTranType(), printer, mUsbDevice,
				mUsbManager, mUsbDeviceConnection,OrderDetealsActivity.this, entity);
		NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService,
				UnionPayApplication.getInstance().getEscCommand(dataList, tprice, rprice,
						info.getOrderId(), entity), info.getTranType(), printer, mUsbDevice,
				mUsbManager, mUsbDeviceConnection,OrderDetealsActivity.this, entity);
	}

	/**
	 * On the TPS650P model, the receipt goes through the string-command printer path with "0" as
	 * an extra argument. Other models use the ESC path with no ticket entity. Only one copy is
	 * sent.
	 */
	private void printNormal(UsbPrinter printer, double tprice, double rprice) throws Exception{
		if(Build.MODEL.equals("TPS650P")){
			NewUsbPrinterUtil.printTPS650(UnionPayApplication.getInstance().getStringCommand
					(dataList, tprice, rprice, info.getOrderId()), info.getTranType(), "0", OrderDetealsActivity.this);
		}else {
			NewUsbPrinterUtil.sendLabelE(ScanBarCodeByScannerActivity.mGpService, UnionPayApplication
					.getInstance().getEscCommand(dataList, tprice, rprice, info.getOrderId()),
					info.getTranType(), printer, mUsbDevice, mUsbManager, mUsbDeviceConnection,
					OrderDetealsActivity.this, null);
		}
	}

	/**
	 * Hands the order over through static fields; the Intent carries the order too, which the
	 * screen reads when productItemList is empty. A non-empty productItemList makes the screen
	 * parse the items locally instead of fetching them. Both fields stay set until onDestroy
	 * clears them, so only one instance should use them at a time.
	 */
	public static void startOrderDetails(Context context, CommodityInfo info,String
			productItemList){
		OrderDetealsActivity.info = info;
		OrderDetealsActivity.productInfos = productItemList;
		context.startActivity(new Intent(context,OrderDetealsActivity.class).putExtra("info", info));
	}


	/**
	 * True while mUsbDeviceReceiver is registered, so destroyUsb unregisters it at most once.
	 */
	private boolean isInit = false;

	/**
	 * 获取系统的usb管理
	 */
	private void init() {
		isInit = true;
		this.mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
		mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION),
				0);
		IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
		filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
		// The receiver handles both permission replies and device detach for the whole life of the
		// activity.
		OrderDetealsActivity.this.registerReceiver(mUsbDeviceReceiver, filter);
		HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
		Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
		while (deviceIterator.hasNext()) {
			UsbDevice device = deviceIterator.next();
			// Requests permission only for devices whose first interface reports class 7. Each
			// request is answered asynchronously through mPermissionIntent.
			if (device.getInterface(0).getInterfaceClass() == 7) {
				mUsbManager.requestPermission(device, mPermissionIntent);
			}
		}
	}

	/**
	 * Called from onDestroy and from the detach branch of the receiver. After a detach, isInit is
	 * false, so onDestroy does not unregister a second time.
	 */
	private void destroyUsb() {
		if(isInit) {
			OrderDetealsActivity.this.unregisterReceiver(this.mUsbDeviceReceiver);
			isInit = false;
		}
		if (mUsbDeviceConnection != null) {
			this.mUsbDeviceConnection.close();
			this.mUsbDeviceConnection = null;
		}
		this.mUsbManager = null;
	}

	private final BroadcastReceiver mUsbDeviceReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ACTION_USB_PERMISSION.equals(action)) {
				synchronized (this) {
					UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

					// Only a granted reply stores the device for printing; a refusal shows a toast
					// and leaves mUsbDevice unchanged.
					if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
						mUsbDevice = device;
					} else {
						Toast.makeText(context, "Permission denied for device " + device,
								Toast.LENGTH_SHORT).show();
					}
				}
			} else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
				// A detach is acted on only after some device was granted; it then tears down the
				// receiver and the connection.
				if (mUsbDevice != null) {
					Toast.makeText(context, "Device closed", Toast.LENGTH_SHORT).show();
					destroyUsb();
				}
			}
		}
	};

	/**
	 * 查询订单支付状态
	 */
	private void startQueryStatus(final CommodityInfo info) {
		// Stops when orderIndexPos equals 12 or -1. The click handler resets it to 0, and nothing
		// shown changes it afterwards, so the real limit is index in queryUnionPay14Order.
		if (orderIndexPos == QUERYTIMES || orderIndexPos == -1) { // 查询次数达到上限或已结束查询时不再请求
			return;
		}
		// The pool thread only posts back to the UI thread, so each query is started from the main
		// thread.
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

	/**
	 * Asks the pay service whether the QR payment for this order succeeded. A success marks the
	 * order completed and refreshes shops and products; errors retry through startQueryStatus.
	 */
	private void queryUnionPay14Order (final CommodityInfo info) {
		// Counted before sending, so with index starting at 0 the retry checks allow at most six
		// requests over the screen's life.
		index++;
        String orderId = info.getOrderId();
		RequestParams params = new RequestParams();
		params.put("shopId", AppManager.getUserInfo().getShopId());
		params.put("orderId", orderId);
		AppHttpRequests.getInstance().sendRequestPost(HttpContants.BASE_URL_USER,
				"/qcy/clouderp-pay/api/pay/appQrPayStatusByOrder", params, new AppHttpCallBack()
				{
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						hideLoadingDialog();
						if (response.optJSONObject("data") != null) {
							JSONObject data = response.optJSONObject("data");
							if (data.optBoolean("success")) {
								state = "已完成";
								tvState.setText(state);
								tvState.setTextColor(Color.parseColor("#FF13BF63"));
								// The pay type label comes from the tranType the payment service
								// returns, mapped by getOrderDetailTranTypeTxt.
								tvPayType.setText(getOrderDetailTranTypeTxt(data.optString("tranType")));
								tvOrderIdCopy.setText("复制");
								// The button text goes back to copy but is disabled, so it neither
								// copies nor polls again after payment is confirmed.
								tvOrderIdCopy.setEnabled(false);
								tvOrderIdCopy.setFocusable(false);
								// 商户列表更新
								ShopService.getShopList(AppManager.getUserLoginInfo().getUserId())
										.subscribe();
								syncProductList();
							} else {
								ToastUtil.TextToast(mActivity, "用户未支付！");
							}
						} else {
							ToastUtil.TextToast(mActivity, "用户未支付！");
						}
					}

					@Override
					public void onError(String errorCode, String message) {
						// Retries while index is at most 5; the server message is shown only after
						// the last attempt.
						if(index <= 5){
							startQueryStatus(info);
						}else {
							hideLoadingDialog();
							ToastUtil.TextToast(mActivity, message);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] arg1, Throwable arg2,
										  JSONObject arg3) {
						// Retries like onError, but the network toast is shown on every failed
						// attempt, not only the last.
						if(index <= 5) {
							startQueryStatus(info);
						} else {
							hideLoadingDialog();
						}
						ToastUtil.TextToast(getApplicationContext(), "网络异常");
					}
				});
	}

	/**
	 * 发送请求通知服务器交易成功
	 */
	private void sendOrderSuccess(final CommodityInfo prodOffLineSale, String orderId,
			final String tradeType, String openId) {
		// Trade types containing "micropay" are confirmed through the getQrCode endpoint with type
		// "-14". Any other type shows a toast and queries the trade state instead.
		if(!TextUtils.isEmpty(tradeType) && tradeType.contains("micropay")) {
			RequestParams params = new RequestParams();
			params.put("userId", AppManager.getLoginAccount());
			params.put("orderId", orderId);
			params.put("oriOrderId", prodOffLineSale.getOrderId());
			params.put("type", "-14");
			// Converts the yuan amount to hundredths, and intValue drops any remaining fraction,
			// so "12.34" becomes 1234.
			BigDecimal deciMoney = new BigDecimal(prodOffLineSale.getAmt());
			BigDecimal deciMoneyFen = deciMoney.multiply(BigDecimal.valueOf(100));
			params.put("txnAmt", "" + deciMoneyFen.intValue());
			params.put("shopId", prodOffLineSale.getShopId());
			params.put("tradeType", tradeType);
			params.put("openId",openId);
			AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/getQrCode", params,
					new AppHttpCallBack() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {
							makeSuccess(prodOffLineSale);
						}

						@Override
						public void onError(String errorCode, String message) {
							ToastUtil.TextToast(mActivity, "查询失败，稍后重试");
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
							ToastUtil.TextToast(mActivity, "查询失败，稍后重试");
						}
					});
		}else{
            ToastUtil.TextToast(mActivity, "请联系管理员查询订单状态");
            queryTradeJHM(prodOffLineSale, orderId);
		}
	}

	private void queryTradeJHM(final CommodityInfo prodOffLineSale, final String orderId) {
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		params.put("shopId", AppManager.getUserInfo().getShopId());
		AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-pay/api/pay/unionQueryTrade",
				params, new AppHttpCallBack() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					JSONObject jo = response.getJSONObject("data");
					String trade_state = jo.getString("trade_state");
					// Only a trade_state of exactly "SUCCESS" completes the sale; other states and
					// failures show the retry toast.
					if ("SUCCESS".equals(trade_state)) {
						makeSuccess(prodOffLineSale);
					} else {
						ToastUtil.TextToast(mActivity, "查询失败，稍后重试");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String errorCode, String message) {
				ToastUtil.TextToast(mActivity, "查询失败，稍后重试");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
								  JSONObject errorResponse) {
				ToastUtil.TextToast(mActivity, "查询失败，稍后重试");
			}
		});
	}

	/**
	 * Applies the stock change for this order, removes its pending offline-sale record, reports
	 * RESULT_OK and closes the screen.
	 */
	private void makeSuccess(CommodityInfo info) {
		makeStock(datas);
		LogUtil.error("tjs", "聚合码被扫支付 订单上传....orderId=" + info.getOrderId());
		ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(info.getOrderId());
		setResult(-1);
		finish();
	}

	/**
	 * 序列号流水，不足三位前面补0
	 */
	private String setSerialNumber(int number) {
		// Pads to three digits: 7 becomes "007" and 42 becomes "042". Three or more digits stay as
		// they are.
		String str = number + "";
		if (str.length() == 1) {
			str = "00" + str;
		} else if (str.length() == 2) {
			str = "0" + str;
		}
		return str;
	}

	/**
	 * 根据订单商品更新本地库存
	 */
	private void makeStock(List<ShopDetelInfo> list) {
		if (list == null || list.size() == 0)
			return;
		List<ProductInfo> datas = new ArrayList<>();
		for (ShopDetelInfo detelInfo : list) {
			ProductInfo prodInfoByBarCode = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode
					(detelInfo.getBarCode());
			// The Gson round trip copies the stored product, so setting benefit and quantity below
			// does not change the object the DAO returned.
			ProductInfo productInfo = AppManager.getGson().fromJson(AppManager.getGson().toJson
			(prodInfoByBarCode, ProductInfo.class), ProductInfo.class);
            productInfo.setBenefitPrice(detelInfo.getBenefitAmt());
            productInfo.setQuantity(Double.valueOf(detelInfo.getQuantity()));
			datas.add(productInfo);
		}
		updateProdStock(datas);
	}

	private void updateProdStock(List<ProductInfo> list) {
		for (ProductInfo productInfo: list) {
			String barcodeInfo = productInfo.getBarCode();
			boolean temp = "".equals(barcodeInfo); // 有的商品没有条码
			// Only barcodes longer than 7 characters update the stored product's stock and sales;
			// empty or short codes skip to the promotion step.
			if (!temp && barcodeInfo.length() > 7) {// 是商品信息
				ProductInfo prodInfoByBarCode = ProductInfoDaoInstance.getInstance()
						.getProdInfoByBarCode(barcodeInfo);
				if (prodInfoByBarCode != null) {
					prodInfoByBarCode.setStock(BigDecimalUtils.add(2.0,
							prodInfoByBarCode.getStocke() - productInfo.getProdNumber()));//更新库存
					prodInfoByBarCode.setSales(BigDecimalUtils.add(2.0,prodInfoByBarCode.getSales() + productInfo.getProdNumber()));
                    // Besides stock and sales, the stored product gets the latest price and has
                    // its gift and purchase counters and its benefit price reset.
                    prodInfoByBarCode.setPrice(productInfo.getRtlPrice());//设置为最新的价格
                    prodInfoByBarCode.setIsPresent(false);
                    prodInfoByBarCode.setNum(0.0F);//赠送商品数量置为0
                    prodInfoByBarCode.setProdNumber(0.0);//购买商品数量置为0
                    prodInfoByBarCode.initBenifitPrice();
					// 14订单成功后把库存更新
					ProductInfoDaoInstance.getInstance().insertProductInfo(prodInfoByBarCode);
				}
			}
			// Promotion usage is updated for every line that has a promotion not flagged
			// isMustOldRtlPrice, including lines with short barcodes.
			ProductPromotionInfo promotionInfo = ProductPromotionInfoDaoInstance.getInstance()
                    .getPromotionByBarCode(productInfo.getBarCode());
			double prodNumber = productInfo.getProdNumber();//购买数量
			if(promotionInfo != null && !promotionInfo.isMustOldRtlPrice()) {
				float totalQuantity = Float.parseFloat(promotionInfo.getLimitQuantity());
				float currentQuantity = Float.parseFloat(promotionInfo.getCurrentQuantity());
                promotionInfo.getPriceTypeId();
                double newQuantity = 0;
                //总额度不为零的，计算已用额度
				if(100 * totalQuantity != 0) {
					double surplusQty = totalQuantity - currentQuantity;
					if(prodNumber >= surplusQty){
                        newQuantity = totalQuantity;
                    }else{
                        newQuantity = totalQuantity - (surplusQty - prodNumber);
                    }
				}
				promotionInfo.setCurrentQuantity("" + BigDecimalUtils.add(2.0, newQuantity).doubleValue());
                ProductPromotionInfoDaoInstance.getInstance().insertPromotion(promotionInfo);
			}
		}
	}

	public String getOrderDetailTranTypeTxt(String tranType) {
		// Maps a transaction type code to its display label. Codes 13 and 20, 14 and 21, 15 and
		// 22, and 16 and 23 share the same labels.
		if (!TextUtils.isEmpty(tranType)) {
			switch (tranType) {
				case "1":
					return "农行微信主扫";
				case "-1":
					return "签单";
				case "10":
					return "原生支付宝";
				case "11":
					return "商户微信";
				case "12":
					return "商户支付宝";
				case "2":
					return "农行微信被扫";
				case "5":
					return "银联在线";
				case "6":
					return "pos支付";
				case "7":
					return "现金支付";
				case "8":
					return "pos优惠";
				case "9":
					return "原生微信";
				case "13":
					return "微信主扫";
				case "14":
					return "微信被扫";
				case "15":
					return "支付宝主扫";
				case "16":
					return "支付宝被扫";
				case "17":
					return "主扫云闪付";
				case "18":
					return "被扫云闪付";
				case "31":
					return "农行扫码盒子";
				case "20":
					return "微信主扫";
				case "21":
					return "微信被扫";
				case "22":
					return "支付宝主扫";
				case "23":
					return "支付宝被扫";
			}
		}
		// Empty or unknown codes show the unpaid label.
		return "未支付";
	}
}
