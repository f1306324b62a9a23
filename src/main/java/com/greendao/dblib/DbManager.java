/*
 * Opens one SQLite database file per shop through greenDAO and hands the resulting DAOs to the
 * singleton DaoInstance wrappers in the logic package. A caller gets the process-wide instance
 * with getInstance and then calls createDbByShopId, which builds the file name and runs createDb.
 * Only after that do getSession, getDb, clearDaoSession and deleteAllTable have a database to work
 * on. Each later createDbByShopId call replaces the shared DaoMaster, DaoSession and database
 * fields, so switching shops rebinds every DaoInstance to the new session.
 */
package com.greendao.dblib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.greendao.dblib.db.DaoMaster;
import com.greendao.dblib.db.DaoSession;
import com.greendao.dblib.helper.MySQLiteOpenHelper;
import com.greendao.dblib.logic.ApiLogInfoDaoInstance;
import com.greendao.dblib.logic.ClientUserDaoInstance;
import com.greendao.dblib.logic.CommodityInfoDaoInstance;
import com.greendao.dblib.logic.GroupPromotionInfoDaoInstance;
import com.greendao.dblib.logic.LocalSaleInfoDaoInstance;
import com.greendao.dblib.logic.OfflineEditProductDaoInstance;
import com.greendao.dblib.logic.OfflineInStockListDaoInstance;
import com.greendao.dblib.logic.OfflineProductDeleteDaoInstance;
import com.greendao.dblib.logic.OfflineProductShelfDaoInstance;
import com.greendao.dblib.logic.OfflineShortcutGoodDaoInstance;
import com.greendao.dblib.logic.OfflineTakeListDaoInstance;
import com.greendao.dblib.logic.PayTypeInfoDaoInstance;
import com.greendao.dblib.logic.PostOrderProductInfoDaoInstance;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProdSearchHistoryInfoDaoInstance;
import com.greendao.dblib.logic.ProductExchangeInfoDaoInstance;
import com.greendao.dblib.logic.ProductGroupInfoDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProductTakeInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.logic.ServerSaleOrderInfoDaoInstance;
import com.greendao.dblib.logic.ShopReceiveCodeDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.greendao.dblib.logic.TrackLogDaoInstance;
import com.greendao.dblib.logic.UserFaceInfoDaoInstance;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbManager {
    private static DbManager mDbManager;
    private DaoSession mDaoSession;
    private DaoMaster mMaster;
    private SQLiteDatabase mDb;

    private DbManager() {

    }

    /**
     * Creates the single instance lazily; the second null check inside the class lock stops two
     * threads that both saw null from each building one.
     */
    public static DbManager getInstance() {
        if (mDbManager == null) {
            synchronized (DbManager.class) {
                if (mDbManager == null) {
                    mDbManager = new DbManager();
                }
            }
        }
        return mDbManager;
    }

    /**
     * Every setDao call below needs mDaoSession, so the helper, the DaoMaster and the session must
     * be built first, in this order.
     */
    private void createDb(Context context, String name) {
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, name, null);
        SQLiteDatabase db = helper.getWritableDatabase();

        // These are static flags on greenDAO's QueryBuilder, so turning them off here affects
        // every query in the process, not just this database.
        QueryBuilder.LOG_SQL = false;//日志打印具体SQL语句
        QueryBuilder.LOG_VALUES = false;//日志打印查询日志

        // The handle returned by getDb comes from getReadableDatabase, while the DaoMaster and its
        // session are built on the handle from getWritableDatabase.
        mDb = helper.getReadableDatabase();
        mMaster = new DaoMaster(db);
        mDaoSession = mMaster.newSession();
        mMaster.getDatabase();

        //初始化各个 DaoInstance
        ProductInfoDaoInstance.getInstance().setDao(mDaoSession.getProductInfoDao());
        ProdOffLineSaleDaoInstance.getInstance().setDao(mDaoSession.getProdOffLineSaleDao());
        PayTypeInfoDaoInstance.getInstance().setDao(mDaoSession.getPayTypeInfoDao());
        ProductTypeInfoDaoInstance.getInstance().setDao(mDaoSession.getProductTypeInfoDao());
        ProdSearchHistoryInfoDaoInstance.getInstance().setDao(mDaoSession.getProdSearchHistoryInfoDao());
        ShopsInfoDaoInstance.getInstance().setDao(mDaoSession.getShopsInfoDao());
        PostOrderProductInfoDaoInstance.getInstance().setDao(mDaoSession.getPostOrderProductInfoDao());
        CommodityInfoDaoInstance.getInstance().setDao(mDaoSession.getCommodityInfoDao());
        UserFaceInfoDaoInstance.getInstance().setDao(mDaoSession.getUserFaceInfoDao());
        ShopReceiveCodeDaoInstance.getInstance().setDao(mDaoSession.getShopReceiveCodeInfoDao());
        ProductPromotionInfoDaoInstance.getInstance().setDao(mDaoSession.getProductPromotionInfoDao());
        GroupPromotionInfoDaoInstance.getInstance().setDao(mDaoSession.getGroupPromotionInfoDao());
        ClientUserDaoInstance.getInstance().setDao(mDaoSession.getClientUserDao());
        ProductTakeInfoDaoInstance.getInstance().setDao(mDaoSession.getProductTakeInfoDao());
        OfflineProductDeleteDaoInstance.getInstance().setDao(mDaoSession.getOfflineDeleteProductInfoDao());
        OfflineProductShelfDaoInstance.getInstance().setDao(mDaoSession.getOfflineShelfProductInfoDao());
        // Wrappers and DAO getters are not always named alike: ProductGroupInfoDaoInstance takes
        // the UnCodeGroupInfo DAO here, and LocalSaleInfoDaoInstance below takes
        // getToadySaleInfoDao. A new entity needs its own line in this list, or this method never
        // gives its wrapper a DAO.
        ProductGroupInfoDaoInstance.getInstance().setDao(mDaoSession.getUnCodeGroupInfoDao());
        OfflineShortcutGoodDaoInstance.getInstance().setDao(mDaoSession.getOfflineShortcutGoodInfoDao());
        OfflineEditProductDaoInstance.getInstance().setDao(mDaoSession.getOfflineEditProductInfoDao());
        OfflineTakeListDaoInstance.getInstance().setDao(mDaoSession.getOfflineTakeListInfoDao());
        OfflineInStockListDaoInstance.getInstance().setDao(mDaoSession.getOfflineInStockListInfoDao());
        ProductExchangeInfoDaoInstance.getInstance().setDao(mDaoSession.getProductExchangeInfoDao());
        LocalSaleInfoDaoInstance.getInstance().setDao(mDaoSession.getToadySaleInfoDao());
        ServerSaleOrderInfoDaoInstance.getInstance().setDao(mDaoSession.getServerSaleOrderInfoDao());
        TrackLogDaoInstance.getInstance().setDao(mDaoSession.getTrackLogInfoDao());
        ApiLogInfoDaoInstance.getInstance().setDao(mDaoSession.getApiLogInfoDao());
    }

    public SQLiteDatabase getDb() {
        return mDb;
    }

    /**
     * Each shop gets its own file, so shopId "12" gives "shop12.db". Calling this again with
     * another id opens that file and replaces the session and all DAO bindings.
     */
    public void createDbByShopId(Context context, String shopId) {
        createDb(context, "shop" + shopId + ".db");
    }

    /**
     * Empties the session's cached entities so later loads read rows again; createDbByShopId must
     * run first, because mDaoSession is null until then.
     */
    public void clearDaoSession() {
        mDaoSession.clear();
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    /**
     * 删除所有表并重新建表,请谨慎使用
     */
    public void deleteAllTable() {
        // Does nothing until a database has been opened. Dropping runs before creating, and the
        // true flag on both calls tolerates tables that are missing or already present, so every
        // table ends up recreated empty.
        if (mMaster != null) {
            //删除所有表
            DaoMaster.dropAllTables(mMaster.getDatabase(), true);
            DaoMaster.createAllTables(mMaster.getDatabase(), true);
        }
    }
}
