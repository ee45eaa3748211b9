/*
 * Screen for creating a new follow-up entry for a student or editing an existing one. onCreate
 * reads the intent extras and loads the stored follow-up when one is being edited, then either
 * starts a network refresh of the follow-up template (whose callback calls initData) or calls
 * initData straight away. initData fills the grouping, comment and consequence spinners from the
 * stored template, and choosing a grouping rebuilds the comment spinner. sendClicked checks the
 * points against the template limits and copies the form values into mFollowUp inside database
 * transactions. It then sends the entry and closes with RESULT_OK on success, so initData must
 * have set mFollowUpTemplate and mConsequenceList before a send can work.
 */
package com.ixlavio.scolarit.coba.activity;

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
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * Acts as its own callback for the template fetch started in startUpdate.
 */
public class AddFollowUpActivity extends BaseActivity implements GenericNetworkCallback<List<NetworkFollowUpTemplate>> {

    private static final String TAG = AddFollowUpActivity.class.getName();
    @BindView(R.id.send_layout) ViewGroup mSendLayout;
    @BindView(R.id.grouping_spinner) AppCompatSpinner mGroupingSpinner;
    @BindView(R.id.comment_spinner) AppCompatSpinner mCommentSpinner;
    @BindView(R.id.consequence_layout) ViewGroup mConsequenceLayout;
    @BindView(R.id.consequence_separator) View mConsequenceSeparator;
    @BindView(R.id.consequence_spinner) AppCompatSpinner mConsequenceSpinner;
    @BindView(R.id.detail_edittext) WEditText mDetailEditText;
    @BindView(R.id.note_edittext) WEditText mNoteEditText;
    @BindView(R.id.points_text) WEditText mPointsEditText;
    @BindView(R.id.points_button) TextView mPointsButton;
    @BindView(R.id.date_text) WTextView mDateText;
    @BindView(R.id.hour_text) WTextView mHourText;
    @BindView(R.id.max_points_text) WTextView mMaxPoints;
    @BindView(R.id.min_points_text) WTextView mMinPoints;
    /**
     * Target of the send call for new follow-ups; set only when the EXTRA_STUDENT_KEY extra is
     * present.
     */
    private String mStudentKey;
    private int mStudentSchool;
    /**
     * Starts as an empty FollowUp, is replaced by the stored one in edit mode, and receives every
     * form value in sendClicked's second transaction.
     */
    private FollowUp mFollowUp;
    /**
     * Single holder of the chosen date and time; both picker dialogs change it in place and
     * sendClicked reads it.
     */
    private Calendar mDateCalendar;
    private FollowUpTemplate mFollowUpTemplate;
    /**
     * Template consequences with a blank entry inserted at index 0, so a spinner position maps
     * straight onto this list.
     */
    private ArrayList<FollowUpTemplateConsequence> mConsequenceList;
    /**
     * Non-null means edit mode: spinners, points and date pickers are locked, and this key
     * replaces the student key as the send target.
     */
    private String mFollowUpKey;
    /**
     * Created lazily and set to null on unregister, so each register after an unregister builds a
     * fresh watcher.
     */
    private TextWatcher mPointTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_follow_up);
        ButterKnife.bind(this);
        setTitle(mLangUtils.getString(R.string.add_followup_title));
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        if (getIntent() != null && getIntent().hasExtra("EXTRA_STUDENT_KEY")){
            mStudentKey = getIntent().getStringExtra("EXTRA_STUDENT_KEY");
            // Falls back to school 0 when the extra is absent; initData uses this value to pick
            // the template.
            mStudentSchool = getIntent().getIntExtra("EXTRA_STUDENT_SCHOOL_KEY",0);
            Logg.w(TAG, "studentKey=" + mStudentKey + " mStudentSchool="+mStudentSchool);
        }
        mFollowUp = new FollowUp();
        if (getIntent() != null && getIntent().hasExtra("EXTRA_FOLLOWUP_KEY")) {
            mFollowUpKey = getIntent().getStringExtra("EXTRA_FOLLOWUP_KEY");
            mFollowUp = mDatabaseManager.getFollowUp(mFollowUpKey);
            Logg.w(TAG,"edit mFollowUp="+mFollowUp);
        }
        mDateCalendar = Calendar.getInstance();
        // When a fetch starts, initData runs later from onNetworkResult, so it is called here only
        // when no update is allowed, using the template already stored.
        if(!startUpdate(false)){
            initData();
        }
        initColors();
    }

    private void initColors(){
        // setBackground needs API level 16 (JELLY_BEAN); older devices get the plain primary color
        // instead of the selector.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mSendLayout.setBackground(mColorManager.getPrimarySelector());
        }
        else{
            mSendLayout.setBackgroundColor(ColorManager.getPrimaryColor());
        }
    }

    private boolean startUpdate(boolean force){
        if(UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.FOLLOW_UP_TEMPLATE, force)){
            showProgressDialog();
            mNetworkManager.getFollowUpTemplate(this);
            return true;
        }
        return false;
    }

    private void initData(){
        mFollowUpTemplate = mDatabaseManager.getFollowUpTemplate(mStudentSchool);
        // Without a template the form stays unpopulated and only an error alert is shown.
        if(mFollowUpTemplate == null){
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_ok, null);
            return;
        }
        Logg.d(TAG,"initData mFollowUpTemplate="+mFollowUpTemplate);
        mMinPoints.setTranslateText(R.string.add_followup_min_points,mFollowUpTemplate.getMinPoints());
        mMaxPoints.setTranslateText(R.string.add_followup_max_points,mFollowUpTemplate.getMaxPoints());
        mConsequenceLayout.setVisibility(mFollowUpTemplate.isConsequenceDisplayed() ? View.VISIBLE : View.GONE);
        mConsequenceSeparator.setVisibility(mFollowUpTemplate.isConsequenceDisplayed() ? View.VISIBLE : View.GONE);
        List<String> groupingList = new ArrayList<>();
        // The selection stays at index 0 when no grouping key matches, which is the case for a
        // new, empty follow-up.
        int selectedGroupingIndex = 0, idx = 0;
        for (FollowUpTemplateGrouping grouping : mFollowUpTemplate.getGroupingList()){
            groupingList.add(grouping.getGrouping()+" - "+grouping.getDescription());
            if(grouping.getKey().equals(mFollowUp.getGroupingKey())){
                selectedGroupingIndex = idx;
            }
            idx++;
        }
        initSpinner(mGroupingSpinner, groupingList, selectedGroupingIndex);
        // Empty first entry lets the user pick no consequence
        mConsequenceList = new ArrayList<>(mFollowUpTemplate.getConsequenceList());
        mConsequenceList.add(0, new FollowUpTemplateConsequence());
        // Each grouping selection rebuilds the comment spinner from the comments of that grouping,
        // keeping the two spinners in step.
        mGroupingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                List<String> commentList = new ArrayList<>();
                // The spinner list was built in the same order as getGroupingList, so the position
                // indexes it directly.
                FollowUpTemplateGrouping grouping = mFollowUpTemplate.getGroupingList().get(position);
                int selectedCommentIndex = 0, idx = 0;
                for (FollowUpTemplateComment comment : mFollowUpTemplate.getCommentList()){
                    // Only comments whose grouping code equals the selected one are kept, and idx
                    // counts kept comments only. Example: comments A(g1), B(g2), C(g1) with g1
                    // selected give the list [A, C], and a stored comment key of C selects index
                    // 1.
                    if(!comment.getGrouping().equals(grouping.getGrouping())){
                        continue;
                    }
                    commentList.add(comment.getComment()+" - "+comment.getDescription());
                    if(comment.getKey().equals(mFollowUp.getCommentKey())){
                        selectedCommentIndex = idx;
                    }
                    idx++;
                }
                initSpinner(mCommentSpinner, commentList, selectedCommentIndex);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        List<String> consequenceList = new ArrayList<>();
        int selectedConsequenceIndex = 0, consequenceIdx = 0;
        for (FollowUpTemplateConsequence consequence : mConsequenceList){
            // The blank placeholder is shown as an empty row rather than " - ".
            if (consequence.getConsequence().isEmpty() && consequence.getDescription().isEmpty()) {
                consequenceList.add("");
            } else{
                consequenceList.add(consequence.getConsequence()+" - "+consequence.getDescription());
            }
            // The key is compared only when the stored follow-up has a consequence, so a follow-up
            // without one keeps index 0, the blank entry.
            if(mFollowUp.getConsequence() != null && mFollowUp.getConsequenceKey().equals(consequence.getKey())){
                selectedConsequenceIndex = consequenceIdx;
            }
            consequenceIdx++;
        }
        initSpinner(mConsequenceSpinner, consequenceList, selectedConsequenceIndex);
        // Hour and minute are stored apart from the date, so they are applied after setTime
        // overwrites the calendar.
        if(mFollowUp.getDate() != null){
            mDateCalendar.setTime(mFollowUp.getDate());
            mDateCalendar.set(Calendar.HOUR_OF_DAY, mFollowUp.getHour());
            mDateCalendar.set(Calendar.MINUTE, mFollowUp.getMin());
        }
        updateDateDisplay(mDateCalendar.getTime());
        mDetailEditText.setText(mFollowUp.getDetails());
        // Registered here so later typing in the points field triggers the range check.
        registerPointEditTextListener(true);
        // For a new follow-up, choosing a comment fills in that comment's default points. The
        // watcher is removed around setText so the prefill does not run the limit check and raise
        // an alert.
        mCommentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(mFollowUpKey == null) {
                    registerPointEditTextListener(false);
                    mPointsEditText.setText(String.valueOf(getCurrentSelectedComment().getPoints()));
                    registerPointEditTextListener(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // In edit mode the stored values are shown read-only and the stored points replace any
        // prefill.
        if(mFollowUpKey != null){
            mGroupingSpinner.setEnabled(false);
            mCommentSpinner.setEnabled(false);
            mConsequenceSpinner.setEnabled(false);
            mPointsEditText.setEnabled(false);
            Logg.d(TAG,"init followUp points = "+mFollowUp.getPointsCount());
            mPointsEditText.setText(String.valueOf(mFollowUp.getPointsCount()));
        }
        // Only sets the sign button here; the range check is skipped.
        updatePointsButton(false);
    }

    /**
     * Finds the comment by rebuilding the "comment - description" label within the selected
     * grouping and comparing it with the spinner text. The first comment with an identical label
     * wins, and null is returned when none matches.
     */
    private FollowUpTemplateComment getCurrentSelectedComment(){
        String currentCommentSpinnerSelection = mCommentSpinner.getSelectedItem().toString();
        for (FollowUpTemplateComment comment : mFollowUpTemplate.getCommentList()){
            if(!comment.getGrouping().equals(mFollowUpTemplate.getGroupingList().get(mGroupingSpinner.getSelectedItemPosition()).getGrouping())){
                continue;
            }
            String spinnerStr = comment.getComment()+" - "+comment.getDescription();
            Logg.w(TAG,"getCurrentSelectedComment spinnerStr = "+spinnerStr+" currentCommentSpinnerSelection="+currentCommentSpinnerSelection);
            if(spinnerStr.equals(currentCommentSpinnerSelection)){
                return comment;
            }
        }
        return null;
    }

    /**
     * Called in pairs (false, then true) around programmatic setText calls, so changes made by
     * code do not trigger updatePointsButton(true).
     */
    private void registerPointEditTextListener(boolean register){
        if(mPointTextWatcher == null){
            mPointTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updatePointsButton(true);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
        }
        if(register) {
            mPointsEditText.addTextChangedListener(mPointTextWatcher);
        } else{
            mPointsEditText.removeTextChangedListener(mPointTextWatcher);
            mPointTextWatcher = null;
        }
    }

    private void updateDateDisplay(final Date date){
        mDateText.setText(DateUtils.parseDateToDefaultFormat(date));
        mHourText.setText(DateUtils.parseDateToDefaultHourFormat(date));
    }

    private void showDateCalendarDialog(){
        if(mDateCalendar == null){
            mDateCalendar = Calendar.getInstance();
        }
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so the value is stored
                // unchanged; the hour and minute already in the calendar are kept.
                mDateCalendar.set(Calendar.YEAR, year);
                mDateCalendar.set(Calendar.MONTH, monthOfYear);
                mDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateDisplay(mDateCalendar.getTime());
            }

        };

        new DatePickerDialog(this, date,
                mDateCalendar.get(Calendar.YEAR),
                mDateCalendar.get(Calendar.MONTH),
                mDateCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showTimeCalendarDialog(){
        if(mDateCalendar == null){
            mDateCalendar = Calendar.getInstance();
        }
        TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minutes) {
                mDateCalendar.set(Calendar.HOUR_OF_DAY, hour);
                mDateCalendar.set(Calendar.MINUTE, minutes);
                updateDateDisplay(mDateCalendar.getTime());
            }
        };
        // The final true requests a 24-hour clock.
        new TimePickerDialog(this, timeListener,
                mDateCalendar.get(Calendar.HOUR_OF_DAY),
                mDateCalendar.get(Calendar.MINUTE), true).show();
    }

    /**
     * Returns false when the text is not an integer (an empty field included) or, with
     * checkLimits, when it falls outside the template range. Example: with min -5 and max 10,
     * typing 12 shows the error and clears the field. Clearing happens with the watcher removed,
     * so the empty text does not re-enter this method.
     */
    private boolean updatePointsButton(boolean checkLimits){
        int points;
        try {
            points = Integer.parseInt(mPointsEditText.getText().toString());
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        Logg.d(TAG,"updatePointsButton checkLimits="+checkLimits+" points="+points);
        if(checkLimits && (points < mFollowUpTemplate.getMinPoints() || points > mFollowUpTemplate.getMaxPoints())){
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.add_followup_points_error,mFollowUpTemplate.getMinPoints(),mFollowUpTemplate.getMaxPoints()), R.string.general_ok, null);
            registerPointEditTextListener(false);
            mPointsEditText.setText("");
            registerPointEditTextListener(true);
            return false;
        }
        // Zero counts as positive and shows "+".
        mPointsButton.setText(points >= 0 ? "+" : "-");
        return true;
    }

    private void initSpinner(AppCompatSpinner spinner, List<String> strings, int selectedIndex){
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // selectedIndex must lie within strings; every caller passes 0 or an index counted over
        // the same list.
        spinner.setSelection(selectedIndex);
    }

    @OnClick(R.id.date_text)
    void onDateClick(){
        // The date and hour can only be changed for new follow-ups.
        if(mFollowUpKey == null) {
            showDateCalendarDialog();
        }
    }

    @OnClick(R.id.hour_text)
    void onHourClick(){
        if(mFollowUpKey == null) {
            showTimeCalendarDialog();
        }
    }

    /**
     * Negates the entered points, treating unparsable text as 0. Example: 3 becomes -3. The
     * setText fires the watcher's range check. With min -5 and max 10, negating 8 gives -8, which
     * raises the alert and clears the field, and the explicit check below then fails quietly on
     * the empty text.
     */
    @OnClick(R.id.points_button)
    void changePointsSign(){
        int points;
        try {
            points = Integer.parseInt(mPointsEditText.getText().toString());
        } catch (Exception e){
            e.printStackTrace();
            points = 0;
        }
        mPointsEditText.setText(String.valueOf(-points));
        updatePointsButton(true);
    }

    @OnClick(R.id.send_layout)
    void sendClicked(){
        showProgressDialog();
        try {
            // This first transaction only parses the points to detect invalid text. A parse
            // exception caught here hides the progress dialog, shows the note error and calls
            // tryCancelTransaction so the begun transaction is abandoned.
            mDatabaseManager.executeInTransaction(new RealmTransactionCallback() {
                @Override
                public void onTransactionBegin() {
                    mFollowUp.setPointsCount(Integer.parseInt(mPointsEditText.getText().toString()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.add_followup_note_error), R.string.general_ok, null);
            mDatabaseManager.tryCancelTransaction();
            return;
        }
        // The range check runs before any other field is written, so a rejected value leaves
        // mFollowUp untouched apart from the points.
        if(!updatePointsButton(true)){
            hideProgressDialog();
            return;
        }
        // Copies all form values inside one transaction. Spinner position 0 on the consequence
        // spinner stores the blank placeholder's consequence and key.
        mDatabaseManager.executeInTransaction(new RealmTransactionCallback() {
            @Override
            public void onTransactionBegin() {
                mFollowUp.setPointsCount(Integer.parseInt(mPointsEditText.getText().toString()));
                FollowUpTemplateGrouping grouping = mFollowUpTemplate.getGroupingList().get(mGroupingSpinner.getSelectedItemPosition());
                FollowUpTemplateComment comment = getCurrentSelectedComment();
                mFollowUp.setComment(comment.getComment());
                mFollowUp.setCommentKey(comment.getKey());
                mFollowUp.setConsequence(mConsequenceList.get(mConsequenceSpinner.getSelectedItemPosition()).getConsequence());
                mFollowUp.setConsequenceKey(mConsequenceList.get(mConsequenceSpinner.getSelectedItemPosition()).getKey());
                mFollowUp.setGrouping(grouping.getGrouping());
                mFollowUp.setGroupingKey(grouping.getKey());
                mFollowUp.setDetails(mDetailEditText.getText().toString());
                mFollowUp.setDate(mDateCalendar.getTime());
                mFollowUp.setHour(mDateCalendar.get(Calendar.HOUR_OF_DAY));
                mFollowUp.setMin(mDateCalendar.get(Calendar.MINUTE));
            }
        });
        // The send is skipped when no date was stored.
        if(mFollowUp.getDate() == null){
            Logg.i(TAG,"Can't send follow up : date is null");
            return;
        }
        Logg.i(TAG,"send follow up data="+mFollowUp);
        // A new follow-up is sent against the student key, an edited one against its own follow-up
        // key.
        mNetworkManager.sendFollowUp(mFollowUpKey == null ? mStudentKey : mFollowUpKey, mFollowUp, new GenericNetworkCallback<NetworkGenericResponse>() {
            @Override
            public void onNetworkResult(NetworkGenericResponse result) {
                hideProgressDialog();
                // Returns success to the starting activity, then closes this screen.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onNetworkError(NetworkError error) {
                hideProgressDialog();
                showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.add_followup_send_error), R.string.general_ok, null);
            }
        });
    }

    /**
     * The fetched list is not used directly; initData reads the template back from the database.
     */
    @Override
    public void onNetworkResult(List<NetworkFollowUpTemplate> result) {
        hideProgressDialog();
        initData();
    }

    @Override
    public void onNetworkError(NetworkError error) {
        hideProgressDialog();
        // A generic alert is shown only when handleServiceNotAvailable returns false.
        if(!handleServiceNotAvailable(error)) {
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_ok, null);
        }
    }
}
