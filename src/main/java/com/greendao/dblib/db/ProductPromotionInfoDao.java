/*
 * Maps product promotion and pricing records to and from the PRODUCT_PROMOTION_INFO SQLite table
 * for greenDAO, whose AbstractDao invokes these methods on insert, load and refresh. bindValues
 * copies seventeen entity fields into a prepared statement by 1-based position, and readKey and
 * readEntity read them back from a cursor starting at a column offset. Prices, quantities and
 * times are kept as TEXT, while the two booleans are stored as INTEGER 1 or 0. The Properties
 * ordinals, the CREATE TABLE column order, the bind positions and the cursor offsets must all use
 * the same numbering, so any change to one needs the same change in the others.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.ProductPromotionInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRODUCT_PROMOTION_INFO".
*/
public class ProductPromotionInfoDao extends AbstractDao<ProductPromotionInfo, String> {

    /**
     * Table name shared by SQL and query code; it must equal the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "PRODUCT_PROMOTION_INFO";

    /**
     * Properties of entity ProductPromotionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key: barCode alone identifies a row, so entities with the same
         * barCode map to one row.
         */
        public final static Property BarCode = new Property(0, String.class, "barCode", true, "BAR_CODE");
        public final static Property Spec = new Property(1, String.class, "spec", false, "SPEC");
        /**
         * A price held as String, so SQL comparisons and ORDER BY on it are textual: "9.50" sorts
         * after "10.00".
         */
        public final static Property RtlPrice = new Property(2, String.class, "rtlPrice", false, "RTL_PRICE");
        public final static Property PriceTypeId = new Property(3, String.class, "priceTypeId", false, "PRICE_TYPE_ID");
        /**
         * A boolean mapped to an INTEGER NOT NULL column holding 1 for true and 0 for false.
         */
        public final static Property MustOldRtlPrice = new Property(4, boolean.class, "mustOldRtlPrice", false, "MUST_OLD_RTL_PRICE");
        public final static Property PriceTypeName = new Property(5, String.class, "priceTypeName", false, "PRICE_TYPE_NAME");
        /**
         * Ordinal 6; bound at statement position 7 and read at cursor offset+6.
         */
        public final static Property BatchNo = new Property(6, String.class, "batchNo", false, "BATCH_NO");
        public final static Property OriginalPrice = new Property(7, String.class, "originalPrice", false, "ORIGINAL_PRICE");
        public final static Property ShopId = new Property(8, String.class, "shopId", false, "SHOP_ID");
        /**
         * Quantities are TEXT as well, so a numeric limit check needs parsing in Java or a CAST in
         * SQL.
         */
        public final static Property LimitQuantity = new Property(9, String.class, "limitQuantity", false, "LIMIT_QUANTITY");
        public final static Property CurrentQuantity = new Property(10, String.class, "currentQuantity", false, "CURRENT_QUANTITY");
        public final static Property VipPrice = new Property(11, String.class, "vipPrice", false, "VIP_PRICE");
        public final static Property ProductName = new Property(12, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property DispatchPrice = new Property(13, String.class, "dispatchPrice", false, "DISPATCH_PRICE");
        /**
         * Start and end times are TEXT; range queries on them compare characters, and they order
         * correctly only if every value uses the same fixed-width format.
         */
        public final static Property StartTime = new Property(14, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(15, String.class, "endTime", false, "END_TIME");
        /**
         * Ordinal 16, the last column; it is the second boolean, stored as 1 or 0 like
         * mustOldRtlPrice.
         */
        public final static Property IsShowed = new Property(16, boolean.class, "isShowed", false, "IS_SHOWED");
    }


    public ProductPromotionInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ProductPromotionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS when requested, so calling this on a database that already has the
        // table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BAR_CODE rejects NULL and duplicates; the two INTEGER NOT NULL columns always receive 1
        // or 0 from bindValues, and every other column may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_PROMOTION_INFO\" (" +
                "\"BAR_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: barCode
                "\"SPEC\" TEXT," + // 1: spec
                "\"RTL_PRICE\" TEXT," + // 2: rtlPrice
                "\"PRICE_TYPE_ID\" TEXT," + // 3: priceTypeId
                "\"MUST_OLD_RTL_PRICE\" INTEGER NOT NULL ," + // 4: mustOldRtlPrice
                "\"PRICE_TYPE_NAME\" TEXT," + // 5: priceTypeName
                "\"BATCH_NO\" TEXT," + // 6: batchNo
                "\"ORIGINAL_PRICE\" TEXT," + // 7: originalPrice
                "\"SHOP_ID\" TEXT," + // 8: shopId
                "\"LIMIT_QUANTITY\" TEXT," + // 9: limitQuantity
                "\"CURRENT_QUANTITY\" TEXT," + // 10: currentQuantity
                "\"VIP_PRICE\" TEXT," + // 11: vipPrice
                "\"PRODUCT_NAME\" TEXT," + // 12: productName
                "\"DISPATCH_PRICE\" TEXT," + // 13: dispatchPrice
                "\"START_TIME\" TEXT," + // 14: startTime
                "\"END_TIME\" TEXT," + // 15: endTime
                "\"IS_SHOWED\" INTEGER NOT NULL );"); // 16: isShowed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of being
        // ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_PROMOTION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductPromotionInfo entity) {
        // The statement is reused across entities; clearing first means every null field skipped
        // below is written as SQL NULL rather than a value left from a previous bind.
        stmt.clearBindings();
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            // Bind positions run from 1 to 17, each the property ordinal plus one, so barCode
            // (ordinal 0) goes into slot 1.
            stmt.bindString(1, barCode);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(2, spec);
        }
 
        String rtlPrice = entity.getRtlPrice();
        if (rtlPrice != null) {
            stmt.bindString(3, rtlPrice);
        }
 
        String priceTypeId = entity.getPriceTypeId();
        if (priceTypeId != null) {
            stmt.bindString(4, priceTypeId);
        }
        // Booleans are always bound, never skipped: true becomes 1 and false becomes 0, which
        // satisfies the NOT NULL column.
        stmt.bindLong(5, entity.getMustOldRtlPrice() ? 1L: 0L);
 
        String priceTypeName = entity.getPriceTypeName();
        if (priceTypeName != null) {
            stmt.bindString(6, priceTypeName);
        }
 
        String batchNo = entity.getBatchNo();
        if (batchNo != null) {
            stmt.bindString(7, batchNo);
        }
 
        String originalPrice = entity.getOriginalPrice();
        if (originalPrice != null) {
            stmt.bindString(8, originalPrice);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(9, shopId);
        }
 
        String limitQuantity = entity.getLimitQuantity();
        if (limitQuantity != null) {
            // Bound as the raw string without any numeric check, so whatever text the entity holds
            // is stored as is.
            stmt.bindString(10, limitQuantity);
        }
 
        String currentQuantity = entity.getCurrentQuantity();
        if (currentQuantity != null) {
            stmt.bindString(11, currentQuantity);
        }
 
        String vipPrice = entity.getVipPrice();
        if (vipPrice != null) {
            stmt.bindString(12, vipPrice);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            // Ordinal 12 goes into slot 13; a misaligned slot here would store the value under the
            // wrong column without any error.
            stmt.bindString(13, productName);
        }
 
        String dispatchPrice = entity.getDispatchPrice();
        if (dispatchPrice != null) {
            stmt.bindString(14, dispatchPrice);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(15, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(16, endTime);
        }
        // Final slot 17; an entity whose isShowed is true is stored as 1.
        stmt.bindLong(17, entity.getIsShowed() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductPromotionInfo entity) {
        // Same sequence as the DatabaseStatement overload but for Android's SQLiteStatement;
        // greenDAO calls the one matching the statement it holds, so both must change together.
        stmt.clearBindings();
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(1, barCode);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(2, spec);
        }
 
        String rtlPrice = entity.getRtlPrice();
        if (rtlPrice != null) {
            stmt.bindString(3, rtlPrice);
        }
 
        String priceTypeId = entity.getPriceTypeId();
        if (priceTypeId != null) {
            stmt.bindString(4, priceTypeId);
        }
        // Same 1 or 0 encoding as above, so readEntity can decode it with getShort != 0.
        stmt.bindLong(5, entity.getMustOldRtlPrice() ? 1L: 0L);
 
        String priceTypeName = entity.getPriceTypeName();
        if (priceTypeName != null) {
            stmt.bindString(6, priceTypeName);
        }
 
        String batchNo = entity.getBatchNo();
        if (batchNo != null) {
            stmt.bindString(7, batchNo);
        }
 
        String originalPrice = entity.getOriginalPrice();
        if (originalPrice != null) {
            stmt.bindString(8, originalPrice);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(9, shopId);
        }
 
        String limitQuantity = entity.getLimitQuantity();
        if (limitQuantity != null) {
            stmt.bindString(10, limitQuantity);
        }
 
        String currentQuantity = entity.getCurrentQuantity();
        if (currentQuantity != null) {
            stmt.bindString(11, currentQuantity);
        }
 
        String vipPrice = entity.getVipPrice();
        if (vipPrice != null) {
            stmt.bindString(12, vipPrice);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(13, productName);
        }
 
        String dispatchPrice = entity.getDispatchPrice();
        if (dispatchPrice != null) {
            stmt.bindString(14, dispatchPrice);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(15, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(16, endTime);
        }
        // Closes the binding with the second boolean in slot 17, matching the last column of the
        // table.
        stmt.bindLong(17, entity.getIsShowed() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only BAR_CODE at offset, letting greenDAO look up a cached entity before building
        // a new one.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductPromotionInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from seventeen consecutive columns starting at offset; String
        // columns pass null when the column is NULL.
        ProductPromotionInfo entity = new ProductPromotionInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // barCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // spec
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rtlPrice
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // priceTypeId
            cursor.getShort(offset + 4) != 0, // mustOldRtlPrice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // priceTypeName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // batchNo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // originalPrice
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shopId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // limitQuantity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // currentQuantity
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // vipPrice
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // productName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // dispatchPrice
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // startTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // endTime
            cursor.getShort(offset + 16) != 0 // isShowed
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductPromotionInfo entity, int offset) {
        // Overwrites each field of an existing instance in the same column order, used when
        // greenDAO refreshes an entity, which isEntityUpdateable allows.
        entity.setBarCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSpec(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRtlPrice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPriceTypeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same nonzero test as readEntity, so a refreshed entity gets the same boolean value as a
        // freshly loaded one.
        entity.setMustOldRtlPrice(cursor.getShort(offset + 4) != 0);
        entity.setPriceTypeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBatchNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOriginalPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShopId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLimitQuantity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCurrentQuantity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVipPrice(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProductName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDispatchPrice(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStartTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEndTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsShowed(cursor.getShort(offset + 16) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ProductPromotionInfo entity, long rowId) {
        // The key is barCode rather than the SQLite rowId, so rowId is ignored and the entity's
        // key stays as it was.
        return entity.getBarCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ProductPromotionInfo entity) {
        // Returns null when the entity is null instead of throwing.
        if(entity != null) {
            return entity.getBarCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ProductPromotionInfo entity) {
        // Expects a non-null entity; any non-null barCode, including an empty one, counts as a
        // key.
        return entity.getBarCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh existing instances through the three-argument
        // readEntity instead of only building new ones.
        return true;
    }
    
}
