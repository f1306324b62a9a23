/*
 * Serializable holder for a list of ProductFilter entries. getFilter returns null until setFilter
 * is called.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import java.io.Serializable;
import java.util.List;

public class CgtProductFilter implements Serializable {

    private List<ProductFilter> filter;

    public List<ProductFilter> getFilter() {
        return filter;
    }

    public void setFilter(List<ProductFilter> filter) {
        this.filter = filter;
    }

}
