/*
 * Event carrying a jump type from the four JUMP_2_* constants plus, depending on the constructor
 * used, either a barcode or a stock product. Fields that the chosen constructor does not set stay
 * null, so a receiver should read only the field that fits the type it gets.
 */
package com.torvolia.unionpay.mainv1.goods.stockroom.event;

import com.torvolia.unionpay.bean.vo.StockProductInfo;

public class Stock2CodeEvent {
    public static final int JUMP_2_CODE = 0x01;
    public static final int JUMP_2_NONE_CODE = 0x02;
    public static final int JUMP_2_MAIN = 0x03;
    public static final int JUMP_2_STOCK_LIST_OPERATE = 0x04;

    private int type;
    private String barcode;
    private StockProductInfo object;

    public Stock2CodeEvent(int type){
        this.type = type;
    }

    public Stock2CodeEvent(int type, String barcode) {
        this.type = type;
        this.barcode = barcode;
    }

    public Stock2CodeEvent(int type, StockProductInfo goodsInfo) {
        this.type = type;
        this.object = goodsInfo;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public StockProductInfo getObject() {
        return object;
    }

    public void setObject(StockProductInfo object) {
        this.object = object;
    }

}
