/*
 * Keeps order/commodity rows for a shop. insertCommodityInfoList replaces the whole table with a
 * fresh batch stamped with one shopId, and the read methods filter on Type and ShopId and sort by
 * RowNum. getCommodityInfoList returns one page; getSunMiCommodityInfoList returns every matching
 * row whose IsSunMiShowing flag is false. isSunMiOrderExist checks for an order whose Status is
 * "1". The list queries return null rather than an empty list when nothing matches.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.db.CommodityInfoDao;

import java.util.List;

/**
 * 描    述：订单 数据表
 */
public class CommodityInfoDaoInstance extends BaseLogic<CommodityInfo> {
    private static CommodityInfoDaoInstance mCommodityInfoDaoInstance = new CommodityInfoDaoInstance();

    public static CommodityInfoDaoInstance getInstance() {
        return mCommodityInfoDaoInstance;
    }

    public List<CommodityInfo> getCommodityInfoList(int status,int page,int pageSize,String shopId){
        if (mDao==null){
            return null;
        }
        // Pages are counted from 1: offset is (page - 1) * pageSize, so page 3 with pageSize 10
        // skips 20 rows and returns rows 21 to 30 in RowNum order.
        List<CommodityInfo> commodityInfolist=mDao.queryBuilder().offset((page - 1) * pageSize).limit(pageSize)
                .where(CommodityInfoDao.Properties.Type.eq(status), CommodityInfoDao.Properties.ShopId.eq(shopId))
                .orderAsc(CommodityInfoDao.Properties.RowNum).list();
        if (commodityInfolist.size()<=0){
            return null;
        }
        return commodityInfolist;
    }
    public boolean isSunMiOrderExist(String orderId) {
        // Both conditions must hold: the given OrderId, and Status equal to the string "1".
        List<CommodityInfo> commodityInfoList = mDao.queryBuilder()
                .where(CommodityInfoDao.Properties.OrderId.eq(orderId),
                        CommodityInfoDao.Properties.Status.eq("1"))
                .list();
        // True when at least one matching row exists.
        return commodityInfoList !=null && commodityInfoList.size()!=0;
    }


    public List<CommodityInfo> getSunMiCommodityInfoList(int status, String shopId){
        if (mDao==null){
            return null;
        }
        // The three conditions are combined with AND, and there is no paging, so the full matching
        // set is loaded.
        List<CommodityInfo> commodityInfolist=mDao.queryBuilder().where(CommodityInfoDao.Properties.Type.eq(status),
                CommodityInfoDao.Properties.ShopId.eq(shopId),
                CommodityInfoDao.Properties.IsSunMiShowing.eq(false))
                .orderAsc(CommodityInfoDao.Properties.RowNum).list();
        if (commodityInfolist.size()<=0){
            return null;
        }
        return commodityInfolist;
    }

    public int insertCommodityInfoList(List<CommodityInfo> commodityInfoList,String shopId){
        int res = 0;
        if(mDao != null){
            // The table is emptied first, so afterwards it holds only this batch, and rows of any
            // other shopId are gone too.
            deleteCommodityInfoList();
            for (CommodityInfo commodityInfo:
                    commodityInfoList ) {
                // Entries without an order id are skipped and not counted.
                if(TextUtils.isEmpty(commodityInfo.getOrderId())){
                    continue;
                }
                commodityInfo.setShopId(shopId);
                // res counts only the rows handed to insertOrReplace: 5 items, one without an
                // order id, returns 4. It returns 0 when mDao is null.
                res ++;
                mDao.insertOrReplace(commodityInfo);
            }
        }
        return res;
    }
    public void insertCommodityInfo(CommodityInfo info){
        if(mDao != null && !TextUtils.isEmpty(info.getOrderId())){
            // Exceptions from the write are printed and swallowed, so the caller never learns of a
            // failed insert.
            try {
                mDao.insertOrReplace(info);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void deleteCommodityInfoList(){
        if(mDao != null){
            mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
}
