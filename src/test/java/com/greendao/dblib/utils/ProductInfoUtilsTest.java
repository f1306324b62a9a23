/*
 * Checks the scanned-code helpers against the goods table of shop 3001. It covers telling goods
 * barcodes from other scanned codes, splitting weighed-goods codes, capping cigarette prices and
 * working out profit. The helpers that take a barcode look the good up through
 * ProductInfoDaoInstance, so each test writes the goods it needs first.
 */
package com.greendao.dblib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.greendao.dblib.DbManager;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.WeightInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductInfoUtilsTest {

    /**
     * Starts every test on an emptied shop 3001 database, so a code is known as a good only if the
     * test inserted it.
     */
    @Before
    public void openShop() {
        DbManager.getInstance().createDbByShopId(RuntimeEnvironment.getApplication(), "3001");
        DbManager.getInstance().deleteAllTable();
    }

    /**
     * A 13-digit barcode passes on its own. Codes beginning KT, an 11-digit number, an 18-digit
     * number, the long letter code and an empty string are all refused.
     */
    @Test
    public void scannedCodesAreToldApartFromMemberCouponAndPayCodes() {
        assertTrue(ProductInfoUtils.isProductInfo("6901028075831"));
        assertFalse(ProductInfoUtils.isProductInfo("KTYT13800000000"));
        assertFalse(ProductInfoUtils.isProductInfo("13800000000"));
        assertFalse(ProductInfoUtils.isProductInfo("KT1234"));
        assertFalse(ProductInfoUtils.isProductInfo("134567890123456789"));
        assertFalse(ProductInfoUtils.isProductInfo("ABCVIPQIANCAIYGCOM123456789012345"));
        assertFalse(ProductInfoUtils.isProductInfo(""));

        // A 12-digit code counts as a good once a good with that barcode is stored.
        ProductInfo known = new ProductInfo();
        known.setBarCode("123456789012");
        known.setRtlPrice("1");
        ProductInfoDaoInstance.getInstance().insertProductInfo(known);
        assertTrue(ProductInfoUtils.isProductInfo("123456789012"));
    }

    /**
     * The 17-character code splits into the first 12 characters as barcode and the last 5 as
     * weight: "01250" gives 1250. A plain 13-digit code is no weight code, so null comes back.
     */
    @Test
    public void weightCodeSplitsIntoGoodsBarcodeAndGrams() {
        WeightInfo info = ProductInfoUtils.getWeightProductInfo("888888880012" + "01250");
        assertEquals("888888880012", info.getBarcode());
        assertEquals(1250, info.getWeight());
        assertNull(ProductInfoUtils.getWeightProductInfo("6901028075831"));
    }

    /**
     * The stored sRtlPrice of 50 is the cap. With the flag true, 50 passes and 55 fails; with the
     * flag false, 55 passes unchecked. getMaxPrice returns the cap as text.
     */
    @Test
    public void cigarettePriceIsCappedAndProfitIsPaidLessCost() {
        ProductInfo cgt = new ProductInfo();
        cgt.setBarCode("6901028001");
        cgt.setRtlPrice("45");
        cgt.setsRtlPrice("50");
        ProductInfoDaoInstance.getInstance().insertProductInfo(cgt);
        assertTrue(ProductInfoUtils.isCgtRtlPriceOk("50", "6901028001", true));
        assertFalse(ProductInfoUtils.isCgtRtlPriceOk("55", "6901028001", true));
        assertTrue(ProductInfoUtils.isCgtRtlPriceOk("55", "6901028001", false));
        assertEquals("50", ProductInfoUtils.getMaxPrice("6901028001", true));

        // Profit is the amount paid minus cost price × quantity: 10.0 - 3.3 × 3 = 0.1. Because 3.3
        // × 3 is not exact in double, the tolerance is 1e-9.
        ProductInfo sold = new ProductInfo();
        sold.setCstPrice("3.3");
        sold.setProdNumber(3);
        assertEquals(0.1, ProductInfoUtils.getTotalProfit(Arrays.asList(sold), 10.0), 1e-9);
    }
}
