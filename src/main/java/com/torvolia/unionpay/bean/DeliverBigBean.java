/*
 * Serializable wrapper for a list of DeliverBean; Java serialization succeeds only if the list and
 * its elements are serializable too.
 */
package com.torvolia.unionpay.bean;

import java.io.Serializable;
import java.util.List;

public class DeliverBigBean implements Serializable {
    private List<DeliverBean> mDeliverBeans;

    public List<DeliverBean> getDeliverBeans() {
        return mDeliverBeans;
    }

    public void setDeliverBeans(List<DeliverBean> deliverBeans) {
        this.mDeliverBeans = deliverBeans;
    }
}
