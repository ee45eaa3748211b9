/*
 * Shows student recipients for one course session at a time, optionally including their parents,
 * with a spinner to pick the session and an icon to toggle parents. onViewCreated reads the period
 * and the allow-parents argument, colors the toggle and calls initSessions(true). That call may
 * first fetch sessions from the network, then fills the spinner from the database and calls
 * initData. initData, the spinner listener and the toggle all reload receivers for the current
 * period, session key and parent flag, trying a network refresh first. Select-all offers a
 * students, parents or all choice when parents are allowed and the software is PED.
 */
package com.ixlavio.scolarit.coba.fragment.contact;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseInboxContactFragment;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.callbacks.InboxContactCheckListener;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.model.Session;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkSession;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.UserHelper;
import com.ixlavio.scolarit.coba.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Student contact fragment
 */
public class InboxContactStudentFragment extends BaseInboxContactFragment implements InboxContactCheckListener {

    private static final String TAG = InboxContactStudentFragment.class.getCanonicalName();

    /**
     * Sessions from the database, in the same order as the spinner labels, so a spinner position
     * indexes this list directly.
     */
    private List<Session> mSessionList;
    /**
     * Set to the first session's key when sessions load and to the chosen session's key on each
     * spinner selection; it stays null until a non-empty session list has been loaded.
     */
    private String mCurrentSelectedSessionKey;

    private boolean mAllowShowParents;
    /**
     * Whether parents are included; starts false and flips on each toggle click, and feeds the
     * icon color, the database query and the network request.
     */
    private boolean mParentShown;

    @BindView(R.id.spinner) AppCompatSpinner mSpinner;

    @BindView(R.id.show_parent_image) ImageView mShowParentImage;

    public InboxContactStudentFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_contact_spinner, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    public static InboxContactStudentFragment newInstance(ArrayList<InboxReceiver> inboxReceiverList, boolean allowShowParents) {
        InboxContactStudentFragment fragment = new InboxContactStudentFragment();

        Bundle args = new Bundle();
        Logg.d(TAG, "newInstance allowShowParents=" + allowShowParents);
        args.putParcelableArrayList("EXTRA_LIST_INBOX_RECEIVER", inboxReceiverList);
        args.putBoolean("EXTRA_LIST_INBOX_ALLOW_SHOW_PARENT", allowShowParents);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCurrentSelectedPeriod = Prefs.getString("PREF_USER_PERIOD_SCHEDULE", "");

        mAllowShowParents = getArguments().getBoolean("EXTRA_LIST_INBOX_ALLOW_SHOW_PARENT", false);
        // The toggle stays visible only when parents are allowed and the software is not COL.
        if (!mAllowShowParents || Utils.getUserSoftware() == Utils.USER_SOFTWARE.COL) {
            mShowParentImage.setVisibility(View.GONE);
        }

        Logg.d(TAG, "onViewCreated mAllowShowParents=" + mAllowShowParents);
        updateShowParentButton();
        initRecyclerView();

        // Passing true lets the session list be refreshed from the network before the spinner is
        // filled.
        initSessions(true);
    }

    private void updateShowParentButton() {
        // The icon uses the primary color while parents are shown and black otherwise.
        Drawable drawable = ImageUtils.changeDrawableColor(getContext(), R.drawable.ic_people_white_36dp, mParentShown ? ColorManager.getPrimaryColor() : R.color.black);
        mShowParentImage.setImageDrawable(drawable);
    }

