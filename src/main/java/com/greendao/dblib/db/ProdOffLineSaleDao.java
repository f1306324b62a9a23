/*
 * Persists ProdOffLineSale records in the PROD_OFF_LINE_SALE table through greenDAO, with the text
 * orderId as primary key. The table has 28 columns: 24 nullable TEXT columns and four NOT NULL
 * INTEGER columns that hold three booleans and the int index. Writes go through the two bindValues
 * overloads and reads through readKey and the two readEntity overloads. All of them follow one
 * shared order, in which property ordinal n is CREATE column n, cursor column offset+n and
 * statement parameter n+1. Inserting or moving a field requires renumbering every later position
 * in all of these places.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.ProdOffLineSale;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PROD_OFF_LINE_SALE".
*/
public class ProdOffLineSaleDao extends AbstractDao<ProdOffLineSale, String> {

    /**
     * Table name constant; it must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PROD_OFF_LINE_SALE";

    /**
     * Properties of entity ProdOffLineSale.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * OrderId is the sole primary-key property, so getKey, hasKey and updateKeyAfterInsert all
         * read it. Money-like fields below, such as amt, total and benefitPrice, are declared as
         * String and stored as TEXT, not as numbers.
         */
        public final static Property OrderId = new Property(0, String.class, "orderId", true, "ORDER_ID");
        public final static Property TimeDate = new Property(1, String.class, "timeDate", false, "TIME_DATE");
        public final static Property ShopId = new Property(2, String.class, "shopId", false, "SHOP_ID");
        public final static Property Amt = new Property(3, String.class, "amt", false, "AMT");
        public final static Property Total = new Property(4, String.class, "total", false, "TOTAL");
        public final static Property BenefitPrice = new Property(5, String.class, "benefitPrice", false, "BENEFIT_PRICE");
        public final static Property ProductInfoList = new Property(6, String.class, "productInfoList", false, "PRODUCT_INFO_LIST");
        public final static Property BatchNo = new Property(7, String.class, "batchNo", false, "BATCH_NO");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(9, String.class, "userName", false, "USER_NAME");
        /**
         * The property real maps to the column REAL. It is an ordinary nullable string at ordinal
         * 10, bound at parameter 11.
         */
        public final static Property Real = new Property(10, String.class, "real", false, "REAL");
        public final static Property Type = new Property(11, String.class, "type", false, "TYPE");
        public final static Property SaleSuccess = new Property(12, String.class, "saleSuccess", false, "SALE_SUCCESS");
        public final static Property CustomerId = new Property(13, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property CustomerName = new Property(14, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property CustomerMobile = new Property(15, String.class, "customerMobile", false, "CUSTOMER_MOBILE");
        public final static Property OrderStatu = new Property(16, String.class, "orderStatu", false, "ORDER_STATU");
        public final static Property CardNum = new Property(17, String.class, "cardNum", false, "CARD_NUM");
        public final static Property OrderIndex = new Property(18, String.class, "orderIndex", false, "ORDER_INDEX");
        public final static Property AuthCode = new Property(19, String.class, "authCode", false, "AUTH_CODE");
        public final static Property TradeType = new Property(20, String.class, "tradeType", false, "TRADE_TYPE");
        public final static Property OpenId = new Property(21, String.class, "openId", false, "OPEN_ID");
        /**
         * The three boolean properties and index are primitives. That is why their columns are NOT
         * NULL and why they are bound and read without null checks. Booleans are stored as the
         * integers 1 or 0.
         */
        public final static Property IsSignBillPay = new Property(22, boolean.class, "isSignBillPay", false, "IS_SIGN_BILL_PAY");
        public final static Property IsOrderException = new Property(23, boolean.class, "isOrderException", false, "IS_ORDER_EXCEPTION");
        /**
         * The property index maps to the column INDEX, which is an SQL keyword. It works as a
         * column name only because every identifier in the generated SQL is wrapped in double
         * quotes.
         */
        public final static Property Index = new Property(24, int.class, "index", false, "INDEX");
        public final static Property IsSale = new Property(25, boolean.class, "isSale", false, "IS_SALE");
        public final static Property UploadBillId = new Property(26, String.class, "uploadBillId", false, "UPLOAD_BILL_ID");
        /**
         * LastUpdateTime has the last ordinal, 27. It is the one field that the constructing
         * readEntity fills through a setter after the constructor call.
         */
        public final static Property LastUpdateTime = new Property(27, String.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
    }


    /**
     * Passes the table configuration to the base class. The two-argument form below also hands the
     * session to the base class.
     */
    public ProdOffLineSaleDao(DaoConfig config) {
        super(config);
    }
    
    public ProdOffLineSaleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, CREATE TABLE IF NOT EXISTS is issued, so an existing table is
        // left untouched instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Identifiers are double-quoted, which lets keyword-like names such as INDEX and REAL be
        // used as columns. The trailing numbers are property ordinals and must match the
        // Properties list. Only the key and the four primitive-backed columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROD_OFF_LINE_SALE\" (" + //
                "\"ORDER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: orderId
                "\"TIME_DATE\" TEXT," + // 1: timeDate
                "\"SHOP_ID\" TEXT," + // 2: shopId
                "\"AMT\" TEXT," + // 3: amt
                "\"TOTAL\" TEXT," + // 4: total
                "\"BENEFIT_PRICE\" TEXT," + // 5: benefitPrice
                "\"PRODUCT_INFO_LIST\" TEXT," + // 6: productInfoList
                "\"BATCH_NO\" TEXT," + // 7: batchNo
                "\"USER_ID\" TEXT," + // 8: userId
                "\"USER_NAME\" TEXT," + // 9: userName
                "\"REAL\" TEXT," + // 10: real
                "\"TYPE\" TEXT," + // 11: type
                "\"SALE_SUCCESS\" TEXT," + // 12: saleSuccess
                "\"CUSTOMER_ID\" TEXT," + // 13: customerId
                "\"CUSTOMER_NAME\" TEXT," + // 14: customerName
                "\"CUSTOMER_MOBILE\" TEXT," + // 15: customerMobile
                "\"ORDER_STATU\" TEXT," + // 16: orderStatu
                "\"CARD_NUM\" TEXT," + // 17: cardNum
                "\"ORDER_INDEX\" TEXT," + // 18: orderIndex
                "\"AUTH_CODE\" TEXT," + // 19: authCode
                "\"TRADE_TYPE\" TEXT," + // 20: tradeType
                "\"OPEN_ID\" TEXT," + // 21: openId
                "\"IS_SIGN_BILL_PAY\" INTEGER NOT NULL ," + // 22: isSignBillPay
                "\"IS_ORDER_EXCEPTION\" INTEGER NOT NULL ," + // 23: isOrderException
                "\"INDEX\" INTEGER NOT NULL ," + // 24: index
                "\"IS_SALE\" INTEGER NOT NULL ," + // 25: isSale
                "\"UPLOAD_BILL_ID\" TEXT," + // 26: uploadBillId
                "\"LAST_UPDATE_TIME\" TEXT);"); // 27: lastUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, DROP TABLE IF EXISTS is issued, so dropping an absent table does not
        // fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROD_OFF_LINE_SALE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProdOffLineSale entity) {
        // Resets all 28 parameters to NULL. The null-skipping binds below depend on this,
        // otherwise a reused statement would keep the previous sale's values for any field that is
        // now null.
        stmt.clearBindings();
 
        // orderId binds at parameter 1. If it is null, the parameter stays NULL and the NOT NULL
        // primary key rejects the row, so every sale needs an orderId before it is written.
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }
 
