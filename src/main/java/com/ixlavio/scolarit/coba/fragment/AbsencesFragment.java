/*
 * Shows a student's absences for one month picked from a spinner that starts at the school year's
 * first month. onViewCreated builds the adapter, the add button, the month list and then the data,
 * in that order. initData first shows what the local database holds for the selected month, then
 * asks UpdateManager whether a network fetch is allowed. If a fetch starts, its callbacks end the
 * refresh indicator, and on success they rerun initData so the list is rebuilt from the database.
 * Spinner changes, pull-to-refresh and a user switch all route back into initData or startUpdate.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.factory.ScolarITFactory;
import com.ixlavio.scolarit.coba.model.StudentAbsence;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkStudentAbsence;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.AbsenceWidget;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AbsencesFragment extends BaseFragment implements
        AdapterView.OnItemSelectedListener, GenericNetworkCallback<List<NetworkStudentAbsence>>,
        SwipeRefreshLayout.OnRefreshListener {

    private final static String TAG = AbsencesFragment.class.getName();

    @BindView(R.id.spinner)
    AppCompatSpinner mSpinner;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.empty_list)
    TextView mEmptyListText;

    @BindView(R.id.fab)
    FloatingActionButton mAddButton;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private GenericRecyclerAdapter<StudentAbsence> mAdapter;
    /**
     * Read from the EXTRA_FORCE_UPDATE argument. startUpdate clears it on its first call, so only
     * the first update attempt after creation can be forced this way.
     */
    private boolean mForceUpdate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_absences, container, false);
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        setFeature(Constants.FEATURE.ABSENCES);
        trackGA(R.string.ga_screen_fragment_absence);
        if (getArguments() != null) {
            // getBoolean gives false when the key is absent, so an argument bundle without this
            // key means no forced update.
            mForceUpdate = getArguments().getBoolean("EXTRA_FORCE_UPDATE");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This order matters. initData needs mAdapter from initRecyclerView and reads the spinner
        // selection that initDates sets.
        initRecyclerView();
        initViews();
        initDates();
        initData();
        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Consulter les absences");
    }

    @Override
    protected void reloadWithNewUser() {
        super.reloadWithNewUser();
        if (getArguments() != null) {
            // The stored student key argument is dropped before the data for the newly selected
            // user is reloaded.
            getArguments().remove("EXTRA_STUDENT_KEY");
        }
        initData();
    }

    private void initDates() {
        List<String> dates = new ArrayList<>();

        // The school year starts in July of the year stored in the period schedule
        Calendar calendar = Calendar.getInstance();
        String periodSchedule = Prefs.getString("PREF_USER_PERIOD_SCHEDULE", "");
        if (!periodSchedule.isEmpty()) {
            // Only the text before the first '-' is parsed as the year. The start is then moved to
            // month index 6, which is July because Calendar months are zero-based, on day 1.
            calendar.set(Calendar.YEAR, Integer.parseInt(periodSchedule.split("-")[0]));
            calendar.set(Calendar.MONTH, 6);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }

        // These are today's month and year, which the loop uses to find the entry to preselect.
        // They are not taken from the school-year start.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int index = 0;
        int pos = -1;
        Calendar calendarDefault = (Calendar) calendar.clone();
        // The loop runs up to one year after the start. Example: a schedule beginning with year Y
        // lists July of Y through June of Y+1. If today is in March of Y+1, pos ends at index 8.
        calendarDefault.add(Calendar.MONTH, 12);
        while (calendar.before(calendarDefault)) {
            dates.add(DateUtils.getFullMonthAndYearFromDate(calendar.getTime()));
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            if (pos == -1 && currentMonth == month && currentYear == year) {
                pos = index;
            }
            index++;
            calendar.add(Calendar.MONTH, 1);
        }
        if (pos == -1) {
            // When today falls outside the listed year, the last month is preselected instead.
            // When no schedule is stored, the list starts at the current month, so pos is 0.
            pos = index - 1;
        }

        // Returns after building the list but before touching the spinner, so a detached fragment
        // gets no adapter and no selection.
        if (getActivity() == null) {
            return;
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, dates);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(arrayAdapter);
        mSpinner.setSelection(pos);
        mSpinner.setOnItemSelectedListener(this);
    }

    private void initViews() {
        mAddButton.setVisibility(ScolarITFactory.canUserAddAbsence() ? View.VISIBLE : View.GONE);
    }

    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new GenericRecyclerAdapter<StudentAbsence>(getActivity()) {
            @Override
            public GenericWidgetView<StudentAbsence> getItemView(ViewGroup parent, int viewType) {
                return new AbsenceWidget(AbsencesFragment.this.getActivity());
            }

            @Override
            public void manageView(StudentAbsence data, ViewHolder holder, int adapterPosition) {
                ((AbsenceWidget) holder.widgetView).setDarkBackground(adapterPosition % 2 == 0);
            }
        };
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The recycler is re-themed on every scroll state change, not only once after the
                // adapter is set.
                ColorManager.themeRecyclerView(mRecycler);
            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    private Calendar getCurrentSelectedDate() {
        Date date = DateUtils.parseFromFullMonthYear((String) mSpinner.getSelectedItem());
        // Returns null when the spinner text cannot be parsed back into a date. Both callers then
        // stop without loading or updating anything.
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private boolean startUpdate(boolean forceUpdate) {
        Calendar calendar = getCurrentSelectedDate();
        if (calendar == null) {
            return false;
        }

        // Calendar months are zero-based, so the selected month is shifted by one before it is
        // used as a key. For example, March gives m = 3.
        int m = calendar.get(Calendar.MONTH) + 1;
        int y = calendar.get(Calendar.YEAR);
        // Cleared before the permission check, so a forced argument only affects the first attempt
        // whether or not the fetch starts.
        mForceUpdate = false;
        // Returns true only when a network request was actually issued. The month, year and
        // current user are passed so UpdateManager can decide for that specific month.
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.STUDENT_ABSENCE, forceUpdate, String.valueOf(m), String.valueOf(y), getCurrentUser())) {
            mNetworkManager.getStudentAbsences(getCurrentUser(), m, y, this);
            return true;
        }
        return false;
    }

    private void initData() {
        Calendar calendar = getCurrentSelectedDate();
        if (calendar == null) {
            return;
        }
        int m = calendar.get(Calendar.MONTH) + 1;
        int y = calendar.get(Calendar.YEAR);

        List<StudentAbsence> studentAbsences = mDatabaseManager.getStudentAbsenceList(m, y, getCurrentUser());
        Logg.d(TAG, "data=" + studentAbsences);
        // The empty text and the recycler visibility are set from the local data before any
        // network decision, so cached rows show at once.
        showEmptyText(studentAbsences.isEmpty());
        mAdapter.clear();
        mAdapter.addAll(studentAbsences);
        mAdapter.notifyDataSetChanged();

        // The refresh indicator and the "updating" text appear only when a fetch actually started.
        // Otherwise an empty month shows the plain empty-list text.
        if (startUpdate(mForceUpdate)) {
            showProgressBar(true);
            if (studentAbsences.isEmpty()) {
                mEmptyListText.setText(mLangUtils.getString(R.string.general_updating));
            }
        } else if (studentAbsences.isEmpty()) {
            mEmptyListText.setText(mLangUtils.getString(R.string.general_empty_list));
        }
    }

    private void showEmptyText(boolean show) {
        mEmptyListText.setVisibility(show ? View.VISIBLE : View.GONE);
        // The empty text and the list are made mutually exclusive: exactly one of the two is
        // visible.
        mRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void showProgressBar(boolean show) {
        mSwipeRefreshLayout.setRefreshing(show);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every selection, including one triggered while the spinner is being set up, reloads the
        // data for that month.
        initData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onNetworkResult(List<NetworkStudentAbsence> data) {
        showProgressBar(false);
        // The received list itself is not used. The screen is rebuilt from the database, and
        // initData calls startUpdate again with mForceUpdate now false, so UpdateManager decides
        // whether another fetch follows.
        initData();
    }

    @Override
    public void onNetworkError(NetworkError error) {
        showProgressBar(false);
        // The list stays visible if it already holds rows. The error text below is set in every
        // case but is seen only when the empty text is showing.
        showEmptyText(mAdapter.getItemCount() == 0);
        // A snackbar appears only when handleServiceNotAvailable does not handle the error itself.
        if (!handleServiceNotAvailable(error)) {
            showSnackBar(R.string.general_update_error);
        }
        mEmptyListText.setText(mLangUtils.getString(R.string.general_update_error));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always asks for a forced update. The indicator is stopped here only if
        // no request started; otherwise the network callbacks stop it.
        if (!startUpdate(true)) {
            showProgressBar(false);
        }
    }
}
