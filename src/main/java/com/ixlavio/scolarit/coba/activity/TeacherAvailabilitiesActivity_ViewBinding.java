/*
 * Connects the four view fields of TeacherAvailabilitiesActivity to views found by id, and clears
 * them later. Each lookup throws if the id is absent or the view has the wrong type, so the layout
 * and the fields must stay in step.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WTextView;

public class TeacherAvailabilitiesActivity_ViewBinding implements Unbinder {
  private TeacherAvailabilitiesActivity target;

  @UiThread
  public TeacherAvailabilitiesActivity_ViewBinding(TeacherAvailabilitiesActivity target) {
    // Searches the whole window, so the activity's content view must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherAvailabilitiesActivity_ViewBinding(TeacherAvailabilitiesActivity target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mEmptyListText = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyListText'", TextView.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mTeacherName'", TextView.class);
    target.mTeacherLocal = Utils.findRequiredViewAsType(source, R.id.teacher_local, "field 'mTeacherLocal'", WTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAvailabilitiesActivity target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mEmptyListText = null;
    target.mTeacherName = null;
    target.mTeacherLocal = null;
  }
}
