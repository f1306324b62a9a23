/*
 * Caches sale order records and offers lookups by OrderId and by OriId, along with a list of
 * today's orders. getTodayList loads every row through getList and keeps those whose operator time
 * string has today's date before its single space. The filtering runs in memory over the full
 * table. Lookups return the first match or null, and deletes go by primary key.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.ServerSaleOrderInfo;
import com.greendao.dblib.db.ServerSaleOrderInfoDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServerSaleOrderInfoDaoInstance extends BaseLogic<ServerSaleOrderInfo> {

    private static ServerSaleOrderInfoDaoInstance mInstance = new ServerSaleOrderInfoDaoInstance();

    public static synchronized ServerSaleOrderInfoDaoInstance getInstance() {
        return mInstance;
    }

    public void insertInfo(ServerSaleOrderInfo info){
        if(mDao != null){
            mDao.insertOrReplace(info);
        }
    }

    public void insertAll(List<ServerSaleOrderInfo> list){
        // Writes the whole list in one transaction, replacing rows that have the same key.
        mDao.insertOrReplaceInTx(list);
    }

    public List<ServerSaleOrderInfo> getList(){
        if(mDao == null){
            return new ArrayList<>();
        }
        // No ordering is applied, so rows come back in whatever order the database returns them.
        List<ServerSaleOrderInfo> list = mDao.queryBuilder().list();
        return list;
    }

    public List<ServerSaleOrderInfo> getTodayList(){
        List<ServerSaleOrderInfo> list = getList();

        List<ServerSaleOrderInfo> todayList = new ArrayList<>();
        for(ServerSaleOrderInfo info : list){
            // A row with a malformed or null time is left out instead of failing the whole list.
            if(isToday(info.getOperatorTime()))
                todayList.add(info);
        }

        return todayList;
    }

    private boolean isToday(String date){
        try{
            // The time must be exactly two space-separated parts, date first. A value of the form
            // "<date> <time>" passes this check, while a date alone or a value with a third part
            // returns false. A null date throws inside the try block and also returns false.
            String[] ss = date.split(" ");
            if(ss.length != 2){
                return false;
            }
            // Today's date is formatted with the device's default time zone, so the stored date
            // part must use the same yyyy-MM-dd form, with zero-padded month and day, to match.
            return ss[0].equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }catch (Exception e){
            return false;
        }
    }

    public ServerSaleOrderInfo getInfoById(String orderId){
        if(mDao == null){
            return null;
        }
        List<ServerSaleOrderInfo> list = mDao.queryBuilder().where(ServerSaleOrderInfoDao.Properties.OrderId.eq(orderId)).list();
        if(list.size() <= 0){
            return null;
        }else{
            // The first of any rows sharing this order id.
            return list.get(0);
        }
    }

    public ServerSaleOrderInfo getInfoByOriId(String Id){
        if(mDao == null){
            return null;
        }
        List<ServerSaleOrderInfo> list = mDao.queryBuilder().where(ServerSaleOrderInfoDao.Properties.OriId.eq(Id)).list();
        if(list.size() <= 0){
            return null;
        }else{
            // The first of any rows sharing this OriId.
            return list.get(0);
        }
    }

    public void deleteInfo(String id){
        if(mDao != null && !TextUtils.isEmpty(id)){
            // The id is used as the primary key value.
            mDao.deleteByKey(id);
        }
    }

    public void deleteAll(){
        if(mDao != null){
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

}
