/*
 * Maps ApiLogInfo objects to the API_LOG_INFO table through greenDAO, using the String logId as
 * the primary key. createTable and dropTable manage the schema. On writes, greenDAO calls
 * bindValues to copy entity fields into statement parameters; on reads, readEntity and readKey
 * rebuild objects from cursor columns. The column order in createTable, the Properties ordinals,
 * the bind indices and the cursor offsets all describe the same six columns, so they must be
 * changed together or values land in the wrong column.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.ApiLogInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "API_LOG_INFO".
 */
public class ApiLogInfoDao extends AbstractDao<ApiLogInfo, String> {

    public static final String TABLENAME = "API_LOG_INFO";

    /**
     * Properties of entity ApiLogInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the cursor offsets used in readEntity. Bind indices are one higher
         * because SQL parameters start at 1.
         */
        public final static Property LogId = new Property(0, String.class, "logId", true, "LOG_ID");
        public final static Property OperateTime = new Property(1, long.class, "operateTime", false, "OPERATE_TIME");
        public final static Property ApiPath = new Property(2, String.class, "apiPath", false, "API_PATH");
        public final static Property ApiParam = new Property(3, String.class, "apiParam", false, "API_PARAM");
        public final static Property ApiResponse = new Property(4, String.class, "apiResponse", false, "API_RESPONSE");
        public final static Property Extra = new Property(5, String.class, "extra", false, "EXTRA");
    }


    public ApiLogInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ApiLogInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOG_ID is TEXT PRIMARY KEY NOT NULL and OPERATE_TIME is INTEGER NOT NULL; the other four
        // TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"API_LOG_INFO\" (" + //
                "\"LOG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: logId
                "\"OPERATE_TIME\" INTEGER NOT NULL ," + // 1: operateTime
                "\"API_PATH\" TEXT," + // 2: apiPath
                "\"API_PARAM\" TEXT," + // 3: apiParam
                "\"API_RESPONSE\" TEXT," + // 4: apiResponse
                "\"EXTRA\" TEXT);"); // 5: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"API_LOG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApiLogInfo entity) {
        // Clearing first matters because a null field skips its bind. Without the clear, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        String logId = entity.getLogId();
        // A null logId is left unbound, which puts NULL into the NOT NULL key column and makes the
        // insert fail, so callers must set logId before saving.
        if (logId != null) {
            stmt.bindString(1, logId);
        }
        // operateTime is a primitive long and is always bound, so an unset value is stored as 0.
        stmt.bindLong(2, entity.getOperateTime());
 
        String apiPath = entity.getApiPath();
        if (apiPath != null) {
            stmt.bindString(3, apiPath);
        }
 
        String apiParam = entity.getApiParam();
        if (apiParam != null) {
            stmt.bindString(4, apiParam);
        }
 
        String apiResponse = entity.getApiResponse();
        if (apiResponse != null) {
            stmt.bindString(5, apiResponse);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ApiLogInfo entity) {
        // Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement;
        // the two must stay identical.
        stmt.clearBindings();
 
        String logId = entity.getLogId();
        if (logId != null) {
            stmt.bindString(1, logId);
        }
        stmt.bindLong(2, entity.getOperateTime());
 
        String apiPath = entity.getApiPath();
        if (apiPath != null) {
            stmt.bindString(3, apiPath);
        }
 
        String apiParam = entity.getApiParam();
        if (apiParam != null) {
            stmt.bindString(4, apiParam);
        }
 
        String apiResponse = entity.getApiResponse();
        if (apiResponse != null) {
            stmt.bindString(5, apiResponse);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which lets the same code
        // read rows where other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ApiLogInfo readEntity(Cursor cursor, int offset) {
        ApiLogInfo entity = new ApiLogInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // logId
            cursor.getLong(offset + 1), // operateTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // apiPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // apiParam
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // apiResponse
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // extra
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ApiLogInfo entity, int offset) {
        // Overwrites every field of an existing object in place, using the same offsets as the
        // constructor-based readEntity.
        entity.setLogId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOperateTime(cursor.getLong(offset + 1));
        entity.setApiPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApiParam(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApiResponse(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ApiLogInfo entity, long rowId) {
        // The key is the caller-supplied logId, so the SQLite rowId is ignored and the existing
        // logId is returned.
        return entity.getLogId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ApiLogInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getLogId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ApiLogInfo entity) {
        // Unlike getKey, this dereferences the entity directly, so the caller must pass a non-null
        // one.
        return entity.getLogId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
