/*
 * Draws a scrollable multi-day calendar: a header row of dates, plus a row of all-day events when
 * the visible days have any, a left column of hour labels, and a grid where timed events sit in
 * day columns. The horizontal position is a fractional day offset from the creation day's midnight
 * and the vertical one is pixels from midnight; drags, flings and the two OverScrollers all go
 * through setDayOffset and setScrollPosition, which tell the listeners and invalidate. Each onDraw
 * takes events from cached months, loading a month through MonthLoader the first time it is
 * needed, and records the drawn rectangles so that a tap can be matched to its event.
 */
package com.ixlavio.scolarit.coba.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Calendar view showing a number of days side by side (columns) and the 24 hours of those days
 * (rows). Events are asked month by month from a {@link MonthLoader.MonthChangeListener}. The view
 * scrolls vertically through the hours and horizontally by whole days.
 */
public class WeekView extends View {

    /**
     * Called on a tap with the event and a copy of its visible, clipped rectangle in view
     * coordinates.
     */
    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    /**
     * Fired only when the rounded first visible day changes; the listener gets a copy of the new
     * day.
     */
    public interface ScrollListener {
        /**
         * @param oldFirstVisibleDay null on the first call
         */
        void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay);
    }

    /**
     * Fired from setScrollPosition whenever the top hour differs from the last one reported, so it
     * runs on every step of a scroll.
     */
    public interface HourListener {
        /**
         * @param hour the hour shown at the top of the grid, e.g. 8.5 for 8:30
         */
        void onHourChanged(double hour);
    }

    private static final int HOURS = 24;
    /**
     * Nominal day length, used only to count the days between two midnights, never to step from
     * one day to the next.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /** Horizontal scroller units per day: the scroller works in ints, the offset in days. */
    private static final int UNITS_PER_DAY = 1000;
    /**
     * Milliseconds of the snap animation to a whole day.
     */
    private static final int SNAP_DURATION = 250;

    /**
     * The axis is locked by the first scroll step of a gesture, so one drag moves either days or
     * hours, not both.
     */
    private enum Direction { NONE, HORIZONTAL, VERTICAL }

    private final float mDensity;
    private final Paint mLinePaint = new Paint();
    private final Paint mHeaderBackgroundPaint = new Paint();
    private final Paint mEventBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNowLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mHeaderTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mEventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Works in day units times UNITS_PER_DAY; the vertical scroller works directly in pixels of
     * mScrollPosition.
     */
    private final OverScroller mHorizontalScroller;
    private final OverScroller mVerticalScroller;
    private final GestureDetector mGestureDetector;

    /**
     * Values below 1 are treated as 1 through visibleDays().
     */
    private int mNumberOfVisibleDays = 3;
    /**
     * Pixel height of one hour; the whole grid is 24 times this.
     */
    private int mHourHeight = 120;
    private int mHeaderTextColor = Color.DKGRAY;
    private int mTodayHeaderTextColor = Color.BLUE;
    private int mDefaultEventColor = Color.GRAY;
    private DateTimeInterpreter mDateTimeInterpreter;
    private MonthLoader mMonthLoader;
    private EventClickListener mEventClickListener;
    private ScrollListener mScrollListener;
    private HourListener mHourListener;

    /** Midnight of the day the view was created: day offsets count from it. */
    private final Calendar mOrigin;
    /** Days from the origin to the first visible column; fractional while scrolling. */
    private float mDayOffset;
    /** Pixels from midnight to the top of the visible grid. */
    private float mScrollPosition;
    private Direction mDirection = Direction.NONE;
    /**
     * Set when a fling starts its own animation, so that touch-up does not start a second snap.
     */
    private boolean mFlung;
    /**
     * Day offset rounded at touch-down; a horizontal fling pages from here, not from where the
     * drag ended.
     */
    private float mGestureStartOffset;
    /**
     * Last day reported to the ScrollListener; null until the first report.
     */
    private Calendar mLastFirstVisibleDay;
    /**
     * Starts at -1 so that the first position is always reported.
     */
    private double mLastHour = -1;

    /**
     * Recomputed on each draw from the widest hour label; the constructor's value only serves
     * until the first draw.
     */
    private float mTimeColumnWidth;
    /**
     * Grows by one all-day row in onDraw when any visible day has all-day events.
     */
    private float mHeaderHeight;
    private final float mPadding;

    /** Events by month, keyed year * 12 + 0-based month; a missing key means not loaded yet. */
    private final SparseArray<List<WeekViewEvent>> mMonthEvents = new SparseArray<>();
    /** Events drawn in the last frame and their rectangles, for taps. */
    private final List<WeekViewEvent> mDrawnEvents = new ArrayList<>();
    /**
     * Parallel to mDrawnEvents: the rectangle at index i belongs to the event at index i.
     */
    private final List<RectF> mDrawnRects = new ArrayList<>();

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mDensity = getResources().getDisplayMetrics().density;
        mPadding = 4 * mDensity;

        mLinePaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        mLinePaint.setStrokeWidth(Math.max(1, mDensity));
        mHeaderBackgroundPaint.setColor(Color.rgb(0xF5, 0xF5, 0xF5));
        mNowLinePaint.setColor(Color.RED);
        mNowLinePaint.setStrokeWidth(2 * mDensity);
        mHeaderTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mHeaderTextPaint.setColor(mHeaderTextColor);
        mEventTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mEventTextPaint.setColor(Color.WHITE);

        // First estimates of the layout, used until onDraw measures the interpreter's labels.
        mTimeColumnWidth = mHeaderTextPaint.measureText("00:00") + 2 * mPadding;
        mHeaderHeight = textHeight(mHeaderTextPaint) + 2 * mPadding;

        // Fixed origin: goToDate, dayAt and every day offset count from this midnight.
        mOrigin = startOfDay(Calendar.getInstance());
        mHorizontalScroller = new OverScroller(context);
        mVerticalScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, mGestureListener);
    }

    // ---------------------------------------------------------------- settings

    public void setNumberOfVisibleDays(int numberOfVisibleDays) {
        // Not clamped; zero or negative values count as one day through visibleDays().
        mNumberOfVisibleDays = numberOfVisibleDays;
        invalidate();
    }

    public int getNumberOfVisibleDays() {
        return mNumberOfVisibleDays;
    }

    public void setDateTimeInterpreter(DateTimeInterpreter dateTimeInterpreter) {
        mDateTimeInterpreter = dateTimeInterpreter;
        invalidate();
    }

    /**
     * Keeps the hour shown at the top of the grid.
     */
    public void setHourHeight(int hourHeight) {
        // Non-positive heights are ignored, so mHourHeight stays positive for every later division
        // by it.
        if (hourHeight <= 0) {
            return;
        }
        // Keeps the same top hour: e.g. 240 px at 120 px per hour is hour 2, and at 60 px per hour
        // the new position is 120 px, still hour 2.
        float hour = mScrollPosition / mHourHeight;
        mHourHeight = hourHeight;
        setScrollPosition(hour * hourHeight);
    }

    public void setNowLineColor(int color) {
        mNowLinePaint.setColor(color);
        invalidate();
    }

    public void setTodayHeaderTextColor(int color) {
        mTodayHeaderTextColor = color;
        invalidate();
    }

    public void setOnEventClickListener(EventClickListener listener) {
        mEventClickListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    public void setMonthChangeListener(MonthLoader.MonthChangeListener listener) {
        // A new source also drops every cached month, so the new listener is asked for each
        // visible month.
        mMonthLoader = listener != null ? new MonthLoader(listener) : null;
        notifyDatasetChanged();
    }

    public void setHourListener(HourListener listener) {
        mHourListener = listener;
        // Reset so that the next line reports the current hour to the new listener at once.
        mLastHour = -1;
        setScrollPosition(mScrollPosition);
    }

    /**
     * Forgets every loaded month, so the visible months are asked again on the next draw.
     */
    public void notifyDatasetChanged() {
        mMonthEvents.clear();
        invalidate();
    }

    // ---------------------------------------------------------------- navigation

    public void goToToday() {
        goToDate(Calendar.getInstance());
    }

    /**
     * Makes the given day the first visible column.
     */
    public void goToDate(Calendar date) {
        // Stops any running snap or fling first; otherwise computeScroll would move the offset
        // away again.
        mHorizontalScroller.forceFinished(true);
        mDirection = Direction.NONE;
        // The offset is a whole number of days, so no snap follows.
        setDayOffset(daysFromOrigin(date));
    }

    /**
     * Scrolls so that the given hour (0 to 24) is at the top of the grid, or as near as the
     * view's height allows.
     */
    public void goToHour(double hour) {
        mVerticalScroller.forceFinished(true);
        // The hour is clamped to 0–24 here, and the pixel value is clamped again to the maximum in
        // setScrollPosition, so a late hour may end up lower than the top of the grid.
        setScrollPosition((float) (Math.max(0, Math.min(HOURS, hour)) * mHourHeight));
    }

    // ---------------------------------------------------------------- scrolling state

    private void setDayOffset(float offset) {
        // The only place the horizontal offset changes; drags, the scroller and goToDate all pass
        // through here.
        mDayOffset = offset;
        notifyFirstVisibleDay();
        invalidate();
    }

    private void notifyFirstVisibleDay() {
        if (mScrollListener == null) {
            return;
        }
        // Rounding makes a column count as first once the column before it shows less than half of
        // itself, e.g. offset 2.6 reports day 3.
        Calendar first = dayAt(Math.round(mDayOffset));
        if (mLastFirstVisibleDay == null || first.getTimeInMillis() != mLastFirstVisibleDay.getTimeInMillis()) {
            Calendar old = mLastFirstVisibleDay;
            mLastFirstVisibleDay = first;
            // A clone is passed, so the listener cannot change the stored day.
            mScrollListener.onFirstVisibleDayChanged((Calendar) first.clone(), old);
        }
    }

    private void setScrollPosition(float position) {
        // Clamped only once the view has a height; before layout any non-negative value is kept
        // and then clamped again in onSizeChanged.
        if (getHeight() > 0) {
            position = Math.max(0, Math.min(maxScrollPosition(), position));
        }
        mScrollPosition = Math.max(0, position);
        // A fractional hour, e.g. 150 px at 120 px per hour gives 1.25.
        double hour = mScrollPosition / mHourHeight;
        if (mHourListener != null && hour != mLastHour) {
            mLastHour = hour;
            mHourListener.onHourChanged(hour);
        }
        invalidate();
    }

    private float maxScrollPosition() {
        // Grid height minus the room below the header: e.g. 24 × 120 = 2880 px in a 1000 px view
        // with a 100 px header gives 1980.
        return Math.max(0, HOURS * mHourHeight - (getHeight() - mHeaderHeight));
    }

    private int visibleDays() {
        return Math.max(1, mNumberOfVisibleDays);
    }

    private float dayWidth() {
        // At least 1 px, so the division by the day width in onScroll never divides by zero before
        // layout; e.g. 1080 px wide, a 120 px time column and 3 days give 320 px.
        return Math.max(1, (getWidth() - mTimeColumnWidth) / visibleDays());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clamps the vertical position again for the new height.
        setScrollPosition(mScrollPosition);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports how much vertical room is left, so a parent can decide whether to take over the
        // gesture.
        return direction < 0 ? mScrollPosition > 0 : mScrollPosition < maxScrollPosition();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mHorizontalScroller.computeScrollOffset()) {
            // Scroller x is in thousandths of a day, e.g. 2500 gives offset 2.5; the next
            // invalidation keeps the animation running on the next frame.
            setDayOffset(mHorizontalScroller.getCurrX() / (float) UNITS_PER_DAY);
            postInvalidateOnAnimation();
        }
        if (mVerticalScroller.computeScrollOffset()) {
            setScrollPosition(mVerticalScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private void scrollToDay(float targetOffset) {
        // Starts from the current offset in scroller units, so the animation continues from where
        // the drag stopped.
        int start = Math.round(mDayOffset * UNITS_PER_DAY);
        mHorizontalScroller.forceFinished(true);
        // dx is the distance to the target in the same units, e.g. from 2.4 days (2400) to day 3
        // gives 600.
        mHorizontalScroller.startScroll(start, 0, Math.round(targetOffset * UNITS_PER_DAY) - start, 0, SNAP_DURATION);
        postInvalidateOnAnimation();
    }

    // ---------------------------------------------------------------- touch

    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Touching stops any running animation and resets the state of the gesture.
            mHorizontalScroller.forceFinished(true);
            mVerticalScroller.forceFinished(true);
            mDirection = Direction.NONE;
            mFlung = false;
            mGestureStartOffset = Math.round(mDayOffset);
            // Returning true lets the detector go on to report the scroll, fling and tap of this
            // gesture.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mDirection == Direction.NONE) {
                // The first movement decides the axis; a tie goes vertical.
                mDirection = Math.abs(distanceX) > Math.abs(distanceY) ? Direction.HORIZONTAL : Direction.VERTICAL;
                if (mDirection == Direction.HORIZONTAL && getParent() != null) {
                    // Keeps a parent from taking over a horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            if (mDirection == Direction.HORIZONTAL) {
                // distanceX is the previous x minus the current one, so dragging left brings later
                // days in: e.g. 160 px with 320 px days adds 0.5 day.
                setDayOffset(mDayOffset + distanceX / dayWidth());
            } else {
                // Clamped inside setScrollPosition.
                setScrollPosition(mScrollPosition + distanceY);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mFlung = true;
            // Pages from the offset rounded at touch-down: e.g. start 10, 3 visible days and a
            // leftward fling go to day 13.
            if (mDirection == Direction.HORIZONTAL) {
                // a fling turns a whole page of visible days
                scrollToDay(mGestureStartOffset + (velocityX < 0 ? visibleDays() : -visibleDays()));
            } else {
                // Velocity is negated because a downward finger speed scrolls toward earlier
                // hours; the fling stops at the current maximum position.
                mVerticalScroller.fling(0, Math.round(mScrollPosition), 0, Math.round(-velocityY), 0, 0, 0,
                        Math.round(maxScrollPosition()));
                postInvalidateOnAnimation();
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Scans from the last rectangle drawn, which lies on top, so overlapping hits go to
            // the topmost event.
            for (int i = mDrawnRects.size() - 1; i >= 0; i--) {
                if (mDrawnRects.get(i).contains(e.getX(), e.getY())) {
                    if (mEventClickListener != null) {
                        playSoundEffect(android.view.SoundEffectConstants.CLICK);
                        mEventClickListener.onEventClick(mDrawnEvents.get(i), new RectF(mDrawnRects.get(i)));
                    }
                    // A hit is consumed even when no listener is set.
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; the snap below is added on release.
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Without a fling, a drag that stopped between days snaps to the nearest whole day;
            // after a horizontal fling the snap is already running.
            if (!mFlung && mDayOffset != Math.round(mDayOffset)) {
                scrollToDay(Math.round(mDayOffset));
            }
            // Frees the axis for the next gesture.
            mDirection = Direction.NONE;
        }
        return handled || super.onTouchEvent(event);
    }

    // ---------------------------------------------------------------- events

    private List<WeekViewEvent> eventsOfMonth(Calendar day) {
        // The key uses the 0-based month, e.g. March 2019 is 2019 × 12 + 2 = 24230.
        int key = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
        List<WeekViewEvent> events = mMonthEvents.get(key);
        // A month not in the cache is loaded once and stored even when empty, so the listener is
        // not asked again until notifyDatasetChanged.
        if (events == null) {
            events = new ArrayList<>();
            if (mMonthLoader != null) {
                // MonthLoader takes a 1-based month.
                events.addAll(mMonthLoader.load(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1));
            }
            mMonthEvents.put(key, events);
        }
        return events;
    }

    /**
     * @return the events of the day starting at dayStart, all-day ones or timed ones
     */
    private List<WeekViewEvent> eventsOfDay(Calendar day, boolean allDay) {
        long dayStart = day.getTimeInMillis();
        long dayEnd = endOfDay(day);
        List<WeekViewEvent> result = new ArrayList<>();
        // Only the events returned for this day's own month are examined.
        for (WeekViewEvent e : eventsOfMonth(day)) {
            if (e.isAllDay() == allDay && e.getStartTime() != null && e.getEndTime() != null) {
                // All-day events count from the midnight of their start day, so one that ended
                // earlier that day still covers it.
                long start = allDay ? startOfDay(e.getStartTime()).getTimeInMillis() : e.getStartTime().getTimeInMillis();
                // Zero-length or reversed events get 1 ms, so they still overlap the day that
                // holds their start.
                long end = Math.max(start + 1, e.getEndTime().getTimeInMillis());
                // Half-open overlap test: an event ending exactly at midnight does not reach into
                // the next day.
                if (start < dayEnd && end > dayStart) {
                    result.add(e);
                }
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reports the first visible day here too, so a listener set before any scroll hears of it
        // on the next draw.
        notifyFirstVisibleDay();
        // Tap targets are rebuilt from this frame only.
        mDrawnEvents.clear();
        mDrawnRects.clear();

        // floor gives the leftmost, possibly half-hidden column, and one extra column covers the
        // partial one on the right: offset 2.4 with 3 days draws columns 2 to 5.
        int firstIndex = (int) Math.floor(mDayOffset);
        int columns = visibleDays() + 1;
        float headerTextHeight = textHeight(mHeaderTextPaint);

        // left column width from the widest hour label
        float timeWidth = 0;
        for (int h = 0; h < HOURS; h++) {
            timeWidth = Math.max(timeWidth, mHeaderTextPaint.measureText(interpretTime(h)));
        }
        // Follows the interpreter's labels, so a wider time format widens the column.
        mTimeColumnWidth = timeWidth + 2 * mPadding;

        // header height grows with a row for all-day events when the visible days have some
        boolean hasAllDay = false;
        // Stops at the first visible day that has an all-day event.
        for (int i = 0; i < columns && !hasAllDay; i++) {
            hasAllDay = !eventsOfDay(dayAt(firstIndex + i), true).isEmpty();
        }
        float allDayRowHeight = textHeight(mEventTextPaint) + 2 * mPadding;
        mHeaderHeight = headerTextHeight + 2 * mPadding + (hasAllDay ? allDayRowHeight : 0);
        // A taller header leaves less room for the grid, so the position is clamped again.
        if (mScrollPosition > maxScrollPosition()) {
            setScrollPosition(mScrollPosition);
        }

        float dayWidth = dayWidth();
        // The y of midnight, which lies above the header once the grid is scrolled down.
        float gridTop = mHeaderHeight - mScrollPosition;
        Calendar today = startOfDay(Calendar.getInstance());

        // grid: hour lines, day separators, timed events and the now line
        canvas.save();
        canvas.clipRect(mTimeColumnWidth, mHeaderHeight, getWidth(), getHeight());
        for (int h = 0; h <= HOURS; h++) {
            float y = gridTop + h * mHourHeight;
            canvas.drawLine(mTimeColumnWidth, y, getWidth(), y, mLinePaint);
        }
        for (int i = 0; i < columns; i++) {
            Calendar day = dayAt(firstIndex + i);
            // Column x, e.g. offset 2.4, day 3, width 320 and a 120 px time column give 120 + 0.6
            // × 320 = 312.
            float left = mTimeColumnWidth + (firstIndex + i - mDayOffset) * dayWidth;
            canvas.drawLine(left, mHeaderHeight, left, getHeight(), mLinePaint);
            drawTimedEvents(canvas, day, left, dayWidth, gridTop);

            if (day.getTimeInMillis() == today.getTimeInMillis()) {
                Calendar now = Calendar.getInstance();
                // The now line sits at the current hour and minute on today's column only.
                float y = gridTop + (now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60f) * mHourHeight;
                canvas.drawLine(left, y, left + dayWidth, y, mNowLinePaint);
                canvas.drawCircle(left, y, 3 * mDensity, mNowLinePaint);
            }
        }
        canvas.restore();

        // left column: hour labels
        canvas.save();
        canvas.clipRect(0, mHeaderHeight, mTimeColumnWidth, getHeight());
        canvas.drawRect(0, mHeaderHeight, mTimeColumnWidth, getHeight(), mHeaderBackgroundPaint);
        mHeaderTextPaint.setColor(mHeaderTextColor);
        mHeaderTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int h = 0; h < HOURS; h++) {
            float y = gridTop + h * mHourHeight;
            // Labels sit just under each hour line, aligned to the right of the column; ascent is
            // negative, so subtracting it moves the baseline down.
            canvas.drawText(interpretTime(h), mTimeColumnWidth - mPadding, y + mPadding - mHeaderTextPaint.ascent(), mHeaderTextPaint);
        }
        canvas.restore();

        // header row: dates and all-day events
        canvas.drawRect(0, 0, getWidth(), mHeaderHeight, mHeaderBackgroundPaint);
        canvas.save();
        // Clipped so that scrolling dates do not cover the corner above the time column.
        canvas.clipRect(mTimeColumnWidth, 0, getWidth(), mHeaderHeight);
        mHeaderTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < columns; i++) {
            Calendar day = dayAt(firstIndex + i);
            float left = mTimeColumnWidth + (firstIndex + i - mDayOffset) * dayWidth;
            boolean isToday = day.getTimeInMillis() == today.getTimeInMillis();
            mHeaderTextPaint.setColor(isToday ? mTodayHeaderTextColor : mHeaderTextColor);
            mHeaderTextPaint.setFakeBoldText(isToday);
            canvas.drawText(interpretDate(day), left + dayWidth / 2, mPadding - mHeaderTextPaint.ascent(), mHeaderTextPaint);

            if (hasAllDay) {
                List<WeekViewEvent> allDay = eventsOfDay(day, true);
                // A day's all-day events share its width equally, in one row under the date text.
                float width = dayWidth / Math.max(1, allDay.size());
                float top = headerTextHeight + 2 * mPadding;
                for (int j = 0; j < allDay.size(); j++) {
                    // A visible top of 0 makes the whole visible part of a header event tappable.
                    drawEvent(canvas, allDay.get(j), new RectF(left + j * width, top, left + (j + 1) * width, top + allDayRowHeight), 0);
                }
            }
        }
        // Reset so that other text drawn with this paint is not bold.
        mHeaderTextPaint.setFakeBoldText(false);
        canvas.restore();
        canvas.drawLine(0, mHeaderHeight, getWidth(), mHeaderHeight, mLinePaint);
    }

    /**
     * Draws one day's timed events; overlapping events share the column width side by side.
     */
    private void drawTimedEvents(Canvas canvas, Calendar day, float left, float dayWidth, float gridTop) {
        List<WeekViewEvent> events = eventsOfDay(day, false);
        // Sorted by start, so sub-columns can be assigned in one greedy pass.
        Collections.sort(events, new Comparator<WeekViewEvent>() {
            @Override
            public int compare(WeekViewEvent a, WeekViewEvent b) {
                return Long.compare(a.getStartTime().getTimeInMillis(), b.getStartTime().getTimeInMillis());
            }
        });

        long dayStart = day.getTimeInMillis();
        long dayEnd = endOfDay(day);
        // cluster holds overlapping events in progress with their sub-columns; columnEnds holds
        // the end of the latest event in each sub-column.
        List<WeekViewEvent> cluster = new ArrayList<>();
        List<Integer> clusterColumns = new ArrayList<>();
        List<Long> columnEnds = new ArrayList<>();
        long clusterEnd = Long.MIN_VALUE;

        // One extra pass with no event and a start of Long.MAX_VALUE flushes the last cluster.
        for (int i = 0; i <= events.size(); i++) {
            WeekViewEvent e = i < events.size() ? events.get(i) : null;
            long start = e != null ? e.getStartTime().getTimeInMillis() : Long.MAX_VALUE;

            // a new cluster starts once nothing of the previous one is still going on
            if (start >= clusterEnd && !cluster.isEmpty()) {
                // Every event in a cluster gets the same width: the day divided by the number of
                // sub-columns the cluster needed. E.g. 8–10, 9–11 and 10:30–12 need two
                // sub-columns, so each gets half the day.
                float width = dayWidth / columnEnds.size();
                for (int j = 0; j < cluster.size(); j++) {
                    WeekViewEvent c = cluster.get(j);
                    long cStart = c.getStartTime().getTimeInMillis();
                    long cEnd = c.getEndTime().getTimeInMillis();
                    // Clamped to the day: an event from the day before starts at hour 0, and one
                    // that runs past midnight ends at 24.
                    float startHour = cStart <= dayStart ? 0 : wallHour(day, cStart);
                    float endHour = cEnd >= dayEnd ? HOURS : cEnd <= dayStart ? 0 : wallHour(day, cEnd);
                    float top = gridTop + startHour * mHourHeight;
                    // At least one text line high, so short events stay readable and tappable.
                    float bottom = Math.max(gridTop + endHour * mHourHeight, top + textHeight(mEventTextPaint) + 2 * mPadding);
                    float x = left + clusterColumns.get(j) * width;
                    // Grid events are hidden under the header, so their tap area starts at
                    // mHeaderHeight.
                    drawEvent(canvas, c, new RectF(x, top, x + width, bottom), mHeaderHeight);
                }
                cluster.clear();
                clusterColumns.clear();
                columnEnds.clear();
            }
            if (e == null) {
                break;
            }

            long end = Math.max(start + 1, e.getEndTime().getTimeInMillis());
            int column = 0;
            // Reuses the first sub-column whose last event has ended by this start; when there is
            // none, a new sub-column is opened.
            while (column < columnEnds.size() && columnEnds.get(column) > start) {
                column++;
            }
            if (column == columnEnds.size()) {
                columnEnds.add(end);
            } else {
                columnEnds.set(column, end);
            }
            cluster.add(e);
            clusterColumns.add(column);
            // The first event sets clusterEnd and later ones extend it, so a chain of overlaps
            // forms one cluster.
            clusterEnd = cluster.size() == 1 ? end : Math.max(clusterEnd, end);
        }
    }

    /**
     * @param visibleTop events are hidden above it, so taps there don't reach them
     */
    private void drawEvent(Canvas canvas, WeekViewEvent event, RectF rect, float visibleTop) {
        float margin = mDensity;
        // An inset of 1 dp on each side separates neighbouring events.
        RectF r = new RectF(rect.left + margin, rect.top + margin, rect.right - margin, rect.bottom - margin);
        // Too small to show after the inset: nothing is drawn and no tap area is kept.
        if (r.width() <= 0 || r.height() <= 0) {
            return;
        }
        // A colour of 0 counts as unset and falls back to the default.
        mEventBackgroundPaint.setColor(event.getColor() != 0 ? event.getColor() : mDefaultEventColor);
        canvas.drawRoundRect(r, 2 * mDensity, 2 * mDensity, mEventBackgroundPaint);

        String text = event.getName() != null ? event.getName() : "";
        if (event.getLocation() != null && !event.getLocation().isEmpty()) {
            text += "\n" + event.getLocation();
        }
        int textWidth = (int) (r.width() - 2 * mPadding);
        if (textWidth > 0) {
            // Wraps the name and location to the width inside the padding; the clip below cuts off
            // lines that do not fit in the height.
            StaticLayout layout = new StaticLayout(text, mEventTextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            canvas.save();
            canvas.clipRect(r);
            canvas.translate(r.left + mPadding, r.top + mPadding);
            layout.draw(canvas);
            canvas.restore();
        }

        RectF visible = new RectF(r);
        // Only the part inside the drawing area and below visibleTop is kept as a tap target;
        // intersect also shrinks visible to that part.
        if (visible.intersect(mTimeColumnWidth, visibleTop, getWidth(), getHeight())) {
            mDrawnEvents.add(event);
            mDrawnRects.add(visible);
        }
    }

    // ---------------------------------------------------------------- helpers

    private String interpretDate(Calendar day) {
        if (mDateTimeInterpreter != null) {
            return mDateTimeInterpreter.interpretDate(day);
        }
        // Fallback label, e.g. "5/3" for 5 March.
        return day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1);
    }

    private String interpretTime(int hour) {
        if (mDateTimeInterpreter != null) {
            return mDateTimeInterpreter.interpretTime(hour);
        }
        // Fallback label, e.g. "8:00".
        return hour + ":00";
    }

    /**
     * @return midnight of the day after the given midnight, in that day's time zone
     */
    private static long endOfDay(Calendar day) {
        Calendar next = (Calendar) day.clone();
        // Adding a calendar day rather than 24 hours keeps days of 23 or 25 hours correct.
        next.add(Calendar.DATE, 1);
        return next.getTimeInMillis();
    }

    /**
     * @return the wall-clock hour of the given instant in the time zone of the given day
     */
    private static float wallHour(Calendar day, long millis) {
        Calendar c = (Calendar) day.clone();
        c.setTimeInMillis(millis);
        // Seconds are counted too, so event edges are placed to the second.
        return c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60f + c.get(Calendar.SECOND) / 3600f;
    }

    private static float textHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so this is the full line height.
        return metrics.descent - metrics.ascent;
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * @return midnight of the day index days after the origin
     */
    private Calendar dayAt(int index) {
        Calendar day = (Calendar) mOrigin.clone();
        // Calendar day arithmetic keeps each result at midnight across daylight saving changes.
        day.add(Calendar.DATE, index);
        return day;
    }

    /**
     * Inverse of dayAt: a date 3 days after the origin gives 3, even across a 23-hour day.
     */
    private int daysFromOrigin(Calendar date) {
        // rounding absorbs the hour lost or gained at a daylight saving change
        return (int) Math.round((startOfDay(date).getTimeInMillis() - mOrigin.getTimeInMillis()) / (double) DAY_MILLIS);
    }
}
