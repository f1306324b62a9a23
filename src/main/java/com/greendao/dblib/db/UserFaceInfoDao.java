/*
 * Maps UserFaceInfo objects to rows of the USER_FACE_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by the string faceId. createTable and dropTable manage the schema, the two
 * bindValues overloads copy an entity's fifteen fields into a prepared statement, and readKey and
 * the readEntity overloads rebuild an entity from a cursor row. Properties ordinals, column order,
 * bind indices (ordinal + 1) and cursor offsets (offset + ordinal) must all stay in one shared
 * order. Every field is an object type, so any column but the key may be NULL. One field is a byte
 * array kept in a BLOB column; the rest are TEXT.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.UserFaceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_FACE_INFO".
*/
public class UserFaceInfoDao extends AbstractDao<UserFaceInfo, String> {

    /**
     * Same name that createTable and dropTable quote in their SQL, so all three strings must
     * change together.
     */
    public static final String TABLENAME = "USER_FACE_INFO";

    /**
     * Properties of entity UserFaceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * faceId, at ordinal 0, is the primary key; the property named Id just below is an
         * ordinary column.
         */
        public final static Property FaceId = new Property(0, String.class, "faceId", true, "FACE_ID");
        /**
         * A nullable TEXT column with no key role; getKey, hasKey and updateKeyAfterInsert all use
         * faceId instead.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property ShopId = new Property(2, String.class, "shopId", false, "SHOP_ID");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property Age = new Property(4, String.class, "age", false, "AGE");
        public final static Property Gennder = new Property(5, String.class, "gennder", false, "GENNDER");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property IsSubmit = new Property(7, String.class, "isSubmit", false, "IS_SUBMIT");
        public final static Property ExtraData = new Property(8, String.class, "extraData", false, "EXTRA_DATA");
        public final static Property UserName = new Property(9, String.class, "userName", false, "USER_NAME");
        public final static Property CertNo = new Property(10, String.class, "certNo", false, "CERT_NO");
        /**
         * The only non-text property: byte[] maps to a BLOB column, written with bindBlob and read
         * with getBlob.
         */
        public final static Property FilePath = new Property(11, byte[].class, "filePath", false, "FILE_PATH");
        public final static Property SourceImg = new Property(12, String.class, "sourceImg", false, "SOURCE_IMG");
        public final static Property ImageUrl = new Property(13, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * Remark has the last ordinal, 14, so statements for this table take 15 parameters.
         */
        public final static Property Remark = new Property(14, String.class, "remark", false, "REMARK");
    }


