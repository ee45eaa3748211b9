/*
 * Attaches the evaluation chart screen's tab bar and view pager to the activity's fields, and
 * clears them again on unbind. Both views must be in the layout already searched, or binding fails
 * with an exception.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

/**
 * Binds the chart tabs and their pager to the activity's fields.
 */
public class EvaluationChartActivity_ViewBinding implements Unbinder {
  private EvaluationChartActivity target;

  /**
   * Starts the search at the window's decor view, so setContentView must have run first.
   */
  @UiThread
  public EvaluationChartActivity_ViewBinding(EvaluationChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationChartActivity_ViewBinding(EvaluationChartActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  /**
   * May run once. A second call throws because target is null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    EvaluationChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
