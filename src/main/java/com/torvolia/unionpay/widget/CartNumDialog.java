/*
 * Dialog for editing a product's order quantity. onCreate inflates view_cart_num_dialog and
 * pre-fills the CgtProduct's order number with the cursor at the end. Typed values are capped at
 * the product's limit. On submit it passes the parsed number to an OnCartNumListener, then
 * dismisses. Cancel only dismisses.
 */
package com.torvolia.unionpay.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvolia.unionpay.coremodel.data.entities.CgtProduct;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.cloud.shop.R;

public class CartNumDialog extends Dialog {
    private View mViewRoot;
    private EditText mNumEt;
    private TextView mCancelTv;
    private TextView mSubmitTv;
    private OnCartNumListener mlistener = null;
    private Context mContext;
    /**
     * Must be non-null: initView and the text watcher read its order number and limit.
     */
    private CgtProduct mCgtProduct;

    public CartNumDialog(Context context, CgtProduct cgtProduct) {
        super(context, R.style.LoadingDialogTheme);
        mContext = context;
        mCgtProduct = cgtProduct;
    }

    /**
     * Callback receiving the submitted quantity; CartDemandDialog reuses this type for its own
     * listener.
     */
    public interface OnCartNumListener {
        void onSubmitClick(int num);
    }

    public void setSubmitListener(OnCartNumListener listener) {
        this.mlistener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are created on first show, and initListener needs the buttons found by initView.
        initView(mContext);
        initListener();
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewRoot = inflater.inflate(R.layout.view_cart_num_dialog, null);
        mNumEt = (EditText) mViewRoot.findViewById(R.id.num_et);
        mNumEt.setText(mCgtProduct.getOrderNum() + "");
        long orderNum = mCgtProduct.getOrderNum();
        // Example: orderNum 12 sets the text "12" and puts the cursor at 2; a negative value keeps
        // the default cursor position.
        if (orderNum >= 0) {
            CharSequence str = String.valueOf(orderNum);
            int length = str.length();
            mNumEt.setSelection(length);
        }
        // Added after pre-filling, so the initial order number is not clamped to the limit.
        mNumEt.addTextChangedListener(mTextWatcher);
        mCancelTv = (TextView) mViewRoot.findViewById(R.id.cancel_tv);
        mSubmitTv = (TextView) mViewRoot.findViewById(R.id.submit_tv);
        setContentView(mViewRoot);
    }

    private void initListener() {
        mCancelTv.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        mSubmitTv.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                String numStr = mNumEt.getText().toString();
                // Empty input shows a toast and keeps the dialog open; with no listener set,
                // submit leaves it open too.
                if (!TextUtils.isEmpty(numStr)) {
                    Integer num = Integer.parseInt(numStr);
                    if (mlistener != null) {
                        mlistener.onSubmitClick(num);
                        dismiss();
                    }
                } else {
                    ToastUtils.showShortToast("请输入订烟数量");
                }
            }
        });
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            String str = s.toString().trim();
            // A lone "0" moves the cursor past it, so new digits are appended after the zero.
            if ("0".equals(str)) {
                mNumEt.setSelection(mNumEt.length());
            }
            if (!"".equals(str) && str.length() != 0) {
                int numInt = Integer.parseInt(str);
                // Example: with limit 10, typing "25" replaces the text with "10". The nested
                // afterTextChanged call sees 10, which is not above the limit, and stops.
                if (numInt > mCgtProduct.getLimit()) {
                    mNumEt.setText(mCgtProduct.getLimit() + "");
                    mNumEt.setSelection(mNumEt.length());
                }
            }

        }
    };


}
