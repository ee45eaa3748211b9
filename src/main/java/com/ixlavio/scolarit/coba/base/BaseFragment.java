/*
 * Base for fragments that mirrors BaseActivity's trackers, dialogs, tracking helpers and bus
 * registration between onResume and onPause, and adds selected-user handling. After the view is
 * created it looks for a profile badge in the layout; if present, the badge shows the selected
 * user's picture when several users exist, opens the user-selection dialog on tap, and checks that
 * the fragment's feature is enabled for that user. A SelectedUserChanged event refreshes the badge
 * and calls reloadWithNewUser for subclasses. Snackbar helpers forward to a MainActivity or
 * BaseActivity host and do nothing for other hosts.
 */
package com.ixlavio.scolarit.coba.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.events.EventManager;
import com.ixlavio.scolarit.coba.events.NoInternetEvent;
import com.ixlavio.scolarit.coba.events.SelectedUserChanged;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.network.NetworkManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.UserHelper;
import com.ixlavio.scolarit.coba.utils.Utils;
import com.ixlavio.scolarit.coba.utils.dialog.UserSelectionDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.piwik.sdk.Tracker;
import org.piwik.sdk.extra.TrackHelper;

/**
 * mFeature is read in onViewCreated through checkUserValidity, so subclasses call setFeature
 * before that point for the check to use it.
 */
public class BaseFragment extends Fragment {

    private static final String TAG = BaseFragment.class.getCanonicalName();

    private ProgressDialog mProgressDialog;
    protected EventManager mEventManager = EventManager.getInstance();
    protected NetworkManager mNetworkManager = NetworkManager.getInstance();
    protected DatabaseManager mDatabaseManager = DatabaseManager.getInstance();
    protected ColorManager mColorManager = ColorManager.getInstance();
    protected LangUtils mLangUtils = LangUtils.getInstance();
    protected com.google.android.gms.analytics.Tracker mTracker;
    private Tracker mPiwikTracker;

    /**
     * Found by id in onViewCreated; when the layout has no profile_image view all badge logic,
     * including the user check, is skipped.
     */
    private CircleImageView mSelectedProfileImageView;
    private FrameLayout mSelectedProfileImageViewParent;

    /**
     * Feature of the hosting screen, passed to NavigationManager and to the user-selection dialog.
     */
    private Constants.FEATURE mFeature;

    /**
     * Set by the fragments that keep their ButterKnife binding, which is then released when the
     * view is destroyed.
     */
    protected Unbinder mUnbinder;

    /**
     * The host activity is attached by onCreate, and its application is cast to BaseApplication to
     * obtain both trackers.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = ((BaseApplication) getActivity().getApplication()).getDefaultTracker();
        mPiwikTracker = ((BaseApplication) getActivity().getApplication()).getTracker();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSelectedProfileImageView = (CircleImageView) view.findViewById(R.id.profile_image);
        mSelectedProfileImageViewParent = (FrameLayout) view.findViewById(R.id.selected_user);

        loadSelectedProfileImageView();
    }

    /**
     * Nulling the binder after unbind makes a later onDestroyView do nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void loadSelectedProfileImageView() {
        if (mSelectedProfileImageView != null) {
            // Badge hidden with one user or none: a count of 1 gives GONE, 2 gives VISIBLE; the
            // image and its frame change together.
            mSelectedProfileImageView.setVisibility(UserHelper.getUserCount() > 1 ? View.VISIBLE : View.GONE);
            mSelectedProfileImageViewParent.setVisibility(UserHelper.getUserCount() > 1 ? View.VISIBLE : View.GONE);


            mSelectedProfileImageView.setBorderColor(ColorManager.getPrimaryColor());

            String url = UserHelper.getUserPicture();
            // Picasso rejects an empty path, so a non-empty one is passed instead and a failed
            // load falls back to the empty-avatar drawable.
            if (url.isEmpty()) {
                url = "notfound";
            }
            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
            Picasso.get().load(url)
                    .error(R.drawable.ic_avatar_empty_70dp)
                    .placeholder(R.drawable.ic_avatar_empty_70dp).config(Bitmap.Config.RGB_565).into(mSelectedProfileImageView);
            // Tapping opens a cancelable dialog, unlike the forced one from checkUserValidity.
            mSelectedProfileImageView.setOnClickListener(view -> showUserSelectionDialog(true, mFeature));
            checkUserValidity();
        }
    }

    /**
     * An EXTRA_STUDENT_KEY argument overrides the globally selected user; with no arguments or no
     * key the UserHelper selection is used.
     */
    public String getCurrentUser() {
        String studentKey = (getArguments() != null) ? getArguments().getString("EXTRA_STUDENT_KEY", null) : null;
        return (studentKey == null) ? UserHelper.getSelectedUserKey() : studentKey;
    }

    protected void setFeature(Constants.FEATURE feature) {
        this.mFeature = feature;
    }

