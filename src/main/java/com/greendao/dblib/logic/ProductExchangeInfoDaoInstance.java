/*
 * Stores product exchange records in the mDao inherited from BaseLogic, through one shared
 * instance created when the class loads. Records are written one at a time or as a batch, listed
 * without a filter, looked up by ProductCode, and deleted by key or all together.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.ProductExchangeInfo;
import com.greendao.dblib.db.ProductExchangeInfoDao;

import java.util.ArrayList;
import java.util.List;

public class ProductExchangeInfoDaoInstance extends BaseLogic<ProductExchangeInfo> {
    private static ProductExchangeInfoDaoInstance mInstance = new ProductExchangeInfoDaoInstance();

    public static synchronized ProductExchangeInfoDaoInstance getInstance(){
        return mInstance;
    }

    public void insertInfo(ProductExchangeInfo info){
        if (mDao != null){
            mDao.insertOrReplace(info);
        }
    }

    /**
     * Writes the whole list in one transaction; unlike the other methods it does not check mDao
     * first, so mDao must already be set.
     */
    public void insertAll(List<ProductExchangeInfo> list){
        mDao.insertOrReplaceInTx(list);
    }

    /**
     * Returns the query result directly, which is an empty list when the table has no rows.
     */
    public List<ProductExchangeInfo> getList(){
        if (mDao == null){
            return new ArrayList<>();
        }

        List<ProductExchangeInfo> infos = mDao.queryBuilder()
                .list();
        return infos;
    }

    /**
     * Returns the first row matching ProductCode, or null when mDao is unset or no row matches.
     */
    public ProductExchangeInfo getInfoByProductCode(String productCode){
        if (mDao == null){
            return null;
        }
        List<ProductExchangeInfo> infos = mDao.queryBuilder()
                .where(ProductExchangeInfoDao.Properties.ProductCode.eq(productCode))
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

    public void deleteAll(){
        if (mDao != null){
            mDao.queryBuilder().
                    buildDelete().
                    executeDeleteWithoutDetachingEntities();
        }
    }

}
