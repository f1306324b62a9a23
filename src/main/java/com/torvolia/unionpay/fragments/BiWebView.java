/*
 * A WebView whose three constructors all pass the incoming context through getFixedContext before
 * WebView's own constructor sees it.
 */
package com.torvolia.unionpay.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BiWebView extends WebView {


    public BiWebView(Context context) {
        super(getFixedContext(context));
    }

    public BiWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public BiWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    // On API 21/22 the WebView gets a fresh configuration context
    private static Context getFixedContext(Context context) {
        // createConfigurationContext gives a context with resources for an empty Configuration;
        // every other API level gets the context unchanged.
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

}
