/*
 * Connects InboxFragment's annotated view fields to the views in its inflated layout, and clears
 * them again. The constructor looks up each view by id and type and fails with the field name if
 * one is absent. unbind nulls the fields and may only run once; a second call throws
 * IllegalStateException.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class InboxFragment_ViewBinding implements Unbinder {
  private InboxFragment target;

  @UiThread
  public InboxFragment_ViewBinding(InboxFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mEmptyListText = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyListText'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target is what the check above detects on a repeated unbind.
    this.target = null;

    target.mRecycler = null;
    target.mEmptyListText = null;
    target.mSwipeRefreshLayout = null;
  }
}
