/*
 * Keeps product edits made offline. insertInfo writes or overwrites an edit, getList returns all
 * edits oldest first by OperateTime, and getInfoByBarCode finds one by BarCode. deleteInfo removes
 * one, passing the bar code as primary key, and deleteAll clears the table. While mDao is null,
 * writes do nothing, getList returns an empty list and lookups return null.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.OfflineEditProductInfo;
import com.greendao.dblib.db.OfflineEditProductInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线编辑商品
 */
public class OfflineEditProductDaoInstance  extends BaseLogic<OfflineEditProductInfo> {

    private static OfflineEditProductDaoInstance mInstance = new OfflineEditProductDaoInstance();

    public static synchronized OfflineEditProductDaoInstance getInstance() {
        return mInstance;
    }

    public void insertInfo(OfflineEditProductInfo info){
        if(mDao != null){
            // insertOrReplace makes a second edit with the same key replace the first.
            mDao.insertOrReplace(info);
        }
    }


    public List<OfflineEditProductInfo> getList(){
        if(mDao == null){
            return new ArrayList<>();
        }
        // Ascending OperateTime puts the earliest edit first.
        return mDao.queryBuilder().orderAsc(OfflineEditProductInfoDao.Properties.OperateTime).list();
    }

    public OfflineEditProductInfo getInfoByBarCode(String barCode){
        if(mDao == null){
            return null;
        }
        // Returns the first row whose BarCode matches, or null if none does.
        List<OfflineEditProductInfo> list = mDao.queryBuilder().where(OfflineEditProductInfoDao.Properties.BarCode.eq(barCode)).list();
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
