package com.ixlavio.scolarit.coba.utils;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.events.EventManager;
import com.ixlavio.scolarit.coba.events.SelectedUserChanged;
import com.ixlavio.scolarit.coba.model.InfoStudent;

/**
 * The selected user: the logged user or, for a parent, one of the children, whose data the
 * screens show.
 */
public final class UserHelper {

    private static final String PREF_SELECTED_USER_KEY = "PREF_SELECTED_USER_KEY";

    private UserHelper() {
    }

    /**
     * The selected user's key; the logged user's key when none was selected.
     */
    public static String getSelectedUserKey() {
        String key = Prefs.getString(PREF_SELECTED_USER_KEY, null);
        return (key == null) ? Prefs.getString("PREF_USER_ID", null) : key;
    }

    /**
     * Stores the selected user and, when it changed, posts SelectedUserChanged so the visible
     * screens reload for that user.
     */
    public static void setSelectedUser(String key) {
        String previous = getSelectedUserKey();
        Prefs.putString(PREF_SELECTED_USER_KEY, key);
        if (key == null ? previous != null : !key.equals(previous)) {
            EventManager.getInstance().postToBus(new SelectedUserChanged());
        }
    }

    /**
     * The number of users that can be selected: the logged user plus the other students stored
     * with the profile (a parent's children).
     */
    public static int getUserCount() {
        String ownKey = Prefs.getString("PREF_USER_ID", "");
        int count = 1;
        for (InfoStudent student : DatabaseManager.getInstance().getInfoStudents()) {
            if (student.getKey() != null && !student.getKey().equals(ownKey)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The selected user's picture URL, or an empty string when there is none.
     */
    public static String getUserPicture() {
        String key = getSelectedUserKey();
        String picture = null;
        if (key != null && !key.equals(Prefs.getString("PREF_USER_ID", ""))) {
            InfoStudent student = DatabaseManager.getInstance().getInfoStudent(key);
            if (student != null) {
                picture = student.getPhoto();
            }
        } else {
            picture = Prefs.getString("PREF_USER_PICTURE_URL", "");
        }
        return (picture == null) ? "" : picture;
    }
}
