/*
 * Finds the parent ViewGroup and the WTextView description for a SessionLessonWidget, and the
 * constructor throws if either id is missing or of the wrong type. unbind nulls both fields.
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

public class SessionLessonWidget_ViewBinding implements Unbinder {
  private SessionLessonWidget target;

  @UiThread
  public SessionLessonWidget_ViewBinding(SessionLessonWidget target) {
    this(target, target);
  }

  @UiThread
  public SessionLessonWidget_ViewBinding(SessionLessonWidget target, View source) {
    this.target = target;

    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'mDescriptionText'", WTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionLessonWidget target = this.target;
    // A null target means unbind already ran, so the second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mDescriptionText = null;
  }
}
