/*
 * Ties the app's entity DAOs to one SQLite schema at version 2. The static createAllTables and
 * dropAllTables run each DAO's table statements over the same list of DAOs. The constructor
 * registers those same DAO classes, so the base master holds a config per DAO in daoConfigMap, and
 * newSession hands that map and the database to a DaoSession. OpenHelper builds the schema on a
 * fresh database by calling createAllTables. A new entity needs its DAO added to all three lists,
 * or its table or its session DAO will be missing.
 */
package com.greendao.dblib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base master and to OpenHelper; raising it makes the platform run the
     * helper's upgrade path on databases stored at a lower version, while onCreate only runs for a
     * new database.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ClientUserDao.createTable(db, ifNotExists);
        CommodityInfoDao.createTable(db, ifNotExists);
        GroupPromotionInfoDao.createTable(db, ifNotExists);
        OfflineDeleteProductInfoDao.createTable(db, ifNotExists);
        OfflineEditProductInfoDao.createTable(db, ifNotExists);
        OfflineInStockListInfoDao.createTable(db, ifNotExists);
        OfflineShelfProductInfoDao.createTable(db, ifNotExists);
        OfflineShortcutGoodInfoDao.createTable(db, ifNotExists);
        OfflineTakeListInfoDao.createTable(db, ifNotExists);
        PayTypeInfoDao.createTable(db, ifNotExists);
        PostOrderProductInfoDao.createTable(db, ifNotExists);
        ProdOffLineSaleDao.createTable(db, ifNotExists);
        ProdSearchHistoryInfoDao.createTable(db, ifNotExists);
        ProductExchangeInfoDao.createTable(db, ifNotExists);
        ProductInfoDao.createTable(db, ifNotExists);
        ProductPromotionInfoDao.createTable(db, ifNotExists);
        ProductTakeInfoDao.createTable(db, ifNotExists);
        ProductTypeInfoDao.createTable(db, ifNotExists);
        ServerSaleOrderInfoDao.createTable(db, ifNotExists);
        ShopDetelInfoDao.createTable(db, ifNotExists);
        ShopReceiveCodeInfoDao.createTable(db, ifNotExists);
        ShopsInfoDao.createTable(db, ifNotExists);
        ToadySaleInfoDao.createTable(db, ifNotExists);
        UnCodeGroupInfoDao.createTable(db, ifNotExists);
        UserFaceInfoDao.createTable(db, ifNotExists);
        TrackLogInfoDao.createTable(db, ifNotExists);
        ApiLogInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ClientUserDao.dropTable(db, ifExists);
        CommodityInfoDao.dropTable(db, ifExists);
        GroupPromotionInfoDao.dropTable(db, ifExists);
        OfflineDeleteProductInfoDao.dropTable(db, ifExists);
        OfflineEditProductInfoDao.dropTable(db, ifExists);
        OfflineInStockListInfoDao.dropTable(db, ifExists);
        OfflineShelfProductInfoDao.dropTable(db, ifExists);
        OfflineShortcutGoodInfoDao.dropTable(db, ifExists);
        OfflineTakeListInfoDao.dropTable(db, ifExists);
        PayTypeInfoDao.dropTable(db, ifExists);
        PostOrderProductInfoDao.dropTable(db, ifExists);
        ProdOffLineSaleDao.dropTable(db, ifExists);
        ProdSearchHistoryInfoDao.dropTable(db, ifExists);
        ProductExchangeInfoDao.dropTable(db, ifExists);
        ProductInfoDao.dropTable(db, ifExists);
        ProductPromotionInfoDao.dropTable(db, ifExists);
        ProductTakeInfoDao.dropTable(db, ifExists);
        ProductTypeInfoDao.dropTable(db, ifExists);
        ServerSaleOrderInfoDao.dropTable(db, ifExists);
        ShopDetelInfoDao.dropTable(db, ifExists);
        ShopReceiveCodeInfoDao.dropTable(db, ifExists);
        ShopsInfoDao.dropTable(db, ifExists);
        ToadySaleInfoDao.dropTable(db, ifExists);
        UnCodeGroupInfoDao.dropTable(db, ifExists);
        UserFaceInfoDao.dropTable(db, ifExists);
        TrackLogInfoDao.dropTable(db, ifExists);
        ApiLogInfoDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the platform database in StandardDatabase so all work goes through the Database-based
     * constructor below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call adds an entry for that DAO to daoConfigMap, which newSession
     * passes to every session; a DAO left out here has no config in sessions even if its table
     * exists.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ClientUserDao.class);
        registerDaoClass(CommodityInfoDao.class);
        registerDaoClass(GroupPromotionInfoDao.class);
        registerDaoClass(OfflineDeleteProductInfoDao.class);
        registerDaoClass(OfflineEditProductInfoDao.class);
        registerDaoClass(OfflineInStockListInfoDao.class);
        registerDaoClass(OfflineShelfProductInfoDao.class);
        registerDaoClass(OfflineShortcutGoodInfoDao.class);
        registerDaoClass(OfflineTakeListInfoDao.class);
        registerDaoClass(PayTypeInfoDao.class);
        registerDaoClass(PostOrderProductInfoDao.class);
        registerDaoClass(ProdOffLineSaleDao.class);
        registerDaoClass(ProdSearchHistoryInfoDao.class);
        registerDaoClass(ProductExchangeInfoDao.class);
        registerDaoClass(ProductInfoDao.class);
        registerDaoClass(ProductPromotionInfoDao.class);
        registerDaoClass(ProductTakeInfoDao.class);
        registerDaoClass(ProductTypeInfoDao.class);
        registerDaoClass(ServerSaleOrderInfoDao.class);
        registerDaoClass(ShopDetelInfoDao.class);
        registerDaoClass(ShopReceiveCodeInfoDao.class);
        registerDaoClass(ShopsInfoDao.class);
        registerDaoClass(ToadySaleInfoDao.class);
        registerDaoClass(UnCodeGroupInfoDao.class);
        registerDaoClass(UserFaceInfoDao.class);
        registerDaoClass(TrackLogInfoDao.class);
        registerDaoClass(ApiLogInfoDao.class);
    }

    /**
     * Session identity scope means that, within one session, loading the same key twice returns
     * the same cached entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick the identity scope, for example None to turn off the per-session entity
     * cache.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Fixes the helper's version to SCHEMA_VERSION; name is the database file name, and
         * factory may be null for default cursors.
         */
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only on a database with no schema yet, so a plain
            // CREATE TABLE is expected to succeed for every table.
            createAllTables(db, false);
        }
    }
}
