/*
 * Stores face records, identified by face id and optionally carrying a mobile number, and reads
 * them in face id order or by face id or mobile. insertUserFaceInfoList replaces the whole table
 * with the given entries. delNoMobileData removes rows without a mobile number, at most 40 per
 * call, so repeated calls shrink the table step by step. Counts are available for all rows and for
 * rows that have a mobile number.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;
import android.util.Log;

import com.greendao.dblib.bean.UserFaceInfo;
import com.greendao.dblib.db.UserFaceInfoDao;

import java.util.ArrayList;
import java.util.List;

public class UserFaceInfoDaoInstance extends BaseLogic<UserFaceInfo> {

    private static UserFaceInfoDaoInstance userFaceInfoDaoInstance = new UserFaceInfoDaoInstance();

    public synchronized static UserFaceInfoDaoInstance getInstance(){
        return userFaceInfoDaoInstance;
    }

    public List<UserFaceInfo> getFaceInfoList(){
        if(mDao == null){
            return new ArrayList<>();
        }
        // Ascending FaceId order; an empty result becomes a new list.
        List<UserFaceInfo> list = mDao.queryBuilder().orderAsc(UserFaceInfoDao.Properties.FaceId).list();

        if(list.size() <= 0){
            return new ArrayList<>();
        }
        return list;
    }

    public int getFaceInfoListMob(){
        if(mDao == null){
            return 0;
        }
        // Loads every row that has a mobile number just to count them, while getFaceInfoListSize
        // counts all rows with a COUNT query.
        List<UserFaceInfo> list = mDao.queryBuilder().where(UserFaceInfoDao.Properties.Mobile.isNotNull()).list();
        return list.size();
    }

    public long getFaceInfoListSize(){
        if(mDao == null){
            return 0;
        }
        long count = mDao.queryBuilder().buildCount().count();
        return count;
    }

    public void insertUserFaceInfo(UserFaceInfo faceInfo){
        // Records with a null or empty face id are not stored.
        if(mDao != null && !TextUtils.isEmpty(faceInfo.getFaceId())){
            mDao.insertOrReplace(faceInfo);
        }
    }

    public void insertUserFaceInfoList(List<UserFaceInfo> list){
        if(mDao != null){
            // The table is emptied first, so the result holds only the given entries with a
            // non-empty face id. The inserts that follow are separate writes, not one transaction.
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
            for(UserFaceInfo info : list){
                if(!TextUtils.isEmpty(info.getFaceId())) {
                    mDao.insertOrReplace(info);
                }
            }
        }
    }

    public void delNoMobileData(){
        if(mDao != null){
            // limit(40) with ascending FaceId picks the 40 lowest face ids among rows with no
            // mobile number. For example, 100 such rows take three calls to remove: 40, 40, then
            // 20.
            List<UserFaceInfo> delList = mDao.queryBuilder().limit(40).where(UserFaceInfoDao.Properties.Mobile.isNull()).orderAsc(UserFaceInfoDao.Properties.FaceId).list();
            if(delList != null && delList.size() > 0){
                Log.e("delNoMobileData","删除的条数:" + delList.size());
                mDao.deleteInTx(delList);
            }
        }
    }

    public UserFaceInfo getUserInfoByFasceId(String faceId){
        if(mDao == null){
            return null;
        }
        List<UserFaceInfo> list = mDao.queryBuilder().where(UserFaceInfoDao.Properties.FaceId.eq(faceId)).list();
        if(list.size() <= 0){
            return null;
        }
        // The first of any rows with this face id.
        return list.get(0);
    }

    public UserFaceInfo getUserInfoByMobile(String mobile){
        if(mDao == null){
            return null;
        }
        List<UserFaceInfo> list = mDao.queryBuilder().where(UserFaceInfoDao.Properties.Mobile.eq(mobile)).list();
        if(list.size() <= 0){
            return null;
        }
        // The first of any rows with this mobile number.
        return list.get(0);
    }

}
