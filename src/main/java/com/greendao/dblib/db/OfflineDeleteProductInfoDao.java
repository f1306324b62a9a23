/*
 * Stores OfflineDeleteProductInfo records in the OFFLINE_DELETE_PRODUCT_INFO table through
 * greenDAO, one row per bar code. Each row holds the bar code key, a required deletion time as an
 * integer and a product info text column. Writes go through bindValues and reads through readKey
 * and the two readEntity methods. Both rely on the same column order declared in Properties and
 * createTable.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.OfflineDeleteProductInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class OfflineDeleteProductInfoDao extends AbstractDao<OfflineDeleteProductInfo, String> {

    public static final String TABLENAME = "OFFLINE_DELETE_PRODUCT_INFO";

    /**
     * Properties of entity OfflineDeleteProductInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property BarCode = new Property(0, String.class, "barCode", true, "BAR_CODE");
        /**
         * Declared as a primitive long, so the property has no null state; the matching column is
         * INTEGER NOT NULL.
         */
        public final static Property DeleteTime = new Property(1, long.class, "deleteTime", false, "DELETE_TIME");
        public final static Property ProductInfoJson = new Property(2, String.class, "productInfoJson", false, "PRODUCT_INFO_JSON");
    }


    public OfflineDeleteProductInfoDao(DaoConfig config) {
        super(config);
    }
    
    public OfflineDeleteProductInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // For example, createTable(db, true) produces CREATE TABLE IF NOT EXISTS
        // "OFFLINE_DELETE_PRODUCT_INFO" with three columns, of which BAR_CODE and DELETE_TIME must
        // be non-null.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_DELETE_PRODUCT_INFO\" (" +
                "\"BAR_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: barCode
                "\"DELETE_TIME\" INTEGER NOT NULL ," + // 1: deleteTime
                "\"PRODUCT_INFO_JSON\" TEXT);"); // 2: productInfoJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_DELETE_PRODUCT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflineDeleteProductInfo entity) {
        // Resets the bindings so that a null bar code or product text in this entity becomes SQL
        // NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(1, barCode);
        }
        // deleteTime is a primitive and is bound at parameter 2 without a check, so every row gets
        // a number here.
        stmt.bindLong(2, entity.getDeleteTime());
 
        String productInfoJson = entity.getProductInfoJson();
        if (productInfoJson != null) {
            stmt.bindString(3, productInfoJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflineDeleteProductInfo entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep the two in
        // step.
        stmt.clearBindings();
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(1, barCode);
        }
        stmt.bindLong(2, entity.getDeleteTime());
 
        String productInfoJson = entity.getProductInfoJson();
        if (productInfoJson != null) {
            stmt.bindString(3, productInfoJson);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the bar code key from the entity's first column; with offset 2, for example, the
        // key is column 2 and productInfoJson is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OfflineDeleteProductInfo readEntity(Cursor cursor, int offset) {
        // getLong is called without an isNull check because the column is NOT NULL and the field
        // is primitive.
        OfflineDeleteProductInfo entity = new OfflineDeleteProductInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // barCode
            cursor.getLong(offset + 1), // deleteTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // productInfoJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OfflineDeleteProductInfo entity, int offset) {
        // Updates an existing instance using the same offsets as the constructor version.
        entity.setBarCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeleteTime(cursor.getLong(offset + 1));
        entity.setProductInfoJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(OfflineDeleteProductInfo entity, long rowId) {
        // Returns the bar code instead of the rowid, since the table is keyed by that string.
        return entity.getBarCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OfflineDeleteProductInfo entity) {
        // A null entity maps to a null key.
        if(entity != null) {
            return entity.getBarCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OfflineDeleteProductInfo entity) {
        // Dereferences the entity directly, so callers must pass a non-null one.
        return entity.getBarCode() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO refresh loaded instances in place through the setter-based readEntity.
        return true;
    }
    
}
