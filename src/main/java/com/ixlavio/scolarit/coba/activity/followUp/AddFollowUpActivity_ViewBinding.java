/*
 * Looks up the add-follow-up screen's views by resource id and stores them in the package-visible
 * fields of an AddFollowUpActivity, then clears those same fields on unbind. The two-argument
 * constructor does every lookup in one pass from a given root view, and the one-argument form uses
 * the activity window's decor view as that root. Each lookup is required:
 * Utils.findRequiredViewAsType throws if the id is absent or the view has another type, and the
 * quoted field name goes into that error. The held target is the only state, and an instance can
 * be unbound only once.
 */
package com.ixlavio.scolarit.coba.activity.followUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WEditText;
import com.ixlavio.scolarit.coba.views.WTextView;

public class AddFollowUpActivity_ViewBinding implements Unbinder {
    private AddFollowUpActivity target;

    @UiThread
    public AddFollowUpActivity_ViewBinding(AddFollowUpActivity target) {
        // Delegates with the whole window tree as the search root, so setContentView must already
        // have run on the activity or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFollowUpActivity_ViewBinding(AddFollowUpActivity target, View source) {
        this.target = target;

        target.mCommentSpinner = Utils.findRequiredViewAsType(source, R.id.comment_spinner, "field 'mCommentSpinner'", AppCompatSpinner.class);
        target.mConsequenceSpinner = Utils.findRequiredViewAsType(source, R.id.consequence_spinner, "field 'mConsequenceSpinner'", AppCompatSpinner.class);
        target.mDetailEditText = Utils.findRequiredViewAsType(source, R.id.detail_edittext, "field 'mDetailEditText'", WEditText.class);
        target.mNoteEditText = Utils.findRequiredViewAsType(source, R.id.note_edittext, "field 'mNoteEditText'", WEditText.class);
        target.mPointsEditText = Utils.findRequiredViewAsType(source, R.id.points_text, "field 'mPointsEditText'", WEditText.class);
        target.mPointsButton = Utils.findRequiredViewAsType(source, R.id.points_button, "field 'mPointsButton'", TextView.class);
        target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", WTextView.class);
        target.mHourText = Utils.findRequiredViewAsType(source, R.id.hour_text, "field 'mHourText'", WTextView.class);
        target.mMinPoints = Utils.findRequiredViewAsType(source, R.id.min_points_text, "field 'mMinPoints'", WTextView.class);
        target.mMaxPoints = Utils.findRequiredViewAsType(source, R.id.max_points_text, "field 'mMaxPoints'", WTextView.class);
        target.mConsequenceLayout = Utils.findRequiredViewAsType(source, R.id.consequence_layout, "field 'mConsequenceLayout'", ViewGroup.class);
        // Taken as a plain View, so only its presence is checked, not its type.
        target.mConsequenceSeparator = Utils.findRequiredView(source, R.id.consequence_separator, "field 'mConsequenceSeparator'");
        target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.send_layout, "field 'mSendLayout'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFollowUpActivity target = this.target;
        // The first unbind nulls target, so a second call fails here instead of resetting fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This binding stops holding the activity before the fields are reset.
        this.target = null;

        target.mCommentSpinner = null;
        target.mConsequenceSpinner = null;
        target.mDetailEditText = null;
        target.mNoteEditText = null;
        target.mPointsEditText = null;
        target.mPointsButton = null;
        target.mDateText = null;
        target.mHourText = null;
        target.mMinPoints = null;
        target.mMaxPoints = null;
        target.mConsequenceLayout = null;
        target.mConsequenceSeparator = null;
        target.mSendLayout = null;
    }
}
