/*
 * Request fields for a stock query: shop id, prodSalesType and query code. prodSalesType is a
 * primitive int, so it is 0 when never set, while unset strings stay null.
 */
package com.torvolia.unionpay.mainv1.goods.stockroom.net;

public class StockQueryParam {

    private String shopId;
    private int prodSalesType;
    private String queryCode;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getProdSalesType() {
        return prodSalesType;
    }

    public void setProdSalesType(int prodSalesType) {
        this.prodSalesType = prodSalesType;
    }

    public String getQueryCode() {
        return queryCode;
    }

    public void setQueryCode(String queryCode) {
        this.queryCode = queryCode;
    }
}
