/*
 * Serializable holder for a list of MemberSeachHisEntity. getmList returns null until setmList
 * stores a list.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import java.io.Serializable;
import java.util.List;

public class MemberSeachHisData implements Serializable {

    private List<MemberSeachHisEntity> mList;

    public List<MemberSeachHisEntity> getmList() {
        return mList;
    }

    public void setmList(List<MemberSeachHisEntity> mList) {
        this.mList = mList;
    }
}
