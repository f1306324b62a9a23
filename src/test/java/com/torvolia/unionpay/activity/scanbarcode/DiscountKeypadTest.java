/*
 * Tests the whole-order discount screen through numpad key events, and its presenter on its own.
 * openDiscount starts the screen with the order total and a zero discount as extras, and press
 * sends a down and an up event for each key code. keys builds a presenter whose view callback
 * records every amount it is given and feeds that amount back as the input for the next key, the
 * way the screen keeps its current text. A key the presenter refuses therefore shows up as a
 * missing entry.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The whole-order discount screen and the amount keypad the checkout popup shares with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscountKeypadTest {

    private static Activity openDiscount(String sumPrice) {
        // sumprice is the order total the typed discount may not exceed, as the refusal test
        // shows; disprice is passed as "0".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountProdPriceActivity.class)
                .putExtra("sumprice", sumPrice).putExtra("disprice", "0");
        ActivityController<DiscountProdPriceActivity> c = Robolectric.buildActivity(DiscountProdPriceActivity.class, intent);
        return c.setup().get();
    }

    private static void press(Activity page, int... keyCodes) {
        for (int k : keyCodes) {
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k));
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, k));
        }
    }

    @Test
    public void keyedDiscountIsReturnedToTheTill() {
        Activity page = openDiscount("50.00");
        // 5.5 is below the 50.00 total, so ENTER accepts it and the screen returns it under the
        // data extra.
        press(page, KeyEvent.KEYCODE_NUMPAD_5, KeyEvent.KEYCODE_NUMPAD_DOT, KeyEvent.KEYCODE_NUMPAD_5, KeyEvent.KEYCODE_NUMPAD_ENTER);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("5.5", shadowOf(page).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void discountAboveTheOrderTotalIsRefused() {
        Activity page = openDiscount("20.00");
        // 30 is above the 20.00 total, so ENTER shows the refusal toast and the screen stays open.
        press(page, KeyEvent.KEYCODE_NUMPAD_3, KeyEvent.KEYCODE_NUMPAD_0, KeyEvent.KEYCODE_NUMPAD_ENTER);

        assertFalse(page.isFinishing());
        assertEquals("优惠金额不能大于商品价格！", ShadowToast.getTextOfLatestToast());
    }

    /** Feeds keypad positions (0-8 digits 1-9, 9 '.', 10 '0', 11 "00") and collects what the view is given. */
    private static List<String> keys(String start, int... positions) {
        List<String> shown = new ArrayList<>();
        // A one-element array lets the callback lambda update the current amount, since a captured
        // local must be effectively final.
        String[] current = {start};
        DiscountProdPriceActivityPresenter presenter = new DiscountProdPriceActivityPresenterImpl(v -> {
            shown.add(v);
            current[0] = v;
        });
        for (int p : positions) {
            // Each key is applied to the last amount the view was given; a refused key makes no
            // view call, so current stays as it was and shown gets no entry.
            presenter.setKeyListener(current[0], p);
        }
        return shown;
    }

    @Test
    public void keypadBuildsAmountsWithAtMostTwoDecimalsAndSixWholeDigits() {
        // a leading 0 is replaced; '.' on nothing gives "0."
        assertEquals("5", keys("0", 4).get(0));
        assertEquals("0.", keys("", 9).get(0));
        // a third decimal is ignored
        List<String> cents = keys("0", 0, 9, 1, 2, 3);
        assertEquals("1.23", cents.get(cents.size() - 1));
        assertEquals(4, cents.size());
        // six whole digits take only '.'
        assertTrue(keys("123456", 0).isEmpty());
        assertEquals("123456.", keys("123456", 9).get(0));
        // "00" doubles the zeros of a non-zero amount, and stays 0 on zero
        assertEquals("1200", keys("12", 11).get(0));
        assertEquals("0", keys("0", 11).get(0));
    }

    @Test
    public void aZeroIsKeptAmongTheDecimals() {
        // Positions 0, 9, 10, 4 are 1, '.', 0, 5, giving 1, 1., 1.0, 1.05, so the zero typed after
        // the point is kept.
        List<String> shown = keys("0", 0, 9, 10, 4);
        assertEquals("1.05", shown.get(shown.size() - 1));
    }
}
