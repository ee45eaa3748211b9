/*
 * Fills InboxAttachmentWidget's three view fields and sends taps on delete_button to
 * onDeleteClick(); unbind() clears the fields and detaches that listener. The widget has no field
 * for the delete button, so only its click is wired. Every lookup throws if the layout lacks the
 * id or the view has a different type.
 */
package com.ixlavio.scolarit.coba.widget;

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

public class InboxAttachmentWidget_ViewBinding implements Unbinder {
  private InboxAttachmentWidget target;

  /**
   * Held only so that unbind() can remove the click listener it set.
   */
  private View view2131296421;

  @UiThread
  public InboxAttachmentWidget_ViewBinding(InboxAttachmentWidget target) {
    this(target, target);
  }

  @UiThread
  public InboxAttachmentWidget_ViewBinding(final InboxAttachmentWidget target, View source) {
    this.target = target;

    View view;
    target.mFileText = Utils.findRequiredViewAsType(source, R.id.file_text, "field 'mFileText'", TextView.class);
    target.mAttachmentImage = Utils.findRequiredViewAsType(source, R.id.attachment_image, "field 'mAttachmentImage'", ImageView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.delete_button, "method 'onDeleteClick'");
    view2131296421 = view;
    // Debouncing keeps a fast double tap from reporting the same attachment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxAttachmentWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileText = null;
    target.mAttachmentImage = null;
    target.mParent = null;

    // The delete view is referenced only here, not in the widget, so this binding must detach its
    // listener itself.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
