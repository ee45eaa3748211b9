/*
 * Butter Knife binding code: it assigns the fragment's recycler, empty-text and select-all button
 * fields from the root view, and sends the button's clicks to onSelectAllButtonClicked through a
 * debouncing listener. unbind clears those fields and removes the listener.
 */
package com.ixlavio.scolarit.coba.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

public class BaseInboxContactFragment_ViewBinding implements Unbinder {
  private BaseInboxContactFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View selectAllButtonView;

  @UiThread
  public BaseInboxContactFragment_ViewBinding(final BaseInboxContactFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mEmptyListText = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyListText'", TextView.class);
    View view;
    // Throws if the id is not in the view tree; the message names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.select_all_button, "field 'mSelectAllButton' and method 'onSelectAllButtonClicked'");
    target.mSelectAllButton = Utils.castView(view, R.id.select_all_button, "field 'mSelectAllButton'", AppCompatButton.class);
    selectAllButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInboxContactFragment target = this.target;
    // Bindings can be cleared only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mEmptyListText = null;
    target.mSelectAllButton = null;

    selectAllButtonView.setOnClickListener(null);
    selectAllButtonView = null;
  }
}
