package com.ixlavio.scolarit.coba.utils;

import com.ixlavio.scolarit.coba.R;
import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.base.BaseApplication;

/**
 * App-wide constants. Enum constant names are sent to or compared with server values, so they
 * must not be renamed.
 */
public final class Constants {

    private static final String APP_ID = "coba";

    /**
     * Absence types of a student's absence item. 0 means "no reason".
     */
    public static final int ABSENCE_TYPE_ABSENT = 1;
    public static final int ABSENCE_TYPE_LATE = 2;

    /**
     * Name of the downloaded student document, also the preference key holding its local path.
     */
    public static final String PREF_USER_LOCAL_DOCUMENT_FILE = "PREF_USER_LOCAL_DOCUMENT_FILE";

    private Constants() {
    }

    /**
     * Identifier of this app on the central (push) server: in the multi-school build, the chosen
     * school's app.
     */
    public static String getAppId() {
        return Prefs.getString("EXTRA_SELECTED_SCHOOL_NAME", APP_ID);
    }

    /**
     * True for the multi-school build, where the school is chosen from a list.
     */
    public static boolean isGeneric() {
        return BaseApplication.getAppContext().getResources().getBoolean(R.bool.isGeneric);
    }

    /**
     * Services of the school web service. The names are matched case-insensitively with the
     * server's service lists.
     */
    public enum FEATURE {
        ABSENCES,
        AGENDA,
        CANCELED_SESSIONS,
        CHANGE_PHOTO,
        EMAILS,
        EVALUATIONS,
        INFO_INFO,
        INFO_MEDICAL,
        INFO_REPONDANT,
        LECON,
        RECHERCHE,
        SEND_MESSAGE,
        SESSION,
        SESSION_RESOURCES,
        STUDENT_ID,
        STUDENT_LIST,
        SUIVI
    }

    public enum ENV {
        PROD,
        TEST
    }

    /**
     * Screens shown in MainActivity. The position is the index of the screen's item in the drawer
     * menu, -1 for none.
     */
    public enum MENU_FRAGMENT {
        HOME(0),
        SESSION(1),
        AGENDA(2),
        EMAILS(3),
        SEND_MESSAGE(4),
        ABSENCES(5),
        FOLLOW_UP(6),
        SEARCH(7),
        ABOUT(8),
        CANCELED_SESSIONS(9);

        private final int mMenuPosition;

        MENU_FRAGMENT(int menuPosition) {
            mMenuPosition = menuPosition;
        }

        public int getMenuPosition() {
            return mMenuPosition;
        }
    }

    public enum INBOX_SELECTION {
        ALL,
        STUDENT,
        PARENT
    }

    /**
     * Inbox folders with a special role, by server folder id.
     */
    public enum INBOX_FOLDER {
        SENT(2),
        DRAFT(3),
        TRASH(4);

        private final int mId;

        INBOX_FOLDER(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }
    }

    public enum INBOX_MODE {
        NORMAL,
        REPLY,
        FORWARD,
        EDIT_DRAFT
    }

    /**
     * Recipient kinds of a message, by server type value.
     */
    public enum INBOX_RECIPIENT_TYPE {
        TO(1),
        CC(2),
        CCI(3);

        private final int mId;

        INBOX_RECIPIENT_TYPE(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }
    }

    /**
     * Agenda items the user can write, by server item type.
     */
    public enum COMPOSE_AGENDA {
        NOTE(1),
        TASK(2),
        RDV(3);

        private final int mId;

        COMPOSE_AGENDA(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }
    }
}
