// Stand-in for the Google Analytics Tracker: keeps the screen name and last hit in memory, sends nothing.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private String mScreenName;
    private Map<String, String> mLastHit;

    public Tracker() {
    }

    public synchronized void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    /** Keeps a copy of the hit, with the current screen name added. */
    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>();
        if (params != null) {
            hit.putAll(params);
        }
        hit.put("screenName", mScreenName);
        mLastHit = hit;
    }
}
