/*
 * Shows one session resource with its title, date, teacher, optional description, and two icons
 * for mailing and opening the resource. bind writes the texts and tints both icons with the accent
 * colour. It hides the teacher line and mail icon unless the EMAILS or SEND_MESSAGE feature is on.
 * The click handlers, wired by ButterKnife.bind in init, pass the resource saved by the latest
 * bind to the SessionResourceWidgetListener, so setListener must be called before any tap.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.callbacks.SessionResourceWidgetListener;
import com.ixlavio.scolarit.coba.model.SessionResource;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.views.WTextView;

public class SessionResourceWidget extends GenericWidgetView<SessionResource> {
    private static final String TAG = SessionResourceWidget.class.getName();

    @BindView(R.id.parent)
    ViewGroup mParent;

    @BindView(R.id.title_text)
    WTextView mTitleText;

    @BindView(R.id.date_text)
    WTextView mDateText;

    @BindView(R.id.teacher_text)
    WTextView mTeacherText;

    @BindView(R.id.description_text)
    WTextView mDescriptionText;

    @BindView(R.id.email_image)
    ImageView mEmailImageView;

    @BindView(R.id.open_image)
    ImageView mOpenImageView;

    private SessionResource mSessionResource;

    private SessionResourceWidgetListener mListener;

    public SessionResourceWidget(Context context) {
        super(context);
        init();
    }

    public SessionResourceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SessionResourceWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_session_resource, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    @Override
    public void bind(SessionResource sessionResource) {
        // Saved for the click handlers, which run later and have no other access to the bound
        // item.
        mSessionResource = sessionResource;

        mTitleText.setText(sessionResource.getTitle());
        mDateText.setText(DateUtils.parseDateToDefaultFormat(sessionResource.getDate()));
        mDescriptionText.setText(sessionResource.getDescription());
        // The teacher name is slotted into the session_widget_teacher string through mLangUtils.
        mTeacherText.setText(mLangUtils.getString(R.string.session_widget_teacher, sessionResource.getTeacherName()));
        // An empty description collapses its view. getDescription must not return null here, or
        // isEmpty throws.
        mDescriptionText.setVisibility(sessionResource.getDescription().isEmpty() ? View.GONE : View.VISIBLE);

        // Tinting is redone on every bind from the current accent colour, so a change of accent
        // shows on the next bind.
        final Drawable emailDrawable = ImageUtils.changeDrawableColor(getContext(), R.drawable.ic_mail_outline_white_36dp, ColorManager.getInstance().getAccentColor());
        mEmailImageView.setImageDrawable(emailDrawable);

        // On n'affiche le teacher/email que si la fonction Emails ou Send message est activée
        final boolean emailEnabled = NavigationManager.enabled(Constants.FEATURE.EMAILS) || NavigationManager.enabled(
        Constants.FEATURE.SEND_MESSAGE);
        // The teacher line and mail icon share one flag. With either feature on both show, and
        // with neither both are gone.
        mEmailImageView.setVisibility(emailEnabled ? View.VISIBLE : View.GONE);
        mTeacherText.setVisibility(emailEnabled ? View.VISIBLE : View.GONE);

        final Drawable openDrawable = ImageUtils.changeDrawableColor(getContext(), R.drawable.ic_open_in_new_white_48dp, ColorManager.getInstance().getAccentColor());
        mOpenImageView.setImageDrawable(openDrawable);
    }

    @OnClick(R.id.email_image)
    void onSendMailClick() {
        // Sends the resource from the most recent bind, and reads mListener at click time.
        mListener.onSendMail(mSessionResource);
    }

    @OnClick(R.id.open_image)
    void onOpenClick() {
        // Like the mail handler, this needs a listener set and a prior bind, or the listener gets
        // a null resource.
        mListener.onOpen(mSessionResource);
    }

    public void setDarkBackground(boolean dark) {
        // Only the parent's colour changes, and bind leaves it untouched.
        mParent.setBackgroundColor(getContext().getResources().getColor(dark ? R.color.message_dark_background : R.color.message_light_background));
    }

    public void setListener(SessionResourceWidgetListener listener) {
        mListener = listener;
    }
}
