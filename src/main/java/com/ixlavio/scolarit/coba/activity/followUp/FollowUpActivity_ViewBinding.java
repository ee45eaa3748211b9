/*
 * Binds the single content_layout container of a FollowUpActivity into mContentLayout and clears
 * it again on unbind. The one-argument constructor searches the window's decor view, and a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.ixlavio.scolarit.coba.activity.followUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class FollowUpActivity_ViewBinding implements Unbinder {
    private FollowUpActivity target;

    @UiThread
    public FollowUpActivity_ViewBinding(FollowUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowUpActivity_ViewBinding(FollowUpActivity target, View source) {
        this.target = target;

        // Throws if content_layout is missing or is not a ViewGroup.
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentLayout = null;
    }
}
