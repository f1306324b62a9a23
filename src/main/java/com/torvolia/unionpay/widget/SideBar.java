/*
 * Labels come from the filters passed to setShowData. Each label gets an equal slice of the
 * height. A touch is mapped to a slice by its y coordinate, and the listener and the hint TextView
 * are updated only when the slice changes. Lifting or cancelling clears the highlight and hides
 * the hint.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torvolia.unionpay.coremodel.data.entities.ProductFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧索引条：竖排显示分区名，按下/滑动时回调当前分区并在 textView 中提示
 */
public class SideBar extends View {
    private final List<String> labels = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Index of the highlighted label, drawn in red; -1 when nothing is touched.
     */
    private int choose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setShowData(List<ProductFilter> filters) {
        labels.clear();
        for (ProductFilter filter : filters) {
            labels.add(filter.getFilterLabel());
        }
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labels.isEmpty()) {
            return;
        }
        // With a height of 600 and 20 labels, each slice is 30, so the text size is min(18, half
        // the width).
        float cell = (float) getHeight() / labels.size();
        paint.setTextSize(Math.min(cell * 0.6f, getWidth() * 0.5f));
        float widest = 0;
        for (String label : labels) {
            widest = Math.max(widest, paint.measureText(label));
        }
        if (widest > getWidth()) {
            // Shrinks the text in proportion when the widest label is still wider than the view,
            // so every label fits.
            paint.setTextSize(paint.getTextSize() * getWidth() / widest);
        }
        for (int i = 0; i < labels.size(); i++) {
            paint.setColor(i == choose ? Color.RED : Color.DKGRAY);
            // The baseline sits at 70 percent of each slice, so the text is roughly centred
            // vertically.
            canvas.drawText(labels.get(i), getWidth() / 2f, cell * (i + 0.7f), paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (labels.isEmpty()) {
            return true;
        }
        // y 95 on a 600 high bar with 20 labels gives (int) 3.17 = 3. The cast truncates toward
        // zero, so y just above the top still gives 0.
        int index = (int) (event.getY() / getHeight() * labels.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < labels.size()) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(labels.get(index));
            }
            if (textView != null) {
                textView.setText(labels.get(index));
                textView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Every event is consumed, even with no labels, so parents never receive touches that land
        // on the bar.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
