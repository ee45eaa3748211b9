/*
 * Binds InboxAttachmentManagerActivity's views into its fields and connects two click handlers,
 * then undoes both in unbind. The one-argument constructor uses the activity window's decor view
 * as the source hierarchy. Each lookup is required, so a missing view or a view of the wrong type
 * fails during binding. The fab is stored in mFab and also receives a click listener, while the
 * add_layout view only receives a listener. unbind may run only once.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class InboxAttachmentManagerActivity_ViewBinding implements Unbinder {
  private InboxAttachmentManagerActivity target;

  /**
   * Keeps the fab view so unbind can detach its click listener.
   */
  private View view2131296465;

  /**
   * Keeps the add_layout view, which has no activity field, so unbind can still detach its
   * listener.
   */
  private View view2131296312;

  @UiThread
  public InboxAttachmentManagerActivity_ViewBinding(InboxAttachmentManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InboxAttachmentManagerActivity_ViewBinding(final InboxAttachmentManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAddButton = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'mAddButton'", ImageView.class);
    target.mEmptyListText = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyListText'", TextView.class);
    // The fab is looked up once and serves both as the mFab field and as the click source for
    // onDoneClick.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onDoneClick'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    view2131296465 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not run onDoneClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_layout, "method 'onAddLayoutClick'");
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxAttachmentManagerActivity target = this.target;
    // Clearing target next makes a second unbind call fail here instead of touching already
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mCoordinatorLayout = null;
    target.mAddButton = null;
    target.mEmptyListText = null;
    target.mFab = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
