// Stands for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data): a labelled series with
// the look LineChart draws it in (line colour and width in dp, circles, fill, highlight line).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR
    }

    private final List<Entry> values;
    private final String label;
    // The look below is read by LineChart when it draws the series.
    public int color = Color.rgb(140, 234, 255);
    public int circleColor = Color.rgb(140, 234, 255);
    public int highLightColor = Color.rgb(255, 187, 115);
    public float lineWidth = 1f;
    public float circleRadius = 4f;
    public boolean drawCircleHole = true;
    public boolean drawFilled;
    public boolean drawValues = true;
    public boolean drawHorizontalHighlightIndicator = true;
    public float formLineWidth;
    public float formSize;
    public Drawable fillDrawable;
    public Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Always true in this stub, unlike MPAndroidChart, where it returns the flag that setVisible
     * sets.
     */
    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public List<Entry> getValues() {
        return values;
    }

    @Override
    public List<Entry> getEntriesForXValue(float xValue) {
        List<Entry> entries = new ArrayList<>();
        for (Entry e : values) {
            if (e.getX() == xValue) {
                entries.add(e);
            }
        }
        return entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    /**
     * Stores the width as given in this stub, unlike MPAndroidChart, which clamps it to 0 to 10 dp
     * and converts it to pixels.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * Takes any radius in this stub, unlike MPAndroidChart, which converts it to pixels and
     * ignores a radius below 1 dp.
     */
    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        this.drawHorizontalHighlightIndicator = enabled;
    }

    public void setFormLineWidth(float formLineWidth) {
        this.formLineWidth = formLineWidth;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
