/*
 * Maps OfflineInStockListInfo records onto the OFFLINE_IN_STOCK_LIST_INFO table for greenDAO,
 * keyed by a string id rather than a bar code. A row holds a required operation time and six
 * nullable strings: user name, shop id, in-stock type, total price, upload bill id and one text
 * column of in-stock product list data. Writing goes through bindValues with parameters 1 to 8,
 * and reading goes through readKey and the two readEntity methods. Both are tied to the column
 * order set in Properties and createTable. The product list is stored as a single text value, and
 * nothing here looks inside it.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.OfflineInStockListInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class OfflineInStockListInfoDao extends AbstractDao<OfflineInStockListInfo, String> {

    public static final String TABLENAME = "OFFLINE_IN_STOCK_LIST_INFO";

    /**
     * Properties of entity OfflineInStockListInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is ID at ordinal 0; readKey, getKey, hasKey and updateKeyAfterInsert all use
         * this field.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property OperateTime = new Property(1, long.class, "operateTime", false, "OPERATE_TIME");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property ShopId = new Property(3, String.class, "shopId", false, "SHOP_ID");
        public final static Property InStockType = new Property(4, String.class, "inStockType", false, "IN_STOCK_TYPE");
        /**
         * totalPrice is text, so ordering on it in a query compares strings: "100" sorts before
         * "99".
         */
        public final static Property TotalPrice = new Property(5, String.class, "totalPrice", false, "TOTAL_PRICE");
        public final static Property UploadBillId = new Property(6, String.class, "uploadBillId", false, "UPLOAD_BILL_ID");
        /**
         * The last column: ordinal 7, bound at parameter 8 and read at offset + 7.
         */
        public final static Property InStockProductListJson = new Property(7, String.class, "inStockProductListJson", false, "IN_STOCK_PRODUCT_LIST_JSON");
    }


    public OfflineInStockListInfoDao(DaoConfig config) {
        super(config);
    }
    
    public OfflineInStockListInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true gives CREATE TABLE IF NOT EXISTS "OFFLINE_IN_STOCK_LIST_INFO" (...), which
        // does nothing when the table exists; passing false fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID and OPERATE_TIME are NOT NULL, so SQLite refuses an insert with a null id.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_IN_STOCK_LIST_INFO\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"OPERATE_TIME\" INTEGER NOT NULL ," + // 1: operateTime
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"SHOP_ID\" TEXT," + // 3: shopId
                "\"IN_STOCK_TYPE\" TEXT," + // 4: inStockType
                "\"TOTAL_PRICE\" TEXT," + // 5: totalPrice
                "\"UPLOAD_BILL_ID\" TEXT," + // 6: uploadBillId
                "\"IN_STOCK_PRODUCT_LIST_JSON\" TEXT);"); // 7: inStockProductListJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the drop throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_IN_STOCK_LIST_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflineInStockListInfo entity) {
        // Clears the bindings so each null string field below ends up as SQL NULL, not the
        // previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // The primitive operateTime is always bound, at parameter 2 (its ordinal 1 plus one).
        stmt.bindLong(2, entity.getOperateTime());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(4, shopId);
        }
 
        String inStockType = entity.getInStockType();
        if (inStockType != null) {
            stmt.bindString(5, inStockType);
        }
 
        // A worked index: totalPrice has ordinal 5 and therefore binds at parameter 6.
        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(6, totalPrice);
        }
 
        String uploadBillId = entity.getUploadBillId();
        if (uploadBillId != null) {
            stmt.bindString(7, uploadBillId);
        }
 
        String inStockProductListJson = entity.getInStockProductListJson();
        if (inStockProductListJson != null) {
            stmt.bindString(8, inStockProductListJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflineInStockListInfo entity) {
        // Applies the same eight bindings as the DatabaseStatement overload to Android's
        // SQLiteStatement; the two must stay in step.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getOperateTime());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(4, shopId);
        }
 
        String inStockType = entity.getInStockType();
        if (inStockType != null) {
            stmt.bindString(5, inStockType);
        }
 
        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(6, totalPrice);
        }
 
        String uploadBillId = entity.getUploadBillId();
        if (uploadBillId != null) {
            stmt.bindString(7, uploadBillId);
        }
 
        String inStockProductListJson = entity.getInStockProductListJson();
        if (inStockProductListJson != null) {
            stmt.bindString(8, inStockProductListJson);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the id is at offset; with
        // offset 4, the product list text is at column 11.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OfflineInStockListInfo readEntity(Cursor cursor, int offset) {
        // The seven string columns go through isNull so that SQL NULL becomes Java null;
        // operateTime is read directly because its column is NOT NULL and its field is primitive.
        OfflineInStockListInfo entity = new OfflineInStockListInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // operateTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shopId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // inStockType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // totalPrice
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // uploadBillId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // inStockProductListJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OfflineInStockListInfo entity, int offset) {
        // Refills an existing instance field by field, using the same offsets as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOperateTime(cursor.getLong(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShopId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInStockType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotalPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUploadBillId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInStockProductListJson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(OfflineInStockListInfo entity, long rowId) {
        // Returns the entity's id and ignores the rowid, because the key is that string.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OfflineInStockListInfo entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OfflineInStockListInfo entity) {
        // Needs a non-null entity, since there is no null guard here as there is in getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO refresh loaded instances in place through the setter-based readEntity.
        return true;
    }
    
}
