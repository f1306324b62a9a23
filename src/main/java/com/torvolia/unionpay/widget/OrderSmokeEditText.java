/*
 * Quantity stepper for a cigarette order line that fetches the product's order limit lazily.
 * setData binds a CgtProduct and the presenter and marks the limit as unchecked. The first plus or
 * field tap then records in fromType which control was used and asks the presenter to load the
 * limit instead of acting. updateOrderSmkeEtInf takes the limit JSON, stores it on the product and
 * finishes the recorded action, either adding one or opening the number dialog. Once the limit is
 * checked, taps act directly against cgtProduct.getLimit(), and each change is reported to
 * OnNumClickListener with the item's list position.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.coremodel.contract.CigaretteOrderContract;
import com.torvolia.unionpay.coremodel.data.entities.CgtProduct;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.manager.AppManager;
import com.cloud.shop.R;
import com.google.common.base.Preconditions;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义编辑订货界面数字显示控件 含减 加 编辑控件
 *
 */
public class OrderSmokeEditText extends RelativeLayout implements View.OnClickListener {

	private static final String TAG = "OrderSmokeEditText";
	private static final int FROM_BTN = 1;//点击按钮过来
	private static final int FROM_ET = 2;//点击文本编辑框过来
	/**
	 * Remembers which control started the pending limit request, so updateOrderSmkeEtInf can
	 * complete the same action.
	 */
	private int fromType;
	private Context mContext;
	private ImageView numdes;
	private ImageView numadd;
	private EditText numedit;
	private OnNumClickListener mListener;
	private CgtProduct cgtProduct;
	private String custCode;//客户编码
	private int position = 0;//商品在整个list中的所在位置

	public OrderSmokeEditText(Context context) {
		this(context, null);
	}

