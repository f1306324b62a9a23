/*
 * Keeps the text set in the layout as a fixed prefix and appends the value passed to setSubTitle.
 */
package com.torvolia.unionpay.widget.mall;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 标题+内容的一行文字：布局里的 android:text 是标题，setSubTitle 把内容接在标题后面
 */
public class SubTitleView extends AppCompatTextView {
    private final CharSequence title;

    public SubTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once, here; a later setText does not change the prefix.
        title = getText();
    }

    public void setSubTitle(CharSequence subTitle) {
        // A prefix "Price: " and "12" give "Price: 12"; null shows the prefix alone. Joining them
        // makes a plain String, so any styling is dropped.
        setText(subTitle == null ? title : title.toString() + subTitle);
    }
}
