package com.ixlavio.scolarit.coba.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.fragment.NotificationFragment;
import com.ixlavio.scolarit.coba.model.Notification;
import com.ixlavio.scolarit.coba.push.IxlavioServerHelper;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification activity where user could get the last push notifications that it receives
 * in group or personnal conversation.
 * The notifications are retrieving from database send by server.
 */
public class NotificationsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = NotificationsActivity.class.getCanonicalName();

    @BindView(R.id.viewpager) ViewPager mViewpager;
    @BindView(R.id.tabs) TabLayout mTab;
    @BindView(R.id.coordinator_layout) CoordinatorLayout mCoordinatorLayout;
    private ViewPagerAdapter mAdapter;
    private boolean mComeFromToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        checkTokenValidity();

        // Analytics tracker
        trackGA(R.string.ga_screen_activity_notification);

        setTitle(R.string.notification_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Set when the screen is opened from the toolbar. It changes what Back does.
        mComeFromToolbar = getIntent().getBooleanExtra("EXTRA_NOTIFICATION_FROM_TOOLBAR", false);
        mTab.setBackgroundColor(ColorManager.getPrimaryColor());

        loadData();

        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Afficher les notifications");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notifications, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.delete:
                deleteAll();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadData() {
        showProgressDialog();
        // Both outcomes call init, so notifications already in the database are shown even when
        // the history fetch fails. init also hides the progress dialog.
        IxlavioServerHelper.getHistory(new GenericCallback() {
            @Override
            public void onSuccess() {
                init();
            }

            @Override
            public void onError() {
                showSnackBar(mCoordinatorLayout, mLangUtils.getString(R.string.general_update_error));
                init();
            }
        });
    }

    private void deleteAll() {
        showAlertDialog(R.string.notification_delete_confirmation_title, mLangUtils.getString(R.string.notification_delete_confirmation_message), R.string.general_ok,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // init then rebuilds both tabs from the now empty database.
                    mDatabaseManager.removeAllNotifications();
                    init();
                }
            });
    }

    @Override
    public void onBackPressed() {
        // When opened from the toolbar, Back starts MainActivity and closes this screen instead of
        // returning to the previous one.
        if(!mComeFromToolbar) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Common init stuff for both recycler view.
     */
    private void init() {
        hideProgressDialog();
        // setupViewPager refills the adapter with new pages on every call, so calling init after a
        // delete replaces both tabs.
        setupViewPager(mViewpager);
        mTab.setupWithViewPager(mViewpager);

        if (getIntent().getBooleanExtra("EXTRA_SEND_TO_ALL", false)) {
            // Index 1 is the group tab because setupViewPager adds the personal tab first.
            mViewpager.setCurrentItem(1);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // A new adapter would number its pages from 0 again and get back the old fragments kept
        // under those ids; reset keeps counting, so the pages are rebuilt from the database.
        if (mAdapter == null) {
            mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        } else {
            mAdapter.reset();
        }

        // Tab order is fixed here: 0 is personal, 1 is group. onPageSelected and the
        // EXTRA_SEND_TO_ALL handling rely on this order.
        ArrayList<Notification> messages = new ArrayList<>(loadLocalData(false));
        mAdapter.addFragment(NotificationFragment.newInstance(messages, false), mLangUtils.getString(R.string.notification_type_personnal));
        viewPager.setAdapter(mAdapter);
        viewPager.removeOnPageChangeListener(this);

        messages = new ArrayList<>(loadLocalData(true));
        mAdapter.addFragment(NotificationFragment.newInstance(messages, true), mLangUtils.getString(R.string.notification_type_group));
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Load the data according to the filter from database.
     * Filter is set bu a boolean value.
     *
     * @param group true if you want to get notification from group, otherwise false
     */
    private List<Notification> loadLocalData(boolean group) {
        List<Notification> data = mDatabaseManager.getNotifications(group);
        Logg.d(TAG, "loadLocalData data=" + data);
        // Every notification is marked as read, not only those of the requested kind. Simply
        // opening this screen clears the unread state.
        mDatabaseManager.setAllNotificationRead();
        return data;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * Send GA track information.
     */
    @Override
    public void onPageSelected(int position) {
        // Analytics tracker
        trackGA(mAdapter.getTrackTitle(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
