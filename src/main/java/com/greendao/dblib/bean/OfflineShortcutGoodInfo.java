/*
 * Mutable record of a good entry: its bar code, name, shop, and product group id and name, plus
 * operateTime as a long. Fields are set through the full constructor or one by one with setters,
 * and none are checked.
 */
package com.greendao.dblib.bean;

public class OfflineShortcutGoodInfo {
    private String barCode;
    private String goodName;
    private String shopId;
    private String prodGroupId;
    private String prodGroupName;
    private long operateTime;

    /**
     * Arguments follow field order; the five strings share a type, so swapping two compiles
     * silently.
     */
    public OfflineShortcutGoodInfo(String barCode, String goodName, String shopId, String prodGroupId, String prodGroupName, long operateTime) {
        this.barCode = barCode;
        this.goodName = goodName;
        this.shopId = shopId;
        this.prodGroupId = prodGroupId;
        this.prodGroupName = prodGroupName;
        this.operateTime = operateTime;
    }

    /**
     * Strings start null and operateTime starts at 0.
     */
    public OfflineShortcutGoodInfo() {
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getProdGroupId() {
        return prodGroupId;
    }

    public void setProdGroupId(String prodGroupId) {
        this.prodGroupId = prodGroupId;
    }

    public String getProdGroupName() {
        return prodGroupName;
    }

    public void setProdGroupName(String prodGroupName) {
        this.prodGroupName = prodGroupName;
    }

    /**
     * Kept as a long, unlike operateTime in MakeProdStockInfo, so values compare numerically.
     */
    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }
}
