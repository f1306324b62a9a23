/*
 * A reusable title bar with a back icon, a title and optional right-hand text, inflated into
 * itself. The title and right text come from the TitleBarView styleable attributes. The back icon
 * finishes the hosting activity by default, until setBackListener replaces that action.
 */
package com.torvolia.unionpay.mainv1.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.shop.R;

public class TitleBarView extends FrameLayout {

    private final ImageView backImage;
    private final TextView titleText;
    private final TextView rightText;

    public TitleBarView(@NonNull Context context) {
        this(context, null);
    }

    public TitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.layout_title_bar, this);
        backImage = view.findViewById(R.id.backImage);
        titleText = view.findViewById(R.id.titleText);
        rightText = view.findViewById(R.id.rightText);
        // Indexes 0 and 1 are read as the title and the right text; an unset attribute gives null,
        // which leaves the text empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        String title = typedArray.getString(0);
        String right = typedArray.getString(1);
        typedArray.recycle();
        titleText.setText(title);
        rightText.setText(right);

        // The default back action casts the context to Activity, so the bar must be created with
        // an activity context, or the click throws ClassCastException.
        backImage.setOnClickListener((v) -> ((Activity) context).finish());
    }

    public void setTitle(@NonNull String title) {
        titleText.setText(title);
    }

    /**
     * Replaces any earlier click listener on the right text.
     */
    public void setRight(String right, OnClickListener onClickListener) {
        rightText.setText(right);
        rightText.setOnClickListener(onClickListener);
    }

    public void setBackListener(OnClickListener onClickListener) {
        backImage.setOnClickListener(onClickListener);
    }

    public TextView getTitleText() {
        return titleText;
    }

    public TextView getRightText() {
        return rightText;
    }
}
