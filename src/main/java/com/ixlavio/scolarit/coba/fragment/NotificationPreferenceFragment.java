/*
 * Shows the notification settings screen from an XML resource and records whether the user changed
 * any of them. onCreate loads the resource, finds the notification category, attaches one shared
 * change listener to the preferences, and then relabels or removes preferences according to the
 * list from ScolarITFactory.generateSettings. The listener only sets a flag and accepts every
 * change, so hasChanges reports whether any watched preference changed since the fragment was
 * created.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.factory.ScolarITFactory;
import com.ixlavio.scolarit.coba.model.SettingsItem;

public class NotificationPreferenceFragment extends PreferenceFragment {
    /**
     * Reset in onCreate, set to true by mChangeListener, and not cleared afterwards.
     */
    private boolean mHasChanges;
    /**
     * Category from which hidden settings are removed in initLabel.
     */
    private PreferenceCategory mPrefCategory;

    private Preference.OnPreferenceChangeListener mChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            mHasChanges = true;
            // Returning true lets the new value be stored.
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_notifications);

        mHasChanges = false;

        // Must be found before initLabels, which removes preferences from this category.
        mPrefCategory = (PreferenceCategory) findPreference("category_notification");

        // setupView dereferences eight of its preferences without a null check, so those keys must
        // exist in the resource; only notification_agenda_auto may be absent.
        setupView();

        initLabels();
    }

    /**
     * Initialisation des noms / descriptions des préférences
     */
    private void initLabels() {
        for (SettingsItem item : ScolarITFactory.generateSettings()) {
            initLabel(item.getId(), item.getTitle(), item.getDescription(), item.isVisible());
        }
    }

    /**
     * A setting marked not visible is removed from the category. A visible one gets its title and
     * summary replaced, and it is skipped if its key is not on the screen.
     */
    private void initLabel(String key, String title, String description, boolean active) {
        Preference p = findPreference(key);
        if (!active) {
            mPrefCategory.removePreference(p);
        } else {
            if (p != null) {
                p.setTitle(title);
                p.setSummary(description);
            }
        }
    }

    private void setupView() {
        Preference newMessageP = findPreference("notification_new_message");
        newMessageP.setOnPreferenceChangeListener(mChangeListener);

        Preference newMessageCollegeP = findPreference("notification_new_college_message");
        newMessageCollegeP.setOnPreferenceChangeListener(mChangeListener);

        Preference newResourceP = findPreference("notification_new_resource");
        newResourceP.setOnPreferenceChangeListener(mChangeListener);

        Preference newResultP = findPreference("notification_new_result");
        newResultP.setOnPreferenceChangeListener(mChangeListener);

        Preference cancelledSessionP = findPreference("notification_canceled_session");
        cancelledSessionP.setOnPreferenceChangeListener(mChangeListener);

        Preference movedSessionP = findPreference("notification_session_move");
        movedSessionP.setOnPreferenceChangeListener(mChangeListener);

        Preference sessionAbsenceP = findPreference("notification_session_absence");
        sessionAbsenceP.setOnPreferenceChangeListener(mChangeListener);
        
        Preference followUpP = findPreference("notification_session_follow_up");
        followUpP.setOnPreferenceChangeListener(mChangeListener);

        Preference agendaAutoReminderP = findPreference("notification_agenda_auto");
        if(agendaAutoReminderP != null) {
            agendaAutoReminderP.setOnPreferenceChangeListener(mChangeListener);
        }
    }

    public boolean hasChanges() {
        return mHasChanges;
    }
}
