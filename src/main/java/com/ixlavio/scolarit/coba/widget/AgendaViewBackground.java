/*
 * A vertical `LinearLayout` that stacks placeholder rows. `setRowCount` appends the given number
 * of green `TextView`s labelled "test" plus their index, each full width and 80 pixels high.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavio.scolarit.coba.R;

public class AgendaViewBackground extends LinearLayout {


    private int mRowCount;

    public AgendaViewBackground(Context context) {
        super(context);
        init();
    }

    public AgendaViewBackground(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AgendaViewBackground(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Vertical orientation makes the added rows stack top to bottom.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Rows are appended, not replaced: two calls with 3 leave six children, and 0 or a negative
     * count adds none.
     */
    public void setRowCount(int rowCount) {
        for (int i = 0; i < rowCount; i++) {
            TextView textView = new TextView(getContext());
            textView.setText("test " + i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    80);
            textView.setLayoutParams(lp);
            textView.setBackgroundColor(getContext().getResources().getColor(R.color.bright_green));
            addView(textView);
        }
    }
}
