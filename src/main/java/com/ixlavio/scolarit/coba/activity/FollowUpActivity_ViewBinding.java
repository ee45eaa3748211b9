/*
 * Binds the single content container field of FollowUpActivity and releases it. The constructor
 * finds the required view by id, under the window's decor view by default. unbind nulls the field
 * and refuses to run twice.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

/**
 * Permet d'utiliser ButterKnife dans la méthode {@link FollowUpActivity#onCreate(Bundle)}
 */
public class FollowUpActivity_ViewBinding implements Unbinder {
  private FollowUpActivity target;

  @UiThread
  public FollowUpActivity_ViewBinding(FollowUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUpActivity_ViewBinding(FollowUpActivity target, View source) {
    this.target = target;

    // Required lookup that fails when content_layout is absent or is not a ViewGroup.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUpActivity target = this.target;
    // Detects a repeated unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
  }
}
