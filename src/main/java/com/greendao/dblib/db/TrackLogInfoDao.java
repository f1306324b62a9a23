/*
 * Maps TrackLogInfo objects to rows of the TRACK_LOG_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by the string trackId. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's fields into a prepared statement for insert or update,
 * and readKey and the readEntity overloads turn a cursor row back into an object. The fourteen
 * Properties, the column list in createTable, the bind indices and the cursor offsets all share
 * one order, so the field with ordinal n is always bind index n + 1 and cursor position offset +
 * n. Text columns may hold NULL, while OPERATE_TIME and UPLOAD_FLAG come from primitives and are
 * always bound.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.TrackLogInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TRACK_LOG_INFO".
*/
public class TrackLogInfoDao extends AbstractDao<TrackLogInfo, String> {

    /**
     * Same name that createTable and dropTable quote by hand in their SQL, so renaming the table
     * means changing all three strings.
     */
    public static final String TABLENAME = "TRACK_LOG_INFO";

    /**
     * Properties of entity TrackLogInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes both the cursor position (offset + ordinal)
         * and the bind index (ordinal + 1); true marks trackId as the primary key, matching
         * TRACK_ID TEXT PRIMARY KEY in createTable.
         */
        public final static Property TrackId = new Property(0, String.class, "trackId", true, "TRACK_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property ShopId = new Property(3, String.class, "shopId", false, "SHOP_ID");
        public final static Property DeviceId = new Property(4, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property MenuName = new Property(5, String.class, "menuName", false, "MENU_NAME");
        public final static Property PageName = new Property(6, String.class, "pageName", false, "PAGE_NAME");
        public final static Property FunctionName = new Property(7, String.class, "functionName", false, "FUNCTION_NAME");
        public final static Property OperateType = new Property(8, String.class, "operateType", false, "OPERATE_TYPE");
        public final static Property OperateDesc = new Property(9, String.class, "operateDesc", false, "OPERATE_DESC");
        public final static Property ApiPath = new Property(10, String.class, "apiPath", false, "API_PATH");
        /**
         * Worked example of the ordinal rule: extra has ordinal 11, so bindValues writes it to
         * parameter 12 and readEntity reads it from offset + 11.
         */
        public final static Property Extra = new Property(11, String.class, "extra", false, "EXTRA");
        /**
         * Declared as primitive long, so the entity can never return null here; this is why
         * OPERATE_TIME is NOT NULL and is bound without a check.
         */
        public final static Property OperateTime = new Property(12, long.class, "operateTime", false, "OPERATE_TIME");
        /**
         * Primitive int stored in an INTEGER column; it is bound with bindLong, which widens it
         * without loss, and read back with getInt.
         */
        public final static Property UploadFlag = new Property(13, int.class, "uploadFlag", false, "UPLOAD_FLAG");
    }


    public TrackLogInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TrackLogInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has the
        // table; with false SQLite raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, and the trailing // n markers give the Properties
        // ordinal each column must keep.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACK_LOG_INFO\" (" + //
                "\"TRACK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: trackId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"SHOP_ID\" TEXT," + // 3: shopId
                "\"DEVICE_ID\" TEXT," + // 4: deviceId
                "\"MENU_NAME\" TEXT," + // 5: menuName
                "\"PAGE_NAME\" TEXT," + // 6: pageName
                "\"FUNCTION_NAME\" TEXT," + // 7: functionName
                "\"OPERATE_TYPE\" TEXT," + // 8: operateType
                "\"OPERATE_DESC\" TEXT," + // 9: operateDesc
                "\"API_PATH\" TEXT," + // 10: apiPath
                "\"EXTRA\" TEXT," + // 11: extra
                "\"OPERATE_TIME\" INTEGER NOT NULL ," + // 12: operateTime
                "\"UPLOAD_FLAG\" INTEGER NOT NULL );"); // 13: uploadFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists decides whether dropping a missing table is ignored or fails with an SQLite
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK_LOG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrackLogInfo entity) {
        // Prepared statements are reused across entities and SQLite keeps earlier bindings, so
        // clearing first makes every null field that is skipped below bind as NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null trackId leaves parameter 1 NULL, and the NOT NULL primary key then makes SQLite
        // reject the insert.
        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(1, trackId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(4, shopId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
 
        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(6, menuName);
        }
 
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(7, pageName);
        }
 
        String functionName = entity.getFunctionName();
        if (functionName != null) {
            stmt.bindString(8, functionName);
        }
 
        String operateType = entity.getOperateType();
        if (operateType != null) {
            stmt.bindString(9, operateType);
        }
 
        String operateDesc = entity.getOperateDesc();
        if (operateDesc != null) {
            stmt.bindString(10, operateDesc);
        }
 
        String apiPath = entity.getApiPath();
        if (apiPath != null) {
            stmt.bindString(11, apiPath);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(12, extra);
        }
        // Both primitives are bound with no null check; indices 13 and 14 are ordinals 12 and 13
        // plus one.
        stmt.bindLong(13, entity.getOperateTime());
        stmt.bindLong(14, entity.getUploadFlag());
    }

    /**
     * Same binding as the DatabaseStatement overload but against Android's SQLiteStatement
     * directly; both overloads must bind the same fields at the same indices, or rows written
     * through one path read back shifted.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrackLogInfo entity) {
        stmt.clearBindings();
 
        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(1, trackId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(4, shopId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
 
        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(6, menuName);
        }
 
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(7, pageName);
        }
 
        String functionName = entity.getFunctionName();
        if (functionName != null) {
            stmt.bindString(8, functionName);
        }
 
        String operateType = entity.getOperateType();
        if (operateType != null) {
            stmt.bindString(9, operateType);
        }
 
        String operateDesc = entity.getOperateDesc();
        if (operateDesc != null) {
            stmt.bindString(10, operateDesc);
        }
 
        String apiPath = entity.getApiPath();
        if (apiPath != null) {
            stmt.bindString(11, apiPath);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(12, extra);
        }
        stmt.bindLong(13, entity.getOperateTime());
        stmt.bindLong(14, entity.getUploadFlag());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the primary key, which sits at ordinal 0; offset is where this table's
        // columns begin in the row, so a row that has three other columns first uses offset 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TrackLogInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose parameter order must
        // follow the ordinals; text columns turn SQL NULL into null, while the two NOT NULL
        // integer columns are read directly.
        TrackLogInfo entity = new TrackLogInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // trackId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shopId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // menuName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pageName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // functionName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // operateType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // operateDesc
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // apiPath
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extra
            cursor.getLong(offset + 12), // operateTime
            cursor.getInt(offset + 13) // uploadFlag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrackLogInfo entity, int offset) {
        // Overwrites every field of an existing instance instead of creating a new one; it goes
        // through each setter, so a column added to the table needs a line here as well as in the
        // constructor call above.
        entity.setTrackId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShopId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMenuName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPageName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFunctionName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOperateType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOperateDesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setApiPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExtra(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOperateTime(cursor.getLong(offset + 12));
        entity.setUploadFlag(cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TrackLogInfo entity, long rowId) {
        // The key is the trackId set by the caller, not SQLite's row id, so rowId is ignored and
        // the entity's key stays as it was.
        return entity.getTrackId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TrackLogInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getTrackId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TrackLogInfo entity) {
        // Dereferences entity with no null check, so callers must pass a non-null entity; an
        // entity whose trackId is still null counts as having no key.
        return entity.getTrackId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type can be changed in place,
        // which the setters used by the in-place readEntity overload rely on.
        return true;
    }
    
}
