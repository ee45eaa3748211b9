/*
 * Assigns each of CanceledSessionWidget's nine view fields from the given source view by id, and
 * nulls them all in unbind(). The one-argument constructor uses the widget itself as the source.
 * unbind() can run only once: the target reference is cleared first, so a second call throws
 * IllegalStateException.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class CanceledSessionWidget_ViewBinding implements Unbinder {
  private CanceledSessionWidget target;

  @UiThread
  public CanceledSessionWidget_ViewBinding(CanceledSessionWidget target) {
    this(target, target);
  }

  @UiThread
  public CanceledSessionWidget_ViewBinding(CanceledSessionWidget target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and puts the field
    // name in the message.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mGroupText = Utils.findRequiredViewAsType(source, R.id.group_text, "field 'mGroupText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", TextView.class);
    target.mCodeText = Utils.findRequiredViewAsType(source, R.id.code_text, "field 'mCodeText'", TextView.class);
    target.mTeacherText = Utils.findRequiredViewAsType(source, R.id.teacher_text, "field 'mTeacherText'", TextView.class);
    target.mPlaceText = Utils.findRequiredViewAsType(source, R.id.place_text, "field 'mPlaceText'", TextView.class);
    target.mMessageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageText'", TextView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
    // mCircleColor is declared as a plain View, so only its presence is checked, not its type.
    target.mCircleColor = Utils.findRequiredView(source, R.id.circle_color, "field 'mCircleColor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CanceledSessionWidget target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of the widget's bound views fails, because each field is null.
    target.mTitleText = null;
    target.mGroupText = null;
    target.mDateText = null;
    target.mCodeText = null;
    target.mTeacherText = null;
    target.mPlaceText = null;
    target.mMessageText = null;
    target.mParent = null;
    target.mCircleColor = null;
  }
}
