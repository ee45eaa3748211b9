package com.ixlavio.scolarit.coba.weekview;

import java.util.Calendar;

/**
 * Gives the texts of the week view's header row (one per day) and of its left column (one per
 * hour).
 */
public interface DateTimeInterpreter {

    String interpretDate(Calendar date);

    String interpretTime(int hour);
}
