// Stand-in for the MPAndroidChart 2.x BarData class (x labels plus bar data sets), written from this app's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarData {

    private final List<String> mXVals;
    private final List<IBarDataSet> mDataSets;
    private float mGroupSpace = 80f;
    private float mValueTextSize = 9f;

    public BarData(List<String> xVals, List<IBarDataSet> dataSets) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        mDataSets = dataSets == null ? new ArrayList<IBarDataSet>() : dataSets;
    }

    /** Space between two groups of bars, in percent of one bar's width. */
    public void setGroupSpace(float percent) {
        mGroupSpace = Math.max(0f, percent);
    }

    /** Text size of the value labels, in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<IBarDataSet> getDataSets() {
        return mDataSets;
    }

    public float getGroupSpace() {
        return mGroupSpace;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }
}
