/*
 * Assigns each of StudentWidget's seven annotated view fields from a source view and nulls them
 * again in unbind. Click handling for this widget is set in bind, so this class registers and
 * removes no listeners.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class StudentWidget_ViewBinding implements Unbinder {
  private StudentWidget target;

  @UiThread
  public StudentWidget_ViewBinding(StudentWidget target) {
    this(target, target);
  }

  /**
   * Every lookup throws if its id is missing or the view has another type, so the layout must
   * provide all seven views.
   */
  @UiThread
  public StudentWidget_ViewBinding(StudentWidget target, View source) {
    this.target = target;

    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
    target.mEmailImage = Utils.findRequiredViewAsType(source, R.id.mail_image, "field 'mEmailImage'", ImageView.class);
    target.mInfoImage = Utils.findRequiredViewAsType(source, R.id.info_image, "field 'mInfoImage'", ImageView.class);
    target.mPieChartImage = Utils.findRequiredViewAsType(source, R.id.chart_image, "field 'mPieChartImage'", ImageView.class);
    target.mFollowImage = Utils.findRequiredViewAsType(source, R.id.follow_image, "field 'mFollowImage'", ImageView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of nulling the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudentWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImage = null;
    target.mNameText = null;
    target.mEmailImage = null;
    target.mInfoImage = null;
    target.mPieChartImage = null;
    target.mFollowImage = null;
    target.mParent = null;
  }
}
