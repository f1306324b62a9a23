/*
 * Pairs one ProductTypeInfo with a selection flag, so a list of product types can mark which
 * entries are chosen. The two fields start as null and false.
 */
package com.greendao.dblib.bean;

public class ProductTypeInfoSelect {

    private ProductTypeInfo productTypeInfo;        //归属商品类别
    private boolean isSelected;                     //是否选中

    public ProductTypeInfo getProductTypeInfo() {
        return productTypeInfo;
    }

    public void setProductTypeInfo(ProductTypeInfo productTypeInfo) {
        this.productTypeInfo = productTypeInfo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
