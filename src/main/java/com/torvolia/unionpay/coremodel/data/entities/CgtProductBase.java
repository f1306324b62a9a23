/*
 * Serializable holder for a list of CgtProduct. The list stays null until setProducts stores one.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import java.io.Serializable;
import java.util.List;

public class CgtProductBase implements Serializable {

    private List<CgtProduct> products;

    public List<CgtProduct> getProducts() {
        return products;
    }

    public void setProducts(List<CgtProduct> products) {
        this.products = products;
    }
}
