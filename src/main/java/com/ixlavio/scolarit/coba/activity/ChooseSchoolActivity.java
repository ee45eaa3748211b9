/*
 * Lets the user pick a school from a spinner, filtered by a second spinner of two app types, then
 * downloads that school's data and moves on to SplashscreenActivity. onCreate fills the type
 * spinner first. It then either fetches the app list from the server through IxlavioServerHelper,
 * when UpdateManager allows it, or reads the local database directly. loadLocalApps rebuilds the
 * school spinner whenever the list or the chosen type changes. The spinners write mSelectedAppType
 * and mSelectedSchool, which onLoginClick reads when the next button is pressed.
 */
package com.ixlavio.scolarit.coba.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.base.BaseApplication;
import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.model.App;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.push.IxlavioServerHelper;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * {@link ChooseSchoolActivity} is responsible for the logic behind the screen where
 * the user has to choose a school.
 */
public class ChooseSchoolActivity extends BaseActivity {

    @BindView(R.id.school_spinner)
    AppCompatSpinner mSchoolSpinner;
    @BindView(R.id.type_spinner)
    AppCompatSpinner mTypeSpinner;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.next_button)
    AppCompatButton mNextButton;

    /**
     * The school that onLoginClick uses; it is null only when the current list is empty, and the
     * next button is then hidden.
     */
    private App mSelectedSchool;
    /**
     * Position in the type spinner, 0 or 1, passed as is to mDatabaseManager.getAppList.
     */
    private int mSelectedAppType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_school);
        ButterKnife.bind(this);

        trackGA(R.string.ga_screen_activity_choose_type);

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // The type spinner is set up first so that mSelectedAppType is 0 before any call to
        // loadLocalApps reads it.
        loadAppTypes();
        loadApps();

        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Page de sélection d'un établissement");
    }

    private void loadAppTypes() {
        mSelectedAppType = 0;

        List<String> typeList = new ArrayList<>();
        typeList.add(mLangUtils.getString(R.string.app_type_0));
        typeList.add(mLangUtils.getString(R.string.app_type_1));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                R.layout.simple_spinner_item_white,
                android.R.id.text1,
                typeList);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTypeSpinner.setAdapter(dataAdapter);
        // A Spinner also reports its initial selection through this listener, so loadLocalApps can
        // run from here as well as from loadApps.
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedAppType = position;
                // A type change reloads the school spinner from the local database only, without a
                // new server call.
                loadLocalApps();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void loadApps() {
        Logg.i("loadApps", "loadApps START 0");
        // The environment comes from Prefs and defaults to "prod", the lowercase name of PROD.
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.APP_LIST,
                false,
                Prefs.getString("CURRENT_ENV", Constants.ENV.PROD.name().toLowerCase()))) {
            Logg.i("loadApps", "loadApps START");
            IxlavioServerHelper.getAppList(new GenericCallback() {
                @Override
                public void onSuccess() {
                    // The callback carries no data, so success only triggers a rebuild from
                    // mDatabaseManager.
                    loadLocalApps();
                }

                @Override
                public void onError() {
                    // On failure every control is hidden, so the user can neither pick a school
                    // nor press next on this screen.
                    mProgressBar.setVisibility(View.GONE);
                    mSchoolSpinner.setVisibility(View.GONE);
                    mTypeSpinner.setVisibility(View.GONE);
                    mNextButton.setVisibility(View.GONE);
                }
            });
        } else {
            loadLocalApps();
        }
    }

    private void loadLocalApps() {
        // The result is copied into a new ArrayList, so sorting does not reorder the list the
        // database manager returned.
        final List<App> appList = new ArrayList<>(mDatabaseManager.getAppList(mSelectedAppType));

        // Apps are sorted by type ascending, then by the TextUtils.normalize form of the title
        // ignoring case; for example, (type 0, "Zola") comes before (type 1, "Alpha").
        Collections.sort(appList, (o1, o2) -> {
            if (o1.getType() == o2.getType()) {
                return TextUtils.normalize(o1.getTitle())
                        .compareToIgnoreCase(TextUtils.normalize(o2.getTitle()));
            } else {
                return (o1.getType() > o2.getType()) ? 1 : -1;
            }
        });
        // Defaults to the first school, so pressing next without touching the spinner still has a
        // target.
        mSelectedSchool = appList.isEmpty() ? null : appList.get(0);

        List<String> appNames = new ArrayList<>();
        // appNames follows appList's order, so a spinner position indexes straight into appList in
        // the listener below.
        for (App app : appList) {
            appNames.add(app.getTitle());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                R.layout.simple_spinner_item_white,
                android.R.id.text1,
                appNames);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSchoolSpinner.setAdapter(dataAdapter);
        mSchoolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // appList is the final copy captured at this rebuild, so positions stay aligned
                // until the next loadLocalApps replaces the adapter and listener.
                mSelectedSchool = appList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mProgressBar.setVisibility(View.GONE);
        mSchoolSpinner.setVisibility(View.VISIBLE);
        mTypeSpinner.setVisibility(View.VISIBLE);
        // Hiding next on an empty list keeps onLoginClick from reading a null mSelectedSchool.
        mNextButton.setVisibility(appList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.next_button)
    void onLoginClick() {
        // The name, both colors and the Piwik project id are stored before the download;
        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse,
        // which stops here before any request.
        Prefs.putString("EXTRA_SELECTED_SCHOOL_NAME",
                mSelectedSchool.getName());
        Prefs.putInt("EXTRA_SELECTED_SCHOOL_COLOR_PRIMARY",
                Color.parseColor(mSelectedSchool.getColorPrimary()));
        Prefs.putInt("EXTRA_SELECTED_SCHOOL_COLOR_PRIMARY_DARK",
                Color.parseColor(mSelectedSchool.getColorPrimaryDark()));
        Prefs.putInt("EXTRA_SELECTED_SCHOOL_PIWIK_PROJECT_ID",
                mSelectedSchool.getPiwikProjectId());

        showProgressDialog();
        // On error only a dialog is shown; the Prefs values written above stay set and the user
        // stays on this screen.
        mNetworkManager.downloadAppData(mSelectedSchool, new GenericCallback() {
            @Override
            public void onSuccess() {
                hideProgressDialog();
                // Evicts Picasso's cached images for the four stored local paths, so the next load
                // of each path reads the file again.
                Picasso.get().invalidate(new File(Prefs.getString("PREF_LOCAL_SCHOOL_PHOTO_INFO", "")));
                Picasso.get().invalidate(new File(Prefs.getString("PREF_LOCAL_SCHOOL_PHOTO_HOME", "")));
                Picasso.get().invalidate(new File(Prefs.getString("PREF_LOCAL_SCHOOL_LOGO_TOOLBAR", "")));
                Picasso.get().invalidate(new File(Prefs.getString("PREF_LOCAL_SCHOOL_LOGO_LOGIN", "")));
                ((BaseApplication) getApplication()).initPiwik();
                Intent launcherIntent = new Intent(ChooseSchoolActivity.this, SplashscreenActivity.class);
                startActivity(launcherIntent);
                // finish removes this screen, so pressing back from the splash does not return to
                // school selection.
                finish();
            }

            @Override
            public void onError() {
                hideProgressDialog();
                showAlertDialog(
                        R.string.general_error,
                        getString(R.string.general_error_occurred),
                        R.string.general_cancel,
                        null);
            }
        });
    }
}
