/*
 * Stores operation log records in one table through the inherited mDao, offering insert,
 * newest-first listing, counting, single and full delete, and removal of the oldest rows. Every
 * method checks mDao first. While it is null, writes do nothing, getList returns an empty list and
 * getDataCount returns 0. getDataCount and deleteOldData together let the table be trimmed by row
 * count.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.ApiLogInfo;
import com.greendao.dblib.db.ApiLogInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * APP操作历史
 */
public class ApiLogInfoDaoInstance  extends BaseLogic<ApiLogInfo> {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static ApiLogInfoDaoInstance mInstance = new ApiLogInfoDaoInstance();

    public static synchronized ApiLogInfoDaoInstance getInstance() {
        return mInstance;
    }

    public void insertInfo(ApiLogInfo info){
        if(mDao != null){
            // insertOrReplace overwrites an existing row with the same key instead of failing on a
            // duplicate.
            mDao.insertOrReplace(info);
        }
    }


    public List<ApiLogInfo> getList(){
        if(mDao == null){
            return new ArrayList<>();
        }
        // Sorted by OperateTime descending, so the most recent entry comes first.
        return mDao.queryBuilder().orderDesc(ApiLogInfoDao.Properties.OperateTime).list();
    }

    public void deleteInfo(String id){
        if(mDao != null && !TextUtils.isEmpty(id)){
            // Removes by primary key; a null or empty id is ignored by the TextUtils.isEmpty check
            // above.
            mDao.deleteByKey(id);
        }
    }

    public void deleteAll() {
        if (mDao != null) {
            // One DELETE statement removes every row, but entity objects already loaded stay in
            // the session cache because they are not detached.
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    // 查询数据总数量
    public int getDataCount(){
        if(mDao == null){
            return 0;
        }
        // greenDAO's count() returns a long, narrowed here to int.
        return (int) mDao.queryBuilder().count();
    }

    // 删除最久远的数据
    public void deleteOldData(int pageSize){
        if(mDao == null){
            return ;
        }
        // Ascending OperateTime with a limit selects the oldest pageSize rows: with 120 rows and
        // pageSize 20, the 20 earliest are removed and 100 remain. deleteInTx removes them in one
        // transaction, and an empty list deletes nothing.
        List<ApiLogInfo> list = mDao.queryBuilder().orderAsc(ApiLogInfoDao.Properties.OperateTime).limit(pageSize).list();
        mDao.deleteInTx(list);
    }

}
