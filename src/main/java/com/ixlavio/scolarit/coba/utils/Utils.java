package com.ixlavio.scolarit.coba.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.base.BaseApplication;
import com.ixlavio.scolarit.coba.broadcast.ReminderReceiver;

import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers about the logged user, device and reminders.
 */
public final class Utils {

    private static final String TAG = Utils.class.getName();

    /**
     * Action handled by ReminderReceiver.
     */
    private static final String ACTION_ALARM = "com.ixlavio.scolarit.coba.broadcast.action_alarm";

    public enum USER_TYPE {
        STUDENT,
        PARENT,
        TEACHER
    }

    public enum USER_SOFTWARE {
        COL,
        PED
    }

    private Utils() {
    }

    /**
     * The logged user's type, from the type string the server sent (the constant name, any case).
     * An unknown or blank value gives STUDENT, the type with the fewest rights.
     */
    public static USER_TYPE getUserType() {
        String value = Prefs.getString("PREF_USER_TYPE", "");
        if (value != null) {
            for (USER_TYPE type : USER_TYPE.values()) {
                if (type.name().equalsIgnoreCase(value.trim())) {
                    return type;
                }
            }
        }
        return USER_TYPE.STUDENT;
    }

    /**
     * The logged user's school software, or null when none is stored.
     */
    public static USER_SOFTWARE getUserSoftware() {
        String value = Prefs.getString("PREF_USER_SOFTWARE", "");
        if (value != null) {
            for (USER_SOFTWARE software : USER_SOFTWARE.values()) {
                if (software.name().equalsIgnoreCase(value.trim())) {
                    return software;
                }
            }
        }
        return null;
    }

    /**
     * Event category for the analytics, e.g. "teacher".
     */
    public static String getAnalyticsUserType() {
        return getUserType().name().toLowerCase(Locale.ROOT);
    }

    /**
     * Schedules the reminder broadcast at the given time. Each distinct minute gets its own alarm,
     * so several reminders do not replace each other; ReminderReceiver then sends every reminder
     * that is due.
     */
    public static void setAlarm(Calendar when) {
        Context context = BaseApplication.getAppContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            Logg.w(TAG, "setAlarm no alarm manager");
            return;
        }
        long triggerAt = when.getTimeInMillis();
        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.setAction(ACTION_ALARM);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) (triggerAt / 60000L), intent, flags);

        // The receiver matches reminders to the minute, so an exact alarm is used whenever the
        // system allows it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
        Logg.d(TAG, "setAlarm at " + when.getTime());
    }

    /**
     * Device name sent with the push registration, e.g. "Samsung SM-G960F".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
            return TextUtils.capitalize(model);
        }
        return (TextUtils.capitalize(manufacturer) + " " + model).trim();
    }
}
