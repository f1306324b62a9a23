/*
 * Mirrors Android's dispatchTouchEvent and dispatchKeyEvent signatures, so an implementer can
 * receive passed-on events.
 */
package com.torvolia.unionpay.mainv1.cashregister;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface DispatchEvent {
    boolean dispatchTouchEvent(MotionEvent ev);

    boolean dispatchKeyEvent(KeyEvent event);
}
