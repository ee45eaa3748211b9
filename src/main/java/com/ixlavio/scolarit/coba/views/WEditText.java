/*
 * Text field whose text and hint can each be given in XML as string resource names, through
 * textResource and hintResource. At inflation the two names are resolved separately, so either one
 * may be set without the other. Each id found is passed to LangUtils for the string that is shown.
 * The one-argument constructor applies neither.
 */
package com.ixlavio.scolarit.coba.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.Logg;

public class WEditText extends AppCompatEditText {

    private static final String TAG = WEditText.class.getName();

    public WEditText(Context context) {
        super(context);
    }

    public WEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Each attribute goes through the same checks: it is present, its name is not empty, and
     * getIdentifier returns an id above 0. A zero id means there is no such string in the app's
     * package. Failing any check leaves that property unchanged.
     */
    private void init(Context context, AttributeSet attrs) {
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
        // For example, hintResource="search" on its own sets only the hint from string search, and
        // the text stays as inflated.
        if (styledAttributes.hasValue(R.styleable.WCustomClass_hintResource)) {
            String hintResourceName = styledAttributes.getString(R.styleable.WCustomClass_hintResource);
            Logg.d(TAG, "hintResource="+hintResourceName);
            if (hintResourceName != null && !hintResourceName.isEmpty()) {
                int hintResourceId = getResources().getIdentifier(hintResourceName, "string", context.getPackageName());
                Logg.d(TAG, "hintResourceId="+hintResourceId);
                if (hintResourceId > 0) {
                    setTranslateHint(hintResourceId);
                }
            }
        }
        // Must come after both attribute reads, because the TypedArray cannot be used once
        // recycled.
        styledAttributes.recycle();
    }

    public void setTranslateText(@StringRes int resId) {
        setText(LangUtils.getInstance().getString(resId));
    }

    public void setTranslateHint(@StringRes int resId) {
        setHint(LangUtils.getInstance().getString(resId));
    }
}
