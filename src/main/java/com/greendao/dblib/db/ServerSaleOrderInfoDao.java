/*
 * Maps ServerSaleOrderInfo objects to the SERVER_SALE_ORDER_INFO table for greenDAO, keyed by the
 * order id string. createTable declares ten columns, and bindValues and readEntity walk them in
 * the same order. That order is orderId, oriId, amt, userName, operatorTime, benefitPrice,
 * totalPrice, type, status, productListJson. Every field except type is a nullable string: it is
 * bound only when set and read back as null. type is a primitive int, always bound and declared
 * NOT NULL. The product list is held as one TEXT value rather than in its own table, so this DAO
 * stores and returns that string without looking inside it.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.ServerSaleOrderInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SERVER_SALE_ORDER_INFO".
*/
public class ServerSaleOrderInfoDao extends AbstractDao<ServerSaleOrderInfo, String> {

    public static final String TABLENAME = "SERVER_SALE_ORDER_INFO";

    /**
     * Properties of entity ServerSaleOrderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only OrderId is marked as primary key (the true flag); it is the value returned by
         * getKey and readKey.
         */
        public final static Property OrderId = new Property(0, String.class, "orderId", true, "ORDER_ID");
        public final static Property OriId = new Property(1, String.class, "oriId", false, "ORI_ID");
        /**
         * Amounts and prices are stored as TEXT, so ordering this column in SQL is by characters:
         * "100.00" sorts before "20.00". Numeric work has to convert the value in Java.
         */
        public final static Property Amt = new Property(2, String.class, "amt", false, "AMT");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property OperatorTime = new Property(4, String.class, "operatorTime", false, "OPERATOR_TIME");
        public final static Property BenefitPrice = new Property(5, String.class, "benefitPrice", false, "BENEFIT_PRICE");
        public final static Property TotalPrice = new Property(6, String.class, "totalPrice", false, "TOTAL_PRICE");
        /**
         * Property type is int.class but the column is INTEGER, so bindValues widens it with
         * bindLong and the readers use getInt.
         */
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        /**
         * This property sits at ordinal 9, the last column, so it is bound at index 10 and read at
         * offset + 9.
         */
        public final static Property ProductListJson = new Property(9, String.class, "productListJson", false, "PRODUCT_LIST_JSON");
    }


    public ServerSaleOrderInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ServerSaleOrderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is kept and no error is raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind indexes below; moving
        // one column means changing the table, both bindValues overloads and both readEntity
        // methods together.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_SALE_ORDER_INFO\" (" + //
                "\"ORDER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: orderId
                "\"ORI_ID\" TEXT," + // 1: oriId
                "\"AMT\" TEXT," + // 2: amt
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"OPERATOR_TIME\" TEXT," + // 4: operatorTime
                "\"BENEFIT_PRICE\" TEXT," + // 5: benefitPrice
                "\"TOTAL_PRICE\" TEXT," + // 6: totalPrice
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"STATUS\" TEXT," + // 8: status
                "\"PRODUCT_LIST_JSON\" TEXT);"); // 9: productListJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_SALE_ORDER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerSaleOrderInfo entity) {
        // The statement is reused across entities; clearing it makes every skipped null field go
        // in as NULL, not as the previous order's value.
        stmt.clearBindings();
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }
 
        String oriId = entity.getOriId();
        if (oriId != null) {
            stmt.bindString(2, oriId);
        }
 
        String amt = entity.getAmt();
        if (amt != null) {
            stmt.bindString(3, amt);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String operatorTime = entity.getOperatorTime();
        if (operatorTime != null) {
            stmt.bindString(5, operatorTime);
        }
 
        String benefitPrice = entity.getBenefitPrice();
        if (benefitPrice != null) {
            stmt.bindString(6, benefitPrice);
        }
 
        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(7, totalPrice);
        }
        // type has no null check because it is a primitive; an order whose type was never set is
        // stored as 0.
        stmt.bindLong(8, entity.getType());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        String productListJson = entity.getProductListJson();
        if (productListJson != null) {
            stmt.bindString(10, productListJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerSaleOrderInfo entity) {
        // This mirrors the DatabaseStatement overload for the plain Android statement, and the two
        // must stay in step column by column.
        stmt.clearBindings();
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }
 
        String oriId = entity.getOriId();
        if (oriId != null) {
            stmt.bindString(2, oriId);
        }
 
        String amt = entity.getAmt();
        if (amt != null) {
            stmt.bindString(3, amt);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String operatorTime = entity.getOperatorTime();
        if (operatorTime != null) {
            stmt.bindString(5, operatorTime);
        }
 
        String benefitPrice = entity.getBenefitPrice();
        if (benefitPrice != null) {
            stmt.bindString(6, benefitPrice);
        }
 
        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(7, totalPrice);
        }
        stmt.bindLong(8, entity.getType());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        String productListJson = entity.getProductListJson();
        if (productListJson != null) {
            stmt.bindString(10, productListJson);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The order id is read from the first entity column; NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ServerSaleOrderInfo readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 3 orderId comes from
        // column 3, type from column 10 and productListJson from column 12.
        ServerSaleOrderInfo entity = new ServerSaleOrderInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // oriId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // amt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // operatorTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // benefitPrice
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // totalPrice
            cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // productListJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ServerSaleOrderInfo entity, int offset) {
        // This refills an existing instance field by field, in the same column order as the
        // constructor call above.
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOriId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAmt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOperatorTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBenefitPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalPrice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // type is read without a null check, matching its NOT NULL column and primitive field.
        entity.setType(cursor.getInt(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProductListJson(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ServerSaleOrderInfo entity, long rowId) {
        // The key is the order id already set on the entity, not the SQLite rowid, so rowId is
        // ignored.
        return entity.getOrderId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ServerSaleOrderInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ServerSaleOrderInfo entity) {
        // Only a non-null order id counts as a key.
        return entity.getOrderId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows stored orders to be updated and loaded instances to be refilled.
        return true;
    }
    
}
