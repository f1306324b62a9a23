/*
 * Stores and reads product promotion records through the inherited mDao field, with the bar code
 * as the identity used for lookup and deletion. A single insert keeps the stored row's shown flag,
 * so refreshing a promotion does not reset it. The bulk insert filters records by price type and
 * writes them all inside one session transaction. Readers treat a missing DAO as null, and every
 * writer catches its exceptions, so a failed write is only printed or ignored.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.db.ProductPromotionInfoDao;

import java.util.ArrayList;
import java.util.List;

public class ProductPromotionInfoDaoInstance extends BaseLogic<ProductPromotionInfo> {

    /**
     * Created eagerly when the class loads, so getInstance never returns null; every caller shares
     * this object and its inherited mDao.
     */
    private static ProductPromotionInfoDaoInstance mUserDaoInstance = new ProductPromotionInfoDaoInstance();

    public static synchronized ProductPromotionInfoDaoInstance getInstance(){
        return mUserDaoInstance;
    }

    public void insertPromotion(ProductPromotionInfo promotionInfo){
        // Records with a null or empty bar code are dropped without notice, because the bar code
        // is what the lookup and deleteByKey use to find a row.
        if(mDao != null && !TextUtils.isEmpty(promotionInfo.getBarCode())){
            try{
                // Reading the stored row first lets its shown flag carry over to the new record. A
                // stored row with a null price type is not found by getPromotionByBarCode, so in
                // that case the argument's own flag is kept.
                ProductPromotionInfo promotionInfo1 = getPromotionByBarCode(promotionInfo.getBarCode());
                if(promotionInfo1 != null){
                    promotionInfo.setShowed(promotionInfo1.isShowed());
                }
                // Replaces the whole row, so every field except the shown flag comes from the
                // argument.
                mDao.insertOrReplaceInTx(promotionInfo);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void insertPromotionList(final List<ProductPromotionInfo> info){
        if(info == null || info.size() == 0){
            return;
        }
        if(mDao != null){
            //开启事务
            try {
                // All accepted records share one transaction; an exception is caught only after
                // runInTx has thrown, and it is printed.
                mDao.getSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        for(int i = 0; i < info.size(); i ++){
                            ProductPromotionInfo productPromotionInfo = info.get(i);
                            //只保存类型为 1、2、3 的记录, 类型 1 还要求价格与原价不同; 有就替换 没有就插入
                            if(productPromotionInfo.getPriceTypeId() != null && ((!"1".equals(productPromotionInfo.getPriceTypeId())) || !productPromotionInfo.getRtlPrice().equals(productPromotionInfo.getOriginalPrice())) && ("1".equals(productPromotionInfo.getPriceTypeId()) || "2".equals(productPromotionInfo.getPriceTypeId()) || "3".equals(productPromotionInfo.getPriceTypeId()))){
                                // A record reaches this line only if its type is 1, 2 or 3 and,
                                // for type 1, its retail price differs from its original price.
                                // For example, type 1 with equal prices, type 4 and a null type
                                // are all skipped. getRtlPrice is read only for type 1, because of
                                // short-circuiting. Unlike insertPromotion, this write does not
                                // keep the stored shown flag.
                                mDao.insertOrReplace(info.get(i));
                            }
                        }
                    }
                });

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void deleteProdList(){
        if(mDao != null){
            try {
                // Empties the table without detaching entities the DAO has already loaded, so
                // objects in greenDAO's identity scope are not cleared; failures are ignored.
                mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
            }catch (Exception e){

            }
        }
    }

    public List<ProductPromotionInfo> getPromotionList(){
        if(mDao == null){
            return null;
        }
        // Rows with a null price type are excluded, the same filter getPromotionByBarCode applies.
        List<ProductPromotionInfo> list = mDao.queryBuilder().where(ProductPromotionInfoDao.Properties.PriceTypeId.isNotNull()).list();

        // An empty result becomes a new empty list; only a missing DAO yields null.
        if(list.size() <= 0){
            return new ArrayList<>();
        }else{
            return list;
        }
    }

    public List<ProductPromotionInfo> getUnShowPromotionList(){
        if(mDao == null){
            return null;
        }
        // Only rows whose IsShowed column equals false are returned.
        List<ProductPromotionInfo> list = mDao.queryBuilder().where(ProductPromotionInfoDao.Properties.IsShowed.eq(false)).list();
        if(list.size() <= 0){
            return new ArrayList<>();
        }else{
            return list;
        }
    }

    public void deletePromotion(String barCode){
        if(mDao != null && !TextUtils.isEmpty(barCode)){
            try {
                // The bar code is passed as the primary key, so at most one row is removed; errors
                // are ignored.
                mDao.deleteByKey(barCode);
            }catch (Exception e){

            }
        }
    }

    public ProductPromotionInfo getPromotionByBarCode(String barCode){
        if(mDao == null){
            return null;
        }
        List<ProductPromotionInfo> list = mDao.queryBuilder().where(ProductPromotionInfoDao.Properties.BarCode.eq(barCode),ProductPromotionInfoDao.Properties.PriceTypeId.isNotNull()).list();
        if(list.size() <= 0){
            return null;
        }else{
            // If several rows match, only the first one returned by the query is used.
            return list.get(0);
        }
    }

}
