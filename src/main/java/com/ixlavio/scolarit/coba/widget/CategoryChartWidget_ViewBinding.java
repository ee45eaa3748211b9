/*
 * Looks up the required title TextView in the given source view and stores it in the widget's
 * mTitleText field; unbind later clears that field and drops the held target, so a binding can be
 * unbound only once.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

/**
 * Binds the category title to the widget's field.
 */
public class CategoryChartWidget_ViewBinding implements Unbinder {
  private CategoryChartWidget target;

  @UiThread
  public CategoryChartWidget_ViewBinding(CategoryChartWidget target) {
    // The widget itself serves as the view root that the title is searched in.
    this(target, target);
  }

  @UiThread
  public CategoryChartWidget_ViewBinding(CategoryChartWidget target, View source) {
    this.target = target;

    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryChartWidget target = this.target;
    // A second unbind throws here instead of passing silently, because the first call has already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
  }
}
