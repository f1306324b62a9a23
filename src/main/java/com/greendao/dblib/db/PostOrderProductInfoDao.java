/*
 * Stores PostOrderProductInfo objects in the POST_ORDER_PRODUCT_INFO table, using the timeStamp
 * string as the primary key. The product list, total and product count are all kept as nullable
 * TEXT columns. Schema creation and removal are static, bindValues writes objects into prepared
 * statements, and readKey and readEntity read them back from cursors. Every one of these follows
 * the order in which ordinal n is cursor column offset+n and statement parameter n+1.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.PostOrderProductInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "POST_ORDER_PRODUCT_INFO".
*/
public class PostOrderProductInfoDao extends AbstractDao<PostOrderProductInfo, String> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "POST_ORDER_PRODUCT_INFO";

    /**
     * Properties of entity PostOrderProductInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * TimeStamp is flagged as primary key, so two objects with the same timestamp string share
         * one key. The other three properties are ordinary nullable strings, including Total and
         * ProdNum.
         */
        public final static Property TimeStamp = new Property(0, String.class, "timeStamp", true, "TIME_STAMP");
        public final static Property ProdListInfo = new Property(1, String.class, "prodListInfo", false, "PROD_LIST_INFO");
        public final static Property Total = new Property(2, String.class, "total", false, "TOTAL");
        public final static Property ProdNum = new Property(3, String.class, "prodNum", false, "PROD_NUM");
    }


    public PostOrderProductInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PostOrderProductInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so repeating the call on an existing table is a
        // no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POST_ORDER_PRODUCT_INFO\" (" + //
                "\"TIME_STAMP\" TEXT PRIMARY KEY NOT NULL ," + // 0: timeStamp
                "\"PROD_LIST_INFO\" TEXT," + // 1: prodListInfo
                "\"TOTAL\" TEXT," + // 2: total
                "\"PROD_NUM\" TEXT);"); // 3: prodNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping an absent table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POST_ORDER_PRODUCT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PostOrderProductInfo entity) {
        // Resets all parameters to NULL before binding. Because null fields are skipped below,
        // this reset is what stores them as NULL rather than leaving a previous object's value in
        // the reused statement.
        stmt.clearBindings();
 
        // timeStamp binds at parameter 1. A null timeStamp leaves the NOT NULL key column empty
        // and the write is rejected.
        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindString(1, timeStamp);
        }
 
        String prodListInfo = entity.getProdListInfo();
        if (prodListInfo != null) {
            stmt.bindString(2, prodListInfo);
        }
 
        // total is bound as text like the others; ordinal 2 uses parameter 3.
        String total = entity.getTotal();
        if (total != null) {
            stmt.bindString(3, total);
        }
 
        String prodNum = entity.getProdNum();
        if (prodNum != null) {
            stmt.bindString(4, prodNum);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PostOrderProductInfo entity) {
        // Same parameter layout as the DatabaseStatement overload, on Android's SQLiteStatement; a
        // column change must be applied to both.
        stmt.clearBindings();
 
        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindString(1, timeStamp);
        }
 
        String prodListInfo = entity.getProdListInfo();
        if (prodListInfo != null) {
            stmt.bindString(2, prodListInfo);
        }
 
        String total = entity.getTotal();
        if (total != null) {
            stmt.bindString(3, total);
        }
 
        String prodNum = entity.getProdNum();
        if (prodNum != null) {
            stmt.bindString(4, prodNum);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column sits at offset+0, where offset is the first cursor column belonging to
        // this entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PostOrderProductInfo readEntity(Cursor cursor, int offset) {
        // Creates the entity from columns offset through offset+3, converting SQL NULL to Java
        // null via isNull. Example: with offset 4, prodNum is read from cursor column 7.
        PostOrderProductInfo entity = new PostOrderProductInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // timeStamp
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // prodListInfo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // total
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // prodNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PostOrderProductInfo entity, int offset) {
        // Overwrites every field of an existing object from the same column positions as the
        // constructing overload.
        entity.setTimeStamp(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProdListInfo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTotal(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProdNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PostOrderProductInfo entity, long rowId) {
        // Returns the timeStamp the entity already holds; the insert's rowId plays no part in the
        // key.
        return entity.getTimeStamp();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PostOrderProductInfo entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getTimeStamp();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PostOrderProductInfo entity) {
        // Dereferences entity without a check, so callers must pass a non-null object.
        return entity.getTimeStamp() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed answer to the base class that these objects are updateable.
        return true;
    }
    
}
