/*
 * Button whose label can be set in XML by naming a string resource in the textResource attribute.
 * At inflation the name becomes an id, and the label is the string LangUtils returns for that id.
 * The one-argument constructor skips this lookup, so a button built in code gets its label only
 * through setTranslateText or setText.
 */
package com.ixlavio.scolarit.coba.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.Logg;

public class WButton extends AppCompatButton {

    private static final String TAG = WButton.class.getName();

    public WButton(Context context) {
        super(context);
    }

    public WButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // For example, textResource="app_name" looks up the id of string app_name in this app's
        // package. getIdentifier gives 0 for an unknown name, and the > 0 check then leaves the
        // default text.
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.WCustomClass);
        if (styledAttributes.hasValue(R.styleable.WCustomClass_textResource)) {
            String textResourceName = styledAttributes.getString(R.styleable.WCustomClass_textResource);
            Logg.d(TAG, "textResource="+textResourceName);
            if (textResourceName != null && !textResourceName.isEmpty()) {
                int textResourceId = getResources().getIdentifier(textResourceName, "string", context.getPackageName());
                Logg.d(TAG, "textResourceId="+textResourceId);
                if (textResourceId > 0) {
                    setTranslateText(textResourceId);
                }
            }
        }
        // Returns the TypedArray to the framework's pool, so it must not be read after this point.
        styledAttributes.recycle();
    }

    public void setTranslateText(@StringRes int resId) {
        setText(LangUtils.getInstance().getString(resId));
    }
}
