/*
 * Stores and queries offline sale records through the mDao inherited from BaseLogic, using one
 * shared instance. Records are written with insertOrReplace. The three list queries sort newest
 * first by TimeDate and differ in how they filter the Real and SaleSuccess columns and in what
 * they return when nothing matches. Records are deleted by primary key, by entity or all at once.
 */
package com.greendao.dblib.logic;

import android.text.TextUtils;

import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.db.ProdOffLineSaleDao;

import java.util.ArrayList;
import java.util.List;

public class ProdOffLineSaleDaoInstance extends BaseLogic<ProdOffLineSale> {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static ProdOffLineSaleDaoInstance mUserDaoInstance = new ProdOffLineSaleDaoInstance();

    public static synchronized ProdOffLineSaleDaoInstance getInstance(){
        return mUserDaoInstance;
    }

    public void insertProductInfo(ProdOffLineSale offLineSale){
        if (mDao != null){
            mDao.insertOrReplace(offLineSale);
        }
    }
    /**
     * Returns null, not an empty list, when mDao is unset or the table is empty, so callers must
     * check for null.
     */
    public List<ProdOffLineSale> getProductInfoList(){
        if (mDao == null){
            return null;
        }

        List<ProdOffLineSale> infos = mDao.queryBuilder()
                .orderDesc(ProdOffLineSaleDao.Properties.TimeDate)
                .list();
        if (infos.size() <= 0){
            return null;
        }
        return infos;
    }

    /**
     * Matches rows where Real is "1" or SaleSuccess is "-3", and returns an empty list instead of
     * null.
     */
    public List<ProdOffLineSale> getRealProductInfoList(){
        if (mDao == null){
            return new ArrayList<>();
        }

        List<ProdOffLineSale> infos = mDao.queryBuilder()
                .orderDesc(ProdOffLineSaleDao.Properties.TimeDate)
                .whereOr(ProdOffLineSaleDao.Properties.Real.eq("1"),ProdOffLineSaleDao.Properties.SaleSuccess.eq("-3"))
                .list();
        if (infos.size() <= 0){
            return new ArrayList<>();
        }
        return infos;
    }

    /**
     * The conditions passed to where are joined with AND, so a row with Real "1", Real "finish" or
     * SaleSuccess "-3" is left out; a "finish" row with another SaleSuccess value appears in
     * neither this list nor the real one.
     */
    public List<ProdOffLineSale> getUnRealProductInfoList(){
        if (mDao == null){
            return new ArrayList<>();
        }

        List<ProdOffLineSale> infos = mDao.queryBuilder()
                .orderDesc(ProdOffLineSaleDao.Properties.TimeDate)
                .where(ProdOffLineSaleDao.Properties.Real.notEq("1"), ProdOffLineSaleDao.Properties.SaleSuccess.notEq("-3")
                        , ProdOffLineSaleDao.Properties.Real.notEq("finish"))
                .list();
        if (infos.size() <= 0){
            return new ArrayList<>();
        }
        return infos;
    }

    /**
     * The barcode is compared with OrderId, and when several rows match, the first one returned is
     * used.
     */
    public ProdOffLineSale getProdOffLineSaleByBarCode(String barCode){
        if (mDao == null || TextUtils.isEmpty(barCode)){
            return null;
        }

        List<ProdOffLineSale> infos = mDao.queryBuilder()
                .where(ProdOffLineSaleDao.Properties.OrderId.eq(barCode))
                .list();
        if (infos.size() <= 0){
            return null;
        }
        return infos.get(0);
    }


    /**
     * orderNo is used as the primary key; a null or empty value deletes nothing.
     */
    public void deleteProductInfo(String orderNo){
        if (mDao != null && !TextUtils.isEmpty(orderNo)){
            mDao.deleteByKey(orderNo);
        }
    }

    public void deleteUnrealProductInfo(ProdOffLineSale offLineSale){
        if (mDao != null){
            mDao.delete(offLineSale);
        }
    }

    /**
     * Runs one bulk delete in SQL; entity objects already loaded stay in the DAO's identity scope.
     */
    public void deleteAll(){
        if (mDao != null){
            mDao.queryBuilder().
                    buildDelete().
                    executeDeleteWithoutDetachingEntities();
        }
    }




}
