// Stand-in for the Piwik SDK TrackHelper: builds an event and hands it to a stand-in Tracker.
package org.piwik.sdk.extra;

import org.piwik.sdk.Tracker;

public class TrackHelper {

    private TrackHelper() {
    }

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public EventBuilder event(String category, String action) {
        return new EventBuilder(category, action);
    }

    public static class EventBuilder {

        private final String mCategory;
        private final String mAction;
        private String mName;

        private EventBuilder(String category, String action) {
            mCategory = category;
            mAction = action;
        }

        public EventBuilder name(String name) {
            mName = name;
            return this;
        }

        /** Records the event in the tracker; a null tracker records nothing. */
        public void with(Tracker tracker) {
            if (tracker != null) {
                tracker.trackEvent(mCategory, mAction, mName);
            }
        }
    }
}
