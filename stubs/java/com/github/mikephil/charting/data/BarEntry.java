// Stand-in for the MPAndroidChart 2.x BarEntry class, written from this app's callers.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
