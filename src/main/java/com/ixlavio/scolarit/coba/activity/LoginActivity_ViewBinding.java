/*
 * Assigns each of LoginActivity's bound fields the view with its id in the layout, routes
 * validate-button clicks to onValidateClick, and clears all of these on unbind. The one-argument
 * constructor searches the window's decor view. The two-argument one looks up each view by id and
 * fails if a view is missing or has the wrong type.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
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

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Keeps the validate button so that unbind can detach its click listener.
     */
    private View view2131296812;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window, so the activity's layout must already be set, as onCreate
        // does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'mHeaderText'", TextView.class);
        target.mLoginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'mLoginText'", AppCompatEditText.class);
        target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.password_text, "field 'mPasswordText'", AppCompatEditText.class);
        // Found as a plain View first, because the same view also gets the click listener below.
        view = Utils.findRequiredView(source, R.id.validate_button, "field 'mValidateButton' and method 'onValidateClick'");
        target.mValidateButton = Utils.castView(view, R.id.validate_button, "field 'mValidateButton'", Button.class);
        view2131296812 = view;
        // The debouncing listener filters rapid repeat taps, so one burst of clicks does not start
        // the login chain more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onValidateClick();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mHomeImage = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'mHomeImage'", ImageView.class);
        target.mBackgroundLinear = Utils.findRequiredViewAsType(source, R.id.background_linear, "field 'mBackgroundLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderText = null;
        target.mLoginText = null;
        target.mPasswordText = null;
        target.mValidateButton = null;
        target.mProgressBar = null;
        target.mHomeImage = null;
        target.mBackgroundLinear = null;

        // Removing the listener stops later taps from reaching an activity whose fields are now
        // null.
        view2131296812.setOnClickListener(null);
        view2131296812 = null;
    }
}
