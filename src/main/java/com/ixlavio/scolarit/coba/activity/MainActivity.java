/*
 * Runs the main screen: a navigation drawer beside a content area that holds one top-level
 * fragment at a time. onCreate builds the drawer and toolbar, then shows either the home screen or
 * the target named by push extras. Push, notification and new-intent extras all go through
 * loadFragment(int, String, String), which maps a notification category to a MENU_FRAGMENT plus an
 * argument Bundle and hands them to loadMainFragment. A drawer tap stores its target in
 * mToOpenMenuFragment, which performOpenMenuFragment applies when the drawer closes on phones, or
 * at once on tablets. mCurrentMenuFragment records the screen last loaded, and both back
 * navigation and logout cancellation read it.
 */
package com.ixlavio.scolarit.coba.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.base.BaseApplication;
import com.ixlavio.scolarit.coba.cache.FileDownloader;
import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.events.OnToolbarPhotoClick;
import com.ixlavio.scolarit.coba.events.ReloadHomeEvent;
import com.ixlavio.scolarit.coba.factory.ScolarITFactory;
import com.ixlavio.scolarit.coba.fragment.AboutFragment;
import com.ixlavio.scolarit.coba.fragment.AgendaFragment;
import com.ixlavio.scolarit.coba.fragment.CanceledSessionsFragment;
import com.ixlavio.scolarit.coba.fragment.FollowUpFragment;
import com.ixlavio.scolarit.coba.fragment.InboxPagerFragment;
import com.ixlavio.scolarit.coba.fragment.SearchFragment;
import com.ixlavio.scolarit.coba.fragment.SessionsFragment;
import com.ixlavio.scolarit.coba.fragment.home.HomeFragment;
import com.ixlavio.scolarit.coba.model.Notification.CATEGORY;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.push.IxlavioServerHelper;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.Constants.MENU_FRAGMENT;
import com.ixlavio.scolarit.coba.utils.FileHelper;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.NumberUtils;
import com.ixlavio.scolarit.coba.utils.UserHelper;
import com.ixlavio.scolarit.coba.utils.Utils;
import com.ixlavio.scolarit.coba.utils.Utils.USER_TYPE;

import java.io.File;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own drawer item listener and drawer listener; buildViews registers both, and only
 * when the navigation view exists in the layout.
 */
