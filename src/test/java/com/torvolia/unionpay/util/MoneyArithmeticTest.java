/*
 * Pins the arithmetic and text helpers that amounts and codes pass through under Robolectric:
 * BigDecimalUtils sums without binary float error and rounds HALF_UP at a given scale, and blank
 * or unparsable amounts count as zero. StringUtils trims typed price text to two decimals and
 * checks digit strings, phone numbers and SMS codes. Each assertion uses a delta of 0, so results
 * must match exactly.
 */
package com.torvolia.unionpay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/**
 * The money and quantity rules the cashier and stock screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyArithmeticTest {

    @Test
    public void decimalSumsAreExact() {
        // 0.1 + 0.2 in plain doubles is 0.30000000000000004
        assertEquals(0.3, BigDecimalUtils.add(0.1, 0.2), 0);
        // total - coupon - discount, as the cashier computes the amount to pay
        assertEquals(7.77, BigDecimalUtils.add(10.0, -1.11, -1.12), 0);
        // 3.3 - 2.2 in plain doubles is not exactly 1.1; the helper must return exactly 1.1.
        assertEquals(1.1, BigDecimalUtils.sub(3.3, 2.2), 0);
        // The array form multiplies all elements: 9.95 × 2 = 19.9.
        assertEquals(19.9, BigDecimalUtils.mul(new double[]{9.95, 2}), 0);
        assertEquals(3, BigDecimalUtils.add(Integer.valueOf(1), 2));
        // String operands are parsed as decimals, so "12.20" - "12.00" gives exactly 0.2.
        assertEquals(0.2, BigDecimalUtils.sub("12.20", "12.00"), 0);
    }

    @Test
    public void roundingIsHalfUpAtTheGivenScale() {
        // 1/3 at scale 3 is 0.3333…, which rounds down to 0.333.
        assertEquals(0.333, BigDecimalUtils.div(1, 3, 3), 0);
        // 2/3 is 0.6666…, which rounds up to 0.667.
        assertEquals(0.667, BigDecimalUtils.div(2, 3, 3), 0);
        // The input is text, so the third decimal is an exact 5; HALF_UP gives 2.35, where
        // half-even would give 2.34.
        assertEquals(2.35, BigDecimalUtils.roundStr("2.345", 2), 0);
        assertEquals(2.46, BigDecimalUtils.mul(1.23, 2, 2), 0);
        // gross margin as the stock-in screens show it: (12 - 10) / 10 = 0.2000
        assertEquals(new BigDecimal("0.2000"), BigDecimalUtils.div(BigDecimalUtils.sub("12", "10") + "", "10", 4));
        // The binary double nearest 1.005 lies just below it, so the expected 1.01 holds only if
        // rounding starts from the decimal text 1.005.
        assertEquals(1.01, StringUtils.BigDec(1.005), 0);
        assertEquals(1.006, StringUtils.Big3Dec(1.0055), 0);
        // One decimal is padded to two.
        assertEquals("3.10", StringUtils.numberFormat(3.1));
    }

    @Test
    public void emptyOrBadAmountsCountAsZero() {
        // Empty text rounds to 0 rather than throwing.
        assertEquals(0, BigDecimalUtils.roundStr("", 2), 0);
        // A null string operand adds nothing.
        assertEquals(5.5, BigDecimalUtils.add(5.5, (String) null), 0);
        // null, "" and "x" are skipped, leaving 1.5 + 2 = 3.5.
        assertEquals(3.5, StringUtils.add("1.5", null, "", "x", "2"), 0);
    }

    @Test
    public void typedAmountsKeepTwoDecimalsAndNoLeadingZero() {
        // A leading zero is dropped from typed text.
        assertEquals("5", StringUtils.getSumPrice("05"));
        // The third decimal is cut off, not rounded: 12.345 gives 12.34, where HALF_UP would give
        // 12.35.
        assertEquals("12.34", StringUtils.getSumPrice("12.345"));
        // A zero followed only by the point stays as typed.
        assertEquals("0.", StringUtils.getSumPrice("0."));
        // A zero that is not leading is kept.
        assertEquals("10", StringUtils.getSumPrice("10"));
    }

    @Test
    public void barcodeAndCodeRules() {
        // an 18-digit payment code is all digits; a scanned coupon with a letter is not
        assertTrue(StringUtils.isNumeric("134567890123456789"));
        // A hyphen makes the text non-numeric.
        assertFalse(StringUtils.isNumeric("6901-234"));
        // Empty text is not numeric.
        assertFalse(StringUtils.isNumeric(""));
        // sub-order ids: order id + two-digit index
        assertEquals("XS100" + "03", "XS100" + StringUtils.setSerialNumber(3));
        // Eleven digits pass.
        assertTrue(StringUtils.isPhone("13800138000"));
        // Ten digits fail the phone check.
        assertFalse(StringUtils.isPhone("1380013800"));
        // The middle four digits are masked.
        assertEquals("138****8000", StringUtils.getHintMobile("13800138000"));
        // The six-digit run is pulled out of the surrounding message text.
        assertEquals("246810", StringUtils.patternCode("【店】验证码246810，5分钟内有效"));
    }
}
