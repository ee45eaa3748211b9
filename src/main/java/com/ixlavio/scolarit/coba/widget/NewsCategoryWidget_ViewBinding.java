/*
 * Connects NewsCategoryWidget's four view fields to the views with matching ids under a source
 * view, and releases them. The constructor looks up each view with its expected type. unbind nulls
 * the fields and the stored target, so it may run only once.
 */
package com.ixlavio.scolarit.coba.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WTextView;

public class NewsCategoryWidget_ViewBinding implements Unbinder {
  private NewsCategoryWidget target;

  @UiThread
  public NewsCategoryWidget_ViewBinding(NewsCategoryWidget target) {
    // The widget is its own source because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public NewsCategoryWidget_ViewBinding(NewsCategoryWidget target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, such as
    // WTextView for the title.
    target.mWidgetLayout = Utils.findRequiredViewAsType(source, R.id.widget_layout, "field 'mWidgetLayout'", ViewGroup.class);
    target.mPhotoNews = Utils.findRequiredViewAsType(source, R.id.photo_news_category, "field 'mPhotoNews'", ImageView.class);
    target.mTitleNews = Utils.findRequiredViewAsType(source, R.id.title_news_category, "field 'mTitleNews'", WTextView.class);
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'mCountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCategoryWidget target = this.target;
    // A repeated unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWidgetLayout = null;
    target.mPhotoNews = null;
    target.mTitleNews = null;
    target.mCountText = null;
  }
}
