/*
 * Shows the notification settings screen and sends the changed settings to the server when the
 * user leaves it. On creation it copies nine notification preferences into fields, may fetch the
 * server's settings first, and then shows the settings fragment. Back or Up sends all nine current
 * preference values, but only if the fragment reports changes. On success it schedules agenda
 * reminders and closes; on failure it writes the copied values back into the preferences and stays
 * open.
 */
package com.ixlavio.scolarit.coba.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.fragment.NotificationPreferenceFragment;
import com.ixlavio.scolarit.coba.model.Agenda;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkGenericResponse;
import com.ixlavio.scolarit.coba.model.network.NetworkListNotifications;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.Utils;

import java.util.Calendar;

/**
 * Activity for handle notification preference.
 * The last state is send to server just when user press Back button.
 */
public class NotificationPreferenceActivity extends BaseActivity {

    private static final String TAG = NotificationPreferenceActivity.class.getCanonicalName();

    private InboxPreferenceActivity mMessaging;
    private NotificationPreferenceFragment mFragment;

    /**
     * Copy of the nine preferences taken by initSavedValues, used only to roll the preferences
     * back when sending fails.
     */
    private boolean mSavedMessage, mSavedMessageCollege, mSavedResource, mSavedResults, mSavedCanceledSession, mSavedSessionMoved, mSavedSessionAbsence,
            mSavedSessionFollowUp, mSavedAgendaAutoReminder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The copy is taken before loadData so the fields are filled even when the fetch is
        // skipped or fails.
        initSavedValues();

        loadData();

        setTitle(R.string.preference_activity);

