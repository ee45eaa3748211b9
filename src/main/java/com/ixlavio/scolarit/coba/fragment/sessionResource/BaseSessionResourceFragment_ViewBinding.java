/*
 * Connects BaseSessionResourceFragment's list and empty-text fields to the views with matching ids
 * in the inflated layout, and clears them again when unbind is called.
 */
package com.ixlavio.scolarit.coba.fragment.sessionResource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class BaseSessionResourceFragment_ViewBinding implements Unbinder {
    private BaseSessionResourceFragment target;

    @UiThread
    public BaseSessionResourceFragment_ViewBinding(BaseSessionResourceFragment target, View source) {
        this.target = target;

        // Both lookups are required, so a layout without these ids or with views of another type
        // fails here rather than later.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
        target.mEmptyListText = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyListText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSessionResourceFragment target = this.target;
        // unbind works once: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference to the fragment is dropped first, then the fragment's view fields are
        // nulled.
        this.target = null;

        target.mRecycler = null;
        target.mEmptyListText = null;
    }
}
