/*
 * Answers role questions by looking up the logged-in account's current shop record in the local
 * database.
 */
package com.torvolia.unionpay.util;

import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.torvolia.unionpay.manager.AppManager;

/**
 * Role checks on the logged-in account's shop: 003 owner, 003001 manager, 003002 salesman.
 */
public class ShopPermissionHelper {
    private static ShopPermissionHelper instance;

    public static synchronized ShopPermissionHelper getInstance() {
        if (instance == null) {
            instance = new ShopPermissionHelper();
        }
        return instance;
    }

    public boolean isOwnerOrManager() {
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        // A missing shop record, a salesman or any other employee type gives false; only the exact
        // owner and manager codes pass.
        return shopInfo != null && ("003".equals(shopInfo.getEmpType()) || "003001".equals(shopInfo.getEmpType()));
    }
}
