package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WEditText;
import com.ixlavio.scolarit.coba.views.WTextView;

/**
 * Binds the follow-up form's views to the activity's fields, and its date, hour, points and send
 * views to their click methods.
 */
public class AddFollowUpActivity_ViewBinding implements Unbinder {
  private AddFollowUpActivity target;

  private View sendLayoutView;
  private View pointsButtonView;
  private View dateTextView;
  private View hourTextView;

  @UiThread
  public AddFollowUpActivity_ViewBinding(AddFollowUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFollowUpActivity_ViewBinding(final AddFollowUpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.send_layout, "field 'mSendLayout' and method 'sendClicked'");
    target.mSendLayout = Utils.castView(view, R.id.send_layout, "field 'mSendLayout'", ViewGroup.class);
    sendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClicked();
      }
    });
    target.mGroupingSpinner = Utils.findRequiredViewAsType(source, R.id.grouping_spinner, "field 'mGroupingSpinner'", AppCompatSpinner.class);
    target.mCommentSpinner = Utils.findRequiredViewAsType(source, R.id.comment_spinner, "field 'mCommentSpinner'", AppCompatSpinner.class);
    target.mConsequenceLayout = Utils.findRequiredViewAsType(source, R.id.consequence_layout, "field 'mConsequenceLayout'", ViewGroup.class);
    target.mConsequenceSeparator = Utils.findRequiredView(source, R.id.consequence_separator, "field 'mConsequenceSeparator'");
    target.mConsequenceSpinner = Utils.findRequiredViewAsType(source, R.id.consequence_spinner, "field 'mConsequenceSpinner'", AppCompatSpinner.class);
    target.mDetailEditText = Utils.findRequiredViewAsType(source, R.id.detail_edittext, "field 'mDetailEditText'", WEditText.class);
    target.mNoteEditText = Utils.findRequiredViewAsType(source, R.id.note_edittext, "field 'mNoteEditText'", WEditText.class);
    target.mPointsEditText = Utils.findRequiredViewAsType(source, R.id.points_text, "field 'mPointsEditText'", WEditText.class);
    view = Utils.findRequiredView(source, R.id.points_button, "field 'mPointsButton' and method 'changePointsSign'");
    target.mPointsButton = Utils.castView(view, R.id.points_button, "field 'mPointsButton'", TextView.class);
    pointsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePointsSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_text, "field 'mDateText' and method 'onDateClick'");
    target.mDateText = Utils.castView(view, R.id.date_text, "field 'mDateText'", WTextView.class);
    dateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hour_text, "field 'mHourText' and method 'onHourClick'");
    target.mHourText = Utils.castView(view, R.id.hour_text, "field 'mHourText'", WTextView.class);
    hourTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHourClick();
      }
    });
    target.mMaxPoints = Utils.findRequiredViewAsType(source, R.id.max_points_text, "field 'mMaxPoints'", WTextView.class);
    target.mMinPoints = Utils.findRequiredViewAsType(source, R.id.min_points_text, "field 'mMinPoints'", WTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFollowUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendLayout = null;
    target.mGroupingSpinner = null;
    target.mCommentSpinner = null;
    target.mConsequenceLayout = null;
    target.mConsequenceSeparator = null;
    target.mConsequenceSpinner = null;
    target.mDetailEditText = null;
    target.mNoteEditText = null;
    target.mPointsEditText = null;
    target.mPointsButton = null;
    target.mDateText = null;
    target.mHourText = null;
    target.mMaxPoints = null;
    target.mMinPoints = null;

    sendLayoutView.setOnClickListener(null);
    sendLayoutView = null;
    pointsButtonView.setOnClickListener(null);
    pointsButtonView = null;
    dateTextView.setOnClickListener(null);
    dateTextView = null;
    hourTextView.setOnClickListener(null);
    hourTextView = null;
  }
}
