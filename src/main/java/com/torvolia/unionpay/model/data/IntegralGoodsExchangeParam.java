/*
 * Groups the values of an exchange request, all as strings. The class has no getters, so the
 * fields are read only through reflection, such as Gson serialization.
 */
package com.torvolia.unionpay.model.data;

public class IntegralGoodsExchangeParam {

    private String shopId;

    private String barCode;

    private String quantity;

    private String benefitAmt;

    private String price;

    public IntegralGoodsExchangeParam( String shopId, String barCode, String quantity, String benefitAmt, String price) {

        this.shopId = shopId;
        this.barCode = barCode;
        this.quantity = quantity;
        this.benefitAmt = benefitAmt;
        this.price = price;
    }
}
