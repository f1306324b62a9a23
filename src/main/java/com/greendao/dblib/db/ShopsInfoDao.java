/*
 * Maps ShopsInfo objects to rows of the SHOPS_INFO table and back for greenDAO's AbstractDao,
 * keyed by the SHOP_ID text column. Twenty-three nullable text columns are followed by one boolean
 * stored as a NOT NULL integer; that boolean is the only field always bound and never read as
 * null. The Properties ordinals 0 to 23 fix the order that createTable declares, that both
 * bindValues overloads fill at positions 1 to 24, and that the readEntity methods read at offset +
 * 0 to offset + 23. The key methods return the entity's own shopId, so the base class tracks
 * entities by that string rather than by row id.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.ShopsInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SHOPS_INFO".
*/
public class ShopsInfoDao extends AbstractDao<ShopsInfo, String> {

    /**
     * Table name as it appears in the DDL. createTable and dropTable spell it out again inside
     * quotes rather than using this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "SHOPS_INFO";

    /**
     * Properties of entity ShopsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set, so SHOP_ID is the identity. Each shop id
         * occupies at most one row, and a plain insert that repeats one fails on the key
         * constraint.
         */
        public final static Property ShopId = new Property(0, String.class, "shopId", true, "SHOP_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ShopName = new Property(2, String.class, "shopName", false, "SHOP_NAME");
        public final static Property ShortName = new Property(3, String.class, "shortName", false, "SHORT_NAME");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property AreaId = new Property(5, String.class, "areaId", false, "AREA_ID");
        public final static Property ShopTypeStr = new Property(6, String.class, "shopTypeStr", false, "SHOP_TYPE_STR");
        /**
         * IsZhiYing and the other Is-prefixed fields are String properties stored as TEXT, not
         * integers; only IsChecd gets the 1/0 boolean mapping.
         */
        public final static Property IsZhiYing = new Property(7, String.class, "isZhiYing", false, "IS_ZHI_YING");
        public final static Property EmpType = new Property(8, String.class, "empType", false, "EMP_TYPE");
        public final static Property State = new Property(9, String.class, "state", false, "STATE");
        public final static Property ImageUrl = new Property(10, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Mobile = new Property(11, String.class, "mobile", false, "MOBILE");
        public final static Property OfficePhone = new Property(12, String.class, "officePhone", false, "OFFICE_PHONE");
        public final static Property PayType = new Property(13, String.class, "payType", false, "PAY_TYPE");
        public final static Property BmMerId = new Property(14, String.class, "bmMerId", false, "BM_MER_ID");
        /**
         * Each ordinal is both the zero-based cursor column read by readEntity and one less than
         * the statement position in bindValues. SecretKey, ordinal 15, is read at offset + 15 and
         * bound at position 16.
         */
        public final static Property SecretKey = new Property(15, String.class, "secretKey", false, "SECRET_KEY");
        public final static Property IsIntegralShop = new Property(16, String.class, "isIntegralShop", false, "IS_INTEGRAL_SHOP");
        public final static Property IsUnionPay = new Property(17, String.class, "isUnionPay", false, "IS_UNION_PAY");
        public final static Property IsUnionPayOpen = new Property(18, String.class, "isUnionPayOpen", false, "IS_UNION_PAY_OPEN");
        public final static Property IsOtherBankPay = new Property(19, String.class, "isOtherBankPay", false, "IS_OTHER_BANK_PAY");
        public final static Property IsChangeSalesPrice = new Property(20, String.class, "isChangeSalesPrice", false, "IS_CHANGE_SALES_PRICE");
        public final static Property OrderQuestionFlag = new Property(21, String.class, "orderQuestionFlag", false, "ORDER_QUESTION_FLAG");
        public final static Property SsoToken = new Property(22, String.class, "ssoToken", false, "SSO_TOKEN");
        /**
         * The only non-String property. It is a primitive boolean, so it can never be null, and it
         * maps to an INTEGER column holding 1 or 0.
         */
        public final static Property IsChecd = new Property(23, boolean.class, "isChecd", false, "IS_CHECD");
    }


    /**
     * Both constructors pass the configuration to AbstractDao; the second also ties this DAO to a
     * session.
     */
    public ShopsInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ShopsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched; with false, SQLite reports
        // an error if SHOPS_INFO already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted. IS_CHECD is declared NOT NULL with no default, so an
        // insert that left it unbound would fail; bindValues always binds it, which keeps that
        // constraint satisfied.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOPS_INFO\" (" + //
                "\"SHOP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: shopId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"SHOP_NAME\" TEXT," + // 2: shopName
                "\"SHORT_NAME\" TEXT," + // 3: shortName
                "\"ADDRESS\" TEXT," + // 4: address
                "\"AREA_ID\" TEXT," + // 5: areaId
                "\"SHOP_TYPE_STR\" TEXT," + // 6: shopTypeStr
                "\"IS_ZHI_YING\" TEXT," + // 7: isZhiYing
                "\"EMP_TYPE\" TEXT," + // 8: empType
                "\"STATE\" TEXT," + // 9: state
                "\"IMAGE_URL\" TEXT," + // 10: imageUrl
                "\"MOBILE\" TEXT," + // 11: mobile
                "\"OFFICE_PHONE\" TEXT," + // 12: officePhone
                "\"PAY_TYPE\" TEXT," + // 13: payType
                "\"BM_MER_ID\" TEXT," + // 14: bmMerId
                "\"SECRET_KEY\" TEXT," + // 15: secretKey
                "\"IS_INTEGRAL_SHOP\" TEXT," + // 16: isIntegralShop
                "\"IS_UNION_PAY\" TEXT," + // 17: isUnionPay
                "\"IS_UNION_PAY_OPEN\" TEXT," + // 18: isUnionPayOpen
                "\"IS_OTHER_BANK_PAY\" TEXT," + // 19: isOtherBankPay
                "\"IS_CHANGE_SALES_PRICE\" TEXT," + // 20: isChangeSalesPrice
                "\"ORDER_QUESTION_FLAG\" TEXT," + // 21: orderQuestionFlag
                "\"SSO_TOKEN\" TEXT," + // 22: ssoToken
                "\"IS_CHECD\" INTEGER NOT NULL );"); // 23: isChecd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is missing makes SQLite report an error. The
        // flag lets a schema reset run on a database that never had this table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOPS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopsInfo entity) {
        // The statement object is reused across entities, so old bindings are cleared first. Each
        // null String below is then left unbound and written as SQL NULL instead of carrying over
        // the previous entity's value.
        stmt.clearBindings();
 
