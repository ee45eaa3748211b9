/*
 * Shows a user's agenda as a day, five-day or seven-day timeline with a collapsible month grid
 * above it, and lets permitted users compose notes, tasks and meetings. Both views read a month of
 * agenda items from mDatabaseManager. startUpdate fetches the month around mCurrentCalendar on a
 * worker thread, guarded by mUpdating, and its callbacks rebuild the month dots and redraw the
 * timeline on the UI thread. Each timeline event's id is the index of its item in
 * mMonthAgendaList, and onEventClick uses that index to find the item again. Scrolling the
 * timeline moves mCurrentCalendar, which drives the month grid, the title and further fetches, and
 * successful returns from the compose and detail screens force a reload.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.AgendaDetailActivity;
import com.ixlavio.scolarit.coba.activity.ComposeAgendaActivity;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.callbacks.AgendaListener;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.Agenda;
import com.ixlavio.scolarit.coba.model.AgendaBase;
import com.ixlavio.scolarit.coba.model.network.NetworkAgenda;
import com.ixlavio.scolarit.coba.model.network.NetworkAgendaItem;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.TextUtils;
import com.ixlavio.scolarit.coba.weekview.DateTimeInterpreter;
import com.ixlavio.scolarit.coba.weekview.MonthLoader;
import com.ixlavio.scolarit.coba.weekview.WeekView;
import com.ixlavio.scolarit.coba.weekview.WeekViewEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves as its own listener for timeline taps, scrolling, month loading and hour changes, for the
 * agenda network callback, for pull-to-refresh and for the month grid, so all these events act on
 * the same fields.
 */
