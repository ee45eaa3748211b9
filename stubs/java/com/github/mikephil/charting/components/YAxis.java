// Stand-in for the MPAndroidChart 2.x YAxis class (value range and labels of a side axis), written from this app's callers.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis {

    private boolean mEnabled = true;
    private boolean mCustomMin;
    private boolean mCustomMax;
    private float mAxisMinValue;
    private float mAxisMaxValue;
    private float mGranularity;
    private YAxisValueFormatter mValueFormatter;

    /** Fixes the bottom of the axis; it stays in force when new data is set. */
    public void setAxisMinValue(float min) {
        mCustomMin = true;
        mAxisMinValue = min;
    }

    /** Fixes the top of the axis; it stays in force when new data is set. */
    public void setAxisMaxValue(float max) {
        mCustomMax = true;
        mAxisMaxValue = max;
    }

    /** Smallest step between two axis labels. */
    public void setGranularity(float granularity) {
        mGranularity = Math.max(0f, granularity);
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setValueFormatter(YAxisValueFormatter f) {
        mValueFormatter = f;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isAxisMinCustom() {
        return mCustomMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomMax;
    }

    public float getAxisMinValue() {
        return mAxisMinValue;
    }

    public float getAxisMaxValue() {
        return mAxisMaxValue;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public YAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
