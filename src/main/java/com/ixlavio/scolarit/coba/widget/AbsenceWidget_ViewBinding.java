/*
 * Fills `AbsenceWidget`'s four view fields by id from a source view, and clears them again on
 * `unbind`. The one-argument constructor uses the widget itself as the source. Each lookup is
 * required, so a missing id or a view of the wrong type fails at binding time with a message that
 * names the field.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class AbsenceWidget_ViewBinding implements Unbinder {
  private AbsenceWidget target;

  @UiThread
  public AbsenceWidget_ViewBinding(AbsenceWidget target) {
    this(target, target);
  }

  @UiThread
  public AbsenceWidget_ViewBinding(AbsenceWidget target, View source) {
    this.target = target;

    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", TextView.class);
    target.mCommentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'mCommentText'", TextView.class);
    target.mPeriodText = Utils.findRequiredViewAsType(source, R.id.period_text, "field 'mPeriodText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsenceWidget target = this.target;
    // A second `unbind` throws, because `target` is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mDateText = null;
    target.mCommentText = null;
    target.mPeriodText = null;
  }
}
