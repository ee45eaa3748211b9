/*
 * Singleton gateway between the app and two HTTP backends: a per-school web service whose base URL
 * is kept in preferences, and a central service used for school URL lookup, the app list, push
 * registration and notifications. Nearly every public method first checks connectivity; when
 * offline it posts a NoInternetEvent and returns without calling its callback. Otherwise it
 * enqueues a Retrofit call. A successful response usually rewrites the matching Realm cache
 * through DatabaseManager, stamps a "PREF_LAST_REFRESH" preference keyed by an
 * UpdateManager.FEATURE name, and then reports to the callback. School-service calls need init()
 * to have run against a stored WEBSERVICE_URL, which getWebserviceUrl provides. Many of them pass
 * parsed errors to manageError, where an HTTP 401 wipes the token and posts a LogoutEvent.
 */
package com.ixlavio.scolarit.coba.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.koushikdutta.async.future.FutureCallback;
import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseApplication;
import com.ixlavio.scolarit.coba.cache.FileDownloader;
import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.callbacks.PushNetworkCallback;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.events.EventManager;
import com.ixlavio.scolarit.coba.events.LogoutEvent;
import com.ixlavio.scolarit.coba.events.NoInternetEvent;
import com.ixlavio.scolarit.coba.events.ReloadHomeEvent;
import com.ixlavio.scolarit.coba.model.Agenda;
import com.ixlavio.scolarit.coba.model.App;
import com.ixlavio.scolarit.coba.model.CanceledSession;
import com.ixlavio.scolarit.coba.model.Evaluation;
import com.ixlavio.scolarit.coba.model.EvaluationCategory;
import com.ixlavio.scolarit.coba.model.EvaluationWork;
import com.ixlavio.scolarit.coba.model.FollowUp;
import com.ixlavio.scolarit.coba.model.FollowUpTemplate;
import com.ixlavio.scolarit.coba.model.ImageDownload;
import com.ixlavio.scolarit.coba.model.InboxFolder;
import com.ixlavio.scolarit.coba.model.InboxMessage;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.model.InfoFoyer;
import com.ixlavio.scolarit.coba.model.InfoParent;
import com.ixlavio.scolarit.coba.model.InfoStudent;
import com.ixlavio.scolarit.coba.model.InfoTabList;
import com.ixlavio.scolarit.coba.model.News;
import com.ixlavio.scolarit.coba.model.NewsCategory;
import com.ixlavio.scolarit.coba.model.Notification;
import com.ixlavio.scolarit.coba.model.Semester;
import com.ixlavio.scolarit.coba.model.Session;
import com.ixlavio.scolarit.coba.model.Student;
import com.ixlavio.scolarit.coba.model.StudentAbsence;
import com.ixlavio.scolarit.coba.model.TeacherAbsence;
import com.ixlavio.scolarit.coba.model.TeacherAbsenceItem;
import com.ixlavio.scolarit.coba.model.TeacherAbsenceList;
import com.ixlavio.scolarit.coba.model.network.BaseNetworkModel;
import com.ixlavio.scolarit.coba.model.network.NetworkAccessAllowed;
import com.ixlavio.scolarit.coba.model.network.NetworkAgenda;
import com.ixlavio.scolarit.coba.model.network.NetworkAgendaItem;
import com.ixlavio.scolarit.coba.model.network.NetworkAgendaPeriodType;
import com.ixlavio.scolarit.coba.model.network.NetworkAgendaPeriodTypeWrapper;
import com.ixlavio.scolarit.coba.model.network.NetworkAzureConfig;
import com.ixlavio.scolarit.coba.model.network.NetworkApp;
import com.ixlavio.scolarit.coba.model.network.NetworkBlockedFeature;
import com.ixlavio.scolarit.coba.model.network.NetworkCanceledSession;
import com.ixlavio.scolarit.coba.model.network.NetworkDownloadAttachment;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkEvaluation;
import com.ixlavio.scolarit.coba.model.network.NetworkEvaluationSee;
import com.ixlavio.scolarit.coba.model.network.NetworkFollowUp;
import com.ixlavio.scolarit.coba.model.network.NetworkFollowUpTemplate;
import com.ixlavio.scolarit.coba.model.network.NetworkGenericResponse;
import com.ixlavio.scolarit.coba.model.network.NetworkInboxFolder;
import com.ixlavio.scolarit.coba.model.network.NetworkInboxMessage;
import com.ixlavio.scolarit.coba.model.network.NetworkInboxReceiver;
import com.ixlavio.scolarit.coba.model.network.NetworkInfoFoyer;
import com.ixlavio.scolarit.coba.model.network.NetworkInfoParent;
import com.ixlavio.scolarit.coba.model.network.NetworkInfoStudent;
import com.ixlavio.scolarit.coba.model.network.NetworkInfoTabsList;
import com.ixlavio.scolarit.coba.model.network.NetworkListNotifications;
import com.ixlavio.scolarit.coba.model.network.NetworkLogin;
import com.ixlavio.scolarit.coba.model.network.NetworkMessageList;
import com.ixlavio.scolarit.coba.model.network.NetworkNewsCategory;
import com.ixlavio.scolarit.coba.model.network.NetworkNotifications;
import com.ixlavio.scolarit.coba.model.network.NetworkNotificationsResponse;
import com.ixlavio.scolarit.coba.model.network.NetworkPushError;
import com.ixlavio.scolarit.coba.model.network.NetworkPushLoginResponse;
import com.ixlavio.scolarit.coba.model.network.NetworkPushResponse;
import com.ixlavio.scolarit.coba.model.network.NetworkSearch;
import com.ixlavio.scolarit.coba.model.network.NetworkSemester;
import com.ixlavio.scolarit.coba.model.network.NetworkSession;
import com.ixlavio.scolarit.coba.model.network.NetworkStudent;
import com.ixlavio.scolarit.coba.model.network.NetworkStudentAbsence;
import com.ixlavio.scolarit.coba.model.network.NetworkStudentInfos;
import com.ixlavio.scolarit.coba.model.network.NetworkTeacherAbsence;
import com.ixlavio.scolarit.coba.model.network.NetworkUrl;
import com.ixlavio.scolarit.coba.model.network.NetworkUser;
import com.ixlavio.scolarit.coba.push.IxlavioServerHelper;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.UserHelper;
import com.ixlavio.scolarit.coba.utils.Utils;

