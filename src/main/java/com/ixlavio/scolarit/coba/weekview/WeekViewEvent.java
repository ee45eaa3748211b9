package com.ixlavio.scolarit.coba.weekview;

import java.util.Calendar;

/**
 * One event shown in the week view, from its start to its end time, in its colour.
 */
public class WeekViewEvent {

    private final long mId;
    private final String mName;
    private final String mLocation;
    private final Calendar mStartTime;
    private final Calendar mEndTime;
    private final boolean mAllDay;
    private int mColor;

    public WeekViewEvent(long id, String name, String location, Calendar startTime, Calendar endTime, boolean allDay) {
        mId = id;
        mName = name;
        mLocation = location;
        mStartTime = startTime;
        mEndTime = endTime;
        mAllDay = allDay;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getLocation() {
        return mLocation;
    }

    public Calendar getStartTime() {
        return mStartTime;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }

    public boolean isAllDay() {
        return mAllDay;
    }

    /**
     * @return the colour set with setColor, 0 when none was set
     */
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }
}