    /**
     * Checks the globally selected user, not getCurrentUser. When the feature is not enabled for
     * it, any spinner is dismissed and a non-cancelable selection dialog makes the user pick
     * another.
     */
    protected void checkUserValidity() {
        if (!NavigationManager.enabledForUser(mFeature, UserHelper.getSelectedUserKey())) {
            hideProgressDialog();
            showUserSelectionDialog(false, mFeature);
        }
    }

    private void showUserSelectionDialog(boolean cancelable, Constants.FEATURE fromFeature) {
        UserSelectionDialog dialog = new UserSelectionDialog(getActivity());
        dialog.setCancelable(cancelable);
        dialog.setFeature(fromFeature);
        dialog.show();
    }

    /**
     * Refreshes the badge before letting the subclass reload its data for the new user.
     */
    @Subscribe
    public void selectedUserHasChanged(SelectedUserChanged selectedUserChanged) {
        loadSelectedProfileImageView();
        reloadWithNewUser();
    }

    /**
     * Empty by default; subclasses override it to reload their content.
     */
    protected void reloadWithNewUser() {

    }

    /**
     * Empty so subclasses can override it; the fragment itself shows nothing.
     */
    @Subscribe
    public void noInternetEvent(NoInternetEvent noInternetEvent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, matching BaseActivity.
        mEventManager.registerToBus(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mEventManager.unRegisterToBus(this);
        hideProgressDialog();
    }

    /**
     * Same hit as BaseActivity.trackGA; the int overload below resolves through LangUtils.
     */
    protected void trackGA(String screen) {
        mTracker.setScreenName(screen);
        mTracker.send(new HitBuilders.EventBuilder().setCategory(Constants.getAppId()).build());
    }

    protected void trackGA(@StringRes int screenId) {
        trackGA(mLangUtils.getString(screenId));
    }

    protected void trackPiwikEvent(String value, String eventName) {
        TrackHelper.track().event(Utils.getAnalyticsUserType(), value).name(eventName).with(mPiwikTracker);
    }

    public void trackPiwikEvent(String value) {
        TrackHelper.track().event(Utils.getAnalyticsUserType(), value).with(mPiwikTracker);
    }

    /**
     * Same contract as the activity version: true only after showing the dialog for code 423.
     */
    protected boolean handleServiceNotAvailable(NetworkError networkError) {
        if (networkError != null && networkError.getCode() == 423) {
            showAlertDialog(R.string.update_system_title, mLangUtils.getString(R.string.update_system_message), R.string.general_ok, null);
            return true;
        }
        return false;
    }

    /**
     * Forwards to MainActivity's own snackbar; with any other host, or none, the message is
     * dropped.
     */
    public void showSnackBar(String text) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showSnackBar(text);
        }
    }

    public void showSnackBar(@StringRes int text) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showSnackBar(text);
        }
    }

    /**
     * Needs a BaseActivity host; otherwise nothing is shown.
     */
    public void showSnackBar(CoordinatorLayout coordinatorLayout, String text) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSnackBar(coordinatorLayout, text);
        }
    }

    public void showSnackBar(CoordinatorLayout coordinatorLayout, @StringRes int text) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSnackBar(coordinatorLayout, text);
        }
    }

    /**
     * MainActivity gets its own setTitle overload, other hosts the framework setTitle; a detached
     * fragment does nothing.
     */
    public void setMainActivityTitle(String string) {
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setTitle(string);
            } else {
                getActivity().setTitle(string);
            }
        }
    }

    /**
     * Returns null when the host is another type or the fragment is detached, since instanceof on
     * null is false.
     */
    public MainActivity getMainActivity() {
        return getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
    }

    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    /**
     * Does nothing without a context, so a detached fragment shows no spinner.
     */
    public void showProgressDialog() {
        if (getContext() != null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setTitle(mLangUtils.getString(R.string.general_progress_dialog_title));
            mProgressDialog.setMessage(mLangUtils.getString(R.string.general_progress_dialog_message));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Returns early without a context; showing is skipped while the host activity is finishing.
     */
    public void showAlertDialog(@StringRes int title, String message, @StringRes int positive, DialogInterface.OnClickListener positiveListener) {
        if (getContext() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(mLangUtils.getString(title))
                .setMessage(message)
                .setPositiveButton(mLangUtils.getString(positive), positiveListener);
        if (!this.getActivity().isFinishing()) {
            builder.create().show();
        }
    }

    public void showAlertDialog(@StringRes int title, String message, @StringRes int positive, DialogInterface.OnClickListener positiveListener, @StringRes int negative, DialogInterface.OnClickListener negativeListener) {
        if (getContext() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(mLangUtils.getString(title))
                .setMessage(message)
                .setPositiveButton(mLangUtils.getString(positive), positiveListener)
                .setNegativeButton(mLangUtils.getString(negative), negativeListener);
        if (!this.getActivity().isFinishing()) {
            builder.create().show();
        }
    }
}
