// Stands for MPAndroidChart's IDataSet (com.github.mikephil.charting.interfaces.datasets): a labelled
// series of entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    String getLabel();

    boolean isVisible();

    List<T> getValues();

    List<T> getEntriesForXValue(float xValue);
}
