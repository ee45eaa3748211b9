package com.ixlavio.scolarit.coba.factory;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.fragment.AbsencesFragment;
import com.ixlavio.scolarit.coba.fragment.AddAbsenceFragment;
import com.ixlavio.scolarit.coba.fragment.chart.EvaluationBarChartFragment;
import com.ixlavio.scolarit.coba.fragment.chart.EvaluationDecileFragment;
import com.ixlavio.scolarit.coba.fragment.chart.EvaluationMeanDeviationChartFragment;
import com.ixlavio.scolarit.coba.fragment.chart.EvaluationPieChartFragment;
import com.ixlavio.scolarit.coba.fragment.contact.InboxContactChildrenFragment;
import com.ixlavio.scolarit.coba.fragment.contact.InboxContactDepartmentFragment;
import com.ixlavio.scolarit.coba.fragment.contact.InboxContactParentFragment;
import com.ixlavio.scolarit.coba.fragment.contact.InboxContactStudentFragment;
import com.ixlavio.scolarit.coba.fragment.contact.InboxContactTeacherFragment;
import com.ixlavio.scolarit.coba.model.HomeObject;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.model.InfoStudent;
import com.ixlavio.scolarit.coba.model.SettingsItem;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.Utils;
import com.ixlavio.scolarit.coba.utils.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScolarITFactory {

    /**
     * Tag for the Logg call in getChartFragmentAdapter.
     */
    private static final String TAG = ScolarITFactory.class.getName();

    /**
     * Create the list of HomeObject for the NavigationDrawer depending on the user's software and type, sorted by order
     *
     * @return List of HomeObject for NavigationDrawer
     */
    public static List<HomeObject> generateHomeFragment() {
        List<HomeObject> arrayOfHomeObjects = new ArrayList<>();

        // classic element
        final HomeObject mailObject = new HomeObject(Constants.FEATURE.EMAILS, 0, 0, R.string.sidebar_mail_linebreak, R.drawable.ic_menu_email);
        final HomeObject sendMessageObject = new HomeObject(Constants.FEATURE.SEND_MESSAGE, 0, 1, R.string.sidebar_send_message_linebreak, R.drawable.ic_menu_email);
        final HomeObject scheduleObject = new HomeObject(Constants.FEATURE.AGENDA, 0, 2, R.string.sidebar_agenda_linebreak, R.drawable.ic_menu_horaire);
        final HomeObject sessionObject = new HomeObject(Constants.FEATURE.SESSION, 1, 3, R.string.sidebar_session_linebreak, R.drawable.ic_menu_cours);
        final HomeObject idCardObject = new HomeObject(Constants.FEATURE.STUDENT_ID, 1, 4, R.string.sidebar_id_card_linebreak, R.drawable.ic_menu_idcard);
        final HomeObject cancelObject = new HomeObject(Constants.FEATURE.CANCELED_SESSIONS, 1, 5, R.string.sidebar_canceled_sessions_linebreak, R.drawable.ic_menu_cancel);
        final HomeObject absenceObject = new HomeObject(Constants.FEATURE.ABSENCES, 1, 6, R.string.sidebar_absence_linebreak, R.drawable.ic_menu_cancel);
        final HomeObject followObject = new HomeObject(Constants.FEATURE.SUIVI, 1, 7, R.string.sidebar_followup_linebreak, R.drawable.ic_menu_suivi);
        final HomeObject searchObject = new HomeObject(Constants.FEATURE.RECHERCHE, 1, 7, R.string.sidebar_search_linebreak, R.drawable.ic_menu_search);

        // ADD OBJECTS FOR ALL
        arrayOfHomeObjects.add(mailObject);
        arrayOfHomeObjects.add(sendMessageObject);
        arrayOfHomeObjects.add(scheduleObject);
        arrayOfHomeObjects.add(sessionObject);
        arrayOfHomeObjects.add(idCardObject);
        arrayOfHomeObjects.add(cancelObject);
        arrayOfHomeObjects.add(absenceObject);
        arrayOfHomeObjects.add(followObject);
        arrayOfHomeObjects.add(searchObject);


        if (Utils.getUserSoftware() == Utils.USER_SOFTWARE.COL) {
            // There is no default branch. A user type not listed keeps the titles, line numbers
            // and list contents set above.
            switch (Utils.getUserType()) {
                case STUDENT:
                    // nothing
                    break;

                case PARENT:
                    // nothing
                    break;

                case TEACHER:
                    // The object is already in the list, so changing its title here changes the
                    // entry in the returned list. Mutating after adding is what lets one list be
                    // built for every user and then tuned per software and type.
                    cancelObject.setTitle(R.string.sidebar_canceled_sessions_teacher_linebreak);
                    break;
            }
        } else {
            switch (Utils.getUserType()) {
                case TEACHER:
                    absenceObject.setTitle(R.string.sidebar_absence_teacher_linebreak);
                    // Removes the follow-up entry from the sidebar for teachers on any software
                    // other than COL. The other entries stay, including the renamed absence entry.
                    arrayOfHomeObjects.remove(followObject);
                    break;

                case STUDENT:
                case PARENT:
                    // Students and parents outside COL get the session entry with line number 0
                    // instead of 1. Its order is unchanged, so its sort position does not move.
                    sessionObject.setLineNumber(0);
                    break;
            }
        }

        // SORT before returning
        Collections.sort(arrayOfHomeObjects, new Comparator<HomeObject>() {
            @Override
            public int compare(HomeObject lhs, HomeObject rhs) {
                // Sorts ascending by getOrder(), so the sidebar order comes from each object's
                // order value and not from the order the objects were added.
                return (lhs.getOrder() > rhs.getOrder() ? 1 : (lhs.getOrder() < rhs.getOrder() ? -1 : 0));
            }
        });

        return arrayOfHomeObjects;
    }

    /**
     * Generate an InboxContactPagerAdapter depending on the user's type
     *
     * @param fragmentManager for the new Adapter
     * @param list            of potential contacts in {@link InboxReceiver} objects
     * @return InboxContactPagerAdapter
     */
    public static ViewPagerAdapter generateInboxContactPager(FragmentManager fragmentManager, ArrayList<InboxReceiver> list) {
        // Labels and screen names are read through LangUtils on each call. Switching language then
        // rebuilding the adapter gives new tab titles.
        LangUtils langUtils = LangUtils.getInstance();

        ViewPagerAdapter adapter = new ViewPagerAdapter(fragmentManager);
        // Tabs appear in the order they are added, and the same contact list is passed to every
        // tab. A COL parent gets an adapter with no tabs.
        if (Utils.getUserSoftware() == Utils.USER_SOFTWARE.COL) {
            switch (Utils.getUserType()) {
                case STUDENT:
                    adapter.addFragment(InboxContactStudentFragment.newInstance(list, false), langUtils.getString(R.string.inbox_contact_fragment_student), langUtils.getString(R.string.ga_screen_activity_inbox_contact_students));
                    adapter.addFragment(InboxContactTeacherFragment.newInstance(list), langUtils.getString(R.string.inbox_contact_fragment_teacher), langUtils.getString(R.string.ga_screen_activity_inbox_contact_teachers));
                    break;

                case PARENT:
                    break;

                case TEACHER:
                    // Teachers pass true to the student tab and students pass false, so the same
                    // fragment class serves both roles.
                    adapter.addFragment(InboxContactStudentFragment.newInstance(list, true), langUtils.getString(R.string.inbox_contact_fragment_student_for_teacher), langUtils.getString(R.string.ga_screen_activity_inbox_contact_students));
                    adapter.addFragment(InboxContactDepartmentFragment.newInstance(list), langUtils.getString(R.string.inbox_contact_fragment_department), langUtils.getString(R.string.ga_screen_activity_inbox_contact_department));
                    adapter.addFragment(InboxContactTeacherFragment.newInstance(list), langUtils.getString(R.string.inbox_contact_fragment_teacher), langUtils.getString(R.string.ga_screen_activity_inbox_contact_teachers));
                    break;
            }
        } else {
            switch (Utils.getUserType()) {
                case STUDENT:
                    adapter.addFragment(InboxContactStudentFragment.newInstance(list, false), langUtils.getString(R.string.inbox_contact_fragment_student), langUtils.getString(R.string.ga_screen_activity_inbox_contact_students));
                    adapter.addFragment(InboxContactTeacherFragment.newInstance(list), langUtils.getString(R.string.inbox_contact_fragment_teacher), langUtils.getString(R.string.ga_screen_activity_inbox_contact_teachers));
                    adapter.addFragment(InboxContactParentFragment.newInstance(list), langUtils.getString(R.string.inbox_contact_fragment_parent), langUtils.getString(R.string.ga_screen_activity_inbox_contact_parents));
                    break;

                case PARENT:
                    adapter.addFragment(InboxContactChildrenFragment.newInstance(list), langUtils.getString(R.string.inbox_contact_fragment_student_parent), langUtils.getString(R.string.ga_screen_activity_inbox_contact_students));
                    adapter.addFragment(InboxContactTeacherFragment.newInstance(list), langUtils.getString(R.string.inbox_contact_fragment_teacher), langUtils.getString(R.string.ga_screen_activity_inbox_contact_teachers));
                    break;

                case TEACHER:
                    adapter.addFragment(InboxContactStudentFragment.newInstance(list, true), langUtils.getString(R.string.inbox_contact_fragment_student_for_teacher), langUtils.getString(R.string.ga_screen_activity_inbox_contact_students));
                    adapter.addFragment(InboxContactTeacherFragment.newInstance(list), langUtils.getString(R.string.inbox_contact_fragment_teacher), langUtils.getString(R.string.ga_screen_activity_inbox_contact_teachers));
                    break;
            }
        }

        return adapter;
    }

    /**
     * Get session's button string depending on the student key (can be null) and user's type and software
     *
     * @param studentKey nullable : student key
     * @return String to display for session's button
     */
    public static String getSessionButtonString(String studentKey) {
        LangUtils langUtils = LangUtils.getInstance();

        // The evaluation label is the default. COL students and parents keep it because their
        // cases leave it unchanged.
        String buttonName = langUtils.getString(R.string.session_widget_button_go_evaluation);

        if (Utils.getUserSoftware() == Utils.USER_SOFTWARE.COL) {
            switch (Utils.getUserType()) {
                case STUDENT:
                    break;
                case PARENT:
                    break;
                case TEACHER:
                    // For teachers a null studentKey selects the student list label, and any non-null
                    // studentKey selects the works label.
                    buttonName = langUtils.getString(studentKey != null ? R.string.session_widget_button_works : R.string.session_widget_button_go_student_list);
                    break;
            }
        } else {
            switch (Utils.getUserType()) {
                case STUDENT:
                    buttonName = langUtils.getString(R.string.session_widget_button_works);
                    break;
                case PARENT:
                    buttonName = langUtils.getString(R.string.session_widget_button_works);
                    break;
                case TEACHER:
                    buttonName = langUtils.getString(studentKey != null ? R.string.session_widget_button_works : R.string.session_widget_button_go_student_list);
                    break;
            }
        }

        return buttonName;
    }

    /**
     * Get Chart Activity Title depending on user's software
     *
     * @return String title for Chart Activity
     */
    public static String getChartActivityTitle() {
        LangUtils langUtils = LangUtils.getInstance();

        boolean isCOL = Utils.getUserSoftware() == Utils.USER_SOFTWARE.COL;
        // COL gets the evaluation title, and every other software gets the works title.
        return langUtils.getString(isCOL ? R.string.evaluation_chart_activity : R.string.evaluation_chart_works_activity);
    }

    /**
     * Check if user can add an absence
     * Teacher in PED software can add an absence else <b>NO</b> one
     *
     * @return boolean authorization for adding an absence
     */
    public static boolean canUserAddAbsence() {
        // Same condition as canUserAddFollowUp: true only for a teacher on PED.
        return Utils.getUserSoftware() == Utils.USER_SOFTWARE.PED && Utils.getUserType() == Utils.USER_TYPE.TEACHER;
    }

    /**
     * Check if user can add a follow up
     * Teacher in PED software can add a follow up else <b>NO</b> one
     *
     * @return boolean authorization for adding a follow up
     */
    public static boolean canUserAddFollowUp() {
        return Utils.getUserSoftware() == Utils.USER_SOFTWARE.PED && Utils.getUserType() == Utils.USER_TYPE.TEACHER;
    }

    /**
     * Check if Student's Evaluation Step is visible.
     * For <b>Pedagogie</b> : TRUE ; else FALSE
     *
     * @return boolean authorization to see Evaluation Step in Student's list
     */
    public static boolean isEvaluationStepVisible() {
        return Utils.getUserSoftware() == Utils.USER_SOFTWARE.PED;
    }

    /**
     * Check if Student's Evaluation Total note is visible.
     * For <b>College</b> : TRUE ; else FALSE
     *
     * @return boolean authorization to see Evaluation Total note in the List
     */
    public static boolean isEvaluationTotalNoteVisible() {
        return Utils.getUserSoftware() == Utils.USER_SOFTWARE.COL;
    }

    /**
     * Create a list of possible notification settings depending of the user's type
     *
     * @return List of SettingsItem
     */
    public static List<SettingsItem> generateSettings() {
        LangUtils langUtils = LangUtils.getInstance();

        boolean isCOL = Utils.getUserSoftware() == Utils.USER_SOFTWARE.COL,
                isParent = Utils.getUserType() == Utils.USER_TYPE.PARENT,
                isStudent = Utils.getUserType() == Utils.USER_TYPE.STUDENT,
                isTeacher = Utils.getUserType() == Utils.USER_TYPE.TEACHER;

        // Reads the student list on every call. Its size only picks between singular and plural
        // summary texts below.
        int childNumber = DatabaseManager.getInstance().getStudentList().size();

        List<SettingsItem> arrayOfSettingsObjects = new ArrayList<>();

        // ADD collection functionalities : all users
        {
            // Every settings item is added for every user. The last argument is worked out from
            // the user's software, type and enabled features instead of leaving the item out.
            SettingsItem messageSettingsItem = new SettingsItem("notification_new_message", langUtils.getString(R.string.preference_notification_new_message), langUtils.getString(R.string.preference_notification_new_message_summary),
                    NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.EMAILS));
            arrayOfSettingsObjects.add(messageSettingsItem);

            // This item's last argument is always true, whatever the software, user type or
            // enabled features.
            SettingsItem messageCollegeSettingsItem = new SettingsItem("notification_new_college_message", langUtils.getString(R.string.preference_notification_new_college_message), langUtils.getString(R.string.preference_notification_new_college_message_summary),
                    true);
            arrayOfSettingsObjects.add(messageCollegeSettingsItem);

            SettingsItem resourceSettingsItem = new SettingsItem("notification_new_resource", langUtils.getString(R.string.preference_notification_new_resource), langUtils.getString(R.string.preference_notification_new_resource_summary),
                    NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.SESSION) && isStudent);
            arrayOfSettingsObjects.add(resourceSettingsItem);
        }

        // ADD evaluation's result noti : STUDENT COL
        {
            SettingsItem resultSettingsItem = new SettingsItem("notification_new_result", langUtils.getString(R.string.preference_notification_new_result), langUtils.getString(R.string.preference_notification_new_result_summary),
                    NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.EVALUATIONS) && isStudent && isCOL);
            arrayOfSettingsObjects.add(resultSettingsItem);
        }

        // ADD cancel noti : STUDENT COL
        {
            SettingsItem cancelSettingsItem = new SettingsItem("notification_canceled_session", langUtils.getString(R.string.preference_notification_canceled_session), langUtils.getString(R.string.preference_notification_canceled_session_summary),
                    NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.CANCELED_SESSIONS) && isStudent && isCOL);
            arrayOfSettingsObjects.add(cancelSettingsItem);
        }

        // ADD move noti : STUDENT COL
        {
            SettingsItem moveSettingsItem = new SettingsItem("notification_session_move", langUtils.getString(R.string.preference_notification_session_move), langUtils.getString(R.string.preference_notification_session_move_summary),
                    isStudent && isCOL);
            arrayOfSettingsObjects.add(moveSettingsItem);
        }

        // ADD absence noti : PARENT (except COL)
        {
            // More than one child selects the plural summary. For example, 2 children gives the
            // plural text, while 0 or 1 gives the singular one.
            SettingsItem absenceSettingsItem = new SettingsItem("notification_session_absence", langUtils.getString(R.string.preference_notification_absence),
                    langUtils.getString(childNumber > 1 ? R.string.preference_notification_absence_summary_plural : R.string.preference_notification_absence_summary),
                    NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.ABSENCES) && isParent && !isCOL);
            arrayOfSettingsObjects.add(absenceSettingsItem);
        }

        // ADD follow up noti : PARENT, STUDENT (except COL)
        {
            SettingsItem followupSettingsItem = new SettingsItem("notification_session_follow_up", langUtils.getString(R.string.preference_notification_follow_up),
                    langUtils.getString(isStudent ? R.string.preference_notification_follow_up_student : childNumber > 1 ? R.string.preference_notification_follow_up_summary_plural : R.string.preference_notification_follow_up_summary),
                    NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.SUIVI) && !isCOL && !isTeacher);
            arrayOfSettingsObjects.add(followupSettingsItem);
        }

        // ADD agenda noti : STUDENT COL
        {
            SettingsItem agendaSettingsItem = new SettingsItem("notification_agenda_auto", langUtils.getString(R.string.preference_notification_auto_reminder), langUtils.getString(R.string.preference_notification_auto_reminder_summary),
                    NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.AGENDA) && isStudent && isCOL);
            arrayOfSettingsObjects.add(agendaSettingsItem);
        }

        return arrayOfSettingsObjects;
    }

    /**
     * Get the absence fragment depending on the user's type
     *
     * @return Fragment : AddAbsenceFragment or AbsencesFragment
     */
    public static Fragment generateAbsenceFragment() {
        // Chooses by user type only, so a teacher gets AddAbsenceFragment on any software.
        return Utils.getUserType() == Utils.USER_TYPE.TEACHER ? new AddAbsenceFragment() : new AbsencesFragment();
    }

    /**
     * return the absence menu header depending on the user's type
     *
     * @param shortTitle boolean true for the single-line title, false for the line-break one
     * @return the string ref id
     */
    public static int generateAbsenceMenuTitle(boolean shortTitle) {
        boolean isTeacher = Utils.getUserType() == Utils.USER_TYPE.TEACHER;

        if (shortTitle) {
            // The short and line-break variants follow the same teacher rule, so the single-line
            // and two-line titles always match in role.
            return isTeacher ? R.string.sidebar_absence_teacher : R.string.sidebar_absence;
        } else {
            return isTeacher ? R.string.sidebar_absence_teacher_linebreak : R.string.sidebar_absence_linebreak;
        }
    }

    /**
     * Add every chart fragment to an existing ViewPagerAdapter based on Work average display's option and User's software
     *
     * @param adapter   ViewPagerAdapter to fulfill
     * @param sessionKey String session key
     * @param step       String step
     * @param skillKey   String skill key
     * @param studentKey String student key
     * @return ViewPagerAdapter with chart fragment added
     */
    public static ViewPagerAdapter getChartFragmentAdapter(ViewPagerAdapter adapter, String sessionKey, String step, String skillKey, String studentKey) {
        LangUtils lang = LangUtils.getInstance();

        InfoStudent infoStudent = DatabaseManager.getInstance().getInfoStudent(studentKey);

        Logg.i(TAG, "infoStudent=" + infoStudent);

        // The student's own display option wins. The stored preference is read only when no
        // InfoStudent is found for studentKey, and it falls back to false when the preference is
        // unset.
        boolean showAverage = infoStudent != null ? infoStudent.isDisplayAverage() : Prefs.getBoolean("PREF_USER_SHOW_AVERAGE", false);

        adapter.addFragment(EvaluationPieChartFragment.newInstance(sessionKey, step, skillKey, studentKey), lang.getString(R.string.evaluation_tablayout_pie_chart_title), lang.getString(R.string.ga_screen_activity_evaluation_chart_pie));
        adapter.addFragment(EvaluationBarChartFragment.newInstance(sessionKey, step, skillKey, studentKey), lang.getString(R.string.evaluation_tablayout_bar_chart_title), lang.getString(R.string.ga_screen_activity_evaluation_chart_bar));

        // Tab order is pie, then bar, then for PED the mean deviation tab (only when showAverage),
        // then deciles. PED users get 3 or 4 tabs and every other software gets 2.
        if (Utils.getUserSoftware() == Utils.USER_SOFTWARE.PED) {
            if (showAverage) {
                adapter.addFragment(EvaluationMeanDeviationChartFragment.newInstance(sessionKey, step, skillKey, studentKey), lang.getString(R.string.evaluation_tablayout_mean_deviation_chart_title), lang.getString(R.string.ga_screen_activity_evaluation_chart_mean_deviation));
            }
            adapter.addFragment(EvaluationDecileFragment.newInstance(sessionKey, step, skillKey, studentKey), lang.getString(R.string.evaluation_tablayout_deciles_chart_title), lang.getString(R.string.ga_screen_activity_evaluation_chart_decile));
        }

        // Returns the same adapter that was passed in, with the new tabs appended after any it
        // already held.
        return adapter;
    }

    /**
     * Check if User can see the Follow up or not
     *
     * @return boolean (TRUE if enabled for the current user)
     */
    public static boolean canShowFollowUp() {
        // Checks only the user type and the feature flag, not the software.
        return Utils.getUserType() != Utils.USER_TYPE.TEACHER && NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.SUIVI);
    }
}
