/*
 * Connects each view field of LessonsActivity to the view with the matching ID under a root view,
 * and clears those fields again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. After unbind the instance no longer refers to the activity, and a
 * second unbind throws.
 */
package com.ixlavio.scolarit.coba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WTextView;

public class LessonsActivity_ViewBinding implements Unbinder {
    private LessonsActivity target;

    @UiThread
    public LessonsActivity_ViewBinding(LessonsActivity target) {
        // Searches the activity's whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LessonsActivity_ViewBinding(LessonsActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by ID and casts it to the field's type; the text names the
        // field, so a failure can point to it.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
        target.mEmptyListText = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyListText'", WTextView.class);
        target.mSessionTitleText = Utils.findRequiredViewAsType(source, R.id.session_title_text, "field 'mSessionTitleText'", TextView.class);
        target.mStudentNameText = Utils.findRequiredViewAsType(source, R.id.student_name_text, "field 'mStudentNameText'", TextView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        // mCircleColor is a plain View, so it is looked up without a type cast.
        target.mCircleColor = Utils.findRequiredView(source, R.id.circle_color, "field 'mCircleColor'");
        target.mStepSpinner = Utils.findRequiredViewAsType(source, R.id.step_spinner, "field 'mStepSpinner'", AppCompatSpinner.class);
        target.mSkillSpinner = Utils.findRequiredViewAsType(source, R.id.skill_spinner, "field 'mSkillSpinner'", AppCompatSpinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LessonsActivity target = this.target;
        // Calling unbind a second time fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulls every bound field so the activity keeps no references to its views.
        target.mRecycler = null;
        target.mEmptyListText = null;
        target.mSessionTitleText = null;
        target.mStudentNameText = null;
        target.mCoordinatorLayout = null;
        target.mCircleColor = null;
        target.mStepSpinner = null;
        target.mSkillSpinner = null;
    }
}
