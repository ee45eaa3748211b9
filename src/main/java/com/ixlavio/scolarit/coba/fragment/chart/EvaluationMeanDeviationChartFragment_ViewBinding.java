/*
 * Connects the mean deviation fragment's annotated view fields to the views in its inflated
 * layout, and later releases them. The constructor looks up every view by id under the given root
 * and assigns it straight to the fragment's fields, which therefore cannot be private. unbind sets
 * each field back to null so the fragment stops holding on to a destroyed view tree.
 */
package com.ixlavio.scolarit.coba.fragment.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class EvaluationMeanDeviationChartFragment_ViewBinding implements Unbinder {
  private EvaluationMeanDeviationChartFragment target;

  @UiThread
  public EvaluationMeanDeviationChartFragment_ViewBinding(EvaluationMeanDeviationChartFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another type, binding fails
    // with an error that names the field instead of leaving a null.
    target.mResultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'mResultLayout'", ViewGroup.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.work_description_text, "field 'mDescriptionText'", TextView.class);
    target.mPointsText = Utils.findRequiredViewAsType(source, R.id.work_points_text, "field 'mPointsText'", TextView.class);
    target.mAverageText = Utils.findRequiredViewAsType(source, R.id.work_average_text, "field 'mAverageText'", TextView.class);
    target.mAverageHeaderText = Utils.findRequiredViewAsType(source, R.id.work_average_header_text, "field 'mAverageHeaderText'", TextView.class);
    target.mDotNoteGreen = Utils.findRequiredView(source, R.id.dot_note_green, "field 'mDotNoteGreen'");
    target.mDotNoteOrange = Utils.findRequiredView(source, R.id.dot_note_orange, "field 'mDotNoteOrange'");
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationMeanDeviationChartFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultLayout = null;
    target.mDescriptionText = null;
    target.mPointsText = null;
    target.mAverageText = null;
    target.mAverageHeaderText = null;
    target.mDotNoteGreen = null;
    target.mDotNoteOrange = null;
    target.mRecycler = null;
  }
}