public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, DrawerLayout.DrawerListener {

    /**
     * Log tag, set to the fully qualified class name.
     */
    private static final String TAG = MainActivity.class.getName();
    /**
     * Permission request code; onRequestPermissionsResult runs initBrightness again when this
     * request is granted.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;

    /**
     * Screen last committed by loadMainFragment, set only when that screen was allowed; stays null
     * until the first successful load, and onBackPressed treats null as "not home".
     */
    private MENU_FRAGMENT mCurrentMenuFragment;
    /**
     * Pending drawer target, applied by performOpenMenuFragment; null means the tap opened an
     * activity or dialog, or that nothing is waiting to load.
     */
    private MENU_FRAGMENT mToOpenMenuFragment;
    private Toolbar mToolbar;
    private TextView mNotificationText;
    private DrawerLayout mDrawer;
    private NavigationView mLeftNavigationView;
    /**
     * Two toolbar photo toggles; refreshMenuPhotoState keeps exactly one of them visible, and
     * hideMenuPhotoButtons hides both.
     */
    private ImageView mMenuPhotoEnabled;
    private ImageView mMenuPhotoDisabled;

    //brightness for ID card
    private ContentResolver mCResolver;
    /**
     * Window and resolver are cached by initBrightness on every resume, so onPause can use the
     * resolver afterwards.
     */
    private Window mWindow;
    /**
     * -1 means no value was restored from a saved state; otherwise the value comes from
     * onSaveInstanceState across a configuration change.
     */
    private int mDefaultBrightness;
    /**
     * System brightness mode, read in initBrightness with this field as the fallback and written
     * back to system settings in onPause.
     */
    private int mDefaultBrightnessMode;
    /**
     * isIdCardMode reports true only while this image reference is non-null.
     */
    private ImageView mBarcodeImage;
    /**
     * Root view used to anchor snackbars and passed to refreshProfile.
     */
    private CoordinatorLayout mCoordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs before any view is built, so the token check happens before the drawer, toolbar or
        // any fragment is set up.
        checkTokenValidity();

        //load brightness from saved instance in case of orientation changed
        if (savedInstanceState != null && savedInstanceState.containsKey("STATE_BRIGHTNESS")) {
            // Puts back the values written by onSaveInstanceState, so a rotation does not lose the
            // brightness captured before it.
            mDefaultBrightness = savedInstanceState.getInt("STATE_BRIGHTNESS");
            mDefaultBrightnessMode = savedInstanceState.getInt("STATE_BRIGHTNESS_MODE");
            Logg.d(TAG, "restore mDefaultBrightness=" + mDefaultBrightness + " mDefaultBrightnessMode=" + mDefaultBrightnessMode);
        }
        else {
            // Marks that no brightness was saved; the mode field keeps its default until
            // initBrightness reads the system setting in onResume.
            mDefaultBrightness = -1;
        }

        // Must come before initToolbar and every loadMainFragment call: loadMainFragment aborts
        // while mLeftNavigationView is null, and the burger listener opens mDrawer.
        buildViews();
        initToolbar();
        sendPushToken();

        //load Home frag or frag selected from menu push
        if (!getIntent().hasExtra("EXTRA_OPEN_FRAGMENT")) {
            // Skipped when a push target is present, so home is not committed only to be replaced
            // at once by loadFragment below.
            loadMainFragment(MENU_FRAGMENT.HOME, true);
        }

        //refresh profile
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.USER, false)) {
            // Runs only when the update manager allows a user refresh; the coordinator is passed
            // so feedback can be shown on this screen.
            refreshProfile(true, mCoordinatorLayout);
        }

        // Routes any push extras of the launch intent; with no EXTRA_OPEN_FRAGMENT the category
        // reads as -1 and nothing happens.
        loadFragment();
    }

    /**
     * Registers the stored push token again when the installed versionCode is greater than
     * PREF_TOKEN_APP_VERSION, even if the token itself has not changed. The pref defaults to -1,
     * so a device with no stored version always qualifies. For example, stored 41 and installed 42
     * triggers a registration, while 42 and 42 does not.
     */
    private void sendPushToken() {
        // Stays 0 if the package lookup fails, and 0 beats only the -1 default of the stored
        // version.
        int versionCode = 0;
        try {
            versionCode = BaseApplication.getAppContext().getPackageManager()
                    .getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //check if new version of app (even if token not expired)
        if (versionCode > Prefs.getInt("PREF_TOKEN_APP_VERSION", -1)) {
            // The token is passed as stored and may be null if PREF_FIREBASE_TOKEN was never
            // written; both outcomes are only logged, and nothing is retried.
            IxlavioServerHelper.registerPushToken(Prefs.getString("PREF_FIREBASE_TOKEN", null), new GenericCallback() {

                @Override
                public void onSuccess() {
                    Logg.i(TAG, "sendPushToken with new app version DONE");
                }

                @Override
                public void onError() {
                    Logg.e(TAG, "sendPushToken with new app version ERROR");
                }
            });
        }
    }

    private void loadFragment() {
        // -1 is the "no push target" default; the overload below does nothing for it.
        int categoryInt = getIntent().getIntExtra("EXTRA_OPEN_FRAGMENT", -1);
        String extra1 = getIntent().getStringExtra("EXTRA_PUSH_DATA_1");
        String extra2 = getIntent().getStringExtra("EXTRA_PUSH_DATA_2");
        Logg.i(TAG, "loadFragment categoryInt=" + categoryInt + " / extra1=" + extra1 + " / extra2=" + extra2);
        loadFragment(categoryInt, extra1, extra2);
    }

    /**
     * Maps a numeric notification category to a screen and its arguments. It does nothing when
     * categoryInt is -1 or lower. When no CATEGORY has a matching getId(), the category falls back
     * to MESSAGE, so an unknown id opens the inbox with folder -1. Across the branches, the string
     * "-1" in extra1 or extra2 is the sentinel for "no value".
     */
    private void loadFragment(int categoryInt, String extra1, String extra2) {
        CATEGORY category = CATEGORY.MESSAGE;
        if (categoryInt > -1) {
            // Linear search over the enum; the first constant whose id matches wins.
            for (CATEGORY categoryLoop : CATEGORY.values()) {
                if (categoryLoop.getId() == categoryInt) {
                    category = categoryLoop;
                    break;
                }
            }
            Logg.i(TAG, "loadFragment categoryInt=" + categoryInt + " / category=" + category.name() + " / extra1=" + extra1 + " extra2=" + extra2);
            //on fonction de la category, on charge le bon fragment
            int folderId = -1;
            Bundle extras = new Bundle();
            // Every routed target gets EXTRA_FORCE_UPDATE=true in its arguments.
            extras.putBoolean("EXTRA_FORCE_UPDATE", true);
            switch (category) {
                case LINK:
                    // LINK opens extra1 as a URL and leaves the current fragment in place.
                    NavigationManager.openURL(getApplicationContext(), extra1);
                    break;

                case MESSAGE:
                    try {
                        // If extra1 is null or not a number, folderId stays -1; the stack trace is
                        // printed and routing to the inbox goes on.
                        folderId = Integer.parseInt(extra1);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    Logg.i(TAG, "loadFragment MESSAGE folderId=" + folderId + " / messageKey=" + extra2);
                    extras.putInt("EXTRA_FOLDER_ID", folderId);
                    // extra2 is forwarded as the message key without any check.
                    extras.putString("EXTRA_INBOX_MESSAGE_KEY", extra2);
                    loadMainFragment(MENU_FRAGMENT.EMAILS, true, extras);
                    break;

                // RESOURCE and DOCUMENT share this branch: extra1 is the period and extra2 the
                // student key, and both open the session screen.
                case RESOURCE:
                case DOCUMENT:
                    if (!extra1.equals("-1")) {
                        extras.putString("EXTRA_SELECTED_PERIOD", extra1);
                    }
                    if (!extra2.equals("-1")) {
                        // The student is selected globally before the fragment is created, so the
                        // new screen starts on that student.
                        UserHelper.setSelectedUser(extra2);
                        extras.putString("EXTRA_STUDENT_KEY", extra2);
                    }
                    loadMainFragment(MENU_FRAGMENT.SESSION, true, extras);
                    break;

                case CANCELED_SESSION:
                    // extra1 is forwarded as the date, unchecked.
                    extras.putString("EXTRA_DATE", extra1);
                    loadMainFragment(MENU_FRAGMENT.CANCELED_SESSIONS, true, extras);
                    break;

                // For ABSENCE the student key arrives in extra1, unlike EVALUATION_RESULTS where
                // it is extra2.
                case ABSENCE:
                    if (!"-1".equals(extra1)) {
                        UserHelper.setSelectedUser(extra1);
                        extras.putString("EXTRA_STUDENT_KEY", extra1);
                    }
                    loadMainFragment(MENU_FRAGMENT.ABSENCES, true, extras);
                    break;

                // extra1 carries the evaluation key and extra2 the student; the target is the
                // session screen, not a separate results screen.
                case EVALUATION_RESULTS:
                    if (!"-1".equals(extra2)) {
                        UserHelper.setSelectedUser(extra2);
                        extras.putString("EXTRA_STUDENT_KEY", extra2);
                    }
                    extras.putString("EXTRA_EVALUATION_KEY", extra1);
                    loadMainFragment(MENU_FRAGMENT.SESSION, true, extras);
                    break;

                case NEWS:
                    // News opens on home, and the auto-open flag with the category and news keys
                    // lets the home fragment jump to that item.
                    extras.putBoolean("EXTRA_AUTO_OPEN_NEWS", true);
                    extras.putString("EXTRA_NEWS_CATEGORY_KEY", extra1);
                    extras.putString("EXTRA_NEWS_KEY", extra2);
                    loadMainFragment(MENU_FRAGMENT.HOME, true, extras);
                    break;

                case FOLLOW_UP:
                    // FOLLOW_UP, like ABSENCE, takes the student key from extra1.
                    if (!"-1".equals(extra1)) {
                        UserHelper.setSelectedUser(extra1);
                        extras.putString("EXTRA_STUDENT_KEY", extra1);
                    }
                    loadMainFragment(MENU_FRAGMENT.FOLLOW_UP, true, extras);
                    break;
            }
            // Clears the category from the activity's own intent so later routing of that intent
            // does nothing. When called from onNewIntent or onActivityResult, this still acts on
            // getIntent(), not on the intent that carried the extras.
            getIntent().removeExtra("EXTRA_OPEN_FRAGMENT");
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mode is read on every resume because onPause writes it back to system settings.
        initBrightness();
        // The badge is refreshed here because another screen, such as notifications, may have
        // changed the unread count.
        updateNotificationCount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int categoryInt = intent.getIntExtra("EXTRA_OPEN_FRAGMENT", -1);
        String extra1 = intent.getStringExtra("EXTRA_PUSH_DATA_1");
        String extra2 = intent.getStringExtra("EXTRA_PUSH_DATA_2");
        Logg.i(TAG, "onNewIntent categoryInt=" + categoryInt + " / extra1=" + extra1 + " / extra2=" + extra2);
        loadFragment(categoryInt, extra1, extra2);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save the current brightness before orientation changed
        savedInstanceState.putInt("STATE_BRIGHTNESS", mDefaultBrightness);
        // Saved together with the brightness so that onCreate restores both values from the same
        // bundle.
        savedInstanceState.putInt("STATE_BRIGHTNESS_MODE", mDefaultBrightnessMode);
        Logg.d(TAG, "save mDefaultBrightness=" + mDefaultBrightness);
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // Only this activity's own request code is handled here; any other code goes to the
        // superclass.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty result array, as when the request is cancelled, counts as not granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initBrightness();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logg.d(TAG, "onActivityResult data=" + data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 104) { //came from inbox while clicking on push (notification inbox)
                // The result intent uses the same three push extras as a notification intent, so a
                // notification tapped in that list is routed like a push.
                int categoryInt = data.getIntExtra("EXTRA_OPEN_FRAGMENT", -1);
                String extra1 = data.getStringExtra("EXTRA_PUSH_DATA_1");
                String extra2 = data.getStringExtra("EXTRA_PUSH_DATA_2");
                loadFragment(categoryInt, extra1, extra2);
            }
            else if (requestCode == 107) { //photo has been updated
                // The profile is reloaded after a photo change so the new picture can reach the
                // menu header.
                refreshProfile(false, mCoordinatorLayout);
            }
        }
    }

    /**
     * Caches the resolver and window for onPause, then reads the system brightness mode. If that
     * setting is absent, the current field value is kept as the fallback.
     */
    private void initBrightness() {
        Logg.d(TAG, "initBrightness");
        mCResolver = getContentResolver();
        mWindow = getWindow();
        // Overwrites any mode restored in onCreate with the live system value.
        mDefaultBrightnessMode = Settings.System.getInt(mCResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, mDefaultBrightnessMode);
        changeBrightness(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Restoration happens only on API 23 and above, and only while the app may write system
        // settings; otherwise the mode is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //restore default system brightness
            if (Settings.System.canWrite(this)) {
                changeBrightness(true);
                // mCResolver is non-null here because initBrightness set it in the preceding
                // onResume.
                Settings.System.putInt(mCResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, mDefaultBrightnessMode);
            }
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        if (mToolbar != null) {
            ImageView menuButton = (ImageView) mToolbar.findViewById(R.id.burger);
            mNotificationText = (TextView) mToolbar.findViewById(R.id.notification_text);
            mMenuPhotoEnabled = (ImageView) mToolbar.findViewById(R.id.photo_enabled);
            mMenuPhotoDisabled = (ImageView) mToolbar.findViewById(R.id.photo_disabled);
            ViewGroup notificationButton = (ViewGroup) mToolbar.findViewById(R.id.notification_layout);

            // The photo toggles are optional in the toolbar layout, so each listener is attached
            // only when its view exists.
            if (mMenuPhotoEnabled != null) {
                // Turns list photos off. The pref is written before OnToolbarPhotoClick is posted,
                // so subscribers that read PREF_USER_LIST_PHOTO see the new value; the icons are
                // then swapped.
                mMenuPhotoEnabled.setOnClickListener(v -> {
                    Prefs.putBoolean("PREF_USER_LIST_PHOTO", false);
                    mEventManager.postToBus(new OnToolbarPhotoClick());
                    refreshMenuPhotoState();
                });
            }
            if (mMenuPhotoDisabled != null) {
                // Turns list photos on, recording a tracking event first, and follows the same
                // pref, event and swap order as the other toggle.
                mMenuPhotoDisabled.setOnClickListener(v -> {
                    trackPiwikEvent("Consulter la liste de classe / Photographies");
                    Prefs.putBoolean("PREF_USER_LIST_PHOTO", true);
                    mEventManager.postToBus(new OnToolbarPhotoClick());
                    refreshMenuPhotoState();
                });
            }

            //remove back button
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
            }

            // Without a burger view, the badge update and both click listeners below are skipped.
            if (menuButton == null) {
                Logg.e(TAG, "abort init toolbar");
                return;
            }
            updateNotificationCount();

            // On tablets the burger is hidden, and drawer taps load at once in
            // onNavigationItemSelected instead of waiting for the drawer to close.
            if (mIsTablet) {
                menuButton.setVisibility(View.GONE);
            }

            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawer.openDrawer(GravityCompat.START);
                }
            });

            notificationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MainActivity.this, NotificationsActivity.class);
                    // Started for result 104, so a notification chosen there comes back through
                    // onActivityResult and is routed by loadFragment.
                    startActivityForResult(i, 104);
                }
            });
        }
    }

    /**
     * PREF_USER_LIST_PHOTO defaults to false, which shows the "disabled" icon. Both icons must
     * already have been found by initToolbar before this is called.
     */
    public void refreshMenuPhotoState() {
        boolean listWithPhotos = Prefs.getBoolean("PREF_USER_LIST_PHOTO", false);
        mMenuPhotoEnabled.setVisibility(listWithPhotos ? View.VISIBLE : View.GONE);
        mMenuPhotoDisabled.setVisibility(listWithPhotos ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides both toggles regardless of the pref; refreshMenuPhotoState shows one of them again.
     */
    public void hideMenuPhotoButtons() {
        mMenuPhotoEnabled.setVisibility(View.GONE);
        mMenuPhotoDisabled.setVisibility(View.GONE);
    }

    /**
     * Toolbar for screens with a title: primary-colour background, white burger and bell icons,
     * and the title text in place of the logo. If any of the four views is missing, only the
     * background colour changes.
     */
    private void initToolbarWithTitle(String title) {
        initToolbar();
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(ColorManager.getPrimaryColor());

            View logo = mToolbar.findViewById(R.id.logo);
            TextView titleTextView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
            ImageView burger = (ImageView) mToolbar.findViewById(R.id.burger);
            ImageView notif = (ImageView) mToolbar.findViewById(R.id.notification);
            if (logo == null || titleTextView == null || burger == null || notif == null) {
                return;
            }

            burger.setImageResource(R.drawable.ic_hamburger_white_48dp);
            notif.setImageResource(R.drawable.ic_notification_white);

            logo.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }
    }

    /**
     * Toolbar for the home screen: white background, black icons, and the school logo in place of
     * the title. The logo loads from a local file path stored in prefs.
     */
    private void initToolbarWithLogo() {
        initToolbar();
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(getResources().getColor(R.color.white));

            ImageView logo = (ImageView) mToolbar.findViewById(R.id.logo);
            TextView titleTextView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
            ImageView burger = (ImageView) mToolbar.findViewById(R.id.burger);
            ImageView notif = (ImageView) mToolbar.findViewById(R.id.notification);
            if (logo == null || titleTextView == null || burger == null || notif == null) {
                return;
            }

            String pathLogo = Prefs.getString("PREF_LOCAL_SCHOOL_LOGO_TOOLBAR", null);
            // With no stored path the logo view keeps whatever image it already had.
            if (pathLogo != null) {
                File pictureFile = new File(pathLogo);
                // fit() with centerInside() scales the image to the view bounds while keeping its
                // aspect ratio.
                Picasso.get().load(pictureFile).fit().centerInside().into(logo);
            }

            burger.setImageResource(R.drawable.ic_hamburger_black_48dp);
            notif.setImageResource(R.drawable.ic_notification_black);
            logo.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the unread count from the database as the badge text. For example, 3 unread shows "3",
     * and 0 hides the badge.
     */
    private void updateNotificationCount() {
        if (mNotificationText != null) {
            // The count from the database is narrowed to int before it is displayed.
            int nbUnreadNotifications = (int) mDatabaseManager.getUnReadNotificationCount();
            mNotificationText.setText(String.valueOf(nbUnreadNotifications));
            mNotificationText.setVisibility(nbUnreadNotifications == 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void buildViews() {
        // The lookups below feed the whole activity; loadMainFragment aborts while
        // mLeftNavigationView is null.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        mLeftNavigationView = (NavigationView) findViewById(R.id.nav_view);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);

        // The drawer is wired only when the navigation view exists, and mDrawer is expected to
        // exist along with it.
        if (mLeftNavigationView != null) {
            mLeftNavigationView.setNavigationItemSelectedListener(this);
            mDrawer.addDrawerListener(this);
            // Entries are set up before the header, so visibility and titles are right when the
            // drawer first opens.
            buildLeftMenuEntries();

            //builds menu entries background
            StateListDrawable background = buildSelector();
            mLeftNavigationView.setItemBackground(background);

            // This is the first header added, and onNeedRefreshHome reaches it as
            // getHeaderView(0).
            View header = mLeftNavigationView.inflateHeaderView(R.layout.nav_header_main);
            ImageView closeButton = (ImageView) header.findViewById(R.id.close_button);
            ImageView userImageView = (ImageView) header.findViewById(R.id.user_image_view);
            TextView userName = (TextView) header.findViewById(R.id.user_name_text);
            TextView userEmail = (TextView) header.findViewById(R.id.user_email_text);
            TextView soldeText = (TextView) header.findViewById(R.id.user_solde_text);

            // Formats first and last name into the localized placeholder; a missing name becomes
            // an empty string.
            userName.setText(mLangUtils.getString(R.string.navigation_header_name_placeholder,
                    Prefs.getString("PREF_USER_FIRSTNAME", ""),
                    Prefs.getString("PREF_USER_LASTNAME", "")));
            userEmail.setText(Prefs.getString("PREF_USER_EMAIL", ""));

            // The balance defaults to 0.00 and is formatted through NumberUtils.cleanDouble before
            // it is shown.
            String soldeString = NumberUtils.cleanDouble(String.valueOf(Prefs.getDouble("PREF_USER_SOLDE", 0.00)));
            soldeText.setText(mLangUtils.getString(R.string.menu_solde, soldeString));
            // The balance line is shown only when the stored value is not exactly 0.00.
            if (Prefs.getDouble("PREF_USER_SOLDE", 0.00) == 0.00) {
                soldeText.setVisibility(View.GONE);
            } else {
                soldeText.setVisibility(View.VISIBLE);
            }
            String pictureUrl = Prefs.getString("PREF_USER_PICTURE_URL", "");
            if (NavigationManager.enabled(Constants.FEATURE.STUDENT_ID)) {
                userImageView.setVisibility(View.VISIBLE);
                // An empty URL is swapped for a non-empty dummy, because Picasso rejects an empty
                // path; the dummy then fails to load and shows the error avatar. RGB_565 uses half
                // the memory of ARGB_8888 and has no alpha channel.
                Picasso.get().load(pictureUrl.isEmpty() ? "notfound" : pictureUrl).error(R.drawable.ic_avatar_empty_70dp)
                        .placeholder(R.drawable.ic_avatar_empty_70dp).config(Bitmap.Config.RGB_565).into(userImageView);
            } else {
                userImageView.setVisibility(View.GONE);
            }

            // The close button is hidden on tablets.
            if (mIsTablet) {
                closeButton.setVisibility(View.GONE);
            }

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through onBackPressed, which closes the drawer on phones.
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Walks the drawer menu in resource order and sets each item's visibility and localized title.
     * Titles come from mLangUtils, not from the menu resource. Items missing from the switch stay
     * visible and keep their resource title. The method runs again on ReloadHomeEvent, so
     * visibility follows the refreshed profile.
     */
    private void buildLeftMenuEntries() {
        Menu m = mLeftNavigationView.getMenu();

        //dynamically load menu items according to configuration
        for (int i = 0; i < m.size(); i++) {
            MenuItem item = m.getItem(i);
            boolean shouldDisplay = true;
            int titleResource = -1;
            switch (item.getItemId()) {
                case R.id.nav_home:
                    shouldDisplay = true;
                    titleResource = R.string.sidebar_home;
                    break;

                case R.id.nav_session:
                    // Feature items are shown when at least one user has the feature; whether a
                    // specific screen opens is checked again by NavigationManager.allowed in
                    // loadMainFragment.
                    shouldDisplay = NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.SESSION);
                    titleResource = R.string.sidebar_session;
                    break;

                case R.id.nav_agenda:
                    shouldDisplay = NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.AGENDA);
                    titleResource = R.string.sidebar_agenda;
                    break;

                case R.id.nav_mail:
                    shouldDisplay = NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.EMAILS);
                    titleResource = R.string.sidebar_mail;
                    break;

                case R.id.nav_send_message:
                    shouldDisplay = NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.SEND_MESSAGE);
                    titleResource = R.string.sidebar_send_message;
                    break;

                case R.id.nav_absences:
                    shouldDisplay = NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.ABSENCES);
                    // Both the absence title and the follow-up visibility come from the factory,
                    // not from a plain feature flag.
                    titleResource = ScolarITFactory.generateAbsenceMenuTitle(true);
                    break;

                case R.id.nav_follow_up:
                    shouldDisplay = ScolarITFactory.canShowFollowUp();
                    titleResource = R.string.sidebar_followup;
                    break;

                case R.id.nav_search:
                    shouldDisplay = NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.RECHERCHE);
                    titleResource = R.string.sidebar_search;
                    break;

                case R.id.nav_logout:
                    shouldDisplay = true;
                    titleResource = R.string.sidebar_logout;
                    break;

                case R.id.nav_suggestion:
                    shouldDisplay = true;
                    titleResource = R.string.sidebar_suggestion;
                    break;

                case R.id.nav_guest:
                    shouldDisplay = true;
                    titleResource = R.string.sidebar_guest;
                    break;

                case R.id.nav_settings:
                    shouldDisplay = true;
                    titleResource = R.string.sidebar_settings;
                    break;

                case R.id.nav_id_card:
                    shouldDisplay = NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.STUDENT_ID);
                    titleResource = R.string.sidebar_id_card;
                    break;

                case R.id.nav_refresh:
                    shouldDisplay = true;
                    titleResource = R.string.sidebar_refresh;
                    break;

                case R.id.nav_my_photo:
                    shouldDisplay = NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.CHANGE_PHOTO);
                    titleResource = R.string.sidebar_photo;
                    break;

                case R.id.nav_about:
                    shouldDisplay = true;
                    titleResource = R.string.sidebar_about;
                    break;

                case R.id.nav_help:
                    shouldDisplay = true;
                    titleResource = R.string.sidebar_help;
                    break;

                case R.id.nav_canceled_sessions:
                    shouldDisplay = NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.CANCELED_SESSIONS);
                    // Teachers see a different title for cancelled sessions; loadMainFragment
                    // makes the same choice for the toolbar.
                    if (Utils.getUserType() == USER_TYPE.TEACHER)
                        titleResource = R.string.sidebar_canceled_sessions_teacher;
                    else
                        titleResource = R.string.sidebar_canceled_sessions;
                    break;

                case R.id.nav_map:
                    // The map entry is always hidden and its title is never replaced.
                    shouldDisplay = false;
                    break;
            }

            item.setVisible(shouldDisplay);
            if (titleResource != -1) {
                Logg.d(TAG, "titleRes=" + titleResource + " value=" + mLangUtils.getString(titleResource));
                // Same item as item above, looked up again by index.
                m.getItem(i).setTitle(mLangUtils.getString(titleResource));
            }
        }
    }

    /**
     * True only while mBarcodeImage is non-null.
     */
    public boolean isIdCardMode() {
        return mBarcodeImage != null;
    }

    @Override
    public void onBackPressed() {
        Logg.d(TAG, "current orientation=" + getResources().getConfiguration().orientation);
        if (!mIsTablet && mDrawer != null && mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        }
        else if (mDrawer != null && mCurrentMenuFragment != MENU_FRAGMENT.HOME) { //not home : go back to home
            loadMainFragment(MENU_FRAGMENT.HOME, true);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                mToOpenMenuFragment = MENU_FRAGMENT.HOME;
                break;

            case R.id.nav_session:
                mToOpenMenuFragment = MENU_FRAGMENT.SESSION;
                break;

            case R.id.nav_agenda:
                mToOpenMenuFragment = MENU_FRAGMENT.AGENDA;
                break;

            case R.id.nav_mail:
                mToOpenMenuFragment = MENU_FRAGMENT.EMAILS;
                break;

            case R.id.nav_send_message:
                mToOpenMenuFragment = null;
                showSendMessageActivity();
                break;

            case R.id.nav_absences:
                mToOpenMenuFragment = MENU_FRAGMENT.ABSENCES;
                break;

            case R.id.nav_follow_up:
                mToOpenMenuFragment = MENU_FRAGMENT.FOLLOW_UP;
                break;

            case R.id.nav_search:
                mToOpenMenuFragment = MENU_FRAGMENT.SEARCH;
                break;

            case R.id.nav_suggestion:
                mToOpenMenuFragment = null;
                showSuggestionActivity();
                break;

            case R.id.nav_logout:
                mToOpenMenuFragment = null;
                trackPiwikEvent("Déconnexion");
                // The logout item is checked in the drawer by now; the dialog's cancel button
                // reloads the current screen so its own item is highlighted again.
                showLogoutDialog();
                break;

            case R.id.nav_guest:
                mToOpenMenuFragment = null;
                showGuestActivity();
                break;

            case R.id.nav_settings:
                mToOpenMenuFragment = null;
                showSettingsActivity();
                break;
            case R.id.nav_id_card:
                mToOpenMenuFragment = null;
                showIdCardActivity();
                break;

            case R.id.nav_refresh:
                mToOpenMenuFragment = null;
                trackPiwikEvent("Actualiser le profil");
                // Refreshing keeps the current screen and reports through the coordinator.
                refreshProfile(false, mCoordinatorLayout);
                break;

            case R.id.nav_my_photo:
                showPhotoActivity();
                break;

            case R.id.nav_about:
                mToOpenMenuFragment = MENU_FRAGMENT.ABOUT;
                break;

            case R.id.nav_help:
                trackPiwikEvent("Consulter l’aide");
                mToOpenMenuFragment = null;
                showHelpFile();
                break;

            case R.id.nav_canceled_sessions:
                mToOpenMenuFragment = MENU_FRAGMENT.CANCELED_SESSIONS;
                break;

            default:
                mToOpenMenuFragment = MENU_FRAGMENT.HOME;
                break;
        }

        if (!mIsTablet) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else {
            performOpenMenuFragment();
        }
        return true;
    }

    /**
     * Looks for the help file in three steps: a local copy whose path is stored under "coba_aide",
     * then a download of PREF_USER_HELP_FILE, then an error dialog. The progress dialog opens
     * before the branch, and each path that uses it hides it again.
     */
    private void showHelpFile() {
        String fileAide = Prefs.getString("coba_aide", null);
        String helpFileUrl = Prefs.getString("PREF_USER_HELP_FILE", null);
        Logg.d(TAG, "showHelpFile localHelpFile=" + fileAide + " remoteHelpFile=" + helpFileUrl);
        //1 - opens local file
        if (fileAide == null) {
            //2 - download remote file
            showProgressDialog();
            if (helpFileUrl != null) {
                // The saved file name is "PREF_USER_HELP_FILE." plus the URL's extension; for
                // example, a URL ending in "guide.pdf" gives "PREF_USER_HELP_FILE.pdf". The
                // extension comes from MimeTypeMap.getFileExtensionFromUrl.
                FileDownloader.downloadAttachmentFile(this, helpFileUrl, "PREF_USER_HELP_FILE." + MimeTypeMap.getFileExtensionFromUrl(helpFileUrl), new FutureCallback<File>() {
                    @Override
                    public void onCompleted(Exception e, File file) {
                        // The callback hides the progress dialog first, whatever the outcome.
                        hideProgressDialog();
                        if (e == null) {
                            //save file path
                            Prefs.putString("coba_aide", file.getAbsolutePath());
                            //open file
                            FileHelper.openFile(file.getAbsolutePath());
                        } else {
                            showErrorOpenHelpFile();
                        }
                    }
                });
            }
            //3 - open basic failed alert dialog
            else {
                hideProgressDialog();
                showErrorOpenHelpFile();
            }
        }
        else {
            FileHelper.openFile(fileAide);
        }
    }

    private void showErrorOpenHelpFile() {
        // Generic error alert with a single OK button and no action.
        showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_ok, null);
    }

    private void showIdCardActivity() {
        // Opens the ID card screen only when NavigationManager.allowed grants STUDENT_ID for this
        // context.
        if (NavigationManager.allowed(this, Constants.FEATURE.STUDENT_ID)) {
            Intent intent = new Intent(this, IdCardActivity.class);
            startActivity(intent);
        }
    }

    private void showGuestActivity() {
        Intent intent = new Intent(this, InformationsActivity.class);
        // The title is passed under the extra key "PREF_TITLE".
        intent.putExtra("PREF_TITLE", mLangUtils.getString(R.string.sidebar_guest));
        startActivity(intent);
    }

    private void showSettingsActivity() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    private void showSuggestionActivity() {
        Intent intent = new Intent(this, SuggestionActivity.class);
        startActivity(intent);
    }

    private void showSendMessageActivity() {
        Intent intent = new Intent(this, WriteMessageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // The pending target is applied only once the drawer has finished closing, so the fragment
        // swap does not run during the close animation.
        performOpenMenuFragment();
    }

    private void performOpenMenuFragment() {
        // Skips reloading the screen already shown. Selection is not updated because
        // NavigationView has already checked the tapped item. The pending target is always
        // cleared.
        if (mToOpenMenuFragment != null && mCurrentMenuFragment != mToOpenMenuFragment) {
            loadMainFragment(mToOpenMenuFragment, false);
        }
        mToOpenMenuFragment = null;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    private StateListDrawable buildSelector() {
        // StateListDrawable uses the first entry whose states match, so the order matters. Pressed
        // comes first, then checked, and the empty state set last as the catch-all, since an empty
        // set matches every state. For example, a checked item that is not pressed gets the second
        // entry, the dark primary colour.
        StateListDrawable res = new StateListDrawable();

        res.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(ColorManager.getPrimaryDarkColor()));

        res.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(ColorManager.getPrimaryDarkColor()));

        // Context.getColor(int) exists only from API 23 on, so older devices use
        // Resources.getColor.
        res.addState(new int[]{}, new ColorDrawable(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? this.getColor(R.color.sidebar_item_color_default) : this.getResources().getColor(R.color.sidebar_item_color_default)));

        return res;
    }

    //shows diolog to confirm logout
    private void showLogoutDialog() {
        // Cancel reloads the current screen with selection, restoring its highlight in place of
        // the logout item; OK calls logout(true).
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                .setTitle(mLangUtils.getString(R.string.logout_confirmation_title))
                .setMessage(mLangUtils.getString(R.string.logout_confirmation_message))
                .setNegativeButton(mLangUtils.getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadMainFragment(mCurrentMenuFragment, true);
                    }
                })
                .setPositiveButton(mLangUtils.getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout(true);
                    }
                });
        alertDialogBuilder.create().show();
    }

    /**
     * Loads main fragment, whether from home click, or from main menu position
     *
     * @param menuFragment
     * @param updateMenuSelection if true, menu item will be highlighted
     */
    public void loadMainFragment(MENU_FRAGMENT menuFragment, boolean updateMenuSelection) {
        // Same as the three-argument form, with no fragment arguments.
        loadMainFragment(menuFragment, updateMenuSelection, null);
    }

    /**
     * Builds the fragment and title for the requested screen and commits them only if the screen
     * is allowed. When it is not allowed, the new fragment is dropped and the toolbar, menu and
     * mCurrentMenuFragment stay as they were. HOME shares its branch with default, so any unlisted
     * value opens home. A null title means the logo toolbar is used.
     */
    public void loadMainFragment(MENU_FRAGMENT menuFragment, boolean updateMenuSelection, Bundle extra) {
        // Returns early until buildViews has found the navigation view.
        if (mLeftNavigationView == null) {
            Logg.i(TAG, "loadMainFragment abort");
            return;
        }

        Fragment fragment = null;

        String title = null;
        boolean allowed = false;
        switch (menuFragment) {
            case HOME:
            default:
                allowed = true;
                fragment = new HomeFragment();
                break;

            case SESSION:
                allowed = NavigationManager.allowed(this, Constants.FEATURE.SESSION);
                fragment = new SessionsFragment();
                title = mLangUtils.getString(R.string.sidebar_session);
                break;

            case AGENDA:
                allowed = NavigationManager.allowed(this, Constants.FEATURE.AGENDA);
                // The agenda starts on today in week display; the remaining arguments are passed
                // as they stand.
                fragment = AgendaFragment.newInstance(Calendar.getInstance(),
                        AgendaFragment.DISPLAY.WEEK, 8.0, 0, null);
                title = mLangUtils.getString(R.string.sidebar_agenda);
                break;

            case EMAILS:
                allowed = NavigationManager.allowed(this, Constants.FEATURE.EMAILS);
                fragment = new InboxPagerFragment();
                title = mLangUtils.getString(R.string.sidebar_mail);
                break;

            case SEND_MESSAGE:
                // SEND_MESSAGE is checked against the EMAILS feature and shows the same inbox
                // fragment.
                allowed = NavigationManager.allowed(this, Constants.FEATURE.EMAILS);
                fragment = new InboxPagerFragment();
                title = mLangUtils.getString(R.string.sidebar_mail);
                break;

            case ABSENCES:
                allowed = NavigationManager.allowed(this, Constants.FEATURE.ABSENCES);
                fragment = ScolarITFactory.generateAbsenceFragment();
                title = mLangUtils.getString(ScolarITFactory.generateAbsenceMenuTitle(true));
                break;

            case FOLLOW_UP:
                // Follow-up is gated by the SUIVI feature here, while its menu item uses the
                // factory check in buildLeftMenuEntries.
                allowed = NavigationManager.allowed(this, Constants.FEATURE.SUIVI);
                fragment = new FollowUpFragment();
                title = mLangUtils.getString(R.string.sidebar_followup);
                break;

            case SEARCH:
                allowed = NavigationManager.allowed(this, Constants.FEATURE.RECHERCHE);
                fragment = new SearchFragment();
                title = mLangUtils.getString(R.string.sidebar_search);
                break;

            case ABOUT:
                allowed = true; //always allowed
                fragment = new AboutFragment();
                title = mLangUtils.getString(R.string.sidebar_about);
                break;

            case CANCELED_SESSIONS:
                allowed = NavigationManager.allowed(this, Constants.FEATURE.CANCELED_SESSIONS);
                fragment = new CanceledSessionsFragment();
                if (Utils.getUserType() == USER_TYPE.TEACHER)
                    title = mLangUtils.getString(R.string.sidebar_canceled_sessions_teacher);
                else
                    title = mLangUtils.getString(R.string.sidebar_canceled_sessions);
                break;
        }

        Logg.i(TAG, "loadMainFragment menuFragment=" + menuFragment + " fragment=" + fragment);
        if (allowed) {
            // Recorded before the toolbar and transaction are set up, and only for allowed
            // screens.
            mCurrentMenuFragment = menuFragment;
            if (title == null) {
                initToolbarWithLogo();
            } else {
                initToolbarWithTitle(title);
            }

            //selects menu item
            Logg.d(TAG, "select position = " + menuFragment.getMenuPosition());
            // The menu position indexes the drawer menu in resource order, so it must match the
            // menu layout; a position of -1 means no item is highlighted.
            if (updateMenuSelection && menuFragment.getMenuPosition() > -1)
                mLeftNavigationView.getMenu().getItem(menuFragment.getMenuPosition()).setChecked(true);

            //set toolbar text
            setTitle(title);
            if (extra != null) {
                // The Bundle is attached before the transaction, so the fragment receives it as
                // its arguments.
                fragment.setArguments(extra);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.replace(R.id.main_layout, fragment);
            // commitAllowingStateLoss lets this run after state has been saved, for example from
            // onActivityResult or onNewIntent, without throwing; if the activity is recreated, the
            // change may be lost.
            transaction.commitAllowingStateLoss();
        }
    }

    @Subscribe
    public void onNeedRefreshHome(ReloadHomeEvent event) {
        buildLeftMenuEntries();
        // The header photo follows the profile too, e.g. after a new photo was sent.
        String pictureUrl = Prefs.getString("PREF_USER_PICTURE_URL", "");
        // Reaches the header inflated first in buildViews; the dummy-URL trick for an empty
        // picture matches buildViews.
        ImageView userImageView = (ImageView) mLeftNavigationView.getHeaderView(0).findViewById(R.id.user_image_view);
        Picasso.get().load(pictureUrl.isEmpty() ? "notfound" : pictureUrl).error(R.drawable.ic_avatar_empty_70dp)
                .placeholder(R.drawable.ic_avatar_empty_70dp).config(Bitmap.Config.RGB_565).into(userImageView);
    }

    public void showSnackBar(String message) {
        // Anchored to the coordinator layout found in buildViews.
        showSnackBar(mCoordinatorLayout, message);
    }

    public void showSnackBar(@StringRes int stringRes) {
        // Same as above, taking a string resource.
        showSnackBar(mCoordinatorLayout, stringRes);
    }

    public void showPhotoActivity() {
        Intent i = new Intent(this, PhotoActivity.class);
        // Request code 107 makes onActivityResult refresh the profile when the photo screen
        // returns RESULT_OK.
        startActivityForResult(i, 107);
    }

    private void changeBrightness(boolean isRestoreDefault) {
    }
}
