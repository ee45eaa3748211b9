// Stand-in for the QuadFlask colour picker view: a grid of colour swatches to tap, written from this app's callers.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * First row: the initial colour. Then one row of pure hues, one of light hues, one of dark hues
 * and one of greys, with as many columns as the density. The tapped swatch is the selected colour.
 */
public class ColorPickerView extends View {

    /**
     * The enum keeps the library's two wheel types, but nothing in this stub reads it: the
     * library's view draws a colour wheel of the chosen type, while this one always draws the grid
     * of swatches.
     */
    public enum WHEEL_TYPE {
        FLOWER,
        CIRCLE
    }

    private static final int MIN_COLUMNS = 2;
    private static final int MAX_COLUMNS = 16;
    private static final int PALETTE_ROWS = 4;

    private final Paint mSwatchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mPalette = new ArrayList<>();
    private int mColumns = 10;
    private int mInitialColor = Color.WHITE;
    private int mSelectedColor = Color.WHITE;
    private int mSelectedIndex = -1;

    public ColorPickerView(Context context) {
        super(context);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
        buildPalette();
    }

    /** Shown in the first row and selected until another swatch is tapped. */
    public void setInitialColor(int color) {
        mInitialColor = color;
        mSelectedColor = color;
        mSelectedIndex = -1;
        invalidate();
    }

    /** Number of columns of the palette, kept between 2 and 16. */
    public void setDensity(int density) {
        // Here the density is the number of grid columns, clamped to 2 to 16, and it rebuilds the
        // palette; in the library it sets how finely the colour wheel is divided.
        mColumns = Math.max(MIN_COLUMNS, Math.min(MAX_COLUMNS, density));
        buildPalette();
        // A colour picked from the old palette stays selected only if the new one has it too.
        mSelectedIndex = mSelectedColor == mInitialColor ? -1 : mPalette.indexOf(mSelectedColor);
        if (mSelectedIndex == -1) {
            mSelectedColor = mInitialColor;
        }
        requestLayout();
        invalidate();
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    private void buildPalette() {
        mPalette.clear();
        for (int row = 0; row < PALETTE_ROWS; row++) {
            for (int col = 0; col < mColumns; col++) {
                float hue = 360f * col / mColumns;
                switch (row) {
                    case 0:
                        mPalette.add(Color.HSVToColor(new float[]{hue, 1f, 1f}));
                        break;
                    case 1:
                        mPalette.add(Color.HSVToColor(new float[]{hue, 0.4f, 1f}));
                        break;
                    case 2:
                        mPalette.add(Color.HSVToColor(new float[]{hue, 1f, 0.55f}));
                        break;
                    default:
                        int grey = Math.round(255f * col / (mColumns - 1));
                        mPalette.add(Color.rgb(grey, grey, grey));
                        break;
                }
            }
        }
    }

    private float cellSize() {
        return (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / mColumns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = Math.round(mColumns * 32f * getResources().getDisplayMetrics().density) + getPaddingLeft() + getPaddingRight();
        }
        float cell = (float) (width - getPaddingLeft() - getPaddingRight()) / mColumns;
        int height = Math.round(cell * (PALETTE_ROWS + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        if (cell <= 0f) {
            return;
        }
        drawSwatch(canvas, 0, 0, mInitialColor, mSelectedIndex == -1);
        for (int i = 0; i < mPalette.size(); i++) {
            drawSwatch(canvas, i / mColumns + 1, i % mColumns, mPalette.get(i), i == mSelectedIndex);
        }
    }

    private void drawSwatch(Canvas canvas, int row, int col, int color, boolean selected) {
        float cell = cellSize();
        float cx = getPaddingLeft() + (col + 0.5f) * cell;
        float cy = getPaddingTop() + (row + 0.5f) * cell;
        float radius = cell * 0.38f;
        mSwatchPaint.setColor(color);
        canvas.drawCircle(cx, cy, radius, mSwatchPaint);
        // A grey outline keeps white swatches visible; the selected one gets a dark ring.
        mRingPaint.setColor(selected ? Color.DKGRAY : Color.LTGRAY);
        canvas.drawCircle(cx, cy, selected ? cell * 0.46f : radius, mRingPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float cell = cellSize();
        if (cell <= 0f) {
            return true;
        }
        int col = (int) Math.floor((event.getX() - getPaddingLeft()) / cell);
        int row = (int) Math.floor((event.getY() - getPaddingTop()) / cell);
        if (row == 0 && col == 0) {
            mSelectedIndex = -1;
            mSelectedColor = mInitialColor;
        } else if (row >= 1 && row <= PALETTE_ROWS && col >= 0 && col < mColumns) {
            mSelectedIndex = (row - 1) * mColumns + col;
            mSelectedColor = mPalette.get(mSelectedIndex);
        }
        invalidate();
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
