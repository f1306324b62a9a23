/*
 * Stores promotion rows through the inherited mDao. insertPromotion writes rows that carry a bar
 * code, getGroupPromotionList reads them all, getGroupPromotionByBarCode finds one by BarCode, and
 * clearAllData empties the table. When mDao is null, reads return null.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.GroupPromotionInfo;
import com.greendao.dblib.db.GroupPromotionInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：促销数据表
 */
public class GroupPromotionInfoDaoInstance extends BaseLogic<GroupPromotionInfo> {
    private static GroupPromotionInfoDaoInstance mUserDaoInstance = new GroupPromotionInfoDaoInstance();

    public static synchronized GroupPromotionInfoDaoInstance getInstance() {
        return mUserDaoInstance;
    }


    public void insertPromotion(GroupPromotionInfo groupPromotion) {
        if (mDao != null) {
            // Rows without a bar code are ignored, because BarCode is the field the lookup method
            // matches on.
            if(TextUtils.isEmpty(groupPromotion.getBarCode())){
                return;
            }
            // Write errors are printed and swallowed, so the caller never sees them.
            try {
                mDao.insertOrReplace(groupPromotion);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    public void clearAllData() {
        if (mDao != null) {
            // Removes every row in one statement without detaching cached entities.
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /*查询所有数据*/
    public List<GroupPromotionInfo> getGroupPromotionList() {
        if(mDao == null){
            return null;
        }
        List<GroupPromotionInfo> groupPromotionList = mDao.queryBuilder().list();
        // An empty table yields a new empty list, while a null mDao yields null, so callers can
        // tell the two cases apart.
        if (groupPromotionList.size() <= 0) {
            return new ArrayList<>();
        }
        return groupPromotionList;
    }

    /*根据条形码查询*/
    public GroupPromotionInfo getGroupPromotionByBarCode(String barCode) {
        if(mDao == null){
            return null;
        }
        // If several rows share the bar code, only the first in the result is returned.
        List<GroupPromotionInfo> groupPromotionList = mDao.queryBuilder()
                .where(GroupPromotionInfoDao.Properties.BarCode.eq(barCode))
                .list();
        if (groupPromotionList.size() <= 0) {
            return null;
        }
        return groupPromotionList.get(0);
    }
}