public class AgendaFragment extends BaseFragment implements WeekView.EventClickListener, WeekView.ScrollListener, MonthLoader.MonthChangeListener,
        WeekView.HourListener, GenericNetworkCallback<List<NetworkAgenda>>, SwipeRefreshLayout.OnRefreshListener,
        CompactCalendarView.CompactCalendarViewListener {

    private static final String TAG = AgendaFragment.class.getName();

    private static final double DEFAULT_START_HOUR = 8.0;
    /**
     * Used by newInstance when a caller passes an hour height of zero or less.
     */
    private static final int DEFAULT_HOUR_HEIGHT = 120;
    /**
     * Hour at the top of the timeline, kept so the menu's layout switches stay at the same scroll
     * position; it starts at DEFAULT_START_HOUR and onHourChanged updates it.
     */
    private double mCurrentHour;

    /**
     * Copy of the timeline's first visible day, null until the first onFirstVisibleDayChanged
     * call; it picks the month that startUpdate fetches and the date that the menu and the month
     * grid go to.
     */
    private Calendar mCurrentCalendar;

    /**
     * Every item handed to the timeline, in the order loadData added them; an event's id is its
     * index here. Entries are only appended, never removed, so an id stays valid until
     * onCreateView replaces the list.
     */
    private List<? super AgendaBase> mMonthAgendaList;
    private List<Event> mMonthEvents;

    @BindView(R.id.week_view)
    WeekView mWeekCalendar;

    /**
     * Date label formats: the default one (weekday name plus month/day) is for single-day layouts,
     * the week one (month/day only) for five and seven days; both label hours as, for example, 8 →
     * "8:00".
     */
    private DateTimeInterpreter mWeekDateTimeInterpreter;
    private DateTimeInterpreter mDefaultDateTimeInterpreter;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.month_calendar)
    CompactCalendarView mMonthCalendar;
    /**
     * True while the month grid is shown; the Month menu item toggles it and closeMonthCalendar
     * clears it.
     */
    private boolean mIsMonthCalendarVisible;

    /**
     * Read from the EXTRA_STUDENT_KEY argument; when it is non-null, initFab hides every compose
     * button.
     */
    private String mStudentKey;
    /**
     * When set, event taps go only to this listener instead of opening the compose or detail
     * screens.
     */
    private AgendaListener mAgendaListener;

    /**
     * Read from the isTablet boolean resource; on a tablet every timed event gets the long title
     * with code, group, teachers and places.
     */
    private boolean mIsTablet;

    @BindView(R.id.right_labels)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.add_note_fab)
    FloatingActionButton mAddNote;
    @BindView(R.id.add_task_fab)
    FloatingActionButton mAddTask;
    @BindView(R.id.add_rdv_fab)
    FloatingActionButton mAddRdv;

    /**
     * Set while an agenda fetch is in flight, so startUpdate does not start a second one.
     */
    private AtomicBoolean mUpdating = new AtomicBoolean(false);

    /**
     * Shared instance that maps a session key to a colour; both the month dots and the timeline
     * blocks take their colour from it.
     */
    private ColorManager mColorManager = ColorManager.getInstance();

    /**
     * Layout passed to newInstance, which turns it into a day count.
     */
    public enum DISPLAY {
        TODAY, DAY, WEEK, FULL_WEEK;
    }

    /**
     * agenda menu id
     */
    private enum MENU_AGENDA {
        /**
         * Ids given to the options menu items. onOptionsItemSelected matches them by their literal
         * values 0 to 4, so the two must change together.
         */
        TODAY(0), DAY(1), FIVE_DAYS(2), WEEK(3), MONTH(4);

        private int id;

        MENU_AGENDA(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        trackGA(R.string.ga_screen_fragment_agenda);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_agenda, container, false);
        // Binds the @BindView fields and @OnClick handlers to this layout; every view access below
        // depends on it.
        ButterKnife.bind(this, v);

        mIsMonthCalendarVisible = false;

        mCurrentHour = DEFAULT_START_HOUR;

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh stays off until onHourChanged reports that the timeline is scrolled to
        // the top of the day.
        mSwipeRefreshLayout.setEnabled(false);

        mMonthEvents = new ArrayList<>();

        setMainActivityTitle(TextUtils.capitalize(DateUtils.getCurrentFullMonth()));
        mMonthAgendaList = new ArrayList<>();
        mIsTablet = getResources().getBoolean(R.bool.isTablet);
        setFeature(Constants.FEATURE.AGENDA);

        if (getArguments() != null) {
            mStudentKey = getArguments().getString("EXTRA_STUDENT_KEY", null);
        }

        // Must run after mStudentKey is read, because the compose buttons' visibility depends on
        // it.
        initFab();

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        MainActivity activity = getMainActivity();

        // The layout items are built only when there is no main activity or it is not in ID card
        // mode; otherwise the menu passed in is left as it is.
        if (activity == null || !activity.isIdCardMode()) {

            // Removes any items already in the menu before the five layout choices are added.
            menu.clear();

            MenuItem item = menu.add(0, MENU_AGENDA.TODAY.getId(), Menu.NONE, mLangUtils.getString(R.string.action_calendar_today));

            menu.add(0, MENU_AGENDA.DAY.getId(), Menu.NONE, mLangUtils.getString(R.string.action_calendar_day));
            menu.add(0, MENU_AGENDA.FIVE_DAYS.getId(), Menu.NONE, mLangUtils.getString(R.string.action_calendar_5day));
            menu.add(0, MENU_AGENDA.WEEK.getId(), Menu.NONE, mLangUtils.getString(R.string.action_calendar_week));
            item = menu.add(0, MENU_AGENDA.MONTH.getId(), Menu.NONE, mLangUtils.getString(R.string.action_calendar_month));
            // Only the Month item gets an icon and may appear in the action bar; the other items
            // keep the default placement.
            item.setIcon(R.drawable.ic_month);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Case values are the MENU_AGENDA ids. Today jumps to the current date, while Day, Five
        // days and Week keep mCurrentCalendar and mCurrentHour, so only the number of columns
        // changes; layouts wider than one day switch to the compact date labels.
        switch (item.getItemId()) {
            case 0:
                mWeekCalendar.setNumberOfVisibleDays(1);
                mWeekCalendar.goToToday();
                mWeekCalendar.goToHour(mCurrentHour);
                mWeekCalendar.setDateTimeInterpreter(mDefaultDateTimeInterpreter);
                return true;
            case 1:
                mWeekCalendar.setNumberOfVisibleDays(1);
                mWeekCalendar.goToHour(mCurrentHour);
                mWeekCalendar.goToDate(mCurrentCalendar);
                mWeekCalendar.setDateTimeInterpreter(mDefaultDateTimeInterpreter);
                return true;
            case 2:
                mWeekCalendar.setNumberOfVisibleDays(5);
                mWeekCalendar.goToHour(mCurrentHour);
                mWeekCalendar.goToDate(mCurrentCalendar);
                mWeekCalendar.setDateTimeInterpreter(mWeekDateTimeInterpreter);
                return true;
            case 3:
                mWeekCalendar.setNumberOfVisibleDays(7);
                mWeekCalendar.goToHour(mCurrentHour);
                mWeekCalendar.goToDate(mCurrentCalendar);
                mWeekCalendar.setDateTimeInterpreter(mWeekDateTimeInterpreter);
                return true;
            case 4:
                // Month toggles the grid. When opening it, the grid first moves to the timeline's
                // current date and its day selection is cleared.
                if (mIsMonthCalendarVisible) {
                    closeMonthCalendar();
                } else {
                    Logg.i(TAG, "month calendar current date=" + DateUtils.formatToWebserviceFormat(mCurrentCalendar.getTime()));
                    mMonthCalendar.setCurrentDate(mCurrentCalendar.getTime());
                    mMonthCalendar.setSelected(false);
                    mMonthCalendar.showCalendar();
                    mIsMonthCalendarVisible = true;
                }
                return true;
            default:
                break;
        }

        // An unknown id returns false so the framework can pass the item to other handlers.
        return false;
    }


    /**
     * Request code 105 comes from the compose screen, opened from an event or from the add
     * buttons, and 108 comes from the detail screen; a successful return calls startUpdate with
     * force set, since the agenda may have changed there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // on compose agenda reload
        if ((requestCode == 105 || requestCode == 108) && resultCode == Activity.RESULT_OK) {

            // reload calendar
            startUpdate(true);
        }
    }

    /**
     * Packs the start date, layout, start hour, hour height and student key into the arguments
     * that onCreateView and onViewCreated read. DISPLAY becomes a day count (DAY → 1, WEEK → 5,
     * FULL_WEEK → 7); TODAY matches no case and stores 0. An hour height of zero or below becomes
     * DEFAULT_HOUR_HEIGHT, e.g. 0 → 120.
     */
    public static AgendaFragment newInstance(Calendar c, DISPLAY display, double currentHour, int hourHeight, String studentKey) {

        // get the number of day to show
        int visibleDays = 0;

        switch (display) {
            case DAY:
                visibleDays = 1;
                break;
            case FULL_WEEK:
                visibleDays = 7;
                break;
            case WEEK:
                visibleDays = 5;
                break;
        }

        AgendaFragment fragment = new AgendaFragment();
        Bundle args = new Bundle();

        args.putSerializable("EXTRA_AGENDA_CALENDAR", c);
        args.putSerializable("EXTRA_AGENDA_DAY_TO_SHOW", visibleDays);
        args.putSerializable("EXTRA_AGENDA_HOUR", currentHour);
        args.putSerializable("EXTRA_HOUR_HEIGHT", hourHeight <= 0 ? DEFAULT_HOUR_HEIGHT : hourHeight);

        Logg.i(TAG, "newInstance mStudentKey=" + studentKey);
        args.putString("EXTRA_STUDENT_KEY", studentKey);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // week view
        mWeekCalendar.setOnEventClickListener(this);

        mDefaultDateTimeInterpreter = new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                // A new formatter is made on each call and uses the app's current locale rather
                // than the device default.
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEEE MM/dd", DateUtils.getCurrentLocale());
                return weekdayNameFormat.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                return hour + ":00";
            }
        };

        mWeekDateTimeInterpreter = new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("MM/dd", DateUtils.getCurrentLocale());
                return weekdayNameFormat.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                return hour + ":00";
            }
        };

        mWeekCalendar.setScrollListener(this);

        mWeekCalendar.setNowLineColor(ColorManager.getPrimaryColor());
        mWeekCalendar.setTodayHeaderTextColor(ColorManager.getPrimaryColor());

        mSwipeRefreshLayout.setEnabled(false);

        // Day count stored by newInstance; more than one day selects the compact date labels.
        int nbrOfVisibleDays = getArguments().getInt("EXTRA_AGENDA_DAY_TO_SHOW");

        Logg.d(TAG, "onCreateView daysToShow=" + nbrOfVisibleDays);

        // init the number of visible days and the interpreter
        mWeekCalendar.setNumberOfVisibleDays(nbrOfVisibleDays);
        mWeekCalendar.setDateTimeInterpreter(nbrOfVisibleDays > 1 ? mWeekDateTimeInterpreter : mDefaultDateTimeInterpreter);

        // A date stored by newInstance, or by a loadDate call made before the view existed.
        Calendar calendar = (Calendar) getArguments().getSerializable("EXTRA_AGENDA_CALENDAR");

        if (calendar != null) {
            Logg.d(TAG, "onCreateView for " + DateUtils.parseDateToDefaultFormat(calendar.getTime()));
            loadDate(calendar);
        }

        // The containsKey checks keep the week view's own defaults when an argument was never
        // stored.
        if (getArguments().containsKey("EXTRA_AGENDA_HOUR")) {
            double hour = getArguments().getDouble("EXTRA_AGENDA_HOUR");

            Logg.d(TAG, "onCreateView hour=" + hour);
            mWeekCalendar.goToHour(hour);
        }

        if (getArguments().containsKey("EXTRA_HOUR_HEIGHT")) {
            int hourHeight = getArguments().getInt("EXTRA_HOUR_HEIGHT");

            Logg.d(TAG, "onCreateView hourheight=" + hourHeight);
            mWeekCalendar.setHourHeight(hourHeight);
        }
        // end week view

        // set listener and init data
        mWeekCalendar.setMonthChangeListener(this);
        mWeekCalendar.setHourListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        mMonthCalendar.setListener(this);
        mMonthCalendar.setCurrentDayBackgroundColor(ColorManager.getPrimaryColor());

        // load month calendar event
        updateMonthCalendarView(Calendar.getInstance());

        // The listeners are set before the first fetch, so its result can refresh both views. If
        // mCurrentCalendar is still null at this point, the fetch covers the current month.
        startUpdate(false);
        initPiwik();
    }

    /**
     * Records one analytics event each time the view is created.
     */
    private void initPiwik() {
        trackPiwikEvent("Consulter mon agenda");
    }

    /**
     * start network update
     *
     * @param force
     */
    private void startUpdate(boolean force) {

        // Only one fetch at a time. The flag is set just before the worker thread starts and
        // cleared in onNetworkResult and onNetworkError, on the UI thread when attached.
        if (mUpdating.get()) {
            Log.e(TAG, "Update already started: abort.");
            return;
        }

        // get start and end date for one month
        Calendar calendarStartDate = mCurrentCalendar != null ? (Calendar) mCurrentCalendar.clone() : Calendar.getInstance();
        // Works on a clone, so mCurrentCalendar is not moved. The range runs from day 1 of its
        // month to day 1 of the next month at the same time of day; for example, a calendar on the
        // 17th gives the 1st of that month to the 1st of the next. The end is read after add, so
        // both dates come from one calendar.
        calendarStartDate.set(Calendar.DAY_OF_MONTH, 1);

        final Date startDate = calendarStartDate.getTime();

        calendarStartDate.add(Calendar.MONTH, 1);
        final Date endDate = calendarStartDate.getTime();

        final String currentUserKey = getCurrentUser();

        // UpdateManager decides whether to fetch, based on the feature, the force flag, the range
        // in webservice format and the user key. When it refuses, neither the flag nor the dialog
        // is set.
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.AGENDA, force, DateUtils.formatToWebserviceFormat(startDate), DateUtils.formatToWebserviceFormat(endDate), currentUserKey)) {

            // Set before the thread starts, so a call that arrives meanwhile is turned away by the
            // check above.
            mUpdating.set(true);

            showProgressDialog();

            // The request runs off the UI thread; the result comes back through onNetworkResult or
            // onNetworkError, with this fragment as the callback.
            new Thread() {
                @Override
                public void run() {
                    mNetworkManager.getAgenda(AgendaFragment.this, currentUserKey, startDate, endDate);
                }
            }.start();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always forces a fetch.
        startUpdate(true);
    }

    @Override
    protected void reloadWithNewUser() {
        super.reloadWithNewUser();

        // close the calendar and reload data
        closeMonthCalendar();
        // Month dots and timeline events are both queried per user, so both are rebuilt after the
        // user changes.
        updateMonthCalendarView(mCurrentCalendar);
        startUpdate(false);

        // force refresh weekview
        mWeekCalendar.notifyDatasetChanged();
    }

    /**
     * Does nothing when the grid is hidden. On closing, the title goes back to the month and year
     * of mCurrentCalendar.
     */
    private void closeMonthCalendar() {
        if (mIsMonthCalendarVisible) {
            mMonthCalendar.hideCalendar();
            mIsMonthCalendarVisible = false;
            setMainActivityTitle(TextUtils.capitalize(DateUtils.getFullMonthAndYearFromDate(mCurrentCalendar.getTime())));
        }
    }

    /**
     * When the fragment is detached, only the flag is cleared so later updates are not blocked.
     * Otherwise the month dots are rebuilt for mCurrentCalendar, and on the UI thread the spinner
     * and dialog stop, the flag clears and the timeline redraws.
     */
    @Override
    public void onNetworkResult(List<NetworkAgenda> result) {

        if (getActivity() == null) {
            Logg.e(TAG, "onNetworkResult : activity was null");
            mUpdating.set(false);
            return;
        }

        // update the month calendar
        updateMonthCalendarView(mCurrentCalendar);

        Log.w(TAG, "onNetworkResult " + (getActivity() != null));

        if (getActivity() != null) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Log.w(TAG, "onNetworkResult hideProgressDialog");

                    mSwipeRefreshLayout.setRefreshing(false);
                    hideProgressDialog();
                    // Cleared on the UI thread right after the dialog is hidden, so a new fetch
                    // cannot start while this fetch's dialog is still up.
                    mUpdating.set(false);
                    // The timeline gets its events through onMonthChange from the database, so it
                    // has to be told after a fetch.
                    mWeekCalendar.notifyDatasetChanged();
                }
            });
        }
    }

    /**
     * When attached, this runs on the UI thread: a generic snackbar appears unless
     * handleServiceNotAvailable handled the error, then the dialog, flag and spinner are reset.
     * When detached, only the flag is cleared.
     */
    @Override
    public void onNetworkError(final NetworkError error) {

        if (getActivity() != null) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // check if webservice is down
                    if (!handleServiceNotAvailable(error)) {
                        showSnackBar(R.string.general_update_error);
                    }

                    hideProgressDialog();
                    mUpdating.set(false);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            mUpdating.set(false);
        }
    }

    /**
     * A tap on a day in the month grid moves the timeline to that day; the grid stays open.
     */
    @Override
    public void onDayClick(Date day) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);

        mWeekCalendar.goToDate(c);
    }

    /**
     * A swipe in the month grid changes only the grid's dots, its selection and the title;
     * mCurrentCalendar and the timeline stay where they were.
     */
    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {

        mMonthCalendar.setSelected(false);

        // update the month title
        setMainActivityTitle(TextUtils.capitalize(DateUtils.getFullMonthAndYearFromDate(firstDayOfNewMonth)));

        // set the new current calendar
        Calendar c = Calendar.getInstance();
        c.setTime(firstDayOfNewMonth);

        updateMonthCalendarView(c);
    }

    /**
     * Rebuilds the month grid's dots for the month of c. The database query runs in a Runnable
     * posted to a Handler on the calling thread's looper, so it runs after the current work, and
     * the grid itself is changed on the UI thread. A null c, as when mCurrentCalendar is not yet
     * set, does nothing.
     */
    private void updateMonthCalendarView(final Calendar c) {

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (c != null) {
                    Logg.d(TAG, "updateMonthCalendarView y=" + c.get(Calendar.YEAR) + " m=" + c.get(Calendar.MONTH));

                    // Calendar.MONTH is 0-based while the query takes 1-based months, hence the +1
                    // below, e.g. MONTH 0 → 1.
                    final List<Event> newMonthEvents = new ArrayList<>();
                    // get data for month calendar
                    for (Agenda agenda : mDatabaseManager.getAgendaListForMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, getCurrentUser())) {
                        newMonthEvents.add(createMonthCalendarEventFromAgenda(agenda));
                    }

                    // refresh on ui thread
                    if (getActivity() != null) {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Events are replaced rather than merged, so dots from another
                                // month or user do not remain.
                                mMonthCalendar.removeAllEvents();
                                mMonthCalendar.addEvents(newMonthEvents);

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Turns an item's date and start time into a month-grid event, coloured and tagged by its
     * session key. Item months are 1-based, e.g. 3 → Calendar.MONTH 2. Seconds and milliseconds
     * are zeroed, so the time comes from the item alone and not from the current clock.
     */
    private Event createMonthCalendarEventFromAgenda(AgendaBase a) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, a.getStartHour());
        c.set(Calendar.MINUTE, a.getStartMin());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        c.set(Calendar.YEAR, a.getYear());
        c.set(Calendar.MONTH, a.getMonth() - 1);
        c.set(Calendar.DATE, a.getDay());

        int color = mColorManager.findColor(a.getSessionKey());

        return new Event(color, c.getTimeInMillis(), a.getSessionKey());
    }

    /**
     * load a date in the week calendar
     */
    public void loadDate(Calendar c) {

        // Before onCreateView binds the views, the date is saved in the arguments, and
        // onViewCreated loads it from there.
        if (mWeekCalendar == null) {
            getArguments().putSerializable("EXTRA_AGENDA_CALENDAR", c);
            Logg.w(TAG, "loadDate not yet initialized...");
            return;
        }

        // if we are on different day
        if (mCurrentCalendar == null || mCurrentCalendar.get(Calendar.DAY_OF_YEAR) != c.get(Calendar.DAY_OF_YEAR)
                || mCurrentCalendar.get(Calendar.MONTH) != c.get(Calendar.MONTH) || mCurrentCalendar.get(Calendar.YEAR) != c.get(Calendar.YEAR)) {
            // The timeline moves only when the day differs from mCurrentCalendar, so asking for
            // the day already shown does nothing.
            mWeekCalendar.goToDate(c);
        }
    }

    /*
     * Loaded events for display in the calendar.
     */
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int year, int month) {
        // The week view asks for its events one month at a time here. The month is passed
        // unchanged to the same query that updateMonthCalendarView calls with Calendar.MONTH + 1.
        return loadData(year, month);
    }

    private List<? extends WeekViewEvent> loadData(int year, int month) {

        Logg.d(TAG, "loadData for year=" + year + " month=" + month);

        List<? extends AgendaBase> list = mDatabaseManager.getAgendaListForMonth(year, month, getCurrentUser());
        List<WeekViewEvent> eventList = new ArrayList<>();

        for (AgendaBase a : list) {
            // Each item is appended and its new index becomes the event id; for example, with 12
            // items already stored, the next one gets id 12. A month that is loaded again is
            // appended again under new ids.
            mMonthAgendaList.add(a);
            eventList.add(createWeekCalendarEventFromAgenda(mMonthAgendaList.size() - 1, a));
        }

        return eventList;
    }

    /**
     * Builds a timeline block from the item's start and end times on its date, coloured by its
     * session key, with a title whose detail depends on the layout.
     */
    private WeekViewEvent createWeekCalendarEventFromAgenda(int id, AgendaBase a) {
        Calendar c = Calendar.getInstance();

        c.set(Calendar.HOUR_OF_DAY, a.getStartHour());
        c.set(Calendar.MINUTE, a.getStartMin());
        // Whole minutes, so an item that starts as another ends does not overlap it.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.MONTH, a.getMonth() - 1);
        c.set(Calendar.YEAR, a.getYear());
        c.set(Calendar.DATE, a.getDay());

        // The end is a clone of the start, so it shares the date and the zeroed seconds; only the
        // hour and minute are replaced.
        Calendar c2 = (Calendar) c.clone();
        c2.set(Calendar.HOUR_OF_DAY, a.getEndHour());
        c2.set(Calendar.MINUTE, a.getEndMin());

        // Session types "1" to "3" get a translated label. Any other value leaves the label empty,
        // and the title still gets a trailing space.
        String typeSessionLabel = "";

        if (a.getTypeSession().equals("1")) {
            typeSessionLabel = mLangUtils.getString(R.string.agenda_type_session_1);
        } else if (a.getTypeSession().equals("2")) {
            typeSessionLabel = mLangUtils.getString(R.string.agenda_type_session_2);
        } else if (a.getTypeSession().equals("3")) {
            typeSessionLabel = mLangUtils.getString(R.string.agenda_type_session_3);
        }

        // Timed items get code, group, teachers and places when one day is visible or on a tablet,
        // each part added only if non-empty. Full-day items and multi-day phone layouts get only
        // the title and the label. The choice uses the visible day count at the time the month is
        // loaded.
        String title;

        // if we are in day view, we show all information
        if (!a.isFullDay() && (mWeekCalendar.getNumberOfVisibleDays() == 1 || mIsTablet)) {
            title = a.getTitle() + " " + typeSessionLabel;

            if (!a.getCode().isEmpty()) {
                title += "\n" + a.getCode();
            }

            if (!a.getGroup().isEmpty()) {
                title += " - " + a.getGroup();
            }

            if (!a.getTeacherListAsString().isEmpty()) {
                title += "\n" + a.getTeacherListAsString();
            }

            if (!a.getPlaceListAsString().isEmpty()) {
                title += "\n" + a.getPlaceListAsString();
            }
        } else {
            title = a.getTitle() + " " + typeSessionLabel;
        }

        // if we have a reminder date, add a icon
        if (a.getReminderDate() != null && Calendar.getInstance().getTime().compareTo(a.getReminderDate()) < 0) {
            // The reminder icon is prefixed only while the reminder date is still in the future.
            // On API 24 (N) and above the fromHtml overload that takes a flag is used; older
            // versions use the single-argument overload.
            title = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ? Html.fromHtml("&#x1F514;", Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml
                    ("&#x1F514;"))
                    + " "
                    + title;
        }

        // if this is last minute absence, add a icon
        if (a.isAbsent()) {
            // Added after the reminder icon, so an absent item with a pending reminder shows the
            // absence icon first.
            title = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ? Html.fromHtml("&#x274C;", Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml
                    ("&#x274C;")) + " " + title;
        }

        // The id links the event back to mMonthAgendaList for onEventClick.
        WeekViewEvent e = new WeekViewEvent(id, title, null, c, c2, a.isFullDay());
        e.setColor(mColorManager.findColor(a.getSessionKey()));

        return e;
    }


    /**
     * Finds the item by the event's id in mMonthAgendaList. Without a listener, items the user can
     * delete or update open the compose screen after the full item is fetched, and all other items
     * open the detail screen. With a listener, the tap is only forwarded to it.
     */
    @Override
    public void onEventClick(WeekViewEvent weekViewEvent, RectF rectF) {

        AgendaBase agenda = (AgendaBase) mMonthAgendaList.get((int) weekViewEvent.getId());

        // if no listener is set, open the default the detail
        if (mAgendaListener == null) {

            if (agenda.isCanDelete() || agenda.isCanUpdate()) {
                openAgendaComposeDetail(agenda);
            } else {
                openAgendaEventDialog(agenda);
            }
        } else {
            mAgendaListener.onAgendaClick(agenda);
        }
    }

    /**
     * Fetches the full item before opening the compose screen. A null result and a network error
     * show the same error alert. The compose type is the COMPOSE_AGENDA value whose id equals the
     * item's type; if none matches, that extra is left out. Request code 105 makes
     * onActivityResult reload on success.
     */
    private void openAgendaComposeDetail(final AgendaBase agenda) {
        showProgressDialog();
        mNetworkManager.getAgendaItem(agenda.getId(), new GenericNetworkCallback<NetworkAgendaItem>() {
            @Override
            public void onNetworkResult(NetworkAgendaItem result) {

                AgendaFragment.this.hideProgressDialog();

                // check result
                if (result == null) {
                    AgendaFragment.this.showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string
                            .general_ok, null);
                    return;
                }

                Intent i = new Intent(getActivity(), ComposeAgendaActivity.class);

                // get the compose type
                for (Constants.COMPOSE_AGENDA composeType : Constants.COMPOSE_AGENDA.values()) {
                    if (composeType.getId() == result.getType()) {
                        i.putExtra("EXTRA_AGENDA_COMPOSE_TYPE", composeType.name());
                        break;
                    }
                }

                i.putExtra("EXTRA_AGENDA_COMPOSE_AGENDA_ITEM", result);
                i.putExtra("EXTRA_AGENDA_COMPOSE_KEY", agenda.getId());

                startActivityForResult(i, 105);
            }

            @Override
            public void onNetworkError(NetworkError error) {
                AgendaFragment.this.hideProgressDialog();
                AgendaFragment.this.showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_ok,
                        null);
            }
        });
    }

    /**
     * Opens the detail screen with only the item's id; request code 108 makes a successful return
     * reload.
     */
    private void openAgendaEventDialog(AgendaBase agenda) {

        Intent i = new Intent(getActivity(), AgendaDetailActivity.class);
        i.putExtra("EXTRA_DATA", agenda.getId());

        startActivityForResult(i, 108);
    }

    /**
     * Saves the top hour for later layout switches and enables pull-to-refresh only near the top
     * of the day. For example, 0.5 enables it and 8.0 disables it, so a downward scroll within the
     * day is not taken as a refresh.
     */
    @Override
    public void onHourChanged(double hour) {
        mCurrentHour = hour;
        mSwipeRefreshLayout.setEnabled(hour < 1);
    }


    /**
     * Acts only when the day, month or year of the first visible day changes. It then stores a
     * copy in mCurrentCalendar, moves the month grid, rebuilds the dots if the month changed,
     * updates the title and requests a fetch, leaving UpdateManager to decide whether one happens.
     */
    @Override
    public void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay) {

        boolean monthChanged = false;

        // if we have a different new date
        if (oldFirstVisibleDay == null
                || newFirstVisibleDay.get(Calendar.DAY_OF_MONTH) != oldFirstVisibleDay.get(Calendar.DAY_OF_MONTH) || newFirstVisibleDay.get(Calendar.MONTH) !=
                oldFirstVisibleDay.get(Calendar.MONTH) || newFirstVisibleDay.get(Calendar.YEAR) != oldFirstVisibleDay.get(Calendar.YEAR)) {

            // get old month and compare it with new month for updating
            monthChanged = mCurrentCalendar == null || mCurrentCalendar.get(Calendar.MONTH) != newFirstVisibleDay.get(Calendar.MONTH);

            // A clone, so mCurrentCalendar does not share the object that was passed in.
            mCurrentCalendar = (Calendar) newFirstVisibleDay.clone();
            mMonthCalendar.setCurrentDate(mCurrentCalendar.getTime());

            // The dots are rebuilt only when the month differs from the previous mCurrentCalendar,
            // or on the first call.
            if (monthChanged) {
                updateMonthCalendarView(mCurrentCalendar);
            }

            Logg.i(TAG, "onFirstVisibleDayChanged date=" + DateUtils.formatToWebserviceFormat(mCurrentCalendar.getTime()));
            setMainActivityTitle(TextUtils.capitalize(DateUtils.getFullMonthAndYearFromDate(newFirstVisibleDay.getTime())));

            startUpdate(false);
        }
    }

    public AgendaListener getAgendaListener() {
        return mAgendaListener;
    }

    /**
     * Setting a listener replaces the default tap behaviour in onEventClick; null restores it.
     */
    public void setAgendaListener(AgendaListener agendaListener) {
        this.mAgendaListener = agendaListener;
    }

    /**
     * Sets the titles, visibility and colours of the compose buttons. A button is shown only when
     * its stored permission flag is true (false if the flag is absent) and no student key was
     * passed; if all three buttons are hidden, the whole menu is hidden too.
     */
    private void initFab() {

        mAddNote.setTitle(mLangUtils.getString(R.string.agenda_compose_note));
        mAddTask.setTitle(mLangUtils.getString(R.string.agenda_compose_task));
        mAddRdv.setTitle(mLangUtils.getString(R.string.agenda_compose_event));

        // show fab buttons according to user permission
        mAddNote.setVisibility(Prefs.getBoolean("PREF_USER_CAN_UPDATE_NOTE", false) && mStudentKey == null ? View.VISIBLE : View.GONE);
        mAddTask.setVisibility(Prefs.getBoolean("PREF_USER_CAN_UPDATE_TASK", false) && mStudentKey == null ? View.VISIBLE : View.GONE);
        mAddRdv.setVisibility(Prefs.getBoolean("PREF_USER_CAN_UPDATE_MEETING", false) && mStudentKey == null ? View.VISIBLE : View.GONE);

        if (mAddNote.getVisibility() == View.GONE && mAddTask.getVisibility() == View.GONE && mAddRdv.getVisibility() == View.GONE) {
            mFabMenu.setVisibility(View.GONE);
        }

        // The buttons use the primary colour, and the dark primary colour when pressed.
        mFabMenu.setDrawingCacheBackgroundColor(ColorManager.getPrimaryColor());
        mAddNote.setColorNormal(ColorManager.getPrimaryColor());
        mAddNote.setColorPressed(ColorManager.getPrimaryDarkColor());
        mAddTask.setColorNormal(ColorManager.getPrimaryColor());
        mAddTask.setColorPressed(ColorManager.getPrimaryDarkColor());
        mAddRdv.setColorNormal(ColorManager.getPrimaryColor());
        mAddRdv.setColorPressed(ColorManager.getPrimaryDarkColor());
    }

    /**
     * Each add button opens the compose screen for its type with request code 105, so a successful
     * save reloads, and then closes the menu without animation.
     */
    @OnClick(R.id.add_note_fab)
    public void onAddNoteClick() {
        Intent i = new Intent(getContext(), ComposeAgendaActivity.class);
        i.putExtra("EXTRA_AGENDA_COMPOSE_TYPE", Constants.COMPOSE_AGENDA.NOTE.name());

        startActivityForResult(i, 105);

        mFabMenu.collapseImmediately();
    }

    /**
     * Same flow as onAddNoteClick, with the task compose type.
     */
    @OnClick(R.id.add_task_fab)
    public void onAddTaskClick() {
        Intent i = new Intent(getContext(), ComposeAgendaActivity.class);
        i.putExtra("EXTRA_AGENDA_COMPOSE_TYPE", Constants.COMPOSE_AGENDA.TASK.name());

        startActivityForResult(i, 105);

        mFabMenu.collapseImmediately();
    }

    /**
     * Same flow as onAddNoteClick, with the RDV compose type.
     */
    @OnClick(R.id.add_rdv_fab)
    public void onAddRdvClick() {
        Intent i = new Intent(getContext(), ComposeAgendaActivity.class);
        i.putExtra("EXTRA_AGENDA_COMPOSE_TYPE", Constants.COMPOSE_AGENDA.RDV.name());

        startActivityForResult(i, 105);

        mFabMenu.collapseImmediately();
    }
}
