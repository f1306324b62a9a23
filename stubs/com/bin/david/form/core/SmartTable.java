// Stands for SmartTable's SmartTable view (com.bin.david.form.core): draws a list of row objects as a
// grid. The columns are the row class's @SmartColumn fields in id order, titled by name, read by
// reflection; the table title (@SmartTable name) and the letter and number sequence headers show as
// TableConfig says. A drag scrolls the grid; a tap selects a cell, drawn by the select format.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.selected.BaseSelectFormat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private final int rowHeight;
    private BaseSelectFormat selectFormat;
    private List<T> data = new ArrayList<>();
    private String tableName = "";
    private final List<String> titles = new ArrayList<>();
    private final List<String[]> rows = new ArrayList<>();
    private int[] widths = new int[0];
    private int seqWidth;
    private int selectedRow = -1;
    private int selectedCol = -1;
    private float downX, downY, lastX, lastY;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        rowHeight = (int) (textPaint.getFontSpacing() + 2 * padding);
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setSelectFormat(BaseSelectFormat selectFormat) {
        this.selectFormat = selectFormat;
    }

    public void setData(List<T> data) {
        this.data = data;
        titles.clear();
        rows.clear();
        selectedRow = selectedCol = -1;
        if (!data.isEmpty()) {
            Class<?> type = data.get(0).getClass();
            com.bin.david.form.annotation.SmartTable table = type.getAnnotation(com.bin.david.form.annotation.SmartTable.class);
            tableName = table != null ? table.name() : "";
            List<Field> fields = new ArrayList<>();
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(SmartColumn.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            fields.sort(Comparator.comparingInt(f -> f.getAnnotation(SmartColumn.class).id()));
            for (Field field : fields) {
                titles.add(field.getAnnotation(SmartColumn.class).name());
            }
            for (T item : data) {
                String[] row = new String[fields.size()];
                for (int i = 0; i < fields.size(); i++) {
                    try {
                        Object value = fields.get(i).get(item);
                        row[i] = value == null ? "" : String.valueOf(value);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
                rows.add(row);
            }
        }
        widths = new int[titles.size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = (int) textPaint.measureText(titles.get(i));
            for (String[] row : rows) {
                widths[i] = Math.max(widths[i], (int) textPaint.measureText(row[i]));
            }
            widths[i] += 2 * padding;
        }
        seqWidth = (int) textPaint.measureText(String.valueOf(rows.size())) + 2 * padding;
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    private int tableWidth() {
        int width = config.showYSequence ? seqWidth : 0;
        for (int w : widths) {
            width += w;
        }
        return width;
    }

    private int headerRows() {
        return (config.showTableTitle ? 1 : 0) + (config.showXSequence ? 1 : 0) + 1;
    }

    private int tableHeight() {
        return (headerRows() + rows.size()) * rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(tableWidth(), widthMeasureSpec), resolveSize(tableHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty()) {
            return;
        }
        int left = config.showYSequence ? seqWidth : 0;
        int y = 0;
        Rect rect = new Rect();
        if (config.showTableTitle) {
            rect.set(0, y, tableWidth(), y + rowHeight);
            cell(canvas, rect, tableName);
            y += rowHeight;
        }
        if (config.showXSequence) {
            int x = left;
            for (int i = 0; i < widths.length; i++) {
                rect.set(x, y, x + widths[i], y + rowHeight);
                // After Z this stub gives only AA to AZ, and past 52 columns it gives characters
                // beyond Z; the library's letter sequence keeps counting, as BA, BB and so on.
                cell(canvas, rect, i < 26 ? String.valueOf((char) ('A' + i)) : "A" + (char) ('A' + i - 26));
                x += widths[i];
            }
            y += rowHeight;
        }
        if (config.columnTitleBackground != null) {
            rect.set(left, y, tableWidth(), y + rowHeight);
            config.columnTitleBackground.drawBackground(canvas, rect, paint);
        }
        int x = left;
        for (int i = 0; i < widths.length; i++) {
            rect.set(x, y, x + widths[i], y + rowHeight);
            cell(canvas, rect, titles.get(i));
            x += widths[i];
        }
        y += rowHeight;
        for (int r = 0; r < rows.size(); r++) {
            if (config.showYSequence) {
                rect.set(0, y, seqWidth, y + rowHeight);
                cell(canvas, rect, String.valueOf(r + 1));
            }
            x = left;
            for (int c = 0; c < widths.length; c++) {
                rect.set(x, y, x + widths[c], y + rowHeight);
                if (config.contentCellBackgroundFormat != null) {
                    config.contentCellBackgroundFormat.drawBackground(canvas, rect, new CellInfo(data.get(r), r, c, rows.get(r)[c]), paint);
                }
                cell(canvas, rect, rows.get(r)[c]);
                if (selectFormat != null && r == selectedRow && c == selectedCol) {
                    selectFormat.draw(canvas, rect, paint);
                }
                x += widths[c];
            }
            y += rowHeight;
        }
    }

    /**
     * Grid and text always use these fixed colours and the 13 dp size from the constructor, while
     * the library takes them from the TableConfig grid and font styles.
     */
    private void cell(Canvas canvas, Rect rect, String text) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawRect(rect, paint);
        textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        canvas.drawText(text, rect.exactCenterX(), rect.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                break;
            // The grid moves only while the finger moves, with no fling after release as the
            // library has.
            case MotionEvent.ACTION_MOVE:
                int maxX = Math.max(0, tableWidth() - getWidth());
                int maxY = Math.max(0, tableHeight() - getHeight());
                scrollTo((int) Math.max(0, Math.min(maxX, getScrollX() + lastX - event.getX())),
                        (int) Math.max(0, Math.min(maxY, getScrollY() + lastY - event.getY())));
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < padding && Math.abs(event.getY() - downY) < padding) {
                    selectCell(event.getX() + getScrollX(), event.getY() + getScrollY());
                }
                break;
        }
        return true;
    }

    private void selectCell(float x, float y) {
        int row = (int) (y / rowHeight) - headerRows();
        int col = -1;
        float left = config.showYSequence ? seqWidth : 0;
        for (int i = 0; i < widths.length && col < 0; i++) {
            if (x >= left && x < left + widths[i]) {
                col = i;
            }
            left += widths[i];
        }
        if (row >= 0 && row < rows.size() && col >= 0) {
            selectedRow = row;
            selectedCol = col;
            invalidate();
        }
    }
}
