// Stand-in for the MPAndroidChart 2.x PieDataSet class, written from this app's callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private final List<Entry> mEntries;
    private List<Integer> mColors = new ArrayList<>();
    private float mSliceSpace;
    private float mSelectionShift = 18f;
    private float mValueLinePart1OffsetPercentage = 75f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<Entry> yVals, String label) {
        mEntries = yVals == null ? new ArrayList<Entry>() : yVals;
        mColors.add(Color.rgb(140, 234, 255));
    }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float spaceDp) {
        mSliceSpace = Math.max(0f, spaceDp);
    }

    /** How far a selected slice moves out, in dp. */
    public void setSelectionShift(float shiftDp) {
        mSelectionShift = shiftDp;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors == null || colors.isEmpty() ? mColors : new ArrayList<>(colors);
    }

    /** Where the label line starts, in percent of the radius. */
    public void setValueLinePart1OffsetPercentage(float percent) {
        mValueLinePart1OffsetPercentage = percent;
    }

    /** Length of the first (radial) part of the label line, as a fraction of the radius. */
    public void setValueLinePart1Length(float length) {
        mValueLinePart1Length = length;
    }

    /** Length of the second (horizontal) part of the label line, as a fraction of the radius. */
    public void setValueLinePart2Length(float length) {
        mValueLinePart2Length = length;
    }

    public void setXValuePosition(ValuePosition position) {
        mXValuePosition = position;
    }

    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }

    public float getValueLinePart1OffsetPercentage() {
        return mValueLinePart1OffsetPercentage;
    }

    public float getValueLinePart1Length() {
        return mValueLinePart1Length;
    }

    public float getValueLinePart2Length() {
        return mValueLinePart2Length;
    }

    public ValuePosition getXValuePosition() {
        return mXValuePosition;
    }

    public ValuePosition getYValuePosition() {
        return mYValuePosition;
    }
}
