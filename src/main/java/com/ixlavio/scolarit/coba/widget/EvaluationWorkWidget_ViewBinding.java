/*
 * Looks up EvaluationWorkWidget's four TextViews and its parent ViewGroup by id in the source view
 * and assigns them to the widget's fields, and unbind() sets them back to null. The
 * single-argument constructor passes the widget as its own source. Only one unbind() is allowed:
 * the target is cleared first, so a second call throws IllegalStateException.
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

public class EvaluationWorkWidget_ViewBinding implements Unbinder {
  private EvaluationWorkWidget target;

  @UiThread
  public EvaluationWorkWidget_ViewBinding(EvaluationWorkWidget target) {
    this(target, target);
  }

  @UiThread
  public EvaluationWorkWidget_ViewBinding(EvaluationWorkWidget target, View source) {
    this.target = target;

    // A missing id, or a view of a different type, throws with the field name in the message.
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.work_description_text, "field 'mDescriptionText'", TextView.class);
    target.mPointsText = Utils.findRequiredViewAsType(source, R.id.work_points_text, "field 'mPointsText'", TextView.class);
    target.mPointsOfFinalText = Utils.findRequiredViewAsType(source, R.id.work_final_note_text, "field 'mPointsOfFinalText'", TextView.class);
    target.mNote100Text = Utils.findRequiredViewAsType(source, R.id.work_note_100_text, "field 'mNote100Text'", TextView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so that the fields can still be cleared after this.target is set to
    // null.
    EvaluationWorkWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionText = null;
    target.mPointsText = null;
    target.mPointsOfFinalText = null;
    target.mNote100Text = null;
    target.mParent = null;
  }
}
