/*
 * A home-screen block that fills the row mLine1 with HomeButtonWidget buttons. init() inflates the
 * layout, binds mLine1 and records how many children it had. bind() uses that count to remove only
 * the buttons it added before adding new ones. The bound object is never read.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

public class HomeBlockWidget extends GenericWidgetView<Object> {

    @BindView(R.id.line1)
    ViewGroup mLine1;

    /**
     * Number of children in mLine1 right after inflation; views at this index and above are the
     * ones addChild() added.
     */
    private int mBaseChildCount;

    public HomeBlockWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public HomeBlockWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public HomeBlockWidget(Context context) {
        super(context);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_home_block, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this);
        mBaseChildCount = mLine1.getChildCount();
    }

    /**
     * Each call replaces the buttons added since inflation with four new ones and keeps the
     * inflated children. Binding twice leaves four added buttons in mLine1.
     */
    @Override
    public void bind(Object objectToBind) {
        // Example: with 2 inflated children and 4 added ones, getChildCount() is 6, so 4 views are
        // removed starting at index 2. On the first bind the difference is 0 and nothing is
        // removed.
        mLine1.removeViews(mBaseChildCount, mLine1.getChildCount() - mBaseChildCount);
        addChild();
        addChild();
        addChild();
        addChild();
    }

    /**
     * Every button gets the same background, label and icon. The method is public, so a call
     * outside bind() adds a fifth button, which the next bind() also removes.
     */
    public void addChild() {
        HomeButtonWidget button = new HomeButtonWidget(getContext());
        button.setBackgroundResource(R.drawable.background_stroke_selector);
        button.setText(R.string.sidebar_mail_linebreak);
        button.setImage(R.drawable.ic_menu_email);

        mLine1.addView(button);
    }
}
