/*
 * Contract for a component that turns raw key events into scan results.
 */
package com.torvolia.unionpay.presenter;

import android.view.KeyEvent;

public interface KeyEventPresenter {
    void analysisKeyEvent(KeyEvent event);
}
