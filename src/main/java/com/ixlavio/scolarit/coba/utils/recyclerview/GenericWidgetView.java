/*
 * Base for the row views that GenericRecyclerAdapter creates: a FrameLayout whose subclasses
 * implement bind to show one item of type T. Every constructor stores the LangUtils instance for
 * subclasses to use.
 */
package com.ixlavio.scolarit.coba.utils.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixlavio.scolarit.coba.utils.LangUtils;

public abstract class GenericWidgetView<T> extends FrameLayout {

    protected LangUtils mLangUtils;

    public GenericWidgetView(Context context) {
        super(context);
        mLangUtils = LangUtils.getInstance();
    }

    public GenericWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLangUtils = LangUtils.getInstance();
    }

    public GenericWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLangUtils = LangUtils.getInstance();
    }

    /**
     * The adapter calls this on every bind, so one view may show different items over time.
     */
    public abstract void bind(T data);
}
