/*
 * Holds one row of the cigarette order table: prodName, vfyQty, amount and stock. All four are
 * strings filled through setters and read through getters. No parsing or arithmetic is done here,
 * so the values are shown exactly as given.
 */
package com.torvolia.unionpay.fragments.cigarette_order;

/**
 * 卷烟订货表的一行
 */
public class CigaretteOrderEntity {
    private String prodName;
    private String vfyQty;
    private String amount;
    private String stock;

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getVfyQty() {
        return vfyQty;
    }

    public void setVfyQty(String vfyQty) {
        this.vfyQty = vfyQty;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
