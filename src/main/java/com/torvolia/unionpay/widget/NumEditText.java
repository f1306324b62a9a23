/*
 * Shows one cart line's quantity with minus and plus buttons and a tappable number field, and
 * forwards each accepted press to an OnNumClickListener. setData must run before any click,
 * because every handler reads cgtProduct and the add path also uses cgtOldNum, which setData
 * computes. The plus handler runs a chain of guards in order (product kind, stock limit, overall
 * cigarette total, tight-supply cap) and calls onAddIvClick only if all of them pass. The minus
 * button and the number field do lighter checks. A click never changes the stored quantity or the
 * shown text itself; it only hands the product to the listener.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

/**
 * 自定义数字显示控件 含减 加 编辑控件
 */
public class NumEditText extends RelativeLayout {

	private Context mContext;
	private ImageView numdes;
	private ImageView numadd;
	private EditText numedit;
	private OnNumClickListener mListener;
	/**
	 * Quantity of the other cigarettes in the cart, excluding this product, so the add check can
	 * test the new overall total.
	 */
	private double cgtOldNum;//除当前商品外的烟数量
	private ProductInfo cgtProduct; //当前产品
	
	public NumEditText(Context context) {
		this(context, null);
	}

	public NumEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		initListener();
	}

	public void setNumOnNumClickListener(OnNumClickListener listener) {
		mListener = listener;
	}

	/**
	 * Empty body, so calls that set a background colour on this view have no effect.
	 */
	@Override
	public void setBackgroundColor(int color) {

	}

	/**
	 * 初始化界面控件
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.view_num_edit, this);
		numdes = (ImageView) findViewById(R.id.dec_iv);
		numadd = (ImageView) findViewById(R.id.add_iv);
		numedit = (EditText) findViewById(R.id.num_tv);
	}

	private void initListener() {
		numadd.setOnClickListener(new OnNoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				if (mListener != null) {
					// Products flagged isMaoTai are ignored without any message.
					if(cgtProduct.isMaoTai()) {
						return ;
					}
					if(cgtProduct.isGroupGoodsItem()){
						ToastUtil.TextToast(mContext,"不允许直接操作组合商品子项");
						return ;
					}
					if (cgtProduct.getWeight() != 0) {
						ToastUtil.TextToast(mContext, "不允许直接操作称重商品");
						return;
					}
					String shopId = AppManager.getUserLoginInfo().getShopId();
					ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
					// The quantity this press would produce; every later check tests this value
					// rather than the current one.
					double prodNum = cgtProduct.getProdNumber() + 1;

					// The stock check runs only when the limit switch for this product's kind is
					// on, with one flag for cigarettes and another for other goods.
					if(cgtProduct.isCgt() && AppManager.isStockLimitEnable() ||
							!cgtProduct.isCgt() && AppManager.isNotCgtStockLimitEnable()){
						if(cgtProduct.getStocke() <= 0){
							ToastUtil.TextToast(mContext,"库存为0不能销售");
							return;
						}

						int shelvesNum = cgtProduct.getShelvesStocke();
						// A sale must leave at least getMinStocke in stock; e.g. stock 10, new
						// quantity 6 and minimum 5 give 10 - 6 = 4 < 5, so the press is refused.
						// When units are reserved (shelvesNum > 0), the dialog shows stock minus
						// the reserved count as the amount that can be sold.
						if(BigDecimalUtils.sub(cgtProduct.getStocke(), prodNum) < cgtProduct.getMinStocke()){
							if(shelvesNum > 0){
								DialogUtil.getInstance().showNoticeDialog(mContext, "该商品已预占"+shelvesNum +",只可销售"+BigDecimalUtils.sub(cgtProduct.getStocke(),Double.valueOf(shelvesNum+"")) ,"", "确定", null);
							}else {
								ToastUtil.TextToast(mContext, "库存不足");
							}
							return;
						}
					}

					// Example: setData with a total of 30 and this line at 5 gives cgtOldNum 25;
					// pressing plus makes prodNum 6 and cgtNum 31, which is under the 499 cap.
					double cgtNum = cgtOldNum + prodNum;
					if(cgtNum > 499){
						LogUtil.info("checkCgtNum","checkCgtNum3");
						ToastUtil.TextToast(mContext, "烟品总量不能超过50条");
						return;
					}
					// 紧俏烟销售不能超过10包
					if (cgtProduct.isUrgeCgt()&&prodNum > 10) {
						ToastUtil.TextToast(mContext, "紧俏烟售卖数量不能超过10包");
						return;
					}
					mListener.onAddIvClick(cgtProduct);
				}
			}
		});

		numdes.setOnClickListener(new OnNoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// Fires only above 1, so this button never takes the quantity below 1.
				if (cgtProduct.getProdNumber() > 1 && mListener != null) {
					if(cgtProduct.isGroupGoodsItem()){
						ToastUtil.TextToast(mContext,"不允许直接操作组合商品子项");
						return ;
					}
					mListener.onDecIvClick(cgtProduct);
				}
			}
		});

		numedit.setOnClickListener(new OnNoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				if (mListener != null) {
					mListener.setLimit(cgtProduct);
				}
			}
		});
	}

	/**
	 * 设置当前商品及烟总数量
	 *
	 * @param product 当前商品
	 * @param cgtNum 烟总数量
	 */
	public void setData(ProductInfo product, double cgtNum) {
		// Subtracts this product's own count so that the add check can add the new count back
		// without counting it twice.
		cgtOldNum = cgtNum - product.getProdNumber();
		cgtProduct = product;
		// Shows the count after numConvert, formatted by StringUtils.BigDec, rather than the raw
		// getProdNumber value.
		numedit.setText("" + StringUtils.BigDec((cgtProduct.numConvert(cgtProduct,cgtProduct.getProdNumber().doubleValue(),cgtProduct.isCovert()))));
		// For isMaoTai products both buttons are hidden and the field's click listener is removed,
		// which matches the silent return in the plus handler.
		if(cgtProduct.isMaoTai()){
			numdes.setVisibility(View.GONE);
			numadd.setVisibility(View.GONE);
			numedit.setOnClickListener(null);
		}
	}

	public interface OnNumClickListener {
		void onDecIvClick(ProductInfo product);

		void onAddIvClick(ProductInfo product);

		void setLimit(ProductInfo product);
	}
}
