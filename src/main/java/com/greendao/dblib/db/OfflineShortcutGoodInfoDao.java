/*
 * Stores OfflineShortcutGoodInfo objects in the OFFLINE_SHORTCUT_GOOD_INFO table, one row per bar
 * code, with a good name, shop id, product group id and name, and an operate time. DaoMaster
 * creates and drops the table through the static methods. The bindValues overloads fill insert and
 * update statements, and readEntity and readKey rebuild entities from cursor rows. The column
 * order barCode, goodName, shopId, prodGroupId, prodGroupName, operateTime must agree across
 * Properties, the table statement, binding and reading.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.OfflineShortcutGoodInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFFLINE_SHORTCUT_GOOD_INFO".
*/
public class OfflineShortcutGoodInfoDao extends AbstractDao<OfflineShortcutGoodInfo, String> {

    public static final String TABLENAME = "OFFLINE_SHORTCUT_GOOD_INFO";

    /**
     * Properties of entity OfflineShortcutGoodInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the column positions used by the cursor reads; BarCode alone is
         * flagged as the primary key.
         */
        public final static Property BarCode = new Property(0, String.class, "barCode", true, "BAR_CODE");
        public final static Property GoodName = new Property(1, String.class, "goodName", false, "GOOD_NAME");
        public final static Property ShopId = new Property(2, String.class, "shopId", false, "SHOP_ID");
        public final static Property ProdGroupId = new Property(3, String.class, "prodGroupId", false, "PROD_GROUP_ID");
        public final static Property ProdGroupName = new Property(4, String.class, "prodGroupName", false, "PROD_GROUP_NAME");
        public final static Property OperateTime = new Property(5, long.class, "operateTime", false, "OPERATE_TIME");
    }


    public OfflineShortcutGoodInfoDao(DaoConfig config) {
        super(config);
    }
    
    public OfflineShortcutGoodInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only BAR_CODE and OPERATE_TIME are NOT NULL; the four descriptive text columns may hold
        // NULL, which the read methods map back to null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_SHORTCUT_GOOD_INFO\" (" + //
                "\"BAR_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: barCode
                "\"GOOD_NAME\" TEXT," + // 1: goodName
                "\"SHOP_ID\" TEXT," + // 2: shopId
                "\"PROD_GROUP_ID\" TEXT," + // 3: prodGroupId
                "\"PROD_GROUP_NAME\" TEXT," + // 4: prodGroupName
                "\"OPERATE_TIME\" INTEGER NOT NULL );"); // 5: operateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_SHORTCUT_GOOD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflineShortcutGoodInfo entity) {
        // Null text fields are skipped, not bound, so clearing first makes each skipped parameter
        // NULL instead of leaving the value bound for the previous entity on this reused
        // statement.
        stmt.clearBindings();
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            // Each parameter index is the cursor offset plus one, so barCode binds to 1, and
            // operateTime, read at offset 5, binds to 6.
            stmt.bindString(1, barCode);
        }
 
        String goodName = entity.getGoodName();
        if (goodName != null) {
            stmt.bindString(2, goodName);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }
 
        String prodGroupId = entity.getProdGroupId();
        if (prodGroupId != null) {
            stmt.bindString(4, prodGroupId);
        }
 
        String prodGroupName = entity.getProdGroupName();
        if (prodGroupName != null) {
            stmt.bindString(5, prodGroupName);
        }
        // Bound unconditionally because operateTime is a primitive long and its column is NOT
        // NULL.
        stmt.bindLong(6, entity.getOperateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflineShortcutGoodInfo entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; a change to one
        // must be made to the other.
        stmt.clearBindings();
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(1, barCode);
        }
 
        String goodName = entity.getGoodName();
        if (goodName != null) {
            stmt.bindString(2, goodName);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }
 
        String prodGroupId = entity.getProdGroupId();
        if (prodGroupId != null) {
            stmt.bindString(4, prodGroupId);
        }
 
        String prodGroupName = entity.getProdGroupName();
        if (prodGroupName != null) {
            stmt.bindString(5, prodGroupName);
        }
        stmt.bindLong(6, entity.getOperateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the bar code key at the entity's start offset, giving null when the cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OfflineShortcutGoodInfo readEntity(Cursor cursor, int offset) {
        // Builds the entity from six consecutive columns starting at offset: for offset 0
        // operateTime is column 5, and for offset 2 it is column 7. getLong needs no null check
        // because that column is NOT NULL.
        OfflineShortcutGoodInfo entity = new OfflineShortcutGoodInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // barCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goodName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shopId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // prodGroupId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // prodGroupName
            cursor.getLong(offset + 5) // operateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OfflineShortcutGoodInfo entity, int offset) {
        // Refreshes an existing object field by field from the row, keeping the same instance that
        // the caller or the session cache already holds.
        entity.setBarCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoodName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShopId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProdGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProdGroupName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOperateTime(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(OfflineShortcutGoodInfo entity, long rowId) {
        // The key is the bar code text, so the row id SQLite returns after an insert is not used.
        return entity.getBarCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OfflineShortcutGoodInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getBarCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(OfflineShortcutGoodInfo entity) {
        // True only when the bar code is set, which is the key that updates and deletes go by.
        return entity.getBarCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
