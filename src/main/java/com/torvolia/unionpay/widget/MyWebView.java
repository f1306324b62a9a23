/*
 * A WebView that still runs the normal WebView touch handling, logs its result, and always reports
 * touch events as not consumed.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("touchevent", "touchevent"+super.onTouchEvent(event));
        // Because ACTION_DOWN is reported as unhandled, parent views may take the gesture, and the
        // later events of that gesture are not delivered to this view.
        return false;
    }
}
