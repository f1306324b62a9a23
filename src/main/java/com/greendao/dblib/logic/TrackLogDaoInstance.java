/*
 * Keeps a local log of tracking events, each carrying an upload flag. Callers can list or count
 * the rows whose flag is 0, delete given batches, and trim the oldest rows by operate time. The
 * counts come from COUNT queries and are narrowed from long to int.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.TrackLogInfo;
import com.greendao.dblib.db.TrackLogInfoDao;

import java.util.ArrayList;
import java.util.List;

public class TrackLogDaoInstance extends BaseLogic<TrackLogInfo> {

    private static TrackLogDaoInstance mInstance = new TrackLogDaoInstance();

    public static synchronized TrackLogDaoInstance getInstance() {
        return mInstance;
    }

    public void insertInfo(TrackLogInfo info){
        if(mDao != null){
            mDao.insertOrReplace(info);
        }
    }

    public void insertAll(List<TrackLogInfo> list){
        // Writes the whole list in one transaction, replacing rows that have the same key.
        mDao.insertOrReplaceInTx(list);
    }

    public List<TrackLogInfo> getList(){
        if(mDao == null){
            return new ArrayList<>();
        }
        // Newest OperateTime first.
        List<TrackLogInfo> list = mDao.queryBuilder().orderDesc(TrackLogInfoDao.Properties.OperateTime).list();
        return list;
    }

    public int getDataCount(){
        if(mDao == null){
            return 0;
        }
        long c = mDao.queryBuilder().count();
        return (int) c;
    }

    public List<TrackLogInfo> getUnUploadList(){
        if(mDao == null){
            return new ArrayList<>();
        }
        // Only rows with UploadFlag equal to 0 are returned; getUnUploadDataCount counts the same
        // set.
        List<TrackLogInfo> list = mDao.queryBuilder().where(TrackLogInfoDao.Properties.UploadFlag.eq(0)).list();
        return list;
    }

    public int getUnUploadDataCount(){
        if(mDao == null){
            return 0;
        }
        long c = mDao.queryBuilder().where(TrackLogInfoDao.Properties.UploadFlag.eq(0)).count();
        return (int) c;
    }

    public void deleteInfo(String id){
        if(mDao != null && !TextUtils.isEmpty(id)){
            // The id is used as the primary key value.
            mDao.deleteByKey(id);
        }
    }

    public void deleteListInfo(List<TrackLogInfo> list){
        if(mDao != null && list != null){
            // Deletes the rows matching each entity's key, all in one transaction.
            mDao.deleteInTx(list);
        }
    }

    public void deleteAll(){
        if(mDao != null){
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public void deleteOldData(int deleteCount){
        if(mDao == null){
            return;
        }

        // Sorting by ascending OperateTime with a limit selects the oldest rows. For example, with
        // five rows and deleteCount 2, the two earliest are deleted, in one transaction.
        List<TrackLogInfo> list = mDao.queryBuilder().orderAsc(TrackLogInfoDao.Properties.OperateTime).limit(deleteCount).list();
        mDao.deleteInTx(list);
    }

}
