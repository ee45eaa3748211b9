package com.ixlavio.scolarit.coba.utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.EvaluationWork;

/**
 * Helper which formats the evaluation results.
 *
 */
public class NoteHelper {

	private static final String TAG = NoteHelper.class.getName();

	/**
	 * Get note for this session evaluation work.
	 *
	 * @param work session work
	 * @return student note
	 */
	public static String getNote(EvaluationWork work) {

		// The branch order matters. A zero note with an empty state shows the maximum points. A
		// zero note with state "A" or "E" and a comment shows the comment. State "R" with a
		// two-character comment shows it. Everything else shows points.
		LangUtils strings = LangUtils.getInstance();

		Logg.e(TAG, "work=" + work);

		// Without a note value, show the maximum points
		if ((work.getNote() == 0) && (work.getState().isEmpty())) {

			return strings.getString(R.string.evaluation_max_points_format, NumberUtils.formatDouble(work.getNoteMax()));

		} else if ((work.getNote() == 0) && !work.getComment().isEmpty()
					&& ((work.getState().equals("A") || work.getState().equals("E")))) {

			return work.getComment();

		} else {

			Logg.i(TAG, "work.getState()=" + work.getState() + " work.getDescription().length()=" + work.getComment().length());

			// Display only other comment if it's at short format (2 characters)
			if (work.getState().equals("R") && (work.getComment().length() == 2)) {

				return work.getComment();

			} else {
				// With a note, adapt information string based on user's software
				if (Utils.getUserSoftware() == Utils.USER_SOFTWARE.COL) {

					// The percentage is rounded half up: 13.5 of 20 is 67.5, which gives 68.
					int computedNote = (int) Math.round(100 * work.getNote() / work.getNoteMax());

					return strings.getString(R.string.evaluation_points_format,
											NumberUtils.formatDouble(work.getNote()),
											NumberUtils.formatDouble(work.getNoteMax()),
											computedNote);

				} else {

					return strings.getString(R.string.evaluation_points_format_without_percent,
											NumberUtils.formatDouble(work.getNote()),
											NumberUtils.formatDouble(work.getNoteMax()));
				}
			}
		}
	}

	/**
	 * Get note 100 for this session evaluation work.
	 *
	 * @param work session work
	 * @return student note as 100
	 */
	public static String getNote100(EvaluationWork work) {

		// Uses the same empty-result condition as the maximum-points case in getNote.
		if ((work.getNote() == 0) && (work.getState().isEmpty())) {

			return "";

		} else {

			// Math.round returns a long, so 7 of 8 gives 87.5, then "88%".
			return Math.round(100.0 / work.getNoteMax() * work.getNote()) + "%";
		}
	}
}
