/*
 * Read-only order header with its lines in orderItemList. It is Serializable so a whole order can
 * go into an Intent. OrderItem must stay Serializable too; otherwise serializing an order that has
 * lines fails with NotSerializableException.
 */
package com.torvolia.unionpay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A cigarette order with its lines.
 */
public class QCCgtOrderDetails implements Serializable {
    private String orderStatus;
    private String orderDate;
    private String orderNo;
    /**
     * Amounts and counts arrive as strings, for example ordAmtSum and ordQtySum, so parse them
     * before summing or comparing.
     */
    private String ordAmtSum;
    private String categoryQty;
    private String ordQtySum;
    /**
     * A flag kept as text; its values are not interpreted anywhere in this class.
     */
    private String canPayFlag;
    private List<OrderItem> orderItemList;

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrdAmtSum() {
        return ordAmtSum;
    }

    public String getCategoryQty() {
        return categoryQty;
    }

    public String getOrdQtySum() {
        return ordQtySum;
    }

    public String getCanPayFlag() {
        return canPayFlag;
    }

    public List<OrderItem> getOrderItemList() {
        return orderItemList;
    }

    /**
     * One line of the order, holding price, rtlPrice, amount, qty and reqQty. All of them are
     * strings, as are the flags isColMulti and isTop15, so any check or sum needs parsing first.
     * The class is static, so a line does not hold a reference to its order.
     */
    public static class OrderItem implements Serializable {
        private String productCode;
        private String productName;
        private String price;
        private String rtlPrice;
        private String amount;
        private String qty;
        private String reqQty;
        private String isColMulti;
        private String isTop15;

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getPrice() {
            return price;
        }

        public String getRtlPrice() {
            return rtlPrice;
        }

        public String getAmount() {
            return amount;
        }

        public String getQty() {
            return qty;
        }

        public String getReqQty() {
            return reqQty;
        }

        public String getIsColMulti() {
            return isColMulti;
        }

        public String getIsTop15() {
            return isTop15;
        }
    }
}
