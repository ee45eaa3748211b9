/*
 * Shows the current user's sessions for a chosen semester. It reads them from the local database
 * first and refreshes them from the network when the update manager allows it. After the view is
 * created, the recycler is set up and a semester update may start. initSemesters then fills the
 * spinner, and a spinner selection goes through refreshList to initSessionData for the matching
 * semester key. The mUpdatingFromNetwork flag is shared by the semester and session requests, and
 * each request checks it before starting, so neither starts from here while the other is pending.
 * Row widgets call back into this fragment to open mail, evaluation, student list, lessons,
 * resource or availability screens, and a separate button downloads a student document.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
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
import butterknife.OnClick;

import com.koushikdutta.async.future.FutureCallback;
import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.EvaluationActivity;
import com.ixlavio.scolarit.coba.activity.LessonsActivity;
import com.ixlavio.scolarit.coba.activity.SessionResourceActivity;
import com.ixlavio.scolarit.coba.activity.StudentListActivity;
import com.ixlavio.scolarit.coba.activity.TeacherAvailabilitiesActivity;
import com.ixlavio.scolarit.coba.activity.WriteMessageActivity;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.cache.FileDownloader;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.callbacks.SessionWidgetListener;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.model.InfoStudent;
import com.ixlavio.scolarit.coba.model.Semester;
import com.ixlavio.scolarit.coba.model.Session;
import com.ixlavio.scolarit.coba.model.Teacher;
import com.ixlavio.scolarit.coba.model.network.NetworkDownloadAttachment;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkSemester;
import com.ixlavio.scolarit.coba.model.network.NetworkSession;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.FileHelper;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.Utils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.SessionWidget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own spinner listener, swipe-refresh listener, session network callback and
 * row-widget listener, so all of those events arrive at this one instance and share its fields.
 */
