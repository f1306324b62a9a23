/*
 * On a debounced tap, opens VipMemberDialog when MainHeadView.isOnline is true, and otherwise
 * shows an offline toast.
 */
package com.torvolia.unionpay.mainv1.cashregister;

import android.view.View;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.goods.dialog.VipMemberDialog;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.util.ToastUtil;

class VipMemberClickListener extends OnNoDoubleClickListener {

    final CashRegisterFragment fragment;

    VipMemberClickListener(CashRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoDoubleClick(View view) {
        if (MainHeadView.isOnline) {
            VipMemberDialog dialog = new VipMemberDialog(fragment
                    .getContext());
            // This runs when the dialog reports a member, not when the dialog is shown. It marks
            // the fragment as VIP, shows the mobile in tvVip, and copies the user id, mobile and
            // name into the fragment's customer fields.
            dialog.setOnRegisterVipMemberListener(entity -> {
                fragment.isVip = true;
                fragment.tvVip.setText(entity.getMobile());
                fragment.customerId = entity.getUser_id();
                fragment.customerMobile = entity.getMobile();
                fragment.customerName = entity.getUser_name();
            });
            dialog.show();
        } else {
            ToastUtil.TextToast(fragment.getContext(), "当前为离线模式，请开启网络后再试！");
        }
    }
}
