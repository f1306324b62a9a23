/*
 * Stores OfflineEditProductInfo records in OFFLINE_EDIT_PRODUCT_INFO through greenDAO, keyed by
 * bar code. Each row carries an operation time that must always be present, plus a product name, a
 * product info text and an upload bill id, each of which may be null. bindValues turns an entity
 * into statement parameters 1 to 5, and readKey and the two readEntity methods read rows back from
 * a cursor at a given offset. The Properties ordinals, the CREATE TABLE column list, the bind
 * indices and the cursor offsets all follow one order, so a column that is added or moved must be
 * changed in each place.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.OfflineEditProductInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class OfflineEditProductInfoDao extends AbstractDao<OfflineEditProductInfo, String> {

    /**
     * Must stay equal to the literal table name in createTable and dropTable.
     */
    public static final String TABLENAME = "OFFLINE_EDIT_PRODUCT_INFO";

    /**
     * Properties of entity OfflineEditProductInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property BarCode = new Property(0, String.class, "barCode", true, "BAR_CODE");
        public final static Property ProdName = new Property(1, String.class, "prodName", false, "PROD_NAME");
        /**
         * A primitive long backed by a NOT NULL column; it sits at ordinal 2, between the nullable
         * strings.
         */
        public final static Property OperateTime = new Property(2, long.class, "operateTime", false, "OPERATE_TIME");
        public final static Property ProductInfoJson = new Property(3, String.class, "productInfoJson", false, "PRODUCT_INFO_JSON");
        public final static Property UploadBillId = new Property(4, String.class, "uploadBillId", false, "UPLOAD_BILL_ID");
    }


    public OfflineEditProductInfoDao(DaoConfig config) {
        super(config);
    }
    
    public OfflineEditProductInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true this yields CREATE TABLE IF NOT EXISTS "OFFLINE_EDIT_PRODUCT_INFO" (...),
        // which does nothing when the table exists; with false it fails if the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_EDIT_PRODUCT_INFO\" (" +
                "\"BAR_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: barCode
                "\"PROD_NAME\" TEXT," + // 1: prodName
                "\"OPERATE_TIME\" INTEGER NOT NULL ," + // 2: operateTime
                "\"PRODUCT_INFO_JSON\" TEXT," + // 3: productInfoJson
                "\"UPLOAD_BILL_ID\" TEXT);"); // 4: uploadBillId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_EDIT_PRODUCT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflineEditProductInfo entity) {
        // Clearing first makes each null field skipped below go in as SQL NULL instead of a value
        // left from the previous entity.
        stmt.clearBindings();
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(1, barCode);
        }
 
        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(2, prodName);
        }
        // operateTime binds at parameter 3 with no null check; parameter numbers are the ordinal
        // plus one, so uploadBillId (ordinal 4) goes to 5.
        stmt.bindLong(3, entity.getOperateTime());
 
        String productInfoJson = entity.getProductInfoJson();
        if (productInfoJson != null) {
            stmt.bindString(4, productInfoJson);
        }
 
        String uploadBillId = entity.getUploadBillId();
        if (uploadBillId != null) {
            stmt.bindString(5, uploadBillId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflineEditProductInfo entity) {
        // Applies the same bindings as the greenDAO DatabaseStatement overload to Android's
        // SQLiteStatement.
        stmt.clearBindings();
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(1, barCode);
        }
 
        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(2, prodName);
        }
        stmt.bindLong(3, entity.getOperateTime());
 
        String productInfoJson = entity.getProductInfoJson();
        if (productInfoJson != null) {
            stmt.bindString(4, productInfoJson);
        }
 
        String uploadBillId = entity.getUploadBillId();
        if (uploadBillId != null) {
            stmt.bindString(5, uploadBillId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is in the entity's first column: with offset 0 it is column 0, and with offset 5
        // it is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OfflineEditProductInfo readEntity(Cursor cursor, int offset) {
        // Only operateTime skips the isNull test, because it maps to a primitive field and a NOT
        // NULL column; the string fields turn SQL NULL into Java null.
        OfflineEditProductInfo entity = new OfflineEditProductInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // barCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // prodName
            cursor.getLong(offset + 2), // operateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productInfoJson
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // uploadBillId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OfflineEditProductInfo entity, int offset) {
        // Refreshes an existing entity in place, using the same column offsets as the constructor
        // path.
        entity.setBarCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProdName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOperateTime(cursor.getLong(offset + 2));
        entity.setProductInfoJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUploadBillId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(OfflineEditProductInfo entity, long rowId) {
        // The string bar code is the key, so the generated rowid is not used.
        return entity.getBarCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OfflineEditProductInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getBarCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OfflineEditProductInfo entity) {
        // Unlike getKey, this has no null guard, so the entity must be non-null.
        return entity.getBarCode() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Marks the entity as settable, so greenDAO can reload it in place.
        return true;
    }
    
}
