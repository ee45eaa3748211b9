/*
 * Renders one Session as a card in a list. The constructors inflate the layout and bind its views.
 * bind(Session) fills the texts, hides rows whose value is empty or -1, tints the icons and ends
 * with refreshViewVisibilities. That pass decides the evaluation button, the lesson button and the
 * new-evaluation badge from the user type, the enabled features and mStudentKey. Clicks hand the
 * current session to the SessionWidgetListener from setListener, which has to be set before the
 * first click because the handlers call it without a null check. setStudentKey reruns the
 * visibility pass, so it may be called before or after bind.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.callbacks.SessionWidgetListener;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.factory.ScolarITFactory;
import com.ixlavio.scolarit.coba.model.Place;
import com.ixlavio.scolarit.coba.model.Session;
import com.ixlavio.scolarit.coba.model.Teacher;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.NumberUtils;
import com.ixlavio.scolarit.coba.utils.UserHelper;
import com.ixlavio.scolarit.coba.utils.Utils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.views.WButton;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SessionWidget extends GenericWidgetView<Session> {
    private static final String TAG = SessionWidget.class.getName();
    /**
     * The binding class in this package assigns these fields directly, which is why they are
     * package-visible rather than private.
     */
    @BindView(R.id.title_text)
    TextView mTitleText;

    @BindView(R.id.group_text)
    TextView mGroupText;

    @BindView(R.id.place_text)
    TextView mPlaceText;

    @BindView(R.id.codeR_text)
    TextView mCodeRText;

    @BindView(R.id.weight_text)
    TextView mWeightText;

    @BindView(R.id.hours_text)
    TextView mHoursText;

    @BindView(R.id.unit_text)
    TextView mUnitsText;

    @BindView(R.id.code_text)
    TextView mCodeText;

    @BindView(R.id.document_text)
    TextView mDocumentText;

    @BindView(R.id.link_text)
    TextView mLinkText;

    @BindView(R.id.teacher_availability_text)
    TextView mAvailabilityText;

    @BindView(R.id.teacher_text)
    TextView mTeacherText;

    @BindView(R.id.parent)
    ViewGroup mParent;

    @BindView(R.id.circle_color)
    View mCircleColor;

    @BindView(R.id.notification_text)
    TextView mNewNotification;

    @BindView(R.id.evaluation_button)
    WButton mEvaluationButton;

    @BindView(R.id.lesson_button)
    WButton mLessonButton;

    @BindView(R.id.teacher_layout)
    ViewGroup mTeacherLayout;

    @BindView(R.id.documents_layout)
    ViewGroup mDocumentsLayout;

    @BindView(R.id.link_layout)
    ViewGroup mLinkLayout;

    @BindView(R.id.email_image)
    ImageView mEmailImageView;

    @BindView(R.id.document_image)
    ImageView mDocumentImageView;

    @BindView(R.id.link_image)
    ImageView mLinkImageView;

    @BindView(R.id.availability_image)
    ImageView mAvailabilityImageView;

    @BindView(R.id.teacher_availability_layout)
    ViewGroup mAvailabilityLayout;

    /**
     * Last bound session; refreshViewVisibilities may replace it with a fresh copy loaded by key,
     * or with null.
     */
    private Session mSession;
    private SessionWidgetListener mListener;
    /**
     * A non-null key makes the widget behave as it does for a student: the evaluation feature
     * check applies, and the button goes to evaluations rather than the student list.
     */
    private String mStudentKey;
    /**
     * Kept apart from mSession so the session can still be reloaded by key once the object is no
     * longer valid.
     */
    private String mSessionKey;


    public SessionWidget(Context context) {
        super(context);
        init();
    }

    public SessionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SessionWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors. The layout has to be inflated into this widget before
     * ButterKnife.bind, because binding looks up the inflated children.
     */
    private void init() {
        inflate(getContext(), R.layout.widget_session, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this);
    }

    @Override
    public void bind(Session session) {
        mSessionKey = session.getSessionKey();
        mSession = session;

        mTitleText.setText(mLangUtils.getString(R.string.session_widget_title, session.getTitle()));
        mGroupText.setText(mLangUtils.getString(R.string.session_widget_group, session.getGroup()));
        // coteR is shown with three decimals; the value -1 hides the row further down.
        mCodeRText.setText(mLangUtils.getString(R.string.session_widget_cote_r_placeholder, NumberUtils.formatDouble3Decimal(session.getCoteR())));
        mWeightText.setText(mLangUtils.getString(R.string.session_widget_weight, session.getWeight()));
        mHoursText.setText(mLangUtils.getString(R.string.session_widget_hours, session.getHours()));
        mCodeText.setText(mLangUtils.getString(R.string.session_widget_code, session.getCode()));
        // The plural string is chosen only when the count is above 1, so 0 and 1 use the singular;
        // a count of 0 hides the whole layout anyway.
        mDocumentText.setText(mLangUtils.getString(session.getDocumentCount()>1?R.string.session_widget_documents:R.string.session_widget_document, session.getDocumentCount()));
        mLinkText.setText(mLangUtils.getString(session.getLinkCount()>1?R.string.session_widget_links:R.string.session_widget_link, session.getLinkCount()));

        // Starts from French symbols but forces '.' as the decimal separator, so the "0.00"
        // pattern prints 3.5 units as "3.50" whatever the device locale is.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.FRANCE);
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator('.');
        DecimalFormat format = new DecimalFormat("0.00", symbols);

        mUnitsText.setText(mLangUtils.getString(R.string.session_widget_units, format.format(session.getUnits())));

        // Empty strings and -1 are the "no value" markers: the text is still set above, but the
        // row is hidden.
        mGroupText.setVisibility(session.getGroup().isEmpty()?GONE:VISIBLE);
        mCodeRText.setVisibility(session.getCoteR() == -1?GONE:VISIBLE);
        mWeightText.setVisibility(session.getWeight().isEmpty()?GONE:VISIBLE);
        mHoursText.setVisibility(session.getHours() == -1?GONE:VISIBLE);
        mCodeText.setVisibility(session.getCode().isEmpty()?GONE:VISIBLE);
        mUnitsText.setVisibility(session.getUnits() == -1?GONE:VISIBLE);
        mDocumentsLayout.setVisibility(session.getDocumentCount()==0?GONE:VISIBLE);
        mLinkLayout.setVisibility(session.getLinkCount()==0?GONE:VISIBLE);

        // All detail rows share one color: black when the session has new evaluations, dark grey
        // otherwise.
        int textColor = getResources().getColor(mSession.getNewEvaluationCount()>0? android.R.color.black:R.color.dark_grey);
        mWeightText.setTextColor(textColor);
        mGroupText.setTextColor(textColor);
        mPlaceText.setTextColor(textColor);
        mCodeRText.setTextColor(textColor);
        mHoursText.setTextColor(textColor);
        mCodeText.setTextColor(textColor);
        mUnitsText.setTextColor(textColor);


        // Starts true only when there is at least one teacher. With several teachers each flag is
        // ANDed in, so every teacher must allow it; for flags true and false the result is false.
        // With one teacher, that teacher's flag is used directly.
        boolean showAvailabilities = (mSession.getTeacherList().size()>0);

        if (mSession.getTeacherList().size()>1) {
            StringBuilder teacherNames = new StringBuilder();
            int teacherCount = mSession.getTeacherList().size();
            int pos = 0;
            for (Teacher teacher: mSession.getTeacherList()) {
                teacherNames.append(teacher.getName());
                // A separator follows every name except the last, so A, B and C join as "A, B, C".
                if (pos < teacherCount -1) {
                    teacherNames.append(", ");
                }
                showAvailabilities = showAvailabilities && teacher.isShowAvailabilities();
                pos++;
            }
            mTeacherText.setText(mLangUtils.getString(R.string.session_widget_teachers, teacherNames.toString()));
        } else if (mSession.getTeacherList().size()==1) {
            Teacher teacher = mSession.getTeacherList().get(0);
            showAvailabilities = teacher.isShowAvailabilities();
            mTeacherText.setText(mLangUtils.getString(R.string.session_widget_teacher, teacher.getName()));
        } else {
            // With no teachers the text is cleared and the teacher layout is hidden just below.
            mTeacherText.setText("");
        }
        mTeacherLayout.setVisibility(mSession.getTeacherList().size()>0?VISIBLE:GONE);

        // Place names are joined the same way as the teacher names; the text is still set when the
        // list is empty, but the row is hidden.
        int placeCount = mSession.getPlaceList().size();
        int pos = 0;
        StringBuilder placeNames = new StringBuilder();
        for (Place place: mSession.getPlaceList()) {
            placeNames.append(place.getName());
            if (pos < placeCount -1) {
                placeNames.append(", ");
            }
            pos++;
        }
        mPlaceText.setVisibility(placeCount==0?GONE:VISIBLE);
        mPlaceText.setText(mLangUtils.getString(R.string.session_widget_place_placeholder, placeNames.toString()));
        // Hidden when there are no teachers or when any teacher of several disallows
        // availabilities.
        mAvailabilityLayout.setVisibility(showAvailabilities?VISIBLE:GONE);

        // set color
        mTitleText.setTextColor(mSession.getColor());
        Drawable circle = ImageUtils.changeDrawableColor(getContext(), R.drawable.circle_white, mSession.getColor());
        // setBackground exists from API 16 on; older devices need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mCircleColor.setBackground(circle);
        } else {
            mCircleColor.setBackgroundDrawable(circle);
        }

        // The icons are re-tinted with the accent color on every bind.
        Drawable mail = ImageUtils.changeDrawableColor(getContext(), R.drawable.ic_mail_outline_white_36dp, ColorManager.getAccentColor());
        mEmailImageView.setImageDrawable(mail);

        Drawable document = ImageUtils.changeDrawableColor(getContext(), R.drawable.ic_attachment, ColorManager.getAccentColor());
        mDocumentImageView.setImageDrawable(document);

        Drawable link = ImageUtils.changeDrawableColor(getContext(), R.drawable.ic_cloud_queue_white_48dp, ColorManager.getAccentColor());
        mLinkImageView.setImageDrawable(link);

        // The availability icon is tinted only when its layout is shown.
        if (showAvailabilities) {
            Drawable availabilities = ImageUtils.changeDrawableColor(getContext(), R.drawable.ic_time, ColorManager.getAccentColor());
            mAvailabilityImageView.setImageDrawable(availabilities);
        }

        // Runs last because it reads the mSession assigned above.
        refreshViewVisibilities();
    }

    /**
     * Called from bind and from setStudentKey; the latter can come before any bind, hence the
     * early return when there is no session yet.
     */
    private void refreshViewVisibilities() {

        if (mSession == null) return;
        // A session that is no longer valid is reloaded by key. The reload may yield null, which
        // the later checks allow for.
        if (!mSession.isValid())  mSession = DatabaseManager.getInstance().getSession(mSessionKey);

        // Show or hide the session button depending on the user's enabled features
        boolean visible = true;
        // The first matching branch wins. A student, or any user with a student key, loses the
        // button when EVALUATIONS is disabled for the selected user. A teacher loses it when
        // STUDENT_LIST is disabled. Otherwise, on PED software, it is hidden when the session has
        // no skills, so even a student with evaluations enabled has no button on PED when the
        // skill list is empty.
        Utils.USER_TYPE userType = Utils.getUserType();
        if (((userType == Utils.USER_TYPE.STUDENT) || mStudentKey != null) &&
            !NavigationManager.enabledForUser(Constants.FEATURE.EVALUATIONS, UserHelper.getSelectedUserKey())) {
            visible = false;
        } else if((userType == Utils.USER_TYPE.TEACHER) &&
               !NavigationManager.enabledForUser(Constants.FEATURE.STUDENT_LIST, UserHelper.getSelectedUserKey())) {
            visible = false;
        } else if(Utils.getUserSoftware() == Utils.USER_SOFTWARE.PED &&
               (mSession == null || mSession.getSkillList() == null || mSession.getSkillList().isEmpty())) {
            visible = false;
        }

        Logg.d(TAG, "visible? " + visible);
        mEvaluationButton.setVisibility(visible?VISIBLE:GONE);
        // The label comes from the factory and depends on whether a student key is set.
        mEvaluationButton.setText(ScolarITFactory.getSessionButtonString(mStudentKey));


        // If the reload returned null, the lesson button and the badge keep their previous state.
        if (mSession != null) {
            mLessonButton.setVisibility((mSession.getLessonList() == null || mSession.getLessonList().isEmpty()) ? GONE : VISIBLE);
            // The badge needs both a positive count and the evaluations feature; a count of 3
            // shows "3".
            if (mSession.getNewEvaluationCount() > 0 && NavigationManager.enabledForUser(Constants.FEATURE.EVALUATIONS, UserHelper.getSelectedUserKey())) {
                mNewNotification.setVisibility(View.VISIBLE);
                mNewNotification.setText(String.valueOf(mSession.getNewEvaluationCount()));
            } else {
                mNewNotification.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each click handler passes the current mSession, which may be the reloaded copy, to the
     * listener.
     */
    @OnClick(R.id.documents_layout)
    void onDocumentClick() {
        mListener.onShowDocumentList(mSession);
    }

    @OnClick(R.id.link_layout)
    void onLinkClick() {
        mListener.onShowLinkList(mSession);
    }

    /**
     * The whole teacher row, not the mail icon, triggers the send-mail action.
     */
    @OnClick(R.id.teacher_layout)
    void onSendMailClick() {
        mListener.onSendMail(mSession);
    }


    /**
     * Students, parents and any user with a student key go to evaluations; other users, such as
     * teachers, get the student list.
     */
    @OnClick(R.id.evaluation_button)
    void onEvaluationButtonClick() {
        if (Utils.getUserType()==Utils.USER_TYPE.STUDENT || mStudentKey != null || Utils.getUserType()==Utils.USER_TYPE.PARENT) {
            mListener.onGoEvaluation(mSession);
        } else {
            mListener.onStudentList(mSession);
        }
    }

    @OnClick(R.id.lesson_button)
    void onLessonButtonClick() {
        mListener.onGoLessons(mSession);
    }

    @OnClick(R.id.teacher_availability_layout)
    void onTeacherAvailabilityButtonClick() {
        mListener.onShowAvailabilities(mSession);
    }



    /**
     * Switches the card background between the dark and light message colors.
     */
    public void setDarkBackground(boolean value) {
        mParent.setBackgroundColor(getContext().getResources().getColor(value?R.color.message_dark_background:R.color.message_light_background));
    }

    public void setListener(SessionWidgetListener sessionWidgetListener) {
        mListener = sessionWidgetListener;
    }

    /**
     * The evaluation button depends on the key, so the visibility pass reruns at once; before bind
     * it returns without changes.
     */
    public void setStudentKey(String studentKey) {
        mStudentKey = studentKey;
        refreshViewVisibilities();
    }
}
