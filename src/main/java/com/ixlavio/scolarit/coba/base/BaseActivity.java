/*
 * Base for the app's activities. onCreate locks orientation by device class, tints the system bars
 * and action bar from ColorManager, fetches both analytics trackers from BaseApplication and
 * stores the Firebase instance token in Prefs. onResume and onPause register and unregister the
 * activity on the event bus, so the no-internet and logout handlers react only while it is in the
 * foreground. Shared helpers cover the toolbar title, progress and alert dialogs, snackbars and
 * tracking. Logout and token checks clear or test the session kept in Prefs and route the user to
 * ChooseTypeActivity.
 */
package com.ixlavio.scolarit.coba.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.ChooseTypeActivity;
import com.ixlavio.scolarit.coba.activity.ProblemActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.events.EventManager;
import com.ixlavio.scolarit.coba.events.LogoutEvent;
import com.ixlavio.scolarit.coba.events.NoInternetEvent;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkUser;
import com.ixlavio.scolarit.coba.network.NetworkManager;
import com.ixlavio.scolarit.coba.push.IxlavioServerHelper;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.piwik.sdk.Tracker;
import org.piwik.sdk.extra.TrackHelper;

/**
 * Subclasses that override onCreate, onResume or onPause must call super, because those hooks set
 * the trackers, the tablet flag and the bus registration that the helpers below depend on.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getCanonicalName();

    protected EventManager mEventManager = EventManager.getInstance();
    protected NetworkManager mNetworkManager = NetworkManager.getInstance();
    protected DatabaseManager mDatabaseManager = DatabaseManager.getInstance();
    protected ColorManager mColorManager = ColorManager.getInstance();
    protected LangUtils mLangUtils = LangUtils.getInstance();
    /**
     * Set in onCreate, so trackGA must not run before onCreate has completed.
     */
    protected com.google.android.gms.analytics.Tracker mTracker;
    private Tracker mPiwikTracker;

    /**
     * Holds only the most recently shown progress dialog; hideProgressDialog dismisses that one.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Non-null only when initToolbar found a toolbar_title view; otherwise setTitle updates only
     * the framework title.
     */
    private TextView mToolbarTitle;

    /**
     * Read from a boolean resource, so resource qualifiers decide it; it chooses the orientation
     * lock.
     */
    protected boolean mIsTablet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = ((BaseApplication) getApplication()).getDefaultTracker();
        mIsTablet = getResources().getBoolean(R.bool.isTablet);

        // Tablets are held to landscape and phones to portrait, each still turning between the two
        // sensor directions; a subclass returning false from isRotationShouldBeAutomatic keeps its
        // own orientation.
        if (isRotationShouldBeAutomatic()) {
            if (mIsTablet) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }

        mPiwikTracker = ((BaseApplication) getApplication()).getTracker();

        // The navigation and status bar colour setters exist only from Lollipop; older devices
        // keep the theme colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ColorManager.getPrimaryColor());
            getWindow().setStatusBarColor(ColorManager.getPrimaryDarkColor());
        }
        // The action bar is null when the theme provides none; a toolbar installed later by
        // initToolbar is not tinted by this call.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ColorManager.getPrimaryColor()));
        }

        // Asynchronous: the token arrives after onCreate returns and is written on every activity
        // creation; only success is handled, so on failure the stored token stays as it was.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> {
            String deviceToken = result.getToken();
            Logg.e(TAG, "FIREBASE deviceToken received");
            Prefs.putString("PREF_FIREBASE_TOKEN", deviceToken);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so @Subscribe handlers here run only between
        // onResume and onPause.
        mEventManager.registerToBus(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEventManager.unRegisterToBus(this);
        // Leaving the foreground dismisses any progress dialog still showing.
        hideProgressDialog();
    }

    @Subscribe
    public void noInternetEvent(NoInternetEvent noInternetEvent) {
        // Clears a spinner left by the failed request before showing a one-button error alert.
        hideProgressDialog();
        showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_no_internet), R.string.general_ok,
                null);
    }

    @Subscribe
    public void logoutEvent(LogoutEvent event) {
        // false: logs out locally without unregistering the push token on the server.
        logout(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow just finishes this activity; the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resolves through LangUtils rather than the framework resources, then goes through
     * setTitle(String) so the custom toolbar title updates as well.
     */
    @Override
    public void setTitle(@StringRes int stringId) {
        setTitle(mLangUtils.getString(stringId));
    }

    /**
     * Call after setContentView, since it looks up R.id.toolbar in the inflated layout. When the
     * toolbar holds a toolbar_title view, the built-in title is hidden and the current activity
     * title is copied into that view.
     */
    protected void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null && toolbar != null) {
            mToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
            if (mToolbarTitle != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                setTitle(getTitle() != null ? getTitle().toString() : null);
            }
        }
    }

    /**
     * Keeps the framework title and the custom toolbar view in step.
     */
    public void setTitle(String title) {
        super.setTitle(title);
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    /**
     * Builds a new non-cancelable dialog on each call, so the user cannot dismiss it; only
     * hideProgressDialog, or onPause through it, removes it.
     */
    public void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle(mLangUtils.getString(R.string.general_progress_dialog_title));
        mProgressDialog.setMessage(mLangUtils.getString(R.string.general_progress_dialog_message));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Null-checked so it can run before any dialog was shown; the field still refers to the
     * dismissed dialog afterwards.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Title and button labels are string resources resolved by LangUtils, the message is
     * ready-made text; a null listener means the button only dismisses the dialog.
     */
    public void showAlertDialog(@StringRes int title, String message, @StringRes int positive, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(mLangUtils.getString(title))
                .setMessage(message)
                .setPositiveButton(mLangUtils.getString(positive), positiveListener);
        // A finishing activity can no longer host a dialog window, so the built dialog is dropped
        // and nothing is shown.
        if (getApplicationContext() != null && !this.isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * Two-button variant with the same finishing check.
     */
    public void showAlertDialog(@StringRes int title, String message, @StringRes int positive, DialogInterface.OnClickListener positiveListener, @StringRes int negative, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(mLangUtils.getString(title))
                .setMessage(message)
                .setPositiveButton(mLangUtils.getString(positive), positiveListener)
                .setNegativeButton(mLangUtils.getString(negative), negativeListener);
        if (getApplicationContext() != null && !this.isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * The screen name stays set on the tracker for later hits; the event hit sent here carries the
     * app id as its category.
     */
    protected void trackGA(String screen) {
        mTracker.setScreenName(screen);
        mTracker.send(new HitBuilders.EventBuilder().setCategory(Constants.getAppId()).build());
        ((BaseApplication) getApplication()).getDefaultTracker();
    }

    /**
     * Resolves via the framework getString, not LangUtils, unlike setTitle(int).
     */
    protected void trackGA(@StringRes int screenId) {
        trackGA(getString(screenId));
    }

    /**
     * Event category is the analytics user type from Utils and the action is value; eventName
     * names the event.
     */
    protected void trackPiwikEvent(String value, String eventName) {
        TrackHelper.track().event(Utils.getAnalyticsUserType(), value).name(eventName).with(mPiwikTracker);
    }

    public void trackPiwikEvent(String value) {
        TrackHelper.track().event(Utils.getAnalyticsUserType(), value).with(mPiwikTracker);
    }

    /**
     * Nothing happens while the token is valid; otherwise this activity is replaced by
     * ChooseTypeActivity.
     */
    public void checkTokenValidity() {
        if (!NetworkManager.isTokenValid()) {
            startActivity(new Intent(this, ChooseTypeActivity.class));
            finish();
        }
    }

    /**
     * Clears the session locally by writing an empty token, zero validity and an empty user type;
     * no server call is made.
     */
    public void killSession() {
        Prefs.putString("PREF_TOKEN", "");
        Prefs.putLong("PREF_TOKEN_VALIDITY", 0L);
        Prefs.putString("PREF_USER_TYPE", "");
    }

    /**
     * With sendTokenToServer the local logout waits for the push token unregistration: on success
     * the session is cleared, on error it stays intact and a failure alert is shown. Without it
     * the dialog is shown and hidden at once and logout is immediate.
     */
    public void logout(boolean sendTokenToServer) {
        showProgressDialog();
        if (sendTokenToServer) {
            IxlavioServerHelper.unRegisterPushToken(new GenericCallback() {
                @Override
                public void onSuccess() {
                    Logg.i(TAG, "finishLogout");
                    hideProgressDialog();
                    finishLogout();
                }

                @Override
                public void onError() {
                    hideProgressDialog();
                    showAlertDialog(R.string.logout_fail_title, mLangUtils.getString(R.string.logout_fail_message), R.string.general_ok, null);
                }
            });
        } else {
            hideProgressDialog();
            finishLogout();
        }
    }

    /**
     * The session is cleared before ChooseTypeActivity starts, and finish removes this activity so
     * back does not return to it.
     */
    private void finishLogout() {
        killSession();
        startActivity(new Intent(this, ChooseTypeActivity.class));
        finish();
    }

    /**
     * Replaces this activity with ProblemActivity.
     */
    protected void openProblemActivity() {
        startActivity(new Intent(this, ProblemActivity.class));
        finish();
    }

    /**
     * Fetches the user through NetworkManager; the returned user is not used here. silent=true
     * suppresses all UI (spinner, success snackbar, error alert); a null coordinatorLayout only
     * drops the success snackbar.
     */
    protected void refreshProfile(final boolean silent, final CoordinatorLayout coordinatorLayout) {
        if (!silent) {
            showProgressDialog();
        }
        mNetworkManager.getUser(new GenericNetworkCallback<NetworkUser>() {
            @Override
            public void onNetworkResult(NetworkUser networkUser) {
                if (!silent) {
                    hideProgressDialog();
                    if (coordinatorLayout != null) {
                        showSnackBar(coordinatorLayout, R.string.general_update_done);
                    }
                }
            }

            @Override
            public void onNetworkError(NetworkError networkError) {
                if (!silent) {
                    hideProgressDialog();
                    // The update-system dialog takes the place of the generic refresh error for
                    // that case.
                    if (!handleServiceNotAvailable(networkError)) {
                        showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.login_refresh_profile_error), R.string.general_ok, null);
                    }
                }
            }
        });
    }

    /**
     * Returns true after showing the update-system dialog for error code 423, telling the caller
     * to skip its own alert; a null error or any other code returns false with no UI.
     */
    protected boolean handleServiceNotAvailable(NetworkError networkError) {
        if (networkError != null && networkError.getCode() == 423) {
            showAlertDialog(R.string.update_system_title, mLangUtils.getString(R.string.update_system_message), R.string.general_ok, null);
            return true;
        }
        return false;
    }

    public void showSnackBar(CoordinatorLayout coordinatorLayout, String text) {
        Snackbar.make(coordinatorLayout, text, Snackbar.LENGTH_LONG).show();
    }

    public void showSnackBar(CoordinatorLayout coordinatorLayout, @StringRes int text) {
        Snackbar.make(coordinatorLayout, mLangUtils.getString(text), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Hook for subclasses: returning false skips the orientation lock in onCreate.
     */
    protected boolean isRotationShouldBeAutomatic() {
        return true;
    }
}
