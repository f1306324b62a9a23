/*
 * Maps ProductTakeInfo objects to rows of the PRODUCT_TAKE_INFO SQLite table for greenDAO, keyed
 * by the barcode string. createTable and dropTable manage the schema. The two bindValues overloads
 * write an entity into a prepared insert or update statement, and readKey and both readEntity
 * methods rebuild it from a cursor row. All of them rely on one fixed column order (barCode,
 * prodName, shopId, takeCount, takeTime), so the Properties ordinals, the CREATE TABLE columns,
 * the bind indexes and the cursor offsets must always change together.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.ProductTakeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRODUCT_TAKE_INFO".
*/
public class ProductTakeInfoDao extends AbstractDao<ProductTakeInfo, String> {

    public static final String TABLENAME = "PRODUCT_TAKE_INFO";

    /**
     * Properties of entity ProductTakeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position. The bind index is the ordinal plus one, and the
         * cursor column is offset plus the ordinal, so TakeTime at ordinal 4 is bound at index 5
         * and read at offset + 4.
         */
        public final static Property BarCode = new Property(0, String.class, "barCode", true, "BAR_CODE");
        public final static Property ProdName = new Property(1, String.class, "prodName", false, "PROD_NAME");
        public final static Property ShopId = new Property(2, String.class, "shopId", false, "SHOP_ID");
        /**
         * Counts are stored as TEXT, so comparing or sorting this column in SQL goes by
         * characters: "10" sorts before "9".
         */
        public final static Property TakeCount = new Property(3, String.class, "takeCount", false, "TAKE_COUNT");
        /**
         * This is a primitive long, so it can never be null; the column is declared NOT NULL and
         * bindValues binds it unconditionally.
         */
        public final static Property TakeTime = new Property(4, long.class, "takeTime", false, "TAKE_TIME");
    }


    public ProductTakeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ProductTakeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_TAKE_INFO\" (" + //
                "\"BAR_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: barCode
                "\"PROD_NAME\" TEXT," + // 1: prodName
                "\"SHOP_ID\" TEXT," + // 2: shopId
                "\"TAKE_COUNT\" TEXT," + // 3: takeCount
                "\"TAKE_TIME\" INTEGER NOT NULL );"); // 4: takeTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_TAKE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductTakeInfo entity) {
        // Statements are reused from one entity to the next. Clearing first means a null field is
        // written as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(1, barCode);
        }
 
        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(2, prodName);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }
 
        String takeCount = entity.getTakeCount();
        if (takeCount != null) {
            stmt.bindString(4, takeCount);
        }
        stmt.bindLong(5, entity.getTakeTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductTakeInfo entity) {
        // This does the same binding as the DatabaseStatement overload, but for the plain Android
        // statement, so any column change must be made in both.
        stmt.clearBindings();
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(1, barCode);
        }
 
        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(2, prodName);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }
 
        String takeCount = entity.getTakeCount();
        if (takeCount != null) {
            stmt.bindString(4, takeCount);
        }
        stmt.bindLong(5, entity.getTakeTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductTakeInfo readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset so the entity can sit inside a wider row; with
        // offset 2, barCode comes from column 2 and takeTime from column 6.
        ProductTakeInfo entity = new ProductTakeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // barCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // prodName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shopId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // takeCount
            cursor.getLong(offset + 4) // takeTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductTakeInfo entity, int offset) {
        // Every field of an existing instance is overwritten from the cursor, so one object can be
        // refilled in place instead of a new one being built.
        entity.setBarCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProdName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShopId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTakeCount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTakeTime(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ProductTakeInfo entity, long rowId) {
        // The key is the barcode the caller set, not an SQLite rowid, so rowId is ignored and the
        // entity's own barcode is returned.
        return entity.getBarCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ProductTakeInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getBarCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ProductTakeInfo entity) {
        // A null barcode means the entity has no key yet.
        return entity.getBarCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows stored rows to be updated from changed entities and existing
        // instances to be refilled.
        return true;
    }
    
}
