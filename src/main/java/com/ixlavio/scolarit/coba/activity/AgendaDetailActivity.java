/*
 * Shows one agenda item, loaded by the key passed in the starting intent, and lets the user edit a
 * memo, set or clear a reminder, message the item's teachers and, when allowed, declare an
 * absence. onCreate binds the views and loads mAgenda, then initViews fills every section from it
 * and attaches the listeners. Memo and reminder edits are written straight into mAgenda inside
 * Realm transactions. The absence section keeps its controls consistent through
 * refreshAbsenceViews, which each checkbox, spinner and editor change calls. Absence types and the
 * absence declaration go through mNetworkManager with callbacks that close the progress dialog and
 * report errors.
 */
package com.ixlavio.scolarit.coba.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.model.AgendaBase;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.model.Teacher;
import com.ixlavio.scolarit.coba.model.network.NetworkAgendaPeriodType;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.network.NetworkManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.TextUtils;
import com.ixlavio.scolarit.coba.utils.UserHelper;
import com.ixlavio.scolarit.coba.utils.Utils;
import com.ixlavio.scolarit.coba.utils.adapter.AbsenceTypeAdapter;
import com.ixlavio.scolarit.coba.views.WButton;
import com.ixlavio.scolarit.coba.views.WCheckBox;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * View to handle details of an agenda item.
 */
public class AgendaDetailActivity extends BaseActivity
{
    /**
     * Log tag built from the class's canonical name, used by the agenda and absence debug logs
     * below.
     */
    private final static String TAG = AgendaDetailActivity.class.getCanonicalName();

