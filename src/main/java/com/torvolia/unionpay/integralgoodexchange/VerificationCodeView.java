/*
 * Draws an EditText's content as a row of maxLength equal boxes, one character centred in each. A
 * LengthFilter installed by init and setMaxLength caps the text at the number of boxes. onDraw
 * fetches each character through getCharAt and leaves boxes past the text's end empty. onDraw does
 * not call super, so the widget's own text and cursor are not painted.
 */
package com.torvolia.unionpay.integralgoodexchange;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class VerificationCodeView extends AppCompatEditText {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect itemRect = new Rect();
    private int maxLength = 6;

    public VerificationCodeView(Context context) {
        super(context);
        init();
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setMaxLength(int maxLength) {
        // Values below 1 become 1; setFilters replaces the whole filter array, dropping any other
        // filters.
        this.maxLength = Math.max(1, maxLength);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    private void init() {
        //禁止绘制下划线并且所有方框样式保持一致
        setBackground(null);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        borderPaint.setColor(0xffd9d9d9);
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);

        // Text colour, size and typeface are copied once here, and onDraw paints with these
        // copies.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(getTypeface());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each box is 0.75 of the height wide and the full height tall; height 80 gives a width of
        // 60.
        int itemSize = (int) (getHeight() * 0.75);
        // 方框之间平均分配剩余宽度
        int space = maxLength > 1 ? Math.max(0, (getWidth() - maxLength * itemSize) / (maxLength - 1)) : 0;
        int top = 0;
        int bottom = top + getHeight();
        for (int i = 0; i < maxLength; i++) {
            // Example with width 420, height 80 and six boxes: space is (420-360)/5 = 12, lefts
            // are 0, 72 … 360, and the last right edge is 420.
            int left = (itemSize + space) * i;
            int right = left + itemSize;
            itemRect.set(left, top, right, bottom);
            canvas.drawRect(itemRect, borderPaint);

            //绘制文本
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float y = itemRect.centerY() + (metrics.bottom - metrics.top) / 2 - metrics.bottom;
            String text = getCharAt(i);
            canvas.drawText(text, itemRect.centerX(), y, textPaint);
        }
    }

    private String getCharAt(int position) {
        Editable text = getText();
        // Positions at or past the text length yield an empty string, which draws a blank box.
        if (text != null && position < text.length()) {
            return String.valueOf(text.toString().charAt(position));
        }
        return "";
    }

}
