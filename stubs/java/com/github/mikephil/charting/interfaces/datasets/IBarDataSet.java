// Stand-in for the MPAndroidChart 2.x IBarDataSet interface: what the stand-in BarChart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IBarDataSet {

    String getLabel();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** Colour of the entry at this position in the set. */
    int getColor(int index);

    /** Null when the set has none; the chart then prints the plain value. */
    ValueFormatter getValueFormatter();
}
