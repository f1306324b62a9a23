/*
 * Stores take lists recorded offline. insertInfo writes or overwrites one, getList returns them
 * newest first by OperateTime, getInfoById looks up the Id column, and deleteInfo removes one by
 * primary key. While mDao is null, writes do nothing and reads return an empty list or null.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.OfflineTakeListInfo;
import com.greendao.dblib.db.OfflineTakeListInfoDao;

import java.util.ArrayList;
import java.util.List;

public class OfflineTakeListDaoInstance  extends BaseLogic<OfflineTakeListInfo> {
    private static OfflineTakeListDaoInstance mInstance = new OfflineTakeListDaoInstance();

    public static synchronized OfflineTakeListDaoInstance getInstance() {
        return mInstance;
    }

    public void insertInfo(OfflineTakeListInfo info){
        if(mDao != null){
            // insertOrReplace overwrites a row with the same key.
            mDao.insertOrReplace(info);
        }
    }


    public List<OfflineTakeListInfo> getList(){
        if(mDao == null){
            return new ArrayList<>();
        }
        // Descending OperateTime puts the most recent list first.
        return mDao.queryBuilder().orderDesc(OfflineTakeListInfoDao.Properties.OperateTime).list();
    }

    public OfflineTakeListInfo getInfoById(String id){
        if(mDao == null){
            return null;
        }
        // Returns the first row whose Id matches, or null if none does.
        List<OfflineTakeListInfo> list = mDao.queryBuilder().where(OfflineTakeListInfoDao.Properties.Id.eq(id)).list();
        if(list.size() <= 0){
            return null;
        }
        return list.get(0);
    }

    public void deleteInfo(String id){
        if(mDao != null && !TextUtils.isEmpty(id)){
            // Removes by primary key; an empty id is ignored.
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
