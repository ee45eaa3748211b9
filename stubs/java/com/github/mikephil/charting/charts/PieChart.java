// Stand-in for the MPAndroidChart 2.x PieChart view: draws slices (with an optional hole and labels) and reports taps, written from this app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * Slices start at the top and run clockwise, each sized by its share of the sum of the values.
 * A selected slice is drawn larger by the data set's selection shift.
 */
public class PieChart extends ChartView {

    private static final float START_ANGLE = 270f;

    private PieData mData;
    private Highlight mHighlight;

    private final RectF mExtraOffsets = new RectF();
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mHighlightPerTap = true;

    // Layout of the last pass, shared by drawing and tapping.
    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Extra space around the pie, in dp, e.g. for labels drawn outside the slices. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets.set(left, top, right, bottom);
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** Radius of the half-transparent ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** This stand-in does not spin the pie: the value is accepted and has no effect. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** When disabled, taps neither select slices nor reach the listener. */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    /** The data last handed to setData, or null. */
    public PieData getData() {
        return mData;
    }

    /** Selects the slice of the first highlight; null or empty clears the selection. The listener is not called. */
    public void highlightValues(Highlight[] highlights) {
        mHighlight = highlights == null || highlights.length == 0 ? null : highlights[0];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, or before the view has a size, nothing at all is drawn here;
        // MPAndroidChart draws its no-data text instead when the data is null.
        if (mData == null || mData.getDataSet() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        computeLayout();
        PieDataSet set = mData.getDataSet();
        List<Entry> entries = set.getEntries();
        float total = total(entries);

        if (total > 0f) {
            float gap = entries.size() > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / mRadius) : 0f;
            float angle = START_ANGLE;
            RectF oval = new RectF();
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                float sweep = Math.abs(entry.getVal()) / total * 360f;
                float radius = isSelected(entry) ? mRadius + dp(set.getSelectionShift()) : mRadius;
                if (sweep > gap) {
                    oval.set(mCenterX - radius, mCenterY - radius, mCenterX + radius, mCenterY + radius);
                    mFillPaint.setColor(set.getColor(i));
                    canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, mFillPaint);
                }
                angle += sweep;
            }
        }

        if (mDrawHole) {
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                mFillPaint.setColor(mHoleColor);
                mFillPaint.setAlpha(100);
                canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadiusPercent / 100f, mFillPaint);
            }
            mFillPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mHoleRadiusPercent / 100f, mFillPaint);
        }

        if (total > 0f && mData.isDrawValuesEnabled()) {
            drawLabels(canvas, set, entries, total);
        }

        List<String> legendLabels = legendLabels();
        List<Integer> legendColors = new ArrayList<>();
        for (int i = 0; i < legendLabels.size(); i++) {
            legendColors.add(set.getColor(i));
        }
        drawLegend(canvas, legendLabels, legendColors);
        drawDescription(canvas);
    }

    /**
     * Each slice gets its x label and its value. A part set to OUTSIDE_SLICE is written at the end
     * of a two-part line leaving the slice; a part set to INSIDE_SLICE is written on the slice.
     */
    private void drawLabels(Canvas canvas, PieDataSet set, List<Entry> entries, float total) {
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        mTextPaint.setColor(mData.getValueTextColor());
        mLinePaint.setColor(mData.getValueTextColor());
        List<String> xVals = mData.getXVals();
        float insideRadius = mDrawHole ? mRadius * (1f + mHoleRadiusPercent / 100f) / 2f : mRadius * 0.6f;
        float angle = START_ANGLE;
        for (Entry entry : entries) {
            float sweep = Math.abs(entry.getVal()) / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);

            int xIndex = entry.getXIndex();
            String xLabel = xIndex >= 0 && xIndex < xVals.size() && xVals.get(xIndex) != null ? xVals.get(xIndex) : "";
            // The value is always written through formatValue; MPAndroidChart passes it through
            // the data set's value formatter, which is a DefaultValueFormatter unless another one
            // is set.
            String value = formatValue(entry.getVal());
            StringBuilder inside = new StringBuilder();
            StringBuilder outside = new StringBuilder();
            (set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? outside : inside).append(xLabel);
            StringBuilder valueTarget = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? outside : inside;
            if (valueTarget.length() > 0) {
                valueTarget.append(' ');
            }
            valueTarget.append(value);

            float baselineShift = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            if (inside.length() > 0) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(inside.toString(), mCenterX + insideRadius * cos, mCenterY + insideRadius * sin + baselineShift, mTextPaint);
            }
            if (outside.length() > 0) {
                float startRadius = mRadius * set.getValueLinePart1OffsetPercentage() / 100f;
                float elbowRadius = mRadius * (1f + set.getValueLinePart1Length());
                float x1 = mCenterX + startRadius * cos;
                float y1 = mCenterY + startRadius * sin;
                float x2 = mCenterX + elbowRadius * cos;
                float y2 = mCenterY + elbowRadius * sin;
                boolean rightSide = cos >= 0f;
                float x3 = x2 + (rightSide ? 1f : -1f) * mRadius * set.getValueLinePart2Length();
                canvas.drawLine(x1, y1, x2, y2, mLinePaint);
                canvas.drawLine(x2, y2, x3, y2, mLinePaint);
                mTextPaint.setTextAlign(rightSide ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(outside.toString(), x3 + (rightSide ? dp(2f) : -dp(2f)), y2 + baselineShift, mTextPaint);
            }
        }
    }

    @Override
    void onTap(float x, float y) {
        if (mData == null || mData.getDataSet() == null || !mHighlightPerTap || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        computeLayout();
        List<Entry> entries = mData.getDataSet().getEntries();
        float total = total(entries);
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        float distance = (float) Math.hypot(dx, dy);
        boolean inHole = mDrawHole && distance < mRadius * mHoleRadiusPercent / 100f;

        Entry hit = null;
        if (total > 0f && !inHole) {
            // Angle of the tap measured clockwise from the start of the first slice.
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            angle = ((angle - START_ANGLE) % 360f + 360f) % 360f;
            float start = 0f;
            for (Entry entry : entries) {
                float sweep = Math.abs(entry.getVal()) / total * 360f;
                float radius = isSelected(entry) ? mRadius + dp(mData.getDataSet().getSelectionShift()) : mRadius;
                if (angle >= start && angle < start + sweep) {
                    if (distance <= radius) {
                        hit = entry;
                    }
                    break;
                }
                start += sweep;
            }
        }

        // Tapping the slice that is already selected selects it again and calls onValueSelected
        // once more; in MPAndroidChart that same tap clears the selection and calls
        // onNothingSelected.
        if (hit != null) {
            mHighlight = new Highlight(hit.getXIndex(), 0);
            invalidate();
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(hit, 0, mHighlight);
            }
        } else {
            mHighlight = null;
            invalidate();
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        }
    }

    private void computeLayout() {
        float left = getPaddingLeft() + dp(mExtraOffsets.left);
        float top = getPaddingTop() + dp(mExtraOffsets.top);
        float right = getWidth() - getPaddingRight() - dp(mExtraOffsets.right);
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraOffsets.bottom) - legendHeight(legendLabels());
        float shift = mData.getDataSet() == null ? 0f : dp(mData.getDataSet().getSelectionShift());
        mCenterX = (left + right) / 2f;
        mCenterY = (top + bottom) / 2f;
        mRadius = Math.max(1f, Math.min(right - left, bottom - top) / 2f - shift);
    }

    private boolean isSelected(Entry entry) {
        return mHighlight != null && mHighlight.getXIndex() == entry.getXIndex();
    }

    private List<String> legendLabels() {
        List<String> labels = new ArrayList<>();
        int count = mData.getDataSet() == null ? 0 : mData.getDataSet().getEntries().size();
        List<String> xVals = mData.getXVals();
        for (int i = 0; i < count; i++) {
            labels.add(i < xVals.size() ? xVals.get(i) : "");
        }
        return labels;
    }

    private static float total(List<Entry> entries) {
        float total = 0f;
        for (Entry entry : entries) {
            total += Math.abs(entry.getVal());
        }
        return total;
    }
}
