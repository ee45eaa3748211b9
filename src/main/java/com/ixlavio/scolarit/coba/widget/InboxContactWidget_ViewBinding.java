/*
 * Fills InboxContactWidget's row and checkbox fields and routes taps on the row view to
 * onParentClick(); unbind() clears both fields and the row's click listener. The one-argument
 * constructor searches the widget itself, and each lookup throws if the id is absent or the view
 * has another type.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class InboxContactWidget_ViewBinding implements Unbinder {
  private InboxContactWidget target;

  private View view2131296624;

  @UiThread
  public InboxContactWidget_ViewBinding(InboxContactWidget target) {
    this(target, target);
  }

  @UiThread
  public InboxContactWidget_ViewBinding(final InboxContactWidget target, View source) {
    this.target = target;

    View view;
    // The row view is both the mParent field and the click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.parent, "field 'mParent' and method 'onParentClick'");
    target.mParent = Utils.castView(view, R.id.parent, "field 'mParent'", ViewGroup.class);
    view2131296624 = view;
    // Debouncing keeps a quick double tap on the row from toggling the checkbox twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentClick();
      }
    });
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxContactWidget target = this.target;
    // Once target is null, any further unbind() call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mCheckbox = null;

    view2131296624.setOnClickListener(null);
    view2131296624 = null;
  }
}
