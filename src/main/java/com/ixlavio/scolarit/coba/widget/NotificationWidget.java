/*
 * Renders one notification as a list row. Each constructor inflates the widget_notification layout
 * into this view and lets ButterKnife fill the four view fields. bind then copies a Notification's
 * date, title and message into the text views. The title colour marks read state and a side strip
 * is coloured by category. Both colours are set on every bind, so a recycled row is fully
 * repainted.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.Notification;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

public class NotificationWidget extends GenericWidgetView<Notification> {

    @BindView(R.id.color_view)
    View mColorView;
    @BindView(R.id.category_text)
    TextView mCategoryText;
    @BindView(R.id.message_text)
    TextView mMessageText;
    @BindView(R.id.date_text)
    TextView mDateText;

    public NotificationWidget(Context context) {
        super(context);
        init();
    }

    public NotificationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_notification, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // ButterKnife.bind must run after inflate, because it looks up the colour, category,
        // message and date views by id inside the layout that was just inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(Notification notification) {
        // Tags the row with the notification id, so code that holds only the view can read back
        // which notification it shows.
        setTag(notification.getId());

        mDateText.setText(DateUtils.formatDateInboxFormat(notification.getDate()));
        mCategoryText.setText(notification.getTitle());
        mMessageText.setText(notification.getMessage());
        // Read notifications get a light grey title and unread ones a dark grey title. Both
        // branches set a colour, so a recycled row never keeps the previous item's state.
        mCategoryText.setTextColor(getResources().getColor(notification.isRead() ? R.color.light_grey : R.color.dark_grey));
        final int colorResId;
        // Each listed category maps to its own event colour, and LINK uses event_color_10. Any
        // category not listed falls to event_color_09. A null category throws NullPointerException
        // in the switch.
        switch(notification.getCategory()) {
            case MESSAGE: colorResId = R.color.event_color_00; break;
            case MESSAGE_COLLEGE: colorResId = R.color.event_color_01; break;
            case DOCUMENT: colorResId = R.color.event_color_02; break;
            case NEWS: colorResId = R.color.event_color_03; break;
            case EVALUATION_RESULTS: colorResId = R.color.event_color_04; break;
            case CANCELED_SESSION: colorResId = R.color.event_color_05; break;
            case SESSION_MOVED: colorResId = R.color.event_color_06; break;
            case ABSENCE: colorResId = R.color.event_color_07; break;
            case RESOURCE: colorResId = R.color.event_color_08; break;
            case LINK: colorResId = R.color.event_color_10; break;
            default: colorResId = R.color.event_color_09;
        }

        mColorView.setBackgroundColor(getResources().getColor(colorResId));
    }
}
