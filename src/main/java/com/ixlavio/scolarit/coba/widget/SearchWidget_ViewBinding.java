/*
 * Ties the SearchWidget's five view fields to views in its layout and releases them again.
 * ButterKnife.bind in the widget's init leads here after the layout is inflated, so every lookup
 * sees the inflated children. unbind clears the fields and the stored target.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WTextView;

/**
 * Binds mParent, mNameText, mUserImage and the mail and follow-up shortcuts. Each id must be in
 * the layout with the given type, or construction throws.
 */
public class SearchWidget_ViewBinding implements Unbinder {
  private SearchWidget target;

  @UiThread
  public SearchWidget_ViewBinding(SearchWidget target) {
    // The widget itself is the root searched for each id.
    this(target, target);
  }

  @UiThread
  public SearchWidget_ViewBinding(SearchWidget target, View source) {
    this.target = target;

    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
    // name_text must be a WTextView, so a plain TextView under that id fails the type check and
    // throws.
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", WTextView.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", ImageView.class);
    target.mEmailImage = Utils.findRequiredViewAsType(source, R.id.mail_image, "field 'mEmailImage'", ImageView.class);
    target.mFollowImage = Utils.findRequiredViewAsType(source, R.id.follow_image, "field 'mFollowImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWidget target = this.target;
    // target is nulled just below, so a repeated unbind finds null here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mNameText = null;
    target.mUserImage = null;
    target.mEmailImage = null;
    target.mFollowImage = null;
  }
}
