/*
 * A TabChangeEvent that passes its tab value to the parent and can also carry a CommodityInfo,
 * which stays null until setInfo is called.
 */
package com.torvolia.unionpay.mainv1.event;

import com.greendao.dblib.bean.CommodityInfo;

public class Tab2SaleDetailsEvent extends TabChangeEvent{
    private CommodityInfo info;

    public Tab2SaleDetailsEvent(String tab2) {
        super(tab2);
    }

    public CommodityInfo getInfo() {
        return info;
    }

    public void setInfo(CommodityInfo info) {
        this.info = info;
    }
}
