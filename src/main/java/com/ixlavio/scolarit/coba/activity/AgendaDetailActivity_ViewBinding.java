/*
 * Attaches the agenda detail screen's views to the activity's fields and its two action buttons to
 * their click methods, and undoes all of it on unbind. One of the constructors must run after the
 * activity's layout is set, since every lookup expects its view to exist already. unbind() may run
 * only once per binding. It nulls every field it set and detaches both click listeners, so the
 * views no longer point back to the activity.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WButton;
import com.ixlavio.scolarit.coba.views.WCheckBox;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Binds the agenda detail views to the activity's fields, and its send and load buttons to their
 * click methods.
 */
public class AgendaDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null once unbind() has run, and that null is how a
   * second unbind is detected.
   */
  private AgendaDetailActivity target;

  /**
   * Kept only so that unbind() can take its click listener off again.
   */
  private View sendButtonView;
  /**
   * Kept for the same reason as sendButtonView.
   */
  private View loadAbsenceTypeButtonView;

  /**
   * Searches the whole window by starting from the decor view, so the activity's content view must
   * already be set.
   */
  @UiThread
  public AgendaDetailActivity_ViewBinding(AgendaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception if its id is missing from source or has another view type.
   * The layout under source must therefore hold every id used here.
   */
  @UiThread
  public AgendaDetailActivity_ViewBinding(final AgendaDetailActivity target, View source) {
    this.target = target;

    // Reused for the two clickable views, which need both a field and a listener.
    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mTimeImage = Utils.findRequiredViewAsType(source, R.id.time_image, "field 'mTimeImage'", ImageView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
    target.mPeriodText = Utils.findRequiredViewAsType(source, R.id.period_text, "field 'mPeriodText'", TextView.class);
    target.mNotificationLayout = Utils.findRequiredViewAsType(source, R.id.notification_layout, "field 'mNotificationLayout'", ViewGroup.class);
    target.mNotificationImage = Utils.findRequiredViewAsType(source, R.id.notification_image, "field 'mNotificationImage'", ImageView.class);
    target.mNotificationText = Utils.findRequiredViewAsType(source, R.id.notification_text, "field 'mNotificationText'", TextView.class);
    target.mPlaceLayout = Utils.findRequiredViewAsType(source, R.id.place_layout, "field 'mPlaceLayout'", ViewGroup.class);
    target.mPlaceImage = Utils.findRequiredViewAsType(source, R.id.place_image, "field 'mPlaceImage'", ImageView.class);
    target.mPlaceText = Utils.findRequiredViewAsType(source, R.id.place_text, "field 'mPlaceText'", TextView.class);
    target.mTeacherImage = Utils.findRequiredViewAsType(source, R.id.person_image, "field 'mTeacherImage'", ImageView.class);
    target.mTeacherText = Utils.findRequiredViewAsType(source, R.id.person_text, "field 'mTeacherText'", TextView.class);
    target.mPersonLayout = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'mPersonLayout'", ViewGroup.class);
    target.mCodeImage = Utils.findRequiredViewAsType(source, R.id.code_image, "field 'mCodeImage'", ImageView.class);
    target.mCodeText = Utils.findRequiredViewAsType(source, R.id.code_text, "field 'mCodeText'", TextView.class);
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'mCodeLayout'", ViewGroup.class);
    target.mMemoImage = Utils.findRequiredViewAsType(source, R.id.memo_image, "field 'mMemoImage'", ImageView.class);
    target.mMemoEditText = Utils.findRequiredViewAsType(source, R.id.memo_text, "field 'mMemoEditText'", AppCompatEditText.class);
    target.mCloseImage = Utils.findRequiredViewAsType(source, R.id.close_image, "field 'mCloseImage'", ImageView.class);
    target.mAbsenceSpinner = Utils.findRequiredViewAsType(source, R.id.absence_spinner, "field 'mAbsenceSpinner'", AppCompatSpinner.class);
    target.mAbsenceLayout = Utils.findRequiredViewAsType(source, R.id.absence_layout, "field 'mAbsenceLayout'", ViewGroup.class);
    target.mAbsenceText = Utils.findRequiredViewAsType(source, R.id.absence_text, "field 'mAbsenceText'", TextView.class);
    target.mAbsenceCheckbox = Utils.findRequiredViewAsType(source, R.id.absence_checkbox, "field 'mAbsenceCheckbox'", WCheckBox.class);
    target.mAbsenceImage = Utils.findRequiredViewAsType(source, R.id.absence_image, "field 'mAbsenceImage'", ImageView.class);
    // Stored as a plain View with no type cast, so any view class works for this id.
    target.mAbsenceSeparator = Utils.findRequiredView(source, R.id.absence_separator, "field 'mAbsenceSeparator'");
    target.mAbsenceHtmlEditor = Utils.findRequiredViewAsType(source, R.id.absence_html_editor, "field 'mAbsenceHtmlEditor'", RichEditor.class);
    // The description text names both the field and the method, so a failure message points at
    // both.
    view = Utils.findRequiredView(source, R.id.send_button, "field 'mSendAbsenceButton' and method 'sendAgendaAbsence'");
    target.mSendAbsenceButton = Utils.castView(view, R.id.send_button, "field 'mSendAbsenceButton'", WButton.class);
    // Remembered so that unbind() can clear its listener.
    sendButtonView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // triggers sendAgendaAbsence only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendAgendaAbsence();
      }
    });
    view = Utils.findRequiredView(source, R.id.load_absence_type_button, "field 'mLoadAbsenceTypeButton' and method 'onLoadAbsenceTypeButtonClicked'");
    target.mLoadAbsenceTypeButton = Utils.castView(view, R.id.load_absence_type_button, "field 'mLoadAbsenceTypeButton'", WButton.class);
    loadAbsenceTypeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadAbsenceTypeButtonClicked();
      }
    });
    target.mLoadAbsenceTypeText = Utils.findRequiredViewAsType(source, R.id.load_absence_type_text, "field 'mLoadAbsenceTypeText'", TextView.class);
  }

  /**
   * A subclass that overrides this must call super. The binding is single use: a second call
   * throws instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    AgendaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the exception above.
    this.target = null;

    target.mTitleText = null;
    target.mTimeImage = null;
    target.mTimeText = null;
    target.mPeriodText = null;
    target.mNotificationLayout = null;
    target.mNotificationImage = null;
    target.mNotificationText = null;
    target.mPlaceLayout = null;
    target.mPlaceImage = null;
    target.mPlaceText = null;
    target.mTeacherImage = null;
    target.mTeacherText = null;
    target.mPersonLayout = null;
    target.mCodeImage = null;
    target.mCodeText = null;
    target.mCodeLayout = null;
    target.mMemoImage = null;
    target.mMemoEditText = null;
    target.mCloseImage = null;
    target.mAbsenceSpinner = null;
    target.mAbsenceLayout = null;
    target.mAbsenceText = null;
    target.mAbsenceCheckbox = null;
    target.mAbsenceImage = null;
    target.mAbsenceSeparator = null;
    target.mAbsenceHtmlEditor = null;
    target.mSendAbsenceButton = null;
    target.mLoadAbsenceTypeButton = null;
    target.mLoadAbsenceTypeText = null;

    // Removing the listeners breaks the link from the views back to the activity held in their
    // anonymous classes.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    loadAbsenceTypeButtonView.setOnClickListener(null);
    loadAbsenceTypeButtonView = null;
  }
}
