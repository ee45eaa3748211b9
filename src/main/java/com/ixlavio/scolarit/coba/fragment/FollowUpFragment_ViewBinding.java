/*
 * Connects FollowUpFragment's annotated fields to the views in its inflated layout and routes
 * add-button clicks to onAddFollowUpClick. The constructor performs every lookup at once and fails
 * if a required view id is missing or has the wrong type. unbind reverses this, clearing the
 * fragment's view fields and the button's listener, and may run only once per binding.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class FollowUpFragment_ViewBinding implements Unbinder {
  private FollowUpFragment target;

  /**
   * Kept separately so unbind can detach the click listener after the fragment's own field has
   * been cleared.
   */
  private View addButtonView;

  @UiThread
  public FollowUpFragment_ViewBinding(final FollowUpFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mEmptyListText = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyListText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'mAddButton' and method 'onAddFollowUpClick'");
    target.mAddButton = Utils.castView(view, R.id.fab, "field 'mAddButton'", FloatingActionButton.class);
    addButtonView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps, so a double tap does not
    // launch the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFollowUpClick();
      }
    });
    target.mPointsText = Utils.findRequiredViewAsType(source, R.id.points_text, "field 'mPointsText'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUpFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mEmptyListText = null;
    target.mAddButton = null;
    target.mPointsText = null;
    target.mSwipeRefreshLayout = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
