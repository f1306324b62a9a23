/*
 * Serializable holder for a list of HisSeachEntity. The list starts null, and the setter and
 * getter store and return it by reference with no copy.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import java.io.Serializable;
import java.util.List;

public class HisSeachData implements Serializable {
    private List<HisSeachEntity> hisSeachEntityList;

    public List<HisSeachEntity> getHisSeachEntityList() {
        return hisSeachEntityList;
    }

    public void setHisSeachEntityList(List<HisSeachEntity> hisSeachEntityList) {
        this.hisSeachEntityList = hisSeachEntityList;
    }
}
