/*
 * Quantity-entry dialog for a cart demand. It inflates the shared view_cart_num_dialog layout in
 * onCreate and pre-fills the field from the demand count. Typed values are capped at 99. On submit
 * it passes the parsed number to a CartNumDialog.OnCartNumListener, then dismisses. Cancel only
 * dismisses.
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

import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.cloud.shop.R;

public class CartDemandDialog extends Dialog {
    private View mViewRoot;
    private EditText mNumEt;
    private TextView mCancelTv;
    private TextView mSubmitTv;
    /**
     * Typed as CartNumDialog's listener, so setSubmitListener accepts that interface, not the
     * nested one declared here.
     */
    private CartNumDialog.OnCartNumListener mlistener = null;
    private Context mContext;
    /**
     * Only checked for being non-negative when choosing the initial text.
     */
    private int limitNum = 0;//限购数量
    private int demandNum = 0;//购物车点击转入的已需求数量

    public CartDemandDialog(Context context, int limitNum, int demandNum) {
        super(context, R.style.LoadingDialogTheme);
        mContext = context;
        this.limitNum = limitNum;
        this.demandNum = demandNum;
    }

    public interface OnCartNumListener {
        void onSubmitClick(int num);
    }

    public void setSubmitListener(CartNumDialog.OnCartNumListener listener) {
        this.mlistener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after onCreate runs on first show; initView must precede
        // initListener, which uses the buttons it finds.
        initView(mContext);
        initListener();
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewRoot = inflater.inflate(R.layout.view_cart_num_dialog, null);
        mNumEt = (EditText) mViewRoot.findViewById(R.id.num_et);
        // Example: limitNum 5 with demandNum 3 shows "3"; limitNum -1 or demandNum 0 shows "0".
        if (limitNum >= 0 && demandNum != 0) {
            mNumEt.setText(demandNum + "");
        } else {
            mNumEt.setText("0");
        }
        // Attached after the initial text is set, so pre-filling does not pass through the cap.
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
                // Empty input keeps the dialog open and shows a toast; without a listener, submit
                // does nothing and the dialog stays open.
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
            // A lone "0" puts the cursor after it, so typed digits follow the zero.
            if ("0".equals(str)) {
                mNumEt.setSelection(mNumEt.length());
            }
            if (!"".equals(str) && str.length() != 0) {
                int numInt = Integer.parseInt(str);
                // Example: typing "150" replaces the text with "99". That setText re-enters this
                // method with 99, which is not above the cap, so it stops.
                if (numInt > 99) {
                    mNumEt.setText("99");
                    mNumEt.setSelection(mNumEt.length());
                }
            }

        }
    };


}
