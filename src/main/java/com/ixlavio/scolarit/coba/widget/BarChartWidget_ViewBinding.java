/*
 * Connects BarChartWidget's chart field to the R.id.chart view, and clears it again in unbind().
 * unbind() works only once; a second call throws IllegalStateException.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.ixlavio.scolarit.coba.R;

public class BarChartWidget_ViewBinding implements Unbinder {
  private BarChartWidget target;

  @UiThread
  public BarChartWidget_ViewBinding(BarChartWidget target) {
    this(target, target);
  }

  @UiThread
  public BarChartWidget_ViewBinding(BarChartWidget target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a BarChart, and names the field in the message.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarChartWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
  }
}
