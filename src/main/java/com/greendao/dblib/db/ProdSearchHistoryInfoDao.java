/*
 * Maps search-history records to and from the PROD_SEARCH_HISTORY_INFO SQLite table for greenDAO,
 * which drives every method here from its AbstractDao base. Writes pass through bindValues, which
 * places entity fields into a prepared statement by 1-based position. Reads go through readKey and
 * readEntity, which pull columns from a cursor starting at a caller-given offset. The Properties
 * ordinals, the column order in createTable, the bind positions and the cursor offsets must all
 * stay in step, so a new column has to be added in all four places at once.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.ProdSearchHistoryInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PROD_SEARCH_HISTORY_INFO".
*/
public class ProdSearchHistoryInfoDao extends AbstractDao<ProdSearchHistoryInfo, String> {

    /**
     * Table name used in SQL and by query builders; it must match the quoted name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "PROD_SEARCH_HISTORY_INFO";

    /**
     * Properties of entity ProdSearchHistoryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary-key flag true: the text itself is the row key, so two entries with
         * equal content map to one row.
         */
        public final static Property Content = new Property(0, String.class, "content", true, "CONTENT");
        /**
         * Ordinal 1; stored as TEXT, so sorting by it compares strings, and "9" sorts after "10"
         * unless the values share a fixed-width format.
         */
        public final static Property TimeStamp = new Property(1, String.class, "timeStamp", false, "TIME_STAMP");
    }


    public ProdSearchHistoryInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ProdSearchHistoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CONTENT is declared TEXT PRIMARY KEY NOT NULL, so an insert with null content is
        // rejected by SQLite, and a plain insert repeating existing content fails on the key.
        db.execSQL("CREATE TABLE " + constraint + "\"PROD_SEARCH_HISTORY_INFO\" (" +
                "\"CONTENT\" TEXT PRIMARY KEY NOT NULL ," + // 0: content
                "\"TIME_STAMP\" TEXT);"); // 1: timeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROD_SEARCH_HISTORY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProdSearchHistoryInfo entity) {
        // Clears earlier bindings because this statement is reused; a null field below is skipped,
        // and only a cleared slot then reads as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String content = entity.getContent();
        if (content != null) {
            // Bind position is the property ordinal plus one, because statement parameters are
            // 1-based while ordinals start at 0.
            stmt.bindString(1, content);
        }
 
        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindString(2, timeStamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProdSearchHistoryInfo entity) {
        // Same steps as the DatabaseStatement version; greenDAO calls whichever overload matches
        // the statement type it holds.
        stmt.clearBindings();
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(1, content);
        }
 
        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindString(2, timeStamp);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's block, read at offset so the same code works when
        // the entity's columns follow others in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProdSearchHistoryInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset+0 and offset+1; NULL columns become null fields.
        ProdSearchHistoryInfo entity = new ProdSearchHistoryInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // content
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // timeStamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProdSearchHistoryInfo entity, int offset) {
        // Refreshes an existing instance in place, used because isEntityUpdateable returns true.
        entity.setContent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimeStamp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ProdSearchHistoryInfo entity, long rowId) {
        // The key is the content string, not the SQLite rowId, so rowId is ignored and the
        // entity's own key is returned unchanged.
        return entity.getContent();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ProdSearchHistoryInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getContent();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ProdSearchHistoryInfo entity) {
        // Expects a non-null entity; true whenever content is set, even to an empty string.
        return entity.getContent() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
