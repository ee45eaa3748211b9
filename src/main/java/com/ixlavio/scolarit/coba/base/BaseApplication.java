package com.ixlavio.scolarit.coba.base;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.gms.analytics.Tracker;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Application class. It keeps the application context for the singletons, initializes the
 * preferences before anything reads them, and holds the two analytics trackers.
 */
public class BaseApplication extends Application {

    private static Context mAppContext;

    private Tracker mTracker;
    private org.piwik.sdk.Tracker mPiwikTracker;

    /**
     * Both must be ready before any singleton is created: the NetworkManager, LangUtils and
     * DatabaseManager constructors read the context and the preferences. This runs before onCreate
     * and before the manifest's receivers are created (ReminderReceiver's constructor reaches
     * DatabaseManager).
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mAppContext = this;
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    /**
     * The Google Analytics tracker, created on first use.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }

    /**
     * The Piwik tracker for the selected school's project. Never null: with no project id stored
     * yet, it is built with that id (0 or less) and HomeFragment rebuilds it through initPiwik once
     * the id is known.
     */
    public synchronized org.piwik.sdk.Tracker getTracker() {
        if (mPiwikTracker == null) {
            initPiwik();
        }
        return mPiwikTracker;
    }

    /**
     * Rebuilds the Piwik tracker from the stored project id, after a school (and so a project id)
     * was chosen.
     */
    public synchronized void initPiwik() {
        mPiwikTracker = new org.piwik.sdk.Tracker(getPiwikProjectId());
    }

    /**
     * The selected school's Piwik project id; 0 or less means none is known yet.
     */
    public int getPiwikProjectId() {
        return Prefs.getInt("EXTRA_SELECTED_SCHOOL_PIWIK_PROJECT_ID", 0);
    }
}
