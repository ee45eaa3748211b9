/*
 * Displays one Student as a list row: a "last, first" name, an optional photo and up to four
 * action icons (mail, info, evaluations, follow-up). The icons are tinted with the session color
 * supplied by StudentWidgetListener. Each icon's click calls back into that listener with the
 * bound student. bind reads the listener at once, so setListener must come before bind. Icon
 * visibility depends on the student's data, on enabled features and on the user's software.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.callbacks.StudentWidgetListener;
import com.ixlavio.scolarit.coba.model.Student;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.Utils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

public class StudentWidget extends GenericWidgetView<Student> {

    @BindView(R.id.user_image) ImageView mUserImage;
    @BindView(R.id.name_text) TextView mNameText;

    @BindView(R.id.mail_image) ImageView mEmailImage;
    @BindView(R.id.info_image) ImageView mInfoImage;
    @BindView(R.id.chart_image) ImageView mPieChartImage;
    @BindView(R.id.follow_image) ImageView mFollowImage;

    @BindView(R.id.parent)
    ViewGroup mParent;

    private StudentWidgetListener mListener;

    public StudentWidget(Context context) {
        super(context);
        init();
    }

    public StudentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StudentWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_student, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    @Override
    public void bind(final Student student) {

        // The preference defaults to false, so photos stay hidden until it is explicitly enabled.
        boolean isPhotoDisplayed = Prefs.getBoolean("PREF_USER_LIST_PHOTO", false);

        // The formatter receives the last name first, then the first name.
        mNameText.setText(getContext().getString(R.string.student_list_name_formatter,student.getLastname(), student.getFirstname()));

        // A single color read from the listener tints all four icons; bind fails if no listener
        // has been set yet.
        int sessionColor = mListener.getSessionColor();

        Drawable drawable = ImageUtils.changeDrawableColor(getContext(), R.drawable.ic_mail_outline_white_36dp, sessionColor);
        Drawable drawable2 = ImageUtils.changeDrawableColor(getContext(), R.drawable.ic_pie_chart, sessionColor);
        Drawable drawable3 = ImageUtils.changeDrawableColor(getContext(), R.drawable.ic_info_white, sessionColor);
        Drawable drawable4 = ImageUtils.changeDrawableColor(getContext(), R.drawable.ic_suivi, sessionColor);

        mEmailImage.setImageDrawable(drawable);
        mPieChartImage.setImageDrawable(drawable2);
        mInfoImage.setImageDrawable(drawable3);
        mFollowImage.setImageDrawable(drawable4);

        if(isPhotoDisplayed) {
            mUserImage.setVisibility(View.VISIBLE);

            // A null or empty image becomes a non-empty path, because Picasso rejects an empty
            // path. The request then proceeds, shows the placeholder avatar, and falls back to the
            // error avatar if loading fails.
            String imagePath = student.getImage() == null || student.getImage().isEmpty() ? "notfound" : student.getImage();

            // RGB_565 stores two bytes per pixel instead of four and drops alpha, halving the
            // memory used by each decoded photo.
            Picasso.get().load(imagePath)
                    .error(R.drawable.ic_avatar_empty_70dp)
                    .placeholder(R.drawable.ic_avatar_empty_70dp)
                    .config(Bitmap.Config.RGB_565)
                    .into(mUserImage);
        } else {
            mUserImage.setVisibility(View.GONE);

        }

        // Listeners are replaced on each bind so a recycled row reports the student it currently
        // shows, not an earlier one.
        mEmailImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSendMail(student);
            }
        });

        mInfoImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShowInfo(student);
            }
        });

        mPieChartImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShowEvaluations(student);
            }
        });

        mFollowImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShowFollowUp(student);
            }
        });

        // Info is offered only when the student's HTML information is non-empty; a null value here
        // would throw.
        mInfoImage.setVisibility(!student.getInformationsHTML().isEmpty() ? VISIBLE : GONE);

        if(!NavigationManager.enabled(Constants.FEATURE.EVALUATIONS)) {
            mPieChartImage.setVisibility(View.GONE);
        } else {
            mPieChartImage.setVisibility(View.VISIBLE);
        }

        // Follow-up needs both the SUIVI feature and a user software other than COL; either
        // condition alone hides it.
        if(NavigationManager.enabled(Constants.FEATURE.SUIVI) && Utils.getUserSoftware()!= Utils.USER_SOFTWARE.COL) {
            mFollowImage.setVisibility(View.VISIBLE);
        } else {
            mFollowImage.setVisibility(View.GONE);
        }

        // Mail stays visible if either EMAILS or SEND_MESSAGE is enabled and is hidden only when
        // both are off.
        if(!NavigationManager.enabled(Constants.FEATURE.EMAILS) && !NavigationManager.enabled(Constants.FEATURE.SEND_MESSAGE)) {
            mEmailImage.setVisibility(View.GONE);
        } else {
            mEmailImage.setVisibility(View.VISIBLE);
        }

    }

    public void setDarkBackground(boolean dark) {
        mParent.setBackgroundColor(getContext().getResources().getColor(dark ? R.color.message_dark_background : R.color.message_light_background));
    }

    public void setListener(StudentWidgetListener mListener) {
        this.mListener = mListener;
    }
}
