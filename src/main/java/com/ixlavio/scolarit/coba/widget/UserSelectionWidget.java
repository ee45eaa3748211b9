/*
 * Displays one InfoStudent in a user picker with "name, first name", a profile photo and selection
 * styling. The row counts as selected when the student's key equals the key UserHelper reports as
 * currently selected. Bind sets the mask and background from that comparison, so rebinding after
 * the selection changes updates the highlight.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.InfoStudent;
import com.ixlavio.scolarit.coba.utils.UserHelper;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

public class UserSelectionWidget extends GenericWidgetView<InfoStudent> {

    @BindView(R.id.parent) ViewGroup mParent;

    @BindView(R.id.name_text) TextView mNameText;
    @BindView(R.id.transparent_mask) View mTransparentMask;

    @BindView(R.id.profile_image) ImageView mProfileImage;

    public UserSelectionWidget(Context context) {
        super(context);
        init();
    }

    public UserSelectionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserSelectionWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_user_selection, this);

        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this);
    }

    @Override
    public void bind(InfoStudent student) {

        // The name is followed by the first name, separated by a comma and a space.
        mNameText.setText(student.getName() + ", " + student.getFirstname());

        // getKey is called on the student, so a null key would throw; a null selected key only
        // makes the row unselected.
        boolean isSelected = student.getKey().equals(UserHelper.getSelectedUserKey());

        // A selected row shows the mask over a plain white background; an unselected row gets the
        // default selector drawable, which can show press feedback.
        mTransparentMask.setVisibility(isSelected ? VISIBLE : GONE);
        mParent.setBackgroundResource(!isSelected ? R.drawable.background_selector_default : R.color.white);

        // An empty photo is swapped for a non-empty path because Picasso rejects empty paths; a
        // failed load ends on the error avatar. A null photo would throw before reaching Picasso.
        Picasso.get().load(student.getPhoto().isEmpty() ? "notfound" : student.getPhoto())
                .error(R.drawable.ic_avatar_empty_70dp)
                .placeholder(R.drawable.ic_avatar_empty_70dp)
                .config(Bitmap.Config.RGB_565)
                .into(mProfileImage);

    }
}
