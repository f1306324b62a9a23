/*
 * Records one product edit made offline: barcode, product name, operation time, the edited product
 * as a JSON string, and an upload bill id.
 */
package com.greendao.dblib.bean;

import java.io.Serializable;

public class OfflineEditProductInfo implements Serializable {
    /**
     * Fixed label for this kind of record; the shelf and stock-in classes each define their own
     * value under the same constant name.
     */
    public static final String UPLOAD_BILL_TYPE = "updateProd";

    private String barCode;//条形码

    private String prodName;    //商品名称

    private long operateTime;    //操作时间

    private String productInfoJson;//编辑商品对象的Json

    /**
     * The no-argument constructor does not set this, so it stays null until setUploadBillId or the
     * full constructor supplies it.
     */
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

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * Argument order is barCode, prodName, operateTime, productInfoJson, uploadBillId. The Strings
     * on either side of operateTime can be swapped without a compile error.
     */
    public OfflineEditProductInfo(String barCode, String prodName, long operateTime, String productInfoJson, String uploadBillId) {
        this.barCode = barCode;
        this.prodName = prodName;
        this.operateTime = operateTime;
        this.productInfoJson = productInfoJson;
        this.uploadBillId = uploadBillId;
    }

    public OfflineEditProductInfo() {
    }
}
