/*
 * Binds EvaluationCategoryWidget's description TextView and percent WTextView from the source view
 * by id, and nulls both in unbind(). unbind() can run only once; a second call throws
 * IllegalStateException.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WTextView;

public class EvaluationCategoryWidget_ViewBinding implements Unbinder {
  private EvaluationCategoryWidget target;

  @UiThread
  public EvaluationCategoryWidget_ViewBinding(EvaluationCategoryWidget target) {
    this(target, target);
  }

  @UiThread
  public EvaluationCategoryWidget_ViewBinding(EvaluationCategoryWidget target, View source) {
    this.target = target;

    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'mDescriptionText'", TextView.class);
    // The type check is against WTextView, so the layout must declare that class for this id; a
    // plain TextView makes the lookup throw.
    target.mPercentText = Utils.findRequiredViewAsType(source, R.id.work_percent_text, "field 'mPercentText'", WTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationCategoryWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above catches a repeated unbind.
    this.target = null;

    target.mDescriptionText = null;
    target.mPercentText = null;
  }
}
