/*
 * Assigns the widget's mChart from the view with id chart, which must exist and be a PieChart or
 * the constructor throws. unbind nulls the field and may run only once.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.ixlavio.scolarit.coba.R;

public class PieChartWidget_ViewBinding implements Unbinder {
  private PieChartWidget target;

  @UiThread
  public PieChartWidget_ViewBinding(PieChartWidget target) {
    this(target, target);
  }

  @UiThread
  public PieChartWidget_ViewBinding(PieChartWidget target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PieChartWidget target = this.target;
    // The stored target doubles as the bound flag: after the first unbind it is null and any
    // further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
  }
}
