// Stands for XPopup's LoadingPopupView (com.lxj.xpopup.impl): a spinning progress bar with a line
// of text in the middle of the screen, kept until dismissed.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {

    public enum Style {
        Spinner,
        ProgressBar
    }

    private final CharSequence title;
    private Style style = Style.ProgressBar;

    public LoadingPopupView(@NonNull Context context, CharSequence title) {
        super(context);
        this.title = title;
    }

    public LoadingPopupView setStyle(Style style) {
        this.style = style;
        return this;
    }

    @Override
    protected View createContent() {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xCC333333);
        // Both styles are a platform ProgressBar in two sizes, where XPopup draws its Spinner
        // style with its own LoadingView.
        root.addView(new ProgressBar(getContext(), null, style == Style.Spinner
                ? android.R.attr.progressBarStyle : android.R.attr.progressBarStyleLarge));
        if (title != null && title.length() > 0) {
            TextView text = new TextView(getContext());
            text.setTextColor(0xFFFFFFFF);
            text.setText(title);
            root.addView(text);
        }
        return root;
    }
}
