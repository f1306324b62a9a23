/*
 * Mutable holder for one product line in an exchange: product code, QR code, name, type id and an
 * integer quantity. It can be built in one constructor call, or built empty and then filled field
 * by field through the setters.
 */
package com.greendao.dblib.bean;

public class ProductExchangeInfo {
    private String productCode;
    private String qrCode;
    /**
     * The only numeric field. The empty constructor leaves it at 0, and nothing here rejects a
     * negative value.
     */
    private int quantity;
    private String productName;
    private String productTypeId;

    public ProductExchangeInfo(String productCode, String qrCode, int quantity, String productName, String productTypeId) {
        this.productCode = productCode;
        this.qrCode = qrCode;
        this.quantity = quantity;
        this.productName = productName;
        this.productTypeId = productTypeId;
    }

    public ProductExchangeInfo() {
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }
}
