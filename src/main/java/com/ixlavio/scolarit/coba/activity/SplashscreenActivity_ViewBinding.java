/*
 * Looks up SplashscreenActivity's debug text view and parent view group by id in the source view,
 * by default the window's decor view, and assigns them to the activity's fields. Each lookup fails
 * if its id is absent or the view has another type. unbind clears both fields and throws if called
 * a second time.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WTextView;

public class SplashscreenActivity_ViewBinding implements Unbinder {
  private SplashscreenActivity target;

  @UiThread
  public SplashscreenActivity_ViewBinding(SplashscreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashscreenActivity_ViewBinding(SplashscreenActivity target, View source) {
    this.target = target;

    target.mDebugText = Utils.findRequiredViewAsType(source, R.id.step_debug_text, "field 'mDebugText'", WTextView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashscreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDebugText = null;
    target.mParent = null;
  }
}
