/*
 * Holds summary figures as strings. Each getter returns "0" when the stored value is null or
 * empty, so callers always get displayable text.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import android.text.TextUtils;

public class TotalEntity {


    /**
     * total : 2
     * totalstock : 28
     * totalamt : 2.3
     * saleamt : 31
     */

    private String total;
    private String totalstock;
    private String totalamt;
    private String saleamt;

    /**
     * For example, a record without a total field returns "0", while "2" is returned unchanged;
     * setters store values as given.
     */
    public String getTotal() {
        return TextUtils.isEmpty(total) ? "0" : total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalstock() {
        return TextUtils.isEmpty(totalstock) ? "0" : totalstock;
    }

    public void setTotalstock(String totalstock) {
        this.totalstock = totalstock;
    }

    public String getTotalamt() {
        return TextUtils.isEmpty(totalamt) ? "0" : totalamt;
    }

    public void setTotalamt(String totalamt) {
        this.totalamt = totalamt;
    }

    public String getSaleamt() {
        return TextUtils.isEmpty(saleamt) ? "0" : saleamt;
    }

    public void setSaleamt(String saleamt) {
        this.saleamt = saleamt;
    }
}
