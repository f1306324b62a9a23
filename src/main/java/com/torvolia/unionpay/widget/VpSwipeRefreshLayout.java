/*
 * A SwipeRefreshLayout that adds only the two standard constructors to its parent, so it behaves
 * exactly like it.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 包含ViewPager的下拉刷新布局
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    public VpSwipeRefreshLayout(Context context) {
        super(context);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
