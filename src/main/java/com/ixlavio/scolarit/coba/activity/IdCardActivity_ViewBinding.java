/*
 * Attaches the logo image and clock text views of IdCardActivity to its fields and detaches them
 * on unbind. Lookups run under the window's decor view by default and are required, so a missing
 * id or a wrong view type fails at bind time.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

/**
 * Permet d'utiliser ButterKnife dans la méthode {@link IdCardActivity#onCreate(Bundle)}
 */
public class IdCardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private IdCardActivity target;

  @UiThread
  public IdCardActivity_ViewBinding(IdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardActivity_ViewBinding(IdCardActivity target, View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    // Cast to AppCompatTextView to match the field; a view of another type under this id fails the
    // check.
    target.mTextClock = Utils.findRequiredViewAsType(source, R.id.text_clock, "field 'mTextClock'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mTextClock = null;
  }
}
