/*
 * Handles a choice from the activity's VIP option list. Position 0 opens a face-registration
 * dialog on a copy of the activity's face map, 1 opens the member list for a result, and 2 asks
 * for a member number to look up. After any position, the VIP icon is reset and the VIP dialog is
 * dismissed.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.content.Intent;
import android.view.View;

import androidx.collection.ArrayMap;

import com.torvolia.unionpay.activity.MemberListActivity;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.greendao.dblib.bean.UserFaceInfo;

import java.lang.reflect.Type;

class VipItemClickListener implements OnItemClickListener {

    final ScanBarCodeByScannerActivity activity;

    VipItemClickListener(ScanBarCodeByScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {

        switch (position) {
            case 0://ninephoto
                // Serializing nineFace and parsing it back with the same type builds a separate
                // map of new UserFaceInfo objects, so the dialog cannot change the activity's own
                // entries.
                Type type = new FaceMapTypeToken(this).getType();
                String json = AppManager.getGson().toJson(activity.nineFace, type);
                ArrayMap<String, UserFaceInfo> res = AppManager.getGson().fromJson(json, type);
                activity.registerDialog = DialogUtil.getInstance().showRegisterDialog(activity.mActivity, res, new FaceDialogClickListener(this));
                break;
            case 1:
                // Request code 1020 is the value the activity's result handling must check to read
                // the chosen member.
                activity.startActivityForResult(new Intent(activity, MemberListActivity.class), 1020);
                break;
            case 2:
                DialogUtil.getInstance().showEditInputDialog(activity.mActivity, "请输入会员号码", "取消", "确定",
                        true, r -> {
                            // The entered number is dropped when no presenter is set.
                            if (activity.benifitPresent != null) {
                                activity.benifitPresent.getMobileInfo(r);
                            }
                        });
                break;
        }
        // This runs for every position, including ones outside 0 to 2, and vipDialog must be
        // non-null here.
        activity.cbVIP.setImageResource(R.mipmap.ic_2_vip);
        activity.vipDialog.dismiss();
    }
}
