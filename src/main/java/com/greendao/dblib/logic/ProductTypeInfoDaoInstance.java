/*
 * Keeps the local product type table in step with a supplied list. insertProdTypeList replaces the
 * table wholesale: it deletes all rows, then writes each entry with a non-empty type id in its own
 * transaction. After each write it clears the DAO's entity cache, so later reads come from the
 * database. Readers sort by TimeStamp or match on the type id, and turn an empty result into an
 * empty list or null.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.db.ProductTypeInfoDao;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeInfoDaoInstance extends BaseLogic<ProductTypeInfo> {

    private static ProductTypeInfoDaoInstance mProdTypeDao = new ProductTypeInfoDaoInstance();

    public static ProductTypeInfoDaoInstance getInstance(){
        return mProdTypeDao;
    }

    public List<ProductTypeInfo> getProductTypeInfoList(){
        if(mDao == null){
            return new ArrayList<>();
        }
        // Ascending TimeStamp order.
        List<ProductTypeInfo> list = mDao.queryBuilder().orderAsc(ProductTypeInfoDao.Properties.TimeStamp).list();
        if(list.size() <= 0){
            return new ArrayList<>();
        }else{
            return list;
        }
    }

    public void insertProductTypeInfo(ProductTypeInfo productInfo){
        // Entries with a null or empty type id are not stored.
        if(mDao != null && !TextUtils.isEmpty(productInfo.getProdTypeId())){
            mDao.insertOrReplace(productInfo);
        }

    }

    public void deleteProductInfo(String typeId){
        if(mDao != null && !TextUtils.isEmpty(typeId)){
            mDao.deleteByKey(typeId);
        }
    }

    public void insertProdTypeList(List<ProductTypeInfo> list){
        if(mDao == null){
            return;
        }else{
            // Deleting first means rows missing from the new list do not survive. An entry whose
            // type id repeats overwrites the earlier one, and entries with an empty type id are
            // simply left out.
            deleteProdTypeList();
            for(ProductTypeInfo info : list){
                if(!TextUtils.isEmpty(info.getProdTypeId())){
                    mDao.insertOrReplaceInTx(info);
                    // Clears every entity cached by this DAO after each write.
                    mDao.detachAll();
                }
            }
        }
    }

    public void deleteProdTypeList(){
        if(mDao != null){
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public ProductTypeInfo getProdInfoByBarCode(String barCode){
        if(mDao == null){
            return null;
        }
        // The argument is compared with ProdTypeId.
        List<ProductTypeInfo> list = mDao.queryBuilder().where(ProductTypeInfoDao.Properties.ProdTypeId.eq(barCode)).list();
        if(list.size() <= 0){
            return null;
        }else{
            return list.get(0);
        }
    }

}
