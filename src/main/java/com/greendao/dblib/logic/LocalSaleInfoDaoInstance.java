/*
 * Stores local sale orders and keeps them limited to today. getTodayList selects rows whose
 * TimeDate lies between local midnight and 23:59:59.999. deleteNotTodayData walks every row and
 * deletes those whose TimeDate string parses to a different calendar day. Both day boundaries come
 * from the device's default time zone via Calendar and SimpleDateFormat. Rows are looked up and
 * deleted by order id.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.ToadySaleInfo;
import com.greendao.dblib.db.ToadySaleInfoDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description 本地销售订单
 */
public class LocalSaleInfoDaoInstance extends BaseLogic<ToadySaleInfo> {
    private static LocalSaleInfoDaoInstance mInstance = new LocalSaleInfoDaoInstance();

    public static synchronized LocalSaleInfoDaoInstance getInstance() {
        return mInstance;
    }

    public void insertInfo(ToadySaleInfo info) {
        if (mDao != null) {
            mDao.insertOrReplace(info);
        }
    }


    public List<ToadySaleInfo> getList() {
        if (mDao == null) {
            return new ArrayList<>();
        }
        return mDao.queryBuilder().orderDesc(ToadySaleInfoDao.Properties.TimeDate).list();
    }

    /*查询今天的数据*/
    public List<ToadySaleInfo> getTodayList() {
        // 获取今天的起止时间戳
        long startTimestamp = getStartOfDayTimestamp();
        // Each bound comes from its own Calendar.getInstance() call. SQL BETWEEN is inclusive at
        // both ends, so sales at exactly 00:00:00.000 or 23:59:59.999 are included.
        long endTimestamp = getEndOfDayTimestamp();
        // 使用between方法来筛选在今天起止时间戳之间的记录
        List<ToadySaleInfo> itemList = mDao.queryBuilder()
                .where(ToadySaleInfoDao.Properties.TimeDate.between(startTimestamp, endTimestamp))
                .orderDesc(ToadySaleInfoDao.Properties.TimeDate)
                .list();
        return itemList;
    }

    // 获取今天开始时间的时间戳（00:00:00.000）
    private long getStartOfDayTimestamp() {
        // Calendar.getInstance() is the current moment in the default zone; zeroing the time
        // fields keeps today's date at its first millisecond.
        Calendar startOfDay = Calendar.getInstance();
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);
        return startOfDay.getTimeInMillis();
    }
    // 获取今天结束时间的时间戳（23:59:59.999）
    private long getEndOfDayTimestamp() {
        Calendar startOfDay = Calendar.getInstance();
        // Setting 23:59:59.999 keeps today's date and gives the last millisecond before the next
        // midnight.
        startOfDay.set(Calendar.HOUR_OF_DAY, 23);
        startOfDay.set(Calendar.MINUTE, 59);
        startOfDay.set(Calendar.SECOND, 59);
        startOfDay.set(Calendar.MILLISECOND, 999);
        return startOfDay.getTimeInMillis();
    }

    private boolean isToday(String timeStamp) {
        try {
            // The TimeDate string is read as epoch milliseconds; null or non-numeric text throws
            // and is caught below.
            long yourTimestamp = Long.parseLong(timeStamp);
            // The day is decided by comparing yyyy-MM-dd strings in the default zone, so a sale
            // from 23:30 yesterday formats to yesterday's date and returns false.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date yourDate = new Date(yourTimestamp);
            String yourDateString = dateFormat.format(yourDate);
            // 获取当前时间的日期字符串（年月日）
            Date currentDate = new Date();
            String currentDateString = dateFormat.format(currentDate);
            // 比较日期字符串是否相等
            return yourDateString.equals(currentDateString);
        } catch (Exception e) {
            // An unparseable timestamp counts as not today, so deleteNotTodayData deletes that
            // row.
            return false;
        }
    }


    public void deleteNotTodayData() {
        // Loads every row at once; with a null mDao, getList returns an empty list and the loop
        // does nothing.
        List<ToadySaleInfo> allList =  getList();
        for (ToadySaleInfo info : allList){
            if (!isToday(info.getTimeDate())){
                // Deletes one row at a time by order id; rows with an empty order id are skipped
                // by deleteInfo.
                deleteInfo(info.getOrderId());
            }
        }
    }

    public ToadySaleInfo getInfoById(String orderId){
        if(mDao == null){
            return null;
        }
        // Returns the first row whose OrderId matches, or null below if none does.
        List<ToadySaleInfo> list = mDao.queryBuilder().where(ToadySaleInfoDao.Properties.OrderId.eq(orderId)).list();
        if(list.size() <= 0){
            return null;
        }
        return list.get(0);
    }


    public void deleteInfo(String orderId){
        if(mDao != null && !TextUtils.isEmpty(orderId)){
            mDao.deleteByKey(orderId);
        }
    }


    public void deleteAll() {
        if (mDao != null) {
            // Removes every row in one statement without detaching cached entities.
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

}
