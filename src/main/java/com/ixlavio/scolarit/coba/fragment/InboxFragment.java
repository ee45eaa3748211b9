/*
 * Shows one inbox folder's messages as a paged list read from the local database, twenty at a
 * time, and fetches more from the network when the database runs short. onResume and scrolling
 * near the end both call initData. initData appends the next database page, and when a page comes
 * back short or an update is forced it calls startUpdate. The network result returns through
 * onNetworkResult, which rereads the database and may open a requested message. A single mState
 * field, shared by these methods and the scroll listener, keeps a second page load from starting
 * while one is pending.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.InboxMessageActivity;
import com.ixlavio.scolarit.coba.activity.WriteMessageActivity;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.InboxMessage;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.MessageWidget;

import java.util.List;

public class InboxFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GenericNetworkCallback<Integer> {

    /**
     * Class attributes
     */
    private static final String TAG = InboxFragment.class.getCanonicalName();
    /**
     * Page size for each database read. A page that comes back full is taken to mean more rows are
     * available locally, so no network fetch is started.
     */
    private static final int MAX_MESSAGE_TO_LOAD = 20;

    /**
     * Views
     */
    @BindView(R.id.recycler_view) RecyclerView mRecycler;
    @BindView(R.id.empty_list) TextView mEmptyListText;
    @BindView(R.id.swiperefresh) SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Logic
     */
    private GenericRecyclerAdapter<InboxMessage> mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * READY is the only state in which loadMoreMessages starts a new page; FIRST_LOAD and
     * MORE_LOAD mark a load that may still be waiting on the network.
     */
    private LOADING_STATE mState = LOADING_STATE.READY;
    private int mFolderId;
    /**
     * Read from the arguments and cleared once the first network update starts, so only that
     * initial call is forced.
     */
    private boolean mForceUpdate;
    /**
     * Key of a message to open automatically once a network update for this folder finishes;
     * cleared after it has been opened.
     */
    private String mMessageKeyToOpen;

    /**
     * END is assigned in onNetworkResult when a network page yields no new rows for this folder.
     */
    private enum LOADING_STATE { READY, FIRST_LOAD, MORE_LOAD, END }

    /**
     * LIFE CYCLE
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_inbox, container, false);

        // Bind
        ButterKnife.bind(this, fragmentView);

        // Init data
        mState = LOADING_STATE.READY;
        // Only the three-argument newInstance puts the force flag and message key, so after the
        // one-argument factory these read back as false and null.
        mFolderId = getArguments().getInt("EXTRA_FOLDER_ID");
        mForceUpdate = getArguments().getBoolean("EXTRA_FORCE_UPDATE");
        mMessageKeyToOpen = getArguments().getString("EXTRA_INBOX_MESSAGE_KEY");

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Update Logic
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initRecyclerView();

        // Init piwik
        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Consulter la liste de messages");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt from scratch on every resume, so the database is reread from offset
        // zero each time the fragment comes back into view.
        mAdapter.clear();
        mState = LOADING_STATE.FIRST_LOAD;
        initData(true);
    }

    public static InboxFragment newInstance(final int folderId) {
        InboxFragment fragment = new InboxFragment();
        Bundle args = new Bundle();
        // The int is boxed to an Integer here; getInt in onCreateView reads it back.
        args.putSerializable("EXTRA_FOLDER_ID", folderId);
        fragment.setArguments(args);
        return fragment;
    }

    public static InboxFragment newInstance(final int folderId, final boolean forceUpdate, final String messageKey) {
        InboxFragment fragment = new InboxFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_FOLDER_ID", folderId);
        args.putBoolean("EXTRA_FORCE_UPDATE", forceUpdate);
        args.putString("EXTRA_INBOX_MESSAGE_KEY", messageKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * METHODS
     */


    private synchronized void loadMoreMessages() {
        // Guard so that repeated scroll callbacks while a page is pending do not start overlapping
        // loads.
        if (mState == LOADING_STATE.READY){
            Logg.e(TAG, "load more messages");
            mState = LOADING_STATE.MORE_LOAD;
            initData(false);
        }
    }

    private void showEmptyText(boolean show) {
        // Manage display
        mEmptyListText.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    private void initData(boolean clearFirst) {

        // Clearing on FIRST_LOAD too means a first load always starts at database offset 0.
        if (mState == LOADING_STATE.FIRST_LOAD || clearFirst){
            mAdapter.clear();
        }

        // Get messages
        final List<InboxMessage> newData = mDatabaseManager.getInboxMessages(mFolderId, mAdapter.getItemCount(), MAX_MESSAGE_TO_LOAD);

        // The database read uses the adapter's current size as its offset, so with 20 rows shown
        // the next read asks for the 20 rows after them.
        Logg.i(TAG, "initData data=" + newData.size() + " mAdapter.getItemCount()=" + mAdapter.getItemCount() + " folder=" + mFolderId + " mState=" + mState + " mForceUpdate=" + mForceUpdate);

        // Update adapter data and refresh view
        mAdapter.addAll(newData);
        mAdapter.notifyDataSetChanged();

        // Manage loading states
        if (newData.size() == MAX_MESSAGE_TO_LOAD && !mForceUpdate) {
            // A full page with no forced update means the database can still supply more. For
            // example, 20 rows returned goes back to READY and skips the network, while 7 rows
            // leaves the loading state set so the next block calls startUpdate.
            mState = LOADING_STATE.READY;
        }

        // Update in background
        if (!(mState == LOADING_STATE.MORE_LOAD || mState == LOADING_STATE.FIRST_LOAD) || !startUpdate(mForceUpdate)){
            // Reached when no network update was started, either because the state is already
            // READY or because UpdateManager refused. Only then is an empty list shown as empty,
            // since a pending update may still fill it.
            if (mAdapter.getItemCount() == 0){

                //Display empty layout
                showEmptyText(true);
                mEmptyListText.setText(mLangUtils.getString(R.string.general_empty_list));
            }
        }else{
            // If this fragment has to force update, only the initial call can starts updates
            mForceUpdate = false;
        }
    }

    private boolean startUpdate(boolean force) {
        // A first load asks from offset 0; a further load asks from the number of rows already
        // shown.
        final int offsetMessage = mState == LOADING_STATE.MORE_LOAD ? mAdapter.getItemCount() : 0;
        Logg.e(TAG, "startUpdate force=" + force + " mFolderId=" + mFolderId);

        // Check if update allowed
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.INBOX_MESSAGE, force, String.valueOf(mFolderId), String.valueOf(offsetMessage-1))) {
            // The network offset is one less than the shown count, so a first load sends -1 and a
            // load after 20 rows sends 19; the same value, as a string, goes to UpdateManager with
            // the folder id.
            mNetworkManager.getInboxMessages(mFolderId, offsetMessage-1, this);
            showProgressBar(true);
            // Returning true tells initData a request is pending, so it clears mForceUpdate and
            // does not show the empty text.
            return true;
        }
        return false;
    }

    @Override
    public void onNetworkResult(Integer folderId) {
        // Only handle results for this folder
        if (folderId == mFolderId) {
            // The callback carries the id of the folder it fetched; results for other folders are
            // ignored, and the Integer is unboxed for the comparison.
            showProgressBar(false);

            // Manage loading states
            if (mState == LOADING_STATE.MORE_LOAD &&
                    mDatabaseManager.getInboxMessages(mFolderId, mAdapter.getItemCount(), MAX_MESSAGE_TO_LOAD).isEmpty()) {
                // No rows beyond those already shown means the server supplied nothing new for
                // this page.
                mState = LOADING_STATE.END;
                Logg.w(TAG, "NoMoreMessages for " + mFolderId);
            }

            // Clear the list on a first load
            boolean clearList = mState == LOADING_STATE.FIRST_LOAD;
            // Resetting to READY before initData keeps initData from starting another network
            // update, so each network result leads to one database reread.
            mState = LOADING_STATE.READY;
            initData(clearList);
            // Runs after the reread so the requested message is already in the database when it is
            // looked up.
            updateFinish();
        }
    }

    @Override
    public void onNetworkError(NetworkError error) {
        showProgressBar(false);
        // A failed page load returns to READY so the next scroll can retry; a failed first load
        // keeps its state.
        if (mState == LOADING_STATE.MORE_LOAD) mState = LOADING_STATE.READY;
        // After a failure the list is shown rather than the empty text.
        showEmptyText(false);
        if (!handleServiceNotAvailable(error)) showSnackBar(R.string.general_update_error);
    }

    private void updateFinish() {
        // Open the message if needed
        if (mMessageKeyToOpen != null && !mMessageKeyToOpen.isEmpty()) {
            InboxMessage message = mDatabaseManager.getInboxMessage(mMessageKeyToOpen);
            if (message != null) {
                mMessageKeyToOpen = null;
                // Removing the key from the arguments keeps onCreateView from reading it again if
                // the view is recreated, so the message opens once.
                getArguments().remove("EXTRA_INBOX_MESSAGE_KEY");
                openMessage(message);
            }
        }
    }

    private void initRecyclerView() {
        // init layout manager
        mLayoutManager = new LinearLayoutManager(getContext());

        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                // Only allow pull to refresh when scrolled to the top
                int topRowVerticalPosition = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                // Pull to refresh is enabled only while the first visible row's top is at or below
                // the list top, so pulling mid-list scrolls instead of refreshing.
                mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);

                // Check if more messages should be loaded
                if (mAdapter.getItemCount() - mLayoutManager.findLastVisibleItemPosition() < 8) {
                    // Triggers when fewer than 8 rows remain after the last visible one. For
                    // example, 20 rows with position 13 visible gives 7, so the next page starts
                    // before the end is reached.
                    loadMoreMessages();
                }

                // Apply theme colors to the recycler
                ColorManager.themeRecyclerView(mRecycler);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        mAdapter = new GenericRecyclerAdapter<InboxMessage>(getContext()) {
            @Override
            public GenericWidgetView<InboxMessage> getItemView(ViewGroup parent, int viewType) {
                return new MessageWidget(getContext());
            }

            @Override
            public void manageClickListeners(final InboxMessage message, View itemView, int position) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Each row opens the message it was bound to; the position is not used.
                        openMessage(message);
                    }
                });
            }
        };



        // Init adapter
        mRecycler.setAdapter(mAdapter);
    }

    final void openMessage(InboxMessage message) {
        // Set mail as read
        mDatabaseManager.setInboxMessagesAsRead(message);

        // Open mail in activity
        Intent intent;
        // Drafts reopen in the compose screen in EDIT_DRAFT mode, and every other folder opens the
        // message view; both receive the message key.
        if (message.getInboxFolder().getId() == Constants.INBOX_FOLDER.DRAFT.getId()) {
            intent = new Intent(getActivity(), WriteMessageActivity.class);
            intent.putExtra("EXTRA_INBOX_MODE", Constants.INBOX_MODE.EDIT_DRAFT.name());
        } else {
            intent = new Intent(getActivity(), InboxMessageActivity.class);
        }
        intent.putExtra("EXTRA_INBOX_MESSAGE_KEY", message.getKey());
        startActivity(intent);
    }

    /**
     * PRESENTATION METHODS
     */

    private void showProgressBar(final boolean show) {
        // The swipe layout's own spinner serves as the progress indicator for network loads.
        mSwipeRefreshLayout.setRefreshing(show);
    }

    //SwipeRefreshLayout callback
    @Override
    public void onRefresh() {
        // A pull refresh forces a network update from offset 0; because the state is FIRST_LOAD,
        // onNetworkResult has initData clear the list before refilling it.
        mState = LOADING_STATE.FIRST_LOAD;
        startUpdate(true);
    }
}
