/*
 * Decides whether app features may be shown, using per-feature preference entries and per-student
 * service lists from the database, and opens external links. allowed shows a dialog when a feature
 * is blocked. enabledForUser checks a student's own list and falls back to enabled when no student
 * matches the key. enabledForAtLeastOneUser combines both checks.
 */
package com.ixlavio.scolarit.coba.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.model.InfoStudent;

import java.util.List;

/**
 * Helper class for checking if a service is available.
 */
public class NavigationManager {

	private static final String TAG = NavigationManager.class.getName();

	public static boolean allowed(Context context, Constants.FEATURE feature) {

		// Keys are the prefix joined to the enum name. Any stored value, even an empty one, counts
		// as blocked, and showError then shows a generic text in place of an empty message.
		String blockMessage = Prefs.getString("PREF_BLOCK_SERVICE" + feature.name(), null);

		if (blockMessage == null) {

			return true;

		} else {

			showError(context, blockMessage);
			return false;
		}
	}

	public static boolean enabled(Constants.FEATURE feature) {

		return Prefs.getBoolean("PREF_ENABLED_SERVICE" + feature.name(), false);
	}

	public static boolean enabledForStudent(Constants.FEATURE feature) {

		return Prefs.getBoolean("PREF_ENABLED_STUDENT_SERVICE" + feature.name(), false);
	}

	public static boolean enabledForUser(Constants.FEATURE feature, String userKey) {

		InfoStudent student = DatabaseManager.getInstance().getInfoStudent(userKey);

		if (student == null) {

			return enabled(feature);

		} else {

			String studentEnabledServiceList = student.getEnabledServiceList();
			String[] studentEnabledServiceArray = studentEnabledServiceList.split(",");

			for (String enabledService : studentEnabledServiceArray) {
				// Matching ignores case, so a lower-case entry still matches the enum name.
				// Entries are not trimmed, so a space after a comma prevents a match.
				if (enabledService.equalsIgnoreCase(feature.name())) {
					return true;
				}
			}

			return false;
		}
	}

	public static boolean enabledForAtLeastOneUser(Constants.FEATURE feature) {
		// Check for parent
		if (enabled(feature)) {
			return true;
		}

		// Check for student
		List<InfoStudent> students = DatabaseManager.getInstance().getInfoStudents();

		// Stops at the first student whose list contains the feature; with no stored students the
		// result is false.
		for (InfoStudent student : students) {
			if (enabledForUser(feature, student.getKey())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Open an URL in browser.
	 *
	 * @param context application context
	 * @param url website url
	 */
	public static void openURL(Context context, String url) {

		if (url == null) {
			showOpenURLError(context);
			return;
		}

		// Any exception while starting the view, such as no app handling the link, shows the same
		// toast as a null URL. NEW_TASK lets a non-activity context start it.
		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

		} catch (Exception e) {
			// The link could not be opened
			showOpenURLError(context);
		}
	}

	private static void showOpenURLError(Context context) {

		Toast.makeText(
				context,
				LangUtils.getInstance().getString(R.string.navigation_open_link_error),
				Toast.LENGTH_LONG)
				.show();
	}

	private static void showError(Context context, String message) {

		LangUtils strings = LangUtils.getInstance();
		new AlertDialog.Builder(context)
				.setTitle(strings.getString(R.string.service_blocked_title))
				.setMessage((message == null) || message.isEmpty() ? strings.getString(R.string.service_blocked_generic) : message)
				.setPositiveButton(strings.getString(R.string.general_ok), null)
				.create()
				.show();
	}
}
