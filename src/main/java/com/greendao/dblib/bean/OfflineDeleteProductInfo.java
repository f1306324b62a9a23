/*
 * Records one product deleted while offline: its barcode, the deletion time as a long, and the
 * deleted product serialized to a JSON string so the whole product is kept as one text value.
 */
package com.greendao.dblib.bean;

import java.io.Serializable;

public class OfflineDeleteProductInfo implements Serializable {
    /**
     * Takes the barcode, the time and the JSON in that order; both String arguments can be swapped
     * without a compile error.
     */
    public OfflineDeleteProductInfo(String barCode, long deleteTime, String productInfoJson) {
        this.barCode = barCode;
        this.deleteTime = deleteTime;
        this.productInfoJson = productInfoJson;
    }

    private String barCode;//条形码

    private long deleteTime;    //删除时间

    private String productInfoJson;//删除商品对象的Json



    public OfflineDeleteProductInfo() {
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public String getProductInfoJson() {
        return productInfoJson;
    }

    public void setProductInfoJson(String productInfoJson) {
        this.productInfoJson = productInfoJson;
    }
}
