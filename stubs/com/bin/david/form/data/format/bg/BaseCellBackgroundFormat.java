// Stands for SmartTable's BaseCellBackgroundFormat (com.bin.david.form.data.format.bg): fills each
// content cell with the colour getBackGroundColor gives for it (0 leaves it unfilled).
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class BaseCellBackgroundFormat<T> {

    /**
     * SmartTable's cell format can also give a text colour for each cell, which this stub does not
     * have.
     */
    public abstract int getBackGroundColor(T t);

    public void drawBackground(Canvas canvas, Rect rect, T t, Paint paint) {
        int color = getBackGroundColor(t);
        if (color != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawRect(rect, paint);
        }
    }
}
