/*
 * Maps ClientUser objects to rows of the CLIENT_USER table for greenDAO's AbstractDao, keyed by
 * the string userId. Properties fixes the column order 0 to 5, and that same order is used in four
 * places: createTable writes the columns, bindValues fills statement parameters 1 to 6, and
 * readKey and readEntity read cursor columns offset+0 to offset+5. Adding or moving a column means
 * changing all four places together. Every column is TEXT and every field a String, so null passes
 * through in both directions.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.ClientUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CLIENT_USER".
*/
public class ClientUserDao extends AbstractDao<ClientUser, String> {

    public static final String TABLENAME = "CLIENT_USER";

    /**
     * Properties of entity ClientUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks userId as the primary key. Its ordinal 0 is why readKey reads
         * offset+0 and bindValues binds it at parameter 1.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property ShopId = new Property(1, String.class, "shopId", false, "SHOP_ID");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property UserCode = new Property(4, String.class, "userCode", false, "USER_CODE");
        public final static Property HeadUrl = new Property(5, String.class, "headUrl", false, "HEAD_URL");
    }


    /**
     * Both constructors only pass their arguments to AbstractDao; the column mapping lives in the
     * methods below.
     */
    public ClientUserDao(DaoConfig config) {
        super(config);
    }
    
    public ClientUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS. Calling it on an existing
        // table then does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLIENT_USER\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"SHOP_ID\" TEXT," + // 1: shopId
                "\"MOBILE\" TEXT," + // 2: mobile
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"USER_CODE\" TEXT," + // 4: userCode
                "\"HEAD_URL\" TEXT);"); // 5: headUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIENT_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClientUser entity) {
        // Clearing first sets every parameter to NULL. A skipped null field is then written as
        // NULL, instead of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Parameter indexes are 1-based, one more than the Property ordinal. A null userId is
            // left unbound, and the NOT NULL primary key then makes the insert fail.
            stmt.bindString(1, userId);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(2, shopId);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(5, userCode);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(6, headUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClientUser entity) {
        // Same binding as the DatabaseStatement overload, but for a plain Android SQLiteStatement.
        // The two must stay identical in parameter order and null handling.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(2, shopId);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(5, userCode);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(6, headUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block. offset lets that block start later
        // in the cursor, for example when other columns come before it.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClientUser readEntity(Cursor cursor, int offset) {
        // Builds a new ClientUser through its six-argument constructor, passing columns in
        // Property order. A NULL column becomes a null field.
        ClientUser entity = new ClientUser( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shopId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mobile
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // headUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClientUser entity, int offset) {
        // Refills an existing entity in place with the same column mapping, overwriting every
        // field, the key included.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShopId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ClientUser entity, long rowId) {
        // The key is the entity's own userId string, not the SQLite rowId, so rowId is ignored
        // here.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ClientUser entity) {
        // Tolerates a null entity by returning null.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ClientUser entity) {
        // Unlike getKey, this dereferences entity directly, so the argument must not be null.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on this table.
        return true;
    }
    
}
