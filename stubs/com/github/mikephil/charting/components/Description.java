// Stands for MPAndroidChart's Description (com.github.mikephil.charting.components): the text in a
// chart's corner, drawn while enabled.
package com.github.mikephil.charting.components;

public class Description {
    public boolean enabled = true;
    public String text = "Description Label";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
