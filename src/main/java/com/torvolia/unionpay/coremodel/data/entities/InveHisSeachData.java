/*
 * Serializable holder for a list of SeachEntity. The list is null until setmList stores one.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import java.io.Serializable;
import java.util.List;

public class InveHisSeachData implements Serializable {
    private List<SeachEntity> mList;
    public List<SeachEntity> getmList() {
        return mList;
    }

    public void setmList(List<SeachEntity> mList) {
        this.mList = mList;
    }
}
