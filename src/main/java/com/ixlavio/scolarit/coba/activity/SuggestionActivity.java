/*
 * Lets the user pick a category, write a text and send it to the server as a suggestion or a
 * problem report. Pressing the send menu item checks that the text is not empty. It then shows a
 * progress dialog and builds one message from the text, profile values stored in preferences, and
 * app and device details. A status of zero closes the screen after tracking which category was
 * sent. Any other status, or a network error, shows an error dialog and keeps the screen open.
 */
package com.ixlavio.scolarit.coba.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkGenericResponse;
import com.ixlavio.scolarit.coba.views.WEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Envoi d'une suggestion ou d'un problème.
 */
public class SuggestionActivity extends BaseActivity {

    @BindView(R.id.message) WEditText mMessageEditText;
    @BindView(R.id.category_spinner) Spinner mCategorySpinner;
    @BindView(R.id.coordinator_layout) CoordinatorLayout mCoordinatorLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_suggestion);
        ButterKnife.bind(this);
        // The views are bound before super.onCreate runs.
        super.onCreate(savedInstanceState);

        setTitle(R.string.sidebar_suggestion);
        trackGA(R.string.ga_screen_activity_suggestion);

        initSpinner();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.send) {
            sendSuggestion();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void initSpinner() {
        List<String> categories = new ArrayList<>();
        // The order matters: the success callback compares the selected item with category 0's
        // string to choose which event to track.
        categories.add(mLangUtils.getString(R.string.suggestion_category_0));
        categories.add(mLangUtils.getString(R.string.suggestion_category_1));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCategorySpinner.setAdapter(dataAdapter);
    }


    private void sendSuggestion() {
        // On vérifie la présence d'un texte
        String message = mMessageEditText.getText().toString();
        // Only a strictly empty text is refused. Whitespace-only text is sent.
        if (message.isEmpty()) {
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.suggestion_message_empty), R.string.general_ok, null);
            return;
        }

        // construction du message final
        showProgressDialog();
        // Missing preferences become empty strings in the message.
        String id = Prefs.getString("PREF_USER_ID", "");
        String lastname = Prefs.getString("PREF_USER_LASTNAME", "");
        String firstname = Prefs.getString("PREF_USER_FIRSTNAME", "");
        String type = Prefs.getString("PREF_USER_TYPE", "");
        String software = Prefs.getString("PREF_USER_SOFTWARE", "");
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        int version = Build.VERSION.SDK_INT;
        String appVersion = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // For example, versionName "2.1" with versionCode 14 gives "2.1(b14)". If the package
            // lookup fails, the version stays empty.
            appVersion = pInfo.versionName + "(b" + pInfo.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Tablets get "tablette Android" with no OS line. Phones also get the API level, for
        // example "Version Android: 23".
        String completeMessage = "Catégorie: " + mCategorySpinner.getSelectedItem().toString() + "\n" +
                "Message: " + message + "\n" +
                "Id: " + id + "\n" +
                "Prénom: " + firstname + "\n" +
                "Nom: " + lastname + "\n" +
                "Type individu: " + type + "\n" +
                "Logiciel: " + software + "\n" +
                "Version: " + appVersion + "\n" +
                "Type appareil: " + (isTablet ? "tablette Android" : "smartphone Android") +
                (!isTablet ? "\n" + "Version Android: " + version : "");

        mNetworkManager.sendSuggestion(completeMessage, new GenericNetworkCallback<NetworkGenericResponse>() {
            @Override
            public void onNetworkResult(NetworkGenericResponse networkResult) {
                hideProgressDialog();
                // Only status 0 counts as success. The progress dialog is hidden first in both
                // this callback and the error callback.
                if (networkResult.getStatut() == 0) {
                    trackPiwikEvent(mCategorySpinner.getSelectedItem().equals(mLangUtils.getString(R.string.suggestion_category_0)) ? "Soumettre un problème" : "Soumettre une suggestion");
                    finish();
                } else {
                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_cancel, null);
                }
            }
            @Override
            public void onNetworkError(NetworkError networkError) {
                hideProgressDialog();
                if (!handleServiceNotAvailable(networkError)) {
                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_cancel, null);
                }
            }
        });

    }

}
