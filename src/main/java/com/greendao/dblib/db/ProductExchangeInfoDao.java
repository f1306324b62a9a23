/*
 * Maps product exchange records to and from the PRODUCT_EXCHANGE_INFO SQLite table through
 * greenDAO's AbstractDao, which calls these methods when it inserts, loads and refreshes entities.
 * bindValues writes fields into a prepared statement by 1-based position, readKey and readEntity
 * read them back from a cursor at a given column offset, and createTable and dropTable manage the
 * schema. Each column's Properties ordinal, its slot in the CREATE TABLE statement, its bind
 * position minus one and its cursor offset are the same number, so reordering or adding a column
 * means changing all of these together.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.ProductExchangeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRODUCT_EXCHANGE_INFO".
*/
public class ProductExchangeInfoDao extends AbstractDao<ProductExchangeInfo, String> {

    /**
     * Shared table name; it must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PRODUCT_EXCHANGE_INFO";

    /**
     * Properties of entity ProductExchangeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key: productCode identifies the row, so saving two entities with
         * the same code targets one row.
         */
        public final static Property ProductCode = new Property(0, String.class, "productCode", true, "PRODUCT_CODE");
        public final static Property QrCode = new Property(1, String.class, "qrCode", false, "QR_CODE");
        /**
         * Declared as primitive int, so it can never be null on the Java side; the column is NOT
         * NULL to match.
         */
        public final static Property Quantity = new Property(2, int.class, "quantity", false, "QUANTITY");
        public final static Property ProductName = new Property(3, String.class, "productName", false, "PRODUCT_NAME");
        /**
         * Stored as TEXT, so any numeric-looking id is compared as a string in queries.
         */
        public final static Property ProductTypeId = new Property(4, String.class, "productTypeId", false, "PRODUCT_TYPE_ID");
    }


    public ProductExchangeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ProductExchangeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS clause lets this run against an existing schema without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor positions that readEntity relies on: PRODUCT_CODE 0,
        // QR_CODE 1, QUANTITY 2, PRODUCT_NAME 3, PRODUCT_TYPE_ID 4.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_EXCHANGE_INFO\" (" +
                "\"PRODUCT_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: productCode
                "\"QR_CODE\" TEXT," + // 1: qrCode
                "\"QUANTITY\" INTEGER NOT NULL ," + // 2: quantity
                "\"PRODUCT_NAME\" TEXT," + // 3: productName
                "\"PRODUCT_TYPE_ID\" TEXT);"); // 4: productTypeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_EXCHANGE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductExchangeInfo entity) {
        // Resets the reused statement first; skipped null fields then stay unbound and are written
        // as SQL NULL rather than keeping values from the last entity bound.
        stmt.clearBindings();
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            // A null productCode leaves slot 1 NULL, which the PRIMARY KEY NOT NULL column rejects
            // on insert.
            stmt.bindString(1, productCode);
        }
 
        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(2, qrCode);
        }
        // Bound without a null check because it is a primitive; for example, a quantity of 3 goes
        // into slot 3, which is ordinal 2 plus one.
        stmt.bindLong(3, entity.getQuantity());
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(4, productName);
        }
 
        String productTypeId = entity.getProductTypeId();
        if (productTypeId != null) {
            stmt.bindString(5, productTypeId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductExchangeInfo entity) {
        // Identical binding for Android's SQLiteStatement; keep both overloads in step when
        // columns change.
        stmt.clearBindings();
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(1, productCode);
        }
 
        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(2, qrCode);
        }
        stmt.bindLong(3, entity.getQuantity());
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(4, productName);
        }
 
        String productTypeId = entity.getProductTypeId();
        if (productTypeId != null) {
            stmt.bindString(5, productTypeId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, for identity lookups without building the whole
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductExchangeInfo readEntity(Cursor cursor, int offset) {
        // Creates a new entity from the five columns starting at offset; each String field checks
        // isNull first so a NULL column yields null rather than a value from getString.
        ProductExchangeInfo entity = new ProductExchangeInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // productCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // qrCode
            cursor.getInt(offset + 2), // quantity
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // productTypeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductExchangeInfo entity, int offset) {
        // Overwrites every field of an existing instance from the same columns, used for refresh
        // since updates are enabled.
        entity.setProductCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setQrCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuantity(cursor.getInt(offset + 2));
        entity.setProductName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductTypeId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ProductExchangeInfo entity, long rowId) {
        // The key is productCode, not the SQLite rowId, so rowId plays no part in the result.
        return entity.getProductCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ProductExchangeInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getProductCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ProductExchangeInfo entity) {
        // Requires a non-null entity; any non-null productCode counts as having a key.
        return entity.getProductCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
