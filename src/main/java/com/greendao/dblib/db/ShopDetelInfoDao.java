/*
 * Maps ShopDetelInfo objects to the SHOP_DETEL_INFO table for greenDAO, using a separate id string
 * as primary key. Because the id is the key, barCode is an ordinary nullable column, so several
 * rows may carry the same barcode. All twelve fields are nullable strings. Each bindValues
 * overload binds a field only when it is non-null, at its ordinal plus one, after clearing old
 * bindings. The readers turn NULL columns back into null fields. The schema, the Properties
 * ordinals, the bind indexes and the cursor offsets share one column order and must be edited
 * together.
 */
package com.greendao.dblib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.dblib.bean.ShopDetelInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SHOP_DETEL_INFO".
*/
public class ShopDetelInfoDao extends AbstractDao<ShopDetelInfo, String> {

    public static final String TABLENAME = "SHOP_DETEL_INFO";

    /**
     * Properties of entity ShopDetelInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and getKey, readKey and hasKey all go
         * through it.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * This column has no key or unique constraint here, so duplicate barcodes are accepted.
         */
        public final static Property BarCode = new Property(1, String.class, "barCode", false, "BAR_CODE");
        public final static Property ProdName = new Property(2, String.class, "prodName", false, "PROD_NAME");
        public final static Property BarName = new Property(3, String.class, "barName", false, "BAR_NAME");
        /**
         * Price, quantity, benefit amount, take number and last stock are all TEXT, so SQL
         * ordering on them is by characters: "9" sorts after "10". Arithmetic has to happen after
         * conversion in Java.
         */
        public final static Property Price = new Property(4, String.class, "price", false, "PRICE");
        public final static Property Quantity = new Property(5, String.class, "quantity", false, "QUANTITY");
        public final static Property BenefitAmt = new Property(6, String.class, "benefitAmt", false, "BENEFIT_AMT");
        public final static Property TakeNumber = new Property(7, String.class, "takeNumber", false, "TAKE_NUMBER");
        public final static Property LastStock = new Property(8, String.class, "lastStock", false, "LAST_STOCK");
        public final static Property ImageUrl = new Property(9, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * At ordinal 10 this property is bound at index 11 and read at offset + 10; the two-digit
         * indexes follow the same rule as the rest.
         */
        public final static Property ProdTypeId = new Property(10, String.class, "prodTypeId", false, "PROD_TYPE_ID");
        public final static Property State = new Property(11, String.class, "state", false, "STATE");
    }


    public ShopDetelInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ShopDetelInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An existing table is left in place, with no error, when ifNotExists is true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID is NOT NULL; every other column accepts NULL, matching the null checks in
        // bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_DETEL_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"BAR_CODE\" TEXT," + // 1: barCode
                "\"PROD_NAME\" TEXT," + // 2: prodName
                "\"BAR_NAME\" TEXT," + // 3: barName
                "\"PRICE\" TEXT," + // 4: price
                "\"QUANTITY\" TEXT," + // 5: quantity
                "\"BENEFIT_AMT\" TEXT," + // 6: benefitAmt
                "\"TAKE_NUMBER\" TEXT," + // 7: takeNumber
                "\"LAST_STOCK\" TEXT," + // 8: lastStock
                "\"IMAGE_URL\" TEXT," + // 9: imageUrl
                "\"PROD_TYPE_ID\" TEXT," + // 10: prodTypeId
                "\"STATE\" TEXT);"); // 11: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_DETEL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopDetelInfo entity) {
        // Statements are shared between entities; clearing first keeps a null field from
        // inheriting the last entity's value at that index.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(2, barCode);
        }
 
        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(3, prodName);
        }
 
        String barName = entity.getBarName();
        if (barName != null) {
            stmt.bindString(4, barName);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(5, price);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(6, quantity);
        }
 
        String benefitAmt = entity.getBenefitAmt();
        if (benefitAmt != null) {
            stmt.bindString(7, benefitAmt);
        }
 
        String takeNumber = entity.getTakeNumber();
        if (takeNumber != null) {
            stmt.bindString(8, takeNumber);
        }
 
        String lastStock = entity.getLastStock();
        if (lastStock != null) {
            stmt.bindString(9, lastStock);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(10, imageUrl);
        }
 
        String prodTypeId = entity.getProdTypeId();
        if (prodTypeId != null) {
            stmt.bindString(11, prodTypeId);
        }
 
        String state = entity.getState();
        if (state != null) {
            // state is the twelfth and last parameter; every one of the twelve is skipped when its
            // field is null, so any of them can end up NULL.
            stmt.bindString(12, state);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopDetelInfo entity) {
        // This must match the DatabaseStatement overload index for index, since either kind of
        // statement may be used to write this table.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(2, barCode);
        }
 
        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(3, prodName);
        }
 
        String barName = entity.getBarName();
        if (barName != null) {
            stmt.bindString(4, barName);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(5, price);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(6, quantity);
        }
 
        String benefitAmt = entity.getBenefitAmt();
        if (benefitAmt != null) {
            stmt.bindString(7, benefitAmt);
        }
 
        String takeNumber = entity.getTakeNumber();
        if (takeNumber != null) {
            stmt.bindString(8, takeNumber);
        }
 
        String lastStock = entity.getLastStock();
        if (lastStock != null) {
            stmt.bindString(9, lastStock);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(10, imageUrl);
        }
 
        String prodTypeId = entity.getProdTypeId();
        if (prodTypeId != null) {
            stmt.bindString(11, prodTypeId);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(12, state);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the first entity column, with NULL giving a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShopDetelInfo readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal. With offset 5, id is column 5, imageUrl column
        // 14 and state column 16, which lets this entity be read out of a row that has other
        // columns first.
        ShopDetelInfo entity = new ShopDetelInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // barCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // prodName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // barName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // quantity
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // benefitAmt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // takeNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastStock
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imageUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // prodTypeId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // state
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShopDetelInfo entity, int offset) {
        // This refills an already loaded instance from the cursor, in the same twelve-column order
        // as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBarCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProdName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBarName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuantity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBenefitAmt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTakeNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastStock(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImageUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProdTypeId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setState(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ShopDetelInfo entity, long rowId) {
        // The stored key is the id the caller set, so the SQLite rowid passed in is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ShopDetelInfo entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ShopDetelInfo entity) {
        // The entity has a key only when id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows stored rows to be updated and loaded instances to be refilled.
        return true;
    }
    
}
