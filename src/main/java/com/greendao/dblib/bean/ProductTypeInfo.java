/*
 * Mutable record of a product type: its id, display name and a timestamp string. All three are
 * plain strings with no parsing or checking, and the empty constructor leaves each one null until
 * its setter runs.
 */
package com.greendao.dblib.bean;

public class ProductTypeInfo {
    private String prodTypeId;
    private String prodTypeName;
    private String timeStamp;

    public ProductTypeInfo(String prodTypeId, String prodTypeName, String timeStamp) {
        this.prodTypeId = prodTypeId;
        this.prodTypeName = prodTypeName;
        this.timeStamp = timeStamp;
    }

    public ProductTypeInfo() {
    }

    public String getProdTypeId() {
        return prodTypeId;
    }

    public void setProdTypeId(String prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
