/*
 * Binds InboxContactActivity's tab layout, pager and fab from a view hierarchy and routes fab
 * clicks to onDoneClick. unbind clears the fields and the listener, and it may be called only
 * once.
 */
package com.ixlavio.scolarit.coba.activity;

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

public class InboxContactActivity_ViewBinding implements Unbinder {
  private InboxContactActivity target;

  /**
   * Keeps the fab view so unbind can remove its click listener.
   */
  private View view2131296465;

  @UiThread
  public InboxContactActivity_ViewBinding(InboxContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InboxContactActivity_ViewBinding(final InboxContactActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The fab is looked up once and used both for the mFab field and as the source of onDoneClick
    // clicks.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onDoneClick'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    view2131296465 = view;
    // The debouncing listener drops rapid repeat taps, so the result is not set and finish is not
    // called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxContactActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFab = null;

    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
