/*
 * Shows the canceled sessions for one chosen day, reading them from the local database and
 * refreshing them from the network. The day starts as today, or as the EXTRA_DATE argument, with
 * the time of day zeroed; the date picker can replace it. Each change of day calls initData, which
 * rebuilds the list from the database and may start an update through startUpdate. A successful
 * network result calls initData again, so the list reloads. The forced flag is cleared inside
 * startUpdate, so only the first pass can force a fetch, and UpdateManager decides whether later
 * passes fetch. A single text view takes the list's place to show the updating or empty messages.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.CanceledSession;
import com.ixlavio.scolarit.coba.model.network.NetworkCanceledSession;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.CanceledSessionWidget;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Fragment displaying the list of {@link com.ixlavio.scolarit.coba.model.CanceledSession}
 */
public class CanceledSessionsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GenericNetworkCallback<List<NetworkCanceledSession>> {

    /**
     * Fully qualified class name, used as the log tag.
     */
    private static final String TAG = CanceledSessionsFragment.class.getName();

    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.empty_list)
    TextView mEmptyListText;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.date_text)
    TextView mDateText;
    @BindView(R.id.date_image)
    ImageView mDateImage;

    /**
     * Created in initRecyclerView, which onViewCreated runs before initData, because initData
     * fills this adapter.
     */
    private GenericRecyclerAdapter<CanceledSession> mAdapter;

    /**
     * Day whose canceled sessions are displayed and requested; hour, minute and second are kept at
     * zero.
     */
    private Calendar mFromDateCalendar;
    // Whether the next update is forced
    private boolean mForceUpdate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_canceled_sessions, container, false);

        // Binding must come before the listener and image setup below, because the annotated
        // fields stay null until bound.
        ButterKnife.bind(this, rootView);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Initialize the calendar
        mFromDateCalendar = Calendar.getInstance();
        if (getArguments() != null) {
            // A missing EXTRA_FORCE_UPDATE key yields false, so no forced update.
            mForceUpdate = getArguments().getBoolean("EXTRA_FORCE_UPDATE");
            String dateString = getArguments().getString("EXTRA_DATE");
            // A null or empty EXTRA_DATE leaves the calendar on the current day.
            if (dateString != null && !dateString.isEmpty()) {
                // Initialize the calendar with the date if it exists
                Date date = DateUtils.parseWebserviceDate(dateString);
                mFromDateCalendar.setTime(date);
            }
        }
        // Reinitialize hours for the calendar
        mFromDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mFromDateCalendar.set(Calendar.MINUTE, 0);
        mFromDateCalendar.set(Calendar.SECOND, 0);

        // Edit the image
        mDateImage.setImageDrawable(ImageUtils.changeDrawableColor(getActivity(), R.drawable.ic_event_note,
                ColorManager.getPrimaryDarkColor()));

        // Records that this screen belongs to the canceled-sessions feature.
        setFeature(Constants.FEATURE.CANCELED_SESSIONS);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before initData fills it.
        initRecyclerView();
        initData();

        initPiwik();
    }

    /**
     * Initializes Piwik tracking
     */
    private void initPiwik(){
        trackPiwikEvent("Consulter les cours annul\u00e9s");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment creation, while the event in initPiwik fires each time the view
        // is created again.
        trackGA(R.string.ga_screen_fragment_canceled_session);
    }

    /**
     * Both the date text and the date icon open the same picker.
     */
    @OnClick({R.id.date_text, R.id.date_image})
    public void onDateLayoutClicked() {
        showCalendarDialog();
    }

    private void showCalendarDialog() {
        // Guards a call made before onCreateView has created the calendar.
        if (mFromDateCalendar == null) {
            mFromDateCalendar = Calendar.getInstance();
        }
        // Display calendar dialog
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged. After the
            // time is zeroed, initData reloads the list and may start an update for the new day.
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mFromDateCalendar.set(Calendar.YEAR, year);
                mFromDateCalendar.set(Calendar.MONTH, monthOfYear);
                mFromDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Set the hour to 0 min 0 sec
                mFromDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
                mFromDateCalendar.set(Calendar.MINUTE, 0);
                mFromDateCalendar.set(Calendar.SECOND, 0);
                initData();
            }
        };
        // The picker opens on the day currently selected.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                dateSetListener, mFromDateCalendar
                .get(Calendar.YEAR), mFromDateCalendar.get(Calendar.MONTH),
                mFromDateCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Initialize adapter
        mAdapter = new GenericRecyclerAdapter<CanceledSession>(getActivity()) {
            @Override
            public GenericWidgetView<CanceledSession> getItemView(ViewGroup parent, int viewType) {
                return new CanceledSessionWidget(getActivity());
            }

            // Even positions 0, 2, 4 get the dark background and odd positions do not, which gives
            // alternating row shading.
            @Override
            public void manageView(CanceledSession item, ViewHolder holder, int position) {
                // Set the dark background
                ((CanceledSessionWidget) holder.widgetView).setDarkBackground(position % 2 == 0);
            }
        };

        // Reapplies the theme colours to the list whenever its scroll state changes.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ColorManager.themeRecyclerView(mRecycler);
            }
        });

        mRecycler.setAdapter(mAdapter);
    }

    private void initData() {
        Logg.d(TAG, "init mFromDateCalendar.getTime()=" + mFromDateCalendar.getTime());
        // Display the date on the mDateText
        mDateText.setText(DateUtils.parseDateToDefaultFormat(mFromDateCalendar.getTime()));
        // Retrieve data from database
        List<CanceledSession> data = mDatabaseManager.getCanceledSessionList(mFromDateCalendar.getTime());
        Logg.d(TAG, "data=" + data);
        // Only hides the empty text here; the cases where data is empty are handled after the
        // update decision.
        if (!data.isEmpty()) {
            showEmptyText(false);
        }

        // Clearing and refilling replaces the whole list with the rows for the selected day.
        mAdapter.clear();
        mAdapter.addAll(data);
        mAdapter.notifyDataSetChanged();
        // Start update if required
        if (startUpdate(mForceUpdate)) {
            // Show loading message only if no data are displayed on screen
            if (data.isEmpty()) {
                // An update started while nothing is stored shows the updating message; when rows
                // are already shown, the refresh spinner alone signals the update.
                showEmptyText(true);
                mEmptyListText.setText(mLangUtils.getString(R.string.general_updating));
            }
        } else {
            // No update started
            // Show message if data are empty
            if (data.isEmpty()) {
                // With no update running and no stored rows, the empty-list message is shown.
                showEmptyText(true);
                // Show message correctly
                mEmptyListText.setText(mLangUtils.getString(R.string.general_empty_list));
            }
        }
    }

    private void showEmptyText(boolean show) {
        // The message text and the list are never visible together.
        mEmptyListText.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void showProgressBar(boolean show) {
        mSwipeRefreshLayout.setRefreshing(show);
    }

    @Override
    public void onNetworkResult(List<NetworkCanceledSession> networkCanceledSessions) {
        // The network payload is not used; initData reloads from the database and calls
        // startUpdate again with the flag now false.
        showProgressBar(false);
        initData();
    }

    @Override
    public void onNetworkError(NetworkError networkError) {
        // The list is shown again even when it is empty. The snackbar appears only when
        // handleServiceNotAvailable returns false.
        showProgressBar(false);
        // Display Error
        showEmptyText(false);
        if (!handleServiceNotAvailable(networkError)) {
            showSnackBar(R.string.general_update_error);
        }
    }

    /**
     * The flag is reset before the check, so one forcing request causes at most one forced
     * attempt. The same formatted date string is passed to UpdateManager and to the network
     * request.
     */
    private boolean startUpdate(boolean forceUpdate) {
        // Reset the mForceUpdate
        mForceUpdate = false;
        String date = DateUtils.formatToWebserviceFormat(mFromDateCalendar.getTime());
        // Display SwipeRefreshLayout if required
        boolean updateStarted = UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.CANCELED_SESSION, forceUpdate, date);
        if (updateStarted) {
            showProgressBar(true);
            // Start Network service
            mNetworkManager.getCanceledSessions(date, this);
        }
        return updateStarted;
    }

    @Override
    public void onRefresh() {
        // The return value is ignored here; the list is rebuilt only when onNetworkResult calls
        // initData.
        startUpdate(true);
    }
}