    public UserFaceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserFaceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false SQLite raises an error
        // if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from FACE_ID no column has NOT NULL, because no field is a primitive; every other
        // column, the BLOB included, accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_FACE_INFO\" (" + //
                "\"FACE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: faceId
                "\"ID\" TEXT," + // 1: id
                "\"SHOP_ID\" TEXT," + // 2: shopId
                "\"USER_ID\" TEXT," + // 3: userId
                "\"AGE\" TEXT," + // 4: age
                "\"GENNDER\" TEXT," + // 5: gennder
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"IS_SUBMIT\" TEXT," + // 7: isSubmit
                "\"EXTRA_DATA\" TEXT," + // 8: extraData
                "\"USER_NAME\" TEXT," + // 9: userName
                "\"CERT_NO\" TEXT," + // 10: certNo
                "\"FILE_PATH\" BLOB," + // 11: filePath
                "\"SOURCE_IMG\" TEXT," + // 12: sourceImg
                "\"IMAGE_URL\" TEXT," + // 13: imageUrl
                "\"REMARK\" TEXT);"); // 14: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists decides whether dropping a missing table is ignored or fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_FACE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserFaceInfo entity) {
        // Statements are reused and SQLite keeps earlier bindings, so clearing first makes each
        // null field that is skipped below bind as NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // A null faceId leaves parameter 1 NULL, and the NOT NULL primary key then makes SQLite
        // reject the row.
        String faceId = entity.getFaceId();
        if (faceId != null) {
            stmt.bindString(1, faceId);
        }
 
        // Worked example of the index rule: id has ordinal 1, so it is bound to parameter 2 and
        // read from offset + 1.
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
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(5, age);
        }
 
        String gennder = entity.getGennder();
        if (gennder != null) {
            stmt.bindString(6, gennder);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String isSubmit = entity.getIsSubmit();
        if (isSubmit != null) {
            stmt.bindString(8, isSubmit);
        }
 
        String extraData = entity.getExtraData();
        if (extraData != null) {
            stmt.bindString(9, extraData);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(10, userName);
        }
 
        String certNo = entity.getCertNo();
        if (certNo != null) {
            stmt.bindString(11, certNo);
        }
 
        // A null array is skipped and parameter 12 stays NULL; an empty array is not null and so
        // is bound.
        byte[] filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindBlob(12, filePath);
        }
 
        String sourceImg = entity.getSourceImg();
        if (sourceImg != null) {
            stmt.bindString(13, sourceImg);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(14, imageUrl);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            // The final bind index, 15, is ordinal 14 plus one; a new property would need index 16
            // here and a matching column in createTable.
            stmt.bindString(15, remark);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload on Android's SQLiteStatement; both overloads must
     * bind the same fields at the same indices, or rows written through one path read back
     * shifted.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserFaceInfo entity) {
        stmt.clearBindings();
 
        String faceId = entity.getFaceId();
        if (faceId != null) {
            stmt.bindString(1, faceId);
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
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(5, age);
        }
 
        String gennder = entity.getGennder();
        if (gennder != null) {
            stmt.bindString(6, gennder);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String isSubmit = entity.getIsSubmit();
        if (isSubmit != null) {
            stmt.bindString(8, isSubmit);
        }
 
        String extraData = entity.getExtraData();
        if (extraData != null) {
            stmt.bindString(9, extraData);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(10, userName);
        }
 
        String certNo = entity.getCertNo();
        if (certNo != null) {
            stmt.bindString(11, certNo);
        }
 
        byte[] filePath = entity.getFilePath();
        if (filePath != null) {
            // Same BLOB rule as the other overload: bindBlob at index 12 for ordinal 11.
            stmt.bindBlob(12, filePath);
        }
 
        String sourceImg = entity.getSourceImg();
        if (sourceImg != null) {
            stmt.bindString(13, sourceImg);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(14, imageUrl);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the primary key at ordinal 0, shifted by offset when other columns come first
        // in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserFaceInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor in ordinal order; every column,
        // the BLOB at offset + 11 included, turns SQL NULL into null, and only FILE_PATH goes
        // through getBlob.
        UserFaceInfo entity = new UserFaceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // faceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shopId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // age
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gennder
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isSubmit
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extraData
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // certNo
            cursor.isNull(offset + 11) ? null : cursor.getBlob(offset + 11), // filePath
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sourceImg
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // imageUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserFaceInfo entity, int offset) {
        // Refreshes an existing instance through its setters instead of creating a new one; a new
        // column needs a line here as well as in the constructor call above.
        entity.setFaceId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShopId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAge(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGennder(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsSubmit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtraData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCertNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // The BLOB column is read with getBlob and keeps the same null mapping as the text
        // columns.
        entity.setFilePath(cursor.isNull(offset + 11) ? null : cursor.getBlob(offset + 11));
        entity.setSourceImg(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImageUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserFaceInfo entity, long rowId) {
        // The key is the caller-supplied faceId, not SQLite's row id, so rowId is ignored and the
        // entity's key is unchanged.
        return entity.getFaceId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserFaceInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getFaceId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserFaceInfo entity) {
        // Dereferences entity with no null check, so callers must pass a non-null entity; a null
        // faceId means the entity has no key yet.
        return entity.getFaceId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type can be changed in place, as the
        // setter-based readEntity overload does.
        return true;
    }
    
}
