// Stand-in for the MPAndroidChart 2.x BarChart view: draws grouped bars with value labels and reports taps, written from this app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * One slot per x index; the data sets' bars stand side by side in each slot. Axis bounds set by
 * the caller are kept; otherwise the range runs from min(0, lowest value) to max(0, highest value).
 */
public class BarChart extends ChartView {

    private static final int MAX_Y_LABELS = 50;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    private BarData mData;
    private boolean mDrawBarShadow;
    private boolean mDrawGridBackground = true;

    // Layout of the last pass, shared by drawing and tapping.
    private final RectF mContent = new RectF();
    private float mYMin;
    private float mYMax;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** This stand-in does not zoom: the value is accepted and has no effect. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This stand-in does not drag: the value is accepted and has no effect. */
    public void setDragEnabled(boolean enabled) {
    }

    /** This stand-in does not scale: the value is accepted and has no effect. */
    public void setScaleXEnabled(boolean enabled) {
    }

    /** This stand-in does not scale: the value is accepted and has no effect. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Draws a light full-height column behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Fills the plotting area with light grey. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    /** The data last handed to setData, or null. */
    public BarData getData() {
        return mData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, or before the view has a size, nothing at all is drawn here;
        // MPAndroidChart draws its no-data text instead when the data is null.
        if (mData == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        computeLayout();
        List<Float> ticks = yTicks();

        if (mDrawGridBackground) {
            mFillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mFillPaint);
        }

        // Grid lines and y labels
        mLinePaint.setColor(Color.LTGRAY);
        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setColor(Color.DKGRAY);
        for (float tick : ticks) {
            float y = valueToY(tick);
            canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
            float textY = y - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            if (mAxisLeft.isEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(yLabel(mAxisLeft, tick), mContent.left - dp(4f), textY, mTextPaint);
            }
            if (mAxisRight.isEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(yLabel(mAxisRight, tick), mContent.right + dp(4f), textY, mTextPaint);
            }
        }
        mLinePaint.setColor(Color.GRAY);
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mLinePaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mLinePaint);
        }
        float axisY = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mContent.bottom : mContent.top;
        canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mLinePaint);

        // Bars and their value labels
        List<IBarDataSet> sets = mData.getDataSets();
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        RectF bar = new RectF();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            ValueFormatter formatter = set.getValueFormatter();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                barRect(entry, s, bar);
                if (mDrawBarShadow) {
                    mFillPaint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(bar.left, mContent.top, bar.right, mContent.bottom, mFillPaint);
                }
                mFillPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, mFillPaint);

                String label = formatter != null
                        ? formatter.getFormattedValue(entry.getVal(), entry, s, mViewPortHandler)
                        : formatValue(entry.getVal());
                if (label != null) {
                    float textY = entry.getVal() >= 0
                            ? bar.top - dp(2f) - mTextPaint.descent()
                            : bar.bottom + dp(2f) - mTextPaint.ascent();
                    canvas.drawText(label, bar.centerX(), textY, mTextPaint);
                }
            }
        }

        drawXLabels(canvas);

        List<String> legendLabels = new ArrayList<>();
        List<Integer> legendColors = new ArrayList<>();
        for (IBarDataSet set : sets) {
            legendLabels.add(set.getLabel());
            // Only the first colour of each set reaches the legend; MPAndroidChart lists every
            // colour of a multi-coloured set, with the set's label after the last one.
            legendColors.add(set.getColor(0));
        }
        drawLegend(canvas, legendLabels, legendColors);
        drawDescription(canvas);
    }

    @Override
    void onTap(float x, float y) {
        if (mData == null || mSelectionListener == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        computeLayout();
        float minTouchHeight = dp(24f);
        List<IBarDataSet> sets = mData.getDataSets();
        RectF bar = new RectF();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                barRect(entry, s, bar);
                // Short bars get a taller touch area, grown away from the zero line.
                if (bar.height() < minTouchHeight) {
                    if (entry.getVal() >= 0) {
                        bar.top = bar.bottom - minTouchHeight;
                    } else {
                        bar.bottom = bar.top + minTouchHeight;
                    }
                }
                if (bar.contains(x, y)) {
                    // Only the listener is told; unlike MPAndroidChart, this stub does not draw
                    // the tapped bar as highlighted.
                    mSelectionListener.onValueSelected(entry, s, new Highlight(entry.getXIndex(), s));
                    return;
                }
            }
        }
        mSelectionListener.onNothingSelected();
    }

    /** Number of x slots: one per x label, or more if an entry has a larger x index. */
    private int slotCount() {
        int count = mData.getXVals().size();
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                count = Math.max(count, set.getEntryForIndex(i).getXIndex() + 1);
            }
        }
        return Math.max(count, 1);
    }

    private void computeLayout() {
        // Value range
        float dataMin = 0f;
        float dataMax = 0f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float v = set.getEntryForIndex(i).getVal();
                dataMin = Math.min(dataMin, v);
                dataMax = Math.max(dataMax, v);
            }
        }
        // Both y axes share this range, taken from the left axis alone, and no space is added
        // above or below it; in MPAndroidChart each axis keeps its own range, and YAxis pads the
        // data range by its top and bottom space percentages, ten percent each by default.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinValue() : dataMin;
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaxValue() : dataMax;
        if (mYMax <= mYMin) {
            if (mAxisLeft.isAxisMaxCustom() && !mAxisLeft.isAxisMinCustom()) {
                mYMin = mYMax - 1f;
            } else {
                mYMax = mYMin + 1f;
            }
        }

        // Space for y labels on each enabled side
        mTextPaint.setTextSize(dp(10f));
        float yLabelWidth = 0f;
        for (float tick : yTicksFor(mYMin, mYMax)) {
            yLabelWidth = Math.max(yLabelWidth, Math.max(
                    mAxisLeft.isEnabled() ? mTextPaint.measureText(yLabel(mAxisLeft, tick)) : 0f,
                    mAxisRight.isEnabled() ? mTextPaint.measureText(yLabel(mAxisRight, tick)) : 0f));
        }
        float pad = dp(8f);
        float left = getPaddingLeft() + pad + (mAxisLeft.isEnabled() ? yLabelWidth + dp(4f) : 0f);
        float right = getWidth() - getPaddingRight() - pad - (mAxisRight.isEnabled() ? yLabelWidth + dp(4f) : 0f);

        // Space for the x labels, the legend and the value labels
        float xLabelHeight = xLabelsHeight() + dp(4f);
        List<String> legendLabels = new ArrayList<>();
        for (IBarDataSet set : mData.getDataSets()) {
            legendLabels.add(set.getLabel());
        }
        float legend = legendHeight(legendLabels);
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        float valueText = mTextPaint.descent() - mTextPaint.ascent() + dp(2f);
        float top = getPaddingTop() + pad + valueText;
        float bottom = getHeight() - getPaddingBottom() - pad - legend - (mYMin < 0 ? valueText : 0f);
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom -= xLabelHeight;
        } else {
            top += xLabelHeight;
        }
        mContent.set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
    }

    private float valueToY(float value) {
        float clamped = Math.max(mYMin, Math.min(mYMax, value));
        return mContent.bottom - (clamped - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    /** Rectangle of one bar: its slot comes from the entry's x index, its place in the slot from the set index. */
    private void barRect(BarEntry entry, int setIndex, RectF out) {
        int setCount = Math.max(1, mData.getDataSets().size());
        float slotWidth = mContent.width() / slotCount();
        float barWidth = slotWidth / (setCount + mData.getGroupSpace() / 100f);
        float slotLeft = mContent.left + entry.getXIndex() * slotWidth;
        float barLeft = slotLeft + (slotWidth - setCount * barWidth) / 2f + setIndex * barWidth;
        float zeroY = valueToY(0f);
        float valueY = valueToY(entry.getVal());
        out.set(barLeft, Math.min(zeroY, valueY), barLeft + barWidth, Math.max(zeroY, valueY));
    }

    private float xLabelsHeight() {
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        float max = 0f;
        for (String label : mData.getXVals()) {
            float width = mTextPaint.measureText(label == null ? "" : label);
            max = Math.max(max, (float) (Math.abs(width * Math.sin(angle)) + Math.abs(textHeight * Math.cos(angle))));
        }
        return max;
    }

    /** Each label is rotated about its own centre, then placed just outside the x axis line. */
    private void drawXLabels(Canvas canvas) {
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float angle = mXAxis.getLabelRotationAngle();
        double radians = Math.toRadians(angle);
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        float slotWidth = mContent.width() / slotCount();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        List<String> labels = mData.getXVals();
        // Every label is drawn, even where neighbours overlap; MPAndroidChart skips labels on its
        // own when they would crowd together.
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            float width = mTextPaint.measureText(label);
            float extent = (float) (Math.abs(width * Math.sin(radians)) + Math.abs(textHeight * Math.cos(radians)));
            float centerX = mContent.left + (i + 0.5f) * slotWidth;
            float centerY = bottom ? mContent.bottom + dp(4f) + extent / 2f : mContent.top - dp(4f) - extent / 2f;
            canvas.save();
            canvas.translate(centerX, centerY);
            canvas.rotate(angle);
            canvas.drawText(label, 0f, -(mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
            canvas.restore();
        }
    }

    private List<Float> yTicks() {
        return yTicksFor(mYMin, mYMax);
    }

    /** About five evenly spaced values on a 1, 2, 5 step, never closer than the granularity. */
    private List<Float> yTicksFor(float min, float max) {
        List<Float> ticks = new ArrayList<>();
        float range = max - min;
        if (range <= 0f) {
            return ticks;
        }
        double raw = range / 5.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double ratio = raw / magnitude;
        double step = (ratio <= 1 ? 1 : ratio <= 2 ? 2 : ratio <= 5 ? 5 : 10) * magnitude;
        if (step < mAxisLeft.getGranularity()) {
            step = mAxisLeft.getGranularity();
        }
        double first = Math.ceil(min / step) * step;
        for (int i = 0; i < MAX_Y_LABELS; i++) {
            double value = first + i * step;
            if (value > max + step * 1e-3) {
                break;
            }
            ticks.add((float) value);
        }
        return ticks;
    }

    private String yLabel(YAxis axis, float value) {
        YAxisValueFormatter formatter = axis.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value, axis) : formatValue(value);
    }
}
