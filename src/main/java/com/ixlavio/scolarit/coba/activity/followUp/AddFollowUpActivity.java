/*
 * Screen for creating or editing a follow-up for a student. It reads the student and optional
 * follow-up keys from the launching intent and makes sure a follow-up template for the student's
 * school is available. It then fills grouping, comment and consequence spinners, a points field
 * and date and time labels from that template and from the follow-up being edited. When the
 * template needs refreshing it is fetched first and the form is filled in onNetworkResult;
 * otherwise onCreate fills it straight away. The grouping selection decides which comments are
 * listed, and for a new follow-up the comment selection sets the default points. On send, the form
 * values are copied into the follow-up inside a database transaction and posted to the network,
 * and the screen closes with RESULT_OK on success.
 */
package com.ixlavio.scolarit.coba.activity.followUp;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.callbacks.RealmTransactionCallback;
import com.ixlavio.scolarit.coba.model.FollowUp;
import com.ixlavio.scolarit.coba.model.FollowUpTemplate;
import com.ixlavio.scolarit.coba.model.FollowUpTemplateComment;
import com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence;
import com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkFollowUpTemplate;
import com.ixlavio.scolarit.coba.model.network.NetworkGenericResponse;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.views.WEditText;
import com.ixlavio.scolarit.coba.views.WTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own callback for the template download, so onNetworkResult and onNetworkError at the
 * bottom receive the fetch started by startUpdate.
 */
public class AddFollowUpActivity extends BaseActivity implements GenericNetworkCallback<List<NetworkFollowUpTemplate>> {

    private static final String TAG = AddFollowUpActivity.class.getCanonicalName();

    /**
     * Follow-up being built or edited: a fresh instance for creation, or the stored record looked
     * up by key when editing. Its fields are written inside database transactions in sendClicked.
     */
    FollowUp mFollowUp;
    /**
     * Template of the student's school, loaded in initData; the spinners and the points limits all
     * come from it, so it must be set before any listener or send handler runs.
     */
    FollowUpTemplate mFollowUpTemplate;

    /**
     * Grouping spinner; it has no binding annotation and is assigned only through findViewById in
     * loadViews.
     */
    AppCompatSpinner mGroupingSpinner;
    @BindView(R.id.comment_spinner) AppCompatSpinner mCommentSpinner;
    @BindView(R.id.consequence_spinner) AppCompatSpinner mConsequenceSpinner;
    @BindView(R.id.detail_edittext) WEditText mDetailEditText;
    @BindView(R.id.points_button) TextView mPointsButton;
    @BindView(R.id.points_text) WEditText mPointsEditText;
    @BindView(R.id.min_points_text) WTextView mMinPoints;
    @BindView(R.id.max_points_text) WTextView mMaxPoints;
    @BindView(R.id.consequence_layout) ViewGroup mConsequenceLayout;
    @BindView(R.id.consequence_separator) View mConsequenceSeparator;
    @BindView(R.id.note_edittext) WEditText mNoteEditText;
    @BindView(R.id.date_text) WTextView mDateText;
    @BindView(R.id.hour_text) WTextView mHourText;
    @BindView(R.id.send_layout) ViewGroup mSendLayout;

    /**
     * Student identifier from the intent; sent as the target key when creating a new follow-up.
     */
    private String mStudentKey;
    /**
     * School from the intent, defaulting to 0 when the extra is absent; it selects which template
     * initData loads.
     */
    private int mStudentSchool;
    /**
     * Non-null only when editing an existing follow-up; it switches the screen into edit mode
     * (locked spinners and points, ignored date and time taps) and is sent to the network instead
     * of the student key.
     */
    private String mFollowUpKey;

    /**
     * Template consequences with a blank entry inserted at index 0, so a consequence spinner
     * position is a direct index into this list and position 0 means no consequence.
     */
    private ArrayList<FollowUpTemplateConsequence> mConsequenceList;