import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkManager {

    /**
     * Log tag shared by every log call in this class; it is the fully qualified class name.
     */
    private static final String TAG = NetworkManager.class.getName();

    /**
     * Bus used to broadcast NoInternetEvent, LogoutEvent and ReloadHomeEvent to whoever listens.
     */
    protected EventManager mEventManager = EventManager.getInstance();
    /**
     * Access to the Realm cache that the fetch methods clear and refill from server responses.
     */
    protected DatabaseManager mDatabaseManager = DatabaseManager.getInstance();

    /**
     * Proxy for the per-school API. It stays null until init() runs, so school-service methods
     * depend on WEBSERVICE_URL having been stored and init() having been called first.
     */
    private RetrofitApi mService;
    /**
     * Proxy for the central API, built once in the constructor by initPush() and used by the push,
     * app list and URL lookup methods.
     */
    private RetrofitApiPush mServicePush;
    /**
     * Kept so parseError can ask the same Retrofit instance, with its Gson setup, for an
     * error-body converter.
     */
    private Retrofit mRetrofit;
    /**
     * Kept so parseRetrofitPushError can decode central-service error bodies with the push
     * instance's converter.
     */
    private Retrofit mRetrofitPush;


    /**
     * Private, so the only instance comes from getInstance(). The school client is built only when
     * a URL is already stored, because Retrofit rejects a null base URL. The central client is
     * built unconditionally because its URL is computed, not stored.
     */
    private NetworkManager() {
        if (Prefs.getString("WEBSERVICE_URL", null) != null) {
            init();
        }
        initPush();
    }

    /**
     * Initialization-on-demand holder: the JVM runs the class initializer on the first
     * getInstance() call, under its class-init lock, so exactly one NetworkManager is built lazily
     * and without explicit synchronization.
     */
    private static class SingletonHolder {
        private static final NetworkManager INSTANCE = new NetworkManager();
    }

    /**
     * Returns the lazily created singleton. The first call runs the constructor, which reads
     * preferences, so it must come after the Prefs library has been set up.
     */
    public static NetworkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds or rebuilds the school client from the current WEBSERVICE_URL. Each call replaces
     * mRetrofit and mService, which is how getWebserviceUrl switches the app to a newly looked-up
     * school host.
     */
    public void init() {
        final HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        // With level NONE the logging interceptor is present but writes nothing about requests.
        logger.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Application interceptor that rewrites each outgoing request. It reads the token and
        // language per request, not once at build time, so a token saved after login is used
        // without rebuilding the client.
        httpClient.addInterceptor(new okhttp3.Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                String token = Prefs.getString("PREF_TOKEN", "");
                // header() replaces any existing value of the same name. method(original.method(),
                // original.body()) keeps the verb and body of the original request unchanged.
                Request.Builder requestBuilder = original.newBuilder()
                        .header("Accept", "application/json")
                        .header("Authorization", "Bearer " + token)
                        .header("X-Coba-Langue-Courante", LangUtils.getCurrentLanguage())
                        .method(original.method(), original.body());

                Request request = requestBuilder.build();
                // Hands the rewritten request to the next interceptor in the chain, which here is
                // the logger.
                return chain.proceed(request);
            }
        });
        // Application interceptors run in the order they were added, so the logger sees the
        // headers added above.
        httpClient.addInterceptor(logger);
        // Retrofit throws when the base URL is null, and also when the URL's path does not end in
        // "/". The constructor guards the null case, but a URL stored by getWebserviceUrl must
        // still end with a slash.
        mRetrofit = new Retrofit
                .Builder()
                .baseUrl(Prefs.getString("WEBSERVICE_URL", null))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        mRetrofit.responseBodyConverter(NetworkError.class, new Annotation[0]);
        // Creates the proxy that every school-service method below uses.
        mService = mRetrofit.create(RetrofitApi.class);
    }

    /**
     * Builds the central-service client. Unlike init(), it adds no auth or language headers, so
     * push endpoints get their tokens as explicit call arguments, such as
     * IxlavioServerHelper.getWsToken(). BODY logging writes full request and response bodies to
     * the log.
     */
    public void initPush() {
        final HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.addInterceptor(logger);
        mRetrofitPush = new Retrofit
                .Builder()
                .baseUrl(getBaseWebServiceUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        mRetrofitPush.responseBodyConverter(NetworkError.class, new Annotation[0]);
        mServicePush = mRetrofitPush.create(RetrofitApiPush.class);
    }

    /**
     * Resolves the central base URL in three steps. First, a "scolarit.central.url" system
     * property wins, with "index.php/" appended, so a property value ending in "/" yields a valid
     * Retrofit base. Next, a CURRENT_SERVER preference equal to the lowercase TEST name selects
     * the test host. Anything else selects production.
     */
    public static String getBaseWebServiceUrl() {
        if (System.getProperty("scolarit.central.url") != null) {
            return System.getProperty("scolarit.central.url") + "index.php/";
        }
        // The default is the lowercase PROD name, so a missing preference takes the production
        // branch. equals() is case-sensitive, so only the exact lowercase TEST name selects test.
        if (Prefs.getString("CURRENT_SERVER", Constants.ENV.PROD.name().toLowerCase()).equals(Constants.ENV.TEST.name().toLowerCase())) {
            return "https://mobile-test.school-portal.example/index.php/";
        }
        return "https://mobile.school-portal.example/index.php/";
    }

    /**
     * Same three-step host choice as getBaseWebServiceUrl. The "{lang}" placeholder is returned
     * as-is, and the caller must substitute the language code.
     */
    public static String getTranslationFileUrl() {
        if (System.getProperty("scolarit.central.url") != null) {
            return System.getProperty("scolarit.central.url") + "utils/translations-{lang}.json";
        }
        if (Prefs.getString("CURRENT_SERVER", Constants.ENV.PROD.name().toLowerCase()).equals(Constants.ENV.TEST.name().toLowerCase())) {
            return "https://mobile-test.school-portal.example/utils/translations-{lang}.json";
        }
        return "https://mobile.school-portal.example/utils/translations-{lang}.json";
    }

    /**
     * Same three-step host choice, ending at the "utils/" folder. downloadAppData appends each
     * App's relative image path to this prefix.
     */
    public static String getImageUrl() {
        if (System.getProperty("scolarit.central.url") != null) {
            return System.getProperty("scolarit.central.url") + "utils/";
        }
        if (Prefs.getString("CURRENT_SERVER", Constants.ENV.PROD.name().toLowerCase()).equals(Constants.ENV.TEST.name().toLowerCase())) {
            return "https://mobile-test.school-portal.example/utils/";
        }
        return "https://mobile.school-portal.example/utils/";
    }

    /**
     * Decodes a failed school-service response into a NetworkError with the Gson converter from
     * mRetrofit. If reading the error body throws IOException, an empty NetworkError is used
     * instead. The HTTP status is copied into the code in both cases, which lets manageError
     * detect 401 and callers tell real statuses from the synthetic 423.
     */
    public NetworkError parseError(retrofit2.Response<?> response) {
        Converter<ResponseBody, NetworkError> converter =
                mRetrofit.responseBodyConverter(NetworkError.class, new Annotation[0]);

        NetworkError error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            error = new NetworkError();
        }

        // The status is set after decoding, so a "code" field in the JSON body is overwritten by
        // the real HTTP status.
        error.setCode(response.code());
        return error;
    }

    /**
     * Central-service counterpart of parseError. It uses the push Retrofit's converter, returns an
     * empty NetworkPushError on IOException, and does not record the HTTP status.
     */
    public NetworkPushError parseRetrofitPushError(retrofit2.Response<?> response) {
        Converter<ResponseBody, NetworkPushError> converter =
                mRetrofitPush.responseBodyConverter(NetworkPushError.class, new Annotation[0]);


        try {
            return converter.convert(response.errorBody());
        } catch (IOException e) {
            return new NetworkPushError();
        }
    }

    /**
     * Asks the central service for the school web service URL that matches the app id and school
     * code. On success it stores WEBSERVICE_URL and rebuilds the school client before calling
     * back, so requests started from the callback already go to the new host.
     */
    public void getWebserviceUrl(String schoolCode, final PushNetworkCallback<NetworkUrl> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        Logg.w(TAG, "getWebserviceUrl= " + schoolCode);
        mServicePush.url(Constants.getAppId(), schoolCode, "scolarit").enqueue(new Callback<NetworkUrl>() {
            @Override
            public void onResponse(Call<NetworkUrl> call, retrofit2.Response<NetworkUrl> response) {
                // Any non-2xx status is decoded with the push error parser and passed on. Nothing
                // is stored in that case, so an earlier WEBSERVICE_URL stays in effect.
                if (!response.isSuccessful()) {
                    NetworkPushError error = parseRetrofitPushError(response);
                    Logg.w(TAG, "url error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "url = " + response.body());
                    // Must precede init(), which reads WEBSERVICE_URL from preferences rather than
                    // taking it as a parameter.
                    Prefs.putString("WEBSERVICE_URL", response.body().getUrl());
                    init();
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkUrl> call, Throwable t) {
                t.printStackTrace();
                // Transport failures, such as timeouts or no route to the host, reach the callback
                // as a null error. Callers must handle null separately from a decoded
                // NetworkPushError.
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Fetches the list of apps from the central service and replaces the whole local App table
     * with it. The refresh stamp joins FEATURE.APP_LIST with CURRENT_ENV, defaulting to the
     * lowercase PROD name, so each environment keeps its own last-refresh time.
     */
    public void getAppList(final PushNetworkCallback<List<App>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mServicePush.getAppList(IxlavioServerHelper.getWsToken(), "scolarit").enqueue(new Callback<List<NetworkApp>>() {
            @Override
            public void onResponse(Call<List<NetworkApp>> call, retrofit2.Response<List<NetworkApp>> response) {
                if (!response.isSuccessful()) {
                    NetworkPushError error = parseRetrofitPushError(response);
                    Logg.w(TAG, "url error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "url = " + response.body());
                    // Everything is deleted before re-adding, so an app no longer returned by the
                    // server disappears from the cache. An empty list leaves the table empty.
                    mDatabaseManager.removeAllApps();
                    List<App> apps = new ArrayList<>();
                    for (NetworkApp networkApp : response.body()) {
                        // Each network model is converted once. The same App object is both saved
                        // and returned, so the callback receives the list in server order.
                        App app = new App(networkApp);
                        mDatabaseManager.addApp(app);
                        apps.add(app);
                    }
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.APP_LIST + Prefs.getString("CURRENT_ENV", Constants.ENV.PROD.name().toLowerCase()), System.currentTimeMillis());
                    callback.onNetworkResult(apps);
                }
            }

            @Override
            public void onFailure(Call<List<NetworkApp>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Terms page URL on the central host, with the app id and current language appended as query
     * parameters exactly as returned, without URL encoding.
     */
    public String getCGUUrl() {
        return getBaseWebServiceUrl() + "cgu?app_name=" + Constants.getAppId() + "&lang=" + LangUtils.getCurrentLanguage();
    }

    /**
     * Downloads the four school branding images of an App in order: login logo, toolbar logo, home
     * photo and info photo. Each queue entry names the preference that stores the remote URL, the
     * preference that stores the local file path, and the full URL built from getImageUrl() plus
     * the App's relative path. downloadImage reports every outcome through onSuccess, so the queue
     * runs to the end and the caller's onError is not invoked from here.
     */
    public void downloadAppData(final App app, final GenericCallback callback) {
        List<ImageDownload> downloadQueue = new ArrayList<>();
        downloadQueue.add(new ImageDownload("PREF_SCHOOL_LOGO_LOGIN", "PREF_LOCAL_SCHOOL_LOGO_LOGIN", NetworkManager.getImageUrl() + app.getLogoLoginUrl()));
        downloadQueue.add(new ImageDownload("PREF_SCHOOL_LOGO_TOOLBAR", "PREF_LOCAL_SCHOOL_LOGO_TOOLBAR", NetworkManager.getImageUrl() + app.getLogoToolbarUrl()));
        downloadQueue.add(new ImageDownload("PREF_SCHOOL_PHOTO_HOME", "PREF_LOCAL_SCHOOL_PHOTO_HOME", NetworkManager.getImageUrl() + app.getPhotoHomeUrl()));
        downloadQueue.add(new ImageDownload("PREF_SCHOOL_PHOTO_INFO", "PREF_LOCAL_SCHOOL_PHOTO_INFO", NetworkManager.getImageUrl() + app.getPhotoInfoUrl()));
        startDownloadQueue(downloadQueue, new GenericCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Downloads the user's barcode and picture when their URL preferences, written by getUser, are
     * non-empty. With neither set, the queue is empty and callback.onSuccess() runs synchronously
     * before this method returns.
     */
    public void downloadInfoImages(final GenericCallback callback) {
        List<ImageDownload> downloadQueue = new ArrayList<>();
        String barcode = Prefs.getString("PREF_USER_BARCODE_URL", null);
        String picture = Prefs.getString("PREF_USER_PICTURE_URL", null);
        if (barcode != null && !barcode.isEmpty()) {
            downloadQueue.add(new ImageDownload("PREF_USER_BARCODE_URL", "PREF_USER_BARCODE_URL_LOCAL", barcode));
        }
        if (picture != null && !picture.isEmpty()) {
            downloadQueue.add(new ImageDownload("PREF_USER_PICTURE_URL", "PREF_USER_PICTURE_URL_LOCAL", picture));
        }
        startDownloadQueue(downloadQueue, new GenericCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Processes the queue one item at a time, recursing from each download's completion. Example
     * with four items: remove item 1 and download it, then on completion remove item 2, and so on,
     * until the empty list triggers the caller's onSuccess. The list passed in is consumed.
     */
    private void startDownloadQueue(final List<ImageDownload> downloadQueue, final GenericCallback callback) {
        if (downloadQueue.isEmpty()) {
            callback.onSuccess();
        } else {
            // remove(0) mutates the caller's list, so a queue passed in cannot be reused after
            // this call.
            ImageDownload download = downloadQueue.remove(0);
            Log.d(TAG, "Download getRemoteUrlKey=" + download.getRemoteUrlKey() + " getLocalUrlKey=" + download.getLocalUrlKey() + " getRemoteUrl=" + download.getRemoteUrl());
            downloadImage(download.getRemoteUrlKey(), download.getLocalUrlKey(), download.getRemoteUrl(), new GenericCallback() {
                @Override
                public void onSuccess() {
                    startDownloadQueue(downloadQueue, callback);

                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Downloads one image unless it is already cached, storing the local path and the remote URL
     * in the two preference keys. The local file name is the URL's last path segment, so a URL
     * ending in "/img/logo.png" is saved as "logo.png". Images whose URLs share a last segment
     * therefore map to the same name.
     */
    private void downloadImage(final String remoteNameKey, final String localNameKey, final String remoteUrl, final GenericCallback callback) {

        // A null URL counts as nothing to download and finishes at once, which keeps the
        // sequential queue moving.
        if (remoteUrl == null) {
            callback.onSuccess();
            return;
        }
        // lastIndexOf returns -1 when there is no '/', so the whole string becomes the name.
        String localName = remoteUrl.substring(remoteUrl.lastIndexOf('/') + 1);
        String image = Prefs.getString(remoteNameKey, null);
        String localImage = Prefs.getString(localNameKey, null);
        Log.e(TAG, "downloadImage localName=" + localName + " image=" + image + " localImage=" + localImage + " remoteUrl=" + remoteUrl);
        // Skips the download on an empty URL, or when the stored remote URL equals this one and
        // the recorded local file still exists. If the file was deleted, or the server URL
        // changed, the image is fetched again.
        if (remoteUrl.isEmpty() || (image != null && localImage != null && remoteUrl.equals(image) && new File(localImage).exists())) {
            callback.onSuccess();
            return;
        }

        // Asynchronous download through FileDownloader. Completion is reported once through the
        // FutureCallback with either an exception or the resulting File.
        FileDownloader.downloadImage(
                BaseApplication.getAppContext(),
                remoteUrl,
                localName,
                new FutureCallback<File>() {
                    @Override
                    public void onCompleted(Exception e, File result) {
                        Log.i(TAG, "downloadImage onCompleted e=" + e + " result=" + result);
                        // Preferences change only on success. After a failure the old paths
                        // remain, and the remote key still differs from the new URL, so a later
                        // call retries.
                        if (e == null) {
                            Prefs.putString(localNameKey, result.getAbsolutePath());
                            Prefs.putString(remoteNameKey, remoteUrl);
                        }
                        // Called whether or not the download failed, so one broken image does not
                        // stop the rest of the queue.
                        callback.onSuccess();
                    }
                });
    }

    /**
     * Logs into the central service with the login and password read from string resources, then
     * stores the returned token in PREF_TOKEN_PUSH. registerPush and the other push calls take
     * their tokens from IxlavioServerHelper rather than from this method's result.
     */
    public void requestPushToken(final PushNetworkCallback<NetworkPushLoginResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mServicePush.login(BaseApplication.getAppContext().getString(R.string.push_service_login), BaseApplication.getAppContext().getString(R.string.push_service_password)).enqueue(new Callback<NetworkPushLoginResponse>() {
            @Override
            public void onResponse(Call<NetworkPushLoginResponse> call, retrofit2.Response<NetworkPushLoginResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkPushError error = parseRetrofitPushError(response);
                    Logg.w(TAG, "register push error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "request push token received");
                    // Saved before the callback, so code run from the callback can already read
                    // the new push token.
                    Prefs.putString("PREF_TOKEN_PUSH", response.body().getToken());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkPushLoginResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Registers this device's push token with the central service, sending the user id (default
     * "-1" when none is stored), the category value, the app id, the installed version code and
     * the device name. After a successful registration the version code is saved in
     * PREF_TOKEN_APP_VERSION, so the stored value records which build last registered.
     */
    public void registerPush(String deviceToken, int categories, final PushNetworkCallback<NetworkPushResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        // Stays 0 if the package manager cannot find this package, and 0 is then both sent and
        // stored.
        int versionCode = 0;
        try {
            versionCode = BaseApplication.getAppContext().getPackageManager().getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The anonymous Callback can capture only effectively final locals, and versionCode is
        // reassigned inside the try, so a final copy is made for use in onResponse.
        final int finalVersionCode = versionCode;
        mServicePush.register(IxlavioServerHelper.getWsToken(), deviceToken, Prefs.getString("PREF_USER_ID", "-1"), categories, Constants.getAppId(), 1, versionCode, "scolarit", Utils.getDeviceName()).enqueue(new Callback<NetworkPushResponse>() {
            @Override
            public void onResponse(Call<NetworkPushResponse> call, retrofit2.Response<NetworkPushResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkPushError error = parseRetrofitPushError(response);
                    Logg.w(TAG, "register push error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "login = " + response.body());
                    Prefs.putInt("PREF_TOKEN_APP_VERSION", finalVersionCode);
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkPushResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Removes this device's registration using the tokens held by IxlavioServerHelper. No local
     * state is cleared here; that is left to the callback.
     */
    public void unRegisterPush(final PushNetworkCallback<NetworkPushResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        // Both tokens are read when the request is built, so they must still be present when this
        // is called.
        mServicePush.unregister(IxlavioServerHelper.getWsToken(), IxlavioServerHelper.getPushToken(), "scolarit").enqueue(new Callback<NetworkPushResponse>() {
            @Override
            public void onResponse(Call<NetworkPushResponse> call, retrofit2.Response<NetworkPushResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkPushError error = parseRetrofitPushError(response);
                    Logg.w(TAG, "register push error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "login = " + response.body());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkPushResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }


    /**
     * Syncs the central push notifications into the local table while keeping each one's
     * user-deleted flag. Old rows, including deleted ones, are copied out first. The table is
     * cleared and refilled from the server, and any new row that equals an old one (by
     * Notification.equals) inherits its deleted flag. The callback receives an empty
     * NetworkNotificationsResponse, so callers read the results from the database.
     */
    public void getNotifications(final PushNetworkCallback<NetworkNotificationsResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mServicePush.notifications(IxlavioServerHelper.getWsToken(), IxlavioServerHelper.getPushToken(), Prefs.getString("PREF_USER_ID", "-1"), Constants.getAppId(), "1", "scolarit").enqueue(new Callback<List<NetworkNotifications>>() {
            @Override
            public void onResponse(Call<List<NetworkNotifications>> call, retrofit2.Response<List<NetworkNotifications>> response) {
                if (!response.isSuccessful()) {
                    NetworkPushError error = parseRetrofitPushError(response);
                    Logg.w(TAG, "register push error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "login = " + response.body());
                    RealmResults<Notification> oldDataResults = mDatabaseManager.getNotificationsEvenDeleted();
                    // copyFromRealm produces unmanaged copies. They stay readable after
                    // removeAllNotifications deletes the managed rows they came from.
                    List<Notification> oldData = mDatabaseManager.getRealm().copyFromRealm(oldDataResults);
                    Logg.e(TAG, "getNotifications oldData = " + oldData);
                    mDatabaseManager.removeAllNotifications();

                    for (NetworkNotifications n : response.body()) {
                        Notification newData = new Notification(n);
                        // Example: the old list holds notification X marked deleted, and the
                        // server sends X again. indexOf finds it, so the re-added X stays deleted.
                        // A notification seen for the first time keeps its constructor default.
                        int index = oldData.indexOf(newData);
                        if (index > -1) {
                            newData.setDeleted(oldData.get(index).isDeleted());
                        }
                        mDatabaseManager.addNotification(newData);
                    }

                    // The server list is not passed on. Only the database holds the merged result.
                    callback.onNetworkResult(new NetworkNotificationsResponse());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkNotifications>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Exchanges login and password for a token, with grant type "password". The body goes to the
     * callback unchanged, and this method writes no preferences, so PREF_TOKEN, which the request
     * interceptor reads, must be stored by the caller. Errors bypass manageError, so a 401 here
     * means wrong credentials, not a logout.
     */
    public void login(String login, String password, final GenericNetworkCallback<NetworkLogin> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.login(login, password, "password").enqueue(new Callback<NetworkLogin>() {
            @Override
            public void onResponse(Call<NetworkLogin> call, retrofit2.Response<NetworkLogin> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    Logg.w(TAG, "login error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "login successful");
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkLogin> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Asks the school service whether login is allowed and passes the body straight through. It
     * writes no cache, no refresh stamp and no logout on 401.
     */
    public void checkAccessAllowed(final GenericNetworkCallback<NetworkAccessAllowed> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.checkAllowLogin().enqueue(new Callback<NetworkAccessAllowed>() {
            @Override
            public void onResponse(Call<NetworkAccessAllowed> call, retrofit2.Response<NetworkAccessAllowed> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    Logg.w(TAG, "login error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "login = " + response.body());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkAccessAllowed> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Queries whether the school service is enabled. This is a plain pass-through with the same
     * error handling as checkAccessAllowed.
     */
    public void checkServiceAvailable(final GenericNetworkCallback<BaseNetworkModel> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.checkServiceEnabled().enqueue(new Callback<BaseNetworkModel>() {
            @Override
            public void onResponse(Call<BaseNetworkModel> call, retrofit2.Response<BaseNetworkModel> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    Logg.w(TAG, "login error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "login = " + response.body());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseNetworkModel> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Fetches the external sign-in configuration and passes it through. Errors are decoded but
     * neither logged nor sent to manageError.
     */
    public void getAzureAuthInfo(final GenericNetworkCallback<NetworkAzureConfig> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.getAzureAuthInfo().enqueue(new Callback<NetworkAzureConfig>() {
            @Override
            public void onResponse(Call<NetworkAzureConfig> call, retrofit2.Response<NetworkAzureConfig> response) {
                if (!response.isSuccessful()) {
                    callback.onNetworkError(parseError(response));
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkAzureConfig> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Loads the signed-in profile and spreads it across preferences, crash reporting, feature
     * flags, languages and the InfoFoyer, InfoStudent and InfoParent tables. It then marks the
     * user as selected, stamps FEATURE.USER, calls back and finally posts ReloadHomeEvent. A body
     * flagged as service-unavailable becomes a synthetic error with code 423 and changes nothing.
     */
    public void getUser(final GenericNetworkCallback<NetworkUser> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.getUser().enqueue(new Callback<NetworkUser>() {
            @Override
            public void onResponse(Call<NetworkUser> call, retrofit2.Response<NetworkUser> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    Logg.w(TAG, "user error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    // 423 is the marker this class uses throughout for an HTTP-successful response
                    // whose body says the service is unavailable. Parsed errors carry the real
                    // HTTP status instead.
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "user = " + response.body());
                    NetworkUser networkUser = response.body();
                    // These writes overwrite the previous user's values. A field that is null in
                    // the response is stored as null rather than keeping the old value.
                    Prefs.putString("PREF_USER_ID", networkUser.getId());
                    Prefs.putString("PREF_USER_FIRSTNAME", networkUser.getFirstname());
                    Prefs.putString("PREF_USER_LASTNAME", networkUser.getName());
                    Prefs.putString("PREF_USER_EMAIL", networkUser.getEmail());
                    Prefs.putString("PREF_USER_BARCODE_URL", networkUser.getBarcodeUrl());
                    Prefs.putString("PREF_USER_PICTURE_URL", networkUser.getPictureUrl());
                    Prefs.putString("PREF_USER_PERIOD_SCHEDULE", networkUser.getPeriodStudySchedule());
                    Prefs.putDouble("PREF_USER_SOLDE", networkUser.getSolde());
                    Prefs.putBoolean("PREF_USER_SHOW_RANG5", networkUser.isShowRang5());
                    Prefs.putBoolean("PREF_USER_SHOW_AVERAGE", networkUser.isShowAverage());
                    Prefs.putString("PREF_USER_TYPE", networkUser.getType());
                    Prefs.putString("PREF_USER_SOFTWARE", networkUser.getSoftware());
                    Prefs.putInt("PREF_USER_STEP", networkUser.getStep());
                    Prefs.putString("PREF_WEBSERVICE_VERSION", networkUser.getWebserviceVersion());
                    Prefs.putBoolean("PREF_ABSENCE_IS_PRIMAIRE", networkUser.isAbsencePrimaire());
                    Prefs.putString("PREF_USER_HELP_FILE", networkUser.getHelpFileUrl());
                    Prefs.putString("PREF_USER_INBOX_SIGN", networkUser.getInboxSign());
                    Prefs.putBoolean("PREF_USER_CAN_UPDATE_TASK", networkUser.isCanUpdateTask());
                    Prefs.putBoolean("PREF_USER_CAN_UPDATE_NOTE", networkUser.isCanUpdateNote());
                    Prefs.putBoolean("PREF_USER_CAN_UPDATE_MEETING", networkUser.isCanUpdateMeeting());
                    Prefs.putString("PREF_USER_LOCKER", networkUser.getLocker());
                    Prefs.putBoolean("PREF_USER_SHOW_STUDENT_DOCUMENT", networkUser.isShowStudentDocument());
                    Prefs.putString("PREF_USER_CARD_VALUE1", networkUser.getIdCardValue1());
                    Prefs.putString("PREF_USER_CARD_VALUE2", networkUser.getIdCardValue2());
                    Prefs.putString("PREF_USER_CARD_VALUE3", networkUser.getIdCardValue3());
                    Prefs.putString("PREF_USER_CARD_VALUE4", networkUser.getIdCardValue4());
                    Prefs.putString("PREF_USER_CARD_VALUE5", networkUser.getIdCardValue5());
                    Prefs.putString("PREF_USER_CARD_VALUE6", networkUser.getIdCardValue6());
                    // Attaches the user's email and full name to crash reports sent from now on.
                    Crashlytics.setUserEmail(networkUser.getEmail());
                    Crashlytics.setUserName(networkUser.getFirstname() + " " + networkUser.getName());

                    // For every known feature the block message is first removed, then set again
                    // if the server lists that feature as blocked. A feature unblocked on the
                    // server therefore loses its stale message. Names match case-insensitively, so
                    // a server name that differs only in case from a constant's name still
                    // matches.
                    for (Constants.FEATURE feature : Constants.FEATURE.values()) {
                        Prefs.remove("PREF_BLOCK_SERVICE" + feature.name());
                        if (networkUser.getBlockedFeatureList() != null) {
                            for (NetworkBlockedFeature networkFeature : networkUser.getBlockedFeatureList()) {
                                if (networkFeature.getService().equalsIgnoreCase(feature.name())) {
                                    Prefs.putString("PREF_BLOCK_SERVICE" + feature.name(), networkFeature.getMessage());
                                }
                            }
                        }
                    }

                    // Same clear-then-set pattern for enabled features. A feature missing from the
                    // server list ends with no key at all, so readers must treat an absent
                    // PREF_ENABLED_SERVICE key as disabled.
                    for (Constants.FEATURE feature : Constants.FEATURE.values()) {
                        Prefs.remove("PREF_ENABLED_SERVICE" + feature.name());
                        if (networkUser.getEnableFeatureList() != null) {
                            for (String networkFeature : networkUser.getEnableFeatureList()) {
                                if (networkFeature.equalsIgnoreCase(feature.name())) {
                                    Prefs.putBoolean("PREF_ENABLED_SERVICE" + feature.name(), true);
                                }
                            }
                        }
                    }

                    // Student-specific enable flags, rebuilt the same way under their own key
                    // prefix, so the user list and the student list do not overwrite each other.
                    for (Constants.FEATURE feature : Constants.FEATURE.values()) {
                        Prefs.remove("PREF_ENABLED_STUDENT_SERVICE" + feature.name());
                        if (networkUser.getEnableStudentFeatureList() != null) {
                            for (String networkFeature : networkUser.getEnableStudentFeatureList()) {
                                if (networkFeature.equalsIgnoreCase(feature.name())) {
                                    Prefs.putBoolean("PREF_ENABLED_STUDENT_SERVICE" + feature.name(), true);
                                }
                            }
                        }
                    }

                    Logg.i(TAG, "supported langs = " + networkUser.getSupportedLangs());
                    // When the field is null, the previous PREF_SUPPORTED_LANGS and
                    // PREF_DEFAULT_LANG are left untouched.
                    if (networkUser.getSupportedLangs() != null) {
                        // The pipe must be escaped because split takes a regex. Example: "fr|en"
                        // gives ["fr", "en"], so the default becomes "fr". A value of "|" splits
                        // to an empty array, which is why the length is checked before taking
                        // index 0.
                        String langs[] = networkUser.getSupportedLangs().split("\\|");
                        Prefs.putString("PREF_SUPPORTED_LANGS", networkUser.getSupportedLangs());
                        if (langs.length > 0) {
                            Prefs.putString("PREF_DEFAULT_LANG", langs[0]);
                        }
                    }

                    // All three tables are emptied before the loops below, so people missing from
                    // the new response do not survive in the cache.
                    mDatabaseManager.removeInfoStudent();
                    mDatabaseManager.removeInfoParent();
                    mDatabaseManager.removeInfoFoyer();
                    for (NetworkInfoFoyer infoFoyer : networkUser.getFoyerList()) {
                        InfoFoyer studentInfoFoyer = new InfoFoyer(infoFoyer);
                        Logg.w(TAG, "foyer = " + infoFoyer);
                        mDatabaseManager.addInfoFoyer(studentInfoFoyer);
                    }
                    for (NetworkInfoStudent infoStudent : networkUser.getStudentList()) {
                        InfoStudent studentInfoStudent = new InfoStudent(infoStudent);
                        Logg.w(TAG, "infoStudent = " + studentInfoStudent);
                        mDatabaseManager.addInfoStudent(studentInfoStudent);
                    }
                    for (NetworkInfoParent infoParent : networkUser.getParentList()) {
                        InfoParent studentInfoParent = new InfoParent(infoParent);
                        Logg.w(TAG, "infoParent = " + studentInfoParent);
                        mDatabaseManager.addInfoParent(studentInfoParent);
                    }
                    // Makes the signed-in account the selected user, replacing any previous
                    // selection.
                    UserHelper.setSelectedUser(networkUser.getId());
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.USER, System.currentTimeMillis());
                    callback.onNetworkResult(response.body());
                    // Posted after the callback returns, so the home screen reloads once the
                    // caller has handled the result.
                    mEventManager.postToBus(new ReloadHomeEvent());
                }
            }

            @Override
            public void onFailure(Call<NetworkUser> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Replaces the cached info tabs with the server's list. An empty list counts as success and
     * leaves the table empty. The service-unavailable check looks only at the first element.
     */
    public void getInfoTabs(final GenericNetworkCallback<List<NetworkInfoTabsList>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.getInfoTabs().enqueue(new Callback<List<NetworkInfoTabsList>>() {
            @Override
            public void onResponse(Call<List<NetworkInfoTabsList>> call, retrofit2.Response<List<NetworkInfoTabsList>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    // Runs before the callback, so on a 401 the token is already cleared and
                    // LogoutEvent posted when the caller sees the error.
                    manageError(error);
                    Logg.w(TAG, "info tabs error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "info tabs = " + response.body());
                    mDatabaseManager.removeInfoTabs();
                    Logg.w(TAG, "info tabs = " + response.body());
                    for (NetworkInfoTabsList infoTabsListNetwork : response.body()) {
                        InfoTabList infoTabsList = new InfoTabList(infoTabsListNetwork);
                        Logg.w(TAG, "infoTabList = " + infoTabsList);
                        mDatabaseManager.addInfoTabsList(infoTabsList);
                    }
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.INFO, System.currentTimeMillis());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkInfoTabsList>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Fetches agenda entries for a user between two dates and merges them into the cache. Memo and
     * reminder fields, which are kept only locally, are preserved. Cached entries of the start
     * date's month that the server no longer returns are deleted, and alarms are set for entries
     * with auto-reminder when that preference is on. The request range is widened by addWeekToDate
     * (-1 before, +1 after), but the refresh stamp uses the unwidened dates.
     */
    public void getAgenda(final GenericNetworkCallback<List<NetworkAgenda>> callback, final String currentUserKey, final Date startDate, final Date endDate) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        final String beginDateStr = DateUtils.formatToWebserviceFormat(DateUtils.addWeekToDate(startDate, -1));
        String endDateStr = DateUtils.formatToWebserviceFormat(DateUtils.addWeekToDate(endDate, 1));
        final String startDateFormatted = DateUtils.formatToWebserviceFormat(startDate);
        final String endDateFormatted = DateUtils.formatToWebserviceFormat(endDate);

        mService.getAgenda(beginDateStr, endDateStr, currentUserKey).enqueue(new Callback<List<NetworkAgenda>>() {
            @Override
            public void onResponse(Call<List<NetworkAgenda>> call, final retrofit2.Response<List<NetworkAgenda>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "agenda error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    // Processing is posted to the Looper of the thread running this callback.
                    // Retrofit on Android delivers callbacks on the main thread by default, so the
                    // Realm work runs there in a later message.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(startDate);
                            // Calendar.MONTH is zero-based, hence the +1. Example: a startDate in
                            // March gives month 3. Only that month's cached entries are
                            // reconciled, even though the server answered for a wider range.
                            RealmResults<Agenda> agendaResults = mDatabaseManager.getAgendaListForMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, currentUserKey);

                            // Starts as the id of every cached entry of that month. Ids matched
                            // below are removed, and whatever is left is deleted afterwards.
                            List<String> ids = new ArrayList<>();
                            for (Agenda a : agendaResults) {
                                ids.add(a.getId());
                            }

                            boolean autoAgenda = Prefs.getBoolean("notification_agenda_auto", false);
                            for (NetworkAgenda networkAgenda : response.body()) {
                                Agenda agenda = new Agenda(networkAgenda);
                                agenda.setUserKey(currentUserKey);
                                // Example: cached {a, b, c}, server {b, c, d}. b and c get their
                                // old memo and reminder, d is added fresh, and a remains in ids
                                // and is deleted below.
                                for (Agenda a : agendaResults) {
                                    if (a.getId().equals(agenda.getId())) {
                                        agenda.setMemo(a.getMemo());
                                        agenda.setReminderDate(a.getReminderDate());
                                        // we remove the id, because it still exists
                                        ids.remove(agenda.getId());
                                        break;
                                    }
                                }

                                // Example: an entry starting at 10:30 gets an alarm at 10:15. One
                                // starting at 09:05 gets 08:50, because add() carries the hour.
                                // Alarms are set for every matching entry on each fetch,
                                // regardless of whether an alarm already existed.
                                if (autoAgenda && agenda.isAutoReminderEnabled()) {
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(agenda.getDate());
                                    cal.set(Calendar.MINUTE, agenda.getStartMin());
                                    cal.set(Calendar.HOUR_OF_DAY, agenda.getStartHour());
                                    cal.add(Calendar.MINUTE, -15);
                                    Utils.setAlarm(cal);
                                }
                                // Added after the memo copy, so the local fields are written along
                                // with the fresh server data.
                                mDatabaseManager.addAgenda(agenda);
                            }

                            // delete all other entries
                            for (String id : ids) {
                                mDatabaseManager.removeAgendaEntry(id);
                            }

                            // The key joins the feature, both formatted dates and the user key, so
                            // each range and user has its own stamp.
                            Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.AGENDA + startDateFormatted + endDateFormatted + currentUserKey, System.currentTimeMillis());
                            callback.onNetworkResult(response.body());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<List<NetworkAgenda>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Fetches the details of one agenda entry and passes them through without caching. A 401 here
     * does not trigger logout.
     */
    public void getAgendaItem(String key, final GenericNetworkCallback<NetworkAgendaItem> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.getAgendaItem(key).enqueue(new Callback<NetworkAgendaItem>() {
            @Override
            public void onResponse(Call<NetworkAgendaItem> call, retrofit2.Response<NetworkAgendaItem> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    Logg.w(TAG, "getAgendaItem error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "getAgendaItem = " + response.body());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkAgendaItem> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * The server wraps the list in an object. The callback receives only the inner period type
     * list.
     */
    public void getAgendaPeriodTypes(String userKey, final GenericNetworkCallback<List<NetworkAgendaPeriodType>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.getAgendaPeriodTypes(userKey).enqueue(new Callback<NetworkAgendaPeriodTypeWrapper>() {
            @Override
            public void onResponse(Call<NetworkAgendaPeriodTypeWrapper> call, retrofit2.Response<NetworkAgendaPeriodTypeWrapper> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    Logg.w(TAG, "getAgendaItem error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "getAgendaItem = " + response.body());
                    callback.onNetworkResult(response.body().getPeriodTypeList());
                }
            }

            @Override
            public void onFailure(Call<NetworkAgendaPeriodTypeWrapper> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Sends the absence state of an agenda entry. The two string arguments go to the service
     * unchanged. A GenericCallback carries no detail, so a parsed server error is only logged
     * before onError.
     */
    public void sendAgendaAbsence(final String agendaId, final boolean isAbsent, final String absabs, final String terabs, final GenericCallback callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.sendAgendaAbsence(agendaId, isAbsent, absabs, terabs).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    Logg.w(TAG, "sendAgendaAbsence error = " + error.getError_description());
                    callback.onError();
                } else {
                    Logg.w(TAG, "sendAgendaAbsence = " + response.body());
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onError();
            }
        });
    }

    /**
     * Creates or updates an agenda entry on the server from its separate fields, with date and
     * hour strings passed as given. Nothing is cached here, so the local agenda updates only on
     * the next getAgenda.
     */
    public void sendAgendaItem(String key, int type, String description, String place, String date, String dateEnd, boolean allDay, String beginHour, String endHour, int status, String content, boolean reminder, GenericCallback callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.sendAgendaItem(key, type, description, place, date, dateEnd, allDay, beginHour, endHour, status, content, reminder).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    Logg.w(TAG, "sendAgendaItem error = " + error.getError_description());
                    callback.onError();
                } else {
                    Logg.w(TAG, "sendAgendaItem = " + response.body());
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onError();
            }
        });
    }

    /**
     * Deletes an agenda entry on the server by its id. On success it removes local rows by the
     * entry's delete key, not its id, so every cached row that shares that delete key goes at
     * once.
     */
    public void deleteAgendaItem(final Agenda agenda, final GenericCallback callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.deleteAgendaItem(agenda.getId()).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    Logg.w(TAG, "deleteAgendaItem error = " + error.getError_description());
                    callback.onError();
                } else {
                    Logg.w(TAG, "deleteAgendaItem = " + response.body());
                    // The local delete happens only after the server confirms, so on failure the
                    // cache still matches the server.
                    mDatabaseManager.deleteAgendaWithDeleteKey(agenda.getDeleteKey());
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onError();
            }
        });
    }

    /**
     * Replaces the cached sessions of one period and user with the server's list, giving each
     * session a color. ColorManager is reset before the loop, so colors are assigned from a fresh
     * state for every response and found by session key.
     */
    public void getSessions(final String period, final String currentUserKey, final GenericNetworkCallback<List<NetworkSession>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.getSessions(period, currentUserKey).enqueue(new Callback<List<NetworkSession>>() {
            @Override
            public void onResponse(Call<List<NetworkSession>> call, retrofit2.Response<List<NetworkSession>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "session error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "session = " + response.body());
                    // Stamped before the cache is rewritten. The key joins the feature, period and
                    // user key, so each period and user keeps its own refresh time.
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.SESSION + period + currentUserKey, System.currentTimeMillis());
                    if (response.body() == null) {
                        callback.onNetworkResult(new ArrayList<NetworkSession>());
                        return;
                    }
                    // Only this period and user's rows are cleared, so other periods and other
                    // children stay cached.
                    mDatabaseManager.removeSessionsForPeriod(period, currentUserKey);
                    ColorManager.getInstance().reset();
                    for (NetworkSession networkSession : response.body()) {
                        Session session = new Session(networkSession, period);
                        session.setUserKey(currentUserKey);
                        session.setColor(ColorManager.getInstance().findColor(session.getSessionKey()));
                        Logg.i(TAG, "session from network = " + session);
                        mDatabaseManager.addSession(session);
                    }
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkSession>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Replaces one month of a user's absences. The service takes year then month, both as strings.
     * The cached rows are tagged with month, year and user so removeStudentAbsence can clear
     * exactly that slice next time.
     */
    public void getStudentAbsences(final String currentUserKey, final int month, final int year, final GenericNetworkCallback<List<NetworkStudentAbsence>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.getStudentAbsences(String.valueOf(year), String.valueOf(month), currentUserKey).enqueue(new Callback<List<NetworkStudentAbsence>>() {
            @Override
            public void onResponse(Call<List<NetworkStudentAbsence>> call, retrofit2.Response<List<NetworkStudentAbsence>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "student absence error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "student absence = " + response.body());
                    // Example: month 3, year 2 digits omitted—key is "PREF_LAST_REFRESH" + feature
                    // name + "3" + the year + the user key, concatenated with no separators.
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.STUDENT_ABSENCE + month + year + currentUserKey, System.currentTimeMillis());
                    if (response.body() == null) {
                        callback.onNetworkResult(new ArrayList<NetworkStudentAbsence>());
                        return;
                    }
                    mDatabaseManager.removeStudentAbsence(month, year, currentUserKey);
                    for (NetworkStudentAbsence networkStudentAbsence : response.body()) {
                        StudentAbsence studentAbsence = new StudentAbsence(networkStudentAbsence);
                        studentAbsence.setMonth(month);
                        studentAbsence.setYear(year);
                        studentAbsence.setUserKey(currentUserKey);
                        Logg.i(TAG, "student absence from network = " + studentAbsence);
                        mDatabaseManager.addStudentAbsence(studentAbsence);
                    }
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkStudentAbsence>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Loads the absence sheet of one session occurrence and caches it as a single TeacherAbsence
     * tagged with session key, period and date. The service takes the arguments in the order
     * (sessionKey, date, period), which differs from this method's (sessionKey, period, date).
     */
    public void getTeacherAbsences(final String sessionKey, final String period, final String date, final GenericNetworkCallback<NetworkTeacherAbsence> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.getTeacherAbsences(sessionKey, date, period).enqueue(new Callback<NetworkTeacherAbsence>() {
            @Override
            public void onResponse(Call<NetworkTeacherAbsence> call, retrofit2.Response<NetworkTeacherAbsence> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "teacher absence error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "teacher absence = " + response.body());
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.ADD_ABSENCE + sessionKey + period + date, System.currentTimeMillis());
                    if (response.body() == null) {
                        callback.onNetworkResult(null);
                        return;
                    }
                    // The old sheet for the same session, period and date is removed first, so
                    // exactly one cached sheet per combination remains after the add.
                    mDatabaseManager.removeTeacherAbsence(sessionKey, period, date);
                    NetworkTeacherAbsence teacherAbsenceNetwork = response.body();
                    TeacherAbsence teacherAbsence = new TeacherAbsence(teacherAbsenceNetwork);
                    teacherAbsence.setSessionKey(sessionKey);
                    teacherAbsence.setDate(date);
                    teacherAbsence.setPeriod(period);
                    Logg.i(TAG, "teacher absence from network = " + teacherAbsence);
                    mDatabaseManager.addTeacherAbsence(teacherAbsence);
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkTeacherAbsence> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Replaces all cached follow-ups of one user with the server's list, tagging each with the
     * user key. The refresh stamp is per user.
     */
    public void getStudentFollowUpList(final String currentUserKey, final GenericNetworkCallback<List<NetworkFollowUp>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.getNetworkFollowUp(currentUserKey).enqueue(new Callback<List<NetworkFollowUp>>() {
            @Override
            public void onResponse(Call<List<NetworkFollowUp>> call, retrofit2.Response<List<NetworkFollowUp>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "session error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "session = " + response.body());
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.FOLLOW_UP + currentUserKey, System.currentTimeMillis());
                    if (response.body() == null) {
                        callback.onNetworkResult(new ArrayList<NetworkFollowUp>());
                        return;
                    }
                    mDatabaseManager.removeFollowUp(currentUserKey);
                    for (NetworkFollowUp networkFollowUp : response.body()) {
                        FollowUp followUp = new FollowUp(networkFollowUp);
                        followUp.setUserKey(currentUserKey);
                        Logg.i(TAG, "follow up from network = " + followUp);
                        mDatabaseManager.addFollowUp(followUp);
                    }
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkFollowUp>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Replaces the cached follow-up templates with the server list. The stamp has no suffix, so
     * there is a single refresh time for all templates.
     */
    public void getFollowUpTemplate(final GenericNetworkCallback<List<NetworkFollowUpTemplate>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.getFollowUpTemplate().enqueue(new Callback<List<NetworkFollowUpTemplate>>() {
            @Override
            public void onResponse(Call<List<NetworkFollowUpTemplate>> call, retrofit2.Response<List<NetworkFollowUpTemplate>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "getFollowUpTemplate error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "getFollowUpTemplate = " + response.body());
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.FOLLOW_UP_TEMPLATE, System.currentTimeMillis());
                    if (response.body() == null) {
                        callback.onNetworkResult(new ArrayList<NetworkFollowUpTemplate>());
                        return;
                    }
                    mDatabaseManager.removeFollowUpTemplate();
                    for (NetworkFollowUpTemplate networkTemplate : response.body()) {
                        FollowUpTemplate template = new FollowUpTemplate(networkTemplate);
                        Logg.i(TAG, "teacherFollowUpList from network = " + template);
                        // Templates are stored through addTeacherFollowUp after
                        // removeFollowUpTemplate has cleared the old ones.
                        mDatabaseManager.addTeacherFollowUp(template);
                    }
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkFollowUpTemplate>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Replaces cached canceled sessions in a window that starts at the given date. The local
     * window runs from that date's midnight to 15 days later, and the server's entries are added
     * back. The refresh stamp is keyed by the date string.
     */
    public void getCanceledSessions(final String date, final GenericNetworkCallback<List<NetworkCanceledSession>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.getCanceledSessions(date).enqueue(new Callback<List<NetworkCanceledSession>>() {
            @Override
            public void onResponse(Call<List<NetworkCanceledSession>> call, retrofit2.Response<List<NetworkCanceledSession>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "canceled session error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "canceled session = " + response.body());
                    Date fromDate = DateUtils.parseWebserviceDate(date);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(fromDate);
                    // Example: a date parsed as day D at 14:20 gives fromDate D 14:20 and toDate
                    // D+15 at 00:00:00. Only the end is truncated, because cal was set from
                    // fromDate before the fields were changed.
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.add(Calendar.DAY_OF_YEAR, 15);
                    Date toDate = cal.getTime();
                    mDatabaseManager.removeCanceledSessionForDate(fromDate, toDate);
                    for (NetworkCanceledSession networkCanceledSession : response.body()) {
                        CanceledSession canceledSession = new CanceledSession(networkCanceledSession);
                        Logg.i(TAG, "canceled session from network = " + canceledSession);
                        mDatabaseManager.addCanceledSession(canceledSession);
                    }
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.CANCELED_SESSION + date, System.currentTimeMillis());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkCanceledSession>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Adds every semester from the server. Unlike most fetches here, nothing is removed first, so
     * whether an existing semester is overwritten or duplicated depends on addSemester.
     */
    public void getSemesters(final GenericNetworkCallback<List<NetworkSemester>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.getSemesters().enqueue(new Callback<List<NetworkSemester>>() {
            @Override
            public void onResponse(Call<List<NetworkSemester>> call, retrofit2.Response<List<NetworkSemester>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "semester error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "semester = " + response.body());
                    for (NetworkSemester networkSemester : response.body()) {
                        Semester semester = new Semester(networkSemester);
                        Logg.i(TAG, "semester from network = " + semester);
                        mDatabaseManager.addSemester(semester);
                    }
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.SEMESTER, System.currentTimeMillis());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkSemester>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Replaces the cached students of one session with the server list. Each Student is built with
     * the session key so the next call can clear that session alone.
     */
    public void getStudentList(final String sessionKey, final GenericNetworkCallback<List<NetworkStudent>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.getStudentList(sessionKey).enqueue(new Callback<List<NetworkStudent>>() {
            @Override
            public void onResponse(Call<List<NetworkStudent>> call, retrofit2.Response<List<NetworkStudent>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "StudentList error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    mDatabaseManager.removeStudentListForSession(sessionKey);
                    Logg.w(TAG, "StudentList = " + response.body());
                    for (NetworkStudent networkStudent : response.body()) {
                        Student student = new Student(networkStudent, sessionKey);
                        mDatabaseManager.addStudent(student);
                    }
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.STUDENT_LIST + sessionKey, System.currentTimeMillis());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkStudent>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Fetches one student's evaluation for a session, step and skill. It removes the cached
     * evaluation with those four keys, then saves the new one, built with the same keys. The
     * nested loops only log categories and works. The stamp key joins all four values.
     */
    public void getEvaluation(final String sessionKey, final String studentKey, final String step, final String skillKey, final GenericNetworkCallback<NetworkEvaluation> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        Logg.w(TAG, "getEvaluation sessionKey=" + sessionKey + " studentKey=" + studentKey + " step=" + step + " skillKey=" + skillKey);

        mService.getEvaluation(sessionKey, studentKey, step, skillKey).enqueue(new Callback<NetworkEvaluation>() {
            @Override
            public void onResponse(Call<NetworkEvaluation> call, retrofit2.Response<NetworkEvaluation> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "evaluation error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    mDatabaseManager.removeEvaluationForSession(sessionKey, step, skillKey, studentKey);
                    Logg.w(TAG, "evaluation = " + response.body());
                    NetworkEvaluation networkEvaluation = response.body();
                    Evaluation evaluation = new Evaluation(networkEvaluation, sessionKey, studentKey, step, skillKey);
                    Logg.i(TAG, "evaluation from network = " + evaluation);
                    for (EvaluationCategory category : evaluation.getCategoryList()) {
                        Logg.w(TAG, "evaluation category from network = " + category);
                        for (EvaluationWork work : category.getEvaluationWorkList()) {
                            Logg.e(TAG, "evaluation work from network = " + work);
                        }
                    }
                    mDatabaseManager.addEvaluation(evaluation);
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.EVALUATION + sessionKey + studentKey + step + skillKey, System.currentTimeMillis());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkEvaluation> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Upserts every folder the server returns, then deletes cached folders whose key is not in the
     * response. An empty response skips the deletion, so the old folders stay. Example: cached {1,
     * 2, 3} and server {1, 3} removes folder 2.
     */
    public void getInboxFolders(final GenericNetworkCallback<List<NetworkInboxFolder>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.getInboxFolders().enqueue(new Callback<List<NetworkInboxFolder>>() {
            @Override
            public void onResponse(Call<List<NetworkInboxFolder>> call, retrofit2.Response<List<NetworkInboxFolder>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "folder error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "folder = " + response.body());
                    List<NetworkInboxFolder> folderList = response.body();
                    List<Integer> keyList = new ArrayList<>();
                    for (NetworkInboxFolder networkFolder : folderList) {
                        InboxFolder folder = new InboxFolder(networkFolder);
                        mDatabaseManager.addInboxFolder(folder);
                        keyList.add(folder.getKey());
                    }
                    // Guard for the empty response. Without it, every cached folder would be
                    // deleted whenever the server returned no folders.
                    if (!keyList.isEmpty()) {
                        RealmResults<InboxFolder> oldFolderList = mDatabaseManager.getInboxFolders();
                        for (InboxFolder folder : oldFolderList) {
                            if (!keyList.contains(folder.getKey())) {
                                Logg.d(TAG, "delete folder = " + folder);
                                mDatabaseManager.removeInboxFolder(folder.getKey());
                            }
                        }
                    }
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.INBOX_FOLDER, System.currentTimeMillis());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkInboxFolder>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Loads one folder's messages, with messageNumber passed to the service as given, and saves
     * each message linked to the cached InboxFolder with that key. No messages are removed first.
     * The callback receives the folder key rather than the messages, so callers read them from the
     * database.
     */
    public void getInboxMessages(final int folderKey, final int messageNumber, final GenericNetworkCallback<Integer> callback) {
        Logg.w(TAG, "getInboxMessages ");
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.getInboxMessagesByFolder(folderKey, messageNumber).enqueue(new Callback<List<NetworkInboxMessage>>() {
            @Override
            public void onResponse(Call<List<NetworkInboxMessage>> call, retrofit2.Response<List<NetworkInboxMessage>> response) {
                Logg.w(TAG, "getInboxMessages  onResponse = " + response.body());
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "message error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "message = " + response.body());
                    List<NetworkInboxMessage> messageList = response.body();
                    InboxFolder folder = mDatabaseManager.getInboxFolder(folderKey);
                    for (NetworkInboxMessage networkMessage : messageList) {
                        InboxMessage message = new InboxMessage(networkMessage, folder);
                        mDatabaseManager.addInboxMessage(message);
                    }
                    // Example: folder 4 with messageNumber 20 gives "PREF_LAST_REFRESH" + feature
                    // name + "4" + "20".
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.INBOX_MESSAGE + folderKey + messageNumber, System.currentTimeMillis());
                    callback.onNetworkResult(folderKey);
                }
            }

            @Override
            public void onFailure(Call<List<NetworkInboxMessage>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Loads the possible student recipients of one session in a period and saves them with type
     * STUDENT, the period and the session key. The service's third argument is the literal true,
     * and existing receivers are not removed first.
     */
    public void getInboxReceiversStudent(final String period, final String sessionKey, final boolean sendAbsence, final GenericNetworkCallback<List<NetworkInboxReceiver>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.getInboxReceiversStudent(period, sessionKey, true).enqueue(new Callback<List<NetworkInboxReceiver>>() {
            @Override
            public void onResponse(Call<List<NetworkInboxReceiver>> call, retrofit2.Response<List<NetworkInboxReceiver>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "message error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    for (NetworkInboxReceiver networkReceiver : response.body()) {
                        InboxReceiver inboxReceiver = new InboxReceiver(networkReceiver, period, sessionKey, null, InboxReceiver.RECEIVER_TYPE.STUDENT);
                        mDatabaseManager.addInboxReceiver(inboxReceiver);
                    }
                    Logg.d(TAG, "set last refresh=PREF_LAST_REFRESH" + UpdateManager.FEATURE.INBOX_RECEIVER_STUDENT + period + sessionKey + " = " + System.currentTimeMillis());
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.INBOX_RECEIVER_STUDENT + period + sessionKey, System.currentTimeMillis());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkInboxReceiver>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Loads recipients of another kind for a period and saves them as TEACHER receivers tagged
     * with that period and otherType. The stamp is keyed by period and otherType.
     */
    public void getInboxReceiversOther(final String period, final String otherType, final GenericNetworkCallback<List<NetworkInboxReceiver>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.getInboxReceiversOthers(period, otherType).enqueue(new Callback<List<NetworkInboxReceiver>>() {
            @Override
            public void onResponse(Call<List<NetworkInboxReceiver>> call, retrofit2.Response<List<NetworkInboxReceiver>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "message error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.w(TAG, "receiver = " + response.body());
                    for (NetworkInboxReceiver networkReceiver : response.body()) {
                        InboxReceiver inboxReceiver = new InboxReceiver(networkReceiver, period, null, otherType, InboxReceiver.RECEIVER_TYPE.TEACHER);
                        mDatabaseManager.addInboxReceiver(inboxReceiver);
                    }
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.INBOX_RECEIVER_OTHER + period + otherType, System.currentTimeMillis());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkInboxReceiver>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Loads department recipients for a period and saves them as DEPARTMENT receivers with no
     * session or other type. The stamp is keyed by period.
     */
    public void getInboxReceiversDepartment(final String period, final GenericNetworkCallback<List<NetworkInboxReceiver>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.getInboxReceiversDepartment(period).enqueue(new Callback<List<NetworkInboxReceiver>>() {
            @Override
            public void onResponse(Call<List<NetworkInboxReceiver>> call, retrofit2.Response<List<NetworkInboxReceiver>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "message error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    for (NetworkInboxReceiver networkReceiver : response.body()) {
                        InboxReceiver inboxReceiver = new InboxReceiver(networkReceiver, period, null, null, InboxReceiver.RECEIVER_TYPE.DEPARTMENT);
                        mDatabaseManager.addInboxReceiver(inboxReceiver);
                    }
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.INBOX_RECEIVER_DEPARTMENT + period, System.currentTimeMillis());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkInboxReceiver>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Loads the parent recipients of one student. The student key goes in the same constructor
     * position that getInboxReceiversStudent uses for the session key, and the period is null. The
     * stamp is keyed by the student key.
     */
    public void getInboxReceiversParent(final String studentKey, final GenericNetworkCallback<List<NetworkInboxReceiver>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }

        mService.getInboxReceiversParent(studentKey).enqueue(new Callback<List<NetworkInboxReceiver>>() {
            @Override
            public void onResponse(Call<List<NetworkInboxReceiver>> call, retrofit2.Response<List<NetworkInboxReceiver>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "message error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    for (NetworkInboxReceiver networkReceiver : response.body()) {
                        InboxReceiver inboxReceiver = new InboxReceiver(networkReceiver, null, studentKey, null, InboxReceiver.RECEIVER_TYPE.PARENT);
                        mDatabaseManager.addInboxReceiver(inboxReceiver);
                        Logg.d(TAG, "add receiver=" + inboxReceiver);
                    }
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.INBOX_RECEIVER_PARENT + studentKey, System.currentTimeMillis());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkInboxReceiver>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Runs a student search and passes the results straight through. Nothing is cached or stamped,
     * so repeating a search calls the server again.
     */
    public void searchStudent(String search, final GenericNetworkCallback<List<NetworkSearch>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.startSearch(search).enqueue(new Callback<List<NetworkSearch>>() {
            @Override
            public void onResponse(Call<List<NetworkSearch>> call, retrofit2.Response<List<NetworkSearch>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "message error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkSearch>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Returns one kind of a student's details. Nothing is cached, so each call hits the
     * server.
     */
    public void getStudentInformation(String studentKey, int infoType, final GenericNetworkCallback<NetworkStudentInfos> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.getStudentInfos(studentKey, infoType).enqueue(new Callback<NetworkStudentInfos>() {
            @Override
            public void onResponse(Call<NetworkStudentInfos> call, retrofit2.Response<NetworkStudentInfos> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "message error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkStudentInfos> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Submits an absence sheet. A sheet with absences is sent as filled 1, an empty one as 2.
     */
    public void sendAbsences(String sessionKey, String date, String period, boolean filled, List<TeacherAbsenceItem> studentList, final GenericNetworkCallback<NetworkGenericResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        // The items are wrapped in a TeacherAbsenceList, which is passed as the last service
        // argument, after sessionKey, date, period and the 1/2 flag.
        TeacherAbsenceList networkTeacherAbsenceList = new TeacherAbsenceList();
        networkTeacherAbsenceList.setStudentList(studentList);
        mService.sendAbsences(sessionKey, date, period, filled ? 1 : 2, networkTeacherAbsenceList).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "send absences error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Confirms a follow-up. The same Date is sent twice, once formatted as the service's date and
     * once as its hour, so both parts come from one instant.
     */
    public void sendFollowUpConfirmation(String followUpKey, boolean followUp, Date date, final GenericNetworkCallback<NetworkGenericResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.sendFollowUpConfirmation(followUpKey, followUp, DateUtils.formatToWebserviceFormat(date), DateUtils.parseDateToWebserviceHourFormat(date)).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "send follow up confirmation error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Sends a follow-up. The date comes from the FollowUp, and the hour comes from a Calendar set
     * to today with the follow-up's hour and minute, of which only the hour format is sent. A null
     * consequence key is sent as "" so the field is never null.
     */
    public void sendFollowUp(String key, FollowUp followUp, final GenericNetworkCallback<NetworkGenericResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        Logg.i(TAG, "sendFollowUp=" + followUp);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, followUp.getHour());
        calendar.set(Calendar.MINUTE, followUp.getMin());

        mService.sendFollowUp(key, DateUtils.formatToWebserviceFormat(followUp.getDate()), DateUtils.parseDateToWebserviceHourFormat(calendar.getTime()), followUp.getGroupingKey(), followUp.getCommentKey(), followUp.getPointsCount(), followUp.getDetails(), followUp.getConsequenceKey() == null ? "" : followUp.getConsequenceKey()).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "sendFollowUp error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Deletes a follow-up on the server by its key. The cached FollowUp rows are not touched
     * here.
     */
    public void removeFollowUp(String followUpKey, final GenericNetworkCallback<NetworkGenericResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.removeFollowUp(followUpKey).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "sendFollowUp error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Marks one message in a folder as read on the server. The local InboxMessage is not updated
     * here.
     */
    public void sendMessageReadState(int folderKey, int messageKey, final GenericNetworkCallback<NetworkGenericResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.sendMessageReadState(folderKey, messageKey).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "send message error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Uploads the user's inbox signature text. The PREF_USER_INBOX_SIGN preference written by
     * getUser is not updated here.
     */
    public void sendSignature(String signature, final GenericNetworkCallback<NetworkGenericResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.sendSignature(signature).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "send signature error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Sends a free-text suggestion. A body flagged as service-unavailable becomes the synthetic
     * 423 error.
     */
    public void sendSuggestion(String suggestion, final GenericNetworkCallback<NetworkGenericResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.sendSuggestion(suggestion).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "send message error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Moves a message from one folder to another on the server. The cached messages are left as
     * they are, so the local view changes only on the next fetch.
     */
    public void changeMessageFolder(int sourceFolderKey, int messageNumber, int destinationFolderKey, final GenericNetworkCallback<NetworkGenericResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.moveMessage(sourceFolderKey, messageNumber, destinationFolderKey).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "move message error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Deletes a message on the server by its key. The cached InboxMessage rows are not removed
     * here.
     */
    public void deleteMessage(int messageKey, final GenericNetworkCallback<NetworkGenericResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.deleteMessage(messageKey).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "delete message error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Reports that an evaluation was viewed and passes the server's reply through.
     */
    public void evaluationsSee(String evaluationKey, final GenericNetworkCallback<NetworkEvaluationSee> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.evaluationSee(evaluationKey).enqueue(new Callback<NetworkEvaluationSee>() {
            @Override
            public void onResponse(Call<NetworkEvaluationSee> call, retrofit2.Response<NetworkEvaluationSee> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "evaluation see error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkEvaluationSee> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Fetches the message list and passes it through without caching it. Only the
     * INBOX_MESSAGE_LIST refresh stamp is written.
     */
    public void getMessageList(final GenericNetworkCallback<List<NetworkMessageList>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.getMessageList().enqueue(new Callback<List<NetworkMessageList>>() {
            @Override
            public void onResponse(Call<List<NetworkMessageList>> call, retrofit2.Response<List<NetworkMessageList>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "evaluation see error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.INBOX_MESSAGE_LIST, System.currentTimeMillis());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkMessageList>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Requests one attachment of a message by folder, message number and file number. The server's
     * NetworkDownloadAttachment description goes to the callback. Nothing is written to disk here.
     */
    public void downloadAttachment(int folderKey, int messageNumber, String fileNumber, final GenericNetworkCallback<NetworkDownloadAttachment> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        Logg.w(TAG, "attachmentNumber = " + fileNumber);
        mService.getAttachment(folderKey, messageNumber, fileNumber).enqueue(new Callback<NetworkDownloadAttachment>() {
            @Override
            public void onResponse(Call<NetworkDownloadAttachment> call, retrofit2.Response<NetworkDownloadAttachment> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "download attachment error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.d(TAG, "file download was a success? " + response.body());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkDownloadAttachment> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Requests the period's documents of type "BULLETIN" and returns the attachment descriptions
     * as received, without caching.
     */
    public void getStudentDocumentUrl(String period, final GenericNetworkCallback<List<NetworkDownloadAttachment>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.getStudentDocument(period, "BULLETIN").enqueue(new Callback<List<NetworkDownloadAttachment>>() {
            @Override
            public void onResponse(Call<List<NetworkDownloadAttachment>> call, retrofit2.Response<List<NetworkDownloadAttachment>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "download attachment error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().size() > 0 && response.body().get(0).isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.d(TAG, "file download was a success? " + response.body());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkDownloadAttachment>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Requests one document by its key and passes back the attachment description. It has the same
     * error handling as downloadAttachment.
     */
    public void downloadDocument(String documentKey, final GenericNetworkCallback<NetworkDownloadAttachment> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        Logg.w(TAG, "documentKey = " + documentKey);
        mService.getDocument(documentKey).enqueue(new Callback<NetworkDownloadAttachment>() {
            @Override
            public void onResponse(Call<NetworkDownloadAttachment> call, retrofit2.Response<NetworkDownloadAttachment> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "download attachment error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    Logg.d(TAG, "file download was a success? " + response.body());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkDownloadAttachment> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Sends an inbox message as a multipart request. The recipient lists are joined with commas,
     * so ["a", "b"] becomes "a,b" and an empty list becomes "". critical is sent as "true" or
     * "false", and each attachment goes in a numbered file part. HTTP success alone is not enough:
     * the body's statut must be 0, otherwise a generic error with only a description is reported.
     */
    public void sendInboxMessage(List<String> toKey, List<String> ccKey, List<String> receiversOther, List<Uri> attachmentList, String subject, String body, boolean critical, String objectKey, final GenericNetworkCallback<NetworkGenericResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        // Capacity is the attachment count, which is enough for one entry per file.
        HashMap<String, RequestBody> map = new HashMap<>(attachmentList.size());
        int i = 0;
        for (Uri uri : attachmentList) {
            // Numbering starts at 1, so the parts are Fichier1, Fichier2 and so on, in the order
            // of attachmentList.
            i++;
            File file = com.nononsenseapps.filepicker.Utils.getFileForUri(uri);
            // Each file part is given the type multipart/form-data, and the file is read when the
            // request is written, not here.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // the part name carries the file name for the multipart Content-Disposition
            map.put("Fichier" + i + "\"; filename=\"" + file.getName(), requestBody);
        }

        // text/plain parts carry plain string values rather than JSON-quoted strings.
        RequestBody toKeyBody = RequestBody.create(MediaType.parse("text/plain"), TextUtils.join(",", toKey));
        RequestBody ccKeyBody = RequestBody.create(MediaType.parse("text/plain"), TextUtils.join(",", ccKey));
        RequestBody otherKeyBody = RequestBody.create(MediaType.parse("text/plain"), TextUtils.join(",", receiversOther));
        RequestBody subjectKeyBody = RequestBody.create(MediaType.parse("text/plain"), subject);
        RequestBody messageKeyBody = RequestBody.create(MediaType.parse("text/plain"), body);
        RequestBody priorityKeyBody = RequestBody.create(MediaType.parse("text/plain"),String.valueOf(critical));
        RequestBody objectKeyBody = RequestBody.create(MediaType.parse("text/plain"),objectKey);


        mService.sendMessage(toKeyBody,
                            ccKeyBody,
                            otherKeyBody,
                            subjectKeyBody,
                            messageKeyBody,
                            priorityKeyBody,
                            objectKeyBody,
                            map
                            ).enqueue(new Callback<NetworkGenericResponse>() {
                    @Override
                    public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "send message error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    // statut 0 means accepted. Any other value becomes an error with no code set,
                    // so callers cannot tell it apart from others by status.
                    if (response.body().getStatut() == 0) {
                        callback.onNetworkResult(response.body());
                    } else {
                        NetworkError error = new NetworkError();
                        error.setError_description("Unknown error: Error while sending message");
                        callback.onNetworkError(error);
                    }

                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Uploads a new user photo. HTTP success still requires statut 0. Otherwise the error's code
     * is the statut, and its description is the unavailable-service text when statut is 100 or the
     * general error text for any other value. Example: statut 100 gives code 100 with the
     * unavailable-service message.
     */
    public void changePhoto(File file, final GenericNetworkCallback<NetworkGenericResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        mService.sendPhoto(requestBody).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                Logg.w(TAG, "changePhoto response = " + response);
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "changePhoto error = " + error);
                    callback.onNetworkError(error);
                } else {
                    if (response.body().getStatut() == 0) {
                        callback.onNetworkResult(response.body());
                    } else {
                        NetworkError error = new NetworkError();
                        error.setCode(response.body().getStatut());
                        error.setError_description(LangUtils.getInstance().getString(response.body().getStatut() == 100 ? R.string.send_photo_unavailable_service : R.string.general_error_occurred));
                        callback.onNetworkError(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Reads the server's notification settings into eight boolean preferences, one per
     * notification kind, then stamps FEATURE.NOTIFICATIONS. The whole response also goes to the
     * callback.
     */
    public void getNotificationsSettings(final GenericNetworkCallback<NetworkListNotifications> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.getNotifications().enqueue(new Callback<NetworkListNotifications>() {
            @Override
            public void onResponse(Call<NetworkListNotifications> call, retrofit2.Response<NetworkListNotifications> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "send message error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    NetworkListNotifications networkResponse = response.body();
                    // These keys are overwritten with the server's values, so locally toggled
                    // settings not yet sent are replaced.
                    Prefs.putBoolean("notification_new_message", networkResponse.isNewMessage());
                    Prefs.putBoolean("notification_new_college_message", networkResponse.isNewCollegeMessage());
                    Prefs.putBoolean("notification_new_resource", networkResponse.isNewRessource());
                    Prefs.putBoolean("notification_new_result", networkResponse.isNewResult());
                    Prefs.putBoolean("notification_canceled_session", networkResponse.isCanceledSession());
                    Prefs.putBoolean("notification_session_move", networkResponse.isPlaceMoved());
                    Prefs.putBoolean("notification_session_absence", networkResponse.isAbsence());
                    Prefs.putBoolean("notification_session_follow_up", networkResponse.isFollowUp());
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.NOTIFICATIONS, System.currentTimeMillis());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkListNotifications> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Sends all nine notification switches in one call, in the order given. Local preferences are
     * not written here; getNotificationsSettings refreshes them from the server.
     */
    public void sendNotificationRegistrations(boolean newMessage, boolean collegeMessage, boolean resource, boolean result, boolean canceledSession, boolean sessionMove, boolean sessionAbsence, boolean sessionFollowUp, boolean agendaReminder, final GenericNetworkCallback<NetworkGenericResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.sendNotificationRegistrations(newMessage, collegeMessage, resource, result, canceledSession, sessionMove, sessionAbsence, sessionFollowUp, agendaReminder).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "send message error = " + error.getError_description());
                    callback.onNetworkError(error);
                } else if (response.body().isServiceNotAvailable()) {
                    NetworkError error = new NetworkError();
                    error.setCode(423);
                    callback.onNetworkError(error);
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Replaces all news categories and news while keeping read state. News dated before the start
     * of the login day is marked seen. Other news takes its seen flag from a matching old item (by
     * News.equals), or keeps its constructor default when there is no match.
     */
    public void getNewsCategories(final GenericNetworkCallback<List<NetworkNewsCategory>> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.getNewsCategory().enqueue(new Callback<List<NetworkNewsCategory>>() {
            @Override
            public void onResponse(Call<List<NetworkNewsCategory>> call, retrofit2.Response<List<NetworkNewsCategory>> response) {
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "error with events categories " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    Logg.d(TAG, "events categories " + response.body());

                    // Copied out of Realm before the deletes below, so the old items stay readable
                    // for the seen-flag lookup.
                    List<News> oldNewsList = mDatabaseManager.getRealm().copyFromRealm(mDatabaseManager.getAllNews());
                    mDatabaseManager.removeAllNewsCategory();
                    mDatabaseManager.removeAllNews();

                    // Login time in milliseconds. When none is stored, 0 puts the cutoff near the
                    // epoch, so the date rule marks nothing as seen.
                    long loginTime = Prefs.getLong("PREF_DATE_LOGIN", 0);

                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(loginTime);
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    // Cutoff is one second before midnight of the login day. Example: login on day
                    // D at 15:00 gives D-1 23:59:59. Anything dated D-1 or earlier, at a parsed
                    // time before that instant, counts as seen.
                    cal.add(Calendar.SECOND, -1);

                    for (NetworkNewsCategory networkEventCategory : response.body()) {
                        NewsCategory newsCategory = new NewsCategory(networkEventCategory);

                        for (News news : newsCategory.getNewsList()) {
                            int index = oldNewsList.indexOf(news);
                            Date newsDate = DateUtils.parseWebserviceDate(news.getDate());
                            // The date rule wins over the old flag. A news item without a
                            // parseable date falls through to the old-flag lookup.
                            if(newsDate != null && newsDate.before(cal.getTime())){
                                news.setSeen(true);
                            }else if (index > -1) {
                                news.setSeen(oldNewsList.get(index).isSeen());
                            }
                        }

                        Logg.i(TAG, "newsCategory from network = " + newsCategory);
                        mDatabaseManager.addNewsCategory(newsCategory);
                    }
                    Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.NEWS, System.currentTimeMillis());
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NetworkNewsCategory>> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Sends the chosen news category selection and passes the reply through.
     */
    public void sendNewsCategorySelection(String selection, final GenericNetworkCallback<NetworkGenericResponse> callback) {
        if (!isNetworkAvailable(BaseApplication.getAppContext())) {
            mEventManager.postToBus(new NoInternetEvent());
            return;
        }
        mService.sendNewsCategorySelection(selection).enqueue(new Callback<NetworkGenericResponse>() {
            @Override
            public void onResponse(Call<NetworkGenericResponse> call, retrofit2.Response<NetworkGenericResponse> response) {
                // Runs first on any HTTP response, successful or not, but not on transport
                // failure. After any server answer, the news is treated as needing a refresh.
                UpdateManager.setNotUpdated(UpdateManager.FEATURE.NEWS);
                if (!response.isSuccessful()) {
                    NetworkError error = parseError(response);
                    manageError(error);
                    Logg.w(TAG, "error with events categories " + error.getError_description());
                    callback.onNetworkError(error);
                } else {
                    callback.onNetworkResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<NetworkGenericResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onNetworkError(null);
            }
        });
    }

    /**
     * Handles only HTTP 401. It blanks the stored token, zeroes its validity so isTokenValid
     * returns false, and posts LogoutEvent. Other codes, including the synthetic 423, pass
     * through. Only methods that call this get the automatic logout.
     */
    private void manageError(NetworkError error) {
        if (error.getCode() == 401) {
            Prefs.putString("PREF_TOKEN", "");
            Prefs.putLong("PREF_TOKEN_VALIDITY", 0);
            mEventManager.postToBus(new LogoutEvent());
        }
    }

    /**
     * Reports whether an active network is connected or still connecting, so a connection being
     * set up counts as available. Any exception, such as a null context, returns false instead of
     * propagating.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return (networkInfo != null && networkInfo.isConnectedOrConnecting());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only for a non-empty token whose stored validity, compared in seconds, is later than
     * now. Example: validity 1000 and now 999500 ms gives 999 s, so the token is valid. At 1000000
     * ms it is not, because the check is strictly greater.
     */
    public static boolean isTokenValid() {
        String token = Prefs.getString("PREF_TOKEN", "");
        if (token == null || token.isEmpty()) {
            return false;
        } else {
            long validity = Prefs.getLong("PREF_TOKEN_VALIDITY", 0);
            Logg.d(TAG, "validity=" + validity + " now=" + System.currentTimeMillis() / 1000);
            // Integer division truncates the current time to whole seconds before the comparison.
            return validity > System.currentTimeMillis() / 1000;
        }
    }
}
