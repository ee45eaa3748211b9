/*
 * Attaches CanceledSessionsFragment's list, empty-text, swipe-refresh and date views to its
 * fields, and sends clicks on both the date text and the date image to onDateLayoutClicked. Only
 * the two clickable views are kept, so that unbind can detach their listeners. unbind clears the
 * target first, and a second call throws IllegalStateException.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class CanceledSessionsFragment_ViewBinding implements Unbinder {
  private CanceledSessionsFragment target;

  /**
   * Holds the date_text view so that unbind can remove its click listener.
   */
  private View view2131296416;

  /**
   * Holds the date_image view so that unbind can remove its click listener.
   */
  private View view2131296407;

  @UiThread
  public CanceledSessionsFragment_ViewBinding(final CanceledSessionsFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mEmptyListText = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyListText'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Both date views share one handler, so tapping either one opens the date picker.
    view = Utils.findRequiredView(source, R.id.date_text, "field 'mDateText' and method 'onDateLayoutClicked'");
    target.mDateText = Utils.castView(view, R.id.date_text, "field 'mDateText'", TextView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateLayoutClicked();
      }
    });
    // This view is retrieved untyped first, so the same instance serves as the mDateImage field
    // and as the click target.
    view = Utils.findRequiredView(source, R.id.date_image, "field 'mDateImage' and method 'onDateLayoutClicked'");
    target.mDateImage = Utils.castView(view, R.id.date_image, "field 'mDateImage'", ImageView.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateLayoutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CanceledSessionsFragment target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mEmptyListText = null;
    target.mSwipeRefreshLayout = null;
    target.mDateText = null;
    target.mDateImage = null;

    // Detaching the listeners releases the captured fragment from both date views.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
