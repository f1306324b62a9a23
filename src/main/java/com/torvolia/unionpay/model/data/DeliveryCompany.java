/*
 * Delivery company code and name, read from the JSON keys deliverCompanyCode and
 * deliverCompanyName and exposed read-only.
 */
package com.torvolia.unionpay.model.data;

import com.google.gson.annotations.SerializedName;

public class DeliveryCompany {

    @SerializedName("deliverCompanyCode")
    private String code;

    @SerializedName("deliverCompanyName")
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
