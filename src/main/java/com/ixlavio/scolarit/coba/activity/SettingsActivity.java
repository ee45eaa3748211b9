/*
 * Settings menu with three entries, each opening its own preference screen: notifications, inbox
 * and news. Only the inbox screen is started for a result, with request code 106, and
 * onActivityResult receives that result without acting on it.
 */
package com.ixlavio.scolarit.coba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.news.NewsPreferenceActivity;
import com.ixlavio.scolarit.coba.base.BaseActivity;

public class SettingsActivity extends BaseActivity {

    private static final String TAG = SettingsActivity.class.getName();

    @BindView(R.id.notifications_settings)
    TextView mNotificationsSettings;

    @BindView(R.id.inbox_settings)
    TextView mInboxSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        setTitle(R.string.preference_activity);
        trackGA(R.string.ga_screen_fragment_settings);
    }


    @OnClick(R.id.notifications_settings)
    public void showNotificationSettings() {
            Intent notificationSettings = new Intent(SettingsActivity.this, NotificationPreferenceActivity.class);
            this.startActivity(notificationSettings);
    }

    @OnClick(R.id.inbox_settings)
    public void showInboxSettings() {
            Intent inboxSettings = new Intent(SettingsActivity.this, InboxPreferenceActivity.class);
            // Request code 106 marks the inbox screen's result; the onActivityResult below does
            // nothing with it.
            this.startActivityForResult(inboxSettings, 106);
    }

    @OnClick(R.id.news_settings)
    public void showNewsSettings() {
        Intent newsSettings = new Intent(SettingsActivity.this, NewsPreferenceActivity.class);
        this.startActivity(newsSettings);
    }

    /**
     * Every result arriving here, whatever its request or result code, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
