/*
 * Assigns TeacherAvailabilityWidget's parent and date text fields from a source view. unbind
 * clears them, and it may be called only once.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WTextView;

public class TeacherAvailabilityWidget_ViewBinding implements Unbinder {
  private TeacherAvailabilityWidget target;

  @UiThread
  public TeacherAvailabilityWidget_ViewBinding(TeacherAvailabilityWidget target) {
    this(target, target);
  }

  /**
   * Both lookups throw if the id is missing or the view has another type, so the date text must be
   * a WTextView.
   */
  @UiThread
  public TeacherAvailabilityWidget_ViewBinding(TeacherAvailabilityWidget target, View source) {
    this.target = target;

    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", WTextView.class);
  }

  /**
   * A second call throws, because the target reference is cleared on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeacherAvailabilityWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mDateText = null;
  }
}
