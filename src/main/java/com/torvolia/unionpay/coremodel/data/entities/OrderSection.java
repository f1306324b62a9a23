/*
 * Section entry for a sectioned list adapter. The three-argument constructor makes a header row
 * with its title and a ProductFilter. The one-argument constructor wraps a CgtProduct as a content
 * row, and that row's productFilter stays null unless setProductFilter is called.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import com.chad.library.adapter.base.entity.SectionEntity;

public class OrderSection extends SectionEntity<CgtProduct> {

    private ProductFilter productFilter;

    public OrderSection(boolean isHeader, String header,ProductFilter productFilter) {
        super(isHeader, header);
        this.productFilter = productFilter;
    }

    public OrderSection(CgtProduct cgtProduct) {
        super(cgtProduct);
    }

    public ProductFilter getProductFilter() {
        return productFilter;
    }

    public void setProductFilter(ProductFilter productFilter) {
        this.productFilter = productFilter;
    }


}
