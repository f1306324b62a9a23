/*
 * Maps CommodityInfo objects to rows of the COMMODITY_INFO table for greenDAO's AbstractDao, keyed
 * by the string orderId. The 23 columns keep one fixed order in Properties, createTable, both
 * bindValues overloads and both readEntity methods: ordinal n is cursor column offset+n and
 * statement parameter n+1. Twenty columns are nullable TEXT and pass null through both ways.
 * rowNum and type are NOT NULL INTEGER columns from int fields, and isSunMiShowing is a NOT NULL
 * INTEGER holding 1 or 0 for a boolean. Changing any column means updating all of these places
 * together.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.CommodityInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COMMODITY_INFO".
*/
public class CommodityInfoDao extends AbstractDao<CommodityInfo, String> {

    /**
     * Table name used by all SQL in this class. It matches the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "COMMODITY_INFO";

    /**
     * Properties of entity CommodityInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged true as primary key. Ordinal 0 ties it to cursor column
         * offset+0 and bind parameter 1.
         */
        public final static Property OrderId = new Property(0, String.class, "orderId", true, "ORDER_ID");
        public final static Property OriId = new Property(1, String.class, "oriId", false, "ORI_ID");
        public final static Property Amt = new Property(2, String.class, "amt", false, "AMT");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property OperatorTime = new Property(4, String.class, "operatorTime", false, "OPERATOR_TIME");
        public final static Property BenefitPrice = new Property(5, String.class, "benefitPrice", false, "BENEFIT_PRICE");
        /**
         * An int-typed property. Its column is INTEGER NOT NULL, bound with bindLong at parameter
         * 7 and read with getInt, so it is never null.
         */
        public final static Property RowNum = new Property(6, int.class, "rowNum", false, "ROW_NUM");
        public final static Property TotalPrice = new Property(7, String.class, "totalPrice", false, "TOTAL_PRICE");
        public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
        /**
         * Also int-typed. Ordinal 9 means parameter 10 in bindValues and offset+9 when reading.
         */
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property ShopId = new Property(10, String.class, "shopId", false, "SHOP_ID");
        public final static Property Status = new Property(11, String.class, "status", false, "STATUS");
        public final static Property State = new Property(12, String.class, "state", false, "STATE");
        public final static Property Remark = new Property(13, String.class, "remark", false, "REMARK");
        public final static Property BatchNo = new Property(14, String.class, "batchNo", false, "BATCH_NO");
        public final static Property CardId = new Property(15, String.class, "cardId", false, "CARD_ID");
        public final static Property TranType = new Property(16, String.class, "tranType", false, "TRAN_TYPE");
        public final static Property TranTypeName = new Property(17, String.class, "tranTypeName", false, "TRAN_TYPE_NAME");
        /**
         * A boolean-typed property, stored as INTEGER 1 or 0. Ordinal 18 gives cursor column
         * offset+18 and bind parameter 19.
         */
        public final static Property IsSunMiShowing = new Property(18, boolean.class, "isSunMiShowing", false, "IS_SUN_MI_SHOWING");
        public final static Property CustomerName = new Property(19, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property CreditFlag = new Property(20, String.class, "creditFlag", false, "CREDIT_FLAG");
        public final static Property CustomerMobile = new Property(21, String.class, "customerMobile", false, "CUSTOMER_MOBILE");
        /**
         * The last ordinal, 22. A new property would take ordinal 23 and need a matching column at
         * the end of createTable and bind parameter 24.
         */
        public final static Property RefundAmt = new Property(22, String.class, "refundAmt", false, "REFUND_AMT");
    }


