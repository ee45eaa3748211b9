/*
 * Connects ChooseSchoolActivity's four view fields to the views in its layout and routes clicks on
 * the next button to onLoginClick. unbind undoes both and may run only once.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class ChooseSchoolActivity_ViewBinding implements Unbinder {
  private ChooseSchoolActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the next button.
   */
  private View view2131296587;

  @UiThread
  public ChooseSchoolActivity_ViewBinding(ChooseSchoolActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSchoolActivity_ViewBinding(final ChooseSchoolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.mSchoolSpinner = Utils.findRequiredViewAsType(source, R.id.school_spinner, "field 'mSchoolSpinner'", AppCompatSpinner.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type_spinner, "field 'mTypeSpinner'", AppCompatSpinner.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onLoginClick'");
    target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", AppCompatButton.class);
    view2131296587 = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted reset,
    // so a quick double tap starts onLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSchoolActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchoolSpinner = null;
    target.mTypeSpinner = null;
    target.mProgressBar = null;
    target.mNextButton = null;

    view2131296587.setOnClickListener(null);
    view2131296587 = null;
  }
}
