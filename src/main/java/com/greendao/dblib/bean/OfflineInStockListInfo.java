/*
 * Holds one stock-in list recorded offline: order number, upload time, operator, shop, entry type,
 * total amount and upload bill id. The list of stocked products is stored as one JSON string
 * rather than as separate rows.
 */
package com.greendao.dblib.bean;

public class OfflineInStockListInfo {

    /**
     * Label for this kind of record, alongside "updateProd" and "shelvesOnOff" in the other
     * offline classes.
     */
    public static final String UPLOAD_BILL_TYPE = "instock";

    //订货单号
    private String id;

    private long operateTime;    //上传时间

    private String userName;// 操作人员

    private String shopId;// 门店ID

    /**
     * A free-form String; nothing in this class limits it to the two kinds named in its comment.
     */
    private String inStockType;//首次录入  盘点调整

    //总金额
    private String totalPrice;

    /**
     * Null after the no-argument constructor until setUploadBillId or the full constructor fills
     * it.
     */
    private String uploadBillId;

    //盘点订货集合的JSON字符串
    private String inStockProductListJson;

    /**
     * Seven of the eight parameters are Strings, in the order id, userName, shopId, inStockType,
     * totalPrice, uploadBillId, inStockProductListJson, so misordered arguments still compile.
     */
    public OfflineInStockListInfo(String id, long operateTime, String userName, String shopId, String inStockType, String totalPrice, String uploadBillId, String inStockProductListJson) {
        this.id = id;
        this.operateTime = operateTime;
        this.userName = userName;
        this.shopId = shopId;
        this.inStockType = inStockType;
        this.totalPrice = totalPrice;
        this.uploadBillId = uploadBillId;
        this.inStockProductListJson = inStockProductListJson;
    }

    public OfflineInStockListInfo() {
    }


    public String getInStockProductListJson() {
        return inStockProductListJson;
    }

    public void setInStockProductListJson(String inStockProductListJson) {
        this.inStockProductListJson = inStockProductListJson;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getInStockType() {
        return inStockType;
    }

    public void setInStockType(String inStockType) {
        this.inStockType = inStockType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUploadBillId() {
        return uploadBillId;
    }

    public void setUploadBillId(String uploadBillId) {
        this.uploadBillId = uploadBillId;
    }
}
