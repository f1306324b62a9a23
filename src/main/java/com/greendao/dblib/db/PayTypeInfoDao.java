/*
 * Maps PayTypeInfo objects to the PAY_TYPE_INFO table, where the pay method string itself is the
 * primary key, so two objects with the same payMethod share one key. Apart from that key, all four
 * columns are nullable TEXT. Each property, bind and read uses the same order: ordinal n, cursor
 * column offset+n, statement parameter n+1. The static methods create and drop the table,
 * bindValues fills prepared statements for writes, and readEntity rebuilds objects from query
 * rows.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.PayTypeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PAY_TYPE_INFO".
*/
public class PayTypeInfoDao extends AbstractDao<PayTypeInfo, String> {

    /**
     * Table name constant; it must match the quoted name in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "PAY_TYPE_INFO";

    /**
     * Properties of entity PayTypeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * PayMethod carries the primary-key flag, so it is the value getKey, hasKey and
         * updateKeyAfterInsert all read, and its column comes first.
         */
        public final static Property PayMethod = new Property(0, String.class, "payMethod", true, "PAY_METHOD");
        public final static Property Status = new Property(1, String.class, "status", false, "STATUS");
        public final static Property ShopId = new Property(2, String.class, "shopId", false, "SHOP_ID");
        public final static Property SeqId = new Property(3, String.class, "seqId", false, "SEQ_ID");
    }


    public PayTypeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PayTypeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true produces CREATE TABLE IF NOT EXISTS, so calling this when the table
        // already exists does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_TYPE_INFO\" (" + //
                "\"PAY_METHOD\" TEXT PRIMARY KEY NOT NULL ," + // 0: payMethod
                "\"STATUS\" TEXT," + // 1: status
                "\"SHOP_ID\" TEXT," + // 2: shopId
                "\"SEQ_ID\" TEXT);"); // 3: seqId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true produces DROP TABLE IF EXISTS, so a missing table raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_TYPE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PayTypeInfo entity) {
        // Clearing first is what makes each skipped null field end up as NULL. Without it, a
        // reused statement would still carry the previous object's value.
        stmt.clearBindings();
 
        // payMethod binds at parameter 1. If it is left null, the NOT NULL key column rejects the
        // row, so it must be set before writing.
        String payMethod = entity.getPayMethod();
        if (payMethod != null) {
            stmt.bindString(1, payMethod);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }
 
        String seqId = entity.getSeqId();
        if (seqId != null) {
            stmt.bindString(4, seqId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PayTypeInfo entity) {
        // Android SQLiteStatement twin of the overload above, with identical parameter numbers;
        // keep both in step.
        stmt.clearBindings();
 
        String payMethod = entity.getPayMethod();
        if (payMethod != null) {
            stmt.bindString(1, payMethod);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }
 
        String seqId = entity.getSeqId();
        if (seqId != null) {
            stmt.bindString(4, seqId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, found at offset+0 because offset marks where this entity's
        // columns start in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PayTypeInfo readEntity(Cursor cursor, int offset) {
        // Reads the four text columns starting at offset, each through isNull so that SQL NULL
        // becomes Java null. For example, with offset 0, shopId comes from column 2.
        PayTypeInfo entity = new PayTypeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // payMethod
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shopId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // seqId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PayTypeInfo entity, int offset) {
        // Refills an existing object from the same positions the constructing overload uses.
        entity.setPayMethod(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShopId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeqId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PayTypeInfo entity, long rowId) {
        // The key is payMethod taken from the entity, so the rowId from the insert is not used.
        return entity.getPayMethod();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PayTypeInfo entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getPayMethod();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PayTypeInfo entity) {
        // Calls getPayMethod on entity without a null check, so a non-null entity is required.
        return entity.getPayMethod() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed answer to the base class that PayTypeInfo objects are updateable.
        return true;
    }
    
}
