/*
 * Read-only product type with its id and name; data lists the ProductInfo items that belong to it.
 */
package com.torvolia.unionpay.bean;

import com.greendao.dblib.bean.ProductInfo;
import java.util.List;

public class ProdTypeInfoBean {
    private String prodTypeId;
    private String prodTypeName;
    private List<ProductInfo> data;

    public String getProdTypeId() {
        return prodTypeId;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    public List<ProductInfo> getData() {
        return data;
    }
}
