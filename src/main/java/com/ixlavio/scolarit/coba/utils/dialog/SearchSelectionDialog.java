/*
 * Shows a menu of actions for one student from a search result, each action being a tinted icon in
 * a title-less dialog. The caller supplies the result through setData before showing; onCreate
 * uses it for the header name, and every action passes its key on. Each icon is visible only when
 * NavigationManager.enabledForStudent allows its feature. Agenda, session and follow-up icons
 * start their activities directly, while the three information icons go through
 * loadStudentInformation. That method fetches content over the network behind a blocking progress
 * dialog and opens it in WebViewActivity under a title. The nested static classes repeat these
 * actions as standalone objects that hold a reference to the dialog.
 */
package com.ixlavio.scolarit.coba.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.AgendaActivity;
import com.ixlavio.scolarit.coba.activity.SessionActivity;
import com.ixlavio.scolarit.coba.activity.WebViewActivity;
import com.ixlavio.scolarit.coba.activity.followUp.FollowUpActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkSearch;
import com.ixlavio.scolarit.coba.model.network.NetworkStudentInfos;
import com.ixlavio.scolarit.coba.network.NetworkManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.Utils;

import org.piwik.sdk.extra.TrackHelper;

/**
 * Carries the search result and an optional feature value from the caller; views are looked up and
 * wired in onCreate.
 */
public class SearchSelectionDialog extends Dialog {

    private static final String TAG = SearchSelectionDialog.class.getName();
    private ColorManager mColorManager;
    public Activity activity;
    /**
     * Package-private so the nested static listeners can read its key and school; it must be set
     * through setData before onCreate runs.
     */
    NetworkSearch mNetworkSearch;
    /**
     * Only stored and returned through the feature accessors; onCreate does not read it.
     */
    private Constants.FEATURE mFeature;
    TextView mUnavailableText;
    LinearLayout mServicesLayout;

    public SearchSelectionDialog(Activity a) {
        super(a);
        mColorManager = ColorManager.getInstance();
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_search_selection);
        final LangUtils langUtils = LangUtils.getInstance();

        // Views
        final ViewGroup mHeader = (ViewGroup) findViewById(R.id.header);
        final TextView mTitleText = (TextView) findViewById(R.id.title_text);
        final ImageView mInfosImage = (ImageView) findViewById(R.id.infos_image);
        final ImageView mParentImage = (ImageView) findViewById(R.id.parent_image);
        final ImageView mMedicalImage = (ImageView) findViewById(R.id.medical_image);
        final ImageView mAgendaImage = (ImageView) findViewById(R.id.agenda_image);
        final ImageView mSessionImage = (ImageView) findViewById(R.id.session_image);
        final ImageView mFollowImage = (ImageView) findViewById(R.id.follow_image);

        // Header
        mTitleText.setText(langUtils.getString(R.string.student_list_name_formatter, mNetworkSearch.getName(), mNetworkSearch.getFirstname()));

        // Check for enabled features
        mInfosImage.setVisibility(NavigationManager.enabledForStudent(Constants.FEATURE.INFO_INFO) ? View.VISIBLE : View.GONE);
        mParentImage.setVisibility(NavigationManager.enabledForStudent(Constants.FEATURE.INFO_REPONDANT) ? View.VISIBLE : View.GONE);
        mMedicalImage.setVisibility(NavigationManager.enabledForStudent(Constants.FEATURE.INFO_MEDICAL) ? View.VISIBLE : View.GONE);
        mAgendaImage.setVisibility(NavigationManager.enabledForStudent(Constants.FEATURE.AGENDA) ? View.VISIBLE : View.GONE);
        mSessionImage.setVisibility(NavigationManager.enabledForStudent(Constants.FEATURE.SESSION) ? View.VISIBLE : View.GONE);
        mFollowImage.setVisibility(NavigationManager.enabledForStudent(Constants.FEATURE.SUIVI) ? View.VISIBLE : View.GONE);

