// Stands for MPAndroidChart's AxisBase (com.github.mikephil.charting.components): what an axis
// shows (labels, grid, axis line) and its range start; the chart reads it when drawing.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    public boolean enabled = true;
    public int textColor = Color.BLACK;
    public float textSize = 10f;
    public int gridColor = Color.GRAY;
    public int axisLineColor = Color.GRAY;
    public boolean drawGridLines = true;
    public boolean customAxisMin;
    public float axisMinimum;
    public float granularity = 1f;
    public int labelCount = 6;
    public IAxisValueFormatter valueFormatter = new ValueFormatter() {
    };

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /**
     * The count is stored unclamped, and the chart only raises counts under 2; the library keeps
     * the count between 2 and 25.
     */
    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
