/*
 * Keeps shortcut product entries stored offline. insertInfo writes or overwrites one, getList
 * returns them earliest first by OperateTime, and getInfoByBarCode finds one by BarCode.
 * deleteInfo removes one, passing the bar code as primary key, and deleteAll clears the table.
 * While mDao is null, writes do nothing and reads return an empty list or null.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.OfflineShortcutGoodInfo;
import com.greendao.dblib.db.OfflineShortcutGoodInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷商品
 */
public class OfflineShortcutGoodDaoInstance extends BaseLogic<OfflineShortcutGoodInfo> {
    private static OfflineShortcutGoodDaoInstance mInstance = new OfflineShortcutGoodDaoInstance();

    public static synchronized OfflineShortcutGoodDaoInstance getInstance() {
        return mInstance;
    }

    public void insertInfo(OfflineShortcutGoodInfo info){
        if(mDao != null){
            // insertOrReplace makes an entry with an existing key replace the stored one.
            mDao.insertOrReplace(info);
        }
    }


    public List<OfflineShortcutGoodInfo> getList(){
        if(mDao == null){
            return new ArrayList<>();
        }
        // Ascending OperateTime puts the earliest entry first.
        return mDao.queryBuilder().orderAsc(OfflineShortcutGoodInfoDao.Properties.OperateTime).list();
    }

    public OfflineShortcutGoodInfo getInfoByBarCode(String barCode){
        if(mDao == null){
            return null;
        }
        // Returns the first row whose BarCode matches, or null if none does.
        List<OfflineShortcutGoodInfo> list = mDao.queryBuilder().where(OfflineShortcutGoodInfoDao.Properties.BarCode.eq(barCode)).list();
        if(list.size() <= 0){
            return null;
        }
        return list.get(0);
    }

    public void deleteInfo(String barCode){
        if(mDao != null && !TextUtils.isEmpty(barCode)){
            // The bar code is passed to deleteByKey as the primary key; an empty bar code is
            // ignored.
            mDao.deleteByKey(barCode);
        }
    }

    public void deleteAll() {
        if (mDao != null) {
            // Removes every row in one statement without detaching cached entities.
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
}