        // Colors
        mInfosImage.setColorFilter(ColorManager.getPrimaryColor());
        mParentImage.setColorFilter(ColorManager.getPrimaryColor());
        mMedicalImage.setColorFilter(ColorManager.getPrimaryColor());
        mAgendaImage.setColorFilter(ColorManager.getPrimaryColor());
        mSessionImage.setColorFilter(ColorManager.getPrimaryColor());
        mFollowImage.setColorFilter(ColorManager.getPrimaryColor());

        // Click listeners
        mInfosImage.setOnClickListener(v -> {
            // Each information icon logs an analytics event under the lower-cased user type, then
            // requests content with its own type code and translated screen title.
            TrackHelper.track().event(Utils.getUserType().name().toLowerCase(), "Consulter les informations personnelles");
            loadStudentInformation(3, langUtils.getString(R.string.search_dialog_infos));
        });
        mParentImage.setOnClickListener(v -> {
            TrackHelper.track().event(Utils.getUserType().name().toLowerCase(), "Consulter les répondants");
            loadStudentInformation(1, langUtils.getString(R.string.search_dialog_parent));
        });
        mMedicalImage.setOnClickListener(v -> {
            TrackHelper.track().event(Utils.getUserType().name().toLowerCase(), "Consulter la fiche médicale");
            loadStudentInformation(2, langUtils.getString(R.string.search_dialog_medical));
        });
        mAgendaImage.setOnClickListener(v -> {
            // Direct navigation needs no network call and passes only the student key; the
            // follow-up screen also receives the school from the search result.
            Intent intent = new Intent(getContext(), AgendaActivity.class);
            intent.putExtra("EXTRA_STUDENT_KEY", mNetworkSearch.getKey());
            activity.startActivity(intent);
        });
        mSessionImage.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SessionActivity.class);
            intent.putExtra("EXTRA_STUDENT_KEY", mNetworkSearch.getKey());
            activity.startActivity(intent);
        });
        mFollowImage.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), FollowUpActivity.class);
            intent.putExtra("EXTRA_STUDENT_KEY", mNetworkSearch.getKey());
            intent.putExtra("EXTRA_STUDENT_SCHOOL_KEY", mNetworkSearch.getSchool());
            activity.startActivity(intent);
        });

        // Uses the same primary colour as the icon tint, so header and icons match.
        mHeader.setBackgroundColor(ColorManager.getPrimaryColor());
    }

    /**
     * Fetches information of the given type for the current search result and opens it in
     * WebViewActivity under the given title. On error the progress dialog closes with no message
     * and nothing is launched.
     */
    void loadStudentInformation(int type, String title) {
        // Progress dialog
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle(LangUtils.getInstance().getString(R.string.general_progress_dialog_title));
        progressDialog.setMessage(LangUtils.getInstance().getString(R.string.general_progress_dialog_message));
        // Not cancelable, so the user cannot back out while the request is in flight; both
        // callback paths dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        NetworkManager.getInstance().getStudentInformation(mNetworkSearch.getKey(), type, new GenericNetworkCallback<NetworkStudentInfos>() {
            @Override
            public void onNetworkResult(NetworkStudentInfos result) {
                progressDialog.dismiss();
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("EXTRA_TITLE", title);
                // The fetched text travels as EXTRA_DATA and the caller's title as EXTRA_TITLE.
                intent.putExtra("EXTRA_DATA", result.getInformations());
                activity.startActivity(intent);
            }

            @Override
            public void onNetworkError(NetworkError error) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Must be called before show(), because onCreate and every click path read this value.
     */
    public void setData(NetworkSearch networkSearch) {
        this.mNetworkSearch = networkSearch;
    }

    public Constants.FEATURE getFeature() {
        return mFeature;
    }

    public void setFeature(Constants.FEATURE mFeature) {
        this.mFeature = mFeature;
    }

    /**
     * Standalone listener holding the dialog and a LangUtils instance; a click calls
     * loadStudentInformation on the dialog with type 1 and a translated title.
     */
    static class RespondentsClickListener implements android.view.View.OnClickListener {
        final SearchSelectionDialog dialog;
        final LangUtils langUtils;

        RespondentsClickListener(SearchSelectionDialog dialog, LangUtils langUtils) {
            this.dialog = dialog;
            this.langUtils = langUtils;
        }

        @Override
        public void onClick(View v) {
            dialog.loadStudentInformation(1, langUtils.getString(R.string.search_dialog_medical));
        }
    }

    /**
     * Standalone listener that calls loadStudentInformation on the held dialog with type 2 and a
     * translated title.
     */
    static class MedicalClickListener implements android.view.View.OnClickListener {
        final SearchSelectionDialog dialog;
        final LangUtils langUtils;

        MedicalClickListener(SearchSelectionDialog dialog, LangUtils langUtils) {
            this.dialog = dialog;
            this.langUtils = langUtils;
        }

        @Override
        public void onClick(View v) {
            dialog.loadStudentInformation(2, langUtils.getString(R.string.search_dialog_infos));
        }
    }

    /**
     * Opens AgendaActivity for the dialog's current search result; it reads the dialog's
     * package-private field, so setData must have run.
     */
    static class AgendaClickListener implements android.view.View.OnClickListener {
        final SearchSelectionDialog dialog;

        AgendaClickListener(SearchSelectionDialog outerDialog) {
            dialog = outerDialog;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(dialog.getContext(), AgendaActivity.class);
            intent.putExtra("EXTRA_STUDENT_KEY", dialog.mNetworkSearch.getKey());
            dialog.activity.startActivity(intent);
        }
    }

    /**
     * Opens SessionActivity with the student key read from the held dialog's search result.
     */
    static class SessionClickListener implements android.view.View.OnClickListener {
        final SearchSelectionDialog dialog;

        SessionClickListener(SearchSelectionDialog outerDialog) {
            dialog = outerDialog;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(dialog.getContext(), SessionActivity.class);
            intent.putExtra("EXTRA_STUDENT_KEY", dialog.mNetworkSearch.getKey());
            dialog.activity.startActivity(intent);
        }
    }

    /**
     * Besides the student key, it passes the school key, matching the inline follow-up listener in
     * onCreate.
     */
    static class FollowUpClickListener implements android.view.View.OnClickListener {
        final SearchSelectionDialog dialog;

        FollowUpClickListener(SearchSelectionDialog outerDialog) {
            dialog = outerDialog;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(dialog.getContext(), FollowUpActivity.class);
            intent.putExtra("EXTRA_STUDENT_KEY", dialog.mNetworkSearch.getKey());
            intent.putExtra("EXTRA_STUDENT_SCHOOL_KEY", dialog.mNetworkSearch.getSchool());
            dialog.activity.startActivity(intent);
        }
    }

    /**
     * Object form of the callback inside loadStudentInformation. It keeps the progress dialog and
     * title so it can dismiss the first and use the second when launching WebViewActivity.
     */
    static class StudentInformationCallback implements GenericNetworkCallback<NetworkStudentInfos> {
        final SearchSelectionDialog dialog;
        final ProgressDialog progressDialog;
        final String title;

        StudentInformationCallback(SearchSelectionDialog dialog, ProgressDialog progressDialog, String title) {
            this.dialog = dialog;
            this.progressDialog = progressDialog;
            this.title = title;
        }

        @Override
        public void onNetworkResult(NetworkStudentInfos result) {
            progressDialog.dismiss();
            Intent intent = new Intent(dialog.getContext(), WebViewActivity.class);
            intent.putExtra("EXTRA_TITLE", title);
            intent.putExtra("EXTRA_DATA", result.getInformations());
            dialog.activity.startActivity(intent);
        }

        @Override
        public void onNetworkError(NetworkError error) {
            // Errors only close the progress dialog; no screen is opened.
            progressDialog.dismiss();
        }
    }
}
