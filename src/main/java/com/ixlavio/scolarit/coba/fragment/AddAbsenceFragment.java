/*
 * Lets a teacher record absences and late arrivals for students, in one of two modes chosen by a
 * stored preference: a session mode driven by the current agenda entry, or a primary mode driven
 * by a foyer, a date and an AM/PM/JR period. After the view is created, updateAgenda refreshes the
 * month's agenda when due. continueInit then picks the running entry, builds the header and loads
 * students, which in turn loads saved absences. Row widgets report checks, minutes and reasons
 * into mCheckedItems, which updateSummary counts and sendClicked submits. Changing the period,
 * foyer or date calls resetForm, which clears the agenda, the list and the checks.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.AgendaActivity;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.callbacks.AddAbsenceCheckListener;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.callbacks.RealmTransactionCallback;
import com.ixlavio.scolarit.coba.model.Agenda;
import com.ixlavio.scolarit.coba.model.InfoFoyer;
import com.ixlavio.scolarit.coba.model.InfoFoyerReason;
import com.ixlavio.scolarit.coba.model.Session;
import com.ixlavio.scolarit.coba.model.Student;
import com.ixlavio.scolarit.coba.model.TeacherAbsence;
import com.ixlavio.scolarit.coba.model.TeacherAbsenceItem;
import com.ixlavio.scolarit.coba.model.network.NetworkAgenda;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkGenericResponse;
import com.ixlavio.scolarit.coba.model.network.NetworkStudent;
import com.ixlavio.scolarit.coba.model.network.NetworkTeacherAbsence;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.UserHelper;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.views.WTextView;
import com.ixlavio.scolarit.coba.widget.AddAbsenceWidget;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own swipe-refresh listener and as the AddAbsenceCheckListener of every row widget,
 * so all edits made in the list come back through onCheck, onChangeMinutes and onChangeReason.
 */
public class AddAbsenceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AddAbsenceCheckListener {

    private static final String TAG = AddAbsenceFragment.class.getName();

    /**
     * Singleton instance used for the primary selector and for findColor; the plain primary color
     * is read through static ColorManager calls instead.
     */
    private ColorManager mColorManager = ColorManager.getInstance();
    /**
     * The {@link RecyclerView} used to display the students list.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;

    /**
     * The {@link GenericRecyclerAdapter} used to fill the {@link RecyclerView}.
     */
    private GenericRecyclerAdapter<Student> mAdapter;

    /**
     * The {@link List} currently in the Adapter.
     */
    private List<Student> mData;

    /**
     * The {@link List} checked by the user.
     */
    private List<TeacherAbsenceItem> mCheckedItems;

    /**
     * Agenda entry being marked in session mode. It is null when no entry is running, when its
     * session is missing, or after resetForm; getPeriod and getDate read it in session mode.
     */
    private Agenda mAgenda;

    /**
     * Session found by loadSessionFromAgenda from mAgenda's session key; its key scopes students
     * and absences in session mode.
     */
    private Session mSession;

    /**
     * Day used in primary mode, kept with hour, minute and second at zero so that only the picked
     * day matters when it is formatted for requests.
     */
    private Calendar mDateCalendar;

    @BindView(R.id.validate_layout)
    ViewGroup mValidateLayout;

