/*
 * Maps ProductInfo objects to rows of the PRODUCT_INFO SQLite table and back through the greenDAO
 * AbstractDao contract. The text primary key is the bar code, and 54 columns are laid out in a
 * fixed order. That order ties together four places that must change together: the Properties
 * ordinals, the CREATE TABLE column list, the 1-based bind slots in both bindValues overloads, and
 * the cursor offsets in both readEntity methods. Writes clear the statement and then bind each
 * non-null field to its slot. Reads rebuild or refill an entity column by column. The list of
 * GroupInfo items is turned to and from a single TEXT column by one shared converter.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.GroupInfo;
import com.greendao.dblib.bean.GroupInfoConverent;
import com.greendao.dblib.bean.ProductInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is String because the key is the bar code text, not a numeric row id. The base
 * class calls the overridden hooks below to insert, update, load and identify ProductInfo rows.
 */
public class ProductInfoDao extends AbstractDao<ProductInfo, String> {

    /**
     * Holds the same table name that createTable and dropTable spell out in their SQL, so a rename
     * has to touch all three places.
     */
    public static final String TABLENAME = "PRODUCT_INFO";
    /**
     * One converter instance is kept per DAO and reused in both directions: convertToDatabaseValue
     * when binding the items list, and convertToEntityProperty when reading the ITEMS column back.
     */
    private final GroupInfoConverent itemsConverter = new GroupInfoConverent();

