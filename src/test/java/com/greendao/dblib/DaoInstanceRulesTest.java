/*
 * Robolectric tests of the greenDAO access singletons against the database of shop 2001, which is
 * emptied before each test. They check which goods the product lookups return, for example leaving
 * out an unparseable price or zero stock. They check that a reload from the server keeps offline
 * sales and shortcut groups. They also check the order of the offline queues, the selection of
 * today's sales by timestamp, and the shop lists of a user. Several tests call clearDaoSession
 * before they read, so the assertions see what the tables hold and not entities cached in the
 * session.
 */
package com.greendao.dblib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.OfflineShortcutGoodInfo;
import com.greendao.dblib.bean.OfflineTakeListInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.ToadySaleInfo;
import com.greendao.dblib.bean.UnCodeGroupInfo;
import com.greendao.dblib.logic.ClientUserDaoInstance;
import com.greendao.dblib.logic.LocalSaleInfoDaoInstance;
import com.greendao.dblib.logic.OfflineShortcutGoodDaoInstance;
import com.greendao.dblib.logic.OfflineTakeListDaoInstance;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductGroupInfoDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoInstanceRulesTest {

    /**
     * Runs before each test: it opens shop 2001's database, deletes every table and drops cached
     * entities, so no test sees rows or objects left by an earlier one.
     */
    @Before
    public void openShop() {
        DbManager.getInstance().createDbByShopId(RuntimeEnvironment.getApplication(), "2001");
        DbManager.getInstance().deleteAllTable();
        DbManager.getInstance().clearDaoSession();
    }

    /**
     * Every good built here has the parseable retail price "5"; tests reach the bad-price rule
     * only by overriding it with a non-number.
     */
    private ProductInfo product(String barCode, String name, String typeId, double stock) {
        ProductInfo info = new ProductInfo();
        info.setBarCode(barCode);
        info.setProdName(name);
        info.setProdTypeId(typeId);
        info.setRtlPrice("5");
        info.setStock(stock);
        return info;
    }

    @Test
    public void goodsAreFoundByBarcodeNameAndType() {
        ProductInfoDaoInstance dao = ProductInfoDaoInstance.getInstance();
        dao.insertProductInfo(product("6901001", "中华", "05", 3));
        dao.insertProductInfo(product("6901002", "可乐", "01", 0));
        ProductInfo badPrice = product("6901003", "雪碧", "01", 1);
        badPrice.setRtlPrice("abc");
        dao.insertProductInfo(badPrice);

        assertEquals("中华", dao.getProdInfoByBarCode("6901001").getProdName());
        // The good whose price is "abc" must not be returned by a bar code lookup.
        assertNull(dao.getProdInfoByBarCode("6901003"));
        // Three goods start with 6901, but only two are expected: the bad-priced 6901003 is left
        // out.
        assertEquals(2, dao.getProductInfoList("6901").size());
        assertEquals("6901002", dao.getProductInfoList("可").get(0).getBarCode());
        // The type 01 goods are 6901002, with stock 0, and the bad-priced 6901003. The All variant
        // counts one, so the zero-stock good is included and the bad price is not.
        assertEquals(1, dao.getAllProductInfoListByType("01").size());
        // The same type 01 list must be empty here; the only type 01 good left, 6901002, has zero
        // stock.
        assertTrue(dao.getProductInfoListByType("01").isEmpty());
        // Excluding type 01 leaves only 6901001, of type 05.
        assertEquals(1, dao.getProductInfoListByExceptType("01").size());
    }

    @Test
    public void reloadingGoodsKeepsOfflineWork() {
        // The shortcut links good 6901001 to group g1; the reload below must carry this group onto
        // the product row.
        OfflineShortcutGoodInfo shortcut = new OfflineShortcutGoodInfo("6901001", "中华", "2001", "g1", "快捷", 1L);
        OfflineShortcutGoodDaoInstance.getInstance().insertInfo(shortcut);
        ProductInfo sold = product("6901001", "中华", "05", 0);
        sold.setProdNumber(2);
        ProdOffLineSale sale = new ProdOffLineSale();
        sale.setOrderId("O1");
        sale.setTimeDate("1");
        sale.setReal("1");
        // The sale stores its goods as a JSON list; the one good sold has prodNumber 2.
        sale.setProductInfoList(new Gson().toJson(Arrays.asList(sold)));
        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(sale);

        List<ProductInfo> fromServer = new ArrayList<>();
        fromServer.add(product("6901001", "中华", "05", 10));
        ProductInfoDaoInstance.getInstance().insertProdList(fromServer);
        // Dropped so the read below comes from the table and not from the entity just inserted.
        DbManager.getInstance().clearDaoSession();

        ProductInfo info = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901001");
        // 10 in stock from the server, minus the 2 sold offline, gives 8.
        assertEquals(8.0, info.getStock(), 0);
        assertEquals(2.0, info.getSales(), 0);
        assertEquals("g1", info.getProdGroupId());
    }

    @Test
    public void aReloadWithABadPriceKeepsTheLoadedGoods() {
        ProductInfoDaoInstance.getInstance().insertProductInfo(product("6901001", "中华", "05", 3));
        ProductInfo badPrice = product("6901002", "可乐", "01", 1);
        badPrice.setRtlPrice("abc");
        // The reload list mixes a valid good with a bad-priced one; afterwards only one 6901 good
        // may exist, so 6901002 must not be stored.
        ProductInfoDaoInstance.getInstance().insertProdList(Arrays.asList(product("6901001", "中华", "05", 4), badPrice));
        DbManager.getInstance().clearDaoSession();

        assertEquals(1, ProductInfoDaoInstance.getInstance().getProductInfoList("6901").size());
    }

    @Test
    public void offlineQueuesKeepTheirOrderAndState() {
        OfflineTakeListDaoInstance takes = OfflineTakeListDaoInstance.getInstance();
        takes.insertInfo(new OfflineTakeListInfo("t1", 100L, "1", "u", null, "[]"));
        takes.insertInfo(new OfflineTakeListInfo("t2", 300L, "1", "u", null, "[]"));
        takes.insertInfo(new OfflineTakeListInfo("t3", 200L, "1", "u", null, "[]"));
        // Ordered by the long field, largest first: 300, 200, 100 gives t2, t3, t1.
        assertEquals(Arrays.asList("t2", "t3", "t1"), ids(takes.getList()));

        ProdOffLineSale real = new ProdOffLineSale();
        real.setOrderId("R");
        real.setTimeDate("2");
        real.setReal("1");
        real.setSaleSuccess("0");
        ProdOffLineSale waiting = new ProdOffLineSale();
        waiting.setOrderId("W");
        waiting.setTimeDate("1");
        waiting.setReal("0");
        waiting.setSaleSuccess("0");
        waiting.setOrderException(false);
        ProdOffLineSaleDaoInstance sales = ProdOffLineSaleDaoInstance.getInstance();
        sales.insertProductInfo(real);
        sales.insertProductInfo(waiting);
        DbManager.getInstance().clearDaoSession();
        // R is the sale with real "1", so it heads the real-sale list.
        assertEquals("R", sales.getRealProductInfoList().get(0).getOrderId());
        assertEquals(1, sales.getUnRealProductInfoList().size());
        // The last update time read back must equal the value held by the inserted object.
        assertEquals(waiting.getLastUpdateTime(), sales.getProdOffLineSaleByBarCode("W").getLastUpdateTime());
        // In the full list, R, with timeDate "2", must come before W, with "1".
        assertEquals("R", sales.getProductInfoList().get(0).getOrderId());

        UnCodeGroupInfo group = new UnCodeGroupInfo("g1", "散装", "c1", "2001", false, 1L, true);
        ProductGroupInfoDaoInstance.getInstance().insertInfo(group);
        ProductGroupInfoDaoInstance.getInstance().insertInfo(new UnCodeGroupInfo("g2", "称重", "c2", "2001", false, 2L, false));
        // The two groups differ in their flags, and exactly one of them must be in the offline
        // list.
        assertEquals(1, ProductGroupInfoDaoInstance.getInstance().getOfflineList().size());
    }

    @Test
    public void todaysLocalSalesAreSelectedByTimestamp() {
        long now = System.currentTimeMillis();
        LocalSaleInfoDaoInstance.getInstance().insertInfo(sale("today", now));
        // 3L makes the product a long: 3 × 24 × 3600 × 1000 = 259,200,000 ms, three days before
        // now.
        LocalSaleInfoDaoInstance.getInstance().insertInfo(sale("old", now - 3L * 24 * 3600 * 1000));
        List<ToadySaleInfo> today = LocalSaleInfoDaoInstance.getInstance().getTodayList();
        assertEquals(1, today.size());
        assertEquals("today", today.get(0).getOrderId());
        LocalSaleInfoDaoInstance.getInstance().deleteNotTodayData();
        // After the cleanup, only the sale stamped now is left in the whole table.
        assertEquals(1, LocalSaleInfoDaoInstance.getInstance().getList().size());
    }

    @Test
    public void shopsOfAUserAreListedFromTheShopTable() {
        ShopsInfo open = new ShopsInfo();
        open.setShopId("1");
        open.setUserId("u1");
        open.setState("1");
        open.setIsZhiYing("1");
        ShopsInfo current = new ShopsInfo();
        current.setShopId("2");
        current.setUserId("u1");
        current.setState("0");
        ShopsInfoDaoInstance.getInstance().insertShopsInfoList(Arrays.asList(open, current));
        ClientUser user = new ClientUser("u1", "2", "13800000000", "张三", "U01", null);
        ClientUserDaoInstance.getInstance().insertClientUser(user);

        List<ShopsInfo> shops = ClientUserDaoInstance.getInstance().getShopsInfos("u1");
        assertEquals(2, shops.size());
        // With current shop "2", shop 2 must come first.
        assertEquals("2", ShopsInfoDaoInstance.getInstance().getShopsInfosSEC("u1", "2").get(0).getShopId());
        // The shop's isZhiYing "1" reads back as true; shop 2, which has no value set, reads back
        // as false.
        assertTrue(ShopsInfoDaoInstance.getInstance().getShopInfo("u1", "1").isZhiYing());
        assertFalse(ShopsInfoDaoInstance.getInstance().getShopInfo("2").isZhiYing());
        assertEquals("张三", ClientUserDaoInstance.getInstance().getClientUserByMobil("13800000000").getUserName());
        // A user with no shops gets null rather than an empty list.
        assertNull(ClientUserDaoInstance.getInstance().getShopsInfos("u2"));
    }

    @Test
    public void theCurrentShopStaysFirstWhenAnOpenShopFollowsIt() {
        ShopsInfo current = new ShopsInfo();
        current.setShopId("2");
        current.setUserId("u1");
        current.setState("0");
        ShopsInfo open = new ShopsInfo();
        open.setShopId("3");
        open.setUserId("u1");
        open.setState("1");
        // The current shop is inserted before the open one; the list below must keep shop 2 first
        // and shop 3 second.
        ShopsInfoDaoInstance.getInstance().insertShopsInfoList(Arrays.asList(current, open));

        List<ShopsInfo> shops = ShopsInfoDaoInstance.getInstance().getShopsInfosSEC("u1", "2");
        assertEquals("2", shops.get(0).getShopId());
        assertEquals("3", shops.get(1).getShopId());
    }

    /**
     * The timestamp is stored as the decimal string of epoch milliseconds, the form that
     * getTodayList is expected to compare.
     */
    private ToadySaleInfo sale(String orderId, long time) {
        ToadySaleInfo info = new ToadySaleInfo();
        info.setOrderId(orderId);
        info.setTimeDate(String.valueOf(time));
        return info;
    }

    private List<String> ids(List<OfflineTakeListInfo> list) {
        List<String> ids = new ArrayList<>();
        for (OfflineTakeListInfo info : list) {
            ids.add(info.getId());
        }
        return ids;
    }
}
