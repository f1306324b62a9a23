/*
 * Event for a change to the product list, tagged with one of three type codes. The product
 * constructor stores the changed product and sets TYPE_CHANGE, while the int constructor stores
 * only a type and leaves the product null. Neither constructor fills the cart list, which must be
 * supplied through setShoppingCarGoods.
 */
package com.torvolia.unionpay.mainv1.order.event;

import com.torvolia.unionpay.bean.QCCgtProduct;

import java.util.List;

/**
 * @desp: 商品列表发生变化
 */

public class CgtGoodsChangeEvent {


    private QCCgtProduct cgtProduct;
    private List<QCCgtProduct> shoppingCarGoods;

    public List<QCCgtProduct> getShoppingCarGoods() {
        return shoppingCarGoods;
    }

    public void setShoppingCarGoods(List<QCCgtProduct> shoppingCarGoods) {
        this.shoppingCarGoods = shoppingCarGoods;
    }

    public static final int TYPE_CHANGE = 1;
    public static final int TYPE_CLEAR = 2;
    public static final int TYPE_RESET = 3;

    private int type;

    public CgtGoodsChangeEvent(QCCgtProduct cgtProduct) {
        this.cgtProduct = cgtProduct;
        type = TYPE_CHANGE;
    }


    /**
     * Stores the value as given, without checking it against the three constants.
     */
    public CgtGoodsChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public QCCgtProduct getCgtProduct() {
        return cgtProduct;
    }

    public void setCgtProduct(QCCgtProduct cgtProduct) {
        this.cgtProduct = cgtProduct;
    }
}
