/*
 * Shows one tab per locally stored inbox folder, each holding an InboxFragment, plus a button to
 * compose a new message. initData builds the tabs from the database and then calls startUpdate.
 * startUpdate refreshes the folder list from the network when UpdateManager allows, then hands off
 * to syncMessageList. That step downloads, for each folder, the message numbers the server still
 * holds, deletes local messages missing from it on a background thread, and rebuilds the tabs on
 * the UI thread. One progress dialog is opened and closed across these callbacks.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.WriteMessageActivity;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.InboxFolder;
import com.ixlavio.scolarit.coba.model.InboxMessage;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkInboxFolder;
import com.ixlavio.scolarit.coba.model.network.NetworkMessageList;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

public class InboxPagerFragment extends BaseFragment {

    /**
     * Class attributes
     */
    private static final String TAG = InboxPagerFragment.class.getCanonicalName();

    /**
     * Views
     */
    @BindView(R.id.tabs) TabLayout mTabLayout;
    @BindView(R.id.viewpager) ViewPager mViewPager;
    @BindView(R.id.fab) FloatingActionButton mAddButton;

    /**
     * Logic
     */
    private FragmentManager mChildFragMang;

    /**
     * LIFE CYCLE
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_inbox_pager, container, false);

        // Bind
        ButterKnife.bind(this, fragmentView);

        //Init child fragment
        mChildFragMang = getChildFragmentManager();

        // Init feature
        setFeature(Constants.FEATURE.EMAILS);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Init Layout
        initData();

        // Init Colors
        initColors();

        // Init piwik
        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Consulter la messagerie");
    }

    private void initColors() {
        mAddButton.setBackgroundTintList(ColorStateList.valueOf(ColorManager.getPrimaryColor()));
        mAddButton.setRippleColor(ColorManager.getPrimaryDarkColor());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackGA(R.string.ga_screen_fragment_inbox);
    }

    @Override
    protected void reloadWithNewUser() {
        super.reloadWithNewUser();
        // Rebuilding after a user change replaces every folder tab and starts a new update check.
        initData();
    }

    /**
     * METHODS
     */

    private void initData() {
        // Get all inbox folders
        List<InboxFolder> folders = mDatabaseManager.getInboxFolders();

        // Init viewpager
        ViewPagerAdapter adapter = new ViewPagerAdapter(mChildFragMang);
        // Defaults used when no arguments were given: folder id -1 matches no folder, so every tab
        // gets the plain factory.
        String messageKey = ""; int folderId = -1; boolean forceUpdate = false;
        if (getArguments() != null) {
            folderId = getArguments().getInt("EXTRA_FOLDER_ID");
            messageKey = getArguments().getString("EXTRA_INBOX_MESSAGE_KEY");
            forceUpdate = getArguments().getBoolean("EXTRA_FORCE_UPDATE");
        }
        for (InboxFolder folder : folders) {
            // Only the requested folder receives the force flag and message key, so only that tab
            // forces its own update and opens the message.
            if (folder.getId() == folderId) {
                adapter.addFragment(InboxFragment.newInstance(folder.getId(), forceUpdate, messageKey), folder.getName(), "");
            } else {
                adapter.addFragment(InboxFragment.newInstance(folder.getId()), folder.getName(), "");
            }
        }
        // A fresh adapter replaces all tabs, which also happens each time syncMessageList
        // finishes.
        mViewPager.setAdapter(adapter);

        // Init tabLayout
        mTabLayout.setupWithViewPager(mViewPager);

        // Launch Folders update
        startUpdate(false);
    }

    private boolean startUpdate(final boolean forceUpdate){
        // Check if update allowed
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.INBOX_FOLDER, forceUpdate)){

            // The dialog is closed either by syncMessageList or by the error callback, whichever
            // follows.
            showProgressDialog();
            mNetworkManager.getInboxFolders(new GenericNetworkCallback<List<NetworkInboxFolder>>() {
                @Override
                public void onNetworkResult(List<NetworkInboxFolder> data) {
                    // Once the folder refresh is done, the message list sync follows with the same
                    // force flag; the returned folder data is not used here.
                    syncMessageList(forceUpdate);
                }

                @Override
                public void onNetworkError(NetworkError error) {
                    hideProgressDialog();
                    if (!handleServiceNotAvailable(error)) showSnackBar(R.string.general_update_error);
                }
            });

            // True means a request is under way even though the message-list step has not started
            // yet.
            return true;
        }
        // When folders need no refresh, the result depends only on whether the message list sync
        // starts.
        return syncMessageList(forceUpdate);
    }

    private boolean syncMessageList(final boolean forceUpdate) {
        // Closes the dialog left open by the folder request before deciding whether a second
        // request runs.
        hideProgressDialog();
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.INBOX_MESSAGE_LIST, forceUpdate)) {
            showProgressDialog();
            mNetworkManager.getMessageList(new GenericNetworkCallback<List<NetworkMessageList>>() {
                @Override
                public void onNetworkResult(final List<NetworkMessageList> data) {
                    // Delete non existing elements
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            // Removing obsolete messages
                            for (NetworkMessageList list : data) {
                                // Each server entry holds a folder id and comma-separated message
                                // numbers. For example, "12,15,20" keeps local messages 12, 15 and
                                // 20 and deletes a local 13.
                                List<String> serverList = new ArrayList<>(Arrays.asList(list.getMessageList().split(",")));
                                for (InboxMessage message : mDatabaseManager.getAllMessages(list.getFolderId())) {
                                    // The comparison is on strings, so the message number is
                                    // formatted with String.valueOf to match the split parts.
                                    if (!serverList.contains(String.valueOf(message.getMessageNumber()))) {
                                        mDatabaseManager.removeInboxMessage(message);
                                    }
                                }
                            }

                            // Reset UI
                            if (getActivity() != null)
                                getActivity().runOnUiThread(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // TimerTask only serves as a Runnable here. Rebuilding via
                                        // initData also calls startUpdate(false) again.
                                        hideProgressDialog();
                                        // Recreate folder fragment, unless the screen was left meanwhile
                                        if (getView() != null) initData();
                                    }
                            });
                        }
                    };
                    // Database deletions run off the UI thread, and the UI work comes back through
                    // runOnUiThread.
                    thread.start();
                }

                @Override
                public void onNetworkError(NetworkError error) {
                    hideProgressDialog();
                    if (!handleServiceNotAvailable(error)) showSnackBar(R.string.general_update_error);
                }
            });

            return true;
        }
        // Returning false tells startUpdate that nothing was requested.
        return false;
    }

    /**
     * IBUTTERKNIFE
     */

    @OnClick(R.id.fab) void onFabClick() {
        // The compose screen opens in NORMAL mode, as a new message rather than a draft edit.
        Intent intent = new Intent(getActivity(), WriteMessageActivity.class);
        intent.putExtra("EXTRA_INBOX_MODE", Constants.INBOX_MODE.NORMAL.name());
        startActivity(intent);
    }
}
