/*
 * Wires the views of an EvaluationActivity screen into its fields and releases them again.
 * Construction looks up each view by id in a source view, which is the window's decor view by
 * default, and stores it on the activity. unbind later nulls the same fields. Binding must happen
 * after the activity's layout is set, because every lookup is required and fails when an id is
 * missing.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

/**
 * Permet d'utiliser ButterKnife dans {@link EvaluationActivity}
 */
public class EvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private EvaluationActivity target;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // Searches the whole window, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
    this.target = target;

    // Each required lookup finds the id under source and casts it to the field's type; the quoted
    // field name only labels the error raised when the view is absent or of another type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyListText = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyListText'", TextView.class);
    target.mPointsText = Utils.findRequiredViewAsType(source, R.id.points_text, "field 'mPointsText'", TextView.class);
    target.mPointsMaxText = Utils.findRequiredViewAsType(source, R.id.points_max_text, "field 'mPointsMaxText'", TextView.class);
    target.mSessionTitleText = Utils.findRequiredViewAsType(source, R.id.session_title_text, "field 'mSessionTitleText'", TextView.class);
    target.mStudentNameText = Utils.findRequiredViewAsType(source, R.id.student_name_text, "field 'mStudentNameText'", TextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // Plain lookup with no cast, because the field holds a bare View.
    target.mCircleColor = Utils.findRequiredView(source, R.id.circle_color, "field 'mCircleColor'");
    target.mStepSpinner = Utils.findRequiredViewAsType(source, R.id.step_spinner, "field 'mStepSpinner'", AppCompatSpinner.class);
    target.mSkillSpinner = Utils.findRequiredViewAsType(source, R.id.skill_spinner, "field 'mSkillSpinner'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second call throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any further unbind call hits the check above.
    this.target = null;

    target.mRecycler = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyListText = null;
    target.mPointsText = null;
    target.mPointsMaxText = null;
    target.mSessionTitleText = null;
    target.mStudentNameText = null;
    target.mCoordinatorLayout = null;
    target.mCircleColor = null;
    target.mStepSpinner = null;
    target.mSkillSpinner = null;
  }
}
