/*
 * Holds two negative-sales flags as strings and turns each into a boolean that is true only for
 * the exact value "1" and false for null or any other text.
 */
package com.torvolia.unionpay.bean;

public class UserSetting {

    private String allowNegativeSales;

    private String allowNegativeSalesNormal;

    /**
     * 是否允许负的销售
     * @return
     */
    public boolean isNegativeSale(){
        return "1".equals(allowNegativeSales);
    }

    /**
     * 是否允许非烟商品负的销售
     * @return
     */
    public boolean isNotCgtNegativeSale(){
        return "1".equals(allowNegativeSalesNormal);
    }

}
