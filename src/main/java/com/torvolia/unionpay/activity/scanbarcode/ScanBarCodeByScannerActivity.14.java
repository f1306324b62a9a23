package com.torvolia.unionpay.activity.scanbarcode;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.receivemoney.UnionPayConstants;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresent;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.UnionPay14Info;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.PaySuccessEventBus;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.XmlUtils;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.autotextview.ADTextView;
import com.torvolia.unionpay.widget.autotextview.OnAdChangeListener;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.GroupPromotionInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.UserFaceInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.greendao.dblib.logic.GroupPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.utils.ProductInfoUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanBarCodeByScannerActivity extends BaseActivity implements ScanBarCodeByScannerView, ScanBarCodeView{
	@Bind(R.id.cl_security_code)
	ConstraintLayout clSecurityCode;
	@Bind(R.id.btn_affirm)
	Button btnAffirm;
	@Bind(R.id.et_search)
	TextView etSearch;
	@Bind(R.id.tv_title_num)
	TextView tvTitleNum;
	@Bind(R.id.tv_shop)
	TextView tvShop;
	@Bind(R.id.tv_time_rk)
	TextView tvTimeRk;
	@Bind(R.id.tv_package_code)
	TextView tvPackageCode;
	@Bind(R.id.tv_bottle_code)
	TextView tvBottleCode;
	@Bind(R.id.tv_organic_code)
	TextView tvOrganicCode;
	private PopupWindow coPopupWindow;
	private TicketEntity couponCardInfo;
	DifferentDislay mPresentation;
	private String orderId;
	private PopupWindow qrCodeDialog;
	@Bind(R.id.ad_text_view)
	ADTextView tvFaceWelcomeList;
	ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(5);
	ArrayMap<String,UserFaceInfo> nineFace = new ArrayMap<>();
	private int cancelPay14 = 0;
	private int maxMaoTaiNum = 0;
	private ValuableAffEntity currentMaoTaiCodeInfo;
	private List<String> maoTaiCodes = new ArrayList<>();
	BenifitPresent benifitPresent;

	private void getGroupPromotionInfo() {

		RequestParams params = new RequestParams();
		params.put("shopId",AppManager.getUserLoginInfo().getShopId());
		AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-admin/promotion/getPromotionProdInfo", params, new AppHttpCallBack() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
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
		if(userFaceInfo1==null&&nineFace.size()==9){

			nineFace.removeAt(0);
		}
		nineFace.put(userFaceInfo.getFaceId(),userFaceInfo);
		showFaceInfoList();
	}
}
