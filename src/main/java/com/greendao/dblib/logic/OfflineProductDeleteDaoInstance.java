/*
 * Keeps records of product deletions made offline. insertInfo writes or overwrites one, and
 * getList returns them ordered by DeleteTime, earliest first. getInfoByBarCode finds one by
 * BarCode, deleteInfo removes one by primary key, and deleteAll clears the table. While mDao is
 * null, writes do nothing and reads return an empty list or null.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.OfflineDeleteProductInfo;
import com.greendao.dblib.db.OfflineDeleteProductInfoDao;

import java.util.ArrayList;
import java.util.List;

public class OfflineProductDeleteDaoInstance  extends BaseLogic<OfflineDeleteProductInfo> {
    private static OfflineProductDeleteDaoInstance mInstance = new OfflineProductDeleteDaoInstance();

    public static synchronized OfflineProductDeleteDaoInstance getInstance() {
        return mInstance;
    }

    public void insertInfo(OfflineDeleteProductInfo info){
        if(mDao != null){
            // insertOrReplace overwrites a row with the same key.
            mDao.insertOrReplace(info);
        }
    }


    public List<OfflineDeleteProductInfo> getList(){
        if(mDao == null){
            return new ArrayList<>();
        }
        // Ascending DeleteTime puts the earliest deletion first.
        return mDao.queryBuilder().orderAsc(OfflineDeleteProductInfoDao.Properties.DeleteTime).list();
    }

    public OfflineDeleteProductInfo getInfoByBarCode(String barCode){
        if(mDao == null){
            return null;
        }
        // Returns the first row whose BarCode matches, or null if none does.
        List<OfflineDeleteProductInfo> list = mDao.queryBuilder().where(OfflineDeleteProductInfoDao.Properties.BarCode.eq(barCode)).list();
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
