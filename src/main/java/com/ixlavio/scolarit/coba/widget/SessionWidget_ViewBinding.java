/*
 * Connects SessionWidget to the views inflated into it. The constructor looks up each required
 * child by id, writes it into the widget's package-visible fields and attaches debounced click
 * listeners that call the widget's click methods. Six views get listeners, and they are also kept
 * in the view fields so unbind can detach them. unbind clears every field and listener and can
 * succeed only once; a second call throws.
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
import com.ixlavio.scolarit.coba.views.WButton;

public class SessionWidget_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null target means the bindings are already cleared.
   */
  private SessionWidget target;

  /**
   * This field and the five view fields below it exist only so unbind can remove each click
   * listener.
   */
  private View view2131296461;

  private View view2131296523;

  private View view2131296746;

  private View view2131296441;

  private View view2131296531;

  private View view2131296744;

  @UiThread
  public SessionWidget_ViewBinding(SessionWidget target) {
    this(target, target);
  }

  @UiThread
  public SessionWidget_ViewBinding(final SessionWidget target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mGroupText = Utils.findRequiredViewAsType(source, R.id.group_text, "field 'mGroupText'", TextView.class);
    target.mPlaceText = Utils.findRequiredViewAsType(source, R.id.place_text, "field 'mPlaceText'", TextView.class);
    target.mCodeRText = Utils.findRequiredViewAsType(source, R.id.codeR_text, "field 'mCodeRText'", TextView.class);
    target.mWeightText = Utils.findRequiredViewAsType(source, R.id.weight_text, "field 'mWeightText'", TextView.class);
    target.mHoursText = Utils.findRequiredViewAsType(source, R.id.hours_text, "field 'mHoursText'", TextView.class);
    target.mUnitsText = Utils.findRequiredViewAsType(source, R.id.unit_text, "field 'mUnitsText'", TextView.class);
    target.mCodeText = Utils.findRequiredViewAsType(source, R.id.code_text, "field 'mCodeText'", TextView.class);
    target.mTeacherText = Utils.findRequiredViewAsType(source, R.id.teacher_text, "field 'mTeacherText'", TextView.class);
    target.mDocumentText = Utils.findRequiredViewAsType(source, R.id.document_text, "field 'mDocumentText'", TextView.class);
    target.mLinkText = Utils.findRequiredViewAsType(source, R.id.link_text, "field 'mLinkText'", TextView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
    // mCircleColor is a plain View, so no cast is needed.
    target.mCircleColor = Utils.findRequiredView(source, R.id.circle_color, "field 'mCircleColor'");
    target.mNewNotification = Utils.findRequiredViewAsType(source, R.id.notification_text, "field 'mNewNotification'", TextView.class);
    // Views that are both a field and a click target are found once, cast for the field, stored
    // for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.evaluation_button, "field 'mEvaluationButton' and method 'onEvaluationButtonClick'");
    target.mEvaluationButton = Utils.castView(view, R.id.evaluation_button, "field 'mEvaluationButton'", WButton.class);
    view2131296461 = view;
    // Debounced, so rapid repeated taps lead to a single call of the widget method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvaluationButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lesson_button, "field 'mLessonButton' and method 'onLessonButtonClick'");
    target.mLessonButton = Utils.castView(view, R.id.lesson_button, "field 'mLessonButton'", WButton.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLessonButtonClick();
      }
    });
    // The teacher layout, not the email image, carries the onSendMailClick listener; the email
    // image below is only a field.
    view = Utils.findRequiredView(source, R.id.teacher_layout, "field 'mTeacherLayout' and method 'onSendMailClick'");
    target.mTeacherLayout = Utils.castView(view, R.id.teacher_layout, "field 'mTeacherLayout'", ViewGroup.class);
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.documents_layout, "field 'mDocumentsLayout' and method 'onDocumentClick'");
    target.mDocumentsLayout = Utils.castView(view, R.id.documents_layout, "field 'mDocumentsLayout'", ViewGroup.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocumentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_layout, "field 'mLinkLayout' and method 'onLinkClick'");
    target.mLinkLayout = Utils.castView(view, R.id.link_layout, "field 'mLinkLayout'", ViewGroup.class);
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkClick();
      }
    });
    // These image and text views are only assigned; none of them gets a listener.
    target.mEmailImageView = Utils.findRequiredViewAsType(source, R.id.email_image, "field 'mEmailImageView'", ImageView.class);
    target.mDocumentImageView = Utils.findRequiredViewAsType(source, R.id.document_image, "field 'mDocumentImageView'", ImageView.class);
    target.mLinkImageView = Utils.findRequiredViewAsType(source, R.id.link_image, "field 'mLinkImageView'", ImageView.class);
    target.mAvailabilityImageView = Utils.findRequiredViewAsType(source, R.id.availability_image, "field 'mAvailabilityImageView'", ImageView.class);
    target.mAvailabilityText = Utils.findRequiredViewAsType(source, R.id.teacher_availability_text, "field 'mAvailabilityText'", TextView.class);
    // The availability layout is the last click target; its listener calls
    // onTeacherAvailabilityButtonClick.
    view = Utils.findRequiredView(source, R.id.teacher_availability_layout, "field 'mAvailabilityLayout' and method 'onTeacherAvailabilityButtonClick'");
    target.mAvailabilityLayout = Utils.castView(view, R.id.teacher_availability_layout, "field 'mAvailabilityLayout'", ViewGroup.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeacherAvailabilityButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionWidget target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the widget's view fields are null, so SessionWidget methods that touch them, such
    // as bind, must not run after unbind.
    target.mTitleText = null;
    target.mGroupText = null;
    target.mPlaceText = null;
    target.mCodeRText = null;
    target.mWeightText = null;
    target.mHoursText = null;
    target.mUnitsText = null;
    target.mCodeText = null;
    target.mTeacherText = null;
    target.mDocumentText = null;
    target.mLinkText = null;
    target.mParent = null;
    target.mCircleColor = null;
    target.mNewNotification = null;
    target.mEvaluationButton = null;
    target.mLessonButton = null;
    target.mTeacherLayout = null;
    target.mDocumentsLayout = null;
    target.mLinkLayout = null;
    target.mEmailImageView = null;
    target.mDocumentImageView = null;
    target.mLinkImageView = null;
    target.mAvailabilityImageView = null;
    target.mAvailabilityText = null;
    target.mAvailabilityLayout = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // holding on to the widget.
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
  }
}
