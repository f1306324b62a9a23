/*
 * Mutable holder for one product entry: product name, total quantity and sale figure as doubles,
 * and an integer index. Unlike the string amounts in the other holders, these doubles can be used
 * in arithmetic directly, but they carry floating-point rounding.
 */
package com.greendao.dblib.bean;

public class ScreenSaverInfo {
    private String barCode;
    private String productName;
    private double totalQuantity;
    private double cigaretteSale;
    private int index;

    public ScreenSaverInfo() {
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public double getCigaretteSale() {
        return cigaretteSale;
    }

    public void setCigaretteSale(double cigaretteSale) {
        this.cigaretteSale = cigaretteSale;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
