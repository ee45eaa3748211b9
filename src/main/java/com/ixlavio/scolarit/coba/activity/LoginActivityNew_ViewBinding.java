/*
 * Connects LoginActivityNew's annotated fields and click handlers to the views of its inflated
 * layout. The constructor finds each view by id, assigns it to the activity's field and puts
 * debouncing click listeners on the three buttons that forward to onValidateClick, onRefreshClick
 * and onLogoutClick. It keeps the target and the clicked views so that unbind can null the fields
 * and remove the listeners. unbind may run only once, and the constructor needs setContentView to
 * have run first so the views exist.
 */
package com.ixlavio.scolarit.coba.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class LoginActivityNew_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private LoginActivityNew target;
    /**
     * The button views are kept only so that unbind can remove their click listeners.
     */
    private View validateButtonView;
    private View refreshButtonView;
    private View logoutButtonView;

    public LoginActivityNew_ViewBinding(LoginActivityNew loginActivity) {
        // Uses the window's decor view as the search root, so every view in the content layout can
        // be found.
        this(loginActivity, loginActivity.getWindow().getDecorView());
    }

    public LoginActivityNew_ViewBinding(final LoginActivityNew target, View source) {
        this.target = target;

        // A required lookup throws when the id is missing or has the wrong type, and the
        // description string names the field in that error.
        target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'mHeaderText'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.validate_button, "field 'mValidateButton' and method 'onValidateClick'");
        target.mValidateButton = Utils.castView(view, R.id.validate_button, "field 'mValidateButton'", Button.class);
        validateButtonView = view;
        // The debouncing listener drops a second click that comes in before the first has been
        // handled, so a double tap does not start two sign-ins.
        view.setOnClickListener(  new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onValidateClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.refresh_button, "field 'mRefreshButton' and method 'onRefreshClick'");
        target.mRefreshButton = Utils.castView(view, R.id.refresh_button, "field 'mRefreshButton'", Button.class);
        refreshButtonView = view;
        view.setOnClickListener(  new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRefreshClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.logout_button, "field 'mLogoutButton' and method 'onLogoutClick'");
        target.mLogoutButton = Utils.castView(view, R.id.logout_button, "field 'mLogoutButton'", Button.class);
        logoutButtonView = view;
        view.setOnClickListener(  new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogoutClick();
            }
        });

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mHomeImage = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'mHomeImage'", ImageView.class);
        target.mBackgroundLinear = Utils.findRequiredViewAsType(source, R.id.background_linear, "field 'mBackgroundLinear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoginActivityNew target = this.target;
        // A second call finds target null and throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeaderText = null;
        target.mValidateButton = null;
        target.mRefreshButton = null;
        target.mLogoutButton = null;
        target.mProgressBar = null;
        target.mHomeImage = null;
        target.mBackgroundLinear = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // listeners.
        validateButtonView.setOnClickListener(null);
        validateButtonView = null;
        refreshButtonView.setOnClickListener(null);
        refreshButtonView = null;
        logoutButtonView.setOnClickListener(null);
        logoutButtonView = null;
    }
}
