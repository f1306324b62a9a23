/*
 * Stores stock-in lists recorded offline. getList orders them by OperateTime in either direction
 * according to isAsc, getInfoById looks up the Id column, and deleteInfo removes one by primary
 * key. When mDao is null, writes do nothing, getList returns an empty list and getInfoById returns
 * null.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.OfflineInStockListInfo;
import com.greendao.dblib.db.OfflineInStockListInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线入库单
 */
public class OfflineInStockListDaoInstance  extends BaseLogic<OfflineInStockListInfo> {

    private static OfflineInStockListDaoInstance mInstance = new OfflineInStockListDaoInstance();

    public static synchronized OfflineInStockListDaoInstance getInstance() {
        return mInstance;
    }

    public void insertInfo(OfflineInStockListInfo info){
        if(mDao != null){
            // insertOrReplace overwrites a row with the same key.
            mDao.insertOrReplace(info);
        }
    }


    public List<OfflineInStockListInfo> getList(boolean isAsc){
        if(mDao == null){
            return new ArrayList<>();
        }
        // isAsc true gives oldest first; false gives newest first.
        if(isAsc){
            return mDao.queryBuilder().orderAsc(OfflineInStockListInfoDao.Properties.OperateTime).list();
        }else {
            return mDao.queryBuilder().orderDesc(OfflineInStockListInfoDao.Properties.OperateTime).list();
        }
    }

    public OfflineInStockListInfo getInfoById(String id){
        if(mDao == null){
            return null;
        }
        // Returns the first row whose Id matches, or null if none does.
        List<OfflineInStockListInfo> list = mDao.queryBuilder().where(OfflineInStockListInfoDao.Properties.Id.eq(id)).list();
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
