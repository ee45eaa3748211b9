/*
 * Draws one search result row with the person's name, an optional avatar and two tinted shortcut
 * icons for mail and follow-up. bind fills the row from a NetworkSearch and attaches click
 * listeners that capture that result, so taps report the item last bound to the row. Both
 * listeners call the SearchWidgetListener stored by setListener, which has to be set before the
 * first tap. setDarkBackground picks between two row backgrounds.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.callbacks.SearchWidgetListener;
import com.ixlavio.scolarit.coba.model.network.NetworkSearch;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.views.WTextView;

public class SearchWidget extends GenericWidgetView<NetworkSearch> {
    private static final String TAG = SearchWidget.class.getName();

    @BindView(R.id.parent)
    ViewGroup mParent;

    @BindView(R.id.user_image)
    ImageView mUserImage;

    @BindView(R.id.name_text)
    WTextView mNameText;

    @BindView(R.id.mail_image)
    ImageView mEmailImage;

    @BindView(R.id.follow_image)
    ImageView mFollowImage;

    private SearchWidgetListener mListener;

    public SearchWidget(Context context) {
        super(context);
        init();
    }

    public SearchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_search, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    @Override
    public void bind(final NetworkSearch search) {
        // The photo shows only when the PREF_USER_LIST_PHOTO preference is on, with false as the
        // default. The preference is read on each bind, so a change applies as rows rebind.
        final boolean isPhotoDisplayed = Prefs.getBoolean("PREF_USER_LIST_PHOTO", false);

        // The formatter receives the last name first, then the first name.
        mNameText.setText(getContext().getString(R.string.student_list_name_formatter, search.getName(), search.getFirstname()));

        if (isPhotoDisplayed) {
            mUserImage.setVisibility(View.VISIBLE);

            // An empty avatar is replaced by a non-empty string because Picasso rejects an empty
            // path. The same empty-avatar drawable serves while loading and on failure. RGB_565
            // uses two bytes per pixel and has no alpha channel.
            Picasso.get()
                .load(search.getAvatar().isEmpty() ? "notfound" : search.getAvatar())
                .error(R.drawable.ic_avatar_empty_70dp).placeholder(R.drawable.ic_avatar_empty_70dp)
                .config(Bitmap.Config.RGB_565).into(mUserImage);
        } else {
            // GONE rather than INVISIBLE, so the hidden photo takes no space in the row.
            mUserImage.setVisibility(View.GONE);
        }

        // The shortcut icons are white drawables, tinted like the rest of the app.
        mEmailImage.setColorFilter(ColorManager.getPrimaryColor());
        mFollowImage.setColorFilter(ColorManager.getPrimaryColor());
        // New listeners are set on every bind, replacing the ones from the item this recycled row
        // showed before. mListener is read only when the click happens.
        mEmailImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSendMail(search);
            }
        });
        mFollowImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShowFollowUp(search);
            }
        });
    }

    public void setDarkBackground(boolean dark) {
        mParent.setBackgroundColor(getContext().getResources().getColor(dark ? R.color.message_dark_background : R.color.message_light_background));
    }

    public void setListener(SearchWidgetListener listener) {
        mListener = listener;
    }
}
