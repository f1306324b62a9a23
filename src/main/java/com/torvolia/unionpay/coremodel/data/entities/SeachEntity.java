/*
 * Carries one search entry, a key, a product id and a display name, as a serializable bean.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import java.io.Serializable;

public class SeachEntity implements Serializable {
    private String key;

    private String ProId;
    private String seachName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getProId() {
        return ProId;
    }

    /**
     * The field name differs from the parameter only in case, so the assignment needs no this
     * qualifier.
     */
    public void setProId(String proId) {
        ProId = proId;
    }

    public String getSeachName() {
        return seachName;
    }

    public void setSeachName(String seachName) {
        this.seachName = seachName;
    }
}
