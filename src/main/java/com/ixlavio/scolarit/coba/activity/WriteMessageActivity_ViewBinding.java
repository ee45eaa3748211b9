/*
 * Wires the message-composing screen of WriteMessageActivity. It assigns the activity's recipient,
 * subject, rich editor, attachment and toolbar view fields from views found by id, and attaches
 * click listeners that forward to the activity's handler methods. Fifteen views get listeners, and
 * each of them is also kept in a private field of this binder so unbind can later detach it.
 * Binding must happen after the layout is set. unbind reverses everything once, clearing the
 * activity's fields and then the listeners.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WTextView;

import jp.wasabeef.richeditor.RichEditor;

public class WriteMessageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private WriteMessageActivity target;

  /**
   * These hold the views that got click listeners. They are kept here apart from the activity's
   * fields, so unbind can remove the listeners even after those fields are nulled.
   */
  private View fullOptionView;
  private View txtColorView;
  private View bgColorView;
  private View boldView;
  private View underlineView;
  private View italicView;
  private View undoView;
  private View redoView;
  private View linkView;
  private View checkboxView;
  private View addAttachmentView;
  private View fabView;
  private View toButtonView;
  private View ccButtonView;
  private View cciButtonView;

  @UiThread
  public WriteMessageActivity_ViewBinding(WriteMessageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteMessageActivity_ViewBinding(final WriteMessageActivity target, View source) {
    this.target = target;

    // A reused variable for each view that gets a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested class; the quoted text names the field in that error.
    target.mToLayout = Utils.findRequiredViewAsType(source, R.id.to_layout, "field 'mToLayout'", TextView.class);
    target.mCcLayout = Utils.findRequiredViewAsType(source, R.id.cc_layout, "field 'mCcLayout'", TextView.class);
    target.mCciLayout = Utils.findRequiredViewAsType(source, R.id.cci_layout, "field 'mCciLayout'", TextView.class);
    target.mSubjectText = Utils.findRequiredViewAsType(source, R.id.subject_text, "field 'mSubjectText'", AppCompatEditText.class);
    target.mMessageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageText'", RichEditor.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // mAllOptionLayout is typed as ViewGroup, so any container class under that id passes the type
    // check.
    target.mAllOptionLayout = Utils.findRequiredViewAsType(source, R.id.all_option_layout, "field 'mAllOptionLayout'", ViewGroup.class);
    // A view that is both a field and a click target is found once and then cast, so one lookup
    // serves both; the description names the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.full_option_button, "field 'mShowFullOptionButton' and method 'onShowFullOptionsClick'");
    // castView throws if the view found is not an ImageView.
    target.mShowFullOptionButton = Utils.castView(view, R.id.full_option_button, "field 'mShowFullOptionButton'", ImageView.class);
    fullOptionView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click, on this
    // or any other such view, has not yet been re-enabled on the main thread, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, which is why unbind must detach it.
        target.onShowFullOptionsClick();
      }
    });
    // The attachment image, attachment text and urgent checkbox are plain field bindings with no
    // listener.
    target.mAttachmentImage = Utils.findRequiredViewAsType(source, R.id.attachment_image, "field 'mAttachmentImage'", ImageView.class);
    target.mAttachmentText = Utils.findRequiredViewAsType(source, R.id.attachment_text, "field 'mAttachmentText'", WTextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.urgent_checkbox, "field 'mCheckBox'", AppCompatCheckBox.class);
    // The toolbar buttons below repeat the same find, cast, store and listen steps, each
    // forwarding to its own editor handler on the activity.
    view = Utils.findRequiredView(source, R.id.action_txt_color, "field 'mTxtColorButton' and method 'onEditorTextColor'");
    target.mTxtColorButton = Utils.castView(view, R.id.action_txt_color, "field 'mTxtColorButton'", ImageView.class);
    txtColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditorTextColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bg_color, "field 'mBgColorButton' and method 'onEditorBgColor'");
    target.mBgColorButton = Utils.castView(view, R.id.action_bg_color, "field 'mBgColorButton'", ImageView.class);
    bgColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditorBgColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bold, "field 'mBoldButton' and method 'onEditorBold'");
    target.mBoldButton = Utils.castView(view, R.id.action_bold, "field 'mBoldButton'", ImageView.class);
    boldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditorBold();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_underline, "field 'mUnderlineButton' and method 'onEditorUnderline'");
    target.mUnderlineButton = Utils.castView(view, R.id.action_underline, "field 'mUnderlineButton'", ImageView.class);
    underlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditorUnderline();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_italic, "field 'mItalicButton' and method 'onEditorItalic'");
    target.mItalicButton = Utils.castView(view, R.id.action_italic, "field 'mItalicButton'", ImageView.class);
    italicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditorItalic();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_undo, "field 'mUndoButton' and method 'onEditorUndo'");
    target.mUndoButton = Utils.castView(view, R.id.action_undo, "field 'mUndoButton'", ImageView.class);
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditorUndo();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_redo, "field 'mRedoButton' and method 'onEditorRedo'");
    target.mRedoButton = Utils.castView(view, R.id.action_redo, "field 'mRedoButton'", ImageView.class);
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditorRedo();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_insert_link, "field 'mLinkButton' and method 'onEditorAddLink'");
    target.mLinkButton = Utils.castView(view, R.id.action_insert_link, "field 'mLinkButton'", ImageView.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditorAddLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_insert_checkbox, "field 'mCheckboxButton' and method 'onEditorAddCheckbox'");
    target.mCheckboxButton = Utils.castView(view, R.id.action_insert_checkbox, "field 'mCheckboxButton'", ImageView.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditorAddCheckbox();
      }
    });
    // Looked up only as a field; it gets no listener and so has no binder field.
    target.mOptionViewGroup = Utils.findRequiredViewAsType(source, R.id.option_viewgroup, "field 'mOptionViewGroup'", ViewGroup.class);
    // Click-only bindings from here on: the activity gets no field for them, and the stored view
    // exists only for unbind.
    view = Utils.findRequiredView(source, R.id.add_attachment_layout, "method 'onAddAttachmentClick'");
    addAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAttachmentClick();
      }
    });
    // The fab's click calls sendMessage, under the same debouncing as every other button here.
    view = Utils.findRequiredView(source, R.id.fab, "method 'sendMessage'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_button, "method 'onToClick'");
    toButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cc_button, "method 'onCcClick'");
    ccButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCcClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cci_button, "method 'onCciClick'");
    cciButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCciClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteMessageActivity target = this.target;
    // Calling unbind twice throws rather than failing later on the view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches any later call.
    this.target = null;

    // Nulls every activity view field, including the toolbar buttons, so the activity stops
    // holding the view tree; click-only views were never fields and are absent here.
    target.mToLayout = null;
    target.mCcLayout = null;
    target.mCciLayout = null;
    target.mSubjectText = null;
    target.mMessageText = null;
    target.mCoordinatorLayout = null;
    target.mAllOptionLayout = null;
    target.mShowFullOptionButton = null;
    target.mAttachmentImage = null;
    target.mAttachmentText = null;
    target.mCheckBox = null;
    target.mTxtColorButton = null;
    target.mBgColorButton = null;
    target.mBoldButton = null;
    target.mUnderlineButton = null;
    target.mItalicButton = null;
    target.mUndoButton = null;
    target.mRedoButton = null;
    target.mLinkButton = null;
    target.mCheckboxButton = null;
    target.mOptionViewGroup = null;

    // Detaching each listener drops the view's captured reference to the activity; the binder's
    // own reference to the view is dropped right after.
    fullOptionView.setOnClickListener(null);
    fullOptionView = null;
    txtColorView.setOnClickListener(null);
    txtColorView = null;
    bgColorView.setOnClickListener(null);
    bgColorView = null;
    boldView.setOnClickListener(null);
    boldView = null;
    underlineView.setOnClickListener(null);
    underlineView = null;
    italicView.setOnClickListener(null);
    italicView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    addAttachmentView.setOnClickListener(null);
    addAttachmentView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    toButtonView.setOnClickListener(null);
    toButtonView = null;
    ccButtonView.setOnClickListener(null);
    ccButtonView = null;
    cciButtonView.setOnClickListener(null);
    cciButtonView = null;
  }
}
