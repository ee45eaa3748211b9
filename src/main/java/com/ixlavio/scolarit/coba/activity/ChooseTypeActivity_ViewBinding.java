/*
 * Binds ChooseTypeActivity's image, background layout and change-school text to the layout, and
 * sends clicks on three buttons to their handlers. unbind clears the fields and listeners and may
 * run only once.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class ChooseTypeActivity_ViewBinding implements Unbinder {
  private ChooseTypeActivity target;

  /**
   * These three fields hold the clickable views so that unbind can detach each listener; the login
   * and visitor buttons have no field on the activity, only these.
   */
  private View view2131296356;

  private View view2131296540;

  private View view2131296820;

  @UiThread
  public ChooseTypeActivity_ViewBinding(ChooseTypeActivity target) {
    // Lookups use the window's decor view as root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTypeActivity_ViewBinding(final ChooseTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mHomeImage = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'mHomeImage'", ImageView.class);
    target.mBackgroundLinear = Utils.findRequiredViewAsType(source, R.id.background_linear, "field 'mBackgroundLinear'", LinearLayout.class);
    // The change-school view is bound both as a field and as a click target, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.change_college_button, "field 'mChangeCollegeText' and method 'onChangeCollegeClick'");
    target.mChangeCollegeText = Utils.castView(view, R.id.change_college_button, "field 'mChangeCollegeText'", TextView.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCollegeClick();
      }
    });
    // The login and visitor buttons are looked up only for their clicks; findRequiredView still
    // throws if either id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onLoginClick'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.visitor_button, "method 'onVisitorClick'");
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisitorClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTypeActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeImage = null;
    target.mBackgroundLinear = null;
    target.mChangeCollegeText = null;

    // Removing the listeners drops the references to target that the anonymous listeners hold.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
  }
}
