/*
 * Maps OfflineShelfProductInfo objects to rows of the OFFLINE_SHELF_PRODUCT_INFO table, keyed by
 * the text barCode. DaoMaster calls createTable and dropTable. The bindValues overloads write an
 * entity into an insert or update statement, and readEntity and readKey turn a cursor row back
 * into an entity or key. Column order is fixed across all of them: barCode, operateTime,
 * productInfoJson, uploadBillId.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.OfflineShelfProductInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFFLINE_SHELF_PRODUCT_INFO".
*/
public class OfflineShelfProductInfoDao extends AbstractDao<OfflineShelfProductInfo, String> {

    public static final String TABLENAME = "OFFLINE_SHELF_PRODUCT_INFO";

    /**
     * Properties of entity OfflineShelfProductInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position, matching the CREATE TABLE order and
         * the cursor offsets in readEntity; true marks BarCode as the primary key.
         */
        public final static Property BarCode = new Property(0, String.class, "barCode", true, "BAR_CODE");
        public final static Property OperateTime = new Property(1, long.class, "operateTime", false, "OPERATE_TIME");
        public final static Property ProductInfoJson = new Property(2, String.class, "productInfoJson", false, "PRODUCT_INFO_JSON");
        public final static Property UploadBillId = new Property(3, String.class, "uploadBillId", false, "UPLOAD_BILL_ID");
    }


    public OfflineShelfProductInfoDao(DaoConfig config) {
        super(config);
    }
    
    public OfflineShelfProductInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BAR_CODE is TEXT PRIMARY KEY NOT NULL, so rows are keyed by bar code rather than by an
        // integer id, and a plain insert of a second row with the same bar code breaks the key
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_SHELF_PRODUCT_INFO\" (" + //
                "\"BAR_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: barCode
                "\"OPERATE_TIME\" INTEGER NOT NULL ," + // 1: operateTime
                "\"PRODUCT_INFO_JSON\" TEXT," + // 2: productInfoJson
                "\"UPLOAD_BILL_ID\" TEXT);"); // 3: uploadBillId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_SHELF_PRODUCT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflineShelfProductInfo entity) {
        // Null fields are skipped rather than bound, so without clearing, a reused statement would
        // keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            // Statement parameters are 1-based, so barCode binds to 1 while the cursor reads it at
            // offset + 0; a null barCode leaves parameter 1 NULL, which the NOT NULL key column
            // rejects.
            stmt.bindString(1, barCode);
        }
        // Always bound, since operateTime is a primitive long and OPERATE_TIME is NOT NULL.
        stmt.bindLong(2, entity.getOperateTime());
 
        String productInfoJson = entity.getProductInfoJson();
        if (productInfoJson != null) {
            stmt.bindString(3, productInfoJson);
        }
 
        String uploadBillId = entity.getUploadBillId();
        if (uploadBillId != null) {
            stmt.bindString(4, uploadBillId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflineShelfProductInfo entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement; the two must
        // stay identical or rows written through the two paths would differ.
        stmt.clearBindings();
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(1, barCode);
        }
        stmt.bindLong(2, entity.getOperateTime());
 
        String productInfoJson = entity.getProductInfoJson();
        if (productInfoJson != null) {
            stmt.bindString(3, productInfoJson);
        }
 
        String uploadBillId = entity.getUploadBillId();
        if (uploadBillId != null) {
            stmt.bindString(4, uploadBillId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the position where this entity's columns start in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OfflineShelfProductInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin: with offset 3, as when they follow other
        // columns in a joined query, barCode comes from column 3, operateTime from 4,
        // productInfoJson from 5 and uploadBillId from 6.
        OfflineShelfProductInfo entity = new OfflineShelfProductInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // barCode
            cursor.getLong(offset + 1), // operateTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productInfoJson
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // uploadBillId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OfflineShelfProductInfo entity, int offset) {
        // Overwrites every field of an existing object in place, so an instance the caller already
        // holds picks up the row's current values.
        entity.setBarCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOperateTime(cursor.getLong(offset + 1));
        entity.setProductInfoJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUploadBillId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(OfflineShelfProductInfo entity, long rowId) {
        // The key is the bar code text, so the SQLite row id from the insert is ignored.
        return entity.getBarCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OfflineShelfProductInfo entity) {
        if(entity != null) {
            return entity.getBarCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(OfflineShelfProductInfo entity) {
        // True only when barCode is set; an entity without a bar code counts as having no key.
        return entity.getBarCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
