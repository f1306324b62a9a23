/*
 * Maps UnCodeGroupInfo objects to rows of the UN_CODE_GROUP_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by the string prodGroupId. createTable and dropTable manage the schema, the
 * bindValues overloads write an entity into a prepared statement, and readKey and the readEntity
 * overloads read a cursor row back. Properties ordinals, column order, bind indices (ordinal + 1)
 * and cursor offsets (offset + ordinal) follow one shared order. The two boolean fields have no
 * SQLite type of their own, so they are stored as INTEGER 1 or 0 and turned back into booleans on
 * read.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.UnCodeGroupInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "UN_CODE_GROUP_INFO".
*/
public class UnCodeGroupInfoDao extends AbstractDao<UnCodeGroupInfo, String> {

    /**
     * Same name that createTable and dropTable quote in their SQL, so all three strings must
     * change together.
     */
    public static final String TABLENAME = "UN_CODE_GROUP_INFO";

    /**
     * Properties of entity UnCodeGroupInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key flag match PROD_GROUP_ID TEXT PRIMARY KEY in createTable
         * and the column that readKey reads.
         */
        public final static Property ProdGroupId = new Property(0, String.class, "prodGroupId", true, "PROD_GROUP_ID");
        public final static Property ProdGroupName = new Property(1, String.class, "prodGroupName", false, "PROD_GROUP_NAME");
        public final static Property ProdGroupCode = new Property(2, String.class, "prodGroupCode", false, "PROD_GROUP_CODE");
        public final static Property ShopId = new Property(3, String.class, "shopId", false, "SHOP_ID");
        /**
         * Boolean property stored in an INTEGER NOT NULL column; bindValues writes it as 1 or 0.
         */
        public final static Property Selected = new Property(4, boolean.class, "selected", false, "SELECTED");
        public final static Property OperateTime = new Property(5, long.class, "operateTime", false, "OPERATE_TIME");
        public final static Property IsOffline = new Property(6, boolean.class, "isOffline", false, "IS_OFFLINE");
    }


    public UnCodeGroupInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UnCodeGroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false SQLite raises an error
        // if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UN_CODE_GROUP_INFO\" (" + //
                "\"PROD_GROUP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: prodGroupId
                "\"PROD_GROUP_NAME\" TEXT," + // 1: prodGroupName
                "\"PROD_GROUP_CODE\" TEXT," + // 2: prodGroupCode
                "\"SHOP_ID\" TEXT," + // 3: shopId
                "\"SELECTED\" INTEGER NOT NULL ," + // 4: selected
                "\"OPERATE_TIME\" INTEGER NOT NULL ," + // 5: operateTime
                "\"IS_OFFLINE\" INTEGER NOT NULL );"); // 6: isOffline
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UN_CODE_GROUP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnCodeGroupInfo entity) {
        // Statements are reused and SQLite keeps earlier bindings, so clearing first makes each
        // null field that is skipped below bind as NULL.
        stmt.clearBindings();
 
        // A null prodGroupId leaves parameter 1 NULL, and the NOT NULL primary key then makes
        // SQLite reject the row.
        String prodGroupId = entity.getProdGroupId();
        if (prodGroupId != null) {
            stmt.bindString(1, prodGroupId);
        }
 
        String prodGroupName = entity.getProdGroupName();
        if (prodGroupName != null) {
            stmt.bindString(2, prodGroupName);
        }
 
        String prodGroupCode = entity.getProdGroupCode();
        if (prodGroupCode != null) {
            stmt.bindString(3, prodGroupCode);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(4, shopId);
        }
        // Booleans become 1L for true and 0L for false; both flags and operateTime are primitives
        // and are always bound, at ordinals 4 to 6 plus one.
        stmt.bindLong(5, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(6, entity.getOperateTime());
        stmt.bindLong(7, entity.getIsOffline() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload on Android's SQLiteStatement; both must bind the same
     * fields at the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UnCodeGroupInfo entity) {
        stmt.clearBindings();
 
        String prodGroupId = entity.getProdGroupId();
        if (prodGroupId != null) {
            stmt.bindString(1, prodGroupId);
        }
 
        String prodGroupName = entity.getProdGroupName();
        if (prodGroupName != null) {
            stmt.bindString(2, prodGroupName);
        }
 
        String prodGroupCode = entity.getProdGroupCode();
        if (prodGroupCode != null) {
            stmt.bindString(3, prodGroupCode);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(4, shopId);
        }
        stmt.bindLong(5, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(6, entity.getOperateTime());
        stmt.bindLong(7, entity.getIsOffline() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the primary key at ordinal 0, shifted by offset when this table's columns do
        // not start the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UnCodeGroupInfo readEntity(Cursor cursor, int offset) {
        // Booleans are read as getShort != 0, so any nonzero stored value, for example 2, comes
        // back as true, and only 0 gives false.
        UnCodeGroupInfo entity = new UnCodeGroupInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // prodGroupId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // prodGroupName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // prodGroupCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shopId
            cursor.getShort(offset + 4) != 0, // selected
            cursor.getLong(offset + 5), // operateTime
            cursor.getShort(offset + 6) != 0 // isOffline
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UnCodeGroupInfo entity, int offset) {
        // Refreshes an existing instance through its setters instead of creating a new one, with
        // the same column mapping as the constructor path.
        entity.setProdGroupId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProdGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProdGroupCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShopId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSelected(cursor.getShort(offset + 4) != 0);
        entity.setOperateTime(cursor.getLong(offset + 5));
        entity.setIsOffline(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UnCodeGroupInfo entity, long rowId) {
        // The key is the caller-supplied prodGroupId, not SQLite's row id, so rowId is ignored.
        return entity.getProdGroupId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UnCodeGroupInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getProdGroupId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UnCodeGroupInfo entity) {
        // Dereferences entity with no null check, so callers must pass a non-null entity; a null
        // prodGroupId means the entity has no key yet.
        return entity.getProdGroupId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type can be changed in place, as the
        // setter-based readEntity overload does.
        return true;
    }
    
}
