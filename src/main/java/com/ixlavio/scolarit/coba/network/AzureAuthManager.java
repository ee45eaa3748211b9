/*
 * Manages sign-in through MSAL for the whole app as a single shared instance. loadConfig fetches
 * the tenant settings via NetworkManager, writes a temporary MSAL config file, builds a
 * single-account client and picks the login button label. signIn, loadAccount and refreshToken
 * depend on that client and on the scopes and authority it leaves in fields. Every successful
 * interactive or silent authentication passes through a wrapper that saves the access token and
 * its expiry in Prefs and sets the Crashlytics user id before the caller's callback runs.
 * killSession signs out and drops the client, after which loadConfig has to run again.
 */
package com.ixlavio.scolarit.coba.network;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.exception.MsalException;
import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.callbacks.GenericDetailedCallback;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.network.NetworkAzureConfig;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.utils.AzureConfigUtils;
import com.ixlavio.scolarit.coba.utils.Logg;

import java.io.File;
import java.util.Locale;

public class AzureAuthManager {

    private static final String TAG = AzureAuthManager.class.getCanonicalName();
    /**
     * The tenant id is appended to this base to form AUTHORITY for silent token requests.
     */
    static String       baseAuthority = "https://login.microsoftonline.com/";
    /**
     * Static, so it is shared by every caller; loadConfig empties it first and refills it only
     * from a complete config.
     */
    private static String[] SCOPES = {};

    private NetworkManager mNetworkManager = NetworkManager.getInstance();
    /**
     * Null until loadConfig has built a client and again after killSession; isClientCreated
     * reports exactly this.
     */
    private ISingleAccountPublicClientApplication mSingleAccountApp;

    private String mAuthenticator;
    private String mButtonText;

    private File azureConfigFile;
    private String AUTHORITY;

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, without explicit
     * locking.
     */
    private static class SingletonHolder {
        private static final AzureAuthManager INSTANCE = new AzureAuthManager();
    }

    private AzureAuthManager(){}

