/*
 * Records one shelve-on or shelve-off action made offline: barcode, operation time, the product as
 * a JSON string, and an upload bill id.
 */
package com.greendao.dblib.bean;

import java.io.Serializable;

public class OfflineShelfProductInfo implements Serializable {
    /**
     * Label for this kind of record; the edit and stock-in classes use the same constant name with
     * their own values.
     */
    public static final String UPLOAD_BILL_TYPE = "shelvesOnOff";

    private String barCode;//条形码

    private long operateTime;    //上下架操作时间

    private String productInfoJson;//上下架商品对象的Json

    private String uploadBillId;

    public String getUploadBillId() {
        return uploadBillId;
    }

    public void setUploadBillId(String uploadBillId) {
        this.uploadBillId = uploadBillId;
    }

    public String getProductInfoJson() {
        return productInfoJson;
    }

    public void setProductInfoJson(String productInfoJson) {
        this.productInfoJson = productInfoJson;
    }


    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * Order is barCode, operateTime, productInfoJson, uploadBillId. The last two are both Strings,
     * so swapping them still compiles.
     */
    public OfflineShelfProductInfo(String barCode, long operateTime, String productInfoJson, String uploadBillId) {
        this.barCode = barCode;
        this.operateTime = operateTime;
        this.productInfoJson = productInfoJson;
        this.uploadBillId = uploadBillId;
    }

    public OfflineShelfProductInfo() {
    }
}
