/*
 * Stores payment methods. insertPayTypeList replaces the whole table with a new list,
 * insertPayType adds or overwrites one entry, and getPayTypeList returns every entry sorted by
 * PayMethod. Entries with an empty PayMethod are never written. The list read returns null both
 * when mDao is null and when the table is empty.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.PayTypeInfo;
import com.greendao.dblib.db.PayTypeInfoDao;

import java.util.List;

/**
 * 描    述：支付方式数据表
 */
public class PayTypeInfoDaoInstance extends BaseLogic<PayTypeInfo> {
    private static PayTypeInfoDaoInstance mPaytypeInfo = new PayTypeInfoDaoInstance();

    public static PayTypeInfoDaoInstance getInstance() {
        return mPaytypeInfo;
    }


    public List<PayTypeInfo> getPayTypeList(){
        if (mDao==null){
            return null;
        }
        // Sorted ascending on the PayMethod column.
        List<PayTypeInfo> paytypeInfoList=mDao.queryBuilder().orderAsc(PayTypeInfoDao.Properties.PayMethod).list();
        // An empty table gives null rather than an empty list.
        if (paytypeInfoList.size()<=0){
            return null;
        }
        return paytypeInfoList;
    }

    public void insertPayType(PayTypeInfo payTypeInfo){
        if (mDao != null) {
            // An entry without a PayMethod is dropped silently.
            if(TextUtils.isEmpty(payTypeInfo.getPayMethod())){
                return;
            }
            mDao.insertOrReplace(payTypeInfo);
        }
    }

    public void insertPayTypeList(List<PayTypeInfo> payTypeInfoList){
        if(mDao != null){
            // The table is cleared first, so the new list replaces the previous set entirely, and
            // an empty list leaves the table empty.
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
           for (PayTypeInfo payTypeInfo:payTypeInfoList) {
               if(TextUtils.isEmpty(payTypeInfo.getPayMethod())){
                   continue;
               }
               // insertOrReplace keeps one row per key if the input repeats a key.
               mDao.insertOrReplace(payTypeInfo);
           }
        }
    }

}
