/*
 * Shows a category header row with the category description and a column heading. The heading text
 * depends on the user's software: it reads final note when Utils.getUserSoftware() returns COL,
 * and note out of 100 otherwise. The same test decides which value column EvaluationWorkWidget
 * shows for each work.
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
import com.ixlavio.scolarit.coba.utils.Utils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.views.WTextView;

public class EvaluationCategoryWidget extends GenericWidgetView<EvaluationWrapper> {

    @BindView(R.id.description_text) TextView mDescriptionText;
    /**
     * A WTextView, used here for its setTranslateText method, which takes a string resource id.
     */
    @BindView(R.id.work_percent_text) WTextView mPercentText;

    public EvaluationCategoryWidget(Context context) {
        super(context);
        init();
    }

    public EvaluationCategoryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EvaluationCategoryWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_evaluation_category, this);
        this.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this);
    }

    @Override
    public void bind(EvaluationWrapper wrapper) {

        // Description
        mDescriptionText.setText(wrapper.getCategory().getDescription());

        // Note finale / Note sur 100
        boolean finalNoteFlag = Utils.getUserSoftware() == Utils.USER_SOFTWARE.COL;
        // The text is set by resource id through WTextView rather than as a resolved string. COL
        // picks the final-note heading, and any other software picks the out-of-100 heading.
        mPercentText.setTranslateText(finalNoteFlag ?
                R.string.evaluation_widget_category_header_note_finale :
                R.string.evaluation_widget_category_header_note_100);
    }

}
