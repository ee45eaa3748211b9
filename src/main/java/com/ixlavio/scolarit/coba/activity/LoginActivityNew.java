/*
 * Runs a login screen that signs a user in through the MSAL single-account client and sets its
 * buttons to match the current account. onCreate binds the views, writes an MSAL JSON
 * configuration to the cache directory and creates the client from it asynchronously. Once the
 * client exists, loadAccount asks for the current account and updateUI shows either the validate
 * button alone or the refresh and logout pair. The click handlers call interactive sign-in, silent
 * token refresh or sign-out, and each result callback updates the same three buttons. A separate
 * push path goes from startPushRegistrationProcess through sendPushToken to onPushDone, which
 * opens MainActivity.
 */
package com.ixlavio.scolarit.coba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.exception.MsalException;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.events.NoInternetEvent;
import com.ixlavio.scolarit.coba.push.IxlavioServerHelper;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Logg;

import java.io.File;
import java.io.FileWriter;

import org.greenrobot.eventbus.Subscribe;

/**
 * trackGA, showAlertDialog, hideProgressDialog, killSession, trackPiwikEvent and mLangUtils are
 * not declared here, so they come from BaseActivity.
 */
public class LoginActivityNew extends BaseActivity {

    private static final String TAG = LoginActivityNew.class.getName();

    /**
     * Used only by the silent refresh, which passes this authority explicitly; the tenant in it
     * has to agree with the one in the JSON configuration built in onCreate.
     */
    static final String AUTHORITY = "https://login.microsoftonline.com/YOUR_TENANT_ID";
    /**
     * The interactive sign-in and the silent refresh share these scopes, so a refreshed token
     * covers the same permissions as the first one.
     */
    private static final String[] SCOPES = {"Files.Read"};

    @BindView(R.id.background_linear)
    LinearLayout mBackgroundLinear;

    @BindView(R.id.header_text)
    TextView mHeaderText;

    @BindView(R.id.validate_button)
    Button mValidateButton;

    @BindView(R.id.refresh_button)
    Button mRefreshButton;

