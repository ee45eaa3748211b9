/*
 * Shows one student absence as a list row. Construction inflates the row layout into the view
 * itself, fills the child view fields, and sets full-width, content-height layout params. `bind`
 * then copies the absence's formatted date, description and period number into those fields, and
 * `setDarkBackground` switches the row background between two colours.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.StudentAbsence;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

public class AbsenceWidget extends GenericWidgetView<StudentAbsence> {

    private static final String TAG = AbsenceWidget.class.getName();
    @BindView(R.id.date_text)
    TextView mDateText;
    @BindView(R.id.comment_text)
    TextView mCommentText;
    @BindView(R.id.period_text)
    TextView mPeriodText;

    public AbsenceWidget(Context context) {
        super(context);
        init();
    }

    public AbsenceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsenceWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflation must come before `ButterKnife.bind`, because the bound ids exist only in this
        // layout; binding first would fail on the required lookups.
        inflate(getContext(), R.layout.widget_absence, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    @Override
    public void bind(StudentAbsence studentAbsence) {
        // The raw date is passed through `DateUtils` so the row shows it in the app's default
        // display format rather than as stored.
        mDateText.setText(DateUtils.parseDateToDefaultFormat(studentAbsence.getDate()));
        mCommentText.setText(studentAbsence.getDescription());
        // Converting the period number to a String makes sure a numeric value is never taken by
        // `setText` as a string resource id.
        mPeriodText.setText(String.valueOf(studentAbsence.getPeriodNumber()));
    }

    @BindView(R.id.parent)
    ViewGroup mParent;

    public void setDarkBackground(boolean dark) {
        // `true` selects the dark message colour and `false` the light one, so callers can
        // alternate row shades.
        mParent.setBackgroundColor(getContext().getResources().getColor(dark ? R.color.message_dark_background : R.color.message_light_background));
    }
}
