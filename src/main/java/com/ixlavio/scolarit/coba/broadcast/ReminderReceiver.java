/*
 * Handles the alarm broadcast by loading agenda items with manual reminders and with auto
 * reminders and posting a notification for each one that is due. A manual reminder is due once its
 * reminder date is in the past. An auto reminder is due only if the broadcast arrives in the exact
 * minute that falls 15 minutes before the item starts. Afterwards, past manual reminder dates are
 * cleared inside a Realm write transaction so they do not fire on later alarms.
 */
package com.ixlavio.scolarit.coba.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.SplashscreenActivity;
import com.ixlavio.scolarit.coba.base.BaseApplication;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.model.Agenda;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.NotificationHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReminderReceiver extends BroadcastReceiver {
    private static final String TAG = ReminderReceiver.class.getCanonicalName();
    protected DatabaseManager mDatabaseManager;
    protected LangUtils mLangUtils;

    public ReminderReceiver() {
        super();
        mDatabaseManager = DatabaseManager.getInstance();
        mLangUtils = LangUtils.getInstance();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("com.ixlavio.scolarit.coba.broadcast.action_alarm".equals(intent.getAction())) {
            List<Agenda> reminderList = mDatabaseManager.getAgendaReminder();
            List<Agenda> autoReminderList = mDatabaseManager.getAgendaAutoReminder();

            List<Agenda> allList = new ArrayList<>(reminderList);
            allList.addAll(autoReminderList);

            if (allList.isEmpty()) {
                Logg.d(TAG, "not reminder notification to send for now");
                return;
            }

            Prefs.getBoolean("notification_agenda_auto", false);

            Realm realm = DatabaseManager.getInstance().getRealm();

            // The same Calendar is reset for each item, and nowDatetime is read once for the whole
            // loop.
            Calendar agendaStart = Calendar.getInstance();
            Calendar nowDatetime = Calendar.getInstance();
            for (Agenda startingAgenda : allList) {
                // The day comes from getDate and the time from the start fields. For example, a
                // date on the 3rd with startHour 9 and startMin 30 gives 09:30 on the 3rd.
                agendaStart.setTime(startingAgenda.getDate());
                agendaStart.set(Calendar.MINUTE, startingAgenda.getStartMin());
                agendaStart.set(Calendar.HOUR_OF_DAY, startingAgenda.getStartHour());

                String notificationMessage = "";
                // A past manual reminder is checked first, so the auto-reminder check only runs
                // for items whose manual reminder is not yet due.
                if (startingAgenda.getReminderDate() != null && startingAgenda.getReminderDate().before(Calendar.getInstance().getTime())) {
                    notificationMessage = mLangUtils.getString(R.string.reminder_placeholder, startingAgenda.getTitle(), DateUtils.formatDateReminderFormat(agendaStart.getTime()));
                } else if (startingAgenda.isAutoReminderEnabled()) {
                    // Auto reminder fires 15 minutes before the agenda start
                    Calendar autoReminderTime = Calendar.getInstance();
                    autoReminderTime.setTime(agendaStart.getTime());
                    autoReminderTime.add(Calendar.MINUTE, -15);
                    // The match is exact from year down to minute. For example, a start at 10:00
                    // notifies only if this runs during 09:45 on the same day.
                    if (autoReminderTime.get(Calendar.YEAR) == nowDatetime.get(Calendar.YEAR)
                            && autoReminderTime.get(Calendar.MONTH) == nowDatetime.get(Calendar.MONTH)
                            && autoReminderTime.get(Calendar.DAY_OF_MONTH) == nowDatetime.get(Calendar.DAY_OF_MONTH)
                            && autoReminderTime.get(Calendar.HOUR_OF_DAY) == nowDatetime.get(Calendar.HOUR_OF_DAY)
                            && autoReminderTime.get(Calendar.MINUTE) == nowDatetime.get(Calendar.MINUTE)) {
                        notificationMessage = mLangUtils.getString(R.string.agenda_auto_remind_message, startingAgenda.getTitle(), DateUtils.formatDateReminderFormat(agendaStart.getTime()));
                    }
                }
                // An empty message means nothing is due for this item.
                if (!notificationMessage.isEmpty()) {
                    NotificationHelper.trigger(context, mLangUtils.getString(R.string.app_name), notificationMessage, new Intent(BaseApplication.getAppContext(), SplashscreenActivity.class), "scolarit_channel_reminder", mLangUtils.getString(R.string.firebase_notification_channel_reminder_title), mLangUtils.getString(R.string.firebase_notification_channel_reminder_message));
                }
            }

            // Only items from the manual-reminder list are cleared. Realm needs an open write
            // transaction to change managed objects, and clearing the date stops the same reminder
            // from being sent on the next alarm.
            realm.beginTransaction();
            for (Agenda a : reminderList) {
                if (a.getReminderDate() != null && a.getReminderDate().before(Calendar.getInstance().getTime())) {
                    a.setReminderDate(null);
                }
            }
            realm.commitTransaction();
        }
    }
}