        String shopId = entity.getShopId();
        // shopId is bound only when non-null. A null key leaves position 1 unbound, and the NOT
        // NULL primary key then rejects the row.
        if (shopId != null) {
            stmt.bindString(1, shopId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(3, shopName);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(4, shortName);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(6, areaId);
        }
 
        String shopTypeStr = entity.getShopTypeStr();
        if (shopTypeStr != null) {
            stmt.bindString(7, shopTypeStr);
        }
 
        String isZhiYing = entity.getIsZhiYing();
        if (isZhiYing != null) {
            stmt.bindString(8, isZhiYing);
        }
 
        String empType = entity.getEmpType();
        if (empType != null) {
            stmt.bindString(9, empType);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(10, state);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(12, mobile);
        }
 
        String officePhone = entity.getOfficePhone();
        if (officePhone != null) {
            stmt.bindString(13, officePhone);
        }
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(14, payType);
        }
 
        String bmMerId = entity.getBmMerId();
        if (bmMerId != null) {
            stmt.bindString(15, bmMerId);
        }
 
        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(16, secretKey);
        }
 
        String isIntegralShop = entity.getIsIntegralShop();
        if (isIntegralShop != null) {
            stmt.bindString(17, isIntegralShop);
        }
 
        String isUnionPay = entity.getIsUnionPay();
        if (isUnionPay != null) {
            stmt.bindString(18, isUnionPay);
        }
 
        String isUnionPayOpen = entity.getIsUnionPayOpen();
        if (isUnionPayOpen != null) {
            stmt.bindString(19, isUnionPayOpen);
        }
 
        String isOtherBankPay = entity.getIsOtherBankPay();
        if (isOtherBankPay != null) {
            stmt.bindString(20, isOtherBankPay);
        }
 
        String isChangeSalesPrice = entity.getIsChangeSalesPrice();
        if (isChangeSalesPrice != null) {
            stmt.bindString(21, isChangeSalesPrice);
        }
 
        String orderQuestionFlag = entity.getOrderQuestionFlag();
        if (orderQuestionFlag != null) {
            stmt.bindString(22, orderQuestionFlag);
        }
 
        String ssoToken = entity.getSsoToken();
        if (ssoToken != null) {
            stmt.bindString(23, ssoToken);
        }
        // Bound unconditionally at position 24 (ordinal 23 plus one). True becomes 1 and false
        // becomes 0, so this column is never NULL even when every other field is.
        stmt.bindLong(24, entity.getIsChecd() ? 1L: 0L);
    }

    /**
     * Platform-statement twin of the overload above. The two must bind the same values at the same
     * positions, or a row's contents would depend on which statement type the base class hands in.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopsInfo entity) {
        stmt.clearBindings();
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(1, shopId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(3, shopName);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(4, shortName);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(6, areaId);
        }
 
        String shopTypeStr = entity.getShopTypeStr();
        if (shopTypeStr != null) {
            stmt.bindString(7, shopTypeStr);
        }
 
        String isZhiYing = entity.getIsZhiYing();
        if (isZhiYing != null) {
            stmt.bindString(8, isZhiYing);
        }
 
        String empType = entity.getEmpType();
        if (empType != null) {
            stmt.bindString(9, empType);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(10, state);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(12, mobile);
        }
 
        String officePhone = entity.getOfficePhone();
        if (officePhone != null) {
            stmt.bindString(13, officePhone);
        }
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(14, payType);
        }
 
        String bmMerId = entity.getBmMerId();
        if (bmMerId != null) {
            stmt.bindString(15, bmMerId);
        }
 
        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(16, secretKey);
        }
 
        String isIntegralShop = entity.getIsIntegralShop();
        if (isIntegralShop != null) {
            stmt.bindString(17, isIntegralShop);
        }
 
        String isUnionPay = entity.getIsUnionPay();
        if (isUnionPay != null) {
            stmt.bindString(18, isUnionPay);
        }
 
        String isUnionPayOpen = entity.getIsUnionPayOpen();
        if (isUnionPayOpen != null) {
            stmt.bindString(19, isUnionPayOpen);
        }
 
        String isOtherBankPay = entity.getIsOtherBankPay();
        if (isOtherBankPay != null) {
            stmt.bindString(20, isOtherBankPay);
        }
 
        String isChangeSalesPrice = entity.getIsChangeSalesPrice();
        if (isChangeSalesPrice != null) {
            stmt.bindString(21, isChangeSalesPrice);
        }
 
        String orderQuestionFlag = entity.getOrderQuestionFlag();
        if (orderQuestionFlag != null) {
            stmt.bindString(22, orderQuestionFlag);
        }
 
        String ssoToken = entity.getSsoToken();
        if (ssoToken != null) {
            stmt.bindString(23, ssoToken);
        }
        // Kept identical to the other overload's last binding; readEntity reads this position back
        // as cursor column offset + 23.
        stmt.bindLong(24, entity.getIsChecd() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the key column, so the base class can look up an entity it already holds
        // under that shop id before materializing the whole row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShopsInfo readEntity(Cursor cursor, int offset) {
        // The 24 constructor arguments follow column order. With offset 0 they come from columns 0
        // to 23; a larger offset shifts every read, as when these columns follow another table's
        // in a joined row. The boolean argument comes from getShort, where any non-zero value
        // gives true: 1 gives true and 0 gives false.
        ShopsInfo entity = new ShopsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // shopId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shopName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shortName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // areaId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shopTypeStr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isZhiYing
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // empType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // state
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mobile
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // officePhone
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // payType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bmMerId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // secretKey
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // isIntegralShop
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // isUnionPay
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // isUnionPayOpen
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // isOtherBankPay
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // isChangeSalesPrice
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // orderQuestionFlag
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ssoToken
            cursor.getShort(offset + 23) != 0 // isChecd
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShopsInfo entity, int offset) {
        // Overwrites every field of an existing instance, key included, so a refreshed object
        // matches its row. A NULL text column sets the field to null.
        entity.setShopId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShopName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShortName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAreaId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShopTypeStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsZhiYing(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmpType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setState(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImageUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMobile(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOfficePhone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPayType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBmMerId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSecretKey(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsIntegralShop(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsUnionPay(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsUnionPayOpen(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsOtherBankPay(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsChangeSalesPrice(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOrderQuestionFlag(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSsoToken(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // The boolean has no null check because its column is NOT NULL. A stored 0 sets false, and
        // any other number sets true.
        entity.setIsChecd(cursor.getShort(offset + 23) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ShopsInfo entity, long rowId) {
        // The key is the stored shopId text, not the SQLite rowid, so rowId is ignored: a shop
        // with id "S1" inserted at rowid 12 is still keyed by "S1".
        return entity.getShopId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ShopsInfo entity) {
        // A null entity yields a null key here, whereas hasKey below dereferences its argument and
        // needs a non-null entity.
        if(entity != null) {
            return entity.getShopId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ShopsInfo entity) {
        // Only the key field decides this; other fields, including the always-present boolean,
        // play no part.
        return entity.getShopId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, reporting to the base class that ShopsInfo instances can be updated in
        // place, as the setter-based readEntity above does.
        return true;
    }
    
}
