// Stand-in for the MSAL PublicClientApplication: a local single-account sign-in that reads the JSON config file, contacts no server, and generates tokens.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sign-in here needs no user interaction: it always succeeds while nobody is signed in. The
 * signed-in account lives in memory for the process, one per client id, so every client made from
 * the same configuration sees it. Every callback is posted on the main looper.
 */
public class PublicClientApplication {

    private static final long TOKEN_LIFETIME_MS = 60L * 60L * 1000L;
    private static final String DEFAULT_USERNAME = "user";

    // Client id -> signed-in session of the process.
    private static final Map<String, Session> sSessions = new HashMap<>();

    private PublicClientApplication() {
    }

    /**
     * Reads the configuration at once (the caller may delete the file in its callback) and then
     * reports either the new client or the error.
     */
    public static void createSingleAccountPublicClientApplication(Context context, File configFile,
            final IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        try {
            final ISingleAccountPublicClientApplication application = new SingleAccountClient(readClientId(configFile), handler);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCreated(application);
                }
            });
        } catch (final MsalException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(e);
                }
            });
        }
    }

    /** The config's client id, "" when absent. Fails on a missing or unreadable file, bad JSON or a multiple-account mode. */
    private static String readClientId(File configFile) throws MsalException {
        if (configFile == null || !configFile.isFile()) {
            throw new MsalException("invalid_configuration", "The configuration file does not exist: " + configFile);
        }
        InputStream in = null;
        try {
            in = new FileInputStream(configFile);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            JSONObject config = new JSONObject(new String(out.toByteArray(), "UTF-8"));
            String accountMode = config.optString("account_mode", "SINGLE");
            if (!"SINGLE".equals(accountMode)) {
                throw new MsalException("invalid_configuration", "account_mode must be SINGLE, not " + accountMode);
            }
            return config.optString("client_id", "");
        } catch (IOException e) {
            throw new MsalException("invalid_configuration", "The configuration file cannot be read", e);
        } catch (JSONException e) {
            throw new MsalException("invalid_configuration", "The configuration file is not valid JSON", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // The content was read or the error is already reported.
                }
            }
        }
    }

    private static final class SingleAccountClient implements ISingleAccountPublicClientApplication {

        private final String mClientId;
        private final Handler mHandler;
        // Account seen by the last getCurrentAccountAsync, to tell a change from a first load.
        private IAccount mLastSeenAccount;

        SingleAccountClient(String clientId, Handler handler) {
            mClientId = clientId;
            mHandler = handler;
        }

        @Override
        public void signIn(Activity activity, String loginHint, String[] scopes, final AuthenticationCallback callback) {
            final IAuthenticationResult result;
            synchronized (sSessions) {
                if (sSessions.containsKey(mClientId)) {
                    postError(callback, new MsalException("invalid_parameter", "An account is already signed in."));
                    return;
                }
                Session session = new Session(new Account(mClientId.isEmpty() ? DEFAULT_USERNAME : mClientId));
                sSessions.put(mClientId, session);
                result = session.result();
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }

        /** The current token, renewed once expired; an error when nobody is signed in. */
        @Override
        public void acquireTokenSilentAsync(String[] scopes, String authority, final SilentAuthenticationCallback callback) {
            final IAuthenticationResult result;
            synchronized (sSessions) {
                Session session = sSessions.get(mClientId);
                if (session == null) {
                    postError(callback, new MsalException("no_current_account", "No account is signed in."));
                    return;
                }
                result = session.result();
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }

        /** onAccountChanged when the account differs from a non-null one seen before, else onAccountLoaded. */
        @Override
        public void getCurrentAccountAsync(final CurrentAccountCallback callback) {
            final IAccount current = getCurrentAccount();
            final IAccount prior;
            synchronized (this) {
                prior = mLastSeenAccount;
                mLastSeenAccount = current;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (prior != null && prior != current) {
                        callback.onAccountChanged(prior, current);
                    } else {
                        callback.onAccountLoaded(current);
                    }
                }
            });
        }

        @Override
        public IAccount getCurrentAccount() {
            synchronized (sSessions) {
                Session session = sSessions.get(mClientId);
                return session == null ? null : session.mAccount;
            }
        }

        @Override
        public void signOut(final SignOutCallback callback) {
            synchronized (sSessions) {
                sSessions.remove(mClientId);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSignOut();
                }
            });
        }

        private void postError(final SilentAuthenticationCallback callback, final MsalException exception) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(exception);
                }
            });
        }
    }

    /** A signed-in account and its current token. Guarded by sSessions. */
    private static final class Session {

        final IAccount mAccount;
        private String mToken;
        private long mExpiresOn;

        Session(IAccount account) {
            mAccount = account;
            renew();
        }

        private void renew() {
            mToken = UUID.randomUUID().toString() + "." + UUID.randomUUID().toString();
            mExpiresOn = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        }

        IAuthenticationResult result() {
            if (System.currentTimeMillis() >= mExpiresOn) {
                renew();
            }
            return new Result(mToken, new Date(mExpiresOn), mAccount);
        }
    }

    private static final class Account implements IAccount {

        private final String mUsername;

        Account(String username) {
            mUsername = username;
        }

        @Override
        public String getUsername() {
            return mUsername;
        }
    }

    private static final class Result implements IAuthenticationResult {

        private final String mAccessToken;
        private final Date mExpiresOn;
        private final IAccount mAccount;

        Result(String accessToken, Date expiresOn, IAccount account) {
            mAccessToken = accessToken;
            mExpiresOn = expiresOn;
            mAccount = account;
        }

        @Override
        public String getAccessToken() {
            return mAccessToken;
        }

        @Override
        public Date getExpiresOn() {
            return new Date(mExpiresOn.getTime());
        }

        @Override
        public IAccount getAccount() {
            return mAccount;
        }
    }
}
