/*
 * Text view that can take its text from a string resource named in the textResource XML attribute.
 * The name is resolved to an id at inflation, and the text is the string LangUtils returns for it.
 * setTranslateText also accepts format arguments.
 */
package com.ixlavio.scolarit.coba.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.utils.LangUtils;

public class WTextView extends TextView {

    @SuppressWarnings("unused")
    private static final String TAG = WTextView.class.getName();

    public WTextView(Context context) {
        super(context);
    }

    public WTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.WCustomClass);
        if (styledAttributes.hasValue(R.styleable.WCustomClass_textResource)) {
            String textResourceName = styledAttributes.getString(R.styleable.WCustomClass_textResource);
            // An absent, empty or unknown name leaves the text untouched, because getIdentifier
            // returns 0 when no string has that name.
            if (textResourceName != null && !textResourceName.isEmpty()) {
                int textResourceId = getResources().getIdentifier(textResourceName, "string", context.getPackageName());
                if (textResourceId > 0) {
                    setTranslateText(textResourceId);
                }
            }
        }
        styledAttributes.recycle();
    }

    /**
     * Inflation calls this with no format arguments, so formatArgs is then an empty array. For a
     * resource with placeholders such as %1$d, callers pass the values here, and they go to
     * LangUtils along with the id.
     */
    public void setTranslateText(@StringRes int resId, Object... formatArgs) {
        setText(LangUtils.getInstance().getString(resId, formatArgs));
    }
}
