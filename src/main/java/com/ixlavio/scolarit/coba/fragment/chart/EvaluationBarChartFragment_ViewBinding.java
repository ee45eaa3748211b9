/*
 * Connects each @BindView field of EvaluationBarChartFragment to the view with the matching id in
 * the inflated layout root, and later clears those fields. ButterKnife.bind in the fragment's
 * onCreateView creates this object, and its constructor does every lookup at once. unbind may then
 * be called only once.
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

public class EvaluationBarChartFragment_ViewBinding implements Unbinder {
  /**
   * Set between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private EvaluationBarChartFragment target;

  @UiThread
  public EvaluationBarChartFragment_ViewBinding(EvaluationBarChartFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the layout, and the AsType variant also
    // checks the view's class; the quoted field name goes into that error message.
    target.mResultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'mResultLayout'", ViewGroup.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.work_description_text, "field 'mDescriptionText'", TextView.class);
    target.mPointsText = Utils.findRequiredViewAsType(source, R.id.work_points_text, "field 'mPointsText'", TextView.class);
    target.mAverageText = Utils.findRequiredViewAsType(source, R.id.work_average_text, "field 'mAverageText'", TextView.class);
    target.mAverageHeaderText = Utils.findRequiredViewAsType(source, R.id.work_average_header_text, "field 'mAverageHeaderText'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mAverageLegendText = Utils.findRequiredViewAsType(source, R.id.average_legend_text, "field 'mAverageLegendText'", TextView.class);
    // The dots are plain Views, so no class check is made.
    target.mDotAverage = Utils.findRequiredView(source, R.id.dot_average, "field 'mDotAverage'");
    target.mDotNoteGreen = Utils.findRequiredView(source, R.id.dot_note_green, "field 'mDotNoteGreen'");
    target.mDotNoteOrange = Utils.findRequiredView(source, R.id.dot_note_orange, "field 'mDotNoteOrange'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationBarChartFragment target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views of the released layout.
    target.mResultLayout = null;
    target.mDescriptionText = null;
    target.mPointsText = null;
    target.mAverageText = null;
    target.mAverageHeaderText = null;
    target.mRecycler = null;
    target.mAverageLegendText = null;
    target.mDotAverage = null;
    target.mDotNoteGreen = null;
    target.mDotNoteOrange = null;
  }
}