	public OrderSmokeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		initListener();
	}

	public void setNumOnNumClickListener(OnNumClickListener listener) {
		mListener = listener;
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
		numdes.setEnabled(false);
		numedit.addTextChangedListener(textWatcher);
	}

	private void initListener() {
		numadd.setOnClickListener(this);
		numdes.setOnClickListener(this);
		numedit.setOnClickListener(this);
	}

	/**
	 * 描述： 更新限量信息
	 *
	 * @param result 限量接口返回的JSON
	 */
	public void updateOrderSmkeEtInf(String result){
		try {
			// Returns without parsing if any view or the listener is missing; a missing qtyLmt key
			// or bad JSON is caught and only printed.
			if (numedit == null || numadd == null || numdes == null || mListener == null) {
				return;
			}
			JSONObject object = new JSONObject(result);
			maxLimitNum = object.getInt("qtyLmt");
			cgtProduct.setLimit(maxLimitNum);
			cgtProduct.setHasCheckLimt(true);
			// A limit of 0 or less forces the count to 0 and disables plus; the listener still
			// receives both callbacks, so the caller sees the reset.
			if (maxLimitNum <= 0) {
				numedit.setText(String.valueOf(0));
				numadd.setEnabled(false);
				cgtProduct.setOrderNum(0);
				mListener.setLimit(cgtProduct,position);
				mListener.onAddIvClick(cgtProduct,position);
			} else {
				// If the count is already at or above the limit, plus is disabled and the count is
				// left unchanged.
				if (cgtProduct.getOrderNum() >= maxLimitNum) {
					numadd.setEnabled(false);
					mListener.setLimit(cgtProduct,position);
					mListener.onAddIvClick(cgtProduct,position);
				} else {
					if (fromType == FROM_BTN) {
						cgtProduct.setOrderNum(cgtProduct.getOrderNum() + 1);
						numedit.setText(String.valueOf(cgtProduct.getOrderNum()));
						mListener.setLimit(cgtProduct, position);
						mListener.onAddIvClick(cgtProduct, position);
					}else if(fromType == FROM_ET){
						showNumDialog();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 描述： 设置商品数量并更新商品数量
	 *
	 * @param product 卷烟商品
	 * @param presenter
	 * @param	position 当前商品在整个list中的位置
	 */
	public void setData(CgtProduct product, CigaretteOrderContract.Presenter presenter, int position) {
		// Each bind resets hasCheckLimt to false, so the limit is requested again on the next plus
		// or field tap.
		mPresenter = presenter;
		cgtProduct = product;
		this.position = position;
		cgtProduct.setHasCheckLimt(false);
		custCode = AppManager.getCgtCustInfo().getCustCode();
		numedit.setText("" + cgtProduct.getOrderNum());
		maxLimitNum = cgtProduct.getLimit();
		// A stored limit of exactly 9999 always enables plus; otherwise plus is enabled only while
		// the order count is below the limit.
		if (cgtProduct.getLimit() == 9999) {
			numadd.setEnabled(true);
		} else {
			if (maxLimitNum > cgtProduct.getOrderNum()) {
				numadd.setEnabled(true);
			}else {
				numadd.setEnabled(false);
			}
		}
		if(cgtProduct.getOrderNum()>0){
			numdes.setEnabled(true);
		} else {
			numdes.setEnabled(false);
		}
	}

	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Holds this default until setData copies the product's limit into it; updateOrderSmkeEtInf
	 * later replaces it with the value from the JSON.
	 */
	int maxLimitNum = 999999;

	private CigaretteOrderContract.Presenter mPresenter;

	@Override
	public void onClick(View view) {

		if (mListener == null) {
			return;
		}
		// The typed text is the base for both plus and minus; an empty field counts as 0.
		String strNum = numedit.getText().toString().trim();
		int num = 0;
		if (!"".equals(strNum) && strNum.length() != 0) {//如果输入框中有值那么取输入框中的值
			num = Integer.parseInt(strNum);//将输入的字符串转成int再进行计算
		}

		numedit.clearFocus();
		String orgCode = AppManager.getCgtCustInfo().getOrgCode();
		String isColMutil = cgtProduct.getIsColMutil();
		switch (view.getId()) {
			case R.id.add_iv://点击+按钮数量加一
				if (!cgtProduct.isHasCheckLimt()) {
					fromType = FROM_BTN;
					getLimitedData(num);
				} else {
					// For one fixed organisation code, when the product's isColMutil is not "1",
					// the count jumps straight to 4 if it is below 4 and the limit is above 4;
					// e.g. limit 10 and count 2 give 4. In every other case it adds one without
					// checking the limit.
					if ("11522401--".equals(orgCode) && !"1".equals(isColMutil)) {
						if (num < 4 && 4 < cgtProduct.getLimit()) {
							cgtProduct.setOrderNum(4);
							mListener.onAddIvClick(cgtProduct, position);
						} else {
							numedit.setText(String.valueOf(num + 1));
							cgtProduct.setOrderNum(cgtProduct.getOrderNum() + 1);
							mListener.onAddIvClick(cgtProduct, position);
						}
					} else {
						// Adds one only while the typed count is below the limit; at the limit the
						// tap does nothing.
						if (num < cgtProduct.getLimit()) {
							numedit.setText(String.valueOf(num + 1));
							cgtProduct.setOrderNum(cgtProduct.getOrderNum() + 1);
							mListener.onAddIvClick(cgtProduct, position);
						}
					}
				}
				break;
			case R.id.dec_iv://点击-按钮，数量减一
				// Same organisation rule: above 4 (with a limit above 4) the count steps down by
				// one, but otherwise it resets to 0, so minus never leaves a count between 1 and
				// 3.
				if ("11522401--".equals(orgCode) && !"1".equals(isColMutil)) {
					if (num > 4 && 4 < cgtProduct.getLimit()) {
						numedit.setText(String.valueOf(num - 1));
						cgtProduct.setOrderNum(cgtProduct.getOrderNum() - 1);
						mListener.onDecIvClick(cgtProduct, position);
					} else {
						numedit.setText(String.valueOf(0));
						cgtProduct.setOrderNum(0);
						mListener.onDecIvClick(cgtProduct, position);
					}
				} else {
					// Steps down only from a positive count; reaching 0 disables minus and
					// re-enables plus.
					if (cgtProduct.getOrderNum() > 0) {
						numedit.setText(String.valueOf(num - 1));
						cgtProduct.setOrderNum(cgtProduct.getOrderNum() - 1);
						if((num - 1)==0)
						{
							numdes.setEnabled(false);
							numadd.setEnabled(true);
						}
						mListener.onDecIvClick(cgtProduct, position);
					}
				}

				break;

			case R.id.num_tv://编辑文本框对话框
				if (!cgtProduct.isHasCheckLimt()) {
					fromType = FROM_ET;
					getLimitedData(num);
				} else {
					// The dialog opens only while the typed count is below the limit.
					if (num < cgtProduct.getLimit()) {
						showNumDialog();
					}
				}

				break;
		}
	}

	/**
	 * @Description: 获取当前商品限量数据
	 * @param currNum 当前商品数量
	 */
	private void getLimitedData(int currNum) {
		// checkNotNull throws if no customer info is stored. The request also needs the non-empty
		// custCode captured in setData; otherwise a re-login toast is shown.
		CgtCustInfo cgtCustInfo = Preconditions.checkNotNull(AppManager.getCgtCustInfo());

		if (cgtCustInfo != null && !TextUtils.isEmpty(custCode)) {
			RequestParams requestParams = new RequestParams();
			requestParams.put("custCode",custCode);
			requestParams.put("productCode",cgtProduct.getProductCode());
			// Sends the product and customer codes with an empty orderNo to the limit endpoint,
			// and passes the position and product to the presenter as well.
			requestParams.put("orderNo", "");
			mPresenter.loadLimitedData(requestParams, "/qcy/clouderp-order/api/cgt/order/getCgtLmt", position, cgtProduct);
		} else {
			ToastUtils.showShortToast("新商盟账号获取异常 ，请重新登录");
		}
	}

	/**
	 * 输入数量对话框
	 */
	private void showNumDialog() {
		CartNumDialog dialog = new CartNumDialog(mContext, cgtProduct);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setSubmitListener(new CartNumDialog.OnCartNumListener() {
			@Override
			public void onSubmitClick(int num) {
				// The submitted number replaces the count directly, and both setLimit and
				// onAddIvClick are called, as on the plus path.
				if (mListener != null) {
					numedit.setText(String.valueOf(num));
					cgtProduct.setOrderNum(num);
					mListener.setLimit(cgtProduct,position);
					mListener.onAddIvClick(cgtProduct,position);
				}
			}
		});
		dialog.show();
	}

	/**
	 * 描述： 设置当前商品在整个list中的位置
	 * @param position 当前商品在整个list中的位置
	 *
	 */
	public void setPosition(int position) {
		// Changes the position passed to later listener callbacks without rebinding the product.
		this.position = position;
	}
	public interface OnNumClickListener {
		void onDecIvClick(CgtProduct product,int position);

		void onAddIvClick(CgtProduct product,int position);

		void setLimit(CgtProduct product,int position);
	}
}
