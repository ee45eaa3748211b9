/*
 * Assigns UserSelectionWidget's four annotated view fields from a source view. unbind nulls them
 * again and refuses a second call.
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

public class UserSelectionWidget_ViewBinding implements Unbinder {
  private UserSelectionWidget target;

  @UiThread
  public UserSelectionWidget_ViewBinding(UserSelectionWidget target) {
    this(target, target);
  }

  @UiThread
  public UserSelectionWidget_ViewBinding(UserSelectionWidget target, View source) {
    this.target = target;

    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
    // The mask is declared as a plain View, so it is looked up without a type cast.
    target.mTransparentMask = Utils.findRequiredView(source, R.id.transparent_mask, "field 'mTransparentMask'");
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", ImageView.class);
  }

  /**
   * Clearing target before the fields makes any repeated unbind throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserSelectionWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mNameText = null;
    target.mTransparentMask = null;
    target.mProfileImage = null;
  }
}
