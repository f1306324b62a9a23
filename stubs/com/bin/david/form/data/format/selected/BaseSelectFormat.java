// Stands for SmartTable's BaseSelectFormat (com.bin.david.form.data.format.selected): marks the
// tapped cell with a translucent fill and a border.
package com.bin.david.form.data.format.selected;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BaseSelectFormat {

    public void draw(Canvas canvas, Rect rect, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x2200AF84);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF00AF84);
        canvas.drawRect(rect, paint);
    }
}
