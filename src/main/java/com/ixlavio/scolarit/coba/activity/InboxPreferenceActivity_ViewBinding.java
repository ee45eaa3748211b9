/*
 * Attaches the signature activity's fields to views found under a root view and routes each
 * toolbar button's click to its handler. The constructor must run before any handler can fire, and
 * unbind undoes all of it exactly once. The one-argument constructor searches the whole window, so
 * it is used only after the activity's layout is set. The button views are also kept here, so
 * unbind can detach their listeners after the activity's fields are cleared.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;

import jp.wasabeef.richeditor.RichEditor;

public class InboxPreferenceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private InboxPreferenceActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach each view and remove its click
   * listener.
   */
  private View undoView;
  private View redoView;
  private View boldView;
  private View italicView;
  private View underlineView;
  private View txtColorView;
  private View bgColorView;
  private View linkView;
  private View checkboxView;

  @UiThread
  public InboxPreferenceActivity_ViewBinding(InboxPreferenceActivity target) {
    // The decor view is the window's root, so every view in the content layout lies beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InboxPreferenceActivity_ViewBinding(final InboxPreferenceActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name in its message when the id is absent or the view is of
    // another type.
    target.mOptionViewGroup = Utils.findRequiredViewAsType(source, R.id.option_viewgroup, "field 'mOptionViewGroup'", ViewGroup.class);
    // The view is fetched once and used twice: once cast into the field and once to receive the
    // click listener. The message names both uses.
    view = Utils.findRequiredView(source, R.id.action_undo, "field 'mUndoButton' and method 'onEditorUndo'");
    target.mUndoButton = Utils.castView(view, R.id.action_undo, "field 'mUndoButton'", ImageView.class);
    undoView = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled,
    // so a double tap does not open two dialogs.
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
    view = Utils.findRequiredView(source, R.id.action_bold, "field 'mBoldButton' and method 'onEditorBold'");
    target.mBoldButton = Utils.castView(view, R.id.action_bold, "field 'mBoldButton'", ImageView.class);
    boldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditorBold();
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
    view = Utils.findRequiredView(source, R.id.action_underline, "field 'mUnderlineButton' and method 'onEditorUnderline'");
    target.mUnderlineButton = Utils.castView(view, R.id.action_underline, "field 'mUnderlineButton'", ImageView.class);
    underlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditorUnderline();
      }
    });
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
    // The editor gets a field but no click handler.
    target.mSignatureText = Utils.findRequiredViewAsType(source, R.id.signature_text, "field 'mSignatureText'", RichEditor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxPreferenceActivity target = this.target;
    // A second unbind call fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mOptionViewGroup = null;
    target.mUndoButton = null;
    target.mRedoButton = null;
    target.mBoldButton = null;
    target.mItalicButton = null;
    target.mUnderlineButton = null;
    target.mTxtColorButton = null;
    target.mBgColorButton = null;
    target.mLinkButton = null;
    target.mCheckboxButton = null;
    target.mSignatureText = null;

    // The listeners capture the activity, so they are detached from each view before the reference
    // is dropped.
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    boldView.setOnClickListener(null);
    boldView = null;
    italicView.setOnClickListener(null);
    italicView = null;
    underlineView.setOnClickListener(null);
    underlineView = null;
    txtColorView.setOnClickListener(null);
    txtColorView = null;
    bgColorView.setOnClickListener(null);
    bgColorView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
  }
}
