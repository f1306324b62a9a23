/*
 * Soft-keyboard helpers for a window: a global-layout listener that infers keyboard height from
 * the decor view's visible frame, its removal, and showing or hiding the input method.
 */
package com.torvolia.unionpay.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    /**
     * Calls the listener with the keyboard height (0 when hidden) whenever it changes.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener registerSoftInputChangedListener(Window window, OnSoftInputChangedListener listener) {
        View decorView = window.getDecorView();
        // A one-element array so the lambda can update the last reported height; starting at 0
        // means nothing is reported while the keyboard stays hidden.
        int[] lastHeight = {0};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // The part of the root view below the visible frame's bottom is taken as the keyboard;
            // e.g. a 1920-pixel root with the frame ending at 1100 reports 820. Clamped so it
            // never goes negative.
            int height = Math.max(0, decorView.getRootView().getHeight() - rect.bottom);
            if (height != lastHeight[0]) {
                lastHeight[0] = height;
                listener.onSoftInputChanged(height);
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The caller must keep this exact instance and pass it to removeLayoutChangeListener, or
        // the listener stays registered on the decor view.
        return layoutListener;
    }

    public static void removeLayoutChangeListener(Window window, ViewTreeObserver.OnGlobalLayoutListener listener) {
        window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static void showSoftInput(View view) {
        // requestFocus does not move focus to a view that is not focusable, so focusability is
        // forced first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(Window window) {
        View view = window.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the window token the input
            // method needs.
            view = window.getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
