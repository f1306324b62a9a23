/*
 * Maps ShopReceiveCodeInfo objects to rows of the SHOP_RECEIVE_CODE_INFO table and back for
 * greenDAO's AbstractDao, keyed by the TYPE text column. The Properties ordinals fix a single
 * column order. createTable declares the columns in that order, both bindValues overloads fill
 * statement position ordinal + 1, and readKey and both readEntity methods read cursor column
 * offset + ordinal. The key methods return the entity's own type string instead of a row id.
 * Adding or moving a column means changing all of these places together.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.ShopReceiveCodeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SHOP_RECEIVE_CODE_INFO".
*/
public class ShopReceiveCodeInfoDao extends AbstractDao<ShopReceiveCodeInfo, String> {

    /**
     * Table name as written in the DDL. createTable and dropTable repeat it inside quotes rather
     * than reading this constant, so a rename must change all three.
     */
    public static final String TABLENAME = "SHOP_RECEIVE_CODE_INFO";

    /**
     * Properties of entity ShopReceiveCodeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set, so TYPE is the identity. The table holds at
         * most one row per type value, and a plain insert that repeats one fails on the key
         * constraint.
         */
        public final static Property Type = new Property(0, String.class, "type", true, "TYPE");
        /**
         * Despite its name, ID is an ordinary nullable column; lookups by key go through TYPE.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property ShopId = new Property(2, String.class, "shopId", false, "SHOP_ID");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
        public final static Property PayUrl = new Property(5, String.class, "payUrl", false, "PAY_URL");
    }


    public ShopReceiveCodeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ShopReceiveCodeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is. With false, SQLite reports an
        // error if the table already exists, and dropTable's ifExists flag works the same way for
        // a missing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_RECEIVE_CODE_INFO\" (" + //
                "\"TYPE\" TEXT PRIMARY KEY NOT NULL ," + // 0: type
                "\"ID\" TEXT," + // 1: id
                "\"SHOP_ID\" TEXT," + // 2: shopId
                "\"USER_ID\" TEXT," + // 3: userId
                "\"CREATE_TIME\" TEXT," + // 4: createTime
                "\"PAY_URL\" TEXT);"); // 5: payUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_RECEIVE_CODE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopReceiveCodeInfo entity) {
        // The statement is reused across entities, so bindings are cleared first. A null field is
        // then not bound and goes in as SQL NULL rather than keeping the previous entity's value.
        // A null type is rejected by the NOT NULL key column.
        stmt.clearBindings();
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
 
        String payUrl = entity.getPayUrl();
        if (payUrl != null) {
            stmt.bindString(6, payUrl);
        }
    }

    /**
     * Must bind the same values at the same positions as the DatabaseStatement overload above. For
     * example, payUrl (ordinal 5) goes to position 6 in both, since statement parameters count
     * from 1.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopReceiveCodeInfo entity) {
        stmt.clearBindings();
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
 
        String payUrl = entity.getPayUrl();
        if (payUrl != null) {
            stmt.bindString(6, payUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, so the base class can look up an entity it already holds
        // under that key before building a new one.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShopReceiveCodeInfo readEntity(Cursor cursor, int offset) {
        // Arguments stay in column order. With offset 0 they come from columns 0 to 5; a larger
        // offset shifts all six, as when these columns follow another table's in one row.
        ShopReceiveCodeInfo entity = new ShopReceiveCodeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shopId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // payUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShopReceiveCodeInfo entity, int offset) {
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShopId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPayUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ShopReceiveCodeInfo entity, long rowId) {
        // The key is the stored type text, not the SQLite rowid, so rowId is ignored: an entity
        // with type "A" that lands in rowid 7 is still keyed by "A".
        return entity.getType();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ShopReceiveCodeInfo entity) {
        // A null entity yields a null key here, whereas hasKey dereferences its argument and needs
        // a non-null entity.
        if(entity != null) {
            return entity.getType();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ShopReceiveCodeInfo entity) {
        return entity.getType() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
