/*
 * Holds a barcode and its integer weight. Both are set once in the constructor and, with no
 * setters, cannot change afterwards.
 */
package com.greendao.dblib.bean;

public class WeightInfo {
    private String barcode;
    private int weight;

    public WeightInfo(String barcode, int weight) {
        this.barcode = barcode;
        this.weight = weight;
    }

    public String getBarcode() {
        return barcode;
    }

    public int getWeight() {
        return weight;
    }
}
