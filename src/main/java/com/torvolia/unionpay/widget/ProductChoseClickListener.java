/*
 * Click handler for a product row in a DialogUtil picker: through OnNoDoubleClickListener's
 * onNoDoubleClick it hands the stored ProductInfo to the goods callback and closes the given
 * dialog.
 */
package com.torvolia.unionpay.widget;

import android.app.Dialog;
import android.view.View;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.greendao.dblib.bean.ProductInfo;

class ProductChoseClickListener extends OnNoDoubleClickListener {
    final DialogUtil dialogUtil;
    final DialogUtil.OnGoodsItemChoseClickListener clickListener;
    final ProductInfo info;
    final Dialog dialog;

    ProductChoseClickListener(DialogUtil dialogUtil, DialogUtil.OnGoodsItemChoseClickListener clickListener, ProductInfo info, Dialog dialog) {
        this.dialogUtil = dialogUtil;
        this.clickListener = clickListener;
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // 把选中的商品回调给外部并关闭弹窗
        if (clickListener != null) {
            // With no callback the click is ignored and the dialog stays open; dialog must be
            // non-null whenever a callback is set.
            clickListener.click(info);
            dialog.dismiss();
        }
    }
}
