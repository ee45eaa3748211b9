/*
 * Keeps push-notification state in shared preferences and sends the push-server calls through
 * NetworkManager. Every server operation first goes through requestWebserviceToken. That method
 * reuses the stored webservice token until its validity time has passed, and otherwise fetches a
 * new one before the real request is sent. If the request fails with error 403 on the first try,
 * the validity is reset to 0 and the whole sequence runs once more with numTry 1, so a fresh token
 * is fetched. Any other failure, or a second 403, reaches the caller's onError. A successful
 * registration stores the push token, and while none is stored, unregister and history calls
 * report success at once.
 */
package com.ixlavio.scolarit.coba.push;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.callbacks.PushNetworkCallback;
import com.ixlavio.scolarit.coba.model.App;
import com.ixlavio.scolarit.coba.model.network.NetworkNotificationsResponse;
import com.ixlavio.scolarit.coba.model.network.NetworkPushError;
import com.ixlavio.scolarit.coba.model.network.NetworkPushLoginResponse;
import com.ixlavio.scolarit.coba.model.network.NetworkPushResponse;
import com.ixlavio.scolarit.coba.network.NetworkManager;
import com.ixlavio.scolarit.coba.utils.Logg;

import java.util.Calendar;
import java.util.List;

public class IxlavioServerHelper {

    /**
     * Preference keys. The value under PREF_PUSH_TOKEN is written only after the server accepts a
     * registration and is cleared after an unregister succeeds.
     */
    private static final String PREF_PUSH_TOKEN = "PREF_PUSH_TOKEN";
    private static final String PREF_WS_TOKEN = "PREF_WS_TOKEN";
    private static final String PREF_WS_TOKEN_VALIDITY = "PREF_WS_TOKEN_VALIDITY";
    private static final String PREF_FORCE_SEND_SERVER = "PREF_FORCE_SEND_SERVER";
    private static final String TAG = IxlavioServerHelper.class.getCanonicalName();

    /**
     * Bit positions used by getPushCategoriesValue. Each category setting that is on contributes 1
     * << position to the mask sent with a registration.
     */
    private static final int BIT_NOTIFICATION_MESSAGE = 0;
    private static final int BIT_NOTIFICATION_COLLEGE_MESSAGE = 1;
    private static final int BIT_NOTIFICATION_DOCUMENT = 2;
    private static final int BIT_NOTIFICATION_RESOURCE = 3;
    private static final int BIT_NOTIFICATION_RESULT = 4;
    private static final int BIT_NOTIFICATION_CANCELED_SESSION = 5;
    private static final int BIT_NOTIFICATION_MOVED_SESSION = 6;

    public static void setPushToken(String token) {
        Prefs.putString(PREF_PUSH_TOKEN, token);
    }

    public static String getPushToken() {
        return Prefs.getString(PREF_PUSH_TOKEN, null);
    }

    public static void setWsToken(String token) {
        Prefs.putString(PREF_WS_TOKEN, token);
    }

    public static void setWsTokenValidity(long timestamp) {
        Prefs.putLong(PREF_WS_TOKEN_VALIDITY, timestamp);
    }

    /**
     * Returns -1 when nothing is stored. That is earlier than any current time in seconds, so the
     * first requestWebserviceToken call always asks the server for a token.
     */
    public static long getWsTokenValidity() {
        return Prefs.getLong(PREF_WS_TOKEN_VALIDITY, -1);
    }

    public static String getWsToken() {
        return Prefs.getString(PREF_WS_TOKEN, null);
    }

    public static void setForceSendToServer(boolean forceGoogleSendServer) {
        Prefs.putBoolean(PREF_FORCE_SEND_SERVER, forceGoogleSendServer);
    }

    public static boolean getForceSendToServer() {
        return Prefs.getBoolean(PREF_FORCE_SEND_SERVER, false);
    }

