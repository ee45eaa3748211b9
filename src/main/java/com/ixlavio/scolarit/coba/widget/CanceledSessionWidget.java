/*
 * Shows one canceled session as a card with its title, group, date with start and end hours, code,
 * teachers, places and message, plus a colored circle keyed by the session. bind() sets every one
 * of these views from the session on each call. setDarkBackground() changes only the card's
 * background, so the two can be called in either order.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.CanceledSession;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.TextUtils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

public class CanceledSessionWidget extends GenericWidgetView<CanceledSession> {

    @BindView(R.id.title_text)   TextView mTitleText;
    @BindView(R.id.group_text)   TextView mGroupText;
    @BindView(R.id.date_text)    TextView mDateText;
    @BindView(R.id.code_text)    TextView mCodeText;
    @BindView(R.id.teacher_text) TextView mTeacherText;
    @BindView(R.id.place_text)   TextView mPlaceText;

    @BindView(R.id.message_text) TextView mMessageText;
    @BindView(R.id.parent)       ViewGroup mParent;
    @BindView(R.id.circle_color) View      mCircleColor;

    public CanceledSessionWidget(Context context) {
        super(context);
        init();
    }

    public CanceledSessionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CanceledSessionWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is inflated first so that ButterKnife.bind finds every bound id.
     */
    private void init() {
        inflate(getContext(), R.layout.widget_canceled_session, this);
        this.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this);
    }

    @Override
    public void bind(CanceledSession canceledSession) {
        mTitleText.setText(mLangUtils.getString(R.string.session_widget_title, canceledSession.getTitle()));
        mGroupText.setText(mLangUtils.getString(R.string.session_widget_group, canceledSession.getGroup()));

        // The date is formatted and capitalized, then combined with both formatted hours into one
        // localized string.
        String fullDate = TextUtils.capitalize(DateUtils.getFullDayMonthAndYearFromDate(canceledSession.getDate()));
        // DateUtils turns each hour and minute pair into text, using the context.
        String hourStart = DateUtils.getFormattedHour(getContext(), canceledSession.getStartHour(), canceledSession.getStartMin());
        String hourEnd = DateUtils.getFormattedHour(getContext(), canceledSession.getEndHour(), canceledSession.getEndMin());
        mDateText.setText(mLangUtils.getString(R.string.canceled_session_date, fullDate, hourStart, hourEnd));

        mCodeText.setText(mLangUtils.getString(R.string.session_widget_code, canceledSession.getCode()));

        mTeacherText.setText(canceledSession.getTeacherListAsString());
        mPlaceText.setText(canceledSession.getPlaceListAsString());

        mMessageText.setText(canceledSession.getMessage());

        // ColorManager picks the color from the session key, so sessions that share a key get the
        // same circle color.
        int color = ColorManager.getInstance().findColor(canceledSession.getKey());
        // A white circle drawable is recolored instead of setting a plain background color, which
        // would fill the view's whole rectangle rather than draw a circle.
        Drawable newBackground = ImageUtils.changeDrawableColor(getContext(), R.drawable.circle_white, color);
        // setBackground exists from API 16, and older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mCircleColor.setBackground(newBackground);
        } else {
            mCircleColor.setBackgroundDrawable(newBackground);
        }

    }

    /**
     * Changes only the parent background; the text colors set in bind() are left as they are.
     */
    public void setDarkBackground(boolean dark) {
        mParent.setBackgroundColor(getContext().getResources().getColor(dark ? R.color.message_dark_background : R.color.message_light_background));
    }
}
