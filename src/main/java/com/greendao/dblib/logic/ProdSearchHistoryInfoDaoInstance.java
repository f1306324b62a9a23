/*
 * Keeps product search history entries in the mDao inherited from BaseLogic, through one instance
 * created when the class loads. Entries are saved with insertOrReplace, read newest first by
 * TimeStamp, and removed either by content string or all at once.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.ProdSearchHistoryInfo;
import com.greendao.dblib.db.ProdSearchHistoryInfoDao;

import java.util.List;

public class ProdSearchHistoryInfoDaoInstance extends BaseLogic<ProdSearchHistoryInfo> {
    private static ProdSearchHistoryInfoDaoInstance mProdSearchinfo = new ProdSearchHistoryInfoDaoInstance();

    public static ProdSearchHistoryInfoDaoInstance getInstance(){
        return mProdSearchinfo;
    }

    /**
     * Returns null both when mDao is unset and when no history exists.
     */
    public List<ProdSearchHistoryInfo> getProdSearchHistory(){
        if (mDao == null){
            return null;
        }

        List<ProdSearchHistoryInfo> infos = mDao.queryBuilder()
                .orderDesc(ProdSearchHistoryInfoDao.Properties.TimeStamp)
                .list();
        if (infos.size() <= 0){
            return null;
        }
        return infos;
    }
    public void insertProdSearchHistory(ProdSearchHistoryInfo info){
        // info must not be null, because getContent is called on it; entries with null or empty
        // content are skipped.
        if (mDao != null && !TextUtils.isEmpty(info.getContent())){
            mDao.insertOrReplace(info);
        }
    }

    public void deleteProdSearchHistory(String content){
        if (mDao != null && !TextUtils.isEmpty(content)){
            mDao.deleteByKey(content);
        }
    }

    public void deleteProdSearchHistyryList(){
        if (mDao != null){
            mDao.queryBuilder().
                    buildDelete().
                    executeDeleteWithoutDetachingEntities();
        }
    }
}
