/*
 * A Gallery that can only be inflated from a layout, as it offers only the attribute constructor.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 横向列表
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
