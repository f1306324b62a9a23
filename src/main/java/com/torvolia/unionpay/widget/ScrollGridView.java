/*
 * Measures a grid to the full height of all its rows, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures its full content height, for use inside a scrolling parent.
 */
public class ScrollGridView extends GridView {
    public ScrollGridView(Context context) {
        super(context);
    }

    public ScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeaSpec, int heightMeaSpec) {
        // The height spec from the parent is discarded; AT_MOST with a very large bound lets
        // GridView measure every row.
        heightMeaSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeaSpec, heightMeaSpec);
    }
}
