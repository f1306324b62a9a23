/*
 * Centered XPopup dialog built from popup_union_pay_success and 280 dp wide. When it is created it
 * shows the amount prefixed with ￥ and schedules its own dismissal two seconds later.
 */
package com.torvolia.unionpay.mainv1.cashregister;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvolia.unionpay.util.ScreenUtils;
import com.cloud.shop.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 支付成功自定义弹窗
 */
public class PaySuccessPopup extends CenterPopupView {

    private String amount;

    public PaySuccessPopup(@NonNull Context context, String amount) {
        super(context);
        this.amount = amount;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        TextView amountText = findViewById(R.id.amountText);
        // A null amount shows as ￥null, because string concatenation turns null into "null".
        amountText.setText("￥" + amount);

        //  2秒后窗口关闭
        postDelayed(this::dismiss, 2000);
    }

    @Override
    protected int getPopupWidth() {

        return ScreenUtils.dip2px(getContext(), 280);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_union_pay_success;
    }
}
