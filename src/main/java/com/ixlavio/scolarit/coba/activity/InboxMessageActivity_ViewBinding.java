/*
 * Connects InboxMessageActivity's annotated fields and click handlers to the views of its layout.
 * The constructor finds each id under the root view, casts it to the field's type and stores it in
 * the activity. For the four action buttons it also installs a DebouncingOnClickListener that
 * calls onDeleteClick, onMoveClick, onForwardClick or onReplyClick. Those four views are kept in
 * fields so that unbind can detach their listeners; unbind then clears every reference and may run
 * only once.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.ixlavio.scolarit.coba.R;

public class InboxMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the already-unbound marker.
   */
  private InboxMessageActivity target;

  /**
   * Holds the delete button only so unbind can remove its listener; the three fields below do the
   * same for move, forward and reply.
   */
  private View view2131296422;

  private View view2131296560;

  private View view2131296479;

  private View view2131296662;

  @UiThread
  public InboxMessageActivity_ViewBinding(InboxMessageActivity target) {
    // With no root given, lookups start from the activity window's decor view, so the layout must
    // already be set, as onCreate does with setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InboxMessageActivity_ViewBinding(final InboxMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mSubjectText = Utils.findRequiredViewAsType(source, R.id.subject_text, "field 'mSubjectText'", TextView.class);
    target.mSentByText = Utils.findRequiredViewAsType(source, R.id.sent_by_text, "field 'mSentByText'", TextView.class);
    target.mSentToText = Utils.findRequiredViewAsType(source, R.id.sent_to_text, "field 'mSentToText'", TextView.class);
    target.mSentCcText = Utils.findRequiredViewAsType(source, R.id.sent_cc_text, "field 'mSentCcText'", TextView.class);
    target.mSentCciText = Utils.findRequiredViewAsType(source, R.id.sent_cci_text, "field 'mSentCciText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mWarningImage = Utils.findRequiredViewAsType(source, R.id.warning_image, "field 'mWarningImage'", ImageView.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.right_labels, "field 'mFabMenu'", FloatingActionsMenu.class);
    // The button is looked up once and used for both the field and the listener; the description
    // names both uses for the error text if the id is absent.
    view = Utils.findRequiredView(source, R.id.delete_fab, "field 'mDeleteFab' and method 'onDeleteClick'");
    target.mDeleteFab = Utils.castView(view, R.id.delete_fab, "field 'mDeleteFab'", FloatingActionButton.class);
    view2131296422 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not open two delete confirmations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.move_fab, "field 'mMoveFab' and method 'onMoveClick'");
    target.mMoveFab = Utils.castView(view, R.id.move_fab, "field 'mMoveFab'", FloatingActionButton.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_fab, "field 'mForwardFab' and method 'onForwardClick'");
    target.mForwardFab = Utils.castView(view, R.id.forward_fab, "field 'mForwardFab'", FloatingActionButton.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reply_fab, "field 'mReplyFab' and method 'onReplyClick'");
    target.mReplyFab = Utils.castView(view, R.id.reply_fab, "field 'mReplyFab'", FloatingActionButton.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxMessageActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubjectText = null;
    target.mSentByText = null;
    target.mSentToText = null;
    target.mSentCcText = null;
    target.mSentCciText = null;
    target.mDateText = null;
    target.mWebView = null;
    target.mWarningImage = null;
    target.mFabMenu = null;
    target.mDeleteFab = null;
    target.mMoveFab = null;
    target.mForwardFab = null;
    target.mReplyFab = null;

    // Detaching the listeners means the buttons no longer call into the activity after unbinding.
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
  }
}