    private void initSessions(boolean allowUpdate) {
        // The session update check is keyed by the period and the selected user key.
        if (allowUpdate && UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.SESSION, false, mCurrentSelectedPeriod, UserHelper.getSelectedUserKey())) {
            showProgressDialog();
            mNetworkManager.getSessions(mCurrentSelectedPeriod, UserHelper.getSelectedUserKey(), new GenericNetworkCallback<List<NetworkSession>>() {
                @Override
                public void onNetworkResult(List<NetworkSession> networkResult) {
                    hideProgressDialog();
                    // Recursing with false goes straight to the database branch, so the fetch runs
                    // at most once per chain.
                    initSessions(false);
                }

                @Override
                public void onNetworkError(NetworkError networkError) {
                    // On error the spinner is not filled and initData is not called, so the list
                    // stays as it was.
                    hideProgressDialog();
                    showSnackBar(R.string.general_update_error);
                }
            });
        } else {
            mSessionList = mDatabaseManager.getSessionList(mCurrentSelectedPeriod, UserHelper.getSelectedUserKey());
            Logg.d(TAG, "setupViewPager sessionList=" + mSessionList);

            List<String> sessionList = new ArrayList<>();
            for (int i = 0; i < mSessionList.size(); i++) {
                Session session = mSessionList.get(i);
                // Teachers see the group too: title Math, code 101 and group 2 give "Math
                // (101-2)"; other users get "Math (101)".
                if (Utils.getUserType() == Utils.USER_TYPE.TEACHER) {
                    sessionList.add(session.getTitle() + " (" + session.getCode() + "-" + session.getGroup() + ")");
                } else {
                    sessionList.add(session.getTitle() + " (" + session.getCode() + ")");
                }
                // Only the first session's key is kept, so the list opens on the session the
                // spinner shows first.
                if (i == 0) {
                    mCurrentSelectedSessionKey = session.getSessionKey();
                }
            }

            // The adapter needs an activity; when the fragment is detached, for example when the
            // network reply arrives late, nothing more is done.
            if (getActivity() == null) return;
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sessionList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            mSpinner.setAdapter(adapter);
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    // Selecting a session replaces the key and reloads, which may start a new
                    // network update for that session.
                    mCurrentSelectedSessionKey = mSessionList.get(position).getSessionKey();
                    initData(false);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                    // Not used
                }
            });

            initData(false);
        }
    }

    @Override
    protected void initData(boolean skipUpdate) {
        if (skipUpdate || !startUpdate(false)) {
            // mData is replaced with the stored receivers matching period, session key and parent
            // flag.
            mData = mDatabaseManager.getInboxStudentReceivers(mCurrentSelectedPeriod, mCurrentSelectedSessionKey, mParentShown);
            if (!mData.isEmpty()) {
                showEmptyText(false);
            } else {
                showEmptyText(true);
                mEmptyListText.setText(mLangUtils.getString(R.string.general_empty_list));
            }

            // Clearing first stops reloads from duplicating rows; selection state and the saved
            // search are reapplied afterwards.
            mAdapter.clear();
            mAdapter.addAll(mData);
            mAdapter.notifyDataSetChanged();

            initSelectAllButton();
            performSearchWithSavedQuery();
        } else {
            showEmptyText(true);
            mEmptyListText.setText(mLangUtils.getString(R.string.general_updating));
        }
    }

    @OnClick(R.id.show_parent_image)
    void onShowParentClicked() {
        // Reloading with false may start a network update, since the request carries the new
        // parent flag.
        mParentShown = !mParentShown;
        updateShowParentButton();
        initData(false);
    }

    private boolean startUpdate(boolean updating) {
        // The update check is keyed by period and session key only; the parent flag is sent with
        // the request but is not part of the check.
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.INBOX_RECEIVER_STUDENT, updating, mCurrentSelectedPeriod, mCurrentSelectedSessionKey)) {
            showEmptyText(true);
            mEmptyListText.setText(R.string.general_updating);
            mNetworkManager.getInboxReceiversStudent(mCurrentSelectedPeriod, mCurrentSelectedSessionKey, mParentShown, this);
            return true;
        }
        return false;
    }

    @Override
    protected void selectAllButtonClicked() {
        // The choice dialog is offered only when parents are allowed and the software is PED;
        // otherwise everything is selected directly.
        if (mAllowShowParents && Utils.getUserSoftware() == Utils.USER_SOFTWARE.PED) {
            String[] selectionChoices = new String[]{
                    mLangUtils.getString(R.string.inbox_contact_select_all_students),
                    mLangUtils.getString(R.string.inbox_contact_select_all_parents),
                    mLangUtils.getString(R.string.inbox_contact_select_all_all)
            };

            // Select all students and/or parents
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setTitle(isSelectAll()
                            ? R.string.general_select_all
                            : R.string.general_unselect_all)
                    .setNegativeButton(mLangUtils.getString(R.string.general_cancel), null)
                    .setPositiveButton(mLangUtils.getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Item 0 is preselected, so the usual result is 0; a position outside
                            // 0 to 2 selects nothing.
                            int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();

                            switch (selectedPosition) {
                                case 0:
                                    performSelectAll(Constants.INBOX_SELECTION.STUDENT);
                                    break;
                                case 1:
                                    performSelectAll(Constants.INBOX_SELECTION.PARENT);
                                    break;
                                case 2:
                                    performSelectAll(Constants.INBOX_SELECTION.ALL);
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .setSingleChoiceItems(selectionChoices, 0, null);

            // Showing a dialog on a missing context or a finishing activity would fail, so the
            // dialog is dropped in that case.
            if (getContext() == null || getActivity().isFinishing()) {
                // Avoid crash
                return;
            }
            builder.create().show();
        } else {
            performSelectAll(Constants.INBOX_SELECTION.ALL);
        }
    }
}
