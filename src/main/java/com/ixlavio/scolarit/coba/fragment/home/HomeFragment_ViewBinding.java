/*
 * Assigns every view field of HomeFragment from the inflated layout and wires the news button to
 * showNewsActivity; unbind undoes both. Each lookup is required, so a layout missing any of these
 * ids fails at bind time rather than later on first use.
 */
package com.ixlavio.scolarit.coba.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Keeps the news button so that unbind can detach its click listener.
   */
  private View view2131296585;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", ViewGroup.class);
    target.mLine2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'mLine2'", ViewGroup.class);
    target.mArrowLeft = Utils.findRequiredViewAsType(source, R.id.arrow_left, "field 'mArrowLeft'", ImageView.class);
    target.mArrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'mArrowRight'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
    target.mPhotoHome = Utils.findRequiredViewAsType(source, R.id.photo_home, "field 'mPhotoHome'", ImageView.class);
    target.mNotificationText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'mNotificationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.news_button, "method 'showNewsActivity'");
    view2131296585 = view;
    // The debouncing listener drops clicks that follow in quick succession, so a fast double tap
    // does not start the news screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNewsActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine1 = null;
    target.mLine2 = null;
    target.mArrowLeft = null;
    target.mArrowRight = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mParent = null;
    target.mPhotoHome = null;
    target.mNotificationText = null;

    // Detaching the listener drops its reference to the fragment before the view reference itself
    // is released.
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
  }
}
