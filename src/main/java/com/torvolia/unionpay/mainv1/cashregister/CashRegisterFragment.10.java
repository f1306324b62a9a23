package com.torvolia.unionpay.mainv1.cashregister;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.CustomViewPager;

import butterknife.Bind;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.DiscountProdPriceActivityPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.bean.ReservationOrderInfo;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.NewUsbPrinterUtil;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.TextContentStyleUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.TransformUtils;
import com.torvolia.unionpay.util.zhongqi.ZQPrinterUtils;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;
import com.gprinter.service.GpPrintService;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.UserFaceInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.landi.print.service.PrintBinder;
import com.landicorp.financekit.cashbox.CashBoxBinder;
import io.reactivex.subjects.BehaviorSubject;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.service.PosprinterService;

public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding> implements ScanBarCodeByScannerView,ScanBarCodeView,DispatchEvent {
    /**
     * Starts false, turns true when the checkout popup is shown and back to false when it is
     * dismissed, so subscribers always get the current popup state on subscribe.
     */
    private final BehaviorSubject<Boolean> onPayPopupToasted = BehaviorSubject.createDefault(false);
    @Bind(R.id.tv_vip)
    TextView tvVip;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.tv_benefit_price)
    TextView tvBenefitPrice;
    @Bind(R.id.originPriceText)
    TextView originPriceText;
    @Bind(R.id.cl_security_code)
    ConstraintLayout clSecurityCode;
    @Bind(R.id.vp_goods)
    CustomViewPager vpGoods;

	public static IMyBinder zqBinder;
	public static UsbDevice zqDevices;
	public static UsbDevice printerDevices = null;
	public GpService printerService;
	private UsbManager mUsbManager;
	private PopupWindow coPopupWindow;
	private PopupWindow tipsPopup;
	private TicketEntity couponCardInfo;
	private DiscountProdPriceActivityPresenter presenter;
	private ScanBarCodeByScannerPresenter scanPresenter;
	private GoodsSaleAdapter swipeAdapter;
	ShopsInfo shopsInfo;
	private boolean showCouponMsg;
	private double prodSumPrice = 0.0;
	private double prodDisPrice = 0.0;
	/**
	 * Despite the name this pool runs up to five tasks at once; each USB printer found gets its
	 * own waiting task.
	 */
	ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(5);

	private String orderId;

	private Dialog reservationOrderDialog;//预约单下单弹窗
	private ReservationOrderInfo reservationOrderInfo;//记录预约单信息

	/**
	 * The checks run in a fixed order: an open security-code entry blocks everything, a null info
	 * triggers a detail fetch, an existing card asks to clear the cart first, and only then is the
	 * order shown or extracted.
	 */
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
				// The cart is reset before re-entering with the same arguments, so the second pass
				// no longer sees a card and goes on to extract.
				onNewIntent();
				showReservationOrder(code, info);
			});
			return;
		}
		// Without goods the order is only shown; confirming fetches its goods, and that result
		// comes back here with data filled in.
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
			// The reservation is stored as a card entity so every couponCardInfo check treats the
			// cart as locked; the reservation id goes into the card id.
			couponCardInfo = new TicketEntity();
			couponCardInfo.setCoupon_id(info.getId());
			couponCardInfo.setMobile(info.getDecodeCustomerMobile());
			couponCardInfo.setName(info.getDecodeCustomerName());
			// Totals come from the reservation, not from the goods list, and a non-numeric amount
			// throws here.
			prodSumPrice = Double.valueOf(info.getAmt());
			prodDisPrice = Double.valueOf(info.getBenefitPrice());
			String serialNumber = AppManager.getSerialNumber();
			// 订单号：有设备序列号时为 XSSN+序列号，否则为 XS+登录账号，后接当前时间
			orderId = (TextUtils.isEmpty(serialNumber) ? "XS" + AppManager.getLoginAccount() : "XSSN" + serialNumber) + DateDistance.getCurrentTime();
		}
	}

	/**
	 * The card benefit is the eligible amount capped at max, refused below minPrice; for example
	 * eligible 30, minPrice 20, max 10 gives 10, and eligible 15 gives 10 as well.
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
			// A barcode listed twice adds its product twice, so that product is counted twice.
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
			for (ProductInfo p : tempList) {
				double benefit = BigDecimalUtils.add(0, p.getBenefitPrice());//原优惠价格
				// Gift items are left out of the eligible amount.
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
		// typeFlag uses the whole order net of product discounts; otherwise cigarette items and
		// gifts are left out and prices are multiplied by quantity.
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
				for (ProductInfo p : shopList) {
					if (p.isCgt()) {
						count++;
						continue;
					}
					// A non-numeric benefit price throws here.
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
				// When every item is a cigarette there is nothing to deduct, so the card stays
				// unused with a zero benefit.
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
		// Failure paths above return early, so this only records false for the all-cigarette case.
		couponCardInfo.setMakeCouponBenefitPass(flag);

		showBenefitPayMoney();
	}

	/**
	 * Card messages are toasted only while showCouponMsg is set.
	 */
	private void showCouponMsg(String textToastInfo) {
		if (showCouponMsg) {
			ToastUtil.TextToast(getActivity(), textToastInfo);
		}
	}

	@SuppressLint("SetTextI18n")
	private void showBenefitPayMoney() {
		// The shown discount adds the card benefit to the product discounts; the original price
		// line appears only when that sum is above zero.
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

		// The amount due is shown as zero when discounts exceed the total, for example 50 minus 10
		// minus 45 shows 0.
		double pay = BigDecimalUtils.add(prodSumPrice, -couponBenefitPrice, -prodDisPrice);
		tvPayMoney.setText("￥" + ""+StringUtils.getSumPrice(""+ (pay < 0 ? 0 : pay)));
		if (mPresentation != null) {
			// The customer display gets only totals here, with no goods entry.
			mPresentation.updateOrInsertGoods(null, prodSumPrice,BigDecimalUtils.add(couponBenefitPrice, prodDisPrice));
		}
	}

	private void clearCoupon() {
		couponCardInfo = null;
		showBenefitPayMoney();
	}

	private Double couponBenefitPrice = 0D; // 卡券优惠的价格
	String customerId="";
	String customerMobile;
	String customerName;
	boolean isVip = false;

	/**
	 * 获取会员信息
	 */
	@Override
	public void getVipInfo(boolean isVip, String msg, UserFaceInfo userFaceInfo) {
		// A card or extracted reservation already fixes the customer, so member lookups are
		// refused.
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
		// The member flag is kept even when no user info came back.
		this.isVip = isVip;
		if (userFaceInfo == null) {
			return;
		}
		// For a non-member the label is blank, but the customer fields below are still filled.
		tvVip.setText(isVip ? userFaceInfo.getMobile() : "");
		customerId=userFaceInfo.getUserId();
		customerMobile=userFaceInfo.getMobile();
		customerName=userFaceInfo.getUserName();
		if (shopsInfo!=null){
			// The customer display is hidden while the H5 dialog is up and shown again when it is
			// dismissed.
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

	private DifferentDislay mPresentation;

	/**
	 * Devices are only scanned on API 21 and above.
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
					// With several printers attached, the last one found is kept.
					printerDevices=device;
					LogUtil.error("打印机初始化", device.toString());
					singleThreadExecutor.execute(new Runnable() {
						@Override
						public void run() {
							try {
								// 等待打印服务连接完成
								while (printerService == null) {
									Thread.sleep(2000);
								}
								// The ZQ device is recorded only if its binder is already
								// connected.
								if (zqBinder!=null&&ZQPrinterUtils.isZQPrinter(device)){
									zqDevices=device;
								}
								printerService.isUserExperience(true);
								int openPort = printerService.openPort(0, 2, device.getDeviceName(), 0);
								// The port result indexes ERROR_CODE directly; a value outside
								// that range throws an exception the catch below does not handle.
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

	private PrinterServiceConnection conn;

	private ServiceConnection cashBoxService;

	private void connection() {
		conn = new PrinterServiceConnection();
		Intent intent = new Intent(UnionPayApplication.getApplicaContext(), GpPrintService.class);
		getContext().bindService(intent, conn, Context.BIND_AUTO_CREATE);
		Intent zqIntent=new Intent(getContext(), PosprinterService.class);
		getContext().bindService(zqIntent,zqServiceConnection,Context.BIND_AUTO_CREATE);
		CashBoxBinder.bindService(UnionPayApplication.getApplicaContext(), intent, cashBoxService, Context.BIND_AUTO_CREATE);
	}

	private ServiceConnection zqServiceConnection;

	private PopupWindow qrCodeDialog;
	class PrinterServiceConnection implements ServiceConnection {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			LogUtil.error("onServiceDisconnected", "连接失败");
			// Clearing this makes new printer tasks wait again until the service reconnects.
			printerService = null;
			if (landiPrinter==null){
				mGpService=null;
			}
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			LogUtil.info(TAG, "gpservice 连接成功");
			printerService = GpService.Stub.asInterface(service);
			mGpService=printerService;
			// The Landi ESC print service is bound only after the GP service has connected.
			PrintBinder.bindEscPrintService(UnionPayApplication.getApplicaContext(),new Intent(), connectService, Context.BIND_AUTO_CREATE);
		}
	}


	/**
	 * 展示结算框
	 */
	private void showCheckoutPopup() {
		if (coPopupWindow != null && coPopupWindow.isShowing()) {
			// 结算框已显示：当前订单已销售成功时，执行之前挂起的支付
			ProdOffLineSale prodOffLineSaleByBarCode = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
			if (prodOffLineSaleByBarCode!=null&&"1".equals(prodOffLineSaleByBarCode.getSaleSuccess())&&dealPayMethod!=null){
				// The pending payment is cleared even when its order id differs, so a payment left
				// from another order is dropped rather than run.
				if (dealPayMethod.orderId.equals(orderId)){
					dealPay(dealPayMethod.orderId,dealPayMethod.payType,dealPayMethod.listener);
				}
				dealPayMethod=null;
			}
			return;
		}
		View view = initCheckoutPop();
		try {
			// A failure wiring the popup buttons is swallowed so the popup still opens.
			setPopClickListener();
		} catch (Exception e) {
			e.printStackTrace();
		}
		coPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Dismissing also destroys the presenter, so it must be set up again before the next
		// checkout.
		coPopupWindow.setOnDismissListener(() -> {
			onPayPopupToasted.onNext(false);
			presenter.onDestroy();
		});
		coPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		coPopupWindow.setFocusable(false);
		coPopupWindow.setOutsideTouchable(true);
		coPopupWindow.setAnimationStyle(R.style.jc_popup_right_anim);
		coPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, -1, -1);
		coPopupWindow.setClippingEnabled(false);
		onPayPopupToasted.onNext(true);
	}

	/**
	 * True only while the checkout popup is open and a presenter exists.
	 */
	private boolean getPopWindowStatu() {
		return coPopupWindow != null && coPopupWindow.isShowing() && presenter != null;
	}

	/**
	 * Either the QR popup or the tips popup being open counts.
	 */
	private boolean getQRPopWindowStatu() {
		return (qrCodeDialog != null && qrCodeDialog.isShowing() && presenter != null) ||  (tipsPopup != null && tipsPopup.isShowing() && presenter != null);
	}

	private DealPayMethod dealPayMethod;

}
