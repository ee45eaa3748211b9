/*
 * Wires the student fragment's spinner and show-parent icon on top of the base bindings, and
 * clears them again on unbind.
 */
package com.ixlavio.scolarit.coba.fragment.contact;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseInboxContactFragment_ViewBinding;

public class InboxContactStudentFragment_ViewBinding extends BaseInboxContactFragment_ViewBinding {
  private InboxContactStudentFragment target;

  private View showParentView;

  @UiThread
  public InboxContactStudentFragment_ViewBinding(final InboxContactStudentFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", AppCompatSpinner.class);
    // The icon view is looked up once and used both as the field and as the click target, with the
    // debounced listener calling onShowParentClicked.
    View view = Utils.findRequiredView(source, R.id.show_parent_image, "field 'mShowParentImage' and method 'onShowParentClicked'");
    target.mShowParentImage = Utils.castView(view, R.id.show_parent_image, "field 'mShowParentImage'", ImageView.class);
    showParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowParentClicked();
      }
    });
  }

  @Override
  public void unbind() {
    final InboxContactStudentFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
    target.mShowParentImage = null;

    // The click listener is removed before the base bindings are cleared, so the view no longer
    // references the fragment.
    showParentView.setOnClickListener(null);
    showParentView = null;

    super.unbind();
  }
}
