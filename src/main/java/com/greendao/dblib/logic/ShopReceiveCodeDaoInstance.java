/*
 * Stores shop payment receive code records and reads them back, either all of them sorted by Type
 * or the first one for a given type. A single insert requires a non-empty pay URL. A list insert
 * skips that check but writes every entry in one transaction.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.ShopReceiveCodeInfo;
import com.greendao.dblib.db.ShopReceiveCodeInfoDao;

import java.util.ArrayList;
import java.util.List;

public class ShopReceiveCodeDaoInstance extends BaseLogic<ShopReceiveCodeInfo> {

    private static ShopReceiveCodeDaoInstance userFaceInfoDaoInstance = new ShopReceiveCodeDaoInstance();

    public synchronized static ShopReceiveCodeDaoInstance getInstance(){
        return userFaceInfoDaoInstance;
    }

    public List<ShopReceiveCodeInfo> getShopReceiveList(){
        if(mDao == null){
            return new ArrayList<>();
        }
        // Ascending Type order; an empty result becomes a new list.
        List<ShopReceiveCodeInfo> list = mDao.queryBuilder().orderAsc(ShopReceiveCodeInfoDao.Properties.Type).list();
        if(list.size() <= 0){
            return new ArrayList<>();
        }
        return list;
    }

    public ShopReceiveCodeInfo getShopReceive(String type){
        if(mDao == null){
            return null;
        }
        List<ShopReceiveCodeInfo> list = mDao.queryBuilder().where(ShopReceiveCodeInfoDao.Properties.Type.eq(type)).list();
        if(list.size() <= 0){
            return null;
        }
        // The first of any rows with this type.
        return list.get(0);
    }

    public void insertShopReceiveCodeInfo(ShopReceiveCodeInfo shopReceiveCodeInfo){
        if(mDao != null && !TextUtils.isEmpty(shopReceiveCodeInfo.getPayUrl())){
            // Replaces any existing row with the same key.
            mDao.insertOrReplace(shopReceiveCodeInfo);
        }
    }

    public void insertShopReceiveCodeInfoList(List<ShopReceiveCodeInfo> list){
        if(mDao != null && list != null && list.size() > 0){
            // Reached only for a non-null, non-empty list; entries are not checked for an empty
            // pay URL here.
            mDao.insertOrReplaceInTx(list);
        }
    }


}
