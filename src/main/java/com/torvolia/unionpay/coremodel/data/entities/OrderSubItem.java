/*
 * Holds one line of an order as a plain serializable bean: a product code and unit, four
 * whole-number quantities, and three decimal money values, each with a matching getter and setter.
 * Nothing here derives one value from another, so amount, price and the quantities stay whatever
 * the caller last set. toString prints all nine fields for logging.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import java.io.Serializable;

/**
 * Serializable so it can travel inside SubmitOrder, whose items list holds these lines.
 */
public class OrderSubItem implements Serializable {
    /**
     * 产品代码	ProductCode	String	200
     */
    private String productCode;
    /**
     * 单位	Unit	String	20
     */
    private String unit;
    /**
     * 申报数量	ReqQty	Number	20
     */
    private long reqQty;
    /**
     * 审核数量	VfyQty	Number	20
     */
    private long vfyQty;
    /**
     * 订货数量	OrdQty	Number	20
     */
    private long ordQty;
    /**
     * 可用数量	QtyLmt	Number	20
     */
    private long qtyLmt;
    /**
     * 零售价	RtlPrice	Number	20
     */
    private double rtlPrice;
    /**
     * 下单价	Price	Number	14, 2
     */
    private double price;
    /**
     * 金额	Amount	Number	16, 2
     */
    private double amount;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The quantities are long and default to 0 until set, so an unset quantity cannot be told
     * apart from a real zero.
     */
    public long getReqQty() {
        return reqQty;
    }

    public void setReqQty(long reqQty) {
        this.reqQty = reqQty;
    }

    public long getVfyQty() {
        return vfyQty;
    }

    public void setVfyQty(long vfyQty) {
        this.vfyQty = vfyQty;
    }

    public long getOrdQty() {
        return ordQty;
    }

    public void setOrdQty(long ordQty) {
        this.ordQty = ordQty;
    }

    public long getQtyLmt() {
        return qtyLmt;
    }

    public void setQtyLmt(long qtyLmt) {
        this.qtyLmt = qtyLmt;
    }

    public double getRtlPrice() {
        return rtlPrice;
    }

    public void setRtlPrice(double rtlPrice) {
        this.rtlPrice = rtlPrice;
    }

    /**
     * Held as a double with no rounding applied here, so the two decimal places listed in the
     * field comment depend on what callers pass in.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Stored as given; nothing here ties it to price times ordered quantity.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null code shows as 'null' in the
        // output.
        return "OrderSubItem{" +
                "productCode='" + productCode + '\'' +
                ", unit='" + unit + '\'' +
                ", reqQty=" + reqQty +
                ", vfyQty=" + vfyQty +
                ", ordQty=" + ordQty +
                ", qtyLmt=" + qtyLmt +
                ", rtlPrice=" + rtlPrice +
                ", price=" + price +
                ", amount=" + amount +
                '}';
    }
}
