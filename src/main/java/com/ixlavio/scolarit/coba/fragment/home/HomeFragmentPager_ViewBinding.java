/*
 * Assigns the fragment's two row containers from the inflated view, and unbind sets them back to
 * null.
 */
package com.ixlavio.scolarit.coba.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class HomeFragmentPager_ViewBinding implements Unbinder {
  private HomeFragmentPager target;

  @UiThread
  public HomeFragmentPager_ViewBinding(HomeFragmentPager target, View source) {
    this.target = target;

    // A required lookup fails immediately if the layout lacks this id or it has another type.
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", ViewGroup.class);
    target.mLine2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'mLine2'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentPager target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine1 = null;
    target.mLine2 = null;
  }
}
