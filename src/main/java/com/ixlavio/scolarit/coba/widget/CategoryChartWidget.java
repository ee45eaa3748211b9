/*
 * Shows a heading for a group of evaluations, using the description of the first wrapper's
 * category as the title.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.EvaluationWrapper;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

import java.util.List;

public class CategoryChartWidget extends GenericWidgetView<List<EvaluationWrapper>> {

    @BindView(R.id.title_text) TextView mTitleText;

    public CategoryChartWidget(Context context) {
        super(context);
        init();
    }

    public CategoryChartWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategoryChartWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout before binding views, so that R.id.title_text can be found.
     */
    private void init() {
        inflate(getContext(), R.layout.widget_category_chart, this);
        this.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this);
    }

    @Override
    public void bind(List<EvaluationWrapper> wrapperList) {
        // An empty list returns early and leaves the previous title in place, without reading
        // index 0. Otherwise only the first item's category is read.
        if (wrapperList.isEmpty()) return;
        mTitleText.setText(wrapperList.get(0).getCategory().getDescription());
    }
}
