/*
 * Fills `AddAbsenceWidget`'s four view fields by id. It also attaches click handlers to the row
 * and the reason button that call `onParentClick` and `onReasonSelectButtonClicked`. `unbind`
 * nulls the fields and removes both handlers. The one-argument constructor uses the widget itself
 * as the source view.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WCheckBox;
import com.ixlavio.scolarit.coba.views.WEditText;
import com.ixlavio.scolarit.coba.views.WTextView;

public class AddAbsenceWidget_ViewBinding implements Unbinder {
  private AddAbsenceWidget target;

  private View parentClickView;

  private View reasonSelectView;

  @UiThread
  public AddAbsenceWidget_ViewBinding(AddAbsenceWidget target) {
    this(target, target);
  }

  @UiThread
  public AddAbsenceWidget_ViewBinding(final AddAbsenceWidget target, View source) {
    this.target = target;

    View view;
    // The lookup is kept apart from the cast so that the same view can serve as both a field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.parent, "field 'mParent' and method 'onParentClick'");
    target.mParent = Utils.castView(view, R.id.parent, "field 'mParent'", ViewGroup.class);
    // Kept so that `unbind` can remove the click listener.
    parentClickView = view;
    // The debouncing listener lets a quick burst of taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentClick();
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", WCheckBox.class);
    target.mLateMinuteEditText = Utils.findRequiredViewAsType(source, R.id.minute_late_edit_text, "field 'mLateMinuteEditText'", WEditText.class);
    view = Utils.findRequiredView(source, R.id.select_button, "field 'mReasonButton' and method 'onReasonSelectButtonClicked'");
    target.mReasonButton = Utils.castView(view, R.id.select_button, "field 'mReasonButton'", WTextView.class);
    reasonSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonSelectButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAbsenceWidget target = this.target;
    // Calling `unbind` twice throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mCheckBox = null;
    target.mLateMinuteEditText = null;
    target.mReasonButton = null;

    // Removing the listeners stops clicks from reaching a widget that has been unbound.
    parentClickView.setOnClickListener(null);
    parentClickView = null;
    reasonSelectView.setOnClickListener(null);
    reasonSelectView = null;
  }
}
