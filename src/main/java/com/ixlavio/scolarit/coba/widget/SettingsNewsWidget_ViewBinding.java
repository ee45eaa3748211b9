/*
 * Connects SettingsNewsWidget's annotated fields to views found under a source view and sends
 * clicks on the parent view to onParentClick. unbind clears those fields and removes the click
 * listener, and it may run only once.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class SettingsNewsWidget_ViewBinding implements Unbinder {
  private SettingsNewsWidget target;

  /**
   * Keeps the parent view that got the click listener so unbind can remove that listener after the
   * widget's fields are cleared.
   */
  private View view2131296624;

  @UiThread
  public SettingsNewsWidget_ViewBinding(SettingsNewsWidget target) {
    this(target, target);
  }

  @UiThread
  public SettingsNewsWidget_ViewBinding(final SettingsNewsWidget target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.parent, "field 'mParent' and method 'onParentClick'");
    target.mParent = Utils.castView(view, R.id.parent, "field 'mParent'", ViewGroup.class);
    view2131296624 = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled, so a fast double tap toggles the checkbox once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentClick();
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'mTitleText'", TextView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsNewsWidget target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mTitleText = null;
    target.mCheckbox = null;

    view2131296624.setOnClickListener(null);
    view2131296624 = null;
  }
}
