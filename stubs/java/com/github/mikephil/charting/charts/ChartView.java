// Stand-in for the shared part of the MPAndroidChart 2.x chart views (listener, description, legend, taps), written from this app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Base of the stand-in charts. Subclasses draw their data and decide what a tap at a point hits.
 */
abstract class ChartView extends View {

    protected final float mDensity;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected OnChartValueSelectedListener mSelectionListener;
    private final Legend mLegend = new Legend();
    private String mDescription = "";

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mTapCandidate;

    ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFillPaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1f));
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Text drawn in the bottom right corner; empty draws nothing. */
    public void setDescription(String description) {
        mDescription = description == null ? "" : description;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mTapCandidate = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > mTouchSlop || Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mTapCandidate = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mTapCandidate) {
                    mTapCandidate = false;
                    performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mTapCandidate = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Handles a tap at a point of the view: a hit calls onValueSelected, a miss onNothingSelected. */
    abstract void onTap(float x, float y);

    protected float dp(float value) {
        return value * mDensity;
    }

    /** Plain label of a value: whole numbers without decimals, others with one. */
    protected static String formatValue(float value) {
        if (value == Math.rint(value) && !Float.isInfinite(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(Math.round(value * 10f) / 10f);
    }

    /** Height the legend needs at the bottom of the view, 0 when disabled or empty. */
    protected float legendHeight(List<String> labels) {
        if (!mLegend.isEnabled() || labels.isEmpty()) {
            return 0f;
        }
        return dp(10f) + dp(8f);
    }

    /** Draws one coloured square and label per item, in a row along the bottom edge. */
    protected void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        if (legendHeight(labels) == 0f) {
            return;
        }
        float size = dp(8f);
        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float x = getPaddingLeft() + dp(4f);
        float bottom = getHeight() - getPaddingBottom() - dp(4f);
        for (int i = 0; i < labels.size(); i++) {
            mFillPaint.setColor(colors.get(i));
            canvas.drawRect(x, bottom - size, x + size, bottom, mFillPaint);
            x += size + dp(4f);
            String label = labels.get(i) == null ? "" : labels.get(i);
            canvas.drawText(label, x, bottom, mTextPaint);
            x += mTextPaint.measureText(label) + dp(10f);
        }
    }

    protected void drawDescription(Canvas canvas) {
        if (mDescription.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(9f));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription, getWidth() - getPaddingRight() - dp(4f), getHeight() - getPaddingBottom() - dp(4f), mTextPaint);
    }
}
