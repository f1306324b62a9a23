/*
 * Callback onPriceClick takes a ProductInfo and returns a boolean result.
 */
package com.torvolia.unionpay.listener;

import com.greendao.dblib.bean.ProductInfo;

/**
 * 价格弹框输入
 */
public interface OnProdPriceClickListener {
    boolean onPriceClick(ProductInfo productInfo);
}
