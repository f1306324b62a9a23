/*
 * Tests submitting stock-in lists from InStockListActivity. The static list is filled directly by
 * queue, or with a hand-built item, and then submit is tapped. Online, the server stock rises and
 * InStockListFragment shows the bill as a manual stock-in. When the server refuses, the bill is
 * kept offline with an LX id and the local stock still rises. Offline, a good with only a PLU gets
 * a shop barcode and is shelved locally.
 */
package com.torvolia.unionpay.mainv1.goods.instock;

import static com.torvolia.unionpay.mainv1.goods.GoodsSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.shop.R;
import com.greendao.dblib.bean.OfflineInStockListInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.OfflineInStockListDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.torvolia.unionpay.bean.InStockOrderInfo;
import com.torvolia.unionpay.bean.vo.StockProductInfo;
import com.torvolia.unionpay.mainv1.activity.InStockListActivity;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.manager.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import server.ShopServer;

/** The stock-in list is submitted, raises the stock and shows in the stock-in history; the offline rules. */
public class StockInJobTest extends GoodsSession {

    /** What StockWithCodeFragment appends to the list for a known good: a copy with quantity and prices. */
    private static void queue(String barCode, double qty) {
        // The good must already be in the local table from the session sync, with a cost price
        // that parses as a number; otherwise this throws.
        ProductInfo good = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode);
        // A Gson round trip copies every field ProductInfo and StockProductInfo share by name into
        // a new item.
        StockProductInfo item = AppManager.getGson().fromJson(AppManager.getGson().toJson(good), StockProductInfo.class);
        item.setProdNumber(qty);
        // The cost total is quantity times unit cost, written as a string.
        item.setCstSumPrice(String.valueOf(qty * Double.parseDouble(good.getCstPrice())));
        item.setSalesMode(1);
        item.setProdSalesType(1);
        item.setShopId(AppManager.getUserLoginInfo().getShopId());
        InStockListActivity.stockList.add(item);
    }

    @Test
    public void aSubmittedStockInRaisesTheStockAndShowsInTheHistory() throws Exception {
        queue("6920000000027", 12);
        InStockListActivity page = Robolectric.buildActivity(InStockListActivity.class).setup().get();
        page.findViewById(R.id.submitText).performClick();
        // The list is emptied once the submit succeeds, so an empty list marks that the server has
        // answered.
        idleUntil(InStockListActivity.stockList::isEmpty);
        // The good starts at 40 on the server, so 40 + 12 = 52.
        assertEquals(52.0, GoodsSession.serverStock("6920000000027"), 0);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InStockListFragment()).commitNow();
        RecyclerView bills = host.findViewById(R.id.recyclerView);
        // The history asks for the days shown (sent as ms) and lists the bill just made: a manual stock-in.
        idleUntil(() -> bills.getAdapter() != null && ((BaseQuickAdapter<?, ?>) bills.getAdapter()).getData().size() == 1);
        // Type "7" marks the bill as a manual stock-in.
        assertEquals("7", ((InStockOrderInfo) ((BaseQuickAdapter<?, ?>) bills.getAdapter()).getData().get(0)).getType());
    }

    @Test
    public void whenTheServerFailsTheStockInIsKeptOfflineAndRaisesTheLocalStock() throws Exception {
        // The server refuses: the access token has run out and the refresh token is no longer known.
        ShopServer.expireAccessTokens();
        // With an expired access token and a refresh token the server does not know, the token
        // cannot be renewed, so the submit fails.
        AppManager.putRefreshToken("RT-unknown");
        queue("6920000000027", 5);
        InStockListActivity page = Robolectric.buildActivity(InStockListActivity.class).setup().get();
        page.findViewById(R.id.submitText).performClick();
        idleUntil(() -> !OfflineInStockListDaoInstance.getInstance().getList(true).isEmpty());
        List<OfflineInStockListInfo> bills = OfflineInStockListDaoInstance.getInstance().getList(true);
        // Offline bills carry ids starting with LX.
        assertTrue(bills.get(0).getId().startsWith("LX"));
        assertEquals("7", bills.get(0).getInStockType());
        // The local stock rises even though the server refused: 40 + 5 = 45.
        assertEquals(45.0, ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6920000000027").getStock(), 0);
    }

    @Test
    public void offlineAGoodWithOnlyAPluGetsAShopBarCodeAndIsShelved() throws Exception {
        // A static flag; when it is false, the submit takes the offline path.
        MainHeadView.isOnline = false;
        StockProductInfo peanuts = new StockProductInfo();
        // No barcode, only the PLU 1077, with sales mode 2 and a detail type of "0102".
        peanuts.setBarCode("");
        peanuts.setPlu("1077");
        peanuts.setProdName("散装瓜子");
        peanuts.setCstPrice("10");
        peanuts.setRtlPrice("15");
        peanuts.setProdNumber(3);
        peanuts.setCstSumPrice("30");
        peanuts.setSalesMode(2);
        peanuts.setDetailTypeId("0102");
        peanuts.setDetailTypeName("散装称重");
        InStockListActivity.stockList.add(peanuts);
        InStockListActivity page = Robolectric.buildActivity(InStockListActivity.class).setup().get();
        page.findViewById(R.id.submitText).performClick();

        // Read right after the tap without idling, so the offline save runs synchronously; the
        // good is looked up by the shop barcode the save is expected to give it.
        ProductInfo good = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("WM100011077");
        assertEquals(3.0, good.getStock(), 0);
        assertEquals("1", good.getShelvesFlag());
        // The type id is the first two digits of the detail type "0102".
        assertEquals("01", good.getProdTypeId());
    }
}
