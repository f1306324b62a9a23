/*
 * Event pairing an int type (STOCK_2_RESET, STOCK_2_GET or STOCK_LIST) with an optional product
 * list. The no-arg constructor defaults to STOCK_2_GET and the list constructor to STOCK_LIST.
 * data stays null unless the list constructor or setData supplies it.
 */
package com.torvolia.unionpay.mainv1.goods.stockroom.event;

import com.torvolia.unionpay.bean.vo.StockProductInfo;

import java.util.List;

public class StockGoodsListEvent {
    public static final int STOCK_2_RESET = 0x01;
    public static final int STOCK_2_GET = 0x02;
    public static final int STOCK_LIST = 0x03;
    private int type;

    public List<StockProductInfo> getData() {
        return data;
    }

    private List<StockProductInfo> data;

    public StockGoodsListEvent() {
        this.type = STOCK_2_GET;
    }

    public StockGoodsListEvent(List<StockProductInfo> data){
        this.type = STOCK_LIST;
        this.data = data;
    }

    public void setData(List<StockProductInfo> data) {
        this.data = data;
    }

    public StockGoodsListEvent(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
