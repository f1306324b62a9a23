/*
 * Event built with a page type. orderId, payUrl, orderDetails and the dialog-ignore flag are
 * optional extras set after construction, while type cannot change once the event is built.
 */
package com.torvolia.unionpay.mainv1.order.event;

import com.torvolia.unionpay.bean.QCCgtOrderDetails;

/**
 * Switches the page inside the ordering tab. type names the page; the other fields carry what that
 * page needs.
 */
public class CgtViewChangeEvent {
    private String type;
    /**
     * Extras that are never set stay null, so a receiver handling a type that needs one must check
     * for null.
     */
    private String orderId;
    private String payUrl;
    /**
     * Held by reference, so changes made to this object after posting are seen by the receiver.
     */
    private QCCgtOrderDetails orderDetails;
    /**
     * isCurrentOrderDialogIgnore returns false unless setCurrentOrderDialogIgnore(true) was
     * called.
     */
    private boolean currentOrderDialogIgnore;

    public CgtViewChangeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public QCCgtOrderDetails getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(QCCgtOrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

    public boolean isCurrentOrderDialogIgnore() {
        return currentOrderDialogIgnore;
    }

    public void setCurrentOrderDialogIgnore(boolean currentOrderDialogIgnore) {
        this.currentOrderDialogIgnore = currentOrderDialogIgnore;
    }
}
