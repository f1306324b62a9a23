/*
 * Stores the shops available to a user and builds a display order for them. Shops are written with
 * insertOrReplace and looked up by shop id or by user id. getShopsInfosSEC reorders one user's
 * shops so that the current shop leads, state "1" shops are inserted near the front and the rest
 * are appended. Lookups by user return null rather than an empty list when nothing matches, and
 * getShopsInfosSEC passes that null on.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.db.ShopsInfoDao;

import java.util.ArrayList;
import java.util.List;

public class ShopsInfoDaoInstance extends BaseLogic<ShopsInfo> {


    private static ShopsInfoDaoInstance mShopsInfoDaoInstance = new ShopsInfoDaoInstance();

    public static ShopsInfoDaoInstance getInstance(){
        return mShopsInfoDaoInstance;
    }

    public void insertShopsInfoList(List<ShopsInfo> list){
        if(mDao != null){
            for(ShopsInfo info : list){
                // Unlike insertShopsInfo, the shop id is not checked here, and each row is a
                // separate write rather than part of one transaction.
                mDao.insertOrReplace(info);
            }
        }
    }

    public void insertShopsInfo(ShopsInfo shopsInfo){
        if(mDao != null && !TextUtils.isEmpty(shopsInfo.getShopId())){
            mDao.insertOrReplace(shopsInfo);
        }
    }

    public ShopsInfo getShopInfo(String userId,String shopId){
        // userId is ignored; the lookup uses the shop id only.
        return this.getShopInfo(shopId);
    }

    public ShopsInfo getShopInfo(String shopId){
        if(mDao == null || TextUtils.isEmpty(shopId)){
            return null;
        }
        List<ShopsInfo> list = mDao.queryBuilder().where(ShopsInfoDao.Properties.ShopId.eq(shopId)).list();
        if(list != null && list.size() > 0){
            return list.get(0);
        }
        return null;
    }

    public List<ShopsInfo> getShopsInfos(String userId){
        if(mDao == null){
            return null;
        }
        List<ShopsInfo> list = mDao.queryBuilder().where(ShopsInfoDao.Properties.UserId.eq(userId)).list();
        if(list.size() <= 0){
            // No matching rows gives null, not an empty list.
            return null;
        }else{
            return list;
        }
    }

    /**
     * The current shop goes to the front, state "1" shops go to index 1 once the list has more
     * than one entry or holds just the current shop, and to index 0 otherwise, and all others are
     * appended. For example, inputs A(1), cur, B(1), C(0) give cur, B, A, C.
     */
    public List<ShopsInfo> getShopsInfosSEC(String userId,String curShopId){
        List<ShopsInfo> listInfo = getShopsInfos(userId);
        List<ShopsInfo> resultList = null;
        if(listInfo != null){
            resultList = new ArrayList<ShopsInfo>();
            for (int i = 0;i < listInfo.size() ;i ++){
                if(listInfo.get(i).getShopId().equals(curShopId)){
                    // Inserting at index 0 shifts everything already placed one step right. That
                    // is how a state "1" shop seen earlier ends up at index 1 behind the current
                    // shop.
                    resultList.add(0,listInfo.get(i));
                }else{
                    if(listInfo.get(i).getState().equals("1")){
                        // && binds tighter than ||, so this reads: more than one entry, or exactly
                        // one entry that is the current shop.
                        if(resultList.size() > 1 || resultList.size() == 1 && resultList.get(0).getShopId().equals(curShopId)){
                            resultList.add(1,listInfo.get(i));
                        }else{
                            // With no current shop in the list, state "1" shops keep swapping
                            // places. For example, A(1), B(1), C(1) give B, C, A.
                            resultList.add(0,listInfo.get(i));
                        }
                    }else{
                        resultList.add(listInfo.get(i));
                    }
                }
            }
        }
        // Null when the user has no stored shops.
        return resultList;
    }

    public void deleteShopsInfos(){
        if(mDao != null){
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }


}
