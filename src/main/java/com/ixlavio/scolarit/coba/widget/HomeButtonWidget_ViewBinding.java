/*
 * Fills HomeButtonWidget's image and text fields from its inflated layout and sets them to null in
 * unbind(). The one-argument constructor searches the widget itself. Both lookups throw if the id
 * is missing or the view has another type, and the text view must be a WTextView.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WTextView;

public class HomeButtonWidget_ViewBinding implements Unbinder {
  private HomeButtonWidget target;

  @UiThread
  public HomeButtonWidget_ViewBinding(HomeButtonWidget target) {
    this(target, target);
  }

  @UiThread
  public HomeButtonWidget_ViewBinding(HomeButtonWidget target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", WTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeButtonWidget target = this.target;
    // A null target means unbind() has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mText = null;
  }
}
