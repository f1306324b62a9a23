/*
 * Keeps product shelving records made offline. insertInfo writes or overwrites one, getList
 * returns them earliest first by OperateTime, and getInfoByBarCode finds one by BarCode.
 * deleteInfo removes one by primary key, and deleteAll clears the table. While mDao is null,
 * writes do nothing and reads return an empty list or null.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.OfflineShelfProductInfo;
import com.greendao.dblib.db.OfflineShelfProductInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 上架
 */
public class OfflineProductShelfDaoInstance  extends BaseLogic<OfflineShelfProductInfo> {
    private static OfflineProductShelfDaoInstance mInstance = new OfflineProductShelfDaoInstance();

    public static synchronized OfflineProductShelfDaoInstance getInstance() {
        return mInstance;
    }

    public void insertInfo(OfflineShelfProductInfo info){
        if(mDao != null){
            // insertOrReplace overwrites a row with the same key.
            mDao.insertOrReplace(info);
        }
    }

    public List<OfflineShelfProductInfo> getList(){
        if(mDao == null){
            return new ArrayList<>();
        }
        // Ascending OperateTime puts the earliest record first.
        return mDao.queryBuilder().orderAsc(OfflineShelfProductInfoDao.Properties.OperateTime).list();
    }

    public OfflineShelfProductInfo getInfoByBarCode(String barCode){
        if(mDao == null){
            return null;
        }
        // Returns the first row whose BarCode matches, or null if none does.
        List<OfflineShelfProductInfo> list = mDao.queryBuilder().where(OfflineShelfProductInfoDao.Properties.BarCode.eq(barCode)).list();
        if(list.size() <= 0){
            return null;
        }
        return list.get(0);
    }

    public void deleteInfo(String id){
        if(mDao != null && !TextUtils.isEmpty(id)){
            // The id is passed to deleteByKey as the primary key; an empty id is ignored.
            mDao.deleteByKey(id);
        }
    }

    public void deleteAll() {
        if (mDao != null) {
            // Removes every row in one statement without detaching cached entities.
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
}
