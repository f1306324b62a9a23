/*
 * Fragment with no view or behaviour of its own, created through newInstance.
 */
package com.torvolia.unionpay.mainv1.vip;

import androidx.fragment.app.Fragment;

/**
 * 会员运营（功能开发中，菜单点击时被拦截）
 */
public class VipOperateFragment extends Fragment {

    public static VipOperateFragment newInstance() {
        return new VipOperateFragment();
    }
}
