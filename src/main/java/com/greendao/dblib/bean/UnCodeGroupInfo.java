/*
 * Describes one product group for a shop: its id, name and code, a selection flag, an operation
 * timestamp and an offline flag. The full constructor fills every field at once. The no-argument
 * constructor leaves the Strings null, the booleans false and operateTime 0 for the setters to
 * fill.
 */
package com.greendao.dblib.bean;

/**
 * 未码条码类
 *
 */
public class UnCodeGroupInfo {
    private String prodGroupId;
    private String prodGroupName;
    private String prodGroupCode;
    private String shopId;
    /**
     * Both isSelected and getSelected return this same value, and it changes only through
     * setSelected or the full constructor.
     */
    private boolean selected;
    /**
     * A long whose unit is not fixed here; it stays 0 when the no-argument constructor is used and
     * setOperateTime is never called.
     */
    private long operateTime;
    private boolean isOffline;


    public UnCodeGroupInfo(String prodGroupId, String prodGroupName, String prodGroupCode, String shopId,
            boolean selected, long operateTime, boolean isOffline) {
        this.prodGroupId = prodGroupId;
        this.prodGroupName = prodGroupName;
        this.prodGroupCode = prodGroupCode;
        this.shopId = shopId;
        this.selected = selected;
        this.operateTime = operateTime;
        this.isOffline = isOffline;
    }

    public UnCodeGroupInfo() {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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

    public String getProdGroupCode() {
        return prodGroupCode;
    }

    public void setProdGroupCode(String prodGroupCode) {
        this.prodGroupCode = prodGroupCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    /**
     * The accessors keep the field's is prefix, which gives getIsOffline and setIsOffline rather
     * than isOffline.
     */
    public boolean getIsOffline() {
        return this.isOffline;
    }

    public void setIsOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }
}