    /**
     * Every view field below is injected by ButterKnife.bind in onCreate, so each one is null
     * until that call has run.
     */
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.time_image)
    ImageView mTimeImage;
    @BindView(R.id.time_text)
    TextView mTimeText;
    @BindView(R.id.period_text)
    TextView mPeriodText;
    @BindView(R.id.notification_layout)
    ViewGroup mNotificationLayout;
    @BindView(R.id.notification_image)
    ImageView mNotificationImage;
    @BindView(R.id.notification_text)
    TextView mNotificationText;
    @BindView(R.id.place_layout)
    ViewGroup mPlaceLayout;
    @BindView(R.id.place_image)
    ImageView mPlaceImage;
    @BindView(R.id.place_text)
    TextView mPlaceText;
    @BindView(R.id.person_image)
    ImageView mTeacherImage;
    @BindView(R.id.person_text)
    TextView mTeacherText;
    @BindView(R.id.person_layout)
    ViewGroup mPersonLayout;
    @BindView(R.id.code_image)
    ImageView mCodeImage;
    @BindView(R.id.code_text)
    TextView mCodeText;
    @BindView(R.id.code_layout)
    ViewGroup mCodeLayout;
    @BindView(R.id.memo_image)
    ImageView mMemoImage;
    @BindView(R.id.memo_text)
    AppCompatEditText mMemoEditText;
    @BindView(R.id.close_image)
    ImageView mCloseImage;
    @BindView(R.id.absence_spinner)
    AppCompatSpinner mAbsenceSpinner;
    @BindView(R.id.absence_layout)
    ViewGroup mAbsenceLayout;
    @BindView(R.id.absence_text)
    TextView mAbsenceText;
    @BindView(R.id.absence_checkbox)
    WCheckBox mAbsenceCheckbox;
    @BindView(R.id.absence_image)
    ImageView mAbsenceImage;
    @BindView(R.id.absence_separator)
    View mAbsenceSeparator;
    @BindView(R.id.absence_html_editor)
    RichEditor mAbsenceHtmlEditor;
    @BindView(R.id.send_button)
    WButton mSendAbsenceButton;
    @BindView(R.id.load_absence_type_button)
    WButton mLoadAbsenceTypeButton;
    @BindView(R.id.load_absence_type_text)
    TextView mLoadAbsenceTypeText;

    /** Agenda we are viewing. */
    AgendaBase mAgenda;

    /** Reminder currently selected. */
    private int mReminderSelectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the annotated ids
        // up in the inflated view tree.
        setContentView(R.layout.activity_agenda_detail_activity);
        ButterKnife.bind(this);

        // The item key comes from the "EXTRA_DATA" string extra. initViews reads mAgenda without a
        // null check, so the caller must pass a key that mDatabaseManager can resolve.
        String eventKey = getIntent().getStringExtra("EXTRA_DATA");
        mAgenda = mDatabaseManager.getAgenda(eventKey);

        // The support action bar can be absent depending on the theme, so the up button is only
        // enabled when one exists.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // initViews runs after mAgenda is loaded, because almost every view it fills is read from
        // the agenda.
        initViews();
        initPiwik();
    }

    private void initPiwik()
    {
        // Sends one tracking event each time the screen is created.
        trackPiwikEvent("Consulter un item de l'agenda");
    }

    /**
     * View initialization.
     */
    private void initViews()
    {
        // One colour, looked up from the agenda's session key, tints all section icons and the
        // memo underline. Items from the same session therefore share a colour.
        final int sessionColor = mColorManager.findColor(mAgenda.getSessionKey());

        // Set image colors
        mTimeImage.setImageDrawable(ImageUtils.changeDrawableColor(this, R.drawable.ic_time, sessionColor));
        mTeacherImage.setImageDrawable(ImageUtils.changeDrawableColor(this, R.drawable.ic_person, sessionColor));
        mPlaceImage.setImageDrawable(ImageUtils.changeDrawableColor(this, R.drawable.ic_place, sessionColor));
        mNotificationImage.setImageDrawable(ImageUtils.changeDrawableColor(this, R.drawable.ic_notifications, sessionColor));
        mMemoImage.setImageDrawable(ImageUtils.changeDrawableColor(this, R.drawable.ic_memo, sessionColor));
        mCodeImage.setImageDrawable(ImageUtils.changeDrawableColor(this, R.drawable.ic_note, sessionColor));
        mCloseImage.setImageDrawable(ImageUtils.changeDrawableColor(this, R.drawable.ic_close_white_18dp, sessionColor));
        mAbsenceImage.setImageDrawable(ImageUtils.changeDrawableColor(this, R.drawable.ic_memo, sessionColor));

        // colorize memo bar
        mMemoEditText.getBackground().setColorFilter(sessionColor, PorterDuff.Mode.SRC_ATOP);

        // Memo
        mMemoEditText.setText(mAgenda.getMemo());
        Logg.d(TAG, "agenda=" + mAgenda);

        // getCode and getGroup must be non-null here. The code row is hidden only when both are
        // empty, so a group alone still shows it.
        if(mAgenda.getCode().isEmpty() && mAgenda.getGroup().isEmpty()){
            mCodeLayout.setVisibility(View.GONE);
        }else {
            mCodeLayout.setVisibility(View.VISIBLE);
        }
        // The group gets a leading dash and is appended only for teacher users. For example, code
        // "MAT1" with group "02" shows "MAT1-02" to a teacher and "MAT1" to anyone else.
        String group = (mAgenda.getGroup().isEmpty()) ? "" : "-"+mAgenda.getGroup();
        String code = (Utils.getUserType() == Utils.USER_TYPE.TEACHER) ? mAgenda.getCode() + group : mAgenda.getCode();
        mCodeText.setText(mLangUtils.getString(R.string.session_widget_code, code));
        // The watcher is attached after the stored memo has been put into the field, so loading
        // the text does not write it back. After that, each keystroke runs its own Realm
        // transaction and sends a tracking event.
        mMemoEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // The memo setter runs inside beginTransaction/commitTransaction, as every write
                // to mAgenda in this class does. Realm rejects writes to managed objects made
                // outside a transaction.
                Realm realm = DatabaseManager.getInstance().getRealm();
                realm.beginTransaction();
                mAgenda.setMemo(charSequence.toString());
                trackPiwikEvent("Ajouter un mémo dans l'agenda");
                realm.commitTransaction();
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });

        // Only session types "1", "2" and "3" get a label. Any other value leaves labelSession
        // empty, so a title "Math" with type "4" is shown as "Math " with a trailing space from
        // the "%s %s" format.
        String labelSession = "";
        if( mAgenda.getTypeSession().equals("1")){
            labelSession= mLangUtils.getString(R.string.agenda_type_session_1);
        }else if ( mAgenda.getTypeSession().equals("2")){
            labelSession= mLangUtils.getString(R.string.agenda_type_session_2);
        }else if ( mAgenda.getTypeSession().equals("3")){
            labelSession= mLangUtils.getString(R.string.agenda_type_session_3);
        }

        mTitleText.setText(String.format("%s %s", mAgenda.getTitle(),labelSession));
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle(mLangUtils.getString(R.string.dialog_event_title));
        }

        // Date / time
        if (mAgenda.isFullDay())
        {
            // Full-day items show only the capitalized date. Timed items also show their start and
            // end hours, each formatted by DateUtils.getFormattedHour for this context.
            mTimeText.setText(mLangUtils.getString(R.string.event_dialog_time_full_day, TextUtils.capitalize(DateUtils.getFullDayMonthAndYearFromDate(mAgenda.getDate()))));
        }
        else
        {
            mTimeText.setText(
                    mLangUtils.getString(R.string.event_dialog_time, TextUtils.capitalize(DateUtils.getFullDayMonthAndYearFromDate(mAgenda.getDate())),
                            DateUtils.getFormattedHour(this, mAgenda.getStartHour(), mAgenda.getStartMin()),
                            DateUtils.getFormattedHour(this, mAgenda.getEndHour(), mAgenda.getEndMin())));
        }
        // The period line is shown only when a period number exists; otherwise it is removed from
        // the layout.
        if(!mAgenda.getPeriodNumber().isEmpty()){
            mPeriodText.setText(mLangUtils.getString(R.string.agenda_period_number, mAgenda.getPeriodNumber()));
        }else{
            mPeriodText.setVisibility(View.GONE);
        }

        // The reminder row is hidden for full-day items, so the reminder dialog and saveReminder
        // are reached only for items with a start time.
        mNotificationLayout.setVisibility(mAgenda.isFullDay() ? View.GONE : View.VISIBLE);

        // Place
        mPlaceText.setText(mAgenda.getPlaceListAsString());

        // Teacher
        mTeacherText.setText(mAgenda.getTeacherListAsString());
        // Tapping the teacher text opens WriteMessageActivity, prefilled with one receiver per
        // teacher. It does so only when email or send-message is both enabled for the selected
        // user and allowed in this context. When neither pair holds, the tap does nothing.
        mTeacherText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (NavigationManager.enabledForUser(Constants.FEATURE.EMAILS, UserHelper.getSelectedUserKey()) && NavigationManager.allowed(AgendaDetailActivity.this, Constants.FEATURE.EMAILS) ||
                        NavigationManager.enabledForUser(Constants.FEATURE.SEND_MESSAGE, UserHelper.getSelectedUserKey()) && NavigationManager.allowed(AgendaDetailActivity.this, Constants.FEATURE.SEND_MESSAGE))
                {
                    Intent intent = new Intent(AgendaDetailActivity.this, WriteMessageActivity.class);
                    ArrayList<InboxReceiver> inboxReceivers = new ArrayList<>();
                    for (Teacher teacher : mAgenda.getTeacherList())
                    {
                        InboxReceiver receiver = new InboxReceiver();
                        receiver.setId(teacher.getId());
                        receiver.setName(teacher.getName());
                        inboxReceivers.add(receiver);
                    }
                    intent.putParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER", inboxReceivers);
                    startActivity(intent);
                }
            }
        });
        // With several teachers, the names are joined with ", " and replace the text set from
        // getTeacherListAsString. The count check skips the separator after the last name, so
        // three teachers A, B and C give "A, B, C".
        if (mAgenda.getTeacherList().size() > 1)
        {
            StringBuilder teachersNameBuilder = new StringBuilder();
            int nbTeachers = mAgenda.getTeacherList().size();
            int count = 0;
            for (Teacher teacher : mAgenda.getTeacherList())
            {
                teachersNameBuilder.append(teacher.getName());
                if (count < (nbTeachers - 1))
                {
                    teachersNameBuilder.append(", ");
                }
                count++;
            }
            mTeacherText.setText(teachersNameBuilder.toString());
        }
        else if (!mAgenda.getTeacherList().isEmpty())
        {
            mTeacherText.setText(mAgenda.getTeacherList().get(0).getName());
        }

        // The place and person rows are removed when their list is null or empty.
        mPlaceLayout.setVisibility(mAgenda.getPlaceList() != null && !mAgenda.getPlaceList().isEmpty() ? View.VISIBLE : View.GONE);
        mPersonLayout.setVisibility(mAgenda.getTeacherList() != null && !mAgenda.getTeacherList().isEmpty() ? View.VISIBLE : View.GONE);

        // Reminder
        refreshReminder();

        // Same receiver building as the teacher text, but the feature check uses
        // enabledForAtLeastOneUser instead of the selected user's key.
        mPersonLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.EMAILS) && NavigationManager.allowed(AgendaDetailActivity.this, Constants.FEATURE.EMAILS) || NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.SEND_MESSAGE) && NavigationManager.allowed(AgendaDetailActivity.this, Constants.FEATURE.SEND_MESSAGE))
                {
                    Intent intent = new Intent(AgendaDetailActivity.this, WriteMessageActivity.class);
                    ArrayList<InboxReceiver> inboxReceivers = new ArrayList<>();
                    for (Teacher teacher : mAgenda.getTeacherList())
                    {
                        InboxReceiver receiver = new InboxReceiver();
                        receiver.setId(teacher.getId());
                        receiver.setName(teacher.getName());
                        inboxReceivers.add(receiver);
                    }
                    intent.putParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER", inboxReceivers);
                    startActivity(intent);
                }
            }
        });

        // Reminder
        mNotificationLayout.setOnClickListener(view -> new AlertDialog.Builder(this)
                .setSingleChoiceItems(
                    new String[]{mLangUtils.getString(R.string.reminder_time_1), mLangUtils.getString(R.string.reminder_time_2), mLangUtils.getString(R.string.reminder_time_3), mLangUtils.getString(R.string.reminder_time_4), mLangUtils.getString(R.string.reminder_time_5), mLangUtils.getString(R.string.reminder_time_6)},
                    mReminderSelectedPosition, null)
                .setPositiveButton(R.string.general_ok, (dialog, which) -> {
                    // The dialog preselects mReminderSelectedPosition. That field starts at -1 and
                    // is not derived from the stored reminder date, so a fresh screen opens with
                    // nothing checked.
                    dialog.dismiss();
                    // getCheckedItemPosition returns -1 when nothing is checked, so pressing OK
                    // without choosing an option reaches saveReminder(-1) and clears the reminder.
                    mReminderSelectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    saveReminder(mReminderSelectedPosition);
                    refreshReminder();
                })
                .show());
        mCloseImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The close icon clears the stored reminder date and then refreshes the row, which
                // hides the icon again.
                saveReminder(-1);
                refreshReminder();
            }
        });

        // Absence management
        boolean shouldDisplayAbsentInfo = mAgenda.isAbsent() || mAgenda.isComposeAbsenceEnabled();
        // The absence section appears when the teacher marked the item absent or when the user may
        // compose an absence. Otherwise both the layout and its separator are removed.
        if (shouldDisplayAbsentInfo)
        {
            mSendAbsenceButton.setBackgroundColor(ColorManager.getPrimaryColor());
            // The checkbox, send button and editor input are all tied to isComposeAbsenceEnabled.
            // Without it, the editor is only a read-only display of the stored absence note HTML.
            mAbsenceCheckbox.setVisibility(mAgenda.isComposeAbsenceEnabled() ? View.VISIBLE : View.GONE);
            mAbsenceHtmlEditor.setEnabled(mAgenda.isComposeAbsenceEnabled());
            mAbsenceHtmlEditor.setFocusable(mAgenda.isComposeAbsenceEnabled());
            mAbsenceHtmlEditor.setClickable(mAgenda.isComposeAbsenceEnabled());
            mAbsenceHtmlEditor.setLongClickable(mAgenda.isComposeAbsenceEnabled());
            mAbsenceHtmlEditor.setHtml(mAgenda.getAbsentNoteHTML());
            mAbsenceHtmlEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener()
            {
                @Override
                public void onTextChange(String text)
                {
                    refreshAbsenceViews();
                }
            });
            mAbsenceText.setText(mLangUtils.getString(mAgenda.isAbsent() ? R.string.agenda_absence_teacher : R.string.agenda_absence_declare));
            mAbsenceText.setVisibility(mAgenda.isComposeAbsenceEnabled() || mAgenda.isAbsent() ? View.VISIBLE : View.GONE);
            mAbsenceImage.setVisibility(mAgenda.isComposeAbsenceEnabled() || mAgenda.isAbsent() ? View.VISIBLE : View.GONE);
            // The type button shows the stored period type title, or the generic select label when
            // that title is null or empty.
            mLoadAbsenceTypeButton.setText((null != mAgenda.getTypePeriodTitle()) && !mAgenda.getTypePeriodTitle().isEmpty() ? mAgenda.getTypePeriodTitle() : mLangUtils.getString(R.string.general_select));
            mSendAbsenceButton.setVisibility(mAgenda.isComposeAbsenceEnabled() ? View.VISIBLE : View.GONE);
            mLoadAbsenceTypeText.setText(mAgenda.getTypePeriodTitle());
            refreshAbsenceViews();
            mAbsenceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {
                    refreshAbsenceViews();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {
                    refreshAbsenceViews();
                }
            });
            mAbsenceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b)
                {
                    refreshAbsenceViews();
                }
            });
            // The checkbox is set after its listener is attached, so restoring a stored absence
            // also runs refreshAbsenceViews.
            mAbsenceCheckbox.setChecked(mAgenda.isAbsent());
        }
        else
        {
            mAbsenceLayout.setVisibility(View.GONE);
            mAbsenceSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Refresh UI when the user is interacting with the absence type checkbox or spinner.
     */
    private void refreshAbsenceViews()
    {
        // Recomputes the absence controls from the checkbox, the spinner's selected type and the
        // editor content. It is called on every change to any of them.
        boolean isAbsent = mAbsenceCheckbox.isChecked();

        // Get absence type key from spinner
        String absenceTypeKey = "";
        // Before the types are loaded the spinner has no adapter and the key stays empty. The same
        // lookup is repeated in sendAgendaAbsence, so both always agree on the selected type.
        if (mAbsenceSpinner.getAdapter() != null)
        {
            NetworkAgendaPeriodType periodType = ((AbsenceTypeAdapter) mAbsenceSpinner.getAdapter()).getItem(mAbsenceSpinner.getSelectedItemPosition());
            if (periodType != null)
            {
                absenceTypeKey = periodType.getKey();
            }
        }

        // The send button can be pressed only if the user is present (then nothing to do) or if he is absent and give an absence type and an absence note.
        mSendAbsenceButton.setEnabled(!isAbsent || (!mAbsenceHtmlEditor.getHtml().isEmpty() && !absenceTypeKey.isEmpty()));
        // The note editor is shown only while the checkbox is checked.
        mAbsenceHtmlEditor.setVisibility(isAbsent ? View.VISIBLE : View.GONE);
        // The spinner shows only when composing is allowed, the checkbox is checked and a loaded
        // adapter has at least one type.
        mAbsenceSpinner.setVisibility(mAgenda.isComposeAbsenceEnabled() && (isAbsent && ((mAbsenceSpinner.getAdapter() != null) && (mAbsenceSpinner.getAdapter().getCount() > 0))) ? View.VISIBLE : View.GONE);
        mLoadAbsenceTypeButton.setVisibility(mAgenda.isComposeAbsenceEnabled() && isAbsent && mAbsenceSpinner.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        // The read-only type title shows only when composing is not allowed and the item is
        // already absent.
        mLoadAbsenceTypeText.setVisibility(mAgenda.isComposeAbsenceEnabled() || !mAgenda.isAbsent() ? View.GONE : View.VISIBLE);
        // The button colour follows the enabled state computed above: primary colour when enabled,
        // dark grey when disabled.
        mSendAbsenceButton.setBackgroundColor(mSendAbsenceButton.isEnabled() ? ColorManager.getPrimaryColor() : getResources().getColor(R.color.dark_grey));
    }

    /**
     * Called when the user is clicking on the send button.
     */
    @OnClick(R.id.send_button)
    public void sendAgendaAbsence()
    {
        // The progress dialog opens before the request and is closed in both callbacks. The
        // checkbox state, selected type key and editor HTML are sent together for this agenda id.
        showProgressDialog();
        String absenceTypeKey = "";
        if (mAbsenceSpinner.getAdapter() != null)
        {
            NetworkAgendaPeriodType periodType = ((AbsenceTypeAdapter) mAbsenceSpinner.getAdapter()).getItem(mAbsenceSpinner.getSelectedItemPosition());
            if (periodType != null)
            {
                absenceTypeKey = periodType.getKey();
            }
        }
        Logg.w(TAG, "agendaKey=" + mAgenda.getId() + " isAbsent=" + mAbsenceCheckbox.isChecked() + " periodKey=" + absenceTypeKey + " note=" + mAbsenceHtmlEditor.getHtml());
        mNetworkManager.sendAgendaAbsence(mAgenda.getId(), mAbsenceCheckbox.isChecked(), absenceTypeKey, mAbsenceHtmlEditor.getHtml(), new GenericCallback()
        {
            @Override
            public void onSuccess()
            {
                trackPiwikEvent("Déclarer une absence");
                hideProgressDialog();
                showAlertDialog(R.string.agenda_absence_declare, mLangUtils.getString(R.string.general_success), R.string.general_ok, null);
                // On success the screen stays open, but the result is set to RESULT_OK, so a
                // caller that started it for a result sees that an absence was sent.
                setResult(RESULT_OK);
            }

            @Override
            public void onError()
            {
                hideProgressDialog();
                // Network availability is checked only after a failure, to choose between the
                // generic error message and the no-internet message.
                if (NetworkManager.isNetworkAvailable(getApplicationContext()))
                {
                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_ok, null);
                }
                else
                {
                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_no_internet), R.string.general_ok, null);
                }
            }
        });
    }

    /**
     * Called when the user is clicking on the load absence types button.
     */
    @OnClick(R.id.load_absence_type_button)
    public void onLoadAbsenceTypeButtonClicked()
    {
        showProgressDialog();
        // Requests the absence period types for the item's session. On success the load button is
        // replaced by a spinner over the returned types.
        mNetworkManager.getAgendaPeriodTypes(mAgenda.getSessionKey(), new GenericNetworkCallback<List<NetworkAgendaPeriodType>>()
        {
            @Override
            public void onNetworkResult(List<NetworkAgendaPeriodType> periodTypes)
            {
                hideProgressDialog();
                mLoadAbsenceTypeButton.setVisibility(View.GONE);
                AbsenceTypeAdapter spinnerAdapter = new AbsenceTypeAdapter(getApplicationContext(), periodTypes);
                mAbsenceSpinner.setAdapter(spinnerAdapter);
                // For an already absent item, the stored type key is searched in the returned list
                // and selected. For example, keys [A, B, C] with stored key B select index 1. If
                // nothing matches, the selection is left as it is.
                if (mAgenda.isAbsent())
                {
                    int index = 0;
                    for (NetworkAgendaPeriodType type : periodTypes)
                    {
                        if (type.getKey().equals(mAgenda.getTypePeriodKey()))
                        {
                            mAbsenceSpinner.setSelection(index);
                            break;
                        }
                        index++;
                    }
                }
                mAbsenceSpinner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNetworkError(NetworkError error)
            {
                hideProgressDialog();
                // Handles errors the same way as sendAgendaAbsence: the progress dialog closes and
                // the message depends on connectivity.
                if (NetworkManager.isNetworkAvailable(getApplicationContext()))
                {
                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_ok, null);
                }
                else
                {
                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_no_internet), R.string.general_ok, null);
                }
            }
        });
    }

    /**
     * Save the reminder date of the agenda item and set the alarm.
     *
     * @param position Go back to XX minutes/hours/day/week, or -1 to remove the reminder
     */
    final void saveReminder(int position)
    {
        // Position -1 only sets the reminder date to null. Positions 0 to 5 match the six dialog
        // choices in order: 15 and 30 minutes, 1 and 4 hours, 1 day and 1 week before the start.
        Realm realm = DatabaseManager.getInstance().getRealm();

        if (position == -1)
        {
            realm.beginTransaction();
            mAgenda.setReminderDate(null);
            realm.commitTransaction();
        }
        else
        {
            trackPiwikEvent("Ajouter un rappel dans l'agenda");
            // Calendar
            Calendar calendar = Calendar.getInstance();
            // The reminder starts from the item's date with its start hour and minute applied. For
            // example, a start of 10:30 with position 2 gives 09:30 on the same day, and position
            // 4 gives 10:30 the day before.
            calendar.setTime(mAgenda.getDate());
            calendar.set(Calendar.MINUTE, mAgenda.getStartMin());
            calendar.set(Calendar.HOUR_OF_DAY, mAgenda.getStartHour());
            switch (position)
            {
                case 0:
                    calendar.add(Calendar.MINUTE, -15);
                    break;
                case 1:
                    calendar.add(Calendar.MINUTE, -30);
                    break;
                case 2:
                    calendar.add(Calendar.HOUR, -1);
                    break;
                case 3:
                    calendar.add(Calendar.HOUR, -4);
                    break;
                case 4:
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                    break;
                case 5:
                    calendar.add(Calendar.WEEK_OF_YEAR, -1);
                    break;
            }

            // The alarm is scheduled from the computed calendar before the same instant is stored
            // as the reminder date.
            Utils.setAlarm(calendar);

            realm.beginTransaction();
            mAgenda.setReminderDate(calendar.getTime());
            realm.commitTransaction();
        }
    }

    /**
     * Update reminder display.
     */
    final void refreshReminder()
    {
        // A null reminder date shows the add-reminder prompt and hides the close icon. Otherwise
        // the stored date is formatted and the close icon is shown so the reminder can be removed.
        if (mAgenda.getReminderDate() == null)
        {
            mNotificationText.setText(mLangUtils.getString(R.string.edit_event_add_notification));
            mCloseImage.setVisibility(View.GONE);
        }
        else
        {
            mNotificationText.setText(DateUtils.formatDateReminderFormat(mAgenda.getReminderDate()));
            mCloseImage.setVisibility(View.VISIBLE);
        }
    }
}
