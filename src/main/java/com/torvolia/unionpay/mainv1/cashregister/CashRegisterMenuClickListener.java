/*
 * Handles taps in the VIP menu. Position 0 opens the face registration dialog with a copy of the
 * fragment's nineFace map, position 1 starts the member list for a result, and position 2 asks for
 * a member number and hands it to benifitPresent.
 */
package com.torvolia.unionpay.mainv1.cashregister;

import android.content.Intent;
import android.view.View;

import androidx.collection.ArrayMap;

import com.torvolia.unionpay.activity.MemberListActivity;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.UserFaceInfo;

class CashRegisterMenuClickListener implements OnItemClickListener {
    final CashRegisterFragment fragment;

    CashRegisterMenuClickListener(CashRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        switch (pos) {
            case 0:
                // 第一个位置是注册会员
                // 获取保存的注册信息
                TypeToken<ArrayMap<String, UserFaceInfo>> mapType = new NineFaceMapToken(this);
                // Serializing nineFace and parsing it back with the same TypeToken yields a new
                // map with new UserFaceInfo objects, so the dialog edits a copy. A null nineFace
                // becomes the JSON "null", which parses back to null.
                String mapTemp = AppManager.getGson().toJson(fragment.nineFace, mapType.getType());
                    ArrayMap<String, UserFaceInfo> map = AppManager.getGson().fromJson(mapTemp, mapType.getType());
                    // The dialog is kept on the fragment so FaceRegisterCallback can pass it on to
                    // thirdRegister.
                    fragment.registerDialog = DialogUtil.getInstance().showRegisterDialog(fragment.getActivity(), map, new FaceRegisterCallback(this));
                break;

            case 1: {
                Intent intent = new Intent(fragment.getActivity(), MemberListActivity.class);
                // The chosen member comes back through the fragment's onActivityResult under
                // request code 1020.
                fragment.startActivityForResult(intent, 1020);
            }
            break;
            case 2:
                DialogUtil.getInstance().showEditInputDialog(fragment.getActivity(), "请输入会员号码", "取消", "确定", true, ((s) ->
                {
                    // The entered number is ignored when benifitPresent is null.
                    if (fragment.benifitPresent != null) {
                        fragment.benifitPresent.getMobileInfo(s);
                    }
                }));
                break;
        }
        // This runs after every position, including any outside 0 to 2, so the icon changes and
        // vipDialog is dismissed even when nothing opened. vipDialog must be non-null here.
        fragment.cbVIP.setImageResource(R.mipmap.ic_2_vip);
        fragment.vipDialog.dismiss(); //选择后隐藏dialog

    }
}
