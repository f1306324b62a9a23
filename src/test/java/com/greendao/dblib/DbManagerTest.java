/*
 * Checks that DbManager keeps one database file per shop id and moves the DAO singletons to
 * whichever shop was opened last. It also checks that opening an existing version-1 file brings
 * its schema forward without losing rows. Both tests drive DbManager.createDbByShopId and then
 * read through the DAO singletons.
 */
package com.greendao.dblib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.greendao.dblib.bean.OfflineShelfProductInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.OfflineProductShelfDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbManagerTest {

    /**
     * Price "3.5" is stored as text and read back through getRtlPriceD as the number 3.5.
     */
    private ProductInfo product(String barCode) {
        ProductInfo info = new ProductInfo();
        info.setBarCode(barCode);
        info.setProdName("可乐");
        info.setRtlPrice("3.5");
        info.setStock(10.0);
        return info;
    }

    /**
     * A row written for shop 1001 is not visible after switching to 1002, and is back after
     * switching to 1001 again. Both shop1001.db and shop1002.db exist on disk. deleteAllTable only
     * empties the shop opened last.
     */
    @Test
    public void eachShopHasItsOwnDatabaseThatKeepsRowsAcrossReopen() {
        Application app = RuntimeEnvironment.getApplication();
        DbManager.getInstance().createDbByShopId(app, "1001");
        ProductInfoDaoInstance.getInstance().insertProductInfo(product("6901"));

        DbManager.getInstance().createDbByShopId(app, "1002");
        assertNull(ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901"));

        DbManager.getInstance().createDbByShopId(app, "1001");
        ProductInfo info = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901");
        assertNotNull(info);
        assertEquals(3.5, info.getRtlPriceD(), 0);
        assertTrue(app.getDatabasePath("shop1001.db").exists());
        assertTrue(app.getDatabasePath("shop1002.db").exists());

        DbManager.getInstance().deleteAllTable();
        assertNull(ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901"));
    }

    /**
     * A version-1 file is written by hand with the older shelf table: bar code, operate time and
     * JSON, without an upload bill id column. Opening it as shop 77 runs the upgrade.
     */
    @Test
    public void upgradeKeepsOfflineRowsAndAddsNewColumns() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("shop77.db"), null);
        old.execSQL("CREATE TABLE \"OFFLINE_SHELF_PRODUCT_INFO\" (\"BAR_CODE\" TEXT PRIMARY KEY NOT NULL ,"
                + "\"OPERATE_TIME\" INTEGER NOT NULL ,\"PRODUCT_INFO_JSON\" TEXT)");
        ContentValues values = new ContentValues();
        values.put("BAR_CODE", "6902");
        values.put("OPERATE_TIME", 5L);
        old.insert("OFFLINE_SHELF_PRODUCT_INFO", null, values);
        old.setVersion(1);
        old.close();

        DbManager.getInstance().createDbByShopId(app, "77");
        // The row inserted before the upgrade survives with its operate time 5.
        OfflineShelfProductInfo kept = OfflineProductShelfDaoInstance.getInstance().getInfoByBarCode("6902");
        assertNotNull(kept);
        assertEquals(5L, kept.getOperateTime());

        // The fourth constructor argument fills the upload bill id column the upgrade added.
        // Clearing the session makes the read come from the upgraded table.
        OfflineProductShelfDaoInstance.getInstance().insertInfo(new OfflineShelfProductInfo("6903", 6L, "{}", "bill-1"));
        DbManager.getInstance().clearDaoSession();
        assertEquals("bill-1", OfflineProductShelfDaoInstance.getInstance().getInfoByBarCode("6903").getUploadBillId());
    }
}
