/*
 * Mutable record for a shop's receiving code: type, id, shop and user ids, creation time and a pay
 * URL. All six are stored as strings with no parsing or checking.
 */
package com.greendao.dblib.bean;

public class ShopReceiveCodeInfo {
    private String type;
    private String id;
    private String shopId;
    private String userId;
    private String createTime;
    /**
     * Kept as text. No URL parsing or encoding is applied.
     */
    private String payUrl;

    /**
     * Six string parameters in field order. Since they all share one type, swapping shopId and
     * userId compiles without error, so call sites must keep this order.
     */
    public ShopReceiveCodeInfo(String type, String id, String shopId, String userId, String createTime, String payUrl) {
        this.type = type;
        this.id = id;
        this.shopId = shopId;
        this.userId = userId;
        this.createTime = createTime;
        this.payUrl = payUrl;
    }

    public ShopReceiveCodeInfo() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
