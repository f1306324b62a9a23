/*
 * Holds an int bigNameId together with a list of FuncItem entries; setFuncItems keeps the caller's
 * list reference itself, and the list stays null until it is set.
 */
package com.torvolia.unionpay.bean;

import java.io.Serializable;
import java.util.List;

public class BigFuncItem implements Serializable {
    private int bigNameId;
    List<FuncItem> mFuncItems;

    public int getBigNameId() {
        return bigNameId;
    }

    public void setBigNameId(int bigNameId) {
        this.bigNameId = bigNameId;
    }

    public List<FuncItem> getFuncItems() {
        return mFuncItems;
    }

    public void setFuncItems(List<FuncItem> funcItems) {
        mFuncItems = funcItems;
    }
}