    @BindView(R.id.session_layout)
    ViewGroup mSessionLayout;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.absences_text)
    WTextView mAbsenceText;

    @BindView(R.id.late_text)
    WTextView mLateText;

    @BindView(R.id.period_text)
    WTextView mPeriodText;

    @BindView(R.id.session_text)
    WTextView mSessionText;

    @BindView(R.id.date_text)
    WTextView mDateText;

    @BindView(R.id.header_right_text)
    WTextView mHeaderRightText;

    @BindView(R.id.foyer_spinner)
    AppCompatSpinner mFoyerSpinner;

    @BindView(R.id.am_radio_button)
    RadioButton mAmRadioButton;

    @BindView(R.id.pm_radio_button)
    RadioButton mPmRadioButton;

    @BindView(R.id.jr_radio_button)
    RadioButton mJrRadioButton;

    @BindView(R.id.circle_color)
    View mCircleColor;

    @BindView(R.id.has_absences_layout)
    ViewGroup mHasAbsencesLayout;

    @BindView(R.id.empty_list)
    TextView mEmptyListText;

    @BindView(R.id.send_layout)
    ViewGroup mSendLayout;

    @BindView(R.id.date_primaire_text)
    TextView mDatePrimaireText;

    @BindView(R.id.change_date_image_primaire)
    ImageView mChangeDateImagePrimaire;

    @BindView(R.id.change_date_image)
    ImageView mChangeDateImage;

    @BindView(R.id.session_primaire_layout)
    ViewGroup mSessionPrimaireLayout;

    /**
     * Foyers read from the database in initHeader; spinner positions index straight into this
     * list, so the spinner labels must come from the same read.
     */
    List<InfoFoyer> mFoyerList;

    /**
     * Reasons of mCurrentFoyer after sorting and after the header rows are inserted in
     * onValidatePrimaire; each row widget receives this list in primary mode.
     */
    List<InfoFoyerReason> mReasonList;

    /**
     * Foyer confirmed with the validate button. It stays null until then, and sendClicked and
     * updateSummary both treat null like a foyer that requires reasons.
     */
    InfoFoyer mCurrentFoyer;

    private boolean mChangeDateOpened;

    /**
     * Read once in onCreateView; updateSummary and sendClicked read the preference again instead
     * of using this field.
     */
    private boolean mIsPrimaire;

    /**
     * Last absences response. When it is non-null and not alterable, rows are disabled and sending
     * is refused; null is treated as alterable.
     */
    private NetworkTeacherAbsence mNetworkTeacherAbsence;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_absence, container, false);
        ButterKnife.bind(this, view);
        trackGA(R.string.ga_screen_fragment_absence_add);

        // The mode is fixed for the life of this view, and most later branches between the session
        // and primary layouts depend on it.
        mIsPrimaire = Prefs.getBoolean("PREF_ABSENCE_IS_PRIMAIRE", false);

        // Defaults to today with the time zeroed; primary mode uses it until the date picker
        // changes it.
        mDateCalendar = Calendar.getInstance();
        mDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mDateCalendar.set(Calendar.MINUTE, 0);
        mDateCalendar.set(Calendar.SECOND, 0);

        // Init list of checked students
        mCheckedItems = new ArrayList<>();

        // The swipe gesture is disabled, but the refreshing indicator is still turned off through
        // showProgressBar when absences arrive or fail.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        initColors();

        // Return inflated view, ready for interaction
        return view;
    }

    /**
     * Tints both date icons and the backgrounds of the validate and send buttons. From Jelly Bean
     * on, setBackground applies the state selector; older versions only get the flat primary
     * color.
     */
    private void initColors() {
        mChangeDateImage.setColorFilter(ColorManager.getPrimaryColor());
        mChangeDateImagePrimaire.setColorFilter(ColorManager.getPrimaryColor());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mValidateLayout.setBackground(mColorManager.getPrimarySelector());
            mSendLayout.setBackground(mColorManager.getPrimarySelector());

        } else {
            mValidateLayout.setBackgroundColor(ColorManager.getPrimaryColor());
            mSendLayout.setBackgroundColor(ColorManager.getPrimaryColor());
        }
    }

    /**
     * Chooses today's agenda entry for the selected user that is running right now and whose
     * session exists, setting mAgenda and mSession. Each entry's start and end are rebuilt from
     * its stored fields, and the month is reduced by one because Calendar months start at 0, so
     * stored month 3 becomes index 2. A running entry whose session is missing is cleared by
     * loadSessionFromAgenda and the loop goes on. If no entry is running, mAgenda is left as it
     * was.
     */
    public void firstInitialisation() {
        Calendar calendarNow = Calendar.getInstance();
        List<Agenda> agendas = mDatabaseManager.getAgendaForDate(calendarNow, UserHelper.getSelectedUserKey());

        for (Agenda agenda : agendas) {
            Calendar calendarAgendaStart = Calendar.getInstance();
            Calendar calendarAgendaEnd = Calendar.getInstance();

            calendarAgendaStart.set(agenda.getYear(), agenda.getMonth() - 1, agenda.getDay(), agenda.getStartHour(), agenda.getStartMin());
            calendarAgendaEnd.set(agenda.getYear(), agenda.getMonth() - 1, agenda.getDay(), agenda.getEndHour(), agenda.getEndMin());

            Logg.d(TAG, "agenda=" + agenda.getTitle()
                    + " nowDate=" + DateUtils.formatDateInboxFormat(calendarNow.getTime())
                    + " endDate=" + DateUtils.formatDateInboxFormat(calendarAgendaEnd.getTime())
                    + " beginDate=" + DateUtils.formatDateInboxFormat(calendarAgendaStart.getTime())
                    + " agenda user=" + agenda.getUserKey());

            Logg.i(TAG,
                    "isAfterStart ? " + calendarNow.after(calendarAgendaStart)
                            + " / isBeforeEnd ? " + calendarNow.before(calendarAgendaEnd));

            // Both comparisons are strict, so an entry is chosen only strictly between its start
            // and its end time.
            if (calendarNow.after(calendarAgendaStart) && calendarNow.before(calendarAgendaEnd)) {
                mAgenda = agenda;
                if (loadSessionFromAgenda()) {
                    break;
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialize the list.
        initRecyclerView();
        // initHeader runs here before any agenda is known and again from initData once mAgenda is
        // settled; in primary mode each call rebuilds the spinner adapter and reattaches the radio
        // and spinner listeners.
        initHeader();
        // Loading may finish asynchronously, after the agenda request returns.
        updateAgenda();

        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Ajouter une absence");
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!mIsPrimaire) {
            if (!mChangeDateOpened) {
                mChangeDateOpened = true;
            }
        }
    }

    /**
     * Makes sure the selected user's agenda covers the month before today's entries are read.
     * UpdateManager.allowToStartUpdate decides from the feature, the date range and the user key
     * whether a network refresh is due. If it is, continueInit runs only after a successful
     * response; otherwise it runs at once. On a network error continueInit is not called, so the
     * list keeps its initial state.
     */
    private void updateAgenda() {
        // We browse currentMonth first day >> next month first day
        // Init date to the current month and day 1
        Calendar cal = Calendar.getInstance();
        // On day 17 of a month, fromDate becomes day 1 of that month and toDate day 1 of the next;
        // both keep the current time of day, which is not cleared.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        Date fromDate = cal.getTime();
        cal.add(Calendar.MONTH, 1);
        Date toDate = cal.getTime();

        String userKey = UserHelper.getSelectedUserKey();
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.AGENDA, false, DateUtils.formatToWebserviceFormat(fromDate), DateUtils.formatToWebserviceFormat(toDate), userKey)) {
            showProgressDialog();
            mNetworkManager.getAgenda(new GenericNetworkCallback<List<NetworkAgenda>>() {
                @Override
                public void onNetworkResult(List<NetworkAgenda> data) {
                    hideProgressDialog();
                    continueInit();
                }

                @Override
                public void onNetworkError(NetworkError error) {
                    if (!handleServiceNotAvailable(error)) {
                        showSnackBar(R.string.general_update_error);
                    }
                    hideProgressDialog();
                }
            }, userKey, fromDate, toDate);
        } else {
            continueInit();
        }
    }

    /**
     * Order matters: firstInitialisation must set mAgenda before initData chooses between the
     * empty text and the student list, and updateSummary then shows the counts for mCheckedItems.
     */
    private void continueInit() {
        firstInitialisation();
        initData();
        updateSummary();
    }

    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new GenericRecyclerAdapter<Student>(getActivity()) {
            // Each row gets a fresh AddAbsenceWidget; all per-row state is applied in manageView,
            // because views are recycled.
            @Override
            public GenericWidgetView<Student> getItemView(ViewGroup parent, int viewType) {
                return new AddAbsenceWidget(AddAbsenceFragment.this.getActivity());
            }

            // Rebinds a row from fragment state rather than from the widget itself. The student
            // shows as checked only if mCheckedItems holds an item with the same student key. Its
            // fields are editable only when both that saved item and the whole response allow
            // changes.
            @Override
            public void manageView(Student item, ViewHolder holder, int position) {
                AddAbsenceWidget widgetView = (AddAbsenceWidget) holder.widgetView;
                // Even positions get the dark background, so rows alternate: 0 dark, 1 light, 2
                // dark.
                widgetView.setDarkBackground(position % 2 == 0);
                widgetView.setListener(AddAbsenceFragment.this);
                if (mIsPrimaire) {
                    widgetView.setFoyerReasonList(mReasonList);
                    widgetView.setFoyer(mCurrentFoyer);
                }
                // A missing response counts as alterable, so rows can be edited before any
                // absences have been loaded.
                boolean isAlterable = mNetworkTeacherAbsence != null ? mNetworkTeacherAbsence.isAlterable() : true;
                TeacherAbsenceItem absence = findAbsence(mCheckedItems, item);
                if (absence != null) {
                    widgetView.setChecked(true, false);
                    widgetView.setAbsenceItem(absence);
                    widgetView.setFieldsEnabled(absence.isAlterable() && isAlterable);
                } else {
                    widgetView.setChecked(false, false);
                    widgetView.setAbsenceItem(null);
                    widgetView.setFieldsEnabled(isAlterable);
                }
            }
        };

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ColorManager.themeRecyclerView(mRecycler);
            }
        });

        mRecycler.setAdapter(mAdapter);
    }

    private void showProgressBar(boolean show) {
        mSwipeRefreshLayout.setRefreshing(show);
    }

    /**
     * Fetches the absences already recorded for the current key, period and date; on success
     * initAbsences reads them from the database. The key, period and date are recomputed on each
     * call from the current state. Returns true when a request was started. It returns false when
     * UpdateManager declined, and then initAbsences does not run and mCheckedItems is left
     * unchanged.
     */
    private boolean startAbsencesUpdate(boolean forceUpdate) {
        String dateToString = DateUtils.formatToWebserviceFormat(getDate());
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.ADD_ABSENCE, forceUpdate, getSessionKeyOrFoyer(), String.valueOf(getPeriod()), dateToString)) {
            showProgressDialog();
            mNetworkManager.getTeacherAbsences(getSessionKeyOrFoyer(), getPeriod(), dateToString, new GenericNetworkCallback<NetworkTeacherAbsence>() {
                @Override
                public void onNetworkResult(NetworkTeacherAbsence data) {
                    mNetworkTeacherAbsence = data;
                    hideProgressDialog();
                    showProgressBar(false);
                    initAbsences();
                }

                @Override
                public void onNetworkError(NetworkError error) {
                    hideProgressDialog();
                    // The list is hidden only when the adapter has no rows; the empty text is then
                    // replaced with the error message, so the message is visible only in that
                    // case.
                    showEmptyText(mAdapter.getItemCount() == 0);
                    showProgressBar(false);
                    if (!handleServiceNotAvailable(error)) {
                        showSnackBar(R.string.general_update_error);
                    }
                    mEmptyListText.setText(mLangUtils.getString(R.string.general_update_error));
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Will init data when the agenda is up to date
     */
    private void initData() {
        // Repeated so that the header reflects the agenda found by firstInitialisation or picked
        // in AgendaActivity.
        initHeader();
        if (mAgenda == null) {
            mEmptyListText.setText(mLangUtils.getString(R.string.general_empty_list));
            showEmptyText(true);
        } else {
            initStudentList();
        }
    }

    /**
     * Builds the header for the current mode. Session mode shows the agenda's colored circle,
     * code, group, title, period and time span, or blanks them when there is no agenda. Primary
     * mode shows the date, the AM/PM/JR radios and the foyer spinner, and attaches listeners that
     * reset the form.
     */
    private void initHeader() {
        Calendar startTimeAgenda = Calendar.getInstance();
        Calendar endTimeAgenda = (Calendar) startTimeAgenda.clone();

        if (!mIsPrimaire) {
            mSessionPrimaireLayout.setVisibility(View.GONE);
            if (mAgenda == null) {
                mSessionText.setTranslateText(R.string.absence_session, "", "", "");
                mPeriodText.setTranslateText(R.string.absence_period, "");
                mDateText.setText("");
                mCircleColor.setVisibility(View.GONE);
                return;
            } else {
                mCircleColor.setVisibility(View.VISIBLE);
            }

            mSessionLayout.setVisibility(View.VISIBLE);

            mHeaderRightText.setTranslateText(R.string.absence_header_late);

            // The circle color is looked up from the agenda's session key through findColor.
            Drawable drawable = ImageUtils.changeDrawableColor(getContext(), R.drawable.circle_white, mColorManager.findColor(mAgenda.getSessionKey()));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mCircleColor.setBackground(drawable);
            } else {
                mCircleColor.setBackgroundDrawable(drawable);
            }

            Logg.i(TAG, "initData=" + mAgenda);

            startTimeAgenda.setTime(mAgenda.getDate());
            startTimeAgenda.set(Calendar.HOUR_OF_DAY, mAgenda.getStartHour());
            startTimeAgenda.set(Calendar.MINUTE, mAgenda.getStartMin());

            endTimeAgenda.set(Calendar.HOUR_OF_DAY, mAgenda.getEndHour());
            endTimeAgenda.set(Calendar.MINUTE, mAgenda.getEndMin());

            // A non-empty group is passed as a dash followed by the group, for example group A
            // gives "-A"; an empty group passes an empty string.
            mSessionText.setTranslateText(R.string.absence_session, mAgenda.getCode(), mAgenda.getGroup().isEmpty() ? "" : "-" + mAgenda.getGroup(), mAgenda.getTitle());
            mPeriodText.setTranslateText(R.string.absence_period, mAgenda.getPeriodNumber());
            mDateText.setText(DateUtils.formatDateAgendaFormat(startTimeAgenda.getTime(), endTimeAgenda.getTime()));
        } else {
            mSessionPrimaireLayout.setVisibility(View.VISIBLE);
            mSessionLayout.setVisibility(View.GONE);
            mValidateLayout.setVisibility(View.VISIBLE);

            mAmRadioButton.setText(mLangUtils.getString(R.string.add_absence_am));
            mPmRadioButton.setText(mLangUtils.getString(R.string.add_absence_pm));
            mJrRadioButton.setText(mLangUtils.getString(R.string.add_absence_jr));

            // One listener serves all three radios, and any change resets the form, because
            // checked absences belong to a single period.
            CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.d(TAG, "onCheckedChanged", new Throwable());
                    resetForm();
                }
            };

            mAmRadioButton.setOnCheckedChangeListener(listener);
            mPmRadioButton.setOnCheckedChangeListener(listener);
            mJrRadioButton.setOnCheckedChangeListener(listener);

            mFoyerList = mDatabaseManager.getInfoFoyer();
            List<String> foyerLabels = new ArrayList<>();
            for (InfoFoyer foyer : mFoyerList) {
                foyerLabels.add(foyer.getDescription());
            }

            mHeaderRightText.setTranslateText(R.string.absence_header_reason);
            mDatePrimaireText.setText(DateUtils.parseDateToDefaultFormat(mDateCalendar.getTime()));

            // The previous position is read before the adapter is replaced and restored
            // afterwards, because initHeader runs more than once.
            int selected = mFoyerSpinner.getSelectedItemPosition();
            ArrayAdapter<String> adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, foyerLabels);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mFoyerSpinner.setAdapter(adapter);
            mFoyerSpinner.setSelection(selected);

            // Any selection change resets the form, so checks and the agenda are cleared whenever
            // a different foyer is chosen; the spinner can also report a selection once it is laid
            // out.
            mFoyerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Log.d(TAG, "mFoyerSpinner", new Throwable());
                    resetForm();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Clears everything tied to the current selection: the agenda, student data, adapter rows and
     * checked items, then shows zero counts. mCurrentFoyer, mReasonList and mNetworkTeacherAbsence
     * are kept until the next validation or absences response.
     */
    private void resetForm() {
        mAgenda = null;
        mData = null;
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        mCheckedItems = new ArrayList<>();
        updateSummary();
    }


    /**
     * Opens a date picker on mDateCalendar's current day. A picked day is stored at midnight,
     * shown in both the primary and the session date texts, and resets the form.
     */
    private void showCalendarDialog() {
        if (mDateCalendar == null) {
            mDateCalendar = Calendar.getInstance();
        }

        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mDateCalendar.set(Calendar.YEAR, year);
                // monthOfYear from the picker is 0-based, like Calendar.MONTH, so it is stored
                // without adjustment.
                mDateCalendar.set(Calendar.MONTH, monthOfYear);
                mDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
                mDateCalendar.set(Calendar.MINUTE, 0);
                mDateCalendar.set(Calendar.SECOND, 0);
                mDatePrimaireText.setText(DateUtils.parseDateToDefaultFormat(mDateCalendar.getTime()));
                mDateText.setText(DateUtils.parseDateToDefaultFormat(mDateCalendar.getTime()));
                Log.d(TAG, "showCalendarDialog", new Throwable());
                resetForm();
            }
        };

        new DatePickerDialog(getActivity(), dateListener, mDateCalendar.get(Calendar.YEAR), mDateCalendar.get(Calendar.MONTH), mDateCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Init students list and number of selected/need
     */
    private void initStudentList() {
        String sessionKeyOrFoyer = getSessionKeyOrFoyer();
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.STUDENT_LIST, false, sessionKeyOrFoyer)) {
            showProgressDialog();
            mNetworkManager.getStudentList(sessionKeyOrFoyer, new GenericNetworkCallback<List<NetworkStudent>>() {
                @Override
                public void onNetworkResult(List<NetworkStudent> data) {
                    hideProgressDialog();
                    studentListLoaded();
                }

                @Override
                public void onNetworkError(NetworkError error) {
                    hideProgressDialog();
                    showEmptyText(false);
                    if (!handleServiceNotAvailable(error)) {
                        showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_update_error), R.string.general_ok, null);
                    }
                }
            });
        } else {
            studentListLoaded();
        }
    }

    /**
     * In primary mode this reads the spinner's current position rather than mCurrentFoyer, so it
     * follows the spinner even before the foyer is validated.
     */
    private String getSessionKeyOrFoyer() {
        return mIsPrimaire ? mFoyerList.get(mFoyerSpinner.getSelectedItemPosition()).getKey() : mSession.getSessionKey();
    }

    /**
     * In primary mode JR is returned whenever neither AM nor PM is checked; session mode returns
     * the agenda's period number.
     */
    private String getPeriod() {
        if (mIsPrimaire) {
            if (mAmRadioButton.isChecked()) {
                return "AM";

            } else if (mPmRadioButton.isChecked()) {
                return "PM";

            } else {
                return "JR";
            }

        } else {
            return mAgenda.getPeriodNumber();
        }
    }

    /**
     * Primary mode uses the picked day; session mode uses the agenda entry's own date.
     */
    private Date getDate() {
        return mIsPrimaire ? mDateCalendar.getTime() : mAgenda.getDate();
    }

    /**
     * Fills the adapter from the database, then forces an absences fetch. Checks from an earlier
     * load stay in mCheckedItems until initAbsences replaces them.
     */
    private void studentListLoaded() {
        mData = mDatabaseManager.getStudentList(getSessionKeyOrFoyer());
        Logg.d(TAG, "data=" + mData);
        showEmptyText(mData.isEmpty());
        mAdapter.clear();
        mAdapter.addAll(mData);
        mAdapter.notifyDataSetChanged();
        startAbsencesUpdate(true);
    }

    /**
     * Get all absences saved in Database
     */
    private void initAbsences() {
        TeacherAbsence teacherAbsence = mDatabaseManager.getTeacherAbsence(getSessionKeyOrFoyer(), getPeriod(), DateUtils.formatToWebserviceFormat(getDate()));
        // A missing record or list gives an empty selection. Otherwise the saved items are copied
        // into a new ArrayList, so onCheck can add and remove entries without altering the stored
        // record's list. The items themselves are the same references, and onChangeMinutes and
        // onChangeReason edit them inside executeInTransaction.
        mCheckedItems = teacherAbsence == null || teacherAbsence.getStudentList() == null ? new ArrayList<>() : new ArrayList<>(teacherAbsence.getStudentList());
        Logg.d(TAG, "initAbsences mCheckedItems=" + mCheckedItems);
        mAdapter.notifyDataSetChanged();
        updateSummary();
    }

    /**
     * Shows either the empty text or the list, never both.
     */
    private void showEmptyText(boolean show) {
        mEmptyListText.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        startAbsencesUpdate(true);
    }

    @OnClick(R.id.has_absence_layout)
    void hasAbsenceClick() {
        mHasAbsencesLayout.setVisibility(View.GONE);
    }

    /**
     * Checks run in this order: a locked response refuses to send, then an empty student list
     * refuses. Next, in primary mode with a foyer that needs reasons or none validated, every
     * checked item must have a reason key. Finally an empty selection asks for confirmation, and
     * its yes button sends with no items.
     */
    @OnClick(R.id.send_layout)
    void sendClicked() {
        if (mNetworkTeacherAbsence != null && !mNetworkTeacherAbsence.isAlterable()) {
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.add_absences_cant_modify), R.string.general_ok, null);

        } else if (mData == null || mData.isEmpty()) {
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.absence_send_error_empty), R.string.general_ok, null);

        } else {
            if (mCurrentFoyer == null || mCurrentFoyer.isWithReason()) {
                boolean isPrimaire = Prefs.getBoolean("PREF_ABSENCE_IS_PRIMAIRE", false);
                // In primary mode, every selected absence needs a reason
                for (TeacherAbsenceItem item : mCheckedItems) {
                    // The preference is read again here; in session mode isPrimaire is false, so
                    // this loop never blocks even though mCurrentFoyer is null.
                    if (isPrimaire && item.getReasonKey() == null) {
                        showAlertDialog(R.string.sidebar_add_absence, mLangUtils.getString(R.string.add_absence_error_reason), R.string.general_cancel, null);
                        return;
                    }
                }
            }

            if (mCheckedItems.isEmpty()) {
                showAlertDialog(R.string.sidebar_add_absence, mLangUtils.getString(R.string.add_absence_confirm_no_absence),
                        R.string.general_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                performSendAbsences();
                            }
                        }, R.string.general_no, null);
            } else {
                performSendAbsences();
            }
        }
    }

    /**
     * Sends the current key, date and period, a flag that is true when at least one item is
     * checked, and the items. A statut of 0 counts as success and any other value shows an error.
     * After success, the OK button resets the form and, in session mode, opens AgendaActivity to
     * pick an entry.
     */
    private void performSendAbsences() {
        showProgressDialog();
        mNetworkManager.sendAbsences(getSessionKeyOrFoyer(), DateUtils.formatToWebserviceFormat(getDate()),
                getPeriod(), !mCheckedItems.isEmpty(), mCheckedItems,
                new GenericNetworkCallback<NetworkGenericResponse>() {
                    @Override
                    public void onNetworkResult(NetworkGenericResponse data) {
                        hideProgressDialog();
                        Logg.i(TAG, "performSendAbsences data.getStatut()=" + data.getStatut());

                        if (data.getStatut() != 0) {
                            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.absence_send_error), R.string.general_ok, null);
                        } else {
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    resetForm();
                                    if (!mIsPrimaire) {
                                        onChangeDate();
                                    }
                                }
                            };

                            showAlertDialog(R.string.sidebar_absence_teacher, mLangUtils.getString(R.string.add_absence_validation), R.string.general_ok, listener);
                        }
                    }

                    @Override
                    public void onNetworkError(NetworkError error) {
                        hideProgressDialog();
                        showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.absence_send_error), R.string.general_ok, null);
                    }
                }
        );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The user has selected an agenda to work on
            if (requestCode == 102) {
                Bundle extras = data.getExtras();
                String agendaId = extras.getString("EXTRA_AGENDA_ID");
                mAgenda = mDatabaseManager.getAgenda(agendaId);
                loadSessionFromAgenda();

                if (mSession == null) {
                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.add_absence_session_error), R.string.general_ok, null);
                } else {
                    initData();
                }
            }
        }
    }

    /**
     * Returns true only when mAgenda is set and its session exists, leaving mSession set. If the
     * session is missing, both mAgenda and mSession end up null. With mAgenda null, nothing
     * changes and false is returned.
     */
    public boolean loadSessionFromAgenda() {
        if (mAgenda != null) {
            mSession = mDatabaseManager.getSession(mAgenda.getSessionKey());
            Logg.w(TAG, "session found = " + mSession + " agenda = " + mAgenda);
            // The session was not found, drop the agenda
            if (mSession == null) {
                mAgenda = null;
                return false;
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.change_date_layout)
    void onChangeDate() {
        // Passes EXTRA_NEED_SELECTION as true; the chosen entry comes back to onActivityResult
        // under request code 102.
        Intent intent = new Intent(getContext(), AgendaActivity.class);
        intent.putExtra("EXTRA_NEED_SELECTION", true);
        startActivityForResult(intent, 102);
    }

    @OnClick(R.id.change_date_layout_primaire)
    void onChangeDatePrimaire() {
        showCalendarDialog();
    }

    /**
     * Confirms the spinner's foyer as mCurrentFoyer, builds the reason list shown by the row
     * widgets, then loads students. Example: reasons C with type 2, B with type 1 and A with type
     * 1 sort to A, B, C. The late header goes before C, where the type first changes, and the
     * absent header goes first, giving absent, A, B, late, C.
     */
    @OnClick(R.id.validate_layout)
    void onValidatePrimaire() {
        // A negative position means the spinner has no selection, and then nothing is validated.
        if (mFoyerSpinner.getSelectedItemPosition() >= 0) {
            mCurrentFoyer = mFoyerList.get(mFoyerSpinner.getSelectedItemPosition());
            mReasonList = new ArrayList<>(mCurrentFoyer.getReasonList());
            // Sorts ascending by reason type, with ties ordered by description in String's
            // natural, case-sensitive order.
            Collections.sort(mReasonList, new Comparator<InfoFoyerReason>() {
                @Override
                public int compare(InfoFoyerReason r1, InfoFoyerReason r2) {
                    if (r1.getReasonType() > r2.getReasonType()) {
                        return 1;
                    } else if (r1.getReasonType() < r2.getReasonType()) {
                        return -1;
                    } else {
                        return r1.getDescription().compareTo(r2.getDescription());
                    }
                }
            });

            InfoFoyerReason emptyReason = new InfoFoyerReason();
            emptyReason.setKey(null);
            emptyReason.setDescription("");
            emptyReason.setReasonType(0);

            InfoFoyerReason absenceReason = new InfoFoyerReason();
            absenceReason.setKey(null);
            absenceReason.setDescription(getString(R.string.add_absence_absent_reason));
            absenceReason.setReasonType(0);

            InfoFoyerReason retardReason = new InfoFoyerReason();
            retardReason.setKey(null);
            retardReason.setDescription(getString(R.string.add_absence_late_reason));
            retardReason.setReasonType(0);

            // Insert the late header where the reason type changes
            int index = 0;
            // The insert inside the for-each is followed at once by break, so iteration does not
            // continue over the changed list. Only the first type change gets the late header; if
            // all reasons share one type, none is added.
            for (InfoFoyerReason reason : mReasonList) {
                if (index > 0 && mReasonList.get(index - 1).getReasonType() != reason.getReasonType()) {
                    mReasonList.add(index, retardReason);
                    break;
                }
                index++;
            }

            // Inserted after the late header is placed, so the indices used in the loop above are
            // unaffected.
            mReasonList.add(0, absenceReason);

            // The reason column header shows only for foyers that require reasons.
            mHeaderRightText.setVisibility(mCurrentFoyer.isWithReason() ? View.VISIBLE : View.GONE);

            // Runs only when a foyer is selected.
            initStudentList();
        }
    }

    /**
     * Checking adds a new item with the widget's minutes, reason and type only when the student
     * has none yet, so checking again keeps the existing values. Unchecking removes the first item
     * with the same student key. The counts are refreshed in both cases.
     */
    @Override
    public void onCheck(Student element, boolean checked, int lateMinutes, String reasonKey, int absenceType) {
        Logg.e(TAG, "onCheck Student=" + element + " checked=" + checked + " lateMinutes=" + lateMinutes + " reasonKey=" + reasonKey + " absenceType=" + absenceType);
        if (checked && !containsAbsence(mCheckedItems, element)) {
            TeacherAbsenceItem item = new TeacherAbsenceItem();
            item.setStudentKey(element.getStudentKey());
            item.setLateMinutes(lateMinutes);
            item.setReasonKey(reasonKey);
            item.setAbsenceType(absenceType);
            Logg.e(TAG, "onCheck absenceItem=" + item);
            mCheckedItems.add(item);

        } else if (!checked) {
            for (int i = 0; i < mCheckedItems.size(); i++) {
                TeacherAbsenceItem abs = mCheckedItems.get(i);
                if (compareItemAbsence(abs, element)) {
                    mCheckedItems.remove(i);
                    break;
                }
            }
        }
        updateSummary();
    }

    @Override
    public void onChangeMinutes(final Student element, final int minutes) {
        mDatabaseManager.executeInTransaction(new RealmTransactionCallback() {
            @Override
            public void onTransactionBegin() {
                TeacherAbsenceItem item = findAbsence(mCheckedItems, element);
                if (item != null) {
                    item.setLateMinutes(minutes);
                    item.setAbsenceType(minutes > 0 ? Constants.ABSENCE_TYPE_LATE : Constants.ABSENCE_TYPE_ABSENT);
                }
            }
        });
        updateSummary();
    }

    @Override
    public void onChangeReason(final Student element, final String reasonKey, final int absenceType) {
        mDatabaseManager.executeInTransaction(new RealmTransactionCallback() {
            @Override
            public void onTransactionBegin() {
                Logg.w(TAG, "onChangeReason studentKey=" + element.getStudentKey() + " reasonKey=" + reasonKey + " absenceType=" + absenceType);
                TeacherAbsenceItem item = findAbsence(mCheckedItems, element);
                Logg.w(TAG, "onChangeReason absenceItem=" + item);
                if (item != null) {
                    item.setReasonKey(reasonKey);
                    item.setAbsenceType(absenceType);
                }
            }
        });
        updateSummary();
    }

    /**
     * Counts checked items into late and absent totals. In primary mode an item counts only when
     * it has a reason key or the validated foyer needs no reason; in session mode every item
     * counts. Other types count in neither total. Example: primary mode with a foyer needing
     * reasons, items late with reason, absent with reason and absent without reason give 1 late
     * and 1 absent.
     */
    private void updateSummary() {
        int numberAbsence = 0;
        int numberLate = 0;
        boolean isPrimaire = Prefs.getBoolean("PREF_ABSENCE_IS_PRIMAIRE", false);

        for (TeacherAbsenceItem item : mCheckedItems) {
            if (!isPrimaire || item.getReasonKey() != null || (mCurrentFoyer != null && !mCurrentFoyer.isWithReason())) {
                if (item.getAbsenceType() == Constants.ABSENCE_TYPE_LATE) {
                    numberLate++;
                } else if (item.getAbsenceType() == Constants.ABSENCE_TYPE_ABSENT) {
                    numberAbsence++;
                }
            }
        }

        mLateText.setTranslateText(R.string.absence_summary_late, numberLate);
        mAbsenceText.setTranslateText(R.string.absence_summary_absence, numberAbsence);
    }

    public static boolean containsAbsence(List<TeacherAbsenceItem> checkedItems, Student student) {
        return findAbsence(checkedItems, student) != null;
    }

    /**
     * Linear search that returns the first item whose student key equals the student's, or null.
     * onCheck never adds a second item for a student who already has one.
     */
    public static TeacherAbsenceItem findAbsence(List<TeacherAbsenceItem> checkedItems, Student student) {
        for (TeacherAbsenceItem abs : checkedItems) {
            if (compareItemAbsence(abs, student)) {
                Logg.e(TAG, "findAbsence found Student=" + student.getStudentKey() + " name=" + student.getFirstname() + "," + student.getLastname());
                return abs;
            }
        }
        return null;
    }

    /**
     * Matches only when both objects and both keys are non-null and the keys are equal, so items
     * or students without a key never match anything, not even each other.
     */
    public static boolean compareItemAbsence(TeacherAbsenceItem abs, Student student) {
        return abs != null && student != null && abs.getStudentKey() != null && student.getStudentKey() != null && abs.getStudentKey().equals(student.getStudentKey());
    }
}
