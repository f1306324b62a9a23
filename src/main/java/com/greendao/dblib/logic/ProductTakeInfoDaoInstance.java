/*
 * Saves, lists, looks up and deletes product take records through the inherited mDao, guarding
 * only against a missing DAO, plus an empty id on delete.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.ProductTakeInfo;
import com.greendao.dblib.db.ProductTakeInfoDao;

import java.util.ArrayList;
import java.util.List;

public class ProductTakeInfoDaoInstance extends BaseLogic<ProductTakeInfo>{

    private static ProductTakeInfoDaoInstance mInstance = new ProductTakeInfoDaoInstance();

    public static synchronized ProductTakeInfoDaoInstance getInstance() {
        return mInstance;
    }

    public void insertTakeInfo(ProductTakeInfo info){
        if(mDao != null){
            // Replaces any existing row with the same key.
            mDao.insertOrReplace(info);
        }
    }

    public List<ProductTakeInfo> getList(){
        if(mDao == null){
            // A missing DAO gives an empty list here, but getTakeInfoByBarCode gives null.
            return new ArrayList<>();
        }
        // Newest TakeTime first.
        List<ProductTakeInfo> list = mDao.queryBuilder().orderDesc(ProductTakeInfoDao.Properties.TakeTime).list();
        return list;
    }

    public ProductTakeInfo getTakeInfoByBarCode(String barCode){
        if(mDao == null){
            return null;
        }
        List<ProductTakeInfo> list = mDao.queryBuilder().where(ProductTakeInfoDao.Properties.BarCode.eq(barCode)).list();
        if(list.size() <= 0){
            return null;
        }else{
            // The first of any rows sharing this bar code.
            return list.get(0);
        }
    }

    public void deleteTakeInfo(String id){
        if(mDao != null && !TextUtils.isEmpty(id)){
            // The id is used as the primary key value.
            mDao.deleteByKey(id);
        }
    }

    public void deleteAll(){
        if(mDao != null){
            // Deletes every row but leaves already loaded entities attached in the DAO's identity
            // scope.
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

}
