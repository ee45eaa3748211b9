// Stand-in for Fabric Crashlytics: keeps the user details in memory and logs them, reports nothing.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private static String sUserIdentifier;
    private static String sUserEmail;
    private static String sUserName;

    private Crashlytics() {
    }

    public static synchronized void setUserIdentifier(String identifier) {
        sUserIdentifier = identifier;
        Log.d(TAG, "user identifier set");
    }

    public static synchronized void setUserEmail(String email) {
        sUserEmail = email;
        Log.d(TAG, "user email set");
    }

    public static synchronized void setUserName(String name) {
        sUserName = name;
        Log.d(TAG, "user name set");
    }
}
