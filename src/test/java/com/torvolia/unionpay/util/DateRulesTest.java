/*
 * Pins the DateUtil and DateDistance date rules with fixed inputs under Robolectric: which expiry
 * strings count as real calendar dates, that a coupon window includes its end, and how the gap to
 * an ordering time splits into day, hour, minute and second counts.
 */
package com.torvolia.unionpay.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Date rules behind expiry entry, coupon validity and the ordering window.
 */
@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {

    @Test
    public void expiryDatesMayBeUnpaddedButMustBeReal() {
        // Single-digit month and day are accepted without zero padding.
        assertTrue(DateUtil.validDateEffecitive("2024-3-5"));
        // 2024 is a leap year, so 29 February is real.
        assertTrue(DateUtil.validDateEffecitive("2024-02-29"));
        // 2023 is not a leap year, so 29 February is rejected rather than rolled into March.
        assertFalse(DateUtil.validDateEffecitive("2023-02-29"));
        // Only the dash separator is accepted.
        assertFalse(DateUtil.validDateEffecitive("2024/03/05"));
    }

    @Test
    public void couponValidityIsInclusive() {
        // The third argument equals the end of the window, and it still counts as inside.
        assertTrue(DateUtil.isTimeBetween("2023-01-05 00:18:58", "2023-01-05 20:00:00", "2023-01-05 20:00:00"));
        // One second past the end is outside.
        assertFalse(DateUtil.isTimeBetween("2023-01-05 00:18:58", "2023-01-05 20:00:00", "2023-01-05 20:00:01"));
        // An unparsable start and an empty time give false instead of an exception.
        assertFalse(DateUtil.isTimeBetween("bad", "2023-01-05 20:00:00", ""));
    }

    @Test
    public void timeUntilOrderingOpens() {
        // From 10:00:00 to 12:03:04 the next day is 1 day, 2 hours, 3 minutes and 4 seconds, in
        // that order in the array.
        assertArrayEquals(new long[]{1, 2, 3, 4},
                DateDistance.getDistanceTimes("2024-03-05 10:00:00", "2024-03-06 12:03:04"));
        // The expected result is the following day, which rolls past the leap-day month end into
        // March.
        assertEquals("2024-03-01", DateDistance.getSpecified2DayAfter("2024-02-29"));
    }
}
