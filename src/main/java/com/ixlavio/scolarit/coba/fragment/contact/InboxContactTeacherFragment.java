/*
 * Shows teacher recipients for the saved schedule period, refreshing them from the network when
 * UpdateManager allows it. onViewCreated reads the period, prepares the list and calls
 * initData(false). initData first tries startUpdate, which sends a request with this fragment as
 * listener and leaves only the updating text. Otherwise it loads the stored receivers into the
 * adapter. Select-all always selects every receiver.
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
 * Teacher contact fragment
 */
public class InboxContactTeacherFragment extends BaseInboxContactFragment implements InboxContactCheckListener {

    private static final String TAG = InboxContactTeacherFragment.class.getCanonicalName();

    public InboxContactTeacherFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_contact_default, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    public static InboxContactTeacherFragment newInstance(ArrayList<InboxReceiver> inboxReceiverList) {
        InboxContactTeacherFragment fragment = new InboxContactTeacherFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("EXTRA_LIST_INBOX_RECEIVER", inboxReceiverList);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An unset period becomes an empty string, which then keys the update check, the request
        // and the query alike.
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
            // The same empty second argument is passed here, to the update check and to the
            // request, so all three address the same data.
            mData = mDatabaseManager.getInboxTeacherReceivers(mCurrentSelectedPeriod, "");
            if (!mData.isEmpty()) {
                showEmptyText(false);
            } else {
                showEmptyText(true);
                mEmptyListText.setText(mLangUtils.getString(R.string.general_empty_list));
            }

            // The adapter is cleared before refilling so reloads do not duplicate rows; selection
            // and saved search are then restored.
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
        // The check uses the INBOX_RECEIVER_OTHER feature rather than a teacher-specific one, and
        // every caller passes false for updating.
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.INBOX_RECEIVER_OTHER, updating, mCurrentSelectedPeriod, "")) {
            showEmptyText(true);
            mEmptyListText.setText(R.string.general_updating);
            // The fragment is the listener for the result of this request.
            mNetworkManager.getInboxReceiversOther(mCurrentSelectedPeriod, "", this);
            return true;
        }
        return false;
    }

    @Override
    protected void selectAllButtonClicked() {
        performSelectAll(Constants.INBOX_SELECTION.ALL);
    }
}