    /**
     * Holds the chosen date and time; both pickers write into it and sendClicked copies it into
     * the follow-up.
     */
    private Calendar mDateCalendar;
    /**
     * Watcher that validates points on each edit; it is detached around programmatic setText calls
     * so those changes do not trigger the limit check and its alert.
     */
    private TextWatcher mPointTextWatcher;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_follow_up);
        setTitle(mLangUtils.getString(R.string.add_followup_title));

        // Views must be looked up before any listener or data initialisation touches them.
        loadViews();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // check extras
        if (getIntent() != null && getIntent().hasExtra("EXTRA_STUDENT_KEY")) {
            // Student extras are optional; without them the student key stays null and the school
            // falls back to 0.
            mStudentKey = getIntent().getStringExtra("EXTRA_STUDENT_KEY");
            mStudentSchool = getIntent().getIntExtra("EXTRA_STUDENT_SCHOOL_KEY", 0);
            Logg.w(TAG, "studentKey=" + mStudentKey + " mStudentSchool=" + mStudentSchool);
        }

        // Default to a new follow-up; it is replaced below when an edit key is supplied.
        mFollowUp = new FollowUp();
        if (getIntent() != null && getIntent().hasExtra("EXTRA_FOLLOWUP_KEY")) {
            mFollowUpKey = getIntent().getStringExtra("EXTRA_FOLLOWUP_KEY");
            // Edit mode: the existing record comes from the local database, which is why later
            // field changes happen inside transactions.
            mFollowUp = mDatabaseManager.getFollowUp(mFollowUpKey);
            Logg.w(TAG, "edit mFollowUp=" + mFollowUp);
        }

        // Calendar starts at the current time; initData overwrites it with the stored date when
        // editing.
        mDateCalendar = Calendar.getInstance();
        // fetch followUpTemplate
        if (!startUpdate(false)) {
            // No fetch was started, so the stored template is used right away; when a fetch was
            // started, initData runs later from onNetworkResult instead.
            initData();
        }
        initColors();
        initPiwik();
    }

    /**
     * Get the view information and attach the listeners
     */
    private void loadViews() {
        // Each view the screen uses is assigned here by id, including the grouping spinner.
        mGroupingSpinner = (AppCompatSpinner) findViewById(R.id.grouping_spinner);
        mCommentSpinner = (AppCompatSpinner) findViewById(R.id.comment_spinner);
        mConsequenceSpinner = (AppCompatSpinner) findViewById(R.id.consequence_spinner);
        mDetailEditText = (WEditText) findViewById(R.id.detail_edittext);
        mNoteEditText = (WEditText) findViewById(R.id.note_edittext);
        mPointsEditText = (WEditText) findViewById(R.id.points_text);
        mPointsButton = (TextView) findViewById(R.id.points_button);
        mDateText = (WTextView) findViewById(R.id.date_text);
        mHourText = (WTextView) findViewById(R.id.hour_text);
        mMinPoints = (WTextView) findViewById(R.id.min_points_text);
        mMaxPoints = (WTextView) findViewById(R.id.max_points_text);
        mConsequenceLayout = (ViewGroup) findViewById(R.id.consequence_layout);
        mConsequenceSeparator = findViewById(R.id.consequence_separator);
        mSendLayout = (ViewGroup) findViewById(R.id.send_layout);

        // Clicks are routed to handlers; the date and hour handlers do nothing in edit mode.
        mDateText.setOnClickListener(view -> AddFollowUpActivity.this.onDateClick());
        mHourText.setOnClickListener(view -> AddFollowUpActivity.this.onHourClick());
        mPointsButton.setOnClickListener(view -> AddFollowUpActivity.this.changePointsSign());
        mSendLayout.setOnClickListener(view -> AddFollowUpActivity.this.sendClicked());
    }

    /**
     * Update the piwik tracking
     */
    private void initPiwik() {
        // Sends one tracking event each time the screen is created.
        trackPiwikEvent("Ajouter un suivi");
    }

    /**
     * Update the views colors
     */
    private void initColors() {
        if ( mSendLayout != null ) {
            // setBackground needs API 16, so older devices get a flat primary color instead of the
            // state selector.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mSendLayout.setBackground(mColorManager.getPrimarySelector());
            }
            else {
                mSendLayout.setBackgroundColor(ColorManager.getPrimaryColor());
            }
        }
    }

    /**
     * Start the update process of followUpTemplate from network if it is needed
     * @return True if we update, False otherwise
     */
    private boolean startUpdate(final boolean force) {
        // UpdateManager decides whether the template feature is due for refresh; the force flag is
        // passed through unchanged, and onCreate passes false.
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.FOLLOW_UP_TEMPLATE, force)) {
            // The progress dialog opened here is closed in onNetworkResult or onNetworkError.
            showProgressDialog();
            mNetworkManager.getFollowUpTemplate(this);
            return true;
        }
        return false;
    }

    /**
     * Initialize the FollowUpTemplate data into our spinners
     */
    private void initData() {
        // Template lookup is per school, so a missing school extra looks up school 0.
        mFollowUpTemplate = mDatabaseManager.getFollowUpTemplate(mStudentSchool);
        // Without a template nothing is populated, the spinners stay empty and a generic error is
        // shown.
        if (mFollowUpTemplate == null) {
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_ok, null);
            return;
        }

        Logg.d(TAG, "initData mFollowUpTemplate=" + mFollowUpTemplate);
        mMinPoints.setTranslateText(R.string.add_followup_min_points, mFollowUpTemplate.getMinPoints());
        mMaxPoints.setTranslateText(R.string.add_followup_max_points, mFollowUpTemplate.getMaxPoints());
        // The consequence row and its separator are shown or hidden together according to the
        // template flag.
        mConsequenceLayout.setVisibility(mFollowUpTemplate.isConsequenceDisplayed() ? View.VISIBLE : View.GONE);
        mConsequenceSeparator.setVisibility(mFollowUpTemplate.isConsequenceDisplayed() ? View.VISIBLE : View.GONE);
        List<String> groupingDatas = new ArrayList<>();
        int currentIndex = 0;
        int defaultSelection = 0;
        // Label each grouping as "grouping - description" and preselect the one whose key equals
        // the follow-up's grouping key; for a new follow-up nothing matches and index 0 stays
        // selected. Example: if the edited follow-up uses the third grouping, defaultSelection
        // ends at 2.
        for (FollowUpTemplateGrouping grouping : mFollowUpTemplate.getGroupingList()) {
            String spinnerViewText = grouping.getGrouping() + " - " + grouping.getDescription();
            groupingDatas.add(spinnerViewText);
            if ( grouping.getKey().equals(mFollowUp.getGroupingKey()) ) {
                defaultSelection = currentIndex;
            }
            ++currentIndex;
        }
        initSpinner(mGroupingSpinner, groupingDatas, defaultSelection);
        // A new ArrayList is built, so inserting the blank entry leaves the template's own
        // consequence list unchanged.
        mConsequenceList = new ArrayList<>(mFollowUpTemplate.getConsequenceList());
        mConsequenceList.add(0, new FollowUpTemplateConsequence()); // add an empty consequence for no selection
        // Each grouping selection rebuilds the comment spinner with only that grouping's comments,
        // so comment spinner positions index this filtered list, not the template's full comment
        // list.
        mGroupingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view,
                                       final int position, final long id) {
                List<String> dataList = new ArrayList<>();
                // Spinner positions line up with the template grouping list because the labels
                // were built from it in order.
                final FollowUpTemplateGrouping groupingSelected = mFollowUpTemplate.getGroupingList().get(position);
                int currentIndex = 0;
                int defaultIndex = 0;
                for (FollowUpTemplateComment comment : mFollowUpTemplate.getCommentList()) {
                    // Comments belong to a grouping by matching grouping value, not grouping key.
                    if (comment.getGrouping().equals(groupingSelected.getGrouping())) {
                        String spinnerViewText = comment.getComment() + " - " + comment.getDescription();
                        dataList.add(spinnerViewText);
                        // currentIndex counts only matching comments, so defaultIndex is a
                        // position in the filtered list; if the follow-up's comment is the second
                        // comment of this grouping, index 1 is preselected.
                        if (comment.getKey().equals(mFollowUp.getCommentKey())) {
                            defaultIndex = currentIndex;
                        }
                        ++currentIndex;
                    }
                }
                initSpinner(mCommentSpinner, dataList, defaultIndex);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
                // pass
            }
        });

        List<String> consequenceDataList = new ArrayList<>();
        currentIndex = 0;
        defaultSelection = 0;
        // Build consequence labels; the blank entry at index 0 shows an empty string rather than "
        // - ".
        for (FollowUpTemplateConsequence consequence : mConsequenceList) {
            if (consequence.getConsequence().isEmpty() && consequence.getDescription().isEmpty()) {
                consequenceDataList.add("");
            }
            else {
                consequenceDataList.add(consequence.getConsequence() + " - " + consequence.getDescription());
            }
            // When the follow-up has a consequence, the entry whose key equals its consequence key
            // is preselected; otherwise the blank entry at 0 stays selected.
            if ( mFollowUp.getConsequence() != null && mFollowUp.getConsequenceKey().equals(consequence.getKey()) ) {
                defaultSelection = currentIndex;
            }
            ++currentIndex;
        }
        initSpinner(mConsequenceSpinner, consequenceDataList, defaultSelection);

        // Only a follow-up that already has a date sets the calendar; its separate hour and minute
        // fields override the time part of that date.
        if (mFollowUp.getDate() != null) {
            mDateCalendar.setTime(mFollowUp.getDate());
            mDateCalendar.set(Calendar.HOUR_OF_DAY, mFollowUp.getHour());
            mDateCalendar.set(Calendar.MINUTE, mFollowUp.getMin());
        }

        updateDateDisplay(mDateCalendar.getTime());
        mDetailEditText.setText(mFollowUp.getDetails());

        // The points watcher is attached here so later typing in the points field is validated
        // against the limits.
        registerPointEditTextListener(true);
        // For a new follow-up, choosing a comment fills the points field with that comment's
        // default points, with the watcher detached so this change skips the limit check; in edit
        // mode the stored points are kept.
        mCommentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view,
                                       final int position, final long id) {
                if ( mFollowUpKey == null ) {
                    registerPointEditTextListener(false);
                    mPointsEditText.setText(String.valueOf(getCurrentSelectedComment().getPoints()));
                    registerPointEditTextListener(true);
                    // Only the sign label is refreshed here, without the limit check.
                    updatePointsButton(false);
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
                // pass
            }
        });


        // Edit mode locks the spinners and the points field; the details field stays editable.
        if ( mFollowUpKey != null ) {
            // edit it
            mGroupingSpinner.setEnabled(false);
            mCommentSpinner.setEnabled(false);
            mConsequenceSpinner.setEnabled(false);
            mPointsEditText.setEnabled(false);
            Logg.d(TAG, "init followUp points = " + mFollowUp.getPointsCount());
            registerPointEditTextListener(false);
            // Stored points replace any default points set by the comment listener, without
            // running the limit check.
            mPointsEditText.setText(String.valueOf(mFollowUp.getPointsCount()));
            registerPointEditTextListener(true);
        }

        // Sets the sign label for the initial points; an empty or non-numeric field makes it
        // return false and leave the label unchanged.
        updatePointsButton(false);
    }

    /**
     * Get the current selected Comment from the commentSpinner
     * @return The current selected FollowUpTemplateComment
     */
    final FollowUpTemplateComment getCurrentSelectedComment() {
        // Returns null when the comment spinner has no selection, for example when the chosen
        // grouping has no comments.
        final Object selectedItem = mCommentSpinner.getSelectedItem();
        if (selectedItem == null) {
            return null;
        }
        final String commentSpinnerSelection = selectedItem.toString();
        for(FollowUpTemplateComment comment : mFollowUpTemplate.getCommentList()) {
            // Only comments of the currently selected grouping are considered; each label is
            // rebuilt and compared with the selected text, so two comments in one grouping with
            // identical labels resolve to the first.
            if (!comment.getGrouping().equals(mFollowUpTemplate.getGroupingList().get(mGroupingSpinner.getSelectedItemPosition()).getGrouping())) {
                continue;
            }

            final String commentSpinnerStr = comment.getComment() + " - " + comment.getDescription();
            Logg.w(TAG, "getCurrentSelectedComment spinnerStr = " + commentSpinnerStr + " currentCommentSpinnerSelection=" + commentSpinnerSelection);
            if (commentSpinnerStr.equals(commentSpinnerSelection)) {
                return comment;
            }
        }
        // Null when no rebuilt label matches the selection.
        return null;
    }

    private void registerPointEditTextListener(final boolean register) {
        // The watcher is created lazily, so every registration that follows an unregister creates
        // a new instance.
        if ( mPointTextWatcher == null ) {
            mPointTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence charSequence, final int i, final int i2,
                                              final int i3) {
                    // pass
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, final int i, final int i2,
                                          final int i3) {
                    // Each text change runs the limit check, which can show an alert and clear the
                    // field.
                    updatePointsButton(true);
                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    // pass
                }
            };
        }

        if ( register ) {
            mPointsEditText.addTextChangedListener(mPointTextWatcher);
        }
        else {
            // Unregistering removes the current watcher and drops it; callers pair each false with
            // a true to restore validation.
            mPointsEditText.removeTextChangedListener(mPointTextWatcher);
            mPointTextWatcher = null;
        }
    }

    /**
     * Updates the date and hour in the TextViews
     */
    private void updateDateDisplay(final Date date) {
        // Date and time are shown in separate labels, both taken from the same Date.
        mDateText.setText(DateUtils.parseDateToDefaultFormat(date));
        mHourText.setText(DateUtils.parseDateToDefaultHourFormat(date));
    }

    /**
     * Display the calendar picker to select the date.
     */
    private void showDateCalendarDialog() {
        // Makes sure the picker has a calendar to start from.
        if ( mDateCalendar == null ) {
            mDateCalendar = Calendar.getInstance();
        }

        DatePickerDialog dialog = new DatePickerDialog(this,
                (view, year, month, day) -> {
                    // The picker reports months from 0, the same base Calendar.MONTH uses, so no
                    // adjustment is needed; the hour and minute already in the calendar are kept.
                    mDateCalendar.set(Calendar.YEAR, year);
                    mDateCalendar.set(Calendar.MONTH, month);
                    mDateCalendar.set(Calendar.DAY_OF_MONTH, day);
                    updateDateDisplay(mDateCalendar.getTime());
                },
                mDateCalendar.get(Calendar.YEAR), mDateCalendar.get(Calendar.MONTH),
                mDateCalendar.get(Calendar.DAY_OF_MONTH)
        );

        dialog.show();
    }

    /**
     * Display the time calendar picker to select the hour and minutes
     */
    private void showTimeCalendarDialog() {
        if ( mDateCalendar == null ) {
            mDateCalendar = Calendar.getInstance();
        }

        TimePickerDialog dialog = new TimePickerDialog(this,
                (view, hour, minute) -> {
                    // Only hour and minute change, keeping the picked date; the final true
                    // argument requests a 24-hour picker.
                    mDateCalendar.set(Calendar.HOUR_OF_DAY, hour);
                    mDateCalendar.set(Calendar.MINUTE, minute);
                    updateDateDisplay(mDateCalendar.getTime());
                },
                mDateCalendar.get(Calendar.HOUR_OF_DAY), mDateCalendar.get(Calendar.MINUTE),
                true
        );

        dialog.show();
    }

    /**
     * Update the points sign displayed on the points button
     * @param checkLimits If True we check for miniumum and maximum values, False otherwise
     * @return True if the points are valid, False otherwise
     */
    private boolean updatePointsButton(final boolean checkLimits) {
        int points;
        try {
            // Empty or non-numeric input, including a lone minus sign, fails parsing and returns
            // false without touching the label.
            points = Integer.parseInt(mPointsEditText.getText().toString());
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        Logg.d(TAG, "updatePointsButton checkLimits=" + checkLimits + " points=" + points);
        // With checkLimits, a value outside the template's inclusive min to max range shows an
        // alert and clears the field; with limits -5 and 5, typing 7 is rejected while 5 passes.
        if (checkLimits
            && (points < mFollowUpTemplate.getMinPoints() || points > mFollowUpTemplate.getMaxPoints()) ) {
            showAlertDialog(R.string.general_error,
                    mLangUtils.getString(R.string.add_followup_points_error, mFollowUpTemplate.getMinPoints(), mFollowUpTemplate.getMaxPoints()),
                    R.string.general_ok, null);
            // The watcher is detached while clearing, so the empty text does not re-enter this
            // method.
            registerPointEditTextListener(false);
            mPointsEditText.setText("");
            registerPointEditTextListener(true);
            return false;
        }
        // Zero counts as positive and shows "+".
        mPointsButton.setText(points >= 0 ? "+" : "-");
        return true;
    }

    /**
     * Init the given spinner with the given data
     * @param spinner AppCompatSpinner to populate
     * @param dataList List to display into spinner object
     * @param initialSelection Indicates which index will be selected by default
     */
    private void initSpinner(final AppCompatSpinner spinner, final List<String> dataList, final int initialSelection) {
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, dataList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        // Positions in dataList are what other methods read back through getSelectedItemPosition,
        // so the list order must match the source list order.
        spinner.setSelection(initialSelection);
    }

    /**
     * Called when the date text is clicked. Display the date picker
     */
    void onDateClick() {
        // The date is fixed for an existing follow-up, so the picker opens only when creating one.
        if ( mFollowUpKey == null ) {
            showDateCalendarDialog();
        }
    }

    /**
     * Called when the hour button is clicked. Display the time picker
     */
    void onHourClick() {
        // As with the date, the time picker opens only when creating a follow-up.
        if ( mFollowUpKey == null ) {
            showTimeCalendarDialog();
        }
    }

    /**
     * Called when the mPointsButton is clicked to invert the points sign.
     */
    void changePointsSign() {
        int points;
        try {
            // An empty or non-numeric field is treated as 0, which negates to 0.
            points = Integer.parseInt(mPointsEditText.getText().toString());
        }
        catch (Exception e) {
            e.printStackTrace();
            points = 0;
        }
        // Setting the text fires the attached watcher, which validates the new value; the call
        // after it then sets the sign label. For example 3 becomes -3 and the label turns to "-"
        // when -3 is within the limits.
        mPointsEditText.setText(String.valueOf(-points));
        updatePointsButton(true);
    }

    /**
     * Build the followUp data and send sync request to network
     */
    void sendClicked() {
        // Progress is shown for the whole send; the validation failures below hide it before
        // returning.
        showProgressDialog();
        try {
            // Writes the parsed points into the follow-up; if the text does not parse, the note
            // error is shown and the open transaction is cancelled.
            mDatabaseManager.executeInTransaction(new RealmTransactionCallback() {
                @Override
                public void onTransactionBegin() {
                    mFollowUp.setPointsCount(Integer.parseInt(mPointsEditText.getText().toString()));
                }
            });
        }
        catch(Exception e) {
            e.printStackTrace();
            hideProgressDialog();
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.add_followup_note_error), R.string.general_ok, null);
            mDatabaseManager.tryCancelTransaction();
            return;
        }

        // Limits are checked only after the value has parsed; an out-of-range value shows its
        // alert and clears the field.
        if ( !updatePointsButton(true) ) {
            hideProgressDialog();
            return;
        }
        // With no matching comment there is nothing to save, so sending stops with a generic
        // error.
        if ( getCurrentSelectedComment() == null ) {
            hideProgressDialog();
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_ok, null);
            return;
        }
        // All form values are copied into the follow-up in one transaction; the consequence is
        // read from mConsequenceList at the spinner position, so position 0 stores the blank
        // entry's consequence and key.
        mDatabaseManager.executeInTransaction(new RealmTransactionCallback() {
            @Override
            public void onTransactionBegin() {
                mFollowUp.setPointsCount(Integer.parseInt(mPointsEditText.getText().toString()));

                final FollowUpTemplateGrouping currentGrouping = mFollowUpTemplate.getGroupingList()
                        .get(mGroupingSpinner.getSelectedItemPosition());
                // get the selected comment
                final FollowUpTemplateComment selectedComment = getCurrentSelectedComment();
                mFollowUp.setComment(selectedComment.getComment());
                mFollowUp.setCommentKey(selectedComment.getKey());
                mFollowUp.setConsequence(mConsequenceList.get(mConsequenceSpinner.getSelectedItemPosition()).getConsequence());
                mFollowUp.setConsequenceKey(mConsequenceList.get(mConsequenceSpinner.getSelectedItemPosition()).getKey());
                mFollowUp.setGrouping(currentGrouping.getGrouping());
                mFollowUp.setGroupingKey(currentGrouping.getKey());
                mFollowUp.setDetails(mDetailEditText.getText().toString());
                // Date, hour and minute are stored separately from the same calendar, matching how
                // initData reads them back.
                mFollowUp.setDate(mDateCalendar.getTime());
                mFollowUp.setHour(mDateCalendar.get(Calendar.HOUR_OF_DAY));
                mFollowUp.setMin(mDateCalendar.get(Calendar.MINUTE));
            }
        });

        // Sending requires a date on the follow-up.
        if (mFollowUp.getDate() == null) {
            Logg.i(TAG, "Can't send follow up : date is null");
            return;
        }

        Logg.i(TAG, "send follow up data=" + mFollowUp);
        // New follow-ups are sent under the student key, edited ones under their own follow-up
        // key.
        mNetworkManager.sendFollowUp(mFollowUpKey == null ? mStudentKey : mFollowUpKey, mFollowUp,
                new GenericNetworkCallback<NetworkGenericResponse>() {
                    @Override
                    public void onNetworkResult(final NetworkGenericResponse response) {
                        AddFollowUpActivity.this.hideProgressDialog();
                        // RESULT_OK tells the launching screen the follow-up was saved before this
                        // screen closes.
                        AddFollowUpActivity.this.setResult(RESULT_OK);
                        AddFollowUpActivity.this.finish();
                    }

                    @Override
                    public void onNetworkError(final NetworkError networkError) {
                        AddFollowUpActivity.this.hideProgressDialog();
                        // On failure the screen stays open with the form intact so the user can
                        // send again.
                        AddFollowUpActivity.this.showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.add_followup_send_error), R.string.general_ok, null);
                    }
                });
    }

    @Override
    public void onNetworkResult(final List<NetworkFollowUpTemplate> response) {
        // Template fetch succeeded; initData reads the template from the local database, not from
        // the response argument.
        hideProgressDialog();
        // positive result, initialize components with data
        initData();
    }

    @Override
    public void onNetworkError(final NetworkError networkError) {
        hideProgressDialog();
        // handleServiceNotAvailable may handle the error itself; the generic alert appears only
        // when it returns false, and the form stays unpopulated either way.
        if (!handleServiceNotAvailable(networkError)) {
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_ok, null);
        }
    }
}
