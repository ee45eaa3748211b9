/*
 * Gates app start-up: the splash screen makes sure write-storage permission is granted, refreshes
 * the web service URL and the translation file when they are due, then opens the next screen and
 * finishes. Control runs from onCreate through checkPermissions and startUpdateProcess, then to
 * getUrl and/or startTranslationUpdate, and ends in continueNavigation. onRequestPermissionsResult
 * re-enters startUpdateProcess once access is granted. Each step is appended to a hidden debug
 * text view, and state is shared through Prefs keys such as WEBSERVICE_URL,
 * EXTRA_SELECTED_SCHOOL_NAME and the PREF_LAST_REFRESH timestamps.
 */
package com.ixlavio.scolarit.coba.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.callbacks.PushNetworkCallback;
import com.ixlavio.scolarit.coba.events.NoInternetEvent;
import com.ixlavio.scolarit.coba.model.network.NetworkPushError;
import com.ixlavio.scolarit.coba.model.network.NetworkUrl;
import com.ixlavio.scolarit.coba.network.NetworkManager;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.push.IxlavioServerHelper;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.views.WTextView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class SplashscreenActivity extends BaseActivity {

    private static final String TAG = SplashscreenActivity.class.getName();
    /**
     * Collects one line per start-up step, but onCreate sets it to GONE, so the log is not shown.
     */
    @BindView(R.id.step_debug_text)
    WTextView mDebugText;
    @BindView(R.id.parent)
    ViewGroup mParent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        ButterKnife.bind(this);
        mDebugText.setVisibility(View.GONE);

        // When permission is missing, checkPermissions has already asked for it, and the update
        // process starts later from onRequestPermissionsResult with request code 101.
        if(checkPermissions())
            startUpdateProcess();
        setDebugText("waiting.");
        Logg.d(TAG, "push token = "+ IxlavioServerHelper.getPushToken());
        initColor();
    }

    private void initColor() {
        mParent.setBackgroundColor(ColorManager.getPrimaryFakeColor());
    }

    /**
     * Starts the update process once the storage permission is granted, otherwise asks again.
     *
     * @see ActivityCompat.OnRequestPermissionsResultCallback
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        setDebugText("[onRequestPermissionsResult requestCode="+requestCode);
        // Only request code 101, the one checkPermissions uses, is handled here; any other code is
        // passed to the superclass.
        switch (requestCode) {

            case 101:
                // If request is cancelled, result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setDebugText("[onRequestPermissionsResult OK");
                    startUpdateProcess();
                } else {
                    //screen non autorisé à utilisé le storage
                    setDebugText("[FAILED] onRequestPermissionsResult failed, retry");
                    // On denial, the dialog's OK button calls checkPermissions again, which
                    // re-requests the permission, so the request repeats until it is granted.
                    showAlertDialog(R.string.permission_dialog_brightness_title, mLangUtils.getString(R.string.permission_denied_write_storage), R.string.general_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            checkPermissions();
                        }
                    });
                }
                break;
            default:
                setDebugText("[FAILED] onRequestPermissionsResult default case");
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    private boolean checkPermissions() {
        setDebugText("[check permissions");
        // Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts
        // the system request and returns false, leaving the answer to onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    101);
            Logg.e(TAG, " permission denied for WRITE_EXTERNAL_STORAGE");
            setDebugText("permission denied for WRITE_EXTERNAL_STORAGE");
            return false;
        } else {
            setDebugText("permission accepted for WRITE_EXTERNAL_STORAGE");
            Logg.e(TAG, " permission accepted for WRITE_EXTERNAL_STORAGE");
            return true;
        }
    }

    private void setDebugText(String text){
        // Appends the text as a new line, so the view's content grows with each call and is never
        // cleared.
        mDebugText.setText(mDebugText.getText().toString() + "\n"+text);
    }

    private void startUpdateProcess() {
        // A translation refresh is needed only when the network is available and UpdateManager
        // allows the TRANSLATIONS feature for the current language. The flag is computed once and
        // captured by the URL callbacks below.
        boolean needTranslationUpdate = NetworkManager.isNetworkAvailable(this) && UpdateManager
                .allowToStartUpdate(UpdateManager.FEATURE.TRANSLATIONS, false, LangUtils.getCurrentLanguage());
        setDebugText("start update process needTranslationUpdate="+needTranslationUpdate);
        Logg.d(TAG, "start update process needTranslationUpdate="+needTranslationUpdate);
        boolean isGeneric = getResources().getBoolean(R.bool.isGeneric);

        // In a non-generic build the school colours come from the app's own resources and are
        // stored in Prefs. Context.getColor exists from API 23 (M), and older versions use the
        // Resources method.
        if(!isGeneric) {
            int colorPrimary;
            int colorPrimaryDark;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                colorPrimary = getColor(R.color.colorPrimary);
                colorPrimaryDark = getColor(R.color.colorPrimaryDark);
            } else {
                colorPrimary = getResources().getColor(R.color.colorPrimary);
                colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
            }
            Prefs.putInt("EXTRA_SELECTED_SCHOOL_COLOR_PRIMARY", colorPrimary);
            Prefs.putInt("EXTRA_SELECTED_SCHOOL_COLOR_PRIMARY_DARK", colorPrimaryDark);
        }
        // The URL is fetched when a school is known and either no URL is stored or a URL refresh
        // is due. A school is always known in a non-generic build, and in a generic one only when
        // a school name is stored. Example: generic build, school name stored, WEBSERVICE_URL set
        // and no refresh due gives no fetch, and control goes straight to translations or
        // navigation.
        if ((!isGeneric || Prefs.getString("EXTRA_SELECTED_SCHOOL_NAME", null) != null) &&
                ( Prefs.getString("WEBSERVICE_URL", null) == null ||
                        UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.URL, false))) {
            Logg.d(TAG, "get url");
            setDebugText("get url...");
            getUrl(
                    new PushNetworkCallback<NetworkUrl>() {
                        @Override
                        public void onNetworkResult(NetworkUrl data) {
                            // Records when the URL was fetched, under PREF_LAST_REFRESH followed
                            // by the URL feature.
                            Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.URL,
                                    System.currentTimeMillis());
                            setDebugText("get url success");
                            if (needTranslationUpdate) {
                                startTranslationUpdate();
                            } else {
                                continueNavigation();
                            }
                        }

                        @Override
                        public void onNetworkError(NetworkPushError error) {
                            Logg.e(TAG, "get url error");
                            setDebugText("get url error");
                            // After a failed fetch the network manager is reinitialised; if that
                            // throws, the stored URL is cleared and the problem screen opens.
                            try {
                                mNetworkManager.init();
                            } catch (Exception e) {
                                setDebugText("get url error : "+e.getMessage());
                                e.printStackTrace();
                                Prefs.putString("WEBSERVICE_URL", null);
                                openProblemActivity();
                                return;
                            }
                            // A URL stored by an earlier run still lets start-up continue; with
                            // none stored, the problem screen is shown.
                            if (Prefs.getString("WEBSERVICE_URL", null) != null) {
                                if (needTranslationUpdate) {
                                    startTranslationUpdate();
                                } else {
                                    continueNavigation();
                                }
                            } else {
                                openProblemActivity();
                            }
                        }
                    }
            );
        } else {
            if (needTranslationUpdate) {
                startTranslationUpdate();
            } else {
                continueNavigation();
            }
        }
    }

    @Override
    @Subscribe
    public void noInternetEvent(NoInternetEvent event) {
        hideProgressDialog();
        Logg.w(TAG, "noInternetEvent");
        setDebugText("[FAILED] No internet");

        if (Prefs.getString("WEBSERVICE_URL", null) != null) {
            continueNavigation();
        } else {
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_no_internet), R.string.general_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
        }
    }

    private void startTranslationUpdate() {
        setDebugText("translation update... ");
        Logg.d(TAG, "downloadFile");
        // Both callbacks switch to the UI thread with runOnUiThread before touching views, showing
        // a toast or starting an activity.
        LangUtils.getInstance().downloadFile(new GenericCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setDebugText("translation update done");
                        // remove the stored last refresh timestamps
                        for (Map.Entry<String, ?> keyValue : Prefs.getAll().entrySet()) {
                            String key = keyValue.getKey();
                            if (key.startsWith("PREF_LAST_REFRESH")) {
                                for (UpdateManager.FEATURE feature : UpdateManager.FEATURE.values()) {
                                    if (feature == UpdateManager.FEATURE.TRANSLATIONS && key.startsWith("PREF_LAST_REFRESH" + feature)) {
                                        Prefs.remove(key);
                                        Logg.i(TAG, "remove key=" + key);
                                        break;
                                    }
                                }
                            }
                        }
                        // Afterwards, only the current language gets a fresh timestamp.
                        Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.TRANSLATIONS + LangUtils
                                .getCurrentLanguage(), System.currentTimeMillis());
                        continueNavigation();
                    }
                });
            }

            @Override
            public void onError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logg.e(TAG, "--- Can't get translation file ! ---");
                        setDebugText("[FAILED] translation update failed");
                        // A failed download only warns the user, and navigation continues anyway.
                        Toast.makeText(getApplicationContext(), R.string
                                .translation_file_download_error, Toast.LENGTH_LONG).show();
                        continueNavigation();
                    }
                });
            }
        });
    }

    private void getUrl(PushNetworkCallback<NetworkUrl> callback) {
        try{
            // The environment defaults to the lowercase name of Constants.ENV.PROD when
            // CURRENT_ENV is unset. An exception while starting the request clears the stored URL
            // and opens the problem screen, the same outcome as a failed re-init in
            // onNetworkError.
            mNetworkManager.getWebserviceUrl(Prefs.getString("CURRENT_ENV", Constants.ENV.PROD.name().toLowerCase()), callback);
        } catch (Exception e) {
            setDebugText("get url error getting ws url : "+e.getMessage());
            e.printStackTrace();
            Prefs.putString("WEBSERVICE_URL", null);
            openProblemActivity();
        }
    }

    private void continueNavigation() {
        // PREF_TOKEN_VALIDITY is compared with the current time in seconds, so tokenValidity is
        // the remaining seconds and is negative once expired. It is only logged, while the screen
        // choice below uses NetworkManager.isTokenValid.
        long tokenValidity = Prefs.getLong("PREF_TOKEN_VALIDITY", 0) - System.currentTimeMillis() / 1000;
        Logg.d(TAG, "pref token=" + Prefs.getLong("PREF_TOKEN_VALIDITY", 0) + " ms=" + (System
                .currentTimeMillis() / 1000) + " tokenValidity " + tokenValidity + " hours");
        Intent intent = null;
        // A valid token leads to MainActivity. Otherwise the login path starts at
        // ChooseTypeActivity when a school is known, or at ChooseSchoolActivity in a generic build
        // with no stored school name.
        if (NetworkManager.isTokenValid()) {
            setDebugText("navigation to main activity");
            intent = new Intent(this, MainActivity.class);
        } else {
            setDebugText("navigation to main login");
            if(!Constants.isGeneric() || Prefs.getString("EXTRA_SELECTED_SCHOOL_NAME", null) != null)
                intent = new Intent(this, ChooseTypeActivity.class);
            else
                intent = new Intent(this, ChooseSchoolActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so Back does not return to it.
        finish();
    }
}
