/*
 * Read-only serializable holder of a bar code, quantity and price, all strings. It has no
 * constructor or setters, so the fields stay null unless deserialization fills them.
 */
package com.greendao.dblib.bean;

import java.io.Serializable;

public class GroupInfo implements Serializable {
    private String barCode;
    private String quantity;
    private String price;

    public String getBarCode() {
        return barCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }
}
