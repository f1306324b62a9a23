/*
 * Gate for online-only actions based on the static MainHeadView.isOnline flag, showing tip as a
 * toast through the application context when offline.
 */
package com.torvolia.unionpay.util;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.mainv1.view.MainHeadView;

public class ManageAllUtils {

    // 在线返回 true；离线时提示 tip 并返回 false
    public static boolean onlineNoTip(String tip) {
        if (MainHeadView.isOnline) {
            return true;
        }
        ToastUtil.TextToast(UnionPayApplication.getApplicaContext(), tip);
        return false;
    }
}
