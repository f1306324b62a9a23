/*
 * Chart entry that stores an extra yActure value beside x and y for LineChartMarkView to display.
 */
package com.torvolia.unionpay.widget.chart;

import com.github.mikephil.charting.data.Entry;

public class MyEntry extends Entry
{
    /**
     * This is 0 until set, and the marker leaves out sets whose value is 0.
     */
    private float yActure;

    public MyEntry(float x, float y) {
        super(x, y);
    }

    public float getyActure() {
        return yActure;
    }

    public void setyActure(float yActure) {
        this.yActure = yActure;
    }

    @Override
    public String toString() {
        return "MyEntry{" +
                "yActure=" + yActure+"--"+super.getX()+"--"+super.getY()+
                '}';
    }
}