    /**
     * Both constructors only pass their arguments to AbstractDao; the column mapping lives in the
     * methods below.
     */
    public CommodityInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CommodityInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, creating it again
        // raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, and the trailing comments give each ordinal and
        // field. The three NOT NULL INTEGER columns hold int and boolean fields, so bindValues
        // always gives them a value. Every TEXT column except the key accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMODITY_INFO\" (" + //
                "\"ORDER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: orderId
                "\"ORI_ID\" TEXT," + // 1: oriId
                "\"AMT\" TEXT," + // 2: amt
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"OPERATOR_TIME\" TEXT," + // 4: operatorTime
                "\"BENEFIT_PRICE\" TEXT," + // 5: benefitPrice
                "\"ROW_NUM\" INTEGER NOT NULL ," + // 6: rowNum
                "\"TOTAL_PRICE\" TEXT," + // 7: totalPrice
                "\"MOBILE\" TEXT," + // 8: mobile
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"SHOP_ID\" TEXT," + // 10: shopId
                "\"STATUS\" TEXT," + // 11: status
                "\"STATE\" TEXT," + // 12: state
                "\"REMARK\" TEXT," + // 13: remark
                "\"BATCH_NO\" TEXT," + // 14: batchNo
                "\"CARD_ID\" TEXT," + // 15: cardId
                "\"TRAN_TYPE\" TEXT," + // 16: tranType
                "\"TRAN_TYPE_NAME\" TEXT," + // 17: tranTypeName
                "\"IS_SUN_MI_SHOWING\" INTEGER NOT NULL ," + // 18: isSunMiShowing
                "\"CUSTOMER_NAME\" TEXT," + // 19: customerName
                "\"CREDIT_FLAG\" TEXT," + // 20: creditFlag
                "\"CUSTOMER_MOBILE\" TEXT," + // 21: customerMobile
                "\"REFUND_AMT\" TEXT);"); // 22: refundAmt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMODITY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommodityInfo entity) {
        // Resetting every parameter to NULL first makes skipped null fields store NULL, rather
        // than a value left on a reused statement by the previous entity.
        stmt.clearBindings();
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            // Ordinal n is parameter n+1, so orderId at ordinal 0 binds to parameter 1. It stays
            // unbound when null, and the NOT NULL primary key then rejects the insert.
            stmt.bindString(1, orderId);
        }
 
        String oriId = entity.getOriId();
        if (oriId != null) {
            stmt.bindString(2, oriId);
        }
 
        // amt, benefitPrice, totalPrice and refundAmt are TEXT columns bound as strings. A value
        // like "12.50" is stored exactly as written and never rounded.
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
        // rowNum is a primitive int, so it is always bound, with no null check. A value of 0 is
        // stored as 0, not as NULL.
        stmt.bindLong(7, entity.getRowNum());
 
        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(8, totalPrice);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
        // type is bound the same way at parameter 10, widened from int to long.
        stmt.bindLong(10, entity.getType());
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(11, shopId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(12, status);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(13, state);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }
 
        String batchNo = entity.getBatchNo();
        if (batchNo != null) {
            stmt.bindString(15, batchNo);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(16, cardId);
        }
 
        String tranType = entity.getTranType();
        if (tranType != null) {
            stmt.bindString(17, tranType);
        }
 
        String tranTypeName = entity.getTranTypeName();
        if (tranTypeName != null) {
            stmt.bindString(18, tranTypeName);
        }
        // The boolean becomes 1 for true and 0 for false. readEntity turns any nonzero value back
        // into true.
        stmt.bindLong(19, entity.getIsSunMiShowing() ? 1L: 0L);
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(20, customerName);
        }
 
        String creditFlag = entity.getCreditFlag();
        if (creditFlag != null) {
            stmt.bindString(21, creditFlag);
        }
 
        String customerMobile = entity.getCustomerMobile();
        if (customerMobile != null) {
            stmt.bindString(22, customerMobile);
        }
 
        String refundAmt = entity.getRefundAmt();
        if (refundAmt != null) {
            // The last parameter, 23, matching ordinal 22 and the final column in createTable.
            stmt.bindString(23, refundAmt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommodityInfo entity) {
        // Same binding as the DatabaseStatement overload, but for a plain Android SQLiteStatement.
        // A change to one overload must be made to the other, or writes through the two paths
        // would fill different columns.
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
        // Bound unconditionally, as in the other overload, because the field is a primitive int.
        stmt.bindLong(7, entity.getRowNum());
 
        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(8, totalPrice);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
        stmt.bindLong(10, entity.getType());
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(11, shopId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(12, status);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(13, state);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }
 
        String batchNo = entity.getBatchNo();
        if (batchNo != null) {
            stmt.bindString(15, batchNo);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(16, cardId);
        }
 
        String tranType = entity.getTranType();
        if (tranType != null) {
            stmt.bindString(17, tranType);
        }
 
        String tranTypeName = entity.getTranTypeName();
        if (tranTypeName != null) {
            stmt.bindString(18, tranTypeName);
        }
        // Same 1/0 encoding as the other overload, so both paths store identical values.
        stmt.bindLong(19, entity.getIsSunMiShowing() ? 1L: 0L);
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(20, customerName);
        }
 
        String creditFlag = entity.getCreditFlag();
        if (creditFlag != null) {
            stmt.bindString(21, creditFlag);
        }
 
        String customerMobile = entity.getCustomerMobile();
        if (customerMobile != null) {
            stmt.bindString(22, customerMobile);
        }
 
        String refundAmt = entity.getRefundAmt();
        if (refundAmt != null) {
            stmt.bindString(23, refundAmt);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; offset shifts it when other columns
        // come earlier in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CommodityInfo readEntity(Cursor cursor, int offset) {
        // Passes all 23 columns to the CommodityInfo constructor in ordinal order. The nullable
        // TEXT columns go through an isNull check. rowNum and type use getInt, and isSunMiShowing
        // uses getShort(...) != 0, so a stored 1 becomes true and 0 becomes false.
        CommodityInfo entity = new CommodityInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // oriId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // amt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // operatorTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // benefitPrice
            cursor.getInt(offset + 6), // rowNum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // totalPrice
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobile
            cursor.getInt(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // shopId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // status
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // state
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remark
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // batchNo
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // cardId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // tranType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // tranTypeName
            cursor.getShort(offset + 18) != 0, // isSunMiShowing
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // customerName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // creditFlag
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // customerMobile
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // refundAmt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommodityInfo entity, int offset) {
        // Refreshes an existing entity in place with the same mapping, overwriting every field
        // including orderId.
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOriId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAmt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOperatorTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBenefitPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No null check is needed: the column is NOT NULL, so getInt always finds a stored value.
        entity.setRowNum(cursor.getInt(offset + 6));
        entity.setTotalPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // type, like rowNum, comes straight from getInt because its column is NOT NULL.
        entity.setType(cursor.getInt(offset + 9));
        entity.setShopId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setState(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBatchNo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCardId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTranType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTranTypeName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Nonzero means true: the 1 written by bindValues reads as true, and 0 reads as false.
        entity.setIsSunMiShowing(cursor.getShort(offset + 18) != 0);
        entity.setCustomerName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCreditFlag(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCustomerMobile(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRefundAmt(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CommodityInfo entity, long rowId) {
        // The key is the entity's own orderId string, so the SQLite rowId from the insert is not
        // used.
        return entity.getOrderId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CommodityInfo entity) {
        // Tolerates a null entity by returning null instead of throwing.
        if(entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CommodityInfo entity) {
        // Dereferences entity directly, so unlike getKey it needs a non-null argument.
        return entity.getOrderId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on this table.
        return true;
    }
    
}
