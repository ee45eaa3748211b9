package com.ixlavio.scolarit.coba.network;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.utils.Logg;

import java.util.Map;

/**
 * Decides when cached data is old enough to be fetched again. A successful request stores its
 * time under "PREF_LAST_REFRESH" + feature + its parameters (joined without separator). It never
 * uses the DatabaseManager, because resetAll() runs while that one is being built.
 */
public final class UpdateManager {

    private static final String TAG = UpdateManager.class.getName();

    private static final String PREF_LAST_REFRESH = "PREF_LAST_REFRESH";

    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    /**
     * Cached data sets, with the time after which each is fetched again. The names are part of
     * the stored keys.
     */
    public enum FEATURE {
        ADD_ABSENCE(15 * MINUTE),
        AGENDA(15 * MINUTE),
        APP_LIST(DAY),
        CANCELED_SESSION(15 * MINUTE),
        EVALUATION(15 * MINUTE),
        FOLLOW_UP(15 * MINUTE),
        FOLLOW_UP_TEMPLATE(DAY),
        INBOX_FOLDER(15 * MINUTE),
        INBOX_MESSAGE(5 * MINUTE),
        INBOX_MESSAGE_LIST(DAY),
        INBOX_RECEIVER_DEPARTMENT(DAY),
        INBOX_RECEIVER_OTHER(DAY),
        INBOX_RECEIVER_PARENT(DAY),
        INBOX_RECEIVER_STUDENT(DAY),
        INFO(DAY),
        NEWS(15 * MINUTE),
        NOTIFICATIONS(15 * MINUTE),
        SEMESTER(DAY),
        SESSION(15 * MINUTE),
        STUDENT_ABSENCE(15 * MINUTE),
        STUDENT_LIST(15 * MINUTE),
        TRANSLATIONS(DAY),
        URL(DAY),
        USER(15 * MINUTE);

        private final long mInterval;

        FEATURE(long interval) {
            mInterval = interval;
        }
    }

    private UpdateManager() {
    }

    /**
     * True when the data must be fetched: forced, never fetched, or fetched longer ago than the
     * feature's interval. The params are the ones the request stores its time with.
     */
    public static boolean allowToStartUpdate(FEATURE feature, boolean force, String... params) {
        if (force) {
            return true;
        }
        String key = buildKey(feature, params);
        long last = Prefs.getLong(key, 0);
        long now = System.currentTimeMillis();
        // A time in the future (the clock was set back) counts as outdated.
        boolean allowed = last <= 0 || last > now || now - last >= feature.mInterval;
        Logg.d(TAG, "allowToStartUpdate key=" + key + " allowed=" + allowed);
        return allowed;
    }

    /**
     * Forgets every stored time of the feature, whatever its params, so the next check fetches
     * again.
     */
    public static void setNotUpdated(FEATURE feature) {
        String prefix = PREF_LAST_REFRESH + feature.name();
        for (Map.Entry<String, ?> entry : Prefs.getAll().entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(prefix) && !belongsToLongerFeature(key, feature)) {
                Prefs.remove(key);
            }
        }
    }

    /**
     * Forgets every stored time.
     */
    public static void resetAll() {
        for (Map.Entry<String, ?> entry : Prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(PREF_LAST_REFRESH)) {
                Prefs.remove(entry.getKey());
            }
        }
    }

    private static String buildKey(FEATURE feature, String... params) {
        StringBuilder key = new StringBuilder(PREF_LAST_REFRESH).append(feature.name());
        if (params != null) {
            for (String param : params) {
                key.append(param);
            }
        }
        return key.toString();
    }

    /**
     * Feature names are joined to their params without a separator, so a key of FOLLOW_UP_TEMPLATE
     * also starts with the FOLLOW_UP prefix. Such a key belongs to the longer name.
     */
    private static boolean belongsToLongerFeature(String key, FEATURE feature) {
        for (FEATURE other : FEATURE.values()) {
            if (other != feature && other.name().length() > feature.name().length()
                    && other.name().startsWith(feature.name())
                    && key.startsWith(PREF_LAST_REFRESH + other.name())) {
                return true;
            }
        }
        return false;
    }
}
