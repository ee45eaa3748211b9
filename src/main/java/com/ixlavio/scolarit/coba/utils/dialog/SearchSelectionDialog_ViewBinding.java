/*
 * Binds the search selection dialog's unavailable-message text view and services layout from its
 * view tree, and clears them when unbound.
 */
package com.ixlavio.scolarit.coba.utils.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class SearchSelectionDialog_ViewBinding implements Unbinder {
  private SearchSelectionDialog target;

  public SearchSelectionDialog_ViewBinding(SearchSelectionDialog target) {
    // The dialog's window decor view is the root searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public SearchSelectionDialog_ViewBinding(SearchSelectionDialog target, View source) {
    this.target = target;

    target.mUnavailableText = Utils.findRequiredViewAsType(source, R.id.unavailable, "field 'mUnavailableText'", TextView.class);
    target.mServicesLayout = Utils.findRequiredViewAsType(source, R.id.servicesLayout, "field 'mServicesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchSelectionDialog target = this.target;
    // The cleared target marks the binding as spent, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnavailableText = null;
    target.mServicesLayout = null;
  }
}
