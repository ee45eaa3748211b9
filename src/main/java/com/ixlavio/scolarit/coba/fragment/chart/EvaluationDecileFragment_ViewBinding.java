/*
 * Binds the one view field of EvaluationDecileFragment: the constructor finds the required
 * BarChart by id and assigns it to mChart, throwing if the view is missing or of another class.
 * unbind nulls the field once; a second call throws IllegalStateException.
 */
package com.ixlavio.scolarit.coba.fragment.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.ixlavio.scolarit.coba.R;

public class EvaluationDecileFragment_ViewBinding implements Unbinder {
  private EvaluationDecileFragment target;

  @UiThread
  public EvaluationDecileFragment_ViewBinding(EvaluationDecileFragment target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationDecileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
  }
}
