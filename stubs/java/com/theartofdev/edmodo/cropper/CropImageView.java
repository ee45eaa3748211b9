// Stand-in for the Android-Image-Cropper CropImageView: an ImageView that can draw crop guidelines, written from this app's callers.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows its image fitted in the view and, over it, a frame split in thirds: always (ON), while
 * touched (ON_TOUCH) or never (OFF). With no image nothing is drawn over it.
 */
public class CropImageView extends ImageView {

    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    private final Paint mGuidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Guidelines mGuidelines = Guidelines.ON_TOUCH;
    private boolean mTouched;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mGuidelinePaint.setStyle(Paint.Style.STROKE);
        mGuidelinePaint.setColor(Color.argb(170, 255, 255, 255));
        mGuidelinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines == null ? Guidelines.ON_TOUCH : guidelines;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGuidelines != Guidelines.ON_TOUCH || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        mTouched = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        invalidate();
        if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        if (mGuidelines == Guidelines.OFF || (mGuidelines == Guidelines.ON_TOUCH && !mTouched)) {
            return;
        }
        RectF frame = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, mGuidelinePaint);
        for (int i = 1; i < 3; i++) {
            float x = frame.left + frame.width() * i / 3f;
            float y = frame.top + frame.height() * i / 3f;
            canvas.drawLine(x, frame.top, x, frame.bottom, mGuidelinePaint);
            canvas.drawLine(frame.left, y, frame.right, y, mGuidelinePaint);
        }
    }
}
