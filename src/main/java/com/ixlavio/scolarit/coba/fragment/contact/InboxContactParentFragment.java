/*
 * Shows parent recipients for the signed-in user, refreshing them from the network when
 * UpdateManager allows it. onViewCreated reads the saved period, prepares the list and calls
 * initData(false). initData first tries startUpdate, which sends a request keyed by the stored
 * user id with this fragment as listener and leaves only the updating text. Otherwise it loads the
 * stored parent receivers into the adapter. Select-all always picks every receiver.
 */
package com.ixlavio.scolarit.coba.fragment.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseInboxContactFragment;
import com.ixlavio.scolarit.coba.callbacks.InboxContactCheckListener;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.Constants;

import java.util.ArrayList;

/**
 * Parent contact fragment
 */
public class InboxContactParentFragment extends BaseInboxContactFragment implements InboxContactCheckListener {

    private static final String TAG = InboxContactParentFragment.class.getCanonicalName();

    public InboxContactParentFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_contact_default, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    public static InboxContactParentFragment newInstance(ArrayList<InboxReceiver> inboxReceiverList) {
        InboxContactParentFragment fragment = new InboxContactParentFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("EXTRA_LIST_INBOX_RECEIVER", inboxReceiverList);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // None of this class's own queries use the period; they are keyed by the user id instead.
        mCurrentSelectedPeriod = Prefs.getString("PREF_USER_PERIOD_SCHEDULE", "");

        initRecyclerView();

        initData(false);
    }

    /**
     * Reads the database when skipUpdate is true or when no update is started. Because of
     * short-circuiting, startUpdate is never called when skipUpdate is true. While an update
     * runs, only the updating text is shown.
     */
    @Override
    protected void initData(boolean skipUpdate) {
        if (skipUpdate || !startUpdate(false)) {
            // The stored parent receivers are read without any period or user filter, replacing
            // mData.
            mData = mDatabaseManager.getInboxParentReceivers();
            if (!mData.isEmpty()) {
                showEmptyText(false);
            } else {
                showEmptyText(true);
                mEmptyListText.setText(mLangUtils.getString(R.string.general_empty_list));
            }

            // The adapter is cleared before refilling so reloads do not stack rows; selection and
            // search are then reapplied.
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

    private boolean startUpdate(boolean updating) {
        // Unlike the department and teacher lists, the update check and the request are keyed by
        // the user id rather than the period.
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.INBOX_RECEIVER_PARENT, updating, getStudentKey())) {
            showEmptyText(true);
            mEmptyListText.setText(R.string.general_updating);
            mNetworkManager.getInboxReceiversParent(getStudentKey(), this);
            return true;
        }
        return false;
    }

    private String getStudentKey() {
        // Returns an empty string when no user id is saved; that empty key then reaches both the
        // update check and the request.
        return Prefs.getString("PREF_USER_ID", "");
    }

    @Override
    protected void selectAllButtonClicked() {
        performSelectAll(Constants.INBOX_SELECTION.ALL);
    }
}
