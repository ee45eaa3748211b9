/*
 * Displays one FollowUp as a list row: bind() fills the date, comment and point count, sets bold
 * or normal text from the item's flag, and shows the delete button only when the current user is a
 * teacher and the item is editable. Every constructor runs init(), which inflates the layout into
 * this view and then lets ButterKnife fill the annotated fields, so bind() and the click handler
 * depend on init() having run first. A tap on the delete button is passed to the listener together
 * with the last bound FollowUp.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.callbacks.FollowUpWidgetListener;
import com.ixlavio.scolarit.coba.model.FollowUp;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.Utils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

public class FollowUpWidget extends GenericWidgetView<FollowUp> {

    private static final String TAG = FollowUpWidget.class.getName();

    @BindView(R.id.parent)
    ViewGroup mParent;

    @BindView(R.id.date_text)
    TextView mDateText;

    @BindView(R.id.comment_text)
    TextView mCommentText;

    @BindView(R.id.point_text)
    TextView mPointText;

    @BindView(R.id.delete_button)
    ImageView mDeleteButton;

    /**
     * Last item passed to bind(); the delete click reports this one, so a reused row deletes what
     * it currently shows.
     */
    private FollowUp mFollowUp;
    private FollowUpWidgetListener mListener;
    private String backgroundColor;


    public FollowUpWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FollowUpWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public FollowUpWidget(Context context) {
        super(context);

        init();
    }

    private void init() {
        // Inflation has to come before ButterKnife.bind, which looks the views up among the
        // children added here.
        inflate(getContext(), R.layout.widget_follow_up, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this);
    }

    @Override
    public void bind(FollowUp followUp) {
        mFollowUp = followUp;
        mDateText.setText(DateUtils.parseDateToDefaultFormat(followUp.getDate()));
        mCommentText.setText(followUp.getComment());
        // String.valueOf turns the count into text; if the count were passed as an int, setText
        // would read it as a string resource id.
        mPointText.setText(String.valueOf(followUp.getPointsCount()));

        mDeleteButton.setVisibility(
                Utils.getUserType() == Utils.USER_TYPE.TEACHER && followUp.isEditable() ?
                        VISIBLE :
                        GONE);

        // Both branches set all three views, so a row reused for a non-bold item drops the bold
        // left by an earlier one.
        if (followUp.getBold()) {
            mDateText.setTypeface(null, Typeface.BOLD);
            mCommentText.setTypeface(null, Typeface.BOLD);
            mPointText.setTypeface(null, Typeface.BOLD);
        } else {
            mDateText.setTypeface(null, Typeface.NORMAL);
            mCommentText.setTypeface(null, Typeface.NORMAL);
            mPointText.setTypeface(null, Typeface.NORMAL);
        }

        // A null or empty color leaves backgroundColor as it was before this call.
        if (followUp.getColor() != null && !followUp.getColor().isEmpty()) {
            backgroundColor = followUp.getColor();
        }

        initColors();
    }

    private void initColors() {
        mDeleteButton.setColorFilter(ColorManager.getPrimaryColor());
    }

    public void setDarkBackground(@ColorInt int color) {
        mParent.setBackgroundColor(color);
    }

    @OnClick(R.id.delete_button)
        /*default*/ void onDeleteButton() {
        // setListener must have been called before the first tap; until then mListener is null.
        mListener.onDeleteClick(mFollowUp);
    }

    public void setListener(FollowUpWidgetListener listener) {
        mListener = listener;
    }

}
