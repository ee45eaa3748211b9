/*
 * Connects InboxPagerFragment's tab layout, pager and floating button fields to its layout. Taps
 * on the button are routed to onFabClick through a debouncing listener. The constructor resolves
 * each view by id and type and fails with the field name if one is missing. unbind clears the
 * fields and detaches the listener, and throws IllegalStateException if called a second time.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class InboxPagerFragment_ViewBinding implements Unbinder {
  private InboxPagerFragment target;

  /**
   * view2131296465 keeps the button view so unbind can still remove its click listener after the
   * field is nulled.
   */
  private View view2131296465;

  @UiThread
  public InboxPagerFragment_ViewBinding(final InboxPagerFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'mAddButton' and method 'onFabClick'");
    target.mAddButton = Utils.castView(view, R.id.fab, "field 'mAddButton'", FloatingActionButton.class);
    view2131296465 = view;
    // The debouncing listener ignores a rapid second tap, so a quick double tap opens the compose
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAddButton = null;

    // Detaching the listener drops the view's reference back to the fragment through the click
    // handler.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
