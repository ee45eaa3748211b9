/*
 * Fills a NewsDetailsActivity's image, title, date, description, URL and link-row fields from a
 * root view and makes a click on the link row call onOpenLink. unbind nulls those fields and
 * detaches the listener. The one-argument constructor searches the window's decor view.
 */
package com.ixlavio.scolarit.coba.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
    private NewsDetailsActivity target;

    private View view2131296619;

    @UiThread
    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mImageNews = Utils.findRequiredViewAsType(source, R.id.image_news, "field 'mImageNews'", ImageView.class);
        target.mTitleNews = Utils.findRequiredViewAsType(source, R.id.title_news, "field 'mTitleNews'", TextView.class);
        target.mDateNews = Utils.findRequiredViewAsType(source, R.id.date_news, "field 'mDateNews'", TextView.class);
        target.mDescriptionNews = Utils.findRequiredViewAsType(source, R.id.description_news, "field 'mDescriptionNews'", TextView.class);
        target.mUrlNews = Utils.findRequiredViewAsType(source, R.id.url_news, "field 'mUrlNews'", TextView.class);
        // One lookup serves both the field and the click handler. castView then checks that the
        // same view is a ViewGroup and throws if it is not.
        view = Utils.findRequiredView(source, R.id.open_link_layout, "field 'mOpenLinkLayout' and method 'onOpenLink'");
        target.mOpenLinkLayout = Utils.castView(view, R.id.open_link_layout, "field 'mOpenLinkLayout'", ViewGroup.class);
        // Kept so unbind can remove the listener from this exact view after the field is cleared.
        view2131296619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenLink();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read and cleared first, so a second unbind throws instead of touching the
        // views again.
        NewsDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageNews = null;
        target.mTitleNews = null;
        target.mDateNews = null;
        target.mDescriptionNews = null;
        target.mUrlNews = null;
        target.mOpenLinkLayout = null;

        view2131296619.setOnClickListener(null);
        view2131296619 = null;
    }
}
