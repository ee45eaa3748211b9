/*
 * A clickable button made of an image and a translated text label, set up either from XML
 * attributes or through setText() and setImage(). init() inflates the layout and binds the two
 * views. When attributes are present it also reads android:src and android:text; the code-only
 * constructor passes null and skips that step.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.views.WTextView;

public class HomeButtonWidget extends LinearLayout {

    @BindView(R.id.image)
    ImageView mImage;

    @BindView(R.id.text)
    WTextView mText;

    public HomeButtonWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(attrs);
    }

    public HomeButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public HomeButtonWidget(Context context) {
        super(context);

        init(null);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.widget_home_button, this);

        ButterKnife.bind(this);

        // Set so that the whole view receives taps and pressed state.
        setClickable(true);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[] {
                    android.R.attr.src,
                    android.R.attr.text,
                    android.R.attr.textColor });

            // Indices follow positions in the requested array: 0 is src and 1 is text.
            Drawable image = a.getDrawable(0);
            CharSequence text = a.getText(1);

            // The values are copied into locals before recycle(), because the TypedArray must not
            // be used after it.
            a.recycle();

            // The text attribute holds the name of a string resource
            if (text != null) {
                // getIdentifier returns 0 when no string resource of that name exists in the
                // package.
                int textResourceId = getResources().getIdentifier(text.toString(), "string", getContext().getPackageName());

                mText.setTranslateText(textResourceId);
            }
            // When src is missing, image is null here, which leaves the ImageView empty.
            mImage.setImageDrawable(image);
        }
    }

    public void setText(@StringRes int textRes) {
        mText.setTranslateText(textRes);
    }

    public void setImage(@DrawableRes int imageRes) {
        mImage.setImageResource(imageRes);
    }
}
