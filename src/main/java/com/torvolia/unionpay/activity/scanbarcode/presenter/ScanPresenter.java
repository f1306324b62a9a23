/*
 * Presenter contract for keyboard-style scans, Bluetooth scan strings, and pausing or resuming
 * delivery.
 */
package com.torvolia.unionpay.activity.scanbarcode.presenter;

import android.view.KeyEvent;

public interface ScanPresenter {
    void getScanCode(KeyEvent event);

    void getBleCode(String s);

    void onResume();

    void onStop();
}
