// Stands for MPAndroidChart's YAxis (com.github.mikephil.charting.components): a vertical axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
