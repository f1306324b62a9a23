package com.torvolia.unionpay.mainv1.activity;

import android.text.Editable;
import android.text.TextUtils;

import com.torvolia.unionpay.util.SimpleTextWatcher;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTakeInfo;
import com.greendao.dblib.logic.ProductTakeInfoDaoInstance;

/**
 * Saves a row's typed take count under its bar code while the user types.
 */
class ProductTakeActivity$2 extends SimpleTextWatcher {
    final ProductTakeActivity activity;
    final ProductInfo info;

    ProductTakeActivity$2(ProductTakeActivity activity, ProductInfo info) {
        super();
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String editText = s.toString().trim();
        // A cleared field removes both the in-memory count and the stored entry, so submitting
        // skips this product.
        if (TextUtils.isEmpty(editText)) {
            this.info.setTakeNumber("");
            ProductTakeInfoDaoInstance.getInstance().deleteTakeInfo(this.info.getBarCode());
            return;
        }

        // Every change writes a new take record stamped with the current time.
        this.info.setTakeNumber(editText);
        ProductTakeInfo takeInfo = new ProductTakeInfo();
        takeInfo.setTakeTime(System.currentTimeMillis());
        takeInfo.setProdName(this.info.getProdName());
        takeInfo.setBarCode(this.info.getBarCode());
        takeInfo.setTakeCount(editText);
        ProductTakeInfoDaoInstance.getInstance().insertTakeInfo(takeInfo);
    }
}
