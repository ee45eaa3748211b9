/*
 * Shows a session lesson's description in a row whose background can be switched between a dark
 * and a light colour. Each constructor inflates widget_session_lesson and binds the parent and
 * description views. bind stores the lesson and writes its description, while setDarkBackground
 * only recolours the parent, so the two calls can come in either order.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.SessionLesson;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.views.WTextView;

public class SessionLessonWidget extends GenericWidgetView<SessionLesson> {
    private static final String TAG = SessionLessonWidget.class.getName();

    @BindView(R.id.parent)
    ViewGroup mParent;

    @BindView(R.id.description_text)
    WTextView mDescriptionText;

    private SessionLesson mSessionLesson;

    public SessionLessonWidget(Context context) {
        super(context);
        init();
    }

    public SessionLessonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SessionLessonWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_session_lesson, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    @Override
    public void bind(SessionLesson sessionLesson) {
        // The last bound lesson is kept on the widget, replacing whatever a recycled row held.
        mSessionLesson = sessionLesson;
        mDescriptionText.setText(sessionLesson.getDescription());
    }

    public void setDarkBackground(boolean dark) {
        // dark selects message_dark_background and light selects message_light_background. The
        // colour stays across binds until it is set again.
        mParent.setBackgroundColor(getContext().getResources().getColor(dark ? R.color.message_dark_background : R.color.message_light_background));
    }
}
