/*
 * Extends the QCCgtProduct data with two order-number strings, the current one and the old one.
 * Each is stored and returned unchanged, with no parsing or validation.
 */
package com.torvolia.unionpay.bean.vo;

import com.torvolia.unionpay.bean.QCCgtProduct;

/**
 * des: 品规切换
 */

public class QCCgtCutProduct extends QCCgtProduct {

    /**
     * currentOrderNum : 13
     * oldOrderNum : 14
     */

    private String currentOrderNum;
    private String oldOrderNum;

    public String getCurrentOrderNum() {
        return currentOrderNum;
    }

    public void setCurrentOrderNum(String currentOrderNum) {
        this.currentOrderNum = currentOrderNum;
    }

    public String getOldOrderNum() {
        return oldOrderNum;
    }

    public void setOldOrderNum(String oldOrderNum) {
        this.oldOrderNum = oldOrderNum;
    }


}