    /**
     * Properties of entity ProductInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name, in that order. The ordinal is also the cursor column when the read offset is 0,
         * and it is one less than the bind slot. For example, BarCode is ordinal 0, read from
         * column offset+0 and bound at slot 1. Only this entry sets the primary-key flag to true.
         */
        public final static Property BarCode = new Property(0, String.class, "barCode", true, "BAR_CODE");
        public final static Property Spec = new Property(1, String.class, "spec", false, "SPEC");
        public final static Property CstPrice = new Property(2, String.class, "cstPrice", false, "CST_PRICE");
        public final static Property ProdName = new Property(3, String.class, "prodName", false, "PROD_NAME");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property ProductTypeQuere = new Property(5, String.class, "productTypeQuere", false, "PRODUCT_TYPE_QUERE");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property MfrName = new Property(7, String.class, "mfrName", false, "MFR_NAME");
        public final static Property SeqId = new Property(8, String.class, "seqId", false, "SEQ_ID");
        public final static Property ProductName = new Property(9, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property RtlPrice = new Property(10, String.class, "rtlPrice", false, "RTL_PRICE");
        /**
         * Uses the boxed Double type, so this column may hold NULL. By contrast, RtlPrice just
         * above keeps a price as TEXT.
         */
        public final static Property RtlPriceD = new Property(11, Double.class, "rtlPriceD", false, "RTL_PRICE_D");
        public final static Property Quantity = new Property(12, Double.class, "quantity", false, "QUANTITY");
        public final static Property Stock = new Property(13, Double.class, "stock", false, "STOCK");
        public final static Property Sales = new Property(14, Double.class, "sales", false, "SALES");
        public final static Property TotalPrice = new Property(15, String.class, "totalPrice", false, "TOTAL_PRICE");
        public final static Property Price = new Property(16, String.class, "price", false, "PRICE");
        public final static Property ShopId = new Property(17, String.class, "shopId", false, "SHOP_ID");
        public final static Property TimeStamp = new Property(18, String.class, "timeStamp", false, "TIME_STAMP");
        public final static Property WarningStock = new Property(19, String.class, "warningStock", false, "WARNING_STOCK");
        public final static Property DetailTypeId = new Property(20, String.class, "detailTypeId", false, "DETAIL_TYPE_ID");
        public final static Property DetailTypeName = new Property(21, String.class, "detailTypeName", false, "DETAIL_TYPE_NAME");
        public final static Property ProdTypeId = new Property(22, String.class, "prodTypeId", false, "PROD_TYPE_ID");
        public final static Property ProdTypeName = new Property(23, String.class, "prodTypeName", false, "PROD_TYPE_NAME");
        public final static Property ProductCode = new Property(24, String.class, "productCode", false, "PRODUCT_CODE");
        public final static Property Scale = new Property(25, String.class, "scale", false, "SCALE");
        /**
         * This is one of five properties with a primitive type, together with Weight, IsVerified
         * and SalesMode. These are exactly the columns the table declares NOT NULL besides the bar
         * code, and they are always bound and read without a null check.
         */
        public final static Property BenPrice = new Property(26, double.class, "benPrice", false, "BEN_PRICE");
        public final static Property PriceTypeId = new Property(27, String.class, "priceTypeId", false, "PRICE_TYPE_ID");
        public final static Property VipPrice = new Property(28, String.class, "vipPrice", false, "VIP_PRICE");
        public final static Property HelpCode = new Property(29, String.class, "helpCode", false, "HELP_CODE");
        public final static Property DispatchPrice = new Property(30, String.class, "dispatchPrice", false, "DISPATCH_PRICE");
        public final static Property ProductType = new Property(31, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property ProductReturn = new Property(32, String.class, "productReturn", false, "PRODUCT_RETURN");
        public final static Property Remark = new Property(33, String.class, "remark", false, "REMARK");
        public final static Property ProductTypeId1 = new Property(34, String.class, "productTypeId1", false, "PRODUCT_TYPE_ID1");
        public final static Property Reserve02 = new Property(35, String.class, "reserve02", false, "RESERVE02");
        public final static Property ShelvesStock = new Property(36, String.class, "shelvesStock", false, "SHELVES_STOCK");
        public final static Property ExpirationTime = new Property(37, String.class, "expirationTime", false, "EXPIRATION_TIME");
        public final static Property Weight = new Property(38, int.class, "weight", false, "WEIGHT");
        /**
         * Stored in an INTEGER column as 1 or 0 and turned back into a boolean on read.
         */
        public final static Property IsVerified = new Property(39, boolean.class, "isVerified", false, "IS_VERIFIED");
        public final static Property ShelvesFlag = new Property(40, String.class, "shelvesFlag", false, "SHELVES_FLAG");
        public final static Property ProdGroupId = new Property(41, String.class, "prodGroupId", false, "PROD_GROUP_ID");
        public final static Property ProdGroupName = new Property(42, String.class, "prodGroupName", false, "PROD_GROUP_NAME");
        public final static Property Plu = new Property(43, String.class, "plu", false, "PLU");
        public final static Property SalesMode = new Property(44, int.class, "salesMode", false, "SALES_MODE");
        public final static Property ProdGroupCode = new Property(45, String.class, "prodGroupCode", false, "PROD_GROUP_CODE");
        public final static Property DullSale = new Property(46, String.class, "dullSale", false, "DULL_SALE");
        public final static Property IsTop15 = new Property(47, String.class, "isTop15", false, "IS_TOP15");
        public final static Property StockOut = new Property(48, String.class, "stockOut", false, "STOCK_OUT");
        public final static Property NewProd = new Property(49, String.class, "newProd", false, "NEW_PROD");
        public final static Property CgtType = new Property(50, String.class, "cgtType", false, "CGT_TYPE");
        public final static Property MfrId = new Property(51, String.class, "mfrId", false, "MFR_ID");
        public final static Property SRtlPrice = new Property(52, String.class, "sRtlPrice", false, "S_RTL_PRICE");
        /**
         * The list of GroupInfo objects is stored as a single TEXT value made by itemsConverter,
         * so the column type is String even though the entity field is a List.
         */
        public final static Property Items = new Property(53, String.class, "items", false, "ITEMS");
    }


    /**
     * Builds the DAO from its config alone, without a session.
     */
    public ProductInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the base class together with the config.
     */
    public ProductInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling
        // it on a database that already has the table does nothing. When it is false, a second
        // call fails because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order 0 to 53. BAR_CODE is TEXT PRIMARY KEY NOT NULL, so a
        // row without a bar code, or a second row with the same bar code, is rejected. Double
        // fields map to REAL, int and boolean fields to INTEGER, and everything else to TEXT.
        // Moving, adding or removing a column here means doing the same in Properties, both
        // bindValues methods and both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_INFO\" (" + //
                "\"BAR_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: barCode
                "\"SPEC\" TEXT," + // 1: spec
                "\"CST_PRICE\" TEXT," + // 2: cstPrice
                "\"PROD_NAME\" TEXT," + // 3: prodName
                "\"ADDRESS\" TEXT," + // 4: address
                "\"PRODUCT_TYPE_QUERE\" TEXT," + // 5: productTypeQuere
                "\"IMAGE_URL\" TEXT," + // 6: imageUrl
                "\"MFR_NAME\" TEXT," + // 7: mfrName
                "\"SEQ_ID\" TEXT," + // 8: seqId
                "\"PRODUCT_NAME\" TEXT," + // 9: productName
                "\"RTL_PRICE\" TEXT," + // 10: rtlPrice
                "\"RTL_PRICE_D\" REAL," + // 11: rtlPriceD
                "\"QUANTITY\" REAL," + // 12: quantity
                "\"STOCK\" REAL," + // 13: stock
                "\"SALES\" REAL," + // 14: sales
                "\"TOTAL_PRICE\" TEXT," + // 15: totalPrice
                "\"PRICE\" TEXT," + // 16: price
                "\"SHOP_ID\" TEXT," + // 17: shopId
                "\"TIME_STAMP\" TEXT," + // 18: timeStamp
                "\"WARNING_STOCK\" TEXT," + // 19: warningStock
                "\"DETAIL_TYPE_ID\" TEXT," + // 20: detailTypeId
                "\"DETAIL_TYPE_NAME\" TEXT," + // 21: detailTypeName
                "\"PROD_TYPE_ID\" TEXT," + // 22: prodTypeId
                "\"PROD_TYPE_NAME\" TEXT," + // 23: prodTypeName
                "\"PRODUCT_CODE\" TEXT," + // 24: productCode
                "\"SCALE\" TEXT," + // 25: scale
                "\"BEN_PRICE\" REAL NOT NULL ," + // 26: benPrice
                "\"PRICE_TYPE_ID\" TEXT," + // 27: priceTypeId
                "\"VIP_PRICE\" TEXT," + // 28: vipPrice
                "\"HELP_CODE\" TEXT," + // 29: helpCode
                "\"DISPATCH_PRICE\" TEXT," + // 30: dispatchPrice
                "\"PRODUCT_TYPE\" TEXT," + // 31: productType
                "\"PRODUCT_RETURN\" TEXT," + // 32: productReturn
                "\"REMARK\" TEXT," + // 33: remark
                "\"PRODUCT_TYPE_ID1\" TEXT," + // 34: productTypeId1
                "\"RESERVE02\" TEXT," + // 35: reserve02
                "\"SHELVES_STOCK\" TEXT," + // 36: shelvesStock
                "\"EXPIRATION_TIME\" TEXT," + // 37: expirationTime
                "\"WEIGHT\" INTEGER NOT NULL ," + // 38: weight
                "\"IS_VERIFIED\" INTEGER NOT NULL ," + // 39: isVerified
                "\"SHELVES_FLAG\" TEXT," + // 40: shelvesFlag
                "\"PROD_GROUP_ID\" TEXT," + // 41: prodGroupId
                "\"PROD_GROUP_NAME\" TEXT," + // 42: prodGroupName
                "\"PLU\" TEXT," + // 43: plu
                "\"SALES_MODE\" INTEGER NOT NULL ," + // 44: salesMode
                "\"PROD_GROUP_CODE\" TEXT," + // 45: prodGroupCode
                "\"DULL_SALE\" TEXT," + // 46: dullSale
                "\"IS_TOP15\" TEXT," + // 47: isTop15
                "\"STOCK_OUT\" TEXT," + // 48: stockOut
                "\"NEW_PROD\" TEXT," + // 49: newProd
                "\"CGT_TYPE\" TEXT," + // 50: cgtType
                "\"MFR_ID\" TEXT," + // 51: mfrId
                "\"S_RTL_PRICE\" TEXT," + // 52: sRtlPrice
                "\"ITEMS\" TEXT);"); // 53: items
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that is not there is not an error. With false,
        // such a call fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity through the greenDAO DatabaseStatement wrapper.
     * The bind slot for each column is its Property ordinal plus one, because SQLite bind indexes
     * start at 1. For example, spec is ordinal 1 and goes to slot 2, and items is ordinal 53 and
     * goes to slot 54. This body must stay identical to the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductInfo entity) {
        // The statement object can be reused across entities, and null fields are skipped instead
        // of bound. Without this clear, a null field would keep the value left by the previous
        // entity instead of becoming SQL NULL.
        stmt.clearBindings();

        // A null bar code is left unbound and so becomes NULL, which the NOT NULL primary key
        // rejects on insert.
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(1, barCode);
        }

        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(2, spec);
        }

        String cstPrice = entity.getCstPrice();
        if (cstPrice != null) {
            stmt.bindString(3, cstPrice);
        }

        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(4, prodName);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String productTypeQuere = entity.getProductTypeQuere();
        if (productTypeQuere != null) {
            stmt.bindString(6, productTypeQuere);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }

        String mfrName = entity.getMfrName();
        if (mfrName != null) {
            stmt.bindString(8, mfrName);
        }

        String seqId = entity.getSeqId();
        if (seqId != null) {
            stmt.bindString(9, seqId);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(10, productName);
        }

        String rtlPrice = entity.getRtlPrice();
        if (rtlPrice != null) {
            stmt.bindString(11, rtlPrice);
        }

        // Boxed Double fields follow the same null rule as strings: a null stays unbound and is
        // stored as SQL NULL. A non-null value is unboxed and bound as REAL.
        Double rtlPriceD = entity.getRtlPriceD();
        if (rtlPriceD != null) {
            stmt.bindDouble(12, rtlPriceD);
        }

        Double quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindDouble(13, quantity);
        }

        Double stock = entity.getStock();
        if (stock != null) {
            stmt.bindDouble(14, stock);
        }

        Double sales = entity.getSales();
        if (sales != null) {
            stmt.bindDouble(15, sales);
        }

        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(16, totalPrice);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(17, price);
        }

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(18, shopId);
        }

        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindString(19, timeStamp);
        }

        String warningStock = entity.getWarningStock();
        if (warningStock != null) {
            stmt.bindString(20, warningStock);
        }

        String detailTypeId = entity.getDetailTypeId();
        if (detailTypeId != null) {
            stmt.bindString(21, detailTypeId);
        }

        String detailTypeName = entity.getDetailTypeName();
        if (detailTypeName != null) {
            stmt.bindString(22, detailTypeName);
        }

        String prodTypeId = entity.getProdTypeId();
        if (prodTypeId != null) {
            stmt.bindString(23, prodTypeId);
        }

        String prodTypeName = entity.getProdTypeName();
        if (prodTypeName != null) {
            stmt.bindString(24, prodTypeName);
        }

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(25, productCode);
        }

        String scale = entity.getScale();
        if (scale != null) {
            stmt.bindString(26, scale);
        }
        // benPrice is a primitive double, so it is always bound. This matches the NOT NULL
        // constraint on BEN_PRICE.
        stmt.bindDouble(27, entity.getBenPrice());

        String priceTypeId = entity.getPriceTypeId();
        if (priceTypeId != null) {
            stmt.bindString(28, priceTypeId);
        }

        String vipPrice = entity.getVipPrice();
        if (vipPrice != null) {
            stmt.bindString(29, vipPrice);
        }

        String helpCode = entity.getHelpCode();
        if (helpCode != null) {
            stmt.bindString(30, helpCode);
        }

        String dispatchPrice = entity.getDispatchPrice();
        if (dispatchPrice != null) {
            stmt.bindString(31, dispatchPrice);
        }

        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(32, productType);
        }

        String productReturn = entity.getProductReturn();
        if (productReturn != null) {
            stmt.bindString(33, productReturn);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(34, remark);
        }

        String productTypeId1 = entity.getProductTypeId1();
        if (productTypeId1 != null) {
            stmt.bindString(35, productTypeId1);
        }

        String reserve02 = entity.getReserve02();
        if (reserve02 != null) {
            stmt.bindString(36, reserve02);
        }

        String shelvesStock = entity.getShelvesStock();
        if (shelvesStock != null) {
            stmt.bindString(37, shelvesStock);
        }

        String expirationTime = entity.getExpirationTime();
        if (expirationTime != null) {
            stmt.bindString(38, expirationTime);
        }
        // weight is an int widened to long for bindLong, and it is always bound to satisfy WEIGHT
        // NOT NULL.
        stmt.bindLong(39, entity.getWeight());
        // The boolean is stored as 1 for true and 0 for false. readEntity turns any non-zero value
        // back into true.
        stmt.bindLong(40, entity.getIsVerified() ? 1L : 0L);

        String shelvesFlag = entity.getShelvesFlag();
        if (shelvesFlag != null) {
            stmt.bindString(41, shelvesFlag);
        }

        String prodGroupId = entity.getProdGroupId();
        if (prodGroupId != null) {
            stmt.bindString(42, prodGroupId);
        }

        String prodGroupName = entity.getProdGroupName();
        if (prodGroupName != null) {
            stmt.bindString(43, prodGroupName);
        }

        String plu = entity.getPlu();
        if (plu != null) {
            stmt.bindString(44, plu);
        }
        // salesMode is an int and is always bound, because SALES_MODE is NOT NULL.
        stmt.bindLong(45, entity.getSalesMode());

        String prodGroupCode = entity.getProdGroupCode();
        if (prodGroupCode != null) {
            stmt.bindString(46, prodGroupCode);
        }

        String dullSale = entity.getDullSale();
        if (dullSale != null) {
            stmt.bindString(47, dullSale);
        }

        String isTop15 = entity.getIsTop15();
        if (isTop15 != null) {
            stmt.bindString(48, isTop15);
        }

        String stockOut = entity.getStockOut();
        if (stockOut != null) {
            stmt.bindString(49, stockOut);
        }

        String newProd = entity.getNewProd();
        if (newProd != null) {
            stmt.bindString(50, newProd);
        }

        String cgtType = entity.getCgtType();
        if (cgtType != null) {
            stmt.bindString(51, cgtType);
        }

        String mfrId = entity.getMfrId();
        if (mfrId != null) {
            stmt.bindString(52, mfrId);
        }

        String sRtlPrice = entity.getSRtlPrice();
        if (sRtlPrice != null) {
            stmt.bindString(53, sRtlPrice);
        }

        // A null list leaves slot 54 as NULL, which reads back as a null list. A non-null list,
        // including an empty one, is turned into one string by the shared converter before
        // binding.
        List<GroupInfo> items = entity.getItems();
        if (items != null) {
            stmt.bindString(54, itemsConverter.convertToDatabaseValue(items));
        }
    }

    /**
     * Has the same slot layout and null rules as the DatabaseStatement overload above, but works
     * on a plain Android SQLiteStatement. Both overloads must be changed together, or rows written
     * through one path will differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductInfo entity) {
        // Clears values left from a previous use of the statement, so that skipped null fields end
        // up as NULL and not as stale data.
        stmt.clearBindings();

        // Slot 1 carries the primary key. Leaving it unbound for a null bar code makes the insert
        // fail the NOT NULL constraint.
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(1, barCode);
        }

        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(2, spec);
        }

        String cstPrice = entity.getCstPrice();
        if (cstPrice != null) {
            stmt.bindString(3, cstPrice);
        }

        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(4, prodName);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String productTypeQuere = entity.getProductTypeQuere();
        if (productTypeQuere != null) {
            stmt.bindString(6, productTypeQuere);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }

        String mfrName = entity.getMfrName();
        if (mfrName != null) {
            stmt.bindString(8, mfrName);
        }

        String seqId = entity.getSeqId();
        if (seqId != null) {
            stmt.bindString(9, seqId);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(10, productName);
        }

        String rtlPrice = entity.getRtlPrice();
        if (rtlPrice != null) {
            stmt.bindString(11, rtlPrice);
        }

        Double rtlPriceD = entity.getRtlPriceD();
        if (rtlPriceD != null) {
            stmt.bindDouble(12, rtlPriceD);
        }

        Double quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindDouble(13, quantity);
        }

        Double stock = entity.getStock();
        if (stock != null) {
            stmt.bindDouble(14, stock);
        }

        Double sales = entity.getSales();
        if (sales != null) {
            stmt.bindDouble(15, sales);
        }

        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(16, totalPrice);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(17, price);
        }

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(18, shopId);
        }

        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindString(19, timeStamp);
        }

        String warningStock = entity.getWarningStock();
        if (warningStock != null) {
            stmt.bindString(20, warningStock);
        }

        String detailTypeId = entity.getDetailTypeId();
        if (detailTypeId != null) {
            stmt.bindString(21, detailTypeId);
        }

        String detailTypeName = entity.getDetailTypeName();
        if (detailTypeName != null) {
            stmt.bindString(22, detailTypeName);
        }

        String prodTypeId = entity.getProdTypeId();
        if (prodTypeId != null) {
            stmt.bindString(23, prodTypeId);
        }

        String prodTypeName = entity.getProdTypeName();
        if (prodTypeName != null) {
            stmt.bindString(24, prodTypeName);
        }

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(25, productCode);
        }

        String scale = entity.getScale();
        if (scale != null) {
            stmt.bindString(26, scale);
        }
        // Always bound, matching the primitive double field and the NOT NULL REAL column.
        stmt.bindDouble(27, entity.getBenPrice());

        String priceTypeId = entity.getPriceTypeId();
        if (priceTypeId != null) {
            stmt.bindString(28, priceTypeId);
        }

        String vipPrice = entity.getVipPrice();
        if (vipPrice != null) {
            stmt.bindString(29, vipPrice);
        }

        String helpCode = entity.getHelpCode();
        if (helpCode != null) {
            stmt.bindString(30, helpCode);
        }

        String dispatchPrice = entity.getDispatchPrice();
        if (dispatchPrice != null) {
            stmt.bindString(31, dispatchPrice);
        }

        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(32, productType);
        }

        String productReturn = entity.getProductReturn();
        if (productReturn != null) {
            stmt.bindString(33, productReturn);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(34, remark);
        }

        String productTypeId1 = entity.getProductTypeId1();
        if (productTypeId1 != null) {
            stmt.bindString(35, productTypeId1);
        }

        String reserve02 = entity.getReserve02();
        if (reserve02 != null) {
            stmt.bindString(36, reserve02);
        }

        String shelvesStock = entity.getShelvesStock();
        if (shelvesStock != null) {
            stmt.bindString(37, shelvesStock);
        }

        String expirationTime = entity.getExpirationTime();
        if (expirationTime != null) {
            stmt.bindString(38, expirationTime);
        }
        // Both weight and the isVerified flag on the next line are always bound, because their
        // columns are declared NOT NULL.
        stmt.bindLong(39, entity.getWeight());
        // Writes 1 or 0 so that the INTEGER column can be read back with a non-zero test.
        stmt.bindLong(40, entity.getIsVerified() ? 1L : 0L);

        String shelvesFlag = entity.getShelvesFlag();
        if (shelvesFlag != null) {
            stmt.bindString(41, shelvesFlag);
        }

        String prodGroupId = entity.getProdGroupId();
        if (prodGroupId != null) {
            stmt.bindString(42, prodGroupId);
        }

        String prodGroupName = entity.getProdGroupName();
        if (prodGroupName != null) {
            stmt.bindString(43, prodGroupName);
        }

        String plu = entity.getPlu();
        if (plu != null) {
            stmt.bindString(44, plu);
        }
        stmt.bindLong(45, entity.getSalesMode());

        String prodGroupCode = entity.getProdGroupCode();
        if (prodGroupCode != null) {
            stmt.bindString(46, prodGroupCode);
        }

        String dullSale = entity.getDullSale();
        if (dullSale != null) {
            stmt.bindString(47, dullSale);
        }

        String isTop15 = entity.getIsTop15();
        if (isTop15 != null) {
            stmt.bindString(48, isTop15);
        }

        String stockOut = entity.getStockOut();
        if (stockOut != null) {
            stmt.bindString(49, stockOut);
        }

        String newProd = entity.getNewProd();
        if (newProd != null) {
            stmt.bindString(50, newProd);
        }

        String cgtType = entity.getCgtType();
        if (cgtType != null) {
            stmt.bindString(51, cgtType);
        }

        String mfrId = entity.getMfrId();
        if (mfrId != null) {
            stmt.bindString(52, mfrId);
        }

        String sRtlPrice = entity.getSRtlPrice();
        if (sRtlPrice != null) {
            stmt.bindString(53, sRtlPrice);
        }

        // The last column, slot 54. As in the other overload, a null list is stored as NULL and
        // any other list as the converter's string.
        List<GroupInfo> items = entity.getItems();
        if (items != null) {
            stmt.bindString(54, itemsConverter.convertToDatabaseValue(items));
        }
    }

    /**
     * offset is the cursor column where this table's columns start. With offset 0 the key is read
     * from column 0. A NULL bar code comes back as a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }        

    /**
     * @inheritdoc
     */
    @Override
    public ProductInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row. Column offset+n feeds the nth constructor
        // argument. With offset 0, ITEMS is column 53; with offset 10 it would be column 63. The
        // arguments are positional, so their order must follow the ProductInfo constructor's
        // parameter order exactly. Nullable columns are checked with isNull first, so a SQL NULL
        // becomes a Java null, not 0 or an empty string. The four primitive columns are read
        // directly. ITEMS is passed through the converter only when it is not NULL.
        ProductInfo entity = new ProductInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // barCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // spec
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cstPrice
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // prodName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productTypeQuere
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mfrName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // seqId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // productName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // rtlPrice
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // rtlPriceD
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // quantity
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // stock
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // sales
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // totalPrice
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // price
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // shopId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // timeStamp
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // warningStock
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // detailTypeId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // detailTypeName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // prodTypeId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // prodTypeName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // productCode
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // scale
            cursor.getDouble(offset + 26), // benPrice
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // priceTypeId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // vipPrice
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // helpCode
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // dispatchPrice
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // productType
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // productReturn
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // remark
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // productTypeId1
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // reserve02
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // shelvesStock
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // expirationTime
            cursor.getInt(offset + 38), // weight
            cursor.getShort(offset + 39) != 0, // isVerified
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // shelvesFlag
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // prodGroupId
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // prodGroupName
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // plu
            cursor.getInt(offset + 44), // salesMode
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // prodGroupCode
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // dullSale
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // isTop15
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // stockOut
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // newProd
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // cgtType
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // mfrId
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // sRtlPrice
            cursor.isNull(offset + 53) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 53)) // items
        );
        // The caller receives a fully populated, newly allocated entity. This method keeps no
        // reference to it.
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ProductInfo entity, int offset) {
        // Refills an existing entity in place using the same column layout as the constructor
        // path. Every field is overwritten, so a NULL column clears a value the object already
        // held. Nothing keeps an old value.
        entity.setBarCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSpec(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCstPrice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProdName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductTypeQuere(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMfrName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSeqId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProductName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRtlPrice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRtlPriceD(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setQuantity(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setStock(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setSales(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setTotalPrice(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPrice(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setShopId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTimeStamp(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWarningStock(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDetailTypeId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDetailTypeName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setProdTypeId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setProdTypeName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setProductCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setScale(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // benPrice is read without a null check, because its column is NOT NULL and always bound
        // on write.
        entity.setBenPrice(cursor.getDouble(offset + 26));
        entity.setPriceTypeId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVipPrice(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setHelpCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDispatchPrice(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setProductType(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setProductReturn(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setRemark(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setProductTypeId1(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setReserve02(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setShelvesStock(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setExpirationTime(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        // weight and salesMode are read with getInt, which matches the int values bound through
        // bindLong on write.
        entity.setWeight(cursor.getInt(offset + 38));
        // Any non-zero stored value becomes true. The write side only ever stores 1 or 0.
        entity.setIsVerified(cursor.getShort(offset + 39) != 0);
        entity.setShelvesFlag(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setProdGroupId(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setProdGroupName(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setPlu(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setSalesMode(cursor.getInt(offset + 44));
        entity.setProdGroupCode(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setDullSale(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setIsTop15(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setStockOut(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setNewProd(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setCgtType(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setMfrId(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setSRtlPrice(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        // The items list is rebuilt by the shared converter only when the column holds text. A
        // NULL column sets the field to null, not to an empty list.
        entity.setItems(cursor.isNull(offset + 53) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 53)));
     }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(ProductInfo entity, long rowId) {
        // rowId is not used. The key is the bar code text that was bound into the row, not
        // SQLite's numeric rowid, so the entity's existing bar code is returned unchanged.
        return entity.getBarCode();
    } 
    
    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ProductInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getBarCode();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override    
    public boolean hasKey(ProductInfo entity) {
        // Unlike getKey, this reads the bar code without checking the entity first, so it expects
        // a non-null argument; a null entity throws NullPointerException. It returns false for an
        // entity whose bar code is null.
        return entity.getBarCode() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class perform updates on ProductInfo rows, matched by their
        // bar code key.
        return true;
    }
    
}
