/*
 * Stores order product records ordered by their TimeStamp. insertProductInfo and deleteProductInfo
 * act only on records with a non-empty time stamp. getPostOrderProductInfoList returns all records
 * in ascending TimeStamp order, or null when there are none or mDao is null. deleteAllPostOrder
 * empties the table.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.PostOrderProductInfo;
import com.greendao.dblib.db.PostOrderProductInfoDao;

import java.util.List;

/**
 * 描    述：提交订单数据表
 */
public class PostOrderProductInfoDaoInstance  extends BaseLogic<PostOrderProductInfo> {
    private static PostOrderProductInfoDaoInstance mPaytypeInfo = new PostOrderProductInfoDaoInstance();

    public static synchronized PostOrderProductInfoDaoInstance getInstance() {
        return mPaytypeInfo;
    }

    public List<PostOrderProductInfo> getPostOrderProductInfoList() {
        if (mDao == null) {
            return null;
        }
        // Ascending TimeStamp puts the earliest record first.
        List<PostOrderProductInfo> postOrderListProductlist = mDao.queryBuilder().orderAsc(PostOrderProductInfoDao.Properties.TimeStamp).list();
        // An empty table gives null rather than an empty list.
        if (postOrderListProductlist.size() <= 0) {
            return null;
        }
        return postOrderListProductlist;
    }

    public void insertProductInfo(PostOrderProductInfo postOrderProductInfo) {
        if (mDao != null) {
            // A record without a time stamp is not stored.
            if (TextUtils.isEmpty(postOrderProductInfo.getTimeStamp())) {
                return;
            }
            mDao.insertOrReplace(postOrderProductInfo);
        }
    }
    //删除一条
    public void deleteProductInfo(PostOrderProductInfo postOrderProductInfo){
        if(mDao != null ){
            if (TextUtils.isEmpty(postOrderProductInfo.getTimeStamp())){
                return;
            }
            // delete removes the row whose key matches this entity's key.
            mDao.delete(postOrderProductInfo);
        }
    }
    //删除全部
    public void deleteAllPostOrder(){
        if(mDao != null){
            // Removes every row in one statement without detaching cached entities.
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
}
