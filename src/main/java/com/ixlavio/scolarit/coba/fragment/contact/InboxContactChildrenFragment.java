/*
 * Builds the children recipient list entirely from locally stored students, with no network
 * refresh. onCreateView inflates the default contact layout and binds its views, newInstance packs
 * the starting receiver list into the arguments, and onViewCreated reads the stored period, sets
 * up the list and then calls initData. initData turns each student into a receiver and hands the
 * list to the adapter, then restores the select-all state and the saved search.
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
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.model.InfoStudent;
import com.ixlavio.scolarit.coba.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Children contact fragment
 * <li>Lists the stored students as inbox receivers</li>
 */
public class InboxContactChildrenFragment extends BaseInboxContactFragment implements InboxContactCheckListener {

    private static final String TAG = InboxContactChildrenFragment.class.getCanonicalName();

    public InboxContactChildrenFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_contact_default, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    public static InboxContactChildrenFragment newInstance(ArrayList<InboxReceiver> inboxReceiverList) {
        InboxContactChildrenFragment fragment = new InboxContactChildrenFragment();

        Bundle args = new Bundle();
        // The key must match the one the arguments are read back with; this class never reads the
        // list itself.
        args.putParcelableArrayList("EXTRA_LIST_INBOX_RECEIVER", inboxReceiverList);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCurrentSelectedPeriod = Prefs.getString("PREF_USER_PERIOD_SCHEDULE", "");

        // initData fills mAdapter, so the list setup has to run first.
        initRecyclerView();

        initData(true);
    }

    @Override
    protected void initData(boolean skipUpdate) {
        // The skipUpdate flag is ignored here: data always comes from the database, and no
        // empty-list text is set.
        List<InfoStudent> childrenList = DatabaseManager.getInstance().getInfoStudents();
        for (InfoStudent infoStudent : childrenList) {
            InboxReceiver inboxReceiver = new InboxReceiver();
            // The label is getName, a comma and a space, then getFirstname: name "Doe" and
            // firstname "Ann" give "Doe, Ann".
            inboxReceiver.setName(infoStudent.getName() + ", " + infoStudent.getFirstname());
            inboxReceiver.setId(infoStudent.getId());

            // Receivers are appended to whatever mData already holds; the list is not reset first.
            mData.add(inboxReceiver);
        }

        mAdapter.clear();
        mAdapter.addAll(mData);
        mAdapter.notifyDataSetChanged();

        initSelectAllButton();
        performSearchWithSavedQuery();
    }

    @Override
    protected void selectAllButtonClicked() {
        performSelectAll(Constants.INBOX_SELECTION.ALL);
    }
}
