/*
 * Wires NewsPreferenceActivity's recycler field to the view with the recycler_view id, from the
 * window's decor view or a given root view, and nulls it on unbind.
 */
package com.ixlavio.scolarit.coba.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class NewsPreferenceActivity_ViewBinding implements Unbinder {
  private NewsPreferenceActivity target;

  @UiThread
  public NewsPreferenceActivity_ViewBinding(NewsPreferenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPreferenceActivity_ViewBinding(NewsPreferenceActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPreferenceActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
