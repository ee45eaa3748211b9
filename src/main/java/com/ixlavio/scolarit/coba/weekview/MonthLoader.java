package com.ixlavio.scolarit.coba.weekview;

import java.util.Collections;
import java.util.List;

/**
 * Asks its listener for the events of one month, as the week view reaches that month.
 */
public class MonthLoader {

    public interface MonthChangeListener {
        /**
         * @param newYear  the year, e.g. 2018
         * @param newMonth the month, 1 (January) to 12
         * @return the events of that month, or null for none
         */
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }

    private final MonthChangeListener mListener;

    public MonthLoader(MonthChangeListener listener) {
        mListener = listener;
    }

    /**
     * @param month 1-based month
     */
    public List<? extends WeekViewEvent> load(int year, int month) {
        List<? extends WeekViewEvent> events = mListener.onMonthChange(year, month);
        return events != null ? events : Collections.<WeekViewEvent>emptyList();
    }
}
