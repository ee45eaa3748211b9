/*
 * Binds the information activity's tab layout, pager and photo fields to views found under a root
 * view, and clears them again on unbind. Views that are missing or of the wrong type raise an
 * error during construction.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class InformationsActivity_ViewBinding implements Unbinder {
  private InformationsActivity target;

  @UiThread
  public InformationsActivity_ViewBinding(InformationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationsActivity_ViewBinding(InformationsActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or of the wrong type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mPhotoInfo = Utils.findRequiredViewAsType(source, R.id.photo_info, "field 'mPhotoInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationsActivity target = this.target;
    // Unbinding twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mPhotoInfo = null;
  }
}
