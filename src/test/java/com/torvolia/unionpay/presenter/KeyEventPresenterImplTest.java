/*
 * Feeds KeyEventPresenterImpl key events directly and collects what it reports through a
 * KeyEventView that records scans and toasts. The presenter is given a handler on the main looper,
 * so the tests control its pause timer by advancing Robolectric's looper clock.
 */
package com.torvolia.unionpay.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hardware scanner types a barcode as key presses: digits gather until Enter or 500 ms of silence.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyEventPresenterImplTest {

    private final List<String> scans = new ArrayList<>();
    private final List<String> toasts = new ArrayList<>();
    /**
     * JUnit creates a new test instance for each test, so the presenter and both lists start fresh
     * every time.
     */
    private final KeyEventPresenterImpl presenter = new KeyEventPresenterImpl(new KeyEventView() {
        @Override
        public void onScanSuccess(String result) {
            scans.add(result);
        }

        @Override
        public void getToastInfo(String content) {
            toasts.add(content);
        }
    }, new Handler(Looper.getMainLooper()));

    private void type(String digits) {
        for (char c : digits.toCharArray()) {
            // Only digit characters are handled. Each maps to KEYCODE_0 plus its value and is sent
            // as a down event followed by an up event.
            int code = KeyEvent.KEYCODE_0 + (c - '0');
            presenter.analysisKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            presenter.analysisKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
    }

    @Test
    public void digitsEndedByEnterOrByAPauseAreOneBarcodeEach() {
        type("6901028001001");
        presenter.analysisKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Idling runs anything Enter posted before the second code is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type("6920000000010");
        // At 400 ms the second code is still pending, so only the first has been reported. Another
        // 200 ms passes the 500 ms pause and reports it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, scans.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(List.of("6901028001001", "6920000000010"), scans);
        assertEquals(0, toasts.size());
    }

    @Test
    public void enterAloneReportsNothing() {
        presenter.analysisKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, scans.size());
        assertEquals(0, toasts.size());
    }
}
