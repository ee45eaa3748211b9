/*
 * Wires the pie chart fragment's annotated view fields to views found under the inflated root, and
 * clears them again on unbind. The constructor assigns directly into the fragment's non-private
 * fields. After unbind, the fragment keeps no reference to views from the destroyed layout.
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

public class EvaluationPieChartFragment_ViewBinding implements Unbinder {
  private EvaluationPieChartFragment target;

  @UiThread
  public EvaluationPieChartFragment_ViewBinding(EvaluationPieChartFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has another type, so no field is silently left null by binding.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mResultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'mResultLayout'", ViewGroup.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.work_description_text, "field 'mDescriptionText'", TextView.class);
    target.mPointsText = Utils.findRequiredViewAsType(source, R.id.work_points_text, "field 'mPointsText'", TextView.class);
    target.mPointsOfFinalText = Utils.findRequiredViewAsType(source, R.id.work_final_note_text, "field 'mPointsOfFinalText'", TextView.class);
    target.mFinalNoteHeaderText = Utils.findRequiredViewAsType(source, R.id.work_final_note_header_text, "field 'mFinalNoteHeaderText'", TextView.class);
    target.mDotNoteGreen = Utils.findRequiredView(source, R.id.dot_note_green, "field 'mDotNoteGreen'");
    target.mDotNoteOrange = Utils.findRequiredView(source, R.id.dot_note_orange, "field 'mDotNoteOrange'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationPieChartFragment target = this.target;
    // Setting target to null first means a repeated unbind throws instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mResultLayout = null;
    target.mDescriptionText = null;
    target.mPointsText = null;
    target.mPointsOfFinalText = null;
    target.mFinalNoteHeaderText = null;
    target.mDotNoteGreen = null;
    target.mDotNoteOrange = null;
  }
}
