/*
 * Screen that creates or edits one agenda entry: a note, a task or, for any other kind, an
 * appointment, chosen by a string extra naming a Constants.COMPOSE_AGENDA constant. onCreate reads
 * the extras and loads the stored Agenda when an update key is given. initView then fills the form
 * from the passed NetworkAgendaItem, or from the current time, and hides the rows the chosen kind
 * does not use. Date and time fields open picker dialogs that all share one Calendar. The send
 * action checks the fields for the kind, strips separators and posts them through the network
 * manager; the delete action removes the entry after confirmation, and either success ends the
 * activity with RESULT_OK.
 */
package com.ixlavio.scolarit.coba.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.fragment.AgendaFragment;
import com.ixlavio.scolarit.coba.model.Agenda;
import com.ixlavio.scolarit.coba.model.network.NetworkAgendaItem;
import com.ixlavio.scolarit.coba.network.NetworkManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.Logg;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ComposeAgendaActivity extends BaseActivity {

    /**
     * Tag for the Logg calls that trace the task status while the form loads.
     */
    private static final String TAG = AgendaFragment.class.getName();

    /**
     * Each form row is a container ViewGroup, which initView hides as a whole, plus its label and
     * input. Only the description row has no container field; it, the note row and the reminder
     * row are never hidden.
     */
    @BindView(R.id.desciption_label)
    TextView mDescriptionLabel;
    @BindView(R.id.desciption_text)
    EditText mDescriptionText;

    @BindView(R.id.note)
    ViewGroup mNote;
    @BindView(R.id.note_label)
    TextView mNoteLabel;
    @BindView(R.id.note_text)
    EditText mNoteText;

    @BindView(R.id.location)
    ViewGroup mLocation;
    @BindView(R.id.location_label)
    TextView mLocationLabel;
    @BindView(R.id.location_text)
    EditText mLocationText;

    @BindView(R.id.remaind)
    ViewGroup mRemind;
    @BindView(R.id.remind_label)
    TextView mRemindLabel;
    @BindView(R.id.remind_checkbox)
    CheckBox mRemindCheckbox;

    @BindView(R.id.date)
    ViewGroup mDate;
    @BindView(R.id.date_label)
    TextView mDateLabel;
    @BindView(R.id.date_text)
    EditText mDateText;

    @BindView(R.id.duration)
    ViewGroup mDuration;
    @BindView(R.id.duration_label)
    TextView mDurationLabel;
    @BindView(R.id.duration_checkbox)
    CheckBox mDurationCheckbox;

    @BindView(R.id.date_start)
    ViewGroup mDateStart;
    @BindView(R.id.date_start_label)
    TextView mDateStartLabel;
    @BindView(R.id.date_start_text)
    EditText mDateStartText;

    @BindView(R.id.time_start)
    ViewGroup mTimeStart;
    @BindView(R.id.time_start_label)
    TextView mTimeStartLabel;
    @BindView(R.id.time_start_text)
    EditText mTimeStartText;

    @BindView(R.id.date_end)
    ViewGroup mDateEnd;
    @BindView(R.id.date_end_label)
    TextView mDateEndLabel;
    @BindView(R.id.date_end_text)
    EditText mDateEndText;

    @BindView(R.id.time_end)
    ViewGroup mTimeEnd;
    @BindView(R.id.time_end_label)
    TextView mTimeEndLabel;
    @BindView(R.id.time_end_text)
    EditText mTimeEndText;

    @BindView(R.id.status)
    ViewGroup mStatus;
    @BindView(R.id.status_label)
    TextView mStatusLabel;
    @BindView(R.id.status_spinner)
    Spinner mStatusSpinner;

    /**
     * Shared by every date and time picker. Each click reseeds it from the clicked field, so a
     * value left by another field carries over only when the clicked field is empty. The date
     * listener sets only day, month and year; the time listener sets only hour and minute.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Key of an existing entry; null or empty means a new one. It is passed unchanged to
     * sendAgendaItem.
     */
    private String mUpdateKey;

    private Constants.COMPOSE_AGENDA mAgendaComposeType;
    /**
     * Entry handed in by the caller to prefill the form; it is also required before the delete
     * action can appear.
     */
    private NetworkAgendaItem mAgendaItem;
    /**
     * Locally stored agenda for mUpdateKey, left null when there is no key. Its isCanDelete flag
     * gates the delete action, and deletion sends this object.
     */
    private Agenda mAgenda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_agenda);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String typeString = intent.getStringExtra("EXTRA_AGENDA_COMPOSE_TYPE");
        mUpdateKey = intent.getStringExtra("EXTRA_AGENDA_COMPOSE_KEY");
        mAgendaItem = (NetworkAgendaItem) intent.getSerializableExtra("EXTRA_AGENDA_COMPOSE_AGENDA_ITEM");
        // valueOf throws on a null or unknown name, so the type extra is required for the screen
        // to open.
        mAgendaComposeType = Constants.COMPOSE_AGENDA.valueOf(typeString);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        if (mUpdateKey != null && !mUpdateKey.isEmpty()) {
            // Looked up only for a non-empty key, so mAgenda stays null for new entries.
            mAgenda = mDatabaseManager.getAgenda(mUpdateKey);
        }

        // Runs after ButterKnife.bind, because it writes to every bound view.
        initView();
    }

    /**
     * Initialise la vue
     */
    protected void initView() {
        // Defaults are all "now" except the end hour. The add runs after the first three getTime
        // calls, so only dateEndHour moves; opened at 14:10, start shows 14:10 and end shows
        // 15:10.
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        Date dateEnd = calendar.getTime();
        Date dateBeginHour = calendar.getTime();
        calendar.add(Calendar.HOUR, 1);
        Date dateEndHour = calendar.getTime();

        // A passed entry replaces the defaults with its own dates, hours, texts and flags, parsed
        // from the web service strings.
        if(mAgendaItem != null) {
            date = DateUtils.parseWebserviceDate(mAgendaItem.getBeginDate());
            dateEnd = DateUtils.parseWebserviceDate(mAgendaItem.getEndDate());
            dateBeginHour = DateUtils.parseWebserviceHourMin(mAgendaItem.getBeginHour());
            dateEndHour = DateUtils.parseWebserviceHourMin(mAgendaItem.getEndHour());
            mDescriptionText.setText(mAgendaItem.getDesc());
            mNoteText.setText(mAgendaItem.getContent());
            mLocationText.setText(mAgendaItem.getPlace());
            mDurationCheckbox.setChecked(mAgendaItem.isAllDay());
            mRemindCheckbox.setChecked(mAgendaItem.isReminder());
        }

        // Registered after the setChecked calls above, so loading an item does not fire it; the
        // time rows are set from the loaded state just below instead.
        mDurationCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mTimeStart.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                mTimeEnd.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        // Sets the time rows from the current all-day state. The NOTE and TASK branches below then
        // hide them anyway, so the checkbox only governs them for appointments.
        mTimeStart.setVisibility(mDurationCheckbox.isChecked() ? View.GONE : View.VISIBLE);
        mTimeEnd.setVisibility(mDurationCheckbox.isChecked() ? View.GONE : View.VISIBLE);

        // mDateText and mDateStartText both get the begin date, and only one of them is visible
        // for a given kind. Hidden fields keep their text, and sendToServer still reads them.
        mDateText.setText(DateUtils.parseDateToDefaultFormat(date));
        mDateStartText.setText(DateUtils.parseDateToDefaultFormat(date));
        mDateEndText.setText(DateUtils.parseDateToDefaultFormat(dateEnd));
        mTimeStartText.setText(DateUtils.parseDateToDefaultHourFormat(dateBeginHour));
        mTimeEndText.setText(DateUtils.parseDateToDefaultHourFormat(dateEndHour));

        // Each branch hides the rows its kind does not use, sets labels and the title, and
        // attaches pickers only to the visible fields.
        if(mAgendaComposeType == Constants.COMPOSE_AGENDA.NOTE) {
            trackPiwikEvent("Ajouter une note dans l'agenda");
            mLocation.setVisibility(View.GONE);
            mDuration.setVisibility(View.GONE);
            mDateStart.setVisibility(View.GONE);
            mTimeStart.setVisibility(View.GONE);
            mDateEnd.setVisibility(View.GONE);
            mTimeEnd.setVisibility(View.GONE);
            mStatus.setVisibility(View.GONE);
            mDateLabel.setText(mLangUtils.getString(R.string.agenda_compose_date));
            datePicker(mDateText);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(mLangUtils.getString(R.string.agenda_compose_note));
            }
        } else if(mAgendaComposeType == Constants.COMPOSE_AGENDA.TASK) {
            trackPiwikEvent("Ajouter une tâche dans l'agenda");
            mLocation.setVisibility(View.GONE);
            mDuration.setVisibility(View.GONE);
            mDate.setVisibility(View.GONE);
            mTimeStart.setVisibility(View.GONE);
            mTimeEnd.setVisibility(View.GONE);
            mDateStartLabel.setText(mLangUtils.getString(R.string.agenda_compose_begin_date));
            mDateEndLabel.setText(mLangUtils.getString(R.string.agenda_compose_end_date));
            mStatusLabel.setText(mLangUtils.getString(R.string.agenda_compose_status));
            // Spinner position is the status code minus one, and sendToServer maps the label back
            // to the code.
            List<String> spinnerArray =  new ArrayList<>();
            spinnerArray.add(mLangUtils.getString(R.string.agenda_compose_status_1));
            spinnerArray.add(mLangUtils.getString(R.string.agenda_compose_status_2));
            spinnerArray.add(mLangUtils.getString(R.string.agenda_compose_status_3));
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
            mStatusSpinner.setAdapter(adapter);
            if(mAgendaItem != null) {
                Logg.i(TAG, "mAgendaItem.getStatus()=" + mAgendaItem.getStatus());
                if(mAgendaItem.getStatus() != null && !mAgendaItem.getStatus().isEmpty()) {
                    // A stored status of "2" selects position 1. Zero or a negative value keeps
                    // the default first position, and a non-numeric value makes parseInt throw
                    // NumberFormatException.
                    int statusInt = Integer.parseInt(mAgendaItem.getStatus());
                    Logg.w(TAG, "statusInt=" + statusInt);
                    if(statusInt > 0) {
                        mStatusSpinner.setSelection(statusInt - 1);
                    }
                }
            }
            datePicker(mDateStartText);
            datePicker(mDateEndText);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(mLangUtils.getString(R.string.agenda_compose_task));
            }
        } else {
            // Reached for RDV and for any other compose type.
            trackPiwikEvent("Ajouter un rdv dans l'agenda");
            mDate.setVisibility(View.GONE);
            mStatus.setVisibility(View.GONE);
            mLocationLabel.setText(mLangUtils.getString(R.string.agenda_compose_place));
            mDurationLabel.setText(mLangUtils.getString(R.string.agenda_compose_all_day));
            mDateStartLabel.setText(mLangUtils.getString(R.string.agenda_compose_begin_date));
            mTimeStartLabel.setText(mLangUtils.getString(R.string.agenda_compose_begin_hour));
            mDateEndLabel.setText(mLangUtils.getString(R.string.agenda_compose_end_date));
            mTimeEndLabel.setText(mLangUtils.getString(R.string.agenda_compose_end_hour));
            datePicker(mDateStartText);
            timePicker(mTimeStartText);
            datePicker(mDateEndText);
            timePicker(mTimeEndText);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(mLangUtils.getString(R.string.agenda_compose_event));
            }
        }

        // Labels shared by all kinds, set after the branch.
        mDescriptionLabel.setText(mLangUtils.getString(R.string.agenda_compose_description));
        mNoteLabel.setText(mLangUtils.getString(R.string.agenda_compose_note_label));
        mRemindLabel.setText(mLangUtils.getString(R.string.agenda_compose_remind));
    }

    /**
     * Initialize the date picker dialog
     */
    private void datePicker(final EditText text) {
        // Writes the picked date into the shared calendar and formats it back into the field that
        // opened the dialog.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.YEAR, year);
                text.setText(DateUtils.parseDateToDefaultFormat(myCalendar.getTime()));
            }
        };

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeds the calendar from the field so the dialog opens on the shown date. An
                // empty field leaves whatever the last picker stored.
                if (!text.getText().toString().isEmpty()) {
                    Date dateParsed = DateUtils.parseDate(text.getText().toString());
                    myCalendar.setTime(dateParsed);
                }

                // Calendar.MONTH is zero-based, as DatePickerDialog expects, and onDateSet returns
                // the month in the same form, so it is stored back without adjustment.
                new DatePickerDialog(ComposeAgendaActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * Same pattern as datePicker, for hour and minute. The date part of the shared calendar is
     * left as it was, and only the hour is shown.
     */
    private void timePicker(final EditText text) {
        final TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);
                text.setText(DateUtils.parseDateToDefaultHourFormat(myCalendar.getTime()));
            }
        };

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!text.getText().toString().isEmpty()) {
                    Date timeParsed = DateUtils.parseHourMinString(text.getText().toString());
                    myCalendar.setTime(timeParsed);
                }
                // The final true opens the dialog in 24-hour mode.
                new TimePickerDialog(ComposeAgendaActivity.this, time, myCalendar
                        .get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true).show();
            }
        });
    }

    // Menu icons are inflated just as they were with actionbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send, menu);
        return true;
    }

    // Shows the delete action only for an existing item that may be deleted
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if(mAgendaItem != null && mAgenda != null && mAgenda.isCanDelete()) {
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After the send or delete action is started, every item, including home, is still passed
        // to super.
        int itemId = item.getItemId();
        if (itemId == R.id.send) {
            sendToServer();
        } else if (itemId == R.id.delete) {
            performDelete();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Supprime un agenda
     */
    private void performDelete() {
        // Asks for confirmation first; only the positive button starts the deletion, and cancel
        // has no listener.
        showAlertDialog(R.string.general_delete,
                mLangUtils.getString(R.string.agenda_delete_confirmation), R.string.general_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog();
                        // Deletes through mAgenda, which is non-null here because
                        // onPrepareOptionsMenu shows the delete item only when it is loaded.
                        mNetworkManager.deleteAgendaItem(mAgenda, new GenericCallback() {
                            @Override
                            public void onSuccess() {
                                hideProgressDialog();
                                Intent returnIntent = new Intent();
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            }

                            @Override
                            public void onError() {
                                hideProgressDialog();
                                // The message depends on connectivity at the moment of failure: a
                                // generic error when online, a no-internet notice otherwise.
                                if(NetworkManager.isNetworkAvailable(getApplicationContext())) {
                                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_ok, null);
                                } else {
                                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_no_internet), R.string.general_ok, null);
                                }
                            }
                        });
                    }
                }, R.string.general_cancel, null);
    }

    /**
     * Reads every field whatever the kind, including hidden ones that still hold the text initView
     * gave them.
     */
    private void sendToServer() {
        boolean proceed = false;

        String description = mDescriptionText.getText().toString();
        String note = mNoteText.getText().toString();
        String location = mLocationText.getText().toString();
        // Separators are stripped before sending or parsing, so a time field showing "09:30"
        // becomes "0930".
        String date = mDateText.getText().toString().replace("/", "");
        String dateStart = mDateStartText.getText().toString().replace("/", "");
        String dateEnd = mDateEndText.getText().toString().replace("/", "");
        String timeStart = mTimeStartText.getText().toString().replace(":", "");
        String timeEnd = mTimeEndText.getText().toString().replace(":", "");
        boolean allDay = mDurationCheckbox.isChecked();
        boolean reminder = mRemindCheckbox.isChecked();
        String status = "";
        int statusInt = 0;
        // Only the TASK branch gives the spinner an adapter. For other kinds there is no selected
        // item, so status stays "" and statusInt stays 0.
        if(mStatusSpinner.getSelectedItem() != null) {
            status = mStatusSpinner.getSelectedItem().toString();

            // Matches the shown label against the three status strings; the second label gives 2,
            // the inverse of the position mapping in initView.
            if(status.equals(mLangUtils.getString(R.string.agenda_compose_status_1))){
                statusInt = 1;
            } else if(status.equals(mLangUtils.getString(R.string.agenda_compose_status_2))){
                statusInt = 2;
            } else if(status.equals(mLangUtils.getString(R.string.agenda_compose_status_3))){
                statusInt = 3;
            }
        }


        //Verification des champs obligatoires
        if(mAgendaComposeType == Constants.COMPOSE_AGENDA.NOTE && !description.isEmpty() && !date.isEmpty()) {
            proceed = true;
        } else if(mAgendaComposeType == Constants.COMPOSE_AGENDA.TASK && !description.isEmpty() && !status.isEmpty() && !dateStart.isEmpty() && !dateEnd.isEmpty()) {

            //Verification de la validité des deux dates
            Date beginDate = DateUtils.parseWebserviceDate(dateStart.replace("/", ""));
            Date endDate = DateUtils.parseWebserviceDate(dateEnd.replace("/", ""));
            // after is strict, so a task that starts and ends on the same day is accepted.
            if(beginDate != null && beginDate.after(endDate)) {
                showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.agenda_compose_error_date), R.string.general_cancel, null);
                return;
            }

            date = dateStart; //A quoi sert t-elle ?
            proceed = true;

        } else if(mAgendaComposeType == Constants.COMPOSE_AGENDA.RDV && !description.isEmpty() && !dateStart.isEmpty() && !dateEnd.isEmpty() && !timeStart.isEmpty() && !timeEnd.isEmpty()) {

            //Verification de la validité des deux dates
            Date beginHour = DateUtils.parseWebserviceDateHour(dateStart.replace("/","") + " " + timeStart.replace(":", ""));
            Date endHour = DateUtils.parseWebserviceDateHour(dateEnd.replace("/","") + " " + timeEnd.replace(":", ""));
            Date beginDate = DateUtils.parseWebserviceDate(dateStart.replace("/", ""));
            Date endDate = DateUtils.parseWebserviceDate(dateEnd.replace("/", ""));

            //Verification de la validité des dates
            if(beginDate != null && beginDate.after(endDate)) {
                showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.agenda_compose_error_date), R.string.general_cancel, null);
                return;
            }

            //Verification de la validité des hours
            if(!allDay && beginHour != null && beginHour.after(endHour)) {
                showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.agenda_compose_error_hour), R.string.general_cancel, null);
                return;
            }

            date = dateStart; //A quoi sert t-elle ?
            proceed = true;
        }

        if(!proceed) {
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.agenda_compose_error_form), R.string.general_cancel, null);
            return;
        }

        showProgressDialog();
        // date carries the single note date, or the start date for tasks and appointments. For
        // notes, dateEnd comes from the hidden end-date field, and the times are sent even when
        // allDay is set.
        mNetworkManager.sendAgendaItem(mUpdateKey, mAgendaComposeType.getId(), description, location, date, dateEnd, allDay, timeStart, timeEnd, statusInt, note, reminder, new GenericCallback() {
            @Override
            public void onSuccess() {
                // Same outcome as a successful delete: the caller receives RESULT_OK and the
                // screen closes.
                hideProgressDialog();
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }

            @Override
            public void onError() {
                hideProgressDialog();
                // The error message is chosen the same way as in performDelete, from network
                // availability at the time of failure.
                if(NetworkManager.isNetworkAvailable(getApplicationContext())) {
                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_ok, null);
                } else {
                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_no_internet), R.string.general_ok, null);
                }
            }
        });
    }
}
