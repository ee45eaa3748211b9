/*
 * Connects MeanDeviationBarChartWidget to its chart: the constructor finds R.id.chart under the
 * source view and stores it in mChart, and unbind clears that field and this binder's target, so
 * it can unbind only once.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.ixlavio.scolarit.coba.R;

public class MeanDeviationBarChartWidget_ViewBinding implements Unbinder {
  private MeanDeviationBarChartWidget target;

  @UiThread
  public MeanDeviationBarChartWidget_ViewBinding(MeanDeviationBarChartWidget target) {
    // The widget itself is the source, since init inflates its layout into it.
    this(target, target);
  }

  @UiThread
  public MeanDeviationBarChartWidget_ViewBinding(MeanDeviationBarChartWidget target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeanDeviationBarChartWidget target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
  }
}
