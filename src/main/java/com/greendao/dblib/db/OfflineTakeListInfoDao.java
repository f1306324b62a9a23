/*
 * Maps OfflineTakeListInfo objects to rows of the OFFLINE_TAKE_LIST_INFO SQLite table for
 * greenDAO, keyed by the text id. createTable and dropTable manage the schema. The two bindValues
 * overloads write an entity's fields into a prepared statement, and readKey and the two readEntity
 * overloads turn a cursor row back into an entity. All of them rely on one column order: property
 * ordinal n is column n in the CREATE statement, cursor column offset+n, and statement parameter
 * n+1. Adding or moving a field means changing every one of these places together.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.OfflineTakeListInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFFLINE_TAKE_LIST_INFO".
*/
public class OfflineTakeListInfoDao extends AbstractDao<OfflineTakeListInfo, String> {

    /**
     * Table name used by the SQL below; it has to stay equal to the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "OFFLINE_TAKE_LIST_INFO";

    /**
     * Properties of entity OfflineTakeListInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property whose primary-key argument is true, matching ID TEXT PRIMARY KEY
         * in createTable. The first argument is the ordinal, which is also the column position.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Declared as a primitive long, so its column is NOT NULL and the value is always bound
         * and read without a null check.
         */
        public final static Property OperateTime = new Property(1, long.class, "operateTime", false, "OPERATE_TIME");
        public final static Property TakeType = new Property(2, String.class, "takeType", false, "TAKE_TYPE");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property UploadBillId = new Property(4, String.class, "uploadBillId", false, "UPLOAD_BILL_ID");
        public final static Property TakeProductListJson = new Property(5, String.class, "takeProductListJson", false, "TAKE_PRODUCT_LIST_JSON");
    }


    public OfflineTakeListInfoDao(DaoConfig config) {
        super(config);
    }
    
    public OfflineTakeListInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_TAKE_LIST_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"OPERATE_TIME\" INTEGER NOT NULL ," + // 1: operateTime
                "\"TAKE_TYPE\" TEXT," + // 2: takeType
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"UPLOAD_BILL_ID\" TEXT," + // 4: uploadBillId
                "\"TAKE_PRODUCT_LIST_JSON\" TEXT);"); // 5: takeProductListJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS, so dropping a table that
        // is absent raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_TAKE_LIST_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflineTakeListInfo entity) {
        // Clearing resets every parameter to NULL first, so a null field skipped below is stored
        // as NULL. Without this, a reused statement would keep the previous entity's value.
        stmt.clearBindings();
 
        // Parameters are 1-based, so ordinal 0 binds at index 1. A null id leaves parameter 1
        // NULL, which the NOT NULL primary key rejects, so the id must be set before saving.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // operateTime is a primitive, so it is bound on every call, unlike the optional text
        // fields around it.
        stmt.bindLong(2, entity.getOperateTime());
 
        String takeType = entity.getTakeType();
        if (takeType != null) {
            stmt.bindString(3, takeType);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String uploadBillId = entity.getUploadBillId();
        if (uploadBillId != null) {
            stmt.bindString(5, uploadBillId);
        }
 
        String takeProductListJson = entity.getTakeProductListJson();
        if (takeProductListJson != null) {
            stmt.bindString(6, takeProductListJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflineTakeListInfo entity) {
        // Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement. A
        // column change must be applied to both overloads.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getOperateTime());
 
        String takeType = entity.getTakeType();
        if (takeType != null) {
            stmt.bindString(3, takeType);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String uploadBillId = entity.getUploadBillId();
        if (uploadBillId != null) {
            stmt.bindString(5, uploadBillId);
        }
 
        String takeProductListJson = entity.getTakeProductListJson();
        if (takeProductListJson != null) {
            stmt.bindString(6, takeProductListJson);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so offset+0 is ID. A NULL
        // column is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OfflineTakeListInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+5 in table order. Text columns go
        // through isNull so that SQL NULL becomes Java null, while OPERATE_TIME is read directly
        // with getLong. Example: with offset 3, takeType comes from cursor column 5.
        OfflineTakeListInfo entity = new OfflineTakeListInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // operateTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // takeType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uploadBillId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // takeProductListJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OfflineTakeListInfo entity, int offset) {
        // Fills an existing object instead of creating one, using exactly the column mapping of
        // the constructing overload, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOperateTime(cursor.getLong(offset + 1));
        entity.setTakeType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUploadBillId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTakeProductListJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(OfflineTakeListInfo entity, long rowId) {
        // The key is the text id the entity already carries, so the rowId produced by the insert
        // is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OfflineTakeListInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(OfflineTakeListInfo entity) {
        // Unlike getKey, this dereferences entity directly, so it requires a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that OfflineTakeListInfo objects can be updated in place; the
        // answer is fixed for every entity.
        return true;
    }
    
}
