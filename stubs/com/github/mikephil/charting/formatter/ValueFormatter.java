// Stands for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter): labels an axis
// value, by default as the number itself.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter implements IAxisValueFormatter {

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Whole values drop ".0" here, unlike MPAndroidChart's plain String.valueOf label.
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
