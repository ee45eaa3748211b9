// Stand-in for the Piwik SDK Tracker: keeps the last tracked events in memory and sends nothing.
package org.piwik.sdk;

import java.util.ArrayDeque;
import java.util.Deque;

public class Tracker {

    private static final int MAX_EVENTS = 100;

    private final int mSiteId;
    private final Deque<String> mEvents = new ArrayDeque<>();
    private String mUserId;
    private int mSession = 1;

    public Tracker(int siteId) {
        mSiteId = siteId;
    }

    public synchronized Tracker setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    /** Later events belong to a new visit. */
    public synchronized void startNewSession() {
        mSession++;
    }

    /** Records one event with the site, visit and user it belongs to; the oldest are dropped past 100. */
    public synchronized void trackEvent(String category, String action, String name) {
        if (mEvents.size() == MAX_EVENTS) {
            mEvents.removeFirst();
        }
        mEvents.addLast("site=" + mSiteId + " session=" + mSession + " user=" + mUserId
                + " category=" + category + " action=" + action + " name=" + name);
    }
}