        String timeDate = entity.getTimeDate();
        if (timeDate != null) {
            stmt.bindString(2, timeDate);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }
 
        String amt = entity.getAmt();
        if (amt != null) {
            stmt.bindString(4, amt);
        }
 
        String total = entity.getTotal();
        if (total != null) {
            stmt.bindString(5, total);
        }
 
        String benefitPrice = entity.getBenefitPrice();
        if (benefitPrice != null) {
            stmt.bindString(6, benefitPrice);
        }
 
        // productInfoList is kept as a single text value at parameter 7, like the other string
        // fields; a null leaves it NULL.
        String productInfoList = entity.getProductInfoList();
        if (productInfoList != null) {
            stmt.bindString(7, productInfoList);
        }
 
        String batchNo = entity.getBatchNo();
        if (batchNo != null) {
            stmt.bindString(8, batchNo);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(10, userName);
        }
 
        String real = entity.getReal();
        if (real != null) {
            stmt.bindString(11, real);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }
 
        String saleSuccess = entity.getSaleSuccess();
        if (saleSuccess != null) {
            stmt.bindString(13, saleSuccess);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(14, customerId);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(15, customerName);
        }
 
        String customerMobile = entity.getCustomerMobile();
        if (customerMobile != null) {
            stmt.bindString(16, customerMobile);
        }
 
