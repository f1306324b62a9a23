/*
 * Single callback handing a KeyEvent to a fragment and returning a boolean.
 */
package com.torvolia.unionpay.listener;

import android.view.KeyEvent;

/**
 * Fragment keyEvent监听
 */
public interface FragmentKeyeventListener {

    boolean onFragmentKeyEvent(KeyEvent event);

}
