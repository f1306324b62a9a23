/*
 * Stores product group records of type UnCodeGroupInfo in the mDao inherited from BaseLogic,
 * through one instance created when the class loads. Groups are written with insertOrReplace, read
 * either all at once or only those flagged IsOffline, looked up by ProdGroupId, and deleted by key
 * or all together.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.UnCodeGroupInfo;
import com.greendao.dblib.db.UnCodeGroupInfoDao;

import java.util.ArrayList;
import java.util.List;

public class ProductGroupInfoDaoInstance extends BaseLogic<UnCodeGroupInfo> {
    private static ProductGroupInfoDaoInstance mInstance = new ProductGroupInfoDaoInstance();

    public static synchronized ProductGroupInfoDaoInstance getInstance(){
        return mInstance;
    }

    public void insertInfo(UnCodeGroupInfo info){
        if (mDao != null){
            mDao.insertOrReplace(info);
        }
    }

    public List<UnCodeGroupInfo> getAllList(){
        if (mDao == null){
            return new ArrayList<>();
        }

        List<UnCodeGroupInfo> infos = mDao.queryBuilder()
                .list();
        return infos;
    }

    /**
     * Filters on IsOffline being true, and returns an empty list when mDao is unset or nothing
     * matches.
     */
    public List<UnCodeGroupInfo> getOfflineList(){
        if (mDao == null){
            return new ArrayList<>();
        }

        List<UnCodeGroupInfo> infos = mDao.queryBuilder()
                .where(UnCodeGroupInfoDao.Properties.IsOffline.eq(true))
                .list();
        return infos;
    }

    /**
     * Returns the first row whose ProdGroupId equals groupId, or null when mDao is unset or
     * nothing matches.
     */
    public UnCodeGroupInfo getInfoByGroupId(String groupId){
        if (mDao == null){
            return null;
        }
        List<UnCodeGroupInfo> infos = mDao.queryBuilder()
                .where(UnCodeGroupInfoDao.Properties.ProdGroupId.eq(groupId))
                .list();
        if (infos.size() <= 0){
            return null;
        }
        return infos.get(0);
    }

    public void deleteInfo(String key){
        if (mDao != null && !TextUtils.isEmpty(key)){
            mDao.deleteByKey(key);
        }
    }

    /**
     * Runs one bulk delete without detaching cached entities, so objects already loaded through
     * this DAO stay in its identity scope.
     */
    public void deleteAll(){
        if (mDao != null){
            mDao.queryBuilder().
                    buildDelete().
                    executeDeleteWithoutDetachingEntities();
        }
    }

}
