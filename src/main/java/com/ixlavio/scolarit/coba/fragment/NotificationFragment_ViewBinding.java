/*
 * Binds NotificationFragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fails if an id is missing or has the wrong view
 * type. unbind works only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class NotificationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind, so it also serves as the
     * already-unbound check.
     */
    private NotificationFragment target;

    @UiThread
    public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
        this.target = target;

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ViewGroup.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
        target.mEmptyListText = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyListText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mRecycler = null;
        target.mEmptyListText = null;
    }
}
