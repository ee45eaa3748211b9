/*
 * Connects FollowUpWidget's annotated fields to views in its layout and routes delete-button taps
 * to onDeleteButton(); unbind() undoes both. The one-argument constructor searches the widget
 * itself, since the layout is inflated into it. Each lookup throws if the view is missing or has
 * the wrong type, so the layout must contain all five ids.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class FollowUpWidget_ViewBinding implements Unbinder {
  private FollowUpWidget target;

  /**
   * Kept so unbind() can detach the click listener from the delete button.
   */
  private View view2131296421;

  @UiThread
  public FollowUpWidget_ViewBinding(FollowUpWidget target) {
    this(target, target);
  }

  @UiThread
  public FollowUpWidget_ViewBinding(final FollowUpWidget target, View source) {
    this.target = target;

    View view;
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", TextView.class);
    target.mCommentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'mCommentText'", TextView.class);
    target.mPointText = Utils.findRequiredViewAsType(source, R.id.point_text, "field 'mPointText'", TextView.class);
    // The same view serves as the mDeleteButton field and as the click target, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onDeleteButton'");
    target.mDeleteButton = Utils.castView(view, R.id.delete_button, "field 'mDeleteButton'", ImageView.class);
    view2131296421 = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so one double
    // tap does not run onDeleteButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUpWidget target = this.target;
    // A second unbind() fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mDateText = null;
    target.mCommentText = null;
    target.mPointText = null;
    target.mDeleteButton = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
