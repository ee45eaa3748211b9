/*
 * Shows one follow-up record in a title-less dialog and, while the record still needs
 * confirmation, lets the user pick a confirmation date and send it to the server. The caller
 * passes the record through setData before the dialog is shown, because onCreate reads it to fill
 * every text view and to decide whether the confirmation area appears. Pressing send swaps the
 * button for a progress bar, posts the chosen date through NetworkManager, and then restores or
 * hides the confirmation area depending on the reply. After dismissal the caller can ask
 * shouldReloadDataAfterDismiss whether a server reply arrived, so it can refresh its data.
 */
package com.ixlavio.scolarit.coba.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.FollowUp;
import com.ixlavio.scolarit.coba.model.FollowUpConfirmationDate;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkGenericResponse;
import com.ixlavio.scolarit.coba.network.NetworkManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.TextUtils;
import com.ixlavio.scolarit.coba.views.WButton;
import com.ixlavio.scolarit.coba.views.WTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the record, the activity used to build views and show alerts, and a reload flag that only
 * the network callbacks change.
 */
public class FollowUpDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = FollowUpDialog.class.getName();
    // Dependencies
    private ColorManager mColorManager;
    private LangUtils mLangUtils;
    /**
     * Typed as BaseActivity rather than a plain context because failed sends are reported through
     * its showAlertDialog.
     */
    public BaseActivity activity;

    /**
     * Member variables
     */
    private FollowUp mFollowUp;
    /**
     * Starts false and becomes true only in the result branch of the send callback, for both
     * accepted and refused replies; a transport error leaves it unchanged.
     */
    private boolean mShouldReloadData;

    public FollowUpDialog(BaseActivity a) {
        super(a);
        mColorManager = ColorManager.getInstance();
        mLangUtils = LangUtils.getInstance();
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_follow_up);

        // Views
        final View header = findViewById(R.id.header);
        final ImageView mTimeImage = (ImageView) findViewById(R.id.time_image);
        // Set colors
        final int primaryDarkColor = ColorManager.getPrimaryDarkColor();
        header.setBackgroundColor(primaryDarkColor);
        // Tints the clock icon with the same dark primary colour as the header, so both follow the
        // colour ColorManager supplies.
        mTimeImage.setImageDrawable(ImageUtils.changeDrawableColor(activity, R.drawable.ic_time, primaryDarkColor));
        // Content
        final WTextView mTitleText = (WTextView) findViewById(R.id.title_text);
        final WTextView mTimeText = (WTextView) findViewById(R.id.time_text);
        final WTextView mGroupingText = (WTextView) findViewById(R.id.grouping_text);
        final WTextView mDetailText = (WTextView) findViewById(R.id.detail_text);
        final WTextView mPointsText = (WTextView) findViewById(R.id.points_text);
        final WTextView mConsequenceText = (WTextView) findViewById(R.id.consequence_text);
        final WTextView mTeacherText = (WTextView) findViewById(R.id.teacher_text);

        final AppCompatSpinner mConfirmationDateSpinner = (AppCompatSpinner) findViewById(R.id.confirmation_date_spinner);
        final WButton mSendButton = (WButton) findViewById(R.id.confirm_send_button);
        final WTextView mConfirmationTitleText = (WTextView) findViewById(R.id.confirm_title_text);
        final WTextView mDateLabelText = (WTextView) findViewById(R.id.confirm_date_label);
        final ViewGroup mConfirmationContainer = (ViewGroup) findViewById(R.id.confirmation_container);
        final ProgressBar mConfirmationProgressBar = (ProgressBar) findViewById(R.id.confirmation_progress_bar);

        // Follow up infos
        header.setBackgroundColor(primaryDarkColor);
        // mFollowUp is assigned only by setData, so that call must happen before show() triggers
        // onCreate.
        mTitleText.setText(mFollowUp.getComment());
        mGroupingText.setTranslateText(R.string.followup_grouping, mFollowUp.getGrouping());
        mDetailText.setText(mFollowUp.getDetails());
        mPointsText.setTranslateText(R.string.followup_points, String.valueOf(mFollowUp.getPointsCount()));
        mConsequenceText.setTranslateText(R.string.followup_consequence, mFollowUp.getConsequence());
        mTeacherText.setTranslateText(R.string.followup_teacher, mFollowUp.getTeacher());
        // The time line joins a capitalized full date with an hour built from separate hour and
        // minute fields, both inserted into the followup_dialog_time template.
        String dateStr = TextUtils.capitalize(DateUtils.getFullDayMonthAndYearFromDate(mFollowUp.getDate()));
        String dateHourStr = DateUtils.getFormattedHour(getContext(), mFollowUp.getHour(), mFollowUp.getMin());
        mTimeText.setText(mLangUtils.getString(R.string.followup_dialog_time, dateStr, dateHourStr));

        // If fields are empty we hide them
        if (mFollowUp.getConsequence().isEmpty()) {
            mConsequenceText.setVisibility(View.GONE);
        }
        // Hides the teacher line only for a non-null empty value; a null teacher keeps the line
        // visible.
        if (mFollowUp.getTeacher() != null && mFollowUp.getTeacher().isEmpty()) {
            mTeacherText.setVisibility(View.GONE);
        }

        // Spinner
        if (mFollowUp.isConfirmationNeeded() && !mFollowUp.isConfirmed()) {
            // Format date string
            List<String> stringDateList = new ArrayList<>();
            // Spinner positions follow list order, so position n in the adapter maps back to
            // element n of getConfirmationDateList in the click handler.
            for (FollowUpConfirmationDate date : mFollowUp.getConfirmationDateList()) {
                stringDateList.add(DateUtils.formatDateReminderFormat(date.getDate()));
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, stringDateList);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mConfirmationDateSpinner.setAdapter(spinnerArrayAdapter);
            mConfirmationTitleText.setTextColor(ColorManager.getPrimaryColor());
            mSendButton.setBackgroundColor(ColorManager.getPrimaryColor());
        } else {
            mConfirmationContainer.setVisibility(View.GONE);
        }

        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button while the request runs prevents a second send until a reply or
                // an error brings it back.
                mConfirmationProgressBar.setVisibility(View.VISIBLE);
                mSendButton.setVisibility(View.GONE);
                FollowUpConfirmationDate selectedFollowUpConfirmationDate =
                        mFollowUp.getConfirmationDateList().get(mConfirmationDateSpinner.getSelectedItemPosition());
                NetworkManager.getInstance().sendFollowUpConfirmation(mFollowUp.getKey(),
                        true, selectedFollowUpConfirmationDate.getDate(), new GenericNetworkCallback<NetworkGenericResponse>() {
                            @Override
                            public void onNetworkResult(NetworkGenericResponse result) {
                                // Any non-zero status counts as a refusal: the button returns and
                                // an alert is shown. Status 200 gets the already-confirmed message
                                // and every other value gets the generic one. The reload flag is
                                // set here as well.
                                if (result.getStatut() != 0) {
                                    mConfirmationProgressBar.setVisibility(View.GONE);
                                    mSendButton.setVisibility(View.VISIBLE);
                                    mShouldReloadData = true;
                                    activity.showAlertDialog(R.string.general_error, LangUtils.getInstance().getString(result.getStatut() == 200 ? R.string.followup_confirm_already_confirmed : R.string.general_error_occurred), R.string.general_cancel, null);
                                } else {
                                    // Status 0 is success: the confirmation area is removed so the
                                    // record cannot be sent again from this dialog, and the caller
                                    // is told to reload.
                                    mShouldReloadData = true;
                                    mConfirmationContainer.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNetworkError(NetworkError error) {
                                // Transport failures bring the button back for a retry and show
                                // the generic error, without touching the reload flag.
                                mConfirmationProgressBar.setVisibility(View.GONE);
                                mSendButton.setVisibility(View.VISIBLE);
                                activity.showAlertDialog(R.string.general_error, LangUtils.getInstance().getString(R.string.general_error_occurred), R.string.general_cancel, null);
                            }
                        });
            }

        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Must run before the dialog is shown; the record is also written to the debug log.
     */
    public void setData(FollowUp followUp) {
        Logg.d(TAG, "setData=" + followUp);
        mFollowUp = followUp;
    }

    /**
     * Meant to be read after dismissal; true once any server reply to a send has been received.
     */
    public boolean shouldReloadDataAfterDismiss() {
        return mShouldReloadData;
    }
}
