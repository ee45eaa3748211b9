/*
 * Connects a SessionResourceWidget to the views inside its layout. The constructor looks up each
 * required child by id and stores it in the widget's fields. It also attaches debounced click
 * listeners that call onOpenClick and onSendMailClick on the widget. unbind reverses all of this
 * and can succeed only once; a second call throws.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WTextView;

public class SessionResourceWidget_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null target marks the bindings as already cleared.
   */
  private SessionResourceWidget target;

  /**
   * Holds the open image view only so that unbind can remove its click listener.
   */
  private View view2131296618;

  private View view2131296746;

  /**
   * Uses the widget itself as the root for every lookup, so the layout must already be inflated
   * into it.
   */
  @UiThread
  public SessionResourceWidget_ViewBinding(SessionResourceWidget target) {
    this(target, target);
  }

  @UiThread
  public SessionResourceWidget_ViewBinding(final SessionResourceWidget target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so a mismatched layout fails here rather than as a later null.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", WTextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", WTextView.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'mDescriptionText'", WTextView.class);
    target.mTeacherText = Utils.findRequiredViewAsType(source, R.id.teacher_text, "field 'mTeacherText'", WTextView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
    target.mEmailImageView = Utils.findRequiredViewAsType(source, R.id.email_image, "field 'mEmailImageView'", ImageView.class);
    // open_image is both a field and a click target, so it is found once as a plain View, cast for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.open_image, "field 'mOpenImageView' and method 'onOpenClick'");
    target.mOpenImageView = Utils.castView(view, R.id.open_image, "field 'mOpenImageView'", ImageView.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClick();
      }
    });
    // email_image was already assigned to mEmailImageView above; this second lookup only attaches
    // the send-mail listener.
    view = Utils.findRequiredView(source, R.id.email_image, "method 'onSendMailClick'");
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionResourceWidget target = this.target;
    // The target is read, checked and cleared before any field is touched, so a repeated unbind
    // throws instead of running the null-outs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDateText = null;
    target.mDescriptionText = null;
    target.mTeacherText = null;
    target.mParent = null;
    target.mEmailImageView = null;
    target.mOpenImageView = null;

    // Removing the listeners drops the anonymous listeners, which capture target, from the views.
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
  }
}