    /**
     * Builds the category mask from seven boolean settings, each read with default true. With
     * nothing stored, all seven bits are set and the value is 127. With only notification_new_doc
     * and notification_new_result on, it is 4 + 16 = 20.
     */
    public static int getPushCategoriesValue() {
        return (readSetting("notification_new_message") ? 1 : 0) << BIT_NOTIFICATION_MESSAGE |
                (readSetting("notification_new_college_message") ? 1 : 0) << BIT_NOTIFICATION_COLLEGE_MESSAGE |
                (readSetting("notification_new_doc") ? 1 : 0) << BIT_NOTIFICATION_DOCUMENT |
                (readSetting("notification_new_resource") ? 1 : 0) << BIT_NOTIFICATION_RESOURCE |
                (readSetting("notification_new_result") ? 1 : 0) << BIT_NOTIFICATION_RESULT |
                (readSetting("notification_canceled_session") ? 1 : 0) << BIT_NOTIFICATION_CANCELED_SESSION |
                (readSetting("notification_session_move") ? 1 : 0) << BIT_NOTIFICATION_MOVED_SESSION;
    }

    /**
     * True when at least one category setting is on, since any setting that is on leaves a set bit
     * in the mask.
     */
    public static boolean hasChooseCategories() {
        return getPushCategoriesValue() != 0;
    }

    /**
     * A missing key counts as on, so a category is off only when false has been stored for it.
     */
    private static boolean readSetting(String setting) {
        return Prefs.getBoolean(setting, true);
    }

    public static void registerPushToken(String tokenToRegister, GenericCallback callback) {
        registerPushToken(tokenToRegister, callback, 0);
    }

