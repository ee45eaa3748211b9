/*
 * Shows the students of one session, read from the local database by key, in a searchable
 * RecyclerView, and asks the server to refresh that list. onCreate binds the views and builds the
 * adapter. Then initData loads the stored copy, styles the session header and reapplies the stored
 * search filter. When UpdateManager allows it, initData also starts a network request, and the
 * result callback runs initData again so the reloaded rows replace the old ones. Row widgets
 * report taps through the StudentWidgetListener methods, which open messaging, information,
 * evaluation or follow-up screens. Swipe-to-refresh forces a request, and a stored preference
 * switches photos on or off for the whole list.
 */
package com.ixlavio.scolarit.coba.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.followUp.FollowUpActivity;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.callbacks.StudentWidgetListener;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.model.Session;
import com.ixlavio.scolarit.coba.model.Student;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkStudent;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.TextUtils;
import com.ixlavio.scolarit.coba.utils.UserHelper;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.StudentWidget;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

/**
 * Liste des étudiants d'une session.
 */
public class StudentListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        GenericNetworkCallback<List<NetworkStudent>>,
        StudentWidgetListener, SearchView.OnQueryTextListener {

    // LOG
    private static final String TAG = StudentListActivity.class.getName();

    @BindView(R.id.recycler_view) RecyclerView mRecycler;
    @BindView(R.id.swiperefresh) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_list) TextView mEmptyListText;
    @BindView(R.id.coordinator_layout) CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.session_title_text) TextView mSessionTitleText;
    @BindView(R.id.circle_color) View mCircleColor;

    /**
     * The adapter shown by mRecycler. applySearch empties and refills it each time, so it holds
     * either the full mStudentList or a filtered subset of it.
     */
    private GenericRecyclerAdapter<Student> mAdapter;
    /**
     * The stored students of the session. It is reloaded on every initData call, is the unfiltered
     * source for searches, and may be null.
     */
    private List<Student> mStudentList;

    /**
     * Read from the launching intent and used as the key for both database lookups and the network
     * request.
     */
    private String mSessionKey;
    private Session mSession;

    // Search
    private MenuItem mSearchItem;
    private SearchView mSearchView;
    /**
     * The last text passed to applySearch, kept so initData can reapply the filter after a reload.
     * It is null until the first search.
     */
    private String mLastSearchQuery;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        // Views must be bound before initRecyclerView and initData touch mRecycler and the header
        // views.
        ButterKnife.bind(this);

        setTitle(R.string.student_list_activity);
        trackGA(R.string.ga_screen_activity_student_list);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        mSessionKey = getIntent().getStringExtra("EXTRA_EVALUATION_KEY");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The adapter must exist before initData runs, because initData calls onQueryTextChange,
        // which fills mAdapter.
        initRecyclerView();
        initData();
        initPiwik();
    }

    private void initPiwik(){
        trackPiwikEvent("Consulter la liste de classe");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        mSearchItem = menu.findItem(R.id.action_search);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        mSearchView = null;
        // The search view is set up only if the inflated menu contains the search item. The query
        // listener sends each keystroke to applySearch.
        if (mSearchItem != null) {
            mSearchView = (SearchView) mSearchItem.getActionView();
            mSearchView.setQueryHint(mLangUtils.getString(R.string.general_search));
            mSearchView.setOnQueryTextListener(this);
        }
        if (mSearchView != null) {
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only one of the two photo items is visible at a time, matching the stored preference.
        // onOptionsItemSelected flips the preference, and invalidateOptionsMenu makes this method
        // run again.
        if (Prefs.getBoolean("PREF_USER_LIST_PHOTO", false)) {
            menu.findItem(R.id.action_show_photo_enabled).setVisible(true);
            menu.findItem(R.id.action_show_photo_disabled).setVisible(false);
        } else {
            menu.findItem(R.id.action_show_photo_disabled).setVisible(true);
            menu.findItem(R.id.action_show_photo_enabled).setVisible(false);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Tapping the visible "enabled" item turns photos off, and the "disabled" item turns them
        // on. notifyDataSetChanged rebinds every row after the preference change.
        if (id == R.id.action_show_photo_enabled) {
            Prefs.putBoolean("PREF_USER_LIST_PHOTO", false);
            invalidateOptionsMenu();
            mAdapter.notifyDataSetChanged();
        }
        if (id == R.id.action_show_photo_disabled) {
            Prefs.putBoolean("PREF_USER_LIST_PHOTO", true);
            invalidateOptionsMenu();
            mAdapter.notifyDataSetChanged();
            trackPiwikEvent("Consulter la liste de classe / Photographies");
        }
        // Neither branch returns early, so the superclass still handles every item, including the
        // home-up button.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Initialisation de la ReyclerView.
     */
    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GenericRecyclerAdapter<Student>(this) {
            @Override
            public GenericWidgetView<Student> getItemView(ViewGroup parent, int viewType) {
                return new StudentWidget(StudentListActivity.this);
            }

            @Override
            public void manageView(Student item, ViewHolder holder, int position) {
                StudentWidget studentWidget = (StudentWidget) holder.widgetView;
                // Rows alternate by position: even positions get the dark background, so position
                // 0 is dark and position 1 is light.
                studentWidget.setDarkBackground(position % 2 == 0);
                // Each row reports its actions to this activity, which implements
                // StudentWidgetListener.
                studentWidget.setListener(StudentListActivity.this);
            }
        };

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The theme colours are reapplied to the RecyclerView each time its scroll state
                // changes.
                ColorManager.themeRecyclerView(mRecycler);
            }
        });

        mRecycler.setAdapter(mAdapter);
    }


    /**
     * Charge les données à afficher dans la listes des étudiants
     */
    private void initData() {
        // Both lookups use the same key. When either returns null, or the list is empty, the
        // header is left as it was.
        mStudentList = mDatabaseManager.getStudentList(mSessionKey);
        mSession = mDatabaseManager.getSessionByKey(mSessionKey);
        Logg.i(TAG, "initData="+mStudentList);

        if (mStudentList != null && !mStudentList.isEmpty()) {
            showEmptyText(false);

            if (mSession != null) {
                mSessionTitleText.setText(mSession.getTitle());
                int sessionColor = mSession.getColor();
                mSessionTitleText.setTextColor(sessionColor);
                Drawable drawable = ImageUtils.changeDrawableColor(this, R.drawable.circle_white, sessionColor);
                // setBackground exists from API 16. Older devices use setBackgroundDrawable
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mCircleColor.setBackground(drawable);
                } else {
                    mCircleColor.setBackgroundDrawable(drawable);
                }
            }
        }

        // Reapplies the last stored query, so a reload after a network result keeps the
        // current filter. On first load it is null, which shows the whole list.
        onQueryTextChange(mLastSearchQuery);

        // Lancement de la requête au WS
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.STUDENT_LIST, false, mSessionKey)) {
            // A request is sent only if UpdateManager allows it without forcing. onNetworkResult
            // or onNetworkError later turns the refresh spinner off.
            mNetworkManager.getStudentList(mSessionKey, this);
            showProgressBar(true);
            // While a request is in flight and nothing is stored yet, an "updating" text replaces
            // the list.
            if (mStudentList == null || mStudentList.isEmpty()) {
                showEmptyText(true);
                mEmptyListText.setText(mLangUtils.getString(R.string.general_updating));
            }

        } else if (mStudentList == null || mStudentList.isEmpty()) {
            // No request is allowed and nothing is stored, so the empty-list message is shown.
            showEmptyText(true);
            mEmptyListText.setText(mLangUtils.getString(R.string.general_empty_list));
        }
    }


    private void showEmptyText(boolean show) {
        // The empty text and the list are mutually exclusive: one is visible and the other is
        // GONE.
        mEmptyListText.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void showProgressBar(boolean show) {
        mSwipeRefreshLayout.setRefreshing(show);
    }


    private void startUpdate(boolean forceUpdate) {
        // forceUpdate is true when called from a swipe, which lets UpdateManager allow a request
        // that initData's non-forced check may refuse. If it is refused, no request is made.
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.STUDENT_LIST, forceUpdate, mSessionKey)) {
            mNetworkManager.getStudentList(mSessionKey, this);
            showProgressBar(true);
        }
    }

    /*
     *   Swipe Refresh
     */

    @Override
    public void onRefresh() {
        startUpdate(true);
    }









    /*
    *   Listener - Retour WS ou DB des étudiants - Actions d'un student
     */

    @Override
    public void onNetworkResult(List<NetworkStudent> response) {
        showProgressBar(false);
        // The response is not read. The rows shown come from initData reading the database again.
        initData();
    }


    @Override
    public void onNetworkError(NetworkError networkError) {
        showProgressBar(false);
        // The list view is shown again so any rows already loaded stay visible. The generic
        // snackbar appears only when handleServiceNotAvailable did not handle the error.
        showEmptyText(false);
        if (!handleServiceNotAvailable(networkError)) {
            showSnackBar(mCoordinatorLayout, mLangUtils.getString(R.string.general_update_error));
        }
    }


    @Override
    public void onSendMail(Student student) {
        // Vérifier que les fonctionnalités sont activées autant pour l'utilisateur connecté que pour sa selection
        if ((NavigationManager.enabledForUser(Constants.FEATURE.EMAILS, UserHelper.getSelectedUserKey())
                && NavigationManager.allowed(this, Constants.FEATURE.EMAILS))
                || (NavigationManager.enabledForUser(Constants.FEATURE.SEND_MESSAGE, UserHelper.getSelectedUserKey())
                && NavigationManager.allowed(this, Constants.FEATURE.SEND_MESSAGE))) {
            // Either the email feature or the send-message feature is enough, but each needs both
            // enablement for the selected user and permission from NavigationManager.
            Intent i = new Intent(this, WriteMessageActivity.class);
            // On construit une list d'InboxReceiver
            ArrayList<InboxReceiver> list = new ArrayList<>();
            InboxReceiver receiver = new InboxReceiver();
            receiver.setId(student.getId());
            // The display name is built from a string resource formatter, with the last name first
            // and then the first name.
            receiver.setName(getString(R.string.student_list_name_formatter, student.getLastname(), student.getFirstname()));
            list.add(receiver);
            // A one-element list is passed, so the writing screen opens with this student as its
            // only recipient.
            i.putParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER", list);
            startActivity(i);
        }
    }


    @Override
    public void onShowInfo(Student student) {
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("EXTRA_TITLE", mLangUtils.getString(R.string.student_list_infos));
        // The student's HTML information is shown in WebViewActivity under a localized title.
        i.putExtra("EXTRA_DATA", student.getInformationsHTML());
        startActivity(i);
    }


    @Override
    public void onShowEvaluations(Student student) {
        // Nothing happens when the evaluations feature is not allowed.
        if (!NavigationManager.allowed(this, Constants.FEATURE.EVALUATIONS))
            return;

        Intent i = new Intent(this, EvaluationActivity.class);
        // The student's key is sent under both the evaluation and the student extras. The session
        // extra is null when the session was not found.
        i.putExtra("EXTRA_EVALUATION_KEY", student.getKey());
        i.putExtra("EXTRA_STUDENT_KEY", student.getKey());
        i.putExtra("EXTRA_SESSION_KEY", mSession != null ? mSession.getSessionKey() : null);
        startActivity(i);
    }


    @Override
    public void onShowFollowUp(Student student) {
        Intent i = new Intent(this, FollowUpActivity.class);
        // Follow-up uses getStudentKey and the school, not getKey as evaluations do.
        i.putExtra("EXTRA_STUDENT_KEY", student.getStudentKey());
        i.putExtra("EXTRA_STUDENT_SCHOOL_KEY", student.getSchool());
        startActivity(i);
    }


    @Override
    public int getSessionColor() {
        // Rows take the session colour, or the primary theme colour when the session is missing.
        return mSession != null ? mSession.getColor() : ColorManager.getPrimaryColor();
    }




    /*
    *   Search
     */

    @Override
    public boolean onQueryTextChange(String newText) {
        applySearch(newText);
        // Filtering happens on every text change. Returning false leaves the SearchView's default
        // handling in place.
        return false;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }


    /**
     * Applique un filtre avec le nom et le prénom des étudiants.
     */
    public void applySearch(String searchQuery) {

        List<Student> foundList = new ArrayList<>();

        // Every query is stored, so clearing the field also clears the stored query.
        mLastSearchQuery = searchQuery;   // save last query
        // Both the query and each name are lowercased and passed through
        // TextUtils.removeDiacriticalMarks, then matched as substrings. For example, the query
        // "an" matches the first name "Jean" or the last name "Tran".
        if (searchQuery != null && !searchQuery.isEmpty()) {

            searchQuery = TextUtils.removeDiacriticalMarks(searchQuery.toLowerCase());
            Collator.getInstance().setStrength(Collator.NO_DECOMPOSITION);
            if (mStudentList != null) {
                for (Student student : mStudentList) {
                    String lastNamePattern = TextUtils.removeDiacriticalMarks(student.getLastname().toLowerCase());
                    String firstNamePattern = TextUtils.removeDiacriticalMarks(student.getFirstname().toLowerCase());
                    if (lastNamePattern.contains(searchQuery) || firstNamePattern.contains(searchQuery)) {
                        foundList.add(student);
                    }
                }
            }
        } else {
            // A null or empty query shows the whole list, using the mStudentList reference itself.
            foundList = mStudentList;
        }

        // The adapter's contents are replaced entirely on each call.
        mAdapter.clear();
        mAdapter.addAll(foundList);
        mAdapter.notifyDataSetChanged();
    }

}
