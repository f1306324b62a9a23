/*
 * Maps GroupPromotionInfo objects to rows of the GROUP_PROMOTION_INFO SQLite table for greenDAO,
 * keyed by the bar code string. createTable and dropTable issue the DDL. bindValues copies the six
 * fields into statement parameters 1 to 6 when writing, and readKey and the two readEntity methods
 * pull them back from a cursor, starting at an offset the caller gives. Column order is shared by
 * Properties, the CREATE TABLE text, the bind indices and the cursor offsets, so all four must
 * change together. All six columns are TEXT, so values go in and come out as strings with no
 * conversion.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.GroupPromotionInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GroupPromotionInfoDao extends AbstractDao<GroupPromotionInfo, String> {

    /**
     * Must match the quoted table name in createTable and dropTable; otherwise queries built from
     * this constant and DDL built from the literal would point at different tables.
     */
    public static final String TABLENAME = "GROUP_PROMOTION_INFO";

    /**
     * Properties of entity GroupPromotionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by the readEntity offsets, and one less
         * than the bindValues index; the true flag marks the bar code as the primary key.
         */
        public final static Property BarCode = new Property(0, String.class, "barCode", true, "BAR_CODE");
        public final static Property Remark = new Property(1, String.class, "remark", false, "REMARK");
        public final static Property PriceType = new Property(2, String.class, "priceType", false, "PRICE_TYPE");
        public final static Property BarName = new Property(3, String.class, "barName", false, "BAR_NAME");
        /**
         * Prices are declared as String, so ordering or comparing on these columns in a query is
         * textual, not numeric: "10.5" sorts before "9.0".
         */
        public final static Property FinalPrice = new Property(4, String.class, "finalPrice", false, "FINAL_PRICE");
        public final static Property RtlPrice = new Property(5, String.class, "rtlPrice", false, "RTL_PRICE");
    }


    public GroupPromotionInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GroupPromotionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "GROUP_PROMOTION_INFO" (...) and does nothing when the table already exists; with false,
        // running it a second time fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BAR_CODE is declared NOT NULL, so SQLite rejects an insert whose bar code is null
        // instead of storing it.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_PROMOTION_INFO\" (" +
                "\"BAR_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: barCode
                "\"REMARK\" TEXT," + // 1: remark
                "\"PRICE_TYPE\" TEXT," + // 2: priceType
                "\"BAR_NAME\" TEXT," + // 3: barName
                "\"FINAL_PRICE\" TEXT," + // 4: finalPrice
                "\"RTL_PRICE\" TEXT);"); // 5: rtlPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_PROMOTION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupPromotionInfo entity) {
        // Clears parameters left from the previous entity on this reused statement, so any field
        // skipped below because it is null goes in as SQL NULL instead of the old value.
        stmt.clearBindings();
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            // Parameter indices are 1-based, one above the Property ordinal: barCode (ordinal 0)
            // binds at 1, and rtlPrice (ordinal 5) binds at 6.
            stmt.bindString(1, barCode);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(2, remark);
        }
 
        String priceType = entity.getPriceType();
        if (priceType != null) {
            stmt.bindString(3, priceType);
        }
 
        String barName = entity.getBarName();
        if (barName != null) {
            stmt.bindString(4, barName);
        }
 
        String finalPrice = entity.getFinalPrice();
        if (finalPrice != null) {
            stmt.bindString(5, finalPrice);
        }
 
        String rtlPrice = entity.getRtlPrice();
        if (rtlPrice != null) {
            stmt.bindString(6, rtlPrice);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupPromotionInfo entity) {
        // Applies the same bindings as the DatabaseStatement overload above to Android's
        // SQLiteStatement; the two must stay identical or rows written through the two paths will
        // differ.
        stmt.clearBindings();
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(1, barCode);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(2, remark);
        }
 
        String priceType = entity.getPriceType();
        if (priceType != null) {
            stmt.bindString(3, priceType);
        }
 
        String barName = entity.getBarName();
        if (barName != null) {
            stmt.bindString(4, barName);
        }
 
        String finalPrice = entity.getFinalPrice();
        if (finalPrice != null) {
            stmt.bindString(5, finalPrice);
        }
 
        String rtlPrice = entity.getRtlPrice();
        if (rtlPrice != null) {
            stmt.bindString(6, rtlPrice);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 3 the bar code
        // is read from column 3 and rtlPrice from column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupPromotionInfo readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into a Java null for each string field; the constructor
        // arguments must follow the column order.
        GroupPromotionInfo entity = new GroupPromotionInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // barCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remark
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // priceType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // barName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // finalPrice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // rtlPrice
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupPromotionInfo entity, int offset) {
        // Fills an existing instance in place instead of creating a new one; field order and
        // offsets match the constructor version above.
        entity.setBarCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRemark(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPriceType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBarName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFinalPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRtlPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(GroupPromotionInfo entity, long rowId) {
        // The key is the bar code string, not SQLite's rowid, so the row id is ignored and the
        // entity's own bar code is returned.
        return entity.getBarCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GroupPromotionInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getBarCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupPromotionInfo entity) {
        // Unlike getKey, this has no null guard, so the entity must be non-null.
        return entity.getBarCode() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO the entity has setters, so instances already loaded can be refreshed in
        // place through the three-argument readEntity.
        return true;
    }
    
}