    public static AzureAuthManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public void loadConfig(final Context context, final GenericNetworkCallback<NetworkAzureConfig> callback) {
        // Cleared up front so that a failed reload does not leave the scope from an earlier config
        // in place.
        SCOPES = new String[0];

        mNetworkManager.getAzureAuthInfo(new GenericNetworkCallback<NetworkAzureConfig>() {
            @Override
            public void onNetworkError(NetworkError error) {
                if (error != null)
                    Logg.d(TAG, "load authentication config failed: " + error.getError());
                callback.onNetworkError(error);
            }

            @Override
            public void onNetworkResult(final NetworkAzureConfig data) {

                // Client id, tenant id and redirect URI must all be non-null and non-empty; scope,
                // authenticator and labels are not checked.
                if(data != null && data.getClientId() != null && data.getTenantId() != null && data.getRedirectUri() != null &&
                        !data.getClientId().isEmpty() && !data.getTenantId().isEmpty() && !data.getRedirectUri().isEmpty()
                ) {
                    // Exactly one scope is requested, taken as is even when it is null.
                    SCOPES = new String[] {data.getScope()};

                    // MSAL reads its settings from a file, so the values are written to one, which
                    // createClient deletes once the client is built or has failed.
                    azureConfigFile = AzureConfigUtils.createAzureConfigFile(data.getClientId(), data.getTenantId(), data.getRedirectUri(), context);
                    AUTHORITY = baseAuthority + data.getTenantId();

                    mAuthenticator = data.getAuthenticator();

                    // Label choice, for example: with language "en" and an empty English label,
                    // the French label is skipped and the string resource is used. Only a matching
                    // language with a non-empty label wins.
                    Locale locale = context.getResources().getConfiguration().locale;
                    String libelleFR = data.getLibelleConnexionFr();
                    String libelleEN = data.getLibelleConnexionEn();

                    if(locale.getLanguage().equals("en") && libelleEN != null && !libelleEN.isEmpty())
                        mButtonText = libelleEN;
                    else if(locale.getLanguage().equals("fr") && libelleFR != null && !libelleFR.isEmpty())
                        mButtonText = libelleFR;
                    else
                        mButtonText = context.getString(R.string.login_with_microsoft);

                    // The caller's success callback waits until the client exists, so a successful
                    // loadConfig means signIn and the other calls have a client to use.
                    AzureAuthManager.this.createClient(context, new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                        @Override
                        public void onCreated(ISingleAccountPublicClientApplication application) {
                            callback.onNetworkResult(data);
                        }

                        @Override
                        public void onError(MsalException exception) {
                            NetworkError error = new NetworkError();
                            error.setError(exception.getExceptionName());
                            error.setError_description(exception.getMessage());
                            // Code 2 marks a failure to create the client; code 1 below marks a
                            // missing or incomplete config.
                            error.setCode(2);
                            callback.onNetworkError(error);
                        }
                    });
                }
                else {
                    NetworkError error = new NetworkError();
                    error.setError("load authentication config failed");
                    error.setError_description("data is null");
                    error.setCode(1);
                    Logg.d(TAG, error.getError() + ": " + error.getError_description() + " (code: " + error.getCode() + ")");
                    callback.onNetworkError(error);
                }
            }
        });
    }

    private void createClient(final Context context, final IPublicClientApplication.ISingleAccountApplicationCreatedListener callback) {

        // Without a config file nothing is created and the listener gets no call. Otherwise MSAL
        // reads the file, and it is deleted whichever way creation ends.
        if(azureConfigFile != null)
            PublicClientApplication.createSingleAccountPublicClientApplication(context, azureConfigFile,
                    new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                        @Override
                        public void onCreated(ISingleAccountPublicClientApplication application) {
                            // delete file
                            azureConfigFile.delete();

                            // The client is stored before the listener runs, so the caller can use
                            // it right away.
                            mSingleAccountApp = application;
                            callback.onCreated(application);
                        }

                        @Override
                        public void onError(MsalException exception) {
                            // delete file
                            azureConfigFile.delete();

                            Logg.d(TAG, "Authentication Config failed: " + exception.toString());
                            callback.onError(exception);
                        }
                    });
    }

    /**
     * Does nothing when no client exists; both sign-out outcomes clear the client, so
     * isClientCreated is false afterwards either way.
     */
    public void killSession() {
        if(isClientCreated()) {
            AzureAuthManager.this.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                @Override
                public void onSignOut() {
                    Logg.d(TAG, "sign out success");
                    mSingleAccountApp = null;
                }

                @Override
                public void onError(MsalException exception) {
                    Logg.d(TAG, "sign out failed");
                    mSingleAccountApp = null;
                }
            });
        }
    }

    public boolean isClientCreated() {
        return (mSingleAccountApp != null);
    }

    /**
     * Returns false when there is no client, when no account is signed in, or when the lookup
     * throws.
     */
    public boolean isCurrentAccount() {
        boolean result = false;

        try {
            if (mSingleAccountApp.getCurrentAccount() != null)
                result = true;
        } catch(Exception ignored) {}

        return result;
    }

    /**
     * Relies on loadConfig having created the client. Starts an interactive login with the loaded
     * scopes; token, expiry and user id are stored before the caller hears of success, and errors
     * and cancels are logged and forwarded.
     */
    public void signIn(final Activity activity,final AuthenticationCallback callback) {
        mSingleAccountApp.signIn(activity, null, SCOPES,
                getAuthInteractiveCallback(new AuthenticationCallback() {
                    @Override
                    public void onSuccess(IAuthenticationResult authResult) {
                        Log.d(TAG, "Successfully authenticated");

                        // save token in pref
                        Prefs.putString("PREF_TOKEN", authResult.getAccessToken());
                        // Expiry is kept in seconds: getTime gives milliseconds, so 3,600,999 ms
                        // is stored as 3,600.
                        Prefs.putLong("PREF_TOKEN_VALIDITY", authResult.getExpiresOn().getTime()/1000);

                        // log userId in crashlytics
                        FirebaseCrashlytics.getInstance().setUserId(authResult.getAccount().getUsername());

                        callback.onSuccess(authResult);
                    }

                    @Override
                    public void onError(MsalException exception) {
                        Logg.d(TAG, "Authentication failed: " + exception.toString());
                        callback.onError(exception);
                    }

                    @Override
                    public void onCancel() {
                        Logg.d(TAG, "User cancelled login.");
                        callback.onCancel();
                    }
                }));
    }

    /**
     * When there is no client, the callback is not invoked at all.
     */
    public void signOut(final ISingleAccountPublicClientApplication.SignOutCallback callback) {
        if (mSingleAccountApp != null)
            mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                @Override
                public void onSignOut() {
                    callback.onSignOut();
                }

                @Override
                public void onError(@NonNull MsalException exception) {
                    callback.onError(exception);
                }
            });
    }

    /**
     * Resolves a usable session. An existing account gets a silent token refresh; a missing one
     * triggers interactive login when an activity is given. Success is reported with null in both
     * cases, while the token itself is stored in Prefs by the wrappers.
     */
    public void loadAccount(final Activity activity, final GenericDetailedCallback callback) {
        if(!isClientCreated()) {
            Logg.d(TAG, "loadAccount failed, client not created");
            callback.onError(new Exception("loadAccount failed, client not created"));
            return;
        }
        mSingleAccountApp.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
            @Override
            public void onAccountLoaded(@Nullable IAccount activeAccount) {
                // Checked again because killSession may have cleared the client while the account
                // lookup was running.
                if (!isClientCreated()) {
                    Logg.d(TAG, "loadAccount failed, client not created");
                    callback.onError(new Exception("loadAccount failed, client not created"));
                    return;
                }
                if (activeAccount == null) {
                    Logg.d(TAG, "No account found.");
                    // An interactive login needs an activity, so without one an error is reported
                    // instead.
                    if (activity != null) {
                        AzureAuthManager.this.signIn(activity, new AuthenticationCallback() {
                            @Override
                            public void onSuccess(IAuthenticationResult authenticationResult) {
                                callback.onSuccess(null);
                            }

                            @Override
                            public void onError(MsalException exception) {
                                // MSAL errors are flattened into a plain Exception carrying the
                                // error code, the message and the cause.
                                callback.onError(new Exception(exception.getErrorCode() + " : " + exception.getMessage(), exception.getCause()));
                            }

                            @Override
                            public void onCancel() {
                                callback.onError(new Exception("User cancelled login"));
                            }
                        });
                    } else callback.onError(new Exception("Activity is null"));

                    return;
                }

                // An existing account is refreshed silently, using the scopes and the AUTHORITY
                // built in loadConfig.
                Logg.d(TAG, "Account: " + activeAccount.getUsername());

                // try to acquire token silently
                mSingleAccountApp.acquireTokenSilentAsync(SCOPES, AUTHORITY, getAuthSilentCallback(new SilentAuthenticationCallback() {
                    @Override
                    public void onSuccess(IAuthenticationResult authenticationResult) {
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onError(MsalException exception) {
                        callback.onError(new Exception(exception.getErrorCode() + " : " + exception.getMessage(), exception.getCause()));
                    }
                }));
            }

            @Override
            public void onAccountChanged(@Nullable IAccount priorAccount, @Nullable IAccount currentAccount) {
                // Only a change to no account is reported; switching to another account produces
                // no callback.
                if (currentAccount == null) {
                    callback.onError(new Exception("Account changed"));
                }
            }

            @Override
            public void onError(@NonNull MsalException exception) {
                Logg.d(TAG, "Authentication failed: " + exception.toString());
                // The failure is recorded in Crashlytics as well as passed back to the caller.
                FirebaseCrashlytics.getInstance().recordException(new Exception("loadAccount failed, exception: " + exception.toString()));
                callback.onError(new Exception(exception.getErrorCode() + " : " + exception.getMessage(), exception.getCause()));
            }
        });
    }

    /**
     * Unlike loadAccount, this passes the authentication result to the caller and never falls back
     * to interactive login.
     */
    public void refreshToken(final GenericDetailedCallback callback) {
        if(!isClientCreated()) {
            Logg.d(TAG, "refreshToken failed");
            callback.onError(new Exception("refreshToken failed, client not created"));
            return;
        }
            mSingleAccountApp.acquireTokenSilentAsync(SCOPES, AUTHORITY, getAuthSilentCallback(new SilentAuthenticationCallback() {
                @Override
                public void onSuccess(IAuthenticationResult authenticationResult) {
                    callback.onSuccess(authenticationResult);
                }

                @Override
                public void onError(MsalException exception) {
                    /* Failed to acquireToken */
                    callback.onError(new Exception(exception.getErrorCode() + " : " + exception.getMessage(), exception.getCause()));
                }
            }));
    }

    /**
     * Wrapper for the interactive path: it persists the token and expiry, sets the Crashlytics
     * user id, then forwards. Errors and cancels are logged and forwarded unchanged.
     */
    private AuthenticationCallback getAuthInteractiveCallback(final AuthenticationCallback callback) {
        return new AuthenticationCallback() {

            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                Log.d(TAG, "Successfully authenticated");

                // save token in pref
                Prefs.putString("PREF_TOKEN", authenticationResult.getAccessToken());
                Prefs.putLong("PREF_TOKEN_VALIDITY", authenticationResult.getExpiresOn().getTime()/1000);

                // log userId in crashlytics
                FirebaseCrashlytics.getInstance().setUserId(authenticationResult.getAccount().getUsername());

                callback.onSuccess(authenticationResult);
            }

            @Override
            public void onError(MsalException exception) {
                /* Failed to acquireToken */
                Logg.d(TAG, "Authentication failed: " + exception.toString());
                callback.onError(exception);
            }

            @Override
            public void onCancel() {
                /* User canceled the authentication */
                Logg.d(TAG, "User cancelled login.");
                callback.onCancel();
            }
        };
    }

    /**
     * Silent counterpart of the interactive wrapper; silent callbacks have no cancel case, so only
     * success and error are forwarded.
     */
    private SilentAuthenticationCallback getAuthSilentCallback(final SilentAuthenticationCallback callback) {
        return new SilentAuthenticationCallback() {

            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                Logg.d(TAG, "Successfully authenticated");

                // save token in pref
                Prefs.putString("PREF_TOKEN", authenticationResult.getAccessToken());
                Prefs.putLong("PREF_TOKEN_VALIDITY", authenticationResult.getExpiresOn().getTime()/1000);

                // log userId in crashlytics
                FirebaseCrashlytics.getInstance().setUserId(authenticationResult.getAccount().getUsername());

                callback.onSuccess(authenticationResult);
            }

            @Override
            public void onError(MsalException exception) {
                /* Failed to refresh token */
                Logg.d(TAG, "Refresh failed: " + exception.toString());
                callback.onError(exception);
            }
        };
    }

    /**
     * Both values stay null until a complete config has been loaded.
     */
    public String getAuthenticator() {
        return mAuthenticator;
    }

    public String getButtonText() {
        return mButtonText;
    }
}
