/*
 * Wires SettingsActivity's views once its layout is set. The constructor looks up three views by
 * id in the given source view, stores two of them as TextView fields on the activity, and attaches
 * debouncing click listeners that forward taps to the activity's settings methods. It keeps each
 * view so that unbind can detach its listener, and unbind throws if called a second time.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view2131296614;

  private View view2131296508;

  private View view2131296586;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // With no explicit source, the whole window's decor view is searched, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.notifications_settings, "field 'mNotificationsSettings' and method 'showNotificationSettings'");
    target.mNotificationsSettings = Utils.castView(view, R.id.notifications_settings, "field 'mNotificationsSettings'", TextView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNotificationSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.inbox_settings, "field 'mInboxSettings' and method 'showInboxSettings'");
    target.mInboxSettings = Utils.castView(view, R.id.inbox_settings, "field 'mInboxSettings'", TextView.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInboxSettings();
      }
    });
    // The news row is only clickable and is not stored on the activity, so only its listener is
    // kept.
    view = Utils.findRequiredView(source, R.id.news_settings, "method 'showNewsSettings'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNewsSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationsSettings = null;
    target.mInboxSettings = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
  }
}
