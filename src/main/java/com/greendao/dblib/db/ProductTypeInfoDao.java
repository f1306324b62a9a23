/*
 * Maps ProductTypeInfo objects to the PRODUCT_TYPE_INFO table for greenDAO, with the type id
 * string as primary key. The schema methods, the two bindValues overloads and the cursor readers
 * all use one column order: prodTypeId, prodTypeName, timeStamp. All three columns are nullable
 * Java strings, so each is bound only when non-null and read back as null when the column is NULL.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.ProductTypeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRODUCT_TYPE_INFO".
*/
public class ProductTypeInfoDao extends AbstractDao<ProductTypeInfo, String> {

    public static final String TABLENAME = "PRODUCT_TYPE_INFO";

    /**
     * Properties of entity ProductTypeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Bind index is ordinal plus one and cursor column is offset plus ordinal; ProdTypeName at
         * ordinal 1 is bound at index 2 and read at offset + 1.
         */
        public final static Property ProdTypeId = new Property(0, String.class, "prodTypeId", true, "PROD_TYPE_ID");
        public final static Property ProdTypeName = new Property(1, String.class, "prodTypeName", false, "PROD_TYPE_NAME");
        /**
         * This value is kept as TEXT, so SQL comparisons on it work character by character rather
         * than numerically.
         */
        public final static Property TimeStamp = new Property(2, String.class, "timeStamp", false, "TIME_STAMP");
    }


    public ProductTypeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ProductTypeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left alone instead of making execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The primary key is TEXT NOT NULL, so a row can only be stored once it has a prodTypeId,
        // and two rows can never share one.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_TYPE_INFO\" (" + //
                "\"PROD_TYPE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: prodTypeId
                "\"PROD_TYPE_NAME\" TEXT," + // 1: prodTypeName
                "\"TIME_STAMP\" TEXT);"); // 2: timeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_TYPE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductTypeInfo entity) {
        // Bindings are cleared first so a null name or time stamp is written as NULL, not as a
        // value left over from the previous entity.
        stmt.clearBindings();
 
        String prodTypeId = entity.getProdTypeId();
        if (prodTypeId != null) {
            stmt.bindString(1, prodTypeId);
        }
 
        String prodTypeName = entity.getProdTypeName();
        if (prodTypeName != null) {
            stmt.bindString(2, prodTypeName);
        }
 
        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindString(3, timeStamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductTypeInfo entity) {
        // This must stay identical to the DatabaseStatement overload above, because either path
        // may be used to write the same table.
        stmt.clearBindings();
 
        String prodTypeId = entity.getProdTypeId();
        if (prodTypeId != null) {
            stmt.bindString(1, prodTypeId);
        }
 
        String prodTypeName = entity.getProdTypeName();
        if (prodTypeName != null) {
            stmt.bindString(2, prodTypeName);
        }
 
        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindString(3, timeStamp);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the type id at the first entity column, or null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductTypeInfo readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read as 0, 1 and 2. A larger offset shifts all three,
        // which is how the entity is read from a row that carries other columns first.
        ProductTypeInfo entity = new ProductTypeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // prodTypeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // prodTypeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // timeStamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductTypeInfo entity, int offset) {
        // The same read as the constructor path, but it fills an instance that already exists
        // instead of building a new one.
        entity.setProdTypeId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProdTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeStamp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ProductTypeInfo entity, long rowId) {
        // The key is the type id the entity already carries, so the SQLite rowid passed in is not
        // used.
        return entity.getProdTypeId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ProductTypeInfo entity) {
        // A null entity returns null instead of raising an exception.
        if(entity != null) {
            return entity.getProdTypeId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ProductTypeInfo entity) {
        // The entity counts as keyed only when its type id is set.
        return entity.getProdTypeId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows rows to be updated and instances to be refilled through the
        // methods above.
        return true;
    }
    
}