public class SessionsFragment extends BaseFragment implements
        AdapterView.OnItemSelectedListener,
        SwipeRefreshLayout.OnRefreshListener,
        GenericNetworkCallback<List<NetworkSession>>,
        SessionWidgetListener {

    private static final String TAG = SessionsFragment.class.getCanonicalName();
    @BindView(R.id.spinner)
    AppCompatSpinner mSpinner;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.empty_list)
    TextView mEmptyListText;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.download_button)
    AppCompatButton mDownloadButton;
    /**
     * True while a semester or session request started here is pending; it is cleared in both the
     * result and error callbacks of each request.
     */
    private boolean mUpdatingFromNetwork;
    /**
     * Filled from the database in initSemesters, in the same order used to build the spinner
     * adapter, so a spinner position is also an index into this list.
     */
    private List<Semester> mSemesterList;
    /**
     * Read from the arguments; it is handed to every row widget, and when non-null it makes
     * openEvaluationActivity pass the current user as the student key.
     */
    private String mStudentKey;
    /**
     * Key of the semester to select, first taken from the arguments and then replaced on each
     * spinner selection; while it is null, initSemesters falls back to the
     * PREF_USER_PERIOD_SCHEDULE preference.
     */
    private String mCurrentSelectedSemester;
    private GenericRecyclerAdapter<Session> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sessions, container, false);
        ButterKnife.bind(this, view);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        setFeature(Constants.FEATURE.SESSION);

        // newInstance only stores the student key, so the selected period stays null unless a
        // caller puts it in the arguments.
        if (getArguments() != null) {
            mStudentKey = getArguments().getString("EXTRA_STUDENT_KEY", null);
            mCurrentSelectedSemester = getArguments().getString("EXTRA_SELECTED_PERIOD", null);
        }

        InfoStudent info = mDatabaseManager.getInfoStudent(getCurrentUser());
        // The button is shown if either the global preference or the stored student info enables
        // documents; a missing info record counts as disabled.
        mDownloadButton.setVisibility(Prefs.getBoolean("PREF_USER_SHOW_STUDENT_DOCUMENT", false) || (info != null && info.isShowStudentDocument()) ? View.VISIBLE : View.GONE);

        Logg.d(TAG, "session mStudentKey=" + mStudentKey);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // A forced update from the arguments also marks sessions as not updated inside
        // startSemesterUpdate, so later session loads go back to the network.
        boolean forceUpdate = getArguments() != null &&
                getArguments().getBoolean("EXTRA_FORCE_UPDATE", false);
        startSemesterUpdate(forceUpdate);
        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Consulter mes cours");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the spinner from the database on every resume, which also reselects the stored
        // or preferred semester.
        initSemesters();
    }

    @Override
    protected void reloadWithNewUser() {
        super.reloadWithNewUser();
        if (getArguments() != null) {
            getArguments().remove("EXTRA_STUDENT_KEY");
        }
        refreshList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackGA(R.string.ga_screen_fragment_sessions);
    }

    /**
     * The key is stored with putSerializable but read back with getString in onCreateView; this
     * works because the stored value is a String.
     */
    public static SessionsFragment newInstance(String studentKey) {
        SessionsFragment fragment = new SessionsFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_STUDENT_KEY", studentKey);
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Every row is a SessionWidget. manageView only sets per-row extras: even positions (0, 2,
        // 4) get the dark background, and widget callbacks are routed to this fragment.
        mAdapter = new GenericRecyclerAdapter<Session>(getActivity()) {
            @Override
            public GenericWidgetView<Session> getItemView(ViewGroup parent, int viewType) {
                return new SessionWidget(SessionsFragment.this.getActivity());
            }

            @Override
            public void manageView(Session item, GenericRecyclerAdapter.ViewHolder viewHolder, int position) {
                SessionWidget view = (SessionWidget) viewHolder.widgetView;
                view.setStudentKey(mStudentKey);
                view.setDarkBackground(position % 2 == 0);
                view.setListener(SessionsFragment.this);
            }
        };

        // Re-applies the theme colours to the list each time its scroll state changes.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ColorManager.themeRecyclerView(mRecycler);
            }
        });

        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Shows the cached sessions right away. If the update manager allows a session update for this
     * semester and user and no request is pending, it starts a fetch whose result comes back
     * through onNetworkResult and refreshList.
     */
    private void initSessionData(String semesterKey) {
        List<Session> data = mDatabaseManager.getSessionList(semesterKey, getCurrentUser());

        Logg.d(TAG, "data=" + data);

        showEmptyText(data.isEmpty());

        mAdapter.clear();
        mAdapter.addAll(data);
        mAdapter.notifyDataSetChanged();

        String currentUserKey = getCurrentUser();

        Logg.d(TAG, "initSessionData currentUserKey=" + currentUserKey);

        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.SESSION, false, semesterKey, currentUserKey)) {
            if (!mUpdatingFromNetwork) {
                mUpdatingFromNetwork = true;
                mNetworkManager.getSessions(semesterKey, currentUserKey, this);
                showProgressDialog();
            }
            // The empty text says updating whenever an update is allowed, even when a pending
            // request stopped this call from starting another one.
            if (data.isEmpty())
                mEmptyListText.setText(mLangUtils.getString(R.string.general_updating));
        } else if (data.isEmpty()) {
            mEmptyListText.setText(mLangUtils.getString(R.string.general_empty_list));
        }
    }

    /**
     * The empty text and the list are never visible together.
     */
    private void showEmptyText(boolean show) {
        mEmptyListText.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void showProgressBar(boolean show) {
        mSwipeRefreshLayout.setRefreshing(show);
    }

    /**
     * Matches a semester by the selected key or, only while no key is selected, by the stored
     * schedule period. The last match wins, and index 0 is the default. For example, with keys A,
     * B and C, no selection and a preference of C, index 2 is selected.
     */
    private void initSemesters() {
        mSemesterList = mDatabaseManager.getSemesterList();
        int selectionIndex = 0;

        Logg.d(TAG, "setupViewPager mCurrentSelectedSemester=" + mCurrentSelectedSemester + " / semesterList=" + mSemesterList);

        List<String> data = new ArrayList<>();
        for (int i = 0; i < mSemesterList.size(); i++) {
            Semester semester = mSemesterList.get(i);
            data.add(semester.getDescription());

            if (semester.getKey().equals(mCurrentSelectedSemester) || (mCurrentSelectedSemester == null && semester.getKey().equals(Prefs.getString("PREF_USER_PERIOD_SCHEDULE", "")))) {
                selectionIndex = i;
            }
        }

        // Without an activity no adapter can be built, so the spinner keeps its old items even
        // though the semester list was reloaded.
        if (getActivity() == null)
            return;

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, data);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(dataAdapter);
        mSpinner.setOnItemSelectedListener(this);

        // With no semesters nothing is selected, so no session load follows and only the empty
        // message changes.
        if (!mSemesterList.isEmpty())
            mSpinner.setSelection(selectionIndex);
        else
            mEmptyListText.setText(mLangUtils.getString(R.string.general_empty_list));
    }

    @Override
    public void onNetworkResult(List<NetworkSession> result) {
        showProgressBar(false);
        mUpdatingFromNetwork = false;
        hideProgressDialog();
        refreshList();
        updateFinish();
    }

    @Override
    public void onNetworkError(NetworkError error) {
        mUpdatingFromNetwork = false;
        showEmptyText(false);
        if (!handleServiceNotAvailable(error)) {
            showSnackBar(R.string.general_update_error);
        }
        showProgressBar(false);
        hideProgressDialog();
    }

    /**
     * Opens the evaluation named in the arguments at most once, because the key is removed before
     * the screen opens and later refreshes no longer find it.
     */
    private void updateFinish() {
        if (getArguments() != null) {
            String evaluationKey = getArguments().getString("EXTRA_EVALUATION_KEY");
            Logg.w(TAG, "updateFinish evaluationKey=" + evaluationKey);
            if (evaluationKey != null && !evaluationKey.isEmpty()) {
                getArguments().remove("EXTRA_EVALUATION_KEY");
                openEvaluationActivity(evaluationKey);
            }
        }
    }

    /**
     * Sends the semester request only if the update manager allows it; on success initSemesters
     * rebuilds the spinner. A forced call first marks sessions as not updated, so the next session
     * loads fetch again.
     */
    private void startSemesterUpdate(boolean forceUpdate) {
        Logg.e(TAG, "startSemesterUpdate force=" + forceUpdate);
        // A call made while a request is pending, even a forced swipe refresh, returns here
        // without marking sessions as not updated.
        if (mUpdatingFromNetwork)
            return;

        if (forceUpdate) {
            UpdateManager.setNotUpdated(UpdateManager.FEATURE.SESSION);
        }

        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.SEMESTER, forceUpdate)) {
            mUpdatingFromNetwork = true;
            mNetworkManager.getSemesters(new GenericNetworkCallback<List<NetworkSemester>>() {
                @Override
                public void onNetworkResult(List<NetworkSemester> result) {
                    mUpdatingFromNetwork = false;
                    showProgressBar(false);
                    hideProgressDialog();
                    initSemesters();
                }

                @Override
                public void onNetworkError(NetworkError error) {
                    mUpdatingFromNetwork = false;
                    showProgressBar(false);
                    hideProgressDialog();
                    if (mAdapter.getItemCount() == 0)
                        mEmptyListText.setText(mLangUtils.getString(R.string.general_empty_list));
                    if (!handleServiceNotAvailable(error)) {
                        showSnackBar(R.string.general_update_error);
                    }
                }
            });

            // The updating message replaces the list only when there are no rows to show yet.
            if (mAdapter.getItemCount() == 0) {
                showEmptyText(true);
                mEmptyListText.setText(mLangUtils.getString(R.string.general_updating));
            }

            showProgressDialog();
        }
    }

    /**
     * Maps the spinner's selected text back to a semester by its description. If two semesters
     * share a description the first one is loaded, and with no match nothing loads.
     */
    private void refreshList() {
        for (Semester semester : mSemesterList) {
            if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString().equals(semester.getDescription())) {
                initSessionData(semester.getKey());
                break;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes mSemesterList directly because the spinner adapter was built from
        // that list in order.
        mCurrentSelectedSemester = mSemesterList.get(i).getKey();
        refreshList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onRefresh() {
        // A swipe refresh forces both the semester and the session updates.
        startSemesterUpdate(true);
    }

    @Override
    public void onSendMail(Session session) {
        // Goes ahead when the email feature or the send-message feature is both enabled for at
        // least one user and allowed here; otherwise the tap does nothing. Each teacher of the
        // session becomes one receiver with an id and a name.
        if ((NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.EMAILS) && NavigationManager.allowed(getActivity(), Constants.FEATURE.EMAILS)) || (NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.SEND_MESSAGE) && NavigationManager.allowed(getActivity(), Constants.FEATURE.SEND_MESSAGE))) {
            Intent intent = new Intent(getContext(), WriteMessageActivity.class);
            ArrayList<InboxReceiver> receiverList = new ArrayList<>();
            for (Teacher item : session.getTeacherList()) {
                InboxReceiver receiver = new InboxReceiver();
                receiver.setId(item.getId());
                receiver.setName(item.getName());
                receiverList.add(receiver);
            }

            intent.putParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER", receiverList);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onGoEvaluation(Session session) {
        // The session's getSessionKey value is used as the evaluation key.
        openEvaluationActivity(session.getSessionKey());
    }

    /**
     * Sends the same key as both the evaluation and the session extra and copies the force flag
     * from this fragment's arguments. The current user is added as the student key for parents, or
     * whenever a student key was supplied.
     */
    private void openEvaluationActivity(String evaluationKey) {
        if (NavigationManager.allowed(getActivity(), Constants.FEATURE.EVALUATIONS)) {
            Intent intent = new Intent(getActivity(), EvaluationActivity.class);
            intent.putExtra("EXTRA_EVALUATION_KEY", evaluationKey);
            intent.putExtra("EXTRA_SESSION_KEY", evaluationKey);
            intent.putExtra("EXTRA_FORCE_UPDATE",
                    getArguments() != null && getArguments().getBoolean("EXTRA_FORCE_UPDATE", false));

            if (Utils.getUserType() == Utils.USER_TYPE.PARENT || mStudentKey != null) {
                intent.putExtra("EXTRA_STUDENT_KEY", getCurrentUser());
            }

            startActivity(intent);
        }
    }

    @Override
    public void onStudentList(Session session) {
        // Unlike onGoEvaluation, this uses getKey for both extras.
        if (NavigationManager.allowed(getActivity(), Constants.FEATURE.STUDENT_LIST)) {
            Intent intent = new Intent(getActivity(), StudentListActivity.class);
            intent.putExtra("EXTRA_EVALUATION_KEY", session.getKey());
            intent.putExtra("EXTRA_SESSION_KEY", session.getKey());
            startActivity(intent);
        }
    }

    @Override
    public void onGoLessons(Session session) {
        if (NavigationManager.allowed(getActivity(), Constants.FEATURE.LECON)) {
            Intent intent = new Intent(getActivity(), LessonsActivity.class);
            intent.putExtra("EXTRA_SESSION_KEY", session.getKey());
            // Only parents pass the current user as the student key here.
            if (Utils.getUserType() == Utils.USER_TYPE.PARENT) {
                intent.putExtra("EXTRA_STUDENT_KEY", getCurrentUser());
            }
            startActivity(intent);
        }
    }

    @Override
    public void onShowDocumentList(Session session) {
        // Documents and links open the same activity and differ only in the resource type extra.
        if (NavigationManager.allowed(getActivity(), Constants.FEATURE.SESSION_RESOURCES)) {
            Intent intent = new Intent(getActivity(), SessionResourceActivity.class);
            intent.putExtra("EXTRA_RESOURCE_TYPE", "EXTRA_RESOURCE_TYPE_DOCUMENT");
            intent.putExtra("EXTRA_SESSION_KEY", session.getKey());
            startActivity(intent);
        }
    }

    @Override
    public void onShowLinkList(Session session) {
        if (NavigationManager.allowed(getActivity(), Constants.FEATURE.SESSION_RESOURCES)) {
            Intent intent = new Intent(getActivity(), SessionResourceActivity.class);
            intent.putExtra("EXTRA_RESOURCE_TYPE", "EXTRA_RESOURCE_TYPE_LINK");
            intent.putExtra("EXTRA_SESSION_KEY", session.getKey());
            startActivity(intent);
        }
    }

    @Override
    public void onShowAvailabilities(final Session session) {
        // A single teacher opens directly. Any other count shows a single-choice list with the
        // first teacher checked, and OK opens the teacher at the checked position.
        if (session.getTeacherList().size() == 1) {
            Teacher teacher = session.getTeacherList().get(0);
            openTeacherAvailabilities(session, teacher);
        } else {
            List<String> teacherNames = new ArrayList<>();
            for (Teacher teacher : session.getTeacherList()) {
                teacherNames.add(teacher.getName());
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.teacher_availability_choice_title)
                    .setNegativeButton(mLangUtils.getString(R.string.general_cancel), null)
                    .setPositiveButton(mLangUtils.getString(R.string.general_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                                    Teacher teacher = session.getTeacherList().get(selectedPosition);
                                    openTeacherAvailabilities(session, teacher);
                                }
                            }).setSingleChoiceItems(teacherNames.toArray(new String[teacherNames.size()]), 0, null);
            // The dialog is shown only while a context exists and the activity is not finishing.
            if (getContext() != null && !getActivity().isFinishing())
                builder.create().show();
        }
    }

    @OnClick(R.id.download_button)
    public void onDownloadClick() {
        // The progress dialog covers the document URL request. On success it is hidden before the
        // chooser opens, and downloadDocument hides it again when its download completes.
        showProgressDialog();
        mNetworkManager.getStudentDocumentUrl(getCurrentUser(), new GenericNetworkCallback<List<NetworkDownloadAttachment>>() {
            @Override
            public void onNetworkResult(final List<NetworkDownloadAttachment> attachments) {
                hideProgressDialog();
                openDownloadDocumentChooser(attachments);
            }

            @Override
            public void onNetworkError(NetworkError error) {
                hideProgressDialog();
                showAlertDialog(R.string.general_error, getString(R.string.general_error_occurred), R.string.general_cancel, null);
            }
        });
    }

    /**
     * Collects the descriptions first. Exactly one attachment downloads at once; any other count
     * opens a chooser whose OK handler checks the position against the list bounds before
     * downloading.
     */
    private void openDownloadDocumentChooser(final List<NetworkDownloadAttachment> data) {
        String[] temp = new String[data.size()];
        int index = 0;
        for (NetworkDownloadAttachment object : data) {
            temp[index++] = object.getDescription();
        }

        if (data.size() == 1) {
            downloadDocument(data.get(0).getUrl());
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setTitle(mLangUtils.getString(R.string.session_open_document_choose_title))
                    .setNegativeButton(mLangUtils.getString(R.string.general_cancel), null)
                    .setPositiveButton(mLangUtils.getString(R.string.general_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                                    if (selectedPosition >= 0 && selectedPosition < data.size())
                                        downloadDocument(data.get(selectedPosition).getUrl());
                                }
                            }).setSingleChoiceItems(temp, 0, null);
            if (getContext() != null && !getActivity().isFinishing())
                builder.create().show();
        }
    }

    /**
     * Downloads into the location keyed by the local document preference. On success the absolute
     * path is saved under that same key and the file is opened; any exception shows an error
     * dialog instead.
     */
    private void downloadDocument(String url) {
        FileDownloader.downloadAttachmentFile(getContext(), url, Constants.PREF_USER_LOCAL_DOCUMENT_FILE, new FutureCallback<File>() {
            @Override
            public void onCompleted(Exception e, File result) {
                hideProgressDialog();
                if (e == null) {
                    trackPiwikEvent("Télécharger le bulletin");
                    Prefs.putString(Constants.PREF_USER_LOCAL_DOCUMENT_FILE, result.getAbsolutePath());
                    FileHelper.openFile(result.getAbsolutePath());
                } else {
                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_cancel, null);
                }
            }
        });
    }

    private void openTeacherAvailabilities(Session session, Teacher teacher) {
        // The teacher id travels as the generic data extra next to the session key.
        Intent intent = new Intent(getActivity(), TeacherAvailabilitiesActivity.class);
        intent.putExtra("EXTRA_SESSION_KEY", session.getKey());
        intent.putExtra("EXTRA_DATA", teacher.getId());
        startActivity(intent);
    }

}
