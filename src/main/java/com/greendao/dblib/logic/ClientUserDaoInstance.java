/*
 * Reads and writes user records through the inherited mDao, finding them by user id or mobile
 * number. It also reads a user's shop records from the ShopsInfo DAO that DbManager's session
 * provides. Lookups return the first match or null, so null covers both "no row" and "mDao not
 * set". Inserts require a non-empty user id.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.DbManager;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.db.ClientUserDao;
import com.greendao.dblib.db.ShopsInfoDao;

import java.util.List;

/**
 * 描    述：用户数据表
 */
public class ClientUserDaoInstance extends BaseLogic<ClientUser> {
    private static ClientUserDaoInstance mClientUserDaoInstance = new ClientUserDaoInstance();

    public static ClientUserDaoInstance getInstance() {
        return mClientUserDaoInstance;
    }

    public void insertClientUser(ClientUser clientUser){
        if(mDao != null){
            // A record without a user id is dropped silently; clientUser itself must be non-null,
            // or getUserId throws.
            if(TextUtils.isEmpty(clientUser.getUserId())){
                return;
            }
            mDao.insertOrReplace(clientUser);
        }
    }


    public ClientUser getClientUser(String userId){
        if(mDao == null){
            return null;
        }
        // If several rows share this UserId, only the first row of the result is returned.
        List<ClientUser> clientUserList=mDao.queryBuilder().where(ClientUserDao.Properties.UserId.eq(userId)).
                list();
        if (clientUserList.size() <= 0) {
            return null;
        }
        return clientUserList.get(0);
    }

    public ClientUser getClientUserByMobil(String tel){
        if(mDao == null){
            return null;
        }
        // The same first-match rule applies here, with the Mobile column compared exactly to tel.
        List<ClientUser> clientUserList=mDao.queryBuilder().where(ClientUserDao.Properties.Mobile.eq(tel)).
                list();
        if (clientUserList.size() <= 0) {
            return null;
        }
        return clientUserList.get(0);
    }

    public List<ShopsInfo> getShopsInfos(String userId){
        // The guard tests the user table's mDao, while the query below goes through DbManager's
        // session to the shops table.
        if(mDao == null){
            return null;
        }
        List<ShopsInfo> shopsInfoList=DbManager.getInstance().getSession().getShopsInfoDao().queryBuilder().where(ShopsInfoDao.Properties.UserId.eq(userId)).
                list();
        // An empty result becomes null, so callers must null-check instead of testing for an empty
        // list.
        if (shopsInfoList.size() <= 0) {
            return null;
        }
        return shopsInfoList;
    }

    public void deleteAll() {
        if (mDao != null) {
            // Clears the whole user table in one statement without detaching cached entities.
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }



}
