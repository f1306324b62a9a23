/*
 * Event wrapping a single StockProductInfo; the constructor stores the given reference, and a
 * setter can replace it.
 */
package com.torvolia.unionpay.mainv1.goods.stockroom.event;

import com.torvolia.unionpay.bean.vo.StockProductInfo;

public class StockGoodsAddEvent {
   private StockProductInfo object;

    public StockGoodsAddEvent(StockProductInfo goodsInfo) {
        this.object = goodsInfo;
    }

    public StockProductInfo getObject() {
        return object;
    }

    public void setObject(StockProductInfo object) {
        this.object = object;
    }

}
