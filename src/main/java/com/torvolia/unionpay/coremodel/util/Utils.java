/*
 * Static helpers: an application context set once by init, a findViewById without a cast, and a
 * null check.
 */
package com.torvolia.unionpay.coremodel.util;

import android.content.Context;
import android.view.View;

/**
 * Holds the application context for the context-free helpers (ToastUtils).
 */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so an activity passed here
        // is not held for the life of the process.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(int id, View root) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) root.findViewById(id);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
