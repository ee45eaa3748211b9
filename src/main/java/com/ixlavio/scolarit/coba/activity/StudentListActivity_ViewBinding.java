/*
 * Connects StudentListActivity's view fields to the views in its layout and later clears them. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * looks up each id under the given root and fails if a view is missing or has the wrong type.
 * unbind nulls every bound field, and a second call throws.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class StudentListActivity_ViewBinding implements Unbinder {
  private StudentListActivity target;

  @UiThread
  public StudentListActivity_ViewBinding(StudentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentListActivity_ViewBinding(StudentListActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyListText = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyListText'", TextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSessionTitleText = Utils.findRequiredViewAsType(source, R.id.session_title_text, "field 'mSessionTitleText'", TextView.class);
    // This view is only checked to exist, because the field is a plain View.
    target.mCircleColor = Utils.findRequiredView(source, R.id.circle_color, "field 'mCircleColor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // exception above.
    this.target = null;

    target.mRecycler = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyListText = null;
    target.mCoordinatorLayout = null;
    target.mSessionTitleText = null;
    target.mCircleColor = null;
  }
}