    @BindView(R.id.logout_button)
    Button mLogoutButton;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.home_image)
    ImageView mHomeImage;

    /**
     * Stays null until the creation callback in onCreate runs. Every click handler and loadAccount
     * return early while it is null, so taps made before creation, or after creation failed, do
     * nothing.
     */
    private ISingleAccountPublicClientApplication mSingleAccountApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_new);
        // Binding must come after setContentView, because the generated binding looks the views up
        // in the inflated layout; until then every @BindView field is null.
        ButterKnife.bind(this);

        trackGA(R.string.ga_screen_activity_login);

        loadImages();
        loadColor();
        initPiwik();

        // The screen starts in the signed-out layout with only validate visible, and loadAccount
        // switches it once the current account is known.
        mRefreshButton.setVisibility(View.GONE);
        mLogoutButton.setVisibility(View.GONE);

        // Writes the MSAL configuration to a temporary cache file and creates the single-account application from it

        final File cacheFile = new File(getCacheDir(), "auth_config_custom.json");

        // The MSAL factory used below reads its configuration from a File, which is why the JSON
        // is written to the cache directory first. try-with-resources closes the writer even when
        // writing throws, and any exception is only printed, which leaves mSingleAccountApp null.
        try (FileWriter writer = new FileWriter(cacheFile)) {
            String configJson = "" +
                "{" +
                "  \"client_id\" : \"YOUR_CLIENT_ID\"," +
                "  \"authorization_user_agent\" : \"DEFAULT\"," +
                "  \"redirect_uri\" : \"msauth://com.ixlavio.scolarit.coba/YOUR_SIGNATURE_HASH\"," +
                "  \"account_mode\" : \"SINGLE\"," +
                "  \"authorities\" : [" +
                "    {" +
                "      \"type\": \"AAD\"," +
                "      \"audience\": {" +
                "        \"type\": \"AzureADMyOrg\"," +
                "        \"tenant_id\": \""+"YOUR_TENANT_ID"+"\"" +
                "      }" +
                "    }" +
                "  ]" +
                "}";

            writer.write(configJson);

            writer.flush();
            writer.close();

            // Creation is asynchronous and the file must still exist when it is read, so the file
            // is deleted inside both callbacks rather than right after this call.
            PublicClientApplication.createSingleAccountPublicClientApplication(getApplicationContext(), cacheFile,
                    new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                        @Override
                        public void onCreated(ISingleAccountPublicClientApplication application) {
                            mSingleAccountApp = application;

                            cacheFile.delete();

                            // loadAccount returns at once while the field is null, so it has to
                            // run after the assignment above.
                            loadAccount();
                        }

                        @Override
                        public void onError(MsalException exception) {
                            cacheFile.delete();

                            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred),
                                    R.string.general_ok, null);
                            Log.d(TAG, "Authentication Config failed: " + exception.toString());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initPiwik() {
        trackPiwikEvent("Page de connexion");
    }

    private void loadColor() {
        mBackgroundLinear.setBackgroundColor(ColorManager.getPrimaryColor());
    }

    private void loadImages() {
        // Image
        String path = Prefs.getString("PREF_LOCAL_SCHOOL_LOGO_LOGIN", null);
        // With no stored path the image view keeps whatever its layout gives it; Picasso fits the
        // file inside the view's bounds.
        if (path != null) {
            File file = new File(path);
            Picasso.get()
                    .load(file)
                    .fit()
                    .centerInside()
                    .into(mHomeImage);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always leads to ChooseTypeActivity, and finishing keeps this screen off the back
        // stack.
        startActivity(new Intent(this, ChooseTypeActivity.class));
        finish();
    }

    @OnClick(R.id.validate_button)
    void onValidateClick() {
        if (mSingleAccountApp == null) {
            return;
        }

        // The null login hint leaves the account field blank in the prompt; the outcome arrives in
        // getAuthInteractiveCallback.
        mSingleAccountApp.signIn(this, null, SCOPES, getAuthInteractiveCallback());
    }

    @OnClick(R.id.refresh_button)
    void onRefreshClick() {
        if (mSingleAccountApp == null) {
            return;
        }

        // This reuses the cached account without a prompt. The silent callback reloads the
        // account state if it fails.
        mSingleAccountApp.acquireTokenSilentAsync(SCOPES, AUTHORITY, getAuthSilentCallback());
    }

    @OnClick(R.id.logout_button)
    void onLogoutClick() {
        if (mSingleAccountApp == null) {
            return;
        }

        mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
            @Override
            public void onSignOut() {
                showAlertDialog(R.string.general_success, "", R.string.general_ok, null);
                Log.d(TAG, "Successfully logout");

                // These three lines give the same signed-out layout that updateUI(null) sets.
                mValidateButton.setVisibility(View.VISIBLE);
                mRefreshButton.setVisibility(View.GONE);
                mLogoutButton.setVisibility(View.GONE);
            }

            @Override
            public void onError(MsalException exception) {
                Log.d(TAG, "Logout failed: " + exception.toString());

                showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred),
                        R.string.general_ok, null);
            }
        });
    }

    /**
     * A lost connection ends any loading state, so validate becomes tappable again when nobody is
     * signed in.
     */
    @Override
    @Subscribe
    public void noInternetEvent(NoInternetEvent event) {
        // The base handler keeps its own no-connection behaviour; this override adds hiding the
        // progress bar.
        super.noInternetEvent(event);

        showProgressBar(false);
    }

    // Loading
    private void showProgressBar(boolean shouldShow) {
        // Validate is shown only when nothing is loading and refresh is hidden. For example,
        // shouldShow false with refresh GONE gives VISIBLE; shouldShow false with refresh VISIBLE
        // (signed in) gives GONE; shouldShow true always gives GONE.
        mValidateButton.setVisibility(shouldShow || mRefreshButton.getVisibility() == View.VISIBLE
                ? View.GONE : View.VISIBLE);
        mProgressBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    private void updateProgressBar(int loadingProgress) {
        // Only 80 and 100 are passed in this class, both within a ProgressBar's default range of 0
        // to 100.
        mProgressBar.setProgress(loadingProgress);
    }

    // Push
    protected void startPushRegistrationProcess() {
        Logg.i(TAG, "gcm IxlavioServerHelper.getPushToken = "+ IxlavioServerHelper.getPushToken());
        if (IxlavioServerHelper.hasChooseCategories()) {
            updateProgressBar(80);
            String pushToken = Prefs.getString("PREF_FIREBASE_TOKEN", null);
            // The token is sent when the stored token differs from the one the helper holds, or
            // when a resend is forced. For example, stored "a" against held "b" sends, while a
            // null stored token sends only if the force flag is set.
            if ((pushToken != null && !pushToken.equals(IxlavioServerHelper.getPushToken())) || IxlavioServerHelper.getForceSendToServer()) {
                sendPushToken();
            } else {
                onPushDone();
            }
        } else {
            Logg.i("push", "no action");
            onPushDone();
        }
    }

    private void sendPushToken() {
        IxlavioServerHelper.registerPushToken(Prefs.getString("PREF_FIREBASE_TOKEN", null), new GenericCallback() {
            @Override
            public void onSuccess() {
                onPushDone();
            }

            @Override
            public void onError() {
                // A failed registration ends the session and keeps the user on this screen with an
                // error dialog instead of going on to MainActivity.
                showProgressBar(false);
                killSession();
                showAlertDialog(R.string.login_fail_title, mLangUtils.getString(R.string.login_fail_push_message), R.string.general_ok, null);
            }
        });
    }

    /**
     * Last step of the push path: fill the bar, dismiss the dialog, then leave for the main
     * screen.
     */
    protected void onPushDone() {
        updateProgressBar(100);
        hideProgressDialog();
        loginFinished();
    }

    private void loginFinished() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing means back from MainActivity does not return to the login screen.
        finish();
    }

    private void updateUI(final IAccount account) {
        // Signed in: refresh and logout are offered. Signed out (null): only validate is offered.
        if (account != null) {
            mValidateButton.setVisibility(View.GONE);
            mRefreshButton.setVisibility(View.VISIBLE);
            mLogoutButton.setVisibility(View.VISIBLE);
        } else {
            mValidateButton.setVisibility(View.VISIBLE);
            mRefreshButton.setVisibility(View.GONE);
            mLogoutButton.setVisibility(View.GONE);
        }
    }

    private void loadAccount() {
        if (mSingleAccountApp == null) {
            return;
        }

        // The callback is asynchronous. onAccountLoaded can receive null when nobody is signed in,
        // and updateUI handles that case as signed out.
        mSingleAccountApp.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
            @Override
            public void onAccountLoaded(IAccount activeAccount) {
                updateUI(activeAccount);
            }

            @Override
            public void onAccountChanged(IAccount priorAccount, IAccount currentAccount) {
                // Only a removal changes the UI. A switch to another account keeps the signed-in
                // layout that is already shown.
                if (currentAccount == null) {
                    // The signed-in account was removed: reset the UI.

                    updateUI(null);
                }
            }

            @Override
            public void onError(MsalException exception) {
                Log.d(TAG, "Authentication failed: " + exception.toString());

                showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred),
                        R.string.general_ok, null);
            }
        });
    }

    /**
     * A new callback is built for each sign-in. Success updates the buttons, errors show a dialog
     * and leave them unchanged, and a cancel changes nothing on screen.
     */
    private AuthenticationCallback getAuthInteractiveCallback() {
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                showAlertDialog(R.string.general_success, "", R.string.general_ok, null);
                Log.d(TAG, "Successfully authenticated");
                Log.d(TAG, "IAuthenticationResult : accessToken received");

                // The account carried by the result decides which buttons are shown, the same way
                // loadAccount does.
                updateUI(authenticationResult.getAccount());

            }

            @Override
            public void onError(MsalException exception) {
                Log.d(TAG, "Authentication failed: " + exception.toString());

                showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred),
                        R.string.general_ok, null);
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "User cancelled login.");
            }
        };
    }

    /**
     * The silent flow has no cancel case. On success it updates the UI like the interactive
     * callback, and on error it falls back to loadAccount.
     */
    private SilentAuthenticationCallback getAuthSilentCallback() {
        return new SilentAuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                showAlertDialog(R.string.general_success, "", R.string.general_ok, null);
                Log.d(TAG, "Successfully authenticated");
                Log.d(TAG, "IAuthenticationResult : accessToken received");

                updateUI(authenticationResult.getAccount());

            }

            @Override
            public void onError(MsalException exception) {
                Log.d(TAG, "Refresh failed: " + exception.toString());

                showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred),
                        R.string.general_ok, null);

                // On a refresh failure the buttons follow the account actually signed in.
                loadAccount();
            }
        };
    }
}
