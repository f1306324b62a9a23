/*
 * A fragment base that adds getToastInfo, which shows a text toast with the fragment's context.
 */
package com.torvolia.unionpay.base;

import com.torvolia.unionpay.util.ToastUtil;

/**
 * Base of the older fragments: AppFragment plus a toast helper.
 */
public class BaseFragment extends AppFragment {

    //获取提示的Toast
    public void getToastInfo(String str) {
        ToastUtil.TextToast(getContext(), str);
    }
}
