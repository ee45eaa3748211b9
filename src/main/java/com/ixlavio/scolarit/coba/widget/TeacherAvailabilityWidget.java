/*
 * Displays one TeacherAvailability as a row of text built from its begin and end times. The row
 * can switch between dark and light backgrounds. Views are inflated and bound once at
 * construction; bind only rewrites the text.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.TeacherAvailability;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.views.WTextView;

public class TeacherAvailabilityWidget extends GenericWidgetView<TeacherAvailability> {

    private static final String TAG = SessionWidget.class.getName();

    @BindView(R.id.parent) ViewGroup mParent;
    @BindView(R.id.date_text) WTextView mDateText;

    public TeacherAvailabilityWidget(Context context) {
        super(context);
        init();
    }

    public TeacherAvailabilityWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeacherAvailabilityWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_teacher_availability, this);

        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    /**
     * The placeholder string gets three arguments in order: the begin date, the begin hour and the
     * end hour. The end contributes only its hour, so a slot is shown as a single day from the
     * begin time to the end time.
     */
    @Override
    public void bind(TeacherAvailability teacherAvailability) {
        mDateText.setTranslateText(R.string.teacher_availability_placeholder, DateUtils.parseDateToDefaultFormat(teacherAvailability.getDateBegin()), DateUtils.parseDateToDefaultHourFormat(teacherAvailability.getDateBegin()), DateUtils.parseDateToDefaultHourFormat(teacherAvailability.getDateEnd()));
    }

    /**
     * Chooses between the dark and light message background colors; list code can call this per
     * row to alternate shading.
     */
    public void setDarkBackground(boolean dark) {
        mParent.setBackgroundColor(getContext().getResources().getColor(dark ? R.color.message_dark_background : R.color.message_light_background));
    }

}
