/*
 * Connects a NotificationWidget's four annotated fields to views found by id, and clears them
 * again on unbind. ButterKnife.bind in the widget's init is what creates this binding.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class NotificationWidget_ViewBinding implements Unbinder {
  private NotificationWidget target;

  @UiThread
  public NotificationWidget_ViewBinding(NotificationWidget target) {
    // Uses the widget itself as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public NotificationWidget_ViewBinding(NotificationWidget target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, and the message names the field.
    // color_view is kept as a plain View, while the other three must be TextViews.
    target.mColorView = Utils.findRequiredView(source, R.id.color_view, "field 'mColorView'");
    target.mCategoryText = Utils.findRequiredViewAsType(source, R.id.category_text, "field 'mCategoryText'", TextView.class);
    target.mMessageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationWidget target = this.target;
    // A second unbind throws rather than passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColorView = null;
    target.mCategoryText = null;
    target.mMessageText = null;
    target.mDateText = null;
  }
}
