/*
 * Serializable model of one order: header data, summed quantities and amount, and its list of
 * OrderItem lines. Two client-side fields, isCurrentOrder and currentOrderItems, mark the order
 * being placed. The constants are the string values that pmtStatus and type are compared against.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable{

    private String custCode;
    private String coNum;
    /**
     * The sum fields keep whatever value was set. Nothing recomputes them from items, so changing
     * items leaves ordQtySum, vfyQtySum and ordAmtSum unchanged.
     */
    private int ordQtySum;
    private int vfyQtySum;
    private String status;
    private String orderDate;
    private double ordAmtSum;//订单金额
    private String type;
    /**
     * Stored and returned by reference, and null until setItems is called, so check for null
     * before iterating.
     */
    private List<OrderItem> items;
    private int orderOldReqSum;//原订货量
    private String pmtStatus;
    /**
     * These are string codes, so compare with equals, for example
     * ORDER_PMT_STATUS_PAY.equals(getPmtStatus()), which also returns false when pmtStatus is
     * null.
     */
    public static final String  ORDER_PMT_STATUS_PAY="1"; //已付款
    public static final String ORDER_TYPE_WP="20";

    private String stateDate;//状态时间

    /**
     * Starts at 0 and changes only through setJifenSum.
     */
    private int jifenSum=0;            //积分

    /**
     * Starts false. It is set through setIsCurrentOrder and read through isCurrentOrder.
     */
    private boolean isCurrentOrder=false;         //标识当前下单，界面判断使用

    /**
     * Kept separate from items. Nothing in this class copies entries between the two lists.
     */
    private List<OrderItem> currentOrderItems;    //标识当前下单，界面判断使用，当前下单金额

    public List<OrderItem> getCurrentOrderItems() {
        return currentOrderItems;
    }

    public void setCurrentOrderItems(List<OrderItem> currentOrderItems) {
        this.currentOrderItems = currentOrderItems;
    }

    public boolean isCurrentOrder() {
        return isCurrentOrder;
    }

    public void setIsCurrentOrder(boolean isCurrentOrder) {
        this.isCurrentOrder = isCurrentOrder;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public String getCoNum() {
        return coNum;
    }

    public void setCoNum(String coNum) {
        this.coNum = coNum;
    }

    public int getOrdQtySum() {
        return ordQtySum;
    }

    public void setOrdQtySum(int ordQtySum) {
        this.ordQtySum = ordQtySum;
    }

    public int getVfyQtySum() {
        return vfyQtySum;
    }

    public void setVfyQtySum(int vfyQtySum) {
        this.vfyQtySum = vfyQtySum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public double getOrdAmtSum() {
        return ordAmtSum;
    }

    public void setOrdAmtSum(double ordAmtSum) {
        this.ordAmtSum = ordAmtSum;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    public int getOrderOldReqSum() {
        return orderOldReqSum;
    }

    public void setOrderOldReqSum(int orderOldReqSum) {
        this.orderOldReqSum = orderOldReqSum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPmtStatus() {
        return pmtStatus;
    }

    public void setPmtStatus(String pmtStatus) {
        this.pmtStatus = pmtStatus;
    }


    public String getStateDate() {
        return stateDate;
    }

    public void setStateDate(String stateDate) {
        this.stateDate = stateDate;
    }

    public int getJifenSum() {
        return jifenSum;
    }

    public void setJifenSum(int jifenSum) {
        this.jifenSum = jifenSum;
    }

    /**
     * Prints items using each OrderItem's own toString. It leaves out pmtStatus, stateDate,
     * jifenSum and the two current-order fields.
     */
    @Override
    public String toString() {
        return "OrderDetail{" +
                "custCode='" + custCode + '\'' +
                ", coNum='" + coNum + '\'' +
                ", ordQtySum=" + ordQtySum +
                ", vfyQtySum=" + vfyQtySum +
                ", status='" + status + '\'' +
                ", orderDate='" + orderDate + '\'' +
                ", ordAmtSum=" + ordAmtSum +
                ", type='" + type + '\'' +
                ", items=" + items +
                ", orderOldReqSum=" + orderOldReqSum +
                '}';
    }
}
