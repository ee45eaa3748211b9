package com.ixlavio.scolarit.coba.utils;

import android.content.Context;

import com.ixlavio.scolarit.coba.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatter utility class reading dates from web service.
 */
public class DateUtils {

	/**
	 * Return current locale object.
	 * @return The current locale
	 */
	public static Locale getCurrentLocale() {

		// The locale comes from the app language, not the device setting, so month and weekday
		// names (MMMM, EEE, EEEE) appear in that language.
		return new Locale(LangUtils.getCurrentLanguage());
	}

	/**
	 * Parse date from web service to Java object.
	 * @param date Date string to parse
	 * @return Java Date object, null on error
	 */
	public static Date parseWebserviceDate(String date) {

		// A new formatter is built on every call because SimpleDateFormat is not thread-safe and
		// cannot be shared between callers.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", getCurrentLocale());
		try {
			// The formatter is lenient by default, so day 31 in a 30-day month rolls into the next
			// month instead of failing. Text after the pattern is ignored. A null argument throws
			// NullPointerException, which this catch does not handle.
			return formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			// Every parse method here returns null on a bad string, so callers must check the
			// result.
			return null;
		}
	}

	/**
	 * Parse date and hour from web service to Java object.
	 * @param date Date + hour string to parse
	 * @return Java Date object, null on error
	 */
	public static Date parseWebserviceDateHour(String date) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HHmm", getCurrentLocale());
		try {
			return formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Parse date at default format (yyyy/MM/dd) to Java object.
	 * @param date Date string to parse
	 * @return Java Date object, null on error
	 */
	public static Date parseDate(String date) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", getCurrentLocale());
		try {
			return formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Parse hour from web service to Java object.
	 * @param date Hour string to parse
	 * @return Java Date object, null on error
	 */
	public static Date parseWebserviceHourMin(String date) {

		// Only the hour and minute are set, so the date part falls back to the epoch day in the
		// default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("HHmm", getCurrentLocale());
		try {
			return formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Parse hour from HH:mm string.
	 * @param date Hour string to parse
	 * @return Java Date object, null on error
	 */
	public static Date parseHourMinString(String date) {

		// The colon is required here, unlike the web service form "HHmm".
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", getCurrentLocale());
		try {
			return formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Parse full date and time from web service to Java object.
	 * @param date Date + time string to parse
	 * @return Java Date object, null on error
	 */
	public static Date parseFullWebserviceDate(String date) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getCurrentLocale());
		try {
			return formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Format date to webservice format.
	 * @param date Java Date object
	 * @return String at webservice format (YYYYMMDD)
	 */
	public static String formatToWebserviceFormat(Date date) {

		// A null date throws NullPointerException; none of the format methods check for it.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", getCurrentLocale());
		return formatter.format(date);
	}

	/**
	 * Format date to default format (YYYY/MM/DD).
	 * @param date Date to format
	 * @return Formatted date as string
	 */
	public static String parseDateToDefaultFormat(Date date) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", getCurrentLocale());
		return formatter.format(date);
	}

	/**
	 * Format date to default format (HH:MM).
	 * @param date Date to format
	 * @return Formatted date as string
	 */
	public static String parseDateToDefaultHourFormat(Date date) {

		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", getCurrentLocale());
		return formatter.format(date);
	}

	/**
	 * Format date to webservice hour format (HHMM).
	 * @param date Date to format
	 * @return Formatted date as string
	 */
	public static String parseDateToWebserviceHourFormat(Date date) {

		SimpleDateFormat formatter = new SimpleDateFormat("HHmm", getCurrentLocale());
		return formatter.format(date);
	}

	/**
	 * Format other date to just day.
	 * @param date Date to format
	 * @return Formatted date as string (dd)
	 */
	public static String parseDateToDay(Date date) {

		SimpleDateFormat formatter = new SimpleDateFormat("dd", getCurrentLocale());
		return formatter.format(date);
	}

	/**
	 * Return week day of a date.
	 * @param date Date to format
	 * @return Formatted date as string (E)
	 */
	public static String parseDateToDayOfWeek(Date date) {

		SimpleDateFormat formatter = new SimpleDateFormat("EEE", getCurrentLocale());
		return formatter.format(date);
	}

	/**
	 * Parse full month from string representation.
	 * @param month String to parse
	 * @return Date object
	 */
	public static Date parseFromFullMonthYear(String month) {

		// The month name must be spelled in the app language, because the locale comes from
		// getCurrentLocale. The day is set to the first of the month.
		SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", getCurrentLocale());
		try {
			return formatter.parse(month);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Return string representation of current full month name and year
	 * @return The full month name and year as string
	 */
	public static String getCurrentFullMonth() {

		SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", getCurrentLocale());

		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();

		return formatter.format(date);
	}

	/**
	 * Return string representation of a Date object (month and year)
	 * @param date Java Date object
	 * @return The full month name and year as string
	 */
	public static String getFullMonthAndYearFromDate(Date date) {

		SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", getCurrentLocale());
		return formatter.format(date);
	}

	/**
	 * Return string representation of a Date object (day, month and year)
	 * @param date Java Date object
	 * @return The full day, month name and year as string
	 */
	public static String getFullDayMonthAndYearFromDate(Date date) {

		String format;

		// Only French puts the day before the month. Every other language uses the English order.
		if (LangUtils.getCurrentLanguage().equals(LangUtils.LANG_FR)) {
			format = "EEEE dd MMMM yyyy";
		} else {
			format = "EEEE, MMMM dd, yyyy";
		}

		SimpleDateFormat formatter = new SimpleDateFormat(format, getCurrentLocale());
		return formatter.format(date);
	}

	/**
	 * Format full hour (with minutes if specified).
	 * @param context Application context
	 * @param hour Hour
	 * @param minutes Minutes
	 * @return Formatted hour
	 */
	public static String getFormattedHour(Context context, int hour, int minutes) {

		// Minutes are padded to two digits and the hour is not: 9 and 5 give 9 and "05", 0 gives
		// "00", 12 stays 12.
		if (minutes == 0) {

			return LangUtils.getInstance().getString(R.string.format_hour_min, hour, "00");

		} else {

			// Below 10 the minutes argument is a String, otherwise an Integer, so the
			// format_hour_min placeholder must accept both, as %s does.
			return LangUtils.getInstance().getString(R.string.format_hour_min, hour,
					(minutes > 9) ? minutes : "0" + minutes);
		}
	}

	/**
	 * Format date based on format of the inbox module.
	 * @param date Date to format
	 * @return Formatted date
	 */
	public static String formatDateInboxFormat(Date date) {

		String format;

		if (LangUtils.getCurrentLanguage().equals(LangUtils.LANG_FR)) {
			format = "dd MMMM yyyy HH:mm";
		} else {
			format = "MMMM dd, yyyy HH:mm";
		}

		SimpleDateFormat formatter = new SimpleDateFormat(format, getCurrentLocale());
		return formatter.format(date);
	}

	/**
	 * Format date reminder date for information values.
	 * @param date Date to format
	 * @return Formatted date
	 */
	public static String formatDateReminderFormat(Date date) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", getCurrentLocale());
		return formatter.format(date);
	}

	/**
	 * Format idcartDate
	 * @param date Java date
	 * @return Formated date
	 */
	public static String formatIdCardDate(Date date) {

		SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", getCurrentLocale());
		return formatter.format(date);
	}

	/**
	 * Format date for the agenda module.
	 * @param date Date of the session
	 * @param hour Hour of the session
	 * @return Formatted date & hour
	 */
	public static String formatDateAgendaFormat(Date date, Date hour) {

		String format = "yyyy/MM/dd HH:mm";
		SimpleDateFormat formatter = new SimpleDateFormat(format, getCurrentLocale());
		SimpleDateFormat formatterHour = new SimpleDateFormat("HH:mm", getCurrentLocale());
		// The first part prints the time of day stored in date, and the time after " - " comes
		// only from hour.
		return formatter.format(date) + " - " + formatterHour.format(hour);
	}

	/**
	 * Add a numbr of week to a given date.
	 * @param date Date used to add
	 * @param numbers A number of weeks
	 * @return date with weeks added
	 */
	public static Date addWeekToDate(Date date, int numbers) {

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Each unit adds seven days and carries across the year end. Negative numbers go back in
		// time, and the time of day is kept.
		cal.add(Calendar.WEEK_OF_YEAR, numbers);
		return cal.getTime();
	}
}
