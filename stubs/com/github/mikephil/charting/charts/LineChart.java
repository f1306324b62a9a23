// Stands for MPAndroidChart's LineChart (com.github.mikephil.charting.charts): draws LineData on the
// canvas: grid and labels of the x axis and the left (and right) y axis, each series as a line with
// circles and an optional fill, the legend; a tap highlights the nearest point and shows the marker
// there. It does not zoom: the scale and double-tap switches are only kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is on by default here, while BarLineChartBase in the library starts with the grey grid
     * background off.
     */
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private Highlight mHighlight;
    private Entry mHighlightEntry;
    // The content area and value ranges of the last drawing, used to place points and find touches.
    private float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    @Override
    public void setData(LineData data) {
        mHighlight = null;
        super.setData(data);
    }

    private float xPx(float x) {
        return xMax == xMin ? (left + right) / 2 : left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float yPx(float y) {
        return bottom - (y - yMin) * phaseY / (yMax - yMin) * (bottom - top);
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<ILineDataSet> sets = mData.getDataSets();
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : sets) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0;
        }
        if (mXAxis.customAxisMin) xMin = mXAxis.axisMinimum;
        // Only the left axis minimum is applied, and the right axis labels the same range, so
        // setAxisMinimum on the right axis has no effect here; in the library each y axis keeps
        // its own range.
        if (mAxisLeft.customAxisMin) yMin = mAxisLeft.axisMinimum;
        xMax = Math.max(xMax, xMin);
        float range = Math.max(yMax - yMin, 1f);
        int yCount = Math.max(mAxisLeft.labelCount, 2);
        float step = niceStep(range / (yCount - 1));
        yMax = yMin + (float) Math.ceil(range / step) * step;

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(dp(mAxisLeft.textSize));
        float labelWidth = textPaint.measureText(mAxisLeft.valueFormatter.getAxisLabel(yMax, mAxisLeft));
        float legendHeight = mLegend.enabled ? dp(mLegend.textSize) + dp(8) : 0;
        left = mAxisLeft.enabled ? labelWidth + dp(10) : dp(10);
        right = getWidth() - (mAxisRight.enabled ? labelWidth + dp(10) : dp(10));
        top = dp(10) + (mXAxis.enabled && mXAxis.position == XAxis.XAxisPosition.TOP ? dp(mXAxis.textSize) + dp(6) : 0);
        bottom = getHeight() - dp(10) - legendHeight
                - (mXAxis.enabled && mXAxis.position == XAxis.XAxisPosition.BOTTOM ? dp(mXAxis.textSize) + dp(6) : 0);

        if (mDrawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        for (int i = 0; i * step <= yMax - yMin + step / 2; i++) {
            float value = yMin + i * step;
            float y = bottom - i * step / (yMax - yMin) * (bottom - top);
            if (mAxisLeft.drawGridLines) {
                paint.setColor(mAxisLeft.gridColor);
                canvas.drawLine(left, y, right, y, paint);
            }
            drawYLabel(canvas, mAxisLeft, value, left - dp(5), y, Paint.Align.RIGHT);
            drawYLabel(canvas, mAxisRight, value, right + dp(5), y, Paint.Align.LEFT);
        }
        if (mAxisLeft.enabled) {
            paint.setColor(mAxisLeft.axisLineColor);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        drawXAxis(canvas);
        if (mDrawBorders) {
            paint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        float xEnd = xMin + (xMax - xMin) * phaseX;
        for (ILineDataSet set : sets) {
            if (set.isVisible()) {
                drawSet(canvas, (LineDataSet) set, xEnd);
            }
        }
        drawHighlight(canvas);
        drawLegend(canvas, sets);
    }

    private static float niceStep(float raw) {
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float residual = raw / magnitude;
        return (residual > 5 ? 10 : residual > 2 ? 5 : residual > 1 ? 2 : 1) * magnitude;
    }

    private void drawYLabel(Canvas canvas, YAxis axis, float value, float x, float y, Paint.Align align) {
        if (!axis.enabled) return;
        textPaint.setTextAlign(align);
        textPaint.setTextSize(dp(axis.textSize));
        textPaint.setColor(axis.textColor);
        canvas.drawText(axis.valueFormatter.getAxisLabel(value, axis), x, y + textPaint.getTextSize() / 3, textPaint);
    }

    private void drawXAxis(Canvas canvas) {
        float step = Math.max(mXAxis.granularity, 1e-3f);
        while ((xMax - xMin) / step + 1 > Math.max(mXAxis.labelCount, 2)) {
            step += mXAxis.granularity;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(mXAxis.textSize));
        textPaint.setColor(mXAxis.textColor);
        paint.setColor(mXAxis.gridColor);
        float labelY = mXAxis.position == XAxis.XAxisPosition.BOTTOM ? bottom + dp(4) + textPaint.getTextSize() : top - dp(4);
        for (float x = (float) Math.ceil(xMin / step) * step; x <= xMax + step / 1000; x += step) {
            float px = xPx(x);
            if (mXAxis.drawGridLines) {
                canvas.drawLine(px, top, px, bottom, paint);
            }
            if (mXAxis.enabled) {
                canvas.drawText(mXAxis.valueFormatter.getAxisLabel(x, mXAxis), px, labelY, textPaint);
            }
        }
        if (mXAxis.enabled) {
            paint.setColor(mXAxis.axisLineColor);
            float y = mXAxis.position == XAxis.XAxisPosition.BOTTOM ? bottom : top;
            canvas.drawLine(left, y, right, y, paint);
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set, float xEnd) {
        Path line = new Path();
        float firstX = 0, lastX = 0;
        boolean started = false;
        for (Entry e : set.getValues()) {
            if (e.getX() > xEnd) break;
            float px = xPx(e.getX());
            float py = yPx(e.getY());
            if (!started) {
                line.moveTo(px, py);
                firstX = px;
                started = true;
            } else {
                line.lineTo(px, py);
            }
            lastX = px;
        }
        if (!started) return;
        if (set.drawFilled) {
            Path fill = new Path(line);
            fill.lineTo(lastX, bottom);
            fill.lineTo(firstX, bottom);
            fill.close();
            if (set.fillDrawable != null) {
                int saveId = canvas.save();
                canvas.clipPath(fill);
                set.fillDrawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                set.fillDrawable.draw(canvas);
                canvas.restoreToCount(saveId);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.color);
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.color);
        paint.setStrokeWidth(dp(set.lineWidth));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(9));
        textPaint.setColor(set.color);
        for (Entry e : set.getValues()) {
            if (e.getX() > xEnd) break;
            float px = xPx(e.getX());
            float py = yPx(e.getY());
            paint.setColor(set.circleColor);
            canvas.drawCircle(px, py, dp(set.circleRadius), paint);
            if (set.drawCircleHole) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(px, py, dp(set.circleRadius) / 2, paint);
            }
            if (set.drawValues) {
                // Point values are formatted by the left axis formatter, while the library formats
                // them with the data set's own value formatter.
                canvas.drawText(mAxisLeft.valueFormatter.getAxisLabel(e.getY(), mAxisLeft), px, py - dp(set.circleRadius) - dp(3), textPaint);
            }
        }
        paint.setStrokeWidth(dp(1));
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) return;
        LineDataSet set = (LineDataSet) mData.getDataSets().get(mHighlight.getDataSetIndex());
        float px = xPx(mHighlight.getX());
        float py = yPx(mHighlight.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.highLightColor);
        canvas.drawLine(px, top, px, bottom, paint);
        if (set.drawHorizontalHighlightIndicator) {
            canvas.drawLine(left, py, right, py, paint);
        }
        if (mMarker != null) {
            mMarker.draw(canvas, px, py);
        }
    }

    private void drawLegend(Canvas canvas, List<ILineDataSet> sets) {
        if (!mLegend.enabled) return;
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(dp(mLegend.textSize));
        textPaint.setColor(Color.BLACK);
        float x = left;
        float y = getHeight() - dp(6);
        for (ILineDataSet s : sets) {
            LineDataSet set = (LineDataSet) s;
            paint.setColor(set.color);
            paint.setStrokeWidth(dp(set.formLineWidth > 0 ? set.formLineWidth : 2));
            float formSize = dp(set.formSize > 0 ? set.formSize : 8);
            canvas.drawLine(x, y - textPaint.getTextSize() / 3, x + formSize, y - textPaint.getTextSize() / 3, paint);
            x += formSize + dp(4);
            canvas.drawText(set.getLabel(), x, y, textPaint);
            x += textPaint.measureText(set.getLabel()) + dp(10);
        }
        paint.setStrokeWidth(dp(1));
    }

    /**
     * A tap (or, with dragging on, a drag) picks the point nearest to it across the visible series;
     * a second tap on the same point clears it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        boolean drag = event.getAction() == MotionEvent.ACTION_MOVE && mDragEnabled;
        if (event.getAction() == MotionEvent.ACTION_UP || drag) {
            Entry nearest = null;
            int nearestSet = -1;
            float best = Float.MAX_VALUE;
            List<ILineDataSet> sets = mData.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                if (!sets.get(i).isVisible()) continue;
                for (Entry e : sets.get(i).getValues()) {
                    float d = Math.abs(xPx(e.getX()) - event.getX()) * 1000 + Math.abs(yPx(e.getY()) - event.getY());
                    if (d < best) {
                        best = d;
                        nearest = e;
                        nearestSet = i;
                    }
                }
            }
            if (nearest == null || nearest == mHighlightEntry && !drag) {
                mHighlight = null;
                mHighlightEntry = null;
            } else if (nearest != mHighlightEntry) {
                mHighlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
                mHighlightEntry = nearest;
                if (mMarker != null) {
                    mMarker.refreshContent(nearest, mHighlight);
                }
            }
            invalidate();
        }
        return true;
    }
}
