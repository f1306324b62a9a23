/*
 * Holds one ranked product entry with its name, type name, sales figure and profit. Only getters
 * are declared, so nothing in this class changes the values.
 */
package com.torvolia.unionpay.bean.vo;

public class TopGoods {

    /**
     * productName : 安顺哈德门（硬）
     * totalSales : 1
     * typeName : 中支
     * profit : 19.14
     */

    private String productName;
    /**
     * Stored as a float even though the sample above shows a whole count.
     */
    private float totalSales;
    private String typeName;
    private float profit;

    public String getProductName() {
        return productName;
    }

    public float getTotalSales() {
        return totalSales;
    }

    public String getTypeName() {
        return typeName;
    }

    public float getProfit() {
        return profit;
    }
}
