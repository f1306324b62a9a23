/*
 * A QCCgtProduct with one added mutable flag, checked. It starts false and the cart's batch
 * actions read it.
 */
package com.torvolia.unionpay.bean.vo;

import com.torvolia.unionpay.bean.QCCgtProduct;

/**
 * A cigarette in the ordering cart, with its tick for the cart's batch actions.
 */
public class ShoppingCarGoods extends QCCgtProduct {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
