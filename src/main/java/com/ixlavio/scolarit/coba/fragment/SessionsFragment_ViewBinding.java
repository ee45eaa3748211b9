/*
 * Connects the fragment's annotated fields to their views and the download button to
 * onDownloadClick. The constructor looks up each required view by id and attaches a debouncing
 * click listener, and unbind clears the fields and that listener again.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class SessionsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already released, so a second
   * unbind throws.
   */
  private SessionsFragment target;

  /**
   * Kept so that unbind can remove the click listener from the download button.
   */
  private View view7f0900be;

  @UiThread
  public SessionsFragment_ViewBinding(final SessionsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", AppCompatSpinner.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mEmptyListText = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyListText'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.download_button, "field 'mDownloadButton' and method 'onDownloadClick'");
    target.mDownloadButton = Utils.castView(view, R.id.download_button, "field 'mDownloadButton'", AppCompatButton.class);
    view7f0900be = view;
    // Debouncing ignores rapid repeat clicks, so a quick double tap starts one document request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
    target.mRecycler = null;
    target.mEmptyListText = null;
    target.mSwipeRefreshLayout = null;
    target.mDownloadButton = null;

    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
  }
}
