/*
 * A mutable list row that holds either a section title or a ProductInfo.
 */
package com.torvolia.unionpay.bean;

import com.greendao.dblib.bean.ProductInfo;

/**
 * A row of a sectioned goods list: type 0 a title, 1 a product.
 */
public class ContactsTypeItem {
    /**
     * Nothing here ties type to the filled field, so an adapter must branch on getType before
     * reading the title or the product.
     */
    private int type;
    private String title;
    private ProductInfo productInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
}
