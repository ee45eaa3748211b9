/*
 * Wires SearchFragment's bound fields and its search button click to the views of the inflated
 * layout, and undoes this on unbind. The button view is looked up once and stored in the
 * fragment's mSearchButton and in searchButtonView. It gets a debouncing listener that calls
 * onSearchButton, which filters rapid repeated clicks. unbind nulls the fragment fields and
 * removes that listener so the view no longer holds the fragment, and a second call throws
 * IllegalStateException.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WEditText;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only until the first unbind, which uses it to detect a repeated call.
     */
    private SearchFragment target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View searchButtonView;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
        target.mEmptyListText = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyListText'", TextView.class);
        target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'mSearchEditText'", WEditText.class);

        View view;
        // One lookup serves both the field and the click method, and the description names both in
        // case the view is missing.
        view = Utils.findRequiredView(source, R.id.search_button, "field 'mSearchButton' and method 'onSearchButton'");
        target.mSearchButton = Utils.castView(view, R.id.search_button, "field 'mSearchButton'", ViewGroup.class);
        searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mEmptyListText = null;
        target.mSearchEditText = null;
        target.mSearchButton = null;

        // Removing the listener drops the reference from the view to the fragment held by the
        // anonymous listener.
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}
