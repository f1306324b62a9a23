/*
 * Provides a reusable empty-list placeholder: it inflates a no-data layout into itself and binds
 * one TextView. The caller can change that view's text, and the view doubles as the click target
 * for a reload action.
 */
package com.torvolia.unionpay.mainv1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cloud.shop.R;

/**
 * 列表空白页面
 */

public class RVEmptyView extends FrameLayout {

     @Bind(R.id.emptyView)
    TextView emptyView;

    public RVEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public RVEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root means the returned view is this RVEmptyView, so ButterKnife
        // binds emptyView on it.
        View view = inflate(context, R.layout.layout_recycler_view_no_data, this);
        ButterKnife.bind(view);
    }

    /**
     * The listener is attached to the text view, not to the whole frame, so only taps on that view
     * trigger the refresh.
     */
    public void setOnRefreshListener(OnClickListener listener){
        emptyView.setOnClickListener(listener);
    }

    public void setEmptyText(String text){
        emptyView.setText(text);
    }
}
