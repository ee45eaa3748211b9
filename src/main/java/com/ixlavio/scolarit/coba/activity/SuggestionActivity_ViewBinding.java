/*
 * Assigns SuggestionActivity's message field, category spinner and coordinator layout by id and
 * type. It searches either the window's decor view or a given root, and fails when a view is
 * missing or has the wrong type. unbind sets those fields to null and throws IllegalStateException
 * if called a second time.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WEditText;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
    this.target = target;

    target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageEditText'", WEditText.class);
    target.mCategorySpinner = Utils.findRequiredViewAsType(source, R.id.category_spinner, "field 'mCategorySpinner'", Spinner.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so a repeated unbind hits the exception above.
    this.target = null;

    target.mMessageEditText = null;
    target.mCategorySpinner = null;
    target.mCoordinatorLayout = null;
  }
}
