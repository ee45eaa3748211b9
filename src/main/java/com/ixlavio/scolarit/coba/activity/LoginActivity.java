package com.ixlavio.scolarit.coba.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.base.BaseApplication;
import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.events.NoInternetEvent;
import com.ixlavio.scolarit.coba.model.network.BaseNetworkModel;
import com.ixlavio.scolarit.coba.model.network.NetworkAccessAllowed;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkLogin;
import com.ixlavio.scolarit.coba.model.network.NetworkSession;
import com.ixlavio.scolarit.coba.model.network.NetworkUser;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.push.IxlavioServerHelper;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.UserHelper;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * LoginActivity shows a screen to log the user
 * in and redirect it to the {@link MainActivity}.
 */
public class LoginActivity extends BaseActivity {

    private static final String TAG = LoginActivity.class.getName();

    // Bindings

    @BindView(R.id.login_text)
    AppCompatEditText mLoginText;
    @BindView(R.id.password_text)
    AppCompatEditText mPasswordText;
    @BindView(R.id.validate_button)
    Button mValidateButton;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.header_text)
    TextView mHeaderText;
    @BindView(R.id.home_image)
    ImageView mHomeImage;
    @BindView(R.id.background_linear)
    LinearLayout mBackgroundLinear;

    // Life cycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set layout and bindings
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // GA Screen View
        trackGA(R.string.ga_screen_activity_login);

        loadImages();
        loadColor();

        initPiwik();
    }

    // Piwik
    private void initPiwik() {
        trackPiwikEvent("Page de connexion");
    }

    // Private methods

    private void loadColor() {
        mBackgroundLinear.setBackgroundColor(ColorManager.getPrimaryColor());
    }

    /**
     * Load the app images from cache if it exists
     */
    private void loadImages() {
        // The logo is loaded only when a local path has been stored. fit() waits until the
        // ImageView is measured.
        String imagePath = Prefs.getString("PREF_LOCAL_SCHOOL_LOGO_LOGIN", null);

        if (imagePath != null) {
            File file = new File(imagePath);
            Picasso.get()
                    .load(file)
                    .fit()
                    .centerInside()
                    .into(mHomeImage);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ChooseTypeActivity.class);
        startActivity(intent);

        finish();
    }

    @OnClick(R.id.validate_button)
    void onValidateClick() {
        // Show loading
        updateProgressBar(5);
        showProgressBar(true);
        // Login runs as a chain of callbacks: service check, login, access check, user, sessions,
        // push, images. Each step raises the progress bar (5, 15, 35, 50, 65, 75, 80, 85, 100) and
        // only calls the next step on success.
        if (!checkSwitchEnv()) {
            checkServiceAvailable();
        }
    }

    /**
     * Certain fixed login/password pairs switch environment or server instead of logging in.
     * Returns true when one matched, so onValidateClick skips the normal login chain. Both fields
     * are trimmed, as in loginUser.
     */
    private boolean checkSwitchEnv() {
        String login = mLoginText.getText().toString().trim();
        String password = mPasswordText.getText().toString().trim();

        if (login.equals("testenv") && password.equals("testenv4!")) {
            switchEnv(Constants.ENV.TEST);
            return true;
        }
        if (login.equals("prodenv") && password.equals("prodenv4!")) {
            switchEnv(Constants.ENV.PROD);
            return true;
        }
        if (login.equals("testserver") && password.equals("testserver4!")) {
            switchServer(Constants.ENV.TEST);
            return true;
        }
        if (login.equals("prodserver") && password.equals("prodserver4!")) {
            switchServer(Constants.ENV.PROD);
            return true;
        }

        return false;
    }

    // Network provider

    // Listener Bus event
    /**
     * Hides the progress bar when there is no internet.
     */
    @Subscribe
    @Override
    public void noInternetEvent(NoInternetEvent event) {
        super.noInternetEvent(event);
        showProgressBar(false);
    }

    private void loginUser() {
        final String loginText = mLoginText.getText().toString().trim();
        String passwordText = mPasswordText.getText().toString().trim();

        mNetworkManager.login(loginText, passwordText, new GenericNetworkCallback<NetworkLogin>() {
            @Override
            public void onNetworkResult(NetworkLogin model) {
                updateProgressBar(35);

                Prefs.putString("PREF_TOKEN", model.getAccess_token());

                // Save token validity (expiry delay is given, so we add it to the current time)
                Prefs.putLong("PREF_TOKEN_VALIDITY", System.currentTimeMillis() / 1000 + model.getExpires_in());

                // Give user id to crashlytics
                Crashlytics.setUserIdentifier(loginText);

                // The access check must run after the token is saved, since it follows the login
                // response.
                checkAccessAllowed();
            }

            @Override
            public void onNetworkError(NetworkError error) {
                showProgressBar(false);
                if (error != null) {
                    // A null error only hides the progress bar. Without a description, the generic
                    // error text is shown.
                    showAlertDialog(R.string.login_fail_title, (error.getError_description() == null ? mLangUtils.getString(R.string.general_error_occurred) : error.getError_description()), R.string.general_ok, null);
                }
            }
        });
    }
    // End network provider

    /**
     * Switch the server used
     *
     * @param endEnv target server
     */
    private void switchServer(final Constants.ENV endEnv) {
        // Server switch also clears push registration and stored apps, which an environment switch
        // does not. The dialog is shown only once the unregister callback returns.
        showProgressDialog();

        Prefs.putString("CURRENT_ENV", Constants.ENV.PROD.name().toLowerCase());
        Prefs.putString("CURRENT_SERVER", endEnv.name().toLowerCase());

        // Reset notifications
        mNetworkManager.initPush();

        // Reset image and settings URL
        UpdateManager.resetAll();

        // Reset colors.
        ColorManager.getInstance().reset();
        mDatabaseManager.removeAllApps();

        // The stored webservice URL is cleared so it is not reused after the switch.
        Prefs.putString("WEBSERVICE_URL", null);

        // Unregister push
        IxlavioServerHelper.unRegisterPushToken(new GenericCallback() {
            @Override
            public void onSuccess() {
                showSwitchEnvDialog(endEnv, R.string.login_switch_server_env_message);
            }

            @Override
            public void onError() {
                // We still reset even in case of error
                // Give confirmation popup
                showAlertDialog(R.string.general_success, mLangUtils.getString(R.string.logout_fail_title), R.string.general_ok, null);
                hideProgressDialog();
                showProgressBar(false);
            }
        });
    }

    /**
     * Switch the environment used
     *
     * @param endEnv target environment
     */
    private void switchEnv(final Constants.ENV endEnv) {
        // An environment switch only rewrites preferences and caches. The restart from the dialog
        // applies them.
        showProgressDialog();

        Prefs.putString("CURRENT_ENV", endEnv.name().toLowerCase());

        // Reset image and settings URL
        UpdateManager.resetAll();

        // Reset colors.
        ColorManager.getInstance().reset();

        Prefs.putString("WEBSERVICE_URL", null);

        showSwitchEnvDialog(endEnv, R.string.login_switch_env_message);
    }

    /**
     * Show a confirmation popup and restart the app once it is clicked.
     *
     * @param endEnv  switched end environment
     * @param message message to show
     */
    private void showSwitchEnvDialog(Constants.ENV endEnv, @StringRes int message) {
        // The activity restarts through SplashscreenActivity only when the dialog button is
        // clicked, so the new settings are loaded from the start.
        hideProgressDialog();

        // Give confirmation popup and restart the app when popup is clicked
        showAlertDialog(R.string.general_success, mLangUtils.getString(message, endEnv.name()), R.string.general_ok, (dialog, which) -> {
            // Restart app
            startActivity(new Intent(this, SplashscreenActivity.class));
            finish();
        });
    }

    /**
     * We need to reset the database in case of new user
     */
    private void resetDatabaseIfNeeded() {
        // The default "" means a first login always differs from the stored user. This must run
        // before PREF_USER_LOGIN is overwritten in startUserUpdate, or the comparison would always
        // match.
        String previousUser = Prefs.getString("PREF_USER_LOGIN", "");
        if (!previousUser.equals(mLoginText.getText().toString().trim())) {
            // Reset DB and settings data
            Logg.d(TAG, "resetDatabase is needed");
            mDatabaseManager.clearDB();
            UpdateManager.resetAll();
            ColorManager.getInstance().reset();
        }
    }

    /**
     * The button and progress bar are always toggled together, so the button stays hidden while a
     * request chain is running.
     */
    private void showProgressBar(boolean shouldShow) {
        mValidateButton.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
        mProgressBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    final void updateProgressBar(int progress) {
        mProgressBar.setProgress(progress);
    }

    private void checkAccessAllowed() {
        mNetworkManager.checkAccessAllowed(new GenericNetworkCallback<NetworkAccessAllowed>() {
            @Override
            public void onNetworkResult(NetworkAccessAllowed model) {
                updateProgressBar(50);

                // Check status
                if (model.isAccessGranted()) {
                    startUserUpdate();
                } else {
                    // Logout user.
                    killSession();
                    showProgressBar(false);

                    // Display message
                    showAlertDialog(R.string.login_fail_title, model.getMessage(), R.string.general_ok, null);
                }
            }

            @Override
            public void onNetworkError(NetworkError error) {
                killSession();
                showProgressBar(false);

                // Display message
                showAlertDialog(R.string.login_fail_title, mLangUtils.getString(R.string.login_user_info_fail_message), R.string.general_ok, null);
            }
        });
    }

    private void checkServiceAvailable() {
        mNetworkManager.checkServiceAvailable(new GenericNetworkCallback<BaseNetworkModel>() {
            @Override
            public void onNetworkResult(BaseNetworkModel model) {
                updateProgressBar(15);

                // Check status
                if (model.isServiceNotAvailable()) {
                    // Logout user.
                    killSession();

                    showProgressBar(false);
                    // Display message
                    showAlertDialog(R.string.update_system_title, mLangUtils.getString(R.string.update_system_message), R.string.general_ok, null);
                } else {
                    // Continue the login
                    loginUser();
                }
            }

            @Override
            public void onNetworkError(NetworkError error) {
                killSession();
                showProgressBar(false);

                // Display message
                showAlertDialog(R.string.login_fail_title, mLangUtils.getString(R.string.login_user_info_fail_message), R.string.general_ok, null);
            }
        });
    }

    private void startUserUpdate() {
        mNetworkManager.getUser(new GenericNetworkCallback<NetworkUser>() {
            @Override
            public void onNetworkResult(NetworkUser model) {
                updateProgressBar(65);

                Logg.i(TAG, "user done = " + model);

                // Check if we need to reset
                resetDatabaseIfNeeded();

                // The login is saved only after resetDatabaseIfNeeded has compared it with the
                // previous one.
                Prefs.putString("PREF_USER_LOGIN", mLoginText.getText().toString().trim());

                // Analytics
                Prefs.putLong("PREF_DATE_LOGIN", Calendar.getInstance().getTime().getTime());
                ((BaseApplication) getApplication()).getTracker().setUserId(model.getId());
                ((BaseApplication) getApplication()).getTracker().startNewSession();

                // Check supported version
                // get version code for current platform
                int versionCode = 0;
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    versionCode = packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // The update path logs the user out. getSessions runs only when this build meets
                // the server's minimum.
                if (model.getMinimalSupportedVersion() > versionCode) {
                    shouldUpdate();
                } else {
                    getSessions();
                }
            }

            @Override
            public void onNetworkError(NetworkError error) {
                killSession();
                showProgressBar(false);

                // Display message
                showAlertDialog(R.string.login_fail_title, mLangUtils.getString(R.string.login_user_info_fail_message), R.string.general_ok, null);
            }
        });
    }

    /**
     * Should update and give message to user
     */
    private void shouldUpdate() {
        showAlertDialog(R.string.login_fail_title, mLangUtils.getString(R.string.login_user_info_fail_update), R.string.general_ok, null);
        // Logout user.
        killSession();
        showProgressBar(false);
    }

    private void getSessions() {
        String periodId = Prefs.getString("PREF_USER_PERIOD_SCHEDULE", "");
        String userId = UserHelper.getSelectedUserKey();
        mNetworkManager.getSessions(periodId, userId, new GenericNetworkCallback<List<NetworkSession>>() {
            @Override
            public void onNetworkResult(List<NetworkSession> model) {
                updateProgressBar(75);

                // Attempt to find color
                ColorManager.getInstance().findColor("");
                startPushRegistrationProcess();
            }

            // A sessions failure does not stop the login; push registration still runs.
            @Override
            public void onNetworkError(NetworkError error) {
                // Continue the login process anyway
                startPushRegistrationProcess();
            }
        });
    }

    /**
     * Push process
     */
    protected void startPushRegistrationProcess() {
        Logg.i(TAG, "gcm IxlavioServerHelper.getPushToken = " + IxlavioServerHelper.getPushToken());

        // Push registration runs only after categories were chosen; otherwise the chain goes
        // straight to onPushDone.
        if (IxlavioServerHelper.hasChooseCategories()) {
            // Check push status and if we should renew push token for current user
            updateProgressBar(80);
            String previousPushToken = Prefs.getString("PREF_FIREBASE_TOKEN", null);

            // Check if token has changed
            if (previousPushToken == null || previousPushToken.equals(IxlavioServerHelper.getPushToken())) {
                // Either we have no token
                // Or the token is the same, so we only send it when forced
                if (IxlavioServerHelper.getForceSendToServer()) {
                    // Force user registration
                    sendPushToken();
                } else {
                    // Nothing is needed, let's continue
                    onPushDone();
                }
            } else {
                // Token changed, new push token will be sent to server
                sendPushToken();
            }
        } else {
            // Do not register push token and continue the login process
            Logg.i("push", "no action");
            onPushDone();
        }
    }

    private void sendPushToken() {
        // Re-register user with our server
        IxlavioServerHelper.registerPushToken(Prefs.getString("PREF_FIREBASE_TOKEN", null), new GenericCallback() {
            @Override
            public void onSuccess() {
                onPushDone();
            }

            @Override
            public void onError() {
                // A failed push registration logs the user out, while the stored token is kept.
                showProgressBar(false);
                killSession();

                // We don't remove the token, just show a popup to the user
                showAlertDialog(R.string.login_fail_title, mLangUtils.getString(R.string.login_fail_push_message), R.string.general_ok, null);
            }
        });
    }

    /**
     * Go to main activity if all process is done
     */
    protected void onPushDone() {
        updateProgressBar(85);

        downloadImages();
    }

    private void downloadImages() {
        // Delete previous image to force reinitialization
        File barcodeFile = new File(Prefs.getString("PREF_USER_BARCODE_URL_LOCAL", ""));
        File pictureFile = new File(Prefs.getString("PREF_USER_PICTURE_URL_LOCAL", ""));
        barcodeFile.delete();
        pictureFile.delete();

        // Download the barcode image and picture
        mNetworkManager.downloadInfoImages(new GenericCallback() {
            @Override
            public void onSuccess() {
                hideProgressDialog();

                // Refresh local images on Picasso cache if needed
                Picasso.get().invalidate(barcodeFile);
                Picasso.get().invalidate(pictureFile);

                // Login done. Redirect user to the app
                updateProgressBar(100);
                loginFinished();
            }

            @Override
            public void onError() {
                // Just display error message during loading
                hideProgressDialog();
                showProgressBar(false);
                showAlertDialog(R.string.general_error, getString(R.string.general_error_occurred), R.string.general_cancel, null);
            }
        });
    }

    /**
     * Start main activity and finish login process
     */
    final void loginFinished() {
        // finish() removes the login screen from the back stack once MainActivity starts.
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
