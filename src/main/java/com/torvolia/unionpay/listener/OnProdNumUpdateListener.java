/*
 * Two callbacks, prodNumUpdate and numClick, each passing the affected ProductInfo.
 */
package com.torvolia.unionpay.listener;

import com.greendao.dblib.bean.ProductInfo;

/**
 * 局部更新的采用此处回调来传递
 */
public interface OnProdNumUpdateListener {

    void prodNumUpdate(ProductInfo info);

    void numClick(ProductInfo info);

}
