/*
 * Check box whose label can come from the textResource XML attribute, which names a string
 * resource. Inflation turns that name into an id and sets the label to what LangUtils returns for
 * it. Only the constructors that receive an AttributeSet do this, so a box built from a Context
 * alone has no label until setTranslateText or setText is called.
 */
package com.ixlavio.scolarit.coba.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.Logg;

public class WCheckBox extends AppCompatCheckBox {

    private static final String TAG = WCheckBox.class.getName();

    public WCheckBox(Context context) {
        super(context);
    }

    public WCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.WCustomClass);
        // hasValue rules out an absent attribute. An empty name is skipped as well, so no lookup
        // is made for either case.
        if (styledAttributes.hasValue(R.styleable.WCustomClass_textResource)) {
            String textResourceName = styledAttributes.getString(R.styleable.WCustomClass_textResource);
            Logg.d(TAG, "textResource="+textResourceName);
            if (textResourceName != null && !textResourceName.isEmpty()) {
                int textResourceId = getResources().getIdentifier(textResourceName, "string", context.getPackageName());
                Logg.d(TAG, "textResourceId="+textResourceId);
                // A zero id means getIdentifier found no string with that name, and the label is
                // left as it was.
                if (textResourceId > 0) {
                    setTranslateText(textResourceId);
                }
            }
        }
        styledAttributes.recycle();
    }

    public void setTranslateText(@StringRes int resId) {
        setText(LangUtils.getInstance().getString(resId));
    }
}
