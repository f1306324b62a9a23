/*
 * A product return record with uneven access. The product, shop, cost price, quantity and amount
 * fields have setters. id, creation time, approval flag, shop and supplier names, type and
 * username only have getters.
 */
package com.torvolia.unionpay.bean;

public class ProductReturnInfo {
    private String id;
    /**
     * productCode, shopId, cstPrice and quantity are write-only here: they are set but never read
     * back in this class.
     */
    private String productCode;
    private String shopId;
    private String cstPrice;
    private String quantity;
    /**
     * The only field that has both a setter and a getter.
     */
    private String amt;
    private String createTime;
    private String approveFlag;
    private String shopName;
    private String supplierName;
    private String type;
    private String username;

    public String getId() {
        return id;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setCstPrice(String cstPrice) {
        this.cstPrice = cstPrice;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getApproveFlag() {
        return approveFlag;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }
}
