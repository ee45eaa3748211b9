/*
 * Fills HomeBlockWidget.mLine1 from the widget's layout and clears it again in unbind(). The
 * one-argument constructor looks inside the widget itself, and the lookup throws if line1 is
 * absent or is not a ViewGroup.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class HomeBlockWidget_ViewBinding implements Unbinder {
  private HomeBlockWidget target;

  @UiThread
  public HomeBlockWidget_ViewBinding(HomeBlockWidget target) {
    this(target, target);
  }

  @UiThread
  public HomeBlockWidget_ViewBinding(HomeBlockWidget target, View source) {
    this.target = target;

    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBlockWidget target = this.target;
    // Calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine1 = null;
  }
}
