/*
 * Shows a student's follow-up list with a total points counter, filling it first from the local
 * database and then asking the network manager for fresh data. initData is the central step: it
 * reads cached items, redraws the adapter and calls startUpdate, whose result comes back through
 * onNetworkResult, which runs initData again to re-read the database. Refreshes are started by a
 * swipe, by a successful return from the add/edit screen with request code 103, by a confirmed
 * delete, by a user switch and by the item dialog's dismiss listener. The swipe layout's spinner
 * serves as the progress indicator, and mForceUpdate carries a one-time force flag from the
 * arguments into the first update.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.followUp.AddFollowUpActivity;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.callbacks.FollowUpWidgetListener;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.factory.ScolarITFactory;
import com.ixlavio.scolarit.coba.model.FollowUp;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkFollowUp;
import com.ixlavio.scolarit.coba.model.network.NetworkGenericResponse;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.Utils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.FollowUpWidget;

import java.util.List;

public class FollowUpFragment extends BaseFragment implements GenericNetworkCallback<List<NetworkFollowUp>>, SwipeRefreshLayout.OnRefreshListener, FollowUpWidgetListener {

    /**
     * Log tag, also used by DialogDismissListener.
     */
    static final String TAG = FollowUpFragment.class.getName();

    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;

    private GenericRecyclerAdapter<FollowUp> mAdapter;

    @BindView(R.id.empty_list)
    TextView mEmptyListText;

    @BindView(R.id.fab)
    FloatingActionButton mAddButton;

    @BindView(R.id.points_text)
    TextView mPointsText;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Read from the "EXTRA_FORCE_UPDATE" argument and false when that is absent; startUpdate
     * clears it, so it can force at most the first update after creation.
     */
    private boolean mForceUpdate;

    /**
     * School key handed on to AddFollowUpActivity; 0 when the argument is missing. It has package
     * visibility because ItemClickListener reads it.
     */
    int mStudentSchool;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_up, container, false);
        ButterKnife.bind(this, view);
        setFeature(Constants.FEATURE.SUIVI);
        trackGA(R.string.ga_screen_fragment_followup);
        // Arguments are optional; without them both fields keep their defaults.
        if (getArguments() != null) {
            mStudentSchool = getArguments().getInt("EXTRA_STUDENT_SCHOOL_KEY", 0);
            mForceUpdate = getArguments().getBoolean("EXTRA_FORCE_UPDATE");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler setup must come before initData, because initData fills mAdapter, which is
        // created there.
        initRecyclerView();
        initViews();
        initData();
        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Consulter les suivis");
    }

    /**
     * Does not set EXTRA_FORCE_UPDATE, so fragments built here start with mForceUpdate false.
     */
    public static FollowUpFragment newInstance(String studentKey, int studentSchool) {
        FollowUpFragment fragment = new FollowUpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_STUDENT_KEY", studentKey);
        bundle.putInt("EXTRA_STUDENT_SCHOOL_KEY", studentSchool);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results trigger a refresh; 103 is the request code used by both the add
        // button and ItemClickListener's edit path.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 103:
                    // For parent accounts the student key argument is dropped before the forced
                    // refresh, the same step reloadWithNewUser takes.
                    if (getArguments() != null && Utils.getUserType() == Utils.USER_TYPE.PARENT) {
                        getArguments().remove("EXTRA_STUDENT_KEY");
                    }
                    startUpdate(true);
                    break;
            }
        }
    }

    @Override
    protected void reloadWithNewUser() {
        super.reloadWithNewUser();
        if (getArguments() != null && Utils.getUserType() == Utils.USER_TYPE.PARENT) {
            getArguments().remove("EXTRA_STUDENT_KEY");
        }
        // Redraws from the database for the new user and asks for an update, forced only if the
        // force flag is still set.
        initData();
    }

    private void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The add button appears only for users whom the factory allows to add follow-ups.
        mAddButton.setVisibility(ScolarITFactory.canUserAddFollowUp() ? View.VISIBLE : View.GONE);
        mAddButton.setBackgroundTintList(ColorStateList.valueOf(ColorManager.getPrimaryColor()));
        mAddButton.setRippleColor(ColorManager.getPrimaryDarkColor());
    }

    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new GenericRecyclerAdapter<FollowUp>(getActivity()) {
            @Override
            public GenericWidgetView<FollowUp> getItemView(ViewGroup parent, int viewType) {
                return new FollowUpWidget(FollowUpFragment.this.getActivity());
            }

            @Override
            public void manageView(FollowUp data, ViewHolder holder, int position) {
                FollowUpWidget view = (FollowUpWidget) holder.widgetView;
                view.setListener(FollowUpFragment.this);
                // Uses the item's own colour when its colour string is non-empty; otherwise rows
                // alternate, so positions 0, 2 and 4 get the dark background and 1 and 3 the light
                // one.
                view.setDarkBackground(data.getColor() != null && !data.getColor().isEmpty() ? ColorManager.parseColor(data.getColor()) : getContext().getResources().getColor((position % 2 == 0) ? R.color.message_dark_background : R.color.message_light_background));
            }

            @Override
            public void manageClickListeners(FollowUp data, View view, int position) {
                // Each bind creates a listener that captures that row's item, so a click acts on
                // the data currently shown in the row.
                view.setOnClickListener(new ItemClickListener(FollowUpFragment.this, this, data));
            }
        };

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reapplies theming to the list each time the scroll state changes.
                ColorManager.themeRecyclerView(mRecycler);
            }
        });

        mRecycler.setAdapter(mAdapter);
    }

    final boolean startUpdate(boolean force) {
        // Cleared before asking UpdateManager so that a force flag from the arguments applies to
        // one update only; the initData run after each network result then passes false.
        mForceUpdate = false;
        // Returns true only when UpdateManager lets the request go out; initData uses this to
        // decide whether to show the spinner and the "updating" text.
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.FOLLOW_UP, force, getCurrentUser())) {
            mNetworkManager.getStudentFollowUpList(getCurrentUser(), this);
            return true;
        }
        return false;
    }

    private void initData() {
        List<FollowUp> data = mDatabaseManager.getFollowUpList(getCurrentUser());
        int totalPoints = 0;
        // Sums every item's points, so items worth 2, 0 and 3 show "5", and an empty list shows
        // "0".
        for (FollowUp item : data) {
            totalPoints += item.getPointsCount();
        }

        mPointsText.setText(String.valueOf(totalPoints));
        Logg.d(TAG, "data=" + data);
        showEmptyText(data.isEmpty());
        // Clearing, adding and then notifying replaces the whole list instead of merging it with
        // the previous contents.
        mAdapter.clear();
        mAdapter.addAll(data);
        mAdapter.notifyDataSetChanged();

        // With an empty cache and an update allowed, the spinner and "updating" text show; with an
        // empty cache and no update, the "empty list" text shows; with cached items the text is
        // hidden and left as it is.
        if (startUpdate(mForceUpdate)) {
            showProgressBar(true);
            if (data.isEmpty()) {
                mEmptyListText.setText(mLangUtils.getString(R.string.general_updating));
            }
        } else if (data.isEmpty()) {
            mEmptyListText.setText(mLangUtils.getString(R.string.general_empty_list));
        }
    }

    private void showEmptyText(boolean show) {
        mEmptyListText.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    final void showProgressBar(boolean show) {
        mSwipeRefreshLayout.setRefreshing(show);
    }

    @Override
    public void onNetworkResult(List<NetworkFollowUp> data) {
        // The received list itself is not used here; initData re-reads the database and then calls
        // startUpdate with the cleared force flag.
        showProgressBar(false);
        initData();
    }

    @Override
    public void onNetworkError(NetworkError error) {
        showProgressBar(false);
        // The empty view with the error text is shown when there is no cached data.
        showEmptyText(mAdapter.getItemCount() == 0);
        // The snackbar appears only when handleServiceNotAvailable did not deal with the error
        // itself.
        if (!handleServiceNotAvailable(error)) {
            showSnackBar(R.string.general_update_error);
        }
        // The error text is set in every case but is visible only when the empty view is showing.
        mEmptyListText.setText(mLangUtils.getString(R.string.general_update_error));
    }

    @Override
    public void onRefresh() {
        // A swipe forces an update; the layout has already started its own spinner.
        startUpdate(true);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.fab)
    public void onAddFollowUpClick() {
        Intent intent = new Intent(getContext(), AddFollowUpActivity.class);
        // The current user goes in as the student key, and a successful result returns to
        // onActivityResult with code 103.
        intent.putExtra("EXTRA_STUDENT_KEY", getCurrentUser());
        intent.putExtra("EXTRA_STUDENT_SCHOOL_KEY", mStudentSchool);
        startActivityForResult(intent, 103);
    }

    @Override
    public void onDeleteClick(final FollowUp followUp) {
        // Removal waits for confirmation; only the OK button starts it.
        showAlertDialog(R.string.general_delete, mLangUtils.getString(R.string.followup_delete_message), R.string.general_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The blocking progress dialog covers the request and is hidden on both success
                // and error.
                showProgressDialog();
                mNetworkManager.removeFollowUp(followUp.getKey(), new GenericNetworkCallback<NetworkGenericResponse>() {
                    @Override
                    public void onNetworkResult(NetworkGenericResponse data) {
                        hideProgressDialog();
                        // A successful delete forces a reload so the removed item drops out; on
                        // error the list stays as it is.
                        startUpdate(true);
                    }

                    @Override
                    public void onNetworkError(NetworkError error) {
                        hideProgressDialog();
                        showSnackBar(R.string.general_update_error);
                    }
                });
            }
        });
    }
}