        String orderStatu = entity.getOrderStatu();
        if (orderStatu != null) {
            stmt.bindString(17, orderStatu);
        }
 
        String cardNum = entity.getCardNum();
        if (cardNum != null) {
            stmt.bindString(18, cardNum);
        }
 
        String orderIndex = entity.getOrderIndex();
        if (orderIndex != null) {
            stmt.bindString(19, orderIndex);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(20, authCode);
        }
 
        String tradeType = entity.getTradeType();
        if (tradeType != null) {
            stmt.bindString(21, tradeType);
        }
 
        // openId, at ordinal 21, is the last of the first run of nullable strings; the primitive
        // block starts at parameter 23.
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(22, openId);
        }
        // Booleans become 1L or 0L. Example: an entity with isSignBillPay true and isSale false
        // binds 1 at parameter 23 and 0 at parameter 26. These four binds run for every entity
        // because their columns are NOT NULL.
        stmt.bindLong(23, entity.getIsSignBillPay() ? 1L: 0L);
        stmt.bindLong(24, entity.getIsOrderException() ? 1L: 0L);
        // The int index is widened to long for binding. It is read back with getInt from cursor
        // column offset+24, one less than its parameter number.
        stmt.bindLong(25, entity.getIndex());
        stmt.bindLong(26, entity.getIsSale() ? 1L: 0L);
 
        // After the primitive block, the null-skip pattern resumes for the last two text fields at
        // parameters 27 and 28.
        String uploadBillId = entity.getUploadBillId();
        if (uploadBillId != null) {
            stmt.bindString(27, uploadBillId);
        }
 
        String lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindString(28, lastUpdateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProdOffLineSale entity) {
        // Android SQLiteStatement counterpart of the overload above, with the same 28 parameter
        // positions and the same 1L/0L boolean encoding. Any column change must be mirrored in
        // both.
        stmt.clearBindings();
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }
 
        String timeDate = entity.getTimeDate();
        if (timeDate != null) {
            stmt.bindString(2, timeDate);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }
 
        String amt = entity.getAmt();
        if (amt != null) {
            stmt.bindString(4, amt);
        }
 
        String total = entity.getTotal();
        if (total != null) {
            stmt.bindString(5, total);
        }
 
        String benefitPrice = entity.getBenefitPrice();
        if (benefitPrice != null) {
            stmt.bindString(6, benefitPrice);
        }
 
        String productInfoList = entity.getProductInfoList();
        if (productInfoList != null) {
            stmt.bindString(7, productInfoList);
        }
 
        String batchNo = entity.getBatchNo();
        if (batchNo != null) {
            stmt.bindString(8, batchNo);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(10, userName);
        }
 
        String real = entity.getReal();
        if (real != null) {
            stmt.bindString(11, real);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }
 
        String saleSuccess = entity.getSaleSuccess();
        if (saleSuccess != null) {
            stmt.bindString(13, saleSuccess);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(14, customerId);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(15, customerName);
        }
 
        String customerMobile = entity.getCustomerMobile();
        if (customerMobile != null) {
            stmt.bindString(16, customerMobile);
        }
 
        String orderStatu = entity.getOrderStatu();
        if (orderStatu != null) {
            stmt.bindString(17, orderStatu);
        }
 
        String cardNum = entity.getCardNum();
        if (cardNum != null) {
            stmt.bindString(18, cardNum);
        }
 
        String orderIndex = entity.getOrderIndex();
        if (orderIndex != null) {
            stmt.bindString(19, orderIndex);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(20, authCode);
        }
 
        String tradeType = entity.getTradeType();
        if (tradeType != null) {
            stmt.bindString(21, tradeType);
        }
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(22, openId);
        }
        // Same boolean and index encoding as the DatabaseStatement overload, at parameters 23 to
        // 26.
        stmt.bindLong(23, entity.getIsSignBillPay() ? 1L: 0L);
        stmt.bindLong(24, entity.getIsOrderException() ? 1L: 0L);
        stmt.bindLong(25, entity.getIndex());
        stmt.bindLong(26, entity.getIsSale() ? 1L: 0L);
 
        String uploadBillId = entity.getUploadBillId();
        if (uploadBillId != null) {
            stmt.bindString(27, uploadBillId);
        }
 
        String lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindString(28, lastUpdateTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the ORDER_ID key from offset+0, where offset is the first cursor column of this
        // entity; a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProdOffLineSale readEntity(Cursor cursor, int offset) {
        // The constructor receives the first 27 columns in order, orderId through uploadBillId.
        // Text columns pass through isNull so that SQL NULL becomes Java null. Boolean columns are
        // read with getShort and count as true for any nonzero value, and index is read with
        // getInt, all without null checks since their columns are NOT NULL. Example with offset 0:
        // a stored IS_SALE of 1 in column 25 yields isSale true.
        ProdOffLineSale entity = new ProdOffLineSale( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // timeDate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shopId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // amt
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // total
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // benefitPrice
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // productInfoList
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // batchNo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // real
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // type
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // saleSuccess
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // customerId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // customerName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // customerMobile
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // orderStatu
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // cardNum
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // orderIndex
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // authCode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // tradeType
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // openId
            cursor.getShort(offset + 22) != 0, // isSignBillPay
            cursor.getShort(offset + 23) != 0, // isOrderException
            cursor.getInt(offset + 24), // index
            cursor.getShort(offset + 25) != 0, // isSale
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // uploadBillId
        );
        // lastUpdateTime is not among the constructor arguments, so it is loaded here from column
        // offset+27. Without this line the field would never be read from the row.
        entity.setLastUpdateTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProdOffLineSale entity, int offset) {
        // Refills an existing object field by field, from the same positions as the constructing
        // overload, including lastUpdateTime at offset+27. Both overloads must change together.
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimeDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShopId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAmt(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTotal(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBenefitPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductInfoList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBatchNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReal(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSaleSuccess(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCustomerId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCustomerName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCustomerMobile(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOrderStatu(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCardNum(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOrderIndex(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAuthCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTradeType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOpenId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Any nonzero stored value reads as true and zero reads as false, mirroring the 1/0
        // encoding used by bindValues.
        entity.setIsSignBillPay(cursor.getShort(offset + 22) != 0);
        entity.setIsOrderException(cursor.getShort(offset + 23) != 0);
        // index comes from column offset+24, matching parameter 25 in bindValues.
        entity.setIndex(cursor.getInt(offset + 24));
        entity.setIsSale(cursor.getShort(offset + 25) != 0);
        entity.setUploadBillId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLastUpdateTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ProdOffLineSale entity, long rowId) {
        // The key is the orderId the entity already holds, so the rowId from the insert is not
        // used.
        return entity.getOrderId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ProdOffLineSale entity) {
        if(entity != null) {
            // A non-null entity yields its orderId; a null entity yields null instead of throwing.
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ProdOffLineSale entity) {
        // Calls getOrderId on entity with no null check, so a non-null entity is required. The
        // result is false whenever the order has no id yet.
        return entity.getOrderId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed answer to the base class that ProdOffLineSale objects are updateable.
        return true;
    }
    
}
