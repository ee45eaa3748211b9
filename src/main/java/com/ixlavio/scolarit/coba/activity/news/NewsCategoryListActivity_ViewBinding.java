/*
 * Fills a NewsCategoryListActivity's toolbar, logo, recycler and empty-list fields from a root
 * view and wires the home_button click to showMainActivity, then undoes both on unbind. The
 * clicked view is kept in view2131296495 so unbind can detach its listener. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.ixlavio.scolarit.coba.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class NewsCategoryListActivity_ViewBinding implements Unbinder {
    private NewsCategoryListActivity target;

    private View view2131296495;

    @UiThread
    public NewsCategoryListActivity_ViewBinding(NewsCategoryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsCategoryListActivity_ViewBinding(final NewsCategoryListActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
        target.mEmptyListText = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyListText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home_button, "method 'showMainActivity'");
        view2131296495 = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
        // thread, so a quick double tap calls showMainActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMainActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsCategoryListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mLogo = null;
        target.mRecycler = null;
        target.mEmptyListText = null;

        // Clearing the listener drops the anonymous class's reference to the activity. A second
        // unbind never gets here because of the guard above.
        view2131296495.setOnClickListener(null);
        view2131296495 = null;
    }
}