    /**
     * numTry counts attempts. Callers start at 0, and the 403 handler calls back in with 1, so at
     * most one retry happens.
     */
    public static void registerPushToken(final String pushToken, final GenericCallback callback, final int numTry) {
        requestWebserviceToken(new GenericCallback() {
            @Override
            public void onSuccess() {
                performRegisterPushTokenToServer(pushToken, callback, numTry);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });

    }

    private static void performRegisterPushTokenToServer(final String pushToken, final GenericCallback callback, final int numTry) {
        // The mask is read when the request is sent, so a retry after a 403 sends the category
        // settings current at retry time.
        int pushCategories = getPushCategoriesValue();
        NetworkManager.getInstance().registerPush(pushToken, pushCategories, new PushNetworkCallback<NetworkPushResponse>() {
            @Override
            public void onNetworkResult(NetworkPushResponse response) {
                Logg.i(TAG, "onRegisterPushDone");
                // Storing the token here is what lets unRegisterPushToken and getHistory go on to
                // the network instead of returning success immediately.
                IxlavioServerHelper.setPushToken(pushToken);
                callback.onSuccess();
            }

            @Override
            public void onNetworkError(NetworkPushError error) {
                // 403: webservice token rejected, drop it and retry once
                if (error != null && error.getError() == 403 && numTry == 0) {
                    destroyWsToken();
                    registerPushToken(pushToken, callback, numTry + 1);
                } else {
                    callback.onError();
                }
            }
        });
    }

    public static void unRegisterPushToken(GenericCallback callback) {
        unRegisterPushToken(callback, 0);
    }

    public static void unRegisterPushToken(final GenericCallback callback, final int numTry) {
        // With no stored push token there is no registration to remove, so the caller gets success
        // without any network call.
        if (getPushToken() == null) {
            callback.onSuccess();
            return;
        }

        requestWebserviceToken(new GenericCallback() {
            @Override
            public void onSuccess() {
                performUnregisterPushTokenToServer(callback, numTry);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    private static void performUnregisterPushTokenToServer(final GenericCallback callback, final int numTry) {
        NetworkManager.getInstance().unRegisterPush(new PushNetworkCallback<NetworkPushResponse>() {
            @Override
            public void onNetworkResult(NetworkPushResponse response) {
                Logg.i(TAG, "onRegisterPushDone");
                // Clearing the token makes later unregister and history calls return success
                // without contacting the server.
                IxlavioServerHelper.setPushToken(null);
                callback.onSuccess();
            }

            @Override
            public void onNetworkError(NetworkPushError error) {
                Logg.e(TAG, "performUnregisterPushTokenToServer error = " + error);
                // Same one-time retry as registration: the first 403 drops the webservice token
                // and restarts with numTry 1, and a second 403 reports an error.
                if (error != null && error.getError() == 403 && numTry == 0) {
                    destroyWsToken();
                    unRegisterPushToken(callback, numTry + 1);
                } else {
                    callback.onError();
                }
            }
        });
    }

    public static void getHistory(GenericCallback callback) {
        getHistory(callback, 0);
    }

    public static void getHistory(final GenericCallback callback, final int numTry) {
        // Without a registered push token the history is not requested, and the caller simply gets
        // success.
        if (getPushToken() == null) {
            callback.onSuccess();
            return;
        }
        requestWebserviceToken(new GenericCallback() {
            @Override
            public void onSuccess() {
                performGetHistoryFromServer(callback, numTry);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    private static void performGetHistoryFromServer(final GenericCallback callback, final int numTry) {
        NetworkManager.getInstance().getNotifications(new PushNetworkCallback<NetworkNotificationsResponse>() {
            @Override
            public void onNetworkResult(NetworkNotificationsResponse response) {
                // The notifications response is not passed on; the callback only learns that the
                // request succeeded.
                callback.onSuccess();
            }

            @Override
            public void onNetworkError(NetworkPushError error) {
                if (error != null && error.getError() == 403 && numTry == 0) {
                    destroyWsToken();
                    getHistory(callback, numTry + 1);
                } else {
                    callback.onError();
                }
            }
        });
    }

    public static void getAppList(GenericCallback callback) {
        getAppList(callback, 0);
    }

    /**
     * Unlike unregister and history, the app list is requested even when no push token is stored.
     */
    public static void getAppList(final GenericCallback callback, final int numTry) {
        requestWebserviceToken(new GenericCallback() {
            @Override
            public void onSuccess() {
                performGetAppListFromServer(callback, numTry);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    private static void performGetAppListFromServer(final GenericCallback callback, final int numTry) {
        NetworkManager.getInstance().getAppList(new PushNetworkCallback<List<App>>() {
            @Override
            public void onNetworkResult(List<App> response) {
                callback.onSuccess();
            }

            @Override
            public void onNetworkError(NetworkPushError error) {
                if (error != null && error.getError() == 403 && numTry == 0) {
                    destroyWsToken();
                    getAppList(callback, numTry + 1);
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Token check shared by every operation. Example: with a stored validity of 1000 and a current
     * time of 999 seconds, the stored token is reused. At 1000 seconds or later, or with the
     * defaults -1 or 0, a new token is requested, and both token and validity are saved before
     * onSuccess runs.
     */
    private static void requestWebserviceToken(final GenericCallback callback) {
        Logg.d(TAG, "requestWebserviceToken getPushTokenValidity()=" + getWsTokenValidity() + " // now=" + Calendar.getInstance().getTime().getTime() / 1000);
        // validity is stored in seconds
        if (getWsTokenValidity() > (Calendar.getInstance().getTime().getTime() / 1000)) {
            Logg.i(TAG, "requestWebserviceToken token is still valid");
            callback.onSuccess();
            return;
        }

        NetworkManager.getInstance().requestPushToken(new PushNetworkCallback<NetworkPushLoginResponse>() {
            @Override
            public void onNetworkResult(NetworkPushLoginResponse response) {
                IxlavioServerHelper.setWsToken(response.getToken());
                // Saving the validity is what lets later calls skip this request. If the server
                // sends a time already past, every call requests a new token.
                IxlavioServerHelper.setWsTokenValidity(response.getTokenValidity());
                callback.onSuccess();
            }

            @Override
            public void onNetworkError(NetworkPushError error) {
                callback.onError();
            }
        });
    }

    /**
     * Only the validity is reset, to 0, which is always in the past, so the next
     * requestWebserviceToken fetches a new token. The old token string stays stored until it is
     * overwritten.
     */
    public static void destroyWsToken() {
        setWsTokenValidity(0);
    }
}