        trackGA(R.string.ga_screen_fragment_settings);
    }

    private void loadData() {
        // When the update is not allowed, the fragment is shown at once from the local
        // preferences, with no progress dialog.
        if(UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.NOTIFICATIONS, false)) {
            showProgressDialog();
            mNetworkManager.getNotificationsSettings(new GenericNetworkCallback<NetworkListNotifications>() {
                @Override
                public void onNetworkResult(NetworkListNotifications result) {
                    hideProgressDialog();
                    // The copy is taken again after the fetch, so a later rollback returns to the
                    // values as they stand then rather than as they were at onCreate.
                    initSavedValues();
                    loadFragment();
                }

                @Override
                public void onNetworkError(NetworkError error) {
                    // No fragment is loaded on error, so mFragment stays null and Back just closes
                    // the activity without sending anything.
                    hideProgressDialog();
                    if(!handleServiceNotAvailable(error)) {
                        showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_update_error), R.string.general_cancel, null);
                    }
                }
            });
        } else {
            loadFragment();
        }
    }

    private void loadFragment() {
        mFragment = new NotificationPreferenceFragment();
        // The network callback can arrive after the activity has started finishing, so the
        // transaction is skipped then; commitAllowingStateLoss avoids an exception if the state
        // was already saved.
        if(!isFinishing()) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, mFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Defaults are true for all keys except notification_agenda_auto, which is false; sendToServer
     * uses the same defaults, so the two must change together.
     */
    private void initSavedValues() {
        mSavedMessage = Prefs.getBoolean("notification_new_message", true);
        mSavedMessageCollege = Prefs.getBoolean("notification_new_college_message", true);
        mSavedResource = Prefs.getBoolean("notification_new_resource", true);
        mSavedResults = Prefs.getBoolean("notification_new_result", true);
        mSavedCanceledSession = Prefs.getBoolean("notification_canceled_session", true);
        mSavedSessionMoved = Prefs.getBoolean("notification_session_move", true);
        mSavedSessionAbsence = Prefs.getBoolean("notification_session_absence", true);
        mSavedSessionFollowUp = Prefs.getBoolean("notification_session_follow_up", true);
        mSavedAgendaAutoReminder = Prefs.getBoolean("notification_agenda_auto", false);
    }

    @Override
    public void onBackPressed() {
        // The activity is not closed here when there are changes; only the success callback in
        // sendToServer calls finish.
        if(mFragment != null && mFragment.hasChanges()) {
            sendToServer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed so that changes are sent the same way as with
                // Back.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Send the new value to server.
     * If the network call successed then close the Activity.
     * If it failed, then the old value will keep keeping.
     */
    private void sendToServer() {
        showProgressDialog();

        // Values are read at send time from the preferences, not from the copy fields.
        boolean isMessageActivated = Prefs.getBoolean("notification_new_message", true);
        boolean isMessageCollegeActivated = Prefs.getBoolean("notification_new_college_message", true);
        boolean isResourceActivated = Prefs.getBoolean("notification_new_resource", true);
        boolean isResultActivated = Prefs.getBoolean("notification_new_result", true);
        boolean isCanceledSessionActivated = Prefs.getBoolean("notification_canceled_session", true);
        boolean isSessionMovedActivated = Prefs.getBoolean("notification_session_move", true);
        boolean isSessionAbsenceActivated = Prefs.getBoolean("notification_session_absence", true);
        boolean isSessionFollowUpActivated = Prefs.getBoolean("notification_session_follow_up", true);
        boolean isAgendaAutoActivated = Prefs.getBoolean("notification_agenda_auto", false);

        // All nine flags are positional and must keep this order.
        mNetworkManager.sendNotificationRegistrations(isMessageActivated, isMessageCollegeActivated, isResourceActivated, isResultActivated,
                isCanceledSessionActivated, isSessionMovedActivated, isSessionAbsenceActivated, isSessionFollowUpActivated, isAgendaAutoActivated,
                new GenericNetworkCallback<NetworkGenericResponse>() {
            @Override
            public void onNetworkResult(NetworkGenericResponse result) {
                Logg.d(TAG, "settings mSavedAgendaAutoReminder= " + mSavedAgendaAutoReminder + " agendaList=" + mDatabaseManager.getAgendaList());
                trackPiwikEvent("Modifier un param\u00e8tre de notification");
                // The value just sent decides this, not the copy; reminders are only scheduled
                // when auto reminders are on.
                if(isAgendaAutoActivated) {
                    Calendar calendar = Calendar.getInstance();
                    Calendar today = Calendar.getInstance();
                    // Only entries with auto reminder enabled get an alarm, and only if the alarm
                    // time is still after now.
                    for(Agenda agenda : mDatabaseManager.getAgendaList()) {
                        if(agenda.isAutoReminderEnabled()) {
                            calendar.setTime(agenda.getDate());
                            // The time is set to the entry's start and moved back 15 minutes, so a
                            // start at 10:00 gives 09:45 and a start at 08:05 gives 07:50, because
                            // add rolls the hour back.
                            calendar.set(Calendar.MINUTE, agenda.getStartMin());
                            calendar.set(Calendar.HOUR_OF_DAY, agenda.getStartHour());
                            calendar.add(Calendar.MINUTE, -15);
                            if(calendar.after(today)) {
                                Utils.setAlarm(calendar);
                                Logg.d(TAG, "settings setAlarm to date = " + DateUtils.formatDateReminderFormat(calendar.getTime())
                                            + " for " + agenda.getTitle());
                            }
                        }
                    }
                }

                hideProgressDialog();
                // finish is used instead of super.onBackPressed because onBackPressed would send
                // the changes again.
                finish();
            }

            @Override
            public void onNetworkError(NetworkError error) {
                // Reset saved values if the new one can't be send to server.
                Prefs.putBoolean("notification_new_message", mSavedMessage);
                Prefs.putBoolean("notification_new_college_message", mSavedMessageCollege);
                Prefs.putBoolean("notification_new_resource", mSavedResource);
                Prefs.putBoolean("notification_new_result", mSavedResults);
                Prefs.putBoolean("notification_canceled_session", mSavedCanceledSession);
                Prefs.putBoolean("notification_session_move", mSavedSessionMoved);
                Prefs.putBoolean("notification_session_absence", mSavedSessionAbsence);
                Prefs.putBoolean("notification_session_follow_up", mSavedSessionFollowUp);
                Prefs.putBoolean("notification_agenda_auto", mSavedAgendaAutoReminder);

                // The activity stays open after a failure, so the user can press Back again and
                // the send is retried if the fragment still reports changes.
                hideProgressDialog();
                if(!handleServiceNotAvailable(error)) {
                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_cant_save), R.string.general_ok, null);
                }
            }
        });
    }
}
